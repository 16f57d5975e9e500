/*
 * Builds OLocker request objects from a document's input. mapInputToJson walks the input items and
 * numbers them from 1. For each item, getJsonObjectForItems loads the customer to fill contact
 * fields, document number and date, and getItemDetails turns the item's "values" map and its
 * clubbed lines into metal, stone, decorative and certificate lists. Every field read goes through
 * getValues, which expects each key to map to a nested map holding a "value" or "lookup" entry.
 * Missing required data raises AcmeException, which rolls back the transaction through
 * rollbackFor.
 */
package com.acme.document.service.olocker;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.olocker.model.DecovativeItemListVm;
import com.acme.common.service.olocker.model.JewelleryCertificateDetailsListVm;
import com.acme.common.service.olocker.model.MetalDetailsListVm;
import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.acme.common.service.olocker.model.OlockerInputVm;
import com.acme.common.service.olocker.model.StoneDetailsListVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.core.persistence.Customer;
import com.acme.scm.core.persistence.CustomerId;
import com.acme.scm.data.repository.SCMDataRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OLockerDataProviderServiceImpl extends BaseTransactionServiceForDocument implements OLockerDataProviderService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private SCMDataRepository scmDataRepository;
	@Autowired
	private DateUtility dateUtility;
	@Autowired
	private MasterUtilitiesService masterUtilService;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<OLockerJsonVm> mapInputToJson(OlockerInputVm inputVm, String token) throws Exception {
		
		// Serial numbers follow the order of getItems, so three items get 1, 2 and 3; an empty
		// item list gives an empty result list.
		int itemSerialNo = 1;
		List<OLockerJsonVm> jsonVmList = new ArrayList<>();
		OLockerJsonVm jsonVm = new OLockerJsonVm();
		
		for(Map<String, Object> map : inputVm.getItems()) {
			jsonVm = new OLockerJsonVm();
			jsonVm.setInv_itemsrno(itemSerialNo);
			// The serial number is set before the helper runs, because the helper fills the rest
			// of this same object and returns it.
			jsonVm = getJsonObjectForItems(inputVm, token, jsonVm,  map);
			jsonVmList.add(jsonVm);
			itemSerialNo++;
		}
		
		return jsonVmList;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private OLockerJsonVm getJsonObjectForItems(OlockerInputVm inputVm, String token, OLockerJsonVm jsonVm,
			Map<String, Object> map) throws Exception {

		// The customer is built from the current tenant's company and tenant codes plus the
		// input's customer code, and is loaded again for every item. It must exist, since its
		// fields are read without a null check.
		CustomerId id = new CustomerId();
		id.setCompCode(scmDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(scmDataRepository.getTenantIdentity().getTenantCode());
		id.setMasterCode(inputVm.getCustCode());
		Customer customer = scmDataRepository.getById(Customer.class, id);

		jsonVm.setToken(token);
		
		// A null email, mobile or name becomes an empty string, so the payload carries no null
		// contact fields.
		if(customer.getEmailId() == null)
			jsonVm.setCust_email("");
		else
			jsonVm.setCust_email(customer.getEmailId());
	
		if(customer.getMobileNo() == null)
			jsonVm.setCust_mobile("");
		else
			jsonVm.setCust_mobile(customer.getMobileNo());
		
		if(customer.getName() == null)
			jsonVm.setCust_name("");
		else
			jsonVm.setCust_name(customer.getName());
		
		jsonVm.setInv_no(inputVm.getDocNo());
		jsonVm.setInv_dt(dateUtility.getLocalDateFormattedString(inputVm.getDocDate()));
		jsonVm = getItemDetails(jsonVm, map);

		return jsonVm;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private OLockerJsonVm getItemDetails(OLockerJsonVm jsonVm, Map<String, Object> map) throws Exception {
		
		// Each item map must hold its field data under "values", otherwise the item fails with
		// AcmeException "Data Not Received".
		@SuppressWarnings("unchecked")
		Map<String, Object> newMap = (Map<String, Object>)map.get("values");
		if(newMap == null) {
			throw new AcmeException(" Data Not Received ");
		}
		List<MetalDetailsListVm> listOfMetal = new ArrayList<MetalDetailsListVm>();
		
		// barCode is read as a numeric value, so a blank entry becomes BigDecimal.ZERO, and
		// String.valueOf turns it into the id "0".
		jsonVm.setId(String.valueOf(getValues(newMap, "barCode", false, true)));
		jsonVm.setName(String.valueOf(getValues(newMap, "item", true, false)));
		// Weight is rounded to 3 places and amounts to 2, both half-even: "10.0005" becomes 10.000
		// and "100.125" becomes 100.12.
		jsonVm.setGrosswt(new BigDecimal(getValues(newMap, "grossWt", false, true).toString()).setScale(3, RoundingMode.HALF_EVEN));
		jsonVm.setInv_amt(new BigDecimal(getValues(newMap, "itemAmount", false, true).toString()).setScale(2, RoundingMode.HALF_EVEN));
		// The insured amount is the same itemAmount as the invoice amount.
		jsonVm.setInsurance(new BigDecimal(getValues(newMap, "itemAmount", false, true).toString()).setScale(2, RoundingMode.HALF_EVEN));
		
		MetalDetailsListVm metalVm = new MetalDetailsListVm();
		// The item's own metal is always first in the metal list, ahead of any extra metals from
		// clubbed lines.
		metalVm = getMainItemObject(newMap, metalVm);
		listOfMetal.add(metalVm);

		List<StoneDetailsListVm> stoneDetailsList = new ArrayList<StoneDetailsListVm>();
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> clubbedLineItemsList = (List<Map<String, Object>>)map.get("clubbedLineItems");
		
		if(clubbedLineItemsList != null && !clubbedLineItemsList.isEmpty()) {
			for(Map<String, Object> clubbedLineItemsMap : clubbedLineItemsList) {
				// Both fields must be present and integer text; a missing key fails on toString,
				// and non-numeric text throws NumberFormatException.
				int clubbingType = Integer.valueOf(clubbedLineItemsMap.get("clubbingType").toString());
				int itemDescription = Integer.valueOf(clubbedLineItemsMap.get("extraField5").toString());
				// Only clubbing type 1 is used: extraField5 values 1 to 3 add metal entries, 4 to
				// 6 add stone entries, and any other line is skipped.
				if(clubbingType == 1 && (itemDescription == 1 || itemDescription == 2 || itemDescription == 3)) {
					metalVm = getMultiMetalObject(clubbedLineItemsMap, itemDescription);
					listOfMetal.add(metalVm);
				}else if (clubbingType == 1 && (itemDescription == 4 || itemDescription == 5 || itemDescription == 6)) {
					StoneDetailsListVm stoneDetailsVm = new StoneDetailsListVm();
					stoneDetailsVm = getStoneOrDiamondObject(clubbedLineItemsMap, stoneDetailsVm);
					stoneDetailsList.add(stoneDetailsVm);
				}
			}
		}else {
			// With no clubbed lines the stone list holds one empty entry, but if clubbed lines
			// exist and none are stones, the list stays empty.
			stoneDetailsList.add(new StoneDetailsListVm());
		}
		jsonVm.setMetaldetails(listOfMetal);

		jsonVm.setStonedetails(stoneDetailsList);

		List<DecovativeItemListVm> decoList = new ArrayList<>();
		// The decorative and certificate lists always carry exactly one empty element each.
		decoList.add(new DecovativeItemListVm());
		jsonVm.setDecovativeitem(decoList);

		List<JewelleryCertificateDetailsListVm> jewList = new ArrayList<>();
		jewList.add(new JewelleryCertificateDetailsListVm());
		jsonVm.setJewellerycertificatedetails(jewList);
		
		return jsonVm;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private MetalDetailsListVm getMainItemObject(Map<String, Object> map, MetalDetailsListVm metalVm) {
		
		// setScale without a rounding mode only pads: "5.1" becomes 5.100, but "5.1234" throws
		// ArithmeticException.
		metalVm.setWt(new BigDecimal(getValues(map, "netWt", false, true).toString()).setScale(3));
		// Purity comes from the lookup entry rather than value; a blank lookup gives 0.00, and
		// more than two decimals throws.
		metalVm.setPurity(new BigDecimal(getValues(map, "purity", true, true).toString()).setScale(2));
		
		// The item type code is read from value and turned into text through master 101, the same
		// master getMultiMetalObject uses.
		int itemType = Integer.valueOf(getValues(map, "itemType", false, true).toString());
		String itemTypeStr = masterUtilService.getMasterDescription(101, itemType);
		metalVm.setType(itemTypeStr);
		metalVm.setUnitofwt("Grams");
		
		return metalVm;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private StoneDetailsListVm getStoneOrDiamondObject(Map<String, Object> clubbedLineItemsMap,
			StoneDetailsListVm stoneDetailsVm) {
		// Each clubbed stone line counts as one stone, with unitQty as its weight at scale 3 under
		// the same padding-only rule.
		stoneDetailsVm.setName(clubbedLineItemsMap.get("entityName").toString());
		stoneDetailsVm.setStonecnt(1);
		stoneDetailsVm.setWt(new BigDecimal(clubbedLineItemsMap.get("unitQty").toString()).setScale(3));
		// Only the exact string CT maps to "Ct."; any other unit, or none, is reported as Grams.
		if("CT".equals(clubbedLineItemsMap.get("unitOfMeasurement"))) {
			stoneDetailsVm.setUnitofwt("Ct.");
		}else {
			stoneDetailsVm.setUnitofwt("Grams");
		}
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> attributeList = (List<Map<String, Object>>) clubbedLineItemsMap.get("attributes");
		if (attributeList != null && !attributeList.isEmpty()) {
			List<String> attributes = attributeList.stream().map(m -> m.get("value").toString())
					.collect(Collectors.toList());
			String properties = "";
			int count = 0;
			for(String att : attributes) {
				if (count == 0) {
					properties = att;
				} else {
					properties = properties + ", " + att;
				}
				count++;
			}
			stoneDetailsVm.setProperties(properties);
		} else {
			stoneDetailsVm.setProperties("");
		}
		return stoneDetailsVm;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private MetalDetailsListVm getMultiMetalObject(Map<String, Object> clubbedLineItemsMap, int itemDescription) {
		MetalDetailsListVm metalVm = new MetalDetailsListVm();
		BigDecimal purity = BigDecimal.ZERO;
		// A missing or empty extraField3 gives a purity of zero; otherwise the text is scaled to 2
		// places without rounding.
		if (clubbedLineItemsMap.get("extraField3") != null && !clubbedLineItemsMap.get("extraField3").equals("")) {
			metalVm.setPurity(new BigDecimal(clubbedLineItemsMap.get("extraField3").toString()).setScale(2));
		} else {
			metalVm.setPurity(purity);
		}
		metalVm.setWt(new BigDecimal(clubbedLineItemsMap.get("unitQty").toString()).setScale(3));
		// The extraField5 code, 1 to 3 here, is used directly as the master code for the metal
		// type text.
		String itemTypeStr = masterUtilService.getMasterDescription(101, itemDescription);
		metalVm.setType(itemTypeStr);
		metalVm.setUnitofwt("Grams");
		return metalVm;
	}
	
	// Reads the "lookup" or "value" entry of the given key; a blank entry gives zero when numeric, otherwise an empty string
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private Object getValues(Map<String, Object> map , String key, boolean isLookup, boolean isNumberic) {
		
		// The key must map to a nested map, otherwise AcmeException "<key> Not Provided" is
		// thrown. Non-blank entries come back as stored, so {"grossWt": {"value": "12.5"}} yields
		// "12.5", and callers convert it with toString.
		@SuppressWarnings("unchecked")
		Map<String, Object> valueMap = (Map<String, Object>)map.get(key);
		if(valueMap == null) {
			throw new AcmeException(key+" Not Provided ");
		}
		if(isLookup) {
			if(valueMap.get("lookup") == null || valueMap.get("lookup").equals("") ) {
				if(isNumberic) {
					return BigDecimal.ZERO;
				}else {
					return "";
				}
			}else {
				return valueMap.get("lookup");
			}
		}else {
			if(valueMap.get("value") == null || valueMap.get("value").equals("") ) {
				if(isNumberic) {
					return BigDecimal.ZERO;
				}else {
					return "";
				}
			}else {
				return valueMap.get("value");
			}
		}
	}

}
