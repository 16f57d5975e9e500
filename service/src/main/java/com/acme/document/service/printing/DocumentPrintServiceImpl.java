/*
 * Builds JasperReports prints for a document in one of two ways and returns one print per
 * requested copy. documentPrint downloads a template over FTP, has a per-call ReportGlobalData and
 * helper services assemble its design in a fixed order, then compiles and fills it.
 * documentPrintByCompileFile takes an already compiled report from GridFS, restores the field
 * markers and flags stored in its metadata, and fills it once per copy with copy-specific
 * parameters. Both paths get report beans from reportDataService, build a DataBean from them, and
 * call paymentDetailsService with the print information before the copy loop reads getNoOfCopies.
 * GridFS lookups are cached in a synchronized map shared by all calls, and
 * removePrintFormatFromMap evicts entries by key prefix.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

/**
 * The Class DocumentPrintServiceImpl.
 */
@Service
public class DocumentPrintServiceImpl extends BaseTransactionServiceForDocument implements DocumentPrintService {
	
	/** The printing field data service. */
	@Autowired
	private PrintingFieldDataService printingfielddataservice;

	/** The printing report detail service. */
	@Autowired
	private PrintingReportDetailService printingReportDetailService;

	/** The report data service. */
	@Autowired
	private ReportDataService reportDataService;

	/** The data bean service. */
	@Autowired
	private DataBeanService dataBeanService;

	/** The printing report footer service. */
	@Autowired
	private PrintingReportFooterService printingReportFooterService;

	/** The payment details service. */
	@Autowired
	private PaymentDetailsService paymentDetailsService;

	/** The ftp service. */
	@Autowired
	FTPFileSender ftpService;

	/**
	 * Store of compiled formats, found by the tenant, company, template code and file name held in
	 * each file's metadata.
	 */
	@Autowired
	private GridFsOperations gridFsOperations;

	/**
	 * Source of the tenant and company codes used in both the cache keys and the GridFS query.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private PrintInformationService printInformationService;

	@Autowired
	private DateUtility dateUtility;

	/** The print format map test. */
	private Map<String,Object> printFormatMap = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Returns a list that holds the same filled JasperPrint once per copy, so three copies give
	 * three references to one object. If the template loads but yields no design, the band
	 * building is skipped and an empty list is returned. A failed download raises AcmeException.
	 */
	@Override
	public List<JasperPrint> documentPrint(DocumentMain document,PrintInformationModel printingInformationObject) throws JRException, IOException {

		List<JasperPrint> jasperPrintList=new ArrayList<>();
		// A new instance per call carries the design and flag map between the helper services, so
		// concurrent calls share no report state.
		ReportGlobalData reportGlobalData = new ReportGlobalData();
		JasperPrint jasperPrint = null;
		long startTime = System.currentTimeMillis();
		
		// A null result means no local file was produced and leads to the exception in the else
		// branch.
		File file = ftpService.download("ReportFormates", printingInformationObject.getFormatFileName(), false);
		
		if(file!=null) {
			try {
			reportGlobalData.loadTemplate(file);
			if(reportGlobalData.getJasperDesign() !=null) {
				
				//Fills Data in PrintFieldsMap
				reportGlobalData.setPrintingFieldsMap(printingfielddataservice.fillPrintingFieldData());
				
				//Set All The Properties of Report 
				reportGlobalData.setPropertiesToDynamicJasperReport();
				
				//Adds All Parameters to DynamicJasperReport 
				reportGlobalData.addParametersToDynamicJasperReport();
				
				//Adds All ScripletClasses to DynamicJasperReport
				reportGlobalData.addScripletClassesToDynamicJasperReport();
				
				//Adds All Styles To DynamicJasper Report 
				reportGlobalData.addStylesToDynamicJasperReport();
				
				//Adds All Variables To DynamicJasper Report  
				reportGlobalData.addVariablesToDynamicJasperReport();
				
				//Adds All Fields To DynamicJasper Report  
				reportGlobalData.addFieldsToDynamicJasperReport();
				  
				//Adds Title Band To DynamicJasper Report 
				reportGlobalData.addTitleBandToDynamicJasperReport();
				
				//Adds Column Header Band To DynamicJasper Report 
				reportGlobalData.addColumnHeaderBandToDynamicJasperReport();
				
				//Adds PageHeader Band To DynamicJasper Report 
				reportGlobalData.addPageHeaderBandToDynamicJasperReport();
				
				//Adds All DetialBant To DynamicJasper Report 
				printingReportDetailService.fillDetailBands(reportGlobalData);
				
				//Adds ColumnFooter Band To DynamicJasper Report 
				reportGlobalData.addCoulmnFooterBandToDynamicJasperReport();
				
				//Adds PageFooter Band To DynamicJasper Report 
				reportGlobalData.addPageFooterBandToDynamicJasperReport();
				
				//Adds BackGround Band To DynamicJasper Report 
				reportGlobalData.addBackGroundBandToDynamicJasperReport();
				
				// Adds Last PageFooter Band To DynamicJasper Report 
				printingReportFooterService.addLastPageFooterBandToDynamicJasperReport(reportGlobalData);
				
				//Get Data From API Calls
				List<ReportDataBean> reportbeanlist = reportDataService.getReportData(document, printingInformationObject,reportGlobalData, reportGlobalData.getFlagMap());
				
				// Uses the bean list and flag map from the step above, so it must run after
				// getReportData.
				DataBean newdatabean = dataBeanService.fillData(document, printingInformationObject.getLineItemBlockNo(), reportGlobalData.getFlagMap(),reportbeanlist);

				// Gets the model whose copy count the loop below reads, along with the print count
				// from the data bean.
				paymentDetailsService.getNumberOfCopies(printingInformationObject, document.getOwnCode(), newdatabean.getPrintCount());

				long endTime = System.currentTimeMillis();
			
				// The dynamic design is compiled again on every call; this path keeps no compiled
				// report.
				JasperReport jasperReport = JasperCompileManager.compileReport(reportGlobalData.getDynamicJasperDesign());
				Map<String, Object> parameters = new HashMap<String, Object>();
				// The template reads the DataBean through the parameter named "databean".
				parameters.put("databean", newdatabean);
				
				startTime = System.currentTimeMillis();
				// Passing false makes the data source map report fields to bean properties by
				// field name rather than by field description.
				jasperPrint = JasperFillManager.fillReport(jasperReport, parameters,new JRBeanCollectionDataSource(reportbeanlist, false));
				// A copy count of zero or less leaves the list empty.
				for(int reportprint = 1; reportprint <= printingInformationObject.getNoOfCopies(); reportprint++){
					jasperPrintList.add(jasperPrint) ;
				}
			}
			
			return jasperPrintList;
			} finally {
				// Removes the downloaded template whether or not building or filling threw.
				file.delete();
			}
		}else {
			throw new AcmeException(printingInformationObject.getFormatFileName() + " Not Download");
		}
	}
		
	/**
	 * The program key affects only the cache key; the GridFS query itself matches on tenant,
	 * company, template code and file name.
	 */
	@Override
	public List<JasperPrint> documentPrintByCompileFile(DocumentMain documentToPrint, PrintInformationModel printingInformationObject, String sProgramKey) throws JRException, IOException {
		List<JasperPrint> jasperPrintList=new ArrayList<>();
		List<String> printCopiesList = null;
		dateUtility.getLocalDateTime();
		
		ReportGlobalData reportGlobalData = new ReportGlobalData();
		JasperPrint jasperPrint = null;
		GridFSDBFile file = null;
		
		file = getPrintFormatFile(printingInformationObject, sProgramKey);
		
		// The field map is filled before the null check, so this runs even when no format file is
		// found.
		reportGlobalData.setPrintingFieldsMap(printingfielddataservice.fillPrintingFieldData());
		
		if(file!=null) {
				Map<String,Integer> flagMap = new HashMap<>();
				Map<String,Integer>printingFieldsMap = new HashMap<>();
				// Both metadata entries must be present, because HashMap.putAll throws
				// NullPointerException on null. Copying into new maps keeps later changes off the
				// metadata object.
				flagMap.putAll((Map<? extends String, ? extends Integer>) file.getMetaData().get("flagMap"));
				printingFieldsMap.putAll((Map<? extends String, ? extends Integer>) file.getMetaData().get("printingFieldsMap"));
				reportGlobalData.setFlagMap(flagMap);
				reportGlobalData.setItemListFlag((Boolean)file.getMetaData().get("itemListFlag"));
				reportGlobalData.setStoneListFlag((Boolean)file.getMetaData().get("stoneListFlag"));
				reportGlobalData.setPaymentFieldModelFlag((Boolean)file.getMetaData().get("paymentFieldModelFlag"));
				reportGlobalData.setPaymentListFlag((Boolean)file.getMetaData().get("paymentListFlag"));
				reportGlobalData.setOldItemListFlag((Boolean)file.getMetaData().get("oldItemListFlag"));
				reportGlobalData.setItemAttributeListFlag((Boolean)file.getMetaData().get("itemAttributeListFlag"));
				reportGlobalData.setOldItemClubbedListFlag((Boolean)file.getMetaData().get("oldItemClubbedListFlag"));
				reportGlobalData.setAccountModelFlag((Boolean)file.getMetaData().get("accountModelFlag"));
				reportGlobalData.setBillToBillRefListFlag((Boolean)file.getMetaData().get("billToBillRefListFlag"));
				reportGlobalData.setJournalVoucherListFlag((Boolean)file.getMetaData().get("journalVoucherListFlag"));
				
				List<ReportDataBean> reportbeanlist = new ArrayList<>();
				
				// Only a key's presence with a non-null value in the stored map counts; its number
				// is ignored. For example, metadata {"custName": 1} sets flag 1 on the custName
				// field and leaves the other fields as they are.
				for(Map.Entry<String, PrintingFieldModel> entry :reportGlobalData.getPrintingFieldsMap().entrySet()) {
					if(printingFieldsMap.get(entry.getKey()) !=  null) {
						PrintingFieldModel  print = entry.getValue();
						if(print !=null) {
							print.setFlag(1);
							reportGlobalData.getPrintingFieldsMap().put(entry.getKey(),print);
						}
					}
				}
				
				//Get Data From API Calls 

				reportbeanlist = reportDataService.getReportData(documentToPrint, printingInformationObject, reportGlobalData, reportGlobalData.getFlagMap());

				DataBean newdatabean = dataBeanService.fillData(documentToPrint, printingInformationObject.getLineItemBlockNo(), reportGlobalData.getFlagMap(),reportbeanlist);
				
				paymentDetailsService.getNumberOfCopies(printingInformationObject, documentToPrint.getOwnCode(), newdatabean.getPrintCount());

				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("databean", newdatabean);
				parameters.put("customerCode", newdatabean.getCustomerCode());
				// The copy count is passed as a string, for example "3".
				parameters.put("totalCount", Integer.toString(printingInformationObject.getNoOfCopies()));

				try (InputStream reportStream = file.getInputStream()) {
					jasperPrint =JasperFillManager.fillReport(reportStream, parameters,new JRBeanCollectionDataSource(reportbeanlist, false));
				}

				// Copy names are used only when the list has at least one entry.
				if(printingInformationObject.getPrintCopyList()!=null&&printingInformationObject.getPrintCopyList().size()>0) {
					printCopiesList = printingInformationObject.getPrintCopyList();
				}
				
				// Each copy is filled separately with currentPage "1" to "N". On a reprint every
				// copy gets the single getPrintCopy name. Otherwise copy k takes list entry k-1,
				// so the list needs at least N entries. For example, with N=2 and
				// ["Original","Duplicate"], copy 2 is named "Duplicate".
				for(int reportprint = 1; reportprint <= printingInformationObject.getNoOfCopies(); reportprint++){
					parameters.put("currentPage", Integer.toString(reportprint));
					if(printingInformationObject.isReprintFlag()){
						parameters.put("printCopyName", printingInformationObject.getPrintCopy());
					}
					else if(printCopiesList!=null) {
						parameters.put("printCopyName", printCopiesList.get(reportprint-1));
					}
					
					// A fresh report stream is opened for each fill and closed when the fill ends.
					try (InputStream reportStream = file.getInputStream()) {
						jasperPrint =JasperFillManager.fillReport(reportStream, parameters,new JRBeanCollectionDataSource(reportbeanlist, false));
					}
					// Unlike documentPrint, each list entry is a separately filled print.
					jasperPrintList.add(jasperPrint) ;
				}
				return jasperPrintList;
		}else {
			// Reached when getPrintFormatFile returns null, meaning neither the cache nor GridFS
			// had a match.
			throw new AcmeException(" " + printingInformationObject.getFormatFileName() + " Not Found");
		}
	}
	

	/**
	 * Gets the print format file, cached per tenant, company, program key, file name and format
	 * template code.
	 *
	 * @param printingInformationObject the printing information object
	 * @param sProgramKey the s program key
	 * @return the print format file
	 */
	private GridFSDBFile getPrintFormatFile(PrintInformationModel printingInformationObject,String sProgramKey) {
		// Key form is tenant-company-programKey-fileName-formatTemplateCode, e.g.
		// "T1-C1-SAL-inv.jasper-7"; the capacity is only a starting size.
		StringBuilder keyNm = new StringBuilder(30+printingInformationObject.getFormatFileName().length());
		keyNm.append(documentDataRepository.getTenantIdentity().getTenantCode()).append("-")
		.append(documentDataRepository.getTenantIdentity().getCompCode())
		.append("-")
		.append(sProgramKey)
		.append("-")
		.append(printingInformationObject.getFormatFileName())
		.append("-")
		.append(printingInformationObject.getFormatTemplateCode());
		// A cached null also counts as a hit, so a format missing at first lookup stays missing
		// until removePrintFormatFromMap evicts its key.
		if(printFormatMap.containsKey(keyNm.toString())) {
			return (GridFSDBFile) printFormatMap.get(keyNm.toString());
		}
		Query query = new Query();
		// The nested andOperator calls require all four metadata fields to match.
		query.addCriteria(Criteria.where("metadata.tenantCode").is(documentDataRepository.getTenantIdentity().getTenantCode())
				.andOperator(Criteria.where("metadata.compCode").is(documentDataRepository.getTenantIdentity().getCompCode())
						.andOperator(Criteria.where("metadata.formatTemplateCode").is(printingInformationObject.getFormatTemplateCode())
								.andOperator(Criteria.where("metadata.formatFileName").is(printingInformationObject.getFormatFileName() )))));
		// Returns the first matching file, or null when none matches.
		GridFSDBFile printFile = gridFsOperations.findOne(query);
		printFormatMap.put(keyNm.toString(),printFile);
		return printFile;
	}



	/**
	 * Removes the print format from map.
	 *
	 * @param fileNm the file nm
	 */
	@Override
	public void removePrintFormatFromMap(String fileNm) {
		// A null or empty name removes nothing.
		if(fileNm!=null&&!fileNm.isEmpty()) {
			// The program key comes from the tenant context under "SProgramKey". It must equal the
			// sProgramKey used when printing, or the prefix will not match the cached keys.
			Map<String, Object> tenantContextmap = TenantContext.prepareTenantContext(documentDataRepository.getTenantIdentity(), documentDataRepository.getFormattingIdentity());
			StringBuilder key = new StringBuilder(30+fileNm.length());
			key.append(documentDataRepository.getTenantIdentity().getTenantCode())
			.append("-")
			.append(documentDataRepository.getTenantIdentity().getCompCode())
			.append("-")
			.append(tenantContextmap.get("SProgramKey"))
			.append("-")
			.append(fileNm);
			// The trailing dash keeps the prefix "T1-C1-SAL-inv-" from matching keys for a longer
			// name such as "T1-C1-SAL-invoice.jasper-7".
			String keyNm = key.append("-").toString();
			// Drops the file name's entries of every format template code.
			printFormatMap.keySet().removeIf(cachedKey -> cachedKey.startsWith(keyNm));
		}
	}

}
