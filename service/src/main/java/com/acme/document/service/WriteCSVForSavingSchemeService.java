/*
 * Declares saving-scheme export: one method returns export models for a date range, file number
 * and designator list and may throw IOException; the other takes two string date bounds.
 */
package com.acme.document.service;

import com.acme.common.data.model.SchemeExportModel;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

public interface WriteCSVForSavingSchemeService {
   
    public List<SchemeExportModel> getResultAndUploadCSVOnFTP(LocalDate fromDate, LocalDate toDate, int fileNo, List<String> designators) throws IOException;
    
    public List<SchemeExportModel> getAlreadyExportedCsvFiles(String fromConverseDate, String toConverseDate);

}
