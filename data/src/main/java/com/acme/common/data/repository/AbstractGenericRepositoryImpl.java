package com.acme.common.data.repository;

import com.acme.common.core.component.FormattingIdentity;
import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.common.data.config.MasterCommonDataSourceService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Data access on one engine's session factory, shared by the engines' repositories. Every call
 * runs in the session of the current transaction, on the database of the current tenant.
 */
public abstract class AbstractGenericRepositoryImpl {

	private final SessionFactory sessionFactory;

	protected AbstractGenericRepositoryImpl(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	public Criteria createCriteria(Class persistentClass) {
		return getSession().createCriteria(persistentClass);
	}

	public Criteria createCriteria(String entityName) {
		return getSession().createCriteria(entityName);
	}

	public Criteria createCriteria(Class persistentClass, String alias) {
		return getSession().createCriteria(persistentClass, alias);
	}

	public Query createQuery(String queryString) {
		return getSession().createQuery(queryString);
	}

	public SQLQuery createSQLQuery(String queryString) {
		return getSession().createSQLQuery(queryString);
	}

	public Query getNamedQuery(String queryName) {
		return getSession().getNamedQuery(queryName);
	}

	public <T> DetachedCriteria createDetachedCriteria(Class<T> persistentClass) {
		return DetachedCriteria.forClass(persistentClass);
	}

	public List<Object[]> getResultFromQuery(String queryString) {
		return createQuery(queryString).list();
	}

	public Object getValueFromQuery(String queryString) {
		return createQuery(queryString).setMaxResults(1).uniqueResult();
	}

	/**
	 * The first value the query gives, as text. With no row or a null value: "0" for a numeric
	 * query, "" otherwise.
	 */
	public String getSingleValueFromQuery(String queryString, DataType dataType) {
		Object value = getValueFromQuery(queryString);
		if (value == null) {
			return dataType == DataType.NUMERIC ? "0" : "";
		}
		return value.toString();
	}

	public void executeUpdateQuery(String queryString) {
		createQuery(queryString).executeUpdate();
	}

	public <T> T save(T object) {
		getSession().save(object);
		return object;
	}

	public <T> T saveOrUpdate(T object) {
		getSession().saveOrUpdate(object);
		return object;
	}

	public <T> T update(T object) {
		getSession().update(object);
		return object;
	}

	public Object merge(Object object) {
		return getSession().merge(object);
	}

	public void delete(Object object) {
		getSession().delete(object);
	}

	public void evict(Object object) {
		getSession().evict(object);
	}

	public void flush() {
		getSession().flush();
	}

	public void clear() {
		getSession().clear();
	}

	protected Object getDataById(Class persistentClass, Serializable id) {
		return getSession().get(persistentClass, id);
	}

	/** The row with that id in that financial year, or null. */
	protected Object getDataById(Class persistentClass, Serializable id, int finYearCode) {
		return createCriteria(persistentClass).add(Restrictions.idEq(id))
				.add(Restrictions.eq("finYearCode", finYearCode)).uniqueResult();
	}

	protected <T> List<T> getAllData(Class<T> persistentClass) {
		return createCriteria(persistentClass).list();
	}

	/**
	 * The rows that pass every filter, sorted by each field of orderBy ("desc" sorts downwards),
	 * from row fromNumber on and at most maxLimit of them where those are given.
	 */
	protected <T> List<T> getAllData(Class<T> persistentClass, List<Criterion> filters, Map<String, String> orderBy,
			Integer fromNumber, Integer maxLimit) {
		Criteria criteria = createCriteria(persistentClass);
		if (filters != null) {
			filters.forEach(criteria::add);
		}
		if (orderBy != null) {
			orderBy.forEach((field, direction) -> criteria
					.addOrder("desc".equalsIgnoreCase(direction) ? Order.desc(field) : Order.asc(field)));
		}
		if (fromNumber != null) {
			criteria.setFirstResult(fromNumber);
		}
		if (maxLimit != null) {
			criteria.setMaxResults(maxLimit);
		}
		return criteria.list();
	}

	protected Long getTotalCount(Class persistentClass) {
		return (Long) createCriteria(persistentClass).setProjection(Projections.rowCount()).uniqueResult();
	}

	protected Object getMaxId(Class persistentClass) {
		return createCriteria(persistentClass).setProjection(Projections.max(idName(persistentClass))).uniqueResult();
	}

	protected Object getMinId(Class persistentClass) {
		return createCriteria(persistentClass).setProjection(Projections.min(idName(persistentClass))).uniqueResult();
	}

	protected Object getFieldValues(Class persistentClass, Serializable id, String fieldName) {
		return createCriteria(persistentClass).add(Restrictions.idEq(id))
				.setProjection(Projections.property(fieldName)).uniqueResult();
	}

	private String idName(Class persistentClass) {
		return sessionFactory.getClassMetadata(persistentClass).getIdentifierPropertyName();
	}

	/** A master and the master codes below it, at every level, of the current tenant and company. */
	public List<Integer> getChilds(Class persistentClass, int parentCode, int masterType) {
		return getChilds(persistentClass.getName(), parentCode, masterType);
	}

	/** A master and the master codes below it, at every level, of that company and tenant. */
	public List<Integer> getChilds(Class<?> persistentClass, int parentCode, int masterType, int compCode,
			int tenantCode) {
		return getChilds(persistentClass.getName(), parentCode, masterType, compCode, tenantCode);
	}

	public List<Integer> getChilds(String entityName, int parentCode, int masterType) {
		TenantIdentity tenant = getTenantIdentity();
		return getChilds(entityName, parentCode, masterType, tenant.getCompCode(), tenant.getTenantCode());
	}

	/**
	 * A record of a tree and the codes below it (masterCode under parentCode), at every level, of
	 * that company and tenant, the record's own code first; a master type of 0 stands for a tree
	 * that has no master types.
	 */
	public List<Integer> getChilds(String entityName, int parentCode, int masterType, int compCode, int tenantCode) {
		Query query = createQuery("select masterCode from " + entityName + " where parentCode = :parentCode"
				+ (masterType != 0 ? " and masterType = :masterType" : "")
				+ " and tenantCode = :tenantCode and compCode = :compCode and masterCode <> :parentCode");
		if (masterType != 0) {
			query.setParameter("masterType", masterType);
		}
		List<Integer> childs = new ArrayList<>();
		childs.add(parentCode);
		return addLevelsBelow(childs, parentCode, code -> query.setParameter("parentCode", code)
				.setParameter("tenantCode", tenantCode).setParameter("compCode", compCode).list());
	}

	/** The master types below a master type, at every level. */
	public List<Integer> getChildMasterTypes(int parentMasterType) {
		Query query = createQuery("select id.masterType from MasterDefinition where parentMasterType = :parent"
				+ " and id.masterType <> :parent");
		return addLevelsBelow(new ArrayList<>(), parentMasterType, type -> query.setParameter("parent", type).list());
	}

	/** Adds to found the codes below root, level by level, each once; returns found. */
	private static List<Integer> addLevelsBelow(List<Integer> found, int root, Function<Integer, List<Integer>> below) {
		List<Integer> level = Collections.singletonList(root);
		while (!level.isEmpty()) {
			List<Integer> next = new ArrayList<>();
			for (Integer code : level) {
				next.addAll(below.apply(code));
			}
			next.removeAll(found);
			found.addAll(next);
			level = next;
		}
		return found;
	}

	/**
	 * Who the current request works for. Outside a request (a job, the start) it is the tenant's
	 * own identity from its settings.
	 */
	public TenantIdentity getTenantIdentity() {
		TenantIdentity identity = TenantContext.getTenantIdentityVM();
		if (identity != null) {
			return identity;
		}
		Properties settings = MasterCommonDataSourceService.getPropertiesForSProgramKey(TenantContext.getSProgramKey());
		identity = new TenantIdentity();
		identity.setTenantCode(Integer.parseInt(settings.getProperty("TENANT_CODE", "1")));
		identity.setCompCode(Integer.parseInt(settings.getProperty("COMP_CODE", "1")));
		identity.setFirmFinYearId(Integer.parseInt(settings.getProperty("FIRM_FIN_YEAR_ID", "1")));
		identity.setApplicationCode(Integer.parseInt(settings.getProperty("APPLICATION_CODE", "1")));
		identity.setUserCode(Integer.parseInt(settings.getProperty("USER_CODE", "1")));
		identity.setCurrentSelectedRole(Integer.parseInt(settings.getProperty("ROLE_CODE", "1")));
		return identity;
	}

	public FormattingIdentity getFormattingIdentity() {
		FormattingIdentity identity = TenantContext.getFormattingIdentityVM();
		return identity != null ? identity : new FormattingIdentity();
	}
}
