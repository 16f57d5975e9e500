package com.acme.common.service;

import com.acme.common.data.model.SchemeExportModel;
import com.acme.document.core.persistence.document.ActivityLog;

import java.time.LocalDateTime;
import java.util.List;

/**
 * The activity log: who did what, when.
 */
public interface ActivityLogService {

	/** Completes the row (tenant, company, session, time) and saves it; returns the saved row. */
	ActivityLog addActivityLog(ActivityLog activityLog);

	/** As {@link #addActivityLog(ActivityLog)}, true when the row got its code. */
	boolean addInActivityLog(ActivityLog activityLog);

	/** The login of the user, or of the current user for 0; empty when unknown. */
	String getChangedUserLoginName(int userCode);

	/** The description of a voucher master of the current company; empty when unknown. */
	String getVoucherMasterName(int voucherMasterCode, int voucherTypeCode);

	/** The rows of a module logged between two times, newest first. */
	List<SchemeExportModel> getAlreadyExportedCsvFiles(LocalDateTime fromDateTime, LocalDateTime toDateTime, int moduleCode);
}
