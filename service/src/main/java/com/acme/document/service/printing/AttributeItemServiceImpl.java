/*
 * Attaches stored attribute values to the items already in a report bean. One query loads every
 * attribute row of the block for the current financial year, ordered by line item and then
 * attribute code. Each item in the bean's item list then gets the rows with its lineItemNo, and
 * any failure is printed and swallowed, which can leave the bean partly filled.
 */
package com.acme.document.service.printing;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AttributeItemServiceImpl extends BaseTransactionServiceForDocument implements AttributeItemService {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public void fillAttributeItemDetails(long documentOwnCode, int lineItemBlockNo, ReportDataBean reportDataBean) {
        try {
            List<AttributeItemDetailsModel> itemAttributeDetailsModelList = new ArrayList<>();
            // Ordering by attribute code inside each line item keeps each item's attribute list in
            // code order, since the matching loop below preserves query order.
            final String queryString = " select  a.id.lineItemNo as lineItemNo , a.id.lineItemBlockNo as lineItemBlockNo , " +
                    " a.attributeValue as attributeValue ,a.id.attributeCode as attributeCode " +
                    " from DocumentLineitemAttribute a " +
                    " where a.id.documentOwnCode=:documentOwnCode and a.id.entryClubPosition=1  and a.id.lineItemBlockNo =:lineItemBlockNo " +
                    " and a.id.type=2 and a.finYearCode=:finYearCode " +
                    " order by a.id.lineItemNo,a.id.attributeCode ";
            final Query hqlQuery = this.documentDataRepository.createQuery(queryString);
            hqlQuery.setParameter("documentOwnCode", documentOwnCode);
            hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
            hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
            hqlQuery.setResultTransformer(Transformers.aliasToBean(AttributeItemDetailsModel.class));
            itemAttributeDetailsModelList = hqlQuery.list();
            if (!itemAttributeDetailsModelList.isEmpty()) {
                // Index of the current item, used to write each item back into its own position in
                // the list.
                int i = 0;
                for (ItemDetailsModel itemDetailModel : reportDataBean.getItemsList()) {
                    List<AttributeItemDetailsModel> itemAttributelist = new ArrayList<>();
                    for (AttributeItemDetailsModel attributeItemDetailsModel : itemAttributeDetailsModelList) {
                        if (itemDetailModel.getLineItemNo() == attributeItemDetailsModel.getLineItemNo() && attributeItemDetailsModel.getAttributeValue() != null && attributeItemDetailsModel.getAttributeValue().length() > 0) {
                            itemAttributelist.add(attributeItemDetailsModel);
                        }
                    }
                    // Items with no usable attribute keep their existing list instead of being
                    // given an empty one.
                    if (!itemAttributelist.isEmpty()) {
                        itemDetailModel.setAttributeItemList(itemAttributelist);
                    }
                    reportDataBean.getItemsList().set(i, itemDetailModel);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
