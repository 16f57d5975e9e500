/*
 * Adds a document-size field (number 5) to master type 27, with a browse column and a tooltip, and
 * clears FixedEntry on type 27 records. It also registers component 5276 for a discounted amount,
 * plus a wastage-limit question whose answer of 100 is copied onto every template line-item field
 * that uses that component. One StringBuilder is emptied between statements. Each statement runs
 * on its own through the document repository in a new transaction; a failing statement is caught
 * and skipped, so later ones still run. Order matters wherever a step reads what an earlier step
 * wrote.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version95 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /*
     * (non-Javadoc)
     * 
     * @see com.acme.common.data.component.VersionControlable#executeQuery()
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public boolean executeQuery() {

        // Reused for all seven statements. Each setLength(0) below empties it, so one statement's
        // text is never prefixed to the next.
        StringBuilder sBuilder = new StringBuilder();

        /* Master_Field_Definition */
        sBuilder.append(
                " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `EntryMode`, `UIGroupCode`, `EntrySequenceNo`) VALUES ('1', '1', '27', '5', 'DocumentSize', '1', '2', '@N5', '1', '1', '5'); ");
        // IGNORE leaves an existing field 5 of master type 27 unchanged rather than failing. That
        // is why the tooltip is set by a separate update further down.
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* Master_Browse_Definition */
        sBuilder.append(
                "INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`, `ColumnWidth`) VALUES ('1', '1', '27', '5', '5', '1', '200'); ");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* Secondary_Master */
        sBuilder.append(" UPDATE secondary_master SET `FixedEntry`=0 WHERE MasterType=27 AND tenantCode=1 AND compCode=1; ");
        // Applies to every type 27 record of tenant 1 and company 1, not only to new ones.
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* Tool Tip */
        sBuilder.append(" UPDATE `master_field_definition` SET `ToolTip` = 'Set Doc Size Limit In KB' WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '27' AND `FieldNo` = '5'; ");
        // Runs after the insert, so it reaches both a row just inserted and one that already
        // existed.
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* Add Component */
        sBuilder.append(" insert  ignore into component_master (ApplicationCode, TenantCode, ComponentCode, ComponentType, ComponentName, ComponentPosition, EntryStatus, PlaceHolder, DataType,");
        sBuilder.append(
                " EntryFormat, EntryMode, ChoiceList, LookupMasterType, PickListType, CustomComponentDescription, HelpString, InputMask, length, DecimalPlaces, TakeFieldNameAsContext, Width,");
        sBuilder.append(" Tag, Active, EngineCode, Description, PersistValue, TotalRequired) ");
        // The values follow the column list in order: component code 5276, component type 1, data
        // type 2 with format @N13.2, length 15 and 2 decimal places.
        sBuilder.append(" values ('1', '1', '5276', '1', 'Discounted Amount', '2', '1', 'Discounted Amount', '2', '@N13.2', '1', '', '00000000000', '0',");
        sBuilder.append(" 'Discounted Amount', 'Discounted Amount', '', '15', '2', '1', '0', '', '0', '0', 'Represents Discounted Amount on which labour charges recalculated', '1', '1')");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* Add Component Config Question */
        sBuilder.append(" INSERT IGNORE INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) VALUES ");
        // OwnCode 5262 ties this question to component 5276. The answer back-fill below selects on
        // exactly this pair, so this insert has to come first.
        sBuilder.append(" ('1', '5262', '5276', 'Highest Limit For Wastage Percentage', '2', '@N5.2', '1', '', '0', '1', 'LimitForWastage', '0', ''); ");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        sBuilder.setLength(0);

        /* TEMPLATE_FIELD_CONFIG_ANS */
        sBuilder.append(" INSERT IGNORE INTO template_field_config_ans (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo) ");
        // For each template line-item field in tenant 1 that uses component 5276, the join picks
        // question 5262 and writes one answer row holding '100' with setting number 0. For
        // example, if three templates use the component, this gives three answer rows; IGNORE
        // skips any that clash with an existing unique key.
        sBuilder.append(" SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,a.LineItemBlockNo,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,'100','',0  FROM template_lineitem_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode ");
        sBuilder.append("WHERE a.componentcode=5276 AND a.tenantcode=1 and b.owncode=5262;");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Every caught exception stays inside the method, so none of them reaches the rollbackFor
        // rule on the transaction.
        return true;

    }

}
