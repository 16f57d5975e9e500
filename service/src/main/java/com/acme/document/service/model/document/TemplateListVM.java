/*
 * Pairs a template code with its name and gives the pair value equality on both fields, so
 * instances can be set members or map keys.
 */
package com.acme.document.service.model.document;

import java.util.Objects;

/**
 * A template in a list, equal to another when both code and name match.
 */
public class TemplateListVM {

	private Integer dtCode;
	private String template;

	public Integer getDtCode() {
		return dtCode;
	}

	public void setDtCode(Integer dtCode) {
		this.dtCode = dtCode;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	@Override
	public int hashCode() {
		return Objects.hash(dtCode, template);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// TemplateListVM, which keeps equals symmetric; Objects.equals then counts two null codes
		// or two null names as equal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		TemplateListVM other = (TemplateListVM) obj;
		return Objects.equals(dtCode, other.dtCode) && Objects.equals(template, other.template);
	}
}
