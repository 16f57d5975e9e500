package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Creates three tables with native SQL in a separate document transaction, one statement per try,
 * each with an empty catch so one failure does not stop the next. The statements are plain CREATE
 * TABLE without IF NOT EXISTS. On a rerun each one therefore throws, the exception is dropped, and
 * the existing table keeps its current definition, even if that differs from the SQL here. In
 * MySQL, DDL commits implicitly, so a table that has been created stays even if the surrounding
 * transaction later rolls back.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version299 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		/*
		 * code for challan_rate_fix, pending_challan_details and pending_challan_adj_details tables
		 */
		String challanRateFixTableSql = " CREATE TABLE challan_rate_fix ( CompCode int(11) NOT NULL DEFAULT '0',TenantCode int(11) NOT NULL DEFAULT '0',OwnCode bigint(20) NOT NULL AUTO_INCREMENT,ChallanOwnCode bigint(20) NOT NULL,LineItemNo int(11) NOT NULL DEFAULT '0',DocumentDate date DEFAULT NULL,DocumentOwnCode bigint(20) NOT NULL,VoucherNo int(11) NOT NULL DEFAULT '0',VoucherSeries varchar(50) DEFAULT '',VoucherOwnCode int(11) NOT NULL DEFAULT '0',ValueCalcMethod int(11) NOT NULL DEFAULT '0',PackingQty decimal(15,3) NOT NULL DEFAULT '0.000',UnitQtyNetWt decimal(15,3) NOT NULL DEFAULT '0.000',UnitQtyFineWt decimal(15,3) DEFAULT '0.000',UnitQtyGrsWt decimal(15,3) NOT NULL DEFAULT '0.000',Rate decimal(15,2) NOT NULL DEFAULT '0.00',CancelFlag tinyint(1) NOT NULL DEFAULT '0',RateCaLcMethod INT(11) NOT NULL DEFAULT '0',PRIMARY KEY (OwnCode)) ENGINE=InnoDB AUTO_INCREMENT=48 DEFAULT CHARSET=latin1";
		// Fails and is silently skipped when challan_rate_fix already exists.
		try {
			// toString on a String returns the same text, so the statement runs exactly as
			// written.
			documentDataRepository.createSQLQuery(challanRateFixTableSql.toString()).executeUpdate();
		} catch (Exception ex) {

		}
		// OwnCode is AUTO_INCREMENT and leads the composite primary key (OwnCode, ChallanNo),
		// which meets InnoDB's rule that an auto-increment column must be the first column of some
		// index. The unnamed UNIQUE KEY also contains OwnCode, so no two rows can share that
		// combination. AUTO_INCREMENT=195 makes the first generated OwnCode 195 rather than 1.
		String pendingChallanDetailsTableSql = " CREATE TABLE pending_challan_details ( TenantCode int(11) NOT NULL DEFAULT '1', FinYearCode int(11) NOT NULL DEFAULT '1', OwnCode bigint(20) NOT NULL AUTO_INCREMENT, CompCode int(11) NOT NULL DEFAULT '1', DocumentOwnCode bigint(20) NOT NULL, Key1 varchar(100) NOT NULL DEFAULT '0', Key2 varchar(100) NOT NULL DEFAULT '0', Key3 varchar(100) NOT NULL DEFAULT '0', ItemCode int(11) NOT NULL DEFAULT '0', CategoryCode int(11) NOT NULL DEFAULT '0', Purity decimal(15,2) NOT NULL DEFAULT '0.00', ChallanNo varchar(40) NOT NULL DEFAULT '', ChallanDate date DEFAULT NULL, LineItemBlockNo int(11) NOT NULL DEFAULT '0', LineItemNo int(11) NOT NULL DEFAULT '0', UsedQtyInPacking decimal(15,3) NOT NULL DEFAULT '0.000', UsedQtyInUnitGross decimal(15,3) NOT NULL DEFAULT '0.000', UsedQtyInUnitNet decimal(15,3) NOT NULL DEFAULT '0.000', UsedQtyInUnitFine decimal(15,3) NOT NULL DEFAULT '0.000', QtyInPacking decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitGross decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitNet decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitFine decimal(15,3) NOT NULL DEFAULT '0.000', CancelFlag tinyint(1) NOT NULL DEFAULT '0', RateFixNetWt decimal(15,3) NOT NULL DEFAULT '0.000', RateFixFineWt decimal(15,3) NOT NULL DEFAULT '0.000', RateFixPcs decimal(15,3) NOT NULL DEFAULT '0.000', AvgRate decimal(15,2) NOT NULL DEFAULT '0.00', RateFixGrsWt decimal(15,3) NOT NULL DEFAULT '0.000', PRIMARY KEY (OwnCode,ChallanNo), UNIQUE KEY  (CompCode,TenantCode,Key1,Key2,Key3,DocumentOwnCode,OwnCode) ) ENGINE=InnoDB AUTO_INCREMENT=195 DEFAULT CHARSET=latin1 ";
		// Runs only after the first table's attempt, whatever its outcome, and its own failure is
		// dropped the same way.
		try {
			documentDataRepository.createSQLQuery(pendingChallanDetailsTableSql.toString()).executeUpdate();
		} catch (Exception ex) {

		}
		// Unlike the table above, this one's primary key is OwnCode alone, and its first generated
		// OwnCode is 305.
		String pendingChallanAdjDetailsTableSql = " CREATE TABLE pending_challan_adj_details ( CompCode int(11) NOT NULL DEFAULT '0', TenantCode int(11) NOT NULL DEFAULT '0', OwnCode bigint(20) NOT NULL AUTO_INCREMENT, DocumentOwnCode bigint(20) NOT NULL DEFAULT '0', AdjOwnCode bigint(20) NOT NULL DEFAULT '0', LineItemBlockNo int(11) NOT NULL DEFAULT '0', LineItemNo int(11) NOT NULL DEFAULT '0', QtyInPacking decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitGross decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitNet decimal(15,3) NOT NULL DEFAULT '0.000', QtyInUnitFine decimal(15,3) NOT NULL DEFAULT '0.000', CancelFlag tinyint(1) NOT NULL DEFAULT '0', FinYearCode int(11) NOT NULL DEFAULT '1', PRIMARY KEY (OwnCode)) ENGINE=InnoDB AUTO_INCREMENT=305 DEFAULT CHARSET=latin1";
		try {
			documentDataRepository.createSQLQuery(pendingChallanAdjDetailsTableSql.toString()).executeUpdate();
		} catch (Exception ex) {

		}
		// Returns true whatever the outcome of the three statements.
		return true;
	}

}
