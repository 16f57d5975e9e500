package com.acme.document.service.model.document;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;

import org.hibernate.annotations.Type;

/**
 * One accounting entry line: the account and its amount, tax, TDS and GST detail, plus nested
 * cost-centre, instrument and reference-adjustment lists. Numeric fields default to 0 and most
 * String fields to null until set.
 */
public class AccountsTransactionViewModel {
	private long voucherOwncode;
	private int departmentCode;
	private int accountCode;
	private int subsidiaryAccountCode;
	/**
	 * tdsFlag and actionrequest are bytes, not booleans. Any value from -128 to 127 is stored as
	 * given, and 0 is the default.
	 */
	private byte tdsFlag;
	private int tdsSectionCode;
	private int tdsConstitutionCode;
	/**
	 * Amounts and tax figures here are doubles, so values such as 0.1 are held approximately, and
	 * summing many of them can leave a small rounding residue.
	 */
	private double tdsTaxableAmt;
	private double amount;
	private String tag;
	private int tagEntityCode;
	private int taxNatureCode;
	private int taxtypeCode;
	private double taxableAmount;
	private double taxAmount;
	private int accEntryType;
	private int locationCode;
	private String ourGstnNo;
	private String partyGstnNo;
	private int stateCode;
	/**
	 * Because the field is named isReverse, its accessors are isReverse() and setReverse(boolean).
	 * That makes the bean property name reverse.
	 */
	private boolean isReverse;
	/**
	 * The GST accessors keep the field's lowercase first letter (getsGst, setcGst, getiGstP).
	 * Tools that derive property names from accessor names rely on this exact spelling, so
	 * renaming either the field or the accessor changes the exposed name.
	 */
	private double sGst;
	private double sGstP;
	private double cGst;
	private double cGstP;
	private double cessGst;
	private double cessGstP;
	private double iGst;
	private double iGstP;
	private int hsnCode;
	private int itemLedgerAccountCode;
	private String entryTag;
	private String gstUnit;
	/**
	 * gstQuantity is a BigDecimal and starts null, unlike the double amounts around it, which
	 * start at 0.0. Check for null before doing arithmetic on it.
	 */
	private BigDecimal gstQuantity;
	private String gstReference;
	private int documentType;
	private String gstReferenceDocNo;
	private LocalDate gstReferenceDocDate;
	private byte actionrequest;
	/**
	 * Both line positions are plain ints defaulting to 0, so an unset position reads as 0.
	 */
	private int lineItemBlockNo;
	private int lineItemNo;

	public AccountsTransactionViewModel() {
		// entryTag and gstReference start as empty strings, so a fresh instance returns "" for
		// them rather than null. The other String fields, such as tag, ourGstnNo and
		// accountNarration, still start null. A setter can put null back into either field.
		this.entryTag = "";
		this.gstReference = "";
	}

	/**
	 * @return the documentType
	 */
	public int getDocumentType() {
		return documentType;
	}

	/**
	 * @param documentType the documentType to set
	 */
	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	/**
	 * @return the itemLedgerAccountCode
	 */
	public int getItemLedgerAccountCode() {
		return itemLedgerAccountCode;
	}

	/**
	 * @param itemLedgerAccountCode the itemLedgerAccountCode to set
	 */
	public void setItemLedgerAccountCode(int itemLedgerAccountCode) {
		this.itemLedgerAccountCode = itemLedgerAccountCode;
	}

	/**
	 * @return the taxNatureCode
	 */
	public int getTaxNatureCode() {
		return taxNatureCode;
	}

	/**
	 * @param taxNatureCode the taxNatureCode to set
	 */
	public void setTaxNatureCode(int taxNatureCode) {
		this.taxNatureCode = taxNatureCode;
	}

	/**
	 * @return the taxtypeCode
	 */
	public int getTaxtypeCode() {
		return taxtypeCode;
	}

	/**
	 * @param taxtypeCode the taxtypeCode to set
	 */
	public void setTaxtypeCode(int taxtypeCode) {
		this.taxtypeCode = taxtypeCode;
	}

	/**
	 * @return the taxableAmount
	 */
	public double getTaxableAmount() {
		return taxableAmount;
	}

	/**
	 * @param taxableAmount the taxableAmount to set
	 */
	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	/**
	 * @return the taxAmount
	 */
	public double getTaxAmount() {
		return taxAmount;
	}

	/**
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * @return the accEntryType
	 */
	public int getAccEntryType() {
		return accEntryType;
	}

	/**
	 * @param accEntryType the accEntryType to set
	 */
	public void setAccEntryType(int accEntryType) {
		this.accEntryType = accEntryType;
	}

	/**
	 * @return the actionrequest
	 */
	public byte getActionrequest() {
		return actionrequest;
	}

	/**
	 * @param actionrequest the actionrequest to set
	 */
	public void setActionrequest(byte actionrequest) {
		this.actionrequest = actionrequest;
	}

	/**
	 * The nested lists and the TDS model are created at construction, so a fresh instance returns
	 * empty lists and a new model. The getters return these same objects, so adding to a returned
	 * list changes this entry. A setter can replace any of them, including with null.
	 */
	List<CostCenterViewModel> costCenterViewModels = new ArrayList<>();
	List<InstrumentDetailsViewModel> instrumentDetailsList = new ArrayList<>();
	List<ReferenceAdjustmentViewModel> referenceAdjustmentViewModels = new ArrayList<>();
	TdsDeductionModel tdsDeductionModel = new TdsDeductionModel();
	private String accountNarration;
	private String voucherNarration;
	private String oppositeAccountName;
	/**
	 * isCancelflag is read through both getCancelflag() and isCancelflag(). isReminderVoucher is
	 * written through both setIsReminderVoucher() and setReminderVoucher(). Each pair touches the
	 * same field, so keep both accessors in step when that field changes.
	 */
	private boolean isCancelflag;
	private boolean isReminderVoucher;
	/**
	 * A single String kept separate from instrumentDetailsList. Setting one does not update the
	 * other.
	 */
	private String instrumentDetails;

	
	/**
	 * @return the voucherOwncode
	 */
	public long getVoucherOwncode() {
		return voucherOwncode;
	}

	/**
	 * @param voucherOwncode the voucherOwncode to set
	 */
	public void setVoucherOwncode(long voucherOwncode) {
		this.voucherOwncode = voucherOwncode;
	}

	/**
	 * @return the departmentCode
	 */
	public int getDepartmentCode() {
		return departmentCode;
	}

	/**
	 * @param departmentCode the departmentCode to set
	 */
	public void setDepartmentCode(int departmentCode) {
		this.departmentCode = departmentCode;
	}

	/**
	 * @return the accountCode
	 */
	public int getAccountCode() {
		return accountCode;
	}

	/**
	 * @param accountCode the accountCode to set
	 */
	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	/**
	 * @return the subsidiaryAccountCode
	 */
	public int getSubsidiaryAccountCode() {
		return subsidiaryAccountCode;
	}

	/**
	 * @param subsidiaryAccountCode the subsidiaryAccountCode to set
	 */
	public void setSubsidiaryAccountCode(int subsidiaryAccountCode) {
		this.subsidiaryAccountCode = subsidiaryAccountCode;
	}

	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @return the accountNarration
	 */
	public String getAccountNarration() {
		return accountNarration;
	}

	/**
	 * @param accountNarration the accountNarration to set
	 */
	public void setAccountNarration(String accountNarration) {
		this.accountNarration = accountNarration;
	}

	/**
	 * @return the voucherNarration
	 */
	public String getVoucherNarration() {
		return voucherNarration;
	}

	/**
	 * @param voucherNarration the voucherNarration to set
	 */
	public void setVoucherNarration(String voucherNarration) {
		this.voucherNarration = voucherNarration;
	}

	/**
	 * @return the oppositeAccountName
	 */
	public String getOppositeAccountName() {
		return oppositeAccountName;
	}

	/**
	 * @param oppositeAccountName the oppositeAccountName to set
	 */
	public void setOppositeAccountName(String oppositeAccountName) {
		this.oppositeAccountName = oppositeAccountName;
	}

	/**
	 * @return the isCancelflag
	 */
	public boolean getCancelflag() {
		return isCancelflag;
	}

	/**
	 * @param isCancelflag the isCancelflag to set
	 */
	public void setCancelflag(boolean isCancelflag) {
		this.isCancelflag = isCancelflag;
	}

	/**
	 * @return the isReminderVoucher
	 */
	public boolean getIsReminderVoucher() {
		return isReminderVoucher;
	}

	/**
	 * @param isReminderVoucher the isReminderVoucher to set
	 */
	public void setIsReminderVoucher(boolean isReminderVoucher) {
		this.isReminderVoucher = isReminderVoucher;
	}

	/**
	 * @return the instrumentDetails
	 */
	public String getInstrumentDetails() {
		return instrumentDetails;
	}

	/**
	 * @param instrumentDetails the instrumentDetails to set
	 */
	public void setInstrumentDetails(String instrumentDetails) {
		this.instrumentDetails = instrumentDetails;
	}

	/**
	 * @return the isCancelflag
	 */
	public boolean isCancelflag() {
		// Returns exactly what getCancelflag() returns.
		return isCancelflag;
	}

	/**
	 * @param isReminderVoucher the isReminderVoucher to set
	 */
	public void setReminderVoucher(boolean isReminderVoucher) {
		// Has the same effect as setIsReminderVoucher(boolean).
		this.isReminderVoucher = isReminderVoucher;
	}

	/**
	 * @return the lineItemBlockNo
	 */
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	/**
	 * @param lineItemBlockNo the lineItemBlockNo to set
	 */
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * @return the lineItemNo
	 */
	public int getLineItemNo() {
		return lineItemNo;
	}

	/**
	 * @param lineItemNo the lineItemNo to set
	 */
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public List<CostCenterViewModel> getCostCenterViewModels() {
		return costCenterViewModels;
	}

	public void setCostCenterViewModels(List<CostCenterViewModel> costCenterViewModels) {
		this.costCenterViewModels = costCenterViewModels;
	}

	public List<ReferenceAdjustmentViewModel> getReferenceAdjustmentViewModels() {
		return referenceAdjustmentViewModels;
	}

	public void setReferenceAdjustmentViewModels(List<ReferenceAdjustmentViewModel> referenceAdjustmentViewModels) {
		this.referenceAdjustmentViewModels = referenceAdjustmentViewModels;
	}

	public List<InstrumentDetailsViewModel> getInstrumentDetailsList() {
		return instrumentDetailsList;
	}

	public void setInstrumentDetailsList(List<InstrumentDetailsViewModel> instrumentDetailsList) {
		this.instrumentDetailsList = instrumentDetailsList;
	}

	public TdsDeductionModel getTdsDeductionModel() {
		return tdsDeductionModel;
	}

	public void setTdsDeductionModel(TdsDeductionModel tdsDeductionModel) {
		this.tdsDeductionModel = tdsDeductionModel;
	}

	/**
	 * @return the tdsFlag
	 */
	public byte getTdsFlag() {
		return tdsFlag;
	}

	/**
	 * @param tdsFlag the tdsFlag to set
	 */
	public void setTdsFlag(byte tdsFlag) {
		this.tdsFlag = tdsFlag;
	}

	/**
	 * @return the tdsSectionCode
	 */
	public int getTdsSectionCode() {
		return tdsSectionCode;
	}

	/**
	 * @param tdsSectionCode the tdsSectionCode to set
	 */
	public void setTdsSectionCode(int tdsSectionCode) {
		this.tdsSectionCode = tdsSectionCode;
	}

	/**
	 * @return the tdsConstitutionCode
	 */
	public int getTdsConstitutionCode() {
		return tdsConstitutionCode;
	}

	/**
	 * @param tdsConstitutionCode the tdsConstitutionCode to set
	 */
	public void setTdsConstitutionCode(int tdsConstitutionCode) {
		this.tdsConstitutionCode = tdsConstitutionCode;
	}

	/**
	 * @return the tdsTaxableAmt
	 */
	public double getTdsTaxableAmt() {
		return tdsTaxableAmt;
	}

	/**
	 * @param tdsTaxableAmt the tdsTaxableAmt to set
	 */
	public void setTdsTaxableAmt(double tdsTaxableAmt) {
		this.tdsTaxableAmt = tdsTaxableAmt;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the tagEntityCode
	 */
	public int getTagEntityCode() {
		return tagEntityCode;
	}

	/**
	 * @param tagEntityCode the tagEntityCode to set
	 */
	public void setTagEntityCode(int tagEntityCode) {
		this.tagEntityCode = tagEntityCode;
	}

	/**
	 * @return the locationCode
	 */
	public int getLocationCode() {
		return locationCode;
	}

	/**
	 * @param locationCode the locationCode to set
	 */
	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	/**
	 * @return the ourGstnNo
	 */
	public String getOurGstnNo() {
		return ourGstnNo;
	}

	/**
	 * @param ourGstnNo the ourGstnNo to set
	 */
	public void setOurGstnNo(String ourGstnNo) {
		this.ourGstnNo = ourGstnNo;
	}

	/**
	 * @return the partyGstnNo
	 */
	public String getPartyGstnNo() {
		return partyGstnNo;
	}

	/**
	 * @param partyGstnNo the partyGstnNo to set
	 */
	public void setPartyGstnNo(String partyGstnNo) {
		this.partyGstnNo = partyGstnNo;
	}

	/**
	 * @return the stateCode
	 */
	public int getStateCode() {
		return stateCode;
	}

	/**
	 * @param stateCode the stateCode to set
	 */
	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * @return the isReverse
	 */
	public boolean isReverse() {
		return isReverse;
	}

	/**
	 * @param isReverse the isReverse to set
	 */
	public void setReverse(boolean isReverse) {
		this.isReverse = isReverse;
	}

	/**
	 * @return the sGst
	 */
	public double getsGst() {
		return sGst;
	}

	/**
	 * @param sGst the sGst to set
	 */
	public void setsGst(double sGst) {
		this.sGst = sGst;
	}

	/**
	 * @return the sGstP
	 */
	public double getsGstP() {
		return sGstP;
	}

	/**
	 * @param sGstP the sGstP to set
	 */
	public void setsGstP(double sGstP) {
		this.sGstP = sGstP;
	}

	/**
	 * @return the cGst
	 */
	public double getcGst() {
		return cGst;
	}

	/**
	 * @param cGst the cGst to set
	 */
	public void setcGst(double cGst) {
		this.cGst = cGst;
	}

	/**
	 * @return the cGstP
	 */
	public double getcGstP() {
		return cGstP;
	}

	/**
	 * @param cGstP the cGstP to set
	 */
	public void setcGstP(double cGstP) {
		this.cGstP = cGstP;
	}

	/**
	 * @return the cessGst
	 */
	public double getCessGst() {
		return cessGst;
	}

	/**
	 * @param cessGst the cessGst to set
	 */
	public void setCessGst(double cessGst) {
		this.cessGst = cessGst;
	}

	/**
	 * @return the cessGstP
	 */
	public double getCessGstP() {
		return cessGstP;
	}

	/**
	 * @param cessGstP the cessGstP to set
	 */
	public void setCessGstP(double cessGstP) {
		this.cessGstP = cessGstP;
	}

	/**
	 * @return the iGst
	 */
	public double getiGst() {
		return iGst;
	}

	/**
	 * @param iGst the iGst to set
	 */
	public void setiGst(double iGst) {
		this.iGst = iGst;
	}

	/**
	 * @return the iGstP
	 */
	public double getiGstP() {
		return iGstP;
	}

	/**
	 * @param iGstP the iGstP to set
	 */
	public void setiGstP(double iGstP) {
		this.iGstP = iGstP;
	}

	/**
	 * @return the hsnCode
	 */
	public int getHsnCode() {
		return hsnCode;
	}

	/**
	 * @param hsnCode the hsnCode to set
	 */
	public void setHsnCode(int hsnCode) {
		this.hsnCode = hsnCode;
	}

	/**
	 * @return the entryTag
	 */
	public String getEntryTag() {
		return entryTag;
	}

	/**
	 * @param entryTag the entryTag to set
	 */
	public void setEntryTag(String entryTag) {
		this.entryTag = entryTag;
	}

	/**
	 * @return the gstUnit
	 */
	public String getGstUnit() {
		return gstUnit;
	}

	/**
	 * @param gstUnit the gstUnit to set
	 */
	public void setGstUnit(String gstUnit) {
		this.gstUnit = gstUnit;
	}

	/**
	 * @return the gstQuantity
	 */
	public BigDecimal getGstQuantity() {
		return gstQuantity;
	}

	/**
	 * @param gstQuantity the gstQuantity to set
	 */
	public void setGstQuantity(BigDecimal gstQuantity) {
		this.gstQuantity = gstQuantity;
	}

	/**
	 * @return the gstReference
	 */
	public String getGstReference() {
		return gstReference;
	}

	/**
	 * @param gstReference the gstReference to set
	 */
	public void setGstReference(String gstReference) {
		this.gstReference = gstReference;
	}

	

	/**
	 * @return the gstReferenceDocNo
	 */
	public String getGstReferenceDocNo() {
		return gstReferenceDocNo;
	}

	/**
	 * @param gstReferenceDocNo the gstReferenceDocNo to set
	 */
	public void setGstReferenceDocNo(String gstReferenceDocNo) {
		this.gstReferenceDocNo = gstReferenceDocNo;
	}
	
	/**
	 * @return the gstReferenceDocDate
	 */
	@Column(name = "GstReferenceDocDate", nullable = false, length = 10)
	@Type(type = "org.hibernate.type.LocalDateType")
	public LocalDate getGstReferenceDocDate() {
		// The mapping above declares this column non-nullable with length 10, yet the field starts
		// null. A date must be set before any persistence that applies this mapping.
		return gstReferenceDocDate;
	}

	/**
	 * @param gstReferenceDocDate the gstReferenceDocDate to set
	 */
	public void setGstReferenceDocDate(LocalDate gstReferenceDocDate) {
		this.gstReferenceDocDate = gstReferenceDocDate;
	}

}
