/*
 * Holds a pick-list definition in the short-keyed shape that PickListDefinitionMapper produces and
 * reads. It carries the master type, the pick-list own code, description and name, the header,
 * detail and footer templates, the list and footer API URLs, and the search mode as an int. It
 * also carries flags for multi-select, tree, required and enabled, plus its field and filter
 * lists. It only stores values, and several setters take descriptive parameter names for the
 * shortened fields.
 */
package com.acme.document.service.model.master;

import java.util.List;

public class PickListDefintionViewModel {
	private int mType;
	/**
	 * Carries the entity id's own code as a long; the mapper copies it into and out of
	 * PickListMasterId.
	 */
	private long picklistType;
	private String desc;
	private String name;
	/**
	 * Kept as an int here but stored as a byte on the entity, so the mapper narrows it on the way
	 * in.
	 */
	private int fillAfterCharacter;
	private String hTpl;
	private String dTpl;
	private String fTpl;
	private boolean mSel;
	private boolean isTree;
	private String apiUrl;
	private int ompmType;
	private List<PickListFieldDefintionsViewModel> fields;
	/**
	 * Not touched by PickListDefinitionMapper; only its own accessors read or write it.
	 */
	private int limit;
	/**
	 * Holds the ordinal of the SearchMode enum rather than the enum itself.
	 */
	private int searchMode;
	/**
	 * A Boolean object rather than a primitive, so it stays null until setReq is called, and
	 * getIsReq can then return null.
	 */
	private Boolean isReq;
	private boolean isEnable;
	private String footerAPIUrl;
	private String tags;
	
	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getFooterAPIUrl() {
		return footerAPIUrl;
	}

	public void setFooterAPIUrl(String footerAPIUrl) {
		this.footerAPIUrl = footerAPIUrl;
	}

	private List<PickListFilterViewModel> filterExp;

	public String getApiUrl() {
		return apiUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getdTpl() {
		return dTpl;
	}

	public String getName() {
		return name;
	}

	public List<PickListFieldDefintionsViewModel> getFields() {
		return fields;
	}

	public int getFillAfterCharacter() {
		return fillAfterCharacter;
	}

	public List<PickListFilterViewModel> getFilterExp() {
		return filterExp;
	}

	public String getfTpl() {
		return fTpl;
	}

	public String gethTpl() {
		return hTpl;
	}

	public boolean getIsEnable() {
		return isEnable;
	}

	public Boolean getIsReq() {
		return isReq;
	}

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Boolean getIsTree() {
		return isTree;
	}

	public int getLimit() {
		return limit;
	}

	public int getmType() {
		return mType;
	}

	public int getompmType() {
		return ompmType;
	}

	public long getPicklistType() {
		return picklistType;
	}

	public int getSearchMode() {
		return searchMode;
	}

	public boolean ismSel() {
		return mSel;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public void setDesc(String description) {
		this.desc = description;
	}

	public void setdTpl(String detailTemplate) {
		this.dTpl = detailTemplate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFields(List<PickListFieldDefintionsViewModel> fields) {
		this.fields = fields;
	}

	public void setFillAfterCharacter(int fillAfterCharacter) {
		this.fillAfterCharacter = fillAfterCharacter;
	}

	public void setFilterExp(List<PickListFilterViewModel> filterExpression) {
		this.filterExp = filterExpression;
	}

	public void setfTpl(String footerTemplate) {
		this.fTpl = footerTemplate;
	}

	public void sethTpl(String headerTemplate) {
		this.hTpl = headerTemplate;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setReq(Boolean isRequired) {
		this.isReq = isRequired;
	}

	/**
	 * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
	 */
	public void setIsTree(Boolean isTree) {
		this.isTree = isTree;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setmType(int masterType) {
		this.mType = masterType;
	}

	public void setmSel(boolean multiSelect) {
		this.mSel = multiSelect;
	}

	public void setOmpmType(int otherParentMasterType) {
		this.ompmType = otherParentMasterType;
	}

	public void setPicklistType(long picklistType) {
		this.picklistType = picklistType;
	}

	public void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}

	/**
	 * Writes the same field as setIsTree but takes a primitive, so it cannot receive null.
	 */
	public void setTree(boolean isTree) {
		this.isTree = isTree;		
	}

}
