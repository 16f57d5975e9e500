/*
 * Exercises the call-centre services against a started program. One test saves a question set,
 * checks that it is listed for its campaign type and module, and deletes it once the service
 * allows it. The other test drives regular call-list generation through its missing-type error and
 * the daily campaign limit, then checks that an empty report and empty totals come back. Module
 * and campaign-type codes come from System.nanoTime, so each run is unlikely to meet rows that
 * earlier runs left.
 */
package com.acme.document.service;

import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.data.model.AcmeException;
import com.acme.document.service.model.crm.InputForRegularCallListGeneration;
import com.acme.document.service.model.document.InputForQuestionAnswerModuleViewModel;
import com.acme.document.service.model.document.QuestionSetViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Call-centre questionnaires: a question set is saved, listed and, used by no campaign, deleted. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CallCentreTest {

	@Autowired
	private QuestionAnwerCrudOperationService service;
	@Autowired
	private CallCenterModuleDataGenerationService callLists;
	@Autowired
	private CallCenterReportsService reports;

	@Test
	public void aQuestionSetIsSavedListedAndDeleted() {
		// A fresh module code for this run, so the list for campaign type 2 and this module starts
		// empty and the single-entry count below can hold.
		int module = (int) (System.nanoTime() % 100000) + 100;
		QuestionSetViewModel set = new QuestionSetViewModel();
		set.setOwnCode(0L);
		set.setQuestionSetName("after sale call");
		set.setQuestionList(new ArrayList<>());
		// Only the returned copy carries the own code that later identifies the set for the delete
		// checks, so the input object is not reused.
		QuestionSetViewModel saved = service.saveQuestionSet(set, 2, module);
		// The service stores the name in title case: "after sale call" comes back as "After Sale
		// Call".
		assertEquals("After Sale Call", saved.getQuestionSetName());
		assertEquals(1, service.getQuestionSetList(2, module, 0).size());

		InputForQuestionAnswerModuleViewModel input = new InputForQuestionAnswerModuleViewModel();
		input.setCampaignType(2);
		input.setModuleCode(module);
		input.setQuestionSetOwnCode(saved.getOwnCode());
		// The set is deleted only after the service reports it free to delete and edit, which
		// holds here because no campaign uses it.
		assertTrue(service.allowQuestionSetDeleteAndEdit(input));
		assertTrue(service.deleteQuestionSet(input));
		assertTrue(service.getQuestionSetList(2, module, 0).isEmpty());
	}

	@Test
	public void aRegularCallListNeedsATypeAndDocumentsAndRespectsTheDailyLimit() throws Exception {
		InputForRegularCallListGeneration input = new InputForRegularCallListGeneration();
		// A calling date far in the future, moved by up to 20000 days on each run, so no existing
		// campaign or document falls on that day.
		LocalDate day = LocalDate.of(2200, 1, 1).plusDays(System.nanoTime() % 20000);
		input.setCallingDate(day);
		input.setDocumentDate(day);
		try {
			// Without a campaign type the generator throws with this exact message instead of
			// returning false.
			callLists.genrateDataForRegularCampiagn(input);
			fail("no campaign type");
		} catch (AcmeException e) {
			assertEquals("Campaign Type not provided.", e.getMessage());
		}
		input.setCampaignType(2);
		// With a type set but no documents for that day, the generator returns false.
		assertFalse(callLists.genrateDataForRegularCampiagn(input));
		input.setAllowedCampaigns(1);
		// The check passes while the number of campaigns created today stays below
		// allowedCampaigns: a limit of 1 with none created passes, and a limit of 0 fails.
		assertTrue(callLists.checkMaxCampaignsAllowedInADay(input, false));
		input.setAllowedCampaigns(0);
		assertFalse(callLists.checkMaxCampaignsAllowedInADay(input, false));
		// a campaign created today counts against the day's limit, whatever its calling date
		int type = (int) (System.nanoTime() % 100000) + 1000;
		// One campaign row of a fresh type, created today with any calling date; with a limit of 1
		// this count of 1 now fails the check.
		sql("INSERT INTO document.campaign_master (CampaignType, CompCode, ModuleCode, TenantCode, CreationDate) VALUES (?, 1, 0, 1, ?)", type, LocalDate.now());
		input.setCampaignType(type);
		input.setAllowedCampaigns(1);
		assertFalse(callLists.checkMaxCampaignsAllowedInADay(input, false));

		// Report criteria with dd/MM/yyyy dates in that far-future range, where no campaign
		// exists, so the report comes back empty.
		Map<String, Object> criteria = new HashMap<>();
		criteria.put("fDate", "01/01/2200");
		criteria.put("tDate", "02/01/2200");
		criteria.put("selectedReport", 1);
		criteria.put("popup", false);
		criteria.put("queCode", 0);
		assertTrue(reports.getCallCenterReports(criteria).isEmpty());
		// Even for an empty row list, calculateServerTotal returns a first totals row whose
		// percentage is 0.0: poorPerfPer for report 4 and fPer for report 2.
		assertEquals(0.0, reports.calculateServerTotal(new ArrayList<>(), 4, 0).get(0).get("poorPerfPer"));
		assertEquals(0.0, reports.calculateServerTotal(new ArrayList<>(), 2, 0).get(0).get("fPer"));
	}
}
