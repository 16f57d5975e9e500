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
public class DocSubTable {

	// The root name dataroot is shared with InventoryAttribute, MasterDetails and Masters, so a
	// document's root does not say which class it maps to, and the caller must choose the target
	// class. With FIELD access JAXB reads and writes the fields directly, so getters and setters
	// are skipped during marshalling and unmarshalling.
	@XmlElement(name = "Table")
	protected List<DocSubTable.Table> table;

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
	 * {@link DocSubTable.Table }
	 */
	public List<DocSubTable.Table> getTable() {
		// The list is created on first access, so callers never get null and can add to it at
		// once. After setTable(null), the next call starts a fresh empty list.
		if (table == null) {
			table = new ArrayList<DocSubTable.Table>();
		}
		return this.table;
	}

	/**
	 * @param table the table to set
	 */
	public void setTable(final List<DocSubTable.Table> table) {
		// This stores the caller's list itself, so later changes to that list show up here and in
		// marshalled output. A null or empty list marshals with no Table elements, which
		// minOccurs="0" allows.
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
	 *         &lt;element ref="{}FORMTYPE"/>
	 *         &lt;element ref="{}FORMNO"/>
	 *         &lt;element ref="{}DOCCODE"/>
	 *         &lt;element ref="{}FIELDNO"/>
	 *         &lt;element ref="{}FIELDVALUE"/>
	 *         &lt;element ref="{}FIELDLOOKUPVALUE"/>
	 *         &lt;element ref="{}LISTRECORDPOSITION"/>
	 *         &lt;element ref="{}ISPASSED"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	   "compcode",
	   "formtype",
	   "formno",
	   "doccode",
	   "fieldno",
	   "fieldvalue",
	   "fieldlookupvalue",
	   "listrecordposition",
	   "ispassed"
	})
	public static class Table {

		// Every name in propOrder must match a field name exactly, or the JAXB context cannot be
		// built, so rename both together. Numeric fields are primitives, so a missing element
		// leaves 0, which cannot be told apart from an explicit 0.
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		// Byte fields hold -128 to 127. A wider number cast down wraps, so (byte) 200 is stored as
		// -56.
		@XmlElement(name = "FORMTYPE")
		protected byte formtype;
		@XmlElement(name = "FORMNO")
		protected byte formno;
		@XmlElement(name = "DOCCODE")
		protected int doccode;
		// A short holds at most 32767.
		@XmlElement(name = "FIELDNO")
		protected short fieldno;
		// The required flag only shapes a generated schema. Without schema validation an
		// unmarshalled row can still have null here, and a null String is left out when
		// marshalling.
		@XmlElement(name = "FIELDVALUE", required = true)
		protected String fieldvalue;
		// This is an int here but a String in MasterDetails.Table, so values under this element
		// name do not carry over between the two.
		@XmlElement(name = "FIELDLOOKUPVALUE")
		protected int fieldlookupvalue;
		@XmlElement(name = "LISTRECORDPOSITION")
		protected byte listrecordposition;
		@XmlElement(name = "ISPASSED", required = true)
		protected String ispassed;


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
		 * Gets the value of the formtype property.
		 */
		public byte getFORMTYPE() {
			return formtype;
		}

		/**
		 * Sets the value of the formtype property.
		 */
		public void setFORMTYPE(byte value) {
			this.formtype = value;
		}

		/**
		 * Gets the value of the formno property.
		 */
		public byte getFORMNO() {
			return formno;
		}

		/**
		 * Sets the value of the formno property.
		 */
		public void setFORMNO(byte value) {
			this.formno = value;
		}

		/**
		 * Gets the value of the doccode property.
		 */
		public int getDOCCODE() {
			return doccode;
		}

		/**
		 * Sets the value of the doccode property.
		 */
		public void setDOCCODE(int value) {
			this.doccode = value;
		}

		/**
		 * Gets the value of the fieldno property.
		 */
		public short getFIELDNO() {
			return fieldno;
		}

		/**
		 * Sets the value of the fieldno property.
		 */
		public void setFIELDNO(short value) {
			this.fieldno = value;
		}

		/**
		 * Gets the value of the fieldvalue property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getFIELDVALUE() {
			return fieldvalue;
		}

		/**
		 * Sets the value of the fieldvalue property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setFIELDVALUE(String value) {
			this.fieldvalue = value;
		}

		/**
		 * Gets the value of the fieldlookupvalue property.
		 */
		public int getFIELDLOOKUPVALUE() {
			return fieldlookupvalue;
		}

		/**
		 * Sets the value of the fieldlookupvalue property.
		 */
		public void setFIELDLOOKUPVALUE(int value) {
			this.fieldlookupvalue = value;
		}

		/**
		 * Gets the value of the listrecordposition property.
		 */
		public byte getLISTRECORDPOSITION() {
			return listrecordposition;
		}

		/**
		 * Sets the value of the listrecordposition property.
		 */
		public void setLISTRECORDPOSITION(byte value) {
			this.listrecordposition = value;
		}

		/**
		 * Gets the value of the ispassed property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getISPASSED() {
			return ispassed;
		}

		/**
		 * Sets the value of the ispassed property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setISPASSED(String value) {
			this.ispassed = value;
		}

	}

}
