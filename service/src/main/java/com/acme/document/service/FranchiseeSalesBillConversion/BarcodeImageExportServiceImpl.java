/*
 * Moves barcode images between GridFS and a two-column CSV, in both directions. On export, the
 * document's line items are scanned for barcode fields using the tenant's template fields. Each
 * barcode is then paired with the MIME Base64 text of its first stored image. On import, the CSV's
 * columns are checked and each row's Base64 text is decoded and re-encoded as PNG. Earlier
 * attachments for that barcode are deleted, and the image is stored with a 120-pixel square
 * thumbnail whose description and entity code carry a "th" suffix. Every GridFS search and every
 * stored file is scoped to the current tenant code.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.gridfs.GridFSDBFile;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.io.IOUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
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
public class BarcodeImageExportServiceImpl extends BaseTransactionServiceForDocument implements BarcodeImageExportService {
	/**
	 * Written as the first CSV record on export, and used as the column list that the import
	 * checks against.
	 */
	private static final List<String> CSV_FILE_COLUMNS = Arrays.asList("Barcode", "Image Data");

	@Autowired
	private DocumentMainService documentMainService;
	@Autowired
	private DocumentDataRepository documentDataRepository;
	/**
	 * Supplies the tenant code that scopes every GridFS query, and the tenant and user codes
	 * written into stored metadata.
	 */
	@Autowired
	private TenantIdentity tenantInfo;
	/**
	 * GridFS access used to find, delete and store the image files.
	 */
	@Autowired
	GridFsOperations fileOperations;
	@Autowired
	ListUtilities listUtility;


	
	
	/**
	 * Returns the same File it was given, and writes to it only when at least one barcode is
	 * found, so a document without barcode fields leaves the file as it was. Example: items with
	 * barcodes A and B give a header record and two records, each holding a barcode and its image
	 * text. The image text is empty when no image is stored.
	 */
	@Override
	public File getCsvFileForBarcodesInDocument(DocumentMain document,File fileTowrite) throws IOException {
		DocumentViewModel documentViewModel= null;
		List<String> barcodeList = new ArrayList<String>();
		/*****entity convert into viewModel*****/
		documentViewModel = documentMainService.mapsToDocumentViewModel(document);
		/*****get all barcode List*****/
		barcodeList = mapperForDocMainModelToExportData(documentViewModel,barcodeList);
		/********** create barcode list and store it in left place order **********/
		List<Map<String, Object>> listToPrint = new ArrayList<Map<String, Object>>();
		if(!barcodeList.isEmpty()) {
			for(String barcode:barcodeList) {
				// csvFileToExport reads these entries by key, so the keys must stay "Barcode" and
				// "Image".
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				map.put("Barcode", barcode);//left side
				// Runs one GridFS search per barcode.
				map.put("Image",downloadOriginalImage(barcode));//right side
				listToPrint.add(map);
			}
		}
		/**** write map into csv file ****/
		if(!listToPrint.isEmpty())
		fileTowrite = csvFileToExport(listToPrint,fileTowrite);
		return fileTowrite;
	}

	/**
	 * Runs two tenant-scoped text searches limited to module code 46, first with the "th" search
	 * string and then with the plain barcode. Each search deletes whatever it matches, and
	 * failures are swallowed in deleteFile.
	 */
	private void checkBarcodeAlreadyAvailableAndDelete(String barcode) {
		TextSerch textSearch=new TextSerch();
		textSearch.setSearchStr(barcode+"th");
		List<Integer> moduleCodes = new ArrayList<Integer>();
		moduleCodes.add(46);
		textSearch.setModule(moduleCodes);
		textSearch.setAttachment(true);
		deleteFile(textSearch);
		
		TextSerch textSearch1=new TextSerch();
		textSearch1.setSearchStr(barcode);
		textSearch1.setModule(moduleCodes);
		textSearch1.setAttachment(true);
		deleteFile(textSearch1);
	}

	/**
	 * Builds the same query as getAllFileAttachments but deletes every matching file. Exceptions
	 * are printed and not rethrown, so a failed cleanup does not stop the upload that follows.
	 */
	private void deleteFile(TextSerch textSearch) {
		try {
			Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingAny(textSearch.getSearchStr())).addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()));                  
			// An empty module list leaves the search open to every module of the tenant.
			if (textSearch.getModule().size() > 0) {		
				Criteria cr = Criteria.where("metadata.moduleCode").in(textSearch.getModule());  
				query.addCriteria(cr);
			}
				query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
				query.fields().include("metadata");
				fileOperations.delete(query);
		}
		catch(Exception e) {
		e.printStackTrace();
		}	
	}

	/**
	 * Overwrites fileTowrite with a header record and one record per map, in Excel CSV format with
	 * a newline record separator. Any failure closes the writer and the printer and is rethrown as
	 * an AcmeException.
	 */
	private File csvFileToExport(List<Map<String, Object>> listToPrint,File fileTowrite) throws IOException {
		FileWriter fileWriter = null;
		CSVPrinter csvFilePrinter = null;
		try {
			fileWriter = new FileWriter(fileTowrite);
			CSVFormat csvFileFormat = CSVFormat.EXCEL.withRecordSeparator("\n");
			csvFilePrinter = new CSVPrinter(fileWriter, csvFileFormat);
			csvFilePrinter.printRecord(CSV_FILE_COLUMNS);

			for (Map<String, Object> map : listToPrint) {
				// A missing key or a null value throws here, and the catch below turns that into
				// an AcmeException.
				List<String> resultData = Arrays.asList(map.get("Barcode").toString(),map.get("Image").toString());
				csvFilePrinter.printRecord(resultData);
			}
		} catch (Exception e) {
			if (fileWriter != null)
				fileWriter.close();
			if (csvFilePrinter != null)
				csvFilePrinter.close();
			throw new AcmeException("Error While Writing Csv File For Barcode Images");
		} finally {
			try {
				if (fileWriter != null)
					fileWriter.close();
				if (csvFilePrinter != null)
					csvFilePrinter.close();
			} catch (IOException e) {
				if (fileWriter != null)
					fileWriter.close();
				if (csvFilePrinter != null)
					csvFilePrinter.close();
			}
		}
		return fileTowrite;
	}
	
	private List<String> mapperForDocMainModelToExportData(DocumentViewModel documentViewModel,List<String> barcodeList) {
		// The tenant identity comes from the repository here, not from the injected tenantInfo
		// used for GridFS.
		TenantIdentity tId = documentDataRepository.getTenantIdentity();
		List<LineItemBlockValuesViewModel> lineItemDetails = documentViewModel.getLineItemBlockValues();
		// The barcodeList argument is replaced by the returned list, not appended to.
		barcodeList = getMainItem(tId, lineItemDetails, documentViewModel.getDtCode());
		return barcodeList;
	}
	
	/**
	 * Loads the template fields once and applies them to the items of every line item block. All
	 * barcodes go into one list, ordered by block and then by item.
	 */
	private List<String> getMainItem(TenantIdentity tId, List<LineItemBlockValuesViewModel> lineItemDetails, int dtCode) {
		List<TemplateLineitemField> templateLineItemFieldList = getAllTemplateLineitemFieldForDocTemplate(dtCode, tId);
		List<String> barcodeList = new ArrayList<String>();

		for (int j = 0; j < lineItemDetails.size(); j++) {
			LineItemBlockValuesViewModel blockDetails = lineItemDetails.get(j);
			List<LineItemViewModel> itemList = blockDetails.getItems();
			barcodeList = getBarcodeListFromTemplates(templateLineItemFieldList, barcodeList, itemList);
		}
		return barcodeList;
	}
	
	/**
	 * Adds a value for each pair of item and template field where the item holds that field under
	 * its key-case name and the field's component code is 5001. Other codes are ignored.
	 * Duplicates are kept, so a barcode that appears on two items is exported twice.
	 */
	private List<String> getBarcodeListFromTemplates(List<TemplateLineitemField> templateLineItemFieldList,
			List<String> barcodeList, List<LineItemViewModel> itemList) {
		
		for (LineItemViewModel lineItemViewModel : itemList) {
			Map<String, FieldValueViewModel> itemValues = lineItemViewModel.getValues();
			for (TemplateLineitemField templateLineitemField : templateLineItemFieldList) {
				int componentCode = templateLineitemField.getComponentCode();
				// Template field names are converted to the key case used by the item's values map
				// before the lookup.
				String fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateLineitemField.getFieldName());
				
				if (itemValues.containsKey(fieldName)) {
					switch (componentCode) {
					// barcode field component
					case 5001:
						barcodeList.add(itemValues.get(fieldName).getValue());
						break;
					}
				}
			}
		}
		return barcodeList;
	}
	
	
	/**
	 * Fetches only the template fields of line item block 1, filtered by template code,
	 * application code and tenant code.
	 */
	private List<TemplateLineitemField> getAllTemplateLineitemFieldForDocTemplate(int documentTemplateCode,
			TenantIdentity tn) {
		List<Criterion> filters = new ArrayList<Criterion>();
		filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		filters.add(Restrictions.eq("id.lineItemBlockNo", 1));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));

		List<TemplateLineitemField> listOfTemplateLineitemField = documentDataRepository
				.getAll(TemplateLineitemField.class, filters, null, null, null);

		return listOfTemplateLineitemField;
	}
	
	
	/**
	 * Returns the MIME Base64 text of the first file that a tenant-scoped text search finds for
	 * the barcode in the barcode module. Results are sorted ascending by description, and empty
	 * text is returned when nothing matches. Read failures become an AcmeException.
	 */
	public String downloadOriginalImage(String barcode) {
		String fileId="0";
		fileId = barcode;
		int moduleCode = ModuleNames.BARCODE;
		String imgStr ="";
		TextSerch textSearch=new TextSerch();
		textSearch.setSearchStr(fileId);
		List<Integer> moduleCodes = new ArrayList<Integer>();
		moduleCodes.add(moduleCode);
		textSearch.setModule(moduleCodes);
		textSearch.setAttachment(true);
		List<GridFSDBFile> fileList = getAllFileAttachments(textSearch);
		if(fileList.isEmpty())
			return imgStr;
		GridFSDBFile file = fileList.get(0);
		if(file != null) {
			try {
				byte[] imageBytes = IOUtils.toByteArray(file.getInputStream());
				// The MIME encoding contains line breaks. CSVFormat.EXCEL quotes such a cell
				// when it is written.
				imgStr = Base64.getMimeEncoder().encodeToString(imageBytes);
				return imgStr;
			} catch (IOException e) {
				e.printStackTrace();
				throw new AcmeException(e.toString());
			}
		}
	return imgStr;
	}
	
	/**
	 * Unlike deleteFile, this rethrows any failure as an AcmeException, so a broken search stops
	 * the export.
	 */
	private List<GridFSDBFile> getAllFileAttachments(TextSerch text) {
		try {
			Query query=TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingAny(text.getSearchStr())).addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()));
			
			if (text.getModule().size() > 0) {		
				Criteria cr = Criteria.where("metadata.moduleCode").in(text.getModule());  
				query.addCriteria(cr);
			}
			query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
			query.fields().include("metadata");
			
			List<GridFSDBFile> files=fileOperations.find(query);
		
			return files;
		}
		catch(Exception e) {
		throw new AcmeException("Error :"+e.toString());
		}	
	}

	
	
	/**
	 * Returns a list of messages; an empty list means no row reported a problem. A column mismatch
	 * adds two messages: the joined column names and the format message. Both the empty-CSV path
	 * and the invalid-format path delete the CSV file.
	 */
	@Override
	public List<String> getBarcodeImageAttachmentFromCsv(File csvFile) throws IOException
	{
		List<String> errorMsg=new ArrayList<String>();
		List<Map<String,String>> listObj=new ArrayList<Map<String,String>>();
		List<String> nonMatchCol=new ArrayList<String>();
		boolean validatedCsv = listUtility.validateCSVFileByItsColumns("Barcode", CSV_FILE_COLUMNS, 0, csvFile,nonMatchCol);		
		if(!nonMatchCol.isEmpty())  {
			String str="";
			for (String string : nonMatchCol) {
				str=str.concat(string+" , ");
			
			}
			// Example: mismatched columns Foo and Bar build "Foo , Bar , ", and dropping the last
			// two characters gives "Foo , Bar  Column Is MisMatch".
			errorMsg.add(str.substring(0, str.length()-2)+" Column Is MisMatch");	
		}		
		if(validatedCsv && nonMatchCol.isEmpty())
		{
			listObj=listUtility.readCSVAndReturnMap("Barcode", csvFile);
			if(!listObj.isEmpty()) 
			{
				for (Map<String,String> map : listObj) 
				{
					// Rows with empty image text are skipped without a message.
					if(!map.get("Image Data").equals("") ) {
					int moduleCode = ModuleNames.BARCODE;
					String barcode=map.get("Barcode").toString();
					String imgData=map.get("Image Data").toString();
					// uploadBarcodeImage deletes the CSV file after each row. The loop still works
					// because every row was already read into listObj.
					errorMsg=uploadBarcodeImage(barcode,imgData,moduleCode,errorMsg,csvFile);
				}
				}
			}
		else 
		{
			if(csvFile!=null)
				csvFile.delete();
			errorMsg.add("Csv File is Empty.");
		}
}else 
{
	if(csvFile!=null)
		csvFile.delete();
	errorMsg.add("Csv File Format Not Valid .");
}
	return errorMsg;
	}
	

	/**
	 * Stores the decoded image and then its thumbnail using one shared metadata object, which is
	 * changed between the two stores. The original must therefore be stored before the description
	 * and entity code get the "th" suffix. If decoding returns null, the image-format message is
	 * added and nothing is stored.
	 */
	private List<String>  uploadBarcodeImage(String barcode, String imgData, int moduleCode, List<String> errorMsg, File csvFile) {
		MultipartFile multipartFile = null;
		MultipartFile file=null;
		if(imgData.length()>0)
			file = convertStringIntoFile(imgData);
			if(file!=null) {
				DBObject metaData=new BasicDBObject();
				convertBarcodeIntoEntityCode(barcode);
				metaData.put("tenantCode",tenantInfo.getTenantCode());  
				metaData.put("userCode",tenantInfo.getUserCode());  
				metaData.put("moduleCode", moduleCode);  
				metaData.put("entityCode", barcode);  
				metaData.put("subEntityCode", 0);  
				metaData.put("description", barcode);
				
				// Removes stored attachments for this barcode, both the original and its "th"
				// thumbnail, before the new image is stored.
				checkBarcodeAlreadyAvailableAndDelete(barcode);
				// save Original Image
				try {
					fileOperations.store(file.getInputStream(), file.getOriginalFilename(),
							file.getContentType(), metaData);
					
					//create Thumbnail
	                File thumbnail=null;
	                String uploadFile="/tmp/test";
	                InputStream inputStream = null;
					try {
						inputStream = file.getInputStream();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						throw new AcmeException(e.toString());
					}

					if (inputStream == null) {
						throw new AcmeException("Converted Thumnail file is empty.");
					}

					// The image is written to a file named after its temp file, relative to the
					// working directory, because createThumbnail reads from a path. That file is
					// deleted right after the thumbnail is made.
					File convFile = new File(file.getOriginalFilename());
					file.transferTo(convFile);
					thumbnail=createThumbnail(convFile.getAbsolutePath(), uploadFile);
					convFile.delete();
	                FileInputStream input = null;
					try {
						input = new FileInputStream(thumbnail);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						throw new AcmeException(e.toString());
					}
					// The thumbnail bytes are loaded into memory before its file is deleted.
					multipartFile = new MockMultipartFile("file", thumbnail.getName(), "png", IOUtils.toByteArray(input));	
					input.close();
					thumbnail.delete();
					metaData.put("description", barcode+"th");
					metaData.put("entityCode", barcode+"th");
					fileOperations.store(multipartFile.getInputStream(), multipartFile.getOriginalFilename(),
							multipartFile.getContentType(), metaData);
					
					
				} catch (IOException e) {
					throw new AcmeException(e.toString());
				}
				finally {
					
					try {
						if(file.getInputStream() !=null){
							file.getInputStream().close();
						if(multipartFile!=null && multipartFile.getInputStream()!=null)
						multipartFile.getInputStream().close();}
					} catch (IOException e) {
						e.printStackTrace();
						throw new AcmeException(e.toString());
					}
					// The CSV file is deleted whether storing succeeded or failed.
					if(csvFile!=null)
						csvFile.delete();
					
				}
				
			}	
			else {
				if(csvFile!=null)
					csvFile.delete();
				errorMsg.add("Please select only image format files." );
			}
		return errorMsg;
	}
	
	
	private int convertBarcodeIntoEntityCode(String barcode) {
		return 0;
	}

	
	
	/*************************  Thumbnail Creation   *******************************/

    public File createThumbnail(String imageUrl, String targetPath)  {
		// The shorter side is scaled to 120 pixels and the longer side is cropped equally from
		// both ends, giving a 120 by 120 image.
		int imageSize = 120;
		File thumbnail;
		try {
			thumbnail = File.createTempFile(targetPath, "png");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AcmeException("Thumbnail not created.");
		}
		try {
			
			thumbnail.getParentFile().mkdirs();
			thumbnail.createNewFile();

			BufferedImage sourceImage = ImageIO.read(new File(imageUrl));
			float width = sourceImage.getWidth();
			float height = sourceImage.getHeight();
			// A BufferedImage cannot be created with TYPE_CUSTOM, so such sources are drawn into
			// an ARGB image instead.
			int imageType = sourceImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : sourceImage.getType();
			BufferedImage croppedImage;
			// Example: a 300 by 200 source has aspect ratio 1.5, is scaled to 180 by 120, and the
			// crop starts at x = 30.
			if (width > height) {
				float aspectRatio = width / height;
				float w2 = (aspectRatio * imageSize);
				float h2 = imageSize;
				BufferedImage scaledImage = new BufferedImage((int) w2, (int) h2, imageType);
				Image scaled = sourceImage.getScaledInstance((int) w2, (int) h2, Image.SCALE_SMOOTH);
				scaledImage.createGraphics().drawImage(scaled, 0, 0, null);
				int beginAt = (int) ((w2 - h2) / 2);
				croppedImage = scaledImage.getSubimage(beginAt, 0, imageSize, imageSize);
				scaledImage.flush();
			} else if (width < height) {
				float w2 = imageSize;
				float h2 = (height / width * imageSize);
				BufferedImage scaledImage = new BufferedImage((int) w2, (int) h2, imageType);
				Image scaled = sourceImage.getScaledInstance((int) w2, (int) h2, Image.SCALE_SMOOTH);
				scaledImage.createGraphics().drawImage(scaled, 0, 0, null);
				int beginAt = (int) ((h2 - w2) / 2);
				croppedImage = scaledImage.getSubimage(0, beginAt, imageSize, imageSize);
				scaledImage.flush();
			} else {
				// Equal sides scale straight to 120 by 120 with no crop.
				croppedImage = new BufferedImage(imageSize, imageSize, imageType);
				Image scaled = sourceImage.getScaledInstance(imageSize, imageSize, Image.SCALE_SMOOTH);
				croppedImage.createGraphics().drawImage(scaled, 0, 0, null);
			}
			ImageIO.write(croppedImage, "png", thumbnail);
			
		} catch (IOException e) {
			// A read or write error is only printed, so the returned file may hold no image.
			e.printStackTrace();
		}
		return thumbnail;

	}
	/*************  convert String into File  *******************/
    
	private MultipartFile convertStringIntoFile(String imgData) {
		byte[] decodedBytes = null;
		try {
			// The MIME decoder accepts the line breaks that the export's MIME encoder inserts.
			decodedBytes = Base64.getMimeDecoder().decode(imgData);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		
		BufferedImage image=null;
		try {
			image = ImageIO.read(new ByteArrayInputStream(decodedBytes));
		} catch (IOException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		
		String uploadFile="/tmp/test";
		File f=null;
		try {
			f = File.createTempFile(uploadFile, "png");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new AcmeException(e1.toString());
		}
		
		try {
			if (f == null) {
				return null;
			}
			// a null image (data is not an image) fails here
			ImageIO.write(image, "png", f);
			
		} catch (Exception e) {
			e.printStackTrace();
			f.delete();
			return null;
		}
		FileInputStream input=null;
		MultipartFile multipartFile=null;
		try {
			input = new FileInputStream(f);
		
			multipartFile = new MockMultipartFile("file", f.getName(), "png", IOUtils.toByteArray(input));
			input.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			throw new AcmeException(e.toString());
		}
		// The temp file is removed once its bytes are in memory.
		f.delete();
		
		return multipartFile;
	}
		
}
