/*
 * Pairs the old and new values of a scheme code, maturity date and duration with an order
 * reference code, so one object carries both sides of a change.
 */
package com.acme.document.service.model.scm;

import java.time.LocalDate;

public class NewSchemeTypeModel 
{
	private int oldSchemeCode;
	private int newSchemeCode;
	/**
	 * Both dates are null until their setters run, while the int and long fields start at 0, so a
	 * zero cannot be told apart from a value never set.
	 */
	private LocalDate oldMaturityDate;
	private LocalDate newMaturityDate;
	private int oldDuration;
	private int newDuration;
	private long orderReferenceCode;
	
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
	public LocalDate getNewMaturityDate() {
		return newMaturityDate;
	}
	public void setNewMaturityDate(LocalDate newMaturityDate) {
		this.newMaturityDate = newMaturityDate;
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
	public long getOrderReferenceCode() {
		return orderReferenceCode;
	}
	public void setOrderReferenceCode(long orderReferenceCode) {
		this.orderReferenceCode = orderReferenceCode;
	}
	public LocalDate getOldMaturityDate() {
		return oldMaturityDate;
	}
	public void setOldMaturityDate(LocalDate oldMaturityDate) {
		this.oldMaturityDate = oldMaturityDate;
	}
}
