/*
 * Holds one template's settings as a mutable bean that Spring Data MongoDB maps to a collection
 * through the @Document annotation on the class. Scalar fields carry codes, names and behaviour
 * flags, while the nested map and lists carry the template's fields, line item blocks, UI groups
 * and voucher types. The getters for the map and lists return the stored references, so a caller
 * that changes a returned collection changes this object as well, and the setters keep whatever
 * instance they are given.
 */
package com.acme.document.service.model.document;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection name given, Spring Data derives the collection name from the class name, so
 * renaming the class changes where these documents are stored.
 */
@Document
public class TemplateViewModel {
	/**
	 * Spring Data maps these fields by name, so renaming a field changes the key written to and
	 * read from stored documents, and existing documents under the old key will no longer populate
	 * it.
	 */
	private int dtCode;//Template Code
	private int dtType; 
	private String name;
	private String shortName;
	private boolean hasAccountingEffect;
	private boolean syncOnlineItemBlockEntry;
	/**
	 * The three restrict flags are primitive booleans, so a template built without calling their
	 * setters reports false for each of them.
	 */
	private boolean restrictChange;
	private boolean restrictDelete;
	private boolean restrictCancel;
	/**
	 * Keyed by a string; this stays null until setFields is called, and the exact map passed in is
	 * the one kept.
	 */
	private Map<String, TemplateFieldViewModel> fields;
	private List<TemplateLineItemBlockViewModel> lineItemBlocks;
	private List<TemplateUiGroupsViewModel> uiGroups;
	private List<DtVoucherTypeViewModel>voucherTypes;
	/**
	 * Both neighbouring template codes are primitive ints, so an unset link reads as 0 rather than
	 * null.
	 */
	private int prevTemplateCode;
	private int nextTemplateCode;
	private boolean active;
	/**
	 * Null until setCreationDateTime is called; LocalDateTime carries no zone or offset, so the
	 * moment it names depends on the zone the writer assumed.
	 */
	private LocalDateTime creationDateTime;
	private String embedCtrl;
	private int engineCode;

	public void setEngineCode(int engineCode) {
		this.engineCode = engineCode;
	}
	
	public int getEngineCode() {
		return engineCode;
	}

	/**
	 * The parameter is named embedController, but it fills embedCtrl, which is the name the getter
	 * and the stored key use.
	 */
	public void setEmbedCtrl(String embedController) {
		this.embedCtrl = embedController;
	}
	
	public String getEmbedCtrl() {
		return embedCtrl;
	}

	public void setActive(boolean active) {
		this.active=active;
	}
	
	public boolean isActive() {
		return active;
	}
	
	/**
	 * @return the dtCode
	 */
	public int getDtCode() {
		return dtCode;
	}
	/**
	 * @param templateCode the dtCode to set
	 */
	public void setDtCode(int templateCode) {
		this.dtCode = templateCode;
	}
	/**
	 * @return the dtType
	 */
	public int getDtType() {
		return dtType;
	}
	/**
	 * @param templateType the dtType to set
	 */
	public void setDtType(int templateType) {
		this.dtType = templateType;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the shortName
	 */
	public String getShortName() {
		return shortName;
	}
	/**
	 * @param shortName the shortName to set
	 */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	/**
	 * @return the hasAccountingEffect
	 */
	public boolean isHasAccountingEffect() {
		return hasAccountingEffect;
	}
	/**
	 * @param hasAccountingEffect the hasAccountingEffect to set
	 */
	public void setHasAccountingEffect(boolean hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}
	/**
	 * @return the fields
	 */
	public Map<String, TemplateFieldViewModel> getFields() {
		return fields;
	}
	/**
	 * @param fields the fields to set
	 */
	public void setFields(Map<String, TemplateFieldViewModel> fields) {
		this.fields = fields;
	}
	public List<TemplateLineItemBlockViewModel> getLineItemBlocks() {
		return lineItemBlocks;
	}
	public void setLineItemBlocks(List<TemplateLineItemBlockViewModel> lineItemBlocks) {
		this.lineItemBlocks = lineItemBlocks;
	}
	public List<TemplateUiGroupsViewModel> getUiGroups() {
		return uiGroups;
	}
	public void setUiGroups(List<TemplateUiGroupsViewModel> uiGroups) {
		this.uiGroups = uiGroups;
	}
	public void setSyncOnlineItemBlockEntry(boolean syncOnlineItemBlockEntry) {
		this.syncOnlineItemBlockEntry = syncOnlineItemBlockEntry;
	}
	public boolean isSyncOnlineItemBlockEntry() {
		return syncOnlineItemBlockEntry;
	}
	public void setVoucherTypes(List<DtVoucherTypeViewModel> voucherTypes) {
		this.voucherTypes = voucherTypes;
	}
	public List<DtVoucherTypeViewModel> getVoucherTypes() {
		return voucherTypes;
	}
	public int getPrevTemplateCode() {
		return prevTemplateCode;
	}
	public void setPrevTemplateCode(int prevTemplateCode) {
		this.prevTemplateCode = prevTemplateCode;
	}
	public int getNextTemplateCode() {
		return nextTemplateCode;
	}
	public void setNextTemplateCode(int nextTemplateCode) {
		this.nextTemplateCode = nextTemplateCode;
	}
	public void setCreationDateTime(LocalDateTime creationDateTime) {
		this.creationDateTime=creationDateTime;
	}
	public LocalDateTime getCreationDateTime() {
		return creationDateTime;
	}

	public boolean isRestrictChange() {
		return restrictChange;
	}

	public void setRestrictChange(boolean restrictChange) {
		this.restrictChange = restrictChange;
	}

	public boolean isRestrictDelete() {
		return restrictDelete;
	}

	public void setRestrictDelete(boolean restrictDelete) {
		this.restrictDelete = restrictDelete;
	}

	public boolean isRestrictCancel() {
		return restrictCancel;
	}

	public void setRestrictCancel(boolean restrictCancel) {
		this.restrictCancel = restrictCancel;
	}
}
