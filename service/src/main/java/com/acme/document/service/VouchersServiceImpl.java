/*
 * Turns a filled-in document into voucher details, and saves voucher type and voucher master
 * records. generateVouchersForDocuments loads the configuration rows for the document's template
 * and copies each row into a VoucherDetailsViewModel. It then switches on the template code to a
 * handler that fills inventory movements from the document's line item blocks. Handlers pick
 * vouchers by substrings of their tag and may add vouchers to, or remove them from, the shared
 * list. Each handler builds entries through getInventoryMovementFromLineItemBlock, which emits
 * each line's main entry followed by its clubbed entries. RNG transfer, sales order and advance
 * accounting work is passed to the injected services.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.OrderItemType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.TemplateVoucherTypeConfig;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentConversion.CustomerOrderVoucherService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no per-call state beyond its three collaborators, which are set once in the constructor.
 * All working data travels through method parameters and the voucher list built for each call.
 */
@Service
public class VouchersServiceImpl extends BaseTransactionServiceForDocument implements VouchersService {
    
    /**
     * Used for the template configuration query, the voucher master lookups and the saves, and
     * also supplies the tenant and company codes of the current caller.
     */
    private DocumentDataRepository documentDataRepository;
    /**
     * Builds RNG out vouchers (mode 1) and RNG in vouchers (mode 2) from inventory entries. It
     * fills the voucher object passed to it.
     */
    private RngVoucherService rngVoucherService;
    /**
     * Completes sales order vouchers and the advance receipt accounting voucher for customer order
     * documents.
     */
    private CustomerOrderVoucherService customerOrderVoucherService;
    
    /**
     * Constructor injection; the three fields are assigned only here.
     */
    @Autowired
    public VouchersServiceImpl(DocumentDataRepository documentDataRepository, RngVoucherService rngVoucherService, CustomerOrderVoucherService customerOrderVoucherService) {
        this.documentDataRepository = documentDataRepository;
        this.rngVoucherService = rngVoucherService;
        this.customerOrderVoucherService = customerOrderVoucherService;
    }
    
    /**
     * Returns one voucher per configuration row of the document's template code, in the order the
     * query yields them. With no rows the result is an empty list and no handler runs. Template
     * codes without a case in the switch return vouchers that carry only configuration values and
     * no inventory movement.
     */
    @Override
    public List<VoucherDetailsViewModel> generateVouchersForDocuments(DocumentViewModel documentViewModel) {
        List<TemplateVoucherTypeConfig> voucherTypeConfigs = new ArrayList<>(); 
        List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();

		// Configuration rows are matched on the template code stored inside their composite id, so
		// the property path goes through "id".
		Criteria criteria = documentDataRepository.createCriteria(TemplateVoucherTypeConfig.class);
		criteria.add(Restrictions.eq("id.documentTemplateCode", documentViewModel.getDtCode()));
        if(!criteria.list().isEmpty()){
            voucherTypeConfigs = (List<TemplateVoucherTypeConfig>)criteria.list();
            for(TemplateVoucherTypeConfig templateVoucherTypeConfig : voucherTypeConfigs){
                VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
                // Every voucher setting is read from the composite id; no other property of the
                // configuration row is used.
                detailsViewModel.setAccountingEffectType(templateVoucherTypeConfig.getId().getAccountingEffectType());
                detailsViewModel.setConsiderInventoryEffect(templateVoucherTypeConfig.getId().getConsiderInventoryEffect());
                detailsViewModel.setControlAccount(templateVoucherTypeConfig.getId().getControlAccount());
                detailsViewModel.setGenerateLabelNo(templateVoucherTypeConfig.getId().getGenerateLabelNo());
                detailsViewModel.setHasAccountEffect(templateVoucherTypeConfig.getId().getHasAccountEffect());
                detailsViewModel.setInventoryTag(templateVoucherTypeConfig.getId().getInventoryTag());
                detailsViewModel.setPaymentDetailsEffect(templateVoucherTypeConfig.getId().getPaymentDetailsEffect());
                detailsViewModel.setPurchaseType(templateVoucherTypeConfig.getId().getPurchaseType());
                detailsViewModel.setSrNo(templateVoucherTypeConfig.getId().getSrNo());
                detailsViewModel.setTag(templateVoucherTypeConfig.getId().getTag());
                detailsViewModel.setTakeDocumentNoAsVoucherNo(templateVoucherTypeConfig.getId().getTakeDocumentNoAsVoucherNo());
                detailsViewModel.setTransactionType(templateVoucherTypeConfig.getId().getTransactionType());
                detailsViewModel.setVoucherTypeCode(templateVoucherTypeConfig.getId().getVoucherTypeCode());  
                
                voucherDetailsViewModels.add(detailsViewModel);              
            }
            // Handlers change the list in place. Codes 3 and 4 remove any RNGOut/RNGIn vouchers
            // and append ones built by the RNG service, and code 4 can also drop URD purchase
            // vouchers that end up with no movements.
            switch (documentViewModel.getDtCode()) {
                case 2: urdPurchaseVouchers(voucherDetailsViewModels, documentViewModel);
                         break;
                case 3: generateCustomerOrderVouchers(voucherDetailsViewModels, documentViewModel);
                         break;
                case 4: saleBillVouchers(voucherDetailsViewModels, documentViewModel);
                         break;
                case 20: generateLabelingVouchers(voucherDetailsViewModels,documentViewModel);
                        break;
                default: break; 
            }  
        }             
        return voucherDetailsViewModels;
    } 
    
    /**
     * Every configuration voucher gets the same bottom discount and its own movement list built
     * from block 0 only. The field map must contain "bifurcatedAmount" with numeric text. A
     * missing key causes a NullPointerException, and text such as "" or "abc" makes
     * Double.parseDouble throw.
     */
    private void urdPurchaseVouchers(List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel) {
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
            List<VoucherInventoryViewModel> inventoryViewModels = new ArrayList<>();            
            voucherDetailsViewModel.
                    setBottomDiscount(Double.parseDouble(documentViewModel.
                            getFieldValues().get("bifurcatedAmount").getValue()));
            // Entries are built fresh for each voucher, so two vouchers never share entry objects
            // even though they read the same block. Each set of entries carries that voucher's
            // transaction type, label flag and inventory tag.
            inventoryViewModels = getInventoryMovementFromLineItemBlock(documentViewModel.
                            getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(),
                            voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
            voucherDetailsViewModel.setVoucherInventoryMovement(inventoryViewModels);       
        }
    }
    
    private List<VoucherInventoryViewModel> getInventoryMovementFromLineItemBlock(LineItemBlockValuesViewModel lineItemBlockValues, int transactionType, Boolean generateLabelNo, String tag) {
        List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
        if(lineItemBlockValues == null || lineItemBlockValues.getItems().size() == 0){
            return voucherInventoryViewModels;
        }else{
            for (LineItemViewModel lineItemViewModel : lineItemBlockValues.getItems()) {           
                voucherInventoryViewModels.addAll(addMainItemToInventory(lineItemViewModel, transactionType, generateLabelNo, lineItemBlockValues.getBlockNo(), tag));                
            }  
            return voucherInventoryViewModels;
        }     
    }
    
    /**
     * Builds the ORNAMENT entry for one line and then appends one entry per clubbed row of that
     * line. The block number is narrowed to a byte, so values above 127 wrap; for example, 200
     * becomes -56.
     */
    private List<VoucherInventoryViewModel> addMainItemToInventory(LineItemViewModel lineItemViewModel, int transactionType, Boolean generateLabelNo, int lineItemBlockNo, String tag) {

        List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
        VoucherInventoryViewModel inventoryViewModel = new VoucherInventoryViewModel();
        List<VoucherInventoryViewModel> clubbedItemsList = new ArrayList<>();
        inventoryViewModel.setLineItemBlockNo((byte) lineItemBlockNo);
        inventoryViewModel.setLineItemNo(lineItemViewModel.getLineNo());
        // Stores the ordinal of CREATE, so reordering the OperationType constants changes the
        // stored value.
        inventoryViewModel.setActionRequest(OperationType.CREATE.ordinal());
        inventoryViewModel.setEntryClubPosition(EntryClubPosition.ORNAMENT);
        // Using the line number as the club code ties the main entry to its clubbed entries, which
        // get the same code.
        inventoryViewModel.setEntryClubCode(lineItemViewModel.getLineNo());
        inventoryViewModel.setTransactionType(TransactionType.getTransactionType(transactionType));
        inventoryViewModel.setGenerateLabelNo(generateLabelNo);
        inventoryViewModel.setTag(tag);       
        // Attributes go into a HashSet, so attributes that compare equal under
        // VoucherInventorySubViewModel's equals collapse into one, and their order is not kept.
        Set<VoucherInventorySubViewModel> inventorySubDetails = new HashSet<>();            
        for (AttributeViewModel attributeViewModel: lineItemViewModel.getAttributes()) {
            VoucherInventorySubViewModel inventorySubViewModel = new VoucherInventorySubViewModel();
            inventorySubViewModel.setAddToBatch(attributeViewModel.isAddToBatch());
            inventorySubViewModel.setAttributeCode(attributeViewModel.getCode());
            inventorySubViewModel.setAttributeLookupValue(attributeViewModel.getLookupValue());
            inventorySubViewModel.setAttributeValue(attributeViewModel.getValue());
            inventorySubDetails.add(inventorySubViewModel);
        }
        inventoryViewModel.setInventorySubDetails(inventorySubDetails);        
        // The field mapping must run before the clubbed entries are built, because those copy this
        // entry's in and out location codes. Run later, the clubbed entries would get the location
        // values the entry had before mapping.
        mapLineItemToInventory(inventoryViewModel, lineItemViewModel);
        voucherInventoryViewModels.add(inventoryViewModel);
        clubbedItemsList = addClubbedItemsInventory(lineItemViewModel, transactionType, inventoryViewModel.getInLocationCode(), inventoryViewModel.getOutLocationCode(), lineItemBlockNo, tag);
        voucherInventoryViewModels.addAll(clubbedItemsList);
        return voucherInventoryViewModels;
    }
    
    /**
     * Applies the line's fields one at a time in the map's iteration order. When two field codes
     * feed the same setter, the one the map yields later overwrites the earlier one.
     */
    private void mapLineItemToInventory(VoucherInventoryViewModel inventoryViewModel, LineItemViewModel lineItemViewModel) {

        for (Map.Entry<String, FieldValueViewModel> fieldValueViewModel :
                lineItemViewModel.getValues().entrySet()) {
            mapComponentToInventory(fieldValueViewModel, inventoryViewModel, lineItemViewModel);
        }
    }
    
    /**
     * Dispatches on the field's dcCode, not on its map key, and ignores any code the switch does
     * not list. The field value must be non-null. An empty value is rewritten to "0" in the
     * document's own field object, so later readers of that field also see "0".
     */
    private void mapComponentToInventory(Map.Entry<String, FieldValueViewModel> fieldValueViewModel, VoucherInventoryViewModel inventoryViewModel, LineItemViewModel lineItemViewModel) {
        
        if (fieldValueViewModel.getValue().getValue().length() == 0) {
            fieldValueViewModel.getValue().setValue("0");
        }
    	// Several codes share a setter. Rate comes from 5036, 5029, 5047 or 5085. Item amount
    	// comes from 5053, 5027, 5086 or 5108. Scheme discount comes from 5146 or 5126, fine
    	// quantity from 5009 or 5048, clubbed service charges from 5026 or 5025, and order number
    	// from 5115 or 5142. Numeric cases throw NumberFormatException on text that does not
    	// parse.
    	switch (fieldValueViewModel.getValue().getDcCode()){
	    	case 5146: //Offer Discount  
	    	    inventoryViewModel.setSchemeDiscount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
	    	    break;
	    	case 5126: //Offer Discount
	    	    inventoryViewModel.setSchemeDiscount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
	    	    break;
	    	case 5139: //line account effect
	    	    inventoryViewModel.setAccEffectAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
	    	    break;
            case 5036: // Rate per Gms Fine
                inventoryViewModel.setRate(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5029: // Excess Rate
                inventoryViewModel.setRate(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5053: // Total Deposit Amount
                inventoryViewModel.setItemAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5034: //Exchange Transaction Type
                inventoryViewModel.setOrderTransactionType(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
			case 5026: //Clubbed Service Charges Amount
				inventoryViewModel.setClubbedServiceChargesAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
				break;
			case 5025: //Service Charges Amount
				inventoryViewModel.setClubbedServiceChargesAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
				break;
            case 5001: // Barcode
                inventoryViewModel.setBarCode(fieldValueViewModel.getValue().getValue());
                break;
            case 5002: // Item Code and name
                // The value must be integer text. The display name comes from the field's lookup,
                // not from its value.
                inventoryViewModel.setItemCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                inventoryViewModel.setItemName(fieldValueViewModel.getValue().getLookup());
                break;
            case 5003: // Category Code of the Item
                inventoryViewModel.setCategoryCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                inventoryViewModel.setCategoryName(fieldValueViewModel.getValue().getLookup());
                break;
            case 5005: // Purity value
                // The same text feeds both the double purity and the integer purity code, so it
                // has to parse as an int. For example, "22" gives 22.0 and 22, while "91.6" makes
                // Integer.parseInt throw.
                inventoryViewModel.setPurity(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                inventoryViewModel.setPurityCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
            case 5006: // Qty in Packing
                inventoryViewModel.setQtyInPacking(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5007: // Qty in Unit Gross
                inventoryViewModel.setQtyInUnitGross(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5008: // Qty in Unit Net
                inventoryViewModel.setQtyInUnitNet(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5009: // Qty in Unit Fine
                inventoryViewModel.setQtyInUnitFine(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5011: // Clubbed Item Qty in Unit
                inventoryViewModel.setClubbedItemQtyInUnit(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5012: // Clubbed Item Amount
                inventoryViewModel.setClubbedItemAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5105: // Clubbed Item Qty in Packing
                inventoryViewModel.setClubbedItemQtyInPacking(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5110: // Item Type
                inventoryViewModel.setItemType(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
            case 5149: // Purity Description
                inventoryViewModel.setPurityDescription(fieldValueViewModel.getValue().getValue());
                break;
            case 5019: // Biller Employee Code
                inventoryViewModel.setReferenceEmployeeCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
            case 5027: // Item Amount
                inventoryViewModel.setItemAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5037: // In Location Code
                // Only the in location takes a tag, from the field's lookup; the out location case
                // stores the code alone.
                inventoryViewModel.setInLocationCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                inventoryViewModel.setInLocationTag(fieldValueViewModel.getValue().getLookup());
                break;
            case 5038: // Out Location Code
                inventoryViewModel.setOutLocationCode(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
            case 5039: // Batch Code
                // Batch codes and the order reference codes below are parsed as long, so values
                // beyond the int range are accepted.
                inventoryViewModel.setBatchCode(Long.parseLong(fieldValueViewModel.getValue().getValue()));
                break;
            case 5041: // Label No
                inventoryViewModel.setLabelNo(Integer.parseInt(fieldValueViewModel.getValue().getValue()));
                break;
            case 5042: // Break Qty in Unit Gross
                inventoryViewModel.setBreakQtyInUnitGross(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5043: // Break Qty in Unit Net
                inventoryViewModel.setBreakQtyInUnitNet(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5044: // Break Qty in Unit Clubbed
                inventoryViewModel.setBreakQtyInUnitClubbed(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5045: // Break Qty in Packing
                inventoryViewModel.setBreakPackingQty(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5047: // Metal Deposit Rate
                inventoryViewModel.setRate(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5048: // Deposit Wt
                inventoryViewModel.setQtyInUnitFine(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5085: // PO Rate
            	inventoryViewModel.setRate(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5086: // PO Amount
            	inventoryViewModel.setItemAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5108: // PO Metal Rate
            	inventoryViewModel.setItemAmount(Double.parseDouble(fieldValueViewModel.getValue().getValue()));
                break;
            case 5116: // Order at Metal BatchReferenceCode, OrderMainReferenceCode, MainCategoryCode
                inventoryViewModel.setOrderMainReferenceCode(Long.parseLong(fieldValueViewModel.getValue().getValue()));
                break;
            case 5114: // Order at Metal BatchReferenceCode, OrderItemReferenceCode, ItemCode
                inventoryViewModel.setOrderItemReferenceCode(Long.parseLong(fieldValueViewModel.getValue().getValue()));
                break;
            case 5115: // Order No
                inventoryViewModel.setOrderNo(fieldValueViewModel.getValue().getValue());
                break;
            case 5142: // Order Reference No
                inventoryViewModel.setOrderNo(fieldValueViewModel.getValue().getValue());
                break;
            case 5128: // Shop Sample and Line Desc
                inventoryViewModel.setShopSampleDesc(fieldValueViewModel.getValue().getValue());
                break;
            default:
                break;
    	}
    }
    
    /**
     * Creates one entry per clubbing row, each positioned as STONES or SERVICECHARGES under the
     * parent line. Location codes come from the parent's mapped entry. A line with no clubbed rows
     * yields an empty list. The clubbed list itself must be non-null because isEmpty is called on
     * it.
     */
    private List<VoucherInventoryViewModel> addClubbedItemsInventory(LineItemViewModel lineItemViewModel, int transactionType, int inLocationCode, int outLocationCode, int lineItemBlockNo, String tag) {

        List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
        if(!lineItemViewModel.getClubbedLineItems().isEmpty()){
            List<LineItemClubbingViewModel> clubbingViewModels = lineItemViewModel.getClubbedLineItems();
            for(LineItemClubbingViewModel lineItemClubbingViewModel: clubbingViewModels){
                VoucherInventoryViewModel voucherInventoryViewModel = new VoucherInventoryViewModel();
                voucherInventoryViewModel.setItemCode(lineItemClubbingViewModel.getEntityCode());
                voucherInventoryViewModel.setCategoryCode(lineItemClubbingViewModel.getSubEntityCode());
                voucherInventoryViewModel.setTransactionType(TransactionType.getTransactionType(transactionType));
                // Under the CUSTSTONE tag, only rows whose extraField1 contains the character 1
                // anywhere keep the tag; all other rows get an empty tag. For example, "1" or
                // "12.5" keeps the tag, while "0" or null blanks it. Any other tag is copied
                // unchanged.
                if("CUSTSTONE".equals(tag)){
                    if(lineItemClubbingViewModel.getExtraField1() != null && lineItemClubbingViewModel.getExtraField1().contains("1")){ // Stone Transaction
                        voucherInventoryViewModel.setTag(tag);
                    }else{
                        voucherInventoryViewModel.setTag("");
                    }
                }else{
                    voucherInventoryViewModel.setTag(tag);
                }    
                voucherInventoryViewModel.setInLocationCode(inLocationCode);
                voucherInventoryViewModel.setOutLocationCode(outLocationCode);
                // Gross and net quantities both come from the single unit quantity, and the break
                // quantities are filled the same way below. These numeric getters must be non-null
                // for doubleValue to work.
                voucherInventoryViewModel.setQtyInPacking(lineItemClubbingViewModel.getPackingQty().doubleValue());
                voucherInventoryViewModel.setQtyInUnitGross(lineItemClubbingViewModel.getUnitQty().doubleValue());
                voucherInventoryViewModel.setQtyInUnitNet(lineItemClubbingViewModel.getUnitQty().doubleValue());
                voucherInventoryViewModel.setRate(lineItemClubbingViewModel.getRate().doubleValue());
                // When present, extraField1 is also parsed as the purchase rate, so it must be
                // numeric text. extraField3 is likewise parsed as the sales rate.
                if(lineItemClubbingViewModel.getExtraField1() != null){
                    voucherInventoryViewModel.setPurchaseRate(Double.parseDouble(lineItemClubbingViewModel.getExtraField1()));
                }
                if(lineItemClubbingViewModel.getExtraField3() != null){
                    voucherInventoryViewModel.setSalesRate(Double.parseDouble(lineItemClubbingViewModel.getExtraField3()));
                }
                voucherInventoryViewModel.setItemAmount(lineItemClubbingViewModel.getAmount().doubleValue());
                // The rate calculation type is narrowed to a byte.
                voucherInventoryViewModel.setValueCalculationMethod((byte)lineItemClubbingViewModel.getRateCalcType());
                voucherInventoryViewModel.setLineItemBlockNo((byte)lineItemBlockNo);
                voucherInventoryViewModel.setLineItemNo(lineItemViewModel.getLineNo());
                voucherInventoryViewModel.setActionRequest(OperationType.CREATE.ordinal());
                voucherInventoryViewModel.setBreakPackingQty(lineItemClubbingViewModel.getBreakPackingQty().doubleValue());
                voucherInventoryViewModel.setBreakQtyInUnitGross(lineItemClubbingViewModel.getBreakUnitQty().doubleValue());
                voucherInventoryViewModel.setBreakQtyInUnitNet(lineItemClubbingViewModel.getBreakUnitQty().doubleValue());
                // Clubbing type 2 marks a service charge row. Its extraField2 must hold an integer
                // unit code, and its item type is forced to 0. Every other clubbing type is
                // treated as stones.
                if (lineItemClubbingViewModel.getClubbingType() == 2) {
                	voucherInventoryViewModel.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
                	voucherInventoryViewModel.setUnitCode(Integer.parseInt(lineItemClubbingViewModel.getExtraField2()));
                	voucherInventoryViewModel.setItemType(0);
                } else {
                	voucherInventoryViewModel.setEntryClubPosition(EntryClubPosition.STONES);
                }
                voucherInventoryViewModel.setEntryClubCode(lineItemViewModel.getLineNo());
                voucherInventoryViewModel.setValueCalculationMethod((byte)lineItemClubbingViewModel.getRateCalcType());
                
                // Each clubbed entry gets its own set of new attribute objects, copied from the
                // parent line's attributes rather than from the clubbing row.
                Set<VoucherInventorySubViewModel> inventorySubDetails = new HashSet<>();            
                for (AttributeViewModel attributeViewModel: lineItemViewModel.getAttributes()) {
                    VoucherInventorySubViewModel inventorySubViewModel = new VoucherInventorySubViewModel();
                    inventorySubViewModel.setAddToBatch(attributeViewModel.isAddToBatch());
                    inventorySubViewModel.setAttributeCode(attributeViewModel.getCode());
                    inventorySubViewModel.setAttributeLookupValue(attributeViewModel.getLookupValue());
                    inventorySubViewModel.setAttributeValue(attributeViewModel.getValue());
                    inventorySubDetails.add(inventorySubViewModel);
                }
                voucherInventoryViewModel.setInventorySubDetails(inventorySubDetails);  
                
                voucherInventoryViewModels.add(voucherInventoryViewModel);
            }
        }
        return voucherInventoryViewModels;
        
    }
    
    /**
     * Runs the sales path on block 0 first, then the URD path on block 1 when that block exists.
     * Block 0 must exist because get(0) is called unconditionally. The final removeIf drops
     * UrdPurchase vouchers whose movement list ended up empty.
     */
    private void saleBillVouchers(List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel) {
        // Emptiness is judged by the block model's toString text, not by its item count.
        if(!documentViewModel.getLineItemBlockValues().get(0).toString().isEmpty()){
            generateSalesAndRngVouchers(voucherDetailsViewModels,documentViewModel);
        }
        if (documentViewModel.getLineItemBlockValues().size() > 1 && !documentViewModel.getLineItemBlockValues().get(1).toString().isEmpty()){
            // Only vouchers whose tag contains "UrdPurchase" are rebuilt from block 1.
            voucherDetailsViewModels.stream()
            .filter(a ->a.getTag().contains("UrdPurchase"))
            .forEach(a -> generateSalesUrdVoucher(a,documentViewModel));
        }
        voucherDetailsViewModels.removeIf(a -> a.getVoucherInventoryMovement().isEmpty() && a.getTag().contains("UrdPurchase"));
    }
    
    /**
     * Fills the Sales vouchers from block 0 and then rebuilds the RNG out and RNG in vouchers
     * through the RNG service.
     */
    private void generateSalesAndRngVouchers(List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel){
        
        List<VoucherInventoryViewModel> inventoryViewModels = new ArrayList<>();
        List<VoucherInventoryViewModel> rngOutInventoryViewModels = new ArrayList<>();
        List<VoucherInventoryViewModel> rngInInventoryViewModels = new ArrayList<>();
        
        VoucherDetailsViewModel rngOutVoucher = new VoucherDetailsViewModel();
        VoucherDetailsViewModel rngInVoucher = new VoucherDetailsViewModel();        
        
        // Removes the template's RNG vouchers first, so the only RNG vouchers left are the ones
        // the service builds below.
        voucherDetailsViewModels.removeIf(a->a.getTag().contains("RNGOut")||a.getTag().contains("RNGIn"));
        
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
            if(voucherDetailsViewModel.getTag().contains("Sales")){
                // Requires the same "bifurcatedAmount" field, with numeric text, as the URD
                // purchase path.
                voucherDetailsViewModel.
                    setBottomDiscount(Double.parseDouble(documentViewModel.
                            getFieldValues().get("bifurcatedAmount").getValue()));
                inventoryViewModels = getInventoryMovementFromLineItemBlock(documentViewModel.
                            getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(), 
                            voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
                voucherDetailsViewModel.setVoucherInventoryMovement(inventoryViewModels);
                
                // Three separate calls build three independent lists of new entry objects, so the
                // sales voucher's entries and the two RNG inputs share no instances. If several
                // Sales vouchers exist, the RNG lists come from the last one. If none exists, the
                // RNG service receives empty lists.
                rngOutInventoryViewModels = getInventoryMovementFromLineItemBlock(documentViewModel.
                            getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(), 
                            voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
                rngInInventoryViewModels = getInventoryMovementFromLineItemBlock(documentViewModel.
                            getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(), 
                            voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());               
            }
        } 
        // RNG rateDifference voucher generation
        rngVoucherService.generateRNGTransferVoucher(rngOutInventoryViewModels, 1, rngOutVoucher);
        // RNG in is attempted only when RNG out produced movements, and it is appended after RNG
        // out.
        if(rngOutVoucher.getVoucherInventoryMovement().size() > 0){
            voucherDetailsViewModels.add(rngOutVoucher);
            rngVoucherService.generateRNGTransferVoucher(rngInInventoryViewModels, 2, rngInVoucher);
            if(rngInVoucher.getVoucherInventoryMovement().size() > 0){
                voucherDetailsViewModels.add(rngInVoucher);
            }
        }
    }
    
    /**
     * Builds a URD voucher from block 1, marks it for remove-and-add with no separate voucher for
     * combined payments, and reconciles its amounts with lessUrdAmount.
     */
    private void generateSalesUrdVoucher(VoucherDetailsViewModel voucherDetailsViewModel,DocumentViewModel documentViewModel) {
        List<VoucherInventoryViewModel> inventoryViewModels = new ArrayList<>(); 
        voucherDetailsViewModel.setSeperateVouForCombinePayments(false);
        voucherDetailsViewModel.setRemoveAndAdd(true);
        // Payment details effect is 1 when block 0 has no items and 3 otherwise, so block 0 must
        // exist even on this path.
        if (documentViewModel.getLineItemBlockValues().get(0).getItems().size() == 0){
            voucherDetailsViewModel.setPaymentDetailsEffect((byte)1);
        }else{
            voucherDetailsViewModel.setPaymentDetailsEffect((byte)3);
        }  
        // Replaces the voucher's movement list with the entries built from block 1.
        voucherDetailsViewModel.setVoucherInventoryMovement(getInventoryMovementFromLineItemBlock(documentViewModel.
                            getLineItemBlockValues().get(1), voucherDetailsViewModel.getTransactionType(), 
                            voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag()));
        
        LineItemViewModel item = new LineItemViewModel();
        VoucherInventoryViewModel newEntry = null;
        // For each entry, the loop looks for the block 1 line with the same line number. When
        // urdRateDiff is present and non-zero, the matched entry takes the split weight as net and
        // gross quantity and the split rate as its rate. Its line number is shifted by 1000, and
        // its amount is rounded from weight times rate; for example, 2.5 × 5100.3 = 12750.75 gives
        // 12751. urdSplitRate and urdSplitWeight must both be present in that case.
        for (VoucherInventoryViewModel voucherInventoryViewModel: voucherDetailsViewModel.getVoucherInventoryMovement()) {           
            for (LineItemViewModel lineItemViewModel: documentViewModel.getLineItemBlockValues().get(1).getItems()) {
                item = lineItemViewModel;
                if(item.getLineNo() != voucherInventoryViewModel.getLineItemNo()){
                    continue;
                }
                FieldValueViewModel urdRateDiffComp = documentViewModel.getFieldValues().get("urdRateDiff");
                FieldValueViewModel urdSplitRateComp = documentViewModel.getFieldValues().get("urdSplitRate");
                FieldValueViewModel urdSplitWtComp = documentViewModel.getFieldValues().get("urdSplitWeight");
                if (urdRateDiffComp != null && Double.parseDouble(urdRateDiffComp.getValue()) != 0){
                    newEntry = voucherInventoryViewModel;
                    newEntry.setQtyInUnitNet(Double.parseDouble(urdSplitWtComp.getValue()));
                    newEntry.setQtyInUnitGross(newEntry.getQtyInUnitNet());
                    newEntry.setRate(Double.parseDouble(urdSplitRateComp.getValue()));                                       
                    newEntry.setLineItemNo(newEntry.getLineItemNo() + 1000);
                    newEntry.setItemAmount(Math.round(newEntry.getQtyInUnitNet() * newEntry.getRate()));
                    voucherInventoryViewModel.setQtyInUnitGross(voucherInventoryViewModel.getQtyInUnitGross() - newEntry.getQtyInUnitGross());
                    voucherInventoryViewModel.setQtyInUnitNet(voucherInventoryViewModel.getQtyInUnitNet() - newEntry.getQtyInUnitNet());
                    voucherInventoryViewModel.setItemAmount(voucherInventoryViewModel.getItemAmount() - newEntry.getItemAmount());                         
                    // Stops scanning lines once the matching line has been handled.
                    break;
                }
            } 
            // Only the first matching entry is processed. The outer loop stops right after adding
            // to the list, which also keeps the for-each from continuing over the list it just
            // grew, since that would throw ConcurrentModificationException.
            if(newEntry != null){
                voucherDetailsViewModel.getVoucherInventoryMovement().add(newEntry);
                break;
            }
        }        

        /*Calculation for old metal moving to Sales and rounding of the last amount.*/
        double grossAmount=0;
        int entryCount=0;
        // Each ornament entry gets its out location as its in location, and the ornament amounts
        // are summed. entryCount counts every entry, including clubbed ones.
        for (VoucherInventoryViewModel voucherInventoryViewModel: voucherDetailsViewModel.getVoucherInventoryMovement()) {
            if(voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT){
                voucherInventoryViewModel.setInLocationCode(voucherInventoryViewModel.getOutLocationCode());
                grossAmount += voucherInventoryViewModel.getItemAmount();                
            }
            entryCount++;
        }
        
        // The difference between lessUrdAmount and the ornament total is added to the last entry,
        // whatever its position. For example, lessUrdAmount 60000 and an ornament total of
        // 59998.75 add 1.25 to the last entry. Nothing changes when lessUrdAmount is 0 or less, or
        // when it equals the total. lessUrdAmount must be present whenever any entry exists.
        if(entryCount >0){
            double oldMetalAmount = Double.parseDouble(documentViewModel.getFieldValues().get("lessUrdAmount").getValue());
            if(oldMetalAmount > 0 && (oldMetalAmount-grossAmount) != 0 ){
                voucherDetailsViewModel.getVoucherInventoryMovement().get(entryCount-1)
                    .setItemAmount(voucherDetailsViewModel.getVoucherInventoryMovement().get(entryCount-1).getItemAmount()+
                    oldMetalAmount-grossAmount);
            }
        }
    }
    
    /**
     * Every configured voucher gets entries from block 0, without any tag filter.
     */
    private void generateLabelingVouchers(List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel){
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
                List<VoucherInventoryViewModel> inventoryViewModels = getInventoryMovementFromLineItemBlock(documentViewModel
                                .getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(),
                                voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
                voucherDetailsViewModel.setVoucherInventoryMovement(inventoryViewModels);       
        }
    }
    
    /**
     * Requires the fields "metalAdjMethod" (integer text) and "advanceReceived" (numeric text),
     * plus blocks 0 and 1, since block 1's item count is read at the end. A metalAdjMethod other
     * than 1 or 2 skips both old metal paths.
     */
    private void generateCustomerOrderVouchers(List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel) {
		
		/* Old metal received against the order becomes either a URD purchase (metalAdjMethod 1)
		 * or a metal inward (metalAdjMethod 2); then the sales order, advance receipt,
		 * booked item and shop sample vouchers are generated.
		 */
		
		int convertMetalToAdvance = 0;
		double totalMetal = 0;
		double totalAmount = 0;
		
		convertMetalToAdvance = Integer.parseInt(documentViewModel.getFieldValues().get("metalAdjMethod").getValue());

		// The old metal vouchers are built only when block 0 has items.
		if(documentViewModel.getLineItemBlockValues().get(0).getItems().size() > 0 && convertMetalToAdvance == 1){
			generateURDVoucherForCustomerOrder(voucherDetailsViewModels, documentViewModel, totalMetal, totalAmount);
		}
		if(documentViewModel.getLineItemBlockValues().get(0).getItems().size() > 0 && convertMetalToAdvance == 2){
			generateCustomerOrderMetalInwardVoucher(voucherDetailsViewModels, documentViewModel);
		}

		// Generate Customer Order Sales Voucher and put it in City RNGOut/RNGIn
		if (!documentViewModel.getLineItemBlockValues().isEmpty()) {
			generateSalesOrderVoucher(voucherDetailsViewModels, documentViewModel, totalMetal, totalAmount, convertMetalToAdvance);
		}

		//Generate accounting entries for advance received
		double advanceAmount = Double.parseDouble(documentViewModel.getFieldValues().get("advanceReceived").getValue());
		
    	// Each AdvRcpt voucher receives an accounting effect built from the advance plus
    	// totalAmount, passed with the ordinal of TransactionType.IN.
    	for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
			if(voucherDetailsViewModel.getTag().contains("AdvRcpt")){
				customerOrderVoucherService.generateAdvanceAccountingEffectVoucher(voucherDetailsViewModel, documentViewModel, advanceAmount + totalAmount, TransactionType.IN.ordinal());
			}
		}
    	
		// Generate Customer Order Booked Items and Shop Sample Transfer Vouchers
    	if(documentViewModel.getLineItemBlockValues().get(1).getItems().size() > 0 ){
	        // Booked item and shop sample transfers run only when block 1 has items, with booked
	        // items handled first.
	        generateBookedItemsTransferVoucher(voucherDetailsViewModels,documentViewModel);
	        
	        generateShopSampleTransferVoucher(voucherDetailsViewModels,documentViewModel);
    	}	
        
	}
	
	// Generate URD purchase vouchers for old metal received against a customer order
	private void generateURDVoucherForCustomerOrder (List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel, double totalMetal, double totalAmount){
		List<VoucherInventoryViewModel> inventoryViewModels = new ArrayList<>();
		for (VoucherDetailsViewModel voucherDetailsViewModel : voucherDetailsViewModels) {
			if (voucherDetailsViewModel.getTag().contains("UrdPurchase")) {
				// Each UrdPurchase voucher is flagged for remove-and-add and filled with fresh
				// entries from block 0.
				voucherDetailsViewModel.setRemoveAndAdd(true);
				inventoryViewModels = getInventoryMovementFromLineItemBlock(
						documentViewModel.getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(),
						voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
				voucherDetailsViewModel.setVoucherInventoryMovement(inventoryViewModels);
				
				// Calculation for metal and Amount for Purpose of sales order voucher generation
				totalMetal = getTotalOfMetalAndAmount(voucherDetailsViewModel, 1);
				totalAmount = getTotalOfMetalAndAmount(voucherDetailsViewModel, 2);
			}
		}

	}
	
	// Generate Customer Order Metal Inward Vouchers
	private void generateCustomerOrderMetalInwardVoucher (List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel){
		List<VoucherInventoryViewModel> inventoryViewModels = new ArrayList<>();
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
        	// Each MetalRcpt voucher is flagged for remove-and-add and filled with fresh entries
        	// from block 0, the old metal lines.
        	if(voucherDetailsViewModel.getTag().contains("MetalRcpt")){
        		voucherDetailsViewModel.setRemoveAndAdd(true);
		        inventoryViewModels = getInventoryMovementFromLineItemBlock(
    			        documentViewModel.getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(), 
    			        voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
		        voucherDetailsViewModel.setVoucherInventoryMovement(inventoryViewModels);
        	}
        }
	}
	
	// Generate Customer Order Sales Order Voucher and put it in City RNGOut/RNGIn Location
	private void generateSalesOrderVoucher (List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel, double totalMetal, double totalAmount, int convertMetalToAdvance){
		List<VoucherInventoryViewModel> voucherInventoryNewOrnament = new ArrayList<>();	
		List<VoucherInventoryViewModel> voucherInventoryOldOrnament = new ArrayList<>();
		// Actions to be taken for each voucher 
		for (VoucherDetailsViewModel voucherDetailsViewModel : voucherDetailsViewModels) {
			// For each SalOrd voucher, new ornaments come from block 1 and old ornaments from
			// block 0, each built as fresh entries, and the voucher is completed by the customer
			// order service.
			if (voucherDetailsViewModel.getTag().contains("SalOrd")) {
				// fetching inventory
				voucherInventoryNewOrnament = getInventoryMovementFromLineItemBlock(documentViewModel.getLineItemBlockValues().get(1), voucherDetailsViewModel.getTransactionType(),
						voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
				voucherInventoryOldOrnament = getInventoryMovementFromLineItemBlock(documentViewModel.getLineItemBlockValues().get(0), voucherDetailsViewModel.getTransactionType(),
						voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getInventoryTag());
				customerOrderVoucherService.generateSalesOrderVoucher(voucherDetailsViewModel, voucherInventoryNewOrnament, voucherInventoryOldOrnament, documentViewModel, totalMetal, totalAmount, convertMetalToAdvance);
			}	
		}
		// RNG flow
        VoucherDetailsViewModel rngOutVoucher = new VoucherDetailsViewModel();
        VoucherDetailsViewModel rngInVoucher = new VoucherDetailsViewModel(); 
        // The template's RNG vouchers are replaced. Both RNG out and RNG in are built from the new
        // ornament list of the last SalOrd voucher, which is an empty list when there is no SalOrd
        // voucher. RNG in is added only after RNG out has movements.
        voucherDetailsViewModels.removeIf(a->a.getTag().contains("RNGOut")||a.getTag().contains("RNGIn"));
        rngVoucherService.generateRNGTransferVoucher(voucherInventoryNewOrnament, 1, rngOutVoucher);
        if(rngOutVoucher.getVoucherInventoryMovement().size() > 0){
            voucherDetailsViewModels.add(rngOutVoucher);
            rngVoucherService.generateRNGTransferVoucher(voucherInventoryNewOrnament, 2, rngInVoucher);
            if(rngInVoucher.getVoucherInventoryMovement().size() > 0){
                voucherDetailsViewModels.add(rngInVoucher);
            }
        } 
		
	}
	
	/**
	 * Counts only ORNAMENT entries. totalType 2 sums item amounts, and any other value sums net
	 * quantity. For example, entries ORNAMENT 10 g/50000, STONES 0.5/2000 and ORNAMENT 5 g/26000
	 * give 15 for type 1 and 76000 for type 2.
	 */
	private double getTotalOfMetalAndAmount (VoucherDetailsViewModel voucherDetailsViewModel, int totalType){
		double total = 0.0;
		for (VoucherInventoryViewModel voucherInventoryViewModel : voucherDetailsViewModel.getVoucherInventoryMovement()) {
			if (voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				if(totalType ==2){
					total = total + voucherInventoryViewModel.getItemAmount();
				} else {
					total = total + voucherInventoryViewModel.getQtyInUnitNet();
				}
			}
		}
		return total;
	}
	
	// Generate Booked Item Vouchers in Location 0
	private void generateBookedItemsTransferVoucher (List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel){
        // Each BookedItem voucher is filled from block 1 using the voucher's own tag, not its
        // inventory tag.
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
        	if(voucherDetailsViewModel.getTag().contains("BookedItem")){
		        voucherDetailsViewModel.setVoucherInventoryMovement(getBookedItemsFromLineItemBlock(
		        			documentViewModel.getLineItemBlockValues().get(1), voucherDetailsViewModel.getTransactionType(), 
		        			voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getTag()));
        	}
        }
	}
	
	/**
	 * Keeps only lines whose "itemType" value equals the ordinal of BOOKED_ITEM or
	 * BOOKED_WITH_MODIFICATION, and drops lines with 0 or any other type. Every line must carry an
	 * "itemType" field with integer text. A null or empty block gives an empty list.
	 */
	private List<VoucherInventoryViewModel> getBookedItemsFromLineItemBlock (LineItemBlockValuesViewModel blockValuesViewModel, int transactionType, boolean generateLabelNo, String tag) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		if(blockValuesViewModel == null || blockValuesViewModel.getItems().size() == 0){
            return voucherInventoryViewModels;
        }else{
            for (LineItemViewModel lineItemViewModel : blockValuesViewModel.getItems()) {    
            	int orderItemType = Integer.parseInt(lineItemViewModel.getValues().get("itemType").getValue());
                if(orderItemType == 0){
                	continue;
                } else {
	                if(orderItemType == OrderItemType.BOOKED_ITEM.ordinal() || orderItemType == OrderItemType.BOOKED_WITH_MODIFICATION.ordinal()){
	            		String invTag = "";
	            		if(orderItemType == OrderItemType.BOOKED_ITEM.ordinal()){
	            			invTag = "BOOKED";
	            		} else {
	            			invTag = "BOOKED_MOD";
	            		}
			            // A kept line contributes its main entry plus its clubbed entries, exactly
			            // as in the other flows.
			            List<VoucherInventoryViewModel> itemMovements = addMainItemToInventory(lineItemViewModel, transactionType, generateLabelNo, blockValuesViewModel.getBlockNo(), tag);
			            for(VoucherInventoryViewModel inventoryMovement:itemMovements){
			            	// Applies to clubbed entries too, overriding the in location they
			            	// copied from the parent. Each entry gets in location 0 and the
			            	// voucher tag as its in location tag.
			            	inventoryMovement.setInLocationCode(0);
			                inventoryMovement.setInLocationTag(tag);
			            	inventoryMovement.setActionRequest(OperationType.CREATE.ordinal());  
			            }		            
			            voucherInventoryViewModels.addAll(itemMovements);
	                }
                }                
            }
            return voucherInventoryViewModels;
        }  
	}
	
	// Generate Shop Sample Items Transfer vouchers in City Sample Location
	private void generateShopSampleTransferVoucher (List<VoucherDetailsViewModel> voucherDetailsViewModels, DocumentViewModel documentViewModel){
        // Each ShopSample voucher is filled from block 1 with transfer entries that carry the
        // voucher's own tag.
        for (VoucherDetailsViewModel voucherDetailsViewModel: voucherDetailsViewModels) {
        	if(voucherDetailsViewModel.getTag().contains("ShopSample")){
		        voucherDetailsViewModel.setVoucherInventoryMovement(getShopSampleItemsFromLineItemBlock(
		        			documentViewModel.getLineItemBlockValues().get(1), voucherDetailsViewModel.getTransactionType(), 
		        			voucherDetailsViewModel.getGenerateLabelNo(), voucherDetailsViewModel.getTag()));
        	}
        }
	}
	
	/**
	 * Creates one TRANSFER entry per line that has a non-zero "shopSampleOwnCode" and a non-null
	 * "shopSample" value. Both keys must exist on every line. The own code must be integer text.
	 * Apart from the fields set below, no item or quantity values are set.
	 */
	private List<VoucherInventoryViewModel> getShopSampleItemsFromLineItemBlock (LineItemBlockValuesViewModel blockValuesViewModel, int transactionType, boolean generateLabelNo, String tag) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		if(blockValuesViewModel == null || blockValuesViewModel.getItems().size() == 0){
            return voucherInventoryViewModels;
        }else{
            for (LineItemViewModel lineItemViewModel : blockValuesViewModel.getItems()) {    
            	int shopSampleOwncode = Integer.parseInt(lineItemViewModel.getValues().get("shopSampleOwnCode").getValue());
            	String shopSampleBarcode = lineItemViewModel.getValues().get("shopSample").getValue();
                if(shopSampleOwncode == 0 || shopSampleBarcode == null){
                	continue;
                } else {
	                VoucherInventoryViewModel invItem = new VoucherInventoryViewModel();
	                // Uses the fixed block number 12 instead of the block's own number, and the
	                // own code serves as the batch code.
	                invItem.setLineItemBlockNo((byte)12);
	                invItem.setLineItemNo(lineItemViewModel.getLineNo());
	                invItem.setBatchCode(shopSampleOwncode);
	                invItem.setBarCode(shopSampleBarcode);
	                // Every sample entry lands in location 0 with the location tag "SAMPLE".
	                invItem.setInLocationCode(0);
	                invItem.setInLocationTag("SAMPLE");
	                invItem.setActionRequest(OperationType.CREATE.ordinal());
	                invItem.setTransactionType(TransactionType.TRANSFER);
	                invItem.setTag(tag);
	                voucherInventoryViewModels.add(invItem);
                }                
            }
            return voucherInventoryViewModels;
        }     
	}

	/**
	 * Saves each voucher type inside one transaction. A failing save is rethrown as AcmeException
	 * with the cause's message appended, and rollbackFor = Exception rolls back the whole set.
	 * Returns true once any save succeeds, and false for an empty set.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdateVoucherType(Set<VoucherType> voucherTypes) {
		
		int cnt = 0;
		boolean isSaved = false;
		for (VoucherType voucherType : voucherTypes) {
			try {
				documentDataRepository.saveOrUpdate(voucherType);
				isSaved = true;
				cnt++;
			} catch (Exception e) {
				throw new AcmeException("Problem Saving VoucherType" + e.getMessage());
			}
			// Flushes after every 50 saves. For example, 120 types flush after the 50th and the
			// 100th, and the last 20 are written when the transaction commits.
			if(cnt == 50){
				documentDataRepository.flush();
				cnt = 0;
			}
		}
		return isSaved;
	}

	/**
	 * Saves only masters whose description is not yet stored for the current tenant and company;
	 * the others are skipped without error. A null or empty description throws and rolls back the
	 * call. Returns true when at least one master was saved.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdateVoucherMaster(Set<VoucherMaster> voucherMasters) {
		int cnt = 0;
		boolean isSaved = false;
		// Existing codes are read once before the loop, so codes saved during this call are not in
		// the list.
		List<Integer> voucherMasterCodeList=getVoucherMasterCode();
		for (VoucherMaster voucherMaster : voucherMasters) {
			long presentCount=ensureVoucherMastrUniqueConstraint(voucherMaster.getDescription());
			if(presentCount==0) {
				// A code that is already taken by a stored master is cleared to null before
				// saving, so the stored code is not reused.
				if(voucherMasterCodeList.contains(voucherMaster.getVoucherMasterCode())) {
					voucherMaster.setVoucherMasterCode(null);
					System.out.println("voucher master code changed");
				}
				// Tenant and company always come from the repository's tenant identity and replace
				// whatever the incoming master carried.
				voucherMaster.setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());
				voucherMaster.setCompCode(this.documentDataRepository.getTenantIdentity().getCompCode());
				System.out.println("voucher : "+voucherMaster);
				try {
					
					documentDataRepository.saveOrUpdate(voucherMaster);
					isSaved = true;
					cnt++;
				} catch (Exception e) {
					e.printStackTrace();
					throw new AcmeException("Problem Saving VoucherMaster" + e.getMessage());
				}
			}
			// The counter advances only on actual saves, so skipped masters do not count toward
			// the 50-save flush.
			if(cnt == 50){
				documentDataRepository.flush();
				cnt = 0;
			}
		}
		return isSaved;
	}
	
	/**
	 * Runs a row-count projection, which returns a one-element list holding a Long. A result of 0
	 * means no master with exactly this description exists in the current tenant and company.
	 * Throws AcmeException for null or empty input.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public long ensureVoucherMastrUniqueConstraint(String description){
		if (description != null && !description.isEmpty()) {
			Criteria curCriteria = documentDataRepository.createCriteria(VoucherMaster.class);
			curCriteria.setProjection(Projections.rowCount());
			curCriteria.add(Restrictions.eq("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode()));
			curCriteria.add(Restrictions.eq("compCode", this.documentDataRepository.getTenantIdentity().getCompCode()));
			curCriteria.add(Restrictions.eq("description",description));
			List<Long> result = curCriteria.list();
			System.out.print(result);
			return result.get(0);
		} else
			throw new AcmeException("description Should not be null or empty");
	}
	
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Integer> getVoucherMasterCode(){
		// Projects only the code property, scoped to the current tenant and company, and returns
		// the raw result list as List<Integer> through an unchecked conversion.
		Criteria curCriteria = this.documentDataRepository.createCriteria(VoucherMaster.class);		
		curCriteria.setProjection(Projections.property("voucherMasterCode"));		
		curCriteria.add(Restrictions.eq("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("compCode", this.documentDataRepository.getTenantIdentity().getCompCode()));
		return curCriteria.list();
	}
}
