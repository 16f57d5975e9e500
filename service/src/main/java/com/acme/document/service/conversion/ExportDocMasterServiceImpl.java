/*
 * Builds the document-master part of an export. getDocMasterData makes four bulk calls for the
 * given codes to load the allocation-filtered masters, their line-item block configs, their field
 * configuration answers and their voucher tags. It then groups each detail list under the master
 * whose code the row carries. While doing so it collects product-group and account-group codes
 * from the line-item configs into a map keyed 102 and 202, and returns the masters and that map
 * side by side in one map. getVoucherMasterData gets the tagged voucher master codes through
 * ExportDataService, loads those voucher masters and copies a subset of their fields into export
 * vouchers.
 */
package com.acme.document.service.conversion;

import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocMasterLineitemConfig;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocMasterService;
import com.acme.document.service.DocumentMasterSettingService;
import com.acme.document.service.conversionService.ExportedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportDocMasterServiceImpl extends BaseTransactionServiceForDocument implements ExportDocMasterService {

	
	/**
	 * docMasterService supplies all four bulk loads in getDocMasterData; exportDataService and
	 * documentMasterSettingService are used only for vouchers.
	 */
	@Autowired
	private DocMasterService docMasterService;
	@Autowired
	private ExportDataService exportDataService;
	@Autowired
	private DocumentMasterSettingService documentMasterSettingService;
	

	@Override
	public Map<String, Object> getDocMasterData(List<Integer> docCodes) {

		Map<String,Object> dataMap = new HashMap<String, Object>();
		// Shared by all masters in the call, so codes accumulate over every master's line-item
		// configs rather than per master. A key appears only once at least one config has matched
		// a loaded master, so when none match the map stays empty.
		Map<Integer,List<Integer>> mastersCodes=new HashMap<Integer, List<Integer>>();
		List<DocMaster> docMasterList = new ArrayList<DocMaster>();
		List<ExportedData.DocMasterData.DocumentMaster> documentMasterList = new ArrayList<ExportedData.DocMasterData.DocumentMaster>();
		List<DocMasterLineitemConfig> docMasterLineitemConfigList = new ArrayList<DocMasterLineitemConfig>();
		List<DocMasterFieldConfigAns> docMasterFieldConfigAnsList = new ArrayList<DocMasterFieldConfigAns>();
		List<DocMasterVoucherTag> docMasterVoucherTagList = new ArrayList<DocMasterVoucherTag>();
		/*
		 * To get document masters list with document masters code
		 */
		docMasterList = docMasterService.getDocumentMastersListFilteredByAllocation(docCodes);
		/*
		 * To get list of lineItem configurations with document masters code
		 */
		docMasterLineitemConfigList = docMasterService.getLineItemBlockConfigAnswers(docCodes);
		/*
		 * To get list of docMaster configurations with document Master codes
		 */
		docMasterFieldConfigAnsList = docMasterService.getDocMasterFieldConfigAnswers(docCodes);
		/*
		 * to get list of voucher tags with document Master code
		 */
		docMasterVoucherTagList = docMasterService.getVoucherTags(docCodes);
		/*
		 * to copy properties from document Master Object to documentMaster class which have objects of all components
		 */
		for (DocMaster docMaster : docMasterList) {
			// The detail lists were loaded once in bulk and are filtered here per master, so each
			// list is scanned in full for every master. Rows whose master code the allocation
			// filter dropped are never attached.
			ExportedData.DocMasterData.DocumentMaster documentMaster = new ExportedData.DocMasterData.DocumentMaster();
			documentMaster.setDocumentMasterCode(docMaster.getDocumentMasterCode());
			documentMaster.setDocumentTemplateCode(docMaster.getDocumentTemplateCode());
			documentMaster.setInstallationCode(docMaster.getInstallationCode());
			documentMaster.setDefaultSeries(docMaster.getDefaultSeries());
			documentMaster.setDescription(docMaster.getDescription());
			documentMaster.setShortName(docMaster.getShortName());
			documentMaster.setIsActive(docMaster.isIsActive());
			
			List<ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration> docMasterLineItemConfigurationList =new ArrayList<ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration>();
		      for(DocMasterLineitemConfig docMasterLineitemConfig : docMasterLineitemConfigList){
		    	  List<Integer> codes=null;
		    	  if(docMasterLineitemConfig.getId().getDocumentMasterCode()==documentMaster.getDocumentMasterCode()){
		    		  ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration docMasterLineItemConfiguration = new ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration();
		    		  docMasterLineItemConfiguration.setDocumentMasterCode(docMasterLineitemConfig.getId().getDocumentMasterCode());
		    		  docMasterLineItemConfiguration.setLineItemBlockNo(docMasterLineitemConfig.getId().getLineItemBlockNo());
		    		  docMasterLineItemConfiguration.setAccountGroup(docMasterLineitemConfig.getAccountGroup());
		    		  docMasterLineItemConfiguration.setProductGroup(docMasterLineitemConfig.getProductGroup());
		    		  docMasterLineItemConfigurationList.add(docMasterLineItemConfiguration);
		    		  /* collect product group (102) and account group (202) master codes */
		    		  if(mastersCodes.get(102)!=null){
		    			  codes=mastersCodes.get(102);
		    		  }else{
		    			  codes=new ArrayList<Integer>();
		    		  }
		    		  // Append, then put back: for a new list the put is what stores it, while an
		    		  // existing list has already been changed in place. Repeats are kept, so two
		    		  // configs with product group 4 give [4, 4] under key 102.
		    		  codes.add(Integer.valueOf(docMasterLineitemConfig.getProductGroup()));
		    		  mastersCodes.put(102, codes);
		    		  if(mastersCodes.get(202)!=null){
		    			  codes=mastersCodes.get(202);
		    		  }else{
		    			  codes=new ArrayList<Integer>();
		    		  }
		    		  // The account group is stored under key 202 the same way, first taking the
		    		  // existing list or starting a new one.
		    		  codes.add(Integer.valueOf(docMasterLineitemConfig.getAccountGroup()));
		    		  mastersCodes.put(202, codes);
		    	  }
		      }
		      
		      List<ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer> docMasterFieldConfigAnswerList = new ArrayList<ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer>();
		      for(DocMasterFieldConfigAns docMasterFieldConfigAns : docMasterFieldConfigAnsList){
				 // Answers are matched on the master code held in their composite id; block,
				 // field, configuration and component numbers are copied from that id as well.
				 if(docMasterFieldConfigAns.getId().getDocumentMasterCode()==documentMaster.getDocumentMasterCode()){
					 ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer docMasterFieldConfigAnswer= new ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer();
					 docMasterFieldConfigAnswer.setDocumentMasterCode(docMasterFieldConfigAns.getId().getDocumentMasterCode());
					 docMasterFieldConfigAnswer.setLineItemBlockNo(docMasterFieldConfigAns.getId().getLineItemBlockNo());
					 docMasterFieldConfigAnswer.setFieldNo(docMasterFieldConfigAns.getId().getFieldNo());
					 docMasterFieldConfigAnswer.setConfigurationCode(docMasterFieldConfigAns.getId().getConfigurationCode());
					 docMasterFieldConfigAnswer.setComponentCode(docMasterFieldConfigAns.getId().getComponentCode());
					 docMasterFieldConfigAnswer.setShortName(docMasterFieldConfigAns.getShortName());
					 docMasterFieldConfigAnswer.setAnswerValue(docMasterFieldConfigAns.getAnswerValue());
					 docMasterFieldConfigAnswer.setAnswerLookupValue(docMasterFieldConfigAns.getAnswerLookupValue());
					 docMasterFieldConfigAnswer.setSettingNo(docMasterFieldConfigAns.getSettingNo());
					 docMasterFieldConfigAnswerList.add(docMasterFieldConfigAnswer);
				 }
					
				}
		      
		      List<ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails> docMasterVoucherTagDetailsList= new ArrayList<ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails>();
		      for(DocMasterVoucherTag docMasterVoucherTag : docMasterVoucherTagList){
		    	  // Voucher tags are matched the same way; the voucher master code is a plain
		    	  // column, while the tag and the voucher type code come from the id.
		    	  if(docMasterVoucherTag.getId().getDocumentMasterCode()==documentMaster.getDocumentMasterCode()){
		    		  ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails docMasterVoucherTagDetails= new ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails(); 
		    		  docMasterVoucherTagDetails.setDocumentMasterCode(docMasterVoucherTag.getId().getDocumentMasterCode());
		    		  docMasterVoucherTagDetails.setTag(docMasterVoucherTag.getId().getTag());
		    		  docMasterVoucherTagDetails.setVoucherMasterCode(docMasterVoucherTag.getVoucherMasterCode());
		    		  docMasterVoucherTagDetails.setVoucherTypeCode(docMasterVoucherTag.getId().getVoucherTypeCode());
		    		  docMasterVoucherTagDetailsList.add(docMasterVoucherTagDetails);
		    	  }
		    	  
		      }
		      
		      
			// Each list is set even when it is empty, so every exported master has three non-null
			// detail lists.
			documentMaster.setDocMasterLineItemConfiguration(docMasterLineItemConfigurationList);
			documentMaster.setDocMasterFieldConfigAnswer(docMasterFieldConfigAnswerList);
			documentMaster.setDocMasterVoucherTagDetails(docMasterVoucherTagDetailsList);
			documentMasterList.add(documentMaster);

		}
		// The two results share one map and are told apart only by their keys: docMasterList holds
		// the export masters and masterCodeList holds the code map keyed 102 and 202.
		dataMap.put("docMasterList", documentMasterList);

		dataMap.put("masterCodeList", mastersCodes);


		return dataMap;
	}
	
	@Override
	public List<ExportedData.DocMasterData.Voucher> getVoucherMasterData(List<Integer> docCodes) {
		List<Integer> voucherMasterCodes=new ArrayList<Integer>();
		List<VoucherMaster> voucherMasterList=new ArrayList<VoucherMaster>();
		List<ExportedData.DocMasterData.Voucher> voucherList=new ArrayList<ExportedData.DocMasterData.Voucher>();
		/*
		 * To get list of voucherMaster codes obtained from docMasterVoucherTag
		 */
	   voucherMasterCodes = exportDataService.getVoucherCodes(docCodes);
	   /*
	    * To get list of voucherMaster using api in documentSettingService class
	    */
	   voucherMasterList = documentMasterSettingService.getVoucherMaster(voucherMasterCodes);
	   /*
	    * To copy properties from voucherMaster to voucher class objects
	    */
	   for (VoucherMaster voucherMaster : voucherMasterList) {
		ExportedData.DocMasterData.Voucher voucher=new ExportedData.DocMasterData.Voucher();
		voucher.setVoucherMasterCode(voucherMaster.getVoucherMasterCode());
		voucher.setVoucherTypeCode(voucherMaster.getVoucherTypeCode());
		voucher.setShortName(voucherMaster.getShortName());
		voucher.setSeries(voucherMaster.getSeries());
		voucher.setLastNo(voucherMaster.getLastNo());
		voucher.setDescription(voucherMaster.getDescription());
		voucher.setAcTypeCode(voucherMaster.getAcTypeCode());
		voucherList.add(voucher);
		
	}
		return voucherList;
	}

}
