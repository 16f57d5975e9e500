package com.acme.common.data.model;

/** A filter condition with the operator (AND or OR) joining it to the conditions before it. */
public class ExpressionWrapper {

	private Expression exp;
	private String oper;

	public Expression getExp() {
		return exp;
	}

	public void setExp(Expression exp) {
		this.exp = exp;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}
}
