/*
 * Holds the maps and lists that a barcode print run fills and reads, through plain getters and
 * setters; the bean computes nothing itself. Every getter returns the stored object itself, so
 * changes made through it show in the bean. Unset collections read null and the count reads 0.
 * barcodeFileMap is the one field whose setter takes a map of any key and value types and casts it
 * unchecked.
 */
package com.acme.common.service.model;

import java.util.List;
import java.util.Map;

/**
 * The data of one barcode label print run: records, item, stone and metal details, format files.
 */
public class BarcodePrintingDataBean {

	/**
	 * Keyed by Long, with one name-to-value map per key.
	 */
	private Map<Long, Map<String, Object>> attributeDetailMap;
	/**
	 * A list, not a map, so it keeps the order of the rows and may hold duplicates.
	 */
	private List<Map<String, Object>> barcodeDataMapList;
	/**
	 * Keyed first by Integer, then by file name, ending in a list of lines.
	 */
	private Map<Integer, Map<String, List<String>>> barcodeFileMap;
	private String characterEncodingString;
	/**
	 * Three levels: a Long key, then an Integer key, then a map of named values. The diamond,
	 * multi-metal and stone maps have the same shape.
	 */
	private Map<Long, Map<Integer, Map<String, Object>>> colorStoneDetailMap;
	private Map<Long, Map<Integer, Map<String, Object>>> diamondDetailMap;
	/**
	 * A list, so codes keep their order and may repeat.
	 */
	private List<Long> invMovOwnCodeList;
	private Map<Long, Map<Integer, Map<String, Object>>> multiMetalDetailsMap;
	/**
	 * Keyed by Integer, unlike the Long-keyed detail maps.
	 */
	private Map<Integer, Map<String, Object>> productDataMap;
	/**
	 * Set on its own and not derived from the size of barcodeDataMapList, so the two can differ.
	 */
	private int recordDataCount;
	private Map<Long, Map<Integer, Map<String, Object>>> stoneDetailMap;
	/**
	 * Keyed by String, unlike the numeric keys of the other maps.
	 */
	private Map<String, Map<String, Object>> tagDataMap;
	/**
	 * A free name-to-value map whose keys this class does not fix.
	 */
	private Map<String, Object> temp;

	public Map<Long, Map<String, Object>> getAttributeDetailMap() {
		return attributeDetailMap;
	}

	public void setAttributeDetailMap(Map<Long, Map<String, Object>> attributeDetailMap) {
		this.attributeDetailMap = attributeDetailMap;
	}

	public List<Map<String, Object>> getBarcodeDataMapList() {
		return barcodeDataMapList;
	}

	public void setBarcodeDataMapList(List<Map<String, Object>> barcodeDataMapList) {
		this.barcodeDataMapList = barcodeDataMapList;
	}

	/** Format file lines by item code and file name, filled as the files are read. */
	public Map<Integer, Map<String, List<String>>> getBarcodeFileMap() {
		return barcodeFileMap;
	}

	/** Takes a fresh (empty) map of any declared key type: the print run starts with an empty one. */
	@SuppressWarnings("unchecked")
	public void setBarcodeFileMap(Map<?, ?> barcodeFileMap) {
		// An empty map passes any cast, and entries added later through getBarcodeFileMap are
		// typed by that getter.
		this.barcodeFileMap = (Map<Integer, Map<String, List<String>>>) barcodeFileMap;
	}

	public String getCharacterEncodingString() {
		return characterEncodingString;
	}

	public void setCharacterEncodingString(String characterEncodingString) {
		this.characterEncodingString = characterEncodingString;
	}

	public Map<Long, Map<Integer, Map<String, Object>>> getColorStoneDetailMap() {
		return colorStoneDetailMap;
	}

	public void setColorStoneDetailMap(Map<Long, Map<Integer, Map<String, Object>>> colorStoneDetailMap) {
		this.colorStoneDetailMap = colorStoneDetailMap;
	}

	public Map<Long, Map<Integer, Map<String, Object>>> getDiamondDetailMap() {
		return diamondDetailMap;
	}

	public void setDiamondDetailMap(Map<Long, Map<Integer, Map<String, Object>>> diamondDetailMap) {
		this.diamondDetailMap = diamondDetailMap;
	}

	public List<Long> getInvMovOwnCodeList() {
		return invMovOwnCodeList;
	}

	public void setInvMovOwnCodeList(List<Long> invMovOwnCodeList) {
		this.invMovOwnCodeList = invMovOwnCodeList;
	}

	public Map<Long, Map<Integer, Map<String, Object>>> getMultiMetalDetailsMap() {
		return multiMetalDetailsMap;
	}

	public void setMultiMetalDetailsMap(Map<Long, Map<Integer, Map<String, Object>>> multiMetalDetailsMap) {
		this.multiMetalDetailsMap = multiMetalDetailsMap;
	}

	public Map<Integer, Map<String, Object>> getProductDataMap() {
		return productDataMap;
	}

	public void setProductDataMap(Map<Integer, Map<String, Object>> productDataMap) {
		this.productDataMap = productDataMap;
	}

	public int getRecordDataCount() {
		return recordDataCount;
	}

	public void setRecordDataCount(int recordDataCount) {
		this.recordDataCount = recordDataCount;
	}

	public Map<Long, Map<Integer, Map<String, Object>>> getStoneDetailMap() {
		return stoneDetailMap;
	}

	public void setStoneDetailMap(Map<Long, Map<Integer, Map<String, Object>>> stoneDetailMap) {
		this.stoneDetailMap = stoneDetailMap;
	}

	public Map<String, Map<String, Object>> getTagDataMap() {
		return tagDataMap;
	}

	public void setTagDataMap(Map<String, Map<String, Object>> tagDataMap) {
		this.tagDataMap = tagDataMap;
	}

	public Map<String, Object> getTemp() {
		return temp;
	}

	public void setTemp(Map<String, Object> temp) {
		this.temp = temp;
	}
}
