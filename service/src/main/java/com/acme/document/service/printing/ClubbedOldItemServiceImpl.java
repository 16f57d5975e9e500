/*
 * Loads the clubbed rows of a document's old item lines and attaches them to the matching old
 * items of a report bean. One HQL query, scoped to the current tenant, company and financial year,
 * reads the rows into ClubbedOldItemDetailsModel objects. A nested loop then gives each old item
 * in reportDataBean the rows that share its line number.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClubbedOldItemServiceImpl extends BaseTransactionServiceForDocument implements ClubbedOldItemService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * 
	 * fill old item clubbed details in reportDataBean
	 * 
	 * @param documentOwnCode
	 * @param reportDataBean
	 */
	@Override
	public void fillOldItemClubbedDetails(long documentOwnCode, ReportDataBean reportDataBean) {
		List<ClubbedOldItemDetailsModel> clubbedOldItemDetailsModelList = new ArrayList<>();
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		
		// Only clubbing type 1 in line block 1 is read. The inner join drops rows whose item has
		// no master of type 108, and ordering by line number then srNo fixes the order inside each
		// item's list.
		String queryString = "select  a.lineItemNo as  oldItemLineNo , a.lineItemBlockNo as oldItemLineBlockNo ,  a.entityCode as clubbedOldItemCode , a.subEntityCode as clubbedOldSubItemCode , b.description as clubbedOldItemName , "
				+ "COALESCE(c.description,'') as clubbedOldSubItemName , COALESCE(a.packingQty,0) as clubbedOldItemPcs, COALESCE(a.unitQty,0) as clubbedOldItemWeight , a.rate as clubbedOldItemRate , a.amount as clubbedOldItemAmount, "
				+ "COALESCE(a.breakPackingQty,0) as breakOldItemPackingQty , COALESCE(a.breakUnitQty,0) as breakOldItemUnitQty  from DocumentLineitemClubbing  a  join PrimeMaster b on a.entityCode=b.masterCode and b.tenantCode =:tenantCode  and b.compCode=:compCode and b.masterType=108 "
				+ "left join SecondaryMaster c on a.subEntityCode =c.masterCode and c.tenantCode =:tenantCode  and c.compCode =:compCode and c.masterType=109 where a.documentOwnCode=:documentOwnCode and a.clubbingType=1 and  "
				+ "a.lineItemBlockNo=1 and a.finYearCode=:finYearCode  order by a.lineItemNo,a.srNo";
		
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("finYearCode",tenantcIdentity.getFirmFinYearId());

		hqlQuery.setResultTransformer(Transformers.aliasToBean(ClubbedOldItemDetailsModel.class));
		clubbedOldItemDetailsModelList = hqlQuery.list();
		
		// With no rows, the report's old item list is left as it was.
		if(!clubbedOldItemDetailsModelList.isEmpty()) {
			int i = 0;
			List<ClubbedOldItemDetailsModel> clubbedOldItemList;
			for(OldItemDetailsModel oldItemDetailModel : reportDataBean.getOldItemList()) {
				clubbedOldItemList = new ArrayList<>();
				for(ClubbedOldItemDetailsModel clubbedOldItemDetailsModel : clubbedOldItemDetailsModelList) {
					if(oldItemDetailModel.getOldItemLineNo() == clubbedOldItemDetailsModel.getOldItemLineNo()) {
						clubbedOldItemList.add(clubbedOldItemDetailsModel);
					}
				}
				// An item with no match keeps whatever clubbed list it already had instead of
				// getting an empty one.
				if(!clubbedOldItemList.isEmpty()) {
					oldItemDetailModel.setClubbedOldItemList(clubbedOldItemList);
				}
				reportDataBean.getOldItemList().set(i, oldItemDetailModel);
				++i;
			}
		}		
	}
	
	
}
