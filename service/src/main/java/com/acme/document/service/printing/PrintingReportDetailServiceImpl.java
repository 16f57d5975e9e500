package com.acme.document.service.printing;

import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRSection;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.design.DesignReturnValue;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignDatasetParameter;
import net.sf.jasperreports.engine.design.JRDesignDatasetRun;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignRectangle;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.type.CalculationEnum;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <dl>
 * <dt>Purpose:</dt>
 * <dd>Design file analysis, conversion and structure recognition for the detail section of the print.</dd>
 * </dl>
 */
@Service
public class PrintingReportDetailServiceImpl extends BaseTransactionServiceForDocument
        implements PrintingReportDetailService {

    @Autowired
    private PositionService positionService;

    /**
     * This method creates a field with the given name and a List value class
     *
     * @param fieldName It is the definition of the variable it is used to create a field with name
     *                  and value class
     * @return JRDesignField Return the object of the JRDesignfield
     */
    public JRDesignField createField(String fieldName) {

        // The field belongs to no dataset yet. Callers add it to the dataset of the enclosing
        // list.
        JRDesignField jrField = new JRDesignField();
        jrField.setName(fieldName);
        // List value class, because each such field feeds a JRBeanCollectionDataSource in a nested
        // list and holds that list's rows.
        jrField.setValueClass(List.class);
        return jrField;
    }

    /**
     * This method is creates an Expression for the variable
     *
     * @param text Text value
     * @return JRDesignexpression Return the result of the expression
     */
    public static JRDesignExpression createExpression(String text) {

        JRDesignExpression expression = new JRDesignExpression();
        expression.setText(text);
        return expression;
    }

    /**
     * This method is to check for the listflag and calls the corresponding method based on the flag
     *
     * @param reportGlobalData It is the reportDesignjavabean and it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @throws JRException throws the exception
     */
    public void checkAndSetPosition(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband)
            throws JRException {

        // The four item-list branches cover disjoint combinations of the stone and attribute
        // flags, so at most one runs and the item list element is added to the band no more than
        // once. Clubbed and attribute lists are attached only inside the item list. Neither is
        // placed unless the item list flag is also set.
        if (reportGlobalData.getItemListFlag() && reportGlobalData.getStoneListFlag()
                && !reportGlobalData.isItemAttributeListFlag()) {

            setPositionsItemAndClubbedLists(reportGlobalData, dynamicdetailband, true);
        }

        if (reportGlobalData.getItemListFlag() && reportGlobalData.isItemAttributeListFlag()
                && !reportGlobalData.getStoneListFlag()) {

            setPositionsItemAndAttributeLists(reportGlobalData, dynamicdetailband, true);
        }

        if (reportGlobalData.getItemListFlag() && reportGlobalData.isItemAttributeListFlag()
                && reportGlobalData.getStoneListFlag()) {

            setPositionsItemAndAttributeWithClubbedLists(reportGlobalData, dynamicdetailband);
        }

        if (reportGlobalData.getItemListFlag() && !reportGlobalData.getStoneListFlag()
                && !reportGlobalData.isItemAttributeListFlag()) {

            setPositionsItemList(reportGlobalData, dynamicdetailband);
        }

        // The two old-item branches are exclusive on the clubbed flag. Either way the old item
        // list is added to the band once.
        if (reportGlobalData.isOldItemListFlag() && !reportGlobalData.isOldItemClubbedListFlag()) {

            setPositionsOldItemList(reportGlobalData, dynamicdetailband);
        }

        if (reportGlobalData.isOldItemListFlag() && reportGlobalData.isOldItemClubbedListFlag()) {

            setPositionsOldItemClubbedList(reportGlobalData, dynamicdetailband);
        }

        // Payment, bill-to-bill and journal voucher lists are independent of each other and of the
        // item lists. Each goes straight into the band when its flag is set.
        if (reportGlobalData.isPaymentListFlag()) {

            setPositionsPaymentList(reportGlobalData, dynamicdetailband);
        }

        if (reportGlobalData.isBillToBillRefListFlag()) {

            setPositionsBillToBillList(reportGlobalData, dynamicdetailband);
        }

        if (reportGlobalData.isJournalVoucherListFlag()) {

            setPositionsJVList(reportGlobalData, dynamicdetailband);
        }
    }

    private static boolean[] getListFlags(ReportGlobalData reportGlobalData) {

        return new boolean[] {reportGlobalData.getItemListFlag(), reportGlobalData.getStoneListFlag(),
                reportGlobalData.isOldItemListFlag(), reportGlobalData.isItemAttributeListFlag(),
                reportGlobalData.isOldItemClubbedListFlag(), reportGlobalData.isPaymentListFlag(),
                reportGlobalData.isBillToBillRefListFlag(), reportGlobalData.isJournalVoucherListFlag()};
    }

    private static void setListFlags(ReportGlobalData reportGlobalData, boolean[] flags) {

        reportGlobalData.setItemListFlag(flags[0]);
        reportGlobalData.setStoneListFlag(flags[1]);
        reportGlobalData.setOldItemListFlag(flags[2]);
        reportGlobalData.setItemAttributeListFlag(flags[3]);
        reportGlobalData.setOldItemClubbedListFlag(flags[4]);
        reportGlobalData.setPaymentListFlag(flags[5]);
        reportGlobalData.setBillToBillRefListFlag(flags[6]);
        reportGlobalData.setJournalVoucherListFlag(flags[7]);
    }

    /**
     * This method is to make all the listflag to false to perform the loop again.
     *
     * @param reportGlobalData It is the reportDesignjavabean and it contails all the required parameters
     */
    public static void resetListFlag(ReportGlobalData reportGlobalData) {

        // Only the flags are cleared here. The datasets, list contents, positions and sizes held
        // in reportGlobalData keep their values.
        reportGlobalData.setItemListFlag(false);
        reportGlobalData.setStoneListFlag(false);
        reportGlobalData.setOldItemListFlag(false);
        reportGlobalData.setItemAttributeListFlag(false);
        reportGlobalData.setOldItemClubbedListFlag(false);
        reportGlobalData.setPaymentListFlag(false);
        reportGlobalData.setBillToBillRefListFlag(false);
        reportGlobalData.setJournalVoucherListFlag(false);
    }

    /**
     * This method is to set the flag for OldClubbedItemList and creates the
     * dataset, componentKey and JRDatasetRun of the list component and
     * computes the position of the list relative to the old item list
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createClubbedOldItemList(ReportGlobalData reportGlobalData, JRDesignTextField curField)
            throws JRException {

        // processTextField calls this method only while this flag is false, so setting it makes
        // this setup run once per list.
        reportGlobalData.setOldItemClubbedListFlag(true);

        // addDataset throws JRException if the design already holds a dataset of this name. Each
        // create method relies on its flag to reach this only once.
        reportGlobalData.getDataSetForClubbedOldItemList().setName("DatasetForOldItemClubbedList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForClubbedOldItemList());

        // The standard JasperReports list component: the components namespace, the "jr" prefix and
        // the element name "list". Every create method uses this same key.
        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");

        reportGlobalData.getComponentElementForClubbedOldItemList().setComponentKey(componentKey);

        // The dataset run must name the dataset exactly as registered above. The literal is
        // repeated in both places and has to be kept in step.
        JRDesignDatasetRun designDataSetRunForOldItemClubbedItemList = new JRDesignDatasetRun();
        designDataSetRunForOldItemClubbedItemList.setDatasetName("DatasetForOldItemClubbedList");

        // $F{clubbedOldItemList} is a field of the old item list's dataset, declared in
        // setPositionsOldItemClubbedList. The expression runs per row of the old item list and
        // wraps that row's collection.
        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{clubbedOldItemList})");
        designDataSetRunForOldItemClubbedItemList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForClubbedOldItemList()
                .setDatasetRun(designDataSetRunForOldItemClubbedItemList);

        // Only the first old-clubbed field reaches here, because processTextField checks the flag
        // first, and curField still holds absolute coordinates at this point. If the old item list
        // starts right of the clubbed list's original X, its X is moved to this field's X.
        // Example: old item list at X 50 and Y 10, field at (120, 30). The clubbed list then sits
        // at (70, 20) inside the old item list.
        if (reportGlobalData.getOldItemListX() > reportGlobalData.getOriginalOldItemCubbedListX()) {
            reportGlobalData.setOldItemListX(curField.getX());
        }

        reportGlobalData.setClubbedOldItemListX(curField.getX() - reportGlobalData.getOldItemListX());
        reportGlobalData.setClubbedOldItemListY(curField.getY() - reportGlobalData.getOldItemListY());
    }

    /**
     * This method is to set the position for the clubbed old item list inside the old item list
     * and then sets the position of the old item list
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @throws JRException throws the exception
     */
    public void setPositionsOldItemClubbedList(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband)
            throws JRException {

        // The contents cell and the list element get the same width and height, gathered while
        // reading the fields.
        reportGlobalData.getListContentsForClubbedOldItemList().setWidth(reportGlobalData.getClubbedOldItemListWidth());
        reportGlobalData.getListContentsForClubbedOldItemList()
                .setHeight(reportGlobalData.getClubbedOldItemListHeight());

        reportGlobalData.getStandardlistComponentForClubbedOldItemList()
                .setContents(reportGlobalData.getListContentsForClubbedOldItemList());
        reportGlobalData.getComponentElementForClubbedOldItemList()
                .setComponent(reportGlobalData.getStandardlistComponentForClubbedOldItemList());

        reportGlobalData.getComponentElementForClubbedOldItemList().setX(reportGlobalData.getClubbedOldItemListX());
        reportGlobalData.getComponentElementForClubbedOldItemList().setY(reportGlobalData.getClubbedOldItemListY());
        reportGlobalData.getComponentElementForClubbedOldItemList()
                .setWidth(reportGlobalData.getClubbedOldItemListWidth());
        reportGlobalData.getComponentElementForClubbedOldItemList()
                .setHeight(reportGlobalData.getClubbedOldItemListHeight());
        // When the nested list prints nothing, the space it takes is removed rather than left
        // blank.
        reportGlobalData.getComponentElementForClubbedOldItemList().setRemoveLineWhenBlank(true);

        // Elements inside a list's contents are placed relative to the list cell. That is why the
        // nested list's X and Y were stored as offsets from the old item list.
        reportGlobalData.getListContentsForOldItemList()
                .addElement(reportGlobalData.getComponentElementForClubbedOldItemList());
        // Declares, in the old item dataset, the field the nested list's data source reads. A
        // repeated addField of the same name throws JRException.
        reportGlobalData.getDataSetForOldItemList().addField(createField("clubbedOldItemList"));
        setPositionsOldItemList(reportGlobalData, dynamicdetailband);
    }

    /**
     * This method is to set the position for ItemWith Attribute and Clubbed Lists
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @throws JRException throws the exception
     */
    public void setPositionsItemAndAttributeWithClubbedLists(ReportGlobalData reportGlobalData,
            JRDesignBand dynamicdetailband) throws JRException {

        // Order matters here. The attribute list is attached with false, so the item list is not
        // added yet. The clubbed call then positions the item list once, with both nested elements
        // already in its contents. Passing true to both would add the item list element to the
        // band twice.
        setPositionsItemAndAttributeLists(reportGlobalData, dynamicdetailband, false);
        setPositionsItemAndClubbedLists(reportGlobalData, dynamicdetailband, true);
    }

    /**
     * This method is to set the position for the Attribute List inside the ItemList and
     * sets x,y,width,height, and PositionType propertys to the Attribute List and sets
     * RemoveLineWhenBlank
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @param itemPositionFlag whether the item list is positioned as well
     * @throws JRException throws the exception
     */
    public void setPositionsItemAndAttributeLists(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband,
            boolean itemPositionFlag) throws JRException {

        reportGlobalData.getListContentsForItemAttributeList().setWidth(reportGlobalData.getAttributeListWidth());
        reportGlobalData.getListContentsForItemAttributeList().setHeight(reportGlobalData.getAttributeListHeight());

        reportGlobalData.getStandardlistComponentForItemAttributeList()
                .setContents(reportGlobalData.getListContentsForItemAttributeList());
        reportGlobalData.getComponentElementForItemAttributeList()
                .setComponent(reportGlobalData.getStandardlistComponentForItemAttributeList());

        reportGlobalData.getComponentElementForItemAttributeList().setX(reportGlobalData.getAttributeListX());
        reportGlobalData.getComponentElementForItemAttributeList().setY(reportGlobalData.getAttributeListY());
        reportGlobalData.getComponentElementForItemAttributeList().setWidth(reportGlobalData.getAttributeListWidth());
        reportGlobalData.getComponentElementForItemAttributeList().setHeight(reportGlobalData.getAttributeListHeight());
        // Blank removal as for the other nested lists. FLOAT lets this list move down when
        // elements above it in the item list stretch.
        reportGlobalData.getComponentElementForItemAttributeList().setRemoveLineWhenBlank(true);
        reportGlobalData.getComponentElementForItemAttributeList().setPositionType(PositionTypeEnum.FLOAT);

        reportGlobalData.getListContentsForItemList()
                .addElement(reportGlobalData.getComponentElementForItemAttributeList());
        // The nested list reads $F{attributeItemList} from the item list's dataset, so that
        // dataset needs the field. addField throws JRException if a field of this name is already
        // declared, so this method can run only once per item-list dataset.
        reportGlobalData.getDataSetForItemList().addField(createField("attributeItemList"));

        if (itemPositionFlag) {

            setPositionsItemList(reportGlobalData, dynamicdetailband);
        }
    }

    /**
     * This method is to set the position for the Clubbed List inside the ItemList and sets
     * x,y,width,height, and PositionType propertys to the Clubbed List and sets
     * RemoveLineWhenBlank
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @param itemPositionFlag whether the item list is positioned as well
     * @throws JRException throws the exception
     */
    public void setPositionsItemAndClubbedLists(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband,
            boolean itemPositionFlag) throws JRException {

        reportGlobalData.getListContentsFortempClubbedItemList().setWidth(reportGlobalData.getClubbedListWidth());
        reportGlobalData.getListContentsFortempClubbedItemList().setHeight(reportGlobalData.getClubbedListHeight());

        reportGlobalData.getStandardlistComponentFortempClubbedItemList()
                .setContents(reportGlobalData.getListContentsFortempClubbedItemList());
        reportGlobalData.getComponentElementForTempClubbedItemList()
                .setComponent(reportGlobalData.getStandardlistComponentFortempClubbedItemList());

        reportGlobalData.getComponentElementForTempClubbedItemList().setX(reportGlobalData.getClubbedListX());
        reportGlobalData.getComponentElementForTempClubbedItemList().setY(reportGlobalData.getClubbedListY());
        reportGlobalData.getComponentElementForTempClubbedItemList().setWidth(reportGlobalData.getClubbedListWidth());
        reportGlobalData.getComponentElementForTempClubbedItemList().setHeight(reportGlobalData.getClubbedListHeight());
        reportGlobalData.getComponentElementForTempClubbedItemList().setRemoveLineWhenBlank(true);
        reportGlobalData.getComponentElementForTempClubbedItemList().setPositionType(PositionTypeEnum.FLOAT);

        reportGlobalData.getListContentsForItemList()
                .addElement(reportGlobalData.getComponentElementForTempClubbedItemList());
        // The same rule applies as for the attribute list. The clubbed list reads
        // $F{clubbedItemList} from the item list's dataset, and a second addField of this name
        // throws JRException.
        reportGlobalData.getDataSetForItemList().addField(createField("clubbedItemList"));

        if (itemPositionFlag) {

            setPositionsItemList(reportGlobalData, dynamicdetailband);
        }
    }

    /**
     * This method is to set the position for ItemList and sets x,y,width and height
     * propertys
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicDetailBand It is a dynamic jrdesignband and it is the empty object
     */

    public void setPositionsItemList(ReportGlobalData reportGlobalData, JRDesignBand dynamicDetailBand) {

        reportGlobalData.getListContentsForItemList().setWidth(reportGlobalData.getItemListWidth());
        reportGlobalData.getListContentsForItemList().setHeight(reportGlobalData.getItemListHeight());

        reportGlobalData.getStandardlistComponentForItemList()
                .setContents(reportGlobalData.getListContentsForItemList());
        reportGlobalData.getComponentElementForItemList()
                .setComponent(reportGlobalData.getStandardlistComponentForItemList());

        // The item list X and Y are band coordinates, while nested lists hold offsets inside their
        // parent list.
        reportGlobalData.getComponentElementForItemList().setX(reportGlobalData.getItemListX());
        reportGlobalData.getComponentElementForItemList().setY(reportGlobalData.getItemListY());
        reportGlobalData.getComponentElementForItemList().setWidth(reportGlobalData.getItemListWidth());
        reportGlobalData.getComponentElementForItemList().setHeight(reportGlobalData.getItemListHeight());

        dynamicDetailBand.addElement(reportGlobalData.getComponentElementForItemList());
    }

    /**
     * This method is to set the position for PaymentList and sets x,y,width,height,
     * and PositionType propertys
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     */
    public void setPositionsPaymentList(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband) {

        reportGlobalData.getListContentsForPaymentList().setWidth(reportGlobalData.getPaymentListWidth());
        reportGlobalData.getListContentsForPaymentList().setHeight(reportGlobalData.getPaymentListHeight());

        reportGlobalData.getStandardlistComponentForPaymentList()
                .setContents(reportGlobalData.getListContentsForPaymentList());
        reportGlobalData.getComponentElementForPaymentList()
                .setComponent(reportGlobalData.getStandardlistComponentForPaymentList());

        reportGlobalData.getComponentElementForPaymentList().setX(reportGlobalData.getPaymentListX());
        reportGlobalData.getComponentElementForPaymentList().setY(reportGlobalData.getPaymentListY());
        reportGlobalData.getComponentElementForPaymentList().setWidth(reportGlobalData.getPaymentListWidth());
        reportGlobalData.getComponentElementForPaymentList().setHeight(reportGlobalData.getPaymentListHeight());
        // FLOAT moves the list down when elements above it in the band stretch.
        reportGlobalData.getComponentElementForPaymentList().setPositionType(PositionTypeEnum.FLOAT);

        dynamicdetailband.addElement(reportGlobalData.getComponentElementForPaymentList());
    }

    /**
     * This method is to set the position for billToBillList and sets x,y,width,height,
     * and PositionType propertys
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     */
    public void setPositionsBillToBillList(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband) {

        reportGlobalData.getListContentsForBillToBillRefList().setWidth(reportGlobalData.getBillToBillListWidth());
        reportGlobalData.getListContentsForBillToBillRefList().setHeight(reportGlobalData.getBillToBillListHeight());

        reportGlobalData.getStandardlistComponentForBillToBillRefList()
                .setContents(reportGlobalData.getListContentsForBillToBillRefList());
        reportGlobalData.getComponentElementForBillToBillRefList()
                .setComponent(reportGlobalData.getStandardlistComponentForBillToBillRefList());

        reportGlobalData.getComponentElementForBillToBillRefList().setX(reportGlobalData.getBillToBillListX());
        reportGlobalData.getComponentElementForBillToBillRefList().setY(reportGlobalData.getBillToBillListY());
        reportGlobalData.getComponentElementForBillToBillRefList()
                .setWidth(reportGlobalData.getBillToBillListWidth());
        reportGlobalData.getComponentElementForBillToBillRefList()
                .setHeight(reportGlobalData.getBillToBillListHeight());
        reportGlobalData.getComponentElementForBillToBillRefList().setPositionType(PositionTypeEnum.FLOAT);

        dynamicdetailband.addElement(reportGlobalData.getComponentElementForBillToBillRefList());
    }

    /**
     * This method is to set the position for journalVoucherList and sets x,y,width,height,
     * and PositionType propertys
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     */
    public void setPositionsJVList(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband) {

        reportGlobalData.getListContentsForJVList().setWidth(reportGlobalData.getjVListWidth());
        reportGlobalData.getListContentsForJVList().setHeight(reportGlobalData.getjVListHeight());

        reportGlobalData.getStandardlistComponentForJVList()
                .setContents(reportGlobalData.getListContentsForJVList());
        reportGlobalData.getComponentElementForJVList()
                .setComponent(reportGlobalData.getStandardlistComponentForJVList());

        reportGlobalData.getComponentElementForJVList().setX(reportGlobalData.getjVListX());
        reportGlobalData.getComponentElementForJVList().setY(reportGlobalData.getjVListY());
        reportGlobalData.getComponentElementForJVList().setWidth(reportGlobalData.getjVListWidth());
        reportGlobalData.getComponentElementForJVList().setHeight(reportGlobalData.getjVListHeight());
        reportGlobalData.getComponentElementForJVList().setPositionType(PositionTypeEnum.FLOAT);

        dynamicdetailband.addElement(reportGlobalData.getComponentElementForJVList());
    }

    /**
     * This method is to set the position for OldItemList and sets x,y,width,height,
     * and PositionType propertys
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @throws JRException throws the exception
     */
    public void setPositionsOldItemList(ReportGlobalData reportGlobalData, JRDesignBand dynamicdetailband)
            throws JRException {

        reportGlobalData.getListContentsForOldItemList().setWidth(reportGlobalData.getOldItemListWidth());
        reportGlobalData.getListContentsForOldItemList().setHeight(reportGlobalData.getOldItemListHeight());

        reportGlobalData.getStandardlistComponentForOldItemList()
                .setContents(reportGlobalData.getListContentsForOldItemList());
        reportGlobalData.getComponentElementForOldItemList()
                .setComponent(reportGlobalData.getStandardlistComponentForOldItemList());

        reportGlobalData.getComponentElementForOldItemList().setX(reportGlobalData.getOldItemListX());
        reportGlobalData.getComponentElementForOldItemList().setY(reportGlobalData.getOldItemListY());
        reportGlobalData.getComponentElementForOldItemList().setWidth(reportGlobalData.getOldItemListWidth());
        reportGlobalData.getComponentElementForOldItemList().setHeight(reportGlobalData.getOldItemListHeight());
        reportGlobalData.getComponentElementForOldItemList().setPositionType(PositionTypeEnum.FLOAT);

        dynamicdetailband.addElement(reportGlobalData.getComponentElementForOldItemList());
    }

    /**
     * This method is to set the flag for StoneList and creates the
     * dataset, componentKey and JRDatasetRun of the list component and
     * sets the databean Parameter for the JRDatasetRun
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createClubbedItemList(ReportGlobalData reportGlobalData, JRDesignTextField curField)
            throws JRException {

        reportGlobalData.setStoneListFlag(true);

        reportGlobalData.getDataSetFortempClubbedItemList().setName("DatasetForTempClubbedList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetFortempClubbedItemList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");

        reportGlobalData.getComponentElementForTempClubbedItemList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunFortempClubbedItemList = new JRDesignDatasetRun();
        designDataSetRunFortempClubbedItemList.setDatasetName("DatasetForTempClubbedList");

        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{clubbedItemList})");
        designDataSetRunFortempClubbedItemList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentFortempClubbedItemList()
                .setDatasetRun(designDataSetRunFortempClubbedItemList);

        // The item list X is pulled left to the clubbed list's original X when the item list
        // starts further right, so the clubbed X offset is never negative. Example: item list X 30
        // and clubbed original X 80 give an offset of 50. With item list X 90, it becomes 80 and
        // the offset is 0. Only X is brought in line; the Y offset is used as computed.
        if (reportGlobalData.getItemListX() > reportGlobalData.getOriginalCubbedListX()) {

            reportGlobalData.setItemListX(reportGlobalData.getOriginalCubbedListX());
        }

        // Unlike the attribute and old-clubbed lists, this offset comes from the stored original
        // clubbed origin, not from the first field's position.
        reportGlobalData.setClubbedListX(reportGlobalData.getOriginalCubbedListX() - reportGlobalData.getItemListX());
        reportGlobalData.setClubbedListY(reportGlobalData.getOriginalCubbedListY() - reportGlobalData.getItemListY());

        // Passes the outer report's $P{databean} into the clubbed list's dataset run under the
        // same name, so expressions inside the list can read it.
        JRDesignDatasetParameter itemparameter = new JRDesignDatasetParameter();
        itemparameter.setName("databean");
        itemparameter.setExpression(createExpression("$P{databean}"));
        designDataSetRunFortempClubbedItemList.addParameter(itemparameter);
    }

    /**
     * This method is to set the flag for ItemAttributeList and creates the
     * dataset, componentKey and JRDatasetRun of the list component and
     * computes the position of the list relative to the item list
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createItemAttributeList(ReportGlobalData reportGlobalData, JRDesignTextField curField)
            throws JRException {

        reportGlobalData.setItemAttributeListFlag(true);

        reportGlobalData.getDataSetForItemAttributeList().setName("DatasetForItemAttributeList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForItemAttributeList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");
        reportGlobalData.getComponentElementForItemAttributeList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunForItemAttributeList = new JRDesignDatasetRun();
        designDataSetRunForItemAttributeList.setDatasetName("DatasetForItemAttributeList");

        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{attributeItemList})");
        designDataSetRunForItemAttributeList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForItemAttributeList()
                .setDatasetRun(designDataSetRunForItemAttributeList);

        // The comparison uses the attribute list's original X, but the item list X is set to this
        // first attribute field's X. The offsets below come from that same field. Example: item
        // list at (20, 15) and field at (60, 45) place the attribute list at (40, 30).
        if (reportGlobalData.getItemListX() > reportGlobalData.getOriginalAttributeListX()) {
            reportGlobalData.setItemListX(curField.getX());
        }
        reportGlobalData.setAttributeListX(curField.getX() - reportGlobalData.getItemListX());
        reportGlobalData.setAttributeListY(curField.getY() - reportGlobalData.getItemListY());
    }

    /**
     * This method is to set the flag for ItemList and creates the dataset, componentKey
     * and JRDatasetRun of the list component, sets the databean Parameter
     * and adds the return values of the item variables
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createItemList(ReportGlobalData reportGlobalData, JRDesignTextField curField) throws JRException {

        // processTextField calls this only while the item list flag is false. Later item fields
        // only add to the list contents.
        reportGlobalData.setItemListFlag(true);

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");

        reportGlobalData.getDataSetForItemList().setName("DatasetForTempList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForItemList());
        reportGlobalData.getComponentElementForItemList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunFortempList = new JRDesignDatasetRun();
        designDataSetRunFortempList.setDatasetName("DatasetForTempList");

        // $F{itemsList} is evaluated in the report's main dataset, once per detail row. It wraps
        // that row's collection, and the list renders one cell per element.
        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{itemsList})");
        designDataSetRunFortempList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForItemList().setDatasetRun(designDataSetRunFortempList);

        // The same databean pass-through as for the clubbed list, here for expressions inside the
        // item list.
        JRDesignDatasetParameter itemParameter = new JRDesignDatasetParameter();
        itemParameter.setName("databean");
        itemParameter.setExpression(createExpression("$P{databean}"));
        designDataSetRunFortempList.addParameter(itemParameter);

        // Every entry whose value is "itemFieldList", in any case, becomes a return value. It
        // copies the list variable of that name back to the report variable of the same name. With
        // CalculationEnum.NOTHING, the report variable takes the value the list ends with rather
        // than a sum or count across rows. The same name is used on both sides, so the variable
        // has to exist under it in the list dataset and in the report.
        for (Map.Entry<String, String> itemvariable : reportGlobalData.getReturnVariableList().entrySet()) {

            if ("itemFieldList".equalsIgnoreCase(itemvariable.getValue())) {

                DesignReturnValue itemlistreturnValue = new DesignReturnValue();
                itemlistreturnValue.setToVariable(itemvariable.getKey());
                itemlistreturnValue.setFromVariable(itemvariable.getKey());
                itemlistreturnValue.setCalculation(CalculationEnum.NOTHING);

                designDataSetRunFortempList.addReturnValue(itemlistreturnValue);
            }
        }
    }

    /**
     * This method is to set the flag for JVList And creates the dataset, componentKey and
     * JRDatasetRun of the list component
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createJVList(ReportGlobalData reportGlobalData, JRDesignTextField curField) throws JRException {

        reportGlobalData.setJournalVoucherListFlag(true);

        reportGlobalData.getDataSetForJVList().setName("DatasetForJVList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForJVList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");
        reportGlobalData.getComponentElementForJVList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunForJVList = new JRDesignDatasetRun();
        designDataSetRunForJVList.setDatasetName("DatasetForJVList");
        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{journalVoucherList})");
        designDataSetRunForJVList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForJVList().setDatasetRun(designDataSetRunForJVList);
    }

    /**
     * This method is to set the flag for PaymentList And creates the dataset, componentKey
     * and JRDatasetRun of the list component
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createPaymentList(ReportGlobalData reportGlobalData, JRDesignTextField curField) throws JRException {

        reportGlobalData.setPaymentListFlag(true);

        reportGlobalData.getDataSetForPaymentList().setName("DatasetForPaymentList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForPaymentList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");
        reportGlobalData.getComponentElementForPaymentList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunForPaymentList = new JRDesignDatasetRun();
        designDataSetRunForPaymentList.setDatasetName("DatasetForPaymentList");
        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{paymentList})");
        designDataSetRunForPaymentList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForPaymentList().setDatasetRun(designDataSetRunForPaymentList);
    }

    /**
     * This method is to set the flag for BillToBillRefList And creates the dataset, componentKey
     * and JRDatasetRun of the list component
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createBillToBillRefList(ReportGlobalData reportGlobalData, JRDesignTextField curField)
            throws JRException {

        reportGlobalData.setBillToBillRefListFlag(true);

        reportGlobalData.getDataSetForBillToBillRefList().setName("DatasetForBillToBillList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForBillToBillRefList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");
        reportGlobalData.getComponentElementForBillToBillRefList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunForBillToBillRefList = new JRDesignDatasetRun();
        designDataSetRunForBillToBillRefList.setDatasetName("DatasetForBillToBillList");

        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{billToBillList})");
        designDataSetRunForBillToBillRefList.setDataSourceExpression(designExpression);

        reportGlobalData.getStandardlistComponentForBillToBillRefList().setDatasetRun(
                designDataSetRunForBillToBillRefList);
    }

    /**
     * This method is to set the flag for OldItemList And creates the dataset, componentKey
     * and JRDatasetRun of the list component and adds the return values of the
     * old item variables
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curField It is the current text field of the Detail band
     * @throws JRException throws the exception
     */
    public void createOldItemList(ReportGlobalData reportGlobalData, JRDesignTextField curField) throws JRException {

        reportGlobalData.setOldItemListFlag(true);

        reportGlobalData.getDataSetForOldItemList().setName("DatasetForOldItemList");
        reportGlobalData.getDynamicJasperDesign().addDataset(reportGlobalData.getDataSetForOldItemList());

        ComponentKey componentKey = new ComponentKey("http://jasperreports.sourceforge.net/jasperreports/components",
                "jr", "list");
        reportGlobalData.getComponentElementForOldItemList().setComponentKey(componentKey);

        JRDesignDatasetRun designDataSetRunForOldItemList = new JRDesignDatasetRun();
        designDataSetRunForOldItemList.setDatasetName("DatasetForOldItemList");

        JRDesignExpression designExpression = new JRDesignExpression(
                "new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{oldItemList})");
        designDataSetRunForOldItemList.setDataSourceExpression(designExpression);
        reportGlobalData.getStandardlistComponentForOldItemList().setDatasetRun(designDataSetRunForOldItemList);

        // The same return-value rule as in createItemList applies here, for entries marked
        // "oldItemFieldList".
        for (Map.Entry<String, String> itemvariable : reportGlobalData.getReturnVariableList().entrySet()) {

            if ("oldItemFieldList".equalsIgnoreCase(itemvariable.getValue())) {

                DesignReturnValue itemlistreturnValue = new DesignReturnValue();
                itemlistreturnValue.setToVariable(itemvariable.getKey());
                itemlistreturnValue.setFromVariable(itemvariable.getKey());
                itemlistreturnValue.setCalculation(CalculationEnum.NOTHING);
                designDataSetRunForOldItemList.addReturnValue(itemlistreturnValue);
            }
        }
    }

    /**
     * This method is to add the text field to the matching list of the Detail Section,
     * or directly to the detail band when it belongs to no list
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @param curElement It represents elements in current XML's current
     *            section
     * @param dynamicdetailband It is a dynamic jrdesignband and it is the empty object
     * @throws JRException throws the exception
     */
    public void processTextField(ReportGlobalData reportGlobalData, JRElement curElement,
            JRDesignBand dynamicdetailband) throws JRException {

        // The cast holds because fillDetailBands calls this only for JRDesignTextField elements.
        JRDesignTextField curField = (JRDesignTextField) curElement;

        reportGlobalData.setFlag(curElement);

        // Branches are tried in this order and the first match wins. A field matching several
        // lists goes to the item list first, then clubbed, attribute, old item, old clubbed,
        // payment, bill-to-bill and journal voucher. Besides name and expression matches, an
        // expression calling getAttributeFromFieldName routes to the item list. The clubbed marker
        // getClubbedAttributeFromFieldName does not contain that text, so the two markers never
        // overlap.
        if (ReportCommonClass.getField(reportGlobalData.getItemFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getItemFieldList(),
                        curField.getExpression().getText()) || curField.getExpression().getText().contains(
                        "getAttributeFromFieldName")) {

            if (!reportGlobalData.getItemListFlag()) {

                createItemList(reportGlobalData, curField);
            }

            // This is the same object as curField, not a copy. The source design element itself is
            // moved into the list. After the setX and setY below, curField.getX() and getY()
            // return the list-relative values. The same holds in every branch that follows.
            JRDesignTextField dynamicTextField = curField;

            // Coordinates become relative to the item list origin. Example: a field at (110, 40)
            // with the item list at (10, 25) is placed at (100, 15).
            dynamicTextField.setX(curField.getX() - reportGlobalData.getItemListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getItemListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            // This keeps a running maximum of the contents' bottom edge; ties keep the current
            // value. With the field at Y 15 and height 12, the item list is at least 27 high.
            // checkAndSetPosition reads the final value once the whole band is read.
            reportGlobalData.setItemListHeight(reportGlobalData.getItemListHeight() > dynamicTextField.getHeight()
                    + dynamicTextField.getY() ? reportGlobalData.getItemListHeight() : dynamicTextField.getHeight()
                    + dynamicTextField.getY());
            // The same running maximum for the right edge: X 100 plus width 80 makes the item list
            // at least 180 wide.
            reportGlobalData.setItemListWidth(reportGlobalData.getItemListWidth() > dynamicTextField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getItemListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            // Replaces the field's expression object with a fresh one of the same text.
            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForItemList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getClubbeditemFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getClubbeditemFieldList(),
                        curField.getExpression().getText()) || curField.getExpression().getText().contains(
                        "getClubbedAttributeFromFieldName")) {

            if (!reportGlobalData.getStoneListFlag()) {

                createClubbedItemList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            // Clubbed fields are offset from the clubbed list's original origin, not from the item
            // list, because they sit inside the nested list.
            dynamicTextField.setX(curField.getX() - reportGlobalData.getOriginalCubbedListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getOriginalCubbedListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            // The field grows vertically to fit long text instead of cutting it off.
            dynamicTextField.setStretchWithOverflow(true);
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setClubbedListHeight(reportGlobalData.getClubbedListHeight() > dynamicTextField.getHeight()
                    + dynamicTextField.getY() ? reportGlobalData.getClubbedListHeight() : dynamicTextField.getHeight()
                    + dynamicTextField.getY());
            reportGlobalData.setClubbedListWidth(reportGlobalData.getClubbedListWidth() > dynamicTextField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getClubbedListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            // The item list must also enclose the nested list, so its height is raised to clubbed
            // Y plus clubbed height. Example: a clubbed list at Y 20 with height 30 makes the item
            // list at least 50 high.
            reportGlobalData.setItemListHeight(reportGlobalData.getItemListHeight() > reportGlobalData
                    .getClubbedListHeight()
                    + reportGlobalData.getClubbedListY() ? reportGlobalData.getItemListHeight() : reportGlobalData
                    .getClubbedListHeight()
                    + reportGlobalData.getClubbedListY());
            reportGlobalData.setItemListWidth(reportGlobalData.getItemListWidth() > dynamicTextField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getItemListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsFortempClubbedItemList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getItemAttributeFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getItemAttributeFieldList(),
                        curField.getExpression().getText())) {

            if (!reportGlobalData.isItemAttributeListFlag()) {

                createItemAttributeList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            // The offset is from the attribute list's original origin, since the field lives in
            // the nested attribute list.
            dynamicTextField.setX(curField.getX() - reportGlobalData.getOriginalAttributeListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getOriginalAttributeListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setStretchWithOverflow(true);
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setAttributeListHeight(reportGlobalData.getAttributeListHeight()
                    > dynamicTextField.getHeight() + dynamicTextField.getY() ? reportGlobalData
                    .getAttributeListHeight() : dynamicTextField.getHeight() + dynamicTextField.getY());
            reportGlobalData.setAttributeListWidth(reportGlobalData.getAttributeListWidth()
                    > dynamicTextField.getX() + dynamicTextField.getWidth() ? reportGlobalData.getAttributeListWidth()
                    : dynamicTextField.getX() + dynamicTextField.getWidth());

            // The same enclosing rule applies to the attribute list inside the item list:
            // attribute Y plus attribute height.
            reportGlobalData.setItemListHeight(reportGlobalData.getItemListHeight()
                    > reportGlobalData.getAttributeListHeight() + reportGlobalData.getAttributeListY()
                    ? reportGlobalData.getItemListHeight() : reportGlobalData.getAttributeListHeight()
                    + reportGlobalData.getAttributeListY());
            reportGlobalData.setItemListWidth(reportGlobalData.getItemListWidth() > dynamicTextField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getItemListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForItemAttributeList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getOldItemFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getOldItemFieldList(),
                        curField.getExpression().getText())) {

            if (!reportGlobalData.isOldItemListFlag()) {

                createOldItemList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            dynamicTextField.setX(curField.getX() - reportGlobalData.getOldItemListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getOldItemListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setOldItemListHeight(reportGlobalData.getOldItemListHeight()
                    > dynamicTextField.getHeight() + dynamicTextField.getY() ? reportGlobalData.getOldItemListHeight()
                    : dynamicTextField.getHeight() + dynamicTextField.getY());
            // curField and dynamicTextField are one object, so curField.getX() here is already the
            // list-relative X.
            reportGlobalData.setOldItemListWidth(reportGlobalData.getOldItemListWidth()
                    > curField.getX() + dynamicTextField.getWidth() ? reportGlobalData.getOldItemListWidth()
                    : dynamicTextField.getX() + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForOldItemList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getOldItemClubbedFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getOldItemClubbedFieldList(),
                        curField.getExpression().getText())) {

            if (!reportGlobalData.isOldItemClubbedListFlag()) {

                createClubbedOldItemList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            // The offset is from the old-clubbed list's original origin, since the field lives in
            // that nested list.
            dynamicTextField.setX(curField.getX() - reportGlobalData.getOriginalOldItemCubbedListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getOriginalOldItemCubbedListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setStretchWithOverflow(true);
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setClubbedOldItemListHeight(reportGlobalData.getClubbedOldItemListHeight()
                    > dynamicTextField.getHeight() + dynamicTextField.getY() ? reportGlobalData
                    .getClubbedOldItemListHeight() : dynamicTextField.getHeight() + dynamicTextField.getY());
            reportGlobalData.setClubbedOldItemListWidth(reportGlobalData.getClubbedOldItemListWidth()
                    > dynamicTextField.getX() + dynamicTextField.getWidth() ? reportGlobalData
                    .getClubbedOldItemListWidth() : dynamicTextField.getX() + dynamicTextField.getWidth());

            // The same enclosing rule applies to the clubbed list inside the old item list.
            reportGlobalData.setOldItemListHeight(reportGlobalData.getOldItemListHeight()
                    > reportGlobalData.getClubbedOldItemListHeight() + reportGlobalData.getClubbedOldItemListY()
                    ? reportGlobalData.getOldItemListHeight() : reportGlobalData.getClubbedOldItemListHeight()
                    + reportGlobalData.getClubbedOldItemListY());
            reportGlobalData.setOldItemListWidth(reportGlobalData.getOldItemListWidth()
                    > dynamicTextField.getX() + dynamicTextField.getWidth() ? reportGlobalData.getOldItemListWidth()
                    : dynamicTextField.getX() + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForClubbedOldItemList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getPaymentList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getPaymentList(),
                        curField.getExpression().getText())) {

            if (!reportGlobalData.isPaymentListFlag()) {

                createPaymentList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            dynamicTextField.setX(curField.getX() - reportGlobalData.getPaymentListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getPaymentListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setPaymentListHeight(reportGlobalData.getPaymentListHeight()
                    > dynamicTextField.getHeight() + dynamicTextField.getY() ? reportGlobalData.getPaymentListHeight()
                    : dynamicTextField.getHeight() + dynamicTextField.getY());
            reportGlobalData.setPaymentListWidth(reportGlobalData.getPaymentListWidth()
                    > curField.getX() + dynamicTextField.getWidth() ? reportGlobalData.getPaymentListWidth()
                    : dynamicTextField.getX() + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForPaymentList().addElement(dynamicTextField);

        } else if (ReportCommonClass.getField(reportGlobalData.getBillToBillRefFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))
                || ReportCommonClass.checkExpressionForList(reportGlobalData.getBillToBillRefFieldList(),
                        curField.getExpression().getText())) {

            if (!reportGlobalData.isBillToBillRefListFlag()) {

                createBillToBillRefList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            dynamicTextField.setX(curField.getX() - reportGlobalData.getBillToBillListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getBillToBillListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setBillToBillListHeight(reportGlobalData.getBillToBillListHeight() > dynamicTextField
                    .getHeight() + dynamicTextField.getY() ? reportGlobalData.getBillToBillListHeight()
                    : dynamicTextField.getHeight() + dynamicTextField.getY());
            reportGlobalData.setBillToBillListWidth(reportGlobalData.getBillToBillListWidth() > curField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getBillToBillListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForBillToBillRefList().addElement(dynamicTextField);
        } else if (ReportCommonClass.getField(reportGlobalData.getJournalVoucherFieldList(),
                ReportCommonClass.getFieldNameFrom(curField))) {

            if (!reportGlobalData.isJournalVoucherListFlag()) {

                createJVList(reportGlobalData, curField);
            }

            JRDesignTextField dynamicTextField = curField;

            dynamicTextField.setX(curField.getX() - reportGlobalData.getjVListX());
            dynamicTextField.setY(curField.getY() - reportGlobalData.getjVListY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());
            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);

            reportGlobalData.setjVListHeight(reportGlobalData.getjVListHeight() > dynamicTextField.getHeight()
                    + dynamicTextField.getY() ? reportGlobalData.getjVListHeight() : dynamicTextField.getHeight()
                    + dynamicTextField.getY());
            reportGlobalData.setjVListWidth(reportGlobalData.getjVListWidth() > dynamicTextField.getX()
                    + dynamicTextField.getWidth() ? reportGlobalData.getjVListWidth() : dynamicTextField.getX()
                    + dynamicTextField.getWidth());

            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            reportGlobalData.getListContentsForJVList().addElement(dynamicTextField);
        } else {

            // A field that belongs to no list stays in the band at its absolute source
            // coordinates.
            JRDesignTextField dynamicTextField = curField;

            // AUTO evaluates each variable in the expression at the time matching its own reset
            // type, while fields are evaluated at once.
            dynamicTextField.setEvaluationTime(EvaluationTimeEnum.AUTO);

            dynamicTextField.setX(curField.getX());
            dynamicTextField.setY(curField.getY());
            dynamicTextField.setWidth(curField.getWidth());
            dynamicTextField.setHeight(curField.getHeight());

            dynamicTextField.setStretchWithOverflow(true);

            dynamicTextField.setFontSize(curField.getFontsize());
            dynamicTextField.setPositionType(PositionTypeEnum.FLOAT);
            dynamicTextField.setExpression(createExpression(curField.getExpression().getText()));
            dynamicdetailband.addElement(dynamicTextField);
        }
    }

    /**
     * This method is to read all elements in current section's Detail Section and its respective
     * sub elements like list.
     *
     * @param reportGlobalData It is the reportDesignbean it contails all the required parameters
     * @throws JRException throws the exception
     */
    @Override
    public void fillDetailBands(ReportGlobalData reportGlobalData) throws JRException {

        JRSection detailsSection = reportGlobalData.getJasperDesign().getDetailSection();
        // This runs before the detail section is checked and before any band is read. The list
        // origins it leaves in reportGlobalData are what every field offset in processTextField
        // subtracts.
        positionService.setListPositionsToMininimCordinate(reportGlobalData);

        if (detailsSection != null) {

            // Flags are cleared once, before the band loop, not for each band. A list created
            // while reading one band keeps its flag for the following bands, so processTextField
            // does not call its create method again. JasperDesign.addDataset throws JRException on
            // a second dataset of the same name, so it is reached at most once per list.
            resetListFlag(reportGlobalData);

            JRBand[] detailsBands = detailsSection.getBands();

            for (JRBand curDetailsBand : detailsBands) {

                // One new band is built per source detail band, with the source height and split
                // type. The source band itself is not added to the new design.
                JRDesignBand dynamicDetailBand = new JRDesignBand();
                dynamicDetailBand.setHeight(curDetailsBand.getHeight());
                dynamicDetailBand.setSplitType(curDetailsBand.getSplitTypeValue());

                // Lists created in earlier bands are already placed in their own band.
                boolean[] placedFlags = getListFlags(reportGlobalData);

                JRElement[] detailsBandElements = curDetailsBand.getElements();

                for (JRElement curElement : detailsBandElements) {

                    // Text fields move into the new design as the same objects. Lines, static
                    // text, images and rectangles are rebuilt as new elements carrying only
                    // geometry, plus text or image expression, so pen, colour and style of the
                    // source are not carried over. Elements of any other type are not added.
                    if (curElement instanceof JRDesignTextField) {

                        processTextField(reportGlobalData, curElement, dynamicDetailBand);
                    } else if (curElement instanceof JRDesignLine) {

                        JRDesignLine dymanicjrdesignline = new JRDesignLine();
                        dymanicjrdesignline.setX(curElement.getX());
                        dymanicjrdesignline.setY(curElement.getY());
                        dymanicjrdesignline.setWidth(curElement.getWidth());
                        dymanicjrdesignline.setHeight(curElement.getHeight());
                        dymanicjrdesignline.setPositionType(PositionTypeEnum.FLOAT);
                        dynamicDetailBand.addElement(dymanicjrdesignline);
                    } else if (curElement instanceof JRDesignStaticText) {

                        JRDesignStaticText currentelel = (JRDesignStaticText) curElement;
                        JRDesignStaticText dynamicstatictext = new JRDesignStaticText();

                        dynamicstatictext.setX(currentelel.getX());
                        dynamicstatictext.setY(currentelel.getY());
                        dynamicstatictext.setWidth(currentelel.getWidth());
                        dynamicstatictext.setHeight(currentelel.getHeight());
                        dynamicstatictext.setText(currentelel.getText());
                        dynamicstatictext.setPositionType(currentelel.getPositionTypeValue());
                        dynamicstatictext.setPositionType(PositionTypeEnum.FLOAT);
                        dynamicDetailBand.addElement(dynamicstatictext);
                    } else if (curElement instanceof JRDesignImage) {

                        JRDesignImage curentele = (JRDesignImage) curElement;
                        JRDesignImage dynamicImage = new JRDesignImage(null);
                        reportGlobalData.setFlag(curentele);
                        reportGlobalData.getFlagMap().remove("ewjava.io.ByteArrayInputStream");
                        dynamicImage.setX(curentele.getX());
                        dynamicImage.setY(curentele.getY());
                        dynamicImage.setHeight(curentele.getHeight());
                        dynamicImage.setWidth(curentele.getWidth());
                        dynamicImage.setExpression(curentele.getExpression());
                        dynamicImage.setPositionType(PositionTypeEnum.FLOAT);
                        // Images go into the item list contents, not the band. An image appears
                        // only when checkAndSetPosition attaches the item list, and its
                        // coordinates are copied unchanged from the source band.
                        reportGlobalData.getListContentsForItemList().addElement(dynamicImage);
                    } else if (curElement instanceof JRDesignRectangle) {

                        JRDesignRectangle dynamicJRDesignRectangle = new JRDesignRectangle();
                        dynamicJRDesignRectangle.setHeight(curElement.getHeight());
                        dynamicJRDesignRectangle.setWidth(curElement.getWidth());
                        dynamicJRDesignRectangle.setX(curElement.getX());
                        dynamicJRDesignRectangle.setY(curElement.getY());
                        dynamicJRDesignRectangle.setPositionType(PositionTypeEnum.FLOAT);
                        dynamicDetailBand.addElement(dynamicJRDesignRectangle);
                    }
                }

                // This runs after every element of the band has been read, because list sizes are
                // running maxima built up in processTextField. The finished band is then appended
                // to the new detail section in source order.
                boolean[] bandFlags = getListFlags(reportGlobalData);
                boolean[] newFlags = new boolean[bandFlags.length];
                for (int i = 0; i < bandFlags.length; i++) {
                    newFlags[i] = bandFlags[i] && !placedFlags[i];
                }
                setListFlags(reportGlobalData, newFlags);
                checkAndSetPosition(reportGlobalData, dynamicDetailBand);
                setListFlags(reportGlobalData, bandFlags);
                ((JRDesignSection) reportGlobalData.getDynamicJasperDesign().getDetailSection())
                        .addBand(dynamicDetailBand);
            }
        }
    }
}
