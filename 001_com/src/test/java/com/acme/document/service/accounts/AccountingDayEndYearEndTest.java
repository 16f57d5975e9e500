package com.acme.document.service.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.dayEndProcess.DayEndProcessService;
import com.acme.document.service.openDate.OpenDateService;
import com.acme.document.service.yearend.YearEndService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class AccountingDayEndYearEndTest {

	@Autowired
	private AccountsEffectService accountsEffectService;
	@Autowired
	private YrEndReconcilatnProcService yrEndReconcilatnProcService;
	@Autowired
	private OpenDateService openDateService;
	@Autowired
	private DayEndProcessService dayEndProcessService;
	@Autowired
	private YearEndService yearEndService;
	@Autowired
	private DateUtility dateUtility;

	private static AccountsTransactionEntity entry(int account, int entryType, double amount) {
		AccountsTransactionEntity entity = new AccountsTransactionEntity();
		entity.setAccountCode(account);
		entity.setEntryType(entryType);
		entity.setAmount(amount);
		return entity;
	}

	@Test
	public void entriesOfOneAccountAreClubbedAndOtherTypesKept() {
		List<AccountsTransactionEntity> clubbed = accountsEffectService.getClubbedEntries(
				Arrays.asList(entry(500, 1, 100), entry(501, 1, 30), entry(500, 3, 25.5), entry(500, 4, 7)), false);
		assertEquals(3, clubbed.size());
		assertEquals(125.5, clubbed.get(0).getAmount(), 0.001);
		assertEquals(30, clubbed.get(1).getAmount(), 0.001);
		assertEquals(4, clubbed.get(2).getEntryType());
	}

	@Test
	public void anAccountWithoutEntriesHasNothingToReconcile() {
		int account = (int) (System.nanoTime() % 100000000) + 100000000;
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		params.put("accountCode", account);
		params.put("prevFirmFinyr", 1);
		request.setParams(params);
		assertEquals(0, yrEndReconcilatnProcService.getNonReconcileCount(request));
		assertTrue(yrEndReconcilatnProcService.getYrEndRecData(request).isEmpty());
		assertFalse(yrEndReconcilatnProcService.ifExistngRec(account));
	}

	@Test
	public void aBranchOpensTodayAndRunsItsDayEnd() {
		LocalDate now = LocalDate.now();
		String today = dateUtility.getLocalDateFormattedString(now);
		String yesterday = dateUtility.getLocalDateFormattedString(now.minusDays(1));
		int branch = (int) (System.nanoTime() % 100000000) + 1000;
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert into `" + common
				+ "`.branch_info (BranchCode, CompCode, TenantCode, CancelFlag, IsDayEndCompulsory, InTransitLocationCode, MasterCode, State, WeeklyOff) values (?, 1, 1, 0, 0, 0, 0, 0, ?)", branch,
				now.plusDays(1).getDayOfWeek().getValue() % 7 + 1);
		assertEquals(today, openDateService.getOpenDate(0).get("openDate"));
		assertEquals(today, openDateService.getOpenDate(branch).get("openDate"));
		Map<String, String> opened = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("0", opened.get("status"));
		assertEquals("true", opened.get("weeklyOff"));
		assertEquals(dateUtility.getLocalDateFormattedString(now.plusDays(2)), opened.get("nextOpenDate"));

		assertTrue(dayEndProcessService.setOpenDateWithStatus(branch, today, "start", today, 0));
		Map<String, String> started = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("100", started.get("status"));
		assertEquals(yesterday, started.get("currentDate"));
		assertEquals("false", started.get("weeklyOff"));

		assertTrue(dayEndProcessService.setOpenDateWithStatus(branch, today, "final", today, 0));
		Map<String, String> closed = dayEndProcessService.getDayEndStatusWithCurrentDate(branch, today);
		assertEquals("1", closed.get("status"));
		assertEquals(today, closed.get("currentDate"));
	}

	@Test
	public void theYearEndCopiesQueuedEnginesAndEmptiesTheQueue() throws Exception {
		JdbcTemplate document = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		List<String> messages = new ArrayList<>();
		document.update("delete from engine_database_name");
		assertTrue(yearEndService.yearEndProcedure(2, messages));
		assertEquals(Arrays.asList("Data Not Available For Tranferring"), messages);

		messages.clear();
		document.update("insert into engine_database_name values ('document', 'document', 'document')");
		assertTrue(yearEndService.yearEndProcedure(2, messages));
		assertTrue(messages.isEmpty());
		assertEquals(0, (int) document.queryForObject("select count(*) from engine_database_name", Integer.class));
	}

	@Test
	public void theFirstYearHasNoYearToClose() {
		String common = MasterCommonDataSourceService.getPropertiesForSProgramKey("default").getProperty("JDBC_URL_FOR_COMMON").replaceAll(".*/", "");
		new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default")).update("insert ignore into `" + common + "`.firm_fin_year"
				+ " (CompCode, FinancialYearCode, TenantCode, StartDate, EndDate, PrevFinYearCode, IsClosed) values (1, 1, 1, '2026-04-01', '2027-03-31', 0, 0)");
		assertEquals(LocalDate.of(2026, 4, 1), yearEndService.getFinancialYear(1).getStartDate());
		try {
			yearEndService.yearEndProcess(0);
			fail("the first year was closed");
		} catch (AcmeException e) {
			assertEquals("Current Financial Year is a Max Financial Year", e.getMessage());
		}
	}
}
