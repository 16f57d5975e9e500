/*
 * Drives the allocation, user-context, user and process services against the started program and
 * its MariaDB databases. Where the services offer no way to create roles, users, login sessions,
 * tenants or process flags, the test inserts those rows directly over JDBC. Codes and names built
 * from System.nanoTime keep repeated runs from clashing with earlier rows. Tests that depend on
 * the caller replace the shared TenantContext through inNewSession, which logs a new login_session
 * row and stores its key as the log code, and they clear the context in finally. In the approval
 * test a maker role allocates rights and a checker session passes them once. A second pass from
 * that session and another from the same user in a new session are refused, and a second user's
 * pass completes the approval.
 */
package com.acme.document.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentGenericService;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.master.MasterDefinitionService;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.model.user.MasterPermissionViewModel;
import com.acme.document.service.model.user.MenuPermissionViewModel;
import com.acme.document.service.model.user.UserContextViewModel;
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

/** Master rights of a role, user names, and clearing stuck process flags, through the started program. */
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
	@Autowired
	private DocMasterAllocationService docRights;
	@Autowired
	private DocumentGenericService generic;
	/**
	 * Supplies the tenant identity that inNewSession changes and installs as the current context.
	 */
	@Autowired
	private DocumentDataRepository repo;

	@Test
	public void rightsAllocatedToARoleAreListedForIt() {
		MasterReplicationTest.define(definitions, 104, "Manufacturer", "secondary_master");
		// nanoTime modulo 1000000 plus 100000 gives a role code from 100000 upward; for example, a
		// nanoTime ending in 654321 gives 754321.
		int role = (int) (System.nanoTime() % 1000000) + 100000;
		MasterPermissionViewModel vm = new MasterPermissionViewModel();
		vm.setRoleCode(role);
		vm.setMasterType(104);
		vm.setAdd(true);
		vm.setChange(true);
		// A positive own code shows that the allocation row was written.
		assertTrue(allocation.allocateMasterPermissionToRole(vm).getOwnCode() > 0);
		List<MasterPermissionViewModel> listed = allocation.getListOfMasterAllocationsByRoleCode(role, 1);
		assertEquals(1, listed.size());
		assertEquals(104, listed.get(0).getMasterType());
		assertTrue(listed.get(0).isAdd() && listed.get(0).isChange());
		// Cancel and remove were never set on the request, so they must come back false.
		assertFalse(listed.get(0).isCancel() || listed.get(0).isRemove());
	}

	/** Runs as the default user in a new login session (the history of rights changes names it). */
	private void inNewSession() throws Exception {
		// Role 1 and user 1 are the defaults.
		inNewSession(1);
	}

	private void inNewSession(int role) throws Exception {
		inNewSession(role, 1);
	}

	private void inNewSession(int role, int user) throws Exception {
		// The context is cleared first and set last, so the installed identity carries the new
		// role, user and log code together.
		TenantContext.clearTenantContext();
		TenantIdentity id = repo.getTenantIdentity();
		id.setCurrentSelectedRole(role);
		id.setUserCode(user);
		// Each call inserts its own login_session row, and its generated key becomes the log code.
		// Two calls therefore give two sessions, even for the same user.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT INTO login_session (ForcedLogout, LoginDateTime, RoleCode, TenantCode, TotalRequest, UserCode) VALUES (0, NOW(), " + role + ", 1, 0, " + user + ")",
					Statement.RETURN_GENERATED_KEYS);
			ResultSet k = s.getGeneratedKeys();
			// Moves the cursor to the one generated key before it is read.
			k.next();
			id.setLogCode(k.getInt(1));
		}
		TenantContext.setTenantContext(TenantContext.prepareTenantContext(id, null));
	}

	/**
	 * A new role of the given role identity (maker and checker roles differ in it), under a code of its own: other tests give
	 * rights to low role codes that have no role row.
	 */
	private int role(String name, int identity) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); Statement s = c.createStatement()) {
			// The code is 100000000 plus nanoTime modulo 100000000. The description gets a similar
			// suffix, so each call makes a distinct role.
			return role(s, 100000000 + (int) (System.nanoTime() % 100000000), name + " " + System.nanoTime() % 100000000, identity, 1, false);
		}
	}

	/** In the database of the statement, a new role under the code (0: the next one): its code. */
	public static int role(Statement s, int code, String description, int identity, int roleType, boolean allBranches) throws java.sql.SQLException {
		// Built by string concatenation, with the description placed between quotes. The role is
		// inserted as active and passed, and allBranches becomes IsAllBranchRole 1 or 0.
		s.executeUpdate("INSERT INTO master_role (RoleCode, AddedByAcme, AllowBatchModeEntry, AllowPrevYear, BranchCode, CancelFlag, compCode, CreatedBy, CreationDateTime,"
				+ " Description, IdleSessionExpirytime, IsActive, IsPassed, IsAllBranchRole, LocationCode, PassedByLogCode1, passedByLogCode2, PasswordPolicyCode, RoleIdentity,"
				+ " RoleType, TenantCode) VALUES (" + code + ", 0, 0, 0, 0, 0, 1, 0, NOW(), '" + description + "', 30, 1, 1, " + (allBranches ? 1 : 0) + ", 0, 0, 0, 0, "
				+ identity + ", " + roleType + ", 1)", Statement.RETURN_GENERATED_KEYS);
		// An explicit code is returned as given; with code 0 the database assigns the key, which
		// is read from the generated keys instead.
		if (code != 0)
			return code;
		ResultSet k = s.getGeneratedKeys();
		k.next();
		return k.getInt(1);
	}

	/** A new active document master of template 1, series B, under the description. */
	private DocMaster docMaster(String description) {
		DocMaster m = new DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(1);
		m.setDescription(description);
		m.setIsActive(true);
		m.setDefaultSeries("B");
		// The saved master returned here supplies the document master code that the rights refer
		// to.
		return generic.save(m);
	}

	@Test
	public void documentRightsOfARoleNeedTwoApprovalsFromTwoUsers() throws Exception {
		DocMaster m = docMaster("Rights " + System.nanoTime());
		// The maker role gets identity 1 and the checker role identity 2; both are fresh roles.
		int dm = m.getDocumentMasterCode(), role = role("Maker", 1), checker = role("Checker", 2);
		DocMasterPermissionViewModel vm = new DocMasterPermissionViewModel();
		vm.setRoleCode(role);
		vm.setDocumentMasterCode(dm);
		vm.setAdd(true);
		vm.setPrint(true);
		try {
			inNewSession(role);
			// The allocation's own code is kept as a string because passAllocatedDocument takes it
			// in that form.
			String own = String.valueOf(allocation.allocateDocMasterPermissionToRole(vm).getRoleAllocationOwnCode());
			inNewSession(checker);
			// Under the checker's session, listing with role 0 and 0 returns the pending
			// allocations; the filter picks the one for this master.
			DocMasterPermissionViewModel pending = allocation.getListOfDocMasterAllocationsByRoleCode(0, 0).stream()
					.filter(p -> p.getDocumentMasterCode() == dm).findFirst().orElse(null);
			assertEquals(role, pending.getRoleCode());
			assertTrue(pending.getRoleName().startsWith("Maker"));
			assertFalse(pending.isIsPassed());
			assertTrue(allocation.passAllocatedDocument(own));
			// One approval is not enough: the role has no valid rights on any master yet.
			assertEquals("not passed after one approval", 0, docRights.getListOfValidDocMasterRolewiseRightsByRoleCode(role).size());
			List<DocMasterPermissionViewModel> left = allocation.getListOfDocMasterAllocationsByRoleCode(0, 0);
			// Both a null list and a list without this master are accepted.
			assertTrue("the first approver's role is offered it again", left == null || left.stream().noneMatch(p -> p.getDocumentMasterCode() == dm));
			try {
				allocation.passAllocatedDocument(own);
				fail("the same session approves twice");
			} catch (AcmeException e) {
				assertEquals("Not Approval Successfully.", e.getMessage());
			}
			// Role 1, user 1: a new log code, but the same user as the checker session that passed
			// once.
			inNewSession();
			try {
				allocation.passAllocatedDocument(own);
				fail("the same user approves twice from another session");
			} catch (AcmeException e) {
				assertEquals("Not Approval Successfully.", e.getMessage());
			}
			// Role 1, user 2: a different user, whose pass completes the approval.
			inNewSession(1, 2);
			assertTrue(allocation.passAllocatedDocument(own));
		} finally {
			TenantContext.clearTenantContext();
		}
		// Read after the context is cleared; the passed allocation now lists with print granted
		// and remove not.
		List<DocMasterPermissionViewModel> listed = allocation.getListOfDocMasterAllocationsByRoleCode(role, 1);
		assertEquals(1, listed.size());
		assertEquals(m.getDescription(), listed.get(0).getDocMasterDescription());
		assertTrue(listed.get(0).isIsPassed() && listed.get(0).isPrint() && !listed.get(0).isRemove());
		// Print was granted, so the check returns error code 0; delete was never granted and
		// returns 3.
		assertEquals(0, allocation.getSpecialDocMasterPermission(role, dm, OperationType.PRINT.ordinal()).getErrorCode());
		assertEquals(3, allocation.getSpecialDocMasterPermission(role, dm, OperationType.DELETE.ordinal()).getErrorCode());
		// The user's master list for this role holds exactly the one master.
		assertEquals(Collections.singletonList(dm), allocation.getListOfDocMasterCodesAllocatedForUserAndCurrentRole(role, 1));
	}

	@Test
	public void documentRightsOfARoleAreChangedTogetherAndGoBackForApproval() throws Exception {
		int dm = docMaster("Bulk rights " + System.nanoTime()).getDocumentMasterCode(), role = role("Bulk", 1);
		DocMasterPermissionViewModel vm = new DocMasterPermissionViewModel();
		vm.setRoleCode(role);
		vm.setDocumentMasterCode(dm);
		vm.setAdd(true);
		ChangeRightsViewModel change = new ChangeRightsViewModel();
		change.setRoleCode(role);
		change.setAllowed(true);
		change.setPrint(true);
		change.setRemove(true);
		try {
			inNewSession(role);
			allocation.allocateDocMasterPermissionToRole(vm);
			// The bulk change reports one row changed: the single allocation of this role.
			assertEquals(1, allocation.changeRightsForDocMasterRolewiseRights(change));
		} finally {
			TenantContext.clearTenantContext();
		}
		// Adding 0 turns each bit column into a number for CONCAT_WS. Add, print and remove read 1
		// and cancel 0, and IsPassed is back to 0, so the changed rights await approval again.
		assertEquals("1/1/1/0/0", com.acme.document.service.SchemeAndSalesCalculationTest.one("SELECT CONCAT_WS('/', AllowToAdd + 0, AllowToPrint + 0, AllowToRemove + 0,"
				+ " AllowToCancel + 0, IsPassed + 0) FROM docmaster_rolewise_rights WHERE RoleCode = " + role));
	}

	@Test
	public void aMenuIsAllowedToARoleChangedAndTakenBack() {
		int role = (int) (System.nanoTime() % 1000000) + 100000;
		MenuPermissionViewModel vm = new MenuPermissionViewModel();
		vm.setTenantCode(1);
		vm.setCompCode(1);
		vm.setRoleCode(role);
		vm.setMenuOwnCode(11);
		// The own code of the new row is kept, so the update and the removal address that same
		// row.
		vm.setOwnCode(allocation.allocateMenuPermissionToRole(vm).getOwnCode());
		vm.setMenuOwnCode(12);
		// The update moves the row to menu 12 instead of adding one, so the list still holds one
		// entry.
		allocation.updateMenuPermissionToRole(vm);
		List<MenuPermissionViewModel> listed = allocation.getListOfMenuByRoleCode(role);
		assertEquals(1, listed.size());
		assertEquals(12, listed.get(0).getMenuOwnCode());
		allocation.removeMenuPermissionToRole(vm);
		assertTrue(allocation.getListOfMenuByRoleCode(role).isEmpty());
	}

	@Test
	public void changingRightsThatWereNeverAllocatedIsRefused() {
		MasterPermissionViewModel vm = new MasterPermissionViewModel();
		// No allocation exists under Integer.MAX_VALUE, so the update fails while recording change
		// history.
		vm.setOwnCode(Integer.MAX_VALUE);
		vm.setMasterType(104);
		try {
			allocation.updateMasterPermissionToRole(vm);
			fail();
		} catch (AcmeException e) {
			assertTrue(e.getMessage().contains("Unable to add Change history"));
		}
	}

	/** In the database of the statement, a new all-branch role of the given role type and a user whose default role it is: {role, user}. */
	private static int[] newUser(Statement s, String login, int roleType) throws Exception {
		// Code 0 lets the database assign the role code; role identity 0 is used.
		int role = role(s, 0, "Buyer " + login, 0, roleType, true);
		// The new role becomes the user's DefaultRoleCode, and the login passed in names the user.
		s.executeUpdate("INSERT INTO master_user (AddedByAcme, CancelFlag, CompCode, CreatedBy, DefaultMobileRoleCode, DefaultRoleCode, HoldersCode,"
				+ " IsActive, IsPassed, PassedByLogCode1, passedByLogCode2, PasswordChangedBy, PasswordPolicyCode, TenantCode, Login) VALUES"
				+ " (0, 0, 1, 0, 0, " + role + ", 0, 1, 1, 0, 0, 0, 0, 1, '" + login + "')", Statement.RETURN_GENERATED_KEYS);
		ResultSet k = s.getGeneratedKeys();
		k.next();
		return new int[] { role, k.getInt(1) };
	}

	@Test
	public void aUserIsListedWithItsDefaultRole() throws Exception {
		String login = "u" + System.nanoTime();
		int user;
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme")) {
			// Role type 2 is listed below as Supplier.
			user = newUser(c.createStatement(), login, 2)[1];
		}
		Map<String, Object> listed = users.getUserWithDetailsById(user);
		assertEquals(login, listed.get("login"));
		assertEquals("Supplier", listed.get("roleType"));
		assertEquals("Buyer " + login, listed.get("defaultRole"));
		// The count for role type 2 includes the user just made, so it is above zero.
		assertTrue(users.getTotalUserCount(2) > 0);
	}

	@Test
	public void theContextOfAnAllBranchUserCarriesItsFirmAndYear() throws Exception {
		MasterReplicationTest.define(definitions, 602, "Employee", "prime_master");
		TenantIdentity id = new TenantIdentity();
		id.setTenantCode(1);
		id.setCompCode(1);
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/common", "acme", "acme")) {
			Statement s = c.createStatement();
			// INSERT IGNORE leaves existing tenant, firm and year rows in place, so reruns do not
			// fail on duplicate keys.
			s.executeUpdate("INSERT IGNORE INTO document.tenants (MasterCode, ApplicationDeveloperId, CancelFlag, CityCode, CountryCode, DistrictCode, IsActive, IsPassed,"
					+ " Locked, NoOfFirmsLimit, NoofUsersLimit, Owner1EmailId, Owner1MobileNo, Owner1Name, owner2EmailId, Owner2MobileNo, Owner2Name, StateCode,"
					+ " TalukaCode) VALUES (1, 0, 0, 0, 1, 0, 1, 1, 0, 2, 5, '', '', '', '', '', '', 0, 0)");
			s.executeUpdate("INSERT IGNORE INTO tenant_firms (MasterCode, TenantCode, FirmName, FromDate, ToDate) VALUES (1, 1, 'Firm', '2026-04-01', '2027-03-31')");
			s.executeUpdate("INSERT IGNORE INTO firm_fin_year (CompCode, FinancialYearCode, TenantCode, StartDate, EndDate, IsClosed, PrevFinYearCode)"
					+ " VALUES (1, 1, 1, '2026-04-01', '2027-03-31', 0, 0)");
			int[] ru = newUser(s, "c" + System.nanoTime(), 1);
			// Links the user to its role at location 0.
			s.executeUpdate("INSERT INTO master_user_role (LocationCode, RoleCode, UserCode, AllowNextDatedEntry) VALUES (0, " + ru[0] + ", " + ru[1] + ", 0)");
			id.setCurrentSelectedRole(ru[0]);
			id.setUserCode(ru[1]);
		}
		UserContextViewModel vm = userContext.getUserContext(id);
		assertFalse(vm.getErrorMessage(), vm.isIsError());
		// An all-branch role reports All Branch as both its location and its branch.
		assertEquals("All Branch", vm.getLocationName());
		assertEquals("All Branch", vm.getBranchName());
		assertTrue(vm.getFirmFinYearId() > 0 && vm.getFirmName() != null);
		// No role exists under Integer.MAX_VALUE, so the context comes back with an error message
		// instead.
		id.setCurrentSelectedRole(Integer.MAX_VALUE);
		assertEquals("Unable To Get Role Information.", userContext.getUserContext(id).getErrorMessage());
	}

	@Test
	public void userNamesNeedARoleTypeAndAHolder() {
		// Role type 1 with holder 0 gives a not-found text; role type 2 with holder 5 gives an
		// empty string; role type 0 throws.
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
			// A status-1 flag tagged dayend under a name unique to this run.
			c.createStatement().executeUpdate("INSERT INTO auto_processes_status (TenantCode, CompCode, ProcessName, ProcessStatus, Tag, DateTime)"
					+ " VALUES (1, 1, '" + name + "', 1, 'dayend', NOW())");
		}
		assertTrue(processes.getProcessDetails().stream().anyMatch(p -> name.equals(p.get("processName"))));
		Map<String, Object> record = new HashMap<>();
		record.put("processName", name);
		record.put("processStatus", true);
		record.put("tag", "dayend");
		RequestData request = new RequestData();
		// The Records parameter is a mutable list holding the one record to clear.
		request.getParams().put("Records", new ArrayList<>(Collections.singletonList(record)));
		// Clearing a record returns false, and the flag then disappears from the listing. An empty
		// Records list returns true.
		assertFalse(processes.deleteProcesses(request));
		assertFalse(processes.getProcessDetails().stream().anyMatch(p -> name.equals(p.get("processName"))));
		request.getParams().put("Records", new ArrayList<>());
		assertTrue("nothing to clear", processes.deleteProcesses(request));
	}
}
