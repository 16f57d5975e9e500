/*
 * Static converters between the PrintingFormatSetting entity and PrintingFormatSettingViewModel,
 * one at a time or as lists. Entity to view model goes through the view model's constructor, while
 * view model to entity copies each field by hand, so a new setting field has to be added in both
 * directions. The private constructor keeps the class from being instantiated.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.PrintingFormatSetting;

import java.util.List;
import java.util.stream.Collectors;

public class PrintingFormatSettingMapper {

    private PrintingFormatSettingMapper() {
    }

    public static PrintingFormatSettingViewModel getPrintingFormatSettingViewModel(
            final PrintingFormatSetting entity) {
        return new PrintingFormatSettingViewModel(entity);
    }

    public static PrintingFormatSetting getPrintingFormatSetting(
            final PrintingFormatSettingViewModel viewModel) {

        // Builds a fresh entity from the view model's getters. It covers identity codes, file
        // name, copy and sequence settings, conditional print rules, mail, message type and FTP
        // upload options.
        final PrintingFormatSetting printingFormatSettingEntity = new PrintingFormatSetting();
        printingFormatSettingEntity.setCompCode(viewModel.getCompCode());
        printingFormatSettingEntity.setTenantCode(viewModel.getTenantCode());
        printingFormatSettingEntity.setDocumentMasterCode(viewModel.getDocumentMasterCode());
        printingFormatSettingEntity.setFormatFileName(viewModel.getFormatFileName());
        printingFormatSettingEntity.setLineItemBlockNo(viewModel.getLineItemBlockNo());
        printingFormatSettingEntity.setNoOfCopies(viewModel.getNoOfCopies());
        printingFormatSettingEntity.setOwnCode(viewModel.getOwnCode());
        printingFormatSettingEntity.setPrintDirectly(viewModel.getPrintDirectly());
        printingFormatSettingEntity.setPrintingType(viewModel.getPrintingType());
        printingFormatSettingEntity.setPrintSequenceNo(viewModel.getPrintSequenceNo());
        printingFormatSettingEntity.setVoucherMasterCode(viewModel.getVoucherMasterCode());
        printingFormatSettingEntity.setDescription(viewModel.getDescription());
        printingFormatSettingEntity.setPrintDirectlyIf(viewModel.getPrintDirectlyIf());
        printingFormatSettingEntity.setDoNotPrintIf(viewModel.getDoNotPrintIf());
        printingFormatSettingEntity.setPrintSpecificItemType(viewModel.getPrintSpecificItemType());
        printingFormatSettingEntity.setLineItemPrintSequence(viewModel.getLineItemPrintSequence());
        printingFormatSettingEntity.setPaymentWiseCopies(viewModel.getPaymentWiseCopies());
        printingFormatSettingEntity.setConsolidationParameters(viewModel.getConsolidationParameters());
        printingFormatSettingEntity.setSendMail(viewModel.getSendMail());
        printingFormatSettingEntity.setMessageTypeMasterCode(viewModel.getMessageTypeMasterCode());
        printingFormatSettingEntity.setMessageTypeMasterCode(viewModel.getMessageTypeMasterCode());
        // The FTP accessors differ in capitalisation: getUploadToFtp feeds setUploadToFTP, and
        // getFtpServerMasterCode feeds setFTPServerMasterCode.
        printingFormatSettingEntity.setUploadToFTP(viewModel.getUploadToFtp());
        printingFormatSettingEntity.setFTPServerMasterCode(viewModel.getFtpServerMasterCode());
        return printingFormatSettingEntity;
    }

    public static List<PrintingFormatSettingViewModel> getListOfPrintingFormatSettingViewModel(
            final List<PrintingFormatSetting> PrintingFormatEntity) {
        // Maps each entity, in order, to a new view model. An empty list gives an empty list, and
        // a null list throws a NullPointerException.
        return PrintingFormatEntity.stream().map(entity -> new PrintingFormatSettingViewModel(entity))
                .collect(Collectors.toList());
    }

    public static List<PrintingFormatSetting> getListOfPrintingFormatSetting(
            final List<PrintingFormatSettingViewModel> PrintingFormatSettingsViewModel) {
        // Reverse list conversion that calls getPrintingFormatSetting for each element, so single
        // and list conversions build entities the same way, and order is kept.
        return PrintingFormatSettingsViewModel.stream().map(vm -> getPrintingFormatSetting(vm))
                .collect(Collectors.toList());
    }

}
