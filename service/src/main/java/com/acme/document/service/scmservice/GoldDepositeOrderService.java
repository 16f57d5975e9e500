package com.acme.document.service.scmservice;

import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.Set;

/**
 * 
 * <p>
 * Interface for Gold Deposite Order Service
 * </p>
 *
 */
public interface GoldDepositeOrderService 
{
	//=================================For DEPOSITE  TO DOCUMENT========================================================
	
	/**
	 * Fills the gold deposite models from the document and sends them to be persisted.
	 * 
	 * @param pdocumentMain
	 *            used for filling own code and other common field
	 * @param pvoucherDetailsViewModel
	 *            holds the gold deposite main or detail models
	 * @param pdocumentVoucher
	 *            used to get the voucher
	 * @param paction
	 *            operation type
	 * @param psetOfInventoryMovementEntities
	 *            set of all InventoryMovementEntity persisted for the transaction, used to set the inventory own code on the details
	 */
	public void generateGoldDepositeDocument(DocumentMain pdocumentMain, VoucherDetailsViewModel pvoucherDetailsViewModel,
												DocumentVoucher pdocumentVoucher, int paction,
												Set<InventoryMovementEntity> psetOfInventoryMovementEntities);

	/**
	 * Performs other operation other than Create or Modify on GoldDepositeMain
	 * that is Cancel/Restore/Delete
	 * 
	 * @param pdocumentOwnCode
	 *            used to fire query
	 * @param paction
	 *            operation type
	 * @return false if no gold deposite main is found, otherwise true
	 */
	public boolean performOtherOperationOnGoldDepositeMain(long pdocumentOwnCode, int paction);

	
	/**
	 * Performs other operation other than Create or Modify on GoldDepositeDetail
	 * that is Cancel/Restore/Delete
	 * 
	 * @param pdocumentOwnCode
	 *            used to fire query
	 * @param paction
	 *            operation type
	 */
	public void performOtherOperationOnGoldDepositeDetails(long pdocumentOwnCode, int paction);

}
