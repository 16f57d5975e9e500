/*
 * Builds audit text for the signed-in user and writes import/export entries to the activity log.
 * getUserInfo resolves the user, role and firm from the tenant identity and joins them with the
 * current date and time into one underscore-separated tag. addActivityLog picks known keys out of
 * a map and, only when the required ones are present, composes a narration sentence and passes the
 * entry to the activity log service.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.service.ActivityLogService;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.common.service.user.RoleService;
import com.acme.common.service.user.UserService;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuditData {
	
	@Autowired private TenantIdentity tenantIdentity;
	@Autowired private UserService userService;
	@Autowired private RoleService roleService;
	@Autowired private TenantFirmsService tenantFirmsService;
	@Autowired private ActivityLogService activityLogService;
	@Autowired private DocumentDataRepository documentDataRepository;
	
	public String getUserInfo() {
		MasterUser masterUser = userService.getUserById(tenantIdentity.getUserCode());
		MasterRole masterRole = roleService.getRoleById(tenantIdentity.getCurrentSelectedRole());
		TenantFirms tenantFirms = tenantFirmsService.getTenantFirmsById(tenantIdentity.getCompCode());
		// If any of the three lookups returns null, the result is an empty string rather than a
		// partial tag.
		if(masterUser != null && masterRole != null && tenantFirms != null) {
			DateTimeFormatter dateformatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	        String date = LocalDate.now().format(dateformatter); 
	        // The pattern hh with a gives 12-hour time with an AM/PM marker, e.g. 03:05:09 PM;
	        // date and time use the system default clock and zone.
	        DateTimeFormatter timeformatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
	        String time = LocalTime.now().format(timeformatter); 
			// Resulting shape: login_roleDescription_dd-MM-yyyy_hh:mm:ss AM/PM_firmName.
			return ""+ masterUser.getLogin()+"_"+masterRole.getDescription()+"_"+date+"_"+time+"_"+tenantFirms.getFirmName()+"";
		}else {
			return "";
		}
	}
	
	/**
	 * Returns true only when an entry was built and the service reports it saved. A null or empty
	 * map, or one lacking exportOption, importExportZipName or importExportLevel, or having
	 * moduleCode or activityType at 0, returns false without logging.
	 */
	public boolean addActivityLog(Map<String, Object> map) {
		boolean isSaved = false;
		StringBuilder sb = null;
		int moduleCode = 0;
		int activityType = 0;
		ExportOption exportOption = null;
		String importExportZipName = null;
		String backupZipName = null;
		String importExportLevel = null;
		String allOrSelective = null;
		String importOrExport = null;
		String commonString = " And Related Configuration ";
		String files = null;
		if(map != null && !map.isEmpty()) {
			for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();
				// Unknown keys are ignored; the int casts unbox, so moduleCode and activityType
				// must hold Integer values, and a null value for either throws.
				switch(key) {
				case "moduleCode" : moduleCode = (int) entry.getValue(); break;
				case "activityType" : activityType = (int) entry.getValue(); break;
				case "exportOption" : exportOption = (ExportOption) entry.getValue(); break;
				case "importExportZipName" : importExportZipName = (String) entry.getValue(); break;
				case "backupZipName" : backupZipName = (String) entry.getValue(); break;
				case "importExportLevel" : importExportLevel = (String) entry.getValue(); break;
				}
			}
			if(exportOption != null && importExportZipName != null && importExportLevel != null && moduleCode != 0 && activityType != 0) {
				ActivityLog activityLog = new ActivityLog();
				activityLog.setModuleCode(moduleCode);
				activityLog.setActivityType(activityType);
				if(exportOption.isAllExport()) {
					allOrSelective = " All ";
				}else {
					allOrSelective = " Selective ";
				}
				// Activity type 17 is worded as an export and 18 as an import.
				if(activityType == 17) {
					importOrExport = " Exported ";
				}else if(activityType == 18){
					importOrExport = " Imported ";
				}
				// The backup zip is named only while an import is in progress and a non-empty
				// backup name was given; otherwise the text names the zip as an exported zip.
				if(exportOption.isImportInProgress() && backupZipName != null && !backupZipName.isEmpty()) {
					files =" Imported Zip : "+importExportZipName +" Exist Data Backup Zip: "+backupZipName+"";
				}else {
					files = " Exported Zip : "+importExportZipName+"";
				}
				String userLoginName=activityLogService.getChangedUserLoginName(documentDataRepository.getTenantIdentity().getUserCode());
				// The capacity is the exact total length of the six parts, so the builder never
				// has to grow. The narration reads like "<login> Exported  All <level> And Related
				// Configuration  Exported Zip : <zip>", with the doubled spaces coming from the
				// padded fragments.
				sb = new StringBuilder(userLoginName.length()+importOrExport.length()+allOrSelective.length()+importExportLevel.length()+commonString.length()+files.length());
				sb.append(userLoginName)
				.append(importOrExport)
				.append(allOrSelective)
				.append(importExportLevel)
				.append(commonString)
				.append(files);
				activityLog.setNarration1(sb.toString());
				isSaved = activityLogService.addInActivityLog(activityLog);
			}
		}
		return isSaved;
	}

}
