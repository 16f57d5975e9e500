/*
 * Turns an uploaded labeling CSV into inventory records. The file is downloaded over FTP, its
 * columns are checked, and barcodes already in stock are rejected. Rows are then grouped into
 * ornament records, each carrying its stone ("clubbed") rows and priced from master data, daily
 * rates, labour and wastage charges and attributes. Stone-setting percentages are applied next,
 * and the records are converted to voucher inventory models. generateLabelingInventoryRecords
 * drives this path in one document transaction and writes the models as inward movements in
 * batches. Every step reports problems into the caller's message list, and any message stops the
 * import before anything is written.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.LabourCalculationMethod;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.customenum.WastageCalculationMethod;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.inventory.InventoryEffectMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.core.persistence.document.PurityMaster;
import com.acme.inventory.service.InventoryMovementService;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.InventoryClubbedItemDetails;
import com.acme.inventory.service.model.InventoryClubbedServiceCharges;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.inventory.service.model.ItemMasterModel;
import com.acme.inventory.service.model.LabourTypeModel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Most helpers fill a shared InventoryDetailsForBarCode in place rather than returning a value, so
 * the order of calls on one record matters.
 */
@Service
public class ImportLabeingCsvImpl extends BaseTransactionServiceForDocument implements ImportLabeingCsv {

	/**
	 * Collaborators set once by the constructor; the shown code never reassigns them.
	 */
	private DocumentDataRepository documentRepository;
	private ListUtilities listUtilities;
	private FTPFileSender ftpService;
	private MasterUtilitiesService masterUtilitiesService;
	private InventoryMasterService inventoryMasterService;
	private InventoryApis invApis;
	private DateUtility dateUtility;
	private InventoryService inventoryService;
	private GridFsOperations fileOperations;
	private InventoryMovementService inventoryMovementService;
	private CommonDataRepository commonDataRepository;

	/**
	 * The repository argument is stored as documentRepository, which supplies the tenant identity
	 * (company and tenant codes) for every lookup below.
	 */
	@Autowired
	public ImportLabeingCsvImpl(ListUtilities listUtilities, FTPFileSender ftpService,
			MasterUtilitiesService masterUtilitiesService, InventoryMasterService inventoryMasterService,
			DocumentDataRepository dataRepository, InventoryApis invApis, DateUtility dateUtility,
			InventoryService inventoryService, GridFsOperations fileOperations,
			InventoryMovementService inventoryMovementService,CommonDataRepository commonDataRepository) {

		this.listUtilities = listUtilities;
		this.ftpService = ftpService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.inventoryMasterService = inventoryMasterService;
		this.documentRepository = dataRepository;
		this.invApis = invApis;
		this.dateUtility = dateUtility;
		this.inventoryService = inventoryService;
		this.fileOperations = fileOperations;
		this.inventoryMovementService = inventoryMovementService;
		this.commonDataRepository=commonDataRepository;
	}

	/**
	 * Returns an empty list whenever validation, the duplicate check or reading fails; the reason
	 * goes into messageToClient, which callers use as the failure signal.
	 */
	@Override
	public List<VoucherInventoryViewModel> getLabelingVoucherDetailsFromCsv(Map<String, Object> requestData,
			List<String> messageToClient) throws IOException {

		List<Map<String, String>> listObj = new ArrayList<Map<String, String>>();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<VoucherInventoryViewModel>();
		String fileName = (String) requestData.get("fileName");
		List<String> nonMatchCol = new ArrayList<>();

		try {
			// The file is fetched from the "Labeling" folder by the name the client gave.
			File file = ftpService.download("Labeling", fileName, false);

			// Exactly 28 expected headers, matching the count passed to the validator; "LabelSrNo"
			// is the key column for both validation and reading.
			List<String> listOfColumn = Arrays.asList("LabelSrNo", "Type", "GroupName", "Item", "Category", "LabelNo",
					"Purity", "Pieces", "GrossWt", "NetWt", "MakingRate", "MakingOn", "WastagePer", "WastageOn",
					"LabourType", "Rate", "RateOn", "Amount", "OtherCharges", "Supplier", "Hallmark", "Narration",
					"PurchaseCost", "LabelingDate", "ShortName", "SelfBarCode", "SubCategory", "PurWastagePer");

			boolean validatedCsv = listUtilities.validateCSVFileByItsColumns("LabelSrNo", listOfColumn, 28, file,
					nonMatchCol);
			// Builds one message from all mismatched headers: for A and B the text is "A , B , ",
			// and cutting the last two characters leaves "A , B " before the suffix.
			if (!nonMatchCol.isEmpty()) {
				String str = "";
				for (String string : nonMatchCol) {
					str = str.concat(string + " , ");
				}
				messageToClient.add(str.substring(0, str.length() - 2) + " Column Is MisMatch");
			}
			if (validatedCsv && nonMatchCol.isEmpty()) {
				// Each row becomes a map from header name to cell text; the helpers below read
				// cells by these exact header names.
				listObj = listUtilities.readCSVAndReturnMap("LabelSrNo", file);

				// Location 0 is passed, so the stock check is not narrowed to the import location.
				// Its boolean result is not used; a duplicate is detected by the message it adds.
				checkDuplicateLabel(listObj, messageToClient, 0);
				// This tests the whole list, so any message already present from the caller also
				// blocks building the models.
				if (messageToClient.isEmpty()) {

					voucherInventoryViewModels = getVoucherInventoryModel(listObj, requestData, messageToClient);

				} else {
					messageToClient.add("BarCode Already Imported....");
				}

				// An empty file passes the duplicate check and reaches this point with no models
				// built, so only this message is added.
				if (listObj.isEmpty()) {
					messageToClient.add("CSV file is Empty");
				}
			} else {
				messageToClient.add("No Valid CSV For Generating Labeling Voucher,Please Select Proper CSV File");
			}
		} catch (IOException e) {
			e.printStackTrace();
			messageToClient.add("Unable To Read Labeling CSV File, Please Try Again");
		}

		// Runs after the try block whether or not an IOException was caught, so the uploaded file
		// is removed even after a failed import.
		ftpService.delete("Labeling", fileName, false);
		return voucherInventoryViewModels;
	}

	/**
	 * Walks the rows in file order and cuts them into one record per label. An "O" row fills the
	 * record itself, and each "S" row after it becomes a clubbed item of that record. Records with
	 * errors are dropped and their messages are passed on to listOfMessage.
	 */
	private List<VoucherInventoryViewModel> getVoucherInventoryModel(List<Map<String, String>> listObj,
			Map<String, Object> requestData, List<String> listOfMessage) {

		List<InventoryDetailsForBarCode> inventoryDetails = new ArrayList<InventoryDetailsForBarCode>();
		InventoryDetailsForBarCode inventoryDetailsForBarCode = new InventoryDetailsForBarCode();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<VoucherInventoryViewModel>();
		List<InventoryClubbedItemDetails> clubbedItem = new ArrayList<InventoryClubbedItemDetails>();
		// Loaded once per import and reused for every record in the stone adjustment below.
		List<Map<String, Object>> stoneSettingMaster = getStoneSettingMaster();
		
		// lineItemNo numbers the records from 1 and grows each time a record is closed.
		int lineItemNo = 1, srno = 0;
		int compCode = documentRepository.getTenantIdentity().getCompCode();
		int tenantCode = documentRepository.getTenantIdentity().getTenantCode();
		// Both codes must be present in requestData as numeric text, or Integer.valueOf throws;
		// generateLabelingInventoryRecords puts branchCode there first.
		int locationCode = Integer.valueOf(requestData.get("locationCode").toString());
		int branchCode = Integer.valueOf(requestData.get("branchCode").toString());
		List<String> errorMessageList = new ArrayList<String>();
		String tempVar = "", orgVar = "";
		int itemCode = 0;
		// Optional; when absent, the service charges are stamped with item code 0.
		if (requestData.containsKey("itemCode")) {
			itemCode = Integer.valueOf(requestData.get("itemCode").toString());
		}
		
		
		
		for (Map<String, String> map : listObj) {

			// The grouping key is LabelSrNo unless it is blank or "0", in which case SelfBarCode
			// identifies the label.
			if (map.get("LabelSrNo").trim().compareToIgnoreCase("") != 0
					&& map.get("LabelSrNo").trim().compareToIgnoreCase("0") != 0) {
				orgVar = map.get("LabelSrNo").trim();

			} else {
				orgVar = map.get("SelfBarCode").trim();
			}

			if (tempVar.compareToIgnoreCase("") != 0 && tempVar.compareToIgnoreCase(orgVar) != 0
					|| (tempVar.compareToIgnoreCase("") != 0
							&& map.get("Type").toString().compareToIgnoreCase("O") == 0)) {

				lineItemNo++;
				inventoryDetailsForBarCode.setInventoryClubbedItemDetails(clubbedItem);

				// A record is kept only if none of its own rows produced an error; otherwise its
				// messages are passed on instead.
				if (errorMessageList.isEmpty()) {
					inventoryDetails.add(inventoryDetailsForBarCode);
				} else {
					listOfMessage.addAll(errorMessageList);
				}
				inventoryDetailsForBarCode = new InventoryDetailsForBarCode();
				clubbedItem = new ArrayList<InventoryClubbedItemDetails>();
				errorMessageList = new ArrayList<String>();
			}

			// The order matters: getInventoryObject sets the rate and the weights that
			// getServiceCharges reads through invModel and the rate argument.
			if (map.get("Type").toString().compareToIgnoreCase("O") == 0) {

				getInventoryObject(compCode, tenantCode, map, lineItemNo, srno, inventoryDetailsForBarCode, locationCode,
						branchCode, errorMessageList);
				inventoryDetailsForBarCode
						.setInventoryAttributeDetails(attribute(map, compCode, tenantCode, errorMessageList));
				// Service-charge errors go straight to listOfMessage, so they do not stop this
				// record from being added.
				getServiceCharges(map, compCode, tenantCode, inventoryDetailsForBarCode, listOfMessage,
						inventoryDetailsForBarCode.getRate(),itemCode);
			} else if (map.get("Type").toString().compareToIgnoreCase("S") == 0) {
				// Types other than "O" and "S" are skipped but still update the grouping key
				// below.
				clubbedItem.add(getInventoryClubbedObject(map, compCode, tenantCode, srno, inventoryDetailsForBarCode,
						errorMessageList));
			}

			// Remembers this row's key for the boundary test on the next row.
			if (map.get("LabelSrNo").trim().compareToIgnoreCase("") != 0
					&& map.get("LabelSrNo").trim().compareToIgnoreCase("0") != 0) {
				tempVar = map.get("LabelSrNo").trim();
			} else {
				tempVar = map.get("SelfBarCode").trim();
			}
		}

		// An item code above 0 shows the last record's item was found. Only then is the record,
		// still open after the loop, added.
		if (inventoryDetailsForBarCode.getItemCode() > 0 && errorMessageList.isEmpty()) {

			inventoryDetailsForBarCode.setInventoryClubbedItemDetails(clubbedItem);
			inventoryDetails.add(inventoryDetailsForBarCode);
			for (String s : errorMessageList) {
			}
		} else {
			listOfMessage.addAll(errorMessageList);
		}

		BigDecimal sumWt = BigDecimal.ZERO;
		BigDecimal clubbedWt = BigDecimal.ZERO;
		BigDecimal sumAmt = BigDecimal.ZERO;
		BigDecimal clubbedAmt = BigDecimal.ZERO;

		// Stone-setting adjustment, done only when setting rows exist. For each clubbed item, the
		// setting's percentage of its weight and amount moves from the stone to the ornament.
		if (stoneSettingMaster!=null && stoneSettingMaster.size()>0) {
			for (InventoryDetailsForBarCode inv : inventoryDetails) {

				// The totals restart for each record, so they never mix between labels.
				sumWt = BigDecimal.ZERO;
				clubbedWt = BigDecimal.ZERO;
				sumAmt = BigDecimal.ZERO;
				clubbedAmt = BigDecimal.ZERO;
				List<InventoryClubbedItemDetails> clubbedItemNew = new ArrayList<InventoryClubbedItemDetails>();
				for (InventoryClubbedItemDetails clubbed : inv.getInventoryClubbedItemDetails()) {
					
					double actualGrWt = 0.0;
					double stoneAmt = 0.0;
					BigDecimal wtInGrm = BigDecimal.ZERO;
					
					int clubedItemCode = clubbed.getItemCode();
					String unit = clubbed.getUnitName();
					
					int stonePer = 0;
					
					// Uses the first setting row whose itemCode equals the clubbed item's code;
					// the stored values must parse as int.
					Map<String, Object> stonePerMap = stoneSettingMaster.stream().filter(stn -> (Integer.parseInt(stn.get("itemCode").toString()) == clubedItemCode)).findFirst()
							.orElse(null);
					
					BigDecimal grWt = BigDecimal.ZERO;
					BigDecimal deductAmt = BigDecimal.ZERO;
					if(stonePerMap!=null) {
						stonePer=Integer.parseInt(stonePerMap.get("percentage").toString());
					} 
					// Example: a 10 CT stone worth 5000 with 20% setting. grWt is 2 and deductAmt
					// is 1000, so the stone keeps 8 CT and 4000. Dividing by 100 always
					// terminates, so the unscaled BigDecimal division cannot throw.
					if(stonePerMap!=null) {
						 actualGrWt = clubbed.getBalQtyInUnitGross();
						 stoneAmt = clubbed.getAmount();
						grWt = BigDecimal.valueOf(actualGrWt).multiply(BigDecimal.valueOf(stonePer)).divide(BigDecimal.valueOf(100));
						 deductAmt = BigDecimal.valueOf(stoneAmt).multiply(BigDecimal.valueOf(stonePer)).divide(BigDecimal.valueOf(100));
						actualGrWt -= grWt.doubleValue() ;
						stoneAmt -= deductAmt.doubleValue() ;
						clubbed.setBalQtyInUnitGross(actualGrWt);
						clubbed.setAmount(stoneAmt);
						
						// Carat weights are divided by 5 to add to gram totals. In the example, 2
						// CT becomes 0.4 added to net weight, and 8 CT becomes 1.6 in the clubbed
						// weight.
						if(unit.equalsIgnoreCase("CT")) {
							wtInGrm = grWt.divide(new BigDecimal("5"));
							actualGrWt /=5;
						}else {
							wtInGrm = grWt;
						}
						sumWt = sumWt.add(wtInGrm);
						sumAmt = sumAmt.add(deductAmt);
					}  else if(unit.equalsIgnoreCase("CT")) {
						
						// Items without a setting keep their weight and amount, but carat weights
						// are still converted for the clubbed weight total.
						actualGrWt = clubbed.getBalQtyInUnitGross()/5;
					}else {
						
						actualGrWt = clubbed.getBalQtyInUnitGross();
					}
					clubbedWt = clubbedWt.add(BigDecimal.valueOf(actualGrWt));
					clubbedAmt = clubbedAmt.add(BigDecimal.valueOf(stoneAmt));
					
					// A stone whose remaining weight is zero or negative, such as one with a 100%
					// setting, is dropped from the record.
					if (actualGrWt > 0) {
						clubbedItemNew.add(clubbed);
					}
				}

				// The deducted weight joins the ornament's net weight and the deducted amount
				// leaves the clubbed amount. The clubbed weight is replaced by the recomputed
				// total, not added to the running sum kept by getInventoryClubbedObject.
				inv.setInventoryClubbedItemDetails(clubbedItemNew);
				inv.setUnitQtyNet(inv.getUnitQtyNet() + sumWt.doubleValue());
				inv.setClubbedItemAmount(inv.getClubbedItemAmount() - sumAmt.doubleValue());
				inv.setClubbedItemWeight(clubbedWt.doubleValue());

			}

		}
		
		// Converts the kept records into the view models returned to the caller.
		voucherInventoryViewModels = invApis.getConvertedNewModel(inventoryDetails, false, TransactionType.DEFAULT, 0);

		return voucherInventoryViewModels;
	}

	/**
	 * Finds a child master code by its description under a parent code, for one tenant and master
	 * type. Categories use the item code as parent and sub-categories use the category code.
	 * Returns 0 when no row matches.
	 */
	private int getMasterCodeOfSubCategory(int code, String name, int masterType) {

		TenantIdentity tenantIdentity = documentRepository.getTenantIdentity();
		String queryString = " SELECT masterCode FROM SecondaryMaster   Where otherMasterParentCode=:categoryCode AND"
				+ " compCode=:compCode and tenantCode=:tenantCode and masterType =:masterType "
				+ "and description=:categoryName";

		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("categoryCode", code);
		hqlQuery.setParameter("categoryName", name);
		hqlQuery.setParameter("masterType", masterType);
		int subCategorycode = 0;
		// Hibernate's uniqueResult throws if more than one row matches, so descriptions must be
		// unique under one parent.
		Object obj = hqlQuery.uniqueResult();
		if (obj != null && !obj.toString().isEmpty()) {
			subCategorycode = (int) obj;
		} else {
			subCategorycode = 0;
		}

		return subCategorycode;
	}

	/**
	 * Fills the ornament record from one "O" row. Each failed lookup adds a message and returns at
	 * once, leaving the record partly filled; the caller then drops it because listOfMessage is no
	 * longer empty.
	 */
	private void getInventoryObject(int cCode, int tCode, Map<String, String> map, int lineItemNo, int lblSrNo,
			InventoryDetailsForBarCode inventoryDetailsForBarCode, int locationCode, int branchCode,
			List<String> listOfMessage) {

		String lDate = "0";
		PurityMaster purity = new PurityMaster();
		List<Integer> masterCode = new ArrayList<Integer>();
		LocalDate todaysDate = dateUtility.getLocalDate();
		int rateInstanceCode = 0, categoryCode = 0,subcategoryCode=0;
		BigDecimal currentRate = BigDecimal.ZERO;
		DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
		String srNo = "";

		// The barcode is SelfBarCode when given; otherwise it is ShortName joined to LabelNo, so
		// "RG" and "105" give "RG105".
		if (map.get("SelfBarCode").compareTo("") == 0) {
			inventoryDetailsForBarCode
					.setBarCode((map.get("ShortName").trim()).concat(map.get("LabelNo").trim()));

		} else {
			inventoryDetailsForBarCode.setBarCode(map.get("SelfBarCode").trim());
		}

		// The prefix for this record's messages names the label serial when one is given,
		// otherwise the barcode.
		if (lblSrNo == 0) {
			srNo = "BarCode :" + inventoryDetailsForBarCode.getBarCode();
		} else {
			srNo = "LabelSrNo :" + String.valueOf(lblSrNo);
		}

		// The item is looked up by its description, and the first matching code is used.
		masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(cCode, tCode, MasterTypes.MASTER_ITEM, 1,
				map.get("Item").trim(), MasterTable.PRIME_MASTER);

		if (!masterCode.isEmpty()) {

			inventoryDetailsForBarCode.setItemCode(masterCode.get(0));
			masterCode.clear();

			ItemMasterModel itemMaster = inventoryMasterService
					.getItemContext(inventoryDetailsForBarCode.getItemCode(), false);
			inventoryDetailsForBarCode.setBatchCode(0L);
			inventoryDetailsForBarCode.setItemMasterModel(itemMaster);
			// LabelNo must be integer text, or Integer.valueOf throws.
			inventoryDetailsForBarCode.setLabelNo(Integer.valueOf(map.get("LabelNo").trim()));

			// A blank Category is allowed and leaves the category unset.
			if (map.get("Category").compareTo("") != 0) {
				int catCode=0;
				catCode = getMasterCodeOfSubCategory(itemMaster.getItemCode(), map.get("Category").trim(), MasterTypes.MASTER_ITEMCATEGORY);

				if (catCode == 0) {
					listOfMessage.add(srNo.trim() + " : " + map.get("Category").trim() + " Category Not Found");
					return;

				} else {
					inventoryDetailsForBarCode.setCategoryCode(catCode);
					categoryCode = catCode;
					masterCode.clear();
				}
			}

			// The sub-category's parent is the category code found above, or 0 when Category was
			// blank.
			if (map.get("SubCategory").compareTo("") != 0) {

				subcategoryCode = getMasterCodeOfSubCategory(categoryCode, map.get("SubCategory").trim(), MasterTypes.MASTER_ITEM_SUB_CATEGORY);
				if (subcategoryCode <= 0) {
					listOfMessage.add(srNo.trim() + " : " + map.get("SubCategory").trim()
							+ " SubCategory Not Found Against " + map.get("Category").trim() + " Category For "
							+ map.get("Item").trim() + " Item");
					return;
				} else {
					inventoryDetailsForBarCode.setSubCategoryCode(subcategoryCode);
				}
			}

			// Purity is matched as a number against PurityMaster.
			masterCode = inventoryMasterService.getMasterCodeFromEngine(cCode, "PurityMaster", "purity",
					map.get("Purity").trim(), DataType.NUMERIC.ordinal());

			if (!masterCode.isEmpty()) {
				inventoryDetailsForBarCode.setPurityCode(masterCode.get(0));
				masterCode.clear();
				purity = inventoryMasterService.getPurityMasterContext(inventoryDetailsForBarCode.getPurityCode(), null,
						listOfMessage);
			} else {
				// A missing purity is an error only for gold items that have purity applicable.
				// Other items continue and take their purity values from the CSV text.
				if (itemMaster.getPurityApplicable() == 0
						|| itemMaster.getItemSubTypeCode() != ItemType.GOLD.ordinal()) {
					// purity is only mandatory for gold items with purity applicable
				} else {
					listOfMessage.add(srNo.trim() + " : " + map.get("Purity").trim() + " Purity Not Found");
					return;
				}
			}

			// && binds tighter than ||, so the daily rate is used when the item has value and rate
			// method 2 with a sub-type up to platinum, or whenever the CSV Rate is 0.
			if (itemMaster.getValueCalculationMethod() == 2 && itemMaster.getRateCalcMethod() == 2
					&& itemMaster.getItemSubTypeCode() <= ItemType.PLATINUM.ordinal()
					|| (Double.valueOf(map.get("Rate").trim()) == 0)) {

				rateInstanceCode = inventoryMasterService
						.getRateInstanceCode(dateUtility.getLocalDateFormattedString(todaysDate), listOfMessage);

				// Gold is rated at the CSV purity; other items use the item master's rate type
				// code as the purity key.
				if (itemMaster.getItemSubTypeCode() != ItemType.GOLD.ordinal()) {
					dailyRateViewModel.setPurity(BigDecimal.valueOf(itemMaster.getRateTypeCode()));
				} else {
					dailyRateViewModel.setPurity(new BigDecimal(map.get("Purity").trim()));
				}

				dailyRateViewModel.setDate(dateUtility.getLocalDateFormattedString(todaysDate));
				dailyRateViewModel.setRateType(1);
				dailyRateViewModel.setStandardPurityRate(false);
				dailyRateViewModel.setBranchCode(branchCode);
				dailyRateViewModel.setItemType(itemMaster.getItemSubTypeCode());
				dailyRateViewModel.setInstCode(rateInstanceCode);

				currentRate = inventoryMasterService.getRateContext(dailyRateViewModel);

				// Example: NetWt 10.5 at a daily rate of 6000 gives an item amount of 63000.00,
				// rounded half-up to 2 places.
				inventoryDetailsForBarCode.setItemAmount(
						BigDecimal.valueOf((Double.valueOf(map.get("NetWt").trim())) * (currentRate.doubleValue()))
								.setScale(2, RoundingMode.HALF_UP).doubleValue());

			} else if (itemMaster.getValueCalculationMethod() == 2) {
				// Weight-valued item with its own CSV rate: amount is rate times net weight, not
				// rounded.
				currentRate = new BigDecimal(map.get("Rate").trim());
				inventoryDetailsForBarCode.setItemAmount((currentRate.doubleValue() * Double.valueOf(map.get("NetWt"))));

			} else if (itemMaster.getValueCalculationMethod() != 2) {
				// Any other value method is priced per piece: Rate times Pieces.
				currentRate = new BigDecimal(map.get("Rate").trim());
				inventoryDetailsForBarCode
						.setItemAmount((Double.valueOf(map.get("Rate").trim()) * Double.valueOf(map.get("Pieces").trim())));
			}

			inventoryDetailsForBarCode.setRate(currentRate.doubleValue());
			inventoryDetailsForBarCode.setLineItemBlockNo(1);
			inventoryDetailsForBarCode.setLineItemNo(lineItemNo);
			inventoryDetailsForBarCode.setLocationCode(locationCode);
			inventoryDetailsForBarCode.setLocationName(
					masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode, MasterTable.PRIME_MASTER));

			inventoryDetailsForBarCode.setPackingQty(Double.valueOf(map.get("Pieces").trim()));

			// A blank PurchaseCost means 0; any other value must parse as a number.
			if (map.get("PurchaseCost").trim().compareToIgnoreCase("") == 0) {
				inventoryDetailsForBarCode.setPurchaseRate(0);
			} else {
				inventoryDetailsForBarCode.setPurchaseRate(Double.valueOf(map.get("PurchaseCost").trim()));
			}

			// Master purity values win when the lookup returned a stored row; otherwise the CSV
			// Purity text must parse as a number.
			if (purity != null && purity.getId() != null) {
				inventoryDetailsForBarCode.setPurity(purity.getPurity().doubleValue());
				inventoryDetailsForBarCode.setPurityDescription(purity.getDescription());
				inventoryDetailsForBarCode.setPurityInPercentage(purity.getPurityinPercentage().doubleValue());

			} else {
				inventoryDetailsForBarCode.setPurity(Double.valueOf(map.get("Purity").trim()));
				inventoryDetailsForBarCode.setPurityDescription(map.get("Purity").trim());
				inventoryDetailsForBarCode.setPurityInPercentage(Double.valueOf(map.get("Purity").trim()));

			}

			// A supplier is matched on account field 1 first, then field 3. Neither matching is an
			// error, but a blank Supplier is allowed.
			if (map.get("Supplier").compareToIgnoreCase("") != 0) {

				masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(cCode, tCode, MasterTypes.MASTER_ACCOUNT, 1,
						map.get("Supplier").trim());

				if (masterCode.isEmpty()) {
					masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(cCode, tCode, MasterTypes.MASTER_ACCOUNT, 3,
							map.get("Supplier").trim());
				}

				if (masterCode.isEmpty()) {
					listOfMessage.add(srNo.trim() + " : " + map.get("Supplier").trim() + " Supplier Not Found");
					return;
				} else {
					String SuppName = masterUtilitiesService.getMasterDescription(203, masterCode.get(0));
					inventoryDetailsForBarCode.setSupplierCode(masterCode.get(0));
					inventoryDetailsForBarCode.setSupplierName(SuppName);
				}
			}

			inventoryDetailsForBarCode.setTag("Labeling");
			inventoryDetailsForBarCode.setUnitQtyNet(Double.valueOf(map.get("NetWt").trim()));
			inventoryDetailsForBarCode.setUnitQtyGross(Double.valueOf(map.get("GrossWt").trim()));

			// A single "0" is prefixed to any value shorter than 10 characters, so a 9-character
			// date becomes 10 before it is formatted.
			if (map.get("LabelingDate").toString().trim().length() < 10) {
				lDate = lDate.concat(map.get("LabelingDate").trim());
			} else {
				lDate = map.get("LabelingDate").trim();
			}
			inventoryDetailsForBarCode.setInvDate(dateUtility.getLocalDateFormattedString(lDate));

		} else {
			listOfMessage.add(srNo.trim() + " : " + map.get("Item").trim() + " Item Not Found");
			return;
		}

	}

	/**
	 * Builds one stone (clubbed) item from an "S" row and adds its weight, amount and pieces to
	 * the parent record. A failed lookup adds a message and returns the partly filled object,
	 * which the caller still attaches.
	 */
	private InventoryClubbedItemDetails getInventoryClubbedObject(Map<String, String> map, int cCode, int tCode,
			int lblSrNo, InventoryDetailsForBarCode inventoryDetailsForBarCode, List<String> listOfMessage) {

		int catCode = 0;
		double wt = 0;
		List<Integer> masterCode = new ArrayList<Integer>();
		InventoryClubbedItemDetails clubbedObject = new InventoryClubbedItemDetails();
		String srNo = "";

		if (lblSrNo == 0) {
			srNo = "BarCode :" + inventoryDetailsForBarCode.getBarCode();
		} else {
			srNo = "LabelSrNo :" + String.valueOf(lblSrNo);
		}
		// Rate, GrossWt and Pieces must parse as numbers, or Double.valueOf throws.
		clubbedObject.setRate(Double.valueOf(map.get("Rate")));
		clubbedObject.setBalQtyInUnitGross(Double.valueOf(map.get("GrossWt")));
		clubbedObject.setQtyInPacking(Double.valueOf(map.get("Pieces")));

		// With a positive Rate, the amount is Pieces × Rate when MakingOn is exactly "PCS",
		// otherwise GrossWt × Rate, rounded to 2 places.
		if (Double.valueOf(map.get("Rate")) > 0) {

			if (map.get("MakingOn").compareTo("PCS") == 0) {
				clubbedObject.setAmount(BigDecimal
						.valueOf((Double.valueOf(map.get("Pieces"))) * (Double.valueOf(map.get("Rate")))).setScale(2,
								RoundingMode.HALF_UP)
						.doubleValue());
			} else {
				clubbedObject.setAmount(BigDecimal
						.valueOf((Double.valueOf(map.get("GrossWt"))) * (Double.valueOf(map.get("Rate")))).setScale(2,
								RoundingMode.HALF_UP)
						.doubleValue());
			}

		} else {

			// Without a rate, the Amount column is taken and the rate is derived from it. Example:
			// 1500 over 2.5 gross gives 600.00. The zero checks leave the rate at 0 rather than
			// dividing by zero.
			clubbedObject.setAmount(Double.valueOf(map.get("Amount")));

			if (map.get("MakingOn").compareTo("PCS") == 0 && clubbedObject.getQtyInPacking() > 0) {

				clubbedObject.setRate(BigDecimal
						.valueOf(Double.valueOf(clubbedObject.getAmount()) / clubbedObject.getQtyInPacking())
						.setScale(2, RoundingMode.HALF_UP).doubleValue());
			} else {
				if (clubbedObject.getBalQtyInUnitGross() > 0) {
					clubbedObject.setRate(BigDecimal
							.valueOf(Double.valueOf(clubbedObject.getAmount()) / clubbedObject.getBalQtyInUnitGross())
							.setScale(2, RoundingMode.HALF_UP).doubleValue());
				}
			}
		}

		// The stone item is resolved by description, just as for the ornament.
		masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(cCode, tCode, MasterTypes.MASTER_ITEM, 1,
				map.get("Item").trim(), MasterTable.PRIME_MASTER);

		if (!masterCode.isEmpty()) {

			clubbedObject.setItemCode(masterCode.get(0));
			masterCode.clear();
			ItemMasterModel item = inventoryMasterService.getItemContext(clubbedObject.getItemCode(), false);

			if (map.get("Category").compareTo("") != 0) {

				catCode = getMasterCodeOfSubCategory(item.getItemCode(), map.get("Category").trim(), MasterTypes.MASTER_ITEMCATEGORY);

				if (catCode == 0) {
					listOfMessage.add(
							srNo.trim() + " : " + map.get("Category").trim() + " Category for Clubbed Item Not Found");
					return clubbedObject;

				} else {
					clubbedObject.setCategoryCode(catCode);
					masterCode.clear();
				}
			}

			// The category name is copied as written, even when blank.
			clubbedObject.setCategoryName(map.get("Category"));
			clubbedObject.setItemName(map.get("Item"));
			clubbedObject.setItemType(item.getItemType());

			if (map.get("PurchaseCost").trim().compareToIgnoreCase("") == 0) {
				clubbedObject.setPurchaseRate(0);
			} else {
				clubbedObject.setPurchaseRate(Double.valueOf(map.get("PurchaseCost")));
			}

			clubbedObject.setRateCalculationMethod(item.getRateCalcMethod());
			clubbedObject.setSubtractFromGrWt(item.getSubtractFromGrossWt());

			// RateOn must be non-empty here, as substring(0, 1) throws otherwise. G or P means
			// grams (unit 1). C means carats (unit 2), weighed as GrossWt / 5, so 2.5 CT becomes
			// 0.5. Any other letter adds no weight.
			if (map.get("RateOn").substring(0, 1).compareToIgnoreCase("G") == 0
					|| map.get("RateOn").substring(0, 1).compareToIgnoreCase("P") == 0) {
				clubbedObject.setUnitCode(1);
				wt = Double.valueOf(map.get("GrossWt"));
			} else {
				if (map.get("RateOn").substring(0, 1).compareToIgnoreCase("C") == 0) {
					clubbedObject.setUnitCode(2);
					wt = BigDecimal.valueOf(Double.valueOf(map.get("GrossWt")) / 5).setScale(3, RoundingMode.HALF_UP)
							.doubleValue();
				}
			}

			// Running totals on the parent: weight to 3 places and amount to 2, while pieces are
			// not rounded.
			inventoryDetailsForBarCode.setClubbedItemWeight(BigDecimal
					.valueOf((inventoryDetailsForBarCode.getClubbedItemWeight() + wt)).setScale(3, RoundingMode.HALF_UP)
					.doubleValue());
			inventoryDetailsForBarCode.setClubbedItemAmount(BigDecimal.valueOf(
					(inventoryDetailsForBarCode.getClubbedItemAmount() + (clubbedObject.getAmount())))
					.setScale(2, RoundingMode.HALF_UP).doubleValue());
			inventoryDetailsForBarCode.setClubbedItemPcs(
					(inventoryDetailsForBarCode.getClubbedItemPcs() + (clubbedObject.getQtyInPacking())));
			// The item type set earlier is replaced here by the sub-type code.
			clubbedObject.setItemType(item.getItemSubTypeCode());
			// The unit of measurement is read later; a value of "CT" triggers the carat conversion
			// in the stone adjustment.
			clubbedObject.setUnitName(item.getUnitOfMeasurement());
			clubbedObject.setValueCalculationMethod(item.getValueCalculationMethod());
			clubbedObject.setInventoryAttributeDetails(attribute(map, cCode, tCode, listOfMessage));
			clubbedObject.setRateCalculationMethod(item.getRateCalcMethod());
			clubbedObject.setPurity(BigDecimal.ZERO);
		} else {
			listOfMessage.add(srNo.trim() + " : " + map.get("Item").trim() + " Clubbed Item Not Found");
			return clubbedObject;
		}

		return clubbedObject;
	}

	/**
	 * Collects attributes from cells AttrKey1/AttrVal1, AttrKey2/AttrVal2 and so on, checking each
	 * name against the attribute master. It then adds the purchase-wastage pair when PurWastagePer
	 * is set.
	 */
	public List<InventoryAttributeDetails> attribute(Map<String, String> map, int cCode, int tCode,
			List<String> errorMessage) {

		List<InventoryAttributeDetails> attributelist = new ArrayList<>();
		int i = 1;

		// The counter i advances only after a match. AttrKeyN is taken only when it turns up in
		// the map's iteration order after AttrKey1 to AttrKey(N-1) were matched.
		for (String key : map.keySet()) {

			InventoryAttributeDetails attribute = new InventoryAttributeDetails();

			// A blank AttrKey cell is skipped and does not advance the counter.
			if (key.compareToIgnoreCase("AttrKey" + i) == 0 && map.containsKey("AttrKey" + i)
					&& map.get("AttrKey" + i).compareTo("") != 0) {

				String keyName = map.get("AttrKey" + i).trim();

				List<Integer> attCode = inventoryMasterService.getMasterCodeFromEngine(cCode, "AttributeMaster", "name",
						keyName, DataType.STRING.ordinal());

				if (!attCode.isEmpty()) {
					attribute.setAttributeCode(attCode.get(0));
					attribute.setAttributeValue(map.get("AttrVal" + i));
					attribute.setAttributeName(map.get("AttrKey" + i));

					attributelist.add(attribute);
					attCode.clear();
					i++;
				} else {
					// An unknown attribute name stops the scan, and the purchase-wastage
					// attributes below are then not added either.
					errorMessage
							.add(map.get("AttrKey" + i) + " Attribute Not Found Against BarCode: " + map.get("SelfBarCode"));
					return attributelist;
				}
			}
		}

		// A non-blank PurWastagePer adds two fixed attributes: codes 6 and 7, with the second
		// given the value "1".
		if (map.get("PurWastagePer").compareTo("") != 0) {
		
			InventoryAttributeDetails attribute = new InventoryAttributeDetails();
			
			attribute.setAttributeCode(6);
			attribute.setAttributeValue(map.get("PurWastagePer"));
			attribute.setAttributeName("Purchase Wastage Per");
			attributelist.add(attribute);
			
			InventoryAttributeDetails attribute1 = new InventoryAttributeDetails();
			
			attribute1.setAttributeCode(7);
			attribute1.setAttributeValue("1");
			attribute1.setAttributeName("Purchase Wastage ON");
			attributelist.add(attribute1);
			
		}
			
		return attributelist;
	}

	/**
	 * Adds up to three service charges to the record: making (unit 1), wastage (unit 2) and other
	 * charges (unit 3). rate is the item rate already set on invModel, so this runs after
	 * getInventoryObject.
	 */
	public void getServiceCharges(Map<String, String> map, int cCode, int tCode, InventoryDetailsForBarCode invModel,
			List<String> errorMessage, double rate,int itemCode) {

		List<InventoryClubbedServiceCharges> serviceCharges = new ArrayList<InventoryClubbedServiceCharges>();
		LabourTypeModel labourMaster = null;
		InventoryClubbedServiceCharges charges = new InventoryClubbedServiceCharges();
		double labourRate = 0;
		double crgAmt = 0;

		// A named LabourType must exist. On a miss, the message is added and the method returns
		// before any charge is set on invModel.
		if (map.get("LabourType").compareToIgnoreCase("") != 0) {

			List<Integer> masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(cCode, tCode, MasterTypes.MASTER_LABOUR_CHARGESTYPE, 1,
					map.get("LabourType"), MasterTable.SECONDARY_MASTER);

			if (masterCode.isEmpty()) {
				errorMessage.add(
						map.get("LabourType") + " LabourType Not Found Against BarCode: " + map.get("SelfBarCode"));
				return;

			} else {
				labourMaster = inventoryMasterService.getLabourTypeDetails(masterCode.get(0), 0, errorMessage);

			}
		}

		if (map.get("LabourType").compareToIgnoreCase("") != 0) {

			labourRate = labourMaster.getLabourRate().doubleValue();
		} else {

			labourRate = Double.valueOf(map.get("MakingRate"));
		}

		charges = new InventoryClubbedServiceCharges();

		// A making charge is built only when MakingOn is given. The rate and method come from the
		// labour type when one is named, else from the CSV.
		if (map.get("MakingOn").compareTo("") != 0) {

			labourChargesCalculation(labourMaster, charges, invModel, map, rate);
			charges.setPrimaryUnitCode(1);
			charges.setItemCode(itemCode);

			if (labourMaster == null) {
				charges.setCategoryCode(0);
			} else {
				charges.setCategoryCode(labourMaster.getLabourTypeCode());
			}

			serviceCharges.add(charges);
			// The sale total is rounded to a whole number after each charge. Example: 1200, then
			// adding 3150.4, gives 4350.
			invModel.setServiceChargesForSale(BigDecimal
					.valueOf((invModel.getServiceChargesForSale() + (charges.getAmount()))).setScale(0, RoundingMode.HALF_UP)
					.doubleValue());
			crgAmt += invModel.getServiceChargesForSale();
		}

		// A wastage charge is built only when WastageOn is given.
		if (map.get("WastageOn").compareTo("") != 0) {

			charges = new InventoryClubbedServiceCharges();

			wastageCalculation(labourMaster, charges, invModel, map, rate);

			charges.setPrimaryUnitCode(2);

			if (labourMaster == null) {
				charges.setCategoryCode(0);
			} else {
				charges.setCategoryCode(labourMaster.getLabourTypeCode());
			}

			charges.setItemCode(itemCode);
			serviceCharges.add(charges);
			invModel.setServiceChargesForSale(
					BigDecimal.valueOf((invModel.getServiceChargesForSale() + (charges.getAmount()))).setScale(0, RoundingMode.HALF_UP)
							.doubleValue());
			crgAmt += invModel.getServiceChargesForSale();
		}

		// OtherCharges is added as a flat amount when it is non-blank and not zero.
		if (map.get("OtherCharges").trim().compareToIgnoreCase("") != 0
				&& Double.valueOf(map.get("OtherCharges")) != 0) {
			charges = new InventoryClubbedServiceCharges();

			charges.setAmount(Double.valueOf(map.get("OtherCharges")));
			charges.setPrimaryUnitCode(3);

			if (labourMaster == null) {
				charges.setCategoryCode(0);
			} else {
				charges.setCategoryCode(labourMaster.getLabourTypeCode());
			}

			charges.setItemCode(itemCode);
			serviceCharges.add(charges);
			invModel.setServiceChargesForSale(BigDecimal
					.valueOf((invModel.getServiceChargesForSale() + (charges.getAmount()))).setScale(0, RoundingMode.HALF_UP)
					.doubleValue());
			crgAmt += invModel.getServiceChargesForSale();
		}

		// The list is set even when empty, replacing any earlier charges on the record.
		invModel.setInventoryClubbedServiceCharges(serviceCharges);
	}

	/**
	 * Prices the making charge. The method and rate come from the labour type when LabourType is
	 * named; otherwise MakingOn selects the method through getLabourMethod and MakingRate gives
	 * the rate.
	 */
	private void labourChargesCalculation(LabourTypeModel labourMaster, InventoryClubbedServiceCharges charges,
			InventoryDetailsForBarCode invModel, Map<String, String> map, double rate) {

		double labourRate = 0, serviceCharges = 0;
		LabourCalculationMethod labourMathod;

		if (map.get("LabourType").compareToIgnoreCase("") != 0) {
			labourMathod = LabourCalculationMethod.getMethod(labourMaster.getLabourCalcOn().byteValue());
		} else {
			labourMathod = LabourCalculationMethod.getMethod(getLabourMethod(map.get("MakingOn")));
		}

		if (map.get("LabourType").compareToIgnoreCase("") == 0) {
			labourRate = Double.valueOf(map.get("MakingRate"));

		} else {
			labourRate = labourMaster.getLabourRate().doubleValue();
		}

		// Weight-based methods multiply weight by the labour rate, rounded half-up to a whole
		// amount. Example: net 10.5 at 120 gives 1260.
		switch (labourMathod) {
		case NET_WT:
			charges.setAmount(
					BigDecimal.valueOf(invModel.getUnitQtyNet() * labourRate).setScale(0, RoundingMode.HALF_UP).doubleValue());
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(invModel.getUnitQtyNet());
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		case GROSS_WT:
			charges.setAmount(
					BigDecimal.valueOf(invModel.getUnitQtyGross() * labourRate).setScale(0, RoundingMode.HALF_UP).doubleValue());
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(invModel.getUnitQtyGross());
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		// A percentage of metal value. Example: gross 10, item rate 6000 and 12% give round(60000
		// × 12 / 100) = 7200.
		case PERCENTAGE_OF_GROSS_WT:
			charges.setAmount(Math.round((invModel.getUnitQtyGross() * rate) * labourRate / 100));
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(invModel.getUnitQtyGross());
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		case PERCENTAGE_OF_NET_WT:
			charges.setAmount(Math.round((invModel.getUnitQtyNet() * rate) * labourRate / 100));
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(invModel.getUnitQtyNet());
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		// A per-piece charge: pieces × labour rate, not rounded.
		case PCS:
			charges.setAmount(invModel.getPackingQty() * labourRate);
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(invModel.getPackingQty());
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		// A lump sum is the labour rate itself, over a quantity of 1.
		case LUMPSUM:
			charges.setAmount(1 * labourRate);
			charges.setRate(labourRate);
			charges.setBalQtyInUnitNet(1.0);
			charges.setValueCalculationMethod(labourMathod.ordinal());
			break;

		// Any other method leaves the charge's amount and rate unset.
		default:
			break;
		}
	}

	/**
	 * Prices wastage as a metal quantity times the item rate. The method and percentage come from
	 * the labour type or from the WastageOn and WastagePer cells.
	 */
	private void wastageCalculation(LabourTypeModel labourMaster, InventoryClubbedServiceCharges charges,
			InventoryDetailsForBarCode invModel, Map<String, String> map, double rate) {
		double wastageRate = 0;
		WastageCalculationMethod wastageMathod;

		if (map.get("LabourType").compareToIgnoreCase("") != 0) {
			wastageMathod = WastageCalculationMethod.getMethod(labourMaster.getWastageCalcOn().byteValue());
		} else {
			wastageMathod = WastageCalculationMethod.getMethod(getWastageMethod(map.get("WastageOn")));
		}

		if (map.get("LabourType").compareToIgnoreCase("") == 0) {
			wastageRate = Double.valueOf(map.get("WastagePer"));
		} else {
			wastageRate = labourMaster.getWastageRate().doubleValue();
		}
		switch (wastageMathod) {

		// Example: gross 10 at 8% gives 0.800 weight, and at rate 6000 the amount is round(4800) =
		// 4800.
		case PERCENTAGE_OF_GROSS_WT:
			charges.setBalQtyInUnitNet(BigDecimal.valueOf(invModel.getUnitQtyGross() * wastageRate / 100)
					.setScale(3, RoundingMode.HALF_UP).doubleValue());
			charges.setRate(wastageRate);
			charges.setAmount(Math.round(charges.getBalQtyInUnitNet() * rate));
			charges.setValueCalculationMethod(wastageMathod.ordinal());
			break;

		case PERCENTAGE_OF_NET_WT:
			charges.setBalQtyInUnitNet(BigDecimal.valueOf(invModel.getUnitQtyNet() * wastageRate / 100)
					.setScale(3, RoundingMode.HALF_UP).doubleValue());
			charges.setRate(wastageRate);
			charges.setAmount(Math.round(charges.getBalQtyInUnitNet() * rate));
			charges.setValueCalculationMethod(wastageMathod.ordinal());
			break;

		// Per piece, the wastage quantity is pieces × wastage rate, then priced at the item rate.
		case PER_PIECES:
			charges.setBalQtyInUnitNet(invModel.getPackingQty() * wastageRate);
			charges.setRate(wastageRate);
			charges.setAmount(Math.round(charges.getBalQtyInUnitNet() * rate));
			charges.setValueCalculationMethod(wastageMathod.ordinal());
			break;
		// A lump sum takes the wastage rate as the quantity, priced at the item rate.
		case LUMPSUM:
			charges.setBalQtyInUnitNet(1 * wastageRate);
			charges.setRate(wastageRate);
			charges.setAmount(Math.round(charges.getBalQtyInUnitNet() * rate));
			charges.setValueCalculationMethod(wastageMathod.ordinal());
			break;

		default:
			break;
		}

	}

	/**
	 * Converts a MakingOn code to the number given to LabourCalculationMethod.getMethod. Matching
	 * is case-sensitive, and any other code gives 0.
	 */
	private int getLabourMethod(String LabourCalcOn) {

		int labourMathod = 0;
		switch (LabourCalcOn) {
		case "GM":
			labourMathod = 1;
			break;
		case "GW":
			labourMathod = 2;
			break;
		case "PC":
			labourMathod = 3;
			break;
		case "LS":
			labourMathod = 4;
			break;
		case "PNW":
			labourMathod = 5;
			break;
		case "PGW":
			labourMathod = 6;
			break;
		default:
			break;
		}

		return labourMathod;
	}

	/**
	 * Converts a WastageOn code to the number given to WastageCalculationMethod.getMethod.
	 * Matching is case-sensitive, and any other code gives 0.
	 */
	private int getWastageMethod(String wastageCalcOn) {
		int wastageMathod = 0;
		switch (wastageCalcOn) {
		case "NW":
			wastageMathod = 1;
			break;
		case "GW":
			wastageMathod = 2;
			break;
		case "PS":
			wastageMathod = 3;
			break;
		case "LS":
			wastageMathod = 4;
			break;
		default:
			break;
		}
		return wastageMathod;
	}

	/**
	 * Finds rows whose SelfBarCode is already in stock for their item. It adds one message listing
	 * them, such as "AB1,AB2,", and returns false when there is any.
	 */
	private boolean checkDuplicateLabel(List<Map<String, String>> listObj, List<String> messageToClient,
			int locationCode) {

		boolean flag = true;
		StringBuilder labelStr = new StringBuilder();
		List<Map<String, String>> finalMap = new ArrayList<>();

		for (Map<String, String> map : listObj) {

			List<Integer> masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(
					documentRepository.getTenantIdentity().getCompCode(),
					documentRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM, 1, map.get("Item").trim());

			// Rows with an unknown item or a blank SelfBarCode are not checked, including rows
			// keyed only by LabelSrNo.
			if (!masterCode.isEmpty() && map.get("SelfBarCode").compareToIgnoreCase("") != 0) {
				if (!inventoryService.checkDuplicateLabelStock(masterCode.get(0), map.get("SelfBarCode").toString(),
						locationCode)) {
					finalMap.add(map);
					flag = false;
					labelStr = labelStr.append(map.get("SelfBarCode").toString()).append(",");
				}
			}

		}

		// All duplicates go into one message, so the caller sees a single entry however many
		// barcodes clash.
		if ((!labelStr.toString().isEmpty())) {
			messageToClient.add(labelStr.toString());
		}
		return flag;
	}

	/**
	 * Runs the whole import in one document transaction, and any Exception rolls back the
	 * movements already generated. Returns false without writing when any message exists after
	 * reading, including messages the caller passed in.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean generateLabelingInventoryRecords(Map<String, Object> requestData, List<String> listOfMessage)
			throws IOException {

		int maxLineNo = 100;
		Set<InventoryMovementEntity> setOfInventoryMovementEntities = new HashSet<InventoryMovementEntity>();
		VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> voucherInventoryViewModels1 = new ArrayList<VoucherInventoryViewModel>();
		int locationCode = Integer.valueOf(requestData.get("locationCode").toString());
		// The branch is derived from the location and stored in requestData, where the daily-rate
		// lookup reads it.
		int branchCode = commonDataRepository.getBranchCode(locationCode);
		requestData.put("branchCode", branchCode);

		voucherInventoryViewModels = getLabelingVoucherDetailsFromCsv(requestData, listOfMessage);

		if (!listOfMessage.isEmpty()) {
			return false;
		}

		voucherDetailsViewModel.setVoucherTypeCode(10);

		for (VoucherInventoryViewModel vouModel : voucherInventoryViewModels) {

			vouModel.setCompCode(documentRepository.getTenantIdentity().getCompCode());
			vouModel.setTenantCode(documentRepository.getTenantIdentity().getTenantCode());
			// The entry club code becomes the line number, and the batching below is keyed on it.
			vouModel.setLineItemNo((int) vouModel.getEntryClubCode());
			vouModel.setTransactionType(TransactionType.IN);
			vouModel.setStockInDate(vouModel.getInvDate());

			if (vouModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT && vouModel.getLineItemNo() > maxLineNo) {

				voucherDetailsViewModel.setVoucherInventoryMovement(voucherInventoryViewModels1);
				setOfInventoryMovementEntities = InventoryEffectMapper.buildInventoryEffect(voucherDetailsViewModel);
				fillInventoryEntiry(setOfInventoryMovementEntities, locationCode);
				inventoryMovementService.generateInventoryEffectForVoucher(setOfInventoryMovementEntities);
				maxLineNo = maxLineNo + 100;
				voucherInventoryViewModels1.clear();
			}
			voucherInventoryViewModels1.add(vouModel);
		}

		// Writes the final partial batch; nothing is generated for an empty file.
		if (!voucherInventoryViewModels1.isEmpty()) {
			voucherDetailsViewModel.setVoucherInventoryMovement(voucherInventoryViewModels1);
			setOfInventoryMovementEntities = InventoryEffectMapper.buildInventoryEffect(voucherDetailsViewModel);
			fillInventoryEntiry(setOfInventoryMovementEntities, locationCode);
			inventoryMovementService.generateInventoryEffectForVoucher(setOfInventoryMovementEntities);
		}

		return true;
	}

	/**
	 * Stamps each movement with today's date as document, expiry and manufacture date. It also
	 * sets fixed labeling values, the import location and label-number generation.
	 */
	private void fillInventoryEntiry(Set<InventoryMovementEntity> setOfInventoryMovementEntities, int locationCode) {

		for (InventoryMovementEntity entity : setOfInventoryMovementEntities) {
			entity.setDocumentDate(dateUtility.getLocalDate());
			entity.setExpiryDate(dateUtility.getLocalDate());
			entity.setMfgDate(dateUtility.getLocalDate());
			entity.setBranchInDate(entity.getStockInDate());
			entity.setFinYearSeries("");
			entity.setDocNo("");
			entity.setDocumentTemplateCode(20);
			entity.setVoucherSeries("");
			entity.setTag("Labeling");
			entity.setInventoryReferenceKey("");
			entity.setLocationCode(locationCode);
			entity.setGenerateLabelNo(true);
			entity.setBatchCode(0L);
			entity.setLineItemBlockNo((byte) 1);
		}

	}

	/**
	 * Returns one map per stone-setting master entry with keys "itemCode" and "percentage", the
	 * format getVoucherInventoryModel reads.
	 */
	@Override
	public List<Map<String, Object>> getStoneSettingMaster() {
		
		TenantIdentity tenantIdentity = documentRepository.getTenantIdentity();

		// Pivots detail rows into one row per master code: field 1 becomes itemCode and field 2
		// becomes percentage, with 0 where a field is absent. The join drops masters flagged
		// cancelled.
		String queryString = " SELECT  MAX(CASE WHEN s.id.fieldNo = 1 THEN s.fieldValue ELSE 0 END)  AS itemCode,"
				+ "MAX(CASE WHEN s.id.fieldNo = 2 THEN s.fieldValue ELSE 0 END ) AS percentage"
				+ " FROM SecondaryMasterDetail s JOIN SecondaryMaster s1 ON"
				+ " s.compCode = s1.compCode AND s.tenantCode = s1.tenantCode AND "
				+ " s.masterType = s1.masterType AND  s.masterCode = s1.masterCode "
				+ " Where  s.compCode=:compCode and s.tenantCode=:tenantCode and"
				+ " s.masterType =:masterType and s1.cancelFlag <>1 "
				+ " GROUP BY s.masterCode";

		Query hqlQuery = documentRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("masterType", 139);
		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by the query's column
		// aliases.
		hqlQuery.setResultTransformer(
				Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}
	



}
