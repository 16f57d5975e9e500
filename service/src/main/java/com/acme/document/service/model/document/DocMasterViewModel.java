/*
 * Holds one record's settings together with its configuration answers, line item block answers and
 * voucher types. Field configuration answers sit in a two-level map from String keys to
 * ComponentConfigurationAnswerViewModel, and the line item answers add a third String key in
 * front. What the keys contain is set by the code that fills the maps. Each getter returns the
 * stored reference itself, so a caller that changes a returned map or list changes this model.
 */
package com.acme.document.service.model.document;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;

import java.util.List;
import java.util.Map;

public class DocMasterViewModel{

	private Integer dmCode;
	private int dtCode;
	private String defaultSeries;
	private String proformaDefaultSeries;
	private String memorandamDefaultSeries;
	private String description;
	private byte printDocAfterSave;
	/**
	 * Unlike DocMasterDetailsViewModel, generateDocNoDaily and noBranchPrefix are booleans here
	 * while printDocAfterSave stays a byte, so copying between the two models needs an explicit
	 * conversion for those two fields.
	 */
	private boolean generateDocNoDaily;
	private boolean activeFlag;
	private boolean noBranchPrefix; 
	/**
	 * dmCode and indirectPrtCnt are Integer, so either can be null; dtCode is an int and reads 0
	 * when unset.
	 */
	private Integer indirectPrtCnt;

	private Map<String, Map<String, ComponentConfigurationAnswerViewModel>> fieldConfigs;

	/**
	 * Worked lookup: getLineItemFieldConfigs().get(a).get(b).get(c) reaches one answer. A missing
	 * key on the way gives null from a standard map's get, and calling get on that null throws
	 * NullPointerException.
	 */
	private Map<String, Map<String, Map<String, ComponentConfigurationAnswerViewModel>>> lineItemFieldConfigs;

	private List<DocMasterLineItemBlockConfigAnswersViewModel> lineItemBlockConfigs;

	private List<DmVoucherTypeViewModel> voucherTypes;
	

	public Integer getDmCode() {
		return dmCode;
	}
	public void setDmCode(Integer documentMasterCode) {
		this.dmCode = documentMasterCode;
	}
	public int getDtCode() {
		return dtCode;
	}
	public void setDtCode(int documentTemplateCode) {
		this.dtCode = documentTemplateCode;
	}
	public String getDefaultSeries() {
		return defaultSeries;
	}
	public void setDefaultSeries(String userDefaultSeries) {
		this.defaultSeries = userDefaultSeries;
	}
	public String getProformaDefaultSeries() {
		return proformaDefaultSeries;
	}
	public void setProformaDefaultSeries(String proformaDefaultSeries) {
		this.proformaDefaultSeries = proformaDefaultSeries;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Map<String, Map<String, ComponentConfigurationAnswerViewModel>> getFieldConfigs() {
		return fieldConfigs;
	}
	public void setFieldConfigs(Map<String, Map<String, ComponentConfigurationAnswerViewModel>> componentCofigurations) {
		this.fieldConfigs = componentCofigurations;
	}
	public Map<String, Map<String, Map<String, ComponentConfigurationAnswerViewModel>>> getLineItemFieldConfigs() {
		return lineItemFieldConfigs;
	}
	public void setLineItemFieldConfigs(Map<String, Map<String, Map<String, ComponentConfigurationAnswerViewModel>>> lineItemComponentConfigurations) {
		this.lineItemFieldConfigs = lineItemComponentConfigurations;
	}
	
	public void setLineItemBlockConfigs(List<DocMasterLineItemBlockConfigAnswersViewModel> lineItemBlockConfigs) {
		this.lineItemBlockConfigs = lineItemBlockConfigs;
	}
	public List<DocMasterLineItemBlockConfigAnswersViewModel> getLineItemBlockConfigs() {
		return lineItemBlockConfigs;
	}
	public void setVoucherTypes(List<DmVoucherTypeViewModel> voucherTypes) {
		this.voucherTypes = voucherTypes;
	}
	public List<DmVoucherTypeViewModel> getVoucherTypes() {
		return voucherTypes;
	}
	public byte getPrintDocAfterSave() {
		return printDocAfterSave;
	}
	public void setPrintDocAfterSave(byte printDocAfterSave) {
		this.printDocAfterSave = printDocAfterSave;
	}
	/**
	 * This boolean is read through a get prefix rather than is; JavaBeans introspection accepts
	 * either for a boolean, so the property name stays generateDocNoDaily.
	 */
	public boolean getGenerateDocNoDaily() {
		return generateDocNoDaily;
	}
	public void setGenerateDocNoDaily(boolean generateDocNoDaily) {
		this.generateDocNoDaily = generateDocNoDaily;
	}
	public boolean isActiveFlag() {
		return activeFlag;
	}
	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}
	public String getMemorandamDefaultSeries() {
		return memorandamDefaultSeries;
	}
	public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
		this.memorandamDefaultSeries = memorandamDefaultSeries;
	}
	public boolean isNoBranchPrefix() {
		return noBranchPrefix;
	}
	public void setNoBranchPrefix(boolean noBranchPrefix) {
		this.noBranchPrefix = noBranchPrefix;
	}
	public Integer getIndirectPrtCnt() {
		return indirectPrtCnt;
	}
	public void setIndirectPrtCnt(Integer indirectPrtCnt) {
		this.indirectPrtCnt = indirectPrtCnt;
	}
}
