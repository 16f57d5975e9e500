/*
 * Maps one row of accounts_transaction. Each row is one accounting line carrying its document,
 * voucher and line position codes, account codes, amount and narrations, reconciliation state, GST
 * split with rates, TDS data and four quantity slots. The key ownCode is generated by the
 * database. Because @Id is on its getter, JPA uses property access, so @Column and @Transient
 * settings go on getters, and every getter without @Transient becomes a persistent property. The
 * child lists and the TDS deduction object exist only on the instance and are saved, if at all, by
 * code outside this class.
 */
package com.acme.common.core.accounts;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One accounting line of a document voucher: account, amount, tax split (GST parts, TDS), quantities and the
 * payment instruments (instrumentDetailsEntities, also reached as getInstrumentDetailsEntity()). request and the
 * working amounts used while clubbing lines are not stored.
 */
@Entity
@Table(name = "accounts_transaction")
public class AccountsTransactionEntity implements java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int finYearCode;
	private int applicationCode;
	private int installationCode;
	/**
	 * documentOwnCode, documentMasterCode, documentTemplateCode and the matching voucher codes are
	 * boxed, so they can be null. The int fields beside them read 0 when never set.
	 */
	private Long documentOwnCode;
	private Integer documentMasterCode;
	private Integer documentTemplateCode;
	private int documentType;
	/**
	 * documentDate, reconciliationDate and gstReferenceDocDate are LocalDate values, which hold no
	 * time of day or zone.
	 */
	private LocalDate documentDate;
	private String documentSeries;
	private int documentNo;
	private Long voucherOwnCode;
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private String voucherSeries;
	private int voucherNo;
	/**
	 * lineItemBlockNo and lineItemNo are primitive ints, so an entry with no block or item number
	 * stores 0.
	 */
	private int lineItemBlockNo;
	private int lineItemNo;
	private int entryType;
	private int accEntryType;
	private String entryTag;
	/**
	 * accountCode, subsidiaryAccountCode, itemLedgerAccountCode, taxCalcAccountCode and
	 * discountAcCode are int codes that default to 0. Of these, only discountAcCode is transient.
	 */
	private int accountCode;
	private int subsidiaryAccountCode;
	private int itemLedgerAccountCode;
	/**
	 * Stored as text on the line itself, so it keeps whatever value was set when the row was
	 * written.
	 */
	private String oppositeAccountName;
	private int departmentCode;
	private int locationCode;
	private double amount;
	private String accountNarration;
	private String voucherNarration;
	private String instrumentDetails;
	/**
	 * cancelflag, isReminderVoucher, multiPaymentGeneratedVoucher and reverse are primitive
	 * booleans, false until set. The first two are read through get-prefixed getters and the last
	 * two through is-prefixed ones, and JPA property access accepts both forms.
	 */
	private boolean cancelflag;
	private boolean isReminderVoucher;
	private boolean multiPaymentGeneratedVoucher;
	private boolean reverse;
	/**
	 * Held as a byte rather than a boolean, so values other than 0 and 1 can be stored. The getter
	 * fixes its column name.
	 */
	private byte isReconcilied;
	private LocalDate reconciliationDate;
	private int taxCalcAccountCode;
	private int taxNatureCode;
	private int taxtypeCode;
	private int lineItemTaxTypeCode;
	private int hsnCode;
	private String gstUnit;
	private double gstQuantity;
	private double taxableAmount;
	/**
	 * taxableAmount and taxAmount are stored as given. No method here derives them from the GST
	 * parts or rates below, so callers must keep the split consistent.
	 */
	private double taxAmount;
	private int stateCode;
	/**
	 * Each GST part pairs an amount with a percentage: state, central, inter-state and cess. All
	 * are plain doubles without column definitions, unlike amount and gstQuantity.
	 */
	private double stateTax;
	private double stateTaxPer;
	private double centralTax;
	private double centralTaxPer;
	private double interStateTax;
	private double interStateTaxPer;
	private double cessAmount;
	private double cessPer;
	/**
	 * ourGstnNo and partyGstnNo are free text, and this class applies no format check to them.
	 */
	private String ourGstnNo;
	private String partyGstnNo;
	private String gstReference;
	private String gstReferenceDocNo;
	private LocalDate gstReferenceDocDate;
	/**
	 * tdsFlag (a byte) and tdsTaxableAmt (a double) are stored on the line itself, separately from
	 * the transient tdsDeductionEntity.
	 */
	private byte tdsFlag;
	private int tdsSectionCode;
	private int tdsConstitutionCode;
	private double tdsTaxableAmt;
	/**
	 * Four numbered quantity slots, each a double that defaults to 0.0, with no column definition.
	 */
	private double qty1;
	private double qty2;
	private double qty3;
	private double qty4;
	private byte request;
	private double bifurcatedAmount;
	private double taxableAddLess;
	private int discountAcCode;
	/**
	 * The three lists start as empty ArrayLists, so getters return a usable list unless a setter
	 * has stored null. The setters keep the caller's list object rather than copying it.
	 */
	private List<InstrumentDetailsEntity> instrumentDetailsEntities = new ArrayList<>();
	private List<CostCenterEntity> costCenterEntities = new ArrayList<>();
	private List<ReferencesAdjustmentEntity> referencesAdjustmentEntities = new ArrayList<>();
	/**
	 * Unlike the lists, this starts out null.
	 */
	private TdsDeductionEntity tdsDeductionEntity;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		// Null until the row is inserted. With IDENTITY generation the database assigns the value
		// and JPA copies it back, so a new line is persisted with this left null.
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Because finYearCode is a primitive int it can never be null, so an unset year is written as
	 * 0 rather than rejected.
	 */
	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	public int getInstallationCode() {
		return installationCode;
	}

	public void setInstallationCode(int installationCode) {
		this.installationCode = installationCode;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public Integer getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(Integer documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentSeries() {
		return documentSeries;
	}

	public void setDocumentSeries(String documentSeries) {
		this.documentSeries = documentSeries;
	}

	public int getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(int documentNo) {
		this.documentNo = documentNo;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getEntryType() {
		return entryType;
	}

	public void setEntryType(int entryType) {
		this.entryType = entryType;
	}

	public int getAccEntryType() {
		return accEntryType;
	}

	public void setAccEntryType(int accEntryType) {
		this.accEntryType = accEntryType;
	}

	public String getEntryTag() {
		return entryTag;
	}

	public void setEntryTag(String entryTag) {
		this.entryTag = entryTag;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getSubsidiaryAccountCode() {
		return subsidiaryAccountCode;
	}

	public void setSubsidiaryAccountCode(int subsidiaryAccountCode) {
		this.subsidiaryAccountCode = subsidiaryAccountCode;
	}

	public int getItemLedgerAccountCode() {
		return itemLedgerAccountCode;
	}

	public void setItemLedgerAccountCode(int itemLedgerAccountCode) {
		this.itemLedgerAccountCode = itemLedgerAccountCode;
	}

	public String getOppositeAccountName() {
		return oppositeAccountName;
	}

	public void setOppositeAccountName(String oppositeAccountName) {
		this.oppositeAccountName = oppositeAccountName;
	}

	public int getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(int departmentCode) {
		this.departmentCode = departmentCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	/**
	 * decimal(15,2) allows 13 digits before the point and 2 after. A double such as 1234.567
	 * therefore comes back from the database with two decimals, not three, and magnitudes of 10^13
	 * or more do not fit the column.
	 */
	@Column(columnDefinition = "decimal(15,2)", nullable = false)
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getAccountNarration() {
		return accountNarration;
	}

	public void setAccountNarration(String accountNarration) {
		this.accountNarration = accountNarration;
	}

	public String getVoucherNarration() {
		return voucherNarration;
	}

	public void setVoucherNarration(String voucherNarration) {
		this.voucherNarration = voucherNarration;
	}

	public String getInstrumentDetails() {
		return instrumentDetails;
	}

	public void setInstrumentDetails(String instrumentDetails) {
		this.instrumentDetails = instrumentDetails;
	}

	public boolean getCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}

	public boolean getIsReminderVoucher() {
		return isReminderVoucher;
	}

	public void setIsReminderVoucher(boolean isReminderVoucher) {
		this.isReminderVoucher = isReminderVoucher;
	}

	public boolean isMultiPaymentGeneratedVoucher() {
		return multiPaymentGeneratedVoucher;
	}

	public void setMultiPaymentGeneratedVoucher(boolean multiPaymentGeneratedVoucher) {
		this.multiPaymentGeneratedVoucher = multiPaymentGeneratedVoucher;
	}

	public boolean isReverse() {
		return reverse;
	}

	public void setReverse(boolean reverse) {
		this.reverse = reverse;
	}

	/**
	 * The column name is pinned to IsReconciled here. Renaming the getter or field changes the
	 * Java property but not the column.
	 */
	@Column(name = "IsReconciled")
	public byte getIsReconcilied() {
		return isReconcilied;
	}

	public void setIsReconcilied(byte isReconcilied) {
		this.isReconcilied = isReconcilied;
	}

	public LocalDate getReconciliationDate() {
		return reconciliationDate;
	}

	public void setReconciliationDate(LocalDate reconciliationDate) {
		this.reconciliationDate = reconciliationDate;
	}

	public int getTaxCalcAccountCode() {
		return taxCalcAccountCode;
	}

	public void setTaxCalcAccountCode(int taxCalcAccountCode) {
		this.taxCalcAccountCode = taxCalcAccountCode;
	}

	public int getTaxNatureCode() {
		return taxNatureCode;
	}

	public void setTaxNatureCode(int taxNatureCode) {
		this.taxNatureCode = taxNatureCode;
	}

	public int getTaxtypeCode() {
		return taxtypeCode;
	}

	public void setTaxtypeCode(int taxtypeCode) {
		this.taxtypeCode = taxtypeCode;
	}

	public int getLineItemTaxTypeCode() {
		return lineItemTaxTypeCode;
	}

	public void setLineItemTaxTypeCode(int lineItemTaxTypeCode) {
		this.lineItemTaxTypeCode = lineItemTaxTypeCode;
	}

	public int getHsnCode() {
		return hsnCode;
	}

	public void setHsnCode(int hsnCode) {
		this.hsnCode = hsnCode;
	}

	public String getGstUnit() {
		return gstUnit;
	}

	public void setGstUnit(String gstUnit) {
		this.gstUnit = gstUnit;
	}

	/**
	 * decimal(11,3) allows 8 digits before the point and 3 after. For example, 12345678.125 fits
	 * while 123456789 does not, and finer fractions are lost on a round trip.
	 */
	@Column(columnDefinition = "decimal(11,3)", nullable = false)
	public double getGstQuantity() {
		return gstQuantity;
	}

	public void setGstQuantity(double gstQuantity) {
		this.gstQuantity = gstQuantity;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public double getStateTax() {
		return stateTax;
	}

	public void setStateTax(double stateTax) {
		this.stateTax = stateTax;
	}

	public double getStateTaxPer() {
		return stateTaxPer;
	}

	public void setStateTaxPer(double stateTaxPer) {
		this.stateTaxPer = stateTaxPer;
	}

	public double getCentralTax() {
		return centralTax;
	}

	public void setCentralTax(double centralTax) {
		this.centralTax = centralTax;
	}

	public double getCentralTaxPer() {
		return centralTaxPer;
	}

	public void setCentralTaxPer(double centralTaxPer) {
		this.centralTaxPer = centralTaxPer;
	}

	public double getInterStateTax() {
		return interStateTax;
	}

	public void setInterStateTax(double interStateTax) {
		this.interStateTax = interStateTax;
	}

	public double getInterStateTaxPer() {
		return interStateTaxPer;
	}

	public void setInterStateTaxPer(double interStateTaxPer) {
		this.interStateTaxPer = interStateTaxPer;
	}

	public double getCessAmount() {
		return cessAmount;
	}

	public void setCessAmount(double cessAmount) {
		this.cessAmount = cessAmount;
	}

	public double getCessPer() {
		return cessPer;
	}

	public void setCessPer(double cessPer) {
		this.cessPer = cessPer;
	}

	public String getOurGstnNo() {
		return ourGstnNo;
	}

	public void setOurGstnNo(String ourGstnNo) {
		this.ourGstnNo = ourGstnNo;
	}

	/**
	 * Pinned to the PartyGstNo column, which differs from the property name partyGstnNo that this
	 * getter would otherwise give.
	 */
	@Column(name = "PartyGstNo")
	public String getPartyGstnNo() {
		return partyGstnNo;
	}

	public void setPartyGstnNo(String partyGstnNo) {
		this.partyGstnNo = partyGstnNo;
	}

	public String getGstReference() {
		return gstReference;
	}

	public void setGstReference(String gstReference) {
		this.gstReference = gstReference;
	}

	public String getGstReferenceDocNo() {
		return gstReferenceDocNo;
	}

	public void setGstReferenceDocNo(String gstReferenceDocNo) {
		this.gstReferenceDocNo = gstReferenceDocNo;
	}

	public LocalDate getGstReferenceDocDate() {
		return gstReferenceDocDate;
	}

	public void setGstReferenceDocDate(LocalDate gstReferenceDocDate) {
		this.gstReferenceDocDate = gstReferenceDocDate;
	}

	public byte getTdsFlag() {
		return tdsFlag;
	}

	public void setTdsFlag(byte tdsFlag) {
		this.tdsFlag = tdsFlag;
	}

	public int getTdsSectionCode() {
		return tdsSectionCode;
	}

	public void setTdsSectionCode(int tdsSectionCode) {
		this.tdsSectionCode = tdsSectionCode;
	}

	public int getTdsConstitutionCode() {
		return tdsConstitutionCode;
	}

	public void setTdsConstitutionCode(int tdsConstitutionCode) {
		this.tdsConstitutionCode = tdsConstitutionCode;
	}

	public double getTdsTaxableAmt() {
		return tdsTaxableAmt;
	}

	public void setTdsTaxableAmt(double tdsTaxableAmt) {
		this.tdsTaxableAmt = tdsTaxableAmt;
	}

	public double getQty1() {
		return qty1;
	}

	public void setQty1(double qty1) {
		this.qty1 = qty1;
	}

	public double getQty2() {
		return qty2;
	}

	public void setQty2(double qty2) {
		this.qty2 = qty2;
	}

	public double getQty3() {
		return qty3;
	}

	public void setQty3(double qty3) {
		this.qty3 = qty3;
	}

	public double getQty4() {
		return qty4;
	}

	public void setQty4(double qty4) {
		this.qty4 = qty4;
	}

	@Transient
	public byte getRequest() {
		return request;
	}

	public void setRequest(byte request) {
		this.request = request;
	}

	@Transient
	public double getBifurcatedAmount() {
		return bifurcatedAmount;
	}

	public void setBifurcatedAmount(double bifurcatedAmount) {
		this.bifurcatedAmount = bifurcatedAmount;
	}

	@Transient
	public double getTaxableAddLess() {
		return taxableAddLess;
	}

	public void setTaxableAddLess(double taxableAddLess) {
		this.taxableAddLess = taxableAddLess;
	}

	@Transient
	public int getDiscountAcCode() {
		return discountAcCode;
	}

	public void setDiscountAcCode(int discountAcCode) {
		this.discountAcCode = discountAcCode;
	}

	/**
	 * Transient like the other child collections, so instrument details are not loaded with the
	 * line and must be attached to it in memory.
	 */
	@Transient
	public List<InstrumentDetailsEntity> getInstrumentDetailsEntities() {
		return instrumentDetailsEntities;
	}

	public void setInstrumentDetailsEntities(List<InstrumentDetailsEntity> instrumentDetailsEntities) {
		this.instrumentDetailsEntities = instrumentDetailsEntities;
	}

	/**
	 * super.clone() makes a shallow copy. Scalar fields, including ownCode, are copied, but the
	 * three lists and tdsDeductionEntity are the same objects in both copies, so adding to a
	 * clone's list also changes the original's. Set ownCode to null before persisting a clone as a
	 * new row. Because the class implements Cloneable, CloneNotSupportedException cannot arise
	 * here, though callers must still handle the declared exception and cast the Object result.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Transient
	public List<CostCenterEntity> getCostCenterEntities() {
		return costCenterEntities;
	}

	public void setCostCenterEntities(List<CostCenterEntity> costCenterEntities) {
		this.costCenterEntities = costCenterEntities;
	}

	@Transient
	public List<ReferencesAdjustmentEntity> getReferencesAdjustmentEntities() {
		return referencesAdjustmentEntities;
	}

	public void setReferencesAdjustmentEntities(List<ReferencesAdjustmentEntity> referencesAdjustmentEntities) {
		this.referencesAdjustmentEntities = referencesAdjustmentEntities;
	}

	/**
	 * Transient and null by default, so code reading it must check for null.
	 */
	@Transient
	public TdsDeductionEntity getTdsDeductionEntity() {
		return tdsDeductionEntity;
	}

	public void setTdsDeductionEntity(TdsDeductionEntity tdsDeductionEntity) {
		this.tdsDeductionEntity = tdsDeductionEntity;
	}

	/** The setter the callers use under this spelling. */
	public void setVoucherOwncode(Long voucherOwnCode) {
		// Assigns the same voucherOwnCode field as setVoucherOwnCode, so either spelling has the
		// same effect. Having no matching getter, it adds no JPA property.
		this.voucherOwnCode = voucherOwnCode;
	}

	/** The instrument details list, under the name some callers use. */
	@Transient
	public List<InstrumentDetailsEntity> getInstrumentDetailsEntity() {
		// Returns the very list held by getInstrumentDetailsEntities(), so changes made through
		// either name show up in both. The @Transient above keeps JPA from treating this name as a
		// second property.
		return instrumentDetailsEntities;
	}
}
