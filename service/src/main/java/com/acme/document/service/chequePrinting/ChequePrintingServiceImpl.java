/*
 * Builds a one-page cheque report for a bank account. It looks up the layout file name set for the
 * account code, downloads that JRXML file over FTP and rebuilds its design into a fresh
 * JasperDesign. While rebuilding, it sets every element of every band to float and every text
 * field to stretch with overflow, then compiles and fills the report. The cheque details map is
 * the report's only data row, so field names in the layout must match keys in that map. A missing
 * layout setting or a failed download ends in AcmeException.
 */
package com.acme.document.service.chequePrinting;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRSection;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChequePrintingServiceImpl extends  BaseTransactionServiceForDocument implements ChequePrintingService {
  
	/**
	 * Resolves an account code to the name of its cheque layout file; a null or empty result means
	 * no layout is set for that account.
	 */
	@Autowired
	private ChequePrintingDetailsService chequePrintingDetailsService;

	/**
	 * Downloads the layout file under the ChequePrinting key; a null result is handled as a failed
	 * download.
	 */
	@Autowired
	FTPFileSender ftpService;
	
	
	@SuppressWarnings("deprecation")
	@Override
	public JasperPrint printCheque(Map<String, Object> chequeDetails) throws JRException,IOException{
		
		String chequePrintingFileName = "";
		int accountCode = 0;
		// Both keys are required: a missing bankName throws NullPointerException, and ourBankCode
		// must hold an Integer, otherwise the cast or the unboxing fails.
		String bankName = chequeDetails.get("bankName").toString();
	    accountCode = (Integer)chequeDetails.get("ourBankCode");
		JasperPrint jasperPrint = null;
		List<Map<String, Object>> chequePrintDataSource = new ArrayList<Map<String, Object>>();
		// The bank code read above selects the layout, so different accounts can print with
		// different templates.
		chequePrintingFileName = chequePrintingDetailsService.getchequePrintingFormatFile(accountCode);
			
			// A null or empty file name goes to the outer else and throws an exception naming the
			// bank.
			if(chequePrintingFileName != null && !chequePrintingFileName.equalsIgnoreCase("")) {
				File file = ftpService.download("ChequePrinting",chequePrintingFileName, false);
				if (file != null) {
					// Parses the downloaded file as a JRXML design; a parse error surfaces as
					// JRException from this method.
					JasperDesign jasperDesign = JRXmlLoader.load(file);
		            if (jasperDesign == null) {
		            	throw new AcmeException(chequePrintingFileName +" Not Download");
		            }
					
					// The new design takes only the page size, column width and spacing, margins
					// and no-data behaviour from the loaded one; other template settings are not
					// carried over.
					JasperDesign dynamicJasperDesign = new JasperDesign();
					dynamicJasperDesign.setName(jasperDesign.getName());
					dynamicJasperDesign.setPageWidth(jasperDesign.getPageWidth());
					dynamicJasperDesign.setPageHeight(jasperDesign.getPageHeight());
					dynamicJasperDesign.setColumnWidth(jasperDesign.getColumnWidth());
					dynamicJasperDesign.setColumnSpacing(jasperDesign.getColumnSpacing());
					dynamicJasperDesign.setLeftMargin(jasperDesign.getLeftMargin());
					dynamicJasperDesign.setRightMargin(jasperDesign.getRightMargin());
					dynamicJasperDesign.setTopMargin(jasperDesign.getTopMargin());
					dynamicJasperDesign.setBottomMargin(jasperDesign.getBottomMargin());
					dynamicJasperDesign.setWhenNoDataType(jasperDesign.getWhenNoDataTypeValue());
					
					// Each field is declared again with its name and value class, so the compiled
					// report reads the same keys from the data row.
					List<JRField>reportfieldslist = jasperDesign.getFieldsList();
					for(JRField fieldele : reportfieldslist) {
						JRDesignField jrField = new JRDesignField();
						jrField.setName(fieldele.getName());
						jrField.setValueClass(fieldele.getValueClass());
						dynamicJasperDesign.addField(jrField);
						
					}
					// Each band present in the template is rebuilt the same way: a new band gets
					// the original height and split type and holds the original element objects
					// themselves.
					JRBand titleband = jasperDesign.getTitle();
					if(titleband != null) {
						 JRDesignBand dynamictitleband = new JRDesignBand();
						dynamictitleband.setHeight(titleband.getHeight());
						dynamictitleband.setSplitType(titleband.getSplitTypeValue());
						
						JRElement[] elements = titleband.getElements();
							// Elements are changed in place and then added to the new band.
							// Floating lets an element move down when something above it
							// stretches, and stretch-with-overflow lets long text grow instead of
							// being cut off.
							for (JRElement jrelem : elements) {
								if (jrelem instanceof JRDesignTextField) {
			    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
			    				}
			    				jrelem.setPositionType(PositionTypeEnum.FLOAT);
			    				dynamictitleband.addElement(jrelem);
			    			}
						dynamicJasperDesign.setTitle(dynamictitleband);
				}
					JRBand pageheaderband = jasperDesign.getPageHeader();
					
					if(pageheaderband != null) {
						
						JRDesignBand dynamicpageheaderband = new JRDesignBand();
						dynamicpageheaderband.setHeight(pageheaderband.getHeight());
						dynamicpageheaderband.setSplitType(pageheaderband.getSplitTypeValue());
						JRElement[] elements = pageheaderband.getElements();
						for (JRElement jrelem : elements) {
							if (jrelem instanceof JRDesignTextField) {
		    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
		    				}
		    				jrelem.setPositionType(PositionTypeEnum.FLOAT);
		    				dynamicpageheaderband.addElement(jrelem);
		    			}
						dynamicJasperDesign.setPageHeader(dynamicpageheaderband);
				}
					JRBand colheaderband = jasperDesign.getColumnHeader();
					if(colheaderband != null) {
						
						JRDesignBand dynamiccolheaderband = new JRDesignBand();
						dynamiccolheaderband.setHeight(colheaderband.getHeight());
						dynamiccolheaderband.setSplitType(colheaderband.getSplitTypeValue());
						JRElement[] elements = colheaderband.getElements();
						for (JRElement jrelem : elements) {
							if (jrelem instanceof JRDesignTextField) {
		    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
		    				}
		    				jrelem.setPositionType(PositionTypeEnum.FLOAT);
		    				dynamiccolheaderband.addElement(jrelem);
		    			}
						dynamicJasperDesign.setColumnHeader(dynamiccolheaderband);
				}
					// The detail section can hold several bands; each one is rebuilt and appended,
					// in order, to the new design's detail section.
					JRSection detailsSection = jasperDesign.getDetailSection();
			    	if (detailsSection != null) {
			    		JRBand[] detailsBands = detailsSection.getBands();
			    		for(JRBand curDetailsBand : detailsBands) {
			    			JRDesignBand dynamicDetailBand = new JRDesignBand();
			    			dynamicDetailBand.setHeight(curDetailsBand.getHeight());
			    			dynamicDetailBand.setSplitType(curDetailsBand.getSplitTypeValue());
			    			JRElement[] detailsBandElements = curDetailsBand.getElements();
			    			for (JRElement curElement : detailsBandElements ) {
			    				if (curElement instanceof JRDesignTextField) {
			    					((JRDesignTextField)curElement).setStretchWithOverflow(true);
			    				}
			    				curElement.setPositionType(PositionTypeEnum.FLOAT);
			    				dynamicDetailBand.addElement(curElement);
			    			}
			    			((JRDesignSection)dynamicJasperDesign.getDetailSection()).addBand(dynamicDetailBand);
			    		}
			    	}
					
					JRBand pagefooterband = jasperDesign.getPageFooter();
					if(pagefooterband != null) {
						
						JRDesignBand dynamicpagefooterband = new JRDesignBand();
						dynamicpagefooterband.setHeight(pagefooterband.getHeight());
						dynamicpagefooterband.setSplitType(pagefooterband.getSplitTypeValue());
						JRElement[] elements = pagefooterband.getElements();
							for (JRElement jrelem : elements) {
								if (jrelem instanceof JRDesignTextField) {
			    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
			    				}
			    				jrelem.setPositionType(PositionTypeEnum.FLOAT);
			    				dynamicpagefooterband.addElement(jrelem);
			    			}
						dynamicJasperDesign.setPageFooter(dynamicpagefooterband);
				}
					JRBand lastpagefooterband = jasperDesign.getLastPageFooter();
					if(lastpagefooterband != null) {
						
						JRDesignBand dynamiclastpagefooterband = new JRDesignBand();
						dynamiclastpagefooterband.setHeight(lastpagefooterband.getHeight());
						dynamiclastpagefooterband.setSplitType(lastpagefooterband.getSplitTypeValue());
						JRElement[] elements = lastpagefooterband.getElements();
						for (JRElement jrelem : elements) {
							if (jrelem instanceof JRDesignTextField) {
		    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
		    				}
		    				jrelem.setPositionType(PositionTypeEnum.FLOAT);
		    				dynamiclastpagefooterband.addElement(jrelem);
		    			}
						dynamicJasperDesign.setLastPageFooter(dynamiclastpagefooterband);
				}
					JRBand colfooterband = jasperDesign.getColumnFooter();
					if(colfooterband != null) {
						
						JRDesignBand dynamiccolfooterband = new JRDesignBand();
						dynamiccolfooterband.setHeight(colfooterband.getHeight());
						dynamiccolfooterband.setSplitType(colfooterband.getSplitTypeValue());
						JRElement[] elements = colfooterband.getElements();
						for (JRElement jrelem : elements) {
							if (jrelem instanceof JRDesignTextField) {
		    					((JRDesignTextField)jrelem).setStretchWithOverflow(true);
		    				}
		    			    jrelem.setPositionType(PositionTypeEnum.FLOAT);
		    			    dynamiccolfooterband.addElement(jrelem);
		    			}
						dynamicJasperDesign.setColumnFooter(dynamiccolfooterband);
				}
				// Compiles the rebuilt design in memory; the downloaded file is not changed.
				JasperReport jasperReport = JasperCompileManager.compileReport(dynamicJasperDesign);
				
				// The details map is added as the single record, so the detail bands print exactly
				// once.
				chequePrintDataSource.add(chequeDetails);
				// No report parameters are passed; with false, fields are matched to map keys by
				// their names rather than by their descriptions.
				jasperPrint = JasperFillManager.fillReport(jasperReport, null, new JRBeanCollectionDataSource(chequePrintDataSource,false));
				} else {
					// A null download result is reported together with the file name.
					throw new AcmeException(chequePrintingFileName +" Not Download");
				}
			}
			else
				throw new AcmeException("File Not Set Against "+bankName);
			
		// Returned as a filled print, not exported; the caller decides how to render or print it.
		return jasperPrint;
	}
}
