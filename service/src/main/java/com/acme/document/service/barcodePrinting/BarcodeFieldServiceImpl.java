/*
 * Resolves barcode format files for items and keeps their names in two stores: fields of the
 * item's PrimeMasterDetail rows and per-item, per-printer BarcodePrintSetting rows. The
 * printer-scoped lookups return maps keyed BarcodingFormatFileName and
 * ClubbedItemBarcodeFormatFileName, the shape getFileForBarcodePrinting reads from productDataMap.
 * That method downloads the named files through the FTP sender, reads them with getLinesFromFile,
 * caches the lines per item in a caller-supplied map and picks the plain or clubbed lines by stone
 * weight. The update methods write names back, and checkBarcodeFile reports whether a name is
 * unused. Tag details come from BarcodeFieldDetail, and batch codes come from the bean's item and
 * stone maps.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.BarcodePrintingDataBean;
import com.acme.document.core.persistence.document.BarcodePrintSetting;
import com.acme.document.core.persistence.document.BarcodePrintSettingId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.printing.BarcodePrintingDetailsService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BarcodeFieldServiceImpl extends BaseTransactionServiceForDocument implements BarcodeFieldService {

    /**
     * Builds every HQL query here and supplies the tenant identity; every query except the
     * tag-detail one is filtered by its company and tenant codes.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Used only by the three-argument updateFormatFileName, whose return value it decides.
     */
    @Autowired
    private BarcodePrintingDetailsService barcodePrintingDetailsService;

    /**
     * Fetches format files as local File objects; every call here passes "BarcodePrinting" and
     * false along with the file name.
     */
    @Autowired
    FTPFileSender ftpService;


    /**
     * Returns one row map per tag, keyed by tagName, holding ownCode, tagName, postFix, parameters
     * and decimalPoint under those aliases. Only applicationCode filters the rows, and no rows
     * gives an empty map.
     */
    @Override
    public Map<String, Map<String, Object>> fillBarcodeTagDetails(int applicationCode){
        Map<String, Map<String, Object>> tagDetailsMap = new HashMap<>();
        String queryString = "select  a.ownCode as ownCode , a.tagName as tagName , a.postFix as postFix ,a.parameters as parameters ,a.decimalPoint as decimalPoint  from BarcodeFieldDetail a  where a.applicationCode=:applicationCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("applicationCode", applicationCode);
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> tagList = hqlQuery.list();

        for (Map<String, Object> tagMap : tagList) {
            // Rows sharing a tagName collapse into one entry; with no ORDER BY, which of them
            // survives is not fixed.
            tagDetailsMap.put((String) tagMap.get("tagName"), tagMap);
        }
        return tagDetailsMap;
    }

    /**
     * A null file yields an empty list instead of an error. Lines come without their terminators,
     * decoded by FileReader with the platform default charset.
     */
    @Override
    public List<String> getLinesFromFile(File file) throws IOException {

        List<String> fileLines = new ArrayList<>();
        if (file != null) {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String sCurrentLine = "";

            while ((sCurrentLine = bufferedReader.readLine()) != null) {
                fileLines.add(sCurrentLine);
            }
            bufferedReader.close();
        }
        return fileLines;
    }

    /**
     * barcodeDataMap must hold itemCode as an Integer, Stn_Wt as a value whose toString parses as
     * a BigDecimal, and Item_Name for the error text. productDataMap is consulted only on a cache
     * miss. The returned list is the cached instance itself, so callers must not modify it. Any
     * null result ends in an unchecked AcmeException.
     */
    @Override
    public List<String> getFileForBarcodePrinting(Map<String, Object> barcodeDataMap, Map<Integer, Map<String,Object>> productDataMap, Map<Integer, Map<String, List<String>>> barcodeFileMap) throws IOException {
        List<String> FormatFileLines = new ArrayList<>();
        Map<String, List<String>> formatFileMap = new HashMap<>();
        int itemCode = 0;

        itemCode = (Integer) barcodeDataMap.get("itemCode");
        String itemName=(String)barcodeDataMap.get("Item_Name");
        // barcodeFileMap caches the downloaded format file lines per item
        if (barcodeFileMap != null && barcodeFileMap.get(itemCode) != null) {
            formatFileMap = barcodeFileMap.get(itemCode);
            // A stone weight numerically equal to zero selects the plain format; any other value
            // selects the clubbed one. The same rule is repeated below for freshly loaded files.
            if (new BigDecimal(barcodeDataMap.get("Stn_Wt").toString()).compareTo(BigDecimal.ZERO) == 0) {
                FormatFileLines = formatFileMap.get("BarcodingFormatFileName");
            } else {
                FormatFileLines = formatFileMap.get("ClubbedItemBarcodeFormatFileName");
            }

        } else {
            // Holds the plain file's lines once downloaded, so the clubbed branch can reuse them
            // when both names match.
            List<String> fileLines = new ArrayList<>();
            Map<String,Object>  productDetail=productDataMap.get(itemCode);

            if(productDetail!=null) {
                // A null or empty name leaves the plain slot null; the empty string is what the
                // printer-scoped name queries return for an unset name.
                if ((String) productDetail.get("BarcodingFormatFileName") != null && !((String) productDetail.get("BarcodingFormatFileName")).equals("")) {

                    File barcodeFileWithoutStone = ftpService.download("BarcodePrinting", (String) productDetail.get("BarcodingFormatFileName"), false);
                    fileLines = getLinesFromFile(barcodeFileWithoutStone);
                    formatFileMap.put("BarcodingFormatFileName", fileLines);
                } else {
                    formatFileMap.put("BarcodingFormatFileName", null);
                }
                if ((String) productDetail.get("ClubbedItemBarcodeFormatFileName") != null && !((String) productDetail.get("ClubbedItemBarcodeFormatFileName")).equals("")) {

                    // The names are compared ignoring case. On a match the file is not downloaded
                    // twice, and both slots hold the same list instance.
                    if (!productDetail.get("ClubbedItemBarcodeFormatFileName").toString().equalsIgnoreCase((String) productDetail.get("BarcodingFormatFileName"))) {
                        File barcodeFileWithStone = ftpService.download("BarcodePrinting", (String) productDetail.get("ClubbedItemBarcodeFormatFileName"), false);
                        fileLines = getLinesFromFile(barcodeFileWithStone);
                        formatFileMap.put("ClubbedItemBarcodeFormatFileName", fileLines);
                    } else {
                        formatFileMap.put("ClubbedItemBarcodeFormatFileName", fileLines == null ? null : fileLines);
                    }
                } else {
                    formatFileMap.put("ClubbedItemBarcodeFormatFileName", null);
                }
                // The entry is cached even when a slot is null, so a later call for this item
                // fails from the cache without downloading again.
                if (barcodeFileMap != null) {
                    barcodeFileMap.put(itemCode,formatFileMap);
                }
                // For example, Stn_Wt "0.000" compares equal to zero despite its scale and takes
                // the plain lines, while "0.25" takes the clubbed ones.
                if (new BigDecimal(barcodeDataMap.get("Stn_Wt").toString()).compareTo(BigDecimal.ZERO) == 0) {
                    FormatFileLines = formatFileMap.get("BarcodingFormatFileName");
                } else {
                    FormatFileLines = formatFileMap.get("ClubbedItemBarcodeFormatFileName");
                }
            }else{
                // An item absent from productDataMap is not cached, so each call for it repeats
                // the lookup before failing.
                FormatFileLines=null;
            }
        }
        // Reached with null when the item is absent from productDataMap or the chosen slot's name
        // was unset, whether fresh or cached.
        if (FormatFileLines == null) {
            throw new AcmeException(" Barcode Format File Is Not Set Against " +itemName);
        }

        return FormatFileLines;
    }

    /**
     * Reads the item's names from PrimeMasterDetail, where field 18 comes back as nonclubbedfile
     * and field 52 as clubbingfile. These keys differ from the ones getFileForBarcodePrinting
     * reads, so this map cannot feed it directly. An item with no detail rows gives an empty map.
     */
    @Override
    public Map<String, Object>  getBarcodeFormatFileNames(int itemCode) {
        Map<String, Object>  fileNames=new HashMap<>();
        // MAX over CASE turns the item's field rows into one row. For example, an item with only a
        // field-18 row of value plain.fmt yields nonclubbedfile plain.fmt and clubbingfile '',
        // since '' sorts below any name.
        String queryString = "SELECT MAX(CASE WHEN id.fieldNo =18 THEN COALESCE(fieldValue,'') ELSE '' END) AS nonclubbedfile " +
                           ", MAX(CASE WHEN id.fieldNo =52 THEN COALESCE(fieldValue,'') ELSE '' END)  AS clubbingfile " +
                           "  FROM PrimeMasterDetail " +
                           "WHERE masterType=:masterType AND compCode=:compCode AND  tenantCode=:tenantCode AND masterCode=:itemCode " +
                           "GROUP BY masterCode";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("itemCode", itemCode);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> itemObjectList = hqlQuery.list();
        if(!itemObjectList.isEmpty()){
            fileNames = itemObjectList.get(0);
        }
        return fileNames;
    }

    /**
     * Returns the names stored for one item and printer under the keys getFileForBarcodePrinting
     * expects, with an unset column given as the empty string. No setting for the pair gives an
     * empty map.
     */
    @Override
    public Map<String, Object>  getBarcodeFormatFileNames(int itemCode, int printerCode) {
        Map<String, Object>  fileNames= new HashMap<>();

        StringBuilder queryString = new StringBuilder(266)
                .append("SELECT COALESCE(formatPlain,'') as BarcodingFormatFileName")
                .append(" ,COALESCE(formatClubbed,'') as ClubbedItemBarcodeFormatFileName")
                .append("  FROM BarcodePrintSetting WHERE id.compCode=:compCode AND  id.tenantCode=:tenantCode AND id.itemCode=:itemCode AND id.printerCode=:printerCode ");

        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("printerCode", printerCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("itemCode", itemCode);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> itemObjectList = hqlQuery.list();

        if(!itemObjectList.isEmpty()){
            fileNames = itemObjectList.get(0);
        }
        return fileNames;
    }

    /**
     * Writes the non-clubbed name into field 18 and the clubbed name into field 52 of the item's
     * PrimeMasterDetail rows. It then calls updateBarcodeFileAgainstItemMaster with the same
     * arguments, whose result replaces the true set after the second update. These are bulk
     * updates: an item lacking a row for a field gets nothing written there, and affected-row
     * counts are ignored. Failures are rethrown as unchecked AcmeException, which by Spring's
     * default rolls back the transaction, including the first update when the second fails.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    @Override
    public boolean updateFormatFileName(int itemCode,String clubbedFile,String nonClubbedFile) {
        boolean result=false;
        String queryString = "update PrimeMasterDetail  set fieldValue=:nonClubbedFile "
                + "where masterCode =:itemCode and compCode =:compCode and tenantCode =:tenantCode and id.fieldNo =18 and masterType=:masterType ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("nonClubbedFile", nonClubbedFile);
        hqlQuery.setParameter("itemCode", itemCode);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
        try {
            hqlQuery.executeUpdate();
        }catch (Exception ex){
            throw new AcmeException("Can Not update  :-"+ex);
        }

        String queryString1 = "update PrimeMasterDetail  set fieldValue=:clubbedFile "
                + "where masterCode =:itemCode and compCode =:compCode and tenantCode =:tenantCode and id.fieldNo =52 and masterType=:masterType";

        Query hqlQuery1 = documentDataRepository.createQuery(queryString1);
        hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery1.setParameter("clubbedFile", clubbedFile);
        hqlQuery1.setParameter("itemCode", itemCode);
        hqlQuery1.setParameter("masterType", MasterTypes.MASTER_ITEM);
        try {
            hqlQuery1.executeUpdate();
            result=true;
        }catch (Exception ex){
            throw new AcmeException("Can Not update  :-"+ex);
        }
        result=barcodePrintingDetailsService.updateBarcodeFileAgainstItemMaster(itemCode,clubbedFile,nonClubbedFile);
        return result;
    }

    /**
     * Returns true only when no BarcodePrintSetting row of this company and tenant uses the name
     * as either format, for any item or printer. A single match returns false.
     */
    @Override
    public boolean checkBarcodeFile(String fileName) {
        int count=0;
        String queryString = " select cast(count(*) AS integer) from BarcodePrintSetting  where id.compCode =:compCode and id.tenantCode =:tenantCode  and (formatClubbed=:fileName  or formatPlain=:fileName ) ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("fileName", fileName);
        // The cast in the query makes count(*) arrive as an Integer; Hibernate returns count as
        // Long otherwise, and this cast would fail.
        count=(Integer)hqlQuery.uniqueResult();
        if(count>0){
            return false;
        }else{
            return true;
        }

    }

    /**
     * Collects each item's invMovOwnCode first, then every stone's batchCode across all entries of
     * the stone map, in map iteration order. Null values and null stone entries are skipped, and
     * duplicates are kept. Both values must be Long for the casts to hold.
     */
    @Override
    public List<Long> getBatchCodesOfItemsAndStones(BarcodePrintingDataBean barcodePrintingDataBean){
        List<Long> batchCodeList = new ArrayList<>();
        for(Map<String, Object> barcodeDataMap : barcodePrintingDataBean.getBarcodeDataMapList()){
            if(barcodeDataMap.get("invMovOwnCode") != null){
                batchCodeList.add((Long) barcodeDataMap.get("invMovOwnCode"));
            }
        }
        for (Map.Entry<Long, Map<Integer, Map<String, Object>>> stonesData : barcodePrintingDataBean.getStoneDetailMap().entrySet()) {
            Map<Integer, Map<String, Object>> stones = stonesData.getValue();
            for (Map.Entry<Integer, Map<String, Object>> stone : stones.entrySet()) {
                Map<String, Object> stoneData = stone.getValue();
                if (stoneData != null && stoneData.get("batchCode") != null) {
                    batchCodeList.add((Long) stoneData.get("batchCode"));
                }
            }
        }

        return batchCodeList;
    }

    /**
     * Builds a BarcodePrintSetting keyed by company, tenant, item and printer and passes it to
     * saveOrUpdate, so both names are stored as given, nulls included. It touches neither
     * PrimeMasterDetail nor barcodePrintingDetailsService, and it returns the same entity it
     * passed to the repository.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    @Override
    public BarcodePrintSetting updateFormatFileName(int itemCode,String clubbedFile,String nonClubbedFile,int printerCode) {
        BarcodePrintSetting barcodePrintSetting =  new BarcodePrintSetting();
        BarcodePrintSettingId barcodePrintSettingId = new BarcodePrintSettingId();

        barcodePrintSettingId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        barcodePrintSettingId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        barcodePrintSettingId.setItemCode(itemCode);
        barcodePrintSettingId.setPrinterCode(printerCode);
        barcodePrintSetting.setFormatClubbed(clubbedFile);
        barcodePrintSetting.setId(barcodePrintSettingId);
        barcodePrintSetting.setFormatPlain(nonClubbedFile);

        documentDataRepository.saveOrUpdate(barcodePrintSetting);
        return  barcodePrintSetting;
    }

    /**
     * Maps each item set up for this printer to its two names, with unset names as '', which is
     * the shape getFileForBarcodePrinting takes as productDataMap. A printer with no settings
     * gives an empty map.
     */
    @Override
    public Map<Integer, Map<String, Object>> getItemWiseBarcodeFileNames(int printerCode) {
        Map<Integer, Map<String, Object>> fileNamesByItem=new HashMap<>();
        StringBuilder queryString = new StringBuilder(265).append("SELECT id.itemCode as itemCode")
                .append(" ,COALESCE(formatPlain,'') as BarcodingFormatFileName")
                .append(" ,COALESCE(formatClubbed,'') as ClubbedItemBarcodeFormatFileName")
                .append("  FROM BarcodePrintSetting WHERE id.compCode=:compCode AND  id.tenantCode=:tenantCode AND id.printerCode=:printerCode ");

        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("printerCode", printerCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> itemObjectList = hqlQuery.list();


        for (Map<String, Object> itemObj : itemObjectList) {

            // Copies only the two names, leaving the item code out of each entry because it
            // already serves as the key.
            Map<String, Object> fileMap=new HashMap<>();
            fileMap.put("BarcodingFormatFileName",itemObj.get("BarcodingFormatFileName"));
            fileMap.put("ClubbedItemBarcodeFormatFileName",itemObj.get("ClubbedItemBarcodeFormatFileName"));
            fileNamesByItem.put((Integer) itemObj.get("itemCode"),fileMap);
        }

        return fileNamesByItem;
    }

    /**
     * Returns rows keyed Count, PrinterCode and PrinterName for printer-type masters of this
     * company and tenant, passing the query result back unchanged.
     */
    @Override
    public List<Map<String,Object>> getPrinterMasterRecordCount(){
        int count=0;
        String queryString = " select cast(count(*) AS integer) AS Count , masterCode as PrinterCode,  description as PrinterName from SecondaryMaster  where compCode =:compCode and tenantCode =:tenantCode  and masterType=:masterType ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_PRINTER);

        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> printerObjectList = hqlQuery.list();

        return printerObjectList;
    }

}
