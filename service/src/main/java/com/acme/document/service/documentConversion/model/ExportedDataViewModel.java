/*
 * Collects ten lists of export records in one container: document headers, inventory rows and
 * attributes, masters and their details, accounts, payments, document sub-records, and references
 * with their adjustments. Each list starts empty, so a consumer can iterate any of them without a
 * null check unless a setter was given null. Getters return the live list, so producers can append
 * to it in place, and setters replace the reference rather than copying.
 */
package com.acme.document.service.documentConversion.model;

import com.acme.common.service.model.documentConversion.AccountsTableViewModel;
import com.acme.common.service.model.documentConversion.DocSubViewModel;
import com.acme.common.service.model.documentConversion.DocumentMainViewModel;
import com.acme.common.service.model.documentConversion.InventoryAttributeViewModel;
import com.acme.common.service.model.documentConversion.InventoryTableViewModel;
import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;
import com.acme.common.service.model.documentConversion.PaymentViewModel;
import com.acme.common.service.model.documentConversion.ReferenceAdjustmentViewModel;
import com.acme.common.service.model.documentConversion.ReferenceMainViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExportedDataViewModel {
	/**
	 * Fields have package-private access, so other classes in this model package can read or
	 * reassign them without the accessors.
	 */
	List<DocumentMainViewModel> documentMainViewModels = new ArrayList<>();

	List<InventoryTableViewModel> inventoryTableViewModels = new ArrayList<>();

	/**
	 * Inventory attribute records, reached through getAttributeViewModels and
	 * setAttributeViewModels, which are named after this field rather than after the element type.
	 */
	List<InventoryAttributeViewModel> attributeViewModels = new ArrayList<>();

	List<MastersViewModel> mastersViewModels = new ArrayList<>();

	/**
	 * Master detail rows sit in a flat list here, separate from their masters, whereas
	 * ExportMastersViewModel pairs one master with its own details.
	 */
	List<MasterDetailsViewModel> masterDetailsViewModels = new ArrayList<>();

	List<AccountsTableViewModel> accountsTableViewModels = new ArrayList<>();

	List<PaymentViewModel> paymentViewModels = new ArrayList<>();

	List<DocSubViewModel> docSubViewModels = new ArrayList<>();

	/**
	 * Reference header records; their adjustments are held separately in adjustmentViewModels.
	 */
	List<ReferenceMainViewModel> referenceMainViewModels = new ArrayList<>();

	/**
	 * Reference adjustment records, reached through getAdjustmentViewModels and
	 * setAdjustmentViewModels.
	 */
	List<ReferenceAdjustmentViewModel> adjustmentViewModels = new ArrayList<>();
	
	public List<DocumentMainViewModel> getDocumentMainViewModels() {
		return documentMainViewModels;
	}
	/**
	 * Passing null here makes the matching getter return null, removing the empty-list default for
	 * that field.
	 */
	public void setDocumentMainViewModels(List<DocumentMainViewModel> documentMainViewModels) {
		this.documentMainViewModels = documentMainViewModels;
	}
	public List<InventoryTableViewModel> getInventoryTableViewModels() {
		return inventoryTableViewModels;
	}
	public void setInventoryTableViewModels(List<InventoryTableViewModel> inventoryTableViewModels) {
		this.inventoryTableViewModels = inventoryTableViewModels;
	}
	public List<MastersViewModel> getMastersViewModels() {
		return mastersViewModels;
	}
	public void setMastersViewModels(List<MastersViewModel> mastersViewModels) {
		this.mastersViewModels = mastersViewModels;
	}
	public List<MasterDetailsViewModel> getMasterDetailsViewModels() {
		return masterDetailsViewModels;
	}
	public void setMasterDetailsViewModels(List<MasterDetailsViewModel> masterDetailsViewModels) {
		this.masterDetailsViewModels = masterDetailsViewModels;
	}
	public List<AccountsTableViewModel> getAccountsTableViewModels() {
		return accountsTableViewModels;
	}
	public void setAccountsTableViewModels(List<AccountsTableViewModel> accountsTableViewModels) {
		this.accountsTableViewModels = accountsTableViewModels;
	}
	public List<PaymentViewModel> getPaymentViewModels() {
		return paymentViewModels;
	}
	public void setPaymentViewModels(List<PaymentViewModel> paymentViewModels) {
		this.paymentViewModels = paymentViewModels;
	}
	public List<DocSubViewModel> getDocSubViewModels() {
		return docSubViewModels;
	}
	public void setDocSubViewModels(List<DocSubViewModel> docSubViewModels) {
		this.docSubViewModels = docSubViewModels;
	}
	public List<ReferenceMainViewModel> getReferenceMainViewModels() {
		return referenceMainViewModels;
	}
	public void setReferenceMainViewModels(List<ReferenceMainViewModel> referenceMainViewModels) {
		this.referenceMainViewModels = referenceMainViewModels;
	}
	public List<ReferenceAdjustmentViewModel> getAdjustmentViewModels() {
		return adjustmentViewModels;
	}
	public void setAdjustmentViewModels(List<ReferenceAdjustmentViewModel> adjustmentViewModels) {
		this.adjustmentViewModels = adjustmentViewModels;
	}
	public List<InventoryAttributeViewModel> getAttributeViewModels() {
		return attributeViewModels;
	}
	public void setAttributeViewModels(List<InventoryAttributeViewModel> attributeViewModels) {
		this.attributeViewModels = attributeViewModels;
	}
	
}
