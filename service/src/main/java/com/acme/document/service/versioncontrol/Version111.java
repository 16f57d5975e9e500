/*
 * Adds a PANNo field to master type 519 in the document database: a field definition, a browse
 * column, and an empty detail value for each existing master of that type. A second method adds a
 * matching nullable PANNo column to customer_nominee through the SCM repository under its own
 * transaction manager. Each method runs in its own new transaction, so one can commit while the
 * other fails.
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
public class Version111 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Used only by executeSqlQuery. executeQuery works through the document repository alone.
	 */
	@Autowired
	private SCMDataRepository scmDataRepository;
	

    @Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder insertFieldDefinitionSql = new StringBuilder(" ");
        insertFieldDefinitionSql.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`," +
                "`DisplayFormat`, ");
        insertFieldDefinitionSql.append(" `EntryMode`,`ChoiceList`,`SecondLanguageChoiceList`,`LookupMasterType`,`FilterExpressionForLookup`," +
                "`UIGroupCode`,`EntrySequenceNo`,`UIColumnNo`,`ToolTip`,`SecondLanguageTooltip`,`InputMask`)  ");
        // FieldNo 5 is the key that the browse row and the backfill below reuse. The input mask is
        // ten characters long, matching the VARCHAR(10) column that executeSqlQuery adds.
        insertFieldDefinitionSql.append(" VALUES ('1', '1', '519', '5', 'PANNo', '1', '1'," +
                "'@S20' , " +
                "'1' , " +
                "'' , " +
                " '' , " +
                " '0' , " +
                " '' , " +
                "'1' , " +
                "'5' , " +
                " '1' , " +
                " 'PAN No' , " +
                "'PAN No'," +
                "'@@@@@9999@') ");
        documentDataRepository.createSQLQuery(insertFieldDefinitionSql.toString()).executeUpdate();

        StringBuilder insertBrowseDefinitionSql = new StringBuilder(" ");
        // The browse row uses the same MasterType 519 and FieldNo 5 as the field definition
        // inserted just before.
        insertBrowseDefinitionSql.append(" INSERT IGNORE INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `PinOrder`) " +
                "VALUES ('1', '1', '519', '5', '5', '0') ");
        documentDataRepository.createSQLQuery(insertBrowseDefinitionSql.toString()).executeUpdate();

        StringBuilder insertPrimeMasterDetailSql = new StringBuilder(" ");
        // Pairs each prime_master row of type 519 with every master_field_definition row of that
        // type, tenant and application 1, not only field 5, and gives each pair an empty
        // FieldValue. For example, 3 masters and 5 defined fields give 15 candidate rows, and
        // INSERT IGNORE skips any that clash with a unique key. This must run after the field
        // definition insert so that field 5 is part of the join.
        insertPrimeMasterDetailSql.append(" INSERT IGNORE INTO prime_master_detail (MainTableOwnCode," +
                "MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) " +
                "SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode  ");
        insertPrimeMasterDetailSql.append(" FROM prime_master a ");
        insertPrimeMasterDetailSql.append(" JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode " +
                "AND b.applicationcode=1 AND a.masterType = 519  ");
        documentDataRepository.createSQLQuery(insertPrimeMasterDetailSql.toString()).executeUpdate();

        return true;
    }

	/**
	 * Runs on transactionManagerForSCM. Any failure, such as the column already existing, is
	 * discarded, so the method still returns true.
	 */
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeSqlQuery(){
		StringBuilder alterCustomerNomineeSql = new StringBuilder(" ");
		alterCustomerNomineeSql.append(" ALTER TABLE `customer_nominee` " +
				"ADD COLUMN `PANNo` VARCHAR(10) NULL AFTER `Address2` ");
		try {
			scmDataRepository.createSQLQuery(alterCustomerNomineeSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
