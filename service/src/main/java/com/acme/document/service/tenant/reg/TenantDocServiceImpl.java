/*
 * Turns a registration document's fields into a Tenants row, and a link document's fields into a
 * TenantClientShort row that ties two tenants together. Both public entry points load the document
 * by its own code, fetch its DocumentField list for the current firm financial year, and pick
 * values by field number. They throw AcmeException when the document or a referenced tenant cannot
 * be found. addTenantFromDocument fills the tenant through getSavedTenantsMasterCode; for a blank
 * enterprise id it saves first, then generates an id and writes it to both the tenant and field 4.
 * Every write runs under the document transaction manager and rolls back on any exception.
 */
package com.acme.document.service.tenant.reg;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TenantClientShort;
import com.acme.document.core.persistence.document.TenantClientShortId;
import com.acme.document.core.persistence.document.Tenants;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;

import java.time.LocalDate;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TenantDocServiceImpl extends BaseTransactionServiceForDocument implements  TenantDocService{

	 
	@Autowired
	private DocumentDataRepository documentDataRepository;
 	
	
	@Autowired
	private DocumentMainService documentMainService;
	
	@Autowired
	private DateUtility dateUtility;
	
	 @Autowired
	 private CustomDocumentService customDocumentLazyLoadingService;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	public Tenants addTenantFromDocument(Long docOwnCode) { 
		// Set only when field 4 is blank or absent; it picks between the first save plus id
		// generation and a plain update.
		boolean isNew=false;
		// Kept only on the new-tenant path; when field 4 has a value this is replaced by the
		// looked-up row, which may be null.
		Tenants tenants = new Tenants();
		
		DocumentMain docMain = documentMainService.getDocumentByOwnCode(docOwnCode,0,0);
		System.out.println("docMain "+docMain);
		
		if(docMain==null) {
			throw new AcmeException(" Unable to find document with own Code "+docOwnCode);
		}
		
		// Fields are scoped to the firm financial year of the current tenant identity, so the same
		// document code in another year yields other fields.
		List<DocumentField> docFields = customDocumentLazyLoadingService.getData(DocumentField.class,docMain.getOwnCode(),  documentDataRepository.getTenantIdentity().getFirmFinYearId());
		// Field 4 carries the enterprise id; a value of only spaces trims to "" and is treated the
		// same as a missing field.
		String enterpriseId=docFields.stream().filter(f->f.getFieldNo()==4)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		if(enterpriseId.equals(""))
			isNew=true;
		else
			tenants = getTenantsTableEntryFromEnterpriseId(enterpriseId);
		// Only the lookup branch can produce null here, since the new-tenant branch keeps the
		// fresh instance.
		if(tenants==null)
			throw new AcmeException(" Unable to find tenant with enterprise Id "+enterpriseId);
		       
			// Runs for new and existing tenants alike, so every field the document supplies
			// overwrites the stored values.
			tenants = getSavedTenantsMasterCode(tenants,docFields);
			
			if(isNew==true) //if tenants master table record not present then it saves else edit the record
				{ 
				try {
					// The returned instance is kept so that later steps use the persisted object,
					// whose master code is read just below.
					tenants=documentDataRepository.save(tenants);
					
					}
				catch (Exception ex) {
					// The cause is only appended to the message text, and the thrown exception
					// triggers rollback of the whole call.
					throw new AcmeException("Record Not Saved In Tenants Table"+ex);
				}
				}
			if(isNew==true) 
			{
			    // The arguments are not used by the generator; the id is "EId" followed by the
			    // current millisecond clock reading.
			    String generatedEnterpriseId = generateEnterpriseId(docMain, tenants.getMasterCode()); 
			    tenants.setEnterpriseId(generatedEnterpriseId);
				documentDataRepository.saveOrUpdate(tenants);
				// Writing the generated id back into field 4 means a later run on the same
				// document takes the lookup path instead of creating another tenant.
				DocumentField enterpriseIdField=docFields.stream().filter(f->f.getFieldNo()==4)
						.findFirst()
						.orElse(null) ;
				
				enterpriseIdField.setComponentValue(generatedEnterpriseId);
				documentDataRepository.saveOrUpdate(enterpriseIdField);
			}
			else 
			{
				
				// Existing tenant: the row found by enterprise id is updated in place with the
				// freshly mapped values.
				documentDataRepository.saveOrUpdate(tenants);
			}
	
		return tenants;
	}
	
	/**
	 * Copies document values into the given tenant by fixed field numbers, sets status, lock and
	 * audit fields, and returns the same instance without saving it. A NumberFormatException from
	 * any numeric field propagates and rolls back the caller.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	public Tenants getSavedTenantsMasterCode(Tenants tenants, List<DocumentField> docFields) {
		
		// Only the name and a few lookup-based values are trimmed; phone, email and owner values
		// are stored exactly as entered.
		String tenantName=docFields.stream().filter(f->f.getFieldNo()==5)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");

		// A missing phone field defaults to the string "0" rather than an empty string; the owner
		// phones follow the same rule.
		String phoneNo=docFields.stream().filter(f->f.getFieldNo()==8)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("0");
		
		String emailId=docFields.stream().filter(f->f.getFieldNo()==9)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("");

		String owner1Name=docFields.stream().filter(f->f.getFieldNo()==15)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("");
		
		String owner1Phone=docFields.stream().filter(f->f.getFieldNo()==16)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("0");
		
		String owner1Email=docFields.stream().filter(f->f.getFieldNo()==17)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("");

		String owner2Name=docFields.stream().filter(f->f.getFieldNo()==18)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("");
		
		String owner2Phone=docFields.stream().filter(f->f.getFieldNo()==19)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("0");
		
		String owner2Email=docFields.stream().filter(f->f.getFieldNo()==20)
				.map(f->f.getComponentValue())
				.findFirst()
				.orElse("");
		
		// For lookup-backed fields the lookup value gives the display text, while the component
		// value holds the numeric code parsed further down.
		String applicationName=docFields.stream().filter(f->f.getFieldNo()==21)
				 .map(f->f.getComponentLookupValue())
				 .findFirst().
				 orElse("");
		  
		// Parsed with Integer.parseInt, so a non-numeric value throws instead of falling back to
		// 0; 0 applies only when the field is absent.
		int sectorCode=docFields.stream().filter(f->f.getFieldNo()==22)
				 .map(f->Integer.parseInt(f.getComponentValue()))
				 .findFirst().
				 orElse(0);
		
		String applicationDeveloperName=docFields.stream().filter(f->f.getFieldNo()==23)
				 .map(f->f.getComponentLookupValue().trim())
				 .findFirst()
				 .orElse("");
		
		// Field 23 is read twice: its lookup value gives the developer name above, and its
		// component value gives this numeric id.
		int applicationDeveloperId=docFields.stream().filter(f->f.getFieldNo()==23)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		int noOfUsersLimit=docFields.stream().filter(f->f.getFieldNo()==24)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		int noOfFirmLimit=docFields.stream().filter(f->f.getFieldNo()==25)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		String hostedUrl=docFields.stream().filter(f->f.getFieldNo()==26)
				.map(f-> f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		
		String city=docFields.stream().filter(f->f.getFieldNo()==27)
				.map(f->f.getComponentLookupValue().trim())
				.findFirst()
				.orElse("");
		
		String country=docFields.stream().filter(f->f.getFieldNo()==28)
				.map(f->f.getComponentLookupValue().trim())
				.findFirst()
				.orElse("");
		
		String state=docFields.stream().filter(f->f.getFieldNo()==29)
				.map(f->f.getComponentLookupValue().trim())
				.findFirst()
				.orElse("");
		
		String taluka=docFields.stream().filter(f->f.getFieldNo()==30)
				.map(f->f.getComponentLookupValue().trim())
				.findFirst()
				.orElse("");
		
		String district=docFields.stream().filter(f->f.getFieldNo()==31)
				.map(f->f.getComponentLookupValue().trim())
				.findFirst()
				.orElse("");
		
		// Fields 27 to 31 are read again for their numeric codes, pairing with the text values
		// taken above.
		int cityCode=docFields.stream().filter(f->f.getFieldNo()==27)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		int countryCode=docFields.stream().filter(f->f.getFieldNo()==28)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		
		int stateCode=docFields.stream().filter(f->f.getFieldNo()==29)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		int talukaCode=docFields.stream().filter(f->f.getFieldNo()==30)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
		int districtCode=docFields.stream().filter(f->f.getFieldNo()==31)
				.map(f->Integer.parseInt(f.getComponentValue()))
				.findFirst()
				.orElse(0);
		
	
		tenants.setTenantName(tenantName);
		String talukaa="";
		String dist="";
		String address2="";
		if(!taluka.equals("")) 
		{
			talukaa=","+taluka;
		}
		if(!district.equals(""))
		{
			dist=","+district;
		}
		tenants.setAddressLine1(city+talukaa+dist);
	
		
		// State "S" with country "K" gives "S,K"; a blank state gives just "K".
		if(!state.equals("")) 
		{
			address2=state+","+country;
		}else 
		{
			address2=country;
		}
		tenants.setAddressLine2(address2);
	
		
		tenants.setNoOfFirmsLimit(noOfFirmLimit);
		tenants.setNoofUsersLimit(noOfUsersLimit);
		tenants.setPhoneNo(phoneNo);
		tenants.setEmailId(emailId);
		
		tenants.setOwner1name(owner1Name);
		tenants.setOwner1mobileNo(owner1Phone);
		tenants.setOwner1emailId(owner1Email);
		tenants.setOwner2name(owner2Name);
		tenants.setOwner2mobileNo(owner2Phone);
		tenants.setOwner2emailId(owner2Email);
		tenants.setApplicationName(applicationName);
		tenants.setSectorCode(sectorCode);
		
		// Each mapped tenant is reset to active, not cancelled and unlocked, even when it is an
		// existing row.
		tenants.setIsActive(true);
		tenants.setCancelFlag(false);
		
		tenants.setLocked(false);
		
		// The lock date is the last day of the current year as reported by dateUtility, not by the
		// system clock.
		int dayOfMonth = 31;
		int month = 12;
		int year =dateUtility.getLocalDate().getYear(); 
		LocalDate localDate = LocalDate.of(year, month, dayOfMonth);
		tenants.setLockedUptoDate(localDate);
	
		tenants.setApplicationDeveloperName(applicationDeveloperName);
		tenants.setHostedUrl(hostedUrl);
		tenants.setIsPassed(true);
		// Passed status and session code come from the current tenant identity rather than from
		// the document.
		tenants.setPassedSessionCode(documentDataRepository.getTenantIdentity().getLogCode());
		
		// The application code also comes from the current tenant identity, separate from the
		// application name taken from field 21.
		tenants.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		tenants.setApplicationDeveloperId(applicationDeveloperId);
		tenants.setCityCode(cityCode);
		tenants.setCountryCode(countryCode);
		tenants.setTalukaCode(talukaCode);
		tenants.setDistrictCode(districtCode);
		tenants.setStateCode(stateCode);
		
		return tenants;
	}
	
	/**
	 * Both parameters are ignored, and two calls within the same millisecond return the same
	 * value.
	 */
	public String generateEnterpriseId(DocumentMain docMain, Integer tenantCode) {
		return  "EId"+System.currentTimeMillis();
	}
	 
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = {
			Exception.class })
	public TenantClientShort addRelatedTenantFromDocument(Long docOwnCode) {
	 
		
		DocumentMain docMain = documentMainService.getDocumentByOwnCode(docOwnCode,0,0);
		TenantClientShortId tenantClientShortId= new TenantClientShortId();
		TenantClientShort tenantClientShort= new TenantClientShort();
		System.out.println("docMain "+docMain);
		
		if(docMain==null) {
			throw new AcmeException(" Unable to find document with own Code "+docOwnCode);
		}
		
		List<DocumentField> docFields = customDocumentLazyLoadingService.getData(DocumentField.class, docMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());

		String enterpriseId=docFields.stream().filter(f->f.getFieldNo()==4)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		
		String relatedEnterpriseId=docFields.stream().filter(f->f.getFieldNo()==5)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		
		// Fields 6 and 7 hold the default user name and password, which are stored trimmed as
		// entered.
		String defaultUserName=docFields.stream().filter(f->f.getFieldNo()==6)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		
		String defaultUserPass=docFields.stream().filter(f->f.getFieldNo()==7)
				.map(f->f.getComponentValue().trim())
				.findFirst()
				.orElse("");
		
		// Both lookups run before either null check; a missing field is searched as "" and then
		// reported through the matching exception.
		Tenants mainTenant = getTenantsTableEntryFromEnterpriseId(enterpriseId.trim());
		Tenants relatedTenant = getTenantsTableEntryFromEnterpriseId(relatedEnterpriseId.trim());
		if(mainTenant==null)
			throw new AcmeException(" Unable to find tenant with enterprise Id "+enterpriseId);
		if(relatedTenant==null)
			throw new AcmeException(" Unable to find related tenant with enterprise Id "+relatedEnterpriseId);
		
		// The composite key pairs the main tenant's master code with the related tenant's master
		// code.
		tenantClientShortId.setTenantCode(mainTenant.getMasterCode());
		tenantClientShortId.setRelatedTenantCode(relatedTenant.getMasterCode());
		tenantClientShort.setId(tenantClientShortId);
		// The stored enterprise id is taken from the related tenant's row rather than from the raw
		// field text.
		tenantClientShort.setEnterpriseId(relatedTenant.getEnterpriseId());
		tenantClientShort.setDefaultUser(defaultUserName);
		tenantClientShort.setDefaultUserPassword(defaultUserPass);
		 
		tenantClientShort.setIsPassed(true);
		tenantClientShort.setPassedDateTime(dateUtility.getLocalDateTime());
		tenantClientShort.setPassedSessionCode(documentDataRepository.getTenantIdentity().getLogCode());
	 
		try {
		// Any persistence failure is wrapped in AcmeException, which rolls back the transaction.
		documentDataRepository.save(tenantClientShort);	
		}catch (Exception e) {
			throw new AcmeException("Record Not Saved In TenantClientShort Table "+e);
		}
	
		 return tenantClientShort;

	}

	/**
	 * Equality match on enterpriseId; with no ordering, the row returned when several match is
	 * whichever the query lists first, and null means no match.
	 */
	private Tenants getTenantsTableEntryFromEnterpriseId(String enterpriseId) {
		
		Criteria criteria = documentDataRepository.createCriteria(Tenants.class, "tenant");
		criteria.add(Restrictions.eq("enterpriseId", enterpriseId));
		
		List<Object> tenantsList = criteria.list();
		return tenantsList.size()>0 ? (Tenants) tenantsList.get(0) : null;
	}
	
}
