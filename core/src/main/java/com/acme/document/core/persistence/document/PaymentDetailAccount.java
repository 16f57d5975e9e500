/*
 * Maps payment_detail_account, which links a payment type, subtype and entity code within a tenant
 * and company to an optional account code. The five key columns form the embedded
 * PaymentDetailAccountId, so each combination has at most one row. @SelectBeforeUpdate makes
 * Hibernate compare against the stored row before updating, and @DynamicUpdate makes it write only
 * the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "payment_detail_account")
@SelectBeforeUpdate
@DynamicUpdate
public class PaymentDetailAccount implements Serializable, BaseEntityForDocument {

    private PaymentDetailAccountId id;
    private Integer accountCode;
    private String tag;

    public PaymentDetailAccount() {
    }

    public PaymentDetailAccount(PaymentDetailAccountId id) {
        this.id = id;
    }

    public PaymentDetailAccount(PaymentDetailAccountId id, Integer accountCode) {
        this.id = id;
        this.accountCode = accountCode;
    }

    /**
     * Each override name must match a property of PaymentDetailAccountId, which is why compcode is
     * written in lower case.
     */
    @EmbeddedId
    @AttributeOverrides({
        @AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
        @AttributeOverride(name = "compcode", column = @Column(name = "Compcode", nullable = false)),
        @AttributeOverride(name = "paymentType", column = @Column(name = "PaymentType", nullable = false)),
        @AttributeOverride(name = "paymentSubType", column = @Column(name = "PaymentSubType", nullable = false)),
        @AttributeOverride(name = "paymentEntityCode", column = @Column(name = "PaymentEntityCode", nullable = false))})
    public PaymentDetailAccountId getId() {
        return this.id;
    }

    public void setId(PaymentDetailAccountId id) {
        this.id = id;
    }

    @Column(name = "AccountCode")
    public Integer getAccountCode() {
        return this.accountCode;
    }

    public void setAccountCode(Integer accountCode) {
        this.accountCode = accountCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
