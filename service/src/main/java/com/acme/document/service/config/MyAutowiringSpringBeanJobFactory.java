/*
 * Quartz creates every job object through createJobInstance; here the superclass builds it and
 * then Spring autowiring fills its dependencies using the bean factory captured when the context
 * calls setApplicationContext. The job objects themselves are not registered beans, so
 * autowireBean is the only step that gives them services.
 */
package com.acme.document.service.config;

import org.quartz.spi.TriggerFiredBundle;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.quartz.SpringBeanJobFactory;
import org.springframework.stereotype.Component;

/**
 * Quartz job factory that autowires each new job instance from the Spring context, so jobs can use services.
 */
@Component
public class MyAutowiringSpringBeanJobFactory extends SpringBeanJobFactory implements ApplicationContextAware {

	private transient AutowireCapableBeanFactory beanFactory;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		beanFactory = context.getAutowireCapableBeanFactory();
	}

	@Override
	protected Object createJobInstance(TriggerFiredBundle bundle) throws Exception {
		Object job = super.createJobInstance(bundle);
		beanFactory.autowireBean(job);
		return job;
	}
}
