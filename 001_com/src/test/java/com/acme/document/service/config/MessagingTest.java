package com.acme.document.service.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MessageDocTemplate;
import com.acme.document.core.persistence.master.MessageDocTemplateId;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.core.persistence.master.SmsSettingsId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P13.1 and P13.2: the e-mail stage of a document message template through the SMTP stand-in; SMS gateway settings. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MessagingTest {

	@Autowired
	private AcmeEmailService acmeEmailService;
	@Autowired
	private MailSmsConfigService mailSmsConfigService;
	@Autowired
	private DocumentDataRepository repo;

	@Test
	public void aTemplateMailGoesOutWithItsAttachment() throws Exception {
		int t = repo.getTenantIdentity().getTenantCode(), c = repo.getTenantIdentity().getCompCode();
		int smtp = (int) (System.nanoTime() % 1000000) + 3000000;
		assertNull("no SMTP server master", acmeEmailService.getEmailServerConfig(t, c, smtp, ""));
		assertTrue("no sender master", acmeEmailService.getEmailSenderInfo(t, c, smtp, "").isEmpty());
		Properties props = new Properties();
		props.put("mail.smtp.host", "127.0.0.1");
		props.put("mail.smtp.port", "2525");
		props.put("mail.smtp.auth", "true");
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
		assertTrue(mailSmsConfigService.cancelRestoreSmsUrlSettingMst(code, true));
		assertEquals(true, setting(code).get("cancelFlag"));
		assertTrue(mailSmsConfigService.deleteSmsUrlSettingMst(code));
		assertNull(setting(code));
	}

	private Map<String, Object> setting(int code) {
		return mailSmsConfigService.getSmsUrlSettingMstList().stream().filter(m -> ((Number) m.get("mCode")).intValue() == code).findFirst()
				.orElse(null);
	}
}
