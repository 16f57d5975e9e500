/*
 * Holds the voucher settings of one document as a JPA entity on the document_voucher table, mapped
 * through its getters because the id annotation is on getVoucherOwnCode. Each field has a getter
 * and setter that only store and return it, and each such pair forms a persisted property, whether
 * annotated or not. Voucher type and master codes are boxed Integers and may be null, while the
 * effect flags and other numeric codes are primitives. The document is referenced only through the
 * numeric documentOwnCode.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * As on the payment detail entity, SelectBeforeUpdate reads the row before updating a detached
 * instance and DynamicUpdate writes only changed columns, e.g. just TakeDocNoAsVouNo when that
 * flag alone changed.
 */
@Entity
@Table(name = "document_voucher")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentVoucher implements Serializable,BaseEntityForDocument {

   
	private Long voucherOwnCode;
	private Integer voucherTypeCode;
	private Integer voucherMasterCode;
	/**
	 * Length 10 only affects generated schema; the setter does not check it.
	 */
	private String voucherSeries; 
	private int voucherNo;
	private Long documentOwnCode;
	private int finYearCode;
	private String tag;
	private boolean hasInventoryEffect;
	private boolean hasAccountingEffect;
	private boolean hasScmEffect;
	private boolean hasCrmEffect;
	private boolean hasHrEffect;
	private boolean hasGenericEngineEffect;
	private boolean takeDocNoAsVouNo;
    /**
     * A byte, so the effect code must lie in -128 to 127; accountingEffectType below has the same
     * range.
     */
    private byte paymentDetailsEffect;
    private boolean seperateVouForCombinePayments;
    private int controlAccountCode;
    private byte accountingEffectType;
    private int branchCode;
    private boolean cancelFlag;
    private LocalDate documentDate;
    

	/**
	 * Hibernate instantiates the entity through this constructor before calling the setters.
	 */
	public DocumentVoucher() {
		super();
	}

	/**
	 * Null until the database assigns the identity value on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "VoucherOwnCode", unique = true, nullable = false)
	public Long getVoucherOwnCode() {
		return voucherOwnCode;
	}

	/**
	 * Receives the generated key after the insert. A new instance should keep it null so that
	 * Hibernate sees it as unsaved.
	 */
	public void setVoucherOwnCode(Long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}
	
	/**
	 * A nullable Long that ties the voucher to its document by number only, with no association
	 * mapped.
	 */
	@Column(name = "DocumentOwnCode")
	public Long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(Long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	/**
	 * The field is an Integer like its accessors, so a NULL in this nullable column loads as
	 * null.
	 */
	@Column(name = "VoucherTypeCode")
	public Integer getVoucherTypeCode() {
		return voucherTypeCode;
	}

	public void setVoucherTypeCode(Integer voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}
	
	/**
	 * Same as voucherTypeCode: a NULL in the column loads as null.
	 */
	@Column(name = "VoucherMasterCode")
	public Integer getVoucherMasterCode() {
		return voucherMasterCode;
	}

	public void setVoucherMasterCode(Integer voucherMasterCode) {
		this.voucherMasterCode = voucherMasterCode;
	}


	@Column(name = "VoucherSeries",length = 10)
	public String getVoucherSeries() {
		return voucherSeries;
	}

	public void setVoucherSeries(String voucherSeries) {
		this.voucherSeries = voucherSeries;
	}

	@Column(name = "VoucherNo", nullable = false)
	public int getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(int voucherNo) {
		this.voucherNo = voucherNo;
	}
	

	/**
	 * Tag is declared not null, but a new instance starts with null, so it must be set before
	 * insert.
	 */
	@Column(name = "Tag", nullable = false)
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isHasInventoryEffect() {
		return hasInventoryEffect;
	}

	public void setHasInventoryEffect(boolean hasInventoryEffect) {
		this.hasInventoryEffect = hasInventoryEffect;
	}

	public boolean isHasAccountingEffect() {
		return hasAccountingEffect;
	}

	public void setHasAccountingEffect(boolean hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	public boolean isHasScmEffect() {
		return hasScmEffect;
	}

	public void setHasScmEffect(boolean hasScmEffect) {
		this.hasScmEffect = hasScmEffect;
	}

	public boolean isHasCrmEffect() {
		return hasCrmEffect;
	}

	public void setHasCrmEffect(boolean hasCrmEffect) {
		this.hasCrmEffect = hasCrmEffect;
	}

	public boolean isHasHrEffect() {
		return hasHrEffect;
	}

	public void setHasHrEffect(boolean hasHrEffect) {
		this.hasHrEffect = hasHrEffect;
	}

	public boolean isHasGenericEngineEffect() {
		return hasGenericEngineEffect;
	}

	public void setHasGenericEngineEffect(boolean hasGenericEngineEffect) {
		this.hasGenericEngineEffect = hasGenericEngineEffect;
	}
	public byte getPaymentDetailsEffect()
	{
		return paymentDetailsEffect;
	}

	public void setPaymentDetailsEffect(byte paymentDetailsEffect) 
	{
		this.paymentDetailsEffect = paymentDetailsEffect;
	}
	/**
	 * The explicit column name keeps the spelling Seperate, so renaming these accessors would not
	 * change the column as long as this annotation stays.
	 */
	@Column(name = "SeperateVouForCombinePayments", nullable = false)
	public boolean isSeperateVouForCombinePayments()
    {
		return seperateVouForCombinePayments;
	}
	
	public void setSeperateVouForCombinePayments(
			boolean seperateVouForCombinePayments) 
	{
		this.seperateVouForCombinePayments = seperateVouForCombinePayments;
	}
	
	public int getControlAccountCode() 
	{
		return controlAccountCode;
	}

	public void setControlAccountCode(int controlAccountCode) 
	{
		this.controlAccountCode = controlAccountCode;
	}
	public boolean isCancelFlag() 
	{
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) 
	{
		this.cancelFlag = cancelFlag;
	}
	
	public byte getAccountingEffectType() 
	{
		return accountingEffectType;
	}

	public void setAccountingEffectType(byte accountingEffectType) 
	{
		this.accountingEffectType = accountingEffectType;
	}
	
	public int getBranchCode() 
	{
		return branchCode;
	}

	public void setBranchCode(int branchCode) 
	{
		this.branchCode = branchCode;
	}
	
	@Column(name = "TakeDocNoAsVouNo", nullable = false)
	public boolean isTakeDocNoAsVouNo() 
	{
		return takeDocNoAsVouNo;
	}

	public void setTakeDocNoAsVouNo(boolean takeDocNoAsVouNo) 
	{
		this.takeDocNoAsVouNo = takeDocNoAsVouNo;
	}

	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}
	/**
	 * The length attribute applies only to string columns and has no effect here. documentDate
	 * must be set before insert, because the column is not null.
	 */
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "DocumentDate", nullable = false,length=10)
	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}
	
}
