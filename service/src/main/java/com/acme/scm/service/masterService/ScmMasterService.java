package com.acme.scm.service.masterService;

import com.acme.scm.service.ScmServiceSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

/**
 * Reading masters of the scm engine: a field of a master, a master tree below a code, item attributes.
 */
@Service
public class ScmMasterService extends ScmServiceSupport {

	/** A field of a master (entity keyed by id) of the company, null when there is no such master. */
	public Object getFieldValueFromEngine(int compCode, String entityName, String fieldName, int masterCode) {
		return repo.createQuery("select " + fieldName + " from " + entityName + " where id.compCode = :c and id.tenantCode = :t and id.masterCode = :m")
				.setParameter("c", compCode).setParameter("t", tenant()).setParameter("m", masterCode).setMaxResults(1).uniqueResult();
	}

	/** A master of a tree entity and the codes below it (parentCode links), at every level; without the master itself when childrenOnly is set. */
	public List<Integer> getChildList(int parentCode, String entityName, boolean childrenOnly) {
		Query q = repo.createQuery("select id.masterCode from " + entityName + " where parentCode = :p and id.masterCode <> :p and id.tenantCode = :t and id.compCode = :c")
				.setParameter("t", tenant()).setParameter("c", comp());
		List<Integer> all = new ArrayList<>();
		if (!childrenOnly)
			all.add(parentCode);
		List<Integer> level = new ArrayList<>();
		level.add(parentCode);
		while (!level.isEmpty()) {
			List<Integer> next = new ArrayList<>();
			for (Integer code : level)
				next.addAll(q.setParameter("p", code).list());
			next.removeAll(all);
			all.addAll(next);
			level = next;
		}
		return all;
	}

	/** The scm item attributes among the codes, as masterCode (Integer), name and dataType, of the attribute master type given. */
	public List<Map<String, Object>> getOrderScmAttribute(List<Integer> attributeCodes, int masterType) {
		List<Map<String, Object>> list = rows("SELECT MasterCode masterCode, Name name, DataType dataType FROM scm_item_attributes WHERE MasterCode IN (:a)"
				+ " AND CancelFlag = 0 AND TenantCode = :t AND CompCode = :c", "a", attributeCodes);
		for (Map<String, Object> m : list)
			m.put("masterCode", num(m.get("masterCode")));
		return list;
	}
}
