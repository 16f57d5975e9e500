package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Table" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
   "table"
})
@XmlRootElement(name = "dataroot")
public class InventoryAttribute {

	// Of the classes using the dataroot name, only this one is built by ObjectFactory. With FIELD
	// access, JAXB skips the accessors below and works on the field.
	@XmlElement(name = "Table")
	protected List<Table> table;

	/**
	 * Gets the value of the table property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getTable().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * <p>Objects of the following type(s) are allowed in the list
	 * {@link Table }
	 */
	public List<Table> getTable() {
		// Never returns null. A null field, whether never set or passed to setTable, is replaced
		// by a new empty list here.
		if (table == null) {
			table = new ArrayList<Table>();
		}
		return this.table;
	}

	/**
	 * @param table the table to set
	 */
	public void setTable(final List<Table> table) {
		// The list is kept by reference, not copied, so later edits by the caller change what is
		// marshalled.
		this.table = table;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 * <p/>
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * <p/>
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}COMPCODE"/>
	 *         &lt;element ref="{}INVOWNCODE"/>
	 *         &lt;element ref="{}ATTRIBUTECODE"/>
	 *         &lt;element ref="{}ATTRIBUTEVALUE"/>
	 *         &lt;element ref="{}ATTRIBUTELOOKUPCODE"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	   "compcode",
	   "invowncode",
	   "attributecode",
	   "attributevalue",
	   "attributelookupcode"
	})
	public static class Table {

		// Elements are written in propOrder sequence. Each entry must name a field here, so rename
		// both together. Primitive codes read a missing element as 0.
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		@XmlElement(name = "INVOWNCODE")
		protected int invowncode;
		@XmlElement(name = "ATTRIBUTECODE")
		protected byte attributecode;
		// The required flag is not checked on unmarshal without a schema, so this can be null, and
		// a null value is then left out of the output.
		@XmlElement(name = "ATTRIBUTEVALUE", required = true)
		protected String attributevalue;
		// A short is capped at 32767, so (short) 40000 wraps to -25536.
		@XmlElement(name = "ATTRIBUTELOOKUPCODE")
		protected short attributelookupcode;

		/**
		 * Gets the value of the compcode property.
		 */
		public byte getCOMPCODE() {
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 */
		public void setCOMPCODE(byte value) {
			this.compcode = value;
		}

		/**
		 * Gets the value of the invowncode property.
		 */
		public int getINVOWNCODE() {
			return invowncode;
		}

		/**
		 * Sets the value of the invowncode property.
		 */
		public void setINVOWNCODE(int value) {
			this.invowncode = value;
		}

		/**
		 * Gets the value of the attributecode property.
		 */
		public byte getATTRIBUTECODE() {
			return attributecode;
		}

		/**
		 * Sets the value of the attributecode property.
		 */
		public void setATTRIBUTECODE(byte value) {
			this.attributecode = value;
		}

		/**
		 * Gets the value of the attributevalue property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getATTRIBUTEVALUE() {
			return attributevalue;
		}

		/**
		 * Sets the value of the attributevalue property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setATTRIBUTEVALUE(String value) {
			this.attributevalue = value;
		}

		/**
		 * Gets the value of the attributelookupcode property.
		 */
		public short getATTRIBUTELOOKUPCODE() {
			return attributelookupcode;
		}

		/**
		 * Sets the value of the attributelookupcode property.
		 */
		public void setATTRIBUTELOOKUPCODE(short value) {
			this.attributelookupcode = value;
		}

	}

}
