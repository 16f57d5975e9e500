/*
 * Pairs an integer-keyed map of untyped lists with a set of TemplateListVM entries. Callers must
 * cast each list element, and duplicate removal in the set depends on TemplateListVM's equals and
 * hashCode.
 */
package com.acme.document.service.model.document;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateWiseConfigAnsVM {
	private Map<Integer, List<Object>> data;
	private Set<TemplateListVM> template;

	public Map<Integer, List<Object>> getData() {
		return data;
	}

	public void setData(Map<Integer, List<Object>> data) {
		this.data = data;
	}

	public Set<TemplateListVM> getTemplate() {
		return template;
	}

	public void setTemplate(Set<TemplateListVM> template) {
		this.template = template;
	}

}
