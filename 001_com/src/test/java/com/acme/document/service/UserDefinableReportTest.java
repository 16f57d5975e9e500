package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.UdrRolewiseRights;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P5.1: a user definable report designed, its head settings read back, run and paged. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class UserDefinableReportTest {

	@Autowired UserDefinableReportService reports;
	@Autowired UdrService udr;
	@Autowired DocumentGenericService generic;

	ReportMain design(int level) {
		Map<String, Object> p = new HashMap<>();
		p.put("reportName", "udr " + System.nanoTime());
		p.put("reportTitle", "title");
		p.put("levelOfReport", level);
		p.put("allocatedGroup", 0);
		p.put("reportSequence", 1);
		return reports.addReportTemplate(p);
	}

	@Test
	public void designedReportRunsAndPages() {
		ReportMain r = design(1);
		Map<String, Object> info = udr.getReportMainInfo(r.getReportOwnCode());
		assertEquals(Byte.valueOf((byte) 1), info.get("levelOfReport"));
		assertEquals(Byte.valueOf((byte) 2), info.get("summary"));
		assertEquals("true", info.get("filterExp"));
		assertTrue(udr.getColumnDetails(r.getReportOwnCode(), 10).isEmpty());
		Map<String, Object> privacy = new HashMap<>();
		privacy.put("userCode", 1);
		UdrRolewiseRights rights = new UdrRolewiseRights();
		rights.setTenantCode(1);
		rights.setCompCode(1);
		rights.setRoleCode((int) (System.nanoTime() % 1000000) + 1000);
		rights.setAllowAllDocs(true);
		generic.save(rights);
		privacy.put("roleCode", rights.getRoleCode());
		try {
			run(r, privacy, info);
			fail();
		} catch (AcmeException e) {
			assertEquals("Templates not set against Report", e.getMessage());
		}
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription("udr " + System.nanoTime());
		m.setIsActive(true);
		m = generic.save(m);
		TemplateAndDocumentsForTreeViewModel t = new TemplateAndDocumentsForTreeViewModel();
		t.setMainCode(1);
		t.setIsSelected((byte) 2);
		reports.saveTemplateList(t, r);
		reports.saveDocumentMasterList(m.getDocumentMasterCode(), r, 1);
		List<Map<String, Object>> res = run(r, privacy, info);
		long id = ((Number) res.get(0).get("reportID")).longValue();
		assertNotEquals(0, id);
		assertEquals(0, reports.getCountOfResult(r.getReportOwnCode(), id));
	}

	List<Map<String, Object>> run(ReportMain r, Map<String, Object> privacy, Map<String, Object> info) {
		return reports.getReportData(r.getReportOwnCode(), 0, LocalDate.now(), LocalDate.now(), 10, 1, 0, false, privacy, Collections.emptyList(), 0, info);
	}

	@Test
	public void productGroupJoinFollowsTheReportLevel() {
		Map<String, Object> info = new HashMap<>();
		info.put("levelOfReport", (byte) 1);
		assertFalse(udr.getProductGroupClassificationClause(info).contains("L.lineItemNo"));
		info.put("levelOfReport", (byte) 2);
		assertTrue(udr.getProductGroupClassificationClause(info).contains("pgL.id.lineItemNo = L.lineItemNo"));
		StringBuilder cols = new StringBuilder(), vals = new StringBuilder();
		udr.makeInsertQuery2(vals, 40, "a''b", cols);
		assertEquals(", Field40 ", cols.toString());
		assertEquals(", 'a''b' ", vals.toString());
	}

	@Test(expected = AcmeException.class)
	public void unknownReportIsRefused() {
		udr.getReportMainInfo(-1);
	}
}
