/*
 * Checks that the program starts with its core services available, and that a settings file
 * missing the jmxStatsEnabled key stops the start with an error naming that key. The second test
 * copies the live settings file without that line and starts the application from the copy. Its
 * finally block puts back the settings property and re-initialises the document and BPM data
 * sources with defaults, so later tests in the same JVM run against the original configuration.
 */
package com.acme.document.service.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.service.user.UserService;
import com.acme.document.data.config.MasterBpmDataSourceService;
import com.acme.document.data.config.MasterDocumentDataSourceService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.StartedProgram;
import com.acme.document.service.bpm.config.ProcessEngineProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class DocumentApplicationTest {

	@Autowired
	private ConfigurableApplicationContext context;

	@Test
	public void theProgramStartsWithItsServices() {
		assertTrue(context.isActive());
		assertNotNull(context.getBean(DocumentDataRepository.class));
		assertNotNull(context.getBean(UserService.class));
		assertNotNull(ProcessEngineProvider.getProcessEngine("default"));
	}

	@Test
	public void aMissingSettingStopsTheStartAndIsNamed() throws Exception {
		// The path of the live settings file, kept so it can be restored in the finally block.
		String settings = System.getProperty(ConfigInitializer.SETTINGS);
		File broken = File.createTempFile("document", ".properties");
		// Every line starting with the key is dropped; all other settings are copied unchanged.
		List<String> lines = Files.readAllLines(new File(settings).toPath()).stream()
				.filter(line -> !line.startsWith("jmxStatsEnabled=")).collect(Collectors.toList());
		Files.write(broken.toPath(), lines);
		try {
			DocumentApplication.start(broken.getPath());
			fail("a start without jmxStatsEnabled");
		} catch (RuntimeException e) {
			Throwable cause = e;
			// The failure may arrive wrapped, so the loop walks to the innermost cause, which
			// should name the missing key.
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertTrue(cause.getMessage(), cause.getMessage().contains("jmxStatsEnabled"));
		} finally {
			// Restoring runs whether the start failed or not, so later tests never see the broken
			// file.
			System.setProperty(ConfigInitializer.SETTINGS, settings);
			MasterDocumentDataSourceService.initWithDefaultDataSource(DocumentApplication.WEB_APP_NAME);
			MasterBpmDataSourceService.initWithDefaultDataSource(DocumentApplication.WEB_APP_NAME);
			broken.delete();
		}
	}
}
