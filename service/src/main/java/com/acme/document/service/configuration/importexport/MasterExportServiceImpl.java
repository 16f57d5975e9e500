/*
 * Builds an export of master configuration for the current tenant and application as a map of
 * view-model lists keyed by section name. The caller's requested master types are first grown into
 * a closed set by repeatedly adding parent masters, sub-masters and field lookup masters. That set
 * then filters four Criteria queries for definitions, fields, UI groups and browse definitions. It
 * also feeds pick list lookups that are handed to PickListMasterExportService. Each query is
 * scoped by application code and tenant code, and an empty type set means no type filter at all.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MasterExportServiceImpl implements MasterExportService {

	/**
	 * Property path of the master type inside the composite id, used both as the IN filter and as
	 * the ascending sort key.
	 */
	private static final String ID_MASTER_TYPE = "id.masterType";

	/**
	 * Supplies the pick list master, field detail and filter rows once the pick list type set is
	 * known.
	 */
	@Autowired
	private PickListMasterExportService pickListMasterExportService;

	private DocumentDataRepository documentDataRepository;
	private TenantIdentity tenantIdentity;

	/**
	 * The repository runs every query, and the tenant identity supplies the application and tenant
	 * codes for the Criteria filters.
	 */
	@Autowired
	public MasterExportServiceImpl(DocumentDataRepository documentDataRepository, TenantIdentity tenantIdentity) {
		this.documentDataRepository = documentDataRepository;
		this.tenantIdentity = tenantIdentity;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, Object> masterExport(Map<String, Object> masterMap) {
		// Result map; a section key is put only when its query returned at least one row, so
		// callers must treat absent keys as empty.
		Map<String, Object> map = new HashMap<>();
		ExportOption exportOption = null;
		Set<Integer> masterList = null;

		if (masterMap == null || masterMap.isEmpty())
			return map;
		// Both entries are read by unchecked casts, so a value of another type fails here with
		// ClassCastException.
		if (masterMap.containsKey("exportOption"))
			exportOption = (ExportOption) masterMap.get("exportOption");
		if (masterMap.containsKey("masterTypeSet"))
			masterList = (Set<Integer>) masterMap.get("masterTypeSet");

		// Returns the empty map when nothing is asked for. An empty type set is allowed through
		// only if the option requests all masters or all masters with components, and it then
		// means no type filter.
		if (masterList == null || exportOption == null || !exportOption.isExportMasters()
				|| (!exportOption.isAllExport() && masterList.isEmpty() && !exportOption.isExportAllMstrWithComponent())) {
			return map;
		}

		if (exportOption != null && exportOption.isExportMasters() && masterList != null) {

			// expand the requested masters with related masters until the set no longer grows
			if (!exportOption.isImportInProgress() && !masterList.isEmpty()) {
				Set<Integer> uniqueMasterSet = determineUniqueMasters(masterList);
				while (masterList.size() != uniqueMasterSet.size()) {
					masterList.clear();
					masterList.addAll(uniqueMasterSet);
					uniqueMasterSet = determineUniqueMasters(masterList);
				}
				masterList.clear();
				masterList.addAll(uniqueMasterSet);
			}
			
			// The four section queries below share the same type set, tenant scope and ordering,
			// so their rows line up by master type.
			List<MasterDefinition> masterDefinitions = getMasterDefinition(masterList, exportOption);
			if (masterDefinitions != null && !masterDefinitions.isEmpty()) {
				List<MasterDefinationImportExportVM> masterDefinationImportExportVMs = MasterDefinationImportExportMapper
						.getMasterDefinationViewModelsList(masterDefinitions);
				map.put("MasterDefination", masterDefinationImportExportVMs);
			}

			List<MasterFieldDefinition> masterFieldDefinitions = getMasterFieldDefination(masterList, exportOption);
			if (masterFieldDefinitions != null && !masterFieldDefinitions.isEmpty()) {
				List<MasterFieldDefinationImportExportVM> masterFieldDefinationImportExportVMs = MasterDefinationImportExportMapper
						.getMasterDefinitionFieldViewModelsList(masterFieldDefinitions);
				map.put("MasterFieldDefination", masterFieldDefinationImportExportVMs);
			}

			List<MasterUiGroupMaster> masterUiGroupMasters = getMasterUIGroup(masterList, exportOption);
			if (masterUiGroupMasters != null && !masterUiGroupMasters.isEmpty()) {
				List<MasterUiGroupsViewModel> masterUiGroupsViewModels = MasterDefinationImportExportMapper
						.getMasterUiGroupsViewModelList(masterUiGroupMasters);
				map.put("MasterUIGroupMaster", masterUiGroupsViewModels);
			}

			List<MasterBrowseDefinition> masterBrowseDefinitions = getMasterBrowseDefinations(masterList, exportOption);
			if (masterBrowseDefinitions != null && !masterBrowseDefinitions.isEmpty()) {
				List<MasterBrowseDefinationImportExportVM> masterBrowseDefinationImportExportVMs = MasterDefinationImportExportMapper
						.getMasterBrowseDefinationImportExportVMList(masterBrowseDefinitions);
				map.put("MasterBrowseDefination", masterBrowseDefinationImportExportVMs);
			}

		}

		// Pick list export only runs when master export passed the guard above. An empty master
		// set passes an empty type set through.
		if (exportOption.isExportPickListMasters() && masterList != null) {
			Set<Long> pickListTypes = null;
			if (masterList.isEmpty()) {
				pickListTypes = new HashSet<>();
			} else {
				// Pick list codes referenced by fields of the expanded masters, plus any component
				// pick list types the caller supplied, are merged into one set.
				pickListTypes = getPickListType(masterList);
				if (masterMap.containsKey("componentPickListTypeSet"))
					pickListTypes.addAll((Collection<Long>) masterMap.get("componentPickListTypeSet"));
			}

			if ((pickListTypes != null && !pickListTypes.isEmpty()) || (pickListTypes != null && pickListTypes.isEmpty())) {

				// These three calls take the same type set and export option; each non-empty
				// result becomes its own section in the map.
				List<PickListMaster> pickListMasters = pickListMasterExportService.getPickListMaster(pickListTypes,
						exportOption);
				if (pickListMasters != null && !pickListMasters.isEmpty()) {
					List<PickListMasterImportExportVM> pickListMasterImportExportVMs = PickListMasterImportExportMapper
							.getPickListMasterImportExportVMList(pickListMasters);
					map.put("PickListMaster", pickListMasterImportExportVMs);
				}

				List<PickListFieldDetail> pickListFieldDetails = pickListMasterExportService.getPickListFieldDetail(pickListTypes,
						exportOption);
				if (pickListFieldDetails != null && !pickListFieldDetails.isEmpty()) {
					List<PickListFieldDetailImportExportVM> pickListFieldDetailImportExportVMs = PickListMasterImportExportMapper
							.getPickListFieldDetailImportExportVMList(pickListFieldDetails);
					map.put("PickListFieldDetail", pickListFieldDetailImportExportVMs);
				}

				List<PickListFilter> pickListFilters = pickListMasterExportService.getPickListFilter(pickListTypes, exportOption);
				if (pickListFilters != null && !pickListFilters.isEmpty()) {
					List<PickListFilterImportExportVM> pickListFilterImportExportVMs = PickListMasterImportExportMapper
							.getPickListFilterImportExportVMList(pickListFilters);
					map.put("PickListFilter", pickListFilterImportExportVMs);
				}
			}
		}

		return map;
	}

	@Override
	public Set<Integer> determineUniqueMasters(Set<Integer> masterList) {
		Set<Integer> masterSet = null;
		Set<Integer> parentMasterList = null;
		Set<Integer> subMasterList = null;
		Set<Integer> masterFieldLookupMasterTypeList = null;

		if (masterList == null || masterList.isEmpty()) {
			masterSet = new HashSet<>();
			return masterSet;
		}
		Set<Integer> masterTypeList = new HashSet<>(masterList);
		parentMasterList = getParentMasterType(masterTypeList);
		masterTypeList.addAll(parentMasterList);

		subMasterList = getSubMasterType(masterTypeList);
		masterTypeList.addAll(subMasterList);

		masterFieldLookupMasterTypeList = getMasterFieldLookupMasterType(masterTypeList);
		masterTypeList.addAll(masterFieldLookupMasterTypeList);

		masterSet = new HashSet<>(masterTypeList);

		return masterSet;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<MasterDefinition> getMasterDefinition(Set<Integer> masterType, ExportOption exportOption) {
		if (masterType == null)
			return null;

		// Without a type restriction, every definition for the current application and tenant is
		// returned.
		Criteria curCriteria = documentDataRepository.createCriteria(MasterDefinition.class);
		if (!masterType.isEmpty()) {
			curCriteria.add(Restrictions.in(ID_MASTER_TYPE, masterType));
		}

		// Both scope restrictions come from the injected tenant identity and are always added,
		// even when the type set is empty.
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());

		curCriteria.addOrder(Order.asc(ID_MASTER_TYPE));

		return curCriteria.list();
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getSubMasterType(Set<Integer> masterTypeList) {
		Set<Integer> result = new HashSet<>();
		if (masterTypeList != null && !masterTypeList.isEmpty()) {

			String queryString = " select distinct(id.masterType) from " + " MasterDefinition "
					+ " where id.applicationCode = :applicationCode and id.tenantCode = :tenantCode and isSubmaster=1 "
					+ " and ( parentMasterType in (:parentMasterType) or parentMasterType in"
					+ "( select distinct(id.masterType) from " + " MasterDefinition "
					+ " where id.applicationCode = :applicationCode1 and id.tenantCode = :tenantCode1 "
					+ " and isSubmaster=1 and (parentMasterType in (:parentMasterType1)) " + "))";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			// The main query and the nested subquery each need their own named parameters, so the
			// scope codes and the type list are bound twice.
			hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameterList("parentMasterType", masterTypeList);
			hqlQuery.setParameter("applicationCode1", documentDataRepository.getTenantIdentity().getApplicationCode());
			hqlQuery.setParameter("tenantCode1", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameterList("parentMasterType1", masterTypeList);

			// Rows are added raw into the Integer set; the values come from id.masterType.
			List resultList = hqlQuery.list();
			if (resultList == null) {
				return result;
			} else {
				result.addAll(resultList);
			}
		}

		return result;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getParentMasterType(Set<Integer> masterTypeList) {
		Set<Integer> result = new HashSet<>();
		if (masterTypeList != null && !masterTypeList.isEmpty()) {

			String queryString = " select distinct(parentMasterType) from  MasterDefinition  "
					+ "where id.applicationCode = :applicationCode and id.tenantCode = :tenantCode "
					+ "and isSubmaster=1 and id.masterType in (:subMasterType)";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameterList("subMasterType", masterTypeList);

			List resultList = hqlQuery.list();
			if (resultList == null) {
				return result;
			} else {
				result.addAll(resultList);
			}
		}
		return result;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<MasterFieldDefinition> getMasterFieldDefination(Set<Integer> masterTypeList, ExportOption exportOption) {
		if (masterTypeList == null)
			return null;

		Criteria curCriteria = documentDataRepository.createCriteria(MasterFieldDefinition.class);

		if (!masterTypeList.isEmpty()) {
			curCriteria.add(Restrictions.in(ID_MASTER_TYPE, masterTypeList));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc(ID_MASTER_TYPE));

		return curCriteria.list();
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<MasterUiGroupMaster> getMasterUIGroup(Set<Integer> masterTypeList, ExportOption exportOption) {
		if (masterTypeList == null)
			return null;

		Criteria curCriteria = documentDataRepository.createCriteria(MasterUiGroupMaster.class);

		if (!masterTypeList.isEmpty()) {
			curCriteria.add(Restrictions.in(ID_MASTER_TYPE, masterTypeList));
		}

		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc(ID_MASTER_TYPE));

		return curCriteria.list();
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<MasterBrowseDefinition> getMasterBrowseDefinations(Set<Integer> masterTypeList, ExportOption exportOption) {
		if (masterTypeList == null)
			return null;

		Criteria curCriteria = documentDataRepository.createCriteria(MasterBrowseDefinition.class);
		if (!masterTypeList.isEmpty()) {
			curCriteria.add(Restrictions.in(ID_MASTER_TYPE, masterTypeList));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc(ID_MASTER_TYPE));
		return curCriteria.list();
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getMasterFieldLookupMasterType(Set<Integer> masterTypeList) {
		Set<Integer> result = new HashSet<>();
		if (masterTypeList != null && !masterTypeList.isEmpty()) {

			String queryString = " select distinct(lookupMasterType) from " + "MasterFieldDefinition   "
					+ "where id.applicationCode = :applicationCode and id.tenantCode = :tenantCode "
					+ "and id.masterType in (:masterType) and entryMode=2 and lookupMasterType>=0";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameterList("masterType", masterTypeList);

			List resultList = hqlQuery.list();
			if (resultList == null) {
				return result;
			} else {
				result.addAll(resultList);
			}
		}
		return result;
	}

	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Long> getPickListType(Set<Integer> masterType) {
		Set<Long> result = new HashSet<>();
		if (masterType != null && !masterType.isEmpty()) {

			String queryString = " select distinct(pickListOwnCode) from " + "MasterFieldDefinition  "
					+ "where id.applicationCode = :applicationCode and id.tenantCode = :tenantCode "
					+ "and id.masterType in (:masterType) and pickListOwnCode >=0";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameterList("masterType", masterType);

			List resultList = hqlQuery.list();
			if (resultList == null) {
				return result;
			} else {
				result.addAll(resultList);
			}
		}
		return result;
	}

	/**
	 * Both helpers build a fresh equality restriction from the injected tenant identity, so each
	 * query reflects the identity at call time.
	 */
	private Criterion getApplicationCriterion() {
		return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
	}

	private Criterion getTenantCriterion() {
		return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
	}

}
