/*
 * Builds a reorder-level report listing, for each stocked item, its size, category, purity, weight
 * or value range and one row per season master. Season masters come from an HQL query over
 * SecondaryMaster scoped to the current tenant and company, and item stock comes from
 * ScmItemCrudService. getSCMReorderLevelReport loads the seasons in description order, then the
 * per-item stock, and gathers every season code seen in any item. For each item it walks the
 * seasons in order, filling matches through getSeasonListWhenNotEmpty and zero rows otherwise.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.scm.ScmReorderLevelViewModel;
import com.acme.document.service.model.scm.ScmSeasonwiseDetailsModel;
import com.acme.scm.service.ScmItemCrudService;
import com.acme.scm.service.model.ScmItemAttributeDefinitionViewModel;
import com.acme.scm.service.model.ScmItemMasterViewModel;
import com.acme.scm.service.model.ScmItemsSeasonwiseStockViewModel;
import com.acme.scm.service.model.SeasonwiseStockViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MasterDescriptionForScmReorderLevelServiceImpl extends BaseTransactionServiceForDocument implements MasterDescriptionForScmReorderLevelService{

private DocumentDataRepository documentDataRepository;
private TenantIdentity tenantIdentity;
private ScmItemCrudService scmCrudService;
	
@Autowired
	public MasterDescriptionForScmReorderLevelServiceImpl(DocumentDataRepository documentDataRepository,
		TenantIdentity tenantIdentity,ScmItemCrudService scmCrudService) {
		this.documentDataRepository=documentDataRepository;
		this.tenantIdentity = tenantIdentity;
		this.scmCrudService = scmCrudService;
	}
	
	/**
	 * Returns one map per season master, keyed by the aliases description and masterCode and
	 * sorted by description; the list is empty when the tenant and company have no such masters.
	 */
	@Override
	public List<Map<String, Object>> getMasterDescriptionForReorderLevelReport() {
		List<Map<String, Object>> result = new ArrayList<>();
		
		String queryString = " select description as description,masterCode as masterCode  from SecondaryMaster " +
				
				" where tenantCode =:tenantCode and compCode =:compCode and masterType =:masterType order by description asc ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);

		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("masterType", MasterTypes.RE_ORDER_LEVEL_SEASON_MASTER); // master type of the season master

		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, which the
		// report method reads by the exact names description and masterCode.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();
		
		return result;
	}

	/**
	 * Throws AcmeException when the stock lookup returns null or an empty list. Otherwise it
	 * yields one view model per stock entry, in the order the service returns them, and each
	 * season list follows the season masters' description order.
	 */
	@Override
	public List<ScmReorderLevelViewModel> getSCMReorderLevelReport(int branchCode, int itemCode, int takeZeroReorderLevel) {
		
		List<ScmReorderLevelViewModel> scmReorderLevelModel = new ArrayList<>();
		ScmReorderLevelViewModel reorderViewModelObj = new ScmReorderLevelViewModel();
		
		List<ScmSeasonwiseDetailsModel> sessionDetailsModel = new ArrayList<>();
		ScmSeasonwiseDetailsModel sessionModelObj = new ScmSeasonwiseDetailsModel();

		List<ScmItemAttributeDefinitionViewModel> attr;
		List<ScmItemsSeasonwiseStockViewModel> itemSeasonwiseList;
		List<SeasonwiseStockViewModel> seasonwiseList;
		ScmItemMasterViewModel scmItemMasterViewModel;
		
		List<Map<String, Object>> masterDescriptionList = getMasterDescriptionForReorderLevelReport();
		
		itemSeasonwiseList = scmCrudService.getListOfSeasonwiseStockByItem(branchCode, itemCode, 0,0,takeZeroReorderLevel,false);
		
		if(itemSeasonwiseList==null || itemSeasonwiseList.isEmpty()) {
			throw new AcmeException("Records Not Found");
		}
		// Union of season codes across all items, so the check below can skip the row scan for
		// seasons that no item stocks.
		Set<Integer> setOfSeasonCode = new LinkedHashSet<>();
		for (ScmItemsSeasonwiseStockViewModel scmItemsSeasonwiseStockViewModel : itemSeasonwiseList) {
			List<SeasonwiseStockViewModel> listForSet = scmItemsSeasonwiseStockViewModel.getSeasonwiseStockList();
			for (SeasonwiseStockViewModel seasonwiseStockViewModel : listForSet) {
				setOfSeasonCode.add(seasonwiseStockViewModel.getSeasonCode());
			}
		}

		for (ScmItemsSeasonwiseStockViewModel stockViewModel : itemSeasonwiseList) {

			sessionDetailsModel = new ArrayList<>();
			reorderViewModelObj = new ScmReorderLevelViewModel();
			reorderViewModelObj.setScmItemName(stockViewModel.getScmItemName());
			// One item-master lookup per stock entry; its attributes, category, purity and ranges
			// fill the display fields.
			scmItemMasterViewModel = scmCrudService.getScmItemByScmItemCode(stockViewModel.getScmItemCode(), 0);
			attr = scmItemMasterViewModel.getScmItemAttributeDefViewModelList();
			// If more than one attribute is named Size, ignoring case, the last one wins.
			for (ScmItemAttributeDefinitionViewModel scmItemAttributeDefinitionViewModel : attr) {
				if (scmItemAttributeDefinitionViewModel.getAttributeName().equalsIgnoreCase("Size")) {
					reorderViewModelObj.setSize(scmItemAttributeDefinitionViewModel.getAttributeValue());
				}
			}
			reorderViewModelObj.setCategory(scmItemMasterViewModel.getCategory());
			reorderViewModelObj.setPurity(scmItemMasterViewModel.getPurity());
			// Weights are used only when both ends are non-zero; e.g. fromWt 2.5 and toWt 4.0 give
			// "2.5-4.0", while a toWt of 0 falls back to fromVal and toVal.
			if(scmItemMasterViewModel.getFromWt().compareTo(BigDecimal.ZERO) != 0 && scmItemMasterViewModel.getToWt().compareTo(BigDecimal.ZERO) != 0){
				reorderViewModelObj.setWtRange(scmItemMasterViewModel.getFromWt() + "-" + scmItemMasterViewModel.getToWt());
			}else{
				reorderViewModelObj.setWtRange(scmItemMasterViewModel.getFromVal() + "-" + scmItemMasterViewModel.getToVal());
			}

			seasonwiseList = stockViewModel.getSeasonwiseStockList();
			// Walks the season masters by index because the helper reads the same map through that
			// index.
			for (int i = 0; i < masterDescriptionList.size(); i++) {

				if(!seasonwiseList.isEmpty()) {
					
					// Remembering the size lets the code tell whether the helper appended any row
					// for this season.
					int sizeBefore = sessionDetailsModel.size();
//				This if checks whether the MasterCode from MasterDescriptionList is among the collected SeasonCodes
					if(setOfSeasonCode.contains(masterDescriptionList.get(i).get("masterCode")))
					{
						sessionDetailsModel= getSeasonListWhenNotEmpty(sessionDetailsModel, sessionModelObj,
								masterDescriptionList, seasonwiseList, i);
					}
					if (sessionDetailsModel.size() == sizeBefore) {
						// This season appears in no item's stock, or this item has no row for it, so it
						// gets a zero placeholder entry.
						sessionModelObj = new ScmSeasonwiseDetailsModel();
						sessionModelObj.setSeasonName(masterDescriptionList.get(i).get("description").toString());
						sessionModelObj.setReorderLevel(0L);
						sessionModelObj.setMinStockLevel(0L);
						sessionModelObj.setAvgWtStock(BigDecimal.ZERO);
						sessionDetailsModel.add(sessionModelObj);
					}
				}
				else {
					
					// An item with no season rows gets a zero row for every season master, with
					// the average weight at three decimal places.
					BigDecimal decimalValue = new BigDecimal("0.000");
					sessionModelObj = new ScmSeasonwiseDetailsModel();
					sessionModelObj.setSeasonName(masterDescriptionList.get(i).get("description").toString());
					sessionModelObj.setReorderLevel(0L);
					sessionModelObj.setMinStockLevel(0L);
					sessionModelObj.setAvgWtStock(decimalValue);
					sessionDetailsModel.add(sessionModelObj);
				}
				
			}
			reorderViewModelObj.setScmSeasonwiseDetailsModel(sessionDetailsModel);
			scmReorderLevelModel.add(reorderViewModelObj);
		}
		return scmReorderLevelModel;
	}
	
	/**
	 * Appends to and returns the list passed in, adding one entry for each stock row whose season
	 * code equals the masterCode of master i, so duplicate rows give duplicate entries. The
	 * sessionModelObj argument is replaced by a fresh object for each row, so the caller's object
	 * is not modified.
	 */
	public List<ScmSeasonwiseDetailsModel> getSeasonListWhenNotEmpty(List<ScmSeasonwiseDetailsModel> sessionDetailsModel, ScmSeasonwiseDetailsModel sessionModelObj, List<Map<String, Object>> masterDescriptionList, List<SeasonwiseStockViewModel> seasonwiseList, int i) {
		
		for (SeasonwiseStockViewModel sessionModel : seasonwiseList) {
			sessionModelObj = new ScmSeasonwiseDetailsModel();
			if(masterDescriptionList.get(i).get("masterCode").equals(sessionModel.getSeasonCode())) {
				sessionModelObj.setSeasonName(masterDescriptionList.get(i).get("description").toString());
				sessionModelObj.setReorderLevel(sessionModel.getReorderLevel().longValue());
				sessionModelObj.setMinStockLevel(sessionModel.getMinimumStock().longValue());
				// Rounds to three places with HALF_EVEN; e.g. 1.2345 becomes 1.234 and 1.2355
				// becomes 1.236.
				sessionModelObj.setAvgWtStock(sessionModel.getAvgWeightStock().setScale(3,RoundingMode.HALF_EVEN));
				sessionDetailsModel.add(sessionModelObj);
			}
		}
		return sessionDetailsModel;
	}
}
