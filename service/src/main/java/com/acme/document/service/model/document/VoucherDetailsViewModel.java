/*
 * Holds, as a mutable JavaBean, the settings and payload of one voucher being processed. It
 * carries header values such as voucher type, series, number, location and customer, flags that
 * switch accounting, inventory, tax and validation handling on or off, and many lists of related
 * records from orders, saving schemes, gold deposits, fixed assets, cheques and challans. No
 * method computes anything: each accessor only reads or assigns its own field, so the meaning of
 * every value rests with the code that fills and reads the object. List fields start as empty
 * ArrayLists. Single nested models and wrapper-typed fields start as null.
 */
package com.acme.document.service.model.document;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.common.service.model.EcomOrderItemDetailsModel;
import com.acme.common.service.model.FranchiseeAverageRateModel;
import com.acme.common.service.model.FranchiseeAvgRateWithoutWtModel;
import com.acme.common.service.model.GoldDepositeDetailsModel;
import com.acme.common.service.model.GoldDepositeMainModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.scm.NewSchemeTypeModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.document.service.model.scm.SavingSchemeMainModel;
import com.acme.document.service.model.scm.SavingSchemePdcModel;
import com.acme.document.service.model.scm.SubContractorViewModel;
import com.acme.scm.core.persistence.KuberRedumptionTds;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;

import org.hibernate.annotations.Type;

/**
 * The class declares no equals, hashCode or toString, so two instances compare by identity and
 * print in the default Object form even when every field matches.
 */
public class VoucherDetailsViewModel {

    private int srNo;
    private int voucherTypeCode;
    private String tag;
    /**
     * hasAccountEffect, considerInventoryEffect and the other primitive boolean flags start false,
     * so a model built with the no-argument constructor has each of these switches off until a
     * setter turns it on.
     */
    private boolean hasAccountEffect;
    /**
     * accountingEffectType, paymentDetailsEffect and controlAccTypeForSeperateVou are byte codes
     * with range -128 to 127. Storing an int code here needs an explicit cast, and a value such as
     * 200 would wrap to -56.
     */
    private byte accountingEffectType;
    private boolean considerInventoryEffect;
    private byte paymentDetailsEffect;
    private boolean seperateVouForCombinePayments;
    private byte controlAccTypeForSeperateVou;
    private String controlAccount;
    private int customerCode;
    /**
     * currentVoucherOwnCode is a long while the other numeric codes in the class are int. Copying
     * it into an int would need a narrowing cast that can lose the high bits.
     */
    private long currentVoucherOwnCode;
    /**
     * The current voucher's series, number and master code start null. Unlike ogn, pgn and
     * gstReference, the constructor does not give them an empty-string start, so readers must
     * allow for null.
     */
    private String currentVoucherSeries;
    private String currentVoucherNo;
    private String currentVoucherMasterCode;
    /**
     * actionRequest is a plain int that starts at 0. No constant or check in this class limits
     * which values it may hold.
     */
    private int actionRequest;

    private boolean takeDocumentNoAsVoucherNo;
    private int locationCode;

    /**
     * removeAndAdd has its setter further down and its getter, isRemoveAndAdd, further down again.
     * Both must keep these names for the property to be seen as one read-write pair.
     */
    private boolean removeAndAdd;
    /**
     * bottom discount value
     */
    private double bottomDiscount;
    /**
     * This boolean getter uses the get prefix rather than is. JavaBeans introspection accepts
     * either for a primitive boolean, so the property is still named hasAccountEffect.
     */
    public boolean getHasAccountEffect() {
        return hasAccountEffect;
    }

    public void setHasAccountEffect(boolean hasAccountEffect) {
        this.hasAccountEffect = hasAccountEffect;
    }

    public byte getAccountingEffectType() {
        return accountingEffectType;
    }

    public void setAccountingEffectType(byte accountingEffectType) {
        this.accountingEffectType = accountingEffectType;
    }

    public boolean getConsiderInventoryEffect() {
        return considerInventoryEffect;
    }

    public void setConsiderInventoryEffect(boolean considerInventoryEffect) {
        this.considerInventoryEffect = considerInventoryEffect;
    }

    public boolean getSeperateVouForCombinePayments() {
        return seperateVouForCombinePayments;
    }

    public void setSeperateVouForCombinePayments(boolean seperateVouForCombinePayments) {
        this.seperateVouForCombinePayments = seperateVouForCombinePayments;
    }

    public byte getControlAccTypeForSeperateVou() {
        return controlAccTypeForSeperateVou;
    }

    public void setControlAccTypeForSeperateVou(byte controlAccTypeForSeperateVou) {
        this.controlAccTypeForSeperateVou = controlAccTypeForSeperateVou;
    }

    public String getControlAccount() {
        return controlAccount;
    }

    public void setControlAccount(String controlAccount) {
        this.controlAccount = controlAccount;
    }

    public int getSrNo() {
        return srNo;
    }

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    public int getVoucherTypeCode() {
        return voucherTypeCode;
    }

    public void setVoucherTypeCode(int voucherTypeCode) {
        this.voucherTypeCode = voucherTypeCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The getter returns the live list, not a copy, so adding to it changes this model directly.
     * The setter stores the caller's reference as given: passing null replaces the empty default,
     * and later getter calls then return null.
     */
    private List<FieldAccountingEffect> fieldAccountingEffect = new ArrayList<>();

    public List<FieldAccountingEffect> getFieldAccountingEffect() {
        return fieldAccountingEffect;
    }

    public void setFieldAccountingEffect(List<FieldAccountingEffect> fieldAccountingEffect) {
        this.fieldAccountingEffect = fieldAccountingEffect;
    }
    /**
     * Like the other list fields, voucherInventoryMovement starts as an empty ArrayList. A new
     * model therefore reports no inventory movement rather than null until entries are added or
     * the list is replaced.
     */
    private List<VoucherInventoryViewModel> voucherInventoryMovement = new ArrayList<>();

    public List<VoucherInventoryViewModel> getVoucherInventoryMovement() {
        return voucherInventoryMovement;
    }

    public void setVoucherInventoryMovement(List<VoucherInventoryViewModel> voucherInventoryMovement) {
        this.voucherInventoryMovement = voucherInventoryMovement;
    }

    public int getCustomerCode() {
        return customerCode;
    }
    /**
     * accountsTransactions sits between the customerCode getter and setter, but it is an
     * independent field with its own accessor pair.
     */
    private List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<>();

    public List<AccountsTransactionViewModel> getAccountsTransactions() {
        return accountsTransactions;
    }

    public void setAccountsTransactions(List<AccountsTransactionViewModel> accountsTransactions) {
        this.accountsTransactions = accountsTransactions;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    public long getCurrentVoucherOwnCode() {
        return currentVoucherOwnCode;
    }

    public void setCurrentVoucherOwnCode(long currentVoucherOwnCode) {
        this.currentVoucherOwnCode = currentVoucherOwnCode;
    }

    public int getActionRequest() {
        return actionRequest;
    }

    public void setActionRequest(int actionRequest) {
        this.actionRequest = actionRequest;
    }

    public boolean isTakeDocumentNoAsVoucherNo() {
        return takeDocumentNoAsVoucherNo;
    }

    public void setTakeDocumentNoAsVoucherNo(boolean takeDocumentNoAsVoucherNo) {
        this.takeDocumentNoAsVoucherNo = takeDocumentNoAsVoucherNo;
    }

    public byte getPaymentDetailsEffect() {
        return paymentDetailsEffect;
    }

    public void setPaymentDetailsEffect(byte paymentDetailsEffect) {
        this.paymentDetailsEffect = paymentDetailsEffect;
    }

    public String getCurrentVoucherSeries() {
        return currentVoucherSeries;
    }

    public void setCurrentVoucherSeries(String currentVoucherSeries) {
        this.currentVoucherSeries = currentVoucherSeries;
    }

    public String getCurrentVoucherNo() {
        return currentVoucherNo;
    }

    public void setCurrentVoucherNo(String currentVoucherNo) {
        this.currentVoucherNo = currentVoucherNo;
    }

    public String getCurrentVoucherMasterCode() {
        return currentVoucherMasterCode;
    }

    public void setCurrentVoucherMasterCode(String currentVoucherMasterCode) {
        this.currentVoucherMasterCode = currentVoucherMasterCode;
    }

    public int getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * model for saving gift voucher related data.
     */
    private List<GiftVoucherEntity> giftVoucherModels = new ArrayList<>();

    public List<GiftVoucherEntity> getGiftVoucherModels() {
        return giftVoucherModels;
    }

    public void setGiftVoucherModels(List<GiftVoucherEntity> giftVoucherModels) {
        this.giftVoucherModels = giftVoucherModels;
    }

    /**
     * orderAdvanceMetal is a list that starts empty, while orderMain below is a single model that
     * starts null. Code reading orderMain must check for null before using it.
     */
    private List<OrderMetalAdvanceViewModel> orderAdvanceMetal = new ArrayList<>();

    public List<OrderMetalAdvanceViewModel> getOrderAdvanceMetal() {
        return orderAdvanceMetal;
    }

    public void setOrderAdvanceMetal(List<OrderMetalAdvanceViewModel> orderAdvanceMetal) {
        this.orderAdvanceMetal = orderAdvanceMetal;
    }

    private OrderMainViewModel orderMain;

    public OrderMainViewModel getOrderMain() {
        return orderMain;
    }

    public void setOrderMain(OrderMainViewModel orderMain) {
        this.orderMain = orderMain;
    }
    
    /**
     * schemeMain starts null and schemeLedgerModels starts empty. The ledger list's accessors
     * appear further down the class, apart from this field.
     */
    private SavingSchemeMainModel schemeMain;
    private List<SavingSchemeLedgerModel> schemeLedgerModels = new ArrayList<>();

    public SavingSchemeMainModel getSchemeMain() {
        return schemeMain;
    }

    public void setSchemeMain(SavingSchemeMainModel schemeMain) {
        this.schemeMain = schemeMain;
    }

    /**
     * Setter for removeAndAdd. Its matching getter, isRemoveAndAdd, is declared later.
     */
    public void setRemoveAndAdd(boolean removeAndAdd) {
        this.removeAndAdd = removeAndAdd;
    }

    public double getBottomDiscount() {
        return bottomDiscount;
    }

    public void setBottomDiscount(double bottomDiscount) {
        this.bottomDiscount = bottomDiscount;
    }

    /**
     * post-dated cheques of the saving scheme
     */
    private List<SavingSchemePdcModel> savingSchemePdcModels = new ArrayList<>();

    public List<SavingSchemePdcModel> getSavingSchemePdcModels() {
        return savingSchemePdcModels;
    }

    public void setSavingSchemePdcModels(List<SavingSchemePdcModel> savingSchemePdcModels) {
        this.savingSchemePdcModels = savingSchemePdcModels;
    }

    /**
     * calculateInclusiveTax is a primitive flag, so it starts false. Its is-prefixed getter
     * exposes it as the property calculateInclusiveTax.
     */
    private boolean calculateInclusiveTax;

    public boolean isCalculateInclusiveTax() {
        return calculateInclusiveTax;
    }

    public void setCalculateInclusiveTax(boolean calculateInclusiveTax) {
        this.calculateInclusiveTax = calculateInclusiveTax;
    }
    /**
     * This field has no access modifier, so it is package-private. Code in the same package can
     * read or replace the list directly, bypassing the getter and setter.
     */
    List<OrderItemTrackingViewModel> orderItemTrackingViewModels = new ArrayList<>();// for order item tracking

    public List<OrderItemTrackingViewModel> getOrderItemTrackingViewModels() {
        return orderItemTrackingViewModels;
    }

    public void setOrderItemTrackingViewModels(List<OrderItemTrackingViewModel> orderItemTrackingViewModels) {
        this.orderItemTrackingViewModels = orderItemTrackingViewModels;
    }

    /**
     * Also package-private, like orderItemTrackingViewModels above, and also starts as an empty
     * list.
     */
    List<SubContractorViewModel> subContractorViewModel = new ArrayList<>();// for sub-contractor details

    public List<SubContractorViewModel> getSubContractorViewModel() {
        return subContractorViewModel;
    }

    public void setSubContractorViewModel(List<SubContractorViewModel> subContractorViewModel) {
        this.subContractorViewModel = subContractorViewModel;
    }

    private List<DocumentNoteModel> documentNoteModel = new ArrayList<>();

    public List<DocumentNoteModel> getDocumentNoteModel() {
        return documentNoteModel;
    }

    public void setDocumentNoteModel(List<DocumentNoteModel> documentNoteModel) {
        this.documentNoteModel = documentNoteModel;
    }

    /**
     * chequeDepositeModel is a single nested model that starts null, unlike the list fields around
     * it.
     */
    private ChequeDepositeModel chequeDepositeModel;

    public ChequeDepositeModel getChequeDepositeModel() {
        return chequeDepositeModel;
    }

    public void setChequeDepositeModel(ChequeDepositeModel chequeDepositeModel) {
        this.chequeDepositeModel = chequeDepositeModel;
    }

    /**
     * skipValidation starts false. This class only stores the flag and does no validation itself.
     */
    private boolean skipValidation;

    public boolean isSkipValidation() {
        return skipValidation;
    }

    public void setSkipValidation(boolean skipValidation) {
        this.skipValidation = skipValidation;
    }

    private List<DocumentNoteAdjustmentModel> documentNoteAdjustmentModel = new ArrayList<>();

    public List<DocumentNoteAdjustmentModel> getDocumentNoteAdjustmentModel() {
        return documentNoteAdjustmentModel;
    }

    public void setDocumentNoteAdjustmentModel(List<DocumentNoteAdjustmentModel> documentNoteAdjustmentModel) {
        this.documentNoteAdjustmentModel = documentNoteAdjustmentModel;
    }

    private String voucherNarration;

    public String getVoucherNarration() {
        return voucherNarration;
    }

    public void setVoucherNarration(String voucherNarration) {
        this.voucherNarration = voucherNarration;
    }

    public List<SavingSchemeLedgerModel> getSchemeLedgerModels() {
        return schemeLedgerModels;
    }

    public void setSchemeLedgerModels(List<SavingSchemeLedgerModel> schemeLedgerModels) {
        this.schemeLedgerModels = schemeLedgerModels;
    }

    public boolean isRemoveAndAdd() {
        return removeAndAdd;
    }

    /**
     * transactionType is an Integer, so null is a separate state from 0. Unboxing a null value
     * into an int throws NullPointerException, so readers should test for null first.
     */
    private Integer transactionType;

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * generateLabelNo is a Boolean, giving three states: null when never set, true, and false.
     * Using a null value directly in an if condition unboxes it and throws NullPointerException.
     */
    private Boolean generateLabelNo;

    public Boolean getGenerateLabelNo() {
        return generateLabelNo;
    }

    public void setGenerateLabelNo(Boolean generateLabelNo) {
        this.generateLabelNo = generateLabelNo;
    }

    private String inventoryTag;

    public String getInventoryTag() {
        return inventoryTag;
    }

    public void setInventoryTag(String inventoryTag) {
        this.inventoryTag = inventoryTag;
    }

    /**
     * purchaseType is a Boolean and behaves like generateLabelNo: it starts null, and unboxing a
     * null value throws NullPointerException.
     */
    private Boolean purchaseType;

    public Boolean getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(Boolean purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * The gold deposit header is a single model that starts null. Its detail rows sit in the
     * separate goldDepositeDetail list, which starts empty. The two are set independently, and
     * nothing here keeps them consistent.
     */
    private GoldDepositeMainModel goldDepositeMain;

    public GoldDepositeMainModel getGoldDepositeMain() {
        return goldDepositeMain;
    }

    public void setGoldDepositeMain(GoldDepositeMainModel goldDepositeMain) {
        this.goldDepositeMain = goldDepositeMain;
    }
    private List<GoldDepositeDetailsModel> goldDepositeDetail = new ArrayList<>();

    public List<GoldDepositeDetailsModel> getGoldDepositeDetail() {
        return goldDepositeDetail;
    }

    public void setGoldDepositeDetail(List<GoldDepositeDetailsModel> goldDepositeDetail) {
        this.goldDepositeDetail = goldDepositeDetail;
    }

    private NewSchemeTypeModel newSchemeTypeModel;

    public NewSchemeTypeModel getNewSchemeTypeModel() {
        return newSchemeTypeModel;
    }

    public void setNewSchemeTypeModel(NewSchemeTypeModel newSchemeTypeModel) {
        this.newSchemeTypeModel = newSchemeTypeModel;
    }

   
    /**
     * franchiseeAverageRateModel and franchiseeAvgRateWithoutWtModel are separate lists with
     * separate accessors. Filling one does not touch the other.
     */
    private List<FranchiseeAverageRateModel> franchiseeAverageRateModel = new ArrayList<>();

    public List<FranchiseeAverageRateModel> getFranchiseeAverageRateModel() {
        return franchiseeAverageRateModel;
    }

    public void setFranchiseeAverageRateModel(List<FranchiseeAverageRateModel> franchiseeAverageRateModel) {
        this.franchiseeAverageRateModel = franchiseeAverageRateModel;
    }

    private List<FranchiseeAvgRateWithoutWtModel> franchiseeAvgRateWithoutWtModel = new ArrayList<>();

    public List<FranchiseeAvgRateWithoutWtModel> getFranchiseeAvgRateWithoutWtModel() {
        return franchiseeAvgRateWithoutWtModel;
    }

    public void setFranchiseeAvgRateWithoutWtModel(List<FranchiseeAvgRateWithoutWtModel> franchiseeAvgRateWithoutWtModel) {
        this.franchiseeAvgRateWithoutWtModel = franchiseeAvgRateWithoutWtModel;
    }

   
    /**
     * These fields are declared together and take Java defaults: stCode is 0, the two booleans are
     * false, and gstReferenceDocNo is null. The constructor then overrides ogn, pgn, gstReference
     * and stockInDt.
     */
    private int stCode;

    /**
     * Because the field itself is named isRevTax, its accessors are isIsRevTax and setIsRevTax,
     * and bean introspection reports the property as isRevTax. Renaming either the field or the
     * accessors changes the property name that bean-based tools see.
     */
    private boolean isRevTax;
    private boolean takeOPAcc;
    private String ogn;
    private String pgn;
    private String gstReferenceDocNo;
    /**
     * gstReferenceDocDate starts null even though its getter's mapping annotation declares the
     * column not nullable. The value has to be set before anything relies on that constraint.
     */
    private LocalDate gstReferenceDocDate;
    private LocalDate stockInDt;
    private String gstReference;

    public int getStCode() {
        return stCode;
    }

    public void setStCode(int stCode) {
        this.stCode = stCode;
    }

    public boolean isIsRevTax() {
        return isRevTax;
    }

    public void setIsRevTax(boolean isRevTax) {
        this.isRevTax = isRevTax;
    }

    public boolean isTakeOPAcc() {
        return takeOPAcc;
    }

    public void setTakeOPAcc(boolean takeOPAcc) {
        this.takeOPAcc = takeOPAcc;
    }

    /**
     * calcTax is another byte code, limited to -128 to 127, and it starts at 0.
     */
    private byte calcTax;

    public byte getCalcTax() {
        return calcTax;
    }

    public void setCalcTax(byte calcTax) {
        this.calcTax = calcTax;
    }

    public String getOgn() {
        return ogn;
    }

    public void setOgn(String ogn) {
        this.ogn = ogn;
    }

    public String getPgn() {
        return pgn;
    }

    public void setPgn(String pgn) {
        this.pgn = pgn;
    }

    public LocalDate getStockInDt() {
        return stockInDt;
    }

    public void setStockInDt(LocalDate stockInDt) {
        this.stockInDt = stockInDt;
    }

    /**
     * Without this constructor, ogn, pgn and gstReference would start null like the other String
     * fields. With it, string calls such as isEmpty() on those three fields work right after
     * construction.
     */
    public VoucherDetailsViewModel() {
        ogn = "";
        pgn = "";
        // Assigning null keeps the stock-in date absent until setStockInDt is called. This matches
        // the field's default value.
        stockInDt = null;
        gstReference = "";
        // The flag is set through its public setter rather than by direct assignment. A subclass
        // that overrides setSkipInvEffect would therefore have its override run during
        // construction, before the subclass's own fields are initialised.
        this.setSkipInvEffect(false);
    }

    public String getGstReference() {
        return gstReference;
    }

    public void setGstReference(String gstReference) {
        this.gstReference = gstReference;
    }

    /**
     * documentType is an int that starts at 0. It is separate from voucherTypeCode, and this class
     * does not relate the two.
     */
    private int documentType;

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    private boolean skipInvEffect;

    public boolean isSkipInvEffect() {
        return skipInvEffect;
    }

    public void setSkipInvEffect(boolean skipInvEffect) {
        this.skipInvEffect = skipInvEffect;
    }

    /**
     * rateInstanceCode is a plain int code that starts at 0.
     */
    private int rateInstanceCode;

    public int getRateInstanceCode() {
        return rateInstanceCode;
    }

    public void setRateInstanceCode(int rateInstanceCode) {
        this.rateInstanceCode = rateInstanceCode;
    }

    /**
     * Because the field name begins with set, its accessors are getSetItemListModel and
     * setSetItemListModel, and the bean property is named setItemListModel. Each row is an untyped
     * map, so readers must know the keys and cast the Object values themselves.
     */
    private List<Map<String, Object>> setItemListModel = new ArrayList<>();

    public List<Map<String, Object>> getSetItemListModel() {
        return setItemListModel;
    }

    public void setSetItemListModel(List<Map<String, Object>> setItemListModel) {
        this.setItemListModel = setItemListModel;
    }

    public String getGstReferenceDocNo() {
        return gstReferenceDocNo;
    }

    public void setGstReferenceDocNo(String gstReferenceDocNo) {
        this.gstReferenceDocNo = gstReferenceDocNo;
    }

    /**
     * Only this accessor in the class carries JPA and Hibernate mapping annotations. They declare
     * a column named GstReferenceDocDate, not nullable, with length 10, and select Hibernate's
     * LocalDateType for converting the LocalDate.
     */
    @Column(name = "GstReferenceDocDate", nullable = false, length = 10)
    @Type(type = "org.hibernate.type.LocalDateType")
    public LocalDate getGstReferenceDocDate() {
        return gstReferenceDocDate;
    }

    public void setGstReferenceDocDate(LocalDate gstReferenceDocDate) {
        this.gstReferenceDocDate = gstReferenceDocDate;
    }
    /**
     * for calculation of tax on addless
     */
    private double taxableAddLess;

    public double getTaxableAddLess() {
        return taxableAddLess;
    }

    public void setTaxableAddLess(double taxableAddLess) {
        this.taxableAddLess = taxableAddLess;
    }

    /**
     * chequeRetOnJvModel is a single nested model that starts null, as chequeDepositeModel does.
     */
    private ChequeRetOnJvModel chequeRetOnJvModel;

    public ChequeRetOnJvModel getChequeRetOnJvModel() {
        return chequeRetOnJvModel;
    }

    public void setChequeRetOnJvModel(ChequeRetOnJvModel chequeRetOnJvModel) {
        this.chequeRetOnJvModel = chequeRetOnJvModel;
    }

    /**
     * Model for fixed asset module
     */
    private List<FixedAssetVoucherModel> fixedAssetVoucherModels = new ArrayList<>();

    public List<FixedAssetVoucherModel> getFixedAssetVoucherModels() {
        return fixedAssetVoucherModels;
    }

    public void setFixedAssetVoucherModels(List<FixedAssetVoucherModel> fixedAssetVoucherModels) {
        this.fixedAssetVoucherModels = fixedAssetVoucherModels;
    }

    /**
     * depreciationVMs is kept apart from fixedAssetVoucherModels above. Each list starts empty and
     * is read and replaced through its own accessors.
     */
    private List<DepreciationVM> depreciationVMs = new ArrayList<>();

    public List<DepreciationVM> getDepreciationVMs() {
        return depreciationVMs;
    }

    public void setDepreciationVMs(List<DepreciationVM> depreciationVMs) {
        this.depreciationVMs = depreciationVMs;
    }

    /**
     * The e-commerce order item list starts empty and follows the same live-reference getter and
     * setter behaviour as the other lists.
     */
    private List<EcomOrderItemDetailsModel> ecomOrderItemDetailsModels = new ArrayList<>();

    public List<EcomOrderItemDetailsModel> getEcomOrderItemDetailsModels() {
        return ecomOrderItemDetailsModels;
    }

    public void setEcomOrderItemDetailsModels(List<EcomOrderItemDetailsModel> ecomOrderItemDetailsModels) {
        this.ecomOrderItemDetailsModels = ecomOrderItemDetailsModels;
    }

    /**
     * paymentMode is a free-form String that starts null. This class does not restrict its values.
     */
    private String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Both the field and its accessors spell the name batchRelabling without the e, so the bean
     * property is batchRelablingModel.
     */
    private List<BatchRelabelingModel> batchRelablingModel = new ArrayList<>();

   

    public List<BatchRelabelingModel> getBatchRelablingModel() {
        return batchRelablingModel;
    }

    public void setBatchRelablingModel(List<BatchRelabelingModel> batchRelablingModel) {
        this.batchRelablingModel = batchRelablingModel;
    }
    
    /**
     * Each pending challan adjustment row is an untyped map. Keys are plain Strings and values are
     * Objects that the reader must cast, so a misspelt key yields null rather than a compile
     * error.
     */
    private List<Map<String,Object>> pendingChallanAdjustmentModel=new ArrayList<>();

    public List<Map<String, Object>> getPendingChallanAdjustmentModel() {
        return pendingChallanAdjustmentModel;
    }

    public void setPendingChallanAdjustmentModel(List<Map<String, Object>> pendingChallanAdjustmentModel) {
        this.pendingChallanAdjustmentModel = pendingChallanAdjustmentModel;
    }
    
    /**
     * rateFixChallanModel holds untyped map rows, like pendingChallanAdjustmentModel, and also
     * starts as an empty list.
     */
    private List<Map<String,Object>> rateFixChallanModel=new ArrayList<>();

    public List<Map<String, Object>> getRateFixChallanModel() {
        return rateFixChallanModel;
    }

    public void setRateFixChallanModel(List<Map<String, Object>> rateFixChallanModel) {
        this.rateFixChallanModel = rateFixChallanModel;
    }

  
//  Kuber redemption TDS record
    private KuberRedumptionTds kuberRedumpRecord =null;
    
    /**
     * The record field is explicitly initialised to null, so this getter returns null until
     * setKuberRedumpRecord stores a record.
     */
    public KuberRedumptionTds getKuberRedumpRecord() {
        return kuberRedumpRecord;
    }

    public void setKuberRedumpRecord(KuberRedumptionTds kuberRedumpRecord) {
        this.kuberRedumpRecord = kuberRedumpRecord;
    }
    /**
     * kuberTds is a primitive flag that starts false. It is stored separately from
     * kuberRedumpRecord, and setting one never changes the other.
     */
    private boolean kuberTds;

    public boolean isKuberTds() {
        return kuberTds;
    }

    public void setKuberTds(boolean kuberTds) {
        this.kuberTds = kuberTds;
    }

    
}
