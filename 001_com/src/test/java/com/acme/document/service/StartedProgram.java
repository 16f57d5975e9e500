package com.acme.document.service;

import com.acme.document.service.config.DocumentApplication;

import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfigurationAttributes;
import org.springframework.test.context.MergedContextConfiguration;
import org.springframework.test.context.support.AbstractContextLoader;

/**
 * Gives the tests the context of the program started as main starts it; Spring's test context
 * cache shares it among the test classes that name this loader.
 */
public class StartedProgram extends AbstractContextLoader {

	@Override
	public void processContextConfiguration(ContextConfigurationAttributes attributes) {
		attributes.setClasses(DocumentApplication.class);
	}

	@Override
	public ApplicationContext loadContext(MergedContextConfiguration configuration) {
		return DocumentApplication.start();
	}

	@Override
	public ApplicationContext loadContext(String... locations) {
		return DocumentApplication.start();
	}

	@Override
	protected String getResourceSuffix() {
		return ".xml";
	}
}
