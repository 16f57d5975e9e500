/*
 * Manages master definitions and the field definitions, related fields, UI groups and browse
 * definitions that belong to them, with every row keyed by the tenant code and application code
 * taken from the repository's tenant identity. Read operations mostly hand off to
 * MasterDefinitionRepository, while writes go through DocumentDataRepository's Hibernate session
 * using saves, updates, bulk HQL deletes and flushes. Parent rows are saved and flushed before
 * their children, because children copy key parts from the parent. New master types, group codes
 * and field numbers come from "max plus one" queries scoped to the same tenant and application.
 * The perform*Oper methods turn an action code into an OperationType, build an entity for it, and
 * report success as a boolean.
 */
package com.acme.document.service.master;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.core.persistence.master.MasterBrowseDefinitionId;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.MasterSummary;
import com.acme.document.core.persistence.master.MasterUiGroup;
import com.acme.document.core.persistence.master.MasterUiGroupMaster;
import com.acme.document.core.persistence.master.MasterUiGroupMasterId;
import com.acme.document.core.persistence.master.RelatedFields;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterDefinitionRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.master.BasicMasterDefinitionViewModel;
import com.acme.document.service.model.master.MasterBrowseDefinitionViewModel;
import com.acme.document.service.model.master.MasterDefinitionMapper;
import com.acme.document.service.model.master.MasterFieldDefinitionModelMapper;
import com.acme.document.service.model.master.MasterFieldDefinitionViewModel;
import com.acme.document.service.model.master.MasterUiGroupMasterMapper;
import com.acme.document.service.model.master.MasterUiGroupsViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MasterDefinitionServiceImpl extends BaseTransactionServiceForDocument implements MasterDefinitionService {

	/**
	 * Read-side repository for masters, fields, UI groups, browse definitions and summaries;
	 * remove() also delegates to it.
	 */
	private MasterDefinitionRepository masterRepositor;
	/**
	 * Session-level repository used for criteria, HQL and native queries, for save, update, merge,
	 * delete, flush and clear, and for the current tenant identity that supplies tenant,
	 * application and company codes.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Field-level service that change() uses to drop removed fields and to clear related fields
	 * before they are rewritten.
	 */
	private MasterFieldDefinitionsService masterFieldDefinition;

	@Autowired
	public MasterDefinitionServiceImpl(MasterDefinitionRepository masterRepositor, DocumentDataRepository commonDataRepository, MasterFieldDefinitionsService masterFieldDefinition) {
		this.masterRepositor = masterRepositor;
		this.documentDataRepository = commonDataRepository;
		this.masterFieldDefinition = masterFieldDefinition;
	}

	/**
	 * Validates the incoming definition, assigns a master type if none was given, then saves the
	 * master, its fields, their related fields and its UI groups in a new transaction, and returns
	 * the master type that was used.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public int add(MasterDefinitionForPersistence masterDefinitionVM, boolean isStandardMaster) {

		MasterDefinition masterDefinition = MasterDefinitionMapper.mapsToEntity(masterDefinitionVM);
		List<MasterUiGroupMaster> uiGroups = masterDefinition.getMasterUiGroupMaster();

		// A group name is reported once for each occurrence, so the names [A, B, A] give the list
		// [A, A] and the exception message includes both.
		List<String> duplicateGroups = uiGroups.stream()
				.filter(group -> uiGroups.stream().filter(other -> other.getGroupName().equals(group.getGroupName())).count() > 1)
				.map(group -> group.getGroupName()).collect(Collectors.toList());

		if (!duplicateGroups.isEmpty()) {
			throw new AcmeException("Group names can't be duplicated." + duplicateGroups);
		}

		List<MasterFieldDefinition> masterFields = masterDefinition.getMasterFieldDefinition();
		// Two fields clash when their names match but their fieldNo values differ. For example,
		// fields 1 and 2 both named "Code" put "Code" into the list twice.
		List<String> duplicatedFields = masterFields.stream().filter(field -> masterFields.stream()
				.filter(other -> other.getId().getFieldNo() != field.getId().getFieldNo() && field.getFieldName().equals(other.getFieldName()))
				.count() > 0).map(field -> field.getFieldName()).collect(Collectors.toList());

		if (!duplicatedFields.isEmpty()) {
			throw new AcmeException("Field names can't be duplicated." + duplicatedFields);
		}

		int masterType = masterDefinition.getId().getMasterType();

		// A master type of 0 means "assign one". The highest existing type for this tenant and
		// application within the requested range is looked up and increased by one.
		if (masterDefinition.getId().getMasterType() == 0) {

			Criteria crit = documentDataRepository.createCriteria(MasterDefinition.class);
			crit.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode())).add(
					Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()));
			crit.setProjection(Projections.max("id.masterType"));
			// Standard masters search below 901, and other masters search from 1001 to 5000. If
			// the highest non-standard type is 1004, the new type is 1005.
			if (isStandardMaster) {
				crit.add(Restrictions.lt("id.masterType", 901));
			} else {
				crit.add(Restrictions.lt("id.masterType", 5001));
				crit.add(Restrictions.gt("id.masterType", 1000));
			}

			// max() yields null when no row matches the range, so the count starts from 0. In
			// either range the first type assigned is then 1.
			Integer maxid = (Integer) crit.uniqueResult();
			if (maxid == null)
				maxid = 0;
			maxid = maxid + 1;
			masterType = maxid;
		}

		// The key is rebuilt from the current tenant identity, so any tenant or application code
		// carried in the view model is replaced.
		MasterDefinitionId masterDefinitionId = new MasterDefinitionId();
		masterDefinitionId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		masterDefinitionId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		masterDefinitionId.setMasterType(masterType);
		masterDefinition.setId(masterDefinitionId);

		// The master row is written and flushed before its children, so its key exists when field,
		// related-field and group rows that share it are inserted.
		documentDataRepository.save(masterDefinition);
		documentDataRepository.flush();

		// Each field takes the master's tenant, application and type. Its own fieldNo is kept as
		// mapped.
		for (MasterFieldDefinition field : masterDefinition.getMasterFieldDefinition()) {
			field.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			field.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			field.getId().setMasterType(masterType);
			documentDataRepository.save(field);
			documentDataRepository.flush();
			// Related fields take their keys from the owning field after it has been saved and
			// flushed, so they copy its fieldNo.
			for (RelatedFields f : field.getRelatedFieldses()) {
				f.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				f.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
				f.getId().setFieldNo(field.getId().getFieldNo());
				f.getId().setMasterType(masterType);
				documentDataRepository.save(f);
			}
			// Flushes the related-field inserts for this field before the next field is processed.
			documentDataRepository.flush();
		}

		// UI groups get the same tenant, application and master-type key parts. Their group codes
		// come from the mapper.
		for (MasterUiGroupMaster uiGroup : masterDefinition.getMasterUiGroupMaster()) {
			uiGroup.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			uiGroup.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			uiGroup.getId().setMasterType(masterType);
			documentDataRepository.save(uiGroup);
		}

		documentDataRepository.flush();

		return masterType;
	}

	/**
	 * Overwrites the stored master's properties, replaces all of its UI groups, deletes removed
	 * fields, and saves or updates the rest according to each field's status, all in a new
	 * transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public void change(MasterDefinitionForPersistence masterDefinitionVM) {
		MasterDefinition masterDefinitionViewModel = MasterDefinitionMapper.mapsToEntity(masterDefinitionVM);
		// Loaded through getMasterDefinition, so this instance is attached to the session and the
		// setter calls below are written by the next flush. A missing master gives null here and a
		// NullPointerException on the first setter.
		MasterDefinition masterDefinitionDB = getMasterDefinition(masterDefinitionVM.getMasterType());
		masterDefinitionDB.setDescription(masterDefinitionViewModel.getDescription());
		masterDefinitionDB.setHasTreeFormat(masterDefinitionViewModel.isHasTreeFormat());
		masterDefinitionDB.setAddedByApplicationDeveloper(masterDefinitionViewModel.isAddedByApplicationDeveloper());
		masterDefinitionDB.setNoOfCharactersInLocator(masterDefinitionViewModel.getNoOfCharactersInLocator());
		masterDefinitionDB.setBrowsePageSize(masterDefinitionViewModel.getBrowsePageSize());
		masterDefinitionDB.setClientSideDataStorage(masterDefinitionViewModel.isClientSideDataStorage());
		masterDefinitionDB.setCustomTemplate(masterDefinitionViewModel.getCustomTemplate());
		masterDefinitionDB.setDefaultBrowsingMethod(masterDefinitionViewModel.getDefaultBrowsingMethod());
		masterDefinitionDB.setFormDisplayMode(masterDefinitionViewModel.getFormDisplayMode());
		masterDefinitionDB.setIsActive(masterDefinitionViewModel.isIsActive());
		// Both this line and a later one set the sub-master flag. The later value, taken from the
		// persistence model, is the one that gets flushed.
		masterDefinitionDB.setIsSubmaster(masterDefinitionViewModel.isIsSubmaster());
		masterDefinitionDB.setMasterTable(masterDefinitionViewModel.getMasterTable());
		masterDefinitionDB.setMaxAllowedTreeLevel(masterDefinitionViewModel.getMaxAllowedTreeLevel());
		masterDefinitionDB.setName(masterDefinitionViewModel.getName());
		masterDefinitionDB.setIsSubmaster(masterDefinitionVM.isSubMaster());
		masterDefinitionDB.setParentMasterType(masterDefinitionVM.getParentMasterType());
		masterDefinitionDB.setServersideForBrowse(masterDefinitionVM.isServerSideForBrowse());
		masterDefinitionDB.setUserAllocationRequired(masterDefinitionVM.isUserAllocationRequired());
		masterDefinitionDB.setRequiresNavigation(masterDefinitionVM.isRequiresNavigation());
		documentDataRepository.flush();

		// The bulk HQL delete goes straight to the database. clear() then detaches everything
		// loaded so far, including the master and its old groups, so saving groups with the same
		// keys does not meet instances still held by the session.
		deleteAllUiGroups(masterDefinitionVM.getMasterType());
		documentDataRepository.flush();
		documentDataRepository.clear();
		// Every group sent by the caller is inserted again under this master's key, so the stored
		// groups end up matching the request exactly.
		masterDefinitionViewModel.getMasterUiGroupMaster().forEach(uiGroup -> {
			uiGroup.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			uiGroup.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			uiGroup.getId().setMasterType(masterDefinitionVM.getMasterType());
			documentDataRepository.save(uiGroup);
		});

		documentDataRepository.flush();
		// Field status arrives as an int and is compared with the RecordStatus ordinal, so the
		// numbering in RecordStatus has to match what callers send.
		List<Integer> deletedFields = masterDefinitionVM.getFields().stream().filter(fieldVm -> fieldVm.getStatus() == RecordStatus.REMOVED.ordinal())
				.map(m -> m.getFieldNo()).collect(Collectors.toList());
		if (!deletedFields.isEmpty()) {
			masterFieldDefinition.deleteFields(masterDefinitionVM.getMasterType(), deletedFields);
		}
		documentDataRepository.flush();
		List<MasterFieldDefinitionViewModel> fields = masterDefinitionVM.getFields().stream().filter(
				fieldVm -> (fieldVm.getStatus() != RecordStatus.REMOVED.ordinal() || fieldVm.getStatus() != RecordStatus.DEFAULT.ordinal()))
				.collect(Collectors.toList());
		// Each field is mapped to an entity, given the tenant's key parts, and then handled by its
		// status. Only NEW and CHANGED write anything, and every other status falls through to
		// default.
		for (MasterFieldDefinitionViewModel masterFieldDefinitionViewModel : fields) {
			RecordStatus fieldStatus = RecordStatus.getStatus(masterFieldDefinitionViewModel.getStatus());
			MasterFieldDefinition field = MasterFieldDefinitionModelMapper.mapsToEntity(masterFieldDefinitionViewModel, masterDefinitionVM);
			field.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			field.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			switch (fieldStatus) {
			// The new field is saved and flushed first. Its related fields then copy its fieldNo
			// and master type.
			case NEW:
				documentDataRepository.save(field);
				documentDataRepository.flush();

				for (RelatedFields f : field.getRelatedFieldses()) {
					f.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					f.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
					f.getId().setFieldNo(field.getId().getFieldNo());
					f.getId().setMasterType(field.getId().getMasterType());
					documentDataRepository.save(f);
				}

				documentDataRepository.flush();
				break;
			// Related fields are replaced rather than merged: the field row is updated, the stored
			// related rows are deleted, and the ones in the request are inserted again.
			case CHANGED:
				documentDataRepository.update(field);
				masterFieldDefinition.deletedRelatedFields(field.getId().getMasterType(), field.getId().getFieldNo());
				documentDataRepository.flush();

				for (RelatedFields f : field.getRelatedFieldses()) {
					f.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					f.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
					f.getId().setFieldNo(field.getId().getFieldNo());
					f.getId().setMasterType(field.getId().getMasterType());
					documentDataRepository.save(f);

				}
				documentDataRepository.flush();
				break;

			default:
				break;
			}
			documentDataRepository.flush();
		}
	}

	/**
	 * Loads every master definition with no filters, then runs one field query per master and
	 * attaches the result, so the number of queries grows with the number of masters.
	 */
	@Override
	public List<MasterDefinition> getAll() {

		List<MasterDefinition> listOfDefinitions = documentDataRepository.getAll(MasterDefinition.class, null, null, null, null);

		for (MasterDefinition masterDefinations : listOfDefinitions) {

			List<MasterFieldDefinition> setOfMasterFieldDefinition = getMasterFieldsDefinition(masterDefinations.getId().getMasterType());

			masterDefinations.setMasterFieldDefinition(setOfMasterFieldDefinition);

		}

		return listOfDefinitions;
	}

	/**
	 * Returns the repository's raw list unchanged. The shape of its rows is defined by
	 * getPartialMasters.
	 */
	@Override
	public List getAllPartialMasterDefinitions() {

		return masterRepositor.getPartialMasters();
	}

	@Override
	public List<Object[]> getAllPartialMasterSubMasterDefinitions(boolean isStandardMaster) {

		return masterRepositor.getPartialMastersSubMasters(isStandardMaster);
	}

	@Override
	public List<Object[]> getPartialMastersFilteredByAllocation(int roleCode) {

		return masterRepositor.getPartialMastersFilteredByAllocation(roleCode);
	}

	@Override
	public List<String> getChildGroups(int masterType, int groupCode) {

		return masterRepositor.getChildGroups(masterType, groupCode);
	}

	@Override
	public List<Integer> getChildsOfMasterType(int masterType) {
		return documentDataRepository.getChildMasterTypes(masterType);
	}

	@Override
	public List<MasterBrowseDefinition> getMasterBrowseDefinations(int masterType) {
		return masterRepositor.getMasterBrowseDefinations(masterType);
	}

	/**
	 * Returns null when no master has this type for the current tenant and application. Otherwise
	 * the result has its field definitions and UI groups filled in from separate queries.
	 */
	@Override
	public MasterDefinition getMasterDefinition(int masterType) {

		MasterDefinition masterDefinations = documentDataRepository.getById(MasterDefinition.class, getMasterDefinitionId(masterType));

		if (masterDefinations != null) {

			masterDefinations.setMasterFieldDefinition(masterRepositor.getMasterFieldDefinations(masterType));
			masterDefinations.setMasterUiGroupMaster(getMasterUIGroupDetails(masterType));
		}

		return masterDefinations;
	}

	/**
	 * Builds the composite key from the current tenant identity plus the given type.
	 */
	private MasterDefinitionId getMasterDefinitionId(int masterType) {

		MasterDefinitionId id = new MasterDefinitionId();
		id.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		id.setMasterType(masterType);
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		return id;
	}

	@Override
	public List<MasterFieldDefinition> getMasterFieldsDefinition(int masterType) {

		return masterRepositor.getMasterFieldDefinations(masterType);
	}

	@Override
	public List<MasterUiGroupMaster> getMasterUIGroupDetails(int masterType) {

		return masterRepositor.getMasterUIGroupDetails(masterType);
	}

	@Override
	public List<Integer> getSubMasterMasterType(int masterType) {

		return masterRepositor.getSubMasters(masterType);
	}

	@Override
	public List<MasterUiGroup> getUIGroupDetails(int masterType) {

		return masterRepositor.getUIGroupDetails(masterType);
	}

	/**
	 * Delegates entirely to the repository. Unlike delete(), no child tables are cleared here.
	 */
	@Override
	public void remove(int masterType) {

		masterRepositor.remove(masterType);
	}

	/**
	 * Removes every UI group row of one master with a single HQL bulk delete. Bulk deletes bypass
	 * the session cache, which is why change() flushes and clears after calling this.
	 */
	private void deleteAllUiGroups(int masterType) {

		TenantIdentity tenantInfo = documentDataRepository.getTenantIdentity();
		Query query = documentDataRepository
				.createQuery("delete from MasterUiGroupMaster where id.tenantCode=:tenantCode  and id.applicationCode=:applicationCode  and id.masterType=:masterType");
		query.setParameter("tenantCode", tenantInfo.getTenantCode()).setParameter("applicationCode", tenantInfo.getApplicationCode())
				.setParameter("masterType", masterType);
		
		query.executeUpdate();
	}

	@Override
	public MasterSummary getMasterSummary(int masterType) {

		return masterRepositor.getMasterSummary(masterType);
	}

	/**
	 * Returns the master type that comes before, after, first or last in name order among the
	 * masters visible to this tenant. The result is 0 when there is no such neighbour.
	 */
	@Override
	public Integer getMasterDefinition(int masterType, Navigation direction, boolean isStandardMaster) {

		// first or default
		// last or default
		// next or default
		// prev or default
		Integer resultMasterType = 0;
		ProjectionList projList = Projections.projectionList();
		List<Integer> resultList = new ArrayList<Integer>();
		Criteria cr = documentDataRepository.createCriteria(MasterDefinition.class, "masterDefination");
		// eqOrIsNull also matches rows whose tenant code is null, so masters shared across tenants
		// take part in navigation.
		cr.add(Restrictions.eq("masterDefination.id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
				.add(Restrictions.eqOrIsNull("masterDefination.id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.ne("masterDefination.id.masterType", 901));

		// The standard filter keeps types below 901. Otherwise types up to 5000 are kept, which
		// includes the standard range as well.
		if (isStandardMaster) {
			cr.add(Restrictions.lt("masterDefination.id.masterType", 901));
		} else {
			cr.add(Restrictions.lt("masterDefination.id.masterType", 5001));
		}

		// Sorting is by name, not by type, so "next" means next alphabetically. The projection
		// returns just the master types in that order.
		cr.addOrder(Order.asc("masterDefination.name"));
		projList.add(Projections.property("id.masterType"), "masterType");
		cr.setProjection(projList);
		resultList = cr.list();

		switch (direction) {
		// Keeps the last type seen before the match. For the sorted types [7, 3, 9] and masterType
		// 3 the result is 7. If masterType is first, the result stays 0, and if it is not in the
		// list, the last type is returned.
		case PREV:
			for (Integer mstType : resultList) {
				if (mstType == masterType) {
					break;
				}
				resultMasterType = mstType;
			}
			break;
		// Stops on the element after the match. For [7, 3, 9] and masterType 3 the result is 9. If
		// masterType is last, or is absent, the loop ends on the last element, so that type is
		// returned.
		case NEXT:
			boolean found = false;
			for (Integer mstType : resultList) {
				resultMasterType = mstType;
				if (found)
					break; // to get masterType right after match

				if (mstType == masterType)
					found = true;

			}
			break;
		// FIRST and LAST index into the list directly, so an empty list throws
		// IndexOutOfBoundsException.
		case FIRST:
			resultMasterType = resultList.get(0);
			break;
		case LAST:
			resultMasterType = resultList.get(resultList.size() - 1);
			break;
		}
		return resultMasterType != null ? resultMasterType : 0;

	}

	/**
	 * Loads the master by key and sets its active flag according to the operation. The change
	 * reaches the database through the flush of the managed entity.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public void activeDeactive(OperationType operation, int masterType, int userCode, String narration) {

		MasterDefinitionId id = new MasterDefinitionId();
		id.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setMasterType(masterType);

		MasterDefinition masterDefinition = documentDataRepository.getById(MasterDefinition.class, id);
		// Fails before any change when the master is not found for this tenant and application.
		if (masterDefinition == null) {
			throw new AcmeException(" Given master doesnot exist.");
		}
		// Any operation other than ACTIVE or DEACTIVE leaves the flag unchanged.
		switch (operation) {
		case ACTIVE:
			masterDefinition.setIsActive(true);
			break;
		case DEACTIVE:
			masterDefinition.setIsActive(false);
			break;
		default:
			break;
		}
		documentDataRepository.flush();
	}

	/**
	 * Deletes related fields, field definitions, UI groups and browse definitions before the master row itself.
	 * Table names come only from the fixed list, and all values are bound as parameters.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public void delete(int masterType, int userCode, String narration) {
		// Tenant identity is read once and reused for every delete statement in the loop.
		TenantIdentity tenantInfo = documentDataRepository.getTenantIdentity();
		getMasterDefinition(masterType);
		List<String> lst=new ArrayList<>();
		
		lst.add("RelatedFields");
		lst.add("MasterFieldDefinition");
		lst.add("MasterUiGroupMaster");
		lst.add("MasterBrowseDefinition");
		lst.add("MasterDefinition");
		
	
		// Each pass issues one HQL bulk delete against the entity named in the list, filtered by
		// application, tenant and master type. Bulk deletes do not cascade and do not update
		// instances already loaded in the session.
		for(String table : lst){
			StringBuilder sql = new StringBuilder(150);
			sql.append( "delete from ").append(table).append(" where id.applicationCode=:applicationCode ")
					.append(" and id.tenantCode=:tenantCode");
			sql.append(" and id.masterType=:masterType");

			Query query = documentDataRepository.createQuery(sql.toString());
			query.setParameter("applicationCode", tenantInfo.getApplicationCode());
			query.setParameter("tenantCode", tenantInfo.getTenantCode());
			query.setParameter("masterType", masterType);
			query.executeUpdate();
			
		}
	}

	/**
	 * Returns true when a different master type in the same tenant and application already uses
	 * this name. The name is trimmed first, so " Items " is checked as "Items"; a null name
	 * throws.
	 */
	@Override
	public boolean ensureDuplicate(String name, int masterType) {
		TenantIdentity tenantInfo = documentDataRepository.getTenantIdentity();
		Criteria cr = documentDataRepository.createCriteria(MasterDefinition.class);
		cr.add(Restrictions.eq("id.tenantCode", tenantInfo.getTenantCode())).add(Restrictions.eq("id.applicationCode", tenantInfo.getApplicationCode()))
				.add(Restrictions.ne("id.masterType", masterType));

		// setMaxResults(1) lets uniqueResult return one row even when several masters share the
		// name, instead of throwing.
		cr.add(Restrictions.eq("name", name.trim())).setMaxResults(1);
		Object result = cr.uniqueResult();

		if (result != null) {
			return true;
		}

		return false;
	}
	
	/**
	 * Loads the fields of one master ordered by fieldNo, each with its related fields joined in. A
	 * null fieldNo returns every field, and a value narrows the result to that one field.
	 */
	@Override
	public List<MasterFieldDefinition> getRelatedFields(int masterType, Integer fieldNo) {

		// The left outer join keeps fields that have no related rows. DISTINCT_ROOT_ENTITY folds
		// the duplicate root rows the join produces, so each field appears once.
		Criteria cri = documentDataRepository.createCriteria(MasterFieldDefinition.class, "masterField")
				.createAlias("masterField.relatedFieldses", "relatedField", JoinType.LEFT_OUTER_JOIN)
				.add(Restrictions.eq("masterField.id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("masterField.id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
				.add(Restrictions.eq("masterField.id.masterType", masterType)).addOrder(Order.asc("masterField.id.fieldNo"))
				.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		if (fieldNo != null) {
			cri.add(Restrictions.eq("masterField.id.fieldNo", fieldNo));
		}
		List<MasterFieldDefinition> fields = cri.list();

		return fields;
	}

	/**
	 * Deletes one field definition of the settings master, removing its related fields first so
	 * the field row is not removed while rows keyed on it remain.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean deleteMasterFieldDefinition(MasterFieldDefinition fieldDefination) {
		if (!fieldDefination.getRelatedFieldses().isEmpty()) {
			Query query = documentDataRepository.createQuery(
					"delete from RelatedFields where  id.applicationCode=:applicationCode and id.tenantCode=:tenantCode  and id.masterType=:masterType and id.fieldNo=:fieldNo ");
			// Both deletes use MasterTypes.MASTER_SETTINGS as the master type, not the type stored
			// in the field's id. Only the fieldNo is taken from the argument.
			query.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode())
					.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()).setParameter("masterType", MasterTypes.MASTER_SETTINGS)
					.setParameter("fieldNo", fieldDefination.getId().getFieldNo());
			query.executeUpdate();
		}
		Query hqlQuery = documentDataRepository.createQuery(
				"delete from MasterFieldDefinition where  id.applicationCode=:applicationCode and id.tenantCode=:tenantCode  and id.masterType=:masterType and id.fieldNo=:fieldNo ");
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_SETTINGS);
		hqlQuery.setParameter("fieldNo", fieldDefination.getId().getFieldNo());
		
		// Only the field delete is wrapped; a HibernateException there becomes an AcmeException.
		try {
			hqlQuery.executeUpdate();

		} catch (HibernateException ex) {
			throw new AcmeException("Record not Deleted." + ex);
		}

		return false;
	}

	/**
	 * Applies a create, modify or delete to a field of the settings master. The field is mapped
	 * against a stand-alone persistence model that carries only MasterTypes.MASTER_SETTINGS. The
	 * method returns null for every operation.
	 */
	@Override
	public MasterFieldDefinition customizationSettingOperations(MasterFieldDefinitionViewModel field, OperationType operation) {
		MasterDefinitionForPersistence masterDef = new MasterDefinitionForPersistence();
		masterDef.setMasterType(MasterTypes.MASTER_SETTINGS);
		MasterFieldDefinition fieldDef = MasterFieldDefinitionModelMapper.mapsToEntity(field, masterDef);
		fieldDef.getId().setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		fieldDef.getId().setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		fieldDef.getId().setMasterType(MasterTypes.MASTER_SETTINGS);

		switch (operation) {
		case CREATE:

			documentDataRepository.save(fieldDef);

			break;

		case MODIFY:
			// merge copies the detached field's state onto the session's instance, or loads one
			// when none is attached, so modify works without the field being loaded beforehand.
			documentDataRepository.merge(fieldDef);
			break;
		case DELETE:
			deleteMasterFieldDefinition(fieldDef);
			break;
		default:
			break;
		}

		return null;
	}

	/**
	 * Adds one UI group under the view model's master type. The group gets the next group code and
	 * sequence number, and a level one deeper than its parent or 1 at the root; the masterType
	 * parameter is not read.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public void addMasterUiGroup(OperationType operation, int masterType, MasterUiGroupsViewModel MasterUiGroupsVm) {

		MasterUiGroupMaster entity = MasterUiGroupMasterMapper.mapToEntity(MasterUiGroupsVm);
		long maxGroupCode = 0;
		Integer maxSequenceNo = 0;
		long maxLevelNo = 0;

		// One aggregate query returns both maxima. An aggregate over no rows still yields one row,
		// with null values, so the result list has an element 0.
		Query hqlQuery1 = documentDataRepository.createQuery(

				" SELECT max(id.groupCode),max(sequenceNo)  from MasterUiGroupMaster  where id.applicationCode=:applicationCode  and id.tenantCode =:tenantCode And id.masterType=:masterType ");

		hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("masterType", MasterUiGroupsVm.getMasterType());

		List<Object[]> maxGroup = hqlQuery1.list();

		// The casts assume the group code maps to a Long and the sequence number to an Integer, as
		// the surrounding declarations use them.
		Object[] result = maxGroup.get(0);
		maxGroupCode = result[0] != null ? (long) result[0] : 0;
		maxSequenceNo = result[1] != null ? (int) result[1] : 0;

		// A parent code above 0 means the group is nested, so the parent's level is read. A
		// missing parent row gives a NullPointerException.
		if (MasterUiGroupsVm.getParentcode() > 0) {

			MasterUiGroupMasterId groupId = new MasterUiGroupMasterId();
			groupId.setGroupCode(MasterUiGroupsVm.getParentcode());
			groupId.setMasterType(MasterUiGroupsVm.getMasterType());
			groupId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			groupId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			MasterUiGroupMaster masterUiGroup = documentDataRepository.getById(MasterUiGroupMaster.class, groupId);
			maxLevelNo = masterUiGroup.getLevelNo();
		}

		// With a maximum code of 4, a maximum sequence of 7 and a parent at level 2, the new group
		// gets code 5, sequence 8 and level 3. A root group in an empty master gets 1, 1 and 1.
		MasterUiGroupMasterId id = new MasterUiGroupMasterId();
		id.setGroupCode(maxGroupCode + 1);
		id.setMasterType(MasterUiGroupsVm.getMasterType());
		id.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		entity.setId(id);
		entity.setSequenceNo(maxSequenceNo + 1);
		entity.setLevelNo((int) maxLevelNo + 1);

		documentDataRepository.save(entity);

	}

	/**
	 * Deletes a UI group of the settings master only when no field of that master refers to it;
	 * otherwise the call returns without changing anything.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW)
	public void deleteMasterUiGroup(OperationType operation, int masterType, MasterUiGroupsViewModel MasterUiGroupsVm) {

		long count = 0;

		String sqlQuery1 = " SELECT count(*) FROM MasterFieldDefinition  where id.applicationCode=:applicationCode  and uiGroupCode=:uiGroupCode  and id.tenantCode =:tenantCode And id.masterType=:masterType ";

		Query hqlQuery1 = documentDataRepository.createQuery(sqlQuery1);

		hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("masterType", MasterTypes.MASTER_SETTINGS);
		hqlQuery1.setParameter("uiGroupCode", MasterUiGroupsVm.getGroupCode());

		// count(*) in HQL returns a Long, which is why the cast is to long.
		count = (long) hqlQuery1.uniqueResult();

		if (count == 0) {

			MasterUiGroupMasterId groupId = new MasterUiGroupMasterId();
			groupId.setGroupCode(MasterUiGroupsVm.getGroupCode());
			groupId.setMasterType(MasterTypes.MASTER_SETTINGS);
			groupId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
			groupId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

			MasterUiGroupMaster masterUiGroupEntity = documentDataRepository.getById(MasterUiGroupMaster.class, groupId);
			documentDataRepository.delete(masterUiGroupEntity);
		}

	}

	/**
	 * Applies a batch of browse-column changes one by one and returns true if any create found an
	 * existing row with the same key. Later items are still processed after such a collision.
	 */
	@Override
	public boolean performMasterBrowseDefOper(List<MasterBrowseDefinitionViewModel> browseDefList) {
		OperationType operation = null;
		MasterBrowseDefinition browseDef = null;
		boolean error = false;
		
		for (MasterBrowseDefinitionViewModel vm : browseDefList) {
			operation = OperationType.getOperation(vm.getActivity());
			browseDef = mapsToEntity(vm);

			switch (operation) {
			case CREATE:
				// A create is skipped and flagged when a row with this tenant, application, master
				// type and fieldNo already exists.
				if (documentDataRepository.getById(MasterBrowseDefinition.class, browseDef.getId()) == null) {
					documentDataRepository.save(browseDef);
				} else {
					error = true;
				}
				break;

			case MODIFY:
				documentDataRepository.update(browseDef);
				break;

			case DELETE:
				// After a delete, the remaining columns of that master are reloaded in sequence
				// order and renumbered from 1. For example, sequences 1, 2, 4 become 1, 2, 3
				// through the managed entities.
				documentDataRepository.delete(browseDef);

				Criteria query = documentDataRepository.createCriteria(MasterBrowseDefinition.class)
						.add(Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
						.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
						.add(Restrictions.eq("id.masterType", vm.getMasterType())).addOrder(Order.asc("browseSequenceNo"));

				List<MasterBrowseDefinition> masterBrowseDef = query.list();

				int browseSeqNo = 1;
				for (MasterBrowseDefinition masterBrowseDefinition : masterBrowseDef) {
					masterBrowseDefinition.setBrowseSequenceNo(browseSeqNo);
					browseSeqNo++;
				}
				break;

			default:
				break;
			}
		}
		return error;
	}

	/**
	 * Builds a detached browse definition from the view model. The key takes its tenant and
	 * application from the current identity and its master type and fieldNo from the view model.
	 */
	public MasterBrowseDefinition mapsToEntity(MasterBrowseDefinitionViewModel vm) {
		MasterBrowseDefinition entity = new MasterBrowseDefinition();
		MasterBrowseDefinitionId id = new MasterBrowseDefinitionId();
		id.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setFieldNo(vm.getFieldNo());
		id.setMasterType(vm.getMasterType());

		entity.setId(id);
		entity.setBrowseSequenceNo(vm.getBrowseSequenceNo());
		entity.setColumnWidth(vm.getColumnWidth());
		entity.setPin(vm.isPin());
		entity.setPinOrder(vm.getPinOrder());

		return entity;
	}

	/**
	 * Creates or modifies a basic master definition in a new transaction. Any exception, and any
	 * operation other than create or modify, gives false.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean performMasterOper(int action, BasicMasterDefinitionViewModel masterVM) {
		MasterDefinition master = null;
		OperationType operation = OperationType.getOperation(action);
		boolean isSuccessful = false;

		try {
			master = mapVmToEntity(masterVM, operation);

			switch (operation) {
			case CREATE:
				documentDataRepository.save(master);
				isSuccessful = true;
				break;

			case MODIFY:
				documentDataRepository.update(master);
				isSuccessful = true;
				break;

			default:
				break;
			}
		} catch (Exception e) {
			isSuccessful = false;
		}
		return isSuccessful;
	}

	/**
	 * Creates, modifies or deletes a UI group and, when that succeeds, recomputes level and
	 * main-parent values for all groups of the master. A failed call skips the recompute.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean performMasterUiGrpOper(int action, MasterUiGroupsViewModel uiGrpVM) {
		MasterUiGroupMaster masterUiGroup = null;
		OperationType operation = OperationType.getOperation(action);
		boolean isSuccessful = false;

		try {
			// For DELETE the group is loaded from the database. If it does not exist, the delete
			// throws and the method returns false.
			masterUiGroup = mapVmToEntity(uiGrpVM, operation);

			switch (operation) {
			case CREATE:
				documentDataRepository.save(masterUiGroup);
				isSuccessful = true;
				break;

			case MODIFY:
				documentDataRepository.update(masterUiGroup);
				isSuccessful = true;
				break;

			case DELETE:
				// throws if the group still has child groups or fields
				isUiGrpSafeToDelete(masterUiGroup);
				documentDataRepository.delete(masterUiGroup);
				isSuccessful = true;
				break;

			default:
				break;
			}
		} catch (Exception e) {
			isSuccessful = false;
		}

		if (isSuccessful) {
			assignLevelNoForMasterUiGroup(masterUiGroup.getId().getMasterType());
		}
		return isSuccessful;
	}

	/**
	 * Creates, modifies or deletes a field definition in a new transaction after completing its
	 * key. Any exception, including a delete of a field that does not exist, gives false.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean performMasterFieldsOper(int action, MasterFieldDefinition mfd) {
		
		OperationType operation = OperationType.getOperation(action);
		boolean isSuccessful = false;

		try {

			mfd = buildMasterFieldEntity(mfd,operation);
			
			switch (operation) {
			case CREATE:
				documentDataRepository.save(mfd);
				isSuccessful = true;
				break;

			case MODIFY:
				documentDataRepository.update(mfd);
				isSuccessful = true;
				break;

			case DELETE:
				documentDataRepository.delete(mfd);
				isSuccessful = true;
				break;

			default:
				break;
			}
		} catch (Exception e) {
			isSuccessful = false;
		}
		return isSuccessful;
	}
	
/**
 * Fills in tenant and application on the field's existing id object in place. CREATE assigns the
 * next fieldNo, DELETE swaps the argument for the loaded instance (null when absent), and MODIFY
 * keeps the given fieldNo.
 */
private MasterFieldDefinition buildMasterFieldEntity(MasterFieldDefinition mfd,OperationType operation)
{
	MasterFieldDefinitionId mfdId = mfd.getId();
	mfdId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
	mfdId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
	switch (operation) {
	case CREATE:
		mfdId.setFieldNo(getMaxFieldNoFromMasterFields(mfd.getId().getMasterType()));
		break;
	case MODIFY:
		mfdId.setFieldNo(mfd.getId().getFieldNo());
		break;
		case DELETE:
			mfdId.setFieldNo(mfd.getId().getFieldNo());
			mfd = documentDataRepository.getById(MasterFieldDefinition.class, mfdId);
		break;

	default:
		break;
	}
	
	return mfd;
}

/**
 * Builds a UI group for the operation. CREATE assigns the next group code, MODIFY uses the one
 * given, DELETE returns the loaded row or null, and any other operation returns an empty group
 * with no id.
 */
private MasterUiGroupMaster mapVmToEntity(MasterUiGroupsViewModel uiGrpVM, OperationType operation) {
		
		MasterUiGroupMaster masterUiGroup = new MasterUiGroupMaster();
		MasterUiGroupMasterId uiGroupId = new MasterUiGroupMasterId();
		uiGroupId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		uiGroupId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		uiGroupId.setMasterType(uiGrpVM.getMasterType());
		
		switch (operation) {
		case CREATE:			
			uiGroupId.setGroupCode(getMaxGroupCodeFromMasterUiGroup(uiGrpVM.getMasterType()));
			masterUiGroup.setId(uiGroupId);
			masterUiGroup.setGroupName(uiGrpVM.getGroupName());
			masterUiGroup.setLevelNo(uiGrpVM.getLevelNo());
			masterUiGroup.setParentcode(uiGrpVM.getParentcode());
			masterUiGroup.setMainParentCode(uiGrpVM.getMainParentCode());
			masterUiGroup.setSequenceNo(uiGrpVM.getSequenceNo());
			break;
		case MODIFY:
			uiGroupId.setGroupCode(uiGrpVM.getGroupCode());
			masterUiGroup.setId(uiGroupId);
			masterUiGroup.setGroupName(uiGrpVM.getGroupName());
			masterUiGroup.setLevelNo(uiGrpVM.getLevelNo());
			masterUiGroup.setParentcode(uiGrpVM.getParentcode());
			masterUiGroup.setMainParentCode(uiGrpVM.getMainParentCode());
			masterUiGroup.setSequenceNo(uiGrpVM.getSequenceNo());
			break;
		case DELETE:
			uiGroupId.setGroupCode(uiGrpVM.getGroupCode());
			masterUiGroup = documentDataRepository.getById(MasterUiGroupMaster.class, uiGroupId);
			break;
		default:
			break;
		}

		return masterUiGroup;
	}

	
/**
 * Builds a master definition from the basic view model for CREATE or MODIFY. Any other operation
 * returns an entity without an id.
 */
private MasterDefinition mapVmToEntity(BasicMasterDefinitionViewModel masterVM, OperationType operation)
	{
		MasterDefinition master = new MasterDefinition();
		MasterDefinitionId masterId = new MasterDefinitionId();
		masterId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		masterId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

		if (operation == OperationType.CREATE) // Fetching values useful only during creation
		{
			// Unlike add(), this next-type lookup has no range filter, so it takes the highest
			// type of the tenant and application and adds one. With no masters the result is 1.
			Criteria crit = documentDataRepository.createCriteria(MasterDefinition.class).add(getTenantCriterion()).add(getApplicationCriterion())
					.setProjection(Projections.max("id.masterType"));
			Integer maxId = (Integer) crit.uniqueResult();
			if (maxId == null) {
				maxId = 0;
			}
			maxId = maxId + 1;
			int masterType = maxId;
			masterId.setMasterType(masterType);
			master.setId(masterId);
			master.setAddedByApplicationDeveloper(masterVM.isAddedByApplicationDeveloper());
			master.setBrowsePageSize(masterVM.getBrowsePageSize());
			master.setCustomTemplate(masterVM.getCustomTemplate());
			master.setDefaultBrowsingMethod(masterVM.getDefaultBrowsingMethod());
			master.setDescription(masterVM.getDescription());
			master.setFormDisplayMode(masterVM.getFormDisplayMode());
			master.setMasterTable(masterVM.getMasterTable());
			master.setName(masterVM.getName());
			master.setRequiresNavigation(masterVM.isRequiresNavigation());
			master.setServersideForBrowse(masterVM.isServerSideForBrowse());
			master.setStandardMaster(masterVM.isStandardMaster());
			master.setUserAllocationRequired(masterVM.isUserAllocationRequired());
			master.setNoOfCharactersInLocator(masterVM.getNoOfCharactersInLocator());
			// Both create and modify reset client-side storage and the flat-table flag to false,
			// the version to zero and the active flag to true, whatever the view model holds.
			master.setClientSideDataStorage(false);
			master.setFlatTableRequired(false);
			master.setVersionNo(BigDecimal.ZERO);
			master.setIsActive(true);

			// A non-sub-master gets parent type 0, and a master without tree format gets maximum
			// tree level 0, so stale values from the view model are not stored.
			if (masterVM.isSubMaster()) {
				master.setIsSubmaster(true);
				master.setParentMasterType(masterVM.getParentMasterType());
			} else {
				master.setIsSubmaster(false);
				master.setParentMasterType(0);
			}

			if (masterVM.isHasTreeFormat()) {
				master.setHasTreeFormat(true);
				master.setMaxAllowedTreeLevel(masterVM.getMaxAllowedTreeLevel());
			} else {
				master.setHasTreeFormat(false);
				master.setMaxAllowedTreeLevel(0);
			}

		} else if (operation == OperationType.MODIFY) {
			// Modify keeps the caller's master type, and the full property set is rebuilt, so
			// update() overwrites every column.
			masterId.setMasterType(masterVM.getMasterType());
			master.setId(masterId);
			master.setAddedByApplicationDeveloper(masterVM.isAddedByApplicationDeveloper());
			master.setBrowsePageSize(masterVM.getBrowsePageSize());
			master.setCustomTemplate(masterVM.getCustomTemplate());
			master.setDefaultBrowsingMethod(masterVM.getDefaultBrowsingMethod());
			master.setDescription(masterVM.getDescription());
			master.setFormDisplayMode(masterVM.getFormDisplayMode());
			master.setMasterTable(masterVM.getMasterTable());
			master.setName(masterVM.getName());
			master.setRequiresNavigation(masterVM.isRequiresNavigation());
			master.setServersideForBrowse(masterVM.isServerSideForBrowse());
			master.setStandardMaster(masterVM.isStandardMaster());
			master.setUserAllocationRequired(masterVM.isUserAllocationRequired());
			master.setNoOfCharactersInLocator(masterVM.getNoOfCharactersInLocator());
			master.setClientSideDataStorage(false);
			master.setFlatTableRequired(false);
			master.setVersionNo(BigDecimal.ZERO);
			master.setIsActive(true);

			if (masterVM.isSubMaster()) {
				master.setIsSubmaster(true);
				master.setParentMasterType(masterVM.getParentMasterType());
			} else {
				master.setIsSubmaster(false);
				master.setParentMasterType(0);
			}

			if (masterVM.isHasTreeFormat()) {
				master.setHasTreeFormat(true);
				master.setMaxAllowedTreeLevel(masterVM.getMaxAllowedTreeLevel());
			} else {
				master.setHasTreeFormat(false);
				master.setMaxAllowedTreeLevel(0);
			}
		}
		return master;
	}

	/**
	 * Returns the next free group code rather than the maximum. Codes 1 to 4 give 5, and a master
	 * with no groups gives 1.
	 */
	private long getMaxGroupCodeFromMasterUiGroup(int masterType) {

		Criteria criteria = documentDataRepository.createCriteria(MasterUiGroupMaster.class).setProjection(Projections.max("id.groupCode"))
				.add(getApplicationCriterion()).add(getTenantCriterion()).add(getMasterTypeCriterion(masterType));
		Long maxGroupCode = (Long) criteria.uniqueResult();
		return maxGroupCode != null ? maxGroupCode + 1 : 1;
	}
	
	/**
	 * Returns the next free fieldNo for the master, computed the same way. Fields 1, 2 and 6 give
	 * 7.
	 */
	private int getMaxFieldNoFromMasterFields(int masterType) {

		Criteria criteria = documentDataRepository.createCriteria(MasterFieldDefinition.class).setProjection(Projections.max("id.fieldNo"))
				.add(getApplicationCriterion()).add(getTenantCriterion()).add(getMasterTypeCriterion(masterType));
		Integer maxGroupCode = (Integer) criteria.uniqueResult();
		return maxGroupCode != null ? maxGroupCode + 1 : 1;
	}

	/**
	 * Visits every UI group of the master and, when its parent row exists, sets its level to the
	 * parent's level plus one and its main parent code to that parent's group code. Groups without
	 * a parent row keep their values, and the updates are saved through the managed entities.
	 */
	private void assignLevelNoForMasterUiGroup(int masterType) {
		int levelNo = 1;
		int mainParent = 0;
		long parentCode = 0;

		// A master type of 0 or less does nothing.
		if (masterType > 0) {
			Criteria criteria = documentDataRepository.createCriteria(MasterUiGroupMaster.class).add(getApplicationCriterion()).add(getTenantCriterion())
					.add(getMasterTypeCriterion(masterType));
			List<MasterUiGroupMaster> matchedEntityInstance = criteria.list();

			if (matchedEntityInstance != null) {
				for (MasterUiGroupMaster masterUiGrp : matchedEntityInstance) {
					parentCode = masterUiGrp.getParentcode();

					// One lookup runs per group to find the row whose group code equals this
					// group's parent code.
					Criteria criteriaQuery = documentDataRepository.createCriteria(MasterUiGroupMaster.class).add(getApplicationCriterion())
							.add(getTenantCriterion()).add(getMasterTypeCriterion(masterType)).add(Restrictions.eq("id.groupCode", parentCode));
					MasterUiGroupMaster parentEntity = (MasterUiGroupMaster) criteriaQuery.uniqueResult();

					if (parentEntity != null) {
						levelNo = parentEntity.getLevelNo() + 1;
						mainParent = (int) parentEntity.getId().getGroupCode();
						masterUiGrp.setLevelNo(levelNo);
						masterUiGrp.setMainParentCode(mainParent);
					}

				}
			}
		}

	}

	/**
	 * These criteria are built on each call from the current tenant identity, so each query
	 * reflects the identity in effect at that moment.
	 */
	private Criterion getApplicationCriterion() {
		return Restrictions.eq("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
	}

	private Criterion getTenantCriterion() {
		return Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
	}

	private Criterion getMasterTypeCriterion(int masterType) {
		return Restrictions.eq("id.masterType", masterType);
	}

	/**
	 * Returns normally when the group has no child groups and no fields assigned to it, and throws
	 * AcmeException otherwise. performMasterUiGrpOper relies on that exception to stop the delete.
	 */
	public void isUiGrpSafeToDelete(MasterUiGroupMaster entity) {

		List<MasterUiGroupMaster> uiGrps = new ArrayList<MasterUiGroupMaster>();
		List<MasterFieldDefinition> masterFields = new ArrayList<MasterFieldDefinition>();

		// The parentcode column is compared with an int, so the group code is narrowed from long.
		Criteria grps = documentDataRepository.createCriteria(MasterUiGroupMaster.class).add(getMasterTypeCriterion(entity.getId().getMasterType()))
				.add(getApplicationCriterion()).add(getTenantCriterion()).add(Restrictions.eq("parentcode", (int) entity.getId().getGroupCode()));

		uiGrps = grps.list();

		Criteria fields = documentDataRepository.createCriteria(MasterFieldDefinition.class).add(getMasterTypeCriterion(entity.getId().getMasterType()))
				.add(getApplicationCriterion()).add(getTenantCriterion()).add(Restrictions.eq("uiGroupCode", entity.getId().getGroupCode()));

		masterFields = fields.list();

		if (masterFields.isEmpty() && uiGrps.isEmpty()) {
			return;
		} else {
			throw new AcmeException("UI Group Is Already In Use !!!");
		}

	}

	/**
	 * Inserts a detail row with empty values for the given field against every record of the
	 * master in the current company. It returns the number of rows inserted, which is 0 when the
	 * master is not found.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public int setDefMasterFieldValues(int masterType, int fieldNo) {
		int rowCount=0;
		String masterTable = "";
		String masterDetailTable = "";
		try {
			TenantIdentity tenant = documentDataRepository.getTenantIdentity();
			MasterDefinitionId id = new MasterDefinitionId();
			id.setApplicationCode(tenant.getApplicationCode());
			id.setTenantCode(tenant.getTenantCode());
			id.setMasterType(masterType);
			
			MasterDefinition masterDef = documentDataRepository.getById(MasterDefinition.class, id);
			if (masterDef != null) {
				masterTable = masterDef.getMasterTable();
				// A master table named prime_master in any letter case writes to
				// prime_master_detail; every other table writes to secondary_master_detail.
				masterDetailTable = masterTable.equalsIgnoreCase("prime_master") ? "prime_master_detail" : "secondary_master_detail";
			// INSERT IGNORE, which is MySQL syntax, skips rows whose key already exists, so
			// repeating the call for the same field adds only the rows still missing.
			StringBuilder sb = new StringBuilder(500)
			.append(" INSERT IGNORE INTO ").append(masterDetailTable)
						
			.append(" (mainTableOwnCode,masterType,  fieldNo,tenantCode,   fieldValue,fieldLookupValue,  compCode,masterCode)  ")	
						
			.append(" SELECT  a.ownCode,a.masterType,  b.fieldNo,a.tenantCode,   '','',  a. compCode,a.masterCode ")

			.append(" FROM  ").append(quoteIdentifier(masterTable)).append(" a  JOIN master_field_definition b  ON  a.masterType=b.masterType  ")

		    .append(" AND a.tenantCode=b.tenantCode   AND a.compCode=:compCode  AND b.applicationCode=:appCode   ")
			.append(" AND b.tenantCode=:tenantCode AND b.masterType=:masterType AND b.fieldNo= :fieldNo ");

			// A native SQL query is used because the statement names physical tables and columns
			// rather than mapped entities.
			Query hqlQuery = documentDataRepository.createSQLQuery(sb.toString());
			hqlQuery.setParameter("appCode", tenant.getApplicationCode());
			hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
			hqlQuery.setParameter("compCode", tenant.getCompCode());
			hqlQuery.setParameter("masterType", masterType);
			hqlQuery.setParameter("fieldNo", fieldNo);
			
			rowCount = hqlQuery.executeUpdate();
			}			
			}
		catch(Exception e)
		{
		}
		return rowCount ;			
		}

	/**
	 * Wraps a name in MySQL backticks and doubles any backtick inside it, so ab`c becomes `ab``c`.
	 */
	private static String quoteIdentifier(String identifier) {
		return "`" + identifier.replace("`", "``") + "`";
	}


	}
