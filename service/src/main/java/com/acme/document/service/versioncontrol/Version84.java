/*
 * Registers a gift voucher sale report in the document database: a modules row with ModuleCode
 * 371, then a menu row with OwnCode 5487 whose moduleCode 371 points at it. Both inserts share one
 * try, so if the modules insert throws, the menu insert is skipped and the method returns false.
 * It returns true only when both run without an exception.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version84 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			StringBuilder modulesInsert = new StringBuilder("");
			// With no column list, the values bind by position to every column of modules in table
			// order, so their count and order must match the table as it stands; DEFAULT takes
			// that column's default.
			modulesInsert.append(" INSERT IGNORE INTO `modules` VALUES ( 1, 1, 371, 'giftVoucherSaleReport',  ")
			.append(" 'Gift Voucher Sale Report', 1, '', 0, '', '', ")
			.append(" 'components/giftVoucherReport/tpl/giftVoucherSaleRpt', '', 'giftVoucherSaleRptCtrl', 1,")
			.append(" 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, 'Gift Voucher Sale Rpt', (NULL),(NULL)) ");
			documentDataRepository.createSQLQuery(modulesInsert.toString()).executeUpdate();

			StringBuilder menuInsert = new StringBuilder("");
			menuInsert.append(" INSERT IGNORE INTO `menu` VALUES ( 1, 1, 5487, 'Gift Voucher SaleRpt ', 'Gift Voucher SaleRpt ', 0, 0, 0, 1, 0, '', '', 371, '', 0 ) ");			documentDataRepository.createSQLQuery(menuInsert.toString()).executeUpdate();

		}catch(Exception e) {
			return false;
		}
		return true;
	}
}
