package com.acme.document.core.persistence.document;

/**
 * Base Entity Interface which can be implemented by all the Entity classes of this project 
 *
 */
public interface BaseEntityForDocument {

}
