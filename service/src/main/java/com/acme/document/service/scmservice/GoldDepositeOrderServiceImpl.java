/*
 * Copies company, tenant, document, voucher and location fields from a saved document onto gold
 * deposit main or detail models, links details to inventory movements, and passes them to
 * ScmGoldDepositeOrderService. generateGoldDepositeDocument fills first and persists second: on
 * create it adds the main or the details, on modify it updates the main or deletes and re-adds the
 * details. A main model takes priority and its nested details are filled too; the standalone
 * detail list is used only when there is no main. Cancel, restore and delete go through the two
 * performOtherOperation methods, the detail variant also updating the linked order's status.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.service.model.GoldDepositeDetailsModel;
import com.acme.common.service.model.GoldDepositeMainModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.scm.core.persistence.GoldDepositeDetails;
import com.acme.scm.core.persistence.GoldDepositeMain;
import com.acme.scm.service.ScmGoldDepositeOrderService;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoldDepositeOrderServiceImpl extends BaseTransactionServiceForDocument 
																implements GoldDepositeOrderService{

	
	/**
	 * Set once through the constructor; every persistence and status call in this class goes
	 * through it.
	 */
	private ScmGoldDepositeOrderService scmGoldDepositeOrderService;
    /**
     * Instantiates a new Gold Deposite Order service for document.
     *
     * @param pscmGoldDepositeOrderService the scm gold deposite order service
     */
    @Autowired
    public GoldDepositeOrderServiceImpl(ScmGoldDepositeOrderService pscmGoldDepositeOrderService) {
    	this.scmGoldDepositeOrderService = pscmGoldDepositeOrderService;
    }

    @Override
    public void generateGoldDepositeDocument(DocumentMain pdocumentMain, VoucherDetailsViewModel pvoucherDetailsViewModel,
												DocumentVoucher pdocumentVoucher, int paction,
												Set<InventoryMovementEntity> psetOfInventoryMovementEntities)
    {
        OperationType operationType = OperationType.getOperation(paction);

        // Filling must run before the switch: the modify path below reads the document own code
        // from the first detail, which is set only here.
        if(pvoucherDetailsViewModel.getGoldDepositeMain() != null) {
            getGoldDepositeMainFilledModel(pdocumentMain, pdocumentVoucher,
            		pvoucherDetailsViewModel.getGoldDepositeMain(), psetOfInventoryMovementEntities);
        }else if(!pvoucherDetailsViewModel.getGoldDepositeDetail().isEmpty()){
            getGoldDepositeDetailsFilledModel(pdocumentMain, pdocumentVoucher,
            		pvoucherDetailsViewModel.getGoldDepositeDetail(), psetOfInventoryMovementEntities);
        }

        switch (operationType) {
            case CREATE:
            	 if(pvoucherDetailsViewModel.getGoldDepositeMain() != null) {
                     scmGoldDepositeOrderService.addGoldDepositeMainDocument(pvoucherDetailsViewModel.getGoldDepositeMain());
                 }else if(!pvoucherDetailsViewModel.getGoldDepositeDetail().isEmpty()){
                     scmGoldDepositeOrderService.addGoldDepositeDetailsDocument(pvoucherDetailsViewModel.getGoldDepositeDetail(),0);
                 }
                break;

            case MODIFY:
            	 if(pvoucherDetailsViewModel.getGoldDepositeMain() != null) {
                     scmGoldDepositeOrderService.updateGoldDepositeMainDocument(pvoucherDetailsViewModel.getGoldDepositeMain());
                 }else if(!pvoucherDetailsViewModel.getGoldDepositeDetail().isEmpty()){
                     // Details are replaced by deleting under the document own code, then adding
                     // the current list again.
                     scmGoldDepositeOrderService.deleteGoldDepositeDetailsDocument(
                    		 pvoucherDetailsViewModel.getGoldDepositeDetail().get(0).getDocumentOwnCode());
                     scmGoldDepositeOrderService.addGoldDepositeDetailsDocument(pvoucherDetailsViewModel.getGoldDepositeDetail(),0);
                 }
                break;

            // Other operation types only fill the models and persist nothing here.
            default:
                break;
        }

    }
	
	/**
	 * Gives each detail the own code of the inventory movement with the same line item number.
	 * Every pair is compared, so if several movements share a line number the last one iterated
	 * wins, and a detail with no match keeps its existing value.
	 */
	private void updateInvOwnCodeInDetails(List<GoldDepositeDetailsModel> plistofgolddDepositeDetailsModels,
											Set<InventoryMovementEntity> psetOfInventoryMovementEntities) 
	{
		for(GoldDepositeDetailsModel goldDepositeDetailsModel:plistofgolddDepositeDetailsModels) 
		{
			for(InventoryMovementEntity inventoryMovementEntity:psetOfInventoryMovementEntities) 
			{
				if(inventoryMovementEntity.getLineItemNo() == goldDepositeDetailsModel.getLineItemNo()) 
				{
					goldDepositeDetailsModel.setInventoryOwnCode(inventoryMovementEntity.getOwnCode());
				}
			}
		}
	}


	private void getGoldDepositeMainFilledModel(DocumentMain pdocumentMain, DocumentVoucher pdocumentVoucher,
                                             GoldDepositeMainModel pgoldDepositeMainMaodel,
                                             Set<InventoryMovementEntity> psetOfInventoryMovementEntities) 
	{
	   
		pgoldDepositeMainMaodel.setCompCode(pdocumentMain.getCompCode());
		pgoldDepositeMainMaodel.setTenantCode(pdocumentMain.getTenantCode());
		pgoldDepositeMainMaodel.setDocumentDate(pdocumentMain.getDocumentDate());
		pgoldDepositeMainMaodel.setDocumentOwnCode(pdocumentMain.getOwnCode());
		pgoldDepositeMainMaodel.setVoucherOwnCode(pdocumentVoucher.getVoucherOwnCode());
		pgoldDepositeMainMaodel.setVoucherSeries(pdocumentVoucher.getVoucherSeries());
		pgoldDepositeMainMaodel.setVoucherNo(pdocumentVoucher.getVoucherNo());
		pgoldDepositeMainMaodel.setLocationCode(pdocumentMain.getLocationCode());

		// The main's nested details get the same header fields and inventory links.
		getGoldDepositeDetailsFilledModel(pdocumentMain, pdocumentVoucher, pgoldDepositeMainMaodel.getGoldDepositeDetail(),
				psetOfInventoryMovementEntities);
	}


	private void getGoldDepositeDetailsFilledModel(DocumentMain pdocumentMain, DocumentVoucher pdocumentVoucher,
												List<GoldDepositeDetailsModel> plistofgolddDepositeDetailsModels, 
												Set<InventoryMovementEntity> psetOfInventoryMovementEntities) 
	{
	    for(GoldDepositeDetailsModel goldDepositeDetailsModel: plistofgolddDepositeDetailsModels) 
	    {
	   
		goldDepositeDetailsModel.setCompCode(pdocumentMain.getCompCode());
		goldDepositeDetailsModel.setTenantCode(pdocumentMain.getTenantCode());
		goldDepositeDetailsModel.setDocumentDate(pdocumentMain.getDocumentDate());
		goldDepositeDetailsModel.setDocumentOwnCode(pdocumentMain.getOwnCode());
		
		goldDepositeDetailsModel.setVoucherOwnCode(pdocumentVoucher.getVoucherOwnCode());
		goldDepositeDetailsModel.setVoucherSeries(pdocumentVoucher.getVoucherSeries());
		goldDepositeDetailsModel.setVoucherNo(pdocumentVoucher.getVoucherNo());
		goldDepositeDetailsModel.setLocationCode(pdocumentMain.getLocationCode());
	    }
		// Runs after all header fields are set; the list is changed in place and nothing is
		// returned.
		updateInvOwnCodeInDetails(plistofgolddDepositeDetailsModels, psetOfInventoryMovementEntities);

	}


	@Override
	public boolean performOtherOperationOnGoldDepositeMain(long pdocumentOwnCode, int paction) {
		boolean returnFlag = true;

		OperationType operationType = OperationType.getOperation(paction);

		long orderOwnCode = scmGoldDepositeOrderService.getGoldDepositeMainOwnCode(pdocumentOwnCode,
				GoldDepositeMain.class);

		// A zero own code means no gold deposit main was found; the method then returns false and
		// changes nothing. Any other outcome returns true, including operation types that do
		// nothing.
		if (orderOwnCode == 0) {
			return false;
		}

		switch (operationType) {

		case CANCEL:
		case RESTORE:
			// Cancel and restore share one call, with the operation type telling them apart.
			scmGoldDepositeOrderService.cancelRestoreGoldDepositeMainDocument(pdocumentOwnCode, operationType);
			break;

		case DELETE:
			scmGoldDepositeOrderService.deleteGoldDepositeMainDocument(pdocumentOwnCode);
			break;

		default:
			break;
		}
		return returnFlag;
	
	}

	@Override
	public void performOtherOperationOnGoldDepositeDetails(long pdocumentOwnCode, int paction) {

		OperationType operationType = OperationType.getOperation(paction);

		long orderOwnCode = 0;
		// The order own code is read before the switch, using the detail entity class.
		orderOwnCode = scmGoldDepositeOrderService.getGoldDepositeMainOwnCode(pdocumentOwnCode,
				GoldDepositeDetails.class);

		switch (operationType) {

		case CANCEL:
		case RESTORE:
			scmGoldDepositeOrderService.cancelRestoreGoldDepositeDetailsDocument(pdocumentOwnCode, operationType);
			break;
		case DELETE:
			scmGoldDepositeOrderService.deleteGoldDepositeDetailsDocument(pdocumentOwnCode);
			// After a delete, the order status update below is sent as a cancel.
			operationType = OperationType.CANCEL;
			break;

		default:
			break;
		}
		// Only a positive order own code triggers the status update, which receives the operation
		// type as changed above; unlisted operation types reach it unchanged.
		if (orderOwnCode > 0) {
			scmGoldDepositeOrderService.updateOrderCurrentStatus(orderOwnCode, operationType);
		}
	}
	
}
