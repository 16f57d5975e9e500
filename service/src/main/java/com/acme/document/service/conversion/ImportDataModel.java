/*
 * Carries old-to-new code mappings between import steps. Each map is keyed by a code from the
 * exported data and holds the code that record has in the target store. The document master import
 * reads some of these maps and fills others.
 */
package com.acme.document.service.conversion;

import java.util.Map;

public class ImportDataModel {

	/**
	 * Two-level map that the document master import passes whole to the master-data lookup when
	 * translating account and product groups.
	 */
	private Map<Integer, Map<Integer, Integer>> masterCodeMap;
	
	/**
	 * The document master import reads this map and the component question map but never sets
	 * them, so both must be filled before that step runs.
	 */
	private Map<Integer, Integer> componentcodeMap;
	
	private Map<Integer, Integer> componentQuestionMap;
	
	/**
	 * Set by the document master import from the codes already recorded on the exported template
	 * entries.
	 */
	private Map<Integer, Integer> templateCodeMap;
	
	/**
	 * Filled by the document master import with both newly created and reused document masters.
	 */
	private Map<Integer, Integer> docMasterMap;
	
	private Map<Integer, Integer> voucherCodeMap;
	
	private Map<Integer, Integer> attributeCodeMap;

	public Map<Integer, Integer> getAttributeCodeMap() {
		return attributeCodeMap;
	}

	public void setAttributeCodeMap(Map<Integer, Integer> attributeCodeMap) {
		this.attributeCodeMap = attributeCodeMap;
	}

	public Map<Integer, Integer> getVoucherCodeMap() {
		return voucherCodeMap;
	}

	public void setVoucherCodeMap(Map<Integer, Integer> voucherCodeMap) {
		this.voucherCodeMap = voucherCodeMap;
	}

	public Map<Integer, Integer> getDocMasterMap() {
		return docMasterMap;
	}

	public void setDocMasterMap(Map<Integer, Integer> docMasterMap) {
		this.docMasterMap = docMasterMap;
	}

	public Map<Integer, Integer> getTemplateCodeMap() {
		return templateCodeMap;
	}

	public void setTemplateCodeMap(Map<Integer, Integer> templateCodeMap) {
		this.templateCodeMap = templateCodeMap;
	}

	public Map<Integer, Integer> getComponentQuestionMap() {
		return componentQuestionMap;
	}

	public void setComponentQuestionMap(Map<Integer, Integer> componentQuestionMap) {
		this.componentQuestionMap = componentQuestionMap;
	}

	public Map<Integer, Integer> getComponentcodeMap() {
		return componentcodeMap;
	}

	public void setComponentcodeMap(Map<Integer, Integer> componentcodeMap) {
		this.componentcodeMap = componentcodeMap;
	}

	public Map<Integer, Map<Integer, Integer>> getMasterCodeMap() {
		return masterCodeMap;
	}

	public void setMasterCodeMap(Map<Integer, Map<Integer, Integer>> masterCodeMap) {
		this.masterCodeMap = masterCodeMap;
	}
	
	
}
