package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.acme.document.service.model.document.InputForQuestionAnswerModuleViewModel;
import com.acme.document.service.model.document.QuestionSetViewModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Call-centre questionnaires (P4.11): a question set is saved, listed and, used by no campaign, deleted. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CallCentreTest {

	@Autowired
	private QuestionAnwerCrudOperationService service;

	@Test
	public void aQuestionSetIsSavedListedAndDeleted() {
		int module = (int) (System.nanoTime() % 100000) + 100;
		QuestionSetViewModel set = new QuestionSetViewModel();
		set.setOwnCode(0L);
		set.setQuestionSetName("after sale call");
		set.setQuestionList(new ArrayList<>());
		QuestionSetViewModel saved = service.saveQuestionSet(set, 2, module);
		assertEquals("After Sale Call", saved.getQuestionSetName());
		assertEquals(1, service.getQuestionSetList(2, module, 0).size());

		InputForQuestionAnswerModuleViewModel input = new InputForQuestionAnswerModuleViewModel();
		input.setCampaignType(2);
		input.setModuleCode(module);
		input.setQuestionSetOwnCode(saved.getOwnCode());
		assertTrue(service.allowQuestionSetDeleteAndEdit(input));
		assertTrue(service.deleteQuestionSet(input));
		assertTrue(service.getQuestionSetList(2, module, 0).isEmpty());
	}
}
