/*
 * Maps one row of picklist_master, a picklist definition keyed by application, tenant and own
 * code. A row holds its description, its header, detail and footer templates, two API address
 * strings, search and selection settings, and the filters and field details that point back at it.
 * The master definition link is a lazy, read-only join, and the masterType property writes its
 * MasterType column. Both collections are the inverse side of a pickListMaster association on the
 * child entities. @EmbeddedId on a getter selects property access, and Hibernate selects the row
 * before updating a detached instance, then writes only the columns that changed.
 */
package com.acme.document.core.persistence.master;

import com.acme.common.core.customenum.SearchMode;
import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "picklist_master")
@SelectBeforeUpdate
@DynamicUpdate
public class PickListMaster implements Serializable, BaseEntityForDocument {
	private PickListMasterId id;
	private MasterDefinition masterDefinition;
	/**
	 * Boxed, so it stays null until set; neither constructor sets it, although its column is
	 * declared non-null.
	 */
	private Integer masterType;
	private String description;
	/**
	 * A byte, so only values from -128 to 127 fit.
	 */
	private byte fillAfterCharacters;
	private boolean showCancelled;
	private String headerTemplate;
	private String detailTemplate;
	private String footerTemplate;
	private boolean multiSelect;
	private boolean isTree;
	private String defaultApiUrl;
	private int otherMasterParentMasterType;
	private SearchMode searchMode;
	private String footerAPIUrl;
	private String tags;
	/**
	 * Start as empty lists, so a new master can be iterated without null checks; the two-list
	 * constructor and the setters replace them outright.
	 */
	private List<PickListFilter> pickListFilters = new LinkedList<PickListFilter>();
	private List<PickListFieldDetail> pickListFieldDetails = new LinkedList<PickListFieldDetail>();
	
	public PickListMaster() {
    }

	/**
	 * Fills every scalar column except masterType and keeps the empty default lists for filters
	 * and field details.
	 */
	public PickListMaster(PickListMasterId id, MasterDefinition masterDefinition, String description, 
			byte fillAfterCharacters, boolean showCancelled, String headerTemplate,
			String detailTemplate, String footerTemplate, boolean multiSelect, boolean isTree, String defaultApiUrl, 
			int otherMasterParentMasterType, SearchMode searchMode, String footerAPIUrl, String tags) {
		this.id = id;
		this.masterDefinition = masterDefinition;
		this.description = description;
		this.fillAfterCharacters = fillAfterCharacters;
		this.showCancelled = showCancelled;
		this.headerTemplate = headerTemplate;
		this.detailTemplate = detailTemplate;
		this.footerTemplate = footerTemplate;
		this.multiSelect = multiSelect;
		this.isTree = isTree;
		this.defaultApiUrl = defaultApiUrl;
		this.otherMasterParentMasterType = otherMasterParentMasterType;
		this.searchMode = searchMode;
		this.footerAPIUrl = footerAPIUrl;
		this.tags = tags;
	}
	
	/**
	 * Stores the filter and field detail lists as given, with no copy made here; a null argument
	 * leaves that collection null.
	 */
	public PickListMaster(PickListMasterId id, MasterDefinition masterDefinition, String description, 
			byte fillAfterCharacters, boolean showCancelled, String headerTemplate,
			String detailTemplate, String footerTemplate, boolean multiSelect, boolean isTree, String defaultApiUrl,
			int otherMasterParentMasterType, SearchMode searchMode, String footerAPIUrl, String tags, List<PickListFilter> pickListFilters, 
			List<PickListFieldDetail> pickListFieldDetails) {
		this.id = id;
		this.masterDefinition = masterDefinition;
		this.description = description;
		this.fillAfterCharacters = fillAfterCharacters;
		this.showCancelled = showCancelled;
		this.headerTemplate = headerTemplate;
		this.detailTemplate = detailTemplate;
		this.footerTemplate = footerTemplate;
		this.multiSelect = multiSelect;
		this.isTree = isTree;
		this.defaultApiUrl = defaultApiUrl;
		this.otherMasterParentMasterType = otherMasterParentMasterType;
		this.searchMode = searchMode;
		this.footerAPIUrl = footerAPIUrl;
		this.tags = tags;
		this.pickListFilters = pickListFilters;
		this.pickListFieldDetails = pickListFieldDetails;
	}
	
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "applicationCode", column = @Column(name = "ApplicationCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)) })
	public PickListMasterId getId() {
		return this.id;
	}

	public void setId(PickListMasterId id) {
		this.id = id;
	}
	
	/**
	 * Lazy, so this may return an uninitialised proxy that loads only within an open session. All
	 * three join columns are read-only: ApplicationCode and TenantCode are written from the id,
	 * MasterType from getMasterType. To point this at another definition, change those values;
	 * assigning a different object here changes no column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns( {
			@JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false, insertable = false, updatable = false),
			@JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false, insertable = false, updatable = false), })
	public MasterDefinition getMasterDefinition() {
		return this.masterDefinition;
	}

	public void setMasterDefinition(MasterDefinition masterDefinition) {
		this.masterDefinition = masterDefinition;
	}
	
	@Column(name = "Description", nullable = false, length=100)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	@Column(name = "FillAfterCharacters", nullable = false)
	public byte getFillAfterCharacters() {
		return this.fillAfterCharacters;
	}

	public void setFillAfterCharacters(byte fillAfterCharacters) {
		this.fillAfterCharacters = fillAfterCharacters;
	}
	
	@Column(name = "ShowCancelled", nullable = false)
	public boolean isShowCancelled() {
		return this.showCancelled;
	}

	public void setShowCancelled(boolean showCancelled) {
		this.showCancelled = showCancelled;
	}
	
	@Column(name = "HeaderTemplate", nullable = false, length=100)
	public String getHeaderTemplate() {
		return this.headerTemplate;
	}

	public void setHeaderTemplate(String headerTemplate) {
		this.headerTemplate = headerTemplate;
	}
	
	@Column(name = "DetailTemplate", nullable = false, length=100)
	public String getDetailTemplate() {
		return this.detailTemplate;
	}

	public void setDetailTemplate(String detailTemplate) {
		this.detailTemplate = detailTemplate;
	}
	
	@Column(name = "FooterTemplate", nullable = false, length=100)
	public String getFooterTemplate() {
		return this.footerTemplate;
	}

	public void setFooterTemplate(String footerTemplate) {
		this.footerTemplate = footerTemplate;
	}
	
	@Column(name = "MultiSelect", nullable = false)
	public boolean isMultiSelect() {
		return this.multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}
	/**
	 * Under JavaBeans naming, a boolean property called isTree gets the getter isIsTree. Renaming
	 * this method renames the persistent property that queries refer to.
	 */
	@Column(name = "IsTree", nullable = false)
	public boolean isIsTree() {
		return this.isTree;
	}

	public void setIsTree(boolean isTree) {
		this.isTree = isTree;
	}
	
	@Column(name = "DefaultAPIurl", nullable = false, length=20)
	public String getDefaultApiUrl() {
		return this.defaultApiUrl;
	}

	public void setDefaultApiUrl(String defaultApiurl) {
		this.defaultApiUrl = defaultApiurl;
	}

	@Column(name = "OtherMasterParentMasterType", nullable = false)
	public int getOtherMasterParentMasterType() {
		return this.otherMasterParentMasterType;
	}

	public void setOtherMasterParentMasterType(int otherMasterParentMasterType) {
		this.otherMasterParentMasterType = otherMasterParentMasterType;
	}
	
	/**
	 * Stored as the constant's position in SearchMode, so reordering or inserting constants
	 * changes the meaning of rows already saved.
	 */
	@Column(name = "SearchMode", nullable = false)
	@Enumerated(EnumType.ORDINAL)
	public SearchMode getSearchMode() {
		return this.searchMode;
	}

	public void setSearchMode(SearchMode searchMode) {
		this.searchMode = searchMode;
	}
	
	@Column(name = "FooterAPIUrl", nullable = false, length=100)
	public String getFooterAPIUrl() {
		return this.footerAPIUrl;
	}

	public void setFooterAPIUrl(String footerAPIUrl) {
		this.footerAPIUrl = footerAPIUrl;
	}
	
	/**
	 * mappedBy makes PickListFilter.pickListMaster the owning side, so adding to or removing from
	 * this list writes nothing. No cascade is declared, so each filter must be saved on its own.
	 * The list loads lazily on first access inside the session.
	 */
	@OneToMany(fetch=FetchType.LAZY, mappedBy="pickListMaster")
	public List<PickListFilter> getPickListFilters() {
		return this.pickListFilters;
	}
	
	public void setPickListFilters(List<PickListFilter> pickListFilters) {
		this.pickListFilters = pickListFilters;
	}
	
	/**
	 * Inverse side in the same way for field details: changes to this list are stored only through
	 * each PickListFieldDetail itself.
	 */
	@OneToMany(fetch=FetchType.LAZY, mappedBy="pickListMaster")
	public List<PickListFieldDetail> getPickListFieldDetails() {
		return this.pickListFieldDetails;
	}
	
	public void setPickListFieldDetails(List<PickListFieldDetail> pickListFieldDetails) {
		this.pickListFieldDetails = pickListFieldDetails;
	}

	/**
	 * Also supplies the MasterType value that the masterDefinition join reads, since that join
	 * cannot write the column.
	 */
	@Column(name = "MasterType", nullable = false)
	public Integer getMasterType() {
		return this.masterType;
	}

	public void setMasterType(Integer masterType) {
		this.masterType = masterType;
	}
	
	@Column(name = "Tags", nullable = false, length=200)
	public String getTags() {
		return this.tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
