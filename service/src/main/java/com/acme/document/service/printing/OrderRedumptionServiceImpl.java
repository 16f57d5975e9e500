/*
 * Pivots the stored component values of one line-item block of a document into one row per line
 * item, then merges those rows into item models for printing. The query uses max over a case
 * expression, so each component code fills its own column and other codes add only an empty string
 * or zero. Each row either updates the caller's model with the same line item number or fills a
 * new one. If any row's amount column equals "0", the caller's list is returned untouched.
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
public class OrderRedumptionServiceImpl  extends BaseTransactionServiceForDocument  implements OrderRedumptionService {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	public List<ItemDetailsModel> orderRedumptionDetails(long documentOwnCode,int lineItemBlockNo,List<ItemDetailsModel> itemDetailsModelList ){
		
		List<Object[]> itemObjectList = null;
		List<ItemDetailsModel> newItemListList = new ArrayList<ItemDetailsModel>();
		
		// Grouping by lineItemNo alone works because the where clause fixes lineItemBlockNo, so
		// each group has one block number. Indexes 0 to 8 below follow the select order: block no,
		// line item no, order no, date, customer name, amount, total amount, discount, average
		// rate difference.
		String queryString = " select   a.lineItemBlockNo as lineItemBlockNo ,a.lineItemNo as lineItemNo,   max(case when a.componentCode=5142 then COALESCE(a.componentValue,'')  else '' end) as orderRedumptionOrderNo "
				+",   max(case when a.componentCode=5143 then COALESCE(a.componentValue,'')  else '' end) as orderRedumptionOrderDate "
				+",   max(case when a.componentCode=5144 then COALESCE(a.componentValue,'') else '' end) as orderRedumptionCustomerName "
			
				+",  max(case when a.componentCode=5145 then COALESCE(a.componentValue,0) else 0 end) as orderRedumptionAmount "
				+",  max(case when a.componentCode=5147 then COALESCE(a.componentValue,0) else 0 end) as orderRedumptionTotalAmount "
				+",  max(case when a.componentCode=5146 then COALESCE(a.componentValue,0) else 0 end) as orderRedumptionDiscount"
				+",   max(case when a.componentCode=5284 then COALESCE(a.componentValue,0) else 0 end) as orderRedumptionAvgRateDifference "
			
				+" from DocumentLineitemField as a "
				+ " where a.id.documentOwnCode =:documentOwnCode and a.lineItemBlockNo =:lineItemBlockNo group by a.lineItemNo";
		
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		itemObjectList = hqlQuery.list();
		// One row is enough to end the merge, so no model is changed and none is added.
		for(Object[] itemEle : itemObjectList) {
			if(itemEle[5].equals("0")){
				return itemDetailsModelList;
			}
		}
		
		
		for(Object[] itemEle : itemObjectList) {
		ItemDetailsModel itemDetailsModel = new ItemDetailsModel();	
		// If several input models share a line item number, the last one wins. With no match the
		// new model is used. Input models without a query row are left out of the result.
		for(ItemDetailsModel itemDetail : itemDetailsModelList) {
			// Casting Object to int unboxes, so lineItemNo must come back as an Integer or this
			// throws ClassCastException.
			if((int)itemEle[1] == itemDetail.getLineItemNo()) {
				itemDetailsModel = itemDetail;
			}
		}
		
		itemDetailsModel.setLineItemBlockNo((Integer)itemEle[0]);
		itemDetailsModel.setLineItemNo((Integer)itemEle[1]);
		itemDetailsModel.setOrderRedumptionOrderNo(itemEle[2].toString());
		itemDetailsModel.setOrderRedumptionOrderDate(itemEle[3].toString());
		itemDetailsModel.setOrderRedumptionCustomerName(itemEle[4].toString());
		// setScale(2) rounds half up to two decimals; 12.5 becomes 12.50.
		itemDetailsModel.setOrderRedumptionAmount(new BigDecimal(itemEle[5].toString()).setScale(2, RoundingMode.HALF_UP));
		// A component value that is not numeric text makes the BigDecimal constructor throw
		// NumberFormatException.
		itemDetailsModel.setOrderRedumptionTotalAmount(new BigDecimal(itemEle[6].toString()).setScale(2, RoundingMode.HALF_UP));
		itemDetailsModel.setOrderRedumptionDiscount(new BigDecimal(itemEle[7].toString()).setScale(2, RoundingMode.HALF_UP));
		itemDetailsModel.setOrderRedumptionAvgRateDifference(new BigDecimal(itemEle[8].toString()).setScale(2, RoundingMode.HALF_UP));
		newItemListList.add(itemDetailsModel);
		}
		
		// Holds one model per query row, in the order the query returned the rows.
		return newItemListList;		
	}

}
