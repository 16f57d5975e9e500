/*
 * Configuration marker that scans the document, common and bpm core packages for components and
 * enables proxy-based AspectJ aspects across them.
 */
package com.acme.document.core.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@Configuration
@ComponentScan({ "com.acme.document.core", "com.acme.common.core", "com.acme.bpm.core" })
@EnableAspectJAutoProxy
public interface CoreConfig {
}
