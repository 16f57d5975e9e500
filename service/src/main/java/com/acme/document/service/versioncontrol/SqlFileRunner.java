/*
 * Contract for running a named SQL file against a named engine's repository.
 */
package com.acme.document.service.versioncontrol;

public interface SqlFileRunner {
	public boolean executeSqlQueries(String fileName,String engine);
}
