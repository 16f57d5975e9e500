/*
 * Maps a row of item_classification_group to a JPA entity keyed by tenantCode, compCode and
 * masterCode. Each row is one group in a hierarchy placed by parentCode, mainParent and levelNo,
 * with a tag, an optional item type, a labelling weight margin and a printing file name.
 */
package com.acme.commons.core.inventorymasters;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A node of the item classification (group) tree in the inventory engine.
 */
@Entity
@Table(name = "item_classification_group")
public class InventoryItemClassificGroupEntity implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int tenantCode;
	private int compCode;
	private int masterCode;
	private String name;
	private String tag;
	/**
	 * The hierarchy is held as plain int codes with no JPA relationship, so walking the tree takes
	 * a query per step or a query on mainParent; no check here ties levelNo to parentCode.
	 */
	private int parentCode;
	private int mainParent;
	private int levelNo;
	/**
	 * Integer and Double wrappers let itemType and labelingWtErrorMargin be null, unlike the
	 * primitive codes above, which read 0.
	 */
	private Integer itemType;
	private Double labelingWtErrorMargin;
	private String printingFileForLabelingImg;
	private boolean cancelFlag;

	@Id
	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Id
	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Id
	public int getMasterCode() {
		return masterCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public int getMainParent() {
		return mainParent;
	}

	public void setMainParent(int mainParent) {
		this.mainParent = mainParent;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public Integer getItemType() {
		return itemType;
	}

	public void setItemType(Integer itemType) {
		this.itemType = itemType;
	}

	public Double getLabelingWtErrorMargin() {
		return labelingWtErrorMargin;
	}

	public void setLabelingWtErrorMargin(Double labelingWtErrorMargin) {
		this.labelingWtErrorMargin = labelingWtErrorMargin;
	}

	public String getPrintingFileForLabelingImg() {
		return printingFileForLabelingImg;
	}

	public void setPrintingFileForLabelingImg(String printingFileForLabelingImg) {
		this.printingFileForLabelingImg = printingFileForLabelingImg;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}
