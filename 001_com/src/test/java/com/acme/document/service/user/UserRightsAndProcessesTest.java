package com.acme.document.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.model.user.MasterPermissionViewModel;
import com.acme.document.service.replicationservice.MasterReplicationTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P14.1 to P14.3: master rights of a role, user names, and clearing stuck process flags, through the started program. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class UserRightsAndProcessesTest {

	@Autowired
	private AllocationService allocation;
	@Autowired
	private UserContextService userContext;
	@Autowired
	private MarkProcAsCompletedService processes;
	@Autowired
	private UserReplicatedService users;
	@Autowired
	private MasterDefinitionService definitions;

	@Test
	public void rightsAllocatedToARoleAreListedForIt() {
		MasterReplicationTest.define(definitions, 104, "Manufacturer", "secondary_master");
		int role = (int) (System.nanoTime() % 1000000) + 100000;
		MasterPermissionViewModel vm = new MasterPermissionViewModel();
		vm.setRoleCode(role);
		vm.setMasterType(104);
		vm.setAdd(true);
		vm.setChange(true);
		assertTrue(allocation.allocateMasterPermissionToRole(vm).getOwnCode() > 0);
		List<MasterPermissionViewModel> listed = allocation.getListOfMasterAllocationsByRoleCode(role, 1);
		assertEquals(1, listed.size());
		assertEquals(104, listed.get(0).getMasterType());
		assertTrue(listed.get(0).isAdd() && listed.get(0).isChange());
		assertFalse(listed.get(0).isCancel() || listed.get(0).isRemove());
	}

	@Test
	public void changingRightsThatWereNeverAllocatedIsRefused() {
		MasterPermissionViewModel vm = new MasterPermissionViewModel();
		vm.setOwnCode(Integer.MAX_VALUE);
		vm.setMasterType(104);
		try {
			allocation.updateMasterPermissionToRole(vm);
			fail();
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Unable to add Change history"));
		}
	}

	@Test
	public void aUserIsListedWithItsDefaultRole() throws Exception {
		String login = "u" + System.nanoTime();
		int user;
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme")) {
			Statement s = c.createStatement();
			s.executeUpdate("INSERT INTO master_role (AddedByAcme, AllowBatchModeEntry, AllowPrevYear, BranchCode, CancelFlag, compCode, CreatedBy,"
					+ " CreationDateTime, IdleSessionExpirytime, IsActive, IsPassed, IsAllBranchRole, LocationCode, PassedByLogCode1, passedByLogCode2,"
					+ " PasswordPolicyCode, RoleIdentity, RoleType, TenantCode, Description) VALUES (0, 0, 0, 0, 0, 1, 0, NOW(), 30, 1, 1, 1, 0, 0, 0, 0,"
					+ " 0, 2, 1, 'Buyer " + login + "')", Statement.RETURN_GENERATED_KEYS);
			ResultSet k = s.getGeneratedKeys();
			k.next();
			s.executeUpdate("INSERT INTO master_user (AddedByAcme, CancelFlag, CompCode, CreatedBy, DefaultMobileRoleCode, DefaultRoleCode, HoldersCode,"
					+ " IsActive, IsPassed, PassedByLogCode1, passedByLogCode2, PasswordChangedBy, PasswordPolicyCode, TenantCode, Login) VALUES"
					+ " (0, 0, 1, 0, 0, " + k.getInt(1) + ", 0, 1, 1, 0, 0, 0, 0, 1, '" + login + "')", Statement.RETURN_GENERATED_KEYS);
			k = s.getGeneratedKeys();
			k.next();
			user = k.getInt(1);
		}
		Map<String, Object> listed = users.getUserWithDetailsById(user);
		assertEquals(login, listed.get("login"));
		assertEquals("Supplier", listed.get("roleType"));
		assertEquals("Buyer " + login, listed.get("defaultRole"));
		assertTrue(users.getTotalUserCount(2) > 0);
	}

	@Test
	public void userNamesNeedARoleTypeAndAHolder() {
		assertEquals("Employee Not Found", userContext.getUserName(1, 0));
		assertEquals("", userContext.getUserName(2, 5));
		try {
			userContext.getUserName(0, 5);
			fail();
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Role Type or Holders Code not received"));
		}
	}

	@Test
	public void aStuckProcessFlagIsListedAndCleared() throws Exception {
		String name = "p" + System.nanoTime() % 100000000;
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme")) {
			c.createStatement().executeUpdate("INSERT INTO auto_processes_status (TenantCode, CompCode, ProcessName, ProcessStatus, Tag, DateTime)"
					+ " VALUES (1, 1, '" + name + "', 1, 'dayend', NOW())");
		}
		assertTrue(processes.getProcessDetails().stream().anyMatch(p -> name.equals(p.get("processName"))));
		Map<String, Object> record = new HashMap<>();
		record.put("processName", name);
		record.put("processStatus", true);
		record.put("tag", "dayend");
		RequestData request = new RequestData();
		request.getParams().put("Records", new ArrayList<>(Collections.singletonList(record)));
		assertFalse(processes.deleteProcesses(request));
		assertFalse(processes.getProcessDetails().stream().anyMatch(p -> name.equals(p.get("processName"))));
		request.getParams().put("Records", new ArrayList<>());
		assertTrue("nothing to clear", processes.deleteProcesses(request));
	}
}
