/*
 * Declares the contract for message configuration: internal, external and fixed receiver masters,
 * message document templates with their masters and receiver lists, SMS URL settings, SMS
 * schedules and the SMS log. Reads return rows as lists of maps, or maps of such lists for detail
 * views. Writes, deletes and state changes return a boolean. Add-or-update methods take an
 * OperationType alongside the entity rather than using separate add and update calls. The getMax
 * methods return the highest code in use for a master.
 */
package com.acme.document.service.config;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.InternalReceiverFixedMaster;
import com.acme.document.core.persistence.master.InternalReceiverFixedMasterRelation;
import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterRoles;
import com.acme.document.core.persistence.master.MessageDocMasters;
import com.acme.document.core.persistence.master.MessageDocTempExtRec;
import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.SmsSettings;

import java.util.List;
import java.util.Map;

public interface MailSmsConfigService {

	public List<Map<String, Object>> getIntReceiverMstList();

	public List<Map<String, Object>> getExtReceiverMstList(int intRecMstCode);

	public List<Map<String, Object>> getIntReceiverFixMstList();

	public boolean addUpdateIntRecFixMstList(InternalReceiverFixedMaster internalReceiverFixMst,
			OperationType operationType);

	public boolean deleteMsgDocTempConfigData(int code);

	/**
	 * Saves a template together with its master rows, and takes receiver rows as separate added
	 * and updated lists.
	 */
	public boolean addUpdateMsgDocTempConfigData(MessageDocTemplate messageDocTemplate, List<MessageDocMasters> messageDocMastersList,
			List<MessageDocTempExtRec> intRecAddedList, List<MessageDocTempExtRec> intRecUpdatedList, OperationType ADD);

	public boolean deleteIntRecFixMstList(int code);

	public int getMaxIntRecFixNoMasterCode();

	public int getMaxIntRecMasterCode();

	public int getMaxMsgDocConfigMasterCode();

	public List<Map<String, Object>> getExtRecFieldDetailList(int intReNo, int intExNo);

    public List<Map<String, Object>> getMsgDocTemplDataList(int documentType);

	public List<Map<String, Object>> getSmsSettingList();

	/**
	 * Returns several lists in one map; the keys are set by the implementation, not by this
	 * interface.
	 */
	public Map<String, List<Map<String, Object>>> getMsgDocTempSubDetailsList(int msgDocTemplCode, int recFix,
			int recDoc);

	/**
	 * Saves an internal receiver along with its fixed-receiver relations and role rows in a single
	 * call.
	 */
	public boolean addIntReceiverMasterData(InternalReceiverMaster internalRecivieverMaster,
			List<InternalReceiverFixedMasterRelation> fixedRelationList, List<InternalReceiverMasterRoles> roleList,
			OperationType operationType);

	public boolean deleteInternalRecMstData(int code);

	public Map<String, List<Map<String, Object>>> getIntRecpSubDetailsList(int recieverMstCode, int receiverRec);

	public List<Map<String, Object>> getSmsUrlSettingMstList();

	public int getMaxSmsUrlMasterCode();

	public boolean addUpdateSmsUrlSettingMasterData(SmsSettings smsSetting, OperationType operationType);

	public boolean cancelSmsUrlMstData(int smsSettingMstCode);

	public boolean activeDeactiveMsgDocTempConfig(int code, boolean active);

	public boolean deleteMsgDocTempConfigRelatedData(int msgDocTempCode);

	public boolean cancelRestoreSmsUrlSettingMst(int smsSettingMstCode, boolean cancel);

	public boolean deleteSmsUrlSettingMst(int smsSettingMstCode);

	/**
	 * Dates are passed as Strings; pageIndex and pageSize select one page of log rows for the
	 * given connection code.
	 */
	public List<Map<String, Object>> getSmsLogList(String fromDate, String toDate, int tntVirtualConnectionCode,
			int pageIndex, int pageSize);

	public boolean deleteIntRecMstRelatedRec(int code);

	/**
	 * Takes both the stored template and the incoming one, plus the same master and receiver lists
	 * as the save method, so both states are available together.
	 */
	public boolean maintainSmsMailConfigHistory(MessageDocTemplate oldDbMessageDocTemplate, MessageDocTemplate messageDocTemplate, 
			List<MessageDocMasters> messageDocMastersList,List<MessageDocTempExtRec> intRecAddedList, List<MessageDocTempExtRec> intRecUpdatedList,
			OperationType ADD);
	
	/**
	 * Takes a module name, while the other getMax methods each serve one fixed master.
	 */
	public int getMaxOwnCode(String moduleName);
	public List<Map<String, Object>> getsmsSchedule();
	public Map<String, Object> getsmsTypeInfo(int smsTypeCode);
	
	public boolean addUpdateSmsScheduleTempConfigData(ScheduleMessageMaster scheduleMsgMaster, OperationType operationType);

	public boolean deleteSmsScheduleTempConfigData(int code);

	public boolean activeDeactiveSmsScheduleConfig(int code, boolean active);
}
