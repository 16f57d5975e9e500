/*
 * Converts pick list masters, their field details and their filters between persistence entities
 * and flat import/export view models, in both directions. Export goes through the mapToViewModel
 * overloads, which flatten each entity's composite id. For field details and filters, they also
 * read master type and field number from the linked master field definition. Import goes through
 * mapToEntity, either for every view model or only for those picked by a set of CompareResult
 * entries flagged keep-from-zip. All methods are static and share no state, so they can be called
 * in any order.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFieldDetailId;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListFilterId;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.PickListMasterId;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class PickListMasterImportExportMapper {
    /**
     * Copies each field one to one except the id, which is split into application, tenant and own
     * code. The entity's isIsTree value lands in the view model's tree flag. The entity's id must
     * be non-null, since its parts are read without a check.
     */
    public static PickListMasterImportExportVM mapToViewModel(PickListMaster entity) {
        PickListMasterImportExportVM vm = new PickListMasterImportExportVM();
        vm.setApplicationCode(entity.getId().getApplicationCode());
        vm.setTenantCode(entity.getId().getTenantCode());
        vm.setOwnCode(entity.getId().getOwnCode());
        vm.setMasterType(entity.getMasterType());
        vm.setDescription(entity.getDescription());
        vm.setFillAfterCharacters(entity.getFillAfterCharacters());
        vm.setShowCancelled(entity.isShowCancelled());
        vm.setHeaderTemplate(entity.getHeaderTemplate());
        vm.setDetailTemplate(entity.getDetailTemplate());
        vm.setFooterTemplate(entity.getFooterTemplate());
        vm.setMultiSelect(entity.isMultiSelect());
        vm.setTree(entity.isIsTree());
        vm.setDefaultApiUrl(entity.getDefaultApiUrl());
        vm.setOtherMasterParentMasterType(entity.getOtherMasterParentMasterType());
        vm.setSearchMode(entity.getSearchMode());
        vm.setFooterAPIUrl(entity.getFooterAPIUrl());
        vm.setTags(entity.getTags());
        return vm;
    }

    /**
     * Maps each master in list order, one view model per entity. An empty list gives an empty
     * list, and a null list throws NullPointerException at the loop.
     */
    public static List<PickListMasterImportExportVM> getPickListMasterImportExportVMList(List<PickListMaster> pickListMasters) {
        List<PickListMasterImportExportVM> pickListMasterImportExportVMs = new ArrayList<>();
        for(PickListMaster pickListMaster : pickListMasters) {
            PickListMasterImportExportVM pickListMasterImportExportVM= mapToViewModel(pickListMaster);
            pickListMasterImportExportVMs.add(pickListMasterImportExportVM);
        }
        return pickListMasterImportExportVMs;
    }

    /**
     * Master type and field number come from the id of the linked master field definition, not
     * from the detail itself, so that definition and its id must be set. The reverse mapToEntity
     * writes them back as plain fields on the entity.
     */
    public static PickListFieldDetailImportExportVM mapToViewModel(PickListFieldDetail entity) {
        PickListFieldDetailImportExportVM vm = new PickListFieldDetailImportExportVM();
        vm.setApplicationCode(entity.getId().getApplicationCode());
        vm.setTenantCode(entity.getId().getTenantCode());
        vm.setOwnCode(entity.getId().getOwnCode());
        vm.setMasterType(entity.getMasterFieldDefinition().getId().getMasterType());
        vm.setFieldName(entity.getFieldName());
        vm.setFieldNo(entity.getMasterFieldDefinition().getId().getFieldNo());
        vm.setConsiderInSearch(entity.isConsiderInSearch());
        vm.setConsiderForFilter(entity.isConsiderForFilter());
        vm.setPickListOwnCode(entity.getPickListOwnCode());
        return vm;
    }

    /**
     * Same one-to-one, order-keeping loop as the master list, using the field detail overload.
     */
    public static List<PickListFieldDetailImportExportVM> getPickListFieldDetailImportExportVMList(List<PickListFieldDetail> pickListFieldDetails) {
        List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs = new ArrayList<>();
        for(PickListFieldDetail pickListFieldDetail : pickListFieldDetails) {
            PickListFieldDetailImportExportVM pickListFieldDetailImportExportVM= mapToViewModel(pickListFieldDetail);
            pickListFieldDetailImportExportVMs.add(pickListFieldDetailImportExportVM);
        }
        return pickListFieldDetailImportExportVMs;
    }

    /**
     * The entity's pick list own code is exported under the name picklistType, and the filter
     * mapToEntity reads it back from there, so both sides must change together. Master type and
     * field number come from the master field definition's id, as for field details.
     */
    public static PickListFilterImportExportVM mapToViewModel(PickListFilter entity) {
        PickListFilterImportExportVM vm = new PickListFilterImportExportVM();
        vm.setApplicationCode(entity.getId().getApplicationCode());
        vm.setTenantCode(entity.getId().getTenantCode());
        vm.setOwnCode(entity.getId().getOwnCode());
        vm.setMasterType(entity.getMasterFieldDefinition().getId().getMasterType());
        vm.setPicklistType(entity.getPickListOwnCode());
        vm.setFieldNo(entity.getMasterFieldDefinition().getId().getFieldNo());
        vm.setFilterFieldNo(entity.getFilterFieldNo());
        vm.setFilterFieldValue(entity.getFilterFieldValue());
        vm.setOperator(entity.getOperator());
        return vm;
    }

    public static List<PickListFilterImportExportVM> getPickListFilterImportExportVMList(List<PickListFilter> pickListFilters) {
        List<PickListFilterImportExportVM> piListFilterImportExportVMs = new ArrayList<>();
        for(PickListFilter pickListFilter : pickListFilters) {
            PickListFilterImportExportVM pickListFilterImportExportVM= mapToViewModel(pickListFilter);
            piListFilterImportExportVMs.add(pickListFilterImportExportVM);
        }
        return piListFilterImportExportVMs;
    }

    /**
     * Only results flagged keep-from-zip are used, and every view model is scanned for each such
     * result, so the cost is results times view models. A view model is taken when the result is a
     * MASTER_DEFINATION entry with the same master type, which pulls in every master of that type.
     * It is also taken when the result is a PICKLIST_MASTER entry marked absent with the same
     * master type and own code. A view model matched by two results is mapped and added twice.
     * Output order follows the set's iteration order, then list order.
     */
    public static List<PickListMaster> getPickListMasterEntityList(Set<CompareResult> masterDefAbsentList,
                                                                   List<PickListMasterImportExportVM> pickListMasterImportExportVMs) {
        List<PickListMaster> pickListMasters = new ArrayList<>();
        for(CompareResult absent : masterDefAbsentList) {
            if (absent.isKeepFromZip()) {
                for(PickListMasterImportExportVM vm : pickListMasterImportExportVMs) {
                    // Example: a keep-from-zip MASTER_DEFINATION result for master type 5 selects
                    // every view model of type 5 whatever its own code. A PICKLIST_MASTER result
                    // for type 5 and own code 12 selects only the one with own code 12, and only
                    // if its absent flag is set.
                    if ((absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getType() == ImportExportModule.MASTER_DEFINATION) ||
                            (absent.getType() == ImportExportModule.PICKLIST_MASTER && absent.isAbsent() && absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getOwnCode() == vm.getOwnCode())) {
                        PickListMaster pickListMaster = mapToEntity(vm);
                        pickListMasters.add(pickListMaster);
                    }
                }
            }
        }
        return pickListMasters;
    }

    /**
     * Unfiltered variant that maps every view model, in list order, with no CompareResult check.
     */
    public static List<PickListMaster> getPickListMasterEntityList(List<PickListMasterImportExportVM> pickListMasterImportExportVMs) {
        List<PickListMaster> pickListMasters = new ArrayList<>();
        for(PickListMasterImportExportVM vm : pickListMasterImportExportVMs) {
            PickListMaster pickListMaster = mapToEntity(vm);
            pickListMasters.add(pickListMaster);
        }
        return pickListMasters;
    }

    /**
     * Builds a fresh entity and a fresh id. The id receives only the own code; the view model's
     * application and tenant code are left unset by this method.
     */
    public static PickListMaster mapToEntity(PickListMasterImportExportVM vm) {
        PickListMaster entity = new PickListMaster();
        PickListMasterId id = new PickListMasterId();
        entity.setDefaultApiUrl(vm.getDefaultApiUrl());
        entity.setDescription(vm.getDescription());
        entity.setDetailTemplate(vm.getDetailTemplate());
        entity.setFillAfterCharacters(vm.getFillAfterCharacters());
        entity.setFooterAPIUrl(vm.getFooterAPIUrl());
        entity.setFooterTemplate(vm.getFooterTemplate());
        entity.setHeaderTemplate(vm.getHeaderTemplate());
        id.setOwnCode(vm.getOwnCode());
        entity.setId(id);
        // The view model's tree flag goes to setIsTree, the counterpart of the isIsTree read in
        // mapToViewModel.
        entity.setIsTree(vm.isTree());
        entity.setMasterType(vm.getMasterType());
        entity.setMultiSelect(vm.isMultiSelect());
        entity.setOtherMasterParentMasterType(vm.getOtherMasterParentMasterType());
        entity.setSearchMode(vm.getSearchMode());
        entity.setShowCancelled(vm.isShowCancelled());
        entity.setTags(vm.getTags());
        return entity;
    }

    /**
     * Same selection as the master variant, with PICKLIST_FIELD_DETAILS as the type for
     * single-entry matches. A MASTER_DEFINATION result pulls in every field detail of its master
     * type, and duplicates arise the same way.
     */
    public static List<PickListFieldDetail> getPickListFieldDetailEntityList(Set<CompareResult> masterDefAbsentList,
                                                                   List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs) {
        List<PickListFieldDetail> pickListFieldDetails = new ArrayList<>();
        for(CompareResult absent : masterDefAbsentList) {
            if (absent.isKeepFromZip()) {
                for(PickListFieldDetailImportExportVM vm : pickListFieldDetailImportExportVMs) {
                    if ((absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getType() == ImportExportModule.MASTER_DEFINATION) ||
                            (absent.getType() == ImportExportModule.PICKLIST_FIELD_DETAILS && absent.isAbsent() && absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getOwnCode() == vm.getOwnCode())) {
                        PickListFieldDetail picListFieldDetail = mapToEntity(vm);
                        pickListFieldDetails.add(picListFieldDetail);
                    }
                }
            }
        }
        return pickListFieldDetails;
    }

    /**
     * Unfiltered variant that maps every field detail view model in list order.
     */
    public static List<PickListFieldDetail> getPickListFieldDetailEntityList(List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs) {
        List<PickListFieldDetail> pickListFieldDetails = new ArrayList<>();
        for(PickListFieldDetailImportExportVM vm : pickListFieldDetailImportExportVMs) {
            PickListFieldDetail picListFieldDetail = mapToEntity(vm);
            pickListFieldDetails.add(picListFieldDetail);
        }
        return pickListFieldDetails;
    }
    /**
     * Only the own code goes into the new id. Master type and field number, which export read from
     * the master field definition, are set directly on the entity, and no master field definition
     * is attached here.
     */
    public static PickListFieldDetail mapToEntity(PickListFieldDetailImportExportVM vm) {
        PickListFieldDetail entity = new PickListFieldDetail();
        PickListFieldDetailId id = new PickListFieldDetailId();
        entity.setConsiderForFilter(vm.isConsiderForFilter());
        entity.setConsiderInSearch(vm.isConsiderInSearch());
        entity.setFieldName(vm.getFieldName());
        entity.setFieldNo(vm.getFieldNo());
        id.setOwnCode(vm.getOwnCode());
        entity.setId(id);
        entity.setMasterType(vm.getMasterType());
        entity.setPickListOwnCode(vm.getPickListOwnCode());
        return entity;
    }

    /**
     * Same selection again, with PICKLIST_FILTER as the single-entry type. A filter view model's
     * own code is compared with the result's own code, not with its picklistType.
     */
    public static List<PickListFilter> getPickListFilterEntityList(Set<CompareResult> masterDefAbsentList,
                                                                 List<PickListFilterImportExportVM> pickListFilterImportExportVMs) {
        List<PickListFilter> pickListFilters = new ArrayList<>();
        for(CompareResult absent : masterDefAbsentList) {
            if (absent.isKeepFromZip()) {
                for(PickListFilterImportExportVM vm : pickListFilterImportExportVMs) {
                    if ((absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getType() == ImportExportModule.MASTER_DEFINATION) ||
                            (absent.getType() == ImportExportModule.PICKLIST_FILTER && absent.isAbsent() && absent.isKeepFromZip() && absent.getMasterType() == vm.getMasterType() && absent.getOwnCode() == vm.getOwnCode())) {
                        PickListFilter pickListFilter= mapToEntity(vm);
                        pickListFilters.add(pickListFilter);
                    }
                }
            }
        }
        return pickListFilters;
    }

    /**
     * Unfiltered variant that maps every filter view model in list order.
     */
    public static List<PickListFilter> getPickListFilterEntityList(List<PickListFilterImportExportVM> pickListFilterImportExportVMs) {
        List<PickListFilter> pickListFilters = new ArrayList<>();
        for(PickListFilterImportExportVM vm : pickListFilterImportExportVMs) {
            PickListFilter pickListFilter= mapToEntity(vm);
            pickListFilters.add(pickListFilter);
        }
        return pickListFilters;
    }
    /**
     * Only the own code goes into the id. picklistType is written back as the pick list own code,
     * mirroring the filter mapToViewModel.
     */
    public static PickListFilter mapToEntity(PickListFilterImportExportVM vm) {
        PickListFilter entity = new PickListFilter();
        PickListFilterId id = new PickListFilterId();
        entity.setFieldNo(vm.getFieldNo());
        entity.setFilterFieldNo(vm.getFilterFieldNo());
        entity.setFilterFieldValue(vm.getFilterFieldValue());
        id.setOwnCode(vm.getOwnCode());
        entity.setId(id);
        entity.setMasterType(vm.getMasterType());
        entity.setOperator(vm.getOperator());
        entity.setPickListOwnCode(vm.getPicklistType());
        return entity;
    }
}
