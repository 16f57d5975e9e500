/*
 * Builds a tenant-scoped export of component data and writes such an export back on import, using
 * Hibernate Criteria and HQL through the document repository. Export starts from a caller's set of
 * component codes and widens it along related-component links until no new codes appear. It then
 * loads component masters, related components, configuration questions and answers for that set,
 * and gathers the master and pick-list type codes they reference. Those type sets go to the master
 * or pick-list export services, and their output is merged into the same result map. Import reads
 * the same map keys back, hands the map to the master and pick-list import services, then saves
 * components, relations, questions and answers, counting each step that reports an override. Every
 * query is filtered by the current tenant code, and several also by application code.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.RelatedComponent;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.ComponentMasterService;

import java.util.ArrayList;
import java.util.Collection;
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
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service 
public class ComponentImportExportServiceImpl implements ComponentImportExportService {
	
	@Autowired
	private MasterExportService masterExportService;
	
	@Autowired
	private PickListMasterExportService pickListMasterExportService;
	
	/**
	 * Source of Criteria, HQL queries, saves and flushes, and of the tenant identity that the HQL
	 * queries and answer saving read.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Read only by the two criterion helpers near the end; the other queries take tenant and
	 * application codes from documentDataRepository.getTenantIdentity() instead.
	 */
	@Autowired
	private TenantIdentity tenantIdentity;
	
	/**
	 * Saves component masters, relations and questions during import, and supplies the
	 * configuration codes that decide which answers may be saved.
	 */
	@Autowired
	private ComponentMasterService componentMasterService;
	
	@Autowired
	private MasterImportService masterImportService;
	
	@Autowired
	private PickListMasterImportService pickListMasterImportService;
	
	/**
	 * Reads exportOption, componentCodeSet and, optionally, templatePickListTypeSet from the input
	 * map. It returns a map keyed ComponentMaster, RelatedComponent, ComponentConfigQuestion and
	 * ComponentConfigAnswer, plus whatever entries the master or pick-list export returns. Keys
	 * are added only for non-empty results, so an empty map means nothing was selected or found.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, Object> componentExport(Map<String , Object> map)
	{
		Map<String, Object> componentMap = new HashMap<>();
		ExportOption exportOption=null;
		Set<Integer> componentCodeSet=null;
		Set<Integer> masterTypeSet=null;
		Set<Long> pickListTypeSet=null;
		Map<String, Object> masterMap=null;
		if(map != null && !map.isEmpty())
		{
			if(map.containsKey("exportOption")) 	exportOption=(ExportOption) map.get("exportOption");
			if(map.containsKey("componentCodeSet")) componentCodeSet=(Set<Integer>) map.get("componentCodeSet");
			// Export runs only when components are requested and either all-export is set or codes
			// are given. With all-export and an empty set, the loaders below add no IN filter and
			// so return every component of the tenant.
			if(componentCodeSet !=null && exportOption != null && exportOption.isExportComponent() && (exportOption.isAllExport() || !componentCodeSet.isEmpty()))
			{
				// Widening is skipped while an import is in progress and for an empty set.
				if(!exportOption.isImportInProgress() && !componentCodeSet.isEmpty())
				{
					Set<Integer> uniqueComponentCodeSet=null;
					// expand with related components until no new codes are added
					uniqueComponentCodeSet= determineUniqueComponentCode(componentCodeSet);
					
					// The loop reaches a fixed point. Each call returns the current codes plus
					// their direct related codes, so the set only grows and equal sizes mean equal
					// sets. Example: {1}, where 1 relates to 2 and 2 relates to 3, gives {1,2},
					// then {1,2,3}, then {1,2,3} again, which stops the loop.
					if(componentCodeSet.size() != uniqueComponentCodeSet.size()) 
					{
						do 
						{
							// The set taken from the input map is refilled in place, so the
							// caller's own set object ends up holding the widened codes.
							componentCodeSet.clear();
							componentCodeSet.addAll(uniqueComponentCodeSet);
							uniqueComponentCodeSet= determineUniqueComponentCode(componentCodeSet);
						} 
						while (componentCodeSet.size() != uniqueComponentCodeSet.size()) ;
					}
					
					// Also runs when the first call added nothing, so the set ends equal to the
					// final result either way.
					componentCodeSet.clear();
					componentCodeSet.addAll(uniqueComponentCodeSet);
				}

				Set<ComponentMaster> componentMasters=getComponentMaster(componentCodeSet , exportOption);
				
				if(componentMasters != null && !componentMasters.isEmpty()) 
				{
					// Component masters and relations are converted to view models, while
					// questions and answers below are stored as the entities that were loaded.
					List<ComponentMasterImportExportVM> componentMasterImportExportVMs=ComponentMasterImportExportMapper.getComponentMasterVMList(componentMasters);
					componentMap.put("ComponentMaster", componentMasterImportExportVMs);
				}
				
				Set<RelatedComponent> relatedComponents=getRelatedComponent(componentCodeSet , exportOption);
				if(relatedComponents != null && !relatedComponents.isEmpty()) 
				{
					List<RelatedComponentImportExportVM> relatedComponentImportExportVMs =ComponentMasterImportExportMapper.getRelatedComponenteVMList(relatedComponents);
					componentMap.put("RelatedComponent",relatedComponentImportExportVMs);
				}
				
				if(exportOption.isExportComponentConfigQues())
				{
					Set<ComponentConfigQuestion> componentConfigQuestions=getComponentConfigQuestion(componentCodeSet , exportOption);
					if(componentConfigQuestions != null && !componentConfigQuestions.isEmpty()) 
					{
						componentMap.put("ComponentConfigQuestion",componentConfigQuestions);
					}
				}
				
				if(exportOption.isExportComponentConfigAns())
				{
					Set<ComponentConfigAns> componentConfigAns=getComponentConfigAnswer(componentCodeSet , exportOption);
					if(componentConfigAns != null && !componentConfigAns.isEmpty())
					{
						componentMap.put("ComponentConfigAnswer",componentConfigAns);
					}
				}
				
				if(exportOption.isExportMasters()) 
				{
					masterMap= new HashMap<>();

					// With export-all-masters set, no lookup types are collected: an empty type
					// set is passed along with the option, and pick-list types are not gathered in
					// this branch.
					if(exportOption.isExportAllMstrWithComponent())
					{
						masterTypeSet=new HashSet<>();
						masterMap.put("masterTypeSet" ,masterTypeSet);
						masterMap.put("exportOption",exportOption);
					}
					else
					{
						//get Component Lookup Master Type Set
						Set<Integer> componentLookupMasterTypeSet=getComponentLookupMasterType(componentCodeSet , exportOption);
						Set<Integer> questionLookupMasterTypeSet=getQuestionLookupMasterType(componentCodeSet , exportOption);
					
					// Both lookups always return a set, never null, so the union of component and
					// question lookup types is built whenever this branch runs.
					if(componentLookupMasterTypeSet != null && questionLookupMasterTypeSet != null) 
					{
						masterTypeSet =new HashSet<>(componentLookupMasterTypeSet);
						masterTypeSet.addAll(questionLookupMasterTypeSet);
					}
					
					if(exportOption.isExportPickListMasters())
					{
						// Template pick-list types supplied by the caller are merged with the
						// types referenced by the selected components.
						pickListTypeSet= getPickListType(componentCodeSet , exportOption);
						if(map.containsKey("templatePickListTypeSet"))
						{
							pickListTypeSet.addAll((Collection<Long>) map.get("templatePickListTypeSet"));
						}
						if(pickListTypeSet != null && !pickListTypeSet.isEmpty()) 
						{
							masterMap.put("componentPickListTypeSet" ,pickListTypeSet);
						}
					}
					
					// exportOption goes into the master map only with a non-empty type set. If
					// only pick-list types were found, the map holds just
					// componentPickListTypeSet.
					if(masterTypeSet != null && !masterTypeSet.isEmpty())
					{
						masterMap.put("exportOption",exportOption);
						
						masterMap.put("masterTypeSet" ,masterTypeSet);
					}
				}
					
					Map<String,Object> exportedMasterMap=null; 
					
					// The master export is called only when the map has at least one entry. With
					// no master or pick-list types nothing is exported and no master keys reach
					// the result.
					if(!masterMap.isEmpty()) exportedMasterMap=masterExportService.masterExport(masterMap);
					
					if(exportedMasterMap != null && !exportedMasterMap.isEmpty()) 
					{
						componentMap.putAll(exportedMasterMap);
					}
				}
				else 
				{
					// Without master export, pick-list types go straight to the pick-list export
					// service, which is called even when the type set is empty.
					if(exportOption.isExportPickListMasters())
					{
						pickListTypeSet= getPickListType(componentCodeSet , exportOption);
						if(map.containsKey("templatePickListTypeSet"))
						{
							pickListTypeSet.addAll((Collection<Long>) map.get("templatePickListTypeSet"));
						}
						Map<String,Object> exportedPickListMasterMap=pickListMasterExportService.pickListMasterExport(pickListTypeSet , exportOption);
						if(exportedPickListMasterMap != null && !exportedPickListMasterMap.isEmpty()) 
						{
							componentMap.putAll(exportedPickListMasterMap);
						}
					}
				}
				
				return componentMap;
			}
			
		}
		// A missing map, option or code set, or a request that fails the checks above, falls
		// through to an empty result.
		return componentMap;
		
	}


	/**
	 * A null code set yields an empty set without a query. An empty set drops the IN filter, so
	 * every component of the application and tenant with a positive code is loaded. Application
	 * code is matched on the plain applicationCode property and tenant code on id.tenantCode. Rows
	 * are ordered by code in the query, but the HashSet they are copied into does not keep that
	 * order.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<ComponentMaster> getComponentMaster(Set<Integer> componentCodeSet , ExportOption exportOption) 
	{
		Set<ComponentMaster> componentMasters=new HashSet<>();
		if(componentCodeSet==null) return componentMasters;
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);

		if(!componentCodeSet.isEmpty()) { curCriteria.add(Restrictions.in("id.componentCode", componentCodeSet)); }
		
		curCriteria.add(Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		
		curCriteria.add(getTenantCriterion());
		
		curCriteria.add(Restrictions.gt("id.componentCode",0));
		
		curCriteria.addOrder( Order.asc("id.componentCode") );
		

		List<ComponentMaster> result = curCriteria.list();
		if (result != null && !result.isEmpty()) 
		{ 
			componentMasters.addAll(result);
		}
		
		return componentMasters;
	}
	
	/**
	 * Unlike the component master query, no application code or positive-code filter is applied;
	 * rows are selected by component code and tenant only.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public  Set<RelatedComponent> getRelatedComponent(Set<Integer> componentCodeSet , ExportOption exportOption) 
	{
		Set<RelatedComponent> relatedComponents=new HashSet<>();
		if(componentCodeSet==null) return relatedComponents;
		Criteria curCriteria = documentDataRepository.createCriteria(RelatedComponent.class);
		
		if(!componentCodeSet.isEmpty()) { curCriteria.add(Restrictions.in("id.componentCode", componentCodeSet)); }
		
		curCriteria.add(getTenantCriterion());
		
		curCriteria.addOrder(Order.asc("id.componentCode"));

		List<RelatedComponent> result = curCriteria.list();
		if (result != null && !result.isEmpty())
		{
			relatedComponents.addAll(result);
		}
		
		return relatedComponents;
	}
	
	/**
	 * Here the component code is a plain property rather than part of id, and no application
	 * filter is applied.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<ComponentConfigQuestion> getComponentConfigQuestion(Set<Integer> componentCodeSet , ExportOption exportOption) 
	{
		Set<ComponentConfigQuestion> componentConfigQuestions= new HashSet<>();
		if(componentCodeSet==null) return componentConfigQuestions;
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);

		if(!componentCodeSet.isEmpty()) { curCriteria.add(Restrictions.in("componentCode", componentCodeSet)); }
		curCriteria.add(getTenantCriterion());
		
		curCriteria.add(Restrictions.gt("componentCode",0));
		
		curCriteria.addOrder(Order.asc("componentCode"));

		List<ComponentConfigQuestion> result = curCriteria.list();
		if (result != null && !result.isEmpty()) 
		{
			componentConfigQuestions.addAll(result);
		}
		
		return componentConfigQuestions;
	}


	/**
	 * Application and tenant codes are both matched on the composite id, through the two criterion
	 * helpers.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<ComponentConfigAns> getComponentConfigAnswer(Set<Integer> componentCodeSet , ExportOption exportOption)
	{
		Set<ComponentConfigAns> componentConfigAns=new HashSet<>();
		
		if(componentCodeSet==null) return componentConfigAns;
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigAns.class);

		if(!componentCodeSet.isEmpty()) { curCriteria.add(Restrictions.in("componentCode", componentCodeSet)); }
		
		curCriteria.add(getApplicationCriterion());
		
		curCriteria.add(getTenantCriterion());
		
		curCriteria.add(Restrictions.gt("componentCode",0));
		
		curCriteria.addOrder(Order.asc("componentCode"));
		

		List<ComponentConfigAns> result = curCriteria.list();
		if (result != null && !result.isEmpty()) { 
			componentConfigAns.addAll(result);
		}
		
		return componentConfigAns;
	}

	
	/**
	 * Returns the distinct positive pick-list types of the selected components, widened from
	 * Integer column values to Long; rows 3 and 7 give {3L, 7L}. The IN clause and its parameter
	 * are added together only for a non-empty set; otherwise every component of the application
	 * and tenant is covered.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Long> getPickListType(Set<Integer> componentCodeSet , ExportOption exportOption)
	{
		Set<Long> result = new HashSet<>();
		String query =null;
		StringBuilder sb=null;
		if(componentCodeSet==null) return result;
		String queryString = "select distinct(pickListType) from ComponentMaster where applicationCode =:applicationCode and id.tenantCode =:tenantCode and pickListType > 0";
		if(!componentCodeSet.isEmpty()) 
		{ 
			String conditonString = " and id.componentCode in(:componentCodeSet)";
			// The builder is sized to the exact combined length of the two fragments.
			sb= new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query =sb.toString(); 
		}
		else { query=queryString; }
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		if(!componentCodeSet.isEmpty()) hqlQuery.setParameterList("componentCodeSet", componentCodeSet);
		
		List<Integer> result1=hqlQuery.list();
		
		if(result1 != null && !result1.isEmpty()) 
		{
			// Replaces the empty starting set with a new set built from the converted values.
			result=result1.stream().map(Integer::longValue).collect(Collectors.toSet());
		}

		return result;
	}
	
	/**
	 * Same shape as getPickListType, but it reads lookupMasterType and keeps the Integer values.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getComponentLookupMasterType(Set<Integer> componentCodeSet , ExportOption exportOption)
	{
		Set<Integer> result = new HashSet<>();
		
		String query =null;
		StringBuilder sb=null;
		
		if(componentCodeSet==null) return result;
		String queryString = "select distinct(lookupMasterType) from ComponentMaster where applicationCode =:applicationCode and id.tenantCode =:tenantCode and lookupMasterType > 0";
		if(!componentCodeSet.isEmpty()) 
		{ 
			String conditonString = " and id.componentCode in(:componentCodeSet)";
			sb= new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query =sb.toString(); 
		}
		else { query=queryString; }
			
		Query hqlQuery = documentDataRepository.createQuery(query);
		
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		if(!componentCodeSet.isEmpty()) hqlQuery.setParameterList("componentCodeSet", componentCodeSet);
		
		List<Integer> result1=hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) 
		{
			result.addAll(result1);
		}

		return result;
	}
	
	
	/**
	 * Draws lookup types from configuration questions rather than components, filtered by tenant
	 * only, with componentCode as a plain property.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getQuestionLookupMasterType(Set<Integer> componentCodeSet , ExportOption exportOption)
	{
		Set<Integer> result = new HashSet<>();
		String query =null;
		StringBuilder sb=null;
		if(componentCodeSet==null) return result;
		
		String queryString = "select distinct(lookupMasterType) from ComponentConfigQuestion where id.tenantCode =:tenantCode and lookupMasterType > 0";
		if(!componentCodeSet.isEmpty()) 
		{ 
			String conditonString = " and componentCode in(:componentCodeSet)";
			sb= new StringBuilder(queryString.length() + conditonString.length());
			sb.append(queryString).append(conditonString);
			query =sb.toString(); 
		}
		else { query=queryString; }
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		if(!componentCodeSet.isEmpty()) hqlQuery.setParameterList("componentCodeSet", componentCodeSet);
		
		List<Integer> result1=hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) 
		{
			result.addAll(result1);
		}

		return result;
	}
	
	/**
	 * Follows one level of relations only: it returns the codes the given components point to, not
	 * the codes those point to in turn. Null or empty input returns an empty set before any query
	 * is built.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> getRelatedComponentCode(Set<Integer> componentCodeSet)
	{
		Set<Integer> result = new HashSet<>();
		
		if(componentCodeSet==null || componentCodeSet.isEmpty()) return result;
		
		String queryString = "select distinct(id.relatedComponentCode) from  RelatedComponent  where id.tenantCode = :tenantCode and id.componentCode in (:componentCodeSet)";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		hqlQuery.setParameterList("componentCodeSet", componentCodeSet);
		
		List<Integer> result1=hqlQuery.list();
		if(result1 != null && !result1.isEmpty()) 
		{
			result.addAll(result1);
		}
		
		return result;
	}
	
	/**
	 * Copies the input before adding related codes, so the argument is left untouched and the
	 * result always contains it. For {4}, where 4 relates to 5 and 6, the result is {4,5,6}.
	 * componentExport repeats this call to reach the full closure.
	 */
	@Override
	@Transactional(transactionManager="transactionManagerForDocument", propagation=Propagation.REQUIRED, rollbackFor = Exception.class)
	public Set<Integer> determineUniqueComponentCode(Set<Integer> componentCodeSet) 
	{
		Set<Integer> componenetCodes=null;
		if(componentCodeSet==null || componentCodeSet.isEmpty())
		{
			componenetCodes = new HashSet<>();
			return componenetCodes;
		}
		
		componenetCodes= new HashSet<>(componentCodeSet);
		
		Set<Integer> relatedComponentcodeSet=getRelatedComponentCode(componenetCodes);
		
		componenetCodes.addAll(relatedComponentcodeSet);
		
		return componenetCodes;
	}
	
	@Override
	public Map<String, Set<CompareResult>> compareComponentMaster(ExportOption exportOption,
			Map<String, Object> zipData, Map<String, Object> existData) 
	{
		return null;
	}


	@Override
	public Set<CompareResult> compareComponent(List<Object> zipData, List<Object> existData) 
	{
		return null;
	}


	@Override
	public Set<CompareResult> compareRelatedComponent(List<Object> zipData, List<Object> existData,
			List<Integer> absentComponenetCodeSet)
	{
		return null;
	}


	@Override
	public Set<CompareResult> compareComponentConfigQuestion(List<Object> zipData, List<Object> existData,
			List<Integer> absentComponenetCodeSet)
	{
		return null;
	}


	@Override
	public Set<CompareResult> compareComponentConfigAns(List<Object> zipData, List<Object> existData,
			List<Integer> absentComponenetCodeSet) 
	{
		return null;
	}
	
	/**
	 * Both helpers read the injected tenantIdentity each time they are called, so each Criteria
	 * gets the codes it holds at that moment.
	 */
	private Criterion getApplicationCriterion() {
		return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
	}
	
	private Criterion getTenantCriterion() {
		return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
	}
	
	/**
	 * Picks the four component sections out of the map by key and ignores any other key. It then
	 * runs the master import, pick-list import, component master save, relation save, question
	 * save and answer save, in that order. Each step that reports an override adds one, so the
	 * result ranges from 0 to 6. Nothing runs, and 0 is returned, unless the map is non-empty and
	 * components are selected.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor=Exception.class)
	public int componentImport(Map<String, Object> map,ExportOption exportOption) 
	{
		int overrideCount = 0;
		
		List<ComponentMasterImportExportVM> zipComponentMasterImportExportVMs =null;
		List<RelatedComponentImportExportVM> zipRelatedComponentImportExportVMs=null;
		Set<ComponentConfigQuestion> zipComponentConfigQuestions=null;
		Set<ComponentConfigAns> zipComponentConfigAns=null;
		
		if(map != null && !map.isEmpty() && exportOption != null && exportOption.isExportComponent())
		{
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				 String key=entry.getKey();
				 switch (key)
				 {
				 	case "ComponentMaster" : 
				 		zipComponentMasterImportExportVMs=(List<ComponentMasterImportExportVM>) entry.getValue();
				 		break;
				 	case "RelatedComponent" : 
				 		zipRelatedComponentImportExportVMs=(List<RelatedComponentImportExportVM>) entry.getValue();
				 		break;
				 	case "ComponentConfigQuestion" : 
				 		zipComponentConfigQuestions=(Set<ComponentConfigQuestion>) entry.getValue();
				 		break;
				 	case "ComponentConfigAnswer" : 
				 		zipComponentConfigAns=(Set<ComponentConfigAns>) entry.getValue();
				 		break;
				 }
			}
			
			boolean isOverride;
			
			// The whole map is passed to the master and pick-list importers, not only their own
			// sections.
			if(exportOption.isExportMasters())
			{
				isOverride =masterImportService.importMaster(map, exportOption);
				
				if(isOverride)	overrideCount++;
			}
			
			if(exportOption.isExportPickListMasters())
			{
				isOverride =pickListMasterImportService.importPickListMaster(map, exportOption);
				
				if(isOverride)	overrideCount++;
			}
			
				if(zipComponentMasterImportExportVMs != null && !zipComponentMasterImportExportVMs.isEmpty() && exportOption.isExportComponent())
				{
					// View models are mapped back to entities before saving, mirroring the mapping
					// done on export.
					Set<ComponentMaster> componentMasters =ComponentMasterImportExportMapper.getComponentMasterEntityList(zipComponentMasterImportExportVMs);
					if(componentMasters != null && !componentMasters.isEmpty()) 
					{
						isOverride =componentMasterService.saveOrUpdateComponentMaster(componentMasters);
						if(isOverride)	overrideCount++;
					}
				}
				
				if(zipRelatedComponentImportExportVMs != null && !zipRelatedComponentImportExportVMs.isEmpty()) 
				{
					Set<RelatedComponent> relatedComponents = ComponentMasterImportExportMapper.getRelatedComponentEntityList(zipRelatedComponentImportExportVMs);
					if(relatedComponents != null && !relatedComponents.isEmpty()) 
					{
						isOverride =componentMasterService.saveOrUpdateRelatedComponent(relatedComponents);
						if(isOverride)	overrideCount++;
					}
				}
				
				if(zipComponentConfigQuestions != null && !zipComponentConfigQuestions.isEmpty() && exportOption.isExportComponentConfigQues())
				{
					isOverride =componentMasterService.saveOrUpdateComponentConfigQuestion(zipComponentConfigQuestions);
					if(isOverride)	overrideCount++;
				}
				
				if(zipComponentConfigAns != null && !zipComponentConfigAns.isEmpty() && exportOption.isExportComponentConfigAns())
				{
					// Answers go through this class's own filter below, which skips configuration
					// codes already present; it runs inside the transaction already opened here.
					isOverride =saveOrUpdateComponentConfigAns(new ArrayList<>(zipComponentConfigAns));
					if(isOverride)	overrideCount++;
				}
		}
		
		return overrideCount;
	}
	
	/**
	 * Saves only answers whose configuration code has no stored row yet for this application and
	 * tenant and also appears in the list from getComponentCfgQuesOwnCode. Other answers are
	 * skipped, so existing answers are never changed. Returns true if at least one answer was
	 * saved.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean saveOrUpdateComponentConfigAns(List<ComponentConfigAns> configs) 
	{
		int cnt = 0;

		boolean isSaved = false;
		
		List<Integer> configurationCodeList= componentMasterService.getComponentCfgQuesOwnCode();
		
		for (ComponentConfigAns componentConfigAns : configs) 
		{
			// A zero configuration code makes this throw an unchecked exception, which propagates
			// out of the loop.
			long presentCount=ensureComponentCfgAnsConfigurationCode(componentConfigAns.getId().getConfigurationCode());
			
			if(presentCount==0 && configurationCodeList.contains(componentConfigAns.getId().getConfigurationCode())) 
			{
				// The stored row takes the current application and tenant codes, whatever the
				// imported id carried.
				componentConfigAns.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
				componentConfigAns.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				try 
				{
					documentDataRepository.saveOrUpdate(componentConfigAns);
					isSaved = true;
					cnt++;
				} catch (Exception e) 
				{
					throw new AcmeException("Problem Saving Configuration " + e.getMessage());
				}
			}
			// cnt counts saves since the last flush, so pending writes are pushed after every 50
			// saves. With 120 saves, flushes follow the 50th and 100th, and the last 20 stay
			// pending in the session.
			if (cnt == 50) 
			{
				documentDataRepository.flush();
				cnt = 0;
			}
		}

		return isSaved;

	}
	
	/**
	 * Counts stored answers with this configuration code for the current application and tenant.
	 * The row-count projection returns a single value, read as the first list element. Only zero
	 * is rejected up front; any other value, negative included, goes to the query.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public long ensureComponentCfgAnsConfigurationCode(int configurationCode) 
	{
		if (configurationCode == 0) {
			throw new AcmeException("Configuration Code should be greater than zero");
		}

		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigAns.class);
		
		curCriteria.setProjection(Projections.rowCount());
		curCriteria.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("id.configurationCode", configurationCode));
		
		List<Long> result = curCriteria.list();

		return result.get(0).longValue();
	}
}
