/*
 * Calls the insurance service's authentication, ornament and policy APIs in turn, passing the
 * token from the first into the later calls and collecting errors in one shared output object. It
 * then records the policy against a document line. A second test builds provider and branch master
 * rows over JDBC and checks which key each branch lookup returns. A third checks that an ornament
 * call without a customer name returns null and carries the API's message.
 */
package com.acme.document.service.olocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.acme.common.service.olocker.model.OlockerInputVm;
import com.acme.document.service.PoRequisitionFtpTest;
import com.acme.document.service.StartedProgram;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Ornament insurance against the HTTP stand-in's insurance API (the settings' test URL, dev mode). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class OrnamentInsuranceTest {

	@Autowired
	private OLockerApiCallService apiCallService;
	@Autowired
	private OLockerImplementationService implementationService;
	@org.springframework.beans.factory.annotation.Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void anOrnamentIsInsuredAndItsPolicyRecorded() {
		OLockerOutputVm out = new OLockerOutputVm();
		// The token goes onto the item, and the ornament id returned next keys the policy request,
		// so the three calls must run in this order.
		String token = apiCallService.callAuthenticationAPI(new HashMap<>(), out);
		OLockerJsonVm item = new OLockerJsonVm();
		item.setToken(token);
		item.setCust_name("Asha");
		item.setCust_mobile("9800000000");
		item.setInv_no("INV" + System.nanoTime());
		item.setInv_dt("2026-12-17");
		item.setName("Ring");
		String oid = apiCallService.callGetOrnamentAPI(item, out, null);
		Map<String, String> policy = apiCallService.callGetPolicyAPI(token, oid, out, null);
		// Error code 0 in the shared output means none of the three calls reported a failure.
		assertEquals(0, out.getErrorCode());
		assertEquals("POL-" + oid, policy.get("policy"));

		// A document own code below 1000000000 taken from nanoTime is expected to be unused, so
		// the item is not insured before the entry is added and is insured after it.
		long docOwnCode = System.nanoTime() % 1000000000L;
		assertFalse(implementationService.itemAlreadyInsured(docOwnCode, 7, 1));
		OLockerResultVm result = new OLockerResultVm();
		result.setLineNo(1);
		result.setPolicyNo(policy.get("policy"));
		result.setUrl(policy.get("url"));
		implementationService.addEntryInOrnamentInsuranceTable(result, docOwnCode, 7, 1);
		assertTrue(implementationService.itemAlreadyInsured(docOwnCode, 7, 1));
	}

	/** A provider (704) with branch entries (705): a branch gets its own key, one with an empty key the provider's. */
	@Test
	public void eachBranchGetsItsOwnKeyAndABranchWithoutOneTheProviders() throws Exception {
		int provider = PoRequisitionFtpTest.secondaryMaster(url, 704, "", "", "pk", "pv", "pu");
		// Branch codes are the three codes after the provider's; they only need to differ from
		// each other and from the provider.
		int a = provider + 1, b = provider + 2, c = provider + 3;
		for (int branch : new int[] { a, b, c }) {
			// Branch c gets an empty key, the case where the provider's key pk is expected
			// instead.
			int code = PoRequisitionFtpTest.secondaryMaster(url, 705, String.valueOf(branch), branch == c ? "" : "k" + branch, "v" + branch, "u" + branch);
			try (java.sql.Connection db = java.sql.DriverManager.getConnection(url, "acme", "acme")) {
				// The update makes the provider the parent of each branch entry, which is how
				// branch c can reach the provider's key.
				db.createStatement().executeUpdate("UPDATE secondary_master SET OtherMasterParentCode = " + provider
						+ ", OtherMasterParentMasterType = 704 WHERE MasterType = 705 AND MasterCode = " + code);
			}
		}
		// Lookups repeat a and c with another branch in between, so each branch must still get its
		// own key on a later call.
		for (int branch : new int[] { a, b, a, c, c }) {
			OlockerInputVm input = new OlockerInputVm();
			input.setBranchCode(branch);
			input.setProvider(provider);
			Map<String, Object> key = implementationService.getkeyValuesToGenerateToken(input, new OLockerOutputVm());
			assertEquals(branch == c ? "pk" : "k" + branch, key.get("key"));
		}
	}

	@Test
	public void anOrnamentWithoutCustomerIsRefusedWithTheApiMessage() {
		OLockerOutputVm out = new OLockerOutputVm();
		OLockerJsonVm item = new OLockerJsonVm();
		item.setToken(apiCallService.callAuthenticationAPI(new HashMap<>(), out));
		item.setInv_no("INV1");
		assertNull(apiCallService.callGetOrnamentAPI(item, out, null));
		assertEquals(1, out.getErrorCode());
		assertTrue(out.getErrorMsg(), out.getErrorMsg().contains("Missing cust_name"));
	}
}
