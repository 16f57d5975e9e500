/*
 * Contract for adding, loading by master type and picklist type, modifying and removing picklist
 * master definitions.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.PickListMaster;

public interface PickListMasterService
{

	public void add(PickListMaster pickListMaster);

	public PickListMaster getPickListMasterDetails(int masterType, int pickListType);

	public void modify(PickListMaster pickListMaster);

	public void remove(int pickListType);

}
