/*
 * Spring bean that receives the context's ResourceLoader through the ResourceLoaderAware callback
 * and keeps it in a field.
 */
package com.acme.document.service.config;

import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Service;

@Service
public class CustomResourceLoader implements ResourceLoaderAware {
	private ResourceLoader resourceLoader;

	public void setResourceLoader(ResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

}
