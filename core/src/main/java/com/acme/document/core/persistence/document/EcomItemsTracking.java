/*
 * Maps one row of the ecom_items_tracking table to a Hibernate entity. Each row records, for one
 * ecomMainOwncode value, when an operation happened and a log code. It also holds the own codes of
 * a Po, a StkTransfer and a SalesBill record, each with its own Integer completion field. The
 * mapping annotations sit on the getters, so Hibernate reads and writes every column through the
 * getter and setter pairs. New rows come from the no-argument constructor plus setters, or from
 * the twelve-argument constructor, and the database fills in ownCode on insert.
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

import org.hibernate.annotations.Type;

@Entity
@Table(name = "ecom_items_tracking")
public class EcomItemsTracking implements Serializable, BaseEntityForDocument {

    /**
     * Null until the entity is inserted; the database assigns it through the identity column and
     * Hibernate copies it back through setOwnCode.
     */
    private Long ownCode;
    private Long ecomMainOwncode;
    private LocalDate operationDate;
    /**
     * The time is kept as free text of up to 20 characters beside the LocalDate, and this class
     * neither parses it nor checks it against operationDate.
     */
    private String operationTime;
    private String logCode;
    private Long poOwnCode;
    private Long stkTransferOwnCode;
    private Long salesBillOwnCode;
    /**
     * The three completion fields are Integer wrappers, so an unset one is written as NULL rather
     * than 0, and code that reads them must handle null before unboxing.
     */
    private Integer isStkTransferComplete;
    private Integer isSalesBillComplete;
    private Integer isPoComplete;
    private Integer compCode;
    private Integer tenantCode;

    public EcomItemsTracking() {
    }

    /**
     * Sets every column except ownCode, which stays null so the database generates it on insert.
     */
    public EcomItemsTracking(Long ecomMainOwncode,
                             LocalDate operationDate, String operationTime, String logCode,
                             Long poOwnCode, Long stkTransferOwnCode, Long salesBillOwnCode,
                             Integer isStkTransferComplete, Integer isSalesBillComplete,
                             Integer isPoComplete, Integer compCode, Integer tenantCode) {
        this.ecomMainOwncode = ecomMainOwncode;
        this.operationDate = operationDate;
        this.operationTime = operationTime;
        this.logCode = logCode;
        this.poOwnCode = poOwnCode;
        this.stkTransferOwnCode = stkTransferOwnCode;
        this.salesBillOwnCode = salesBillOwnCode;
        this.isStkTransferComplete = isStkTransferComplete;
        this.isSalesBillComplete = isSalesBillComplete;
        this.isPoComplete = isPoComplete;
        this.compCode = compCode;
        this.tenantCode = tenantCode;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)

    @Column(name = "OwnCode", unique = true, nullable = false)
    public Long getOwnCode() {
        return this.ownCode;
    }

    public void setOwnCode(Long ownCode) {
        this.ownCode = ownCode;
    }

    @Column(name = "EcomMainOwncode")
    public Long getEcomMainOwncode() {
        return this.ecomMainOwncode;
    }

    public void setEcomMainOwncode(Long ecomMainOwncode) {
        this.ecomMainOwncode = ecomMainOwncode;
    }

    /**
     * Hibernate's LocalDateType maps the value to a SQL DATE column with no time part.
     */
    @Type(type = "org.hibernate.type.LocalDateType")
    @Column(name = "OperationDate", length = 20)
    public LocalDate getOperationDate() {
        return this.operationDate;
    }

    public void setOperationDate(LocalDate operationDate) {
        this.operationDate = operationDate;
    }

    @Column(name = "OperationTime", length = 20)
    public String getOperationTime() {
        return this.operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    @Column(name = "LogCode", length = 20)
    public String getLogCode() {
        return this.logCode;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    @Column(name = "PoOwnCode", length = 20)
    public Long getPoOwnCode() {
        return this.poOwnCode;
    }

    public void setPoOwnCode(Long poOwnCode) {
        this.poOwnCode = poOwnCode;
    }

    @Column(name = "StkTransferOwnCode", length = 20)
    public Long getStkTransferOwnCode() {
        return this.stkTransferOwnCode;
    }

    public void setStkTransferOwnCode(Long stkTransferOwnCode) {
        this.stkTransferOwnCode = stkTransferOwnCode;
    }

    @Column(name = "SalesBillOwnCode", length = 20)
    public Long getSalesBillOwnCode() {
        return this.salesBillOwnCode;
    }

    public void setSalesBillOwnCode(Long salesBillOwnCode) {
        this.salesBillOwnCode = salesBillOwnCode;
    }

    @Column(name = "IsStkTransferComplete")
    public Integer getIsStkTransferComplete() {
        return this.isStkTransferComplete;
    }

    public void setIsStkTransferComplete(Integer isStkTransferComplete) {
        this.isStkTransferComplete = isStkTransferComplete;
    }

    @Column(name = "IsSalesBillComplete")
    public Integer getIsSalesBillComplete() {
        return this.isSalesBillComplete;
    }

    public void setIsSalesBillComplete(Integer isSalesBillComplete) {
        this.isSalesBillComplete = isSalesBillComplete;
    }

    @Column(name = "IsPoComplete")
    public Integer getIsPoComplete() {
        return this.isPoComplete;
    }

    public void setIsPoComplete(Integer isPoComplete) {
        this.isPoComplete = isPoComplete;
    }

    @Column(name = "CompCode")
    public Integer getCompCode() {
        return this.compCode;
    }

    public void setCompCode(Integer compCode) {
        this.compCode = compCode;
    }

    @Column(name = "TenantCode")
    public Integer getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(Integer tenantCode) {
        this.tenantCode = tenantCode;
    }

}
