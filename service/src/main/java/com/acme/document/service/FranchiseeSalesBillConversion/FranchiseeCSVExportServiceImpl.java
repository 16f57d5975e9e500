/*
 * Turns one stored document into a CSV file of 51-cell rows, and the first cell of each row is a
 * tag: H for the header, F for footer totals, D for each line item, S for each stone clubbed onto
 * an item, A for attributes and M for master-record details. exportData maps the document to a
 * view model, writes a column-name row, then the H, F, D, S and A rows built by
 * mapperForDocMainModelToExportData, and then the M rows from addMasterDetailsInCSV. The component
 * codes of the document template decide which fields are read and which column each lands in, and
 * exportType decides which line-item mapper fills the D rows. Entry codes and master details come
 * from the tenant identity that the repository returns on each call, read through the master
 * utilities service and HQL queries.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.conversion.ExportDataService;
import com.acme.document.service.conversion.ExportDocMasterService;
import com.acme.document.service.conversion.ExportMasterDataService;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service with two kinds of injection: five collaborators come through the constructor and
 * the rest are set on fields. All master lookups below go through masterService, the
 * MasterUtilitiesService, and not through masterService1.
 */
@Service
public class FranchiseeCSVExportServiceImpl
		extends
			BaseTransactionServiceForDocument implements FranchiseeCSVExportService {

	@Autowired
	private MasterService masterService1;

	@Autowired
	private FranchiseeImportService franchiseeSalesBillImportService;

	@Autowired
	private ExportDataService exportDataService;

	@Autowired
	private ExportDocMasterService exportDocMasterService;

	@Autowired
	private ExportMasterDataService exportMasterDataService;

	private DocumentMainService documentMainService;

	private DateUtility dateUtility;

	private DocumentDataRepository docRepository;

	private MasterUtilitiesService masterService;

	private AttributeManagementService attributeManagementService;

	@Autowired
	public FranchiseeCSVExportServiceImpl(DocumentMainService documentMainService, DateUtility dateUtility,
			DocumentDataRepository docRepository, MasterUtilitiesService masterService,
			AttributeManagementService attributeManagementService) {
		this.documentMainService = documentMainService;
		this.dateUtility = dateUtility;
		this.docRepository = docRepository;
		this.masterService = masterService;
		this.attributeManagementService = attributeManagementService;
	}
	
	@Override
	public File exportData(DocumentMain document, String exportType,String fileName) throws IOException {
		FileWriter fileWriter = null;
		CSVPrinter csvFilePrinter = null;
	    // createTempFile only reserves a unique name. The data goes to a second path built by
	    // appending fileName and ".csv" to the temp path, so fileName "bill" and a temp path
	    // ending "bill8123.csv" give a file ending "bill8123.csvbill.csv".
	    File tempFile = File.createTempFile(fileName, ".csv");
	    String tempCreatedFile = tempFile.getPath()+fileName+".csv";
		// Uses Excel quoting with a plain "\n" between records instead of CRLF. Null cells in the
		// 51-slot row arrays print as empty fields.
		CSVFormat csvFileFormat = CSVFormat.EXCEL.withRecordSeparator("\n");
		try {
			//initialize FileWriter object
			fileWriter = new FileWriter(tempCreatedFile);
			//initialize CSVPrinter object
			csvFilePrinter = new CSVPrinter(fileWriter, csvFileFormat);
			// The name row has fifty cells while every data row is a 51-slot array, so data rows
			// carry one more field than the name row.
			List<String> listOfColumn = Arrays.asList("Field1", "Field2","Field3","Field4", "Field5","Field6",
					"Field7", "Field8","Field9","Field10", "Field11","Field12","Field13", "Field14","Field15",
					"Field16", "Field17","Field18","Field19", "Field20","Field21","Field22", "Field23",
					"Field24","Field25", "Field26","Field27", "Field28","Field29","Field30", "Field31",
					"Field32", "Field33", "Field34","Field35", "Field36","Field37", "Field38", "Field39",
					"Field40", "Field41","Field42", "Field43","Field44","Field45", "Field46","Field47",
					"Field48","Field49","Field50");
			csvFilePrinter.printRecord(listOfColumn);
			DocumentViewModel documentViewModel = documentMainService.mapsToDocumentViewModel(document);
			// The H row comes first, then the F row, then for each item its D row, its S rows with
			// their A rows, and its own A rows. The M rows are appended after all of these.
			List<String[]> exportedData = mapperForDocMainModelToExportData(documentViewModel,exportType);
			for (String[] strings : exportedData) {
				csvFilePrinter.printRecord(strings);
			}
			List<String[]> exportedDataForMasters = addMasterDetailsInCSV(documentViewModel);
			for (String[] strings : exportedDataForMasters) {
				csvFilePrinter.printRecord(strings);
			}
			// Closing the printer also flushes and closes the FileWriter. The finally block closes
			// them if an exception is thrown earlier.
			csvFilePrinter.close();
		} finally {
			if (csvFilePrinter != null) {
				csvFilePrinter.close();
			} else if (fileWriter != null) {
				fileWriter.close();
			}
		}
			// Removes the empty placeholder that createTempFile made. The CSV was written to
			// tempCreatedFile, a different path, so it survives and is returned. Nothing here
			// deletes it, so the caller owns the returned file and must clean it up.
			if(tempFile.exists()) {
				tempFile.delete();
			}
	        return new File(tempCreatedFile);
	    }	
	
	/**
	 * Walks every item of every line-item block and emits M rows for each master the item refers
	 * to. One running serial is shared with the clubbed-item masters. The serial counts master
	 * lookups, not rows: a master with five detail fields gives five rows with the same serial,
	 * and a lookup that returns nothing still uses up a serial. Items are visited in the order of
	 * each item's values map.
	 */
	private List<String[]> addMasterDetailsInCSV(DocumentViewModel documentViewModel) {
		List<String[]> masterList = new ArrayList<String[]>();
		
		List<LineItemBlockValuesViewModel> lineItemBlocks = documentViewModel.getLineItemBlockValues();
		Integer masterSrNo = 0;
		for (LineItemBlockValuesViewModel lineItemBlockValuesViewModel : lineItemBlocks) {
			List<LineItemViewModel> itemList=lineItemBlockValuesViewModel.getItems();
			for (LineItemViewModel lineItemViewModel : itemList) {
				Map<String, FieldValueViewModel> values= lineItemViewModel.getValues();
				Set<String> keyList = values.keySet();
				for (String keyName : keyList) {
					FieldValueViewModel fieldValueObj = values.get(keyName);
					// Only dcCode 5002 and 5003 emit masters. For a sub-category, the parent item
					// code is taken from the value under the key "item", so that key must exist
					// with a numeric value. A non-numeric value in either case throws
					// NumberFormatException.
					switch (fieldValueObj.getDcCode()) {
					case 5002://Item Entry Master
						masterSrNo=masterSrNo+1;
						masterList.addAll(getMasterInfo(masterSrNo,MasterTypes.MASTER_ITEM, Integer.parseInt(fieldValueObj.getValue()), 0,0,0));
						break;
					case 5003://Sub Category Master
						masterSrNo=masterSrNo+1;
						FieldValueViewModel itemValues = values.get("item");
						masterList.addAll(getMasterInfo(masterSrNo,MasterTypes.MASTER_ITEMCATEGORY, Integer.parseInt(fieldValueObj.getValue()), 
												Integer.parseInt(itemValues.getValue()),MasterTypes.MASTER_ITEM,0));
						break;
					}					
				}
				// Clubbed masters follow the item's own masters and continue its serial. For
				// example, an item gets 1, its sub-category 2, and one stone with a sub-entity
				// code gets 3 and 4; the next item then starts at 5.
				masterSrNo = getMastersFromClubbedItems(lineItemViewModel.getClubbedLineItems(), masterSrNo, masterList);
			}			
		}	
		return masterList;
	}

	private int getMastersFromClubbedItems(List<LineItemClubbingViewModel> clubbedLineItems, int masterSrNo, List<String[]> masterList) {
		// The masters are added to masterList and the last serial used is returned, so the
		// caller's numbering goes on from it. Clubbing type 2 adds a service-charge master (120).
		// Type 1 adds the stone's item master (108) and, when a sub-entity code is set, its
		// sub-category (109) under that item, tagged with the stone serial.
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			if (lineItemClubbingViewModel.getClubbingType() == Byte.valueOf("2")) {// Service Charges Master
				masterSrNo=masterSrNo+1;
				masterList.addAll(getMasterInfo(masterSrNo,MasterTypes.MASTER_LABOUR_CHARGESTYPE, lineItemClubbingViewModel.getSubEntityCode(), 0,0,0));		
			} else if (lineItemClubbingViewModel.getClubbingType() == Byte.valueOf("1")) {// Stone Entry ,for Stone and Attribute Entries
				masterSrNo=masterSrNo+1;
				masterList.addAll(getMasterInfo(masterSrNo,MasterTypes.MASTER_ITEM, lineItemClubbingViewModel.getEntityCode(), 0,0,lineItemClubbingViewModel.getSrNo()));
				// A sub-entity code of zero or less means no sub-category row and no serial used
				// for it.
				if(lineItemClubbingViewModel.getSubEntityCode()>0) {
					masterSrNo=masterSrNo+1;
					masterList.addAll(getMasterInfo(masterSrNo,MasterTypes.MASTER_ITEMCATEGORY, lineItemClubbingViewModel.getSubEntityCode(), 
							lineItemClubbingViewModel.getEntityCode(),MasterTypes.MASTER_ITEM,lineItemClubbingViewModel.getSrNo()));
				}
			}
		}	
		return masterSrNo;
	}

	/**
	 * Looks up one master and flattens its detail fields into M rows. The master type's definition
	 * decides whether the main and detail tables are the prime or the secondary pair. The parent
	 * type's definition decides which table the parent join reads. lineNo is written into the
	 * select list, so every row returned carries the caller's serial.
	 */
	private List<String[]> getMasterInfo(int lineNo,int masterTypes, int masterCode , int parentMasterCode,int parentMasterType, int stoneSrNo) {
		
		String mainMasterDetailTableName="";
		String parentMasterTableName="";
		String mainMasterTableName="";
		
		TenantIdentity tn = docRepository.getTenantIdentity();
		MasterDefinitionId id = new MasterDefinitionId();
		id.setApplicationCode(tn.getApplicationCode());
		id.setMasterType(masterTypes);
		id.setTenantCode(tn.getTenantCode());
		MasterDefinition masterDef = docRepository.getById(MasterDefinition.class, id);
		
		// Any master table name that contains "prime" selects the prime pair; every other name
		// selects the secondary pair.
		if(masterDef.getMasterTable().contains("prime")) {
			mainMasterTableName="PrimeMaster";
			mainMasterDetailTableName = "PrimeMasterDetail";
		}else {
			mainMasterTableName="SecondaryMaster";
			mainMasterDetailTableName = "SecondaryMasterDetail";
		}
		// The same definition lookup is repeated for the parent type, even when the caller passes
		// 0, to choose the table used by the parent LEFT JOIN below.
		id = new MasterDefinitionId();
		id.setApplicationCode(tn.getApplicationCode());
		id.setMasterType(parentMasterType);
		id.setTenantCode(tn.getTenantCode());
		masterDef = docRepository.getById(MasterDefinition.class, id);
		if(masterDef.getMasterTable().contains("prime")) {
			parentMasterTableName = "PrimeMaster";
		}else {
			parentMasterTableName ="SecondaryMaster";
		}	
		// value1 prefers the trimmed lookup text and falls back to the trimmed raw value. For
		// example, a lookup of "  Gold " gives "Gold", and a blank lookup gives the trimmed
		// fieldValue. The joins to md, md1 and def are inner joins, so a master yields no rows
		// unless definitions exist for its type, for its parent type (0 when unset) and for each
		// field. The parent description comes through a LEFT JOIN, so a missing parent gives ''
		// and the row is kept.
		StringBuilder queryString= new StringBuilder(1500)
				.append(" SELECT  ").append(lineNo).append(" AS srNo, ")
				.append(" 'M' AS tag, ")
				.append(" md.name AS masterType, ")
				.append(" COALESCE(md1.name, '') AS parentMasterType, ")
				.append(" COALESCE(parent.description, '') AS parentName, ")
				.append(" def.fieldName AS fieldName, ")
				.append(" CASE  ")
				.append(" WHEN LENGTH(TRIM(COALESCE(D.fieldLookupValue, ''))) > 0  ")
				.append(" THEN TRIM(COALESCE(D.fieldLookupValue, ''))  ")
				.append(" ELSE TRIM(COALESCE(D.fieldValue, 0))  ")
				.append(" END AS value1  ")
				.append(" FROM ")
				.append(" "+mainMasterTableName+" P ")
				.append(" JOIN "+mainMasterDetailTableName+" D ")
				.append(" ON D.id.mainTableOwnCode = P.ownCode  ")
				.append(" JOIN MasterDefinition md  ")
				.append(" ON md.id.masterType = P.masterType  ")
				.append(" AND md.id.tenantCode = P.tenantCode ")
				.append(" AND md.id.applicationCode =" +tn.getApplicationCode())
				.append(" JOIN MasterDefinition md1  ")
				.append(" ON md1.id.masterType = COALESCE(  P.otherMasterParentMasterType,0)  ")
				.append(" AND md1.id.tenantCode = P.tenantCode ")
				.append(" AND md1.id.applicationCode  =" +tn.getApplicationCode())
				
				.append(" JOIN MasterFieldDefinition def  ")
				.append(" ON def.id.fieldNo = D.id.fieldNo  ") 
				.append(" AND def.id.masterType = D.masterType  ")
				.append(" AND def.id.tenantCode = D.tenantCode  ")
				.append(" AND def.id.applicationCode =" +tn.getApplicationCode())
				
				.append(" LEFT JOIN " + parentMasterTableName+" parent ")
				.append(" ON parent.compCode = P.compCode  ")
				.append(" AND parent.tenantCode = P.tenantCode  ")
				.append(" AND parent.masterCode = P.otherMasterParentCode  ")
				.append(" AND parent.masterType = P.otherMasterParentMasterType  ")
				.append(" WHERE P.masterType =:masterTypes  ")
				.append(" AND P.masterCode =:masterCode  ")
				.append(" AND P.compCode =:compCode  ")
				.append(" AND COALESCE(P.otherMasterParentCode, 0) =:parentMasterCode  ")
				.append(" AND P.tenantCode =:tenantCode");

		Query hqlQuery = docRepository.createQuery(queryString.toString());

		// Because the query compares COALESCE(otherMasterParentCode, 0), a parentMasterCode of 0
		// matches masters that have no parent set.
		hqlQuery.setParameter("masterTypes", masterTypes);
		hqlQuery.setParameter("parentMasterCode", parentMasterCode);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		// With ALIAS_TO_ENTITY_MAP each result row becomes a map keyed by the select aliases,
		// which are read back below.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		List<String[]> itemMst=new ArrayList<String[]>();
		for (Map<String, Object> map : result) {
			// Cell 0 holds the tag, 1 the serial, 2 the master type name, 3 the parent type name,
			// 4 the parent name, 5 the field name and 6 the value. Cell 7 is set only for stone
			// masters. The query's COALESCE calls keep the parent cells from being null before
			// toString runs.
			String[] masterInfo=new String[51];
			masterInfo[1]=map.get("srNo").toString();
			masterInfo[0]=map.get("tag").toString();
			masterInfo[2]=map.get("masterType").toString();
			masterInfo[3]=map.get("parentMasterType").toString();
			masterInfo[4]=map.get("parentName").toString();
			masterInfo[5]=map.get("fieldName").toString();
			masterInfo[6]=map.get("value1").toString();
			if(stoneSrNo>0) {
				masterInfo[7]=stoneSrNo+"";
			}
			itemMst.add(masterInfo);
		}
		return itemMst;
	}

	/**
	 * Builds the H row, the F row and then all item rows, in that order. The attribute master
	 * records (requested with argument 0) and the template fields are each fetched once and shared
	 * by every row that needs them. attributeCodeSet collects the codes of every attribute matched
	 * while building A rows.
	 */
	private List<String[]> mapperForDocMainModelToExportData(DocumentViewModel documentViewModel, String exportType) {
		Set<Integer> attributeCodeSet = new HashSet<>();
		List<AttributeMasterBrowseViewModel> listOfAttrMasterRec = attributeManagementService.getAttributeMasterRecords(0);
		TenantIdentity tn = docRepository.getTenantIdentity();
		List<String[]> exportedData = new ArrayList<>();
		Map<String, FieldValueViewModel> filedValues=documentViewModel.getFieldValues();
		
		List<TemplateField> listOfTemplateField = getAllTemplateField(tn,documentViewModel.getDtCode());

		String[] header=new String[51];
		header=getHeader(documentViewModel,exportType,tn,filedValues,header,listOfTemplateField);
		exportedData.add(header);
	
		String[] footer=new String[51];
		footer=getFooter(filedValues,footer,documentViewModel.getOwnCode(),tn,listOfTemplateField);
		exportedData.add(footer);
		
		List<LineItemBlockValuesViewModel> lineItemDetails=documentViewModel.getLineItemBlockValues();
		
		String[] detail1=new String[51];
		List<String[]> details =new ArrayList<>();
		details=getMainItem(attributeCodeSet,listOfAttrMasterRec,tn,details,lineItemDetails,detail1,documentViewModel.getDtCode(),exportType);
		
		exportedData.addAll(details);
		return exportedData;
	}

	/**
	 * Reads only block 1's line-item fields. getMainItem applies this single list to the items of
	 * every block.
	 */
	private List<TemplateLineitemField> getAllTemplateLineitemFieldForDocTemplate(int documentTemplateCode,TenantIdentity tn) {
		List<Criterion> filters = new ArrayList<>();
		
		filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		filters.add(Restrictions.eq("id.lineItemBlockNo", 1));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));		 
	 
		return docRepository.getAll(TemplateLineitemField.class,filters,null, null,null);
	}

	/**
	 * For each item of each block this builds one D row, then its S rows (each followed by that
	 * stone's A rows), then the item's own A rows, all appended to details. The detail1 argument
	 * is only scratch: each row gets a fresh 51-slot array, so rows never share storage.
	 */
	private List<String[]> getMainItem(Set<Integer> attributeCodeSet, List<AttributeMasterBrowseViewModel> listOfAttrMasterRec,
			TenantIdentity tn,List<String[]> details,List<LineItemBlockValuesViewModel> lineItemDetails, String[] detail1, int documentTemplateCode, String exportType) {
		List<TemplateLineitemField> templateLineItemFieldList = getAllTemplateLineitemFieldForDocTemplate(documentTemplateCode, tn);
		List<String[]> detailOfStone =new ArrayList<>();
		String fieldName;
		int compoCode=0;
		for (int j=0;j< lineItemDetails.size();j++) {
			LineItemBlockValuesViewModel blockDetails=lineItemDetails.get(j);
			List<LineItemViewModel> itemList=blockDetails.getItems();
			for (LineItemViewModel lineItemViewModel : itemList) {
				detail1=new String[51];
				detail1[0]="D";
				Map<String,FieldValueViewModel> itemValues=lineItemViewModel.getValues();
				detail1[1]=lineItemViewModel.getLineNo()+"";
				
				for (TemplateLineitemField templateLineitemField : templateLineItemFieldList) {
					compoCode=templateLineitemField.getComponentCode();
					// Template field names are converted to the key case that the item's values
					// map uses. A template field the item does not carry is skipped, which leaves
					// its column empty.
					fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateLineitemField.getFieldName());
					if(itemValues.containsKey(fieldName)) {
						// exportType is matched by substring, and the three checks do not exclude
						// each other. If a type matched more than one, each mapper would run in
						// turn on the same row and the later one would overwrite any shared
						// columns. "RepairOut" and "GoldSmithIssue" both use the goldsmith mapper.
						if(exportType.contains("SalesBill")) {
							detail1=mapLineItemComponentForSalesBill(detail1, compoCode, itemValues.get(fieldName),tn);
						}
						if(exportType.contains("GoldSmithIssue")||exportType.contains("RepairOut")) {
							detail1=mapLineItemComponentForGoldSmithIssue(detail1, compoCode, itemValues.get(fieldName),tn);
						}
						if(exportType.contains("LabourBill")) {
							detail1=mapLineItemComponentForLabourBill(detail1, compoCode, itemValues.get(fieldName),tn);
						}
					}
				}
				
				// Purchase charges fill columns 21 to 28 and sales charges fill 29 to 37, so the
				// two calls never write the same cell.
				detail1 = getClubbedServiceChargesForPurchaseList(lineItemViewModel.getClubbedLineItems(), tn,detail1);
				detail1 = getClubbedServiceChargesForSalesList(lineItemViewModel.getClubbedLineItems(), tn,detail1);
				details.add(detail1);
				
				detail1=new String[51];
				detailOfStone = mapClubbedLineItemToCSVFile(lineItemViewModel.getClubbedLineItems(),tn, listOfAttrMasterRec, attributeCodeSet,detail1,lineItemViewModel.getLineNo());
				details.addAll(detailOfStone);
				detail1 = new String[51];
				// Item-level A rows carry "0" as the stone serial; stone-level A rows came earlier
				// with the stone's serial.
				List<String[]> detailOfAttribute= getItemAttributeList(lineItemViewModel.getAttributes(),tn,listOfAttrMasterRec,attributeCodeSet,detail1,lineItemViewModel.getLineNo());					
				details.addAll(detailOfAttribute);
			}
		}
		return details;
	}

	/**
	 * Writes one field into its D-row column, chosen by component code, and returns the same
	 * array. The main columns are: 2 item name, 3 quantity, 4 item entry code, 5 primary unit, 6
	 * design, 7 sub-category, 8 remark, 9 size, 10 and 11 weight range, 12 net weight, 13 metal
	 * rate, 14 making, 15 item line number, 16 amount, 17 unit quantity, 18 package weight, 19
	 * packing quantity, 20 rate type. Codes not listed leave the row unchanged.
	 */
	private String[] mapLineItemComponentForSalesBill(String[] detail1, int compoCode, FieldValueViewModel fieldValueViewModel,TenantIdentity tn) {
		String itemEntryCode;
		int masterCode = 0;
		int masterType = 0;
		int fieldNo = 3;
		switch (compoCode) {
		case 5001: // Design No Entry
			detail1[6] = fieldValueViewModel.getValue();// designEntryCode
			break;
		case 5002: // Item
			int itemMasterCode=Integer.parseInt(fieldValueViewModel.getValue());
			masterType = MasterTypes.MASTER_ITEM;// ITEM_MASTER
			fieldNo = 3;// ENTRY CODE FIELD NO.
			try {
				// The item entry code is field 3 of the item master in the prime table. Any
				// exception from the lookup writes "Not Found", while a null result leaves column
				// 4 empty.
				itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), masterType, itemMasterCode, fieldNo,MasterTable.PRIME_MASTER);
				if (itemEntryCode != null) {
					detail1[4] = itemEntryCode;
				}
			}catch(Exception e) {
				detail1[4] = "Not Found";
			}
			detail1[2]=fieldValueViewModel.getLookup();//item Name
			break; 
		case 5003: // SubCategory
			// The value is parsed, so a non-numeric sub-category code throws
			// NumberFormatException, but only the lookup text is written to column 7.
			masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			masterType = 109; // SUB_CATEGORY
			fieldNo = 3;// ENTRY CODE FIELD NO.
			detail1[7] = fieldValueViewModel.getLookup();
			break;
		case 5005: // remark
			// A non-empty lookup text wins; a null or empty lookup falls back to the raw value.
			if(fieldValueViewModel.getLookup()!=null) {
				if(fieldValueViewModel.getLookup().length()>0) {
					detail1[8]=fieldValueViewModel.getLookup();
				}else
				detail1[8] = fieldValueViewModel.getValue();
			}else
			detail1[8] = fieldValueViewModel.getValue();
			break;
		case 5006: // from wt
			detail1[10] = fieldValueViewModel.getValue();
			break;
		case 5007: // to wt
			detail1[11] = fieldValueViewModel.getValue();
			break;
		case 5008: // net wt
			detail1[12] = fieldValueViewModel.getValue();
			break;
		case 5009: // metal rate
			detail1[13] = fieldValueViewModel.getValue();
			break;
		case 5011: // making Charges
			detail1[14] = fieldValueViewModel.getValue();
			break;
		case 5012: // Amount
			detail1[16] = fieldValueViewModel.getValue();
			break;
		case 5027: // PackingQuantity Quantity
			detail1[19] = fieldValueViewModel.getValue();
			break;
		case 5029: // Unit Quantity
			detail1[17] = fieldValueViewModel.getValue();
			break;

		case 5041: // PrimaryUnit
			detail1[5] = fieldValueViewModel.getValue();
			break;
		case 5105: // ItemLineNumber
			detail1[15] = fieldValueViewModel.getValue();
			break;
		case 5106:// Rate Calculation Type
			// A value of 2 gives "G" and any other integer gives "P". A non-integer value throws
			// NumberFormatException.
			if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 2) {
				detail1[20] = "G";
			} else {
				detail1[20] = "P";
			}
			break;
		case 5110:// Quantity
			// Parsing as BigDecimal makes a non-numeric quantity throw NumberFormatException. The
			// text keeps its scale, so "2.500" stays "2.500".
			detail1[3] = new BigDecimal(fieldValueViewModel.getValue()).toString();
			break;
		case 5149: // Size
			detail1[9] = fieldValueViewModel.getLookup();
			break;
		case 5197: // Package Weight
			detail1[18] = fieldValueViewModel.getValue();
			break;
		case 5241: // ReOrderAttribute  
			detail1[38] =fieldValueViewModel.getValue();
			// Colons are turned into commas so that both act as separators. For example,
			// "Gold:22K,Ring" gives "Gold", "22K" and "Ring" in columns 39, 40 and 41. The row
			// ends at column 50, so at most twelve parts fit and a thirteenth throws
			// ArrayIndexOutOfBoundsException. A null lookup throws NullPointerException at
			// replaceAll.
			String str=fieldValueViewModel.getLookup();
			str=str.replaceAll(":", ",");
			String[] words=str.split(","); 
			int i=0;
			
			// lookup parts fill the columns from index 39 onwards
			for(String val:words) { 
				detail1[40+i-1]=val; 
				i++; 
			} 
			break;
		 	 
		default:
			break;
			
		}
		return detail1;
	}

	/**
	 * Reads every field of the template, whatever its block, for the current tenant and
	 * application. Both the header and the footer scan this same list.
	 */
	private List<TemplateField> getAllTemplateField(TenantIdentity tn,int dtCode) {
		List<Criterion> filters = new ArrayList<>();
		
		filters.add(Restrictions.eq("id.documentTemplateCode", dtCode));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));		 
	 
		return docRepository.getAll(TemplateField.class,filters,null, null,null);
	}

	/**
	 * Emits an S row for each clubbed item of type 1 and skips every other type; type-2 service
	 * charges are written onto the D row instead. Each S row is followed straight away by the A
	 * rows of that stone, so a stone's attributes sit under it in the file.
	 */
	private List<String[]> mapClubbedLineItemToCSVFile(List<LineItemClubbingViewModel> clubbedLineItems,
			TenantIdentity tn,List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, Set<Integer> attributeCodeSet, String[] detail1, int itemSerialNumer) {
		List<String[]> listOfStonesDeatails=new ArrayList<>();
		
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			if(lineItemClubbingViewModel.getClubbingType()==1) {//1 for stone
				// S row layout: 1 item line number, 2 stone serial, 3 entity name, 4 item entry
				// code, 5 sub-entity name, 6 empty, 7 packing quantity, 8 and 9 unit quantity, 10
				// rate, 11 amount, 12 rate type, 13 size from extraField3, 14 unit of measurement.
				detail1=new String[51];
				detail1[0]="S";
				detail1[1]=itemSerialNumer+"";
				detail1[2]=lineItemClubbingViewModel.getSrNo()+"";
				detail1[11]=lineItemClubbingViewModel.getAmount()+"";

				String itemEntryCode="";
				masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						MasterTypes.MASTER_ITEMCATEGORY, lineItemClubbingViewModel.getSubEntityCode(), 3,
						MasterTable.SECONDARY_MASTER);
				detail1[5] = lineItemClubbingViewModel.getSubEntityName();//stoneCode
				detail1[6] = "";//stoneEntry Code
				itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						MasterTypes.MASTER_ITEM, lineItemClubbingViewModel.getEntityCode(), 3,
				MasterTable.PRIME_MASTER);
				detail1[4] = itemEntryCode;//PurchaseEntrycode
				detail1[3]=lineItemClubbingViewModel.getEntityName();
				// setScale(0) without a rounding mode drops zero fractions, so 3.00 gives "3", but
				// a packing quantity such as 2.5 throws ArithmeticException.
				detail1[7] = lineItemClubbingViewModel.getPackingQty().setScale(0)+"";
				detail1[8] = lineItemClubbingViewModel.getUnitQty()+"";//gross carat
				detail1[9] =  lineItemClubbingViewModel.getUnitQty()+"";
				detail1[10]=lineItemClubbingViewModel.getRate()+"";//stone Rate
				
				// toString needs extraField3 to be non-null; a null value throws
				// NullPointerException.
				detail1[13]=lineItemClubbingViewModel.getExtraField3().toString();// stoneSize

				detail1[14]=lineItemClubbingViewModel.getUnitOfMeasurement();//UOM
				// Rate calculation type 2 gives "G" and any other value gives "P", the same rule
				// the D row uses.
				if(lineItemClubbingViewModel.getRateCalcType()==2) {
					detail1[12]="G";
				}else {
					detail1[12]="P";
				}
				
				listOfStonesDeatails.add(detail1);
				
				detail1=new String[51];
				List<String[]> attDetailsList = getClubbedAttribute(lineItemClubbingViewModel.getAttributes(),tn,listOfAttrMasterRec, attributeCodeSet, detail1,itemSerialNumer,lineItemClubbingViewModel.getSrNo());
				listOfStonesDeatails.addAll(attDetailsList);
			}
		}
		return listOfStonesDeatails;
	}
	

	/**
	 * Builds A rows for one stone's attributes, tagged with the item line number and the stone
	 * serial. Each attribute is matched to the master list by code through a linear scan. The
	 * first match is used, and an attribute with no matching master produces no row.
	 */
	private List<String[]> getClubbedAttribute(List<AttributeViewModel> attributeList,TenantIdentity t, List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, Set<Integer> attributeCodeSet,String[] detail1, int itemSerialNumber, int stoneSrNo) {
		List<String[]> attDetailsList=new ArrayList<String[]>();
		
		for (AttributeViewModel itemAttribute : attributeList) {
			detail1=new String[51];
			detail1[0]="A";
			detail1[1]=itemSerialNumber+"";
			detail1[2]=stoneSrNo+"";
			int attCode = itemAttribute.getCode();
			for (AttributeMasterBrowseViewModel invenAtt : listOfAttrMasterRec) {
				if(invenAtt.getMasterCode()==attCode) {
					attributeCodeSet.add(attCode);
					detail1[3]=invenAtt.getName();
			
					detail1[4]=itemAttribute.getLookupValue()+"";
					// Entry mode 2 takes the lookup value and every other mode takes the raw
					// value, so the earlier assignment to cell 4 only stands for mode 2.
					if(invenAtt.getEntryMode()==2) {
						detail1[4]=itemAttribute.getLookupValue()+"";
					}else {
						detail1[4]=itemAttribute.getValue();
					}
					
					// Data types 1 to 4 become "String", "Numeric", "Date" and "DateTime". Any
					// other code stays as its number text, so 7 gives "7".
					detail1[6]=invenAtt.getDataType()+"";
					if(invenAtt.getDataType()==1) {
						detail1[6]="String";
					}else if(invenAtt.getDataType()==2) {
						detail1[6]="Numeric";
					}else if(invenAtt.getDataType()==3) {
						detail1[6]="Date";
					}else if(invenAtt.getDataType()==4) {
						detail1[6]="DateTime";
					}
					// Cell 5 here holds the master's entry-mode text, while item-level rows in
					// getItemAttributeList hold the numeric entry mode.
					detail1[5]=invenAtt.getEntryModeStr();
					// A row is kept only when cell 4 is non-null and non-empty, so attributes with
					// no value are left out of the file.
					if(detail1[4]!=null&&detail1[4].toString().length()>0) {
				
						attDetailsList.add(detail1);
					}
					
					break;
				}
			}
			
		}
		
		return attDetailsList;
	}

	/**
	 * Works like getClubbedAttribute but for the item's own attributes. Cell 2 is "0" because
	 * there is no stone, and cell 5 holds the numeric entry mode instead of its text.
	 */
	private List<String[]> getItemAttributeList(List<AttributeViewModel> attributeList,TenantIdentity t, List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, Set<Integer> attributeCodeSet, String[] detail1, int itemSrNo) {
		List<String[]> attList=new ArrayList<String[]>();
		for (AttributeViewModel itemAttribute : attributeList) {
			detail1=new String[51];
			int attCode = itemAttribute.getCode();
			for (AttributeMasterBrowseViewModel invenAtt : listOfAttrMasterRec) {
				if(invenAtt.getMasterCode()==attCode) {
					detail1[0]="A";
					detail1[1]=itemSrNo+"";
					detail1[2]="0";
					
					attributeCodeSet.add(attCode);
					detail1[3]=invenAtt.getName();
					detail1[5]=invenAtt.getEntryMode()+"";
					if(invenAtt.getEntryMode()==2) {
						detail1[4]=itemAttribute.getLookupValue()+"";
					}else {
						detail1[4]=itemAttribute.getValue();
					}
			
					detail1[6]=invenAtt.getDataType()+"";
					if(invenAtt.getDataType()==1) {
						detail1[6]="String";
					}else if(invenAtt.getDataType()==2) {
						detail1[6]="Numeric";
					}else if(invenAtt.getDataType()==3) {
						detail1[6]="Date";
					}else if(invenAtt.getDataType()==4) {
						detail1[6]="DateTime";
					}
					if(detail1[4]!=null&&detail1[4].toString().length()>0) {
						attList.add(detail1);
					}
					break;
				}
			}
			
		}
		
		return attList;
	}

	/**
	 * Copies type-2 clubbed charges whose extraField2 unit is 1, 2 or 3 into columns 29 to 37 of
	 * the D row. Unit 1 fills the making rate, description, rate type and total, unit 2 fills the
	 * labour rate, quantity, description and amount, and unit 3 fills the less amount. When
	 * several clubbed items share a unit, the last one wins.
	 */
	private String[] getClubbedServiceChargesForSalesList(List<LineItemClubbingViewModel> clubbedLineItems, TenantIdentity tn, String[] detail1) {
		
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			// extraField2 is parsed for every clubbed item, stones included, before the type
			// check. Each one must therefore hold a number in byte range, or Byte.valueOf throws
			// NumberFormatException.
			byte primaryUnit=Byte.valueOf(lineItemClubbingViewModel.getExtraField2());
			if(lineItemClubbingViewModel.getClubbingType()==2 && primaryUnit>=1&&primaryUnit<=3) {
				if(primaryUnit==1) {
					detail1[37]=lineItemClubbingViewModel.getRate().toString();// sale Making Charges Rate
					detail1[36]=lineItemClubbingViewModel.getSubEntityName();// Service Charges description
					if(lineItemClubbingViewModel.getRateCalcType()==2) {
						detail1[29]="G";
					}else {
						detail1[29]="P";
					}
					detail1[30]=lineItemClubbingViewModel.getAmount().toString();// Total Service Charges 
				}
				if(primaryUnit==2) {
					detail1[31]=lineItemClubbingViewModel.getRate().toString();// Labour Charges Rate
					detail1[32]=lineItemClubbingViewModel.getUnitQty().toString();// Labour qty
					detail1[33]=lineItemClubbingViewModel.getExtraField3();// Labour Description
					detail1[34]=lineItemClubbingViewModel.getAmount().toString();// Labour Amount
				}
				if(primaryUnit==3) {
					detail1[35]=lineItemClubbingViewModel.getAmount().toString();// Less Amount
				}
			}
		
			
		}
		return detail1;
	}
	
	/**
	 * Maps type-2 clubbed charges onto purchase columns 21 to 28. Units 11, 12 and 13 and units 6,
	 * 7 and 9 fill the same cells. For example, unit 7 with rate 50, quantity 2 and amount 100
	 * sets column 24 to "50", 25 to "2" and 27 to "100". Units 14 and 8 pass the range checks but
	 * match no branch, so they write nothing.
	 */
	private String[] getClubbedServiceChargesForPurchaseList(List<LineItemClubbingViewModel> clubbedLineItems, TenantIdentity tn, String[] detail1) {
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			byte primaryUnit=Byte.valueOf(lineItemClubbingViewModel.getExtraField2());
			
			if(lineItemClubbingViewModel.getClubbingType()==2&&primaryUnit>=11&&primaryUnit<=14) {
				if(primaryUnit==11) {
					detail1[21]=lineItemClubbingViewModel.getRate().toString();// Making labour Charges Rate
					if(lineItemClubbingViewModel.getRateCalcType()==2) {
						detail1[22]="G";
							
					}else {
						detail1[22]="P";
					}
					detail1[23]=lineItemClubbingViewModel.getAmount().toString();// Total Making Charges 
				}
				if(primaryUnit==12) {
					detail1[24]=lineItemClubbingViewModel.getRate().toString();// Labour Charges Rate
					detail1[25]=lineItemClubbingViewModel.getUnitQty().toString();// labour Quantity
					detail1[26]=lineItemClubbingViewModel.getExtraField3();// Labour Description
					detail1[27]=lineItemClubbingViewModel.getAmount().toString();// labour Amount
				}
				if(primaryUnit==13) {
					detail1[28]=lineItemClubbingViewModel.getAmount().toString();// Less Amount
				}
			}else if(lineItemClubbingViewModel.getClubbingType()==2&&primaryUnit>=6&&primaryUnit<=9) {
				if(primaryUnit==6) {
					detail1[21]=lineItemClubbingViewModel.getRate().toString();// Making labour Charges Rate
					if(lineItemClubbingViewModel.getRateCalcType()==2) {
						detail1[22]="G";
							
					}else {
						detail1[22]="P";
					}
					detail1[23]=lineItemClubbingViewModel.getAmount().toString();// Total Making Charges 
				}
				if(primaryUnit==7) {
					detail1[24]=lineItemClubbingViewModel.getRate().toString();// Labour Charges Rate
					detail1[25]=lineItemClubbingViewModel.getUnitQty().toString();// labour Quantity
					detail1[26]=lineItemClubbingViewModel.getExtraField3();// Labour Description
					detail1[27]=lineItemClubbingViewModel.getAmount().toString();// labour Amount
				}
				
				if(primaryUnit==9) {
					detail1[28]=lineItemClubbingViewModel.getAmount().toString();// Less Charges
				}
			}
		}
		return detail1;
	}

	/**
	 * Builds the F row by scanning the template fields and reading the document's values by
	 * component code. Codes 16 and 99 both write column 1, so whichever comes later in template
	 * order wins. Code 121 fills columns 5 to 8 from a database sum instead of the view model.
	 */
	private String[] getFooter(Map<String, FieldValueViewModel> fieldValues, String[] footer,long docOwnCode, TenantIdentity tn, List<TemplateField> listOfTemplateField) {
		String fieldName = "";
		int compoCode=0;
		footer[0]="F";
		for (TemplateField templateField :listOfTemplateField) {
			fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateField.getFieldName());
			compoCode=templateField.getComponentCode();
			switch (compoCode) {
			case 16:// Discount Amount
				// A template field missing from fieldValues throws NullPointerException here, and
				// a non-numeric amount throws NumberFormatException.
				footer[1]=new BigDecimal(fieldValues.get(fieldName).getValue()).toString();
				break;
			case 91:// PackingCharges
				footer[2]=new BigDecimal(fieldValues.get(fieldName).getValue()).toString();
				break;
			case 99:// DiscountPercentage
				footer[1]=fieldValues.get(fieldName).getValue();
				break;
			case 100:// Round Of
				footer[4]=fieldValues.get(fieldName).getValue();
				break;
			case 121://OtherAdditions
				footer=getOtherCharges(footer,docOwnCode);
				break;
			case 123:// Delivery Charges
				footer[3]=new BigDecimal(fieldValues.get(fieldName).getValue()).toString();
				break;	
			default:
				break;
			}
		
		}
		
		
		
		return footer;
	}

	private String[] getOtherCharges(String[] footer, long docOwnCode) {

		
		// Counts only document fields of component 121 whose configuration 270 answer is '1'. Each
		// field's configuration 271 answer ('1' or '2') picks between the add and less sums, and
		// its configuration 272 answer ('3' or anything else) picks between the taxable and
		// nontaxable sums. For example, fields of 100 with answers 1 and 3 and of 40 with answers
		// 2 and 5 give taxableadd 100, taxableless 0, nontaxableadd 0 and nontaxableless 40.
		String queryString=" SELECT  "
				+ " SUM(   "
				+ " CASE  "
				+ " WHEN d.answerValue = '1'  "
				+ " AND e.answerValue = '3'   "
				+ " THEN a.componentValue  "
				+ " ELSE 0   "
				+ " END  "
				+ " ) AS taxableadd, "
				

				+ " SUM("
				+ " CASE "
				+ " WHEN d.answerValue = '2'  "
				+ " AND e.answerValue = '3'   "
				+ " THEN a.componentValue   "
				+ " ELSE 0   "
				+ " END "
				+ " ) AS taxableless, "

				+ " SUM( "
				+ " CASE  "
				+ " WHEN d.answerValue = '1' "
				+ " AND e.answerValue != '3' "
				+ " THEN a.componentValue   "
				+ " ELSE 0   "
				+ " END  "
				+ " ) AS nontaxableadd, "

				+ " SUM( "
				+ " CASE  "
				+ " WHEN d.answerValue = '2' "
				+ " AND e.answerValue != '3' "
				+ " THEN a.componentValue    "
				+ " ELSE 0   "
				+ " END  "
				+ " ) AS nontaxableless  "
				+ " FROM  DocumentField a  "
				+ " JOIN DocumentMain b   "
				+ " ON " 
				+ " a.id.documentOwnCode = b.ownCode   "

				+ " JOIN DocMasterFieldConfigAns c   "
				+ " ON "
				+ " b.id.documentMasterCode = c.id.documentMasterCode  "
				+ " AND c.id.fieldNo = a.id.fieldNo "
				+ " AND a.id.componentCode = c.id.componentCode  "
				+ " AND c.id.configurationCode = 270  "
				+ " AND c.answerValue = '1'  "

				+ " JOIN DocMasterFieldConfigAns d  "
				+ " ON "
				+ " b.id.documentMasterCode = d.id.documentMasterCode  "
				+ " AND d.id.fieldNo = a.id.fieldNo "
				+ " AND a.id.componentCode = d.id.componentCode "
				+ " AND d.id.configurationCode = 271  "

				+ " JOIN DocMasterFieldConfigAns e   "
				+ " ON "
				+ " b.id.documentMasterCode = e.id.documentMasterCode  "
				+ " AND e.id.fieldNo = a.id.fieldNo  "
				+ " AND a.id.componentCode = e.id.componentCode  "
				+ " AND e.id.configurationCode = 272 "
				+ " WHERE a.id.componentCode =:componentCode "
				+ " AND a.id.documentOwnCode =:docOwnCode  "
				+ " AND b.compCode=:compCode  "
				+ " AND b.tenantCode=:tenantCode";
				



		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("componentCode",121);
		// This method has no tenant argument, so it reads the tenant identity itself for the
		// company and tenant filters.
		TenantIdentity tn = docRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// An aggregate query with no matching fields still returns one row of null sums, and
		// Objects.toString turns each null into "0".
		if(hqlQuery.uniqueResult()!=null) {
			Map<String, Object> result = (Map<String, Object>) hqlQuery.uniqueResult();
			footer[5] = Objects.toString(result.get("taxableadd"), "0");
			footer[6] = Objects.toString(result.get("taxableless"), "0");
			footer[7] = Objects.toString(result.get("nontaxableadd"), "0");
			footer[8] = Objects.toString(result.get("nontaxableless"), "0");
			
		}
		
		return footer;
	
	}
	
	/**
	 * Fills the header array in place and returns it. Cell 0 is the tag, 3 the series, 4 the
	 * document number, 7 the formatted date, 8 the export type and 9 the fixed text "false". The
	 * remaining cells come from template fields, chosen by component code.
	 */
	private String[] getHeader(DocumentViewModel documentViewModel,String exportType, TenantIdentity tn,Map<String, FieldValueViewModel> filedValues,String[] header, List<TemplateField> listOfTemplateField) {
		String fieldName = "";
		int compoCode=0;
		//Add Header to CSV file
			
			header[0]="H";//Header
			header[8]=exportType.toString();
			header[7]=dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()).toString();//doc Date
			header[4]=""+documentViewModel.getDocNo();//docNo
			header[3]=""+documentViewModel.getDocSeries();//docSeries
			header[9]="false";
			
			for (TemplateField templateField :listOfTemplateField) {
				fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateField.getFieldName());
				compoCode=templateField.getComponentCode();
				switch (compoCode) {
				case 180:
					header[1]=filedValues.get(fieldName).getLookup();
					break;
				// Codes 8, 6 and 163 all write the party name to cell 2 and an entry code to cell
				// 10. The entry code is field 3 of the prime master for the document's person
				// code: the account master for code 8 and the customer master for codes 6 and 163.
				// If the template has more than one of these codes, the last one in template order
				// wins.
				case 8://Account Code
					header[2]=filedValues.get(fieldName).getLookup();
					int accountCode=documentViewModel.getPersonCode();
					String accountEntryCode=masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ACCOUNT, accountCode, 3,MasterTable.PRIME_MASTER);
					header[10]=accountEntryCode;
					break;
				case 6://Checker Name(cust Name)
					header[2]=filedValues.get(fieldName).getLookup();
					String accountEntryCode2=masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_CUSTOMER, 
							documentViewModel.getPersonCode(), 3, MasterTable.PRIME_MASTER); 
					header[10]=accountEntryCode2; 
					break;
				case 163:// Supplier Name

					  header[2]=filedValues.get(fieldName).getLookup();
					  String accountEntryCode3=masterService.getMasterFieldValue(tn.getCompCode(),
							  tn.getTenantCode(), MasterTypes.MASTER_CUSTOMER,
							  documentViewModel.getPersonCode(), 3, MasterTable.PRIME_MASTER); 
					  	header[10]=accountEntryCode3; 
					break;	
				case 175:
					header[5]=filedValues.get(fieldName).getValue();//billNo
					break;
				case 85:// Bill Name
					header[6]=filedValues.get(fieldName).getLookup();
					break;
				case 201://MetalSalesMultipleRate
					header[11]=filedValues.get(fieldName).getValue();
					break;
				case 202:
					// keep only the text before the first "("
					String str1=filedValues.get(fieldName).getValue();
				    // For example, "Rate 22K (Hallmark)" gives "Rate 22K " with its trailing space
				    // kept. A value with no "(" is kept whole.
				    int startPoz = str1.indexOf("(");
				    if(startPoz!=-1) {
				    	str1=str1.substring(0,startPoz);
				    }
					header[12]=str1;
					break;
				case 203://Checker Code and lookup
					header[13]=filedValues.get(fieldName).getValue();//Checker Code
					header[14]=filedValues.get(fieldName).getLookup();//Checker Name
					break;
				default:
					break;
				}
			}
		return header;
	}
	
	
	/**
	 * Uses the same columns as the sales-bill mapper and adds four more: 5026 to column 48, 5115
	 * to 45, 5114 to 46, and the supplier to 47.
	 */
	private String[] mapLineItemComponentForGoldSmithIssue(String[] detail1, int compoCode,
			FieldValueViewModel fieldValueViewModel, TenantIdentity tn) {
		String itemEntryCode;
		int masterCode = 0;
		int masterType = 0;
		int fieldNo = 3;
		String str =  "";
		switch (compoCode) {
		case 5001: // Design No Entry
			detail1[6] = fieldValueViewModel.getValue();// designEntryCode
			break;
		case 5002: // Item
			int itemMasterCode=Integer.parseInt(fieldValueViewModel.getValue());
			masterType = MasterTypes.MASTER_ITEM;// ITEM_MASTER
			fieldNo = 3;// ITEM ENTRY CODE FIELD NO.
			try {
				itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), masterType, itemMasterCode, fieldNo,MasterTable.PRIME_MASTER);
				if (itemEntryCode != null) {
					detail1[4] = itemEntryCode;
				}
			}catch(Exception e) {
				detail1[4] = "Not Found";
			}
			detail1[2]=fieldValueViewModel.getLookup();//item Name
			break; 
		case 5003: // SubCategory
			masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			masterType = 109; // SUB_CATEGORY
			fieldNo = 3;// ENTRY CODE
			detail1[7] = fieldValueViewModel.getLookup();
			break;
		case 5005: // remark
			if(fieldValueViewModel.getLookup()!=null) {
			if(fieldValueViewModel.getLookup().length()>0) {
				detail1[8]=fieldValueViewModel.getLookup();
			}else
			detail1[8] = fieldValueViewModel.getValue();
			}else
			detail1[8] = fieldValueViewModel.getValue();
			break;
		case 5006: // from wt
			detail1[10] = fieldValueViewModel.getValue();
			break;
		case 5007: // to wt
			detail1[11] = fieldValueViewModel.getValue();
			break;
		case 5008: // net wt
			detail1[12] = fieldValueViewModel.getValue();
			break;
		case 5009: // metal rate
			detail1[13] = fieldValueViewModel.getValue();
			break;
		case 5011: // making Charges
			detail1[14] = fieldValueViewModel.getValue();
			break;
		case 5012: // Amount
			detail1[16] = fieldValueViewModel.getValue();
			break;
		case 5026: // MR
			detail1[48] = fieldValueViewModel.getValue();
			break;
		case 5027: // PackingQuantity Quantity
			detail1[19] = fieldValueViewModel.getValue();
			break;
		case 5029: // Unit Quantity
			detail1[17] = fieldValueViewModel.getValue();
			break;

		case 5041: // PrimaryUnit
			detail1[5] = fieldValueViewModel.getValue();
			break;
		case 5105: // ItemLineNumber
			detail1[15] = fieldValueViewModel.getValue();
			break;
		case 5114: // supTag No
			detail1[46] = fieldValueViewModel.getValue();
			break;
		case 5115: // supProduct Code
			detail1[45] = fieldValueViewModel.getValue();
			break;	
		case 5106:// Rate Calculation Type
			if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 2) {
				detail1[20] = "G";
			} else {
				detail1[20] = "P";
			}
			break;
		case 5110:// Quantity
			detail1[3] = new BigDecimal(fieldValueViewModel.getValue()).toString();
			break;
		case 5149: // Size
			detail1[9] = fieldValueViewModel.getLookup();
			break;
		case 5197: // Package Weight
			detail1[18] = fieldValueViewModel.getValue();
			break;
		case 5185: // supplier Id
			// The value must be a non-blank number, because validateString turns a blank value
			// into null and parseInt rejects null with NumberFormatException. The lookup must be
			// non-null before trim.
			int supCode =Integer.parseInt(validateString(fieldValueViewModel.getValue()));
			str =validateString(fieldValueViewModel.getLookup().trim());
			// A non-blank lookup name is used as it is. Otherwise the supplier's description comes
			// from the account master, and if that is blank too the export stops with an
			// AcmeException naming the code.
			if (str != null) {
				detail1[47] = str;
			}else {
				str = masterService.getMasterDescription(
						MasterTypes.MASTER_ACCOUNT, supCode, MasterTable.PRIME_MASTER);
				str = validateString(str);
				if (str != null) {
					detail1[47] = str+"";
				} else {
					throw new AcmeException("In Supplier Master Record Not Found For:"+supCode);
				}
			}
			break;	
		case 5241: // ReOrderAttribute 
			detail1[38] =fieldValueViewModel.getValue();
			String str123=fieldValueViewModel.getLookup();
			str123=str123.replaceAll(":", ",");
			String[] words=str123.split(","); 
			int i=0;
			
			// lookup parts fill the columns from index 39 onwards
			for(String val:words) { 
				detail1[40+i-1]=val; 
				i++; 
			} 
			break;
		 	 
		default:
			break;
			
		}
		return detail1;
	}
	/**
	 * Returns the trimmed text, or null when the input is null or only whitespace. For example, "
	 * A1 " gives "A1" and "   " gives null.
	 */
	private String validateString(String lookup) {
		if(lookup!=null&&lookup.trim().length()>0) {
			return lookup.trim();
		}
		return null;
	}
	
	/**
	 * Matches the sales-bill mapper except for column 19, which 5027 and 5196 share. Packing
	 * quantity goes there when it is a nonzero number, and total labour charges go there
	 * otherwise.
	 */
	private String[] mapLineItemComponentForLabourBill(String[] detail1, int compoCode, FieldValueViewModel fieldValueViewModel,TenantIdentity tn) {
		String itemEntryCode;
		int masterCode = 0;
		int masterType = 0;
		int fieldNo = 3;
		String str =  "";
		switch (compoCode) {
		case 5001: // Design No Entry
			detail1[6] = fieldValueViewModel.getValue();// designEntryCode
			break;
		case 5002: // Item
			int itemMasterCode=Integer.parseInt(fieldValueViewModel.getValue());
			masterType = MasterTypes.MASTER_ITEM;// ITEM_MASTER
			fieldNo = 3;// ITEM ENTRY CODE FIELD NO.
			try {
					itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
							masterType, itemMasterCode, fieldNo,MasterTable.PRIME_MASTER);
				if (itemEntryCode != null) {
					detail1[4] = itemEntryCode;
				}
			}catch(Exception e) {
				detail1[4] = "Not Found";
			}
			detail1[2]=fieldValueViewModel.getLookup();//item Name
			break; 
		case 5003: // SubCategory
			masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			masterType = 109; // SUB_CATEGORY
			fieldNo = 3;// ENTRY CODE FIELD NO.
			detail1[7]=fieldValueViewModel.getLookup();
			break;
		case 5005: // remark
			if(fieldValueViewModel.getLookup()!=null) {
			if(fieldValueViewModel.getLookup().length()>0) {
				detail1[8]=fieldValueViewModel.getLookup();
			}else
			detail1[8] = fieldValueViewModel.getValue();
			}else
			detail1[8] = fieldValueViewModel.getValue();
			break;
		case 5006: // from wt
			detail1[10] = fieldValueViewModel.getValue();
			break;
		case 5007: // to wt
			detail1[11] = fieldValueViewModel.getValue();
			break;
		case 5008: // net wt
			detail1[12] = fieldValueViewModel.getValue();
			break;
		case 5009: // metal rate
			detail1[13] = fieldValueViewModel.getValue();
			break;
		case 5011: // making Charges
			detail1[14] = fieldValueViewModel.getValue();
			break;
		case 5012: // Amount
			detail1[16] = fieldValueViewModel.getValue();
			break;
		case 5196: // TotalLabourCharges, only when column 19 is still empty or zero
			
			// Together with the 5027 case, a nonzero packing quantity wins whatever the template
			// order. If 5196 runs first with 150 and 5027 then brings 2, the cell is overwritten
			// to 2. If 5027 runs first with 2, this case sees a nonzero value and leaves it. With
			// a packing quantity of 0, the cell keeps 150.
			if(detail1[19]==null) {
				detail1[19]= fieldValueViewModel.getValue();// LabourCharges
			}else if(detail1[19].toString().trim().length()==0) {
				detail1[19]= fieldValueViewModel.getValue();// LabourCharges
			}else if((new BigDecimal(detail1[19].toString().trim()).compareTo(BigDecimal.ZERO)==0)) {
				detail1[19]= fieldValueViewModel.getValue();// LabourCharges
			}
			break;
		case 5027: // PackingQuantity Quantity
			// A null, blank or zero packing quantity such as "0.000" writes nothing, which leaves
			// column 19 to the total labour charges. A non-numeric value throws
			// NumberFormatException.
			if(fieldValueViewModel.getValue()!=null&&fieldValueViewModel.getValue().toString().trim().length()>0&&
					(!(new BigDecimal(fieldValueViewModel.getValue().toString().trim()).compareTo(BigDecimal.ZERO)==0))) {
				detail1[19]=fieldValueViewModel.getValue();
			}
			break;
		case 5029: // Unit Quantity
			detail1[17] = fieldValueViewModel.getValue();
			break;

		case 5041: // PrimaryUnit
			detail1[5] = fieldValueViewModel.getValue();
			break;
		case 5105: // ItemLineNumber
			detail1[15] = fieldValueViewModel.getValue();
			break;
	
		case 5106:// Rate Calculation Type
			if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 2) {
				detail1[20] = "G";
			} else {
				detail1[20] = "P";
			}
			break;
		case 5110:// Quantity
			detail1[3] = new BigDecimal(fieldValueViewModel.getValue()).toString();
			break;
		case 5149: // Size
			detail1[9] = fieldValueViewModel.getLookup();
			break;
		case 5197: // Package Weight
			detail1[18] = fieldValueViewModel.getValue();
			break;
		case 5241: // ReOrderAttribute 
			detail1[38] =fieldValueViewModel.getValue();
			String str123=fieldValueViewModel.getLookup();
			str123=str123.replaceAll(":", ",");
			String[] words=str123.split(","); 
			int i=0;
			
			// lookup parts fill the columns from index 39 onwards
			for(String val:words) { 
				detail1[40+i-1]=val; 
				i++; 
			} 
			break;
		 	 
		default:
			break;
			
		}
		return detail1;
	}


}
