/*
 * When the Spring context shuts down, destroy calls
 * MasterDocumentDataSourceService.clearAllDocumentDataSources.
 */
package com.acme.document.data.config;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

@Component
public class DocumentDataSourceDisposer implements DisposableBean {

	@Override
	public void destroy() throws Exception {
		MasterDocumentDataSourceService.clearAllDocumentDataSources();

	}

}
