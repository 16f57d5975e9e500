/*
 * Turns an uploaded fixed-asset CSV into voucher line models. The public method fetches the file
 * from the FTP folder "FixedAssets", checks its header against eleven expected columns, reads the
 * rows keyed by column name and hands them to the private builder. The builder resolves each row's
 * item, location, department and supplier against tenant masters and loads the matching
 * FixedAssetsMaster record. Any row whose lookup fails is skipped and reported through the shared
 * message list. Problems are appended to the caller's list rather than thrown. The upload is
 * deleted after the read unless an unchecked exception escapes first.
 */
package com.acme.document.service;

import com.acme.accounting.core.persistence.FixedAssetsMaster;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.service.FTPFileSender;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImportFixedAssetsCsvImpl extends BaseTransactionServiceForDocument implements ImportFixedAssetsCsv {

	private DocumentDataRepository documentRepository;
	private AccountingDataRepository accountingRepository;
	private ListUtilities listUtilities;
	private FTPFileSender ftpService;
	private MasterUtilitiesService masterUtilitiesService;
	private DateUtility dateUtility;

	@Autowired
	public ImportFixedAssetsCsvImpl(
			ListUtilities listUtilities,
			FTPFileSender ftpService,
			MasterUtilitiesService masterUtilitiesService,
			DocumentDataRepository documentRepository,
			AccountingDataRepository accountingRepository, DateUtility dateUtility) {
		this.listUtilities = listUtilities;
		this.ftpService = ftpService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.accountingRepository = accountingRepository;
		this.documentRepository = documentRepository;
		this.dateUtility=dateUtility;
	}

	/**
	 * Returns the built models, or an empty list when the header does not match, the file cannot
	 * be read or no row survives. requestData must hold "fileName", and also "locationCode"
	 * whenever the header validates, because the builder reads it before looking at any row.
	 */
	@Override
	public List<FixedAssetVoucherModel> getFixedAssetsVoucherDetailsFromCsv(
			Map<String, Object> requestData, List<String> messageToClient) throws IOException {

		List<Map<String, String>> listObj = new ArrayList<Map<String, String>>();

		List<FixedAssetVoucherModel> fixedAssetVMs=new ArrayList<>();
		
		String fileName = (String) requestData.get("fileName");
		
		List<String> nonMatchCol = new ArrayList<>();
	
		try {
			File file = ftpService.download("FixedAssets", fileName, false);

			List<String> listOfColumn = Arrays.asList(new String[] { "SrNo",
					"Item", "Supplier", "BillDate",
					"BillNo", "Location", "Department", "Qty", "ItemAmount",
					"SalvageAmount", "CurrentAmount" });


			// The validator finds the header by its "SrNo" cell and fills nonMatchCol with the
			// columns that do not match. Rows are read only when the flag is true and nonMatchCol
			// stays empty.
			boolean validatedCsv = listUtilities.validateCSVFileByItsColumns("SrNo", listOfColumn,  11, file,nonMatchCol);

			if(!nonMatchCol.isEmpty())
			{
				String columnNames="";

				for (String column : nonMatchCol) {
					columnNames=columnNames.concat(column+" , ");
				}
				
			
				// Each name gets " , " appended and the last two characters are cut, so
				// ["Qty","Item"] becomes "Qty , Item " before the suffix.
				messageToClient.add((columnNames.substring(0,columnNames.length()-2))+" Column Is MisMatch");
			}

			if(validatedCsv && nonMatchCol.isEmpty())
			{
				listObj = listUtilities.readCSVAndReturnMap("SrNo", file);
				// The builder runs before the empty check; with no rows it returns an empty list,
				// so an empty file only adds the message below.
				fixedAssetVMs=getFixedAssetVoucherModels(listObj,requestData,messageToClient);
				
				if (listObj.isEmpty()) {
					messageToClient.add("CSV file is Empty");
				}
			}
			else
			{
				messageToClient
				.add("No Valid CSV For Generating Fixed Assets,Please Select Proper CSV File");
			}
		} catch (IOException e) {
			e.printStackTrace();
			messageToClient.add("Unable To Read CSV File For Generating Fixed Assets : " + e.getMessage());
		}
		// Runs after both the success path and a caught IOException. A NumberFormatException or
		// other runtime error from row parsing skips it.
		ftpService.delete("FixedAssets", fileName, false);
		return fixedAssetVMs;
	}

	/**
	 * Builds one model per accepted row, in CSV order. An unknown item, an unknown non-blank
	 * location, or an unknown or blank department each drop the row with a message prefixed by its
	 * 1-based position. An unresolved or blank supplier keeps the row with person code 0.
	 */
	private List<FixedAssetVoucherModel> getFixedAssetVoucherModels(List<Map<String, String>> listObj,
			Map<String, Object> requestData, List<String> listOfMessage) {
	
		List<FixedAssetVoucherModel> fixedAssetVMs=new ArrayList<>();
		// lineItemNo advances only when a row is added, so accepted rows get 1, 2, 3 even if the
		// second CSV row is skipped.
		int lineItemNo=1;


		int srno = 0;
		int compCode = documentRepository.getTenantIdentity().getCompCode();
		int tenantCode = documentRepository.getTenantIdentity().getTenantCode();
		// Fallback for rows with a blank Location cell; a missing or non-numeric entry throws
		// before any row is read.
		int locationCode = Integer.valueOf(requestData.get("locationCode").toString());
		List<String> errorMessageList = new ArrayList<>();
		List<Integer> masterCode = new ArrayList<Integer>();

		for (Map<String, String> map : listObj) {
			// srno is the 1-based position of the row in the CSV and advances for skipped rows too.
			srno++;

			FixedAssetVoucherModel fixedAssetVM=new FixedAssetVoucherModel();
			
		 masterCode = masterUtilitiesService
					.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_FIXED_ASSETS,
							1,map.get("Item").trim(),MasterTable.SECONDARY_MASTER);
			
			if (masterCode.isEmpty()) {
					listOfMessage.add(srno+ " : " +map.get("Item").trim()	+ " Item Not Found");
					continue;
				}
			fixedAssetVM.setFixedAssetMasterCode(masterCode.get(0));	
				masterCode.clear();
				
				// Loads the master row by its composite key (tenant, company, master code). The
				// getters below use the result directly, so exactly one FixedAssetsMaster row must
				// exist for the resolved code.
				Criteria criteria = accountingRepository.createCriteria(FixedAssetsMaster.class);
					criteria.add(Restrictions.eq("id.tenantCode", tenantCode))
							.add(Restrictions.eq("id.compCode", compCode))
							.add(Restrictions.eq("id.masterCode", fixedAssetVM.getFixedAssetMasterCode()));
					FixedAssetsMaster fixedAssetsMaster =(FixedAssetsMaster)criteria.uniqueResult();
					
					fixedAssetVM.setLineItemBlockNo(1);
					fixedAssetVM.setLineItemNo(lineItemNo);
					fixedAssetVM.setFixedAssetPurchaseDate(dateUtility.getLocalDateFormattedString(map.get("BillDate").trim()));
					fixedAssetVM.setStatus(1);
					fixedAssetVM.setBillNo(map.get("BillNo").trim());
					fixedAssetVM.setFixedAssetMasterName(fixedAssetsMaster.getName());
					fixedAssetVM.setGroupCode(fixedAssetsMaster.getGroupCode());
					fixedAssetVM.setGroupName(fixedAssetsMaster.getGroupName());
					fixedAssetVM.setInventoryItemCode(fixedAssetsMaster.getInventoryItemCode());
					fixedAssetVM.setInventoryItemName(fixedAssetsMaster.getInventoryItemName());
					fixedAssetVM.setCategoryCode(fixedAssetsMaster.getItemCategoryCode());
					fixedAssetVM.setCategoryName(fixedAssetsMaster.getItemCategoryName());
					
					// Falls back to the requested location when the CSV gives none
					if (map.get("Location").compareToIgnoreCase("")!=0)
					{
						masterCode = masterUtilitiesService
								.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_LOCATION,
										1,map.get("Location").trim());
						if (masterCode.isEmpty()) {
							listOfMessage.add(srno+ " : " +map.get("Location").trim()	+ " Location Not Found");
							continue;
						}
						fixedAssetVM.setInLocationCode(masterCode.get(0));
						fixedAssetVM.setInLocationName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
								masterCode.get(0), MasterTable.PRIME_MASTER));
					}
					else
					{
						fixedAssetVM.setInLocationCode(locationCode);
						fixedAssetVM.setInLocationName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
								locationCode, MasterTable.PRIME_MASTER));
					}
					
					// Department is mandatory: an unknown name and a blank cell both skip the row
					// with a message.
					if (map.get("Department").compareToIgnoreCase("")!=0)
					{
						masterCode = masterUtilitiesService
								.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_DEPARTMENT,
										1,map.get("Department").trim());
						if (masterCode.isEmpty()) {
							listOfMessage.add(srno+ " : " +map.get("Department").trim()	+ " Location Not Found");
							continue;
						}
						fixedAssetVM.setInDeptCode(masterCode.get(0));
						fixedAssetVM.setInDeptName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_DEPARTMENT,
								masterCode.get(0), MasterTable.PRIME_MASTER));
					}
					else
					{
						listOfMessage.add(srno+ " : " +map.get("Department").trim()	+ " Location Not Found");
						continue;
					}
					
					// Rate is the unit price: ItemAmount 1200 with Qty 4 gives 300.0. The division
					// is in double arithmetic, so Qty 0 yields Infinity instead of throwing.
					// Non-numeric Qty or amount cells throw NumberFormatException, which nothing
					// here catches.
					fixedAssetVM.setQty(Integer.valueOf(map.get("Qty").trim()));
					fixedAssetVM.setRate(Double.valueOf(map.get("ItemAmount").trim())/ Integer.valueOf(map.get("Qty").trim()));
					fixedAssetVM.setItemAmount(Double.valueOf(map.get("ItemAmount").trim()));
					fixedAssetVM.setCurrentAmount(Double.valueOf(map.get("CurrentAmount").trim()));
					fixedAssetVM.setSalvageAmount(Double.valueOf(map.get("SalvageAmount").trim()));
					
					if(map.get("Supplier").compareToIgnoreCase("")!=0)
					{
						
						// Supplier is looked up by field 1 first, then by field 3
						masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_ACCOUNT, 1, map.get("Supplier").trim());
						if (masterCode.isEmpty()) {
							masterCode = masterUtilitiesService
									.getMasterCodeFromFieldValue(compCode, tenantCode, MasterTypes.MASTER_ACCOUNT,
											3, map.get("Supplier").trim());
						}
						// An unresolved supplier does not drop the row; it gets the same code 0
						// and empty name as a blank Supplier cell.
						if(!masterCode.isEmpty()){
							String SuppName=masterUtilitiesService.getMasterDescription(203,masterCode.get(0));
							
							fixedAssetVM.setPersonCode(masterCode.get(0));
							fixedAssetVM.setPersonName(SuppName);
						}
						else
						{
							fixedAssetVM.setPersonCode(0);
							fixedAssetVM.setPersonName("");
						}
					}
					else
					{
						fixedAssetVM.setPersonCode(0);
						fixedAssetVM.setPersonName("");
					}
					
					// A row is kept only with a positive master code, and each kept row takes the
					// next line number.
					if (fixedAssetVM.getFixedAssetMasterCode() > 0 && errorMessageList.isEmpty()) {
						
						fixedAssetVMs.add(fixedAssetVM);
						lineItemNo++;
					}
					else
					{
						listOfMessage.addAll(errorMessageList);
					}
			}

			return fixedAssetVMs;
	}


}
