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
public class Masters {

	// Masters shares the dataroot root name with three other classes, so the caller must pick it
	// explicitly when unmarshalling. Field access makes JAXB skip the getters and setters.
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
	 * {@link Masters.Table }
	 */
	public List<Table> getTable() {
		// Lazy creation means the result is never null, and items added to it are what gets
		// marshalled.
		if (table == null) {
			table = new ArrayList<Table>();
		}
		return this.table;
	}

	/**
	 * @param table the table to set
	 */
	public void setTable(final List<Table> table) {
		// The caller's list is kept, not copied. Passing null is allowed, and the next getTable
		// call replaces it with an empty list.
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
	 *         &lt;element ref="{}DESCRIPTION"/>
	 *         &lt;element ref="{}CANCELFLAG"/>
	 *         &lt;element ref="{}PASSFLAG"/>
	 *         &lt;element ref="{}COMPCODE"/>
	 *         &lt;element ref="{}CREATIONDATE"/>
	 *         &lt;element ref="{}CREATIONTIME"/>
	 *         &lt;element ref="{}INVISIBLE"/>
	 *         &lt;element ref="{}ADDEDBYACME"/>
	 *         &lt;element ref="{}NEWMASTERCODE"/>
	 *         &lt;element ref="{}LOOKUPLEVEL"/>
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
	   "description",
	   "cancelflag",
	   "passflag",
	   "compcode",
	   "creationdate",
	   "creationtime",
	   "invisible",
	   "addedbyacme",
	   "newmastercode",
	   "lookuplevel"
	})
	public static class Table {

		// The fourteen propOrder entries fix the output order and must match the field names
		// exactly, or the JAXB context fails to build. All numeric fields are primitives, so
		// absent elements read as 0.
		@XmlElement(name = "MASTERTYPE")
		protected byte mastertype;
		@XmlElement(name = "MASTERCODE")
		protected int mastercode;
		@XmlElement(name = "PARENTMASTERTYPE")
		protected byte parentmastertype;
		// PARENTMASTERCODE is a short, with a maximum of 32767, while MASTERCODE is an int, so a
		// larger master code cannot be stored as a parent. For example, (short) 40000 is -25536.
		@XmlElement(name = "PARENTMASTERCODE")
		protected short parentmastercode;
		// The required flag is not enforced when reading without schema validation, so this may be
		// null. A null description is left out of the output.
		@XmlElement(name = "DESCRIPTION", required = true)
		protected String description;
		// The flag fields are plain bytes. This class accepts any value from -128 to 127 and
		// checks none of them.
		@XmlElement(name = "CANCELFLAG")
		protected byte cancelflag;
		@XmlElement(name = "PASSFLAG")
		protected byte passflag;
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		// CREATIONDATE and CREATIONTIME are plain ints with no parsing or range check here, so
		// they round-trip as numbers only.
		@XmlElement(name = "CREATIONDATE")
		protected int creationdate;
		@XmlElement(name = "CREATIONTIME")
		protected int creationtime;
		@XmlElement(name = "INVISIBLE")
		protected byte invisible;
		@XmlElement(name = "ADDEDBYACME")
		protected byte addedbyacme;
		// NEWMASTERCODE is a byte while MASTERCODE is an int, so a code cast into it wraps. For
		// example, (byte) 300 is 44.
		@XmlElement(name = "NEWMASTERCODE")
		protected byte newmastercode;
		@XmlElement(name = "LOOKUPLEVEL")
		protected byte lookuplevel;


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
		 * Gets the value of the description property.
		 *
		 * @return possible object is
		 * {@link String }
		 */
		public String getDESCRIPTION() {
			return description;
		}

		/**
		 * Sets the value of the description property.
		 *
		 * @param value allowed object is
		 *              {@link String }
		 */
		public void setDESCRIPTION(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the cancelflag property.
		 */
		public byte getCANCELFLAG() {
			return cancelflag;
		}

		/**
		 * Sets the value of the cancelflag property.
		 */
		public void setCANCELFLAG(byte value) {
			this.cancelflag = value;
		}

		/**
		 * Gets the value of the passflag property.
		 */
		public byte getPASSFLAG() {
			return passflag;
		}

		/**
		 * Sets the value of the passflag property.
		 */
		public void setPASSFLAG(byte value) {
			this.passflag = value;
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
		 * Gets the value of the creationdate property.
		 */
		public int getCREATIONDATE() {
			return creationdate;
		}

		/**
		 * Sets the value of the creationdate property.
		 */
		public void setCREATIONDATE(int value) {
			this.creationdate = value;
		}

		/**
		 * Gets the value of the creationtime property.
		 */
		public int getCREATIONTIME() {
			return creationtime;
		}

		/**
		 * Sets the value of the creationtime property.
		 */
		public void setCREATIONTIME(int value) {
			this.creationtime = value;
		}

		/**
		 * Gets the value of the invisible property.
		 */
		public byte getINVISIBLE() {
			return invisible;
		}

		/**
		 * Sets the value of the invisible property.
		 */
		public void setINVISIBLE(byte value) {
			this.invisible = value;
		}

		/**
		 * Gets the value of the addedbyacme property.
		 */
		public byte getADDEDBYACME() {
			return addedbyacme;
		}

		/**
		 * Sets the value of the addedbyacme property.
		 */
		public void setADDEDBYACME(byte value) {
			this.addedbyacme = value;
		}

		/**
		 * Gets the value of the newmastercode property.
		 */
		public byte getNEWMASTERCODE() {
			return newmastercode;
		}

		/**
		 * Sets the value of the newmastercode property.
		 */
		public void setNEWMASTERCODE(byte value) {
			this.newmastercode = value;
		}

		/**
		 * Gets the value of the lookuplevel property.
		 */
		public byte getLOOKUPLEVEL() {
			return lookuplevel;
		}

		/**
		 * Sets the value of the lookuplevel property.
		 */
		public void setLOOKUPLEVEL(byte value) {
			this.lookuplevel = value;
		}

	}

}
