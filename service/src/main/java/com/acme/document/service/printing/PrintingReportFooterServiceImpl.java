/*
 * Rebuilds the template's last-page footer band in the dynamic design, moving fields that show
 * item data into a list component that repeats once per item.
 * addLastPageFooterBandToDynamicJasperReport copies the band's height and split type, then walks
 * its elements: text fields go to processTextFieldInFooter, and every other element is floated and
 * added unchanged. The first item field triggers createItemListOnFooter, which registers the
 * dataset and records that field's position as the list origin. Later item fields are shifted
 * relative to that origin and widen the list bounds. checkAndSetPosition then sizes the list from
 * those bounds and adds it to the band, so it must run after the loop; all of this shared state
 * lives in ReportGlobalData.
 */
package com.acme.document.service.printing;

import com.acme.document.service.BaseTransactionServiceForDocument;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignDatasetParameter;
import net.sf.jasperreports.engine.design.JRDesignDatasetRun;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.type.EvaluationTimeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;

import org.springframework.stereotype.Service;

@Service
public class PrintingReportFooterServiceImpl extends BaseTransactionServiceForDocument
		implements PrintingReportFooterService {

	/**
	 * Does nothing unless an item field was found. The contents are sized before being attached,
	 * and the list element takes the origin and the bounds gathered during the loop. It is added
	 * after every other element, so it sits last in the band.
	 */
	public void checkAndSetPosition(ReportGlobalData reportGlobalData,
			JRDesignBand dynamicLastPageFooterBand) {
		if (reportGlobalData.isItemListFooterFlag()) {
			reportGlobalData.getListContentsForItemFooterList()
					.setWidth(reportGlobalData.getFooterItemListWidth());
			reportGlobalData.getListContentsForItemFooterList()
					.setHeight(reportGlobalData.getFooterItemListHeight());
			reportGlobalData.getStandardlistComponentForItemFooterList()
					.setContents(
							reportGlobalData.getListContentsForItemFooterList());
			reportGlobalData.getComponentElementForItemFooterList()
					.setComponent(
							reportGlobalData
									.getStandardlistComponentForItemFooterList());
			reportGlobalData.getComponentElementForItemFooterList().setX(
					reportGlobalData.getFooterItemListX());
			reportGlobalData.getComponentElementForItemFooterList().setY(
					reportGlobalData.getFooterItemListY());
			reportGlobalData.getComponentElementForItemFooterList().setWidth(
					reportGlobalData.getFooterItemListWidth());
			reportGlobalData.getComponentElementForItemFooterList().setHeight(
					reportGlobalData.getFooterItemListHeight());
			reportGlobalData.getComponentElementForItemFooterList()
					.setPositionType(PositionTypeEnum.FLOAT);
			dynamicLastPageFooterBand
					.addElement(reportGlobalData.getComponentElementForItemFooterList());
		}
	}

	/**
	 * Sets the flag first, so each later item field in the band reuses this list instead of
	 * registering the dataset again, which the design rejects for a duplicate name. The dataset
	 * run names the same dataset registered here, so those two strings must stay equal.
	 */
	public void createItemListOnFooter(ReportGlobalData reportGlobalData,
			JRDesignTextField curField) throws JRException {
		reportGlobalData.setItemListFooterFlag(true);
		ComponentKey componentKey = new ComponentKey(
				"http://jasperreports.sourceforge.net/jasperreports/components",
				"jr", "list");
		reportGlobalData.getDataSetForItemFooterList().setName(
				"DatasetForFooterItemList");
		reportGlobalData.getDynamicJasperDesign().addDataset(
				reportGlobalData.getDataSetForItemFooterList());
		reportGlobalData.getComponentElementForItemFooterList()
				.setComponentKey(componentKey);
		JRDesignDatasetRun designDataSetRunForItemFooterList = new JRDesignDatasetRun();
		designDataSetRunForItemFooterList
				.setDatasetName("DatasetForFooterItemList");
		// Each element of the main record's itemsList field becomes one row of the list.
		JRDesignExpression designExpression = new JRDesignExpression(
				"new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource($F{itemsList})");
		designDataSetRunForItemFooterList.setDataSourceExpression(designExpression);
		reportGlobalData.getStandardlistComponentForItemFooterList().setDatasetRun(
				designDataSetRunForItemFooterList);
		// The first item field's position becomes the list origin; fields processed later are made
		// relative to it.
		reportGlobalData.setFooterItemListX(curField.getX());
		reportGlobalData.setFooterItemListY(curField.getY());
		JRDesignDatasetParameter itemParameter = new JRDesignDatasetParameter();
		itemParameter.setName("databean");
		itemParameter.setExpression(PrintingReportDetailServiceImpl
				.createExpression("$P{databean}"));
		designDataSetRunForItemFooterList.addParameter(itemParameter);

		// REPORT_MAX_COUNT caps how many records the list dataset reads; here it takes its value
		// from the main report's PAGE_FOOTER_MAX_COUNT variable.
		JRDesignDatasetParameter reportMaxCount = new JRDesignDatasetParameter();
		reportMaxCount.setName("REPORT_MAX_COUNT");
		reportMaxCount.setExpression(PrintingReportDetailServiceImpl
				.createExpression("$V{PAGE_FOOTER_MAX_COUNT}"));
		designDataSetRunForItemFooterList.addParameter(reportMaxCount);
	}

	public void processTextFieldInFooter(ReportGlobalData reportGlobalData,
			JRElement curElement, JRDesignBand dynamicLastPageFooterBand)
			throws JRException {
		JRDesignTextField curField = (JRDesignTextField) curElement;
		reportGlobalData.setFlag(curElement);
		// Item fields go into the footer list component, positioned relative to it
		if (ReportCommonClass.getField(
				reportGlobalData.getItemFieldList(),
				ReportCommonClass.getFieldNameFrom(curField))
				|| ReportCommonClass.checkExpressionForList(
						reportGlobalData.getItemFieldList(), curField
								.getExpression().getText())
				|| curField.getExpression().getText()
						.contains("getAttributeFromFieldName")) {
			// Only the first item field creates the list. This must happen before the shift below,
			// because it sets the origin that the shift subtracts.
			if (!reportGlobalData.isItemListFooterFlag()) {
				createItemListOnFooter(reportGlobalData, curField);
			}
			// Example: with origin (100, 30), a field at (120, 40) moves to (20, 10); the first
			// item field always lands at (0, 0).
			curField.setX(curField.getX()
					- reportGlobalData.getFooterItemListX());
			curField.setY(curField.getY()
					- reportGlobalData.getFooterItemListY());
			curField.setFontSize(8.0F);
			curField.setPositionType(PositionTypeEnum.FLOAT);
			// Height grows to the lowest bottom edge seen: a field at y 10 with height 15 raises a
			// height of 20 to 25, while one ending at 18 leaves it at 20. Width follows the
			// rightmost edge in the same way.
			reportGlobalData
					.setFooterItemListHeight((reportGlobalData
							.getFooterItemListHeight() > (curField.getHeight() + curField
							.getY())) ? reportGlobalData.getFooterItemListHeight()
							: (curField.getHeight() + curField.getY()));
			reportGlobalData
					.setFooterItemListWidth((reportGlobalData
							.getFooterItemListWidth() > (curField.getX() + curField
							.getWidth())) ? reportGlobalData.getFooterItemListWidth()
							: (curField.getX() + curField.getWidth()));
			reportGlobalData.getListContentsForItemFooterList()
					.addElement(curField);

		} else {
			// Fields outside the list keep band coordinates and can grow downward with their text.
			curField.setEvaluationTime(EvaluationTimeEnum.AUTO);
			curField.setStretchWithOverflow(true);
			curField.setFontSize(8.0F);
			curField.setPositionType(PositionTypeEnum.FLOAT);
			dynamicLastPageFooterBand.addElement(curField);
		}
	}

	/**
	 * When the template has no last-page footer, nothing is set on the dynamic design.
	 */
	@Override
	public void addLastPageFooterBandToDynamicJasperReport(
			ReportGlobalData reportGlobalData) throws JRException {
		JRBand lastpagefooterband = reportGlobalData.getJasperDesign()
				.getLastPageFooter();
		reportGlobalData.getJasperDesign().getPageFooter();

		if (lastpagefooterband != null) {
			JRDesignBand dynamicLastPageFooterBand = new JRDesignBand();
			dynamicLastPageFooterBand.setHeight(lastpagefooterband.getHeight());
			dynamicLastPageFooterBand
					.setSplitType(lastpagefooterband.getSplitTypeValue());

			// Reset so that the first item field in this band creates a new list rather than
			// reusing one from an earlier call.
			reportGlobalData.setItemListFooterFlag(false);
			JRElement[] elements = lastpagefooterband.getElements();
			for (JRElement jrelem : elements) {
				if (jrelem instanceof JRDesignTextField) {
					processTextFieldInFooter(reportGlobalData, jrelem,
							dynamicLastPageFooterBand);
				} else {
					jrelem.setPositionType(PositionTypeEnum.FLOAT);
					dynamicLastPageFooterBand.addElement(jrelem);
				}
			}
			// Must follow the loop, since the list bounds are final only after every element has
			// been seen.
			checkAndSetPosition(reportGlobalData, dynamicLastPageFooterBand);
			reportGlobalData.getDynamicJasperDesign().setLastPageFooter(
					dynamicLastPageFooterBand);

		}
	}
}
