/*
 * Maps one row of the docmaster_rolewise_rights table, which holds the yes/no rights one role has
 * over one document master, along with pass status fields. Each row is keyed by a generated
 * OwnCode and must be unique on the pair of DocumentMasterCode and RoleCode. Hibernate reads and
 * writes the row through the getters, because the mapping annotations sit on them. Values marked
 * transient on their getters are only carried for callers and are never stored. The document
 * master link is read-only, so the numeric code decides what is stored, and the copy constructor
 * builds a new unsaved row from an existing one.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * SelectBeforeUpdate makes Hibernate load the current row before updating a detached instance, and
 * DynamicUpdate limits the UPDATE to the columns whose values changed.
 */
@Entity
@Table(name = "docmaster_rolewise_rights", uniqueConstraints = @UniqueConstraint(columnNames = { "DocumentMasterCode", "RoleCode" }))
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterRolewiseRights implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;

	// Null until the row is inserted, because the database generates the value on insert.
	private Integer ownCode;
	// Written to the DocumentMasterCode column; together with roleCode it must be unique across
	// the table, so saving a second row for the same master and role fails on the constraint.
	private Integer documentMasterCode;
	private String docMasterDescription;
	private Integer roleCode;

	// Each flag maps to a non-null column; as primitives they start false, so a new row grants
	// nothing until a setter is called.
	private boolean allowToAdd;
	private boolean allowToChange;
	private boolean allowToRemove;
	private boolean allowToChangeAfterPrint;
	private boolean allowBackDatedOperations;
	private boolean allowToPrint;
	private boolean allowToReprint;

	private boolean allowToCancel;
	private boolean allowToRestore;
	private boolean allowToAccessibility;
	private boolean allowToAskCredential;
	private boolean allowToDeleteAfterPrint;
	private boolean allowDocBrowse;

	// IsPassed is non-null, while the two log codes and the two timestamps are nullable and stay
	// null until assigned.
	private boolean isPassed;
	private Integer passedByLogCode1;

	private LocalDateTime dateTimeOfPassed1;

	private Integer passedByLogCode2;
	private LocalDateTime dateTimeOfPassed2;

	// Transient field
	private String roleName;
	// Not persisted: roleName, roleIdentity and docMasterDescription are marked Transient on their
	// getters, so after a load they stay null or 0 until a caller fills them.
	private int roleIdentity;

	// Starts as an empty insertion-ordered set so callers can iterate without a null check; the
	// getter hands out this same set, not a copy.
	private Set<DocMasterRightsUserChange> docMasterRightsUserChanges = new LinkedHashSet<>(0);
	// Loaded lazily through DocumentMasterCode, so reading it outside an open session can fail
	// with a lazy-initialization error.
	private DocMaster docMaster;

	public DocMasterRolewiseRights() {
	}

	// Copies the right flags, the pass flag, the two log codes and both key codes from the source,
	// which must not be null. ownCode stays null, so persisting the copy inserts a new row. The
	// pass timestamps, the associations and the transient values are not copied.
	public DocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights) {

		this.setAllowBackDatedOperations(docMasterRolewiseRights.isAllowBackDatedOperations());
		this.setAllowToAdd(docMasterRolewiseRights.isAllowToAdd());
		this.setAllowToCancel(docMasterRolewiseRights.isAllowToCancel());
		this.setAllowToChange(docMasterRolewiseRights.isAllowToChange());
		this.setAllowToChangeAfterPrint(docMasterRolewiseRights.allowToChangeAfterPrint);
		this.setAllowToPrint(docMasterRolewiseRights.isAllowToPrint());
		this.setAllowToRemove(docMasterRolewiseRights.isAllowToRemove());
		this.setAllowToReprint(docMasterRolewiseRights.isAllowToReprint());
		this.setAllowToRestore(docMasterRolewiseRights.isAllowToRestore());
		this.setAllowToAccessibility(docMasterRolewiseRights.isAllowToAccessibility());
		this.setAllowToAskCredential(docMasterRolewiseRights.isAllowToAskCredential());
		this.setAllowDocBrowse(docMasterRolewiseRights.isAllowDocBrowse());
		this.setIsPassed(docMasterRolewiseRights.isIsPassed());
		this.setPassedByLogCode1(docMasterRolewiseRights.getPassedByLogCode1());
		this.setPassedByLogCode2(docMasterRolewiseRights.getPassedByLogCode2());
		// Because the copy keeps both DocumentMasterCode and RoleCode, saving it beside its source
		// breaks the unique constraint unless one of the two codes is changed first.
		this.setDocumentMasterCode(docMasterRolewiseRights.getDocumentMasterCode());
		this.setRoleCode(docMasterRolewiseRights.getRoleCode());

	}

	// With IDENTITY, Hibernate has to run the INSERT to learn the key, so the row is inserted as
	// soon as it is persisted rather than at flush.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	// The same column is the join column of getDocMaster, which is neither insertable nor
	// updatable, so only this property writes it; setting docMaster alone leaves the column
	// unchanged.
	@Column(name = "DocumentMasterCode")
	public Integer getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name = "RoleCode")
	public Integer getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(Integer roleCode) {
		this.roleCode = roleCode;
	}

	@Column(name = "AllowToAdd", nullable = false)
	public boolean isAllowToAdd() {
		return allowToAdd;
	}

	public void setAllowToAdd(boolean allowToAdd) {
		this.allowToAdd = allowToAdd;
	}

	@Column(name = "AllowToChange", nullable = false)
	public boolean isAllowToChange() {
		return allowToChange;
	}

	public void setAllowToChange(boolean allowToChange) {
		this.allowToChange = allowToChange;
	}

	@Column(name = "AllowToRemove", nullable = false)
	public boolean isAllowToRemove() {
		return allowToRemove;
	}

	public void setAllowToRemove(boolean allowToRemove) {
		this.allowToRemove = allowToRemove;
	}

	@Column(name = "AllowToChangeAfterPrint", nullable = false)
	public boolean isAllowToChangeAfterPrint() {
		return allowToChangeAfterPrint;
	}

	public void setAllowToChangeAfterPrint(boolean allowToChangeAfterPrint) {
		this.allowToChangeAfterPrint = allowToChangeAfterPrint;
	}

	@Column(name = "AllowBackDatedOperations", nullable = false)
	public boolean isAllowBackDatedOperations() {
		return allowBackDatedOperations;
	}

	public void setAllowBackDatedOperations(boolean allowBackDatedOperations) {
		this.allowBackDatedOperations = allowBackDatedOperations;
	}

	@Column(name = "AllowToPrint", nullable = false)
	public boolean isAllowToPrint() {
		return allowToPrint;
	}

	public void setAllowToPrint(boolean allowToPrint) {
		this.allowToPrint = allowToPrint;
	}

	@Column(name = "AllowToReprint", nullable = false)
	public boolean isAllowToReprint() {
		return allowToReprint;
	}

	public void setAllowToReprint(boolean allowToReprint) {
		this.allowToReprint = allowToReprint;
	}

	@Column(name = "AllowToCancel", nullable = false)
	public boolean isAllowToCancel() {
		return allowToCancel;
	}

	public void setAllowToCancel(boolean allowToCancel) {
		this.allowToCancel = allowToCancel;
	}

	@Column(name = "AllowToRestore", nullable = false)
	public boolean isAllowToRestore() {
		return allowToRestore;
	}

	public void setAllowToRestore(boolean allowToRestore) {
		this.allowToRestore = allowToRestore;
	}

	@Column(name = "AllowToAccessibility", nullable = false)
	public boolean isAllowToAccessibility() {
		return allowToAccessibility;
	}

	public void setAllowToAccessibility(boolean allowToAccessibility) {
		this.allowToAccessibility = allowToAccessibility;
	}

	@Column(name = "AllowToAskCredential", nullable = false)
	public boolean isAllowToAskCredential() {
		return allowToAskCredential;
	}

	public void setAllowToAskCredential(boolean allowToAskCredential) {
		this.allowToAskCredential = allowToAskCredential;
	}

	// Has no Column annotation, but as a getter-mapped property not marked Transient it is still
	// persisted, under a column name derived from the property.
	public boolean isAllowToDeleteAfterPrint() {
		return allowToDeleteAfterPrint;
	}

	@Column(name = "AllowDocBrowse", nullable = false)
	public boolean isAllowDocBrowse() {
		return allowDocBrowse;
	}

	public void setAllowDocBrowse(boolean allowDocBrowse) {
		this.allowDocBrowse = allowDocBrowse;
	}

	public void setAllowToDeleteAfterPrint(boolean allowToDeleteAfterPrint) {
		this.allowToDeleteAfterPrint = allowToDeleteAfterPrint;
	}

	// Named isIsPassed so that the property name derived from it is isPassed, matching the field
	// and setIsPassed.
	@Column(name = "IsPassed", nullable = false)
	public boolean isIsPassed() {
		return isPassed;
	}

	public void setIsPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	@Column(name = "PassedByLogCode1")
	public Integer getPassedByLogCode1() {
		return passedByLogCode1;
	}

	public void setPassedByLogCode1(Integer passedByLogCode1) {
		this.passedByLogCode1 = passedByLogCode1;
	}

	@Column(name = "PassedByLogCode2")
	public Integer getPassedByLogCode2() {
		return passedByLogCode2;
	}

	public void setPassedByLogCode2(Integer passedByLogCode2) {
		this.passedByLogCode2 = passedByLogCode2;
	}

	// The DateTime column definition applies when the schema is generated, and LocalDateTimeType
	// converts between that column and LocalDateTime, which carries no time zone.
	@Column(name = "DateTimeOfPassed1", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed1() {
		return dateTimeOfPassed1;
	}

	public void setDateTimeOfPassed1(LocalDateTime dateTimeOfPassed1) {
		this.dateTimeOfPassed1 = dateTimeOfPassed1;
	}

	@Column(name = "DateTimeOfPassed2", columnDefinition = "DateTime", nullable = true)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getDateTimeOfPassed2() {
		return dateTimeOfPassed2;
	}

	public void setDateTimeOfPassed2(LocalDateTime dateTimeOfPassed2) {
		this.dateTimeOfPassed2 = dateTimeOfPassed2;
	}

	@Transient
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Transient
	public int getRoleIdentity() {
		return roleIdentity;
	}

	public void setRoleIdentity(int roleIdentity) {
		this.roleIdentity = roleIdentity;
	}

	// Inverse side of the relation, owned by the docMasterRolewiseRights property of
	// DocMasterRightsUserChange. Adding to or removing from this set alone changes no foreign key
	// in the database, and the set is fetched only when first accessed.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "docMasterRolewiseRights")
	public Set<DocMasterRightsUserChange> getDocMasterRightsUserChanges() {
		return docMasterRightsUserChanges;
	}

	public void setDocMasterRightsUserChanges(Set<DocMasterRightsUserChange> docMasterRightsUserChanges) {
		this.docMasterRightsUserChanges = docMasterRightsUserChanges;
	}

	// Read-only view of the master row selected by DocumentMasterCode, fetched on first access.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DocumentMasterCode", insertable = false, updatable = false)
	public DocMaster getDocMaster() {
		return docMaster;
	}

	public void setDocMaster(DocMaster docMaster) {
		this.docMaster = docMaster;
	}

	@Transient
	public String getDocMasterDescription() {
		return docMasterDescription;
	}

	public void setDocMasterDescription(String docMasterDescription) {
		this.docMasterDescription = docMasterDescription;
	}

	// ********************************************************************
	// Override toString Method
	// ********************************************************************

	@Override
	public String toString() {

		// Builds one line of label and value pairs, each preceded by a space; null codes print as
		// null, and only some of the fields are included.
		StringBuilder sb = new StringBuilder();
		sb.append(" allowBackDatedOperations  : ").append(allowBackDatedOperations);
		sb.append(" allowToAdd  : ").append(allowToAdd);
		sb.append(" allowToCancel  : ").append(allowToCancel);
		sb.append(" allowToChange  : ").append(allowToChange);
		sb.append(" allowToChangeAfterPrint  : ").append(allowToChangeAfterPrint);
		sb.append(" allowToPrint  : ").append(allowToPrint);
		sb.append(" allowToRemove  : ").append(allowToRemove);
		sb.append(" allowToReprint  : ").append(allowToReprint);
		sb.append(" allowToRestore  : ").append(allowToRestore);
		sb.append(" docMasterDescription  : ").append(docMasterDescription);
		sb.append(" documentMasterCode  : ").append(documentMasterCode);
		sb.append(" ownCode  : ").append(ownCode);
		sb.append(" roleCode  : ").append(roleCode);
		sb.append(" allowToAccessibility  : ").append(allowToAccessibility);
		sb.append(" allowToAskCredential  : ").append(allowToAskCredential);
		sb.append(" isPassed : ").append(isPassed);
		sb.append(" passedByLogCode1 : ").append(passedByLogCode1);
		sb.append(" passedByLogCode2 : ").append(passedByLogCode2);

		return sb.toString();
	}

}
