/*
 * Declares uploading a company logo image to MongoDB and deleting its stored original and
 * thumbnail.
 */
package com.acme.document.service;

import org.springframework.web.multipart.MultipartFile;

public interface CompanyLogoUploadDownloadService {

	public boolean uploadCompanyLogoOnMongoDb(MultipartFile file, String description);

	public boolean deleteOriginalAndThumbnailImg(String fileName);
}
