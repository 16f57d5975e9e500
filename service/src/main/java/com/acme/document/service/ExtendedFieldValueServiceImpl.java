/*
 * Evaluates each function listed in an ExtendedFieldValueModel and returns a map from the
 * function's context name to its value. For typeWiseTotal and groupWiseTotal, the code parses a
 * comma-separated parameter string and resolves a type or group name to a master code. It then
 * picks one of three item blocks, fills in each item's group and type codes from the inventory
 * service, sums weights and amounts over the matching items, and keeps the one total named by
 * valueType. For the metal-rate functions, it builds a DailyRateViewModel from the document's
 * date, branch and rate institution plus the parsed purity and rate type, and asks the inventory
 * service for the rate. The items in the chosen block are changed in place.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.ExtendedContextModel;
import com.acme.document.data.model.ExtendedFieldValueModel;
import com.acme.document.data.model.ExtendedItemModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExtendedFieldValueServiceImpl extends BaseTransactionServiceForDocument implements ExtendedFieldValueService
{

	private InventoryMasterService inventoryMasterService;
	private MasterUtilitiesService masterUtilitiesService;
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public ExtendedFieldValueServiceImpl(InventoryMasterService inventoryMasterService, MasterUtilitiesService masterUtilitiesService,
			DocumentDataRepository documentDataRepository)
	{
		this.inventoryMasterService = inventoryMasterService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.documentDataRepository = documentDataRepository;
	}

	@Override
	public Map<String, Object> getExtendedFieldValues(ExtendedFieldValueModel extendedFieldValueModel)
	{
		return checkExtendedFunction(extendedFieldValueModel);
	}

	/**
	 * Function names that match no case add no entry. A later function with the same context name
	 * overwrites the earlier value.
	 */
	private Map<String, Object> checkExtendedFunction(ExtendedFieldValueModel extendedFieldValueModel)
	{
		List<ExtendedItemModel> itemModel = new ArrayList<ExtendedItemModel>();
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> resultMapList = new HashMap<String, Object>();
		Map<String, Object> resultMap = new HashMap<String, Object>();

		for (ExtendedContextModel function : extendedFieldValueModel.getFunctions())
		{
			switch (function.getName())
			{
			case "typeWiseTotal":
				params = prepareParamsMap(function.getParams(), function.getName());
				// An empty map means the type name matched no master code, so the function's value
				// is 0 and no items are read.
				if (params.isEmpty())
				{
					resultMap.put(function.getContextName(), 0);
					continue;
				}
				itemModel = getItemGroupTypeDetails(extendedFieldValueModel, params);
				resultMapList = calculateTotal("typeWiseTotal", itemModel, params);
				// valueType picks which of the computed totals is stored under the context name.
				getTotalvalue(resultMapList, params.get("valueType").toString(), resultMap, function.getContextName());
				break;
			case "groupWiseTotal":
				params = prepareParamsMap(function.getParams(), function.getName());
				if (params.isEmpty())
				{
					resultMap.put(function.getContextName(), 0);
					continue;
				}
				itemModel = getItemGroupTypeDetails(extendedFieldValueModel, params);
				resultMapList = calculateTotal("groupWiseTotal", itemModel, params);
				getTotalvalue(resultMapList, params.get("valueType").toString(), resultMap, function.getContextName());
				break;
			case "goldMetalRate":
			case "silverMetalRate":
			case "platinumMetalRate":
				DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
				params = prepareParamsMap(function.getParams(), function.getName());
				dailyRateViewModel.setDate(extendedFieldValueModel.getDocDate());
				dailyRateViewModel.setBranchCode(extendedFieldValueModel.getBranchCode());
				dailyRateViewModel.setInstCode(extendedFieldValueModel.getRateInstCode());
				// itemType is put into the map as an Integer, so the cast works. rateType and
				// purity may be a String or an Integer, so they go through toString before
				// conversion. For silver, purity 1 becomes BigDecimal 1.
				dailyRateViewModel.setItemType((int) params.get("itemType"));
				dailyRateViewModel.setRateType(Integer.valueOf(params.get("rateType").toString()));
				dailyRateViewModel.setStandardPurityRate(false);
				dailyRateViewModel.setPurity(new BigDecimal(params.get("purity").toString()));
				BigDecimal currentRate = inventoryMasterService.getRateContext(dailyRateViewModel);
				resultMap.put(function.getContextName(), currentRate);
				break;
			}
		}
		return resultMap;
	}

	private Map<String, Object> prepareParamsMap(String params, String funName)
	{

		Map<String, Object> paramsMap = new HashMap<String, Object>();

		// The string is split by hand: each comma ends a segment, and up to ten segments are kept
		// in prmArray by position.
		List<String> paramsList = Arrays.asList(params.split(","));

		StringBuilder buffer = new StringBuilder();
		int index = 0;
		String[] prmArray = new String[10];
		for (int i = 0; i < params.length(); i++)
		{
			char char1 = params.charAt(i);
			// Only a comma takes the else branch; every other character, a period included, is
			// appended to the current segment.
			if (char1 != ',' || char1 == '.')
			{
				buffer.append(char1);
			}
			else
			{
				prmArray[index] = buffer.toString();
				index++;
				buffer = new StringBuilder();
			}
		}
		// The last segment has no comma after it, so it is stored after the loop. For
		// "1,Gold,netWt", prmArray becomes "1", "Gold", "netWt".
		prmArray[index] = buffer.toString();
		switch (funName)
		{
		// The expected form is "blockNo,typeName,valueType". The name is looked up in the item
		// type master and the first code found is used. If nothing is found, the map stays empty.
		case "typeWiseTotal":
			List<Integer> typeCode = masterUtilitiesService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM_TYPE, 1, prmArray[1].toString());
			if (!typeCode.isEmpty())
			{
				paramsMap.put("blockNo", prmArray[0]);
				paramsMap.put("typeCode", typeCode.get(0));
				paramsMap.put("valueType", prmArray[2]);
			}
			break;
		// The expected form puts valueType in the fourth position, and the third segment is not
		// read. For "2,Rings,x,grossWt", the block is 2, the group is resolved from "Rings", and
		// the total is grossWt.
		case "groupWiseTotal":
			List<Integer> groupCode = masterUtilitiesService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEMCLASSIFICATION, 1, prmArray[1].toString());
			if (!groupCode.isEmpty())
			{
				paramsMap.put("blockNo", prmArray[0]);
				paramsMap.put("groupCode", groupCode.get(0));
				paramsMap.put("valueType", prmArray[3]);
			}
			break;
		// Gold takes its purity and rate type from the string. Silver and platinum take only the
		// rate type and use a fixed purity of 1. All three set a fixed itemType of 1, 2 or 3.
		case "goldMetalRate":
			paramsMap.put("purity", prmArray[0]);
			paramsMap.put("rateType", prmArray[1]);
			paramsMap.put("itemType", 1);
			break;
		case "silverMetalRate":
			paramsMap.put("purity", 1);
			paramsMap.put("rateType", prmArray[0]);
			paramsMap.put("itemType", 2);
			break;
		case "platinumMetalRate":
			paramsMap.put("purity", 1);
			paramsMap.put("rateType", prmArray[0]);
			paramsMap.put("itemType", 3);
			break;
		}

		return paramsMap;
	}

	private List<ExtendedItemModel> getItemGroupTypeDetails(ExtendedFieldValueModel extendedFieldValueModel, Map<String, Object> paramsMap)
	{
		List<Map<String, Object>> groupMap = new ArrayList<Map<String, Object>>();
		List<ExtendedItemModel> itemModel = new ArrayList<ExtendedItemModel>();
		List<Integer> itemCode = new ArrayList<Integer>();

		// Block number 1 picks block1 and 2 picks block2. Any other number, 0 included, falls
		// through to block3.
		if (Integer.valueOf(paramsMap.get("blockNo").toString()) == 1)
			itemModel = extendedFieldValueModel.getBlock1();
		else if (Integer.valueOf(paramsMap.get("blockNo").toString()) == 2)
			itemModel = extendedFieldValueModel.getBlock2();
		else
			itemModel = extendedFieldValueModel.getBlock3();
		// An empty block returns at once, so the inventory service is never called with an empty
		// code list.
		if (itemModel.isEmpty())
		{
			return itemModel;
		}
		for (ExtendedItemModel item : itemModel)
		{
			itemCode.add(item.getItemCode());
		}
		// Group details for all items come back in one call and are then matched to items by item
		// code. An item with no matching row keeps its codes unchanged. Items that share an item
		// code all get the same codes.
		groupMap = inventoryMasterService.getItemGroupDetailsList(itemCode);
		for (ExtendedItemModel item : itemModel)
		{
			for (Map<String, Object> map : groupMap)
			{
				if ((int) map.get("itemCode") == item.getItemCode())
				{
					item.setGroupCode((int) map.get("groupCode"));
					item.setTypeCode((int) map.get("typeCode"));
				}
			}
		}
		return itemModel;
	}

	private Map<String, Object> calculateTotal(String funcName, List<ExtendedItemModel> itemModel, Map<String, Object> paramsMap)
	{
		List<Integer> groupCode = new ArrayList<Integer>();
		double grossWt = 0.0;
		double netWt = 0.0;
		double fineWt = 0.0;
		double pcs = 0.0;
		double stoneAmount = 0.0;
		double metalAmount = 0.0;
		double crgAmt = 0.0;
		double stoneWt = 0.0;
		double stonePcs = 0.0;
		double itemAmount = 0.0;
		double labCharges = 0.0;
		double wasCharges = 0.0;
		double othCharges = 0.0;
		Map<String, Object> totalMap = new HashMap<String, Object>();
		for (ExtendedItemModel extendedItemModel : itemModel)
		{
			boolean matchFlag = false;
			// For typeWiseTotal, an item matches when its type code equals the resolved type code.
			if (funcName.compareToIgnoreCase("typeWiseTotal") == 0 && extendedItemModel.getTypeCode() == (int) paramsMap.get("typeCode"))
			{
				matchFlag = true;
			}
			else if (funcName.compareToIgnoreCase("groupWiseTotal") == 0)
			{
				// For groupWiseTotal, the code fetches the children of the resolved group, with
				// 102 passed as the third argument, once per item. The item matches if its group
				// code is among them.
				groupCode = documentDataRepository.getChilds(PrimeMaster.class, Integer.valueOf(paramsMap.get("groupCode").toString()), 102);
				for (Integer code : groupCode)
				{
					// Integer compared with int unboxes, so this is a value comparison, not a
					// reference comparison.
					if (code == extendedItemModel.getGroupCode())
					{
						matchFlag = true;
					}
				}
			}
			if (matchFlag)
			{
				grossWt += extendedItemModel.getQtyInUnitGross();
				netWt += extendedItemModel.getQtyInUnitNet();
				fineWt += extendedItemModel.getQtyInUnitFine();
				pcs += extendedItemModel.getQtyInPacking();
				stoneAmount += extendedItemModel.getClubbedItemAmount();
				// Metal amount is the item amount less its clubbed service charges and clubbed
				// item amount. For example, 1000 less (100 + 200) gives 700.
				metalAmount += extendedItemModel.getItemAmount() - (extendedItemModel.getClubbedServiceChargesAmount() + extendedItemModel.getClubbedItemAmount());
				crgAmt += extendedItemModel.getClubbedServiceChargesAmount();
				stoneWt += extendedItemModel.getClubbedItemQtyInUnit();
				stonePcs += extendedItemModel.getClubbedItemQtyInPacking();
				itemAmount += extendedItemModel.getItemAmount();
				// For each matching item, the whole block is scanned for service-charge lines that
				// share its line item number. Unit code 1 adds to labCharges, unit code 2 adds to
				// wasCharges, and any other unit code adds to othCharges.
				for (ExtendedItemModel extendedItemModel2 : itemModel)
				{
					if (extendedItemModel2.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES.ordinal()
							&& extendedItemModel.getLineItemNo() == extendedItemModel2.getLineItemNo())
					{
						if (extendedItemModel2.getUnitCode() == 1)
						{
							labCharges += extendedItemModel2.getItemAmount();
						}
						else if (extendedItemModel2.getUnitCode() == 2)
						{
							wasCharges += extendedItemModel2.getItemAmount();
						}
						else
						{
							othCharges += extendedItemModel2.getItemAmount();
						}
					}
				}
			}
		}
		// All thirteen totals are returned as doubles, and they are 0.0 when no item matched.
		totalMap.put("grossWt", grossWt);
		totalMap.put("netWt", netWt);
		totalMap.put("fineWt", fineWt);
		totalMap.put("pcs", pcs);
		totalMap.put("stoneAmount", stoneAmount);
		totalMap.put("metalAmount", metalAmount);
		totalMap.put("stoneWt", stoneWt);
		totalMap.put("stonePcs", stonePcs);
		totalMap.put("itemAmount", itemAmount);
		totalMap.put("crgAmt", crgAmt);
		totalMap.put("labCharges", labCharges);
		totalMap.put("wasCharges", wasCharges);
		totalMap.put("othCharges", othCharges);
		return totalMap;
	}

	/**
	 * Copies the one total named by valueType into resultMap under the context name. "fineWy" is
	 * accepted as well as "fineWt". An unrecognised valueType leaves no entry at all, not 0.
	 */
	private void getTotalvalue(Map<String, Object> totalMap, String valueType, Map<String, Object> resultMap, String contextname)
	{
		double value = 0.0;
		switch (valueType)
		{
		case "grossWt":
			resultMap.put(contextname, totalMap.get("grossWt"));
			break;
		case "netWt":
			resultMap.put(contextname, totalMap.get("netWt"));
			break;
		case "fineWt":
		case "fineWy":
			resultMap.put(contextname, totalMap.get("fineWt"));
			break;
		case "stoneAmount":
			resultMap.put(contextname, totalMap.get("stoneAmount"));
			break;
		case "metalAmount":
			resultMap.put(contextname, totalMap.get("metalAmount"));
			break;
		case "stoneWt":
			resultMap.put(contextname, totalMap.get("stoneWt"));
			break;
		case "itemAmount":
			resultMap.put(contextname, totalMap.get("itemAmount"));
			break;
		case "pcs":
			resultMap.put(contextname, totalMap.get("pcs"));
			break;
		case "stonePcs":
			resultMap.put(contextname, totalMap.get("stonePcs"));
			break;
		case "crgAmt":
			resultMap.put(contextname, totalMap.get("crgAmt"));
			break;
		case "labCharges":
			resultMap.put(contextname, totalMap.get("labCharges"));
			break;
		case "wasCharges":
			resultMap.put(contextname, totalMap.get("wasCharges"));
			break;
		case "othCharges":
			resultMap.put(contextname, totalMap.get("othCharges"));
			break;
		}

	}

}
