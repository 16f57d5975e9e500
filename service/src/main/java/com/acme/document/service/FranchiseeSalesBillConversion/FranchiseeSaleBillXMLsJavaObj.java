package com.acme.document.service.FranchiseeSalesBillConversion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Header"/>
 *         &lt;element ref="{}Details" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}Footer"/>
 *         &lt;element ref="{}MasterData"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "header",
        "details",
        "footer",
        "masterData"
})
@XmlRootElement(name = "FranchiseeSaleBillXMLsJavaObj")
public class FranchiseeSaleBillXMLsJavaObj {

    // Access is FIELD, so JAXB reads and writes these fields directly and the getters and setters
    // below play no part in marshalling. Each name in propOrder must match a field name exactly,
    // and every mapped field must be listed. A mismatch makes JAXBContext creation fail rather
    // than silently dropping the element.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    // Details may occur any number of times, including none. Each occurrence becomes one list
    // entry, in document order. With no Details in the input the field can stay null, which
    // getDetails hides.
    @XmlElement(name = "Details")
    protected List<Details> details;
    @XmlElement(name = "Footer", required = true)
    protected Footer footer;
    // MasterData is required, yet every child it holds is an optional list, so an empty MasterData
    // element still satisfies the sequence.
    @XmlElement(name = "MasterData", required = true)
    protected MasterData masterData;

    /**
     * Gets the value of the header property.
     * 
     * @return possible object is
     *         {@link Header }
     * 
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value allowed object is
     *              {@link Header }
     * 
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the details property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDetails().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Details }
     */
    public List<Details> getDetails() {
        // Creating the list on first read means this getter never returns null, and callers can
        // add to the result directly. An empty list and a null field both marshal to no Details
        // elements at all.
        if (details == null) {
            details = new ArrayList<Details>();
        }
        return this.details;
    }

    // The list is stored as passed, not copied, so later changes the caller makes to it show up in
    // this object. Passing null is accepted, and the next getDetails call replaces it with a new
    // empty list.
    public void setDetails(List<Details> details) {
        this.details = details;
    }

    /**
     * Gets the value of the footer property.
     * 
     * @return possible object is
     *         {@link Footer }
     * 
     */
    public Footer getFooter() {
        return footer;
    }

    /**
     * Sets the value of the footer property.
     * 
     * @param value allowed object is
     *              {@link Footer }
     * 
     */
    public void setFooter(Footer value) {
        this.footer = value;
    }

    /**
     * Gets the value of the masterData property.
     * 
     * @return possible object is
     *         {@link MasterData }
     * 
     */
    public MasterData getMasterData() {
        return masterData;
    }

    /**
     * Sets the value of the masterData property.
     * 
     * @param value allowed object is
     *              {@link MasterData }
     * 
     */
    public void setMasterData(MasterData value) {
        this.masterData = value;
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
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}OrderNo"/>
     *         &lt;element ref="{}Supplier"/>
     *         &lt;element ref="{}OrderItemRefOwnCode"/>
     *         &lt;element ref="{}ItemSerialNumber"/>
     *         &lt;element ref="{}ItemName"/>
     *         &lt;element ref="{}ItemType"/>
     *         &lt;element ref="{}ItemEntryCode"/>
     *         &lt;element ref="{}LabelNo"/>
     *         &lt;element ref="{}Barcode"/>
     *         &lt;element ref="{}SubCategoryName"/>
     *         &lt;element ref="{}CategoryName"/>
     *         &lt;element ref="{}CategoryEntryCode"/>
     *         &lt;element ref="{}Purity"/>
     *         &lt;element ref="{}PurityDesc"/>
     *         &lt;element ref="{}PackingQty"/>
     *         &lt;element ref="{}QtyInUnitGross"/>
     *         &lt;element ref="{}QtyInUnitNet"/>
     *         &lt;element ref="{}QtyInUnitFine"/>
     *         &lt;element ref="{}ClubbedItemWt"/>
     *         &lt;element ref="{}ClubbedItemPcs"/>
     *         &lt;element ref="{}ClubbedItemAmount"/>
     *         &lt;element ref="{}Rate"/>
     *         &lt;element ref="{}SalesRate"/>
     *         &lt;element ref="{}Amount"/>
     *         &lt;element ref="{}Discount"/>
     *         &lt;element ref="{}Tax"/>
     *         &lt;element ref="{}ValueCalcMethod"/>
     *         &lt;element ref="{}LabourCharges"/>
     *         &lt;element ref="{}EstimatedFineWt"/>
     *         &lt;element ref="{}FranchiseeLabourDetails"/>
     *         &lt;element ref="{}OrderCustomerDetailsValue"/>
     *         &lt;element ref="{}OrderCustomerDetailsLookup"/>
     *         &lt;element ref="{}OrderTypeValue"/>
     *         &lt;element ref="{}OrderTypeLookup"/>
     *         &lt;element ref="{}BatchCreationMethod"/>
     *         &lt;element ref="{}ClubbedServiceChargesForPurchase" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}ClubbedServiceChargesForSales" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}ItemAttribute" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}ClubbedItems" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "orderNo",
            "supplier",
            "orderItemRefOwnCode",
            "itemSerialNumber",
            "itemName",
            "itemType",
            "itemEntryCode",
            "labelNo",
            "barcode",
            "subCategoryName",
            "categoryName",
            "categoryEntryCode",
            "purity",
            "purityDesc",
            "packingQty",
            "qtyInUnitGross",
            "qtyInUnitNet",
            "qtyInUnitFine",
            "clubbedItemWt",
            "clubbedItemPcs",
            "clubbedItemAmount",
            "rate",
            "salesRate",
            "amount",
            "discount",
            "tax",
            "valueCalcMethod",
            "labourCharges",
            "estimatedFineWt",
            "franchiseeLabourDetails",
            "orderCustomerDetailsValue",
            "orderCustomerDetailsLookup",
            "orderTypeValue",
            "orderTypeLookup",
            "batchCreationMethod",
            "clubbedServiceChargesForPurchase",
            "clubbedServiceChargesForSales",
            "itemAttribute",
            "clubbedItems"
    })
    public static class Details {

        // Nested types are static so JAXB can create them through their no-arg constructors
        // without an outer instance. propOrder fixes the order children are written in, and it
        // must keep matching the element sequence the bill format expects.
        @XmlElement(name = "OrderNo")
        protected String orderNo;
        @XmlElement(name = "Supplier")
        protected String supplier;
        @XmlElement(name = "OrderItemRefOwnCode")
        protected String orderItemRefOwnCode;
        @XmlElement(name = "ItemSerialNumber")
        protected int itemSerialNumber;
        // Most members are marked required, but nothing enforces that during plain unmarshalling.
        // A missing ItemName, code or amount arrives as null, and arithmetic on a null BigDecimal
        // throws NullPointerException.
        @XmlElement(name = "ItemName", required = true)
        protected String itemName;
        @XmlElement(name = "ItemType")
        protected String itemType;
        @XmlElement(name = "ItemEntryCode", required = true)
        protected String itemEntryCode;
        @XmlElement(name = "LabelNo", required = true)
        protected String labelNo;
        @XmlElement(name = "Barcode", required = true)
        protected String barcode;
        @XmlElement(name = "SubCategoryName", required = true)
        protected String subCategoryName;
        @XmlElement(name = "CategoryName", required = true)
        protected String categoryName;
        @XmlElement(name = "CategoryEntryCode", required = true)
        protected String categoryEntryCode;
        // BigDecimal keeps the scale of the incoming text. For example, "91.60" reads with scale
        // 2, and equals() against new BigDecimal("91.6") is false while compareTo() returns 0.
        // Compare purities, weights and amounts with compareTo.
        @XmlElement(name = "Purity", required = true)
        protected BigDecimal purity;
        @XmlElement(name = "PurityDesc")
        protected String purityDesc;
        @XmlElement(name = "PackingQty")
        protected int packingQty;
        // Gross, net and fine quantities are held independently. Nothing here derives one from
        // another, so they are only as consistent as the producer made them.
        @XmlElement(name = "QtyInUnitGross", required = true)
        protected BigDecimal qtyInUnitGross;
        @XmlElement(name = "QtyInUnitNet", required = true)
        protected BigDecimal qtyInUnitNet;
        @XmlElement(name = "QtyInUnitFine", required = true)
        protected BigDecimal qtyInUnitFine;
        @XmlElement(name = "ClubbedItemWt", required = true)
        protected BigDecimal clubbedItemWt;
        // This is an Integer rather than an int, so null means the element was absent, and a null
        // value is left out on output. Unboxing it into an int while null throws
        // NullPointerException.
        @XmlElement(name = "ClubbedItemPcs")
        protected Integer clubbedItemPcs;
        @XmlElement(name = "ClubbedItemAmount", required = true)
        protected BigDecimal clubbedItemAmount;
        @XmlElement(name = "Rate", required = true)
        protected BigDecimal rate;
        @XmlElement(name = "SalesRate", required = true)
        protected BigDecimal salesRate;
        @XmlElement(name = "Amount", required = true)
        protected BigDecimal amount;
        @XmlElement(name = "Discount", required = true)
        protected BigDecimal discount;
        @XmlElement(name = "Tax", required = true)
        protected BigDecimal tax;
        @XmlElement(name = "ValueCalcMethod", required = true)
        protected String valueCalcMethod;
        @XmlElement(name = "LabourCharges", required = true)
        protected BigDecimal labourCharges;
        @XmlElement(name = "EstimatedFineWt", required = true)
        protected BigDecimal estimatedFineWt;
        @XmlElement(name = "FranchiseeLabourDetails", required = true)
        protected String franchiseeLabourDetails;
        @XmlElement(name = "OrderCustomerDetailsValue", required = true)
        protected String orderCustomerDetailsValue;
        @XmlElement(name = "OrderCustomerDetailsLookup", required = true)
        protected String orderCustomerDetailsLookup;
        // OrderTypeValue is an int next to the textual OrderTypeLookup. A missing value reads as
        // 0, and an int holds no more than 2147483647.
        @XmlElement(name = "OrderTypeValue")
        protected int orderTypeValue;
        @XmlElement(name = "OrderTypeLookup", required = true)
        protected String orderTypeLookup;
        @XmlElement(name = "BatchCreationMethod", required = true)
        protected String batchCreationMethod;
        // Each of these four lists repeats zero or more times, and entries keep document order.
        // Like details, a field can stay null until its getter is first called.
        @XmlElement(name = "ClubbedServiceChargesForPurchase")
        protected List<ClubbedServiceChargesForPurchase> clubbedServiceChargesForPurchase;
        @XmlElement(name = "ClubbedServiceChargesForSales")
        protected List<ClubbedServiceChargesForSales> clubbedServiceChargesForSales;
        @XmlElement(name = "ItemAttribute")
        protected List<ItemAttribute> itemAttribute;
        @XmlElement(name = "ClubbedItems")
        protected List<ClubbedItems> clubbedItems;

        /**
         * Gets the value of the orderNo property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Sets the value of the orderNo property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOrderNo(String value) {
            this.orderNo = value;
        }

        /**
         * Gets the value of the supplier property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getSupplier() {
            return supplier;
        }

        /**
         * Sets the value of the supplier property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setSupplier(String value) {
            this.supplier = value;
        }

        /**
         * Gets the value of the orderItemRefOwnCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOrderItemRefOwnCode() {
            return orderItemRefOwnCode;
        }

        /**
         * Sets the value of the orderItemRefOwnCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOrderItemRefOwnCode(String value) {
            this.orderItemRefOwnCode = value;
        }

        /**
         * Gets the value of the itemSerialNumber property.
         * 
         */
        public int getItemSerialNumber() {
            return itemSerialNumber;
        }

        /**
         * Sets the value of the itemSerialNumber property.
         * 
         */
        public void setItemSerialNumber(int value) {
            this.itemSerialNumber = value;
        }

        /**
         * Gets the value of the itemName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getItemName() {
            return itemName;
        }

        /**
         * Sets the value of the itemName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setItemName(String value) {
            this.itemName = value;
        }

        /**
         * Gets the value of the itemType property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getItemType() {
            return itemType;
        }

        /**
         * Sets the value of the itemType property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setItemType(String value) {
            this.itemType = value;
        }

        /**
         * Gets the value of the itemEntryCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getItemEntryCode() {
            return itemEntryCode;
        }

        /**
         * Sets the value of the itemEntryCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setItemEntryCode(String value) {
            this.itemEntryCode = value;
        }

        /**
         * Gets the value of the labelNo property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getLabelNo() {
            return labelNo;
        }

        /**
         * Sets the value of the labelNo property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setLabelNo(String value) {
            this.labelNo = value;
        }

        /**
         * Gets the value of the barcode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getBarcode() {
            return barcode;
        }

        /**
         * Sets the value of the barcode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setBarcode(String value) {
            this.barcode = value;
        }

        /**
         * Gets the value of the subCategoryName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getSubCategoryName() {
            return subCategoryName;
        }

        /**
         * Sets the value of the subCategoryName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setSubCategoryName(String value) {
            this.subCategoryName = value;
        }

        /**
         * Gets the value of the categoryName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Sets the value of the categoryName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setCategoryName(String value) {
            this.categoryName = value;
        }

        /**
         * Gets the value of the categoryEntryCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCategoryEntryCode() {
            return categoryEntryCode;
        }

        /**
         * Sets the value of the categoryEntryCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setCategoryEntryCode(String value) {
            this.categoryEntryCode = value;
        }

        /**
         * Gets the value of the purity property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getPurity() {
            return purity;
        }

        /**
         * Sets the value of the purity property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setPurity(BigDecimal value) {
            this.purity = value;
        }

        /**
         * Gets the value of the purityDesc property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getPurityDesc() {
            return purityDesc;
        }

        /**
         * Sets the value of the purityDesc property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setPurityDesc(String value) {
            this.purityDesc = value;
        }

        /**
         * Gets the value of the packingQty property.
         * 
         */
        public int getPackingQty() {
            return packingQty;
        }

        /**
         * Sets the value of the packingQty property.
         * 
         */
        public void setPackingQty(int value) {
            this.packingQty = value;
        }

        /**
         * Gets the value of the qtyInUnitGross property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getQtyInUnitGross() {
            return qtyInUnitGross;
        }

        /**
         * Sets the value of the qtyInUnitGross property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setQtyInUnitGross(BigDecimal value) {
            this.qtyInUnitGross = value;
        }

        /**
         * Gets the value of the qtyInUnitNet property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getQtyInUnitNet() {
            return qtyInUnitNet;
        }

        /**
         * Sets the value of the qtyInUnitNet property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setQtyInUnitNet(BigDecimal value) {
            this.qtyInUnitNet = value;
        }

        /**
         * Gets the value of the qtyInUnitFine property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getQtyInUnitFine() {
            return qtyInUnitFine;
        }

        /**
         * Sets the value of the qtyInUnitFine property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setQtyInUnitFine(BigDecimal value) {
            this.qtyInUnitFine = value;
        }

        /**
         * Gets the value of the clubbedItemWt property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getClubbedItemWt() {
            return clubbedItemWt;
        }

        /**
         * Sets the value of the clubbedItemWt property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setClubbedItemWt(BigDecimal value) {
            this.clubbedItemWt = value;
        }

        /**
         * Gets the value of the clubbedItemPcs property.
         * 
         * @return possible object is
         *         {@link Integer }
         * 
         */
        public Integer getClubbedItemPcs() {
            return clubbedItemPcs;
        }

        /**
         * Sets the value of the clubbedItemPcs property.
         * 
         * @param value allowed object is
         *              {@link Integer }
         * 
         */
        public void setClubbedItemPcs(Integer value) {
            this.clubbedItemPcs = value;
        }

        /**
         * Gets the value of the clubbedItemAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getClubbedItemAmount() {
            return clubbedItemAmount;
        }

        /**
         * Sets the value of the clubbedItemAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setClubbedItemAmount(BigDecimal value) {
            this.clubbedItemAmount = value;
        }

        /**
         * Gets the value of the rate property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getRate() {
            return rate;
        }

        /**
         * Sets the value of the rate property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setRate(BigDecimal value) {
            this.rate = value;
        }

        /**
         * Gets the value of the salesRate property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getSalesRate() {
            return salesRate;
        }

        /**
         * Sets the value of the salesRate property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setSalesRate(BigDecimal value) {
            this.salesRate = value;
        }

        /**
         * Gets the value of the amount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getAmount() {
            return amount;
        }

        /**
         * Sets the value of the amount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setAmount(BigDecimal value) {
            this.amount = value;
        }

        /**
         * Gets the value of the discount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getDiscount() {
            return discount;
        }

        /**
         * Sets the value of the discount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setDiscount(BigDecimal value) {
            this.discount = value;
        }

        /**
         * Gets the value of the tax property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getTax() {
            return tax;
        }

        /**
         * Sets the value of the tax property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setTax(BigDecimal value) {
            this.tax = value;
        }

        /**
         * Gets the value of the valueCalcMethod property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getValueCalcMethod() {
            return valueCalcMethod;
        }

        /**
         * Sets the value of the valueCalcMethod property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setValueCalcMethod(String value) {
            this.valueCalcMethod = value;
        }

        /**
         * Gets the value of the labourCharges property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getLabourCharges() {
            return labourCharges;
        }

        /**
         * Sets the value of the labourCharges property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setLabourCharges(BigDecimal value) {
            this.labourCharges = value;
        }

        /**
         * Gets the value of the estimatedFineWt property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getEstimatedFineWt() {
            return estimatedFineWt;
        }

        /**
         * Sets the value of the estimatedFineWt property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setEstimatedFineWt(BigDecimal value) {
            this.estimatedFineWt = value;
        }

        /**
         * Gets the value of the franchiseeLabourDetails property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFranchiseeLabourDetails() {
            return franchiseeLabourDetails;
        }

        /**
         * Sets the value of the franchiseeLabourDetails property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setFranchiseeLabourDetails(String value) {
            this.franchiseeLabourDetails = value;
        }

        /**
         * Gets the value of the orderCustomerDetailsValue property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOrderCustomerDetailsValue() {
            return orderCustomerDetailsValue;
        }

        /**
         * Sets the value of the orderCustomerDetailsValue property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOrderCustomerDetailsValue(String value) {
            this.orderCustomerDetailsValue = value;
        }

        /**
         * Gets the value of the orderCustomerDetailsLookup property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOrderCustomerDetailsLookup() {
            return orderCustomerDetailsLookup;
        }

        /**
         * Sets the value of the orderCustomerDetailsLookup property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOrderCustomerDetailsLookup(String value) {
            this.orderCustomerDetailsLookup = value;
        }

        /**
         * Gets the value of the orderTypeValue property.
         * 
         */
        public int getOrderTypeValue() {
            return orderTypeValue;
        }

        /**
         * Sets the value of the orderTypeValue property.
         * 
         */
        public void setOrderTypeValue(int value) {
            this.orderTypeValue = value;
        }

        /**
         * Gets the value of the orderTypeLookup property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOrderTypeLookup() {
            return orderTypeLookup;
        }

        /**
         * Sets the value of the orderTypeLookup property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOrderTypeLookup(String value) {
            this.orderTypeLookup = value;
        }

        /**
         * Gets the value of the batchCreationMethod property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getBatchCreationMethod() {
            return batchCreationMethod;
        }

        /**
         * Sets the value of the batchCreationMethod property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setBatchCreationMethod(String value) {
            this.batchCreationMethod = value;
        }

        /**
         * Gets the value of the clubbedServiceChargesForPurchase property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getClubbedServiceChargesForPurchase().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ClubbedServiceChargesForPurchase }
         * 
         * 
         * @return
         *         The value of the clubbedServiceChargesForPurchase property.
         */
        public List<ClubbedServiceChargesForPurchase> getClubbedServiceChargesForPurchase() {
            // Created on first read, so this never returns null, and an empty list writes no
            // ClubbedServiceChargesForPurchase elements.
            if (clubbedServiceChargesForPurchase == null) {
                clubbedServiceChargesForPurchase = new ArrayList<ClubbedServiceChargesForPurchase>();
            }
            return this.clubbedServiceChargesForPurchase;
        }

        // The caller's list is kept by reference, not copied. Null is accepted and becomes an
        // empty list on the next read.
        public void setClubbedServiceChargesForPurchase(List<ClubbedServiceChargesForPurchase> clubbedServiceChargesForPurchase) {
            this.clubbedServiceChargesForPurchase = clubbedServiceChargesForPurchase;
        }

        /**
         * Gets the value of the clubbedServiceChargesForSales property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getClubbedServiceChargesForSales().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ClubbedServiceChargesForSales }
         * 
         * 
         * @return
         *         The value of the clubbedServiceChargesForSales property.
         */
        public List<ClubbedServiceChargesForSales> getClubbedServiceChargesForSales() {
            // Same lazy creation as the purchase charges: never null, and nothing is written while
            // the list is empty.
            if (clubbedServiceChargesForSales == null) {
                clubbedServiceChargesForSales = new ArrayList<ClubbedServiceChargesForSales>();
            }
            return this.clubbedServiceChargesForSales;
        }

        // Stored without copying; a null argument is replaced by a fresh empty list on the next
        // getClubbedServiceChargesForSales call.
        public void setClubbedServiceChargesForSales(List<ClubbedServiceChargesForSales> clubbedServiceChargesForSales) {
            this.clubbedServiceChargesForSales = clubbedServiceChargesForSales;
        }

        /**
         * Gets the value of the itemAttribute property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getItemAttribute().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ItemAttribute }
         * 
         * 
         * @return
         *         The value of the itemAttribute property.
         */
        public List<ItemAttribute> getItemAttribute() {
            // Never returns null. Entries must be Details.ItemAttribute instances; the look-alike
            // ClubbedItemAttribute type is not assignable here.
            if (itemAttribute == null) {
                itemAttribute = new ArrayList<ItemAttribute>();
            }
            return this.itemAttribute;
        }

        // The caller keeps sharing this list after the call, since no copy is made. Null resets it
        // to empty on the next read.
        public void setItemAttribute(List<ItemAttribute> itemAttribute) {
            this.itemAttribute = itemAttribute;
        }

        /**
         * Gets the value of the clubbedItems property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getClubbedItems().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ClubbedItems }
         * 
         * 
         * @return
         *         The value of the clubbedItems property.
         */
        public List<ClubbedItems> getClubbedItems() {
            // Never returns null; each entry marshals as one ClubbedItems element, in list order.
            if (clubbedItems == null) {
                clubbedItems = new ArrayList<ClubbedItems>();
            }
            return this.clubbedItems;
        }

        // Stored by reference; null is allowed and turns into an empty list on the next
        // getClubbedItems call.
        public void setClubbedItems(List<ClubbedItems> clubbedItems) {
            this.clubbedItems = clubbedItems;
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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ItemSerialNumber"/>
         *         &lt;element ref="{}ItemName"/>
         *         &lt;element ref="{}ItemEntryCode"/>
         *         &lt;element ref="{}CategoryName"/>
         *         &lt;element ref="{}CategoryEntryCode"/>
         *         &lt;element ref="{}Unit"/>
         *         &lt;element ref="{}Purity"/>
         *         &lt;element ref="{}PackingQty"/>
         *         &lt;element ref="{}QtyInUnitGross"/>
         *         &lt;element ref="{}QtyInUnitNet"/>
         *         &lt;element ref="{}Rate"/>
         *         &lt;element ref="{}SalesRate"/>
         *         &lt;element ref="{}Amount"/>
         *         &lt;element ref="{}ValueCalcMethod"/>
         *         &lt;element ref="{}ClubbedItemAttribute" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "itemSerialNumber",
                "itemName",
                "itemEntryCode",
                "categoryName",
                "categoryEntryCode",
                "unit",
                "purity",
                "packingQty",
                "qtyInUnitGross",
                "qtyInUnitNet",
                "rate",
                "salesRate",
                "amount",
                "valueCalcMethod",
                "clubbedItemAttribute"
        })
        public static class ClubbedItems {

            // A clubbed item carries a smaller set of members than Details, and its propOrder
            // differs: Unit sits between CategoryEntryCode and Purity. ItemSerialNumber and
            // PackingQty are ints that read as 0 when absent and are always written.
            @XmlElement(name = "ItemSerialNumber")
            protected int itemSerialNumber;
            @XmlElement(name = "ItemName", required = true)
            protected String itemName;
            @XmlElement(name = "ItemEntryCode", required = true)
            protected String itemEntryCode;
            @XmlElement(name = "CategoryName", required = true)
            protected String categoryName;
            @XmlElement(name = "CategoryEntryCode", required = true)
            protected String categoryEntryCode;
            // Unit exists only at this level; Details has no Unit element, so copying between the
            // two types has nowhere to put it.
            @XmlElement(name = "Unit", required = true)
            protected String unit;
            // The same scale rule as Details applies: "22.0" and "22.00" differ under equals() but
            // not under compareTo().
            @XmlElement(name = "Purity", required = true)
            protected BigDecimal purity;
            @XmlElement(name = "PackingQty")
            protected int packingQty;
            @XmlElement(name = "QtyInUnitGross", required = true)
            protected BigDecimal qtyInUnitGross;
            @XmlElement(name = "QtyInUnitNet", required = true)
            protected BigDecimal qtyInUnitNet;
            @XmlElement(name = "Rate", required = true)
            protected BigDecimal rate;
            @XmlElement(name = "SalesRate", required = true)
            protected BigDecimal salesRate;
            @XmlElement(name = "Amount", required = true)
            protected BigDecimal amount;
            @XmlElement(name = "ValueCalcMethod", required = true)
            protected String valueCalcMethod;
            // ClubbedItemAttribute matches ItemAttribute field for field but is a separate class,
            // so instances cannot be moved between the two lists without building new objects.
            @XmlElement(name = "ClubbedItemAttribute")
            protected List<ClubbedItemAttribute> clubbedItemAttribute;

            /**
             * Gets the value of the itemSerialNumber property.
             * 
             */
            public int getItemSerialNumber() {
                return itemSerialNumber;
            }

            /**
             * Sets the value of the itemSerialNumber property.
             * 
             */
            public void setItemSerialNumber(int value) {
                this.itemSerialNumber = value;
            }

            /**
             * Gets the value of the itemName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getItemName() {
                return itemName;
            }

            /**
             * Sets the value of the itemName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setItemName(String value) {
                this.itemName = value;
            }

            /**
             * Gets the value of the itemEntryCode property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getItemEntryCode() {
                return itemEntryCode;
            }

            /**
             * Sets the value of the itemEntryCode property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setItemEntryCode(String value) {
                this.itemEntryCode = value;
            }

            /**
             * Gets the value of the categoryName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCategoryName() {
                return categoryName;
            }

            /**
             * Sets the value of the categoryName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setCategoryName(String value) {
                this.categoryName = value;
            }

            /**
             * Gets the value of the categoryEntryCode property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getCategoryEntryCode() {
                return categoryEntryCode;
            }

            /**
             * Sets the value of the categoryEntryCode property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setCategoryEntryCode(String value) {
                this.categoryEntryCode = value;
            }

            /**
             * Gets the value of the unit property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getUnit() {
                return unit;
            }

            /**
             * Sets the value of the unit property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setUnit(String value) {
                this.unit = value;
            }

            /**
             * Gets the value of the purity property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getPurity() {
                return purity;
            }

            /**
             * Sets the value of the purity property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setPurity(BigDecimal value) {
                this.purity = value;
            }

            /**
             * Gets the value of the packingQty property.
             * 
             */
            public int getPackingQty() {
                return packingQty;
            }

            /**
             * Sets the value of the packingQty property.
             * 
             */
            public void setPackingQty(int value) {
                this.packingQty = value;
            }

            /**
             * Gets the value of the qtyInUnitGross property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getQtyInUnitGross() {
                return qtyInUnitGross;
            }

            /**
             * Sets the value of the qtyInUnitGross property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setQtyInUnitGross(BigDecimal value) {
                this.qtyInUnitGross = value;
            }

            /**
             * Gets the value of the qtyInUnitNet property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getQtyInUnitNet() {
                return qtyInUnitNet;
            }

            /**
             * Sets the value of the qtyInUnitNet property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setQtyInUnitNet(BigDecimal value) {
                this.qtyInUnitNet = value;
            }

            /**
             * Gets the value of the rate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getRate() {
                return rate;
            }

            /**
             * Sets the value of the rate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setRate(BigDecimal value) {
                this.rate = value;
            }

            /**
             * Gets the value of the salesRate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getSalesRate() {
                return salesRate;
            }

            /**
             * Sets the value of the salesRate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setSalesRate(BigDecimal value) {
                this.salesRate = value;
            }

            /**
             * Gets the value of the amount property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getAmount() {
                return amount;
            }

            /**
             * Sets the value of the amount property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setAmount(BigDecimal value) {
                this.amount = value;
            }

            /**
             * Gets the value of the valueCalcMethod property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getValueCalcMethod() {
                return valueCalcMethod;
            }

            /**
             * Sets the value of the valueCalcMethod property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setValueCalcMethod(String value) {
                this.valueCalcMethod = value;
            }

            /**
             * Gets the value of the clubbedItemAttribute property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getClubbedItemAttribute().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ClubbedItemAttribute }
             * 
             * 
             * @return
             *         The value of the clubbedItemAttribute property.
             */
            public List<ClubbedItemAttribute> getClubbedItemAttribute() {
                // Never returns null; an empty list writes no ClubbedItemAttribute elements.
                if (clubbedItemAttribute == null) {
                    clubbedItemAttribute = new ArrayList<ClubbedItemAttribute>();
                }
                return this.clubbedItemAttribute;
            }

            // Kept by reference, not copied; null becomes an empty list on the next read.
            public void setClubbedItemAttribute(List<ClubbedItemAttribute> clubbedItemAttribute) {
                this.clubbedItemAttribute = clubbedItemAttribute;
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
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}AttributeName"/>
             *         &lt;element ref="{}AttributeValue"/>
             *         &lt;element ref="{}EntryMode"/>
             *         &lt;element ref="{}DataType"/>
             *         &lt;element ref="{}DataTypeStr"/>
             *         &lt;element ref="{}Type"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "attributeName",
                    "attributeValue",
                    "entryMode",
                    "dataType",
                    "dataTypeStr",
                    "type"
            })
            public static class ClubbedItemAttribute {

                // DataType and Type are bytes, which hold only -128 to 127. They read as 0 when
                // their element is missing and are always written, while the String members stay
                // null when absent.
                @XmlElement(name = "AttributeName", required = true)
                protected String attributeName;
                @XmlElement(name = "AttributeValue", required = true)
                protected String attributeValue;
                @XmlElement(name = "EntryMode", required = true)
                protected String entryMode;
                @XmlElement(name = "DataType")
                protected byte dataType;
                @XmlElement(name = "DataTypeStr", required = true)
                protected String dataTypeStr;
                @XmlElement(name = "Type")
                protected byte type;

                /**
                 * Gets the value of the attributeName property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getAttributeName() {
                    return attributeName;
                }

                /**
                 * Sets the value of the attributeName property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setAttributeName(String value) {
                    this.attributeName = value;
                }

                /**
                 * Gets the value of the attributeValue property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getAttributeValue() {
                    return attributeValue;
                }

                /**
                 * Sets the value of the attributeValue property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setAttributeValue(String value) {
                    this.attributeValue = value;
                }

                /**
                 * Gets the value of the entryMode property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getEntryMode() {
                    return entryMode;
                }

                /**
                 * Sets the value of the entryMode property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setEntryMode(String value) {
                    this.entryMode = value;
                }

                /**
                 * Gets the value of the dataType property.
                 * 
                 */
                public byte getDataType() {
                    return dataType;
                }

                /**
                 * Sets the value of the dataType property.
                 * 
                 */
                public void setDataType(byte value) {
                    this.dataType = value;
                }

                /**
                 * Gets the value of the dataTypeStr property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getDataTypeStr() {
                    return dataTypeStr;
                }

                /**
                 * Sets the value of the dataTypeStr property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setDataTypeStr(String value) {
                    this.dataTypeStr = value;
                }

                /**
                 * Gets the value of the type property.
                 * 
                 */
                public byte getType() {
                    return type;
                }

                /**
                 * Sets the value of the type property.
                 * 
                 */
                public void setType(byte value) {
                    this.type = value;
                }

            }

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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ServiceType"/>
         *         &lt;element ref="{}ServiceChargesType"/>
         *         &lt;element ref="{}Rate"/>
         *         &lt;element ref="{}ValueInWt"/>
         *         &lt;element ref="{}ValueInAmount"/>
         *         &lt;element ref="{}ValueMetalRate"/>
         *         &lt;element ref="{}PrimaryUnitCode"/>
         *         &lt;element ref="{}RateCalcType"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "serviceType",
                "serviceChargesType",
                "rate",
                "valueInWt",
                "valueInAmount",
                "valueMetalRate",
                "primaryUnitCode",
                "rateCalcType"
        })
        public static class ClubbedServiceChargesForPurchase {

            // The members match ClubbedServiceChargesForSales except that Sales adds LabourType
            // between PrimaryUnitCode and RateCalcType. Both propOrders must keep those positions
            // for output to follow each sequence.
            @XmlElement(name = "ServiceType", required = true)
            protected String serviceType;
            @XmlElement(name = "ServiceChargesType", required = true)
            protected String serviceChargesType;
            @XmlElement(name = "Rate", required = true)
            protected BigDecimal rate;
            @XmlElement(name = "ValueInWt", required = true)
            protected BigDecimal valueInWt;
            @XmlElement(name = "ValueInAmount", required = true)
            protected BigDecimal valueInAmount;
            @XmlElement(name = "ValueMetalRate", required = true)
            protected BigDecimal valueMetalRate;
            // PrimaryUnitCode is bound as a BigDecimal, so its text has to parse as a decimal
            // number, not as free text.
            @XmlElement(name = "PrimaryUnitCode", required = true)
            protected BigDecimal primaryUnitCode;
            // This is an Integer, so an absent RateCalcType stays null and is omitted on output.
            // Unboxing it into an int while null throws NullPointerException.
            @XmlElement(name = "RateCalcType")
            protected Integer rateCalcType;

            /**
             * Gets the value of the serviceType property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getServiceType() {
                return serviceType;
            }

            /**
             * Sets the value of the serviceType property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setServiceType(String value) {
                this.serviceType = value;
            }

            /**
             * Gets the value of the serviceChargesType property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getServiceChargesType() {
                return serviceChargesType;
            }

            /**
             * Sets the value of the serviceChargesType property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setServiceChargesType(String value) {
                this.serviceChargesType = value;
            }

            /**
             * Gets the value of the rate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getRate() {
                return rate;
            }

            /**
             * Sets the value of the rate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setRate(BigDecimal value) {
                this.rate = value;
            }

            /**
             * Gets the value of the valueInWt property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueInWt() {
                return valueInWt;
            }

            /**
             * Sets the value of the valueInWt property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueInWt(BigDecimal value) {
                this.valueInWt = value;
            }

            /**
             * Gets the value of the valueInAmount property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueInAmount() {
                return valueInAmount;
            }

            /**
             * Sets the value of the valueInAmount property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueInAmount(BigDecimal value) {
                this.valueInAmount = value;
            }

            /**
             * Gets the value of the valueMetalRate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueMetalRate() {
                return valueMetalRate;
            }

            /**
             * Sets the value of the valueMetalRate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueMetalRate(BigDecimal value) {
                this.valueMetalRate = value;
            }

            /**
             * Gets the value of the primaryUnitCode property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getPrimaryUnitCode() {
                return primaryUnitCode;
            }

            /**
             * Sets the value of the primaryUnitCode property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setPrimaryUnitCode(BigDecimal value) {
                this.primaryUnitCode = value;
            }

            /**
             * Gets the value of the rateCalcType property.
             * 
             * @return possible object is
             *         {@link Integer }
             * 
             */
            public Integer getRateCalcType() {
                return rateCalcType;
            }

            /**
             * Sets the value of the rateCalcType property.
             * 
             * @param value allowed object is
             *              {@link Integer }
             * 
             */
            public void setRateCalcType(Integer value) {
                this.rateCalcType = value;
            }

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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ServiceType"/>
         *         &lt;element ref="{}ServiceChargesType"/>
         *         &lt;element ref="{}Rate"/>
         *         &lt;element ref="{}ValueInWt"/>
         *         &lt;element ref="{}ValueInAmount"/>
         *         &lt;element ref="{}ValueMetalRate"/>
         *         &lt;element ref="{}PrimaryUnitCode"/>
         *         &lt;element ref="{}LabourType"/>
         *         &lt;element ref="{}RateCalcType"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "serviceType",
                "serviceChargesType",
                "rate",
                "valueInWt",
                "valueInAmount",
                "valueMetalRate",
                "primaryUnitCode",
                "labourType",
                "rateCalcType"
        })
        public static class ClubbedServiceChargesForSales {

            // All seven value members are required in name only. Without validation, any of them
            // can arrive null, and the three amounts follow the BigDecimal scale rule given for
            // Details.
            @XmlElement(name = "ServiceType", required = true)
            protected String serviceType;
            @XmlElement(name = "ServiceChargesType", required = true)
            protected String serviceChargesType;
            @XmlElement(name = "Rate", required = true)
            protected BigDecimal rate;
            @XmlElement(name = "ValueInWt", required = true)
            protected BigDecimal valueInWt;
            @XmlElement(name = "ValueInAmount", required = true)
            protected BigDecimal valueInAmount;
            @XmlElement(name = "ValueMetalRate", required = true)
            protected BigDecimal valueMetalRate;
            @XmlElement(name = "PrimaryUnitCode", required = true)
            protected BigDecimal primaryUnitCode;
            // LabourType is the one member the purchase type lacks. propOrder places it after
            // PrimaryUnitCode and before RateCalcType.
            @XmlElement(name = "LabourType", required = true)
            protected String labourType;
            // As in the purchase type, a null RateCalcType means the element was absent, and
            // nothing is written for it.
            @XmlElement(name = "RateCalcType")
            protected Integer rateCalcType;

            /**
             * Gets the value of the serviceType property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getServiceType() {
                return serviceType;
            }

            /**
             * Sets the value of the serviceType property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setServiceType(String value) {
                this.serviceType = value;
            }

            /**
             * Gets the value of the serviceChargesType property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getServiceChargesType() {
                return serviceChargesType;
            }

            /**
             * Sets the value of the serviceChargesType property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setServiceChargesType(String value) {
                this.serviceChargesType = value;
            }

            /**
             * Gets the value of the rate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getRate() {
                return rate;
            }

            /**
             * Sets the value of the rate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setRate(BigDecimal value) {
                this.rate = value;
            }

            /**
             * Gets the value of the valueInWt property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueInWt() {
                return valueInWt;
            }

            /**
             * Sets the value of the valueInWt property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueInWt(BigDecimal value) {
                this.valueInWt = value;
            }

            /**
             * Gets the value of the valueInAmount property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueInAmount() {
                return valueInAmount;
            }

            /**
             * Sets the value of the valueInAmount property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueInAmount(BigDecimal value) {
                this.valueInAmount = value;
            }

            /**
             * Gets the value of the valueMetalRate property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getValueMetalRate() {
                return valueMetalRate;
            }

            /**
             * Sets the value of the valueMetalRate property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setValueMetalRate(BigDecimal value) {
                this.valueMetalRate = value;
            }

            /**
             * Gets the value of the primaryUnitCode property.
             * 
             * @return possible object is
             *         {@link BigDecimal }
             * 
             */
            public BigDecimal getPrimaryUnitCode() {
                return primaryUnitCode;
            }

            /**
             * Sets the value of the primaryUnitCode property.
             * 
             * @param value allowed object is
             *              {@link BigDecimal }
             * 
             */
            public void setPrimaryUnitCode(BigDecimal value) {
                this.primaryUnitCode = value;
            }

            /**
             * Gets the value of the labourType property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getLabourType() {
                return labourType;
            }

            /**
             * Sets the value of the labourType property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setLabourType(String value) {
                this.labourType = value;
            }

            /**
             * Gets the value of the rateCalcType property.
             * 
             * @return possible object is
             *         {@link Integer }
             * 
             */
            public Integer getRateCalcType() {
                return rateCalcType;
            }

            /**
             * Sets the value of the rateCalcType property.
             * 
             * @param value allowed object is
             *              {@link Integer }
             * 
             */
            public void setRateCalcType(Integer value) {
                this.rateCalcType = value;
            }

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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}AttributeName"/>
         *         &lt;element ref="{}AttributeValue"/>
         *         &lt;element ref="{}EntryMode"/>
         *         &lt;element ref="{}DataType"/>
         *         &lt;element ref="{}DataTypeStr"/>
         *         &lt;element ref="{}Type"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "attributeName",
                "attributeValue",
                "entryMode",
                "dataType",
                "dataTypeStr",
                "type"
        })
        public static class ItemAttribute {

            // Same shape as ClubbedItemAttribute, but a distinct type. EntryMode is a String here,
            // while AttributeMaster binds its EntryMode element as a byte, so values copied
            // between them need converting.
            @XmlElement(name = "AttributeName", required = true)
            protected String attributeName;
            @XmlElement(name = "AttributeValue", required = true)
            protected String attributeValue;
            @XmlElement(name = "EntryMode", required = true)
            protected String entryMode;
            // A byte field reads as 0 when DataType is missing, alongside the textual DataTypeStr,
            // which stays null in that case.
            @XmlElement(name = "DataType")
            protected byte dataType;
            @XmlElement(name = "DataTypeStr", required = true)
            protected String dataTypeStr;
            @XmlElement(name = "Type")
            protected byte type;

            /**
             * Gets the value of the attributeName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAttributeName() {
                return attributeName;
            }

            /**
             * Sets the value of the attributeName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setAttributeName(String value) {
                this.attributeName = value;
            }

            /**
             * Gets the value of the attributeValue property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getAttributeValue() {
                return attributeValue;
            }

            /**
             * Sets the value of the attributeValue property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setAttributeValue(String value) {
                this.attributeValue = value;
            }

            /**
             * Gets the value of the entryMode property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getEntryMode() {
                return entryMode;
            }

            /**
             * Sets the value of the entryMode property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setEntryMode(String value) {
                this.entryMode = value;
            }

            /**
             * Gets the value of the dataType property.
             * 
             */
            public byte getDataType() {
                return dataType;
            }

            /**
             * Sets the value of the dataType property.
             * 
             */
            public void setDataType(byte value) {
                this.dataType = value;
            }

            /**
             * Gets the value of the dataTypeStr property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getDataTypeStr() {
                return dataTypeStr;
            }

            /**
             * Sets the value of the dataTypeStr property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setDataTypeStr(String value) {
                this.dataTypeStr = value;
            }

            /**
             * Gets the value of the type property.
             * 
             */
            public byte getType() {
                return type;
            }

            /**
             * Sets the value of the type property.
             * 
             */
            public void setType(byte value) {
                this.type = value;
            }

        }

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
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}GrossAmount"/>
     *         &lt;element ref="{}Tax"/>
     *         &lt;element ref="{}RoundOff"/>
     *         &lt;element ref="{}NetAmount"/>
     *         &lt;element ref="{}TaxableAddLessAmount"/>
     *         &lt;element ref="{}NonTaxableAddLessAmount"/>
     *         &lt;element ref="{}TaxableAddAmount"/>
     *         &lt;element ref="{}TaxableLessAmount"/>
     *         &lt;element ref="{}NonTaxableAddAmount"/>
     *         &lt;element ref="{}NonTaxableLessAmount"/>
     *         &lt;element ref="{}Discount"/>
     *         &lt;element ref="{}ItemValuationOtherCharges"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "grossAmount",
            "tax",
            "roundOff",
            "netAmount",
            "taxableAddLessAmount",
            "nonTaxableAddLessAmount",
            "taxableAddAmount",
            "taxableLessAmount",
            "nonTaxableAddAmount",
            "nonTaxableLessAmount",
            "discount",
            "itemValuationOtherCharges"
    })
    public static class Footer {

        // All twelve totals are BigDecimal and required. Nothing in this class derives one from
        // another, so NetAmount is not checked against GrossAmount, Tax, RoundOff or the add and
        // less amounts. Compare values with compareTo, since equals() also compares scale.
        @XmlElement(name = "GrossAmount", required = true)
        protected BigDecimal grossAmount;
        @XmlElement(name = "Tax", required = true)
        protected BigDecimal tax;
        @XmlElement(name = "RoundOff", required = true)
        protected BigDecimal roundOff;
        @XmlElement(name = "NetAmount", required = true)
        protected BigDecimal netAmount;
        // The combined add/less totals sit beside their split add and less parts. They are bound
        // independently and never summed or cross-checked here.
        @XmlElement(name = "TaxableAddLessAmount", required = true)
        protected BigDecimal taxableAddLessAmount;
        @XmlElement(name = "NonTaxableAddLessAmount", required = true)
        protected BigDecimal nonTaxableAddLessAmount;
        @XmlElement(name = "TaxableAddAmount", required = true)
        protected BigDecimal taxableAddAmount;
        @XmlElement(name = "TaxableLessAmount", required = true)
        protected BigDecimal taxableLessAmount;
        @XmlElement(name = "NonTaxableAddAmount", required = true)
        protected BigDecimal nonTaxableAddAmount;
        @XmlElement(name = "NonTaxableLessAmount", required = true)
        protected BigDecimal nonTaxableLessAmount;
        @XmlElement(name = "Discount", required = true)
        protected BigDecimal discount;
        @XmlElement(name = "ItemValuationOtherCharges", required = true)
        protected BigDecimal itemValuationOtherCharges;

        /**
         * Gets the value of the grossAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getGrossAmount() {
            return grossAmount;
        }

        /**
         * Sets the value of the grossAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setGrossAmount(BigDecimal value) {
            this.grossAmount = value;
        }

        /**
         * Gets the value of the tax property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getTax() {
            return tax;
        }

        /**
         * Sets the value of the tax property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setTax(BigDecimal value) {
            this.tax = value;
        }

        /**
         * Gets the value of the roundOff property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getRoundOff() {
            return roundOff;
        }

        /**
         * Sets the value of the roundOff property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setRoundOff(BigDecimal value) {
            this.roundOff = value;
        }

        /**
         * Gets the value of the netAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getNetAmount() {
            return netAmount;
        }

        /**
         * Sets the value of the netAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setNetAmount(BigDecimal value) {
            this.netAmount = value;
        }

        /**
         * Gets the value of the taxableAddLessAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getTaxableAddLessAmount() {
            return taxableAddLessAmount;
        }

        /**
         * Sets the value of the taxableAddLessAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setTaxableAddLessAmount(BigDecimal value) {
            this.taxableAddLessAmount = value;
        }

        /**
         * Gets the value of the nonTaxableAddLessAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getNonTaxableAddLessAmount() {
            return nonTaxableAddLessAmount;
        }

        /**
         * Sets the value of the nonTaxableAddLessAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setNonTaxableAddLessAmount(BigDecimal value) {
            this.nonTaxableAddLessAmount = value;
        }

        /**
         * Gets the value of the taxableAddAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getTaxableAddAmount() {
            return taxableAddAmount;
        }

        /**
         * Sets the value of the taxableAddAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setTaxableAddAmount(BigDecimal value) {
            this.taxableAddAmount = value;
        }

        /**
         * Gets the value of the taxableLessAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getTaxableLessAmount() {
            return taxableLessAmount;
        }

        /**
         * Sets the value of the taxableLessAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setTaxableLessAmount(BigDecimal value) {
            this.taxableLessAmount = value;
        }

        /**
         * Gets the value of the nonTaxableAddAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getNonTaxableAddAmount() {
            return nonTaxableAddAmount;
        }

        /**
         * Sets the value of the nonTaxableAddAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setNonTaxableAddAmount(BigDecimal value) {
            this.nonTaxableAddAmount = value;
        }

        /**
         * Gets the value of the nonTaxableLessAmount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getNonTaxableLessAmount() {
            return nonTaxableLessAmount;
        }

        /**
         * Sets the value of the nonTaxableLessAmount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setNonTaxableLessAmount(BigDecimal value) {
            this.nonTaxableLessAmount = value;
        }

        /**
         * Gets the value of the discount property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getDiscount() {
            return discount;
        }

        /**
         * Sets the value of the discount property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setDiscount(BigDecimal value) {
            this.discount = value;
        }

        /**
         * Gets the value of the itemValuationOtherCharges property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getItemValuationOtherCharges() {
            return itemValuationOtherCharges;
        }

        /**
         * Sets the value of the itemValuationOtherCharges property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setItemValuationOtherCharges(BigDecimal value) {
            this.itemValuationOtherCharges = value;
        }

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
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}CompanyName"/>
     *         &lt;element ref="{}CustomerCode"/>
     *         &lt;element ref="{}CustomerName"/>
     *         &lt;element ref="{}BillSeries"/>
     *         &lt;element ref="{}BillNumber"/>
     *         &lt;element ref="{}StandardRate"/>
     *         &lt;element ref="{}ItemType"/>
     *         &lt;element ref="{}BillDate"/>
     *         &lt;element ref="{}ExportDocumentType"/>
     *         &lt;element ref="{}IsImported"/>
     *         &lt;element ref="{}OurGSTNo"/>
     *         &lt;element ref="{}FranchiseeGstNo"/>
     *         &lt;element ref="{}GSTType"/>
     *         &lt;element ref="{}OurStateCode"/>
     *         &lt;element ref="{}FranchiseeStateCode"/>
     *         &lt;element ref="{}GSTTypeCode"/>
     *         &lt;element ref="{}FirmName"/>
     *         &lt;element ref="{}Rate"/>
     *         &lt;element ref="{}FranchiseeAccount"/>
     *         &lt;element ref="{}FranchiseePurchaseReturnRate"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "companyName",
            "customerCode",
            "customerName",
            "billSeries",
            "billNumber",
            "standardRate",
            "itemType",
            "billDate",
            "exportDocumentType",
            "isImported",
            "ourGSTNo",
            "franchiseeGstNo",
            "gstType",
            "ourStateCode",
            "franchiseeStateCode",
            "gstTypeCode",
            "firmName",
            "rate",
            "franchiseeAccount",
            "franchiseePurchaseReturnRate"
    })
    public static class Header {

        // The Header members follow propOrder exactly. The GST accessors are named getGSTType and
        // getGSTTypeCode, while the fields are gstType and gstTypeCode. With FIELD access only the
        // field names matter to JAXB, so renaming an accessor leaves the XML unchanged.
        @XmlElement(name = "CompanyName", required = true)
        protected String companyName;
        @XmlElement(name = "CustomerCode", required = true)
        protected String customerCode;
        @XmlElement(name = "CustomerName", required = true)
        protected String customerName;
        @XmlElement(name = "BillSeries", required = true)
        protected String billSeries;
        // BillNumber is an int, so a missing element reads as 0 and the value cannot exceed
        // 2147483647. It is always written, even when never set.
        @XmlElement(name = "BillNumber")
        protected int billNumber;
        @XmlElement(name = "StandardRate", required = true)
        protected BigDecimal standardRate;
        @XmlElement(name = "ItemType", required = true)
        protected String itemType;
        // BillDate is kept as raw text. No date format is checked on input, and the string is
        // written back exactly as set.
        @XmlElement(name = "BillDate", required = true)
        protected String billDate;
        @XmlElement(name = "ExportDocumentType", required = true)
        protected String exportDocumentType;
        // IsImported is plain text rather than a boolean, so whatever value arrives passes through
        // unchanged, with no true/false parsing.
        @XmlElement(name = "IsImported", required = true)
        protected String isImported;
        @XmlElement(name = "OurGSTNo", required = true)
        protected String ourGSTNo;
        @XmlElement(name = "FranchiseeGstNo", required = true)
        protected String franchiseeGstNo;
        @XmlElement(name = "GSTType", required = true)
        protected String gstType;
        @XmlElement(name = "OurStateCode", required = true)
        protected String ourStateCode;
        @XmlElement(name = "FranchiseeStateCode", required = true)
        protected String franchiseeStateCode;
        // GSTTypeCode is an int that reads as 0 when absent. It is separate from the textual
        // GSTType, and nothing here keeps the two consistent.
        @XmlElement(name = "GSTTypeCode")
        protected int gstTypeCode;
        @XmlElement(name = "FirmName", required = true)
        protected String firmName;
        // The header Rate, StandardRate and FranchiseePurchaseReturnRate are independent
        // BigDecimals. None is derived from another or from the Details rates.
        @XmlElement(name = "Rate", required = true)
        protected BigDecimal rate;
        @XmlElement(name = "FranchiseeAccount", required = true)
        protected String franchiseeAccount;
        @XmlElement(name = "FranchiseePurchaseReturnRate", required = true)
        protected BigDecimal franchiseePurchaseReturnRate;

        /**
         * Gets the value of the companyName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCompanyName() {
            return companyName;
        }

        /**
         * Sets the value of the companyName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setCompanyName(String value) {
            this.companyName = value;
        }

        /**
         * Gets the value of the customerCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCustomerCode() {
            return customerCode;
        }

        /**
         * Sets the value of the customerCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setCustomerCode(String value) {
            this.customerCode = value;
        }

        /**
         * Gets the value of the customerName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getCustomerName() {
            return customerName;
        }

        /**
         * Sets the value of the customerName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setCustomerName(String value) {
            this.customerName = value;
        }

        /**
         * Gets the value of the billSeries property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getBillSeries() {
            return billSeries;
        }

        /**
         * Sets the value of the billSeries property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setBillSeries(String value) {
            this.billSeries = value;
        }

        /**
         * Gets the value of the billNumber property.
         * 
         */
        public int getBillNumber() {
            return billNumber;
        }

        /**
         * Sets the value of the billNumber property.
         * 
         */
        public void setBillNumber(int value) {
            this.billNumber = value;
        }

        /**
         * Gets the value of the standardRate property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getStandardRate() {
            return standardRate;
        }

        /**
         * Sets the value of the standardRate property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setStandardRate(BigDecimal value) {
            this.standardRate = value;
        }

        /**
         * Gets the value of the itemType property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getItemType() {
            return itemType;
        }

        /**
         * Sets the value of the itemType property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setItemType(String value) {
            this.itemType = value;
        }

        /**
         * Gets the value of the billDate property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getBillDate() {
            return billDate;
        }

        /**
         * Sets the value of the billDate property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setBillDate(String value) {
            this.billDate = value;
        }

        /**
         * Gets the value of the exportDocumentType property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getExportDocumentType() {
            return exportDocumentType;
        }

        /**
         * Sets the value of the exportDocumentType property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setExportDocumentType(String value) {
            this.exportDocumentType = value;
        }

        /**
         * Gets the value of the isImported property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getIsImported() {
            return isImported;
        }

        /**
         * Sets the value of the isImported property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setIsImported(String value) {
            this.isImported = value;
        }

        /**
         * Gets the value of the ourGSTNo property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOurGSTNo() {
            return ourGSTNo;
        }

        /**
         * Sets the value of the ourGSTNo property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOurGSTNo(String value) {
            this.ourGSTNo = value;
        }

        /**
         * Gets the value of the franchiseeGstNo property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFranchiseeGstNo() {
            return franchiseeGstNo;
        }

        /**
         * Sets the value of the franchiseeGstNo property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setFranchiseeGstNo(String value) {
            this.franchiseeGstNo = value;
        }

        /**
         * Gets the value of the gstType property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getGSTType() {
            return gstType;
        }

        /**
         * Sets the value of the gstType property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setGSTType(String value) {
            this.gstType = value;
        }

        /**
         * Gets the value of the ourStateCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getOurStateCode() {
            return ourStateCode;
        }

        /**
         * Sets the value of the ourStateCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setOurStateCode(String value) {
            this.ourStateCode = value;
        }

        /**
         * Gets the value of the franchiseeStateCode property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFranchiseeStateCode() {
            return franchiseeStateCode;
        }

        /**
         * Sets the value of the franchiseeStateCode property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setFranchiseeStateCode(String value) {
            this.franchiseeStateCode = value;
        }

        /**
         * Gets the value of the gstTypeCode property.
         * 
         */
        public int getGSTTypeCode() {
            return gstTypeCode;
        }

        /**
         * Sets the value of the gstTypeCode property.
         * 
         */
        public void setGSTTypeCode(int value) {
            this.gstTypeCode = value;
        }

        /**
         * Gets the value of the firmName property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFirmName() {
            return firmName;
        }

        /**
         * Sets the value of the firmName property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setFirmName(String value) {
            this.firmName = value;
        }

        /**
         * Gets the value of the rate property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getRate() {
            return rate;
        }

        /**
         * Sets the value of the rate property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setRate(BigDecimal value) {
            this.rate = value;
        }

        /**
         * Gets the value of the franchiseeAccount property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getFranchiseeAccount() {
            return franchiseeAccount;
        }

        /**
         * Sets the value of the franchiseeAccount property.
         * 
         * @param value allowed object is
         *              {@link String }
         * 
         */
        public void setFranchiseeAccount(String value) {
            this.franchiseeAccount = value;
        }

        /**
         * Gets the value of the franchiseePurchaseReturnRate property.
         * 
         * @return possible object is
         *         {@link BigDecimal }
         * 
         */
        public BigDecimal getFranchiseePurchaseReturnRate() {
            return franchiseePurchaseReturnRate;
        }

        /**
         * Sets the value of the franchiseePurchaseReturnRate property.
         * 
         * @param value allowed object is
         *              {@link BigDecimal }
         * 
         */
        public void setFranchiseePurchaseReturnRate(BigDecimal value) {
            this.franchiseePurchaseReturnRate = value;
        }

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
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}MasterType" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{}Attribute_Master" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "masterType",
            "attributeMaster"
    })
    public static class MasterData {

        // MasterType here is a repeated complex element. Attribute_Master below has a child also
        // named MasterType that is a plain int, so the same tag means different things depending
        // on its parent.
        @XmlElement(name = "MasterType")
        protected List<MasterType> masterType;
        // The XML name keeps the underscore, Attribute_Master, while the Java name drops it. Only
        // the annotation decides which element is read.
        @XmlElement(name = "Attribute_Master")
        protected List<AttributeMaster> attributeMaster;

        /**
         * Gets the value of the masterType property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getMasterType().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link MasterType }
         * 
         * 
         * @return
         *         The value of the masterType property.
         */
        public List<MasterType> getMasterType() {
            // Never returns null; each entry marshals as one MasterType element with its Type
            // attribute.
            if (masterType == null) {
                masterType = new ArrayList<MasterType>();
            }
            return this.masterType;
        }

        // The list is kept by reference, not copied; null is replaced by an empty list on the next
        // read.
        public void setMasterType(List<MasterType> masterType) {
            this.masterType = masterType;
        }

        /**
         * Gets the value of the attributeMaster property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getAttributeMaster().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link AttributeMaster }
         * 
         * 
         * @return
         *         The value of the attributeMaster property.
         */
        public List<AttributeMaster> getAttributeMaster() {
            // Never returns null; an empty list writes no Attribute_Master elements.
            if (attributeMaster == null) {
                attributeMaster = new ArrayList<AttributeMaster>();
            }
            return this.attributeMaster;
        }

        // Stored as given, not copied; null is accepted and becomes an empty list on the next
        // getAttributeMaster call.
        public void setAttributeMaster(List<AttributeMaster> attributeMaster) {
            this.attributeMaster = attributeMaster;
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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}ApplicationCode"/>
         *         &lt;element ref="{}MasterCode"/>
         *         &lt;element ref="{}NewMasterCode"/>
         *         &lt;element ref="{}Name"/>
         *         &lt;element ref="{}DataType"/>
         *         &lt;element ref="{}DataTypeStr"/>
         *         &lt;element ref="{}EntryMode"/>
         *         &lt;element ref="{}UseInBatchCreation"/>
         *         &lt;element ref="{}SpecialStatusTag"/>
         *         &lt;element ref="{}CancelFlag"/>
         *         &lt;element ref="{}Picture"/>
         *         &lt;element ref="{}Origin"/>
         *         &lt;element ref="{}DataEntry"/>
         *         &lt;element ref="{}Length"/>
         *         &lt;element ref="{}DecimalPts"/>
         *         &lt;element ref="{}SelectionListValueScope"/>
         *         &lt;element ref="{}SelectionListRecordCreation"/>
         *         &lt;element ref="{}RegenerationRequired"/>
         *         &lt;element ref="{}ComponentCode"/>
         *         &lt;element ref="{}MasterType"/>
         *         &lt;element ref="{}MasterFieldNo"/>
         *         &lt;element ref="{}ComponentName"/>
         *         &lt;element ref="{}MasterName"/>
         *         &lt;element ref="{}MasterFieldName"/>
         *         &lt;element ref="{}RangeAttributeFlag"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "applicationCode",
                "masterCode",
                "newMasterCode",
                "name",
                "dataType",
                "dataTypeStr",
                "entryMode",
                "useInBatchCreation",
                "specialStatusTag",
                "cancelFlag",
                "picture",
                "origin",
                "dataEntry",
                "length",
                "decimalPts",
                "selectionListValueScope",
                "selectionListRecordCreation",
                "regenerationRequired",
                "componentCode",
                "masterType",
                "masterFieldNo",
                "componentName",
                "masterName",
                "masterFieldName",
                "rangeAttributeFlag"
        })
        public static class AttributeMaster {

            // Every int, byte and boolean member here reads as 0 or false when its element is
            // missing and is always written. A byte holds only -128 to 127. The three boolean
            // flags follow xs:boolean, so true, false, 1 and 0 are all accepted on input.
            @XmlElement(name = "ApplicationCode")
            protected int applicationCode;
            @XmlElement(name = "MasterCode")
            protected int masterCode;
            @XmlElement(name = "NewMasterCode")
            protected int newMasterCode;
            @XmlElement(name = "Name", required = true)
            protected String name;
            @XmlElement(name = "DataType")
            protected byte dataType;
            @XmlElement(name = "DataTypeStr", required = true)
            protected String dataTypeStr;
            // EntryMode is a byte here, while ItemAttribute and ClubbedItemAttribute carry an
            // element of the same name as a String.
            @XmlElement(name = "EntryMode")
            protected byte entryMode;
            @XmlElement(name = "UseInBatchCreation")
            protected byte useInBatchCreation;
            @XmlElement(name = "SpecialStatusTag", required = true)
            protected String specialStatusTag;
            // CancelFlag uses the isCancelFlag accessor; with FIELD access that naming does not
            // affect the element name.
            @XmlElement(name = "CancelFlag")
            protected boolean cancelFlag;
            @XmlElement(name = "Picture", required = true)
            protected String picture;
            @XmlElement(name = "Origin")
            protected byte origin;
            @XmlElement(name = "DataEntry")
            protected byte dataEntry;
            @XmlElement(name = "Length")
            protected int length;
            @XmlElement(name = "DecimalPts")
            protected byte decimalPts;
            @XmlElement(name = "SelectionListValueScope")
            protected byte selectionListValueScope;
            @XmlElement(name = "SelectionListRecordCreation")
            protected byte selectionListRecordCreation;
            @XmlElement(name = "RegenerationRequired")
            protected boolean regenerationRequired;
            @XmlElement(name = "ComponentCode")
            protected int componentCode;
            // This is a single int code, unlike the List<MasterType> of MasterData that shares the
            // element name.
            @XmlElement(name = "MasterType")
            protected int masterType;
            @XmlElement(name = "MasterFieldNo")
            protected int masterFieldNo;
            @XmlElement(name = "ComponentName", required = true)
            protected String componentName;
            @XmlElement(name = "MasterName", required = true)
            protected String masterName;
            @XmlElement(name = "MasterFieldName", required = true)
            protected String masterFieldName;
            @XmlElement(name = "RangeAttributeFlag")
            protected boolean rangeAttributeFlag;

            /**
             * Gets the value of the applicationCode property.
             * 
             */
            public int getApplicationCode() {
                return applicationCode;
            }

            /**
             * Sets the value of the applicationCode property.
             * 
             */
            public void setApplicationCode(int value) {
                this.applicationCode = value;
            }

            /**
             * Gets the value of the masterCode property.
             * 
             */
            public int getMasterCode() {
                return masterCode;
            }

            /**
             * Sets the value of the masterCode property.
             * 
             */
            public void setMasterCode(int value) {
                this.masterCode = value;
            }

            /**
             * Gets the value of the newMasterCode property.
             * 
             */
            public int getNewMasterCode() {
                return newMasterCode;
            }

            /**
             * Sets the value of the newMasterCode property.
             * 
             */
            public void setNewMasterCode(int value) {
                this.newMasterCode = value;
            }

            /**
             * Gets the value of the name property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the dataType property.
             * 
             */
            public byte getDataType() {
                return dataType;
            }

            /**
             * Sets the value of the dataType property.
             * 
             */
            public void setDataType(byte value) {
                this.dataType = value;
            }

            /**
             * Gets the value of the dataTypeStr property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getDataTypeStr() {
                return dataTypeStr;
            }

            /**
             * Sets the value of the dataTypeStr property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setDataTypeStr(String value) {
                this.dataTypeStr = value;
            }

            /**
             * Gets the value of the entryMode property.
             * 
             */
            public byte getEntryMode() {
                return entryMode;
            }

            /**
             * Sets the value of the entryMode property.
             * 
             */
            public void setEntryMode(byte value) {
                this.entryMode = value;
            }

            /**
             * Gets the value of the useInBatchCreation property.
             * 
             */
            public byte getUseInBatchCreation() {
                return useInBatchCreation;
            }

            /**
             * Sets the value of the useInBatchCreation property.
             * 
             */
            public void setUseInBatchCreation(byte value) {
                this.useInBatchCreation = value;
            }

            /**
             * Gets the value of the specialStatusTag property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getSpecialStatusTag() {
                return specialStatusTag;
            }

            /**
             * Sets the value of the specialStatusTag property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setSpecialStatusTag(String value) {
                this.specialStatusTag = value;
            }

            /**
             * Gets the value of the cancelFlag property.
             * 
             */
            public boolean isCancelFlag() {
                return cancelFlag;
            }

            /**
             * Sets the value of the cancelFlag property.
             * 
             */
            public void setCancelFlag(boolean value) {
                this.cancelFlag = value;
            }

            /**
             * Gets the value of the picture property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getPicture() {
                return picture;
            }

            /**
             * Sets the value of the picture property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setPicture(String value) {
                this.picture = value;
            }

            /**
             * Gets the value of the origin property.
             * 
             */
            public byte getOrigin() {
                return origin;
            }

            /**
             * Sets the value of the origin property.
             * 
             */
            public void setOrigin(byte value) {
                this.origin = value;
            }

            /**
             * Gets the value of the dataEntry property.
             * 
             */
            public byte getDataEntry() {
                return dataEntry;
            }

            /**
             * Sets the value of the dataEntry property.
             * 
             */
            public void setDataEntry(byte value) {
                this.dataEntry = value;
            }

            /**
             * Gets the value of the length property.
             * 
             */
            public int getLength() {
                return length;
            }

            /**
             * Sets the value of the length property.
             * 
             */
            public void setLength(int value) {
                this.length = value;
            }

            /**
             * Gets the value of the decimalPts property.
             * 
             */
            public byte getDecimalPts() {
                return decimalPts;
            }

            /**
             * Sets the value of the decimalPts property.
             * 
             */
            public void setDecimalPts(byte value) {
                this.decimalPts = value;
            }

            /**
             * Gets the value of the selectionListValueScope property.
             * 
             */
            public byte getSelectionListValueScope() {
                return selectionListValueScope;
            }

            /**
             * Sets the value of the selectionListValueScope property.
             * 
             */
            public void setSelectionListValueScope(byte value) {
                this.selectionListValueScope = value;
            }

            /**
             * Gets the value of the selectionListRecordCreation property.
             * 
             */
            public byte getSelectionListRecordCreation() {
                return selectionListRecordCreation;
            }

            /**
             * Sets the value of the selectionListRecordCreation property.
             * 
             */
            public void setSelectionListRecordCreation(byte value) {
                this.selectionListRecordCreation = value;
            }

            /**
             * Gets the value of the regenerationRequired property.
             * 
             */
            public boolean isRegenerationRequired() {
                return regenerationRequired;
            }

            /**
             * Sets the value of the regenerationRequired property.
             * 
             */
            public void setRegenerationRequired(boolean value) {
                this.regenerationRequired = value;
            }

            /**
             * Gets the value of the componentCode property.
             * 
             */
            public int getComponentCode() {
                return componentCode;
            }

            /**
             * Sets the value of the componentCode property.
             * 
             */
            public void setComponentCode(int value) {
                this.componentCode = value;
            }

            /**
             * Gets the value of the masterType property.
             * 
             */
            public int getMasterType() {
                return masterType;
            }

            /**
             * Sets the value of the masterType property.
             * 
             */
            public void setMasterType(int value) {
                this.masterType = value;
            }

            /**
             * Gets the value of the masterFieldNo property.
             * 
             */
            public int getMasterFieldNo() {
                return masterFieldNo;
            }

            /**
             * Sets the value of the masterFieldNo property.
             * 
             */
            public void setMasterFieldNo(int value) {
                this.masterFieldNo = value;
            }

            /**
             * Gets the value of the componentName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getComponentName() {
                return componentName;
            }

            /**
             * Sets the value of the componentName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setComponentName(String value) {
                this.componentName = value;
            }

            /**
             * Gets the value of the masterName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getMasterName() {
                return masterName;
            }

            /**
             * Sets the value of the masterName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setMasterName(String value) {
                this.masterName = value;
            }

            /**
             * Gets the value of the masterFieldName property.
             * 
             * @return possible object is
             *         {@link String }
             * 
             */
            public String getMasterFieldName() {
                return masterFieldName;
            }

            /**
             * Sets the value of the masterFieldName property.
             * 
             * @param value allowed object is
             *              {@link String }
             * 
             */
            public void setMasterFieldName(String value) {
                this.masterFieldName = value;
            }

            /**
             * Gets the value of the rangeAttributeFlag property.
             * 
             */
            public boolean isRangeAttributeFlag() {
                return rangeAttributeFlag;
            }

            /**
             * Sets the value of the rangeAttributeFlag property.
             * 
             */
            public void setRangeAttributeFlag(boolean value) {
                this.rangeAttributeFlag = value;
            }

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
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Masters" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *       &lt;attribute ref="{}Type"/>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "masters"
        })
        public static class MasterType {

            // Masters entries are child elements, while Type is carried as an XML attribute on the
            // MasterType element itself, not as a child.
            @XmlElement(name = "Masters")
            protected List<Masters> masters;
            // Type is an Integer, so an absent attribute stays null and is left out on output.
            @XmlAttribute(name = "Type")
            protected Integer type;

            /**
             * Gets the value of the masters property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getMasters().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Masters }
             * 
             * 
             * @return
             *         The value of the masters property.
             */
            public List<Masters> getMasters() {
                // Never returns null; an empty list writes a MasterType element with no Masters
                // children.
                if (masters == null) {
                    masters = new ArrayList<Masters>();
                }
                return this.masters;
            }

            // The caller's list is shared, not copied; null becomes an empty list on the next
            // read.
            public void setMasters(List<Masters> masters) {
                this.masters = masters;
            }

            /**
             * Gets the value of the type property.
             * 
             * @return possible object is
             *         {@link Integer }
             * 
             */
            public Integer getType() {
                return type;
            }

            /**
             * Sets the value of the type property.
             * 
             * @param value allowed object is
             *              {@link Integer }
             * 
             */
            public void setType(Integer value) {
                this.type = value;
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
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element ref="{}MasterCode"/>
             *         &lt;element ref="{}Description"/>
             *         &lt;element ref="{}SecondLanguageDescription"/>
             *         &lt;element ref="{}ParentCode"/>
             *         &lt;element ref="{}LevelNo"/>
             *         &lt;element ref="{}MainParentCode"/>
             *         &lt;element ref="{}OtherMasterParentCode"/>
             *         &lt;element ref="{}OtherMasterParentMasterType"/>
             *         &lt;element ref="{}CancelFlag"/>
             *         &lt;element ref="{}Unusable"/>
             *         &lt;element ref="{}Invisible"/>
             *         &lt;element ref="{}FixedEntry"/>
             *         &lt;element ref="{}UserCode"/>
             *         &lt;element ref="{}MasterDetail" maxOccurs="unbounded" minOccurs="0"/>
             *       &lt;/sequence>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "masterCode",
                    "description",
                    "secondLanguageDescription",
                    "parentCode",
                    "levelNo",
                    "mainParentCode",
                    "otherMasterParentCode",
                    "otherMasterParentMasterType",
                    "cancelFlag",
                    "unusable",
                    "invisible",
                    "fixedEntry",
                    "userCode",
                    "masterDetail"
            })
            public static class Masters {

                // The codes, level and flags are primitives that read as 0 or false when missing.
                // A ParentCode of 0 therefore cannot be told apart from an absent ParentCode
                // element.
                @XmlElement(name = "MasterCode")
                protected int masterCode;
                @XmlElement(name = "Description", required = true)
                protected String description;
                @XmlElement(name = "SecondLanguageDescription", required = true)
                protected String secondLanguageDescription;
                @XmlElement(name = "ParentCode")
                protected int parentCode;
                @XmlElement(name = "LevelNo")
                protected int levelNo;
                @XmlElement(name = "MainParentCode")
                protected int mainParentCode;
                @XmlElement(name = "OtherMasterParentCode")
                protected int otherMasterParentCode;
                @XmlElement(name = "OtherMasterParentMasterType")
                protected int otherMasterParentMasterType;
                @XmlElement(name = "CancelFlag")
                protected boolean cancelFlag;
                @XmlElement(name = "Unusable")
                protected boolean unusable;
                @XmlElement(name = "Invisible")
                protected boolean invisible;
                @XmlElement(name = "FixedEntry")
                protected boolean fixedEntry;
                @XmlElement(name = "UserCode")
                protected int userCode;
                // MasterDetail repeats freely. Each entry keeps FieldNo as an int, while
                // FieldName, FieldValue and FieldLookupValue stay text.
                @XmlElement(name = "MasterDetail")
                protected List<MasterDetail> masterDetail;

                /**
                 * Gets the value of the masterCode property.
                 * 
                 */
                public int getMasterCode() {
                    return masterCode;
                }

                /**
                 * Sets the value of the masterCode property.
                 * 
                 */
                public void setMasterCode(int value) {
                    this.masterCode = value;
                }

                /**
                 * Gets the value of the description property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getDescription() {
                    return description;
                }

                /**
                 * Sets the value of the description property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setDescription(String value) {
                    this.description = value;
                }

                /**
                 * Gets the value of the secondLanguageDescription property.
                 * 
                 * @return possible object is
                 *         {@link String }
                 * 
                 */
                public String getSecondLanguageDescription() {
                    return secondLanguageDescription;
                }

                /**
                 * Sets the value of the secondLanguageDescription property.
                 * 
                 * @param value allowed object is
                 *              {@link String }
                 * 
                 */
                public void setSecondLanguageDescription(String value) {
                    this.secondLanguageDescription = value;
                }

                /**
                 * Gets the value of the parentCode property.
                 * 
                 */
                public int getParentCode() {
                    return parentCode;
                }

                /**
                 * Sets the value of the parentCode property.
                 * 
                 */
                public void setParentCode(int value) {
                    this.parentCode = value;
                }

                /**
                 * Gets the value of the levelNo property.
                 * 
                 */
                public int getLevelNo() {
                    return levelNo;
                }

                /**
                 * Sets the value of the levelNo property.
                 * 
                 */
                public void setLevelNo(int value) {
                    this.levelNo = value;
                }

                /**
                 * Gets the value of the mainParentCode property.
                 * 
                 */
                public int getMainParentCode() {
                    return mainParentCode;
                }

                /**
                 * Sets the value of the mainParentCode property.
                 * 
                 */
                public void setMainParentCode(int value) {
                    this.mainParentCode = value;
                }

                /**
                 * Gets the value of the otherMasterParentCode property.
                 * 
                 */
                public int getOtherMasterParentCode() {
                    return otherMasterParentCode;
                }

                /**
                 * Sets the value of the otherMasterParentCode property.
                 * 
                 */
                public void setOtherMasterParentCode(int value) {
                    this.otherMasterParentCode = value;
                }

                /**
                 * Gets the value of the otherMasterParentMasterType property.
                 * 
                 */
                public int getOtherMasterParentMasterType() {
                    return otherMasterParentMasterType;
                }

                /**
                 * Sets the value of the otherMasterParentMasterType property.
                 * 
                 */
                public void setOtherMasterParentMasterType(int value) {
                    this.otherMasterParentMasterType = value;
                }

                /**
                 * Gets the value of the cancelFlag property.
                 * 
                 */
                public boolean isCancelFlag() {
                    return cancelFlag;
                }

                /**
                 * Sets the value of the cancelFlag property.
                 * 
                 */
                public void setCancelFlag(boolean value) {
                    this.cancelFlag = value;
                }

                /**
                 * Gets the value of the unusable property.
                 * 
                 */
                public boolean isUnusable() {
                    return unusable;
                }

                /**
                 * Sets the value of the unusable property.
                 * 
                 */
                public void setUnusable(boolean value) {
                    this.unusable = value;
                }

                /**
                 * Gets the value of the invisible property.
                 * 
                 */
                public boolean isInvisible() {
                    return invisible;
                }

                /**
                 * Sets the value of the invisible property.
                 * 
                 */
                public void setInvisible(boolean value) {
                    this.invisible = value;
                }

                /**
                 * Gets the value of the fixedEntry property.
                 * 
                 */
                public boolean isFixedEntry() {
                    return fixedEntry;
                }

                /**
                 * Sets the value of the fixedEntry property.
                 * 
                 */
                public void setFixedEntry(boolean value) {
                    this.fixedEntry = value;
                }

                /**
                 * Gets the value of the userCode property.
                 * 
                 */
                public int getUserCode() {
                    return userCode;
                }

                /**
                 * Sets the value of the userCode property.
                 * 
                 */
                public void setUserCode(int value) {
                    this.userCode = value;
                }

                /**
                 * Gets the value of the masterDetail property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * 
                 * <pre>
                 * getMasterDetail().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link MasterDetail }
                 * 
                 * 
                 * @return
                 *         The value of the masterDetail property.
                 */
                public List<MasterDetail> getMasterDetail() {
                    // Never returns null; an empty list writes no MasterDetail elements under this
                    // Masters entry.
                    if (masterDetail == null) {
                        masterDetail = new ArrayList<MasterDetail>();
                    }
                    return this.masterDetail;
                }

                // Stored by reference, not copied; null is accepted and replaced by an empty list
                // on the next getMasterDetail call.
                public void setMasterDetail(List<MasterDetail> masterDetail) {
                    this.masterDetail = masterDetail;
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
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;sequence>
                 *         &lt;element ref="{}FieldNo"/>
                 *         &lt;element ref="{}FieldName"/>
                 *         &lt;element ref="{}FieldValue"/>
                 *         &lt;element ref="{}FieldLookupValue"/>
                 *       &lt;/sequence>
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                        "fieldNo",
                        "fieldName",
                        "fieldValue",
                        "fieldLookupValue"
                })
                public static class MasterDetail {

                    // FieldNo is an int, so a missing element reads as 0 and is always written.
                    // The three String members stay null when absent.
                    @XmlElement(name = "FieldNo")
                    protected int fieldNo;
                    @XmlElement(name = "FieldName", required = true)
                    protected String fieldName;
                    @XmlElement(name = "FieldValue", required = true)
                    protected String fieldValue;
                    @XmlElement(name = "FieldLookupValue", required = true)
                    protected String fieldLookupValue;

                    /**
                     * Gets the value of the fieldNo property.
                     * 
                     */
                    public int getFieldNo() {
                        return fieldNo;
                    }

                    /**
                     * Sets the value of the fieldNo property.
                     * 
                     */
                    public void setFieldNo(int value) {
                        this.fieldNo = value;
                    }

                    /**
                     * Gets the value of the fieldName property.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getFieldName() {
                        return fieldName;
                    }

                    /**
                     * Sets the value of the fieldName property.
                     * 
                     * @param value allowed object is
                     *              {@link String }
                     * 
                     */
                    public void setFieldName(String value) {
                        this.fieldName = value;
                    }

                    /**
                     * Gets the value of the fieldValue property.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getFieldValue() {
                        return fieldValue;
                    }

                    /**
                     * Sets the value of the fieldValue property.
                     * 
                     * @param value allowed object is
                     *              {@link String }
                     * 
                     */
                    public void setFieldValue(String value) {
                        this.fieldValue = value;
                    }

                    /**
                     * Gets the value of the fieldLookupValue property.
                     * 
                     * @return possible object is
                     *         {@link String }
                     * 
                     */
                    public String getFieldLookupValue() {
                        return fieldLookupValue;
                    }

                    /**
                     * Sets the value of the fieldLookupValue property.
                     * 
                     * @param value allowed object is
                     *              {@link String }
                     * 
                     */
                    public void setFieldLookupValue(String value) {
                        this.fieldLookupValue = value;
                    }

                }

            }

        }

    }

}
