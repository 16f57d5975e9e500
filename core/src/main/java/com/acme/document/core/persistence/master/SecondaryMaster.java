/*
 * Maps one row of the secondary_master table through JPA property access: the mapping annotations
 * sit on the getters, so Hibernate reads and writes each field through its getter and setter pair.
 * A row is keyed by a database-generated ownCode and must be unique per tenant, company, master
 * type and master code. It has a lazy list of SecondaryMasterDetail rows that point back to it. It
 * also carries two parent names that are held in memory only and never stored.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "secondary_master", uniqueConstraints = @UniqueConstraint(columnNames = {
		"CompCode", "MasterType", "MasterCode", "TenantCode"
}))
@org.hibernate.annotations.Table(appliesTo = "secondary_master", indexes = @Index(name = "By_description", columnNames = {
		"tenantCode", "compCode", "masterType", "description"
}))
@SelectBeforeUpdate
@DynamicUpdate
public class SecondaryMaster implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private Long ownCode;
	private int tenantCode;
	private int compCode;
	private int masterType;
	private int masterCode;
	private String description;
	private String secondLanguageDescription;
	private int parentCode;
	private String parentName;
	private int levelNo;
	private int mainParentCode;
	private String mainParentName;
	private int otherMasterParentCode;
	private int otherMasterParentMasterType;
	private boolean cancelFlag;
	private boolean unusable;
	private boolean invisible;
	private boolean fixedEntry;
	private int userCode;
	// Starts as an empty list, so a new master reports no details rather than null before anything
	// is loaded.
	private List<SecondaryMasterDetail> secondaryMasterDetail = new LinkedList<SecondaryMasterDetail>();

	// Every field assigned here already starts at zero or false in Java, so these lines only state
	// the starting values explicitly. masterType, tenantCode and compCode keep their implicit 0,
	// and the string fields stay null.
	public SecondaryMaster() {
		this.cancelFlag = false;
		this.fixedEntry = false;
		this.invisible = false;
		this.levelNo = 0;
		this.mainParentCode = 0;
		this.masterCode = 0;
		this.otherMasterParentCode = 0;
		this.otherMasterParentMasterType = 0;
		this.parentCode = 0;
		this.userCode = 0;
		this.unusable = false;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	@Column(name = "Description", length = 100)
	public String getDescription() {
		return this.description;
	}

	@Column(name = "LevelNo", nullable = false)
	public int getLevelNo() {
		return this.levelNo;
	}

	@Column(name = "MainParentCode", nullable = false)
	public int getMainParentCode() {
		return this.mainParentCode;
	}

	// Held in memory only: @Transient keeps it out of every insert, update and select, so it is
	// null on each freshly loaded entity until a caller fills it.
	@Transient
	public String getMainParentName() {
		return this.mainParentName;
	}

	@Column(name = "MasterCode", nullable = false)
	public int getMasterCode() {
		return this.masterCode;
	}

	@Column(name = "MasterType", nullable = false)
	public int getMasterType() {
		return this.masterType;
	}

	@Column(name = "OtherMasterParentCode", nullable = false)
	public int getOtherMasterParentCode() {
		return this.otherMasterParentCode;
	}

	@Column(name = "OtherMasterParentMasterType", nullable = false)
	public int getOtherMasterParentMasterType() {
		return this.otherMasterParentMasterType;
	}

	// The database assigns the key on insert as an identity column, so ownCode stays null on a new
	// instance until it is persisted and flushed. Its value is what detail rows store as their
	// MainTableOwnCode.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	@Column(name = "ParentCode", nullable = false)
	public int getParentCode() {
		return this.parentCode;
	}

	// Like mainParentName, this is not persisted; callers set it after loading.
	@Transient
	public String getParentName() {
		return this.parentName;
	}

	// This is the inverse side of the link: mappedBy makes SecondaryMasterDetail.secondaryMaster
	// the owner, so adding to or removing from this list writes nothing by itself. The list is
	// fetched on first access, which needs an open session.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "secondaryMaster")
	public List<SecondaryMasterDetail> getSecondaryMasterDetail() {
		return this.secondaryMasterDetail;
	}

	@Column(name = "SecondLanguageDescription", length = 100)
	public String getSecondLanguageDescription() {
		return this.secondLanguageDescription;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	@Column(name = "CancelFlag", nullable = false)
	public boolean isCancelFlag() {
		return this.cancelFlag;
	}

	@Column(name = "FixedEntry", nullable = false)
	public boolean isFixedEntry() {
		return this.fixedEntry;
	}

	@Column(name = "Invisible", nullable = false)
	public boolean isInvisible() {
		return this.invisible;
	}

	@Column(name = "Unusable", nullable = false)
	public boolean isUnusable() {
		return this.unusable;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFixedEntry(boolean fixedEntry) {
		this.fixedEntry = fixedEntry;
	}

	@Column(name = "UserCode", nullable = false)
	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public void setMainParentCode(int mainParentCode) {
		this.mainParentCode = mainParentCode;
	}

	public void setMainParentName(String mainParentName) {
		this.mainParentName = mainParentName;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setOtherMasterParentCode(int othermMasterParentCode) {
		this.otherMasterParentCode = othermMasterParentCode;
	}

	public void setOtherMasterParentMasterType(int otherMasterParentMasterType) {
		this.otherMasterParentMasterType = otherMasterParentMasterType;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	// Replaces the whole list reference; as with the getter, this alone changes no stored detail
	// row.
	public void setSecondaryMasterDetail(List<SecondaryMasterDetail> secondaryMasterDetailses) {
		this.secondaryMasterDetail = secondaryMasterDetailses;
	}

	public void setSecondLanguageDescription(String secondLanguageDescription) {
		this.secondLanguageDescription = secondLanguageDescription;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public void setUnusable(boolean unusable) {
		this.unusable = unusable;
	}

}
