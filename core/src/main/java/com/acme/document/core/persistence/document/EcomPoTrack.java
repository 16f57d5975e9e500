/*
 * Maps one row of ecom_po_track to a Hibernate entity. Each row holds an order number, an item's
 * SKU code, sales-order item code and name, a required and an added quantity, and a free-text
 * status. It also holds tenant and company codes and a documentOwnCode. Mapping annotations sit on
 * the getters, so Hibernate goes through the getter and setter pairs for every column, and the
 * database generates ownCode on insert.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ecom_po_track")
public class EcomPoTrack implements Serializable, BaseEntityForDocument {

    private Long ownCode;
    private String orderNo;
    private String itemSkuCode;
    private String salesOrderItemCode;
    private String itemName;
    /**
     * reqQty and addQty are Integer wrappers, so either may be null, and nothing in this class
     * relates one to the other or keeps them non-negative.
     */
    private Integer reqQty;
    private Integer addQty;
    /**
     * Status is an unconstrained string of up to 30 characters, and this class does not fix the
     * allowed values.
     */
    private String status;
    private Integer compCode;
    private Integer tenantCode;
    /**
     * Holds only a numeric code; no association is mapped, so loading this entity never loads
     * another row.
     */
    private Long documentOwnCode;

    public EcomPoTrack() {
    }

    /**
     * Fills every column except ownCode, which stays null until the identity insert returns the
     * generated key.
     */
    public EcomPoTrack(String orderNo, String itemSkuCode,
                       String salesOrderItemCode, String itemName, Integer reqQty,
                       Integer addQty, String status, Integer compCode, Integer tenantCode, Long documentOwnCode) {
        this.orderNo = orderNo;
        this.itemSkuCode = itemSkuCode;
        this.salesOrderItemCode = salesOrderItemCode;
        this.itemName = itemName;
        this.reqQty = reqQty;
        this.addQty = addQty;
        this.status = status;
        this.compCode = compCode;
        this.tenantCode = tenantCode;
        this.documentOwnCode = documentOwnCode;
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

    /**
     * Column lengths such as 30 here and 50 and 80 below are the sizes a generated schema would
     * use; Hibernate does not trim longer strings before writing them.
     */
    @Column(name = "OrderNo", length = 30)
    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Column(name = "ItemSkuCode", length = 50)
    public String getItemSkuCode() {
        return this.itemSkuCode;
    }

    public void setItemSkuCode(String itemSkuCode) {
        this.itemSkuCode = itemSkuCode;
    }

    @Column(name = "salesOrderItemCode", length = 50)
    public String getSalesOrderItemCode() {
        return this.salesOrderItemCode;
    }

    public void setSalesOrderItemCode(String salesOrderItemCode) {
        this.salesOrderItemCode = salesOrderItemCode;
    }

    @Column(name = "ItemName", length = 80)
    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "ReqQty")
    public Integer getReqQty() {
        return this.reqQty;
    }

    public void setReqQty(Integer reqQty) {
        this.reqQty = reqQty;
    }

    @Column(name = "AddQty")
    public Integer getAddQty() {
        return this.addQty;
    }

    public void setAddQty(Integer addQty) {
        this.addQty = addQty;
    }

    @Column(name = "Status", length = 30)
    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    @Column(name = "DocumentOwnCode")
    public Long getDocumentOwnCode() {
        return documentOwnCode;
    }

    public void setDocumentOwnCode(Long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }
}
