/*
 * Maintains a document template's configuration for the current application and tenant: UI groups,
 * header fields, line item blocks and their fields, voucher types, and the answers to each field
 * component's configuration questions. Each entity follows the same two steps. A mapsTo method
 * copies view-model values and the tenant key onto an entity. A transactional perform or save
 * method then saves it, or for DELETE runs a reference check where one exists and removes the row
 * with an HQL bulk delete. The ADD, CHANGE and DELETE codes choose these branches and also serve
 * as the activity type logged when configuration answers change. Read methods return projected
 * maps or view models, and two native inserts fill missing field rows in documents that already
 * exist.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateFieldConfigAnsId;
import com.acme.document.core.persistence.document.TemplateFieldId;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemBlockId;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateLineitemFieldId;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateUiGroupId;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.data.model.TemplateFieldsVM;
import com.acme.document.data.model.TemplateLineItemBlocksVM;
import com.acme.document.data.model.TemplateLineItemFieldsVM;
import com.acme.document.data.model.TemplateUiGroupVM;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring injects the three collaborators through the constructor. Every query and key below is
 * scoped by the application and tenant codes that the tenant identity reports when each method
 * runs.
 */
@Service
public  class TemplateUtilityServiceImpl extends BaseTransactionServiceForDocument implements TemplateUtilityService {

	private DocumentDataRepository documentDataRepository;
	private TenantIdentity tenantIdentity;
	private ActivityLogService activityLogService;
	/**
	 * Activity type codes passed in by callers. ADD and DELETE pick branches in the mapsTo and
	 * perform methods, CHANGE is used by saveUpdateOrDelTemplateVoucher, and ADD and CHANGE are
	 * also stored as the activity log type.
	 */
	public static final int ADD=1;
	public static final  int CHANGE=2;
	public static final int DELETE=3;
	
	 @Autowired
	 public TemplateUtilityServiceImpl(DocumentDataRepository documentDataRepository,TenantIdentity tenantIdentity,ActivityLogService activityLogService) {
		this.documentDataRepository=documentDataRepository;
		this.tenantIdentity=tenantIdentity;
		this.activityLogService=activityLogService;
}	
//***************************** Start TemplateUiGroup Methods ******************************************/
	

	@Override
	public TemplateUiGroup mapsToTemplateUiGroup(int documentTemplateCode,TemplateUiGroupVM tableData,
			TemplateUiGroup uiGroupEntity, int activityType) {
		// Builds the full composite key on every call, so the caller's entity ends up keyed to
		// this tenant, template, block and group whatever id it held before. For DELETE only this
		// key is filled, since the delete query matches on key columns alone.
		TemplateUiGroupId uiGroupId=new TemplateUiGroupId();
		int groupCode=0;
		final int levelNo=1;
		// ADD takes the next free group code for the template, for example 8 when the highest
		// existing code is 7. CHANGE and DELETE keep the code the view model carries, so they act
		// on an existing group.
		if(activityType==ADD) {
			groupCode=getMaxGroupCodeFromTemplateUiGroup(documentTemplateCode);
		}else {
			groupCode=tableData.getGroupCode();
		}
		uiGroupId.setLineItemBlockNo(tableData.getLineItemBlockNo());
		uiGroupId.setGroupCode(groupCode);
		// Every mapped group starts at level 1. performCRUDActionsOnTemplateUiGroup recomputes the
		// real levels from parent links after the save.
		uiGroupEntity.setLevelNo(levelNo);
		uiGroupId.setApplicationCode(tenantIdentity.getApplicationCode());
		uiGroupId.setTenantCode(tenantIdentity.getTenantCode());
		uiGroupId.setDocumentTemplateCode(documentTemplateCode);
		uiGroupEntity.setId(uiGroupId);
		if(activityType!=DELETE) {
		// The main parent code is reset to 0 on each add or change. parentCode comes from the view
		// model and is what level numbering and the delete check follow.
		uiGroupEntity.setMainParentCode(0);
		uiGroupEntity.setColumnsCount(tableData.getColumnsCount());
		uiGroupEntity.setGroupName(tableData.getGroupName());
		uiGroupEntity.setParentCode(tableData.getParentCode());
		uiGroupEntity.setShowHeading(tableData.isShowHeading());
		uiGroupEntity.setHideExpression(tableData.getHideExpression());
		uiGroupEntity.setDisableExpression(tableData.getDisableExpression());
		}
		return uiGroupEntity;
		
		}
	/**
	 * Walks every group of the template once, in query order, and sets each group's level to its
	 * parent's level plus one, then saves it. A group whose parentCode matches no group code keeps
	 * its stored level. Because this is a single pass, a group uses whatever level its parent
	 * holds at that moment. Returns the last level computed, or 1 when no group found a parent or
	 * the template code is not positive.
	 */
	public int assignLevelNoForTemplateUiGroup(int documentTemplateCode) {
		
	final int defaultLevelNo=1;		
	int levelNo=defaultLevelNo;
	int parentCode=0;
	
	if(documentTemplateCode>0) {
		Criteria criteria = documentDataRepository
				.createCriteria(TemplateUiGroup.class)
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(getTemplateCodeCriterion(documentTemplateCode));
		List<TemplateUiGroup> matchedEntityInstance= criteria.list();
		if(matchedEntityInstance!=null) {
		for(TemplateUiGroup templateUiGroup:matchedEntityInstance) {
			parentCode=templateUiGroup.getParentCode();
			Criteria criteriaQuery=documentDataRepository.createCriteria(TemplateUiGroup.class)
			.add(getApplicationCriterion())
			.add(getTenantCriterion())
			.add(getTemplateCodeCriterion(documentTemplateCode))
			.add(Restrictions.eq("id.groupCode", parentCode));
			// Group codes come from a template-wide maximum, so one row is expected. uniqueResult
			// throws when more than one row matches and returns null when the parent code matches
			// no group in the template.
			TemplateUiGroup parentEntity=(TemplateUiGroup) criteriaQuery.uniqueResult();
			if(parentEntity!=null) {
				levelNo=parentEntity.getLevelNo()+1;
				templateUiGroup.setLevelNo(levelNo);
			    documentDataRepository.saveOrUpdate(templateUiGroup);
			}
		}
	}
	}
	return levelNo;
	}
	/**
	 * Returns one more than the highest group code across all blocks of the template, or 1 when
	 * the template has no groups yet; codes 1, 2 and 5 give 6. Because the maximum ignores the
	 * block number, codes assigned on ADD stay distinct within a template.
	 */
	public int getMaxGroupCodeFromTemplateUiGroup(int documentTemplateCode) {
		final int defaultGroupCode=1;
		int groupCode=defaultGroupCode;
		Criteria criteria = documentDataRepository
				.createCriteria(TemplateUiGroup.class)
				.setProjection(Projections.max("id.groupCode"))
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(getTemplateCodeCriterion(documentTemplateCode));
		

		// A max projection yields a single value, which is null when no rows match.
		Integer maxGroupCode = (Integer) criteria
				.uniqueResult();
		if (maxGroupCode != null) {
			groupCode = maxGroupCode +1;
		} else {
			groupCode = defaultGroupCode;
		}

		return groupCode;
	}	
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean performCRUDActionsOnTemplateUiGroup(int activityType,TemplateUiGroup entity, boolean result) {
	// Any failure, including the AcmeException thrown by the in-use check, is caught below and
	// rethrown inside a new AcmeException whose message includes the original. So a normal return
	// always carries true.
	try {
			if(activityType!=DELETE) {
			
				documentDataRepository.saveOrUpdate(entity);
			}else{
				// Must run before the delete: it throws when anything still refers to the group,
				// which stops the delete from running.
				isUiGrpSafeToDelete(entity);
				Query uiGrpQuery= deleteRecordsFrmTemplateUiGroup(entity);
				// An HQL bulk delete goes straight to the database and does not remove a copy of
				// the group already loaded in the session.
				uiGrpQuery.executeUpdate();
		}
			result=true;
		} catch (Exception ex) {
			result=false;
			throw new AcmeException("Can Not Perform User Selected Action:- "+ex);
		}
		if(result) {
		// Runs after every successful save or delete and recomputes levels for the whole template,
		// so a changed parentCode shows up in the levels of all groups. It runs inside the same
		// transaction.
		assignLevelNoForTemplateUiGroup(entity.getId().getDocumentTemplateCode());
		}
		return result;
	}
	/**
	 * Throws AcmeException when any header field, line item block, line item field or child UI
	 * group in the template still points at this group code. It returns normally otherwise.
	 */
	public void isUiGrpSafeToDelete(TemplateUiGroup entity) {
		// Four separate lookups, each limited to this template, application and tenant. They match
		// by group code only, not by the group's line item block.
		List templateFields= new ArrayList<>();
		List templateLineItemBlocks=new ArrayList<>();
		List templateLineItemFields=new ArrayList<>();
		Criteria isUiGrpUsedFrTemplateFields=documentDataRepository.createCriteria(TemplateField.class)
		.add(Restrictions.eq("id.documentTemplateCode", entity.getId().getDocumentTemplateCode()))
		.add(getApplicationCriterion())
		.add(getTenantCriterion())
		.add(Restrictions.eq("uiGroupCode", entity.getId().getGroupCode()));
		   templateFields=isUiGrpUsedFrTemplateFields.list();
		
		// Line item blocks hold their group in a property spelled uigroupCode, unlike the
		// uiGroupCode of the two field entities.
		Criteria isUiGrpUsedFrTemplateLineItemBlocks=documentDataRepository.createCriteria(TemplateLineitemBlock.class)
				.add(Restrictions.eq("id.documentTemplateCode", entity.getId().getDocumentTemplateCode()))
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(Restrictions.eq("uigroupCode", entity.getId().getGroupCode()));
				templateLineItemBlocks=isUiGrpUsedFrTemplateLineItemBlocks.list();
				
		Criteria isUiGrpUsedFrTemplateLineItemFields=documentDataRepository.createCriteria(TemplateLineitemField.class)
			.add(Restrictions.eq("id.documentTemplateCode", entity.getId().getDocumentTemplateCode()))
			.add(getApplicationCriterion())
			.add(getTenantCriterion())
			.add(Restrictions.eq("uiGroupCode", entity.getId().getGroupCode()));
				templateLineItemFields=isUiGrpUsedFrTemplateLineItemFields.list();
				
				// Child groups count as uses too, so a parent group can be removed only after its
				// children are deleted or moved to another parent.
				List childUiGroups=documentDataRepository.createCriteria(TemplateUiGroup.class)
					.add(getTemplateCodeCriterion(entity.getId().getDocumentTemplateCode()))
					.add(getApplicationCriterion())
					.add(getTenantCriterion())
					.add(Restrictions.eq("parentCode", entity.getId().getGroupCode()))
					.list();
				// Any single reference is enough to refuse the delete, and the message does not
				// say which kind of reference was found.
				if(!templateFields.isEmpty()||!templateLineItemBlocks.isEmpty()||!templateLineItemFields.isEmpty()||!childUiGroups.isEmpty()) {
					throw new AcmeException("UI Group Is Already In Use !!!");
				}
					
	}
	/**
	 * Builds the delete but does not run it; the caller executes it inside its own transaction. It
	 * matches the full five-part key, so only the group in the given block is removed.
	 */
	public Query deleteRecordsFrmTemplateUiGroup(TemplateUiGroup entity) {
		
		String query=" DELETE FROM TemplateUiGroup WHERE id.documentTemplateCode= :dtCode "+
				" AND id.groupCode= :groupCode "+
				" AND id.lineItemBlockNo= :lineItemBlockNo "+
				" AND id.applicationCode= :appCode "+
				" AND id.tenantCode= :tenantCode ";
	Query hqlQuery= documentDataRepository.createQuery(query);
	hqlQuery.setParameter("appCode", tenantIdentity.getApplicationCode());
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("lineItemBlockNo", entity.getId().getLineItemBlockNo());
	hqlQuery.setParameter("dtCode",entity.getId().getDocumentTemplateCode() );
	hqlQuery.setParameter("groupCode", entity.getId().getGroupCode());
	return hqlQuery;
	
	}
	/*****************************Utility*Section******************************************/
	
	
	private Criterion getApplicationCriterion() {
		// Most queries share these three helpers. The first two read tenantIdentity on each call,
		// so results follow whatever application and tenant it reports at that moment.
		return Restrictions.eq("id.applicationCode", tenantIdentity.getApplicationCode());
	}
	
	private Criterion getTenantCriterion() {
		return Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode());
	}
	
	private Criterion getTemplateCodeCriterion(int documentTemplateCode) {
		return Restrictions.eq("id.documentTemplateCode", documentTemplateCode);
	}	
//***************************** End TemplateUiGroup Methods ******************************************/	

//**********************Start TemplateField Method*******************************************************
	@Override
	public TemplateField mapsToTemplateFields(int documentTemplateCode,
			TemplateFieldsVM tableData, TemplateField entity, int activityType) {
		// A header field's key is application, tenant, template and field number. For DELETE only
		// this key is set, which supplies the template and field number that
		// deleteRecordsFrmTemplateField binds.
		TemplateFieldId id=new TemplateFieldId();
		id.setApplicationCode(tenantIdentity.getApplicationCode());
		id.setTenantCode(tenantIdentity.getTenantCode());
		id.setDocumentTemplateCode(documentTemplateCode);
		id.setFieldNo(tableData.getFieldNo());
		entity.setId(id);
		// For ADD and CHANGE each mapped column is copied from the view model, replacing whatever
		// the entity held.
		if(activityType!=DELETE) {
			entity.setSequenceNo(tableData.getSequenceNo());
			entity.setComponentCode(tableData.getComponentCode());
			entity.setUiGroupCode(tableData.getUiGroupCode());
			entity.setLookUpMasterType(tableData.getLookUpMasterType());
			entity.setColumnsToMerge(tableData.getColumnsToMerge());
			entity.setColumnNo(tableData.getColumnNo());
			entity.setRowNo(tableData.getRowNo());
			entity.setPickListType(tableData.getPickListType());
			entity.setIsRequired(tableData.isRequired());
			entity.setShowPrompt(tableData.isShowPrompt());
			entity.setEntryStatus(tableData.getEntryStatus());
			entity.setEntryFormat(tableData.getEntryFormat());
			entity.setWidth(tableData.getWidth());
			entity.setInputMask(tableData.getInputMask());
			entity.setHelpString(tableData.getHelpString()); 
			entity.setHideExpression(tableData.getHideExpression());
			entity.setDisableExpression(tableData.getDisableExpression());
			entity.setRequiredExpression(tableData.getRequiredExpression());
			entity.setFieldName(tableData.getFieldName());
			entity.setAdditionalPrompt(tableData.getAdditionalPrompt());
			entity.setFieldDescription(tableData.getFieldDescription());
			entity.setPrompt(tableData.getPrompt());
		}
		
		return entity;
	}
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean performCRUDActionsOnTemplateFields(int activityType,TemplateField entity, boolean result) {
		// Header fields are deleted without a reference check. Hibernate's saveOrUpdate decides
		// between insert and update, and any failure is rethrown wrapped in AcmeException, so a
		// normal return is always true.
		try {
			
			if(activityType!=DELETE) {
			
				documentDataRepository.saveOrUpdate(entity);
			}else{
				Query fieldsQuery=deleteRecordsFrmTemplateField(entity);
				fieldsQuery.executeUpdate();
			}
		} catch (Exception ex) {
			result=false;
			throw new AcmeException("Can Not Perform User Selected Action :-"+ex);
		}
		result=true;
		return result;
	}
	private Query deleteRecordsFrmTemplateField(TemplateField entity) {
		// Matches exactly one header field by its four-part key.
		String query=" DELETE FROM TemplateField WHERE id.documentTemplateCode= :dtCode "+
				" AND id.fieldNo= :fieldNo "+
				" AND id.applicationCode= :appCode "+
				" AND id.tenantCode= :tenantCode ";
	Query hqlQuery= documentDataRepository.createQuery(query);
	hqlQuery.setParameter("appCode", tenantIdentity.getApplicationCode());
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("dtCode",entity.getId().getDocumentTemplateCode() );
	hqlQuery.setParameter("fieldNo", entity.getId().getFieldNo());
	return hqlQuery;
	}
	
	/*********************************End TemplateField Methods*****************************************/	
	
//***************************** Start TemplateLineItemBlock Methods ******************************************/
	@Override
	public TemplateLineitemBlock mapsToTemplateLineItemBlock(int documentTemplateCode,
			TemplateLineItemBlocksVM tableData, TemplateLineitemBlock entity, int activityType) {
		// A block's key is application, tenant, template and block number. The block's UI group
		// code is the link isUiGrpSafeToDelete checks before a group may be removed.
		TemplateLineitemBlockId id=new TemplateLineitemBlockId();
		id.setApplicationCode(tenantIdentity.getApplicationCode());
		id.setTenantCode(tenantIdentity.getTenantCode());
		id.setDocumentTemplateCode(documentTemplateCode);
		id.setBlockNo(tableData.getBlockNo());
		entity.setId(id);
		// For DELETE only the key is set, and the delete query binds just the template and block
		// number from it.
		if(activityType!=DELETE) {
			entity.setBlockType(tableData.getBlockType());
			entity.setHasStockEffect(tableData.getHasStockEffect());
			entity.setHasAccountingEffect(tableData.getHasAccountingEffect());
		    entity.setStockEffect(tableData.getStockEffect());
		    entity.setEntryMode(tableData.getEntryMode());
		    entity.setBlockName(tableData.getBlockName());
		    entity.setUigroupCode(tableData.getUiGroupCode());
		    entity.setBrowsePageSize(tableData.getBrowsePageSize());
		    entity.setContinueAdd(tableData.isContinueAdd());
		    entity.setItemRequired(tableData.isItemRequired());
		    entity.setGenerateLabelNo(tableData.isGenerateLabelNo());
		    entity.setSortByRevSrNo(tableData.isSortByRevSrNo());
		    entity.setTotalAtTop(tableData.isTotalAtTop());
		    entity.setHideExpression(tableData.getHideExpression()); 
		    entity.setDisableAddExpression(tableData.getDisableAddExpression());
		    entity.setDisableEditExpression(tableData.getDisableEditExpression());
		    entity.setDisableDeleteExpression(tableData.getDisableDeleteExpression());
		    entity.setEmbedController(tableData.getEmbedController());
		}
		return entity;
	}
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean performCRUDActionsOnTemplateLineItemBlock(int activityType, TemplateLineitemBlock entity,
			boolean result) {
		// For DELETE, isLineItemBlockSafeToDelete runs first. If it refuses, the refusal is caught
		// below and rethrown inside the wrapping AcmeException, like any other failure.
		try {
			
			if(activityType!=DELETE) {
			
				documentDataRepository.saveOrUpdate(entity);
			}else{
				isLineItemBlockSafeToDelete(entity);
				Query fieldsQuery=deleteRecordsFrmTemplateLineItemBlock(entity);
				fieldsQuery.executeUpdate();
			}
		} catch (Exception ex) {
			result=false;
			throw new AcmeException("Can Not Perform User Selected Action :-"+ex);
		}
		result=true;
		return result;
	}
	/**
	 * Refuses to delete a block while any line item field or UI group of the same template still
	 * carries its block number. The check matches on id.lineItemBlockNo, which is part of both
	 * entities' keys.
	 */
	public void isLineItemBlockSafeToDelete(TemplateLineitemBlock entity) {
		List lineItemFields=new ArrayList<>();
		List uiGrp=new ArrayList<>();
		Criteria lineItemBlockCriteria=documentDataRepository.createCriteria(TemplateLineitemField.class)
				.add(Restrictions.eq("id.documentTemplateCode", entity.getId().getDocumentTemplateCode()))
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(Restrictions.eq("id.lineItemBlockNo", entity.getId().getBlockNo()));
		lineItemFields=lineItemBlockCriteria.list();
		
		Criteria uiGrpCriteria=documentDataRepository.createCriteria(TemplateUiGroup.class)
				.add(Restrictions.eq("id.documentTemplateCode", entity.getId().getDocumentTemplateCode()))
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(Restrictions.eq("id.lineItemBlockNo", entity.getId().getBlockNo()));
		
			uiGrp=uiGrpCriteria.list();
		
		if(!lineItemFields.isEmpty()||!uiGrp.isEmpty()) {
			throw new AcmeException("Line Item Block Is Already In Use.");
		}
		
	}
	private Query deleteRecordsFrmTemplateLineItemBlock(TemplateLineitemBlock entity) {
		// Matches one block by template and block number within the tenant, and runs only after
		// the in-use check has passed.
		String query=" DELETE FROM TemplateLineitemBlock WHERE id.documentTemplateCode= :dtCode "+
				" AND id.blockNo= :blockNo "+
				" AND id.applicationCode= :appCode "+
				" AND id.tenantCode= :tenantCode ";
	Query hqlQuery= documentDataRepository.createQuery(query);
	hqlQuery.setParameter("appCode", tenantIdentity.getApplicationCode());
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("dtCode",entity.getId().getDocumentTemplateCode() );
	hqlQuery.setParameter("blockNo", entity.getId().getBlockNo());
	
	return hqlQuery;
	}
	
	/*********************************End TemplateLineItemBlock Methods*****************************************/

//*********************** Start TemplateLineitemField Methods ***********************************/
	@Override
	public TemplateLineitemField mapsToTemplateLineItemFields(int documentTemplateCode,
			TemplateLineItemFieldsVM tableData, TemplateLineitemField entity, int activityType) {
		// A line item field's key also carries its block number, so the same field number can
		// exist once in each block.
		TemplateLineitemFieldId id=new TemplateLineitemFieldId();
		id.setApplicationCode(tenantIdentity.getApplicationCode());
		id.setTenantCode(tenantIdentity.getTenantCode());
		id.setDocumentTemplateCode(documentTemplateCode);
		id.setFieldNo(tableData.getFieldNo());
		id.setLineItemBlockNo(tableData.getLineItemBlockNo());
		entity.setId(id);
		if(activityType!=DELETE) {
			entity.setIsRequired(tableData.isRequired());
			entity.setShowPrompt(tableData.isShowPrompt());
			entity.setEntryStatus(tableData.getEntryStatus());
			entity.setPickListType(tableData.getPickListType());
			entity.setLookUpMasterType(tableData.getLookUpMasterType());
			entity.setHideExpression(tableData.getHideExpression());
			entity.setDisableExpression(tableData.getDisableExpression()); 
			entity.setRequiredExpression(tableData.getRequiredExpression());
			entity.setFieldName(tableData.getFieldName());
			entity.setFieldDescription(tableData.getFieldDescription());
			entity.setPrompt(tableData.getPrompt());
			entity.setAdditionalPrompt(tableData.getAdditionalPrompt());
			entity.setHelpString(tableData.getHelpString());
			entity.setEntryFormat(tableData.getEntryFormat());
			entity.setLength(tableData.getLength());
			entity.setWidth(tableData.getWidth());
			entity.setColumnNo(tableData.getColumnNo());
			entity.setRowNo(tableData.getRowNo());
			entity.setUiGroupCode(tableData.getUiGroupCode());
			entity.setDecimalPlaces(tableData.getDecimalPlaces());
			entity.setBrowseSeqNo(tableData.getBrowseSeqNo());
			entity.setSequenceNo(tableData.getSequenceNo());
			entity.setComponentCode(tableData.getComponentCode());
		
		}
		return entity;
	}
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean performCRUDActionsOnTemplateLineItemFields(int activityType, TemplateLineitemField entity,
			boolean result) {
		// Line item fields are removed without a reference check, like header fields.
		try {
			
			if(activityType!=DELETE) {
			
				documentDataRepository.saveOrUpdate(entity);
			}else{
				Query fieldsQuery=deleteRecordsFrmTemplateLineItemFields(entity);
				fieldsQuery.executeUpdate();
			}
		} catch (Exception ex) {
			result=false;
			throw new AcmeException("Can Not Perform User Selected Action :-"+ex);
		}
		result=true;
		return result;
	}
	private Query deleteRecordsFrmTemplateLineItemFields(TemplateLineitemField entity) {
		// The block number is part of the match, so only the field in the given block is removed.
		String query=" DELETE FROM TemplateLineitemField WHERE id.documentTemplateCode= :dtCode "+
				" AND id.fieldNo= :fieldNo "+
				" AND id.lineItemBlockNo= :lineItemBlockNo "+
				" AND id.applicationCode= :appCode "+
				" AND id.tenantCode= :tenantCode ";
	Query hqlQuery= documentDataRepository.createQuery(query);
	hqlQuery.setParameter("appCode", tenantIdentity.getApplicationCode());
	hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
	hqlQuery.setParameter("dtCode",entity.getId().getDocumentTemplateCode() );
	hqlQuery.setParameter("fieldNo", entity.getId().getFieldNo());
	hqlQuery.setParameter("lineItemBlockNo", entity.getId().getLineItemBlockNo());
	return hqlQuery;
	}
	/*****************************End TemplateLineItemFields Method ***************************************/
	
	
//**************Start Method For UI Group ..............................................//
	@Override
	public List<Map<String, Object>> getUiGroupList( int dtCode, int lineItemBlockNo) {
		// ALIAS_TO_ENTITY_MAP turns each projected row into a map keyed groupCode, groupName and
		// lineItemBlockNo. An empty list comes back when the block has no groups.
		Criteria uiGrpCriteria =documentDataRepository.createCriteria(TemplateUiGroup.class);
		uiGrpCriteria .add(Restrictions.eq("id.documentTemplateCode", dtCode))
		              .add(getApplicationCriterion())
		              .add(getTenantCriterion())
		              .add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo))
		              .setProjection(Projections.projectionList()
		            		  .add(Projections.property("id.groupCode"),"groupCode")
		            		  .add(Projections.property("groupName"),"groupName")
		            		  .add(Projections.property("id.lineItemBlockNo"),"lineItemBlockNo")
		            		  )
		                 .setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> uiGrpList=uiGrpCriteria.list();
		
		return uiGrpList;
	}
//*****************TemplateUtility For Components Methods *************************************************************************//	
	@Override
	public List<DocMasterComponentConfigurationVM>  getListOfComponentAndConfigurations(int docTemplateCode,
			 int lineItemBlockNo) {
		// Only fields whose component has at least one configuration question for the tenant are
		// returned. Each returned field carries its grouping tags and its question list, together
		// with any stored answers.
		List<DocMasterComponentConfigurationVM> listOfComponentWithConfigurations= new ArrayList<>();
		List<DocMasterComponentConfigurationVM> tempListOfComponentWithConfigurations= new ArrayList<>();
	   // A positive block number lists that block's line item fields. Zero or a negative number
	   // lists the template's header fields, whose projection has no block number, so that bean
	   // property keeps its default.
	   if(lineItemBlockNo>0) {
		Criteria lineItemFieldsCriteria=documentDataRepository.createCriteria(TemplateLineitemField.class)
							.setProjection(Projections.projectionList()
							.add(Projections.property("id.fieldNo"),"fieldNo")
							.add(Projections.property("sequenceNo"),"sequenceNo")
							.add(Projections.property("id.lineItemBlockNo"),"lineItemBlockNo")
							.add(Projections.property("componentCode"),"componentCode")
							.add(Projections.property("fieldName"),"fieldName"))
							.add(getApplicationCriterion())
							.add(getTenantCriterion())
							.add(getTemplateCodeCriterion(docTemplateCode))
							.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo))
							.setResultTransformer(Transformers.aliasToBean(DocMasterComponentConfigurationVM.class));
		tempListOfComponentWithConfigurations=lineItemFieldsCriteria.list();
	   }else {
		   Criteria templateFieldsCriteria=documentDataRepository.createCriteria(TemplateField.class)
				   .setProjection(Projections.projectionList()
						   .add(Projections.property("id.fieldNo"),"fieldNo")
						   .add(Projections.property("sequenceNo"),"sequenceNo")
						   .add(Projections.property("componentCode"),"componentCode")
						   .add(Projections.property("fieldName"),"fieldName"))
				   .add(getApplicationCriterion())
				   .add(getTenantCriterion())
				   .add(getTemplateCodeCriterion(docTemplateCode))
				   .setResultTransformer(Transformers.aliasToBean(DocMasterComponentConfigurationVM.class));
		   tempListOfComponentWithConfigurations=templateFieldsCriteria.list();
	   }
	   if(!tempListOfComponentWithConfigurations.isEmpty()) {
		   for(DocMasterComponentConfigurationVM docMasterComponentConfigurationVM:tempListOfComponentWithConfigurations) {
			   DocMasterComponentConfigurationVM componentFieldObj=new DocMasterComponentConfigurationVM();
			   componentFieldObj.setComponentCode(docMasterComponentConfigurationVM.getComponentCode());
			   componentFieldObj.setFieldName(docMasterComponentConfigurationVM.getFieldName());
			   componentFieldObj.setFieldNo(docMasterComponentConfigurationVM.getFieldNo());
			   componentFieldObj.setSequenceNo(docMasterComponentConfigurationVM.getSequenceNo());
			   componentFieldObj.setLineItemBlockNo(docMasterComponentConfigurationVM.getLineItemBlockNo());
			   // Tags depend only on the component, so fields that share a component run the same
			   // tag query again.
			   List<String> tagList=getGroupingTagOfComponent(docMasterComponentConfigurationVM.getComponentCode());
			   componentFieldObj.setGroupingTagList(tagList);
			  
			   // havingTag is true when at least one non-empty tag exists: tags [A, B] give true,
			   // and an empty list gives false.
			   if(!tagList.isEmpty()) {
				   componentFieldObj.setHavingTag(true);
			   }else {
				   componentFieldObj.setHavingTag(false);
			   }
			   // Passes the block number the projection left on the row, so a line item field
			   // matches answers stored under its own block.
			   List<ComponentConfigurationsVM>  configurations= getConfigurations(docTemplateCode,docMasterComponentConfigurationVM.getFieldNo(),
					 docMasterComponentConfigurationVM.getComponentCode(),
					 docMasterComponentConfigurationVM.getLineItemBlockNo());
			   // getConfigurations left-joins answers onto questions, so it returns one row per
			   // question even when nothing is stored. The list is therefore empty only when the
			   // component has no questions for the tenant, and such fields are skipped.
			   if(!configurations.isEmpty()) {
				   componentFieldObj.setConfigurations(configurations);
				   listOfComponentWithConfigurations.add(componentFieldObj);
			   }
			   }
			
	   
	}
		return listOfComponentWithConfigurations;
	
	}
	@SuppressWarnings("unchecked")
	private List<String> getGroupingTagOfComponent(int componentCode) 
	{
		  
		// COALESCE turns null tags into empty strings, DISTINCT folds them into one, and the loop
		// drops it; stored tags null, A, A and B return [A, B]. Questions are filtered by tenant
		// only, with the tenant code read from the repository's identity.
		List<String> tagArray = new ArrayList<>();
		List<String> tagArray1= new ArrayList<>();
		String queryString1=null;
	    queryString1 = " SELECT DISTINCT(COALESCE(groupingTag,'')) as groupingTag FROM  ComponentConfigQuestion   WHERE componentCode =:componentCode " +
	                        " AND id.tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString1);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
	
		tagArray=hqlQuery.list();
		for(String str :tagArray) {
			// compareToIgnoreCase against the empty string is zero only for the empty string, so
			// every non-empty tag is kept.
			if(str.compareToIgnoreCase("")!=0) {
				tagArray1.add(str);
			}
		}
		return  tagArray1;
	
	}
	@SuppressWarnings("unchecked")
	private List<ComponentConfigurationsVM> getConfigurations(int templateCode,int fieldNo,int componentCode,int lineItemBlockNo){
	
		// Returns one row per configuration question of the component, ordered by question code.
		// The answer columns come from TemplateFieldConfigAns for this template and field when an
		// answer is stored. The answer filters sit in the ON clause rather than WHERE, so
		// unanswered questions still appear, with value and lookup as empty strings and settingNo
		// as 0. The alias code carries the question's ownCode, which
		// saveOrUpdateRecordInTemplateFieldConfigAns later stores as the configuration code.
		List<ComponentConfigurationsVM>  listOfConfigurations=new ArrayList<>();
		StringBuilder queryStrings = new StringBuilder(990);
		queryStrings
				.append(" SELECT  COALESCE(a.question, '') AS question,  COALESCE(a.dataType, 0) AS dataType,  COALESCE(a.entryFormat, '') AS entryFormat, "
				+ " COALESCE(a.entryMode, 0) AS entryMode,  COALESCE(a.choiceList, '') AS choiceList,  "+
				" COALESCE(a.entryMode, 0) AS entryMode,  " 
						+ " COALESCE(a.shortName, '') AS shortName,  "
				+ " COALESCE(a.groupingTag, '') AS groupingTag,  COALESCE(b.answerValue, '') AS value,  " + 
				" COALESCE(b.answerLookupValue, '') AS lookup,  "
				+ " COALESCE(b.settingNo, 0) AS settingNo,  " + 
				" COALESCE(a.lookupMasterType, 0) AS lookUpMasterType, " +
				" COALESCE(b.id.lineItemBlockNo,0) AS lineItemBlockNo, "+
				"  COALESCE(a.id.ownCode, 0) AS code "+
				
				" FROM  " + 
				" ComponentConfigQuestion a  " +
				" LEFT JOIN  " + 
				" TemplateFieldConfigAns b ON a.componentCode = b.id.componentCode  "
				+ " AND a.id.ownCode = b.id.configurationCode  " + 
				" AND b.id.applicationCode= :applicationCode " +
				" AND b.id.tenantCode= :tenantCode " +
				" AND b.id.documentTemplateCode = :templateCode  " +
				" AND b.id.fieldNo = :fieldNo ");
		// When lineItemBlockNo is 0, for a header field, only answers stored with block 0 are
		// matched. The parameter is bound only when the
		// condition is present, because binding an absent named parameter fails.
		if(lineItemBlockNo>0) {
			queryStrings.append(" AND b.id.lineItemBlockNo= :lineItemBlockNo ");
		}else {
			queryStrings.append(" AND b.id.lineItemBlockNo= 0 ");
		}
		// The WHERE clause filters only the question side, so the join stays a left join.
		queryStrings
				.append(" WHERE  a.componentCode = :componentCode  " 
		                + " AND a.id.tenantCode = :tenantCode  " + " ORDER BY a.id.ownCode ");
				
				
		Query hqlQuery = documentDataRepository.createQuery(queryStrings.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("templateCode", templateCode);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("applicationCode", tenantIdentity.getApplicationCode());
		if(lineItemBlockNo>0) {
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		}
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ComponentConfigurationsVM.class));
		listOfConfigurations=hqlQuery.list();
		return listOfConfigurations; 
	}
	@SuppressWarnings("unlikely-arg-type")
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	@Override
	public boolean saveOrUpdateRecordInTemplateFieldConfigAns(boolean isSuccess,List<ComponentConfigurationsVM> viewModelList) {
		// An empty list returns the caller's isSuccess unchanged. Otherwise every item is written
		// in one transaction, and the first failure stops the loop and is rethrown as
		// AcmeException, which rolls back the items already written.
		if(!viewModelList.isEmpty()) {
		    for(ComponentConfigurationsVM componentConfigurationsVM:viewModelList) {
		    	// An answer row is keyed by template, block, configuration code, component, field
		    	// number, application and tenant, so one question has at most one stored answer
		    	// per field and block.
		    	TemplateFieldConfigAns templateFieldConfigAns= new TemplateFieldConfigAns();
		    	TemplateFieldConfigAnsId templateFieldConfigAnsId= new TemplateFieldConfigAnsId();
		    	templateFieldConfigAnsId.setDocumentTemplateCode(componentConfigurationsVM.getDocumentTemplateCode());
		    	templateFieldConfigAnsId.setLineItemBlockNo(componentConfigurationsVM.getLineItemBlockNo());
		    	templateFieldConfigAnsId.setConfigurationCode(componentConfigurationsVM.getCode());
		    	templateFieldConfigAnsId.setComponentCode(componentConfigurationsVM.getComponentCode());
		    	templateFieldConfigAnsId.setFieldNo(componentConfigurationsVM.getFieldNo());
		    	templateFieldConfigAnsId.setApplicationCode(tenantIdentity.getApplicationCode());
		    	templateFieldConfigAnsId.setTenantCode(tenantIdentity.getTenantCode());
		    	templateFieldConfigAns.setId(templateFieldConfigAnsId);
		    	templateFieldConfigAns.setSettingNo(componentConfigurationsVM.getSettingNo());
		    	templateFieldConfigAns.setShortName(componentConfigurationsVM.getShortName());
		    	templateFieldConfigAns.setAnswerValue(componentConfigurationsVM.getValue());
		    	templateFieldConfigAns.setAnswerLookupValue(componentConfigurationsVM.getLookup());
		    	try {
		    		// Writes the activity log entry before saving and returns the row already
		    		// stored under this key, or null for a first answer.
		    		TemplateFieldConfigAns originalConfig=maintainTemplateConfigActivity(componentConfigurationsVM,templateFieldConfigAns,templateFieldConfigAnsId);
		    		if(originalConfig!=null) {
		    			// The lookup above loads the existing row into the session. Evicting it
		    			// lets saveOrUpdate attach the new instance with the same key, because a
		    			// Hibernate session holds only one object per identifier.
		    			documentDataRepository.evict(originalConfig);
		    		}
		    		documentDataRepository.saveOrUpdate(templateFieldConfigAns);
		    		// Flushing after each item sends the insert or update at once, so a database
		    		// error surfaces inside this try and is wrapped for this item.
		    		documentDataRepository.flush();
		    		isSuccess=true;
		    	} catch (Exception e) {
		    		isSuccess=false;
		    		throw new AcmeException("Error Saving Record"+e);
				}
		    	
		    }
		}
		return isSuccess;
	}
	//Maintaining activity of Template FieldConfigAns 
	public TemplateFieldConfigAns maintainTemplateConfigActivity(ComponentConfigurationsVM componentConfigurationsVM,TemplateFieldConfigAns templateFieldConfigAns , TemplateFieldConfigAnsId templateFieldConfigAnsId ) {
		TemplateFieldConfigAns originalConfig=new TemplateFieldConfigAns();
		TemplateFieldConfigAnsId originalConfigId=new TemplateFieldConfigAnsId();
		originalConfigId.setDocumentTemplateCode(componentConfigurationsVM.getDocumentTemplateCode());
    	originalConfigId.setLineItemBlockNo(componentConfigurationsVM.getLineItemBlockNo());
    	originalConfigId.setConfigurationCode(componentConfigurationsVM.getCode());
    	originalConfigId.setComponentCode(componentConfigurationsVM.getComponentCode());
    	originalConfigId.setApplicationCode(tenantIdentity.getApplicationCode());
    	originalConfigId.setTenantCode(tenantIdentity.getTenantCode());
    	originalConfig.setId(templateFieldConfigAnsId);
		// The lookup uses the key built by the caller, so it finds exactly the row that the
		// following saveOrUpdate will replace.
		originalConfig=documentDataRepository.getById(TemplateFieldConfigAns.class, templateFieldConfigAnsId);
		boolean isOriginalObjNull;
		if(originalConfig!=null) {
			isOriginalObjNull=false;
		}else {
			isOriginalObjNull=true;
		}
		ActivityLog activityLog=new ActivityLog();
		
		// An existing row gives a CHANGE entry showing the old and new lookup[value] pairs, such
		// as "Changed Rate Value 'Low[1]' To 'High[2]'" after the user's login name. A missing row
		// gives an ADD entry that shows only the new pair. In both cases Key1 to Key3 hold the
		// configuration code, component code and block number, and the entity code is the template
		// code.
		if(!isOriginalObjNull) {
			activityLog.setEntityCode(originalConfig.getId().getDocumentTemplateCode());
			activityLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(documentDataRepository.getTenantIdentity().getUserCode()))
					+" Changed "+originalConfig.getShortName()+" "+ "Value "+"'"
					+originalConfig.getAnswerLookupValue()+"[" +originalConfig.getAnswerValue()+"]'"+" "+"To"
					+" "+"'"+templateFieldConfigAns.getAnswerLookupValue()+"["+templateFieldConfigAns.getAnswerValue()+"]'");
			activityLog.setKey1(originalConfig.getId().getConfigurationCode());
			activityLog.setKey2(originalConfig.getId().getComponentCode());
			activityLog.setKey3(originalConfig.getId().getLineItemBlockNo());
			activityLog.setActivityType(CHANGE);
		}else {
			activityLog.setEntityCode(templateFieldConfigAns.getId().getDocumentTemplateCode());
			activityLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(documentDataRepository.getTenantIdentity().getUserCode()))
					+" Initialized "+templateFieldConfigAns.getShortName()+" "+ "Value "+"To"
					+" "+""+templateFieldConfigAns.getAnswerLookupValue()+"["+templateFieldConfigAns.getAnswerValue()+"]");
			activityLog.setKey1(templateFieldConfigAns.getId().getConfigurationCode());
			activityLog.setKey2(templateFieldConfigAns.getId().getComponentCode());
			activityLog.setKey3(templateFieldConfigAns.getId().getLineItemBlockNo());
			activityLog.setActivityType(ADD);
		}
		// Every entry is filed under the template module code, whichever branch built it.
		activityLog.setModuleCode(ModuleNames.MODULE_TEMPLATE);
		activityLogService.addInActivityLog(activityLog);
		    	
		    	
		
	return originalConfig;	
	}
	//get TemplateLineItemBlocks
	@SuppressWarnings("rawtypes")
	@Override
	public List<Map<String,Object>> getTemplateLineItemBlocks(int dtCode) {
		// Returns one map per block of the template, keyed blockNo, blockType, blockName and
		// dtCode, or an empty list when the template has none.
		Criteria templateLineItemBlocks=documentDataRepository.createCriteria(TemplateLineitemBlock.class)
				.setProjection(Projections.projectionList()
						.add(Projections.property("id.blockNo"),"blockNo")
						.add(Projections.property("blockType"),"blockType")
						.add(Projections.property("blockName"),"blockName")
						.add(Projections.property("id.documentTemplateCode"),"dtCode"))
				.add(getApplicationCriterion())
				.add(getTenantCriterion())
				.add(getTemplateCodeCriterion(dtCode))
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return templateLineItemBlocks .list();
	}
	@Override
	public TemplateVoucherType mapsToTemplateVoucherType(int documentTemplateCode, TemplateVoucherType entity,
			int activityType) {
		    // Only the tenant and template parts of the existing key are overwritten. The caller
		    // must already have set the voucher type code and tag on a non-null entity.getId().
		    entity.getId().setApplicationCode(tenantIdentity.getApplicationCode());
		    entity.getId().setTenantCode(tenantIdentity.getTenantCode());
		    entity.getId().setDocumentTemplateCode(documentTemplateCode);
 		return entity;
	}
	@Override
	@Transactional(transactionManager = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
	public boolean saveUpdateOrDelTemplateVoucher(TemplateVoucherType entity, int activityType) {
		boolean success=false;
		try {
		// Values other than ADD, CHANGE and DELETE match no case, do nothing and still return
		// true.
		switch (activityType) {
		case ADD:
			// save schedules an insert, so a duplicate key surfaces when the session flushes.
			documentDataRepository.save(entity);
			break;
		case CHANGE:
			// The tag is part of the key, so it is changed with an HQL update that finds the row
			// by the other key parts.
			updateVoucherTag(entity);
		break;
		case DELETE:
			delFromTemplateVoucherType(entity);
		break;
		}
		}catch (Exception e) {
		 success=false;	
		   throw new AcmeException("Error performing Action "+e);
		}
	  success=true;
	  return success;
	}
	public void updateVoucherTag(TemplateVoucherType entity) {
		// Sets the tag on every row of this template and voucher type within the tenant, whatever
		// tag each row held. The key values come from the entity, as set by
		// mapsToTemplateVoucherType.
		String query=" UPDATE TemplateVoucherType " + 
				" SET  id.tag = :tag" + 
				" WHERE  id.applicationCode = :applicationCode" + 
				" AND id.tenantCode = :tenantCode" + 
				" AND id.documentTemplateCode = :documentTemplateCode" + 
				" AND id.voucherTypeCode = :voucherTypeCode";
			Query hqlQuery= documentDataRepository.createQuery(query);
			hqlQuery.setParameter("applicationCode", entity.getId().getApplicationCode());
			hqlQuery.setParameter("tenantCode",entity.getId()
                    .getTenantCode());
			hqlQuery.setParameter("documentTemplateCode",entity.getId()
                    .getDocumentTemplateCode());
			hqlQuery.setParameter("voucherTypeCode", entity.getId()
                    .getVoucherTypeCode());
			hqlQuery.setParameter("tag", entity.getId()
                    .getTag());
		hqlQuery.executeUpdate();
			
	}
	public void delFromTemplateVoucherType(TemplateVoucherType entity) {
		// Removes every row for this template and voucher type in the tenant, whatever its tag.
		String query=" DELETE FROM TemplateVoucherType " + 
				" WHERE  id.applicationCode = :applicationCode" + 
				" AND id.tenantCode = :tenantCode" + 
				" AND id.documentTemplateCode = :documentTemplateCode" + 
				" AND id.voucherTypeCode = :voucherTypeCode";
			Query hqlQuery= documentDataRepository.createQuery(query);
			hqlQuery.setParameter("applicationCode", entity.getId().getApplicationCode());
			hqlQuery.setParameter("tenantCode",entity.getId()
                    .getTenantCode());
			hqlQuery.setParameter("documentTemplateCode",entity.getId()
                    .getDocumentTemplateCode());
			hqlQuery.setParameter("voucherTypeCode", entity.getId()
                    .getVoucherTypeCode());
			hqlQuery.executeUpdate();
	}

	/**
	 * REQUIRES_NEW commits these inserts on their own, independently of any caller transaction.
	 * Any failure is rethrown as AcmeException.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public int setDocLevelDefaultVals(int tCode, int fNo, int cCode){
		// Holds the insert count; 3 when 10 matching documents exist and 7 already hold the field.
		int rowCount=0;
		// MySQL INSERT IGNORE adds one document_field row for each document of template tCode in
		// the current financial year, company, application and tenant. The inner join to
		// template_field requires the template to have field fNo with component cCode, otherwise
		// nothing is inserted. The left join to document_field with c.fieldNo IS NULL keeps only
		// documents that lack the field. Each new row gets the document's key and date, the field
		// and component, and two empty strings. Rows that would break a unique key are skipped
		// rather than failing the statement.
		Query sqlQuery= documentDataRepository.createSQLQuery(" INSERT IGNORE INTO document_field " +
                  " SELECT  a.ownCode,a.finYearCode,a.documentDate, b.fieldNo,b.componentCode,'',''     "  +
                " FROM document_main a " +
              " JOIN template_field b"+
                " ON  a.documentTemplateCode=b.documentTemplateCode "+
                " AND a.applicationCode=b.applicationCode "+
                " AND a.tenantCode=b.tenantCode "+
                " AND b.fieldNo=:fNo "+
                " AND b.componentCode=:cCode "+
                " LEFT JOIN document_field c "+
              " ON  a.ownCode=c.documentOwnCode "+
              " AND a.finYearCode=c.finYearCode "+
              " AND b.fieldNo=c.fieldNo "+
                " WHERE  a.documentTemplateCode=:tCode "+
              " AND a.finYearCode=:finYrCode "+
                " AND a.applicationCode=:appCode " +
                " AND a.compCode=:compCode " +
                " AND a.tenantCode=:tenantCode "+
                " AND c.fieldNo IS NULL ");
					      // The tenant comes from the repository, which also supplies the
					      // financial year and company used to pick the documents.
					      TenantIdentity tenant= documentDataRepository.getTenantIdentity();
		                 sqlQuery.setParameter("fNo",fNo );
	       	             sqlQuery.setParameter("cCode", cCode);
 			             sqlQuery.setParameter("tCode", tCode);
		                 sqlQuery.setParameter("finYrCode", tenant.getFirmFinYearId());
		                 sqlQuery.setParameter("appCode", tenant.getApplicationCode());
		                 sqlQuery.setParameter("compCode", tenant.getCompCode());
      		 	         sqlQuery.setParameter("tenantCode", tenant.getTenantCode());
			try {
				 // Returns the number of rows inserted. 0 means nothing was missing; a failed
				 // statement is rethrown.
				 rowCount=sqlQuery.executeUpdate();
			} catch (Exception e) {
				 rowCount=0;
				 throw new AcmeException("Error Setting Default Values "+e);
			}
       
		return rowCount;
	}

	/**
	 * Line item version of setDocLevelDefaultVals, with the same separate transaction and the same
	 * failures rethrown as AcmeException.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public int setDocLineItemDefaultVals(int tCode, int bNo, int fNo, int cCode) {
		int rowCount =0;
		    // For each document of template tCode in the current year, company, application and
		    // tenant, the join to document_lineitem_field d finds line items in block bNo that
		    // already hold a field of component cCode. The left join with c.fieldno IS NULL keeps
		    // those lacking field fNo, so a line item with no row of that component gets nothing.
		    // Each new row gets the document key and date, block, line item number, field and
		    // component, two empty strings and 0. Several d rows for one line item produce the
		    // same row more than once, and INSERT IGNORE drops any that break a unique key.
		    Query sqlQuery=documentDataRepository.createSQLQuery(" INSERT IGNORE INTO document_lineitem_field" +
                           " SELECT a.owncode,a.finYearCode,a.documentDate,b.lineitemblockno,d.lineitemno," +
                   " b.fieldno,b.componentcode,'','',0"+
                    " FROM document_main a"+
                    " JOIN template_lineitem_field b ON a.documenttemplatecode=b.documenttemplatecode"+
                    " AND b.componentcode=:cCode AND b.fieldNo=:fNo "+
                    " AND b.lineitemblockno=:bNo AND b.tenantCode=a.tenantCode AND b.applicationCode=a.applicationCode "+
                    " JOIN document_lineitem_field d ON a.owncode=d.documentowncode "+
                    " AND d.componentcode=:cCode "+
                    " AND d.lineitemblockno=:bNo "+
                    " LEFT JOIN document_lineitem_field c ON d.documentowncode=c.documentowncode "+
                    " AND b.fieldno=c.fieldno "+
                    " AND d.lineitemBlockno=c.lineitemblockno AND d.lineitemno=c.lineitemno "+
                    " WHERE a.documenttemplatecode=:tCode "+
                    " AND a.finYearCode=:finYrCode and a.compCode=:compCode "
                     +"and a.tenantCode=:tenantCode and a.applicationCode=:appCode "
                    + " AND c.fieldno IS NULL  ");
		    // Uses the same tenant source as setDocLevelDefaultVals. bNo is bound into both the
		    // template join and the existing-row join.
		    TenantIdentity tenant= documentDataRepository.getTenantIdentity();
		               sqlQuery.setParameter("fNo",fNo );
		               sqlQuery.setParameter("cCode", cCode);
		               sqlQuery.setParameter("tCode", tCode);
		               sqlQuery.setParameter("bNo", bNo);
		               sqlQuery.setParameter("finYrCode", tenant.getFirmFinYearId());
		               sqlQuery.setParameter("appCode", tenant.getApplicationCode());
		               sqlQuery.setParameter("compCode", tenant.getCompCode());
		               sqlQuery.setParameter("tenantCode", tenant.getTenantCode());
	             try {
				// Returns the rows inserted, which is 0 when every matching line item already has
				// the field.
				rowCount=sqlQuery.executeUpdate(); 
			} catch (Exception e) {
				rowCount=0;
				throw new AcmeException("Error Setting Default Values "+e);
			}
		return rowCount;
	}

		
	
	
}
