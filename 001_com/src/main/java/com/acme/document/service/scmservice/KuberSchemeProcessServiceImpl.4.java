package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.GSTService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument implements
		KuberSchemeProcessService {

	
	private DocumentCommonUtilityService documentCommonUtilityService;
	
	@Autowired
	private GSTService gSTService;
	
	/**
	 * Builds the vouchers for one scheme document. Template 3 yields one sales-order voucher (srNo
	 * 1) and template 59 one metal-return voucher (srNo 1). Template 15 yields two in order: Sales
	 * (srNo 2), then metalRcpt (srNo 3).
	 */
	private List<VoucherDetailsViewModel> getVouchersForMetalScheme(KuberSchemeProcessModel kuberModel,int documentMasterCode,int templateCode)
	{
		List<VoucherDetailsViewModel> voucherDetailsViewModels=new ArrayList<VoucherDetailsViewModel>();
		VoucherDetailsViewModel detailsViewModel=new VoucherDetailsViewModel();
		List<VoucherInventoryViewModel> voucherInventoryMovement=new ArrayList<>();
		
		if(templateCode==3)
		{
			//create voucher for sales order
			detailsViewModel.setVoucherTypeCode(4);
			detailsViewModel.setTag("salOrd");
			detailsViewModel.setSrNo(1);
			
			List<OrderMetalAdvanceViewModel> orderMetalAdvanceViewModels=new ArrayList<>();
			detailsViewModel.setOrderMain(getOrderMainModel(kuberModel));
			orderMetalAdvanceViewModels.add(getOrderMetalAdvanceModel(kuberModel));
			detailsViewModel.setOrderAdvanceMetal(orderMetalAdvanceViewModels);
					
		}
		else if(templateCode==15)
		{
			//for interest received
			VoucherDetailsViewModel detailsViewModel1=new VoucherDetailsViewModel();
			detailsViewModel1.setVoucherTypeCode(5);
			detailsViewModel1.setConsiderInventoryEffect(true);
			detailsViewModel1.setHasAccountEffect(true);
			detailsViewModel1.setAccountingEffectType((byte)1);
			detailsViewModel1.setTag("Sales");
			detailsViewModel1.setSrNo(2);
			detailsViewModel1.setSeperateVouForCombinePayments(false);
			detailsViewModel1.setPaymentDetailsEffect((byte)1);
			detailsViewModel1.setCalculateInclusiveTax(true);
			detailsViewModel1.setTakeDocumentNoAsVoucherNo(true);
			detailsViewModel1.setCalcTax((byte)1);
			
			List<Map<String, Object>> ourGstList = new ArrayList<Map<String,Object>>();
			ourGstList = gSTService.getOurGSTNo(kuberModel.getLocationCode());
			int stateCode = 0;
			String ourGstnNo = "";
			// With no GST row for the location, the voucher gets state code 0 and the GST number
			// stays at its initial value.
			if (!ourGstList.isEmpty()) {
				// Only the first GST row is used. A row without "stateCode" or "GSTNo" throws
				// NullPointerException, and a non-numeric stateCode throws NumberFormatException.
				stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
				ourGstnNo = ourGstList.get(0).get("GSTNo").toString();
			}
			
			detailsViewModel1.setStCode(stateCode);
			detailsViewModel1.setOgn(ourGstnNo);
			
			// A fresh list keeps the Sales voucher's inventory rows apart from the metal-receipt
			// voucher built after it, which gets its own list at line 91.
			voucherInventoryMovement=new ArrayList<>();
			voucherInventoryMovement.add(fillVoucherInventoryModel(kuberModel, documentMasterCode, templateCode,detailsViewModel1.getTag()));
			detailsViewModel1.setVoucherInventoryMovement(voucherInventoryMovement);
			
			voucherDetailsViewModels.add(detailsViewModel1);
			//till this point interest received
			
			detailsViewModel=new VoucherDetailsViewModel();
			voucherInventoryMovement=new ArrayList<>();
			
			detailsViewModel.setVoucherTypeCode(19);
			detailsViewModel.setTag("metalRcpt");
			detailsViewModel.setSrNo(3);
			
			List<SavingSchemeLedgerModel> savingSchemeLedgerModels=new ArrayList<>();
			// The ledger entry for template 15 is an IN receipt of the interest metal, matching
			// the IN inventory row this voucher gets at line 119.
			savingSchemeLedgerModels.add(getSchemeLedgerModel(kuberModel, templateCode, documentMasterCode));
			detailsViewModel.setSchemeLedgerModels(savingSchemeLedgerModels);
		}
		else if(templateCode==59)
		{
			//for metal-return
			detailsViewModel.setVoucherTypeCode(20);
			detailsViewModel.setTag("metalRet");
			detailsViewModel.setSrNo(1); 
			detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
			
			List<SavingSchemeLedgerModel> savingSchemeLedgerModels=new ArrayList<>();
			savingSchemeLedgerModels.add(getSchemeLedgerModel(kuberModel, templateCode, documentMasterCode));
			detailsViewModel.setSchemeLedgerModels(savingSchemeLedgerModels);
		}
		
		
		// These shared settings reach only the last voucher built. The template 15 Sales voucher
		// set its own flags above.
		detailsViewModel.setConsiderInventoryEffect(true);
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		
		// The tag chooses the branch in fillVoucherInventoryModel. For template 15 this voucher's
		// tag is "metalRcpt", so the row falls to the IN branch, while the Sales voucher above
		// went OUT.
		voucherInventoryMovement.add(fillVoucherInventoryModel(kuberModel, documentMasterCode, templateCode,detailsViewModel.getTag()));
		detailsViewModel.setVoucherInventoryMovement(voucherInventoryMovement);
		
		voucherDetailsViewModels.add(detailsViewModel);
		
		return voucherDetailsViewModels;
		
	}
	
	/**
	 * Builds the single inventory row for a voucher. kuberModel's total metal, purity and, for
	 * template 15, interest metal, net interest and rate must be non-null, since each is unboxed.
	 */
	private VoucherInventoryViewModel fillVoucherInventoryModel(KuberSchemeProcessModel kuberModel,int documentMasterCode,int templateCode,String tag)
	{
		VoucherInventoryViewModel viewModel=new VoucherInventoryViewModel();
		Map<Byte, Object> sysTagData=new HashMap<>();
		
		viewModel.setAccEffectAmount(0.0);
		viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
		viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
		
		if(templateCode==3)
		{
			//sales-order 
			
			viewModel.setInLocationCode(kuberModel.getLocationCode());
			viewModel.setOutLocationCode(0);
			viewModel.setTransactionType(TransactionType.IN);  
			viewModel.setTag("Redumption");
			viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
			viewModel.setInLocationCode(kuberModel.getLocationCode());
			viewModel.setOutLocationCode(0);
			viewModel.setTransactionType(TransactionType.IN);
			viewModel.setItemAmount(0.0);   
			viewModel.setRate(0.0);  
		}
		else if(templateCode==15)
		{
			//interest voucher
			//sales and metal-receipt
			
			if(tag.compareToIgnoreCase("Sales")==0)
			{
				viewModel.setTransactionType(TransactionType.OUT);
				viewModel.setInLocationCode(0);
				viewModel.setAccEffectAmount(kuberModel.getNetInterest().doubleValue());
				viewModel.setOutLocationCode(kuberModel.getLocationCode());
				// The item amount excludes VAT, but the account effect at line 162 keeps it. For
				// example, net interest 1180 and VAT 180 give an item amount of 1000 and an
				// account effect of 1180.
				viewModel.setItemAmount(kuberModel.getNetInterest().doubleValue()-kuberModel.getVatAmt());
				viewModel.setRate(kuberModel.getRate().doubleValue());
				
			}
			else
			{
				viewModel.setTransactionType(TransactionType.IN);
                viewModel.setOutLocationCode(0);
                viewModel.setInLocationCode(kuberModel.getLocationCode());
                viewModel.setItemAmount(0.0);
                viewModel.setRate(0.0);
			}
			
			// For template 15 the quantities set at lines 134-135 are replaced by the interest
			// metal, in both the Sales and receipt rows.
			viewModel.setQtyInUnitGross(kuberModel.getIntMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getIntMetal().doubleValue());
		}
		else if(templateCode==59)
		{
			//metal-return
			viewModel.setOutLocationCode(kuberModel.getLocationCode());
			viewModel.setInLocationCode(0);
			viewModel.setTransactionType(TransactionType.OUT);
			viewModel.setQtyInUnitGross(kuberModel.getTotalMetal().doubleValue());
			viewModel.setQtyInUnitNet(kuberModel.getTotalMetal().doubleValue());
			viewModel.setTag(" ");
			viewModel.setItemAmount(0.0);
            viewModel.setRate(0.0);
		}
		
		viewModel.setQtyInPacking(1.0);
		viewModel.setOwnCode(1l);
		viewModel.setActionRequest(1);
		viewModel.setBatchCreationMode((byte)3);
		viewModel.setEntryClubCode(1L);
		viewModel.setEntryClubPosition(EntryClubPosition.ORNAMENT);
		viewModel.setItemCode(kuberModel.getItemCode());
		viewModel.setLineItemBlockNo((byte)1);
		viewModel.setLineItemNo(1);
		viewModel.setOrderNo(kuberModel.getOrderNo());
		viewModel.setPurity(kuberModel.getPurity().doubleValue());
		viewModel.setQtyInPacking(1.0);
		viewModel.setSchemeCode(kuberModel.getSchemeCode());
		viewModel.setSkipValidation(true);
		return viewModel;
	}
	
	
	/**
	 * Returns exactly one block, numbered 1. Template 3 gets one line. Other templates get one
	 * line per map from getVoucherLineItemDetails, numbered from 1. An empty result still yields
	 * the block, with no items.
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,int templateCode)
	{
		
		int itemCount=0;
		List<LineItemBlockValuesViewModel> blockValuesViewModels=new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel=new LineItemBlockValuesViewModel();
		
		List<LineItemViewModel> lineItemViewModelList=new ArrayList<>();
		Map<Integer, Integer> componentFieldNos=new HashMap<>();
		
		List<Integer> templateList=new ArrayList<>();
		
		templateList.add(templateCode);
		// Field numbers are looked up only for this template. A component whose dc code is absent
		// from the map is left out of the line.
		componentFieldNos=documentCommonUtilityService.getComponentFieldNos(2, templateList, 1);
		
		LineItemViewModel lineItemViewModel=new LineItemViewModel();
		Map<String, FieldValueViewModel> componentValues=new HashMap<>();

		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);
		
		if(templateCode==3)
		{
			
			componentValues=getKuberSchemeLineItemComponents(documentViewModel, kuberModel, componentFieldNos);
			
			lineItemViewModel.setValues(componentValues);
			lineItemViewModelList.add(lineItemViewModel);
			
			lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
			blockValuesViewModels.add(lineItemBlockValuesViewModel);
			
		}
		else
		{
			List<Map<String, FieldValueViewModel>> listLineItemMap=new ArrayList<>();
			listLineItemMap=getVoucherLineItemDetails(documentViewModel, kuberModel, componentFieldNos);
			
			int i=1;
			for(Map<String, FieldValueViewModel> map:listLineItemMap)
			{
				// This replaces the line built above, so its line number and state apply only to
				// template 3.
				lineItemViewModel=new LineItemViewModel();
				//fill data
				lineItemViewModel.setLineNo(i);
				lineItemViewModel.setState(1);
				lineItemViewModel.setValues(map);
				lineItemViewModelList.add(lineItemViewModel);
				i++;
			}
			lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
			blockValuesViewModels.add(lineItemBlockValuesViewModel);
		}
		
		return blockValuesViewModels;
		
	}
		
	/**
	 * Each component is added only when the template defines a field number for its dc code. The
	 * map key equals the component name.
	 */
	private Map<String, FieldValueViewModel> getKuberSchemeLineItemComponents(DocumentViewModel documentViewModel,KuberSchemeProcessModel kuberModel,Map<Integer, Integer> componentFieldNos)
	{
		Map<String, FieldValueViewModel> lineItemComponents=new HashMap<>();
		 FieldValueViewModel fieldValueViewModel=null;
		 
		if(componentFieldNos.containsKey(18))
        {
            fieldValueViewModel=new FieldValueViewModel();
            fieldValueViewModel.setDcCode(18);
            fieldValueViewModel.setfNo(componentFieldNos.get(18));
            // The document must carry an "orderNo" field value, or this throws
            // NullPointerException. Line 330 needs "itemType" the same way.
            fieldValueViewModel.setValue(documentViewModel.getFieldValues().get("orderNo").getValue());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("orderNo");
            lineItemComponents.put("orderNo", fieldValueViewModel);
        }
         if(componentFieldNos.containsKey(5027))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5027);
             fieldValueViewModel.setfNo(componentFieldNos.get(5027));
             fieldValueViewModel.setValue("0.00");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("amount");
             lineItemComponents.put("amount", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5005))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5005);
             fieldValueViewModel.setfNo(componentFieldNos.get(5005));
             // String.valueOf gives "null" for a null purity, while toString at line 310 would
             // throw.
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getPurity()));
             fieldValueViewModel.setLookup("24.00");
             fieldValueViewModel.setName("purity");
             lineItemComponents.put("purity", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5149))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5149);
             fieldValueViewModel.setfNo(componentFieldNos.get(5149));
             fieldValueViewModel.setValue(kuberModel.getPurity().toString());
             fieldValueViewModel.setLookup("24.00");
             fieldValueViewModel.setName("purityDescription");
             lineItemComponents.put("purityDescription", fieldValueViewModel);
         }
		 if(componentFieldNos.containsKey(5029))
		 {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5029);
             fieldValueViewModel.setfNo(componentFieldNos.get(5029));
             fieldValueViewModel.setValue("0.00");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("rate");
             lineItemComponents.put("rate", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5110))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5110);
             fieldValueViewModel.setfNo(componentFieldNos.get(5110));
             fieldValueViewModel.setValue(documentViewModel.getFieldValues().get("itemType").getValue());
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("itemType");
             lineItemComponents.put("itemType", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5008))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5008);
             fieldValueViewModel.setfNo(componentFieldNos.get(5008));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("netWt");
             lineItemComponents.put("netWt", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5007))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5007);
             fieldValueViewModel.setfNo(componentFieldNos.get(5007));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("grossWt");
             lineItemComponents.put("grossWt", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5006))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5006);
             fieldValueViewModel.setfNo(componentFieldNos.get(5006));
             fieldValueViewModel.setValue("0");
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("pcs");
             lineItemComponents.put("pcs", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5037))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5037);
             fieldValueViewModel.setfNo(componentFieldNos.get(5037));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getLocationCode()));
             fieldValueViewModel.setLookup(kuberModel.getLocationName());
             fieldValueViewModel.setName("inLocation");
             lineItemComponents.put("inLocation", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5038))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5038);
             fieldValueViewModel.setfNo(componentFieldNos.get(5038));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getLocationCode()));
             fieldValueViewModel.setLookup(kuberModel.getLocationName());
             fieldValueViewModel.setName("outLocation");
             lineItemComponents.put("outLocation", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5040))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5040);
             fieldValueViewModel.setfNo(componentFieldNos.get(5040));
             fieldValueViewModel.setValue(String.valueOf(3));
             fieldValueViewModel.setLookup("");
             // The key keeps its trailing colon, so lookups must use the same string. The same
             // holds for "item:" at line 402.
             fieldValueViewModel.setName("batchCreationMode:");
             lineItemComponents.put("batchCreationMode:", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5002))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5002);
             fieldValueViewModel.setfNo(componentFieldNos.get(5002));
             fieldValueViewModel.setValue(String.valueOf(kuberModel.getItemCode()));
             fieldValueViewModel.setLookup(kuberModel.getItemName());
             fieldValueViewModel.setName("item:");
             lineItemComponents.put("item:", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5106))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5106);
             fieldValueViewModel.setfNo(componentFieldNos.get(5106));
             fieldValueViewModel.setValue(String.valueOf("1"));
             fieldValueViewModel.setLookup("");
             fieldValueViewModel.setName("valueCalculationMode");
             lineItemComponents.put("valueCalculationMode", fieldValueViewModel);
         }
         if(componentFieldNos.containsKey(5031))
         {
             fieldValueViewModel=new FieldValueViewModel();
             fieldValueViewModel.setDcCode(5031);
             fieldValueViewModel.setfNo(componentFieldNos.get(5031));
             fieldValueViewModel.setValue(String.valueOf("1"));
             fieldValueViewModel.setLookup("PNG Hallmark");
             fieldValueViewModel.setName("purchaseType");
             lineItemComponents.put("purchaseType", fieldValueViewModel);
         }
		return lineItemComponents;
	}
	
	/**
	 * Builds the scheme ledger entry. Only templates 59 and 15 set the transaction type, amount
	 * and metal; any other template gets only the shared fields below.
	 */
	private SavingSchemeLedgerModel getSchemeLedgerModel(KuberSchemeProcessModel kuberModel,int templateCode,int documentMasterCode)
	{
		SavingSchemeLedgerModel savingSchemeLedgerModel=new SavingSchemeLedgerModel();
		if(templateCode==59)
		{
			// The transaction type is stored as the enum ordinal cast to a byte. Reordering the
			// TransactionType constants changes the stored value.
			savingSchemeLedgerModel.setTransactionType((byte)TransactionType.OUT.ordinal());
			// The sum is taken in BigDecimal before it is converted, so it stays exact. For
			// example, interest 200 plus paid 5000 gives an installment of 5200.0 for the metal
			// return, and the order is marked complete.
			savingSchemeLedgerModel.setInstallmentAmount(kuberModel.getInterest().add(kuberModel.getPaidAmount()).doubleValue());
			savingSchemeLedgerModel.setMetal(kuberModel.getTotalMetal().doubleValue());
			savingSchemeLedgerModel.setOrderComplete(true);
		}
		else if(templateCode==15)
		{
			//metal-receipt
			savingSchemeLedgerModel.setTransactionType((byte)TransactionType.IN.ordinal());
			// Here each part is converted to double first and then added. For example, net
			// interest 900 plus TDS 100 gives 1000.0. The metal is the interest metal, not the
			// total.
			savingSchemeLedgerModel.setInstallmentAmount(kuberModel.getNetInterest().doubleValue()+kuberModel.getTds().doubleValue());
			savingSchemeLedgerModel.setMetal(kuberModel.getIntMetal().doubleValue());
		}
		
		// Each call records one installment, whichever template it serves.
		savingSchemeLedgerModel.setInstallmentCount(1);
		savingSchemeLedgerModel.setItemType(kuberModel.getItemType());
		savingSchemeLedgerModel.setOrderNo(kuberModel.getOrderNo());
		savingSchemeLedgerModel.setPurity(kuberModel.getPurity().doubleValue());
		savingSchemeLedgerModel.setRate(kuberModel.getRate().doubleValue());
		savingSchemeLedgerModel.setSchemeMainOwnCode(kuberModel.getOrderOwnCode());
		
		return savingSchemeLedgerModel;
		
	}
	
}
