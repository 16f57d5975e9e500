/*
 * Declares the pick list master import operations: comparing source and target view model lists,
 * updating mismatches, saving entity lists, and one import entry point driven by a parameter map
 * and an ExportOption. Masters, field details and filters each get their own compare, update and
 * save method.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PickListMasterImportService {
    /**
     * Takes the export option and two loosely typed maps, and returns sets of compare results
     * grouped under string keys.
     */
    Map<String, Set<CompareResult>> comparePickListMaster(ExportOption exportOption, Map<String, Object> retMap, Map<String, Object> paramsMap);

    /**
     * Compares source and target master view models given a set of integers and returns the
     * differences. The field detail and filter methods below have the same shape.
     */
    Set<CompareResult> comparePickListMaster(List<PickListMasterImportExportVM> pickListMasterImportExportVMSources,
                                             List<PickListMasterImportExportVM> pickListMasterImportExportVMTargets,
                                             Set<Integer> exportAllSources);

    Set<CompareResult> comparePickListFieldDetail(List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMSources,
                                                  List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMTargets,
                                                  Set<Integer> exportAllSources);

    Set<CompareResult> comparePickListFilter(List<PickListFilterImportExportVM> pickListFilterImportExportVMSources,
                                             List<PickListFilterImportExportVM> pickListFilterImportExportVMTargets,
                                                Set<Integer> exportAllSources);

    /**
     * This overload takes an ordered list of results and returns a boolean. The next three take a
     * set of results with matching view models and return an int.
     */
    boolean updatePickListMaster(ExportOption exportOption, List<CompareResult> compareResults, Map<String, Object> paramsMap);

    int updatePickListMaster(Set<CompareResult> masterDefMismatchList, List<PickListMasterImportExportVM> masterDefVMMismatchList);

    int updatePickListField(Set<CompareResult> fieldDetailMismatchList, List<PickListFieldDetailImportExportVM> fieldDetailVMMismatchList);

    int updatePickListFilter(Set<CompareResult> filterMismatchList, List<PickListFilterImportExportVM> filterVMMismatchList);

    /**
     * Takes entities such as those built by the mapper's entity-list getters and returns a
     * boolean.
     */
    boolean savePickListMaster(List<PickListMaster> pickListMastersListSrc);

    boolean savePickListFieldDetail(List<PickListFieldDetail> pickListFieldDetailListSrc);

    boolean savePickListFilter(List<PickListFilter> pickListFiltersListSrc);

    boolean importPickListMaster(Map<String, Object> paramsMap, ExportOption exportOption);
}
