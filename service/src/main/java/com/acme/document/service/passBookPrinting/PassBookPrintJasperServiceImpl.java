/*
 * Turns an uploaded JRXML report design into a compiled Jasper report, keeps it in GridFS as one
 * file per tenant, company and format file name, and later fills reports from it. Saving parses
 * the upload, compiles it in memory, deletes any earlier file with the same name for the current
 * tenant and company, and then stores the new bytes with tenantCode, compCode and formatFileName
 * metadata. Lookup and delete both query those same three metadata keys, so the keys written on
 * save must stay in step with both queries. Filling reads the stored compiled stream and binds the
 * given rows as bean data.
 */
package com.acme.document.service.passBookPrinting;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.PassBookPrintModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PassBookPrintJasperServiceImpl implements PassBookPrintJasperService {
    @Autowired
    private DocumentDataRepository documentDataRepository;


    @Autowired
    private GridFsOperations gridFsOperations;

    /**
     * Returns false and stores nothing when the upload can't be parsed as JRXML, because
     * getJasperDesign then yields null. A compile failure instead throws AcmeException carrying
     * the Jasper message.
     */
    public boolean saveCompiledFileToMongoDb(final MultipartFile file) throws IOException {
        JasperDesign jasperDesign = null;
        // Tenant identity is read once here and supplies the tenant and company codes written into
        // the metadata at the end.
        final TenantIdentity tenantcIdentity = this.documentDataRepository.getTenantIdentity();
        try (InputStream uploadStream = file.getInputStream()) {
            jasperDesign = getJasperDesign(uploadStream);
        }
        if (jasperDesign != null)

        {
            final OutputStream formatOpStream = new ByteArrayOutputStream();
            try {
                JasperCompileManager.compileReportToStream(jasperDesign, formatOpStream);
            } catch (Exception e) {
                e.printStackTrace();
                throw new AcmeException("Error In File Compilation " + e.getMessage() + "");
            }
            final ByteArrayOutputStream bos = (ByteArrayOutputStream) formatOpStream;
            bos.toByteArray();
            // The compiled report is held wholly in memory and read back as a stream for the
            // GridFS store.
            final InputStream ip = new ByteArrayInputStream(bos.toByteArray());
            if (formatOpStream != null) {
                formatOpStream.close();
            }
            // Runs only after compilation has succeeded, so a bad upload leaves the existing
            // format in place. Removing the same-named file first keeps a single match for findOne
            // in the lookup.
            deleteExistingPrintingFormat(file.getOriginalFilename());

            // The lookup and delete queries match these keys under the metadata prefix, so
            // renaming one here breaks both.
            final DBObject metaData = new BasicDBObject();
            metaData.put("tenantCode", tenantcIdentity.getTenantCode());
            metaData.put("compCode", tenantcIdentity.getCompCode());
            metaData.put("formatFileName", file.getOriginalFilename());
            gridFsOperations.store(ip, file.getOriginalFilename(), metaData);
        }
        return jasperDesign != null;
    }

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public GridFSDBFile getCompiledFileFromMongoDb(String formatFileName) {
        final Query query = new Query();
        // Nested andOperator calls require all three metadata fields to match, so a name stored
        // for another tenant or company is not found. findOne returns null when nothing matches.
        query.addCriteria(Criteria
                .where("metadata.tenantCode")
                .is(documentDataRepository.getTenantIdentity().getTenantCode()).andOperator(Criteria
                        .where("metadata.compCode")
                        .is(documentDataRepository.getTenantIdentity().getCompCode()).andOperator(Criteria
                                .where("metadata.formatFileName")
                                .is(formatFileName))));
        return this.gridFsOperations.findOne(query);
    }

    /**
     * A JRException is printed and null is returned, and saveCompiledFileToMongoDb treats that
     * null as an unusable upload.
     */
    public JasperDesign getJasperDesign(InputStream file) {
        JasperDesign jasperDesign = null;
        try {
            jasperDesign = JRXmlLoader.load(file);
        } catch (JRException e) {
            e.printStackTrace();
        }
        return jasperDesign;
    }

    /**
     * Removes every GridFS file whose metadata matches the current tenant, company and given name;
     * if none match, nothing is removed.
     */
    public void deleteExistingPrintingFormat(String fileName) {
        final Query deletequery = new Query();
        deletequery.addCriteria(Criteria
                .where("metadata.tenantCode")
                .is(documentDataRepository.getTenantIdentity().getTenantCode()).andOperator(Criteria
                        .where("metadata.compCode")
                        .is(documentDataRepository.getTenantIdentity().getCompCode()).andOperator(Criteria
                                .where("metadata.formatFileName")
                                .is(fileName))));
        gridFsOperations.delete(deletequery);
    }

    /**
     * A null file yields an empty JasperPrint with no pages rather than an error. The false flag
     * makes the bean data source resolve report fields by bean property name, not by field
     * description. Any fill failure is rethrown as AcmeException with only the original message.
     */
    public JasperPrint createJasperReportUsingPassBookHeight(List<PassBookPrintModel> passBookDetails, GridFSDBFile file, Map<String, Object> parameters) {
        JasperPrint jasperPrint = new JasperPrint();
        if (file != null) {
            try {
                jasperPrint = JasperFillManager.fillReport(file.getInputStream(), parameters, new JRBeanCollectionDataSource(passBookDetails, false));
            } catch (Exception e) {
                throw new AcmeException(e.getMessage());
            }
        }

        return jasperPrint;
    }


}
