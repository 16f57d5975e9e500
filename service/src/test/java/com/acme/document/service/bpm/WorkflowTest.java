/*
 * Drives workflow definitions from entity to running process. Helpers build a Workflow of numbered
 * WorkflowSteps (code, type, next step) with string attributes. As the tests use them, type 0 is
 * the start, 1 a task assigned to a user, 2 a service step with an apiCall and 5 the last step,
 * whose next is -1. workflowService stores the workflow, its own code is then read as the largest
 * stored own code, and deploymentService deploys it to the default Activiti engine. Tests start
 * processes directly or through the document-action publisher on documents inserted with
 * JdbcTemplate. They then check tasks, the status rows in doc_workflow_info and
 * doc_workflow_task_info, IsPrintable flags set by service steps, expression helpers and the
 * notification inbox.
 */
package com.acme.document.service.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.Workflow;
import com.acme.document.core.persistence.document.WorkflowStep;
import com.acme.document.core.persistence.document.WorkflowStepAttribute;
import com.acme.document.core.persistence.document.WorkflowStepAttributeId;
import com.acme.document.core.persistence.document.WorkflowStepId;
import com.acme.document.core.persistence.document.WorkflowStepNotification;
import com.acme.document.core.persistence.document.WorkflowStepNotificationId;
import com.acme.document.core.persistence.document.WorkflowStepOutcome;
import com.acme.document.core.persistence.document.WorkflowStepOutcomeId;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.bpm.activitiEventListeners.ListenerUtils;
import com.acme.document.service.bpm.builder.service.WorkflowUtilityService;
import com.acme.document.service.bpm.builder.service.WorkflowUtilityServiceImpl;
import com.acme.document.service.bpm.config.ProcessEngineProvider;
import com.acme.document.service.bpm.builder.model.WorkflowViewModel;
import com.acme.document.service.bpm.builder.service.WorkflowService;
import com.acme.document.service.bpm.deployment.DeploymentService;
import com.acme.document.service.bpm.model.NotificationNewViewModel;
import com.acme.document.service.bpm.notification.MessageWrapperService;
import com.acme.document.service.bpm.notification.NotificationService;
import com.acme.document.service.bpm.docEventPublisher.WorkflowStartEventPublisher;
import com.acme.document.service.bpmWrapper.HistoryWrapperService;
import com.acme.document.service.bpmWrapper.TaskServiceWrapperService;
import com.acme.document.service.bpm.mgmt.WorkflowProcessTaskMgmtService;
import com.acme.document.service.bpm.model.TaskMgmtVm;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.service.user.UserRightsAndProcessesTest;
import org.activiti.engine.impl.persistence.entity.VariableInstance;
import org.activiti.engine.impl.persistence.entity.VariableInstanceEntity;
import org.activiti.engine.task.Task;
import java.util.Map;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.activiti.engine.repository.Deployment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.StatementCallback;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Workflow definitions built, stored and deployed to the tenant's Activiti engine; the notification inbox. */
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
	@Autowired
	private WorkflowStartEventPublisher publisher;
	@Autowired
	private TaskServiceWrapperService taskService;
	@Autowired
	private WorkflowProcessTaskMgmtService mgmtService;
	@Autowired
	private HistoryWrapperService historyWrapperService;
	@Autowired
	private ListenerUtils listenerUtils;
	@Autowired
	private PasswordEncoder passwordEncoder;
	@Autowired
	private ApplicationContext context;
	/**
	 * Evaluator for boolean expressions once ExpressionParserConvertor has converted them.
	 */
	@Autowired
	private com.acme.document.service.bpm.spelUtility.SpelEvaluatorService spel;
	/**
	 * Reads a document's line item fields for expressions, after setDocumentOwnCOde has chosen the
	 * document.
	 */
	@Autowired
	private com.acme.document.service.bpm.spelUtility.DocumentSpelService documentSpel;

	@Test
	public void aWorkflowIsCreatedReadAndDeployed() {
		Workflow wf = new Workflow();
		wf.setName("approve" + System.nanoTime());
		wf.setDescription("approval");
		wf.setCategory("test");
		wf.setVersionNo(1);
		wf.setWorkflowSteps(new HashSet<>());
		// Start step 1 (type 0) leads to step 2, which leads to step 3, the last step (type 5,
		// next -1). Only the start step carries a startType attribute, valued "1".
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
		// CREATE stores the workflow. The own code read next is the maximum stored own code, which
		// is this workflow's only if nothing else creates one in between.
		WorkflowViewModel created = workflowService.performAction(wf, OperationType.CREATE, 0, "");
		assertNotNull(created);
		int ownCode = workflowService.getWorkflowMaxOwnCode();
		Workflow read = workflowService.getWorkFlowById(ownCode);
		assertEquals(wf.getName(), read.getName());
		// The read-back step set leaves out the start step, which comes back through getStartStep
		// instead.
		assertEquals("steps besides the start step", 2, read.getWorkflowSteps().size());
		assertEquals(1, read.getStartStep().getId().getStepCode());
		// Deploying sets the deploy flag, while an own code 100000 past this one gives null rather
		// than an exception.
		Deployment deployment = deploymentService.workflowDeployment(ownCode, "");
		assertNotNull(deployment);
		assertTrue(workflowService.getWorkFlowById(ownCode).isDeployFlag());
		assertNull("no such workflow", deploymentService.workflowDeployment(ownCode + 100000, ""));
		// The utility service is created through the bean factory so that its dependencies are
		// autowired. It reads a step attribute as an Integer and gives null when the step lacks
		// that attribute.
		WorkflowUtilityService utility = context.getAutowireCapableBeanFactory().createBean(WorkflowUtilityServiceImpl.class);
		assertEquals(Integer.valueOf(1), utility.getWorkflowStepAttributeIntValue(ownCode, 1, "startType"));
		assertNull("step 2 has no start type", utility.getWorkflowStepAttributeIntValue(ownCode, 2, "startType"));
	}

	/**
	 * Adds to wf a step with the given code, type and next step, parent 0 and description "step"
	 * plus the code. It returns the step so callers can attach attributes.
	 */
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
	/** The settings' current role (ROLE_CODE=1), whose branch flag the login notifications read. */
	private static int currentRole(JdbcTemplate db) {
		// Creates role 1 as Admin only when master_role lacks it, so the role exists whatever ran
		// before. The method returns 1 in both cases.
		if (db.queryForObject("select count(*) from master_role where RoleCode = 1", Integer.class) == 0)
			db.execute((StatementCallback<Integer>) s -> UserRightsAndProcessesTest.role(s, 1, "Admin", 0, 1, true));
		return 1;
	}

	/** Document master 1, that the tests' documents and the workflow's task name. */
	private static void documentMasterOne(JdbcTemplate db) {
		// "insert ignore" keeps an existing master 1. The new row uses default series B and no
		// branch prefix.
		db.update("insert ignore into doc_master (DocumentMasterCode, ApplicationCode, CompCode, TenantCode, DocumentTemplateCode, IsActive, Description, DefaultSeries, NoBranchPrefix)"
				+ " values (1, 1, 1, 1, 1, 1, 'Document master 1', 'B', 0)");
	}

	/** A new user of the one role: the inbox query gives a user's notification once per role of the user. */
	private static int user(JdbcTemplate db, int role) {
		// The login carries nanoTime modulo 10^9 so each user is new. The generated UserCode is
		// read back by login, and the user is then given only this role.
		String login = "nt" + System.nanoTime() % 1000000000;
		db.update("insert into master_user (TenantCode, CompCode, Login, HoldersCode) values (1,1,?,0)", login);
		int user = db.queryForObject("select UserCode from master_user where Login=?", Integer.class, login);
		db.update("insert into master_user_role (UserCode, RoleCode, LocationCode, AllowNextDatedEntry) values (?,?,0,0)", user, role);
		return user;
	}

	@Test
	public void aNotificationReachesTheUsersInboxUntilRead() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db), user = user(db, role);
		String tag = "approval" + System.nanoTime();
		Notification n = new Notification();
		n.setDescription("approve bill " + tag);
		n.setTag(tag);
		n.setActive(true);
		n.setCreationDateTime(LocalDateTime.now());
		messageWrapperService.sendNotificationToCandiadateUsers(n, Collections.singletonList(user), null, "", true, null);
		// The exact tag gives one message carrying the description, while any other tag gives null
		// rather than an empty list.
		List<NotificationNewViewModel> unread = notificationService.getUnreadNotificationForTag(user, role, tag);
		assertEquals(1, unread.size());
		assertEquals(n.getDescription(), unread.get(0).getMessage());
		assertTrue(notificationService.getAllUnreadNotification(user, role).size() >= 1);
		assertNull("other tag", notificationService.getUnreadNotificationForTag(user, role, tag + "x"));
		// Marking the notification read, by its own code for this user, makes the tag lookup give
		// null again.
		notificationService.markNotificationAsRead(unread.get(0).getOwnCode(), user);
		assertNull(notificationService.getUnreadNotificationForTag(user, role, tag));
	}

	/** Makes wf (named prefix and a number) a workflow that starts when a document of the template is created; returns its start step. */
	private static WorkflowStep onCreationOf(Workflow wf, String prefix, int templateCode) {
		wf.setName(prefix + System.nanoTime());
		wf.setCategory("test");
		wf.setVersionNo(1);
		wf.setWorkflowSteps(new HashSet<>());
		WorkflowStep start = step(wf, 1, 0, 2);
		// The process key equals the workflow name, and the name is what
		// startProcessInstanceByKeyAndTenantId and the task filters match on. The document action
		// is stored as the ordinal of CREATE.
		attr(start, "startType", 1);
		attr(start, "templateCode", templateCode);
		attr(start, "documentActionCode", OperationType.CREATE.ordinal());
		attr(start, "processKey", wf.getName());
		return start;
	}

	/** Stores the workflow and deploys it; returns its own code. */
	private int deployed(Workflow wf) {
		// The own code must be read straight after the create, since it is taken as the maximum
		// own code.
		workflowService.performAction(wf, OperationType.CREATE, 0, "");
		int ownCode = workflowService.getWorkflowMaxOwnCode();
		assertNotNull(deploymentService.workflowDeployment(ownCode, ""));
		return ownCode;
	}

	@Test
	public void aProcessVariableWithoutValueLeavesTheOthersInTheHistory() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db);
		Workflow wf = new Workflow();
		onCreationOf(wf, "nullvar", 0);
		// The workflow has only a start step and an end step.
		step(wf, 2, 5, -1);
		int ownCode = deployed(wf);
		workflowService.updateWorkFlowSetFlags(ownCode, true, null, "", null);
		Map<String, Object> vars = new java.util.HashMap<>();
		vars.put("workflowOwnCode", ownCode);
		vars.put("documentOwnCode", document(db, 0, (int) (System.nanoTime() % 1000000000), user(db, role), role));
		// remark has a null value. The history must still give the other variables and leave
		// remark out.
		vars.put("remark", null);
		// The process is started directly on the default engine by its key (the workflow name) in
		// tenant "1".
		String id = ProcessEngineProvider.getProcessEngine("default").getRuntimeService()
				.startProcessInstanceByKeyAndTenantId(wf.getName(), vars, "1").getId();
		// Variables come back as strings, so the own code is compared through String.valueOf.
		Map<String, String> read = historyWrapperService.getProcessVariables(id);
		assertEquals(String.valueOf(ownCode), read.get("workflowOwnCode"));
		assertFalse(read.containsKey("remark"));
	}

	/**
	 * Adds a name/value attribute to step s. The value is stored as String.valueOf(value), so an
	 * int becomes its decimal text, and the description repeats the name.
	 */
	private static void attr(WorkflowStep s, String name, Object value) {
		WorkflowStepAttribute a = new WorkflowStepAttribute();
		WorkflowStepAttributeId id = new WorkflowStepAttributeId();
		id.setStepCode(s.getId().getStepCode());
		id.setName(name);
		id.setValue(String.valueOf(value));
		id.setDescription(name);
		a.setId(id);
		s.getWorkflowStepAttributes().add(a);
	}

	@Test
	public void serviceTasksMarkTheDocumentPrintableAndRegisterItsTenant() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		Workflow wf = new Workflow();
		onCreationOf(wf, "regflow", 109);
		// Step 2 calls the sales bill update, step 3 the new-tenant registration, and step 4 ends
		// the process.
		attr(step(wf, 2, 2, 3), "apiCall", "Sales Bill Document Update");
		attr(step(wf, 3, 2, 4), "apiCall", "Post Process New Tenant Registration");
		step(wf, 4, 5, -1);
		int ownCode = deployed(wf);
		documentMasterOne(db);
		org.springframework.jdbc.support.KeyHolder key = new org.springframework.jdbc.support.GeneratedKeyHolder();
		// The document is inserted with IsPrintable 0 under template 109. Its generated OwnCode
		// comes back through the key holder.
		db.update(c -> c.prepareStatement("insert into document_main (TenantCode, CompCode, ApplicationCode, DocumentMasterCode, DocumentTemplateCode,"
				+ " DocumentSeries, DocumentNo, DocumentDate, FinYearCode, IsPrintable) values (1,1,1,1,109,'RG',1,curdate(),1,0)", new String[] {"OwnCode"}), key);
		long doc = key.getKey().longValue();
		String name = "Tenant " + doc;
		// Fields 4 (empty), 5 (the tenant name) and 24 ("3") are stored. After the workflow, field
		// 4 must hold the new tenant's EnterpriseId, looked up by that name.
		for (Object[] f : new Object[][] { { 4, "" }, { 5, name }, { 24, "3" } })
			db.update("insert into document_field (ComponentCode, DocumentOwncode, FieldNo, FinYearCode, ComponentValue, ComponentLookupValue, DocumentDate)"
					+ " values (1,?,?,1,?,'',curdate())", doc, f[0], f[1]);
		try {
			publisher.startAssociatedBpmWorkflowOnDocumentAction(doc, OperationType.CREATE);
		} finally {
			// Runs in finally so that the flags are updated even when starting the workflow
			// throws.
			workflowService.updateWorkFlowSetFlags(ownCode, true, null, "", null);
		}
		assertTrue(db.queryForObject("select IsPrintable from document_main where OwnCode=?", Boolean.class, doc));
		String enterprise = db.queryForObject("select EnterpriseId from tenants where TenantName=?", String.class, name);
		assertTrue(enterprise.startsWith("EId"));
		assertEquals(enterprise, db.queryForObject("select ComponentValue from document_field where FieldNo=4 and DocumentOwncode=?", String.class, doc));
	}

	@Test
	public void aDocumentCreationStartsItsWorkflowWhoseTaskRunsToThePrintFlag() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db), user = user(db, role);
		int no = (int) (System.nanoTime() % 1000000000);
		// A prime master of type 602 with code no, plus a user whose HoldersCode is that code.
		// This user makes the document and later shows as the process's user by login.
		db.update("insert into prime_master (TenantCode, CompCode, MasterType, MasterCode, Description) values (1,1,602,?,'starter')", no);
		db.update("insert into master_user (TenantCode, CompCode, Login, HoldersCode) values (1,1,?,?)", "wf" + no, no);
		int starter = db.queryForObject("select UserCode from master_user where Login=?", Integer.class, "wf" + no);
		Workflow wf = new Workflow();
		WorkflowStep start = onCreationOf(wf, "docflow", 77);
		attr(start, "template", "Sales bill");
		attr(start, "documentAction", "Create");
		// Step 2 is a user task assigned to the new inbox user (assignment type 1), followed by a
		// service step that marks the sales bill printable.
		WorkflowStep task = step(wf, 2, 1, 3);
		attr(task, "assignmentTypeCode", 1);
		attr(task, "assignedToCode", user);
		attr(task, "assignmentType", "Assign to User");
		attr(task, "assignedTo", "user");
		attr(task, "templateCode", 77);
		attr(task, "docMasterCode", 1);
		attr(step(wf, 3, 2, 4), "apiCall", "Sales Bill Mark Printable");
		step(wf, 4, 5, -1);
		int ownCode = deployed(wf);
		documentMasterOne(db);
		org.springframework.jdbc.support.KeyHolder key = new org.springframework.jdbc.support.GeneratedKeyHolder();
		db.update(c -> {
			java.sql.PreparedStatement ps = c.prepareStatement("insert into document_main (TenantCode, CompCode, ApplicationCode, DocumentMasterCode, DocumentTemplateCode,"
				+ " DocumentSeries, DocumentNo, DocumentDate, FinYearCode, IsPrintable, UserCode, RoleCode) values (1,1,1,1,77,'WF',?,curdate(),1,0,?,?)", new String[] {"OwnCode"});
			ps.setInt(1, no);
			ps.setInt(2, starter);
			ps.setInt(3, role);
			return ps;
		}, key);
		long doc = key.getKey().longValue();
		try {
			// A negated own code is passed first. Exactly one doc_workflow_info row is found
			// afterwards, so that call starts nothing extra.
			publisher.startAssociatedBpmWorkflowOnDocumentAction(-doc, OperationType.CREATE);
			publisher.startAssociatedBpmWorkflowOnDocumentAction(doc, OperationType.CREATE);
		} finally {
			workflowService.updateWorkFlowSetFlags(ownCode, true, null, "", null);
		}
		// The user's tasks are narrowed to this workflow's by the process definition id, which
		// begins with the process key and a colon.
		Task t = taskService.getTask(String.valueOf(user), 0).stream()
				.filter(x -> x.getProcessDefinitionId().startsWith(wf.getName() + ":")).findFirst().get();
		// The document's own code travels in the process as the variable documentOwnCode.
		assertEquals(doc, taskService.getTask(t.getId()).getProcessVariables().get("documentOwnCode"));
		// Status 1 marks the open task; after completion both the task row and the workflow row
		// show 2.
		assertEquals(1, (int) db.queryForObject("select Status from doc_workflow_task_info where TaskId=?", Integer.class, Integer.valueOf(t.getId())));
		assertEquals(1, (int) db.queryForObject("select count(*) from doc_workflow_info where DocOwnCode=?", Integer.class, doc));
		assertEquals(Integer.valueOf(t.getId()), mgmtService.getWorkflowTaskIdFromDocNo("WF-" + no));
		try {
			// Without the hyphen between series and number the lookup throws instead of returning
			// null.
			mgmtService.getWorkflowTaskIdFromDocNo("WF" + no);
			org.junit.Assert.fail("no hyphen");
		} catch (com.acme.common.data.model.AcmeException e) {
			assertTrue(e.getMessage().contains("Invalid  Format"));
		}
		// Keys that select the tasks of this workflow info row, process instance, workflow and
		// source document.
		Map<String, Object> q = new java.util.HashMap<>();
		q.put("wfInfoId", db.queryForObject("select Id from doc_workflow_info where DocOwnCode=?", Integer.class, doc));
		q.put("procInstId", Integer.valueOf(t.getProcessInstanceId()));
		q.put("wCode", ownCode);
		q.put("srcDocCode", (int) doc);
		RequestDataShort req = new RequestDataShort();
		req.setExtraRequestParams(q);
		TaskMgmtVm listed = mgmtService.getListOfTasksUnderProcess(req, "").get(0);
		assertEquals(Integer.valueOf(t.getId()), listed.getTaskId());
		assertEquals("1", listed.getAsgnTypCode());
		// Exactly one notification belongs to the task. It shows in the grouped login list under
		// the task name and among unread task notifications until it is marked read.
		List<Integer> own = notificationService.getTaskRelatedNotificationOwnCodes(Integer.valueOf(t.getId()));
		assertEquals(1, own.size());
		assertTrue(notificationService.getGroupedUnreadNotificationOnLogin(user, role).stream().anyMatch(g -> t.getName().equals(g.get("groupName"))));
		assertTrue(notificationService.getUnreadTaskNotificationOnLogin(user, role).stream().anyMatch(n -> own.get(0).equals(n.getId().getOwnCode())));
		notificationService.markNotificationsAsRead(own, user);
		assertTrue(notificationService.getUnreadTaskNotificationOnLogin(user, role).stream().noneMatch(n -> own.get(0).equals(n.getId().getOwnCode())));
		// Completing the task lets the service step run, which sets IsPrintable on the document.
		taskService.completeTask(t.getId(), Collections.emptyMap(), false);
		assertEquals(2, (int) db.queryForObject("select Status from doc_workflow_task_info where TaskId=?", Integer.class, Integer.valueOf(t.getId())));
		assertEquals(2, (int) db.queryForObject("select Status from doc_workflow_info where DocOwnCode=?", Integer.class, doc));
		assertTrue(db.queryForObject("select IsPrintable from document_main where OwnCode=?", Boolean.class, doc));
		// End dates go as dd/MM/yyyy text, from today to tomorrow, and the listing includes tasks.
		java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
		q.clear();
		q.put("wCode", ownCode);
		q.put("endDtFrm", java.time.LocalDate.now().format(f));
		q.put("endDtTo", java.time.LocalDate.now().plusDays(1).format(f));
		q.put("includTsk", true);
		com.acme.document.service.bpm.model.ProcMgmtVm proc = (com.acme.document.service.bpm.model.ProcMgmtVm) mgmtService.getListOfWorkflowProcesses(req, "").getResultList().get(0);
		// The listing shows one completed task, the task's process instance, and the starter's
		// login as the user.
		assertEquals(1, (int) proc.getCmpltTskCnt());
		assertEquals(Integer.valueOf(t.getProcessInstanceId()), proc.getPrInstId());
		assertEquals("wf" + no, proc.getUser());
	}

	/** A document of the template, master 1, made by the given user in the given role; returns its own code. */
	private static long document(JdbcTemplate db, int templateCode, int no, int user, int role) {
		// Master 1 is ensured first, since every document made here belongs to it.
		documentMasterOne(db);
		org.springframework.jdbc.support.KeyHolder key = new org.springframework.jdbc.support.GeneratedKeyHolder();
		db.update(c -> {
			java.sql.PreparedStatement ps = c.prepareStatement("insert into document_main (TenantCode, CompCode, ApplicationCode, DocumentMasterCode, DocumentTemplateCode,"
				+ " DocumentSeries, DocumentNo, DocumentDate, FinYearCode, IsPrintable, UserCode, RoleCode) values (1,1,1,1,?,'WM',?,curdate(),1,0,?,?)", new String[] {"OwnCode"});
			ps.setInt(1, templateCode);
			ps.setInt(2, no);
			ps.setInt(3, user);
			ps.setInt(4, role);
			return ps;
		}, key);
		return key.getKey().longValue();
	}

	@Test
	public void aWorkflowLeftOutByItsMasterCodesLetsTheNextOneStartAndBeListedWithoutEndDates() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db);
		int no = (int) (System.nanoTime() % 1000000000);
		db.update("insert into prime_master (TenantCode, CompCode, MasterType, MasterCode, Description) values (1,1,602,?,'starter')", no);
		db.update("insert into master_user (TenantCode, CompCode, Login, HoldersCode) values (1,1,?,?)", "wm" + no, no);
		int starter = db.queryForObject("select UserCode from master_user where Login=?", Integer.class, "wm" + no);
		Workflow other = new Workflow();
		WorkflowStep otherStart = onCreationOf(other, "otherflow", 64);
		// allDocumentsCode 2 ties this workflow to document master 999. The document below is made
		// under master 1, so this workflow is left out by its master codes.
		attr(otherStart, "allDocumentsCode", 2);
		attr(otherStart, "docMasterCode", 999);
		attr(step(other, 2, 2, 3), "apiCall", "Sales Bill Mark Printable");
		step(other, 3, 5, -1);
		int otherCode = deployed(other);
		Workflow wf = new Workflow();
		WorkflowStep start = onCreationOf(wf, "nextflow", 64);
		attr(start, "template", "Sales bill");
		attr(start, "documentAction", "Create");
		attr(step(wf, 2, 2, 3), "apiCall", "Sales Bill Mark Printable");
		step(wf, 3, 5, -1);
		int ownCode = deployed(wf);
		long doc = document(db, 64, no, starter, role);
		try {
			publisher.startAssociatedBpmWorkflowOnDocumentAction(doc, OperationType.CREATE);
		} finally {
			workflowService.updateWorkFlowSetFlags(otherCode, true, null, "", null);
			workflowService.updateWorkFlowSetFlags(ownCode, true, null, "", null);
		}
		assertTrue("the next workflow ran", db.queryForObject("select IsPrintable from document_main where OwnCode=?", Boolean.class, doc));
		Map<String, Object> q = new java.util.HashMap<>();
		q.put("wCode", ownCode);
		// Without end date filters and with tasks excluded, the listing still finds the process by
		// wCode. It reports the source document and the starter's login.
		q.put("includTsk", false);
		RequestDataShort req = new RequestDataShort();
		req.setExtraRequestParams(q);
		com.acme.document.service.bpm.model.ProcMgmtVm proc = (com.acme.document.service.bpm.model.ProcMgmtVm) mgmtService.getListOfWorkflowProcesses(req, "").getResultList().get(0);
		assertEquals((int) doc, (int) proc.getSrcDocCode());
		assertEquals("wm" + no, proc.getUser());
	}

	@Test
	public void aCardNumberOutcomeStartsTheWorkflowOfADocumentPaidWithoutCard() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db), user = user(db, role);
		Workflow wf = new Workflow();
		WorkflowStep start = onCreationOf(wf, "cardflow", 22);
		// An outcome on the start step fills the process variable cardNo from expression PF(9),
		// field type 3, block 9. The document has no fields at all, yet the workflow must still
		// start and reach the printable step.
		WorkflowStepOutcomeId id = new WorkflowStepOutcomeId();
		id.setOutcomeCode(1);
		id.setStepCode(1);
		id.setName("cardNo");
		id.setProcessVariableName("cardNo");
		id.setDescription("card numbers");
		id.setExpression("PF(9)");
		id.setFieldType(3);
		id.setBlockNo(9);
		id.setVisible(true);
		start.getWorkflowStepOutcomes().add(new WorkflowStepOutcome(id, start));
		attr(step(wf, 2, 2, 3), "apiCall", "Sales Bill Mark Printable");
		step(wf, 3, 5, -1);
		int ownCode = deployed(wf);
		long doc = document(db, 22, (int) (System.nanoTime() % 1000000000), user, role);
		try {
			publisher.startAssociatedBpmWorkflowOnDocumentAction(doc, OperationType.CREATE);
		} finally {
			workflowService.updateWorkFlowSetFlags(ownCode, true, null, "", null);
		}
		assertTrue(db.queryForObject("select IsPrintable from document_main where OwnCode=?", Boolean.class, doc));
	}

	@Test
	public void theEngineAcceptsAUserOnlyWithTheUsersPassword() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		String login = "pw" + System.nanoTime() % 1000000000;
		// The password is stored through the application's PasswordEncoder. The engine's identity
		// service must accept that plain password for the user code and reject any other.
		db.update("insert into common.master_user (TenantCode, CompCode, Login, Password) values (1,1,?,?)", login, passwordEncoder.encode("secret"));
		String user = String.valueOf(db.queryForObject("select UserCode from common.master_user where Login=?", Integer.class, login));
		org.activiti.engine.IdentityService identity = ProcessEngineProvider.getProcessEngine("default").getIdentityService();
		assertTrue(identity.checkPassword(user, "secret"));
		assertFalse(identity.checkPassword(user, "wrong"));
	}

	@Test
	public void aStepsOnlyNotificationIsSentOnlyWhenItsConditionHolds() {
		WorkflowStep step = new WorkflowStep();
		// The notification's condition compares the process variable amount with 100, and its
		// message "bill of amount" gets the variable's value. With amount 500 the result is "bill
		// of 500"; with 50 the condition fails and the result is null.
		WorkflowStepNotificationId id = new WorkflowStepNotificationId(1, 1, 2, 1, "big", "big bill", 1, "[PVF(amount)] > 100", "bill of amount", 1);
		step.getWorkflowStepNotifications().add(new WorkflowStepNotification(id, step));
		// An anonymous subclass constructs the engine's variable entity here, and only its text
		// value is set.
		VariableInstanceEntity amount = new VariableInstanceEntity() {};
		amount.setTextValue("500");
		Map<String, VariableInstance> vars = Collections.singletonMap("amount", amount);
		assertEquals("bill of 500", listenerUtils.getStepNotificationResult(vars, step, 1).getMessage());
		amount.setTextValue("50");
		assertNull("condition false", listenerUtils.getStepNotificationResult(vars, step, 1));
	}

	@Test
	public void aDateExpressionComparesItsDates() {
		// The Date(...) form is converted into an expression the evaluator can compare, and the
		// earlier date compares as less.
		assertTrue(spel.evaluateBooleanExpression(new com.acme.document.service.bpm.spelUtility.ExpressionParserConvertor()
				.convertExpression("Date('2026-04-01') < Date('2026-05-01')")));
	}

	@Test
	public void aLineItemWithoutAValueAddsNothingToItsBlockTotal() {
		JdbcTemplate db = new JdbcTemplate(MasterDocumentDataSourceService.getDataSource("default"));
		int role = currentRole(db);
		long doc = document(db, 0, (int) (System.nanoTime() % 1000000000), user(db, role), role);
		// Three line items in block 3, field 7, hold "2.5", an empty value and null. The total is
		// "2.5", so the empty and null items add nothing.
		for (Object[] f : new Object[][] { { 1, "2.5" }, { 2, "" }, { 3, null } })
			db.update("insert into document_lineitem_field (ComponentCode, DocumentOwnCode, FieldNo, FinYearCode, LineItemBlockNo, LineItemNo, ComponentValue, DocumentDate, OperationType)"
					+ " values (1,?,7,1,3,?,?,curdate(),0)", doc, f[0], f[1]);
		// The document expressions read from this document, so its own code is set before any
		// lookup.
		documentSpel.setDocumentOwnCOde(doc);
		// The lookups run inside a transaction of the transactionManagerForDocument bean.
		org.springframework.transaction.support.TransactionTemplate tx = new org.springframework.transaction.support.TransactionTemplate(context.getBean(
				"transactionManagerForDocument", org.springframework.transaction.PlatformTransactionManager.class));
		assertEquals("2.5", tx.execute(x -> documentSpel.getLineItemFieldTotalByFieldNo(3, 7)));
		// Item 3, whose value is null, gives null, and item 1, inserted without a lookup value,
		// gives a null lookup value.
		assertNull(tx.execute(x -> documentSpel.getLineItemFieldByFieldNo(3, 3, 7)));
		assertNull(tx.execute(x -> documentSpel.getLineItemFieldLookUpValueByFieldNo(3, 1, 7)));
	}
}
