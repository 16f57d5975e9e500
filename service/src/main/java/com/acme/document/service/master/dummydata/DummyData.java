/*
 * Builds fixed sample instances of master records, master definitions, pick lists, pick-list tree
 * nodes and partial masters, all held in memory and never persisted. Each method creates new
 * objects on every call, and the class keeps no state, so callers can change the returned objects
 * freely. Inside each structure the child objects are made to agree with their parent: details
 * copy the header's master type and code, detail ids carry the header's own code, and field
 * definitions point back to their definition.
 */
package com.acme.document.service.master.dummydata;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.SearchMode;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.PickListMasterId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.model.PartialMaster;
import com.acme.document.service.master.PicklistTreeData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds dummy objects of the master entities.
 */

public class DummyData {


  /**
   * Create dummy object of {@link PrimeMaster}
   *
   * @return Master record.
   */
  public PrimeMaster createDummyObjectOfPrimeMaster() {
    // Header fields are set before the detail is built because the detail reads master type and
    // code back through the getters; moving these lines later would copy unset values.
    PrimeMaster masterRecord = new PrimeMaster();
    masterRecord.setCancelFlag(false);
    masterRecord.setDescription("Dummy");
    masterRecord.setMasterCode(2);
    masterRecord.setMasterType(MasterTypes.MASTER_LOCATION);
    // Kept in a local so the header and the detail id share the same own code (1), which links the
    // detail to this header.
    long owncode = 1;
    masterRecord.setOwnCode(owncode);

    // Only one detail is built, with field number 1, so callers always get a one-element list.
    List<PrimeMasterDetail> listOfDetails = new ArrayList<>();
    MasterFieldDefinition mfDef = new MasterFieldDefinition();
    PrimeMasterDetail detail = new PrimeMasterDetail();
    detail.setCompCode(1);
    detail.setFieldLookupValue("dummy");
    detail.setFieldValue("dummy");
    // Copied from the header rather than written as literals, so the detail keeps matching the
    // header (master code 2) if the header values are edited.
    detail.setMasterType(masterRecord.getMasterType());
    detail.setMasterCode(masterRecord.getMasterCode());
    PrimeMasterDetailId id = new PrimeMasterDetailId();
    id.setFieldNo(1);
    id.setMainTableOwnCode(owncode);
    detail.setId(id);
    listOfDetails.add(detail);

    masterRecord.setPrimeMasterDetail(listOfDetails);
    return masterRecord;
  }

  /**
   * Create dummy object of {@link SecondaryMaster}
   *
   * @return Master record.
   */
  public SecondaryMaster createDummyObjectOfSecondaryMaster() {
    SecondaryMaster masterRecord = new SecondaryMaster();
    masterRecord.setCancelFlag(false);
    masterRecord.setDescription("Dummy");
    // The secondary record uses master code 3, master type 2 and own code 2, so it differs from
    // the prime record (code 2, own code 1) in each of these values.
    masterRecord.setMasterCode(3);
    masterRecord.setMasterType(2);
    long owncode = 2;
    masterRecord.setOwnCode(owncode);
    MasterFieldDefinition mfDef = new MasterFieldDefinition();
    List<SecondaryMasterDetail> listOfDetails = new ArrayList<>();
    SecondaryMasterDetail detail = new SecondaryMasterDetail();
    detail.setCompCode(1);
    detail.setFieldLookupValue("dummy");
    detail.setFieldValue("dummy");
    detail.setMasterType(masterRecord.getMasterType());
    detail.setMasterCode(masterRecord.getMasterCode());
    SecondaryMasterDetailId id = new SecondaryMasterDetailId();
    id.setFieldNo(1);
    // Set to the same local own code (2) as the header, in the same way as the prime record's
    // detail.
    id.setMainTableOwnCode(owncode);
    detail.setId(id);
    listOfDetails.add(detail);

    masterRecord.setSecondaryMasterDetail(listOfDetails);
    return masterRecord;
  }

  /**
   * Create dummy object of {@link MasterDefinition}
   *
   * @return Master definition.
   */
  public MasterDefinition createMasterDefinition() {

    // Builds a definition with two string fields; each field definition receives a reference back
    // to this definition, so the object graph links both ways.
    MasterDefinition def = new MasterDefinition();
    def.setAddedByApplicationDeveloper(true);
    def.setCustomTemplate(" ");
    def.setMasterTable("prime_master");
    def.setName("Dummy master");

    List<MasterFieldDefinition> fieldDetails = new LinkedList<>();
    MasterFieldDefinition fieldDef = new MasterFieldDefinition();
    fieldDef.setMasterDefinition(def);
    fieldDef.setDataType(DataType.STRING);
    fieldDef.setFieldName("Name");
    // Only the first field gets a choice list; the second field leaves it unset.
    fieldDef.setChoiceList("");
    MasterFieldDefinitionId id = new MasterFieldDefinitionId();
    id.setFieldNo(1);
    id.setMasterType(MasterTypes.MASTER_LOCATION);
    fieldDef.setId(id);
    fieldDetails.add(fieldDef);

    fieldDef = new MasterFieldDefinition();
    fieldDef.setMasterDefinition(def);
    fieldDef.setDataType(DataType.STRING);
    fieldDef.setFieldName("PrintAs");
    id = new MasterFieldDefinitionId();
    // Both field ids use the same master type and differ only in field number (1 and 2).
    id.setFieldNo(2);
    id.setMasterType(MasterTypes.MASTER_LOCATION);
    fieldDef.setId(id);
    fieldDetails.add(fieldDef);

    def.setMasterFieldDefinition(fieldDetails);

    return def;
  }

  /**
   * Create dummy object of {@link PickListMaster}
   *
   * @return Pick list master.
   */
  public PickListMaster createPickList() {
    // A flat, single-select pick list with own code 1.
    PickListMaster pickListDefinition = new PickListMaster();
    pickListDefinition.setDefaultApiUrl("");
    pickListDefinition.setDescription("Test");
    pickListDefinition.setDetailTemplate("");
    pickListDefinition.setFillAfterCharacters((byte) 1);
    pickListDefinition.setFooterTemplate(" ");
    pickListDefinition.setHeaderTemplate("");
    pickListDefinition.setIsTree(false);
    pickListDefinition.setMasterType(MasterTypes.MASTER_LOCATION);
    pickListDefinition.setMultiSelect(false);
    pickListDefinition.setOtherMasterParentMasterType(0);
    PickListMasterId pId = new PickListMasterId();
    pId.setOwnCode(1L);
    pickListDefinition.setId(pId);
    // Field details and filters are set to null explicitly rather than to empty lists, so code
    // that reads them gets null.
    pickListDefinition.setPickListFieldDetails(null);
    pickListDefinition.setPickListFilters(null);
    pickListDefinition.setSearchMode(SearchMode.DEFAULT);
    pickListDefinition.setShowCancelled(false);
    return pickListDefinition;
  }

  /**
   * Create dummy object of {@link PicklistTreeData}
   *
   * @return List of tree nodes.
   */
  public List<PicklistTreeData> createPickListTree() {
    // Two nodes: a root at level 0 with parent code 0, and a child at level 1 whose parent code 1
    // equals the root's master code. They share name and master code and differ only in own code
    // (4815, 4816) and level.
    List<PicklistTreeData> listOfNodeData = new ArrayList<>();
    PicklistTreeData treeData = new PicklistTreeData();
    treeData.setMasterCode(1);
    treeData.setName("Mili Gram");
    treeData.setOwnCode(4815);
    treeData.setParentCode(0);
    treeData.setLevelNo(0);
    listOfNodeData.add(treeData);

    PicklistTreeData treeNode = new PicklistTreeData();
    treeNode.setMasterCode(1);
    treeNode.setName("Mili Gram");
    treeNode.setOwnCode(4816);
    treeNode.setParentCode(1);
    treeNode.setLevelNo(1);
    listOfNodeData.add(treeNode);
    return listOfNodeData;
  }

  /**
   * Create dummy object of Picklist {@link PickListMaster} For Tree
   *
   * @return Pick list master.
   */
  public PickListMaster createPickListMasterForTree() {
    // A tree pick list with own code 0 and a single field detail.
    PickListMaster pickListMaster = new PickListMaster();
    pickListMaster.setMasterType(MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS);
    PickListMasterId pId = new PickListMasterId();
    pId.setOwnCode(0L);
    pickListMaster.setId(pId);
    pickListMaster.setDescription("Unit Master");
    pickListMaster.setFillAfterCharacters((byte) 2);
    pickListMaster.setMultiSelect(false);
    pickListMaster.setIsTree(true);
    pickListMaster.setOtherMasterParentMasterType(0);
    pickListMaster.setMasterType(MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS);
    pickListMaster.setDescription("unit master");
    pickListMaster.setIsTree(true);
    // The field definition referenced here carries only its id (field number 1 under the pick
    // list's own master type) and has no name or data type set.
    PickListFieldDetail fieldDetail = new PickListFieldDetail();
    MasterFieldDefinition mstDef = new MasterFieldDefinition();
    MasterFieldDefinitionId mstId = new MasterFieldDefinitionId();
    mstId.setFieldNo(1);
    mstId.setMasterType(MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS);
    mstDef.setId(mstId);
    fieldDetail.setMasterFieldDefinition(mstDef);
    // The one field detail is marked to take part in search.
    fieldDetail.setConsiderInSearch(true);
    List<PickListFieldDetail> lst = new ArrayList<>();
    lst.add(fieldDetail);
    pickListMaster.setPickListFieldDetails(lst);
    return pickListMaster;
  }

  /**
   * Create dummy object of {@link PartialMaster}
   *
   * @return list
   */
  public List<PartialMaster> createListOfPartialMaster() {
    // Returns two partial masters of master type 6 with distinct own codes (69, 139) and master
    // codes (2878, 2949), in insertion order.
    List<PartialMaster> listOfPartialMaster = new ArrayList<>();
    PartialMaster partial = new PartialMaster();
    partial.setOwnCode(69L);
    partial.setMasterType(6);
    partial.setMasterCode(2878);
    partial.setDescription("SAMPLE TRADERS (NEW)");
    listOfPartialMaster.add(partial);
    // A new instance is needed here; reusing the first object would add the same reference twice,
    // and the second set of values would overwrite the first entry.
    partial = new PartialMaster();
    partial.setOwnCode(139L);
    partial.setMasterType(6);
    partial.setMasterCode(2949);
    partial.setDescription("Sample Person,Sample City (AAAAA0000A)");
    listOfPartialMaster.add(partial);
    return listOfPartialMaster;
  }

}
