/*
 * Full master definition view: the inherited scalar settings plus lists of fields, browse columns,
 * UI groups and nested sub-master definitions, each stored by reference as given.
 * MasterDefinitionMapper.mapToViewModel fills all four lists.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.MasterUiGroup;

import java.util.List;

public class MasterDefinationViewModel extends BasicMasterDefinitionViewModel
{

    private   List<MasterFieldDefinitionViewModel> fields;
    /**
     * Recursive, since each child is itself a full definition. It is exposed as subMasters through
     * its accessors, a property separate from the inherited boolean subMaster.
     */
    private   List<MasterDefinationViewModel>      subMaster;
    private   List<MasterBrowseDefinitionViewModel> browseDefinitions;
	private   List<MasterUiGroup> groups;

    public List<MasterFieldDefinitionViewModel> getFields() {
		return fields;
	}

	public void setFields(List<MasterFieldDefinitionViewModel> fields) {
		this.fields = fields;
	}

	public List<MasterDefinationViewModel> getSubMasters() {
		return subMaster;
	}

	public void setSubMasters(List<MasterDefinationViewModel> subMaster) {
		this.subMaster = subMaster;
	}

	public List<MasterBrowseDefinitionViewModel> getBrowseDefinitions() {
		return browseDefinitions;
	}

	public void setBrowseDefinitions(List<MasterBrowseDefinitionViewModel> browseDefinitions) {
		this.browseDefinitions = browseDefinitions;
	}

	public List<MasterUiGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<MasterUiGroup> groups) {
		this.groups = groups;
	}

}
