/*
 * Builds and runs one HQL query that turns a document's DocumentField rows into a single
 * DocumentFieldModel for printing. Each flagged PrintingFieldModel adds one pivot column, chosen
 * by its value type and data type, and the columns are joined with commas. The FROM part adds a
 * join to DocumentMain and, when voucherMasterCode is positive, a left join to DocumentVoucher.
 */
package com.acme.document.service.printing;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateQueryServiceImpl extends BaseTransactionServiceForDocument implements CreateQueryService {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Only fields with flag 1 add a column. Each column is max(case...) over one componentCode,
	 * and grouping by documentOwnCode collapses the rows to one per document. Column aliases are
	 * field names and must match DocumentFieldModel properties. With no column an empty
	 * DocumentFieldModel is returned; any exception is rethrown as an IllegalStateException. If no
	 * row matches, uniqueResult gives null.
	 */
	@Override
	public DocumentFieldModel createQueryForDocumentComponent(Map<String, PrintingFieldModel> printingfieldsmap,
			long ownCode, int voucherMasterCode) {

		try {
			String selectString = " Select ";
			String finalString = "";
			PrintingFieldModel printingfieldobj;
			// Columns follow the map's iteration order; that order does not change the result,
			// because aliasToBean matches by alias.
			for (Map.Entry<String, PrintingFieldModel> entry : printingfieldsmap.entrySet()) {
				printingfieldobj = entry.getValue();
				String tempString = "";
				if (printingfieldobj.getFlag() == 1) {
					// Expression columns paste the configured expression text into the HQL as
					// written.
					if ("Expression".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "String".equalsIgnoreCase(printingfieldobj.getDataType()))

					{

						// A Voucher No column is added only when voucherMasterCode is positive,
						// the only case in which DocumentVoucher is joined as c.
						if (printingfieldobj.getComponentName().equalsIgnoreCase("Voucher No")) {

							if (voucherMasterCode > 0) {
								tempString = "max(case when a.componentCode =" + printingfieldobj.getComponentCode()
										+ " then " + printingfieldobj.getExpression() + " else '' end) as "
										+ printingfieldobj.getFieldName();
							}
						}

						else {
							tempString = "max(case when a.componentCode =" + printingfieldobj.getComponentCode()
									+ " then " + printingfieldobj.getExpression() + " else '' end) as "
									+ printingfieldobj.getFieldName();
						}

					} else if ("Expression".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "Number".equalsIgnoreCase(printingfieldobj.getDataType())

					) {

						tempString = "max(case when a.componentCode =" + printingfieldobj.getComponentCode() + " then "
								+ printingfieldobj.getExpression() + " else 0 end) as " + printingfieldobj.getFieldName();

					} else if ("FieldValue".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "String".equalsIgnoreCase(printingfieldobj.getDataType())) {
						// Other components yield '' here, which sorts lowest, so max keeps this
						// component's value: rows of 'ABC' for this component and '' for the
						// others give 'ABC'.
						tempString = "max(case when a.componentCode =" + printingfieldobj.getComponentCode()
								+ " then COALESCE(a. componentValue ,'') else '' end) as "
								+ printingfieldobj.getFieldName();

					} else if ("FieldValue".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "Number".equalsIgnoreCase(printingfieldobj.getDataType())) {
						// There is no else branch: other components give null, which max ignores,
						// and COALESCE turns a document that lacks this component into 0.
						tempString = " COALESCE(max(case when a.componentCode =" + printingfieldobj.getComponentCode()
								+ " then a.componentValue  end),0) as " + printingfieldobj.getFieldName();

					} else if ("LookupValue".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "String".equalsIgnoreCase(printingfieldobj.getDataType())) {
						tempString = "max(case when a.componentCode =" + printingfieldobj.getComponentCode()
								+ " then COALESCE(a. componentLookupValue ,'') else '' end) as "
								+ printingfieldobj.getFieldName();

					} else if ("LookupValue".equalsIgnoreCase(printingfieldobj.getValueType())
							&& "Number".equalsIgnoreCase(printingfieldobj.getDataType())) {
						tempString = "COALESCE(max(case when a.componentCode =" + printingfieldobj.getComponentCode()
								+ " then a. componentLookupValue end),0) as " + printingfieldobj.getFieldName();

					}
					// A combination of types that matches no branch, or a skipped Voucher No
					// column, leaves tempString empty; the length check keeps it from adding a
					// stray comma.
					if ("".equals(finalString)) {
						finalString = tempString;
					} else {
						if (tempString.length() > 0) {
							finalString = finalString + " ," + tempString;
						}
					}
				}
			}
			// With no column there is nothing to query: the document prints without field values.
			if ("".equals(finalString)) {
				return new DocumentFieldModel();
			}
			// This is an inner join, so a document without a DocumentMain row in the same
			// financial year returns no row.
			String joinStr = " Join DocumentMain as b On b.ownCode= a.documentOwnCode and b.finYearCode=a.finYearCode ";

			if (voucherMasterCode > 0) {

				// This is a left join, so a missing voucher row does not remove the document row.
				joinStr = joinStr
						+ " left Join DocumentVoucher as c On c.documentOwnCode= a.documentOwnCode and c.voucherMasterCode=:voucherMasterCode and c.finYearCode=a.finYearCode ";

			}

			String whereClause = " from DocumentField as a " + joinStr
					+ " where a.documentOwnCode =:owncode and a.finYearCode=:finYearCode" + " group by a.documentOwnCode";
			String queryString = selectString + finalString + whereClause;

			Query hqlQuery = this.documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("owncode", ownCode);
			hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
			if (voucherMasterCode > 0) {

				// Bound only when the voucher join, which names this parameter, is part of the
				// query.
				hqlQuery.setParameter("voucherMasterCode", voucherMasterCode);

			}

			hqlQuery.setResultTransformer(Transformers.aliasToBean(DocumentFieldModel.class));
			// The WHERE on one documentOwnCode plus the GROUP BY on it give at most one row, which
			// uniqueResult requires.
			return (DocumentFieldModel) hqlQuery.uniqueResult();

		} catch (Exception e) {
			throw new IllegalStateException("Document field query failed", e);
		}

	}
}
