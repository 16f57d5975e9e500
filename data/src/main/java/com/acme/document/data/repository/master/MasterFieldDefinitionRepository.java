/*
 * Declares an empty repository interface for master field definitions.
 */
package com.acme.document.data.repository.master;

public interface MasterFieldDefinitionRepository {
}
