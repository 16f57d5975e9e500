/*
 * Converts a list of Template entities into ShortTemplateViewModel objects, one per entity, in the
 * same order.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.Template;

import java.util.List;
import java.util.stream.Collectors;

public class TemplateMapper {

	/**
	 * Returns a new list, and an empty input gives an empty list.
	 */
	public static List<ShortTemplateViewModel> getListOfTemplateViewModel( List<Template> listOfTemplateEntity){
		return  listOfTemplateEntity.stream().map(entity->new ShortTemplateViewModel(entity)).collect(Collectors.toList());
	}
}
