/*
 * Bundles one order's bill settlement. It has header values (order own code, rate instance, rate
 * date, branch and two conversion switches) and three row lists of advances, bill items and metal
 * to return. Each list starts as an empty ArrayList, so a new instance can be filled through its
 * getter without calling a setter. Setters keep the list reference they are given.
 */
package com.acme.scm.service.model;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A bill settled against order advances: the order, its advances, the bill items and the metal left to return.
 */
public class OrderBillWtAdjViewModel {

	private long orderOwnCode;
	private int rateInstanceCode;
	/**
	 * Null until it is set, unlike the primitive header fields, which default to 0 or false.
	 */
	private LocalDate rateDate;
	private int branchCode;
	/**
	 * The two conversion switches are independent, and nothing in this class stops both from being
	 * set.
	 */
	private boolean rateWisePurityConversion;
	private boolean tunchWisePurityConversion;
	/**
	 * The getter returns this live list, so adding to what it returns changes the model.
	 */
	private List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels = new ArrayList<>();
	private List<OrderBillItemsViewModel> orderBillItems = new ArrayList<>();
	private List<OrderBillReturnMetalViewModel> balanceMetalList = new ArrayList<>();

	public long getOrderOwnCode() {
		return orderOwnCode;
	}

	public void setOrderOwnCode(long orderOwnCode) {
		this.orderOwnCode = orderOwnCode;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public LocalDate getRateDate() {
		return rateDate;
	}

	public void setRateDate(LocalDate rateDate) {
		this.rateDate = rateDate;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public boolean isRateWisePurityConversion() {
		return rateWisePurityConversion;
	}

	public void setRateWisePurityConversion(boolean rateWisePurityConversion) {
		this.rateWisePurityConversion = rateWisePurityConversion;
	}

	public boolean isTunchWisePurityConversion() {
		return tunchWisePurityConversion;
	}

	public void setTunchWisePurityConversion(boolean tunchWisePurityConversion) {
		this.tunchWisePurityConversion = tunchWisePurityConversion;
	}

	public List<OrderAdvanceAndMetalDetailsModel> getOrderAdvanceAndMetalDetailsModels() {
		return orderAdvanceAndMetalDetailsModels;
	}

	public void setOrderAdvanceAndMetalDetailsModels(List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels) {
		this.orderAdvanceAndMetalDetailsModels = orderAdvanceAndMetalDetailsModels;
	}

	public List<OrderBillItemsViewModel> getOrderBillItems() {
		return orderBillItems;
	}

	/**
	 * Storing null here makes the getter return null, which removes the empty-list default.
	 */
	public void setOrderBillItems(List<OrderBillItemsViewModel> orderBillItems) {
		this.orderBillItems = orderBillItems;
	}

	public List<OrderBillReturnMetalViewModel> getBalanceMetalList() {
		return balanceMetalList;
	}

	public void setBalanceMetalList(List<OrderBillReturnMetalViewModel> balanceMetalList) {
		this.balanceMetalList = balanceMetalList;
	}
}
