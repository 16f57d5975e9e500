/*
 * Maps one fixed_assets_transaction row for a fixed asset movement of a voucher line, whose kind
 * is held in transactionType. Each row carries document and voucher codes, asset master, item,
 * group and account codes, inventory batch and reference codes, in/out location and department
 * pairs, and quantity, rate and amount figures. It also holds depreciation figures for a from/to
 * period and tax details. The database generates ownCode, and because @Id sits on its getter, JPA
 * uses property access, so column and @Transient settings go on getters. Only request is kept out
 * of the table.
 */
package com.acme.common.core.accounts;

import java.math.BigDecimal;
import java.time.LocalDate;

import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.customenum.OperationType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A fixed asset movement (purchase, transfer, sale, depreciation) of a document voucher line.
 */
@Entity
@Table(name = "fixed_assets_transaction")
public class FixedAssetsTransactionEntity implements java.io.Serializable {

	/**
	 * Pinned at 1L. Changing it makes instances serialized before the change fail to deserialize.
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
	/**
	 * voucherMasterCode and voucherTypeCode are boxed Integers, so they can be null, while the int
	 * codes around them default to 0 when unset.
	 */
	private Integer voucherMasterCode;
	private Integer voucherTypeCode;
	private String voucherSeries;
	private int voucherNo;
	private int lineItemBlockNo;
	private int lineItemNo;
	private FixedAssetsTransactionType transactionType;
	private int fixedAssetMasterCode;
	/**
	 * A long here, while FixedAssetsDepreciationEntity declares the same-named code as an int.
	 * Moving a value there needs a narrowing cast, which keeps only the low 32 bits.
	 */
	private long fixedAssetItemCode;
	private int groupCode;
	private int accountCode;
	/**
	 * Stored next to accountCode as its own column, so it holds the text set when the row was
	 * written rather than a lookup.
	 */
	private String accountName;
	private String barCode;
	/**
	 * labelNo is an int while barCode and billNo are Strings, so an absent label reads as 0, not
	 * null.
	 */
	private int labelNo;
	private String billNo;
	/**
	 * Primitive longs, so an unset code reads as 0 rather than null.
	 */
	private long inventoryBatchCode;
	private long inventoryReferenceCode;
	private LocalDate fixedAssetPurchaseDate;
	/**
	 * Locations and departments come as in/out pairs of independent int codes, each 0 when unset.
	 */
	private int inLocationCode;
	private int outLocationCode;
	private int inDeptCode;
	private int outDeptCode;
	private int personCode;
	/**
	 * qty, rate, itemAmount, currentRate and currentAmount are doubles. This class derives none of
	 * them from the others, so callers must keep them consistent.
	 */
	private double qty;
	private double rate;
	private double itemAmount;
	private double currentRate;
	private double currentAmount;
	/**
	 * The depreciation amounts are BigDecimal and start null, unlike salvageAmount below, which is
	 * a double starting at 0.0. Combining them needs BigDecimal.valueOf and a null check.
	 */
	private BigDecimal openingAmount;
	private BigDecimal depreciatedAmount;
	private BigDecimal closingAmount;
	private double salvageAmount;
	/**
	 * depreciationMethod is a raw byte; its values carry no meaning inside this class.
	 */
	private byte depreciationMethod;
	private LocalDate fromDate;
	private LocalDate toDate;
	/**
	 * taxTypeName is stored as text alongside taxTypeCode, so it keeps whatever name was set when
	 * the row was written.
	 */
	private int taxTypeCode;
	private String taxTypeName;
	/**
	 * gstDetails is a single String column, and this class imposes no format on it.
	 */
	private String gstDetails;
	/**
	 * status is an int written as given; nothing in this class changes it.
	 */
	private int status;
	private OperationType request;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getOwnCode() {
		// Null until the row is inserted and the database assigns the identity value, so a new row
		// is persisted with this left null.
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

	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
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

	public FixedAssetsTransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(FixedAssetsTransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public int getFixedAssetMasterCode() {
		return fixedAssetMasterCode;
	}

	public void setFixedAssetMasterCode(int fixedAssetMasterCode) {
		this.fixedAssetMasterCode = fixedAssetMasterCode;
	}

	public long getFixedAssetItemCode() {
		return fixedAssetItemCode;
	}

	public void setFixedAssetItemCode(long fixedAssetItemCode) {
		this.fixedAssetItemCode = fixedAssetItemCode;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getLabelNo() {
		return labelNo;
	}

	public void setLabelNo(int labelNo) {
		this.labelNo = labelNo;
	}

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public long getInventoryBatchCode() {
		return inventoryBatchCode;
	}

	public void setInventoryBatchCode(long inventoryBatchCode) {
		this.inventoryBatchCode = inventoryBatchCode;
	}

	public long getInventoryReferenceCode() {
		return inventoryReferenceCode;
	}

	public void setInventoryReferenceCode(long inventoryReferenceCode) {
		this.inventoryReferenceCode = inventoryReferenceCode;
	}

	public LocalDate getFixedAssetPurchaseDate() {
		return fixedAssetPurchaseDate;
	}

	public void setFixedAssetPurchaseDate(LocalDate fixedAssetPurchaseDate) {
		this.fixedAssetPurchaseDate = fixedAssetPurchaseDate;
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

	public int getInDeptCode() {
		return inDeptCode;
	}

	public void setInDeptCode(int inDeptCode) {
		this.inDeptCode = inDeptCode;
	}

	public int getOutDeptCode() {
		return outDeptCode;
	}

	public void setOutDeptCode(int outDeptCode) {
		this.outDeptCode = outDeptCode;
	}

	public int getPersonCode() {
		return personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}

	public double getCurrentRate() {
		return currentRate;
	}

	public void setCurrentRate(double currentRate) {
		this.currentRate = currentRate;
	}

	public double getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(double currentAmount) {
		this.currentAmount = currentAmount;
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

	public double getSalvageAmount() {
		return salvageAmount;
	}

	public void setSalvageAmount(double salvageAmount) {
		this.salvageAmount = salvageAmount;
	}

	public byte getDepreciationMethod() {
		return depreciationMethod;
	}

	public void setDepreciationMethod(byte depreciationMethod) {
		this.depreciationMethod = depreciationMethod;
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

	public int getTaxTypeCode() {
		return taxTypeCode;
	}

	public void setTaxTypeCode(int taxTypeCode) {
		this.taxTypeCode = taxTypeCode;
	}

	public String getTaxTypeName() {
		return taxTypeName;
	}

	public void setTaxTypeName(String taxTypeName) {
		this.taxTypeName = taxTypeName;
	}

	public String getGstDetails() {
		return gstDetails;
	}

	public void setGstDetails(String gstDetails) {
		this.gstDetails = gstDetails;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Transient
	public OperationType getRequest() {
		return request;
	}

	public void setRequest(OperationType request) {
		this.request = request;
	}
}
