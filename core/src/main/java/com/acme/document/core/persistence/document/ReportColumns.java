/*
 * Maps one row of report_columns to a JPA entity whose mapping annotations sit on the getters, so
 * the provider reads and writes its state through the getter and setter pairs rather than the
 * fields. Each row is keyed by an embedded four-part ReportColumnsId, and that key's ReportOwnCode
 * column is also the join to a ReportMain, so that association is read-only and the key decides
 * the stored parent. A second lazy association to ReportColumnsType is owned here through
 * ColumnTypeCode, and ReportColumnsType holds the inverse set. The remaining members are scalar
 * columns for headings, criteria, filters, expressions and byte-coded flags.
 */
package com.acme.document.core.persistence.document;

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
@Table(name = "report_columns")
public class ReportColumns implements java.io.Serializable, BaseEntityForDocument {

	/**
	 * Composite key whose reportOwnCode is the value actually stored in ReportOwnCode, so moving a
	 * row to another parent means changing this key, not only reportMain.
	 */
	private ReportColumnsId id;
	/**
	 * Read-only view of the parent reached through ReportOwnCode; assigning a different ReportMain
	 * changes nothing in the row unless id.reportOwnCode is changed to match.
	 */
	private ReportMain reportMain;
	private ReportColumnsType reportColumnsType;
	private int componentCode;
	private int subColumnTypeCode;
	private String columnName;
	private String columnHeading;
	private String columnHeading1;
	private Integer criteriaCode;
	private String subCriteriaCode1;
	private String subCriteriaCode2;
	private String subCriteriaCode3;
	private String subCriteriaCode4;
	private String subCriteriaCode5;
	/**
	 * Wrapper flags such as doTotals, printSummary and isConditional can hold null, which stays
	 * distinct from 0, while primitive flags such as printColumn and isSorted read as 0 when never
	 * set.
	 */
	private Byte doTotals;
	private String calculationExpression;
	private byte printColumn;
	private byte dataType;
	private byte decimalPoint;
	private Integer columnControlWidth;
	private Integer columnSequenceNumber;
	private byte isSorted;
	private byte sequenceOfSort;
	private Integer length;
	private Byte printSummary;
	private String conditionalExpression;
	private Byte isConditional;
	/**
	 * Primitive ints, so a filter code left unset is persisted as 0 rather than NULL.
	 */
	private int filterCode1;
	private int filterCode2;
	private String filterValue1;
	private String filterValue2;
	private byte allowCalculatedFieldInLineItem;
	private String udrTag;

	/**
	 * No-argument constructor that JPA uses to instantiate rows when loading; every field stays
	 * null or 0 until the setters run.
	 */
	public ReportColumns() {
	}

	/**
	 * Fills every column mapped as non-null (componentCode, columnHeading, subCriteriaCode2 and
	 * the five primitive bytes) plus a few optional text fields; the key must still be set before
	 * persisting, because nothing here builds or checks it.
	 */
	public ReportColumns(ReportColumnsId id, ReportMain reportMain, int componentCode, String columnHeading,
			String columnHeading1, String subCriteriaCode2, String calculationExpression, byte printColumn,
			byte dataType, byte decimalPoint, byte isSorted, byte sequenceOfSort, String conditionalExpression) {
		this.id = id;
		this.reportMain = reportMain;
		this.componentCode = componentCode;
		this.columnHeading = columnHeading;
		this.columnHeading1 = columnHeading1;
		this.subCriteriaCode2 = subCriteriaCode2;
		this.calculationExpression = calculationExpression;
		this.conditionalExpression = conditionalExpression;
		this.printColumn = printColumn;
		this.dataType = dataType;
		this.decimalPoint = decimalPoint;
		this.isSorted = isSorted;
		this.sequenceOfSort = sequenceOfSort;

	}

	/**
	 * Sets every field except subColumnTypeCode and subCriteriaCode5, which stay 0 and null until
	 * their setters are called.
	 */
	public ReportColumns(ReportColumnsId id, ReportMain reportMain, ReportColumnsType reportColumnsType,
			int componentCode, String columnName, String columnHeading, String columnHeading1, Integer criteriaCode,
			String subCriteriaCode1, String subCriteriaCode2, String subCriteriaCode3, String subCriteriaCode4,
			Byte doTotals, String calculationExpression, byte printColumn, byte dataType, byte decimalPoint,
			Integer columnControlWidth, Integer columnSequenceNumber, byte isSorted, byte sequenceOfSort, Integer length,
			Byte printSummary, String conditionalExpression, Byte isConditional, int filterCode1, int filterCode2,
			String filterValue1, String filterValue2, Byte allowCalculatedFieldInLineItem, String udrTag) {
		this.id = id;
		this.reportMain = reportMain;
		this.reportColumnsType = reportColumnsType;
		this.componentCode = componentCode;
		this.columnName = columnName;
		this.columnHeading = columnHeading;
		this.columnHeading1 = columnHeading1;
		this.criteriaCode = criteriaCode;
		this.subCriteriaCode1 = subCriteriaCode1;
		this.subCriteriaCode2 = subCriteriaCode2;
		this.subCriteriaCode3 = subCriteriaCode3;
		this.subCriteriaCode4 = subCriteriaCode4;
		this.doTotals = doTotals;
		this.calculationExpression = calculationExpression;
		this.conditionalExpression = conditionalExpression;
		this.printColumn = printColumn;
		this.dataType = dataType;
		this.decimalPoint = decimalPoint;
		this.columnControlWidth = columnControlWidth;
		this.columnSequenceNumber = columnSequenceNumber;
		this.isSorted = isSorted;
		this.sequenceOfSort = sequenceOfSort;
		this.length = length;
		this.printSummary = printSummary;
		this.isConditional = isConditional;
		this.filterCode1 = filterCode1;
		this.filterCode2 = filterCode2;
		this.filterValue1 = filterValue1;
		this.filterValue2 = filterValue2;
		// The parameter is a Byte but the field is a byte, so auto-unboxing throws
		// NullPointerException when null is passed.
		this.allowCalculatedFieldInLineItem = allowCalculatedFieldInLineItem;
		this.udrTag = udrTag;
	}

	/**
	 * Maps the key's four properties onto the table's columns; ReportOwnCode appears here and
	 * again in the reportMain join, and only this mapping writes it.
	 */
	@EmbeddedId
	@AttributeOverrides({
			@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)),
			@AttributeOverride(name = "reportOwnCode", column = @Column(name = "ReportOwnCode", nullable = false)) })
	public ReportColumnsId getId() {
		return this.id;
	}

	public void setId(ReportColumnsId id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false because ReportOwnCode is already written through the key,
	 * and a column can have only one writable mapping.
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
	 * This side owns the link: ColumnTypeCode is written from this field and may be null, since
	 * the join column is not marked non-null; ReportColumnsType.reportColumnses only mirrors it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ColumnTypeCode")
	public ReportColumnsType getReportColumnsType() {
		return this.reportColumnsType;
	}

	public void setReportColumnsType(ReportColumnsType reportColumnsType) {
		this.reportColumnsType = reportColumnsType;
	}

	@Column(name = "ComponentCode", nullable = false)
	public int getComponentCode() {
		return this.componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Column(name = "ColumnName", length = 100)
	public String getColumnName() {
		return this.columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * Length 15 and nullable false are mapping metadata; the setter itself checks neither.
	 */
	@Column(name = "ColumnHeading", nullable = false, length = 15)
	public String getColumnHeading() {
		return this.columnHeading;
	}

	public void setColumnHeading(String columnHeading) {
		this.columnHeading = columnHeading;
	}

	@Column(name = "ColumnHeading1", nullable = true, length = 15)
	public String getColumnHeading1() {
		return this.columnHeading1;
	}

	public void setColumnHeading1(String columnHeading1) {
		this.columnHeading1 = columnHeading1;
	}

	@Column(name = "CriteriaCode")
	public Integer getCriteriaCode() {
		return this.criteriaCode;
	}

	public void setCriteriaCode(Integer criteriaCode) {
		this.criteriaCode = criteriaCode;
	}

	@Column(name = "SubCriteriaCode1", length = 60)
	public String getSubCriteriaCode1() {
		return this.subCriteriaCode1;
	}

	public void setSubCriteriaCode1(String subCriteriaCode1) {
		this.subCriteriaCode1 = subCriteriaCode1;
	}

	/**
	 * Unlike the other four sub-criteria columns this one is mapped non-null, and the short
	 * constructor takes it along with the other non-null fields.
	 */
	@Column(name = "SubCriteriaCode2", nullable = false, length = 60)
	public String getSubCriteriaCode2() {
		return this.subCriteriaCode2;
	}

	public void setSubCriteriaCode2(String subCriteriaCode2) {
		this.subCriteriaCode2 = subCriteriaCode2;
	}

	@Column(name = "SubCriteriaCode3", length = 60)
	public String getSubCriteriaCode3() {
		return this.subCriteriaCode3;
	}

	public void setSubCriteriaCode3(String subCriteriaCode3) {
		this.subCriteriaCode3 = subCriteriaCode3;
	}

	@Column(name = "SubCriteriaCode4", length = 60)
	public String getSubCriteriaCode4() {
		return this.subCriteriaCode4;
	}

	public void setSubCriteriaCode4(String subCriteriaCode4) {
		this.subCriteriaCode4 = subCriteriaCode4;
	}

	@Column(name = "DoTotals")
	public Byte getDoTotals() {
		return this.doTotals;
	}

	public void setDoTotals(Byte doTotals) {
		this.doTotals = doTotals;
	}

	/**
	 * CalculationExpression and ConditionalExpression each hold up to 500 characters of plain
	 * text; nothing in this class parses or evaluates them.
	 */
	@Column(name = "CalculationExpression", length = 500)
	public String getCalculationExpression() {
		return this.calculationExpression;
	}

	public void setCalculationExpression(String calculationExpression) {
		this.calculationExpression = calculationExpression;
	}

	@Column(name = "PrintColumn", nullable = false)
	public byte getPrintColumn() {
		return this.printColumn;
	}

	public void setPrintColumn(byte printColumn) {
		this.printColumn = printColumn;
	}

	@Column(name = "DataType", nullable = false)
	public byte getDataType() {
		return this.dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	@Column(name = "DecimalPoint", nullable = false)
	public byte getDecimalPoint() {
		return this.decimalPoint;
	}

	public void setDecimalPoint(byte decimalPoint) {
		this.decimalPoint = decimalPoint;
	}

	@Column(name = "ColumnControlWidth")
	public Integer getColumnControlWidth() {
		return this.columnControlWidth;
	}

	public void setColumnControlWidth(Integer columnControlWidth) {
		this.columnControlWidth = columnControlWidth;
	}

	@Column(name = "ColumnSequenceNumber")
	public Integer getColumnSequenceNumber() {
		return this.columnSequenceNumber;
	}

	public void setColumnSequenceNumber(Integer columnSequenceNumber) {
		this.columnSequenceNumber = columnSequenceNumber;
	}

	/**
	 * isSorted and sequenceOfSort are both non-null bytes, so every row carries a sequenceOfSort,
	 * 0 unless set, whatever isSorted holds.
	 */
	@Column(name = "IsSorted", nullable = false)
	public byte getIsSorted() {
		return this.isSorted;
	}

	public void setIsSorted(byte isSorted) {
		this.isSorted = isSorted;
	}

	@Column(name = "SequenceOfSort", nullable = false)
	public byte getSequenceOfSort() {
		return this.sequenceOfSort;
	}

	public void setSequenceOfSort(byte sequenceOfSort) {
		this.sequenceOfSort = sequenceOfSort;
	}

	@Column(name = "Length")
	public Integer getLength() {
		return this.length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	@Column(name = "PrintSummary")
	public Byte getPrintSummary() {
		return this.printSummary;
	}

	public void setPrintSummary(Byte printSummary) {
		this.printSummary = printSummary;
	}

	@Column(name = "ConditionalExpression", length = 500)
	public String getConditionalExpression() {
		return this.conditionalExpression;
	}

	public void setConditionalExpression(String conditionalExpression) {
		this.conditionalExpression = conditionalExpression;
	}

	@Column(name = "IsConditional")
	public Byte getIsConditional() {
		return this.isConditional;
	}

	public void setIsConditional(Byte isConditional) {
		this.isConditional = isConditional;
	}

	/**
	 * Mapped without nullable=false yet held in a primitive int, so the value is stored as 0 when
	 * never set.
	 */
	@Column(name = "SubColumnTypeCode")
	public int getSubColumnTypeCode() {
		return this.subColumnTypeCode;
	}

	public void setSubColumnTypeCode(int subColumnTypeCode) {
		this.subColumnTypeCode = subColumnTypeCode;
	}

	/**
	 * No length is declared, so the JPA default of 255 applies to generated schema, unlike the 60
	 * declared for the other sub-criteria columns; FilterValue1, FilterValue2 and udrTag are
	 * mapped the same way.
	 */
	@Column(name = "SubCriteriaCode5")
	public String getSubCriteriaCode5() {
		return this.subCriteriaCode5;
	}

	public void setSubCriteriaCode5(String subCriteriaCode5) {
		this.subCriteriaCode5 = subCriteriaCode5;
	}

	@Column(name = "FilterCode1")
	public int getFilterCode1() {
		return this.filterCode1;
	}

	public void setFilterCode1(int filterCode1) {
		this.filterCode1 = filterCode1;
	}

	@Column(name = "FilterCode2")
	public int getFilterCode2() {
		return this.filterCode2;
	}

	public void setFilterCode2(int filterCode2) {
		this.filterCode2 = filterCode2;
	}

	@Column(name = "FilterValue1")
	public String getFilterValue1() {
		return this.filterValue1;
	}

	public void setFilterValue1(String filterValue1) {
		this.filterValue1 = filterValue1;
	}

	@Column(name = "FilterValue2")
	public String getFilterValue2() {
		return this.filterValue2;
	}

	public void setFilterValue2(String filterValue2) {
		this.filterValue2 = filterValue2;
	}

	/**
	 * The getter and setter use a primitive byte while the full constructor takes a Byte; the
	 * value passes through unchanged once unboxed.
	 */
	@Column(name = "AllowCalculatedFieldInLineItem")
	public byte getAllowCalculatedFieldInLineItem() {
		return this.allowCalculatedFieldInLineItem;
	}

	public void setAllowCalculatedFieldInLineItem(byte allowCalculatedFieldInLineItem) {
		this.allowCalculatedFieldInLineItem = allowCalculatedFieldInLineItem;
	}

	/**
	 * The column name is spelled in lower camel case, unlike the capitalised names of the other
	 * columns.
	 */
	@Column(name = "udrTag")
	public String getUdrTag() {
		return this.udrTag;
	}

	public void setUdrTag(String udrTag) {
		this.udrTag = udrTag;
	}

}
