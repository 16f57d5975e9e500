/*
 * Stores master field definitions through the injected document repository. Single-record add,
 * change, remove and get pass the entity or its composite id straight to the repository. The two
 * bulk deletes run HQL delete statements scoped to the current tenant and application code, which
 * are read from the repository's tenant identity at call time. Bulk HQL deletes go directly to the
 * database, so they skip entity loading and lifecycle handling for the rows they remove.
 */
package com.acme.document.service.master;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MasterFieldDefinitionsServiceImpl extends BaseTransactionServiceForDocument implements
		MasterFieldDefinitionsService {

	/**
	 * This is the single repository used by every method here; it is set once through the
	 * constructor.
	 */
	private DocumentDataRepository genericRepositoy;

	/**
	 * Constructor injection lets Spring supply the repository and keeps the field assigned before
	 * any method runs.
	 */
	@Autowired
	public MasterFieldDefinitionsServiceImpl(DocumentDataRepository genericRepositoy) {
		this.genericRepositoy = genericRepositoy;
	}

	@Override
	public void add(MasterFieldDefinition masterFieldDefinition) {
		this.genericRepositoy.save(masterFieldDefinition);

	}

	@Override
	public void change(MasterFieldDefinition masterFieldDefinition) {
		this.genericRepositoy.update(masterFieldDefinition);

	}

	/**
	 * Loads the entity by its composite id, then deletes that loaded instance, so removal goes
	 * through the repository's entity path rather than a query.
	 */
	@Override
	public void remove(MasterFieldDefinitionId masterFieldDefinitionId) {
		MasterFieldDefinition masterFieldDefinition = this.genericRepositoy.getById(
				MasterFieldDefinition.class, masterFieldDefinitionId);
		this.genericRepositoy.delete(masterFieldDefinition);
	}

	@Override
	public MasterFieldDefinition getFieldDefinition(MasterFieldDefinitionId masterFieldDefinitionId) {
		return this.genericRepositoy.getById(MasterFieldDefinition.class,
				masterFieldDefinitionId);
	}
	
	
	
	@Override
	public void deleteFields(int masterType,List<Integer> fields) {
		// Tenant and application codes are fetched on each call, so only the current tenant's
		// application loses fields for this master type.
		TenantIdentity tenantInfo = this.genericRepositoy.getTenantIdentity();
		Query query = this.genericRepositoy.createQuery("delete from MasterFieldDefinition where id.tenantCode=:tenantCode and id.applicationCode=:appCode and id.masterType=:masterType  and id.fieldNo in (:fields)");
		query.setParameter("tenantCode", tenantInfo.getTenantCode());
		query.setParameter("appCode", tenantInfo.getApplicationCode());
		query.setParameter("masterType", masterType);
		// setParameterList expands the list into the IN clause. For example, fields [3, 7] deletes
		// field numbers 3 and 7 of that master type.
		query.setParameterList("fields", fields);
		query.executeUpdate();
	}
	
	/**
	 * Deletes only RelatedFields rows for one field number. The MasterFieldDefinition row itself
	 * is not touched here.
	 */
	@Override
	public void deletedRelatedFields(int masterType, int fieldNo) {
		TenantIdentity tenantInfo = this.genericRepositoy.getTenantIdentity();
		Query query = this.genericRepositoy.createQuery("delete from RelatedFields where id.tenantCode=:tenantCode and id.applicationCode=:appCode and id.masterType=:masterType and id.fieldNo=:fieldNo ");
		query.setParameter("tenantCode", tenantInfo.getTenantCode());
		query.setParameter("appCode", tenantInfo.getApplicationCode());
		query.setParameter("masterType", masterType);
		query.setParameter("fieldNo", fieldNo);
		query.executeUpdate();	
	}

}
