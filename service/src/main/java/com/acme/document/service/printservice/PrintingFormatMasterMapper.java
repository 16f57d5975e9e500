/*
 * Static converters between the PrintingFormatMaster entity and PrintingFormatMasterModel. The
 * private constructor keeps the class from being instantiated.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.PrintingFormatMaster;

public class PrintingFormatMasterMapper {

    private PrintingFormatMasterMapper() {
    }

    /**
     * Delegates to the model's copying constructor, which fills every field except template,
     * uploadDate and uploadTime.
     */
    public static PrintingFormatMasterModel getPrintingFormatMasterModel(final PrintingFormatMaster entity) {
        return new PrintingFormatMasterModel(entity);
    }

    public static PrintingFormatMaster getPrintingFormatMaster(final PrintingFormatMasterModel viewModel) {

        // Copies eight fields into a new entity, and the model's uploadDateTime becomes the
        // entity's upload date. The template string and the separate uploadDate and uploadTime
        // strings are not carried over.
        PrintingFormatMaster printingFormatMasterEntity = new PrintingFormatMaster();
        printingFormatMasterEntity.setCompCode(viewModel.getCompCode());
        printingFormatMasterEntity.setTenantCode(viewModel.getTenantCode());
        printingFormatMasterEntity.setDescription(viewModel.getDescription());
        printingFormatMasterEntity.setFormatFileName(viewModel.getFormatFileName());
        printingFormatMasterEntity.setFormatFileNamePath(viewModel.getFormatFileNamePath());
        printingFormatMasterEntity.setFormatTemplateCode(viewModel.getFormatTemplateCode());
        printingFormatMasterEntity.setOwnCode(viewModel.getOwnCode());
        printingFormatMasterEntity.setUploadDate(viewModel.getUploadDateTime());

        return printingFormatMasterEntity;
    }

}
