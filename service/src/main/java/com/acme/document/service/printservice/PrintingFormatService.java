/*
 * Declares storing a compiled printing format built from an uploaded file, and deleting one by
 * numeric code and file name.
 */
package com.acme.document.service.printservice;

import java.io.IOException;

import net.sf.jasperreports.engine.JRException;

import org.springframework.web.multipart.MultipartFile;

public interface PrintingFormatService {

    public void deleteCompilePrintingFormat(int ownCode, String formatFileName);

    public void saveCompilePrintingFormat(int ownCode, MultipartFile file) throws JRException, IOException;

}
