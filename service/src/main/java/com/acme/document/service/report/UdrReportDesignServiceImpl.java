/*
 * Builds a JasperReports layout in code for a user-definable report, compiles it, loads the report
 * rows, converts each value to the type declared for its column, and fills the report into a
 * JasperPrint. The public entry point udrReportPrint reads column, filter, summary and grand-total
 * details from a PrintInformationForUdrReport. It lays out a page header with title lines and
 * column headings, a detail band with one cell per column, a summary band holding summary totals
 * and the applied-filter box, and a page footer. Private helpers compute percentage column widths,
 * cast raw values, and build filter text; two public overloads set alignment by data type. Each
 * column's "columnName" names a report field, and for totaled columns also a parameter, so it must
 * match the keys of the result rows. The rows come from one of two fetch paths chosen by
 * directToExcel, and a grand-total row marked isGrandTotalLine = 1 is appended after them.
 */
package com.acme.document.service.report;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BarcodePrintingCommonService;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.common.service.utility.ValidatorService;
import com.acme.document.core.constant.FilterOperator;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.UdrService;
import com.acme.document.service.UserDefinableReportService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.PrintInformationForUdrReport;

import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRLineBox;
import net.sf.jasperreports.engine.JRPen;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignConditionalStyle;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignGroup;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalAlignEnum;
import net.sf.jasperreports.engine.type.HorizontalTextAlignEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.OrientationEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.SplitTypeEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;

import org.apache.commons.collections.map.HashedMap;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose fields hold only collaborators, set by the constructor or, for the barcode
 * service, by field injection; each layout is built in local variables of one udrReportPrint call.
 */
@Service
public class UdrReportDesignServiceImpl extends BaseTransactionServiceForDocument implements UdrReportDesignService {
	
	/**
	 * Counts and pages result rows on the print path and fetches report data on the Excel path.
	 */
	private UserDefinableReportService udrCrudService;
	
	/**
	 * Supplies the current tenant identity (user, company, tenant codes) and creates the native
	 * SQL query for design-time filters.
	 */
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Loads the MasterUser whose login name is printed in the page footer.
	 */
	private CommonDataRepository commonDataRepository;
	
	/**
	 * Converts stored date strings for the header and footer and parses the Excel path's date
	 * arguments.
	 */
	private DateUtility dateUtility;
	
	/**
	 * Resolves pick-list master codes to descriptions when filter text is built.
	 */
	private MasterUtilitiesService masterUtilitiesService;
	
	/**
	 * Looks up the firm whose name heads every page.
	 */
	private TenantFirmsService tenantFirmsService;
	
	/**
	 * Field-injected rather than passed to the constructor, so it is set only once Spring has
	 * injected it; it turns barcode values into label image data.
	 */
	@Autowired
	private BarcodePrintingCommonService barcodePrintingService;
	
	/**
	 * Supplies the report main info handed to both data-fetch calls.
	 */
	private UdrService udrService;

	/**
	 * Receives every collaborator except the barcode service, which Spring injects into its field
	 * separately.
	 */
	@Autowired
	public UdrReportDesignServiceImpl(UserDefinableReportService udrCrudService
			,DocumentDataRepository documentDataRepository
			,CommonDataRepository commonDataRepository
			,DateUtility dateUtility
			,MasterUtilitiesService masterUtilitiesService
			,TenantFirmsService tenantFirmsService
			,UdrService udrService) {
		super();
		this.udrCrudService = udrCrudService;
		this.documentDataRepository=documentDataRepository;
		this.commonDataRepository=commonDataRepository;
		this.dateUtility = dateUtility;
		this.masterUtilitiesService = masterUtilitiesService;
		this.tenantFirmsService=tenantFirmsService;
		this.udrService = udrService;
	}
	
	/**
	 * Builds, compiles and fills the report in one pass: design first, then compile, then fetch
	 * and cast rows, then fill. extraParams must hold "exportReport", and on the Excel path also
	 * the keys validated further down; JRException comes from compile or fill.
	 */
	@Override
	public JasperPrint udrReportPrint(
			long reportOwnCode
			,long reportId
			,PrintInformationForUdrReport printInformationForUdrReport
			, boolean directToExcel
			,Map<String, Object> extraParams 
			, String FilterString
			) throws JRException, IOException{

		// Runs the design-time filter query for this report under the current company and tenant
		// before any layout work, so a query failure stops the print here.
		getdesignTimeFilter(reportOwnCode);
		
		String filterDesc1 = "";
		String itemName = "";
		// Optional; when absent the header prints an empty product group name.
		if(extraParams.containsKey("productGroupName")){
			itemName = extraParams.get("productGroupName").toString();
		}
		
		TenantIdentity tenantIdentity=documentDataRepository.getTenantIdentity();
		Map<String, Object> grandTotalMap = new HashMap<>();
		String exportReport = null;
		
		
		// Required key: a missing "exportReport" makes get return null and toString throw
		// NullPointerException. The values "1" and "3" switch every column to a fixed width and
		// size the page to fit them.
		exportReport = extraParams.get("exportReport").toString();
		
	
		List<Map<String, Object>> filterList1=printInformationForUdrReport.getFilterDetails();
		
		// filterDesc1 is reassigned, not appended, on each pass, so the header's filterDetails
		// shows only the last filter; the summary band lists all of them.
		if (!filterList1.isEmpty()) {
			for (Map<String, Object> filterMap : filterList1) {
				filterDesc1=filterMap.get("filterDescription").toString().trim();
				// Text is description, then the operator text from FilterOperator.getByValue, then
				// the value from getOperatorWiseLoockUp, joined with no separators of their own.
				filterDesc1= filterDesc1+ FilterOperator.getByValue(Integer.parseInt(filterMap.get("operator").toString().trim()));	
				filterDesc1 =filterDesc1+getOperatorWiseLoockUp(filterMap);
			}
		}
		
		// The current user's login goes into the footer's "Printed by" field.
		MasterUser masteruser=commonDataRepository.getById(MasterUser.class, tenantIdentity.getUserCode());
		String userLoginName =masteruser.getLogin();
		
		List<Map<String, Object>> selectedColumnDetailsListOfReport = printInformationForUdrReport.getColumnDeatails();
		
		String labelImageKey = "";
		int imageCheckFlag =0;
		// Finds the image column: a column whose "subCriteriaCode3" equals the string "9134"; if
		// several match, the last one wins. An empty labelImageKey means no image column, which
		// keeps rows 14 points high instead of 80.
		for (Map<String, Object> selectedColumn : selectedColumnDetailsListOfReport ) {
			if(selectedColumn.containsKey("subCriteriaCode3")){
				// equals against a String literal, so a numeric value under this key never
				// matches.
				if(selectedColumn.get("subCriteriaCode3").equals("9134")){
					labelImageKey = selectedColumn.get("columnName").toString();
					imageCheckFlag =1;
				}
			}
		}
		
		
		
		List<Map<String, Object>> columnDetails = printInformationForUdrReport.getColumnDeatails();

		int xPosition = 0;
		int yPosition = 0;
		
		int widthPx = 0;
		
		int columnCount = columnDetails.size();
		
		int calwidth = 0;
		// First pass, only for export modes "1" and "3": adds 120 for each string, date or type-4
		// column and 60 for each numeric one. For example three text and two numeric columns give
		// calwidth 480. In other modes widthPx stays 0, so calwidth stays 0.
		for (Map<String, Object> columnMap : columnDetails) {
			
			int stringFlag = 0;
			int numericFlag = 0;
			if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.STRING.ordinal()){
				stringFlag=1;
			}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
				numericFlag =1;
			}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.DATE.ordinal()){
				stringFlag=1;
			}else if(Integer.parseInt(columnMap.get("dataType").toString()) == 4){
				stringFlag=1;
			}
			
			// A column whose type matches no branch leaves widthPx holding the previous column's
			// width, which is added again.
			if((exportReport.equals("1") || exportReport.equals("3")) && stringFlag == 1){
				widthPx=120;
			}else if((exportReport.equals("1") || exportReport.equals("3")) && numericFlag == 1){
				widthPx = 60;
			}
			calwidth += widthPx;
		}

		JasperDesign jasperDesign = new JasperDesign();
		int totalWidthOfPage = 0;
		int totalHeightOfPage = 0;
		
		// Page size in points; 595 by 842 is A4, swapped for landscape.
		if(printInformationForUdrReport.getOrientation() == OrientationEnum.LANDSCAPE){
			totalWidthOfPage = 842;
			totalHeightOfPage=595;
		}else{
			totalWidthOfPage = 595;
			totalHeightOfPage = 842;
		}
		
		int marginPageLeft = 40;
		int marginPageRight =40;
		
		// Export modes ignore orientation: width becomes calwidth + 200 and height 595. With
		// calwidth 480 the page is 680 wide and the column area 600.
		if(exportReport.equals("1") || exportReport.equals("3")) {
			totalWidthOfPage = calwidth + 200;
			totalHeightOfPage=595;
		}
		
		jasperDesign.setOrientation(printInformationForUdrReport.getOrientation());
		jasperDesign.setName("User Definable Report");
		jasperDesign.setPageWidth(totalWidthOfPage);
		jasperDesign.setPageHeight(totalHeightOfPage);
		// The usable column area is page width minus the two 40-point margins, for example 515 on
		// a portrait page.
		jasperDesign.setColumnWidth((totalWidthOfPage - marginPageLeft - marginPageRight));
		jasperDesign.setColumnSpacing(0);
		jasperDesign.setLeftMargin(marginPageLeft);
		jasperDesign.setRightMargin(marginPageRight);
		jasperDesign.setTopMargin(10);
		jasperDesign.setBottomMargin(10);
		
		
		// Default style of the design; bold 12-point, used for the company and report name lines.
		JRDesignStyle headerTitleStyle = new JRDesignStyle();
		headerTitleStyle.setName("Sans_Normal");
		// Marked as the report's default style, so elements without an explicit style take its
		// font settings.
		headerTitleStyle.setDefault(true);
		headerTitleStyle.setFontName("SansSerif");
		headerTitleStyle.setFontSize(12);
		headerTitleStyle.setBold(true);
		headerTitleStyle.setForecolor(Color.black);

		headerTitleStyle.setPdfFontName("Helvetica");
 		headerTitleStyle.setPdfEncoding("Cp1252");
		headerTitleStyle.setPdfEmbedded(true);
		// Styles are registered by name; addStyle throws JRException when a name is already
		// declared in the design.
		jasperDesign.addStyle(headerTitleStyle);
		
		// Centered bold 8-point style for column headings and summary labels; the per-type
		// alignment applied to each heading overrides the centering.
		JRDesignStyle columnStyle = new JRDesignStyle();
		columnStyle.setName("Sans_Normal_column");

		columnStyle.setFontName("SansSerif");
		columnStyle.setFontSize(8);
		columnStyle.setHorizontalTextAlign(HorizontalTextAlignEnum.CENTER);
		columnStyle.setBold(true);
		
		columnStyle.setPdfFontName("Helvetica");
		columnStyle.setPdfEncoding("Cp1252");
		columnStyle.setPdfEmbedded(true);
		
		jasperDesign.addStyle(columnStyle);
		
		JRDesignStyle numericStyle = new JRDesignStyle();
		numericStyle.setName("Sans_Bold");
		numericStyle.setForecolor(Color.black);
		numericStyle.setFontName("SansSerif");
		numericStyle.setFontSize(8);
		numericStyle.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		
		numericStyle.setPdfFontName("Helvetica");
		numericStyle.setPdfEncoding("Cp1252");
		numericStyle.setPdfEmbedded(true);
		
		jasperDesign.addStyle(numericStyle);
		
		JRDesignStyle textStyle = new JRDesignStyle();
		textStyle.setName("Sans_Italic0");
		textStyle.setFontName("SansSerif");
		textStyle.setForecolor(Color.black);
		textStyle.setFontSize(8);
		textStyle.setBold(true);
		textStyle.setItalic(false);
		textStyle.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		
		textStyle.setPdfFontName("Helvetica");
		textStyle.setPdfEncoding("Cp1252");
		textStyle.setPdfEmbedded(true);
		
		jasperDesign.addStyle(textStyle);
		
		// Red italic 8-point style registered under its name; the detail cells take their cancel
		// colouring from a conditional style on groupTotalStyle instead.
		JRDesignStyle cancelStyle = new JRDesignStyle();
		cancelStyle.setName("Sans_Italic1");
		cancelStyle.setFontName("SansSerif");
		cancelStyle.setFontSize(8);
		cancelStyle.setItalic(true);
		cancelStyle.setForecolor(Color.red);
		
		cancelStyle.setPdfFontName("Helvetica-Oblique");
		cancelStyle.setPdfEncoding("Cp1252");
		cancelStyle.setPdfEmbedded(true);
		
		jasperDesign.addStyle(cancelStyle);
		
		// Grey 8-point style shared by the page footer texts and the applied-filter box.
		JRDesignStyle footerStyle = new JRDesignStyle();
		footerStyle.setName("Sans_Italic3");
		footerStyle.setFontName("SansSerif");
		footerStyle.setFontSize(8);
		footerStyle.setBold(false);
		footerStyle.setItalic(false);
		
		footerStyle.setForecolor(Color.gray);
		footerStyle.setPdfFontName("Helvetica");
		footerStyle.setPdfEncoding("Cp1252");
		footerStyle.setPdfEmbedded(true);
		
		jasperDesign.addStyle(footerStyle);
		
		JRDesignExpression groupExpression=new JRDesignExpression();
		
		// Group keyed on docOwnCode: its one-point header band prints each time docOwnCode changes
		// between consecutive rows, so rows must arrive ordered by document for one separator per
		// document. With less than 30 points left on a page, the group starts on a new page.
		JRDesignGroup group = new JRDesignGroup();
		group.setName("docOwnCode");
		group.setMinHeightToStartNewPage(30);
		
		groupExpression = new JRDesignExpression();
		groupExpression.setValueClass(String.class);
		groupExpression.setText("$F{docOwnCode}");
		group.setExpression(groupExpression);
		
		// Helper fields that are not report columns; the cast rows copy isGroupTotalLine,
		// docOwnCode and documentCancelFlag from each result row, and the grand-total row sets
		// isGrandTotalLine.
		JRDesignField isGroupTotalLineField = new JRDesignField();
		isGroupTotalLineField.setName("isGroupTotalLine");
		isGroupTotalLineField.setValueClass(Byte.class);
		jasperDesign.addField(isGroupTotalLineField);
		
		
		JRDesignField docOwnCodeField = new JRDesignField();
		docOwnCodeField.setName("docOwnCode");
		docOwnCodeField.setValueClass(String.class);
		jasperDesign.addField(docOwnCodeField);
		
		
		JRDesignField isGrandTotalLineField = new JRDesignField();
		isGrandTotalLineField.setName("isGrandTotalLine");
		isGrandTotalLineField.setValueClass(Integer.class);
		jasperDesign.addField(isGrandTotalLineField);
		
		JRDesignField documentCancelFlagField = new JRDesignField();
		documentCancelFlagField.setName("documentCancelFlag".toString());
		documentCancelFlagField.setValueClass(Boolean.class);
		jasperDesign.addField(documentCancelFlagField);
		
		// Base style of every detail cell. Its conditional styles turn group-total rows blue bold,
		// cancelled documents red italic, and the grand-total row blue bold, each by testing one
		// helper field.
		JRDesignStyle groupTotalStyle = new JRDesignStyle();
		groupTotalStyle.setName("GRP_CONDITIONAL");
		groupTotalStyle.setFontName("SansSerif");
		groupTotalStyle.setFontSize(8);
		
		groupTotalStyle.setPdfFontName("Helvetica");
		groupTotalStyle.setPdfEncoding("Cp1252");
		groupTotalStyle.setPdfEmbedded(true);
		
		JRDesignConditionalStyle groupTotalConditionalStyle = new JRDesignConditionalStyle();
		JRDesignExpression groupTotalConditionExpression = new JRDesignExpression();
		// Matches rows whose isGroupTotalLine value equals 1.
		groupTotalConditionExpression.setText("$F{isGroupTotalLine}==1");
		groupTotalConditionalStyle.setConditionExpression(groupTotalConditionExpression);
		groupTotalConditionalStyle.setBold(true);
		groupTotalConditionalStyle.setItalic(false);
		
		groupTotalConditionalStyle.setPdfFontName("Helvetica-Bold");
		groupTotalConditionalStyle.setForecolor(Color.blue);
		
		groupTotalStyle.addConditionalStyle(groupTotalConditionalStyle);
		
		
		// The cancel condition exists only off the Excel path, so Excel output has no red italic
		// rows.
		if(!directToExcel){
			JRDesignConditionalStyle cancelConditionalStyle = new JRDesignConditionalStyle();
			JRDesignExpression cancelConditionExpression = new JRDesignExpression();
			// Builds a condition expression that reads the Boolean documentCancelFlag field.
			cancelConditionExpression.setText(" java.lang.Boolean.valueOf($F{"+"documentCancelFlag".toString()+"})");
			cancelConditionalStyle.setConditionExpression(cancelConditionExpression);
			cancelConditionalStyle.setBold(false);
			cancelConditionalStyle.setItalic(true);
			cancelConditionalStyle.setForecolor(Color.red);
			groupTotalStyle.addConditionalStyle(cancelConditionalStyle);
		}
		
		JRDesignConditionalStyle grandTotalConditionalStyle = new JRDesignConditionalStyle();
		JRDesignExpression grandTotalConditionExpression = new JRDesignExpression();
		// True only on the appended grand-total row, whose isGrandTotalLine is set to 1.
		grandTotalConditionExpression.setText("$F{isGrandTotalLine}==1");
		grandTotalConditionalStyle.setConditionExpression(grandTotalConditionExpression);
		grandTotalConditionalStyle.setBold(true);
		
		grandTotalConditionalStyle.setPdfFontName("Helvetica-Bold");
		
		grandTotalConditionalStyle.setItalic(false);
		grandTotalConditionalStyle.setForecolor(Color.blue);
		
		groupTotalStyle.addConditionalStyle(grandTotalConditionalStyle);
		
		jasperDesign.addStyle(groupTotalStyle);
		
		
		// Keys are added to the map returned by getReportMainDetails, and that map is what the
		// fill receives; reportName, shown in the header, is read from it and is not set anywhere
		// in this method.
		Map< String, Object> reportParameters=printInformationForUdrReport.getReportMainDetails();
		
		
		
		reportParameters.put("location", printInformationForUdrReport.getLocation());
		// Both dates are converted from their stored form through dateUtility before reaching the
		// header's String parameters.
		reportParameters.put("fromDate", dateUtility.convertTableDateToLocaldate(printInformationForUdrReport.getFromDate().toString()));
		reportParameters.put("toDate", dateUtility.convertTableDateToLocaldate(printInformationForUdrReport.getToDate().toString()));
		
		
		reportParameters.put("userLoginName", userLoginName);
		reportParameters.put("filterDetails", filterDesc1);
		reportParameters.put("itemName", itemName);
		// Only the date part of the current date-time is converted, so the footer's "on" value
		// carries no time of day.
		reportParameters.put("printDateAndTime", dateUtility.convertTableDateToLocaldate(dateUtility.getLocalDateTime().toLocalDate().toString()));
		
		
		// The lookup for firm 1 is replaced at once by the lookup for the current company, whose
		// firm name heads the report.
		TenantFirms tenantFirms=tenantFirmsService.getTenantFirmsById(1);
		tenantFirms=tenantFirmsService.getTenantFirmsById(tenantIdentity.getCompCode());
		
		reportParameters.put("companyName", tenantFirms.getFirmName());
		// Fixed English labels passed as parameters so the header expressions can join each label
		// with its value.
		reportParameters.put("loc","Location");
		reportParameters.put("date","Date");
		reportParameters.put("to","To");
		reportParameters.put("filter","Filters");
		reportParameters.put("itemNameStr","Product Group Name ");
		
		
		// Every $P reference in an expression must name a declared parameter, or compileReport
		// fails; a column or summary name equal to any of these names makes addParameter throw
		// JRException.
		JRDesignParameter parameter = new JRDesignParameter();
		parameter.setName("reportName");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("companyName");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("location");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("fromDate");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("toDate");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		
		
		
		parameter = new JRDesignParameter();
		parameter.setName("userLoginName");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("printDateAndTime");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("loc");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("date");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("to");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("itemNameStr");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("itemName");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		
		parameter = new JRDesignParameter();
		parameter.setName("filterDetails");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		parameter = new JRDesignParameter();
		parameter.setName("filter");
		parameter.setValueClass(String.class);
		jasperDesign.addParameter(parameter);
		

		// Fields with these names are declared too, so addField throws JRException if a report
		// column uses one of these names.
		JRDesignField field = new JRDesignField();
    	field.setName("fromDate");
		field.setValueClass(String.class);
		jasperDesign.addField(field);
		
		field = new JRDesignField();
    	field.setName("toDate");
		field.setValueClass(String.class);
		jasperDesign.addField(field);
		
		field = new JRDesignField();
    	field.setName("location");
		field.setValueClass(String.class);
		jasperDesign.addField(field);
		field = new JRDesignField();
    	field.setName("itemName");
		field.setValueClass(String.class);
		jasperDesign.addField(field);
		field = new JRDesignField();
    	field.setName("filterDetails");
		field.setValueClass(String.class);
		jasperDesign.addField(field);

		
	
		JRDesignExpression expression = new JRDesignExpression();
		
		// Becomes the page header, so it repeats on every page: company at y 0, report name at 17,
		// location/date line at 32, filter line at 47, and column headings from 62 to 76 of its 80
		// points.
		JRDesignBand titleBand = new JRDesignBand();
		JRLineBox lineBox=null;
		titleBand.setHeight(80);

		JRDesignTextField textField= new JRDesignTextField();
		JRDesignLine line;
		JRDesignStaticText staticText = new JRDesignStaticText();
		
		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(0);
		textField.setY(0);
		textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		// Two points wider than the column area.
		textField.setWidth((totalWidthOfPage - marginPageLeft - marginPageRight+2));
		textField.setHeight(15);
		textField.setStyle(headerTitleStyle);
		expression=new JRDesignExpression();
		expression.setText("$P{companyName}");
		textField.setExpression(expression);
		titleBand.addElement(textField);
		
		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(0);
		textField.setY(17);
		textField.setWidth((totalWidthOfPage - marginPageLeft - marginPageRight+2));
		textField.setHeight(15);
		textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		textField.setStyle(headerTitleStyle);
		expression=new JRDesignExpression();
		expression.setText("$P{reportName}");
		textField.setExpression(expression);
		titleBand.addElement(textField);

		
		// Top rule across the column area at y 0.
		line = new JRDesignLine();
		line.setX(0);
		line.setY(0);
		line.setWidth((totalWidthOfPage - marginPageLeft - marginPageRight));
		line.setHeight(0);
		JRPen linePen = line.getLinePen();
		linePen.setLineWidth(0.05f);
		titleBand.addElement(line);
		
		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(0);
		textField.setY(32);
		textField.setWidth((totalWidthOfPage - marginPageLeft - marginPageRight+2));
		textField.setHeight(15);
		textField.setStyle(textStyle);
		// Stretches downward when the joined text wraps.
		textField.setStretchWithOverflow(true);
		textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		expression=new JRDesignExpression();
		// Joins labels and values with String.valueOf, so a missing parameter prints as the text
		// null rather than blank; for example location "Main" renders as "  Location: Main".
		expression.setText("\"  \" + String.valueOf($P{loc}) + \": \" + String.valueOf($P{location})  + \"      \" + String.valueOf($P{date}) + \": \" + String.valueOf($P{fromDate})  + \"  \" + String.valueOf($P{to}) + \": \" + String.valueOf($P{toDate})  + \"      \" + String.valueOf($P{itemNameStr}) + \": \" + String.valueOf($P{itemName})  " );
		textField.setExpression(expression);
		titleBand.addElement(textField);

		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(0);
		textField.setY(47);
		textField.setWidth((totalWidthOfPage - marginPageLeft - marginPageRight+2));
		textField.setHeight(15);
		textField.setStyle(textStyle);
		textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		expression=new JRDesignExpression();
		// Shows filterDetails, which holds only the last filter's text.
		expression.setText(" \"  \" + String.valueOf($P{filter}) + \": \" + String.valueOf($P{filterDetails}) ");
		textField.setExpression(expression);
		titleBand.addElement(textField);
		
		
		

		// Becomes the summary band, printed once after all rows; it starts 200 points high and
		// grows to fit the summary rows and filter box.
		JRDesignBand reportFooterBand = new JRDesignBand();
		reportFooterBand.setHeight(200);
		JRDesignBand pageDetail = new JRDesignBand();
			// Detail rows are 14 points high for text only, or 80 when an image column exists;
			// PREVENT keeps a row from splitting across a page break.
			if(labelImageKey.equals("")){
				pageDetail.setHeight(14);
			}else if(!labelImageKey.equals("")){
				pageDetail.setHeight(80);
			}
			pageDetail.setSplitType(SplitTypeEnum.PREVENT);
			int fixWidth = 0;
		
			// Width of the row frame: in export modes calwidth + 120, which equals the column area
			// (480 gives 600, as does 680 - 80); otherwise the column area plus 1, for example 516
			// on a portrait page.
			if(calwidth > 0){
				fixWidth = calwidth+120;
			}else{
				fixWidth = (totalWidthOfPage - marginPageLeft - marginPageRight+1);
				
			}
			// Rule along the top of the heading row at y 62 in the page header.
			line = new JRDesignLine();
			line.setX(0);
			line.setY(62);
			line.setWidth(fixWidth);
			line.setHeight(0);
			linePen = line.getLinePen();
			linePen.setLineWidth(0.05f);
			titleBand.addElement(line);
			
			// Rule along the top of the summary band.
			line = new JRDesignLine();
			line.setX(0);
			line.setY(0);
			line.setWidth(fixWidth);
			line.setHeight(0);
			linePen = line.getLinePen();
			linePen.setLineWidth(0.05f);
			reportFooterBand.addElement(line);
			
			
			int columnNumber = 0;
			int adjustedLastSpace = 0;
			// Second pass, one column at a time: declares its field, picks its width, adds the
			// detail cell and its left rule, adds the header heading, and registers a total when
			// requested; xPosition moves right by the width each time.
			for (Map<String, Object> columnMap : columnDetails) {
					columnNumber++;
					
					int fieldInt = 0;
					int fieldString = 0;
					
					field = new JRDesignField();
			    	// Field name is columnName, so it must match the key in each row; a duplicate
			    	// name makes addField throw JRException.
			    	field.setName(columnMap.get("columnName").toString());
					if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.STRING.ordinal()){
						fieldString = 1;
						
						field.setValueClass(String.class);
					}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
						fieldInt = 1;
						// Numeric columns with no decimals are Integer fields and others
						// BigDecimal, matching what castGivenValue returns for the same column.
						if(Integer.parseInt(columnMap.get("decimalPoint").toString()) == 0){
							field.setValueClass(Integer.class);
						}else{
							field.setValueClass(BigDecimal.class);
						}
					}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.DATE.ordinal()){
						fieldString = 1;
						field.setValueClass(String.class);
					}else if(Integer.parseInt(columnMap.get("dataType").toString()) == 4){
						fieldString = 1;
						field.setValueClass(String.class);
					}
			    	jasperDesign.addField(field);
			    	
			    	// Export modes reuse the fixed 120/60 widths of the first pass; otherwise the
			    	// width is the column's percentage share from calculateWidth.
			    	if((exportReport.equals("1") || exportReport.equals("3")) && fieldString == 1){
						widthPx=120;
					}else if((exportReport.equals("1") || exportReport.equals("3")) && fieldInt == 1){
						widthPx = 60;
					}else{
						widthPx = calculateWidth(columnMap, totalWidthOfPage, columnCount, marginPageLeft, marginPageRight);
					}
					
					// Vertical rule at the cell's left edge; it stretches with the band so the
					// grid stays closed when a row grows.
					line = new JRDesignLine();
					line.setX(xPosition);
					line.setY(0);
					line.setWidth(0);
					if(labelImageKey.equals("")){
						line.setHeight(14);
					}else if(!labelImageKey.equals("")){
						line.setHeight(79);
					}
					
					 linePen = line.getLinePen();
					 linePen.setLineWidth(0.05f);
					
					line.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					pageDetail.addElement(line);
					
					line = new JRDesignLine();
					line.setX(0);
					line.setY(0);
					line.setWidth(fixWidth);
					line.setHeight(0);
					pageDetail.addElement(line);
				// The image cell's expression MIME-Base64-decodes the field and reads it with
				// ImageIO, so by fill time the field must hold Base64 image data; on the print
				// path the barcode replacement loop supplies it.
				if(columnMap.get("columnName").toString().equals(labelImageKey)){
					JRDesignExpression expression1 = new JRDesignExpression();
					expression1.addTextChunk("javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(");
					expression1.addFieldChunk(columnMap.get("columnName").toString());
					expression1.addTextChunk(")))");
					JRDesignImage image = new JRDesignImage(null);
					image.setX(xPosition);
					image.setY(yPosition);
					adjustedLastSpace = (jasperDesign.getPageWidth() - jasperDesign.getLeftMargin() - jasperDesign.getRightMargin()) - xPosition - widthPx+1;
					lineBox=image.getLineBox();
					lineBox.setLeftPadding(2);
					lineBox.setRightPadding(3);	
					image.setWidth(widthPx);
					image.setHeight(70);
					// RETAIN_SHAPE scales the image into its 70-point box while keeping its aspect
					// ratio.
					image.setScaleImage(ScaleImageEnum.RETAIN_SHAPE);
					image.setExpression(expression1);
					pageDetail.addElement(image);
				}else{
					textField = new JRDesignTextField();
					// Sets text alignment by data type: numeric right, text left.
					textField = dataTypeWiseGetTextAlignment(textField,columnMap);
					
					textField.setBlankWhenNull(true);
					textField.setX(xPosition);
					textField.setY(yPosition);
					// decimalPoint 3 gives "#,##0.000" and 2 gives "#,##0.00"; any other value
					// leaves no pattern. Every column, text ones included, must carry
					// decimalPoint, because a missing key fails here with NullPointerException.
					if(Integer.valueOf(columnMap.get("decimalPoint").toString()) == 3){
						textField.setPattern("#,##0.000");
					}if(Integer.valueOf(columnMap.get("decimalPoint").toString()) == 2){
						textField.setPattern("#,##0.00");
					}
					adjustedLastSpace = (jasperDesign.getPageWidth() - jasperDesign.getLeftMargin() - jasperDesign.getRightMargin()) - xPosition - widthPx+1;
					lineBox=textField.getLineBox();
					lineBox.setLeftPadding(2);
					lineBox.setRightPadding(3);
					
					textField.setWidth(widthPx);
					
					// Text cells are two points shorter than the 14- or 80-point row.
					if(labelImageKey.equals("")){
						textField.setHeight(12);
					}else if(!labelImageKey.equals("")){
						textField.setHeight(78);
					}
					
					// Long text may grow the row; RELATIVE_TO_BAND_HEIGHT then stretches the other
					// cells and rules to the new row height.
					textField.setStretchWithOverflow(true);
					textField.setStyle(groupTotalStyle);
					expression = new JRDesignExpression();
					expression.addFieldChunk(columnMap.get("columnName").toString());
					textField.setExpression(expression);
					textField.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
					pageDetail.addElement(textField);
				}	
			    	
		    	// Copies every raw grand-total entry into the parameters on each pass; for totaled
		    	// columns the cast value put below replaces the raw one.
		    	reportParameters.putAll(printInformationForUdrReport.getGrandTotal());
		    	
		    	int doTotalFlag = 0;
				// doTotals is optional; only the value 1 makes a column totaled.
				if(columnMap.containsKey("doTotals")){
					doTotalFlag =  Integer.parseInt(columnMap.get("doTotals").toString());
				}
				
				if(doTotalFlag == 1 ){
					// The cast total goes both into grandTotalMap, which becomes the last detail
					// row, and into a parameter of the same name. Parameters and fields have
					// separate namespaces, so sharing the name is allowed.
					Object grandTotalValue = printInformationForUdrReport.getGrandTotal().get(columnMap.get("columnName").toString());
					grandTotalValue =castGivenValue(columnMap,grandTotalValue);
					grandTotalMap.put(columnMap.get("columnName").toString(),grandTotalValue);
					
					reportParameters.put(columnMap.get("columnName").toString(),grandTotalValue);
					
					parameter = new JRDesignParameter();
					parameter.setName(columnMap.get("columnName").toString());
					
					// Only numeric totals get a value class here; other totaled columns keep the
					// parameter's default class.
					if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
						if(Integer.parseInt(columnMap.get("decimalPoint").toString()) == 0){
							parameter.setValueClass(Integer.class);
						}else{
							parameter.setValueClass(BigDecimal.class);
						}
					}
					jasperDesign.addParameter(parameter);
				}
		    
				// Left rule of this column's heading cell, from y 62 down 14 points.
				line = new JRDesignLine();
				line.setX(xPosition);
				line.setY(62);
				line.setWidth(0);
				line.setHeight(14);
				 linePen = line.getLinePen();
				 linePen.setLineWidth(0.05f);
				line.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
				titleBand.addElement(line);
				String columnHeading1 = columnMap.get("columnHeading").toString();
				
								
				if(columnMap.get("columnHeading1")!=null){
					
					columnHeading1 += " "+ columnMap.get("columnHeading1").toString().trim();
				}
				
				staticText = new JRDesignStaticText();
				staticText.setX(xPosition);
				staticText.setY(62);
				adjustedLastSpace = (jasperDesign.getPageWidth() - jasperDesign.getLeftMargin() - jasperDesign.getRightMargin()) - xPosition - widthPx+1;
				lineBox=staticText.getLineBox();
				lineBox.setLeftPadding(2);
				lineBox.setRightPadding(5);
				
				
				staticText.setWidth(widthPx);
				staticText.setHeight(14);
				// Reprints the heading when a detail row overflows onto a new page.
				staticText.setPrintWhenDetailOverflows(true);
				staticText.setStyle(columnStyle);
				String columnHeading = columnMap.get("columnHeading").toString().trim();
				if(columnMap.get("columnHeading1")!=null){
					columnHeading += " "+ columnMap.get("columnHeading1").toString().trim();
				}
				// Left alignment is set first, then replaced for known data types so numeric
				// headings sit right-aligned above right-aligned numbers.
				staticText.setHorizontalAlignment(HorizontalAlignEnum.LEFT);
				staticText.setText(columnHeading);
				staticText.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
				
				staticText = dataTypeWiseGetTextAlignment(staticText,columnMap);
				titleBand.addElement(staticText);
				// Widths 120, 120 and 60 put cells at x 0, 120 and 240 and leave xPosition at 300.
				xPosition  = widthPx + xPosition;
				
			}
			// Without summary rows the filter box starts at y 25; with them it moves below the
			// last summary row.
			int yPositionForFilter = 25;
			List<Map<String, Object>> summaryDetailInfo = printInformationForUdrReport.getSummaryDetails();
			if(!summaryDetailInfo.isEmpty()){//For Summary Information
				// The helper adds its elements to the same band and design objects passed in and
				// returns them, with the parameter values and next free y, in a map under fixed
				// keys.
				Map<String, Object> resultForSummaryDetails =  addSummaryDetailsInBand(reportFooterBand,summaryDetailInfo,jasperDesign,columnStyle);
				reportFooterBand = (JRDesignBand) resultForSummaryDetails.get("summaryBand");
				reportParameters.putAll((Map<? extends String, ? extends Object>) resultForSummaryDetails.get("paramterValue"));
				jasperDesign = (JasperDesign) resultForSummaryDetails.get("jasperDesign");
				// After n summary rows this is 40 + 27n, for example 94 for two rows.
				yPositionForFilter = (int) resultForSummaryDetails.get("yPositionForFilter");
			
				line = new JRDesignLine();
				line.setX(0);
				line.setY(yPositionForFilter);
				line.setHeight(0);
				 linePen = line.getLinePen();
				 linePen.setLineWidth(0.05f);
				// Closing rule under the last summary row; integer division gives 595 / 2 - 50 =
				// 247 on a portrait page.
				line.setWidth(jasperDesign.getPageWidth()/2-50);
				reportFooterBand.addElement(line);
				// Grows the band only when the summary rows reach past its current height.
				reportFooterBand.setHeight(Math.max(reportFooterBand.getHeight(), yPositionForFilter + 1));
			}
			
			
			List<Map<String, Object>> filterList = printInformationForUdrReport.getFilterDetails();
			
			int xPositionForFilter = 0;
			// The filter box is a 16-point heading plus 16 points per filter, framed by lines
			// drawn afterwards. The band, 200 points at first, grows to hold the box.
			if (!filterList.isEmpty()) {
				
				int heightPx = 16;
			
				// The box starts two points below the start y; with y 25 and two filters the top
				// is 27, the heading fills 16 points, the filters 32, and the bottom rule sits at
				// 75.
				int yPositionNew = yPositionForFilter + 2;
				int tmpYPos = yPositionNew;
				
				
				
				line = new JRDesignLine();
				line.setX(xPositionForFilter);
				line.setY(yPositionNew);
				// Half the full page width, for example 297 on a portrait page.
				line.setWidth(jasperDesign.getPageWidth()/2);
				line.setHeight(1);
				linePen = line.getLinePen();
				linePen.setLineWidth(0.05f);
				reportFooterBand.addElement(line);
				
				staticText = new JRDesignStaticText();
				staticText.setX(xPositionForFilter);
				staticText.setY(yPositionNew+3);
				staticText.setWidth(jasperDesign.getPageWidth()/2);
				staticText.setHeight(heightPx);
				staticText.setStyle(footerStyle);
				staticText.setText("Applied Filters :");
				// FLOAT moves each text down when an element above it stretches.
				staticText.setPositionType(PositionTypeEnum.FLOAT);
				staticText.setStretchType(StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT);
				reportFooterBand.addElement(staticText);
				yPositionNew += heightPx;
				
				for (Map<String, Object> filterMap : filterList) {
					
					
					
					staticText = new JRDesignStaticText();
					staticText.setX(xPositionForFilter);
					staticText.setY(yPositionNew+1);
					staticText.setWidth(jasperDesign.getPageWidth()/2);
					staticText.setHeight(heightPx);
					staticText.setStyle(footerStyle);
					lineBox = staticText.getLineBox();
					lineBox.setPadding(2);
					
					// Same text as the header line, but every filter gets its own row here.
					String filterDesc=filterMap.get("filterDescription").toString().trim();
					filterDesc= filterDesc+ FilterOperator.getByValue(Integer.parseInt(filterMap.get("operator").toString().trim()));					
					filterDesc =filterDesc+getOperatorWiseLoockUp(filterMap);
					staticText.setText(filterDesc);
					staticText.setPositionType(PositionTypeEnum.FLOAT);
					staticText.setStretchType(StretchTypeEnum.RELATIVE_TO_TALLEST_OBJECT);
					reportFooterBand.addElement(staticText);
					yPositionNew += heightPx;
				}
				line = new JRDesignLine();
				line.setX(xPositionForFilter);
				line.setY(yPositionNew);
				linePen = line.getLinePen();
				linePen.setLineWidth(0.05f);
				line.setWidth(jasperDesign.getPageWidth()/2);
				line.setHeight(1);
				reportFooterBand.addElement(line);
				
				// Left and right sides of the box run from its top to the bottom rule.
				line = new JRDesignLine();
				line.setX(xPositionForFilter);
				line.setY(tmpYPos);
				line.setWidth(0);
				linePen = line.getLinePen();
				linePen.setLineWidth(0.05f);
				line.setHeight(yPositionNew - tmpYPos);
				reportFooterBand.addElement(line);
				
				line = new JRDesignLine();
				line.setX(jasperDesign.getPageWidth()/2);
				line.setY(tmpYPos);
				line.setWidth(0);
				linePen = line.getLinePen();
				linePen.setLineWidth(0.05f);
				line.setHeight(yPositionNew - tmpYPos);
				reportFooterBand.addElement(line);
				// With the two-filter example the bottom is 75, so the band keeps its starting 200
				// points.
				reportFooterBand.setHeight(Math.max(reportFooterBand.getHeight(), yPositionNew + 1));
			}
			
			// Closing rule at the right edge of the row frame, one point inside fixWidth.
			line = new JRDesignLine();
			line.setX(fixWidth-1);
			line.setY(0);
			line.setWidth(0);
			if(labelImageKey.equals("")){
				line.setHeight(14);
			}else if(!labelImageKey.equals("")){
				line.setHeight(79);
			}
			 linePen = line.getLinePen();
			 linePen.setLineWidth(0.05f);
			line.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
			pageDetail.addElement(line);
			
			// Right edge rule of the header from y 60 to 80, closing the heading row.
			line = new JRDesignLine();
			line.setX(fixWidth-1);
			line.setY(60);
			line.setWidth(0);
			line.setHeight(20);
			 linePen = line.getLinePen();
			 linePen.setLineWidth(0.05f);
			line.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
			titleBand.addElement(line);
			
			
		// Page footer: "Printed by" with the login, "on" with the print date, and the page number
		// near the right edge.
		JRDesignBand footerBand = new JRDesignBand();
		footerBand.setHeight(15);
		footerBand.setSplitType(SplitTypeEnum.STRETCH);
		line = new JRDesignLine();
		line.setX(0);
		line.setY(0);
		line.setWidth(fixWidth);
		line.setHeight(0);
		 linePen = line.getLinePen();
		 linePen.setLineWidth(0.05f);
		footerBand.addElement(line);
		
		staticText = new JRDesignStaticText();
		staticText.setX(2);
		staticText.setY(5);
		staticText.setWidth(60);
		staticText.setHeight(10);
		staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
		staticText.setMode(ModeEnum.TRANSPARENT);
		staticText.setStyle(footerStyle);
		// trim leaves "Printed by :".
		staticText.setText("Printed by : ".trim());
		footerBand.addElement(staticText);
		
		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(62);
		textField.setY(5);
		textField.setWidth(72);
		textField.setHeight(10);
		
		textField.setStyle(footerStyle);
		textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
   		expression = new JRDesignExpression();
   		expression.setText("$P{userLoginName}".trim());
   		textField.setExpression(expression);
		footerBand.addElement(textField);
		
		staticText = new JRDesignStaticText();
		staticText.setX(135);
		staticText.setY(5);
		staticText.setWidth(20);
		staticText.setHeight(10);
		staticText.setMode(ModeEnum.TRANSPARENT);
		staticText.setStyle(footerStyle);
		staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		staticText.setText("on : ".trim());
		footerBand.addElement(staticText);
		
		textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(155);
		textField.setY(5);
		textField.setWidth(110);
		textField.setHeight(10);
		
		textField.setStyle(footerStyle);
   		expression = new JRDesignExpression();
   		expression.setText("$P{printDateAndTime}".trim());
   		textField.setExpression(expression);
		footerBand.addElement(textField);
		
		staticText = new JRDesignStaticText();
		// Positioned from the full page width, so on a portrait page the label starts at 460 and
		// the number at 500 to 515, inside the 515-point column area.
		staticText.setX(totalWidthOfPage-120-15);
		staticText.setY(5);
		staticText.setWidth(40);
		staticText.setHeight(10);
		staticText.setMode(ModeEnum.TRANSPARENT);
		staticText.setStyle(footerStyle);
		staticText.setText("Page No : ");
		footerBand.addElement(staticText);
		
		 textField = new JRDesignTextField();
		textField.setBlankWhenNull(true);
		textField.setX(totalWidthOfPage-80-15);
		textField.setY(5);
		textField.setWidth(15);
		textField.setHeight(10);
		
		textField.setStyle(footerStyle);
  		expression = new JRDesignExpression();
  		// PAGE_NUMBER is the built-in variable for the page being printed.
  		expression.setText("$V{PAGE_NUMBER}");
   		textField.setExpression(expression);
		footerBand.addElement(textField);
			
			
		// One-point group header holding a rule across the column area plus one, printed at each
		// docOwnCode change.
		JRDesignBand bandGroup = new JRDesignBand();
		bandGroup.setHeight(1);
		JRDesignLine lineGroup = new JRDesignLine();
		lineGroup.setX(0);
		lineGroup.setY(0);
		 linePen = lineGroup.getLinePen();
		 linePen.setLineWidth(0.05f);
		lineGroup.setWidth(jasperDesign.getPageWidth() - jasperDesign.getLeftMargin() - jasperDesign.getRightMargin()+1);
		lineGroup.setHeight(0);
		bandGroup.addElement(lineGroup);
		((JRDesignSection)group.getGroupHeaderSection()).addBand(bandGroup);
		// addGroup throws JRException if a group with this name already exists.
		jasperDesign.addGroup(group);
		
		// The page header repeats the title lines and column headings on each page; the summary
		// prints once after the detail rows.
		jasperDesign.setPageFooter(footerBand);
		jasperDesign.setPageHeader(titleBand);
		((JRDesignSection)jasperDesign.getDetailSection()).addBand(pageDetail);
		jasperDesign.setSummary(reportFooterBand);
		
		
		// Compiles the finished design; it fails if any expression names an undeclared field or
		// parameter or is not valid Java.
		JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);  
		 // Export hints stored as properties of the compiled report: they exclude the page footer
		 // from xlsx and csv, keep only the first header bands, drop empty rows and columns in
		 // xls, detect cell types, and name the sheets.
		 jasperReport.setProperty("net.sf.jasperreports.export.xlsx.exclude.origin.band.pageFooter","pageFooter");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.band.pageFooter","pageFooter");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.keep.first.band.columnHeader","columnHeader");
		 jasperReport.setProperty("net.sf.jasperreports.export.xlsx.exclude.origin.keep.first.band.1","pageHeader");
		 jasperReport.setProperty("net.sf.jasperreports.export.xlsx.exclude.origin.keep.first.band.2","columnHeader");
		 jasperReport.setProperty("net.sf.jasperreports.export.xls.remove.empty.space.between.rows", "true");
		 jasperReport.setProperty("net.sf.jasperreports.export.xls.remove.empty.space.between.columns", "true");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.band.pageFooter", "pageFooter");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.band.lastPageFooter", "lastPageFooter");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.keep.first.band.title", "title");
		 jasperReport.setProperty("net.sf.jasperreports.export.csv.exclude.origin.keep.first.band.columnHeader", "columnHeader");
		 jasperReport.setProperty("net.sf.jasperreports.print.keep.full.text", "true");
		 jasperReport.setProperty("net.sf.jasperreports.export.xlsx.detect.cell.type", "true");
		 jasperReport.setProperty("net.sf.jasperreports.export.xlsx.sheet.names.all", "Data/Footnotes");
		
		 // Print path: counts the rows, then fetches all of them in one call from position 1 to
		 // the count. A count above Integer.MAX_VALUE fails in Integer.parseInt with
		 // NumberFormatException.
		 long countOfResult=udrCrudService.getCountOfResult(printInformationForUdrReport.getReportOwnCode(),printInformationForUdrReport.getReportId());
		 List<Map<String, Object>> result = new ArrayList<>();
		 Map<String, Object> reportMainInfo = udrService.getReportMainInfo((int)printInformationForUdrReport.getReportOwnCode());
		 if(!directToExcel) {
			 result=udrCrudService.getNextResult(Integer.parseInt(printInformationForUdrReport.getReportOwnCode()+""), 1, Integer.parseInt(countOfResult+""), printInformationForUdrReport.getReportId(),reportMainInfo); 
			 
			 if(result.size()>0) {
				 // replace each barcode value with its rendered label image
				 for (Map<String, Object> resultRow : result) {
					 // Rows carrying the image column have their barcode string replaced by label
					 // image data; a non-String value there fails the cast with
					 // ClassCastException.
					 if(resultRow.containsKey(labelImageKey)) {
						 String barcode = ((String)resultRow.get(labelImageKey));
						 String barcodeimageField=barcodePrintingService.getLabeledImageData(ModuleNames.BARCODE, barcode);
						 resultRow.put(labelImageKey,barcodeimageField);
					 }
				 }
			}
			 
		 }else {
			 // Excel path: these keys are checked by ValidatorService before any of them is read.
			 List<String> keyString=new ArrayList<>();
				keyString.add("reportOwnCode");
				keyString.add("locationCode");
				keyString.add("fromDate");
				keyString.add("toDate");
				keyString.add("reportID");
				keyString.add("privacyDetails");
				ValidatorService.validateKeysExistsInMap(extraParams, keyString);
				// Placeholder dates, replaced below by the parsed "fromDate" and "toDate" values.
				LocalDate fromDate=dateUtility.getLocalDate();
				LocalDate toDate=dateUtility.getLocalDate();
				int locationCode = Integer.parseInt(extraParams.get("locationCode").toString());
				int productGroupCode = 0;
				if(extraParams.containsKey("productGroupCode")){
						productGroupCode = Integer.parseInt(extraParams.get("productGroupCode").toString());
				}
				// Unchecked casts: privacyDetails must be a map and runTimeFilterValues, when
				// present, a list of maps; without runTimeFilterValues an empty list is passed.
				Map<String, Object>privacyDetails=(Map<String, Object>)extraParams.get("privacyDetails");
				List<Map<String, Object>>runTimeFilterDetails=new ArrayList<>();
				if(extraParams.containsKey("runTimeFilterValues")) {
					runTimeFilterDetails=(List<Map<String, Object>>)extraParams.get("runTimeFilterValues");
					}
				long reportID=Long.parseLong(extraParams.get("reportID").toString());
				fromDate=dateUtility.getLocalDateFormattedString(extraParams.get("fromDate").toString());
				toDate=dateUtility.getLocalDateFormattedString(extraParams.get("toDate").toString());
				result = udrCrudService.getReportData(Integer.parseInt(reportOwnCode+""), locationCode, fromDate, toDate, 0, 0, reportID, true, privacyDetails, runTimeFilterDetails, productGroupCode,reportMainInfo);
		 }
				
		  // Each output row keeps only the declared columns, cast by castGivenValue, plus the
		  // three helper keys; any other key in a result row is dropped. A column missing from a
		  // row gets the null-input default for its type.
		  List<Map<String, Object>> castedResult = new ArrayList<Map<String, Object>>();
		  HashedMap castedRow = new HashedMap();
		  Object castedValue=new Object();
		  for (Map<String, Object> oldResultMap : result) {
			  
			  castedRow = new HashedMap();
			  
			  for(Map<String, Object> columnInfoMap : columnDetails){
				  castedValue= castGivenValue(columnInfoMap,oldResultMap.get(columnInfoMap.get("columnName").toString()));
				  castedRow.put(columnInfoMap.get("columnName").toString(),castedValue);
			  }
			  castedRow.put("isGroupTotalLine",oldResultMap.get("isGroupTotalLine"));
			  castedRow.put("docOwnCode",oldResultMap.get("docOwnCode"));
			  castedRow.put("documentCancelFlag",oldResultMap.get("documentCancelFlag"));
			
			  castedResult.add(castedRow);
		  }
		  // The grand-total row holds the cast totals of totaled columns and isGrandTotalLine 1;
		  // its other fields are null and print blank. It is appended last so it prints as the
		  // final detail row, and its null docOwnCode starts a new group just before it.
		  grandTotalMap.put("isGrandTotalLine",1);
		  castedResult.add(grandTotalMap);
		  // JRBeanCollectionDataSource reads each field by name from the row maps; false means
		  // field names, not descriptions, are used for lookup.
		  JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,reportParameters,new JRBeanCollectionDataSource(castedResult,false));	
		
		
		return jasperPrint;
		
	}
	
	/**
	 * Sets left alignment for string, date and type-4 columns and right for numeric ones; other
	 * types keep the current alignment. Returns the same object it was given.
	 */
	public JRDesignTextField dataTypeWiseGetTextAlignment(JRDesignTextField textField,Map<String, Object>columnMap){
		
		if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.STRING.ordinal()){
			textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
			textField.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.DATE.ordinal()){
			textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == 4){
			textField.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}
		return textField;
	}
	
	/**
	 * Same data-type rule as the text-field overload, applied to header headings.
	 */
	public JRDesignStaticText dataTypeWiseGetTextAlignment(JRDesignStaticText staticText,Map<String, Object>columnMap){
		
		if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.STRING.ordinal()){
			staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
			staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.RIGHT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == DataType.DATE.ordinal()){
			staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}else if(Integer.parseInt(columnMap.get("dataType").toString()) == 4){
			staticText.setHorizontalTextAlign(HorizontalTextAlignEnum.LEFT);
		}
		return staticText;
	}
	
	/**
	 * Adds one 27-point row per summary entry starting at y 40: a 60-wide label, a 90-wide value
	 * bound to a parameter named by columnName, a top rule and two side rules. It returns the
	 * band, the design, the parameter values and the next free y under the keys "summaryBand",
	 * "jasperDesign", "paramterValue" and "yPositionForFilter"; a name already declared as a
	 * parameter makes addParameter throw JRException.
	 */
	private Map<String, Object> addSummaryDetailsInBand
	(
		JRDesignBand reportFooterBand
		, List<Map<String,Object>> summaryDetails
		, JasperDesign jasperDesign
		, JRDesignStyle columnStyle
	) throws JRException {
		Map<String, Object> resultMap = new HashedMap();
		Object summaryValue = new Object();
		int xPosition =0;
		int yPosition = 40;
		JRDesignLine line = new JRDesignLine();
		Map<String, Object> summaryParameters = new HashMap<>();
		for (Map<String, Object> summaryMap : summaryDetails) {
			summaryValue = summaryMap.get("total");
			// The total is cast by the same rules as detail values, so each summary entry needs
			// dataType and, for numbers, decimalPoint.
			summaryValue =castGivenValue(summaryMap,summaryValue);
			summaryParameters.put(summaryMap.get("columnName").toString(),summaryValue);
			JRDesignParameter parameter = new JRDesignParameter();
			parameter.setName(summaryMap.get("columnName").toString());
			if(Integer.parseInt(summaryMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
				if(Integer.parseInt(summaryMap.get("decimalPoint").toString()) == 0){
					parameter.setValueClass(Integer.class);
				}else{
					parameter.setValueClass(BigDecimal.class);
				}
			}
			jasperDesign.addParameter(parameter);
			
			JRDesignStaticText staticTxt = new JRDesignStaticText();
			staticTxt.setX(xPosition);
			staticTxt.setY(yPosition);
			staticTxt.setHeight(27);
			staticTxt.setWidth(60);
			staticTxt.setMode(ModeEnum.TRANSPARENT);
			staticTxt.setStyle(columnStyle);
			String columnHeading = summaryMap.get("columnHeading").toString();
			
			if(summaryMap.get("columnHeading1")!=null){
				columnHeading += " "+ summaryMap.get("columnHeading1").toString();
			}
			// Label is the heading plus " : "; unlike the detail headings, its parts are not
			// trimmed.
			staticTxt.setText(columnHeading+" : ");
			reportFooterBand.addElement(staticTxt);
			
			JRDesignTextField textField = new JRDesignTextField();
			textField.setBlankWhenNull(true);
			textField.setX(xPosition + 60);
			textField.setY(yPosition);
			textField.setStretchWithOverflow(true);
			textField.setHeight(27);
			textField.setWidth(90);
			textField.setMode(ModeEnum.TRANSPARENT);
			textField.setStyle(columnStyle);
			JRDesignExpression expression = new JRDesignExpression();
			// The value field reads the parameter declared for this entry.
			expression.addParameterChunk(summaryMap.get("columnName").toString());
			textField.setExpression(expression);
			reportFooterBand.addElement(textField);
			
			line = new JRDesignLine();
			line.setX(0);
			line.setY(yPosition);
			line.setHeight(0);
			  JRPen linePen = line.getLinePen();
			linePen.setLineWidth(0.05f);
			line.setWidth(jasperDesign.getPageWidth()/2-50);
			reportFooterBand.addElement(line);
			
			line = new JRDesignLine();
			line.setX(0);
			line.setY(yPosition);
			line.setHeight(27);
			 linePen = line.getLinePen();
			 linePen.setLineWidth(0.05f);
			line.setWidth(0);
			reportFooterBand.addElement(line);
			
			line = new JRDesignLine();
			// Right side at half the page width minus 50, for example 247 on a portrait page,
			// beyond the value field's right edge at 150.
			line.setX(jasperDesign.getPageWidth()/2-50);
			line.setY(yPosition);
			line.setHeight(27);
			 linePen = line.getLinePen();
			 linePen.setLineWidth(0.05f);
			line.setWidth(0);
			reportFooterBand.addElement(line);
			// The next entry starts 27 points lower; after the loop this is the y the filter box
			// builds on.
			yPosition +=27;
		}
		resultMap.put("summaryBand", reportFooterBand);
		resultMap.put("jasperDesign", jasperDesign);
		resultMap.put("paramterValue", summaryParameters);
		resultMap.put("yPositionForFilter", yPosition);
		return resultMap;
	}

	/**
	 * Returns the value part of a filter's text by operator. Text and comparison operators return
	 * the trimmed fromValue, BETWEEN returns "from AND to", EQUAL_TO and NOT_EQUAL_TO return a
	 * pick-list description or the choiceLookup text, and IN and NOT_IN return a pick-list
	 * description only. An empty source value gives " Filter Values Not set", and an unknown
	 * operator gives two spaces.
	 */
	private String  getOperatorWiseLoockUp(Map<String, Object> filterMap) {
		// isMastersValueFilter must be present and numeric, since it is parsed here even though
		// its value is not kept.
		Integer.parseInt(filterMap.get("isMastersValueFilter").toString());
		// Both flags are required numeric keys on every filter map, whatever its operator.
		int isPickListTypeFilter =Integer.parseInt(filterMap.get("isPickListTypeFilter").toString());
		int isChoiceListFilter =Integer.parseInt(filterMap.get("isChoiceListFilter").toString());
		String result="";
		
		documentDataRepository.getTenantIdentity();
		int operator=Integer.parseInt(filterMap.get("operator").toString());
		switch (operator) {
		case FilterOperator.CONTAINS:
			result=filterMap.get("fromValue").toString().trim();
			// The emptiness test uses the untrimmed value, so a value of only spaces returns an
			// empty string rather than the message.
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.STARTS_WITH:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			
			break;
		case FilterOperator.ENDS_WITH:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;

		case FilterOperator.EXACT_MATCH:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.BETWEEN:
			result=filterMap.get("fromValue").toString().trim();
			// For "10" and "20" this yields "10 AND 20"; an empty fromValue gives the message even
			// when toValue is set.
			result =result+" AND "+filterMap.get("toValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.LESS_THAN:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.LESS_THAN_EQUAL_TO:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.GREATER_THAN:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.GREATER_THAN_EQUAL_TO:
			result=filterMap.get("fromValue").toString().trim();
			if(filterMap.get("fromValue").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
		case FilterOperator.EQUAL_TO:
			// When both flags are 1, the pick-list branch wins. The master type and code are
			// parsed before the emptiness check, so both must be numeric.
			if(isPickListTypeFilter ==1){
			int masterType = Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			int masterCode =Integer.parseInt(filterMap.get("pickListMasterCode").toString());
			Object masterDescription=masterUtilitiesService.getMasterDescription(masterType, masterCode);
			result=masterDescription.toString();
			if(filterMap.get("pickListMasterCode").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
			}else if(isChoiceListFilter ==1) {
				result=filterMap.get("choiceLookup").toString();
				if(filterMap.get("choiceLookup").toString().isEmpty()) {
					result=" Filter Values Not set";
				}
				break;
			}
			break;
		case FilterOperator.NOT_EQUAL_TO:
			if(isPickListTypeFilter ==1){
			int masterType = Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			int masterCode =Integer.parseInt(filterMap.get("pickListMasterCode").toString());
			Object masterDescription=masterUtilitiesService.getMasterDescription(masterType, masterCode);
			result=masterDescription.toString();
			if(filterMap.get("pickListMasterCode").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
			}else if(isChoiceListFilter ==1) {
				result=filterMap.get("choiceLookup").toString();
				if(filterMap.get("choiceLookup").toString().isEmpty()) {
					result=" Filter Values Not set";
				}
				break;
			}
			break;
		// Without a pick list, IN and NOT_IN leave the value text empty.
		case FilterOperator.IN:
			if(isPickListTypeFilter ==1){
			int masterType = Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			int masterCode =Integer.parseInt(filterMap.get("pickListMasterCode").toString());
			Object masterDescription=masterUtilitiesService.getMasterDescription(masterType, masterCode);
			result=masterDescription.toString();
			if(filterMap.get("pickListMasterCode").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
			}
			else{
			break;
			}
		case FilterOperator.NOT_IN:
			if(isPickListTypeFilter ==1){
			int masterType = Integer.parseInt(filterMap.get("pickListMasterTypeCode").toString());
			int masterCode =Integer.parseInt(filterMap.get("pickListMasterCode").toString());
			Object masterDescription=masterUtilitiesService.getMasterDescription(masterType, masterCode);
			result=masterDescription.toString();
			if(filterMap.get("pickListMasterCode").toString().isEmpty()) {
				result=" Filter Values Not set";
			}
			break;
			}else{
			break;
			}

		// Two spaces for operators not listed above.
		default:
			result="  ";
			break;
		}
		return result;
	}

	/**
	 * Converts a raw value to the type declared for its column. Text, date and type-4 values
	 * become trimmed Strings. Numeric values with no decimals become an int, truncated toward zero
	 * ("12.9" gives 12, "-3.7" gives -3); otherwise a BigDecimal rounded HALF_EVEN to decimalPoint
	 * places ("2.345" gives 2.34, "2.355" gives 2.36). Null or empty input gives "" for text
	 * types, null for integer columns and 0.000 for decimal columns.
	 */
	private Object castGivenValue(Map<String, Object> columnInfoMap,Object value) {
		Integer integerValue=null;
		if (value != null && !value.toString().isEmpty()) {
			value = value.toString().trim();
			BigDecimal blank = null;
			if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.STRING.ordinal()){
		
				return value;
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
				if(Integer.parseInt(columnInfoMap.get("decimalPoint").toString()) == 0){
					// Both branches return the truncated value; a non-numeric value throws
					// NumberFormatException from parseDouble, which is not caught here.
					if(((int) Double.parseDouble(value.toString())) == 0){
						integerValue = 0;
						return integerValue;
					}else{
						return (int) Double.parseDouble(value.toString());
					}
				}else{
					try {
						int decimalPoint = Integer.parseInt(columnInfoMap.get("decimalPoint").toString());
						return (new BigDecimal(value.toString())).setScale(decimalPoint, RoundingMode.HALF_EVEN);
					} catch (Exception e) {
						return integerValue;
					}
				}
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.DATE.ordinal()){
				
				return value.toString();
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == 4){
				return value.toString();
			}
		}else{
			if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.STRING.ordinal()){
				
				return "";
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.NUMERIC.ordinal()){
				if(Integer.parseInt(columnInfoMap.get("decimalPoint").toString()) == 0){
					
					return integerValue;
					
				}else{
					
					// Scale 3 is used for every decimal column, whatever its decimalPoint.
					return (BigDecimal.ZERO).setScale(3, RoundingMode.HALF_EVEN);
				}
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == DataType.DATE.ordinal()){
				return "";
			}else if(Integer.parseInt(columnInfoMap.get("dataType").toString()) == 4){
				return "";
			}
		}
		// Reached only when dataType matches none of the four handled types; the text is returned
		// as the value.
		return "no Data Type Assigned";
	}

	/**
	 * Takes the column area, subtracts 2 points for each gap between columns, applies
	 * columnControlWidth as a percentage, and rounds HALF_EVEN to whole points. For a portrait
	 * page with five columns: 515 - 8 = 507, and 20 percent gives 101.4, which rounds to 101.
	 */
	private int calculateWidth(Map<String, Object> columnMap, int totalWidthOfPage, int columnCount, int marginPageLeft, int marginPageRight) {
		BigDecimal wider = new BigDecimal((totalWidthOfPage - marginPageLeft - marginPageRight)+"");
		wider  = wider.subtract(new BigDecimal((columnCount-1)*2+""));
		BigDecimal widthOutOf100 = new BigDecimal(columnMap.get("columnControlWidth").toString());
		// Division by 100 always ends exactly, so BigDecimal.divide cannot throw here for lack of
		// a rounding mode.
		BigDecimal cal = (widthOutOf100.multiply(wider)).divide(new BigDecimal("100")); 
		BigDecimal res = cal.setScale(0, RoundingMode.HALF_EVEN);
		// Scale 0 makes the string a plain integer that parseInt accepts.
		return Integer.parseInt(res+"");
	}
	
	/**
	 * Returns the report's non-range filters for the current company and tenant, each row a map
	 * with the key "filtString" built by the SQL CONCAT.
	 */
	private List<Map<String, Object>> getdesignTimeFilter(long reportOwnCode) {
		List<Map<String, Object>> designTimeFilter = new ArrayList<>();
		String queryString=" select concat(FilterDescription,' : From ',FromValue,' To ',ToValue) as filtString from "
				+ " report_filter "
				+ "where ReportOwnCode=:reportOwnCode and compCode=:compCode and tenantCode=:tenantCode and IsRangeFilter=0 "
				+ "";
		Query sqlQuery=documentDataRepository.createSQLQuery(queryString);
		sqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		sqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		sqlQuery.setParameter("reportOwnCode" ,reportOwnCode	);
		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by column alias.
		sqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		designTimeFilter	=sqlQuery.list();
		return designTimeFilter;
	}

}
