/*
 * Answers validation questions about master records: whether a master code is still used by other
 * engines, the next employee id, a classification group's level, duplicate employees, parent
 * allocation, and an item's type and subtype. Most methods run a Criteria or HQL query through
 * documentDataRepository and return a plain value. Not-found and conflict cases are reported by
 * appending a text message to the caller's listOfMessage while the method returns a default such
 * as 0, false or an empty map. Usage checks read MasterEngineMapping rows for the master type and
 * send each one to the engine service chosen by its engine code.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.customenum.OperationType;
import com.acme.crm.service.api.CrmServiceApi;
import com.acme.document.core.persistence.document.MasterEngineMapping;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.replicationservice.MasterReplicationService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.ScmService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Validation lookups on master records, always scoped to the company and tenant from
 * documentDataRepository.getTenantIdentity().
 */
@Service
public class MasterValidationServiceImpl extends BaseTransactionServiceForDocument implements MasterValidationService {
	
	private MasterReplicationService masterReplicationService ;
	private InventoryMasterService inventoryMasterService;	
	private AccountingApis accountingApis;
	private DocumentDataRepository documentDataRepository;
	private ScmService scmService;
	private CrmServiceApi crmServiceApi;
	private ScmDetailsService scmDetailsService;

	/**
	 * Spring supplies every collaborator through this constructor, and no field is reassigned
	 * afterwards, so the instance keeps the same services for its whole life.
	 */
	@Autowired
	public MasterValidationServiceImpl(MasterReplicationService masterReplicationService,
			InventoryMasterService inventoryMasterService, AccountingApis accountingApis,
			DocumentDataRepository documentDataRepository, ScmService scmService, CrmServiceApi crmServiceApi,
			ScmDetailsService scmDetailsService) {
		super();
		this.masterReplicationService = masterReplicationService;
		this.inventoryMasterService = inventoryMasterService;
		this.accountingApis = accountingApis;
		this.documentDataRepository = documentDataRepository;
		this.scmService = scmService;
		this.crmServiceApi = crmServiceApi;
		this.scmDetailsService = scmDetailsService;
	}
	
	
	
	
	/**
	 * Asks each mapped engine how many records in the mapping's entity and field hold masterCode.
	 * count is overwritten on every pass, so the result comes from the mapping where the loop
	 * stopped: the first nonzero count on a delete request, otherwise the last mapping. With no
	 * mappings the result is false.
	 */
	@Override
	public boolean getMasterValueCountfromOtherEngins (Map<String, Integer> masterDetails, List<String> listOfMessage) {
		long count =0;
	
		List<MasterEngineMapping> masterEngineMapping = new ArrayList<MasterEngineMapping>();
		
		Criteria criteria=  documentDataRepository.createCriteria(MasterEngineMapping.class);
	
		// Only mappings for the requested masterType in this company and tenant are checked, so a
		// type with no mappings is never reported as in use.
		criteria.add(Restrictions.eq("compCode",documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.masterType", masterDetails.get("masterType")));
					masterEngineMapping = criteria.list();
		for (MasterEngineMapping masterEngineMapping2 : masterEngineMapping) {
			
		    count = getMasterCount(masterEngineMapping2,masterDetails);
		
		    // actionRequest holds an OperationType ordinal. The Integer is unboxed here, so a
		    // missing key throws NullPointerException.
		    if (count !=0 &&  masterDetails.get("actionRequest") == OperationType.DELETE.ordinal())
		    {
		      // On a delete request, the first mapping still in use adds its own configured
		      // message and ends the loop, so at most one message is added per call.
		      listOfMessage.add(masterEngineMapping2.getMessage());
		      break;
		    }   
		}
		if(count >=1)
			 return true;
		else
			return false;
	}
	 // Counts usages of the master code in the engine the mapping points to
	  private long getMasterCount(MasterEngineMapping masterEngineMapping,Map<String, Integer> masterDetails) {
	    long count =0;
	    
	    // Engine codes 1 to 4 route to inventory, accounting, SCM and CRM. Any other code leaves
	    // the count at 0, so that mapping counts as unused.
	    switch (masterEngineMapping.getId().getEngineCode()) {
	        // Every engine call receives the same three arguments: the mapping's entity name, the
	        // masterCode from the map, and the mapping's field name.
	        case 1 :
	        	count = inventoryMasterService.getMasterValueCount(masterEngineMapping.getId().getEntityName(), masterDetails.get("masterCode"), masterEngineMapping.getFieldName());
	        	break;
	        case 2 :
	        	count = accountingApis.getMasterValueCount(masterEngineMapping.getId().getEntityName(), masterDetails.get("masterCode"), masterEngineMapping.getFieldName());
	        	break;
	        case 3 :
	        	count = scmDetailsService.getMasterValueCount(masterEngineMapping.getId().getEntityName(), masterDetails.get("masterCode"), masterEngineMapping.getFieldName());
	        	break;
	        case 4 :
	        	count = crmServiceApi.getMasterValueCount(masterEngineMapping.getId().getEntityName(), masterDetails.get("masterCode"), masterEngineMapping.getFieldName());
	        	break; 
	    }
    	return count;
  }
	
	/**
	 * Next id is the highest fieldValue stored under fieldNo 2 for this master type, plus one. For
	 * example, a max of "41" gives 42. With no rows it adds a message and returns 0.
	 */
	@Override
	public int getUniqueEmployeeId(int masterType, List<String> listOfMessage) {
		
		// Projects only fieldValue from detail rows with fieldNo 2, across every master code of
		// this type, so the maximum covers all employees of the type.
		Criteria criteria=  documentDataRepository.createCriteria(PrimeMasterDetail.class);
		criteria.add(Restrictions.eq("compCode",documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("masterType",masterType))
				.add(Restrictions.eq("id.fieldNo",2))
				.setProjection(Projections.property("fieldValue"));
	
		String id = null;
		// Keeps the largest value by length first and then by text, which matches numeric order
		// for plain digit strings. For example, "10" beats "9" because it is longer, where a plain
		// string compare would pick "9". Null values are skipped.
		for (Object value : criteria.list()) {
			String text = (String) value;
			if (text != null && (id == null || text.length() > id.length()
					|| (text.length() == id.length() && text.compareTo(id) > 0))) {
				id = text;
			}
		}
		if (id != null) {
			// fieldValue is a String, so a non-numeric value throws NumberFormatException.
			return Integer.parseInt(id)+1;
		}
		else {
			// Reached when no row exists or every fieldValue is null.
			listOfMessage.add("Record Related to Entered masterCode not found ");
			return 0;
		}	
	}	
	
	/**
	 * Returns the levelNo of the PrimeMaster matching type, code and parent. When none matches it
	 * returns 0 and adds a message.
	 */
	@Override
	public int getLevelNoofclassificationGroup(Map<String, Integer> masterDetails, List<String> listOfMessage) {
		int levelNo = 0;
		Criteria criteria=  documentDataRepository.createCriteria(PrimeMaster.class);
		criteria.add(Restrictions.eq("compCode",documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("masterType",masterDetails.get("masterType")))
				.add(Restrictions.eq("masterCode",masterDetails.get("masterCode")))
				.add(Restrictions.eq("parentCode", masterDetails.get("parentCode")))
				.setProjection(Projections.property("levelNo"));
						
		// The query runs once for the null test and again to read the value.
		if (criteria.uniqueResult() != null) {
			// uniqueResult throws if more than one record matches.
			levelNo  = ((int) criteria.uniqueResult());
		}
		else {
			listOfMessage.add("Record Related to Entered masterCode not found ");
		}	
		return levelNo;
	}

	@Override
	public boolean checkEmployeeDuplication(Map<String, String> masterDetails, List<String> listOfMessage) {

		//fieldNo 8 = firstName
		//fieldNo 21 = birthDate
		 String queryString = " select count(pm.masterCode) "
				+ " from PrimeMaster pm inner join pm.primeMasterDetail pmd1  "
				+ " inner join pm.primeMasterDetail  pmd2  "
				+ " where pm.compCode =:compCode and pm.tenantCode =:tenantCode  and pm.masterType =:masterType"
				+ " and pmd1.id.fieldNo =:fieldNo1 and pmd1.fieldValue =:fieldValue1"
				+ " and pmd2.id.fieldNo =:fieldNo2 and pmd2.fieldValue =:fieldValue2"
				+ " and pmd1.fieldValue <> ' '  and pmd2.fieldValue <> ' ' ";
		 
		 // The detail collection is joined twice, so a master matches only if it has both a
		 // fieldNo 8 row and a fieldNo 21 row with the given values. Stored values of a single
		 // space are excluded, so a blank name or date never counts as a duplicate.
		 Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		 hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		 hqlQuery.setParameter("fieldNo1", 8);
		 hqlQuery.setParameter("fieldNo2", 21);
		 hqlQuery.setParameter("fieldValue1", masterDetails.get("firstName"));
		 hqlQuery.setParameter("fieldValue2", masterDetails.get("birthDate"));
		 // masterType arrives as text. A non-numeric value throws NumberFormatException before the
		 // query runs.
		 hqlQuery.setParameter("masterType", Integer.parseInt(masterDetails.get("masterType")));
				 
		  // HQL count returns a Long, unboxed here.
		  long count=(long)hqlQuery.uniqueResult();
		  
		  if(count != 0) {
			  listOfMessage.add("Related Record Already Exist");
			  return true;
		  }
		  else
			  return false; 
		 
	}

	/**
	 * Fetches the codes getChilds returns for the current master code and type. If the proposed
	 * parentCode is among them, it adds a message and returns false; otherwise it returns true.
	 * Unboxing the map values throws NullPointerException when masterCode or masterType is
	 * missing.
	 */
	@Override
	public boolean checkParent(Map<String, Integer> masterDetails, List<String> listOfMessage) {
		
		List<Integer> parentGroup = new ArrayList<Integer>();
		boolean returnFlag = true;
		
		parentGroup = documentDataRepository.getChilds("com.acme.document.core.persistence.master.PrimeMaster",(int)masterDetails.get("masterCode"),(int)masterDetails.get("masterType"));		
		
		// contains compares by Integer equality, so a null parentCode only matches a null entry.
		if(parentGroup.contains(masterDetails.get("parentCode"))) {
			listOfMessage.add("Current node is a child of selected Parent, Wrong allocation");
			returnFlag = false;
		}	
		
		return returnFlag;
}

	/**
	 * Reads the fieldNo 5 and fieldNo 6 detail values of one master as itemType and itemSubType.
	 * When no row matches, it returns an empty map and adds a message.
	 */
	@Override
	public Map<String, String> getItemTypeDetails(Map<String, Integer> masterDetails, List<String> listOfMessage) {
		
		Map<String, String> resultMap = new HashMap<>();
		
		String queryString = " select pmd1.fieldValue , pmd2.fieldValue"
				+ " from PrimeMaster pm inner join pm.primeMasterDetail pmd1  "
				+ " inner join pm.primeMasterDetail  pmd2  "
				+ " where pm.compCode =:compCode and pm.tenantCode =:tenantCode  and pm.masterType =:masterType"
				+ " and pmd1.id.fieldNo =:fieldNo1 "
				+ " and pmd2.id.fieldNo =:fieldNo2 "
				+ " and pm.masterCode =:masterCode"
				+ " and pmd1.fieldValue <> ' '  and pmd2.fieldValue <> ' ' ";
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fieldNo1", 5);
		hqlQuery.setParameter("fieldNo2", 6);
		hqlQuery.setParameter("masterCode", masterDetails.get("masterCode"));
		hqlQuery.setParameter("masterType", masterDetails.get("masterType"));
		
		// A row where either value is a single space is filtered out by the query, so such an item
		// is reported as not found. The query also runs twice here, once to test and once to read.
		if(hqlQuery.uniqueResult() != null ) {
			Object[] object = (Object[])hqlQuery.uniqueResult();
			resultMap.put("itemType", object[0].toString());
			resultMap.put("itemSubType", object[1].toString());
		}
		else {
			listOfMessage.add("Related item Record Not Found");
		}
		
		return resultMap;
	}
}
