package com.acme.common.core.component;

import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The tenant that the current thread works for: its program key ("default" when none is set),
 * its identity and its formatting. Threads started from a thread inherit its context.
 */
public class TenantContext {

	public static final String SPROGRAM_KEY = "SProgramKey";
	public static final String TENANT_IDENTITY = "TenantIdentity";
	public static final String FORMATTING_IDENTITY = "FormattingIdentity";

	private static final InheritableThreadLocal<Map<String, Object>> CONTEXT = new InheritableThreadLocal<>();

	private TenantContext() {
	}

	public static String getSProgramKey() {
		Map<String, Object> context = CONTEXT.get();
		return context == null || context.get(SPROGRAM_KEY) == null ? "default" : (String) context.get(SPROGRAM_KEY);
	}

	public static TenantIdentity getTenantIdentityVM() {
		Map<String, Object> context = CONTEXT.get();
		return context == null ? null : (TenantIdentity) context.get(TENANT_IDENTITY);
	}

	public static FormattingIdentity getFormattingIdentityVM() {
		Map<String, Object> context = CONTEXT.get();
		return context == null ? null : (FormattingIdentity) context.get(FORMATTING_IDENTITY);
	}

	/** The current context as a map that another thread can take up with setTenantContext. */
	public static Map<String, Object> prepareTenantContext(TenantIdentity tenantIdentity, FormattingIdentity formattingIdentity) {
		Map<String, Object> context = new HashMap<>();
		context.put(SPROGRAM_KEY, getSProgramKey());
		context.put(TENANT_IDENTITY, tenantIdentity);
		context.put(FORMATTING_IDENTITY, formattingIdentity);
		return context;
	}

	public static void setTenantContext(Map<String, Object> tenantContext) {
		CONTEXT.set(new HashMap<>(tenantContext));
	}

	/**
	 * Takes up a context that a scheduled job carries as JSON: the program key and the identities.
	 */
	public static void setTenantContextFromWrapper(String tenantWrapper) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			Map<String, Object> wrapper = mapper.readValue(tenantWrapper, Map.class);
			Map<String, Object> context = new HashMap<>();
			context.put(SPROGRAM_KEY, wrapper.get(SPROGRAM_KEY));
			context.put(TENANT_IDENTITY, mapper.convertValue(wrapper.get(TENANT_IDENTITY), TenantIdentity.class));
			context.put(FORMATTING_IDENTITY, mapper.convertValue(wrapper.get(FORMATTING_IDENTITY), FormattingIdentity.class));
			CONTEXT.set(context);
		} catch (java.io.IOException e) {
			throw new IllegalArgumentException("Unreadable tenant wrapper: " + tenantWrapper, e);
		}
	}

	public static void clearTenantContext() {
		CONTEXT.remove();
	}
}
