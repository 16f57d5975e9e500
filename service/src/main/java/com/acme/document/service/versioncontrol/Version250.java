/*
 * Applies one version step to two data stores: executeQuery runs the document-store inserts first
 * and then adds a column to the saving_scheme table through the SCM repository. The document step
 * registers module 559, a menu entry that points at it, a field definition for master type 504,
 * and a configuration question with its answer, then backfills detail rows for that master type.
 * Failures are caught and true is returned, so a rerun that meets existing rows or columns still
 * reports success.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version250 implements VersionControlable
{

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Override
    public boolean executeQuery() {
        // Document rows are written before the SCM column is added. Both helpers catch their own
        // exceptions, so a failure in the document step does not stop the SCM step from running.
        try{
            executeQueryForDocument();
            executeQueryForSCM();
        }catch(Exception ignore){
        }
        return true;
    }

    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForSCM() {
        try{
            // ADD COLUMN has no existence check, so on a second run the database rejects the
            // duplicate column and the catch below turns that into a silent success. DEFAULT 1 NOT
            // NULL gives every existing saving_scheme row the value 1.
            String query= " ALTER TABLE saving_scheme ADD COLUMN AutoGenerateRedem tinyint(1) DEFAULT 1 NOT NULL ";
            scmDataRepository.createSQLQuery(query).executeUpdate();
        }catch (Exception ignor)
        {}
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {
        // All six statements share one try, so the first one that throws skips the rest. INSERT
        // IGNORE keeps the inserts from throwing on rows that already exist, which lets a rerun
        // reach the final backfill.
        try {
            // The ModuleCode '559' inserted here is the value that the menu row (moduleCode), the
            // config question and the config answer below refer to.
            String query = " INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`) VALUES('1','1','559','savingSchemeRedemption','Saving Scheme Closing Process','1','','0','','','components/savingSchemeRedemption/tpl/savingSchemeRedemCtrl','','savingSchemeRedemCtrl','1','0','0','1','savingSchemeRedemption','0','0','0','0','0','0','2018-01-01 01:01:01','Saving Scheme closing Process','0','') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            query = " INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES('1','1','5601','Saving Scheme Closing Process','Saving Scheme Closing Process','0','0','0','1','0','','','559','','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            // Adds FieldNo 31 to master type 504 with a Yes/No choice list. It must exist before
            // the backfill at the end, because that statement joins on master_field_definition to
            // decide which fields get detail rows.
            query = " INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`, `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`, `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`, `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`) VALUES('1','1','504','31','AutoGenerateRedemAfter360Days','1','1','@S10','10','3','0','2.No|1.Yes','','0','','197','16','1','Auto Generate Redemption After 360 Days','Auto Generate Redemption After 360 Days','0','0.00','0.00','1','0','0','','0.00','','0','0','0','0','','','0','','0','0','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            query= " INSERT IGNORE INTO `module_config_question` (`TenantCode`, `OwnCode`, `ModuleCode`, `Question`, `DataType`, `EntryMode`, `EntryFormat`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `ApiToCall`, `DisplayValue`, `LookUpValue`) VALUES('1','536','559','Saving Scheme Redemption Voucher Template Code?','1','1','@N6','','0','0','savingSchemeVoucher','','','') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            // ConfigurationCode '536' matches the OwnCode of the question inserted just above. The
            // answer stores '229' for module 559 under the same ShortName, savingSchemeVoucher.
            query= " INSERT IGNORE INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) VALUES('1','559','536','savingSchemeVoucher','229','','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            // Each secondary_master row of master type 504 pairs with every application-1 field
            // definition of the same master type and tenant, giving one row with a blank
            // FieldValue and FieldLookupValue per pair. For example, 3 masters and 5 matching
            // definitions yield 15 candidate rows. Pairs that clash with a unique key already
            // present are skipped by INSERT IGNORE.
            query="  INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) " +
                    " SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a " +
                    " JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType =504 ";
            documentDataRepository.createSQLQuery(query).executeUpdate();

        }catch (Exception ignored){}
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
