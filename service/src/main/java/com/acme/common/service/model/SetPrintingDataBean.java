/*
 * Mutable bean that bundles the lookup data of one print run as untyped maps and lists. Its
 * getters hand back the stored collections themselves, so every reader and writer shares the same
 * instances.
 */
package com.acme.common.service.model;

import java.util.List;
import java.util.Map;

/**
 * The data of one set label print run.
 */
public class SetPrintingDataBean {

	/**
	 * All collections are null until their setter runs. Map values are typed Object, so each
	 * reader must cast to the type its writer put in.
	 */
	private Map<Integer, Map<String, Object>> colorStoneDetails;
	private Map<Integer, Map<String, Object>> diamondDetails;
	/**
	 * The getter and setter pass the list reference straight through, so adding to the returned
	 * list changes this bean.
	 */
	private List<Long> invOwnCodeList;
	private Map<Integer, Map<String, Object>> itemDataMapList;
	/**
	 * Unlike the three Integer-keyed maps, stone rows are kept as a list in insertion order.
	 */
	private List<Map<String, Object>> stoneDetails;
	private Map<String, Object> setDataMap;

	public Map<Integer, Map<String, Object>> getColorStoneDetails() {
		return colorStoneDetails;
	}

	public void setColorStoneDetails(Map<Integer, Map<String, Object>> colorStoneDetails) {
		this.colorStoneDetails = colorStoneDetails;
	}

	public Map<Integer, Map<String, Object>> getDiamondDetails() {
		return diamondDetails;
	}

	public void setDiamondDetails(Map<Integer, Map<String, Object>> diamondDetails) {
		this.diamondDetails = diamondDetails;
	}

	public List<Long> getInvOwnCodeList() {
		return invOwnCodeList;
	}

	public void setInvOwnCodeList(List<Long> invOwnCodeList) {
		this.invOwnCodeList = invOwnCodeList;
	}

	/** Item rows of the set by line number, from 1. */
	public Map<Integer, Map<String, Object>> getItemDataMapList() {
		return itemDataMapList;
	}

	public void setItemDataMapList(Map<Integer, Map<String, Object>> itemDataMapList) {
		this.itemDataMapList = itemDataMapList;
	}

	public List<Map<String, Object>> getStoneDetails() {
		return stoneDetails;
	}

	public void setStoneDetails(List<Map<String, Object>> stoneDetails) {
		this.stoneDetails = stoneDetails;
	}

	public Map<String, Object> getSetDataMap() {
		return setDataMap;
	}

	public void setSetDataMap(Map<String, Object> setDataMap) {
		this.setDataMap = setDataMap;
	}
}
