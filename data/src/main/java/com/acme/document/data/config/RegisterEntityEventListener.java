/*
 * After injection, adds the shared EntityEventListener to the PRE_INSERT listeners of the document
 * SessionFactory. From then on it runs before each insert done through sessions from that factory.
 * If either dependency is null, it throws AcmeException and startup stops.
 */
package com.acme.document.data.config;

import com.acme.common.data.config.EntityEventListener;
import com.acme.common.data.model.AcmeException;

import org.hibernate.SessionFactory;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.internal.SessionFactoryImpl;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component // call once on application startup by implementing InitializingBean.
public class RegisterEntityEventListener implements InitializingBean {
	@Autowired
	private SessionFactory sessionFactoryForDocument;
	@Autowired
	private EntityEventListener entityEventListener;

	@Override
	public void afterPropertiesSet() throws Exception {
		if(sessionFactoryForDocument!=null && entityEventListener!=null) {
			// The service registry is reached through SessionFactoryImpl, so an injected factory
			// of any other class fails here with ClassCastException.
			EventListenerRegistry registry = ((SessionFactoryImpl) sessionFactoryForDocument).getServiceRegistry()
	                .getService(EventListenerRegistry.class);
			// appendListener adds it after any PRE_INSERT listeners already in the group.
			registry.getEventListenerGroup(EventType.PRE_INSERT).appendListener(entityEventListener);
			
		}
		else {
			// The factory is checked first, so when both are null the error names only the
			// factory.
			if(sessionFactoryForDocument==null) {
				throw new AcmeException("Fail fast :: Unable to get sessionFactoryForDocument");
			}
			if(entityEventListener==null) {
				throw new AcmeException("Fail fast :: Unable to get entityEventListener");
			}
				
		}
	}
}
