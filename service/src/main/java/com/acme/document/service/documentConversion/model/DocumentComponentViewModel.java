/*
 * Plain data holder for one component value of a document. It records the company, document,
 * template and type the value belongs to, plus the component code and its raw and lookup values.
 * It has no logic beyond getters and setters, so nothing is validated or defaulted on set.
 */
package com.acme.document.service.documentConversion.model;

public class DocumentComponentViewModel {
 
	/**
	 * The int fields read as 0 when never set, while the Long fields stay null, so callers must
	 * allow for null before unboxing ownCode, documentTemplateCode, documentTypeCode or
	 * componentCode.
	 */
	private int compCode;
	private Long ownCode;
	private Long documentTemplateCode;
	private Long documentTypeCode;
	private int productGroup;
	private String fieldNameInDmn;
	private Long componentCode;
	/**
	 * Holds the component's value as text alongside a separate lookup value; the class keeps no
	 * link between the two.
	 */
	private String componentValue;
	private String componentLookupValue;
	private int documentMasterCode;
	
	public int getCompCode() {
		return compCode;
	}
	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}
	public Long getOwnCode() {
		return ownCode;
	}
	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}
	public Long getDocumentTemplateCode() {
		return documentTemplateCode;
	}
	public void setDocumentTemplateCode(Long documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}
	public Long getDocumentTypeCode() {
		return documentTypeCode;
	}
	public void setDocumentTypeCode(Long documentTypeCode) {
		this.documentTypeCode = documentTypeCode;
	}

	public int getProductGroup() {
		return productGroup;
	}
	public void setProductGroup(int productGroup) {
		this.productGroup = productGroup;
	}
	public String getFieldNameInDmn() {
		return fieldNameInDmn;
	}
	public void setFieldNameInDmn(String fieldNameInDmn) {
		this.fieldNameInDmn = fieldNameInDmn;
	}
	public Long getComponentCode() {
		return componentCode;
	}
	public void setComponentCode(Long componentCode) {
		this.componentCode = componentCode;
	}
	public String getComponentValue() {
		return componentValue;
	}
	public void setComponentValue(String componentValue) {
		this.componentValue = componentValue;
	}
	public String getComponentLookupValue() {
		return componentLookupValue;
	}
	public void setComponentLookupValue(String componentLookupValue) {
		this.componentLookupValue = componentLookupValue;
	}
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}
	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
}
