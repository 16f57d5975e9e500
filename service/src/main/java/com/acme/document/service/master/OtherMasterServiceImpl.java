/*
 * Creates and looks up attribute-picklist master records named after a supplier, and runs bulk HQL
 * updates on master detail rows. createSupplierAttrinbute first searches by description and
 * other-master parent code through getSupplierAttributeCode, and calls addSupplierAttribute only
 * when nothing is found, so repeated calls with one name reuse one record. Every query and update
 * filters on the tenant and company codes of documentDataRepository's current tenant identity. The
 * other methods each run one parameterised HQL statement and rethrow update failures as
 * AcmeException.
 */
package com.acme.document.service.master;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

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
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OtherMasterServiceImpl extends BaseTransactionServiceForDocument implements OtherMasterService
{
	private MasterUtilitiesService masterUtilitiesService;
	private DocumentDataRepository documentDataRepository;
	private MasterCustomUtilities masterCustomUtilities;
	private MasterService masterService;

	@Autowired
	public OtherMasterServiceImpl(MasterUtilitiesService masterUtilitiesService, DocumentDataRepository documentDataRepository,
			MasterCustomUtilities masterCustomUtilities, MasterService masterService) 
	{
		this.masterUtilitiesService = masterUtilitiesService;
		this.documentDataRepository = documentDataRepository;
		this.masterCustomUtilities = masterCustomUtilities;
		this.masterService = masterService;
	}

	/**
	 * Returns attribute details for a supplier name under a parent master code, creating the
	 * record first if none exists, in one transaction on the document transaction manager that
	 * rolls back on any exception. The request map must hold Integer values under supplierCode and
	 * masterCode and a non-null supplierName, or the cast or toString fails.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public Map<String, Object> createSupplierAttrinbute(Map<String, Object> requestMap) 
	{
		Map<String, Object> responseMap = new HashMap<>();
		SecondaryMaster secondaryMaster = new SecondaryMaster();
		List<Integer> attributeCode = new ArrayList<>();
		int supplierCode = (Integer) requestMap.get("supplierCode");
		String supplierName = requestMap.get("supplierName").toString();
		int masterCode = (Integer) requestMap.get("masterCode");
		// An empty list means no record with this description exists under the parent; otherwise
		// the first matching master code is used to load the stored record.
		attributeCode = getSupplierAttributeCode(supplierName,masterCode);
		if(attributeCode.isEmpty())
		{
		  secondaryMaster = addSupplierAttribute(supplierName,masterCode);
		}
		else
		{
			secondaryMaster =  (SecondaryMaster)masterService.getMasterValue(MasterTypes.MASTER_ATTRIBUTEPICKLIST, attributeCode.get(0));
		}
		// Only the detail with field number 1 fills the response, so without such a detail the
		// returned map is empty; for a newly added record that detail holds the supplier name.
		for(SecondaryMasterDetail secMasterDetail : secondaryMaster.getSecondaryMasterDetail())
		{
			if(secMasterDetail.getId().getFieldNo() == 1)
			{
				// The attributeCode entry is the fixed value 101, not the master code found above.
				responseMap.put("attributeCode",				101);
				responseMap.put("attributeVale",                secMasterDetail.getFieldValue());
				responseMap.put("attributeLookUpValue",    		secMasterDetail.getMasterCode());
			}
		}
		return responseMap;
	}
	
	/**
	 * Builds a top-level attribute-picklist master (parent, level and main parent all 0) described
	 * by supplierName and linked to otherParentMasterCode, then saves it through
	 * masterService.add. It joins a transaction already open in the caller, so a failure here
	 * rolls back the caller's work too.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public SecondaryMaster addSupplierAttribute(String supplierName,int otherParentMasterCode)
	{
		SecondaryMaster secondaryMaster = new SecondaryMaster();
		SecondaryMasterDetail secondaryMasterDetail;
		SecondaryMasterDetailId secondaryMasterDetailId = null;
		MasterFieldDefinitionId masterFieldDefinitionId = null;
		List<SecondaryMasterDetail> listofSecondaryMasterDetail = new ArrayList<>();
		secondaryMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		secondaryMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		secondaryMaster.setMasterType(MasterTypes.MASTER_ATTRIBUTEPICKLIST);
		secondaryMaster.setDescription(supplierName);
		secondaryMaster.setParentCode(0);
		secondaryMaster.setParentName("");
		secondaryMaster.setLevelNo(0);
		secondaryMaster.setMainParentCode(0);
		secondaryMaster.setOtherMasterParentCode(otherParentMasterCode);
		secondaryMaster.setOtherMasterParentMasterType(0);
		secondaryMaster.setCancelFlag(false);
		secondaryMaster.setFixedEntry(false);
		secondaryMaster.setInvisible(false);
		secondaryMaster.setSecondLanguageDescription("");
		secondaryMaster.setUnusable(false);
		// One detail is created for each field number the attribute-picklist type defines, so the
		// record carries the full field set although only field 1 gets a value.
		List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(MasterTypes.MASTER_ATTRIBUTEPICKLIST);
		for(Integer i:fieldNoCount) 
		{
			secondaryMasterDetail = new SecondaryMasterDetail();
			secondaryMasterDetailId = new SecondaryMasterDetailId();
			masterFieldDefinitionId = new MasterFieldDefinitionId();
			masterFieldDefinitionId.setFieldNo(i);
			masterFieldDefinitionId.setMasterType(MasterTypes.MASTER_ATTRIBUTEPICKLIST);
			secondaryMasterDetailId.setFieldNo(i);
			secondaryMasterDetail.setId(secondaryMasterDetailId);
			secondaryMasterDetail.setMasterType(MasterTypes.MASTER_ATTRIBUTEPICKLIST);
			secondaryMasterDetail.setTenantCode(secondaryMaster.getTenantCode());
			secondaryMasterDetail.setCompCode(secondaryMaster.getCompCode());
			// Field 1 holds the supplier name with an empty lookup value; every other field number
			// keeps the detail's default values.
			switch(i) 
			{
			  case 1:
				  secondaryMasterDetail.setFieldValue(supplierName);
				  secondaryMasterDetail.setFieldLookupValue("");
			    break;
			  case 2:
				  break;
			  case 3:
				  break;
			  case 4:
				  break;
			  case 5:
				  break;
			  case 6:
				  break;
			  case 7:
				  break;
			  case 8:
			}
			listofSecondaryMasterDetail.add(secondaryMasterDetail);
		} 
		secondaryMaster.setSecondaryMasterDetail(listofSecondaryMasterDetail);
		List<String> listOfValidationMessages = new ArrayList<>();
		masterService.add(secondaryMaster, listOfValidationMessages);
		return secondaryMaster;
	}
    /**
     * Returns the master codes of records in the current tenant and company whose description
     * equals supplierName exactly and whose other-master parent code matches, or an empty list
     * when none do.
     */
    private List<Integer> getSupplierAttributeCode(String supplierName,int otherParentMasterCode)
    {
    	List<Integer> attributeCode = new ArrayList<>();
		Criteria criteria = documentDataRepository.createCriteria(SecondaryMaster.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("otherMasterParentCode", otherParentMasterCode))
				.add(Restrictions.eq("description", supplierName))
				.setProjection(Projections.property("masterCode"));
		// When rows exist the query is run a second time to get the list that is returned.
		if (!criteria.list().isEmpty()) 
		{
			attributeCode = criteria.list();
		}
		return attributeCode;
    }

	/**
	 * Sets field 62 of master type 108 in PrimeMasterDetail, one HQL update per entry, matching
	 * rows by itemCode in the current tenant and company. Each entry needs itemCode, fieldValue
	 * and fieldLookupValue; itemCode text must parse as an int, so "15" selects master code 15,
	 * and a missing key throws NullPointerException. An empty list does nothing.
	 */
	@Override
	public void updatePrimeMasterDetails(List<Map<String,Object>> itemNameList) 
	{
		for (int i = 0; i < itemNameList.size(); i++) 
		{
			String queryStr = " UPDATE PrimeMasterDetail p  SET p.fieldValue = :fieldValue,p.fieldLookupValue = :fieldLookupValue " + " WHERE p.masterType = 108 " + " AND p.tenantCode =:tenantCode " + " AND p.id.fieldNo=62 " + " AND p.compCode =:compCode " + " AND p.masterCode=:masterCode ";

			Query hqlQuery = documentDataRepository.createQuery(queryStr);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("masterCode", Integer.parseInt(itemNameList.get(i).get("itemCode").toString()));
			hqlQuery.setParameter("fieldValue", itemNameList.get(i).get("fieldValue").toString());
			hqlQuery.setParameter("fieldLookupValue", itemNameList.get(i).get("fieldLookupValue").toString());

			// A failed update stops the loop at that entry; the updates for earlier entries have
			// already run.
			try {
				hqlQuery.executeUpdate();
			} catch (Exception e) {
				throw new AcmeException("Can Not Update Entered Values Against SalesmanStockEntry " + e);
			}
		}
	}
	
	/**
	 * Returns the master code of a type-141 secondary detail whose field value matches with LIKE,
	 * so % and _ in fieldValue act as wildcards, or 0 when nothing matches.
	 */
	@Override
	public int getMasterCodeForEnteredFieldValue(String fieldValue)
	{
		int masterCode = 0;
		StringBuilder queryStr = new StringBuilder(100);
		queryStr.append(" SELECT ").append(" masterCode ").append(" FROM SecondaryMasterDetail s ").append(" WHERE masterType=141 ").append(" AND tenantCode=:tenantCode ").append(" AND compcode=:compCode ").append(" AND fieldValue LIKE :fieldValue ");
		
		Query hqlQuery = documentDataRepository.createQuery(queryStr.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fieldValue", fieldValue);
		// uniqueResult throws when more than one row matches, so the value must pick out at most
		// one detail; the query is executed again to read the code.
		if (hqlQuery.uniqueResult() != null) 
		{
			masterCode = (int) hqlQuery.uniqueResult();
			return masterCode;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Overwrites the value and lookup value of field fieldNo on a type-141 secondary master in the
	 * current tenant and company; when no row matches nothing changes and no error is raised.
	 */
	@Override
	public  void updateFieldsSecondaryDetails(Integer masterCode,String fieldValue,String FieldLookupValue,int fieldNo)
	{
		String queryStr =" UPDATE  SecondaryMasterDetail " +
						 " SET fieldValue = :fieldValue, " +
						 " fieldLookupValue = :fieldLookupValue " +
						 " WHERE masterType = 141 " +
						 " AND tenantCode = :tenantCode " +
						 "  AND compCode = :compCode " +
						 "  AND masterCode = :masterCode " +
						 "  AND id.fieldNo = :fieldNo  ";
		  
		  Query hqlQuery =documentDataRepository.createQuery(queryStr);
		  hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		  hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		  hqlQuery.setParameter("masterCode", masterCode);
		  hqlQuery.setParameter("fieldValue", fieldValue);
		  hqlQuery.setParameter("fieldNo", fieldNo);
		  hqlQuery.setParameter("fieldLookupValue", FieldLookupValue);
		  try
		  {
			  hqlQuery.executeUpdate();
		  }
		  catch (Exception e) 
		  {
			  throw new AcmeException("Can Not Update Entered Values Against SecondaryMasterDetail "+e);
		  }
	}
}
