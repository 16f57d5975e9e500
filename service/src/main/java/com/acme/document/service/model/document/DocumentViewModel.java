/*
 * Holds a document's header values, its named field values, its line item blocks, vouchers,
 * payment details and a free-form context map, and is stored in MongoDB under ownCode. Three
 * static mappers fill it from persistence rows. mapsToDocumentVM copies header values from a
 * DocumentMain. mapsToDocumentFieldsVM replaces fieldValues with entries keyed by key-cased
 * template field names. mapsToLineItemsVM returns one built line item block rather than adding it
 * to this model. The mappers share no state, but mapsToDocumentVM resets context, so anything put
 * there before it runs is lost; the rest is getters and setters with no validation.
 */
package com.acme.document.service.model.document;

import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.documentapi.PaymentDetailsModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
public class DocumentViewModel {

    @Id
    private long ownCode;

    private int finYearCode;

    private int tenantCode;

    private int compCode;

    private int appCode;

    private int instCode;

    private int dtCode;

    private int dmCode;

    private String finYearSeries;

    private String docSeries;

    private int docNo;

    private LocalDate docDate;

    private int printCount;

    private boolean canFlg;

    private boolean isPritable;

    private boolean autoGen;

    private boolean merged;

    private int offlineOwnCode;

    private int offlineInstCode;

    private int userCode;

    private String narration;

    private boolean syncOnlineItemBlockEntry;

    /**
     * Boxed Long so an absent neighbour can stay null, unlike the primitive codes above, which
     * read as 0 when never set.
     */
    private Long nextOwnCode, prevOwnCode;

    private int roleCode;

    private int performUserCode;

    private int performRoleCode;

    private int personCode;

    private int locationCode;
    private int branchCode;

    private boolean isEnginEffectUpdated;

    /**
     * An int, not the enum it comes from; see mapsToDocumentVM for how it is derived.
     */
    private int paymentComplete;

    private double roundOff;

    /**
     * instId, exeId and taskId are boxed and stay null until set, so callers that unbox them into
     * int must check for null first or get a NullPointerException.
     */
    private Integer instId;

    private Integer exeId;

    private Integer taskId;

    private boolean autoPassDoc;

    private int subContractorCode;

    private int modifiedByUser;

    /**
     * The field name starts with a capital letter, while its accessors are getDocumentType and
     * setDocumentType.
     */
    private int DocumentType;

    private long schemeMainOwnCode;

    /**
     * A BigDecimal, so it is null rather than zero until set.
     */
    private BigDecimal tdsAmount;

    private int schemeType;

    private int setItemFlag;

    private String barCodeString;
    
    private boolean forcePayment;

	public int getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(int documentType) {
		DocumentType = documentType;
	}

	/**
	 * Keyed by the template field name passed through AcmeStringUtilities.convertToAcmeKeyCase.
	 * This and the other package-access collections below can be reached by classes in this
	 * package without the getters.
	 */
	Map<String, FieldValueViewModel> fieldValues = new HashMap<>();

    List<LineItemBlockValuesViewModel> lineItemBlockValues = new ArrayList<>();

    private List<VoucherDetailsViewModel> vouchers = new ArrayList<>();


    List<PaymentDetailsModel> paymentDetails = new ArrayList<>();

    /**
     * mapsToDocumentVM replaces this with a new empty HashMap, discarding any earlier entries.
     */
    Map<String, Object> context = new HashMap<>();

    List<InterEngineLineItemMapping> engineLineItemMappings = new ArrayList<>();

    public long getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(long ownCode) {
        this.ownCode = ownCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int applicationCode) {
        this.appCode = applicationCode;
    }

    public int getInstCode() {
        return instCode;
    }

    public void setInstCode(int installationCode) {
        this.instCode = installationCode;
    }

    public int getDtCode() {
        return dtCode;
    }

    public void setDtCode(int documentTemplateCode) {
        this.dtCode = documentTemplateCode;
    }

    public int getDmCode() {
        return dmCode;
    }

    public void setDmCode(int documentMasterCode) {
        this.dmCode = documentMasterCode;
    }

    public String getFinYearSeries() {
        return finYearSeries;
    }

    public void setFinYearSeries(String finYearSeries) {
        this.finYearSeries = finYearSeries;
    }

    public String getDocSeries() {
        return docSeries;
    }

    public void setDocSeries(String documentSeries) {
        this.docSeries = documentSeries;
    }

    public int getDocNo() {
        return docNo;
    }

    public void setDocumentNo(int documentNo) {
        this.docNo = documentNo;
    }

    public LocalDate getDocDate() {
        return docDate;
    }

    /**
     * A LocalDate carries no time of day or zone, so only the calendar date is kept.
     */
    public void setDocDate(LocalDate date) {
        this.docDate = date;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public int getOfflineOwnCode() {
        return offlineOwnCode;
    }

    public void setOfflineOwnCode(int offlineOwnCode) {
        this.offlineOwnCode = offlineOwnCode;
    }

    public int getOfflineInstCode() {
        return offlineInstCode;
    }

    public void setOfflineInstCode(int offlineInstallationCode) {
        this.offlineInstCode = offlineInstallationCode;
    }

    /**
     * Returns the live map, not a copy, so changes the caller makes show up in this model.
     */
    public Map<String, FieldValueViewModel> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(Map<String, FieldValueViewModel> fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * mapsToLineItemsVM never adds to this list; a caller must add the block it returns.
     */
    public List<LineItemBlockValuesViewModel> getLineItemBlockValues() {
        return lineItemBlockValues;
    }

    public void setLineItemBlockValues(List<LineItemBlockValuesViewModel> lineItemBlockValues) {
        this.lineItemBlockValues = lineItemBlockValues;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public boolean isPritable() {
        return isPritable;
    }

    public void setPritable(boolean isPritable) {
        this.isPritable = isPritable;
    }

    public int getPersonCode() {
        return personCode;
    }

    public void setPersonCode(int personCode) {
        this.personCode = personCode;
    }

    public int getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public boolean isEnginEffectUpdated() {
        return isEnginEffectUpdated;
    }

    public void setEnginEffectUpdated(boolean isEnginEffectUpdated) {
        this.isEnginEffectUpdated = isEnginEffectUpdated;
    }

    /**
     * Copies header values from document into the given model in place. It does not touch
     * fieldValues, lineItemBlockValues, vouchers, paymentDetails or engineLineItemMappings. It
     * also leaves fields such as finYearCode, performUserCode and tdsAmount as they were.
     */
    public static void mapsToDocumentVM(DocumentViewModel documentViewModel, DocumentMain document) {

        documentViewModel.setOwnCode(document.getOwnCode());
        documentViewModel.setAppCode(document.getApplicationCode());
        documentViewModel.setAutoGen(document.isAutoGenerated());
        documentViewModel.setCanFlg(document.isCancelFlag());
        documentViewModel.setCompCode(document.getCompCode());
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
        documentViewModel.setDocDate(document.getDocumentDate());
        documentViewModel.setDmCode(document.getDocumentMasterCode());
        documentViewModel.setDocumentNo(document.getDocumentNo());
        documentViewModel.setDocSeries(document.getDocumentSeries());
        documentViewModel.setDtCode(document.getDocumentTemplateCode());
        documentViewModel.setFinYearSeries(document.getFinYearSeries());
        documentViewModel.setInstCode(document.getInstallationCode());
        documentViewModel.setMerged(document.isIsmergedDocument());
        documentViewModel.setOfflineInstCode(document.getOfflineInstallationcode());
        documentViewModel.setOfflineOwnCode(document.getOfflineOwncode());
        documentViewModel.setPrintCount(document.getPrintCount());
        documentViewModel.setPritable(document.isPrintable());
        documentViewModel.setTenantCode(document.getTenantCode());
        documentViewModel.setUserCode(document.getUserCode());
        documentViewModel.setNarration(document.getNarration());
        documentViewModel.setPersonCode(document.getPersonCode());
        documentViewModel.setLocationCode(document.getLocationCode());
        documentViewModel.setBranchCode(document.getBranchCode());
        // A null status becomes 0; otherwise the enum's ordinal is stored, e.g. its third constant
        // gives 2. Reordering that enum therefore changes stored values, and a null status reads
        // the same as the first constant.
        documentViewModel.setPaymentComplete(document.getPaymentComplete()==null?0:document.getPaymentComplete().ordinal());
        documentViewModel.setRoleCode(document.getRoleCode());
        documentViewModel.setEnginEffectUpdated(document.isIsEnginEffectUpdated());
        // Starts context empty, dropping anything a caller stored in it before this mapping.
        documentViewModel.setContext(new HashMap<>());
    }


    /**
     * Rebuilds fieldValues from the document's field rows, naming each row through templateFields
     * by its field number. The new map replaces the old one wholly, and an empty row list leaves
     * an empty map. Two rows whose names key-case to the same string leave only the later row,
     * because HashMap.put overwrites.
     */
    public static void mapsToDocumentFieldsVM(DocumentViewModel documentViewModel,DocumentMain document,
                                              Map<Integer, String> templateFields,
                                              List<DocumentField> documentFieldList) {

        Map<String, FieldValueViewModel> documentFields = new HashMap<>();

        // Each row yields one entry, with component code and field number taken from the row's id.
        for (DocumentField field : documentFieldList) {
            FieldValueViewModel model = new FieldValueViewModel();
            model.setDcCode(field.getId().getComponentCode());
            model.setLookup(field.getComponentLookupValue());
            model.setfNo(field.getId().getFieldNo());
            // name keeps the raw template name, while the map key below uses its key-cased form;
            // both come from the same lookup by field number.
            model.setName(templateFields.get(field.getId().getFieldNo()));
            model.setValue(field.getComponentValue());
            documentFields.put(AcmeStringUtilities.convertToAcmeKeyCase(templateFields.get(field.getId().getFieldNo())), model);
        }

        documentViewModel.setFieldValues(documentFields);
    }

    /**
     * Builds the line items of block blockNo. Line numbers come only from
     * documentLineItemFieldList. Attribute or clubbing rows for a line with no field row in this
     * block are therefore ignored, and a block with no field rows yields an empty item list. All
     * three lists are scanned again for every line number.
     */
    public static LineItemBlockValuesViewModel mapsToLineItemsVM(DocumentMain document, int blockNo, Map<Integer, String> lineItemFieldNames,
                                                                 List<DocumentLineitemField> documentLineItemFieldList,
                                                                 List<DocumentLineitemAttribute> documentLineItemAttribute,
                                                                 List<DocumentLineitemClubbing> documentLineItemClubbingList){

        LineItemBlockValuesViewModel lineItemBlockViewModel = new LineItemBlockValuesViewModel();
        List<LineItemViewModel> lstOfLineItemsByLineItemBlockVM = new ArrayList<LineItemViewModel>();

        List<Integer> noOfLineItemsInBlock = new ArrayList<>();

        // distinctByKey is called once here, so one seen-set spans the whole stream and each line
        // number is added only once; e.g. field rows in block 2 with line numbers 3, 1, 3 give [3,
        // 1].
        documentLineItemFieldList.stream().filter(lineItem -> lineItem.getId().getLineItemBlockNo() == blockNo)
                .filter(distinctByKey(lineItem -> lineItem.getId().getLineItemNo()))
                .forEach(lineItem -> noOfLineItemsInBlock.add(lineItem.getId().getLineItemNo()));

        // Sorting turns that example into [1, 3], so items follow ascending line number rather
        // than row order.
        Collections.sort(noOfLineItemsInBlock);

        for(Integer lineItemNo : noOfLineItemsInBlock){

            LineItemViewModel lineItemViewModel = new LineItemViewModel();

            // Gathers every field row of this one line, which the line item mapper turns into its
            // field values.
            List<DocumentLineitemField> listOfItemsByLineNo = documentLineItemFieldList.stream()
                    .filter(documentLineItem -> documentLineItem.getId().getLineItemBlockNo() == blockNo)
                    .filter(documentLineItem -> documentLineItem.getId().getLineItemNo() == lineItemNo )
                    .collect(Collectors.toList());

            LineItemViewModel.mapsToLineItemFieldVM(lineItemViewModel, listOfItemsByLineNo, lineItemFieldNames);

            // Only attributes at entry club position 1 are attached to the line item itself.
            List<DocumentLineitemAttribute> attributesOfMainItem = documentLineItemAttribute.stream()
                    .filter(lineItemAttribute -> lineItemAttribute.getId().getLineItemBlockNo() == blockNo)
                    .filter(lineItemAttribute -> lineItemAttribute.getId().getLineItemNo() == lineItemNo && lineItemAttribute.getId().getEntryClubPosition()== 1)
                    .collect(Collectors.toList());

            LineItemViewModel.mapsToLineItemAttributesVM(lineItemViewModel, attributesOfMainItem);


            List<DocumentLineitemClubbing> clubbedLineItems = documentLineItemClubbingList.stream()
                    .filter(clubbedItem -> clubbedItem.getId().getLineItemBlockNo() == blockNo)
                    .filter(clubbedItem -> clubbedItem.getId().getLineItemNo() == lineItemNo)
                    .collect(Collectors.toList());

            // The clubbing mapper gets this line's clubbing rows and a new list holding every
            // attribute row of all blocks, so changes it makes to that list leave
            // documentLineItemAttribute as it was. The block and line numbers let it pick out its
            // own rows.
            LineItemClubbingViewModel.mapsToClubbedLineItems(lineItemViewModel, clubbedLineItems, new ArrayList<>(documentLineItemAttribute), blockNo, lineItemNo);

            lstOfLineItemsByLineItemBlockVM.add(lineItemViewModel);
        }

        // The block keeps blockNo even when no items were found.
        lineItemBlockViewModel.setBlockNo(blockNo);
        lineItemBlockViewModel.setItems(lstOfLineItemsByLineItemBlockVM);

        return lineItemBlockViewModel;
    }


    public List<VoucherDetailsViewModel> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<VoucherDetailsViewModel> vouchers) {
        this.vouchers = vouchers;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    // Stateful filter that lets through only the first element for each key
    public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        // A new seen map is made per call and captured by the returned predicate, so one predicate
        // belongs to one stream. ConcurrentHashMap keeps the check correct if that stream is
        // parallel.
        Map<Object,Boolean> seen = new ConcurrentHashMap<>();
        // putIfAbsent returns null only the first time a key is stored, so later elements with
        // that key fail the test. A null key throws NullPointerException, because
        // ConcurrentHashMap rejects null keys.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }


    public boolean isSyncOnlineItemBlockEntry() {
        return syncOnlineItemBlockEntry;
    }

    public void setSyncOnlineItemBlockEntry(boolean syncOnlineItemBlockEntry) {
        this.syncOnlineItemBlockEntry = syncOnlineItemBlockEntry;
    }

    public Long getNextOwnCode() {
        return nextOwnCode;
    }

    public void setNextOwnCode(Long nextOwnCode) {
        this.nextOwnCode = nextOwnCode;
    }

    public Long getPrevOwnCode() {
        return prevOwnCode;
    }

    public void setPrevOwnCode(Long previousOwnCode) {
        this.prevOwnCode = previousOwnCode;
    }

    public List<PaymentDetailsModel> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(List<PaymentDetailsModel> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public int getPaymentComplete() {
        return paymentComplete;
    }

    public void setPaymentComplete(int paymentComplete) {
        this.paymentComplete = paymentComplete;
    }

    public List<InterEngineLineItemMapping> getEngineLineItemMappings() {
        return engineLineItemMappings;
    }

    public void setEngineLineItemMappings(List<InterEngineLineItemMapping> engineLineItemMappings) {
        this.engineLineItemMappings = engineLineItemMappings;
    }

    public Integer getInstId() {
        return instId;
    }

    public void setInstId(Integer instId) {
        this.instId = instId;
    }

    public Integer getExeId() {
        return exeId;
    }

    public void setExeId(Integer exeId) {
        this.exeId = exeId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public double getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(double roundOff) {
        this.roundOff = roundOff;
    }

    public int getSubContractorCode() {
        return subContractorCode;
    }

    public void setSubContractorCode(int subContractorCode) {
        this.subContractorCode = subContractorCode;
    }

    public int getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public int getPerformUserCode() {
        return performUserCode;
    }

    public void setPerformUserCode(int performUserCode) {
        this.performUserCode = performUserCode;
    }

    public int getPerformRoleCode() {
        return performRoleCode;
    }

    public void setPerformRoleCode(int performRoleCode) {
        this.performRoleCode = performRoleCode;
    }

    public boolean isCanFlg() {
        return canFlg;
    }

    public void setCanFlg(boolean canFlg) {
        this.canFlg = canFlg;
    }

    public boolean isAutoGen() {
        return autoGen;
    }

    public void setAutoGen(boolean autoGen) {
        this.autoGen = autoGen;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    public boolean getAutoPassDoc(){
        return autoPassDoc;
    }

    public void setAutoPassDoc(boolean autoPassDoc) {
        this.autoPassDoc = autoPassDoc;
    }

    public int getModifiedByUser() {
        return modifiedByUser;
    }

    public void setModifiedByUser(int modifiedByUser) {
        this.modifiedByUser = modifiedByUser;
    }

    public int getFinYearCode() {
        return finYearCode;
    }

    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }

    public long getSchemeMainOwnCode() {
        return schemeMainOwnCode;
    }

    public void setSchemeMainOwnCode(long schemeMainOwnCode) {
        this.schemeMainOwnCode = schemeMainOwnCode;
    }

    public BigDecimal getTdsAmount() {
        return tdsAmount;
    }

    public void setTdsAmount(BigDecimal tdsAmount) {
        this.tdsAmount = tdsAmount;
    }

    public int getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(int schemeType) {
        this.schemeType = schemeType;
    }

    public int getSetItemFlag() {
        return setItemFlag;
    }

    public void setSetItemFlag(int setItemFlag) {
        this.setItemFlag = setItemFlag;
    }

    public String getBarCodeString() {
        return barCodeString;
    }

    public void setBarCodeString(String barCodeString) {
        this.barCodeString = barCodeString;
    }

	public boolean getForcePayment() {
		return forcePayment;
	}

	public void setForcePayment(boolean forcePayment) {
		this.forcePayment = forcePayment;
	}
    
}
