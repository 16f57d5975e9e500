/*
 * Stores and queries customer follow-up records for the current tenant and company. Save and
 * update map the model to a CustomerFollowup entity and stamp it with the repository's tenant and
 * company codes. They persist it under the document transaction manager and map the stored entity
 * back; a Hibernate failure becomes an AcmeException. Delete builds an entity holding only its
 * keys. The three read methods run HQL scoped to the same tenant and company, and each returns
 * every row as a map keyed by the query's aliases.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.CustomerFollowup;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.CustomerFollowUpMapper;
import com.acme.document.service.model.document.CustomerFollowupModel;
import com.acme.inventory.service.BaseTransactionServiceForInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerFollowupServiceImpl extends BaseTransactionServiceForInventory implements CustomerFollowupService
{
	/**
	 * The constructor injects this repository. It supplies the tenant identity, HQL query creation
	 * and entity persistence for every method here.
	 */
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	public CustomerFollowupServiceImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository=documentDataRepository;
	}

	/**
	 * rollbackFor Exception makes checked exceptions roll back too, not only the unchecked ones
	 * that Spring rolls back by default.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public CustomerFollowupModel saveCustomerFollowup(CustomerFollowupModel customerFollowupModel) {
		// A null model returns null before the repository is touched, so nothing is written.
		if(customerFollowupModel == null)
		{
			return null;
		}
		CustomerFollowup customerFollowupTracking = CustomerFollowUpMapper.mapToEntity(customerFollowupModel);
		
		// Tenant and company codes always come from the current identity, whatever the model held,
		// so the record is stored under the caller's own tenant and company.
		TenantIdentity tenantIdentity=documentDataRepository.getTenantIdentity();
		customerFollowupTracking.setTenantCode(tenantIdentity.getTenantCode());
		customerFollowupTracking.setCompCode(tenantIdentity.getCompCode());
        CustomerFollowup customerFollowup;
		try 
		{
			
			customerFollowup = documentDataRepository.save(customerFollowupTracking);
		}
		catch (HibernateException  ex)
		{
			// Only HibernateException is wrapped here, and only its text goes into the message.
			// Any other exception propagates unchanged and still rolls the transaction back.
			throw new AcmeException("Customer FollowUp Can Not Save "+ex);
		}	
		// The result is built from the entity the repository returned, not from the input model.
		return CustomerFollowUpMapper.mapToModel(customerFollowup);
      
	}

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public CustomerFollowupModel updateCustomerFollowup(CustomerFollowupModel customerFollowupModel) {
		if(customerFollowupModel == null)
		{
			return null;
		}
		// The entity is built and stamped exactly as in save; the only difference is the
		// repository update call below.
		CustomerFollowup customerFollowupTracking = CustomerFollowUpMapper.mapToEntity(customerFollowupModel);
		TenantIdentity tenantIdentity=documentDataRepository.getTenantIdentity();
		customerFollowupTracking.setTenantCode(tenantIdentity.getTenantCode());
		customerFollowupTracking.setCompCode(tenantIdentity.getCompCode());
        CustomerFollowup customerFollowup;
		try 
		{
			
			customerFollowup = documentDataRepository.update(customerFollowupTracking);
		}
		catch (HibernateException  ex)
		{
			throw new AcmeException("Customer FollowUp Can Not Updated "+ex);
		}	
		return CustomerFollowUpMapper.mapToModel(customerFollowup);
        
		
	}

	@Override
	public List<Map<String, Object>> getCustomerFollowUpData(int entityCode,String entityDescription,long ownCode) {
		String addOwnCode=null;
		// An ownCode of 0 means "all follow-ups". For example, 0 appends nothing and returns every
		// follow-up for the entity, while 15 appends the ownCode filter and returns at most that
		// record.
		if(ownCode!=0){addOwnCode="And cf.ownCode =:ownCode";}else{addOwnCode="";}
		StringBuilder queryString = new StringBuilder(920);
		// The left joins keep follow-ups that have no matching user or employee master; their
		// userName is null. Because entityDescription is matched with LIKE, the caller may pass
		// SQL wildcards such as %.
		queryString.append(" Select cf.ownCode As ownCode ,cf.entityCode As entityCode ,cf.actionCode AS actionCode , "
				+ "cf.entityDescription As entityDescription, cf.communicationMode As communicationMode,"
				+ " cf.followUpDate AS followUpDate ,cf.followUpTime AS followUpTime,  cf.scheduleFollowUpDate  AS scheduleFollowUpDate "
				+ ",cf.scheduleFollowUpTime As scheduleFollowUpTime,  cf.remark AS remark ,pm.description As userName "
				+ " From CustomerFollowup cf "
				+ " LEFT JOIN MasterUser mu  ON mu.tenantCode=cf.tenantCode AND cf.compCode = mu.compCode "
				+ " AND cf.userCode = mu.userCode "
				+ "  LEFT JOIN PrimeMaster pm  ON mu.compCode = pm.compCode "
				+ " AND mu.tenantCode = pm.tenantCode AND mu.holdersCode = pm.masterCode "
				+ " AND pm.masterType = :masterType "
				+ " where cf.tenantCode =:tenantCode "
				+ "And cf.compCode =:compCode "
				+ " And cf.entityCode = :entityCode "
				+ "And cf.entityDescription like (:entityDescription)")
		       .append(addOwnCode);
		
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("entityCode", entityCode);
		hqlQuery.setParameter("entityDescription", entityDescription);
		// userName is taken from the employee master that the user's holdersCode points to, so the
		// master type must be the employee type.
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_EMPLOYEE);
		// ownCode is bound only when its clause was appended, because Hibernate rejects a named
		// parameter that the query does not contain.
		if(ownCode!=0){hqlQuery.setParameter("ownCode", ownCode);}
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the AS aliases, such as ownCode,
		// userName and remark.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> reportResult = hqlQuery.list();
	
		return reportResult;
	}

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void deleteCustomerFollowUp(Long ownCode) {
		
		// Deletion uses a new entity carrying only the owner code plus tenant and company codes,
		// rather than loading the stored record first.
		CustomerFollowup customerFollowup=new CustomerFollowup();
		customerFollowup.setOwnCode(ownCode);
		TenantIdentity tenantIdentity=documentDataRepository.getTenantIdentity();
		customerFollowup.setTenantCode(tenantIdentity.getTenantCode());
		customerFollowup.setCompCode(tenantIdentity.getCompCode());
		try
		{	
		documentDataRepository.delete(customerFollowup);
		}catch(Exception ex){
			// Unlike save and update, this catches every Exception and keeps it as the cause of
			// the AcmeException.
			throw new AcmeException("Reocrd Can't Deleted :",ex);
		}
		
	}

	@Override
	public List<Map<String, Object>> checkFollowUpAdded(List<Long> orderOwnCodeList) {
		// GROUP BY gives one row per entity code that has at least one follow-up. For example,
		// input [10, 11, 12] with follow-ups on 10 and 12 gives two maps, each with key
		// orderMainOwnCode.
		String queryString = " Select entityCode As orderMainOwnCode From CustomerFollowup "
				+ " Where tenantCode = :tenantCode And compCode = :compCode"
				+ "   And entityCode In(:orderOwnCodeList)"
				+ " group by entityCode";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				// setParameterList expands the list into the IN clause, one bound value per
				// element.
				hqlQuery.setParameterList("orderOwnCodeList", orderOwnCodeList);
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				List<Map<String, Object>> reportResult = hqlQuery.list();
	
				return reportResult;
	}

	@Override
	public List<Map<String, Object>> getChequeDetailForOrderStatus(List<Long> docOwnCodeList) {
		List<Map<String, Object>> list = new ArrayList<>();
		// The inner join to SecondaryMaster leaves out any cheque whose partyBankCode has no
		// matching master row of the filtered type. bankName is that row's description.
		String queryString = "SELECT  a.chequeNo AS chequeNo ,a.isCleared AS cleared ,a.amount AS amount  "
				+ ",a.reconciliationDate  AS reconciliationDate ,b.description AS bankName , a.documentOwnCode as documentOwnCode,a.chequeDate as chequeDate  FROM ReceivedBankCheques a "
				+ "JOIN SecondaryMaster b  ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode "
				+ " AND a.partyBankCode = b.masterCode "
				+ "WHERE a.compCode =:compCode  "
				+ "AND a.tenantCode =:tenantCode AND documentOwnCode IN(:docOwnCodeList) AND b.masterType = 207";
		Query hqlQuery =  documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		list = hqlQuery.list();
		return list;
	}
}
