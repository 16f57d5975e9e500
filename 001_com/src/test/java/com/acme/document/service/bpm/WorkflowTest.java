package com.acme.document.service.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepAttributeId;
import com.acme.document.core.persistence.document.WorkflowStepId;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.bpm.builder.model.WorkflowViewModel;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.deployment.DeploymentService;
import com.acme.document.service.bpm.model.NotificationNewViewModel;
import com.acme.document.service.bpm.notification.MessageWrapperService;
import com.acme.document.service.bpm.notification.NotificationService;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.activiti.engine.repository.Deployment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P9: workflow definitions built, stored and deployed to the tenant's Activiti engine; the notification inbox. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class WorkflowTest {

	@Autowired
	private WorkflowService workflowService;
	@Autowired
	private DeploymentService deploymentService;
	@Autowired
	private MessageWrapperService messageWrapperService;
	@Autowired
	private NotificationService notificationService;

	@Test
	public void aWorkflowIsCreatedReadAndDeployed() {
		Workflow wf = new Workflow();
		wf.setName("approve" + System.nanoTime());
		wf.setDescription("approval");
		wf.setCategory("test");
		wf.setVersionNo(1);
		wf.setWorkflowSteps(new HashSet<>());
		WorkflowStep start = step(wf, 1, 0, 2);
		WorkflowStepAttribute type = new WorkflowStepAttribute();
		WorkflowStepAttributeId typeId = new WorkflowStepAttributeId();
		typeId.setStepCode(1);
		typeId.setName("startType");
		typeId.setValue("1");
		typeId.setDescription("plain start");
		type.setId(typeId);
		start.getWorkflowStepAttributes().add(type);
		step(wf, 2, 1, 3);
		step(wf, 3, 5, -1);
		WorkflowViewModel created = workflowService.performAction(wf, OperationType.CREATE, 0, "");
		assertNotNull(created);
		int ownCode = workflowService.getWorkflowMaxOwnCode();
		Workflow read = workflowService.getWorkFlowById(ownCode);
		assertEquals(wf.getName(), read.getName());
		assertEquals("steps besides the start step", 2, read.getWorkflowSteps().size());
		assertEquals(1, read.getStartStep().getId().getStepCode());
		Deployment deployment = deploymentService.workflowDeployment(ownCode, "");
		assertNotNull(deployment);
		assertTrue(workflowService.getWorkFlowById(ownCode).isDeployFlag());
		assertNull("no such workflow", deploymentService.workflowDeployment(ownCode + 100000, ""));
	}

	private static WorkflowStep step(Workflow wf, int code, int type, int next) {
		WorkflowStep s = new WorkflowStep();
		WorkflowStepId id = new WorkflowStepId();
		id.setStepCode(code);
		s.setId(id);
		s.setStepType(type);
		s.setParentStepCode(0);
		s.setNextStepCode(next);
		s.setDescription("step " + code);
		wf.getWorkflowSteps().add(s);
		return s;
	}
	@Test
	public void aNotificationReachesTheUsersInboxUntilRead() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int user = db.queryForObject("select min(UserCode) from master_user", Integer.class);
		int role = db.queryForObject("select min(RoleCode) from master_role", Integer.class);
		db.update("insert ignore into master_user_role (UserCode, RoleCode, LocationCode, AllowNextDatedEntry) values (?,?,0,0)", user, role);
		String tag = "approval" + System.nanoTime();
		Notification n = new Notification();
		n.setDescription("approve bill " + tag);
		n.setTag(tag);
		n.setActive(true);
		n.setCreationDateTime(LocalDateTime.now());
		messageWrapperService.sendNotificationToCandiadateUsers(n, Collections.singletonList(user), null, "", true, null);
		List<NotificationNewViewModel> unread = notificationService.getUnreadNotificationForTag(user, role, tag);
		assertEquals(1, unread.size());
		assertEquals(n.getDescription(), unread.get(0).getMessage());
		assertTrue(notificationService.getAllUnreadNotification(user, role).size() >= 1);
		assertNull("other tag", notificationService.getUnreadNotificationForTag(user, role, tag + "x"));
		notificationService.markNotificationAsRead(unread.get(0).getOwnCode(), user);
		assertNull(notificationService.getUnreadNotificationForTag(user, role, tag));
	}
}
