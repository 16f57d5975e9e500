/*
 * Adds field number 5 to master type 709 for application 1 and tenant 1, puts it in that master's
 * browse list, then fills in an empty detail value for every existing record of that master type.
 * The three native statements run in order through the document repository, inside a new
 * transaction. Each statement has its own try block, so a failure in one is dropped and the next
 * still runs.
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
public class Version93 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /*
     * (non-Javadoc)
     * 
     * @see com.acme.common.data.component.VersionControlable#executeQuery()
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    public boolean executeQuery() {

        // This is a plain INSERT, not INSERT IGNORE, so any error it raises is caught below and
        // the later steps run anyway.
        StringBuilder sBuilder = new StringBuilder("");
        sBuilder.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, ");
        sBuilder.append(" `DisplayFormat`,`EntryMode`,`ChoiceList`,`SecondLanguageChoiceList`,`LookupMasterType`,`FilterExpressionForLookup`,`UIGroupCode` ,`EntrySequenceNo`, `UIColumnNo` ,  ");
        sBuilder.append(" `ToolTip`,`SecondLanguageTooltip`,`AngularDirective`, `InputType`,`LookupPickListType`,`InputMask`,`AdditionalPrompt`,`DefaultValue`) VALUES ('1', '1', '709', '5',  ");
        sBuilder.append(" 'OnlinePaymentSubType', '1', '1', '@S200', '2','','','227','','1','5','1','','Online Payment Sub Type' ,'','','0','','','') ");
        try {
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {

        }

        StringBuilder sBuilder1 = new StringBuilder("");
        // Matches the field inserted above by application, tenant, master type and field number,
        // and places it at browse sequence 5 with an empty pin order.
        sBuilder1.append("INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) VALUES ('1', '1', '709', '5', '5', '') ");
        try {
            documentDataRepository.createSQLQuery(sBuilder1.toString()).executeUpdate();
        } catch (Exception e) {

        }

        StringBuilder sBuilder2 = new StringBuilder("");
        // Must run after the field insert. The join pairs each type 709 record in secondary_master
        // with every field definition of that type and tenant, so the new field 5 gets a detail
        // row with an empty value. For example, one record with fields 1 to 5 defined yields five
        // candidate rows, and IGNORE skips any row that clashes with an existing unique key.
        sBuilder2.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) SELECT a.owncode, ");
        sBuilder2.append(" a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a JOIN master_field_definition b ON \ta.mastertype=b.mastertype  ");
        sBuilder2.append(" AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND a.masterType = 709 ");
        try {
            documentDataRepository.createSQLQuery(sBuilder2.toString()).executeUpdate();
        } catch (Exception e) {

        }
        // The result does not show whether any of the three statements failed.
        return true;
    }

}
