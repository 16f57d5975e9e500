/*
 * Mutable holder that groups the working state of a print run in one object: the output writer,
 * the lines of a format file, three count maps and the SetPrintingDataBean.
 */
package com.acme.common.service.model;

import java.io.BufferedWriter;
import java.util.List;
import java.util.Map;

/**
 * The running state of a set label print run.
 */
public class SetPrintingProcessData {

	/**
	 * Nothing in this class opens, flushes or closes the writer; those steps stay with the code
	 * that supplies it. Text buffered in it is not written out until the writer is flushed or
	 * closed.
	 */
	private BufferedWriter bufferedWriter;
	private Map<String, Object> diamondCountMap;
	private List<String> formatFileLines;
	/**
	 * Like the diamond and stone count maps, this is a Map of String to Object and is null until
	 * set, so counts are stored boxed and must be cast on read.
	 */
	private Map<String, Object> itemCountMap;
	private SetPrintingDataBean setPrintingDataBean;
	private Map<String, Object> stoneCountMap;

	public BufferedWriter getBufferedWriter() {
		return bufferedWriter;
	}

	public void setBufferedWriter(BufferedWriter bufferedWriter) {
		this.bufferedWriter = bufferedWriter;
	}

	public Map<String, Object> getDiamondCountMap() {
		return diamondCountMap;
	}

	public void setDiamondCountMap(Map<String, Object> diamondCountMap) {
		this.diamondCountMap = diamondCountMap;
	}

	public List<String> getFormatFileLines() {
		return formatFileLines;
	}

	public void setFormatFileLines(List<String> formatFileLines) {
		this.formatFileLines = formatFileLines;
	}

	public Map<String, Object> getItemCountMap() {
		return itemCountMap;
	}

	public void setItemCountMap(Map<String, Object> itemCountMap) {
		this.itemCountMap = itemCountMap;
	}

	public SetPrintingDataBean getSetPrintingDataBean() {
		return setPrintingDataBean;
	}

	public void setSetPrintingDataBean(SetPrintingDataBean setPrintingDataBean) {
		this.setPrintingDataBean = setPrintingDataBean;
	}

	public Map<String, Object> getStoneCountMap() {
		return stoneCountMap;
	}

	public void setStoneCountMap(Map<String, Object> stoneCountMap) {
		this.stoneCountMap = stoneCountMap;
	}
}
