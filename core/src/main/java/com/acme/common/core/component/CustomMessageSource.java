package com.acme.common.core.component;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Component;

/**
 * The program's user messages by key, from the classpath bundle {@code messages.properties}, with
 * {@code {0}}-style arguments. An unknown key gives the key itself.
 */
@Component
public class CustomMessageSource {

	private final ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();

	public CustomMessageSource() {
		messageSource.setBasename("messages");
		messageSource.setDefaultEncoding("UTF-8");
		messageSource.setUseCodeAsDefaultMessage(true);
	}

	public String getMessage(String code, Object[] args) {
		return messageSource.getMessage(code, args, Locale.getDefault());
	}
}
