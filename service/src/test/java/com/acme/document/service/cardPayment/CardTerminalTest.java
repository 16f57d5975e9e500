/*
 * Tests the card-terminal flow of upload, status, cancel and settlement against a configured
 * terminal provider, and checks each outcome by reading card_transaction_details directly over
 * JDBC. Each test makes a fresh provider master through provider() and builds bills through
 * bill(). It then calls the service and reads the Status column through status(). The settlement
 * test inserts its own rows under consecutive reference ids and writes a CSV that refers to them.
 * It then runs the reconciliation steps in order: column list, file data, reconcile. The machine
 * and device fields are set before each test and passed with every call.
 */
package com.acme.document.service.cardPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.UploadBilledTransactionDetails;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.PoRequisitionFtpTest;
import com.acme.document.service.StartedProgram;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Card-terminal payments against the HTTP stand-in, whose terminal never reports a payment as made, and their settlement. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CardTerminalTest {

	@Autowired
	private PineLabTransactionService pineLabTransactionService;
	@Autowired
	private CardPaymentService cardPaymentService;
	@Autowired
	private DocumentDataRepository repo;
	/**
	 * The same URL serves secondaryMaster and every direct JDBC connection, all opened with fixed
	 * credentials.
	 */
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;
	/**
	 * JUnit 4 builds a new test instance for each test method, so these objects never carry state
	 * from one test into the next.
	 */
	private final MachineDetails machine = new MachineDetails();
	private final MachineDeviceDetails device = new MachineDeviceDetails();

	/** The merchant's terminal and the cashier's device that the payments go through. */
	@Before
	public void aTerminalAndItsDevice() {
		machine.setMerchantId(29610);
		machine.setSecurityToken("token");
		device.setCashierName("cashier");
	}

	@Test
	public void aPaymentIsUploadedStaysPendingAndIsCancelled() throws Exception {
		// Each test gets its own provider, so the uploads that one test makes are not seen by
		// another.
		MachineProviderDetails provider = provider();
		// The reference id starts as null; the upload fills it in, which is why the next lines can
		// read bill.getReferenceId() afterwards.
		UploadBilledTransactionDetails bill = bill(null);

		Map<String, Object> upload = pineLabTransactionService.uploadBilledTransaction(bill, device, provider, machine);
		// An accepted upload returns status 0 and leaves the row at Status "1".
		assertEquals(0, upload.get("status"));
		assertEquals("1", status(bill.getReferenceId()));

		// A payment not yet made reports ResponseCode 1001, and the map then has no "status" key.
		Map<String, Object> pending = pineLabTransactionService.getTransactionStatus(provider, machine, bill);
		assertEquals(1001, pending.get("ResponseCode"));
		assertFalse(pending.containsKey("status"));

		// A successful cancel returns ResponseCode 0 and moves the row to Status "3".
		assertEquals(0, pineLabTransactionService.cancelTransaction(provider, machine, bill).get("ResponseCode"));
		assertEquals("3", status(bill.getReferenceId()));

		// A zero amount with the reference id cleared is refused with ResponseCode 1, and no
		// reference id is assigned.
		bill.setAmount("0");
		bill.setReferenceId(null);
		Map<String, Object> refused = pineLabTransactionService.uploadBilledTransaction(bill, device, provider, machine);
		assertEquals(1, refused.get("ResponseCode"));
		assertNull(bill.getReferenceId());
	}

	/** A cancel without a reference id takes the latest upload of the device; a device without uploads is refused by the terminal. */
	@Test
	public void aCancelWithoutReferenceIdTakesTheLatestUploadOfTheDevice() throws Exception {
		MachineProviderDetails provider = provider();
		// The provider was just created and has no uploads yet, so a cancel without a reference id
		// finds nothing and gets ResponseCode 1.
		assertEquals(1, pineLabTransactionService.cancelTransaction(provider, machine, bill("")).get("ResponseCode"));

		UploadBilledTransactionDetails first = bill(null), second = bill(null), cancel = bill("");
		pineLabTransactionService.uploadBilledTransaction(first, device, provider, machine);
		pineLabTransactionService.uploadBilledTransaction(second, device, provider, machine);
		assertEquals(0, pineLabTransactionService.cancelTransaction(provider, machine, cancel).get("ResponseCode"));
		assertEquals(second.getReferenceId(), cancel.getReferenceId());
		// Only the later upload is cancelled; the first one keeps Status "1".
		assertEquals("1", status(first.getReferenceId()));
		assertEquals("3", status(second.getReferenceId()));
	}

	/** A settlement file row settles only a transaction whose amount, card number and TID agree; each mismatch keeps its own status. */
	@Test
	public void aSettlementFileSettlesMatchingRowsAndFlagsEachMismatch() throws Exception {
		// deleteOnExit removes the temp file when the JVM ends, even if an assertion fails first.
		File file = File.createTempFile("settlement", ".csv");
		file.deleteOnExit();
		// The header line is what getReconcilationFileColumnList reads, so these column names
		// decide the keys of each data map.
		StringBuilder csv = new StringBuilder("Cloud Ref ID,TXN ID,Amount,Card No,MID,TID,Card Issuer,Card Type\n");
		// Each row holds amount, card number and TID. Row 0 matches the inserted rows (980.50,
		// XXXX1234, T1); rows 1, 2 and 3 each differ in exactly one of those fields.
		String[][] rows = { { "980.50", "XXXX1234", "T1" }, { "999.00", "XXXX1234", "T1" }, { "980.50", "XXXX9999", "T1" }, { "980.50", "XXXX1234", "T2" } };
		int ref;
		try (Connection c = DriverManager.getConnection(url, "acme", "acme")) {
			// MAX+1 gives a first free reference id (1 on an empty table), so the rows inserted
			// here cannot collide with earlier ones.
			ResultSet r = c.createStatement().executeQuery("SELECT COALESCE(MAX(ReferenceId), 0) + 1 FROM card_transaction_details");
			r.next();
			ref = r.getInt(1);
			// Every inserted row has the same amount, card number, MID and TID, so only the CSV
			// side carries the mismatches.
			PreparedStatement s = c.prepareStatement("INSERT INTO card_transaction_details (DocumentOwnCode, TenantCode, CompCode, TransactionNumber,"
					+ " Amount, TotalInvoiceAmount, ReferenceId, EmployeeId, Status, CustomerCode, MID, TID, CardNumber)"
					+ " VALUES (?, ?, ?, 'T', 980.50, 980.50, ?, '1', '2', 0, 'M1', 'T1', 'XXXX1234')");
			for (int i = 0; i < rows.length; i++) {
				s.setInt(1, ref + i);
				s.setInt(2, repo.getTenantIdentity().getTenantCode());
				s.setInt(3, repo.getTenantIdentity().getCompCode());
				s.setInt(4, ref + i);
				s.executeUpdate();
				// Cloud Ref ID and TXN ID both get ref+i; with ref 500 and i = 1 the line is
				// "501,501,999.00,XXXX1234,M1,T1,Visa,Credit".
				csv.append(ref + i).append(',').append(ref + i).append(',').append(String.join(",", rows[i][0], rows[i][1], "M1", rows[i][2])).append(",Visa,Credit\n");
			}
		}
		Files.write(file.toPath(), csv.toString().getBytes());
		// The column list has to be read first, because the data read depends on it.
		List<Map<String, String>> data = cardPaymentService.getReconcilationFileData(file.getPath(), cardPaymentService.getReconcilationFileColumnList(file.getPath()));
		// Only row 0 agrees on all three fields, and the result holds one entry.
		assertEquals(1, cardPaymentService.reconcilePineLabTransactionData(data, cardPaymentService.getReconcilatedTransactionDetails()).size());
		// The expected ReconcilationStatus is i+1: 1 for the full match, then 2, 3 and 4 for the
		// amount, card and TID mismatches in row order.
		for (int i = 0; i < rows.length; i++)
			assertEquals(String.valueOf(i + 1), status("ReconcilationStatus", ref + i));
	}

	private UploadBilledTransactionDetails bill(String referenceId) {
		UploadBilledTransactionDetails bill = new UploadBilledTransactionDetails();
		// nanoTime makes each transaction number unique, even for bills built one right after
		// another.
		bill.setTransactionNumber("T" + System.nanoTime());
		bill.setSequenceNo("1");
		bill.setAmount("12.50");
		bill.setTotalInvoiceAmount("12.50");
		bill.setEmployeeId("1");
		bill.setCustomerCode(1);
		bill.setReferenceId(referenceId);
		return bill;
	}

	/** A card swipe device provider (master 224) whose field 5, the terminal API's base URL, is the stand-in. */
	private MachineProviderDetails provider() throws Exception {
		// The returned master code is reused below as the provider id and in the IMEI, which keeps
		// each test's provider distinct.
		int code = PoRequisitionFtpTest.secondaryMaster(url, 224, "terminal", "", "", "", "http://127.0.0.1:8089/pinelab");
		MachineProviderDetails provider = new MachineProviderDetails();
		provider.setMasterCode(code);
		provider.setCardSwipeDeviceProvider(String.valueOf(code));
		provider.setImeiNumber("IMEI" + code);
		provider.setPosStoreCode("POS1");
		return provider;
	}

	/**
	 * The reference id must be numeric; otherwise Integer.parseInt throws NumberFormatException.
	 */
	private String status(String referenceId) throws Exception {
		return status("Status", Integer.parseInt(referenceId));
	}

	/**
	 * The column name is pasted into the SQL text, so callers pass a literal column name; only the
	 * reference id is bound. Returns null when no row has that id.
	 */
	private String status(String column, int referenceId) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme");
				PreparedStatement s = c.prepareStatement("SELECT " + column + " FROM card_transaction_details WHERE ReferenceId=?")) {
			s.setInt(1, referenceId);
			ResultSet r = s.executeQuery();
			return r.next() ? r.getString(1) : null;
		}
	}
}
