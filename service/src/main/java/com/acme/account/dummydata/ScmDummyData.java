/*
 * Builds fixed in-memory sample models for order, metal advance and saving scheme handling, taking
 * no input beyond an operation type. getScmDummyData assembles one order header holding four line
 * items; the last three each carry two attribute entries. fillOrderMetalAdvanceViewModel returns a
 * one-entry list. getSavingSchemeMainModel builds a scheme header and attaches the single ledger
 * entry produced by getsavingSchemeLedgerModels. The class has no fields and every call creates
 * new objects, so callers can change what they get back without affecting later calls, and the
 * methods can be called in any order.
 */
package com.acme.account.dummydata;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.service.model.scm.OrderItemSubViewModel;
import com.acme.document.service.model.scm.OrderItemViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.document.service.model.scm.SavingSchemeMainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so it is used without creating an instance.
 */
public class ScmDummyData {

	public static OrderMainViewModel getScmDummyData(OperationType operationType) {
		OrderMainViewModel orderMainViewModel = new OrderMainViewModel();
		orderMainViewModel.setOrderType((byte) 2);
		orderMainViewModel.setLocationCode(3);
		orderMainViewModel.setPersonCode(2994);
		orderMainViewModel.setRateInstanceCode(12);
		orderMainViewModel.setItemType(1);

		// Collects the four items; it is attached to the header only at the end, after the last
		// item is added.
		List<OrderItemViewModel> orderItemViewModels = new ArrayList<OrderItemViewModel>();
		OrderItemViewModel orderItemViewModel = new OrderItemViewModel();

		if (operationType == OperationType.MODIFY) {
		} else if (operationType == OperationType.DELETE) {
		}
		// Stamps the caller's operation on this item; each of the four items below receives the
		// same value.
		orderItemViewModel.setActionRequest(operationType);
		orderItemViewModel.setBarCode("ajng555");
		orderItemViewModel.setCatalogueNo("15");
		orderItemViewModel.setCategoryCode(4151);
		orderItemViewModel.setClubbedItemAmount(2500.22);
		orderItemViewModel.setClubbedItemQtyInPacking(1d);
		orderItemViewModel.setClubbedItemQtyInUnit(3d);
		orderItemViewModel.setClubbedServiceChargesAmount(250000.12);

		orderItemViewModel.setDesignNo("A111-12");
		orderItemViewModel.setEntryClubCode(1);
		orderItemViewModel.setEntryClubPosition(1);
		orderItemViewModel.setItemAmount(12000.0);
		orderItemViewModel.setItemCode(1538);

		orderItemViewModel.setLabelNo(1);
		orderItemViewModel.setLineItemBlockNo((byte) 1);
		orderItemViewModel.setLineItemNo(1);
		orderItemViewModel.setLocationCode(1);
		orderItemViewModel.setNarration("updatedummyDate");
		orderItemViewModel.setPackingCodeForRate(12);
		orderItemViewModel.setPackingTypeCode(4);
		orderItemViewModel.setPackingTypeFactor(15d);

		orderItemViewModel.setPurity(23d);
		orderItemViewModel.setPurityCode(4);

		orderItemViewModel.setQtyInPacking(1.0);
		orderItemViewModel.setQtyInUnitGross(14d);
		orderItemViewModel.setQtyInUnitNet(12d);
		orderItemViewModel.setRate(3200d);
		orderItemViewModel.setRatePackingFactor(10d);
		orderItemViewModel.setReferenceEmployeeCode(5);
		orderItemViewModel.setSubcontractorCode(12);
		orderItemViewModel.setTransactionType((byte) 1);
		orderItemViewModel.setUnitCode(12);

		// Created here but filled and attached to the second item, not the first, so the first
		// item ends up with no attribute entries.
		List<OrderItemSubViewModel> orderItemSubViewModels = new ArrayList<OrderItemSubViewModel>();
		orderItemViewModels.add(orderItemViewModel);

		// Reassigning the variable starts a new item object; the first item stays in the list
		// untouched by the setters that follow.
		orderItemViewModel = new OrderItemViewModel();

		if (operationType == OperationType.MODIFY) {
			orderItemViewModel.setEntryClubCode(133);
		} else if (operationType == OperationType.DELETE) {
			orderItemViewModel.setEntryClubCode(133);
		} else {
			orderItemViewModel.setEntryClubCode(1);
		}
		orderItemViewModel.setActionRequest(operationType);
		orderItemViewModel.setBarCode("dia4444");
		orderItemViewModel.setCatalogueNo("15");
		orderItemViewModel.setCategoryCode(12523);
		orderItemViewModel.setClubbedItemAmount(2500.22);
		orderItemViewModel.setClubbedItemQtyInPacking(1.0);
		orderItemViewModel.setClubbedItemQtyInUnit(4.0);
		orderItemViewModel.setClubbedServiceChargesAmount(350000.12);

		orderItemViewModel.setDesignNo("D22-12");
		orderItemViewModel.setEntryClubCode(1);
		orderItemViewModel.setEntryClubPosition(2);

		orderItemViewModel.setItemAmount(3500.0);
		orderItemViewModel.setItemCode(3714);

		orderItemViewModel.setLabelNo(1);
		// Same block and line number as the first item; the two are told apart by entry position 2
		// rather than 1.
		orderItemViewModel.setLineItemBlockNo((byte) 1);
		orderItemViewModel.setLineItemNo(1);
		orderItemViewModel.setLocationCode(1);
		orderItemViewModel.setNarration("updatedummyDate");
		orderItemViewModel.setPackingCodeForRate(12);
		orderItemViewModel.setPackingTypeCode(4);
		orderItemViewModel.setPackingTypeFactor(15d);
		orderItemViewModel.setPurity(23d);
		orderItemViewModel.setPurityCode(4);
		orderItemViewModel.setQtyInPacking(1.0);
		orderItemViewModel.setQtyInUnitGross(2d);
		orderItemViewModel.setQtyInUnitNet(2d);
		orderItemViewModel.setRate(2200d);
		orderItemViewModel.setRatePackingFactor(10d);
		orderItemViewModel.setReferenceEmployeeCode(5);
		orderItemViewModel.setSubcontractorCode(12);
		orderItemViewModel.setTransactionType((byte) 1);
		orderItemViewModel.setUnitCode(12);

		// Two attribute entries, code 9 with lookup value 1 and code 11 with lookup value 11; the
		// same pair is repeated for the third and fourth items.
		OrderItemSubViewModel orderitModel = new OrderItemSubViewModel();

		orderitModel.setAttributeCode(9);
		orderitModel.setAttributeValue("G-legnth22");
		orderitModel.setAttributeLookupValue(1);

		orderItemSubViewModels.add(orderitModel);

		orderitModel = new OrderItemSubViewModel();

		orderitModel.setAttributeCode(11);
		orderitModel.setAttributeValue("G-Area22");
		orderitModel.setAttributeLookupValue(11);
		orderItemSubViewModels.add(orderitModel);

		// Attaches the list that was created before the first item was added to the order list.
		orderItemViewModel.setOrderItemSub(orderItemSubViewModels);
		orderItemViewModels.add(orderItemViewModel);

		orderItemViewModel = new OrderItemViewModel();

		if (operationType == OperationType.MODIFY) {
		} else if (operationType == OperationType.DELETE) {
		}
		orderItemViewModel.setActionRequest(operationType);
		orderItemViewModel.setBarCode("ajng555");
		orderItemViewModel.setCatalogueNo("15");
		orderItemViewModel.setCategoryCode(4151);
		orderItemViewModel.setClubbedItemAmount(2500.22);
		orderItemViewModel.setClubbedItemQtyInPacking(1d);
		orderItemViewModel.setClubbedItemQtyInUnit(3d);
		orderItemViewModel.setClubbedServiceChargesAmount(250000.12);

		orderItemViewModel.setDesignNo("A111-12");
		orderItemViewModel.setEntryClubCode(1);
		orderItemViewModel.setEntryClubPosition(1);
		orderItemViewModel.setItemAmount(12000.0);
		orderItemViewModel.setItemCode(1538);

		orderItemViewModel.setLabelNo(1);
		orderItemViewModel.setLineItemBlockNo((byte) 2);
		orderItemViewModel.setLineItemNo(2);
		orderItemViewModel.setLocationCode(1);
		orderItemViewModel.setNarration("updatedummyDate");
		orderItemViewModel.setPackingCodeForRate(12);
		orderItemViewModel.setPackingTypeCode(4);
		orderItemViewModel.setPackingTypeFactor(15d);

		orderItemViewModel.setPurity(23d);
		orderItemViewModel.setPurityCode(4);

		orderItemViewModel.setQtyInPacking(1.0);
		orderItemViewModel.setQtyInUnitGross(14d);
		orderItemViewModel.setQtyInUnitNet(12d);
		orderItemViewModel.setRate(3200d);
		orderItemViewModel.setRatePackingFactor(10d);
		orderItemViewModel.setReferenceEmployeeCode(5);
		orderItemViewModel.setSubcontractorCode(12);
		orderItemViewModel.setTransactionType((byte) 1);
		orderItemViewModel.setUnitCode(12);

		// A fresh list and fresh entries for this item, so no two items share a list or an
		// attribute object and editing one item's attributes leaves the others unchanged.
		List<OrderItemSubViewModel> orderItemSubViewModels1 = new ArrayList<OrderItemSubViewModel>();
		OrderItemSubViewModel orderitModel1 = new OrderItemSubViewModel();

		orderitModel1.setAttributeCode(9);
		orderitModel1.setAttributeValue("G-legnth22");
		orderitModel1.setAttributeLookupValue(1);

		orderItemSubViewModels1.add(orderitModel1);

		orderitModel1 = new OrderItemSubViewModel();

		orderitModel1.setAttributeCode(11);
		orderitModel1.setAttributeValue("G-Area22");
		orderitModel1.setAttributeLookupValue(11);

		orderItemSubViewModels1.add(orderitModel1);
		orderItemViewModel.setOrderItemSub(orderItemSubViewModels1);
		orderItemViewModels.add(orderItemViewModel);

		orderItemViewModel = new OrderItemViewModel();

		if (operationType == OperationType.MODIFY) {
		} else if (operationType == OperationType.DELETE) {
		}
		orderItemViewModel.setActionRequest(operationType);
		// Differs from the third item only in its bar code here and in entry position 2 below;
		// every other value matches.
		orderItemViewModel.setBarCode("dia09");
		orderItemViewModel.setCatalogueNo("15");
		orderItemViewModel.setCategoryCode(4151);
		orderItemViewModel.setClubbedItemAmount(2500.22);
		orderItemViewModel.setClubbedItemQtyInPacking(1d);
		orderItemViewModel.setClubbedItemQtyInUnit(3d);
		orderItemViewModel.setClubbedServiceChargesAmount(250000.12);

		orderItemViewModel.setDesignNo("A111-12");
		orderItemViewModel.setEntryClubCode(1);
		orderItemViewModel.setEntryClubPosition(2);
		orderItemViewModel.setItemAmount(12000.0);
		orderItemViewModel.setItemCode(1538);

		orderItemViewModel.setLabelNo(1);
		orderItemViewModel.setLineItemBlockNo((byte) 2);
		orderItemViewModel.setLineItemNo(2);
		orderItemViewModel.setLocationCode(1);
		orderItemViewModel.setNarration("updatedummyDate");
		orderItemViewModel.setPackingCodeForRate(12);
		orderItemViewModel.setPackingTypeCode(4);
		orderItemViewModel.setPackingTypeFactor(15d);

		orderItemViewModel.setPurity(23d);
		orderItemViewModel.setPurityCode(4);

		orderItemViewModel.setQtyInPacking(1.0);
		orderItemViewModel.setQtyInUnitGross(14d);
		orderItemViewModel.setQtyInUnitNet(12d);
		orderItemViewModel.setRate(3200d);
		orderItemViewModel.setRatePackingFactor(10d);
		orderItemViewModel.setReferenceEmployeeCode(5);
		orderItemViewModel.setSubcontractorCode(12);
		orderItemViewModel.setTransactionType((byte) 1);
		orderItemViewModel.setUnitCode(12);

		List<OrderItemSubViewModel> orderItemSubViewModels2 = new ArrayList<OrderItemSubViewModel>();
		OrderItemSubViewModel orderitModel2 = new OrderItemSubViewModel();

		orderitModel2.setAttributeCode(9);
		orderitModel2.setAttributeValue("G-legnth22");
		orderitModel2.setAttributeLookupValue(1);

		orderItemSubViewModels2.add(orderitModel2);

		orderitModel2 = new OrderItemSubViewModel();

		orderitModel2.setAttributeCode(11);
		orderitModel2.setAttributeValue("G-Area22");
		orderitModel2.setAttributeLookupValue(11);

		orderItemSubViewModels2.add(orderitModel2);
		orderItemViewModel.setOrderItemSub(orderItemSubViewModels2);
		orderItemViewModels.add(orderItemViewModel);

		// Attached after all four items are added, so the header receives the complete list in
		// insertion order.
		orderMainViewModel.setOrderItem(orderItemViewModels);

		return orderMainViewModel;
	}

	/**
	 * Returns a list with exactly one advance entry, linked to order main own code 352, with order
	 * complete set to true and purity 22.5.
	 */
	public static List<OrderMetalAdvanceViewModel> fillOrderMetalAdvanceViewModel(OperationType operationType) {
		List<OrderMetalAdvanceViewModel> listOfMetalAdvanceDetails = new ArrayList<>();
		OrderMetalAdvanceViewModel orderModel = new OrderMetalAdvanceViewModel();
		orderModel.setItemType(1);
		orderModel.setMetal(1.5);
		orderModel.setMetalBooked(2.0);
		orderModel.setOtherCharges(15000.0);
		orderModel.setTransactionType((byte) 1);
		orderModel.setAdvance(2.5);
		orderModel.setOrderComplete(true);
		orderModel.setPurity(22.5);
		orderModel.setOrderMainOwnCode(352L);
		listOfMetalAdvanceDetails.add(orderModel);

		return listOfMetalAdvanceDetails;
	}

	/**
	 * Builds a scheme header for person 12 and scheme 1, with cancel flag false and current status
	 * 0. It fills its ledger by calling getsavingSchemeLedgerModels, so each call also builds a
	 * new ledger entry.
	 */
	public static SavingSchemeMainModel getSavingSchemeMainModel() {
		SavingSchemeMainModel savingSchemeMainModel = new SavingSchemeMainModel();
		savingSchemeMainModel.setBonusQty(2.2);
		savingSchemeMainModel.setBonusType((byte) 2);
		savingSchemeMainModel.setCancelFlag(false);
		savingSchemeMainModel.setClosingMethod((byte) 1);
		savingSchemeMainModel.setClosingVoucherNo("A-25");
		savingSchemeMainModel.setCurrentStatus((byte) 0);
		savingSchemeMainModel.setPersonCode(12);
		savingSchemeMainModel.setSchemeCode(1);
		savingSchemeMainModel.setSchemeType((byte) 1);
		// The ledger is set as a single model, not as a list.
		savingSchemeMainModel.setSchemeLedger(getsavingSchemeLedgerModels());

		return savingSchemeMainModel;
	}

	/**
	 * Returns one ledger entry: an advance of 2500.00 at purity 22.0 with installment count 1,
	 * linked to scheme main own code 171, with metal, metal booked, rate and other charges all at
	 * zero.
	 */
	public static SavingSchemeLedgerModel getsavingSchemeLedgerModels() {
		List<SavingSchemeLedgerModel> savingSchemeLedgerModels = new ArrayList<SavingSchemeLedgerModel>();
		SavingSchemeLedgerModel savingSchemeLedgerModel = new SavingSchemeLedgerModel();

		savingSchemeLedgerModel.setAdvance(2500.00);
		savingSchemeLedgerModel.setItemType(1);
		savingSchemeLedgerModel.setMetal(0.0);
		savingSchemeLedgerModel.setMetalBooked(0.0);
		savingSchemeLedgerModel.setOrderNo("BCHSN5");
		savingSchemeLedgerModel.setOtherCharges(0.0);
		savingSchemeLedgerModel.setPurity(22.0);
		savingSchemeLedgerModel.setRate(0.0);
		savingSchemeLedgerModel.setTransactionType((byte) 1);
		savingSchemeLedgerModel.setSchemeMainOwnCode(171L);
		savingSchemeLedgerModel.setInstallmentCount(1);
		savingSchemeLedgerModel.setOrderComplete(true);
		return savingSchemeLedgerModel;

	}
}
