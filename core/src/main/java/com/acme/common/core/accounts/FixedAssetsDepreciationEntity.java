/*
 * Maps one fixed_assets_depreciation row. For a fixed asset item and a from/to date period it
 * stores opening, depreciated and closing amounts and the depreciation method, along with the
 * document, voucher and line item codes that place the posting. The key ownCode is generated by
 * the database. Because @Id is on its getter, JPA uses property access, so mapping annotations
 * belong on getters. Every property here, request included, is persistent.
 */
package com.acme.common.core.accounts;

import com.acme.common.core.customenum.OperationType;
import java.math.BigDecimal;
import java.time.LocalDate;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The depreciation of a fixed asset item over a period, posted by a document voucher line.
 */
@Entity
@Table(name = "fixed_assets_depreciation")
public class FixedAssetsDepreciationEntity implements java.io.Serializable {

	/**
	 * Pinned at 1L. Changing it makes instances serialized before the change fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int applicationCode;
	private int installationCode;
	private Long documentOwnCode;
	private LocalDate documentDate;
	private String documentSeries;
	private int docNo;
	private Long voucherOwnCode;
	private Integer voucherTypeCode;
	private int lineItemBlockNo;
	private int lineItemNo;
	private OperationType request;
	/**
	 * Declared int here, whereas FixedAssetsTransactionEntity holds fixedAssetItemCode as a long,
	 * so copying from that class needs an explicit (int) cast.
	 */
	private int fixedAssetItemCode;
	private LocalDate fromDate;
	private LocalDate toDate;
	/**
	 * The three amounts are BigDecimal and start null, unlike the primitive fields, which default
	 * to 0. Arithmetic on them must go through BigDecimal methods and guard against null.
	 */
	private BigDecimal openingAmount;
	private BigDecimal depreciatedAmount;
	private BigDecimal closingAmount;
	/**
	 * A raw byte; this class attaches no meaning to its values.
	 */
	private byte depreciationMethod;
	private boolean cancelFlag;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		// Null for a new row; the database fills it on insert through IDENTITY generation.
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

	public String getDocumentSeries() {
		return documentSeries;
	}

	public void setDocumentSeries(String documentSeries) {
		this.documentSeries = documentSeries;
	}

	public int getDocNo() {
		return docNo;
	}

	public void setDocNo(int docNo) {
		this.docNo = docNo;
	}

	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}

	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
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

	public OperationType getRequest() {
		return request;
	}

	public void setRequest(OperationType request) {
		this.request = request;
	}

	public int getFixedAssetItemCode() {
		return fixedAssetItemCode;
	}

	public void setFixedAssetItemCode(int fixedAssetItemCode) {
		this.fixedAssetItemCode = fixedAssetItemCode;
	}

	public LocalDate getFromDate() {
		return fromDate;
	}

	public void setFromDate(LocalDate fromDate) {
		this.fromDate = fromDate;
	}

	public LocalDate getToDate() {
		return toDate;
	}

	public void setToDate(LocalDate toDate) {
		this.toDate = toDate;
	}

	public BigDecimal getOpeningAmount() {
		return openingAmount;
	}

	public void setOpeningAmount(BigDecimal openingAmount) {
		this.openingAmount = openingAmount;
	}

	public BigDecimal getDepreciatedAmount() {
		return depreciatedAmount;
	}

	public void setDepreciatedAmount(BigDecimal depreciatedAmount) {
		this.depreciatedAmount = depreciatedAmount;
	}

	public BigDecimal getClosingAmount() {
		return closingAmount;
	}

	public void setClosingAmount(BigDecimal closingAmount) {
		this.closingAmount = closingAmount;
	}

	public byte getDepreciationMethod() {
		return depreciationMethod;
	}

	public void setDepreciationMethod(byte depreciationMethod) {
		this.depreciationMethod = depreciationMethod;
	}

	/**
	 * The boolean is read through a get-prefixed getter, which JPA property access accepts as the
	 * cancelFlag property.
	 */
	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
