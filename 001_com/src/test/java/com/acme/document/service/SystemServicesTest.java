package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.document.core.persistence.document.ModulewiseActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P5.7 and P5.8: module actions with their duplicate check; the process lock of automatic processes. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class SystemServicesTest {

	@Autowired ModulewisePermissionService permissions;
	@Autowired AutoProcessesStatusOperationService processes;

	@Test
	public void moduleActionIsAddedOnceAndRemoved() {
		int module = (int) (System.nanoTime() % 100000) + 100000;
		ModulewiseActions a = new ModulewiseActions();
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
		assertFalse(permissions.saveOrUpdateModuleAction(same));
		assertTrue(permissions.deleteModuleAction(module, a.getActionCode()));
		assertTrue(permissions.getModuleWiseActions(module).isEmpty());
	}

	@Test
	public void processLockHoldsUntilReleased() {
		String tag = "p" + System.nanoTime() % 100000000;
		assertFalse(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
		assertTrue(processes.InsertRecordIntoAutoProcessesStatusTable("autoAccountsClosing", tag));
		assertTrue(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
		assertTrue(processes.DeleteRecordsFromAutoProcessesStatusTable(tag));
		assertFalse(processes.isAnotherAutoAccountsClosingProcessRunning(tag));
	}
}
