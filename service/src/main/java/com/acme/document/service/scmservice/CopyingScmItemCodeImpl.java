/*
 * Assigns SCM item codes to stock and voucher lines, and links labeling voucher lines to pending
 * purchase orders. Each code lookup builds a request map: setProperFieldToGetScmItemCode fills the
 * weight-or-amount value and the MRP flag, and getOrderAttributeList filters the line's attributes
 * to those the SCM master knows, with their data types. scmItemDetailsService then resolves the
 * map to a code. scmItemCodeUpdationProcess applies this to batch stock and writes the codes back
 * in one batched update. The two add methods set codes in place on voucher or relabeling models.
 * fillPoTrackingModel uses those codes to find pending orders, builds tracking rows and then calls
 * updatePoNumberAgainstlabelingVoucher to store the used order numbers on the voucher lines.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.core.persistence.document.ValueRangeMaster;
import com.acme.inventory.service.InventoryMovementService;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.ItemMasterModel;
import com.acme.scm.service.OrderItemTrackingTransactionService;
import com.acme.scm.service.ScmItemDetailsService;
import com.acme.scm.service.masterService.ScmMasterService;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no state besides the injected collaborators; every method builds its own working maps and
 * lists, so calls do not share data.
 */
@Service
public class CopyingScmItemCodeImpl extends BaseTransactionServiceForDocument implements CopyingScmItemCode {
	/**
	 * Supplies the tenant identity (company code, tenant code, firm financial year) and the HQL
	 * queries used for line updates.
	 */
	private DocumentDataRepository documentDataRepository;
	private ScmItemDetailsService scmItemDetailsService;
	private InventoryDetailsService inventoryDetailsService;
	private InventoryService inventoryService;
	private ScmMasterService scmMasterService;
	private InventoryMovementService inventoryMovementService;
	private InventoryMasterService inventoryMasterService;
	private OrderItemTrackingTransactionService orderItemTrackingTransactionService;
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Constructor injection; all nine collaborators are stored once and never reassigned.
	 */
	@Autowired
	public CopyingScmItemCodeImpl(ScmItemDetailsService scmItemDetailsService, InventoryService inventoryService,
			InventoryDetailsService inventoryDetailsService, ScmMasterService scmMasterService,
			InventoryMovementService inventoryMovementService, InventoryMasterService inventoryMasterService,
			DocumentDataRepository documentDataRepository,
			OrderItemTrackingTransactionService orderItemTrackingTransactionService, MasterUtilitiesService masterUtilitiesService) {
		super();
		this.scmItemDetailsService = scmItemDetailsService;
		this.inventoryService = inventoryService;
		this.inventoryDetailsService = inventoryDetailsService;
		this.scmMasterService = scmMasterService;
		this.inventoryMovementService = inventoryMovementService;
		this.inventoryMasterService = inventoryMasterService;
		this.documentDataRepository = documentDataRepository;
		this.orderItemTrackingTransactionService = orderItemTrackingTransactionService;
		this.masterUtilitiesService = masterUtilitiesService;
	}

	/**
	 * Recomputes SCM item codes for batch stock and returns true on every path that completes; any
	 * exception from a collaborator propagates instead.
	 */
	@Override
	public boolean scmItemCodeUpdationProcess(Map<String, Object> extraRequestParam) {
		int scmItemCode = 0;
		List<String> listOfMessage = new ArrayList<>();
		Set<InventoryMovementEntity> inventoryMovementSet = new HashSet<>();
		List<Integer> itemList = new ArrayList<>();
		// The optional item list is cast unchecked; without the key an empty list is passed to the
		// batch query.
		if (extraRequestParam.containsKey("itemList")) {
			itemList = (List<Integer>) extraRequestParam.get("itemList");
		}

		List<InventoryBatchstock> listInventoryBatchstocks = inventoryService.getInventoryBatchList(itemList);
		// Maps location code to branch code; a batch whose location is absent from the map gets a
		// null branchCode in its request.
		Map<Integer, Integer> branchMap = inventoryMasterService.getLocationBranchMap();
		for (InventoryBatchstock inventoryBatchstock : listInventoryBatchstocks) {
			Map<String, Object> requestData = new HashMap<>();
			requestData.put("itemCode", inventoryBatchstock.getItemCode());
			requestData.put("categoryCode", inventoryBatchstock.getCategoryCode());
			// Must run before the zero check below, because it is what puts invWt into
			// requestData; without it the toString call would fail on null.
			setProperFieldToGetScmItemCode(inventoryBatchstock.getRangeMasterCode(), inventoryBatchstock.getItemCode(),
					inventoryBatchstock.getBalQtyInUnitNet(), inventoryBatchstock.getItemAmount(), requestData);
			requestData.put("branchCode", branchMap.get(inventoryBatchstock.getLocationCode()));
			requestData.put("purity", inventoryBatchstock.getPurity());
			List<InventoryAttributeDetails> attributeList = inventoryDetailsService
					.getAttributeDetailsForGivenInventoryOwnCode(inventoryBatchstock.getOwnCode(),
							"Batch", false);
			// Reset for each batch so a code found for the previous batch is not written for one
			// whose lookup is skipped.
			scmItemCode = 0;
			// A zero invWt (net balance or amount, depending on the item's range type) skips the
			// lookup; for example, a batch with zero net balance keeps code 0 and produces no
			// update row.
			if ((new BigDecimal(requestData.get("invWt").toString()).compareTo(BigDecimal.ZERO)) != 0) {
				scmItemCode = getScmItemCode(requestData, attributeList, listOfMessage);
			}
			// Only positive codes are written; the movement row carries the movement own code, the
			// batch own code, the new code and a zero amount.
			if (scmItemCode > 0) {
				InventoryMovementEntity invEntity = new InventoryMovementEntity();
				invEntity.setOwnCode(inventoryBatchstock.getInventoryMovementOwnCode());
				invEntity.setBatchCode(inventoryBatchstock.getOwnCode());
				invEntity.setScmItemCode(scmItemCode);
				invEntity.setItemAmount(BigDecimal.ZERO);
				inventoryMovementSet.add(invEntity);

			}
		}
		// All collected rows go to the movement service in one call after the loop, and that call
		// is skipped entirely when nothing matched.
		if (!inventoryMovementSet.isEmpty()) {
			inventoryMovementService.updateInventoryScmItemCode(inventoryMovementSet);
		}
		return true;
	}

	/**
	 * Adds the filtered attribute list to the caller's requestData under attributeMap and asks the
	 * SCM item service for the code; attributeList must not be null, and when it is empty no
	 * master lookup is made and an empty list is sent.
	 */
	@Override
	public int getScmItemCode(Map<String, Object> requestData, List<InventoryAttributeDetails> attributeList,
			List<String> listOfMessage) {
		Map<String, Object> attributeData = new HashMap<>();
		List<Map<String, Object>> attributeMap = new ArrayList<>();
		List<Map<String, Object>> attributeMapList = new ArrayList<>();
		if (!attributeList.isEmpty()) {
			attributeMap = getOrderAttributeList(attributeList, null, true);
		}

		// Output order follows attributeList; an attribute matching several master rows with the
		// same masterCode is added once for each of them.
		for (InventoryAttributeDetails attribute : attributeList) {
			for (Map<String, Object> map : attributeMap) {
				// masterCode is unboxed here, so a master row without it would throw a
				// NullPointerException.
				if ((int) map.get("masterCode") == attribute.getAttributeCode()) {
					attributeData = new HashMap<>();
					attributeData.put("attCode", attribute.getAttributeCode());
					attributeData.put("attVal", attribute.getAttributeValue());
					attributeData.put("dataType", map.get("dataType"));
					attributeMapList.add(attributeData);
				}
			}
		}
		requestData.put("attributeMap", attributeMapList);
		return scmItemDetailsService.getScmItemCode(requestData, listOfMessage);
	}

	/**
	 * Sets the SCM item code in place on ornament lines flagged to take one; other lines, and
	 * lines whose invWt is zero, keep their existing code.
	 */
	@Override
	public void addInventoryScmItemCode(List<VoucherInventoryViewModel> inventoryMovementSet) {
		Map<String, Object> attributeData = new HashMap<>();
		List<String> listOfMessage = new ArrayList<>();
		List<Map<String, Object>> attributeMap = new ArrayList<>();
		List<Map<String, Object>> attributeMapList = new ArrayList<>();
		for (VoucherInventoryViewModel inventoryMovementEntity : inventoryMovementSet) {
			// Reset for each line so attributes from one line never reach the next line's request.
			attributeMapList = new ArrayList<>();
			if (inventoryMovementEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT
					&& inventoryMovementEntity.isTakeScmItemCode()) {
				Map<String, Object> requestData = new HashMap<>();
				// Quantities arrive as doubles and are converted with BigDecimal.valueOf; this
				// call also puts invWt, which is read at the zero check below.
				setProperFieldToGetScmItemCode(inventoryMovementEntity.getRangeMasterCode(),
						inventoryMovementEntity.getItemCode(),
						BigDecimal.valueOf(inventoryMovementEntity.getQtyInUnitNet()),
						BigDecimal.valueOf(inventoryMovementEntity.getItemAmount()), requestData);
				requestData.put("itemCode", inventoryMovementEntity.getItemCode());
				requestData.put("categoryCode", inventoryMovementEntity.getCategoryCode());
				requestData.put("purity", inventoryMovementEntity.getPurity());
				// The false flag makes the attribute lookup read the voucher sub-details, so
				// passing null for the first list is allowed.
				attributeMap = getOrderAttributeList(null, inventoryMovementEntity.getInventorySubDetails(), false);
				for (VoucherInventorySubViewModel attribute : inventoryMovementEntity.getInventorySubDetails()) {
					for (Map<String, Object> map : attributeMap) {

						if ((int) map.get("masterCode") == attribute.getAttributeCode()) {
							attributeData = new HashMap<>();
							attributeData.put("attCode", attribute.getAttributeCode());
							attributeData.put("attVal", attribute.getAttributeValue());
							attributeData.put("dataType", map.get("dataType"));
							attributeMapList.add(attributeData);
						}
					}
				}
				requestData.put("attributeMap", attributeMapList);
				// Same zero-weight guard as the batch process; the code is requested only when
				// invWt is non-zero.
				if ((new BigDecimal(requestData.get("invWt").toString()).compareTo(BigDecimal.ZERO)) != 0) {
					inventoryMovementEntity.setScmItemCode(
							scmItemDetailsService.getScmItemCode(requestData, listOfMessage));
				}
			}
		}

	}

	/**
	 * The flag selects which of the two lists is read, and the other may be null; attribute codes
	 * are collected in list order and passed to the SCM master with type 3. Callers rely on each
	 * returned map carrying masterCode and dataType. With no codes, the service is not called and
	 * an empty list is returned.
	 */
	@Override
	public List<Map<String, Object>> getOrderAttributeList(List<InventoryAttributeDetails> subEntityList,
			Set<VoucherInventorySubViewModel> invAttributeList, boolean invAttribute) {
		List<Integer> orderAttribute = new ArrayList<>();
		List<Map<String, Object>> attributeMap = new ArrayList<>();

		if (invAttribute) {
			for (InventoryAttributeDetails invEntity : subEntityList) {
				orderAttribute.add(invEntity.getAttributeCode());
			}

		} else {
			for (VoucherInventorySubViewModel attribute : invAttributeList) {
				orderAttribute.add(attribute.getAttributeCode());
			}
		}
		if (!orderAttribute.isEmpty()) {
			attributeMap = scmMasterService.getOrderScmAttribute(orderAttribute, 3);
		}

		return attributeMap;

	}

	/**
	 * Writes invWt and mrpItem into requestData, plus fromValue and toValue when a value range
	 * applies. Example: range type 2, value range mode 2, range master 15 and calculation method 1
	 * give the bounds of master 15, invWt equal to the amount, and mrpItem true. Any range type
	 * other than 2 uses the weight and sets mrpItem false.
	 */
	@Override
	public void setProperFieldToGetScmItemCode(int rangeMasterCode, int itemCode, BigDecimal wt, BigDecimal amount,
			Map<String, Object> requestData) {
		ItemMasterModel itemMaster = inventoryMasterService.getItemContext(itemCode, false);
		if (itemMaster.getItemRangeType() == 2) {
			// A range master code of 0 means there is no range to load, so this branch falls
			// through to the amount-only case.
			if ((itemMaster.getValueRangeMode() != 1) && (rangeMasterCode != 0)) {
				ValueRangeMaster valueRangeMaster = (ValueRangeMaster) inventoryMasterService.getMasterObject(rangeMasterCode,
						ValueRangeMaster.class);
				requestData.put("fromValue", valueRangeMaster.getFromValue());
				requestData.put("toValue", valueRangeMaster.getToValue());
				requestData.put("invWt", amount);
				// A calculation method above 1 marks the item as not MRP, even though invWt is
				// still the amount.
				if (itemMaster.getValueCalculationMethod() > 1) {
					requestData.put("mrpItem", false);
				} else {
					requestData.put("mrpItem", true);
				}
			} else {
				requestData.put("invWt", amount);
				requestData.put("mrpItem", true);
			}
		} else {
			requestData.put("invWt", wt);
			requestData.put("mrpItem", false);
		}
	}

	/**
	 * Runs in the document transaction and rolls back on any exception. For each eligible line it
	 * clears old tracking rows, chooses a supplier, fetches pending orders and spreads the packed
	 * quantity over them. The return statements leave the whole method, not just the current line,
	 * so rows built for earlier lines are not set on the view model.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void fillPoTrackingModel(long docOwnCode, VoucherDetailsViewModel voucherDetailsViewModel,
			int voucherTypeCode) {
		List<OrderItemTrackingViewModel> trackingItemViewModels = new ArrayList<>();
		List<Map<String, Object>> pendingPos = new ArrayList<>();
		StringBuilder docStr = new StringBuilder();
		int tempitemCode = 0;
		boolean adjustPo = false;
		int supplierCode = 0;
		for (VoucherInventoryViewModel invModel : voucherDetailsViewModel.getVoucherInventoryMovement()) {
			// Packed quantity still to allocate for this line; the order loop below uses it up.
			double pcsQty = invModel.getQtyInPacking();

			// Only ornament lines that take an SCM code, have a non-zero adjust mode and have a
			// positive supplier are linked to orders.
			if (invModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT && invModel.isTakeScmItemCode()
					&& invModel.getAdjustPo() != 0 && invModel.getSupplierCode() > 0) {
				if (tempitemCode != invModel.getItemCode()) {
				// Reads the item's adjustPo setting from the item master for the tenant's company.
				adjustPo = (boolean) inventoryMasterService.getFieldValueFromEngine(
						documentDataRepository.getTenantIdentity().getCompCode(), "ItemMaster",
						"adjustPo", invModel.getItemCode());
				}
				// Modify and delete first remove this line's existing tracking rows; delete then
				// skips the line, while modify goes on to rebuild them.
				if (invModel.getActionRequest() == OperationType.MODIFY.ordinal()
						|| invModel.getActionRequest() == OperationType.DELETE.ordinal()) {
					orderItemTrackingTransactionService.deleteTrack(docOwnCode, invModel.getLineItemBlockNo(),
							invModel.getLineItemNo());
					if (invModel.getActionRequest() == OperationType.DELETE.ordinal()) {
						continue;
					}
				}
				// Describes the referenced stock line, with keys invOwnCode, lineNo, docOwnCode,
				// refSupCode and supplierCode; null when there is none.
				Map<String, Object> resultMap = inventoryService
						.getSupplierToAdjustPo(invModel.getInventoryReferenceCode());
				// A goldsmith receipt purpose above 1 on the referenced stock ends the whole
				// method without linking orders.
				if (resultMap != null
						&& scmItemDetailsService.getGoldSmithReceiptPurpose(
								Long.parseLong(resultMap.get("invOwnCode").toString()),
								Integer.valueOf(resultMap.get("lineNo").toString()),
								Long.parseLong(resultMap.get("docOwnCode").toString())) > 1) {
					return;
				}

				// Adjust mode 3 combined with the item's adjustPo flag is the strict case: a
				// missing SCM code throws and rolls back the transaction.
				if (invModel.getAdjustPo() == 3 && adjustPo && invModel.getScmItemCode() == 0) {
					throw new AcmeException("Matching ScmItem Against Labeling Not Found");
				}
				// Outside the strict case, a missing SCM code ends the method silently.
				if (invModel.getAdjustPo() != 0 && invModel.getScmItemCode() == 0) {
					return;
				}
				// Supplier precedence is a positive refSupCode, then the referenced supplierCode,
				// then the line's own supplier; for example, refSupCode 0 and supplierCode 42 give
				// 42.
				if (resultMap != null && !resultMap.isEmpty()) {
					if(Integer.valueOf(resultMap.get("refSupCode").toString())>0) {
						supplierCode = Integer.valueOf(resultMap.get("refSupCode").toString());

					}else {
					supplierCode = Integer.valueOf(resultMap.get("supplierCode").toString());
					}	
				} else {
					supplierCode = invModel.getSupplierCode();
				}
				// Each pending-order map supplies pcsQty, refCode, itemOwnCode, trackOwnCode and
				// docNo for the tracking rows below.
				pendingPos = scmItemDetailsService.getPendingPurchaseOrder(invModel.getScmItemCode(),
						supplierCode);

				// In strict mode with no pending order and a referenced stock, an alternate
				// supplier is looked up from the prime master using the referenced supplier
				// code. If one is found, it replaces the supplier for both the order search and
				// the tracking rows.
				if(invModel.getAdjustPo() == 3 && adjustPo && (pendingPos==null || pendingPos.isEmpty())
						&& resultMap != null && !resultMap.isEmpty()) {
					Object fieldValue = masterUtilitiesService.getOtherMatchingFieldDetails(documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(),
						MasterTypes.ALTERNATE_ACCOUNT_OF_SUPPLIER_FOR_PO_ADJ, 1, 2,
						resultMap.get("supplierCode").toString(), MasterTable.PRIME_MASTER);
					// A null or empty value means no alternate exists; a non-numeric value would
					// make Integer.valueOf throw.
					if(fieldValue!=null && !fieldValue.toString().isEmpty()) {
						pendingPos = scmItemDetailsService.getPendingPurchaseOrder(invModel.getScmItemCode(),Integer.valueOf(fieldValue.toString()));
						supplierCode = Integer.valueOf(fieldValue.toString());
					}
				}
				// The strict case fails only after the alternate-supplier attempt has also found
				// no order.
				if(invModel.getAdjustPo() == 3 && adjustPo && (pendingPos==null || pendingPos.isEmpty())) {
					throw new AcmeException("Matching Purchase Order Not Found for Adjustment");
				}
				// Orders are used in the order returned. Example: pcsQty 10 against orders of 4
				// and 8 gives rows of 4 and 6, then stops. Quantity left over after the last order
				// gets no row.
				for (Map<String, Object> map : pendingPos) {
					double poQty = Double.valueOf(map.get("pcsQty").toString());
					OrderItemTrackingViewModel trackingModel = new OrderItemTrackingViewModel();
					trackingModel.setLineItemBlockNo(invModel.getLineItemBlockNo());
					trackingModel.setLineItemNo(invModel.getLineItemNo());
					trackingModel.setVoucherTypeCode(voucherTypeCode);
					// Every row is built as a new creation with activity type 2 and adjustment
					// voucher type 2, linked to the order's main, item and tracking own codes.
					trackingModel.setActionRequest(OperationType.CREATE.ordinal());
					trackingModel.setPurity(invModel.getPurity());
					trackingModel.setPurityCode(invModel.getPurityCode());
					trackingModel.setSubcontractorCode(supplierCode);
					trackingModel.setActivityType(2);
					trackingModel.setDisposeVoucherTypeCode(voucherTypeCode);
					// refCode and trackOwnCode are cast straight to long, so the order service
					// must return Long values for these keys.
					trackingModel.setOrderMainOwnCode((long) map.get("refCode"));
					trackingModel.setOrderItemOwnCode((Long) map.get("itemOwnCode"));
					trackingModel.setOrderTrackingReferenceCode((long) map.get("trackOwnCode"));
					trackingModel.setAdjVoucherTypeCode(2);
					trackingModel.setQtyInUnitGross(invModel.getQtyInUnitGross());
					trackingModel.setQtyInUnitNet(invModel.getQtyInUnitNet());
					// Spread the packed quantity over the pending orders until it is used up
					if (pcsQty > poQty) {
						trackingModel.setQtyInPacking(poQty);
						trackingItemViewModels.add(trackingModel);
						pcsQty = pcsQty - poQty;
						docStr.append(map.get("docNo") + ",");
					} else {
						trackingModel.setQtyInPacking(pcsQty);
						trackingItemViewModels.add(trackingModel);
						docStr.append(map.get("docNo") + ",");
						break;
					}

				}
				
			}

		}
		// docStr always holds at least one docNo followed by a comma whenever rows exist, so the
		// substring only drops the trailing comma.
		if (!trackingItemViewModels.isEmpty()) {
			voucherDetailsViewModel.setOrderItemTrackingViewModels(trackingItemViewModels);
			// The joined order numbers are written to every inventory line of the voucher, not
			// only to the lines that matched orders.
			updatePoNumberAgainstlabelingVoucher(docStr.toString().substring(0, docStr.toString().length() - 1),
					docOwnCode, voucherDetailsViewModel.getVoucherInventoryMovement());
		}
	}

	/**
	 * Runs one HQL bulk update per line, setting both the value and the lookup value of component
	 * 5199 to the order numbers within the current firm financial year. It joins the caller's
	 * transaction, and a line with no matching row just updates zero rows.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void updatePoNumberAgainstlabelingVoucher(String poNo, long docOwnCode,
			List<VoucherInventoryViewModel> inventoryMovementSet) {
		for (VoucherInventoryViewModel invModel : inventoryMovementSet) {
			String queryString = " update DocumentLineitemField set componentValue =:poNo , componentLookupValue =:poNo where id.documentOwnCode =:docOwnCode and id.lineItemBlockNo =:lineItemBlockNo and id.lineItemNo=:lineItemNo and id.componentCode =:componentCode and finYearCode=:finYearCode ";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("docOwnCode", docOwnCode);

			// The block number is narrowed to int before binding.
			hqlQuery.setParameter("lineItemBlockNo", (int) invModel.getLineItemBlockNo());
			hqlQuery.setParameter("lineItemNo",  invModel.getLineItemNo());
			hqlQuery.setParameter("componentCode", 5199);
			hqlQuery.setParameter("poNo", poNo);
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			try {
			hqlQuery.executeUpdate();
			}catch (HibernateException e) {
				throw new AcmeException(
						"Can Not update poNo Against Labeling Voucher in DocumentLineitemField",
						new SQLException(e.getCause()));
			}
		}

	}

	/**
	 * Sets SCM item codes in place on relabeling rows whose club position is 1. invWt is always
	 * the net quantity, with no range or amount handling and no zero-weight guard, and the purpose
	 * is added to the request.
	 */
	@Override
	public void addBatchRelabelingScmItemCode(List<BatchRelabelingModel> batchRelabelingSet) {
		Map<String, Object> attributeData = new HashMap<>();
		List<String> listOfMessage = new ArrayList<>();
		List<Map<String, Object>> attributeMap = new ArrayList<>();
		List<Map<String, Object>> attributeMapList = new ArrayList<>();
		for (BatchRelabelingModel batchRelabelingEntity : batchRelabelingSet) {
			// Reset for each row so one row's attributes are not sent with the next row's request.
			attributeMapList = new ArrayList<>();
			if (batchRelabelingEntity.getEntryClubPosition() == 1) {
				Map<String, Object> requestData = new HashMap<>();

				requestData.put("itemCode", batchRelabelingEntity.getItemCode());
				requestData.put("categoryCode", batchRelabelingEntity.getCategoryCode());
				requestData.put("invWt", batchRelabelingEntity.getQtyInUnitNet());
				requestData.put("purity", batchRelabelingEntity.getPurity());
				requestData.put("purpose", batchRelabelingEntity.getPurpose());
				attributeMap = getOrderAttributeList(null, batchRelabelingEntity.getInventorySubDetails(), false);
				for (VoucherInventorySubViewModel attribute : batchRelabelingEntity.getInventorySubDetails()) {
					for (Map<String, Object> map : attributeMap) {

						if ((int) map.get("masterCode") == attribute.getAttributeCode()) {
							attributeData = new HashMap<>();
							attributeData.put("attCode", attribute.getAttributeCode());
							attributeData.put("attVal", attribute.getAttributeValue());
							attributeData.put("dataType", map.get("dataType"));
							attributeMapList.add(attributeData);
						}
					}
				}
				requestData.put("attributeMap", attributeMapList);
				batchRelabelingEntity.setScmItemCode(scmItemDetailsService.getScmItemCode(requestData, listOfMessage));
			}
		}
	}

}
