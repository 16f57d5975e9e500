/*
 * Maps one gift_voucher row through JPA property access: every getter/setter pair is a column
 * except generateOnServer, which is @Transient. A row records the run's numbering, value,
 * validity, locations and person. It also holds the document and voucher carrying the run, and
 * separately the document, date, voucher type and number of its redemption. Keys of other rows are
 * plain values with no association, and none are checked or derived here.
 */
package com.acme.common.core.crm;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A run of gift vouchers (starting number and quantity) issued, received or redeemed through a document voucher.
 */
@Entity
@Table(name = "gift_voucher")
public class GiftVoucherEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compcode;
	private Integer giftVoucherMasterCode;
	private byte giftCurrencyType;
	private byte transactionType;
	/**
	 * Both are primitives that default to 0. The class checks neither a positive quantity nor
	 * overlapping runs.
	 */
	private int startingNo;
	private int qty;
	/**
	 * Both may be null, and amount is not computed from rate and qty here.
	 */
	private Double rate;
	private Double amount;
	/**
	 * The is-prefixed getters of these primitive booleans make the property names currentStatus
	 * and expiryFlag.
	 */
	private boolean currentStatus;
	private boolean expiryFlag;
	/**
	 * Null when no date is set. Nothing here compares it with a date or sets expiryFlag from it.
	 */
	private LocalDate validityUpto;
	private boolean generateOnServer;
	private int inLocationCode;
	private int outLocationCode;
	private int personCode;
	private String refDocNo;
	private Long documentOwnCode;
	private LocalDate documentDate;
	private String documentNo;
	private Long voucherOwnCode;
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private String voucherSeries;
	private String voucherNo;
	/**
	 * Null until set, like the other redemption object fields. redeemVoucherTypeCode is a
	 * primitive and holds 0 instead, unlike the nullable voucherTypeCode.
	 */
	private Long redeemDocumentOwnCode;
	private LocalDate redeemDate;
	private int redeemVoucherTypeCode;
	private String redeemVoucherNo;

	/**
	 * IDENTITY leaves ownCode null until the INSERT runs, and then Hibernate sets it through
	 * setOwnCode.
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

	@Column(name = "CompCode")
	public int getCompcode() {
		return compcode;
	}

	public void setCompcode(int compcode) {
		this.compcode = compcode;
	}

	public Integer getGiftVoucherMasterCode() {
		return giftVoucherMasterCode;
	}

	public void setGiftVoucherMasterCode(Integer giftVoucherMasterCode) {
		this.giftVoucherMasterCode = giftVoucherMasterCode;
	}

	public byte getGiftCurrencyType() {
		return giftCurrencyType;
	}

	public void setGiftCurrencyType(byte giftCurrencyType) {
		this.giftCurrencyType = giftCurrencyType;
	}

	public byte getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(byte transactionType) {
		this.transactionType = transactionType;
	}

	public int getStartingNo() {
		return startingNo;
	}

	public void setStartingNo(int startingNo) {
		this.startingNo = startingNo;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public boolean isCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(boolean currentStatus) {
		this.currentStatus = currentStatus;
	}

	public boolean isExpiryFlag() {
		return expiryFlag;
	}

	public void setExpiryFlag(boolean expiryFlag) {
		this.expiryFlag = expiryFlag;
	}

	public LocalDate getValidityUpto() {
		return validityUpto;
	}

	public void setValidityUpto(LocalDate validityUpto) {
		this.validityUpto = validityUpto;
	}

	/**
	 * Not stored, so a voucher loaded from the database reads false here.
	 */
	@Transient
	public boolean isGenerateOnServer() {
		return generateOnServer;
	}

	public void setGenerateOnServer(boolean generateOnServer) {
		this.generateOnServer = generateOnServer;
	}

	public int getInLocationCode() {
		return inLocationCode;
	}

	public void setInLocationCode(int inLocationCode) {
		this.inLocationCode = inLocationCode;
	}

	public int getOutLocationCode() {
		return outLocationCode;
	}

	public void setOutLocationCode(int outLocationCode) {
		this.outLocationCode = outLocationCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public String getRefDocNo() {
		return refDocNo;
	}

	public void setRefDocNo(String refDocNo) {
		this.refDocNo = refDocNo;
	}

	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

	public String getDocumentNo() {
		return documentNo;
	}

	public void setDocumentNo(String documentNo) {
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

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public Long getRedeemDocumentOwnCode() {
		return redeemDocumentOwnCode;
	}

	public void setRedeemDocumentOwnCode(Long redeemDocumentOwnCode) {
		this.redeemDocumentOwnCode = redeemDocumentOwnCode;
	}

	public LocalDate getRedeemDate() {
		return redeemDate;
	}

	public void setRedeemDate(LocalDate redeemDate) {
		this.redeemDate = redeemDate;
	}

	public int getRedeemVoucherTypeCode() {
		return redeemVoucherTypeCode;
	}

	public void setRedeemVoucherTypeCode(int redeemVoucherTypeCode) {
		this.redeemVoucherTypeCode = redeemVoucherTypeCode;
	}

	public String getRedeemVoucherNo() {
		return redeemVoucherNo;
	}

	public void setRedeemVoucherNo(String redeemVoucherNo) {
		this.redeemVoucherNo = redeemVoucherNo;
	}
}
