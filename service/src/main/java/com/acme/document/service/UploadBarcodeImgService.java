/*
 * Declares operations to store an original image and its thumbnail under a barcode, delete both,
 * unzip an archive, list files in a folder and fetch barcodes up to a date.
 */
package com.acme.document.service;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * UploadBarcodeImgService is a interface which handles upload images with barcode
 */
public interface UploadBarcodeImgService {


	void uploadThumbnailImg(File file,String barcode,String outputFolder);

	void uploadOriginalImg(File file,String barcode);

	void deleteOrinalAndThumbnailImg(String barcode);

	File unZipIt(String zipFile, String outputFolder);

	List<File> listFiles(String folderPath) ;

	List<Map<String, Object>> getBarcode(LocalDate upToDate);

}
