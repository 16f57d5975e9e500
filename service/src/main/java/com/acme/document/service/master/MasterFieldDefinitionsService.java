/*
 * Declares persistence operations for single master field definitions addressed by their composite
 * id. It also declares bulk deletion of several fields of one master type and of one field's
 * related-field rows.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;

import java.util.List;

public interface MasterFieldDefinitionsService {

	void add(MasterFieldDefinition masterFieldDefinition);
	
    void change(MasterFieldDefinition masterFieldDefinition);
    
    void remove(MasterFieldDefinitionId masterFieldDefinitionId);

	MasterFieldDefinition getFieldDefinition(MasterFieldDefinitionId masterFieldDefinitionId);
	
    void deleteFields(int masterType,List<Integer> fields);
    
    void deletedRelatedFields(int masterType,int fields);
}
