/*
 * Maps one row of gold_deposite_main, the header of a customer gold deposit, as a JPA entity with
 * property access through the annotated getters. It carries document and voucher identifiers, the
 * customer's person code, maturity date, nominee, and a set of boolean KYC document flags next to
 * free-text PAN and other KYC fields. Detail lines (GoldDepositeDetails) point back to it only
 * through their own numeric goldDepositeOrderOwnCode; no relation is mapped here, so loading a
 * deposit does not load its lines.
 */
package com.acme.scm.core.persistence;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A customer's gold deposit (order) with its KYC flags and maturity.
 */
@Entity
@Table(name = "gold_deposite_main")
public class GoldDepositeMain implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Wrapper type so a deposit not yet inserted has a null key; the database assigns it on
	 * insert.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private long documentOwnCode;
	private LocalDate documentDate;
	private long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;
	private int locationCode;
	private int personCode;
	/**
	 * May be null; nothing here derives it from documentDate, so the caller sets it.
	 */
	private LocalDate maturityDate;
	private String nomineeName;
	private String narration;
	private String panNo;
	private String refOrderNo;
	/**
	 * Each KYC flag is its own boolean column and reads false until set; the class ties none of
	 * them to panNo or otherKyc, so hasPanCard can be true while panNo is null.
	 */
	private boolean hasAadharCard;
	private boolean hasRashanCard;
	private boolean hasBankPassBook;
	private boolean hasPassport;
	/**
	 * The field keeps the "is" prefix, so the property is named isNri and its accessors become
	 * isIsNri and setIsNri; both names must stay in step for property access to find the pair.
	 */
	private boolean isNri;
	private boolean hasDrivingLicence;
	private String otherKyc;
	private boolean hasPanCard;
	/**
	 * Stored as a byte, so it holds -128 to 127; the status codes are not defined in this class.
	 */
	private byte currentStatus;
	private boolean cancelFlag;

	/**
	 * Annotations on the getter make the provider use property access for every column of this
	 * entity.
	 */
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

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(long voucherOwnCode) {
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

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public LocalDate getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(LocalDate maturityDate) {
		this.maturityDate = maturityDate;
	}

	public String getNomineeName() {
		return nomineeName;
	}

	public void setNomineeName(String nomineeName) {
		this.nomineeName = nomineeName;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getPanNo() {
		return panNo;
	}

	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	public String getRefOrderNo() {
		return refOrderNo;
	}

	public void setRefOrderNo(String refOrderNo) {
		this.refOrderNo = refOrderNo;
	}

	public boolean isHasAadharCard() {
		return hasAadharCard;
	}

	public void setHasAadharCard(boolean hasAadharCard) {
		this.hasAadharCard = hasAadharCard;
	}

	public boolean isHasRashanCard() {
		return hasRashanCard;
	}

	public void setHasRashanCard(boolean hasRashanCard) {
		this.hasRashanCard = hasRashanCard;
	}

	public boolean isHasBankPassBook() {
		return hasBankPassBook;
	}

	public void setHasBankPassBook(boolean hasBankPassBook) {
		this.hasBankPassBook = hasBankPassBook;
	}

	public boolean isHasPassport() {
		return hasPassport;
	}

	public void setHasPassport(boolean hasPassport) {
		this.hasPassport = hasPassport;
	}

	/**
	 * Without this override the column name would follow the property name isNri; the annotation
	 * pins it to Nri, so it must stay on this getter.
	 */
	@Column(name = "Nri")
	public boolean isIsNri() {
		return isNri;
	}

	public void setIsNri(boolean isNri) {
		this.isNri = isNri;
	}

	public boolean isHasDrivingLicence() {
		return hasDrivingLicence;
	}

	public void setHasDrivingLicence(boolean hasDrivingLicence) {
		this.hasDrivingLicence = hasDrivingLicence;
	}

	public String getOtherKyc() {
		return otherKyc;
	}

	public void setOtherKyc(String otherKyc) {
		this.otherKyc = otherKyc;
	}

	public boolean isHasPanCard() {
		return hasPanCard;
	}

	public void setHasPanCard(boolean hasPanCard) {
		this.hasPanCard = hasPanCard;
	}

	public byte getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(byte currentStatus) {
		this.currentStatus = currentStatus;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
