/*
 * Loads the old-item lines of one document in the current financial year and hands them to a
 * report bean. A single HQL query pivots the per-component rows of DocumentLineitemField into one
 * row per line item. The loop then copies each row by position into an OldItemDetailsModel,
 * parsing numbers into BigDecimal at fixed scales and deriving a gold price. The query's column
 * order and the array indices in the loop must stay in step.
 */
package com.acme.document.service.printing;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OldItemDetailsServiceImpl extends BaseTransactionServiceForDocument implements OldItemDetailsService  
{
	@Autowired
	private DocumentDataRepository documentdatarepository;

	@SuppressWarnings("unchecked")
	public void fillOldItemDetails (long documentOwnCode,ReportDataBean reportDataBean)
	{
		
		// Rows are collected here first, so the bean is only touched when at least one row comes
		// back.
		List<OldItemDetailsModel> oldItemDetailsModelList=new ArrayList<OldItemDetailsModel>();
		
        
		// Each stored row carries one componentCode. Within a line, max over a CASE picks the
		// value of the wanted code and yields 0 or '' for every other row, so each alias ends up
		// holding that component's value or its default. Only block 1 lines of the given document
		// and year are read, grouped by line number. The column order here fixes indices 0 to 24
		// read below.
		String queryString=" select  a.lineItemBlockNo as lineItemBlockNo ,a.lineItemNo as lineItemNo, "
		 		+ " max(case when a.componentCode=5002 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as itemCode , "
		 		+ " max(case when a.componentCode=5002 then COALESCE(a.componentLookupValue,'')  else '' end) as itemName ,  "
		 		+" max(case when a.componentCode=5003 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as categoryCode , "
		 		+" max(case when a.componentCode=5003 then COALESCE(a.componentLookupValue,'') else '' end) as categoryName , "
		 		+" max(case when a.componentCode=5019 then cast(COALESCE(a.componentValue,0) as integer)   else 0 end) as salesmanCode , "
		 		+" max(case when a.componentCode=5019 then COALESCE(a.componentLookupValue,'')  else '' end) as salesmanName , "
		 		+" max(case when a.componentCode=5006 then COALESCE(a.componentValue,0) else 0 end) as itemPcs, "
		 		+" max(case when a.componentCode=5007 then COALESCE(a.componentValue,0) else 0 end) as itemGrossWt, "
		 		+" max(case when a.componentCode=5008 then COALESCE(a.componentValue,0) else 0 end) as itemNetWt, "
		 		+" max(case when a.componentCode=5009 then COALESCE(a.componentValue,0) else 0 end) as itemFineWt, "
		 		+" max(case when a.componentCode=5029 then COALESCE(a.componentValue,0) else 0 end) as itemRate, "
		 		+" max(case when a.componentCode=5005 then COALESCE(a.componentLookupValue,0) else 0 end) as itemPurity, "
		 		+" max(case when a.componentCode=5011 then COALESCE(a.componentValue,0) else 0 end) as totalStoneWt, "
		 		+" max(case when a.componentCode=5012 then COALESCE(a.componentValue,0) else 0 end) as totalStoneAmount, "
		 		+" max(case when a.componentCode=5037 then COALESCE(a.componentLookupValue,'') else '' end) as itemInLocation, "
		 		+" max(case when a.componentCode=5038 then COALESCE(a.componentLookupValue,'') else '' end) as itemOutLocation, "
		 		+" max(case when a.componentCode=5041 then COALESCE(a.componentValue,'') else '' end) as labelNo, "
		 		+" max(case when a.componentCode=5015 then COALESCE(a.componentValue,'') else '' end) as selfBarcode , "
		 		+" max(case when a.componentCode=5027 then COALESCE(a.componentValue,0) else 0 end) as itemAmount , "
		 		+" max(case when a.componentCode=5025 then COALESCE(a.componentValue,0) else 0 end) as itemMakingCharges , "
		 		+" max(case when a.componentCode=5030 then COALESCE(a.componentValue,0) else 0 end) as oldItemDiscount,  "
		 		+" max(case when a.componentCode=5017 then COALESCE(a.componentValue,0) else 0 end) as oldItemDeduction , "
		 		+" max(case when a.componentCode=5018 then COALESCE(a.componentValue,0) else 0 end) as oldItemChargableWeight "
		 		+ " from DocumentLineitemField as a "
		        + " where a.id.documentOwnCode =:documentOwnCode and a.finYearCode=:finYearCode and a.lineItemBlockNo =1 group by a.lineItemNo";
		 
		 Query hqlQuery = documentdatarepository.createQuery(queryString);
		  
		    hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		    // The financial year comes from the repository's tenant identity, so the same document
		    // code read under another firm year returns other rows or none.
		    hqlQuery.setParameter("finYearCode",documentdatarepository.getTenantIdentity().getFirmFinYearId());
		 // Hibernate returns each multi-column row as an Object array in select order.
		 List<Object[]> oldItemObjectList = hqlQuery.list();
		 for(Object[] itemEle: oldItemObjectList)
		   {
			 OldItemDetailsModel oldItemDetailsModel=new OldItemDetailsModel();
			 
				// These direct Integer casts assume the query yields integer values for these
				// columns; any other numeric type would raise ClassCastException.
				oldItemDetailsModel.setOldItemLineBlockNo((Integer)itemEle[0]);
				oldItemDetailsModel.setOldItemLineNo((Integer)itemEle[1]);
				oldItemDetailsModel.setOldItemCode((Integer)itemEle[2]);
				// Text columns fall back to '' in the query, so toString still gets a value for
				// lines missing that component.
				oldItemDetailsModel.setOldItemName(itemEle[3].toString());
				oldItemDetailsModel.setOldCategoryCode((Integer)itemEle[4]);
				oldItemDetailsModel.setOldCategoryName(itemEle[5].toString());
				oldItemDetailsModel.setOldItemSalesmanCode((Integer)itemEle[6]);
				oldItemDetailsModel.setOldItemSalesman(itemEle[7].toString());
				// Numbers are parsed from their string form; pieces keep whatever scale the query
				// returned.
				oldItemDetailsModel.setOldItemPcs(new BigDecimal(itemEle[8].toString()));
				// setScale with HALF_UP pads short values: "12.3" becomes 12.300, and rounds longer
				// ones: "12.3456" becomes 12.346. The same holds for the scaled values below.
				oldItemDetailsModel.setOldItemGrossWt(new BigDecimal(itemEle[9].toString()).setScale(3, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemNetWt(new BigDecimal(itemEle[10].toString()).setScale(3, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemFineWt(new BigDecimal(itemEle[11].toString()).setScale(3, RoundingMode.HALF_UP));
				// Rate, purity and money columns use two decimals; weights use three.
				oldItemDetailsModel.setOldItemRate(new BigDecimal(itemEle[12].toString()).setScale(2, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemPurity(new BigDecimal(itemEle[13].toString()).setScale(2, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemTotalStoneWt(new BigDecimal(itemEle[14].toString()).setScale(3, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemTotalStoneAmount(new BigDecimal(itemEle[15].toString()).setScale(2, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemInLocation(itemEle[16].toString());
				oldItemDetailsModel.setOldItemOutLocation(itemEle[17].toString());
				oldItemDetailsModel.setOldItemLabelNo(itemEle[18].toString());
				oldItemDetailsModel.setOldItemselfBarcode(itemEle[19].toString());
				oldItemDetailsModel.setOldItemAmount(new BigDecimal(itemEle[20].toString()).setScale(2, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemMakingCharges(new BigDecimal(itemEle[21].toString()).setScale(2, RoundingMode.HALF_UP));
				oldItemDetailsModel.setOldItemDiscount(new BigDecimal(itemEle[22].toString()).setScale(2, RoundingMode.HALF_UP));
				// Deduction is stored unscaled.
				oldItemDetailsModel.setOldItemDeduction(new BigDecimal(itemEle[23].toString()));
				oldItemDetailsModel.setOldItemChargableWeight(new BigDecimal(itemEle[24].toString()).setScale(3, RoundingMode.HALF_UP));
				// gold price = amount - (making charges + stone amount)
				oldItemDetailsModel.setOldItemGoldPrice(oldItemDetailsModel.getOldItemAmount().subtract
						 (oldItemDetailsModel.getOldItemMakingCharges().add(oldItemDetailsModel.getOldItemTotalStoneAmount())));
				// Rescaling to 2 with no rounding mode needs no rounding here, because all three
				// operands have scale 2 and so does their difference. A higher-scale value would
				// make setScale throw ArithmeticException.
				oldItemDetailsModel.setOldItemGoldPrice(oldItemDetailsModel.getOldItemGoldPrice().setScale(2));
				
				oldItemDetailsModelList.add(oldItemDetailsModel);
	 }
		 // With no rows, the bean is left as it was rather than being given an empty list.
		 if(oldItemDetailsModelList.isEmpty()!=true)
		 {
			 reportDataBean.setOldItemList(oldItemDetailsModelList);
		 }
		 
	
	}
}
