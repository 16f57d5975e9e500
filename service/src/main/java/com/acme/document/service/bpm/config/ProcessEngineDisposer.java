/*
 * Spring calls destroy when the context shuts down, and it closes every process engine held in the
 * shared map of ProcessEngineProvider.
 */
package com.acme.document.service.bpm.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

@Component
public class ProcessEngineDisposer implements DisposableBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcessEngineDisposer.class);

    public void destroy() throws Exception {
        LOGGER.debug(" Disposing Process Engine ");
        ProcessEngineProvider.getTenantProcesssEngines().forEach((name, engine) -> {
                    // Each engine is closed inside its own try block, so an exception from one
                    // engine is printed and the loop goes on to close the rest.
                    try {
                        System.out.println("Calling close on process engine for " + name);
                        LOGGER.debug(" Disposing Process Engine : " + name);
                        engine.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );
    }
}
