/*
 * Each public method gathers the rows for one kind of scheduled SMS and hands them on: customer
 * messages go through queueForCustomers, which looks up each customer's name and mobile, and
 * summaries go through queueForStaff, which sends the same values to the schedule's own
 * recipients. Both end in queue, which checks the schedule master and settings, drops invalid
 * numbers, opens the job and writes one log row per message after filling the template. "Today" is
 * LocalDate.now() in the JVM's default time zone. Everything runs in one read-write transaction of
 * superTransactionManager.
 */
package com.acme.document.service.jobs.data;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.config.ExceptionLogService;
import com.acme.document.service.config.ScheduleMessageMasterVm;
import com.acme.scm.data.repository.SCMDataRepository;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Queues scheduled SMS: finds the customers (or, for summaries, the schedule's internal recipients) a
 * message kind applies to today, fills the schedule master's SMS template ({Name} and {Value1}..
 * {ValueN}) and stores one SmsMessageData row (status 100) per number under a new scheduler job,
 * which SmsSchedulerSendSmsJob then sends. Customers are prime masters of type 501 (field 8 mobile,
 * 11 birth date, 12 wedding date); schemes, cheques and orders come from the SCM engine.
 */
@Service
@SuppressWarnings("unchecked")
@Transactional(value = "superTransactionManager", readOnly = false)
public class SmsMailSchedulerDataGeneratorImpl extends BaseTransactionServiceForDocument implements SmsMailSchedulerDataGenerator {

	/**
	 * Columns are 0 person code, 1 passbook number, 2 start date, 3 maturity date; only
	 * uncancelled schemes with status 0 are returned.
	 */
	private static final String OPEN_SCHEMES = "select m.personCode, m.passbookNo, m.documentDate, m.MaturityDate from saving_scheme_main m "
			+ "where m.tenantCode=:t and m.compCode=:c and m.cancelFlag=0 and m.currentStatus=0 ";

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private SCMDataRepository scmDataRepository;

	@Autowired
	private SchedulerCommonService schedulerCommonService;

	@Autowired
	private ExceptionLogService exceptionLogService;

	@Override
	public void getBhishiInstallmentReminder(int tenantCode, int compCode, int finYrId, int smsType, int schMstCode, int days) {
		// The installment day is the start date's day of month, capped at the target month's
		// length; a scheme started on the 31st matches on the 30th in a 30-day month. Each row
		// yields {Value1} passbook and {Value2} target date.
		LocalDate target = LocalDate.now().plusDays(days);
		int day = target.getDayOfMonth();
		List<Object[]> rows = new ArrayList<>();
		for (Object[] s : scm(OPEN_SCHEMES, tenantCode, compCode))
			if (s[2] != null && Math.min(date(s[2]).getDayOfMonth(), target.lengthOfMonth()) == day)
				rows.add(new Object[] { s[0], s[1], target });
		queueForCustomers(tenantCode, compCode, finYrId, smsType, schMstCode, rows);
	}

	/**
	 * Each non-empty Param1..5 of the schedule master is one value, comma separated: transaction, pay type,
	 * branch (3 parts); account type, account, amount type, branch (4 parts starting ACC); else transaction,
	 * item group, measure, branch.
	 */
	@Override
	public void generateDailyTransactionSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		// A missing master ends the run silently here, while queueForStaff logs it.
		ScheduleMessageMaster smm = schedulerCommonService.getSmsTypeWiseSchedulerMsgMst(tenantCode, compCode, smsType, scheduleMstCode);
		if (smm == null)
			return;
		List<Object> values = new ArrayList<>();
		for (String param : Arrays.asList(smm.getParam1(), smm.getParam2(), smm.getParam3(), smm.getParam4(), smm.getParam5())) {
			if (param == null || param.trim().isEmpty())
				continue;
			// Commas split with the spaces around them dropped: "SALE, CASH, BR1" has 3 parts and
			// goes to pay type; 4 parts starting "ACC" go to account balance; every other count,
			// including 4 parts not starting "ACC", goes to the item-group form. Blank params are
			// skipped, so with Param1 blank, Param2's value becomes {Value1}.
			List<String> p = Arrays.asList(param.trim().split("\\s*,\\s*"));
			values.add(p.size() == 3 ? schedulerCommonService.getFinalValueForDailyTransactionByPayType(tenantCode, compCode, p, false, finYrId)
					: p.size() == 4 && p.get(0).startsWith("ACC")
							? schedulerCommonService.getFinalValueForDailyTransactionForAccBal(tenantCode, compCode, p, finYrId)
							: schedulerCommonService.getFinalValueForDailyTransaction(tenantCode, compCode, p, true, finYrId));
		}
		// queueForStaff and queue look the master up again.
		queueForStaff(tenantCode, compCode, finYrId, smsType, scheduleMstCode, values.toArray());
	}

	@Override
	public void generateBirthdaySmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		// The matched date becomes {Value1}.
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, customersWithDateToday(tenantCode, compCode, 11));
	}

	@Override
	public void generateWeddinganniversarySmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, customersWithDateToday(tenantCode, compCode, 12));
	}

	@Override
	public void getBhishiMaturityReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode, int days) {
		List<Object[]> rows = new ArrayList<>();
		for (Object[] s : scm(OPEN_SCHEMES, tenantCode, compCode))
			if (s[3] != null && date(s[3]).equals(LocalDate.now().plusDays(days)))
				rows.add(new Object[] { s[0], s[1], date(s[3]) });
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, rows);
	}

	@Override
	public void getPdcReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode, int days) {
		// Cheques that are neither cancelled nor finalised and dated on the target day; values are
		// cheque number, amount and cheque date.
		List<Object[]> rows = scm("select m.personCode, p.chequeNo, p.amount, p.chequeDate from saving_scheme_pdc p "
				+ "join saving_scheme_main m on m.ownCode=p.schemeMainOwnCode where p.tenantCode=:t and p.compCode=:c "
				+ "and p.cancelFlag=0 and p.cancelled=0 and p.finalDocOwnCode is null and p.chequeDate=:d", tenantCode, compCode,
				java.sql.Date.valueOf(LocalDate.now().plusDays(days)));
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, rows);
	}

	@Override
	public void getMissedInstallmentReminderData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode, int days) {
		// With a cutoff of today minus days (30 days before the 15th of June is the 16th of May),
		// an open scheme started before the cutoff matches when its last uncancelled ledger entry
		// is before it or, through the left join, when it has none; {Value2} is then empty.
		List<Object[]> rows = scm("select m.personCode, m.passbookNo, max(l.documentDate) from saving_scheme_main m "
				+ "left join saving_scheme_ledger l on l.schemeMainOwnCode=m.ownCode and l.cancelflag=0 "
				+ "where m.tenantCode=:t and m.compCode=:c and m.cancelFlag=0 and m.currentStatus=0 and m.documentDate<:d "
				+ "group by m.ownCode, m.personCode, m.passbookNo having max(l.documentDate) is null or max(l.documentDate)<:d",
				tenantCode, compCode, java.sql.Date.valueOf(LocalDate.now().minusDays(days)));
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, rows);
	}

	@Override
	public void generateTodaysBhishiOrdersSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		Object[] r = scm("select count(*), count(distinct m.personCode) from saving_scheme_main m where m.tenantCode=:t and m.compCode=:c "
				+ "and m.cancelFlag=0 and m.documentDate=:d", tenantCode, compCode, java.sql.Date.valueOf(LocalDate.now())).get(0);
		queueForStaff(tenantCode, compCode, finYrId, smsType, scheduleMstCode, r);
	}

	@Override
	public void generateTodaysOrderSummaryOldMetalSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		// {Value1} counts today's orders and {Value2} the old-metal advance rows on them.
		Object[] r = scm("select count(*), (select count(*) from order_metal_advance a join order_main o2 on o2.ownCode=a.orderMainOwnCode "
				+ "where o2.tenantCode=:t and o2.compCode=:c and o2.cancelFlag=0 and o2.documentDate=:d) from order_main o "
				+ "where o.tenantCode=:t and o.compCode=:c and o.cancelFlag=0 and o.documentDate=:d", tenantCode, compCode,
				java.sql.Date.valueOf(LocalDate.now())).get(0);
		queueForStaff(tenantCode, compCode, finYrId, smsType, scheduleMstCode, r);
	}

	/** Open orders (status 1: with the goldsmith): each customer gets the order number and date. */
	@Override
	public void generatePendingOrderWithGoldsmithSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, orders(tenantCode, compCode, 1));
	}

	/** Orders with status 2 (ready for delivery). */
	@Override
	public void generateReadyOrderSmsData(int tenantCode, int compCode, int finYrId, int smsType, int scheduleMstCode) {
		queueForCustomers(tenantCode, compCode, finYrId, smsType, scheduleMstCode, orders(tenantCode, compCode, 2));
	}

	private List<Object[]> orders(int tenantCode, int compCode, int status) {
		// The status is an int from the callers; a null voucher series becomes empty, so values
		// are order number and order date.
		return scm("select o.personCode, concat(coalesce(o.voucherSeries,''), o.voucherNo), o.documentDate from order_main o "
				+ "where o.tenantCode=:t and o.compCode=:c and o.cancelFlag=0 and o.currentStatus=" + status, tenantCode, compCode);
	}

	private List<Object[]> scm(String sql, int tenantCode, int compCode, Object... date) {
		// t and c are always bound and d only when a date is given; the queries passed without a
		// date contain no :d, and extra date arguments are ignored.
		org.hibernate.Query q = scmDataRepository.createSQLQuery(sql).setParameter("t", tenantCode).setParameter("c", compCode);
		if (date.length > 0)
			q.setParameter("d", date[0]);
		return q.list();
	}

	/** Customers whose birth (11) or wedding (12) date falls on today's day and month: code, and the date. */
	private List<Object[]> customersWithDateToday(int tenantCode, int compCode, int fieldNo) {
		List<Object[]> rows = new ArrayList<>();
		LocalDate today = LocalDate.now();
		for (Object[] r : (List<Object[]>) documentDataRepository.createSQLQuery("select pm.MasterCode, d.FieldValue from prime_master pm "
				+ "join prime_master_detail d on d.MainTableOwnCode=pm.OwnCode and d.FieldNo=:f where pm.TenantCode=:t and pm.CompCode=:c "
				+ "and pm.MasterType=501 and pm.CancelFlag=0").setParameter("f", fieldNo).setParameter("t", tenantCode)
				.setParameter("c", compCode).list()) {
			// Stored text goes through date(); the year is ignored, so a date on the 29th of
			// February matches only in leap years.
			LocalDate d = date(r[1]);
			if (d != null && d.getMonth() == today.getMonth() && d.getDayOfMonth() == today.getDayOfMonth())
				rows.add(new Object[] { r[0], d });
		}
		return rows;
	}

	/** Rows start with the customer's master code; the rest become {Value1}.. of the template. */
	private void queueForCustomers(int tenantCode, int compCode, int finYrId, int smsType, int schMstCode, List<Object[]> rows) {
		if (rows.isEmpty())
			return;
		// Customers without a field-8 row are absent from the map and their rows are dropped
		// below; if field 8 repeats, the last row read wins.
		Map<Integer, String[]> customers = new HashMap<>();
		for (Object[] c : (List<Object[]>) documentDataRepository.createSQLQuery("select pm.MasterCode, pm.Description, d.FieldValue "
				+ "from prime_master pm join prime_master_detail d on d.MainTableOwnCode=pm.OwnCode and d.FieldNo=8 "
				+ "where pm.TenantCode=:t and pm.CompCode=:c and pm.MasterType=501 and pm.CancelFlag=0").setParameter("t", tenantCode)
				.setParameter("c", compCode).list())
			customers.put(((Number) c[0]).intValue(), new String[] { (String) c[1], (String) c[2] });
		List<Object[]> messages = new ArrayList<>();
		for (Object[] r : rows) {
			String[] c = customers.get(((Number) r[0]).intValue());
			if (c != null)
				messages.add(new Object[] { c[0], c[1], Arrays.copyOfRange(r, 1, r.length) });
		}
		queue(tenantCode, compCode, finYrId, smsType, schMstCode, messages);
	}

	private void queueForStaff(int tenantCode, int compCode, int finYrId, int smsType, int schMstCode, Object[] values) {
		ScheduleMessageMaster smm = schedulerCommonService.getSmsTypeWiseSchedulerMsgMst(tenantCode, compCode, smsType, schMstCode);
		if (smm == null) {
			exceptionLogService.maintainExceptionLog("No schedule message master " + schMstCode + " for SMS type " + smsType);
			return;
		}
		// Every recipient of the schedule gets the same values array.
		ScheduleMessageMasterVm vm = ScheduleMessageMasterVm.getVmList(Collections.singletonList(smm)).get(0);
		schedulerCommonService.getRecipientsForScheduler(vm, tenantCode, compCode);
		List<Object[]> messages = new ArrayList<>();
		for (MessageRecipientVm r : vm.getAllRecipientList())
			messages.add(new Object[] { r.getName(), r.getMobileNo(), values });
		queue(tenantCode, compCode, finYrId, smsType, schMstCode, messages);
	}

	/** Each message: name, mobile number, template values. */
	private void queue(int tenantCode, int compCode, int finYrId, int smsType, int schMstCode, List<Object[]> messages) {
		ScheduleMessageMaster smm = schedulerCommonService.getSmsTypeWiseSchedulerMsgMst(tenantCode, compCode, smsType, schMstCode);
		SmsSettings settings = smm == null ? null : schedulerCommonService.getSmsSettingUrl(tenantCode, compCode, smm.getSmsUrlMstCode());
		if (smm == null || !smm.getIsActive() || settings == null || smm.getSmsTemplate() == null) {
			exceptionLogService.maintainExceptionLog("Scheduled SMS type " + smsType + ": no active schedule master " + schMstCode
					+ " with template and SMS settings");
			return;
		}
		// Invalid numbers are dropped before a job is opened, so no job is created when nobody
		// remains.
		messages.removeIf(m -> !MessageRecipientVm.checkMobileNoValidity((String) m[1]));
		if (messages.isEmpty())
			return;
		int jobCode = schedulerCommonService.getMaxOwnCode(tenantCode, compCode, "SmsSchedulerJob");
		// When the job cannot be added, nothing is logged and no message is stored.
		if (!schedulerCommonService.addInSchedulerJob(tenantCode, compCode, jobCode, finYrId, schMstCode))
			return;
		for (Object[] m : messages) {
			// Placeholders are filled in order: a template "Dear {Name}, cheque {Value1} due
			// {Value3}" with values {chequeNo, amount, date} gets all three; placeholders beyond
			// values.length stay as they are, and "{Value1}" does not touch "{Value10}" because of
			// the closing brace.
			String text = smm.getSmsTemplate().replace("{Name}", m[0] == null ? "" : m[0].toString());
			Object[] values = (Object[]) m[2];
			for (int i = 0; i < values.length; i++)
				text = text.replace("{Value" + (i + 1) + "}", text(values[i]));
			schedulerCommonService.addInSmsLog(tenantCode, compCode, text, jobCode, finYrId, smsType, smm, settings, (String) m[1]);
		}
	}

	private static String text(Object value) {
		// Dates print as dd/MM/yyyy, java.util.Date values (including SQL dates) go through date()
		// first, and numbers use toString, so a BigDecimal keeps its scale.
		return value == null ? "" : value instanceof LocalDate ? ((LocalDate) value).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
				: value instanceof java.util.Date ? text(date(value)) : value.toString();
	}

	/** A date column, or a date text as yyyy-MM-dd, dd/MM/yyyy or dd-MM-yyyy; null when it is none of these. */
	private static LocalDate date(Object value) {
		// java.sql.Date is tested before java.util.Date because it is a subclass; a Timestamp
		// takes the second branch and loses its time, read in the default time zone.
		if (value instanceof java.sql.Date)
			return ((java.sql.Date) value).toLocalDate();
		if (value instanceof java.util.Date)
			return new java.sql.Date(((java.util.Date) value).getTime()).toLocalDate();
		if (value instanceof LocalDate)
			return (LocalDate) value;
		String s = value == null ? "" : value.toString().trim();
		for (String p : new String[] { "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy" })
			try {
				// Text longer than ten characters is cut to its first ten, so a yyyy-MM-dd
				// date-time keeps only its date part; an empty or unparsable text fails every
				// pattern and gives null.
				return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(p));
			} catch (RuntimeException e) {
				// next pattern
			}
		return null;
	}
}
