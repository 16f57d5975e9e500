/*
 * Stores an uploaded company logo in MongoDB GridFS as two files, the original image and a
 * 120-pixel square PNG thumbnail. An upload copies the multipart file to a temp file, deletes
 * earlier matching logo files, stores the original tagged with tenant, company, module code and
 * description, then builds and stores the thumbnail under the description plus "th". Temp files
 * are deleted as each step finishes, and any failure surfaces as an AcmeException.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.mongodb.model.TextSerch;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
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

@Service
public class CompanyLogoUploadDownloadServiceImpl extends BaseTransactionServiceForDocument implements CompanyLogoUploadDownloadService {

	private TenantIdentity tenantInfo;
	private GridFsOperations fileOperations;
	/**
	 * Module code written into every stored file's metadata and matched when deleting, so logo
	 * deletes do not reach files of other modules.
	 */
	public int MODULE_CODE = 10001;

	@Autowired
	public CompanyLogoUploadDownloadServiceImpl(TenantIdentity tenantInfo, GridFsOperations fileOperations) {
		super();
		this.tenantInfo = tenantInfo;
		this.fileOperations = fileOperations;
	}

	@Override
	public boolean uploadCompanyLogoOnMongoDb(MultipartFile multipartFile, String description) {
		File file = null;
		File tempFile = null;
		try {
			file = convert(multipartFile);
			// Deleting before storing makes a repeat upload with the same description replace the
			// old original and thumbnail; if the delete throws, nothing new is stored.
			deleteOriginalAndThumbnailImg(description);
			/* Storing original File */
			uploadOriginalImg(file, description);
			/* Storing Thumbnail of uploaded file */
			tempFile = new File(System.getProperty("java.io.tmpdir"));
			String outputFolder = tempFile.getAbsolutePath();
			uploadThumbnailImg(file, description,outputFolder);
		} catch (Exception e) {
			throw new AcmeException("Error while uploading Company Logo Image : " + e.getMessage());
		}finally {
			if(file!=null && file.exists())
				file.delete();
			if(tempFile != null && tempFile.isFile())
				tempFile.delete();
		}
		return true;
	}

	/* Save Uploaded Image to Mongo DB */
	public void uploadOriginalImg(File file, String description) {
		FileInputStream input = null;
		DBObject metaData = new BasicDBObject();
		MultipartFile multipartFile = null;
		try {
			input = new FileInputStream(file);
			// Reads the whole file into memory and wraps it with the content type "jpg", which is
			// used whatever the real image format is.
			multipartFile = new MockMultipartFile("file", file.getName(), "jpg", IOUtils.toByteArray(input));
			metaData.put("tenantCode", tenantInfo.getTenantCode());
			metaData.put("compCode", tenantInfo.getCompCode());
			// moduleCode here is the value deleteFile matches through metadata.moduleCode.
			metaData.put("moduleCode", MODULE_CODE);
			metaData.put("description", description);
			fileOperations.store(multipartFile.getInputStream(), multipartFile.getOriginalFilename(), multipartFile.getContentType(), metaData);
		} catch (Exception ex) {
			throw new AcmeException("cannot Store Company Logo : " + ex.toString());
		} finally {
			IOUtils.closeQuietly(input);
		}
	}

	/* Save ThumbNail of Uploaded Image to MongoDb */
	public void uploadThumbnailImg(File file, String description,final String outputFolder) {
		File convFile;
		File thumbnail = null;
		MultipartFile multipartFile1 = null;
		MultipartFile multipartFile2 = null;
		FileInputStream input1 = null;
		DBObject metaData = new BasicDBObject();
		try {
			input1 = new FileInputStream(file);
			// The bytes are copied into another temp file whose path createThumbnail reads; that
			// copy is deleted as soon as the thumbnail exists.
			multipartFile1 = new MockMultipartFile("file", file.getName(), "jpg", IOUtils.toByteArray(input1));
			convFile = new File(multipartFile1.getOriginalFilename());
			convFile = File.createTempFile("file", multipartFile1.getOriginalFilename());
			multipartFile1.transferTo(convFile);
			thumbnail = createThumbnail(convFile.getAbsolutePath(), outputFolder);
			convFile.delete();
			FileInputStream input = new FileInputStream(thumbnail);
			// The thumbnail is read back into memory and its file deleted before storing, so only
			// the in-memory bytes go to GridFS.
			multipartFile2 = new MockMultipartFile("file", thumbnail.getName(), "jpg", IOUtils.toByteArray(input));
			input.close();
			thumbnail.delete();
			// The "th" suffix separates the thumbnail from the original and is the suffix
			// deleteOriginalAndThumbnailImg searches for.
			metaData.put("description", description + "th");
			metaData.put("tenantCode", tenantInfo.getTenantCode());
			metaData.put("compCode", tenantInfo.getCompCode());
			metaData.put("moduleCode", MODULE_CODE);
			/* Storing Thumbnail Image */
			fileOperations.store(multipartFile2.getInputStream(), multipartFile2.getOriginalFilename(),
					multipartFile2.getContentType(), metaData);
		} catch (Exception ex) {
			throw new AcmeException("Error While Storing Thumnail Image " + ex.getMessage());
		} finally {
			IOUtils.closeQuietly(input1);
		}
	}

	/* Create Thumbnail Image From Original */
	public File createThumbnail(String imageUrl, final String targetPath) {
		// Side length of the square thumbnail: the shorter source side is scaled to it and the
		// longer side is centre-cropped.
		final int imageSize = 120;
		File thumbnail;
		try {
			thumbnail = File.createTempFile(targetPath, "png");
		} catch (IOException e1) {
			throw new AcmeException("Thumbnail not created. "+e1.getMessage());
		}
		try {
			thumbnail.getParentFile().mkdirs();
			thumbnail.createNewFile();
			BufferedImage sourceImage = ImageIO.read(new File(imageUrl));
			// BufferedImage cannot be constructed with TYPE_CUSTOM, so such sources are drawn into
			// an ARGB image instead.
			int imageType = sourceImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : sourceImage.getType();
			float width = sourceImage.getWidth();
			float height = sourceImage.getHeight();
			BufferedImage img2;
			// Landscape case: height becomes 120 and width keeps the ratio, so a 240x120 source
			// gives scaledWidth 240.
			if (width > height) {
				float scaledWidth = (width / height) * imageSize;
				float scaledHeight = imageSize;
				BufferedImage img = new BufferedImage((int)scaledWidth, (int)scaledHeight, imageType);
				Image scaledImage = sourceImage.getScaledInstance((int)scaledWidth, (int)scaledHeight, Image.SCALE_SMOOTH);
				img.createGraphics().drawImage(scaledImage, 0, 0, null);
				
				// Centres the crop: scaledWidth 240 and height 120 give offset 60, keeping columns
				// 60 to 179.
				int offset = (int) ((scaledWidth - scaledHeight) / 2);
				
				img2 = img.getSubimage(offset, 0, imageSize, imageSize);
				img.flush();
			} else if (width < height) {
				float scaledWidth = imageSize;
				float scaledHeight = (height / width) * imageSize;
				BufferedImage img = new BufferedImage((int)scaledWidth, (int)scaledHeight, imageType);
				Image scaledImage = sourceImage.getScaledInstance((int)scaledWidth, (int)scaledHeight, Image.SCALE_SMOOTH);
				img.createGraphics().drawImage(scaledImage, 0, 0, null);
				
				int offset = (int) ((scaledHeight - scaledWidth) / 2);
				
				img2 = img.getSubimage(0, offset, imageSize, imageSize);
				img.flush();
			} else {
				img2 = new BufferedImage(imageSize, imageSize, imageType);
				Image scaledImage = sourceImage.getScaledInstance(imageSize, imageSize, Image.SCALE_SMOOTH);
				img2.createGraphics().drawImage(scaledImage, 0, 0, null);
			}
			ImageIO.write(img2, "png", thumbnail);
		} catch (IOException e) {
			// On a read or write failure, the half-written file is removed before the error is
			// raised.
			thumbnail.delete();
			throw new AcmeException("Thumbnail not created. " + e.getMessage());
		}
		return thumbnail;
	}

	@Override
	public boolean deleteOriginalAndThumbnailImg(String fileName) {
		// Issues two deletes, first for the name plus "th" and then for the name itself, both
		// limited to this module; it returns true whenever neither throws.
		TextSerch t = new TextSerch();
		t.setSearchStr(fileName + "th");
		List<Integer> list1 = new ArrayList<>();
		list1.add(MODULE_CODE);
		t.setModule(list1);
		t.setAttachment(true);
		deleteFile(t);
		TextSerch t1 = new TextSerch();
		t1.setSearchStr(fileName);
		t1.setModule(list1);
		t1.setAttachment(true);
		deleteFile(t1);
		return true;
	}

	private void deleteFile(TextSerch t) {
		try {
			// A full-text match on any word of the search string, narrowed to the current tenant
			// and company; which fields are searched depends on the collection's text index.
			Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingAny(t.getSearchStr()))
					.addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()))
					.addCriteria(FileMetaData.hasCompCode(tenantInfo.getCompCode()));
			
			// An empty module list would leave the module unrestricted; both callers here pass
			// only the logo module code.
			if (t.getModule().size() > 0) {
				Criteria cr = Criteria.where("metadata.moduleCode").in(t.getModule());
				query.addCriteria(cr);
			}
			
			query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
			query.fields().include("metadata");
			fileOperations.delete(query);
		} catch (Exception e) {
			throw new AcmeException(" Cannot Delete Previous Logo : " + e.toString());
		}
	}

	/* Convert multipart file to file */
	public File convert(MultipartFile file) {
		try {
			// Copies the multipart bytes into a new temp file with the original filename as
			// suffix; uploadCompanyLogoOnMongoDb deletes it in its finally block.
			File convFile = new File(file.getOriginalFilename());
			convFile = File.createTempFile("file", file.getOriginalFilename());
			FileOutputStream fos = new FileOutputStream(convFile);
			fos.write(file.getBytes());
			fos.close();
			return convFile;
		} catch (Exception e) {
			throw new AcmeException("Cannot Convert Multipart File to File : " + e.getMessage());
		}
	}

}
