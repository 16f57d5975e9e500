/*
 * Adds a UseForSchemeDiscount column to gift_currency in the schema named by the CRM JDBC URL,
 * fills it from secondary_master_detail and renames module 517. The steps run in this order, each
 * in its own try that discards errors. The copy relies on the column added first, and the method
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version175 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// This lookup is outside any try, so an exception here ends the method before any SQL
		// runs.
		String jdbcUrlForCrm = MasterCommonDataSourceService.getDatabaseJdbcUrlForSProgramKey("JDBC_URL_FOR_CRM");
		// The schema name is the text after the last slash, so a/b/crm gives crm; with no slash,
		// lastIndexOf returns -1, the substring starts at 0 and the whole URL is used.
		String docdbName = jdbcUrlForCrm.substring(jdbcUrlForCrm.lastIndexOf("/") + 1);
		
		StringBuilder addSchemeDiscountColumn = new StringBuilder(100);
		addSchemeDiscountColumn.append(" ALTER TABLE ").append(docdbName).
		append(" .gift_currency ADD COLUMN UseForSchemeDiscount TINYINT(2) DEFAULT 0 NOT NULL AFTER PersonCode ");
		
		try{
			documentDataRepository.createSQLQuery(addSchemeDiscountColumn.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder copySchemeDiscountValues = new StringBuilder(100);
		// Only rows with company 1, tenant 1, master type 503 and field 6 holding a non-empty
		// value are copied, matched on company, tenant and master code.
		copySchemeDiscountValues.append(" UPDATE secondary_master_detail a JOIN ").append(docdbName).append(" .gift_currency b ")
		.append(" ON a.CompCode = b.CompCode AND a.TenantCode = b.TenantCode AND a.MasterCode = b.mastercode ")
		.append(" SET b.UseForSchemeDiscount = a.FieldValue WHERE a.CompCode=1 AND a.TenantCode=1 AND a.mastertype=503 ")
		.append(" AND a.fieldno =6 AND a.fieldvalue <> ''  ");
		
		try{
			documentDataRepository.createSQLQuery(copySchemeDiscountValues.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder updateModuleName = new StringBuilder(100);
		updateModuleName.append(" UPDATE modules SET Name = 'New GiftVoucherReport' , Title = 'newGiftVoucherReport' WHERE TenantCode = '1' AND ModuleCode = '517' ");
		
		try{
			documentDataRepository.createSQLQuery(updateModuleName.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
}
