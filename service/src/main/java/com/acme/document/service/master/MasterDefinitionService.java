/*
 * Declares operations on master definitions and their parts: the definition itself, its fields,
 * browse definitions, UI groups, summaries and sub-master relations. Definitions are addressed by
 * an int master type throughout, and fields by master type plus field number. Writes come in three
 * styles. Separate add, change and remove calls take the persistence view model. The perform…Oper
 * calls take an int operation code and return a boolean. Other calls select their action with an
 * OperationType.
 */
package com.acme.document.service.master;

import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterSummary;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.service.model.master.BasicMasterDefinitionViewModel;
import com.acme.document.service.model.master.MasterBrowseDefinitionViewModel;
import com.acme.document.service.model.master.MasterFieldDefinitionViewModel;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;

import java.util.List;

public interface MasterDefinitionService {

    public MasterDefinition getMasterDefinition(int masterType);

    public int add(MasterDefinitionForPersistence masterDefination,boolean isDir);

    public void change(MasterDefinitionForPersistence masterDefination);

    public void remove(int masterType);

    public List<MasterDefinition> getAll();

    /**
     * This takes the basic view model rather than the persistence wrapper, so no field or UI group
     * lists reach this call.
     */
    public boolean performMasterOper(int oper,  BasicMasterDefinitionViewModel masterDefinationViewModel);

    /**
     * Rows come back as untyped Object arrays, so callers depend on the column order the
     * implementation fills in.
     */
    public List<Object[]> getPartialMastersFilteredByAllocation(int masterType);

    public List<Object[]> getAllPartialMasterSubMasterDefinitions(boolean subMastersToBeShow);

    /**
     * The raw List has no element type, so callers must cast each element they read.
     */
    public List getAllPartialMasterDefinitions();

    public List<MasterBrowseDefinition> getMasterBrowseDefinations(int masterType);

    public List<MasterFieldDefinition> getMasterFieldsDefinition(int masterType);

    public List<Integer> getChildsOfMasterType(int masterType);

    public List<MasterUiGroup> getUIGroupDetails(int masterType);

    public List<MasterUiGroupMaster> getMasterUIGroupDetails(int masterType);

    public List<String> getChildGroups(int parentMasterType, int groupNo);

    public boolean ensureDuplicate(String name, int masterType);

    public MasterSummary getMasterSummary(int masterType);

    public boolean performMasterBrowseDefOper(List<MasterBrowseDefinitionViewModel> viewModels);

    public void activeDeactive(OperationType operationType, int masterType, int fieldNo, String message);

    public void delete(int masterType, int fieldNo, String userCode);

    /**
     * fieldNo is a boxed Integer here, unlike the int field numbers elsewhere, so a caller can
     * pass null.
     */
    public List<MasterFieldDefinition> getRelatedFields(int masterType, Integer fieldNo);

    public MasterFieldDefinition customizationSettingOperations(MasterFieldDefinitionViewModel fieldViewModel,OperationType operationType);

    public boolean performMasterUiGrpOper(int oper, MasterUiGroupsViewModel fieldsViewModel);

    public boolean performMasterFieldsOper(int oper, MasterFieldDefinition masterFieldDefinition);

    public boolean deleteMasterFieldDefinition(MasterFieldDefinition masterFieldDefinition);

    public void addMasterUiGroup(OperationType operationType, int masterType, MasterUiGroupsViewModel uiGroupsViewModel);

    public void deleteMasterUiGroup(OperationType operationType, int masterType, MasterUiGroupsViewModel uiGroupsViewModel);

    /**
     * This has the same name as the entity lookup above, but it returns a boxed Integer and steers
     * by a Navigation value, optionally tree-wise. Keep the two overloads apart when changing
     * either.
     */
    public Integer getMasterDefinition(int masterType, Navigation navigation, boolean considerTreeWise);

    public List<Integer> getSubMasterMasterType(int masterType);

	public int setDefMasterFieldValues(int masterType,int fieldNo);

}
