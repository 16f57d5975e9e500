/*
 * Declares storage for master definitions: adding, changing and removing a definition. It also
 * reads a master type's field, browse and UI group definitions, its summary, sub-master types,
 * partial master listings, child groups and a single field value.
 */
package com.acme.document.data.repository.master;

import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterSummary;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;

import java.util.List;

public interface MasterDefinitionRepository
{
    public void add(MasterDefinition newMasterDefinition);

    public void change(MasterDefinition changedMasterDefinition);

    /**
     * Removal is keyed only by the system master type, while add and change take a whole
     * definition.
     */
    public void remove(int sysMasterType);

    public List<MasterFieldDefinition> getMasterFieldDefinations(int masterType);

    public List<MasterBrowseDefinition> getMasterBrowseDefinations(int masterType);

    public List<MasterUiGroupMaster> getMasterUIGroupDetails(int sysMasterType);

    public List<MasterUiGroup> getUIGroupDetails(int masterType);

    /**
     * Fields are looked up by master type and a long group code; getChildGroups takes the same
     * pair and returns child groups as strings.
     */
    public List<MasterFieldDefinition> getFieldsUnderunderGroup(int masterType, long code);

    public MasterSummary getMasterSummary(int masterType);

    public List<Integer> getSubMasters(int masterType);

    public List<Object[]> getPartialMastersSubMasters(boolean strForInitialMaster);

    public List<Object[]> getPartialMastersFilteredByAllocation(int AllocatedType);

    public List getPartialMasters();

    public List<String> getChildGroups(int masterType, long code);

    Object getFieldValue(int masterType, String fieldName);
}
