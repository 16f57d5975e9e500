package com.acme.document.service.udr;

import static org.junit.Assert.*;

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
	@Autowired @Qualifier("transactionManagerForDocument") PlatformTransactionManager tm;

	@Test
	public void theClubbingQueryRunsAndAnOtherColumnAddsNoSelect() {
		Map<String, Object> stone = new HashMap<>();
		stone.put("columnTypeCode", 3);
		stone.put("subCriteriaCode3", 9081);
		stone.put("columnName", "stoneWeight");
		String query = udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), Collections.emptyList());
		assertTrue(query.contains("AS stoneWeight"));
		List<?> rows = new TransactionTemplate(tm).execute(s -> documents.createQuery(query)
				.setParameter("compCode", 1).setParameter("tenantCode", 1)
				.setParameterList("docOwnCodeList", Collections.singletonList(-1L)).list());
		assertTrue(rows.isEmpty());
		stone.put("subCriteriaCode3", "");
		assertTrue(udr.getQueryForUdrClubbingDeatis(Collections.singletonList(stone), Collections.emptyList()).trim().startsWith("FROM"));
	}

	@Test
	public void stoneFiltersBecomeHavingConditionsThatRun() {
		Map<String, Object> stone = new HashMap<>();
		stone.put("columnTypeCode", 3);
		stone.put("subCriteriaCode3", 9082);
		stone.put("columnName", "stonePcs");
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
		List<?> rows = new TransactionTemplate(tm).execute(s -> documents.createQuery(query)
				.setParameter("compCode", 1).setParameter("tenantCode", 1)
				.setParameterList("docOwnCodeList", Collections.singletonList(-1L)).list());
		assertTrue(rows.isEmpty());
	}
}
