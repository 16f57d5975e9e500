/*
 * Provides the Spring service behind SMS and mail notification setup: message document templates,
 * internal receiver masters (fixed-number or role-wise), fixed-number receivers, SMS settings and
 * SMS schedules, plus read-only SMS send logs. Every query and write is scoped to the tenant and
 * company returned by documentDataRepository.getTenantIdentity(). Writes follow one pattern: read
 * and evict the stored row, save the incoming entity, write a HistorySmsMailConfig row tagged with
 * a config type, then delete child rows and insert them again from the caller's lists. Schedule
 * changes write an ActivityLog narration instead of a history row, and all reads return rows as
 * maps keyed by the HQL select aliases.
 */
package com.acme.document.service.config;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.master.HistorySmsMailConfig;
import com.acme.document.core.persistence.master.HistorySmsMailConfigId;
import com.acme.document.core.persistence.master.InternalReceiverFixedMaster;
import com.acme.document.core.persistence.master.InternalReceiverFixedMasterId;
import com.acme.document.core.persistence.master.InternalReceiverFixedMasterRelation;
import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterId;
import com.acme.document.core.persistence.master.InternalReceiverMasterRoles;
import com.acme.document.core.persistence.master.MessageDocMasters;
import com.acme.document.core.persistence.master.MessageDocTempExtRec;
import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.core.persistence.master.MessageDocTemplateId;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.ScheduleMessageMasterId;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.core.persistence.master.SmsSettingsId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoNoGenerationDocService;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean. Its public methods mostly come from MailSmsConfigService, and the write
 * methods run under the document transaction manager with rollback on any Exception. Failures are
 * rethrown as AcmeException, which must be unchecked because none of these methods declares it, so
 * the transaction rolls back on error.
 */
@Service
public class MailSmsConfigServiceImpl extends BaseTransactionServiceForDocument implements MailSmsConfigService {
	
	/**
	 * Single gateway for HQL queries, saves, evicts and the tenant identity whose tenant code,
	 * company code and log code are stamped on every row written here.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private AutoNoGenerationDocService autoNoGenerationDocService;

	/**
	 * Supplies the timestamp stored on each history row and parses the date strings given to
	 * getSmsLogList.
	 */
	@Autowired
	private DateUtility dateUtility;
	
	/**
	 * Provides the current user's login name for schedule narrations and persists the ActivityLog
	 * entries built in activityLogSmsSchedule.
	 */
	@Autowired
	private ActivityLogService activityLogService;
	
	/**
	 * get internal receiver master list
	 * 
	 */
	@Override
	public List<Map<String, Object>> getIntReceiverMstList() {
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed mCode, descr, typeStr and type.
		// typeStr is 'Fixed No Mst' only for type 1, and every other value, including unexpected
		// ones, is labelled 'Role Wise'. Rows are sorted by description.
		String hqlQuery = " select" + " a.id.masterCode as mCode," + " a.description as descr," + " case when a.type=1 then 'Fixed No Mst' else 'Role Wise' end as typeStr," + " a.type as type " + " from InternalReceiverMaster a" + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode " + " order by a.description ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> receiverList = query.list();
		return receiverList;
	}
	/**
	 * get external receiver master list by template code
	 * 
	 */
	@Override
	public List<Map<String, Object>> getExtReceiverMstList(int docTemplateCode) {
		// Filters on tenant and template code only, not company, and keeps only fields whose
		// ComponentMaster has entryMode 2. The result keys are fNo and fName.
		String hqlQuery = " select a.id.fieldNo as fNo,a.fieldName as fName from TemplateField a "
						+ " join ComponentMaster b on a.id.tenantCode=b.id.tenantCode and b.id.componentCode=a.componentCode"
						+ " where a.id.tenantCode=:tenantCode and a.id.documentTemplateCode=:documentTemplateCode and b.entryMode=:entryMode ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("documentTemplateCode", docTemplateCode);
		query.setParameter("entryMode", 2);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> receiverList = query.list();
		return receiverList;
	}
	/**
	 * get fixed no. internal receiver master detail list
	 * 
	 */
	@Override
	public List<Map<String, Object>> getIntReceiverFixMstList() {
		// Lists the current company's fixed-number receivers sorted by name, keyed mCode, nm,
		// desg, mob and email. The aliases are separated by commas, so the missing spaces between
		// concatenated pieces do not merge tokens.
		String hqlQuery = " select" 
		+ " id.masterCode as mCode," 
		+ " name as nm," 
		+ " designation as desg,"
		+ "mobileNo as mob,"
		+ "emailId as email "
		+ " from InternalReceiverFixedMaster " 
		+ " where id.tenantCode=:tenantCode and id.compCode=:compCode " 
		+ " order by name ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> intRecFixMstList = query.list();
		return intRecFixMstList;
	}
	/**
	 * 
	 * add update internal receiver fixed no. list data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addUpdateIntRecFixMstList(InternalReceiverFixedMaster intRecFixRec, OperationType operationType) {
		// Returns true on every path that does not throw, because the flag is reassigned after the
		// try block whatever the history call returned.
		boolean result = false;
		InternalReceiverFixedMaster orgIntRecFixMstRec = new InternalReceiverFixedMaster();
		InternalReceiverFixedMasterId orgInternalReceiverFixedMasterId = new InternalReceiverFixedMasterId();
		try {
			// For MODIFY the stored row is read first so the history entry can record the values
			// being replaced rather than the incoming ones.
			if (operationType == OperationType.MODIFY) {
				orgInternalReceiverFixedMasterId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				orgInternalReceiverFixedMasterId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				orgInternalReceiverFixedMasterId.setMasterCode(intRecFixRec.getId().getMasterCode());
				orgIntRecFixMstRec = documentDataRepository.getById(InternalReceiverFixedMaster.class, orgInternalReceiverFixedMasterId);
				// The snapshot is evicted before the save so it keeps the stored values after the
				// incoming instance with the same key is written.
				documentDataRepository.evict(orgIntRecFixMstRec);
			}
			// The save runs for any operation type, but only CREATE and MODIFY lead to a history
			// row.
			InternalReceiverFixedMaster intRecFixRecAdded = documentDataRepository.save(intRecFixRec);
			// CREATE logs the saved entity and MODIFY logs the pre-change snapshot, so the history
			// table holds what existed before each edit.
			if (operationType == OperationType.CREATE) {
				result = maintainIntRecFixedNoMasterHistory(intRecFixRecAdded,OperationType.CREATE);
			} else if (operationType == OperationType.MODIFY) {
				result = maintainIntRecFixedNoMasterHistory(orgIntRecFixMstRec,OperationType.MODIFY);
			}
		} catch (Exception ex) {
			// The original exception is only concatenated into the message text, so its stack
			// trace is not carried by the AcmeException.
			result = false;
			throw new AcmeException("Error: Can Not Maintain Int Rec Fixed No Mst Record :-" + ex);
		}
		result = true;
		return result;
	}
	/**
	 * 
	 * Maintain sms mail config log history
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean maintainSmsMailConfigHistory(MessageDocTemplate messageDocTemplate,MessageDocTemplate orgMessageDocTemplate,List<MessageDocMasters> msgDocMstList
												,List<MessageDocTempExtRec> msgDocTempExtRec,List<MessageDocTempExtRec> msgDocTempExtRecCc,OperationType operationType) {
		boolean result = false;
		// These three lists collect integer codes that maintainMessageDocTempHistory flattens into
		// comma-separated text columns.
		List<Integer> msgDocMstCodesList = new ArrayList<>();
		List<Integer> msgDocTempExtRecCodesList = new ArrayList<>();
		List<Integer> msgDocTempExtRecCcCodesList = new ArrayList<>();
		// On CREATE the codes come from the lists the caller is about to insert, because no child
		// rows are stored yet. The three lists must be non-null, since size() is called on each.
		if (operationType == OperationType.CREATE) {
			if (!messageDocTemplate.equals(null)) {
				// Each element is read as a key/value map rather than as its declared entity type.
				// The value under docMstCode must be an Integer, otherwise the cast or unboxing
				// throws.
				if (msgDocMstList.size() > 0) {
					for (int i = 0; i < msgDocMstList.size(); i++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> msgDoc = (Map<String, Object>) msgDocMstList.get(i);
						int docMstCode = (int) msgDoc.get("docMstCode");
						msgDocMstCodesList.add(docMstCode);
					}
				}
				if (msgDocTempExtRec.size() > 0) {
					for (int j = 0; j < msgDocTempExtRec.size(); j++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> extRec = (Map<String, Object>) msgDocTempExtRec.get(j);
						// External receiver entries are read through the same key, fNo, for both
						// the send list and the cc list.
						int fieldNo = (int) extRec.get("fNo");
						msgDocTempExtRecCodesList.add(fieldNo);
					}
				}
				if (msgDocTempExtRecCc.size() > 0) {
					for (int j = 0; j < msgDocTempExtRecCc.size(); j++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> extRecCc = (Map<String, Object>) msgDocTempExtRecCc.get(j);
						int fieldNo = (int) extRecCc.get("fNo");
						msgDocTempExtRecCcCodesList.add(fieldNo);
					}
				}
				// The argument order is cc codes, then document master codes, then external
				// receiver codes, matching maintainMessageDocTempHistory's parameters.
				result = maintainMessageDocTempHistory(messageDocTemplate,operationType,msgDocTempExtRecCcCodesList,msgDocMstCodesList,msgDocTempExtRecCodesList);
			}
		} else if((!messageDocTemplate.equals(null) && operationType == OperationType.MODIFY) || (operationType == OperationType.DELETE)){
			// For MODIFY and DELETE the codes are read from the rows still stored for the original
			// template, and the list arguments are ignored and may be null. Callers must therefore
			// invoke this before the child rows are deleted or replaced, and orgMessageDocTemplate
			// must be non-null.
			msgDocTempExtRecCcCodesList = getExtRecCodesList(orgMessageDocTemplate.getId().getMasterCode(),true);
			msgDocMstCodesList = getDocMstCodesList(orgMessageDocTemplate.getId().getMasterCode());
			msgDocTempExtRecCodesList = getExtRecCodesList(orgMessageDocTemplate.getId().getMasterCode(),false);
			result = maintainMessageDocTempHistory(orgMessageDocTemplate,operationType,msgDocTempExtRecCcCodesList,msgDocMstCodesList,msgDocTempExtRecCodesList);
		}
		return result;
	}
	/**
	 * 
	 * Maintain internal receiver master log history
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean maintainInternalRecMasterHistory(InternalReceiverMaster internalReceiverMaster ,List<Integer>intRecFixNoRel ,List<Integer>intRecRoleRel ,List<Integer>intRecRoleBranchRel ,OperationType operationType) {
			boolean result = false;
		// Builds a history row with config type 3, the type used for internal receiver masters.
		// The key carries only company and tenant here.
		HistorySmsMailConfig historySmsMailConfig = new HistorySmsMailConfig();
		HistorySmsMailConfigId historySmsMailConfigId = new HistorySmsMailConfigId();
		historySmsMailConfigId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		historySmsMailConfigId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		// Type 1 masters store their fixed-number codes in the roleFixedMstCodes column. All other
		// types reuse that column for role codes and also fill intRecMstBranchCodes.
		if (internalReceiverMaster.getType() == 1) {
			if (intRecFixNoRel != null) {
				if (intRecFixNoRel.size() > 0) {
					// List.toString gives "[4, 9, 15]", and removing the brackets stores "4, 9,
					// 15". An empty list stores null, while a null list leaves the column at
					// whatever the new entity holds by default.
					String intRecFixNoRelStr = intRecFixNoRel.toString();
					intRecFixNoRelStr = intRecFixNoRelStr.replace("[", "");
					intRecFixNoRelStr = intRecFixNoRelStr.replace("]", "");
					historySmsMailConfig.setRoleFixedMstCodes(intRecFixNoRelStr);
				} else {
					historySmsMailConfig.setRoleFixedMstCodes(null);
				}
			}
		} else {
			// Role codes and branch codes are built from the same relation rows in the same order,
			// so the nth branch code belongs to the nth role code.
			if (intRecRoleRel != null) {
				if (intRecRoleRel.size() > 0) {
					String intRecRoleRelStr = intRecRoleRel.toString();
					intRecRoleRelStr = intRecRoleRelStr.replace("[", "");
					intRecRoleRelStr = intRecRoleRelStr.replace("]", "");
					historySmsMailConfig.setRoleFixedMstCodes(intRecRoleRelStr);
				} else {
					historySmsMailConfig.setRoleFixedMstCodes(null);
				}
			}
			if (intRecRoleBranchRel != null) {
				if (intRecRoleBranchRel.size() > 0) {
					String intRecRoleBranchRelStr = intRecRoleBranchRel.toString();
					intRecRoleBranchRelStr = intRecRoleBranchRelStr.replace("[", "");
					intRecRoleBranchRelStr = intRecRoleBranchRelStr.replace("]", "");
					historySmsMailConfig.setIntRecMstBranchCodes(intRecRoleBranchRelStr);
				} else {
					historySmsMailConfig.setIntRecMstBranchCodes(null);
				}
			}
		}
		historySmsMailConfig.setId(historySmsMailConfigId);
		historySmsMailConfig.setMasterCode(internalReceiverMaster.getId().getMasterCode());
		historySmsMailConfig.setIntRecMstDescription(internalReceiverMaster.getDescription());
		historySmsMailConfig.setIntRecType(internalReceiverMaster.getType());
		historySmsMailConfig.setOperationDateTime(dateUtility.getLocalDateTime());
		// The enum's ordinal position is stored, so reordering the OperationType constants would
		// change the meaning of every history row already written.
		historySmsMailConfig.setOperationType((byte)operationType.ordinal());
		historySmsMailConfig.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
		// No shown caller uses the returned flag. Failure is signalled only by the thrown
		// AcmeException.
		historySmsMailConfig.setConfigType(3);
		try {
			documentDataRepository.saveOrUpdate(historySmsMailConfig);
		} catch (Exception e) {
			result = false;
			throw new AcmeException("Error: Can Not Maintain Sms/Mail Config history Record  :-" + e);
		}

		return result;
	}
	/**
	 * 
	 * Maintain Message doc template log history
	 * 
	 */
	public boolean maintainMessageDocTempHistory(MessageDocTemplate messageDocTemplate, OperationType operationType,List<Integer>listOfCcExtRecCodes ,List<Integer>listOfDocMstCodes ,List<Integer>listOfExtRecCodes) {
		boolean result = false;
		HistorySmsMailConfig historySmsMailConfig = new HistorySmsMailConfig();
		HistorySmsMailConfigId historySmsMailConfigId = new HistorySmsMailConfigId();
		historySmsMailConfigId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		historySmsMailConfigId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		// Copies the template's state exactly as passed. For MODIFY, DELETE, ACTIVE and DEACTIVE
		// the callers pass the copy read before the change, so this records the prior state.
		historySmsMailConfig.setActive(messageDocTemplate.getActive());
		historySmsMailConfig.setAllDocument(messageDocTemplate.getAllDocuments());
		// Cc external receiver codes are flattened the same way, so [3, 7] becomes "3, 7". An
		// empty list gives null, and the null passed by activeDeactiveMsgDocTempConfig leaves the
		// column unset.
		if (listOfCcExtRecCodes != null) {
			if (listOfCcExtRecCodes.size() > 0) {

				String ccExtRecCodesStr = listOfCcExtRecCodes.toString();
				ccExtRecCodesStr = ccExtRecCodesStr.replace("[", "");
				ccExtRecCodesStr = ccExtRecCodesStr.replace("]", "");
				historySmsMailConfig.setCcExtRecCodes(ccExtRecCodesStr);

			} else {
				historySmsMailConfig.setCcExtRecCodes(null);
			}
		}
		
		historySmsMailConfig.setSmsSettingCode(messageDocTemplate.getSmsSettingsCode());
		historySmsMailConfig.setCcInternalRecCode(messageDocTemplate.getCcIntRecCode());
		historySmsMailConfig.setCcReceiverType(messageDocTemplate.getCcReceiverType());
		historySmsMailConfig.setConditionallySmsMailExpression(messageDocTemplate.getConditinallySmsMailExpression());
		historySmsMailConfig.setDescription(messageDocTemplate.getDescription());
		historySmsMailConfig.setDocEmailMessageTemplate(messageDocTemplate.getDocEmailMessageTemplate());
		// The document master codes list is treated the same way: a non-empty list is joined, an
		// empty list gives null and a null list is skipped.
		if (listOfDocMstCodes != null) {
			if (listOfDocMstCodes.size() > 0) {

				String listOfDocMstCodesStr = listOfDocMstCodes.toString();
				listOfDocMstCodesStr = listOfDocMstCodesStr.replace("[", "");
				listOfDocMstCodesStr = listOfDocMstCodesStr.replace("]", "");
				historySmsMailConfig.setDocMstCodes(listOfDocMstCodesStr);

			} else {
				historySmsMailConfig.setDocMstCodes(null);

			}
		}
		historySmsMailConfig.setDocSmsMessageTemplate(messageDocTemplate.getDocSmsMessageTemplate());
		historySmsMailConfig.setDocTemplateCode(messageDocTemplate.getDocTemplateCode());
		// Send-side external receiver field numbers, kept separate from the cc list above.
		if (listOfExtRecCodes != null) {
			if (listOfExtRecCodes.size() > 0) {

				String listOfExtRecCodesStr = listOfExtRecCodes.toString();
				listOfExtRecCodesStr = listOfExtRecCodesStr.replace("[", "");
				listOfExtRecCodesStr = listOfExtRecCodesStr.replace("]", "");
				historySmsMailConfig.setExtRecCodes(listOfExtRecCodesStr);

			} else {
				historySmsMailConfig.setExtRecCodes(null);
			}
		}
		historySmsMailConfig.setFileName(messageDocTemplate.getFileName());
		// The key is attached only after all fields are filled. Like the other history writers, it
		// holds just company and tenant.
		historySmsMailConfig.setId(historySmsMailConfigId);
		historySmsMailConfig.setIntRecCode(messageDocTemplate.getInternalReceiverCode());
		historySmsMailConfig.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
		historySmsMailConfig.setMailAttatchment(messageDocTemplate.getMailAttatchment());
		historySmsMailConfig.setMailBody(messageDocTemplate.getMailBody());
		historySmsMailConfig.setMailFooter(messageDocTemplate.getMailFooter());
		historySmsMailConfig.setMailHeader(messageDocTemplate.getMailHeader());
		historySmsMailConfig.setMailResourceMstCode(messageDocTemplate.getMailResourceMstCode());
		historySmsMailConfig.setMailSmsSend(messageDocTemplate.getMailSmsSend());
		historySmsMailConfig.setMailSubject(messageDocTemplate.getMailSubject());
		historySmsMailConfig.setMasterCode(messageDocTemplate.getId().getMasterCode());
		historySmsMailConfig.setMessageType(messageDocTemplate.getMessageType());
		historySmsMailConfig.setOperationDateTime(dateUtility.getLocalDateTime());
		// Stores the ordinal of the operation passed in, so activeDeactiveMsgDocTempConfig's
		// ACTIVE and DEACTIVE show up here as their own ordinals.
		historySmsMailConfig.setOperationType((byte)operationType.ordinal());
		historySmsMailConfig.setReceiverType(messageDocTemplate.getReceiverType());
		historySmsMailConfig.setShortName(messageDocTemplate.getShortName());
		// Config type 1 marks rows that come from message document templates.
		historySmsMailConfig.setConfigType(1);
		try {
			documentDataRepository.saveOrUpdate(historySmsMailConfig);
		} catch (Exception e) {
			result = false;
			throw new AcmeException("Error: Can Not Maintain Sms/Mail Config history Record  :-" + e);
		}

		return result;
	}
	/**
	 * 
	 * Maintain sms url setting master log history
	 * 
	 */
	public boolean maintainSmsUrlSettingMasterHistory(SmsSettings smsSettings, OperationType operationType) {
		boolean result = false;
		// Writes a config type 4 row holding the SMS setting's url, name, description and cancel
		// flag, with no code lists.
		HistorySmsMailConfig historySmsMailConfig = new HistorySmsMailConfig();
		HistorySmsMailConfigId historySmsMailConfigId = new HistorySmsMailConfigId();
		historySmsMailConfigId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		historySmsMailConfigId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		historySmsMailConfig.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
		historySmsMailConfig.setOperationType((byte)operationType.ordinal());
		historySmsMailConfig.setOperationDateTime(dateUtility.getLocalDateTime());
		historySmsMailConfig.setSmsUrl(smsSettings.getUrl());
		historySmsMailConfig.setSmsSettingsName(smsSettings.getSettingName());
		historySmsMailConfig.setSmsDescription(smsSettings.getDescription());
		// The flag comes from the entity passed in. For cancel and restore that is the snapshot
		// read before the update, so it holds the flag's previous value.
		historySmsMailConfig.setSmsCancelFlag(smsSettings.isCancelFlag());
		historySmsMailConfig.setMasterCode(smsSettings.getId().getMasterCode());
		historySmsMailConfig.setId(historySmsMailConfigId);
		// Config type 4 marks rows that come from SMS settings.
		historySmsMailConfig.setConfigType(4);
		try {
			documentDataRepository.saveOrUpdate(historySmsMailConfig);
		} catch (Exception e) {
			result = false;
			throw new AcmeException("Error: Can Not Maintain Sms Url history Record :-" + e);
		}

		return result;
	}
	/**
	 * 
	 * Maintain internal receiver fixed no. History
	 * 
	 */
	public boolean maintainIntRecFixedNoMasterHistory(InternalReceiverFixedMaster intRecFixNoMst, OperationType operationType) {
		boolean result = false;
		// Writes a config type 2 row with the fixed-number receiver's name, designation, email and
		// mobile number, taken from the entity passed in.
		HistorySmsMailConfig historySmsMailConfig = new HistorySmsMailConfig();
		HistorySmsMailConfigId historySmsMailConfigId = new HistorySmsMailConfigId();
		historySmsMailConfigId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		historySmsMailConfigId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		historySmsMailConfig.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
		historySmsMailConfig.setMasterCode(intRecFixNoMst.getId().getMasterCode());
		historySmsMailConfig.setOperationDateTime(dateUtility.getLocalDateTime());
		historySmsMailConfig.setOperationType((byte)operationType.ordinal());
		historySmsMailConfig.setIntRecFixNoName(intRecFixNoMst.getName());
		historySmsMailConfig.setIntRecFixNoDesignation(intRecFixNoMst.getDesignation());
		historySmsMailConfig.setIntRecFixNoEmailId(intRecFixNoMst.getEmailId());
		historySmsMailConfig.setIntRecFixNoMobNo(intRecFixNoMst.getMobileNo());
		// Config type 2 marks rows that come from fixed-number receivers.
		historySmsMailConfig.setConfigType(2);
		historySmsMailConfig.setId(historySmsMailConfigId);
		try {
			documentDataRepository.saveOrUpdate(historySmsMailConfig);
		} catch (Exception e) {
			result = false;
			throw new AcmeException("Error: Can Not Maintain Int Rec Fixed No Master history Record :-" + e);
		}
		return result;
	}

	/**
	 * 
	 * @param msgDocConfigCode : message doc config code
	 * 
	 * get message Doc Document Mst Code's list
	 * 
	 */
	public List<Integer>getDocMstCodesList(int msgDocConfigCode){
		// Returns the document master codes currently linked to a template, used to fill the
		// history row before those links are replaced or deleted. The raw list is returned
		// unchecked, so its elements are whatever type docMasterCode maps to.
		String hqlQuery= " select a.docMasterCode as docMasterCode " + " from " +" MessageDocMasters a" 
						  + " where "
						  +" a.tenantCode=:tenantCode "
						  + " and a.compCode=:compCode "
						  + " and a.msgDocTemplateCode=:msgDocConfigCode ";
						
		Query query = 	documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("msgDocConfigCode", msgDocConfigCode);
		// The list is built from the executed query's rows, and the returned value comes from the
		// second call.
		query.list();
		return query.list();
	}
	/**
	 * 
	 * @param msgDocConfigCode : message doc config code
	 * @param forCc : for cc true/false
	 * get message Doc external Receiver field No. list
	 * 
	 */
	public List<Integer>getExtRecCodesList(int msgDocConfigCode,boolean forCc){
		// forCc separates the two kinds of external receiver rows a template has: false for the
		// send list, true for the cc list.
		String hqlQuery =" select fieldNo from " 
						 + " MessageDocTempExtRec "
						 + " where "
						 + " tenantCode=:tenantCode "
						 + " and compCode=:compCode "
						 + " and msgDocTemplateCode=:msgDocConfigCode and forCc=:forCc ";
		Query query = 	documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		// Parameters are bound by name, so the order of the setParameter calls does not matter.
		query.setParameter("forCc", forCc);
		query.setParameter("msgDocConfigCode", msgDocConfigCode);
		return query.list();
	}
	/**
	 * 
	 * @param intRecMstCode : internal receiver master code
	 * get internal receiver master fixed no list
	 * 
	 */
	public List<Integer>getIntRecMstFixCodesList(int intRecMstCode){
		// Returns the fixed-number receiver codes linked to one internal receiver master, used for
		// history before the links are deleted.
		String hqlQuery = " select intReceiverFixedMstCode from " 
						+ " InternalReceiverFixedMasterRelation "
						+ " where "
						+ " tenantCode=:tenantCode "
						+ " and compCode=:compCode "
						+ " and intReceiverMstCode=:intRecMstCode ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("intRecMstCode", intRecMstCode);
		return query.list();
	}
	/**
	 * 
	 * @param intRecMstCode : internal receiver master code
	 * get internal receiver master roles list
	 * 
	 */
	public List<Integer>getIntRecMstRoleCodesList(int intRecMstCode){
		
		// Ordered by the relation row id so this list lines up position by position with
		// getIntRecMstRoleBranchCodesList.
		String hqlQuery = " select roleCode from " 
		+ " InternalReceiverMasterRoles "
		+ " where "
		+ " tenantCode=:tenantCode "
		+ " and compCode=:compCode "
		+ " and intReceiverMstCode=:intRecMstCode order by id ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("intRecMstCode", intRecMstCode);
		return query.list();
	
	}
	/**
	 * 
	 * @param intRecMstCode : internal receiver master code
	 * get internal receiver master branch list
	 * 
	 */
	public List<Integer>getIntRecMstRoleBranchCodesList(int intRecMstCode){
		
		// Uses the same table, filter and id ordering as the role query, so the nth branch code
		// pairs with the nth role code.
		String hqlQuery = " select branchCode from " 
		+ " InternalReceiverMasterRoles "
		+ " where "
		+ " tenantCode=:tenantCode "
		+ " and compCode=:compCode "
		+ " and intReceiverMstCode=:intRecMstCode order by id ";
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("intRecMstCode", intRecMstCode);
		return query.list();
	
	}
	/**
	 * @param masterCode : message doc template master code
	 * 
	 * delete message doc template configuration related data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteMsgDocTempConfigRelatedData(int masterCode) {
		boolean result = false;
		// Each call overwrites the flag, so the value returned is the second delete's. A failing
		// delete throws instead of returning false.
		result = deleteMsgDocTempDocMstRecord(masterCode);
		result = deleteMsgDocTempExtRecRecord(masterCode);
		return result;
	}
	/**
	 * 
	 * @param masterCode : internal receiver master code
	 * delete internal receiver master related data
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecMstRelatedRec(int masterCode) {
		boolean result = false;
		// Issues the same two bulk deletes as deleteIntRecFixNoRelRecord and
		// deleteIntRecRolesRelRecord, and returns only the second result.
		result = deleteIntRecFixNoRecord(masterCode);
		result = deleteIntRecRolesRecord(masterCode);
		return result;
	}
	/**
	 * 
	 * @param messageDocTemplate : message doc template config entity
	 * @param msgDocMstList : send document list
	 * @param msgDocTempExtRec : send external receiver list
	 * @param msgDocTempExtRecCc : cc external receiver list
	 * message doc template configuration data add/update
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,rollbackFor = Exception.class, readOnly = false)
	public boolean addUpdateMsgDocTempConfigData(MessageDocTemplate messageDocTemplate,List<MessageDocMasters> msgDocMstList,
												List<MessageDocTempExtRec> msgDocTempExtRec,List<MessageDocTempExtRec> msgDocTempExtRecCc ,OperationType operationType) {
		boolean result = false;
		// Stays an empty instance unless the operation is MODIFY. For any other non-CREATE
		// operation, that empty instance is what gets passed to the history call below.
		MessageDocTemplate oldMessageDocTemplate = new MessageDocTemplate();
		try{
			// The stored template is read before the save so the history row records the replaced
			// values.
			if(operationType  == OperationType.MODIFY) {
				MessageDocTemplateId id = new MessageDocTemplateId();
				id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				id.setMasterCode(messageDocTemplate.getId().getMasterCode());
				oldMessageDocTemplate = documentDataRepository.getById(MessageDocTemplate.class, id);
				// The snapshot is evicted before the save so it keeps the stored values when
				// saveOrUpdate writes the incoming instance with the same key.
				documentDataRepository.evict(oldMessageDocTemplate);
			}
			
			// CREATE uses save and every other operation uses saveOrUpdate. The returned instance
			// replaces the argument, so the later steps use the master code the repository hands
			// back.
			if(operationType == OperationType.CREATE) {
				messageDocTemplate = documentDataRepository.save(messageDocTemplate);
			} else {
				messageDocTemplate = documentDataRepository.saveOrUpdate(messageDocTemplate);
			}
			boolean res = false;
			// History must be written before deleteMsgDocTempConfigRelatedData runs, because the
			// non-CREATE path reads the template's currently stored child codes.
			if(operationType == OperationType.CREATE) {
				res = maintainSmsMailConfigHistory(messageDocTemplate,null,msgDocMstList,msgDocTempExtRec,msgDocTempExtRecCc,OperationType.CREATE);	
			} else {
				// Any non-CREATE operation is logged as MODIFY, and the code lists come from the
				// stored child rows, not from the incoming lists.
				res = maintainSmsMailConfigHistory(messageDocTemplate,oldMessageDocTemplate,null,null,null,OperationType.MODIFY);
			}
			// The old document and external receiver rows are removed so that, after the inserts
			// below, the children match the incoming lists exactly. Nothing is merged with earlier
			// rows.
			if(operationType == OperationType.MODIFY) {
				result = deleteMsgDocTempConfigRelatedData(messageDocTemplate.getId().getMasterCode());
			}
			
			/*
			 * Add Document List for send document
			 */
			addMsgDocMstRecord(msgDocMstList, messageDocTemplate.getId().getMasterCode());
			
			/*
			 * Add External Receiver list for send document
			 */
			addMsgDocExternalReceiverRecord(msgDocTempExtRec, messageDocTemplate.getId().getMasterCode(),false);
			/*
			 * Add External Receiver list for cc document
			 */
			addMsgDocExternalReceiverRecord(msgDocTempExtRecCc, messageDocTemplate.getId().getMasterCode(),true);
			result = true;
		
		} catch(Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Add/Update Record :-" + ex);
		}	
		return result;
	}
	/**
	 * 
	 * @param int : msgDocConfigMstCode :message doc template master code
	 * delete message doc template configuration data
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteMsgDocTempConfigData(int msgDocConfigMstCode) { 
			// The steps run in a fixed order: read the template, write history while child rows
			// still exist, delete the document rows, delete the external receiver rows, then
			// delete the template row.
			boolean result = false;
			try {
				MessageDocTemplate oldMessageDocTemplate = new MessageDocTemplate();
				MessageDocTemplateId id = new MessageDocTemplateId();
				id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());		
				id.setMasterCode(msgDocConfigMstCode);
				// The template is read by the full composite key of tenant, company and master
				// code.
				oldMessageDocTemplate = documentDataRepository.getById(MessageDocTemplate.class, id);
				documentDataRepository.evict(oldMessageDocTemplate);
				// The same snapshot is passed as both the new and the original template, because
				// the DELETE path reads only the original.
				result = maintainSmsMailConfigHistory(oldMessageDocTemplate,oldMessageDocTemplate,null,null,null,OperationType.DELETE);
				// Each step overwrites the flag, so the returned value comes from
				// deleteMsgDocConfigRecord. Any failing step throws and rolls back the whole
				// delete.
				result = deleteMsgDocTempDocMstRecord(msgDocConfigMstCode);
				result = deleteMsgDocTempExtRecRecord(msgDocConfigMstCode);
				result = deleteMsgDocConfigRecord(msgDocConfigMstCode);
			} catch(Exception ex) {
				result = false;
				throw new AcmeException("Error: Can Not Delete Record :-" + ex);
			}	
			
		return result;
	}
	/**
	 * 
	 * @param int : msgDocConfigMstCode :message doc template master code
	 * delete message doc template document mst record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteMsgDocTempDocMstRecord(int msgDocConfigMstCode) {
		boolean result = false;
		// A non-positive code deletes nothing and returns true.
		if(msgDocConfigMstCode > 0) {
			String queryString = " delete from MessageDocMasters a "
					  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.msgDocTemplateCode =:msgDocTemplateCode ";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("msgDocTemplateCode", msgDocConfigMstCode);
			try {
				// Bulk HQL deletes run directly in the database, and entities already loaded in
				// the session are not updated by them.
				hqlQuery.executeUpdate();
				result = true;
			} catch (Exception ex) {
				result = false;
				throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
			}
		} else {
			result = true;
		}
				
		return result;
	}
	/**
	 * 
	 * @param int : msgDocConfigMstCode :message doc template master code
	 * delete message doc external receiver record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteMsgDocTempExtRecRecord(int msgDocConfigMstCode) {
		boolean result = false;
			 // A non-positive code deletes nothing and returns true. Otherwise both send and cc
			 // external receiver rows of the template are removed.
			 if(msgDocConfigMstCode > 0 ) {
				String queryString = " delete from MessageDocTempExtRec a "
								  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.msgDocTemplateCode =:msgDocTemplateCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("msgDocTemplateCode", msgDocConfigMstCode);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * 
	 * @param int : msgDocConfigMstCode :message doc template master code
	 * delete message doc template  record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteMsgDocConfigRecord(int msgDocConfigMstCode) {
		boolean result = false;
			 if(msgDocConfigMstCode > 0 ) {
				// Deletes the template row itself through its composite key fields.
				String queryString = " delete from MessageDocTemplate a "
						  + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode =:msgDocTemplateCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("msgDocTemplateCode", msgDocConfigMstCode);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * 
	 * @param msgDocMstList : document master list 
	 * @param int : msgDocConfigMstCode : message doc template master code
	 * Add document list data related to message doc template
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addMsgDocMstRecord(List<MessageDocMasters> msgDocMstList, int msgDocConfigMstCode) {
		boolean result = false;
		
			// Inserts one MessageDocMasters row per element, so duplicate entries become duplicate
			// rows. An empty list inserts nothing and returns true, and a null list throws on
			// size().
			if (msgDocMstList.size() > 0) {
				for (int i = 0; i < msgDocMstList.size(); i++) {
					MessageDocMasters mdm = new MessageDocMasters();
					@SuppressWarnings("unchecked")
					Map<String, Object> msgDoc = (Map<String, Object>) msgDocMstList.get(i);
					// Each element is read as a map. docMstCode must hold an Integer and docNm a
					// String, the same keys getMsgConfigDocMstDataList returns.
					int docMstCode = (int) msgDoc.get("docMstCode");
					String docMstNm = (String) msgDoc.get("docNm");
					mdm.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					mdm.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					mdm.setDocMasterCode(docMstCode);
					mdm.setDocName(docMstNm);
					// Every new row gets id 0, and the template link comes from
					// msgDocConfigMstCode, not from the element.
					mdm.setId(0);
					mdm.setMsgDocTemplateCode(msgDocConfigMstCode);
					try {
						documentDataRepository.save(mdm);
						result = true;
					} catch (Exception ex) {
						result = false;
						throw new AcmeException("Error: Can Not Add Record In Message Doc Master :-" + ex);
					}
				}
			} else {
				result = true;
			}
		
		return result;
	}
	/**
	 * 
	 * @param msgDocExtRecList : document external receiver list 
	 * @param int : msgDocConfigMstCode : message doc template master code
	 * @param forCc : for cc true/false
	 * Add external receiver list data related to message doc template
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addMsgDocExternalReceiverRecord(List<MessageDocTempExtRec> msgDocExtRecList, int msgDocConfigMstCode,boolean forCc) {
		boolean result = false;
			// Inserts one MessageDocTempExtRec per element, with forCc applied to all of them. An
			// empty list returns true without writing anything.
			if (msgDocExtRecList.size() > 0) {
				for (int i = 0; i < msgDocExtRecList.size(); i++) {
					MessageDocTempExtRec mdter = new MessageDocTempExtRec();
					@SuppressWarnings("unchecked")
					Map<String, Object> msgDocExtRec = (Map<String, Object>) msgDocExtRecList.get(i);
					int fieldNo = (int) msgDocExtRec.get("fNo");
					// Each element must carry fNo and mstType as Integers and fNm as a String.
					// These are the aliases getMsgConfigExtRecDataList returns, so its rows can be
					// edited and sent back.
					int lookupMasterType = (int) msgDocExtRec.get("mstType");
					String fieldName = (String) msgDocExtRec.get("fNm");
					mdter.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					mdter.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					mdter.setMsgDocTemplateCode(msgDocConfigMstCode);
					mdter.setFieldNo(fieldNo);
					mdter.setFieldName(fieldName);
					mdter.setLookupMasterType(lookupMasterType);
					mdter.setForCc(forCc);
					try {
						documentDataRepository.save(mdter);
						result = true;
					} catch (Exception ex) {
						result = false;
						throw new AcmeException("Can Not Add Record In Message Doc External Recceiver Master :-" + ex);
					}
				}
			} else {
				result = true;
			}
		
		return result;
	}
	/**
	 * 
	 * @param int : intRecFixMstCode :Internal receiver fixed no. master code
	 * delete Internal receiver fixed no. list data record
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecFixMstList(int intRecFixMstCode) {
		boolean result = false;
		// The check runs before the code test and returns true when any
		// InternalReceiverFixedMasterRelation row references this fixed-number code.
		boolean isUsed = validationForIntRecFixNoRecNotUsed(intRecFixMstCode);
		// The delete runs only for a positive, unreferenced code. Otherwise false is returned and
		// nothing changes.
		if(intRecFixMstCode > 0 && !isUsed) {
			String queryString = " delete from InternalReceiverFixedMaster "
							  + " where id.tenantCode=:tenantCode and id.compCode=:compCode and id.masterCode =:masterCode ";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("masterCode", intRecFixMstCode);
			try {
				// The row is read and evicted before the bulk delete so the history row can still
				// be built from its values afterwards.
				InternalReceiverFixedMaster orgIntRecFixNoMst = new InternalReceiverFixedMaster();
				InternalReceiverFixedMasterId orgIntRecFixNoMstId = new InternalReceiverFixedMasterId();
				orgIntRecFixNoMstId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				orgIntRecFixNoMstId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				orgIntRecFixNoMstId.setMasterCode(intRecFixMstCode);
				orgIntRecFixNoMst = documentDataRepository.getById(InternalReceiverFixedMaster.class,orgIntRecFixNoMstId);
				documentDataRepository.evict(orgIntRecFixNoMst);
				// A delete that matches no row is not treated as an error.
				hqlQuery.executeUpdate();
				// The history flag is overwritten on the next line, so success means no exception.
				result = maintainIntRecFixedNoMasterHistory(orgIntRecFixNoMst,OperationType.DELETE);
				result = true;
			} catch (Exception ex) {
				result = false;
				throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
			}
		}
		return result;
	}
	/**
	 * 
	 * 	get max internal receiver fixed no master code
	 * 
	 */
	@Override
	public int getMaxIntRecFixNoMasterCode() {
		// COALESCE turns an empty result for this tenant and company into 0, so the int cast below
		// never unboxes a null.
		String queryString = " select COALESCE(max(a.id.masterCode),0) as maxMasterCode "
				           + " from InternalReceiverFixedMaster a "
				           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		
		// For an empty table the value is 0, and otherwise it is the highest master code in use.
		int maxMasterCode = (int) hqlQuery.uniqueResult();
				
		return maxMasterCode;
	}
	/**
	 * 
	 * get max internal receiver master code
	 * 
	 */
	@Override
	public int getMaxIntRecMasterCode() {
		String queryString = " select COALESCE(max(a.id.masterCode),0) as maxMasterCode "
		           + " from InternalReceiverMaster a "
		           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		
		int maxMasterCode = (int) hqlQuery.uniqueResult();
		
		return maxMasterCode;
	}
	/**
	 * 
	 * get max message doc template master code
	 * 
	 */
	@Override
	public int getMaxMsgDocConfigMasterCode() {
		String queryString = " select COALESCE(max(a.id.masterCode),0) as maxMasterCode "
		           + " from MessageDocTemplate a "
		           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		
		int maxMasterCode = (int) hqlQuery.uniqueResult();
		
		return maxMasterCode;
	}
	/**
	 * 
	 * validation for internal receiver fixed no already used
	 * 
	 */
	public boolean validationForIntRecFixNoRecNotUsed(int intRecFixMstCode) {
		// HQL count yields a Long, which is why the result is cast to long.
		long count =0;
		String queryString = " select count(a.intReceiverMstCode) as count from InternalReceiverFixedMasterRelation a "
				           + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverFixedMstCode=:intRecFixMstCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("intRecFixMstCode", intRecFixMstCode);
		
		 // Any count of one or more means the fixed-number entry is still linked to a receiver
		 // master.
		 count = (long) hqlQuery.uniqueResult();
		 if(count > 0)
			 return true;
		 else 
			 return false;
	}
	
	/**
	 * 
	 * @param docTempCode : document template code
	 * @param recType : 1 for template fields, 2 for line item fields
	 * 
	 * get list of field detail from entry mode and component type
	 * 
	 */
	@Override
	public List<Map<String, Object>> getExtRecFieldDetailList(int docTempCode ,int recType) {
		
		List<Map<String,Object>> extRecFieldDetailList = new ArrayList<>();
		
			// recType 1 reads header TemplateField rows. Both branches return fNo, fNm and mType
			// and keep only components with entryMode 2.
			if(recType == 1) {
			String query = " select a.id.fieldNo as fNo,a.fieldName as fNm, "
					       + " a.lookUpMasterType as mType "
					       + " from TemplateField a "
					       + " join ComponentMaster b on a.id.tenantCode=b.id.tenantCode and a.componentCode=b.id.componentCode "
					       + " where a.id.tenantCode=:tenantCode and a.id.documentTemplateCode=:docTempCode and b.entryMode=2 ";
			Query hqlQuery = documentDataRepository.createQuery(query);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("docTempCode", docTempCode);
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		    extRecFieldDetailList = hqlQuery.list();
		} else if(recType == 2) {
			// recType 2 reads TemplateLineitemField instead. Any other recType skips both queries
			// and returns the empty list created above.
			String query = " select a.id.fieldNo as fNo,a.fieldName as fNm, "
				       + " a.lookUpMasterType as mType "
				       + " from TemplateLineitemField a "
				       + " join ComponentMaster b on a.id.tenantCode=b.id.tenantCode and a.componentCode=b.id.componentCode "
				       + " where a.id.tenantCode=:tenantCode and a.id.documentTemplateCode=:docTempCode and b.entryMode=2 ";
					Query hqlQuery = documentDataRepository.createQuery(query);
					hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery.setParameter("docTempCode", docTempCode);
					hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				    extRecFieldDetailList = hqlQuery.list();
		}
			return extRecFieldDetailList;
	}
	/**
	 * 
	 * get message doc template list
	 * 
	 */
	@Override
	public List<Map<String, Object>> getMsgDocTemplDataList(int templCode) {
		// The 1700 is only the builder's starting capacity, not a limit on the query's length.
		StringBuilder query = new StringBuilder(1700);
			String templateClause = "";
		// With templCode 0 or below, templates of every document template code are listed.
		if (templCode > 0) {
			templateClause = " and a.docTemplateCode=:templCode ";
		}
		// Labels are derived in the query. allDocuments 1 is 'All', 2 is 'Included', anything else
		// 'Excluded'. receiverType 1 is 'Both', 2 'Internal', else 'External'. mailSmsSend 3 is
		// 'Mail', with 1 and 2 covered the same way and other values giving ''. A null or empty
		// expression shows 'No'. The inner joins drop templates without a matching Template or
		// message type row.
		query.append(" select a.id.masterCode as mCode,a.description as descr,b.name as templStr, "
				+ " case when a.allDocuments=1 then 'All' else case when a.allDocuments=2 then 'Included' else 'Excluded' end end as allDocStr, "
				+ " c.description as msgTypeStr, "
				+ " case when a.receiverType=1 then 'Both' else case when a.receiverType=2 then 'Internal' else 'External' end end as recTypeStr, "
				+ " case when a.mailSmsSend=1 then 'Both' else case when a.mailSmsSend=2 then 'Sms' else case when a.mailSmsSend=3 then 'Mail' else '' end end end as sendSmsMailStr, "
				+ " case when COALESCE(a.conditinallySmsMailExpression,'')='' then 'No' else 'Yes' end as isMailSmsCondStr "
				+ " ,a.shortName as sNm,a.docTemplateCode as dTCode,a.allDocuments as allDoc,a.receiverType as rType,a.internalReceiverCode as iRCode "
				+ " ,case when COALESCE(a.conditinallySmsMailExpression,'')='' then 0 else 1 end as isMailSmsCond "
				+ " ,a.conditinallySmsMailExpression as smsMailCond,a.messageType as msgType,a.docSmsMessageTemplate as smsTempl,a.docEmailMessageTemplate as emailTempl "
				+ " ,a.smsSettingsCode as smsUrlCode,a.active as active,a.mailAttatchment as mailAtt,a.fileName as fileNm "
				+ " ,a.mailHeader as mHeader,a.mailSubject as mSub,a.mailBody as mBody,a.mailFooter as mFooter,a.ccReceiverType as ccRType,a.ccIntRecCode as ccIRCode,a.mailSmsSend as sendSmsMail, a.resend as resend,a.exterRecType as exterRecType "
				+ " from MessageDocTemplate a " + " join Template b on a.id.tenantCode=b.id.tenantCode and a.docTemplateCode=b.id.templateCode "
				+ " join SecondaryMaster c on c.tenantCode=a.id.tenantCode and c.compCode=a.id.compCode and c.masterType=:masterType and c.masterCode=a.messageType "
				+ " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode  ").append(templateClause)
				.append(" Order by a.description ");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());

		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_MESSAGE_TYPE_MASTER);
		// templCode is bound only when templateClause added the named parameter, and the two
		// conditions must stay identical.
		if (templCode > 0) {
			hqlQuery.setParameter("templCode", templCode);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> msgDocTempConfigDataList = hqlQuery.list();
		return msgDocTempConfigDataList;
	}
	
	/**
	 * 
	 * get message doc template configration sub details
	 * 
	 */
	@Override
	public Map<String, List<Map<String, Object>>> getMsgDocTempSubDetailsList(int msgDocTempMstCode,int intRecMstCode ,int intRecMstCodeForCc){
		// The result always holds the keys doc, ext, extForCc, intRecDt and intRecDtCc.
		Map<String, List<Map<String, Object>>> listOfData = new HashMap<>();

		if (msgDocTempMstCode > 0) {
			List<Map<String, Object>> listOfDcMstData = getMsgConfigDocMstDataList(msgDocTempMstCode);

			listOfData.put("doc", listOfDcMstData);

			List<Map<String, Object>> listOfExtRecData = getMsgConfigExtRecDataList(msgDocTempMstCode, false);

			listOfData.put("ext", listOfExtRecData);

			List<Map<String, Object>> listOfExtRecDataForCc = getMsgConfigExtRecDataList(msgDocTempMstCode, true);

			listOfData.put("extForCc", listOfExtRecDataForCc);

		} else {
			// For a non-positive template code the three template keys map to null rather than to
			// empty lists, so callers must check for null.
			listOfData.put("doc", null);
			listOfData.put("ext", null);
			listOfData.put("extForCc", null);
		}

		// The main and cc internal receivers are looked up independently. Each non-positive code
		// gives a null entry.
		if (intRecMstCode > 0) {
			List<Map<String, Object>> listOfIntRecMstDetails = getIntRecMstDetails(intRecMstCode);

			listOfData.put("intRecDt", listOfIntRecMstDetails);
		} else {
			listOfData.put("intRecDt", null);
		}
		
		if (intRecMstCodeForCc > 0) {
			List<Map<String, Object>> listOfIntRecMstDetailsForCc = getIntRecMstDetails(intRecMstCodeForCc);
			
			listOfData.put("intRecDtCc",listOfIntRecMstDetailsForCc);
		} else {
			listOfData.put("intRecDtCc", null);
		}
		
	return listOfData;
	}
	/**
	 * 
	 * get message doc template document details list
	 * 
	 */
	public List<Map<String, Object>> getMsgConfigDocMstDataList(int msgDocTempMstCode){
		// Rows come back only while the template's allDocuments is 2 or 3, the values labelled
		// 'Included' or 'Excluded'. For 'All' this returns an empty list even if stale rows exist.
		String query = " select a.id as id,a.msgDocTemplateCode as msgDocConfigCode,a.docMasterCode as docMstCode,a.docName as docNm " + " from MessageDocMasters a " + " join MessageDocTemplate b on a.msgDocTemplateCode=b.id.masterCode and a.tenantCode=b.id.tenantCode and a.compCode=b.id.compCode " + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.msgDocTemplateCode=:msgDocTemplateCode and b.allDocuments in (2,3) ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("msgDocTemplateCode", msgDocTempMstCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> msgDocTempList = hqlQuery.list();
	return msgDocTempList;
	}
	
	/**
	 * 
	 * @param intRecMstCode : internal rec master code
	 * 
	 * get Internal Rec master details list
	 * 
	 */
	
	public List<Map<String, Object>> getIntRecMstDetails(int intRecMstCode){
		// Type stays 0 when the master is not found, and that leads to the empty list below.
		int type = 0;
		String hqlQueryBuilder = " select  a.type as type,a.id.masterCode as mstCode " + " from InternalReceiverMaster a  where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:masterCode ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterCode", intRecMstCode);
		List<Object[]> details = hqlQuery.list();
		// Only the first row's type is used. The master code is unique per tenant and company, so
		// at most one row is expected.
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			type = (int) result[0];
		}
		String qry = "";
		// Type 1 joins the fixed-number entries and returns nm, desg, mobNo, email and the
		// constant type 1.
		if (type == 1) {
			qry = " select b.name as nm,b.designation as desg,b.mobileNo as mobNo,b.emailId as email,1 as type " + " from InternalReceiverFixedMasterRelation a " + " join InternalReceiverFixedMaster b on a.intReceiverFixedMstCode=b.id.masterCode and a.tenantCode=b.id.tenantCode and a.compCode=b.id.compCode " + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode=:intRecMstCode ";
		} else if (type == 2) {
			// Type 2 returns role rows with branch names. The left join keeps a role even when no
			// PrimeMaster row of type 1 matches its branch, and branchNm is then null.
			qry = " select a.roleCode as roleCode,a.roleName as roleNm,b.description as branchNm,a.branchCode as branchCode,2 as type " + " from InternalReceiverMasterRoles a " + " left join PrimeMaster b on a.branchCode=b.masterCode and b.masterType=:mstType and a.tenantCode=b.tenantCode and a.compCode=b.compCode " + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode=:intRecMstCode ";
		} else {
			// Any type other than 1 or 2, including a master that was not found, yields an empty
			// list rather than null.
			return new ArrayList<>();
		}
		Query hqlQry = documentDataRepository.createQuery(qry);
		hqlQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQry.setParameter("intRecMstCode", intRecMstCode);
		// mstType appears only in the type 2 query, so it may be bound only there.
		if (type == 2) {
			hqlQry.setParameter("mstType", 1);
		}
		hqlQry.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> intRecSubDetails = hqlQry.list();
		return intRecSubDetails;
	
	}
	
	/**
	 * 
	 * get message doc template external receiver details
	 * 
	 */
	public List<Map<String, Object>> getMsgConfigExtRecDataList(int msgDocTempMstCode, boolean forCC) {
		// forCc is written into the query as the literal 0 or 1, not as a bound parameter.
		String ccClause = " and a.forCc=0 ";
		if (forCC == true) {
			ccClause = " and a.forCc=1";
		}
		StringBuilder query = new StringBuilder(435);
		// Rows come back only while the template's receiverType is 1 or 3, labelled 'Both' or
		// 'External', so an 'Internal' template yields no external receivers.
		query.append(" select a.id as id,a.msgDocTemplateCode as msgDocConfigCode,a.fieldNo as fNo,a.fieldName as fNm,a.lookupMasterType as mstType " + " from MessageDocTempExtRec a " + " join MessageDocTemplate b on a.msgDocTemplateCode=b.id.masterCode and a.tenantCode=b.id.tenantCode and a.compCode=b.id.compCode " + " where a.tenantCode=:tenantCode and a.compCode=:compCode ").append(ccClause + " and msgDocTemplateCode=:msgDocTemplateCode and b.receiverType in (1,3) ");
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("msgDocTemplateCode", msgDocTempMstCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> docMstList = hqlQuery.list();
		return docMstList;
	}
	/**
	 * 
	 * get sms setting list
	 * 
	 */
	@Override
	public List<Map<String, Object>> getSmsSettingList() {
		
		// Meant for pick lists, so only settings not cancelled are returned, keyed smsUrlCode,
		// descr and url.
		String hqlQuery = " select " 
		+ " a.id.masterCode as smsUrlCode," 
		+ " a.description as descr ,"
		+ " a.url as url "
		+ " from SmsSettings a "
		+ " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode  and a.cancelFlag=:cancelFlag "; 
		Query hqlQuery1 = documentDataRepository.createQuery(hqlQuery);
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		// A cancelled setting disappears here but is still listed by getSmsUrlSettingMstList.
		hqlQuery1.setParameter("cancelFlag", false);
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> smsSettingList = hqlQuery1.list();
	return smsSettingList;
	}

	/**
	 * 
	 * add internal Receiver master data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addIntReceiverMasterData(InternalReceiverMaster internalReceiverMaster,
											List<InternalReceiverFixedMasterRelation>intRecFixNoRel,
										    List<InternalReceiverMasterRoles>intRecRoleRel,OperationType operationType) {
		
		boolean result = false;
		InternalReceiverMaster orgIntRecMst = new InternalReceiverMaster();
		InternalReceiverMasterId intRecMstId = new InternalReceiverMasterId();
		try {
			
			// For MODIFY the stored master is read and evicted before saveOrUpdate so its old
			// description and type can go into history.
			if (operationType == OperationType.MODIFY) {
				intRecMstId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				intRecMstId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				intRecMstId.setMasterCode(internalReceiverMaster.getId().getMasterCode());
				orgIntRecMst = documentDataRepository.getById(InternalReceiverMaster.class,
						intRecMstId);
				documentDataRepository.evict(orgIntRecMst);
			}
			
			// saveOrUpdate serves both CREATE and MODIFY, so the incoming master code decides
			// which row is written.
			documentDataRepository.saveOrUpdate(internalReceiverMaster);
			
			List<Integer>intRecFixNoRelList = new ArrayList<Integer>();
			List<Integer>intRecRoleRelList = new ArrayList<Integer>();
			List<Integer>intRecRoleBranchRelList = new ArrayList<Integer>();
			
			
			// For MODIFY the codes come from the stored relation rows. This must happen before
			// deleteIntRecMstRelatedRec removes them.
			if (operationType == OperationType.MODIFY) {
				
				intRecFixNoRelList = getIntRecMstFixCodesList(internalReceiverMaster.getId().getMasterCode());
				intRecRoleRelList = getIntRecMstRoleCodesList(internalReceiverMaster.getId().getMasterCode());
				intRecRoleBranchRelList = getIntRecMstRoleBranchCodesList(internalReceiverMaster.getId().getMasterCode());
			} else {
				
				// On CREATE the codes come from the incoming maps. The fixed entries need key
				// intRecFixMstCode and the role entries roleCode and branchCode, each an Integer,
				// and both lists must be non-null.
				if (intRecFixNoRel.size() > 0) {
					for (int i = 0; i < intRecFixNoRel.size(); i++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> fixRel = (Map<String, Object>) intRecFixNoRel.get(i);
						int intRecFixMstCode = (int) fixRel.get("intRecFixMstCode");
						intRecFixNoRelList.add(intRecFixMstCode);
					}
				}
				// Role codes are collected whatever the master's type.
				// maintainInternalRecMasterHistory decides from the type which lists it stores.
				if (intRecRoleRel.size() > 0) {
					for (int j = 0; j < intRecRoleRel.size(); j++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> rolesRel = (Map<String, Object>) intRecRoleRel.get(j);
						int roleCode = (int) rolesRel.get("roleCode");
						intRecRoleRelList.add(roleCode);
					}
				}
				
				// Branch codes are read from the same role elements in the same order, so the two
				// lists pair up by position.
				if (intRecRoleRel.size() > 0) {
					for (int j = 0; j < intRecRoleRel.size(); j++) {
						@SuppressWarnings("unchecked")
						Map<String, Object> rolesBranchRel = (Map<String, Object>) intRecRoleRel.get(j);
						int branchCode = (int) rolesBranchRel.get("branchCode");
						intRecRoleBranchRelList.add(branchCode);
					}
				}
			}
			// MODIFY history combines the old master's description and type with the codes that
			// were stored. CREATE uses the new master.
			if(operationType==OperationType.MODIFY) {
				maintainInternalRecMasterHistory(orgIntRecMst,intRecFixNoRelList,intRecRoleRelList,intRecRoleBranchRelList,OperationType.MODIFY);
			} else {
				maintainInternalRecMasterHistory(internalReceiverMaster,intRecFixNoRelList,intRecRoleRelList,intRecRoleBranchRelList,OperationType.CREATE);
			}
			/*
			 * delete relation data record 
			 */
			if (operationType == OperationType.MODIFY) {
				// The existing fixed and role links are deleted so that the inserts below leave
				// exactly the incoming lists.
				result = deleteIntRecMstRelatedRec(orgIntRecMst.getId().getMasterCode());	
			}
			/*
			 * Add intenal Rec Fix Master list for rec
			 */
			addIntRecFixNoRelationData(intRecFixNoRel, internalReceiverMaster.getId().getMasterCode());
			/*
			 * Add Int Rec Roles list for rec
			 */
			addIntRecRolesRelationData(intRecRoleRel, internalReceiverMaster.getId().getMasterCode());
			result = true;
		} catch(Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Add/Update Record Internal Receiver Master:-" + ex);
		}
		return result;
	}
	/**
	 * 
	 * @param intRecRolesRel : roles relation list 
	 * @param int : intRecMstCode: internal rec master code
	 * Add internal rec master Roles list data related to internal rec master
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addIntRecRolesRelationData(List<InternalReceiverMasterRoles> intRecRolesRel, int intRecMstCode)
	{
		boolean result = false;
		
		// Inserts one InternalReceiverMasterRoles row per element. An empty list returns true and
		// a null list throws on size().
		if (intRecRolesRel.size() > 0) {
			for (int i = 0; i < intRecRolesRel.size(); i++) {
				InternalReceiverMasterRoles irmr = new InternalReceiverMasterRoles();
				@SuppressWarnings("unchecked")
				Map<String, Object> rolesRel = (Map<String, Object>) intRecRolesRel.get(i);
				// roleCode and branchCode must be Integers and roleNm a String, the keys
				// getIntRecRolesRelationDataList returns.
				int roleCode = (int) rolesRel.get("roleCode");
				String roleNm = (String) rolesRel.get("roleNm");
				int branchCode = (int) rolesRel.get("branchCode");
				irmr.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				irmr.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				// Each role row is written with id 0.
				irmr.setId(0);
				irmr.setIntReceiverMstCode(intRecMstCode);
				irmr.setRoleCode(roleCode);
				irmr.setRoleName(roleNm);
				irmr.setBranchCode(branchCode);
				
				try {
					documentDataRepository.save(irmr);
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Add Record In Internal Rec Roles Relation :-" + ex);
				}
			}
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * 
	 * @param intRecFixNoRel : fixed no relation list 
	 * @param int : intRecMstCode: internal rec master code
	 * Add internal rec master fixed no. list data related to internal rec master
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addIntRecFixNoRelationData(List<InternalReceiverFixedMasterRelation> intRecFixNoRel, int intRecMstCode)
	{
		boolean result = false;
		
		// Inserts one InternalReceiverFixedMasterRelation per element. An empty list returns true
		// without writing.
		if (intRecFixNoRel.size() > 0) {
			for (int i = 0; i < intRecFixNoRel.size(); i++) {
				InternalReceiverFixedMasterRelation irfmr = new InternalReceiverFixedMasterRelation();
				@SuppressWarnings("unchecked")
				Map<String, Object> fixRel = (Map<String, Object>) intRecFixNoRel.get(i);
				int intRecFixMstCode = (int) fixRel.get("intRecFixMstCode");
				irfmr.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				irfmr.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				// The row id is the element's position in the list, so the entries get 0, 1, 2 and
				// so on.
				irfmr.setId(i);
				irfmr.setIntReceiverFixedMstCode(intRecFixMstCode);
				irfmr.setIntReceiverMstCode(intRecMstCode);
				
				try {
					documentDataRepository.save(irfmr);
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Add Record In Internal Rec Fix Master Relation :-" + ex);
				}
			}
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * 
	 * @param intRecMstCode: internal rec mst code
	 * delete internal rec master record and related details and also maintain master history 
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteInternalRecMstData(int intRecMstCode) {
		boolean result = false;
		long count =0;
		// Counts templates whose main internal receiver is this master. Templates that use it only
		// as the cc internal receiver are not counted.
		String queryString = " select count(a.internalReceiverCode) as count "
				           + " from MessageDocTemplate a "
				           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.internalReceiverCode=:intRecMstCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("intRecMstCode", intRecMstCode);
		
		 count = (long) hqlQuery.uniqueResult();
		 // The delete goes ahead only when no template references the master. Otherwise false is
		 // returned and nothing changes.
		 if(count <= 0) {
			try {
					InternalReceiverMaster orgIntRecMst = new InternalReceiverMaster();
					InternalReceiverMasterId intRecMstId = new InternalReceiverMasterId();
					intRecMstId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					intRecMstId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					intRecMstId.setMasterCode(intRecMstCode);
					orgIntRecMst = documentDataRepository.getById(InternalReceiverMaster.class,intRecMstId);
					documentDataRepository.evict(orgIntRecMst);
					List<Integer>intRecFixNoRelList = new ArrayList<Integer>();
					List<Integer>intRecRoleRelList = new ArrayList<Integer>();
					List<Integer>intRecRoleBranchRelList = new ArrayList<Integer>();
			
					// The linked codes are read before the relation rows are deleted so the
					// history row can list them.
					intRecFixNoRelList = getIntRecMstFixCodesList(intRecMstCode);
					intRecRoleRelList = getIntRecMstRoleCodesList(intRecMstCode);
					intRecRoleBranchRelList = getIntRecMstRoleBranchCodesList(intRecMstCode);
					
					// History is written while the master and its links still exist.
					maintainInternalRecMasterHistory(orgIntRecMst,intRecFixNoRelList,intRecRoleRelList,intRecRoleBranchRelList,OperationType.DELETE);
					
					// Children are deleted first, fixed links then roles, and the master row last.
					// The returned flag reflects only the final delete.
					result = deleteIntRecFixNoRelRecord(intRecMstCode);
					result = deleteIntRecRolesRelRecord(intRecMstCode);
					result = deleteIntRecMasterRecord(intRecMstCode);
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record :-" + ex);
					
				}
			 }
		return result;
	 }
	/**
	 * 
	 * @param intRecMstRecord : internal rec master code
	 * delete internal rec master fixed no list record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecFixNoRelRecord(int intRecMstRecord) {
		boolean result = false;
			 // A non-positive code deletes nothing and returns true.
			 if(intRecMstRecord > 0 ) {
				String queryString = " delete from InternalReceiverFixedMasterRelation a "
								  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode =:intRecMstRecord ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("intRecMstRecord", intRecMstRecord);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record Internal Rec Fix Mst Relation Record. :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * 
	 * @param intRecMstRecord : internal rec master code
	 * delete internal rec master roles list record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecRolesRelRecord(int intRecMstRecord) {
		boolean result = false;
			 if(intRecMstRecord > 0 ) {
				String queryString = " delete from InternalReceiverMasterRoles a "
								  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode =:intRecMstRecord ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("intRecMstRecord", intRecMstRecord);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record Internal Rec Fix Mst Relation Record. :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * 
	 * @param intRecMstRecord : internal rec master code
	 * delete internal rec master data 
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecMasterRecord(int intRecMstRecord) {
		boolean result = false;
			 // Removes the master row by its composite key fields. deleteInternalRecMstData calls
			 // it after the child rows are gone.
			 if(intRecMstRecord > 0 ) {
				String queryString = " delete from InternalReceiverMaster a "
								  + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode =:intRecMstRecord ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("intRecMstRecord", intRecMstRecord);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record Internal Rec Fix Mst Relation Record. :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * 
	 * @param int : intRecMstCode : internal rec master code
	 * @param int : type :internal rec master type
	 * get Internal rec details for view/modify
	 */
	@Override
	public Map<String, List<Map<String, Object>>> getIntRecpSubDetailsList(int intRecMstCode , int type) {
		Map<String, List<Map<String, Object>>> listOfData = new HashMap<>();
	
		// Type 1 fills only the "fix" key and any other type only the "role" key, so the map
		// always has exactly one entry.
		if(type == 1) {
			List<Map<String, Object>> listOfDcMstData = getIntRecFixNoRelationDataList(intRecMstCode);
			
			listOfData.put("fix", listOfDcMstData);
			
		} else {
			List<Map<String, Object>> listOfIntRecRolesData = getIntRecRolesRelationDataList(intRecMstCode);
			
			listOfData.put("role", listOfIntRecRolesData);
		}	
		
		
		
	return listOfData;
		
	}
	
	/**
	 * 
	 * @param int : intRecMstCode : internal rec master code
	 * get Internal rec fixed no details for view/modify
	 */
	@SuppressWarnings("unchecked")
	@Transactional("transactionManagerForDocument")
	public List<Map<String,Object>> getIntRecFixNoRelationDataList(int intRecMstCode){
		// The keys include intRecFixMstCode, the key addIntRecFixNoRelationData reads, so rows can
		// be sent back unchanged. The inner join drops links whose fixed-number master no longer
		// exists.
		String query = " select a.id as id,a.intReceiverMstCode as intRecMstCode,a.intReceiverFixedMstCode as intRecFixMstCode, "
						+" b.name as nm,b.mobileNo as mob,b.designation as desg,b.emailId as email " 
						+" from InternalReceiverFixedMasterRelation a "
						+" join InternalReceiverFixedMaster b on a.tenantCode=b.id.tenantCode and a.compCode=b.id.compCode and a.intReceiverFixedMstCode = b.id.masterCode "
						+" where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode=:intRecMstCode ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("intRecMstCode", intRecMstCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
		
	}
	
	/**
	 * 
	 * @param int : intRecMstCode : internal rec master code
	 * get Internal rec roles details for view/modify
	 */
	@SuppressWarnings("unchecked")
	@Transactional("transactionManagerForDocument")
	public List<Map<String,Object>> getIntRecRolesRelationDataList(int intRecMstCode){
		// The left join to PrimeMaster rows of type 1 adds branchNm and keeps roles without a
		// matching branch. roleCode, roleNm and branchCode match what addIntRecRolesRelationData
		// reads.
		String query = " select a.id as id,a.roleCode as roleCode,a.roleName as roleNm, a.branchCode as branchCode," 
				       + " b.description as branchNm,a.intReceiverMstCode as intRecMstCode " 
				       + " From InternalReceiverMasterRoles a left join PrimeMaster b on "
				       + " a.tenantCode=b.tenantCode and a.compCode=b.compCode and "
				       + " a.branchCode=b.masterCode and b.masterType=:mstType " 
				       + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode=:intRecMstCode ";
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("intRecMstCode", intRecMstCode);
		hqlQuery.setParameter("mstType",1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		return hqlQuery.list();
		
	}
	
	/**
	 * Get sms setting master list
	 * 
	 */
	@Override
	public List<Map<String, Object>> getSmsUrlSettingMstList() {
		
		// Lists every setting, cancelled ones included, sorted by setting name, with the cancel
		// flag exposed so the caller can show the state.
		String hqlQuery = " select id.masterCode as mCode, "
		  + " settingName as nm,description as descr,url as url,cancelFlag as cancelFlag "
		  + " from SmsSettings  where id.tenantCode=:tenantCode and id.compCode=:compCode order by settingName ";
		Query hqlQuery1 = documentDataRepository.createQuery(hqlQuery);
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> smsUrlMstList = hqlQuery1.list();
	return smsUrlMstList;
	}
	/**
	 * Get max sms setting master code
	 * 
	 */
	@Override
	public int getMaxSmsUrlMasterCode() {
		String queryString = " select COALESCE(max(a.id.masterCode),0) as maxMasterCode "
		           + " from SmsSettings a "
		           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		
		int maxMasterCode = (int) hqlQuery.uniqueResult();
		
		return maxMasterCode;
	}
	/**
	 * get Sms setting master add or update data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean addUpdateSmsUrlSettingMasterData(SmsSettings smsSettingsRec, OperationType operationType) {
		boolean result = false;
		// For CREATE this empty instance is never logged, because history then comes from the
		// saved entity.
		SmsSettings orgSmsSettings =  new SmsSettings();
		SmsSettingsId orgSmsSettingsId = new SmsSettingsId();
		try {
			
			if (operationType == OperationType.MODIFY) {
				orgSmsSettingsId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				orgSmsSettingsId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				orgSmsSettingsId.setMasterCode(smsSettingsRec.getId().getMasterCode());
				orgSmsSettings = documentDataRepository.getById(SmsSettings.class,orgSmsSettingsId);
				documentDataRepository.evict(orgSmsSettings);
			}
			// saveOrUpdate handles both operations, and the returned instance is what CREATE logs.
			SmsSettings smsSettings = documentDataRepository.saveOrUpdate(smsSettingsRec);
			if (operationType == OperationType.CREATE) {
				result = maintainSmsUrlSettingMasterHistory(smsSettings,operationType);
			} else if (operationType == OperationType.MODIFY) {
				result = maintainSmsUrlSettingMasterHistory(orgSmsSettings,operationType);
			}
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Add Sms Settings Master Record. :-" + ex);
		}
		result = true;
		return result;
	}
	/**
	 * cancel sms setting master
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean cancelSmsUrlMstData(int smsUrlMstCode) {
		boolean result = false;
		// Sets the cancel flag to true without writing a history row, unlike
		// cancelRestoreSmsUrlSettingMst.
		String queryString = " update SmsSettings a set a.cancelFlag =:cancelFlag "
				  + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:masterCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("cancelFlag", true);
		hqlQuery.setParameter("masterCode", smsUrlMstCode);
		try {
			hqlQuery.executeUpdate();
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Cancel Sms url setting master :-" + ex);
		}
		return result;
	}
	/**
	 * active de-active msg template
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean activeDeactiveMsgDocTempConfig(int msgDocTempConfMstCode, boolean active) {
		boolean result = false;
		String queryString = " update MessageDocTemplate a set a.active =:active "
				  + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:masterCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("active", active);
		hqlQuery.setParameter("masterCode", msgDocTempConfMstCode);
		try {
			// The template is read and evicted before the bulk update, so the history row records
			// the active value from before the change.
			MessageDocTemplate msgDocTemplate = new MessageDocTemplate();
			MessageDocTemplateId msgDocTemplateId = new MessageDocTemplateId();
			msgDocTemplateId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			msgDocTemplateId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			msgDocTemplateId.setMasterCode(msgDocTempConfMstCode);
			msgDocTemplate = documentDataRepository.getById(MessageDocTemplate.class, msgDocTemplateId);
			documentDataRepository.evict(msgDocTemplate);
			// A bulk update does not touch the evicted snapshot, which keeps the old state.
			hqlQuery.executeUpdate();
			// The history row has null code lists, so those columns stay unset, and the operation
			// is recorded as ACTIVE or DEACTIVE depending on the new value.
			if(active) {
				maintainMessageDocTempHistory(msgDocTemplate, OperationType.ACTIVE, null, null, null);
			} else {
				maintainMessageDocTempHistory(msgDocTemplate, OperationType.DEACTIVE, null, null, null);
			}
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can not active/deactive message doc template configuration. :-" + ex);
		}
		result = true;
		return result;
	}
	/**
	 * cancel de-cancel sms settings master 
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean cancelRestoreSmsUrlSettingMst(int mstCode, boolean cancelFlag) {
		boolean result = false;
		// One update serves both directions: true cancels the setting and false restores it.
		String queryString = " update SmsSettings a set a.cancelFlag =:cancelFlag "
				  + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:mstCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		hqlQuery.setParameter("mstCode", mstCode);
		try {
			SmsSettings orgSmsSettings =  new SmsSettings();
			SmsSettingsId orgSmsSettingsId = new SmsSettingsId();
	
			orgSmsSettingsId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			orgSmsSettingsId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			orgSmsSettingsId.setMasterCode(mstCode);
			orgSmsSettings = documentDataRepository.getById(SmsSettings.class,orgSmsSettingsId);
			documentDataRepository.evict(orgSmsSettings);
			// The snapshot was taken before this update, so the history row stores the cancel flag
			// as it was before the change.
			hqlQuery.executeUpdate();
			if(cancelFlag) {
				result = maintainSmsUrlSettingMasterHistory(orgSmsSettings,OperationType.CANCEL);
			} else {
				result = maintainSmsUrlSettingMasterHistory(orgSmsSettings,OperationType.RESTORE);
			}
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can not cancel/restore sms settings master. :-" + ex);
		}
		result = true;
		return result;
	}
	/**
	 * Delete setting master data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteSmsUrlSettingMst(int smsMstCode) {
		boolean result = false;
		// Checks whether any template uses this SMS setting. With none, COALESCE yields 0. Any
		// referencing template with a positive master code makes the maximum positive.
		String queryString = " select COALESCE(max(a.id.masterCode),0) as maxMasterCode "
		           + " from MessageDocTemplate a "
		           + " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.smsSettingsCode =:smsMstCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("smsMstCode", smsMstCode);
		int maxMasterCode = (int) hqlQuery.uniqueResult();
		// While the setting is in use, false is returned and nothing is deleted or logged.
		if(maxMasterCode > 0 ) {
			result = false;
		} else {
			String qStr = " Delete From SmsSettings " 
					       + " where id.tenantCode=:tenantCode and id.compCode=:compCode and id.masterCode=:mstCode ";
					Query hQuery = documentDataRepository.createQuery(qStr);
					hQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					hQuery.setParameter("mstCode", smsMstCode);
					try {
						SmsSettings orgSmsSettings =  new SmsSettings();
						SmsSettingsId orgSmsSettingsId = new SmsSettingsId();
				
						orgSmsSettingsId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
						orgSmsSettingsId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
						orgSmsSettingsId.setMasterCode(smsMstCode);
						orgSmsSettings = documentDataRepository.getById(SmsSettings.class,orgSmsSettingsId);
						documentDataRepository.evict(orgSmsSettings);
						// The row is read before the delete, and the history row is built from
						// that snapshot afterwards.
						hQuery.executeUpdate();
						result = maintainSmsUrlSettingMasterHistory(orgSmsSettings,OperationType.DELETE);
						result = true;
					} catch (Exception ex) {
						result = false;
						throw new AcmeException("Error: Can not Delete sms settings master. :-" + ex);
					}
		}
		return result;
	}

	/**
	 * 
	 * @param: fDate : from date 
	 * @param: tDate : to date
	 * @param: configType : Message doc Template/ scheduler 
	 * @param: configCode : Message doc Template/ scheduler master code
	 * @param: status : sent / failed / in process
	 * Get list of sms send details
	 * 
	 */
	@Override
	public List<Map<String, Object>> getSmsLogList(String fDate, String tDate, int configType, int configCode,int status) {
		
		String mainQuery = "";
		String configClause = "";
		String statusClause = "";
		List<Map<String, Object>>smsLog = new ArrayList<>();
		// configType 1 reads logs written for message document templates and takes their
		// description from MessageDocTemplate.
		if(configType == 1) {
			if(configCode > 0) {
				configClause = "  AND a.entityCode=:configCode ";
			}
			// Status filter: 1 means sent, 3 means in process (status 100), 2 means any status
			// other than 1 or 100. Any other value adds no filter, and the Status labels in the
			// select follow the same split.
			if (status == 1) {
				statusClause = " AND a.status = 1";
			} else if (status == 2) {
				statusClause = " AND a.status NOT IN(1,100)";
			} else if (status == 3) {
				statusClause = " AND a.status = 100";
			} 
			// The send date and time are cast to strings in the query, so callers get dt and time
			// as text. The status and config clauses contain only fixed text, and their values are
			// bound as parameters.
			mainQuery = " SELECT a.id.masterCode AS mstCode, a.mobileNo AS mob,CAST(DATE(a.sentDateTime) as java.lang.String) AS dt,CAST(TIME(a.sentDateTime) as java.lang.String) AS time, a.status AS st,a.message AS msg " 
					 +	" ,b.description AS configDescr,a.entityCode AS configCode,a.subEntityCode AS configType,a.responseTxt AS responseTxt, " 
				     +  " (CASE WHEN a.status = 1 THEN 'Sent'  ELSE CASE  WHEN a.status = 100 THEN 'In Process'  ELSE 'Failed' END END )AS Status " 
				     +  " FROM SmsMessageData a " 
				     +  " LEFT JOIN MessageDocTemplate b ON a.id.tenantCode=b.id.tenantCode AND a.id.compCode=b.id.compCode " 
				     +  " AND a.entityCode=b.id.masterCode " 
				     +  " WHERE a.id.tenantCode=:tenantCode AND a.id.compCode=:compCode AND a.subEntityCode=:configType "+configClause+" "+statusClause+" ";
			
			
			StringBuilder query = new StringBuilder(620).append(mainQuery);
			// The date range, and the ordering by master code then status, are added only when
			// both dates are given. Without them every matching row comes back in no set order.
			if(fDate != null && tDate != null) {
				query.append(" AND a.sentDateTime between :fromDateTime And :toDateTime order by a.id.masterCode,a.status ");
			}
			Query hqlQuery = documentDataRepository.createQuery(query.toString());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("configType", configType);
			if(configCode > 0){
			hqlQuery.setParameter("configCode", configCode);
			}
			if(fDate != null && tDate != null) {
				LocalDate fromDate = dateUtility.getLocalDateFormattedString(fDate);
				LocalDate toDate = dateUtility.getLocalDateFormattedString(tDate);
				// The range runs from one second after midnight to 23:59:59. For example, from and
				// to on the same day cover 00:00:01 to 23:59:59 of that day, and a row stamped
				// exactly 00:00:00 falls outside.
				LocalDateTime fromDateTime = fromDate.atTime(0, 0, 1);
				LocalDateTime toDateTime = toDate.atTime(23, 59, 59);
				hqlQuery.setParameter("fromDateTime", fromDateTime);
				hqlQuery.setParameter("toDateTime", toDateTime);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			smsLog = hqlQuery.list();
		} else {
			// Every configType other than 1 takes this branch. Here configCode filters on the SMS
			// type code of the joined SecondaryMaster row, not on the log's entity code.
			if(configCode > 0) {
				configClause = " and c.masterCode=:configCode  ";
			}
			if (status == 1) {
				statusClause = " AND a.status = 1";
			} else if (status == 2) {
				statusClause = " AND a.status NOT IN(1,100)";
			} else if (status == 3) {
				statusClause = " AND a.status = 100";
			} 
				// ScheduleMessageMaster is joined only for logs with subEntityCode 2, and the SMS
				// type comes from SecondaryMaster through the schedule. Because configCode filters
				// on the left-joined c, rows without a matching type are dropped when it is set.
				mainQuery =" SELECT a.id.masterCode AS mstCode, a.mobileNo AS mob, CAST(DATE(a.sentDateTime) as java.lang.String) AS dt,CAST(TIME(a.sentDateTime) as java.lang.String) AS time ,a.status AS st, "
				  		+ " a.message AS msg,b.description AS configDescr,a.entityCode AS configCode,a.subEntityCode AS configType,a.responseTxt AS responseTxt,b.description AS smsType ,"
				  		+ " (CASE WHEN a.status = 1 THEN 'Sent'  ELSE CASE  WHEN a.status = 100 THEN 'In Process'  ELSE 'Failed' END END )AS Status " 
				  		+ " FROM SmsMessageData a "
				  		+ " LEFT JOIN ScheduleMessageMaster b ON a.id.tenantCode=b.id.tenantCode AND a.id.compCode=b.id.compCode"
				  		+ " AND a.entityCode=b.id.masterCode AND a.subEntityCode=2  "
				  		+ " LEFT JOIN SecondaryMaster c ON c.tenantCode=b.id.tenantCode AND c.compCode=b.id.compCode "
				  		+ " AND c.masterType=:mstType AND c.masterCode=b.smsType  "
				  		+ " WHERE a.id.tenantCode=:tenantCode AND a.id.compCode=:compCode AND a.subEntityCode=:configType "+configClause+" "+statusClause+" ";
				
			
			// The date filter and ordering are added the same way as in the first branch.
			StringBuilder query = new StringBuilder(780).append(mainQuery);
			if(fDate != null && tDate != null) {
				query.append( " AND a.sentDateTime between :fromDateTime And :toDateTime order by a.id.masterCode,a.status ");
			}
			Query hqlQuery = documentDataRepository.createQuery(query.toString());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			// mstType is fixed here and used only in the SecondaryMaster join.
			hqlQuery.setParameter("mstType", 316);
			hqlQuery.setParameter("configType", configType);
			if(configCode > 0) {
				hqlQuery.setParameter("configCode", configCode);
			}
			if(fDate != null && tDate != null) {
				LocalDate fromDate = dateUtility.getLocalDateFormattedString(fDate);
				LocalDate toDate = dateUtility.getLocalDateFormattedString(tDate);
				LocalDateTime fromDateTime = fromDate.atTime(0, 0, 1);
				LocalDateTime toDateTime = toDate.atTime(23, 59, 59);
				hqlQuery.setParameter("fromDateTime", fromDateTime);
				hqlQuery.setParameter("toDateTime", toDateTime);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			smsLog = hqlQuery.list();
		}
			return smsLog;
		}
	
	/**
	 * 
	 * @param intRecMstCode : internal rec master code
	 * delete internal rec master fixed no list record
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecFixNoRecord(int intRecMstCode) {
		boolean result = false;
			 // A non-positive code deletes nothing and returns true.
			 if(intRecMstCode > 0 ) {
				String queryString = " delete from InternalReceiverFixedMasterRelation a "
								  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode =:intRecMstCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("intRecMstCode", intRecMstCode);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	/**
	 * delete internal rec master Roles list
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteIntRecRolesRecord(int intRecMstCode) {
		boolean result = false;
			 // Removes all role rows of the master. deleteIntRecMstRelatedRec runs it second,
			 // after the fixed-number links.
			 if(intRecMstCode > 0 ) {
				String queryString = " delete from InternalReceiverMasterRoles a "
								  + " where a.tenantCode=:tenantCode and a.compCode=:compCode and a.intReceiverMstCode =:intRecMstCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("intRecMstCode", intRecMstCode);
				try {
					hqlQuery.executeUpdate();
					result = true;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			 } else {
				 result = true;
			 }

		return result;
	}
	
	/**
	 * get ownCode
	 * 
	 */
	@Override
	public int getMaxOwnCode(String key) {
		int ownCode = 0;
		// The number comes from the auto-number service for the current tenant and company under
		// the given key. The two trailing arguments are passed as empty strings.
		ownCode = autoNoGenerationDocService.getAutoGeneratedNo(documentDataRepository.getTenantIdentity().getTenantCode(),
				documentDataRepository.getTenantIdentity().getCompCode(), key, "", "");
		return ownCode;
	}
	/**
	 * get Scheduled message Master 
	 * 
	 */
	@Override
	public List<Map<String, Object>> getsmsSchedule() {
		
		List<Map<String, Object>> result = new ArrayList<>();
		// The inner joins require an SMS type SecondaryMaster row, an SmsSettings row and the
		// type's field 7 detail, so schedules without any of these are left out. Internal receiver
		// and location names fall back to a single space.
		String queryStr = " SELECT a.id.masterCode AS masterCode,a.description AS smsDesc,a.internalReceiverCode AS intrRcvCode, "
		 		+ "  COALESCE(b.description,' ') AS internalReceiver,a.externalReceiverCode AS extRcvCode,a.smsType AS smsTypeCode, "
		 		+ "  c.description AS smsType,a.smsUrlMstCode AS smsUrlMstCode,d.url AS url,a.smsTemplate AS smsTemplate, "
		 		+ "  a.mailTemplate AS mailTemplate,a.weekDay AS weekDay,a.offDay AS offDay,a.dayOfMonth AS dayOfMonth, "
		 		+ "  a.locationCode AS locCode, COALESCE(e.description,' ') AS  locName,f.fieldValue AS scheduleTypeCode, "
		 		+ "  f.fieldLookupValue AS scheduleType,a.isActive AS active, "
		 		+ "  a.timeInterval AS timeInterval, a.timeOfDay AS timeOfDay, a.param1 AS param1,a.param2 AS param2,a.param3 AS param3,a.param4 AS param4,a.param5 AS param5 "
		 		+ "  FROM ScheduleMessageMaster a "
		 		+ "  LEFT JOIN InternalReceiverMaster b ON a.id.compCode=b.id.compCode "
		 		+ "  AND a.id.tenantCode=b.id.tenantCode AND a.internalReceiverCode=b.id.masterCode "
		 		+ "  JOIN SecondaryMaster c ON a.id.compCode=c.compCode AND a.id.tenantCode=c.tenantCode "
		 		+ "  AND a.smsType=c.masterCode AND c.masterType=:schedulemasterType "
		 		+ "  JOIN SmsSettings d ON a.id.compCode=d.id.compCode "
		 		+ "  AND a.id.tenantCode=d.id.tenantCode AND a.smsUrlMstCode=d.id.masterCode "
		 		+ "  LEFT JOIN PrimeMaster e ON a.id.compCode=e.compCode AND a.id.tenantCode=e.tenantCode "
		 		+ "  AND a.locationCode=e.masterCode AND e.masterType=:locMasterType "
		 		+ "  JOIN SecondaryMasterDetail f ON c.compCode=f.compCode AND c.tenantCode=f.tenantCode "
		 		+ "  AND c.masterType=f.masterType AND c.masterCode=f.masterCode AND f.id.fieldNo=7 "
		 		+ "  WHERE a.id.compCode=:compCode AND a.id.tenantCode=:tenantCode GROUP BY a.id.masterCode ORDER BY f.fieldLookupValue ";
		
		 Query hqlQuery = documentDataRepository.createQuery(queryStr);
		 hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		 hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("schedulemasterType", MasterTypes.SCHEDULE_SMS_TYPE);
		 hqlQuery.setParameter("locMasterType", MasterTypes.MASTER_LOCATION);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 // Rows are grouped per schedule master code and ordered by the schedule type lookup value
		 // from field 7.
		 result = hqlQuery.list();

		return result;
	}
	
	/**
	 * get sms type master list from secondary master 
	 * 
	 */
	@Override
	public Map<String, Object> getsmsTypeInfo(int mstCode) {
		
		Map<String, Object> smsTypeMap = new HashMap<>();
		Map<String, Object> smsDetails = new HashMap<>();
		// Self-joins SecondaryMasterDetail twelve times, one join per field number, to turn the
		// SMS type's detail rows into a single row of named columns. Every join is inner, so if
		// any of the twelve detail rows is absent no row is returned.
		String queryStr = "SELECT  b1.fieldValue AS descr,b2.fieldValue AS shortNm,b3.fieldValue AS methodNm,  "
		+ "b4.fieldValue AS isEditCode,b4.fieldLookupValue AS isEdit,b5.fieldValue AS smsMsgTemp,  "
		+ "b6.fieldValue AS emailMsgTemp,b7.fieldValue AS SchdTypeCode,b7.fieldLookupValue AS ScheduleType,   "
		+ "COALESCE(b8.fieldValue,' ') AS param1,COALESCE(b9.fieldValue,' ') AS param2,COALESCE(b10.fieldValue,' ') AS param3,   "
		+ "COALESCE(b11.fieldValue,' ') AS param4,COALESCE(b12.fieldValue,' ') AS param5   "
		+ "FROM SecondaryMaster a   "
		+ "JOIN SecondaryMasterDetail b1 ON a.compCode = b1.compCode AND a.tenantCode= b1.tenantCode   "
		+ "AND a.masterType = b1.masterType AND a.masterCode = b1.masterCode AND b1.id.fieldNo =1   "
		+ "JOIN SecondaryMasterDetail b2 ON a.compCode = b2.compCode AND a.tenantCode= b2.tenantCode   "
		+ "AND a.masterType = b2.masterType AND a.masterCode = b2.masterCode AND b2.id.fieldNo =2   "
		+ "JOIN SecondaryMasterDetail b3 ON a.compCode = b3.compCode AND a.tenantCode= b3.tenantCode   "
		+ "AND a.masterType = b3.masterType AND a.masterCode = b3.masterCode AND b3.id.fieldNo =3   "
		+ "JOIN SecondaryMasterDetail b4 ON a.compCode = b4.compCode AND a.tenantCode= b4.tenantCode   "
		+ "AND a.masterType = b4.masterType AND a.masterCode = b4.masterCode AND b4.id.fieldNo =4   "
		+ "JOIN SecondaryMasterDetail b5 ON a.compCode = b5.compCode AND a.tenantCode= b5.tenantCode   "
		+ "AND a.masterType = b5.masterType AND a.masterCode = b5.masterCode AND b5.id.fieldNo =5   "
		+ "JOIN SecondaryMasterDetail b6 ON a.compCode = b6.compCode AND a.tenantCode= b6.tenantCode   "
		+ "AND a.masterType = b6.masterType AND a.masterCode = b6.masterCode AND b6.id.fieldNo =6   "
		+ "JOIN SecondaryMasterDetail b7 ON a.compCode = b7.compCode AND a.tenantCode= b7.tenantCode   "
		+ "AND a.masterType = b7.masterType AND a.masterCode = b7.masterCode AND b7.id.fieldNo =7   "
		+ "JOIN SecondaryMasterDetail b8 ON a.compCode = b8.compCode AND a.tenantCode= b8.tenantCode   "
		+ "AND a.masterType = b8.masterType AND a.masterCode = b8.masterCode AND b8.id.fieldNo =8   "
		+ "JOIN SecondaryMasterDetail b9 ON a.compCode = b9.compCode AND a.tenantCode= b9.tenantCode   "
		+ "AND a.masterType = b9.masterType AND a.masterCode = b9.masterCode AND b9.id.fieldNo =9   "
		+ "JOIN SecondaryMasterDetail b10 ON a.compCode = b10.compCode AND a.tenantCode= b10.tenantCode   "
		+ "AND a.masterType = b10.masterType AND a.masterCode = b10.masterCode AND b10.id.fieldNo =10   "
		+ "JOIN SecondaryMasterDetail b11 ON a.compCode = b11.compCode AND a.tenantCode= b11.tenantCode   "
		+ "AND a.masterType = b11.masterType AND a.masterCode = b11.masterCode AND b11.id.fieldNo =11   "
		+ "JOIN SecondaryMasterDetail b12 ON a.compCode = b12.compCode AND a.tenantCode= b12.tenantCode   "
		+ "AND a.masterType = b12.masterType AND a.masterCode = b12.masterCode AND b12.id.fieldNo =12   "
		+ "WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.masterType=:masterType AND a.masterCode=:mstCode";
		 Query hqlQuery = documentDataRepository.createQuery(queryStr);
		 hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		 hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("masterType", MasterTypes.SCHEDULE_SMS_TYPE);
		 hqlQuery.setParameter("mstCode", mstCode);
		 hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 
		 // uniqueResult yields null when nothing matches, which puts null under smsMstDetails.
		 // More than one matching row would make Hibernate throw.
		 smsTypeMap = (Map<String, Object>) hqlQuery.uniqueResult();
		 
		 
		 List<Map<String,Object>> finalresultList = new ArrayList<>();
		 // Fetches the tag descriptions of child masters whose parent is this SMS type. The child
		 // master type is fixed in the query text.
		 String queryStr1 = " SELECT a.description AS tags  "
		 		+" FROM SecondaryMaster a  "
		 		+" JOIN SecondaryMaster b ON a.compCode = b.compCode  "
		 		+ " AND a.tenantCode= b.tenantCode AND a.otherMasterParentMasterType=b.masterType  "
		 		+ "AND a.otherMasterParentCode=b.masterCode AND b.masterType=:schedulemasterType   "
		 		+" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.masterType=317  "
		 		+" AND a.otherMasterParentCode=:otherMasterParentCode ";
		 
		 Query hqlQuery1 = documentDataRepository.createQuery(queryStr1);
		 hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		 hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery1.setParameter("schedulemasterType", MasterTypes.SCHEDULE_SMS_TYPE);
		 hqlQuery1.setParameter("otherMasterParentCode", mstCode);
		 hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 // With no child rows this is an empty list, so smsTagDetails is never null.
		 finalresultList = hqlQuery1.list();
			
			// The result always has the two keys smsMstDetails and smsTagDetails.
			smsDetails.put("smsMstDetails", smsTypeMap);
			smsDetails.put("smsTagDetails", finalresultList);
		return smsDetails;
	}
	
	/**
	 * 
	 * add update sms schedule configuration data
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,rollbackFor = Exception.class, readOnly = false)
	public boolean addUpdateSmsScheduleTempConfigData(ScheduleMessageMaster ScheduleMessageMaster1,OperationType operationType) {
		boolean result = false;
		int mstCode = 0;
		ScheduleMessageMaster orgSchdMsgMst = new ScheduleMessageMaster();
		try{
			// The activity log is written before the save. For CREATE, mstCode is 0 and the log
			// takes the entity code from the incoming entity, so its id and master code must
			// already be set.
			if(operationType == OperationType.CREATE) {
				activityLogSmsSchedule(operationType,mstCode,ScheduleMessageMaster1);
				ScheduleMessageMaster1 = documentDataRepository.save(ScheduleMessageMaster1);
			} else {
				// For MODIFY the log compares the incoming values with the stored row, so it has
				// to run before saveOrUpdate overwrites that row.
				activityLogSmsSchedule(operationType,ScheduleMessageMaster1.getId().getMasterCode(),ScheduleMessageMaster1);
				ScheduleMessageMaster1 = documentDataRepository.saveOrUpdate(ScheduleMessageMaster1);
			}
		
		} catch(Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Add/Update Record :-" + ex);
		}	
		result = true;
		return result;
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteSmsScheduleTempConfigData(int mstCode) {
		
		// The log is written before the delete because its narration needs the stored schedule's
		// description. It sits outside the try block, so its own errors propagate unwrapped.
		OperationType operationType = OperationType.DELETE;
		ScheduleMessageMaster ScheduleMessageMaster1 = new ScheduleMessageMaster();
		// A fresh empty entity is passed only to fill the parameter, since the DELETE narration
		// reads the stored row.
		activityLogSmsSchedule(operationType,mstCode,ScheduleMessageMaster1);
		
		boolean result = false;
		try 
		{
			// A non-positive code deletes nothing and returns false, although the activity log
			// entry above has already been written.
			if (mstCode > 0) {
				String queryString = " delete from ScheduleMessageMaster a "
						+ " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode =:masterCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("masterCode", mstCode);
				try {
					// Returns true only when at least one row was actually deleted.
					result = hqlQuery.executeUpdate() > 0;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			}
		} 
		catch(Exception ex) {
				// The outer catch also catches the inner AcmeException, so a delete failure
				// reaches the caller wrapped twice.
				result = false;
				throw new AcmeException("Error: Can Not Delete Record :-" + ex);
			}	
			
		return result;
		}

	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean activeDeactiveSmsScheduleConfig(int mstCode, boolean isActive) {
		
		OperationType operationType;
		// The flag picks the logged operation as ACTIVE or DEACTIVE, and the schedule is updated
		// to match.
		if (isActive == true) {
			operationType = OperationType.ACTIVE;
		} else {
			operationType = OperationType.DEACTIVE;
		}
		ScheduleMessageMaster ScheduleMessageMaster1 = new ScheduleMessageMaster();
		// Logged before the update so the narration names the schedule by its stored description.
		activityLogSmsSchedule(operationType,mstCode,ScheduleMessageMaster1);
		
		boolean result = false;
		try 
		{
			if (mstCode > 0) {
				String queryString = " update ScheduleMessageMaster a set a.isActive =:active "
						+ " where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:masterCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("active", isActive);
				hqlQuery.setParameter("masterCode", mstCode);
				try {
					// True only when a row with this code exists and was updated. A non-positive
					// code returns false without running the update.
					result = hqlQuery.executeUpdate() > 0;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can not active/deactive sms schedule. :-" + ex);
				}
			}
		} 
		catch(Exception ex) {
				result = false;
				throw new AcmeException("Error: Can not active/deactive sms scheduling configuration. :-" + ex);
			}	
			
		return result;
		}
	
	

	/******************************************************************************************** Activity Log Start *************************************************************/
		
	/**
	 * 
	 * Maintain sms schedule log history
	 * 
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean activityLogSmsSchedule(OperationType operationType,int mstCode,ScheduleMessageMaster newScheduleMessageMaster) {
		boolean maintainFlag = false;
		int action = 0;
		// The enum's ordinal is used as the activity code, so the numbers in the branches below
		// depend on the declaration order of the OperationType constants.
		action = operationType.ordinal();

		try {
			ScheduleMessageMaster orgSchdMsgMst = new ScheduleMessageMaster();
			ScheduleMessageMasterId orgSchdMsgMstId = new ScheduleMessageMasterId();

			// Every action except code 1 loads the stored schedule, which the narrations and the
			// field comparison read.
			if (action != 1) {
				orgSchdMsgMstId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				orgSchdMsgMstId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				orgSchdMsgMstId.setMasterCode(mstCode);
				orgSchdMsgMst = documentDataRepository.getById(ScheduleMessageMaster.class,orgSchdMsgMstId);

				// Eviction happens only when a row was found. The delete, activate and deactivate
				// narrations fall back to an empty description when it is null.
				if (orgSchdMsgMst != null) {
					documentDataRepository.evict(orgSchdMsgMst);
				}
			}

			ActivityLog acLog = new ActivityLog();

			// Code 1 has no stored row yet, so the entity code is taken from the incoming entity's
			// key.
			if (action == 1) {
				acLog.setEntityCode(newScheduleMessageMaster.getId().getMasterCode());
			} else {
				acLog.setEntityCode(mstCode);
			}
			acLog.setModuleCode(ModuleNames.SMS_SCHEDULE);

			acLog.setActivityType(action);
			// Two separate now() calls, so the date and start times can differ by a few moments.
			acLog.setDateTime(LocalDateTime.now());
			acLog.setStartDateTime(LocalDateTime.now());

			// For action code 2 the narration starts with the user name plus " Changed", and each
			// differing field appends a segment. For example, a description changed from 'Daily'
			// to 'Daily Report' adds " 'Description' Old Val: 'Daily' New Val: 'Daily Report'".
			if (action == 2) {
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0) + " Changed");
				// Text fields are compared with equalsIgnoreCase, so a change in letter case alone
				// is not recorded.
				if (!newScheduleMessageMaster.getDescription().equalsIgnoreCase(orgSchdMsgMst.getDescription().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Description' Old Val: '" +orgSchdMsgMst.getDescription() +"' New Val: '" + newScheduleMessageMaster.getDescription() + "'");
				}
				if (!newScheduleMessageMaster.getSmsTemplate().equalsIgnoreCase(orgSchdMsgMst.getSmsTemplate().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Sms Template' Old Val: '" +orgSchdMsgMst.getSmsTemplate() + "' New Val: '" + newScheduleMessageMaster
											.getSmsTemplate() + "'");
				}
				if (!newScheduleMessageMaster.getMailTemplate().equalsIgnoreCase(orgSchdMsgMst.getMailTemplate().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Mail Template' Old Val: '" +orgSchdMsgMst.getMailTemplate() + "' New Val: '" + newScheduleMessageMaster
											.getMailTemplate() + "'");
				}
				// Code fields with a change are logged with their looked-up names, each
				// getlkpsForSmsActLog call passing exactly one non-zero code.
				if (!Objects.equals(newScheduleMessageMaster.getInternalReceiverCode(), orgSchdMsgMst.getInternalReceiverCode())) {
					acLog.setNarration1(acLog.getNarration1()+ " 'Internal Receiver' Old Val:'"+getlkpsForSmsActLog(orgSchdMsgMst.getInternalReceiverCode(),0,0)+"'"+ " New Val:'"+ getlkpsForSmsActLog(newScheduleMessageMaster.getInternalReceiverCode(),0,0)+ "'");
				}
				// The SMS setting code is compared with != and logged by its setting description,
				// not its url.
				if (newScheduleMessageMaster.getSmsUrlMstCode()!= orgSchdMsgMst.getSmsUrlMstCode()) {
					acLog.setNarration1(acLog.getNarration1()+ " 'Sms Setting Url' Old Val: '"
							+ getlkpsForSmsActLog(0,orgSchdMsgMst.getSmsUrlMstCode(),0) + "' New Val: '"
							+ getlkpsForSmsActLog(0,newScheduleMessageMaster.getSmsUrlMstCode(),0)  + "'");
				}
				if (!Objects.equals(newScheduleMessageMaster.getLocationCode(), orgSchdMsgMst.getLocationCode())) {
					acLog.setNarration1(acLog.getNarration1()+ " 'Location' Old Val: '"
							+ getlkpsForSmsActLog(0,0,orgSchdMsgMst.getLocationCode()) + "' New Val: '"
							+ getlkpsForSmsActLog(0,0,newScheduleMessageMaster.getLocationCode()) + "'");
				}
				// The time of day is compared by parsing both values' toString output as
				// LocalDateTime, so that output must be ISO date-time text or parse throws.
				LocalDateTime date1 = LocalDateTime.parse(newScheduleMessageMaster.getTimeOfDay().toString());
				LocalDateTime date2 = LocalDateTime.parse(orgSchdMsgMst.getTimeOfDay().toString());
				if (date1.compareTo(date2) != 0) {
					acLog.setNarration1(acLog.getNarration1()
							+ " 'Time Of Day' Old Val: '" + orgSchdMsgMst.getTimeOfDay() + "' New Val: '"
							+ newScheduleMessageMaster.getTimeOfDay() + "'");
				}
				// The time interval is compared with != as it is returned by the getters.
				if (newScheduleMessageMaster.getTimeInterval()!= orgSchdMsgMst.getTimeInterval()) {
					acLog.setNarration1(acLog.getNarration1()
							+ " 'Time Interval' Old Val: '" + orgSchdMsgMst.getTimeInterval() + "' New Val: '"
							+ newScheduleMessageMaster.getTimeInterval() + "'");
				}
				if (!newScheduleMessageMaster.getParam1().equalsIgnoreCase(orgSchdMsgMst.getParam1().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Param1' Old Val: '" +orgSchdMsgMst.getParam1() + "' New Val: '" + newScheduleMessageMaster
											.getParam1() + "'");
				}
				if (!newScheduleMessageMaster.getParam2().equalsIgnoreCase(orgSchdMsgMst.getParam2().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Param2' Old Val: '" +orgSchdMsgMst.getParam2() + "' New Val: '" + newScheduleMessageMaster
											.getParam2() + "'");
				}
				if (!newScheduleMessageMaster.getParam3().equalsIgnoreCase(orgSchdMsgMst.getParam3().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Param3' Old Val: '" +orgSchdMsgMst.getParam3() + "' New Val: '" + newScheduleMessageMaster
											.getParam3() + "'");
				}
				if (!newScheduleMessageMaster.getParam4().equalsIgnoreCase(orgSchdMsgMst.getParam4().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Param4' Old Val: '" +orgSchdMsgMst.getParam4() + "' New Val: '" + newScheduleMessageMaster
											.getParam4() + "'");
				}
				if (!newScheduleMessageMaster.getParam5().equalsIgnoreCase(orgSchdMsgMst.getParam5().toString())) {
					acLog.setNarration1(acLog.getNarration1() +" 'Param5' Old Val: '" +orgSchdMsgMst.getParam5() + "' New Val: '" + newScheduleMessageMaster
											.getParam5() + "'");
				}

			}

			// Codes 1, 3, 8 and 9 replace the narration entirely. Any other code, including 2,
			// keeps the narration built above, which stays empty for codes other than 2.
			switch (action) {
			case 1:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0) + " Added '"+newScheduleMessageMaster.getDescription()+"' Schedule");
				break;
			// Deletion is logged before the row is removed, so the stored description is still
			// available.
			case 3:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0) + " Deleted '"+(orgSchdMsgMst != null ? orgSchdMsgMst.getDescription() : "")+"' Schedule");
				break;
			case 8:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0) + " Activated '"+(orgSchdMsgMst != null ? orgSchdMsgMst.getDescription() : "")+"' Schedule");
				break;
			case 9:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0) + " Deactivated "+"'" + (orgSchdMsgMst != null ? orgSchdMsgMst.getDescription().toString() : "")+ "' Schedule");
				break;				
			default:
				break;
			}

			// The returned flag is whatever addInActivityLog reports, and it becomes this method's
			// result.
			maintainFlag = activityLogService.addInActivityLog(acLog);

		} catch (HibernateException ex) {
			// Only HibernateException is wrapped. Other runtime exceptions propagate unchanged and
			// still roll the transaction back.
			throw new AcmeException("Error" + ex);
		}
		return maintainFlag;
	}
	
	/*****************sms schedule related lkps start *********************/
			
	
	/**
	 * Get lookup description deatils against lkp code 
	 * 
	 */
	public String getlkpsForSmsActLog(int intRcvCode,int smsUrlMstCode,int locCode) {
		Map<String,Object> Map1 = new HashMap<>();
		String queryString="";
		// Callers pass exactly one positive code and zero for the others. The positive one picks
		// the table: internal receiver master, SMS setting or location.
		boolean queryBlankFlag=true;
		String lkpName = "";
		
		// Each positive code replaces queryString, and the matching parameters are bound below
		// under the same conditions, so the two sets of checks must stay in step.
		if(intRcvCode>0) {
			queryString=" SELECT description AS internalRcv FROM InternalReceiverMaster "
					+" WHERE id.compCode=:compCode AND id.tenantCode=:tenantCode "
					+" AND id.masterCode=:intRcvCode";
			queryBlankFlag=false;
		}
		if(smsUrlMstCode>0) {
			queryString=" SELECT description AS SmsSettingName FROM SmsSettings "
					+" WHERE id.compCode=:compCode AND id.tenantCode=:tenantCode AND id.masterCode=:smsUrlMstCode ";
			queryBlankFlag=false;
		}
		if(locCode>0) {
			queryString=" SELECT description AS locName FROM PrimeMaster "
					+" WHERE compCode=:compCode AND tenantCode=:tenantCode AND masterCode=:locCode AND masterType=:locMasterType ";
			queryBlankFlag=false;
		}
		
		// With no positive code, no query runs and an empty string is returned.
		if (!queryBlankFlag) {
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			if (intRcvCode >0) {
				hqlQuery.setParameter("intRcvCode", intRcvCode);	
			}
			if (smsUrlMstCode>0) {
				hqlQuery.setParameter("smsUrlMstCode", smsUrlMstCode);	
			}
			if (locCode >0) {
				
				hqlQuery.setParameter("locCode", locCode);	
				hqlQuery.setParameter("locMasterType", MasterTypes.MASTER_LOCATION);	
			}
			
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			// An absent row gives null from uniqueResult, and the method then returns an empty
			// string rather than null.
			Map1 = (Map<String, Object>) hqlQuery.uniqueResult();
			if (Map1 == null) {
				return "";
			}
			
			// The lookup name is read under the alias chosen in the matching query, so changing an
			// alias means changing it in both places.
			if(intRcvCode >0) { lkpName = (String) Map1.get("internalRcv"); }
			if(smsUrlMstCode>0) { lkpName = (String) Map1.get("SmsSettingName"); }
			if(locCode > 0) { lkpName = (String) Map1.get("locName"); }	
			
			return lkpName;
		}
		return "";
	}
	
	/*****************sms schedule related lkps end *********************/

	/******************************************************************************************** Activity Log End *************************************************************/

		
}
