package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 						Holds the reference main information  
 * 
 * <p>Java class for anonymous complex type, bound to the "dataroot" element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "dataroot")
public class ReferenceMain {

	/**
	 * Table of the ReferenceMain
	 */
	@XmlElement(name = "Table")
	protected List<ReferenceMain.Table> table;

	/**
	 * Gets the value of the table property.
	 * 
	 * <p>This accessor method returns a reference to the live list, not a snapshot. 
	 * Therefore any modification you make to the returned list will be present inside the JAXB object.
	 * 
	 * <p>For example, to add a new item, do as follows:
	 * 		getTable().add(newItem);
	 * 
	 * 
	 * <p>Objects of the following type(s) are allowed in the list {@link ReferenceMain.Table }
	 * 
	 * 
	 * @return
	 * 		A reference to the live list
	 */
	public List<ReferenceMain.Table> getTable() {
		// Lazy creation means this getter never returns null, even for a document with no Table
		// elements.
		if (table == null) {
			table = new ArrayList<ReferenceMain.Table>();
		}
		return this.table;
	}

	/**
	 * Sets the value of the table property.
	 * 
	 * @param table
	 */
	public void setTable(List<ReferenceMain.Table> table) {
		// The given list is stored itself, not a copy, so the caller and this object share it. A
		// null argument is replaced by an empty list on the next getTable call.
		this.table = table;
	}

	/**
	 * Holds the reference main information 
	 * <p>This class allows you to programmatically access, create, and modify this information
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compcode", "owncode", "documentowncode", "acctraowncode", "accountcode",
			"amount", "balanceamount", "docdate", "duedate", "crdr", "description", "cancelflag",
			"referencepersoncode", "docno", "lastyeardocumentowncode" })
	public static class Table {

		/**
		 * The company code
		 */
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		
		/**
		 * The owner code
		 */
		@XmlElement(name = "OWNCODE")
		protected short owncode;
		
		/**
		 * Document owner code
		 */
		@XmlElement(name = "DOCUMENTOWNCODE")
		protected int documentowncode;
		
		/**
		 * The account transaction own code
		 */
		@XmlElement(name = "ACCTRAOWNCODE")
		protected int acctraowncode;
		
		/**
		 * The reference account code
		 */
		@XmlElement(name = "ACCOUNTCODE")
		protected int accountcode;
		
		/**
		 * Amount of the document
		 */
		@XmlElement(name = "AMOUNT")
		protected int amount;
		
		/**
		 * Balance amount left in bill
		 */
		@XmlElement(name = "BALANCEAMOUNT")
		protected int balanceamount;
		
		/**
		 * Date of the document
		 */
		@XmlElement(name = "DOCDATE")
		protected int docdate;
		
		/**
		 * Due date of the amount
		 */
		@XmlElement(name = "DUEDATE")
		protected int duedate;
		
		/**
		 * Credit or debit
		 */
		@XmlElement(name = "CRDR", required = true)
		protected String crdr;
		
		/**
		 * Description of reference main
		 */
		@XmlElement(name = "DESCRIPTION", required = true)
		protected String description;
		
		/**
		 * Flag for the cancel
		 */
		@XmlElement(name = "CANCELFLAG")
		protected byte cancelflag;
		
		/**
		 * The reference person code
		 */
		@XmlElement(name = "REFERENCEPERSONCODE")
		protected short referencepersoncode;
		
		/**
		 * The document number
		 */
		@XmlElement(name = "DOCNO", required = true)
		protected String docno;
		
		/**
		 * Last year document owner code
		 */
		@XmlElement(name = "LASTYEARDOCUMENTOWNCODE")
		protected byte lastyeardocumentowncode;

		/**
		 * Gets the value of the compcode property.
		 * 
		 * @return
		 *     possible object is {@link Byte}
		 */
		public byte getCOMPCODE() {
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte}
		 */
		public void setCOMPCODE(byte value) {
			this.compcode = value;
		}

		/**
		 * Gets the value of the owncode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getOWNCODE() {
			// OWNCODE here is a short (-32,768 to 32,767), narrower than the int OWNCODE in
			// PaymentDetailsBean.Table. Copying across needs a cast that wraps: (short) 40000
			// becomes -25536.
			return owncode;
		}

		/**
		 * Sets the value of the owncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setOWNCODE(short value) {
			this.owncode = value;
		}

		/**
		 * Gets the value of the documentowncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer}
		 */
		public int getDOCUMENTOWNCODE() {
			return documentowncode;
		}

		/**
		 * Sets the value of the documentowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer}
		 */
		public void setDOCUMENTOWNCODE(int value) {
			this.documentowncode = value;
		}

		/**
		 * Gets the value of the acctraowncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getACCTRAOWNCODE() {
			return acctraowncode;
		}

		/**
		 * Sets the value of the acctraowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setACCTRAOWNCODE(int value) {
			this.acctraowncode = value;
		}

		/**
		 * Gets the value of the accountcode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getACCOUNTCODE() {
			return accountcode;
		}

		/**
		 * Sets the value of the accountcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setACCOUNTCODE(int value) {
			this.accountcode = value;
		}

		/**
		 * Gets the value of the amount property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getAMOUNT() {
			// This amount is an int and holds whole numbers only. Copying a float amount needs a
			// cast that drops the fraction: (int) 12.99f is 12.
			return amount;
		}

		/**
		 * Sets the value of the amount property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setAMOUNT(int value) {
			this.amount = value;
		}

		/**
		 * Gets the value of the balanceamount property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getBALANCEAMOUNT() {
			return balanceamount;
		}

		/**
		 * Sets the value of the balanceamount property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setBALANCEAMOUNT(int value) {
			// The balance is stored independently of AMOUNT; nothing here keeps it between 0 and
			// the amount.
			this.balanceamount = value;
		}

		/**
		 * Gets the value of the docdate property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getDOCDATE() {
			// Any int is accepted, and no order between DOCDATE and DUEDATE is enforced by these
			// setters.
			return docdate;
		}

		/**
		 * Sets the value of the docdate property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setDOCDATE(int value) {
			this.docdate = value;
		}

		/**
		 * Gets the value of the duedate property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getDUEDATE() {
			return duedate;
		}

		/**
		 * Sets the value of the duedate property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setDUEDATE(int value) {
			this.duedate = value;
		}

		/**
		 * Gets the value of the crdr property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getCRDR() {
			// Any string, including null, is stored; no check limits it to particular credit or
			// debit markers.
			return crdr;
		}

		/**
		 * Sets the value of the crdr property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setCRDR(String value) {
			this.crdr = value;
		}

		/**
		 * Gets the value of the description property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getDESCRIPTION() {
			return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setDESCRIPTION(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the cancelflag property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getCANCELFLAG() {
			return cancelflag;
		}

		/**
		 * Sets the value of the cancelflag property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setCANCELFLAG(byte value) {
			this.cancelflag = value;
		}

		/**
		 * Gets the value of the referencepersoncode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getREFERENCEPERSONCODE() {
			return referencepersoncode;
		}

		/**
		 * Sets the value of the referencepersoncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setREFERENCEPERSONCODE(short value) {
			this.referencepersoncode = value;
		}

		/**
		 * Gets the value of the docno property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getDOCNO() {
			return docno;
		}

		/**
		 * Sets the value of the docno property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setDOCNO(String value) {
			this.docno = value;
		}

		/**
		 * Gets the value of the lastyeardocumentowncode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getLASTYEARDOCUMENTOWNCODE() {
			return lastyeardocumentowncode;
		}

		/**
		 * Sets the value of the lastyeardocumentowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setLASTYEARDOCUMENTOWNCODE(byte value) {
			// This is a byte while DOCUMENTOWNCODE is an int, so copying one into the other wraps.
			// For example, (byte) 300 is stored as 44.
			this.lastyeardocumentowncode = value;
		}
	}
}
