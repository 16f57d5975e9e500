/*
 * Builds an export bundle of pick-list configuration for the current application and tenant.
 * pickListMasterExport runs three Hibernate Criteria queries, for masters, field details and
 * filters, through the getters below. It turns each non-empty result into import/export view
 * models with PickListMasterImportExportMapper and stores them in a map under fixed keys.
 * getMasterTypes separately collects the distinct master types of the given pick lists with an HQL
 * query. Every query is limited to the caller's application and tenant codes.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PickListMasterExportServiceImpl implements PickListMasterExportService {

	
	/**
	 * Source of the Criteria and Query objects used by every lookup here.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Supplies the application and tenant codes that the criterion helpers read each time they are
	 * called.
	 */
	private TenantIdentity tenantIdentity;
	
	
	@Autowired
	public PickListMasterExportServiceImpl(DocumentDataRepository documentDataRepository , TenantIdentity tenantIdentity) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.tenantIdentity = tenantIdentity;
	}
	
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public Map<String, Object> pickListMasterExport(Set<Long> pickListMasterOwncodeList, ExportOption exportID) {
		// Returned even when nothing is exported, so callers get an empty map, never null.
		Map<String, Object> data = new HashMap<String, Object>();
		if (pickListMasterOwncodeList != null && exportID != null) {

			if (exportID.isExportPickListMasters()) {
				// An empty code set is exported only when all-export is set. The getters then add
				// no ownCode restriction and return every row for this application and tenant.
				// With codes {5, 7} and all-export off, each query is limited to IN (5, 7).
				if (exportID.isAllExport() || !pickListMasterOwncodeList.isEmpty()) {
					
					List<PickListMaster> pickListMaster = getPickListMaster(pickListMasterOwncodeList, exportID);
					
					if (pickListMaster != null && !pickListMaster.isEmpty()) {
						List<PickListMasterImportExportVM> pickListmasterImportList = PickListMasterImportExportMapper
								.getPickListMasterImportExportVMList(pickListMaster);
						// The keys "PickListMaster", "PickListFieldDetail" and "PickListFilter"
						// are added only when their query returned rows, so an absent key means no
						// data.
						data.put("PickListMaster", pickListmasterImportList);

					}
					
					List<PickListFieldDetail> pickListFieldDetail = getPickListFieldDetail(pickListMasterOwncodeList, exportID);
					
					if (pickListFieldDetail != null && !pickListFieldDetail.isEmpty()) {
						List<PickListFieldDetailImportExportVM> pickListFieldDetailImportList = PickListMasterImportExportMapper
								.getPickListFieldDetailImportExportVMList(pickListFieldDetail);
						data.put("PickListFieldDetail", pickListFieldDetailImportList);
					}
					
					List<PickListFilter> pickListFilter = getPickListFilter(pickListMasterOwncodeList, exportID);
					
					if (pickListFilter != null && !pickListFilter.isEmpty()) {
						List<PickListFilterImportExportVM> pickListFilterImportExportVM = PickListMasterImportExportMapper
								.getPickListFilterImportExportVMList(pickListFilter);
						data.put("PickListFilter", pickListFilterImportExportVM);
					}

				}
			}

		}
		return data;
	}
	
	
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public List<PickListMaster> getPickListMaster(Set<Long> pickListType, ExportOption exportID) {
		// A null set yields null, which pickListMasterExport treats the same as an empty result.
		if(pickListType == null) {
			return null;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(PickListMaster.class);
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		
		// Skipping the IN restriction for an empty set avoids an empty IN list and widens the
		// query to all pick lists of the application and tenant.
		if(!pickListType.isEmpty())
		{
			// Masters are matched on their composite id's ownCode. Details and filters below match
			// on their pickListOwnCode column instead.
			curCriteria.add(Restrictions.in("id.ownCode", pickListType));
		}
		return (List<PickListMaster>) curCriteria.list();
	}
	
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public List<PickListFieldDetail> getPickListFieldDetail(Set<Long> pickListType, ExportOption exportID) {
		if(pickListType == null) {
			return null;
		}
		
		Criteria curCriteria = documentDataRepository.createCriteria(PickListFieldDetail.class);
		if(!pickListType.isEmpty())
		{
			curCriteria.add(Restrictions.in("pickListOwnCode", pickListType));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		return (List<PickListFieldDetail>) curCriteria.list();
	}

	
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public List<PickListFilter> getPickListFilter(Set<Long> pickListType, ExportOption exportID) {
		
		if(pickListType == null) {
			return null;
		}
		
		Criteria curCriteria = documentDataRepository.createCriteria(PickListFilter.class);
		if(!pickListType.isEmpty())
		{
			curCriteria.add(Restrictions.in("pickListOwnCode", pickListType));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		return (List<PickListFilter>) curCriteria.list();
	}
	
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public Set<Integer> getMasterTypes(Set<Long> pickListOwnCodes) {
		Set<Integer> masterTypes = new HashSet<>();
		// Returning early keeps an empty set out of the IN parameter. The caller receives a new
		// mutable set.
		if(pickListOwnCodes == null || pickListOwnCodes.isEmpty()) {
			return masterTypes;
		}
		String query = " Select distinct(a.masterType) From PickListMaster a "
						+ "  where a.id.ownCode in (:pickListOwnCodes) and a.id.tenantCode=:tenantCode and a.id.applicationCode=:applicationCode";
		
		Query q = documentDataRepository.createQuery(query);
		q.setParameter("pickListOwnCodes", pickListOwnCodes);
		// These tenant codes come from the repository's own TenantIdentity, not from the
		// tenantIdentity field used by the criterion helpers.
		q.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		q.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		List masterTypes1 = q.list();
		
		if(masterTypes1!=null && !masterTypes1.isEmpty()) {
			// The raw list is added as it stands. The query's distinct and the HashSet both remove
			// repeated master types.
			masterTypes.addAll(masterTypes1);
			
		}
		
		
		return masterTypes;
	}
	
	/**
	 * Built on each call, so the criterion uses the application code current at query time.
	 */
	private Criterion getApplicationCriterion() {
		return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
	}

	private Criterion getTenantCriterion() {
		return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
	}

}
