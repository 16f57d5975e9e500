/*
 * Manages component masters, their configuration questions, related-component links and
 * configuration answers, reading and writing them through DocumentDataRepository with Hibernate
 * criteria and HQL. Most queries are scoped by the current tenant identity, and standard
 * components are looked up under tenant code 0. Most create and update paths first run the
 * duplicate checks defined here, return null or false when a duplicate is found, and otherwise
 * derive new codes as the current maximum plus one. The saveOrUpdate methods stamp each entity
 * with the caller's tenant and flush the session every 50 writes, and answer changes are written
 * to the activity log before they are saved.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.common.service.model.widgetmenu.ComponentConfigQuestionViewModel;
import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentContext;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.RelatedComponent;
import com.acme.document.core.persistence.document.RelatedComponentId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.ComponentConfigQuestionMapper;
import com.acme.document.service.documentmapper.ComponentMasterMapper;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.ComponentMasterViewModel;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;
import com.acme.document.service.model.document.DocMasterwiseTemplateComponentConfigVM;
import com.acme.document.service.model.document.RelatedComponentViewModel;
import com.acme.document.service.model.document.TemplateWiseComponentConfigAnsVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ComponentMasterServiceImpl extends BaseTransactionServiceForDocument implements ComponentMasterService {

	/**
	 * Supplies criteria, HQL queries, save/update/delete and the tenant identity (tenant,
	 * application, user and comp codes) that scopes the tenant-specific queries below.
	 */
	private DocumentDataRepository documentDataRepository;
	private AutoNoGenerationDocService autoNoGenerationDocService;
	private DateUtility dateUtility;
	/**
	 * Used only by saveOrUpdateComponentConfigAns, to resolve the user's login name and to record
	 * each changed answer.
	 */
	private ActivityLogService activityLogService;

	@Autowired
	public ComponentMasterServiceImpl(DocumentDataRepository documentDataRepository,
	                                  AutoNoGenerationDocService autoNoGenerationDocService, DateUtility dateUtility,
	                                  ActivityLogService activityLogService) {
		this.documentDataRepository = documentDataRepository;
		this.autoNoGenerationDocService = autoNoGenerationDocService;
		this.dateUtility = dateUtility;
		this.activityLogService = activityLogService;
	}

	/**
	 * Returns the single component with the given code, or null when the code is zero or negative
	 * or no row matches. Standard components are stored under tenant code 0, so
	 * isStandardComponent switches the tenant filter from the caller's tenant to 0. uniqueResult
	 * throws if more than one row matches.
	 */
	@Override
	public ComponentMaster getComponentMaster(int componentCode, boolean isStandardComponent) {
		if (componentCode <= 0) {
			return null;
		}
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		if (isStandardComponent) {
			curCriteria.add(Restrictions.eq("id.tenantCode", 0));

		} else {
			curCriteria.add(Restrictions.eq("id.tenantCode",
					documentDataRepository.getTenantIdentity().getTenantCode()));
		}
		curCriteria.add(Restrictions.eq("id.componentCode", componentCode));
		return (ComponentMaster) curCriteria.uniqueResult();
	}

	/**
	 * Lists every component of the caller's tenant and application, with no filter on type or
	 * code.
	 */
	@Override
	public List<ComponentMaster> getComponentMastersList() {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(
				Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		return curCriteria.list();
	}

	/**
	 * Lists the tenant's components of one type. Type 0 means all types and is answered by the
	 * no-argument overload. Other values are narrowed to a byte to match the byte-typed
	 * componentType column, so 3 becomes (byte) 3, while values above 127 wrap to negatives.
	 */
	@Override
	public List<ComponentMaster> getComponentMastersList(int componentMasterType) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(
				Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		if (componentMasterType == 0) {
			return getComponentMastersList();
		} else {
			Integer i = new Integer(componentMasterType);
			curCriteria.add(Restrictions.eq("componentType", i.byteValue()));
			return curCriteria.list();
		}

	}

	/**
	 * Returns every configuration question of one component, looking in tenant 0 for standard
	 * components and in the caller's tenant otherwise. An unknown code gives an empty list.
	 */
	@Override
	public List<ComponentConfigQuestion> getComponentMasterConfigurations(int componentCode,
	                                                                      boolean isStandardComponent) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		if (isStandardComponent) {
			curCriteria.add(Restrictions.eq("id.tenantCode", 0));
		} else {
			curCriteria.add(Restrictions.eq("id.tenantCode",
					documentDataRepository.getTenantIdentity().getTenantCode()));
		}
		curCriteria.add(Restrictions.eq("componentCode", componentCode));
		return curCriteria.list();
	}

	/**
	 * Returns every ComponentContext row, with no tenant filter.
	 */
	@Override
	public List<ComponentContext> getComponentContext() {
		return documentDataRepository.getAll(ComponentContext.class);
	}

	/**
	 * Returns the caller's tenant questions whose settingNo is anything but 0, across all
	 * components.
	 */
	@Override
	public List<ComponentConfigQuestion> getComponentConfigurationsHavingSettingNoGreaterThanZero() {
		Criteria criteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		criteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		criteria.add(Restrictions.ne("settingNo", 0));
		return criteria.list();
	}

	/**
	 * Returns the tenant's questions belonging to any of the given component codes, using an IN
	 * restriction on componentCode.
	 */
	@Override
	public List<ComponentConfigQuestion> getComponentMasterConfigurations(List<Integer> componentMasterCodesList) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.in("componentCode", componentMasterCodesList));
		return curCriteria.list();
	}

	/**
	 * Creates a component, and optionally its related components and config questions, in one
	 * transaction. It returns null without writing when another component already has the same
	 * name, checked with code 0 so that no row is excluded. The component code is computed from
	 * the position, then tenant and application are stamped before mapping, so the entity carries
	 * them into the save.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public ComponentMasterViewModel saveComponentMaster(ComponentMasterViewModel componentMasterViewModel) {

		// Only entry mode 1 keeps its entry format; any other mode stores a single space in place
		// of the supplied format.
		byte entryMode = componentMasterViewModel.getEntryMode();
		String entryFormat = componentMasterViewModel.getEntryFormat();
		if (entryMode != 1) {
			componentMasterViewModel.setEntryFormat(" ");
		}
		String componentName = componentMasterViewModel.getName();
		boolean componentExists = checkComponentNameExists(componentName, 0);
		if (!componentExists) {
			byte position = componentMasterViewModel.getPosition();
			if (position == 1) { // header position: next code below 5000
				// The maximum is read among rows with the same position, so if the highest header
				// code is 4012 the new component gets 4013. Positions other than 1 or 2 keep the
				// dcCode already set on the view model.
				String sqlString = "SELECT MAX(id.componentCode) FROM ComponentMaster  WHERE componentPosition =:componentPosition AND id.componentCode<5000";
				Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
				hqlQuery.setParameter("componentPosition", position);
				Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
				int componentNo = result + 1;
				componentMasterViewModel.setDcCode(componentNo);
			} else if (position == 2) { // line item position: next code below 10000
				// Same derivation for line-item components under the 10000 ceiling: a highest
				// line-item code of 7120 yields 7121.
				String sqlString = "SELECT MAX(id.componentCode) FROM ComponentMaster  WHERE componentPosition =:componentPosition AND id.componentCode<10000";
				Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
				hqlQuery.setParameter("componentPosition", position);
				Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
				int componentNo = result + 1;
				componentMasterViewModel.setDcCode(componentNo);
			}

			componentMasterViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			componentMasterViewModel
					.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			ComponentMaster componentMaster = ComponentMasterMapper.convertToEntity(componentMasterViewModel);
			ComponentMaster componentMasterTracking;
			try {
				// A HibernateException is rewrapped as AcmeException with its text appended.
				// Because rollbackFor is Exception, the whole transaction is then rolled back.
				componentMasterTracking = documentDataRepository.save(componentMaster);
			} catch (HibernateException ex) {
				throw new AcmeException("Component Can Not Save " + ex);
			}

			// Related components and questions are written only when the save returned an entity.
			// The code passed on is read from the mapped entity, which holds the derived dcCode.
			if (componentMasterViewModel.getRelatedComponentList() != null) {
				if (componentMasterTracking != null) {
					List<RelatedComponentViewModel> relatedComponent = componentMasterViewModel
							.getRelatedComponentList();
					// relatedComponentSave first deletes the existing links for this code, so the
					// list given here replaces the links rather than adding to them.
					relatedComponentSave(componentMaster.getId().getComponentCode(), relatedComponent);
				}
			}
			if (componentMasterViewModel.getConfigQuestionsList() != null) {
				if (componentMasterTracking != null) {
					List<ComponentConfigQuestionViewModel> componentConfigQuestion = componentMasterViewModel
							.getConfigQuestionsList();
					// Each question is tied to the new component and tenant, then gets the next
					// free ownCode. The maximum is re-read for every question, so earlier saves in
					// this loop must reach the database before the next query, or two questions
					// would receive the same code. With a maximum of 57, the first question gets
					// 58 and the next one 59.
					for (ComponentConfigQuestionViewModel compQue : componentConfigQuestion) {
						compQue.setDcCode(componentMaster.getId().getComponentCode());
						compQue.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

						// MAX over ComponentConfigQuestion has no tenant or component filter, so
						// ownCode values are numbered across the whole table.
						String sqlString = "SELECT MAX(id.ownCode) FROM ComponentConfigQuestion ";
						Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
						Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
						int componentNo = result + 1;
						compQue.setOwnCode(componentNo);
						ComponentConfigQuestion compConfigQuestion = ComponentConfigQuestionMapper
								.convertToEntity(compQue);
						try {
							documentDataRepository.save(compConfigQuestion);
						} catch (HibernateException ex) {
							throw new AcmeException("Component Config Question Can Not Save " + ex);
						}

					}
				}
			}

			// The returned view model is built from the entity returned by save, not from the
			// input view model.
			ComponentMasterViewModel componentMasterVM = ComponentMasterMapper
					.convertToViewModel(componentMasterTracking);
			return componentMasterVM;

		}
		// A duplicate name yields null rather than an exception, so callers must treat null as
		// "name already taken".
		return null;
	}

	/**
	 * Replaces all related-component links of one component in the caller's tenant: one bulk HQL
	 * delete, then one insert per list entry. It is private and called from within this class, so
	 * it runs within whichever transaction its caller opened. The list must not be null; an empty
	 * list just clears the links.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	private void relatedComponentSave(int componentCode, List<RelatedComponentViewModel> relatedComponent) {

		String sqlQuery = " DELETE FROM RelatedComponent WHERE id.componentCode =:componentCode "
				+ " And id.tenantCode =:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// The delete runs before the inserts so that links the list no longer contains disappear,
		// and re-inserting a kept link does not clash with its old row.
		hqlQuery.executeUpdate();
		if (!relatedComponent.isEmpty()) {
			for (RelatedComponentViewModel relatedComp : relatedComponent) {
				RelatedComponent rc = new RelatedComponent();
				RelatedComponentId rcId = new RelatedComponentId();
				// The owning code is forced onto each entry, so any componentCode on the incoming
				// view model is overwritten. Each link key is (componentCode,
				// relatedComponentCode, tenantCode).
				relatedComp.setComponentCode(componentCode);
				int compoCode = relatedComp.getComponentCode();
				int relatedComponentCode = relatedComp.getRelatedComponentCode();
				rcId.setComponentCode(compoCode);
				rcId.setRelatedComponentCode(relatedComponentCode);
				rcId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				rc.setId(rcId);
				try {
					documentDataRepository.save(rc);
				} catch (HibernateException ex) {
					throw new AcmeException("Record Not Inserted In Related Component" + ex);
				}
			}
		}

	}

	/**
	 * Deletes one component of the caller's tenant together with its config questions and
	 * related-component links. The child rows are removed first by HQL bulk deletes, then the
	 * master row is deleted through an entity built from the key alone. Each step rewraps failures
	 * as AcmeException, and because the method rolls back on any exception, a failure in a later
	 * step also undoes the earlier deletes.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void deleteComponentMaster(int componentCode) {
		// Only the composite key is set, because delete needs nothing more to identify the row.
		ComponentMaster componentMaster = new ComponentMaster();
		ComponentMasterId id = new ComponentMasterId();
		id.setComponentCode(componentCode);
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		componentMaster.setId(id);
		try {
			String sqlQuery = " DELETE FROM ComponentConfigQuestion WHERE componentCode =:componentCode"
					+ " AND id.tenantCode =:tenantCode";
			Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
			hqlQuery.setParameter("componentCode", componentCode);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.executeUpdate();
		} catch (Exception ex) {
			throw new AcmeException("Reocrd Can't Deleted :", ex);
		}

		// Only links owned by this component are removed here. Links where it appears as the
		// relatedComponentCode of another component remain.
		try {
			String sqlString = " DELETE FROM RelatedComponent WHERE componentCode =:componentCode"
					+ " AND id.tenantCode =:tenantCode";
			Query hqlQry = documentDataRepository.createQuery(sqlString);
			hqlQry.setParameter("componentCode", componentCode);
			hqlQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQry.executeUpdate();
		} catch (Exception ex) {
			throw new AcmeException("Reocrd Can't Deleted :", ex);
		}

		try {
			documentDataRepository.delete(componentMaster);
		} catch (Exception ex) {
			throw new AcmeException("Reocrd Can't Deleted :", ex);
		}
	}

	/**
	 * Updates a component and merges its config questions. It returns null for a null input, or
	 * when another component (any code but this one's dcCode) already has the name. Questions with
	 * ownCode 0 are treated as new and inserted with the next code; all others are updated in
	 * place. Questions missing from the list are left untouched, so removing a question goes
	 * through deleteConfigQuestion.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public ComponentMasterViewModel updateComponentMaster(ComponentMasterViewModel componentMasterViewModel) {
		if (componentMasterViewModel == null) {
			return null;
		}

		String componentName = componentMasterViewModel.getName();
		boolean componentExists = checkComponentNameExists(componentName, componentMasterViewModel.getDcCode());
		if (!componentExists) {
			ComponentMaster componentMaster = ComponentMasterMapper.convertToEntity(componentMasterViewModel);
			ComponentMaster componentMasterTracking;
			try {
				componentMasterTracking = documentDataRepository.update(componentMaster);
			} catch (HibernateException ex) {
				throw new AcmeException("Component Master Can Not Update " + ex);
			}
			// Related components are rewritten on every successful update that carries a related
			// component list, whether or not the list changed.
			if (componentMasterTracking != null && componentMasterViewModel.getRelatedComponentList() != null) {
				List<RelatedComponentViewModel> relatedComponent = componentMasterViewModel.getRelatedComponentList();
				relatedComponentSave(componentMaster.getId().getComponentCode(), relatedComponent);
			}
			if (componentMasterViewModel.getConfigQuestionsList() != null) {
				if (componentMasterTracking != null) {
					List<ComponentConfigQuestionViewModel> componentConfigQuestion = componentMasterViewModel
							.getConfigQuestionsList();
					for (ComponentConfigQuestionViewModel compQue : componentConfigQuestion) {
						// Here the component code comes from the entity returned by update,
						// whereas the create path reads it from the mapped entity.
						compQue.setDcCode(componentMasterTracking.getId().getComponentCode());
						compQue.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
						ComponentConfigQuestion compConfigQuestion = ComponentConfigQuestionMapper
								.convertToEntity(compQue);
						// The code is assigned on the mapped entity's id after conversion. The
						// view model therefore keeps ownCode 0, while the saved row gets the
						// maximum plus one, for example 58 when the largest existing code is 57.
						if (compQue.getOwnCode() == 0) {
							String sqlString = "SELECT MAX(id.ownCode) FROM ComponentConfigQuestion ";
							Query hqlQuery = documentDataRepository.createQuery(sqlString);
							int componentNo = Integer.valueOf(hqlQuery.uniqueResult().toString()) + 1;
							compConfigQuestion.getId().setOwnCode(componentNo);
							try {
								documentDataRepository.save(compConfigQuestion);
							} catch (HibernateException ex) {
								throw new AcmeException("Component Question Can Not Save " + ex);
							}
						} else {
							try {
								documentDataRepository.update(compConfigQuestion);
							} catch (HibernateException ex) {
								throw new AcmeException("Component Question Can Not Update " + ex);
							}
						}

					}
				}
			}

			ComponentMasterViewModel componentMasterVM = ComponentMasterMapper
					.convertToViewModel(componentMasterTracking);
			return componentMasterVM;
		}
		return null;
	}

	/**
	 * Bulk-deletes the caller's tenant's questions whose ownCode is in the list, whatever their
	 * component. Any failure, including one raised while binding the list, is rethrown as
	 * AcmeException.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void deleteConfigQuestion(List<Integer> compConfigCodeList) {
		try {
			String sqlStr = "DELETE FROM ComponentConfigQuestion WHERE ownCode IN(:compConfigCodeList)"
					+ " AND id.tenantCode =:tenantCode";
			Query hqlQuery = documentDataRepository.createQuery(sqlStr);
			hqlQuery.setParameterList("compConfigCodeList", compConfigCodeList);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.executeUpdate();
		} catch (Exception ex) {
			throw new AcmeException("Reocrd Can't Deleted :", ex);
		}
	}

	/**
	 * Reports whether any template uses the component. Header fields in TemplateField are counted
	 * first, and TemplateLineitemField is queried only when that count is 0. Neither count is
	 * filtered by tenant or application. COUNT always yields one row, so the cast to Long receives
	 * a value even when nothing matches.
	 */
	@Override
	public boolean checkComponentUseInTemplate(int componentCode) {
		boolean componentUsed = false;
		String sqlString = "SELECT COUNT(documentTemplateCode) FROM TemplateField  WHERE componentCode =:componentCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
		hqlQuery.setParameter("componentCode", componentCode);
		long result = (Long) hqlQuery.uniqueResult();
		if (result != 0) {
			componentUsed = true;
		} else {
			componentUsed = false;
		}

		if (componentUsed == false) {
			String sqlQuer = "SELECT COUNT(documentTemplateCode) FROM TemplateLineitemField  WHERE componentCode =:componentCode";
			Query hqlQry = documentDataRepository.createQuery(sqlQuer);
			hqlQry.setParameter("componentCode", componentCode);
			long tempResult = (Long) hqlQry.uniqueResult();
			if (tempResult != 0) {
				componentUsed = true;
			} else {
				componentUsed = false;
			}
		}
		return componentUsed;
	}

	/**
	 * Returns the component's related links together with each related component's name, joining
	 * RelatedComponent to ComponentMaster on tenant and related code. The aliases must match
	 * RelatedComponentViewModel property names, because the alias-to-bean transformer fills
	 * properties by alias. A link whose related component has no master row is dropped by the
	 * inner join. When nothing matches, the empty list created at the start is returned.
	 */
	@Override
	public List<RelatedComponentViewModel> getRelatedComponent(int componentCode, boolean isStandardComponent) {
		List<RelatedComponentViewModel> relatedComponentViewModel = new ArrayList<>();

		String sqlSt = " SELECT a.id.componentCode AS componentCode,a.id.relatedComponentCode AS relatedComponentCode , "
				+ "b.componentName AS relatedComponentName FROM RelatedComponent a "
				+ " JOIN ComponentMaster b ON b.id.tenantCode = a.id.tenantCode "
				+ " And b.id.componentCode = a.id.relatedComponentCode "
				+ " WHERE a.id.tenantCode =:tenantCode And a.id.componentCode =:componentCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlSt);
		hqlQuery.setParameter("componentCode", componentCode);
		// Standard components and their links are stored under tenant 0, hence the literal tenant
		// parameter.
		if (isStandardComponent) {
			hqlQuery.setParameter("tenantCode", 0);
		} else {
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		}
		hqlQuery.setResultTransformer(Transformers.aliasToBean(RelatedComponentViewModel.class));
		if (!hqlQuery.list().isEmpty()) {
			relatedComponentViewModel = hqlQuery.list();
		}
		return relatedComponentViewModel;
	}

	/**
	 * Lists standard components, which are stored under tenant 0 and application 0. Type 0 returns
	 * all of them; otherwise the type is narrowed to a byte, as in getComponentMastersList.
	 */
	@Override
	public List<ComponentMaster> getStandardComponentMastersList(int componentMasterType) {
		int setZero = 0;
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", setZero));
		curCriteria.add(Restrictions.eq("applicationCode", setZero));
		if (componentMasterType == 0) {
			return curCriteria.list();
		} else {
			Integer i = new Integer(componentMasterType);
			curCriteria.add(Restrictions.eq("componentType", i.byteValue()));
			return curCriteria.list();
		}

	}

	/**
	 * Lists the tenant's components whose entry mode is anything but the choice list. Entry mode
	 * is stored as a byte holding the EntryMode ordinal, so reordering that enum changes which
	 * rows this excludes.
	 */
	@Override
	public List<ComponentMaster> getComponentListForAttributes(int componentType) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(
				Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		curCriteria.add(Restrictions.ne("entryMode", (byte) EntryMode.CHOICELIST.ordinal()));
		return curCriteria.list();

	}

	/**
	 * Returns the tenant's components whose codes appear in the list, across all applications.
	 */
	@Override
	public List<ComponentMaster> getComponentMaster(List<Integer> componentList) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.in("id.componentCode", componentList));
		return curCriteria.list();
	}

	/**
	 * Looks up a component by exact name within the tenant and application. It returns null when
	 * there is no match, and uniqueResult throws if the name occurs twice.
	 */
	@Override
	public ComponentMaster getComponentFromName(String componentName) {
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentMaster.class);
		curCriteria.add(Restrictions.eq("componentName", componentName));
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(
				Restrictions.eq("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
		return (ComponentMaster) curCriteria.uniqueResult();
	}

	/**
	 * Wraps the component's configurations in a one-element list, or returns an empty list when
	 * the component has no questions. Callers therefore never receive an entry with an empty
	 * configuration list.
	 */
	@Override
	public List<DocMasterComponentConfigurationVM> getListOfComponentConfigurations(int componentCode) {
		List<DocMasterComponentConfigurationVM> componentWithConfigurations = new ArrayList<>();
		DocMasterComponentConfigurationVM componentField = new DocMasterComponentConfigurationVM();
		componentField.setComponentCode(componentCode);

		List<ComponentConfigurationsVM> configurations = getConfigurations(componentCode);
		if (!configurations.isEmpty()) {
			componentField.setConfigurations(configurations);

			componentWithConfigurations.add(componentField);
		}
		return componentWithConfigurations;

	}

	/**
	 * Lists every question of the component with the tenant's current answer, if any. The LEFT
	 * JOIN keeps unanswered questions, whose value and lookup come back as empty strings through
	 * COALESCE. The other nullable columns default to '' or 0, so the bean never receives nulls
	 * for them. An answer must match component, tenant, application and question code (ownCode =
	 * configurationCode). Rows are ordered by ownCode.
	 */
	private List<ComponentConfigurationsVM> getConfigurations(int componentCode) {
		List<ComponentConfigurationsVM> listOfConfigurations = new ArrayList<>();
		String queryString = " SELECT  COALESCE(a.question, '') AS question, "
				+ " COALESCE(a.dataType, 0) AS dataType, " + " COALESCE(a.entryFormat, '') AS entryFormat, "
				+ " COALESCE(a.entryMode, 0) AS entryMode," + " COALESCE(a.choiceList, '') AS choiceList, "
				+ " COALESCE(a.entryMode, 0) AS entryMode, " + " COALESCE(a.shortName, '') AS shortName, "
				+ " COALESCE(a.groupingTag, '') AS groupingTag, "
				+ " COALESCE(a.lookupMasterType, 0) AS lookUpMasterType, "
				+ " COALESCE(a.allowToChangeAtUserLevel, 0) As allowToChangeAtUserLevel, "
				+ " COALESCE(a.id.ownCode, 0) AS code, " + " COALESCE(b.answerValue,'') AS value, "
				+ " COALESCE(b.answerLookupValue,'') AS lookup, " + " a.componentCode AS componentCode "
				+ " FROM " + " ComponentConfigQuestion a "
				+ " LEFT JOIN ComponentConfigAns b on a.componentCode=b.componentCode "
				+ " AND a.id.tenantCode=b.id.tenantCode " + " AND b.id.applicationCode= :applicationCode "
				+ " AND a.id.ownCode=b.id.configurationCode " + " WHERE  a.componentCode = :componentCode "
				+ "AND a.id.tenantCode = :tenantCode  ORDER BY a.id.ownCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ComponentConfigurationsVM.class));

		listOfConfigurations = hqlQuery.list();
		return listOfConfigurations;
	}

	/**
	 * Lists a component's questions for every template that has a field of this component, with
	 * three answer levels: the component answer (e), the template's own answer (c), and the
	 * effective template answer, which falls back to the component answer. componentPosition picks
	 * the field table: 1 joins TemplateField and 2 joins TemplateLineitemField, and callers must
	 * pass one of these. A dtCode or quesCode of 0 leaves that filter out. dtCode must not be
	 * null, because it is compared by unboxing.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public List<TemplateWiseComponentConfigAnsVM> getTemplateConfig(int componentCode, byte componentPosition,
	                                                                Integer dtCode, int quesCode) {
		List<TemplateWiseComponentConfigAnsVM> templateWiseComponentConfigAnsVM = new ArrayList<>();
		StringBuilder sbstring = new StringBuilder(3000);
		String sqlString = "";
		String dtcodeParam = "";
		String queCode = "";
		if (componentPosition == 1) {
			sqlString = " JOIN TemplateField b on ";

		} else if (componentPosition == 2) {
			sqlString = " JOIN TemplateLineitemField b on ";
		}

		// Optional filters are spliced in as text here and bound separately below. Each condition
		// and its setParameter call must stay paired, since binding a name that is absent from the
		// query fails.
		if (dtCode != 0) {
			dtcodeParam = " and b.id.documentTemplateCode=:documentTemplateCode  ";
		}

		if (quesCode != 0) {
			queCode = " and a.id.ownCode=:quesCode  ";
		}

		// type is 0 when the effective answer and lookup both equal the component's, including
		// when the template has no answer of its own and COALESCE falls back to e. For example,
		// component answer "A" with no template answer gives type 0, and a template answer "B"
		// gives type 1. If the component has no answer either, the SQL equality cannot be true and
		// type comes out 1.
		sbstring.append(" SELECT  COALESCE(d.name,'') AS template , COALESCE(b.id.documentTemplateCode,0) AS dtCode, ")
				.append(" COALESCE(b.id.fieldNo,'') AS tempFieldNo , ")
				.append(" COALESCE(b.fieldDescription,'') AS tempFieldName , ")
				.append(" COALESCE(a.id.ownCode,0) AS configurationCode, ")
				.append(" COALESCE(a.componentCode,0) AS componentCode , ")
				.append(" COALESCE(a.question,'') AS question , ").append(" COALESCE(a.dataType,0) AS dataType, ")
				.append(" COALESCE(a.entryFormat,'') AS entryFormat, ")
				.append(" COALESCE(a.choiceList,'') AS choiceList, ").append(" COALESCE(a.entryMode,0) AS entryMode, ")
				.append(" COALESCE(a.shortName,'') AS shortName, ").append(" COALESCE(a.groupingTag,'') AS groupingTag, ")
				.append(" COALESCE(a.lookupMasterType,0) AS lookupMasterType, ")
				.append(" COALESCE(a.allowToChangeAtUserLevel,0) As allowToChangeAtUserLevel, ")
				.append(" COALESCE(e.answerValue,'') AS compAns, ")
				.append(" COALESCE(e.answerLookupValue,'') AS compLookAns, ")
				.append(" COALESCE(e.settingNo,0) AS compAnsSettingNo, ")
				.append(" COALESCE(c.answerValue,e.answerValue) AS tempAns , ")
				.append(" COALESCE(c.answerLookupValue,e.answerLookupValue) AS tempLookAns , ")
				.append(" COALESCE(c.id.lineItemBlockNo,0) AS lineItemBlockNotempAns, ")
				.append(" COALESCE(c.settingNo,0) AS tempAnsSettingNo, ")
				.append(" CASE WHEN COALESCE(c.answerValue,e.answerValue)=e.answerValue and ")
				.append(" COALESCE(c.answerLookupValue,e.answerLookupValue)=e.answerLookupValue THEN 0 ")
				.append(" else 1 END As type ").append(" FROM ComponentConfigQuestion a ").append(sqlString)
				.append(" a.id.tenantCode = b.id.tenantCode and ")
				.append(" a.componentCode = b.componentCode ")
				.append(" JOIN Template d on ").append(" b.id.applicationCode = d.id.applicationCode and ")
				.append(" b.id.tenantCode=d.id.tenantCode and ")
				.append(" b.id.documentTemplateCode = d.id.templateCode ")
				.append(" LEFT JOIN TemplateFieldConfigAns c on ")
				.append(" c.id.applicationCode = b.id.applicationCode and ")
				.append(" c.id.tenantCode = b.id.tenantCode ").append(" and c.id.componentCode = b.componentCode and ")
				.append(" c.id.documentTemplateCode=b.id.documentTemplateCode and a.id.ownCode = c.id.configurationCode ")
				.append(" LEFT JOIN ComponentConfigAns e on e.id.tenantCode =a.id.tenantCode and ")
				.append(" e.id.configurationCode = a.id.ownCode and e.componentCode = a.componentCode ")
				.append(" where a.componentCode =:componentCode and a.id.tenantCode=:tenantCode ")
				.append(dtcodeParam).append(queCode)
				.append(" order by  a.id.ownCode ");
		Query hqlQuery = documentDataRepository.createQuery(sbstring.toString());
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if (dtCode != 0) {
			hqlQuery.setParameter("documentTemplateCode", dtCode);
		}

		if (quesCode != 0) {
			hqlQuery.setParameter("quesCode", quesCode);
		}

		hqlQuery.setResultTransformer(Transformers.aliasToBean(TemplateWiseComponentConfigAnsVM.class));
		// The empty list created first is kept when nothing matches.
		if (!hqlQuery.list().isEmpty()) {
			templateWiseComponentConfigAnsVM = hqlQuery.list();
		}
		return templateWiseComponentConfigAnsVM;
	}

	/**
	 * Works like getTemplateConfig, but for one template only, and additionally joins each
	 * document master built on that template. This adds the master's own answer per field (dfca)
	 * alongside the component and template answers. dtCode is always bound, and results are
	 * limited to the caller's application, tenant and comp code. position must be 1 or 2 to choose
	 * the header or line-item field table.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public List<DocMasterwiseTemplateComponentConfigVM> getDocMasterConfig(int dcCode, byte position, int dtCode,
	                                                                       int quesCode) {
		List<DocMasterwiseTemplateComponentConfigVM> docMasterwiseTemplateComponentConfigVM = new ArrayList<>();
		StringBuilder sbString = new StringBuilder(3000);
		String sqlString = "";
		String queCodeParam = "";
		if (position == 1) {
			sqlString = " JOIN TemplateField b on ";

		} else if (position == 2) {
			sqlString = " JOIN TemplateLineitemField b on ";
		}

		// The fragment ends with "and" because it sits between two mandatory conditions in the
		// WHERE clause. With quesCode 0 it is empty, and the surrounding conditions still join
		// correctly.
		if (quesCode != 0) {
			queCodeParam = "  a.id.ownCode=:quesCode  and";

		}

		sbString.append(" SELECT  COALESCE(d.name,'') AS template , COALESCE(b.id.documentTemplateCode,0) AS dtCode, ")
				.append(" COALESCE(b.id.fieldNo,'') AS tempFieldNo , ")
				.append(" COALESCE(b.fieldDescription,'') AS tempFieldName , ")
				.append(" COALESCE(dm.description,'') AS docMaster, ")
				.append(" COALESCE(dm.documentMasterCode,0) AS dmCode, ")
				.append(" COALESCE(a.id.ownCode,0) AS configurationCode, ")
				.append(" COALESCE(a.componentCode,0) AS componentCode , ")
				.append(" COALESCE(a.question,'') AS question , ").append(" COALESCE(a.dataType,0) AS dataType, ")
				.append(" COALESCE(a.entryFormat,'') AS entryFormat, ")
				.append(" COALESCE(a.choiceList,'') AS choiceList, ").append(" COALESCE(a.entryMode,0) AS entryMode, ")
				.append(" COALESCE(a.shortName,'') AS shortName, ").append(" COALESCE(a.groupingTag,'') AS groupingTag, ")
				.append(" COALESCE(a.lookupMasterType,0) AS lookupMasterType, ")
				.append(" COALESCE(a.allowToChangeAtUserLevel,0) As allowToChangeAtUserLevel, ")
				.append(" COALESCE(e.answerValue,'') AS compAns, ")
				.append(" COALESCE(e.answerLookupValue,'') AS compLookAns, ")
				.append(" COALESCE(e.settingNo,0) AS compAnsSettingNo, ")
				.append(" COALESCE(c.answerValue,e.answerValue) AS tempAns , ")
				.append(" COALESCE(c.answerLookupValue,e.answerLookupValue) AS tempLookAns , ")
				.append(" COALESCE(c.id.lineItemBlockNo,0) AS lineItemBlockNotempAns, ")
				.append(" COALESCE(c.settingNo,0) AS tempAnsSettingNo, ").append(" COALESCE(dfca.answerValue,'') AS dmAns , ")
				.append(" COALESCE(dfca.answerLookupValue,'') AS dmAnslookup, ")
				.append(" COALESCE(dfca.id.fieldNo,0) AS dmfieldNo, ")
				.append(" COALESCE(dfca.id.lineItemBlockNo,0) AS dmlineItemBlockNo, ")
				.append(" COALESCE(dfca.settingNo,0) AS dmSettingNo ").append(" FROM ComponentConfigQuestion a ")
				.append(sqlString).append(" a.id.tenantCode = b.id.tenantCode and ")
				.append(" a.componentCode = b.componentCode ").append(" JOIN Template d on ")
				.append(" b.id.applicationCode = d.id.applicationCode and ")
				.append(" b.id.tenantCode=d.id.tenantCode and ")
				.append(" b.id.documentTemplateCode = d.id.templateCode ")
				.append(" JOIN DocMaster dm on ")
				.append(" b.id.applicationCode = dm.applicationCode and ")
				.append(" b.id.tenantCode=dm.tenantCode and ")
				.append(" b.id.documentTemplateCode=dm.documentTemplateCode ")

				.append(" LEFT JOIN DocMasterFieldConfigAns dfca on ")
				.append(" dm.documentMasterCode=dfca.id.documentMasterCode and ")
				.append(" a.id.ownCode = dfca.id.configurationCode and ")
				.append(" a.componentCode = dfca.id.componentCode ")

				.append(" LEFT JOIN TemplateFieldConfigAns c on ")
				.append(" c.id.applicationCode = b.id.applicationCode and ")
				.append(" c.id.tenantCode = b.id.tenantCode ").append(" and c.id.componentCode = b.componentCode and ")
				.append(" c.id.documentTemplateCode=b.id.documentTemplateCode and a.id.ownCode = c.id.configurationCode ")
				.append(" LEFT JOIN ComponentConfigAns e on e.id.tenantCode =a.id.tenantCode and ")
				.append(" e.id.configurationCode = a.id.ownCode and e.componentCode = a.componentCode ")
				.append(" where a.componentCode =:componentCode and ")
				.append(" b.id.documentTemplateCode=:documentTemplateCode and ").append(queCodeParam)
				.append(" b.id.applicationCode=:applicationCode and ")
				.append(" a.id.tenantCode=:tenantCode and ").append(" dm.compCode=:compCode ")
				.append(" order by a.id.ownCode ");
		Query hqlQuery = documentDataRepository.createQuery(sbString.toString());
		hqlQuery.setParameter("componentCode", dcCode);
		hqlQuery.setParameter("documentTemplateCode", dtCode);
		if (quesCode != 0) {
			hqlQuery.setParameter("quesCode", quesCode);
		}
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());

		hqlQuery.setResultTransformer(Transformers.aliasToBean(DocMasterwiseTemplateComponentConfigVM.class));
		if (!hqlQuery.list().isEmpty()) {
			docMasterwiseTemplateComponentConfigVM = hqlQuery.list();
		}
		return docMasterwiseTemplateComponentConfigVM;

	}

	/**
	 * Saves or updates the answers for one component and writes an activity-log entry for each
	 * answer that already existed. The list must not be empty, because the component code is taken
	 * from its first element. All entries are assumed to belong to that component, whose name goes
	 * into the log text. Existing answers are fetched in one query by configuration code; each
	 * incoming answer is then compared by code, logged if found, stamped with tenant and
	 * application, and saved. Returns true once any save succeeds.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public boolean saveOrUpdateComponentConfigAns(List<ComponentConfigAns> configs) {
		int cnt = 0;
		// One ActivityLog instance is reused for every logged change; only the activity type and
		// narration are replaced before each addInActivityLog call.
		ActivityLog activityLog = new ActivityLog();
		activityLog.setModuleCode(ModuleNames.COMPONENT_CONFIG_ANSWER);
		boolean isSaved = false;

		int componentCode = configs.stream().findFirst().get().getComponentCode();
		String str1 = "Select componentName from ComponentMaster where id.componentCode=:componentCode "
				+ "and  id.tenantCode=:tenantCode and applicationCode=:applicationCode ";

		Query hqlQuery1 = documentDataRepository.createQuery(str1);
		hqlQuery1.setParameter("componentCode", componentCode);
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		String componentName = (String) hqlQuery1.uniqueResult();

		// Existing answers are matched by configuration code only, within tenant and application,
		// not by component code.
		List<Integer> configCodeList = configs.stream().map(c -> c.getId().getConfigurationCode())
				.collect(Collectors.toList());
		List<ComponentConfigurationAnswerViewModel> ComponentConfigAnsList = new ArrayList<>();
		String str = " SELECT COALESCE(id.configurationCode,0) AS code, "
				+ "COALESCE(componentCode,0) AS componentCode, " + "COALESCE(shortName,'') AS shortName, "
				+ "COALESCE(answerValue,'') AS value, " + "COALESCE(answerLookupValue,'') AS lookup , "
				+ "COALESCE(settingNo,0) AS settingNo "
				+ " from ComponentConfigAns where id.configurationCode IN(:configCodeList) "
				+ " and id.tenantCode=:tenantCode and applicationCode=:applicationCode";

		Query hqlQuery = documentDataRepository.createQuery(str);
		hqlQuery.setParameterList("configCodeList", configCodeList);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ComponentConfigurationAnswerViewModel.class));
		if (!hqlQuery.list().isEmpty()) {
			ComponentConfigAnsList = hqlQuery.list();
		}

		for (ComponentConfigAns componentConfigAns : configs) {
			for (ComponentConfigurationAnswerViewModel queryResult : ComponentConfigAnsList) {
				// A match means the answer already exists, so it is logged as MODIFY with old and
				// new values, even when they are equal. New answers are saved without a log entry.
				if (componentConfigAns.getId().getConfigurationCode() == queryResult.getCode()) {
					activityLog.setActivityType(OperationType.MODIFY.ordinal());
					activityLog.setNarration1(activityLogService.getChangedUserLoginName(
							documentDataRepository.getTenantIdentity().getUserCode()) + " '" + componentName
							+ "' component config answer value for Question:" + queryResult.getShortName()
							+ " having code  " + queryResult.getCode() + "changed from '" + queryResult.getValue()
							+ "' To '" + componentConfigAns.getAnswerValue()
							+ "' AND answer lookup value changed from '" + queryResult.getLookup() + "' To '"
							+ componentConfigAns.getAnswerLookupValue() + "'");
					activityLogService.addInActivityLog(activityLog);
				}
			}
			componentConfigAns.getId()
					.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			componentConfigAns.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

			try {
				documentDataRepository.saveOrUpdate(componentConfigAns);
				isSaved = true;
				cnt++;

			} catch (Exception e) {
				throw new AcmeException("Problem Saving Configuration " + e.getMessage());
			}

			// Flushing every 50 saves pushes pending writes to the database in batches; the
			// counter then resets, so the next flush comes after another 50.
			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}

		}
		return isSaved;

	}

	/**
	 * Counts components with exactly this name. A compCode of 0 counts all of them (the create
	 * path), while a non-zero compCode excludes that component, so a component can keep its own
	 * name on update. The count is not filtered by tenant or application. Returns true for any
	 * non-zero count.
	 */
	@Override
	public boolean checkComponentNameExists(String componentName, int compCode) {
		boolean componentExists = false;
		String updateStr = "";
		if (compCode != 0) {
			updateStr = "AND componentCode<>:compCode";
		}
		StringBuilder sqlString = new StringBuilder(150);
		sqlString.append("SELECT COUNT(componentCode) FROM ComponentMaster  WHERE componentName =:componentName ")
				.append(updateStr);
		Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
		hqlQuery.setParameter("componentName", componentName);
		if (compCode != 0) {
			hqlQuery.setParameter("compCode", compCode);
		}
		long result = (Long) hqlQuery.uniqueResult();
		if (result != 0) {
			componentExists = true;
		} else {
			componentExists = false;
		}
		return componentExists;
	}

	/**
	 * Applies the same pattern to question short names within one component. An ownCode of 0
	 * checks all questions of the component, while a non-zero ownCode excludes that question
	 * itself. Any match, for example one other question named "QTY" in component 12, makes it
	 * return true.
	 */
	@Override
	public boolean checkConfigQuesShortNameExists(int componentCode, int ownCode, String shortName) {
		boolean shortNameExists = false;
		String updateStr = "";
		if (ownCode != 0) {
			updateStr = " AND ownCode<>:ownCode ";
		}
		StringBuilder sqlString = new StringBuilder(150);
		sqlString.append(
				"SELECT COUNT(ownCode) FROM ComponentConfigQuestion  WHERE shortName =:shortName AND componentCode=:componentCode ")
				.append(updateStr);
		Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
		hqlQuery.setParameter("shortName", shortName);
		hqlQuery.setParameter("componentCode", componentCode);
		if (ownCode != 0) {
			hqlQuery.setParameter("ownCode", ownCode);
		}
		long result = (Long) hqlQuery.uniqueResult();
		if (result != 0) {
			shortNameExists = true;
		} else {
			shortNameExists = false;
		}
		return shortNameExists;
	}

	/**
	 * Adds one question unless its short name already exists in the component, returning false in
	 * that case. The new ownCode is the table-wide maximum plus one, and the question is stamped
	 * with the caller's tenant before mapping. A save failure is rethrown as AcmeException
	 * carrying only the message text.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public boolean saveComponentConfigQuestion(ComponentConfigQuestionViewModel componentConfigQuestionViewModel) {
		boolean isSaved = false;
		Integer dcCode = componentConfigQuestionViewModel.getDcCode();
		String shortName = componentConfigQuestionViewModel.getShortName();
		boolean flag = checkConfigQuesShortNameExists(dcCode, 0, shortName);
		if (!flag) {
			componentConfigQuestionViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			String sqlString = "SELECT MAX(id.ownCode) FROM ComponentConfigQuestion ";
			Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
			Integer result = Integer.valueOf(hqlQuery.uniqueResult().toString());
			int componentNo = result + 1;
			componentConfigQuestionViewModel.setOwnCode(componentNo);
			ComponentConfigQuestion componentConfigQuestion = ComponentConfigQuestionMapper
					.convertToEntity(componentConfigQuestionViewModel);

			try {
				documentDataRepository.save(componentConfigQuestion);
				isSaved = true;
				return isSaved;

			} catch (Exception e) {
				throw new AcmeException("Problem Saving Config Question " + e.getMessage());
			}
		}
		return false;
	}

	/**
	 * Updates the question identified by its ownCode, checking the short name only against the
	 * component's other questions. Returns false on a duplicate short name, and true after
	 * saveOrUpdate succeeds.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public boolean updateComponentConfigQuestion(ComponentConfigQuestionViewModel componentConfigQuestionViewModel) {
		boolean isSaved = false;
		int componentConfigNo = componentConfigQuestionViewModel.getOwnCode();
		Integer dcCode = componentConfigQuestionViewModel.getDcCode();
		String shortName = componentConfigQuestionViewModel.getShortName();
		boolean flag = checkConfigQuesShortNameExists(dcCode, componentConfigNo, shortName);
		if (!flag) {
			componentConfigQuestionViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			componentConfigQuestionViewModel.setOwnCode(componentConfigNo);
			ComponentConfigQuestion componentConfigQuestion = ComponentConfigQuestionMapper
					.convertToEntity(componentConfigQuestionViewModel);

			try {
				documentDataRepository.saveOrUpdate(componentConfigQuestion);
				isSaved = true;
				return isSaved;

			} catch (Exception e) {
				throw new AcmeException("Problem Saving Config Question " + e.getMessage());
			}
		}
		return isSaved;
	}

	/**
	 * Lists the templates and field numbers where a component is placed, each row a map keyed by
	 * the aliases templateCode, templateName, fieldNo and fieldName. Position 1 searches header
	 * fields and 2 searches line-item fields; any other position returns an empty list. Neither
	 * query filters by tenant.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public List<Map<String, Object>> getTemplate(int componentCode, byte componentPosition) {
		List<Map<String, Object>> resultList = new ArrayList<>();

		if (componentPosition == 1) {
			String sqlString = " SELECT a.id.templateCode  as templateCode , a.name as templateName , "
					+ " b.id.fieldNo as fieldNo ,  " + " b.fieldName as fieldName  "
					+ " from TemplateField b " + " join Template a on "
					+ " b.id.tenantCode = a.id.tenantCode and "
					+ " b.id.applicationCode = a.id.applicationCode and "
					+ " b.id.documentTemplateCode = a.id.templateCode where "
					+ " b.componentCode =:componentCode ";
			Query hqlQuery = documentDataRepository.createQuery(sqlString);

			hqlQuery.setParameter("componentCode", componentCode);

			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			resultList = hqlQuery.list();
		} else if (componentPosition == 2) {
			String sqlString = " SELECT a.id.templateCode  as templateCode , a.name as templateName , "
					+ " b.id.fieldNo as fieldNo ,  " + " b.fieldName as fieldName  "
					+ " from TemplateLineitemField b " + " join Template a on "
					+ " b.id.tenantCode = a.id.tenantCode and "
					+ " b.id.applicationCode = a.id.applicationCode and "
					+ " b.id.documentTemplateCode = a.id.templateCode where "
					+ " b.componentCode =:componentCode ";

			Query hqlQuery = documentDataRepository.createQuery(sqlString);
			hqlQuery.setParameter("componentCode", componentCode);

			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			resultList = hqlQuery.list();
		}

		return resultList;
	}

	/**
	 * Bulk-saves component masters, stamping each with the caller's application and tenant, so the
	 * rows land in the current tenant whatever they carried. The session is flushed every 50
	 * writes. Returns false only for an empty set; a failure aborts and rolls back the whole
	 * batch.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public boolean saveOrUpdateComponentMaster(Set<ComponentMaster> componentMasters) {

		int cnt = 0;
		boolean isSaved = false;
		for (ComponentMaster componentMaster : componentMasters) {
			componentMaster.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			componentMaster.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			try {
				documentDataRepository.saveOrUpdate(componentMaster);
				isSaved = true;
				cnt++;
			} catch (Exception e) {
				throw new AcmeException("Problem Saving ComponentMaster " + e.getMessage());
			}
			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}
		}
		return isSaved;
	}

	/**
	 * Bulk-saves related-component links under the caller's tenant, flushing every 50 writes.
	 * Returns false only when the set is empty.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public boolean saveOrUpdateRelatedComponent(Set<RelatedComponent> relatedComponents) {

		int cnt = 0;
		boolean isSaved = false;
		for (RelatedComponent relatedComponent : relatedComponents) {
			relatedComponent.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

			try {
				documentDataRepository.saveOrUpdate(relatedComponent);

				isSaved = true;
				cnt++;
			} catch (Exception e) {
				throw new AcmeException("Problem Saving RelatedComponent " + e.getMessage());
			}
			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}
		}
		return isSaved;

	}

	/**
	 * Bulk-saves questions, skipping any whose short name already exists in its component for this
	 * tenant. If a question's ownCode is already taken, the question is moved to the tenant's
	 * maximum plus one, for example 58 when the maximum is 57. A question with component code 0, a
	 * null short name or ownCode 0 makes the checks throw, which aborts the whole batch. Returns
	 * true when at least one question was saved.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public boolean saveOrUpdateComponentConfigQuestion(Set<ComponentConfigQuestion> componentConfigQuestions) {
		int cnt = 0;
		boolean isSaved = false;

		for (ComponentConfigQuestion componentConfigQuestion : componentConfigQuestions) {
			long recordCount = ensureComponentCfgQuesUniqueConstraint(componentConfigQuestion.getComponentCode(), componentConfigQuestion.getShortName());
			if (recordCount == 0) {
				long presentCount = ensureComponentCfgQuesOwncode(componentConfigQuestion.getId().getOwnCode());
				if (presentCount > 0) {
					// The maximum is re-read for each question, so a renumbered question saved
					// earlier in the loop must reach the database before the next query for the
					// next question to get a fresh code.
					int ownCode = getMaxComponentCfgQuesOwnCode() + 1;
					componentConfigQuestion.getId().setOwnCode(ownCode);
				}
				componentConfigQuestion.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				try {
					documentDataRepository.saveOrUpdate(componentConfigQuestion);
					isSaved = true;
					cnt++;
				} catch (Exception e) {
					throw new AcmeException("Problem Saving Component Config Question " + e.getMessage());
				}
			}
			// The flush check sits outside the duplicate test, but cnt only grows on successful
			// saves, so skipped questions do not count toward the 50.
			if (cnt == 50) {
				documentDataRepository.flush();
				cnt = 0;
			}
		}
		return isSaved;
	}

	/**
	 * Counts the tenant's questions with this component code and short name. The rowCount
	 * projection yields a one-element list, so get(0) is the count. Throws for component code 0 or
	 * a null short name; an empty short name is accepted.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public long ensureComponentCfgQuesUniqueConstraint(int componentCode, String shortName) {
		List<Long> result;
		if (componentCode == 0 || shortName == null) {
			throw new AcmeException("Component code should be greater than zero or ShortName Should not be null or empty");
		}
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		curCriteria.setProjection(Projections.rowCount());
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("componentCode", componentCode));
		curCriteria.add(Restrictions.eq("shortName", shortName));
		result = curCriteria.list();
		return result.get(0);
	}

	/**
	 * Counts the tenant's questions that already hold this ownCode, so 0 means the code is free.
	 * Throws for ownCode 0.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public long ensureComponentCfgQuesOwncode(int ownCode) {
		List<Long> result;
		if (ownCode == 0) {
			throw new AcmeException("Component Config Question  ownCode should be greater than zero");
		}
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		curCriteria.setProjection(Projections.rowCount());
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		curCriteria.add(Restrictions.eq("id.ownCode", ownCode));
		result = curCriteria.list();
		return result.get(0);
	}

	/**
	 * Returns the largest ownCode in the caller's tenant; unlike the inline MAX queries above,
	 * this one is scoped to the tenant.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public int getMaxComponentCfgQuesOwnCode() {
		String sqlString = "SELECT MAX(id.ownCode) FROM ComponentConfigQuestion where id.tenantCode =:tenantCode";
		Query hqlQuery = documentDataRepository.createQuery(sqlString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		return Integer.parseInt(hqlQuery.uniqueResult().toString());
	}

	/**
	 * Returns every ownCode in the caller's tenant, copied into a new ArrayList.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public List<Integer> getComponentCfgQuesOwnCode() {
		List<Integer> result = null;
		Criteria curCriteria = documentDataRepository.createCriteria(ComponentConfigQuestion.class);
		curCriteria.setProjection(Projections.property("id.ownCode"));
		curCriteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		result = new ArrayList<>(curCriteria.list());
		return result;

	}
}
