/*
 * Holds the answers for one line item block as five int fields with accessors. Every field
 * defaults to 0, so an unset group or extra field cannot be told apart from a stored 0.
 */
package com.acme.document.service.model.document;

public class DocMasterLineItemBlockConfigAnswersViewModel{

	private int lineItemBlockNo;
	private int productGroup;
	private int accountGroup;
	private int extraField1;
	private int extraField2;

	/**
	 * The explicit no-argument constructor does nothing beyond calling Object's constructor,
	 * leaving all fields at 0.
	 */
	public DocMasterLineItemBlockConfigAnswersViewModel() {
		super();
	}
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}
	public int getProductGroup() {
		return productGroup;
	}
	public void setProductGroup(int productGroup) {
		this.productGroup = productGroup;
	}

	public void setAccountGroup(int accountGroup) {
		this.accountGroup = accountGroup;
	}
	public int getAccountGroup() {
		return accountGroup;
	}
	public int getExtraField1() {
		return extraField1;
	}
	public void setExtraField1(int extraField1) {
		this.extraField1 = extraField1;
	}
	public int getExtraField2() {
		return extraField2;
	}
	public void setExtraField2(int extraField2) {
		this.extraField2 = extraField2;
	}
}
