/*
 * Fills in secondary master detail rows for master type 504 and rewrites the choice list of
 * component 103 in the document database. executeQuery runs the insert and then the update in one
 * try block. If the insert fails, the update is skipped, the error is printed twice (once as a
 * stack trace and once through System.out), and true is still returned.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version169 implements VersionControlable {
	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {

			StringBuilder insertSecondaryMasterDetailSql = new StringBuilder("");
			// Creates one blank detail row for each pairing of a type 504 secondary master with a
			// field defined for that type under the same tenant and application 1. INSERT IGNORE
			// skips pairs that already have a row.
			insertSecondaryMasterDetailSql.append(" INSERT IGNORE INTO secondary_master_detail (MainTableOwnCode,MasterType,FieldNo,TenantCode,FieldValue,FieldLookupValue,Compcode,MasterCode) ")
			.append(" SELECT a.owncode,a.mastertype,b.fieldno,a.tenantcode,'','',a. compcode,a.mastercode FROM secondary_master a ")
			.append(" JOIN master_field_definition b ON a.mastertype=b.mastertype AND a.tenantcode=b.tenantcode AND b.applicationcode=1 AND b.MasterType =504 ");
			documentDataRepository.createSQLQuery(insertSecondaryMasterDetailSql.toString()).executeUpdate();
			
			StringBuilder updateChoiceListSql = new StringBuilder("");
			// The WHERE clause filters only by componentCode, so the new list is written for every
			// tenant that holds component 103.
			updateChoiceListSql.append(" UPDATE component_master SET `ChoiceList`='1.Manual Entry|2.Intransit Stock|3.Old Metal Copy|4.Booked Items|  "
					+ " 5.Shop Samples|6.Repair Items  |7.All Order Items For Branch|8.Label No Range|11.Stock Of Items|13. Order Complete Delivery Stock|14. Gold Deposite  "
					+ "|15. All Stock Of items' WHERE componentCode=103 ");
			documentDataRepository.createSQLQuery(updateChoiceListSql.toString()).executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
		return true;
	}

	public boolean runAtStartup() {
		return true;
	}
}
