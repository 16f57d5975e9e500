/*
 * Builds order-delivery stock reports from inventory stock rows. ordersDeliveryStockReport first
 * fetches rows from the inventory service. Depending on the report type, it then either hands them
 * to the report service, optionally folding them into one row per item, or, for report type 17,
 * labels each row with a voucher master description read through the document repository. The
 * three collaborators are set once by constructor injection and hold no per-call state.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.ScmInventoryItemDetailsModel;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.ScmInventoryDetails;
import com.acme.scm.service.reports.OrderItemDeliveryStockReportService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScmOrderDeliveryReportsImpl extends BaseTransactionServiceForDocument implements ScmOrderDeliveryReports
{
    /**
     * Used only to load voucher masters for the current company and tenant when labelling report
     * type 17 rows.
     */
    private DocumentDataRepository  documentDataRepository;	
    private ScmInventoryDetails scmInventoryDetails;	
    private OrderItemDeliveryStockReportService scmReportService;
	
	@Autowired
	public ScmOrderDeliveryReportsImpl(DocumentDataRepository documentDataRepository,
			ScmInventoryDetails scmInventoryDetails,
			OrderItemDeliveryStockReportService scmReportService)
	{
		super();
		this.documentDataRepository = documentDataRepository;
		this.scmInventoryDetails = scmInventoryDetails;
		this.scmReportService = scmReportService;
	}

	@Override
	public List<ScmInventoryItemDetailsModel> ordersDeliveryStockReport(int reportType,
			Map<String, Object> requestMap)
	{
		List<String> listOfMessages = new ArrayList<>();
		boolean summaryFlag;
		// The summary flag is true only when requestMap holds a "summaryFlag" value whose text is
		// "true", ignoring case; a missing key or any other text gives false.
		if(requestMap.containsKey("summaryFlag")) 
		{
			summaryFlag = Boolean.valueOf(requestMap.get("summaryFlag").toString());
		}
		else
		{
			summaryFlag = false;
		}
		List<ScmInventoryItemDetailsModel> listofInventoryItemDetailsModels = scmInventoryDetails.getScmItemStockDetailsFromInventory(reportType, requestMap, listOfMessages);
	    List<ScmInventoryItemDetailsModel> listofInventoryItemDetailsModelsNew = new ArrayList<>();
	    // Report type 21 returns the report service output as it is, so it skips item-wise summing
	    // even when the summary flag is set.
	    if(reportType == 21)
	    {
	    	listofInventoryItemDetailsModelsNew = scmReportService.getOrderDeliveryStockReports(listofInventoryItemDetailsModels, reportType, requestMap, summaryFlag);
	    	return listofInventoryItemDetailsModelsNew;
	    }
	    // Every report type other than 17 and 21 goes through the report service and, with the
	    // summary flag, is summed per item; for example, rows A 2, A 3, B 1 become A 5, B 1.
	    if(reportType != 17)
	    {	listofInventoryItemDetailsModelsNew = scmReportService.getOrderDeliveryStockReports(listofInventoryItemDetailsModels, reportType, requestMap, summaryFlag);
	    	if(summaryFlag)
	    	{
	    		listofInventoryItemDetailsModelsNew = generateSummaryItemWiseResult(listofInventoryItemDetailsModelsNew);
	    	}
	    	return listofInventoryItemDetailsModelsNew;
	    }
	    else if(reportType == 17)
	    {
	    	// Report type 17 skips the report service: the inventory rows are labelled in place
	    	// and then returned.
	    	getDeliveryStockSummaryVoucherDetails(listofInventoryItemDetailsModels);
	    }
	    return listofInventoryItemDetailsModels;
	}
	
	/**
	 * Reads all voucher masters for the tenant identity's company and tenant codes in one query.
	 * Each row then gets the description of the first master with an equal voucher master code;
	 * rows with no match keep their category name.
	 */
	private void getDeliveryStockSummaryVoucherDetails(List<ScmInventoryItemDetailsModel> listofInventoryItemDetailsModels)
	{
		List<VoucherMaster> voucherMastersList = new ArrayList<>();
		Criteria criteria = documentDataRepository.createCriteria(VoucherMaster.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		voucherMastersList = criteria.list();
		for(ScmInventoryItemDetailsModel scmModel : listofInventoryItemDetailsModels)
		{	
			for(VoucherMaster voucherMaster : voucherMastersList)
			{
				if(scmModel.getVoucherMasterCode() == voucherMaster.getVoucherMasterCode())
				{
					scmModel.setCategoryName(voucherMaster.getDescription());
					break;
				}
				else
				{
					continue;
				}
			}
		}
	}

	// Sums quantities of consecutive rows sharing the same item code into one row per item
	private List<ScmInventoryItemDetailsModel> generateSummaryItemWiseResult(List<ScmInventoryItemDetailsModel> listofInventoryItemDetailsModels) 
	{
		List<ScmInventoryItemDetailsModel> model = new ArrayList<>();
		ScmInventoryItemDetailsModel inv1 = new ScmInventoryItemDetailsModel();
		// Zero marks that no row has been read yet, so the first row never closes a group. Rows
		// are merged only while equal item codes sit next to each other, so the input must be
		// ordered by item code to give one row per item.
		int tempitemCode = 0;
		for(ScmInventoryItemDetailsModel inv2 : listofInventoryItemDetailsModels)
		{   
			if(tempitemCode != 0)
			{
				if(tempitemCode!=inv2.getItemCode())
				{
					model.add(inv1);
					inv1 = new ScmInventoryItemDetailsModel();
				}
			}
			// Each add starts from the fresh model's own quantity, so those quantities must be
			// non-null for the first row of every group.
			inv1.setQtyInPacking(inv1.getQtyInPacking().add(inv2.getQtyInPacking()));
			inv1.setQtyInUnitFine(inv1.getQtyInUnitFine().add(inv2.getQtyInUnitFine()));
			inv1.setQtyInUnitGross(inv1.getQtyInUnitGross().add(inv2.getQtyInUnitGross()));
			inv1.setQtyInUnitNet(inv1.getQtyInUnitNet().add(inv2.getQtyInUnitNet()));
			inv1.setItemCode(inv2.getItemCode());
			inv1.setItemName(inv2.getItemName());
			tempitemCode = inv2.getItemCode();
		}
		// Without this guard, an empty input would yield a single blank row instead of an empty
		// list.
		if(!listofInventoryItemDetailsModels.isEmpty())
		{
			model.add(inv1);
		}
		return model;
	}
}
