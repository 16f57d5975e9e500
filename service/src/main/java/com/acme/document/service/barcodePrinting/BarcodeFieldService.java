/*
 * Declares the barcode-printing operations that the implementation in this package provides. They
 * load tag definitions for an application, resolve format file lines per item through a
 * caller-held cache, read and write format file names per item or per item and printer, and check
 * whether a name is already used. They also gather batch codes from item and stone data.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.common.service.model.BarcodePrintingDataBean;
import com.acme.document.core.persistence.document.BarcodePrintSetting;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface BarcodeFieldService {

    public Map<String, Map<String, Object>> fillBarcodeTagDetails(int applicationCode);

    /**
     * The third map is a per-item cache that the implementation reads first and fills on a miss,
     * so callers share it across calls for one print run.
     */
    public List<String> getFileForBarcodePrinting(Map<String, Object> barcodeDataMap, Map<Integer, Map<String, Object>> productDataMap, Map<Integer, Map<String, List<String>>> barcodeFileMap) throws IOException ;

    public List<String> getLinesFromFile(File file) throws IOException;

    public Map<String, Object>  getBarcodeFormatFileNames(int itemCode);

    public Map<String, Object>  getBarcodeFormatFileNames(int itemCode,int printerCode);

    public boolean updateFormatFileName(int itemCode,String clubbedFile,String nonClubbedFile);

    public boolean checkBarcodeFile(String fileName);

    public List<Long> getBatchCodesOfItemsAndStones(BarcodePrintingDataBean barcodePrintingDataBean);

    /**
     * Unlike the three-argument overload, this writes the printer-specific setting and returns it
     * instead of a flag.
     */
    public BarcodePrintSetting updateFormatFileName(int itemCode,String clubbedFile,String nonClubbedFile, int printerCode);

    public Map<Integer, Map<String, Object>> getItemWiseBarcodeFileNames(int printerCode);

    public List<Map<String,Object>> getPrinterMasterRecordCount();
}
