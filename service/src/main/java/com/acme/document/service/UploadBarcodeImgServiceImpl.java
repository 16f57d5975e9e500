package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.data.repository.DocumentDataRepository;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.TextCriteria;
import org.springframework.data.mongodb.core.query.TextQuery;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * UploadBarcodeImgServiceImpl is a implementation of UploadBarcodeImgService class which includes
 * methods which handles upload thumnails images
 * 
 */
@Service
public class UploadBarcodeImgServiceImpl extends BaseTransactionServiceForDocument
		implements UploadBarcodeImgService {

	/**
	 * Supplies tenant and user codes for upload metadata and the tenant filter used when deleting.
	 */
	private TenantIdentity tenantInfo;
	private GridFsOperations fileOperations;
	/**
	 * Written into the metadata of every upload and used as the only module filter on delete.
	 * Uploads and deletes must use the same value.
	 */
	private int moduleCode = ModuleNames.BARCODE;
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public UploadBarcodeImgServiceImpl(GridFsOperations gridOperations, TenantIdentity tenantInfo) {
		this.fileOperations = gridOperations;
		this.tenantInfo = tenantInfo;

	}

	/*
	 * This method is used to upload original image with barcode
	 */
	@Override
	public void uploadOriginalImg(File imgFile, String barcode) {
		FileInputStream fileInputStream = null;
		DBObject metadata = new BasicDBObject();
		MultipartFile multipartFile = null;
		try {
			fileInputStream = new FileInputStream(imgFile);
			// The content type is always "jpg", whatever the file actually holds.
			try {
				multipartFile = new MockMultipartFile("file", imgFile.getName(), "jpg",
						IOUtils.toByteArray(fileInputStream));
			} finally {
				fileInputStream.close();
			}
			metadata.put("tenantCode", tenantInfo.getTenantCode());// put tenantCode for current
																	// tenantCode
			metadata.put("userCode", tenantInfo.getUserCode());// put userCode for current userCode
			metadata.put("moduleCode", moduleCode);// put moduleCode for current moduleCode
			metadata.put("entityCode", barcode);// put barcode as entityCode
			metadata.put("subEntityCode", 0);
			// Deletion finds files by a text phrase search for the barcode.
			metadata.put("description", barcode);// put barcode as description
			/**
			 * store uploaded original image in GRIDFS with metadata
			 */
			fileOperations.store(multipartFile.getInputStream(), multipartFile.getOriginalFilename(),
					multipartFile.getContentType(), metadata);

		} catch (Exception ex) {
			// Any failure, including a missing file, becomes an AcmeException carrying the cause's
			// text.
			throw new AcmeException("---------------" + ex.toString());
		}
	}

	/*
	 * This method is used to upload thumnail image with barcode
	 */
	@Override
	public void uploadThumbnailImg(File imgFile, String barcode, String outputFolder) {
		File thumbnail = null;
		MultipartFile thumFileMulti = null;
		MultipartFile multipartFile = null;
		FileInputStream fileInputStream = null;
		DBObject metadata = new BasicDBObject();
		try {
			fileInputStream = new FileInputStream(imgFile);
			try {
				multipartFile = new MockMultipartFile("file", imgFile.getName(), "jpg",
						IOUtils.toByteArray(fileInputStream));
			} finally {
				fileInputStream.close();
			}
			/**
			 * Create file from multipartFile
			 */
			File convFile = new File(multipartFile.getOriginalFilename());
			multipartFile.transferTo(convFile);
			/**
			 * Create thumbnail from original image
			 */
			try {
				thumbnail = createThumbnail(convFile.getAbsolutePath(), outputFolder);
			} finally {
				/**
				 * delete last file which is created by uploaded file
				 */
				convFile.delete();
			}
			FileInputStream inputStream = null;
			/**
			 * create thumbnail targte uploaded file
			 */
			inputStream = new FileInputStream(thumbnail);
			try {
				thumFileMulti = new MockMultipartFile("file", thumbnail.getName(), "jpg",
						IOUtils.toByteArray(inputStream));
			} finally {
				inputStream.close();
			}
			/**
			 * delete last file which is created by path url
			 */
			thumbnail.delete();
			// The "th" suffix keeps the thumbnail apart from the original.
			// deleteOrinalAndThumbnailImg searches with the same suffix.
			metadata.put("description", barcode+"th");// put thumbnail barcode as description
			metadata.put("entityCode", barcode+"th");// put thumbnail barcode as entityCode
			metadata.put("tenantCode", tenantInfo.getTenantCode());// put tenantCode for current
																	// tenantCode
			metadata.put("userCode", tenantInfo.getUserCode());// put userCode for current userCode
			metadata.put("moduleCode", moduleCode);// put moduleCode for current moduleCode
			metadata.put("subEntityCode", 0);
			
			/**
			 * store uploaded thumbnail image in GRIDFS with metadata
			 */
			fileOperations.store(thumFileMulti.getInputStream(), thumFileMulti.getOriginalFilename(), thumFileMulti.getContentType(),
					metadata);
			

		} catch (Exception ex) {
			throw new AcmeException("---------------" + ex.toString());
		}
	}

	/**
	 * This method is used to create thumbnail from original image
	 *
	 * @param imageUrl
	 *            - original image path
	 * @param targetPath
	 *            - creates target path's file as a thumbnail image.
	 */
	public File createThumbnail(String imageUrl, String targetPath) {

		// The shorter side becomes 120 and the longer side keeps the aspect ratio. For example,
		// 800x600 gives 160x120 and 600x900 gives 120x180.
		int imageSize = 120;
		File thumbnail;
		try {
			// targetPath is only a name prefix: the file goes in the default temp directory. The
			// suffix "png" has no dot, and File.createTempFile needs a prefix of at least three
			// characters.
			thumbnail = File.createTempFile(targetPath, "png");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AcmeException("Thumbnail not created.");
		}
		try {
			
			thumbnail.getParentFile().mkdirs();
			thumbnail.createNewFile();
			BufferedImage image = ImageIO.read(new File(imageUrl));
			int imageType = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();

			float width = image.getWidth();
			float height = image.getHeight();
			BufferedImage thumb = null;

			if (width > height) {
				float scaledWidth = (width / height) * imageSize;
				float scaledHeight = (float) imageSize;

				thumb = new BufferedImage((int) scaledWidth, (int) scaledHeight, imageType); // 이미지
																									// 생성
				Image resizedImage = image.getScaledInstance((int) scaledWidth, (int) scaledHeight, Image.SCALE_SMOOTH); // 이미지
																															// 사이즈조절
				thumb.createGraphics().drawImage(resizedImage, 0, 0, null);
				thumb.flush();

			} else if (width < height) {
				float scaledWidth = imageSize;
				float scaledHeight = (height / width) * imageSize;

				thumb = new BufferedImage((int) scaledWidth, (int) scaledHeight, imageType); // 이미지
																									// 생성
				Image resizedImage = image.getScaledInstance((int) scaledWidth, (int) scaledHeight, Image.SCALE_SMOOTH); // 이미지
																															// 사이즈조절
				thumb.createGraphics().drawImage(resizedImage, 0, 0, null);
				thumb.flush();

			} else {
				thumb = new BufferedImage(imageSize, imageSize, imageType);
				Image resizedImage = image.getScaledInstance(imageSize, imageSize, Image.SCALE_SMOOTH);
				thumb.createGraphics().drawImage(resizedImage, 0, 0, null);
			}

			ImageIO.write(thumb, "png", thumbnail);

		} catch (IOException e) {
			e.printStackTrace();
			thumbnail.delete();
			throw new AcmeException("Thumbnail not created.");
		}
		return thumbnail;
	}

	/*
	 *  This method is used to extract zip folder 
	 */
	@Override
	public File unZipIt(String zipImgFolderPath, String outputFolder) {
		byte[] buffer = new byte[1024];
		ZipInputStream zis = null;
		FileOutputStream fos = null;
		File csvFile = null;
		try {
			File folder = new File(outputFolder);
			if (!folder.exists()) {
				folder.mkdir();
			}
			zis = new ZipInputStream(new FileInputStream(zipImgFolderPath));
			ZipEntry ze = zis.getNextEntry();
			// Entries are extracted only when the first entry is a directory. That first entry is
			// never written, and any other zip extracts nothing and returns null.
			if (ze.isDirectory()) {
				while ((ze = zis.getNextEntry()) != null) {

					String fileName = ze.getName();
					File newFile = new File(outputFolder + File.separator + fileName);
					// skip entries that would be written outside the output folder
					if (!newFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
						continue;
					}
					// Any entry whose name contains ".csv", ignoring case, qualifies. If several
					// do, the last one wins.
					if (ze.getName().toLowerCase().contains(".csv")) {
						csvFile = newFile.getAbsoluteFile();
					}
					// create all non exists folders
					// else you will hit FileNotFoundException for compressed folder
					new File(newFile.getParent()).mkdirs();
					fos = new FileOutputStream(newFile);
					int len;
					// Reads stop at the end of the current entry, so each file gets only its own
					// bytes.
					while ((len = zis.read(buffer)) > 0) {
						fos.write(buffer, 0, len);
					}
					fos.close();
				}
			}

			zis.closeEntry();
			zis.close();
			return csvFile;

		} catch (IOException ex) {
			throw new AcmeException("---------------" + ex.toString());
		} finally {
			IOUtils.closeQuietly(fos);
			IOUtils.closeQuietly(zis);
		}
	}

	/**
	 * This method is used to delete original and thumbnail image
	 *
	 * @param barcode
	 *            is the barcode the images are stored under.
	 */
	@Override
	public void deleteOrinalAndThumbnailImg(String barcode) {

		// Deletes the thumbnail (barcode plus "th") first, then the original, both filtered by
		// this moduleCode.
		TextSerch t = new TextSerch();
		t.setSearchStr(barcode+"th");
		List<Integer> list1 = new ArrayList<Integer>();
		list1.add(moduleCode);
		t.setModule(list1);	
		t.setAttachment(true);
		deleteFile(t);
		TextSerch t1 = new TextSerch();
		t1.setSearchStr(barcode);
		t1.setModule(list1);	
		t1.setAttachment(true);
		deleteFile(t1);
	}

	/*
	 * This method use to delete file from gridfs with metadata
	 */
	private void deleteFile(TextSerch t) {
		try {
			// A MongoDB $text query needs a text index on the files collection. The barcode is
			// matched as a phrase.
			Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingPhrase(t.getSearchStr()))
					.addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()));

			// Module filtering is applied only when at least one module code is given.
			if (t.getModule().size() > 0) {
				Criteria cr = Criteria.where("metadata.moduleCode").in(t.getModule());
				query.addCriteria(cr);
			}
			// Every matching file is removed. The sort only affects the order of removal.
			query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
			query.fields().include("metadata");
			fileOperations.delete(query);

		} catch (Exception e) {
			throw new AcmeException("---------------" + e.toString());
		}
	}

	/*
	 * This method is used to get all files of directory with sub directory
	 *
	 * @param directoryName
	 * 
	 *            is a path where images are stored like C:/img/
	 * 
	 *            return List<File> which return all path of images
	 */
	@Override
	public List<File> listFiles(String directoryName) {
		// Collects only files exactly one level below directoryName. Files directly inside it and
		// deeper levels are skipped, and a non-directory path gives an empty list.
		File directory = new File(directoryName);
		List<File> listFile = new ArrayList<>();
		// get all the files from a directory
		if (directory.isDirectory()) {
			File[] fList = directory.listFiles();
			for (File file : fList) {

				if (file.isDirectory()) {
					File[] fList1 = file.listFiles();
					for (File file2 : fList1) {
						if (file2.isFile()) {
							listFile.add(file2);
						}
					}
				}

			}
		}
		return listFile;
	}

	@Override
	public List<Map<String, Object>> getBarcode(LocalDate upToDate) {

		// Returns one row per non-cancelled document of templates 20 or 32 dated on or before
		// upToDate, oldest first. Each row is a map keyed barCode, ComponentLookupValue and date.
		String queryString = 
				 " SELECT "
				+ " coalesce(d2.componentValue,'') AS barCode, "
				+ " coalesce(d2.componentLookupValue,'') AS ComponentLookupValue, "
				+ " coalesce(dAudit.operationDateTime,null) AS date "
				+ " FROM "
				+ " DocumentMain d1 "
				+ " LEFT JOIN DocumentLineitemField d2 "
				+ " ON d1.ownCode = d2.id.documentOwnCode "
				+ " AND d2.componentCode=5001 "
				+ " LEFT JOIN DocumentAuditTrail dAudit "
				+ " ON d1.ownCode=dAudit.id.documentOwnCode "
				+ " WHERE d1.compCode = :compCode "
				+ " AND d1.tenantCode = :tenantCode "
				+ " AND d1.cancelFlag = 0 "
				+ " AND d1.documentTemplateCode IN (20,32) "
				+ " AND (d2.componentValue > 0 OR d2.componentValue <> '') AND d1.documentDate <= :upToDate GROUP BY d1.ownCode order by d1.documentDate" ; 
		org.hibernate.Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("upToDate", upToDate);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	
}
