/*
 * Maintains a tenant-scoped questionnaire made of question sets, questions, their options, the
 * reasons that can be linked to an option, and the answers and chosen reasons recorded against a
 * campaign. Most reads and writes are scoped by the company and tenant codes from
 * docRepository.getTenantIdentity(), and most also by a module code. Saves use a
 * delete-then-reinsert pattern. Saving a set or a question first clears its rows in the
 * question-to-set map, saving options clears the question's reason links before recreating them,
 * and saving an answer clears its selected reasons before adding the new ones. Read paths load
 * flat rows through criteria or HQL, attach child rows to their parents in memory by matching own
 * codes, and pass display text through AcmeStringUtilities.toDisplayCase. The allow... and
 * is...Submitted checks count references in answers, other sets or campaigns to decide whether an
 * edit or delete may go ahead.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.AnswerTable;
import com.acme.document.core.persistence.document.CampaignMaster;
import com.acme.document.core.persistence.document.QuestionMaster;
import com.acme.document.core.persistence.document.QuestionOptionTable;
import com.acme.document.core.persistence.document.QuestionOptionTableId;
import com.acme.document.core.persistence.document.QuestionSetMaster;
import com.acme.document.core.persistence.document.QuestionToQuestionSetMasterMapTable;
import com.acme.document.core.persistence.document.ReasonDetail;
import com.acme.document.core.persistence.document.ReasonMaster;
import com.acme.document.core.persistence.document.ReasonToAnswerMapTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.AnswerViewModel;
import com.acme.document.service.model.document.InputForQuestionAnswerModuleViewModel;
import com.acme.document.service.model.document.QuestionListViewModel;
import com.acme.document.service.model.document.QuestionOptionViewModel;
import com.acme.document.service.model.document.QuestionOptionWithAnswerVm;
import com.acme.document.service.model.document.QuestionSetListForParticularQuestion;
import com.acme.document.service.model.document.QuestionSetViewModel;
import com.acme.document.service.model.document.QuestionViewModel;
import com.acme.document.service.model.document.QuestionWithAnswerViewModel;
import com.acme.document.service.model.document.ReasonViewModel;
import com.acme.document.service.model.document.ReasonWithAnswerViewModel;
import com.acme.document.service.user.UserContextService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean implementing QuestionAnwerCrudOperationService. All persistence goes through
 * docRepository, and the document transaction manager is named explicitly on the transactional
 * methods.
 */
@Service
public class QuestionAnwerCrudOperationServiceImpl extends BaseTransactionServiceForDocument
		implements QuestionAnwerCrudOperationService {
	/**
	 * Supplies the tenant identity, criteria lookups through getAll(filters, orderBy, ..., limit),
	 * HQL query creation, saves, deletes, flush and evict.
	 */
	private DocumentDataRepository docRepository;
	/**
	 * Used only when parsing forced criteria, to turn table-format date text into the form stored
	 * in the result map.
	 */
	private DateUtility dateUtility;
	private UserContextService userService;

	/**
	 * Constructor injection. Each collaborator is assigned once here and never reassigned.
	 */
	@Autowired
	public QuestionAnwerCrudOperationServiceImpl(DocumentDataRepository docRepository, DateUtility dateUtility,
			UserContextService userService) {
		this.docRepository = docRepository;
		this.dateUtility = dateUtility;
		this.userService = userService;
	}

	/**
	 * Creates or updates a question set, replaces its full list of question links with the list in
	 * the view model, then reloads the set so the caller gets the stored names and sequence. A
	 * positive own code means update, using that code. Otherwise the code is set to 0 for an
	 * insert and the own code is read back from the entity returned by save.
	 */
	@Override
	public QuestionSetViewModel saveQuestionSet(QuestionSetViewModel questionSetViewModel, int campaignType,
			int moduleCode) {

		TenantIdentity tn = docRepository.getTenantIdentity();
		QuestionSetMaster entity = new QuestionSetMaster();
		entity.setCampaignType(campaignType);
		entity.setCompCode(tn.getCompCode());
		entity.setModuleCode(moduleCode);
		entity.setQuestionSetName(questionSetViewModel.getQuestionSetName());
		entity.setTenantCode(tn.getTenantCode());
		Long questionSetOwnCode;
		if (questionSetViewModel.getOwnCode() > 0) {
			entity.setOwnCode(questionSetViewModel.getOwnCode());
			docRepository.saveOrUpdate(entity);
			questionSetOwnCode = questionSetViewModel.getOwnCode();
		} else {
			entity.setOwnCode(Long.parseLong("0"));
			entity = docRepository.save(entity);
			questionSetOwnCode = entity.getOwnCode();
		}
		// Passing 0 as the question code makes the delete match on this set's own code, so every
		// old link of the set goes. The links built next then fully replace them, and no
		// duplicates are left when a question is kept.
		deletePreviousQuestionRecord(campaignType, moduleCode, questionSetOwnCode, tn, (long) 0);

		// One map row per question in the submitted list, carrying that question's own code and
		// sequence number under the set's own code.
		List<QuestionToQuestionSetMasterMapTable> mapEntityList = mapperForQuestionToQuestionSetMasterMapTable(
				questionSetViewModel.getQuestionList(), campaignType, moduleCode, questionSetOwnCode, tn);

		/* Persist all the new relation in the database. */
		for (QuestionToQuestionSetMasterMapTable questionToQuestionSetMasterMapTable : mapEntityList) {
			try {
			questionToQuestionSetMasterMapTable = saveQuestionToQuestionSetMasterMap(questionToQuestionSetMasterMapTable);
			}catch (Exception e) {
				throw new AcmeException(e.toString());
			}
		}

		// The positive own code narrows the lookup to this one set, so element 0 is the set just
		// saved. For example, saving set 7 returns the view of set 7 with its questions in
		// sequence order.
		List<QuestionSetViewModel> setList = getQuestionSetList(campaignType, moduleCode, questionSetOwnCode);
		return setList.get(0);
	}

	
	
	/**
	 * Persists one question-to-set link and returns the saved entity. Any persistence failure is
	 * rethrown as AcmeException carrying the original exception text.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	private QuestionToQuestionSetMasterMapTable saveQuestionToQuestionSetMasterMap(
			QuestionToQuestionSetMasterMapTable questionToQuestionSetMasterMapTable) {
		QuestionToQuestionSetMasterMapTable result=null;
		try {
			result=docRepository.save(questionToQuestionSetMasterMapTable);
		}catch (Exception e) {
			throw new AcmeException(e.toString());
		}
		return result;
	}



	/**
	 * Removes all of a set's question links and then the set row itself. The links go first so no
	 * map row is left pointing at a deleted set. A set that is not found is not an error, and the
	 * method still returns true. Any failure becomes an AcmeException.
	 */
	@Override
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	public boolean deleteQuestionSet(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		
		try {
			deletePreviousQuestionRecord(input.getCampaignType(), input.getModuleCode(), input.getQuestionSetOwnCode(), tn, (long) 0);
			List<Criterion> filters = new ArrayList<Criterion>();
			filters.add(Restrictions.eq("compCode", tn.getCompCode()));
			filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
			filters.add(Restrictions.eq("ownCode", input.getQuestionSetOwnCode()));
			List<QuestionSetMaster> entityList = docRepository.getAll(QuestionSetMaster.class, filters, null, null, null);
			QuestionSetMaster entity = entityList.isEmpty() ? null : entityList.get(0);
			if(entity !=null)
				docRepository.delete(entity); 
		}catch (Exception e) {
			throw new AcmeException(e.toString());
		}
		return true;
	}

	/**
	 * Builds one HQL bulk delete on the question-to-set map, limited to the tenant and module. A
	 * positive questionOwnCode removes every link of that question across all sets. Otherwise the
	 * delete removes every link of questionSetOwnCode. For example, (set 0, question 42) clears
	 * question 42 from all sets, and (set 7, question 0) empties set 7.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	private void deletePreviousQuestionRecord(int campaignType, int moduleCode, Long questionSetOwnCode,
			TenantIdentity tn, Long questionOwnCode) {
		StringBuilder queryString = new StringBuilder(180);
		queryString.append(" Delete From QuestionToQuestionSetMasterMapTable ");
		queryString.append("  where compCode=:compCode ");
		queryString.append("  and tenantCode=:tenantCode");
		queryString.append(" and moduleCode=:moduleCode ");
		
		if(questionOwnCode>0) {
			queryString.append(" and questionOwnCode=:questionOwnCode");
		}else {
			queryString.append(" and questionSetOwnCode=:questionSetOwnCode");
		}

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		
		// This test must stay the same as the one that chose the where clause, so that the one
		// named parameter in the query is the one that gets bound.
		if(questionOwnCode>0) {
			hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		}else {
			hqlQuery.setParameter("questionSetOwnCode", questionSetOwnCode);
		}
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}

	}

	/**
	 * Turns the submitted question list into new, unsaved map rows. Own code 0 marks each row for
	 * insertion, and the sequence number comes from each list entry. An empty list yields an empty
	 * result, and the set is then left with no questions.
	 */
	private List<QuestionToQuestionSetMasterMapTable> mapperForQuestionToQuestionSetMasterMapTable(
			List<QuestionListViewModel> questionList, int campaignType, int moduleCode, Long questionSetOwnCode,
			TenantIdentity tn) {

		List<QuestionToQuestionSetMasterMapTable> result = new ArrayList<QuestionToQuestionSetMasterMapTable>();
		QuestionToQuestionSetMasterMapTable questionToQuestionSetMasterMapTable = new QuestionToQuestionSetMasterMapTable();
		for (QuestionListViewModel questionListVm : questionList) {
			// A fresh entity per element is needed because adding one reused instance would put
			// the same object into the result list repeatedly.
			questionToQuestionSetMasterMapTable = new QuestionToQuestionSetMasterMapTable();
			
			questionToQuestionSetMasterMapTable.setCompCode(tn.getCompCode());
			questionToQuestionSetMasterMapTable
					.setTenantCode(tn.getTenantCode());
			questionToQuestionSetMasterMapTable.setModuleCode(moduleCode);
			questionToQuestionSetMasterMapTable.setOwnCode(Long.parseLong("0"));

			questionToQuestionSetMasterMapTable.setQuestionOwnCode(questionListVm.getOwnCode());
			questionToQuestionSetMasterMapTable.setQuestionSetOwnCode(questionSetOwnCode);
			questionToQuestionSetMasterMapTable.setSequenceNumber(questionListVm.getSequenceNumber());
			result.add(questionToQuestionSetMasterMapTable);
		}

		return result;
	}

	/**
	 * Lists the module's questions that can still be added to the given set. The left join looks
	 * only at map rows of this set. The COALESCE(sequenceNumber,0)=0 test keeps questions with no
	 * row there (or a zero sequence), and the cancelFlag!=1 test drops questions whose flag is 1.
	 * For example, with questions 1, 2 and 3 and question 2 already in the set at sequence 1, the
	 * result is questions 1 and 3, each with sequenceNumber 0.
	 */
	@Override
	public List<QuestionListViewModel> getQuestionListForSelection(Long questionSetOwnCode, int moduleCode) {

		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString=" Select q.ownCode as ownCode,  q.question as question ,  q.cancelFlag as cancelFlag,  COALESCE(m.sequenceNumber,0) as sequenceNumber  from QuestionMaster q " + 
				
		 " Left join QuestionToQuestionSetMasterMapTable m  " + 
		 " On m.compCode=q.compCode  " + 
		 " and m.tenantCode =q.tenantCode  " + 
		 " and m.moduleCode=q.moduleCode  " + 
		 " and m.questionOwnCode=q.ownCode  " + 
		 " and m.questionSetOwnCode=:questionSetOwnCode  " + 
		 " where q.compCode=:compCode  " + 
		 " and q.tenantCode=:tenantCode  " + 
		 " and q.moduleCode=:moduleCode" + 
		 " and q.cancelFlag!=1  " + 
		 " and COALESCE(sequenceNumber,0)=0  " + 
		 " order by m.sequenceNumber ";
	
		Query hqlQuery = docRepository.createQuery(queryString);
		
		hqlQuery.setParameter("questionSetOwnCode", questionSetOwnCode);
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		// aliasToBean fills QuestionListViewModel through setters named after the select aliases,
		// so each alias in the query must match a property name.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(QuestionListViewModel.class));
  
		List<QuestionListViewModel> result = hqlQuery.list();
	 
		List<QuestionListViewModel> newResult=new ArrayList<QuestionListViewModel> ();
		// Only the question text is changed to display case. The same objects are collected into a
		// new list.
		for(QuestionListViewModel questionListViewModel:result) {
			questionListViewModel.setQuestion(AcmeStringUtilities.toDisplayCase(questionListViewModel.getQuestion()));
			newResult.add(questionListViewModel);
		}
		return newResult;
	}

	/**
	 * Returns the sets for a campaign type and module, ordered by name, each carrying its
	 * questions in sequence order. All of the module's questions are loaded once and shared across
	 * the sets, so each set needs only one extra query for its map rows.
	 */
	@Override
	public List<QuestionSetViewModel> getQuestionSetList(int campaignType, int moduleCode, long questionSetOwnCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("campaignType", campaignType));
		filters.add(Restrictions.eq("moduleCode", moduleCode));

		// A code of 0 or less skips this filter and returns every set of the campaign type and
		// module.
		if (questionSetOwnCode>0) {
			filters.add(Restrictions.eq("ownCode", questionSetOwnCode));
		}
		

		Map<String, String> orderBy = new HashMap<>();
		orderBy.put("questionSetName", "asc");

		List<QuestionSetMaster> questionSetEntityList = docRepository.getAll(QuestionSetMaster.class, filters, orderBy,
				null, null);
		List<QuestionMaster> questionEntityList = getQuestionList(moduleCode, tn);

		List<QuestionSetViewModel> questionSetVmList = new ArrayList<QuestionSetViewModel>();
		QuestionSetViewModel questionSetViewModel = new QuestionSetViewModel();
		List<QuestionListViewModel> questionList = new ArrayList<QuestionListViewModel>();

		for (QuestionSetMaster questionSetMaster : questionSetEntityList) {
			// A new list and view model per set keep the sets' question lists independent of each
			// other.
			questionList = new ArrayList<QuestionListViewModel>();
			questionSetViewModel = new QuestionSetViewModel();
			questionSetViewModel.setOwnCode(questionSetMaster.getOwnCode());
			questionSetViewModel
					.setQuestionSetName(AcmeStringUtilities.toDisplayCase(questionSetMaster.getQuestionSetName()));

			questionList = getQuestionListForQueSet(moduleCode, tn, questionEntityList, questionList, questionSetMaster);

			questionSetViewModel.setQuestionList(questionList);
			questionSetVmList.add(questionSetViewModel);

		}

		return questionSetVmList;
	}

	/**
	 * Appends the set's questions to the given list, in the map table's sequence order, and
	 * returns that same list. Each map row is resolved against the preloaded question entities. A
	 * row whose question is not among them comes back with null text and is skipped.
	 */
	private List<QuestionListViewModel> getQuestionListForQueSet(int moduleCode, TenantIdentity tn,
			List<QuestionMaster> questionEntityList, List<QuestionListViewModel> questionList,
			QuestionSetMaster questionSetMaster) {
		List<QuestionToQuestionSetMasterMapTable> questionToQuestionSetEntityList = getQuestionForSpecificQuestionSet(
				moduleCode, tn, questionSetMaster.getOwnCode());

		for (QuestionToQuestionSetMasterMapTable questionToQuestionSetMasterMapTable : questionToQuestionSetEntityList) {
			QuestionListViewModel question = getQuestionDetails(questionEntityList, questionToQuestionSetMasterMapTable, questionSetMaster);
			question.setSequenceNumber(questionToQuestionSetMasterMapTable.getSequenceNumber());
			if (question.getQuestion() != null)
				questionList.add(question);

		}
		return questionList;
	}

	/**
	 * Loads every question of the module for the tenant, ordered by question text. Cancelled
	 * questions are included.
	 */
	private List<QuestionMaster> getQuestionList(int moduleCode, TenantIdentity tn) {
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("moduleCode", moduleCode));
		Map<String, String> orderBy = new HashMap<>();
		orderBy.put("question", "asc");

		List<QuestionMaster> questionEntityList = docRepository.getAll(QuestionMaster.class, filters, orderBy, null,
				null);
		return questionEntityList;
	}

	/**
	 * Linear search for the question a map row points to. Both the question own code and the set
	 * own code must match. If nothing matches, a blank view model with null question text is
	 * returned, and the caller uses that null to drop the row.
	 */
	private QuestionListViewModel getQuestionDetails(List<QuestionMaster> questionEntityList,
			QuestionToQuestionSetMasterMapTable questionToQuestionSetMasterMapTable,
			QuestionSetMaster questionSetMaster) {
		QuestionListViewModel question = new QuestionListViewModel();

		for (QuestionMaster questionMaster : questionEntityList) {
			if (questionToQuestionSetMasterMapTable.getQuestionOwnCode() == questionMaster.getOwnCode()
					&& (questionSetMaster.getOwnCode() == questionToQuestionSetMasterMapTable.getQuestionSetOwnCode())) {
				question.setOwnCode(questionMaster.getOwnCode());
				question.setQuestion(AcmeStringUtilities.toDisplayCase(questionMaster.getQuestion()));
				question.setCancelFlag(questionMaster.getCancelFlag());
				break;
			}
		}
		return question;

	}

	/**
	 * Map rows of one set in ascending sequence order. This order is what later list building and
	 * question alignment rely on.
	 */
	private List<QuestionToQuestionSetMasterMapTable> getQuestionForSpecificQuestionSet(int moduleCode,
			TenantIdentity tn, long questionSetOwnCode) {
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("moduleCode", moduleCode));
		filters.add(Restrictions.eq("questionSetOwnCode", questionSetOwnCode));

		Map<String, String> orderBy = new HashMap<>();
		orderBy.put("sequenceNumber", "asc");
		List<QuestionToQuestionSetMasterMapTable> questionToQuestionSetEntityList = docRepository.getAll(QuestionToQuestionSetMasterMapTable.class, filters,
				orderBy, null, null);
		return questionToQuestionSetEntityList;
	}

	/**
	 * Reports whether any answer row in the module references the question. HQL count returns a
	 * Long through uniqueResult, and any count of 1 or more gives true.
	 */
	@Override
	public boolean isQuestionAgainstAnswerSubmitted(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		String queryString = " Select Count(*) as usedQueCount From AnswerTable a " + " where  questionOwnCode=:questionOwnCode "
				+ " and compCode=:compCode " + " and tenantCode=:tenantCode " + " and moduleCode=:moduleCode ";

		Query hqlQuery = docRepository.createQuery(queryString);

		hqlQuery.setParameter("questionOwnCode", input.getQuestionOwnCode());
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		Long result = 0l;
		result = (Long) hqlQuery.uniqueResult();
		if (result > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same check as for questions, but counts answer-to-reason links for the reason's own code in
	 * the module. deleteReason uses it to refuse deleting a reason that has already been chosen in
	 * an answer.
	 */
	public boolean isReasonAgainstAnswerSubmitted(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		String queryString = " Select Count(*) as usedReCount From ReasonToAnswerMapTable a " + " where  reasonOwnCode=:reasonOwnCode "
				+ " and compCode=:compCode " + " and tenantCode=:tenantCode " + " and moduleCode=:moduleCode ";

		Query hqlQuery = docRepository.createQuery(queryString);

		hqlQuery.setParameter("reasonOwnCode", input.getReasonOwnCode());
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		Long result = 0l;
		result = (Long) hqlQuery.uniqueResult();
		if (result > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Allows editing a question only when it appears in no set other than input's set and has no
	 * submitted answers. For example, if question 5 sits in sets 3 and 8 and input names set 3,
	 * the count is 1 and the result is false. If question 5 sits only in set 3 with no answers,
	 * the result is true.
	 */
	@Override
	public boolean allowQueToEdit(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		String queryString = " Select count(*) as usedQueInOtherSet " + " From  QuestionToQuestionSetMasterMapTable a "
				+ " where questionSetOwnCode!=:questionSetOwnCode " + " and questionOwnCode=:questionOwnCode "
				+ " and compCode=:compCode " + " and tenantCode=:tenantCode " + " and moduleCode=:moduleCode ";

		Query hqlQuery = docRepository.createQuery(queryString);

		hqlQuery.setParameter("questionSetOwnCode", input.getQuestionSetOwnCode());
		hqlQuery.setParameter("questionOwnCode", input.getQuestionOwnCode());
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		Long result = (Long) hqlQuery.uniqueResult();
		boolean validate1 = false;
		if (result > 0) {
			validate1 = false;
		} else {
			validate1 = true;
		}
		// The answer check runs even when the set check has already failed. Both results are
		// combined here.
		boolean validate = isQuestionAgainstAnswerSubmitted(input);
		if (validate1 && !validate) {
			return true;
		}
		return false;
	}

	/**
	 * A set may be edited or deleted only when no campaign of the same module and campaign type
	 * refers to it. One referencing campaign is enough to return false.
	 */
	@Override
	public boolean allowQuestionSetDeleteAndEdit(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		String queryString = " Select Count(*) as usedQueSetCount " + " From  CampaignMaster a "
				+ " where questionSetOwnCode =:questionSetOwnCode " + " and compCode=:compCode " + " and tenantCode=:tenantCode "
				+ "  and moduleCode=:moduleCode " + " and campaignType=:campaignType ";

		Query hqlQuery = docRepository.createQuery(queryString);

		hqlQuery.setParameter("questionSetOwnCode", input.getQuestionSetOwnCode());
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("campaignType", input.getCampaignType());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		Long result = (Long) hqlQuery.uniqueResult();

		if (result > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Loads questions with their options and each option's reasons. When a set own code is given,
	 * both queries are limited to the set's question codes. When the set code is 0, each question
	 * also gets the list of sets it belongs to. Options and sets are attached to questions in
	 * memory by question own code.
	 */
	@Override
	public List<QuestionViewModel> getQuestionWithOptionAndSetList(InputForQuestionAnswerModuleViewModel input) {
		List<Long> listOfQuestion = new ArrayList<Long>();
		if (input.getQuestionSetOwnCode() > 0) {
			TenantIdentity tn = docRepository.getTenantIdentity();
			List<QuestionToQuestionSetMasterMapTable> listOfQuestion1 = getQuestionForSpecificQuestionSet(
					input.getModuleCode(), tn, input.getQuestionSetOwnCode());
			for (QuestionToQuestionSetMasterMapTable question : listOfQuestion1) {
				listOfQuestion.add(question.getQuestionOwnCode());
			}
		}
		// getQuestion runs before the option query and throws when a set is given but has no
		// questions. The option query's IN filter therefore never receives an empty list from this
		// path.
		List<QuestionViewModel> questionVmList = getQuestion(input, listOfQuestion);

		// The option mapper may overwrite input.questionOwnCode with the question of each option
		// when a set is given. input is not the same object after this call.
		List<QuestionOptionViewModel> questionOptionList = getQuestionOption(input, listOfQuestion);

		questionVmList = addOptionsAgainstQuestions(questionOptionList, questionVmList);

		if (input.getQuestionSetOwnCode() == 0) {
			List<QuestionSetListForParticularQuestion> questionSetList = getAllQuestionSetList(input);
			questionVmList = addSetAgainstQuestions(questionSetList, questionVmList);
		}

		return questionVmList;
	}

	/**
	 * Lists, for every question that belongs to at least one set, each set it is in together with
	 * its sequence number there. The inner joins drop questions with no set. A positive question
	 * own code limits the rows to that one question. Rows come ordered by question and then
	 * sequence, and each row carries the set's own code as ownCode.
	 */
	private List<QuestionSetListForParticularQuestion> getAllQuestionSetList(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();

		StringBuilder queryString = new StringBuilder(645);
		queryString.append(" Select s.ownCode as ownCode,q.ownCode as questionOwnCode, ");
		queryString.append(" s.questionSetName as questionSetName ,  COALESCE(m.sequenceNumber,0) as sequenceNumber  ");
		queryString.append("  from QuestionMaster q ");
		
		queryString.append("  join QuestionToQuestionSetMasterMapTable m  ");
		queryString.append("  On m.compCode=q.compCode ");
		queryString.append("  and m.tenantCode =q.tenantCode ");
		queryString.append("  and m.moduleCode=q.moduleCode ");
		queryString.append("  and m.questionOwnCode=q.ownCode ");
		queryString.append("  join QuestionSetMaster s  ");
		queryString.append("  On s.compCode=q.compCode ");
		queryString.append("  and s.tenantCode =q.tenantCode ");
		queryString.append("  and s.moduleCode=q.moduleCode ");
		queryString.append("  and s.ownCode=m.questionSetOwnCode ");

		queryString.append("  where q.compCode=:compCode ");
		queryString.append("  and q.tenantCode=:tenantCode ");
		queryString.append("  and q.moduleCode=:moduleCode");
		
		if(input.getQuestionOwnCode()>0)
		{
			queryString.append(" and q.ownCode=:queCode ");
		}
		
		queryString.append(" order by q.ownCode,m.sequenceNumber ");
			

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		
		// Must follow the same condition as the where clause that adds queCode, so the parameter
		// is bound only when the query names it.
		if(input.getQuestionOwnCode()>0)
		{
			hqlQuery.setParameter("queCode", input.getQuestionOwnCode());
		}
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		hqlQuery.setResultTransformer(Transformers.aliasToBean(QuestionSetListForParticularQuestion.class));
		List<QuestionSetListForParticularQuestion> result = hqlQuery.list();

		return result;
	}

	/**
	 * Gives each question the subset of set rows whose question own code equals its own.
	 * Objects.equals compares boxed values by value and allows nulls. Every question gets a list,
	 * which is empty when it belongs to no set.
	 */
	private List<QuestionViewModel> addSetAgainstQuestions(List<QuestionSetListForParticularQuestion> questionSetList,
			List<QuestionViewModel> questionVmList) {
		List<QuestionSetListForParticularQuestion> queSetList = new ArrayList<QuestionSetListForParticularQuestion>();
		for (QuestionViewModel questionViewModel : questionVmList) {
			queSetList = new ArrayList<QuestionSetListForParticularQuestion>();
			for (QuestionSetListForParticularQuestion queSet : questionSetList) {
				if (Objects.equals(queSet.getQuestionOwnCode(), questionViewModel.getOwnCode())) {
					queSetList.add(queSet);
				}
			}
			questionViewModel.setQuestionSetViewModelList(queSetList);
		}

		return questionVmList;
	}

	/**
	 * Groups the flat option list under each question by question own code, with the same matching
	 * as for sets. A question with no options gets an empty list, not null.
	 */
	private List<QuestionViewModel> addOptionsAgainstQuestions(List<QuestionOptionViewModel> questionOptionList,
			List<QuestionViewModel> questionVmList) {
		List<QuestionOptionViewModel> questionOptionListForIndividual = new ArrayList<QuestionOptionViewModel>();
		for (QuestionViewModel questionViewModel : questionVmList) {
			questionOptionListForIndividual = new ArrayList<QuestionOptionViewModel>();
			for (QuestionOptionViewModel questionOptionViewModel : questionOptionList) {
				if (Objects.equals(questionOptionViewModel.getQuestionOwnCode(), questionViewModel.getOwnCode())) {
					questionOptionListForIndividual.add(questionOptionViewModel);
				}
			}
			questionViewModel.setQuestionOptionList(questionOptionListForIndividual);
		}

		return questionVmList;
	}

	/**
	 * Loads options through their composite id. The query is narrowed to one question when a
	 * question code is given, and to the set's questions when a set code is given. Both keys are
	 * passed as sort columns. The rows are then mapped, with reasons attached per option.
	 */
	private List<QuestionOptionViewModel> getQuestionOption(InputForQuestionAnswerModuleViewModel input,
			List<Long> listOfQuestion) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("id.compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("id.moduleCode", input.getModuleCode()));
		if (input.getQuestionOwnCode() > 0) {
			filters.add(Restrictions.eq("id.questionOwnCode", input.getQuestionOwnCode()));
		}
		if (input.getQuestionSetOwnCode() > 0) {
			filters.add(Restrictions.in("id.questionOwnCode", listOfQuestion));
		}

		Map<String, String> orderBy = new HashMap<String, String>();
		orderBy.put("id.questionOwnCode", "asc");
		orderBy.put("id.ownCode", "asc");

		List<QuestionOptionTable> questionOptionEntityList = docRepository.getAll(QuestionOptionTable.class, filters,
				orderBy, null, null);
		List<QuestionOptionViewModel> questionOptVmList = maperForQuestionOptionEntityToVm(questionOptionEntityList, input, listOfQuestion);
		return questionOptVmList;
	}

	/**
	 * Builds option view models, with display-cased option text, and fetches reasons for each
	 * option only when a question or a set was specified. With neither, every option gets an empty
	 * reason list, which avoids one reason query per option across the whole module.
	 */
	private List<QuestionOptionViewModel> maperForQuestionOptionEntityToVm(
			List<QuestionOptionTable> questionOptionEntityList, InputForQuestionAnswerModuleViewModel input,
			List<Long> listOfQuestion) {

		List<QuestionOptionViewModel> questionOptVmList = new ArrayList<QuestionOptionViewModel>();
		QuestionOptionViewModel queOptVm = new QuestionOptionViewModel();
		for (QuestionOptionTable entity : questionOptionEntityList) {
			queOptVm = new QuestionOptionViewModel();
			queOptVm.setOwnCode(entity.getId().getOwnCode());
			queOptVm.setQuestionOption(AcmeStringUtilities.toDisplayCase(entity.getQuestionOption()));
			queOptVm.setQuestionOptionInOtherLanguage(entity.getQuestionOptionInOtherLanguage());
			queOptVm.setQuestionOwnCode(entity.getId().getQuestionOwnCode());
			queOptVm.setRating(entity.getRating());
			queOptVm.setTakeNarration(entity.getTakeNarration());
			queOptVm.setTakeReason(entity.getTakeReason());
			List<ReasonViewModel> reasonList = new ArrayList<ReasonViewModel>();
			// For a whole question set, reasons are looked up per option's own question
			if (input.getQuestionSetOwnCode() > 0) {
				// This writes into the caller's input object. After the loop,
				// input.questionOwnCode holds the question of the last option processed, and it
				// stays that way after return.
				input.setQuestionOwnCode(queOptVm.getQuestionOwnCode());
			}
			if (input.getQuestionOwnCode() > 0 || input.getQuestionSetOwnCode() > 0) {
				reasonList = getReasonByQuestionAndOption(input, entity.getId().getOwnCode());
				queOptVm.setReasonList(reasonList);
			} else {
				queOptVm.setReasonList(reasonList);
			}

			questionOptVmList.add(queOptVm);

		}

		return questionOptVmList;
	}

	/**
	 * Returns the reasons linked to one option of one question. ReasonDetail rows are joined to
	 * ReasonMaster for the description. For example, question 4, option 2 with links to reasons 10
	 * and 11 yields two view models carrying those codes. Descriptions are changed to display case
	 * before return.
	 */
	@Override
	public List<ReasonViewModel> getReasonByQuestionAndOption(InputForQuestionAnswerModuleViewModel input,
			int questionOptionOwnCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString = " Select r.ownCode as ownCode , " + " r.reasonDescription as reasonDescription, "
				+ " m.questionOwnCode as questionOwnCode, " + " m.questionOptionOwnCode as questionOptionOwnCode "
				+ " from ReasonDetail m " + " join ReasonMaster r on r.compCode=m.compCode "
				+ " and r.tenantCode=m.tenantCode " + " and r.ownCode=m.reasonOwnCode "
				+ " and r.moduleCode=m.moduleCode " + " where  " + " m.compCode=:compCode " + " and m.tenantCode=:tenantCode "
				+ " and m.moduleCode=:moduleCode " + " and m.questionOwnCode=:questionOwnCode "
				+ " and m.questionOptionOwnCode=:questionOptionOwnCode " + " order by m.questionOwnCode,m.questionOptionOwnCode ";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("moduleCode", input.getModuleCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("questionOwnCode", input.getQuestionOwnCode());
		hqlQuery.setParameter("questionOptionOwnCode", questionOptionOwnCode);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ReasonViewModel.class));
		List<ReasonViewModel> result = hqlQuery.list();
		List<ReasonViewModel> newResult = new ArrayList<ReasonViewModel>();
		for (ReasonViewModel reasonViewModel : result) {
			reasonViewModel.setReasonDescription(AcmeStringUtilities.toDisplayCase(reasonViewModel.getReasonDescription()));
			newResult.add(reasonViewModel);
		}
		return newResult;
	}

	/**
	 * Loads question entities filtered by module, and optionally by one question code or by the
	 * set's question codes. The result is ordered by text, or by set sequence when a set is given.
	 * Empty results throw "Question not Found." for a specific question or "Question set is
	 * empty." for a set. With neither filter, an empty list is returned.
	 */
	@Override
	public List<QuestionViewModel> getQuestion(InputForQuestionAnswerModuleViewModel input, List<Long> listOfQuestion) {
		List<QuestionToQuestionSetMasterMapTable> listOfQuestion1 = new ArrayList<QuestionToQuestionSetMasterMapTable>();
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("moduleCode", input.getModuleCode()));
		if (input.getQuestionOwnCode() > 0) {
			filters.add(Restrictions.eq("ownCode", input.getQuestionOwnCode()));
		}
		// A set with no question links is rejected here before any query on questions runs.
		if (input.getQuestionSetOwnCode() > 0 && listOfQuestion.isEmpty()) {
			throw new AcmeException("Question set is empty.");
		}
		if (input.getQuestionSetOwnCode() > 0 && listOfQuestion.size() > 0) {
			filters.add(Restrictions.in("ownCode", listOfQuestion));
			listOfQuestion1 = getQuestionForSpecificQuestionSet(input.getModuleCode(), tn,
					input.getQuestionSetOwnCode());
		}

		Map<String, String> orderBy = new HashMap<String, String>();
		orderBy.put("question", "asc");

		List<QuestionMaster> questionEntityList = docRepository.getAll(QuestionMaster.class, filters, orderBy, null, null);
		List<QuestionViewModel> questionVmList = new ArrayList<QuestionViewModel>();

		if (!questionEntityList.isEmpty()) {
			if (!listOfQuestion1.isEmpty()) {
				// The query orders by question text, so for a set the entities are reordered into
				// the map table's sequence order.
				questionEntityList = alignSequenceWiseQuestion(listOfQuestion1, questionEntityList);
			}
			questionVmList = maperForQuestionEntityToVm(questionEntityList);
			return questionVmList;
		} else {
			if (input.getQuestionOwnCode() > 0) {
				throw new AcmeException("Question not Found.");
			} else if (input.getQuestionSetOwnCode() > 0) {
				throw new AcmeException("Question set is empty.");
			}
		}
		return new ArrayList<QuestionViewModel>();
	}

	/**
	 * Reorders questions to follow the map rows. The outer loop walks the rows in sequence, and
	 * each matching entity is appended. For example, rows [q9 at 1, q3 at 2] and entities [q3, q9]
	 * give [q9, q3]. Entities without a row are dropped.
	 */
	private List<QuestionMaster> alignSequenceWiseQuestion(List<QuestionToQuestionSetMasterMapTable> listOfQuestion1,
			List<QuestionMaster> questionEntityList) {
		List<QuestionMaster> result = new ArrayList<QuestionMaster>();
		for (QuestionToQuestionSetMasterMapTable forSequence : listOfQuestion1) {
			for (QuestionMaster questionMaster : questionEntityList) {
				if (forSequence.getQuestionOwnCode() == questionMaster.getOwnCode()) {
					result.add(questionMaster);
				}
			}
		}
		return result;
	}

	/**
	 * Copies question entities into view models field by field, changing only the question text to
	 * display case.
	 */
	private List<QuestionViewModel> maperForQuestionEntityToVm(List<QuestionMaster> questionEntityList) {

		List<QuestionViewModel> questionVmList = new ArrayList<QuestionViewModel>();
		QuestionViewModel questionVm = new QuestionViewModel();

		for (QuestionMaster entity : questionEntityList) {
			questionVm = new QuestionViewModel();
			questionVm.setCancelFlag(entity.getCancelFlag());
			questionVm.setNumberOfOptions(entity.getNumberOfOptions());
			questionVm.setOwnCode(entity.getOwnCode());
			questionVm.setQuestion(AcmeStringUtilities.toDisplayCase(entity.getQuestion()));
			questionVm.setQuestionInOtherLanguage(entity.getQuestionInOtherLanguage());
			questionVmList.add(questionVm);
		}
		return questionVmList;
	}

	/**
	 * Saves a question and replaces its set memberships, its options and their reason links in
	 * that order. The master row is saved first so its own code exists for every later step. All
	 * old set links are deleted, and new ones are inserted from the view model's set list. Options
	 * are then deleted and re-saved together with their reasons. The result is reloaded with the
	 * set code 0, so the returned question includes its sets.
	 */
	@Override
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	public QuestionViewModel saveQuestion(QuestionViewModel questionViewModel, int moduleCode, int campaignType) {
		TenantIdentity tn = docRepository.getTenantIdentity();

		QuestionMaster questionMaster = saveQuestionMaster(questionViewModel, moduleCode);
		// The generated or supplied own code is written back into the view model because the link,
		// option and reason steps all read it from there.
		questionViewModel.setOwnCode(questionMaster.getOwnCode());

		deletePreviousQuestionRecord(campaignType, moduleCode, (long) 0, tn, questionViewModel.getOwnCode());

		boolean flag = saveInQuestionToQuestionSetMasterMapTable(questionViewModel, moduleCode);

		// saveInQuestionToQuestionSetMasterMapTable returns true or throws, so once this point is
		// reached the options are always replaced.
		if (flag) {
			deleteQuestionOption(questionViewModel.getOwnCode(), moduleCode, tn);
			saveQuestionOption(questionViewModel, moduleCode, tn);
		}

		InputForQuestionAnswerModuleViewModel input = new InputForQuestionAnswerModuleViewModel();
		input.setModuleCode(moduleCode);
		input.setQuestionOwnCode(questionMaster.getOwnCode());
		// With a positive question code, getQuestion throws when nothing is found, so element 0
		// exists here.
		return getQuestionWithOptionAndSetList(input).get(0);
	}

	/**
	 * Bulk-deletes ReasonDetail links in the module. A nonzero questionOwnCode removes all links
	 * of that question. Otherwise a nonzero reasonOwnCode removes all links of that reason. When
	 * both are 0, no extra clause is added and every link of the module for the tenant is removed.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	private void deletePreviousReasonAssigned(Long questionOwnCode, int moduleCode, TenantIdentity tn,
			Long reasonOwnCode) {

		StringBuilder queryString = new StringBuilder(155);
		queryString.append(" Delete From ReasonDetail ");
		queryString.append(" where compCode=:compCode ");
		queryString.append(" and tenantCode=:tenantCode");
		queryString.append(" and moduleCode=:moduleCode ");

		if (questionOwnCode != 0) {
			queryString.append(" and questionOwnCode=:questionOwnCode");
		} else if (reasonOwnCode != 0) {
			queryString.append(" and reasonOwnCode=:reasonOwnCode");
		}

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		// Must follow the same branches as the where clause so that exactly the parameter it names
		// is bound.
		if (questionOwnCode != 0) {
			hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		} else if (reasonOwnCode != 0) {
			hqlQuery.setParameter("reasonOwnCode", reasonOwnCode);
		}
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	/**
	 * Bulk-deletes every option of the question in the module. The flush right after pushes
	 * pending session work to the database before the options are saved again.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	public void deleteQuestionOption(Long questionOwnCode, int moduleCode, TenantIdentity tn) {
		String queryString = " Delete From QuestionOptionTable " + " where id.compCode=:compCode "
				+ " and id.tenantCode=:tenantCode" + " and id.moduleCode=:moduleCode " + " and id.questionOwnCode=:questionOwnCode";
		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		try {
			hqlQuery.executeUpdate();
			docRepository.flush();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	
	/**
	 * Clears all reason links of the question once. Then, for each submitted option, it upserts
	 * the option row and recreates its reason links. For each option the option row is saved first
	 * and then its reason links.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	private void saveQuestionOption(QuestionViewModel questionViewModel, int moduleCode, TenantIdentity tn) {
		QuestionOptionTable queOptionEntity = new QuestionOptionTable();
		// One id object is reused and refilled on each pass. Each saved entity is flushed and
		// evicted, so the session no longer tracks it when the id is changed for the next option.
		QuestionOptionTableId id = new QuestionOptionTableId();
		List<QuestionOptionViewModel> queOptionList = questionViewModel.getQuestionOptionList();
		
		deletePreviousReasonAssigned(questionViewModel.getOwnCode(), moduleCode, tn, (long) 0);
		for (QuestionOptionViewModel questionOptionViewModel : queOptionList) {

			id.setOwnCode(questionOptionViewModel.getOwnCode());
			queOptionEntity = getQuestionOptionIfAlreadyExist(questionOptionViewModel, tn, moduleCode);
			id.setCompCode(tn.getCompCode());
			id.setModuleCode(moduleCode);
			queOptionEntity.setQuestionOption(questionOptionViewModel.getQuestionOption());
			queOptionEntity.setQuestionOptionInOtherLanguage(questionOptionViewModel.getQuestionOptionInOtherLanguage());
			id.setQuestionOwnCode(questionViewModel.getOwnCode());
			queOptionEntity.setRating(questionOptionViewModel.getRating());
			queOptionEntity.setRatingFlag(questionOptionViewModel.getRatingFlag());
			queOptionEntity.setTakeNarration(questionOptionViewModel.getTakeNarration());
			queOptionEntity.setTakeReason(questionOptionViewModel.getTakeReason());
			id.setTenantCode(tn.getTenantCode());
			// The shared id, now filled with this question and tenant, replaces whatever id the
			// looked-up or new entity carried.
			queOptionEntity.setId(id);
			try {
				docRepository.saveOrUpdate(queOptionEntity);
				docRepository.flush();
				docRepository.evict(queOptionEntity);
			} catch (Exception e) {
				throw new AcmeException(e.toString());
			}
			
			saveReasonAssignment(questionOptionViewModel, questionViewModel, moduleCode, tn);

		}
	}

	/**
	 * Looks an option up by its full composite key, using the option view model's own question
	 * code. When no row exists, it returns a new entity whose id holds only the option's own code,
	 * and the caller fills in the rest.
	 */
	private QuestionOptionTable getQuestionOptionIfAlreadyExist(QuestionOptionViewModel questionOptionViewModel,
			TenantIdentity tn, int moduleCode) {
		List<QuestionOptionTable> listOfQuestionOptionTable = new ArrayList<QuestionOptionTable>();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("id.compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("id.ownCode", questionOptionViewModel.getOwnCode()));
		filters.add(Restrictions.eq("id.moduleCode", moduleCode));
		filters.add(Restrictions.eq("id.questionOwnCode", questionOptionViewModel.getQuestionOwnCode()));
		
		listOfQuestionOptionTable = docRepository.getAll(QuestionOptionTable.class, filters, null, null, null);
		
		if (listOfQuestionOptionTable.isEmpty()) {
			QuestionOptionTable opt = new QuestionOptionTable();
			QuestionOptionTableId id = new QuestionOptionTableId();
			id.setOwnCode(questionOptionViewModel.getOwnCode());
			opt.setId(id);
			return opt;
		}
		return listOfQuestionOptionTable.get(0);
	}

	
	/**
	 * Inserts one ReasonDetail link per reason in the option's reason list. Own code 0 means a new
	 * row. An empty list adds nothing.
	 */
	@Transactional(value ="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void saveReasonAssignment(QuestionOptionViewModel questionOptionViewModel,
			QuestionViewModel questionViewModel, int moduleCode, TenantIdentity tn) {

		List<ReasonViewModel> reasonList = questionOptionViewModel.getReasonList();	
		
		for (ReasonViewModel reasonViewModel : reasonList) {
			ReasonDetail reasonDetail = new ReasonDetail();
			reasonDetail.setCompCode(tn.getCompCode());
			reasonDetail.setModuleCode(moduleCode);
			reasonDetail.setOwnCode(0l);
			reasonDetail.setQuestionOptionOwnCode(questionOptionViewModel.getOwnCode());
			reasonDetail.setQuestionOwnCode(questionViewModel.getOwnCode());
			reasonDetail.setReasonOwnCode(reasonViewModel.getOwnCode());
			reasonDetail.setTenantCode(tn.getTenantCode());
			try {
				reasonDetail = docRepository.save(reasonDetail);
			} catch (Exception e) {
				throw new AcmeException(e.toString());
			}

		}

	}

	/**
	 * Inserts one question-to-set link per set in the question's set list, using the sequence
	 * number given for that set. An empty list creates no links. The method returns true after the
	 * loop and throws on any save failure.
	 */
	@Transactional(value ="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private boolean saveInQuestionToQuestionSetMasterMapTable(QuestionViewModel questionViewModel, int moduleCode) {
		QuestionToQuestionSetMasterMapTable entity = new QuestionToQuestionSetMasterMapTable();
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<QuestionSetListForParticularQuestion> questionSetViewModelList = questionViewModel
				.getQuestionSetViewModelList();
		for (QuestionSetListForParticularQuestion questionSetListForParticularQuestion : questionSetViewModelList) {
			entity = new QuestionToQuestionSetMasterMapTable();
			entity.setCompCode(tn.getCompCode());
			entity.setModuleCode(moduleCode);
			entity.setOwnCode(0l);
			entity.setQuestionOwnCode(questionViewModel.getOwnCode());
			entity.setQuestionSetOwnCode(questionSetListForParticularQuestion.getOwnCode());
			entity.setSequenceNumber(questionSetListForParticularQuestion.getSequenceNumber());
			entity.setTenantCode(tn.getTenantCode());
			try {
				entity = docRepository.save(entity);
			} catch (Exception e) {
				throw new AcmeException("Error While Question Set Save:" + e.toString());
			}
		}
		return true;
	}

	/**
	 * Builds a QuestionMaster from the view model for the current tenant and module. A positive
	 * own code updates that row through saveOrUpdate. Otherwise the own code is set to 0 and save
	 * returns the stored entity holding the generated code.
	 */
	@Transactional(value ="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private QuestionMaster saveQuestionMaster(QuestionViewModel questionViewModel, int moduleCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		QuestionMaster questionMaster = new QuestionMaster();
		questionMaster.setCancelFlag(questionViewModel.getCancelFlag());
		questionMaster.setCompCode(tn.getCompCode());
		questionMaster.setTenantCode(tn.getTenantCode());
		questionMaster.setModuleCode(moduleCode);
		questionMaster.setNumberOfOptions(questionViewModel.getNumberOfOptions());
		questionMaster.setQuestion(questionViewModel.getQuestion());
		questionMaster.setQuestionInOtherLanguage(questionViewModel.getQuestionInOtherLanguage());

		try {
			if (questionViewModel.getOwnCode() > 0) {
				questionMaster.setOwnCode(questionViewModel.getOwnCode());
				docRepository.saveOrUpdate(questionMaster);
			} else {
				questionMaster.setOwnCode(Long.parseLong("0"));
				questionMaster = docRepository.save(questionMaster);
			}

			return questionMaster;
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	/**
	 * Sets the cancel flag of one question through a bulk HQL update scoped by company and tenant,
	 * without a module filter. It returns the code it was given, whether or not a row matched.
	 */
	@Override
	public long cancelOrRestoreQuestion(long questionOwnCode, byte cancelFlag) {

		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString = " Update QuestionMaster set cancelFlag=:cancelFlag " + "  where compCode=:compCode "
				+ "  and tenantCode=:tenantCode" + " and ownCode=:questionOwnCode";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		try {
			hqlQuery.executeUpdate();
			return questionOwnCode;
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	/**
	 * Returns the module's reasons ordered by description, or just one reason when a positive own
	 * code is given.
	 */
	@Override
	public List<ReasonViewModel> getReasonMaster(int moduleCode, long reasonOwnCode) {

		List<ReasonViewModel> listOfReason = new ArrayList<ReasonViewModel>();
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("moduleCode", moduleCode));
		if (reasonOwnCode > 0) {
			filters.add(Restrictions.eq("ownCode", reasonOwnCode));
		}

		Map<String, String> orderBy = new HashMap<>();
		orderBy.put("reasonDescription", "asc");

		List<ReasonMaster> listOfReasonMaster = docRepository.getAll(ReasonMaster.class, filters, orderBy, null, null);

		listOfReason = mapperForReason(listOfReasonMaster);
		return listOfReason;
	}

	/**
	 * Copies reason entities into view models, changing the description to display case.
	 */
	private List<ReasonViewModel> mapperForReason(List<ReasonMaster> listOfReasonMaster) {
		List<ReasonViewModel> listOfReason = new ArrayList<ReasonViewModel>();
		ReasonViewModel reasonVm = new ReasonViewModel();

		for (ReasonMaster reasonMaster : listOfReasonMaster) {
			reasonVm = new ReasonViewModel();
			reasonVm.setOwnCode(reasonMaster.getOwnCode());
			reasonVm.setReasonDescription(AcmeStringUtilities.toDisplayCase(reasonMaster.getReasonDescription()));
			reasonVm.setCancelFlag(reasonMaster.getCancelFlag());
			listOfReason.add(reasonVm);
		}

		return listOfReason;
	}

	/**
	 * Inserts or updates a reason master row. Updates keep the supplied own code. Inserts set own
	 * code 0 and a cancel flag of 2, then write the generated code back into the view model. The
	 * same view model object that came in is returned.
	 */
	@Override
	public ReasonViewModel saveReasonMaster(int moduleCode, ReasonViewModel reasonViewModel) {
		TenantIdentity tn = docRepository.getTenantIdentity();

		ReasonMaster entity = new ReasonMaster();
		entity.setReasonDescription(reasonViewModel.getReasonDescription());
		entity.setCompCode(tn.getCompCode());
		entity.setModuleCode(moduleCode);
		entity.setTenantCode(tn.getTenantCode());
		try {
			if (reasonViewModel.getOwnCode() > 0) {
				entity.setOwnCode(reasonViewModel.getOwnCode());
				docRepository.saveOrUpdate(entity);
			} else {
				entity.setOwnCode(0l);
				entity.setCancelFlag(Byte.valueOf("2"));
				entity = docRepository.save(entity);
				reasonViewModel.setOwnCode(entity.getOwnCode());
			}

			return reasonViewModel;
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	/**
	 * Sets the reason's cancel flag with a bulk update scoped by company and tenant. It then
	 * reloads that single reason within the module, so element 0 is the updated reason when it
	 * belongs to moduleCode.
	 */
	@Override
	public ReasonViewModel cancelOrRestoreReason(long reasonOwnCode, byte cancelflag, int moduleCode) {

		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString = " Update ReasonMaster set cancelFlag=:cancelFlag " + "  where compCode=:compCode "
				+ "  and tenantCode=:tenantCode" + " and ownCode=:reasonOwnCode";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("reasonOwnCode", reasonOwnCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("cancelFlag", cancelflag);
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}

		return getReasonMaster(moduleCode, reasonOwnCode).get(0);

	}

	/**
	 * An option may be edited or deleted only while no answer for the question has selected it.
	 * The answer's selectedOptionCode is matched against the option's own code.
	 */
	@Override
	public boolean allowQuestionOptionEditOrDelete(long questionOwnCode, int questionOptionOwnCode, int moduleCode) {

		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString = " Select count(*) as optionUsedCount " + " from  AnswerTable " + " where compCode=:compCode "
				+ " and tenantCode=:tenantCode " + " and moduleCode=:moduleCode " + " and questionOwnCode=:questionOwnCode "
				+ " and selectedOptionCode=:selectedOptionCode ";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		hqlQuery.setParameter("selectedOptionCode", questionOptionOwnCode);
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		Long result = (Long) hqlQuery.uniqueResult();

		boolean validate1 = false;

		if (result > 0) {
			validate1 = false;
		} else {
			validate1 = true;
		}

		return validate1;
	}

	/**
	 * Lists every reason of the module and marks which ones are linked to the given question and
	 * option. The left join keeps unlinked reasons. isSelectedForOption is 1 for a linked reason
	 * and 2 otherwise. For example, with reasons 10 and 11 and only 10 linked to question 4 option
	 * 2, the results are (10, 1) and (11, 2).
	 */
	@Override
	public List<ReasonViewModel> getReasonForSelection(long questionOwnCode, int questionOptionOwnCode, int moduleCode) {
		List<ReasonViewModel> result = new ArrayList<ReasonViewModel>();
		TenantIdentity tn = docRepository.getTenantIdentity();

		String queryString = " Select r.ownCode as ownCode , " + " r.reasonDescription as reasonDescription, "
				+ " r.cancelFlag as cancelFlag, " + " case When coalesce(m.questionOptionOwnCode,0)=0 then 2 else 1 End as isSelectedForOption "
				+ " from ReasonMaster r " + " left join  ReasonDetail m on r.compCode=m.compCode "
				+ " and r.tenantCode=m.tenantCode " + " and r.ownCode=m.reasonOwnCode " + " and r.moduleCode=m.moduleCode "
				+ " and m.questionOwnCode=:questionOwnCode " + " and m.questionOptionOwnCode=:questionOptionOwnCode "
				+ " where  " + " r.compCode=:compCode " + " and r.tenantCode=:tenantCode " + " and r.moduleCode=:moduleCode ";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("questionOwnCode", questionOwnCode);
		hqlQuery.setParameter("questionOptionOwnCode", questionOptionOwnCode);
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ReasonViewModel.class));
		result = hqlQuery.list();

		return result;
	}

	/**
	 * Builds the answer form for one campaign entry. The campaign is loaded by id to find its
	 * question set. That set's questions, options and reasons are loaded, and existing answers for
	 * the campaign and detail are loaded. Options chosen in those answers are marked, and each
	 * question gets its answer's narration and own code.
	 */
	@Override
	public List<QuestionWithAnswerViewModel> getQuestionWithAnswerViewModel(InputForQuestionAnswerModuleViewModel input) {
		CampaignMaster campaignmaster = docRepository.getById(CampaignMaster.class,
				input.getCampaignOwnCode());
		// The campaign's set code is copied into input, which both limits the questions to that
		// set and adds the set filter in getAnswerList.
		input.setQuestionSetOwnCode(campaignmaster.getQuestionSetOwnCode());
		List<QuestionViewModel> QuestionWithOptionList = getQuestionWithOptionAndSetList(input);
		List<AnswerTable> listOfAnserTable = getAnswerList(input);
		List<QuestionWithAnswerViewModel> listAns = new ArrayList<QuestionWithAnswerViewModel>();
		QuestionWithAnswerViewModel ans = new QuestionWithAnswerViewModel();
		for (QuestionViewModel questionViewModel : QuestionWithOptionList) {

			ans = new QuestionWithAnswerViewModel(questionViewModel);
			List<QuestionOptionWithAnswerVm> listOfQuestionOption = getListOfQuestionOptionWithAnwer(
					questionViewModel.getQuestionOptionList(), listOfAnserTable, input);
			ans.setListOfQuestionOption(listOfQuestionOption);
			ans.setModuleCode(input.getModuleCode());
			ans.setCampaignCode(input.getCampaignOwnCode());
			ans.setCampaignDetailsOwnCode(input.getCampaignDetailsOwnCode());
			// The first answer for this question supplies its narration and answer own code.
			// Questions with no answer keep the defaults of the view model.
			for (AnswerTable answerTable : listOfAnserTable) {
				if (answerTable.getQuestionOwnCode() == questionViewModel.getOwnCode()) {
					ans.setNarration(answerTable.getNarration());
					ans.setAnswerOwnCode(answerTable.getOwnCode());
					break;
				}
			}
			ans.setQuestionSetOwnCode(input.getQuestionSetOwnCode());
			listAns.add(ans);
		}
		return listAns;
	}

	/**
	 * Answer-to-reason links for one answer in the module, in own code order.
	 */
	private List<ReasonToAnswerMapTable> getReasonsSelected(InputForQuestionAnswerModuleViewModel input, long answerOwnCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("answerOwnCode", answerOwnCode));
		filters.add(Restrictions.eq("moduleCode", input.getModuleCode()));
		Map<String, String> orderBy = new HashMap<String, String>();
		orderBy.put("ownCode", "asc");

		List<ReasonToAnswerMapTable> listOfReasonsSelected = docRepository.getAll(ReasonToAnswerMapTable.class, filters,
				orderBy, null, null);

		return listOfReasonsSelected;
	}

	/**
	 * Answers for one campaign and campaign detail in the module, ordered by question code. When a
	 * set code is present, only answers recorded under that set are returned.
	 */
	private List<AnswerTable> getAnswerList(InputForQuestionAnswerModuleViewModel input) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();

		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("campaignCode", input.getCampaignOwnCode()));
		filters.add(Restrictions.eq("campaignDetailsOwnCode", input.getCampaignDetailsOwnCode()));
		filters.add(Restrictions.eq("moduleCode", input.getModuleCode()));
		if (input.getQuestionSetOwnCode() > 0) {
			filters.add(Restrictions.eq("questionSetOwnCode", input.getQuestionSetOwnCode()));
		}

		Map<String, String> orderBy = new HashMap<String, String>();
		orderBy.put("questionOwnCode", "asc");

		return docRepository.getAll(AnswerTable.class, filters, orderBy, null, null);
	}

	/**
	 * For each option, reasons are first built against answer code 0. If an answer chose this
	 * option for the same question, they are rebuilt against that answer's code so its chosen
	 * reasons are flagged, and the option is marked selected with 1. Each build runs one
	 * reason-link query.
	 */
	private List<QuestionOptionWithAnswerVm> getListOfQuestionOptionWithAnwer(
			List<QuestionOptionViewModel> questionOptionList, List<AnswerTable> listOfAnserTable,
			InputForQuestionAnswerModuleViewModel input) {
		List<QuestionOptionWithAnswerVm> listOfQuestionOption = new ArrayList<QuestionOptionWithAnswerVm>();
		QuestionOptionWithAnswerVm queOptionWithAnswerVm = new QuestionOptionWithAnswerVm();
		for (QuestionOptionViewModel questionOptionViewModel : questionOptionList) {
			queOptionWithAnswerVm = new QuestionOptionWithAnswerVm(questionOptionViewModel);
			queOptionWithAnswerVm.setRating(questionOptionViewModel.getRating());
			List<ReasonWithAnswerViewModel> listOfReason = getListOfReasonWithAnswerViewModel(
					questionOptionViewModel.getReasonList(), input, (long) 0);
			queOptionWithAnswerVm.setListOfReason(listOfReason);
			for (AnswerTable answerObj : listOfAnserTable) {
				if (answerObj.getSelectedOptionCode() == questionOptionViewModel.getOwnCode()
						&& answerObj.getQuestionOwnCode() == questionOptionViewModel.getQuestionOwnCode()) {
					List<ReasonWithAnswerViewModel> listOfReason1 = getListOfReasonWithAnswerViewModel(
							questionOptionViewModel.getReasonList(), input, answerObj.getOwnCode());
					queOptionWithAnswerVm.setListOfReason(listOfReason1);
					queOptionWithAnswerVm.setIsSelected(Byte.valueOf("1"));
					break;
				}
			}
			listOfQuestionOption.add(queOptionWithAnswerVm);
		}

		return listOfQuestionOption;
	}

	/**
	 * Wraps each offered reason and sets its selected flag to 1 when the answer has a link row
	 * with the same reason own code. Reasons not linked keep the view model's default flag.
	 */
	private List<ReasonWithAnswerViewModel> getListOfReasonWithAnswerViewModel(List<ReasonViewModel> reasonList,
			InputForQuestionAnswerModuleViewModel input, long answerOwnCode) {
		List<ReasonWithAnswerViewModel> listOfReason = new ArrayList<ReasonWithAnswerViewModel>();
		ReasonWithAnswerViewModel reasonWithAnswerVm = new ReasonWithAnswerViewModel();
		List<ReasonToAnswerMapTable> listOfReasonsSelected = getReasonsSelected(input, answerOwnCode);
		for (ReasonViewModel reasonViewModel : reasonList) {
			reasonWithAnswerVm = new ReasonWithAnswerViewModel(reasonViewModel);
			for (ReasonToAnswerMapTable reasonToAnswerMapTable : listOfReasonsSelected) {
				if (reasonToAnswerMapTable.getReasonOwnCode() == reasonViewModel.getOwnCode()) {
					reasonWithAnswerVm.setIsSelected(Byte.valueOf("1"));
				}
			}
			listOfReason.add(reasonWithAnswerVm);
		}
		return listOfReason;
	}

	/**
	 * Returns true once every answer is saved. Any failure surfaces as an AcmeException from
	 * saveAnswers instead.
	 */
	@Override
	public boolean saveAnswer(List<AnswerViewModel> answerViewModelList, int moduleCode, long campaignCode,
			long campaignDetailsOwnCode) {
		saveAnswers(answerViewModelList, moduleCode, campaignCode, campaignDetailsOwnCode);
		return true;
	}

	/**
	 * Upserts each answer for the campaign entry, updating when an answer own code is positive and
	 * inserting otherwise. Its reason selections are then replaced. Returns the saved entities in
	 * input order.
	 */
	private List<AnswerTable> saveAnswers(List<AnswerViewModel> answerViewModelList, int moduleCode, long campaignCode,
			long campaignDetailsOwnCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<AnswerTable> answerEntityList = new ArrayList<AnswerTable>();
		AnswerTable entity = new AnswerTable();
		for (AnswerViewModel answerViewModel : answerViewModelList) {
			entity = new AnswerTable();
			entity.setCampaignCode(campaignCode);
			entity.setCampaignDetailsOwnCode(campaignDetailsOwnCode);
			entity.setCompCode(tn.getCompCode());
			entity.setModuleCode(moduleCode);
			entity.setNarration(answerViewModel.getNarration());
			entity.setOwnCode(answerViewModel.getAnswerOwnCode());
			entity.setQuestionOwnCode(answerViewModel.getQuestionOwnCode());
			entity.setQuestionSetOwnCode(answerViewModel.getQuestionSetOwnCode());
			entity.setSelectedOptionCode(answerViewModel.getSelectedOptionCode());
			entity.setTenantCode(tn.getTenantCode());
			try {
				if (entity.getOwnCode() > 0) {
					docRepository.saveOrUpdate(entity);
				} else {
					entity = docRepository.save(entity);
				}

			} catch (Exception e) {
				throw new AcmeException("Answers not saved:" + e.toString());
			}
			// Runs even when no reasons were sent, so submitting an empty selection clears the
			// answer's previously chosen reasons.
			deleteReasonSelction(entity);
			if (answerViewModel.getSelectedReasonCodeList() != null
					&& answerViewModel.getSelectedReasonCodeList().size() > 0) {
				saveSelectedReason(entity, answerViewModel.getSelectedReasonCodeList());
			}
			answerEntityList.add(entity);
		}
		return answerEntityList;
	}

	/**
	 * Loads the answer's reason links and deletes them one at a time. Any failure is rethrown with
	 * a message naming this step.
	 */
	private void deleteReasonSelction(AnswerTable entity) {
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", entity.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", entity.getTenantCode()));
		filters.add(Restrictions.eq("answerOwnCode", entity.getOwnCode()));
		filters.add(Restrictions.eq("moduleCode", entity.getModuleCode()));

		List<ReasonToAnswerMapTable> listOfReasonToAnswerMapTable = docRepository.getAll(ReasonToAnswerMapTable.class, filters,
				null, null, null);

		for (ReasonToAnswerMapTable reasonToAnswerMapTable : listOfReasonToAnswerMapTable) {
			try {
				docRepository.delete(reasonToAnswerMapTable);
			} catch (Exception e) {
				throw new AcmeException("Error While Deleting Previous Selected Reasons: " + e.toString());
			}
		}

	}

	/**
	 * Bulk-deletes the answer's reason links and inserts one link per selected reason code. For a
	 * new answer, entity.getOwnCode() is the code returned by save, so the links attach to the
	 * stored row.
	 */
	private void saveSelectedReason(AnswerTable entity, List<Long> selectedReasonCodeList) {
		deletePriviousReasonSelected(entity);
		TenantIdentity tn = docRepository.getTenantIdentity();
		ReasonToAnswerMapTable reasonToAnswerEntity = new ReasonToAnswerMapTable();
		for (Long reasonOwnCode : selectedReasonCodeList) {
			reasonToAnswerEntity = new ReasonToAnswerMapTable();
			reasonToAnswerEntity.setCompCode(tn.getCompCode());
			reasonToAnswerEntity.setTenantCode(tn.getTenantCode());
			reasonToAnswerEntity.setAnswerOwnCode(entity.getOwnCode());
			reasonToAnswerEntity.setModuleCode(entity.getModuleCode());
			reasonToAnswerEntity.setOwnCode(0l);
			reasonToAnswerEntity.setReasonOwnCode(reasonOwnCode);
			try {
				reasonToAnswerEntity = docRepository.save(reasonToAnswerEntity);
			} catch (Exception e) {
				throw new AcmeException(e.toString());
			}

		}

	}

	/**
	 * HQL bulk delete of all reason links for one answer in the module, scoped to the current
	 * company and tenant.
	 */
	private void deletePriviousReasonSelected(AnswerTable entity) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		String queryString = " Delete From ReasonToAnswerMapTable " + " where compCode=:compCode "
				+ " and tenantCode=:tenantCode" + " and moduleCode=:moduleCode "
				+ " and answerOwnCode=:answerOwnCode ";
		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("moduleCode", entity.getModuleCode());
		hqlQuery.setParameter("answerOwnCode", entity.getOwnCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	/**
	 * Returns at most 200 campaigns of the module, highest own code first. A non-null callDate
	 * keeps campaigns whose start date is on or before it. isForcedReq keeps only campaigns with
	 * subtype 1.
	 */
	@Override
	public List<CampaignMaster> getListOfCampaign(LocalDate callDate, int moduleCode, boolean isForcedReq) {
		int maxLimit = 200;
		TenantIdentity tn = docRepository.getTenantIdentity();

		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		if (callDate != null) {
			filters.add(Restrictions.le("startDate", callDate));
		}
		if (isForcedReq) {
			filters.add(Restrictions.eq("campaignSubType", 1));
		}
		filters.add(Restrictions.eq("moduleCode", moduleCode));

		Map<String, String> orderBy = new HashMap<String, String>();
		orderBy.put("ownCode", "desc");

		List<CampaignMaster> campaignMasterEntityList = docRepository.getAll(CampaignMaster.class, filters, orderBy,
				null, maxLimit);

		return campaignMasterEntityList;
	}

	/**
	 * Deletes the tenant's campaign with the given own code. A missing campaign is not an error,
	 * and the method still returns true. moduleCode is not part of the lookup.
	 */
	@Transactional(value ="transactionManagerForDocument",propagation= Propagation.REQUIRED,rollbackFor=Exception.class ,readOnly =false)
	@Override
	public boolean deleteCampaign(long campaignOwnCode, int moduleCode) {
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("ownCode", campaignOwnCode));
		List<CampaignMaster> campaignList = docRepository.getAll(CampaignMaster.class, filters, null, null, null);
		CampaignMaster campaignMaster = campaignList.isEmpty() ? null : campaignList.get(0);
		if(campaignMaster != null) {
			try {
				docRepository.delete(campaignMaster);
			}catch (Exception e) {
				throw new AcmeException("Error While Deletig Campaign Master: "+e.toString());
			}
		}
		return true;
	}

	/**
	 * Parses a comma-separated criteria text of "Label: value" pieces into a map. Each piece is
	 * tested against every label, so a piece containing two labels sets both keys. The value is
	 * the text after the first colon, trimmed. With no colon, indexOf gives -1, so the whole piece
	 * is used. For example, "Branch: B1, Item: X" gives branch "B1" and item "X".
	 */
	@Override
	public Map<String, Object> getViewObjForForcedCriteria(String criteriaString) {
		Map<String,Object> result=new HashMap<String,Object>();
		String[] arrayOfString=criteriaString.split("\\,");
		int startPoz=0;
		for(String string1:arrayOfString)
		{
			if(string1.contains("Branch"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("branch",value.trim());
			}
			if(string1.contains("Location"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("location",value.trim());
			}
			
			// Values labelled Employee are stored under the key "salesman".
			if(string1.contains("Employee"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("salesman",value.trim());
			}
			
			if(string1.contains("No of Day to re-call"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("noOfdaysGapToRecall",value.trim());
			}
			
			if(string1.contains("No of Day to re-call"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("noOfdaysGapToRecall",value.trim());
			}
			// Date values are converted through dateUtility and stored as strings, not LocalDate
			// objects.
			if(string1.contains("From Date"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				String fromDate=dateUtility.convertTableDateToLocaldate(value.trim());
				result.put("fromDate",fromDate);
			}
			if(string1.contains("No of document Limit"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("documentLimit",value.trim());
			}
			if(string1.contains("To Date"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				String toDate=dateUtility.convertTableDateToLocaldate(value.trim());
				result.put("toDate",toDate);
			}
			if(string1.contains("Item"))
			{
				startPoz=string1.indexOf(":")+1;
				String value=string1.substring(startPoz);
				result.put("item",value.trim());
			}
			
			// The full trimmed text is stored on every pass. An empty input still produces one
			// piece, so the map then holds only criteriaString.
			result.put("criteriaString",criteriaString.trim());
		}
		
		
		return result;
	}
	
	/**
	 * Refuses with false when any answer refers to the question. Otherwise it deletes the tenant's
	 * question row and then removes the question from every set, since a positive question code
	 * makes the link delete match on the question.
	 */
	@Override
	public boolean deleteQuestion(int campaignType, long questionOwnCode, int moduleCode) {
		InputForQuestionAnswerModuleViewModel input=new InputForQuestionAnswerModuleViewModel();
		input.setCampaignType(campaignType);
		input.setQuestionOwnCode(questionOwnCode);
		input.setModuleCode(moduleCode);
		boolean validate=isQuestionAgainstAnswerSubmitted(input);
		if(validate)
			return false;
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("ownCode", questionOwnCode));
		List<QuestionMaster> queList = docRepository.getAll(QuestionMaster.class, filters, null, null, null);
		QuestionMaster queMst = queList.isEmpty() ? null : queList.get(0);
		try {
		docRepository.delete(queMst);
		}catch(Exception e){
			throw new AcmeException("Error While Question Delete:"+e.toString());
		}
		deletePreviousQuestionRecord(campaignType, moduleCode, (long) 0, tn, questionOwnCode);
     	return true;
	}

	/**
	 * Refuses with false when any answer has chosen the reason. Otherwise it deletes the tenant's
	 * reason row and then all of its option links, with question code 0 so the link delete matches
	 * on the reason code.
	 */
	@Override
	public boolean deleteReason(int campaignType, long reasonOwnCode,int moduleCode) {
		InputForQuestionAnswerModuleViewModel input=new InputForQuestionAnswerModuleViewModel();
		input.setCampaignType(campaignType);
		input.setReasonOwnCode(reasonOwnCode);
		input.setModuleCode(moduleCode);
		boolean validate=isReasonAgainstAnswerSubmitted(input);
		if(validate)
			return false;
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("ownCode", reasonOwnCode));
		List<ReasonMaster> reasonList = docRepository.getAll(ReasonMaster.class, filters, null, null, null);
		ReasonMaster reasonMst = reasonList.isEmpty() ? null : reasonList.get(0);
		try {
			docRepository.delete(reasonMst);
		}catch(Exception e){
			throw new AcmeException("Error While Question Delete:"+e.toString());
		}
		deletePreviousReasonAssigned(0l , moduleCode, tn, reasonOwnCode);
		return true;
	}

}
