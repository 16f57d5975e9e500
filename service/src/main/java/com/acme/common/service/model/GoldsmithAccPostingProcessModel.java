/*
 * Holds the values of one goldsmith posting run: location, section, department, subcontractor,
 * constitution and account group, each as an int code plus a name, and the accounts and amounts to
 * post. An instance can hold further instances of this same class in labouChargesDetails, so one
 * object may act as a parent of child entries. otherCharges, stoneAmt, tds and totalCharges are
 * BigDecimal, while the cess, surcharge and taxable amounts are double, so arithmetic mixing them
 * needs an explicit conversion. The class is cloneable, and the copy is shallow.
 */
package com.acme.common.service.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * The state of one goldsmith automatic account posting run.
 */
public class GoldsmithAccPostingProcessModel implements Cloneable {

	/**
	 * Shallow copy through Object.clone. Primitives are duplicated, but references are copied, so
	 * the clone shares labouChargesDetails and the BigDecimal, String, Integer and LocalDate
	 * objects with its source. The immutable ones are harmless to share, but adding to or removing
	 * from the list through either object changes both.
	 */
	@Override
	public GoldsmithAccPostingProcessModel clone() {
		// The class implements Cloneable, so super.clone does not throw here; the catch is needed
		// only because CloneNotSupportedException is checked.
		try {
			return (GoldsmithAccPostingProcessModel) super.clone();
		} catch (CloneNotSupportedException e) {
			// Wraps the checked exception in an unchecked one so clone() needs no throws clause.
			// This is reached only if Cloneable is removed from the class declaration.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Each int code starts at 0 and each paired name String starts null. Nothing here looks up a
	 * name from its code, so the two can disagree.
	 */
	private int accGroupCode;
	/**
	 * cessAmount is not computed from cessPercentage here. Setting the percentage to 1 leaves the
	 * amount at 0.0 until it is set as well.
	 */
	private double cessAmount;
	private double cessPercentage;
	private int constitutionCode;
	private String constitutionName;
	/**
	 * dateRangeNarration is text held as given; docDate is the only typed date in the class.
	 */
	private String dateRangeNarration;
	private int departmentCode;
	private String departmentName;
	private LocalDate docDate;
	private int jvDocCode;
	/**
	 * Child entries of this same class. The list is null until set and is shared, not copied, by
	 * clone().
	 */
	private List<GoldsmithAccPostingProcessModel> labouChargesDetails;
	/**
	 * A boxed Integer that starts at 0 rather than null, so it unboxes without a check.
	 * setLabourAccount(null) stores null, and unboxing that throws NullPointerException.
	 */
	private Integer labourAccount = 0;
	private String labourAccountName;
	private int locationCode;
	private String locationName;
	private BigDecimal otherCharges;
	/**
	 * Has the same default of 0 as labourAccount, and the same unboxing risk once
	 * setOtherChargesAc(null) is called.
	 */
	private Integer otherChargesAc = 0;
	private String otherChargesAcName;
	private int sectionCode;
	private String sectionName;
	private BigDecimal stoneAmt;
	private int subcontractorCode;
	private String subcontractorName;
	private double surChargeAmount;
	private double surChargePercentage;
	/**
	 * taxableAmount is a double, so repeated addition drifts; for example, adding 0.1 ten times
	 * gives 0.9999999999999999.
	 */
	private double taxableAmount;
	private BigDecimal tds;
	private int tdsAccountCode;
	private String tdsAccountName;
	/**
	 * tdsFlag is a byte holding -128 to 127, and nothing here restricts which values are stored.
	 */
	private byte tdsFlag;
	private String tdsNarration;
	/**
	 * tdsPercentage is a double held beside the BigDecimal tds. Nothing here derives tds from it
	 * and taxableAmount.
	 */
	private double tdsPercentage;
	/**
	 * totalCharges is stored, not summed here from the labour, other and stone amounts.
	 */
	private BigDecimal totalCharges;
	private String accGroupName;

	public int getAccGroupCode() {
		return accGroupCode;
	}

	public void setAccGroupCode(int accGroupCode) {
		this.accGroupCode = accGroupCode;
	}

	public double getCessAmount() {
		return cessAmount;
	}

	public void setCessAmount(double cessAmount) {
		this.cessAmount = cessAmount;
	}

	public double getCessPercentage() {
		return cessPercentage;
	}

	public void setCessPercentage(double cessPercentage) {
		this.cessPercentage = cessPercentage;
	}

	public int getConstitutionCode() {
		return constitutionCode;
	}

	public void setConstitutionCode(int constitutionCode) {
		this.constitutionCode = constitutionCode;
	}

	public String getConstitutionName() {
		return constitutionName;
	}

	public void setConstitutionName(String constitutionName) {
		this.constitutionName = constitutionName;
	}

	public String getDateRangeNarration() {
		return dateRangeNarration;
	}

	public void setDateRangeNarration(String dateRangeNarration) {
		this.dateRangeNarration = dateRangeNarration;
	}

	public int getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(int departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public int getJvDocCode() {
		return jvDocCode;
	}

	public void setJvDocCode(int jvDocCode) {
		this.jvDocCode = jvDocCode;
	}

	/**
	 * Returns the stored list itself, the same one held by any clone taken after it was set.
	 */
	public List<GoldsmithAccPostingProcessModel> getLabouChargesDetails() {
		return labouChargesDetails;
	}

	/**
	 * Stores the given list without copying it. Clones made earlier keep the list they had.
	 */
	public void setLabouChargesDetails(List<GoldsmithAccPostingProcessModel> labouChargesDetails) {
		this.labouChargesDetails = labouChargesDetails;
	}

	public Integer getLabourAccount() {
		return labourAccount;
	}

	public void setLabourAccount(Integer labourAccount) {
		this.labourAccount = labourAccount;
	}

	public String getLabourAccountName() {
		return labourAccountName;
	}

	public void setLabourAccountName(String labourAccountName) {
		this.labourAccountName = labourAccountName;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public BigDecimal getOtherCharges() {
		return otherCharges;
	}

	public void setOtherCharges(BigDecimal otherCharges) {
		this.otherCharges = otherCharges;
	}

	public Integer getOtherChargesAc() {
		return otherChargesAc;
	}

	public void setOtherChargesAc(Integer otherChargesAc) {
		this.otherChargesAc = otherChargesAc;
	}

	public String getOtherChargesAcName() {
		return otherChargesAcName;
	}

	public void setOtherChargesAcName(String otherChargesAcName) {
		this.otherChargesAcName = otherChargesAcName;
	}

	public int getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(int sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public BigDecimal getStoneAmt() {
		return stoneAmt;
	}

	public void setStoneAmt(BigDecimal stoneAmt) {
		this.stoneAmt = stoneAmt;
	}

	public int getSubcontractorCode() {
		return subcontractorCode;
	}

	public void setSubcontractorCode(int subcontractorCode) {
		this.subcontractorCode = subcontractorCode;
	}

	public String getSubcontractorName() {
		return subcontractorName;
	}

	public void setSubcontractorName(String subcontractorName) {
		this.subcontractorName = subcontractorName;
	}

	public double getSurChargeAmount() {
		return surChargeAmount;
	}

	public void setSurChargeAmount(double surChargeAmount) {
		this.surChargeAmount = surChargeAmount;
	}

	public double getSurChargePercentage() {
		return surChargePercentage;
	}

	public void setSurChargePercentage(double surChargePercentage) {
		this.surChargePercentage = surChargePercentage;
	}

	public double getTaxableAmount() {
		return taxableAmount;
	}

	public void setTaxableAmount(double taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	public BigDecimal getTds() {
		return tds;
	}

	public void setTds(BigDecimal tds) {
		this.tds = tds;
	}

	public int getTdsAccountCode() {
		return tdsAccountCode;
	}

	public void setTdsAccountCode(int tdsAccountCode) {
		this.tdsAccountCode = tdsAccountCode;
	}

	public String getTdsAccountName() {
		return tdsAccountName;
	}

	public void setTdsAccountName(String tdsAccountName) {
		this.tdsAccountName = tdsAccountName;
	}

	public byte getTdsFlag() {
		return tdsFlag;
	}

	public void setTdsFlag(byte tdsFlag) {
		this.tdsFlag = tdsFlag;
	}

	public String getTdsNarration() {
		return tdsNarration;
	}

	public void setTdsNarration(String tdsNarration) {
		this.tdsNarration = tdsNarration;
	}

	public double getTdsPercentage() {
		return tdsPercentage;
	}

	public void setTdsPercentage(double tdsPercentage) {
		this.tdsPercentage = tdsPercentage;
	}

	public BigDecimal getTotalCharges() {
		return totalCharges;
	}

	public void setTotalCharges(BigDecimal totalCharges) {
		this.totalCharges = totalCharges;
	}

	public String getAccGroupName() {
		return accGroupName;
	}

	public void setAccGroupName(String accGroupName) {
		this.accGroupName = accGroupName;
	}
}
