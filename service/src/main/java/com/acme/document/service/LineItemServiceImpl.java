/*
 * Stores and reconciles the line items of a document: field rows, context rows, clubbed items and
 * attributes, all keyed by document own code, line-item block and line number. addLineItem
 * bulk-inserts every kind of row for a document. modifyLineItem handles one line: it loads the
 * stored rows only when the line is CHANGED, optionally writes an audit trail and a history
 * header, and then calls four modify steps in order: fields, main-item attributes, clubbed items
 * with their attributes, and context. Each modify step switches on RecordStatus, saving new rows,
 * updating loaded rows in place or running an HQL bulk delete. The read methods build Hibernate
 * Criteria queries scoped by document, block and, for browse setup, tenant and company.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.HistDocMain;
import com.acme.document.core.persistence.document.LineItemBrowseDefinition;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LineItemServiceImpl extends BaseTransactionServiceForDocument implements LineItemService {

	/**
	 * Gives access to the session: save, flush, createQuery, createCriteria, getById, and the
	 * current tenant identity, which supplies the financial-year id stamped on every saved row.
	 */
	private DocumentDataRepository documentRepository;
	/**
	 * Writes audit-trail and history rows when a caller asks for history to be kept; the service
	 * only passes it keys, entities and an OperationType.
	 */
	private DocumentAuditTrailService documentAuditTrail;
	private DocumentUtilityService documentUtility;

	@Autowired
	public LineItemServiceImpl(DocumentDataRepository documentDataRepository,
			DocumentAuditTrailService documentAuditTrail, DocumentUtilityService documentUtility) {
		this.documentRepository = documentDataRepository;
		this.documentAuditTrail = documentAuditTrail;
		this.documentUtility = documentUtility;
	}

	/**
	 * Callers supply rows whose ids lack the document own code and financial year. Each loop fills
	 * these in before save, so a row is never saved without its owner.
	 */
	@Override
	public void addLineItem(long documentOwnCode, Set<DocumentLineitemField> lineItemFields,
			Set<DocumentLineitemContext> lineItemContexts, Set<DocumentLineitemClubbing> clubbedItems,
			Set<DocumentLineitemAttribute> lineItemAttributes) {
		// Flush in batches to keep the session small
		int cnt = 0;
		for (DocumentLineitemField documentLineitemField : lineItemFields) {
			// The row takes its owner and financial year before save. If it were saved first, its
			// identifier would lack both parts of the key.
			documentLineitemField.getId().setDocumentOwnCode(documentOwnCode);
			documentLineitemField.getId().setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			documentRepository.save(documentLineitemField);
			++cnt;
			// Field rows are flushed every 1050 saves and clubbed and attribute rows every 50, so
			// pending inserts don't pile up in the session. For example, 2300 fields flush after
			// the 1050th and 2100th saves, and the last 200 are sent by the flush right after the
			// loop.
			if (cnt == 1050) {
				documentRepository.flush();
				cnt = 0;
			}
		}
		// Sends any remainder below the batch size before the next kind of row is written. Each
		// later loop ends with the same kind of flush.
		this.documentRepository.flush();
		// Context rows have no counter. They stay pending until the flush after the clubbed-item
		// loop, which sends them together with the clubbed rows.
		for (DocumentLineitemContext context : lineItemContexts) {
			context.getId().setDocumentOwnCode(documentOwnCode);
			context.getId().setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			documentRepository.save(context);
		}
		// The counter is reset because each kind of row is batched on its own; a leftover count
		// from the field loop would otherwise move the first flush of this loop.
		cnt = 0;
		for (DocumentLineitemClubbing clubbedItem : clubbedItems) {
			clubbedItem.getId().setDocumentOwnCode(documentOwnCode);
			clubbedItem.getId().setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			documentRepository.save(clubbedItem);
			++cnt;
			if (cnt == 50) {
				this.documentRepository.flush();
				cnt = 0;
			}
		}
		this.documentRepository.flush();
		cnt = 0;
		for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttributes) {
			documentLineitemAttribute.getId().setDocumentOwnCode(documentOwnCode);
			documentLineitemAttribute.getId().setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			this.documentRepository.save(documentLineitemAttribute);
			++cnt;
			if (cnt == 50) {
				this.documentRepository.flush();
				cnt = 0;
			}
		}
		this.documentRepository.flush();
	}

	/**
	 * Runs in one transaction that rolls back on any exception with a 50-second timeout, so the
	 * history header and all four modify steps commit together or not at all.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, timeout = 50)
	public void modifyLineItem(DocumentMain documentMain, int lineItemBlock, int lineItemNo, int lineItemStatus,
			boolean maintainHistory, Set<DocumentLineitemField> lineItemFieldsVM,
			Set<DocumentLineitemContext> lineItemContextsVM, Set<DocumentLineitemClubbing> clubbedItemsVM,
			Set<DocumentLineitemAttribute> lineItemAttributesVM) {
		List<DocumentLineitemField> lineItemFieldsForSigleItemInDB = new LinkedList<>();
		List<DocumentLineitemAttribute> lineItemAttributeForSigleItemInDB = new LinkedList<>();
		List<DocumentLineitemContext> lineItemContextsForSigleItemInDB = new LinkedList<>();
		List<DocumentLineitemClubbing> clubbedItemsForSigleItemInDB = new LinkedList<>();
		// The integer status becomes a RecordStatus. Stored rows are loaded only for CHANGED; for
		// NEW and REMOVED the DB lists stay empty because those branches never compare against
		// them.
		RecordStatus itemStatus = RecordStatus.getStatus(lineItemStatus);
		if (itemStatus == RecordStatus.CHANGED) {
			lineItemFieldsForSigleItemInDB = getLineItemFields(documentMain.getOwnCode(), lineItemBlock, lineItemNo);
			lineItemAttributeForSigleItemInDB = getLineItemAttributes(documentMain.getOwnCode(), lineItemBlock,
					lineItemNo);
			lineItemContextsForSigleItemInDB = getLineItemContext(documentMain.getOwnCode(), lineItemBlock, lineItemNo);
			clubbedItemsForSigleItemInDB = getClubbedItems(documentMain.getOwnCode(), lineItemBlock, lineItemNo);
		}
		// Fields for single Item In VM
		List<DocumentLineitemField> fieldsInVM = new LinkedList<>(lineItemFieldsVM);
		List<DocumentLineitemContext> contextInVM = new LinkedList<>(lineItemContextsVM);
		List<DocumentLineitemAttribute> attributeInVM = new LinkedList<>(lineItemAttributesVM);
		List<DocumentLineitemClubbing> cluddedItemInVM = new LinkedList<>(clubbedItemsVM);
		// Stays 0 when no history is kept. Every modify step receives it, but they read it only
		// when maintainHistory is true.
		long historyOwnCode = 0;
		// A skeleton DocumentMain with only own code, financial year and date is enough for the
		// MODIFY audit trail. The stored document is then loaded and copied to history under that
		// trail's revision code. The history header's own code links every line-level history row
		// written below.
		if (maintainHistory) {
			DocumentMain d = new DocumentMain();
			d.setOwnCode(documentMain.getOwnCode());
			d.setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
			d.setDocumentDate(documentMain.getDocumentDate());
			DocumentAuditTrail documentAuditTrails = this.documentAuditTrail.maintainDocumentAuditTrail(d,
					OperationType.MODIFY);
			DocumentMain getDocToMaintainHistory = this.documentRepository.getById(DocumentMain.class,
					documentMain.getOwnCode(), this.documentRepository.getTenantIdentity().getFirmFinYearId());
			HistDocMain historyDocMain = this.documentAuditTrail.maintainHistoryOfDocumentMain(getDocToMaintainHistory,
					documentAuditTrails.getRevisionCode());
			historyOwnCode = historyDocMain.getOwnCode();
		}
		// Fields are processed first, using the line status. Their method flushes at the end, so
		// the field changes reach the database before the attribute steps run.
		modifyLineItemFields(documentMain.getOwnCode(), lineItemBlock, lineItemNo, maintainHistory, historyOwnCode,
				itemStatus, fieldsInVM, lineItemFieldsForSigleItemInDB);

		// Fetch Attributes of Main Item
		List<DocumentLineitemAttribute> lineItemAttributesForSingleItemdb = lineItemAttributeForSigleItemInDB.stream()
				.filter(attribute -> attribute.getId().getLineItemBlockNo() == lineItemBlock
						&& attribute.getId().getLineItemNo() == lineItemNo
						&& attribute.getId().getEntryClubPosition() == 1)
				.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
				.collect(Collectors.toList());
		// Attributes at entry club position 1 belong to the main item, and any other position
		// belongs to a clubbed item. Both lists are sorted by ascending attribute code; for
		// example, codes 7, 3 and 5 come out as 3, 5, 7.
		List<DocumentLineitemAttribute> lineItemAttributesForSingleItemvm = attributeInVM.stream()
				.filter(attribute -> attribute.getId().getLineItemBlockNo() == lineItemBlock
						&& attribute.getId().getLineItemNo() == lineItemNo
						&& attribute.getId().getEntryClubPosition() == 1)
				.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
				.collect(Collectors.toList());
		// Main-item attributes share the line's status, unlike clubbed items, whose status is read
		// from each clubbed row.
		modifyAttributesOfMainItem(documentMain.getOwnCode(), lineItemBlock, lineItemNo, maintainHistory,
				historyOwnCode, itemStatus, lineItemAttributesForSingleItemvm, lineItemAttributesForSingleItemdb);

		// Fetch Attributes Of Clubbed Items
		List<DocumentLineitemAttribute> lineItemAttributesForClubbedItemDB = lineItemAttributeForSigleItemInDB.stream()
				.filter(attribute -> attribute.getId().getLineItemBlockNo() == lineItemBlock
						&& attribute.getId().getLineItemNo() == lineItemNo
						&& attribute.getId().getEntryClubPosition() != 1)
				.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
				.collect(Collectors.toList());
		// Every non-main attribute of the line is collected here. modifyClubbedItems then splits
		// them per clubbed row by matching entry club position to the row's serial number.
		List<DocumentLineitemAttribute> lineItemAttributesForClubbedItemVM = attributeInVM.stream()
				.filter(attribute -> attribute.getId().getLineItemBlockNo() == lineItemBlock
						&& attribute.getId().getLineItemNo() == lineItemNo
						&& attribute.getId().getEntryClubPosition() != 1)
				.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
				.collect(Collectors.toList());
		modifyClubbedItems(documentMain.getOwnCode(), lineItemBlock, lineItemNo, maintainHistory, historyOwnCode,
				cluddedItemInVM, clubbedItemsForSigleItemInDB, lineItemAttributesForClubbedItemVM,
				lineItemAttributesForClubbedItemDB);

		// Context is handled last. Its CHANGED branch deletes and re-inserts all context rows of
		// the line, so it does not rely on the comparison done for fields.
		modifyLineItemContext(documentMain.getOwnCode(), lineItemBlock, lineItemNo, maintainHistory, historyOwnCode,
				itemStatus, contextInVM, lineItemContextsForSigleItemInDB);
	}

	@Override
	public void modifyLineItemFields(long documentOwnCode, int block, int lineItemNo, boolean maintainHistory,
			long historyOwnCode, RecordStatus lineItemStatus, List<DocumentLineitemField> lineItemFieldsInSingleItemVM,
			List<DocumentLineitemField> lineItemFieldsInSingleItemDB) {
		// NEW inserts every VM field. CHANGED only updates fields that already exist in the
		// database. REMOVED deletes the whole line's fields. Any other status changes nothing, but
		// the method still flushes.
		switch (lineItemStatus) {
		case NEW:
			for (DocumentLineitemField documentLineitemField : lineItemFieldsInSingleItemVM) {
				documentLineitemField.getId().setDocumentOwnCode(documentOwnCode);
				documentLineitemField.getId().setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
				this.documentRepository.save(documentLineitemField);
			}
			if (maintainHistory) {
				// One CREATE history entry covers the whole line. It passes keys and no entity,
				// whereas MODIFY passes the old row.
				this.documentAuditTrail.maintainHistoryOfChangedLineItemFields(historyOwnCode, documentOwnCode, block, lineItemNo,
						null, OperationType.CREATE);
			}
			break;
		case CHANGED:
			for (DocumentLineitemField documentLineitemFieldVM : lineItemFieldsInSingleItemVM) {
				// A VM field is matched to a stored field by block, line and field number. A VM
				// field with no stored match is skipped in this branch and is not inserted.
				Optional<DocumentLineitemField> lineItemFieldInDB = lineItemFieldsInSingleItemDB.stream().filter(lineItem -> {
					return (lineItem.getId().getLineItemBlockNo() == block && lineItem.getId().getLineItemNo() == lineItemNo
							&& lineItem.getId().getFieldNo() == documentLineitemFieldVM.getId().getFieldNo());
				}).findAny();

				if (lineItemFieldInDB.isPresent()
						&& lineItemFieldInDB.get().getFieldNo() == documentLineitemFieldVM.getId().getFieldNo()) {

					// Skip fields whose component value is missing
					if (documentLineitemFieldVM.getComponentValue() != null && lineItemFieldInDB.get().getComponentValue() != null) {

						// Nothing is written unless the value or the lookup value actually
						// differs; a missing lookup value counts as empty.
						if (!lineItemFieldInDB.get().getComponentValue()
								.contentEquals((documentLineitemFieldVM.getComponentValue()))
								|| !Objects.toString(lineItemFieldInDB.get().getComponentLookupValue(), "")
										.contentEquals(Objects.toString(documentLineitemFieldVM.getComponentLookupValue(), ""))) {
							// History is written before the setters run, so the recorded row still
							// holds the old value. For example, if the stored value is "10" and
							// the VM value is "12", history receives the row with "10" and the row
							// is then set to "12".
							if (maintainHistory) {
								documentAuditTrail.maintainHistoryOfChangedLineItemFields(historyOwnCode, null, null, null,
										lineItemFieldInDB.get(), OperationType.MODIFY);
							}

							// The stored row came from a Criteria query in this session, so the
							// setters change a managed entity. Hibernate writes the change at the
							// flush at the end of the method without an explicit save.
							lineItemFieldInDB.get().setComponentValue(documentLineitemFieldVM.getComponentValue());
							lineItemFieldInDB.get()
									.setComponentLookupValue(documentLineitemFieldVM.getComponentLookupValue());
						}
					}
				}
			}
			break;
		case REMOVED:
			// The DELETE history call receives the keys before the bulk delete runs, while the
			// line's field rows still exist.
			if (maintainHistory) {
				documentAuditTrail.maintainHistoryOfChangedLineItemFields(historyOwnCode, documentOwnCode, block, lineItemNo, null,
						OperationType.DELETE);
			}
			// The HQL bulk delete removes every field row of the line in one statement, whatever
			// its field number.
			String queryToDeleteLineItemFields = "delete from DocumentLineitemField where id.documentOwnCode = :ownCode and id.lineItemBlockNo = :lineItemBlock and id.lineItemNo = :lineItemNo";
			Query query = documentRepository.createQuery(queryToDeleteLineItemFields);
			query.setParameter("ownCode", documentOwnCode);
			query.setParameter("lineItemBlock", block);
			query.setParameter("lineItemNo", lineItemNo);
			query.executeUpdate();
			break;
		default:
			break;
		}
		// Flushing here makes the inserts and in-place updates above visible to the database
		// before the attribute step runs.
		documentRepository.flush();
	}

	@Override
	public void modifyAttributesOfMainItem(long documentOwnCode, int block, int lineItemNo, boolean maintainHistory,
			long historyOwnCode, RecordStatus lineItemStatus,
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemVM,
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemDB) {
		// This method follows the same status switch as the one for fields. It covers only the
		// main item, at entry club position 1.
		switch (lineItemStatus) {
		case NEW:
			for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttributesForSingleItemVM) {
				documentLineitemAttribute.getId().setDocumentOwnCode(documentOwnCode);
				documentLineitemAttribute.getId().setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
				System.out.println(documentLineitemAttribute.getDocumentDate() + "  4");
				this.documentRepository.save(documentLineitemAttribute);
			}
			// One CREATE history entry covers all main-item attributes of the line, passed by keys
			// with no entity.
			if (maintainHistory) {
				documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, documentOwnCode, block, lineItemNo,
						null, null, OperationType.CREATE);
			}
			break;
		case CHANGED:
			for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttributesForSingleItemVM) {
				// A stored attribute matches when block, line, club position 1, attribute code and
				// type all agree. The same attribute code can therefore exist once for each type.
				Optional<DocumentLineitemAttribute> lineItemAttributeInDB = lineItemAttributesForSingleItemDB.stream()
						.filter(lineItemAttribute -> {
							return (lineItemAttribute.getId().getLineItemBlockNo() == block
									&& lineItemAttribute.getId().getLineItemNo() == lineItemNo
									&& lineItemAttribute.getEntryClubPosition() == 1
									&& lineItemAttribute.getId().getAttributeCode() == documentLineitemAttribute.getId()
											.getAttributeCode()
									&& lineItemAttribute.getId().getType() == documentLineitemAttribute.getId().getType());
						}).findAny();
				if (lineItemAttributeInDB.isPresent()) {

					if (lineItemAttributeInDB.get().getAttributeCode() == documentLineitemAttribute.getId()
							.getAttributeCode()) {
						// A null VM value leaves the stored attribute untouched. Only a change in
						// the attribute value triggers an update, and the lookup value is copied
						// only as part of that update.
						if (documentLineitemAttribute.getAttributeValue() != null) {
							if (!lineItemAttributeInDB.get().getAttributeValue()
									.contentEquals(documentLineitemAttribute.getAttributeValue())) {
								if (maintainHistory) {
									documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, null, null,
											lineItemNo, null, lineItemAttributeInDB.get(), OperationType.MODIFY);
								}

								lineItemAttributeInDB.get()
										.setAttributeValue(documentLineitemAttribute.getAttributeValue());
								lineItemAttributeInDB.get().setAttributeLookupValue(
										documentLineitemAttribute.getAttributeLookupValue());
							}
						}
					}
				} else {
					// A CHANGED line can gain attributes. An unmatched VM attribute is inserted
					// with its owner and financial year, and it is recorded in history as a MODIFY
					// carrying the new row.
					documentLineitemAttribute.getId().setDocumentOwnCode(documentOwnCode);
					documentLineitemAttribute.getId()
							.setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
					this.documentRepository.save(documentLineitemAttribute);

					if (maintainHistory) {
						documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, null, null, lineItemNo,
								null, documentLineitemAttribute, OperationType.MODIFY);
					}
				}
			}
			break;
		case REMOVED:
			if (maintainHistory) {
				documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, documentOwnCode, block, lineItemNo,
						null, null, OperationType.DELETE);
			}
			// The delete is limited to entry club position 1, so attributes of clubbed items
			// survive here; they are removed per clubbed row in modifyClubbedLineItemAttributes.
			String queryToDeleteLineItemAttributes = "delete from DocumentLineitemAttribute where id.documentOwnCode = :ownCode and id.lineItemBlockNo = :lineItemBlock and id.lineItemNo = :lineItemNo and id.entryClubPosition =1";
			Query query = documentRepository.createQuery(queryToDeleteLineItemAttributes);
			query.setParameter("ownCode", documentOwnCode);
			query.setParameter("lineItemBlock", block);
			query.setParameter("lineItemNo", lineItemNo);
			query.executeUpdate();
			break;
		default:
			break;
		}
		documentRepository.flush();
	}

	@Override
	public void modifyLineItemContext(long documentOwnCode, int block, int lineItemNo, boolean maintainHistory,
			long historyOwnCode, RecordStatus lineItemStatus,
			List<DocumentLineitemContext> lineItemContextForSingleItemVM,
			List<DocumentLineitemContext> lineItemContextForSingleItemDB) {
		// Line Item Context
		switch (lineItemStatus) {
		// Context rows get only the document own code here; the financial year is kept as the VM
		// supplied it. Unlike the other steps, no context path writes history or flushes.
		case NEW:
			for (DocumentLineitemContext documentLineitemContext : lineItemContextForSingleItemVM) {
				documentLineitemContext.getId().setDocumentOwnCode(documentOwnCode);
				this.documentRepository.save(documentLineitemContext);
			}
			break;
		case CHANGED:
			// Replace the stored context of the line with the one from the VM
			String queryToDeleteLineItemContext = "delete from DocumentLineitemContext where id.documentOwnCode = :ownCode and id.blockNo = :lineItemBlock and id.lineNo = :lineItemNo";
			Query query = documentRepository.createQuery(queryToDeleteLineItemContext);
			query.setParameter("ownCode", documentOwnCode);
			query.setParameter("lineItemBlock", block);
			query.setParameter("lineItemNo", lineItemNo);
			query.executeUpdate();

			// The rows are re-saved after the delete, so the line ends with exactly the VM's
			// context rows, including any that were dropped or added.
			for (DocumentLineitemContext lineItemContext : lineItemContextForSingleItemVM) {
				lineItemContext.getId().setDocumentOwnCode(documentOwnCode);
				this.documentRepository.save(lineItemContext);
			}
			break;
		case REMOVED:
			// REMOVED runs the same delete as CHANGED but saves nothing afterwards.
			String queryToDeleteLineItemContext1 = "delete from DocumentLineitemContext where id.documentOwnCode = :ownCode and id.blockNo = :lineItemBlock and id.lineNo = :lineItemNo";
			Query query1 = documentRepository.createQuery(queryToDeleteLineItemContext1);
			query1.setParameter("ownCode", documentOwnCode);
			query1.setParameter("lineItemBlock", block);
			query1.setParameter("lineItemNo", lineItemNo);
			query1.executeUpdate();
			break;
		default:
			break;
		}
	}

	@Override
	public void modifyClubbedItems(long documentOwnCode, int block, int lineItemNo,
			boolean maintainHistory, long historyOwnCode, List<DocumentLineitemClubbing> clubbedItemsVM,
			List<DocumentLineitemClubbing> clubbedItemsInDB, List<DocumentLineitemAttribute> attributesOfClubbedItemVM,
			List<DocumentLineitemAttribute> attributesOfClubbedItemDB) {
		// Each clubbed row carries its own RecordStatus. Inside a CHANGED line, single clubbed
		// rows can therefore be added, changed or removed independently.
		for (DocumentLineitemClubbing documentLineitemClubbing : clubbedItemsVM) {
			RecordStatus recordStatus = RecordStatus.getStatus(documentLineitemClubbing.getRecordStatus());
			switch (recordStatus) {
			case NEW:
				documentLineitemClubbing.getId().setDocumentOwnCode(documentOwnCode);
				documentLineitemClubbing.getId()
						.setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
				// New clubbed rows get their owner and financial year like every other insert, and
				// each one gets its own CREATE history entry with the row itself.
				this.documentRepository.save(documentLineitemClubbing);
				// Maintain History For Table
				if (maintainHistory) {
					documentAuditTrail.maintainHistoryOfChangedClubbedItems(historyOwnCode,
							documentLineitemClubbing, OperationType.CREATE);
				}
				break;
			case CHANGED:
				DocumentLineitemClubbing clubbedItem = null;
				// Stored rows are matched by block, line and serial number. The loop never breaks,
				// so if several rows match, the last one wins.
				for (DocumentLineitemClubbing lineItemClub : clubbedItemsInDB) {
					if (lineItemClub.getLineItemBlockNo() == block
							&& lineItemClub.getId().getLineItemNo() == lineItemNo
							&& lineItemClub.getId().getSrNo() == documentLineitemClubbing.getId().getSrNo()) {
						clubbedItem = lineItemClub;
					}
				}
				if (clubbedItem != null) {
					// The stored row is recorded before its fields are overwritten, so history
					// keeps the previous values.
					if (maintainHistory) {
						documentAuditTrail.maintainHistoryOfChangedClubbedItems(historyOwnCode, clubbedItem,
								OperationType.MODIFY);
					}
					// Only the listed fields are copied from the VM row; the id and any field not
					// listed keep their stored values. The managed row is written by Hibernate at
					// the next flush.
					clubbedItem.setEntityCode(documentLineitemClubbing.getEntityCode());
					clubbedItem.setSubEntityCode(documentLineitemClubbing.getSubEntityCode());
					clubbedItem.setRateCalcType(documentLineitemClubbing.getRateCalcType());
					clubbedItem.setAmount(documentLineitemClubbing.getAmount());
					clubbedItem.setExtraField1(documentLineitemClubbing.getExtraField1());
					clubbedItem.setExtraField2(documentLineitemClubbing.getExtraField2());
					clubbedItem.setExtraField3(documentLineitemClubbing.getExtraField3());
					clubbedItem.setExtraField4(documentLineitemClubbing.getExtraField4());
					clubbedItem.setExtraField5(documentLineitemClubbing.getExtraField5());
					clubbedItem.setExtraField6(documentLineitemClubbing.getExtraField6());
					clubbedItem.setExtraField7(documentLineitemClubbing.getExtraField7());
					clubbedItem.setPackingQty(documentLineitemClubbing.getPackingQty());
					clubbedItem.setRate(documentLineitemClubbing.getRate());
					clubbedItem.setUnitQty(documentLineitemClubbing.getUnitQty());
					clubbedItem.setUnitOfMeasurement(documentLineitemClubbing.getUnitOfMeasurement());
					clubbedItem.setChargeableWt(documentLineitemClubbing.getChargeableWt());
					clubbedItem.setDocumentDate(documentLineitemClubbing.getDocumentDate());
					clubbedItem.setBreakPackingQty(documentLineitemClubbing.getBreakPackingQty());
					clubbedItem.setBreakUnitQty(documentLineitemClubbing.getBreakUnitQty());
					clubbedItem.setBreakAmt(documentLineitemClubbing.getBreakAmt());
				}
				break;
			case REMOVED:
				// History gets the VM row, not a stored one, because REMOVED rows are never looked
				// up in the database list.
				if (maintainHistory) {
					documentAuditTrail.maintainHistoryOfChangedClubbedItems(historyOwnCode,
							documentLineitemClubbing, OperationType.DELETE);
				}
				// This deletes only the clubbed row with this serial number. The other clubbed
				// rows of the line are left alone.
				String queryToDeleteLineItemFields = "delete from DocumentLineitemClubbing where id.documentOwnCode = :ownCode and id.lineItemBlockNo = :lineItemBlock and id.lineItemNo = :lineItemNo and id.srNo = :srNo";
				Query query = documentRepository.createQuery(queryToDeleteLineItemFields);
				query.setParameter("ownCode", documentOwnCode);
				query.setParameter("lineItemBlock", block);
				query.setParameter("lineItemNo", lineItemNo);
				query.setParameter("srNo", documentLineitemClubbing.getId().getSrNo());
				query.executeUpdate();
				break;
			default:
				break;
			}

			// Fetch Attributes For Single Clubbed Item
			List<DocumentLineitemAttribute> attributesForSingleClubbedItemVM = attributesOfClubbedItemVM.stream()
					.filter(attribute -> attribute.getId().getLineItemBlockNo() == block
							&& attribute.getId().getLineItemNo() == lineItemNo
							&& attribute.getId().getEntryClubPosition() == documentLineitemClubbing.getId().getSrNo())
					.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
					.collect(Collectors.toList());
			List<DocumentLineitemAttribute> attributesForSingleClubbedItemDB = attributesOfClubbedItemDB.stream()
					.filter(attribute -> attribute.getId().getLineItemBlockNo() == block
							&& attribute.getId().getLineItemNo() == lineItemNo
							&& attribute.getId().getEntryClubPosition() == documentLineitemClubbing.getId().getSrNo())
					.sorted((a1, a2) -> a1.getId().getAttributeCode() - a2.getId().getAttributeCode())
					.collect(Collectors.toList());
			// The clubbed row's own status drives its attributes, so a NEW clubbed row inserts its
			// attributes and a REMOVED one deletes them.
			modifyClubbedLineItemAttributes(recordStatus, block, lineItemNo, documentLineitemClubbing.getId().getSrNo(),
					maintainHistory, historyOwnCode, documentOwnCode, attributesForSingleClubbedItemVM,
					attributesForSingleClubbedItemDB);
		}
	}

	/**
	 * Both lists are already narrowed to one entry club position, so the CHANGED match below does
	 * not check the position again.
	 */
	private void modifyClubbedLineItemAttributes(RecordStatus status, int block, int lineItemNo, int entryClubPosition,
			boolean maintainHistory, long historyOwnCode, long documentOwnCode,
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemVM,
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemDB) {
		switch (status) {
		case NEW:
			for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttributesForSingleItemVM) {
				documentLineitemAttribute.getId().setDocumentOwnCode(documentOwnCode);
				documentLineitemAttribute.getId().setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
				System.out.println(documentLineitemAttribute.getDocumentDate() + "  6");
				this.documentRepository.save(documentLineitemAttribute);
			}
			// Unlike the main-item version, CREATE and DELETE history here also pass the entry
			// club position, so history can tell which clubbed row the attributes belong to.
			if (maintainHistory) {
				documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, documentOwnCode, block, lineItemNo,
						entryClubPosition, null, OperationType.CREATE);
			}
			break;
		case CHANGED:
			for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttributesForSingleItemVM) {
				// A match needs block, line, attribute code and type. Unmatched VM attributes fall
				// to the else branch and are inserted.
				Optional<DocumentLineitemAttribute> lineItemAttributeInDB = lineItemAttributesForSingleItemDB.stream()
						.filter(lineItemAttribute -> {
							return (lineItemAttribute.getId().getLineItemBlockNo() == block
									&& lineItemAttribute.getId().getLineItemNo() == lineItemNo
									&& lineItemAttribute.getId().getAttributeCode() == documentLineitemAttribute.getId()
											.getAttributeCode()
									&& lineItemAttribute.getId().getType() == documentLineitemAttribute.getId().getType());
						}).findAny();
				if (lineItemAttributeInDB.isPresent()) {

					if (lineItemAttributeInDB.get().getAttributeCode() == documentLineitemAttribute.getId()
							.getAttributeCode()) {
						// As with main-item attributes, a null VM value leaves the stored
						// attribute as it is, and the lookup value is copied only when the value
						// differs.
						if (documentLineitemAttribute.getAttributeValue() != null) {
							if (!lineItemAttributeInDB.get().getAttributeValue()
									.contentEquals(documentLineitemAttribute.getAttributeValue())) {
								if (maintainHistory) {
									documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, null, null,
											lineItemNo, null, lineItemAttributeInDB.get(), OperationType.MODIFY);
								}

								lineItemAttributeInDB.get()
										.setAttributeValue(documentLineitemAttribute.getAttributeValue());
								lineItemAttributeInDB.get().setAttributeLookupValue(
										documentLineitemAttribute.getAttributeLookupValue());
							}
						}
					}
				} else {
					documentLineitemAttribute.getId().setDocumentOwnCode(documentOwnCode);
					documentLineitemAttribute.getId()
							.setFinYearCode(this.documentRepository.getTenantIdentity().getFirmFinYearId());
					this.documentRepository.save(documentLineitemAttribute);

					if (maintainHistory) {
						documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, null, null, lineItemNo,
								null, documentLineitemAttribute, OperationType.MODIFY);
					}
				}
			}
			break;
		case REMOVED:
			if (maintainHistory) {
				documentAuditTrail.maintainHistoryOfChangedLineItemAttributes(historyOwnCode, documentOwnCode, block, lineItemNo,
						entryClubPosition, null, OperationType.DELETE);
			}
			// The delete is bound to this clubbed row's position, so main-item attributes at
			// position 1 and other clubbed rows' attributes are kept.
			String queryToDeleteLineItemAttributes = "delete from DocumentLineitemAttribute where id.documentOwnCode = :ownCode and id.lineItemBlockNo = :lineItemBlock and id.lineItemNo = :lineItemNo and id.entryClubPosition =:entryClubPosition";
			Query query = documentRepository.createQuery(queryToDeleteLineItemAttributes);
			query.setParameter("ownCode", documentOwnCode);
			query.setParameter("lineItemBlock", block);
			query.setParameter("lineItemNo", lineItemNo);
			query.setParameter("entryClubPosition", entryClubPosition);
			query.executeUpdate();
			break;
		default:
			break;
		}
	}

	@Override
	public List<DocumentLineitemField> getLineItemFields(long documentOwnCode, int lineItemBlock, Integer lineItemNo) {
		Criteria criteria = documentRepository.createCriteria(DocumentLineitemField.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlock));
		if (lineItemNo != null) {
			criteria.add(Restrictions.eq("id.lineItemNo", lineItemNo));
		}
		criteria.addOrder(org.hibernate.criterion.Order.asc("id.lineItemNo"));
		criteria.addOrder(org.hibernate.criterion.Order.asc("id.fieldNo"));
		return criteria.list();
	}

	/**
	 * Same filter as getLineItemFields, but with no ordering. modifyLineItem sorts the results by
	 * attribute code itself.
	 */
	@Override
	public List<DocumentLineitemAttribute> getLineItemAttributes(long documentOwnCode, int lineItemBlock,
			Integer lineItemNo) {
		Criteria criteria = documentRepository.createCriteria(DocumentLineitemAttribute.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlock));
		if (lineItemNo != null) {
			criteria.add(Restrictions.eq("id.lineItemNo", lineItemNo));
		}
		return criteria.list();
	}

	@Override
	public List<DocumentLineitemClubbing> getClubbedItems(long documentOwnCode, int lineItemBlock, Integer lineItemNo) {
		Criteria criteria = this.documentRepository.createCriteria(DocumentLineitemClubbing.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlock));
		if (lineItemNo != null) {
			criteria.add(Restrictions.eq("id.lineItemNo", lineItemNo));
		}
		List<DocumentLineitemClubbing> lineItemClubbings = criteria.list();

		return lineItemClubbings;
	}

	@Override
	public List<DocumentLineitemContext> getLineItemContext(long documentOwnCode, int lineItemBlock, Integer lineItemNo) {
		Criteria criteria = this.documentRepository.createCriteria(DocumentLineitemContext.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.blockNo", lineItemBlock));
		if (lineItemNo != null) {
			criteria.add(Restrictions.eq("id.lineNo", lineItemNo));
		}
		return criteria.list();
	}

	@Override
	public List<LineItemBrowseDefinition> getBrowseDefinitions(int dtCode, int dmCode, int lineItemBlockNo) {
		if (dtCode <= 0) {
			return new ArrayList<>();
		}
		if (dmCode <= 0) {
			return new ArrayList<>();
		}
		if (lineItemBlockNo <= 0) {
			return new ArrayList<>();
		}
		TenantIdentity tenatIdentity = documentRepository.getTenantIdentity();
		Criteria curCriteria = documentRepository.createCriteria(LineItemBrowseDefinition.class);
		return curCriteria.add(Restrictions.eq("id.tenantCode", tenatIdentity.getTenantCode()))
				.add(Restrictions.eq("id.compCode", tenatIdentity.getCompCode()))
				.add(Restrictions.eq("id.dtCode", dtCode)).add(Restrictions.eq("id.dmCode", dmCode))
				.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo)).addOrder(Order.asc("sequenceNo")).list();
	}

	@Override
	public List<TemplateLineitemField> getTemplateLineItemFieldsToBeShownOnBrowse(int dmCode, int dtCode, int blockNo) {
		List<TemplateLineitemField> fieldsList = new ArrayList<>();
		if (dmCode > 0 && dtCode > 0 && blockNo > 0) {
			TenantIdentity tenatIdentity = documentRepository.getTenantIdentity();

			// The subquery picks the field numbers configured for browse under this tenant,
			// company, template, dm code and block. The outer query adds no order of its own.
			DetachedCriteria detachedCriteria = DetachedCriteria.forClass(LineItemBrowseDefinition.class)
					.add(Restrictions.eq("id.tenantCode", tenatIdentity.getTenantCode()))
					.add(Restrictions.eq("id.compCode", tenatIdentity.getCompCode()))
					.add(Restrictions.eq("id.dtCode", dtCode)).add(Restrictions.eq("id.dmCode", dmCode))
					.add(Restrictions.eq("id.lineItemBlockNo", blockNo))
					.setProjection(Projections.property("id.fieldNo")).addOrder(Order.asc("sequenceNo"));
			// The outer query keeps the template's line-item fields in this block whose field
			// number appears in the subquery's result.
			fieldsList = documentRepository.createCriteria(TemplateLineitemField.class)
					.add(Restrictions.eq("id.documentTemplateCode", dtCode))
					.add(Restrictions.eq("id.lineItemBlockNo", blockNo))
					.add(Property.forName("id.fieldNo").in(detachedCriteria)).list();
			return fieldsList;
		}
		return fieldsList;
	}

	/**
	 * Reads three request params. blockNo must be an Integer, and documentOwnCode can be any value
	 * whose text parses as a long; for example, an Integer 1234 or the string "1234" both become
	 * 1234L.
	 */
	@Override
	public List<DocumentLineitemField> getDataForBrowse(RequestData requestData) {
		Map<String, Object> extraRequestParams = requestData.getParams();
		Integer blockNo = (Integer) extraRequestParams.get("blockNo");
		String documentOwnCodeInString = extraRequestParams.get("documentOwnCode").toString();
		long documentOwnCode = Long.parseLong(documentOwnCodeInString);
		List<Integer> listOfFieldNumbersToBeDisplayedOnBrowse = new ArrayList<Integer>();
		// Only the keys of fieldsWithEntryMode are used, as the field numbers to fetch; the
		// entry-mode values are ignored here.
		@SuppressWarnings("unchecked")
		Map<Integer, Integer> fieldEntryModeMap = (Map<Integer, Integer>) extraRequestParams.get("fieldsWithEntryMode");
		for (Map.Entry<Integer, Integer> curEntry : fieldEntryModeMap.entrySet()) {
			listOfFieldNumbersToBeDisplayedOnBrowse.add(curEntry.getKey());
		}
		// Returns the stored field rows of the document and block whose field number is among
		// those keys. Financial year is not filtered and no order is applied.
		List<DocumentLineitemField> fieldData = this.documentRepository.createCriteria(DocumentLineitemField.class)
				.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.lineItemBlockNo", blockNo))
				.add(Restrictions.in("id.fieldNo", listOfFieldNumbersToBeDisplayedOnBrowse)).list();
		return fieldData;
	}

	private boolean deleteFileOnFTP(String moduleName, String imageName) {
		return false;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public void method11() {
		Template t1 = new Template();
		t1.setHasAccountingEffect(false);
		t1.setName("test");
		t1.setShortName("test");
		t1.setSyncOnlineItemBlockEntry(false);
		t1.getId().setTemplateCode(222);
		t1.setTemplateType(2);
		this.documentRepository.save(t1);
	}
}
