/*
 * Imports an exported bundle in a fixed order: components, templates, masters, document masters,
 * attribute masters, then documents. A single ImportDataModel is created and passed to each step.
 * Code maps filled by earlier steps are therefore already on it when later steps receive it. Each
 * step runs only when its section of the bundle is present.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.conversionService.ExportedData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportServiceImpl extends BaseTransactionServiceForDocument implements ImportService {

    @Autowired
    private ImportTemplateService importTemplateService;

    @Autowired
    private ImportComponentService importComponentService;

    @Autowired
    private ImportMasterService importMasterService;

    @Autowired
    private ImportDocMasterService importDocMasterService;

    @Autowired
    private ImportDocumentService importDocumentService;

    /**
     * Runs on the document transaction manager with REQUIRED propagation; getMasterService, with
     * the same settings, joins this transaction.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public void importData(ExportedData importedData) {

        ImportDataModel importDataModel = new ImportDataModel();


        // Components are saved first, and the saved list replaces the exported one inside
        // templateData before saveTemplateData reads it.
        if (importedData.getTemplateData() != null) {
            if (!importedData.getTemplateData().getComponent().isEmpty()) {
                importedData.getTemplateData().setComponent(importComponentService.saveComponentMaster(importedData.getTemplateData().getComponent()));
            }

            // The template data returned by saveTemplateData replaces the exported version on
            // importedData.
            if (!importedData.getTemplateData().getTemplateMaster().isEmpty()) {
                importedData.setTemplateData(importTemplateService.saveTemplateData(importedData.getTemplateData(), importDataModel));
            }

        }

        // Masters are imported before document masters and documents, so importDataModel already
        // holds masterCodeMap when those steps run.
        if (importedData.getDocumentData() != null) {
            importMasterService.getMasterService(importedData.getDocumentData(), importDataModel);
        }

        if (importedData.getDocMasterData() != null) {
            importDocMasterService.saveDocMasterData(importedData, importDataModel);
        }

        // Needs both documentData and its attribute-master list to be non-null.
        if (importedData.getDocumentData() != null && importedData.getDocumentData().getAttributeMaster() != null) {
            importMasterService.saveAttributeMaster(importedData, importDataModel);
        }

        if (importedData.getDocumentData() != null && importedData.getDocumentData().getDocumentMainDetails() != null) {
            importDocumentService.saveDocumentData(importedData, importDataModel);
        }


    }
}
