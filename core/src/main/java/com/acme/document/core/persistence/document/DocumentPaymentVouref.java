/*
 * JPA entity for table document_payment_vouref. Each row ties a document, a payment entry, a
 * financial-year code and a person code to an amount, a balance and a cancel flag. Hibernate reads
 * and writes the fields through the annotated getters and setters.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * The mapping annotations sit on the getters, so Hibernate uses property access, and every mapped
 * getter needs a matching setter.
 */
@Entity
@Table(name="document_payment_vouref")

public class DocumentPaymentVouref implements Serializable,BaseEntityForDocument{

	/**
	 * A boxed Long stays null until the database assigns the key on insert. The primitive fields
	 * below can never be null, so their not-null columns always get a value.
	 */
	private Long ownCode;
	private long documentMainOwnCode;
	private int finYearCode; 
	private long paymentEntryOwnCode;
	private int personCode;
	/**
	 * Amount, balance and documentDate are objects, so they must be set before persisting because
	 * their columns are declared not null.
	 */
	private BigDecimal amount;
	private BigDecimal balance;
	private boolean cancelflag;
	private LocalDate documentDate;
	 
	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public DocumentPaymentVouref() 
	{
		super();
	}
	 
	/**
	 * With IDENTITY, the key comes from the database's auto-increment column, so it is known only
	 * after the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY) 
	@Column(name = "OwnCode", nullable = false, unique = true)
	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode; 
	}

	@Column(name = "PersonCode", nullable = false)
	public int getPersonCode() {
		return personCode; 
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	@Column(name = "Amount", nullable = false)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "Balance", nullable = false)
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	@Column(name = "Cancelflag", nullable = false)
	public boolean isCancelflag() {
		return cancelflag;
	}

	public void setCancelflag(boolean cancelflag) {
		this.cancelflag = cancelflag;
	}

	@Column(name = "PaymentEntryOwnCode", nullable = false)
	public long getPaymentEntryOwnCode() {
		return paymentEntryOwnCode;
	}

	public void setPaymentEntryOwnCode(long paymentEntryOwnCode) {
		this.paymentEntryOwnCode = paymentEntryOwnCode;
	}

	/**
	 * The property documentMainOwnCode maps to the column DocumentOwnCode, so queries on the table
	 * use the column name.
	 */
	@Column(name = "DocumentOwnCode", nullable = false)
	public long getDocumentMainOwnCode() {
		return documentMainOwnCode;
	}

	public void setDocumentMainOwnCode(long documentMainOwnCode) {
		this.documentMainOwnCode = documentMainOwnCode;
	}

	@Column(name = "FinYearCode", nullable = false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}	
	@Type(type = "org.hibernate.type.LocalDateType")
	@Column(name = "DocumentDate", nullable = false,length=10)
	public LocalDate getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(LocalDate documentDate) {
		this.documentDate = documentDate;
	}

}
