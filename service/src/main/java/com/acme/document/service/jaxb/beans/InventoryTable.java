package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB mapping of a "dataroot" document made of inventory "Table" rows.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "dataroot")
public class InventoryTable {

	// JAXB reads and writes this field directly because access is by field, so the null check in
	// getTable does not run during unmarshalling. A document with no Table element leaves the
	// field null until getTable is called.
	@XmlElement(name = "Table")
	protected List<InventoryTable.Table> table;

	// Returns the live list, not a copy, so rows added or removed through it are what gets
	// marshalled. It never returns null: an unset field is replaced by an empty list on first
	// call.
	public List<InventoryTable.Table> getTable() {
		// A bean built with new, or unmarshalled from a dataroot with no rows, holds null here.
		// Creating the list on demand lets callers add rows without a null check.
		if (table == null) {
			table = new ArrayList<InventoryTable.Table>();
		}
		// Callers and JAXB share this one instance, so holding on to it and changing it later
		// still changes this bean.
		return this.table;
	}

	// Stores the caller's list reference as given, so later changes to that list show up here.
	// Null is accepted and becomes an empty list again at the next getTable call. Marshalling a
	// null or empty list writes a dataroot with no Table elements.
	public void setTable(List<Table> table) {
		// Replaces any list handed out earlier by getTable. References to the old list no longer
		// affect this bean.
		this.table = table;
	}

	// Static nested so JAXB can create rows without an outer InventoryTable, through the implicit
	// no-argument constructor. With field access, only the annotated fields are bound. The
	// unannotated upper-case getters and setters are not part of the mapping, so renaming them
	// leaves the XML unchanged. Every bound field must appear in propOrder under its Java field
	// name, not its element name. A field missing from the list, or a name in the list with no
	// matching field, makes JAXBContext creation fail. Output elements follow this list's order,
	// so reordering it changes the order in the marshalled XML. name = "" makes the row an
	// anonymous type.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { 
			"compcode", "owncode",
			"documenttypecode", "documentmastercode",
			"documentowncode", "docdate", "inventorysubtype", "itemcode",
			"description", "catagorycode", "labelno", "labelowncode",
			"batchcode", "packingcode", "packingpcs", "purity", "qty1",
			"qty2", "studedqty", "studedpcs", "unitcode", "rate", "unitofrate",
			"addlessamount", "labourcharges", "amount", "studedamount", "addoncharges",
			"locationcode1", "locationcode2", "freeflag", "referencetransactioncode",
			"salesratetype", "vattype", "vatamount", "taxableamount",
			"inventoryattribute", "balanceofpackpcs", "balanceofqty1",
			"balanceofqty2", "quantityunitfactor", "rateunitfactor",
			"batchno", "mrp", "expirydate", "salesrate", "entryclubcode",
			"entryclubposition", "printcount", "cancelflag", "salesmancode",
			"designcode", "subcontractorcode", "iscomplete", "affectsstock",
			"howitaffects", "nexttransactioncode", "orderdetailsitemsize",
			"orderdetailsbookno", "orderdetailsdeliverydate", "ispassed",
			"shopsample", "documentno", "entrysequenceno", "tut", "chura",
			"wastage", "oldnew", "documentnoteinventoryreferencecode",
			"weighterror", "delabel", "othercharges",
			"originallabelowncode", "labourtype", "settledweight",
			"wastageamount", "packetcode", "discount", "bottomdiscount",
			"packetcodeforadd", "selfbarcode", "referencetype",
			"puritycode", "inclvat", "wastageper", "vataddoncharges",
			"fineqty", "transferiscomplete", "transferowncode", "connid",
			"packingqty", "labelfreezestatus", "mrpunitfactor",
			"wastagecalccode", "incltaxamount", "pureqty", "puretut",
			"purechura", "purewastage", "gainlossgross", "gainlossnet",
			"gainlossfine", "subcategorycode", "passedbyusercode",
			"servicetax", "servicetaxsurcharge", "servicetaxcess",
			"reftransactiondocno", "reftransactionseries",
			"reftransactiondocmastercode", "reftransactiondate",
			"reftransactionentryseqno", "noteentrydocno",
			"noteentryseries", "noteentrydocmastercode", "noteentryseqno",
			"nexttransactiondocno", "nexttransactionseries",
			"nexttransactiondocmastercode", "nexttransactiondate",
			"nexttransactionentryseqno", "originallabeldocno",
			"originallabelseries", "originallabeldocmastercode",
			"originallabelentryseqno", "donotchangeloc", "rejected",
			"finalyrejected", "oldowncode", "batchstring", "newitemcode",
			"newcatagorycode", "statusreferencetransactioncode",
			"statusdocumentnoteinventoryreferencecode",
			"statusnexttransactioncode" })
	public static class Table {

		// A byte holds only -128 to 127, so a larger code in the XML cannot be bound here. Because
		// the field is primitive, an absent element leaves 0, which cannot be told apart from an
		// explicit 0. The element is always written on output, even when 0, since a primitive is
		// never null.
		@XmlElement(name = "COMPCODE")
		protected byte compcode;
		// An int holds up to 2147483647. An absent element leaves 0, the same as an explicit zero.
		@XmlElement(name = "OWNCODE")
		protected int owncode;
		@XmlElement(name = "DOCUMENTTYPECODE")
		protected byte documenttypecode;
		@XmlElement(name = "DOCUMENTMASTERCODE")
		protected short documentmastercode;
		@XmlElement(name = "DOCUMENTOWNCODE")
		protected int documentowncode;
		@XmlElement(name = "DOCDATE")
		protected int docdate;
		@XmlElement(name = "INVENTORYSUBTYPE")
		protected byte inventorysubtype;
		// A short holds only -32768 to 32767, so an item code of 40000 in the XML cannot be bound
		// to this field.
		@XmlElement(name = "ITEMCODE")
		protected short itemcode;
		// required = true only shapes the schema JAXB describes. An absent element still leaves
		// null after unmarshalling, and a null value is left out of the marshalled row, so readers
		// must handle null.
		@XmlElement(name = "DESCRIPTION", required = true)
		protected String description;
		@XmlElement(name = "CATAGORYCODE")
		protected short catagorycode;
		// Stored as int, so label numbers with leading zeros lose them. For example, 00123 reads
		// back as 123 and is written out as 123.
		@XmlElement(name = "LABELNO")
		protected int labelno;
		@XmlElement(name = "LABELOWNCODE")
		protected int labelowncode;
		@XmlElement(name = "BATCHCODE")
		protected byte batchcode;
		@XmlElement(name = "PACKINGCODE")
		protected byte packingcode;
		@XmlElement(name = "PACKINGPCS")
		protected int packingpcs;
		// A float keeps about seven significant digits. For example, 1234567.89 is stored as
		// 1234567.875 and written back as 1234567.9.
		@XmlElement(name = "PURITY")
		protected float purity;
		// Like the other float quantities, this is rounded to the nearest float on unmarshal. For
		// example, 0.1 is held as 0.100000001490116, and that difference can show up when these
		// values are compared for equality.
		@XmlElement(name = "QTY1")
		protected float qty1;
		@XmlElement(name = "QTY2")
		protected float qty2;
		@XmlElement(name = "STUDEDQTY")
		protected float studedqty;
		// Piece counts above 127 cannot be held in a byte.
		@XmlElement(name = "STUDEDPCS")
		protected byte studedpcs;
		@XmlElement(name = "UNITCODE")
		protected int unitcode;
		// Holds fractional rates, unlike SALESRATE, which is a short and takes whole numbers only.
		@XmlElement(name = "RATE")
		protected float rate;
		@XmlElement(name = "UNITOFRATE")
		protected byte unitofrate;
		@XmlElement(name = "ADDLESSAMOUNT")
		protected byte addlessamount;
		// A short takes whole numbers only. A text value such as 12.5 is not a valid short and
		// cannot be bound here.
		@XmlElement(name = "LABOURCHARGES")
		protected short labourcharges;
		// Summing float amounts builds up rounding. For example, adding 0.1f ten times gives
		// 1.0000001f, not 1.0, so totals built from these fields may need rounding before display
		// or comparison.
		@XmlElement(name = "AMOUNT")
		protected float amount;
		// A short amount holds whole numbers from -32768 to 32767 only.
		@XmlElement(name = "STUDEDAMOUNT")
		protected short studedamount;
		@XmlElement(name = "ADDONCHARGES")
		protected byte addoncharges;
		@XmlElement(name = "LOCATIONCODE1")
		protected int locationcode1;
		@XmlElement(name = "LOCATIONCODE2")
		protected int locationcode2;
		@XmlElement(name = "FREEFLAG")
		protected byte freeflag;
		@XmlElement(name = "REFERENCETRANSACTIONCODE")
		protected int referencetransactioncode;
		@XmlElement(name = "SALESRATETYPE")
		protected byte salesratetype;
		@XmlElement(name = "VATTYPE")
		protected byte vattype;
		// Stored separately from TAXABLEAMOUNT. Nothing in this class keeps the two consistent
		// with each other or with AMOUNT.
		@XmlElement(name = "VATAMOUNT")
		protected float vatamount;
		@XmlElement(name = "TAXABLEAMOUNT")
		protected float taxableamount;
		@XmlElement(name = "INVENTORYATTRIBUTE")
		protected byte inventoryattribute;
		@XmlElement(name = "BALANCEOFPACKPCS")
		protected int balanceofpackpcs;
		// The balance quantities are floats like QTY1 and QTY2 and carry the same seven-digit
		// precision limit.
		@XmlElement(name = "BALANCEOFQTY1")
		protected float balanceofqty1;
		@XmlElement(name = "BALANCEOFQTY2")
		protected float balanceofqty2;
		@XmlElement(name = "QUANTITYUNITFACTOR")
		protected byte quantityunitfactor;
		@XmlElement(name = "RATEUNITFACTOR")
		protected float rateunitfactor;
		// The element is declared required, but a null value is still omitted on marshal and an
		// absent one still reads as null.
		@XmlElement(name = "BATCHNO", required = true)
		protected String batchno;
		@XmlElement(name = "MRP")
		protected byte mrp;
		@XmlElement(name = "EXPIRYDATE")
		protected int expirydate;
		// Whole numbers only. A rate with paise or cents in the XML cannot be bound to a short.
		@XmlElement(name = "SALESRATE")
		protected short salesrate;
		@XmlElement(name = "ENTRYCLUBCODE")
		protected int entryclubcode;
		@XmlElement(name = "ENTRYCLUBPOSITION")
		protected byte entryclubposition;
		// No range check is made here. A Java increment past 127 wraps, since (byte) (127 + 1) is
		// -128, and that negative value is then marshalled as is.
		@XmlElement(name = "PRINTCOUNT")
		protected byte printcount;
		@XmlElement(name = "CANCELFLAG")
		protected byte cancelflag;
		@XmlElement(name = "SALESMANCODE")
		protected short salesmancode;
		@XmlElement(name = "DESIGNCODE")
		protected byte designcode;
		@XmlElement(name = "SUBCONTRACTORCODE")
		protected short subcontractorcode;
		@XmlElement(name = "ISCOMPLETE")
		protected byte iscomplete;
		// Kept as a String, so any text is accepted and no set of allowed values is enforced by
		// this class.
		@XmlElement(name = "AFFECTSSTOCK", required = true)
		protected String affectsstock;
		@XmlElement(name = "HOWITAFFECTS", required = true)
		protected String howitaffects;
		@XmlElement(name = "NEXTTRANSACTIONCODE")
		protected byte nexttransactioncode;
		@XmlElement(name = "ORDERDETAILSITEMSIZE", required = true)
		protected String orderdetailsitemsize;
		@XmlElement(name = "ORDERDETAILSBOOKNO", required = true)
		protected String orderdetailsbookno;
		// An int with 0 on absence. A missing date and a zero date read the same.
		@XmlElement(name = "ORDERDETAILSDELIVERYDATE")
		protected int orderdetailsdeliverydate;
		@XmlElement(name = "ISPASSED", required = true)
		protected String ispassed;
		@XmlElement(name = "SHOPSAMPLE", required = true)
		protected String shopsample;
		// Text document number, while the reference and next-transaction document numbers below
		// are numeric types. Matching them needs a conversion between string and number.
		@XmlElement(name = "DOCUMENTNO", required = true)
		protected String documentno;
		// Sequence numbers up to 2147483647 fit here. The related ENTRYSEQNO fields further down
		// are narrower numeric types.
		@XmlElement(name = "ENTRYSEQUENCENO")
		protected int entrysequenceno;
		@XmlElement(name = "TUT")
		protected byte tut;
		@XmlElement(name = "CHURA")
		protected byte chura;
		@XmlElement(name = "WASTAGE")
		protected float wastage;
		@XmlElement(name = "OLDNEW", required = true)
		protected String oldnew;
		@XmlElement(name = "DOCUMENTNOTEINVENTORYREFERENCECODE")
		protected int documentnoteinventoryreferencecode;
		// The only double field, with about fifteen to sixteen significant digits. A value copied
		// into one of the float fields loses precision.
		@XmlElement(name = "WEIGHTERROR")
		protected double weighterror;
		@XmlElement(name = "DELABEL", required = true)
		protected String delabel;
		@XmlElement(name = "OTHERCHARGES")
		protected byte othercharges;
		@XmlElement(name = "ORIGINALLABELOWNCODE")
		protected byte originallabelowncode;
		@XmlElement(name = "LABOURTYPE")
		protected byte labourtype;
		@XmlElement(name = "SETTLEDWEIGHT")
		protected byte settledweight;
		@XmlElement(name = "WASTAGEAMOUNT")
		protected float wastageamount;
		@XmlElement(name = "PACKETCODE")
		protected int packetcode;
		@XmlElement(name = "DISCOUNT")
		protected byte discount;
		@XmlElement(name = "BOTTOMDISCOUNT")
		protected byte bottomdiscount;
		@XmlElement(name = "PACKETCODEFORADD")
		protected int packetcodeforadd;
		// Omitted on output when null, despite required = true.
		@XmlElement(name = "SELFBARCODE", required = true)
		protected String selfbarcode;
		@XmlElement(name = "REFERENCETYPE", required = true)
		protected String referencetype;
		@XmlElement(name = "PURITYCODE")
		protected byte puritycode;
		@XmlElement(name = "INCLVAT", required = true)
		protected String inclvat;
		@XmlElement(name = "WASTAGEPER")
		protected float wastageper;
		@XmlElement(name = "VATADDONCHARGES")
		protected float vataddoncharges;
		// A byte takes whole numbers only. A fractional quantity in the XML cannot be bound here.
		@XmlElement(name = "FINEQTY")
		protected byte fineqty;
		@XmlElement(name = "TRANSFERISCOMPLETE")
		protected byte transferiscomplete;
		@XmlElement(name = "TRANSFEROWNCODE")
		protected int transferowncode;
		@XmlElement(name = "CONNID")
		protected byte connid;
		@XmlElement(name = "PACKINGQTY")
		protected float packingqty;
		@XmlElement(name = "LABELFREEZESTATUS")
		protected byte labelfreezestatus;
		// An int factor, while QUANTITYUNITFACTOR is a byte and RATEUNITFACTOR a float. Values
		// move between them only with explicit casts.
		@XmlElement(name = "MRPUNITFACTOR")
		protected int mrpunitfactor;
		@XmlElement(name = "WASTAGECALCCODE")
		protected byte wastagecalccode;
		@XmlElement(name = "INCLTAXAMOUNT")
		protected byte incltaxamount;
		@XmlElement(name = "PUREQTY")
		protected float pureqty;
		@XmlElement(name = "PURETUT")
		protected byte puretut;
		@XmlElement(name = "PURECHURA")
		protected byte purechura;
		@XmlElement(name = "PUREWASTAGE")
		protected float purewastage;
		@XmlElement(name = "GAINLOSSGROSS")
		protected byte gainlossgross;
		@XmlElement(name = "GAINLOSSNET")
		protected byte gainlossnet;
		@XmlElement(name = "GAINLOSSFINE")
		protected byte gainlossfine;
		// A short, while NEWCATAGORYCODE is a byte. A code above 127 fits here but not there.
		@XmlElement(name = "SUBCATEGORYCODE")
		protected short subcategorycode;
		@XmlElement(name = "PASSEDBYUSERCODE")
		protected byte passedbyusercode;
		@XmlElement(name = "SERVICETAX")
		protected byte servicetax;
		@XmlElement(name = "SERVICETAXSURCHARGE")
		protected byte servicetaxsurcharge;
		@XmlElement(name = "SERVICETAXCESS")
		protected byte servicetaxcess;
		// A short, so document numbers above 32767 cannot be bound.
		@XmlElement(name = "REFTRANSACTIONDOCNO")
		protected short reftransactiondocno;
		// The series, document number, master code, date and sequence fields below come in sets.
		// This class does not check that the members of a set are filled in together.
		@XmlElement(name = "REFTRANSACTIONSERIES", required = true)
		protected String reftransactionseries;
		@XmlElement(name = "REFTRANSACTIONDOCMASTERCODE")
		protected short reftransactiondocmastercode;
		// An int with 0 when absent.
		@XmlElement(name = "REFTRANSACTIONDATE")
		protected int reftransactiondate;
		@XmlElement(name = "REFTRANSACTIONENTRYSEQNO")
		protected int reftransactionentryseqno;
		@XmlElement(name = "NOTEENTRYDOCNO")
		protected short noteentrydocno;
		@XmlElement(name = "NOTEENTRYSERIES", required = true)
		protected String noteentryseries;
		// The note-entry fields are bytes, so each holds only -128 to 127.
		@XmlElement(name = "NOTEENTRYDOCMASTERCODE")
		protected byte noteentrydocmastercode;
		@XmlElement(name = "NOTEENTRYSEQNO")
		protected byte noteentryseqno;
		@XmlElement(name = "NEXTTRANSACTIONDOCNO")
		protected byte nexttransactiondocno;
		@XmlElement(name = "NEXTTRANSACTIONSERIES", required = true)
		protected String nexttransactionseries;
		@XmlElement(name = "NEXTTRANSACTIONDOCMASTERCODE")
		protected byte nexttransactiondocmastercode;
		// A byte, so only -128 to 127 can be stored here.
		@XmlElement(name = "NEXTTRANSACTIONDATE")
		protected byte nexttransactiondate;
		@XmlElement(name = "NEXTTRANSACTIONENTRYSEQNO")
		protected byte nexttransactionentryseqno;
		@XmlElement(name = "ORIGINALLABELDOCNO")
		protected byte originallabeldocno;
		@XmlElement(name = "ORIGINALLABELSERIES", required = true)
		protected String originallabelseries;
		@XmlElement(name = "ORIGINALLABELDOCMASTERCODE")
		protected byte originallabeldocmastercode;
		@XmlElement(name = "ORIGINALLABELENTRYSEQNO")
		protected byte originallabelentryseqno;
		@XmlElement(name = "DONOTCHANGELOC")
		protected byte donotchangeloc;
		@XmlElement(name = "REJECTED")
		protected byte rejected;
		@XmlElement(name = "FINALYREJECTED")
		protected byte finalyrejected;
		@XmlElement(name = "OLDOWNCODE")
		protected byte oldowncode;
		// The element is declared required; a null value is still left out of the marshalled row.
		@XmlElement(name = "BATCHSTRING", required = true)
		protected String batchstring;
		// A byte, unlike ITEMCODE, which is a short. An item code above 127 read from ITEMCODE and
		// narrowed with a cast into this field changes value. For example, (byte) 200 is -56.
		@XmlElement(name = "NEWITEMCODE")
		protected byte newitemcode;
		@XmlElement(name = "NEWCATAGORYCODE")
		protected byte newcatagorycode;
		// The three STATUS fields close the propOrder list. A new field added after them must also
		// be appended to propOrder, or context creation fails.
		@XmlElement(name = "STATUSREFERENCETRANSACTIONCODE")
		protected byte statusreferencetransactioncode;
		@XmlElement(name = "STATUSDOCUMENTNOTEINVENTORYREFERENCECODE")
		protected byte statusdocumentnoteinventoryreferencecode;
		@XmlElement(name = "STATUSNEXTTRANSACTIONCODE")
		protected byte statusnexttransactioncode;

		/**
		 * Gets the value of the compcode property.
		 * 
		 */
		public byte getCOMPCODE() {
			// JAXB does not call this or any other upper-case accessor, because access is by
			// field. These accessors exist only for Java callers.
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 * 
		 */
		public void setCOMPCODE(byte value) {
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
			this.owncode = value;
		}

		/**
		 * Gets the value of the documenttypecode property.
		 * 
		 */
		public byte getDOCUMENTTYPECODE() {
			return documenttypecode;
		}

		/**
		 * Sets the value of the documenttypecode property.
		 * 
		 */
		public void setDOCUMENTTYPECODE(byte value) {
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
			this.docdate = value;
		}

		/**
		 * Gets the value of the inventorysubtype property.
		 * 
		 */
		public byte getINVENTORYSUBTYPE() {
			return inventorysubtype;
		}

		/**
		 * Sets the value of the inventorysubtype property.
		 * 
		 */
		public void setINVENTORYSUBTYPE(byte value) {
			this.inventorysubtype = value;
		}

		/**
		 * Gets the value of the itemcode property.
		 * 
		 */
		public short getITEMCODE() {
			return itemcode;
		}

		/**
		 * Sets the value of the itemcode property.
		 * 
		 */
		public void setITEMCODE(short value) {
			this.itemcode = value;
		}

		/**
		 * Gets the value of the description property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDESCRIPTION() {
			// May return null: for a newly built row, when the element was absent, or after
			// setDESCRIPTION(null).
			return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDESCRIPTION(String value) {
			// Null is accepted. The marshalled row then has no DESCRIPTION element, even though
			// the element is declared required.
			this.description = value;
		}

		/**
		 * Gets the value of the catagorycode property.
		 * 
		 */
		public short getCATAGORYCODE() {
			return catagorycode;
		}

		/**
		 * Sets the value of the catagorycode property.
		 * 
		 */
		public void setCATAGORYCODE(short value) {
			this.catagorycode = value;
		}

		/**
		 * Gets the value of the labelno property.
		 * 
		 */
		public int getLABELNO() {
			return labelno;
		}

		/**
		 * Sets the value of the labelno property.
		 * 
		 */
		public void setLABELNO(int value) {
			this.labelno = value;
		}

		/**
		 * Gets the value of the labelowncode property.
		 * 
		 */
		public int getLABELOWNCODE() {
			return labelowncode;
		}

		/**
		 * Sets the value of the labelowncode property.
		 * 
		 */
		public void setLABELOWNCODE(int value) {
			this.labelowncode = value;
		}

		/**
		 * Gets the value of the batchcode property.
		 * 
		 */
		public byte getBATCHCODE() {
			return batchcode;
		}

		/**
		 * Sets the value of the batchcode property.
		 * 
		 */
		public void setBATCHCODE(byte value) {
			this.batchcode = value;
		}

		/**
		 * Gets the value of the packingcode property.
		 * 
		 */
		public byte getPACKINGCODE() {
			return packingcode;
		}

		/**
		 * Sets the value of the packingcode property.
		 * 
		 */
		public void setPACKINGCODE(byte value) {
			this.packingcode = value;
		}

		/**
		 * Gets the value of the packingpcs property.
		 * 
		 */
		public int getPACKINGPCS() {
			return packingpcs;
		}

		/**
		 * Sets the value of the packingpcs property.
		 * 
		 */
		public void setPACKINGPCS(int value) {
			this.packingpcs = value;
		}

		/**
		 * Gets the value of the purity property.
		 * 
		 */
		public float getPURITY() {
			return purity;
		}

		/**
		 * Sets the value of the purity property.
		 * 
		 */
		public void setPURITY(float value) {
			this.purity = value;
		}

		/**
		 * Gets the value of the qty1 property.
		 * 
		 */
		public float getQTY1() {
			return qty1;
		}

		/**
		 * Sets the value of the qty1 property.
		 * 
		 */
		public void setQTY1(float value) {
			this.qty1 = value;
		}

		/**
		 * Gets the value of the qty2 property.
		 * 
		 */
		public float getQTY2() {
			return qty2;
		}

		/**
		 * Sets the value of the qty2 property.
		 * 
		 */
		public void setQTY2(float value) {
			this.qty2 = value;
		}

		/**
		 * Gets the value of the studedqty property.
		 * 
		 */
		public float getSTUDEDQTY() {
			return studedqty;
		}

		/**
		 * Sets the value of the studedqty property.
		 * 
		 */
		public void setSTUDEDQTY(float value) {
			this.studedqty = value;
		}

		/**
		 * Gets the value of the studedpcs property.
		 * 
		 */
		public byte getSTUDEDPCS() {
			return studedpcs;
		}

		/**
		 * Sets the value of the studedpcs property.
		 * 
		 */
		public void setSTUDEDPCS(byte value) {
			this.studedpcs = value;
		}

		/**
		 * Gets the value of the unitcode property.
		 * 
		 */
		public int getUNITCODE() {
			return unitcode;
		}

		/**
		 * Sets the value of the unitcode property.
		 * 
		 */
		public void setUNITCODE(int value) {
			this.unitcode = value;
		}

		/**
		 * Gets the value of the rate property.
		 * 
		 */
		public float getRATE() {
			return rate;
		}

		/**
		 * Sets the value of the rate property.
		 * 
		 */
		public void setRATE(float value) {
			this.rate = value;
		}

		/**
		 * Gets the value of the unitofrate property.
		 * 
		 */
		public byte getUNITOFRATE() {
			return unitofrate;
		}

		/**
		 * Sets the value of the unitofrate property.
		 * 
		 */
		public void setUNITOFRATE(byte value) {
			this.unitofrate = value;
		}

		/**
		 * Gets the value of the addlessamount property.
		 * 
		 */
		public byte getADDLESSAMOUNT() {
			return addlessamount;
		}

		/**
		 * Sets the value of the addlessamount property.
		 * 
		 */
		public void setADDLESSAMOUNT(byte value) {
			this.addlessamount = value;
		}

		/**
		 * Gets the value of the labourcharges property.
		 * 
		 */
		public short getLABOURCHARGES() {
			return labourcharges;
		}

		/**
		 * Sets the value of the labourcharges property.
		 * 
		 */
		public void setLABOURCHARGES(short value) {
			this.labourcharges = value;
		}

		/**
		 * Gets the value of the amount property.
		 * 
		 */
		public float getAMOUNT() {
			return amount;
		}

		/**
		 * Sets the value of the amount property.
		 * 
		 */
		public void setAMOUNT(float value) {
			this.amount = value;
		}

		/**
		 * Gets the value of the studedamount property.
		 * 
		 */
		public short getSTUDEDAMOUNT() {
			return studedamount;
		}

		/**
		 * Sets the value of the studedamount property.
		 * 
		 */
		public void setSTUDEDAMOUNT(short value) {
			this.studedamount = value;
		}

		/**
		 * Gets the value of the addoncharges property.
		 * 
		 */
		public byte getADDONCHARGES() {
			return addoncharges;
		}

		/**
		 * Sets the value of the addoncharges property.
		 * 
		 */
		public void setADDONCHARGES(byte value) {
			this.addoncharges = value;
		}

		/**
		 * Gets the value of the locationcode1 property.
		 * 
		 */
		public int getLOCATIONCODE1() {
			return locationcode1;
		}

		/**
		 * Sets the value of the locationcode1 property.
		 * 
		 */
		public void setLOCATIONCODE1(int value) {
			this.locationcode1 = value;
		}

		/**
		 * Gets the value of the locationcode2 property.
		 * 
		 */
		public int getLOCATIONCODE2() {
			return locationcode2;
		}

		/**
		 * Sets the value of the locationcode2 property.
		 * 
		 */
		public void setLOCATIONCODE2(int value) {
			this.locationcode2 = value;
		}

		/**
		 * Gets the value of the freeflag property.
		 * 
		 */
		public byte getFREEFLAG() {
			return freeflag;
		}

		/**
		 * Sets the value of the freeflag property.
		 * 
		 */
		public void setFREEFLAG(byte value) {
			this.freeflag = value;
		}

		/**
		 * Gets the value of the referencetransactioncode property.
		 * 
		 */
		public int getREFERENCETRANSACTIONCODE() {
			return referencetransactioncode;
		}

		/**
		 * Sets the value of the referencetransactioncode property.
		 * 
		 */
		public void setREFERENCETRANSACTIONCODE(int value) {
			this.referencetransactioncode = value;
		}

		/**
		 * Gets the value of the salesratetype property.
		 * 
		 */
		public byte getSALESRATETYPE() {
			return salesratetype;
		}

		/**
		 * Sets the value of the salesratetype property.
		 * 
		 */
		public void setSALESRATETYPE(byte value) {
			this.salesratetype = value;
		}

		/**
		 * Gets the value of the vattype property.
		 * 
		 */
		public byte getVATTYPE() {
			return vattype;
		}

		/**
		 * Sets the value of the vattype property.
		 * 
		 */
		public void setVATTYPE(byte value) {
			this.vattype = value;
		}

		/**
		 * Gets the value of the vatamount property.
		 * 
		 */
		public float getVATAMOUNT() {
			return vatamount;
		}

		/**
		 * Sets the value of the vatamount property.
		 * 
		 */
		public void setVATAMOUNT(float value) {
			this.vatamount = value;
		}

		/**
		 * Gets the value of the taxableamount property.
		 * 
		 */
		public float getTAXABLEAMOUNT() {
			return taxableamount;
		}

		/**
		 * Sets the value of the taxableamount property.
		 * 
		 */
		public void setTAXABLEAMOUNT(float value) {
			this.taxableamount = value;
		}

		/**
		 * Gets the value of the inventoryattribute property.
		 * 
		 */
		public byte getINVENTORYATTRIBUTE() {
			return inventoryattribute;
		}

		/**
		 * Sets the value of the inventoryattribute property.
		 * 
		 */
		public void setINVENTORYATTRIBUTE(byte value) {
			this.inventoryattribute = value;
		}

		/**
		 * Gets the value of the balanceofpackpcs property.
		 * 
		 */
		public int getBALANCEOFPACKPCS() {
			return balanceofpackpcs;
		}

		/**
		 * Sets the value of the balanceofpackpcs property.
		 * 
		 */
		public void setBALANCEOFPACKPCS(int value) {
			this.balanceofpackpcs = value;
		}

		/**
		 * Gets the value of the balanceofqty1 property.
		 * 
		 */
		public float getBALANCEOFQTY1() {
			return balanceofqty1;
		}

		/**
		 * Sets the value of the balanceofqty1 property.
		 * 
		 */
		public void setBALANCEOFQTY1(float value) {
			this.balanceofqty1 = value;
		}

		/**
		 * Gets the value of the balanceofqty2 property.
		 * 
		 */
		public float getBALANCEOFQTY2() {
			return balanceofqty2;
		}

		/**
		 * Sets the value of the balanceofqty2 property.
		 * 
		 */
		public void setBALANCEOFQTY2(float value) {
			this.balanceofqty2 = value;
		}

		/**
		 * Gets the value of the quantityunitfactor property.
		 * 
		 */
		public byte getQUANTITYUNITFACTOR() {
			return quantityunitfactor;
		}

		/**
		 * Sets the value of the quantityunitfactor property.
		 * 
		 */
		public void setQUANTITYUNITFACTOR(byte value) {
			this.quantityunitfactor = value;
		}

		/**
		 * Gets the value of the rateunitfactor property.
		 * 
		 */
		public float getRATEUNITFACTOR() {
			return rateunitfactor;
		}

		/**
		 * Sets the value of the rateunitfactor property.
		 * 
		 */
		public void setRATEUNITFACTOR(float value) {
			this.rateunitfactor = value;
		}

		/**
		 * Gets the value of the batchno property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBATCHNO() {
			// May return null, like every String field here, because the element being declared
			// required is not enforced.
			return batchno;
		}

		/**
		 * Sets the value of the batchno property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBATCHNO(String value) {
			this.batchno = value;
		}

		/**
		 * Gets the value of the mrp property.
		 * 
		 */
		public byte getMRP() {
			return mrp;
		}

		/**
		 * Sets the value of the mrp property.
		 * 
		 */
		public void setMRP(byte value) {
			this.mrp = value;
		}

		/**
		 * Gets the value of the expirydate property.
		 * 
		 */
		public int getEXPIRYDATE() {
			return expirydate;
		}

		/**
		 * Sets the value of the expirydate property.
		 * 
		 */
		public void setEXPIRYDATE(int value) {
			this.expirydate = value;
		}

		/**
		 * Gets the value of the salesrate property.
		 * 
		 */
		public short getSALESRATE() {
			return salesrate;
		}

		/**
		 * Sets the value of the salesrate property.
		 * 
		 */
		public void setSALESRATE(short value) {
			this.salesrate = value;
		}

		/**
		 * Gets the value of the entryclubcode property.
		 * 
		 */
		public int getENTRYCLUBCODE() {
			return entryclubcode;
		}

		/**
		 * Sets the value of the entryclubcode property.
		 * 
		 */
		public void setENTRYCLUBCODE(int value) {
			this.entryclubcode = value;
		}

		/**
		 * Gets the value of the entryclubposition property.
		 * 
		 */
		public byte getENTRYCLUBPOSITION() {
			return entryclubposition;
		}

		/**
		 * Sets the value of the entryclubposition property.
		 * 
		 */
		public void setENTRYCLUBPOSITION(byte value) {
			this.entryclubposition = value;
		}

		/**
		 * Gets the value of the printcount property.
		 * 
		 */
		public byte getPRINTCOUNT() {
			// Read as a signed byte. A stored -128 came from a value that wrapped past 127.
			return printcount;
		}

		/**
		 * Sets the value of the printcount property.
		 * 
		 */
		public void setPRINTCOUNT(byte value) {
			// No range or sign check. Any byte, including negative values, is stored and
			// marshalled as given.
			this.printcount = value;
		}

		/**
		 * Gets the value of the cancelflag property.
		 * 
		 */
		public byte getCANCELFLAG() {
			return cancelflag;
		}

		/**
		 * Sets the value of the cancelflag property.
		 * 
		 */
		public void setCANCELFLAG(byte value) {
			this.cancelflag = value;
		}

		/**
		 * Gets the value of the salesmancode property.
		 * 
		 */
		public short getSALESMANCODE() {
			return salesmancode;
		}

		/**
		 * Sets the value of the salesmancode property.
		 * 
		 */
		public void setSALESMANCODE(short value) {
			this.salesmancode = value;
		}

		/**
		 * Gets the value of the designcode property.
		 * 
		 */
		public byte getDESIGNCODE() {
			return designcode;
		}

		/**
		 * Sets the value of the designcode property.
		 * 
		 */
		public void setDESIGNCODE(byte value) {
			this.designcode = value;
		}

		/**
		 * Gets the value of the subcontractorcode property.
		 * 
		 */
		public short getSUBCONTRACTORCODE() {
			return subcontractorcode;
		}

		/**
		 * Sets the value of the subcontractorcode property.
		 * 
		 */
		public void setSUBCONTRACTORCODE(short value) {
			this.subcontractorcode = value;
		}

		/**
		 * Gets the value of the iscomplete property.
		 * 
		 */
		public byte getISCOMPLETE() {
			return iscomplete;
		}

		/**
		 * Sets the value of the iscomplete property.
		 * 
		 */
		public void setISCOMPLETE(byte value) {
			this.iscomplete = value;
		}

		/**
		 * Gets the value of the affectsstock property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAFFECTSSTOCK() {
			return affectsstock;
		}

		/**
		 * Sets the value of the affectsstock property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setAFFECTSSTOCK(String value) {
			this.affectsstock = value;
		}

		/**
		 * Gets the value of the howitaffects property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getHOWITAFFECTS() {
			return howitaffects;
		}

		/**
		 * Sets the value of the howitaffects property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setHOWITAFFECTS(String value) {
			this.howitaffects = value;
		}

		/**
		 * Gets the value of the nexttransactioncode property.
		 * 
		 */
		public byte getNEXTTRANSACTIONCODE() {
			return nexttransactioncode;
		}

		/**
		 * Sets the value of the nexttransactioncode property.
		 * 
		 */
		public void setNEXTTRANSACTIONCODE(byte value) {
			this.nexttransactioncode = value;
		}

		/**
		 * Gets the value of the orderdetailsitemsize property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getORDERDETAILSITEMSIZE() {
			return orderdetailsitemsize;
		}

		/**
		 * Sets the value of the orderdetailsitemsize property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setORDERDETAILSITEMSIZE(String value) {
			this.orderdetailsitemsize = value;
		}

		/**
		 * Gets the value of the orderdetailsbookno property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getORDERDETAILSBOOKNO() {
			return orderdetailsbookno;
		}

		/**
		 * Sets the value of the orderdetailsbookno property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setORDERDETAILSBOOKNO(String value) {
			this.orderdetailsbookno = value;
		}

		/**
		 * Gets the value of the orderdetailsdeliverydate property.
		 * 
		 */
		public int getORDERDETAILSDELIVERYDATE() {
			return orderdetailsdeliverydate;
		}

		/**
		 * Sets the value of the orderdetailsdeliverydate property.
		 * 
		 */
		public void setORDERDETAILSDELIVERYDATE(int value) {
			this.orderdetailsdeliverydate = value;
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
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setISPASSED(String value) {
			this.ispassed = value;
		}

		/**
		 * Gets the value of the shopsample property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getSHOPSAMPLE() {
			return shopsample;
		}

		/**
		 * Sets the value of the shopsample property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setSHOPSAMPLE(String value) {
			this.shopsample = value;
		}

		/**
		 * Gets the value of the documentno property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDOCUMENTNO() {
			return documentno;
		}

		/**
		 * Sets the value of the documentno property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDOCUMENTNO(String value) {
			this.documentno = value;
		}

		/**
		 * Gets the value of the entrysequenceno property.
		 * 
		 */
		public int getENTRYSEQUENCENO() {
			return entrysequenceno;
		}

		/**
		 * Sets the value of the entrysequenceno property.
		 * 
		 */
		public void setENTRYSEQUENCENO(int value) {
			this.entrysequenceno = value;
		}

		/**
		 * Gets the value of the tut property.
		 * 
		 */
		public byte getTUT() {
			return tut;
		}

		/**
		 * Sets the value of the tut property.
		 * 
		 */
		public void setTUT(byte value) {
			this.tut = value;
		}

		/**
		 * Gets the value of the chura property.
		 * 
		 */
		public byte getCHURA() {
			return chura;
		}

		/**
		 * Sets the value of the chura property.
		 * 
		 */
		public void setCHURA(byte value) {
			this.chura = value;
		}

		/**
		 * Gets the value of the wastage property.
		 * 
		 */
		public float getWASTAGE() {
			return wastage;
		}

		/**
		 * Sets the value of the wastage property.
		 * 
		 */
		public void setWASTAGE(float value) {
			this.wastage = value;
		}

		/**
		 * Gets the value of the oldnew property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getOLDNEW() {
			return oldnew;
		}

		/**
		 * Sets the value of the oldnew property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setOLDNEW(String value) {
			this.oldnew = value;
		}

		/**
		 * Gets the value of the documentnoteinventoryreferencecode property.
		 * 
		 */
		public int getDOCUMENTNOTEINVENTORYREFERENCECODE() {
			return documentnoteinventoryreferencecode;
		}

		/**
		 * Sets the value of the documentnoteinventoryreferencecode property.
		 * 
		 */
		public void setDOCUMENTNOTEINVENTORYREFERENCECODE(int value) {
			this.documentnoteinventoryreferencecode = value;
		}

		/**
		 * Gets the value of the weighterror property.
		 * 
		 */
		public double getWEIGHTERROR() {
			// Returns 0.0 when the element was absent. Unlike the float fields, this is a double
			// and needs no cast when used with other double values.
			return weighterror;
		}

		/**
		 * Sets the value of the weighterror property.
		 * 
		 */
		public void setWEIGHTERROR(double value) {
			// The value is written back with double precision. Passing a float widens it exactly,
			// but keeps that float's rounding. For example, 0.1f becomes 0.10000000149011612.
			this.weighterror = value;
		}

		/**
		 * Gets the value of the delabel property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDELABEL() {
			return delabel;
		}

		/**
		 * Sets the value of the delabel property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDELABEL(String value) {
			this.delabel = value;
		}

		/**
		 * Gets the value of the othercharges property.
		 * 
		 */
		public byte getOTHERCHARGES() {
			return othercharges;
		}

		/**
		 * Sets the value of the othercharges property.
		 * 
		 */
		public void setOTHERCHARGES(byte value) {
			this.othercharges = value;
		}

		/**
		 * Gets the value of the originallabelowncode property.
		 * 
		 */
		public byte getORIGINALLABELOWNCODE() {
			return originallabelowncode;
		}

		/**
		 * Sets the value of the originallabelowncode property.
		 * 
		 */
		public void setORIGINALLABELOWNCODE(byte value) {
			this.originallabelowncode = value;
		}

		/**
		 * Gets the value of the labourtype property.
		 * 
		 */
		public byte getLABOURTYPE() {
			return labourtype;
		}

		/**
		 * Sets the value of the labourtype property.
		 * 
		 */
		public void setLABOURTYPE(byte value) {
			this.labourtype = value;
		}

		/**
		 * Gets the value of the settledweight property.
		 * 
		 */
		public byte getSETTLEDWEIGHT() {
			return settledweight;
		}

		/**
		 * Sets the value of the settledweight property.
		 * 
		 */
		public void setSETTLEDWEIGHT(byte value) {
			this.settledweight = value;
		}

		/**
		 * Gets the value of the wastageamount property.
		 * 
		 */
		public float getWASTAGEAMOUNT() {
			return wastageamount;
		}

		/**
		 * Sets the value of the wastageamount property.
		 * 
		 */
		public void setWASTAGEAMOUNT(float value) {
			this.wastageamount = value;
		}

		/**
		 * Gets the value of the packetcode property.
		 * 
		 */
		public int getPACKETCODE() {
			return packetcode;
		}

		/**
		 * Sets the value of the packetcode property.
		 * 
		 */
		public void setPACKETCODE(int value) {
			this.packetcode = value;
		}

		/**
		 * Gets the value of the discount property.
		 * 
		 */
		public byte getDISCOUNT() {
			return discount;
		}

		/**
		 * Sets the value of the discount property.
		 * 
		 */
		public void setDISCOUNT(byte value) {
			this.discount = value;
		}

		/**
		 * Gets the value of the bottomdiscount property.
		 * 
		 */
		public byte getBOTTOMDISCOUNT() {
			return bottomdiscount;
		}

		/**
		 * Sets the value of the bottomdiscount property.
		 * 
		 */
		public void setBOTTOMDISCOUNT(byte value) {
			this.bottomdiscount = value;
		}

		/**
		 * Gets the value of the packetcodeforadd property.
		 * 
		 */
		public int getPACKETCODEFORADD() {
			return packetcodeforadd;
		}

		/**
		 * Sets the value of the packetcodeforadd property.
		 * 
		 */
		public void setPACKETCODEFORADD(int value) {
			this.packetcodeforadd = value;
		}

		/**
		 * Gets the value of the selfbarcode property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getSELFBARCODE() {
			return selfbarcode;
		}

		/**
		 * Sets the value of the selfbarcode property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setSELFBARCODE(String value) {
			this.selfbarcode = value;
		}

		/**
		 * Gets the value of the referencetype property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getREFERENCETYPE() {
			return referencetype;
		}

		/**
		 * Sets the value of the referencetype property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setREFERENCETYPE(String value) {
			this.referencetype = value;
		}

		/**
		 * Gets the value of the puritycode property.
		 * 
		 */
		public byte getPURITYCODE() {
			return puritycode;
		}

		/**
		 * Sets the value of the puritycode property.
		 * 
		 */
		public void setPURITYCODE(byte value) {
			this.puritycode = value;
		}

		/**
		 * Gets the value of the inclvat property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getINCLVAT() {
			return inclvat;
		}

		/**
		 * Sets the value of the inclvat property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setINCLVAT(String value) {
			this.inclvat = value;
		}

		/**
		 * Gets the value of the wastageper property.
		 * 
		 */
		public float getWASTAGEPER() {
			return wastageper;
		}

		/**
		 * Sets the value of the wastageper property.
		 * 
		 */
		public void setWASTAGEPER(float value) {
			this.wastageper = value;
		}

		/**
		 * Gets the value of the vataddoncharges property.
		 * 
		 */
		public float getVATADDONCHARGES() {
			return vataddoncharges;
		}

		/**
		 * Sets the value of the vataddoncharges property.
		 * 
		 */
		public void setVATADDONCHARGES(float value) {
			this.vataddoncharges = value;
		}

		/**
		 * Gets the value of the fineqty property.
		 * 
		 */
		public byte getFINEQTY() {
			return fineqty;
		}

		/**
		 * Sets the value of the fineqty property.
		 * 
		 */
		public void setFINEQTY(byte value) {
			this.fineqty = value;
		}

		/**
		 * Gets the value of the transferiscomplete property.
		 * 
		 */
		public byte getTRANSFERISCOMPLETE() {
			return transferiscomplete;
		}

		/**
		 * Sets the value of the transferiscomplete property.
		 * 
		 */
		public void setTRANSFERISCOMPLETE(byte value) {
			this.transferiscomplete = value;
		}

		/**
		 * Gets the value of the transferowncode property.
		 * 
		 */
		public int getTRANSFEROWNCODE() {
			return transferowncode;
		}

		/**
		 * Sets the value of the transferowncode property.
		 * 
		 */
		public void setTRANSFEROWNCODE(int value) {
			this.transferowncode = value;
		}

		/**
		 * Gets the value of the connid property.
		 * 
		 */
		public byte getCONNID() {
			return connid;
		}

		/**
		 * Sets the value of the connid property.
		 * 
		 */
		public void setCONNID(byte value) {
			this.connid = value;
		}

		/**
		 * Gets the value of the packingqty property.
		 * 
		 */
		public float getPACKINGQTY() {
			return packingqty;
		}

		/**
		 * Sets the value of the packingqty property.
		 * 
		 */
		public void setPACKINGQTY(float value) {
			this.packingqty = value;
		}

		/**
		 * Gets the value of the labelfreezestatus property.
		 * 
		 */
		public byte getLABELFREEZESTATUS() {
			return labelfreezestatus;
		}

		/**
		 * Sets the value of the labelfreezestatus property.
		 * 
		 */
		public void setLABELFREEZESTATUS(byte value) {
			this.labelfreezestatus = value;
		}

		/**
		 * Gets the value of the mrpunitfactor property.
		 * 
		 */
		public int getMRPUNITFACTOR() {
			return mrpunitfactor;
		}

		/**
		 * Sets the value of the mrpunitfactor property.
		 * 
		 */
		public void setMRPUNITFACTOR(int value) {
			this.mrpunitfactor = value;
		}

		/**
		 * Gets the value of the wastagecalccode property.
		 * 
		 */
		public byte getWASTAGECALCCODE() {
			return wastagecalccode;
		}

		/**
		 * Sets the value of the wastagecalccode property.
		 * 
		 */
		public void setWASTAGECALCCODE(byte value) {
			this.wastagecalccode = value;
		}

		/**
		 * Gets the value of the incltaxamount property.
		 * 
		 */
		public byte getINCLTAXAMOUNT() {
			return incltaxamount;
		}

		/**
		 * Sets the value of the incltaxamount property.
		 * 
		 */
		public void setINCLTAXAMOUNT(byte value) {
			this.incltaxamount = value;
		}

		/**
		 * Gets the value of the pureqty property.
		 * 
		 */
		public float getPUREQTY() {
			return pureqty;
		}

		/**
		 * Sets the value of the pureqty property.
		 * 
		 */
		public void setPUREQTY(float value) {
			this.pureqty = value;
		}

		/**
		 * Gets the value of the puretut property.
		 * 
		 */
		public byte getPURETUT() {
			return puretut;
		}

		/**
		 * Sets the value of the puretut property.
		 * 
		 */
		public void setPURETUT(byte value) {
			this.puretut = value;
		}

		/**
		 * Gets the value of the purechura property.
		 * 
		 */
		public byte getPURECHURA() {
			return purechura;
		}

		/**
		 * Sets the value of the purechura property.
		 * 
		 */
		public void setPURECHURA(byte value) {
			this.purechura = value;
		}

		/**
		 * Gets the value of the purewastage property.
		 * 
		 */
		public float getPUREWASTAGE() {
			return purewastage;
		}

		/**
		 * Sets the value of the purewastage property.
		 * 
		 */
		public void setPUREWASTAGE(float value) {
			this.purewastage = value;
		}

		/**
		 * Gets the value of the gainlossgross property.
		 * 
		 */
		public byte getGAINLOSSGROSS() {
			return gainlossgross;
		}

		/**
		 * Sets the value of the gainlossgross property.
		 * 
		 */
		public void setGAINLOSSGROSS(byte value) {
			this.gainlossgross = value;
		}

		/**
		 * Gets the value of the gainlossnet property.
		 * 
		 */
		public byte getGAINLOSSNET() {
			return gainlossnet;
		}

		/**
		 * Sets the value of the gainlossnet property.
		 * 
		 */
		public void setGAINLOSSNET(byte value) {
			this.gainlossnet = value;
		}

		/**
		 * Gets the value of the gainlossfine property.
		 * 
		 */
		public byte getGAINLOSSFINE() {
			return gainlossfine;
		}

		/**
		 * Sets the value of the gainlossfine property.
		 * 
		 */
		public void setGAINLOSSFINE(byte value) {
			this.gainlossfine = value;
		}

		/**
		 * Gets the value of the subcategorycode property.
		 * 
		 */
		public short getSUBCATEGORYCODE() {
			return subcategorycode;
		}

		/**
		 * Sets the value of the subcategorycode property.
		 * 
		 */
		public void setSUBCATEGORYCODE(short value) {
			this.subcategorycode = value;
		}

		/**
		 * Gets the value of the passedbyusercode property.
		 * 
		 */
		public byte getPASSEDBYUSERCODE() {
			return passedbyusercode;
		}

		/**
		 * Sets the value of the passedbyusercode property.
		 * 
		 */
		public void setPASSEDBYUSERCODE(byte value) {
			this.passedbyusercode = value;
		}

		/**
		 * Gets the value of the servicetax property.
		 * 
		 */
		public byte getSERVICETAX() {
			return servicetax;
		}

		/**
		 * Sets the value of the servicetax property.
		 * 
		 */
		public void setSERVICETAX(byte value) {
			this.servicetax = value;
		}

		/**
		 * Gets the value of the servicetaxsurcharge property.
		 * 
		 */
		public byte getSERVICETAXSURCHARGE() {
			return servicetaxsurcharge;
		}

		/**
		 * Sets the value of the servicetaxsurcharge property.
		 * 
		 */
		public void setSERVICETAXSURCHARGE(byte value) {
			this.servicetaxsurcharge = value;
		}

		/**
		 * Gets the value of the servicetaxcess property.
		 * 
		 */
		public byte getSERVICETAXCESS() {
			return servicetaxcess;
		}

		/**
		 * Sets the value of the servicetaxcess property.
		 * 
		 */
		public void setSERVICETAXCESS(byte value) {
			this.servicetaxcess = value;
		}

		/**
		 * Gets the value of the reftransactiondocno property.
		 * 
		 */
		public short getREFTRANSACTIONDOCNO() {
			// A short, so callers comparing this with the String DOCUMENTNO of another row must
			// convert one side.
			return reftransactiondocno;
		}

		/**
		 * Sets the value of the reftransactiondocno property.
		 * 
		 */
		public void setREFTRANSACTIONDOCNO(short value) {
			this.reftransactiondocno = value;
		}

		/**
		 * Gets the value of the reftransactionseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getREFTRANSACTIONSERIES() {
			return reftransactionseries;
		}

		/**
		 * Sets the value of the reftransactionseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setREFTRANSACTIONSERIES(String value) {
			this.reftransactionseries = value;
		}

		/**
		 * Gets the value of the reftransactiondocmastercode property.
		 * 
		 */
		public short getREFTRANSACTIONDOCMASTERCODE() {
			return reftransactiondocmastercode;
		}

		/**
		 * Sets the value of the reftransactiondocmastercode property.
		 * 
		 */
		public void setREFTRANSACTIONDOCMASTERCODE(short value) {
			this.reftransactiondocmastercode = value;
		}

		/**
		 * Gets the value of the reftransactiondate property.
		 * 
		 */
		public int getREFTRANSACTIONDATE() {
			return reftransactiondate;
		}

		/**
		 * Sets the value of the reftransactiondate property.
		 * 
		 */
		public void setREFTRANSACTIONDATE(int value) {
			this.reftransactiondate = value;
		}

		/**
		 * Gets the value of the reftransactionentryseqno property.
		 * 
		 */
		public int getREFTRANSACTIONENTRYSEQNO() {
			return reftransactionentryseqno;
		}

		/**
		 * Sets the value of the reftransactionentryseqno property.
		 * 
		 */
		public void setREFTRANSACTIONENTRYSEQNO(int value) {
			this.reftransactionentryseqno = value;
		}

		/**
		 * Gets the value of the noteentrydocno property.
		 * 
		 */
		public short getNOTEENTRYDOCNO() {
			return noteentrydocno;
		}

		/**
		 * Sets the value of the noteentrydocno property.
		 * 
		 */
		public void setNOTEENTRYDOCNO(short value) {
			this.noteentrydocno = value;
		}

		/**
		 * Gets the value of the noteentryseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNOTEENTRYSERIES() {
			return noteentryseries;
		}

		/**
		 * Sets the value of the noteentryseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNOTEENTRYSERIES(String value) {
			this.noteentryseries = value;
		}

		/**
		 * Gets the value of the noteentrydocmastercode property.
		 * 
		 */
		public byte getNOTEENTRYDOCMASTERCODE() {
			return noteentrydocmastercode;
		}

		/**
		 * Sets the value of the noteentrydocmastercode property.
		 * 
		 */
		public void setNOTEENTRYDOCMASTERCODE(byte value) {
			this.noteentrydocmastercode = value;
		}

		/**
		 * Gets the value of the noteentryseqno property.
		 * 
		 */
		public byte getNOTEENTRYSEQNO() {
			return noteentryseqno;
		}

		/**
		 * Sets the value of the noteentryseqno property.
		 * 
		 */
		public void setNOTEENTRYSEQNO(byte value) {
			this.noteentryseqno = value;
		}

		/**
		 * Gets the value of the nexttransactiondocno property.
		 * 
		 */
		public byte getNEXTTRANSACTIONDOCNO() {
			return nexttransactiondocno;
		}

		/**
		 * Sets the value of the nexttransactiondocno property.
		 * 
		 */
		public void setNEXTTRANSACTIONDOCNO(byte value) {
			this.nexttransactiondocno = value;
		}

		/**
		 * Gets the value of the nexttransactionseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTTRANSACTIONSERIES() {
			return nexttransactionseries;
		}

		/**
		 * Sets the value of the nexttransactionseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTTRANSACTIONSERIES(String value) {
			this.nexttransactionseries = value;
		}

		/**
		 * Gets the value of the nexttransactiondocmastercode property.
		 * 
		 */
		public byte getNEXTTRANSACTIONDOCMASTERCODE() {
			return nexttransactiondocmastercode;
		}

		/**
		 * Sets the value of the nexttransactiondocmastercode property.
		 * 
		 */
		public void setNEXTTRANSACTIONDOCMASTERCODE(byte value) {
			this.nexttransactiondocmastercode = value;
		}

		/**
		 * Gets the value of the nexttransactiondate property.
		 * 
		 */
		public byte getNEXTTRANSACTIONDATE() {
			// Returns a byte, so only -128 to 127 can be carried by this field.
			return nexttransactiondate;
		}

		/**
		 * Sets the value of the nexttransactiondate property.
		 * 
		 */
		public void setNEXTTRANSACTIONDATE(byte value) {
			this.nexttransactiondate = value;
		}

		/**
		 * Gets the value of the nexttransactionentryseqno property.
		 * 
		 */
		public byte getNEXTTRANSACTIONENTRYSEQNO() {
			return nexttransactionentryseqno;
		}

		/**
		 * Sets the value of the nexttransactionentryseqno property.
		 * 
		 */
		public void setNEXTTRANSACTIONENTRYSEQNO(byte value) {
			this.nexttransactionentryseqno = value;
		}

		/**
		 * Gets the value of the originallabeldocno property.
		 * 
		 */
		public byte getORIGINALLABELDOCNO() {
			return originallabeldocno;
		}

		/**
		 * Sets the value of the originallabeldocno property.
		 * 
		 */
		public void setORIGINALLABELDOCNO(byte value) {
			this.originallabeldocno = value;
		}

		/**
		 * Gets the value of the originallabelseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getORIGINALLABELSERIES() {
			return originallabelseries;
		}

		/**
		 * Sets the value of the originallabelseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setORIGINALLABELSERIES(String value) {
			this.originallabelseries = value;
		}

		/**
		 * Gets the value of the originallabeldocmastercode property.
		 * 
		 */
		public byte getORIGINALLABELDOCMASTERCODE() {
			return originallabeldocmastercode;
		}

		/**
		 * Sets the value of the originallabeldocmastercode property.
		 * 
		 */
		public void setORIGINALLABELDOCMASTERCODE(byte value) {
			this.originallabeldocmastercode = value;
		}

		/**
		 * Gets the value of the originallabelentryseqno property.
		 * 
		 */
		public byte getORIGINALLABELENTRYSEQNO() {
			return originallabelentryseqno;
		}

		/**
		 * Sets the value of the originallabelentryseqno property.
		 * 
		 */
		public void setORIGINALLABELENTRYSEQNO(byte value) {
			this.originallabelentryseqno = value;
		}

		/**
		 * Gets the value of the donotchangeloc property.
		 * 
		 */
		public byte getDONOTCHANGELOC() {
			return donotchangeloc;
		}

		/**
		 * Sets the value of the donotchangeloc property.
		 * 
		 */
		public void setDONOTCHANGELOC(byte value) {
			this.donotchangeloc = value;
		}

		/**
		 * Gets the value of the rejected property.
		 * 
		 */
		public byte getREJECTED() {
			return rejected;
		}

		/**
		 * Sets the value of the rejected property.
		 * 
		 */
		public void setREJECTED(byte value) {
			this.rejected = value;
		}

		/**
		 * Gets the value of the finalyrejected property.
		 * 
		 */
		public byte getFINALYREJECTED() {
			return finalyrejected;
		}

		/**
		 * Sets the value of the finalyrejected property.
		 * 
		 */
		public void setFINALYREJECTED(byte value) {
			this.finalyrejected = value;
		}

		/**
		 * Gets the value of the oldowncode property.
		 * 
		 */
		public byte getOLDOWNCODE() {
			return oldowncode;
		}

		/**
		 * Sets the value of the oldowncode property.
		 * 
		 */
		public void setOLDOWNCODE(byte value) {
			this.oldowncode = value;
		}

		/**
		 * Gets the value of the batchstring property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBATCHSTRING() {
			return batchstring;
		}

		/**
		 * Sets the value of the batchstring property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBATCHSTRING(String value) {
			this.batchstring = value;
		}

		/**
		 * Gets the value of the newitemcode property.
		 * 
		 */
		public byte getNEWITEMCODE() {
			return newitemcode;
		}

		/**
		 * Sets the value of the newitemcode property.
		 * 
		 */
		public void setNEWITEMCODE(byte value) {
			this.newitemcode = value;
		}

		/**
		 * Gets the value of the newcatagorycode property.
		 * 
		 */
		public byte getNEWCATAGORYCODE() {
			return newcatagorycode;
		}

		/**
		 * Sets the value of the newcatagorycode property.
		 * 
		 */
		public void setNEWCATAGORYCODE(byte value) {
			this.newcatagorycode = value;
		}

		/**
		 * Gets the value of the statusreferencetransactioncode property.
		 * 
		 */
		public byte getSTATUSREFERENCETRANSACTIONCODE() {
			return statusreferencetransactioncode;
		}

		/**
		 * Sets the value of the statusreferencetransactioncode property.
		 * 
		 */
		public void setSTATUSREFERENCETRANSACTIONCODE(byte value) {
			this.statusreferencetransactioncode = value;
		}

		/**
		 * Gets the value of the statusdocumentnoteinventoryreferencecode
		 * property.
		 * 
		 */
		public byte getSTATUSDOCUMENTNOTEINVENTORYREFERENCECODE() {
			return statusdocumentnoteinventoryreferencecode;
		}

		/**
		 * Sets the value of the statusdocumentnoteinventoryreferencecode
		 * property.
		 * 
		 */
		public void setSTATUSDOCUMENTNOTEINVENTORYREFERENCECODE(byte value) {
			this.statusdocumentnoteinventoryreferencecode = value;
		}

		/**
		 * Gets the value of the statusnexttransactioncode property.
		 * 
		 */
		public byte getSTATUSNEXTTRANSACTIONCODE() {
			return statusnexttransactioncode;
		}

		/**
		 * Sets the value of the statusnexttransactioncode property.
		 * 
		 */
		public void setSTATUSNEXTTRANSACTIONCODE(byte value) {
			// A default-valued byte. A row that never had this set marshals
			// STATUSNEXTTRANSACTIONCODE as 0.
			this.statusnexttransactioncode = value;
		}

	}

}
