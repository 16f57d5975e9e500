/*
 * Head of a gold deposit document. It holds the tenant, company, document, voucher, location and
 * person keys, maturity, nominee and narration text, flags for the identity documents supplied,
 * and a list of GoldDepositeDetailsModel lines. Each line object repeats several of the head's
 * keys, and nothing here copies those keys into the lines or checks that they match. The class is
 * a plain mutable bean with no logic.
 */
package com.acme.common.service.model;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class GoldDepositeMainModel {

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
	 * maturityDate is text while documentDate is a LocalDate. Nothing converts or compares them,
	 * so a maturity earlier than the document date is not caught here.
	 */
	private String maturityDate;
	private String nomineeName;
	private String narration;
	/**
	 * panNo is free text with no format check, held separately from the hasPanCard flag; nothing
	 * keeps the two in step.
	 */
	private String panNo;
	private String refOrderNo;
	/**
	 * Each has… flag, like nri, is a primitive boolean that starts false, so an unset flag cannot
	 * be told apart from an explicit false.
	 */
	private boolean hasAadharCard;
	private boolean hasRashanCard;
	private boolean hasBankPassBook;
	private boolean hasPassport;
	private boolean nri;
	private boolean hasDrivingLicence;
	/**
	 * otherKyc is free text beside the fixed flags and is null until set.
	 */
	private String otherKyc;
	private boolean hasPanCard;
	/**
	 * Starts as an empty ArrayList, so a fresh object can take lines without a null check.
	 * setGoldDepositeDetail replaces it with whatever it is given, including null, and after that
	 * the empty-list start no longer holds.
	 */
	private List<GoldDepositeDetailsModel> goldDepositeDetail = new ArrayList<>();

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

	public String getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(String maturityDate) {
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

	/**
	 * Bean introspection maps isHasAadharCard to the property hasAadharCard, and the other is…
	 * getters map the same way. Renaming a getter changes the property name seen by any mapper
	 * that uses it.
	 */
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

	public boolean isNri() {
		return nri;
	}

	public void setNri(boolean nri) {
		this.nri = nri;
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

	/**
	 * Returns the live list, so adding or removing lines through it changes this document.
	 */
	public List<GoldDepositeDetailsModel> getGoldDepositeDetail() {
		return goldDepositeDetail;
	}

	/**
	 * Stores the given reference without copying it.
	 */
	public void setGoldDepositeDetail(List<GoldDepositeDetailsModel> goldDepositeDetail) {
		this.goldDepositeDetail = goldDepositeDetail;
	}
}
