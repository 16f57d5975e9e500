package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 						The class stores information of bill payment details 
 * 
 * <p>Java class for anonymous complex type, bound to the "dataroot" element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "dataroot")
public class PaymentDetailsBean {

	/**
	 * Table of the PaymentDetailsBean
	 */
	@XmlElement(name = "Table")
	protected List<PaymentDetailsBean.Table> table;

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
	 * <p>Objects of the following type(s) are allowed in the list {@link PaymentDetailsBean.Table }
	 * 
	 * 
	 * @return
	 * 		A reference to the live list
	 */
	public List<PaymentDetailsBean.Table> getTable() {
		// Lazy creation means this getter never returns null, even when the XML had no Table
		// elements or setTable was given null. An empty document therefore yields an empty list
		// here rather than null.
		if (table == null) {
			// The new list is kept in the field, so items a caller adds to the returned list are
			// part of what is marshalled afterwards.
			table = new ArrayList<PaymentDetailsBean.Table>();
		}
		return this.table;
	}

	/**
	 * Sets the value of the table property.
	 * 
	 * @param table
	 */
	public void setTable(List<PaymentDetailsBean.Table> table) {
		// The caller's list is stored itself, not a copy, so later changes made through either
		// reference show up in this object. A null argument is kept as null until the next
		// getTable call replaces it with an empty list.
		this.table = table;
	}

	/**
	 * Holds the payment details 
	 * <p>This class allows you to programmatically access, create, and modify this information
	 *
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compcode", "owncode", "documenttypecode", "documentmastercode",
			"documentowncode", "acctableowncode", "tranlocationcode", "paymenttype", "amount", "accountcode",
			"creditcardcode", "creditcardno", "authonumber", "cccharges", "vatcharges", "partybankcode",
			"partybankbranchcode", "partychequeno", "chequedate", "giftvoufromno", "giftvoutono", "giftvouqty",
			"giftvourate", "creditaccount", "ourbank", "savednetamount", "iscompleteflag", "previousowncode",
			"partycode", "partyname", "cancelflag", "recpayflag", "chequemasterowncode", "reconciledate",
			"intrcalcdate", "entrysequenceno", "ispassed", "passedbyusercode", "acctableentryseqno", "previousdocno",
			"previousseries", "previousdocumentmastercode", "previousentryseqno", "previousdate",
			"adjdocumentmastercode", "adjdocumentseries", "adjdocumentnumber", "adjdocumentdate", "donotchangeloc",
			"statusadjdocumentnumber", "statuspreviousowncode" })
	public static class Table {

		/**
		 * The company code
		 */
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		
		/**
		 * The own code
		 */
		@XmlElement(name = "OWNCODE")
		protected int owncode;
		
		/**
		 * Type of the document
		 */
		@XmlElement(name = "DOCUMENTTYPECODE")
		protected byte documenttypecode;
		
		/**
		 * Document master code
		 */
		@XmlElement(name = "DOCUMENTMASTERCODE")
		protected short documentmastercode;
		
		/**
		 * Owner code of the document
		 */
		@XmlElement(name = "DOCUMENTOWNCODE")
		protected int documentowncode;
		
		/**
		 * Account table own code
		 */
		@XmlElement(name = "ACCTABLEOWNCODE")
		protected int acctableowncode;
		
		/**
		 * Location code of document
		 */
		@XmlElement(name = "TRANLOCATIONCODE")
		protected short tranlocationcode;
		
		/**
		 * Type of payment
		 */
		@XmlElement(name = "PAYMENTTYPE")
		protected byte paymenttype;
		
		/**
		 * Amount of the payment
		 */
		@XmlElement(name = "AMOUNT")
		protected float amount;
		
		/**
		 * Account code
		 */
		@XmlElement(name = "ACCOUNTCODE")
		protected int accountcode;
		
		/**
		 * Credit card code used for the transaction
		 */
		@XmlElement(name = "CREDITCARDCODE")
		protected byte creditcardcode;
		
		/**
		 * Credit card number
		 */
		@XmlElement(name = "CREDITCARDNO", required = true)
		protected String creditcardno;
		
		/**
		 * Authorisation number
		 */
		@XmlElement(name = "AUTHONUMBER", required = true)
		protected String authonumber;
		
		/**
		 * Credit card charges
		 */
		@XmlElement(name = "CCCHARGES")
		protected float cccharges;
		
		/**
		 * VAT charges
		 */
		@XmlElement(name = "VATCHARGES")
		protected byte vatcharges;
		
		/**
		 * Party bank code
		 */
		@XmlElement(name = "PARTYBANKCODE")
		protected short partybankcode;
		
		/**
		 * Party bank branch code
		 */
		@XmlElement(name = "PARTYBANKBRANCHCODE")
		protected short partybankbranchcode;
		
		/**
		 * Cheque number
		 */
		@XmlElement(name = "PARTYCHEQUENO", required = true)
		protected String partychequeno;
		
		/**
		 * Cheque date
		 */
		@XmlElement(name = "CHEQUEDATE")
		protected int chequedate;
		
		/**
		 * Gift voucher from number
		 */
		@XmlElement(name = "GIFTVOUFROMNO")
		protected byte giftvoufromno;
		
		/**
		 * Gift voucher to number
		 */
		@XmlElement(name = "GIFTVOUTONO")
		protected byte giftvoutono;
		
		/**
		 * The quantity of gift vouchers
		 */
		@XmlElement(name = "GIFTVOUQTY")
		protected byte giftvouqty;
		
		/**
		 * Rate of the gift voucher
		 */
		@XmlElement(name = "GIFTVOURATE")
		protected byte giftvourate;
		
		/**
		 * The credit account 
		 */
		@XmlElement(name = "CREDITACCOUNT")
		protected int creditaccount;
		
		/**
		 * Our bank
		 */
		@XmlElement(name = "OURBANK")
		protected int ourbank;
		
		/**
		 * Saved net amount
		 */
		@XmlElement(name = "SAVEDNETAMOUNT")
		protected float savednetamount;
		
		/**
		 * The flag of completed action
		 */
		@XmlElement(name = "ISCOMPLETEFLAG")
		protected byte iscompleteflag;
		
		/**
		 * The previous own code
		 */
		@XmlElement(name = "PREVIOUSOWNCODE")
		protected byte previousowncode;
		
		/**
		 * The payment party code
		 */
		@XmlElement(name = "PARTYCODE")
		protected short partycode;
		
		/**
		 * The party name
		 */
		@XmlElement(name = "PARTYNAME", required = true)
		protected String partyname;
		
		/**
		 * Cancel flag
		 */
		@XmlElement(name = "CANCELFLAG")
		protected byte cancelflag;
		
		/**
		 * Payment or receipt flag
		 */
		@XmlElement(name = "RECPAYFLAG")
		protected byte recpayflag;
		
		/**
		 * Cheque master own code
		 */
		@XmlElement(name = "CHEQUEMASTEROWNCODE")
		protected int chequemasterowncode;
		
		/**
		 * Reconciliation date
		 */
		@XmlElement(name = "RECONCILEDATE")
		protected byte reconciledate;
		
		/**
		 * Interest calculation date
		 */
		@XmlElement(name = "INTRCALCDATE")
		protected byte intrcalcdate;
		
		/**
		 * Entry sequence number
		 */
		@XmlElement(name = "ENTRYSEQUENCENO")
		protected byte entrysequenceno;
		
		/**
		 * Is passed or not
		 */
		@XmlElement(name = "ISPASSED", required = true)
		protected String ispassed;
		
		/**
		 * User code
		 */
		@XmlElement(name = "PASSEDBYUSERCODE")
		protected byte passedbyusercode;
		
		/**
		 * Account table entry sequence number
		 */
		@XmlElement(name = "ACCTABLEENTRYSEQNO")
		protected byte acctableentryseqno;
		
		/**
		 * Previous document number
		 */
		@XmlElement(name = "PREVIOUSDOCNO")
		protected byte previousdocno;
		
		/**
		 * Previous series
		 */
		@XmlElement(name = "PREVIOUSSERIES", required = true)
		protected String previousseries;
		
		/**
		 * Previous document master code
		 */
		@XmlElement(name = "PREVIOUSDOCUMENTMASTERCODE")
		protected byte previousdocumentmastercode;
		
		/**
		 * Previous entry sequence
		 */
		@XmlElement(name = "PREVIOUSENTRYSEQNO")
		protected byte previousentryseqno;
		
		/**
		 * Previous date
		 */
		@XmlElement(name = "PREVIOUSDATE")
		protected byte previousdate;
		
		/**
		 * Adjusted document master code
		 */
		@XmlElement(name = "ADJDOCUMENTMASTERCODE")
		protected byte adjdocumentmastercode;
		
		/**
		 * Adjusted document series
		 */
		@XmlElement(name = "ADJDOCUMENTSERIES", required = true)
		protected String adjdocumentseries;
		
		/**
		 * Adjusted document no
		 */
		@XmlElement(name = "ADJDOCUMENTNUMBER")
		protected byte adjdocumentnumber;
		
		/**
		 * Adjusted document date
		 */
		@XmlElement(name = "ADJDOCUMENTDATE")
		protected byte adjdocumentdate;
		
		/**
		 * Do not change location flag
		 */
		@XmlElement(name = "DONOTCHANGELOC")
		protected byte donotchangeloc;
		
		/**
		 * Status of the adjusted document number
		 */
		@XmlElement(name = "STATUSADJDOCUMENTNUMBER")
		protected byte statusadjdocumentnumber;
		
		/**
		 * Status of previous own code
		 */
		@XmlElement(name = "STATUSPREVIOUSOWNCODE")
		protected byte statuspreviousowncode;

		/**
		 * Gets the value of the compcode property.
		 * 
		 * @return
		 *     possible object is {@link Byte}
		 */
		public byte getCOMPCODE() {
			// Field access is declared, so JAXB reads and writes the field directly. This getter
			// and its upper-case name play no part in binding. Renaming the field instead needs
			// the matching propOrder entry changed too, or JAXB rejects the class when the context
			// is built.
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte}
		 */
		public void setCOMPCODE(byte value) {
			// A byte holds only -128 to 127, so a larger code must be cast by the caller and wraps
			// silently. For example, (byte) 200 is stored as -56.
			this.compcode = value;
		}

		/**
		 * Gets the value of the owncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getOWNCODE() {
			// Being a primitive, this field is 0 both when the element is absent and when it
			// carries 0, and the two cases cannot be told apart here.
			return owncode;
		}

		/**
		 * Sets the value of the owncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setOWNCODE(int value) {
			// Primitive fields are always written when marshalling, so a value that was never set
			// goes out as 0 rather than being left out.
			this.owncode = value;
		}

		/**
		 * Gets the value of the documenttypecode property.
		 * 
		 * @return
		 *     possible object is {@link Byte}
		 */
		public byte getDOCUMENTTYPECODE() {
			return documenttypecode;
		}

		/**
		 * Sets the value of the documenttypecode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte}
		 */
		public void setDOCUMENTTYPECODE(byte value) {
			this.documenttypecode = value;
		}

		/**
		 * Gets the value of the documentmastercode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getDOCUMENTMASTERCODE() {
			return documentmastercode;
		}

		/**
		 * Sets the value of the documentmastercode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setDOCUMENTMASTERCODE(short value) {
			this.documentmastercode = value;
		}

		/**
		 * Gets the value of the documentowncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getDOCUMENTOWNCODE() {
			return documentowncode;
		}

		/**
		 * Sets the value of the documentowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setDOCUMENTOWNCODE(int value) {
			this.documentowncode = value;
		}

		/**
		 * Gets the value of the acctableowncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getACCTABLEOWNCODE() {
			return acctableowncode;
		}

		/**
		 * Sets the value of the acctableowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setACCTABLEOWNCODE(int value) {
			this.acctableowncode = value;
		}

		/**
		 * Gets the value of the tranlocationcode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getTRANLOCATIONCODE() {
			return tranlocationcode;
		}

		/**
		 * Sets the value of the tranlocationcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setTRANLOCATIONCODE(short value) {
			this.tranlocationcode = value;
		}

		/**
		 * Gets the value of the paymenttype property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPAYMENTTYPE() {
			return paymenttype;
		}

		/**
		 * Sets the value of the paymenttype property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPAYMENTTYPE(byte value) {
			this.paymenttype = value;
		}

		/**
		 * Gets the value of the amount property.
		 * 
		 * @return
		 *     possible object is {@link Float }
		 */
		public float getAMOUNT() {
			// A float keeps about seven significant digits. For example, 12345.67 is held as
			// 12345.669921875, so printed or summed amounts can differ in the last places.
			return amount;
		}

		/**
		 * Sets the value of the amount property.
		 * 
		 * @param value
		 *     allowed object is {@link Float }
		 */
		public void setAMOUNT(float value) {
			// Beyond 16,777,216 even whole units are lost. For example, 16777217f equals
			// 16777216f, so large amounts round on the way in.
			this.amount = value;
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
		 * Gets the value of the creditcardcode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getCREDITCARDCODE() {
			return creditcardcode;
		}

		/**
		 * Sets the value of the creditcardcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setCREDITCARDCODE(byte value) {
			this.creditcardcode = value;
		}

		/**
		 * Gets the value of the creditcardno property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getCREDITCARDNO() {
			// This returns null until the value is set or unmarshalled. The required = true on the
			// field is not checked by this getter or its setter.
			return creditcardno;
		}

		/**
		 * Sets the value of the creditcardno property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setCREDITCARDNO(String value) {
			// Null and empty strings are accepted as given; no length or format is checked here.
			this.creditcardno = value;
		}

		/**
		 * Gets the value of the authonumber property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getAUTHONUMBER() {
			return authonumber;
		}

		/**
		 * Sets the value of the authonumber property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setAUTHONUMBER(String value) {
			this.authonumber = value;
		}

		/**
		 * Gets the value of the cccharges property.
		 * 
		 * @return
		 *     possible object is {@link Float }
		 */
		public float getCCCHARGES() {
			// Like AMOUNT, this float carries rounding. Comparing computed sums of charges with ==
			// can fail even when the decimal figures agree.
			return cccharges;
		}

		/**
		 * Sets the value of the cccharges property.
		 * 
		 * @param value
		 *     allowed object is {@link Float }
		 */
		public void setCCCHARGES(float value) {
			this.cccharges = value;
		}

		/**
		 * Gets the value of the vatcharges property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getVATCHARGES() {
			return vatcharges;
		}

		/**
		 * Sets the value of the vatcharges property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setVATCHARGES(byte value) {
			// This is a byte, so only whole values from -128 to 127 fit; any fraction must be
			// dropped by the caller before setting.
			this.vatcharges = value;
		}

		/**
		 * Gets the value of the partybankcode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getPARTYBANKCODE() {
			return partybankcode;
		}

		/**
		 * Sets the value of the partybankcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setPARTYBANKCODE(short value) {
			this.partybankcode = value;
		}

		/**
		 * Gets the value of the partybankbranchcode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getPARTYBANKBRANCHCODE() {
			return partybankbranchcode;
		}

		/**
		 * Sets the value of the partybankbranchcode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setPARTYBANKBRANCHCODE(short value) {
			this.partybankbranchcode = value;
		}

		/**
		 * Gets the value of the partychequeno property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getPARTYCHEQUENO() {
			return partychequeno;
		}

		/**
		 * Sets the value of the partychequeno property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setPARTYCHEQUENO(String value) {
			this.partychequeno = value;
		}

		/**
		 * Gets the value of the chequedate property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getCHEQUEDATE() {
			return chequedate;
		}

		/**
		 * Sets the value of the chequedate property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setCHEQUEDATE(int value) {
			// Any int is accepted; no date format or range is imposed by this setter.
			this.chequedate = value;
		}

		/**
		 * Gets the value of the giftvoufromno property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getGIFTVOUFROMNO() {
			return giftvoufromno;
		}

		/**
		 * Sets the value of the giftvoufromno property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setGIFTVOUFROMNO(byte value) {
			// Each gift voucher setter stores its value independently. Nothing here ties the from
			// and to numbers to each other or to GIFTVOUQTY.
			this.giftvoufromno = value;
		}

		/**
		 * Gets the value of the giftvoutono property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getGIFTVOUTONO() {
			return giftvoutono;
		}

		/**
		 * Sets the value of the giftvoutono property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setGIFTVOUTONO(byte value) {
			this.giftvoutono = value;
		}

		/**
		 * Gets the value of the giftvouqty property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getGIFTVOUQTY() {
			return giftvouqty;
		}

		/**
		 * Sets the value of the giftvouqty property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setGIFTVOUQTY(byte value) {
			this.giftvouqty = value;
		}

		/**
		 * Gets the value of the giftvourate property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getGIFTVOURATE() {
			return giftvourate;
		}

		/**
		 * Sets the value of the giftvourate property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setGIFTVOURATE(byte value) {
			this.giftvourate = value;
		}

		/**
		 * Gets the value of the creditaccount property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getCREDITACCOUNT() {
			return creditaccount;
		}

		/**
		 * Sets the value of the creditaccount property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setCREDITACCOUNT(int value) {
			this.creditaccount = value;
		}

		/**
		 * Gets the value of the ourbank property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getOURBANK() {
			return ourbank;
		}

		/**
		 * Sets the value of the ourbank property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setOURBANK(int value) {
			this.ourbank = value;
		}

		/**
		 * Gets the value of the savednetamount property.
		 * 
		 * @return
		 *     possible object is {@link Float }
		 */
		public float getSAVEDNETAMOUNT() {
			return savednetamount;
		}

		/**
		 * Sets the value of the savednetamount property.
		 * 
		 * @param value
		 *     allowed object is {@link Float }
		 */
		public void setSAVEDNETAMOUNT(float value) {
			// The value is stored as given and is not recalculated here from AMOUNT and the
			// charges.
			this.savednetamount = value;
		}

		/**
		 * Gets the value of the iscompleteflag property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getISCOMPLETEFLAG() {
			return iscompleteflag;
		}

		/**
		 * Sets the value of the iscompleteflag property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setISCOMPLETEFLAG(byte value) {
			this.iscompleteflag = value;
		}

		/**
		 * Gets the value of the previousowncode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPREVIOUSOWNCODE() {
			return previousowncode;
		}

		/**
		 * Sets the value of the previousowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPREVIOUSOWNCODE(byte value) {
			this.previousowncode = value;
		}

		/**
		 * Gets the value of the partycode property.
		 * 
		 * @return
		 *     possible object is {@link Short }
		 */
		public short getPARTYCODE() {
			return partycode;
		}

		/**
		 * Sets the value of the partycode property.
		 * 
		 * @param value
		 *     allowed object is {@link Short }
		 */
		public void setPARTYCODE(short value) {
			this.partycode = value;
		}

		/**
		 * Gets the value of the partyname property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getPARTYNAME() {
			return partyname;
		}

		/**
		 * Sets the value of the partyname property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setPARTYNAME(String value) {
			this.partyname = value;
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
		 * Gets the value of the recpayflag property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getRECPAYFLAG() {
			return recpayflag;
		}

		/**
		 * Sets the value of the recpayflag property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setRECPAYFLAG(byte value) {
			// Any byte is accepted; no set of allowed flag values is checked here.
			this.recpayflag = value;
		}

		/**
		 * Gets the value of the chequemasterowncode property.
		 * 
		 * @return
		 *     possible object is {@link Integer }
		 */
		public int getCHEQUEMASTEROWNCODE() {
			return chequemasterowncode;
		}

		/**
		 * Sets the value of the chequemasterowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Integer }
		 */
		public void setCHEQUEMASTEROWNCODE(int value) {
			this.chequemasterowncode = value;
		}

		/**
		 * Gets the value of the reconciledate property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getRECONCILEDATE() {
			return reconciledate;
		}

		/**
		 * Sets the value of the reconciledate property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setRECONCILEDATE(byte value) {
			this.reconciledate = value;
		}

		/**
		 * Gets the value of the intrcalcdate property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getINTRCALCDATE() {
			return intrcalcdate;
		}

		/**
		 * Sets the value of the intrcalcdate property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setINTRCALCDATE(byte value) {
			this.intrcalcdate = value;
		}

		/**
		 * Gets the value of the entrysequenceno property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getENTRYSEQUENCENO() {
			return entrysequenceno;
		}

		// This stores the entry sequence as a byte, so values above 127 wrap when cast. For
		// example, (byte) 130 is stored as -126.
		public void setENTRYSEQUENCENO(byte value) {
			this.entrysequenceno = value;
		}

		/**
		 * Gets the value of the ispassed property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getISPASSED() {
			return ispassed;
		}

		// The pass state is held as text, and any string, including null, is stored without
		// checking it against a set of values.
		public void setISPASSED(String value) {
			this.ispassed = value;
		}

		/**
		 * Gets the value of the passedbyusercode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPASSEDBYUSERCODE() {
			return passedbyusercode;
		}

		/**
		 * Sets the value of the passedbyusercode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPASSEDBYUSERCODE(byte value) {
			this.passedbyusercode = value;
		}

		/**
		 * Gets the value of the acctableentryseqno property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getACCTABLEENTRYSEQNO() {
			return acctableentryseqno;
		}

		/**
		 * Sets the value of the acctableentryseqno property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setACCTABLEENTRYSEQNO(byte value) {
			this.acctableentryseqno = value;
		}

		/**
		 * Gets the value of the previousdocno property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPREVIOUSDOCNO() {
			return previousdocno;
		}

		/**
		 * Sets the value of the previousdocno property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPREVIOUSDOCNO(byte value) {
			this.previousdocno = value;
		}

		/**
		 * Gets the value of the previousseries property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getPREVIOUSSERIES() {
			return previousseries;
		}

		/**
		 * Sets the value of the previousseries property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setPREVIOUSSERIES(String value) {
			this.previousseries = value;
		}

		/**
		 * Gets the value of the previousdocumentmastercode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPREVIOUSDOCUMENTMASTERCODE() {
			return previousdocumentmastercode;
		}

		/**
		 * Sets the value of the previousdocumentmastercode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPREVIOUSDOCUMENTMASTERCODE(byte value) {
			this.previousdocumentmastercode = value;
		}

		/**
		 * Gets the value of the previousentryseqno property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPREVIOUSENTRYSEQNO() {
			return previousentryseqno;
		}

		/**
		 * Sets the value of the previousentryseqno property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPREVIOUSENTRYSEQNO(byte value) {
			this.previousentryseqno = value;
		}

		/**
		 * Gets the value of the previousdate property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getPREVIOUSDATE() {
			return previousdate;
		}

		/**
		 * Sets the value of the previousdate property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setPREVIOUSDATE(byte value) {
			this.previousdate = value;
		}

		/**
		 * Gets the value of the adjdocumentmastercode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getADJDOCUMENTMASTERCODE() {
			return adjdocumentmastercode;
		}

		/**
		 * Sets the value of the adjdocumentmastercode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setADJDOCUMENTMASTERCODE(byte value) {
			this.adjdocumentmastercode = value;
		}

		/**
		 * Gets the value of the adjdocumentseries property.
		 * 
		 * @return
		 *     possible object is {@link String }
		 */
		public String getADJDOCUMENTSERIES() {
			return adjdocumentseries;
		}

		/**
		 * Sets the value of the adjdocumentseries property.
		 * 
		 * @param value
		 *     allowed object is {@link String }
		 */
		public void setADJDOCUMENTSERIES(String value) {
			this.adjdocumentseries = value;
		}

		/**
		 * Gets the value of the adjdocumentnumber property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getADJDOCUMENTNUMBER() {
			return adjdocumentnumber;
		}

		/**
		 * Sets the value of the adjdocumentnumber property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setADJDOCUMENTNUMBER(byte value) {
			this.adjdocumentnumber = value;
		}

		/**
		 * Gets the value of the adjdocumentdate property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getADJDOCUMENTDATE() {
			return adjdocumentdate;
		}

		/**
		 * Sets the value of the adjdocumentdate property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setADJDOCUMENTDATE(byte value) {
			this.adjdocumentdate = value;
		}

		/**
		 * Gets the value of the donotchangeloc property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getDONOTCHANGELOC() {
			return donotchangeloc;
		}

		/**
		 * Sets the value of the donotchangeloc property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setDONOTCHANGELOC(byte value) {
			this.donotchangeloc = value;
		}

		/**
		 * Gets the value of the statusadjdocumentnumber property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getSTATUSADJDOCUMENTNUMBER() {
			return statusadjdocumentnumber;
		}

		/**
		 * Sets the value of the statusadjdocumentnumber property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setSTATUSADJDOCUMENTNUMBER(byte value) {
			this.statusadjdocumentnumber = value;
		}

		/**
		 * Gets the value of the statuspreviousowncode property.
		 * 
		 * @return
		 *     possible object is {@link Byte }
		 */
		public byte getSTATUSPREVIOUSOWNCODE() {
			return statuspreviousowncode;
		}

		/**
		 * Sets the value of the statuspreviousowncode property.
		 * 
		 * @param value
		 *     allowed object is {@link Byte }
		 */
		public void setSTATUSPREVIOUSOWNCODE(byte value) {
			// This is the last entry in propOrder. A new field needs its own propOrder entry at
			// the position its element must take in the output.
			this.statuspreviousowncode = value;
		}
	}
}
