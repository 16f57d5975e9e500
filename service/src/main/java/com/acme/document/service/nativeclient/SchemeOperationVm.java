/*
 * Carries one scheme installment request: customer and scheme codes, order number, date text,
 * amount, narration and salesman, plus bank details, a nominee and a list of payment details. All
 * of these are set and read through plain accessors, with no parsing or checks.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;

import java.math.BigDecimal;
import java.util.List;

/**
 * A saving scheme installment request from a native client. date is dd/MM/yyyy.
 */
public class SchemeOperationVm {

	private int customerCode;
	private int schemeCode;
	private String orderNo;
	/**
	 * The date stays text here, so nothing in this class rejects a date that does not follow the
	 * documented pattern.
	 */
	private String date;
	/**
	 * The amount is a BigDecimal that reads null when never set; nothing here ties it to the sum
	 * of the payment details.
	 */
	private BigDecimal amount;
	private String narration;
	private String salesmanName;
	/**
	 * Bank details, nominee and the payment list are held by reference and stay null when not
	 * supplied.
	 */
	private BankDetailsViewModel bankDetails;
	private CustomerNomineeVM nominee;
	private List<PaymentDetailsVm> paymentDetails;

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public void setSalesmanName(String salesmanName) {
		this.salesmanName = salesmanName;
	}

	public BankDetailsViewModel getBankDetails() {
		return bankDetails;
	}

	public void setBankDetails(BankDetailsViewModel bankDetails) {
		this.bankDetails = bankDetails;
	}

	public CustomerNomineeVM getNominee() {
		return nominee;
	}

	public void setNominee(CustomerNomineeVM nominee) {
		this.nominee = nominee;
	}

	public List<PaymentDetailsVm> getPaymentDetails() {
		return paymentDetails;
	}

	public void setPaymentDetails(List<PaymentDetailsVm> paymentDetails) {
		this.paymentDetails = paymentDetails;
	}
}
