/*
 * Builds a new JasperReports design from a loaded JRXML template and splits the template's fields
 * and variables between a main design and several list sub-datasets, according to which model
 * class declares each name. A template must first be loaded into jasperDesign by loadTemplate or
 * loadInputTemplate, because every add and set method reads from it and appends to
 * dynamicJasperDesign or to the per-list datasets. Band-copying methods pass each text field to
 * setFlag, which records the names used in its expression in printingFieldsMap and flagMap and may
 * raise two boolean flags for later callers. The constructor reflects over the model classes once
 * to get the field-name arrays that drive this routing.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.printing.BillToBillRefDetailsModel;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.components.list.DesignListContents;
import net.sf.jasperreports.components.list.StandardListComponent;
import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRExpressionChunk;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRStyle;
import net.sf.jasperreports.engine.JRVariable;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignDataset;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JRDesignVariable;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.CalculationEnum;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.IncrementTypeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.ResetTypeEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

/**
 * One instance holds the state of a single build: each add method appends to the same
 * dynamicJasperDesign and datasets, and the JRException-throwing add methods reject names that are
 * already declared, so running one of them twice on the same instance fails instead of adding
 * duplicates.
 */
public class ReportGlobalData {

	/** variables relates to fields **/
	private JasperDesign jasperDesign = null;
	/**
	 * Keyed by expression chunk text with spaces removed. setFlag sets the matching entry's flag
	 * to 1 and puts it back under the same key, so a LinkedHashMap keeps its insertion order.
	 */
	private Map<String, PrintingFieldModel> printingFieldsMap = new LinkedHashMap<>();
	/**
	 * Collects names that setFlag found in expressions but could not match to printingFieldsMap,
	 * the payment detail model or the account voucher model; setFlag only ever stores the value 1.
	 */
	private Map<String, Integer> flagMap = new HashMap<>();
	/**
	 * The constructor fills these arrays with the declared fields of the matching model classes.
	 * addFieldsToDynamicJasperReport and addVariablesToDynamicJasperReport compare template names
	 * against them to decide which dataset receives each field or variable.
	 */
	private Field[] itemFieldList = null;
	private Field[] clubbeditemFieldList = null;
	private Field[] oldItemClubbedFieldList = null;
	private Field[] itemAttributeFieldList = null;
	/**
	 * Built from PaymentDetailModel and read only by setFlag, to raise paymentFieldModelFlag.
	 * Field routing into the payment dataset uses paymentList instead, which is built from
	 * PaymentListModel.
	 */
	private Field[] paymentFieldModelList = null;
	private Field[] oldItemFieldList = null;
	private Field[] billToBillRefFieldList = null;
	private Field[] journalVoucherFieldList = null;
	/**
	 * Of these flags, the class itself sets only paymentFieldModelFlag and accountModelFlag, both
	 * from setFlag; the others change only through their setters.
	 */
	private boolean itemListFlag;
	private boolean stoneListFlag;
	private boolean paymentFieldModelFlag;
	private boolean oldItemListFlag;
	private boolean itemAttributeListFlag;
	private boolean oldItemClubbedListFlag;
	private boolean paymentListFlag;
	private boolean accountModelFlag;
	private boolean billToBillRefListFlag;
	private boolean journalVoucherListFlag;
	private boolean itemListFooterFlag;

	/** variables replace journal voucher field by List **/
	private JRDesignComponentElement componentElementForJVList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForJVList = new StandardListComponent();
	private DesignListContents listContentsForJVList = new DesignListContents();
	/**
	 * Each list has a group of four objects, all created eagerly. Within this class only the
	 * dataset of each group is filled, here with template fields whose names JournalVoucherModel
	 * declares. The component element, list component and contents are only held and exposed
	 * through accessors. The false argument makes each dataset a sub-dataset, not a main one.
	 */
	private JRDesignDataset dataSetForJVList = new JRDesignDataset(false);
	
	/**
	 * The item-footer dataset receives every field routed to the item dataset, along with the
	 * databean parameter and the scriptlet class, so expressions written for item rows also
	 * resolve in the footer list.
	 */
	private JRDesignComponentElement componentElementForItemFooterList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForItemFooterList = new StandardListComponent();
	private DesignListContents listContentsForItemFooterList = new DesignListContents();
	private JRDesignDataset dataSetForItemFooterList = new JRDesignDataset(false);
	
	/** variables replace oldItemList field by List **/
	private JRDesignComponentElement componentElementForOldItemList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForOldItemList = new StandardListComponent();
	private DesignListContents listContentsForOldItemList = new DesignListContents();
	private JRDesignDataset dataSetForOldItemList = new JRDesignDataset(false);

	/** variables replace detailInside field by List **/
	private JRDesignComponentElement componentElementForItemList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForItemList = new StandardListComponent();
	private DesignListContents listContentsForItemList = new DesignListContents();
	/**
	 * The item dataset receives item fields, the databean parameter, the scriptlet class and any
	 * template variable whose expression refers to item fields.
	 */
	private JRDesignDataset dataSetForItemList = new JRDesignDataset(false);
	
	private JRDesignComponentElement componentElementForBillToBillRefList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForBillToBillRefList = new StandardListComponent();
	private DesignListContents listContentsForBillToBillRefList = new DesignListContents();
	private JRDesignDataset dataSetForBillToBillRefList = new JRDesignDataset(false);

	/** variables replace paymentList field by List **/
	private JRDesignComponentElement componentElementForPaymentList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForPaymentList = new StandardListComponent();
	private DesignListContents listContentsForPaymentList = new DesignListContents();
	private JRDesignDataset dataSetForPaymentList = new JRDesignDataset(false);

	/** variables replace attribute field by List **/
	private JRDesignComponentElement componentElementForItemAttributeList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForItemAttributeList = new StandardListComponent();
	private DesignListContents listContentsForItemAttributeList = new DesignListContents();
	private JRDesignDataset dataSetForItemAttributeList = new JRDesignDataset(false);

	/** variables replace tempClubbedItemList field by List **/
	private JRDesignComponentElement componentElementForTempClubbedItemList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentFortempClubbedItemList = new StandardListComponent();
	private DesignListContents listContentsFortempClubbedItemList = new DesignListContents();
	/**
	 * Receives fields declared by ClubbedItemDetailsModel, including names that ItemDetailsModel
	 * also declares, plus the databean parameter and the scriptlet class.
	 */
	private JRDesignDataset dataSetFortempClubbedItemList = new JRDesignDataset(false);

	/** variables replace oldItemClubbedList field by List **/
	private JRDesignComponentElement componentElementForClubbedOldItemList = new JRDesignComponentElement();
	private StandardListComponent standardlistComponentForClubbedOldItemList = new StandardListComponent();
	private DesignListContents listContentsForClubbedOldItemList = new DesignListContents();
	private JRDesignDataset dataSetForClubbedOldItemList = new JRDesignDataset(false);

	/**
	 * Maps the name of each variable that was moved into a list dataset to the label of the field
	 * list that matched it, either "itemFieldList" or "oldItemFieldList".
	 */
	private Map<String, String> returnVariableList = new HashMap<>();
	/**
	 * Created empty here, so the add methods can run without a call to setDynamicJasperDesign. It
	 * stays separate from jasperDesign, which holds the loaded template.
	 */
	private JasperDesign dynamicJasperDesign = new JasperDesign();

	/** variables relates to position and size for List **/
	private int itemListX, itemListY, itemListWidth, itemListHeight;
	/**
	 * The position and size ints are only stored and returned through accessors here; no method in
	 * this class reads them.
	 */
	private int oldItemListX, oldItemListY, oldItemListWidth, oldItemListHeight;
	private int clubbedListX, clubbedListY, clubbedListWidth, clubbedListHeight;
	/**
	 * The "original" pairs keep a second x/y pair beside the current one for a list, so a caller
	 * can hold a starting position apart from a moved one.
	 */
	private int originalCubbedListX, originalCubbedListY;
	private int clubbedOldItemListX, clubbedOldItemListY, clubbedOldItemListWidth, clubbedOldItemListHeight;
	private int originalOldItemCubbedListX, originalOldItemCubbedListY;
	private int attributeListX, attributeListY, attributeListWidth, attributeListHeight;
	private int originalAttributeListX, originalAttributeListY;
	private int paymentListX, paymentListY, paymentListWidth, paymentListHeight;
	private int billToBillListX,billToBillListY,billToBillListWidth,billToBillListHeight;
	private int jVListX,jVListY,jVListWidth,jVListHeight;
	private int footerItemListX,footerItemListY,footerItemListWidth,footerItemListHeight;

	/** variables relates to payment List **/
	private Field[] paymentList = null;

	/**
	 * Reads the model classes' declared fields once, so that every routing test in this instance
	 * uses the same arrays unless a setter replaces them.
	 */
	public ReportGlobalData() {

		itemListX = 0;
		itemListY = 0;
		itemListWidth = 0;
		itemListHeight = 0;

		paymentListX = 0;
		paymentListY = 0;
		paymentListWidth = 0;
		paymentListHeight = 0;

		oldItemListX = 0;
		oldItemListY = 0;
		oldItemListWidth = 0;
		oldItemListHeight = 0;

		clubbedListX = 0;
		clubbedListY = 0;
		clubbedListWidth = 0;
		clubbedListHeight = 0;

		originalCubbedListX = 0;
		originalCubbedListY = 0;

		attributeListX = 0;
		attributeListY = 0;
		attributeListWidth = 0;
		attributeListHeight = 0;

		originalAttributeListX = 0;
		originalAttributeListY = 0;

		clubbedOldItemListX = 0;
		clubbedOldItemListY = 0;
		clubbedOldItemListWidth = 0;
		clubbedOldItemListHeight = 0;

		originalOldItemCubbedListX = 0;
		originalOldItemCubbedListY = 0;
		
		billToBillListX = 0;
		billToBillListY = 0;
		billToBillListWidth = 0;
		billToBillListHeight = 0;
		
		footerItemListX = 0;
		footerItemListY = 0;
		footerItemListWidth = 0;
		footerItemListHeight = 0;
		
		jVListX = 0;
		jVListY = 0;
		jVListWidth = 0;
		jVListHeight = 0;

		// getDeclaredFields returns the fields declared in that class, private ones included, but
		// none inherited from a superclass. A template field named after an inherited property
		// therefore matches no list and ends up in the main design.
		itemFieldList = ItemDetailsModel.class.getDeclaredFields();
		clubbeditemFieldList = ClubbedItemDetailsModel.class.getDeclaredFields();
		paymentFieldModelList = PaymentDetailModel.class.getDeclaredFields();
		oldItemFieldList = OldItemDetailsModel.class.getDeclaredFields();
		itemAttributeFieldList = AttributeItemDetailsModel.class.getDeclaredFields();
		oldItemClubbedFieldList = ClubbedOldItemDetailsModel.class.getDeclaredFields();
		paymentList = PaymentListModel.class.getDeclaredFields();
		billToBillRefFieldList = BillToBillRefDetailsModel.class.getDeclaredFields();
		journalVoucherFieldList = JournalVoucherModel.class.getDeclaredFields();
	}

	public int getjVListX() {
		return jVListX;
	}

	public void setjVListX(int jVListX) {
		this.jVListX = jVListX;
	}

	public int getjVListY() {
		return jVListY;
	}

	public void setjVListY(int jVListY) {
		this.jVListY = jVListY;
	}

	public int getjVListWidth() {
		return jVListWidth;
	}

	public void setjVListWidth(int jVListWidth) {
		this.jVListWidth = jVListWidth;
	}

	public int getjVListHeight() {
		return jVListHeight;
	}

	public void setjVListHeight(int jVListHeight) {
		this.jVListHeight = jVListHeight;
	}

	public int getFooterItemListX() {
		return footerItemListX;
	}

	public void setFooterItemListX(int footerItemListX) {
		this.footerItemListX = footerItemListX;
	}

	public int getFooterItemListY() {
		return footerItemListY;
	}

	public void setFooterItemListY(int footerItemListY) {
		this.footerItemListY = footerItemListY;
	}

	public int getFooterItemListWidth() {
		return footerItemListWidth;
	}

	public void setFooterItemListWidth(int footerItemListWidth) {
		this.footerItemListWidth = footerItemListWidth;
	}

	public int getFooterItemListHeight() {
		return footerItemListHeight;
	}

	public void setFooterItemListHeight(int footerItemListHeight) {
		this.footerItemListHeight = footerItemListHeight;
	}

	public int getBillToBillListX() {
		return billToBillListX;
	}

	public void setBillToBillListX(int billToBillListX) {
		this.billToBillListX = billToBillListX;
	}

	public int getBillToBillListY() {
		return billToBillListY;
	}

	public void setBillToBillListY(int billToBillListY) {
		this.billToBillListY = billToBillListY;
	}

	public int getBillToBillListWidth() {
		return billToBillListWidth;
	}

	public void setBillToBillListWidth(int billToBillListWidth) {
		this.billToBillListWidth = billToBillListWidth;
	}

	public int getBillToBillListHeight() {
		return billToBillListHeight;
	}

	public void setBillToBillListHeight(int billToBillListHeight) {
		this.billToBillListHeight = billToBillListHeight;
	}

	public int getClubbedOldItemListX() {
		return clubbedOldItemListX;
	}

	public void setClubbedOldItemListX(int clubbedOldItemListX) {
		this.clubbedOldItemListX = clubbedOldItemListX;
	}

	public int getClubbedOldItemListY() {
		return clubbedOldItemListY;
	}

	public void setClubbedOldItemListY(int clubbedOldItemListY) {
		this.clubbedOldItemListY = clubbedOldItemListY;
	}

	public int getClubbedOldItemListWidth() {
		return clubbedOldItemListWidth;
	}

	public void setClubbedOldItemListWidth(int clubbedOldItemListWidth) {
		this.clubbedOldItemListWidth = clubbedOldItemListWidth;
	}

	public int getClubbedOldItemListHeight() {
		return clubbedOldItemListHeight;
	}

	public void setClubbedOldItemListHeight(int clubbedOldItemListHeight) {
		this.clubbedOldItemListHeight = clubbedOldItemListHeight;
	}

	public int getOriginalOldItemCubbedListX() {
		return originalOldItemCubbedListX;
	}

	public void setOriginalOldItemCubbedListX(int originalOldItemCubbedListX) {
		this.originalOldItemCubbedListX = originalOldItemCubbedListX;
	}

	public int getOriginalOldItemCubbedListY() {
		return originalOldItemCubbedListY;
	}

	public void setOriginalOldItemCubbedListY(int originalOldItemCubbedListY) {
		this.originalOldItemCubbedListY = originalOldItemCubbedListY;
	}

	public int getAttributeListX() {
		return attributeListX;
	}

	public void setAttributeListX(int attributeListX) {
		this.attributeListX = attributeListX;
	}

	public int getAttributeListY() {
		return attributeListY;
	}

	public void setAttributeListY(int attributeListY) {
		this.attributeListY = attributeListY;
	}

	public int getAttributeListWidth() {
		return attributeListWidth;
	}

	public void setAttributeListWidth(int attributeListWidth) {
		this.attributeListWidth = attributeListWidth;
	}

	public int getAttributeListHeight() {
		return attributeListHeight;
	}

	public void setAttributeListHeight(int attributeListHeight) {
		this.attributeListHeight = attributeListHeight;
	}

	public int getOriginalAttributeListX() {
		return originalAttributeListX;
	}

	public void setOriginalAttributeListX(int originalAttributeListX) {
		this.originalAttributeListX = originalAttributeListX;
	}

	public int getOriginalAttributeListY() {
		return originalAttributeListY;
	}

	public void setOriginalAttributeListY(int originalAttributeListY) {
		this.originalAttributeListY = originalAttributeListY;
	}

	public Field[] getJournalVoucherFieldList() {
		return journalVoucherFieldList;
	}

	public void setJournalVoucherFieldList(Field[] journalVoucherFieldList) {
		this.journalVoucherFieldList = journalVoucherFieldList;
	}

	public boolean isJournalVoucherListFlag() {
		return journalVoucherListFlag;
	}

	public void setJournalVoucherListFlag(boolean journalVoucherListFlag) {
		this.journalVoucherListFlag = journalVoucherListFlag;
	}

	public JRDesignComponentElement getComponentElementForBillToBillRefList() {
		return componentElementForBillToBillRefList;
	}

	public void setComponentElementForBillToBillRefList(
			JRDesignComponentElement componentElementForBillToBillRefList) {
		this.componentElementForBillToBillRefList = componentElementForBillToBillRefList;
	}

	public StandardListComponent getStandardlistComponentForBillToBillRefList() {
		return standardlistComponentForBillToBillRefList;
	}

	public void setStandardlistComponentForBillToBillRefList(
			StandardListComponent standardlistComponentForBillToBillRefList) {
		this.standardlistComponentForBillToBillRefList = standardlistComponentForBillToBillRefList;
	}

	public DesignListContents getListContentsForBillToBillRefList() {
		return listContentsForBillToBillRefList;
	}

	public void setListContentsForBillToBillRefList(
			DesignListContents listContentsForBillToBillRefList) {
		this.listContentsForBillToBillRefList = listContentsForBillToBillRefList;
	}

	public JRDesignDataset getDataSetForBillToBillRefList() {
		return dataSetForBillToBillRefList;
	}

	public void setDataSetForBillToBillRefList(
			JRDesignDataset dataSetForBillToBillRefList) {
		this.dataSetForBillToBillRefList = dataSetForBillToBillRefList;
	}

	public JRDesignComponentElement getComponentElementForItemFooterList() {
		return componentElementForItemFooterList;
	}

	public void setComponentElementForItemFooterList(
			JRDesignComponentElement componentElementForItemFooterList) {
		this.componentElementForItemFooterList = componentElementForItemFooterList;
	}

	public StandardListComponent getStandardlistComponentForItemFooterList() {
		return standardlistComponentForItemFooterList;
	}

	public void setStandardlistComponentForItemFooterList(
			StandardListComponent standardlistComponentForItemFooterList) {
		this.standardlistComponentForItemFooterList = standardlistComponentForItemFooterList;
	}

	public DesignListContents getListContentsForItemFooterList() {
		return listContentsForItemFooterList;
	}

	public void setListContentsForItemFooterList(
			DesignListContents listContentsForItemFooterList) {
		this.listContentsForItemFooterList = listContentsForItemFooterList;
	}

	public JRDesignDataset getDataSetForItemFooterList() {
		return dataSetForItemFooterList;
	}

	public void setDataSetForItemFooterList(
			JRDesignDataset dataSetForItemFooterList) {
		this.dataSetForItemFooterList = dataSetForItemFooterList;
	}

	public boolean isItemListFooterFlag() {
		return itemListFooterFlag;
	}

	public void setItemListFooterFlag(boolean itemListFooterFlag) {
		this.itemListFooterFlag = itemListFooterFlag;
	}

	public JRDesignComponentElement getComponentElementForJVList() {
		return componentElementForJVList;
	}

	public void setComponentElementForJVList(
			JRDesignComponentElement componentElementForJVList) {
		this.componentElementForJVList = componentElementForJVList;
	}

	public StandardListComponent getStandardlistComponentForJVList() {
		return standardlistComponentForJVList;
	}

	public void setStandardlistComponentForJVList(
			StandardListComponent standardlistComponentForJVList) {
		this.standardlistComponentForJVList = standardlistComponentForJVList;
	}

	public DesignListContents getListContentsForJVList() {
		return listContentsForJVList;
	}

	public void setListContentsForJVList(DesignListContents listContentsForJVList) {
		this.listContentsForJVList = listContentsForJVList;
	}

	public JRDesignDataset getDataSetForJVList() {
		return dataSetForJVList;
	}

	public void setDataSetForJVList(JRDesignDataset dataSetForJVList) {
		this.dataSetForJVList = dataSetForJVList;
	}

	public Field[] getBillToBillRefFieldList() {
		return billToBillRefFieldList;
	}

	public void setBillToBillRefFieldList(Field[] billToBillRefFieldList) {
		this.billToBillRefFieldList = billToBillRefFieldList;
	}

	public boolean isBillToBillRefListFlag() {
		return billToBillRefListFlag;
	}

	public void setBillToBillRefListFlag(boolean billToBillRefListFlag) {
		this.billToBillRefListFlag = billToBillRefListFlag;
	}

	public boolean isAccountModelFlag() {
		return accountModelFlag;
	}

	public void setAccountModelFlag(boolean accountModelFlag) {
		this.accountModelFlag = accountModelFlag;
	}

	public JRDesignDataset getDataSetForPaymentList() {
		return dataSetForPaymentList;
	}

	public void setDataSetForPaymentList(JRDesignDataset dataSetForPaymentList) {
		this.dataSetForPaymentList = dataSetForPaymentList;
	}

	public boolean isPaymentListFlag() {
		return paymentListFlag;
	}

	public void setPaymentListFlag(boolean paymentListFlag) {
		this.paymentListFlag = paymentListFlag;
	}

	public boolean isOldItemClubbedListFlag() {
		return oldItemClubbedListFlag;
	}

	public void setOldItemClubbedListFlag(boolean oldItemClubbedListFlag) {
		this.oldItemClubbedListFlag = oldItemClubbedListFlag;
	}

	public boolean isItemAttributeListFlag() {
		return itemAttributeListFlag;
	}

	public void setItemAttributeListFlag(boolean itemAttributeListFlag) {
		this.itemAttributeListFlag = itemAttributeListFlag;
	}

	public Field[] getPaymentList() {
		return paymentList;
	}

	public void setPaymentList(Field[] paymentList) {
		this.paymentList = paymentList;
	}

	public JRDesignDataset getDataSetForOldItemList() {
		return dataSetForOldItemList;
	}

	/**
	 * Replaces the dataset that getDataSetForOldItemList returns and that old-item fields and
	 * variables are added to. Anything already added to the previous dataset stays with that
	 * object.
	 */
	public void setDataSetForItemOldList(JRDesignDataset dataSetForOldItemList) {
		this.dataSetForOldItemList = dataSetForOldItemList;
	}

	public int getOldItemListX() {
		return oldItemListX;
	}

	public void setOldItemListX(int oldItemListX) {
		this.oldItemListX = oldItemListX;
	}

	public int getOldItemListY() {
		return oldItemListY;
	}

	public void setOldItemListY(int oldItemListY) {
		this.oldItemListY = oldItemListY;
	}

	public int getOldItemListWidth() {
		return oldItemListWidth;
	}

	public void setOldItemListWidth(int oldItemListWidth) {
		this.oldItemListWidth = oldItemListWidth;
	}

	public int getOldItemListHeight() {
		return oldItemListHeight;
	}

	public void setOldItemListHeight(int oldItemListHeight) {
		this.oldItemListHeight = oldItemListHeight;
	}

	public JRDesignComponentElement getComponentElementForPaymentList() {
		return componentElementForPaymentList;
	}

	public void setComponentElementForPaymentList(JRDesignComponentElement componentElementForPaymentList) {
		this.componentElementForPaymentList = componentElementForPaymentList;
	}

	public DesignListContents getListContentsForOldItemList() {
		return listContentsForOldItemList;
	}

	public JRDesignDataset getDataSetForItemAttributeList() {
		return dataSetForItemAttributeList;
	}

	public void setDataSetForItemAttributeList(JRDesignDataset dataSetForItemAttributeList) {
		this.dataSetForItemAttributeList = dataSetForItemAttributeList;
	}

	public void setListContentsForOldItemList(DesignListContents listContentsForOldItemList) {
		this.listContentsForOldItemList = listContentsForOldItemList;
	}

	public Map<String, String> getReturnVariableList() {
		return returnVariableList;
	}

	public void setReturnVariableList(Map<String, String> returnVariableList) {
		this.returnVariableList = returnVariableList;
	}

	public StandardListComponent getStandardlistComponentForPaymentList() {
		return standardlistComponentForPaymentList;
	}

	public void setStandardlistComponentForPaymentList(StandardListComponent standardlistComponentForPaymentList) {
		this.standardlistComponentForPaymentList = standardlistComponentForPaymentList;
	}

	public DesignListContents getListContentsForPaymentList() {
		return listContentsForPaymentList;
	}

	public void setListContentsForPaymentList(DesignListContents listContentsForPaymentList) {
		this.listContentsForPaymentList = listContentsForPaymentList;
	}

	public int getPaymentListX() {
		return paymentListX;
	}

	public Field[] getItemAttributeFieldList() {
		return itemAttributeFieldList;
	}

	public void setItemAttributeFieldList(Field[] itemAttributeFieldList) {
		this.itemAttributeFieldList = itemAttributeFieldList;
	}

	public void setPaymentListX(int paymentListX) {
		this.paymentListX = paymentListX;
	}

	public int getPaymentListY() {
		return paymentListY;
	}

	public void setPaymentListY(int paymentListY) {
		this.paymentListY = paymentListY;
	}

	public int getPaymentListWidth() {
		return paymentListWidth;
	}

	public void setPaymentListWidth(int paymentListWidth) {
		this.paymentListWidth = paymentListWidth;
	}

	public int getPaymentListHeight() {
		return paymentListHeight;
	}

	public void setPaymentListHeight(int paymentListHeight) {
		this.paymentListHeight = paymentListHeight;
	}

	public Field[] getOldItemClubbedFieldList() {
		return oldItemClubbedFieldList;
	}

	public void setOldItemClubbedFieldList(Field[] oldItemClubbedFieldList) {
		this.oldItemClubbedFieldList = oldItemClubbedFieldList;
	}

	public boolean isOldItemListFlag() {
		return oldItemListFlag;
	}

	public void setOldItemListFlag(boolean oldItemListFlag) {
		this.oldItemListFlag = oldItemListFlag;
	}

	public Field[] getOldItemFieldList() {
		return oldItemFieldList;
	}

	public void setOldItemFieldList(Field[] oldItemFieldList) {
		this.oldItemFieldList = oldItemFieldList;
	}

	public JRDesignComponentElement getComponentElementForItemList() {
		return componentElementForItemList;
	}

	public void setComponentElementForItemList(JRDesignComponentElement componentElementForItemList) {
		this.componentElementForItemList = componentElementForItemList;
	}

	public StandardListComponent getStandardlistComponentForItemList() {
		return standardlistComponentForItemList;
	}

	public void setStandardlistComponentForItemList(StandardListComponent standardlistComponentForItemList) {
		this.standardlistComponentForItemList = standardlistComponentForItemList;
	}

	public DesignListContents getListContentsForItemList() {
		return listContentsForItemList;
	}

	public JRDesignComponentElement getComponentElementForClubbedOldItemList() {
		return componentElementForClubbedOldItemList;
	}

	public void setComponentElementForClubbedOldItemList(JRDesignComponentElement componentElementForClubbedOldItemList) {
		this.componentElementForClubbedOldItemList = componentElementForClubbedOldItemList;
	}

	public StandardListComponent getStandardlistComponentForClubbedOldItemList() {
		return standardlistComponentForClubbedOldItemList;
	}

	public void setStandardlistComponentForClubbedOldItemList(
			StandardListComponent standardlistComponentForClubbedOldItemList) {
		this.standardlistComponentForClubbedOldItemList = standardlistComponentForClubbedOldItemList;
	}

	public DesignListContents getListContentsForClubbedOldItemList() {
		return listContentsForClubbedOldItemList;
	}

	public void setListContentsForClubbedOldItemList(DesignListContents listContentsForClubbedOldItemList) {
		this.listContentsForClubbedOldItemList = listContentsForClubbedOldItemList;
	}

	public JRDesignDataset getDataSetForClubbedOldItemList() {
		return dataSetForClubbedOldItemList;
	}

	public void setDataSetForClubbedOldItemList(JRDesignDataset dataSetForClubbedOldItemList) {
		this.dataSetForClubbedOldItemList = dataSetForClubbedOldItemList;
	}

	public JRDesignComponentElement getComponentElementForOldItemList() {
		return componentElementForOldItemList;
	}

	public void setComponentElementForOldItemList(JRDesignComponentElement componentElementForOldItemList) {
		this.componentElementForOldItemList = componentElementForOldItemList;
	}

	public StandardListComponent getStandardlistComponentForOldItemList() {
		return standardlistComponentForOldItemList;
	}

	public void setStandardlistComponentForOldItemList(StandardListComponent standardlistComponentForOldItemList) {
		this.standardlistComponentForOldItemList = standardlistComponentForOldItemList;
	}

	public void setListContentsForItemList(DesignListContents listContentsForItemList) {
		this.listContentsForItemList = listContentsForItemList;
	}

	public JRDesignDataset getDataSetForItemList() {
		return dataSetForItemList;
	}

	/**
	 * Replaces dataSetForItemList, the dataset that item fields, variables, the databean parameter
	 * and the scriptlet class are added to. Call it before those add methods, or what they added
	 * stays in the replaced object.
	 */
	public void setDataSetFortempList(JRDesignDataset dataSetForItemList) {
		this.dataSetForItemList = dataSetForItemList;
	}

	public JRDesignComponentElement getComponentElementForTempClubbedItemList() {
		return componentElementForTempClubbedItemList;
	}

	public void setComponentElementForTempClubbedItemList(JRDesignComponentElement componentElementForTempClubbedItemList) {
		this.componentElementForTempClubbedItemList = componentElementForTempClubbedItemList;
	}

	public StandardListComponent getStandardlistComponentFortempClubbedItemList() {
		return standardlistComponentFortempClubbedItemList;
	}

	public void setStandardlistComponentFortempClubbedItemList(
			StandardListComponent standardlistComponentFortempClubbedItemList) {
		this.standardlistComponentFortempClubbedItemList = standardlistComponentFortempClubbedItemList;
	}

	public JRDesignComponentElement getComponentElementForItemAttributeList() {
		return componentElementForItemAttributeList;
	}

	public void setComponentElementForItemAttributeList(JRDesignComponentElement componentElementForItemAttributeList) {
		this.componentElementForItemAttributeList = componentElementForItemAttributeList;
	}

	public StandardListComponent getStandardlistComponentForItemAttributeList() {
		return standardlistComponentForItemAttributeList;
	}

	public void setStandardlistComponentForItemAttributeList(
			StandardListComponent standardlistComponentForItemAttributeList) {
		this.standardlistComponentForItemAttributeList = standardlistComponentForItemAttributeList;
	}

	public DesignListContents getListContentsForItemAttributeList() {
		return listContentsForItemAttributeList;
	}

	public void setListContentsForItemAttributeList(DesignListContents listContentsForItemAttributeList) {
		this.listContentsForItemAttributeList = listContentsForItemAttributeList;
	}

	public DesignListContents getListContentsFortempClubbedItemList() {
		return listContentsFortempClubbedItemList;
	}

	public void setListContentsFortempClubbedItemList(DesignListContents listContentsFortempClubbedItemList) {
		this.listContentsFortempClubbedItemList = listContentsFortempClubbedItemList;
	}

	public JRDesignDataset getDataSetFortempClubbedItemList() {
		return dataSetFortempClubbedItemList;
	}

	public void setDataSetFortempClubbedItemList(JRDesignDataset dataSetFortempClubbedItemList) {
		this.dataSetFortempClubbedItemList = dataSetFortempClubbedItemList;
	}

	public Field[] getItemFieldList() {
		return itemFieldList;
	}

	public void setItemFieldList(Field[] itemFieldList) {
		this.itemFieldList = itemFieldList;
	}

	public Field[] getClubbeditemFieldList() {
		return clubbeditemFieldList;
	}

	public void setClubbeditemFieldList(Field[] clubbeditemFieldList) {
		this.clubbeditemFieldList = clubbeditemFieldList;
	}

	public JasperDesign getJasperDesign() {
		return jasperDesign;
	}

	public void setJasperDesign(JasperDesign jasperDesign) {
		this.jasperDesign = jasperDesign;
	}

	public void setDynamicJasperDesign(JasperDesign dynamicJasperDesign) {
		this.dynamicJasperDesign = dynamicJasperDesign;
	}

	public boolean getStoneListFlag() {
		return stoneListFlag;
	}

	public void setStoneListFlag(boolean stoneListFlag) {
		this.stoneListFlag = stoneListFlag;
	}

	public boolean getItemListFlag() {
		return itemListFlag;
	}

	public void setItemListFlag(boolean itemListFlag) {
		this.itemListFlag = itemListFlag;
	}

	public boolean getPaymentFieldModelFlag() {
		return paymentFieldModelFlag;
	}

	public void setPaymentFieldModelFlag(boolean paymentFieldModelFlag) {
		this.paymentFieldModelFlag = paymentFieldModelFlag;
	}

	public Field[] getPaymentFieldModelList() {
		return paymentFieldModelList;
	}

	public void setPaymentFieldModelList(Field[] paymentFieldModelList) {
		this.paymentFieldModelList = paymentFieldModelList;
	}

	public Map<String, PrintingFieldModel> getPrintingFieldsMap() {
		return printingFieldsMap;
	}

	/**
	 * setFlag reads this map through the getter and writes matched entries back with put, so the
	 * map passed here must be mutable and filled before any band is copied.
	 */
	public void setPrintingFieldsMap(Map<String, PrintingFieldModel> printingFieldsMap) {
		this.printingFieldsMap = printingFieldsMap;
	}

	public Map<String, Integer> getFlagMap() {
		return flagMap;
	}

	/**
	 * setFlag adds to this map through the getter, so the map passed here must accept put.
	 */
	public void setFlagMap(Map<String, Integer> flagMap) {
		this.flagMap = flagMap;
	}

	public int getItemListX() {
		return itemListX;
	}

	public void setItemListX(int itemListX) {
		this.itemListX = itemListX;
	}

	public int getItemListY() {
		return itemListY;
	}

	public void setItemListY(int itemListY) {
		this.itemListY = itemListY;
	}

	public int getItemListWidth() {
		return itemListWidth;
	}

	public void setItemListWidth(int itemListWidth) {
		this.itemListWidth = itemListWidth;
	}

	public int getItemListHeight() {
		return itemListHeight;
	}

	public void setItemListHeight(int itemListHeight) {
		this.itemListHeight = itemListHeight;
	}

	public int getClubbedListX() {
		return clubbedListX;
	}

	public void setClubbedListX(int clubbedListX) {
		this.clubbedListX = clubbedListX;
	}

	public int getClubbedListY() {
		return clubbedListY;
	}

	public void setClubbedListY(int clubbedListY) {
		this.clubbedListY = clubbedListY;
	}

	public int getClubbedListWidth() {
		return clubbedListWidth;
	}

	public void setClubbedListWidth(int clubbedListWidth) {
		this.clubbedListWidth = clubbedListWidth;
	}

	public int getClubbedListHeight() {
		return clubbedListHeight;
	}

	public void setClubbedListHeight(int clubbedListHeight) {
		this.clubbedListHeight = clubbedListHeight;
	}

	public int getOriginalCubbedListX() {
		return originalCubbedListX;
	}

	public void setOriginalCubbedListX(int originalCubbedListX) {
		this.originalCubbedListX = originalCubbedListX;
	}

	public int getOriginalCubbedListY() {
		return originalCubbedListY;
	}

	public void setOriginalCubbedListY(int originalCubbedListY) {
		this.originalCubbedListY = originalCubbedListY;
	}

	/**
	 * JRXmlLoader parses the JRXML stream into a design and throws JRException if it cannot,
	 * leaving the previous jasperDesign in place. It must run before any method that reads
	 * jasperDesign.
	 */
	public void loadInputTemplate(InputStream reportTemplate) throws JRException {

		jasperDesign = JRXmlLoader.load(reportTemplate);

	}

	/**
	 * Same as loadInputTemplate but reads the JRXML from a file.
	 */
	public void loadTemplate(File reportTemplate) throws JRException {

		jasperDesign = JRXmlLoader.load(reportTemplate);

	}

	/**
	 * Gives the main design and the item, clubbed-item and item-footer datasets the same scriptlet
	 * class, so expressions evaluated inside those lists can use the scriptlet as well as the main
	 * report.
	 */
	public void addScripletClassesToDynamicJasperReport() {

		dynamicJasperDesign.setScriptletClass("com.acme.document.service.printing.ScripletClass");

		dataSetForItemList.setScriptletClass("com.acme.document.service.printing.ScripletClass");
		dataSetFortempClubbedItemList.setScriptletClass("com.acme.document.service.printing.ScripletClass");
		dataSetForItemFooterList.setScriptletClass("com.acme.document.service.printing.ScripletClass");

	}

	/**
	 * Declares a databean parameter of type DataBean, then copies in the template's parameters. It
	 * throws JRException if databean is already present, for example on a second call.
	 */
	public void addParametersToDynamicJasperReport() throws JRException {

		JRDesignParameter jrDesignParamter = new JRDesignParameter();
		jrDesignParamter.setName("databean");
		jrDesignParamter.setValueClass(DataBean.class);
		dynamicJasperDesign.addParameter(jrDesignParamter);

		// The same parameter object is added to the main design and to three datasets, so changing
		// it later affects all four.
		dataSetForItemList.addParameter(jrDesignParamter);
		dataSetFortempClubbedItemList.addParameter(jrDesignParamter);
		dataSetForItemFooterList.addParameter(jrDesignParamter);

		List<JRParameter> reportParameterList = jasperDesign.getParametersList();
		for (JRParameter jrParameteEle : reportParameterList) {

			// Names already present are skipped, such as databean or built-in parameters a new
			// design already declares, because addParameter throws JRException on a duplicate
			// name.
			if (dynamicJasperDesign.getParametersMap().get(jrParameteEle.getName()) == null) {

				dynamicJasperDesign.addParameter(jrParameteEle);

			}

		}

	}

	/**
	 * Copies page size, column layout, margins, orientation and the ignore-pagination setting from
	 * the template, so that bands copied later keep the template's geometry.
	 */
	public void setPropertiesToDynamicJasperReport() {

		dynamicJasperDesign.setName(jasperDesign.getName());
		dynamicJasperDesign.setPageWidth(jasperDesign.getPageWidth());
		dynamicJasperDesign.setPageHeight(jasperDesign.getPageHeight());
		dynamicJasperDesign.setColumnWidth(jasperDesign.getColumnWidth());
		dynamicJasperDesign.setColumnSpacing(jasperDesign.getColumnSpacing());
		dynamicJasperDesign.setLeftMargin(jasperDesign.getLeftMargin());
		dynamicJasperDesign.setRightMargin(jasperDesign.getRightMargin());
		dynamicJasperDesign.setTopMargin(jasperDesign.getTopMargin());
		dynamicJasperDesign.setBottomMargin(jasperDesign.getBottomMargin());
		dynamicJasperDesign.setOrientation(jasperDesign.getOrientationValue());
		dynamicJasperDesign.setIgnorePagination(jasperDesign.isIgnorePagination());

	}

	/**
	 * Adds the template's style objects themselves, not copies. addStyle throws JRException if a
	 * style name is already present.
	 */
	public void addStylesToDynamicJasperReport() throws JRException {

		List<JRStyle> reportstyleslist = jasperDesign.getStylesList();
		for (JRStyle reportstyleelement : reportstyleslist) {

			dynamicJasperDesign.addStyle(reportstyleelement);

		}

	}

	/**
	 * Copies each template field as a new JRDesignField that keeps only its name and value class,
	 * then routes it to one or more datasets by the model class that declares the name. Names no
	 * model list matches go to the main design. A second call throws JRException on the duplicate
	 * names.
	 */
	public void addFieldsToDynamicJasperReport() throws JRException {

		List<JRField> reportfieldslist = jasperDesign.getFieldsList();
		for (JRField fieldele : reportfieldslist) {

			// One field object is created per template field and may be added to several datasets,
			// so all of them share it.
			JRDesignField jrField = new JRDesignField();
			jrField.setName(fieldele.getName());
			jrField.setValueClass(fieldele.getValueClass());
			

			// Branch order decides routing: the first test for which ReportCommonClass.getField
			// reports a match wins. Example: a name in both the item and clubbed-item models goes
			// to the item, clubbed-item and item-footer datasets. A name in both the old-item and
			// attribute models goes only to the old-item dataset, because that branch is tested
			// first.
			if (ReportCommonClass.getField(itemFieldList, fieldele.getName())
					&& ReportCommonClass.getField(clubbeditemFieldList, fieldele.getName())) {

				dataSetForItemList.addField(jrField);
				dataSetFortempClubbedItemList.addField(jrField);
				dataSetForItemFooterList.addField(jrField);

			} else if (ReportCommonClass.getField(itemFieldList, fieldele.getName())) {

				// Item-only names go to the item list and the item-footer list but not to the
				// clubbed list.
				dataSetForItemList.addField(jrField);
				dataSetForItemFooterList.addField(jrField);

			} else if (ReportCommonClass.getField(clubbeditemFieldList, fieldele.getName())) {

				// Reached only when ItemDetailsModel does not declare the name, since the first
				// two branches catch that case.
				dataSetFortempClubbedItemList.addField(jrField);

			} else if (ReportCommonClass.getField(oldItemFieldList, fieldele.getName())) {

				dataSetForOldItemList.addField(jrField);

			} else if (ReportCommonClass.getField(itemAttributeFieldList, fieldele.getName())) {

				dataSetForItemAttributeList.addField(jrField);

			} else if (ReportCommonClass.getField(oldItemClubbedFieldList, fieldele.getName())) {

				dataSetForClubbedOldItemList.addField(jrField);

			} else if (ReportCommonClass.getField(paymentList, fieldele.getName())) {

				// Payment fields are matched against PaymentListModel through paymentList, not
				// against paymentFieldModelList.
				dataSetForPaymentList.addField(jrField);

			} else if (ReportCommonClass.getField(billToBillRefFieldList, fieldele.getName())) {

				dataSetForBillToBillRefList.addField(jrField);

			} else if (ReportCommonClass.getField(journalVoucherFieldList, fieldele.getName())) {

				dataSetForJVList.addField(jrField);

			} else {

				// Anything no list model declares stays a report-level field, so main bands can
				// still refer to it.
				dynamicJasperDesign.addField(jrField);

			}

		}

	}

	/**
	 * Copies the template's title band into a new band with the same height and split type.
	 * Nothing happens when the template has no title.
	 */
	public void addTitleBandToDynamicJasperReport() {

		JRBand titleband = jasperDesign.getTitle();
		if (titleband != null) {
			JRDesignBand dynamictitleband = new JRDesignBand();
			dynamictitleband.setHeight(titleband.getHeight());
			dynamictitleband.setSplitType(titleband.getSplitTypeValue());

			JRElement[] elements = titleband.getElements();
			for (JRElement jrelem : elements) {

				// Only text fields go through setFlag here, so their expressions are recorded
				// before the element is moved.
				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);

				}
				// FLOAT lets an element move down when elements above it grow. The template's
				// element object itself is changed and then added, so the template band and the
				// new band share it.
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamictitleband.addElement(jrelem);

			}
			dynamicJasperDesign.setTitle(dynamictitleband);

		}

	}

	/**
	 * Copies the column footer the same way as the title: same height and split type, text fields
	 * recorded by setFlag, every element set to FLOAT and shared with the template.
	 */
	public void addCoulmnFooterBandToDynamicJasperReport() {

		JRBand columnfooterband = jasperDesign.getColumnFooter();

		if (columnfooterband != null) {
			JRDesignBand dynamiccolumnfooterband = new JRDesignBand();
			dynamiccolumnfooterband.setHeight(columnfooterband.getHeight());
			dynamiccolumnfooterband.setSplitType(columnfooterband.getSplitTypeValue());

			JRElement[] elements = columnfooterband.getElements();
			for (JRElement jrelem : elements) {

				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);

				}
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamiccolumnfooterband.addElement(jrelem);

			}
			dynamicJasperDesign.setColumnFooter(dynamiccolumnfooterband);

		}

	}

	/**
	 * Copies the background band the same way as the other bands. A null background leaves the new
	 * design's background unset.
	 */
	public void addBackGroundBandToDynamicJasperReport() {

		JRBand backgroundBand = jasperDesign.getBackground();
		if (backgroundBand != null) {
			JRDesignBand dynamicbackgroundband = new JRDesignBand();
			dynamicbackgroundband.setHeight(backgroundBand.getHeight());
			dynamicbackgroundband.setSplitType(backgroundBand.getSplitTypeValue());

			JRElement[] elements = backgroundBand.getElements();
			for (JRElement jrelem : elements) {

				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);

				}
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamicbackgroundband.addElement(jrelem);

			}
			dynamicJasperDesign.setBackground(dynamicbackgroundband);

		}

	}

	/**
	 * Copies the last-page footer the same way as the other bands. A template without one leaves
	 * this band unset in the new design.
	 */
	public void addLastPageFooterBandToDynamicJasperReport() {

		JRBand lastpagefooterband = jasperDesign.getLastPageFooter();
		if (lastpagefooterband != null) {
			JRDesignBand dynamiclastpagefooterband = new JRDesignBand();
			dynamiclastpagefooterband.setHeight(lastpagefooterband.getHeight());
			dynamiclastpagefooterband.setSplitType(lastpagefooterband.getSplitTypeValue());

			JRElement[] elements = lastpagefooterband.getElements();
			for (JRElement jrelem : elements) {

				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);

				}
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamiclastpagefooterband.addElement(jrelem);

			}
			dynamicJasperDesign.setLastPageFooter(dynamiclastpagefooterband);

		}

	}

	/**
	 * Copies the page footer and also makes each of its text fields blank when null and evaluated
	 * with EvaluationTimeEnum.AUTO.
	 */
	public void addPageFooterBandToDynamicJasperReport() {

		JRBand pagefooterband = jasperDesign.getPageFooter();

		if (pagefooterband != null) {
			JRDesignBand dynamicpagefooterband = new JRDesignBand();
			dynamicpagefooterband.setHeight(pagefooterband.getHeight());
			dynamicpagefooterband.setSplitType(pagefooterband.getSplitTypeValue());

			JRElement[] elements = pagefooterband.getElements();
			for (JRElement jrelem : elements) {

				// With AUTO evaluation, JasperReports evaluates each variable in the field's
				// expression at that variable's own reset time. A report-reset variable such as
				// totalNoOfPagesVariable can therefore show its end-of-report value next to
				// per-page values.
				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);
					JRDesignTextField textField = (JRDesignTextField) jrelem;
					JRDesignExpression designexp = new JRDesignExpression();
					designexp.setText("new boolean($V{pageNoVariable}==$V{totalNoOfPagesVariable})");
					designexp.setValueClass(Boolean.class);
					if (jrelem.getPrintWhenExpression() != null) {}
					((JRDesignTextField) jrelem).setEvaluationTime(EvaluationTimeEnum.AUTO);
					((JRDesignTextField) jrelem).setBlankWhenNull(true);

				}
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamicpagefooterband.addElement(jrelem);

			}
			dynamicJasperDesign.setPageFooter(dynamicpagefooterband);

		}

	}

	/**
	 * Copies the page header. Its text fields are also set to print blank instead of "null" when
	 * their expression yields null.
	 */
	public void addPageHeaderBandToDynamicJasperReport() {

		JRBand pageheaderband = jasperDesign.getPageHeader();
		if (pageheaderband != null) {
			JRDesignBand dynamicpageheaderband = new JRDesignBand();
			dynamicpageheaderband.setHeight(pageheaderband.getHeight());
			dynamicpageheaderband.setSplitType(pageheaderband.getSplitTypeValue());

			JRElement[] elements = pageheaderband.getElements();
			for (JRElement jrelem : elements) {

				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);
					((JRDesignTextField) jrelem).setBlankWhenNull(true);

				}
				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamicpageheaderband.addElement(jrelem);

			}
			dynamicJasperDesign.setPageHeader(dynamicpageheaderband);

		}

	}

	/**
	 * Copies the column header the same way as the title, with no extra text-field settings.
	 */
	public void addColumnHeaderBandToDynamicJasperReport() {

		// columnheader variable pick the column header
		JRBand columnheaderband = jasperDesign.getColumnHeader();

		if (columnheaderband != null) {
			JRDesignBand dynamiccolumnheaderband = new JRDesignBand();
			dynamiccolumnheaderband.setHeight(columnheaderband.getHeight());
			dynamiccolumnheaderband.setSplitType(columnheaderband.getSplitTypeValue());

			JRElement[] elements = columnheaderband.getElements();
			for (JRElement jrelem : elements) {

				if (jrelem instanceof JRDesignTextField) {

					setFlag(jrelem);

				}

				jrelem.setPositionType(PositionTypeEnum.FLOAT);
				dynamiccolumnheaderband.addElement(jrelem);

			}
			dynamicJasperDesign.setColumnHeader(dynamiccolumnheaderband);

		}

	}

	/**
	 * Sorts every chunk of the element's expression into printingFieldsMap, the payment or account
	 * flags, or flagMap. It expects a JRDesignImage or a JRDesignTextField with a non-null
	 * expression, since any other element is cast to a text field and the chunks are read without
	 * a null check.
	 */
	public void setFlag(JRElement jrelem) {

		// setting is List flags based on variables
		JRExpression expression = null;
		if (jrelem instanceof JRDesignImage) {

			JRDesignImage curentele = ((JRDesignImage) jrelem);
			expression = curentele.getExpression();

		} else {

			JRDesignTextField textfield = ((JRDesignTextField) jrelem);
			expression = textfield.getExpression();

		}

		// A chunk is one piece of the expression, such as the name inside $F{...} or $P{...} or a
		// run of literal text, and each piece is classified on its own.
		JRExpressionChunk[] chunks = expression.getChunks();
		for (JRExpressionChunk chunk : chunks) {

			PrintingFieldModel print = new PrintingFieldModel();

			// Only space characters are removed, so "$F{ a }"-style spacing matches the same key
			// while tabs or line breaks stay in the key.
			String textFieldExpression = chunk.getText().replaceAll(" ", "");
			print = getPrintingFieldsMap().get(textFieldExpression);

			// Known printing fields are marked as used with flag 1. Such a chunk is not also
			// checked against the payment or account models.
			if (print != null) {
				print.setFlag(1);
				getPrintingFieldsMap().put(textFieldExpression, print);
			} else if (ReportCommonClass.getField(getPaymentFieldModelList(), textFieldExpression)) {
				setPaymentFieldModelFlag(true);
			} else if (ReportCommonClass.getField(AccountVoucherModel.class.getDeclaredFields(), textFieldExpression)) {
				setAccountModelFlag(true);
			} else {
				// When a "(" appears after the first character, the key becomes the text between
				// the first character and the parenthesis. Example: ".getTotal()" has "(" at index
				// 9, so substring(1, 9) stores "getTotal". With no "(", or one at index 0, the
				// whole chunk is stored.
				int index = textFieldExpression.indexOf("(");
				if (index > 0)
					textFieldExpression = textFieldExpression.substring(1, index);
				getFlagMap().put(textFieldExpression, 1);
			}

		}

	}

	/**
	 * Adds two page-count helper variables, then copies every template variable not already
	 * declared. A variable whose expression refers to item or old-item fields moves into that
	 * list's dataset, and the main design keeps a SYSTEM placeholder under the same name. A second
	 * call throws JRException on pageNoVariable.
	 */
	public void addVariablesToDynamicJasperReport() throws JRException {

		List<JRVariable> reportVariableList = jasperDesign.getVariablesList();

		/** added new variable pageNoVariable **/

		JRDesignVariable jrpageNovariable = new JRDesignVariable();
		// pageNoVariable does no aggregation and takes $V{PAGE_NUMBER} on each evaluation. Its
		// PAGE reset restarts it at 0 on every page.
		jrpageNovariable.setName("pageNoVariable");
		jrpageNovariable.setCalculation(CalculationEnum.NOTHING);
		JRDesignExpression expression = new JRDesignExpression();
		expression.setText("new Integer(0)");
		jrpageNovariable.setInitialValueExpression(expression);
		jrpageNovariable.setIncrementType(IncrementTypeEnum.NONE);
		JRDesignExpression pageNoExpression = new JRDesignExpression();
		pageNoExpression.setText(" $V{PAGE_NUMBER}");
		jrpageNovariable.setExpression(pageNoExpression);
		// The page footer text fields use AUTO evaluation, so a PAGE reset makes this variable
		// show the number of the page it is printed on.
		jrpageNovariable.setResetType(ResetTypeEnum.PAGE);
		dynamicJasperDesign.addVariable(jrpageNovariable);

		/** added new variable totalNoOfPagesVariable **/

		JRDesignVariable jrtotalpagesvariable = new JRDesignVariable();
		// totalNoOfPagesVariable also reads $V{PAGE_NUMBER}. Its REPORT reset means that, under
		// AUTO evaluation, it shows the last page number reached by the end of the report.
		jrtotalpagesvariable.setName("totalNoOfPagesVariable");
		jrtotalpagesvariable.setCalculation(CalculationEnum.NOTHING);
		JRDesignExpression totalPagesInitialExpression = new JRDesignExpression();
		totalPagesInitialExpression.setText("new Integer(0)");
		jrtotalpagesvariable.setInitialValueExpression(expression);
		jrtotalpagesvariable.setIncrementType(IncrementTypeEnum.NONE);
		JRDesignExpression totalPagesExpression = new JRDesignExpression();
		totalPagesExpression.setText(" $V{PAGE_NUMBER}");
		jrtotalpagesvariable.setExpression(totalPagesExpression);
		jrtotalpagesvariable.setResetType(ResetTypeEnum.REPORT);
		dynamicJasperDesign.addVariable(jrtotalpagesvariable);

		for (JRVariable jrVariableEle : reportVariableList) {

			// Skips names the new design already holds: the two variables above and built-in
			// variables such as PAGE_NUMBER that a new design declares. This keeps addVariable
			// from throwing JRException.
			if (dynamicJasperDesign.getVariablesMap().get(jrVariableEle.getName()) == null) {

				// Copies name, value class, calculation, initial value, increment type,
				// incrementer factory, expression and reset type, but no other variable settings.
				JRDesignVariable jrVariable = new JRDesignVariable();
				jrVariable.setName(jrVariableEle.getName());
				jrVariable.setValueClassName(jrVariableEle.getValueClassName());
				jrVariable.setCalculation(jrVariableEle.getCalculationValue());
				jrVariable.setInitialValueExpression(jrVariableEle.getInitialValueExpression());
				jrVariable.setIncrementType(jrVariableEle.getIncrementTypeValue());
				jrVariable.setIncrementerFactoryClassName(jrVariableEle.getIncrementerFactoryClassName());
				jrVariable.setExpression(jrVariableEle.getExpression());
				jrVariable.setResetType(jrVariableEle.getResetTypeValue());

				// Item fields are tested before old-item fields, so an expression that matches
				// both lists goes only to the item dataset. A null expression text is passed as an
				// empty string, and a variable with no expression always stays in the main design.
				if (jrVariableEle.getExpression() != null && ReportCommonClass.checkExpressionForList(itemFieldList,
						jrVariableEle.getExpression().getText() == null ? "" : jrVariableEle.getExpression().getText())) {

					dataSetForItemList.addVariable(jrVariable);

					JRDesignVariable dynamicJRVariable = new JRDesignVariable();
					dynamicJRVariable.setName(jrVariableEle.getName());
					dynamicJRVariable.setValueClassName(jrVariableEle.getValueClassName());
					// The engine does not compute a SYSTEM variable, so this placeholder keeps the
					// name resolvable in main-report expressions while its value must be supplied
					// from elsewhere, such as a value returned from the list.
					dynamicJRVariable.setCalculation(CalculationEnum.SYSTEM);
					dynamicJasperDesign.addVariable(dynamicJRVariable);

					// Records that the variable named here now lives in the item dataset, so a
					// caller can link it back to the main-report placeholder.
					returnVariableList.put(jrVariableEle.getName(), "itemFieldList");

				} else if (jrVariableEle.getExpression() != null && ReportCommonClass.checkExpressionForList(oldItemFieldList,
						jrVariableEle.getExpression().getText() == null ? "" : jrVariableEle.getExpression().getText())) {

					// Same move as for item fields: the full variable goes to the old-item
					// dataset, a SYSTEM placeholder stays in the main design, and the name is
					// recorded under "oldItemFieldList".
					dataSetForOldItemList.addVariable(jrVariable);

					JRDesignVariable dynamicJRVariable = new JRDesignVariable();
					dynamicJRVariable.setName(jrVariableEle.getName());
					dynamicJRVariable.setValueClassName(jrVariableEle.getValueClassName());
					dynamicJRVariable.setCalculation(CalculationEnum.SYSTEM);
					dynamicJasperDesign.addVariable(dynamicJRVariable);

					returnVariableList.put(jrVariableEle.getName(), "oldItemFieldList");

				} else {

					// Variables that refer to neither list, or that have no expression, keep their
					// copied settings in the main design.
					dynamicJasperDesign.addVariable(jrVariable);
				}

			}

		}

	}

	/**
	 * Returns the live design that the add and set methods have built up so far. It only reflects
	 * the steps that have already run.
	 */
	public JasperDesign getDynamicJasperDesign() {
		return dynamicJasperDesign;
	}
}
