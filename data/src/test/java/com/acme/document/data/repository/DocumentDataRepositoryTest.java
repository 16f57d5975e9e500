/*
 * Boots the document data-access configuration against the program settings, then exercises
 * DocumentDataRepository through the document transaction manager. The nested Settings class puts
 * the settings into the environment so that placeholders in the data-access configuration resolve.
 * pools() sets up the default data source pools once, before any test runs. One test saves a small
 * tree of PrimeMaster rows and reads it back. The other sets a tenant key that the settings do not
 * know and expects the pool lookup to fail with a specific message.
 */
package com.acme.document.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.component.TenantContext;
import com.acme.common.data.config.ConfigInitializer;
import com.acme.common.data.config.DataAccessConfigForEngines;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.config.DataAccessConfigForDocument;
import com.acme.document.data.config.MasterDocumentDataSourceService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The document session factory on MariaDB, its pools resolved for the tenant "default" from the
 * settings, through DocumentDataRepository.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = { DocumentDataRepositoryTest.Settings.class, DataAccessConfigForDocument.class,
		DataAccessConfigForEngines.class })
public class DocumentDataRepositoryTest {

	@Configuration
	static class Settings {
		/**
		 * The method is static so Spring can create this placeholder post-processor before the
		 * Settings instance and its other beans exist.
		 */
		@Bean
		static PropertySourcesPlaceholderConfigurer placeholders(org.springframework.core.env.ConfigurableEnvironment env) {
			// addFirst gives these settings precedence over every other property source in the
			// environment.
			env.getPropertySources().addFirst(new PropertiesPropertySource("settings", ConfigInitializer.getSettings()));
			return new PropertySourcesPlaceholderConfigurer();
		}
	}

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private PlatformTransactionManager transactionManagerForDocument;

	// Runs once, before any test method of the class.
	@BeforeClass
	public static void pools() {
		MasterDocumentDataSourceService.initWithDefaultDataSource("test");
	}

	// Builds an unsaved master for tenant 1, company 1. Its description, "master " plus the code,
	// is what the read-back assertion compares against.
	private PrimeMaster master(int masterType, int masterCode, int parentCode) {
		PrimeMaster master = new PrimeMaster();
		master.setTenantCode(1);
		master.setCompCode(1);
		master.setMasterType(masterType);
		master.setMasterCode(masterCode);
		master.setParentCode(parentCode);
		master.setDescription("master " + masterCode);
		return master;
	}

	@Test
	public void savesReadsAndWalksAMasterTree() {
		// Gives each run its own master type, so getChilds filtered by type does not pick up rows
		// from earlier runs. For a non-negative nanoTime the value falls between 1000 and 100999;
		// for example, 123456789 gives 56789 + 1000 = 57789.
		int type = (int) (System.nanoTime() % 100000) + 1000;
		TransactionTemplate tx = new TransactionTemplate(transactionManagerForDocument);
		// All saves run in one transaction and build two roots: 1 and 4. Under 1 sit 2 and 5, and
		// under 2 sits 3. The own code assigned to master 5 by save is returned for the read-back.
		Long ownCode = tx.execute(s -> {
			documentDataRepository.save(master(type, 1, 0));
			documentDataRepository.save(master(type, 2, 1));
			documentDataRepository.save(master(type, 3, 2));
			documentDataRepository.save(master(type, 4, 0));
			return documentDataRepository.save(master(type, 5, 1)).getOwnCode();
		});
		assertNotNull(ownCode);
		// A separate transaction, so the reads go through a fresh session rather than the one that
		// did the saves.
		tx.execute(s -> {
			PrimeMaster read = documentDataRepository.getById(PrimeMaster.class, ownCode);
			assertEquals("master 5", read.getDescription());
			// getChilds is expected to return the starting code itself plus every descendant at
			// any depth: 3 is reached through 2. Sets are compared, so the order of the returned
			// list does not matter.
			assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 5)),
					new HashSet<>(documentDataRepository.getChilds(PrimeMaster.class, 1, type)));
			// A root with no children returns only its own code. The other root's tree (1, 2, 3,
			// 5) is excluded.
			assertEquals(Arrays.asList(4), documentDataRepository.getChilds(PrimeMaster.class, 4, type));
			return null;
		});
	}

	@Test
	public void anUnknownTenantKeyFails() {
		// The key "nosuch" is set on TenantContext for this thread. The data source is looked up
		// for it when the transaction opens its session.
		TenantContext.setTenantContext(Collections.singletonMap(TenantContext.SPROGRAM_KEY, "nosuch"));
		try {
			new TransactionTemplate(transactionManagerForDocument)
					.execute(s -> documentDataRepository.getCount(PrimeMaster.class));
			fail("a tenant that the settings do not know has no pool");
		} catch (RuntimeException e) {
			// The exception may arrive wrapped in several layers, so the loop walks to the
			// innermost cause and the message is checked there.
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertTrue(cause.getMessage(), cause.getMessage()
					.contains("Unable to initialize Document Data Source for given X-Program-Key nosuch"));
		} finally {
			// Clears the tenant key so that it cannot carry over into later tests on the same
			// thread.
			TenantContext.clearTenantContext();
		}
	}
}
