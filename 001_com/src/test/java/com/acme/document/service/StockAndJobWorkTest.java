package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.acme.common.data.model.RequestData;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Stock and job-work jobs (P4.2, P4.4, P4.5, P4.8): day-end conversion, value-range schedule, in-transit, goldsmith passes. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class StockAndJobWorkTest {

	@Autowired
	private ConversionOfProformaSalesBillToStockTransferService conversion;
	@Autowired
	private ScmItemUpdationSchedule scmSchedule;
	@Autowired
	private PendingIntransitStockService inTransit;
	@Autowired
	private RNGRelabelingService rng;
	@Autowired
	private GoldSmithPassService goldSmithPass;
	@Autowired
	private GoldSmithIssueAlloyCalService alloy;
	@Autowired
	private OrderSlipRevertService orderSlipRevert;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void aDayIsExportedOnlyWhenMarkedAndItsProformaBillsAreConverted() throws Exception {
		LocalDate day = LocalDate.of(2100, 1, 1).plusDays(System.nanoTime() % 20000);
		sql("INSERT INTO export.export_import_validation (Date, Export) VALUES (?, 1)", java.sql.Date.valueOf(day));
		String base = url.substring(0, url.lastIndexOf('/') + 1);
		assertTrue(conversion.checkDataOfGivenDateExportedOrNot(day, "org.mariadb.jdbc.Driver", base, "export"));
		assertFalse(conversion.checkDataOfGivenDateExportedOrNot(day.plusDays(1), "org.mariadb.jdbc.Driver", base, "export"));
		conversion.dayEndProcessOfProformaSalesBillConversion(day);
	}

	@Test
	public void theValueRangeScheduleRuns() {
		assertTrue(scmSchedule.updateValueWiseScmItemDetails(new ArrayList<>()));
	}

	@Test
	public void aBranchGivesItsInTransitLocation() throws Exception {
		int branch = (int) (System.nanoTime() % 100000000), loc = branch + 1;
		sql("INSERT INTO common.branch_info (BranchCode, CompCode, TenantCode, CancelFlag, InTransitLocationCode, IsDayEndCompulsory, MasterCode, State, WeeklyOff) VALUES (?,1,1,0,?,0,0,0,6)", branch, loc);
		assertEquals(loc, inTransit.getIntransitLocation(branch));
		assertEquals(branch + 5, inTransit.getIntransitLocation(branch + 5));
		assertFalse(inTransit.isHOlocation(branch));
		List<String> messages = new ArrayList<>();
		Map<String, Object> filters = new HashMap<>();
		filters.put("branchCode", branch);
		assertTrue(inTransit.getInTransitStockDetails(filters, messages).isEmpty());
		assertEquals(messages.toString(), 1, messages.size());
	}

	@Test
	public void relabellingAndGoldsmithListsOfAnEmptyRange() {
		assertTrue(rng.getLastRNGDocLocationDetails((int) (System.nanoTime() % 100000), 1).isEmpty());
		RequestData request = new RequestData();
		Map<String, Object> params = new HashMap<>();
		params.put("fromDate", "01/01/1990");
		params.put("toDate", "02/01/1990");
		params.put("asOnDate", "01/01/1990");
		params.put("moduleCode", 999999);
		params.put("roleCode", 999999);
		request.setParams(params);
		List<String> messages = new ArrayList<>();
		assertTrue(rng.getpendNoteStatus(request, messages).isEmpty());
		messages.clear();
		assertTrue(goldSmithPass.getUnpassedDoc(request, messages).isEmpty());
		assertEquals(Collections.singletonList("Product Group Not Set "), messages);
		Map<String, Object> alloyInput = new HashMap<>();
		alloyInput.put("itemAccGrpCode", "G" + System.nanoTime());
		alloyInput.put("issuePurity", "22");
		alloyInput.put("qtyInUnitNet", "10");
		assertTrue(alloy.getAlloyWeight(alloyInput).isEmpty());
		long slip = System.nanoTime();
		assertEquals(0, orderSlipRevert.getCountForLineItemNo(slip));
		assertTrue(orderSlipRevert.getDocumentMasterCode(slip).isEmpty());
	}

	private void sql(String statement, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement s = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++)
				s.setObject(i + 1, values[i]);
			s.executeUpdate();
		}
	}
}
