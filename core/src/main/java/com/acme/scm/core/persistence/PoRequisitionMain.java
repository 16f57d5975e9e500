/*
 * Maps po_requisition_main rows, the header of a purchase order requisition: its date, requesting
 * user, item group, season and supplier, a narration, and three byte-coded settings. Lines
 * (PoRequisitionDetails) point to it through their own requisitionOwnCode and no association is
 * mapped here, so loading a header does not load its lines.
 */
package com.acme.scm.core.persistence;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A purchase order requisition batch (season, supplier, item group); its lines are in po_requisition_details.
 */
@Entity
@Table(name = "po_requisition_main")
public class PoRequisitionMain implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private LocalDate docDate;
	/**
	 * User code and user name are stored together; nothing here keeps userName in step with
	 * userCode.
	 */
	private int userCode;
	private String userName;
	private int itemGroup;
	private int seasonCode;
	/**
	 * Header supplier; each line also carries its own supplierCode, and nothing here requires them
	 * to match.
	 */
	private int supplierCode;
	private String narration;
	/**
	 * parameter, generationMode and status are bytes, so each holds -128 to 127; their codes are
	 * not defined in this class.
	 */
	private byte parameter;
	private byte generationMode;
	private byte status;

	/**
	 * IDENTITY leaves the key to the database, so it is null until the header is inserted.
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

	public LocalDate getDocDate() {
		return docDate;
	}

	public void setDocDate(LocalDate docDate) {
		this.docDate = docDate;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getItemGroup() {
		return itemGroup;
	}

	public void setItemGroup(int itemGroup) {
		this.itemGroup = itemGroup;
	}

	public int getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(int seasonCode) {
		this.seasonCode = seasonCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public byte getParameter() {
		return parameter;
	}

	public void setParameter(byte parameter) {
		this.parameter = parameter;
	}

	public byte getGenerationMode() {
		return generationMode;
	}

	public void setGenerationMode(byte generationMode) {
		this.generationMode = generationMode;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
