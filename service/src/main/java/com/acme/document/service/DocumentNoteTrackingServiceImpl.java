/*
 * Keeps note-tracking rows in step with a document's lifecycle and records which document uses
 * each note. addDocumentNoteTrack builds tracking rows stamped with the document's company,
 * tenant, date and financial year, and hands them to the movement service.
 * updateUsedFieldsInDocumentNoteTracking maps an action to a post or unpost effect. It then drives
 * two methods: updateNoteTrack, which locks a note and bulk-updates its usage columns, and
 * updateNoteNarrationWithUsedDocNo, which writes the using document's number into the notes' own
 * documents. Note-tracking lookups and updates are filtered by the repository's tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.Effect;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentNoteTracking;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.DocumentNoteAdjustmentModel;
import com.acme.document.service.model.document.DocumentNoteModel;
import com.acme.inventory.service.InventoryMovementMapper;
import com.acme.inventory.service.InventoryService;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentNoteTrackingServiceImpl extends BaseTransactionServiceForDocument implements DocumentNoteTrackingService {

	private DocumentDataRepository documentDataRepository;
	private DocumentNoteTrackingMovementService documentNoteTrackingMovementService;
	private InventoryService inventoryService;
	private InventoryMovementMapper inventoryMovementMapper;
	private DocumentUtilityService documentUtilityService;

	@Autowired
	public DocumentNoteTrackingServiceImpl(DocumentDataRepository documentDataRepository, DocumentNoteTrackingMovementService documentNoteTrackingMovementService, InventoryService inventoryService, InventoryMovementMapper inventoryMovementMapper, DocumentUtilityService documentUtilityService){
		this.documentDataRepository = documentDataRepository;
		this.documentNoteTrackingMovementService = documentNoteTrackingMovementService;
		this.inventoryMovementMapper = inventoryMovementMapper;
		this.inventoryService = inventoryService;
		this.documentUtilityService = documentUtilityService;
	}



	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void addDocumentNoteTrack(DocumentMain documentMain, List<DocumentNoteModel> documentNoteModel, int action) {
		// Rows are built for every action, but only CREATE and MODIFY persist them.
		List<DocumentNoteTracking> ListofDocumentNoteTrackings = getDocumentNoteTracking(documentMain, documentNoteModel);

		OperationType operationType = OperationType.getOperation(action);
		switch (operationType) {
		
		case CREATE:
			documentNoteTrackingMovementService.mainTainDocumentNoteTracking(ListofDocumentNoteTrackings);
			break;
		case MODIFY:
			// MODIFY replaces rather than merges: every tracking row for the document is deleted
			// first, so the list saved next becomes the complete new set.
			documentNoteTrackingMovementService.deleteDocumentNoteTracking(documentMain.getOwnCode());
			documentNoteTrackingMovementService.mainTainDocumentNoteTracking(ListofDocumentNoteTrackings);
			break;
		default:
			break;
		}

	}

	/**
	 * Builds one new DocumentNoteTracking per model, in list order; an empty list gives an empty
	 * result, and a null list throws NullPointerException in the loop. Header values come from
	 * documentMain and the financial year from the tenant identity, and every row starts with
	 * cancelFlag and doNotEdit false.
	 */
	private List<DocumentNoteTracking> getDocumentNoteTracking(DocumentMain documentMain,
			List<DocumentNoteModel> documentNoteModel) {
		List<DocumentNoteTracking> ListofDocumentNoteTrackings = new ArrayList<DocumentNoteTracking>();
		DocumentNoteTracking documentNoteTracking = null;
		for(DocumentNoteModel documentnModel:documentNoteModel){
			
		
		 documentNoteTracking = new DocumentNoteTracking();
		 
		 documentNoteTracking.setCompCode(documentMain.getCompCode());
		 documentNoteTracking.setTenantCode(documentMain.getTenantCode());	
		 documentNoteTracking.setDocumentOwnCode(documentMain.getOwnCode());
		 documentNoteTracking.setDocumentDate(documentMain.getDocumentDate());
		 documentNoteTracking.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
		 documentNoteTracking.setCancelFlag(false);
		 documentNoteTracking.setLineItemBlockNo(documentnModel.getLineItemBlockNo());
		 documentNoteTracking.setLineItemNo(documentnModel.getLineItemNo());
		 documentNoteTracking.setNoteType(documentnModel.getNoteType());
		 documentNoteTracking.setItemCode(documentnModel.getItemCode());
		 documentNoteTracking.setBatchCode(documentnModel.getBatchCode());
		 documentNoteTracking.setDoNotEdit(false);
		 documentNoteTracking.setLabelNo(documentnModel.getLabelNo());
		 documentNoteTracking.setMobileNo(documentnModel.getMobileNo());
		
		 ListofDocumentNoteTrackings.add(documentNoteTracking);
		}
		return ListofDocumentNoteTrackings;
	}

	@Override
	public void OtherOperationOnDocumentNote(long documentOwnCode, OperationType action) {
		switch (action) {
		
		case CANCEL:
		case RESTORE:
			// In Case Of Cancelation Or Restoration of Document Just Set The Cancel Flag
			// Of Document Note Tracking
			documentNoteTrackingMovementService.updateDocumentNoteTrackingCancelStatus(documentOwnCode, action);
			break;
		case DELETE:
			// In Case Of Deletion Just Delete The Note Tracking Against The Document.
			documentNoteTrackingMovementService.deleteDocumentNoteTracking(documentOwnCode);
			break;
		default:
			break;
		}
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	@Override
	public void updateUsedFieldsInDocumentNoteTracking(List<DocumentNoteAdjustmentModel> documentNoteAdjustmentModel, long documentOwnCode, int action) {
		
		List<Long> noteDocumentOwnCodes = new ArrayList<>();
		boolean doNotEditFlag = false;
	
		OperationType operationType = OperationType.getOperation(action);
		Effect effectType = null;
		// CREATE and RESTORE post, claiming notes for this document; DELETE and CANCEL unpost,
		// releasing them. Any other action leaves effectType null, so neither branch below runs.
		switch (operationType) {
		case RESTORE:
		case CREATE:
			effectType = Effect.POST;
			break;
		case DELETE:
		case CANCEL:
			effectType = Effect.UNPOST;
			break;
		default:
			break;
		}

		// With no models on a post, adjustments are rebuilt from the document's line-item fields,
		// one per field. Each field's lookup value is parsed as the note code: "1234" gives 1234L
		// and an empty string gives 0L. A non-numeric value throws NumberFormatException.
		if ((documentNoteAdjustmentModel == null) && effectType == Effect.POST) {
			
			List<DocumentLineitemField> documentLineitemFields= documentUtilityService.getDocumentFieldLineitemDetails(documentOwnCode, 5141);
			documentNoteAdjustmentModel = new ArrayList<DocumentNoteAdjustmentModel>();
			for (DocumentLineitemField documentLineitemField : documentLineitemFields) {
				DocumentNoteAdjustmentModel docAdjustmentModel1 = new DocumentNoteAdjustmentModel();
				docAdjustmentModel1.setLineItemBlockNo(documentLineitemField.getLineItemBlockNo());
				docAdjustmentModel1.setLineItemNo(documentLineitemField.getLineItemNo());
				docAdjustmentModel1.setUsedDocumentOwnCode(documentOwnCode);
				if(documentLineitemField.getComponentLookupValue().compareTo("") == 0){
					docAdjustmentModel1.setNoteOwnCode(0L);
				}else{
					docAdjustmentModel1.setNoteOwnCode(Long.valueOf(documentLineitemField.getComponentLookupValue()));
				}
				documentNoteAdjustmentModel.add(docAdjustmentModel1);
			}
			
		}
		
		if (effectType == Effect.POST) {
			for (DocumentNoteAdjustmentModel docAdjustmentModel : documentNoteAdjustmentModel) {
				// deleteFlag makes updateNoteTrack target this note by its own code and reset its
				// usage to false and zero.
				if (docAdjustmentModel.isIsDeleted()) {
					updateNoteTrack(0L, 0, 0, docAdjustmentModel.getNoteOwnCode(), false, documentOwnCode, doNotEditFlag, true);
				} else {
					updateNoteTrack(documentOwnCode, docAdjustmentModel.getLineItemNo(), docAdjustmentModel.getLineItemBlockNo(), docAdjustmentModel.getNoteOwnCode(), true, documentOwnCode, doNotEditFlag,
							false);
				}
			}
			
					// Runs after the loop, so narration reaches notes now claimed and skips notes
					// just released.
					updateNoteNarrationWithUsedDocNo(documentOwnCode, effectType);
		} else if (effectType == Effect.UNPOST) {
			// Narration must run before the release, because it finds notes through
			// usedDocumentOwnCode, which the release resets to 0.
			updateNoteNarrationWithUsedDocNo(documentOwnCode, effectType);
			// Cancelled documents leave their released notes marked doNotEdit; deleted ones leave
			// them editable.
			if(operationType == OperationType.CANCEL){
				doNotEditFlag = true;
			}else{
				doNotEditFlag = false;
			}
			// With usedDocumentOwnCode 0 and deleteFlag false, one statement releases every note
			// used by this document.
			updateNoteTrack(0L, 0, 0, 0L, false, documentOwnCode, doNotEditFlag, false);
		}
	}

	/**
	 * Locks the note row with PESSIMISTIC_WRITE so concurrent claims on it wait. It throws
	 * AcmeException when the note is used by a document other than documentOwnCode, and this check
	 * runs on releases too.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateNoteTrack(long usedDocumentOwnCode, int usedLineItemNo, int usedLineItemBlockNo, long noteOwnCode, boolean isUsed, long documentOwnCode, boolean doNotEditFlag, boolean deleteFlag) {
	
		StringBuilder whrString = new StringBuilder();
		Criteria criteria = documentDataRepository.createCriteria(DocumentNoteTracking.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode())).add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode())).add(Restrictions.eq("ownCode", noteOwnCode));
		criteria.setLockMode(LockMode.PESSIMISTIC_WRITE);
		DocumentNoteTracking docNoteDetails = (DocumentNoteTracking) criteria.uniqueResult();
		if (docNoteDetails != null) {
			if (docNoteDetails.isIsUsed() && docNoteDetails.getUsedDocumentOwnCode() != documentOwnCode) {
				throw new AcmeException("Note Used By Other Document");
			}
		}
		// A positive usedDocumentOwnCode or deleteFlag targets one note by ownCode; otherwise
		// every note used by documentOwnCode is updated. Example: (0, 0, 0, 0, false, 77, true,
		// false) marks all notes used by document 77 unused with doNotEdit true.
		if (usedDocumentOwnCode > 0 || deleteFlag) {
		
		whrString.append(" and nt.ownCode =:ownCode"); 
		
	}else {		
		whrString.append(" and nt.usedDocumentOwnCode =:documentOwnCode");
		}
		 StringBuilder queryString = new StringBuilder(400);
		        queryString.append("update DocumentNoteTracking nt set nt.isUsed =:isUsed , nt.usedDocumentOwnCode =:usedDocumentOwnCode " +
		        ", nt.usedLineItemNo =:usedLineItemNo , nt.usedLineItemBlockNo =:usedLineItemBlockNo , nt.doNotEdit=:doNotEdit " +
		        "where nt.compCode =:compCode and nt.tenantCode =:tenantCode ");
		        queryString.append(whrString);
		        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());	
		        hqlQuery.setParameter("isUsed", isUsed);
		        hqlQuery.setParameter("usedDocumentOwnCode", usedDocumentOwnCode);
		        hqlQuery.setParameter("doNotEdit", doNotEditFlag);
		        // Repeats the earlier test so that only the parameter present in the query is
		        // bound; both tests must stay identical.
		        if (usedDocumentOwnCode > 0 || deleteFlag) {
			        hqlQuery.setParameter("ownCode", noteOwnCode);
			}else {		
				hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			}	        
		        hqlQuery.setParameter("usedLineItemNo", usedLineItemNo);
		        hqlQuery.setParameter("usedLineItemBlockNo", usedLineItemBlockNo);
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException(" canNot Update DocumentNoteTracking", e);
		}
	}

	/**
	 * On POST with a document number above zero, the value is series plus number: series "INV" and
	 * number 42 give "INV42". Otherwise it is an empty string, which clears the field.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateNoteNarrationWithUsedDocNo(long documentOwnCode, Effect effectType) {
		String componentValue = "";
		List<Long> notDocOwnCode = new ArrayList<>();
		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class, documentOwnCode);
		if (effectType == Effect.POST && documentMain.getDocumentNo() > 0) {
			componentValue = documentMain.getDocumentSeries().concat(String.valueOf(documentMain.getDocumentNo()));
		}
		Criteria criteria = documentDataRepository.createCriteria(DocumentNoteTracking.class);
		// Projects each used tracking row's documentOwnCode, which is the note's own document, not
		// the tracking row.
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode())).add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode())).add(Restrictions.eq("usedDocumentOwnCode", documentOwnCode)).setProjection(Projections.property("documentOwnCode"));
		notDocOwnCode = criteria.list();

		// Skipped when nothing is used, so the IN clause is never bound to an empty list.
		if (!(notDocOwnCode.isEmpty())) {
			String queryString = "update DocumentField " + " set componentValue =:componentValue " + " where documentOwnCode in(:notDocOwnCode) and componentCode =:componentCode";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("componentCode", 51);
			hqlQuery.setParameter("componentValue", componentValue);
			hqlQuery.setParameterList("notDocOwnCode", notDocOwnCode);
			hqlQuery.executeUpdate();
		}
	}

}
