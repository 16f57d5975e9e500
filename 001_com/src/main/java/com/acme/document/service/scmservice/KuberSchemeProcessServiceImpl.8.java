package com.acme.document.service.scmservice;
import com.acme.accounting.service.AccountMasterService;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.SavingSchemeProcessModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.crm.core.persistence.GiftCurrency;
import com.acme.crm.service.CRMMasterService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.AutoNoGenerationService;
import com.acme.scm.service.ScmKuberSchemeService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Implemented class for KuberSchemeProcessService
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument
implements KuberSchemeProcessService{

	private ScmKuberSchemeService scmKuberSchemeService;
	private InventoryMasterService invMasterService;
	private DateUtility dateUtility;
	private DocumentCommonUtilityService documentCommonUtilityService;	
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private AccountMasterService accountMasterService;
	private ModulesWidgetsService modulesWidgetsService;
	private CRMMasterService crmMasterService;
	private SCMDataRepository sCMDataRepository;
	private AutoNoGenerationService autoNoGenerationService;
	/*
	 * Linitem Field Value model for Gift Voucher
	 */
	private Map<String, FieldValueViewModel> getGiftVoucherLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,
			Map<Integer, Integer> componentFieldNos) {
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel> ();
		
		// componentFieldNos maps a component code to its field number in the template. A component
		// the template does not contain is skipped, so the returned map can be empty.
		if(componentFieldNos.containsKey(5081) ){ // Gift Currency		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5081);
			fieldValueViewModel.setfNo( componentFieldNos.get(5081));
			// The stored value is the gift voucher master code. The currency name goes only into
			// the lookup text shown to the user.
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getGiftVoucherMasterCode()));
			fieldValueViewModel.setLookup(kuberModel.getGiftCurrencyName());
			fieldValueViewModel.setName("Gift Currency");		
			lineItemComponents.put("Gift Currency", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5082) ){ // Starting No
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5082);
			fieldValueViewModel.setfNo( componentFieldNos.get(5082));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getStartingNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Starting No");		
			lineItemComponents.put("Starting No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5083) ){ // Qty
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5083);
			fieldValueViewModel.setfNo( componentFieldNos.get(5083));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getQty()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Qty");		
			lineItemComponents.put("Qty", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5084) ){ // Ending  No
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5084);
			fieldValueViewModel.setfNo( componentFieldNos.get(5084));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getEndingNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Ending No");		
			lineItemComponents.put("Ending No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5085) ){ // Rate
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5085);
			fieldValueViewModel.setfNo( componentFieldNos.get(5085));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getGiftCurrencyRate()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Rate");		
			lineItemComponents.put("Rate", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5087) ){ // Valid Up To

			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5087);
			fieldValueViewModel.setfNo( componentFieldNos.get(5087));			
			// Validity runs from today, not from the document date, and is counted in whole
			// months. LocalDate.plusMonths clamps to the month end, so a 31st day lands on the
			// last day of a shorter month.
			LocalDate validityUpto = LocalDate.now().plusMonths(kuberModel.getValidityPeriod());
			String originalDate = dateUtility.getLocalDateFormattedString(validityUpto);	  
			fieldValueViewModel.setValue(originalDate);			
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Valid Up To");		
			lineItemComponents.put("Valid Up To", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5086) ){ // Amount
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5086);
			fieldValueViewModel.setfNo( componentFieldNos.get(5086));
			fieldValueViewModel.setValue(String.valueOf(kuberModel.getAmount()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Amount");		
			lineItemComponents.put("Amount", fieldValueViewModel);
		}	

		return lineItemComponents;	
	}

	/*
	 * Linitem Field Value model for Saving Scheme 
	 */
	private Map<String, FieldValueViewModel> getSavingSchemeLineItemComponents(DocumentViewModel documentViewModel,SavingSchemeProcessModel savingSchemeProcessModel,
			Map<Integer, Integer> componentFieldNos) {
		Map<String, FieldValueViewModel> lineItemComponents = new HashMap<String, FieldValueViewModel> ();

		if(componentFieldNos.containsKey(5142) ){ // Order No		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5142);
			fieldValueViewModel.setfNo( componentFieldNos.get(5142));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getVoucherNo()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Order No");		
			lineItemComponents.put("Order No", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5143) ){ // Date		
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5143);
			fieldValueViewModel.setfNo( componentFieldNos.get(5143));
			fieldValueViewModel.setValue(savingSchemeProcessModel.getMaturityDateStr());
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Date");		
			lineItemComponents.put("Date", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5144) ){ // Customer
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5144);
			fieldValueViewModel.setfNo( componentFieldNos.get(5144));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getCustName()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Customer");		
			lineItemComponents.put("Customer", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5145) ){ // Pending Advance
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5145);
			fieldValueViewModel.setfNo( componentFieldNos.get(5145));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getAdvanceReceived()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Pending Advance");		
			lineItemComponents.put("Pending Advance", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5146) ){ // Discount
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5146);
			fieldValueViewModel.setfNo( componentFieldNos.get(5146));
			// Discount is always zero for saving scheme redemption, which is why Total below
			// repeats the advance received.
			fieldValueViewModel.setValue(String.valueOf("0"));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Discount");		
			lineItemComponents.put("Discount", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5147) ){ // Total
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5147);
			fieldValueViewModel.setfNo( componentFieldNos.get(5147));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getAdvanceReceived()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("Total");		
			lineItemComponents.put("Total", fieldValueViewModel);
		}

		if(componentFieldNos.containsKey(5116) ){ // Own Code
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5116);
			fieldValueViewModel.setfNo( componentFieldNos.get(5116));
			fieldValueViewModel.setValue(String.valueOf(savingSchemeProcessModel.getOwnCode()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("OrderMainCode");		
			// The map key and name differ from the "Own Code" label. Readers of this map must use
			// "OrderMainCode".
			lineItemComponents.put("OrderMainCode", fieldValueViewModel);
		}

		return lineItemComponents;	
	}

	/* Update Gift Vouchere Ref in Saving Scheme OR Kuber Scheme*/
	private void updateGiftVouRefInSavingScheme(DocumentViewModel docModel) {

		//only for receipt documents raised from a scheme
		if(docModel.getSchemeMainOwnCode() > 0 && docModel.getDtCode() == 33 ) { //Receipt = 33

			// Writes the receipt's series and number back to the scheme, linking the issued gift
			// voucher to it. It runs only for receipts (dtCode 33) that carry a positive scheme
			// own code, which getDocVMOfSavingScheme sets.
			scmKuberSchemeService.updateSchemeGiftVouRefNo(docModel.getSchemeMainOwnCode(), 
					docModel.getDocSeries(), docModel.getDocNo());				
		}
	}
	
	/*
	 * Get Line Items values models for Kuber, Gift Vou
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponentsForGiftVou(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,int templateCode) {
		
		int itemCount = 0;
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<LineItemBlockValuesViewModel>();
		
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<LineItemViewModel>();
		
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer> ();
		List<Integer> templateList = new ArrayList<Integer> ();
		templateList.add(templateCode);
		// Field numbers are resolved for this one template only, so they match the template the
		// document is filled with.
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
			
		LineItemViewModel lineItemViewModel = new LineItemViewModel();

		Map<String, FieldValueViewModel> componentValues = new HashMap<String, FieldValueViewModel> ();
		// Exactly one line item is built, always line 1 in block 1.
		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		 componentValues =getGiftVoucherLineItemComponents(documentViewModel, kuberModel,componentFieldNos);

		lineItemViewModel.setValues(componentValues);
		lineItemViewModelList.add(lineItemViewModel);
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);	
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		
		return blockValuesViewModels;
	}
	
	
	/*
	 * Get Line Items values models for Saving Scheme
	 */
	private List<LineItemBlockValuesViewModel> getLineItemCompoForSavingScheme(DocumentViewModel documentViewModel,SavingSchemeProcessModel savingSchemeModel,int templateCode) {
		
		int itemCount = 0;
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<LineItemBlockValuesViewModel>();
		
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<LineItemViewModel>();
		
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer> ();
		List<Integer> templateList = new ArrayList<Integer> ();
		templateList.add(templateCode);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
			
		LineItemViewModel lineItemViewModel = new LineItemViewModel();

		Map<String, FieldValueViewModel> componentValues = new HashMap<String, FieldValueViewModel> ();
		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		 componentValues =getSavingSchemeLineItemComponents(documentViewModel, savingSchemeModel,componentFieldNos);

		lineItemViewModel.setValues(componentValues);
		lineItemViewModelList.add(lineItemViewModel);
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);	
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		
		return blockValuesViewModels;
	}
	

		@Override
		public List<SavingSchemeProcessModel> getSavingSchemeList(Map<String, Object> requestMap,List<String> listOfMessage) {
			
			// Fallback used when the request has no "toDate", so maturity is checked as on this
			// fixed early date.
			LocalDate asOnDate = LocalDate.of(1999, 01, 01);	


			// "locationCode" is required and must be numeric. A missing key or non-numeric text
			// throws before any lookup. A value of 0 means branch codes are taken per model from
			// the location map.
			int branchCode = Integer.parseInt(requestMap.get("locationCode").toString());

			Map<Object, Object> map = new HashMap<Object, Object>();//cache of scheme names and gift currencies by code

			List<ModuleUserConfigAns> configurationAns = new ArrayList<ModuleUserConfigAns> ();

			int moduleNo = 0;		

			GiftCurrency giftCurrencyModel = null;		
			List<SavingSchemeProcessModel> savingSchemeProcessModels = new ArrayList<SavingSchemeProcessModel> ();

			int savingSchemeDocCode = 0;
			int schemeAccCode = 0;
			String discountAccName = "";
			String schemeAccName = "";
			if(requestMap.containsKey("moduleNo")) {
				moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
			}
			if(requestMap.containsKey("toDate")) {

				asOnDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
			}

			Map<Integer, Integer> locMap = invMasterService.getLocationBranchMap();

			//get saving scheme list as on date		
			savingSchemeProcessModels = scmKuberSchemeService.getSavingSchemeMatureList(asOnDate,branchCode,listOfMessage);	

			// moduleNo is 0 when the request does not carry it.
			configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false ,moduleNo);			

			if(configurationAns.isEmpty()){
				listOfMessage.add("Please Set All Configuration Details Against Auto Generate Redemption Against Saving Scheme Type");
				// Returns null rather than an empty list when the module has no configuration
				// answers, so callers must check for null as well as reading listOfMessage.
				return null;
			}else {			
				for (ModuleUserConfigAns ansMap : configurationAns) {					
					if(ansMap.getShortName().compareToIgnoreCase("savingSchemeVoucher") == 0 ){

						// If several answers match, the last one wins. If none match, the doc code
						// stays 0 and is still copied into every model.
						savingSchemeDocCode = Integer.valueOf(ansMap.getAnswerValue());
					}				
				}

				if(savingSchemeProcessModels != null && !savingSchemeProcessModels.isEmpty()) {
					
					for (SavingSchemeProcessModel savingSchemeProcessModel : savingSchemeProcessModels) {	

						// The cache is filled only the first time a scheme code is seen, so
						// discountAccName, schemeAccCode and schemeAccName keep the values from
						// the most recent first sighting for all later models in this loop.
						if(!map.containsKey(savingSchemeProcessModel.getSchemeCode())) {
							map.put(savingSchemeProcessModel.getSchemeCode() , savingSchemeProcessModel.getSchemeName());

							Object object = crmMasterService.getMasterObject(savingSchemeProcessModel.getGiftVoucherType(), GiftCurrency.class);
							map.put(savingSchemeProcessModel.getGiftVoucherType(), object);
								
							if(savingSchemeProcessModel.getDiscountAccountCode() >0 ) {									
								discountAccName =accountMasterService.getMasterDescription(savingSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster");														
							}
							else {
								discountAccName = "";
							}
							map.put(savingSchemeProcessModel.getDiscountAccountCode(), "discountAccName");

							schemeAccCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentTypeByTag("SavingScheme", savingSchemeProcessModel.getSchemeCode());									
							schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");	
							map.put(savingSchemeProcessModel.getSavingSchemeAccount(), "schemeAccName");
						}
							// A gift voucher type of 0 keeps this fresh GiftCurrency, so the block
							// below still runs and copies its default values. Otherwise the cached
							// master object is used, and if that lookup returned null the gift
							// fields, qty and amount stay unset.
							giftCurrencyModel = new GiftCurrency();
							if(savingSchemeProcessModel.getGiftVoucherType() !=0) {
								giftCurrencyModel = (GiftCurrency)map.get(savingSchemeProcessModel.getGiftVoucherType());	
							}
												
							// Uses LocalDate.toString (ISO yyyy-MM-dd), not the dateUtility format
							// used for "Valid Up To".
							savingSchemeProcessModel.setDocDateStr(asOnDate.toString());
							savingSchemeProcessModel.setSavingSchemeDocCode(savingSchemeDocCode);
							savingSchemeProcessModel.setSavingSchemeAccount(schemeAccCode);
							savingSchemeProcessModel.setSavingSchemeAccountName(schemeAccName);
							if(giftCurrencyModel != null){
								
								savingSchemeProcessModel.setGiftCurrencyRate(giftCurrencyModel.getRate());
								savingSchemeProcessModel.setGiftCurrencyName(giftCurrencyModel.getName());
								savingSchemeProcessModel.setValidityPeriod(giftCurrencyModel.getValidityPeriod());
								savingSchemeProcessModel.setGiftCurrencyType(giftCurrencyModel.getType());
								
								savingSchemeProcessModel.setQty(1);
								// Amount equals the advance received, for a quantity of one.
								savingSchemeProcessModel.setAmount(new BigDecimal(savingSchemeProcessModel.getAdvanceReceived().toString()));
							}
							// Each model draws its own number from the "GiftVou-<type>" series, so
							// every call consumes numbers even if no document is saved later.
							savingSchemeProcessModel.setStartingNo(autoNoGenerationService.getAutoGeneratedNo(sCMDataRepository.getTenantIdentity().getTenantCode(),
									sCMDataRepository.getTenantIdentity().getCompCode(),"GiftVou-" + savingSchemeProcessModel.getGiftVoucherType(), "",""));					
							// Ending number equals starting number because exactly one voucher is
							// issued per scheme, matching the qty of 1 set above.
							savingSchemeProcessModel.setEndingNo(savingSchemeProcessModel.getStartingNo());
							savingSchemeProcessModel.setGiftVoucherMasterCode(savingSchemeProcessModel.getGiftVoucherType());
							savingSchemeProcessModel.setDiscountAccName(discountAccName);
							
							if(branchCode == 0) {
								// With no branch in the request, the branch comes from the model's
								// location code through the location-to-branch map.
								savingSchemeProcessModel.setBranchCode(locMap.get(savingSchemeProcessModel.getLocCode()));
							}else {
								savingSchemeProcessModel.setBranchCode(branchCode);
							}
					
					}
				}	
				
				
			}

			return savingSchemeProcessModels;
		}

		@Override
		public List<DocumentViewModel> getDocVMOfSavingScheme(List<SavingSchemeProcessModel> listofSavingSchemeModels, List<String> listOfMessage) {
			
			List<DocumentViewModel> listDocumentViewModels = new ArrayList<DocumentViewModel>();
			DocumentViewModel documentViewModel;
			// A null list throws here. An empty list yields an empty result.
			for (SavingSchemeProcessModel savingSchemeProcessModel : listofSavingSchemeModels) {		
				
				documentViewModel = new DocumentViewModel();
				
				// Template 46 here must match the template passed for the line items below,
				// because the field numbers are looked up for that same template.
				fillTemplateDetailsForSavingScheme(46, documentViewModel, savingSchemeProcessModel, savingSchemeProcessModel.getSavingSchemeDocCode());				
				
				documentViewModel.setLineItemBlockValues(getLineItemCompoForSavingScheme(documentViewModel,savingSchemeProcessModel,46));//Saving Scheme Order
				// Keeps the scheme's own code on the document so updateGiftVouRefInSavingScheme
				// can later find the scheme to update.
				documentViewModel.setSchemeMainOwnCode(Long.parseLong(savingSchemeProcessModel.getOwnCode().toString()));
				
				listDocumentViewModels.add(documentViewModel);
			}		
			
			
			return listDocumentViewModels;
		}

		
}
