/*
 * Maps one row of report_filter to a JPA entity describing a filter on a report: a composite key
 * held in ReportFilterId, a lazy many-to-one link to the owning ReportMain, and range, pick-list,
 * choice, master-field and group settings. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these accessors rather than the fields. The
 * ReportOwnCode column is shared by the key and the ReportMain join, and only the key's copy is
 * ever written, so callers must point both at the same report.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "report_filter")
public class ReportFilter implements Serializable,BaseEntityForDocument {

	// Fields

	private ReportFilterId id;
	private ReportMain reportMain;
	private int columnOwnCode;
	private String componentName;
	/**
	 * The Byte and Integer fields can carry SQL NULL and start as null, while the primitive fields
	 * from isMastersValueFilter down start as 0 and can only hold a number, so an unset one is
	 * saved as 0.
	 */
	private Byte isRangeFilter;
	private String fromValue;
	private String toValue;
	private Byte isPickListTypeFilter;
	private Integer pickListMasterCode;
	private Integer pickListMasterTypeCode;
	private Byte isRunTimeFilter;
	private Byte isChoiceListFilter;
	private String choiceValue;
	private String filterDescription;
	private byte isMastersValueFilter;
	private int mastersFieldNo;
	private String mastersFieldName;
	private byte isGroupValueFilter;
	private int mainMasterType;
	private byte choiceCode;
	private byte isRequired;
	private int operator;
	
	// Constructors
	
	/** default constructor */
	public ReportFilter() {
	}

	/** minimal constructor */
	public ReportFilter(ReportFilterId id, ReportMain reportMain,int columnOwnCode ) {
		// Sets only the key, the owning report and the required ColumnOwnCode; every other field
		// keeps its Java default, null for wrappers and strings and 0 for primitives.
		this.id = id;
		this.reportMain = reportMain;
		this.columnOwnCode = columnOwnCode;
	}

	/** full constructor */
	public ReportFilter(ReportFilterId id, ReportMain reportMain,
			int columnOwnCode, String componentName, Byte isRangeFilter,
			String fromValue, String toValue, Byte isPickListTypeFilter,
			Integer pickListMasterCode, Integer pickListMasterTypeCode,
			Byte isRunTimeFilter, Byte isChoiceListFilter, String choiceValue) {
		// Covers the fields up to choiceValue only; filterDescription, the masters and group
		// fields, choiceCode, isRequired and operator stay 0 or null until their setters are
		// called.
		this.id = id;
		this.reportMain = reportMain;
		this.columnOwnCode = columnOwnCode;
		this.componentName = componentName;
		this.isRangeFilter = isRangeFilter;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.isPickListTypeFilter = isPickListTypeFilter;
		this.pickListMasterCode = pickListMasterCode;
		this.pickListMasterTypeCode = pickListMasterTypeCode;
		this.isRunTimeFilter = isRunTimeFilter;
		this.isChoiceListFilter = isChoiceListFilter;
		this.choiceValue = choiceValue;
	}

	
	// Property accessors
	@EmbeddedId
	@AttributeOverrides({
			// Each key part maps to a non-null column, and these names repeat the ones on
			// ReportFilterId's getters, so renaming a key column means changing both places.
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "reportFilterOwnCode", column = @Column(name = "ReportFilterOwnCode", nullable = false)),
			@AttributeOverride(name = "reportOwnCode", column = @Column(name = "ReportOwnCode", nullable = false)) })
	public ReportFilterId getId() {
		return this.id;
	}

	public void setId(ReportFilterId id) {
		this.id = id;
	}

	/**
	 * With the lazy hint this can return an unloaded proxy whose state loads only while the
	 * persistence context is open. Because the join column is neither insertable nor updatable,
	 * the stored link always comes from id.getReportOwnCode(); assigning another report here
	 * without changing the key leaves the database row pointing at the old report.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ReportOwnCode", nullable = false, insertable = false, updatable = false)
	public ReportMain getReportMain() {
		return this.reportMain;
	}

	public void setReportMain(ReportMain reportMain) {
		this.reportMain = reportMain;
	}

	/**
	 * Required column held in a primitive int, so a filter built with the default constructor
	 * carries 0 here until it is set.
	 */
	@Column(name = "ColumnOwnCode", nullable = false)
	public int getColumnOwnCode() {
		return this.columnOwnCode;
	}

	public void setColumnOwnCode(int columnOwnCode) {
		this.columnOwnCode = columnOwnCode;
	}

	@Column(name = "ComponentName", length = 200)
	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Column(name = "IsRangeFilter")
	public Byte getIsRangeFilter() {
		return this.isRangeFilter;
	}

	public void setIsRangeFilter(Byte isRangeFilter) {
		this.isRangeFilter = isRangeFilter;
	}

	/**
	 * FromValue and ToValue are both plain text; nothing in this class parses them or checks how
	 * one relates to the other.
	 */
	@Column(name = "FromValue", length = 200)
	public String getFromValue() {
		return this.fromValue;
	}

	public void setFromValue(String fromValue) {
		this.fromValue = fromValue;
	}

	@Column(name = "ToValue", length = 200)
	public String getToValue() {
		return this.toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}

	@Column(name = "IsPickListTypeFilter")
	public Byte getIsPickListTypeFilter() {
		return this.isPickListTypeFilter;
	}

	public void setIsPickListTypeFilter(Byte isPickListTypeFilter) {
		this.isPickListTypeFilter = isPickListTypeFilter;
	}

	@Column(name = "PickListMasterCode")
	public Integer getPickListMasterCode() {
		return this.pickListMasterCode;
	}

	public void setPickListMasterCode(Integer pickListMasterCode) {
		this.pickListMasterCode = pickListMasterCode;
	}

	@Column(name = "PickListMasterTypeCode")
	public Integer getPickListMasterTypeCode() {
		return this.pickListMasterTypeCode;
	}

	public void setPickListMasterTypeCode(Integer pickListMasterTypeCode) {
		this.pickListMasterTypeCode = pickListMasterTypeCode;
	}

	@Column(name = "IsRunTimeFilter")
	public Byte getIsRunTimeFilter() {
		return this.isRunTimeFilter;
	}

	public void setIsRunTimeFilter(Byte isRunTimeFilter) {
		this.isRunTimeFilter = isRunTimeFilter;
	}

	@Column(name = "IsChoiceListFilter")
	public Byte getIsChoiceListFilter() {
		return this.isChoiceListFilter;
	}

	public void setIsChoiceListFilter(Byte isChoiceListFilter) {
		this.isChoiceListFilter = isChoiceListFilter;
	}

	@Column(name = "ChoiceValue", length = 100)
	public String getChoiceValue() {
		return this.choiceValue;
	}

	public void setChoiceValue(String choiceValue) {
		this.choiceValue = choiceValue;
	}

	@Column(name = "FilterDescription", length = 200)
	public String getFilterDescription() {
		return filterDescription;
	}

	public void setFilterDescription(String filterDescription) {
		this.filterDescription = filterDescription;
	}

	@Column(name = "IsMastersValueFilter")
	public byte getIsMastersValueFilter() {
		return isMastersValueFilter;
	}

	public void setIsMastersValueFilter(byte isMastersValueFilter) {
		this.isMastersValueFilter = isMastersValueFilter;
	}

	@Column(name = "MastersFieldNo")
	public int getMastersFieldNo() {
		return mastersFieldNo;
	}

	public void setMastersFieldNo(int mastersFieldNo) {
		this.mastersFieldNo = mastersFieldNo;
	}

	@Column(name = "IsGroupValueFilter")
	public byte getIsGroupValueFilter() {
		return isGroupValueFilter;
	}

	public void setIsGroupValueFilter(byte isGroupValueFilter) {
		this.isGroupValueFilter = isGroupValueFilter;
	}

	@Column(name = "MainMasterType")
	public int getMainMasterType() {
		return mainMasterType;
	}

	public void setMainMasterType(int mainMasterType) {
		this.mainMasterType = mainMasterType;
	}


	@Column(name = "ChoiceCode")
	public byte getChoiceCode() {
		return choiceCode;
	}

	public void setChoiceCode(byte choiceCode) {
		this.choiceCode = choiceCode;
	}

	@Column(name = "MastersFieldName")
	public String getMastersFieldName() {
		return mastersFieldName;
	}

	public void setMastersFieldName(String mastersFieldName) {
		this.mastersFieldName = mastersFieldName;
	}

	@Column(name = "Operator")
	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	/**
	 * IsRequired has no nullable constraint in its mapping, but as a primitive byte it can only
	 * hold a number, never null.
	 */
	@Column(name = "IsRequired")
	public byte getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(byte isRequired) {
		this.isRequired = isRequired;
	}

	


	}
