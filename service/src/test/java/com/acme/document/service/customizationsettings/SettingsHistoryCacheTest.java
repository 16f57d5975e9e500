/*
 * Checks customization settings, branch info, general history and cache statistics through their
 * services in a started context. Settings are saved and read back by config level, entity code and
 * field number, including how a user's settings combine its role's with its own. Branch info and
 * history rows go through add, change, read and delete, and the cache service is checked with
 * caching off.
 */
package com.acme.document.service.customizationsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.core.persistence.master.CustomizationSettingsId;
import com.acme.document.core.persistence.master.HistGeneralTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.branchinfo.BranchInfoService;
import com.acme.document.service.cacheutility.CacheMangementService;
import com.acme.document.service.historygeneral.HistoryGeneralReplicatedService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Customization settings, branch info, history and cache statistics through the started program. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SettingsHistoryCacheTest {

	@Autowired
	private CustomizationSettingsService settings;
	@Autowired
	private BranchInfoService branchInfoService;
	@Autowired
	private HistoryGeneralReplicatedService history;
	@Autowired
	private CacheMangementService cache;
	@Autowired
	private DocumentDataRepository repo;

	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own code between
	 * 1000 and 1,000,999 when nanoTime is positive.
	 */
	private final int code = (int) (System.nanoTime() % 1000000) + 1000;

	@Test
	public void aSettingIsInitializedThenChangedAndReadBack() {
		settings.saveOrUpdateCustomizationSettingsValue((byte) 3, code, 901, 7, "1", "Yes");
		// The second save of the same level, entity and field overwrites the first, so only
		// "0"/"No" is read back.
		settings.saveOrUpdateCustomizationSettingsValue((byte) 3, code, 901, 7, "0", "No");
		// Results line up with the field numbers asked for, with null where no row exists, as the
		// checks on index 0 and 1 show.
		List<CustomizationSettings> read = settings.getCustomizationSettingValues(3, code, Arrays.asList(7L, 8L));
		assertEquals("0", read.get(0).getFieldValue());
		assertEquals("No", read.get(0).getFieldLookupValue());
		assertNull("no row for field 8", read.get(1));
		CustomizationSettingsId id = read.get(0).getId();
		assertEquals(repo.getTenantIdentity().getTenantCode(), id.getTenantCode());
		assertNotNull(settings.getCustomizationSettingsbyId(id));
	}

	/** A user gets the settings of its own role and of itself, not those of a user numbered like its role or of a role numbered like itself. */
	@Test
	public void aUserGetsTheSettingsOfItsRoleAndItself() {
		// Four rows cross the two numbers, level 2 for a role and level 3 for a user, so only the
		// role's row at role and the user's row at code may come back.
		int role = code + 1;
		assertTrue(settings.saveOrUpdateCustomizationSettingsValue((byte) 2, role, 901, 7, "role", ""));
		assertTrue(settings.saveOrUpdateCustomizationSettingsValue((byte) 3, code, 901, 7, "user", ""));
		assertTrue(settings.saveOrUpdateCustomizationSettingsValue((byte) 2, code, 901, 7, "other role", ""));
		assertTrue(settings.saveOrUpdateCustomizationSettingsValue((byte) 3, role, 901, 7, "other user", ""));
		TenantIdentity user = new TenantIdentity();
		user.setTenantCode(repo.getTenantIdentity().getTenantCode());
		user.setCompCode(repo.getTenantIdentity().getCompCode());
		user.setUserCode(code);
		user.setCurrentSelectedRole(role);
		List<String> read = new ArrayList<>();
		// Other rows for the user may exist, so only field 7 rows of the two codes are kept.
		for (CustomizationSettings s : settings.getCustomizationSettingsForUser(user))
			if (s.getId().getFieldNo() == 7 && (s.getId().getEntityCode() == code || s.getId().getEntityCode() == role))
				read.add(s.getFieldValue());
		// Sorting makes the check independent of the order the service returns.
		Collections.sort(read);
		assertEquals(Arrays.asList("role", "user"), read);
	}

	@Test(expected = NumberFormatException.class)
	public void aConfigLevelBeyondAByteIsRefused() {
		// 200 is above 127, the largest byte value, and the service refuses it with
		// NumberFormatException.
		settings.getCustomizationSettingValues(200, code, Arrays.asList(7L));
	}

	@Test
	public void branchInfoIsAddedReadChangedAndDeleted() {
		BranchInfo b = new BranchInfo();
		BranchInfoId id = new BranchInfoId();
		id.setTenantCode(repo.getTenantIdentity().getTenantCode());
		id.setCompCode(repo.getTenantIdentity().getCompCode());
		id.setBranchCode(code);
		b.setId(id);
		b.setSeriesPrefix("T");
		b.setInTransitLocationCode(0);
		branchInfoService.addBranchInfo(b);
		b.setAddressLine1("Main road " + code);
		branchInfoService.updateBranchInfo(b);
		assertEquals("Main road " + code, branchInfoService.getBranchInfoById(id).getAddressLine1());
		// Delete returns the id of the deleted branch, after which a lookup returns null.
		assertEquals(id, branchInfoService.deleteBranchInfo(branchInfoService.getBranchInfoById(id)));
		assertNull(branchInfoService.getBranchInfoById(id));
	}

	@Test
	public void aHistoryRowIsKeptChangedAndRemoved() {
		HistGeneralTable h = new HistGeneralTable();
		h.setTenantCode(repo.getTenantIdentity().getTenantCode());
		h.setCompCode(repo.getTenantIdentity().getCompCode());
		h.setTableName("PrimeMaster");
		h.setId(code);
		h.setTableRecord("{\"name\":\"n" + code + "\"}");
		h.setOperationDateTime(LocalDateTime.now());
		// The revision code is assigned on add and is the key for every later lookup and the
		// delete.
		int rev = history.addHistGeneralTable(h).getRevisionCode();
		assertTrue(rev > 0);
		h.setNarration("changed");
		history.updateHistGeneralTable(h);
		assertEquals("changed", history.getHistGeneralTableById(rev).getNarration());
		assertEquals(rev, (int) history.deleteHistGeneralTable(history.getHistGeneralTableById(rev)));
	}

	@Test
	public void withCachingOffThereAreNoStatisticsAndTheWorkflowCacheClears() {
		assertNull(cache.getCacheStatistics());
		assertNull(cache.getCacheManagerStatistics());
		// Both statistics are null with caching off, yet clearing the workflow caches still
		// returns true.
		assertTrue(cache.clearAllWorkflowCaches());
	}
}
