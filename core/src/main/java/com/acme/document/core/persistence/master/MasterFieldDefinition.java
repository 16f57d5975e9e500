package com.acme.document.core.persistence.master;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.EntryStatus;
import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.math.BigDecimal;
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
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name="master_field_definition")
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
public class MasterFieldDefinition implements Serializable,BaseEntityForDocument {

	
	/**
	 * Composite key of ApplicationCode, TenantCode, MasterType and FieldNo. This is the only
	 * writable source of those columns, because both MasterDefinition joins reuse them read-only.
	 */
	private MasterFieldDefinitionId id;
    
    /**
     * Read-only view of the owning master. Setting it does not change MasterType or the tenant and
     * application columns, so the id must be set to match.
     */
    private MasterDefinition masterDefinition;
	
	private String fieldName;
	
    /**
     * EntryStatus, DataType and EntryMode are stored by ordinal. Reordering or inserting constants
     * in those enums changes the meaning of rows already stored, so new constants go at the end.
     */
    private EntryStatus entryStatus;
    
    private DataType dataType;
    
    private String displayFormat;
    
    /**
     * Stored in the FieldLength column.
     */
    private int length;
    
    private EntryMode entryMode;
    
    /**
     * The getter isRequired() and the setter setRequired() make the persistent property name
     * "required", not "isRequired".
     */
    private boolean isRequired;
    
    private String choiceList;
    
    private String secondLanguageChoiceList;
    
    /**
     * Stored in the LookupPickListType column, not a column named after this field.
     */
    private Long pickListOwnCode;
    
    private Integer lookupMasterType;
    
    /**
     * Read-only. The LookupMasterType column is written only through lookupMasterType, and the
     * lookup resolves within the same application and tenant as this field.
     */
    private MasterDefinition masterDefinitionByLookupMasterType;
    
    private Long uiGroupCode;
    
    private int entrySequenceNo;
    
    private int uiColumnNo;
    
    private String toolTip;
    
    private String secondLanguageTooltip;
    
    private boolean allowNonAlphaNumericCharactersEntry;
    
    /**
     * Both bounds are declared with precision 12 and scale 2: at most ten integer digits and two
     * decimals, so 9999999999.99 is the largest value.
     */
    private BigDecimal minValue;
    
    private BigDecimal maxValue;
    
    private boolean allowDuplicates;
   
    private boolean addInFlatTable;
    
    private boolean indexRequired;
    
    private String angularDirective;
     
    private BigDecimal versionNo;
    
    private String inputType;
    
    private int decimalPlaces;
    
    private int groupSequenceNo;
    
    private String defaultValue;
    
    private boolean copyFromParent;
    
    /**
     * A byte, so only -128 to 127 can be held.
     */
    private byte width;
    
    private boolean fixed;

    /**
     * The three collections start empty so a new instance never returns null. They are the inverse
     * side of mappedBy, so adding to them alone stores no link; the child's masterFieldDefinition
     * must be set.
     */
    private List<PickListFilter> filterExpressionForLookup = new LinkedList<>();
    
    private List<MasterBrowseDefinition> masterBrowseDefinition = new LinkedList<>();
    
    private List<RelatedFields> relatedFieldses = new LinkedList<>();
    
    private int columnMerge;
    
    private String inputMask;
    
    /**
     * Not persisted: after a load these hold 0 and null until code sets them.
     */
    private int relatedFieldNo;
    private String relatedFieldName;
    
    
    /**
     * No length is given, so generated schema uses the JPA default of 255.
     */
    private String additionalPrompt;
    /**
     * A byte, limited to -128 to 127 like width.
     */
    private byte configurationLevel;
    
    @Column(name="AdditionalPrompt")
    public String getAdditionalPrompt() {
		return additionalPrompt;
	}

    /**
	 * @return the angularDirective
	 */
    @Column(name="AngularDirective", length=100)
	public String getAngularDirective() {
		return angularDirective;
	}
    
    /**
	 * @return the choiceList
	 */
    @Column(name="ChoiceList", length=500)
	public String getChoiceList() {
		return choiceList;
	}
    
    /**
	 * @return the columnMerge
	 */
    @Column(name="ColumnMerge")
	public int getColumnMerge() {
		return columnMerge;
	}

	/**
	 * @return the dataType
	 */
    @Column(name="DataType")
    @Enumerated(value=EnumType.ORDINAL)
	public DataType getDataType() {
		return dataType;
	}
	
	   /**
	 * @return the decimalPlaces
	 */
	@Column(name="DecimalPlaces")
	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	/**
	 * @return the displayFormat
	 */
	@Column(name="DisplayFormat", length=50)
	public String getDisplayFormat() {
		return displayFormat;
	}

	/**
	 * @return the entryMode
	 */
	@Column(name="EntryMode")
    @Enumerated(value=EnumType.ORDINAL)
	public EntryMode getEntryMode() {
		return entryMode;
	}

	/**
	 * @return the entrySequenceNo
	 */
	@Column(name="EntrySequenceNo")
	public int getEntrySequenceNo() {
		return entrySequenceNo;
	}

	/**
	 * @return the entryStatus
	 */
	@Column(name="EntryStatus")
	@Enumerated(value=EnumType.ORDINAL)
	public EntryStatus getEntryStatus() {
		return entryStatus;
	}

    /**
	 * @return the fieldName
	 */
	@Column(name="FieldName", length=100)
	public String getFieldName() {
		return fieldName;
	}
    
    /**
	 * @return the filterExpressionForLookup
	 */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "masterFieldDefinition")
	public List<PickListFilter> getFilterExpressionForLookup() {
		return filterExpressionForLookup;
	}

	/**
	 * @return the groupSequenceNo
	 */
	@Column(name="GroupSequenceNo")
	public int getGroupSequenceNo() {
		return groupSequenceNo;
	}

    /**
	 * @return the id
	 */
    @EmbeddedId
    @AttributeOverrides( {
        // These column names must stay identical to the ones in both @JoinColumns below. The joins
        // share the key columns and rely on the key to write them.
        @AttributeOverride(name="masterType", column=@Column(name="MasterType")), 
        @AttributeOverride(name="fieldNo", column=@Column(name="FieldNo")),
        @AttributeOverride(name="applicationCode", column=@Column(name="ApplicationCode")),
        @AttributeOverride(name="tenantCode", column=@Column(name="TenantCode")) } )
	public MasterFieldDefinitionId getId() {
		return this.id;
	}   

    /**
	 * @return the inputMask
	 */
	@Column(name="InputMask")
	public String getInputMask() {
		return inputMask;
	}

	/**
	 * @return the inputType
	 */
	@Column(name="InputType")
	public String getInputType() {
		return inputType;
	}

	/**
	 * @return the length
	 */
	@Column(name="FieldLength")
	public int getLength() {
		return length;
	}
    
	/**
     * @return the lookupMasterType
     */
    @Column(name="LookupMasterType")
    public Integer getLookupMasterType() {
        return lookupMasterType;
    }

    /**
     * @return the masterBrowseDefinition
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "masterFieldDefinition")
    public List<MasterBrowseDefinition> getMasterBrowseDefinition() {
        return masterBrowseDefinition;
    }

    /**
     * insertable and updatable are false because all three join columns are already written by the
     * embedded id.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false,insertable=false,updatable=false),
        @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false,insertable=false,updatable=false),
        @JoinColumn(name = "MasterType", referencedColumnName = "MasterType", nullable = false,insertable=false,updatable=false)
    })
    public MasterDefinition getMasterDefinition() {
		return this.masterDefinition;
	} 
	
	/**
	 * Joins LookupMasterType to the referenced master's MasterType, keeping this row's
	 * ApplicationCode and TenantCode.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumns({
        @JoinColumn(name = "ApplicationCode", referencedColumnName = "ApplicationCode", nullable = false,insertable=false,updatable=false),
        @JoinColumn(name = "TenantCode", referencedColumnName = "TenantCode", nullable = false,insertable=false,updatable=false),
        @JoinColumn(name = "LookupMasterType", referencedColumnName = "MasterType", nullable = false,insertable=false,updatable=false)
    })
	public MasterDefinition getMasterDefinitionByLookupMasterType() {
		return this.masterDefinitionByLookupMasterType;
	}

    /**
	 * @return the maxValue
	 */
    @Column(name="FieldMaxValue", precision=12, scale=2)
	public BigDecimal getMaxValue() {
		return maxValue;
	}
    
    /**
	 * @return the minValue
	 */
    @Column(name="FieldMinValue", precision=12, scale=2)
	public BigDecimal getMinValue() {
		return minValue;
	}

    /**
	 * @return the pickListOwnCode
	 */
	@Column(name="LookupPickListType")
	public Long getPickListOwnCode() {
		return pickListOwnCode;
	}
	
    /**
     * @return the secondLanguageChoiceList
     */
    @Column(name="SecondLanguageChoiceList", length=500)
    public String getSecondLanguageChoiceList() {
        return secondLanguageChoiceList;
    }
    
    /**
     * @return the secondLanguageTooltip
     */
    @Column(name="SecondLanguageTooltip",length=500)
    public String getSecondLanguageTooltip() {
        return secondLanguageTooltip;
    }
    
    /**
	 * @return the toolTip
	 */
    @Column(name="ToolTip")
	public String getToolTip() {
		return toolTip;
	}

	/**
	 * @return the uiColumnNo
	 */
	@Column(name="UIColumnNo")
	public int getUiColumnNo() {
		return uiColumnNo;
	}

	/**
	 * @return the uiGroupCode
	 */
	@Column(name="UIGroupCode")
	public Long getUiGroupCode() {
		return uiGroupCode;
	}

	/**
	 * @return the versionNo
	 */
	@Column(name="VersionNo")
	public BigDecimal getVersionNo() {
		return versionNo;
	}
	
	/**
	 * @return the addInFlatTable
	 */
    @Column(name="AddInFlatTable")
	public boolean isAddInFlatTable() {
		return addInFlatTable;
	}

    /**
	 * @return the allowDuplicates
	 */
    @Column(name="AllowDuplicates")
	public boolean isAllowDuplicates() {
		return allowDuplicates;
	}
	
	/**
	 * @return the allowNonAlphaNumericCharactersEntry
	 */
    @Column(name="AllowNonAlphaNumericCharacter")
	public boolean isAllowNonAlphaNumericCharactersEntry() {
		return allowNonAlphaNumericCharactersEntry;
	}

	/**
	 * @return the indexRequired
	 */
	@Column(name="IndexRequired")
	public boolean isIndexRequired() {
		return indexRequired;
	}

	/**
	 * @return the isRequired
	 */
    @Column(name="IsRequired")
	public boolean isRequired() {
		return isRequired;
	}
    
	/**
	 * @param addInFlatTable the addInFlatTable to set
	 */
	public void setAddInFlatTable(boolean addInFlatTable) {
		this.addInFlatTable = addInFlatTable;
	}

	public void setAdditionalPrompt(String additionPrompt) {
		this.additionalPrompt = additionPrompt;
	}

	/**
	 * @param allowDuplicates the allowDuplicates to set
	 */
	public void setAllowDuplicates(boolean allowDuplicates) {
		this.allowDuplicates = allowDuplicates;
	}

	/**
	 * @param allowNonAlphaNumericCharactersEntry the allowNonAlphaNumericCharactersEntry to set
	 */
	public void setAllowNonAlphaNumericCharactersEntry(boolean allowNonAlphaNumericCharactersEntry) {
		this.allowNonAlphaNumericCharactersEntry = allowNonAlphaNumericCharactersEntry;
	}
	
	/**
	 * @param angularDirective the angularDirective to set
	 */
	public void setAngularDirective(String angularDirective) {
		this.angularDirective = angularDirective;
	}
	
	
	/**
	 * @param choiceList the choiceList to set
	 */
	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	/**
	 * @param columnMerge the columnMerge to set
	 */
	public void setColumnMerge(int columnMerge) {
		this.columnMerge = columnMerge;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * @param decimalPlaces the decimalPlaces to set
	 */
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	/**
	 * @param displayFormat the displayFormat to set
	 */
	public void setDisplayFormat(String displayFormat) {
		this.displayFormat = displayFormat;
	}

	/**
	 * @param entryMode the entryMode to set
	 */
	public void setEntryMode(EntryMode entryMode) {
		this.entryMode = entryMode;
	}

	/**
	 * @param entrySequenceNo the entrySequenceNo to set
	 */
	public void setEntrySequenceNo(int entrySequenceNo) {
		this.entrySequenceNo = entrySequenceNo;
	}

	/**
	 * @param entryStatus the entryStatus to set
	 */
	public void setEntryStatus(EntryStatus entryStatus) {
		this.entryStatus = entryStatus;
	}


	/**
	 * @param fieldname the fieldname to set
	 */
	public void setFieldName(String fieldname) {
		this.fieldName = fieldname;
	}
	
	/**
	 * @param filterExpressionForLookup the filterExpressionForLookup to set
	 */
	public void setFilterExpressionForLookup(
			List<PickListFilter> filterExpressionForLookup) {
		// Keeps the given list instance rather than a copy; Hibernate also calls this when
		// loading, passing its own lazy collection.
		this.filterExpressionForLookup = filterExpressionForLookup;
	}

	/**
	 * @param groupSequenceNo the groupSequenceNo to set
	 */
	public void setGroupSequenceNo(int groupSequenceNo) {
		this.groupSequenceNo = groupSequenceNo;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(MasterFieldDefinitionId id) {
		this.id = id;
	}

	/**
	 * @param indexRequired the indexRequired to set
	 */
	public void setIndexRequired(boolean indexRequired) {
		this.indexRequired = indexRequired;
	}


	/**
	 * @param inputMask the inputMask to set
	 */
	public void setInputMask(String inputMask) {
		this.inputMask = inputMask;
	}

	/**
	 * @param inputType the inputType to set
	 */
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}   

	/**
	 * @param stringLength the length to set
	 */
	public void setLength(int stringLength) {
		this.length = stringLength;
	} 
	

    /**
     * @param lookupMasterType the lookupMasterType to set
     */
    public void setLookupMasterType(Integer lookupMasterType) {
        this.lookupMasterType = lookupMasterType;
    }
    
    /**
     * @param masterBrowseDefinition the masterBrowseDefinition to set
     */
    public void setMasterBrowseDefinition(
    		List<MasterBrowseDefinition> masterBrowseDefinition) {
    	// Same as the other collection setters: the instance passed is kept, and passing null
    	// replaces the empty default.
    	this.masterBrowseDefinition = masterBrowseDefinition;
    }
    
	/**
	 * @param masterDefinition the masterDefinition to set
	 */
	public void setMasterDefinition(MasterDefinition masterDefinition) {
		this.masterDefinition = masterDefinition;
		
	}

	/**
	 * @param masterDefinitionByLookupMasterType the masterDefinitionByLookupMasterType to set
	 */
	public void setMasterDefinitionByLookupMasterType(MasterDefinition masterDefinitionByLookupMasterType) {
		this.masterDefinitionByLookupMasterType = masterDefinitionByLookupMasterType;
	}

	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}

	
	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}

	/**
	 * @param pickListOwnCode the pickListOwnCode to set
	 */
	public void setPickListOwnCode(Long pickListOwnCode) {
		this.pickListOwnCode = pickListOwnCode;
	}
    
	/**
	 * @param isRequired the isRequired to set
	 */
	public void setRequired(boolean isRequired) {
		this.isRequired = isRequired;
	}
	 
	  /**
     * @param secondLanguageChoiceList the secondLanguageChoiceList to set
     */
    public void setSecondLanguageChoiceList(String secondLanguageChoiceList) {
        this.secondLanguageChoiceList = secondLanguageChoiceList;
    }
    
    /**
     * @param secondLanguageTooltip the secondLanguageTooltip to set
     */
    public void setSecondLanguageTooltip(String secondLanguageTooltip) {
		this.secondLanguageTooltip = secondLanguageTooltip;
	}

    /**
	 * @param tooltip the tooltip to set
	 */
	public void setToolTip(String tooltip) {
		this.toolTip = tooltip;
	}

	/**
	 * @param uiColumnNo the uiColumnNo to set
	 */
	public void setUiColumnNo(int uiColumnNo) {
		this.uiColumnNo = uiColumnNo;
	}

	/**
	 * @param uiGroupCode the uiGroupCode to set
	 */
	public void setUiGroupCode(Long uiGroupCode) {
		this.uiGroupCode = uiGroupCode;
	}

	/**
	 * @param versionNo the versionNo to set
	 */
	public void setVersionNo(BigDecimal versionNo) {
		this.versionNo = versionNo;
	}
	
	@Column(name="ConfigurationLevel")
	public byte getConfigurationLevel() {
		return configurationLevel;
	}

	public void setConfigurationLevel(byte configurationLevel) {
		this.configurationLevel = configurationLevel;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	@Column(name="DefaultValue")
	public String getDefaultValue() {
		return defaultValue;
	}
	
	@Column(name="CopyFromParent")
	public boolean isCopyFromParent() {
		return copyFromParent;
	}

	public void setCopyFromParent(boolean copyFromParent) {
		this.copyFromParent = copyFromParent;
	}
	
	 /**
	 * @return the width
	 */
	@Column(name="Width")
	public byte getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(byte width) {
		this.width = width;
	}
	
	 /**
	 * @return the relatedFieldNo
	 */
	@Transient
	public int getRelatedFieldNo() {
		return relatedFieldNo;
	}

	/**
	 * @param relatedFieldNo the relatedFieldNo to set
	 */
	public void setRelatedFieldNo(int relatedFieldNo) {
		this.relatedFieldNo = relatedFieldNo;
	}

	/**
	 * @return the relatedFieldName
	 */
	@Transient
	public String getRelatedFieldName() {
		return relatedFieldName;
	}

	/**
	 * @param relatedFieldName the relatedFieldName to set
	 */
	public void setRelatedFieldName(String relatedFieldName) {
		this.relatedFieldName = relatedFieldName;
	}
	
	 /**
	 * @return the relatedFieldses
	 */
	 @OneToMany(fetch = FetchType.LAZY, mappedBy = "masterFieldDefinition")
	public List<RelatedFields> getRelatedFieldses() {
		return relatedFieldses;
	}

	/**
	 * @param relatedFieldses the relatedFieldses to set
	 */
	public void setRelatedFieldses(List<RelatedFields> relatedFieldses) {
		this.relatedFieldses = relatedFieldses;
	}

	/**
	 * @return the fixed
	 */
	@Column(name="Fixed")
	public boolean isFixed() {
		return fixed;
	}

	/**
	 * @param fixed the fixed to set
	 */
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

}
