/*
 * Builds and reads back a keyed map of template configuration for the current application and
 * tenant. templateExport loads each template section through a Criteria getter restricted by
 * template code, application and tenant. It collects the component codes and pick-list types used
 * by template fields and line item fields with HQL distinct queries, passes them to the component
 * and voucher services, and merges their result maps into the same map. templateImport reads the
 * sections back out of a map of that shape and saves them through TemplateService in a fixed
 * order, leaving the component and voucher sections to their own services. An empty template code
 * set means no code filter: every query then covers all rows of the current application and
 * tenant.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.conversion.VoucherMapping;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.TemplateService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Exports and imports a set of templates with their child rows, scoped to the current application
 * and tenant. The string keys used in the export map are the same keys that templateImport
 * switches on, so renaming one on either side drops that section when it is read back.
 */
@Service
public class TemplateImportExportServiceImpl implements TemplateImportExportService{
	
	/**
	 * Exports and imports the component sections; on export it receives the component code set and
	 * pick-list types gathered from template fields and line item fields.
	 */
	@Autowired
	private ComponentImportExportService componentImportExportService ;
	
	/**
	 * Exports and imports vouchers for the voucher type codes linked to the exported templates.
	 */
	@Autowired
	private VoucherImportExportService voucherImportExportService ;
	
	/**
	 * Builds every Criteria and HQL query here; its own tenant identity supplies the application
	 * and tenant parameters of the HQL queries.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Supplies the application and tenant codes for the Criteria restrictions built by
	 * getApplicationCriterion and getTenantCriterion.
	 */
	@Autowired
	private TenantIdentity tenantIdentity;
	
	/**
	 * Persists each imported template section; each saveOrUpdate call returns a flag that
	 * templateImport counts as one override.
	 */
	@Autowired
	private TemplateService templateService;
	
	/**
	 * Returns an empty map when the code set or option is null, when template export is off, or
	 * when the set is empty and isAllExport is not set. With isAllExport and an empty set, every
	 * getter drops its code filter and exports all templates of the application and tenant. Each
	 * section is put in only when it holds rows, so a missing key means that section had no rows.
	 */
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, Object> templateExport(Set<Integer> templateCodeSet, ExportOption exportOption) {
		// Returned in every case, so callers never get null, only an empty map.
		Map<String, Object> map = new HashMap<>();
		Set<Integer> componentCodeSet = null;
		Set<Long> pickListTypeSet = null;
		// For example, codes {} with isAllExport true passes and exports everything; codes {} with
		// isAllExport false returns the empty map; codes {4} passes whether or not isAllExport is
		// set.
		if(templateCodeSet != null && exportOption != null && exportOption.isExportTemplate() &&
				(exportOption.isAllExport() || !templateCodeSet.isEmpty())) {

			// getTemplates returns an empty set rather than null when no template matches, and an
			// empty result leaves the Template key out of the map.
			Set<Template> templates = getTemplates(templateCodeSet);
			if(templates != null && !templates.isEmpty()) {
				// Templates are stored as view models, while every other section holds the
				// entities themselves; templateImport converts them back with
				// getTemplateEntityList.
				Set<TemplateImportExportVM> templateImportExportVMs = TemplateImportExportMapper.getTemplateViewModelsList(templates) ;
				map.put("Template", templateImportExportVMs);
			}

			// Field config rows are exported only when their own option is set; templateImport
			// applies the same check before saving them.
			if(exportOption.isExportTemplateFieldConfigAns()) {
				// Uses the same template code set, so with an empty set and isAllExport every
				// field config row of the tenant is exported.
				Set<TemplateFieldConfigAns> templateFieldConfigAns = getTemplateFieldConfigAns(templateCodeSet);
				if(templateFieldConfigAns != null && !templateFieldConfigAns.isEmpty()) {
					map.put("TemplateFieldConfigAns", templateFieldConfigAns);
				}
			}

			// UI groups, fields, line item blocks, line item fields and voucher types have no
			// option of their own and are exported whenever template export runs, each under the
			// key templateImport switches on.
			Set<TemplateUiGroup> templateUiGroups = getTemplateUiGroups(templateCodeSet);
			if(templateUiGroups != null && !templateUiGroups.isEmpty()) {
				map.put("TemplateUiGroup", templateUiGroups);
			}

			Set<TemplateField> templateFields = getTemplateFields(templateCodeSet);
			if(templateFields != null && !templateFields.isEmpty()) {
				map.put("TemplateField", templateFields);
			}

			Set<TemplateLineitemBlock> templateLineitemBlocks = getTemplateLineitemBlocks(templateCodeSet, exportOption);
			if(templateLineitemBlocks != null && !templateLineitemBlocks.isEmpty()) {
				map.put("TemplateLineitemBlock", templateLineitemBlocks);
			}

			Set<TemplateLineitemField> templateLineitemFields = getTemplateLineitemFields(templateCodeSet);
			if(templateLineitemFields != null && !templateLineitemFields.isEmpty()) {
				map.put("TemplateLineitemField", templateLineitemFields);
			}

			Set<TemplateVoucherType> templateVoucherTypes = getTemplateVoucherTypes(templateCodeSet);
			if(templateVoucherTypes != null && !templateVoucherTypes.isEmpty()) {
				map.put("TemplateVoucherType", templateVoucherTypes);
			}

			// Pick-list masters are collected only inside the component branch, so
			// isExportPickListMasters has no effect unless isExportComponent is also set.
			if(exportOption.isExportComponent()) {
				Map<String, Object> componentMap = new HashMap<>();
				// Both queries return only distinct positive component codes, so rows with a zero
				// or negative component code never reach the component export.
				Set<Integer> templateFieldComponentCodeSet = getTemplateFieldComponentCodeSet(templateCodeSet);
				Set<Integer> templateLineItemFieldComponentCodeSet = getTemplateLineItemFieldComponentCodeSet(templateCodeSet);
				// The component codes from template fields and line item fields are merged into
				// one set; for example {3, 5} and {5, 7} give {3, 5, 7}. The getters called here
				// always return a set, never null.
				if(templateFieldComponentCodeSet != null && templateLineItemFieldComponentCodeSet != null) {
					componentCodeSet = new HashSet<>(templateFieldComponentCodeSet);
					componentCodeSet.addAll(templateLineItemFieldComponentCodeSet);
					// The code set and the export option are put in only when at least one
					// component code was found, so an empty componentMap means there is nothing to
					// export.
					if(!componentCodeSet.isEmpty()) {
						componentMap.put("componentCodeSet", componentCodeSet);
						componentMap.put("exportOption", exportOption);
					}
				}
				
				
				if(exportOption.isExportPickListMasters()) {
					// Pick-list types come back as Long and are merged like the component codes;
					// for example {10} and {10, 20} give {10, 20}.
					Set<Long> templateFieldPicKListTypeSet = getTemplateFieldPicKListType(templateCodeSet);
					Set<Long> templateLineItemFieldPicKListTypeSet = getTemplateLineItemFieldPicKListType(templateCodeSet);
					if(templateFieldPicKListTypeSet != null && templateLineItemFieldPicKListTypeSet != null) {
						pickListTypeSet = new HashSet<>(templateFieldPicKListTypeSet);
						pickListTypeSet.addAll(templateLineItemFieldPicKListTypeSet);
						if(!pickListTypeSet.isEmpty()) {
							componentMap.put("templatePickListTypeSet", pickListTypeSet);
						}
					}
				}
				
				// Entries from the component and voucher exports are merged after the template
				// entries, so any key they share with the template sections replaces the template
				// value.
				if(!componentMap.isEmpty()) {
					// A map holding only templatePickListTypeSet, with no component codes, is
					// still passed on, since the check is on the whole map rather than on
					// componentCodeSet.
					Map<String, Object> exportedComponentMap = componentImportExportService.componentExport(componentMap);
					map.putAll(exportedComponentMap);
				}
			}

			if(exportOption.isExportVoucher()) {
				// Voucher type codes come from the TemplateVoucherType rows of the same templates;
				// with an empty code set and isAllExport that means every voucher type linked to
				// any template of the tenant.
				Set<Integer> voucherTypeCodeSet = getTemplateVoucherTypeCodeSet(templateCodeSet, exportOption);
				if(voucherTypeCodeSet != null && !voucherTypeCodeSet.isEmpty()) {
					Map<String, Object> voucherMap = voucherImportExportService.voucherExport(voucherTypeCodeSet, exportOption);
					map.putAll(voucherMap);
				}
			}

			return map;
		}
		// Reached when the guard fails; the map is still empty at this point.
		return map;
	}
	
	/**
	 * Returns an empty set for null input without running a query. A non-empty code set becomes an
	 * IN restriction on id.templateCode; an empty set adds none, so all templates of the current
	 * application and tenant are returned. Templates are keyed on id.templateCode, while every
	 * child table below filters on id.documentTemplateCode.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Template> getTemplates(Set<Integer> templateCodeSet) {
		Set<Template> templates = new HashSet<>();
		if(templateCodeSet == null) {
			return templates;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(Template.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.templateCode", templateCodeSet));
		}
		// Application and tenant restrictions are added in every case, so even an unfiltered call
		// stays inside the current tenant.
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		// The rows are copied into a HashSet, so callers get no ordering from this sort.
		curCriteria.addOrder(Order.asc("id.templateCode"));
		// Criteria.list returns a raw List, which is why the method suppresses unchecked warnings.
		List<Template> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templates.addAll(result);
			return templates;
		}
		return templates;
	}
	
	/**
	 * Same null and empty rules as getTemplates, filtering on id.documentTemplateCode; this is the
	 * table getTemplateVoucherTypeCodeSet reads distinct voucher type codes from.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateVoucherType> getTemplateVoucherTypes(Set<Integer> templateCodeSet) {
		Set<TemplateVoucherType> templateVoucherTypes = new HashSet<>();
		if(templateCodeSet == null) {
			return templateVoucherTypes;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateVoucherType.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateVoucherType> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateVoucherTypes.addAll(result);
			return templateVoucherTypes;
		}
		return templateVoucherTypes;
	}

	@Override
	public Set<VoucherMapping> getVoucherMappings(Set<Integer> templateCodeSet) {
		return null;
	}
	
	/**
	 * Called by the export only when isExportTemplateFieldConfigAns is set; otherwise it follows
	 * the same null and empty rules as getTemplates.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateFieldConfigAns> getTemplateFieldConfigAns(Set<Integer> templateCodeSet) {
		Set<TemplateFieldConfigAns> templateFieldConfigAns = new HashSet<>();
		if(templateCodeSet == null) {
			return templateFieldConfigAns;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateFieldConfigAns.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateFieldConfigAns> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateFieldConfigAns.addAll(result);
			return templateFieldConfigAns;
		}
		return templateFieldConfigAns;
	}
	
	/**
	 * Same pattern as getTemplates over TemplateUiGroup rows, keyed by id.documentTemplateCode and
	 * scoped to the current application and tenant.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateUiGroup> getTemplateUiGroups(Set<Integer> templateCodeSet) {
		Set<TemplateUiGroup> templateUiGroups = new HashSet<>();
		if(templateCodeSet == null) {
			return templateUiGroups;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateUiGroup.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateUiGroup> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateUiGroups.addAll(result);
			return templateUiGroups;
		}
		return templateUiGroups;
	}
	
	/**
	 * Same pattern over TemplateField rows; the component code and pick-list queries read the same
	 * table but return only single columns.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateField> getTemplateFields(Set<Integer> templateCodeSet) {
		Set<TemplateField> templateFields = new HashSet<>();
		if(templateCodeSet == null) {
			return templateFields;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateField.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateField> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateFields.addAll(result);
			return templateFields;
		}
		return templateFields;
	}
	
	/**
	 * Same pattern over TemplateLineitemBlock rows, filtered by template code, application and
	 * tenant.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateLineitemBlock> getTemplateLineitemBlocks(Set<Integer> templateCodeSet, ExportOption exportOption) {
		Set<TemplateLineitemBlock> templateLineitemBlocks = new HashSet<>();
		if(templateCodeSet == null) {
			return templateLineitemBlocks;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateLineitemBlock.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateLineitemBlock> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateLineitemBlocks.addAll(result);
			return templateLineitemBlocks;
		}
		return templateLineitemBlocks;
	}
	
	/**
	 * Same pattern over TemplateLineitemField rows; null input returns an empty set, an empty code
	 * set returns all rows of the tenant.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<TemplateLineitemField> getTemplateLineitemFields(Set<Integer> templateCodeSet) {
		Set<TemplateLineitemField> templateLineitemFields = new HashSet<>();
		if(templateCodeSet == null) {
			return templateLineitemFields;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(TemplateLineitemField.class);
		if(!templateCodeSet.isEmpty()) {
			curCriteria.add(Restrictions.in("id.documentTemplateCode", templateCodeSet));
		}
		curCriteria.add(getApplicationCriterion());
		curCriteria.add(getTenantCriterion());
		curCriteria.addOrder(Order.asc("id.documentTemplateCode"));
		List<TemplateLineitemField> result = curCriteria.list();
		if(result != null && !result.isEmpty()) {
			templateLineitemFields.addAll(result);
			return templateLineitemFields;
		}
		return templateLineitemFields;
	}
	
	/**
	 * Uses HQL instead of Criteria so it can select only distinct componentCode values rather than
	 * whole rows. Null input returns an empty set without a query; an empty set leaves out the IN
	 * clause, so codes from every template field of the application and tenant are returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getTemplateFieldComponentCodeSet(Set<Integer> templateCodeSet) {
		Set<Integer> result = new HashSet<>();
		String query = null;
		StringBuilder sb = null;
		if(templateCodeSet == null) {
			return result;
		}
		// componentCode > 0 drops rows with no component and distinct drops repeats; for example
		// stored codes 0, 3, 3 and 5 come back as {3, 5}.
		String queryString = "select distinct(componentCode) from TemplateField where id.applicationCode =:applicationCode and id.tenantCode =:tenantCode and componentCode > 0";
		// The IN clause and its parameter are added together under the same emptiness check;
		// binding the list without the clause, or the reverse, makes the query fail.
		if(!templateCodeSet.isEmpty()) {
			String conditonString = " and id.documentTemplateCode in(:templateCodeSet)";
			// The builder is sized to the combined length so it never has to grow.
			sb = new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query = sb.toString();
		}else {
			query = queryString;
		}
		Query hqlQuery = documentDataRepository.createQuery(query);
		// Application and tenant here come from the repository's tenant identity, while the
		// Criteria getters use the injected tenantIdentity field.
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(!templateCodeSet.isEmpty()) {
			hqlQuery.setParameterList("templateCodeSet", templateCodeSet);
		}
		// Query.list returns a raw List, read here as Integer component codes.
		List<Integer> result1 = hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) {
			result.addAll(result1);
			return result;
		}
		return result;
	}
	
	/**
	 * Same query shape as getTemplateFieldComponentCodeSet but over TemplateLineitemField;
	 * templateExport merges both results into one component code set.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getTemplateLineItemFieldComponentCodeSet(Set<Integer> templateCodeSet) {
		Set<Integer> result = new HashSet<>();
		String query = null;
		StringBuilder sb = null;
		if(templateCodeSet == null) {
			return result;
		}
		String queryString = "select distinct(componentCode) from TemplateLineitemField where id.applicationCode =:applicationCode and id.tenantCode =:tenantCode and componentCode > 0";
		if(!templateCodeSet.isEmpty()) {
			String conditonString = " and id.documentTemplateCode in(:templateCodeSet)";
			sb = new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query = sb.toString();
		}else {
			query = queryString;
		}
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(!templateCodeSet.isEmpty()) {
			hqlQuery.setParameterList("templateCodeSet", templateCodeSet);
		}
		List<Integer> result1 = hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) {
			result.addAll(result1);
			return result;
		}
		return result;
	}
	
	/**
	 * Selects distinct voucher type codes from the composite key of TemplateVoucherType rows.
	 * Unlike the component and pick-list queries there is no positive-value filter, so every
	 * stored code is returned once.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getTemplateVoucherTypeCodeSet(Set<Integer> templateCodeSet, ExportOption exportOption) {
		Set<Integer> result = new HashSet<>();
		String query = null;
		StringBuilder sb = null;
		if(templateCodeSet == null) {
			return result;
		}
		String queryString = "select distinct(id.voucherTypeCode) from TemplateVoucherType where id.applicationCode =:applicationCode and id.tenantCode =:tenantCode";
		if(!templateCodeSet.isEmpty()) {
			String conditonString = " and id.documentTemplateCode in(:templateCodeSet)";
			sb = new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query = sb.toString();
		}else {
			query = queryString;
		}
		// The application and tenant parameters are always bound, because both appear in the base
		// query whether or not the IN clause is added.
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(!templateCodeSet.isEmpty()) {
			hqlQuery.setParameterList("templateCodeSet", templateCodeSet);
		}
		List<Integer> result1 = hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) {
			result.addAll(result1);
			return result;
		}
		return result;
	}
	
	@Override
	public Map<String, Set<CompareResult>> compareTemplate(ExportOption exportOption, Map<String, Object> zipData,
			Map<String, Object> existData) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplate(List<Object> zipData, List<Object> existData) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateVoucherType(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareVoucherMapping(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateFieldConfigAns(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateUiGroup(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateField(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateLineitemBlock(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}

	@Override
	public Set<CompareResult> compareTemplateLineitemField(List<Object> zipData, List<Object> existData,
			List<Integer> absentTemplateCodeSet) {
		return null;
	}
	
	/**
	 * Restricts a Criteria query to the current application; every Criteria getter in this class
	 * adds it together with the tenant restriction.
	 */
	private Criterion getApplicationCriterion(){
		return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
	}
	
	/**
	 * Paired with getApplicationCriterion; both read tenantIdentity each time they are called, so
	 * a query uses the identity current when it is built.
	 */
	private Criterion getTenantCriterion(){
		return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
	}
	
	/**
	 * Like the component code query but over pickListType, keeping only positive values. Each
	 * Integer result is widened to Long, so a result list [7, 9, 7] becomes {7L, 9L}, and the
	 * collected set replaces the initial empty HashSet.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Long> getTemplateFieldPicKListType(Set<Integer> templateCodeSet) {
		Set<Long> result = new HashSet<>();
		String query = null;
		StringBuilder sb = null;
		if(templateCodeSet == null) {
			return result;
		}
		String queryString = "select distinct(pickListType) from TemplateField where id.applicationCode =:applicationCode and id.tenantCode =:tenantCode and pickListType > 0";
		if(!templateCodeSet.isEmpty()) {
			String conditonString = " and id.documentTemplateCode in(:templateCodeSet)";
			sb = new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query = sb.toString();
		}else {
			query = queryString;
		}
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(!templateCodeSet.isEmpty()) {
			hqlQuery.setParameterList("templateCodeSet", templateCodeSet);
		}
		List<Integer> result1 = hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) {
			result = result1.stream().map(Integer::longValue).collect(Collectors.toSet());
			return result;
		}
		return result;
	}
	
	/**
	 * Same query and Integer-to-Long conversion as getTemplateFieldPicKListType, but over
	 * TemplateLineitemField rows; templateExport merges the two sets.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Long> getTemplateLineItemFieldPicKListType(Set<Integer> templateCodeSet) {
		Set<Long> result = new HashSet<>();
		String query = null;
		StringBuilder sb = null;
		if(templateCodeSet == null) {
			return result;
		}
		String queryString = "select distinct(pickListType) from TemplateLineitemField where id.applicationCode =:applicationCode and id.tenantCode =:tenantCode and pickListType > 0";
		if(!templateCodeSet.isEmpty()) {
			String conditonString = " and id.documentTemplateCode in(:templateCodeSet)";
			sb = new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query = sb.toString();
		}else {
			query = queryString;
		}
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(!templateCodeSet.isEmpty()) {
			hqlQuery.setParameterList("templateCodeSet", templateCodeSet);
		}
		List<Integer> result1 = hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) {
			result = result1.stream().map(Integer::longValue).collect(Collectors.toSet());
			return result;
		}
		return result;
	}
	
	/**
	 * Returns the number of sections that reported an override, not a row count: for example
	 * components returning 4, templates overriding and fields not overriding gives 2. Nine is the
	 * most it can return: components, seven template sections and vouchers each add at most one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public int templateImport(Map<String, Object> map, ExportOption exportOption) {
		int overrideCount = 0;
		Set<TemplateImportExportVM> zipTemplateImportExportVMs = null;
		Set<TemplateFieldConfigAns> zipTemplateFieldConfigAns = null;
		Set<TemplateUiGroup> zipTemplateUiGroups = null;
		Set<TemplateField> zipTemplateFields = null;
		Set<TemplateLineitemBlock> zipTemplateLineitemBlocks = null;
		Set<TemplateLineitemField> zipTemplateLineitemFields = null;
		Set<TemplateVoucherType> zipTemplateVoucherTypes = null;
		// A null or empty map, or template export being disabled, imports nothing and returns 0.
		if(map != null && !map.isEmpty() && exportOption != null && exportOption.isExportTemplate()) {
			
			// HashMap iteration order is not fixed, but the loop only collects values into locals,
			// so the save order is set by the code below, not by the map.
			for(Map.Entry<String, Object> entry : map.entrySet()) {
				
				String key = entry.getKey();
				// Keys that match none of the cases are skipped here; the component and voucher
				// services still receive the whole map. The casts are unchecked: a value that is
				// not a Set fails on this line, while elements of the wrong type fail only when
				// they are used later.
				switch(key) {
				case "Template":
					zipTemplateImportExportVMs = (Set<TemplateImportExportVM>) entry.getValue();
					break;
				case "TemplateFieldConfigAns" :
					zipTemplateFieldConfigAns = (Set<TemplateFieldConfigAns>) entry.getValue();
					break;
				case "TemplateUiGroup" :
					zipTemplateUiGroups = (Set<TemplateUiGroup>) entry.getValue();
					break;
				case "TemplateField" :
					zipTemplateFields = (Set<TemplateField>) entry.getValue();
					break;
				case "TemplateLineitemBlock" :
					zipTemplateLineitemBlocks = (Set<TemplateLineitemBlock>) entry.getValue();
					break;
				case "TemplateLineitemField" :
					zipTemplateLineitemFields = (Set<TemplateLineitemField>) entry.getValue();
					break;
				case "TemplateVoucherType" :
					zipTemplateVoucherTypes = (Set<TemplateVoucherType>) entry.getValue();
					break;
				}
				
			}
			
			// Sections are written in a fixed order: components, templates, fields, line item
			// blocks, line item fields, UI groups, voucher types, field config and then vouchers.
			// Each later save sees the rows written before it in the same transaction.
			if(exportOption.isExportComponent()) {
				// Components are imported before the templates and fields whose componentCode
				// values the export used to select them.
				int componentOverrideCnt = componentImportExportService.componentImport(map, exportOption);
				// Any positive component count adds only one to overrideCount.
				if(componentOverrideCnt > 0) {
					overrideCount++;
				}
			}
			
			if(zipTemplateImportExportVMs != null && !zipTemplateImportExportVMs.isEmpty()
					&& exportOption.isExportTemplate()) {
				Set<Template> templates = TemplateImportExportMapper.getTemplateEntityList(zipTemplateImportExportVMs);
				// A true result adds one to overrideCount however many templates were replaced.
				boolean isOverride = templateService.saveOrUpdateTemplate(templates);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			// Fields, line item blocks, line item fields, UI groups and voucher types have no
			// option of their own; any non-empty section present in the map is saved.
			if(zipTemplateFields != null && !zipTemplateFields.isEmpty()) {
				boolean isOverride = templateService.saveOrUpdateTemplateField(zipTemplateFields);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			if(zipTemplateLineitemBlocks != null && !zipTemplateLineitemBlocks.isEmpty()) {
				boolean isOverride = templateService.saveOrUpdateTemplateLineitemBlock(zipTemplateLineitemBlocks);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			if(zipTemplateLineitemFields != null && !zipTemplateLineitemFields.isEmpty()) {
				boolean isOverride = templateService.saveOrUpdateTemplateLineitemField(zipTemplateLineitemFields);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			if(zipTemplateUiGroups != null && !zipTemplateUiGroups.isEmpty()) {
				boolean isOverride = templateService.saveOrUpdateTemplateUiGroup(zipTemplateUiGroups);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			if(zipTemplateVoucherTypes != null && !zipTemplateVoucherTypes.isEmpty()) {
				boolean isOverride = templateService.saveOrUpdateTemplateVoucherType(zipTemplateVoucherTypes);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			// Field config rows in the map are saved only when the option for them is set,
			// matching the export side.
			if(zipTemplateFieldConfigAns != null && !zipTemplateFieldConfigAns.isEmpty()
					&& exportOption.isExportTemplateFieldConfigAns()) {
				boolean isOverride = templateService.saveOrUpdateTemplateFieldConfigAns(zipTemplateFieldConfigAns);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			if(exportOption.isExportVoucher()) {
				// The voucher service gets the whole map and is called whenever the option is set,
				// even when the map holds no voucher entries.
				boolean isOverride = voucherImportExportService.voucherImport(map, exportOption);
				if(isOverride) {
					overrideCount++;
				}
			}
			
			// Both returns give the same count; this one follows the section saves, the other is
			// reached when the guard fails and is still 0.
			return overrideCount;
		}
		return overrideCount;
	}

}
