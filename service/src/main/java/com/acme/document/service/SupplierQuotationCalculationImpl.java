/*
 * Calculates supplier quotation amounts by passing the input to the SCM quotation movement
 * service, but only when a supplier is given. It also reads two settings, field numbers 41 and 42,
 * of master type 203 for the current tenant, and returns them under the aliases takeIssRefWhileRec
 * and reconcileIssRefOn. Both dependencies are supplied through the constructor.
 */
package com.acme.document.service;

import com.acme.common.service.model.CalculateQuotationInputViewModel;
import com.acme.common.service.model.SupplierQuotationValuesViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.service.SupplierQuotationMovementService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupplierQuotationCalculationImpl extends BaseTransactionServiceForDocument
		implements SupplierQuotationCalculation {

	private SupplierQuotationMovementService supplierQuotationMovementService;
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public SupplierQuotationCalculationImpl(SupplierQuotationMovementService supplierQuotationMovementService,
			DocumentDataRepository documentDataRepository) {
		this.supplierQuotationMovementService = supplierQuotationMovementService;
		this.documentDataRepository = documentDataRepository;
	}

	@Override
	public SupplierQuotationValuesViewModel calculateQuotationwiseAmount(
			CalculateQuotationInputViewModel calculateQuotationInputViewModel, List<String> validationMsgs) {

		SupplierQuotationValuesViewModel supplierQuotationValuesViewModel = new SupplierQuotationValuesViewModel();

		// A supplier code of zero or less returns a new, empty model and adds no validation
		// message.
		if (calculateQuotationInputViewModel.getSupplierCode() > 0) {
			supplierQuotationValuesViewModel = supplierQuotationMovementService
					.getCalculatedQuotationDetails(calculateQuotationInputViewModel, validationMsgs);
		}

		return supplierQuotationValuesViewModel;
	}

	@Override
	public Map<String, Object> getSupplierInfoForIssRecRef(int masterCode) {
		Map<String, Object> resultMap = new HashMap<>();
		// A row is returned only when field 41 exists for the master. Field 42 is optional because
		// of the left join, and COALESCE turns a missing value into an empty string.
		String queryStr = " SELECT COALESCE(a.fieldValue,'') AS takeIssRefWhileRec, "
				+ "COALESCE(b.fieldValue,'') AS reconcileIssRefOn  FROM PrimeMasterDetail a "
				+ "LEFT JOIN PrimeMasterDetail b  ON a.compCode =b.compCode AND a.tenantCode = b.tenantCode "
				+ " AND a.masterType = b.masterType AND a.masterCode = b.masterCode  AND b.id.fieldNo = 42 "
				+ "WHERE a.masterType=203 AND a.masterCode=:masterCode "
				+ " AND a.compCode =:compCode AND a.tenantCode =:tenantCode  AND a.id.fieldNo=41 ";
		Query hqlQue = documentDataRepository.createQuery(queryStr);
		hqlQue.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQue.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQue.setParameter("masterCode", masterCode);
		hqlQue.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		hqlQue.setMaxResults(1);
		// Each list() call runs the query again. When nothing matches, the map stays empty, so
		// callers must handle both keys being absent.
		if (!hqlQue.list().isEmpty() && hqlQue.list() != null) {
			resultMap= (Map<String, Object>) hqlQue.list().get(0);
		}
		return resultMap;
	}

}
