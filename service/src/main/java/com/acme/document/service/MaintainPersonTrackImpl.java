/*
 * Keeps tenant-scoped person rows (PersonTrack) in step with customer, account, employee and
 * reference-person master records, and links each person to those masters through
 * PersonTrackRecord rows keyed by person code and a key type such as "CustomerCode".
 * mainTainPersonTracking builds a PersonTrack from a master's detail fields and matches an
 * existing person by name and mobile number. It then adds a person, adds a link, updates the
 * person or reports a duplicate. deletePersonTrack removes a person's links of the master's key
 * type, and removes the person too once no other link is left. Queries filter on the company and
 * tenant codes from documentDataRepository's tenant identity.
 */
package com.acme.document.service;

import com.acme.accounting.service.replicationservice.AccountReplicationService;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.crm.service.replicationservice.CRMReplicationService;
import com.acme.document.core.persistence.document.PersonDocuments;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.core.persistence.document.PersonTrackRecord;
import com.acme.document.core.persistence.document.PersonTrackRecordId;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.scm.service.replicationservice.SCMReplicationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MaintainPersonTrackImpl extends BaseTransactionServiceForDocument implements MaintainPersonTrack {

	/**
	 * Supplies the criteria, HQL queries and saves used here, plus the tenant identity whose
	 * company, tenant and application codes the queries filter on.
	 */
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private MasterDefinitionService masterDefinitionService;
	/**
	 * These three replication services, like masterUtilitiesService, are called only from
	 * UpdatePanNo, to pass a new PAN number on by master code.
	 */
	private AccountReplicationService accountReplicationService;
	private CRMReplicationService crmReplicationService;
	private SCMReplicationService scmReplicationService;
	
	@Autowired
	public MaintainPersonTrackImpl(DocumentDataRepository documentDataRepository,
			MasterUtilitiesService masterUtilitiesService,
			MasterDefinitionService masterDefinitionService,
			AccountReplicationService accountReplicationService,
			CRMReplicationService crmReplicationService,
			SCMReplicationService scmReplicationService) {
			this.documentDataRepository=documentDataRepository;
			this.masterUtilitiesService=masterUtilitiesService;
			this.masterDefinitionService=masterDefinitionService;
			this.accountReplicationService=accountReplicationService;
			this.crmReplicationService=crmReplicationService;
			this.scmReplicationService=scmReplicationService;
	}
	/**
	 * Saves the person first so that the personCode on the returned entity can key the link row. A
	 * failure in either step, including the already wrapped link failure, is rethrown as "Can Not
	 * Add Person Track".
	 */
	@Override
	public void addPersonTrack(PersonTrack personTrack, int masterCode,String personTrackKey) {
		try 
		{
			
			personTrack=documentDataRepository.save(personTrack);
			addPersonTrackKeyRecord(personTrack.getPersonCode(), personTrackKey, masterCode);
		}
		catch (Exception e) {
			throw new AcmeException("Can Not Add Person Track",e);
		}
	}

	/**
	 * Links one person to one master. The id is the pair (personCode, key type) and masterCode is
	 * a plain column, so a person holds at most one link per key type. For example, person 7 under
	 * "AccountCode" points at master 120.
	 */
	@Override
	public void addPersonTrackKeyRecord(int personCode,String personTrackKey,int masterCode) {
		PersonTrackRecord personTrackRecord = new PersonTrackRecord();
		PersonTrackRecordId personTrackRecordId=new PersonTrackRecordId();
		personTrackRecordId.setPersonCode(personCode);
		personTrackRecordId.setTypeKey(personTrackKey);
		
		 personTrackRecord.setId(personTrackRecordId); 
		 personTrackRecord.setMasterCode(masterCode);

		try {
			documentDataRepository.save(personTrackRecord);
		} 
		catch (Exception e) {
			throw new AcmeException("Can Not Add Person Track Record in PersonTrackRecord Entity",e);
		}

	}


	

	/**
	 * Copies the contact fields of changePersonTrack onto newPersonTrack and writes newPersonTrack
	 * back. mainTainPersonTracking passes the stored person first and the freshly read master
	 * values second. personCode, compCode and the KYC flag are not copied, so the stored person
	 * keeps them.
	 */
	@Override
	public void updatePersonTrack(PersonTrack newPersonTrack, PersonTrack changePersonTrack) {
		newPersonTrack.setAddress1(changePersonTrack.getAddress1());
		newPersonTrack.setAddress2(changePersonTrack.getAddress2());
		newPersonTrack.setArea(changePersonTrack.getArea());
		newPersonTrack.setCity(changePersonTrack.getCity());
		newPersonTrack.setEmailId(changePersonTrack.getEmailId());
		newPersonTrack.setMobileNo(changePersonTrack.getMobileNo());
		newPersonTrack.setName(changePersonTrack.getName());
		newPersonTrack.setPanNo(changePersonTrack.getPanNo());
		newPersonTrack.setPhoneNo(changePersonTrack.getPhoneNo());
		newPersonTrack.setPinCode(changePersonTrack.getPinCode());
		newPersonTrack.setTenantCode(changePersonTrack.getTenantCode());
		try 
		{
			documentDataRepository.update(newPersonTrack);
		} catch (Exception e) {
			throw new AcmeException("Can Not Update Person Track",e);
		}
	}

	/**
	 * Entry point for a saved or modified master. Returns true only when a new or updated person
	 * comes from a PrimeMaster that has a detail with field number 4, of the account master type,
	 * whose value equals "3"; every other outcome returns false. Runs in the document transaction
	 * and rolls back on any exception, so a failed add leaves neither a person nor a link.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean mainTainPersonTracking(Object LocalMasterRecord,List<String> listOfValidationMessages,OperationType action) {
		String personTrackKey = "";
		int masterCode=0,personCode=0,trackMasterCode = 0;
		int masterType=0;
		PrimeMaster primeMaster = null;
		SecondaryMaster secondaryMaster=null;
		PersonTrack personTrack = null;
		boolean primeRecord=true;
		
		// LocalMasterRecord must be a PrimeMaster or a SecondaryMaster; anything else fails the
		// cast in the else branch. primeRecord picks which detail entity getPersonTrackNewObject
		// reads.
		if(LocalMasterRecord instanceof PrimeMaster)
		{
			masterType=((PrimeMaster) LocalMasterRecord).getMasterType();
			primeMaster=(PrimeMaster) LocalMasterRecord;
			masterCode=primeMaster.getMasterCode();
			primeRecord=true;
		}
		else
		{
			masterType=((SecondaryMaster) LocalMasterRecord).getMasterType();;
			secondaryMaster=(SecondaryMaster) LocalMasterRecord;
			masterCode=secondaryMaster.getMasterCode();
			primeRecord=false;
		}
		// Pivots the master's detail fields into an unsaved PersonTrack; its name and mobile
		// number drive the match below.
		PersonTrack newPersonTrack=getPersonTrackNewObject(masterType,masterCode,primeRecord);
		MasterDefinition masterDefinition=getMasterDefinitionRecord(masterType);
		//Get Key type
		switch (masterType) {
		case MasterTypes.MASTER_CUSTOMER:
			personTrackKey = "CustomerCode";
			break;
		case MasterTypes.MASTER_ACCOUNT:
			personTrackKey = "AccountCode";
			break;
		case MasterTypes.MASTER_EMPLOYEE:
			personTrackKey = "EmployeeCode";
			break;
		case MasterTypes.MASTER_REFERENCEPERSON:
			personTrackKey = "ReferenceCode";
			break;
		default:
			personTrackKey = "";
		}
		
		// Only the four person-like master types have a key; any other type returns false without
		// touching the tracking tables.
		if(!personTrackKey.isEmpty())
		{
			// An existing person is found only on an exact name and mobile number match within the
			// current company and tenant.
			personTrack=getPersonTrack(newPersonTrack.getName(),newPersonTrack.getMobileNo());
			if(personTrack!=null)
			{
				// Despite the variable name, this mode returns the masterCode of the matched
				// person's link for this key type, or 0 when the person has none. A nonzero value
				// means the person is already linked to a master of this type.
				personCode=getPersonTrackRecord(personTrackKey, personTrack.getPersonCode(), 0,false);
			}else if(personTrack==null && action==OperationType.MODIFY)
			{
				// No match on modify, for example after the name or mobile number changed, so the
				// person is found through this master's own link and then loaded by id.
				personCode=getPersonTrackRecord(personTrackKey, 0, masterCode,false);
				personTrack=documentDataRepository.getById(PersonTrack.class, personCode);
			}
			
		}
		else
		{
		;
			return false;
		}
		
		
		// Zero covers a brand new person (no match and no link) and a matched person not yet
		// linked under this key type.
		if(personCode==0)
		{
			//new record add in both table
			if(personTrack==null)
			{
				// Inserts the person and its first link; the detail scan then decides the return
				// value.
				addPersonTrack(newPersonTrack,masterCode,personTrackKey);
				if(primeMaster!=null)
				{
					List<PrimeMasterDetail> pmasterList = primeMaster.getPrimeMasterDetail();
					for (PrimeMasterDetail pMasterDetail : pmasterList) 
					{
						if(pMasterDetail.getId().getFieldNo()==4 && pMasterDetail.getMasterType()==MasterTypes.MASTER_ACCOUNT && pMasterDetail.getFieldValue().compareTo("3")==0) 
						{
							String panNo=pMasterDetail.getFieldValue();
							documentDataRepository.flush();
							return true;
						}
					}
				}
				return false;
			}else
			{
				// The person already exists through another master type, so only a link is added.
				// For example, a new customer whose name and mobile match a person first tracked
				// as an employee.
				addPersonTrackKeyRecord(personTrack.getPersonCode(),personTrackKey,masterCode);
				return false;
			}
		}else if(personCode!=0 && action==OperationType.MODIFY)
		{
			// Modify with an existing link refreshes the stored person from the master's current
			// values; no link row changes.
			updatePersonTrack(personTrack,newPersonTrack);
			if(primeMaster!=null)
				
			{
				List<PrimeMasterDetail> pmasterList = primeMaster.getPrimeMasterDetail();
				for (PrimeMasterDetail pMasterDetail : pmasterList) 
				{
					// As on the add path, only an account master (type 203) qualifies.
					if(pMasterDetail.getId().getFieldNo()==4 && pMasterDetail.getMasterType()==MasterTypes.MASTER_ACCOUNT && pMasterDetail.getFieldValue().compareTo("3")==0) 
					{
						return true;
					}
				}
			}
			return false;
		}else
		{
			// Adding a master whose matched person already has a link of this key type is rejected
			// with a message such as "CustomerCode with X is Already Exist", and nothing is
			// written.
			listOfValidationMessages.add(personTrackKey + " with "+newPersonTrack.getName() +" is Already Exist");
			return false;
		}
	}

	/**
	 * Answers three questions from PersonTrackRecord in the current company and tenant, chosen by
	 * the arguments. With personCode > 0 and no countFlag it returns that person's masterCode for
	 * the key type. With personCode > 0 and countFlag it returns how many links the person has
	 * under any key type, ignoring the key. Otherwise it returns the personCode linked to
	 * masterCode under the key. Only the first row is read, and 0 stands for no row.
	 */
	@Override
	public int getPersonTrackRecord(String personTrackKey, int personCode, int masterCode,boolean countFlag) {
		int pCode=0; 
		PersonTrackRecord personTrackRecord = null;
		
		Criteria criteria = documentDataRepository.createCriteria(PersonTrackRecord.class,"a");
		// The join to the owning person is what lets the company and tenant filter below apply,
		// since those codes are read from PersonTrack.
		criteria.createAlias("a.personTrack", "b");
		
		if (personCode > 0 && !countFlag) {
			criteria.add(Restrictions.eq("id.personCode",personCode));
			criteria.add(Restrictions.eq("id.typeKey", personTrackKey));
			criteria.setProjection(Projections.property("masterCode"));
		}
		else if (personCode > 0 && countFlag)
		{
			criteria.add(Restrictions.eq("id.personCode",personCode));
			criteria.setProjection(Projections.count("id.personCode"));
		}
		else {
			criteria.add(Restrictions.eq("masterCode", masterCode));
			criteria.add(Restrictions.eq("id.typeKey", personTrackKey));
			criteria.setProjection(Projections.property("id.personCode"));
		}
		
		criteria.add(Restrictions.eq("b.compCode",documentDataRepository.getTenantIdentity().getCompCode()));
		criteria.add(Restrictions.eq("b.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));

		criteria.setMaxResults(1);
		if (criteria.uniqueResult() != null) {
			if(personCode>0 && countFlag)
			{
				// A count projection yields a long, so it is narrowed to int; the other modes
				// project int columns directly.
				long count = (long) criteria.uniqueResult();
				pCode=(int)count;	
			}
			else
			{
				pCode = ((int) criteria.uniqueResult());	
			}
		}
		return pCode;
	}
	/**
	 * Returns the first person in the current company and tenant whose name and mobile number
	 * equal the arguments exactly, or null when none matches.
	 */
	@Override
	public PersonTrack getPersonTrack(String personName, String mobileNo) {
		
		PersonTrack personTrack=null;
		Criteria criteria = documentDataRepository.createCriteria(PersonTrack.class);
		criteria
		.add(Restrictions.eq("compCode",
				documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode",
						documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("name", personName))
				.add(Restrictions.eq("mobileNo", mobileNo))
				.setMaxResults(1);
		personTrack=(PersonTrack) criteria.uniqueResult();
		return personTrack;
	}
	/**
	 * Unlinks a master being deleted: finds the person linked to masterCode under the type's key,
	 * counts all of that person's links, and passes both on. For example, a person linked as both
	 * customer and account has a count of 2, so deleting the customer removes only the
	 * "CustomerCode" link; with a count of 1 the person row goes too. Unknown master types do
	 * nothing.
	 */
	@Override
	public void deletePersonTrack(int masterType, int masterCode) {
		 //Delete Key type
		String personTrackKey = "";
		int personCode=0,recordCount=0;
		
		switch (masterType) {
		case MasterTypes.MASTER_CUSTOMER:
			personTrackKey = "CustomerCode";
			break;
		case MasterTypes.MASTER_ACCOUNT:
			personTrackKey = "AccountCode";
			break;
		case MasterTypes.MASTER_EMPLOYEE:
			personTrackKey = "EmployeeCode";
			break;
		case MasterTypes.MASTER_REFERENCEPERSON:
			personTrackKey = "ReferenceCode";
			break;
		default:
			personTrackKey = "";
		}
		if(!personTrackKey.isEmpty())
		{
			personCode=getPersonTrackRecord(personTrackKey, 0, masterCode,false);
			if(personCode>0)
			{
				recordCount=getPersonTrackRecord(personTrackKey, personCode, 0,true);	
			}
			deletePersonTrackingProcess(personCode,personTrackKey,recordCount);
		}
		
	}

	/**
	 * Builds the delete for the person's links of this key type, and adds the person delete only
	 * when recordCount is 1. Both statements share the personCode parameter and run in list order,
	 * links first. A failure is wrapped and stops the loop, so the person row is not deleted after
	 * a failed link delete.
	 */
	private  void deletePersonTrackingProcess(int personCode,String personTrackKey,int recordCount) {
		List<StringBuilder> stringBuilders=new ArrayList<>();
		
		StringBuilder deletePersonTrackingRecord=new StringBuilder(250)
				.append(" delete from PersonTrackRecord  where id.typeKey = '")
				.append(personTrackKey)
				.append("' and id.personCode =:personCode");
		
		StringBuilder deletePersonTracking=new StringBuilder(200)
				.append("delete from PersonTrack  where compCode=")
				.append(documentDataRepository.getTenantIdentity().getCompCode())
				.append(" and tenantCode =")
				.append(documentDataRepository.getTenantIdentity().getTenantCode())
				.append(" and personCode =:personCode");
		stringBuilders.add(deletePersonTrackingRecord);
		// the person itself is removed only when this was its last key record
		if(recordCount==1)
		{
			stringBuilders.add(deletePersonTracking);
		}
		
		
		for (StringBuilder stringBuilder : stringBuilders) {
			
			Query hqlQuery=documentDataRepository.createQuery(stringBuilder.toString());
			hqlQuery.setParameter("personCode",personCode);
			try
			{
				hqlQuery.executeUpdate();
			}catch (Exception e) {
				
				throw new AcmeException("Can Not delete Person Track",e);
			}
		}
	}
	/**
	 * Builds an unsaved PersonTrack from one master's detail rows by pivoting: each field
	 * definition row is joined to its detail value, and per column a MAX(CASE) keeps the value
	 * whose field name matches while other rows give ''. For example, details Name='X' and
	 * City='Y' yield name 'X', city 'Y' and '' elsewhere; Name or EmployeeName fills name.
	 * Filtering to one masterCode and grouping by it gives at most one row, and null when the
	 * master has none of these fields.
	 */
	private PersonTrack getPersonTrackNewObject(int masterType, int masterCode,boolean primeRecord)
	{
		PersonTrack personTrack = null;
		String detailsTable=" JOIN SecondaryMasterDetail b ";
		if(primeRecord)
		{
			detailsTable=" JOIN PrimeMasterDetail b ";
		}
		StringBuilder queryString = new StringBuilder(1000)
				.append("select  b.compCode as compCode,b.tenantCode as tenantCode,  MAX(CASE WHEN (a.fieldName ='Name' OR a.fieldName ='EmployeeName')  THEN b.fieldValue ELSE '' END) AS name,")
				.append(" MAX(CASE WHEN a.fieldName ='Address1'  THEN b.fieldValue ELSE '' END) AS address1,")
				.append(" MAX(CASE WHEN a.fieldName ='Address2' THEN b.fieldValue ELSE '' END) AS address2,")
				.append(" MAX(CASE WHEN a.fieldName ='Area' THEN b.fieldValue ELSE '' END) AS area,")
				.append(" MAX(CASE WHEN a.fieldName ='City' THEN b.fieldValue ELSE '' END) AS city,")
				.append(" MAX(CASE WHEN a.fieldName ='PinCode' THEN b.fieldValue ELSE '' END) AS pinCode,")
				.append(" MAX(CASE WHEN a.fieldName ='PhoneNo' THEN b.fieldValue ELSE '' END) AS phoneNo,")
				.append(" MAX(CASE WHEN a.fieldName ='MobileNo' THEN b.fieldValue ELSE '' END) AS mobileNo,")
				.append(" MAX(CASE WHEN a.fieldName ='EmailId' THEN b.fieldValue ELSE '' END) AS emailId,")
				.append(" MAX(CASE WHEN a.fieldName ='PANNo' THEN b.fieldValue ELSE '' END) AS panNo")
				.append(" FROM MasterFieldDefinition a")
				.append(detailsTable)
				.append("  ON   a.id.tenantCode=b.tenantCode and a.id.masterType=b.masterType AND a.id.fieldNo=b.id.fieldNo ")
				.append(" AND b.compCode=:compCode ")
				.append(" WHERE a.id.applicationCode =:applicationCode AND a.id.tenantCode =:tenantCode ")
				.append(" AND a.id.masterType =:masterType AND b.masterCode =:masterCode ")
				.append(" AND a.fieldName IN('Name','EmployeeName','Address1','Address2','Area','City','PinCode','PhoneNo','MobileNo','EmailId','PANNo') GROUP BY b.masterCode");
		
		Query hqlqQuery=documentDataRepository.createQuery(queryString.toString());
		hqlqQuery.setParameter("applicationCode",documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlqQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlqQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlqQuery.setParameter("masterType",masterType);
		hqlqQuery.setParameter("masterCode",masterCode);
		// aliasToBean fills PersonTrack through the setter named by each alias, so every alias
		// must match a PersonTrack property.
		hqlqQuery.setResultTransformer(Transformers.aliasToBean(PersonTrack.class));
		personTrack=(PersonTrack) hqlqQuery.uniqueResult();
		
		return personTrack;
		
	}
	private MasterDefinition getMasterDefinitionRecord(int masterType)
	{
		MasterDefinition masterDefinition=null;
		Criteria criteria = documentDataRepository.createCriteria(MasterDefinition.class);
			criteria.add(Restrictions.eq("id.applicationCode",documentDataRepository.getTenantIdentity().getApplicationCode()));
			criteria.add(Restrictions.eq("id.tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()));
			criteria.add(Restrictions.eq("id.masterType",masterType));
			criteria.uniqueResult();
		
		return masterDefinition;
	}
	/**
	 * Returns matching persons in the current company and tenant as maps keyed by the projection
	 * aliases, with the name under "personName". personName is used as the LIKE pattern exactly as
	 * given, so callers must add wildcards such as % to get a partial match.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getMatchingPersongList(String personName) {
				
		List<Map<String, Object>> personList=new ArrayList<>();
		ProjectionList projList = Projections.projectionList();
		List<String> nameList  = getCustomerNameCombination(personName);
		Criteria criteria = documentDataRepository.createCriteria(PersonTrack.class);
		criteria
		.add(Restrictions.eq("compCode",
				documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode",
						documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.like("name",personName));
		
		projList.add(Projections.property("personCode"), "personCode");
		projList.add(Projections.property("name"), "personName");
		projList.add(Projections.property("mobileNo"), "mobileNo");
		projList.add(Projections.property("phoneNo"), "phoneNo");
		projList.add(Projections.property("address1"), "address1");
		projList.add(Projections.property("address2"), "address2");
		projList.add(Projections.property("area"), "area");
		projList.add(Projections.property("city"), "city");
		projList.add(Projections.property("pinCode"), "pinCode");
		projList.add(Projections.property("panNo"), "panNo");
		projList.add(Projections.property("emailId"), "emailId");
		criteria.setProjection(projList);
		
		criteria.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		personList = criteria.list();
		
		return personList;

	}
	
	private List<String> getCustomerNameCombination(final String name) {
		int size = 0;
		List<String> nameCombinationList=new ArrayList<>();
		StringBuilder na=new StringBuilder();
		int index=0;
		for(int i=0; i<name.length(); i++){
			if (name.charAt(i) == ' ' || i == name.length() - 1)
				size++;
		}
		String[] nameArray=new String[size];

		for(int i=0; i<name.length(); i++){
			if(name.charAt(i)==' '){
				nameArray[index]=na.toString();
				na=new StringBuilder();
				index++;
			}
			else{
				na.append(name.charAt(i));
			}
		}
		if(na.length() > 0){

			nameArray[index]=na.toString();
		}
		permute(size, nameArray, "");
		return nameCombinationList;
	}



	private void permute(final int n, final String[] syllables, final String currentWord){

		if(n != 0){
			for(int i=0; i<syllables.length; i++){
				permute(n-1, syllables, currentWord+syllables[i].concat(" "));
			}
		}

	}

	/**
	 * Inserts or updates the document row inside the document transaction; a failure is wrapped in
	 * AcmeException and, because rollbackFor is Exception, rolls the transaction back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void saveRecordInPersonDocuments(PersonDocuments pDoc) {
		try
		{
			pDoc = documentDataRepository.saveOrUpdate(pDoc);
		}
		catch (Exception e) {
			
			throw new AcmeException("Can Not Add Record To Person Documents",e);
		}
		
	}
	/**
	 * Loads the person by personCode, sets the KYC flag and saves it in the document transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void updateKYCDoneFlagInPersonTrack(int personCode, boolean flag) {
		PersonTrack personTrack=documentDataRepository.getById(PersonTrack.class, personCode);
		personTrack.setKycDone(flag);
		
		documentDataRepository.saveOrUpdate(personTrack);
		
	}

	/**
	 * Passes a new PAN number along in order: first the customer master at masterCode and its CRM
	 * and SCM replicas, then the account master linked to the same person under "AccountCode" and
	 * its replica, then the person row. The account steps are skipped when the person has no
	 * account link. All of this runs in one rollback-on-exception transaction, so a later failure
	 * also undoes earlier writes made in it.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void UpdatePanNo(String panNo, int masterCode,int personCode) {
		masterUtilitiesService.updateMasterEntryFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CUSTOMER, masterCode, 10, panNo, "");

		crmReplicationService.updatePanNo(masterCode, panNo);
		scmReplicationService.updatePanNo(masterCode, panNo);

		// This mode returns the masterCode of the person's account link, or 0 when there is none.
		int accMasterCode = getPersonTrackRecord("AccountCode", personCode, 0,false);

		if (accMasterCode > 0) {

			masterUtilitiesService.updateMasterEntryFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, accMasterCode, 14, panNo, "");

			accountReplicationService.updatePanNo(accMasterCode, panNo);
		}
		// A bulk HQL update writes straight to the table and does not refresh PersonTrack objects
		// already loaded in this session.
		String query="update PersonTrack as a set a.panNo =:panNo where a.compCode=:compCode and a.tenantCode =:tenantCode and a.personCode=:personCode  ";
		
		Query hqlQuery=documentDataRepository.createQuery(query);
		hqlQuery.setParameter("panNo",panNo);
		hqlQuery.setParameter("personCode",personCode);
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		
		hqlQuery.executeUpdate();
		
	}
	

}
