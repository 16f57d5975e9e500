/*
 * Manages role-wise rights on user-definable report groups for the current tenant and company: it
 * lists the report groups, lists rights rows, and adds, updates, deletes and approves those rows.
 * Every single-record change first maps the view model to an entity, filling tenant and company
 * from the current tenant identity. It then writes the entity through the repository and records a
 * history row tagged 'udr_rolewise_rights' under the current login session. Add and update leave a
 * row unapproved, and approval later sets the passed fields on the rights row and marks its newest
 * history row as passed. The pending-list query finds rows by that same table tag and the newest
 * history revision, so the history writes and the queries must keep the same tag.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.persistence.document.LoginSession;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.user.SessionLogService;
import com.acme.document.core.persistence.document.UdrRolewiseRights;
import com.acme.document.core.persistence.master.HistGeneralTable;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.historygeneral.HistoryGeneralReplicatedService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.UdrRolewiseRightsViewModel;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDeifinableReportGroupingServiceImpl extends BaseTransactionServiceForDocument
	implements UserDeifinableReportGroupingService{

	/**
	 * Collaborators set once by the constructor: master lookups for group names, the repository
	 * for entities and queries, login sessions for history, the clock, and the history-row writer.
	 */
	private MasterUtilitiesService masterUtilitiesService;
	private DocumentDataRepository documentDataRepository;
	private SessionLogService sessionLogService;
	private DateUtility dateUtility;
	private HistoryGeneralReplicatedService historyService;
	
	@Autowired
	public UserDeifinableReportGroupingServiceImpl(DocumentDataRepository documentDataRepository,
			MasterUtilitiesService masterUtilitiesService,
			SessionLogService sessionLogService,
			DateUtility dateUtility,
			HistoryGeneralReplicatedService historyService) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.sessionLogService  = sessionLogService;
		this.dateUtility = dateUtility;
		this.historyService = historyService;
	}

	@Override
	public List<Map<String, Object>> getListOfUserDefinableReportGroups() {
		TenantIdentity tenantId = this.documentDataRepository.getTenantIdentity();
		Criteria cr = this.documentDataRepository.createCriteria(SecondaryMaster.class);
		cr.add(Restrictions.eq("masterType",MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS));
		cr.add(Restrictions.eq("compCode",tenantId.getCompCode()));
		cr.add(Restrictions.eq("tenantCode",tenantId.getTenantCode()));
		
		List<SecondaryMaster> results1 = cr.list();
		
		List<Map<String,Object>> results = new ArrayList<>();
		
		for (SecondaryMaster sm : results1) {
			Map<String,Object> map = new HashMap<>();
			map.put("MasterCode",sm.getMasterCode());
			map.put("Name", sm.getDescription());
			results.add(map);
		}
		
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<UdrRolewiseRightsViewModel> getListOfReportGroupRolewiseRightsByRoleCode(int roleCode, int isPassed) {
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		// The role currently selected in the tenant identity; it is loaded in both modes but only
		// used for the roleIdentity parameter of the pending query.
		MasterRole role = this.documentDataRepository.getById(MasterRole.class,tenant.getCurrentSelectedRole());
		List<UdrRolewiseRights> listOfReportGroupRolewiseRights =new ArrayList<>();
		if(isPassed == 1 && roleCode > 0){

			Criteria cr = this.documentDataRepository.createCriteria(UdrRolewiseRights.class,"udrr");
			cr.add(Restrictions.eq("udrr.roleCode",roleCode));
			cr.add(Restrictions.eq("udrr.tenantCode",tenant.getTenantCode()));
			cr.add(Restrictions.eq("udrr.compCode",tenant.getCompCode()));
			// An empty criteria result keeps the empty list, so the loop below yields an empty
			// result instead of null.
			if(!(cr.list().isEmpty()))
				listOfReportGroupRolewiseRights = (List<UdrRolewiseRights>)cr.list();
			
			List<UdrRolewiseRightsViewModel> result = new ArrayList<>();
			for (UdrRolewiseRights udrRolewiseRights : listOfReportGroupRolewiseRights) {
				// Each row costs two extra lookups in the mapper, one for the group name and one
				// for the role name.
				UdrRolewiseRightsViewModel viewModel = mapperForEntityToModel(udrRolewiseRights);
				result.add(viewModel);
			}
			return result;
			
		}
		
		StringBuilder hqlQueryBuilder = new StringBuilder(200);
		// The subquery on HistGeneralTable keeps only the newest revision for each rights row.
		// Joining that revision to LoginSession and then MasterRole (mr) gives the role of the
		// session that made the last change. The mrd join supplies the display name of the role
		// the rights belong to.
		hqlQueryBuilder.append(" Select  ")
		.append(" udrr.ownCode as ownCode, ")
		.append(" udrr.reportGroupCode as reportGroupCode, ")
		.append(" sm.description as reportGroupName, ")
		.append(" udrr.roleCode as roleCode, ")
		.append(" udrr.allowToAdd as allowToAdd, ")
		.append(" udrr.allowToChange as allowToChange, ")
		.append(" udrr.allowToRemove as allowToRemove, ")
		.append(" udrr.allowToPrint as allowToPrint, ")
		.append(" udrr.allowToCancel as allowToCancel, ")
		.append(" udrr.allowToExport as allowToExport, ")
		.append(" udrr.allowToEmail as allowToEmail, ")
		.append(" udrr.allowToCopy as allowToCopy, ")
		.append(" udrr.allowAllDocs as allowAllDocs, ")
		.append(" udrr.isPassed as isPassed, ")
		.append(" udrr.passedByLogCode as passedByLogCode, ")
		.append(" udrr.dateTimeOfPassed as dateTimeOfPassed, ")
		.append(" mrd.description as roleName ")
		.append(" from UdrRolewiseRights udrr ")
		.append(" join SecondaryMaster sm on udrr.reportGroupCode= sm.masterCode ")
		.append(" and sm.masterType=").append(13)
		.append(" join HistGeneralTable hgt on hgt.id=udrr.ownCode AND hgt.tableName='udr_rolewise_rights' ")
		.append(" AND hgt.revisionCode = (SELECT MAX(revisionCode) FROM  HistGeneralTable where id=udrr.ownCode AND tableName='udr_rolewise_rights' ) ")
		.append(" join LoginSession ls ON ls.sessionCode = hgt.loginSessionCode ")
		.append(" join MasterRole mr ON mr.roleCode=ls.roleCode ")
		.append(" join MasterRole mrd ON mrd.roleCode=udrr.roleCode ")
		.append(" left join LoginSession ls1 ON ls1.sessionCode = udrr.passedByLogCode ")
		.append(" left join MasterRole mr1 ON mr1.roleCode=ls1.roleCode ")
		.append(" WHERE sm.tenantCode=:tenantCode AND sm.compCode=:compCode ");
		// Keeps only unapproved rows whose last change was made under a role with a roleIdentity
		// different from the current role's.
		hqlQueryBuilder.append(" AND udrr.isPassed=0 AND mr.roleIdentity<>:roleIdentity");
		// Groups so each role and report-group pair appears once, and orders by history revision,
		// oldest change first.
		hqlQueryBuilder.append(" GROUP BY udrr.roleCode, udrr.reportGroupCode ORDER BY hgt.revisionCode");

		Query hqlQuery = this.documentDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("roleIdentity", role.getRoleIdentity());
		// aliasToBean fills the view model by the select aliases, so each alias must match a
		// property of UdrRolewiseRightsViewModel.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UdrRolewiseRightsViewModel.class));
		return (List<UdrRolewiseRightsViewModel>) hqlQuery.list();
	}

	
	/**
	 * Copies the stored fields and the approval flags, then resolves the display names. The group
	 * name comes from the secondary master by report-group code, and the role name from MasterRole
	 * by role code.
	 */
	private UdrRolewiseRightsViewModel mapperForEntityToModel(UdrRolewiseRights udrRolewiseRights) {
		 
		UdrRolewiseRightsViewModel udrRolewiseRightsVM = new UdrRolewiseRightsViewModel();
		
		udrRolewiseRightsVM.setDateTimeOfPassed(udrRolewiseRights.getDateTimeOfPassed());
		udrRolewiseRightsVM.setOwnCode(udrRolewiseRights.getOwnCode());
		udrRolewiseRightsVM.setPassedByLogCode(udrRolewiseRights.getPassedByLogCode());
		udrRolewiseRightsVM.setReportGroupCode(udrRolewiseRights.getReportGroupCode());
		udrRolewiseRightsVM.setReportType(udrRolewiseRights.getReportType());
		udrRolewiseRightsVM.setRoleCode(udrRolewiseRights.getRoleCode());
		udrRolewiseRightsVM.setTenantCode(udrRolewiseRights.getTenantCode());
		
		udrRolewiseRightsVM.setAllowToAdd(udrRolewiseRights.isAllowToAdd());
		udrRolewiseRightsVM.setAllowToCancel(udrRolewiseRights.isAllowToCancel());
		udrRolewiseRightsVM.setAllowToChange(udrRolewiseRights.isAllowToChange());
		udrRolewiseRightsVM.setAllowToCopy(udrRolewiseRights.isAllowToCopy());
		udrRolewiseRightsVM.setAllowToEmail(udrRolewiseRights.isAllowToEmail());
		udrRolewiseRightsVM.setAllowToExport(udrRolewiseRights.isAllowToExport());
		udrRolewiseRightsVM.setAllowToPrint(udrRolewiseRights.isAllowToPrint());
		udrRolewiseRightsVM.setAllowToRemove(udrRolewiseRights.isAllowToRemove());
		udrRolewiseRightsVM.setPassed(udrRolewiseRights.isIsPassed());
		udrRolewiseRightsVM.setAllowAllDocs(udrRolewiseRights.isAllowAllDocs());
		
		udrRolewiseRightsVM.setReportGroupName(this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS,
				udrRolewiseRights.getReportGroupCode(),MasterTable.SECONDARY_MASTER));
		udrRolewiseRightsVM.setRoleName(this.documentDataRepository.getById(MasterRole.class, udrRolewiseRights.getRoleCode()).getDescription());
		return udrRolewiseRightsVM;
	}

	
	@Override
	@Transactional(value = "transactionManagerForDocument")
	public UdrRolewiseRightsViewModel allocateReportGroupPermissionToRole(UdrRolewiseRightsViewModel viewModel) {
		
		if(viewModel == null)
			return null;
			
		UdrRolewiseRights udrRolewiseRights = mapperForModelToEntity(viewModel);
		UdrRolewiseRights entity = addUdrGroupRolewiseRights(udrRolewiseRights);
		
		if(entity == null)
			return null;
		
		return mapperForEntityToModel(entity);
	}
	
	private UdrRolewiseRights addUdrGroupRolewiseRights(UdrRolewiseRights udrRolewiseRights){
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		udrRolewiseRights = this.documentDataRepository.save(udrRolewiseRights);
		
		LoginSession session = this.sessionLogService.getLoginSessionById(tenant.getLogCode());
		// The narration names the role code and report-group code so the history row identifies
		// the pair.
		String naration  = "UDR Group Rolewise permission added. RoleCode " + udrRolewiseRights.getRoleCode() + " ,Report Group Code " + udrRolewiseRights.getReportGroupCode();
		LocalDateTime dateTime= this.dateUtility.getLocalDateTime();
		
		if(session != null){
			addInHistory(udrRolewiseRights,tenant,session,naration,dateTime);
			return udrRolewiseRights;
		}else{
			throw new AcmeException("Unable to update Document Rolewise permissions ");
		}
	}
	
	/**
	 * Writes a fresh history row that is not yet passed, with passedByUserCode 0 and a toString
	 * snapshot of the record. The table name must match the 'udr_rolewise_rights' literal used by
	 * the pending-list query and by getMaxRevisionCodeOfHistory.
	 */
	private void addInHistory(UdrRolewiseRights udrRolewiseRights,TenantIdentity tenant,
			LoginSession session,String naration,LocalDateTime dateTime){
		HistGeneralTable hist = new HistGeneralTable();
		
		hist.setCompCode(tenant.getCompCode());
		hist.setDeviceInfo(session.getDeviceInfo());
		hist.setId(udrRolewiseRights.getOwnCode());
		hist.setIsPassed(false);
		hist.setLoginSessionCode(tenant.getLogCode());
		hist.setNarration(naration);
		hist.setOperationDateTime(dateTime);
		hist.setPassedByUserCode(0);
		hist.setTableName("udr_rolewise_rights");
		hist.setTableRecord(udrRolewiseRights.toString());
		hist.setTenantCode(tenant.getTenantCode());
		hist.setUserCode(tenant.getUserCode());
		
		this.historyService.addHistGeneralTable(hist);
	}
	
	/**
	 * Tenant and company codes come from the current tenant identity, not from the view model, so
	 * a caller cannot write rows for another tenant. Group name and role description are looked up
	 * again rather than taken from the input.
	 */
	private UdrRolewiseRights mapperForModelToEntity(UdrRolewiseRightsViewModel udrRolewiseRightsViewModel) {
		
		TenantIdentity tnId = this.documentDataRepository.getTenantIdentity();
		UdrRolewiseRights entity = new UdrRolewiseRights();
		
		entity.setOwnCode(udrRolewiseRightsViewModel.getOwnCode());
		entity.setAllowToAdd(udrRolewiseRightsViewModel.isAllowToAdd());
		entity.setAllowToCancel(udrRolewiseRightsViewModel.isAllowToCancel());
		entity.setAllowToChange(udrRolewiseRightsViewModel.isAllowToChange());
		entity.setAllowToCopy(udrRolewiseRightsViewModel.isAllowToCopy());
		entity.setAllowToEmail(udrRolewiseRightsViewModel.isAllowToEmail());
		entity.setAllowToExport(udrRolewiseRightsViewModel.isAllowToExport());
		entity.setAllowToPrint(udrRolewiseRightsViewModel.isAllowToPrint());
		entity.setAllowToRemove(udrRolewiseRightsViewModel.isAllowToRemove());
		
		entity.setAllowAllDocs(udrRolewiseRightsViewModel.isAllowAllDocs());
			
		entity.setCompCode(tnId.getCompCode());
		entity.setDateTimeOfPassed(udrRolewiseRightsViewModel.getDateTimeOfPassed());
		entity.setIsPassed(udrRolewiseRightsViewModel.isIsPassed());
		// A missing passedByLogCode is stored as 0, the same value the update path uses for an
		// unapproved row.
		if(udrRolewiseRightsViewModel.getPassedByLogCode() == null){
			entity.setPassedByLogCode(0);
		}else{
			entity.setPassedByLogCode(udrRolewiseRightsViewModel.getPassedByLogCode());
		}
			
		entity.setReportGroupCode(udrRolewiseRightsViewModel.getReportGroupCode());
		entity.setReportType(udrRolewiseRightsViewModel.getReportType());
		entity.setRoleCode(udrRolewiseRightsViewModel.getRoleCode());
		entity.setTenantCode(tnId.getTenantCode());
		
		entity.setReportGroupName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_USER_DEFINABLE_REPORT_GROUPS,
				udrRolewiseRightsViewModel.getReportGroupCode(),MasterTable.SECONDARY_MASTER));
		entity.setRoleDescription(this.documentDataRepository.getById(MasterRole.class, udrRolewiseRightsViewModel.getRoleCode()).getDescription());
		
		return entity;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public UdrRolewiseRightsViewModel removeUdrGroupPermissionRecordForRole(UdrRolewiseRightsViewModel viewModel) {

		UdrRolewiseRights udrRolewiseRights = mapperForModelToEntity(viewModel);
		deleteUdrRolewiseRights(udrRolewiseRights);
		return viewModel; 
	}

	@Override
	public UdrRolewiseRights deleteUdrRolewiseRights(UdrRolewiseRights udrRolewiseRights) {

		this.documentDataRepository.delete(udrRolewiseRights);
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		LoginSession session = this.sessionLogService.getLoginSessionById(tenant.getLogCode());
		String naration  = "Report Group Rolewise permission deleted. RoleCode " + udrRolewiseRights.getRoleCode() + " ,Report Group Code " + udrRolewiseRights.getReportGroupCode();
		LocalDateTime dateTime= this.dateUtility.getLocalDateTime();
		
		if(session != null){
			
			addInHistory(udrRolewiseRights,tenant,session,naration,dateTime);
			return udrRolewiseRights;
			
		}else{
			throw new AcmeException("Unable to update Report Group Rolewise permissions ");
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public int removeAllUdrReportGroupPermissionRecordOfRole(Integer roleCode) {
		
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("DELETE FROM UdrRolewiseRights");
		queryBuilder.append(" where roleCode=:roleCode and tenantCode=:tenantCode and compCode=:compCode");
		queryBuilder.trimToSize();
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		String hqlQuery = queryBuilder.toString();
		Query deleteQuery = this.documentDataRepository.createQuery(hqlQuery);
		deleteQuery.setInteger("roleCode", roleCode);
		deleteQuery.setParameter("tenantCode", tenant.getTenantCode());
		deleteQuery.setParameter("compCode", tenant.getCompCode());
		return deleteQuery.executeUpdate();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public UdrRolewiseRightsViewModel updateReportGroupPermissionRecordForRole(UdrRolewiseRightsViewModel viewModel) {
		
		UdrRolewiseRights udrRolewiseRights = mapperForModelToEntity(viewModel);
		UdrRolewiseRights entity = updateUdrRolewiseRights(udrRolewiseRights);
		return mapperForEntityToModel(entity);
	}
	
	/**
	 * Clears the approval fields before saving, so any edit drops the row back into the unapproved
	 * state and needs a new approval.
	 */
	private UdrRolewiseRights updateUdrRolewiseRights(UdrRolewiseRights udrRolewiseRights){
		
		udrRolewiseRights.setIsPassed(false);
		udrRolewiseRights.setPassedByLogCode(0);
		udrRolewiseRights.setDateTimeOfPassed(null);
		// saveOrUpdate inserts or updates depending on the entity's identifier state, so the same
		// path serves records with or without an existing ownCode.
		this.documentDataRepository.saveOrUpdate(udrRolewiseRights);
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		LoginSession session = this.sessionLogService.getLoginSessionById(tenant.getLogCode());
		String naration  = "Report Group Rolewise permission updated. RoleCode " + udrRolewiseRights.getRoleCode() + " ,ReportGroupCode " + udrRolewiseRights.getReportGroupCode();
		LocalDateTime dateTime= this.dateUtility.getLocalDateTime();
		
		if(session != null){
			
			addInHistory(udrRolewiseRights,tenant,session,naration,dateTime);
			return udrRolewiseRights;
			
		}else{
			throw new AcmeException("Unable to update User Definable Report Group Rolewise permissions.");
		}
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument")
	public boolean passAllocatedReportGroupForRole(String commaSeperatedOwnCodes) {
		
		if(commaSeperatedOwnCodes == null || commaSeperatedOwnCodes.isEmpty())
			return false;
		
		return passAllocatedReportGroupOfRole(commaSeperatedOwnCodes);
	}

	private boolean passAllocatedReportGroupOfRole(String commaSeperatedOwnCodes){
		
		// Splits on commas with no trimming, so "12,15" gives codes 12 and 15. A piece such as "
		// 15" or an empty piece from "12,,15" makes Integer.valueOf throw NumberFormatException.
		List<String> ownCodes = Arrays.asList(commaSeperatedOwnCodes.split(","));
	    List<Integer> ownCodeArrayList = new ArrayList<>();
	    for (String number : ownCodes) {
	    	ownCodeArrayList.add(Integer.valueOf(number));
	    }
	    
	    TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
	    
	    // Each code gets its own update statement, entity reload and history update. A failure
	    // part-way throws out of the transactional caller and rolls back the codes already
	    // approved.
	    for (int j=0; j<ownCodeArrayList.size();j++){
			
			Integer tempOwnCode = ownCodeArrayList.get(j);
			StringBuilder sqlQuery  = new StringBuilder();
			// Sets the approval flag, the approving login session and the approval time,
			// restricted to the current tenant and company.
			sqlQuery.append(" update UdrRolewiseRights set isPassed=1,passedByLogCode=:passedByLogCode,dateTimeOfPassed=:dateTimeOfPassed ")
			.append("where owncode =:ownCode and tenantCode=:tenantCode and compCode=:compCode");
			
			Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery.toString());
			hqlQuery.setParameter("passedByLogCode", tenant.getLogCode());
			hqlQuery.setParameter("dateTimeOfPassed", this.dateUtility.getLocalDateTime());
			hqlQuery.setParameter("ownCode", tempOwnCode);
			hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
			hqlQuery.setParameter("compCode", tenant.getCompCode());
			
			try{
				hqlQuery.executeUpdate();
			}catch(HibernateException ex){
				throw new AcmeException("Not Approval Successfully."+ex);
			}
			
			
			// The reloaded entity gets the same approval values set in memory, so the narration
			// and history update describe the approved state. Each getLocalDateTime call reads the
			// clock separately, so these times can differ slightly from the one written by the
			// update.
			UdrRolewiseRights udrRolewiseRights1 = this.documentDataRepository.getById(UdrRolewiseRights.class, tempOwnCode);
			udrRolewiseRights1.setIsPassed(true);
			udrRolewiseRights1.setPassedByLogCode(tenant.getLogCode());
			udrRolewiseRights1.setDateTimeOfPassed(this.dateUtility.getLocalDateTime());
			
			LoginSession session = this.sessionLogService.getLoginSessionById(tenant.getLogCode());
			String naration  = "UDR Group Rolewise permission Approved. RoleCode " + udrRolewiseRights1.getRoleCode() + " ,Report Group Code " + udrRolewiseRights1.getReportGroupCode();
			LocalDateTime dateTime= this.dateUtility.getLocalDateTime();
			
			updateHistory(udrRolewiseRights1,tenant,session,naration,dateTime);
			
		}
	    
	    return true;
	}
	
	/**
	 * Does not add a row: it loads the newest history revision of the record and marks it passed
	 * by the current user. This is the row the pending-list query reads, so once it is updated the
	 * record drops out of that list.
	 */
	private void updateHistory(UdrRolewiseRights udrRolewiseRights,TenantIdentity tenant,
			LoginSession session,String naration,LocalDateTime dateTime){
		HistGeneralTable hist = new HistGeneralTable();
		
		Integer revisionCode = getMaxRevisionCodeOfHistory(udrRolewiseRights.getOwnCode(),tenant);
		// Replaces the empty object created above with the stored history row.
		hist = this.documentDataRepository.getById(HistGeneralTable.class, revisionCode);
		
		hist.setCompCode(tenant.getCompCode());
		hist.setDeviceInfo(session.getDeviceInfo());
		hist.setId(udrRolewiseRights.getOwnCode());
		hist.setIsPassed(true);
		hist.setPassedByUserCode(tenant.getUserCode());
		hist.setTableName("udr_rolewise_rights");
		hist.setTenantCode(tenant.getTenantCode());
		
		this.historyService.updateHistGeneralTable(hist);
	}
	
	/**
	 * Returns the highest history revision for the record in this tenant and company. It needs at
	 * least one matching history row, which each add, update or delete through this class writes.
	 */
	private Integer getMaxRevisionCodeOfHistory(Integer id, TenantIdentity tenant){
		
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("SELECT MAX(revisionCode) as revisionCode FROM HistGeneralTable WHERE id=:id AND compCode=:compCode ")
		.append(" AND tenantCode=:tenantCode AND tableName='udr_rolewise_rights' ");
		queryBuilder.trimToSize();
		
		Query hqlQuery = this.documentDataRepository.createQuery(queryBuilder.toString());
		hqlQuery.setParameter("id", id);
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		return ((Integer) hqlQuery.uniqueResult()).intValue();
	}

	@Override
	public UdrRolewiseRightsViewModel getSingleReportGroupPermissionForUser(Integer userCode, Integer roleCode,
			Integer reportGroupCode) {
		
		UdrRolewiseRights udrRolewiseRights = getReportGroupRolewiseRightsByRoleCodeDocMasterCode(roleCode,reportGroupCode);
		
		if(udrRolewiseRights == null)
			return null;
		
		return mapperForEntityToModel(udrRolewiseRights);
	}
	
	private  UdrRolewiseRights getReportGroupRolewiseRightsByRoleCodeDocMasterCode(int roleCode,int reportGroupCode){
		
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		Criteria cr = this.documentDataRepository.createCriteria(UdrRolewiseRights.class);
		cr.add(Restrictions.eq("roleCode",roleCode));
		cr.add(Restrictions.eq("reportGroupCode", reportGroupCode));
		cr.add(Restrictions.eq("tenantCode",tenant.getTenantCode()));
		cr.add(Restrictions.eq("compCode",tenant.getCompCode()));
		
		// uniqueResult gives null when no row matches and throws when more than one does, so there
		// must be at most one row per role and group in a tenant and company.
		return (UdrRolewiseRights) cr.uniqueResult();
	}
	

}
