/*
 * Manages two kinds of document permission data for the tenant and company taken from the
 * repository's TenantIdentity: permission rows per role and document master
 * (DocMasterRolewiseRights), and per-user override rows (DocMasterRightsUserChange). The add,
 * update, delete, copy and bulk-change paths for role rows each write a HistGeneralTable entry
 * tagged with the caller's login session. The pending-approval list and the approval-status
 * message find the maker's role by joining the newest such entry. A role row becomes active only
 * after two approval calls from different users, and read paths combine role rows with user
 * overrides to work out effective rights.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.LoginSession;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.component.AliasToBeanNestedResultTransformer;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.user.SessionLogService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRightsUserChangeId;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.master.HistGeneralTable;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.bpmWrapper.TaskServiceWrapperService;
import com.acme.document.service.historygeneral.HistoryGeneralReplicatedService;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.service.usermapper.DocMasterAllocationMapper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocMasterAllocationServiceImpl extends BaseTransactionServiceForDocument
		implements 
DocMasterAllocationService {

	/**
	 * Collaborators are injected once by the constructor and never reassigned;
	 * documentDataRepository also supplies the TenantIdentity that scopes most queries here.
	 */
	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	private SessionLogService sessionLogService;
	private HistoryGeneralReplicatedService historyService;
	private TaskServiceWrapperService taskWrapperService;
	
	@Autowired
	public DocMasterAllocationServiceImpl(DocumentDataRepository documentDataRepository, 
			DateUtility dateUtility,
			SessionLogService sessionLogService,
			HistoryGeneralReplicatedService historyService,
			TaskServiceWrapperService taskWrapperService) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.historyService = historyService;
		this.sessionLogService=sessionLogService;
		this.taskWrapperService=taskWrapperService;
	}

	/**
	 * Plain primary-key lookup on the composite id, with no tenant filter.
	 */
	@Override
	public DocMasterRightsUserChange getDocMasterRightsUserChangeById(DocMasterRightsUserChangeId docMasterRightsUserChangeId) {
		return documentDataRepository.getById(DocMasterRightsUserChange.class, docMasterRightsUserChangeId);
	}
		
	/**
	 * With isPassed 1 and a positive roleCode, returns that role's rows for the tenant's
	 * documents. Any other combination returns every unapproved row in the tenant and company,
	 * whatever roleCode says, minus rows the current role may not approve. Both branches return
	 * null instead of an empty list, and both sort by document description ignoring case.
	 */
	@Override
	public List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRightsByRoleCode(int roleCode, int isPassed) {
		
		
		// The current selected role's roleIdentity is the value both exclusion filters in the
		// pending branch compare against.
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		MasterRole role=documentDataRepository.getById(MasterRole.class, Integer.valueOf(tenant.getCurrentSelectedRole()));
		List<DocMasterRolewiseRights> listOfDocMasterRolewiseRights=new ArrayList<>();
		List<DocMasterRolewiseRights> nonFilteredlistOfDocMasterRolewiseRights=new ArrayList<>(); 
		
		///// Approved Doc Rights Allocation
		if (isPassed==1 && roleCode>0)
		{
			// The inner join to docMaster exists only so the tenant restriction on the document
			// can be applied.
			Criteria cr=documentDataRepository.createCriteria(DocMasterRolewiseRights.class, "drr");
			cr.createAlias("drr.docMaster","docMst",JoinType.INNER_JOIN );
			cr.add(Restrictions.eq("drr.roleCode", roleCode ));
			cr.add(Restrictions.eq("docMst.tenantCode", tenant.getTenantCode()));
			// If nothing matches, the list stays empty, and the check after both branches turns
			// that into a null return.
			if (!cr.list().isEmpty())
			{
				listOfDocMasterRolewiseRights=cr.list();
			}
		}
		else
		{
			//// Pending Doc Rights Allocation
			
			String query=" Select   "
					+ " dmr.ownCode as ownCode,  "
					+ " dmr.documentMasterCode as documentMasterCode,  "
					+ " dc.description as docMasterDescription,  "
					+ " dmr.roleCode as roleCode,  "
					+ " dmr.allowToAdd as allowToAdd,  "
					+ " dmr.allowToChange as allowToChange,  "
					+ " dmr.allowToRemove as allowToRemove,  "
					+ " dmr.allowToChangeAfterPrint as allowToChangeAfterPrint,  "
					+ " dmr.allowBackDatedOperations as allowBackDatedOperations,  "
					+ " dmr.allowToPrint as allowToPrint,  "
					+ " dmr.allowToReprint as allowToReprint,  "
					+ " dmr.allowToCancel as allowToCancel,  "
					+ " dmr.allowToRestore as allowToRestore,  "
					+ " dmr.allowToAccessibility as allowToAccessibility,  "
					+ " dmr.allowToAskCredential as allowToAskCredential,  "
					+ " dmr.allowDocBrowse as allowDocBrowse,  "
					+ " dmr.allowToDeleteAfterPrint as allowToDeleteAfterPrint,  "
					+ " dmr.isPassed as isPassed,  "
					+ " dmr.passedByLogCode1 as passedByLogCode1,  "
					+ " dmr.dateTimeOfPassed1 as dateTimeOfPassed1,  "
					+ " dmr.passedByLogCode2 as passedByLogCode2,  "
					+ " dmr.dateTimeOfPassed2 as dateTimeOfPassed2,  "
					+ " mrd.description as roleName,  "
					+ " COALESCE(mr1.roleIdentity,0) AS roleIdentity "  

					+ " from DocMasterRolewiseRights dmr  "
					+ " join DocMaster dc on dmr.documentMasterCode= dc.documentMasterCode  "
					+ " join HistGeneralTable hgt on hgt.id=dmr.ownCode AND hgt.tableName='docmaster_rolewise_rights'  "
					+ " and hgt.tenantCode=dc.tenantCode AND hgt.compCode=dc.compCode  "
					+ " AND hgt.revisionCode = "
					+ "(SELECT MAX(revisionCode) FROM  HistGeneralTable  "
					+ " where id=dmr.ownCode AND tableName='docmaster_rolewise_rights' "
					+ "and tenantCode=:tenantCode AND compCode=:compCode "
					+ ")"
					+ " join LoginSession ls ON ls.sessionCode = hgt.loginSessionCode and ls.tenantCode=dc.tenantCode "
					+ "join MasterRole mr ON mr.roleCode=ls.roleCode and mr.tenantCode=dc.tenantCode and mr.compCode=dc.compCode "
					+ " join MasterRole mrd ON mrd.roleCode=dmr.roleCode and mrd.tenantCode=dc.tenantCode "
					+ "and mrd.compCode=dc.compCode "
					
					+ " left join LoginSession ls1 ON ls1.sessionCode = dmr.passedByLogCode1 and ls1.tenantCode=dc.tenantCode "
					+ " left join MasterRole mr1 ON mr1.roleCode=ls1.roleCode and mr1.tenantCode=dc.tenantCode and mr1.compCode=dc.compCode  "
								
					+ "WHERE dc.tenantCode=:tenantCode AND dc.compCode=:compCode "
					+ " AND dmr.isPassed=0 "
					+ "AND mr.roleIdentity<>:roleIdentity "  // ***** ------ what if maker and approver has same role identity
					+ "GROUP BY dmr.roleCode, dmr.documentMasterCode "
					+ "ORDER BY hgt.revisionCode";
			
			// The query's WHERE clause already drops rows whose maker, meaning the session on the
			// newest history entry, has the current role's identity. The stream filter below also
			// drops rows whose first approver had that identity.
			Query hqlQuery=documentDataRepository.createQuery(query);
			hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
			hqlQuery.setParameter("compCode", tenant.getCompCode());
			hqlQuery.setParameter("roleIdentity", role.getRoleIdentity());
			// Aliases in the select list, such as roleName and roleIdentity, are mapped by name
			// onto DocMasterRolewiseRights properties, so each alias needs a matching property.
			hqlQuery.setResultTransformer(new AliasToBeanNestedResultTransformer(
					DocMasterRolewiseRights.class));
			
			// The inner join to HistGeneralTable means a row with no history entry under
			// 'docmaster_rolewise_rights' never appears here, even when it is unapproved.
			nonFilteredlistOfDocMasterRolewiseRights=hqlQuery.list();
			
			// A null here and an empty list later both end up as a null return from the method.
			if(nonFilteredlistOfDocMasterRolewiseRights==null || nonFilteredlistOfDocMasterRolewiseRights.size()==0)
			{
				listOfDocMasterRolewiseRights=null;
			}
			else
			{
			  // roleIdentity is the first approver's role identity, or 0 when nobody has approved
			  // yet. Example: with the current identity at 3, a row first approved from an
			  // identity-3 session is removed, while an unapproved row (0) is kept.
			  listOfDocMasterRolewiseRights=nonFilteredlistOfDocMasterRolewiseRights.stream()
						.filter(li -> li.getRoleIdentity()!=role.getRoleIdentity())
						.collect(Collectors.toList());
			}
				
							
			
		}
		
		// Callers must handle null; this method never returns an empty list.
		if(listOfDocMasterRolewiseRights==null ||  listOfDocMasterRolewiseRights.size()==0)
		{
			return null;
		}
		else
		{
			
			// Pending rows already carry docMasterDescription from the HQL alias. Entities loaded
			// by Criteria in the approved branch get it here from a second query.
			if (isPassed==1 && roleCode>0)
			{
				// ** Set description from main table for Approved Document
				List<Integer> listOfDocMasterCodes=listOfDocMasterRolewiseRights.stream()
						.mapToInt(docMasterRolewiseRights->docMasterRolewiseRights.getDocumentMasterCode())
						.boxed().collect(Collectors.toList());

						// The projection fetches only code and description pairs for the collected
						// document codes, so each element of the result is an Object array.
						Criteria cr1=documentDataRepository.createCriteria(DocMaster.class);
						cr1.add(Restrictions.in("documentMasterCode", listOfDocMasterCodes))
						.setProjection(
						Projections.projectionList()
						.add(Projections.property("documentMasterCode"))
						.add(Projections.property("description"))
						);

						List<Object[]> listOfDocumentMasterCodeWithDescription=	cr1.list();

							// Maps document master code to description, so each rights row can
							// look up its own description.
							Map<Integer,String> map1= new HashMap<>(); 


						listOfDocumentMasterCodeWithDescription.stream()
						.forEach(element -> {String s=map1.put((Integer)element[0], (String)element[1]);
						});
						
						// A rights row whose code is missing from the map gets a null description.
						listOfDocMasterRolewiseRights.stream()
						.forEach(element->element.setDocMasterDescription(map1.get(element.getDocumentMasterCode())));
			}
			
			// Sorting compares descriptions case-insensitively. For example, "invoice" sorts
			// before "Purchase".
			return listOfDocMasterRolewiseRights.stream()
					.sorted((dm1,dm2) -> dm1.getDocMasterDescription().compareToIgnoreCase(dm2.getDocMasterDescription()))
					.collect(Collectors.toList());
		}
		
	}
	
	/**
	 * Hibernate's uniqueResult returns null when no row matches and throws when more than one
	 * does, so each role and document pair is expected to have at most one row.
	 */
	@Override
	public DocMasterRolewiseRights getDocMasterRolewiseRightsByRoleCodeDocMasterCode(int roleCode,int docMasterCode) {
		Criteria cr=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
		cr.add(Restrictions.eq("roleCode",roleCode));
		cr.add(Restrictions.eq("documentMasterCode",docMasterCode));
		return (DocMasterRolewiseRights) cr.uniqueResult();
	}
	
	/**
	 * Returns only approved rows of the role that grant at least one of twelve listed flags;
	 * allowDocBrowse is not among them.
	 */
	@Override
	public List<DocMasterRolewiseRights> getListOfValidDocMasterRolewiseRightsByRoleCode(int roleCode) {
	
		Criteria cr=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
		Disjunction objDisjunction = Restrictions.disjunction();		
		objDisjunction.add(Restrictions.eq("allowToAdd", true))
					  .add(Restrictions.eq("allowToChange", true))
					  .add(Restrictions.eq("allowToRemove", true))
					  .add(Restrictions.eq("allowToChangeAfterPrint", true))
					  .add(Restrictions.eq("allowBackDatedOperations", true))
					  .add(Restrictions.eq("allowToPrint", true))
					  .add(Restrictions.eq("allowToReprint", true))
					  .add(Restrictions.eq("allowToCancel", true))
					  .add(Restrictions.eq("allowToAccessibility", true))
					  .add(Restrictions.eq("allowToAskCredential", true))
					  .add(Restrictions.eq("allowToDeleteAfterPrint", true))
					  .add(Restrictions.eq("allowToRestore", true));
		// The conditions are ANDed: role match, isPassed true, and the disjunction of flags.
		cr.add(Restrictions.eq("roleCode",roleCode));
		cr.add(Restrictions.eq("isPassed",true));
		cr.add(objDisjunction);
		return cr.list();
	}
	
	@Override
	public List<DocMasterRolewiseRights> getListOfDocMasterRolewiseRightsByDocMasterCode(int documentMasterCode) {
		Criteria cr=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
		cr.add(Restrictions.eq("documentMasterCode",documentMasterCode));
		return cr.list();
    }
	
	/**
	 * Matches on the userCode part of the composite id only, across all roles and documents.
	 */
	@Override
	public List<DocMasterRightsUserChange> getListOfDocMasterRightsUserChangeByUserCode(int userCode){
		Criteria cr=documentDataRepository.createCriteria(DocMasterRightsUserChange.class);
		cr.add(Restrictions.eq("id.userCode",userCode));
		return cr.list();
    }
	
	/**
	 * Filters only by user and by the role of the linked rights row; no permission flags are
	 * tested, so every override for that user and role is returned.
	 */
	@Override
	public List<DocMasterRightsUserChange> getListOfValidDocMasterRightsUserChangeByUserCode(int roleCode, int userCode) {
  		
		Criteria cr=documentDataRepository.createCriteria(DocMasterRightsUserChange.class,"docMasterRightsUserChange");
		cr.createAlias("docMasterRightsUserChange.docMasterRolewiseRights", "docMasterRolewiseRights");
		cr.add(Restrictions.eq("id.userCode",userCode));
		cr.add(Restrictions.eq("docMasterRolewiseRights.roleCode",roleCode));
		
		return cr.list();
		
		
	}
	
	@Override
	public DocMasterRightsUserChange getDocMasterRightsUserChangeByUserCodeAndDocMasterCode(int userCode, int roleCode,int docMasterCode) {
		// Starts from the rights row for this document and role, and left-joins its user-change
		// collection.
		Criteria cr1=documentDataRepository.createCriteria(DocMasterRolewiseRights.class, "dmrr");
		cr1.createAlias("dmrr.docMasterRightsUserChanges", "dmruc",JoinType.LEFT_OUTER_JOIN);
		cr1.add(Restrictions.eq("dmrr.documentMasterCode", docMasterCode));
		cr1.add(Restrictions.eq("dmrr.roleCode", roleCode));
		
		// No rights row for the pair means no override can be found, so the method returns null.
		DocMasterRolewiseRights docMasterRolewiseRights=(DocMasterRolewiseRights) cr1.uniqueResult();
		if(docMasterRolewiseRights==null)
		{
			return null;
		}
		
		Set<DocMasterRightsUserChange> set=docMasterRolewiseRights.getDocMasterRightsUserChanges();
		if(set !=null && set.size()>0)
		{
			// Returns the first element the set yields. When the set holds more than one entry,
			// its iteration order decides which entry is returned.
			return set.stream().collect(Collectors.toList()).get(0);
		}
		
	  return null;
		
	}
	
	/**
	 * Returns maps with keys roleCode and roleDescription. With a positive docMasterCode, the
	 * result lists the user's roles that hold an approved row for that document granting the flag
	 * tied to the operation. Otherwise it lists all of the user's roles in the tenant and company.
	 */
	@Override
	public List<Map<String, Object>> getRoleListOfUser(int userCode, int docMasterCode, OperationType operation) {
		
		StringBuilder sb = new StringBuilder(1000);
		
	
		// Any docMasterCode of 0 or below selects the plain role list, which has no document or
		// approval conditions.
		if(docMasterCode > 0)
 		{
			sb
			.append(" Select mr.roleCode AS roleCode,mr.description AS roleDescription ")
			.append(" FROM DocMasterRolewiseRights dmr ")
			.append(" JOIN DocMaster dm ON dmr.documentMasterCode=dm.documentMasterCode ")
			.append(" JOIN MasterUserRole mur ON dmr.roleCode=mur.id.roleCode ")
			.append(" JOIN MasterRole mr ON mur.id.roleCode=mr.roleCode ")
			.append(" WHERE dm.tenantCode=:tenantCode AND dm.compCode=:compCode")
			.append(" AND mur.id.userCode=:userCode ")
			.append(" AND dmr.documentMasterCode=:docMasterCode ")
			.append(" AND dmr.isPassed=1 ");
			

	// Each listed operation adds one flag condition.
	switch (operation) {
	case CREATE:
		sb.append(" AND dmr.allowToAdd=1 ");
		break;
	case MODIFY:
		sb.append(" AND dmr.allowToChange=1 ");
		break;
	case DELETE:
		sb.append(" AND dmr.allowToRemove=1 ");
		break;
	case CANCEL:
		sb.append(" AND dmr.allowToCancel=1 ");
		break;
	case RESTORE:
		sb.append(" AND dmr.allowToRestore=1 ");
		break;
	case PRINT:
		sb.append(" AND dmr.allowToPrint=1 ");
		break;
	case REPRINT:
		sb.append(" AND dmr.allowToReprint=1 ");
		break;
	case REMOVE_AFTER_PRINT:
		sb.append(" AND dmr.allowToDeleteAfterPrint=1 ");
		break;
	case CHANGE_AFTER_PRINT:
		sb.append(" AND dmr.allowToChangeAfterPrint=1 ");
		break;
	case ALLOW_DOC_BROWSE:
		sb.append(" AND dmr.allowDocBrowse=1 ");
		break;
	// Operations not listed add no flag condition, so any approved row for the document qualifies.
	default:
		break;
	     }	
	}else {
		// This branch adds no docMasterCode parameter, which is why the binding below is guarded
		// by the same test.
		sb
		.append(" Select mr.roleCode AS roleCode,mr.description AS roleDescription ")
		.append(" FROM MasterUserRole mur  ")
		.append(" JOIN MasterRole mr ON mur.id.roleCode=mr.roleCode ")
		.append(" WHERE mr.tenantCode=:tenantCode AND mr.compCode=:compCode")
		.append(" AND mur.id.userCode=:userCode ");
	   }
	// Grouping by role code collapses duplicate rows, since one role can reach the select through
	// several joins.
	sb.append(" GROUP BY mr.roleCode ");
		String hqlQuery=sb.toString();
		
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		Query q =  documentDataRepository.createQuery(hqlQuery);
		q.setParameter("tenantCode", tenant.getTenantCode());
		q.setParameter("compCode", tenant.getCompCode());
		q.setParameter("userCode", userCode);
		// Binding docMasterCode when the other branch built the query would fail, because that
		// query has no such parameter.
		if(docMasterCode > 0)
		{
			q.setParameter("docMasterCode", docMasterCode);
		}
		// Each row becomes a Map keyed by the HQL aliases instead of an entity.
		q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return  q.list();
	}

    /**
     * Counts rows for the role and document that grant the operation's flag. There is no isPassed
     * or tenant condition, so unapproved rows count too. A result of 0 means none; a value above 0
     * means at least one.
     */
    @Override
    public int getDocMasterRightsByRoleCode(int roleCode, int docMasterCode, OperationType operation) {
    	
    	StringBuilder sb = new StringBuilder(200);
    	sb
		.append(" SELECT COUNT(*) FROM DocMasterRolewiseRights mur ")
		.append(" WHERE mur.roleCode=:roleCode ")
		.append(" AND mur.documentMasterCode=:docMasterCode ");
    	 // ALLOW_DOC_BROWSE has no case here and falls to default, so for that operation any row
    	 // of the pair is counted.
    	 switch (operation) {
    	 case CREATE:
    		 sb.append(" AND mur.allowToAdd=1 ");
    		 break;
    	 case MODIFY:
    		 sb.append(" AND mur.allowToChange=1 ");
    		 break;
    	 case DELETE:
    		 sb.append(" AND mur.allowToRemove=1 ");
    		 break;
    	 case CANCEL:
    		 sb.append(" AND mur.allowToCancel=1 ");
    		 break;
    	 case RESTORE:
    		 sb.append(" AND mur.allowToRestore=1 ");
    		 break;
    	 case PRINT:
    		 sb.append(" AND mur.allowToPrint=1 ");
    		 break;
    	 case REPRINT:
    		 sb.append(" AND mur.allowToReprint=1 ");
    		 break;
    	 case REMOVE_AFTER_PRINT:
    		 sb.append(" AND mur.allowToDeleteAfterPrint=1 ");
    		 break;
    	 case CHANGE_AFTER_PRINT:
    		 sb.append(" AND mur.allowToChangeAfterPrint=1 ");
    		 break;
    	 default:
    		 break;
    	 }	
    	 Query hqlQuery=documentDataRepository.createQuery(sb.toString());
         hqlQuery.setParameter("roleCode", roleCode);	
     	 hqlQuery.setParameter("docMasterCode", docMasterCode);
		 // COUNT(*) comes back from HQL as a Long, which is narrowed to int here.
		 return ((Long) hqlQuery.uniqueResult()).intValue();
    }
    
	
	@Override
	public DocMasterRolewiseRights getByDocMasterRolewiseRightsId(Integer id) {
		return documentDataRepository.getById(DocMasterRolewiseRights.class, id);
	}
	
	
	/**
	 * Saves the row as given, with its approval fields untouched, then writes a history entry for
	 * it. When the caller's login session cannot be found, the save has already run when the
	 * exception is thrown.
	 */
	@Override
	public DocMasterRolewiseRights addDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights) {
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		// The saved instance replaces the argument, so the history entry and the caller both see
		// the persisted row.
		docMasterRolewiseRights=documentDataRepository.save(docMasterRolewiseRights);
		LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
		String naration = "DocMaster Rolewise permission added. "
				+ "RoleCode " + docMasterRolewiseRights.getRoleCode()
				+ " ,DocMasterCode "+ docMasterRolewiseRights.getDocumentMasterCode();
		LocalDateTime dateTime = dateUtility.getLocalDateTime();
		if(session != null)
		{
			addDocMasterRolewiseRights(docMasterRolewiseRights, tenant, session, naration, dateTime);
			return docMasterRolewiseRights;
		}
		throw new AcmeException("Unable to update Document Rolewise permissions ");
	}

	/**
	 * Builds and stores the audit entry used by every write path here. The tableName literal must
	 * match the 'docmaster_rolewise_rights' filter in the pending-list and approval-status
	 * queries, and the loginSessionCode set here is how those queries find the maker's role.
	 */
	private void addDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights, TenantIdentity tenant,
			LoginSession session, String naration, LocalDateTime dateTime) {
		HistGeneralTable hist = new HistGeneralTable();							
		hist.setCompCode(tenant.getCompCode());
		hist.setDeviceInfo(session.getDeviceInfo());
		// The history id is the rights row's ownCode, which is what the queries join on.
		hist.setId(docMasterRolewiseRights.getOwnCode());
		hist.setIsPassed(false);
		hist.setLoginSessionCode(tenant.getLogCode());
		hist.setNarration(naration);
		hist.setOperationDateTime(dateTime);
		hist.setPassedByUserCode(0);
		hist.setTableName("docmaster_rolewise_rights");
		// The whole row is kept as its toString text, a snapshot taken at the time of the write.
		hist.setTableRecord(docMasterRolewiseRights.toString());
		hist.setTenantCode(tenant.getTenantCode());
		hist.setUserCode(tenant.getUserCode());
		historyService.addHistGeneralTable(hist);
	}

	/**
	 * Any edit clears both approval steps, so an edited row needs two fresh approvals before
	 * approved-only readers see it again.
	 */
	@Override
	public DocMasterRolewiseRights updateDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights) {
	       
		//Non Approved Status
		docMasterRolewiseRights.setIsPassed(false);
		docMasterRolewiseRights.setPassedByLogCode1(0);
		docMasterRolewiseRights.setDateTimeOfPassed1(null);
		docMasterRolewiseRights.setPassedByLogCode2(0);
		docMasterRolewiseRights.setDateTimeOfPassed2(null);
		
		// saveOrUpdate runs before the session lookup, so the reset and the edit are already
		// stored when a missing session causes the exception below.
		documentDataRepository.saveOrUpdate(docMasterRolewiseRights);
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
		String naration = "DocMaster Rolewise permission updated. "
				+ "RoleCode " + docMasterRolewiseRights.getRoleCode()
				+ " ,DocMasterCode "+ docMasterRolewiseRights.getDocumentMasterCode();
		LocalDateTime dateTime = dateUtility.getLocalDateTime();
		if(session != null)
		{
			addDocMasterRolewiseRights(docMasterRolewiseRights, tenant, session, naration, dateTime);
			return docMasterRolewiseRights;
		}
		throw new AcmeException("Unable to update Document ROlewise permissions ");
	}
	
	/**
	 * Applies one approval step to each ownCode in a comma-separated list, in order. The first
	 * failing code throws, after the update statements for earlier codes have already run.
	 */
	@Override
	public boolean passAllocatedDocumentOfRole(String commaSeperatedOwnCodes) {
	
		// Each piece goes through Integer.valueOf unchanged. "12,15" parses, but "12, 15" or an
		// empty string throws NumberFormatException because of the space or the empty piece.
		List<String> ownCodes= Arrays.asList(commaSeperatedOwnCodes.split(","));
		List<Integer> ownCodeArrayList=new ArrayList<>();
				
		for (String number: ownCodes) {
			ownCodeArrayList.add(Integer.valueOf(number)); 
		}
		
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		
	
		for(int j=0; j<ownCodeArrayList.size();j++)
		{
			// Approval has two steps. The first call records passedByLogCode1 and leaves isPassed
			// at 0. A later call from a different user records passedByLogCode2 and sets
			// isPassed=1.
			int passedByLogCode1=0;
			
			Integer tempOwnCode=ownCodeArrayList.get(j);
			
			// The left join to the first approver's session supplies that user's code as the third
			// column, which the same-user check compares against.
			String query=" SELECT dmr.passedByLogCode1 AS passedByLogCode1,"
					+ "dmr.passedByLogCode2 AS passedByLogCode2, ls1.userCode AS passedByUserCode1 FROM  DocMasterRolewiseRights dmr "
					+ "join DocMaster dc on dmr.documentMasterCode= dc.documentMasterCode "
					+ "left join LoginSession ls1 ON ls1.sessionCode = dmr.passedByLogCode1 "
					+ "where dmr.ownCode =:ownCode AND dc.tenantCode=:tenantCode AND dc.compCode=:compCode";
			Query hqlQuery1=documentDataRepository.createQuery(query);
			hqlQuery1.setParameter("ownCode", tempOwnCode);
			hqlQuery1.setParameter("tenantCode", tenant.getTenantCode());
			hqlQuery1.setParameter("compCode", tenant.getCompCode());
			List<Object[]> passedObj=hqlQuery1.list();
			
			// An ownCode with no row in this tenant and company stops the whole call.
			if(passedObj==null || passedObj.isEmpty())
			{
				throw new AcmeException ("Not Approval Successfully.");
			}
			
			Object[] result = passedObj.get(0);	
			passedByLogCode1 =  (Integer) result[0];

			if(passedByLogCode1 > 0 )  // Already Approved By One (passedByLogCode1 contains) , Second Approval Required
			{
				// Rejects a second approval from the login session, or the user in any session, that
				// gave the first.
				if(passedByLogCode1 == tenant.getLogCode() || Integer.valueOf(tenant.getUserCode()).equals(result[2]))
				{
					throw new AcmeException ("Not Approval Successfully.");
				}
				
				
				// The second step sets isPassed and the second log code and time in one statement,
				// matching on ownCode alone. Example: row 9 has passedByLogCode1 41 from user 7,
				// and user 8 calls with session 50, so the row gets isPassed 1 and
				// passedByLogCode2 50.
				String query11=" update DocMasterRolewiseRights set isPassed=1 ,passedByLogCode2=:passedByLogCode,"
						+ "dateTimeOfPassed2=:dateTimeOfPassed where owncode =:ownCode";
						
						Query hqlQuery=documentDataRepository.createQuery(query11);
						hqlQuery.setParameter("passedByLogCode", tenant.getLogCode());
						hqlQuery.setParameter("dateTimeOfPassed", dateUtility.getLocalDateTime());
						hqlQuery.setParameter("ownCode", tempOwnCode);
						try
						{
							// Hibernate failures are rethrown as AcmeException, with the original
							// text appended to the message.
							hqlQuery.executeUpdate();
						}
						catch(HibernateException ex)
						{
							
							throw new AcmeException ("Not Approval Successfully."+ex);
						}
				
			}
			else
			{
				// The first step only records who approved and when, and isPassed stays 0.
				// Example: row 5 with passedByLogCode1 0, approved from session 41, now holds 41.
				String query2=" update DocMasterRolewiseRights set passedByLogCode1=:passedByLogCode,"
						+ "dateTimeOfPassed1=:dateTimeOfPassed where owncode =:ownCode "
						+ "";
				Query hqlQuery=documentDataRepository.createQuery(query2);
				hqlQuery.setParameter("passedByLogCode", tenant.getLogCode());
				hqlQuery.setParameter("dateTimeOfPassed", dateUtility.getLocalDateTime());
				hqlQuery.setParameter("ownCode", tempOwnCode);
				try
				{
					hqlQuery.executeUpdate();
				}
				catch(HibernateException ex)
				{
					throw new AcmeException ("Not Approval Successfully."+ex);
				}
			}
			
		}
		
		// True is returned only after every code has been handled; every failure throws instead.
		return true;
		
	}
	
       
	/**
	 * Returns true after a successful delete and a written history entry. The entry holds the
	 * deleted row's toString text, so its ownCode still points at the removed row.
	 */
	@Override
	public boolean deleteDocMasterRolewiseRights(DocMasterRolewiseRights docMasterRolewiseRights) {
		boolean result=true;
		try{
			     // A failed delete is swallowed and reported as false. No history entry is
			     // written in that case.
			     documentDataRepository.delete(docMasterRolewiseRights);

		}

		catch(Exception e)
		{
			result=false;
			return result;
		}
		
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
		String naration = "DocMaster Rolewise permission deleted. "
				+ "RoleCode " + docMasterRolewiseRights.getRoleCode()
				+ " ,DocMasterCode "+ docMasterRolewiseRights.getDocumentMasterCode();
		LocalDateTime dateTime = dateUtility.getLocalDateTime();
		// A missing login session throws after the delete has already been executed.
		if(session != null)
		{
			addDocMasterRolewiseRights(docMasterRolewiseRights, tenant, session, naration, dateTime);
			return result;
		}
		throw new AcmeException("Unable to update Document ROlewise permissions ");
	}

	/**
	 * Bulk HQL delete of every row for the role, with no tenant filter and no history entries;
	 * returns the number of rows removed.
	 */
	@Override
	public int deleteAllDocMasterRolewiseRights(int roleCode) {
		String query="DELETE FROM DocMasterRolewiseRights where roleCode=:roleCode ";
		
		return documentDataRepository.createQuery(query)
		         .setInteger("roleCode", roleCode)
		         .executeUpdate();	
	}

	/**
	 * Reads the allowBatchModeEntry column of the MasterRole with this code, not the
	 * allowBackDatedOperations flag on any rights row.
	 */
	@Override
	public boolean getBackDatedEntryFlagByRole(int roleCode) {
		return (Boolean) documentDataRepository.getFieldValue(MasterRole.class, roleCode, "allowBatchModeEntry");
	}
	
	/**
	 * The three override writers below persist directly, with no history entry and no approval
	 * reset.
	 */
	@Override
	public DocMasterRightsUserChange addDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange)
	{
		return documentDataRepository.save(docMasterRightsUserChange);
	}

	@Override
	public DocMasterRightsUserChange updateDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange) {
		documentDataRepository.saveOrUpdate(docMasterRightsUserChange);
		return docMasterRightsUserChange;
	}
	
	@Override
	public DocMasterRightsUserChange deleteDocMasterRightsUserChange(DocMasterRightsUserChange docMasterRightsUserChange) {
		documentDataRepository.delete(docMasterRightsUserChange);
		return docMasterRightsUserChange;
	}

	/**
	 * Lists every user override for the document, across all users and roles.
	 */
	@Override
	public List<DocMasterRightsUserChange> getDocMasterRightsUserChangeByDocMasterCode(int docMasterCode) {
		Criteria cr=documentDataRepository.createCriteria(DocMasterRightsUserChange.class);
		cr.add(Restrictions.eq("documentMasterCode",docMasterCode));
		return cr.list();

	}
	
	/**
	 * Returns the document codes where the user's effective rights, the override if one exists and
	 * otherwise the approved role row, grant at least one of twelve flags. Documents the role has
	 * no approved, flagged row for are never returned, even if an override exists.
	 */
	@Override
	public List<Integer> getListOfDocMasterCodesAllocatedForUserAndCurrentRole(int roleCode, int userCode) {
		
		// The role rows are already limited to approved rows with some flag set, so an override
		// can only narrow or reshape these documents, never add new ones.
		List<DocMasterRolewiseRights> docMasterRolewisePermissions = getListOfValidDocMasterRolewiseRightsByRoleCode(roleCode);
		
		if(docMasterRolewisePermissions == null)
		{
			return null;
		}
		
		List<DocMasterRightsUserChange> docMasterUserwisePermissionsChange = getListOfValidDocMasterRightsUserChangeByUserCode(roleCode,userCode);
		if(docMasterUserwisePermissionsChange == null)
		{
			return docMasterRolewisePermissions.stream()
					.mapToInt(docMasterRolewiseRights->docMasterRolewiseRights.getDocumentMasterCode())
					.boxed().collect(Collectors.toList());
		}
		
		List<DocMasterPermissionViewModel> effectivePermissionList= new ArrayList<DocMasterPermissionViewModel> () ;
		
		// For each role row, the first override with the same document code replaces it entirely.
		for(DocMasterRolewiseRights rolewise : docMasterRolewisePermissions)
		{
			Optional<DocMasterRightsUserChange> userwiseOptional =   docMasterUserwisePermissionsChange.stream()
																		.filter(userwise1 -> userwise1.getDocumentMasterCode()==rolewise.getDocumentMasterCode())
																		.findFirst();
			DocMasterRightsUserChange userwise = userwiseOptional.isPresent() ? userwiseOptional.get() : null;
			
			// effectivePermissions returns null only when the codes differ, which the filter above
			// prevents, so the null guard is defensive.
			DocMasterPermissionViewModel temp = effectivePermissions (rolewise, userwise);
			
			if(temp!=null ) effectivePermissionList.add(temp);
			
		}		
	
		 // allowDocBrowse is not tested here. A document whose only granted right is that one
		 // is left out of the result.
		 return effectivePermissionList.stream()
										.filter(dpvm -> dpvm.isAdd() || dpvm.isBackDatedOperations() || dpvm.isCancel() || dpvm.isChange()
										|| dpvm.isChangeAfterPrint() || dpvm.isDeleteAfterPrint() || dpvm.isPrint() || dpvm.isRemove()
										|| dpvm.isReprint() || dpvm.isRestore() || dpvm.isAccessibility() || dpvm.isAskCredential())
										.mapToInt(docMasterPermissionViewModel->docMasterPermissionViewModel.getDocumentMasterCode())
										.boxed().collect(Collectors.toList());

	}

	/**
	 * Works out one document's effective rights. An override, when present, wins outright: none of
	 * the role row's flags are merged in.
	 */
	public DocMasterPermissionViewModel effectivePermissions(DocMasterRolewiseRights rolewiseRights,
			DocMasterRightsUserChange userwiseRightsChange) {
		
		// Without a role row there is nothing to override, so the result is null even when an
		// override is given.
		if(rolewiseRights == null ) return null;
		
		if(userwiseRightsChange == null ) 
		{
			return new DocMasterPermissionViewModel(rolewiseRights);
		}

		// An override for a different document does not apply here, so the method returns null
		// instead of mixing two documents.
		if (rolewiseRights.getDocumentMasterCode() != userwiseRightsChange.getDocumentMasterCode())
			{
				return null;
			}
	

		return new DocMasterPermissionViewModel(userwiseRightsChange);

	}
	
	/**
	 * Looks up an override first and maps it with DocMasterAllocationMapper. Without one, it
	 * returns the role row's rights, or null when the role has no row for the document.
	 */
	@Override
	public DocMasterPermissionViewModel getEffectiveDocMasterPermission(int userCode, int roleCode, int docMasterCode) {
		
		
		DocMasterRightsUserChange docMasterRightsChange = getDocMasterRightsUserChangeByUserCodeAndDocMasterCode (userCode, roleCode, docMasterCode);
		
		if(docMasterRightsChange == null)
		{
			DocMasterRolewiseRights docMasterRolewiseRights = getDocMasterRolewiseRightsByRoleCodeDocMasterCode(roleCode, docMasterCode);
			// docMasterRightsChange is null on this path, so effectivePermissions either wraps the
			// role row or returns null.
			return effectivePermissions(docMasterRolewiseRights, docMasterRightsChange);
		}
		
		return DocMasterAllocationMapper.getDocMasterPermissionViewModel(docMasterRightsChange);
		
		
	}

	/**
	 * Copies the source role's rows to the destination role for documents the destination lacks,
	 * in one transaction on the document transaction manager. Returns -1 when the source has no
	 * rows; otherwise returns how many rows were created, which is 0 when the destination already
	 * covers every source document.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument")
	public int copyUtilityForDocMasterRolewiseRights(CopyPermissionUtilityViewModel viewModel) {
		
		
		List<DocMasterRolewiseRights> listOfNewPermissionsToCopy=new ArrayList<>();
		
		
		///*** Source List
		Criteria cr1=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
		cr1.add(Restrictions.eq("roleCode", viewModel.getRoleCodeSource()));
		
		List<DocMasterRolewiseRights> listSourcePermissions=cr1.list();
		
		if(listSourcePermissions==null ||  listSourcePermissions.size()==0) {
			return -1;  // no permission found to copy
		}
		
		///*** Destination List
		Criteria cr2=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
		cr2.add(Restrictions.eq("roleCode", viewModel.getRoleCodeDestination()));
		
		List<DocMasterRolewiseRights> listDestinationPermissions=cr2.list();
		
		
		if(listDestinationPermissions !=null && listDestinationPermissions.size()!=0)
		{
			listSourcePermissions.stream().forEach(source->
			{
				// Documents are matched by code value. Example: source docs 10, 11 and 12 against
				// destination doc 11 copy 10 and 12, and the method returns 2. Existing
				// destination rows are never changed.
				if(!listDestinationPermissions.stream().anyMatch(destination->source.getDocumentMasterCode().intValue()==destination.getDocumentMasterCode().intValue()))
				{
					 
					// Each copy is built from the source row, given the destination role and
					// cleared of both approval steps.
					DocMasterRolewiseRights dmrr=new DocMasterRolewiseRights(source);
					dmrr.setRoleCode(viewModel.getRoleCodeDestination());
					//Non Approved Status
					dmrr.setIsPassed(false);
					dmrr.setPassedByLogCode1(0);
					dmrr.setDateTimeOfPassed1(null);
					dmrr.setPassedByLogCode2(0);
					dmrr.setDateTimeOfPassed2(null);
					
					listOfNewPermissionsToCopy.add(dmrr);
				}
			});
		}
		else///*** If destination has no data, then add all
		{
			// An empty destination takes every source row, each reset the same way as in the
			// branch above.
			listSourcePermissions.stream().forEach(sourcePermission->
			{
				DocMasterRolewiseRights dmrr=new DocMasterRolewiseRights(sourcePermission);
                dmrr.setRoleCode(viewModel.getRoleCodeDestination());
				//Non Approved Status
				dmrr.setIsPassed(false);
				dmrr.setPassedByLogCode1(0);
				dmrr.setDateTimeOfPassed1(null);
				dmrr.setPassedByLogCode2(0);
				dmrr.setDateTimeOfPassed2(null);
                listOfNewPermissionsToCopy.add(dmrr);
				
			});
			
		}
		
		
		///***  If  KeepRights =True Then No Need to change Keep Source Rights.
		///     Else Keep As Destination requested
		
		listOfNewPermissionsToCopy.stream().forEach(dmrr->
		{
			
			// This may overwrite the flags, and isPassed too, with the request's values before the
			// row is saved.
			docMasterRolewiseRightsCopyChange(viewModel, dmrr);
			
			// The public add saves the new row and writes its history entry, so copied rows show
			// up in the pending list as made by the caller's session.
			addDocMasterRolewiseRights (dmrr);	
		});
	
		// Counts rows queued for copying; each one has already been saved by this point.
		return listOfNewPermissionsToCopy.size(); // number of permissions copied 
	}
	

	/**
	 * With keepRights true, the source flags stay as copied. Otherwise all thirteen flags and
	 * isPassed are set to the view model's values, so a copy can end up with isPassed true even
	 * though both approval log codes are 0.
	 */
	private void docMasterRolewiseRightsCopyChange(CopyPermissionUtilityViewModel viewModel, DocMasterRolewiseRights dmrr) {
		if(!viewModel.iskeepRights())
		{
			if(viewModel.isBackDatedOperations()) {
				dmrr.setAllowBackDatedOperations(true);
			}else 
			{
				dmrr.setAllowBackDatedOperations(false);
			}
			if(viewModel.isAdd()) {
				dmrr.setAllowToAdd(true);
			}else 
			{
				dmrr.setAllowToAdd(false);
			}
			if(viewModel.isCancel()) {
				dmrr.setAllowToCancel(true);
			}else 
			{
				dmrr.setAllowToCancel(false);
			}
			if(viewModel.isChange()) {
				dmrr.setAllowToChange(true);
			}else 
			{
				dmrr.setAllowToChange(false);
			}
			if(viewModel.isChangeAfterPrint()) {
				dmrr.setAllowToChangeAfterPrint(true);
			}else 
			{
				dmrr.setAllowToChangeAfterPrint(false);
			}
			if(viewModel.isPrint()) {
				dmrr.setAllowToPrint(true);
			}else 
			{
				dmrr.setAllowToPrint(false);
			}
			if(viewModel.isRemove()) {
				dmrr.setAllowToRemove(true);
			}else 
			{
				dmrr.setAllowToRemove(false);
			}
			if(viewModel.isReprint()) {
				dmrr.setAllowToReprint(true);
			}else 
			{
				dmrr.setAllowToReprint(false);
			}
		    if(viewModel.isRestore()) {
				dmrr.setAllowToRestore(true);
			}else 
			{
				dmrr.setAllowToRestore(false);
			}
			if(viewModel.isAccessibility()) {
				dmrr.setAllowToAccessibility(true);
			}else 
			{
				dmrr.setAllowToAccessibility(false);
			}
			if(viewModel.isAskCredential()) {
				dmrr.setAllowToAskCredential(true);
			}else 
			{
				dmrr.setAllowToAskCredential(false);
			}
			
			if(viewModel.isAllowDocBrowse()) {
				dmrr.setAllowDocBrowse(true);
			}else 
			{
				dmrr.setAllowDocBrowse(false);
			}
			
			if(viewModel.isDeleteAfterPrint()) {
				dmrr.setAllowToDeleteAfterPrint(true);
			}else 
			{
				dmrr.setAllowToDeleteAfterPrint(false);
			}
			
			if(viewModel.isIsPassed()) {
				dmrr.setIsPassed(true);
			}else 
			{
				dmrr.setIsPassed(false);
			}	
		}
	}

    
	/**
	 * Sets every selected flag to the single isAllowed value on all rows of the role, clears both
	 * approval steps on all of them, and writes a history entry per row. Returns -1 when no flag
	 * is selected, or else the number of rows updated.
	 */
	@Override
	public int changeRightsForDocMasterRolewiseRights(ChangeRightsViewModel viewModel) {
		
		int updateReccount=0;
		
		StringBuilder queryBuilder=new StringBuilder(2048);
		// With no flag selected, the update would only reset approval, so the method returns -1
		// and leaves the table unchanged.
		if(!viewModel.isAdd()&& !viewModel.isChange()&& !viewModel.isRemove()
				&& !viewModel.isChangeAfterPrint() && !viewModel.isBackDatedOperations()
				&& !viewModel.isPrint() && !viewModel.isReprint()
				&& !viewModel.isCancel() && !viewModel.isRestore()
				&& !viewModel.isAccessibility() && !viewModel.isAskCredential() && !viewModel.isAllowDocBrowse() && ! viewModel.isDeleteAfterPrint())
		{
			return -1;
		}
		
		
		queryBuilder.append(" update DocMasterRolewiseRights set  ");
		
		// Each chosen column shares the one :value parameter and ends with a comma; the fixed tail
		// below always follows, so the last comma is never dangling.
		if(viewModel.isAdd()) {
			queryBuilder.append(" allowToAdd=:value , ");
		}
		if(viewModel.isChange()) {
			queryBuilder.append(" allowToChange=:value , ");
		}
		if(viewModel.isRemove()) {
			queryBuilder.append(" allowToRemove=:value , ");
		}
		if(viewModel.isChangeAfterPrint()) {
			queryBuilder.append(" allowToChangeAfterPrint=:value , ");
		}
		if(viewModel.isBackDatedOperations()) {
			queryBuilder.append(" allowBackDatedOperations=:value , ");
		}
		if(viewModel.isPrint()) {
			queryBuilder.append(" allowToPrint=:value , ");
		}
		if(viewModel.isReprint()) {
			queryBuilder.append(" allowToReprint=:value , ");
		}
		if(viewModel.isCancel()) {
			queryBuilder.append(" allowToCancel=:value , ");
		}
		if(viewModel.isRestore()) {
			queryBuilder.append(" allowToRestore=:value , ");
		}
		if(viewModel.isAccessibility()) {
			queryBuilder.append(" allowToAccessibility=:value , ");
		}
		if(viewModel.isAskCredential()) {
			queryBuilder.append(" allowToAskCredential=:value , ");
		}	
		if(viewModel.isAllowDocBrowse()) {
			queryBuilder.append(" allowDocBrowse=:value , ");
		}
		if(viewModel.isDeleteAfterPrint()) {
			queryBuilder.append(" allowToDeleteAfterPrint=:value , ");
		}
		
		
		// Example: add and print selected for role 4 gives "set allowToAdd=:value ,
		// allowToPrint=:value , isPassed=0 , ... where roleCode=:roleCode". Every row of role 4
		// goes back to pending.
		queryBuilder.append(" isPassed=0 , passedByLogCode1=0, dateTimeOfPassed1=null, passedByLogCode2=0, dateTimeOfPassed2=null" +
		 " where  roleCode=:roleCode ");
		
		queryBuilder.trimToSize();
		
		// setBoolean and setInteger return the query itself, so binding and executing chain in one
		// expression.
		updateReccount=documentDataRepository
				.createQuery(queryBuilder.toString())
				.setBoolean("value", viewModel.isAllowed())
				.setInteger("roleCode", viewModel.getRoleCode())
				.executeUpdate();
		
		// ***** History Entry of reset Change rights ************************

		if(updateReccount>0)
		{			
			// The rows are reloaded after the bulk update so each history entry records the
			// changed values.
			Criteria cr1=documentDataRepository.createCriteria(DocMasterRolewiseRights.class);
			cr1.add(Restrictions.eq("roleCode",viewModel.getRoleCode()));
			List<DocMasterRolewiseRights> listOfChangeRights= cr1.list();
			// Each row goes through the public add, which saves it again and writes the history
			// entry that makes it visible in the pending list.
			listOfChangeRights.stream()
			.forEach(dmrr-> addDocMasterRolewiseRights(dmrr));
				
		}
		
		return updateReccount;
	}

	/**
	 * Builds a message naming which role labels still have to approve the pending row with this
	 * ownCode. The message depends on the maker's role identity, taken from the newest history
	 * entry, and the first approver's identity. Returns an empty string when no message applies.
	 */
	@Override
	public String getWhichRolesNotApprovalAllocatedDocument(Integer ownCode) {
		
		TenantIdentity tenant=documentDataRepository.getTenantIdentity();
		MasterRole role=documentDataRepository.getById(MasterRole.class, Integer.valueOf(tenant.getCurrentSelectedRole()));
		
		Integer allocatedRoleIdentity=0, firstPassedRoleIdentity=0 ;
		String approvalMessage="";
	
		// This query uses the same joins as the pending list, narrowed to one ownCode, and both
		// identities fall back to 0 through COALESCE.
		String query=" Select   "
				+ "COALESCE(mr.roleIdentity,0) AS allocatedRoleIdentity,  "
				+ "COALESCE(mr1.roleIdentity,0) AS firstPassedRoleIdentity  "
			

				+ "from DocMasterRolewiseRights dmr  "
				+ "join DocMaster dc on dmr.documentMasterCode= dc.documentMasterCode  "
				+ "join HistGeneralTable hgt on hgt.id=dmr.ownCode AND hgt.tableName='docmaster_rolewise_rights'  "
				+ "and hgt.tenantCode=dc.tenantCode AND hgt.compCode=dc.compCode  "
				+ "AND hgt.revisionCode = "
				+ "(SELECT MAX(revisionCode) FROM  HistGeneralTable  "
				+ "where id=dmr.ownCode AND tableName='docmaster_rolewise_rights' "
				+ "and tenantCode=:tenantCode AND compCode=:compCode "
				+ ") "
				+ "join LoginSession ls ON ls.sessionCode = hgt.loginSessionCode and ls.tenantCode=dc.tenantCode "
				+ "join MasterRole mr ON mr.roleCode=ls.roleCode and mr.tenantCode=dc.tenantCode and mr.compCode=dc.compCode  "
				+ "join MasterRole mrd ON mrd.roleCode=dmr.roleCode and mrd.tenantCode=dc.tenantCode and mrd.compCode=dc.compCode  "
				
				+ "left join LoginSession ls1 ON ls1.sessionCode = dmr.passedByLogCode1 and ls1.tenantCode=dc.tenantCode "
				+ "left join MasterRole mr1 ON mr1.roleCode=ls1.roleCode and mr1.tenantCode=dc.tenantCode and mr1.compCode=dc.compCode  "
							

				+ "WHERE dmr.ownCode=:ownCode AND dc.tenantCode=:tenantCode AND dc.compCode=:compCode "
				+ " AND dmr.isPassed=0 "
			    + " ORDER BY hgt.revisionCode";


		Query hqlQuery=documentDataRepository.createQuery(query);
		hqlQuery.setParameter("ownCode",ownCode);
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());

		List<Object[]> details=hqlQuery.list();
		
		// An approved row or an unknown ownCode yields no row; both identities stay 0 and the
		// message is empty.
		if(details==null || details.isEmpty()) {
			
			allocatedRoleIdentity=0; firstPassedRoleIdentity=0;
		}
		else
		{
		// Only the first row is read, and the query orders rows by history revision.
		Object[] result = details.get(0);	 
		allocatedRoleIdentity =  (Integer) result[0];
		firstPassedRoleIdentity =  (Integer) result[1];
		}

		// Example: allocated 2 with first 0 gives the message naming 'IT' and 'Owner'. A first
		// value of 1 names only 'IT', and any other nonzero first value names only 'Owner'.
		if(allocatedRoleIdentity==2)  // IT Role identity is =2
		{
			if(firstPassedRoleIdentity==0)
			{
				approvalMessage =   "Document Should Be Approved With 'IT' And 'Owner' Role User";
			}
			else if ( firstPassedRoleIdentity==1)
			{
				approvalMessage =  "Document Should Be Approved With 'IT' Role User";
			}
			else
			{
				approvalMessage =  "Document Should Be Approved With 'Owner' Role User";
			}
		}
		else if (allocatedRoleIdentity==3)  // HR Role identity is =3
		{
			if(firstPassedRoleIdentity==0)
			{
				approvalMessage =  "Document Should Be Approved With 'HR' And 'Owner' Role User";
			}
			else if ( firstPassedRoleIdentity==1)
			{
				approvalMessage =  "Document Should Be Approved With 'HR' Role User";
			}
			else
			{
				approvalMessage =  "Document Should Be Approved With 'Owner' Role User";
			}
		}
		else
		{
			// Any other maker identity, including 0, means no message is given.
			approvalMessage =  "";
		}
		
		return approvalMessage;
	}
	

}
