/*
 * Compares master configuration from an import zip with what the current tenant already stores,
 * then writes back the rows the user picked. compareMaster pulls typed lists out of two untyped
 * maps by fixed keys. It runs compareMasterDef first to learn which master types are new, then
 * passes that set to the field, browse, UI group and pick-list comparisons, and sorts their rows
 * into present, absent and conflict buckets. The caller marks rows keepFromZip. saveMaster then
 * inserts the kept absent rows through mappers, and updateMaster turns kept conflicts into one HQL
 * update per stored row that sets only the differing columns. importMaster skips comparison and
 * hands whole zip lists to the master repository's save-or-update calls.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterRepository;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Compares master configuration from an import zip with the data already stored, and writes the
 * chosen rows back. It covers master definitions, field definitions, UI groups and browse
 * definitions, plus pick-list masters when the export option includes them. Every zip list arrives
 * in an untyped map under a fixed key string and is cast on read.
 */
@Service
public class MasterImportServiceImpl implements MasterImportService {

	/**
	 * Compares, saves and updates the three pick-list groups. This class calls it only when the
	 * export option asks for pick-list masters. It passes the service the same absent master-type
	 * set that the master children receive, so a brand-new master is handled alike on both sides.
	 */
	@Autowired
	private PickListMasterImportService pickListMasterImportService;
	
	/**
	 * Supplies HQL query creation, entity save and flush, and the tenant identity. The save
	 * helpers stamp that identity's application and tenant codes on each entity, and the update
	 * helpers bind them into every where clause.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private TenantIdentity tenantIdentity;
	
	/**
	 * Used only by importMaster. Its save-or-update calls replace the compare-then-write path that
	 * saveMaster and updateMaster follow.
	 */
	@Autowired
	private MasterRepository masterRepository;
	
	
	/**
	 * Returns the results grouped under "present", "absent" and "conflict". Each value is a set of
	 * per-row or per-field results covering masters and, when enabled, pick lists.
	 */
	@Override
	public Map<String, Set<CompareResult>> compareMaster(ExportOption exportOption,
			Map<String, Object> zipDataMap, Map<String, Object> existDataMap) {

		// Keyed by bucket name. The values are the three sets built below, put in by reference and
		// not copied, so a caller changing a set also changes what this map holds.
		Map<String, Set<CompareResult>> finalCompareResult = new HashMap<>();

		// Each bucket is a HashSet, so a result added twice is kept once, as far as
		// CompareResult's equals and hashCode decide. Iteration order of the buckets is
		// unspecified, so callers must not rely on rows coming back grouped or sorted.
		Set<CompareResult> absent = new HashSet<CompareResult>();
		Set<CompareResult> present = new HashSet<CompareResult>();
		Set<CompareResult> conflict = new HashSet<CompareResult>();
		
		// Existing data Master list
		List<MasterUiGroupsViewModel> existMasterUiGroupsVMList = null;
		// Each existing-side list stays null unless its key is found in both maps. The comparison
		// methods return an empty set for a null list, so a missing category yields no rows and
		// does not throw.
		List<MasterFieldDefinationImportExportVM> existFieldDefinationImportExportVMList = null;
		List<MasterDefinationImportExportVM> existMasterDefinationImportExportVMList = null;
		List<MasterBrowseDefinationImportExportVM> existBrowseDefinationImportExportVMList = null;
		
		// Zip data Master list
		List<MasterUiGroupsViewModel> zipMasterUiGroupsVMList = null;
		// Zip-side lists mirror the existing-side ones and are assigned in the same branch, so
		// each zip and existing pair is either set together or left null together.
		List<MasterFieldDefinationImportExportVM> zipFieldDefinationImportExportVMList = null;
		List<MasterDefinationImportExportVM> zipMasterDefinationImportExportVMList = null;
		List<MasterBrowseDefinationImportExportVM> zipBrowseDefinationImportExportVMList = null;
		
		//Picklist master list of existing data
		List<PickListMasterImportExportVM> existPickListMasterImportExportVMs = null;
		List<PickListFieldDetailImportExportVM> existPickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> existPickListFilterImportExportVMs = null;
		
		//Picklist master list of zip data
		List<PickListMasterImportExportVM> zipPickListMasterImportExportVMs = null;
		// The pick-list pairs are filled only when the pick-list flag is on. Otherwise all six
		// pick-list lists stay null for the rest of the method.
		List<PickListFieldDetailImportExportVM> ziptPickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> zipPickListFilterImportExportVMs = null;
			
		// Comparison runs only when masters are being exported and both maps hold at least one
		// entry.
		if (( exportOption != null && zipDataMap != null && existDataMap != null) && (!zipDataMap.isEmpty() && !existDataMap.isEmpty() && exportOption.isExportMasters()))  {
			
			// Walks the zip map and pulls each category's pair of lists out by key. Keys that
			// match none of the names below are ignored, whether or not the existing map also
			// holds them.
			for (Entry<String, Object> entry : zipDataMap.entrySet()) { //entry contains masterKey , object
				String key = entry.getKey();
				// A key found only in the zip is skipped. Its lists stay null, and the comparison
				// methods treat null as empty. A category missing from the existing data therefore
				// yields no rows at all, not absent rows.
				if (!existDataMap.containsKey(entry.getKey())) {
					continue;
				}else {
					// These key strings are the ones used by compareMaster, saveMaster,
					// updateMaster and importMaster alike. They must match the keys under which
					// the zip and existing data maps are filled.
					if (key.equals("MasterDefination")) {
						// The cast is unchecked. A list holding other element types passes here
						// and fails with a ClassCastException only when one of its elements is
						// read during a comparison.
						zipMasterDefinationImportExportVMList = (List<MasterDefinationImportExportVM>) entry.getValue();
						existMasterDefinationImportExportVMList  = (List<MasterDefinationImportExportVM>) existDataMap.get(key);
					} else if (key.equals("MasterFieldDefination")) {
						zipFieldDefinationImportExportVMList = (List<MasterFieldDefinationImportExportVM>) entry.getValue();
						existFieldDefinationImportExportVMList = (List<MasterFieldDefinationImportExportVM>) existDataMap.get(key);
					} else if (key.equals("MasterUIGroupMaster")) {
						zipMasterUiGroupsVMList = (List<MasterUiGroupsViewModel>) entry.getValue();
						existMasterUiGroupsVMList = (List<MasterUiGroupsViewModel>) existDataMap.get(key);
					} else if (key.equals("MasterBrowseDefination")) {
						zipBrowseDefinationImportExportVMList = (List<MasterBrowseDefinationImportExportVM>) entry.getValue();
						existBrowseDefinationImportExportVMList = (List<MasterBrowseDefinationImportExportVM>) existDataMap.get(key);
					}else if(exportOption.isExportPickListMasters()) {
						if(key.equals("PickListMaster")) {
							zipPickListMasterImportExportVMs =  (List<PickListMasterImportExportVM>) entry.getValue();
							existPickListMasterImportExportVMs = ( List<PickListMasterImportExportVM>) existDataMap.get(key);
						}else if(key.equals("PickListFieldDetail")) {
							ziptPickListFieldDetailImportExportVMs = (List<PickListFieldDetailImportExportVM>) entry.getValue();
							existPickListFieldDetailImportExportVMs = (List<PickListFieldDetailImportExportVM>) existDataMap.get(key);
						}else if(key.equals("PickListFilter")) {
							zipPickListFilterImportExportVMs = (List<PickListFilterImportExportVM>) entry.getValue();
							existPickListFilterImportExportVMs = (List<PickListFilterImportExportVM>) existDataMap.get(key);
						}
					}
				}
			}
			
			// Master definitions are compared first because the set of absent master types they
			// produce is passed to every child comparison.
			Set<CompareResult> masterDefCompareResults = compareMasterDef(zipMasterDefinationImportExportVMList, existMasterDefinationImportExportVMList);
			// Collects the master types whose definition came back absent. For example, if the zip
			// has masters 5 and 9 and the store has only 5, the set becomes {9}. Every child
			// comparison below then drops zip rows of type 9.
			Set<Integer> absentMasterTypeList = new HashSet<Integer>();
			// Only absent rows count here. A master with conflict rows or a present row keeps all
			// its children in the child comparisons.
			for(CompareResult compareResult : masterDefCompareResults) {
				if( compareResult.isAbsent() ) {
					absentMasterTypeList.add(compareResult.getMasterType());
				}
			}
			
			// The three master child sets are assigned just below and are never null, because each
			// comparison returns its own result set, empty on missing input. The pick-list sets
			// may stay null, which is why each loop over them is guarded by the flag.
			Set<CompareResult> masterFieldDefCompareResults = null;
			Set<CompareResult> masterBrowseCompareResults = null;
			Set<CompareResult> masterUIGroupCompareResults = null;
			Set<CompareResult> pickListMasterCompareResults = null;
			Set<CompareResult> pickListFieldCompareResults = null;
			Set<CompareResult> pickListFilterCompareResults = null;

			// Children whose master type is absent in the existing data are filtered out inside
			// these comparisons. A wholly new master therefore yields a single absent row rather
			// than one row per child.
			masterFieldDefCompareResults = compareMasterFieldDef(zipFieldDefinationImportExportVMList, existFieldDefinationImportExportVMList, absentMasterTypeList);
			masterBrowseCompareResults = compareMasterBrowse(zipBrowseDefinationImportExportVMList, existBrowseDefinationImportExportVMList, absentMasterTypeList);
			masterUIGroupCompareResults = compareMasterUIGroup(zipMasterUiGroupsVMList, existMasterUiGroupsVMList, absentMasterTypeList);
			
			// The pick-list result sets stay null unless this flag is set. Every loop that reads
			// them below is guarded by the same flag.
			if(exportOption.isExportPickListMasters()) {
				// The pick-list service receives the zip and existing lists together with the
				// absent master-type set. Pick-list rows of a brand-new master are therefore
				// treated like the master children above.
				pickListMasterCompareResults = pickListMasterImportService.comparePickListMaster(zipPickListMasterImportExportVMs, existPickListMasterImportExportVMs, absentMasterTypeList);
				pickListFieldCompareResults = pickListMasterImportService.comparePickListFieldDetail(ziptPickListFieldDetailImportExportVMs, existPickListFieldDetailImportExportVMs, absentMasterTypeList);
				pickListFilterCompareResults = pickListMasterImportService.comparePickListFilter(zipPickListFilterImportExportVMs, existPickListFilterImportExportVMs, absentMasterTypeList);
			}
			
			// Reassigned to a fresh set for each master in the loop below. A master gets this set
			// only if some child matched, so masters without differing children keep whatever
			// subentity types they had before.
			Set<Integer> subentityTypes = null;
	
			// Rolls child results up onto their master. A master that matched exactly is flagged
			// with a subentity conflict when any of its child rows of the same master type is a
			// conflict or is absent. The child's type code is collected so the caller can see
			// which child kinds differ. Masters that are absent or have their own conflicts are
			// not flagged here.
			for (CompareResult mdCompareResult : masterDefCompareResults) {
				// A fresh set per master, so type codes never leak from one master to the next.
				subentityTypes = new HashSet<Integer>();
				// Example: master 7 has a present row. Field row (7, field 2) is a conflict with
				// type code 2, and a browse row of master 7 is absent with type code 4. Master 7
				// then gets the subentity flag and the type set {2, 4}. A master with its own
				// conflict rows has no present row and skips this block.
				if (mdCompareResult.isPresent()) {
					// Child rows are matched to their master by master type alone. Every child row
					// is scanned for every present master, so the cost grows with masters times
					// child rows.
					for (CompareResult mfdcompareResult : masterFieldDefCompareResults) {  //masterType
						if (mdCompareResult.getMasterType() == mfdcompareResult.getMasterType()
								&& ( mfdcompareResult.isConflict() || mfdcompareResult.isAbsent() )) {

							mdCompareResult.setSubentityConflict(true);
							subentityTypes.add(mfdcompareResult.getType());
							// The same set instance is handed over each time, so later additions
							// in the following loops are visible through the master result as
							// well.
							mdCompareResult.setSubentityTypes(subentityTypes);
						}
					}
					// Browse rows are checked the same way, and a matching type code joins the
					// same set that the field rows use.
					for (CompareResult mbcompareResult : masterBrowseCompareResults) {  //masterType
						if (mdCompareResult.getMasterType() == mbcompareResult.getMasterType()
								&& ( mbcompareResult.isConflict() || mbcompareResult.isAbsent() )) {

							mdCompareResult.setSubentityConflict(true);
							subentityTypes.add(mbcompareResult.getType());
							mdCompareResult.setSubentityTypes(subentityTypes);
						}
					}
					// UI group rows follow the same rule and add their type code on a match.
					for (CompareResult mUIGcompareResult : masterUIGroupCompareResults) {  //masterType
						if (mdCompareResult.getMasterType() == mUIGcompareResult.getMasterType()
								&& ( mUIGcompareResult.isConflict() || mUIGcompareResult.isAbsent() )) {

							mdCompareResult.setSubentityConflict(true);
							subentityTypes.add(mUIGcompareResult.getType());
							mdCompareResult.setSubentityTypes(subentityTypes);
						}
					}
					
					// The pick-list result sets are read only under this flag, since they stay
					// null when it is off.
					if(exportOption.isExportPickListMasters()) {
						for (CompareResult pmcompareResult : pickListMasterCompareResults) {  //masterType
							if (mdCompareResult.getMasterType() == pmcompareResult.getMasterType()
									&& ( pmcompareResult.isConflict() || pmcompareResult.isAbsent() )) {
	
								mdCompareResult.setSubentityConflict(true);
								subentityTypes.add(pmcompareResult.getType());
								mdCompareResult.setSubentityTypes(subentityTypes);
							}
						}
						for (CompareResult pFiedCompareResult : pickListFieldCompareResults) {  //masterType
							if (mdCompareResult.getMasterType() == pFiedCompareResult.getMasterType()
									&& ( pFiedCompareResult.isConflict() || pFiedCompareResult.isAbsent() )) {
	
								mdCompareResult.setSubentityConflict(true);
								subentityTypes.add(pFiedCompareResult.getType());
								mdCompareResult.setSubentityTypes(subentityTypes);
							}
						}
						for (CompareResult pFilterCompareResult : pickListFilterCompareResults) {  //masterType
							if (mdCompareResult.getMasterType() == pFilterCompareResult.getMasterType()
									&& ( pFilterCompareResult.isConflict() || pFilterCompareResult.isAbsent() )) {
	
								mdCompareResult.setSubentityConflict(true);
								subentityTypes.add(pFilterCompareResult.getType());
								mdCompareResult.setSubentityTypes(subentityTypes);
							}
						}
					}
				}
			}

			//Absent and present lists
			for (CompareResult mdcompareResult : masterDefCompareResults) {
				// An absent master is listed alone. Its children were left out of the child
				// comparisons, so they have no rows of their own.
				if (mdcompareResult.isAbsent()) {
					// An absent master is added once, however many child rows it had in the zip.
					absent.add(mdcompareResult);
					continue;
				}
				// Only a master that matched and has no differing children goes to the present
				// list, together with its matching children. Children that are absent under a
				// matching master never reach the absent list. They surface instead through the
				// conflict list below, because they set the subentity flag.
				if (mdcompareResult.isPresent() && !mdcompareResult.isSubentityConflict()) {
					// The master row goes in first, then each present child of the same master
					// type from every child set.
					present.add(mdcompareResult);
					// Conflict and absent children never reach this point. Such a child would have
					// set the subentity flag in the rollup above, so this branch sees only masters
					// whose children all matched.
					for (CompareResult mfdcompareResult : masterFieldDefCompareResults) {
						if (mdcompareResult.getMasterType() == mfdcompareResult.getMasterType() && mfdcompareResult.isPresent()) {
							present.add(mfdcompareResult);
						}
					}
					for (CompareResult mbcompareResult : masterBrowseCompareResults) {
						if (mdcompareResult.getMasterType() == mbcompareResult.getMasterType() && mbcompareResult.isPresent()) {
							present.add(mbcompareResult);
						}
					}
					for (CompareResult mUIGcompareResult : masterUIGroupCompareResults) {
						if (mdcompareResult.getMasterType() == mUIGcompareResult.getMasterType() && mUIGcompareResult.isPresent()) {
							present.add(mUIGcompareResult);
						}
					}
					// Pick-list children are copied only when the flag is on, matching the guard
					// on the rollup.
					if(exportOption.isExportPickListMasters()) {
						for (CompareResult pmcompareResult : pickListMasterCompareResults) {
							if (mdcompareResult.getMasterType() == pmcompareResult.getMasterType() && pmcompareResult.isPresent()) {
								present.add(pmcompareResult);
							}
						}
						for (CompareResult pFiedCompareResult : pickListFieldCompareResults) {
							if (mdcompareResult.getMasterType() == pFiedCompareResult.getMasterType() && pFiedCompareResult.isPresent()) {
								present.add(pFiedCompareResult);
							}
						}
						for (CompareResult pFilterCompareResult : pickListFilterCompareResults) {
							if (mdcompareResult.getMasterType() == pFilterCompareResult.getMasterType() && pFilterCompareResult.isPresent()) {
								present.add(pFilterCompareResult);
							}
						}
					}
				}
			}
			
			//Conflict list
			Set<Integer> uniqueConflictMstrType = new HashSet<>();
			// A master joins the conflict list either for its own field differences or, when it
			// matched, for a differing child. Each differing master field contributes its own row.
			for (CompareResult mdcompareResult : masterDefCompareResults) {
				if (mdcompareResult.isConflict() || (mdcompareResult.isPresent() &&  mdcompareResult.isSubentityConflict() ) ) {
					conflict.add(mdcompareResult);
					// The type is recorded once even when several of the master's fields conflict,
					// so the child sweep below visits each master type only once.
					uniqueConflictMstrType.add(mdcompareResult.getMasterType());
				}
			}
			// For every conflicting master type, all of its child rows are added, whatever their
			// state. That includes present, absent and conflicting rows, so the user sees the
			// whole master in one place.
			for (Integer masterType : uniqueConflictMstrType) {
				// Example: master 7 conflicts on Name, and its field rows (7, 1) and (7, 2) are
				// present and absent. Both field rows join the conflict bucket next to the
				// master's Name row, so the user sees them together.
				for (CompareResult mfdcompareResult : masterFieldDefCompareResults) {
					if (masterType.intValue() == mfdcompareResult.getMasterType()) {
						conflict.add(mfdcompareResult);
					}
				}
				for (CompareResult mbcompareResult : masterBrowseCompareResults) {
					if (masterType.intValue() == mbcompareResult.getMasterType()) {
						conflict.add(mbcompareResult);
					}
				}
				for (CompareResult mUIGcompareResult : masterUIGroupCompareResults) {
					if (masterType.intValue() == mUIGcompareResult.getMasterType()) {
						conflict.add(mUIGcompareResult);
					}
				}
				// Same flag guard as above, because the pick-list sets are null when the flag is
				// off.
				if(exportOption.isExportPickListMasters()) {
					for (CompareResult pmcompareResult : pickListMasterCompareResults) {
						if (masterType.intValue() == pmcompareResult.getMasterType()) {
							conflict.add(pmcompareResult);
						}
					}
					for (CompareResult pFiedCompareResult : pickListFieldCompareResults) {
						if (masterType.intValue() == pFiedCompareResult.getMasterType()) {
							conflict.add(pFiedCompareResult);
						}
					}
					for (CompareResult pFilterCompareResult : pickListFilterCompareResults) {
						if (masterType.intValue() == pFilterCompareResult.getMasterType()) {
							conflict.add(pFilterCompareResult);
						}
					}
				}
			}

			// A child row reaches at most one bucket, because its master is absent, fully
			// matching, or differing. Child rows whose master type has no master definition row in
			// the zip reach none of the buckets.
			finalCompareResult.put("present", present);
			finalCompareResult.put("absent", absent);
			finalCompareResult.put("conflict", conflict);
		}

		// When the guard above fails, the map is returned empty, without the present, absent or
		// conflict keys.
		return finalCompareResult;
	}

	/**
	 * Compares master definitions keyed by master type. For each zip master it yields one of three
	 * outcomes: one absent row, one present row, or one conflict row per differing field, each
	 * holding both values as text. Masters that exist only in the stored data produce no row.
	 */
	@Override
	public Set<CompareResult> compareMasterDef(List<MasterDefinationImportExportVM> zipData,
			List<MasterDefinationImportExportVM> existData) {

		// Keyed by master type, so each zip master is paired with the stored master of the same
		// type. If the same type appears twice, only one entry survives per side.
		Map<Integer, MasterDefinationImportExportVM> zipDataMap = new HashMap<Integer, MasterDefinationImportExportVM>();

		Map<Integer, MasterDefinationImportExportVM> existDataMap = new HashMap<Integer, MasterDefinationImportExportVM>();

		// One set gathers the rows of every master. A master can add several conflict rows, one
		// absent row, or one present row.
		Set<CompareResult> result = new HashSet<CompareResult>();
		MasterDefinationImportExportVM zipMdVm = null;
		MasterDefinationImportExportVM exisMdtVm = null;

		// If either side is null or empty, nothing is compared and no row is produced, not even
		// absent rows.
		if (zipData == null || existData == null || zipData.isEmpty() || existData.isEmpty() ) {
			return result;
		}

		for (MasterDefinationImportExportVM zipDataVM : zipData) {
			// When two zip entries share a master type, the later one replaces the earlier. The
			// same holds for the existing list below.
			zipDataMap.put(zipDataVM.getMasterType(), zipDataVM);
		}

		for (MasterDefinationImportExportVM existDataVM : existData) {
			existDataMap.put(existDataVM.getMasterType(), existDataVM);
		}

		for (Entry<Integer, MasterDefinationImportExportVM> entry : zipDataMap.entrySet()) {
			Integer masterType = entry.getKey();
			// Set by any differing field. At the end it decides whether a present row is written
			// for this master.
			boolean isConflict = false;
			zipMdVm = entry.getValue();
			exisMdtVm = existDataMap.get(masterType);

			// A key that maps to a null value in the existing data is neither absent nor compared.
			// It is skipped without any row.
			if (exisMdtVm == null) {
				if (!existDataMap.containsKey(masterType)) {
					// The absent row carries only the type code, master type and zip name. It has
					// no table field and no values, and compareMaster reads it through isAbsent.
					CompareResult absent = new CompareResult();
					absent.setType(ImportExportModule.MASTER_DEFINATION);
					absent.setMasterType(zipMdVm.getMasterType());
					absent.setName(zipMdVm.getName());
					absent.setAbsent(true);
					result.add(absent);
				}
				continue;
			}

			if (zipMdVm.getMasterType() != exisMdtVm.getMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("MasterType");
				conflict.setZipValue(String.valueOf(zipMdVm.getMasterType()));
				conflict.setExistValue(String.valueOf(exisMdtVm.getMasterType()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Non-text fields are compared with != and reported as text through String.valueOf.
			// Example: zip page size 20 against stored 25 yields a row with table field
			// BrowsePageSize, zip value "20" and stored value "25".
			if (zipMdVm.getBrowsePageSize() != exisMdtVm.getBrowsePageSize()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("BrowsePageSize");
				conflict.setZipValue(String.valueOf(zipMdVm.getBrowsePageSize()));
				conflict.setExistValue(String.valueOf(exisMdtVm.getBrowsePageSize()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Null-aware text comparison, used for every text field in this class. Two nulls are
			// equal, while a null against any value is a conflict. For example, a null on the zip
			// side against "X" stored yields a conflict whose zip value is null.
			if ( (zipMdVm.getCustomTemplate() != null && exisMdtVm.getCustomTemplate() != null && !zipMdVm.getCustomTemplate().equals(exisMdtVm.getCustomTemplate() ) )
					|| ( zipMdVm.getCustomTemplate() != null && exisMdtVm.getCustomTemplate() == null )
					|| ( zipMdVm.getCustomTemplate() == null && exisMdtVm.getCustomTemplate() != null ) ) {
				// Every conflict row repeats the master type and the zip name. compareMaster
				// groups rows by that master type, and updateMasterDefination matches them to zip
				// masters by it.
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("CustomTemplate");
				// Text values are stored raw, with no conversion, so either side of a text
				// conflict may be null.
				conflict.setZipValue(zipMdVm.getCustomTemplate());
				conflict.setExistValue(exisMdtVm.getCustomTemplate());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMdVm.getDefaultBrowsingMethod() != exisMdtVm.getDefaultBrowsingMethod()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("DefaultBrowsingMethod");
				conflict.setZipValue(String.valueOf(zipMdVm.getDefaultBrowsingMethod()));
				conflict.setExistValue(String.valueOf(exisMdtVm.getDefaultBrowsingMethod()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( (zipMdVm.getDescription() != null && exisMdtVm.getDescription() != null && !zipMdVm.getDescription().equals(exisMdtVm.getDescription() ) )
					|| ( zipMdVm.getDescription() != null && exisMdtVm.getDescription() == null )
					|| ( zipMdVm.getDescription() == null && exisMdtVm.getDescription() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("Description");
				conflict.setZipValue(zipMdVm.getDescription());
				conflict.setExistValue(exisMdtVm.getDescription());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMdVm.getFormDisplayMode() != exisMdtVm.getFormDisplayMode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("FormDisplayMode");
				conflict.setZipValue(String.valueOf(zipMdVm.getFormDisplayMode()));
				conflict.setExistValue(String.valueOf(exisMdtVm.getFormDisplayMode()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// The master table name is compared as plain text. A difference is only reported here,
			// and no table is checked or touched by this method.
			if ( ( zipMdVm.getMasterTable() != null && exisMdtVm.getMasterTable() != null && !zipMdVm.getMasterTable().equals(exisMdtVm.getMasterTable() ) )
					|| ( zipMdVm.getMasterTable() != null && exisMdtVm.getMasterTable() == null )
					|| ( zipMdVm.getMasterTable() == null && exisMdtVm.getMasterTable() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("MasterTable");
				conflict.setZipValue(zipMdVm.getMasterTable());
				conflict.setExistValue(exisMdtVm.getMasterTable());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMdVm.getMaxAllowedTreeLevel() != exisMdtVm.getMaxAllowedTreeLevel()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("MaxAllowedTreeLevel");
				conflict.setZipValue(String.valueOf( zipMdVm.getMaxAllowedTreeLevel()) );
				conflict.setExistValue(String.valueOf( exisMdtVm.getMaxAllowedTreeLevel()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// When the names differ, every row for this master, this Name row included, carries
			// the zip name rather than the stored one.
			if ( ( zipMdVm.getName() != null && exisMdtVm.getName() != null && !zipMdVm.getName().equals(exisMdtVm.getName() ) )
					|| ( zipMdVm.getName() != null && exisMdtVm.getName() == null )
					|| ( zipMdVm.getName() == null && exisMdtVm.getName() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("Name");
				conflict.setZipValue(zipMdVm.getName());
				conflict.setExistValue(exisMdtVm.getName());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMdVm.getNoOfCharactersInLocator() != exisMdtVm.getNoOfCharactersInLocator()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("NoOfCharactersInLocator");
				conflict.setZipValue(String.valueOf( zipMdVm.getNoOfCharactersInLocator()) );
				conflict.setExistValue(String.valueOf( exisMdtVm.getNoOfCharactersInLocator()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// The parent master type is compared like the other numbers. A changed parent is
			// reported, but this method does not check whether the parent exists on either side.
			if (zipMdVm.getParentMasterType() != exisMdtVm.getParentMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("ParentMasterType");
				conflict.setZipValue(String.valueOf( zipMdVm.getParentMasterType()) );
				conflict.setExistValue(String.valueOf( exisMdtVm.getParentMasterType() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.getTrackingkey() != null && exisMdtVm.getTrackingkey() != null && !zipMdVm.getTrackingkey().equals(exisMdtVm.getTrackingkey() ) )
					|| ( zipMdVm.getTrackingkey() != null && exisMdtVm.getTrackingkey() == null )
					|| ( zipMdVm.getTrackingkey() == null && exisMdtVm.getTrackingkey() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("Trackingkey");
				conflict.setZipValue(zipMdVm.getTrackingkey());
				conflict.setExistValue(exisMdtVm.getTrackingkey());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			// The version number is compared with compareTo on the zip value. Both sides must
			// therefore hold a version here, and zero means equal.
			if (zipMdVm.getVersionNo().compareTo( exisMdtVm.getVersionNo() ) != 0) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("VersionNo");
				conflict.setZipValue(String.valueOf( zipMdVm.getVersionNo()) );
				conflict.setExistValue(String.valueOf( exisMdtVm.getVersionNo()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Boolean fields conflict when exactly one side is true. The same pattern is used for
			// every flag below.
			if ( ( zipMdVm.isActive() && !exisMdtVm.isActive() )
					|| ( !zipMdVm.isActive() && exisMdtVm.isActive() ) ) {
				// Example: zip active true and stored active false give a row with zip value
				// "true" and stored value "false". Two false flags, like two true ones, add no
				// row.
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("Active");
				conflict.setZipValue(String.valueOf(zipMdVm.isActive()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isActive()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isAddedByApplicationDeveloper() && !exisMdtVm.isAddedByApplicationDeveloper() )
					|| ( !zipMdVm.isAddedByApplicationDeveloper() && exisMdtVm.isAddedByApplicationDeveloper() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("AddedByApplicationDeveloper");
				conflict.setZipValue(String.valueOf(zipMdVm.isAddedByApplicationDeveloper()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isAddedByApplicationDeveloper()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isClientSideDataStorage() && !exisMdtVm.isClientSideDataStorage() )
					|| ( !zipMdVm.isClientSideDataStorage() && exisMdtVm.isClientSideDataStorage() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("ClientSideDataStorage");
				conflict.setZipValue(String.valueOf(zipMdVm.isClientSideDataStorage()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isClientSideDataStorage()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isFlatTableRequired() && !exisMdtVm.isFlatTableRequired() )
					|| ( !zipMdVm.isFlatTableRequired() && exisMdtVm.isFlatTableRequired() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("FlatTableRequired");
				conflict.setZipValue(String.valueOf(zipMdVm.isFlatTableRequired()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isFlatTableRequired()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isHasTreeFormat() && !exisMdtVm.isHasTreeFormat() )
					|| ( !zipMdVm.isHasTreeFormat() && exisMdtVm.isHasTreeFormat() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("HasTreeFormat");
				conflict.setZipValue(String.valueOf(zipMdVm.isHasTreeFormat()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isHasTreeFormat()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isRequiresNavigation() && !exisMdtVm.isRequiresNavigation() )
					|| ( !zipMdVm.isRequiresNavigation() && exisMdtVm.isRequiresNavigation() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("RequiresNavigation");
				conflict.setZipValue(String.valueOf(zipMdVm.isRequiresNavigation()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isRequiresNavigation()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isServersideForBrowse() && !exisMdtVm.isServersideForBrowse() )
					|| ( !zipMdVm.isServersideForBrowse() && exisMdtVm.isServersideForBrowse() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("ServersideForBrowse");
				conflict.setZipValue(String.valueOf(zipMdVm.isServersideForBrowse()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isServersideForBrowse()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isStandardMaster() && !exisMdtVm.isStandardMaster() )
					|| ( !zipMdVm.isStandardMaster() && exisMdtVm.isStandardMaster() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("StandardMaster");
				conflict.setZipValue(String.valueOf(zipMdVm.isStandardMaster()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isStandardMaster()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			if ( ( zipMdVm.isSubmaster() && !exisMdtVm.isSubmaster() )
					|| ( !zipMdVm.isSubmaster() && exisMdtVm.isSubmaster() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				// This label must stay identical to the case label in updateMasterDefination,
				// which switches on the table field text. If only one side is renamed, a kept
				// Submaster conflict adds no column to the update.
				conflict.setTableField("Submaste");
				conflict.setZipValue(String.valueOf(zipMdVm.isSubmaster()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isSubmaster()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMdVm.isUserAllocationRequired() && !exisMdtVm.isUserAllocationRequired() )
					|| ( !zipMdVm.isUserAllocationRequired() && exisMdtVm.isUserAllocationRequired() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_DEFINATION);
				conflict.setMasterType(zipMdVm.getMasterType());
				conflict.setName(zipMdVm.getName());
				conflict.setTableField("UserAllocationRequired");
				conflict.setZipValue(String.valueOf(zipMdVm.isUserAllocationRequired()));
				conflict.setExistValue(String.valueOf(exisMdtVm.isUserAllocationRequired()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// A present row is written only when no field differed, so a master never has both a
			// present row and conflict rows.
			if (!isConflict) {
				// The present row has no table field and no values. compareMaster only reads its
				// flags and master type.
				CompareResult present = new CompareResult();
				present.setType(ImportExportModule.MASTER_DEFINATION);
				present.setMasterType(zipMdVm.getMasterType());
				present.setName(zipMdVm.getName());
				present.setPresent(true);
				result.add(present);
			}
		}

		// Each zip master adds rows to the result: one absent row, one present row, or one
		// conflict row per differing field. The only exception is a master skipped because the
		// stored value was null.
		return result;

	}

	/**
	 * Compares field definitions keyed by master type and field number. Rows whose master type is
	 * in the absent set are skipped on the zip side only.
	 */
	@Override
	public Set<CompareResult> compareMasterFieldDef(List<MasterFieldDefinationImportExportVM> zipData,
			List<MasterFieldDefinationImportExportVM> existData, Set<Integer> absentMasterTypeList) {

		// Both maps are keyed by the concatenated master type and field number text, so a zip
		// field is paired only with the stored field of the same key.
		Map<String, MasterFieldDefinationImportExportVM> zipDataMap = new HashMap<String, MasterFieldDefinationImportExportVM>();

		Map<String, MasterFieldDefinationImportExportVM> existDataMap = new HashMap<String, MasterFieldDefinationImportExportVM>();

		Set<CompareResult> result = new HashSet<CompareResult>();

		MasterFieldDefinationImportExportVM zipMfdVM = null;
		MasterFieldDefinationImportExportVM existMfdVM = null;

		// An empty stored list returns at once. In that case the fields of matching masters are
		// not reported as absent either, and compareMaster sees no field rows at all.
		if (zipData == null || existData == null || zipData.isEmpty() || existData.isEmpty() ) {
			return result;
		}

		for (MasterFieldDefinationImportExportVM zipDataVM : zipData) {
			// Zip rows of masters that are absent from the store are dropped here. They therefore
			// count as neither absent nor present, and only their master's absent row stands for
			// them.
			if(!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
				// The key is the two numbers written back to back, for example master type 12 and
				// field number 3 give "123". The same key is built in updateMasterFieldDefination
				// to match conflicts to zip rows.
				String key = zipDataVM.getMasterType() + "" + zipDataVM.getFieldNo();
				zipDataMap.put(key, zipDataVM);
			}
		}

		for (MasterFieldDefinationImportExportVM existDataVM : existData) {
			String key = existDataVM.getMasterType() + "" + existDataVM.getFieldNo();
			// Existing rows are not filtered by absent master types. Duplicate keys keep the last
			// row seen.
			existDataMap.put(key, existDataVM);
		}

		// Only zip keys are walked. A stored field that is missing from the zip produces no row.
		for (Entry<String, MasterFieldDefinationImportExportVM> entry : zipDataMap.entrySet()) {
			String key = entry.getKey();
			boolean isConflict = false;

			zipMfdVM = entry.getValue();
			existMfdVM = existDataMap.get(key);

			// A missing stored field yields one absent row carrying the field number and the zip
			// field name. compareMaster then sets the subentity flag on the field's master if that
			// master matched.
			if (existMfdVM == null) {
				if (!existDataMap.containsKey(key)) {
					CompareResult absent = new CompareResult();
					absent.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
					absent.setMasterType(zipMfdVM.getMasterType());
					absent.setFieldNo(zipMfdVM.getFieldNo());
					absent.setName(zipMfdVM.getFieldName());
					absent.setAbsent(true);
					result.add(absent);
				}
				continue;
			}

			if ( ( zipMfdVM.getAdditionalPrompt() != null && existMfdVM.getAdditionalPrompt() != null && !zipMfdVM.getAdditionalPrompt().equals(existMfdVM.getAdditionalPrompt() ) )
					|| ( zipMfdVM.getAdditionalPrompt() != null && existMfdVM.getAdditionalPrompt() == null )
					|| ( zipMfdVM.getAdditionalPrompt() == null && existMfdVM.getAdditionalPrompt() != null ) ) {
				// Field conflict rows also carry the field number, because
				// updateMasterFieldDefination rebuilds the match key from master type and field
				// number.
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("AdditionalPrompt");
				conflict.setZipValue(zipMfdVM.getAdditionalPrompt());
				conflict.setExistValue(existMfdVM.getAdditionalPrompt());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( (zipMfdVM.getAngularDirective() != null && existMfdVM.getAngularDirective() != null && !zipMfdVM.getAngularDirective().equals(existMfdVM.getAngularDirective() ) )
					|| ( zipMfdVM.getAngularDirective() != null && existMfdVM.getAngularDirective() == null )
					|| ( zipMfdVM.getAngularDirective() == null && existMfdVM.getAngularDirective() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("AngularDirective");
				conflict.setZipValue(zipMfdVM.getAngularDirective());
				conflict.setExistValue(existMfdVM.getAngularDirective());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getChoiceList() != null && existMfdVM.getChoiceList() != null && !zipMfdVM.getChoiceList().equals(existMfdVM.getChoiceList() ) )
					|| ( zipMfdVM.getChoiceList() != null && existMfdVM.getChoiceList() == null )
					|| ( zipMfdVM.getChoiceList() == null && existMfdVM.getChoiceList() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("ChoiceList");
				conflict.setZipValue(zipMfdVM.getChoiceList());
				conflict.setExistValue(existMfdVM.getChoiceList());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Non-text field settings use != and report both values as text. A column-merge value
			// of 2 against 1 gives values "2" and "1" under the ColumnMerge field.
			if (zipMfdVM.getColumnMerge() != existMfdVM.getColumnMerge()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("ColumnMerge");
				conflict.setZipValue(String.valueOf( zipMfdVM.getColumnMerge()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getColumnMerge() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getConfigurationLevel() != existMfdVM.getConfigurationLevel()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("ConfigurationLevel");
				conflict.setZipValue(String.valueOf( zipMfdVM.getConfigurationLevel()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getConfigurationLevel() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getDataType() != existMfdVM.getDataType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("DataType");
				conflict.setZipValue(String.valueOf( zipMfdVM.getDataType()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getDataType() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getDecimalPlaces() != existMfdVM.getDecimalPlaces()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("DecimalPlaces");
				conflict.setZipValue(String.valueOf( zipMfdVM.getDecimalPlaces()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getDecimalPlaces() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getDefaultValue() != null && existMfdVM.getDefaultValue() != null && !zipMfdVM.getDefaultValue().equals(existMfdVM.getDefaultValue() ) )
					|| ( zipMfdVM.getDefaultValue() != null && existMfdVM.getDefaultValue() == null )
					|| ( zipMfdVM.getDefaultValue() == null && existMfdVM.getDefaultValue() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("DefaultValue");
				conflict.setZipValue(zipMfdVM.getDefaultValue());
				conflict.setExistValue(existMfdVM.getDefaultValue());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getDisplayFormat() != null && existMfdVM.getDisplayFormat() != null && !zipMfdVM.getDisplayFormat().equals(existMfdVM.getDisplayFormat() ) )
					|| ( zipMfdVM.getDisplayFormat() != null && existMfdVM.getDisplayFormat() == null )
					|| ( zipMfdVM.getDisplayFormat() == null && existMfdVM.getDisplayFormat() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("DisplayFormat");
				conflict.setZipValue(zipMfdVM.getDisplayFormat());
				conflict.setExistValue(existMfdVM.getDisplayFormat());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			if (zipMfdVM.getEntryMode() != existMfdVM.getEntryMode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("EntryMode");
				conflict.setZipValue(String.valueOf( zipMfdVM.getEntryMode()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getEntryMode() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getEntrySequenceNo() != existMfdVM.getEntrySequenceNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("EntrySequenceNo");
				conflict.setZipValue(String.valueOf( zipMfdVM.getEntrySequenceNo()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getEntrySequenceNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getEntryStatus() != existMfdVM.getEntryStatus()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("EntryStatus");
				conflict.setZipValue(String.valueOf( zipMfdVM.getEntryStatus()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getEntryStatus() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getFieldName() != null && existMfdVM.getFieldName() != null && !zipMfdVM.getFieldName().equals(existMfdVM.getFieldName() ) )
					|| ( zipMfdVM.getFieldName() != null && existMfdVM.getFieldName() == null )
					|| ( zipMfdVM.getFieldName() == null && existMfdVM.getFieldName() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("FieldName");
				conflict.setZipValue(zipMfdVM.getFieldName());
				conflict.setExistValue(existMfdVM.getFieldName());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getFieldNo() != existMfdVM.getFieldNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("FieldNo");
				conflict.setZipValue(String.valueOf( zipMfdVM.getFieldNo()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getFieldNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getFilterExpressionForLookup() != null && existMfdVM.getFilterExpressionForLookup() != null && !zipMfdVM.getFilterExpressionForLookup().equals(existMfdVM.getFilterExpressionForLookup() ) )
					|| ( zipMfdVM.getFilterExpressionForLookup() != null && existMfdVM.getFilterExpressionForLookup() == null )
					|| ( zipMfdVM.getFilterExpressionForLookup() == null && existMfdVM.getFilterExpressionForLookup() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("FilterExpressionForLookup");
				conflict.setZipValue(zipMfdVM.getFilterExpressionForLookup());
				conflict.setExistValue(existMfdVM.getFilterExpressionForLookup());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getGroupSequenceNo() != existMfdVM.getGroupSequenceNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("GroupSequenceNo");
				conflict.setZipValue(String.valueOf( zipMfdVM.getGroupSequenceNo()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getGroupSequenceNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getInputMask() != null && existMfdVM.getInputMask() != null && !zipMfdVM.getInputMask().equals(existMfdVM.getInputMask() ) )
					|| ( zipMfdVM.getInputMask() != null && existMfdVM.getInputMask() == null )
					|| ( zipMfdVM.getInputMask() == null && existMfdVM.getInputMask() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("InputMask");
				conflict.setZipValue(zipMfdVM.getInputMask());
				conflict.setExistValue(existMfdVM.getInputMask());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getInputType() != null && existMfdVM.getInputType() != null && !zipMfdVM.getInputType().equals(existMfdVM.getInputType() ) )
					|| ( zipMfdVM.getInputType() != null && existMfdVM.getInputType() == null )
					|| ( zipMfdVM.getInputType() == null && existMfdVM.getInputType() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("InputType");
				conflict.setZipValue(zipMfdVM.getInputType());
				conflict.setExistValue(existMfdVM.getInputType());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getLength() != existMfdVM.getLength()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("Length");
				conflict.setZipValue(String.valueOf( zipMfdVM.getLength()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getLength() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getLookupMasterType() != existMfdVM.getLookupMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("LookupMasterType");
				conflict.setZipValue(String.valueOf( zipMfdVM.getLookupMasterType()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getLookupMasterType() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getMasterType() != existMfdVM.getMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("MasterType");
				conflict.setZipValue(String.valueOf( zipMfdVM.getMasterType()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getMasterType() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Both limits are compared with compareTo on the zip value, so a zip row must carry
			// both values at this point.
			if (zipMfdVM.getMaxValue().compareTo(existMfdVM.getMaxValue() ) != 0) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("MaxValue");
				conflict.setZipValue(String.valueOf( zipMfdVM.getMaxValue()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getMaxValue() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getMinValue().compareTo(existMfdVM.getMinValue() ) != 0) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("MinValue");
				conflict.setZipValue(String.valueOf( zipMfdVM.getMinValue()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getMinValue() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getPickListOwnCode() != existMfdVM.getPickListOwnCode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("PickListOwnCode");
				conflict.setZipValue(String.valueOf( zipMfdVM.getPickListOwnCode()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getPickListOwnCode() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getSecondLanguageChoiceList() != null && existMfdVM.getSecondLanguageChoiceList() != null && !zipMfdVM.getSecondLanguageChoiceList().equals(existMfdVM.getSecondLanguageChoiceList() ) )
					|| ( zipMfdVM.getSecondLanguageChoiceList() != null && existMfdVM.getSecondLanguageChoiceList() == null )
					|| ( zipMfdVM.getSecondLanguageChoiceList() == null && existMfdVM.getSecondLanguageChoiceList() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("SecondLanguageChoiceList");
				conflict.setZipValue(zipMfdVM.getSecondLanguageChoiceList());
				conflict.setExistValue(existMfdVM.getSecondLanguageChoiceList());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			if ( ( zipMfdVM.getSecondLanguageTooltip() != null && existMfdVM.getSecondLanguageTooltip() != null && !zipMfdVM.getSecondLanguageTooltip().equals(existMfdVM.getSecondLanguageTooltip() ) )
					|| ( zipMfdVM.getSecondLanguageTooltip() != null && existMfdVM.getSecondLanguageTooltip() == null )
					|| ( zipMfdVM.getSecondLanguageTooltip() == null && existMfdVM.getSecondLanguageTooltip() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("SecondLanguageTooltip");
				conflict.setZipValue(zipMfdVM.getSecondLanguageTooltip());
				conflict.setExistValue(existMfdVM.getSecondLanguageTooltip());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.getToolTip() != null && existMfdVM.getToolTip() != null && !zipMfdVM.getToolTip().equals(existMfdVM.getToolTip() ) )
				|| ( zipMfdVM.getToolTip() != null && existMfdVM.getToolTip() == null )
				|| ( zipMfdVM.getToolTip() == null && existMfdVM.getToolTip() != null ) ) {
			CompareResult conflict = new CompareResult();
			conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
			conflict.setMasterType(zipMfdVM.getMasterType());
			conflict.setName(zipMfdVM.getFieldName());
			conflict.setFieldNo(zipMfdVM.getFieldNo());
			conflict.setTableField("ToolTip");
			conflict.setZipValue(zipMfdVM.getToolTip());
			conflict.setExistValue(existMfdVM.getToolTip());
			conflict.setConflict(true);
			result.add(conflict);
			isConflict = true;
		}

			if (zipMfdVM.getUiColumnNo() != existMfdVM.getUiColumnNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("UiColumnNo");
				conflict.setZipValue(String.valueOf( zipMfdVM.getUiColumnNo()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getUiColumnNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// The UI group code ties the field to a UI group. A change here is reported per field
			// and is not checked against the UI group rows compared elsewhere.
			if (zipMfdVM.getUiGroupCode() != existMfdVM.getUiGroupCode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("UiGroupCode");
				conflict.setZipValue(String.valueOf( zipMfdVM.getUiGroupCode()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getUiGroupCode() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getVersionNo().compareTo( existMfdVM.getVersionNo() ) != 0) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("VersionNo");
				conflict.setZipValue(String.valueOf( zipMfdVM.getVersionNo()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getVersionNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipMfdVM.getWidth() != existMfdVM.getWidth()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("Width");
				conflict.setZipValue(String.valueOf( zipMfdVM.getWidth()) );
				conflict.setExistValue(String.valueOf( existMfdVM.getWidth() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Flags follow the same rule as the master definitions: a row is added only when
			// exactly one side is true.
			if ( ( zipMfdVM.isAddInFlatTable() && !existMfdVM.isAddInFlatTable() )
					|| ( !zipMfdVM.isAddInFlatTable() && existMfdVM.isAddInFlatTable() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("AddInFlatTable");
				conflict.setZipValue(String.valueOf(zipMfdVM.isAddInFlatTable()));
				conflict.setExistValue(String.valueOf(existMfdVM.isAddInFlatTable()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.isAllowDuplicates() && !existMfdVM.isAllowDuplicates() )
					|| ( !zipMfdVM.isAllowDuplicates() && existMfdVM.isAllowDuplicates() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("AllowDuplicates");
				conflict.setZipValue(String.valueOf(zipMfdVM.isAllowDuplicates()));
				conflict.setExistValue(String.valueOf(existMfdVM.isAllowDuplicates()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.isAllowNonAlphaNumericCharactersEntry() && !existMfdVM.isAllowNonAlphaNumericCharactersEntry() )
					|| ( !zipMfdVM.isAllowNonAlphaNumericCharactersEntry() && existMfdVM.isAllowNonAlphaNumericCharactersEntry() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("AllowNonAlphaNumericCharactersEntry");
				conflict.setZipValue(String.valueOf(zipMfdVM.isAllowNonAlphaNumericCharactersEntry()));
				conflict.setExistValue(String.valueOf(existMfdVM.isAllowNonAlphaNumericCharactersEntry()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			if ( ( zipMfdVM.isCopyFromParent() && !existMfdVM.isCopyFromParent() )
					|| ( !zipMfdVM.isCopyFromParent() && existMfdVM.isCopyFromParent() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("CopyFromParent");
				conflict.setZipValue(String.valueOf(zipMfdVM.isCopyFromParent()));
				conflict.setExistValue(String.valueOf(existMfdVM.isCopyFromParent()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.isFixed() && !existMfdVM.isFixed() )
					|| ( !zipMfdVM.isFixed() && existMfdVM.isFixed() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("Fixed");
				conflict.setZipValue(String.valueOf(zipMfdVM.isFixed()));
				conflict.setExistValue(String.valueOf(existMfdVM.isFixed()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.isIndexRequired() && !existMfdVM.isIndexRequired() )
					|| ( !zipMfdVM.isIndexRequired() && existMfdVM.isIndexRequired() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("IndexRequired");
				conflict.setZipValue(String.valueOf(zipMfdVM.isIndexRequired()));
				conflict.setExistValue(String.valueOf(existMfdVM.isIndexRequired()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if ( ( zipMfdVM.isRequired() && !existMfdVM.isRequired() )
					|| ( !zipMfdVM.isRequired() && existMfdVM.isRequired() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				conflict.setMasterType(zipMfdVM.getMasterType());
				conflict.setName(zipMfdVM.getFieldName());
				conflict.setFieldNo(zipMfdVM.getFieldNo());
				conflict.setTableField("Required");
				conflict.setZipValue(String.valueOf(zipMfdVM.isRequired()));
				conflict.setExistValue(String.valueOf(existMfdVM.isRequired()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Written only when none of this field's comparisons differed, so a field never has
			// both a present row and conflict rows.
			if (!isConflict) {
				CompareResult present = new CompareResult();
				present.setType(ImportExportModule.MASTER_FIELD_DEFINATION);
				present.setMasterType(zipMfdVM.getMasterType());
				present.setFieldNo(zipMfdVM.getFieldNo());
				present.setName(zipMfdVM.getFieldName());
				present.setPresent(true);
				result.add(present);
			}
		}

		return result;
	}
	

	/**
	 * Compares browse definitions keyed by master type and field number, reporting under type code
	 * 4. These rows carry no name, only master type and field number.
	 */
	@Override
	public Set<CompareResult> compareMasterBrowse(List<MasterBrowseDefinationImportExportVM> zipData,
			List<MasterBrowseDefinationImportExportVM> existData, Set<Integer> absentMasterTypeList) {

		// Keyed by master type and field number text, the same shape as the field-definition maps.
		Map<String, MasterBrowseDefinationImportExportVM> zipDataMap = new HashMap<String, MasterBrowseDefinationImportExportVM>();

		Map<String, MasterBrowseDefinationImportExportVM> existDataMap = new HashMap<String, MasterBrowseDefinationImportExportVM>();

		Set<CompareResult> result = new HashSet<CompareResult>();
		MasterBrowseDefinationImportExportVM zipMbVM = null;
		MasterBrowseDefinationImportExportVM existMbVM = null;

		// A null or empty list on either side returns an empty set, so no browse row reaches
		// compareMaster.
		if (zipData == null || existData == null || zipData.isEmpty() || existData.isEmpty() ) {
			return result;
		}

		for (MasterBrowseDefinationImportExportVM zipDataVM : zipData) {
			// Browse rows of masters that are new to the store are skipped, as with field
			// definitions.
			if(!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
				// Same back-to-back key as the field definitions. Master type 12 with field number
				// 3 gives "123", and updateMasterBrowseDefination rebuilds it the same way.
				String key = zipDataVM.getMasterType() + "" + zipDataVM.getFieldNo();
				zipDataMap.put(key, zipDataVM);
			}
		}

		for (MasterBrowseDefinationImportExportVM existDataVM : existData) {
			String key = existDataVM.getMasterType() + "" + existDataVM.getFieldNo();
			existDataMap.put(key, existDataVM);
		}

		for (Entry<String, MasterBrowseDefinationImportExportVM> entry : zipDataMap.entrySet()) {
			String key = entry.getKey();
			boolean isConflict = false;

			zipMbVM = entry.getValue();
			existMbVM = existDataMap.get(key);

			// Absent browse rows carry no name, only the master type and field number. A caller
			// therefore has to show them by number.
			if (existMbVM == null) {
				if (!existDataMap.containsKey(key)) {
					CompareResult absent = new CompareResult();
					absent.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
					absent.setMasterType(zipMbVM.getMasterType());
					absent.setFieldNo(zipMbVM.getFieldNo());
					absent.setAbsent(true);
					result.add(absent);
				}
				continue;
			}
			
			
			// Example: a browse sequence of 3 in the zip against 5 stored gives a BrowseSequenceNo
			// conflict with values "3" and "5".
			if (zipMbVM.getBrowseSequenceNo() != existMbVM.getBrowseSequenceNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				conflict.setMasterType(zipMbVM.getMasterType());
				conflict.setFieldNo(zipMbVM.getFieldNo());
				conflict.setTableField("BrowseSequenceNo");
				conflict.setZipValue(String.valueOf( zipMbVM.getBrowseSequenceNo()) );
				conflict.setExistValue(String.valueOf( existMbVM.getBrowseSequenceNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}
			
			if (zipMbVM.getColumnWidth() != existMbVM.getColumnWidth()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				conflict.setMasterType(zipMbVM.getMasterType());
				conflict.setFieldNo(zipMbVM.getFieldNo());
				conflict.setTableField("ColumnWidth");
				conflict.setZipValue(String.valueOf( zipMbVM.getColumnWidth()) );
				conflict.setExistValue(String.valueOf( existMbVM.getColumnWidth() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}
			
			if (zipMbVM.getFieldNo() != existMbVM.getFieldNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				conflict.setMasterType(zipMbVM.getMasterType());
				conflict.setFieldNo(zipMbVM.getFieldNo());
				conflict.setTableField("FieldNo");
				conflict.setZipValue(String.valueOf( zipMbVM.getFieldNo()) );
				conflict.setExistValue(String.valueOf( existMbVM.getFieldNo() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}
			
			if (zipMbVM.getMasterType() != existMbVM.getMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				conflict.setMasterType(zipMbVM.getMasterType());
				conflict.setFieldNo(zipMbVM.getFieldNo());
				conflict.setTableField("MasterType");
				conflict.setZipValue(String.valueOf( zipMbVM.getMasterType()) );
				conflict.setExistValue(String.valueOf( existMbVM.getMasterType() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}
			
			// The pin order is text and uses the null-aware comparison, so a null on one side
			// against any value is a conflict.
			if ( ( zipMbVM.getPinOrder() != null && existMbVM.getPinOrder() != null && !zipMbVM.getPinOrder().equals(existMbVM.getPinOrder() ) )
				|| ( zipMbVM.getPinOrder() != null && existMbVM.getPinOrder() == null )
				|| ( zipMbVM.getPinOrder() == null && existMbVM.getPinOrder() != null ) ) {
			CompareResult conflict = new CompareResult();
			conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
			conflict.setMasterType(zipMbVM.getMasterType());
			conflict.setFieldNo(zipMbVM.getFieldNo());
			conflict.setTableField("PinOrder");
			conflict.setZipValue(zipMbVM.getPinOrder());
			conflict.setExistValue(existMbVM.getPinOrder());
			conflict.setConflict(true);
			result.add(conflict);
			isConflict = true;
		}
			
			if ( ( zipMbVM.isPin() && !existMbVM.isPin() )
					|| ( !zipMbVM.isPin() && existMbVM.isPin() ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				conflict.setMasterType(zipMbVM.getMasterType());
				conflict.setFieldNo(zipMbVM.getFieldNo());
				conflict.setTableField("Pin");
				conflict.setZipValue(String.valueOf(zipMbVM.isPin()));
				conflict.setExistValue(String.valueOf(existMbVM.isPin()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}
			
			// The present row holds master type and field number only, with no name.
			if (!isConflict) {
				CompareResult present = new CompareResult();
				present.setType(ImportExportModule.MASTER_BROWSE_DEFINATION);
				present.setMasterType(zipMbVM.getMasterType());
				present.setFieldNo(zipMbVM.getFieldNo());
				present.setPresent(true);
				result.add(present);
			}
			
		}

		return result;
	}
	

	

	/**
	 * Compares UI groups keyed by master type and group code, reporting under type code 3 with the
	 * group name as the row name.
	 */
	@Override
	public Set<CompareResult> compareMasterUIGroup(List<MasterUiGroupsViewModel> zipData,
			List<MasterUiGroupsViewModel> existData, Set<Integer> absentMasterTypeList) {

		// Keyed by master type and group code text. If two groups share a key, only one entry is
		// kept.
		Map<String, MasterUiGroupsViewModel> zipDataMap = new HashMap<String, MasterUiGroupsViewModel>();

		Map<String, MasterUiGroupsViewModel> existDataMap = new HashMap<String, MasterUiGroupsViewModel>();

		Set<CompareResult> result = new HashSet<CompareResult>();

		MasterUiGroupsViewModel zipUiGrupVM = null;
		MasterUiGroupsViewModel existUiGrupVM = null;

		// A null or empty list on either side returns an empty set.
		if (zipData == null || existData == null || zipData.isEmpty() || existData.isEmpty() ) {
			return result;
		}

		for (MasterUiGroupsViewModel zipDataVM : zipData) {
			// Groups whose master is new to the store are skipped, like the other children.
			if(!absentMasterTypeList.contains(zipDataVM.getMasterType())) {
				// Master type and group code written back to back. Master type 12 with group code
				// 3 gives "123", which is matched again in updateMasterUIGroup.
				String key = zipDataVM.getMasterType() + "" + zipDataVM.getGroupCode();
				zipDataMap.put(key, zipDataVM);
			}
		}

		for (MasterUiGroupsViewModel existDataVM : existData) {
			String key = existDataVM.getMasterType() + "" + existDataVM.getGroupCode();
			existDataMap.put(key, existDataVM);
		}

		for (Entry<String, MasterUiGroupsViewModel> entry : zipDataMap.entrySet()) {
			String key = entry.getKey();
			boolean isConflict = false;

			zipUiGrupVM = entry.getValue();
			existUiGrupVM = existDataMap.get(key);

			// An absent group row carries its group code and zip group name, which
			// updateMasterUIGroup and the caller use to identify it.
			if (existUiGrupVM == null) {
				if (!existDataMap.containsKey(key)) {
					CompareResult absent = new CompareResult();
					absent.setType(ImportExportModule.MASTER_UI_GROUP);
					absent.setMasterType(zipUiGrupVM.getMasterType());
					absent.setGroupCode(zipUiGrupVM.getGroupCode());
					absent.setName(zipUiGrupVM.getGroupName());
					absent.setAbsent(true);
					result.add(absent);
				}
				continue;
			}

			if (zipUiGrupVM.getGroupCode() != existUiGrupVM.getGroupCode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("GroupCode");
				conflict.setZipValue(String.valueOf( zipUiGrupVM.getGroupCode() ));
				conflict.setExistValue(String.valueOf( existUiGrupVM.getGroupCode() ));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Group names use the null-aware text comparison, and each conflict row carries the
			// zip group name.
			if ( ( zipUiGrupVM.getGroupName() != null && existUiGrupVM.getGroupName() != null && !zipUiGrupVM.getGroupName().equals(existUiGrupVM.getGroupName() ) ) 
					|| ( zipUiGrupVM.getGroupName() != null && existUiGrupVM.getGroupName() == null )
					|| ( zipUiGrupVM.getGroupName() == null && existUiGrupVM.getGroupName() != null ) ) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("GroupName");
				conflict.setZipValue(zipUiGrupVM.getGroupName());
				conflict.setExistValue(existUiGrupVM.getGroupName());
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}


			// The level, main parent code and parent code are each compared on their own, so a
			// group that moved in the hierarchy can yield up to three conflict rows.
			if (zipUiGrupVM.getLevelNo() != existUiGrupVM.getLevelNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("LevelNo");
				conflict.setZipValue(String.valueOf(zipUiGrupVM.getLevelNo()));
				conflict.setExistValue(String.valueOf(existUiGrupVM.getLevelNo()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipUiGrupVM.getMainParentCode() != existUiGrupVM.getMainParentCode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("MainParentCode");
				conflict.setZipValue(String.valueOf(zipUiGrupVM.getMainParentCode()));
				conflict.setExistValue(String.valueOf(existUiGrupVM.getMainParentCode()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipUiGrupVM.getMasterType() != existUiGrupVM.getMasterType()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("MasterType");
				conflict.setZipValue(String.valueOf(zipUiGrupVM.getMasterType()));
				conflict.setExistValue(String.valueOf(existUiGrupVM.getMasterType()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipUiGrupVM.getParentcode() != existUiGrupVM.getParentcode()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("Parentcode");
				conflict.setZipValue(String.valueOf(zipUiGrupVM.getParentcode()));
				conflict.setExistValue(String.valueOf(existUiGrupVM.getParentcode()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			if (zipUiGrupVM.getSequenceNo() != existUiGrupVM.getSequenceNo()) {
				CompareResult conflict = new CompareResult();
				conflict.setType(ImportExportModule.MASTER_UI_GROUP);
				conflict.setMasterType(zipUiGrupVM.getMasterType());
				conflict.setGroupCode(zipUiGrupVM.getGroupCode());
				conflict.setName(zipUiGrupVM.getGroupName());
				conflict.setTableField("SequenceNo");
				conflict.setZipValue(String.valueOf(zipUiGrupVM.getSequenceNo()));
				conflict.setExistValue(String.valueOf(existUiGrupVM.getSequenceNo()));
				conflict.setConflict(true);
				result.add(conflict);
				isConflict = true;
			}

			// Written only when no group field differed.
			if (!isConflict) {
				CompareResult present = new CompareResult();
				present.setType(ImportExportModule.MASTER_UI_GROUP);
				present.setMasterType(zipUiGrupVM.getMasterType());
				present.setGroupCode(zipUiGrupVM.getGroupCode());
				present.setName(zipUiGrupVM.getGroupName());
				present.setPresent(true);
				result.add(present);
			}
		}
		return result;
	}
	

	/**
	 * Saves zip rows the user chose to keep among the absent results, and returns how many entity
	 * groups were saved rather than how many rows. The save helpers below are called on this same
	 * instance. Their own transaction settings are not applied through the Spring proxy, and they
	 * run inside this method's transaction. Any exception rolls the whole call back.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int saveMaster(ExportOption exportOption, Set<CompareResult> absentList, Map<String, Object> zipDataMap) {
		
		// Holds only the kept absent results. Every mapper below receives it as the filter for
		// which zip rows become entities.
		Set<CompareResult> masterAbsentList = new HashSet<CompareResult>();
		
		List<MasterDefinationImportExportVM> zipMasterDefinationImportExportVMList = null;
		List<MasterFieldDefinationImportExportVM> zipFieldDefinationImportExportVMList = null;
		List<MasterUiGroupsViewModel> zipMasterUiGroupsVMList = null;
		List<MasterBrowseDefinationImportExportVM> zipBrowseDefinationImportExportVMList = null;
		//Picklist master list of zip data
		List<PickListMasterImportExportVM> zipPickListMasterImportExportVMs = null;
		List<PickListFieldDetailImportExportVM> ziptPickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> zipPickListFilterImportExportVMs = null;
		// Counts entity groups saved, not rows, so the largest possible value is the number of
		// save blocks.
		int saveCount = 0;
		
		// Only absent results marked to keep from the zip are passed on to the mappers.
		if (exportOption != null && absentList != null && !absentList.isEmpty() ) {
			
			// Absent results not marked to keep are dropped here and are never saved.
			for(CompareResult absent : absentList) {
				if( absent.isKeepFromZip() ) {
					masterAbsentList.add(absent);
				}
			}
			
			// The zip lists are read by the same key strings as compareMaster. Unknown keys are
			// ignored.
			if( zipDataMap != null && !zipDataMap.isEmpty() ) {
			for (String key : zipDataMap.keySet()) {
				if(zipDataMap.containsKey(key)) {
					if (key.equals("MasterDefination")) {
						zipMasterDefinationImportExportVMList = (List<MasterDefinationImportExportVM>) zipDataMap.get(key);
					} else if (key.equals("MasterFieldDefination")) {
						zipFieldDefinationImportExportVMList = (List<MasterFieldDefinationImportExportVM>) zipDataMap.get(key);
					} else if (key.equals("MasterUIGroupMaster")) {
						zipMasterUiGroupsVMList = (List<MasterUiGroupsViewModel>) zipDataMap.get(key);
					} else if (key.equals("MasterBrowseDefination")) {
						zipBrowseDefinationImportExportVMList = (List<MasterBrowseDefinationImportExportVM>) zipDataMap.get(key);
					} else if(exportOption.isExportPickListMasters()) {
						if(key.equals("PickListMaster")) {
							zipPickListMasterImportExportVMs =  (List<PickListMasterImportExportVM>) zipDataMap.get(key);
						}else if(key.equals("PickListFieldDetail")) {
							ziptPickListFieldDetailImportExportVMs = (List<PickListFieldDetailImportExportVM>) zipDataMap.get(key);
						}else if(key.equals("PickListFilter")) {
							zipPickListFilterImportExportVMs = (List<PickListFilterImportExportVM>) zipDataMap.get(key);
						}
					}
				}
			}
		}
	}

		// Each block runs only when its zip list has rows and at least one absent result is kept.
		// A block that saves one or more entities adds one to the count. For example, saving all
		// four master groups and all three pick-list groups returns 7.
		if (zipMasterDefinationImportExportVMList != null && !zipMasterDefinationImportExportVMList.isEmpty() && !masterAbsentList.isEmpty()) {
			// The mapper gets the kept absent results and the full zip list, and decides there
			// which zip rows become entities.
			List<MasterDefinition> entityList = MasterDefinationImportExportMapper.getMasterDefinationEntityList(masterAbsentList, zipMasterDefinationImportExportVMList);
			
			if (entityList != null && !entityList.isEmpty()) {
				// For a non-empty list this returns true or throws, because a failed save is
				// rethrown wrapped. An exception here rolls back every group saved before it.
				boolean isSave = saveMasterDefination(entityList);
				
				if (isSave) {
					saveCount++;
				}
			}
		}

		// Field definitions are saved after the master definitions, inside the same transaction.
		if (zipFieldDefinationImportExportVMList != null && !zipFieldDefinationImportExportVMList.isEmpty() && !masterAbsentList.isEmpty()) {
			List<MasterFieldDefinition> entityList = MasterDefinationImportExportMapper.getMasterFieldDefinitionEntityList(masterAbsentList, zipFieldDefinationImportExportVMList);
			
			if (entityList != null && !entityList.isEmpty()) {
				boolean isSave = saveMasterFieldDefination(entityList);
				
				if (isSave) {
					saveCount++;
				}
			}
		}

		if (zipBrowseDefinationImportExportVMList != null && !zipBrowseDefinationImportExportVMList.isEmpty() && !masterAbsentList.isEmpty()) {
			// Browse definitions are saved third.
			List<MasterBrowseDefinition> entityList = MasterDefinationImportExportMapper.getMasterBrowseDefinitionEntityList(masterAbsentList, zipBrowseDefinationImportExportVMList);
			
			if (entityList != null && !entityList.isEmpty()) {
				boolean isSave = saveMasterBrowseDefination(entityList);
				
				if (isSave) {
					saveCount++;
				}
			}
		}

		if (zipMasterUiGroupsVMList != null && !zipMasterUiGroupsVMList.isEmpty() && !masterAbsentList.isEmpty()) {
			// UI groups are saved last among the master groups.
			List<MasterUiGroupMaster> entityList = MasterDefinationImportExportMapper.getMasterUiGroupMasterEntityList(masterAbsentList, zipMasterUiGroupsVMList);
			
			if (entityList != null && !entityList.isEmpty()) {
				boolean isSave = saveMasterUIGroupMaster(entityList);
				
				if (isSave) {
					saveCount++;
				}
			}
		}		

		// Pick-list rows are saved through the pick-list service, after all master groups.
		if(exportOption.isExportPickListMasters()) {
			// Pick-list groups are saved through the pick-list service, and its boolean result
			// decides the count in the same way.
			if (zipPickListMasterImportExportVMs != null && !zipPickListMasterImportExportVMs.isEmpty() && !masterAbsentList.isEmpty()) {
				List<PickListMaster> entityList = PickListMasterImportExportMapper.getPickListMasterEntityList(masterAbsentList, zipPickListMasterImportExportVMs);
				
				if (entityList != null && !entityList.isEmpty()) {
					boolean isSave = pickListMasterImportService.savePickListMaster(entityList);
					
					if (isSave) {
						saveCount++;
					}
				}
			}
			
			if (ziptPickListFieldDetailImportExportVMs != null && !ziptPickListFieldDetailImportExportVMs.isEmpty() && !masterAbsentList.isEmpty()) {
				List<PickListFieldDetail> entityList = PickListMasterImportExportMapper.getPickListFieldDetailEntityList(masterAbsentList, ziptPickListFieldDetailImportExportVMs);
				
				if (entityList != null && !entityList.isEmpty()) {
					boolean isSave = pickListMasterImportService.savePickListFieldDetail(entityList);
					
					if (isSave) {
						saveCount++;
					}
				}
			}
			
			if (zipPickListFilterImportExportVMs != null && !zipPickListFilterImportExportVMs.isEmpty() && !masterAbsentList.isEmpty()) {
				List<PickListFilter> entityList = PickListMasterImportExportMapper.getPickListFilterEntityList(masterAbsentList, zipPickListFilterImportExportVMs);
				
				if (entityList != null && !entityList.isEmpty()) {
					boolean isSave = pickListMasterImportService.savePickListFilter(entityList);
					
					if (isSave) {
						saveCount++;
					}
				}
			}
		}
		// The count is zero when nothing was kept, when no zip lists were found, or when the
		// mappers returned no entities.
		return saveCount;
	}
	

	/**
	 * Applies conflicts the user chose to take from the zip, one update statement per affected
	 * row. The conflicts are split by type code first. The total is the sum of updated row counts
	 * from each group.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int updateMaster(ExportOption exportOption, Set<CompareResult> conflictsList, Map<String, Object> zipDataMap) {


		// One set per type code. Each set holds only the rows of its type that are marked to keep
		// from the zip.
		Set<CompareResult> masterDefConflicts = new HashSet<CompareResult>();
		Set<CompareResult> masterFieldConflicts = new HashSet<CompareResult>();
		Set<CompareResult> masterUIGroupConflicts = new HashSet<CompareResult>();
		Set<CompareResult> masterBrowseConflicts = new HashSet<CompareResult>();
		
		// Filled only when the pick-list flag is on.
		Set<CompareResult> pickListmasterConflicts = new HashSet<CompareResult>();
		Set<CompareResult> pickListFieldConflicts = new HashSet<CompareResult>();
		Set<CompareResult> pickListFilterConflicts = new HashSet<CompareResult>();
		
		List<MasterDefinationImportExportVM> zipMasterDefinationImportExportVMList = null;
		List<MasterFieldDefinationImportExportVM> zipFieldDefinationImportExportVMList = null;
		List<MasterUiGroupsViewModel> zipMasterUiGroupsVMList = null;
		List<MasterBrowseDefinationImportExportVM> zipBrowseDefinationImportExportVMList = null;
		
		//Picklist master list of zip data
		List<PickListMasterImportExportVM> zipPickListMasterImportExportVMs = null;
		List<PickListFieldDetailImportExportVM> ziptPickListFieldDetailImportExportVMs = null;
		List<PickListFilterImportExportVM> zipPickListFilterImportExportVMs = null;

		// Sum of rows changed across all groups, as returned by each update.
		int updateCount = 0;

		if (exportOption != null && conflictsList != null && !conflictsList.isEmpty() ) {
			
			// The type checks are exclusive, so each conflict lands in at most one set. Rows not
			// marked to keep land in none.
			for (CompareResult conflict : conflictsList) {

				// Type codes shared by every comparison in this class: 1 is a master definition, 2
				// a field definition, 3 a UI group and 4 a browse definition. The pick-list
				// service is handed codes 5, 6 and 7. Only rows the user marked to keep from the
				// zip are routed to an update.
				if (conflict.getType() == ImportExportModule.MASTER_DEFINATION && conflict.isKeepFromZip()) {
					masterDefConflicts.add(conflict);
				} else if (conflict.getType() == ImportExportModule.MASTER_FIELD_DEFINATION && conflict.isKeepFromZip()) {
					masterFieldConflicts.add(conflict);
				} else if (conflict.getType() == ImportExportModule.MASTER_UI_GROUP && conflict.isKeepFromZip()) {
					masterUIGroupConflicts.add(conflict);
				} else if (conflict.getType() == ImportExportModule.MASTER_BROWSE_DEFINATION && conflict.isKeepFromZip()) {
					masterBrowseConflicts.add(conflict);
				}else if(exportOption.isExportPickListMasters()) {
					if (conflict.getType() == ImportExportModule.PICKLIST_MASTER && conflict.isKeepFromZip()) {
						pickListmasterConflicts.add(conflict);
					} else if (conflict.getType() == ImportExportModule.PICKLIST_FIELD_DETAILS && conflict.isKeepFromZip()) {
						pickListFieldConflicts.add(conflict);
					} else if (conflict.getType() == ImportExportModule.PICKLIST_FILTER && conflict.isKeepFromZip()) {
						pickListFilterConflicts.add(conflict);
					}
				}
			}
			
			// Zip lists are read by the same keys as compareMaster and saveMaster.
			if( zipDataMap != null && !zipDataMap.isEmpty() ) {
				for (String key : zipDataMap.keySet()) {
					if(zipDataMap.containsKey(key)) {
						if (key.equals("MasterDefination")) {
							zipMasterDefinationImportExportVMList = (List<MasterDefinationImportExportVM>) zipDataMap.get(key);
						} else if (key.equals("MasterFieldDefination")) {
							zipFieldDefinationImportExportVMList = (List<MasterFieldDefinationImportExportVM>) zipDataMap.get(key);
						} else if (key.equals("MasterUIGroupMaster")) {
							zipMasterUiGroupsVMList = (List<MasterUiGroupsViewModel>) zipDataMap.get(key);
						} else if (key.equals("MasterBrowseDefination")) {
							zipBrowseDefinationImportExportVMList = (List<MasterBrowseDefinationImportExportVM>) zipDataMap.get(key);
						}else if(exportOption.isExportPickListMasters()) {
							if(key.equals("PickListMaster")) {
								zipPickListMasterImportExportVMs =  (List<PickListMasterImportExportVM>) zipDataMap.get(key);
							}else if(key.equals("PickListFieldDetail")) {
								ziptPickListFieldDetailImportExportVMs = (List<PickListFieldDetailImportExportVM>) zipDataMap.get(key);
							}else if(key.equals("PickListFilter")) {
								zipPickListFilterImportExportVMs = (List<PickListFilterImportExportVM>) zipDataMap.get(key);
							}
						}
					}
				}
			}
		}
		
		// Each group is updated only when its zip list has rows and at least one kept conflict of
		// its type exists.
		if (zipMasterDefinationImportExportVMList != null && !zipMasterDefinationImportExportVMList.isEmpty() && !masterDefConflicts.isEmpty()) {
			// Each update helper matches kept conflicts to zip rows itself and returns the number
			// of rows its updates changed.
			int count = updateMasterDefination(masterDefConflicts, zipMasterDefinationImportExportVMList);

			updateCount += count;

		}

		if (zipFieldDefinationImportExportVMList != null && !zipFieldDefinationImportExportVMList.isEmpty() && !masterFieldConflicts.isEmpty()) {
			int count = updateMasterFieldDefination(masterFieldConflicts, zipFieldDefinationImportExportVMList);

			updateCount += count;
		}

		// UI groups are updated before browse definitions here, which is the reverse of
		// saveMaster's order. All groups share one transaction.
		if (zipMasterUiGroupsVMList != null && !zipMasterUiGroupsVMList.isEmpty() && !masterUIGroupConflicts.isEmpty()) {
			int count = updateMasterUIGroup(masterUIGroupConflicts, zipMasterUiGroupsVMList);

			updateCount += count;
		}

		if (zipBrowseDefinationImportExportVMList != null && !zipBrowseDefinationImportExportVMList.isEmpty() && !masterBrowseConflicts.isEmpty()) {
			int count = updateMasterBrowseDefination(masterBrowseConflicts, zipBrowseDefinationImportExportVMList);

			updateCount += count;
		}
		
		if(exportOption.isExportPickListMasters()) {
			if (zipPickListMasterImportExportVMs != null && !zipPickListMasterImportExportVMs.isEmpty() && !pickListmasterConflicts.isEmpty()) {
				// The pick-list service builds and runs its own updates, and its count is added as
				// returned.
				int count = pickListMasterImportService.updatePickListMaster(pickListmasterConflicts, zipPickListMasterImportExportVMs);
				updateCount += count;
			}
			
			if (ziptPickListFieldDetailImportExportVMs != null && !ziptPickListFieldDetailImportExportVMs.isEmpty() && !pickListFieldConflicts.isEmpty()) {
				int count = pickListMasterImportService.updatePickListField(pickListFieldConflicts, ziptPickListFieldDetailImportExportVMs);
				updateCount += count;
			}
			
			if (zipPickListFilterImportExportVMs != null && !zipPickListFilterImportExportVMs.isEmpty() && !pickListFilterConflicts.isEmpty()) {
				int count = pickListMasterImportService.updatePickListFilter(pickListFilterConflicts, zipPickListFilterImportExportVMs);
				// Only a positive count is added for filters, so a return of zero or below leaves
				// the total unchanged.
				if (count > 0) {
					updateCount += count;
				}
			}
		}
		
		
		return updateCount;
	}

	/**
	 * Builds one update per zip master that has kept conflicts. Only the columns named by those
	 * conflicts are set, each taking the zip value. Rows are matched on application code, tenant
	 * code and master type.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int updateMasterDefination(Set<CompareResult> masterDefConflicts, List<MasterDefinationImportExportVM> masterDefImportExportVMList) {
		// A fixed where clause shared by every update built below. Its masterType placeholder is
		// rebound for each zip master after the column parameters.
		String whereString = " where md.id.applicationCode = :applicationCode AND md.id.tenantCode = :tenantCode AND md.id.masterType = :masterType";

		// Running total of rows changed, summed over every executed update.
		int count = 0;
		boolean buildQuery = false;

		// Each zip master is checked against every kept conflict, so the cost grows with masters
		// times conflicts. A master without a kept conflict issues no query.
		for (MasterDefinationImportExportVM masterDefVM : masterDefImportExportVMList) {
			// Reset for each master, so one master's columns and parameters never leak into the
			// next query.
			buildQuery = false;
			StringBuilder columnStr = new StringBuilder();
			Map<String, Object> parameter = new HashMap<String, Object>();

			// Conflicts are matched to a zip master by master type alone. Only kept conflict rows
			// contribute, and present or absent rows are ignored.
			for (CompareResult conflict : masterDefConflicts) {
				// Example: kept conflicts on Name and BrowsePageSize for master 7 both match zip
				// master 7. They add two columns to one update for that master.
				if (masterDefVM.getMasterType() == conflict.getMasterType() && conflict.isKeepFromZip() && conflict.isConflict() ) {
					buildQuery = true;

					// Every conflict row built by compareMasterDef carries a table field, so for
					// those rows the switch receives a non-null label.
					String columnName = conflict.getTableField();
					switch (columnName) {
					// This shares the masterType parameter with the where clause. The binding
					// after the loop sets the same zip value again, so both uses agree.
					case "MasterType":
						columnStr.append(",md.id.masterType = :masterType");
						parameter.put("masterType", masterDefVM.getMasterType());
						break;
					// Values come from the zip view model, not from the conflict row's text. The
					// parameters therefore bind with the types the view model holds.
					case "BrowsePageSize":
						columnStr.append(",md.browsePageSize = :browsePageSize");
						parameter.put("browsePageSize", masterDefVM.getBrowsePageSize());
						break;
					case "CustomTemplate":
						columnStr.append(",md.customTemplate = :customTemplate");
						parameter.put("customTemplate", masterDefVM.getCustomTemplate());
						break;
					case "DefaultBrowsingMethod":
						columnStr.append(",md.defaultBrowsingMethod = :defaultBrowsingMethod");
						parameter.put("defaultBrowsingMethod", masterDefVM.getDefaultBrowsingMethod());
						break;
					case "Description":
						columnStr.append(",md.description = :description");
						parameter.put("description", masterDefVM.getDescription());
						break;
					case "FormDisplayMode":
						columnStr.append(",md.formDisplayMode = :formDisplayMode");
						parameter.put("formDisplayMode", masterDefVM.getFormDisplayMode());
						break;
					case "MasterTable":
						columnStr.append(",md.masterTable = :masterTable");
						parameter.put("masterTable", masterDefVM.getMasterTable());
						break;
					case "MaxAllowedTreeLevel":
						columnStr.append(",md.maxAllowedTreeLevel = :maxAllowedTreeLevel");
						parameter.put("maxAllowedTreeLevel", masterDefVM.getMaxAllowedTreeLevel());
						break;
					case "Name":
						columnStr.append(",md.name = :name");
						parameter.put("name", masterDefVM.getName());
						break;
					case "NoOfCharactersInLocator":
						columnStr.append(",md.noOfCharactersInLocator = :noOfCharactersInLocator");
						parameter.put("noOfCharactersInLocator", masterDefVM.getNoOfCharactersInLocator());
						break;
					case "ParentMasterType":
						columnStr.append(",md.parentMasterType = :parentMasterType");
						parameter.put("parentMasterType", masterDefVM.getParentMasterType());
						break;
					case "Trackingkey":
						columnStr.append(",md.trackingkey = :trackingkey");
						parameter.put("trackingkey", masterDefVM.getTrackingkey());
						break;
					case "VersionNo":
						columnStr.append(",md.versionNo = :versionNo");
						parameter.put("versionNo", masterDefVM.getVersionNo());
						break;
					// Placeholder names need not match the labels; Active binds as isActive. The
					// placeholder in the appended text and the map key must be spelled the same,
					// because the map key is what gets bound.
					case "Active":
						columnStr.append(",md.active = :isActive");
						parameter.put("isActive", masterDefVM.isActive());
						break;
					case "AddedByApplicationDeveloper":
						columnStr.append(",md.addedByApplicationDeveloper = :addedByApplicationDeveloper");
						parameter.put("addedByApplicationDeveloper", masterDefVM.isAddedByApplicationDeveloper());
						break;
					// The HQL property here is isClientSideDataStorage, unlike the label. It has
					// to match the property name mapped on the entity, not the conflict label.
					case "ClientSideDataStorage":
						columnStr.append(",md.isClientSideDataStorage = :isClientSideDataStorage");
						parameter.put("isClientSideDataStorage", masterDefVM.isClientSideDataStorage());
						break;
					case "FlatTableRequired":
						columnStr.append(",md.flatTableRequired = :flatTableRequired");
						parameter.put("flatTableRequired", masterDefVM.isFlatTableRequired());
						break;
					case "HasTreeFormat":
						columnStr.append(",md.hasTreeFormat = :hasTreeFormat");
						parameter.put("hasTreeFormat", masterDefVM.isHasTreeFormat());
						break;
					case "RequiresNavigation":
						columnStr.append(",md.requiresNavigation = :requiresNavigation");
						parameter.put("requiresNavigation", masterDefVM.isRequiresNavigation());
						break;
					case "ServersideForBrowse":
						columnStr.append(",md.serversideForBrowse = :serversideForBrowse");
						parameter.put("serversideForBrowse", masterDefVM.isServersideForBrowse());
						break;
					case "StandardMaster":
						columnStr.append(",md.standardMaster = :isStandardMaster");
						parameter.put("isStandardMaster", masterDefVM.isStandardMaster());
						break;
					// This case label matches the table field text written by compareMasterDef for
					// the Submaster flag. The two strings must change together, or the conflict is
					// silently ignored by the default branch.
					case "Submaste":
						columnStr.append(",md.submaster = :isSubmaster");
						parameter.put("isSubmaster", masterDefVM.isSubmaster());
						break;
					case "UserAllocationRequired":
						columnStr.append(",md.userAllocationRequired = :userAllocationRequired");
						parameter.put("userAllocationRequired", masterDefVM.isUserAllocationRequired());
						break;
					// A label that matches no case adds no column.
					default:
						break;
					}
				}
			}

			// Every appended column starts with a comma, so the first one is dropped. For example,
			// conflicts on Name and Description give "md.name = :name,md.description =
			// :description".
			if (buildQuery) {
				columnStr.deleteCharAt(0);

				// The extra length is only the initial capacity, covering the fixed update prefix.
				// The builder grows if the estimate is short.
				StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 35);
				// The entity name and alias md must match the whereString. This is an HQL update
				// against the mapped entity, so the property names follow the entity, not the
				// table.
				sqlString.append("update MasterDefinition md set ").append(columnStr).append(whereString);

				Query hqlQuery = this.documentDataRepository.createQuery(sqlString.toString());

				// The column values are bound first. The fixed keys bound after this loop replace
				// any entry with the same name.
				for (Entry<String, Object> entry : parameter.entrySet()) {
					hqlQuery.setParameter(entry.getKey(), entry.getValue());
				}
				// The tenant and application codes come from the repository's current tenant
				// identity, so updates only reach the importing tenant's rows.
				hqlQuery.setParameter("applicationCode", this.documentDataRepository.getTenantIdentity().getApplicationCode());
				hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
				// Bound last, so the where clause and any MasterType column both use the zip
				// master type.
				hqlQuery.setParameter("masterType", masterDefVM.getMasterType());

				// Adds the number of rows matched. It is zero when the tenant has no stored master
				// of this type.
				count += hqlQuery.executeUpdate();
			}

		}
		return count;
	}

	/**
	 * Same scheme as updateMasterDefination for field definitions. Rows are matched on application
	 * code, tenant code, master type and field number.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int updateMasterFieldDefination(Set<CompareResult> masterFieldConflicts,
			List<MasterFieldDefinationImportExportVM> fieldDefinationImportExportVMList) {
		// Four-part key: application code, tenant code, master type and field number. Only the
		// last two come from the zip row.
		String whereString = " where mfd.id.applicationCode = :applicationCode AND mfd.id.tenantCode = :tenantCode AND mfd.id.masterType = :masterType AND mfd.id.fieldNo = :fieldNo";

		int count = 0;
		boolean buildQuery = false;

		// Each zip field is tested against every kept field conflict.
		for (MasterFieldDefinationImportExportVM fieldDefVM : fieldDefinationImportExportVMList) {
			buildQuery = false;
			StringBuilder columnStr = new StringBuilder();
			Map<String, Object> parameter = new HashMap<String, Object>();

			for (CompareResult conflict : masterFieldConflicts) {
				// Uses the same back-to-back key as compareMasterFieldDef. Master type 12 with
				// field number 3 matches a conflict keyed "123".
				String fieldDefKey = fieldDefVM.getMasterType() + "" + fieldDefVM.getFieldNo();
				String conflictKey = conflict.getMasterType() + "" + conflict.getFieldNo();

				// A conflict counts only when its key matches, it is kept, and it is a conflict
				// row. Present or absent rows with the same key add nothing.
				if (fieldDefKey.equals(conflictKey) && conflict.isKeepFromZip() && conflict.isConflict()) {
					buildQuery = true;

					String columnName = conflict.getTableField();
					switch (columnName) {
						case "AdditionalPrompt":
							columnStr.append(",mfd.additionalPrompt = :additionalPrompt");
							parameter.put("additionalPrompt", fieldDefVM.getAdditionalPrompt());
							break;
						case "AngularDirective":
							columnStr.append(",mfd.angularDirective = :angularDirective");
							parameter.put("angularDirective", fieldDefVM.getAngularDirective());
							break;
						case "ChoiceList":
							columnStr.append(",mfd.choiceList = :choiceList");
							parameter.put("choiceList", fieldDefVM.getChoiceList());
							break;
						case "ColumnMerge":
							columnStr.append(",mfd.columnMerge = :columnMerge");
							parameter.put("columnMerge", fieldDefVM.getColumnMerge());
							break;
						case "ConfigurationLevel":
							columnStr.append(",mfd.configurationLevel = :configurationLevel");
							parameter.put("configurationLevel", fieldDefVM.getConfigurationLevel());
							break;
						case "DataType":
							columnStr.append(",mfd.dataType = :dataType");
							parameter.put("dataType", fieldDefVM.getDataType());
							break;
						case "DecimalPlaces":
							columnStr.append(",mfd.decimalPlaces = :decimalPlaces");
							parameter.put("decimalPlaces", fieldDefVM.getDecimalPlaces());
							break;
						case "DefaultValue":
							columnStr.append(",mfd.defaultValue = :defaultValue");
							parameter.put("defaultValue", fieldDefVM.getDefaultValue());
							break;
						case "DisplayFormat":
							columnStr.append(",mfd.displayFormat = :displayFormat");
							parameter.put("displayFormat", fieldDefVM.getDisplayFormat());
							break;
						case "EntryMode":
							columnStr.append(",mfd.entryMode = :entryMode");
							parameter.put("entryMode", fieldDefVM.getEntryMode());
							break;
						case "EntrySequenceNo":
							columnStr.append(",mfd.entrySequenceNo = :entrySequenceNo");
							parameter.put("entrySequenceNo", fieldDefVM.getEntrySequenceNo());
							break;
						case "EntryStatus":
							columnStr.append(",mfd.entryStatus = :entryStatus");
							parameter.put("entryStatus", fieldDefVM.getEntryStatus());
							break;
						case "FieldName":
							columnStr.append(",mfd.fieldName= :fieldName");
							parameter.put("fieldName", fieldDefVM.getFieldName());
							break;
						case "FieldNo":
							// This shares the fieldNo parameter with the where clause. The binding
							// after the loop sets the same zip value again.
							columnStr.append(",mfd.id.fieldNo = :fieldNo");
							parameter.put("fieldNo", fieldDefVM.getFieldNo());
							break;
						case "GroupSequenceNo":
							columnStr.append(",mfd.groupSequenceNo = :groupSequenceNo");
							parameter.put("groupSequenceNo", fieldDefVM.getGroupSequenceNo());
							break;
						case "InputMask":
							columnStr.append(",mfd.inputMask = :inputMask");
							parameter.put("inputMask", fieldDefVM.getInputMask());
							break;
						case "InputType":
							columnStr.append(",mfd.inputType = :inputType");
							parameter.put("inputType", fieldDefVM.getInputType());
							break;
						case "Length":
							columnStr.append(",mfd.length = :length");
							parameter.put("length", fieldDefVM.getLength());
							break;
						case "LookupMasterType":
							columnStr.append(",mfd.lookupMasterType = :lookupMasterType");
							parameter.put("lookupMasterType", fieldDefVM.getLookupMasterType());
							break;
						// MasterType shares its placeholder with the where clause, and the binding
						// after the loop sets the same zip value.
						case "MasterType":
							columnStr.append(",mfd.id.masterType = :masterType");
							parameter.put("masterType", fieldDefVM.getMasterType());
							break;
						case "MaxValue":
							columnStr.append(",mfd.maxValue = :maxValue");
							parameter.put("maxValue", fieldDefVM.getMaxValue());
							break;
						case "MinValue":
							columnStr.append(",mfd.minValue = :minValue");
							parameter.put("minValue", fieldDefVM.getMinValue());
							break;
						case "PickListOwnCode":
							columnStr.append(",mfd.pickListOwnCode = :pickListOwnCode");
							parameter.put("pickListOwnCode", fieldDefVM.getPickListOwnCode());
							break;
						case "SecondLanguageChoiceList":
							columnStr.append(",mfd.secondLanguageChoiceList = :secondLanguageChoiceList");
							parameter.put("secondLanguageChoiceList", fieldDefVM.getSecondLanguageChoiceList());
							break;
						case "SecondLanguageTooltip":
							columnStr.append(",mfd.secondLanguageTooltip = :secondLanguageTooltip");
							parameter.put("secondLanguageTooltip", fieldDefVM.getSecondLanguageTooltip());
							break;
						case "ToolTip":
							columnStr.append(",mfd.toolTip = :toolTip");
							parameter.put("toolTip", fieldDefVM.getToolTip());
							break;
						case "UiColumnNo":
							columnStr.append(",mfd.uiColumnNo = :uiColumnNo");
							parameter.put("uiColumnNo", fieldDefVM.getUiColumnNo());
							break;
						case "UiGroupCode":
							columnStr.append(",mfd.uiGroupCode = :uiGroupCode");
							parameter.put("uiGroupCode", fieldDefVM.getUiGroupCode());
							break;
						case "VersionNo":
							columnStr.append(",mfd.versionNo = :versionNo");
							parameter.put("versionNo", fieldDefVM.getVersionNo());
							break;
						case "Width":
							columnStr.append(",mfd.width = :width");
							parameter.put("width", fieldDefVM.getWidth());
							break;
						case "AddInFlatTable":
							columnStr.append(",mfd.addInFlatTable = :addInFlatTable");
							parameter.put("addInFlatTable", fieldDefVM.isAddInFlatTable());
							break;
						case "AllowDuplicates":
							columnStr.append(",mfd.allowDuplicates = :allowDuplicates");
							parameter.put("allowDuplicates", fieldDefVM.isAllowDuplicates());
							break;
						case "AllowNonAlphaNumericCharactersEntry":
							columnStr.append(",mfd.allowNonAlphaNumericCharactersEntry = :allowNonAlphaNumericCharactersEntry");
							parameter.put("allowNonAlphaNumericCharactersEntry", fieldDefVM.isAllowNonAlphaNumericCharactersEntry());
							break;
						case "CopyFromParent":
							columnStr.append(",mfd.copyFromParent = :copyFromParent");
							parameter.put("copyFromParent", fieldDefVM.isCopyFromParent());
							break;
						case "Fixed":
							columnStr.append(",mfd.fixed = :fixed");
							parameter.put("fixed", fieldDefVM.isFixed());
							break;
						case "IndexRequired":
							columnStr.append(",mfd.indexRequired = :indexRequired");
							parameter.put("indexRequired", fieldDefVM.isIndexRequired());
							break;
						case "Required":
							// Required binds as isRequired. The appended text and the map key must
							// agree.
							columnStr.append(",mfd.required = :isRequired");
							parameter.put("isRequired", fieldDefVM.isRequired());
							break;
						default:
							break;
					}
				}
			}

			if (buildQuery) {
				columnStr.deleteCharAt(0);

				// Only an initial capacity for the builder. The builder grows if the fixed prefix
				// is longer than the estimate.
				StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 42);
				sqlString.append("update MasterFieldDefinition mfd set ").append(columnStr).append(whereString);

				Query hqlQuery = this.documentDataRepository.createQuery(sqlString.toString());

				for (Entry<String, Object> entry : parameter.entrySet()) {
					hqlQuery.setParameter(entry.getKey(), entry.getValue());
				}
				hqlQuery.setParameter("applicationCode", this.documentDataRepository.getTenantIdentity().getApplicationCode());
				hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
				// The master type is bound after the column values, so the where clause matches
				// the zip row's master.
				hqlQuery.setParameter("masterType", fieldDefVM.getMasterType());
				// Bound after the column parameters, so this value is the one the where clause
				// uses.
				hqlQuery.setParameter("fieldNo", fieldDefVM.getFieldNo());

				count += hqlQuery.executeUpdate();
			}

		}
		return count;
	}
	

	/**
	 * Same scheme for browse definitions. Rows are matched on application code, tenant code,
	 * master type and field number.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int updateMasterBrowseDefination(Set<CompareResult> masterBrowseConflicts,
			List<MasterBrowseDefinationImportExportVM> mstrBrowseDefinationImportExportVMList) {
		// Same four-part key as the field definitions, with the mbd alias.
		String whereString = " where mbd.id.applicationCode = :applicationCode AND mbd.id.tenantCode = :tenantCode AND mbd.id.masterType = :masterType AND mbd.id.fieldNo = :fieldNo";

		int count = 0;
		boolean buildQuery = false;

		// Each zip browse row is tested against every kept browse conflict.
		for (MasterBrowseDefinationImportExportVM vm : mstrBrowseDefinationImportExportVMList) {
			buildQuery = false;
			StringBuilder columnStr = new StringBuilder();
			Map<String, Object> parameter = new HashMap<String, Object>();

			for (CompareResult conflict : masterBrowseConflicts) {
				// Uses the same back-to-back key as compareMasterBrowse.
				String browseDefKey = vm.getMasterType() + "" + vm.getFieldNo();
				String conflictKey = conflict.getMasterType() + "" + conflict.getFieldNo();

				// A conflict counts only when its key matches, it is kept, and it is a conflict
				// row.
				if (browseDefKey.equals(conflictKey) && conflict.isKeepFromZip() && conflict.isConflict()) {
					buildQuery = true;

					String columnName = conflict.getTableField();
					switch (columnName) {
						case "BrowseSequenceNo":
							columnStr.append(",mbd.browseSequenceNo = :browseSequenceNo");
							parameter.put("browseSequenceNo", vm.getBrowseSequenceNo());
							break;
						case "ColumnWidth":
							columnStr.append(",mbd.columnWidth = :columnWidth");
							parameter.put("columnWidth", vm.getColumnWidth());
							break;
						// FieldNo and MasterType share placeholders with the where clause. The
						// bindings after the loop reset them to the same zip values.
						case "FieldNo":
							columnStr.append(",mbd.id.fieldNo = :fieldNo");
							parameter.put("fieldNo", vm.getFieldNo());
							break;
						case "MasterType":
							columnStr.append(",mbd.id.masterType = :masterType");
							parameter.put("masterType", vm.getMasterType());
							break;
						case "PinOrder":
							columnStr.append(",mbd.pinOrder = :pinOrder");
							parameter.put("pinOrder", vm.getPinOrder());
							break;
						// Pin binds as isPin, so the appended placeholder and the map key must
						// agree.
						case "Pin":
							columnStr.append(",mbd.pin = :isPin");
							parameter.put("isPin", vm.isPin());
							break;
						default:
							break;
					}
				}
			}

			if (buildQuery) {
				// Drops the leading comma of the first appended column.
				columnStr.deleteCharAt(0);

				// Initial capacity only, sized to roughly cover the update prefix.
				StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 43);
				sqlString.append("update MasterBrowseDefinition mbd set ").append(columnStr).append(whereString);

				Query hqlQuery = this.documentDataRepository.createQuery(sqlString.toString());

				for (Entry<String, Object> entry : parameter.entrySet()) {
					hqlQuery.setParameter(entry.getKey(), entry.getValue());
				}
				hqlQuery.setParameter("applicationCode", this.documentDataRepository.getTenantIdentity().getApplicationCode());
				hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
				// Both key parts are bound after the column values, so the where clause uses the
				// zip row's own key.
				hqlQuery.setParameter("masterType", vm.getMasterType());
				hqlQuery.setParameter("fieldNo", vm.getFieldNo());

				count += hqlQuery.executeUpdate();
			}

		}
		return count;
	}
	

	/**
	 * Same scheme for UI groups. Rows are matched on application code, tenant code, master type
	 * and group code.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int updateMasterUIGroup(Set<CompareResult> masterUIGroupConflicts,
			List<MasterUiGroupsViewModel> masterUiGroupsVMList) {
		// Keyed on application code, tenant code, master type and group code, with the mug alias.
		String whereString = " where mug.id.applicationCode = :applicationCode AND mug.id.tenantCode = :tenantCode AND mug.id.masterType = :masterType AND mug.id.groupCode = :groupCode";

		int count = 0;
		boolean buildQuery = false;

		// Each zip group is tested against every kept group conflict.
		for (MasterUiGroupsViewModel vm : masterUiGroupsVMList) {
			buildQuery = false;
			StringBuilder columnStr = new StringBuilder();
			Map<String, Object> parameter = new HashMap<String, Object>();

			for (CompareResult conflict : masterUIGroupConflicts) {
				// Uses the same back-to-back key as compareMasterUIGroup. Master type 12 with
				// group code 3 matches "123".
				String mstrUIGroupKey = vm.getMasterType() + "" + vm.getGroupCode();
				String conflictKey = conflict.getMasterType() + "" + conflict.getGroupCode();

				// A conflict counts only when its key matches, it is kept, and it is a conflict
				// row.
				if (mstrUIGroupKey.equals(conflictKey) && conflict.isKeepFromZip() && conflict.isConflict()) {
					buildQuery = true;

					String columnName = conflict.getTableField();
					switch (columnName) {

					case "GroupCode":
						// This shares the groupCode parameter with the where clause. The binding
						// after the loop sets the same zip value again.
						columnStr.append(",mug.id.groupCode = :groupCode");
						parameter.put("groupCode", vm.getGroupCode());
						break;
					case "GroupName":
						columnStr.append(",mug.groupName = :groupName");
						parameter.put("groupName", vm.getGroupName());
						break;
					case "LevelNo":
						columnStr.append(",mug.levelNo = :levelNo");
						parameter.put("levelNo", vm.getLevelNo());
						break;
					case "MainParentCode":
						columnStr.append(",mug.mainParentCode = :mainParentCode");
						parameter.put("mainParentCode", vm.getMainParentCode());
						break;
					// MasterType shares its placeholder with the where clause and is rebound to
					// the same zip value below.
					case "MasterType":
						columnStr.append(",mug.id.masterType = :masterType");
						parameter.put("masterType", vm.getMasterType());
						break;
					case "Parentcode":
						columnStr.append(",mug.parentcode = :parentcode");
						parameter.put("parentcode", vm.getParentcode());
						break;
					case "SequenceNo":
						columnStr.append(",mug.sequenceNo = :sequenceNo");
						parameter.put("sequenceNo", vm.getSequenceNo());
						break;
					default:
						break;
					}
				}
			}

			// The leading comma of the first column is dropped, as in the other update helpers.
			if (buildQuery) {
				columnStr.deleteCharAt(0);

				StringBuilder sqlString = new StringBuilder(columnStr.length() + whereString.length() + 40);
				// HQL update against the UI group entity. The alias must match the whereString.
				sqlString.append("update MasterUiGroupMaster mug set ").append(columnStr).append(whereString);

				Query hqlQuery = this.documentDataRepository.createQuery(sqlString.toString());

				for (Entry<String, Object> entry : parameter.entrySet()) {
					hqlQuery.setParameter(entry.getKey(), entry.getValue());
				}
				hqlQuery.setParameter("applicationCode", this.documentDataRepository.getTenantIdentity().getApplicationCode());
				hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
				// Master type and group code are bound last, so the where clause uses the zip
				// group's key.
				hqlQuery.setParameter("masterType", vm.getMasterType());
				hqlQuery.setParameter("groupCode", vm.getGroupCode());

				count += hqlQuery.executeUpdate();
			}

		}
		return count;
	}
	

	/**
	 * Saves master definitions under the current tenant. Returns true once at least one entity is
	 * saved, and false for an empty list.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveMasterDefination(List<MasterDefinition> entityList) {
		// Counts saves since the last flush, not the total, and is reset after each flush.
		int cnt = 0;
		
		// Becomes true on the first successful save. An empty list returns false because the loop
		// body never runs.
		boolean saveStatus = false;
		for (MasterDefinition masterDefinition : entityList) {
			// Imported rows take the importing tenant's application and tenant codes, whatever
			// codes the zip carried.
			masterDefinition.getId().setApplicationCode(this.documentDataRepository.getTenantIdentity().getApplicationCode());
			masterDefinition.getId().setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());

			try {
				
				// The repository save sits inside the try, so any failure it throws is rethrown
				// with the entity kind in the message.
				this.documentDataRepository.save(masterDefinition);
				saveStatus = true;
				cnt++;
			} catch (Exception exception) {
				// A failed save is rethrown wrapped. The rollback setting on Exception covers it,
				// so nothing from the surrounding transaction is kept.
				throw new AcmeException("unable to save masterdefination", exception);
			}

			// Flushes after every 50 saves to limit pending inserts in the session. For example,
			// 120 entities flush after the 50th and 100th save, and the last 20 are written at
			// commit.
			if (cnt == 50) {
				this.documentDataRepository.flush();
				cnt = 0;
			}

		}

		return saveStatus;
	}

	/**
	 * Same pattern for field definitions: tenant codes reset, a flush every 50 saves, and failures
	 * wrapped and rethrown.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveMasterFieldDefination(List<MasterFieldDefinition> entityList) {
		// Same counter, flush every 50 saves and wrapped rethrow as for master definitions.
		int cnt = 0;
		
		boolean saveStatus = false;
		for (MasterFieldDefinition masterFieldDefinition : entityList) {
			// The tenant codes are replaced before the save, as for master definitions, so the
			// zip's codes are never stored.
			masterFieldDefinition.getId().setApplicationCode(this.documentDataRepository.getTenantIdentity().getApplicationCode());
			masterFieldDefinition.getId().setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());

			try {

				// A failure here is wrapped and rethrown, which rolls back the whole transaction.
				this.documentDataRepository.save(masterFieldDefinition);
				saveStatus = true;
				cnt++;
			} catch (Exception exception) {
				throw new AcmeException("unable to save masterFieldDefination", exception);
			}

			if (cnt == 50) {
				this.documentDataRepository.flush();
				cnt = 0;
			}

		}

		return saveStatus;
	}
	

	/**
	 * Same pattern for browse definitions.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveMasterBrowseDefination(List<MasterBrowseDefinition> entityList) {
		// Saves since the last flush.
		int cnt = 0;
		
		boolean saveStatus = false;
		
		for (MasterBrowseDefinition masBrowseDefinition : entityList) {
			
			// The importing tenant's codes replace the codes the zip carried.
			masBrowseDefinition.getId().setApplicationCode(this.documentDataRepository.getTenantIdentity().getApplicationCode());
			masBrowseDefinition.getId().setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());

			try {
				this.documentDataRepository.save(masBrowseDefinition);
				saveStatus = true;
				cnt++;
			} catch (Exception exception) {
				throw new AcmeException("unable to save masterBrowseDefination", exception);
			}

			// Flush every 50 saves to bound the number of pending inserts.
			if (cnt == 50) {
				this.documentDataRepository.flush();
				cnt = 0;
			}

		}

		return saveStatus;
	}

	/**
	 * Same pattern for UI groups.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveMasterUIGroupMaster(List<MasterUiGroupMaster> entityList) {
		// Saves since the last flush.
		int cnt = 0;
		
		boolean saveStatus = false;

		for (MasterUiGroupMaster masterUiGroupMaster : entityList) {
			
			// The importing tenant's codes replace the codes the zip carried, as in the other save
			// helpers.
			masterUiGroupMaster.getId().setApplicationCode(this.documentDataRepository.getTenantIdentity().getApplicationCode());
			masterUiGroupMaster.getId().setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());

			try {
				this.documentDataRepository.save(masterUiGroupMaster);
				saveStatus = true;
				cnt++;
			} catch (Exception exception) {
				throw new AcmeException("unable to save masterUIGroupMaster", exception);
			}

			// Flush every 50 saves, and the remainder is written at commit.
			if (cnt == 50) {
				this.documentDataRepository.flush();
				cnt = 0;
			}

		}

		return saveStatus;
	}
	

	/**
	 * Imports all master groups from the zip without comparing them, through the repository's
	 * save-or-update methods. Pick-list data is not handled here.
	 */
	@Override
	public boolean importMaster(Map<String, Object> map, ExportOption exportOption) {

		// Holds the result of the last repository call that ran, and false if none ran.
		boolean isOverride = false;

		// Zip data Master list
		List<MasterDefinationImportExportVM> zipMasterDefinationImportExportVMList = null;
		List<MasterFieldDefinationImportExportVM> zipFieldDefinationImportExportVMList = null;
		List<MasterBrowseDefinationImportExportVM> zipBrowseDefinationImportExportVMList = null;
		List<MasterUiGroupsViewModel> zipMasterUiGroupsVMList = null;

		// Nothing is imported unless the map has entries and masters are being exported. In that
		// case the result is false.
		if (map != null && !map.isEmpty() && exportOption != null && exportOption.isExportMasters() ) {
			// Only the four master keys are read. Pick-list keys and any others are ignored.
			for (Entry<String, Object> entry : map.entrySet()) { //entry contains masterKey , object
				String key = entry.getKey();

				// Keys must match the spellings used when the zip data map is filled.
				if (key.equals("MasterDefination")) {
					zipMasterDefinationImportExportVMList = (List<MasterDefinationImportExportVM>) entry.getValue();
				} else if (key.equals("MasterFieldDefination")) {
					zipFieldDefinationImportExportVMList = (List<MasterFieldDefinationImportExportVM>) entry.getValue();
				} else if (key.equals("MasterBrowseDefination")) {
					zipBrowseDefinationImportExportVMList = (List<MasterBrowseDefinationImportExportVM>) entry.getValue();
				} else if (key.equals("MasterUIGroupMaster")) {
					zipMasterUiGroupsVMList = (List<MasterUiGroupsViewModel>) entry.getValue();
				}

			}

			// This mapper overload takes only the zip list, so no compare result filters which
			// rows are imported.
			if (zipMasterDefinationImportExportVMList != null && !zipMasterDefinationImportExportVMList.isEmpty()) {
				List<MasterDefinition> entityList = MasterDefinationImportExportMapper.getMasterDefinationEntityList(zipMasterDefinationImportExportVMList);
				
				if (entityList != null && !entityList.isEmpty()) {
					// Each group overwrites the same flag, so earlier results are lost.
					// Definitions run first, then fields, browse definitions and UI groups.
					isOverride = this.masterRepository.saveOrUpdateMasterDefinition(entityList);
				}
			}

			if (zipFieldDefinationImportExportVMList != null && !zipFieldDefinationImportExportVMList.isEmpty()) {
				List<MasterFieldDefinition> entityList = MasterDefinationImportExportMapper.getMasterFieldDefinitionEntityList(zipFieldDefinationImportExportVMList);
				
				if (entityList != null && !entityList.isEmpty()) {
					// Field definitions follow the master definitions.
					isOverride = this.masterRepository.saveOrUpdateMasterFieldDefinition(entityList);
				}
			}

			if (zipBrowseDefinationImportExportVMList != null && !zipBrowseDefinationImportExportVMList.isEmpty()) {
				List<MasterBrowseDefinition> entityList = MasterDefinationImportExportMapper.getMasterBrowseDefinitionEntityList(zipBrowseDefinationImportExportVMList);
				
				if (entityList != null && !entityList.isEmpty()) {
					// Browse definitions are imported third.
					isOverride = this.masterRepository.saveOrUpdateMasterBrowseDefinition(entityList);
				}
			}

			if (zipMasterUiGroupsVMList != null && !zipMasterUiGroupsVMList.isEmpty()) {
				List<MasterUiGroupMaster> entityList = MasterDefinationImportExportMapper.getMasterUiGroupMasterEntityList(zipMasterUiGroupsVMList);
				
				if (entityList != null && !entityList.isEmpty()) {
					// UI groups run last, so their result is the one returned when their list has
					// rows.
					isOverride = this.masterRepository.saveOrUpdateMasterUiGroupMaster(entityList);
				}
			}
			
			// The result is whatever the last group that ran returned, with UI groups last. For
			// example, if definitions return true and UI groups return false, the method returns
			// false.
			return isOverride;
		}
		// Reached only when the guard fails, so it returns false.
		return isOverride;
	}
}
