package com.acme.document.service.FranchiseeSalesBillConversion;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.acme.document.service.FranchiseeSalesBillConversion package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.acme.document.service.FranchiseeSalesBillConversion
	 * 
	 */
	public ObjectFactory() {
	}
/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj createFranchiseeSaleBillXMLsJavaObj() {
	// When a JAXBContext is created from this package name, JAXB finds the bound classes through
	// this @XmlRegistry. A new nested type in FranchiseeSaleBillXMLsJavaObj should get its own
	// create method here.
	return new FranchiseeSaleBillXMLsJavaObj();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.MasterData }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.MasterData createFranchiseeSaleBillXMLsJavaObjMasterData() {
	// Each method calls a public no-argument constructor with the outer class as qualifier. Every
	// nested bound class must therefore stay static and keep that constructor, or these lines stop
	// compiling.
	return new FranchiseeSaleBillXMLsJavaObj.MasterData();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType createFranchiseeSaleBillXMLsJavaObjMasterDataMasterType() {
	return new FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters createFranchiseeSaleBillXMLsJavaObjMasterDataMasterTypeMasters() {
	return new FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details createFranchiseeSaleBillXMLsJavaObjDetails() {
	return new FranchiseeSaleBillXMLsJavaObj.Details();
}

/**
  * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems createFranchiseeSaleBillXMLsJavaObjDetailsClubbedItems() {
	return new FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems();
}


/**
  * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Header }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Header createFranchiseeSaleBillXMLsJavaObjHeader() {
	return new FranchiseeSaleBillXMLsJavaObj.Header();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Footer }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Footer createFranchiseeSaleBillXMLsJavaObjFooter() {
	return new FranchiseeSaleBillXMLsJavaObj.Footer();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster}
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster createFranchiseeSaleBillXMLsJavaObjMasterDataAttributeMaster() {
	return new FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster();
}

/**
  * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters.MasterDetail }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters.MasterDetail createFranchiseeSaleBillXMLsJavaObjMasterDataMasterTypeMastersMasterDetail() {
	// Method names follow the nesting path. For example,
	// MasterData.MasterType.Masters.MasterDetail becomes
	// createFranchiseeSaleBillXMLsJavaObjMasterDataMasterTypeMastersMasterDetail; keep the pattern
	// when adding types.
	return new FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters.MasterDetail();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase createFranchiseeSaleBillXMLsJavaObjDetailsClubbedServiceChargesForPurchase() {
	// Purchase and sales service charges are separate bound classes, so each needs its own factory
	// method even though they sit side by side under Details.
	return new FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales createFranchiseeSaleBillXMLsJavaObjDetailsClubbedServiceChargesForSales() {
	return new FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details.ItemAttribute }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details.ItemAttribute createFranchiseeSaleBillXMLsJavaObjDetailsItemAttribute() {
	return new FranchiseeSaleBillXMLsJavaObj.Details.ItemAttribute();
}

/**
 * Create an instance of {@link FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems.ClubbedItemAttribute }
 * 
 */
public FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems.ClubbedItemAttribute createFranchiseeSaleBillXMLsJavaObjDetailsClubbedItemsClubbedItemAttribute() {
	// Every method returns a new, empty instance and sets no fields. Values and lists start at
	// their defaults until unmarshalling or the caller fills them.
	return new FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems.ClubbedItemAttribute();
}
}
