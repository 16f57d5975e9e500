/*
 * Declares question-and-answer operations around campaigns. Question sets, questions with options,
 * reasons, answers and campaigns can be listed, saved, cancelled or restored, and deleted, most of
 * them with comp or branch codes. Several boolean methods take the shared input model and report
 * whether an edit or delete is allowed or whether answers were submitted, so callers can check
 * them before changing data.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.CampaignMaster;
import com.acme.document.service.model.document.AnswerViewModel;
import com.acme.document.service.model.document.InputForQuestionAnswerModuleViewModel;
import com.acme.document.service.model.document.QuestionListViewModel;
import com.acme.document.service.model.document.QuestionSetViewModel;
import com.acme.document.service.model.document.QuestionViewModel;
import com.acme.document.service.model.document.QuestionWithAnswerViewModel;
import com.acme.document.service.model.document.ReasonViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface QuestionAnwerCrudOperationService {

	public List<QuestionSetViewModel> getQuestionSetList(int branchCode, int compCode, long campaignOwnCode);
	
	public List<QuestionListViewModel> getQuestionListForSelection(Long questionSetOwnCode, int compCode);
	
	public QuestionSetViewModel saveQuestionSet(QuestionSetViewModel questionSetViewModel, int compCode, int branchCode);

	public boolean isQuestionAgainstAnswerSubmitted(InputForQuestionAnswerModuleViewModel input);

	public boolean allowQueToEdit(InputForQuestionAnswerModuleViewModel input);

	public boolean deleteQuestionSet(InputForQuestionAnswerModuleViewModel input);

	public boolean allowQuestionSetDeleteAndEdit(InputForQuestionAnswerModuleViewModel input);

	public List<QuestionViewModel> getQuestion(InputForQuestionAnswerModuleViewModel inputModelObj, List<Long> userWiseAllowedQuestionList);

	public List<QuestionViewModel> getQuestionWithOptionAndSetList(InputForQuestionAnswerModuleViewModel input);

	public QuestionViewModel saveQuestion(QuestionViewModel questionViewModel, int compCode, int branchCode);

	/**
	 * cancelOrRestoreQuestion and cancelOrRestoreReason take a byte flag that selects the action;
	 * the question variant returns a long and the reason variant returns a ReasonViewModel.
	 */
	public long cancelOrRestoreQuestion(long ownCode, byte flag);

	public List<ReasonViewModel> getReasonMaster(int compCode, long questionOwnCode);

	public ReasonViewModel saveReasonMaster(int compCode, ReasonViewModel interimreasonViewModelObj);

	public ReasonViewModel cancelOrRestoreReason(long ownCode, byte flag, int compCode);
	
	public boolean allowQuestionOptionEditOrDelete(long optionOwnCode, int userCode, int compCode);
	
	public List<ReasonViewModel> getReasonForSelection(long currentQuestionOwnCode, int compCode, int branchCode);

	public List<ReasonViewModel> getReasonByQuestionAndOption(InputForQuestionAnswerModuleViewModel input, int compCode);

	public List<QuestionWithAnswerViewModel> getQuestionWithAnswerViewModel(InputForQuestionAnswerModuleViewModel input);

	/**
	 * saveAnswer receives the answer list together with the branch code, documentOwnCode and
	 * ownCode, and reports the outcome as a boolean.
	 */
	public boolean saveAnswer(List<AnswerViewModel> answerViewModelList, int branchCode, long documentOwnCode,
			long ownCode);

	/**
	 * Campaigns are listed for a given date and branch with a boolean flag; the results are
	 * persistence entities, not view models.
	 */
	public List<CampaignMaster> getListOfCampaign(LocalDate currentDate, int branchCode, boolean flag);

	public boolean deleteCampaign(long campaignOwnCode, int userCode);

	/**
	 * Returns a view object, as a map, for a page name.
	 */
	public  Map<String, Object> getViewObjForForcedCriteria(String pageName);

	public boolean deleteQuestion(int userCode, long ownCode, int compCode);

	public boolean deleteReason(int userCode, long ownCode, int compCode);
}
