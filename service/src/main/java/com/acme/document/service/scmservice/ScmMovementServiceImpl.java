/*
 * Turns a saved accounting document and its voucher view model into supply-chain order records,
 * stores them through the SCM transaction service and links them to order item tracking.
 * ScmOperation builds an order main entity, with its items and item attribute rows, and a list of
 * metal advance entities from the view model. It then creates or modifies them according to the
 * action code. After an order main is saved, the own codes it received are copied onto the
 * tracking view models and into the caller's inter-engine line item mapping list, and only then is
 * the tracking service called. The other public methods pass cancel, restore and delete requests
 * for one document own code on to the tracking and transaction services.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.OrderItemEntity;
import com.acme.common.core.scm.OrderItemSubEntity;
import com.acme.common.core.scm.OrderMainEntity;
import com.acme.common.core.scm.OrderMetalAdvanceEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.InterEngineLineItemMapping;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderItemSubViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.OrderItemViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.scm.core.persistence.OrderItem;
import com.acme.scm.core.persistence.OrderMain;
import com.acme.scm.service.ScmTransactionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean with no mutable state of its own; each call works only on its arguments and the two
 * services injected through the constructor.
 */
@Service
public class ScmMovementServiceImpl extends
		BaseTransactionServiceForDocument implements
		ScmMovementService {

	/**
	 * Saves, updates, cancels and removes order main and metal advance records.
	 */
	private ScmTransactionService scmTransactionService;
	/**
	 * Records order item tracking, and cancels, restores or deletes it for a document.
	 */
	private OrderItemTrackingService orderItemTrackingService;

	@Autowired
	public ScmMovementServiceImpl(
			ScmTransactionService scmTransactionService,
			OrderItemTrackingService orderItemTrackingService) {

		this.scmTransactionService = scmTransactionService;
		this.orderItemTrackingService = orderItemTrackingService;
	}

	/**
	 * Returns the saved order main, or null when the view model has no order main or the action
	 * maps to neither CREATE nor MODIFY.
	 */
	@Override
	public OrderMain ScmOperation(DocumentMain documentMain,
			VoucherDetailsViewModel voucherDetailsViewModel,
			DocumentVoucher documentVoucher, int action,
			List<InterEngineLineItemMapping> engineLineItemMappings) {
		OrderMain orderMain = null;

		// The int action is mapped once here and drives both the entity building and the switch
		// below.
		OperationType operationType = OperationType.getOperation(action);
		OrderMainEntity orderMainEntity = new OrderMainEntity();
		List<OrderMetalAdvanceEntity> orderMetalAdvanceEntity = new ArrayList<OrderMetalAdvanceEntity>();

		// Metal advances are built in both branches, but the order main entity is built only when
		// the view model has an order main; otherwise the empty entity from above is never used.
		if (voucherDetailsViewModel.getOrderMain() != null) {
			orderMainEntity = getOrderMainEntity(documentMain,
					voucherDetailsViewModel, documentVoucher, operationType);

			orderMetalAdvanceEntity = getOrderMetalAdvanceEntity(
					voucherDetailsViewModel, documentVoucher, documentMain,
					operationType);
		} else {

			orderMetalAdvanceEntity = getOrderMetalAdvanceEntity(
					voucherDetailsViewModel, documentVoucher, documentMain,
					operationType);
		}

		switch (operationType) {
			case CREATE:
				// The order main is saved first because the own code it gets back becomes the key
				// of the advance rows; without an order main the advances are stored against 0.
				if (voucherDetailsViewModel.getOrderMain() != null) {
					orderMain = scmTransactionService
							.addOrderMainEntry(orderMainEntity);

					scmTransactionService.addOrderMetalAdvanceEntry(orderMetalAdvanceEntity, orderMain.getOwnCode());
				} else {
					scmTransactionService.addOrderMetalAdvanceEntry(orderMetalAdvanceEntity, 0L);
				}

				// Tracking runs only when there are tracking rows and an order main was saved in
				// this call. updateOrderItemOwnCode must come before MainOrderItemTrack so the
				// tracking models already carry the new own codes, and
				// fillInterEngineLineItemMappings rewrites the caller's mapping list in place.
				if (!voucherDetailsViewModel.getOrderItemTrackingViewModels()
						.isEmpty() && orderMain != null) {

					updateOrderItemOwnCode(voucherDetailsViewModel, orderMain);
					fillInterEngineLineItemMappings(orderMain,
							engineLineItemMappings);

					orderItemTrackingService.MainOrderItemTrack(documentMain,
							documentVoucher, voucherDetailsViewModel, action,
							engineLineItemMappings, false);
				}
				break;

			case MODIFY:
				// After the order main is updated, the advance rows of its document are removed.
				if (voucherDetailsViewModel.getOrderMain() != null) {
					orderMain = scmTransactionService
							.updateOrderMainEntry(orderMainEntity);

					scmTransactionService.deleteOrderMetalAdvanceEntry(orderMain
							.getDocumentOwnCode());
				}
				// An empty advance list leaves the stored advances as they are; otherwise the rows
				// of that document are deleted and the new list is written, so the advances are
				// replaced rather than merged.
				if (!orderMetalAdvanceEntity.isEmpty()) {
					scmTransactionService
							.deleteOrderMetalAdvanceEntry(orderMetalAdvanceEntity
									.get(0).getDocumentOwnCode());
					scmTransactionService
							.updateOrderMetalAdvanceEntry(orderMetalAdvanceEntity);
				}
				if (!voucherDetailsViewModel.getOrderItemTrackingViewModels()
						.isEmpty() && orderMain != null) {

					updateOrderItemOwnCode(voucherDetailsViewModel, orderMain);
					fillInterEngineLineItemMappings(orderMain,
							engineLineItemMappings);

					orderItemTrackingService.MainOrderItemTrack(
							documentMain, documentVoucher,
							voucherDetailsViewModel, action,
							engineLineItemMappings, false);
				}
				break;
			// Any other operation type stores nothing and returns null, even though the entities
			// above were already built.
			default:
				break;
		}

		return orderMain;
	}


	/**
	 * Copies the document header and voucher identity fields plus the order-level settings from
	 * the view model; a new order always starts with current status 0.
	 */
	private OrderMainEntity getOrderMainEntity(DocumentMain documentMain,
			VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher, OperationType operationType) {

		OrderMainViewModel orderMainViewModel = voucherDetailsViewModel.getOrderMain();
		OrderMainEntity orderMainEntity = new OrderMainEntity();
		orderMainEntity.setCompCode(documentMain.getCompCode());
		orderMainEntity.setTenantCode(documentMain.getTenantCode());
		orderMainEntity.setDocumentOwnCode(documentMain.getOwnCode());
		orderMainEntity.setDocumentDate(documentMain.getDocumentDate());
		orderMainEntity.setCancelFlag(documentMain.isCancelFlag());
		orderMainEntity.setApplicationCode(documentMain.getApplicationCode());
		orderMainEntity
				.setInstallationCode(documentMain.getInstallationCode());
		orderMainEntity.setCurrentStatus((byte) 0);
		orderMainEntity.setOrderType(orderMainViewModel.getOrderType());
		orderMainEntity.setLocationCode(orderMainViewModel.getLocationCode());
		orderMainEntity.setPersonCode(orderMainViewModel.getPersonCode());
		orderMainEntity.setVoucherNo(documentVoucher.getVoucherNo());
		orderMainEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		orderMainEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
		orderMainEntity.setVoucherSeries(documentVoucher.getVoucherSeries());

		// An item type of 0 is replaced by the GOLD ordinal, while any other value, say 3, is
		// stored as it is.
		if (orderMainViewModel.getItemType() == 0) {
			orderMainEntity.setItemType(ItemType.GOLD.ordinal());
		} else {
			orderMainEntity.setItemType(orderMainViewModel.getItemType());
		}
		orderMainEntity.setRateInstanceCode(orderMainViewModel
				.getRateInstanceCode());
		orderMainEntity.setRateFreezed(orderMainViewModel.getRateFreezed());
		// Items and their attribute rows are built here, so the order main entity handed to the
		// transaction service carries its full item tree.
		orderMainEntity.setOrderItemEntity(getOrderItemDetails(
				orderMainViewModel, documentMain, operationType));
		orderMainEntity.setRateFreezePercentage(orderMainViewModel
				.getRateFreezePercentage());
		orderMainEntity.setFreezePerFulfilDays(orderMainViewModel
				.getFreezePerFulfilDays());
		orderMainEntity.setDocumentType(voucherDetailsViewModel.getDocumentType());
		orderMainEntity.setTag(orderMainViewModel.getTag());

		return orderMainEntity;

	}

	/**
	 * Builds one item entity per item view model, in the same order. Company and tenant come from
	 * the document and the other values from the item view model, and each item starts with
	 * current status false. An empty item list gives an empty list.
	 */
	private List<OrderItemEntity> getOrderItemDetails(
			OrderMainViewModel orderMainViewModel, DocumentMain documentMain, OperationType operationType) {

		List<OrderItemEntity> orderItemEntities = new ArrayList<>();
		for (OrderItemViewModel orderItemViewModel : orderMainViewModel
				.getOrderItem()) {
			OrderItemEntity orderItemEntity = new OrderItemEntity();
			orderItemEntity.setCompCode(documentMain.getCompCode());
			orderItemEntity.setTenantCode(documentMain.getTenantCode());
			orderItemEntity.setBarCode(orderItemViewModel.getBarCode());
			orderItemEntity.setCatalogueNo(orderItemViewModel.getCatalogueNo());
			orderItemEntity.setCategoryCode(orderItemViewModel.getCategoryCode());
			orderItemEntity.setClubbedItemAmount(orderItemViewModel.getClubbedItemAmount());
			orderItemEntity.setClubbedItemQtyInPacking(orderItemViewModel.getClubbedItemQtyInPacking());
			orderItemEntity.setClubbedItemQtyInUnit(orderItemViewModel.getClubbedItemQtyInUnit());
			orderItemEntity.setClubbedServiceChargesAmount(orderItemViewModel.getClubbedServiceChargesAmount());

			orderItemEntity.setCurrentStatus(false);
			orderItemEntity.setDesignNo(orderItemViewModel.getDesignNo());
			orderItemEntity.setEntryClubCode(orderItemViewModel.getEntryClubCode());
			orderItemEntity.setEntryClubPosition(orderItemViewModel
					.getEntryClubPosition());
			orderItemEntity.setItemCode(orderItemViewModel.getItemCode());
			orderItemEntity.setItemAmount(orderItemViewModel.getItemAmount());
			orderItemEntity.setLabelNo(orderItemViewModel.getLabelNo());
			orderItemEntity.setLineItemBlockNo(orderItemViewModel
					.getLineItemBlockNo());
			orderItemEntity.setLineItemNo(orderItemViewModel.getLineItemNo());
			orderItemEntity.setLocationCode(orderItemViewModel.getLocationCode());
			orderItemEntity.setNarration(orderItemViewModel.getNarration());
			orderItemEntity.setPackingCodeForRate(orderItemViewModel
					.getPackingCodeForRate());
			orderItemEntity.setPackingTypeCode(orderItemViewModel
					.getPackingTypeCode());
			orderItemEntity.setPackingTypeFactor(orderItemViewModel
					.getPackingTypeFactor());
			orderItemEntity.setPurity(orderItemViewModel.getPurity());
			orderItemEntity.setPurityCode(orderItemViewModel.getPurityCode());
			orderItemEntity.setQtyInPacking(orderItemViewModel
					.getQtyInPacking());
			orderItemEntity.setQtyInUnitGross(orderItemViewModel
					.getQtyInUnitGross());
			orderItemEntity.setQtyInUnitNet(orderItemViewModel
					.getQtyInUnitNet());
			orderItemEntity.setRate(orderItemViewModel.getRate());
			orderItemEntity.setRatePackingFactor(orderItemViewModel
					.getRatePackingFactor());
			orderItemEntity.setReferenceEmployeeCode(orderItemViewModel
					.getReferenceEmployeeCode());
			orderItemEntity.setSubcontractorCode(orderItemViewModel
					.getSubcontractorCode());
			orderItemEntity.setTransactionType(orderItemViewModel
					.getTransactionType());
			orderItemEntity.setUnitCode(orderItemViewModel.getUnitCode());
			orderItemEntity.setActionRequest(orderItemViewModel.getActionRequest());
			orderItemEntity.setShopSampleLabelNo(orderItemViewModel.getShopSampleLabelNo());
			orderItemEntity.setOrderItemSubEntities(getOrderitemSubDetails(
					orderItemViewModel, operationType));
			orderItemEntity.setValueCalculationMethod(orderItemViewModel
					.getValueCalculationMethod());
			orderItemEntity.setQuantity(orderItemViewModel.getQuantity());
			orderItemEntity.setScmItemCode(orderItemViewModel
					.getScmItemCode());
			orderItemEntity.setOrderSlipNo(orderItemViewModel.getOrderSlipNo());

			orderItemEntity.setOrgCstName(orderItemViewModel.getOrgCstName());
			orderItemEntity.setOrgCstMobNo(orderItemViewModel.getOrgCstMobNo());
			orderItemEntity.setOrgOrderNo(orderItemViewModel.getOrgOrderNo());
			orderItemEntity.setOrgOrderRefCode(orderItemViewModel.getOrgOrderRefCode());
			orderItemEntity.setOtherMetalQty(orderItemViewModel.getOtherMetalQty());
			orderItemEntities.add(orderItemEntity);
		}
		return orderItemEntities;
	}

	/**
	 * Builds one attribute entity per sub view model; the view model's attribute type goes into
	 * the entity's type field.
	 */
	private List<OrderItemSubEntity> getOrderitemSubDetails(
			OrderItemViewModel orderItemViewModel, OperationType operationType) {
		List<OrderItemSubEntity> orderItemSubEntities = new ArrayList<>();
		for (OrderItemSubViewModel orderItemSubViewModel : orderItemViewModel
				.getOrderItemSub()) {
			OrderItemSubEntity orderItemSubEntity = new OrderItemSubEntity();
			orderItemSubEntity.setAttributeCode(orderItemSubViewModel
					.getAttributeCode());
			orderItemSubEntity.setAttributeLookupValue(orderItemSubViewModel
					.getAttributeLookupValue());
			orderItemSubEntity.setAttributeValue(orderItemSubViewModel
					.getAttributeValue());
			orderItemSubEntity.setType(orderItemSubViewModel.getAttributeType());
			orderItemSubEntities.add(orderItemSubEntity);
		}
		return orderItemSubEntities;
	}

	/**
	 * Builds one advance entity per advance view model, in list order. Document and voucher
	 * identity fields come from the document, and amounts, weights, rates and status flags come
	 * from the view model. An empty list gives no advances, which MODIFY treats as leaving the
	 * stored advances untouched.
	 */
	private List<OrderMetalAdvanceEntity> getOrderMetalAdvanceEntity(
			VoucherDetailsViewModel voucherDetailsViewModel,
			DocumentVoucher documentVoucher, DocumentMain documentMain, OperationType operationType) {
		List<OrderMetalAdvanceEntity> listofOrderMetalAdvanceEntities = new ArrayList<OrderMetalAdvanceEntity>();

		for (OrderMetalAdvanceViewModel orderMetalAdvanceViewModel : voucherDetailsViewModel
				.getOrderAdvanceMetal()) {
			OrderMetalAdvanceEntity orderMetalAdvanceEntity = new OrderMetalAdvanceEntity();

			orderMetalAdvanceEntity
					.setOrderMainOwnCode(orderMetalAdvanceViewModel
							.getOrderMainOwnCode());
			orderMetalAdvanceEntity.setOrderNo(String.valueOf(documentVoucher
					.getVoucherNo()));
			orderMetalAdvanceEntity.setAdvance(orderMetalAdvanceViewModel
					.getAdvance());
			orderMetalAdvanceEntity.setApplicationCode(documentMain
					.getApplicationCode());
			orderMetalAdvanceEntity.setCancelFlag(documentMain.isCancelFlag());
			orderMetalAdvanceEntity.setCompCode(documentMain.getCompCode());
			orderMetalAdvanceEntity
					.setDocumentDate(documentMain.getDocumentDate());
			orderMetalAdvanceEntity.setDocumentOwnCode(documentMain
					.getOwnCode());
			orderMetalAdvanceEntity.setInstallationCode(documentMain
					.getInstallationCode());
			orderMetalAdvanceEntity.setItemType(orderMetalAdvanceViewModel
					.getItemType());
			orderMetalAdvanceEntity.setMetal(orderMetalAdvanceViewModel
					.getMetal());
			orderMetalAdvanceEntity
					.setMetalBooked(orderMetalAdvanceViewModel.getMetalBooked());
			orderMetalAdvanceEntity.setOrderNo(orderMetalAdvanceViewModel
					.getOrderNo());
			orderMetalAdvanceEntity
					.setOtherCharges(orderMetalAdvanceViewModel
							.getOtherCharges());
			orderMetalAdvanceEntity
					.setTenantCode(documentMain.getTenantCode());
			orderMetalAdvanceEntity
					.setTransactionType(orderMetalAdvanceViewModel
							.getTransactionType());
			orderMetalAdvanceEntity.setVoucherMasterCode(documentVoucher
					.getVoucherMasterCode());
			orderMetalAdvanceEntity.setVoucherNo(documentVoucher
					.getVoucherNo());
			orderMetalAdvanceEntity.setVoucherOwnCode(documentVoucher
					.getVoucherOwnCode());
			orderMetalAdvanceEntity.setVoucherSeries(documentVoucher
					.getVoucherSeries());
			orderMetalAdvanceEntity.setPurity(orderMetalAdvanceViewModel.getPurity());
			orderMetalAdvanceEntity.setRate(orderMetalAdvanceViewModel
					.getRate());
			orderMetalAdvanceEntity.setUrdMetalWt(orderMetalAdvanceViewModel
					.getUrdMetalWt());
			orderMetalAdvanceEntity.setUrdMetalAmount(orderMetalAdvanceViewModel.getUrdMetalAmount());
			// The cast to byte keeps only the low eight bits, so a code above 127 wraps around;
			// for example, 200 becomes -56.
			orderMetalAdvanceEntity
					.setRateInstanceCode((byte) orderMetalAdvanceViewModel
							.getRateInstanceCode());
			orderMetalAdvanceEntity.setOrderComplete(orderMetalAdvanceViewModel
					.isIsOrderComplete());
			orderMetalAdvanceEntity.setOrderCancelled(orderMetalAdvanceViewModel.isIsOrderCancelled());
			orderMetalAdvanceEntity.setEstimatedFine(orderMetalAdvanceViewModel.getEstimatedFine());
			orderMetalAdvanceEntity.setSalesWt(orderMetalAdvanceViewModel.getSalesWt());
			// The voucher type code is taken from the document voucher, not from the advance view
			// model.
			orderMetalAdvanceEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			orderMetalAdvanceEntity.setTaxOnAdvance(orderMetalAdvanceViewModel.getTaxOnAdvance());
			orderMetalAdvanceEntity.setRateFreezeInstanceCode(orderMetalAdvanceViewModel.getRateFreezeInstanceCode());
			orderMetalAdvanceEntity.setRateFreezeDate(orderMetalAdvanceViewModel.getRateFreezeDate());

			listofOrderMetalAdvanceEntities.add(orderMetalAdvanceEntity);
		}

		return listofOrderMetalAdvanceEntities;
	}

	/**
	 * Applies the cancel or restore to the tracking entries first and then to the order entries,
	 * both keyed by the document own code.
	 */
	@Override
	public void updateOrderCancelStatus(OperationType operationType,
			long documentOwnCode) {
		orderItemTrackingService.cancelRestoreTrackingEntry(documentOwnCode,
				operationType);

		scmTransactionService.cancelAndRestoreOrderEntry(documentOwnCode,
				operationType);
	}

	/**
	 * Tracking rows are deleted first; the returned flag is whatever removeOrderMainEntry reports,
	 * and the result of the tracking deletion is not returned.
	 */
	@Override
	public boolean deleteScmOrderDetails(long documentOwnCode) {

		orderItemTrackingService.deleteTracking(documentOwnCode);
		boolean returnFlag = scmTransactionService
				.removeOrderMainEntry(documentOwnCode);
		return returnFlag;
	}

	/**
	 * Cancels or restores only the metal advance rows of the document and leaves tracking alone.
	 */
	@Override
	public void updateOrderMetalAdvanceStatus(OperationType operationType,
			long documentOwnCode) {
		scmTransactionService.cancelAndRestoreOrderMetalAdvanceEntry(documentOwnCode,
				operationType);
	}

	/**
	 * Deletes the metal advance rows of the document and returns the transaction service's result.
	 */
	@Override
	public boolean deleteOrderMetalAdvanceStatus(long documentOwnCode) {

		return scmTransactionService
				.deleteOrderMetalAdvanceEntry(documentOwnCode);

	}

	/**
	 * Stamps each tracking view model with the saved order main's own code and with the own code
	 * of the ornament-position item whose line number matches. Every item is checked against every
	 * tracking row, so if two ornament items share a line number the later one wins, and a
	 * tracking row with no match keeps its previous codes.
	 */
	public void updateOrderItemOwnCode(
			VoucherDetailsViewModel voucherDetailsViewModel, OrderMain orderMain) {

		for (OrderItemTrackingViewModel orderItemTrackingViewModel : voucherDetailsViewModel
				.getOrderItemTrackingViewModels()) {

			for (OrderItem orderItem : orderMain.getOrderItems()) {

				if (orderItemTrackingViewModel.getLineItemNo() == orderItem
						.getLineItemNo()
						&& orderItem.getEntryClubPosition() == EntryClubPosition.ORNAMENT.ordinal()) {

					orderItemTrackingViewModel.setOrderMainOwnCode(orderMain
							.getOwnCode());
					orderItemTrackingViewModel.setOrderItemOwnCode(orderItem
							.getOwnCode());
				}
			}
		}
	}

	/**
	 * Rebuilds the caller's list from scratch with one mapping per ornament-position item, in
	 * saved order. Each mapping pairs the item's line and block numbers with the order main own
	 * code and the item's own code.
	 */
	private void fillInterEngineLineItemMappings(OrderMain orderMain,
			List<InterEngineLineItemMapping> engineLineItemMappings) {

		// Maps each line number to the own code of the ornament items visited so far, so an item
		// can be resolved back to an earlier line.
		Map<Integer, Long> orderItemCodes = new HashMap<Integer, Long>();
		InterEngineLineItemMapping tmpMapping = null;
		engineLineItemMappings.clear();

		for (OrderItem orderItem : orderMain.getOrderItems()) {

			if (orderItem.getEntryClubPosition() == EntryClubPosition.ORNAMENT.ordinal()) {
				tmpMapping = new InterEngineLineItemMapping();
				tmpMapping.setLineItemNo(orderItem.getLineItemNo());
				tmpMapping.setLineItemBlockNo(orderItem.getLineItemBlockNo());
				tmpMapping.setmOwnCode1(orderItem.getOrderMainOwnCode());
				tmpMapping.setmOwnCode2(orderItem.getOwnCode());

				// for transaction type 5 the original line item number is read from the narration
				if(orderItem.getTransactionType() == 5){
					Integer orgLineItem = Integer.valueOf(orderItem.getNarration().substring(17, 18));
					if(orgLineItem != null && orgLineItem > 0)
						tmpMapping.setmOwnCode2(orderItemCodes.get(orgLineItem));
				}
				engineLineItemMappings.add(tmpMapping);

				// The own code is recorded after the mapping is added, so an item cannot refer to
				// its own line.
				orderItemCodes.put(orderItem.getLineItemNo(), orderItem.getOwnCode());
			}

		}
	}

}
