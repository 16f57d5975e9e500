/*
 * Builds the order records of a customer sales order voucher from a document's field values and
 * its inventory lists, writing them into a VoucherDetailsViewModel passed in.
 * generateSalesOrderVoucher sets the order header first, because items are later attached through
 * getOrderMain(). It then sets the advance list, chosen by convertMetalToAdvance, and finally the
 * order items and their tracking records. The tracking records are built from the items just
 * created, so the items must exist first. generateAdvanceAccountingEffectVoucher is called
 * separately and only sets a single customer-advance accounting effect. Field values are looked up
 * by key and parsed as numbers, so non-numeric text throws NumberFormatException.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.ItemTrackingScheduleViewModel;
import com.acme.document.service.model.scm.OrderItemSubViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.OrderItemViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerOrderVoucherServiceImpl 
	implements CustomerOrderVoucherService {
	
	private DocumentDataRepository documentDataRepository;

	/**
	 * Spring supplies the repository through this constructor.
	 */
	@Autowired
	public CustomerOrderVoucherServiceImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}


	/**
	 * Mutates voucherDetailsViewModel in place and returns nothing. A later step can overwrite the
	 * advance list set by an earlier step.
	 */
	@Override
	public void generateSalesOrderVoucher(
			VoucherDetailsViewModel voucherDetailsViewModel,
			List<VoucherInventoryViewModel> voucherInventoryNewOrnament,
			List<VoucherInventoryViewModel> voucherInventoryOldOrnament,
			DocumentViewModel documentViewModel,
			double totalMetal,
			double totalAmount,
			int convertMetalToAdvance) {
		
		voucherDetailsViewModel.setOrderMain(prepareOrderMain(documentViewModel));
		
			// The cash advance already received is read from the document and parsed as a double.
			double advanceAmount = Double.parseDouble(documentViewModel.getFieldValues().get("advanceReceived").getValue());
			// Mode 1 folds metal into the advance. For example, with advanceReceived 500 and
			// totalAmount 2000, pAmount is 2500, but prepareOrderAdvance records an advance of
			// 2000 because totalAmount is non-zero. The URD amount is 2000 and the URD weight is
			// totalMetal. If totalAmount were 0, the advance would be 500.
			if(convertMetalToAdvance == 1) {
				if((advanceAmount + totalAmount) > 0) {
					voucherDetailsViewModel.setOrderAdvanceMetal(
							prepareOrderAdvance(documentViewModel, (advanceAmount + totalAmount), totalMetal, totalAmount, TransactionType.IN));
				}
			} else {
				// In every other mode, including mode 2, only a positive cash advance is recorded.
				// Metal and amount are passed as 0, so the advance equals advanceAmount.
				if(advanceAmount > 0)
					voucherDetailsViewModel.setOrderAdvanceMetal(
						prepareOrderAdvance(documentViewModel, advanceAmount, 0, 0, TransactionType.IN));
			}
		
		
		// Mode 2 replaces any advance list set above with entries built from old ornaments. The
		// list can end up empty if no ornament sits at club position ordinal 1.
		if(convertMetalToAdvance == 2) {
			if(voucherInventoryOldOrnament.size() > 0)
				voucherDetailsViewModel.setOrderAdvanceMetal(
						prepareOrderMetalFromInventory(documentViewModel, voucherInventoryOldOrnament, TransactionType.IN));
		}
		
		// Items and tracking records are produced only when new ornaments are present; otherwise
		// the header keeps no item list from this method.
		if(voucherInventoryNewOrnament.size() > 0) {
			voucherDetailsViewModel.getOrderMain().setOrderItem(
					prepareOrderItemFromVoucherInventory(voucherInventoryNewOrnament));
			voucherDetailsViewModel.setOrderItemTrackingViewModels(
					getTrackingRecords(voucherDetailsViewModel.getOrderMain().getOrderItem(), 
							voucherInventoryNewOrnament,
							voucherDetailsViewModel.getVoucherTypeCode()));
		}
	}
	
	/**
	 * Location, customer, rate instance and item type come from document fields parsed as
	 * integers. Order type 2, current status 0 and rate-freezed 1 are fixed for every sales order
	 * built here.
	 */
	private OrderMainViewModel prepareOrderMain(DocumentViewModel documentViewModel) {
		OrderMainViewModel orderMainViewModel = new OrderMainViewModel();
		
		orderMainViewModel.setLocationCode(
				Integer.parseInt(documentViewModel.getFieldValues().get("location").getValue()));
		orderMainViewModel.setOrderType((byte) 2);
		orderMainViewModel.setPersonCode(
				Integer.parseInt(documentViewModel.getFieldValues().get("customer").getValue()));
		orderMainViewModel.setCurrentStatus((byte) 0);
		orderMainViewModel.setRateFreezed((byte) 1);
		orderMainViewModel.setRateInstanceCode(
				Integer.parseInt(documentViewModel.getFieldValues().get("rateInstanceCode").getValue()));
		orderMainViewModel.setItemType(
				Integer.parseInt(documentViewModel.getFieldValues().get("itemType").getValue()));
		return orderMainViewModel;
	}
	
	/**
	 * Builds a one-element list. The advance comes from totalAmount, or from pAmount when
	 * totalAmount is zero; the URD amount comes from totalAmount and the URD weight from totalMetal.
	 */
	private List<OrderMetalAdvanceViewModel> prepareOrderAdvance(DocumentViewModel documentViewModel, double pAmount, double totalMetal, double totalAmount, TransactionType in) {
		List<OrderMetalAdvanceViewModel> advanceViewModels = new ArrayList<>();
		OrderMetalAdvanceViewModel orderMetalAdvance = new OrderMetalAdvanceViewModel();
		
		orderMetalAdvance.setAdvance(totalAmount != 0 ? totalAmount : pAmount);
		orderMetalAdvance.setItemType(
				Integer.parseInt(documentViewModel.getFieldValues().get("itemType").getValue()));
		orderMetalAdvance.setTransactionType((byte) 1);
		orderMetalAdvance.setUrdMetalWt(totalMetal);
		orderMetalAdvance.setUrdMetalAmount(totalAmount);
		orderMetalAdvance.setRateInstanceCode(
				Integer.parseInt(documentViewModel.getFieldValues().get("rateInstanceCode").getValue()));
		
		advanceViewModels.add(orderMetalAdvance);
		return advanceViewModels;
	}
	
	/**
	 * Produces one advance per old ornament whose club position ordinal is 1; ornaments at other
	 * positions are skipped. The metal weight is the net unit quantity and the purity is copied
	 * unchanged. The transaction type is always byte 1.
	 */
	private List<OrderMetalAdvanceViewModel> prepareOrderMetalFromInventory(DocumentViewModel documentViewModel, List<VoucherInventoryViewModel> voucherInventoryOldOrnament, TransactionType in) {
		List<OrderMetalAdvanceViewModel> metalAdvanceViewModels = new ArrayList<>();
		
		for(VoucherInventoryViewModel voucherInventoryOld : voucherInventoryOldOrnament) {
			if(voucherInventoryOld.getEntryClubPosition().ordinal() == 1) {
				
				OrderMetalAdvanceViewModel metalAdvance = new OrderMetalAdvanceViewModel();
				
				metalAdvance.setItemType(
						Integer.parseInt(documentViewModel.getFieldValues().get("itemType").getValue()));
				metalAdvance.setTransactionType((byte) 1);
				metalAdvance.setMetal(voucherInventoryOld.getQtyInUnitNet());
				metalAdvance.setPurity(voucherInventoryOld.getPurity());
				metalAdvance.setRateInstanceCode(
						Integer.parseInt(documentViewModel.getFieldValues().get("rateInstanceCode").getValue()));
				
				metalAdvanceViewModels.add(metalAdvance);
			}
		}
		
		return metalAdvanceViewModels;
	}
	
	/**
	 * Creates one order item per new-ornament entry, in input order, by copying its fields. The
	 * entry club position is stored as its enum ordinal, which getTrackingRecords later compares
	 * with 1. An action request number is turned into an OperationType.
	 */
	private List<OrderItemViewModel> prepareOrderItemFromVoucherInventory(List<VoucherInventoryViewModel> voucherInventoryNewOrnament) {
		List<OrderItemViewModel> orderItemViewModels = new ArrayList<>();
		
		for(VoucherInventoryViewModel voucherInventoryNewModel : voucherInventoryNewOrnament) {
			OrderItemViewModel orderItem = new OrderItemViewModel();
			List<OrderItemSubViewModel> orderItemSubViewModels = new ArrayList<>();
			orderItem.setActionRequest(OperationType.getOperation(voucherInventoryNewModel.getActionRequest()));
			orderItem.setTransactionType((byte) voucherInventoryNewModel.getOrderTransactionType());
			orderItem.setBarCode(voucherInventoryNewModel.getBarCode());
			orderItem.setCategoryCode(voucherInventoryNewModel.getCategoryCode());
			orderItem.setClubbedItemAmount(voucherInventoryNewModel.getClubbedItemAmount());
			orderItem.setClubbedItemQtyInPacking(voucherInventoryNewModel.getClubbedItemQtyInPacking());
			orderItem.setClubbedItemQtyInUnit(voucherInventoryNewModel.getClubbedItemQtyInUnit());
			orderItem.setClubbedServiceChargesAmount(voucherInventoryNewModel.getClubbedServiceChargesAmount());
			orderItem.setEntryClubCode((int) voucherInventoryNewModel.getEntryClubCode());
			orderItem.setEntryClubPosition(voucherInventoryNewModel.getEntryClubPosition().ordinal());
			orderItem.setItemAmount(voucherInventoryNewModel.getItemAmount());
			orderItem.setItemCode(voucherInventoryNewModel.getItemCode());
			orderItem.setLabelNo(voucherInventoryNewModel.getLabelNo());
			orderItem.setLineItemBlockNo(voucherInventoryNewModel.getLineItemBlockNo());
			orderItem.setLineItemNo(voucherInventoryNewModel.getLineItemNo());
			orderItem.setLocationCode(voucherInventoryNewModel.getInLocationCode());
			orderItem.setPackingCodeForRate(voucherInventoryNewModel.getPackingCodeForRate());
			orderItem.setPackingTypeCode(voucherInventoryNewModel.getPackingTypeCode());
			orderItem.setPackingTypeFactor(voucherInventoryNewModel.getPackingTypeFactor());
			orderItem.setPurity(voucherInventoryNewModel.getPurity());
			orderItem.setPurityCode(voucherInventoryNewModel.getPurityCode());
			orderItem.setQtyInPacking(voucherInventoryNewModel.getQtyInPacking());
			orderItem.setQtyInUnitGross(voucherInventoryNewModel.getQtyInUnitGross());
			orderItem.setQtyInUnitNet(voucherInventoryNewModel.getQtyInUnitNet());
			orderItem.setRate(voucherInventoryNewModel.getRate());
			orderItem.setRatePackingFactor(voucherInventoryNewModel.getRatePackingFactor());
			orderItem.setReferenceEmployeeCode(voucherInventoryNewModel.getReferenceEmployeeCode());
			orderItem.setUnitCode(voucherInventoryNewModel.getUnitCode());
			orderItem.setValueCalculationMethod(voucherInventoryNewModel.getValueCalculationMethod());
			// the shop sample description carries the sample's label number after "LabelNo:"
			if(voucherInventoryNewModel.getShopSampleDesc()!=null && voucherInventoryNewModel.getShopSampleDesc().length()>0){
			// For example, "Ring LabelNo:123" gives lPos 5 and substring(13, 16), so the label
			// number is 123.
			int lPos=voucherInventoryNewModel.getShopSampleDesc().indexOf("LabelNo:");
			// Reads everything after the 8-character "LabelNo:" marker up to the trimmed length as
			// the label number. A non-numeric tail throws NumberFormatException. Without the
			// marker the label number is taken as zero.
			int labelNo=lPos>=0 ? Integer.parseInt(voucherInventoryNewModel.getShopSampleDesc().substring(lPos+8,voucherInventoryNewModel.getShopSampleDesc().trim().length())) : 0;
			// A label number of zero, including the no-marker case, leaves the shop sample label
			// unset.
			if(labelNo>0){
				orderItem.setShopSampleLabelNo(labelNo);
				
			}
			}
			// An entry at club position ordinal 2 whose purchase rate equals 1 is given the
			// narration "Customer Stone".
			if(voucherInventoryNewModel.getEntryClubPosition().ordinal() == 2) {
				if(voucherInventoryNewModel.getPurchaseRate()==1) {
					orderItem.setNarration("Customer Stone");
				}
				
			}

			// Each inventory sub-detail becomes one order item sub with the same attribute code,
			// lookup value and value.
			for(VoucherInventorySubViewModel inventorySubViewModel : voucherInventoryNewModel.getInventorySubDetails()) {
				OrderItemSubViewModel orderItemSub = new OrderItemSubViewModel();
				orderItemSub.setAttributeCode(inventorySubViewModel.getAttributeCode());
				orderItemSub.setAttributeLookupValue(inventorySubViewModel.getAttributeLookupValue());
				orderItemSub.setAttributeValue(inventorySubViewModel.getAttributeValue());
				// A null attribute lookup value is stored as 0.
				if(orderItemSub.getAttributeLookupValue()==null)
					orderItemSub.setAttributeLookupValue(0);
				orderItemSubViewModels.add(orderItemSub);
			}
			orderItem.setOrderItemSub(orderItemSubViewModels);
			orderItemViewModels.add(orderItem);
		}
		
		return orderItemViewModels;
		
	}
	
	/**
	 * Produces one tracking record per order item at club position 1; items at other positions get
	 * none. Quantities, packing, unit, purity and subcontractor are copied from the item.
	 */
	private List<OrderItemTrackingViewModel> getTrackingRecords(List<OrderItemViewModel> orderItem, List<VoucherInventoryViewModel> voucherInventoryNewOrnament, int voucherTypeCode) {
		List<OrderItemTrackingViewModel> itemTrackingViewModels = new ArrayList<>();
		for(OrderItemViewModel orderItemViewModel : orderItem) {
			if(orderItemViewModel.getEntryClubPosition() == 1) {
				OrderItemTrackingViewModel orderItemTracking = new OrderItemTrackingViewModel();
				List<ItemTrackingScheduleViewModel> itemTrackingScheduleViewModels = new ArrayList<>();
				orderItemTracking.setLineItemBlockNo(orderItemViewModel.getLineItemBlockNo());
				orderItemTracking.setLineItemNo(orderItemViewModel.getLineItemNo());
				orderItemTracking.setVoucherTypeCode(voucherTypeCode);
				orderItemTracking.setActionRequest(orderItemViewModel.getActionRequest().ordinal());
				orderItemTracking.setQtyInPacking(orderItemViewModel.getQtyInPacking());
				orderItemTracking.setQtyInUnitGross(orderItemViewModel.getQtyInUnitGross());
				orderItemTracking.setQtyInUnitNet(orderItemViewModel.getQtyInUnitNet());
				orderItemTracking.setPackingTypeCode(orderItemViewModel.getPackingTypeCode());
				orderItemTracking.setPackingTypeFactor(orderItemViewModel.getPackingTypeFactor());
				orderItemTracking.setUnitCode(orderItemViewModel.getUnitCode());
				orderItemTracking.setPurity(orderItemViewModel.getPurity());
				orderItemTracking.setPurityCode(orderItemViewModel.getPurityCode());
				orderItemTracking.setSubcontractorCode(orderItemViewModel.getSubcontractorCode());
				// Reference codes come from the first inventory entry with the same line item
				// number. Only the line item number is compared, not the block number. If no entry
				// matches, the codes stay unset.
				for(VoucherInventoryViewModel inventoryViewModel : voucherInventoryNewOrnament) {
					if(orderItemTracking.getLineItemNo() == inventoryViewModel.getLineItemNo()) {
						orderItemTracking.setOrderMainOwnCode(inventoryViewModel.getOrderMainReferenceCode());
						orderItemTracking.setOrderItemOwnCode(inventoryViewModel.getOrderItemReferenceCode());
						orderItemTracking.setOrderTrackingReferenceCode(inventoryViewModel.getOrderTrackingOwnCode());
						break;
					}
				}
				
				// Each tracking record gets exactly one schedule. The whole packing quantity is
				// due, nothing has been delivered yet, there is no delivery date, and the tracking
				// own code is 0.
				ItemTrackingScheduleViewModel trackingSchedule = new ItemTrackingScheduleViewModel();
					trackingSchedule.setDeliveredQty(0);
					trackingSchedule.setDeliveryQty(orderItemViewModel.getQtyInPacking());
					trackingSchedule.setDeliveryDate(null);
					trackingSchedule.setTrackingOwnCode(0);
				itemTrackingScheduleViewModels.add(trackingSchedule);
				orderItemTracking.setItemTrackingScheduleViewModels(itemTrackingScheduleViewModels);
				itemTrackingViewModels.add(orderItemTracking);
			}
		}
		
		return itemTrackingViewModels;
	}


	/**
	 * Replaces the voucher's field accounting effects with a single "Add" entry of totalAmount,
	 * tagged CustomerAdvance. Neither the document nor transactionType is read here.
	 */
	@Override
	public void generateAdvanceAccountingEffectVoucher(
			VoucherDetailsViewModel voucherDetailsViewModel,
			DocumentViewModel documentViewModel,
			double totalAmount,
			int transactionType) {
		
		List<FieldAccountingEffect> fieldAccountingEffects = new ArrayList<>();
		FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
		fieldAccountingEffect.setFieldAmount(totalAmount);
		fieldAccountingEffect.setEffectToAccount("");
		fieldAccountingEffect.setTag("CustomerAdvance");
		fieldAccountingEffect.setEffectType("Add");
		fieldAccountingEffect.setFieldDescription("Customer Advance");
		fieldAccountingEffects.add(fieldAccountingEffect);
		voucherDetailsViewModel.setFieldAccountingEffect(fieldAccountingEffects);
	}

}
