/*
 * Declares persistence for pick lists: add, fetch by own code and master type, modify, and remove
 * by id. Batch save-or-update methods for masters, filters and field details each report their
 * outcome as a boolean.
 */
package com.acme.document.data.repository.master;

import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;

import java.util.List;

public interface PickListRepository {

	public void add(PickListMaster pickListMaster);

	public PickListMaster getPickListMaster(long ownCode, int masterType);

	public void modify(PickListMaster pickListMaster);

	public void remove(int id);
	
    boolean saveOrUpdatePickListMaster(List<PickListMaster> pickListMaster);

	boolean saveOrUpdatePickListFilter(List<PickListFilter> pickListFilters);

	boolean saveOrUpdatePickListFieldDetail(List<PickListFieldDetail> pickListFieldDetails);
}
