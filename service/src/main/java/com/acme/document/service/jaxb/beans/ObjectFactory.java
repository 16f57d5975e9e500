package com.acme.document.service.jaxb.beans;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the com.acme.document.service.jaxb.beans package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.acme.document.service.jaxb.beans
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link InventoryAttribute }
	 */
	public InventoryAttribute createDataroot() {
		// Only InventoryAttribute is created here, so of the four dataroot classes it is the only
		// one this factory brings into a JAXB context. The others have to be named to the context
		// by class.
		return new InventoryAttribute();
	}

	/**
	 * Create an instance of {@link InventoryAttribute.Table }
	 */
	public InventoryAttribute.Table createDatarootTable() {
		// The row type for InventoryAttribute, made with its default field values.
		return new InventoryAttribute.Table();
	}
}
