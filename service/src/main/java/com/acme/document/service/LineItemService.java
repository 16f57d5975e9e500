/*
 * Declares the operations on a document's line items, whose data is held as four record kinds:
 * fields, context, clubbing and attributes. Adding takes all four kinds as sets for one document
 * id. Modifying takes the same sets plus the document entity, type, category and line item id. The
 * per-kind modify methods each pair an existing list with an incoming list, and each read returns
 * one kind per call.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.LineItemBrowseDefinition;
import com.acme.document.core.persistence.document.TemplateLineitemField;

import java.util.List;
import java.util.Set;

public interface LineItemService {

	/**
	 * Incoming records arrive as sets, so under the Set contract any records equal to one another
	 * are held only once.
	 */
	public void addLineItem(long documentId, Set<DocumentLineitemField> lineItemFieldList, Set<DocumentLineitemContext> lineItemContext,
			Set<DocumentLineitemClubbing> clubbedItems, Set<DocumentLineitemAttribute> lineItemAttributes);

	/**
	 * Takes the DocumentMain entity rather than a bare id, unlike addLineItem. Here lineItemId is
	 * an int, while the per-kind modify methods take it as a long.
	 */
	public void modifyLineItem(DocumentMain documentMain, int documentTypeId, int categoryId, int lineItemId, boolean updateAllKeys,
			Set<DocumentLineitemField> lineItemFieldList,
			Set<DocumentLineitemContext> lineItemContext,
			Set<DocumentLineitemClubbing> clubbedItems,
			Set<DocumentLineitemAttribute> lineItemAttributes);

	/**
	 * The stored and incoming lists are passed side by side with the RecordStatus to apply. The
	 * updateAllKeys flag and the type and category ids match those taken by modifyLineItem.
	 */
	public void modifyLineItemFields(long documentId, int documentTypeId, int categoryId, boolean updateAllKeys, long lineItemId, RecordStatus newStatus,
			List<DocumentLineitemField> existingLineItems,
			List<DocumentLineitemField> lineItems);

	public void modifyAttributesOfMainItem(long documentId, int documentTypeId, int categoryId, boolean updateAllKeys, long lineItemId, RecordStatus newStatus,
			List<DocumentLineitemAttribute> existingLineItems,
			List<DocumentLineitemAttribute> lineItems);

	public void modifyLineItemContext(long documentId, int documentTypeId, int categoryId, boolean updateAllKeys, long lineItemId, RecordStatus newStatus,
			List<DocumentLineitemContext> existingLineItems,
			List<DocumentLineitemContext> lineItems);

	/**
	 * Unlike the other per-kind methods, this one takes no RecordStatus, and its second pair of
	 * lists carries attribute records next to the clubbing records.
	 */
	public void modifyClubbedItems(long documentId, int documentTypeId, int categoryId, boolean updateAllKeys, long newMainItemId,
			List<DocumentLineitemClubbing> existingLineItems,
			List<DocumentLineitemClubbing> lineItems,
			List<DocumentLineitemAttribute> existingLineItems1,
			List<DocumentLineitemAttribute> lineItems1)
	;

	/**
	 * In the four read methods the category is a boxed Integer, so callers may pass null, whereas
	 * the write methods take a primitive int.
	 */
	public List<DocumentLineitemField> getLineItemFields(long documentId, int documentTypeId, Integer categoryId);

	public List<DocumentLineitemAttribute> getLineItemAttributes(long documentId, int documentTypeId, Integer categoryId);

	public List<DocumentLineitemClubbing> getClubbedItems(long documentId, int documentTypeId, Integer categoryId);

	public List<DocumentLineitemContext> getLineItemContext(long documentId, int documentTypeId, Integer categoryId);

	public void method11();

	public List<LineItemBrowseDefinition> getBrowseDefinitions(int documentTypeId, int categoryId, int categoryId2);

	public List<TemplateLineitemField> getTemplateLineItemFieldsToBeShownOnBrowse(int documentTypeId, int categoryId, int categoryId2);

	public List<DocumentLineitemField> getDataForBrowse(RequestData requestData);

}
