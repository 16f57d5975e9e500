/*
 * Reads designation rows from PrimeMaster with a Hibernate Criteria query scoped to the tenant and
 * company of the repository's current TenantIdentity. A projection picks four properties and
 * renames them, and the alias-to-map transformer turns each row into a Map keyed by those aliases.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRelatedMasterHelperImpl extends BaseTransactionServiceForDocument
		implements UserRelatedMasterHelper {

	private DocumentDataRepository documentDataRepository;

	@Autowired
	public UserRelatedMasterHelperImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}

	@Override
	public List<Map<String, Object>> getShortListOfDesignationmaster() {
		// The tenant identity comes from the repository at call time, so results always follow the
		// current request's tenant and company.
		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		// Each alias becomes a map key, so a row comes back as {TenantCode, CompCode,
		// DesignationMasterCode, Desiganation}. Callers must use these exact spellings.
		ProjectionList list = Projections.projectionList()
				.add(Projections.property("tenantCode").as("TenantCode"))
				.add(Projections.property("compCode").as("CompCode"))
				.add(Projections.property("masterCode").as(
						"DesignationMasterCode"))
				.add(Projections.property("description")
						.as("Desiganation"));
		
		// The cast is unchecked; it holds because ALIAS_TO_ENTITY_MAP makes list() return one Map
		// per row.
		return (List<Map<String, Object>>) documentDataRepository
				.createCriteria(PrimeMaster.class).setProjection(list)
				.add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
				.add(Restrictions.eq("compCode", tenant.getCompCode()))
				.add(Restrictions.eq("masterType", MasterTypes.MASTER_DESIGNATION))
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
				.list();
	}


}
