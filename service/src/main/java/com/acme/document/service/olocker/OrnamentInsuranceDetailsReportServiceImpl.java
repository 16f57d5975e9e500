/*
 * Builds a report of ornament insurance lines within a date range for the current company, tenant
 * and financial year, optionally narrowed to one branch or customer. getReportFields turns the
 * loosely typed request map into typed filters and passes them to getResultingData. That method
 * assembles one HQL query over document headers, insurance lines, master records and per-line
 * component values, and maps each row into a ReportVm through Hibernate's alias-to-bean
 * transformer.
 */
package com.acme.document.service.olocker;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.olocker.model.ReportVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrnamentInsuranceDetailsReportServiceImpl extends BaseTransactionServiceForDocument
		implements OrnamentInsuranceDetailsReportService {

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public List<ReportVm> getReportFields(Map<String, Object> params) {

		// A branch or customer code left at 0 later means no filter on that column, and each date
		// stays null when its key is absent.
		LocalDate fromDate = null;
		LocalDate toDate = null;
		int branchCode = 0;
		int customerCode = 0;

		if (params.containsKey("fromDate")) {
			fromDate = dateUtility.getLocalDateFormattedString(params.get("fromDate").toString());
		}
		if (params.containsKey("toDate")) {
			toDate = dateUtility.getLocalDateFormattedString(params.get("toDate").toString());
		}
		if (params.containsKey("branchCode")) {
			// A non-numeric code makes Integer.valueOf throw NumberFormatException rather than
			// falling back to no filter.
			branchCode = Integer.valueOf(params.get("branchCode").toString());
		}
		if (params.containsKey("customerCode")) {
			customerCode = Integer.valueOf(params.get("customerCode").toString());
		}
		return getResultingData(fromDate, toDate, branchCode, customerCode);

	}

	@SuppressWarnings("unchecked")
	private List<ReportVm> getResultingData(LocalDate fromDate, LocalDate toDate, int branchCode, int customerCode) {

		StringBuilder selString = new StringBuilder(2400);

		String whereString = "";
		String whereStrForCust = "";

		// The optional clauses are appended only for non-zero codes, and their parameters are
		// bound under the same tests below. Both must stay in step, since Hibernate rejects
		// binding a named parameter the query lacks. For example, branch 3 with customer 0 adds
		// and binds only the branch clause.
		if (branchCode != 0) {
			whereString = " and a.branchCode =:branchCode ";
		}
		if (customerCode != 0) {
			whereStrForCust = " and a.personCode =:customerCode ";
		}

		// Each alias must match a ReportVm property for the transformer to fill it. docNo joins
		// series and number with a dash, so series S and number 12 give S-12, and a missing bar
		// code or item name becomes an empty string.
		selString.append(
				" select a.ownCode as docOwnCode,b.dateTime as docDateTime,concat(a.documentSeries,'-',a.documentNo) as docNo ")
				.append(" ,b.id.lineNo as lineNo, b.policyNo as policyNo,b.policyUrl as url,c.description as customerName,c.masterCode as customerCode  ")
				.append(" ,COALESCE(d.componentValue,'') as barCode, CAST(e.componentValue AS java.math.BigDecimal) as grossWt")
				.append(",COALESCE(f.componentLookupValue,'') as itemName, ")
				.append(" CAST(g.componentValue AS java.math.BigDecimal) as itemAmt")
				.append(" , dm.description as docMaster , c1.description as branchName ").append(" from DocumentMain a ")
				.append(" join DocMaster dm On a.compCode=dm.compCode and a.tenantCode=dm.tenantCode and  ")
				.append(" a.documentMasterCode=dm.documentMasterCode and a.documentTemplateCode=dm.documentTemplateCode ")
				.append(" join OrnamentInsuranceDetails b on a.ownCode=b.id.docOwnCode ")
				.append(" join PrimeMaster c on a.compCode = c.compCode and a.tenantCode =c.tenantCode and a.personCode = c.masterCode and c.masterType =:customerMaster")
				.append(" join PrimeMaster c1 on a.compCode = c1.compCode and a.tenantCode =c1.tenantCode and a.branchCode = c1.masterCode and c1.masterType =:locCode")
				.append(" join DocumentLineitemField d on b.id.docOwnCode = d.id.documentOwnCode and b.id.lineNo =d.id.lineItemNo ");
		// Each DocumentLineitemField join picks one component of the insurance line by block,
		// component code and financial year. Because these are inner joins, a line lacking any of
		// the four components is left out of the report.
		selString.append(
				" and d.id.lineItemBlockNo=:lineItemBlockNo and d.id.componentCode=:barCode and a.finYearCode=d.finYearCode ")
				.append(" join DocumentLineitemField e on b.id.docOwnCode = e.id.documentOwnCode and b.id.lineNo =e.id.lineItemNo ");
		selString.append(
				" and e.id.lineItemBlockNo=:lineItemBlockNo and e.id.componentCode=:grossWt and a.finYearCode=e.finYearCode ")
				.append(" join DocumentLineitemField f on b.id.docOwnCode = f.id.documentOwnCode and b.id.lineNo =f.id.lineItemNo ");
		selString.append(
				" and f.id.lineItemBlockNo=:lineItemBlockNo and f.id.componentCode=:item and a.finYearCode=f.finYearCode")
				.append(" join DocumentLineitemField g on b.id.docOwnCode = g.id.documentOwnCode and b.id.lineNo =g.id.lineItemNo ");
		selString.append(
				" and g.id.lineItemBlockNo=:lineItemBlockNo and g.id.componentCode=:itemAMt and a.finYearCode=g.finYearCode ")
				.append(" where a.compCode=:compCode and a.tenantCode =:tenantCode and a.finYearCode=:finYearCode")
				.append(" and a.documentDate between :fromDate and :toDate")
				.append(" and a.cancelFlag !=:cancelFlag ").append(whereString).append(whereStrForCust)
				.append(" order by a.documentDate,a.documentSeries,a.documentNo ");

		Query selQry = documentDataRepository.createQuery(selString.toString());
		// Company, tenant and financial year come from the current tenant identity, which keeps
		// the report within that scope.
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

		if (branchCode != 0) {
			selQry.setParameter("branchCode", branchCode);
		}
		if (customerCode != 0) {
			selQry.setParameter("customerCode", customerCode);
		}
		selQry.setParameter("fromDate", fromDate);
		selQry.setParameter("toDate", toDate);
		// These fixed codes select the master types, the line-item block and the components used
		// by the joins. Binding cancelFlag to true excludes documents whose cancel flag is true
		// through the != test.
		selQry.setParameter("customerMaster", 501);
		selQry.setParameter("locCode", 1);
		selQry.setParameter("cancelFlag", true);
		selQry.setParameter("lineItemBlockNo", 1);
		selQry.setParameter("barCode", 5001);
		selQry.setParameter("grossWt", 5007);
		selQry.setParameter("item", 5002);
		selQry.setParameter("itemAMt", 5027);

		selQry.setResultTransformer(Transformers.aliasToBean(ReportVm.class));

		if (selQry.list() == null) {
			return null;
		}
		return (List<ReportVm>) selQry.list();
	}

}
