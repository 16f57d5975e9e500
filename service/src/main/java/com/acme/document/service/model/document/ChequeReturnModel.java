/*
 * Describes one cheque as shown for return handling. It holds the document number, date and master
 * name; the party bank, branch and location with their codes; our bank, the amount and the cheque
 * date; a person, and status flags. It also has a free-form order map. Every member is a plain
 * accessor, and the class sets no rule between the flags, so a cheque could be marked both bounced
 * and cleared.
 */
package com.acme.document.service.model.document;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class ChequeReturnModel {

	private String docNo;
	private String partyBankName;
	private String bankBranchName;
	private String docMasterName;
	private String locationName;
	private LocalDate docDate;
	/**
	 * Each code is stored apart from its matching name field, so nothing here checks that
	 * partyBankCode and partyBankName describe the same bank. Unset codes read 0.
	 */
	private int partyBankCode;
	private int bankBranchCode;
	private int locationCode;
	private BigDecimal amount;
	private String ourBankName;
	private int ourBankCode;
	private long docOwnCode;
	/**
	 * A byte, not a boolean, so any value in the byte range can be stored; the class gives no
	 * meaning to particular values.
	 */
	private byte isCancelled;
	/**
	 * Because the accessors are isBounced() and setBounced(...), bean-style tools see these flags
	 * as properties named bounced and cleared.
	 */
	private boolean isBounced;
	private boolean isCleared;
	private LocalDate chequeDate;
	private int personCode;
	private String personName;
	/**
	 * Held as a String, so any arithmetic on it needs parsing by the caller.
	 */
	private String instCount;
	private boolean cancelFlag;

	/**
	 * Starts as an empty HashMap with String keys and values of any type. The getter returns the
	 * live map for callers to fill, and HashMap keeps no iteration order.
	 */
	private Map<String, Object> orderMap = new HashMap<String, Object>();

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getPartyBankName() {
		return partyBankName;
	}

	public void setPartyBankName(String partyBankName) {
		this.partyBankName = partyBankName;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getDocMasterName() {
		return docMasterName;
	}

	public void setDocMasterName(String docMasterName) {
		this.docMasterName = docMasterName;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	public int getBankBranchCode() {
		return bankBranchCode;
	}

	public void setBankBranchCode(int bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getOurBankName() {
		return ourBankName;
	}

	public void setOurBankName(String ourBankName) {
		this.ourBankName = ourBankName;
	}

	public int getOurBankCode() {
		return ourBankCode;
	}

	public void setOurBankCode(int ourBankCode) {
		this.ourBankCode = ourBankCode;
	}

	public long getDocOwnCode() {
		return docOwnCode;
	}

	public void setDocOwnCode(long docOwnCode) {
		this.docOwnCode = docOwnCode;
	}

	public boolean isBounced() {
		return isBounced;
	}

	public void setBounced(boolean isBounced) {
		this.isBounced = isBounced;
	}

	public boolean isCleared() {
		return isCleared;
	}

	public void setCleared(boolean isCleared) {
		this.isCleared = isCleared;
	}

	public LocalDate getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

	public Map<String, Object> getOrderMap() {
		return orderMap;
	}

	public void setOrderMap(Map<String, Object> orderMap) {
		this.orderMap = orderMap;
	}

	/**
	 * Returns the raw byte as stored, so callers compare it with numbers rather than testing it as
	 * true or false.
	 */
	public byte isCancelled() {
		return isCancelled;
	}

	public void setCancelled(byte isCancelled) {
		this.isCancelled = isCancelled;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getInstCount() {
		return instCount;
	}

	public void setInstCount(String instCount) {
		this.instCount = instCount;
	}

}
