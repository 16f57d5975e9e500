/*
 * Sets AllowDuplicates to 0 on two field definitions of MasterType 228, then seeds five voucher
 * types and five voucher_master rows that reference them, all through DocumentDataRepository
 * native SQL. executeQuery delegates to executeQueryForDocument and passes its boolean back to the
 * caller, while runAtStartup returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version222  implements VersionControlable{
	
	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Returns the result of the document step, and false if it throws.
	 */
	@Override
	public boolean executeQuery() {
		try {
		
			// The helper catches its own exceptions and returns false on failure, so its return
			// value is what normally comes back from here.
			return executeQueryForDocument();
			
		}catch(Exception ex) {
			
		}
		
		return false;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}
	
	/**
	 * One try covers all statements: a failing statement skips every later one, the stack trace is
	 * printed, and false is returned.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		
		try {
		// Both UPDATEs write a fixed value, so rerunning them leaves the rows unchanged.
		String allowDuplicatesFieldNo1Query="UPDATE `master_field_definition`"
				+ " SET `AllowDuplicates`='0'"
				+ " WHERE `ApplicationCode`='1'"
				+ " and`TenantCode`='1'"
				+ " and`MasterType`='228'"
				+ " and`FieldNo`='1'";
		documentDataRepository.createSQLQuery(allowDuplicatesFieldNo1Query).executeUpdate();
		
		String allowDuplicatesFieldNo2Query="UPDATE `master_field_definition` SET `AllowDuplicates`='0'"
				+ " WHERE `ApplicationCode`='1'"
				+ " and`TenantCode`='1'"
				+ " and`MasterType`='228'"
				+ " and`FieldNo`='2'";
		documentDataRepository.createSQLQuery(allowDuplicatesFieldNo2Query).executeUpdate();
		
		// A multi-row INSERT IGNORE skips each row that would duplicate an existing key and still
		// inserts the rest, so a rerun only adds the rows that are missing.
		String voucherTypeInsertQuery=" INSERT IGNORE INTO `voucher_type` (OwnCode, Description, DefaultTag, InventoryEngineEffect, AccountsEngineEffect, ScmEngineEffect, CrmEngineEffect, HrEngineEffect) "
				+ " VALUES ('39', 'Asset Purchase', 'AssetPurch', '1', '1', '0', '0', '0'), "
				+ "('40', 'Asset Opening Balance', 'AssetOpen', '1', '0', '0', '0', '0'), "
				+ "('41', 'Asset Sales', 'AssetSales', '1', '1', '0', '0', '0'), "
				+ "('42', 'Asset PnL', 'AssetPnL', '0', '1', '0', '0', '0'), "
				+ "('43', 'Asset Depreciations', 'AssetDep', '0', '1', '0', '0', '0')";
		documentDataRepository.createSQLQuery(voucherTypeInsertQuery).executeUpdate();
		
		// Each row names one of the voucher types above in VoucherTypeCode, so those types are
		// inserted first. For example, row 266 with series AOB points to type 40, Asset Opening
		// Balance, and row 267 with series AP points to type 39, Asset Purchase. LastNo starts at
		// 0 for every series.
		String voucherMasterInsertQuery=" INSERT IGNORE INTO `voucher_master` (VoucherMasterCode, TenantCode, CompCode, Series, LastNo, AcTypeCode, "
				+ "VoucherTypeCode, Description, ShortName, IsConsolidated, ConsolidatedSeries, TakeDocNoAsVouchNo, MemorandamDefaultSeries, ProformaDefaultSeries) "
				+ " VALUES ('266', '1', '1', 'AOB', '0', '0', '40', 'Asset Opening Balance', 'assetopebal', '0', '', '1', '', ''), "
				+ "('267', '1', '1', 'AP', '0', '1', '39', 'Asset Purchase', 'assetpur', '0', '', '1', '', ''), "
				+ "('268', '1', '1', 'AS', '0', '5', '41', 'Asset Sales', 'assetsales', '0', '', '1', '', ''), "
				+ "('269', '1', '1', 'AD', '0', '17', '43', 'Asset Depreciation', 'assetdepreciation', '0', '', '1', '', ''), "
				+ "('270', '1', '1', 'APL', '0', '17', '42', 'Asset PnL', 'assepronloss', '0', '', '1', '', '')";
		
		documentDataRepository.createSQLQuery(voucherMasterInsertQuery).executeUpdate();
		
		} catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		
		return true;
	}

}
