/*
 * Builds clubbing report queries through UdrClubbingDetailsService from maps of column and filter
 * settings, then runs the returned query text on the document database inside a
 * TransactionTemplate. Each run binds compCode, tenantCode and docOwnCodeList, so every test
 * supplies all three parameters. One test first seeds a document, a line-item block and a clubbing
 * row, and runs the query under a tenant context whose application code is 2. It clears that
 * context in a finally block.
 */
package com.acme.document.service.udr;

import static com.acme.document.service.SchemeAndSalesCalculationTest.master;
import static com.acme.document.service.SchemeAndSalesCalculationTest.sql;
import static org.junit.Assert.*;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** The clubbed stone columns of a user-definable report, run on the document database. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class UdrClubbingTest {

	@Autowired UdrClubbingDetailsService udr;
	@Autowired DocumentDataRepository documents;
	/**
	 * The document database's transaction manager; every query below runs inside a
	 * TransactionTemplate built on it.
	 */
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	@Test
	public void theClubbingQueryRunsAndAnOtherColumnAddsNoSelect() {
		// One report column, described by the keys columnTypeCode, subCriteriaCode3 and
		// columnName.
		Map<String, Object> stone = new HashMap<>();
		stone.put("columnTypeCode", 3);
		stone.put("subCriteriaCode3", 9081);
		stone.put("columnName", "stoneWeight");
		String query = udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), Collections.emptyList());
		// The column name comes back as the alias of its select expression.
		assertTrue(query.contains("AS stoneWeight"));
		// A docOwnCodeList holding only -1 is given, and the query is expected to return no rows,
		// so this run shows only that the generated text executes.
		List<?> rows = new TransactionTemplate(tm).execute(s -> documents.createQuery(query)
				.setParameter("compCode", 1).setParameter("tenantCode", 1)
				.setParameterList("docOwnCodeList", Collections.singletonList(-1L)).list());
		assertTrue(rows.isEmpty());
		// With an empty sub-criterion code the column adds no select expression, so the trimmed
		// query text starts directly at FROM.
		stone.put("subCriteriaCode3", "");
		assertTrue(udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), Collections.emptyList()).trim().startsWith("FROM"));
	}

	@Test
	public void aStoneLineIsClubbedUnderItsBlockWhenTheApplicationCodeIsNotTheTenantCode() throws Exception {
		// Taking nanoTime modulo 100000000 and adding 100000000 keeps the code in the nine-digit
		// range; for example, a nanoTime ending in 12345678 gives 112345678.
		int code = (int) (System.nanoTime() % 100000000) + 100000000;
		master("prime_master", 108, code, 0, 0, 9, "1");
		// The document gets ApplicationCode 2 but TenantCode 1. Its returned key is used both as
		// the clubbing row's DocumentOwnCode and as the query's docOwnCodeList.
		long doc = sql("INSERT INTO document_main (CompCode, TenantCode, ApplicationCode, DocumentDate, DocumentTemplateCode, FinYearCode) VALUES (1, 1, 2, CURDATE(), ?, 1)", code);
		// Block 1, named Stones, is registered under the same application code and template as the
		// document; the row's third column must show this name.
		sql("INSERT INTO template_lineitem_block (ApplicationCode, BlockNo, DocumentTemplateCode, TenantCode, BlockName) VALUES (2, 1, ?, 1, 'Stones')", code);
		sql("INSERT INTO document_lineitem_clubbing (ClubbingType, DocumentOwnCode, finYearCode, LineItemBlockNo, LineItemNo, SrNo, DocumentDate, EntityCode)"
				+ " VALUES (?, ?, 1, 1, 1, 1, CURDATE(), ?)", ClubbingType.STONE.ordinal(), doc, code);
		Map<String, Object> stone = new HashMap<>();
		stone.put("columnTypeCode", 3);
		stone.put("subCriteriaCode3", 9082);
		stone.put("columnName", "stonePcs");
		// The context is cleared before the identity is read and changed, then rebuilt with
		// application code 2, so the service builds the query while the application and tenant
		// codes differ.
		TenantContext.clearTenantContext();
		TenantIdentity id = documents.getTenantIdentity();
		id.setApplicationCode(2);
		TenantContext.setTenantContext(TenantContext.prepareTenantContext(id, null));
		try {
			String query = udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), Collections.emptyList());
			List<?> rows = new TransactionTemplate(tm).execute(s -> documents.createQuery(query)
					.setParameter("compCode", 1).setParameter("tenantCode", 1)
					.setParameterList("docOwnCodeList", Collections.singletonList(doc)).list());
			assertEquals(1, rows.size());
			// The third column of the single row is the block name, Stones.
			assertEquals("Stones", ((Object[]) rows.get(0))[2]);
		} finally {
			// Clearing in finally keeps application code 2 from leaking into later tests, even
			// when an assertion fails.
			TenantContext.clearTenantContext();
		}
	}

	@Test
	public void stoneFiltersBecomeHavingConditionsThatRun() {
		Map<String, Object> stone = new HashMap<>();
		stone.put("columnTypeCode", 3);
		stone.put("subCriteriaCode3", 9082);
		stone.put("columnName", "stonePcs");
		// Two non-range filters, on sub-criteria 9081 and 9082, each with operator 8, a from value
		// of "2" and an empty to value.
		List<Map<String, Object>> filters = new java.util.ArrayList<>();
		for (int code : new int[] { 9081, 9082 }) {
			Map<String, Object> filter = new HashMap<>();
			filter.put("columnTypeCode", 3);
			filter.put("subCriteriaCode3", code);
			filter.put("isRangeFilter", 0);
			filter.put("operator", 8);
			filter.put("fromValue", "2");
			filter.put("toValue", "");
			filters.add(filter);
		}
		String query = udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), filters);
		// No document matches -1, so an empty result shows that the query with its filter
		// conditions runs.
		List<?> rows = new TransactionTemplate(tm).execute(s -> documents.createQuery(query)
				.setParameter("compCode", 1).setParameter("tenantCode", 1)
				.setParameterList("docOwnCodeList", Collections.singletonList(-1L)).list());
		assertTrue(rows.isEmpty());
	}
}
