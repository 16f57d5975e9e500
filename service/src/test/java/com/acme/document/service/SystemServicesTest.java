/*
 * Integration tests that run inside the started program's Spring context and drive several
 * services against the live database. They cover tenant profiles, export zipping, module actions
 * and their permissions, module configuration answers, and the process lock. Each test builds its
 * own keys from System.nanoTime, so rows left by earlier runs are unlikely to clash with the rows
 * it creates. Most tests seed rows with SchemeAndSalesCalculationTest.sql, call a service, and
 * then read the result back through the same service.
 */
package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.document.core.persistence.document.ModulewiseActions;
import com.acme.common.core.persistence.SProgramDbs;
import com.acme.common.core.persistence.SProgramEndpoints;
import com.acme.common.core.persistence.SProgramLocale;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Module actions with their duplicate check; module configuration answers; the process lock of automatic processes. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SystemServicesTest {

	@Autowired ModulewisePermissionService permissions;
	@Autowired AutoProcessesStatusOperationService processes;
	@Autowired SProgramCRUDService profiles;
	@Autowired ExportDocumentDataService export;
	@Autowired ModulesWidgetsHelperService modules;

	@Test
	public void tenantProfileIsSavedRenamedAndDeleted() {
		// A description unique to this run, checked after the rename to prove the update kept it.
		String desc = "profile " + System.nanoTime();
		Map<String, Object> req = new HashMap<>(), dbs = new HashMap<>(), ends = new HashMap<>(), loc = new HashMap<>();
		// Every database key maps to its own name, except keys starting with "enable", which map
		// to "true": "hrDb" gives "hrDb", and "enabledQuartzScheduling" gives "true".
		for (String k : "docDb commonDb invDb accDb scmDb crmDb hrDb tenantDb bpmDb exportDb importDb dbDialect mongoDbHost mongoDbPort mongoDbUser mongoDbPwd mongoDbName allowedOrigins msgBrokerHost msgBrokerPort msgBrokerUser msgBrokerPwd enableEmail enableFTP enableNotification enableSMS enableWorkflow enabledQuartzScheduling notifUrl biDb redHost redPort redAuth".split(" "))
			dbs.put(k, k.startsWith("enable") ? "true" : k);
		// Endpoint keys also map to themselves, so shortNm is "shortNm", which the first lookup
		// asserts.
		for (String k : "desc shortNm enterpriseId profile defaultHost tenantUrl docUrl invUrl accUrl scmUrl crmUrl hrUrl udrUrl wsServerUrl invReportsUrl HmacKey docAsTenant docSubUrl biUrl".split(" "))
			ends.put(k, k);
		for (String k : "dateFormat timeFormat dateTime locale timeZone".split(" "))
			loc.put(k, k);
		// Set after the loop so it replaces the key-as-value entry the loop wrote for "desc".
		ends.put("desc", desc);
		req.put("sProgramDbs", dbs);
		req.put("sProgramEndPoints", ends);
		req.put("sProgramLocale", loc);
		SProgramDbs d = new SProgramDbs();
		SProgramEndpoints e = new SProgramEndpoints();
		SProgramLocale l = new SProgramLocale();
		// entityMapper fills the three empty entities from the nested maps; it is called with 1
		// before this save and with 2 before the update.
		profiles.entityMapper(d, e, l, req, 1);
		assertTrue(profiles.saveSProgramProfileFrmDoc(d, e, l));
		// The own code is read back from the entity after the save and is the "key" the profile
		// list is searched by.
		String key = d.getOwnCode();
		assertEquals("shortNm", profile(key).get("shortNm"));
		ends.put("shortNm", "renamed");
		// The update request carries the saved own code, and the mapper gets fresh entities, so
		// the update targets the existing profile.
		req.put("ownCode", key);
		profiles.entityMapper(d = new SProgramDbs(), e = new SProgramEndpoints(), l = new SProgramLocale(), req, 2);
		assertTrue(profiles.updateSProgramProfileFrmDoc(d, e, l));
		assertEquals(desc, profile(key).get("desc"));
		assertEquals("renamed", profile(key).get("shortNm"));
		// No profile has own code "0", so the delete reports false and removes nothing.
		assertFalse("no profile 0", profiles.delSProgramDbsFrmDoc("0"));
		assertTrue(profiles.delSProgramDbsFrmDoc(key));
		assertNull(profile(key));
	}

	/**
	 * Searches the whole profile list for the entry whose "key" equals the own code; returns null
	 * when none matches, which is how the deletion is proved.
	 */
	private Map<String, Object> profile(String key) {
		return profiles.getProfileList().stream().filter(m -> key.equals(m.get("key"))).findFirst().orElse(null);
	}

	@Test
	public void exportedFilesAreZipped() throws Exception {
		// The archive path sits beside the temporary folder, not inside it, so the archive is not
		// among the files being zipped.
		File dir = Files.createTempDirectory("export").toFile(), zip = new File(dir.getParent(), dir.getName() + ".zip");
		Files.write(new File(dir, "documents.csv").toPath(), "1,2".getBytes());
		Files.write(new File(dir, "masters.csv").toPath(), "3".getBytes());
		export.zipFiles(zip.getPath(), dir.getPath());
		try (ZipFile z = new ZipFile(zip)) {
			// Two entries, one for each CSV written into the folder.
			assertEquals(2, z.size());
			assertNotNull(z.getEntry("masters.csv"));
		}
		// Zipping a folder that does not exist must raise AcmeException rather than produce an
		// empty archive.
		try {
			export.zipFiles(zip.getPath(), new File(dir, "missing").getPath());
			fail("no such folder");
		} catch (com.acme.common.data.model.AcmeException expected) {
		}
	}

	@Test
	public void moduleActionIsAddedOnceAndRemoved() throws Exception {
		// A module number offset by 100000 from a nanoTime remainder, unlikely to be used by real
		// modules.
		int module = (int) (System.nanoTime() % 100000) + 100000;
		// Seeds an 'approve' action for the same module under tenant 2, with ActionCode one past
		// the table's maximum; the save below must still succeed, so this row is not counted as a
		// duplicate.
		SchemeAndSalesCalculationTest.sql("INSERT INTO modulewise_actions (ActionCode, ApplicationCode, TenantCode, ModuleCode, Action)"
				+ " SELECT IFNULL(MAX(ActionCode), 0) + 1, 1, 2, ?, 'approve' FROM modulewise_actions", module);
		ModulewiseActions a = new ModulewiseActions();
		// Action code 0 marks a new action; after the save, a.getActionCode() holds the code used
		// for the delete.
		a.setActionCode(0);
		a.setModuleCode(module);
		a.setAction("approve");
		a.setPermissionLevel("1");
		a.setRestrictLocation(false);
		assertTrue(permissions.saveOrUpdateModuleAction(a));
		assertEquals("approve", permissions.getModuleWiseActions(module).get(0).get("actionName"));
		ModulewiseActions same = new ModulewiseActions();
		same.setActionCode(0);
		same.setModuleCode(module);
		same.setAction("approve");
		// Same module and action name as the saved one, so the duplicate check rejects it.
		assertFalse(permissions.saveOrUpdateModuleAction(same));
		assertTrue(permissions.deleteModuleAction(module, a.getActionCode()));
		assertTrue(permissions.getModuleWiseActions(module).isEmpty());
	}

	/** A role granted an action at two locations is permitted where the action does not restrict the location. */
	@Test
	public void aRoleGrantedAtTwoLocationsIsPermitted() throws Exception {
		int module = (int) (System.nanoTime() % 100000) + 100000, role = module;
		// The value returned by the insert is used as the action's code in the detail rows and in
		// the call below.
		long action = SchemeAndSalesCalculationTest.sql("INSERT INTO modulewise_actions (ApplicationCode, TenantCode, ModuleCode, Action, PermissionLevel, RestrictLocation)"
				+ " VALUES (1, 1, ?, 'approve', '1', 1)", module);
		// Two detail rows grant the same action to the same role, one at location 1 and one at
		// location 2.
		SchemeAndSalesCalculationTest.sql("INSERT INTO modulewise_actions_details (ActionCode, ActionValue, ApplicationCode, LocationCode, RoleCode, TenantCode, UserCode)"
				+ " VALUES (?, 1, 1, 1, ?, 1, 0), (?, 1, 1, 2, ?, 1, 0)", action, role, action, role);
		Map<String, Object> request = new HashMap<>();
		request.put("roleCode", role);
		assertTrue(permissions.getActionDetails(module, (int) action, request, false));
	}

	@Test
	public void moduleConfigurationIsListedForTheTenantAlone() throws Exception {
		int module = (int) (System.nanoTime() % 100000) + 100000;
		// Two answers for one module, under tenants 1 and 2; only tenant 1's "own" must be listed.
		SchemeAndSalesCalculationTest.sql("INSERT INTO common.module_config_ans (ConfigurationCode, ModuleCode, TenantCode, AnswerLookupValue, AnswerValue, ShortName, SettingNo)"
				+ " VALUES (1, ?, 1, '', 'own', 'days', 0), (1, ?, 2, '', 'other', 'days', 0)", module, module);
		List<Map<String, Object>> listed = modules.getModuleConfigurationList(module);
		assertEquals(1, listed.size());
		assertEquals("own", listed.get(0).get("value"));
	}

	@Test
	public void processLockHoldsUntilReleased() {
		// A tag unique to this run, so no leftover status row can make the first check true.
		String tag = "p" + System.nanoTime() % 100000000;
		// Lock cycle: free, insert the status row, held, delete it, free again.
		assertFalse(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
		assertTrue(processes.InsertRecordIntoAutoProcessesStatusTable("autoAccountsClosing", tag));
		assertTrue(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
		assertTrue(processes.DeleteRecordsFromAutoProcessesStatusTable(tag));
		assertFalse(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
	}
}
