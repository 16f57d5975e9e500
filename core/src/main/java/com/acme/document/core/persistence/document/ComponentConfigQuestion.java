/*
 * Maps one row of the component_config_question table to a JPA entity whose key is the tenant and
 * own-code pair held in ComponentConfigQuestionId. The mapping annotations sit on the getters, so
 * the persistence provider reads and writes state through these accessors rather than through the
 * fields directly. Before updating a detached instance, Hibernate re-reads the row, and the UPDATE
 * it sends lists only the columns that changed. Equality and hashing rest on the key alone, so two
 * instances match when they stand for the same row, whatever their other values.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * The unique constraint allows only one ShortName per ComponentCode in the whole table; TenantCode
 * is not part of it, so two tenants cannot both use one short name under the same component code.
 */
@Entity
@Table(name = "component_config_question", uniqueConstraints = { @UniqueConstraint(columnNames = { "ComponentCode",
		"ShortName" }) })
@SelectBeforeUpdate
@DynamicUpdate
public class ComponentConfigQuestion implements Serializable, BaseEntityForDocument {

	// Composite key; both of its columns are mapped as non-null through the overrides on getId.
	private ComponentConfigQuestionId id;
	private int componentCode;
	private String question;
	// dataType and entryMode are Java bytes, so each column value read or written must fit in -128
	// to 127.
	private byte dataType;
	private String entryFormat;
	private byte entryMode;
	private String choiceList;
	private int lookupMasterType;
	private boolean allowToChangeAtUserLevel;
	private String shortName;
	private int settingNo;
	private String groupingTag;

	public ComponentConfigQuestion() {
	}

	// Sets every property except componentCode, entryFormat and choiceList, which stay 0, null and
	// null until their setters run; question and shortName map to non-null columns, so a null
	// passed here only fails when the row is written.
	public ComponentConfigQuestion(ComponentConfigQuestionId id, String question, byte dataType, byte entryMode,
			int lookupMasterType, boolean allowToChangeAtUserLevel, String shortName, int settingNo,
			String groupingTag) {
		this.id = id;
		this.question = question;
		this.dataType = dataType;
		this.entryMode = entryMode;
		this.lookupMasterType = lookupMasterType;
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
		this.shortName = shortName;
		this.settingNo = settingNo;
		this.groupingTag = groupingTag;
	}

	@EmbeddedId
	@AttributeOverrides({
			// The overrides give the key columns the same names and non-null rule that
			// ComponentConfigQuestionId declares on its own getters.
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)) })
	public ComponentConfigQuestionId getId() {
		return this.id;
	}

	public void setId(ComponentConfigQuestionId id) {
		this.id = id;
	}

	@Column(name = "Question", nullable = false, length = 200)
	public String getQuestion() {
		return this.question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@Column(name = "DataType", nullable = false)
	public byte getDataType() {
		return this.dataType;
	}

	public void setDataType(byte dataType) {
		this.dataType = dataType;
	}

	
	// EntryFormat is nullable here, so null is stored as SQL NULL; the column holds at most 15
	// characters.
	@Column(name = "EntryFormat", length = 15)
	public String getEntryFormat() {
		return this.entryFormat;
	}

	public void setEntryFormat(String entryFormat) {
		this.entryFormat = entryFormat;
	}

	@Column(name = "EntryMode", nullable = false)
	public byte getEntryMode() {
		return this.entryMode;
	}

	public void setEntryMode(byte entryMode) {
		this.entryMode = entryMode;
	}

	// ChoiceList is optional and holds up to 500 characters; GroupingTag below is also optional,
	// with up to 20.
	@Column(name = "ChoiceList", length = 500)
	public String getChoiceList() {
		return this.choiceList;
	}

	public void setChoiceList(String choiceList) {
		this.choiceList = choiceList;
	}

	@Column(name = "LookupMasterType", nullable = false)
	public int getLookupMasterType() {
		return this.lookupMasterType;
	}

	public void setLookupMasterType(int lookupMasterType) {
		this.lookupMasterType = lookupMasterType;
	}

	@Column(name = "AllowToChangeAtUserLevel", nullable = false)
	public boolean isAllowToChangeAtUserLevel() {
		return this.allowToChangeAtUserLevel;
	}

	public void setAllowToChangeAtUserLevel(boolean allowToChangeAtUserLevel) {
		this.allowToChangeAtUserLevel = allowToChangeAtUserLevel;
	}

	// ShortName holds up to 20 characters, and together with ComponentCode it must be unique
	// across the table.
	@Column(name = "ShortName", nullable = false, length = 20)
	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	@Column(name = "SettingNo", nullable = false)
	public int getSettingNo() {
		return this.settingNo;
	}

	public void setSettingNo(int settingNo) {
		this.settingNo = settingNo;
	}

	@Column(name = "GroupingTag", length = 20)
	public String getGroupingTag() {
		return this.groupingTag;
	}

	public void setGroupingTag(String groupingTag) {
		this.groupingTag = groupingTag;
	}

	// This getter has no @Column, but under property access it is still persisted, with the
	// provider's default column naming for componentCode.
	public int getComponentCode() {
		return componentCode;
	}

	public void setComponentCode(int componentCode) {
		this.componentCode = componentCode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the key feeds the hash: a null key adds 0, so every instance without an id hashes
		// to 31 and, by equals, all such instances are equal to each other.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact runtime class match is needed, so an instance never equals an object of a
		// subclass, even one with the same key.
		if (getClass() != obj.getClass())
			return false;
		ComponentConfigQuestion other = (ComponentConfigQuestion) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints every field, and the key through ComponentConfigQuestionId.toString.
		return "ComponentConfigQuestion [id=" + id + ", componentCode=" + componentCode + ", question=" + question
				+ ", dataType=" + dataType + ", entryFormat=" + entryFormat + ", entryMode=" + entryMode
				+ ", choiceList=" + choiceList + ", lookupMasterType=" + lookupMasterType + ", allowToChangeAtUserLevel="+ allowToChangeAtUserLevel + ", shortName=" + shortName + ", settingNo="
				+ settingNo + ", groupingTag=" + groupingTag + "]";
	}
	
	

}
