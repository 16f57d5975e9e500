/*
 * Reprices stock batches at the rates of their document date and, in the scheduled run, picks an
 * SCM item code for each batch from its new amount and weight. getValueWiseScmItemDetails lists
 * the batches, reprices each one through reCalculateLabourCharges, asks for a code per batch and
 * writes all found codes back in one bulk update. reCalculateLabourCharges fills the shared rate
 * map through getRateDetails or calculateDiamondItemValuation, then reprices clubbed labour and
 * wastage charges and the item amount from those rates. recalculateItemValuation runs the same
 * repricing for one barcode or batch but assigns no codes.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.service.config.ExceptionLogService;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.scmservice.CopyingScmItemCode;
import com.acme.inventory.service.InventoryMovementService;
import com.acme.inventory.service.LabelWiseStockService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.inventoryservice.InventoryBarCodeModel;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.InventoryClubbedServiceCharges;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.inventory.service.model.LabourTypeModel;
import com.acme.scm.service.ScmItemDetailsService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Value-range SCM item maintenance. It re-values inventory batches at their document-date rates,
 * then works out each batch's SCM item code from the new value and weight. One rate cache map is
 * passed through every helper, so lookups can be shared within a batch.
 */
@Service
public class MaintainValueRangeScmItemImpl extends BaseTransactionServiceForDocument implements MaintainValueRangeScmItem{
		
	/**
	 * Every collaborator is set once by the constructor and never reassigned.
	 */
	private ScmItemDetailsService scmItemDetailsService;
	private InventoryDetailsService invDetailsService;
	private InventoryApis inventoryApis;
	private CopyingScmItemCode copyingScmItemCode;
	private InventoryMovementService inventoryMovementService;
	private InventoryMasterService invMasterService;
	private CustomizationSettingsService customizationSettingService;
	private DateUtility dateUtility;
	private LabelWiseStockService labelWiseStockService;
	private ActivityLogService activityLogService;
	private transient ExceptionLogService exceptionLogService;
	
	@Autowired
	public MaintainValueRangeScmItemImpl(ScmItemDetailsService scmItemDetailsService, InventoryDetailsService invDetailsService, 
			InventoryApis inventoryApis, CopyingScmItemCode copyingScmItemCode,
			InventoryMovementService inventoryMovementService, InventoryMasterService invMasterService,
			CustomizationSettingsService customizationSettingService,DateUtility dateUtility,
			LabelWiseStockService labelWiseStockService,
			ActivityLogService activityLogService,
			ExceptionLogService exceptionLogService) {
		this.scmItemDetailsService = scmItemDetailsService;
		this.invDetailsService = invDetailsService;
		this.inventoryApis = inventoryApis;
		this.copyingScmItemCode = copyingScmItemCode;
		this.inventoryMovementService = inventoryMovementService;
		this.invMasterService = invMasterService;
		this.customizationSettingService = customizationSettingService;
		this.dateUtility = dateUtility;
		this.labelWiseStockService= labelWiseStockService;
		this.activityLogService=activityLogService;
		this.exceptionLogService = exceptionLogService;
	}

	/**
	 * The whole run is one transaction on the document transaction manager, so any exception rolls
	 * back the bulk code update and the activity log entry together.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean getValueWiseScmItemDetails(List<String> listOfValidations) {
		List<Map<String, Object>> attributeMap = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> attributeMapList = new ArrayList<Map<String, Object>>();
		Map<String, Object> attributeData = new HashMap<String, Object>();
		Set<InventoryMovementEntity> inventoryMovementSet = new HashSet<InventoryMovementEntity>();
		List<InventoryBarCodeModel> listofInventoryBarCodeModel = new ArrayList<>();
		List<Map<String, String>> batchCodeList = new ArrayList<>();
		
		// When no value-wise items exist, no batch query runs and the loop has nothing to do; the
		// method still writes its log markers and returns true.
		List<Integer> itemList = scmItemDetailsService.getValueWiseItemList();
		if(!itemList.isEmpty()) {
			batchCodeList = invDetailsService.getValueRangeWiseItemDetails("", itemList, 0l, listOfValidations);
		}

		// These exception-log entries only mark the phases of the run (start, fetch, update,
		// completion) with the current date.
		exceptionLogService.maintainExceptionLog("Exception When Running Scm Schedule :: " + LocalDate.now());
		
		Iterator<Map<String, String>> iterator = batchCodeList.iterator();
		// Reused by every batch in the run. Its keys hold purity, branch and item sub-type, but no
		// date or instance, so it is cleared before each batch.
		Map<String, BigDecimal> rateMap  = new HashMap<String, BigDecimal>();
		// Taken before any batch is processed, so the activity log entry covers the whole run.
		LocalDateTime startDateTime = LocalDateTime.now();
		exceptionLogService.maintainExceptionLog("Exception When Running Scm Schedule FetchIng Records:: " + LocalDate.now());
		while(iterator.hasNext()) {
			Map<String, String> requestData1 =  iterator.next();
			// Reassigned for each batch, so after the initial batch query the caller's list
			// receives no further messages, and a failed lookup only skips its own batch.
			listOfValidations = new ArrayList<>();
			rateMap.clear();
			InventoryBarCodeModel inventoryBarCodeModel = inventoryApis.getInventoryBarCodeDetails(requestData1, listOfValidations);
			if(listOfValidations.isEmpty() && inventoryBarCodeModel.getInventoryDetailsForBarCode()!=null) {
				System.out.println(inventoryBarCodeModel.getInventoryDetailsForBarCode().getBarCode());
				// String.valueOf turns a missing key into the text "null", so Integer.valueOf
				// throws NumberFormatException and the transaction rolls back; branch, instance
				// and date must come with every batch row.
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setBranchCode(Integer.valueOf(String.valueOf(requestData1.get("branchCode"))));
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setRateInstCode(Integer.valueOf(String.valueOf(requestData1.get("instanceCode"))));
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setRateDate(requestData1.get("docDate"));
				// Passing true makes the item amount the repriced total of metal value, clubbed
				// amount and charges, and that total is what the SCM code lookup below receives.
				reCalculateLabourCharges(inventoryBarCodeModel.getInventoryDetailsForBarCode(), rateMap, listOfValidations, true);
				Map<String, Object> requestData  = new HashMap<String, Object>();
				requestData.put("itemCode", inventoryBarCodeModel.getInventoryDetailsForBarCode().getItemCode());
				requestData.put("categoryCode", inventoryBarCodeModel.getInventoryDetailsForBarCode().getCategoryCode());
				copyingScmItemCode.setProperFieldToGetScmItemCode(Integer.valueOf(String.valueOf(requestData1.get("rangeMasterCode"))), 
						inventoryBarCodeModel.getInventoryDetailsForBarCode().getItemCode(), BigDecimal.valueOf(inventoryBarCodeModel.getInventoryDetailsForBarCode().getUnitQtyNet()), 
						BigDecimal.valueOf(inventoryBarCodeModel.getInventoryDetailsForBarCode().getItemAmount()), requestData);
				requestData.put("purity", inventoryBarCodeModel.getInventoryDetailsForBarCode().getPurity());
				attributeMap = copyingScmItemCode.getOrderAttributeList(inventoryBarCodeModel.getInventoryDetailsForBarCode().getInventoryAttributeDetails(),null,true);
				// The same list instance goes into every batch's request map, so its contents only
				// hold for the current batch, until the next clear.
				attributeMapList.clear();
				// Keeps only the attributes that appear in the ordered attribute list and pairs
				// each with that entry's dataType; two entries with the same masterCode would add
				// the attribute twice.
				for (InventoryAttributeDetails attribute : inventoryBarCodeModel.getInventoryDetailsForBarCode().getInventoryAttributeDetails()) {
					for (Map<String, Object> map : attributeMap) {
						if ((int) map.get("masterCode") == attribute.getAttributeCode()) {
							attributeData = new HashMap<String, Object>();
							attributeData.put("attCode", attribute.getAttributeCode());
							attributeData.put("attVal", attribute.getAttributeValue());
							attributeData.put("dataType", map.get("dataType"));
							attributeMapList.add(attributeData);
						}
					}
				}
				requestData.put("attributeMap", attributeMapList);
				// Batches whose weight compares equal to zero get no code lookup and are left out
				// of the update entirely.
				if(new BigDecimal(requestData.get("invWt").toString()).compareTo(BigDecimal.ZERO)!= 0) {
					inventoryBarCodeModel.getInventoryDetailsForBarCode().setScmItemCode(scmItemDetailsService.getScmItemCode(requestData,listOfValidations));
					listofInventoryBarCodeModel.add(inventoryBarCodeModel);
				}
			}
			
		}
		for (InventoryBarCodeModel inventoryBarCodeModel : listofInventoryBarCodeModel) {
			// Only codes above zero are written back; a batch whose lookup gave zero or less keeps
			// its current code.
			if(inventoryBarCodeModel.getInventoryDetailsForBarCode().getScmItemCode()>0) {
				InventoryMovementEntity invEntity = new InventoryMovementEntity();
				invEntity.setOwnCode(inventoryBarCodeModel.getInventoryDetailsForBarCode().getInvOwnCode());
				invEntity.setBatchCode(inventoryBarCodeModel.getInventoryDetailsForBarCode().getBatchCode());
				invEntity.setScmItemCode(inventoryBarCodeModel.getInventoryDetailsForBarCode().getScmItemCode());
				invEntity.setItemAmount(BigDecimal.valueOf(inventoryBarCodeModel.getInventoryDetailsForBarCode().getItemAmount()));
				// The expiry date field of the movement is filled with the batch's rate date, that
				// is, its document date.
				invEntity.setExpiryDate(dateUtility.getLocalDateFormattedString(inventoryBarCodeModel.getInventoryDetailsForBarCode().getRateDate()));
				inventoryMovementSet.add(invEntity);
			}
		}
		
		exceptionLogService.maintainExceptionLog("Exception When Running Scm Schedule  Update ScmItem :: " + LocalDate.now());
		if(!inventoryMovementSet.isEmpty()) {
			inventoryMovementService.updateInventoryScmItemCode(inventoryMovementSet);
			// At most one log entry per run, and only when some batch actually received a code.
			ActivityLog acLog = new ActivityLog();
			acLog.setEntityCode(0);
			acLog.setModuleCode(407); //from Entity Type
			acLog.setActivityType(OperationType.MODIFY.ordinal());// as per operation from operation type enum
			acLog.setNarration1("Updarte Value Range ScmItemCode ");
			acLog.setKey1(0);
			acLog.setKey2(0);
			acLog.setKey3(new Integer(0));
			acLog.setSubEntity(new Integer(0));
			acLog.setStartDateTime(startDateTime);
			acLog.setActivityStatus(0);
			activityLogService.addInActivityLog(acLog);
		}
		
		exceptionLogService.maintainExceptionLog("Exception When Running Scm Schedule Completed :: " + LocalDate.now());
		return true;
	}

	/**
	 * Reads its rates from rateMap or loads them into it, then rebuilds each clubbed charge and
	 * the charge total, and returns the item amount. With updateAmount true, clubbed amount and
	 * charges are added on top of the metal value. Labour types are cached only for this call, in
	 * labouDetails.
	 */
	@Override
	public double reCalculateLabourCharges(InventoryDetailsForBarCode inventoryDetailsForBarCode,
			Map<String, BigDecimal> rateMap, List<String> listOfValidations, boolean updateAmount) {
		double labourChargesAmount = 0;
		String SettingValue = "";
		LabourTypeModel labourTypeModel = null;
		BigDecimal standardRate = BigDecimal.ZERO;
		BigDecimal rate = BigDecimal.ZERO;
		BigDecimal standardRate1 = BigDecimal.ZERO;
		Map<Integer, LabourTypeModel> labouDetails = new HashMap<Integer, LabourTypeModel>();
		inventoryDetailsForBarCode.getItemMasterModel().getCategoryMasterModel();
		// Cache key made of purity, branch code and item sub-type as text: with branch 5 and
		// sub-type 1, the key is the purity text followed by "51". The suffix "s" marks the
		// standard purity rate and "w" the rate used for wastage.
		String key=String.valueOf(inventoryDetailsForBarCode.getPurity()).concat(String.valueOf(inventoryDetailsForBarCode.getBranchCode())).concat(String.valueOf(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode()));
		
		// The "s" entry exists only if getRateDetails already ran on this map; both callers here
		// clear the map before each batch, so the service is always asked for the first item.
		if(rateMap.containsKey(key.concat("s"))) {
			standardRate1 = rateMap.get(key.concat("s"));
			
		}else {
			standardRate1 = labelWiseStockService.getStandardPurityRateForDate(inventoryDetailsForBarCode.getBranchCode(), dateUtility.getLocalDateFormattedString(inventoryDetailsForBarCode.getRateDate()), inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode(), inventoryDetailsForBarCode.getRateInstCode());			
		}

		
		// Diamond items are repriced even when a rate is cached, because
		// calculateDiamondItemValuation also sets the item's rate and amount. Items with any other
		// calculation method store nothing, so rate and standardRate below stay null.
		if(!rateMap.containsKey(key) || inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod() == 3) {
			// 2: daily rate by rate type, 3: diamond valuation
			if(inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod() == 2){
				getRateDetails(inventoryDetailsForBarCode,rateMap,standardRate1);		
			}else if(inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod() == 3) {
				calculateDiamondItemValuation(inventoryDetailsForBarCode,updateAmount, true, 1, listOfValidations, rateMap);
			}
			if(inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod() == 2 || inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod() == 3) {
				// Copies the sRate left by the helper: for method 2 the standard rate when
				// settings allow it and zero otherwise, and for method 3 always zero.
				rateMap.put(key.concat("w"), rateMap.get("sRate"));
			}
		}
		
		rate=rateMap.get(key);
		standardRate = rateMap.get(key.concat("w"));
		
		// A null rate leaves the item's stored rate unchanged; the charges then fall back to
		// stored rates.
		if(rate!=null) {
			inventoryDetailsForBarCode.setRate(rate.doubleValue());
		}
		
		for (InventoryClubbedServiceCharges charges : inventoryDetailsForBarCode.getInventoryClubbedServiceCharges()) {
			// Set before each recalculation, so the inventory API sees the category of the charge
			// being priced; after the loop it holds the last charge's category.
			inventoryDetailsForBarCode.setClubbedCategory(charges.getCategoryCode());
			// containsKey also matches a cached null, so a category with no labour type is looked
			// up only once per call.
			if(labouDetails.containsKey(charges.getCategoryCode())) {
				labourTypeModel = labouDetails.get(charges.getCategoryCode());
			} else {
				labourTypeModel = invMasterService.getLabourTypeDetails(charges.getCategoryCode(), 0, listOfValidations);
				labouDetails.put(charges.getCategoryCode(), labourTypeModel);
			}
			
			// Without a labour type the charge keeps its stored amount and is only added to the
			// total.
			if(labourTypeModel == null) {
				labourChargesAmount += charges.getAmount();
				continue;
			}
			
			if(charges.getPrimaryUnitCode() == 1) {
				// Calculation basis 7 prices labour on the standard purity rate; every other basis
				// uses the daily rate.
				BigDecimal labourRate = standardRate1;
				if(labourTypeModel.getLabourCalcOn()!=7) {
					labourRate = rate;
				}
				double labourChargesAmount1 = 0;
				if(labourRate != null) {
					// The result is rounded to 3 decimals, half up, before any check against zero.
					labourChargesAmount1 = (new BigDecimal(inventoryApis.recalculateLabourWeightAndCharges(labourTypeModel.getLabourRate().doubleValue(),labourTypeModel.getLabourCalcOn(), inventoryDetailsForBarCode, labourRate.doubleValue())).setScale(3, RoundingMode.HALF_UP)).doubleValue();
	
					if(labourChargesAmount1 > 0) {
						charges.setRate(labourTypeModel.getLabourRate().doubleValue());
					}

					// For basis 7, the charge rate becomes amount per unit of the larger of
					// chargeable and net quantity: 1500 over 10.5 gives 142.86. If both quantities
					// are zero, the division gives infinity and BigDecimal.valueOf throws
					// NumberFormatException.
					if(labourTypeModel.getLabourCalcOn()==7 && labourChargesAmount1 > 0) {
						BigDecimal rate1 = BigDecimal.ZERO;
						if(inventoryDetailsForBarCode.getChargeableUnitQty() > inventoryDetailsForBarCode.getUnitQtyNet()) {
							rate1 = BigDecimal.valueOf(labourChargesAmount1/inventoryDetailsForBarCode.getChargeableUnitQty()).setScale(2, RoundingMode.HALF_UP);
						}else {
							rate1 = BigDecimal.valueOf(labourChargesAmount1/inventoryDetailsForBarCode.getUnitQtyNet()).setScale(2, RoundingMode.HALF_UP);
						}
						charges.setRate(rate1.doubleValue());
					}
				}
	
				// A zero result, whether from a null rate or from the calculation, falls back to
				// the larger quantity times the charge's stored rate.
				if(labourChargesAmount1 == 0) {
					if(inventoryDetailsForBarCode.getChargeableUnitQty() > inventoryDetailsForBarCode.getUnitQtyNet()) {
						labourChargesAmount1 = inventoryDetailsForBarCode.getChargeableUnitQty() * charges.getRate();
					} else {
						labourChargesAmount1 = inventoryDetailsForBarCode.getUnitQtyNet() * charges.getRate();
					}
				}
				charges.setAmount(labourChargesAmount1);
				labourChargesAmount += labourChargesAmount1;
				
			} else  if(charges.getPrimaryUnitCode() == 2  && labourTypeModel.getWastageCalcOn()!= null) {
				double wastageWt = 0;
				wastageWt = inventoryApis.recalculateWastageWt(labourTypeModel.getWastageRate().doubleValue(), labourTypeModel.getWastageCalcOn(), inventoryDetailsForBarCode);
				BigDecimal wt = new BigDecimal(wastageWt).setScale(3, RoundingMode.HALF_UP);
				
				wastageWt = wt.doubleValue();
				double wastageAmount = 0;
				// The "w" rate wins when it is above zero, otherwise the daily rate, and the
				// amount is rounded to a whole number: weight 0.4567 becomes 0.457, and at a rate
				// of 6000 that gives 2742. With neither rate above zero, the amount is 0 and the
				// metal rate stays as it was.
				if(standardRate!=null && standardRate.compareTo(BigDecimal.ZERO) > 0) {
					wastageAmount = new BigDecimal(wastageWt * standardRate.doubleValue()).setScale(0, RoundingMode.HALF_UP).doubleValue();
					charges.setWastageMetalRate(standardRate.doubleValue());
				}else if(rate!=null && rate.compareTo(BigDecimal.ZERO) > 0) {
					wastageAmount = new BigDecimal(wastageWt * rate.doubleValue()).setScale(0, RoundingMode.HALF_UP).doubleValue();
					charges.setWastageMetalRate(rate.doubleValue());
				}
				labourChargesAmount += wastageAmount;
				charges.setAmount(wastageAmount);
				charges.setRate(labourTypeModel.getWastageRate().doubleValue());
			}else {
				labourChargesAmount += charges.getAmount();
			}
		}
		inventoryDetailsForBarCode.setServiceChargesForSale(labourChargesAmount);
			// Value basis 1 uses gross weight and basis 2 uses net weight; a net weight of zero or
			// any other basis keeps the current amount, which may already be the diamond amount.
			if(inventoryDetailsForBarCode.getItemMasterModel().getCalculateValueOn() == 1 && rate !=null){
				inventoryDetailsForBarCode.setItemAmount(rate.doubleValue() * inventoryDetailsForBarCode.getUnitQtyGross());
			}else if(rate != null && inventoryDetailsForBarCode.getItemMasterModel().getCalculateValueOn() == 2 && inventoryDetailsForBarCode.getUnitQtyNet() != 0){
				inventoryDetailsForBarCode.setItemAmount(rate.doubleValue() * inventoryDetailsForBarCode.getUnitQtyNet());
			}
		
		// With rate 6000 and net 10 on basis 2, the amount is 60000; adding a clubbed amount of
		// 500 and charges of 2742 gives 63242.000.
		if(updateAmount)
			inventoryDetailsForBarCode.setItemAmount(new BigDecimal(inventoryDetailsForBarCode.getItemAmount() + inventoryDetailsForBarCode.getClubbedItemAmount() + inventoryDetailsForBarCode.getServiceChargesForSale()).setScale(3, RoundingMode.HALF_UP).doubleValue());
		return inventoryDetailsForBarCode.getItemAmount();
	}
	
	/**
	 * Loads the daily rate for the item's purity or rate type and stores it under the cache key,
	 * with the given standard rate under key plus "s" and in "sRate". The key must be built
	 * exactly as in reCalculateLabourCharges, or the lookup there finds nothing.
	 */
	private void getRateDetails(InventoryDetailsForBarCode inventoryDetailsForBarCode,Map<String, BigDecimal> rateMap,
			BigDecimal standardRate)
	{
		
		int rateType=0;
		int rateItemType=0;
		BigDecimal dailyRate = BigDecimal.ZERO;
		List<Long> settingNo = new ArrayList<Long>();
		List<CustomizationSettings> listOfSettings=new ArrayList<>();
		inventoryDetailsForBarCode.getItemMasterModel().getRateCalcMethod();
		// Settings 9 and 103 are read for the same scope; field 9 gives the rate type, and every
		// other returned setting gives the item type. Integer.valueOf throws on a non-numeric
		// value.
		settingNo.add(Long.valueOf(103));
		settingNo.add(Long.valueOf(9));
		listOfSettings=customizationSettingService.getCustomizationSettingValues(1, 0, settingNo);
		if(!listOfSettings.isEmpty()) {
			for (CustomizationSettings customizationSettings : listOfSettings) {
				if(customizationSettings!=null && customizationSettings.getId().getFieldNo() == 9) {
					rateType=Integer.valueOf(customizationSettings.getFieldValue());
				}
				else if(customizationSettings!=null){
					rateItemType=Integer.valueOf(customizationSettings.getFieldValue());
				}
			}
		}
		DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
		dailyRateViewModel.setBranchCode(inventoryDetailsForBarCode.getBranchCode());
		dailyRateViewModel.setDate(inventoryDetailsForBarCode.getRateDate());
		dailyRateViewModel.setInstCode(inventoryDetailsForBarCode.getRateInstCode());
		dailyRateViewModel.setItemType(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode());
		// Gold items are priced by their own purity; every other sub-type is priced by its rate
		// type code passed as the purity.
		if(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode() != ItemType.GOLD.ordinal()) {//  for Diamond Also From Rate Type
			dailyRateViewModel.setPurity(BigDecimal.valueOf(inventoryDetailsForBarCode.getItemMasterModel().getRateTypeCode()));
		} else {
			dailyRateViewModel.setPurity(BigDecimal.valueOf(inventoryDetailsForBarCode.getPurity()));
		}
		dailyRateViewModel.setRateType(1);
		// The standard rate is passed on for wastage only under rate type 2, and only for the
		// configured item type or for all types; otherwise sRate is zero.
		if(rateType==2) {
			if((inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode()==rateItemType) || rateItemType==3) { // 3 mean All Item Type
				rateMap.put("sRate",standardRate);
			} else {
				rateMap.put("sRate",BigDecimal.ZERO);
			}			
			
		}else {
			rateMap.put("sRate",BigDecimal.ZERO);
		}
		
		dailyRateViewModel.setStandardPurityRate(false);
		dailyRate = invMasterService.getRateContext(dailyRateViewModel);
		rateMap.put(String.valueOf(inventoryDetailsForBarCode.getPurity()).concat(String.valueOf(inventoryDetailsForBarCode.getBranchCode())).concat(String.valueOf(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode())),dailyRate);
		rateMap.put(String.valueOf(inventoryDetailsForBarCode.getPurity()).concat(String.valueOf(inventoryDetailsForBarCode.getBranchCode())).concat(String.valueOf(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode())).concat("s"),standardRate);
	}
	
	/**
	 * Asks the master service for a diamond rate from pieces, gross weight and attributes, and
	 * sets the item's rate and amount from it. Then it caches that rate under the item key and
	 * sets sRate to zero, so wastage falls back to the daily rate.
	 */
	private void calculateDiamondItemValuation(InventoryDetailsForBarCode inventoryDetailsForBarCode, boolean updateAmount, boolean attrwiseRateVarience, int rateType, List<String> errorMessage, Map<String, BigDecimal> rateMap) {
		double totalClubbedAmount = 0;
		InventoryDiamondRateDetails inventoryDiamondRateDetails = new InventoryDiamondRateDetails();
		inventoryDiamondRateDetails.setItemCode(inventoryDetailsForBarCode.getItemCode());
		inventoryDiamondRateDetails.setCategoryCode(inventoryDetailsForBarCode.getCategoryCode());
		// The cast drops any fraction of the packing quantity.
		inventoryDiamondRateDetails.setPcs((int) inventoryDetailsForBarCode.getPackingQty());
		inventoryDiamondRateDetails.setStartingWt(BigDecimal.valueOf(inventoryDetailsForBarCode.getUnitQtyGross()));
		inventoryDiamondRateDetails.setAttributeList(this.inventoryApis.getAttributeList(inventoryDetailsForBarCode.getInventoryAttributeDetails()));
		inventoryDiamondRateDetails.setRateType(rateType);
		inventoryDiamondRateDetails.setAttrWiseRateVariance(attrwiseRateVarience);
		BigDecimal dRate = this.invMasterService.getDiamondRateContext(inventoryDiamondRateDetails, errorMessage);
		// On any lookup error, clear empties the whole list, earlier messages included, and the
		// item's current rate is used instead; the callers here pass a list that is empty at that
		// point.
		if(!errorMessage.isEmpty()) {
			errorMessage.clear();
			dRate = BigDecimal.valueOf(inventoryDetailsForBarCode.getRate());
		}

		// With dRate 45000.456 and gross 0.52, the rate becomes 45000.46 and the amount 23400.24,
		// both rounded to 2 decimals.
		if (dRate.compareTo(BigDecimal.ZERO) > 0  && inventoryDetailsForBarCode.getItemMasterModel().getValueCalculationMethod() != 1) {// not updating the amount in case of regular mode for sett items
			double diamondAmount = dRate.doubleValue() * inventoryDetailsForBarCode.getUnitQtyGross();
			inventoryDetailsForBarCode.setRate(Math.round(dRate.doubleValue() * 100.0D) / 100.0D);
			inventoryDetailsForBarCode.setItemAmount(Math.round(diamondAmount * 100.0D) / 100.0D);
		}
		rateMap.put(String.valueOf(inventoryDetailsForBarCode.getPurity()).concat(String.valueOf(inventoryDetailsForBarCode.getBranchCode())).concat(String.valueOf(inventoryDetailsForBarCode.getItemMasterModel().getItemSubTypeCode())),dRate);
		rateMap.put("sRate",BigDecimal.ZERO);
	}

	/**
	 * Rates are cached only within one batch. Only the model from the last matched batch is
	 * returned, even when its lookup reported errors. The caller's list gets the errors of the
	 * initial batch query and of each batch's lookup and revaluation.
	 */
	@Override
	public InventoryBarCodeModel recalculateItemValuation(boolean skipDocNo, String barcode, long batchCode, List<String> listOfValidations) {
		Map<String, BigDecimal> rateMap  = new HashMap<String, BigDecimal>();
		Map<String, String> requestData1 = new HashMap<String, String>();
		InventoryBarCodeModel inventoryBarCodeModel = new InventoryBarCodeModel();
		List<Map<String, String>> batchCodeList = new ArrayList<>();
		// A batch code of zero or below is queried as 0.
		if(batchCode > 0) {
			batchCodeList = invDetailsService.getValueRangeWiseItemDetails(barcode, null, batchCode, listOfValidations);
		} else {
			batchCodeList = invDetailsService.getValueRangeWiseItemDetails(barcode, null, 0l, listOfValidations);
		}
		Iterator<Map<String, String>> iterator = batchCodeList.iterator();
		while(iterator.hasNext()) {
			requestData1 =  iterator.next();
			// Handed to the barcode lookup inside the request map as the text "true" or "false".
			requestData1.put("skipDocNo", String.valueOf(skipDocNo));
			// Each batch checks only its own messages, so an error on one batch does not stop the
			// repricing of later ones.
			List<String> batchValidations = new ArrayList<>();
			rateMap.clear();
			inventoryBarCodeModel = inventoryApis.getInventoryBarCodeDetails(requestData1, batchValidations);
			if(batchValidations.isEmpty() && inventoryBarCodeModel.getInventoryDetailsForBarCode()!=null) {
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setBranchCode(Integer.valueOf(String.valueOf(requestData1.get("branchCode"))));
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setRateInstCode(Integer.valueOf(String.valueOf(requestData1.get("instanceCode"))));
				inventoryBarCodeModel.getInventoryDetailsForBarCode().setRateDate(requestData1.get("docDate"));
				reCalculateLabourCharges(inventoryBarCodeModel.getInventoryDetailsForBarCode(), rateMap, batchValidations, true);
			}
			listOfValidations.addAll(batchValidations);
		}
		// When no batch matched, this is the empty model created above.
		return inventoryBarCodeModel;
	}
}
