package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.OrderDetails;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.ItemTrackingScheduleViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.SubContractorViewModel;
import com.acme.inventory.service.ScmInventoryDetails;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.scm.core.persistence.OrderMain;
import com.acme.scm.service.OrderItemTrackingTransactionService;
import com.acme.scm.service.ScmSubContractorTrackingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean; every collaborator except documentUtility arrives through the constructor below.
 */
@Service
public class WorkOrderGenerationServiceImpl implements WorkOrderGenerationService {
    private ScmSubContractorTrackingService subContractorService;
    private TenantIdentity tenantInfo;
    private DocMasterService docMasterService;
    private DateUtility dateUtility;
    private DocumentMainService documentService;
    /**
     * Injected by field rather than through the constructor, so it stays null if the class is
     * built directly instead of by Spring; every document-filling step below depends on it.
     */
    @Autowired
    private DocumentUtilityService documentUtility;
    private TemplateService templateService;
    private MasterUtilitiesService masterUtilityService;
    private ScmInventoryDetails inventoryDetails;
    private InventoryApis inventoryAPIs;
    private OrderItemTrackingTransactionService orderDetails;
    private DocumentVoucherGenerationService documentVoucherGenerationService;
    private DocumentMainService documentMainService;
    private Validations validationService;

    /**
     * Constructor injection by Spring; documentService and documentMainService are both of type
     * DocumentMainService, and the save, flag-update and print calls below go through
     * documentMainService.
     */
    @Autowired
    public WorkOrderGenerationServiceImpl(ScmSubContractorTrackingService subContractorService, DocMasterService docMasterService, TenantIdentity tenantInfo, DateUtility dateUtility,
                                          DocumentMainService documentService,
                                          MasterUtilitiesService masterUtilityService,
                                          TemplateService templateService, ScmInventoryDetails inventoryDetails, InventoryApis inventoryAPIs, OrderItemTrackingTransactionService orderDetails, DocumentVoucherGenerationService documentVoucherGenerationService, DocumentMainService documentMainService, Validations validationService) {
        this.subContractorService = subContractorService;
        this.docMasterService = docMasterService;
        this.tenantInfo = tenantInfo;
        this.dateUtility = dateUtility;
        this.documentService = documentService;
        this.masterUtilityService = masterUtilityService;
        this.templateService = templateService;
        this.inventoryDetails = inventoryDetails;
        this.inventoryAPIs = inventoryAPIs;
        this.orderDetails = orderDetails;
        this.documentVoucherGenerationService = documentVoucherGenerationService;
        this.documentMainService = documentMainService;
        this.validationService = validationService;
    }

    /**
     * Builds one work-order document view from a map of goldsmith code to order details. The same
     * DocumentViewModel is reused for every map entry, and each entry with items overwrites its
     * header, line blocks and vouchers, so with several such entries the result describes the last
     * one. Every order detail of every entry, matched or not, is appended to response.
     */
    public DocumentViewModel processAllWorkOrders(Map<Integer, List<OrderDetails>> goldSmithWorkOrders, List<OrderDetails> response) {
        DocumentViewModel document = new DocumentViewModel();
        for (Map.Entry<Integer, List<OrderDetails>> goldSmith : goldSmithWorkOrders.entrySet()) {
            /**
             * get order tracking itemcodes
             */
            List<Long> orderItemOwnCodes = goldSmith.getValue().stream().map(o -> o.getOrderTrackingOwnCode()).collect(Collectors.toList());

            /**
             * get items for each gold smith
             */
            List<TrackingItemViewModel> items = subContractorService.getOrderItemDetails(orderItemOwnCodes);

            // Numbers the tracking items 1, 2, 3… in the order the subcontractor service returned
            // them and tags each with the goldsmith code; generateOrderTrackingEffect later reads
            // srNo and the subcontractor code, so this loop must run before the vouchers are
            // built.
            int lineItemNo = 1;
            for (TrackingItemViewModel trackingItemViewModel : items) {
                trackingItemViewModel.setSrNo(lineItemNo);
                trackingItemViewModel.setSubContractorCode(goldSmith.getKey());
                lineItemNo++;
            }

            // An entry whose codes yield no tracking items leaves the document untouched, but its
            // order details still reach response below, marked unprocessed. Location and document
            // master are read from the first order detail only, so all details of one goldsmith
            // are taken to share them.
            if (items.size() > 0) {
                int locationCode = goldSmith.getValue().get(0).getLocationCode();
                int documentMasterCode = goldSmith.getValue().get(0).getDocumentMasterCode();
                /**
                 * fill document from order item's details
                 */
                document.setAutoGen(true);
                document.setCanFlg(false);
                document.setCompCode(tenantInfo.getCompCode());
                document.setTenantCode(tenantInfo.getTenantCode());
                document.setLocationCode(locationCode);
                document.setBranchCode(masterUtilityService.getBranchCode(locationCode));
                document.setSubContractorCode(goldSmith.getKey());
                // The document master supplies the master code, the default series and the
                // template code used below.
                DocMaster docMaster = docMasterService.getDocumentMaster(documentMasterCode);
                document.setDmCode(docMaster.getDocumentMasterCode());
                document.setDocDate(dateUtility.getLocalDate());
                document.setDocSeries(docMaster.getDefaultSeries());
                // Document number starts at 0; the number later stamped on order details is read
                // from the entity returned by addDocument.
                document.setDocumentNo(0);
                document.setDtCode(docMaster.getDocumentTemplateCode());
                // Financial-year series for today's date, or an empty string when the utility
                // returns null; the lookup runs twice, once for the test and once for the value.
                document.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()) != null ? documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()) : "");
                document.setPaymentComplete(Document_Payment.NOT_REQUIRED.ordinal());
                document.setTenantCode(tenantInfo.getTenantCode());
                document.setUserCode(tenantInfo.getUserCode());
                document.setLocationCode(locationCode);
                document.setPerformUserCode(tenantInfo.getUserCode());
                document.setPerformRoleCode(tenantInfo.getUserCode());
                // Series generation reads master code, branch, default series and date, so those
                // setters must run first; the default series set above is then replaced by the
                // generated one.
                String docSeries = validationService.generateDocumentSeries(document.getDmCode(), document.getBranchCode(), document.getDocSeries(), document.getDocDate());
                document.setDocSeries(docSeries);
                /**
                 * get field values
                 */
                document.setFieldValues(documentUtility.fillDocumentFieldsFromDocument(documentMasterCode, document, (byte) 1));

                /**
                 * get line item details
                 */
                List<LineItemBlockValuesViewModel> blocks = generateLineItemVm(items, locationCode, documentMasterCode);
                document.setLineItemBlockValues(blocks);
                // Vouchers are built from the same numbered items, so the voucher's tracking line
                // numbers match the srNo values.
                document.setVouchers(generateVouchersForGoldSmithWorkOrders(items));
            }
            // Runs for every entry whether or not items were found; the trailing 0 selects the
            // overload that matches against tracking items.
            processedItems(goldSmith.getValue(), items, response, 0);
        }
        return document;
    }

    /**
     * Wraps all line items in one block numbered 1, which is the block number the voucher tracking
     * rows refer to.
     */
    private List<LineItemBlockValuesViewModel> generateLineItemVm(List<TrackingItemViewModel> scmItems, int locationCode, int documentMasterCode) {
        List<LineItemBlockValuesViewModel> result = new ArrayList<>();
        LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
        block.setBlockNo(1);
        /**
         * generate line item vm
         */
        List<LineItemViewModel> lineItems = documentUtility.fillLineItemVmFromScmItem(scmItems, locationCode, documentMasterCode);

        block.setItems(lineItems);
        result.add(block);
        return result;
    }

    /**
     * Produces a single create voucher of type 21 tagged WorkOrder, with no account effect and
     * numbered from the document number, whose only payload is one order-tracking row per item.
     */
    private List<VoucherDetailsViewModel> generateVouchersForGoldSmithWorkOrders(List<TrackingItemViewModel> items) {
        List<VoucherDetailsViewModel> vouchers = new ArrayList<>();

        VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
        voucher.setActionRequest(OperationType.CREATE.ordinal());
        voucher.setVoucherTypeCode(21);
        voucher.setHasAccountEffect(false);
        voucher.setTag("WorkOrder");
        voucher.setSrNo(1);
        voucher.setTakeDocumentNoAsVoucherNo(true);

        List<OrderItemTrackingViewModel> itemTracking = generateOrderTrackingEffect(items);

        voucher.setOrderItemTrackingViewModels(itemTracking);
        vouchers.add(voucher);

        return vouchers;
    }

    /**
     * Sorts the items by line item number, converts them to voucher inventory rows as OUT
     * movements, then renumbers those rows.
     */
    private List<VoucherInventoryViewModel> generateVoucherInventoryEffectForGoldSmith(List<InventoryDetailsForBarCode> items) {
        /**
         * order items by line item number before conversion
         */
        List<InventoryDetailsForBarCode> sortedItems = items.stream().sorted((i1, i2) -> Integer.compare(i1.getLineItemNo(), i2.getLineItemNo())).collect(Collectors.toList());
        List<VoucherInventoryViewModel> voucherInventories = inventoryAPIs.getConvertedNewModel(sortedItems, true, TransactionType.OUT, 0);

        // Each ORNAMENT row opens a new line number and any other row shares the number of the
        // ornament before it; for example positions ORNAMENT, other, ORNAMENT give 1, 1, 2. A
        // non-ornament row that comes before any ornament gets 0. All rows go to block 1.
        int lineItemNo = 0;
        for (VoucherInventoryViewModel item : voucherInventories) {
            if (item.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
                lineItemNo++;
            }
            item.setLineItemNo(lineItemNo);
            item.setLineItemBlockNo((byte) 1);
        }
        return voucherInventories;
    }

    /**
     * Single create voucher of type 22 tagged MatIssue, with no account effect and numbered from
     * the document number. Unlike the work-order voucher it also carries inventory movements and
     * subcontractor rows, built from the same items and order details.
     */
    private List<VoucherDetailsViewModel> generateVouchersForGoldSmithIssue(List<InventoryDetailsForBarCode> items, List<OrderDetails> orderDetails, byte purpose) {
        List<VoucherDetailsViewModel> vouchers = new ArrayList<>();

        VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
        voucher.setActionRequest(OperationType.CREATE.ordinal());
        voucher.setVoucherTypeCode(22);
        voucher.setHasAccountEffect(false);
        voucher.setTag("MatIssue");
        voucher.setSrNo(1);
        voucher.setTakeDocumentNoAsVoucherNo(true);

        List<OrderItemTrackingViewModel> itemTracking = generateOrderTrackingEffectForGoldSmithIssue(items, orderDetails, purpose);
        voucher.setOrderItemTrackingViewModels(itemTracking);
        voucher.setVoucherInventoryMovement(generateVoucherInventoryEffectForGoldSmith(items));

        voucher.setSubContractorViewModel(generateSubContractorViewModel(items, orderDetails, purpose));
        vouchers.add(voucher);

        return vouchers;
    }

    /**
     * One OUT subcontractor row per inventory item, numbered 1, 2, 3… in the order the items are
     * given, each stamped with the purpose and today's date.
     */
    private List<SubContractorViewModel> generateSubContractorViewModel(List<InventoryDetailsForBarCode> items, List<OrderDetails> orderDetails, byte purpose) {
        List<SubContractorViewModel> subContractorVm = new ArrayList<>();
        int lineItemNo = 1;
        for (InventoryDetailsForBarCode inventoryDetailsForBarCode : items) {
            SubContractorViewModel contractor = new SubContractorViewModel();
            contractor.setPurpose(purpose);
            contractor.setActionRequest(OperationType.CREATE.ordinal());
            contractor.setBarCode(inventoryDetailsForBarCode.getBarCode());
            contractor.setCategoryCode(inventoryDetailsForBarCode.getCategoryCode());
            contractor.setClubbedItemAmount(inventoryDetailsForBarCode.getClubbedItemAmount());
            contractor.setClubbedItemQtyInPacking((int) inventoryDetailsForBarCode.getClubbedItemPcs());
            contractor.setClubbedItemQtyInUnit(inventoryDetailsForBarCode.getClubbedItemWeight());
            contractor.setDocumentDate(dateUtility.getLocalDate());
            // Entry club code takes the item's own code and the position is fixed to ORNAMENT, so
            // each row stands as its own ornament entry.
            contractor.setEntryClubCode(inventoryDetailsForBarCode.getItemCode());
            contractor.setEntryClubPosition((byte) EntryClubPosition.ORNAMENT.ordinal());
            contractor.setEstimatedFine(inventoryDetailsForBarCode.getUnitQtyFine());
            contractor.setItemAmount(inventoryDetailsForBarCode.getItemAmount());
            contractor.setItemCode(inventoryDetailsForBarCode.getItemCode());
            contractor.setLabelNo(inventoryDetailsForBarCode.getLabelNo());
            contractor.setLabourCharges(inventoryDetailsForBarCode.getServiceChargesForSale());
            contractor.setLabourRate(inventoryDetailsForBarCode.getServiceChargesForSale());
            contractor.setLineItemNo(lineItemNo);
            contractor.setLocationCode(inventoryDetailsForBarCode.getLocationCode());
            contractor.setOrderItemReferenceCode(inventoryDetailsForBarCode.getOrderItemReferenceCode());
            contractor.setOrderNo(inventoryDetailsForBarCode.getOrderNo());
            // The tracking code from inventory is only a fallback; it is replaced below when a
            // matching order detail is found.
            contractor.setOrderTrackingOwnCode(inventoryDetailsForBarCode.getOrderTrackingCode());
            contractor.setPurity(inventoryDetailsForBarCode.getPurity());
            contractor.setPurityCode(inventoryDetailsForBarCode.getPurityCode());
            contractor.setQtyInPacking((int) inventoryDetailsForBarCode.getPackingQty());
            contractor.setQtyInUnitFine(inventoryDetailsForBarCode.getUnitQtyFine());
            contractor.setQtyInUnitGross(inventoryDetailsForBarCode.getUnitQtyGross());
            contractor.setQtyInUnitNet(inventoryDetailsForBarCode.getUnitQtyNet());
            contractor.setTransactionType((byte) TransactionType.OUT.ordinal());
            contractor.setVoucherTypeCode(inventoryDetailsForBarCode.getVoucherTypeCode());
            contractor.setInventoryMovementOwnCode(inventoryDetailsForBarCode.getInventoryReferenceCode());
            // An order detail matches when its order own code and item own code equal the item's
            // order and order-item reference codes. Only the first match is used, and with no
            // match the subcontractor code and order main reference stay unset.
            Optional<OrderDetails> orderDetail = orderDetails.stream().filter(p -> p.getOrderOwnCode().equals(inventoryDetailsForBarCode.getOrderReferenceCode()) &&
                    p.getItemOwnCode().equals(inventoryDetailsForBarCode.getOrderItemReferenceCode())).findFirst();
            if (orderDetail.isPresent()) {
                contractor.setOrderTrackingOwnCode(orderDetail.get().getOrderTrackingOwnCode());
                contractor.setSubContractorCode(orderDetail.get().getGoldSmithCode());
                contractor.setOrderMainReferenceCode(orderDetail.get().getOrderOwnCode());
            }
            subContractorVm.add(contractor);
            lineItemNo++;
        }
        return subContractorVm;
    }

    /**
     * One tracking row per work-order item, of voucher type 21 with disposal voucher type 23 and
     * activity type 1, linked to the item's order, order item and own tracking code.
     */
    private List<OrderItemTrackingViewModel> generateOrderTrackingEffect(List<TrackingItemViewModel> items) {
        List<OrderItemTrackingViewModel> result = new ArrayList<>();
        for (TrackingItemViewModel item : items) {
            OrderItemTrackingViewModel trackingVM = new OrderItemTrackingViewModel();
            // Line number comes from the srNo set in processAllWorkOrders, which keeps these rows
            // aligned with the line items.
            trackingVM.setLineItemNo(item.getSrNo());
            trackingVM.setLineItemBlockNo((byte) 1);
            trackingVM.setVoucherTypeCode(21);
            trackingVM.setActionRequest(OperationType.CREATE.ordinal());
            // Quantities and purity are converted to double from the item's numeric values; a null
            // value here throws.
            trackingVM.setQtyInPacking(item.getPackingQty().doubleValue());
            trackingVM.setQtyInUnitGross(item.getUnitQtyGross().doubleValue());
            trackingVM.setQtyInUnitNet(item.getUnitQtyNet().doubleValue());
            trackingVM.setPurity(item.getPurity().doubleValue());
            trackingVM.setPurityCode(item.getPurityCode());
            trackingVM.setSubcontractorCode(item.getSubContractorCode());
            trackingVM.setActivityType(1);
            trackingVM.setDisposeVoucherTypeCode(23);
            trackingVM.setOrderMainOwnCode(item.getOrderMainOwnCode());
            trackingVM.setOrderItemOwnCode(item.getOrderItemOwnCode());
            trackingVM.setOrderTrackingReferenceCode(item.getOwnCode());

            // The schedule is one entry delivered in full today: delivery and delivered quantity
            // are both the packing quantity.
            List<ItemTrackingScheduleViewModel> trackingSchedule = new ArrayList<>();
            ItemTrackingScheduleViewModel schedule = new ItemTrackingScheduleViewModel();
            schedule.setDeliveredQty(item.getPackingQty().doubleValue());
            schedule.setDeliveryDate(dateUtility.getLocalDate());
            schedule.setDeliveryQty(item.getPackingQty().doubleValue());
            schedule.setTrackingOwnCode(item.getOwnCode());
            trackingSchedule.add(schedule);
            trackingVM.setItemTrackingScheduleViewModels(trackingSchedule);
            result.add(trackingVM);
        }
        return result;
    }

    /**
     * Issue counterpart of generateOrderTrackingEffect: voucher type 22, line numbers counted 1,
     * 2, 3… here rather than read from the item, and subcontractor taken from the item's supplier
     * code.
     */
    private List<OrderItemTrackingViewModel> generateOrderTrackingEffectForGoldSmithIssue(List<InventoryDetailsForBarCode> items, List<OrderDetails> orderDetails, byte purpose) {
        List<OrderItemTrackingViewModel> result = new ArrayList<>();
        int lineItemNo = 1;
        for (InventoryDetailsForBarCode item : items) {
            OrderItemTrackingViewModel trackingVM = new OrderItemTrackingViewModel();
            // Same order-detail match as in generateSubContractorViewModel; without a match the
            // tracking reference code stays unset.
            Optional<OrderDetails> orderDetail = orderDetails.stream().filter(p -> p.getOrderOwnCode().equals(item.getOrderReferenceCode()) &&
                    p.getItemOwnCode().equals(item.getOrderItemReferenceCode())).findFirst();
            if (orderDetail.isPresent()) {
                trackingVM.setOrderTrackingReferenceCode(orderDetail.get().getOrderTrackingOwnCode());
            }
            trackingVM.setLineItemNo(lineItemNo);
            trackingVM.setLineItemBlockNo((byte) 1);
            trackingVM.setVoucherTypeCode(22);
            trackingVM.setActionRequest(OperationType.CREATE.ordinal());
            trackingVM.setQtyInPacking(item.getPackingQty());
            trackingVM.setQtyInUnitGross(item.getUnitQtyGross());
            trackingVM.setQtyInUnitNet(item.getUnitQtyNet());
            trackingVM.setPurity(item.getPurity());
            trackingVM.setPurityCode(item.getPurityCode());
            trackingVM.setSubcontractorCode(item.getSupplierCode());
            trackingVM.setActivityType(1);
            trackingVM.setDisposeVoucherTypeCode(23);
            trackingVM.setOrderMainOwnCode(item.getOrderReferenceCode());
            trackingVM.setOrderItemOwnCode(item.getOrderItemReferenceCode());

            List<ItemTrackingScheduleViewModel> trackingSchedule = new ArrayList<>();
            ItemTrackingScheduleViewModel schedule = new ItemTrackingScheduleViewModel();
            schedule.setDeliveredQty(item.getPackingQty());
            schedule.setDeliveryDate(dateUtility.getLocalDate());
            schedule.setDeliveryQty(item.getPackingQty());
            // The schedule's tracking code is the inventory item's own order tracking code, not
            // the matched detail's.
            schedule.setTrackingOwnCode(item.getOrderTrackingCode());
            trackingSchedule.add(schedule);
            trackingVM.setItemTrackingScheduleViewModels(trackingSchedule);
            result.add(trackingVM);
            lineItemNo++;
        }
        return result;
    }

    /**
     * Issue counterpart of processAllWorkOrders: the document is shared and overwritten per entry
     * in the same way. Here the items come from inventory batch details, and purpose is passed on
     * to field filling, tracking rows and subcontractor rows.
     */
    public DocumentViewModel processAllGoldSmithIssues(Map<Integer, List<OrderDetails>> goldSmithIssues, List<OrderDetails> response, byte purpose) {
        DocumentViewModel document = new DocumentViewModel();

        // Collects the order own codes of every detail across all goldsmiths, keeping duplicates,
        // so the orders are fetched once before the loop and shared by each entry's line-item
        // fill.
        List<Long> orderMainOwnCodes = new ArrayList<>();
        goldSmithIssues.values()
                .stream()
                .forEach(orderList -> orderList
                        .stream()
                        .forEach(orderItem -> orderMainOwnCodes.add(orderItem.getOrderOwnCode())));

        List<OrderMain> orders = orderDetails.getOrderDetails(orderMainOwnCodes);

        for (Map.Entry<Integer, List<OrderDetails>> goldSmith : goldSmithIssues.entrySet()) {
            /**
             *  get items for each gold smith
             */
            List<InventoryDetailsForBarCode> items = inventoryDetails.getOrderItemIssueBatchDetails(goldSmith.getValue());
            // Entries with no batch items leave the document as it is; their details are still
            // reported below as unprocessed.
            if (items.size() > 0) {
                int locationCode = goldSmith.getValue().get(0).getLocationCode();
                int documentMasterCode = goldSmith.getValue().get(0).getDocumentMasterCode();
                /**
                 * fill document from order item's details
                 */
                document.setAutoGen(true);
                document.setCanFlg(false);
                document.setCompCode(tenantInfo.getCompCode());
                document.setTenantCode(tenantInfo.getTenantCode());
                document.setLocationCode(locationCode);
                document.setBranchCode(masterUtilityService.getBranchCode(locationCode));
                document.setSubContractorCode(goldSmith.getKey());
                DocMaster docMaster = docMasterService.getDocumentMaster(documentMasterCode);
                document.setDmCode(docMaster.getDocumentMasterCode());
                document.setDocDate(dateUtility.getLocalDate());
                document.setDocSeries(docMaster.getDefaultSeries());
                document.setDocumentNo(0);
                document.setDtCode(docMaster.getDocumentTemplateCode());
                document.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()) != null ? documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()) : "");
                document.setPaymentComplete(Document_Payment.NOT_REQUIRED.ordinal());
                document.setTenantCode(tenantInfo.getTenantCode());
                document.setUserCode(tenantInfo.getUserCode());
                document.setLocationCode(locationCode);
                document.setPerformUserCode(tenantInfo.getUserCode());
                document.setPerformRoleCode(tenantInfo.getUserCode());
                String docSeries = validationService.generateDocumentSeries(document.getDmCode(), document.getBranchCode(), document.getDocSeries(), document.getDocDate());
                document.setDocSeries(docSeries);
                /**
                 * get field values
                 */
                document.setFieldValues(documentUtility.fillDocumentFieldsFromDocument(documentMasterCode, document, purpose));
                /**
                 * get line item details
                 */

                List<LineItemBlockValuesViewModel> blocks = generateLineItemVmForGoldSmithIssue(items, locationCode, documentMasterCode, orders);

                document.setLineItemBlockValues(blocks);
                document.setVouchers(generateVouchersForGoldSmithIssue(items, goldSmith.getValue(), purpose));
            }
            // Runs for every entry; this three-argument overload matches against inventory
            // reference codes.
            processedItems(goldSmith.getValue(), items, response);
        }
        return document;
    }

    /**
     * Same single-block layout as generateLineItemVm, but the lines are filled from inventory
     * items together with the prefetched orders.
     */
    private List<LineItemBlockValuesViewModel> generateLineItemVmForGoldSmithIssue(List<InventoryDetailsForBarCode> orderItems, int locationCode, int documentMasterCode, List<OrderMain> orders) {
        List<LineItemBlockValuesViewModel> result = new ArrayList<>();
        LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
        block.setBlockNo(1);

        /**
         * generate line item vm
         */
        List<LineItemViewModel> lineItems = documentUtility.fillLineItemVmFromOrderItem(orderItems,
                locationCode, documentMasterCode, orders);

        block.setItems(lineItems);
        result.add(block);
        return result;
    }

    /**
     * Each detail is first reset to unprocessed, then set processed on the first item with equal
     * order and order-item references. For example, details A and B with items matching only A
     * leave A true and B false. Every detail is appended to response whatever the outcome.
     */
    private void processedItems(List<OrderDetails> orderItemOwnCodes, List<InventoryDetailsForBarCode> items, List<OrderDetails> response) {
        /**
         * mark each order detail as processed if a matching item exists
         */

        for (OrderDetails orderDetails : orderItemOwnCodes) {
            orderDetails.setProcessed(false);
            for (InventoryDetailsForBarCode item : items) {
                if (orderDetails.getOrderOwnCode().equals(item.getOrderReferenceCode()) && orderDetails.getItemOwnCode().equals(item.getOrderItemReferenceCode())) {
                    orderDetails.setProcessed(true);
                    break;
                }
            }
            response.add(orderDetails);
        }
    }

    /**
     * Same marking as the inventory overload, comparing against the tracking item's order main and
     * order item own codes.
     */
    private void processedItems(List<OrderDetails> orderItemOwnCodes, List<TrackingItemViewModel> items, List<OrderDetails> response, int index) {
        /**
         * mark each order detail as processed if a matching item exists
         */

        for (OrderDetails orderDetails : orderItemOwnCodes) {
            orderDetails.setProcessed(false);
            for (TrackingItemViewModel item : items) {
                if (orderDetails.getOrderOwnCode().equals(item.getOrderMainOwnCode()) && orderDetails.getItemOwnCode().equals(item.getOrderItemOwnCode())) {
                    orderDetails.setProcessed(true);
                    break;
                }
            }
            response.add(orderDetails);
        }
    }

    /**
     * Builds one work-order document and saves it only when it has line items; processed details
     * reach the caller only in that case.
     */
    @Override
    @DistributedTransactionManager.DistributedTx
    public void processWorkOrdersForSingleGoldSmith(Map<Integer, List<OrderDetails>> goldSmithWorkOrders, List<OrderDetails> processItems) {
        // Details are gathered locally first, so processItems receives nothing when no document is
        // saved.
        List<OrderDetails> processedOrderDetails = new ArrayList<>();
        DocumentViewModel documentViewModel = processAllWorkOrders(goldSmithWorkOrders, processedOrderDetails);
        // Saving happens only when line-item blocks are present.
        if (documentViewModel.getLineItemBlockValues().size() > 0) {
            DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
            document.setAutoGenerated(true);
            // Later steps use the entity returned by addDocument for the own code, series and
            // number.
            document = documentMainService.addDocument(document, documentViewModel);
            if (document != null && !documentViewModel.getVouchers().isEmpty()) {
                // Vouchers are posted only when the view model is not flagged for online
                // item-block sync. In that case the payment state is set to NOT_REQUIRED on the
                // entity and persisted together with a true voucher flag.
                if (!documentViewModel.isSyncOnlineItemBlockEntry()) {
                    documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
                    document.setPaymentComplete(Document_Payment.NOT_REQUIRED);
                    documentMainService.updatePaymentAndVoucherFlag(Document_Payment.NOT_REQUIRED, true, document.getOwnCode());
                }
            }
            // Printing does not depend on the voucher branch above.
            documentMainService.printDocument(document, null);
            /**
             * store the generated document's code and series on processed order details
             */
            for (OrderDetails orderDetails : processedOrderDetails) {
                if (orderDetails.isProcessed()) {
                    orderDetails.setDocumentOwnCode(document.getOwnCode());
                    orderDetails.setDocSeries(document.getDocumentSeries() + "" + document.getDocumentNo());
                }
            }
            processItems.addAll(processedOrderDetails);
        }
    }

    /**
     * Issue counterpart of processWorkOrdersForSingleGoldSmith, with the same saving, voucher
     * posting, printing and stamping; purpose only affects how the view model is built.
     */
    @Override
    @DistributedTransactionManager.DistributedTx
    public void processGoldSmithIssuesForSingleGoldSmith(Map<Integer, List<OrderDetails>> goldSmithIssueOrders, List<OrderDetails> processItems, byte purpose) {
        List<OrderDetails> processedOrderDetails = new ArrayList<>();
        DocumentViewModel documentViewModel = processAllGoldSmithIssues(goldSmithIssueOrders, processedOrderDetails, purpose);
        if (documentViewModel.getLineItemBlockValues().size() > 0) {
            DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
            document.setAutoGenerated(true);
            // The saved entity returned here replaces the mapped one, so the own code and number
            // stamped below come from it.
            document = documentMainService.addDocument(document, documentViewModel);
            if (document != null && !documentViewModel.getVouchers().isEmpty()) {
                if (!documentViewModel.isSyncOnlineItemBlockEntry()) {
                    documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
                    document.setPaymentComplete(Document_Payment.NOT_REQUIRED);
                    documentMainService.updatePaymentAndVoucherFlag(Document_Payment.NOT_REQUIRED, true, document.getOwnCode());
                }
            }
            documentMainService.printDocument(document, null);
            /**
             * store the generated document's code and series on processed order details
             */
            for (OrderDetails orderDetails : processedOrderDetails) {
                if (orderDetails.isProcessed()) {
                    orderDetails.setDocumentOwnCode(document.getOwnCode());
                    orderDetails.setDocSeries(document.getDocumentSeries() + "" + document.getDocumentNo());
                }
            }

            processItems.addAll(processedOrderDetails);
        }
    }
}
