/*
 * Maps one row of the account_master table to an object, one account per tenant, company and
 * master code. JPA reads and writes every column through the getter and setter pairs, because the
 * @Id annotations sit on getters and so select property access for the whole entity. The class
 * holds no logic: each setter stores its argument as given and each getter returns the stored
 * field, so checks and defaults belong to whoever fills it.
 */
package com.acme.commons.core.accountmasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An account of the accounting engine (kept from the document engine's account master): group, address, tax and
 * TDS settings. Keyed by tenant, company and master code.
 */
@Entity
@Table(name = "account_master")
public class AccountsMasterEntity implements java.io.Serializable {

	/**
	 * Pins the serialization version, so serialized instances stay readable after recompiles as
	 * long as this number is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String entryCode;
	/**
	 * Each group code is stored beside its name, and nothing in this class keeps a code and its
	 * name in step, so changing one means setting the other too.
	 */
	private int entrygroupcode;
	private String entrygroupname;
	private int bsgroupcode;
	private String bsgroupname;
	private String addressLine1;
	private String addressLine2;
	private String areaName;
	private String cityName;
	/**
	 * Held as an int, so a pin code cannot keep a leading zero and an unset one reads as 0.
	 */
	private int pinCode;
	private String phoneNo;
	private String mobileNo;
	private String emailId;
	private String panNo;
	private String tinNo;
	private String cstNo;
	private String gstNo;
	/**
	 * GST state, GST status and the other byte settings below are small numeric codes whose
	 * meanings this class does not define; a byte only holds -128 to 127.
	 */
	private byte gstState;
	private byte gstStatus;
	private boolean maintainBalance;
	private int consolidateEntryInDayBook;
	private boolean takeIssRefWhileRec;
	private byte reconcileIssRefOn;
	private byte askTDSWhile;
	private boolean tdsCuttingApplicable;
	private byte tdsCuttingStartsOn;
	/**
	 * Integer rather than int, so an account with no TDS section or constitution maps to SQL NULL
	 * instead of 0; callers must check for null before unboxing.
	 */
	private Integer tdsSection;
	private Integer tdsConstitution;
	/**
	 * Stored as a plain column; nothing in this class filters cancelled rows out of queries.
	 */
	private boolean cancelFlag;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEntryCode() {
		return entryCode;
	}

	public void setEntryCode(String entryCode) {
		this.entryCode = entryCode;
	}

	public int getEntrygroupcode() {
		return entrygroupcode;
	}

	public void setEntrygroupcode(int entrygroupcode) {
		this.entrygroupcode = entrygroupcode;
	}

	public String getEntrygroupname() {
		return entrygroupname;
	}

	public void setEntrygroupname(String entrygroupname) {
		this.entrygroupname = entrygroupname;
	}

	public int getBsgroupcode() {
		return bsgroupcode;
	}

	public void setBsgroupcode(int bsgroupcode) {
		this.bsgroupcode = bsgroupcode;
	}

	public String getBsgroupname() {
		return bsgroupname;
	}

	public void setBsgroupname(String bsgroupname) {
		this.bsgroupname = bsgroupname;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getPinCode() {
		return pinCode;
	}

	public void setPinCode(int pinCode) {
		this.pinCode = pinCode;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public String getTinNo() {
		return tinNo;
	}

	public void setTinNo(String tinNo) {
		this.tinNo = tinNo;
	}

	public String getCstNo() {
		return cstNo;
	}

	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public String getGstNo() {
		return gstNo;
	}

	public void setGstNo(String gstNo) {
		this.gstNo = gstNo;
	}

	public byte getGstState() {
		return gstState;
	}

	public void setGstState(byte gstState) {
		this.gstState = gstState;
	}

	public byte getGstStatus() {
		return gstStatus;
	}

	public void setGstStatus(byte gstStatus) {
		this.gstStatus = gstStatus;
	}

	/**
	 * The is prefix is valid for a primitive boolean property; the sibling entities use get for
	 * their flags, which JavaBeans also accepts.
	 */
	public boolean isMaintainBalance() {
		return maintainBalance;
	}

	public void setMaintainBalance(boolean maintainBalance) {
		this.maintainBalance = maintainBalance;
	}

	public int getConsolidateEntryInDayBook() {
		return consolidateEntryInDayBook;
	}

	public void setConsolidateEntryInDayBook(int consolidateEntryInDayBook) {
		this.consolidateEntryInDayBook = consolidateEntryInDayBook;
	}

	public boolean isTakeIssRefWhileRec() {
		return takeIssRefWhileRec;
	}

	public void setTakeIssRefWhileRec(boolean takeIssRefWhileRec) {
		this.takeIssRefWhileRec = takeIssRefWhileRec;
	}

	public byte getReconcileIssRefOn() {
		return reconcileIssRefOn;
	}

	public void setReconcileIssRefOn(byte reconcileIssRefOn) {
		this.reconcileIssRefOn = reconcileIssRefOn;
	}

	public byte getAskTDSWhile() {
		return askTDSWhile;
	}

	public void setAskTDSWhile(byte askTDSWhile) {
		this.askTDSWhile = askTDSWhile;
	}

	public boolean isTdsCuttingApplicable() {
		return tdsCuttingApplicable;
	}

	public void setTdsCuttingApplicable(boolean tdsCuttingApplicable) {
		this.tdsCuttingApplicable = tdsCuttingApplicable;
	}

	public byte getTdsCuttingStartsOn() {
		return tdsCuttingStartsOn;
	}

	public void setTdsCuttingStartsOn(byte tdsCuttingStartsOn) {
		this.tdsCuttingStartsOn = tdsCuttingStartsOn;
	}

	public Integer getTdsSection() {
		return tdsSection;
	}

	public void setTdsSection(Integer tdsSection) {
		this.tdsSection = tdsSection;
	}

	public Integer getTdsConstitution() {
		return tdsConstitution;
	}

	public void setTdsConstitution(Integer tdsConstitution) {
		this.tdsConstitution = tdsConstitution;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
