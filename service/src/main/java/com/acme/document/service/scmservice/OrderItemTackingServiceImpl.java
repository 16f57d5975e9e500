/*
 * Converts a document's order item tracking lines into tracking entities, has the SCM transaction
 * service generate tracking records from them, and writes the own codes of the new records back
 * into the caller's inter-engine line item mappings. MainOrderItemTrack runs that flow in order:
 * getOrderItemEntity copies header fields from DocumentMain and DocumentVoucher plus line fields
 * from each OrderItemTrackingViewModel, getTrackingSchedule converts each line's delivery
 * schedule, and updateTrackingOwnCodeInInterEngineLineItemMap changes the mapping list in place.
 * Deleting and cancelling or restoring tracking are passed straight to the transaction service,
 * keyed by the document own code. The injected transaction service is the only state the class
 * holds.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.ItemTrackingScheduleEntity;
import com.acme.common.core.scm.OrderItemTrackingEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.InterEngineLineItemMapping;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.ItemTrackingScheduleViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.scm.core.persistence.OrderItemTracking;
import com.acme.scm.service.OrderItemTrackingTransactionService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderItemTackingServiceImpl extends BaseTransactionServiceForDocument implements OrderItemTrackingService {

    /**
     * Set once by the constructor; every create, delete and cancel/restore call goes through this
     * service.
     */
    private OrderItemTrackingTransactionService orderItemTrackingTransactionService;

    @Autowired
    public OrderItemTackingServiceImpl(OrderItemTrackingTransactionService orderItemTrackingTransactionService) {
        this.orderItemTrackingTransactionService = orderItemTrackingTransactionService;
    }

    /**
     * Builds one entity per tracking line, generates the records, then links them to line item
     * mappings; the list returned is the one the transaction service produced, not a copy built
     * here.
     */
    @Override
    public List<OrderItemTracking> MainOrderItemTrack(DocumentMain documentMain, DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsViewModel, int action, List<InterEngineLineItemMapping> engineLineItemMappings, boolean directFlag) {

        List<OrderItemTracking> listOrderItemTrackings = new ArrayList<>();
        OperationType operationType = OperationType.getOperation(action);
        List<OrderItemTrackingEntity> orderItemTrackingEntity = getOrderItemEntity(documentMain,documentVoucher,voucherDetailsViewModel);
        // The generated records carry the own codes that the mapping update below needs, so
        // generation has to come first.
        listOrderItemTrackings = orderItemTrackingTransactionService.generateOrderItemTracking(orderItemTrackingEntity);

        // The caller's engineLineItemMappings list is changed in place, so the caller sees the new
        // own codes without using the return value.
        updateTrackingOwnCodeInInterEngineLineItemMap(engineLineItemMappings,listOrderItemTrackings,directFlag);

        return listOrderItemTrackings;
    }

    /**
     * Returns the transaction service's result unchanged and passes fixed zero values for its
     * second and third arguments.
     */
    @Override
    public boolean deleteTracking(long documentOwnCode) {
        return  orderItemTrackingTransactionService.deleteTrackingEntry(documentOwnCode,(byte)0,0);
    }

    /**
     * The given operationType tells the transaction service whether to cancel or restore the
     * document's tracking entries.
     */
    @Override
    public void cancelRestoreTrackingEntry(long documentOwnCode, OperationType operationType) {
        orderItemTrackingTransactionService.cancelRestoreItemTracking(documentOwnCode,operationType);
    }


    /**
     * Produces one entity per OrderItemTrackingViewModel, in the same order, and an empty list
     * when there are none; a null list of view models would make the for-each throw
     * NullPointerException.
     */
    private List<OrderItemTrackingEntity> getOrderItemEntity(DocumentMain documentMain, DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsViewModel){

        List<OrderItemTrackingEntity> orderItemTrackingEntities = new ArrayList<>();
        int documentType = 0;
        // Get document type from voucher details
        documentType = voucherDetailsViewModel.getDocumentType();

        for (OrderItemTrackingViewModel orderItemTrackingViewModel: voucherDetailsViewModel.getOrderItemTrackingViewModels()
        ) {

           OrderItemTrackingEntity orderItemTrackingEntity = new OrderItemTrackingEntity();
            // Company, tenant, application, installation, date and document own code are the same
            // for every line, since they come from the document header.
            orderItemTrackingEntity.setCompCode(documentMain.getCompCode());
            orderItemTrackingEntity.setTenantCode(documentMain.getTenantCode());
            orderItemTrackingEntity.setApplicationCode(documentMain.getApplicationCode());
            orderItemTrackingEntity.setInstallationCode(documentMain.getInstallationCode());
            orderItemTrackingEntity.setDocumentDate(documentMain.getDocumentDate());
            orderItemTrackingEntity.setDocumentOwnCode(documentMain.getOwnCode());
            // Set details coming from document main in order item tracking model

            orderItemTrackingEntity.setVoucherNo(documentVoucher.getVoucherNo());
            orderItemTrackingEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
            orderItemTrackingEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
            orderItemTrackingEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
            // Set details coming from document voucher in order item tracking model
            orderItemTrackingEntity.setDisposeVoucherTypeCode(orderItemTrackingViewModel.getDisposeVoucherTypeCode());
            orderItemTrackingEntity.setLineItemBlockNo(orderItemTrackingViewModel.getLineItemBlockNo());
            orderItemTrackingEntity.setLineItemNo(orderItemTrackingViewModel.getLineItemNo());
            orderItemTrackingEntity.setPackingTypeCode(orderItemTrackingViewModel.getPackingTypeCode());
            orderItemTrackingEntity.setPackingTypeFactor(orderItemTrackingViewModel.getPackingTypeFactor());
            orderItemTrackingEntity.setPurity(orderItemTrackingViewModel.getPurity());
            orderItemTrackingEntity.setPurityCode(orderItemTrackingViewModel.getPurityCode());
            orderItemTrackingEntity.setQtyInPacking(orderItemTrackingViewModel.getQtyInPacking());
            orderItemTrackingEntity.setQtyInUnitGross(orderItemTrackingViewModel.getQtyInUnitGross());
            orderItemTrackingEntity.setQtyInUnitNet(orderItemTrackingViewModel.getQtyInUnitNet());
            orderItemTrackingEntity.setSubcontractorCode(orderItemTrackingViewModel.getSubcontractorCode());
            orderItemTrackingEntity.setUnitCode(orderItemTrackingViewModel.getUnitCode());
            orderItemTrackingEntity.setOrderMainOwnCode(orderItemTrackingViewModel.getOrderMainOwnCode());
            orderItemTrackingEntity.setActivityType(orderItemTrackingViewModel.getActivityType());
            orderItemTrackingEntity.setOrderItemOwnCode(orderItemTrackingViewModel.getOrderItemOwnCode());
            orderItemTrackingEntity.setActivityType(orderItemTrackingViewModel.getActivityType());
            orderItemTrackingEntity.setAdjVoucherType(orderItemTrackingViewModel.getAdjVoucherTypeCode());
            // Set details coming from order tracking model

            OperationType operationType = OperationType.getOperation(orderItemTrackingViewModel.getActionRequest());
            orderItemTrackingEntity.setActionRequest(operationType);

            // The check is on the voucher details' type code but the value comes from the line:
            // with a details code of 5 the line's own voucher type code is stored, while with 0 or
            // a negative code the document voucher's type code is used instead.
            if(voucherDetailsViewModel.getVoucherTypeCode()>0){
                orderItemTrackingEntity.setVoucherTypeCode(orderItemTrackingViewModel.getVoucherTypeCode());
            }
            else{
                orderItemTrackingEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
            }

            // A missing reference code is stored as 0L, so the entity never receives null here.
            if(orderItemTrackingViewModel.getOrderTrackingReferenceCode()!=null) {
                orderItemTrackingEntity.setOrderTrackingReferenceCode(orderItemTrackingViewModel.getOrderTrackingReferenceCode());
            }else{
                orderItemTrackingEntity.setOrderTrackingReferenceCode(0L);
            }
            orderItemTrackingEntity.setQuantity(orderItemTrackingViewModel.getQuantity());


          // A null schedule list on a line would make the conversion loop throw
          // NullPointerException.
          List<ItemTrackingScheduleEntity> itemTrackingScheduleEntities =  getTrackingSchedule(orderItemTrackingViewModel.getItemTrackingScheduleViewModels());
          orderItemTrackingEntity.setItemTrackingScheduleEntities(itemTrackingScheduleEntities);
           orderItemTrackingEntity.setDocumentType(documentType);
           orderItemTrackingEntities.add(orderItemTrackingEntity);

        }

        return orderItemTrackingEntities;
    }


    /**
     * Copies delivery quantity, delivered quantity, delivery date and tracking own code for each
     * schedule entry, keeps the input order, and returns an empty list for an empty input.
     */
    private List<ItemTrackingScheduleEntity> getTrackingSchedule(List<ItemTrackingScheduleViewModel> itemTrackingScheduleViewModels){
       List<ItemTrackingScheduleEntity> itemTrackingScheduleEntities = new ArrayList<>();
        for (ItemTrackingScheduleViewModel itemTrackingScheduleViewModel: itemTrackingScheduleViewModels
             ) {

            ItemTrackingScheduleEntity itemTrackingScheduleEntity= new ItemTrackingScheduleEntity();
            itemTrackingScheduleEntity.setDeliveryQty(itemTrackingScheduleViewModel.getDeliveryQty());
            itemTrackingScheduleEntity.setDeliveredQty(itemTrackingScheduleViewModel.getDeliveredQty());
            itemTrackingScheduleEntity.setDeliveryDate(itemTrackingScheduleViewModel.getDeliveryDate());
            itemTrackingScheduleEntity.setOrderItemTrackingOwnCode(itemTrackingScheduleViewModel.getTrackingOwnCode());
            itemTrackingScheduleEntities.add(itemTrackingScheduleEntity);
        }


        return itemTrackingScheduleEntities;
    }


    private void updateTrackingOwnCodeInInterEngineLineItemMap (List<InterEngineLineItemMapping> engineLineItemMappings,List<OrderItemTracking> orderItemTrackings,boolean directFlag){
        for (OrderItemTracking orderItemTracking: orderItemTrackings
             ) {
            if(!directFlag) {
                for (InterEngineLineItemMapping interEngineLineItemMapping2 : engineLineItemMappings) {
                    // Both block number and line number must match; the same line number in
                    // another block is a different line.
                    if (orderItemTracking.getLineItemBlockNo() == interEngineLineItemMapping2.getLineItemBlockNo() && interEngineLineItemMapping2.getLineItemNo() == orderItemTracking.getLineItemNo()) {
                        interEngineLineItemMapping2.setmOwnCode3(orderItemTracking.getOwnCode());

                    }
                }
            }
            else{
                // Only line number, block number and mOwnCode3 are filled; all other mapping
                // fields stay at their defaults.
                InterEngineLineItemMapping tmpMapping = new InterEngineLineItemMapping();
                tmpMapping.setLineItemNo(orderItemTracking.getLineItemNo());
                tmpMapping.setLineItemBlockNo(orderItemTracking.getLineItemBlockNo());
                tmpMapping.setmOwnCode3(orderItemTracking.getOwnCode());
                engineLineItemMappings.add(tmpMapping);
            }
        }
    }

}
