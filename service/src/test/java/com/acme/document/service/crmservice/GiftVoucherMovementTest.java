/*
 * Runs a document's gift-voucher movements through CRMMovementService in a started context. It
 * issues, reissues, views and deletes one document's vouchers, checking each result. It then
 * issues two runs of numbers and redeems a run spanning both, checking in the CRM table that both
 * issues are marked. The nanoTime own code keeps each run's document separate.
 */
package com.acme.document.service.crmservice;

import static com.acme.document.service.SchemeAndSalesCalculationTest.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** CRM gift-voucher movements of a document: issued, re-issued on change, left alone on a view, removed with the document; a redemption marks every issue its numbers span. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class GiftVoucherMovementTest {

	@Autowired
	private CRMMovementService service;

	@Test
	public void theVouchersOfADocumentFollowItsOperations() throws Exception {
		// Used as both the document's and the voucher's own code, so every movement of this run
		// belongs to one document.
		long doc = System.nanoTime();
		DocumentMain main = new DocumentMain();
		main.setOwnCode(doc);
		main.setCompCode(1);
		main.setTenantCode(1);
		main.setDocumentNo(7);
		main.setDocumentDate(LocalDate.now());
		main.setDocumentTemplateCode(30);
		DocumentVoucher voucher = new DocumentVoucher();
		voucher.setVoucherOwnCode(doc);
		voucher.setVoucherMasterCode(1);
		voucher.setVoucherTypeCode(1);
		voucher.setVoucherSeries("GV");
		voucher.setVoucherNo(7);
		assertTrue(service.giftVoucheOperation(main, voucher, vouchers(), OperationType.CREATE.ordinal()));
		assertTrue(service.giftVoucheOperation(main, voucher, vouchers(), OperationType.MODIFY.ordinal()));
		// Viewing moves nothing and returns false.
		assertFalse(service.giftVoucheOperation(main, voucher, vouchers(), OperationType.VIEW.ordinal()));
		assertTrue(service.performOtherGiftOperation(doc, OperationType.DELETE));
		// After the first delete the document has nothing left to remove, so the second returns
		// false.
		assertFalse(service.performOtherGiftOperation(doc, OperationType.DELETE));

		// numbers 1-2 and 3-4 issued; a redemption of numbers 2-3 marks both issues redeemed
		int kind = (int) (doc % 100000000);
		VoucherDetailsViewModel issued = vouchers();
		// Appending a second model gives two issues of quantity 2. With starting numbers 1 and 3
		// they cover 1-2 and 3-4.
		issued.getGiftVoucherModels().addAll(vouchers().getGiftVoucherModels());
		for (int i = 0; i < 2; i++) {
			issued.getGiftVoucherModels().get(i).setGiftVoucherMasterCode(kind);
			issued.getGiftVoucherModels().get(i).setStartingNo(1 + 2 * i);
			issued.getGiftVoucherModels().get(i).setTransactionType((byte) 1);
		}
		assertTrue(service.giftVoucheOperation(main, voucher, issued, OperationType.CREATE.ordinal()));
		VoucherDetailsViewModel redeemed = vouchers();
		redeemed.getGiftVoucherModels().get(0).setGiftVoucherMasterCode(kind);
		// Quantity 2 from 2 covers numbers 2 and 3, one inside each issue, so both issues must be
		// marked.
		redeemed.getGiftVoucherModels().get(0).setStartingNo(2);
		redeemed.getGiftVoucherModels().get(0).setExpiryFlag(true);
		main.setDocumentTemplateCode(100);
		main.setDocumentSeries("GV");
		assertTrue(service.giftVoucheOperation(main, voucher, redeemed, OperationType.CREATE.ordinal()));
		// "+ 0" turns each flag into a number, and ordering by starting number gives "1,1" only
		// when both issues are marked.
		assertEquals("1,1", one("SELECT GROUP_CONCAT(expiryFlag + 0 ORDER BY startingNo) FROM crm.gift_voucher WHERE transactionType = 1 AND giftVoucherMasterCode = " + kind));
	}

	/**
	 * Builds a new list on each call, so callers can change or append models without affecting
	 * other calls. Each model is gift-voucher master 1, quantity 2, rate 500.
	 */
	private VoucherDetailsViewModel vouchers() {
		GiftVoucherEntity gift = new GiftVoucherEntity();
		gift.setGiftVoucherMasterCode(1);
		gift.setQty(2);
		gift.setRate(500d);
		List<GiftVoucherEntity> list = new ArrayList<>();
		list.add(gift);
		VoucherDetailsViewModel model = new VoucherDetailsViewModel();
		model.setGiftVoucherModels(list);
		return model;
	}
}
