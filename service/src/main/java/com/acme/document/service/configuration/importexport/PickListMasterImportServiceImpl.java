/*
 * Compares picklist configuration read from an import archive with the records already stored,
 * then writes the chosen archive values back. Each of the three compare methods indexes both lists
 * by own code and drops archive records whose master type is in the absent set. It then emits one
 * CompareResult per differing field, or a single present or absent marker per record. The three
 * update methods take those results after a caller has marked some as keep-from-zip, and issue one
 * HQL update per record scoped to the current application and tenant. The save methods and
 * importPickListMaster write whole entity lists instead, through the data repository and the
 * picklist repository respectively.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.PickListRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service so the repositories below are field-injected. The class keeps no
 * mutable state of its own, so every method works only from its arguments, the repositories and
 * the database.
 */
@Service
public class PickListMasterImportServiceImpl implements PickListMasterImportService {

    /**
     * Used for every HQL update, every entity save and flush, and as the source of the application
     * and tenant codes that scope both updates and saves.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private TenantIdentity tenantIdentity;

    /**
     * Read only by importPickListMaster, whose saveOrUpdate calls supply the flag that method
     * returns.
     */
    @Autowired
    private PickListRepository pickListRepository;

    @Override
    public Map<String, Set<CompareResult>> comparePickListMaster(ExportOption exportOption,
            Map<String, Object> zipData, Map<String, Object> existData) {
        return null;

    }

    /**
     * Builds the conflict report for picklist masters. If either list is null or empty the result
     * is an empty set. Otherwise absentMasterTypeList must be non-null, because it is queried for
     * every archive record. Each compared archive record adds one conflict result per differing
     * field, a single present result when no field differs, or a single absent result when no
     * stored record shares its own code.
     */
    @Override
    public Set<CompareResult> comparePickListMaster(List<PickListMasterImportExportVM> zipData,
            List<PickListMasterImportExportVM> existData, Set<Integer> absentMasterTypeList) {
        // Both maps are keyed by own code. If two records in one list share an own code, the later
        // one replaces the earlier, so only the last of them is compared.
        Map<Long, PickListMasterImportExportVM> zipDataMap = new HashMap<>();
        Map<Long, PickListMasterImportExportVM> existDataMap = new HashMap<>();
        // Collects results for all records of this call. It stays empty unless both maps end up
        // non-empty.
        Set<CompareResult> result = new HashSet<>();
        PickListMasterImportExportVM zipPmVM = null;
        PickListMasterImportExportVM existPmVM = null;
        // If the stored list is empty nothing is indexed at all, so archive records that would be
        // new still produce no absent result.
        if (zipData != null && existData != null && !zipData.isEmpty() && !existData.isEmpty()) {
            for (PickListMasterImportExportVM zipDataVM : zipData) {
                // Archive records whose master type is in the absent set are left out and produce
                // no result of any kind. For example, with the set {7} a record of master type 7
                // is skipped and one of master type 3 is indexed.
                if (!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
                    zipDataMap.put(zipDataVM.getOwnCode(), zipDataVM);
                }
            }
            // Stored records are indexed without the master-type filter, so the filter only
            // decides which archive records take part.
            for (PickListMasterImportExportVM existDataVM : existData) {
                existDataMap.put(existDataVM.getOwnCode(), existDataVM);
            }
        }
        // The zip map is also empty when every archive record was filtered out, and then the
        // result is empty.
        if (!zipDataMap.isEmpty() && !existDataMap.isEmpty()) {
            // Reset for each record below, so a conflict on one own code cannot suppress the
            // present marker of the next.
            boolean isConflict = false;
            for (Map.Entry<Long, PickListMasterImportExportVM> entry : zipDataMap.entrySet()) {
                long pickListOwnCode = entry.getKey();
                isConflict = false;
                zipPmVM = entry.getValue();
                // Pairing is by own code alone. The field tests below then decide between conflict
                // results and a present marker.
                if (existDataMap.containsKey(pickListOwnCode)) {
                    existPmVM = existDataMap.get(pickListOwnCode);
                    // This three-part test is a null-safe inequality: two nulls count as equal,
                    // and null against any value counts as a difference. For example, archive URL
                    // set and stored URL null gives a conflict whose existValue is null, while
                    // both null gives none.
                    if ((zipPmVM.getDefaultApiUrl() != null && existPmVM.getDefaultApiUrl() != null
                            && !zipPmVM.getDefaultApiUrl().equals(existPmVM.getDefaultApiUrl()))
                            || (zipPmVM.getDefaultApiUrl() != null && existPmVM.getDefaultApiUrl() == null)
                            || (zipPmVM.getDefaultApiUrl() == null && existPmVM.getDefaultApiUrl() != null)) {
                        // Every conflict carries the archive record's own code, master type and
                        // description, plus the field name and both values. updatePickListMaster
                        // later finds the record through the own code and the column through the
                        // table field.
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        // This table field string must match a case label in updatePickListMaster
                        // exactly, or a kept conflict on it adds no assignment there.
                        conflict.setTableField("DefaultApiUrl");
                        conflict.setZipValue(zipPmVM.getDefaultApiUrl());
                        conflict.setExistValue(existPmVM.getDefaultApiUrl());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // For a description conflict the archive description is both the record label
                    // and zipValue, while existValue holds the stored text.
                    if ((zipPmVM.getDescription() != null && existPmVM.getDescription() != null
                            && !zipPmVM.getDescription().equals(existPmVM.getDescription()))
                            || (zipPmVM.getDescription() != null && existPmVM.getDescription() == null)
                            || (zipPmVM.getDescription() == null && existPmVM.getDescription() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("Description");
                        conflict.setZipValue(zipPmVM.getDescription());
                        conflict.setExistValue(existPmVM.getDescription());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same null-safe difference test, applied to the detail template.
                    if ((zipPmVM.getDetailTemplate() != null && existPmVM.getDetailTemplate() != null
                            && !zipPmVM.getDetailTemplate().equals(existPmVM.getDetailTemplate()))
                            || (zipPmVM.getDetailTemplate() != null && existPmVM.getDetailTemplate() == null)
                            || (zipPmVM.getDetailTemplate() == null && existPmVM.getDetailTemplate() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("DetailTemplate");
                        conflict.setZipValue(zipPmVM.getDetailTemplate());
                        conflict.setExistValue(existPmVM.getDetailTemplate());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Compared with != rather than equals. Both sides are turned into text with
                    // String.valueOf, so the result's values are strings like those of the text
                    // fields.
                    if (zipPmVM.getFillAfterCharacters() != existPmVM.getFillAfterCharacters()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("FillAfterCharacters");
                        conflict.setZipValue(String.valueOf(zipPmVM.getFillAfterCharacters()));
                        conflict.setExistValue(String.valueOf(existPmVM.getFillAfterCharacters()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // The field name keeps the capital API spelling, matching the FooterAPIUrl
                    // case in updatePickListMaster; the two must change together.
                    if ((zipPmVM.getFooterAPIUrl() != null && existPmVM.getFooterAPIUrl() != null
                            && !zipPmVM.getFooterAPIUrl().equals(existPmVM.getFooterAPIUrl()))
                            || (zipPmVM.getFooterAPIUrl() != null && existPmVM.getFooterAPIUrl() == null)
                            || (zipPmVM.getFooterAPIUrl() == null && existPmVM.getFooterAPIUrl() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("FooterAPIUrl");
                        conflict.setZipValue(zipPmVM.getFooterAPIUrl());
                        conflict.setExistValue(existPmVM.getFooterAPIUrl());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same null-safe difference test for the footer template.
                    if ((zipPmVM.getFooterTemplate() != null && existPmVM.getFooterTemplate() != null
                            && !zipPmVM.getFooterTemplate().equals(existPmVM.getFooterTemplate()))
                            || (zipPmVM.getFooterTemplate() != null && existPmVM.getFooterTemplate() == null)
                            || (zipPmVM.getFooterTemplate() == null && existPmVM.getFooterTemplate() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("FooterTemplate");
                        conflict.setZipValue(zipPmVM.getFooterTemplate());
                        conflict.setExistValue(existPmVM.getFooterTemplate());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same null-safe difference test for the header template.
                    if ((zipPmVM.getHeaderTemplate() != null && existPmVM.getHeaderTemplate() != null
                            && !zipPmVM.getHeaderTemplate().equals(existPmVM.getHeaderTemplate()))
                            || (zipPmVM.getHeaderTemplate() != null && existPmVM.getHeaderTemplate() == null)
                            || (zipPmVM.getHeaderTemplate() == null && existPmVM.getHeaderTemplate() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("HeaderTemplate");
                        conflict.setZipValue(zipPmVM.getHeaderTemplate());
                        conflict.setExistValue(existPmVM.getHeaderTemplate());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // A master type difference is labelled with the archive master type, the same
                    // value the absent-type filter checked when indexing.
                    if (zipPmVM.getMasterType() != existPmVM.getMasterType()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("MasterType");
                        conflict.setZipValue(String.valueOf(zipPmVM.getMasterType()));
                        conflict.setExistValue(String.valueOf(existPmVM.getMasterType()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Compared with != and reported as text, like the other non-text fields.
                    if (zipPmVM.getOtherMasterParentMasterType() != existPmVM.getOtherMasterParentMasterType()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("OtherMasterParentMasterType");
                        conflict.setZipValue(String.valueOf(zipPmVM.getOtherMasterParentMasterType()));
                        conflict.setExistValue(String.valueOf(existPmVM.getOtherMasterParentMasterType()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    if (zipPmVM.getOwnCode() != existPmVM.getOwnCode()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("OwnCode");
                        conflict.setZipValue(String.valueOf(zipPmVM.getOwnCode()));
                        conflict.setExistValue(String.valueOf(existPmVM.getOwnCode()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Search mode is compared with != and both values are recorded through
                    // String.valueOf.
                    if (zipPmVM.getSearchMode() != existPmVM.getSearchMode()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("SearchMode");
                        conflict.setZipValue(String.valueOf(zipPmVM.getSearchMode()));
                        conflict.setExistValue(String.valueOf(existPmVM.getSearchMode()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Tags use the same null-safe difference test, comparing with equals on
                    // whatever getTags returns.
                    if ((zipPmVM.getTags() != null && existPmVM.getTags() != null
                            && !zipPmVM.getTags().equals(existPmVM.getTags())) || (zipPmVM.getTags() != null
                            && existPmVM.getTags() == null)
                            || (zipPmVM.getTags() == null && existPmVM.getTags() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("Tags");
                        conflict.setZipValue(zipPmVM.getTags());
                        conflict.setExistValue(existPmVM.getTags());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // The two-clause boolean test is an exclusive or: it fires only when exactly
                    // one side is true, such as archive true and stored false.
                    if ((zipPmVM.isMultiSelect() && !existPmVM.isMultiSelect())
                            || (!zipPmVM.isMultiSelect() && existPmVM.isMultiSelect())) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("MultiSelect");
                        conflict.setZipValue(String.valueOf(zipPmVM.isMultiSelect()));
                        conflict.setExistValue(String.valueOf(existPmVM.isMultiSelect()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same exclusive-or test for the show-cancelled flag.
                    if ((zipPmVM.isShowCancelled() && !existPmVM.isShowCancelled())
                            || (!zipPmVM.isShowCancelled() && existPmVM.isShowCancelled())) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("ShowCancelled");
                        conflict.setZipValue(String.valueOf(zipPmVM.isShowCancelled()));
                        conflict.setExistValue(String.valueOf(existPmVM.isShowCancelled()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same exclusive-or test for the tree flag.
                    if ((zipPmVM.isTree() && !existPmVM.isTree()) || (!zipPmVM.isTree() && existPmVM.isTree())) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_MASTER);
                        conflict.setOwnCode(zipPmVM.getOwnCode());
                        conflict.setMasterType(zipPmVM.getMasterType());
                        conflict.setDescription(zipPmVM.getDescription());
                        conflict.setTableField("Tree");
                        conflict.setZipValue(String.valueOf(zipPmVM.isTree()));
                        conflict.setExistValue(String.valueOf(existPmVM.isTree()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // A record gets a present marker only when no field differed, so each paired
                    // record contributes either conflicts or one present marker, never both.
                    if (!isConflict) {
                        // The present marker carries no table field or values and never has
                        // setConflict(true) called on it. The update methods select results by
                        // that flag.
                        CompareResult present = new CompareResult();
                        present.setType(ImportExportModule.PICKLIST_MASTER);
                        present.setOwnCode(zipPmVM.getOwnCode());
                        present.setMasterType(zipPmVM.getMasterType());
                        present.setDescription(zipPmVM.getDescription());
                        present.setPresent(true);
                        result.add(present);
                    }
                } else {
                    // Reached only when the own code has no stored counterpart. The absent marker
                    // tells the caller the record does not exist yet.
                    if (!existDataMap.containsKey(pickListOwnCode)) {
                        CompareResult absent = new CompareResult();
                        absent.setType(ImportExportModule.PICKLIST_MASTER);
                        absent.setOwnCode(zipPmVM.getOwnCode());
                        absent.setMasterType(zipPmVM.getMasterType());
                        absent.setDescription(zipPmVM.getDescription());
                        absent.setAbsent(true);
                        result.add(absent);
                    }
                }
            }
        }
        // The method returns the same set it created at the start, so callers get an empty set
        // rather than null when nothing was compared.
        return result;
    }

    /**
     * Same indexing, filtering and pairing as the master comparison, applied to field details.
     * Results are labelled by field number and field name instead of by description.
     */
    @Override
    public Set<CompareResult> comparePickListFieldDetail(List<PickListFieldDetailImportExportVM> zipData,
            List<PickListFieldDetailImportExportVM> existData, Set<Integer> absentMasterTypeList) {
        // Keyed by the field detail's own code; duplicate own codes keep the last entry in list
        // order.
        Map<Long, PickListFieldDetailImportExportVM> zipDataMap = new HashMap<>();
        Map<Long, PickListFieldDetailImportExportVM> existDataMap = new HashMap<>();
        Set<CompareResult> result = new HashSet<>();
        PickListFieldDetailImportExportVM zipPFdVM = null;
        PickListFieldDetailImportExportVM existPFdVM = null;
        if (zipData != null && existData != null && !zipData.isEmpty() && !existData.isEmpty()) {
            for (PickListFieldDetailImportExportVM zipDataVM : zipData) {
                // Field details are filtered by their own master type, so details of an absent
                // master type drop out regardless of which picklist they belong to.
                if (!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
                    zipDataMap.put(zipDataVM.getOwnCode(), zipDataVM);
                }
            }
            for (PickListFieldDetailImportExportVM existDataVM : existData) {
                existDataMap.put(existDataVM.getOwnCode(), existDataVM);
            }
        }
        // The zip map is empty when either input list was null or empty, or when every archive
        // detail was filtered out, and then the result is empty.
        if (!zipDataMap.isEmpty() && !existDataMap.isEmpty()) {
            boolean isConflict = false;
            for (Map.Entry<Long, PickListFieldDetailImportExportVM> entry : zipDataMap.entrySet()) {
                long ownCode = entry.getKey();
                // Reset for each detail so one detail's conflicts do not hide the next detail's
                // present marker.
                isConflict = false;
                zipPFdVM = entry.getValue();
                if (existDataMap.containsKey(ownCode)) {
                    existPFdVM = existDataMap.get(ownCode);
                    // Null-safe difference on the field name. The archive name is also the
                    // result's name, so a renamed field is labelled by its new name.
                    if ((zipPFdVM.getFieldName() != null && existPFdVM.getFieldName() != null
                            && !zipPFdVM.getFieldName().equals(existPFdVM.getFieldName()))
                            || (zipPFdVM.getFieldName() != null && existPFdVM.getFieldName() == null)
                            || (zipPFdVM.getFieldName() == null && existPFdVM.getFieldName() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("FieldName");
                        conflict.setZipValue(zipPFdVM.getFieldName());
                        conflict.setExistValue(existPFdVM.getFieldName());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // A field number conflict is labelled with the archive number. For example,
                    // archive 4 against stored 5 reports fieldNo 4 with zipValue "4" and
                    // existValue "5".
                    if (zipPFdVM.getFieldNo() != existPFdVM.getFieldNo()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("FieldNo");
                        conflict.setZipValue(String.valueOf(zipPFdVM.getFieldNo()));
                        conflict.setExistValue(String.valueOf(existPFdVM.getFieldNo()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Master type is compared with != and reported as text, labelled with the
                    // archive value.
                    if (zipPFdVM.getMasterType() != existPFdVM.getMasterType()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("MasterType");
                        conflict.setZipValue(String.valueOf(zipPFdVM.getMasterType()));
                        conflict.setExistValue(String.valueOf(existPFdVM.getMasterType()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    if (zipPFdVM.getOwnCode() != existPFdVM.getOwnCode()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("OwnCode");
                        conflict.setZipValue(String.valueOf(zipPFdVM.getOwnCode()));
                        conflict.setExistValue(String.valueOf(existPFdVM.getOwnCode()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // This table field string must match the PickListOwnCode case in
                    // updatePickListField, which writes the archive value back.
                    if (zipPFdVM.getPickListOwnCode() != existPFdVM.getPickListOwnCode()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("PickListOwnCode");
                        conflict.setZipValue(String.valueOf(zipPFdVM.getPickListOwnCode()));
                        conflict.setExistValue(String.valueOf(existPFdVM.getPickListOwnCode()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Exclusive-or test: a conflict only when exactly one of the two filter flags
                    // is true.
                    if ((zipPFdVM.isConsiderForFilter() && !existPFdVM.isConsiderForFilter())
                            || (!zipPFdVM.isConsiderForFilter() && existPFdVM.isConsiderForFilter())) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("ConsiderForFilter");
                        conflict.setZipValue(String.valueOf(zipPFdVM.isConsiderForFilter()));
                        conflict.setExistValue(String.valueOf(existPFdVM.isConsiderForFilter()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Same exclusive-or test for the search flag.
                    if ((zipPFdVM.isConsiderInSearch() && !existPFdVM.isConsiderInSearch())
                            || (!zipPFdVM.isConsiderInSearch() && existPFdVM.isConsiderInSearch())) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        conflict.setOwnCode(zipPFdVM.getOwnCode());
                        conflict.setMasterType(zipPFdVM.getMasterType());
                        conflict.setFieldNo(zipPFdVM.getFieldNo());
                        conflict.setName(zipPFdVM.getFieldName());
                        conflict.setTableField("ConsiderInSearch");
                        conflict.setZipValue(String.valueOf(zipPFdVM.isConsiderInSearch()));
                        conflict.setExistValue(String.valueOf(existPFdVM.isConsiderInSearch()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Only a detail with no differing field gets a present marker carrying its
                    // number and name.
                    if (!isConflict) {
                        CompareResult present = new CompareResult();
                        present.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        present.setOwnCode(zipPFdVM.getOwnCode());
                        present.setMasterType(zipPFdVM.getMasterType());
                        present.setFieldNo(zipPFdVM.getFieldNo());
                        present.setName(zipPFdVM.getFieldName());
                        present.setPresent(true);
                        result.add(present);
                    }
                } else {
                    // Reached only when the detail's own code is missing from the stored map, so
                    // the caller sees it as new.
                    if (!existDataMap.containsKey(ownCode)) {
                        CompareResult absent = new CompareResult();
                        absent.setType(ImportExportModule.PICKLIST_FIELD_DETAILS);
                        absent.setOwnCode(zipPFdVM.getOwnCode());
                        absent.setMasterType(zipPFdVM.getMasterType());
                        absent.setFieldNo(zipPFdVM.getFieldNo());
                        absent.setName(zipPFdVM.getFieldName());
                        absent.setAbsent(true);
                        result.add(absent);
                    }
                }

            }
        }
        // Returns the set created at the start, empty rather than null when nothing was compared.
        return result;
    }

    /**
     * Same scheme for picklist filters. Results are labelled by own code, master type and field
     * number only, with no name or description.
     */
    @Override
    public Set<CompareResult> comparePickListFilter(List<PickListFilterImportExportVM> zipData,
            List<PickListFilterImportExportVM> existData, Set<Integer> absentMasterTypeList) {
        Map<Long, PickListFilterImportExportVM> zipDataMap = new HashMap<>();
        Map<Long, PickListFilterImportExportVM> existDataMap = new HashMap<>();
        Set<CompareResult> result = new HashSet<>();
        PickListFilterImportExportVM zipPFilterVM = null;
        PickListFilterImportExportVM existPFilterVM = null;
        // Both lists must be non-null and non-empty for any indexing. absentMasterTypeList is then
        // read for every archive filter and must be non-null.
        if (zipData != null && existData != null && !zipData.isEmpty() && !existData.isEmpty()) {
            for (PickListFilterImportExportVM zipDataVM : zipData) {
                if (!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
                    zipDataMap.put(zipDataVM.getOwnCode(), zipDataVM);
                }
            }
            for (PickListFilterImportExportVM existDataVM : existData) {
                existDataMap.put(existDataVM.getOwnCode(), existDataVM);
            }
        }
        if (!zipDataMap.isEmpty() && !existDataMap.isEmpty()) {
            for (Map.Entry<Long, PickListFilterImportExportVM> entry : zipDataMap.entrySet()) {
                long ownCode = entry.getKey();
                // Declared inside the loop here, so each filter starts without a conflict and no
                // separate reset is needed.
                boolean isConflict = false;
                zipPFilterVM = entry.getValue();
                if (existDataMap.containsKey(ownCode)) {
                    existPFilterVM = existDataMap.get(ownCode);
                    // Field number is compared with != and recorded through String.valueOf on both
                    // sides.
                    if (zipPFilterVM.getFieldNo() != existPFilterVM.getFieldNo()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("FieldNo");
                        conflict.setZipValue(String.valueOf(zipPFilterVM.getFieldNo()));
                        conflict.setExistValue(String.valueOf(existPFilterVM.getFieldNo()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // The filter field number uses the same != comparison and text conversion.
                    if (zipPFilterVM.getFilterFieldNo() != existPFilterVM.getFilterFieldNo()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("FilterFieldNo");
                        conflict.setZipValue(String.valueOf(zipPFilterVM.getFilterFieldNo()));
                        conflict.setExistValue(String.valueOf(existPFilterVM.getFilterFieldNo()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Null-safe difference on the filter value: both null counts as equal, and one
                    // null counts as a conflict.
                    if ((zipPFilterVM.getFilterFieldValue() != null && existPFilterVM.getFilterFieldValue() != null
                            && !zipPFilterVM.getFilterFieldValue().equals(existPFilterVM.getFilterFieldValue()))
                            || (zipPFilterVM.getFilterFieldValue() != null && existPFilterVM.getFilterFieldValue() == null)
                            || (zipPFilterVM.getFilterFieldValue() == null && existPFilterVM.getFilterFieldValue() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("FilterFieldValue");
                        conflict.setZipValue(zipPFilterVM.getFilterFieldValue());
                        conflict.setExistValue(existPFilterVM.getFilterFieldValue());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Master type difference, labelled with the archive master type like every
                    // result of this method.
                    if (zipPFilterVM.getMasterType() != existPFilterVM.getMasterType()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("MasterType");
                        conflict.setZipValue(String.valueOf(zipPFilterVM.getMasterType()));
                        conflict.setExistValue(String.valueOf(existPFilterVM.getMasterType()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // Null-safe difference on the operator, with both values stored as they are.
                    if ((zipPFilterVM.getOperator() != null && existPFilterVM.getOperator() != null
                            && !zipPFilterVM.getOperator().equals(existPFilterVM.getOperator()))
                            || (zipPFilterVM.getOperator() != null && existPFilterVM.getOperator() == null)
                            || (zipPFilterVM.getOperator() == null && existPFilterVM.getOperator() != null)) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("Operator");
                        conflict.setZipValue(zipPFilterVM.getOperator());
                        conflict.setExistValue(existPFilterVM.getOperator());
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    if (zipPFilterVM.getOwnCode() != existPFilterVM.getOwnCode()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("OwnCode");
                        conflict.setZipValue(String.valueOf(zipPFilterVM.getOwnCode()));
                        conflict.setExistValue(String.valueOf(existPFilterVM.getOwnCode()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // The table field string PicklistType must match the case of that name in
                    // updatePickListFilter for a kept conflict to be written.
                    if (zipPFilterVM.getPicklistType() != existPFilterVM.getPicklistType()) {
                        CompareResult conflict = new CompareResult();
                        conflict.setType(ImportExportModule.PICKLIST_FILTER);
                        conflict.setOwnCode(zipPFilterVM.getOwnCode());
                        conflict.setMasterType(zipPFilterVM.getMasterType());
                        conflict.setFieldNo(zipPFilterVM.getFieldNo());
                        conflict.setTableField("PicklistType");
                        conflict.setZipValue(String.valueOf(zipPFilterVM.getPicklistType()));
                        conflict.setExistValue(String.valueOf(existPFilterVM.getPicklistType()));
                        conflict.setConflict(true);
                        result.add(conflict);
                        isConflict = true;
                    }
                    // A filter with no differing field gets one present marker labelled by own
                    // code, master type and field number.
                    if (!isConflict) {
                        CompareResult present = new CompareResult();
                        present.setType(ImportExportModule.PICKLIST_FILTER);
                        present.setOwnCode(zipPFilterVM.getOwnCode());
                        present.setMasterType(zipPFilterVM.getMasterType());
                        present.setFieldNo(zipPFilterVM.getFieldNo());
                        present.setPresent(true);
                        result.add(present);
                    }
                } else {
                    // Reached only for a filter whose own code is not stored, marking it absent.
                    if (!existDataMap.containsKey(ownCode)) {
                        CompareResult absent = new CompareResult();
                        absent.setType(ImportExportModule.PICKLIST_FILTER);
                        absent.setOwnCode(zipPFilterVM.getOwnCode());
                        absent.setMasterType(zipPFilterVM.getMasterType());
                        absent.setFieldNo(zipPFilterVM.getFieldNo());
                        absent.setAbsent(true);
                        result.add(absent);
                    }
                }

            }
        }
        // Returns the set created at the start, empty rather than null when nothing was compared.
        return result;
    }

    @Override
    public boolean updatePickListMaster(ExportOption exportOption, List<CompareResult> conflictsList,
            Map<String, Object> zipDataMap) {
        return false;
    }

    /**
     * Applies the caller's choices for masters. For each archive record it gathers every result
     * with the same own code that is flagged both as a conflict and keep-from-zip, then issues one
     * HQL update setting only those columns to the archive values. Records without such results
     * send no statement. The return value is the sum of the row counts from executeUpdate.
     */
    @Override
    public int updatePickListMaster(Set<CompareResult> pickListmasterConflicts,
            List<PickListMasterImportExportVM> pickListMasterImportExportVMs) {
        // Pins every update to the current application and tenant, and to the record's own code,
        // so one statement can only touch that tenant's row for the record.
        String whereString = " where pm.id.applicationCode = :applicationCode AND pm.id.tenantCode = :tenantCode AND pm.id.ownCode = :ownCode";
        boolean buildQuery = false;
        int count = 0;
        for (PickListMasterImportExportVM vm : pickListMasterImportExportVMs) {
            // Reset per record so only this record's kept conflicts decide whether a statement is
            // sent.
            buildQuery = false;
            // Each assignment is appended with a leading comma; the first comma is removed before
            // the statement is built.
            StringBuilder columnStr = new StringBuilder();
            Map<String, Object> parameter = new HashMap<>();
            // The whole conflict set is scanned for every record, so the work grows with records
            // times conflicts. The compare methods set the conflict flag only on per-field
            // differences, which excludes their present and absent markers.
            for (CompareResult conflict : pickListmasterConflicts) {
                if (vm.getOwnCode() == conflict.getOwnCode() && conflict.isKeepFromZip()
                        && conflict.isConflict()) {
                    buildQuery = true;
                    String columnName = conflict.getTableField();
                    // Each case adds one assignment and its named parameter. For example, kept
                    // Description and Tags conflicts give ",pm.description = :description,pm.tags
                    // = :tags", and a field name with no case adds nothing.
                    switch (columnName) {
                        case "DefaultApiUrl":
                            columnStr.append(",pm.defaultApiUrl = :defaultApiUrl");
                            parameter.put("defaultApiUrl", vm.getDefaultApiUrl());
                            break;
                        case "Description":
                            columnStr.append(",pm.description = :description");
                            parameter.put("description", vm.getDescription());
                            break;
                        case "DetailTemplate":
                            columnStr.append(",pm.detailTemplate = :detailTemplate");
                            parameter.put("detailTemplate", vm.getDetailTemplate());
                            break;
                        case "FillAfterCharacters":
                            columnStr.append(",pm.fillAfterCharacters = :fillAfterCharacters");
                            parameter.put("fillAfterCharacters", vm.getFillAfterCharacters());
                            break;
                        case "FooterAPIUrl":
                            columnStr.append(",pm.footerAPIUrl = :footerAPIUrl");
                            parameter.put("footerAPIUrl", vm.getFooterAPIUrl());
                            break;
                        case "FooterTemplate":
                            columnStr.append(",pm.footerTemplate = :footerTemplate");
                            parameter.put("footerTemplate", vm.getFooterTemplate());
                            break;
                        case "HeaderTemplate":
                            columnStr.append(",pm.headerTemplate = :headerTemplate");
                            parameter.put("headerTemplate", vm.getHeaderTemplate());
                            break;
                        case "MasterType":
                            columnStr.append(",pm.masterType = :masterType");
                            parameter.put("masterType", vm.getMasterType());
                            break;
                        case "OtherMasterParentMasterType":
                            columnStr
                                    .append(",pm.otherMasterParentMasterType = :otherMasterParentMasterType");
                            parameter.put("otherMasterParentMasterType", vm.getOtherMasterParentMasterType());
                            break;
                        // This assignment reuses the :ownCode name of the where clause, so both
                        // bind to vm.getOwnCode() and the key is set to the value it was matched
                        // on.
                        case "OwnCode":
                            columnStr.append(",pm.id.ownCode = :ownCode");
                            parameter.put("ownCode", vm.getOwnCode());
                            break;
                        case "SearchMode":
                            columnStr.append(",pm.searchMode = :searchMode");
                            parameter.put("searchMode", vm.getSearchMode());
                            break;
                        case "Tags":
                            columnStr.append(",pm.tags = :tags");
                            parameter.put("tags", vm.getTags());
                            break;
                        case "MultiSelect":
                            columnStr.append(",pm.multiSelect = :multiSelect");
                            parameter.put("multiSelect", vm.isMultiSelect());
                            break;
                        case "ShowCancelled":
                            columnStr.append(",pm.showCancelled = :showCancelled");
                            parameter.put("showCancelled", vm.isShowCancelled());
                            break;
                        // The parameter is named isTree while the property is tree; only the
                        // parameter name and its map key need to agree.
                        case "Tree":
                            columnStr.append(",pm.tree = :isTree");
                            parameter.put("isTree", vm.isTree());
                            break;
                        default:
                            break;
                    }
                }
            }
            if (buildQuery) {
                // Drops the leading comma of the first assignment, for example ",pm.tags = :tags"
                // becomes "pm.tags = :tags".
                columnStr.deleteCharAt(0);
                // The capacity only sizes the builder for the column list, the where clause and
                // the fixed update prefix; the builder grows if the estimate is short.
                StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 35);
                sqlString.append("update PickListMaster pm set ").append(columnStr).append(whereString);
                Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
                // Column parameters are bound first. Of the scope parameters bound next, only
                // ownCode can share a name with them, and it is bound to the same value either
                // way.
                for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                    hqlQuery.setParameter(entry.getKey(), entry.getValue());
                }
                // Application and tenant codes are read from the repository's tenant identity each
                // time a statement is prepared.
                hqlQuery.setParameter("applicationCode",
                        documentDataRepository.getTenantIdentity().getApplicationCode());
                hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
                hqlQuery.setParameter("ownCode", vm.getOwnCode());
                // executeUpdate returns the affected row count, so a record whose own code is not
                // stored for this tenant adds 0.
                count += hqlQuery.executeUpdate();
            }
        }
        return count;
    }

    /**
     * Same approach as updatePickListMaster for field details: one update per detail, built from
     * its kept conflicts and scoped by application, tenant and own code. Returns the summed row
     * counts.
     */
    @Override
    public int updatePickListField(Set<CompareResult> pickListFieldConflicts,
            List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs) {
        String whereString = " where pfd.id.applicationCode = :applicationCode AND pfd.id.tenantCode = :tenantCode AND pfd.id.ownCode = :ownCode";
        boolean buildQuery = false;
        int count = 0;
        for (PickListFieldDetailImportExportVM vm : pickListFieldDetailImportExportVMs) {
            buildQuery = false;
            // Assignments are collected with a leading comma each, and it is removed before use.
            StringBuilder columnStr = new StringBuilder();
            Map<String, Object> parameter = new HashMap<>();
            // Only results for this detail's own code that are flagged both as a conflict and
            // keep-from-zip contribute columns.
            for (CompareResult conflict : pickListFieldConflicts) {
                if (vm.getOwnCode() == conflict.getOwnCode() && conflict.isKeepFromZip()
                        && conflict.isConflict()) {
                    buildQuery = true;
                    String columnName = conflict.getTableField();
                    // Each case adds one assignment for a field name produced by
                    // comparePickListFieldDetail. A name without a case adds nothing.
                    switch (columnName) {
                        case "FieldName":
                            columnStr.append(",pfd.fieldName =:fieldName");
                            parameter.put("fieldName", vm.getFieldName());
                            break;
                        case "FieldNo":
                            columnStr.append(",pfd.fieldNo = :fieldNo");
                            parameter.put("fieldNo", vm.getFieldNo());
                            break;
                        case "MasterType":
                            columnStr.append(",pfd.masterType = :masterType");
                            parameter.put("masterType", vm.getMasterType());
                            break;
                        // Shares the :ownCode parameter with the where clause, so the key is set
                        // to the value it was matched on.
                        case "OwnCode":
                            columnStr.append(",pfd.id.ownCode = :ownCode");
                            parameter.put("ownCode", vm.getOwnCode());
                            break;
                        case "PickListOwnCode":
                            columnStr.append(",pfd.pickListOwnCode = :pickListOwnCode");
                            parameter.put("pickListOwnCode", vm.getPickListOwnCode());
                            break;
                        case "ConsiderForFilter":
                            columnStr.append(",pfd.considerForFilter = :considerForFilter");
                            parameter.put("considerForFilter", vm.isConsiderForFilter());
                            break;
                        case "ConsiderInSearch":
                            columnStr.append(",pfd.considerInSearch = :considerInSearch");
                            parameter.put("considerInSearch", vm.isConsiderInSearch());
                            break;
                        default:
                            break;
                    }
                }
            }
            if (buildQuery) {
                // Removes the first leading comma so the set list starts with an assignment.
                columnStr.deleteCharAt(0);
                // The extra capacity covers the longer fixed prefix for field details; it is only
                // a sizing hint.
                StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 40);
                sqlString.append("update PickListFieldDetail pfd set ").append(columnStr).append(whereString);
                Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
                for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                    hqlQuery.setParameter(entry.getKey(), entry.getValue());
                }
                hqlQuery.setParameter("applicationCode",
                        documentDataRepository.getTenantIdentity().getApplicationCode());
                hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
                hqlQuery.setParameter("ownCode", vm.getOwnCode());
                // Adds this statement's affected row count, 0 when no stored row matches.
                count += hqlQuery.executeUpdate();
            }
        }
        return count;
    }

    /**
     * Same approach for filters: one update per filter built from its kept conflicts, scoped by
     * application, tenant and own code. Returns the summed row counts.
     */
    @Override
    public int updatePickListFilter(Set<CompareResult> pickListFilterConflicts,
            List<PickListFilterImportExportVM> pickListFilterImportExportVMs) {
        String whereString = " where pf.id.applicationCode = :applicationCode AND pf.id.tenantCode = :tenantCode AND pf.id.ownCode = :ownCode";
        boolean buildQuery = false;
        int count = 0;
        for (PickListFilterImportExportVM vm : pickListFilterImportExportVMs) {
            buildQuery = false;
            // Assignments are collected with a leading comma each, and it is removed before use.
            StringBuilder columnStr = new StringBuilder();
            Map<String, Object> parameter = new HashMap<>();
            // Only results for this filter's own code that are flagged both as a conflict and
            // keep-from-zip contribute columns.
            for (CompareResult conflict : pickListFilterConflicts) {
                if (vm.getOwnCode() == conflict.getOwnCode() && conflict.isKeepFromZip()
                        && conflict.isConflict()) {
                    buildQuery = true;
                    String columnName = conflict.getTableField();
                    // Each case matches a table field string used by comparePickListFilter and
                    // adds one assignment with its parameter.
                    switch (columnName) {
                        case "FieldNo":
                            columnStr.append(",pf.fieldNo = :fieldNo");
                            parameter.put("fieldNo", vm.getFieldNo());
                            break;
                        case "FilterFieldNo":
                            columnStr.append(",pf.filterFieldNo = :filterFieldNo");
                            parameter.put("filterFieldNo", vm.getFilterFieldNo());
                            break;
                        case "FilterFieldValue":
                            columnStr.append(",pf.filterFieldValue = :filterFieldValue");
                            parameter.put("filterFieldValue", vm.getFilterFieldValue());
                            break;
                        case "MasterType":
                            columnStr.append(",pf.masterType = :masterType");
                            parameter.put("masterType", vm.getMasterType());
                            break;
                        case "Operator":
                            columnStr.append(",pf.operator = :operator");
                            parameter.put("operator", vm.getOperator());
                            break;
                        // Shares the :ownCode parameter with the where clause, so the key is set
                        // to the value it was matched on.
                        case "OwnCode":
                            columnStr.append(",pf.id.ownCode = :ownCode");
                            parameter.put("ownCode", vm.getOwnCode());
                            break;
                        case "PicklistType":
                            columnStr.append(",pf.pickListOwnCode = :pickListOwnCode");
                            parameter.put("pickListOwnCode", vm.getPicklistType());
                            break;
                        default:
                            break;
                    }
                }
            }
            if (buildQuery) {
                // Removes the first leading comma so the set list starts with an assignment.
                columnStr.deleteCharAt(0);
                StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 40);
                sqlString.append("update PickListFilter pf set ").append(columnStr).append(whereString);
                Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
                for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                    hqlQuery.setParameter(entry.getKey(), entry.getValue());
                }
                hqlQuery.setParameter("applicationCode",
                        documentDataRepository.getTenantIdentity().getApplicationCode());
                hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
                hqlQuery.setParameter("ownCode", vm.getOwnCode());
                // Adds this statement's affected row count, 0 when no stored row matches.
                count += hqlQuery.executeUpdate();
            }
        }
        return count;
    }

    /**
     * Stamps each master with the current application and tenant codes, replacing what its id
     * held, then saves it through the data repository. Returns true once at least one entity was
     * saved, so an empty list returns false. A failing save is rethrown as AcmeException, which
     * ends the loop with the remaining entities unsaved.
     */
    @Override
    public boolean savePickListMaster(List<PickListMaster> entityList) {
        int cnt = 0;
        boolean saveStatus = false;
        for (PickListMaster pickListMaster : entityList) {
            // The id object must already exist on the entity, since the codes are set on it in
            // place.
            pickListMaster.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            pickListMaster.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.save(pickListMaster);
                saveStatus = true;
                cnt++;
            } catch (Exception exception) {
                throw new AcmeException("unable to save pickListMaster", exception);
            }
            // Flushes after every fiftieth save and resets the counter. For example, 120 entities
            // flush after the 50th and 100th saves, and the last 20 are not flushed by this
            // method.
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return saveStatus;

    }

    /**
     * Same as savePickListMaster for field details: tenant stamping, a save per entity, a flush
     * every fifty and AcmeException on failure. Returns false for an empty list.
     */
    @Override
    public boolean savePickListFieldDetail(List<PickListFieldDetail> entityList) {
        int cnt = 0;
        boolean saveStatus = false;
        for (PickListFieldDetail pickListFieldDetail : entityList) {
            pickListFieldDetail.getId()
                    .setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            pickListFieldDetail.getId()
                    .setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.save(pickListFieldDetail);
                saveStatus = true;
                cnt++;
            } catch (Exception exception) {
                throw new AcmeException("unable to save pickListFieldDetail", exception);
            }
            // Batch flush after every fifty saves; a remainder below fifty is not flushed here.
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return saveStatus;
    }

    /**
     * Same as savePickListMaster for filters: tenant stamping, a save per entity, a flush every
     * fifty and AcmeException on failure. Returns false for an empty list.
     */
    @Override
    public boolean savePickListFilter(List<PickListFilter> entityList) {
        int cnt = 0;
        boolean saveStatus = false;
        for (PickListFilter pickListFilter : entityList) {
            pickListFilter.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            pickListFilter.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            try {
                documentDataRepository.save(pickListFilter);
                saveStatus = true;
                cnt++;
            } catch (Exception exception) {
                throw new AcmeException("unable to save pickListFilter", exception);
            }
            // Batch flush after every fifty saves; a remainder below fifty is not flushed here.
            if (cnt == 50) {
                documentDataRepository.flush();
                cnt = 0;
            }
        }
        return saveStatus;
    }

    /**
     * Writes the three picklist lists from the archive map straight through the picklist
     * repository's saveOrUpdate methods, with no conflict comparison. It returns false without
     * writing unless the map is non-empty, the option is non-null and picklist masters are
     * selected for export.
     */
    @Override
    public boolean importPickListMaster(Map<String, Object> map, ExportOption exportOption) {
        boolean isOverride = false;
        List<PickListMasterImportExportVM> zipPickListMasterImportExportVMs = null;
        List<PickListFieldDetailImportExportVM> zipPickListFieldDetailImportExportVMs = null;
        List<PickListFilterImportExportVM> zipPickListFilterImportExportVMs = null;
        if (map != null && !map.isEmpty() && exportOption != null && exportOption.isExportPickListMasters()) {
            // Lists are picked by exact key and other keys are ignored. Each value must be a List
            // of the matching view model; the cast does not check element types, so a wrong
            // element type surfaces only when the mapper reads it.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                switch (key) {
                    case "PickListMaster":
                        zipPickListMasterImportExportVMs = (List<PickListMasterImportExportVM>) entry
                                .getValue();
                        break;
                    case "PickListFieldDetail":
                        zipPickListFieldDetailImportExportVMs = (List<PickListFieldDetailImportExportVM>) entry
                                .getValue();
                        break;
                    case "PickListFilter":
                        zipPickListFilterImportExportVMs = (List<PickListFilterImportExportVM>) entry
                                .getValue();
                        break;
                    default:
                        break;
                }
            }
            // Masters are written before field details and filters. The mapper turns view models
            // into entities, and a null or empty mapping result skips that write.
            if (zipPickListMasterImportExportVMs != null && !zipPickListMasterImportExportVMs.isEmpty()) {
                List<PickListMaster> entityList = PickListMasterImportExportMapper
                        .getPickListMasterEntityList(zipPickListMasterImportExportVMs);
                if (entityList != null && !entityList.isEmpty()) {
                    // Each write replaces isOverride, so the returned flag comes from the last of
                    // the three writes that ran. For example, masters returning true and filters
                    // returning false gives false.
                    isOverride = pickListRepository.saveOrUpdatePickListMaster(entityList);
                }
            }
            if (zipPickListFieldDetailImportExportVMs != null && !zipPickListFieldDetailImportExportVMs.isEmpty()) {
                List<PickListFieldDetail> entityList = PickListMasterImportExportMapper
                        .getPickListFieldDetailEntityList(zipPickListFieldDetailImportExportVMs);
                if (entityList != null && !entityList.isEmpty()) {
                    // The field detail write also replaces the flag, discarding the master write's
                    // result.
                    isOverride = pickListRepository.saveOrUpdatePickListFieldDetail(entityList);
                }
            }
            if (zipPickListFilterImportExportVMs != null && !zipPickListFilterImportExportVMs.isEmpty()) {
                List<PickListFilter> entityList = PickListMasterImportExportMapper
                        .getPickListFilterEntityList(zipPickListFilterImportExportVMs);
                if (entityList != null && !entityList.isEmpty()) {
                    // The filter write, when it runs, decides the returned flag on its own.
                    isOverride = pickListRepository.saveOrUpdatePickListFilter(entityList);
                }
            }
            return isOverride;
        }
        return isOverride;
    }
}
