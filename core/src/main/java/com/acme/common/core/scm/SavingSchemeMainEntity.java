/*
 * Maps one row of saving_scheme_main, a customer's enrolment in a scheme, under the JPA entity
 * name SavingSchemeMain set by @Entity(name), which JPQL queries must use instead of the class
 * name. Property access applies because @Id is on getOwnCode, so every getter/setter pair is a
 * column except the one ledger-entry property whose getter is @Transient. That property is neither
 * saved nor loaded with the enrolment.
 */
package com.acme.common.core.scm;

import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A customer's enrolment in a saving scheme; its ledger entries are saved by the scm service.
 */
@Table(name = "saving_scheme_main")
@Entity(name = "SavingSchemeMain")
public class SavingSchemeMainEntity implements java.io.Serializable {

	/**
	 * Fixed version for Java serialization of this entity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the insert, so a ledger entry's schemeMainOwnCode can take this key only after
	 * the enrolment row exists.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	private int installationCode;
	private LocalDate documentDate;
	private Long documentOwnCode;
	private int locationCode;
	/**
	 * voucherMasterCode and voucherOwnCode may be null; voucherNo is a primitive that reads 0 when
	 * unset.
	 */
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	/**
	 * bonusQty is a double and bonusType a byte code, stored independently; nothing here computes
	 * the bonus.
	 */
	private double bonusQty;
	private byte bonusType;
	private boolean cancelFlag;
	/**
	 * closingMethod is a byte code and closingVoucherNo a string that may stay null; the two are
	 * stored as given and are not tied to each other here.
	 */
	private byte closingMethod;
	private String closingVoucherNo;
	/**
	 * A byte status code stored as given; no transition between statuses is checked here.
	 */
	private byte currentStatus;
	private LocalDate meturityDate;
	private int personCode;
	private int schemeCode;
	private byte schemeType;
	private int bankDetailsCode;
	private int nomineeCode;
	private String passbookNo;
	/**
	 * A BigDecimal that may be null and keeps exact decimals; code adding to it must handle null
	 * first, since calling add on a null reference throws NullPointerException.
	 */
	private BigDecimal tdsAmount;
	private String giftVoucherRefNo;
	private int tmpOrderCode;
	private SavingSchemeLedgerEntity savingSchemeLedgerEntities;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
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

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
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

	public double getBonusQty() {
		return bonusQty;
	}

	public void setBonusQty(double bonusQty) {
		this.bonusQty = bonusQty;
	}

	public byte getBonusType() {
		return bonusType;
	}

	public void setBonusType(byte bonusType) {
		this.bonusType = bonusType;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public byte getClosingMethod() {
		return closingMethod;
	}

	public void setClosingMethod(byte closingMethod) {
		this.closingMethod = closingMethod;
	}

	public String getClosingVoucherNo() {
		return closingVoucherNo;
	}

	public void setClosingVoucherNo(String closingVoucherNo) {
		this.closingVoucherNo = closingVoucherNo;
	}

	public byte getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(byte currentStatus) {
		this.currentStatus = currentStatus;
	}

	@Column(name = "MaturityDate")
	public LocalDate getMeturityDate() {
		return meturityDate;
	}

	public void setMeturityDate(LocalDate meturityDate) {
		this.meturityDate = meturityDate;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public byte getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(byte schemeType) {
		this.schemeType = schemeType;
	}

	public int getBankDetailsCode() {
		return bankDetailsCode;
	}

	public void setBankDetailsCode(int bankDetailsCode) {
		this.bankDetailsCode = bankDetailsCode;
	}

	public int getNomineeCode() {
		return nomineeCode;
	}

	public void setNomineeCode(int nomineeCode) {
		this.nomineeCode = nomineeCode;
	}

	public String getPassbookNo() {
		return passbookNo;
	}

	public void setPassbookNo(String passbookNo) {
		this.passbookNo = passbookNo;
	}

	public BigDecimal getTdsAmount() {
		return tdsAmount;
	}

	public void setTdsAmount(BigDecimal tdsAmount) {
		this.tdsAmount = tdsAmount;
	}

	public String getGiftVoucherRefNo() {
		return giftVoucherRefNo;
	}

	public void setGiftVoucherRefNo(String giftVoucherRefNo) {
		this.giftVoucherRefNo = giftVoucherRefNo;
	}

	public int getTmpOrderCode() {
		return tmpOrderCode;
	}

	public void setTmpOrderCode(int tmpOrderCode) {
		this.tmpOrderCode = tmpOrderCode;
	}

	@Transient
	public SavingSchemeLedgerEntity getSavingSchemeLedgerEntities() {
		return savingSchemeLedgerEntities;
	}

	public void setSavingSchemeLedgerEntities(SavingSchemeLedgerEntity savingSchemeLedgerEntities) {
		this.savingSchemeLedgerEntities = savingSchemeLedgerEntities;
	}
}
