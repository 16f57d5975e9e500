/*
 * Adds field 19, DeliveryLocation, to master type 12, and sets EntryMode 3 with a two-choice list
 * on component 213 for tenant 1. Each statement has its own try, so the update runs even if the
 * insert fails, and true is returned either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version73 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery(){
        // This is a plain INSERT, not INSERT IGNORE. If a row with this key already exists, the
        // statement throws and the catch drops the exception. Columns not listed take the table
        // defaults.
        StringBuilder insertDeliveryLocationFieldSql = new StringBuilder("");
        insertDeliveryLocationFieldSql.append(" INSERT INTO master_field_definition (ApplicationCode, TenantCode, MasterType, ")
                .append(" FieldNo, FieldName, EntryStatus, DataType, DisplayFormat, FieldLength, ")
                .append(" EntryMode, IsRequired, ChoiceList, SecondLanguageChoiceList, LookupMasterType, ")
                .append(" FilterExpressionForLookup, UIGroupCode, EntrySequenceNo, UIColumnNo, ToolTip, ")
                .append(" SecondLanguageTooltip, AngularDirective, InputType, LookupPickListType, ")
                .append(" InputMask, AdditionalPrompt, DefaultValue, Width) ")
                .append(" VALUES ('1', '1', '12', '19', 'DeliveryLocation', '1', '1', '@S100', '100', ")
                .append(" '3', '1', '1.Our State|2.Customer State|3.Ask Option', '', '0', '', '208', '2', ")
                .append(" '2', 'Delivery Location', 'Delivery Location', '', '', '0', '', '3', '', '12') ");
        try {
            documentDataRepository.createSQLQuery(insertDeliveryLocationFieldSql.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // The field offers three choices, including '3.Ask Option', while the component gets only
        // the first two. The update writes the same values on each run, so repeating it leaves the
        // row unchanged.
        StringBuilder updateComponentModeSql = new StringBuilder("");
        updateComponentModeSql.append(" UPDATE component_master SET EntryMode = '3' , ChoiceList = '1.Our State|2.Customer State' ")
                .append(" WHERE TenantCode = '1' AND ComponentCode = '213' ");
        try {
            documentDataRepository.createSQLQuery(updateComponentModeSql.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
