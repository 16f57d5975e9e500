/*
 * Carries one order's header values together with a mutable list of its line items, as a plain
 * holder with no logic of its own. Each accessor reads or writes one field directly, so nothing is
 * validated or copied on the way in or out. Unset numeric fields stay zero and tag stays null.
 */
package com.acme.document.service.model.scm;

import java.util.ArrayList;
import java.util.List;

public class OrderMainViewModel {
  private byte orderType;
  private int locationCode;
  private int personCode;
  private byte currentStatus;
  private int itemType;
  private int rateInstanceCode;
  private byte rateFreezed;
  private double rateFreezePercentage;
  private int freezePerFulfilDays;
  private String tag;

  /**
   * Starts as an empty ArrayList, so callers can add items without a null check. The field is
   * package-private, though, so same-package code can reach it without the setter.
   */
  List<OrderItemViewModel> orderItem = new ArrayList<>();

  public byte getOrderType() {
    return orderType;
  }

  public void setOrderType(byte orderType) {
    this.orderType = orderType;
  }

  public int getLocationCode() {
    return locationCode;
  }

  public void setLocationCode(int locationCode) {
    this.locationCode = locationCode;
  }

  public int getPersonCode() {
    return personCode;
  }

  public void setPersonCode(int personCode) {
    this.personCode = personCode;
  }

  public byte getCurrentStatus() {
    return currentStatus;
  }

  public void setCurrentStatus(byte currentStatus) {
    this.currentStatus = currentStatus;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public int getRateInstanceCode() {
    return rateInstanceCode;
  }

  public void setRateInstanceCode(int rateInstanceCode) {
    this.rateInstanceCode = rateInstanceCode;
  }

  /**
   * Returns the stored list itself, so adding or removing through the result changes this model.
   */
  public List<OrderItemViewModel> getOrderItem() {
    return orderItem;
  }

  /**
   * Replaces the list reference outright; passing null undoes the empty default, and later
   * getOrderItem calls then return null.
   */
  public void setOrderItem(List<OrderItemViewModel> orderItem) {
    this.orderItem = orderItem;
  }

	public void setRateFreezed(byte rateFreezed) {
		this.rateFreezed = rateFreezed;
	}

	public byte getRateFreezed() {
		return rateFreezed;
	}

	public double getRateFreezePercentage() {
		return rateFreezePercentage;
	}

	public void setRateFreezePercentage(double rateFreezePercentage) {
		this.rateFreezePercentage = rateFreezePercentage;
	}

	public int getFreezePerFulfilDays() {
		return freezePerFulfilDays;
	}

	public void setFreezePerFulfilDays(int freezePerFulfilDays) {
		this.freezePerFulfilDays = freezePerFulfilDays;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}  
  
}
