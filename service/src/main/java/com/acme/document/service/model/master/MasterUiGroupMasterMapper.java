/*
 * Converts UI group records field by field between the persistence entity MasterUiGroupMaster,
 * which is keyed by a composite MasterUiGroupMasterId, and MasterUiGroupsViewModel. mapToEntity is
 * static and builds a new id from masterType and groupCode, while mapToViewModel is an instance
 * method that reads those two, plus applicationCode, back from the entity's id.
 */
package com.acme.document.service.model.master;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.MasterUiGroupMasterId;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MasterUiGroupMasterMapper {

	@Autowired
	private TenantIdentity tenantIdentity;
	
	@Autowired
	private DocumentDataRepository documentData;

	/**
	 * applicationCode and tenantCode from the view model are not copied, so the new id carries
	 * only masterType and groupCode.
	 */
	public static MasterUiGroupMaster mapToEntity(MasterUiGroupsViewModel vm) {
		MasterUiGroupMaster entity = new MasterUiGroupMaster();
		entity.setGroupName(vm.getGroupName());
		entity.setLevelNo(vm.getLevelNo());
		entity.setMainParentCode(vm.getMainParentCode());
		entity.setParentcode(vm.getParentcode());
		entity.setSequenceNo(vm.getSequenceNo());
		MasterUiGroupMasterId id=new MasterUiGroupMasterId();
		id.setMasterType(vm.getMasterType());
		id.setGroupCode(vm.getGroupCode());
		entity.setId(id);
		return entity;
	}

	/**
	 * entity.getId() must be non-null or the first id read throws; tenantCode is never set here
	 * and stays 0.
	 */
	public MasterUiGroupsViewModel mapToViewModel(MasterUiGroupMaster entity) {
		MasterUiGroupsViewModel vm = new MasterUiGroupsViewModel();
		vm.setApplicationCode(entity.getId().getApplicationCode());
		vm.setGroupCode(entity.getId().getGroupCode());
		vm.setGroupName(entity.getGroupName());
		vm.setLevelNo(entity.getLevelNo());
		vm.setMainParentCode(entity.getMainParentCode());
		vm.setMasterType(entity.getId().getMasterType());
		vm.setParentcode(entity.getParentcode());
		vm.setSequenceNo(entity.getSequenceNo());
		return vm;
	}

}
