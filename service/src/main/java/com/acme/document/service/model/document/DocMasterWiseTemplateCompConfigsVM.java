/*
 * Groups untyped config lists keyed by Integer with a set of DocMasterListVM entries. The list
 * elements are Object, so readers must cast, and set membership follows that class's equals or
 * compareTo.
 */
package com.acme.document.service.model.document;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocMasterWiseTemplateCompConfigsVM {
	private Map<Integer, List<Object>> configs;

	private Set<DocMasterListVM> docMaster;

	public Map<Integer, List<Object>> getConfigs() {
		return configs;
	}

	public void setConfigs(Map<Integer, List<Object>> configs) {
		this.configs = configs;
	}

	public Set<DocMasterListVM> getDocMaster() {
		return docMaster;
	}

	public void setDocMaster(Set<DocMasterListVM> docMaster) {
		this.docMaster = docMaster;
	}

}
