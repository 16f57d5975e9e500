/*
 * JPA entity for indirect_tax_accounts: for one tax type code and state code, it holds the account
 * codes to post to, split into input, output and reverse sides. Input and output each carry Stax,
 * Ctax, Itax and Cess accounts, while the reverse side carries only Stax and Ctax. It is keyed by
 * an embedded IndirectTaxAccountsId, not by tax type and state, so those two are ordinary columns.
 */
package com.acme.accounting.core.persistence;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The accounts of an indirect tax type in a state (input, output and reverse charge, per tax part).
 */
@Entity
@Table(name = "indirect_tax_accounts")
public class IndirectTaxAccounts implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private IndirectTaxAccountsId id;
	private boolean cancelFlag;
	/**
	 * Tax type and state are plain columns outside the key, so finding the accounts for a pair
	 * takes a query, and nothing in this mapping makes the pair unique.
	 */
	private int taxTypeCode;
	private int stateCode;
	/**
	 * Every account code is a primitive int with no mapped association, so an unset account reads
	 * 0 rather than null and cannot be told apart from a real code 0 by the field alone.
	 */
	private int inputStaxAccountCode;
	private int inputCtaxAccountCode;
	private int inputItaxAccountCode;
	private int inputCessAccountCode;
	private int outputStaxAccountCode;
	private int outputCtaxAccountCode;
	private int outputItaxAccountCode;
	private int outputCessAccountCode;
	/**
	 * The reverse side has only Stax and Ctax accounts; there is no reverse Itax or Cess field.
	 */
	private int reverseStaxAccountCode;
	private int reverseCtaxAccountCode;

	/**
	 * The embedded key on the getter puts the class on property access.
	 */
	@EmbeddedId
	public IndirectTaxAccountsId getId() {
		return id;
	}

	public void setId(IndirectTaxAccountsId id) {
		this.id = id;
	}

	public boolean getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getTaxTypeCode() {
		return taxTypeCode;
	}

	public void setTaxTypeCode(int taxTypeCode) {
		this.taxTypeCode = taxTypeCode;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public int getInputStaxAccountCode() {
		return inputStaxAccountCode;
	}

	public void setInputStaxAccountCode(int inputStaxAccountCode) {
		this.inputStaxAccountCode = inputStaxAccountCode;
	}

	public int getInputCtaxAccountCode() {
		return inputCtaxAccountCode;
	}

	public void setInputCtaxAccountCode(int inputCtaxAccountCode) {
		this.inputCtaxAccountCode = inputCtaxAccountCode;
	}

	public int getInputItaxAccountCode() {
		return inputItaxAccountCode;
	}

	public void setInputItaxAccountCode(int inputItaxAccountCode) {
		this.inputItaxAccountCode = inputItaxAccountCode;
	}

	public int getInputCessAccountCode() {
		return inputCessAccountCode;
	}

	public void setInputCessAccountCode(int inputCessAccountCode) {
		this.inputCessAccountCode = inputCessAccountCode;
	}

	public int getOutputStaxAccountCode() {
		return outputStaxAccountCode;
	}

	public void setOutputStaxAccountCode(int outputStaxAccountCode) {
		this.outputStaxAccountCode = outputStaxAccountCode;
	}

	public int getOutputCtaxAccountCode() {
		return outputCtaxAccountCode;
	}

	public void setOutputCtaxAccountCode(int outputCtaxAccountCode) {
		this.outputCtaxAccountCode = outputCtaxAccountCode;
	}

	public int getOutputItaxAccountCode() {
		return outputItaxAccountCode;
	}

	public void setOutputItaxAccountCode(int outputItaxAccountCode) {
		this.outputItaxAccountCode = outputItaxAccountCode;
	}

	public int getOutputCessAccountCode() {
		return outputCessAccountCode;
	}

	public void setOutputCessAccountCode(int outputCessAccountCode) {
		this.outputCessAccountCode = outputCessAccountCode;
	}

	public int getReverseStaxAccountCode() {
		return reverseStaxAccountCode;
	}

	public void setReverseStaxAccountCode(int reverseStaxAccountCode) {
		this.reverseStaxAccountCode = reverseStaxAccountCode;
	}

	public int getReverseCtaxAccountCode() {
		return reverseCtaxAccountCode;
	}

	public void setReverseCtaxAccountCode(int reverseCtaxAccountCode) {
		this.reverseCtaxAccountCode = reverseCtaxAccountCode;
	}
}
