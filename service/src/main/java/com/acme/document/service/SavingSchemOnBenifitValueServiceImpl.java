/*
 * Finds the benefit points set up for a saving-scheme installment. The scheme's document date and
 * the installment date give a month number through getMothDifference. The points master rows
 * (master type 515) under the scheme whose field 1 equals that number supply field 2. A missing
 * value yields zero, while duplicate rows or an installment dated before the scheme throw
 * AcmeException.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.model.InputForSchemOnBenefitValueVm;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.service.ScmSavingSchemeTransactionService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SavingSchemOnBenifitValueServiceImpl extends BaseTransactionServiceForDocument implements SavingSchemOnBenifitValueService {

	@Autowired
	private DocumentMainService docMainService;

	@Autowired
	private DocumentDataRepository docRepo;

	@Autowired
	private ScmSavingSchemeTransactionService scmSavingSchemeTransactionService;

	@Autowired
	private DateUtility dateUtility;

	@Override
	public BigDecimal getBenefitPercentageForCurrentInstallment(InputForSchemOnBenefitValueVm input) {

		docRepo.getTenantIdentity();

		BigDecimal point = BigDecimal.ZERO;
		Map<String, Object> schemeDoc = scmSavingSchemeTransactionService.getSavingSchemeMainMap(input.getSchemeOwnCode(), input.isPdcFlag());
		// The scheme map must hold a LocalDate under documentDate, or this cast or the comparison
		// below fails.
		LocalDate docDate = (LocalDate) schemeDoc.get("documentDate");

		// Equal dates are allowed; an installment dated before the scheme document throws.
		if (docDate.compareTo(input.getDocDate()) <= 0) {

			long monthsDiff = getMothDifference(docDate, input.getDocDate());

			// Field 1 of a points row is compared as a number through fieldValue+0, field 2
			// supplies the points, and points rows with cancelFlag 1 are skipped.
			StringBuilder queryStr = new StringBuilder(980).append(" SELECT pd.fieldValue as pts ").append(" FROM  SecondaryMaster scheme ").append(" JOIN SecondaryMaster points ")
					.append("  ON points.compCode = scheme.compCode ").append(" AND points.tenantCode = scheme.tenantCode ").append(" AND points.masterType = ")
					.append(515).append(" AND points.otherMasterParentCode = scheme.masterCode ")
					.append(" AND points.otherMasterParentMasterType = scheme.masterType ").append(" AND points.cancelFlag != 1 ").append(" JOIN SecondaryMasterDetail pd1 ")
					.append(" ON pd1.compCode = points.compCode ").append(" AND pd1.tenantCode = points.tenantCode ").append(" AND pd1.masterType = points.masterType ")
					.append(" AND pd1.masterCode = points.masterCode ").append(" AND pd1.id.fieldNo = 1 ").append(" AND pd1.fieldValue+0=:monthDiff ").append(" JOIN SecondaryMasterDetail pd ")
					.append(" ON pd.compCode = points.compCode ").append(" AND pd.tenantCode = points.tenantCode ").append(" AND pd.masterType = points.masterType ")
					.append(" AND pd.masterCode = points.masterCode ").append(" AND pd.id.fieldNo = 2 ").append("  WHERE scheme.compCode =:compCode ").append("  AND scheme.tenantCode =:tenantCode ")
					.append(" AND scheme.masterType =:masterType ").append(" AND scheme.masterCode =:schemeTypeCode").append(" AND scheme.cancelFlag !=:cancelFlag ");

			Query hqlQuery1 = docRepo.createQuery(queryStr.toString());
			hqlQuery1.setParameter("tenantCode", docRepo.getTenantIdentity().getTenantCode());
			hqlQuery1.setParameter("compCode", docRepo.getTenantIdentity().getCompCode());
			hqlQuery1.setParameter("masterType", MasterTypes.MASTER_SAVING_SCHEME);
			hqlQuery1.setParameter("cancelFlag", true);
			hqlQuery1.setParameter("schemeTypeCode", input.getSchemeTypeCode());
			// Month 0 arises only when both dates share month and year; it is queried as month 1,
			// the scheme's first month.
			if(Integer.parseInt(monthsDiff + "") == 0) {
				hqlQuery1.setParameter("monthDiff", 1);
			}else {
				hqlQuery1.setParameter("monthDiff", Integer.parseInt(monthsDiff + ""));
			}
			
			hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<Map<String, Object>> result = hqlQuery1.list();

			if (result != null) {

				// Two or more rows for one month throw; exactly one gives its pts, and none, or a
				// null pts, returns zero.
				if (!result.isEmpty() && result.size() > 1) {
					throw new AcmeException("there multiple value for same month. Month No: " + monthsDiff);
				} else {
					if (!result.isEmpty() && result.size() == 1) {

						if (result.get(0).get("pts") != null) {
							point = new BigDecimal(result.get(0).get("pts").toString());
						}
					}
					return point;
				}

			} else {
				throw new AcmeException("Set Benifit Value For This Scheme.");
			}

		} else {
			throw new AcmeException("Current Document Date Is Previous than Scheme Date.");
		}
	}

	/**
	 * Counts calendar months inclusively, ignoring days: March to May of one year gives 5 - 3 + 1
	 * = 3, November to February of the next gives 12 - 11 + 1 + 2 = 4, and the same month gives 0.
	 */
	private long getMothDifference(LocalDate documentDate, LocalDate docDate) {
		int schemeMonth = documentDate.getMonth().getValue();
		int schemeYear = documentDate.getYear();

		int instMonth = docDate.getMonth().getValue();
		int instYear = docDate.getYear();

		if (schemeYear == instYear && (schemeMonth < instMonth)) {
			return instMonth - schemeMonth + 1;
		} else if (schemeYear < instYear) {
			int yearDiff = instYear - schemeYear;

			int totmonth = yearDiff * 12;

			return totmonth - schemeMonth + 1 + instMonth;

		} else {
			return 0;
		}

	}
}
