/*
 * Maps the menu table by field access. @Id and @Column sit on the private fields and there are no
 * getters or setters, so Hibernate reads and writes the fields directly. The columnDefinition
 * strings only shape DDL when the schema is generated from this mapping. They set no value on a
 * Java object, so an object built in Java holds null in each Integer field.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A menu entry of the client (table menu): the version migrations insert and delete its rows by
 * native SQL only, so the entity just gives the table its columns.
 */
@SuppressWarnings("unused")
@Entity
@Table(name = "menu")
public class Menu implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * ownCode is a plain int key with no generator, so each row needs its code assigned
	 * explicitly.
	 */
	@Id
	@Column(name = "OwnCode")
	private int ownCode;
	@Column(name = "ApplicationCode", nullable = false, columnDefinition = "int default 1")
	private int applicationCode;
	@Column(name = "TenantCode", nullable = false, columnDefinition = "int default 1")
	private int tenantCode;
	@Column(name = "MenuName", length = 100)
	private String menuName;
	@Column(name = "MenuDescription", length = 200)
	private String menuDescription;
	@Column(name = "MenuCode", columnDefinition = "int default 0")
	private Integer menuCode;
	@Column(name = "ParentMenuOwnCode", columnDefinition = "int default 0")
	private Integer parentMenuOwnCode;
	@Column(name = "MenuLevelNo", columnDefinition = "int default 0")
	private Integer menuLevelNo;
	/**
	 * OpenInNewTab, AllowMultipleInstances and UseAsWidget are tinyint columns read into Integer,
	 * so they hold numbers such as 0 and 1 rather than booleans.
	 */
	@Column(name = "OpenInNewTab", columnDefinition = "tinyint default 0")
	private Integer openInNewTab;
	@Column(name = "AllowMultipleInstances", columnDefinition = "tinyint default 0")
	private Integer allowMultipleInstances;
	@Column(name = "NonAngularURL", length = 200)
	private String nonAngularURL;
	@Column(name = "Type", length = 20)
	private String type;
	@Column(name = "moduleCode", columnDefinition = "int default 0")
	private Integer moduleCode;
	@Column(name = "moduleOptions", length = 500)
	private String moduleOptions;
	@Column(name = "SequenceNo", columnDefinition = "int default 0")
	private Integer sequenceNo;
	@Column(name = "UseAsWidget", columnDefinition = "tinyint default 0")
	private Integer useAsWidget;
	@Column(name = "WidgetType", columnDefinition = "int default 0")
	private Integer widgetType;
}
