/*
 * Writes and reads activity log rows in the document database, scoped to the session's tenant and
 * company. addActivityLog fills tenant, company, log code, time stamps and blank narrations before
 * saving, and addInActivityLog reuses it. The lookups return an empty string rather than null when
 * nothing matches, and the export list projects log rows straight onto SchemeExportModel.
 */
package com.acme.common.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.SchemeExportModel;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDateTime;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActivityLogServiceImpl extends BaseTransactionServiceForDocument implements ActivityLogService {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public ActivityLog addActivityLog(ActivityLog activityLog) {
		// Tenant, company and log code always come from the session, overwriting whatever the
		// caller set.
		TenantIdentity identity = documentDataRepository.getTenantIdentity();
		activityLog.setTenantCode(identity.getTenantCode());
		activityLog.setCompCode(identity.getCompCode());
		activityLog.setLogCode(identity.getLogCode());
		// The stamp is always the current time; startDateTime keeps a caller's value and only
		// defaults to this stamp when null.
		activityLog.setDateTime(LocalDateTime.now());
		if (activityLog.getStartDateTime() == null) {
			activityLog.setStartDateTime(activityLog.getDateTime());
		}
		// Null narrations become empty strings; non-null ones are kept unchanged.
		if (activityLog.getNarration1() == null) {
			activityLog.setNarration1("");
		}
		if (activityLog.getNarration2() == null) {
			activityLog.setNarration2("");
		}
		return documentDataRepository.saveOrUpdate(activityLog);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean addInActivityLog(ActivityLog activityLog) {
		// Called on this, so it runs in this method's own transaction; a null ownCode after the
		// save gives false.
		return addActivityLog(activityLog).getOwnCode() != null;
	}

	@Override
	public String getChangedUserLoginName(int userCode) {
		// Code 0 means the session user; a missing user or a null login gives "".
		MasterUser user = documentDataRepository.getById(MasterUser.class,
				userCode == 0 ? documentDataRepository.getTenantIdentity().getUserCode() : userCode);
		return user == null || user.getLogin() == null ? "" : user.getLogin();
	}

	@Override
	public String getVoucherMasterName(int voucherMasterCode, int voucherTypeCode) {
		TenantIdentity identity = documentDataRepository.getTenantIdentity();
		// uniqueResult throws when more than one voucher master matches and returns null for none,
		// which becomes "".
		Object name = documentDataRepository.createQuery("select description from VoucherMaster where voucherMasterCode = :code"
				+ " and voucherTypeCode = :type and tenantCode = :tenantCode and compCode = :compCode")
				.setParameter("code", voucherMasterCode).setParameter("type", voucherTypeCode)
				.setParameter("tenantCode", identity.getTenantCode()).setParameter("compCode", identity.getCompCode())
				.uniqueResult();
		return name == null ? "" : name.toString();
	}

	@Override
	public List<SchemeExportModel> getAlreadyExportedCsvFiles(LocalDateTime fromDateTime, LocalDateTime toDateTime, int moduleCode) {
		TenantIdentity identity = documentDataRepository.getTenantIdentity();
		// between includes both end times; the aliases must match SchemeExportModel's properties,
		// so key1 lands in key and dateTime in localDateTime, newest first.
		return documentDataRepository.createCriteria(ActivityLog.class).add(Restrictions.eq("moduleCode", moduleCode))
				.add(Restrictions.between("dateTime", fromDateTime, toDateTime))
				.add(Restrictions.eq("tenantCode", identity.getTenantCode())).add(Restrictions.eq("compCode", identity.getCompCode()))
				.setProjection(Projections.projectionList().add(Projections.property("ownCode"), "ownCode")
						.add(Projections.property("key1"), "key").add(Projections.property("entityCode"), "entityCode")
						.add(Projections.property("dateTime"), "localDateTime").add(Projections.property("narration1"), "narration1")
						.add(Projections.property("narration2"), "narration2"))
				.addOrder(Order.desc("dateTime")).setResultTransformer(Transformers.aliasToBean(SchemeExportModel.class)).list();
	}
}
