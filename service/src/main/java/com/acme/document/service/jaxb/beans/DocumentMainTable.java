package com.acme.document.service.jaxb.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type
 * <p>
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
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "dataroot")
public class DocumentMainTable {

    // Each Table child of the "dataroot" root element becomes one Table instance, kept in document
    // order. With field access JAXB fills this field directly and bypasses getTable and setTable.
    // A dataroot with no Table children can leave the field null, which getTable covers.
    @XmlElement(name = "Table")
    protected List<Table> table;

    /**
     * Gets the value of the table property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * <pre>
     * getTable().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Table }
     * 
     * 
     */
	public List<Table> getTable() {
		// The list is created on first access, so callers can add items without checking for null.
		// A null stored by setTable is also replaced here with a new empty list.
		if (table == null) {
			table = new ArrayList<Table>();
		}
		// Until setTable is called again, every call returns the same list instance. A list handed
		// to setTable is returned as given, not copied.
		return this.table;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(List<Table> table) {
		// The list is stored as given, so this object and the caller share it, and later edits by
		// either side show up in the other. Null is accepted. Marshalling a null or empty list
		// writes a dataroot with no Table children.
		this.table = table;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type
	 * <p>
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}COMPCODE"/>
	 *         &lt;element ref="{}OWNCODE"/>
	 *         &lt;element ref="{}DOCUMENTMASTERCODE"/>
	 *         &lt;element ref="{}DOCUMENTTYPECODE"/>
	 *         &lt;element ref="{}DOCUMENTSUBTYPE"/>
	 *         &lt;element ref="{}SERIES"/>
	 *         &lt;element ref="{}DOCNO"/>
	 *         &lt;element ref="{}CHALLANSERIES"/>
	 *         &lt;element ref="{}CHALLANNO"/>
	 *         &lt;element ref="{}DOCDATE"/>
	 *         &lt;element ref="{}CHALLANDATE"/>
	 *         &lt;element ref="{}SOURCEDOCUMENTNO"/>
	 *         &lt;element ref="{}SOURCECHALLANNO"/>
	 *         &lt;element ref="{}PERSONCODE"/>
	 *         &lt;element ref="{}MEMOTYPE"/>
	 *         &lt;element ref="{}VATTYPE"/>
	 *         &lt;element ref="{}DUEDATE"/>
	 *         &lt;element ref="{}LOCATIONCODE1"/>
	 *         &lt;element ref="{}LOCATIONCODE2"/>
	 *         &lt;element ref="{}REFDOCOWNCODE"/>
	 *         &lt;element ref="{}ADJUSTMENTMETHOD"/>
	 *         &lt;element ref="{}REASONCODE"/>
	 *         &lt;element ref="{}INVENTORYCOUNT"/>
	 *         &lt;element ref="{}GROSSAMOUNT"/>
	 *         &lt;element ref="{}ADDLESSAMOUNT"/>
	 *         &lt;element ref="{}ROUNDOFF"/>
	 *         &lt;element ref="{}NETAMOUNT"/>
	 *         &lt;element ref="{}ADVANCEAMOUNT"/>
	 *         &lt;element ref="{}CREATIONDATE"/>
	 *         &lt;element ref="{}CREATIONTIME"/>
	 *         &lt;element ref="{}LOGCODE"/>
	 *         &lt;element ref="{}PRINTCOUNT"/>
	 *         &lt;element ref="{}CANCELFLAG"/>
	 *         &lt;element ref="{}ISCOMPLETE"/>
	 *         &lt;element ref="{}QTY1TOTAL"/>
	 *         &lt;element ref="{}QTY2TOTAL"/>
	 *         &lt;element ref="{}EXCHANGEQTY1TOTAL"/>
	 *         &lt;element ref="{}EXCHANGEQTY2TOTAL"/>
	 *         &lt;element ref="{}EXCHANGEAMOUNTTOTAL"/>
	 *         &lt;element ref="{}ADVANCEBALANCE"/>
	 *         &lt;element ref="{}EXCHANGEQTYBALANCE"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE1"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE2"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE3"/>
	 *         &lt;element ref="{}POSTEDDOCUMENTOWNCODE"/>
	 *         &lt;element ref="{}ISPASSED"/>
	 *         &lt;element ref="{}ACTUALCASH"/>
	 *         &lt;element ref="{}DISCOUNT"/>
	 *         &lt;element ref="{}PASSEDBYUSERCODE"/>
	 *         &lt;element ref="{}ISDISCOUNTPASSED"/>
	 *         &lt;element ref="{}DISCOUNTPASSEDBYUSERCODE"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE4"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE5"/>
	 *         &lt;element ref="{}ADDEDFROMOFFLINE"/>
	 *         &lt;element ref="{}AUTOGENERATEDDOCUMENT"/>
	 *         &lt;element ref="{}RATETABLEOWNCODE"/>
	 *         &lt;element ref="{}FRANCHISEECODE"/>
	 *         &lt;element ref="{}FREEZERATE"/>
	 *         &lt;element ref="{}SERVICETAX"/>
	 *         &lt;element ref="{}METALBOOKED"/>
	 *         &lt;element ref="{}METALBOOKEDPURITYCODE"/>
	 *         &lt;element ref="{}PRODUCTGROUPCODE1"/>
	 *         &lt;element ref="{}TCS"/>
	 *         &lt;element ref="{}KYCPASSED"/>
	 *         &lt;element ref="{}NEXTDOCUMENTCODE6"/>
	 *         &lt;element ref="{}ORDERCOMPLETED"/>
	 *         &lt;element ref="{}GENERATEDFROM"/>
	 *         &lt;element ref="{}REFDOCMASTERCODE"/>
	 *         &lt;element ref="{}REFDOCSERIES"/>
	 *         &lt;element ref="{}REFDOCNUMBER"/>
	 *         &lt;element ref="{}REFDOCDATE"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE1"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES1"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER1"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE2"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES2"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER2"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE3"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES3"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER3"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE4"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES4"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER4"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE5"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES5"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER5"/>
	 *         &lt;element ref="{}DONOTCHANGELOC"/>
	 *         &lt;element ref="{}REJECTED"/>
	 *         &lt;element ref="{}NEWOWNCODE"/>
	 *         &lt;element ref="{}NEWSERIES"/>
	 *         &lt;element ref="{}NEWDOCNO"/>
	 *         &lt;element ref="{}NEWDOCUMENTMASTERCODE"/>
	 *         &lt;element ref="{}USERNAME"/>
	 *         &lt;element ref="{}USERCODE"/>
	 *         &lt;element ref="{}ROLENAME"/>
	 *         &lt;element ref="{}ROLECODE"/>
	 *         &lt;element ref="{}CHECKDATEWITHDOCNO"/>
	 *         &lt;element ref="{}STATUSREFDOCOWNCODE"/>
	 *         &lt;element ref="{}SEQUENCENO"/>
	 *         &lt;element ref="{}ORDERSTATUS"/>
	 *         &lt;element ref="{}CONVERTTOADVANCE"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE6"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES6"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER6"/>
	 *         &lt;element ref="{}NEXTDOCUMENTMASTERCODE7"/>
	 *         &lt;element ref="{}NEXTDOCUMNETSERIES7"/>
	 *         &lt;element ref="{}NEXTDOCUMENTNUMBER7"/>
	 *         &lt;element ref="{}GENERATEDFROMDOCUMENTMASTERCODE"/>
	 *         &lt;element ref="{}GENERATEDFROMDOCUMNETSERIES"/>
	 *         &lt;element ref="{}GENERATEDFROMDOCUMENTNUMBER"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "compcode", "owncode",
			"documentmastercode", "documenttypecode", "documentsubtype",
			"series", "docno", "challanseries", "challanno", "docdate",
			"challandate", "sourcedocumentno", "sourcechallanno",
			"personcode", "memotype", "vattype", "duedate", "locationcode1",
			"locationcode2", "refdocowncode", "adjustmentmethod", "reasoncode",
			"inventorycount", "grossamount", "addlessamount", "roundoff",
			"netamount", "advanceamount", "creationdate", "creationtime",
			"logcode", "printcount", "cancelflag", "iscomplete", "qty1TOTAL",
			"qty2TOTAL", "exchangeqty1TOTAL", "exchangeqty2TOTAL",
			"exchangeamounttotal", "advancebalance", "exchangeqtybalance",
			"nextdocumentcode1", "nextdocumentcode2", "nextdocumentcode3",
			"posteddocumentowncode", "ispassed", "actualcash", "discount",
			"passedbyusercode", "isdiscountpassed", "discountpassedbyusercode",
			"nextdocumentcode4", "nextdocumentcode5", "addedfromoffline",
			"autogenerateddocument", "ratetableowncode", "franchiseecode",
			"freezerate", "servicetax", "metalbooked", "metalbookedpuritycode",
			"productgroupcode1", "tcs", "kycpassed", "nextdocumentcode6",
			"ordercompleted", "generatedfrom", "refdocmastercode",
			"refdocseries", "refdocnumber", "refdocdate",
			"nextdocumentmastercode1", "nextdocumnetseries1",
			"nextdocumentnumber1", "nextdocumentmastercode2",
			"nextdocumnetseries2", "nextdocumentnumber2",
			"nextdocumentmastercode3", "nextdocumnetseries3",
			"nextdocumentnumber3", "nextdocumentmastercode4",
			"nextdocumnetseries4", "nextdocumentnumber4",
			"nextdocumentmastercode5", "nextdocumnetseries5",
			"nextdocumentnumber5", "donotchangeloc", "rejected", "newowncode",
			"newseries", "newdocno", "newdocumentmastercode", "username",
			"usercode", "rolename", "rolecode", "checkdatewithdocno",
			"statusrefdocowncode", "sequenceno", "orderstatus",
			"converttoadvance", "nextdocumentmastercode6",
			"nextdocumnetseries6", "nextdocumentnumber6",
			"nextdocumentmastercode7", "nextdocumnetseries7",
			"nextdocumentnumber7", "generatedfromdocumentmastercode",
			"generatedfromdocumnetseries", "generatedfromdocumentnumber" })
	public static class Table {

		// Each name in propOrder is a Java field name, not an XML element name, and every bound
		// field of this class must appear in it exactly once. If a field is added, removed or
		// renamed without the same edit to propOrder, JAXBContext creation fails with an
		// annotation error. Marshalled elements follow the propOrder sequence, not the order the
		// fields are declared in. Field access means JAXB reads and writes these fields directly,
		// so the upper-case getter and setter names play no part in the XML. Bean introspection
		// sees them as properties such as "COMPCODE", because a name starting with two capitals
		// keeps its case.
		@XmlElement(name = "COMPCODE")
		protected int compcode;
		@XmlElement(name = "OWNCODE")
		protected int owncode;
		@XmlElement(name = "DOCUMENTMASTERCODE")
		protected int documentmastercode;
		@XmlElement(name = "DOCUMENTTYPECODE")
		protected int documenttypecode;
		// Object-typed fields such as this one hold whatever JAXB builds for an element with no
		// declared type, which need not be a String. Callers must check the runtime type before
		// casting. When a String set here is marshalled, it is written with an xsi:type attribute
		// so it can be read back. required = true only shapes a schema generated from this class.
		// Unmarshalling without a schema does not enforce it, and a missing element leaves this
		// field null.
		@XmlElement(name = "DOCUMENTSUBTYPE", required = true)
		protected Object documentsubtype;
		// required = true does not stop a missing SERIES element from unmarshalling. The field is
		// then null.
		@XmlElement(name = "SERIES", required = true)
		protected String series;
		// An int field cannot tell a missing element from an explicit 0, because a missing DOCNO
		// unmarshals as 0. Marshalling always writes the element, with 0 if it was never set. The
		// same holds for every int and double field in this class.
		@XmlElement(name = "DOCNO")
		protected int docno;
		// CHALLANSERIES is an Object while SERIES is a String, so the two series values cannot be
		// compared without a type check.
		@XmlElement(name = "CHALLANSERIES", required = true)
		protected Object challanseries;
		@XmlElement(name = "CHALLANNO")
		protected int challanno;
		// The date is held as a plain int, so the XML text must be a whole number to bind. Any
		// conversion to a calendar date happens outside this class, and comparing two such fields
		// only compares their integer values.
		@XmlElement(name = "DOCDATE")
		protected int docdate;
		@XmlElement(name = "CHALLANDATE")
		protected int challandate;
		// The source numbers are Objects, while DOCNO and CHALLANNO are ints. Read them by their
		// runtime type.
		@XmlElement(name = "SOURCEDOCUMENTNO", required = true)
		protected Object sourcedocumentno;
		@XmlElement(name = "SOURCECHALLANNO", required = true)
		protected Object sourcechallanno;
		@XmlElement(name = "PERSONCODE")
		protected int personcode;
		// MEMOTYPE is untyped, unlike VATTYPE, which binds as an int.
		@XmlElement(name = "MEMOTYPE", required = true)
		protected Object memotype;
		@XmlElement(name = "VATTYPE")
		protected int vattype;
		@XmlElement(name = "DUEDATE")
		protected int duedate;
		@XmlElement(name = "LOCATIONCODE1")
		protected int locationcode1;
		@XmlElement(name = "LOCATIONCODE2")
		protected int locationcode2;
		@XmlElement(name = "REFDOCOWNCODE")
		protected int refdocowncode;
		@XmlElement(name = "ADJUSTMENTMETHOD")
		protected int adjustmentmethod;
		@XmlElement(name = "REASONCODE")
		protected int reasoncode;
		@XmlElement(name = "INVENTORYCOUNT")
		protected int inventorycount;
		// Amounts held as double follow binary floating point. For example, adding 0.1 and 0.2
		// gives 0.30000000000000004, so exact equality tests between computed and stored amounts
		// can fail. Marshalled values are written in Java double form, with 1500 written as
		// 1500.0.
		@XmlElement(name = "GROSSAMOUNT")
		protected double grossamount;
		@XmlElement(name = "ADDLESSAMOUNT")
		protected double addlessamount;
		@XmlElement(name = "ROUNDOFF")
		protected double roundoff;
		// Nothing here derives NETAMOUNT from GROSSAMOUNT, ADDLESSAMOUNT and ROUNDOFF. Each is
		// stored exactly as set or read, so changing one leaves the others unchanged.
		@XmlElement(name = "NETAMOUNT")
		protected double netamount;
		// Unlike the other amounts, ADVANCEAMOUNT is an int, so it holds whole numbers only.
		// Changing it to double would change the written form, from 500 to 500.0.
		@XmlElement(name = "ADVANCEAMOUNT")
		protected int advanceamount;
		@XmlElement(name = "CREATIONDATE")
		protected int creationdate;
		// CREATIONTIME is a separate int from CREATIONDATE, and nothing here keeps the two in
		// step.
		@XmlElement(name = "CREATIONTIME")
		protected int creationtime;
		@XmlElement(name = "LOGCODE")
		protected int logcode;
		@XmlElement(name = "PRINTCOUNT")
		protected int printcount;
		// Flag fields such as CANCELFLAG accept any int. This class does not limit them to
		// particular values.
		@XmlElement(name = "CANCELFLAG")
		protected int cancelflag;
		@XmlElement(name = "ISCOMPLETE")
		protected int iscomplete;
		// The field name mixes cases, and propOrder must spell it "qty1TOTAL" exactly. QTY2TOTAL
		// and the EXCHANGEQTY totals follow the same pattern.
		@XmlElement(name = "QTY1TOTAL")
		protected double qty1TOTAL;
		@XmlElement(name = "QTY2TOTAL")
		protected double qty2TOTAL;
		@XmlElement(name = "EXCHANGEQTY1TOTAL")
		protected double exchangeqty1TOTAL;
		@XmlElement(name = "EXCHANGEQTY2TOTAL")
		protected double exchangeqty2TOTAL;
		@XmlElement(name = "EXCHANGEAMOUNTTOTAL")
		protected double exchangeamounttotal;
		@XmlElement(name = "ADVANCEBALANCE")
		protected double advancebalance;
		@XmlElement(name = "EXCHANGEQTYBALANCE")
		protected double exchangeqtybalance;
		// NEXTDOCUMENTCODE1 to 6 are separate ints from the NEXTDOCUMENTMASTERCODE slots, and no
		// link between them is enforced here.
		@XmlElement(name = "NEXTDOCUMENTCODE1")
		protected int nextdocumentcode1;
		@XmlElement(name = "NEXTDOCUMENTCODE2")
		protected int nextdocumentcode2;
		@XmlElement(name = "NEXTDOCUMENTCODE3")
		protected int nextdocumentcode3;
		@XmlElement(name = "POSTEDDOCUMENTOWNCODE")
		protected int posteddocumentowncode;
		// ISPASSED is a String, ISDISCOUNTPASSED and KYCPASSED are Objects, and the other flags
		// are ints. Each must be read by its own type. A missing ISPASSED element gives null, not
		// 0.
		@XmlElement(name = "ISPASSED", required = true)
		protected String ispassed;
		// ACTUALCASH is an int while GROSSAMOUNT and NETAMOUNT are doubles, so a fractional value
		// cannot be stored here.
		@XmlElement(name = "ACTUALCASH")
		protected int actualcash;
		// DISCOUNT is an int, so only whole values fit. This class does not relate it to any other
		// amount.
		@XmlElement(name = "DISCOUNT")
		protected int discount;
		@XmlElement(name = "PASSEDBYUSERCODE")
		protected int passedbyusercode;
		// Like DOCUMENTSUBTYPE, this holds an untyped value that may be null or a non-String
		// object.
		@XmlElement(name = "ISDISCOUNTPASSED", required = true)
		protected Object isdiscountpassed;
		@XmlElement(name = "DISCOUNTPASSEDBYUSERCODE")
		protected int discountpassedbyusercode;
		@XmlElement(name = "NEXTDOCUMENTCODE4")
		protected int nextdocumentcode4;
		@XmlElement(name = "NEXTDOCUMENTCODE5")
		protected int nextdocumentcode5;
		@XmlElement(name = "ADDEDFROMOFFLINE")
		protected int addedfromoffline;
		@XmlElement(name = "AUTOGENERATEDDOCUMENT")
		protected int autogenerateddocument;
		@XmlElement(name = "RATETABLEOWNCODE")
		protected int ratetableowncode;
		@XmlElement(name = "FRANCHISEECODE")
		protected int franchiseecode;
		@XmlElement(name = "FREEZERATE")
		protected int freezerate;
		@XmlElement(name = "SERVICETAX")
		protected int servicetax;
		@XmlElement(name = "METALBOOKED")
		protected int metalbooked;
		@XmlElement(name = "METALBOOKEDPURITYCODE")
		protected int metalbookedpuritycode;
		@XmlElement(name = "PRODUCTGROUPCODE1")
		protected int productgroupcode1;
		@XmlElement(name = "TCS")
		protected int tcs;
		// Like DOCUMENTSUBTYPE, this holds an untyped value that may be null or a non-String
		// object.
		@XmlElement(name = "KYCPASSED", required = true)
		protected Object kycpassed;
		@XmlElement(name = "NEXTDOCUMENTCODE6")
		protected int nextdocumentcode6;
		@XmlElement(name = "ORDERCOMPLETED")
		protected int ordercompleted;
		@XmlElement(name = "GENERATEDFROM")
		protected int generatedfrom;
		@XmlElement(name = "REFDOCMASTERCODE")
		protected int refdocmastercode;
		// REFDOCSERIES may be null when the element is absent. It sits beside REFDOCMASTERCODE,
		// REFDOCNUMBER and REFDOCDATE, and nothing here keeps the four consistent.
		@XmlElement(name = "REFDOCSERIES", required = true)
		protected String refdocseries;
		@XmlElement(name = "REFDOCNUMBER")
		protected int refdocnumber;
		@XmlElement(name = "REFDOCDATE")
		protected int refdocdate;
		// Slots 1 to 7 each hold a NEXTDOCUMENTMASTERCODE, NEXTDOCUMNETSERIES and
		// NEXTDOCUMENTNUMBER triple under the same digit. Nothing here keeps a triple consistent,
		// so setting one member leaves the other two as they were. An unset slot reads as 0, null
		// and 0.
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE1")
		protected int nextdocumentmastercode1;
		// The element name must match the incoming XML character for character, including the
		// spelling "DOCUMNET". Changing it here changes which element is read and written, and the
		// field name in propOrder must change with it. The other NEXTDOCUMNETSERIES slots and
		// GENERATEDFROMDOCUMNETSERIES use the same spelling.
		@XmlElement(name = "NEXTDOCUMNETSERIES1", required = true)
		protected String nextdocumnetseries1;
		@XmlElement(name = "NEXTDOCUMENTNUMBER1")
		protected int nextdocumentnumber1;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE2")
		protected int nextdocumentmastercode2;
		@XmlElement(name = "NEXTDOCUMNETSERIES2", required = true)
		protected String nextdocumnetseries2;
		@XmlElement(name = "NEXTDOCUMENTNUMBER2")
		protected int nextdocumentnumber2;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE3")
		protected int nextdocumentmastercode3;
		@XmlElement(name = "NEXTDOCUMNETSERIES3", required = true)
		protected String nextdocumnetseries3;
		@XmlElement(name = "NEXTDOCUMENTNUMBER3")
		protected int nextdocumentnumber3;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE4")
		protected int nextdocumentmastercode4;
		@XmlElement(name = "NEXTDOCUMNETSERIES4", required = true)
		protected String nextdocumnetseries4;
		@XmlElement(name = "NEXTDOCUMENTNUMBER4")
		protected int nextdocumentnumber4;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE5")
		protected int nextdocumentmastercode5;
		@XmlElement(name = "NEXTDOCUMNETSERIES5", required = true)
		protected String nextdocumnetseries5;
		@XmlElement(name = "NEXTDOCUMENTNUMBER5")
		protected int nextdocumentnumber5;
		@XmlElement(name = "DONOTCHANGELOC")
		protected int donotchangeloc;
		@XmlElement(name = "REJECTED")
		protected int rejected;
		@XmlElement(name = "NEWOWNCODE")
		protected int newowncode;
		// NEWSERIES may be null when absent. NEWOWNCODE, NEWDOCNO and NEWDOCUMENTMASTERCODE are
		// ints and read as 0 instead.
		@XmlElement(name = "NEWSERIES", required = true)
		protected String newseries;
		@XmlElement(name = "NEWDOCNO")
		protected int newdocno;
		@XmlElement(name = "NEWDOCUMENTMASTERCODE")
		protected int newdocumentmastercode;
		// USERNAME may be null after unmarshalling, because required = true is not checked at that
		// point.
		@XmlElement(name = "USERNAME", required = true)
		protected String username;
		@XmlElement(name = "USERCODE")
		protected int usercode;
		@XmlElement(name = "ROLENAME", required = true)
		protected String rolename;
		@XmlElement(name = "ROLECODE")
		protected int rolecode;
		@XmlElement(name = "CHECKDATEWITHDOCNO")
		protected int checkdatewithdocno;
		@XmlElement(name = "STATUSREFDOCOWNCODE")
		protected int statusrefdocowncode;
		@XmlElement(name = "SEQUENCENO")
		protected int sequenceno;
		@XmlElement(name = "ORDERSTATUS")
		protected int orderstatus;
		// Like DOCUMENTSUBTYPE, this holds an untyped value that may be null or a non-String
		// object.
		@XmlElement(name = "CONVERTTOADVANCE", required = true)
		protected Object converttoadvance;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE6")
		protected int nextdocumentmastercode6;
		@XmlElement(name = "NEXTDOCUMNETSERIES6", required = true)
		protected String nextdocumnetseries6;
		@XmlElement(name = "NEXTDOCUMENTNUMBER6")
		protected int nextdocumentnumber6;
		@XmlElement(name = "NEXTDOCUMENTMASTERCODE7")
		protected int nextdocumentmastercode7;
		@XmlElement(name = "NEXTDOCUMNETSERIES7", required = true)
		protected String nextdocumnetseries7;
		@XmlElement(name = "NEXTDOCUMENTNUMBER7")
		protected int nextdocumentnumber7;
		@XmlElement(name = "GENERATEDFROMDOCUMENTMASTERCODE")
		protected int generatedfromdocumentmastercode;
		// This uses the same "DOCUMNET" spelling as the NEXTDOCUMNETSERIES slots and must match
		// the XML exactly.
		@XmlElement(name = "GENERATEDFROMDOCUMNETSERIES", required = true)
		protected String generatedfromdocumnetseries;
		@XmlElement(name = "GENERATEDFROMDOCUMENTNUMBER")
		protected int generatedfromdocumentnumber;

		/**
		 * Gets the value of the compcode property.
		 * 
		 */
		public int getCOMPCODE() {
			// JAXB does not call this getter. It returns 0 both when the element was absent and
			// when it was explicitly 0.
			return compcode;
		}

		/**
		 * Sets the value of the compcode property.
		 * 
		 */
		public void setCOMPCODE(int value) {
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
		 * Gets the value of the documentmastercode property.
		 * 
		 */
		public int getDOCUMENTMASTERCODE() {
			return documentmastercode;
		}

		/**
		 * Sets the value of the documentmastercode property.
		 * 
		 */
		public void setDOCUMENTMASTERCODE(int value) {
			this.documentmastercode = value;
		}

		/**
		 * Gets the value of the documenttypecode property.
		 * 
		 */
		public int getDOCUMENTTYPECODE() {
			return documenttypecode;
		}

		/**
		 * Sets the value of the documenttypecode property.
		 * 
		 */
		public void setDOCUMENTTYPECODE(int value) {
			this.documenttypecode = value;
		}

		/**
		 * Gets the value of the documentsubtype property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getDOCUMENTSUBTYPE() {
			// May return null, or an object that is not a String. Check the runtime type before
			// casting.
			return documentsubtype;
		}

		/**
		 * Sets the value of the documentsubtype property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setDOCUMENTSUBTYPE(Object value) {
			// Any object is accepted here, but its runtime class must be one the JAXBContext can
			// marshal. A class unknown to the context makes marshalling of the whole dataroot
			// fail, not just this element. Null is allowed and leaves the element out of the
			// output.
			this.documentsubtype = value;
		}

		/**
		 * Gets the value of the series property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getSERIES() {
			return series;
		}

		/**
		 * Sets the value of the series property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setSERIES(String value) {
			this.series = value;
		}

		/**
		 * Gets the value of the docno property.
		 * 
		 */
		public int getDOCNO() {
			return docno;
		}

		/**
		 * Sets the value of the docno property.
		 * 
		 */
		public void setDOCNO(int value) {
			this.docno = value;
		}

		/**
		 * Gets the value of the challanseries property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getCHALLANSERIES() {
			return challanseries;
		}

		/**
		 * Sets the value of the challanseries property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setCHALLANSERIES(Object value) {
			this.challanseries = value;
		}

		/**
		 * Gets the value of the challanno property.
		 * 
		 */
		public int getCHALLANNO() {
			return challanno;
		}

		/**
		 * Sets the value of the challanno property.
		 * 
		 */
		public void setCHALLANNO(int value) {
			this.challanno = value;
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
		 * Gets the value of the challandate property.
		 * 
		 */
		public int getCHALLANDATE() {
			return challandate;
		}

		/**
		 * Sets the value of the challandate property.
		 * 
		 */
		public void setCHALLANDATE(int value) {
			this.challandate = value;
		}

		/**
		 * Gets the value of the sourcedocumentno property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getSOURCEDOCUMENTNO() {
			return sourcedocumentno;
		}

		/**
		 * Sets the value of the sourcedocumentno property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setSOURCEDOCUMENTNO(Object value) {
			this.sourcedocumentno = value;
		}

		/**
		 * Gets the value of the sourcechallanno property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getSOURCECHALLANNO() {
			return sourcechallanno;
		}

		/**
		 * Sets the value of the sourcechallanno property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setSOURCECHALLANNO(Object value) {
			this.sourcechallanno = value;
		}

		/**
		 * Gets the value of the personcode property.
		 * 
		 */
		public int getPERSONCODE() {
			return personcode;
		}

		/**
		 * Sets the value of the personcode property.
		 * 
		 */
		public void setPERSONCODE(int value) {
			this.personcode = value;
		}

		/**
		 * Gets the value of the memotype property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getMEMOTYPE() {
			return memotype;
		}

		/**
		 * Sets the value of the memotype property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setMEMOTYPE(Object value) {
			this.memotype = value;
		}

		/**
		 * Gets the value of the vattype property.
		 * 
		 */
		public int getVATTYPE() {
			return vattype;
		}

		/**
		 * Sets the value of the vattype property.
		 * 
		 */
		public void setVATTYPE(int value) {
			this.vattype = value;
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
		 * Gets the value of the refdocowncode property.
		 * 
		 */
		public int getREFDOCOWNCODE() {
			return refdocowncode;
		}

		/**
		 * Sets the value of the refdocowncode property.
		 * 
		 */
		public void setREFDOCOWNCODE(int value) {
			this.refdocowncode = value;
		}

		/**
		 * Gets the value of the adjustmentmethod property.
		 * 
		 */
		public int getADJUSTMENTMETHOD() {
			return adjustmentmethod;
		}

		/**
		 * Sets the value of the adjustmentmethod property.
		 * 
		 */
		public void setADJUSTMENTMETHOD(int value) {
			this.adjustmentmethod = value;
		}

		/**
		 * Gets the value of the reasoncode property.
		 * 
		 */
		public int getREASONCODE() {
			return reasoncode;
		}

		/**
		 * Sets the value of the reasoncode property.
		 * 
		 */
		public void setREASONCODE(int value) {
			this.reasoncode = value;
		}

		/**
		 * Gets the value of the inventorycount property.
		 * 
		 */
		public int getINVENTORYCOUNT() {
			return inventorycount;
		}

		/**
		 * Sets the value of the inventorycount property.
		 * 
		 */
		public void setINVENTORYCOUNT(int value) {
			this.inventorycount = value;
		}

		/**
		 * Gets the value of the grossamount property.
		 * 
		 */
		public double getGROSSAMOUNT() {
			return grossamount;
		}

		/**
		 * Sets the value of the grossamount property.
		 * 
		 */
		public void setGROSSAMOUNT(double value) {
			// No rounding is applied, and the value is stored and later written exactly as the
			// double given.
			this.grossamount = value;
		}

		/**
		 * Gets the value of the addlessamount property.
		 * 
		 */
		public double getADDLESSAMOUNT() {
			return addlessamount;
		}

		/**
		 * Sets the value of the addlessamount property.
		 * 
		 */
		public void setADDLESSAMOUNT(double value) {
			this.addlessamount = value;
		}

		/**
		 * Gets the value of the roundoff property.
		 * 
		 */
		public double getROUNDOFF() {
			return roundoff;
		}

		/**
		 * Sets the value of the roundoff property.
		 * 
		 */
		public void setROUNDOFF(double value) {
			this.roundoff = value;
		}

		/**
		 * Gets the value of the netamount property.
		 * 
		 */
		public double getNETAMOUNT() {
			return netamount;
		}

		/**
		 * Sets the value of the netamount property.
		 * 
		 */
		public void setNETAMOUNT(double value) {
			this.netamount = value;
		}

		/**
		 * Gets the value of the advanceamount property.
		 * 
		 */
		public int getADVANCEAMOUNT() {
			return advanceamount;
		}

		/**
		 * Sets the value of the advanceamount property.
		 * 
		 */
		public void setADVANCEAMOUNT(int value) {
			// Only whole amounts can be stored. A fractional amount has to be rounded or truncated
			// by the caller before the call.
			this.advanceamount = value;
		}

		/**
		 * Gets the value of the creationdate property.
		 * 
		 */
		public int getCREATIONDATE() {
			return creationdate;
		}

		/**
		 * Sets the value of the creationdate property.
		 * 
		 */
		public void setCREATIONDATE(int value) {
			this.creationdate = value;
		}

		/**
		 * Gets the value of the creationtime property.
		 * 
		 */
		public int getCREATIONTIME() {
			return creationtime;
		}

		/**
		 * Sets the value of the creationtime property.
		 * 
		 */
		public void setCREATIONTIME(int value) {
			this.creationtime = value;
		}

		/**
		 * Gets the value of the logcode property.
		 * 
		 */
		public int getLOGCODE() {
			return logcode;
		}

		/**
		 * Sets the value of the logcode property.
		 * 
		 */
		public void setLOGCODE(int value) {
			this.logcode = value;
		}

		/**
		 * Gets the value of the printcount property.
		 * 
		 */
		public int getPRINTCOUNT() {
			return printcount;
		}

		/**
		 * Sets the value of the printcount property.
		 * 
		 */
		public void setPRINTCOUNT(int value) {
			this.printcount = value;
		}

		/**
		 * Gets the value of the cancelflag property.
		 * 
		 */
		public int getCANCELFLAG() {
			return cancelflag;
		}

		/**
		 * Sets the value of the cancelflag property.
		 * 
		 */
		public void setCANCELFLAG(int value) {
			this.cancelflag = value;
		}

		/**
		 * Gets the value of the iscomplete property.
		 * 
		 */
		public int getISCOMPLETE() {
			return iscomplete;
		}

		/**
		 * Sets the value of the iscomplete property.
		 * 
		 */
		public void setISCOMPLETE(int value) {
			this.iscomplete = value;
		}

		/**
		 * Gets the value of the qty1TOTAL property.
		 * 
		 */
		public double getQTY1TOTAL() {
			return qty1TOTAL;
		}

		/**
		 * Sets the value of the qty1TOTAL property.
		 * 
		 */
		public void setQTY1TOTAL(double value) {
			this.qty1TOTAL = value;
		}

		/**
		 * Gets the value of the qty2TOTAL property.
		 * 
		 */
		public double getQTY2TOTAL() {
			return qty2TOTAL;
		}

		/**
		 * Sets the value of the qty2TOTAL property.
		 * 
		 */
		public void setQTY2TOTAL(double value) {
			this.qty2TOTAL = value;
		}

		/**
		 * Gets the value of the exchangeqty1TOTAL property.
		 * 
		 */
		public double getEXCHANGEQTY1TOTAL() {
			return exchangeqty1TOTAL;
		}

		/**
		 * Sets the value of the exchangeqty1TOTAL property.
		 * 
		 */
		public void setEXCHANGEQTY1TOTAL(double value) {
			this.exchangeqty1TOTAL = value;
		}

		/**
		 * Gets the value of the exchangeqty2TOTAL property.
		 * 
		 */
		public double getEXCHANGEQTY2TOTAL() {
			return exchangeqty2TOTAL;
		}

		/**
		 * Sets the value of the exchangeqty2TOTAL property.
		 * 
		 */
		public void setEXCHANGEQTY2TOTAL(double value) {
			this.exchangeqty2TOTAL = value;
		}

		/**
		 * Gets the value of the exchangeamounttotal property.
		 * 
		 */
		public double getEXCHANGEAMOUNTTOTAL() {
			return exchangeamounttotal;
		}

		/**
		 * Sets the value of the exchangeamounttotal property.
		 * 
		 */
		public void setEXCHANGEAMOUNTTOTAL(double value) {
			this.exchangeamounttotal = value;
		}

		/**
		 * Gets the value of the advancebalance property.
		 * 
		 */
		public double getADVANCEBALANCE() {
			return advancebalance;
		}

		/**
		 * Sets the value of the advancebalance property.
		 * 
		 */
		public void setADVANCEBALANCE(double value) {
			this.advancebalance = value;
		}

		/**
		 * Gets the value of the exchangeqtybalance property.
		 * 
		 */
		public double getEXCHANGEQTYBALANCE() {
			return exchangeqtybalance;
		}

		/**
		 * Sets the value of the exchangeqtybalance property.
		 * 
		 */
		public void setEXCHANGEQTYBALANCE(double value) {
			this.exchangeqtybalance = value;
		}

		/**
		 * Gets the value of the nextdocumentcode1 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE1() {
			return nextdocumentcode1;
		}

		/**
		 * Sets the value of the nextdocumentcode1 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE1(int value) {
			this.nextdocumentcode1 = value;
		}

		/**
		 * Gets the value of the nextdocumentcode2 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE2() {
			return nextdocumentcode2;
		}

		/**
		 * Sets the value of the nextdocumentcode2 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE2(int value) {
			this.nextdocumentcode2 = value;
		}

		/**
		 * Gets the value of the nextdocumentcode3 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE3() {
			return nextdocumentcode3;
		}

		/**
		 * Sets the value of the nextdocumentcode3 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE3(int value) {
			this.nextdocumentcode3 = value;
		}

		/**
		 * Gets the value of the posteddocumentowncode property.
		 * 
		 */
		public int getPOSTEDDOCUMENTOWNCODE() {
			return posteddocumentowncode;
		}

		/**
		 * Sets the value of the posteddocumentowncode property.
		 * 
		 */
		public void setPOSTEDDOCUMENTOWNCODE(int value) {
			this.posteddocumentowncode = value;
		}

		/**
		 * Gets the value of the ispassed property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getISPASSED() {
			// Returns null when the ISPASSED element was absent from the input.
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
			// Null is accepted and leaves the ISPASSED element out of the marshalled output.
			this.ispassed = value;
		}

		/**
		 * Gets the value of the actualcash property.
		 * 
		 */
		public int getACTUALCASH() {
			return actualcash;
		}

		/**
		 * Sets the value of the actualcash property.
		 * 
		 */
		public void setACTUALCASH(int value) {
			this.actualcash = value;
		}

		/**
		 * Gets the value of the discount property.
		 * 
		 */
		public int getDISCOUNT() {
			return discount;
		}

		/**
		 * Sets the value of the discount property.
		 * 
		 */
		public void setDISCOUNT(int value) {
			this.discount = value;
		}

		/**
		 * Gets the value of the passedbyusercode property.
		 * 
		 */
		public int getPASSEDBYUSERCODE() {
			return passedbyusercode;
		}

		/**
		 * Sets the value of the passedbyusercode property.
		 * 
		 */
		public void setPASSEDBYUSERCODE(int value) {
			this.passedbyusercode = value;
		}

		/**
		 * Gets the value of the isdiscountpassed property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getISDISCOUNTPASSED() {
			// May return null, or an object that is not a String. Check the runtime type before
			// casting.
			return isdiscountpassed;
		}

		/**
		 * Sets the value of the isdiscountpassed property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setISDISCOUNTPASSED(Object value) {
			this.isdiscountpassed = value;
		}

		/**
		 * Gets the value of the discountpassedbyusercode property.
		 * 
		 */
		public int getDISCOUNTPASSEDBYUSERCODE() {
			return discountpassedbyusercode;
		}

		/**
		 * Sets the value of the discountpassedbyusercode property.
		 * 
		 */
		public void setDISCOUNTPASSEDBYUSERCODE(int value) {
			this.discountpassedbyusercode = value;
		}

		/**
		 * Gets the value of the nextdocumentcode4 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE4() {
			return nextdocumentcode4;
		}

		/**
		 * Sets the value of the nextdocumentcode4 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE4(int value) {
			this.nextdocumentcode4 = value;
		}

		/**
		 * Gets the value of the nextdocumentcode5 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE5() {
			return nextdocumentcode5;
		}

		/**
		 * Sets the value of the nextdocumentcode5 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE5(int value) {
			this.nextdocumentcode5 = value;
		}

		/**
		 * Gets the value of the addedfromoffline property.
		 * 
		 */
		public int getADDEDFROMOFFLINE() {
			return addedfromoffline;
		}

		/**
		 * Sets the value of the addedfromoffline property.
		 * 
		 */
		public void setADDEDFROMOFFLINE(int value) {
			this.addedfromoffline = value;
		}

		/**
		 * Gets the value of the autogenerateddocument property.
		 * 
		 */
		public int getAUTOGENERATEDDOCUMENT() {
			return autogenerateddocument;
		}

		/**
		 * Sets the value of the autogenerateddocument property.
		 * 
		 */
		public void setAUTOGENERATEDDOCUMENT(int value) {
			this.autogenerateddocument = value;
		}

		/**
		 * Gets the value of the ratetableowncode property.
		 * 
		 */
		public int getRATETABLEOWNCODE() {
			return ratetableowncode;
		}

		/**
		 * Sets the value of the ratetableowncode property.
		 * 
		 */
		public void setRATETABLEOWNCODE(int value) {
			this.ratetableowncode = value;
		}

		/**
		 * Gets the value of the franchiseecode property.
		 * 
		 */
		public int getFRANCHISEECODE() {
			return franchiseecode;
		}

		/**
		 * Sets the value of the franchiseecode property.
		 * 
		 */
		public void setFRANCHISEECODE(int value) {
			this.franchiseecode = value;
		}

		/**
		 * Gets the value of the freezerate property.
		 * 
		 */
		public int getFREEZERATE() {
			return freezerate;
		}

		/**
		 * Sets the value of the freezerate property.
		 * 
		 */
		public void setFREEZERATE(int value) {
			this.freezerate = value;
		}

		/**
		 * Gets the value of the servicetax property.
		 * 
		 */
		public int getSERVICETAX() {
			return servicetax;
		}

		/**
		 * Sets the value of the servicetax property.
		 * 
		 */
		public void setSERVICETAX(int value) {
			this.servicetax = value;
		}

		/**
		 * Gets the value of the metalbooked property.
		 * 
		 */
		public int getMETALBOOKED() {
			return metalbooked;
		}

		/**
		 * Sets the value of the metalbooked property.
		 * 
		 */
		public void setMETALBOOKED(int value) {
			this.metalbooked = value;
		}

		/**
		 * Gets the value of the metalbookedpuritycode property.
		 * 
		 */
		public int getMETALBOOKEDPURITYCODE() {
			return metalbookedpuritycode;
		}

		/**
		 * Sets the value of the metalbookedpuritycode property.
		 * 
		 */
		public void setMETALBOOKEDPURITYCODE(int value) {
			this.metalbookedpuritycode = value;
		}

		/**
		 * Gets the value of the productgroupcode1 property.
		 * 
		 */
		public int getPRODUCTGROUPCODE1() {
			return productgroupcode1;
		}

		/**
		 * Sets the value of the productgroupcode1 property.
		 * 
		 */
		public void setPRODUCTGROUPCODE1(int value) {
			this.productgroupcode1 = value;
		}

		/**
		 * Gets the value of the tcs property.
		 * 
		 */
		public int getTCS() {
			return tcs;
		}

		/**
		 * Sets the value of the tcs property.
		 * 
		 */
		public void setTCS(int value) {
			this.tcs = value;
		}

		/**
		 * Gets the value of the kycpassed property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getKYCPASSED() {
			// May return null, or an object that is not a String. Check the runtime type before
			// casting.
			return kycpassed;
		}

		/**
		 * Sets the value of the kycpassed property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setKYCPASSED(Object value) {
			this.kycpassed = value;
		}

		/**
		 * Gets the value of the nextdocumentcode6 property.
		 * 
		 */
		public int getNEXTDOCUMENTCODE6() {
			return nextdocumentcode6;
		}

		/**
		 * Sets the value of the nextdocumentcode6 property.
		 * 
		 */
		public void setNEXTDOCUMENTCODE6(int value) {
			this.nextdocumentcode6 = value;
		}

		/**
		 * Gets the value of the ordercompleted property.
		 * 
		 */
		public int getORDERCOMPLETED() {
			return ordercompleted;
		}

		/**
		 * Sets the value of the ordercompleted property.
		 * 
		 */
		public void setORDERCOMPLETED(int value) {
			this.ordercompleted = value;
		}

		/**
		 * Gets the value of the generatedfrom property.
		 * 
		 */
		public int getGENERATEDFROM() {
			return generatedfrom;
		}

		/**
		 * Sets the value of the generatedfrom property.
		 * 
		 */
		public void setGENERATEDFROM(int value) {
			this.generatedfrom = value;
		}

		/**
		 * Gets the value of the refdocmastercode property.
		 * 
		 */
		public int getREFDOCMASTERCODE() {
			return refdocmastercode;
		}

		/**
		 * Sets the value of the refdocmastercode property.
		 * 
		 */
		public void setREFDOCMASTERCODE(int value) {
			this.refdocmastercode = value;
		}

		/**
		 * Gets the value of the refdocseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getREFDOCSERIES() {
			return refdocseries;
		}

		/**
		 * Sets the value of the refdocseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setREFDOCSERIES(String value) {
			this.refdocseries = value;
		}

		/**
		 * Gets the value of the refdocnumber property.
		 * 
		 */
		public int getREFDOCNUMBER() {
			return refdocnumber;
		}

		/**
		 * Sets the value of the refdocnumber property.
		 * 
		 */
		public void setREFDOCNUMBER(int value) {
			this.refdocnumber = value;
		}

		/**
		 * Gets the value of the refdocdate property.
		 * 
		 */
		public int getREFDOCDATE() {
			return refdocdate;
		}

		/**
		 * Sets the value of the refdocdate property.
		 * 
		 */
		public void setREFDOCDATE(int value) {
			this.refdocdate = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode1 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE1() {
			return nextdocumentmastercode1;
		}

		/**
		 * Sets the value of the nextdocumentmastercode1 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE1(int value) {
			this.nextdocumentmastercode1 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries1 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES1() {
			// Returns null when this slot's series element was absent. The master code and number
			// in the same slot then read as 0 if their elements were absent too.
			return nextdocumnetseries1;
		}

		/**
		 * Sets the value of the nextdocumnetseries1 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES1(String value) {
			this.nextdocumnetseries1 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber1 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER1() {
			return nextdocumentnumber1;
		}

		/**
		 * Sets the value of the nextdocumentnumber1 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER1(int value) {
			this.nextdocumentnumber1 = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode2 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE2() {
			return nextdocumentmastercode2;
		}

		/**
		 * Sets the value of the nextdocumentmastercode2 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE2(int value) {
			this.nextdocumentmastercode2 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries2 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES2() {
			return nextdocumnetseries2;
		}

		/**
		 * Sets the value of the nextdocumnetseries2 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES2(String value) {
			this.nextdocumnetseries2 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber2 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER2() {
			return nextdocumentnumber2;
		}

		/**
		 * Sets the value of the nextdocumentnumber2 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER2(int value) {
			this.nextdocumentnumber2 = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode3 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE3() {
			return nextdocumentmastercode3;
		}

		/**
		 * Sets the value of the nextdocumentmastercode3 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE3(int value) {
			this.nextdocumentmastercode3 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries3 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES3() {
			return nextdocumnetseries3;
		}

		/**
		 * Sets the value of the nextdocumnetseries3 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES3(String value) {
			this.nextdocumnetseries3 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber3 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER3() {
			return nextdocumentnumber3;
		}

		/**
		 * Sets the value of the nextdocumentnumber3 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER3(int value) {
			this.nextdocumentnumber3 = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode4 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE4() {
			return nextdocumentmastercode4;
		}

		/**
		 * Sets the value of the nextdocumentmastercode4 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE4(int value) {
			this.nextdocumentmastercode4 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries4 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES4() {
			return nextdocumnetseries4;
		}

		/**
		 * Sets the value of the nextdocumnetseries4 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES4(String value) {
			this.nextdocumnetseries4 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber4 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER4() {
			return nextdocumentnumber4;
		}

		/**
		 * Sets the value of the nextdocumentnumber4 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER4(int value) {
			this.nextdocumentnumber4 = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode5 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE5() {
			return nextdocumentmastercode5;
		}

		/**
		 * Sets the value of the nextdocumentmastercode5 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE5(int value) {
			this.nextdocumentmastercode5 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries5 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES5() {
			return nextdocumnetseries5;
		}

		/**
		 * Sets the value of the nextdocumnetseries5 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES5(String value) {
			this.nextdocumnetseries5 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber5 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER5() {
			return nextdocumentnumber5;
		}

		/**
		 * Sets the value of the nextdocumentnumber5 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER5(int value) {
			this.nextdocumentnumber5 = value;
		}

		/**
		 * Gets the value of the donotchangeloc property.
		 * 
		 */
		public int getDONOTCHANGELOC() {
			return donotchangeloc;
		}

		/**
		 * Sets the value of the donotchangeloc property.
		 * 
		 */
		public void setDONOTCHANGELOC(int value) {
			this.donotchangeloc = value;
		}

		/**
		 * Gets the value of the rejected property.
		 * 
		 */
		public int getREJECTED() {
			return rejected;
		}

		/**
		 * Sets the value of the rejected property.
		 * 
		 */
		public void setREJECTED(int value) {
			this.rejected = value;
		}

		/**
		 * Gets the value of the newowncode property.
		 * 
		 */
		public int getNEWOWNCODE() {
			return newowncode;
		}

		/**
		 * Sets the value of the newowncode property.
		 * 
		 */
		public void setNEWOWNCODE(int value) {
			this.newowncode = value;
		}

		/**
		 * Gets the value of the newseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEWSERIES() {
			return newseries;
		}

		/**
		 * Sets the value of the newseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEWSERIES(String value) {
			this.newseries = value;
		}

		/**
		 * Gets the value of the newdocno property.
		 * 
		 */
		public int getNEWDOCNO() {
			return newdocno;
		}

		/**
		 * Sets the value of the newdocno property.
		 * 
		 */
		public void setNEWDOCNO(int value) {
			this.newdocno = value;
		}

		/**
		 * Gets the value of the newdocumentmastercode property.
		 * 
		 */
		public int getNEWDOCUMENTMASTERCODE() {
			return newdocumentmastercode;
		}

		/**
		 * Sets the value of the newdocumentmastercode property.
		 * 
		 */
		public void setNEWDOCUMENTMASTERCODE(int value) {
			this.newdocumentmastercode = value;
		}

		/**
		 * Gets the value of the username property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUSERNAME() {
			// Returns null when the USERNAME element was absent.
			return username;
		}

		/**
		 * Sets the value of the username property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setUSERNAME(String value) {
			this.username = value;
		}

		/**
		 * Gets the value of the usercode property.
		 * 
		 */
		public int getUSERCODE() {
			return usercode;
		}

		/**
		 * Sets the value of the usercode property.
		 * 
		 */
		public void setUSERCODE(int value) {
			this.usercode = value;
		}

		/**
		 * Gets the value of the rolename property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getROLENAME() {
			return rolename;
		}

		/**
		 * Sets the value of the rolename property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setROLENAME(String value) {
			this.rolename = value;
		}

		/**
		 * Gets the value of the rolecode property.
		 * 
		 */
		public int getROLECODE() {
			return rolecode;
		}

		/**
		 * Sets the value of the rolecode property.
		 * 
		 */
		public void setROLECODE(int value) {
			this.rolecode = value;
		}

		/**
		 * Gets the value of the checkdatewithdocno property.
		 * 
		 */
		public int getCHECKDATEWITHDOCNO() {
			return checkdatewithdocno;
		}

		/**
		 * Sets the value of the checkdatewithdocno property.
		 * 
		 */
		public void setCHECKDATEWITHDOCNO(int value) {
			this.checkdatewithdocno = value;
		}

		/**
		 * Gets the value of the statusrefdocowncode property.
		 * 
		 */
		public int getSTATUSREFDOCOWNCODE() {
			return statusrefdocowncode;
		}

		/**
		 * Sets the value of the statusrefdocowncode property.
		 * 
		 */
		public void setSTATUSREFDOCOWNCODE(int value) {
			this.statusrefdocowncode = value;
		}

		/**
		 * Gets the value of the sequenceno property.
		 * 
		 */
		public int getSEQUENCENO() {
			return sequenceno;
		}

		/**
		 * Sets the value of the sequenceno property.
		 * 
		 */
		public void setSEQUENCENO(int value) {
			this.sequenceno = value;
		}

		/**
		 * Gets the value of the orderstatus property.
		 * 
		 */
		public int getORDERSTATUS() {
			return orderstatus;
		}

		/**
		 * Sets the value of the orderstatus property.
		 * 
		 */
		public void setORDERSTATUS(int value) {
			this.orderstatus = value;
		}

		/**
		 * Gets the value of the converttoadvance property.
		 * 
		 * @return possible object is {@link Object }
		 * 
		 */
		public Object getCONVERTTOADVANCE() {
			// May return null, or an object that is not a String. Check the runtime type before
			// casting.
			return converttoadvance;
		}

		/**
		 * Sets the value of the converttoadvance property.
		 * 
		 * @param value
		 *            allowed object is {@link Object }
		 * 
		 */
		public void setCONVERTTOADVANCE(Object value) {
			this.converttoadvance = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode6 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE6() {
			return nextdocumentmastercode6;
		}

		/**
		 * Sets the value of the nextdocumentmastercode6 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE6(int value) {
			this.nextdocumentmastercode6 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries6 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES6() {
			return nextdocumnetseries6;
		}

		/**
		 * Sets the value of the nextdocumnetseries6 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES6(String value) {
			this.nextdocumnetseries6 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber6 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER6() {
			return nextdocumentnumber6;
		}

		/**
		 * Sets the value of the nextdocumentnumber6 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER6(int value) {
			this.nextdocumentnumber6 = value;
		}

		/**
		 * Gets the value of the nextdocumentmastercode7 property.
		 * 
		 */
		public int getNEXTDOCUMENTMASTERCODE7() {
			return nextdocumentmastercode7;
		}

		/**
		 * Sets the value of the nextdocumentmastercode7 property.
		 * 
		 */
		public void setNEXTDOCUMENTMASTERCODE7(int value) {
			this.nextdocumentmastercode7 = value;
		}

		/**
		 * Gets the value of the nextdocumnetseries7 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNEXTDOCUMNETSERIES7() {
			return nextdocumnetseries7;
		}

		/**
		 * Sets the value of the nextdocumnetseries7 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNEXTDOCUMNETSERIES7(String value) {
			this.nextdocumnetseries7 = value;
		}

		/**
		 * Gets the value of the nextdocumentnumber7 property.
		 * 
		 */
		public int getNEXTDOCUMENTNUMBER7() {
			return nextdocumentnumber7;
		}

		/**
		 * Sets the value of the nextdocumentnumber7 property.
		 * 
		 */
		public void setNEXTDOCUMENTNUMBER7(int value) {
			this.nextdocumentnumber7 = value;
		}

		/**
		 * Gets the value of the generatedfromdocumentmastercode property.
		 * 
		 */
		public int getGENERATEDFROMDOCUMENTMASTERCODE() {
			return generatedfromdocumentmastercode;
		}

		/**
		 * Sets the value of the generatedfromdocumentmastercode property.
		 * 
		 */
		public void setGENERATEDFROMDOCUMENTMASTERCODE(int value) {
			this.generatedfromdocumentmastercode = value;
		}

		/**
		 * Gets the value of the generatedfromdocumnetseries property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getGENERATEDFROMDOCUMNETSERIES() {
			// Returns null when the GENERATEDFROMDOCUMNETSERIES element was absent.
			return generatedfromdocumnetseries;
		}

		/**
		 * Sets the value of the generatedfromdocumnetseries property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setGENERATEDFROMDOCUMNETSERIES(String value) {
			this.generatedfromdocumnetseries = value;
		}

		/**
		 * Gets the value of the generatedfromdocumentnumber property.
		 * 
		 */
		public int getGENERATEDFROMDOCUMENTNUMBER() {
			return generatedfromdocumentnumber;
		}

		/**
		 * Sets the value of the generatedfromdocumentnumber property.
		 * 
		 */
		public void setGENERATEDFROMDOCUMENTNUMBER(int value) {
			this.generatedfromdocumentnumber = value;
		}

	}

}
