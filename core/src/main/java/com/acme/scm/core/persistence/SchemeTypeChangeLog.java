/*
 * JPA entity that logs one change of scheme on a saving scheme order. It is mapped through its
 * getters because the @Id sits on getOwnCode. Each row keeps the old and the new scheme code,
 * duration and maturity date side by side, together with the document that made the change and an
 * optional voucher reference, so the change can be read from this row alone without the order's
 * current state.
 */
package com.acme.scm.core.persistence;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A change of the scheme (type, duration, maturity) of a saving scheme order.
 */
@Entity
@Table(name = "scheme_type_change_log")
public class SchemeTypeChangeLog implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private LocalDate documentDate;
	/**
	 * Boxed, so a change may be logged with no document.
	 */
	private Long documentOwnCode;
	/**
	 * Primitive, so each logged change must name the order it belongs to; a null column would not
	 * load.
	 */
	private long orderReferenceCode;
	/**
	 * The old and new values are stored as separate columns rather than computed. Whoever writes a
	 * row must fill both sides; an unset int reads 0 and an unset date stays null.
	 */
	private int oldSchemeCode;
	private int newSchemeCode;
	private int oldDuration;
	private int newDuration;
	private LocalDate oldMaturityDate;
	private LocalDate newMaturityDate;
	/**
	 * The voucher master and own codes are boxed and may be null. The voucher number is a
	 * primitive int, so it cannot hold null, and an unset one reads 0.
	 */
	private Integer voucherMasterCode;
	private Long voucherOwnCode;
	private String voucherSeries;
	private int voucherNo;

	/**
	 * The key is boxed, so it is null before the database's identity column assigns it on insert.
	 * That lets an unsaved row be told apart from a saved one.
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

	public long getOrderReferenceCode() {
		return orderReferenceCode;
	}

	public void setOrderReferenceCode(long orderReferenceCode) {
		this.orderReferenceCode = orderReferenceCode;
	}

	public int getOldSchemeCode() {
		return oldSchemeCode;
	}

	public void setOldSchemeCode(int oldSchemeCode) {
		this.oldSchemeCode = oldSchemeCode;
	}

	public int getNewSchemeCode() {
		return newSchemeCode;
	}

	public void setNewSchemeCode(int newSchemeCode) {
		this.newSchemeCode = newSchemeCode;
	}

	public int getOldDuration() {
		return oldDuration;
	}

	public void setOldDuration(int oldDuration) {
		this.oldDuration = oldDuration;
	}

	public int getNewDuration() {
		return newDuration;
	}

	public void setNewDuration(int newDuration) {
		this.newDuration = newDuration;
	}

	public LocalDate getOldMaturityDate() {
		return oldMaturityDate;
	}

	public void setOldMaturityDate(LocalDate oldMaturityDate) {
		this.oldMaturityDate = oldMaturityDate;
	}

	public LocalDate getNewMaturityDate() {
		return newMaturityDate;
	}

	public void setNewMaturityDate(LocalDate newMaturityDate) {
		this.newMaturityDate = newMaturityDate;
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
}
