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
public class MasterDetails {

	// The same dataroot name is used by three other classes, so the caller, not the XML, decides
	// that a document is read as MasterDetails. Field access means JAXB bypasses the accessors
	// below.
	@XmlElement(name = "Table")
	protected List<MasterDetails.Table> table;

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
	 * {@link MasterDetails.Table }
	 */
	public List<MasterDetails.Table> getTable() {
		// Creating the list on demand means getTable never returns null, even after setTable(null)
		// or when no list was ever set.
		if (table == null) {
			table = new ArrayList<MasterDetails.Table>();
		}
		return this.table;
	}

	/**
	 * @param table the table to set
	 */
	public void setTable(final List<MasterDetails.Table> table) {
		// The given list is stored as is. Null is accepted and turned into an empty list on the
		// next getTable call. Either way no Table elements are marshalled.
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
	 *         &lt;element ref="{}MASTERTYPE"/>
	 *         &lt;element ref="{}MASTERCODE"/>
	 *         &lt;element ref="{}PARENTMASTERTYPE"/>
	 *         &lt;element ref="{}PARENTMASTERCODE"/>
	 *         &lt;element ref="{}COMPCODE"/>
	 *         &lt;element ref="{}FIELDNO"/>
	 *         &lt;element ref="{}FIELDVALUE"/>
	 *         &lt;element ref="{}FIELDLOOKUPVALUE"/>
	 *         &lt;element ref="{}BROWSELOOKUPVALUE"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	   "mastertype",
	   "mastercode",
	   "parentmastertype",
	   "parentmastercode",
	   "compcode",
	   "fieldno",
	   "fieldvalue",
	   "fieldlookupvalue",
	   "browselookupvalue"
	})
	public static class Table {

		// The propOrder sequence sets the element order on output and must list each field name
		// exactly. It currently matches the declaration order, so keep both in step when adding a
		// field.
		@XmlElement(name = "MASTERTYPE")
		protected byte mastertype;
		@XmlElement(name = "MASTERCODE")
		protected int mastercode;
		@XmlElement(name = "PARENTMASTERTYPE")
		protected byte parentmastertype;
		// PARENTMASTERCODE is a short capped at 32767, while MASTERCODE is an int, so not every
		// master code fits as a parent code. For example, (short) 40000 becomes -25536.
		@XmlElement(name = "PARENTMASTERCODE")
		protected short parentmastercode;
		// Primitive fields read a missing element as 0.
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		@XmlElement(name = "FIELDNO")
		protected short fieldno;
		// The three String fields are marked required, but that is not enforced on unmarshal
		// without a schema. Any of them can be null, and a null one is omitted when marshalling.
		@XmlElement(name = "FIELDVALUE", required = true)
		protected String fieldvalue;
		// FIELDLOOKUPVALUE is a String here but an int in DocSubTable.Table, so the two cannot
		// share values under this name.
		@XmlElement(name = "FIELDLOOKUPVALUE", required = true)
		protected String fieldlookupvalue;
		@XmlElement(name = "BROWSELOOKUPVALUE", required = true)
		protected String browselookupvalue;

		/**
		 * Gets the value of the mastertype property.
		 */
		public byte getMASTERTYPE() {
			return mastertype;
		}

		/**
		 * Sets the value of the mastertype property.
		 */
		public void setMASTERTYPE(byte value) {
			this.mastertype = value;
		}

		/**
		 * Gets the value of the mastercode property.
		 */
		public int getMASTERCODE() {
			return mastercode;
		}

		/**
		 * Sets the value of the mastercode property.
		 */
		public void setMASTERCODE(int value) {
			this.mastercode = value;
		}

		/**
		 * Gets the value of the parentmastertype property.
		 */
		public byte getPARENTMASTERTYPE() {
			return parentmastertype;
		}

		/**
		 * Sets the value of the parentmastertype property.
		 */
		public void setPARENTMASTERTYPE(byte value) {
			this.parentmastertype = value;
		}

		/**
		 * Gets the value of the parentmastercode property.
		 */
		public short getPARENTMASTERCODE() {
			return parentmastercode;
		}

		/**
		 * Sets the value of the parentmastercode property.
		 */
		public void setPARENTMASTERCODE(short value) {
			this.parentmastercode = value;
		}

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
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getFIELDLOOKUPVALUE() {
			return fieldlookupvalue;
		}

		/**
		 * Sets the value of the fieldlookupvalue property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setFIELDLOOKUPVALUE(String value) {
			this.fieldlookupvalue = value;
		}

		/**
		 * Gets the value of the browselookupvalue property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getBROWSELOOKUPVALUE() {
			return browselookupvalue;
		}

		/**
		 * Sets the value of the browselookupvalue property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setBROWSELOOKUPVALUE(String value) {
			this.browselookupvalue = value;
		}

	}

}
