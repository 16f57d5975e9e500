/*
 * Checks, in the program started by StartedProgram, that DocumentPaymentDetailsApi gives an empty
 * list and a zero balance for ids that have no data.
 */
package com.acme.document.service.documentapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.acme.document.service.StartedProgram;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The payment-details API on documents and customers that have none. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class PaymentDetailsApiTest {

	@Autowired
	private DocumentPaymentDetailsApi api;

	@Test
	public void aDocumentWithoutPaymentsAndACustomerWithoutAccountGiveNothing() {
		// Negated clock value, so the document id is negative and differs on each run; the int
		// cast below keeps only its low 32 bits.
		long unknown = -System.nanoTime();
		assertTrue(api.getDocumentPaymentDetailModelList(unknown).isEmpty());
		// BigDecimal.equals also compares scale, so a zero returned as 0.00 would fail this check.
		assertEquals(BigDecimal.ZERO, api.getAccountBalanceOfCustomerCode((int) unknown));
	}
}
