/*
 * Maps one docmaster_rights_user_change row, which holds permission flags for a user and is keyed
 * by a role allocation code and a user code. The role allocation code is mapped twice: once inside
 * the embedded id, and once as the join column of a lazy many-to-one to DocMasterRolewiseRights.
 * Only the id's copy is written; the association only reads the row it points to. Ten boolean
 * flags each map to a non-null column, and documentMasterCode is an optional Integer.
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

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * Before updating a detached instance, Hibernate selects the row to see whether anything changed,
 * then updates only the changed columns.
 */
@Entity
@Table(name = "docmaster_rights_user_change")
@SelectBeforeUpdate
@DynamicUpdate
public class DocMasterRightsUserChange  implements Serializable, BaseEntityForDocument {

	// Fields
	private static final long serialVersionUID = 1L;

	/**
	 * When the row is written, the values stored for RoleAllocationOwnCode and UserCode come from
	 * this key.
	 */
	private DocMasterRightsUserChangeId id;

	/**
	 * Read-only view of the parent role rights, loaded lazily through the same
	 * RoleAllocationOwnCode column the id holds.
	 */
	private DocMasterRolewiseRights docMasterRolewiseRights;

	/**
	 * Integer rather than int, so an unset value maps to SQL NULL; unlike the flag columns, this
	 * column is not marked non-null.
	 */
	private Integer documentMasterCode;

	/**
	 * Every flag is a primitive boolean, so a newly built instance has all permissions false until
	 * a setter turns one on.
	 */
	private boolean allowToAdd;

	private boolean allowToChange;

	private boolean allowToRemove;

	private boolean allowToChangeAfterPrint;

	private boolean allowBackDatedOperations;

	private boolean allowToPrint;

	private boolean allowToReprint;

	private boolean allowToCancel;

	private boolean allowToRestore;

	private boolean allowDocBrowse;

	/** default constructor */
	public DocMasterRightsUserChange() {
	}

	// Property accessors
	@EmbeddedId
	@AttributeOverrides( {
			@AttributeOverride(name = "roleAllocationOwnCode", column = @Column(name = "RoleAllocationOwnCode", nullable = false)),
			@AttributeOverride(name = "userCode", column = @Column(name = "UserCode", nullable = false)) })
	public DocMasterRightsUserChangeId getId() {
		return this.id;
	}

	public void setId(DocMasterRightsUserChangeId id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false because RoleAllocationOwnCode is already mapped by the
	 * embedded id, and two writable mappings of one column would clash. Setting this association
	 * therefore never changes the stored code; change the id's roleAllocationOwnCode instead.
	 * Being lazy, the association is loaded on first access, and touching it after the session
	 * closes can throw Hibernate's LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "RoleAllocationOwnCode", nullable = false, insertable = false, updatable = false)
	public DocMasterRolewiseRights getDocMasterRolewiseRights() {
		return this.docMasterRolewiseRights;
	}

	/**
	 * @param docMasterRolewiseRights
	 *            the docMasterRolewiseRights to set
	 */
	public void setDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights) {
		this.docMasterRolewiseRights = docMasterRolewiseRights;
	}

	/**
	 * With no nullable flag, the column takes null, which matches the boxed Integer type.
	 */
	@Column(name = "DocumentMasterCode")
	public Integer getDocumentMasterCode() {
		return this.documentMasterCode;
	}

	public void setDocumentMasterCode(Integer documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	@Column(name = "AllowToAdd", nullable = false)
	public boolean isAllowToAdd() {
		return this.allowToAdd;
	}

	public void setAllowToAdd(boolean allowToAdd) {
		this.allowToAdd = allowToAdd;
	}

	@Column(name = "AllowToChange", nullable = false)
	public boolean isAllowToChange() {
		return this.allowToChange;
	}

	public void setAllowToChange(boolean allowToChange) {
		this.allowToChange = allowToChange;
	}

	@Column(name = "AllowToRemove", nullable = false)
	public boolean isAllowToRemove() {
		return this.allowToRemove;
	}

	public void setAllowToRemove(boolean allowToRemove) {
		this.allowToRemove = allowToRemove;
	}

	@Column(name = "AllowToChangeAfterPrint", nullable = false)
	public boolean isAllowToChangeAfterPrint() {
		return this.allowToChangeAfterPrint;
	}

	public void setAllowToChangeAfterPrint(boolean allowToChangeAfterPrint) {
		this.allowToChangeAfterPrint = allowToChangeAfterPrint;
	}

	@Column(name = "AllowBackDatedOperations", nullable = false)
	public boolean isAllowBackDatedOperations() {
		return this.allowBackDatedOperations;
	}

	public void setAllowBackDatedOperations(boolean allowBackDatedOperations) {
		this.allowBackDatedOperations = allowBackDatedOperations;
	}

	@Column(name = "AllowToPrint", nullable = false)
	public boolean isAllowToPrint() {
		return this.allowToPrint;
	}

	public void setAllowToPrint(boolean allowToPrint) {
		this.allowToPrint = allowToPrint;
	}

	@Column(name = "AllowToReprint", nullable = false)
	public boolean isAllowToReprint() {
		return this.allowToReprint;
	}

	public void setAllowToReprint(boolean allowToReprint) {
		this.allowToReprint = allowToReprint;
	}

	@Column(name = "AllowToCancel", nullable = false)
	public boolean isAllowToCancel() {
		return this.allowToCancel;
	}

	public void setAllowToCancel(boolean allowToCancel) {
		this.allowToCancel = allowToCancel;
	}

	@Column(name = "AllowToRestore", nullable = false)
	public boolean isAllowToRestore() {
		return this.allowToRestore;
	}

	public void setAllowToRestore(boolean allowToRestore) {
		this.allowToRestore = allowToRestore;
	}

	@Column(name = "AllowDocBrowse", nullable = false)
	public boolean isAllowDocBrowse() {
		return this.allowDocBrowse;
	}

	public void setAllowDocBrowse(boolean allowDocBrowse) {
		this.allowDocBrowse = allowDocBrowse;
	}

	/**
	 * Prints the flags, then documentMasterCode and id. It leaves out the lazy association, so
	 * logging an instance runs no extra query and cannot hit a closed-session load.
	 */
	@Override
    public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" allowBackDatedOperations  : ").append(
				allowBackDatedOperations);
		sb.append(" allowToAdd  : ").append(allowToAdd);
		sb.append(" allowToCancel  : ").append(allowToCancel);
		sb.append(" allowToChange  : ").append(allowToChange);
		sb.append(" allowToChangeAfterPrint  : ").append(
				allowToChangeAfterPrint);
		sb.append(" allowToPrint  : ").append(allowToPrint);
		sb.append(" allowToRemove  : ").append(allowToRemove);
		sb.append(" allowToReprint  : ").append(allowToReprint);
		sb.append(" allowToRestore  : ").append(allowToRestore);
		sb.append(" allowDocBrowse  : ").append(allowDocBrowse);
		sb.append(" documentMasterCode  : ").append(documentMasterCode);
		// The id is rendered through DocMasterRightsUserChangeId.toString, or as "null" when
		// unset.
		sb.append(" id  : ").append(id);

		return sb.toString();
	}
}
