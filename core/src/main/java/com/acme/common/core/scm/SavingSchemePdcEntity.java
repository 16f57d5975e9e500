/*
 * Maps one row of the saving_scheme_pdc table, a post-dated cheque tied to a saving scheme, as a
 * JPA entity read and written through its getters and setters. The database generates the key and
 * every other stored property is a plain column, with no logic linking one value to another.
 * actionRequest travels with the object only and is never stored. Code that saves or loads a
 * cheque sets and reads these properties directly, and nothing in the class checks or derives any
 * of them.
 */
package com.acme.common.core.scm;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A post-dated cheque given for a saving scheme's instalments.
 */
@Entity
@Table(name = "saving_scheme_pdc")
public class SavingSchemePdcEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null on a new object until the database's identity column fills it during the insert, so it
	 * reads null before that insert has run.
	 */
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	/**
	 * documentOwnCode, voucherMasterCode, voucherOwnCode and finalDocOwnCode use wrapper types and
	 * may hold null, while the other codes are primitives that read 0 when never set.
	 */
	private Long documentOwnCode;
	private int locationCode;
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	/**
	 * Held as an int, so only whole values are stored and no fractional part survives; for
	 * example, 1500.75 cannot be kept as it stands.
	 */
	private int amount;
	private LocalDate chequeDate;
	/**
	 * Stored as a number, so a cheque number printed with leading zeros, such as 000123, comes
	 * back as 123.
	 */
	private long chequeNo;
	private int lineItemNo;
	private int partyBankCode;
	private String partyBankName;
	private int partyBankBranchCode;
	private String partyBankBranchName;
	private long schemeMainOwnCode;
	private long pdcReferenceCode;
	private LocalDate finalDocDate;
	private String finalDocNo;
	private Long finalDocOwnCode;
	private long pdcRefDocOwnCode;
	/**
	 * cancelled and cancelFlag are two independent columns; setting one leaves the other as it
	 * was.
	 */
	private boolean cancelled;
	private boolean cancelFlag;
	private String generationStatus;
	private int actionRequest;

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

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public LocalDate getChequeDate() {
		return chequeDate;
	}

	public void setChequeDate(LocalDate chequeDate) {
		this.chequeDate = chequeDate;
	}

	public long getChequeNo() {
		return chequeNo;
	}

	public void setChequeNo(long chequeNo) {
		this.chequeNo = chequeNo;
	}

	public int getLineItemNo() {
		return lineItemNo;
	}

	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	public int getPartyBankCode() {
		return partyBankCode;
	}

	public void setPartyBankCode(int partyBankCode) {
		this.partyBankCode = partyBankCode;
	}

	public String getPartyBankName() {
		return partyBankName;
	}

	public void setPartyBankName(String partyBankName) {
		this.partyBankName = partyBankName;
	}

	public int getPartyBankBranchCode() {
		return partyBankBranchCode;
	}

	public void setPartyBankBranchCode(int partyBankBranchCode) {
		this.partyBankBranchCode = partyBankBranchCode;
	}

	public String getPartyBankBranchName() {
		return partyBankBranchName;
	}

	public void setPartyBankBranchName(String partyBankBranchName) {
		this.partyBankBranchName = partyBankBranchName;
	}

	public long getSchemeMainOwnCode() {
		return schemeMainOwnCode;
	}

	public void setSchemeMainOwnCode(long schemeMainOwnCode) {
		this.schemeMainOwnCode = schemeMainOwnCode;
	}

	public long getPdcReferenceCode() {
		return pdcReferenceCode;
	}

	public void setPdcReferenceCode(long pdcReferenceCode) {
		this.pdcReferenceCode = pdcReferenceCode;
	}

	public LocalDate getFinalDocDate() {
		return finalDocDate;
	}

	public void setFinalDocDate(LocalDate finalDocDate) {
		this.finalDocDate = finalDocDate;
	}

	public String getFinalDocNo() {
		return finalDocNo;
	}

	public void setFinalDocNo(String finalDocNo) {
		this.finalDocNo = finalDocNo;
	}

	public Long getFinalDocOwnCode() {
		return finalDocOwnCode;
	}

	public void setFinalDocOwnCode(Long finalDocOwnCode) {
		this.finalDocOwnCode = finalDocOwnCode;
	}

	public long getPdcRefDocOwnCode() {
		return pdcRefDocOwnCode;
	}

	public void setPdcRefDocOwnCode(long pdcRefDocOwnCode) {
		this.pdcRefDocOwnCode = pdcRefDocOwnCode;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public String getGenerationStatus() {
		return generationStatus;
	}

	public void setGenerationStatus(String generationStatus) {
		this.generationStatus = generationStatus;
	}

	@Transient
	public int getActionRequest() {
		return actionRequest;
	}

	public void setActionRequest(int actionRequest) {
		this.actionRequest = actionRequest;
	}
}
