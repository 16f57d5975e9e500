/*
 * Loads the clubbing rows of type 1 for one document and line item block, in the current tenant,
 * company and financial year, together with master descriptions and detail values. It then
 * attaches them to the items of documentFieldModel. Rows are mapped onto ClubbedItemDetailsModel
 * by alias and grouped by line item number, so each item ends up either with its own rows in query
 * order or with null. Tenant, company and financial year all come from the repository's
 * TenantIdentity.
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
public class ClubbedItemServiceImpl extends BaseTransactionServiceForDocument implements ClubbedItemService{
	
	/**
	 * Supplies both the tenant identity and the HQL query object.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public void fillClubbedItemDetails(long documentOwnCode,
			int lineItemBlockNo, DocumentFieldModel documentFieldModel) {
		
		List<ClubbedItemDetailsModel> clubbedItemDetailsModelList = new ArrayList<>();
		
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		
		// The inner joins drop any row whose item lacks a master record or any of detail fields
		// 20, 25 and 49, while the left join keeps rows that have no sub-item and gives them an
		// empty name. Rows whose field 25 value is '3' are kept only when their amount is above 0.
		StringBuilder queryString = new StringBuilder()
				.append("select ")
				.append(" a.lineItemNo as lineItemNo, a.lineItemBlockNo as lineItemBlockNo, ")
				.append(" a.entityCode as clubbedItemCode,")
				.append(" a.subEntityCode as clubbedSubItemCode,")
				.append(" b.description as clubbedItemName ,")
				.append(" COALESCE(c.description,'') as clubbedSubItemName ,")
				.append(" COALESCE(a.packingQty,0) as clubbedItemPcs,")
				.append(" COALESCE(a.unitQty,0) as clubbedItemWeight ,")
				.append(" a.rate as clubbedItemRate ,")
				.append(" a.amount as clubbedItemAmount,")
				.append(" COALESCE(a.breakPackingQty,0) as breakPackingQty,")
				.append(" COALESCE(a.breakUnitQty,0) as breakUnitQty , ")
				.append(" COALESCE(a.srNo,0) as srNo, ")
				.append(" COALESCE(d.fieldLookupValue,'') as clubbedItemUnit,COALESCE(f.fieldValue,'') as clubbedItemDescription ")
				.append(" from DocumentLineitemClubbing  a ")
				.append(" join PrimeMaster b on a.entityCode=b.masterCode and b.tenantCode =:tenantCode ")
				.append(" and b.compCode=:compCode and b.masterType=108")
				.append(" left join SecondaryMaster c on a.subEntityCode =c.masterCode and c.tenantCode =:tenantCode ")
				.append(" and c.compCode =:compCode and c.masterType=109")
				.append(" join PrimeMasterDetail d on a.entityCode=d.masterCode and d.tenantCode =:tenantCode ")
				.append(" and d.compCode=:compCode and d.masterType=108 and d.id.fieldNo =20 ")
				.append(" join PrimeMasterDetail e on a.entityCode=e.masterCode and e.tenantCode =:tenantCode ")
				.append(" and e.compCode=:compCode and e.masterType=108 and e.id.fieldNo =25 ")
				.append(" join PrimeMasterDetail f on a.entityCode=f.masterCode and f.tenantCode =:tenantCode ")
				.append(" and f.compCode=:compCode and f.masterType=108 and f.id.fieldNo =49 ")
				.append(" where a.documentOwnCode=:documentOwnCode and a.clubbingType=1 and  a.lineItemBlockNo=:lineItemBlockNo ")
				.append(" and (NOT (e.fieldValue ='3') Or a.amount>0) and a.finYearCode=:finYearCode ")
				.append(" order by a.lineItemNo,a.srNo");
		 
		Query hqlQuery=documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("compCode",tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode",tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		// Each select alias must match a property of ClubbedItemDetailsModel for the transformer
		// to set it.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ClubbedItemDetailsModel.class));
		clubbedItemDetailsModelList=hqlQuery.list();
			// With no rows, the items are left untouched, including any clubbed lists they already
			// had.
			if (!clubbedItemDetailsModelList.isEmpty()) {

				int i = 0;
				// Every item scans all rows: rows for line numbers 1, 1 and 2 against items 1, 2
				// and 3 give item 1 two rows, item 2 one row and item 3 null, and rows matching no
				// item are not attached anywhere. The item list must be non-null here.
				for (ItemDetailsModel itemDetailModel : documentFieldModel.getItemsList()) {
					List<ClubbedItemDetailsModel> clubbeditemlist = new ArrayList<>();
					for (ClubbedItemDetailsModel clubbedItemDetailsModel : clubbedItemDetailsModelList) {
						if (itemDetailModel.getLineItemNo() == clubbedItemDetailsModel.getLineItemNo()) {
							clubbeditemlist.add(clubbedItemDetailsModel);
						}
					}
					if (!clubbeditemlist.isEmpty()) {
						itemDetailModel.setClubbedItemList(clubbeditemlist);
					} else {
						// Items without rows get null, not an empty list, so readers must check
						// for null.
						itemDetailModel.setClubbedItemList(null);
					}
					// The item was already changed in place; set writes the same object back at
					// its own index i, which leaves the list size unchanged.
					documentFieldModel.getItemsList().set(i, itemDetailModel);
					i++;
				}
			}
		}
		
	}
