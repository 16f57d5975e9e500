package com.acme.common.data.component;

/**
 * One step of the database version migrations (the beans {@code VersionN}): the migrations run
 * each step once per tenant, in version order.
 */
public interface VersionControlable {

	/** Runs the step's statements; true when the step is done. */
	boolean executeQuery();

	/** Runs the step's statements on the tenant database; a step with none has nothing to do. */
	default boolean tenantsQuery() {
		return true;
	}

	/** Whether the step runs again at every start, once done. */
	default boolean runAtStartup() {
		return false;
	}
}
