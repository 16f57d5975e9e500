package com.acme.document.service.cardPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.UploadBilledTransactionDetails;
import com.acme.document.service.PoRequisitionFtpTest;
import com.acme.document.service.StartedProgram;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Card-terminal payments (P15.4) against the HTTP stand-in, whose terminal never reports a payment as made. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CardTerminalTest {

	@Autowired
	private PineLabTransactionService pineLabTransactionService;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void aPaymentIsUploadedStaysPendingAndIsCancelled() throws Exception {
		MachineProviderDetails provider = provider();
		MachineDetails machine = new MachineDetails();
		machine.setMerchantId(29610);
		machine.setSecurityToken("token");
		MachineDeviceDetails device = new MachineDeviceDetails();
		device.setCashierName("cashier");
		UploadBilledTransactionDetails bill = new UploadBilledTransactionDetails();
		bill.setTransactionNumber("T" + System.nanoTime());
		bill.setSequenceNo("1");
		bill.setAmount("12.50");
		bill.setTotalInvoiceAmount("12.50");
		bill.setEmployeeId("1");
		bill.setCustomerCode(1);

		Map<String, Object> upload = pineLabTransactionService.uploadBilledTransaction(bill, device, provider, machine);
		assertEquals(0, upload.get("status"));
		assertEquals("1", status(bill.getReferenceId()));

		Map<String, Object> pending = pineLabTransactionService.getTransactionStatus(provider, machine, bill);
		assertEquals(1001, pending.get("ResponseCode"));
		assertFalse(pending.containsKey("status"));

		assertEquals(0, pineLabTransactionService.cancelTransaction(provider, machine, bill).get("ResponseCode"));
		assertEquals("3", status(bill.getReferenceId()));

		bill.setAmount("0");
		bill.setReferenceId(null);
		Map<String, Object> refused = pineLabTransactionService.uploadBilledTransaction(bill, device, provider, machine);
		assertEquals(1, refused.get("ResponseCode"));
		assertNull(bill.getReferenceId());
	}

	/** A card swipe device provider (master 224) whose field 5, the terminal API's base URL, is the stand-in. */
	private MachineProviderDetails provider() throws Exception {
		int code = PoRequisitionFtpTest.secondaryMaster(url, 224, "terminal", "", "", "", "http://127.0.0.1:8089/pinelab");
		MachineProviderDetails provider = new MachineProviderDetails();
		provider.setMasterCode(code);
		provider.setCardSwipeDeviceProvider(String.valueOf(code));
		provider.setImeiNumber("IMEI" + code);
		provider.setPosStoreCode("POS1");
		return provider;
	}

	private String status(String referenceId) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme");
				PreparedStatement s = c.prepareStatement("SELECT Status FROM card_transaction_details WHERE ReferenceId=?")) {
			s.setInt(1, Integer.parseInt(referenceId));
			ResultSet r = s.executeQuery();
			return r.next() ? r.getString(1) : null;
		}
	}
}
