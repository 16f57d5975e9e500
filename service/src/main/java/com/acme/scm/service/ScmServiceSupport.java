package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.scm.data.repository.SCMDataRepository;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base of the scm engine's services (read-only transactions unless a method says @ScmWrite): the
 * engine's repository and short forms for native SQL (:c and :t bind the current company and
 * tenant) and for reading row values.
 */
@Transactional(value = "transactionManagerForSCM", readOnly = true)
public abstract class ScmServiceSupport {

	@Autowired
	protected SCMDataRepository repo;

	protected static Map<String, Object> p(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private Map<String, Object> bind(String sql, Object... kv) {
		Map<String, Object> m = p(kv);
		if (sql.matches("(?s).*:c\\b.*"))
			m.put("c", comp());
		if (sql.matches("(?s).*:t\\b.*"))
			m.put("t", tenant());
		return m;
	}

	protected List<Map<String, Object>> rows(String sql, Object... kv) {
		return repo.getMapList(sql, bind(sql, kv));
	}

	protected Map<String, Object> row(String sql, Object... kv) {
		List<Map<String, Object>> r = rows(sql, kv);
		return r.isEmpty() ? null : r.get(0);
	}

	protected Object one(String sql, Object... kv) {
		Map<String, Object> r = row(sql, kv);
		return r == null ? null : r.values().iterator().next();
	}

	protected int exec(String sql, Object... kv) {
		return repo.executeSql(sql, bind(sql, kv));
	}

	protected int comp() {
		return repo.getTenantIdentity().getCompCode();
	}

	protected int tenant() {
		return repo.getTenantIdentity().getTenantCode();
	}

	/** The table of an scm entity name: OrderMetalAdvance is order_metal_advance. */
	protected static String table(String entity) {
		return entity.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
	}

	/** 1 when the operation cancels, 0 when it restores (the value of a CancelFlag column). */
	protected static int cancel(OperationType op) {
		return op == OperationType.CANCEL ? 1 : 0;
	}

	protected static BigDecimal dec(Object o) {
		return o == null ? BigDecimal.ZERO : o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString());
	}

	protected static long lng(Object o) {
		return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
	}

	protected static int num(Object o) {
		return o == null ? 0 : o instanceof Boolean ? ((Boolean) o ? 1 : 0) : o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString().trim());
	}

	protected static String str(Object o) {
		return o == null ? "" : o.toString();
	}
}
