/*
 * Compiles an uploaded JasperReports template and keeps the result in MongoDB GridFS, and removes
 * stored copies again. saveCompilePrintingFormat loads the upload into a ReportGlobalData, builds
 * a dynamic design on it step by step, and compiles that design into memory. It then deletes any
 * earlier file with the same tenant, company, format template code and file name before storing
 * the new bytes with metadata. deleteCompilePrintingFormat matches on exactly those four metadata
 * values, so the stored metadata keys and the query field names have to stay in step.
 */
package com.acme.document.service.printservice;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.printing.PrintingFieldDataService;
import com.acme.document.service.printing.PrintingFieldModel;
import com.acme.document.service.printing.PrintingReportDetailService;
import com.acme.document.service.printing.PrintingReportFooterService;
import com.acme.document.service.printing.ReportGlobalData;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PrintingFormatServiceImpl extends BaseTransactionServiceForDocument implements PrintingFormatService {

    @Autowired
    private PrintingFieldDataService printingFieldDataService;

    @Autowired
    private PrintingReportDetailService printingReportDetailService;

    @Autowired
    private PrintingReportFooterService printingReportFooterService;

    @Autowired
    private GridFsOperations gridFsOperations;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public void saveCompilePrintingFormat(int formatTemplateCode, final MultipartFile file)
            throws JRException, IOException {

        // A null file, or an upload that leaves no JasperDesign loaded, returns without compiling,
        // deleting or storing anything.
        if (file != null) {
            final ReportGlobalData reportGlobalData = new ReportGlobalData();
            // Read here for the metadata written at the end. deleteCompilePrintingFormat reads the
            // tenant identity again, and both reads must name the same tenant for the replace to
            // find the old file.
            final TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
            reportGlobalData.loadInputTemplate(file.getInputStream());
            if (reportGlobalData.getJasperDesign() != null) {
                // The printing field map is set before the builder steps run. Those steps and the
                // detail and footer services all modify this one reportGlobalData in the order
                // written, and the compile reads the result back through getDynamicJasperDesign.
                reportGlobalData.setPrintingFieldsMap(printingFieldDataService.fillPrintingFieldData());
                reportGlobalData.setPropertiesToDynamicJasperReport();
                reportGlobalData.addParametersToDynamicJasperReport();
                reportGlobalData.addScripletClassesToDynamicJasperReport();
                reportGlobalData.addStylesToDynamicJasperReport();
                reportGlobalData.addVariablesToDynamicJasperReport();
                reportGlobalData.addFieldsToDynamicJasperReport();
                reportGlobalData.addTitleBandToDynamicJasperReport();
                reportGlobalData.addColumnHeaderBandToDynamicJasperReport();
                reportGlobalData.addPageHeaderBandToDynamicJasperReport();
                printingReportDetailService.fillDetailBands(reportGlobalData);
                reportGlobalData.addCoulmnFooterBandToDynamicJasperReport();
                reportGlobalData.addPageFooterBandToDynamicJasperReport();
                reportGlobalData.addLastPageFooterBandToDynamicJasperReport();
                reportGlobalData.addBackGroundBandToDynamicJasperReport();
                printingReportFooterService.addLastPageFooterBandToDynamicJasperReport(reportGlobalData);
                // Compiles into an in-memory buffer. Any compile failure has its stack trace
                // printed and is rethrown as AcmeException with the cause's message, so nothing is
                // deleted or stored.
                OutputStream op = new ByteArrayOutputStream();
                try {
                    JasperCompileManager.compileReportToStream(reportGlobalData.getDynamicJasperDesign(), op);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new AcmeException("Error In File Compilation " + e.getMessage() + "");
                }

                ByteArrayOutputStream bos = (ByteArrayOutputStream) op;
                bos.toByteArray();
                // Copies the compiled bytes into an input stream for GridFS. Closing the
                // ByteArrayOutputStream afterwards has no effect on those bytes.
                InputStream ip = new ByteArrayInputStream(bos.toByteArray());
                if (op != null) {
                    op.close();
                }
                // Removes any earlier stored file with the same tenant, company, code and original
                // file name, so re-uploading a template replaces it instead of leaving two
                // matching copies.
                deleteCompilePrintingFormat(formatTemplateCode, file.getOriginalFilename());

                DBObject metaData = new BasicDBObject();
                // Keeps only the fields whose flag is 1, each mapped to 1. For example, field A
                // with flag 1 and field B with flag 0 give {A=1}, and any other flag value is
                // dropped.
                Map<String, Integer> printingFieldsMap = new HashMap<>();
                for (Map.Entry<String, PrintingFieldModel> entry : reportGlobalData.getPrintingFieldsMap().entrySet()) {
                    PrintingFieldModel printingfieldobj = entry.getValue();
                    if (printingfieldobj.getFlag() == 1) {
                        printingFieldsMap.put(entry.getKey(), 1);
                    }
                }
                // deleteCompilePrintingFormat queries tenantCode, compCode, formatTemplateCode and
                // formatFileName under metadata., so renaming any of these keys stops that method
                // from matching the stored file.
                metaData.put("tenantCode", tenantcIdentity.getTenantCode());
                metaData.put("compCode", tenantcIdentity.getCompCode());
                metaData.put("formatTemplateCode", formatTemplateCode);
                metaData.put("formatFileName", file.getOriginalFilename());
                metaData.put("flagMap", reportGlobalData.getFlagMap());
                metaData.put("itemListFlag", reportGlobalData.getItemListFlag());
                metaData.put("stoneListFlag", reportGlobalData.getStoneListFlag());
                metaData.put("paymentFieldModelFlag", reportGlobalData.getPaymentFieldModelFlag());
                metaData.put("paymentListFlag", reportGlobalData.isPaymentListFlag());
                metaData.put("oldItemListFlag", reportGlobalData.isOldItemListFlag());
                metaData.put("itemAttributeListFlag", reportGlobalData.isItemAttributeListFlag());
                metaData.put("oldItemClubbedListFlag", reportGlobalData.isOldItemClubbedListFlag());
                metaData.put("accountModelFlag", reportGlobalData.isAccountModelFlag());
                metaData.put("billToBillRefListFlag", reportGlobalData.isBillToBillRefListFlag());
                metaData.put("journalVoucherListFlag", reportGlobalData.isJournalVoucherListFlag());
                metaData.put("printingFieldsMap", printingFieldsMap);

                // Stores the compiled bytes under the uploaded file's original name, together with
                // the metadata built above.
                gridFsOperations.store(ip, file.getOriginalFilename(), metaData);
                if (ip != null) {
                    ip.close();
                }
            }
        }

    }

    @Override
    public void deleteCompilePrintingFormat(int formatTemplateCode, String printingFormatFileName) {
        // The nested andOperator calls amount to one AND of four equality tests on the metadata.
        // Every GridFS file that matches is deleted, and nothing is deleted when none match.
        Query deletequery = new Query();
        deletequery.addCriteria(Criteria.where("metadata.tenantCode")
                .is(documentDataRepository.getTenantIdentity().getTenantCode())
                .andOperator(Criteria.where("metadata.compCode")
                        .is(documentDataRepository.getTenantIdentity().getCompCode())
                        .andOperator(Criteria.where("metadata.formatTemplateCode").is(formatTemplateCode)
                                .andOperator(Criteria.where("metadata.formatFileName").is(printingFormatFileName)))));
        gridFsOperations.delete(deletequery);

    }
}
