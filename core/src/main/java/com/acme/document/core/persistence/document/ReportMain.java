/*
 * Maps one row of report_main to a JPA entity holding a report definition: names and titles,
 * layout and grouping settings, and four lazily loaded one-to-many collections of child rows that
 * point back to it. As on ReportFilter, annotations on the getters select property access, so each
 * getter and setter pair is a persistent property. The ReportOwnCode key is generated by the
 * database on insert, and filters copy it into their own composite keys, so a report has to be
 * inserted before its filters can be keyed. The collections are the inverse side of each relation;
 * the children hold the link.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "report_main")
public class ReportMain implements Serializable,BaseEntityForDocument {

	// Fields

	private int reportOwnCode;
	private int compCode;
	private int tenantCode;
	private String reportName;
	private String reportTitle;
	private String reportDescription;
	private byte reportSequence;
	private byte levelOfReport;
	/**
	 * Only blockCodeOfLineItem, numberOfMonth and summary among the byte settings are wrappers
	 * that can be null; the other byte and int settings start as 0.
	 */
	private Byte blockCodeOfLineItem;
	private byte isGroupingNeeded;
	private byte groupingType;
	private byte monthlyOption;
	private Byte numberOfMonth;
	private Byte summary;
	private int columnOwnCode;
	private byte sortingOrder;
	private int allocatedGroup;
	/**
	 * Each collection starts as an empty HashSet, so a report built with the default constructor
	 * returns empty sets rather than null; the full constructor and the setters store the given
	 * set reference as passed, null included.
	 */
	private Set<ReportTemplateDocMaster> reportTemplateDocMasters = new HashSet<ReportTemplateDocMaster>(
			0);
	/**
	 * ReportFilter does not override equals or hashCode, so this set holds filters by instance and
	 * two objects for the same row stay separate members.
	 */
	private Set<ReportFilter> reportFilters = new HashSet<ReportFilter>(0);
	private Set<ReportColumns> reportColumns = new HashSet<ReportColumns>(0);
	private Set<ReportToTemplate> reportToTemplates = new HashSet<ReportToTemplate>(0);
	private byte documentCancelFlag;
	private byte showFilterDesc;
	private byte rptOrientation;
	private String blockNameOfLineItem;
	private int showStones;
	private int directToExcel;
	private String filterExp;

	// Constructors
	
	/** default constructor */
	public ReportMain() {
	}

	/** full constructor */
	public ReportMain(int reportOwnCode, int compCode, int tenantCode,
			String reportName, String reportTitle, String reportDescription,
			byte reportSequence, byte levelOfReport,
			Byte blockCodeOfLineItem, byte isGroupingNeeded, byte groupingType,
			byte monthlyOption, Byte numberOfMonth, Byte summary,
			int columnOwnCode, byte sortingOrder, int allocatedGroup,
			Set<ReportTemplateDocMaster> reportTemplateDocMasters,
			Set<ReportFilter> reportFilters, Set<ReportColumns> reportColumns,
			Set<ReportToTemplate> reportToTemplates,
			byte documentCancelFlag, byte showFilterDesc) {
		// Leaves rptOrientation, blockNameOfLineItem, showStones, directToExcel and filterExp at 0
		// or null; they are set only through their setters.
		this.reportOwnCode = reportOwnCode;
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.reportName = reportName;
		this.reportTitle = reportTitle;
		this.reportDescription = reportDescription;
		this.reportSequence = reportSequence;
		this.levelOfReport = levelOfReport;
		this.blockCodeOfLineItem = blockCodeOfLineItem;
		this.isGroupingNeeded = isGroupingNeeded;
		this.groupingType = groupingType;
		this.monthlyOption = monthlyOption;
		this.numberOfMonth = numberOfMonth;
		this.summary = summary;
		this.columnOwnCode = columnOwnCode;
		this.sortingOrder = sortingOrder;
		this.allocatedGroup = allocatedGroup;
		this.reportTemplateDocMasters = reportTemplateDocMasters;
		this.reportFilters = reportFilters;
		this.reportColumns = reportColumns;
		this.reportToTemplates = reportToTemplates; 
		this.documentCancelFlag = documentCancelFlag;
		this.showFilterDesc = showFilterDesc;
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ReportOwnCode", unique = true, nullable = false)
	public int getReportOwnCode() {
		// With identity generation the database assigns this key on insert, so a new report reads
		// 0 here until it has been inserted, and only then can its value go into
		// ReportFilterId.reportOwnCode.
		return this.reportOwnCode;
	}

	public void setReportOwnCode(int reportOwnCode) {
		this.reportOwnCode = reportOwnCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * Among the columns marked nullable=false, ReportName is the only one held in a type that can
	 * be null; the others are primitives that always carry a number, 0 if never set.
	 */
	@Column(name = "ReportName", nullable = false, length = 200)
	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	@Column(name = "ReportTitle", length = 500)
	public String getReportTitle() {
		return this.reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	@Column(name = "ReportDescription", length = 2000)
	public String getReportDescription() {
		return this.reportDescription;
	}

	public void setReportDescription(String reportDescription) {
		this.reportDescription = reportDescription;
	}

	@Column(name = "ReportSequence", length = 4)
	public byte getReportSequence() {
		return this.reportSequence;
	}

	public void setReportSequence(byte reportSequence) {
		this.reportSequence = reportSequence;
	}

	@Column(name = "LevelOfReport", nullable = false, length = 4)
	public byte getLevelOfReport() {
		return this.levelOfReport;
	}

	public void setLevelOfReport(byte levelOfReport) {
		this.levelOfReport = levelOfReport;
	}

	@Column(name = "BlockCodeOfLineItem")
	public Byte getBlockCodeOfLineItem() {
		return this.blockCodeOfLineItem;
	}

	public void setBlockCodeOfLineItem(Byte blockCodeOfLineItem) {
		this.blockCodeOfLineItem = blockCodeOfLineItem;
	}

	@Column(name = "IsGroupingNeeded", nullable = false)
	public byte getIsGroupingNeeded() {
		return this.isGroupingNeeded;
	}

	public void setIsGroupingNeeded(byte isGroupingNeeded) {
		this.isGroupingNeeded = isGroupingNeeded;
	}

	@Column(name = "GroupingType", length = 4)
	public byte getGroupingType() {
		return this.groupingType;
	}

	public void setGroupingType(byte groupingType) {
		this.groupingType = groupingType;
	}

	@Column(name = "MonthlyOption", length = 4)
	public byte getMonthlyOption() {
		return this.monthlyOption;
	}

	public void setMonthlyOption(byte monthlyOption) {
		this.monthlyOption = monthlyOption;
	}

	@Column(name = "NumberOfMonth")
	public Byte getNumberOfMonth() {
		return this.numberOfMonth;
	}

	public void setNumberOfMonth(Byte numberOfMonth) {
		this.numberOfMonth = numberOfMonth;
	}

	@Column(name = "Summary")
	public Byte getSummary() {
		return this.summary;
	}

	public void setSummary(Byte summary) {
		this.summary = summary;
	}

	@Column(name = "ColumnOwnCode")
	public int getColumnOwnCode() {
		return this.columnOwnCode;
	}

	public void setColumnOwnCode(int columnOwnCode) {
		this.columnOwnCode = columnOwnCode;
	}

	@Column(name = "sortingOrder", nullable = false, length = 4)
	public byte getSortingOrder() {
		return this.sortingOrder;
	}

	public void setSortingOrder(byte sortingOrder) {
		this.sortingOrder = sortingOrder;
	}

	

	/**
	 * mappedBy makes each of these collections the inverse side, so adding or removing elements
	 * writes no link; the link is stored from each child's own mapping. No cascade is declared, so
	 * every child must be persisted on its own.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "reportMain")
	public Set<ReportTemplateDocMaster> getReportTemplateDocMasters() {
		return this.reportTemplateDocMasters;
	}

	public void setReportTemplateDocMasters(
			Set<ReportTemplateDocMaster> reportTemplateDocMasters) {
		this.reportTemplateDocMasters = reportTemplateDocMasters;
	}

	/**
	 * For filters the stored link is ReportFilterId.reportOwnCode, because ReportFilter's own join
	 * column is read-only.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "reportMain")
	public Set<ReportFilter> getReportFilters() {
		return this.reportFilters;
	}

	public void setReportFilters(Set<ReportFilter> reportFilters) {
		this.reportFilters = reportFilters;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "reportMain")
	public Set<ReportToTemplate> getReportToTemplates() {
		return this.reportToTemplates;
	}

	public void setReportToTemplates(Set<ReportToTemplate> reportToTemplates) {
		this.reportToTemplates = reportToTemplates;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "reportMain")
	public Set<ReportColumns> getReportColumns() {
		return this.reportColumns;
	}

	public void setReportColumns(Set<ReportColumns> reportColumns) {
		this.reportColumns = reportColumns;
	}

	@Column(name = "DocumentCancelFlag", nullable = false, length = 4)
	public byte getDocumentCancelFlag() {
		return documentCancelFlag;
	}

	public void setDocumentCancelFlag(byte documentCancelFlag) {
		this.documentCancelFlag = documentCancelFlag;
	}

	/**
	 * Although it has no annotation, under property access this pair is still mapped as a basic
	 * property, using the default column name allocatedGroup.
	 */
	public int getAllocatedGroup() {
		return allocatedGroup;
	}

	public void setAllocatedGroup(int allocatedGroup) {
		this.allocatedGroup = allocatedGroup;
	}

	@Column(name = "ShowFilterDesc", length = 4)
	public byte getShowFilterDesc() {
		return showFilterDesc;
	}

	public void setShowFilterDesc(byte showFilterDesc) {
		this.showFilterDesc = showFilterDesc;
	}

	@Column(name = "RptOrientation", length = 4)
	public byte getRptOrientation() {
		return rptOrientation;
	}

	public void setRptOrientation(byte rptOrientation) {
		this.rptOrientation = rptOrientation;
	}

	@Column(name = "BlockNameOfLineItem")
	public String getBlockNameOfLineItem() {
		return blockNameOfLineItem;
	}

	public void setBlockNameOfLineItem(String blockNameOfLineItem) {
		this.blockNameOfLineItem = blockNameOfLineItem;
	}

	/**
	 * JPA applies length only to string-valued columns, so length=4 here and on the byte columns
	 * above does not bound their values.
	 */
	@Column(name="ShowStones",length=4)
	public int getShowStones() {
		return showStones;
	}

	public void setShowStones(int showStones) {
		this.showStones = showStones;
	}

	@Column(name = "DirectToExcel")
	public int getDirectToExcel() {
		return directToExcel;
	}

	public void setDirectToExcel(int directToExcel) {
		this.directToExcel = directToExcel;
	}
	
	/**
	 * With no length given, JPA's default column length of 255 applies when the schema is
	 * generated from this mapping.
	 */
	@Column(name = "FilterExp")
	public String getFilterExp()
	{
		return filterExp;
	}

	public void setFilterExp(String filterExp)
	{
		this.filterExp = filterExp;
	}

}
