/*
 * Spring configuration that scans the common, document and other module service packages for
 * components, and imports the document data-access and BPM service configurations, so that one
 * context picks up all of them.
 */
package com.acme.document.service.config;

import com.acme.document.data.config.DataAccessConfigForDocument;
import com.acme.document.service.bpm.config.ServiceConfigForBpm;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The annotations carry all of its effect, because the type declares no members.
 */
@Configuration
@ComponentScan({"com.acme.common.service", "com.acme.document.service","com.acme.accounting.service","com.acme.inventory.service","com.acme.scm.service","com.acme.crm.service","com.acme.hr.service","com.acme.bpm.service"})
@Import({DataAccessConfigForDocument.class, ServiceConfigForBpm.class})
public interface ServiceConfig {

}
