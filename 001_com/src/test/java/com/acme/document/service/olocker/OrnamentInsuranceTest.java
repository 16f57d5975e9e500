package com.acme.document.service.olocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.acme.document.service.StartedProgram;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Ornament insurance (P15.2) against the HTTP stand-in's insurance API (the settings' test URL, dev mode). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class OrnamentInsuranceTest {

	@Autowired
	private OLockerApiCallService apiCallService;
	@Autowired
	private OLockerImplementationService implementationService;

	@Test
	public void anOrnamentIsInsuredAndItsPolicyRecorded() {
		OLockerOutputVm out = new OLockerOutputVm();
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
		assertEquals(0, out.getErrorCode());
		assertEquals("POL-" + oid, policy.get("policy"));

		long docOwnCode = System.nanoTime() % 1000000000L;
		assertFalse(implementationService.itemAlreadyInsured(docOwnCode, 7, 1));
		OLockerResultVm result = new OLockerResultVm();
		result.setLineNo(1);
		result.setPolicyNo(policy.get("policy"));
		result.setUrl(policy.get("url"));
		implementationService.addEntryInOrnamentInsuranceTable(result, docOwnCode, 7, 1);
		assertTrue(implementationService.itemAlreadyInsured(docOwnCode, 7, 1));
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
