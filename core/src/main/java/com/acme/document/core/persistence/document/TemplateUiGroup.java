/*
 * Maps template_ui_group rows keyed by a five-part embedded id: application, tenant, template,
 * group code and line-item block. The tree links are plain integer codes with no JPA relations.
 * Nothing here loads a parent group or checks that ParentCode, MainParentCode and LevelNo agree.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * A UI group of a document template (per line-item block): name, layout and its place in the group
 * tree (parent, main parent, level).
 */
@Entity
@Table(name = "template_ui_group")
@SelectBeforeUpdate
@DynamicUpdate
public class TemplateUiGroup implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * The id starts null and must be set before saving, since an embedded id has no generator.
	 */
	private TemplateUiGroupId id;
	/**
	 * This field reads 0 on a new instance until the row is loaded, and changing it never reaches
	 * the table.
	 */
	private int applicationCode;
	private String groupName;
	/**
	 * Any int is accepted here, including 0 or a negative number.
	 */
	private int columnsCount;
	private boolean showHeading;
	/**
	 * Both expressions are stored only as text; nothing in this class parses or evaluates them.
	 * With no length given, a generated schema sizes their columns at the provider default of 255.
	 */
	private String hideExpression;
	private String disableExpression;
	/**
	 * These codes are primitives, so a group saved without a parent gets ParentCode 0 and
	 * MainParentCode 0 rather than NULL. A NULL in either column fails on load.
	 */
	private int parentCode;
	private int mainParentCode;
	private int levelNo;

	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "documentTemplateCode", column = @Column(name = "DocumentTemplateCode", nullable = false)),
			@AttributeOverride(name = "groupCode", column = @Column(name = "GroupCode", nullable = false)),
			@AttributeOverride(name = "lineItemBlockNo", column = @Column(name = "LineItemBlockNo", nullable = false)) })
	public TemplateUiGroupId getId() {
		return id;
	}

	public void setId(TemplateUiGroupId id) {
		this.id = id;
	}

	/**
	 * Read-only copy of the id's ApplicationCode, for callers that name it "applicationCode"; the id
	 * is what gets written.
	 */
	@Column(name = "ApplicationCode", insertable = false, updatable = false)
	public int getApplicationCode() {
		return this.applicationCode;
	}

	public void setApplicationCode(int applicationCode) {
		this.applicationCode = applicationCode;
	}

	@Column(name = "GroupName", length = 100)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Column(name = "ColumnsCount")
	public int getColumnsCount() {
		return columnsCount;
	}

	public void setColumnsCount(int columnsCount) {
		this.columnsCount = columnsCount;
	}

	@Column(name = "ShowHeading")
	public boolean getShowHeading() {
		return showHeading;
	}

	public void setShowHeading(boolean showHeading) {
		this.showHeading = showHeading;
	}

	@Column(name = "HideExpression")
	public String getHideExpression() {
		return hideExpression;
	}

	public void setHideExpression(String hideExpression) {
		this.hideExpression = hideExpression;
	}

	@Column(name = "DisableExpression")
	public String getDisableExpression() {
		return disableExpression;
	}

	public void setDisableExpression(String disableExpression) {
		this.disableExpression = disableExpression;
	}

	@Column(name = "ParentCode")
	public int getParentCode() {
		return parentCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	@Column(name = "MainParentCode")
	public int getMainParentCode() {
		return mainParentCode;
	}

	public void setMainParentCode(int mainParentCode) {
		this.mainParentCode = mainParentCode;
	}

	@Column(name = "LevelNo")
	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}
}
