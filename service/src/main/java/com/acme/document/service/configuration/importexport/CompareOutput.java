/*
 * Holds the result of comparing configuration from an import zip against existing data: the
 * present and absent entries, the conflicting entries grouped under two integer keys, and the
 * export options in effect. It is a plain mutable holder whose setters store the given collections
 * and whose getters return those same references.
 */
package com.acme.document.service.configuration.importexport;

import java.util.Map;
import java.util.Set;

public class CompareOutput {
	
	private Set<CompareResult> present;
	private Set<CompareResult> absent;
	private Map<Integer,Map<Integer,Set<CompareResult>>> conflictByMastrType;
	private ExportOption exportOption;
	public Set<CompareResult> getPresent() {
		return present;
	}
	public void setPresent(Set<CompareResult> present) {
		this.present = present;
	}
	public Set<CompareResult> getAbsent() {
		return absent;
	}
	public void setAbsent(Set<CompareResult> absent) {
		this.absent = absent;
	}
	public Map<Integer, Map<Integer, Set<CompareResult>>> getConflictByMastrType() {
		return conflictByMastrType;
	}
	public void setConflictByMastrType(Map<Integer, Map<Integer, Set<CompareResult>>> conflictByMastrType) {
		this.conflictByMastrType = conflictByMastrType;
	}
	public ExportOption getExportOption() {
		return exportOption;
	}
	public void setExportOption(ExportOption exportOption) {
		this.exportOption = exportOption;
	}
	
}
