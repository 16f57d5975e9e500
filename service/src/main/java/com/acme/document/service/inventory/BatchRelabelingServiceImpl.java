/*
 * Records batch relabeling history for a document. mainTainRelablingHistory first converts the
 * model lines into BatchRelabelingEntity objects and then hands the whole list to the inventory
 * relabeling service in one call. Each entity takes its tenant, company, own code, date, series,
 * number and financial year from the document header and its voucher own code from the voucher,
 * while everything else comes from its own model line. When the first line's purpose is 3 or 4,
 * CopyingScmItemCode runs on the model list before conversion, so any changes it makes to the
 * models are carried into the entities.
 */
package com.acme.document.service.inventory;

import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.commons.core.inventorymasters.BatchRelabelingEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.scmservice.CopyingScmItemCode;
import com.acme.inventory.service.InventoryBatchRelabelingService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public  class BatchRelabelingServiceImpl extends BaseTransactionServiceForDocument implements BatchRelabelingService {
	/**
	 * Receives the finished entity list, once per call of mainTainRelablingHistory.
	 */
	private InventoryBatchRelabelingService inventoryBatchRelabelingService;
	private CommonDataRepository commonDataRpository;
	/**
	 * Used only when the first model line has purpose 3 or 4, before any entity is built.
	 */
	private CopyingScmItemCode copyingScmItemCode;
	@Autowired
	public BatchRelabelingServiceImpl(InventoryBatchRelabelingService inventoryBatchRelabelingService,CommonDataRepository commonDataRpository,CopyingScmItemCode copyingScmItemCode) {
		this.inventoryBatchRelabelingService=inventoryBatchRelabelingService;
		this.commonDataRpository=commonDataRpository;
		this.copyingScmItemCode=copyingScmItemCode;
	}

	@Override
	public void mainTainRelablingHistory(List<BatchRelabelingModel> batchRelablingModel,DocumentMain documentMain,DocumentVoucher documentVoucher) {
		// Conversion must complete before the inventory service is called; if it throws, nothing
		// is handed on.
		List<BatchRelabelingEntity> batchRelablingEntity=getBatchRelablingEntity(batchRelablingModel,documentMain,documentVoucher);
		
		inventoryBatchRelabelingService.maintainbatchRelabelingHistory(batchRelablingEntity);
		
	}

	/**
	 * Builds exactly one entity per model line, in the same order as the input list.
	 */
	private List<BatchRelabelingEntity> getBatchRelablingEntity(List<BatchRelabelingModel> batchRelablingModel,DocumentMain documentMain,DocumentVoucher documentVoucher) {
		// Only the first line's purpose is checked, so the list is treated as having one purpose.
		// Example: a first line with purpose 3 and later lines with purpose 1 still passes the
		// whole list to addBatchRelabelingScmItemCode. An empty list throws
		// IndexOutOfBoundsException here.
		if(batchRelablingModel.get(0).getPurpose()==3||batchRelablingModel.get(0).getPurpose()==4) {
			 // Any return value is ignored, and the call happens before the loop, so the scm item
			 // code copied later reflects whatever this step changed.
			 copyingScmItemCode.addBatchRelabelingScmItemCode(batchRelablingModel);			
		}
		
		List<BatchRelabelingEntity> listofBatchRelablingEntity=new ArrayList<>();       
				for(BatchRelabelingModel batchRelabelingModel:batchRelablingModel) {
					
					// A new entity for each line, so no state carries over between lines.
					BatchRelabelingEntity batchRelabelingEntity =new BatchRelabelingEntity();
					         batchRelabelingEntity.setCompCode(documentMain.getCompCode());
					         batchRelabelingEntity.setTenantCode(documentMain.getTenantCode());
						batchRelabelingEntity.setBarcode(batchRelabelingModel.getBarcode());
						batchRelabelingEntity.setBatchCode(batchRelabelingModel.getBatchCode());
						batchRelabelingEntity.setClubbedItemAmount(batchRelabelingModel.getClubbedItemAmount());
						batchRelabelingEntity.setClubbedItemPackingQty(batchRelabelingModel.getClubbedItemPackingQty());
						batchRelabelingEntity.setClubbedItemQtyUnit(batchRelabelingModel.getClubbedItemQtyUnit());
						batchRelabelingEntity.setClubbedServiceCharges(batchRelabelingModel.getClubbedServiceCharges());
						batchRelabelingEntity.setDocumentOwnCode(documentMain.getOwnCode());
						batchRelabelingEntity.setItemAmount(batchRelabelingModel.getItemAmount());
						batchRelabelingEntity.setRate(batchRelabelingModel.getRate());
						// The relabeling date is the document date, the same for every line.
						batchRelabelingEntity.setRelabelingDate(documentMain.getDocumentDate());
						// Voucher number and series are the document's number and series.
						batchRelabelingEntity.setVoucherNo(documentMain.getDocumentNo());
						batchRelabelingEntity.setVoucherSeries(documentMain.getDocumentSeries());
						batchRelabelingEntity.setValueCalculationMethod(batchRelabelingModel.getValueCalculationMethod());
						batchRelabelingEntity.setCategoryCode(batchRelabelingModel.getCategoryCode());
						batchRelabelingEntity.setEntryClubPosition(batchRelabelingModel.getEntryClubPosition());
						batchRelabelingEntity.setPurpose(batchRelabelingModel.getPurpose());
						batchRelabelingEntity.setEntityCode(batchRelabelingModel.getEntityCode());
						batchRelabelingEntity.setSubEntityCode(batchRelabelingModel.getSubEntityCode());
						batchRelabelingEntity.setEntityValue(batchRelabelingModel.getEntityValue());
						batchRelabelingEntity.setEntityLookupValue(batchRelabelingModel.getEntityLookupValue());
						batchRelabelingEntity.setSequenceNo(batchRelabelingModel.getSequenceNo());
						// Overrides the plain copy just above: an empty lookup value becomes "0".
						// compareToIgnoreCase against "" returns 0 only for an empty string, and a
						// null lookup value throws NullPointerException here.
						if(batchRelabelingModel.getEntityLookupValue().compareToIgnoreCase("")==0)
							batchRelabelingEntity.setEntityLookupValue("0");
						batchRelabelingEntity.setUnitCode(batchRelabelingModel.getUnitCode());
						batchRelabelingEntity.setItemCode(batchRelabelingModel.getItemCode());
						batchRelabelingEntity.setQtyInUnitNet(batchRelabelingModel.getQtyInUnitNet());
						batchRelabelingEntity.setPurity(batchRelabelingModel.getPurity());
						batchRelabelingEntity.setScmItemCode(batchRelabelingModel.getScmItemCode());
						batchRelabelingEntity.setLineItemNo(batchRelabelingModel.getLineItemNo());
						// The voucher contributes only this own code to each entity.
						batchRelabelingEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
						batchRelabelingEntity.setFinYearCode(documentMain.getFinYearCode());
						// Format is <series>-<number>
						String documentNo =documentMain.getDocumentSeries()+"-"+documentMain.getDocumentNo();
						// Example: series "A" and number 12 give "A-12".
						batchRelabelingEntity.setDocNo(documentNo);	
						listofBatchRelablingEntity.add(batchRelabelingEntity);
				}
		// Holds one entity per input line, in input order.
		return listofBatchRelablingEntity ;
	}
}
