/*
 * Prints savings scheme installments onto a passbook and sends the result in the HTTP response.
 * Output is either PDF pages filled from a compiled Jasper format kept in MongoDB, or a plain text
 * file laid out by configured column positions. Printer settings and text field layouts come from
 * secondary master detail rows, one numbered field per row, for the current tenant and company.
 * printInstallmentOnPassbook gathers the settings, installments, payment and receipt data and the
 * last printed line, then hands paging to updatePassBookPrintModelListUsingLineNo for PDF, or to
 * getDetailTextPrintData and its own writer loop for text. Rows that already carry a line number
 * take their place as blank lines, and the list is then passed to the line number update.
 */
package com.acme.document.service.passBookPrinting;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.InstallmentPaymentDetails;
import com.acme.common.data.model.PassBookPrintConfiguration;
import com.acme.common.data.model.PassBookPrintModel;
import com.acme.common.data.model.SavingSchemeDocumentDetails;
import com.acme.common.data.model.TextPassBookPrintingModel;
import com.acme.common.service.FTPFileSender;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.printing.PaymentDataService;
import com.acme.scm.service.passBookPrintDataService.PassBookPrintDataService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;

import org.apache.commons.io.IOUtils;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class PassBookPrintServiceImpl implements PassBookPrintService {

	@Autowired
	private FTPFileSender ftpClient;

	@Autowired
	private PassBookPrintJasperService passBookPrintJasperService;

	/**
	 * Supplies the installments, header details and last printed line, and receives the model list
	 * whose line numbers are to be updated after printing.
	 */
	@Autowired
	private PassBookPrintDataService passBookPrintDataService;

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private PaymentDataService paymentDataService;
	
	@Autowired
	private DateUtility dateUtility;

	/**
	 * The compiled format is stored in MongoDB first, then sent by FTP; a file that does not parse
	 * is neither stored nor sent, and false is returned. An IOException from either
	 * step removes the stored copy by its original file name and returns false.
	 */
	@Override
	public boolean uploadPassBookPrintFormat(MultipartFile passBookFormatFile) {
		boolean upload = false;
		try {
			if (passBookPrintJasperService.saveCompiledFileToMongoDb(passBookFormatFile))
				upload = ftpClient.upload(passBookFormatFile, "ReportFormates", false);
		} catch (IOException e) {
			passBookPrintJasperService.deleteExistingPrintingFormat(passBookFormatFile.getOriginalFilename());
			e.printStackTrace();
		}
		return upload;
	}

	/**
	 * Sends the file straight to the OrderSlipPrinting folder without keeping a copy in MongoDB.
	 * Any failure, checked or not, surfaces as an AcmeException carrying the cause, so false is
	 * returned only when the upload call itself reports false.
	 */
	@Override
	public boolean uploadOrderSlipPrintFormat(MultipartFile file) {
		boolean upload = false;
		try {
			upload = ftpClient.upload(file, "OrderSlipPrinting", false);
		} catch (Exception ex) {
			throw new AcmeException("File Not Uploaded : ", ex);
		}
		return upload;
	}

	/**
	 * Reads the printer master for masterCode and then takes one of two paths. The PDF path
	 * renders pages and writes them to the response. The text path writes a temp file and streams
	 * it. Rows are positioned from startingLineNo and the last printed line. Afterwards the model
	 * list goes to updateLineNoAgainstSchemeLedgerOwnCode, except for front page output or when no
	 * PDF page was built.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void printInstallmentOnPassbook(Long schemeMainOwnCode, Long docOwnCode, Integer formatTemplateCode,
			Integer startingLineNo, Integer masterCode, HttpServletResponse response) throws Exception {

		int printedLineNo = 0;
		int headerMargin = 0;
		int detailMargin = 0;
		int frontPageValue = 0;
		boolean textPrint = false;
		boolean frontPage = false;
		List<TextPassBookPrintingModel> textPassBookPrintingDetails = new ArrayList<>();
		List<Long> documentOwnCodeList = new ArrayList<>();
		List<InstallmentPaymentDetails> installmentPaymentDetails = new ArrayList<>();
		List<JasperPrint> jasperPrintList = new ArrayList<>();
		List<PassBookPrintModel> passBookPrintModelList = new ArrayList<>();
		List<SavingSchemeDocumentDetails> savingSchemeDocDetails = new ArrayList<>();
		Map<String, Object> passBookPrintHeaderDetails = new HashMap<String, Object>();
		List<TextPassBookPrintingModel> textHeaderFields = new ArrayList<>();
		List<TextPassBookPrintingModel> textDetailFields = new ArrayList<>();
		List<TextPassBookPrintingModel> frontPageFields = new ArrayList<>();
		GridFSDBFile file = null;
		// getPassBookPrintConfiguration either throws or returns a new object, so the config is
		// non-null from here. Missing margins and a missing front page flag default to 0.
		PassBookPrintConfiguration passBookPrintConfig = getPassBookPrintConfiguration(masterCode);
		headerMargin = passBookPrintConfig.getHeaderMargin() != null ? passBookPrintConfig.getHeaderMargin() : 0;
		detailMargin = passBookPrintConfig.getDetailMargin() != null ? passBookPrintConfig.getDetailMargin() : 0;
		frontPageValue = passBookPrintConfig.getFrontPage() != null ? passBookPrintConfig.getFrontPage() : 0;
		// Front page output happens only in text mode. A front page value of 1 is ignored unless
		// text print is exactly 1.
		if (passBookPrintConfig.getTextPrint() != null && passBookPrintConfig.getTextPrint() == 1) {
			if (frontPageValue == 1) {
				frontPage = true;
			}
			textPrint = true;
		}
		if (textPrint) {
			// Fields are split by their type code into header, detail and front page lists. A
			// field whose type was left empty is stored as "0" by getTextPrintingFields and lands
			// in none of the three lists.
			textPassBookPrintingDetails = getTextPrintingFields(masterCode);
			textHeaderFields = textPassBookPrintingDetails.stream()
					.filter(m -> m.getTypeOfField().compareTo("1") == 0).collect(Collectors.toList());
			textDetailFields = textPassBookPrintingDetails.stream()
					.filter(m -> m.getTypeOfField().compareTo("2") == 0).collect(Collectors.toList());
			frontPageFields = textPassBookPrintingDetails.stream()
					.filter(m -> m.getTypeOfField().compareTo("3") == 0).collect(Collectors.toList());

		}

		if (passBookPrintConfig != null) {
			if (!textPrint) {
				// Only the PDF path needs the compiled format, so text mode never looks it up. The
				// file-not-found check below therefore applies to PDF only.
				file = passBookPrintJasperService.getCompiledFileFromMongoDb(passBookPrintConfig.getFormatFileName());
			}

		}
		// The starting line is checked only for detail pages and must be below the page size. With
		// 20 lines per page, 0 to 19 pass and 20 throws.
		if (!frontPage) {
			if (startingLineNo >= passBookPrintConfig.getNoOfLinesPrintedOnPage())
				throw new AcmeException("Starting Line No Is Greater Than No Of Lines On PassBook");
		}
		if (file == null && !textPrint)
			throw new AcmeException(passBookPrintConfig.getFormatFileName() + " File Not Found");

		// Installments are loaded once and shared by both paths. Payment details and receipt
		// numbers are fetched in bulk by document own code only when there is at least one
		// installment, which also keeps the IN list of getDocumentDetails from being empty.
		passBookPrintModelList = passBookPrintDataService.getPassBookPrintInstallements(schemeMainOwnCode, docOwnCode);

		documentOwnCodeList = passBookPrintModelList.stream().map(a -> a.getDocumentOwnCode())
				.collect(Collectors.toList());

		if (documentOwnCodeList != null && !documentOwnCodeList.isEmpty()) {
			installmentPaymentDetails = paymentDataService.getInstallmentPaymentDetails(documentOwnCodeList);
			savingSchemeDocDetails = getDocumentDetails(documentOwnCodeList);
		}

		passBookPrintHeaderDetails = passBookPrintDataService.getPassBookPrintHeaderDetails(schemeMainOwnCode,
				docOwnCode);

		// printedLineNo is the last passbook line already used. Both layout paths compare row
		// positions against it.
		printedLineNo = getMaxLineNo(schemeMainOwnCode, docOwnCode);

		if (!textPrint) {

			// Returns one JasperPrint per page that has something to print. The models in the list
			// are updated in place with totals, serial numbers and receipt data before they are
			// handed to the line number update.
			jasperPrintList = updatePassBookPrintModelListUsingLineNo(passBookPrintModelList, passBookPrintHeaderDetails,
					passBookPrintConfig, file, printedLineNo, startingLineNo, installmentPaymentDetails,
					savingSchemeDocDetails);

			if (!jasperPrintList.isEmpty()) {
				// Line numbers are updated only when at least one page was produced.
				passBookPrintDataService.updateLineNoAgainstSchemeLedgerOwnCode(passBookPrintModelList);
			}

			if (!jasperPrintList.isEmpty()) {

				String ext = ".pdf";
				final JRPdfExporter pdfExporter = new JRPdfExporter();
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				pdfExporter.setExporterInput(SimpleExporterInput.getInstance(jasperPrintList));
				pdfExporter.setExporterOutput(new net.sf.jasperreports.export.SimpleOutputStreamExporterOutput(out));
				SimplePdfExporterConfiguration pdfConfiguration = new SimplePdfExporterConfiguration();
				pdfExporter.setConfiguration(pdfConfiguration);
				// Document-level JavaScript runs this.print with the given flags when the PDF is
				// opened. A viewer that runs PDF JavaScript therefore starts printing without a
				// separate click.
				pdfConfiguration.setPdfJavaScript("this.print({" + "bUI: true, " + "bSilent: true, "
						+ "bShrinkToFit: true});");
				pdfExporter.exportReport();
				final byte[] byteArray = out.toByteArray();
				response.setContentType("application/pdf");
				response.setHeader("Content-Disposition", "attachment; filename=" + "Document Printing");
				final ServletOutputStream outputStream = response.getOutputStream();
				IOUtils.write(byteArray, outputStream);
				IOUtils.closeQuietly(outputStream);

			}
		}
		if (textPrint) {
			File outputFile;
			if (frontPage) {
				// The front page is written as its own file: header margin blank lines first, then
				// each built line followed by a blank line, since every line gets two CRLFs.
				List<String> frontPageDetails = getFrontPageData(passBookPrintHeaderDetails, frontPageFields);
				outputFile = createTemporyFiles(1);
				FileWriter fileWriter = new FileWriter(outputFile);
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				if (headerMargin != 0) {
					for (int c = 1; c <= headerMargin; c++) {
						bufferedWriter.write("");
						bufferedWriter.write("\r\n");
					}
				}
				for (String line : frontPageDetails) {
					bufferedWriter.write(line);
					bufferedWriter.write("\r\n");
					bufferedWriter.write("\r\n");
				}
				bufferedWriter.close();

			} else {

				// These three values are thresholds on the running text line counter. They start
				// as the first page's values and move forward one page at each page end below.
				int skipLineNo = passBookPrintConfig.getSomeLinesToBeSkippedAfterThisLineNo();
				int noOfLinesToBeSkipped = passBookPrintConfig.getNoOfLinesToBeSkipped();
				int noofLinesPrinted = passBookPrintConfig.getNoOfLinesPrintedOnPage();
				List<String> headerLine = new ArrayList<>();
				int i = 1;
				String promptLine = "";
				outputFile = createTemporyFiles(i);
				FileWriter fileWriter = new FileWriter(outputFile);
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				// On any failure inside this block the writer is closed, the file is deleted and
				// the exception is rethrown, so no partial file is left behind.
				try {
				headerLine = getTextHeaderData(passBookPrintHeaderDetails, textHeaderFields);
				// The top margin blank lines are written on every run, whether the header text is
				// printed or not.
				if (headerMargin != 0) {
					for (int c = 1; c <= headerMargin; c++) {
						bufferedWriter.write("");
						bufferedWriter.write("\r\n");
					}
				}

				// Each detail prompt is padded on the right to its xPosition, so xPosition acts as
				// the column width. With widths 6 and 10 and prompts "Date" and "Amount", the line
				// reads "Date  Amount    ". A longer prompt is not cut and pushes later columns
				// right.
				for (TextPassBookPrintingModel textDetailField : textDetailFields) {
					int xPosition = textDetailField.getxPosition();
					String format = "%-" + xPosition + "s";
					promptLine = promptLine
							+ String.format(format, textDetailField.getPromptName() != null ? textDetailField.getPromptName() : "");
				}
				if (printedLineNo != 0 && startingLineNo != 1) {
					for (String line : headerLine) {
						bufferedWriter.write("");
						bufferedWriter.write("\r\n");
					}
					bufferedWriter.write("");
					bufferedWriter.write("\r\n");

				} else {
					for (String line : headerLine) {
						bufferedWriter.write(line.toString());
						bufferedWriter.write("\r\n");
					}
					bufferedWriter.write(promptLine);
					bufferedWriter.write("\r\n");
				}

				// Each element maps one line number to one line of text. Rows printed before come
				// back with empty text.
				List<Map<Integer, String>> detailsValue = getDetailTextPrintData(passBookPrintModelList,
						passBookPrintConfig, printedLineNo, startingLineNo, installmentPaymentDetails,
						savingSchemeDocDetails, textDetailFields);

				Integer textPrintingLineNo = 0;
				Integer maxLineNo = 0;
				boolean addLine = false;
				// maxLineNo is the line number of the final row and decides, at each page end,
				// whether the next page gets a header. The list must hold at least one row here.
				Map<Integer, String> lastEntry = detailsValue.get(detailsValue.size() - 1);
				for (Map.Entry<Integer, String> entry : lastEntry.entrySet()) {
					maxLineNo = entry.getKey();
				}

				if (detailMargin != 0) {
					for (int c = 1; c <= detailMargin; c++) {
						bufferedWriter.write("");
						bufferedWriter.write("\r\n");
					}
				}

				// Every map holds a single entry, so the inner loop only reads that entry.
				for (Map<Integer, String> detail : detailsValue) {
					Integer lineNo = 0;
					String printLine = "";
					addLine = false;
					for (Map.Entry<Integer, String> entry : detail.entrySet()) {
						lineNo = entry.getKey();
						printLine = entry.getValue();
					}

					// For the first row only, while the counter is still 0, a starting line other
					// than 1 sets the counter to startingLineNo. For example, 5 makes it 5.
					if (startingLineNo != 1) {
						if (textPrintingLineNo == 0) {
							for (int c = 1; c <= startingLineNo; c++) {
								textPrintingLineNo++;
							}
						}
					}

					// Reaching the skip line feeds the configured blank lines and counts them as
					// used. For example, skip after 10 with 2 lines moves the counter from 10 to
					// 12.
					if (textPrintingLineNo == skipLineNo) {
						for (int c = 1; c <= noOfLinesToBeSkipped; c++) {
							bufferedWriter.write("");
							bufferedWriter.write("\r\n");
							textPrintingLineNo++;
						}
					}

					// A row is written and counted only while the page has room and its line
					// number is past the last printed one. Both counters advance, so printedLineNo
					// follows the new last line.
					if (textPrintingLineNo <= noofLinesPrinted && lineNo > printedLineNo) {
						addLine = true;
						bufferedWriter.write(printLine);
						bufferedWriter.write("\r\n");
						textPrintingLineNo++;
						printedLineNo++;
					} else {
						// Other rows are written without advancing either counter. The exception
						// is a counter sitting exactly at the page end, where the row is held for
						// the top of the next page.
						if (textPrintingLineNo != noofLinesPrinted) {
							bufferedWriter.write(printLine);
							bufferedWriter.write("\r\n");
						}
					}
					// At the page end the thresholds grow as shown below. With 20 lines per page
					// and a skip after line 10, the page end goes 20, 40, 60 and the skip line
					// goes 30, 50.
					if (textPrintingLineNo == noofLinesPrinted) {
						// The page ends with a form feed only when this row is at or past the last
						// printed line. Otherwise the buffer is only flushed.
						if (lineNo >= printedLineNo) {
							// form feed to move the printer to the next page
							bufferedWriter.write(12);
							bufferedWriter.write("\r\n");
						} else {
							bufferedWriter.flush();
						}

						// If later rows follow, the next page repeats the header and prompt line.
						// After the final row, blank lines of the same count are written instead.
						if (lineNo < maxLineNo) {
							for (String line : headerLine) {
								bufferedWriter.write(line.toString());
								bufferedWriter.write("\r\n");
							}
							bufferedWriter.write(promptLine);
							bufferedWriter.write("\r\n");
						} else {
							for (String line : headerLine) {
								bufferedWriter.write("");
								bufferedWriter.write("\r\n");
							}
							bufferedWriter.write("");
							bufferedWriter.write("\r\n");
						}

						// A row held back at the page break is written here as the first detail
						// line of the new page, without being counted.
						if (!addLine) {
							bufferedWriter.write(printLine);
							bufferedWriter.write("\r\n");
						}

						if (detailMargin != 0) {
							for (int c = 1; c <= detailMargin; c++) {
								bufferedWriter.write("");
								bufferedWriter.write("\r\n");
							}
						}
						skipLineNo = skipLineNo + passBookPrintConfig.getNoOfLinesPrintedOnPage();
						noofLinesPrinted = noofLinesPrinted + passBookPrintConfig.getNoOfLinesPrintedOnPage();
					}

				}
				} catch (Exception e) {
					bufferedWriter.close();
					outputFile.delete();
					throw e;
				}

				bufferedWriter.close();
			}
			// Front page output does not call the line number update. Detail output does, whenever
			// a file was written.
			if (outputFile != null && frontPage==false) {
				passBookPrintDataService.updateLineNoAgainstSchemeLedgerOwnCode(passBookPrintModelList);
			}
			
			// The temp file is sent as a binary download under its temp name. If the copy fails,
			// the file is deleted and the error is rethrown as AcmeException. After a successful
			// copy the file is deleted as well.
			if(outputFile != null) {
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + outputFile.getName() + "\"");

			try (InputStream fileInputStream = new FileInputStream(outputFile)) {

				// Copy bytes from source to destination
				IOUtils.copyLarge(fileInputStream, response.getOutputStream());

			} catch (Exception e1) {
				outputFile.delete();
				throw new AcmeException("File Not Printed : ", e1);
			}
			// Close the OutputStream
			response.getOutputStream().flush();
			response.getOutputStream().close();
			outputFile.delete();
		}
		}

	}

	/**
	 * Creates an empty file in the default temp folder. The fixed "demo" prefix meets the
	 * three-character minimum of File.createTempFile, and the JVM adds a unique part so calls with
	 * the same index and role get distinct files.
	 */
	public File createTemporyFiles(int index) throws IOException {
		File outputFile = File
				.createTempFile("demo" + index + documentDataRepository.getTenantIdentity().getCurrentSelectedRole(),
						".txt");
		return outputFile;
	}

	/**
	 * Uses the same naming as the text file but has no index and a .zip suffix. The file is
	 * created empty.
	 */
	public File createZipFile() throws IOException {
		File zipFile = File.createTempFile("demo" + documentDataRepository.getTenantIdentity().getCurrentSelectedRole(),
				".zip");
		return zipFile;
	}

	/**
	 * Builds front page lines from the header details map. Fields are taken in list order, and a
	 * new line starts whenever yPosition differs from the previous field's, so fields must be
	 * grouped by yPosition. A gap such as 1 to 3 still starts just one new line. Fields whose name
	 * is not a key in the map are skipped. The line in progress is always added at the end, so the
	 * result has at least one element.
	 */
	public List<String> getFrontPageData(Map<String, Object> passBookPrintHeaderDetails,
			List<TextPassBookPrintingModel> frontPageFields) {
		List<String> frontPageDetails = new ArrayList<>();
		String fieldName = "";
		String value1 = "";
		int xPosition = 0;
		int yPosition = 0;
		int decimalPoints = 0;
		String prompt = "";
		int prevYPos = 1;
		String Templine = "";
		for (TextPassBookPrintingModel frontPageModel : frontPageFields) {
			fieldName = frontPageModel.getFieldName();
			xPosition = frontPageModel.getxPosition();
			yPosition = frontPageModel.getyPosition();
			decimalPoints = frontPageModel.getDecimalPoints();
			prompt = frontPageModel.getPromptName() != null ? frontPageModel.getPromptName() : "";
			if (passBookPrintHeaderDetails.containsKey(fieldName)) {
				value1 = passBookPrintHeaderDetails.get(fieldName).toString();
				// Any value of exactly one character, such as a single "0", is printed as blank
				// and then also skips decimal scaling.
				if (value1.length() == 1)
					value1 = "";
				// Scaling rounds half to even. With 2 decimals, "12.345" becomes "12.34" and
				// "12.355" becomes "12.36".
				if (decimalPoints > 0 && !value1.isEmpty()) {
					value1 = (new BigDecimal(value1).setScale(decimalPoints, RoundingMode.HALF_EVEN)).toString();
				}
				if (prevYPos != yPosition) {
					frontPageDetails.add(Templine);
					Templine = "";
					prevYPos = yPosition;
				}
				// Each field starts with xPosition spaces, e.g. 5 spaces and then "Name : value"
				// when the prompt is longer than one character.
				String format = "%" + xPosition + "s";
				Templine += String.format(format, "");
				// A prompt of one character or none prints the value alone after the leading
				// spaces.
				if (prompt.length() > 1) {
					Templine += prompt.concat(" : ").concat(value1);
				} else {
					Templine += value1;
				}
			}
		}
		frontPageDetails.add(Templine);

		return frontPageDetails;
	}

	/**
	 * Builds header lines like getFrontPageData, grouping fields by yPosition in list order, but
	 * writes each field as prompt, colon and value left-justified to xPosition characters. For
	 * example, xPosition 12 with prompt "No" and value "A-101" gives "No:A-101" plus 4 spaces.
	 * Longer text is not cut, one-character values are kept, and an empty prompt still leaves the
	 * colon.
	 */
	public List<String> getTextHeaderData(Map<String, Object> passBookPrintHeaderDetails,
			List<TextPassBookPrintingModel> textHeaderFields) {
		List<String> headerLine = new ArrayList<>();
		String fieldName = "";
		String value1 = "";
		int xPosition = 0;
		int yPosition = 0;
		int width = 0;
		String prompt = "";
		int prevYPos = 1;
		int decimalPoints = 0;
		String Templine = "";
		for (TextPassBookPrintingModel textHeaderModel : textHeaderFields) {
			fieldName = textHeaderModel.getFieldName();
			xPosition = textHeaderModel.getxPosition();
			yPosition = textHeaderModel.getyPosition();
			width = textHeaderModel.getWidth();
			prompt = textHeaderModel.getPromptName() != null ? textHeaderModel.getPromptName() : "";
			decimalPoints = textHeaderModel.getDecimalPoints();
			if (passBookPrintHeaderDetails.containsKey(fieldName)) {
				value1 = passBookPrintHeaderDetails.get(fieldName).toString();
				if (decimalPoints > 0) {
					value1 = (new BigDecimal(value1).setScale(decimalPoints, RoundingMode.HALF_EVEN)).toString();
				}
				if (prevYPos != yPosition) {
					headerLine.add(Templine);
					Templine = "";
					prevYPos = yPosition;
				}
				String format = "%-" + xPosition + "s";
				Templine += (String.format(format, (prompt.concat(":").concat(value1))));
			}
		}
		headerLine.add(Templine);
		return headerLine;
	}

	/**
	 * Turns installments into numbered text lines for the text passbook. Numbering starts at 1, or
	 * at startingLineNo when nothing has been printed yet. Rows already carrying a line number
	 * keep their slot with empty text. Running totals and serial numbers run across all rows, so a
	 * new row shows totals that include earlier printed ones. New rows are updated in place with
	 * totals, serial number, receipt date, payment mode and receipt number.
	 */
	public List<Map<Integer, String>> getDetailTextPrintData(List<PassBookPrintModel> passBookPrintModelList,
			PassBookPrintConfiguration passBookPrintConfig, int printedLineNo, int startingLineNo,
			List<InstallmentPaymentDetails> installmentPaymentDetails,
			List<SavingSchemeDocumentDetails> savingSchemeDocDetails,
			List<TextPassBookPrintingModel> detailFieldDetails) {
		List<PassBookPrintModel> updatedList = new ArrayList<>();
		int noofLinesOnPassBook = passBookPrintConfig.getNoOfLinesPrintedOnPage();
		List<Map<Integer, String>> detailData = new ArrayList<>();
		int lineNo = 1;
		int headers = 0;
		int skippedLines = 0;
		int serialNo = 0;
		BigDecimal totalAmount = BigDecimal.ZERO;
		BigDecimal totalBookedMetal = BigDecimal.ZERO;
		Map<String, Object> headerData = null;
		int printedLinesonPassBook = noofLinesOnPassBook;
		for (int i = 0; i < passBookPrintModelList.size(); i++) {
			PassBookPrintModel passBookPrintModel = passBookPrintModelList.get(i);
			// With nothing printed yet, numbering jumps from 1 to startingLineNo on the first row,
			// or stops at the page size. Later rows already sit past that point, so the jump
			// happens only once.
			if (printedLineNo == 0) {
				if (lineNo < startingLineNo) {
					for (int j = lineNo; j < startingLineNo; j++) {
						lineNo++;
						if (lineNo == printedLinesonPassBook) {
							break;
						}
					}
				}
			}

			totalAmount = totalAmount.add(passBookPrintModel.getInstallmentAmount());
			// A status containing "returned" subtracts the booked metal from the running total,
			// whether or not the row was printed before.
			String installStatus = passBookPrintModel.getStatus().toString().toLowerCase();
			if (installStatus.contains("returned")) {
				totalBookedMetal = totalBookedMetal.subtract(passBookPrintModel.getBookedMetal());
			} else {
				totalBookedMetal = totalBookedMetal.add(passBookPrintModel.getBookedMetal());
			}
			// A row with a positive stored line number was printed before. It adds an empty line
			// that still uses up a line number and a serial number.
			if (passBookPrintModel.getLineNo() != null && passBookPrintModel.getLineNo() > 0) {
				updatedList.add(getEmptyModel());

				Map<Integer, String> lineItemDetail = new HashMap<Integer, String>();
				lineItemDetail.put(lineNo, "");
				detailData.add(lineItemDetail);
				serialNo++;
				lineNo++;
			} else {

				serialNo++;
				passBookPrintModel.setTotalAmount(totalAmount);
				passBookPrintModel.setTotalBookedMetal(totalBookedMetal);
				passBookPrintModel.setSrNo(serialNo);
				passBookPrintModel
						.setReceiptDate(dateUtility.convertTableDateToLocaldate(passBookPrintModel.getrDate().toString()));

				Long docOwnCode = passBookPrintModel.getDocumentOwnCode();

				// Payment mode and receipt number come from the first entry with the same document
				// own code. When none matches, they are not set.
				InstallmentPaymentDetails installmentPayment = installmentPaymentDetails.stream()
						.filter(m -> m.getDocumentOwnCode().compareTo(docOwnCode) == 0).findFirst().orElse(null);

				SavingSchemeDocumentDetails savingSchemeDoc = savingSchemeDocDetails.stream()
						.filter(m -> m.getDocumentOwnCode().compareTo(docOwnCode) == 0).findFirst().orElse(null);

				if (installmentPayment != null) {
					passBookPrintModel.setPaymentMode(installmentPayment.getPaymentMode());

				}
				if (savingSchemeDoc != null) {
					passBookPrintModel.setReceiptNo(savingSchemeDoc.getDocNo());
				}
				String detailLine = "";
				String value1 = "";
				for (TextPassBookPrintingModel detailFieldModel : detailFieldDetails) {
					// The model is converted to a map of its Jackson properties so detail fields
					// can be looked up by property name. A field name that is not a property adds
					// no column.
					ObjectMapper mapper = new ObjectMapper();
					Map<String, Object> detailFieldValue = mapper.convertValue(passBookPrintModel,
							new TypeReference<Map<String, Object>>() {
							});

					String fieldName = detailFieldModel.getFieldName();
					int xPosition = detailFieldModel.getxPosition();
					int width = detailFieldModel.getWidth();
					int decimalPoints = detailFieldModel.getDecimalPoints();
					if (detailFieldValue.containsKey(fieldName)) {
						try {
							// When the value is null, toString throws and the stack trace is
							// printed. value1 then keeps the empty string it was reset to after
							// the previous field.
							value1 = detailFieldValue.get(fieldName).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (decimalPoints > 0) {
							value1 = (new BigDecimal(value1).setScale(decimalPoints, RoundingMode.HALF_EVEN)).toString();
						}
						// Each value is left-justified to xPosition characters, matching the
						// prompt line columns built in printInstallmentOnPassbook.
						String format = "%-" + xPosition + "s";
						detailLine += String.format(format, value1);
						value1 = "";
					}
				}
				Map<Integer, String> lineItemDetail = new HashMap<Integer, String>();
				lineItemDetail.put(lineNo, detailLine);
				detailData.add(lineItemDetail);
				lineNo++;
			}

		}
		return detailData;
	}

	/**
	 * Reads the printer master's detail rows for the current tenant and company and maps each
	 * field number to a setting: 1 name, 2 format file, 3 lines per page, 4 skip-after line, 5
	 * lines to skip, 6 header margin, 7 detail margin, 8 text print, 10 front page. Other numbers
	 * are ignored. No rows at all throws an AcmeException.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public PassBookPrintConfiguration getPassBookPrintConfiguration(int masterCode) {

		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		List<Map<String, Object>> result = new ArrayList<>();
		StringBuilder queryString = new StringBuilder().append(
				" SELECT id.fieldNo As fieldNo,fieldValue As fieldValue FROM SecondaryMasterDetail  where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType and masterCode=:masterCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("masterType", MasterTypes.PASSBOOK_PRINTER_MASTER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();

		if (result.isEmpty())
			throw new AcmeException("Please Set Passbook Printer Master");
		PassBookPrintConfiguration passBookConfig = new PassBookPrintConfiguration();

		for (Map<String, Object> map : result) {
			// fieldNo must come back as an Integer for this cast to unbox.
			int filedNo = (int) map.get("fieldNo");
			String fieldValue = (String) map.get("fieldValue");
			// An empty value becomes "0", so numeric settings parse as 0 and text settings read
			// "0". A non-numeric value makes Integer.valueOf throw.
			if (fieldValue.length() == 0) {
				fieldValue = "0";
			}
			if (filedNo == 1) {
				passBookConfig.setName(fieldValue);
			} else if (filedNo == 2) {
				passBookConfig.setFormatFileName(fieldValue);
			} else if (filedNo == 3) {
				passBookConfig.setNoOfLinesPrintedOnPage(Integer.valueOf(fieldValue));
			} else if (filedNo == 4) {
				passBookConfig.setSomeLinesToBeSkippedAfterThisLineNo(Integer.valueOf(fieldValue));
			} else if (filedNo == 5) {
				passBookConfig.setNoOfLinesToBeSkipped(Integer.valueOf(fieldValue));
			} else if (filedNo == 6) {
				passBookConfig.setHeaderMargin(Integer.valueOf(fieldValue));
			} else if (filedNo == 7) {
				passBookConfig.setDetailMargin(Integer.valueOf(fieldValue));
			} else if (filedNo == 8) {
				passBookConfig.setTextPrint(Integer.valueOf(fieldValue));
			}else if (filedNo == 10) {
				passBookConfig.setFrontPage(Integer.valueOf(fieldValue));
			}
		}

		if (result.isEmpty())
			return null;
		else
			return passBookConfig;

	}


	/**
	 * Lays installments onto fixed-height pages for the PDF path and renders each page with the
	 * compiled format. lineNo counts slots across all pages. printedLinesonPassBook is the end of
	 * the current page, page size times page number, so with 20 lines the ends are 20, 40 and 60.
	 * Each page's list mixes empty placeholder models, standing for blank, skipped or earlier
	 * printed lines, with filled installment models.
	 */
	public List<JasperPrint> updatePassBookPrintModelListUsingLineNo(List<PassBookPrintModel> passBookPrintModelList,
			Map<String, Object> passBookPrintHeaderDetails, PassBookPrintConfiguration passBookPrintConfig,
			GridFSDBFile file, int printedLineNo, int startingLineNo,
			List<InstallmentPaymentDetails> installmentPaymentDetails,
			List<SavingSchemeDocumentDetails> savingSchemeDocDetails) {

		List<JasperPrint> jasperPrintList = new ArrayList<>();
		List<PassBookPrintModel> updatedList = new ArrayList<>();
		int noofLinesOnPassBook = passBookPrintConfig.getNoOfLinesPrintedOnPage();
		int skipLinesAfterLineNo = passBookPrintConfig.getSomeLinesToBeSkippedAfterThisLineNo();
		int noOfLinesToBeSkipped = passBookPrintConfig.getNoOfLinesToBeSkipped();
		int lineNo = 0;
		int pageCount = 1;
		int headerLineNo = 0;
		int headers = 0;
		int skippedLines = 0;
		int serialNo = 0;
		Boolean incrementListFlag = false;
		Boolean printJasperFlag = false;
		Boolean printHeader = false;
		BigDecimal totalAmount = BigDecimal.ZERO;
		BigDecimal totalBookedMetal = BigDecimal.ZERO;
		Map<String, Object> headerData = null;
		// The header map is changed in place, with maturityDate replaced by its converted form.
		// The key must be present.
		if (passBookPrintHeaderDetails != null)
			passBookPrintHeaderDetails.put("maturityDate", dateUtility
					.convertTableDateToLocaldate(passBookPrintHeaderDetails.get("maturityDate").toString()));
		int printedLinesonPassBook = noofLinesOnPassBook;
		for (int i = 0; i < passBookPrintModelList.size(); i++) {
			PassBookPrintModel passBookPrintModel = passBookPrintModelList.get(i);
			incrementListFlag = false;
			// The first slot of a page, or the slot just before startingLineNo, is a header slot.
			// An unprinted row there gives the page the header details once and marks the page for
			// rendering. At a page's first slot with a printed row, the slot is still counted but
			// the page carries no header. Header slots never add a row to the list.
			if ((lineNo == headerLineNo || lineNo == startingLineNo - 1)
					&& passBookPrintModel.getLineNo().intValue() == 0) {
				if (headerData == null) {
					headerData = passBookPrintHeaderDetails;
					printHeader = true;
				}
				lineNo++;
				headers++;
				printJasperFlag = true;

			} else if (lineNo == headerLineNo) {
				lineNo++;
				headers++;
				headerData = null;
				printHeader = false;
			}
			// The skip block is added as empty models and counted in skippedLines. It stops early
			// at the page end.
			if (lineNo == skipLinesAfterLineNo) {
				for (int j = 1; j <= noOfLinesToBeSkipped; j++) {
					updatedList.add(getEmptyModel());
					lineNo++;
					skippedLines++;
					if (lineNo == printedLinesonPassBook) {
						break;
					}
				}
			}

			// With nothing printed yet, slots up to startingLineNo are passed over. They become
			// rows, marked printHeader 1, only when this page carries the header. Otherwise they
			// are just counted.
			if (printedLineNo == 0) {
				if (lineNo < startingLineNo) {
					for (int j = lineNo; j < startingLineNo; j++) {
						if (printHeader) {
							PassBookPrintModel emptyModel = getEmptyModel();
							emptyModel.setPrintHeader(1);
							updatedList.add(emptyModel);
						}
						lineNo++;
						if (lineNo == printedLinesonPassBook) {
							break;
						}
					}
				}
			} else if ((printedLineNo == (lineNo - (headers + skippedLines)))
					&& (lineNo != printedLinesonPassBook && printedLineNo < startingLineNo)) {
				// When the data slots used on this page, lineNo less its header and skip slots,
				// equal the last printed line, and that line is below startingLineNo, blank rows
				// fill the gap. For example, printed 3 and starting 6 adds three blank rows, and
				// printedLineNo moves with them.
				for (int j = printedLineNo; j < startingLineNo; j++) {
					updatedList.add(getEmptyModel());
					lineNo++;
					printedLineNo++;
					if (lineNo == printedLinesonPassBook) {
						break;
					}
				}
			}
			// A row printed before keeps its slot as an empty model. It still adds to the running
			// totals and serial number, so the next new row shows cumulative figures.
			if (passBookPrintModel.getLineNo() != null && passBookPrintModel.getLineNo() > 0
					&& lineNo < printedLinesonPassBook) {
				updatedList.add(getEmptyModel());
				totalAmount = totalAmount.add(passBookPrintModel.getInstallmentAmount());
				totalBookedMetal = totalBookedMetal.add(passBookPrintModel.getBookedMetal());
				incrementListFlag = true;
				serialNo++;
				lineNo++;
			} else if (lineNo < printedLinesonPassBook) {
				if (printHeader) {
					passBookPrintModel.setPrintHeader(1);
				}
				totalAmount = totalAmount.add(passBookPrintModel.getInstallmentAmount());
				totalBookedMetal = totalBookedMetal.add(passBookPrintModel.getBookedMetal());
				serialNo++;
				passBookPrintModel.setTotalAmount(totalAmount);
				passBookPrintModel.setTotalBookedMetal(totalBookedMetal);
				passBookPrintModel.setSrNo(serialNo);
				passBookPrintModel
						.setReceiptDate(dateUtility.convertTableDateToLocaldate(passBookPrintModel.getrDate().toString()));

				Long docOwnCode = passBookPrintModel.getDocumentOwnCode();

				InstallmentPaymentDetails installmentPayment = installmentPaymentDetails.stream()
						.filter(m -> m.getDocumentOwnCode().compareTo(docOwnCode) == 0).findFirst().orElse(null);

				SavingSchemeDocumentDetails savingSchemeDoc = savingSchemeDocDetails.stream()
						.filter(m -> m.getDocumentOwnCode().compareTo(docOwnCode) == 0).findFirst().orElse(null);

				if (installmentPayment != null) {
					passBookPrintModel.setPaymentMode(installmentPayment.getPaymentMode());

				}
				if (savingSchemeDoc != null) {
					passBookPrintModel.setReceiptNo(savingSchemeDoc.getDocNo());
				}

				updatedList.add(passBookPrintModel);
				incrementListFlag = true;
				printJasperFlag = true;
				lineNo++;
			}
			// A row that found no room on this page is not consumed. i is stepped back so the same
			// row is tried again once the next page starts.
			if (!incrementListFlag) {
				i--;
			}
			// At the page end, the page is rendered only if it holds a new row or a header, and
			// rendering errors become AcmeException with the same message. The next page's header
			// slot is the old end, and the skip line moves one page on. For example, with 25 lines
			// per page a skip after 12 becomes 37.
			if (lineNo == printedLinesonPassBook) {
				if (printJasperFlag) {
					JasperPrint jasperPrint = null;
					try {
						jasperPrint = passBookPrintJasperService.createJasperReportUsingPassBookHeight(updatedList, file,
								headerData);
					} catch (Exception e) {
						throw new AcmeException(e.getMessage());
					}
					jasperPrintList.add(jasperPrint);
				}
				updatedList = new ArrayList<>();
				headerLineNo = printedLinesonPassBook;
				skipLinesAfterLineNo = noofLinesOnPassBook + skipLinesAfterLineNo;
				pageCount++;
				printedLinesonPassBook = noofLinesOnPassBook * pageCount;
				printJasperFlag = false;
				printHeader = false;
				headers = 0;
				skippedLines = 0;
				headerData = null;
			}

		}
		// Rows left after the loop form a final, partly filled page. It is rendered even without
		// the print flag, and its errors are not wrapped.
		if (updatedList != null && !updatedList.isEmpty()) {
			JasperPrint jasperPrint = passBookPrintJasperService.createJasperReportUsingPassBookHeight(updatedList, file,
					headerData);
			jasperPrintList.add(jasperPrint);
		}

		return jasperPrintList;

	}

	/**
	 * Builds a placeholder row with every listed value null and printHeader 0. The PDF path uses
	 * it for blank, skipped and earlier printed lines, so each one still takes a row of the page.
	 */
	public PassBookPrintModel getEmptyModel() {
		PassBookPrintModel passBookPrintModel = new PassBookPrintModel();
		passBookPrintModel.setBookedMetal(null);
		passBookPrintModel.setCardDetails(null);
		passBookPrintModel.setChequeDetails(null);
		passBookPrintModel.setInstallementYear(null);
		passBookPrintModel.setInstallmentAmount(null);
		passBookPrintModel.setInstallmentMonth(null);
		passBookPrintModel.setLateDays(null);
		passBookPrintModel.setLineNo(null);
		passBookPrintModel.setMetalBookedRate(null);
		passBookPrintModel.setNoOfInstallment(null);
		passBookPrintModel.setOrderDate(null);
		passBookPrintModel.setPaymentMode(null);
		passBookPrintModel.setPrintAs(null);
		passBookPrintModel.setPurity(null);
		passBookPrintModel.setRate(null);
		passBookPrintModel.setReceiptDate(null);
		passBookPrintModel.setReceiptNo(null);
		passBookPrintModel.setSalesman(null);
		passBookPrintModel.setSrNo(null);
		passBookPrintModel.setTotalAmount(null);
		passBookPrintModel.setTotalBookedMetal(null);
		passBookPrintModel.setPrintHeader(0);
		return passBookPrintModel;
	}

	/**
	 * Returns the codes of masters of the given type whose otherMasterParentCode is schemeCode,
	 * limited to the current tenant and company. The list is empty when none match. The query has
	 * no ORDER BY, so the database decides the order.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<Integer> getSubMasterParentCode(int schemeCode, int masterType) {
		List<Integer> masterCodeList = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		sb.append(" Select masterCode from SecondaryMaster where masterType=:masterType and "
				+ "otherMasterParentCode=:masterCode and tenantCode=:tenantCode and compCode=:compCode ");

		Query hql = documentDataRepository.createQuery(sb.toString());
		hql.setParameter("masterType", masterType);
		hql.setParameter("masterCode", schemeCode);
		hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		masterCodeList = hql.list();

		return masterCodeList;

	}

	/**
	 * Reads lastLineNo from the last installment details. A null map gives 0, meaning nothing
	 * printed. Otherwise the value must be a non-null Integer.
	 */
	public int getMaxLineNo(Long schemeOwnCode, Long docOwnCode) {

		int maxLineNo = 0;
		Map<String, Object> installementDetails = passBookPrintDataService.getLastInstallementDetails(schemeOwnCode,
				docOwnCode);
		if (installementDetails != null) {
			maxLineNo = (int) installementDetails.get("lastLineNo");
		}
		return maxLineNo;
	}

	/**
	 * Returns the same installments the print path loads, with payment mode and receipt number
	 * added by document own code. It does no totals, serial numbers or line handling. With no
	 * installments, both lookups are skipped and the plain list is returned.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<PassBookPrintModel> getInstallmentDetails(Long schemeOwnCode, Long docOwnCode) {
		
		List<PassBookPrintModel> passBookPrintModelList = new ArrayList<>();
		List<Long> documentOwnCodeList = new ArrayList<>();
		List<InstallmentPaymentDetails> installmentPaymentDetails = new ArrayList<>();
		List<SavingSchemeDocumentDetails> savingSchemeDocDetails = new ArrayList<>();
		passBookPrintModelList = passBookPrintDataService.getPassBookPrintInstallements(schemeOwnCode, docOwnCode);
		
		documentOwnCodeList = passBookPrintModelList.stream().map(a -> a.getDocumentOwnCode())
				.collect(Collectors.toList());
		
		if (documentOwnCodeList != null && !documentOwnCodeList.isEmpty()) {
			installmentPaymentDetails = paymentDataService.getInstallmentPaymentDetails(documentOwnCodeList);
			savingSchemeDocDetails = getDocumentDetails(documentOwnCodeList);
		}
		
		for (PassBookPrintModel passBookInstallement : passBookPrintModelList) {
			Long docLedOwnCode = passBookInstallement.getDocumentOwnCode();

			InstallmentPaymentDetails installmentPayment = installmentPaymentDetails.stream()
					.filter(m -> m.getDocumentOwnCode().compareTo(docLedOwnCode) == 0).findFirst().orElse(null);

			SavingSchemeDocumentDetails savingSchemeDoc = savingSchemeDocDetails.stream()
					.filter(m -> m.getDocumentOwnCode().compareTo(docLedOwnCode) == 0).findFirst().orElse(null);

			if (installmentPayment != null) {
				passBookInstallement.setPaymentMode(installmentPayment.getPaymentMode());
			
			}

			if (savingSchemeDoc != null) {
				passBookInstallement.setReceiptNo(savingSchemeDoc.getDocNo());
			}
		}
		
		return passBookPrintModelList; 
	}
	

	/**
	 * Lists the passbook printer masters linked to the scheme, one configuration each with its
	 * master code set. Only fields 1 to 5, 8 and 9 are read here, so margins and front page stay
	 * unset, unlike in getPassBookPrintConfiguration. Returns null when there are no installments
	 * or no linked masters.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<PassBookPrintConfiguration> getPassBookPrintConfigurationList(Long schemeOwnCode, Long docOwnCode) {
		int schemeCode = 0;
		List<PassBookPrintModel> passBookPrintModelList = new ArrayList<>();
		List<PassBookPrintConfiguration> passBookConfigList = new ArrayList<>();
		passBookPrintModelList = passBookPrintDataService.getPassBookPrintInstallements(schemeOwnCode, docOwnCode);
		if (passBookPrintModelList.isEmpty())
			return null;
		// Only the first installment's master code is used to find the linked printer masters.
		schemeCode = passBookPrintModelList.get(0).getMasterCode();
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		List<Integer> masterCodeList = getSubMasterParentCode(schemeCode, MasterTypes.PASSBOOK_PRINTER_MASTER);
		List<Map<String, Object>> result = new ArrayList<>();
		for (int masterCode : masterCodeList) {
			StringBuilder queryString = new StringBuilder().append(
					" SELECT id.fieldNo As fieldNo,fieldValue As fieldValue FROM SecondaryMasterDetail  where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType and masterCode=:masterCode");
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("masterType", MasterTypes.PASSBOOK_PRINTER_MASTER);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			hqlQuery.setParameter("masterCode", masterCode);
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			result = hqlQuery.list();

			PassBookPrintConfiguration passBookConfig = new PassBookPrintConfiguration();
			passBookConfig.setMasterCode(masterCode);
			for (Map<String, Object> map : result) {
				int filedNo = (int) map.get("fieldNo");
				String fieldValue = (String) map.get("fieldValue");
				if (fieldValue.length() == 0) {
					fieldValue = "0";
				}
				if (filedNo == 1) {
					passBookConfig.setName(fieldValue);
				} else if (filedNo == 2) {
					passBookConfig.setFormatFileName(fieldValue);
				} else if (filedNo == 3) {
					passBookConfig.setNoOfLinesPrintedOnPage(Integer.valueOf(fieldValue));
				} else if (filedNo == 4) {
					passBookConfig.setSomeLinesToBeSkippedAfterThisLineNo(Integer.valueOf(fieldValue));
				} else if (filedNo == 5) {
					passBookConfig.setNoOfLinesToBeSkipped(Integer.valueOf(fieldValue));
				} else if (filedNo == 8) {
					passBookConfig.setTextPrint(Integer.valueOf(fieldValue));
				}else if (filedNo == 9) {
					passBookConfig.setPrinterName(fieldValue);	
				}
			}
			
			passBookConfigList.add(passBookConfig);
			
		}
		if (passBookConfigList.isEmpty())
			return null;
		else
			return passBookConfigList;
	}
	
	/**
	 * Fetches each document's receipt number as series, hyphen and number, keyed by own code. For
	 * example, series "SS" and number 15 give "SS-15". The aliases must match
	 * SavingSchemeDocumentDetails property names for aliasToBean, and callers pass a non-empty
	 * list.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<SavingSchemeDocumentDetails> getDocumentDetails(List<Long> documentOwnCodeList) {
		List<SavingSchemeDocumentDetails> savingSchemeDocDetails = new ArrayList<>();
		StringBuilder sb = new StringBuilder()
				.append(" select dm.ownCode As documentOwnCode,concat(dm.documentSeries,'-',dm.documentNo) As docNo ")
				.append("from DocumentMain dm where dm.ownCode IN(:documentOwnCodeList) and dm.tenantCode=:tenantCode and dm.compCode=:compCode");
		Query hql = documentDataRepository.createQuery(sb.toString());
		hql.setParameterList("documentOwnCodeList", documentOwnCodeList);

		hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hql.setResultTransformer(Transformers.aliasToBean(SavingSchemeDocumentDetails.class));
		savingSchemeDocDetails = hql.list();
		return savingSchemeDocDetails;
	}
	
	/**
	 * Builds one text field per child text printer master of parentMasterCode. Field numbers map
	 * as 1 type, 2 field name, 3 xPosition, 4 width, 5 yPosition, 6 decimal points and 7 prompt.
	 * Empty values become "0", so an unset type matches no field group. The line builders take the
	 * returned order as line grouping and column order.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<TextPassBookPrintingModel> getTextPrintingFields(int parentMasterCode) {
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		List<Integer> masterCodeList = getMasterCodeList(parentMasterCode);
		List<TextPassBookPrintingModel> textPassBookPrintingDetails = new ArrayList<>();
		List<Map<String, Object>> result = new ArrayList<>();
		for (int masterCode : masterCodeList) {
			StringBuilder queryString = new StringBuilder().append(
					" SELECT id.fieldNo As fieldNo,fieldValue As fieldValue FROM SecondaryMasterDetail  where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType and masterCode=:masterCode");
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("masterType", MasterTypes.TEXT_PASSBOOK_PRINTER_MASTER);
			hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
			hqlQuery.setParameter("masterCode", masterCode);
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			result = hqlQuery.list();
			TextPassBookPrintingModel textPassBookPrintingModel = new TextPassBookPrintingModel();
			for (Map<String, Object> map : result) {
				int fieldNo = (int) map.get("fieldNo");
				String fieldValue = (String) map.get("fieldValue");
				if (fieldValue.length() == 0) {
					fieldValue = "0";
				}
				if (fieldNo == 1) {
					textPassBookPrintingModel.setTypeOfField(fieldValue);
				} else if (fieldNo == 2) {
					textPassBookPrintingModel.setFieldName(fieldValue);
				} else if (fieldNo == 3) {
					textPassBookPrintingModel.setxPosition(Integer.valueOf(fieldValue));
				} else if (fieldNo == 4) {
					textPassBookPrintingModel.setWidth(Integer.valueOf(fieldValue));
				} else if (fieldNo == 5) {
					textPassBookPrintingModel.setyPosition(Integer.valueOf(fieldValue));
				} else if (fieldNo == 6) {
					textPassBookPrintingModel.setDecimalPoints(Integer.valueOf(fieldValue));
				} else if (fieldNo == 7) {
					textPassBookPrintingModel.setPromptName(fieldValue);
				}
			}

			textPassBookPrintingDetails.add(textPassBookPrintingModel);

		}
		return textPassBookPrintingDetails;

	}
	
	/**
	 * Returns the child masters of the text passbook printer type under masterCode.
	 */
	public List<Integer> getMasterCodeList(int masterCode) {
		int schemeCode = 0;
		List<Integer> masterCodeList = getSubMasterParentCode(masterCode, MasterTypes.TEXT_PASSBOOK_PRINTER_MASTER);
		return masterCodeList;

	}

}
