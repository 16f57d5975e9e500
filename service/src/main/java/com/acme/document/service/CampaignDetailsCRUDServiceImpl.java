/*
 * Reads and writes CampaignDetails rows, the per-person entries of a call campaign, through the
 * document repository. The list, lookup and delete queries filter by company and tenant code.
 * getCallList loads one campaign's rows for a branch and its child locations and maps them to view
 * models with each caller's login. saveCampaignDetails maps view models back and saves them, and
 * saveCallDetailsAndFeedbackVm records the outcome of one call. deleteCampaignDetails removes a
 * campaign only while none of its rows has call status 1.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.crm.service.CRMMasterService;
import com.acme.document.service.model.document.CallDetailsAndFeedbackVm;
import com.acme.crm.service.viewmodel.CampaignDetailsVm;
import com.acme.crm.service.viewmodel.InputForCallListVm;
import com.acme.document.core.persistence.document.CampaignDetails;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CampaignDetailsCRUDServiceImpl extends BaseTransactionServiceForDocument
		implements CampaignDetailsCRUDService {

	/**
	 * documentDataRepository holds CampaignDetails; commonRepository serves only the MasterUser
	 * login lookup; crmMasterService supplies a branch's child locations.
	 */
	private DocumentDataRepository documentDataRepository;
	private CommonDataRepository commonRepository;
	private CRMMasterService crmMasterService;

	@Autowired
	public CampaignDetailsCRUDServiceImpl(DocumentDataRepository documentDataRepository,
			CommonDataRepository commonRepository, CRMMasterService crmMasterService) {
		this.documentDataRepository = documentDataRepository;
		this.commonRepository = commonRepository;
		this.crmMasterService = crmMasterService;
	}

	@Override
	public List<CampaignDetailsVm> getCallList(InputForCallListVm input) {
		// Company and tenant come from the repository's tenant identity, not from the input.
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));
		// Rows are matched on branchCode against the location list that getChildList returns for
		// the requested branch.
		List<Integer> subLocationList = crmMasterService.getChildList(input.getBranchCode(),
				"com.acme.crm.core.persistence.LocationMaster", false);
		filters.add(Restrictions.in("branchCode", subLocationList));
		filters.add(Restrictions.eq("campaignOwnCode", Long.valueOf(input.getCampaignOwnCode())));
		Map<String, String> orderBy = new HashMap<>();
		// The key is the entity property name, so rows come back ordered by person name.
		orderBy.put("personname", "asc");
		List<CampaignDetails> entityList = documentDataRepository
				.getAll(CampaignDetails.class, filters, orderBy, null, null);
		List<CampaignDetailsVm> result = mapperForCustomerInformationTable(entityList);
		return result;
	}

	/**
	 * Builds a fresh view model per entity in the same order; free-text fields pass through
	 * toDisplayCase while codes, dates and sound fields are copied as they are.
	 */
	private List<CampaignDetailsVm> mapperForCustomerInformationTable(List<CampaignDetails> entityList) {
		List<CampaignDetailsVm> veiwModelList = new ArrayList<>();
		CampaignDetailsVm veiwModel = new CampaignDetailsVm();
		for (CampaignDetails entity : entityList) {
			veiwModel = new CampaignDetailsVm();
			veiwModel.setCallDate(entity.getCallDate());
			veiwModel.setCallDetails(AcmeStringUtilities.toDisplayCase(entity.getCallDetails()));
			veiwModel.setCallStatus(entity.getCallStatus());
			veiwModel.setCallTime(entity.getCallTime());
			veiwModel.setCampaignOwnCode(entity.getCampaignOwnCode());
			veiwModel.setCompCode(entity.getCompCode());
			veiwModel.setDisplayValue1(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue1()));
			veiwModel.setDisplayValue2(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue2()));
			veiwModel.setDisplayValue3(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue3()));
			veiwModel.setDisplayValue4(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue4()));
			veiwModel.setDisplayValue5(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue5()));
			veiwModel.setDisplayValue6(AcmeStringUtilities.toDisplayCase(entity.getDisplayValue6()));
			veiwModel.setEntityCode(entity.getEntityCode());
			veiwModel.setEntityDate(entity.getEntityDate());
			veiwModel.setMobileNumber(entity.getMobileNumber());
			veiwModel.setModuleCode(entity.getModuleCode());
			veiwModel.setOwnCode(entity.getOwnCode());
			veiwModel.setPersonCode(entity.getPersonCode());
			veiwModel.setPersonname(AcmeStringUtilities.toDisplayCase(entity.getPersonname()));
			veiwModel.setSubEntityCode(entity.getSubEntityCode());
			veiwModel.setTenantCode(entity.getTenantCode());
			veiwModel.setLastUpdatedDate(entity.getLastUpdatedDate());
			veiwModel.setLastUpdatedDateTime(entity.getLastUpdatedDateTime());
			veiwModel.setUserCode(entity.getUserCode());
			// Each row with a user code costs one MasterUser query on tenant, company and the user
			// code as an int. The login becomes the user name, and a missing code or user gives an
			// empty string. uniqueResult makes Hibernate throw if more than one user matches.
			if (entity.getUserCode() != null) {
				Criteria criteria = commonRepository.createCriteria(MasterUser.class);
				criteria.add(Restrictions.eq("tenantCode", commonRepository.getTenantIdentity().getTenantCode()));
				criteria.add(Restrictions.eq("compCode", commonRepository.getTenantIdentity().getCompCode()));
				criteria.add(Restrictions.eq("userCode", entity.getUserCode().intValue()));
				MasterUser masterUser = (MasterUser) criteria.uniqueResult();
				if (masterUser != null) {
					veiwModel.setUserName(masterUser.getLogin());
				} else {
					veiwModel.setUserName("");
				}
			} else {
				veiwModel.setUserName("");
			}
			veiwModel.setSoundFileName(entity.getSoundFileName());
			veiwModel.setIsSoundAttached(entity.getIsSoundAttached());
			veiwModel.setFeedbackNarration(AcmeStringUtilities.toDisplayCase(entity.getFeedbackNarration()));
			veiwModelList.add(veiwModel);
		}
		return veiwModelList;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	@Override
	public long saveCampaignDetails(List<CampaignDetailsVm> viewModelList) {
		List<CampaignDetails> entityList = mapperForCampaignDetails(viewModelList);
		long campaignOwnCode = 0;
		for (CampaignDetails campaignDetails : entityList) {
			try {
				campaignDetails = documentDataRepository.save(campaignDetails);

			} catch (Exception e) {
				throw new AcmeException(e.toString());
			}
			// The return value is the campaign code of the last saved row, 0 for an empty list;
			// with rows all in campaign 42 it is 42.
			campaignOwnCode = campaignDetails.getCampaignOwnCode();
		}
		return campaignOwnCode;

	}

	/**
	 * Copies the fields needed to create a call-list row. Call details, feedback, user, sound and
	 * last-updated fields are left unset; saveCallDetailsAndFeedbackVm writes them when a call is
	 * recorded.
	 */
	public List<CampaignDetails> mapperForCampaignDetails(List<CampaignDetailsVm> viewModelList) {
		List<CampaignDetails> entityList = new ArrayList<>();
		for (CampaignDetailsVm campaignDetailsVm : viewModelList) {
			CampaignDetails entity = new CampaignDetails();
			entity.setCallDate(campaignDetailsVm.getCallDate());
			entity.setCallDate(campaignDetailsVm.getCallDate());
			entity.setCallStatus(campaignDetailsVm.getCallStatus());
			entity.setCallTime(campaignDetailsVm.getCallTime());
			entity.setCampaignOwnCode(campaignDetailsVm.getCampaignOwnCode());
			entity.setCompCode(campaignDetailsVm.getCompCode());
			entity.setDisplayValue1(campaignDetailsVm.getDisplayValue1());
			entity.setDisplayValue2(campaignDetailsVm.getDisplayValue2());
			entity.setDisplayValue3(campaignDetailsVm.getDisplayValue3());
			entity.setDisplayValue4(campaignDetailsVm.getDisplayValue4());
			entity.setDisplayValue5(campaignDetailsVm.getDisplayValue5());
			entity.setDisplayValue6(campaignDetailsVm.getDisplayValue6());
			entity.setEntityCode(campaignDetailsVm.getEntityCode());
			entity.setEntityDate(campaignDetailsVm.getEntityDate());
			entity.setMobileNumber(campaignDetailsVm.getMobileNumber());
			entity.setModuleCode(campaignDetailsVm.getModuleCode());
			entity.setPersonCode(campaignDetailsVm.getPersonCode());
			entity.setPersonname(campaignDetailsVm.getPersonname());
			entity.setSubEntityCode(campaignDetailsVm.getSubEntityCode());
			entity.setTenantCode(campaignDetailsVm.getTenantCode());
			entity.setBranchCode(campaignDetailsVm.getBranchCode());
			entity.setOwnCode(campaignDetailsVm.getOwnCode());
			entityList.add(entity);
		}
		return entityList;

	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	@Override
	public List<Long> getPersonListAlreadyCalled(TenantIdentity tn, int getNoOfdaysGapToRecall) {
		// The window runs from today minus the given days through today, both ends included by
		// between; with 7 days it spans eight calendar dates.
		LocalDate toDate = LocalDate.now();
		LocalDate fromDate = toDate.minusDays(Long.parseLong("" + getNoOfdaysGapToRecall));
		// Returns distinct person codes across every campaign and module of the tenant, not just
		// one campaign.
		String queryString = " select Distinct(personCode) from CampaignDetails  where  callDate between :fromDate and :toDate   and compCode=:compCode  and tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		return hqlQuery.list();
	}

	/**
	 * REQUIRES_NEW runs the update in its own transaction, so it commits or rolls back apart from
	 * any caller's transaction, and any Exception rolls it back.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = {
			Exception.class }, readOnly = false)
	@Override
	public void saveCallDetailsAndFeedbackVm(CallDetailsAndFeedbackVm callDetailsAndFeedbackVm) {
		long ownCode = callDetailsAndFeedbackVm.getCampaignDetailsOwnCode();
		// Loads the row by primary key, taken from the feedback's campaignDetailsOwnCode.
		CampaignDetails campaignDetails = documentDataRepository.getById(CampaignDetails.class,
				Long.valueOf(ownCode));
		// Only call outcome, feedback, sound, user and last-updated fields change; campaign,
		// person and display fields stay as loaded.
		campaignDetails.setCallDetails(callDetailsAndFeedbackVm.getCallDetails());
		campaignDetails.setCallStatus(callDetailsAndFeedbackVm.getCallStatus());
		campaignDetails.setCallTime(callDetailsAndFeedbackVm.getCallTime());
		campaignDetails.setOwnCode(ownCode);
		campaignDetails.setFeedbackNarration(callDetailsAndFeedbackVm.getFeedbackNarration());
		campaignDetails.setIsSoundAttached(callDetailsAndFeedbackVm.getIsSoundAttached());
		campaignDetails.setLastUpdatedDate(callDetailsAndFeedbackVm.getLastUpdatedDate());
		campaignDetails.setLastUpdatedDateTime(callDetailsAndFeedbackVm.getLastUpdatedDateTime());
		campaignDetails.setSoundFileName(callDetailsAndFeedbackVm.getSoundFileName());
		campaignDetails.setUserCode(callDetailsAndFeedbackVm.getUserCode());
		try {
			documentDataRepository.saveOrUpdate(campaignDetails);
		} catch (Exception e) {
			throw new AcmeException(e.toString());
		}
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	@Override
	public boolean deleteCampaignDetails(int moduleCode,long campaignOwnCode) {
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		// The check runs first and throws when any row of this campaign and module already has
		// call status 1, so nothing is deleted in that case.
		checkCapaignDetailsForCalled(moduleCode,campaignOwnCode,tn);
		String queryStr = " Delete From CampaignDetails  where "
				+ "compCode=:compCode  and tenantCode=:tenantCode  and campaignOwnCode=:campaignOwnCode  and moduleCode=:moduleCode ";
		// A bulk HQL delete removes every row of the campaign and module directly in the database,
		// without touching entities already loaded in the session. The method returns true
		// whenever no exception is thrown.
		Query hqlQuery = documentDataRepository.createQuery(queryStr);
		hqlQuery.setParameter("campaignOwnCode",campaignOwnCode );
		hqlQuery.setParameter("moduleCode", moduleCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.executeUpdate();

		return true;
	}

	/**
	 * Uses the same campaign, module, company and tenant filters as the delete, plus callStatus 1
	 * passed as a byte.
	 */
	private void checkCapaignDetailsForCalled(int moduleCode, long campaignOwnCode, TenantIdentity tn) {
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("campaignOwnCode", campaignOwnCode));
		filters.add(Restrictions.eq("moduleCode", moduleCode));
		filters.add(Restrictions.eq("callStatus",(byte)1));
		filters.add(Restrictions.eq("compCode", tn.getCompCode()));
		filters.add(Restrictions.eq("tenantCode", tn.getTenantCode()));

		@SuppressWarnings("unchecked")
		List<CampaignDetails> listOfCampaignDetails = documentDataRepository
				.getAll(CampaignDetails.class, filters, null, null, null);
		// Only an empty result lets the delete go ahead.
		if (!listOfCampaignDetails.isEmpty()) {
			throw new AcmeException("Can not delete Campaign. Already Call are made for Campaign Details.");
		}

	}

}
