/*
 * Holds one component's placement on a document master: its code, field name and number, and
 * sequence. It also holds whether it has a tag, its grouping tags, an ordered list of
 * configurations and a line-item block number. Only the configurations list gets a default.
 */
package com.acme.document.service.model.document;

import java.util.LinkedList;
import java.util.List;

public class DocMasterComponentConfigurationVM {
	
	private int componentCode;
	private String fieldName;
	private int fieldNo;
	private int sequenceNo;
	private boolean havingTag;
	private List<String> groupingTagList;
	private List<ComponentConfigurationsVM> configurations;
	
	/**
	 * The constructor gives configurations an empty LinkedList, so callers can add entries without
	 * a null check. groupingTagList gets no such default and starts null.
	 */
	public DocMasterComponentConfigurationVM(){
		super();
		configurations = new LinkedList<ComponentConfigurationsVM>();
	}
	
	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
	
	public boolean isHavingTag() {
		return havingTag;
	}

	public void setHavingTag(boolean havingTag) {
		this.havingTag = havingTag;
	}

	public List<String> getGroupingTagList() {
		return groupingTagList;
	}

	public void setGroupingTagList(List<String> groupingTagList) {
		this.groupingTagList = groupingTagList;
	}

	public List<ComponentConfigurationsVM> getConfigurations() {
		return configurations;
	}

	public void setConfigurations(List<ComponentConfigurationsVM> configurations) {
		this.configurations = configurations;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * Although it is declared after its accessors, field initializers run before the constructor
	 * body, so getLineItemBlockNo returns 0 on a new object. The explicit 0 equals the int
	 * default.
	 */
	private int lineItemBlockNo=0;
	

}
