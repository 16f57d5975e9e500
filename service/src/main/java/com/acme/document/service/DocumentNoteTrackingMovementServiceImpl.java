/*
 * Keeps the note tracking rows of a document (save, delete, cancel flag) and rebuilds them as
 * line-item view models so a note can be picked up on a later document. A lookup starts in
 * getDocumentNoteLineItemRecord, which resolves a note number to one document and then calls
 * getDocumentNoteLineItemDetails. That method loads the tracking rows for the requested product
 * group and drops cancelled, rejected and used rows with a message. It then builds blocks of line
 * items from the field, context, attribute and clubbing tables, and reprices them when the rate
 * instance changed after entry. Every query is scoped by the tenant identity's company, tenant and
 * firm financial year, and the caller's DocumentNoteRequestModel is shared and written to along
 * the way (note own code, document own code, recalc flag, message). Two further lookups return
 * sales return bill details and a customer's unused notes.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.CommonService;
import com.acme.common.service.model.DocumentNoteRequestModel;
import com.acme.common.service.model.DocumentNoteServiceModel;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentNoteTracking;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentNoteLineItemModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.service.DocumentNoteAmountRecalculationService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.inventoryservice.InventoryApis;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; every collaborator arrives through the constructor and is held in a field
 * that is assigned only there.
 */
@Service
public class DocumentNoteTrackingMovementServiceImpl extends BaseTransactionServiceForDocument
		implements DocumentNoteTrackingMovementService {
	private DocumentDataRepository documentDataRepository;
	private CustomMessageSource customMessageSource;
	private MasterUtilitiesService masterUtilitiesService;
	private DateUtility dateUtility;
	/**
	 * Reprices one line item from a DocumentNoteServiceModel; called only when the stored and
	 * current rate instances differ.
	 */
	private DocumentNoteAmountRecalculationService documentNoteAmountRecalculationService;
	private InventoryApis inventoryApis;
	private CommonService commonService;
	/**
	 * Used only to read the rate instance code stored on the note's document.
	 */
	private DocumentUtilityService documentUtiLityService;
	private InventoryMasterService invMasterService;
	/**
	 * Resolves the template field bound to an attribute's component, so the line value of that
	 * field can be copied onto the attribute.
	 */
	private TemplateLineItemBlockService tempService;

	@Autowired
	public DocumentNoteTrackingMovementServiceImpl(DocumentDataRepository documentDataRepository,
			MasterUtilitiesService masterUtilitiesService, CustomMessageSource customMessageSource,
			DateUtility dateUtility,
			DocumentNoteAmountRecalculationService documentNoteAmountRecalculationService,
			InventoryApis inventoryApis, CommonService commonService,
			DocumentUtilityService documentUtiLityService, InventoryMasterService invMasterService,
			TemplateLineItemBlockService tempService) {
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.customMessageSource = customMessageSource;
		this.dateUtility = dateUtility;
		this.documentNoteAmountRecalculationService = documentNoteAmountRecalculationService;
		this.inventoryApis = inventoryApis;
		this.commonService = commonService;
		this.documentUtiLityService = documentUtiLityService;
		this.invMasterService = invMasterService;
		this.tempService = tempService;
	}

	/**
	 * Saves every given row in one transaction, so a failure on any save rolls back the whole
	 * batch.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void mainTainDocumentNoteTracking(List<DocumentNoteTracking> documentNoteTrackings) {
		for (DocumentNoteTracking documentNoteTracking : documentNoteTrackings) {
			// A row with label number 0 is stored with batch code 0, whatever batch code the
			// caller set on it.
			if (documentNoteTracking.getLabelNo() == 0) {
				documentNoteTracking.setBatchCode(0L);
			}
			// The financial year always comes from the current tenant identity, replacing whatever
			// value the row carried.
			documentNoteTracking
					.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
			documentDataRepository.save(documentNoteTracking);
		}
	}

	/**
	 * Removes all tracking rows of one document in the current company, tenant and financial year;
	 * a document with no rows deletes nothing and raises no error.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void deleteDocumentNoteTracking(long documentOwnCode) {
		String queryString = "delete from DocumentNoteTracking "
				+ "where compCode =:compCode and tenantCode = :tenantCode "
				+ "and documentOwnCode =:documentOwnCode and finYearCode =:finYearCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",
				documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		// Any failure from the bulk delete is rethrown as AcmeException with the cause attached;
		// because rollbackFor covers Exception, the surrounding transaction is rolled back.
		try {
			int count = hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Can Not Delete DocumentNoteTracking", e);
		}
	}

	/**
	 * Sets cancelFlag on all of the document's rows in the current year: true only for
	 * OperationType.CANCEL and false for any other action, so the same call also clears an earlier
	 * cancellation.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateDocumentNoteTrackingCancelStatus(long documentOwnCode, OperationType action) {
		boolean cancelStatus = false;
		if (action == OperationType.CANCEL) {
			cancelStatus = true;
		}
		String queryString = "update DocumentNoteTracking set cancelFlag =:cancelFlag "
				+ "where compCode =:compCode and tenantCode = :tenantCode "
				+ "and documentOwnCode =:documentOwnCode and finYearCode =:finYearCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",
				documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("cancelFlag", cancelStatus);
		// Failures are wrapped in AcmeException and roll the transaction back, as in
		// deleteDocumentNoteTracking.
		try {
			int count = hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Can Not update cancelStatus in DocumentNoteTracking", e);
		}
	}

	/**
	 * Loads, filters, builds and, when needed, reprices the lines of the document named by the
	 * request's documentownCode. When no rows match or every row is filtered out, an empty list is
	 * returned and only the messages in listOfMessage explain why.
	 */
	@Override
	public List<LineItemBlockValuesViewModel> getDocumentNoteLineItemDetails(
			DocumentNoteRequestModel documentNoteRequestModel, List<String> listOfMessage) {

		List<LineItemBlockValuesViewModel> lineBlockValuesViewModels = new ArrayList();

		List<DocumentNoteTracking> listofDocumentNoteTracking = getDocumentNoteList(documentNoteRequestModel);

		listofDocumentNoteTracking = checkCancelUsedRejectedItem(listofDocumentNoteTracking,
				listOfMessage);

		if (!listofDocumentNoteTracking.isEmpty()) {
			lineBlockValuesViewModels = getNoteLineItemDetails(listofDocumentNoteTracking,
					documentNoteRequestModel);

			// Runs after the view models are built because it reads their field values and writes
			// repriced amounts back into the same objects.
			calculateDocumentNoteAmount(lineBlockValuesViewModels, documentNoteRequestModel);

		}
		return lineBlockValuesViewModels;
	}

	/**
	 * Fetches the tracking rows of one document and note type whose item lies in a subgroup of the
	 * requested product group, leaving out own codes the caller already holds.
	 */
	private List<DocumentNoteTracking> getDocumentNoteList(
			DocumentNoteRequestModel documentNoteRequestModel) {
		List<DocumentNoteTracking> documentNoteTracking = new ArrayList();
		StringBuilder whereStr = new StringBuilder();

		// The NOT IN clause is appended only for a non-empty list, and the matching parameter is
		// bound further down only when the clause exists, so the bound names always match the
		// query text.
		if (!documentNoteRequestModel.getDocumentNoteOwnCodeList().isEmpty()) {
			whereStr.append(" and a.ownCode not in(:documentNoteOwnCodeList)");
		}

		// Child codes of the requested product group; each tracked item is matched against these
		// through its master detail row.
		List<Integer> productSubGroupList = documentDataRepository.getChilds(PrimeMaster.class,
				documentNoteRequestModel.getProductGroupCode(), 102);

		List<Integer> itemType = new ArrayList<Integer>();
		itemType.add(ItemType.PRECIOUS_STONES.ordinal());
		itemType.add(ItemType.DIAMOND.ordinal());
		itemType.add(ItemType.OTHER_STONES.ordinal());
		itemType.add(ItemType.CUSTOMER_SAMPLE.ordinal());
		List<Integer> stoneGroup = inventoryApis.getStoneGroupCode(productSubGroupList, itemType);

		// The subgroup codes are bound as strings because the join compares them with
		// d.fieldValue.
		List<String> newList = new ArrayList<>(productSubGroupList.size());
		for (Integer myInt : productSubGroupList) {
			newList.add(String.valueOf(myInt));
		}

		// The join keeps only items whose master detail field 4 holds one of the subgroup codes;
		// rows come back in whatever order the database returns them.
		StringBuilder queryString = new StringBuilder(400)
				.append("SELECT a  FROM DocumentNoteTracking a "
						+ "join PrimeMasterDetail d on d.compCode = a.compCode and "
						+ "d.tenantCode = a.tenantCode and d.masterCode = a.itemCode and d.masterType =:masterType "
						+ "and d.id.fieldNo =:fieldNo and d.fieldValue in(:productSubGroupList) "
						+ "WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode "
						+ "AND a.noteType =:noteType and a.documentOwnCode =:documentOwnCode "
						+ "and finYearCode =:finYearCode").append(whereStr);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",
				documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("noteType", documentNoteRequestModel.getNoteType());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
		hqlQuery.setParameter("fieldNo", 4);
		hqlQuery.setParameterList("productSubGroupList", newList);
		hqlQuery.setParameter("documentOwnCode", documentNoteRequestModel.getDocumentownCode());
		if (!whereStr.toString().isEmpty()) {
			hqlQuery.setParameterList("documentNoteOwnCodeList",
					documentNoteRequestModel.getDocumentNoteOwnCodeList());
		}

		documentNoteTracking = hqlQuery.list();
		return documentNoteTracking;
	}

	/**
	 * Splits rows into kept and excluded ones. The reason is chosen in priority order cancelled,
	 * then rejected, then used, so a row that is both cancelled and used is reported as cancelled.
	 * Each excluded row adds one message from the key document_note_message, with the item's
	 * description as argument 0 and the reason as argument 1.
	 */
	private List<DocumentNoteTracking> checkCancelUsedRejectedItem(
			List<DocumentNoteTracking> listofDocumentNoteTracking, List<String> listOfMessage) {

		List<DocumentNoteTracking> documentNoteTrackings = new ArrayList();

		// The argument array is reused across rows; this works because getMessage formats it
		// before the next excluded row overwrites it.
		Object[] msgString = new Object[2];
		String itemName = "";

		for (DocumentNoteTracking docNoteTracking : listofDocumentNoteTracking) {
			boolean errorFlag = false;
			if (docNoteTracking.isCancelFlag()) {
				msgString[1] = " Cancelled";
				errorFlag = true;
			} else if (docNoteTracking.isIsRejected()) {
				msgString[1] = " Rejected";
				errorFlag = true;
			} else if (docNoteTracking.isIsUsed()) {
				msgString[1] = " Used";
				errorFlag = true;
			}
			if (errorFlag) {
				itemName = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEM,
						docNoteTracking.getItemCode(), MasterTable.PRIME_MASTER);
				msgString[0] = itemName;
				listOfMessage.add(customMessageSource.getMessage("document_note_message", msgString));
			} else {
				documentNoteTrackings.add(docNoteTracking);
			}
		}

		return documentNoteTrackings;
	}

	/**
	 * Groups rows into blocks by runs of equal lineItemBlockNo: block numbers 1, 1, 2 give two
	 * blocks holding two items and one item. Interleaved numbers such as 1, 2, 1 give three
	 * blocks, because only a change from the previous row starts a new block.
	 */
	@Override
	public List<LineItemBlockValuesViewModel> getNoteLineItemDetails(
			List<DocumentNoteTracking> listofDocumentNoteTracking,
			DocumentNoteRequestModel documentNoteRequestModel) {
		List<LineItemBlockValuesViewModel> listItemBlockValuesViewModels = new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		List<LineItemViewModel> listItemViewModels = new ArrayList();
		LineItemViewModel lineItemViewModel = null;

		// 0 stands for no previous row, so the first row does not close a block; a row with block
		// number 0 also leaves this at 0, so the following row joins that same block.
		int prevBlockNo = 0;
		if (!listofDocumentNoteTracking.isEmpty()) {
			for (DocumentNoteTracking documentNoteTracking : listofDocumentNoteTracking) {
				if (prevBlockNo != documentNoteTracking.getLineItemBlockNo() && prevBlockNo != 0) {
					lineItemBlockValuesViewModel.setItems(listItemViewModels);

					listItemBlockValuesViewModels.add(lineItemBlockValuesViewModel);
					lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
					listItemViewModels = new ArrayList();
				}
				lineItemBlockValuesViewModel.setBlockNo(documentNoteTracking.getLineItemBlockNo());
				prevBlockNo = documentNoteTracking.getLineItemBlockNo();

				// Writes the current row's own code into the shared request so that
				// getLineitemFieldValue can place it in the lookup of the note's own field entry.
				documentNoteRequestModel.setDocumentNoteOwnCode(documentNoteTracking.getOwnCode());
				lineItemViewModel = getLineItemDetails(documentNoteTracking, documentNoteRequestModel);

				listItemViewModels.add(lineItemViewModel);
			}

		}

		// Closes the last block after the loop; an empty input still yields one block with no
		// items.
		lineItemBlockValuesViewModel.setItems(listItemViewModels);

		listItemBlockValuesViewModels.add(lineItemBlockValuesViewModel);
		return listItemBlockValuesViewModels;
	}

	/**
	 * Builds one line in a fixed order: field values, context, ornament-level attributes, then
	 * clubbed rows. Field values must be loaded first because the attribute loop below reads them
	 * from lineItemViewModel.
	 */
	private LineItemViewModel getLineItemDetails(DocumentNoteTracking documentNoteTracking,
			DocumentNoteRequestModel documentNoteRequestModel) {

		LineItemViewModel lineItemViewModel = new LineItemViewModel();

		lineItemViewModel.setLineNo(documentNoteTracking.getLineItemNo());

		getLineitemFieldValue(documentNoteTracking, lineItemViewModel, documentNoteRequestModel);

		getLineItemContext(documentNoteTracking, lineItemViewModel);

		List<DocumentLineitemAttribute> lineItemAttrByLineNo = getLineitemAttribute(
				documentNoteTracking, lineItemViewModel, true);

		LineItemViewModel.mapsToLineItemAttributesVM(lineItemViewModel, lineItemAttrByLineNo);

		List<AttributeViewModel> lstOfAttributesViewModel = new ArrayList();

		// Distinct non-zero attribute codes, so their master records are fetched in a single call.
		List<Integer> attributeCode = lineItemAttrByLineNo.stream()
				.filter(a -> a.getAttributeCode() != 0).map(a -> a.getAttributeCode()).distinct()
				.collect(Collectors.toList());
		List<AttributeMaster> attributeMaster = invMasterService
				.getListOfAttributeContext(attributeCode);

		// For each attribute, a master record with the same code and a positive component code
		// supplies origin, data entry and component code. The template field for that component,
		// in the request's template and block, then names the line field whose content becomes the
		// attribute's value.
		for (AttributeViewModel att : lineItemViewModel.getAttributes()) {

			for (AttributeMaster att2 : attributeMaster) {

				if (att.getCode() == att2.getId().getMasterCode() && att2.getComponentCode() > 0) {
					att.setOrigin(att2.getOrigin());
					att.setDataEntry(att2.getDataEntry());
					att.setComponentCode(att2.getComponentCode());
					TemplateLineitemField tempFields = tempService.getTemplateLineitemDetails(
							documentNoteRequestModel.getDocTemplateCode(), att.getComponentCode(),
							documentNoteRequestModel.getLineItemBlockNo());
					// Stays empty when the template has no field for the component, and in that
					// case no value is copied.
					String fieldName = "";
					if (tempFields != null) {
						fieldName = AcmeStringUtilities.convertToAcmeKeyCase(tempFields.getFieldName());
					}
					if (tempFields != null
							&& lineItemViewModel.getValues().containsKey(fieldName)) {
						// A non-empty value containing an uppercase letter A to Z is copied as it
						// is; otherwise the field's lookup is used. A value "VVS" is taken
						// directly, while a value "12" falls back to the lookup.
						if (!lineItemViewModel.getValues().get(fieldName).getValue().isEmpty()
								&& lineItemViewModel.getValues().get(fieldName).getValue()
										.matches(".*[A-Z].*")) {
							att.setValue(lineItemViewModel.getValues().get(fieldName).getValue());
						} else {
							att.setValue(lineItemViewModel.getValues().get(fieldName).getLookup());
						}

					}
				}

			}

		}

		getLineItemClubbedDetails(documentNoteTracking, lineItemViewModel);
		return lineItemViewModel;
	}

	/**
	 * Reads the line's stored field values joined to their component names and returns them
	 * ordered by field number; the same map is also set on the view model.
	 */
	private Map<String, FieldValueViewModel> getLineitemFieldValue(
			DocumentNoteTracking documentNoteTracking, LineItemViewModel lineItemViewModel,
			DocumentNoteRequestModel documentNoteRequestModel) {

		List<FieldValueViewModel> listFieldValueViewModels = new ArrayList();
		Map<String, FieldValueViewModel> values = new HashMap();
		Map<String, FieldValueViewModel> lstOfSortedLineItemFields = new LinkedHashMap();
		FieldValueViewModel fieldValueViewModel1 = new FieldValueViewModel();

		String queryString = "select a.componentCode as dcCode,b.componentName as name,"
				+ "a.id.fieldNo as fNo , a.componentValue as value, " + " a.componentLookupValue as lookup "
				+ "from DocumentLineitemField a join ComponentMaster b on a.id.componentCode = b.id.componentCode "
				+ "where a.id.lineItemBlockNo =:lineItemBlockNo and a.id.lineItemNo=:lineItemNo and a.id.documentOwnCode =:documentOwnCode "
				+ "and a.finYearCode =:finYearCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("lineItemBlockNo", documentNoteTracking.getLineItemBlockNo());
		hqlQuery.setParameter("lineItemNo", documentNoteTracking.getLineItemNo());
		hqlQuery.setParameter("documentOwnCode", documentNoteTracking.getDocumentOwnCode());
		hqlQuery.setParameter("finYearCode", documentNoteTracking.getFinYearCode());

		// The aliases dcCode, name, fNo, value and lookup must match FieldValueViewModel
		// properties for the transformer to fill the beans.
		hqlQuery.setResultTransformer(new AliasToBeanResultTransformer(FieldValueViewModel.class));

		listFieldValueViewModels = hqlQuery.list();

		if (!listFieldValueViewModels.isEmpty()) {
			for (FieldValueViewModel fieldValueViewModel : listFieldValueViewModels) {
				// Keys are component names in key case; a later row whose name converts to the
				// same key replaces the earlier one.
				values.put(AcmeStringUtilities.convertToAcmeKeyCase(fieldValueViewModel.getName()),
						fieldValueViewModel);
			}

			// Adds an entry for the note itself, but only when the line has stored fields. Its
			// value is the note number and its lookup is the note's own code, and it is keyed by
			// the request's field name as given, not converted to key case.
			fieldValueViewModel1.setfNo(documentNoteRequestModel.getFieldNo());
			fieldValueViewModel1.setName(documentNoteRequestModel.getFieldName());
			fieldValueViewModel1.setValue(documentNoteRequestModel.getNoteNo());
			fieldValueViewModel1
					.setLookup(String.valueOf(documentNoteRequestModel.getDocumentNoteOwnCode()));
			fieldValueViewModel1.setDcCode(documentNoteRequestModel.getComponentCode());
			values.put(documentNoteRequestModel.getFieldName(), fieldValueViewModel1);
		}
		// Sorting by fNo into a LinkedHashMap makes the map iterate in field-number order, so fNo
		// values 3, 1, 2 iterate as 1, 2, 3. Entries with equal numbers keep the HashMap's
		// iteration order, which is not defined.
		values.entrySet().stream()
				.sorted((e1, e2) -> Integer.compare(e1.getValue().getfNo(),
						e2.getValue().getfNo()))
				.forEach(p -> {
					FieldValueViewModel v = lstOfSortedLineItemFields.put(p.getKey(), p.getValue());
				});
		lineItemViewModel.setValues(lstOfSortedLineItemFields);
		return lstOfSortedLineItemFields;
	}

	/**
	 * Loads the line's context rows and maps them onto the view model. Both financial-year
	 * restrictions apply, so rows are found only when the tracking row's year equals the current
	 * tenant year.
	 */
	private void getLineItemContext(DocumentNoteTracking documentNoteTracking,
			LineItemViewModel lineItemViewModel) {
		List<DocumentLineitemContext> documentLineitemContexts = new ArrayList<>();

		Criteria criteria = documentDataRepository.createCriteria(DocumentLineitemContext.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentNoteTracking.getDocumentOwnCode()))
				.add(Restrictions.eq("id.blockNo", documentNoteTracking.getLineItemBlockNo()))
				.add(Restrictions.eq("id.lineNo", documentNoteTracking.getLineItemNo()))
				.add(Restrictions.eq("id.finYearCode", documentNoteTracking.getFinYearCode()))
				.add(Restrictions.eq("id.finYearCode",
						documentDataRepository.getTenantIdentity().getFirmFinYearId()));

		documentLineitemContexts = criteria.list();

		LineItemViewModel.mapsToLineItemContextVM(lineItemViewModel, documentLineitemContexts);
	}

	/**
	 * With ornamentFlag true, only attributes at the ORNAMENT club position are returned; with
	 * false, only those at a higher position, which feed the clubbed rows.
	 */
	private List<DocumentLineitemAttribute> getLineitemAttribute(
			DocumentNoteTracking documentNoteTracking, LineItemViewModel lineItemViewModel,
			boolean ornamentFlag) {

		List<DocumentLineitemAttribute> documentLineitemAttributes = new ArrayList<>();
		Criteria criteria = documentDataRepository.createCriteria(DocumentLineitemAttribute.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentNoteTracking.getDocumentOwnCode()))
				.add(Restrictions.eq("id.lineItemBlockNo", documentNoteTracking.getLineItemBlockNo()))
				.add(Restrictions.eq("id.lineItemNo", documentNoteTracking.getLineItemNo()))
				.add(Restrictions.eq("id.finYearCode", documentNoteTracking.getFinYearCode()));

		if (ornamentFlag) {
			criteria.add(Restrictions.eq("entryClubPosition", EntryClubPosition.ORNAMENT.ordinal()));
		} else {
			criteria.add(
					Restrictions.gt("entryClubPosition", EntryClubPosition.ORNAMENT.ordinal()));
		}

		documentLineitemAttributes = (List<DocumentLineitemAttribute>) criteria.list();

		return documentLineitemAttributes;
	}

	/**
	 * Loads the line's clubbed rows, fills their display names from the master tables, and maps
	 * them together with the non-ornament attributes onto the view model.
	 */
	private void getLineItemClubbedDetails(DocumentNoteTracking documentNoteTracking,
			LineItemViewModel lineItemViewModel) {
		List<DocumentLineitemClubbing> documentLineitemClubbings = new ArrayList();
		List<LineItemClubbingViewModel> items = new ArrayList<>();
		LineItemClubbingViewModel lineItem = new LineItemClubbingViewModel();

		List<Integer> fieldNo = new ArrayList<Integer>();
		fieldNo.add(1);
		fieldNo.add(20);

		Criteria criteria = documentDataRepository.createCriteria(DocumentLineitemClubbing.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentNoteTracking.getDocumentOwnCode()))
				.add(Restrictions.eq("id.lineItemBlockNo", documentNoteTracking.getLineItemBlockNo()))
				.add(Restrictions.eq("id.lineItemNo", documentNoteTracking.getLineItemNo()))
				.add(Restrictions.eq("id.finYearCode", documentNoteTracking.getFinYearCode()));

		if (!criteria.list().isEmpty()) {
			documentLineitemClubbings = criteria.list();
			for (DocumentLineitemClubbing documentLineitemClubbing : documentLineitemClubbings) {
				documentLineitemClubbing
						.setEntityName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEM,
								documentLineitemClubbing.getEntityCode(), MasterTable.PRIME_MASTER));
				// Sub-entity names come from the item category master for clubbing type 1 and from
				// master type 120 for type 2; rows of other types are left unchanged.
				if (documentLineitemClubbing.getClubbingType() == 1) {
					documentLineitemClubbing.setSubEntityName(
							masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEMCATEGORY,
									documentLineitemClubbing.getSubEntityCode(),
									MasterTable.SECONDARY_MASTER));
				} else if (documentLineitemClubbing.getClubbingType() == 2) {
					documentLineitemClubbing.setSubEntityName(masterUtilitiesService
							.getMasterDescription(120,
									documentLineitemClubbing.getSubEntityCode()));
				}
			}
		}
		// Called even when the line has no clubbed rows, in which case it receives an empty list.
		LineItemClubbingViewModel.mapsToClubbedLineItems(lineItemViewModel, documentLineitemClubbings,
				getLineitemAttribute(documentNoteTracking, lineItemViewModel, false),
				documentNoteTracking.getLineItemBlockNo(), documentNoteTracking.getLineItemNo());
	}

	/**
	 * Finds the non-cancelled document, in the request's branch, note type and date, whose series
	 * and number match the note number. Line items are loaded only when exactly one document
	 * matches.
	 */
	@Override
	public List<DocumentNoteLineItemModel> getDocumentNoteLineItemRecord(
			DocumentNoteRequestModel documentNoteRequestModel, List<String> listOfMessage) {
		List<DocumentNoteLineItemModel> documentNoteLineItemModels = new ArrayList<>();

		String series = "";
		int docNo = 0;
		String checkDocNO = "";
		String whereStr = "";

		StringBuilder whereStr1 = new StringBuilder(100);

		// The note number is split by commonService. Only a result with at least two parts and an
		// all-digit second part gives a number: parts "AB" and "123" give series AB and number
		// 123, while "AB" and "12A" leave the number at 0.
		if (!documentNoteRequestModel.getNoteNo().isEmpty()) {

			String[] parts = commonService
					.getDocumentSeriesNo(documentNoteRequestModel.getNoteNo());
			if (parts != null && parts.length > 1) {
				series = parts[0];
				checkDocNO = parts[1];

				if (checkDocNO.matches("[0-9]+")) {
					docNo = Integer.parseInt(parts[1]);
				}

			}

		}

		if (!documentNoteRequestModel.getDocumentNoteOwnCodeList().isEmpty()) {
			whereStr1.append(" and a.ownCode not in(:documentNoteOwnCodeList)");
		}

		// Grouping by the tracked document yields one result row per document; noteNo is the
		// document's series and number joined with a hyphen.
		StringBuilder queryString = new StringBuilder(700)
				.append("SELECT concat(b.documentSeries, '-' ,b.documentNo) as noteNo ,a.ownCode as ownCode, "
						+ " b.documentMasterCode as docMasterCode,c.description as docMasterName, b.ownCode as documentOwnCode FROM DocumentNoteTracking a"
						+ " JOIN DocumentMain b" + " ON a.compCode = b.compCode"
						+ " AND a.tenantCode =b.tenantCode"
						+ " AND a.documentOwnCode=b.ownCode"
						+ " AND b.branchCode=:branchCode"
						+ " AND b.documentSeries =:series AND b.documentNo =:docNo"
						+ " and b.cancelFlag <>:cancelFlag "
						+ " and a.finYearCode = b.finYearCode")
				.append(whereStr.trim())
				.append(" join DocMaster c on b.compCode =c.compCode and b.tenantCode = c.id.tenantCode and "
						+ " b.documentMasterCode = c.documentMasterCode"
						+ " WHERE a.compCode =:compCode"
						+ " AND a.tenantCode =:tenantCode" + " AND a.noteType =:noteType"
						+ " and a.finYearCode =:finYearCode and a.documentDate =:documentDate  ")
								.append(whereStr1).append("  group by a.documentOwnCode");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",
				documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",
				documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("noteType", documentNoteRequestModel.getNoteType());
		hqlQuery.setParameter("branchCode", documentNoteRequestModel.getBranchCode());
		hqlQuery.setParameter("series", series);
		hqlQuery.setParameter("docNo", docNo);
		// Binding true to the not-equal check leaves out cancelled documents.
		hqlQuery.setParameter("cancelFlag", true);
		hqlQuery.setParameter("documentDate", documentNoteRequestModel.getDate());
		if (!whereStr1.toString().isEmpty()) {
			hqlQuery.setParameterList("documentNoteOwnCodeList",
					documentNoteRequestModel.getDocumentNoteOwnCodeList());
		}
		hqlQuery.setResultTransformer(
				new AliasToBeanResultTransformer(DocumentNoteLineItemModel.class));

		documentNoteLineItemModels = hqlQuery.list();
		if (documentNoteLineItemModels != null && !documentNoteLineItemModels.isEmpty()) {
			documentNoteLineItemModels = hqlQuery.list();
			// With several matches, no line items are loaded and the list is returned as the query
			// produced it.
			if (documentNoteLineItemModels.size() == 1) {
				// documentownCode must be set before the detail call, which uses it to fetch the
				// tracking rows and the rate instance stored on the document.
				documentNoteRequestModel
						.setDocumentownCode(documentNoteLineItemModels.get(0).getDocumentOwnCode());
				documentNoteLineItemModels.get(0)
						.setLineItemBlockValuesViewModel(getDocumentNoteLineItemDetails(
								documentNoteRequestModel, listOfMessage));
				// For note type 3, the message set during repricing, such as the rate change
				// notice, is passed on with the result.
				if (documentNoteRequestModel.getNoteType() == 3) {
					documentNoteLineItemModels.get(0).setMessage(documentNoteRequestModel.getMessage());
				}
			}
		} else {
			// When nothing matches, the no_records_found message is added and an empty list is
			// returned.
			listOfMessage.add(customMessageSource.getMessage("no_records_found", null));
		}
		return documentNoteLineItemModels;
	}

	/**
	 * Reprices blocks when repricing is requested and the rate instance stored on the note's
	 * document (component 76, read as "0" when blank) differs from the request's current rate
	 * instance.
	 */
	private void calculateDocumentNoteAmount(
			List<LineItemBlockValuesViewModel> listBlockValuesViewModels,
			DocumentNoteRequestModel documentNoteRequestModel) {
		LocalDateTime documentCreationDate = null;
		String noteRateInstCode = documentUtiLityService
				.getComponentValue(documentNoteRequestModel.getDocumentownCode(), 76, 1);
		if (noteRateInstCode == null || noteRateInstCode.isEmpty()) {
			noteRateInstCode = "0";
		}
		for (LineItemBlockValuesViewModel lineItemBlockValuesViewModel : listBlockValuesViewModels) {

			DocumentNoteServiceModel documentNoteServiceModel = new DocumentNoteServiceModel();
			LocalTime currentTime = LocalTime.now();
			// When a checking time is set, notes younger than that many minutes are not repriced:
			// with a time of 30 and a note created 20 minutes ago, 20 < 30 turns recalcRate off.
			// The flag lives on the shared request, so once off it stays off for later blocks and
			// for the caller.
			if (documentNoteRequestModel.getRateChangeCheckingTime() != 0
					&& documentNoteRequestModel.isRecalcRate()) {
				// The creation time is read once and reused for every later block.
				if (documentCreationDate == null) {
					documentCreationDate = getDocumentCreationDate(
							documentNoteRequestModel.getDocumentownCode());
				}
				// LocalDateTime.toString() puts the time after the 'T' at index 11, so this keeps
				// only the time of day, for example "14:05:30".
				String docTime = documentCreationDate.toString().substring(11,
						documentCreationDate.toString().length());
				LocalTime docMinTime = LocalTime.parse(docTime);
				// minutes elapsed since the note was created
				int timeDiff = (int) ChronoUnit.MINUTES.between(documentCreationDate,
						LocalDateTime.now());
				if (timeDiff < documentNoteRequestModel.getRateChangeCheckingTime()) {
					documentNoteRequestModel.setRecalcRate(false);
				}
			}

			if (documentNoteRequestModel.isRecalcRate()
					&& Integer.parseInt(
							noteRateInstCode) != documentNoteRequestModel.getRateInstanceCode()) {
				// The message is stored on the request, where getDocumentNoteLineItemRecord passes
				// it on for note type 3.
				documentNoteRequestModel.setMessage("Rate Changed After Note Entry");

				// Items are repriced in place inside this block's view models.
				documentNoteServiceModel = getDocumentNoteServiceModel(lineItemBlockValuesViewModel,
						documentNoteRequestModel);
			}
		}
	}

	/**
	 * Returns the operationDateTime of the document's CREATE audit row in the current year, or
	 * null when there is none; Hibernate's uniqueResult throws when more than one row matches.
	 */
	private LocalDateTime getDocumentCreationDate(long documentOwnCode) {
		LocalDateTime documentCreationDate = null;

		Criteria criteria = documentDataRepository.createCriteria(DocumentAuditTrail.class);

		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("operationType", (byte) OperationType.CREATE.ordinal()))

				.add(Restrictions.eq("finYearCode",
						documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.setProjection(Projections.property("operationDateTime"));

		if (criteria.uniqueResult() != null) {
			documentCreationDate = (LocalDateTime) criteria.uniqueResult();
		}

		return documentCreationDate;
	}

	/**
	 * Reprices each item of the block. Values are copied from the view model into a fresh service
	 * model, recalculated, and copied back, clubbed rows first and then main fields. The returned
	 * model is the last item's, or an empty one for a block with no items.
	 */
	private DocumentNoteServiceModel getDocumentNoteServiceModel(
			LineItemBlockValuesViewModel lineItemBlockValuesViewModel,
			DocumentNoteRequestModel documentNoteRequestModel) {
		DocumentNoteServiceModel documentNoteServiceModel = new DocumentNoteServiceModel();

		for (LineItemViewModel lineItemViewModel : lineItemBlockValuesViewModel.getItems()) {
			documentNoteServiceModel = new DocumentNoteServiceModel();
			getMainItemDetails(lineItemViewModel, documentNoteServiceModel);
			getClubbedDetails(documentNoteServiceModel, lineItemViewModel);
			documentNoteAmountRecalculationService
					.reCalculateDocumentNoteAmount(documentNoteServiceModel, documentNoteRequestModel);

			setClubbedDetails(documentNoteServiceModel, lineItemViewModel);
			setMainItemDetails(lineItemViewModel, documentNoteServiceModel);
		}

		return documentNoteServiceModel;
	}

	/**
	 * Copies the fixed main fields into the service model. The keys item, unitQtyGross,
	 * unitQtyNet, packingQty, rate, clubbedItemAmount and purity must be present with numeric
	 * text; a missing key or a non-numeric value throws.
	 */
	private void getMainItemDetails(LineItemViewModel lineItemViewModel,
			DocumentNoteServiceModel documentNoteServiceModel) {
		Map<String, FieldValueViewModel> values = new HashMap<>();
		FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();

		values = lineItemViewModel.getValues();
		/* item code */
		fieldValueViewModel = values.get("item");
		documentNoteServiceModel.setItemCode(Integer.valueOf(fieldValueViewModel.getValue()));

		/* gross wt */
		fieldValueViewModel = values.get("unitQtyGross");
		documentNoteServiceModel.setGrosswt(Double.valueOf(fieldValueViewModel.getValue()));

		/* net wt */
		fieldValueViewModel = values.get("unitQtyNet");
		documentNoteServiceModel.setNetWt(Double.valueOf(fieldValueViewModel.getValue()));

		/* packing qty */
		fieldValueViewModel = values.get("packingQty");
		documentNoteServiceModel.setPcs(Double.valueOf(fieldValueViewModel.getValue()));

		/* rate */
		fieldValueViewModel = values.get("rate");
		documentNoteServiceModel.setPrevRate(Double.valueOf(fieldValueViewModel.getValue()));

		/* Clubed stone amount */
		fieldValueViewModel = values.get("clubbedItemAmount");
		documentNoteServiceModel.setClubbedStoneAmount(Double.valueOf(fieldValueViewModel.getValue()));

		/* purity */
		fieldValueViewModel = values.get("purity");
		// Purity is read from the lookup, not the value; a blank lookup becomes "0" so that the
		// parse further down succeeds.
		String purityValue = fieldValueViewModel.getLookup();
		if (purityValue.trim().isEmpty()) {
			purityValue = "0";
		}

		/* Purchase Type */
		boolean isPurchaseType = values.containsKey("uRDPurchaseType")
				&& values.get("uRDPurchaseType") != null;
		if (isPurchaseType) {
			fieldValueViewModel = values.get("uRDPurchaseType");
			documentNoteServiceModel
					.setPurchaseType(Integer.valueOf(fieldValueViewModel.getValue()));
		}

		/* Chargeable Weight */
		boolean isChargableWeight = values.containsKey("chargeableWeight")
				&& values.get("chargeableWeight") != null;
		if (isChargableWeight) {
			fieldValueViewModel = values.get("chargeableWeight");
			documentNoteServiceModel
					.setChargeableWeight(Double.valueOf(fieldValueViewModel.getValue()));
		}
		documentNoteServiceModel.setPurity(Double.valueOf(purityValue));

	}

	/**
	 * Reads only clubbing type 2 rows; extraField2 selects which charge fields of the service
	 * model are filled, as the case comments show. If two rows share a kind, the later row
	 * overwrites the earlier row's values.
	 */
	private void getClubbedDetails(DocumentNoteServiceModel documentNoteServiceModel,
			LineItemViewModel lineItemViewModel) {
		for (LineItemClubbingViewModel lineItemClubbingViewModel : lineItemViewModel
				.getClubbedLineItems()) {
			if (lineItemClubbingViewModel.getClubbingType() == 2) {
				switch (lineItemClubbingViewModel.getExtraField2()) {
				case "1":
					// labour charges
					documentNoteServiceModel.setLabourRate(lineItemClubbingViewModel.getRate().doubleValue());
					documentNoteServiceModel.setLabourCharges(lineItemClubbingViewModel.getAmount().doubleValue());
					documentNoteServiceModel.setRateCalcMethod(lineItemClubbingViewModel.getRateCalcType());
					break;

				case "2":
					// wastage
					documentNoteServiceModel.setWastagePer(lineItemClubbingViewModel.getRate().doubleValue());
					documentNoteServiceModel
							.setWastageWt(lineItemClubbingViewModel.getUnitQty().doubleValue());
					documentNoteServiceModel
							.setWastageCalcMethod(lineItemClubbingViewModel.getRateCalcType());
					documentNoteServiceModel
							.setWastageAmount(lineItemClubbingViewModel.getAmount().doubleValue());
					break;

				case "3":
					// other charges
					documentNoteServiceModel
							.setOtherCharges(lineItemClubbingViewModel.getAmount().doubleValue());
					break;
				}
			}
		}
	}

	/**
	 * Writes repriced charges back into the type 2 clubbed rows. Labour rows get the calculated
	 * labour charges and the labour rate; wastage rows get amount and percentage, with the wastage
	 * rate stored as text in extraField3. Other-charge rows are not written.
	 */
	private void setClubbedDetails(DocumentNoteServiceModel documentNoteServiceModel,
			LineItemViewModel lineItemViewModel) {
		for (LineItemClubbingViewModel lineItemClubbingViewModel : lineItemViewModel
				.getClubbedLineItems()) {
			if (lineItemClubbingViewModel.getClubbingType() == 2) {
				switch (lineItemClubbingViewModel.getExtraField2()) {
				case "1":
					// labour charges
					lineItemClubbingViewModel.setAmount(
							BigDecimal.valueOf(documentNoteServiceModel.getCalcLabourCharges()));
					lineItemClubbingViewModel
							.setRate(BigDecimal.valueOf(documentNoteServiceModel.getLabourRate()));
					break;
				case "2":
					// wastage
					lineItemClubbingViewModel.setAmount(
							BigDecimal.valueOf(documentNoteServiceModel.getWastageAmount()));
					lineItemClubbingViewModel
							.setRate(BigDecimal.valueOf(documentNoteServiceModel.getWastagePer()));
					lineItemClubbingViewModel
							.setExtraField3(String.valueOf(documentNoteServiceModel.getWastageRate()));
					break;
				}
			}
		}
	}

	/**
	 * Overwrites a field only when its key exists and the new figure is above zero, so a zero or
	 * negative result keeps the old value.
	 */
	private void setMainItemDetails(LineItemViewModel lineItemViewModel,
			DocumentNoteServiceModel documentNoteServiceModel) {
		Map<String, FieldValueViewModel> values = new HashMap<>();
		FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();

		values = lineItemViewModel.getValues();
		/* item amount */
		if (values.containsKey("itemAmount") && documentNoteServiceModel.getCalcItemAmount() > 0) {
			fieldValueViewModel = values.get("itemAmount");
			fieldValueViewModel
					.setValue(String.valueOf(documentNoteServiceModel.getCalcItemAmount()));
		}

		/* rate */
		if (values.containsKey("rate") && documentNoteServiceModel.getNewRate() > 0) {
			fieldValueViewModel = values.get("rate");
			fieldValueViewModel.setValue(String.valueOf(documentNoteServiceModel.getNewRate()));
		}
		/* service charges */
		if (values.containsKey("serviceCharges")
				&& (documentNoteServiceModel.getLabourCharges()
						+ documentNoteServiceModel.getWastageAmount()
						+ documentNoteServiceModel.getOtherCharges()) > 0) {
			fieldValueViewModel = values.get("serviceCharges");
			fieldValueViewModel
					.setValue(String.valueOf(documentNoteServiceModel.getLabourCharges()
							+ documentNoteServiceModel.getWastageAmount()
							+ documentNoteServiceModel.getOtherCharges()));
		}

	}

	/**
	 * Gathers six header fields of the document in the current year into a map for a sales return
	 * note. Components 6 and 273 each fill two keys (value and lookup), and the others fill one. A
	 * component with no stored row leaves its keys out of the map.
	 */
	@Override
	public Map<String, Object> getSalesReturnNoteDetails(long documentOwnCode,
			List<String> listOfMessage) {
		Map<String, Object> billInfo = new HashMap();
		List<Integer> componentList = new ArrayList<>();
		List<DocumentField> documentFields = new ArrayList<>();

		componentList.add(6);
		componentList.add(7);
		componentList.add(89);
		componentList.add(90);
		componentList.add(272);
		componentList.add(273);

		Criteria criteria = documentDataRepository.createCriteria(DocumentField.class);
		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode))
				.add(Restrictions.in("componentCode", componentList))
				.add(Restrictions.eq("finYearCode",
						documentDataRepository.getTenantIdentity().getFirmFinYearId()));

		// When none of the fields exist, the message is added and an empty map is returned.
		if (!criteria.list().isEmpty()) {
			documentFields = criteria.list();
			for (DocumentField documentField : documentFields) {
				switch (documentField.getComponentCode()) {
				case 6:
					billInfo.put("custCode", documentField.getComponentValue());
					billInfo.put("custName", documentField.getComponentLookupValue());
					break;
				case 7:
					billInfo.put("custAddress", documentField.getComponentValue());
					break;
				case 89:
					billInfo.put("billNo", documentField.getComponentValue());
					break;
				case 90:
					billInfo.put("billOwnCode", documentField.getComponentValue());
					break;
				case 272:
					billInfo.put("days", documentField.getComponentValue());
					break;
				case 273:
					billInfo.put("reasonCode", documentField.getComponentValue());
					billInfo.put("reason", documentField.getComponentLookupValue());
					break;

				}
			}
		} else {
			listOfMessage.add("Related Bill Details Not Found.");
		}
		return billInfo;
	}

	/*
	 * Notes are matched to the customer through the mobile number stored in the
	 * customer master.
	 */
	@Override
	public List<Map<String, Object>> getNoteNoAndSeriesForCustomer(RequestData requestData,
			List<String> errorMsg) {
		// personCode, noteTypes, docDate, branchCode and productGroup are each required. A
		// missing, zero or empty one adds a message and returns null rather than an empty list,
		// and the checks stop at the first failure.
		Map<String, Object> params = requestData.getParams();
		int personCode = 0;
		int branchCode = 0;
		String docDateStr = "";
		List<Object> noteTypeObjList = new ArrayList<>();
		List<Byte> listOfNoteTypes = new ArrayList<>();
		List<Integer> productGroupList = new ArrayList<>();
	
		if (params.containsKey("personCode")) {
			// The int casts expect Integer values in the map; another numeric type such as Long
			// throws ClassCastException.
			personCode = (int) params.get("personCode");
		}
		if (personCode == 0) {
			errorMsg.add("Customer Code Not received");
			return null;
		}
		
		if (params.containsKey("noteTypes")) {
			noteTypeObjList = (List) params.get("noteTypes");
		}
		if (noteTypeObjList == null || noteTypeObjList.isEmpty()) {
			errorMsg.add("Note Type(s) Not received");
			return null;
		}
		
		if (params.containsKey("docDate")) {
			docDateStr = params.get("docDate").toString();
		}
		if (docDateStr == null || docDateStr.isEmpty()) {
			errorMsg.add("Document Date Not received");
			return null;
		}
		
		if (params.containsKey("branchCode")) {
			branchCode = (int) params.get("branchCode");
		}
		if (branchCode == 0) {
			errorMsg.add("Branch Code Not received");
			return null;
		}
		
		if (params.containsKey("productGroup")) {
			productGroupList = (List) params.get("productGroup");
		}
		if (productGroupList == null || productGroupList.isEmpty()) {
			errorMsg.add("Product Group(s) Not received");
			return null;
		}
		List<Integer> subProductGroupList = new ArrayList<>();
		// Subgroups of every requested product group are merged into one list for the IN clause.
		for (Integer productGroup : productGroupList) {
			List<Integer> productSubGroupList = documentDataRepository.getChilds(PrimeMaster.class, productGroup, 102);
			subProductGroupList.addAll(productSubGroupList);
		}
		
		// Going through toString lets numbers and numeric strings both work: 2 and "2" both become
		// the byte 2.
		for (Object obj : noteTypeObjList) {
			listOfNoteTypes.add(Byte.valueOf(obj.toString()));
		}
		
		// mobileNo means customer mobile no which should be matched to mobile no in
		// doc_note_trcking
		String selString = " SELECT "
				+ " a.noteType as noteType, b.documentSeries AS noteSeries ,b.documentNo AS noteNo  "
				+ " FROM DocumentNoteTracking a "
				+ " JOIN DocumentMain b ON a.compCode = b.compCode AND a.tenantCode =b.tenantCode "
				+ " AND a.documentOwnCode=b.ownCode AND a.finYearCode=b.finYearCode  "
				+ " AND b.branchCode=:branchCode AND b.cancelFlag <>:flag "
				+ " JOIN PrimeMasterDetail d ON a.compCode=d.compCode "
				+ " AND a.tenantCode = d.tenantCode AND a.itemCode = d.masterCode AND d.masterType =:masterType "
				+ " AND d.id.fieldNo=:fieldNo and d.fieldValue+0 in (:subgroupList) "
				+ " JOIN PrimeMasterDetail e ON a.compCode=e.compCode AND a.tenantCode = e.tenantCode "
				+ " AND e.masterCode=:personCode AND e.masterType =:customerMaster "
				+ " AND e.id.fieldNo=:mobileField and e.fieldValue+0 =a.mobileNo "
				+ " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode "
				+ " AND a.finYearCode=:finYearCode AND a.noteType IN (:noteTypes) AND a.noteType!=:salesRetNote and a.mobileNo!=0 AND a.documentDate =:docDate AND a.isUsed=:isUsed "
				+ " GROUP BY a.documentOwnCode ";
		// Returns one row per document: unused tracking rows of the requested types on the given
		// date, in a non-cancelled document of the branch, excluding note type 4 even if requested
		// and rows with mobile number 0. Items must fall in the collected subgroups, and the
		// customer's master detail field 8 must equal the row's mobile number, both compared after
		// adding 0.
		Query selQry = documentDataRepository.createQuery(selString.toString());
		selQry.setParameter("personCode", personCode);
		selQry.setParameter("branchCode", branchCode);
		selQry.setParameter("flag", true);
		selQry.setParameter("isUsed", false);
		selQry.setParameter("masterType", MasterTypes.MASTER_ITEM);
		selQry.setParameter("customerMaster", 501);
		selQry.setParameter("mobileField", 8);
		selQry.setParameter("fieldNo", 4);
		selQry.setParameterList("subgroupList", subProductGroupList);
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		selQry.setParameter("salesRetNote", (byte) 4);
		selQry.setParameterList("noteTypes", listOfNoteTypes);
		// docDate is turned by dateUtility from the received string into the value compared with
		// documentDate.
		selQry.setParameter("docDate", dateUtility.getLocalDateFormattedString(docDateStr));
		// Each result row becomes a map keyed by the aliases noteType, noteSeries and noteNo.
		selQry.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		// When no pending note matches, a message is added and null is returned.
		if (selQry.list() != null && !selQry.list().isEmpty()) {
			return selQry.list();
		} else {
			errorMsg.add("No pending Notes Found For given Customer");
			return null;
		}

	}
}
