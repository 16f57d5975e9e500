package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.UdrReportColumnsFiltersForInvAccSums;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;
import org.springframework.stereotype.Service;

/**
 * User definable report helpers: a report's head settings, its inventory/accounts sum columns,
 * the product-group join, the insert parts of udr_report_result rows and the calculated and
 * conditional column expressions. In an expression, [n] stands for the current record's value of
 * the column with sequence number n and {FieldN} for its stored result field N; the rest is a
 * Spring expression (e.g. "[3] * 2", "{Field9} > 100 and [2] != 'X'").
 */
@Service
public class UdrServiceImpl extends BaseTransactionServiceForDocument implements UdrService {

	private static final Pattern TOKEN = Pattern.compile("\\[(\\d+)\\]|\\{(\\w+)\\}");
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
	/** Line-item component holding the item code; item master type and its product-group field. */
	private static final String GROUP_JOIN = " JOIN DocumentLineitemField pgL ON pgL.id.documentOwnCode = d.ownCode AND pgL.id.finYearCode = d.finYearCode"
			+ " AND pgL.id.componentCode = 5002%s JOIN PrimeMasterDetail pgD ON pgD.compCode = d.compCode AND pgD.tenantCode = d.tenantCode AND pgD.masterType = 108"
			+ " AND pgD.id.fieldNo = 4 AND pgD.masterCode = pgL.componentValue + 0 AND pgD.fieldValue + 0 IN (:productGroupCodeList)";
	private static final String SAME_LINE = " AND pgL.id.lineItemBlockNo = L.lineItemBlockNo AND pgL.id.lineItemNo = L.lineItemNo";

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Lazy
	@Autowired
	private ConvertorForExpressionFields convertorForExpressionFields;

	@Override
	public List<UdrReportColumnsFiltersForInvAccSums> getColumnDetails(int moduleCode, int formType) {
		TenantIdentity t = documentDataRepository.getTenantIdentity();
		List<Object[]> rows = documentDataRepository.createQuery("SELECT COALESCE(C.subCriteriaCode3,''), C.columnName, COALESCE(C.filterCode1,0), COALESCE(C.filterValue1,''),"
				+ " COALESCE(C.filterCode2,0), COALESCE(C.filterValue2,'') FROM ReportColumns C JOIN C.reportColumnsType T JOIN C.reportMain R WHERE R.reportOwnCode = :r"
				+ " AND T.ownCode = :t AND C.id.tenantCode = :tenantCode AND C.id.compCode = :compCode ORDER BY C.columnSequenceNumber").setParameter("r", moduleCode)
				.setParameter("t", formType).setParameter("tenantCode", t.getTenantCode()).setParameter("compCode", t.getCompCode()).list();
		List<UdrReportColumnsFiltersForInvAccSums> list = new ArrayList<>();
		for (Object[] r : rows)
			list.add(new UdrReportColumnsFiltersForInvAccSums(r[0].toString().matches("\\d+") ? Integer.parseInt(r[0].toString()) : 0, (String) r[1],
					((Number) r[2]).intValue(), r[3].toString(), ((Number) r[4]).intValue(), r[5].toString()));
		return list;
	}

	/** Adds result field fieldNo and its value as text to the insert's column and value lists. */
	@Override
	public Map<String, Object> makeInsertQuery1(StringBuilder sucessQuery, int moduleCode, String param, StringBuilder selectQuery) {
		selectQuery.append(", Field").append(moduleCode).append(' ');
		sucessQuery.append(", '").append(param == null ? "" : param).append("' ");
		Map<String, Object> m = new HashMap<>();
		m.put("columnString", selectQuery);
		m.put("valueString", sucessQuery);
		return m;
	}

	@Override
	public Map<String, Object> makeInsertQuery2(StringBuilder sucessQuery, int moduleCode, String param, StringBuilder selectQuery) {
		return makeInsertQuery1(sucessQuery, moduleCode, param, selectQuery);
	}

	@Override
	public Map<String, Object> getReportMainInfo(int moduleCode) {
		ReportMain r = documentDataRepository.getById(ReportMain.class, moduleCode);
		if (r == null)
			throw new AcmeException("Report not found: " + moduleCode);
		Map<String, Object> m = new HashMap<>();
		m.put("reportOwnCode", r.getReportOwnCode());
		m.put("reportName", r.getReportName());
		m.put("allocatedGroup", r.getAllocatedGroup());
		m.put("levelOfReport", r.getLevelOfReport());
		m.put("groupingType", r.getGroupingType());
		m.put("monthlyOption", r.getMonthlyOption());
		m.put("numberOfMonth", r.getNumberOfMonth() == null ? 0 : r.getNumberOfMonth());
		m.put("sortingOrder", r.getSortingOrder());
		m.put("summary", r.getSummary() == null ? 0 : r.getSummary());
		m.put("reportSequence", r.getReportSequence());
		m.put("documentCancelFlag", r.getDocumentCancelFlag());
		m.put("blockCodeOfLineItem", r.getBlockCodeOfLineItem());
		m.put("blockNameOfLineItem", r.getBlockNameOfLineItem());
		m.put("showStones", r.getShowStones());
		m.put("directToExcel", r.getDirectToExcel());
		m.put("filterExp", r.getFilterExp());
		return m;
	}

	/** Keeps documents (line-wise reports: lines) having an item of the chosen product groups. */
	@Override
	public String getProductGroupClassificationClause(Map<String, Object> reportMainInfo) {
		return String.format(GROUP_JOIN, "2".equals(String.valueOf(reportMainInfo.get("levelOfReport"))) ? SAME_LINE : "");
	}

	@Override
	public String getProductGroupClassificationClauseForSumOfLineItem() {
		return String.format(GROUP_JOIN, SAME_LINE);
	}

	/**
	 * Called with the record, the report's columns, the report code, its field list and the
	 * report's filter expression: false drops the record, when the expression resolves to false.
	 */
	@Override
	public boolean blankReportRowByResolvingCaonditionalExpression(Map<String, Object> reportMainInfo, List<Map<String, Object>> resultList, int currentRowIndex,
			List<Map<String, Object>> sumResultList, String resolvingExpression) {
		if (resolvingExpression == null || resolvingExpression.trim().isEmpty())
			return true;
		convertorForExpressionFields.setEssentialValues(reportMainInfo, currentRowIndex);
		return !"false".equalsIgnoreCase(String.valueOf(getResolvedValue(resultList, resolvingExpression, Boolean.TRUE)));
	}

	/** Value of the expression for the record set on the convertor; the given default when it does not resolve. */
	@Override
	public Object getResolvedValue(List<Map<String, Object>> resultList, String columnName, Object defaultValueIfSrrNo) {
		if (columnName == null || columnName.trim().isEmpty())
			return defaultValueIfSrrNo;
		Matcher m = TOKEN.matcher(columnName);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object v = m.group(1) != null ? convertorForExpressionFields.getValueForGivenSeqNumber(Integer.parseInt(m.group(1)))
					: convertorForExpressionFields.getValueForGivenColumn(m.group(2));
			String s = String.valueOf(v).trim();
			m.appendReplacement(sb, Matcher.quoteReplacement(NUMBER.matcher(s).matches() ? s : "'" + s.replace("'", "''") + "'"));
		}
		m.appendTail(sb);
		try {
			Object v = new SpelExpressionParser().parseExpression(sb.toString()).getValue(SimpleEvaluationContext.forReadOnlyDataBinding().build());
			return v == null ? defaultValueIfSrrNo : v;
		} catch (RuntimeException e) {
			return defaultValueIfSrrNo;
		}
	}
}
