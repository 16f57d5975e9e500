/*
 * Drives the messaging configuration end to end in a started application context. Master rows are
 * written straight to the document database over JDBC by secondaryMaster, and the mail, SMS,
 * template and expression services then read them back. Sent mail is checked by matching text in a
 * fixed log file after a half-second pause, and sent SMS by the request list of a local HTTP
 * endpoint. Codes are derived from System.nanoTime, so repeated runs add fresh rows instead of
 * clashing with rows from earlier runs.
 */
package com.acme.document.service.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.InternalReceiverFixedMaster;
import com.acme.document.core.persistence.master.InternalReceiverFixedMasterId;
import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterId;
import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.core.persistence.master.MessageDocTemplateId;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.core.persistence.master.SmsSettingsId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.SchemeAndSalesCalculationTest;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.mail.MailService;
import com.acme.document.service.mail.MailServiceNew;
import com.acme.document.service.sms.SmsService;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/** The e-mail stage of a document message template through the SMTP stand-in; SMS gateway settings. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MessagingTest {

	@Autowired
	private AcmeEmailService acmeEmailService;
	@Autowired
	private MailSmsConfigService mailSmsConfigService;
	@Autowired
	private DocumentDataRepository repo;
	@Autowired
	private MailService mailService;
	@Autowired
	private MailServiceNew mailServiceNew;
	@Autowired
	private SmsService smsService;
	@Autowired
	private MessageSmsEmailService messageSmsEmailService;
	@Autowired
	private ExpressionResolverService expressionResolverService;
	/**
	 * Document-side transaction manager; getApplicableConfigForDoc is run inside a
	 * TransactionTemplate built on it.
	 */
	@Autowired
	@Qualifier("transactionManagerForDocument")
	private PlatformTransactionManager tm;

	/** A message type master (20) sends (field 4), names sender (6 to 8), the body/subject (19) master (9) and the SMTP (16) master (10). */
	@Test
	public void aMailByKeyOrTypeGoesOutThroughTheMessageTypeMaster() throws Exception {
		// Gives a code per run of at least 1000 when nanoTime is positive; for example, nanoTime
		// 5,123,456,789 leaves 23,456,789 after the modulo, which becomes 23,457,789. The same
		// code is reused for the SMTP, body/subject and message type masters, so field 9 and field
		// 10 below can point at them with one value.
		int code = (int) (System.nanoTime() % 100000000) + 1000;
		String key = "key" + code;
		// Empty strings write no detail row, so the host lands in field 3 and the port in field 5
		// of the SMTP server master.
		secondaryMaster(16, code, true, "", "", "127.0.0.1", "0", "2525");
		// Field 3 holds the body and field 4 the subject; the subject is what the log check below
		// matches.
		secondaryMaster(19, code, true, "", "", "Thank you for order " + code + ".", "Your order " + code);
		// Field 3 carries the key that sendEmailforKey looks up, and field 5 stays empty, which
		// leaves SMS off for this master.
		secondaryMaster(20, code, true, "", "", key, "1", "", "shop@acme.test", "secret", "Shop", String.valueOf(code), String.valueOf(code));
		// Two lookups resolve the same master, one by the key in field 3 and one by the master
		// code, so each recipient must get the same subject.
		assertTrue(mailService.sendEmailforKey(key, Collections.singletonList("buyer" + code + "@acme.test"), Collections.emptyList(), ""));
		assertTrue(mailServiceNew.sendEmailforMessageType(code, Collections.singletonList("new" + code + "@acme.test"), Collections.emptyList(), ""));
		// Gives delivery time before the log is read, since the check runs right after the send
		// calls return.
		Thread.sleep(500);
		String log = new String(Files.readAllBytes(Paths.get("/tmp/acme-smtp.log")), StandardCharsets.UTF_8);
		for (String to : new String[] { "buyer", "new" })
			assertTrue(to, log.matches("(?s).*To: " + to + code + "@acme\\.test\\s+Message-ID: \\S+\\s+Subject: Your order " + code + "\\s.*"));
		// An unknown key yields false rather than an exception, even with a null second list.
		assertFalse("unknown key", mailService.sendEmailforKey("no" + key, Collections.emptyList(), null, ""));
		assertFalse("no such message type", mailServiceNew.sendEmailforMessageType(-code, Collections.emptyList(), null, ""));
		// No master is ever written with a negative code here, so the message type lookup fails
		// and the call returns false.
		assertFalse("no such message type", smsService.sendSmsByUsingMessageTypeMaster(-code, null, ""));
		assertFalse("sending SMS is off (field 5)", smsService.sendSmsByUsingMessageTypeMaster(code, null, ""));
		// SMS on (field 5) with the SMS text master (18) in field 11 and the gateway master (17) in field 12
		secondaryMaster(18, code, true, "", "", "Order " + code + " is ready");
		// Written at code + 1 to keep it apart from the SMTP master at code. The URL sits in field
		// 3, and fields 9 and 10 name the text and number parameters that the request check below
		// expects.
		secondaryMaster(17, code + 1, true, "", "", "http://127.0.0.1:8089/sms", "", "", "1", "", "", "text", "mobile");
		secondaryMaster(20, code + 2, true, "", "", "", "", "1", "", "", "", "", "", String.valueOf(code), String.valueOf(code + 1));
		assertTrue(smsService.sendSmsByUsingMessageTypeMaster(code + 2, "9811100011", ""));
		// The gateway request carries the number first and the text form-encoded, with each space
		// sent as '+'.
		assertTrue(requests().contains("mobile=9811100011&text=Order+" + code + "+is+ready"));
	}

	/**
	 * Returns the whole body the endpoint has recorded so far. The \A delimiter makes the Scanner
	 * yield the entire stream as one token.
	 */
	private static String requests() throws Exception {
		try (Scanner in = new Scanner(new URL("http://127.0.0.1:8089/_requests").openStream(), "UTF-8").useDelimiter("\\A")) {
			return in.next();
		}
	}

	/** Fixed receivers, their internal receiver master and two templates of one document template; a document action texts and mails them. */
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void aDocumentActionTextsAndMailsTheFixedReceiversOfEachTemplate() throws Exception {
		// Tenant and company come from the repository's tenant identity, so rows built here land
		// where the services look for them.
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		int code = (int) (System.nanoTime() % 100000000) + 1000;
		// New fixed receivers take the codes just above the current maximum, fix + 1 and fix + 2.
		int fix = mailSmsConfigService.getMaxIntRecFixNoMasterCode();
		List<Map<String, Object>> fixed = new ArrayList<>();
		for (int i = 1; i <= 2; i++) {
			InternalReceiverFixedMaster receiver = new InternalReceiverFixedMaster();
			receiver.setId(new InternalReceiverFixedMasterId(fix + i, t, c));
			receiver.setName("Manager " + i);
			receiver.setDesignation("Manager");
			// For i = 1 this gives "9811100011", the second receiver ends in "22".
			receiver.setMobileNo("98111000" + i + i);
			receiver.setEmailId("manager" + i + "." + code + "@acme.test");
			assertTrue(mailSmsConfigService.addUpdateIntRecFixMstList(receiver, OperationType.CREATE));
			// The internal receiver master only needs each fixed receiver's code, passed under the
			// key "intRecFixMstCode".
			fixed.add(Collections.singletonMap("intRecFixMstCode", fix + i));
		}
		// Only the two receivers of this run end with the run's code, so earlier runs' rows don't
		// affect the count.
		assertEquals(2, mailSmsConfigService.getIntReceiverFixMstList().stream().filter(m -> ((String) m.get("email")).endsWith(code + "@acme.test")).count());
		int receivers = mailSmsConfigService.getMaxIntRecMasterCode() + 1;
		assertTrue(mailSmsConfigService.addIntReceiverMasterData(new InternalReceiverMaster(new InternalReceiverMasterId(receivers, t, c), "Managers " + code, 1),
				(List) fixed, new ArrayList<>(), OperationType.CREATE));
		int gateway = mailSmsConfigService.getMaxSmsUrlMasterCode() + 1;
		SmsSettings settings = new SmsSettings();
		settings.setId(new SmsSettingsId(t, c, gateway));
		settings.setSettingName("gateway " + gateway);
		settings.setUrl("http://127.0.0.1:8089/sms?mobile=1234567890&text=MessageText");
		assertTrue(mailSmsConfigService.addUpdateSmsUrlSettingMasterData(settings, OperationType.CREATE));
		// Passing fresh = false keeps an existing SMTP master 1 as it is, so every run shares one
		// SMTP server master, which field 10 of each message type master below names.
		secondaryMaster(16, 1, false, "", "", "127.0.0.1", "0", "2525");
		// The document template row must exist under code before template configs and the document
		// below refer to it.
		SchemeAndSalesCalculationTest.sql("INSERT INTO document.template (ApplicationCode, TemplateCode, TenantCode, Name) VALUES (1, ?, ?, ?)", code, t, "Bill " + code);
		// Config codes template and template + 1 are used in turn by the loop, and the history
		// query below counts exactly these two.
		int template = mailSmsConfigService.getMaxMsgDocConfigMasterCode() + 1;
		MessageDocTemplate entity = null;
		for (int i = 0; i < 2; i++) {
			// message type master: 6 to 8 the sender, field 10 the SMTP server master
			secondaryMaster(20, code + i, true, "", "", "", "", "", "shop@acme.test", "secret", "Shop", "", "1");
			// Passes code + i, the code of the message type master written just above, along with
			// the gateway setting code, so each config reaches its own sender and the shared
			// gateway.
			entity = new MessageDocTemplate(new MessageDocTemplateId(template + i, t, c), "Bill " + code + " " + i, "B" + i, code, 1, 2,
					code + i, gateway);
			entity.setInternalReceiverCode(receivers);
			entity.setDocSmsMessageTemplate("Text " + i + " of " + code);
			entity.setDocEmailMessageTemplate("Mail " + i + " of " + code);
			entity.setActive(true);
			entity.setResend(false);
			entity.setMailSmsSend(1);
			entity.setMailSubject("Bill " + code + " " + i);
			assertTrue(mailSmsConfigService.addUpdateMsgDocTempConfigData(entity, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), OperationType.CREATE));
			// Called once per config, with the same entity as old and new value, so the history
			// query expects one MODIFY row per config, two in all.
			mailSmsConfigService.maintainSmsMailConfigHistory(entity, entity, null, null, null, OperationType.MODIFY);
		}
		try (Connection db = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); Statement s = db.createStatement()) {
			ResultSet history = s.executeQuery("select count(*) from history_sms_mail_config where ConfigType=1 and OperationType="
					+ OperationType.MODIFY.ordinal() + " and MasterCode in (" + template + ", " + (template + 1) + ")");
			assertTrue(history.next());
			assertEquals("the history writer stores a row a write", 2, history.getInt(1));
		}
		List<Map<String, Object>> list = mailSmsConfigService.getMsgDocTemplDataList(code);
		assertEquals("one row a template", 2, list.size());
		for (Map<String, Object> row : list)
			assertEquals("M" + row.get("msgType"), row.get("msgTypeStr"));

		DocumentMain document = new DocumentMain();
		document.setOwnCode((long) code);
		document.setTenantCode(t);
		document.setCompCode(c);
		document.setFinYearCode(1);
		document.setDocumentTemplateCode(code);
		document.setDocumentMasterCode(1);
		document.setPrintCount(1);
		// The bytes only start a PDF, and the action sends from the configs of the document's
		// template (code) to the fixed receivers of the receiver master.
		messageSmsEmailService.messagingFacade(document, "%PDF-1.4".getBytes(StandardCharsets.UTF_8), "bill");
		Thread.sleep(500);
		String log = new String(Files.readAllBytes(Paths.get("/tmp/acme-smtp.log")), StandardCharsets.UTF_8);
		// Each config's mail body text must appear, which shows both configs of the one template
		// fired.
		assertTrue(log.contains("Mail 0 of " + code) && log.contains("Mail 1 of " + code));
		assertTrue(log.contains("manager1." + code + "@acme.test") && log.contains("manager2." + code + "@acme.test"));
	}

	/** A template for every document but those of two masters applies once, not once per pair of its master rows, to a document of a third master, and not to one of theirs; one excluding none applies to any. */
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void aTemplateExcludingTwoMastersAppliesOnceToADocumentOfAnother() {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		int code = (int) (System.nanoTime() % 100000000) + 1000;
		List<Map<String, Object>> excluded = new ArrayList<>();
		for (int master = 2; master <= 3; master++) {
			Map<String, Object> row = new HashMap<>();
			row.put("docMstCode", master);
			row.put("docNm", "Master " + master);
			excluded.add(row);
		}
		// A fresh config code above the current maximum, tied to document template code; the two
		// excluded masters are passed next.
		MessageDocTemplate entity = new MessageDocTemplate(new MessageDocTemplateId(mailSmsConfigService.getMaxMsgDocConfigMasterCode() + 1, t, c),
				"Bill " + code, "B", code, 3, 2, 0, 0);
		entity.setActive(true);
		entity.setResend(false);
		entity.setMailSmsSend(1);
		// Both exclusion rows go in with the config; the next check relies on a join over them not
		// doubling the result.
		assertTrue(mailSmsConfigService.addUpdateMsgDocTempConfigData(entity, (List) excluded, new ArrayList<>(), new ArrayList<>(), OperationType.CREATE));
		DocumentMain document = new DocumentMain();
		document.setTenantCode(t);
		document.setCompCode(c);
		document.setDocumentTemplateCode(code);
		document.setDocumentMasterCode(1);
		// Document master 1 is not excluded, so exactly one config applies even though the config
		// has two exclusion rows.
		assertEquals(1, (int) new TransactionTemplate(tm).execute(x -> messageSmsEmailService.getApplicableConfigForDoc(document).size()));
		document.setDocumentMasterCode(2);
		assertEquals("an excluded master", 0, (int) new TransactionTemplate(tm).execute(x -> messageSmsEmailService.getApplicableConfigForDoc(document).size()));
		// The same entity is reused under the next config code and a new document template code,
		// this time with no exclusions.
		entity.setId(new MessageDocTemplateId(entity.getId().getMasterCode() + 1, t, c));
		entity.setDocTemplateCode(code + 1);
		assertTrue(mailSmsConfigService.addUpdateMsgDocTempConfigData(entity, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), OperationType.CREATE));
		document.setDocumentTemplateCode(code + 1);
		assertEquals("no master excluded", 1, (int) new TransactionTemplate(tm).execute(x -> messageSmsEmailService.getApplicableConfigForDoc(document).size()));
	}

	/** A document paid by a cheque of 2500.00 drawn on "People's Bank" (party bank master), branch "St. Mary's Road" (party bank branch master). */
	private DocumentMain chequeDocument() throws Exception {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		int code = (int) (System.nanoTime() % 100000000) + 1000;
		String master = "INSERT INTO document.secondary_master (CancelFlag, CompCode, Description, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType,"
				+ " OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode) VALUES (0, ?, ?, 0, 0, 1, 0, ?, ?, 0, 0, 0, ?, 0, 1)";
		SchemeAndSalesCalculationTest.sql(master, c, "People's Bank", code, 207, t);
		SchemeAndSalesCalculationTest.sql(master, c, "St. Mary's Road", code + 1, 208, t);
		SchemeAndSalesCalculationTest.sql("INSERT INTO document.document_payment_detail (DocumentOwnCode, FinYearCode, DocumentDate, PaymentType, PaymentSubType, PartyBankCode,"
				+ " PartyBankBranchCode, Amount, CardSwipeReferenceId) VALUES (?, 1, curdate(), 4, 1, ?, ?, 2500, 0)", code, code, code + 1);
		DocumentMain document = new DocumentMain();
		document.setOwnCode((long) code);
		document.setTenantCode(t);
		document.setCompCode(c);
		document.setFinYearCode(1);
		document.setDocumentTemplateCode(1);
		return document;
	}

	@Test
	public void aMessageShowsTheBranchOfTheChequesBank() throws Exception {
		// Each bracketed name is replaced by the stored description, and the apostrophes in both
		// names come through unchanged.
		assertEquals("People's Bank, St. Mary's Road", expressionResolverService.resolveTemplate(chequeDocument(), "[Drawee Bank], [Bank Branch]", 0));
	}

	/** A condition takes a resolved value as a value: quoted, as text, apostrophe and all; bare, as a number. */
	@Test
	public void aConditionComparesAValueWithAnApostropheAsText() throws Exception {
		DocumentMain document = chequeDocument();
		// A doubled apostrophe inside a quoted literal stands for one, so the quoted resolved name
		// equals the literal. [Bank] must resolve to a number above 1000.
		assertTrue(expressionResolverService.resolveExpression(document, "'[Drawee Bank]' == 'People''s Bank' and [Bank] > 1000"));
		// Both sides of the or must fail: the names are equal, and [Bank] must not exceed 2500,
		// which fits the 2500 cheque.
		assertFalse(expressionResolverService.resolveExpression(document, "'[Drawee Bank]' != 'People''s Bank' or [Bank] > 2500"));
	}

	/** Defines the master type if absent and the record (type, code) with fields 1, 2, ... unless present (or fresh). */
	private void secondaryMaster(int type, int code, boolean fresh, String... fields) throws Exception {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		try (Connection db = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); Statement s = db.createStatement()) {
			// INSERT IGNORE leaves an existing definition of the type in place, so repeated calls
			// for one type don't fail.
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo, IsClientSideDataStorage, HasTreeFormat, IsServerSideForBrowse, IsStandardMaster)"
					+ " VALUES (1, " + type + ", " + t + ", 1, 20, 0, 0, 0, 1, 0, 'secondary_master', 1, 'M" + type + "', 0, 0, 0, 0, 1, 0, 0, 0, 0)");
			// Defines fields F1 to Fn for the type, one per value passed, and again skips any that
			// already exist.
			for (int i = 0; i < fields.length; i++)
				s.executeUpdate("INSERT IGNORE INTO master_field_definition (ApplicationCode, FieldNo, MasterType, TenantCode, FieldName, AddInFlatTable, AllowDuplicates,"
						+ " AllowNonAlphaNumericCharacter, IndexRequired, IsRequired, CopyFromParent, Fixed, ColumnMerge, DecimalPlaces, EntrySequenceNo, GroupSequenceNo,"
						+ " FieldLength, UIColumnNo, ConfigurationLevel, Width) VALUES (1, " + (i + 1) + ", " + type + ", " + t + ", 'F" + (i + 1) + "', 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0)");
			// Returns before writing a record only when fresh is false and the (type, code) record
			// already exists. In that case its field values are left as they were.
			if (!fresh && s.executeQuery("select 1 from secondary_master where MasterType=" + type + " and MasterCode=" + code + " and TenantCode=" + t
					+ " and CompCode=" + c).next())
				return;
			// The description is always "M" + code, which the message type text check relies on.
			s.executeUpdate("INSERT INTO secondary_master (CancelFlag, CompCode, Description, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode)"
					+ " VALUES (0, " + c + ", 'M" + code + "', 0, 0, 1, 0, " + code + ", " + type + ", 0, 0, 0, " + t + ", 0, 1)", Statement.RETURN_GENERATED_KEYS);
			// The generated key is the new record's own code, which each detail row must carry to
			// link back to it.
			ResultSet keys = s.getGeneratedKeys();
			keys.next();
			for (int i = 0; i < fields.length; i++)
				if (!fields[i].isEmpty())
					s.executeUpdate("INSERT INTO secondary_master_detail (FieldNo, MainTableOwnCode, CompCode, fieldValue, MasterCode, MasterType, TenantCode) VALUES ("
							+ (i + 1) + ", " + keys.getLong(1) + ", " + c + ", '" + fields[i] + "', " + code + ", " + type + ", " + t + ")");
		}
	}

	@Test
	public void aTemplateMailGoesOutWithItsAttachment() throws Exception {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		// For a positive nanoTime this falls between 3,000,000 and 3,999,999, where no SMTP server
		// or sender master exists, as the next two checks require.
		int smtp = (int) (System.nanoTime() % 1000000) + 3000000;
		assertNull("no SMTP server master", acmeEmailService.getEmailServerConfig(t, c, smtp, ""));
		assertTrue("no sender master", acmeEmailService.getEmailSenderInfo(t, c, smtp, "").isEmpty());
		Properties props = new Properties();
		props.put("mail.smtp.host", "127.0.0.1");
		props.put("mail.smtp.port", "2525");
		props.put("mail.smtp.auth", "true");
		// Sender and server settings are set on the view model directly, so sendEmail doesn't need
		// the masters the lookups above didn't find.
		Map<String, String> info = new HashMap<>();
		info.put("EmailId", "shop@acme.test");
		info.put("Password", "secret");

		MessageDocTemplate entity = new MessageDocTemplate();
		entity.setId(new MessageDocTemplateId(smtp, t, c));
		entity.setMailSubject("Invoice " + smtp);
		entity.setResend(false);
		MessageDocTemplateVm vm = new MessageDocTemplateVm(entity);
		MessageRecipientVm to = new MessageRecipientVm();
		to.setEmailId("buyer@acme.test");
		vm.setAllRecipientList(Collections.singletonList(to));
		vm.setEmailSenderConfig(info);
		vm.setEmailServerConfigProps(props);
		vm.setResolvedEmailTemplate("Your invoice is attached.");
		File pdf = File.createTempFile("invoice", ".pdf");
		Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
		// Attachments are passed as a map from file name to file. The log check below looks for
		// the name "invoice.pdf".
		acmeEmailService.sendEmail(Collections.singletonList(vm), Collections.singletonMap("invoice.pdf", pdf));
		Thread.sleep(500);
		String log = new String(Files.readAllBytes(Paths.get("/tmp/acme-smtp.log")), StandardCharsets.UTF_8);
		assertTrue(log.contains("Invoice " + smtp));
		assertTrue(log.contains("invoice.pdf"));
	}
	@Test
	public void anSmsGatewaySettingIsAddedCancelledAndDeleted() {
		int code = mailSmsConfigService.getMaxSmsUrlMasterCode() + 1;
		SmsSettings settings = new SmsSettings();
		settings.setId(new SmsSettingsId(repo.getTenantIdentity().getTenantCode(), repo.getTenantIdentity().getCompCode(), code));
		settings.setSettingName("gateway " + code);
		settings.setUrl("http://127.0.0.1:8089/sms?mobile=1234567890&text=MessageText");
		assertTrue(mailSmsConfigService.addUpdateSmsUrlSettingMasterData(settings, OperationType.CREATE));
		assertEquals(settings.getUrl(), setting(code).get("url"));
		// With true the setting is cancelled, and the listed row's cancelFlag then reads true.
		assertTrue(mailSmsConfigService.cancelRestoreSmsUrlSettingMst(code, true));
		assertEquals(true, setting(code).get("cancelFlag"));
		assertTrue(mailSmsConfigService.deleteSmsUrlSettingMst(code));
		// After deletion the code is no longer listed, so setting returns null.
		assertNull(setting(code));
	}

	private Map<String, Object> setting(int code) {
		// The list key "mCode" is read as a Number because its boxed type isn't fixed. A code that
		// isn't listed gives null.
		return mailSmsConfigService.getSmsUrlSettingMstList().stream().filter(m -> ((Number) m.get("mCode")).intValue() == code).findFirst()
				.orElse(null);
	}
}
