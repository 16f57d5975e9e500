package com.acme.common.data.config;

import org.hibernate.event.spi.PreInsertEvent;
import org.hibernate.event.spi.PreInsertEventListener;
import org.springframework.stereotype.Component;

/**
 * Hears each entity before it is inserted. It vetoes no insert.
 */
@Component
public class EntityEventListener implements PreInsertEventListener {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean onPreInsert(PreInsertEvent event) {
		return false;
	}
}
