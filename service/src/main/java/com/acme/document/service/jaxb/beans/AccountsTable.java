package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element is "dataroot", holding repeated "Table" elements, one per row. FIELD access
 * makes JAXB bind the fields directly, so the upper-case accessor names play no part in the XML
 * names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "dataroot")
public class AccountsTable {

	// The element name is "Table" with a capital T, and incoming XML must match it exactly.
	@XmlElement(name = "Table")
	protected List<Table> table;

	/**
	 * Gets the value of the table property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTable().add(newItem);
	 * </pre>
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Table }
	 *
	 */
	public List<Table> getTable() {
		// Lazy creation means this never returns null, even after setTable(null) or when no Table
		// element was read.
		if (table == null) {
			table = new ArrayList<Table>();
		}
		return this.table;
	}

	// Replaces the list reference, so the caller's list becomes the live list. A null here is
	// replaced by an empty list on the next getTable call.
	public void setTable(List<Table> table) {
		this.table = table;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 *
	 * <p>
	 * The following schema fragment specifies the expected content contained within
	 * this class.
	 *
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element name="COMPCODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="OWNCODE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="DOCUMENTTYPECODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="DOCUMENTMASTERCODE" type="{http://www.w3.org/2001/XMLSchema}short"/&gt;
	 *         &lt;element name="DOCUMENTOWNCODE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="DOCDATE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="MAINLOCATIONCODE" type="{http://www.w3.org/2001/XMLSchema}short"/&gt;
	 *         &lt;element name="TRANLOCATIONCODE" type="{http://www.w3.org/2001/XMLSchema}short"/&gt;
	 *         &lt;element name="OTHDOCREFCODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="ACCOUNTFLAG" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="PRINTCOUNT" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="CANCELFLAG" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="ACCOUNTCODE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="GLACCCODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="AMOUNT" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
	 *         &lt;element name="DUEDATE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="BILLTOBILLBALANCE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="INTRCALCDATE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="RECONCILEDATE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="AFFECTSBALANCES" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="CHQREFCODE" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="INSTRUMENTTYPE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="INSTRUMENTNUMBER" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="ISPASSED" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="NARRATION" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="VOUCHERNO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="ENTEREDNARRATION" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="PAYMENTDETAILS" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="DOCUMENTINFORMATION" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="ACCOUNTINGVOUCHERTYPECODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="OPPOSITEACCOUNTNAME" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="ENTRYSEQUENCENO" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="DONOTCHANGELOC" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *         &lt;element name="NEWOWNCODE" type="{http://www.w3.org/2001/XMLSchema}unsignedByte"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compcode", "owncode", "documenttypecode", "documentmastercode",
			"documentowncode", "docdate", "mainlocationcode", "tranlocationcode", "othdocrefcode", "accountflag",
			"printcount", "cancelflag", "accountcode", "glacccode", "amount", "duedate", "billtobillbalance",
			"intrcalcdate", "reconciledate", "affectsbalances", "chqrefcode", "instrumenttype", "instrumentnumber",
			"ispassed", "narration", "voucherno", "enterednarration", "paymentdetails", "documentinformation",
			"accountingvouchertypecode", "oppositeaccountname", "entrysequenceno", "donotchangeloc", "newowncode" })
	public static class Table {

		// The propOrder list above fixes the order of elements on output. Every field must appear
		// in it exactly once, and renaming a field means updating that list, or creating the JAXB
		// context fails. The unsignedByte elements, 0 to 255, are held in short fields, since a Java
		// byte is signed and holds only -128 to 127. Primitive fields are always
		// written on marshal, since they cannot be null, and stay 0 when an element is absent on
		// unmarshal.
		@XmlElement(name = "COMPCODE")
		protected short compcode;
		@XmlElement(name = "OWNCODE")
		protected int owncode;
		@XmlElement(name = "DOCUMENTTYPECODE")
		protected short documenttypecode;
		// A Java short holds -32768 to 32767.
		@XmlElement(name = "DOCUMENTMASTERCODE")
		protected short documentmastercode;
		@XmlElement(name = "DOCUMENTOWNCODE")
		protected int documentowncode;
		// DOCDATE and DUEDATE are plain ints, not a date type, and JAXB writes the number
		// unchanged.
		@XmlElement(name = "DOCDATE")
		protected int docdate;
		@XmlElement(name = "MAINLOCATIONCODE")
		protected short mainlocationcode;
		@XmlElement(name = "TRANLOCATIONCODE")
		protected short tranlocationcode;
		@XmlElement(name = "OTHDOCREFCODE")
		protected short othdocrefcode;
		@XmlElement(name = "ACCOUNTFLAG")
		protected short accountflag;
		@XmlElement(name = "PRINTCOUNT")
		protected short printcount;
		@XmlElement(name = "CANCELFLAG")
		protected short cancelflag;
		@XmlElement(name = "ACCOUNTCODE")
		protected int accountcode;
		@XmlElement(name = "GLACCCODE")
		protected short glacccode;
		// A float keeps about 7 significant digits. For example, 12345678.9 is held as 12345679.0,
		// since floats near that size are spaced 1.0 apart.
		@XmlElement(name = "AMOUNT")
		protected float amount;
		@XmlElement(name = "DUEDATE")
		protected int duedate;
		@XmlElement(name = "BILLTOBILLBALANCE")
		protected short billtobillbalance;
		@XmlElement(name = "INTRCALCDATE")
		protected short intrcalcdate;
		@XmlElement(name = "RECONCILEDATE")
		protected short reconciledate;
		@XmlElement(name = "AFFECTSBALANCES")
		protected short affectsbalances;
		@XmlElement(name = "CHQREFCODE")
		protected int chqrefcode;
		@XmlElement(name = "INSTRUMENTTYPE")
		protected short instrumenttype;
		// required = true only shapes generated schemas. Unmarshalling does not reject a missing
		// element; the field simply stays null, and a null String field is left out when
		// marshalling.
		@XmlElement(name = "INSTRUMENTNUMBER", required = true)
		protected String instrumentnumber;
		@XmlElement(name = "ISPASSED", required = true)
		protected String ispassed;
		@XmlElement(name = "NARRATION", required = true)
		protected String narration;
		@XmlElement(name = "VOUCHERNO", required = true)
		protected String voucherno;
		@XmlElement(name = "ENTEREDNARRATION", required = true)
		protected String enterednarration;
		@XmlElement(name = "PAYMENTDETAILS", required = true)
		protected String paymentdetails;
		@XmlElement(name = "DOCUMENTINFORMATION", required = true)
		protected String documentinformation;
		@XmlElement(name = "ACCOUNTINGVOUCHERTYPECODE")
		protected short accountingvouchertypecode;
		@XmlElement(name = "OPPOSITEACCOUNTNAME", required = true)
		protected String oppositeaccountname;
		@XmlElement(name = "ENTRYSEQUENCENO")
		protected short entrysequenceno;
		@XmlElement(name = "DONOTCHANGELOC")
		protected short donotchangeloc;
		@XmlElement(name = "NEWOWNCODE")
		protected short newowncode;

		/**
		 * Gets the value of the compcode property.
		 * 
		 */
		public short getCOMPCODE() {
			// Accessor names follow the XML element spelling. Under FIELD access they do not
			// affect binding, so renaming them leaves the XML unchanged.
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 * 
		 */
		public void setCOMPCODE(short value) {
			// An int argument must be cast to short, which keeps every unsignedByte value.
			this.compcode = value;
		}

		/**
		 * Gets the value of the owncode property.
		 * 
		 */
		public int getOWNCODE() {
			return owncode;
		}

		/**
		 * Sets the value of the owncode property.
		 * 
		 */
		public void setOWNCODE(int value) {
			// Takes the full int range, so no narrowing happens here.
			this.owncode = value;
		}

		/**
		 * Gets the value of the documenttypecode property.
		 * 
		 */
		public short getDOCUMENTTYPECODE() {
			return documenttypecode;
		}

		/**
		 * Sets the value of the documenttypecode property.
		 * 
		 */
		public void setDOCUMENTTYPECODE(short value) {
			this.documenttypecode = value;
		}

		/**
		 * Gets the value of the documentmastercode property.
		 * 
		 */
		public short getDOCUMENTMASTERCODE() {
			return documentmastercode;
		}

		/**
		 * Sets the value of the documentmastercode property.
		 * 
		 */
		public void setDOCUMENTMASTERCODE(short value) {
			// An int argument must be cast to short, which wraps values above 32767. For example,
			// (short) 40000 stores -25536.
			this.documentmastercode = value;
		}

		/**
		 * Gets the value of the documentowncode property.
		 * 
		 */
		public int getDOCUMENTOWNCODE() {
			return documentowncode;
		}

		/**
		 * Sets the value of the documentowncode property.
		 * 
		 */
		public void setDOCUMENTOWNCODE(int value) {
			this.documentowncode = value;
		}

		/**
		 * Gets the value of the docdate property.
		 * 
		 */
		public int getDOCDATE() {
			return docdate;
		}

		/**
		 * Sets the value of the docdate property.
		 * 
		 */
		public void setDOCDATE(int value) {
			// Stores the number as given, with no date validation or conversion.
			this.docdate = value;
		}

		/**
		 * Gets the value of the mainlocationcode property.
		 * 
		 */
		public short getMAINLOCATIONCODE() {
			return mainlocationcode;
		}

		/**
		 * Sets the value of the mainlocationcode property.
		 * 
		 */
		public void setMAINLOCATIONCODE(short value) {
			this.mainlocationcode = value;
		}

		/**
		 * Gets the value of the tranlocationcode property.
		 * 
		 */
		public short getTRANLOCATIONCODE() {
			return tranlocationcode;
		}

		/**
		 * Sets the value of the tranlocationcode property.
		 * 
		 */
		public void setTRANLOCATIONCODE(short value) {
			this.tranlocationcode = value;
		}

		/**
		 * Gets the value of the othdocrefcode property.
		 * 
		 */
		public short getOTHDOCREFCODE() {
			return othdocrefcode;
		}

		/**
		 * Sets the value of the othdocrefcode property.
		 * 
		 */
		public void setOTHDOCREFCODE(short value) {
			this.othdocrefcode = value;
		}

		/**
		 * Gets the value of the accountflag property.
		 * 
		 */
		public short getACCOUNTFLAG() {
			return accountflag;
		}

		/**
		 * Sets the value of the accountflag property.
		 * 
		 */
		public void setACCOUNTFLAG(short value) {
			this.accountflag = value;
		}

		/**
		 * Gets the value of the printcount property.
		 * 
		 */
		public short getPRINTCOUNT() {
			return printcount;
		}

		/**
		 * Sets the value of the printcount property.
		 * 
		 */
		public void setPRINTCOUNT(short value) {
			this.printcount = value;
		}

		/**
		 * Gets the value of the cancelflag property.
		 * 
		 */
		public short getCANCELFLAG() {
			return cancelflag;
		}

		/**
		 * Sets the value of the cancelflag property.
		 * 
		 */
		public void setCANCELFLAG(short value) {
			this.cancelflag = value;
		}

		/**
		 * Gets the value of the accountcode property.
		 * 
		 */
		public int getACCOUNTCODE() {
			return accountcode;
		}

		/**
		 * Sets the value of the accountcode property.
		 * 
		 */
		public void setACCOUNTCODE(int value) {
			this.accountcode = value;
		}

		/**
		 * Gets the value of the glacccode property.
		 * 
		 */
		public short getGLACCCODE() {
			return glacccode;
		}

		/**
		 * Sets the value of the glacccode property.
		 * 
		 */
		public void setGLACCCODE(short value) {
			this.glacccode = value;
		}

		/**
		 * Gets the value of the amount property.
		 * 
		 */
		public float getAMOUNT() {
			// Widening to double exposes float rounding. For example, 0.1f becomes
			// 0.10000000149011612.
			return amount;
		}

		/**
		 * Sets the value of the amount property.
		 * 
		 */
		public void setAMOUNT(float value) {
			// A double argument must be cast to float, which rounds to the nearest float value.
			this.amount = value;
		}

		/**
		 * Gets the value of the duedate property.
		 * 
		 */
		public int getDUEDATE() {
			return duedate;
		}

		/**
		 * Sets the value of the duedate property.
		 * 
		 */
		public void setDUEDATE(int value) {
			this.duedate = value;
		}

		/**
		 * Gets the value of the billtobillbalance property.
		 * 
		 */
		public short getBILLTOBILLBALANCE() {
			return billtobillbalance;
		}

		/**
		 * Sets the value of the billtobillbalance property.
		 * 
		 */
		public void setBILLTOBILLBALANCE(short value) {
			this.billtobillbalance = value;
		}

		/**
		 * Gets the value of the intrcalcdate property.
		 * 
		 */
		public short getINTRCALCDATE() {
			return intrcalcdate;
		}

		/**
		 * Sets the value of the intrcalcdate property.
		 * 
		 */
		public void setINTRCALCDATE(short value) {
			this.intrcalcdate = value;
		}

		/**
		 * Gets the value of the reconciledate property.
		 * 
		 */
		public short getRECONCILEDATE() {
			return reconciledate;
		}

		/**
		 * Sets the value of the reconciledate property.
		 * 
		 */
		public void setRECONCILEDATE(short value) {
			this.reconciledate = value;
		}

		/**
		 * Gets the value of the affectsbalances property.
		 * 
		 */
		public short getAFFECTSBALANCES() {
			return affectsbalances;
		}

		/**
		 * Sets the value of the affectsbalances property.
		 * 
		 */
		public void setAFFECTSBALANCES(short value) {
			this.affectsbalances = value;
		}

		/**
		 * Gets the value of the chqrefcode property.
		 * 
		 */
		public int getCHQREFCODE() {
			return chqrefcode;
		}

		/**
		 * Sets the value of the chqrefcode property.
		 * 
		 */
		public void setCHQREFCODE(int value) {
			this.chqrefcode = value;
		}

		/**
		 * Gets the value of the instrumenttype property.
		 * 
		 */
		public short getINSTRUMENTTYPE() {
			return instrumenttype;
		}

		/**
		 * Sets the value of the instrumenttype property.
		 * 
		 */
		public void setINSTRUMENTTYPE(short value) {
			this.instrumenttype = value;
		}

		/**
		 * Gets the value of the instrumentnumber property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getINSTRUMENTNUMBER() {
			// May return null when the element was absent on unmarshal, because this field has no
			// lazy default, unlike getTable.
			return instrumentnumber;
		}

		/**
		 * Sets the value of the instrumentnumber property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setINSTRUMENTNUMBER(String value) {
			// Passing null makes the element disappear from the marshalled output.
			this.instrumentnumber = value;
		}

		/**
		 * Gets the value of the ispassed property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getISPASSED() {
			return ispassed;
		}

		/**
		 * Sets the value of the ispassed property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setISPASSED(String value) {
			this.ispassed = value;
		}

		/**
		 * Gets the value of the narration property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNARRATION() {
			return narration;
		}

		/**
		 * Sets the value of the narration property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setNARRATION(String value) {
			this.narration = value;
		}

		/**
		 * Gets the value of the voucherno property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVOUCHERNO() {
			return voucherno;
		}

		/**
		 * Sets the value of the voucherno property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setVOUCHERNO(String value) {
			this.voucherno = value;
		}

		/**
		 * Gets the value of the enterednarration property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getENTEREDNARRATION() {
			return enterednarration;
		}

		/**
		 * Sets the value of the enterednarration property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setENTEREDNARRATION(String value) {
			this.enterednarration = value;
		}

		/**
		 * Gets the value of the paymentdetails property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPAYMENTDETAILS() {
			return paymentdetails;
		}

		/**
		 * Sets the value of the paymentdetails property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setPAYMENTDETAILS(String value) {
			this.paymentdetails = value;
		}

		/**
		 * Gets the value of the documentinformation property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDOCUMENTINFORMATION() {
			return documentinformation;
		}

		/**
		 * Sets the value of the documentinformation property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setDOCUMENTINFORMATION(String value) {
			this.documentinformation = value;
		}

		/**
		 * Gets the value of the accountingvouchertypecode property.
		 * 
		 */
		public short getACCOUNTINGVOUCHERTYPECODE() {
			return accountingvouchertypecode;
		}

		/**
		 * Sets the value of the accountingvouchertypecode property.
		 * 
		 */
		public void setACCOUNTINGVOUCHERTYPECODE(short value) {
			// Same short range as the other unsignedByte fields, which covers 0 to 255.
			this.accountingvouchertypecode = value;
		}

		/**
		 * Gets the value of the oppositeaccountname property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getOPPOSITEACCOUNTNAME() {
			return oppositeaccountname;
		}

		/**
		 * Sets the value of the oppositeaccountname property.
		 * 
		 * @param value allowed object is {@link String }
		 * 
		 */
		public void setOPPOSITEACCOUNTNAME(String value) {
			this.oppositeaccountname = value;
		}

		/**
		 * Gets the value of the entrysequenceno property.
		 * 
		 */
		public short getENTRYSEQUENCENO() {
			return entrysequenceno;
		}

		/**
		 * Sets the value of the entrysequenceno property.
		 * 
		 */
		public void setENTRYSEQUENCENO(short value) {
			this.entrysequenceno = value;
		}

		/**
		 * Gets the value of the donotchangeloc property.
		 * 
		 */
		public short getDONOTCHANGELOC() {
			return donotchangeloc;
		}

		/**
		 * Sets the value of the donotchangeloc property.
		 * 
		 */
		public void setDONOTCHANGELOC(short value) {
			this.donotchangeloc = value;
		}

		/**
		 * Gets the value of the newowncode property.
		 * 
		 */
		public short getNEWOWNCODE() {
			return newowncode;
		}

		/**
		 * Sets the value of the newowncode property.
		 * 
		 */
		public void setNEWOWNCODE(short value) {
			// This is the last field in propOrder, so NEWOWNCODE is written as the final child of
			// each Table element.
			this.newowncode = value;
		}

	}

}
