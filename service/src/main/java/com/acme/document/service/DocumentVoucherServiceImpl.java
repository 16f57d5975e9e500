/*
 * Creates, numbers, looks up, cancels, restores and deletes the voucher records attached to a
 * document, mostly within the tenant's current financial year. addDocumentVoucher reads the
 * VoucherMaster. It then takes the series and number from the DocumentMain, or builds them through
 * generateVoucherSeries and generateVoucherNo. generateVoucherNo keeps one counter row per voucher
 * master and branch, locked for write so that concurrent callers in the same transaction scope get
 * distinct numbers. The remaining methods resolve voucher master codes by tag or voucher type, and
 * write generated label numbers and barcodes into document line-item fields.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.VoucherBranchwiseNo;
import com.acme.document.core.persistence.document.VoucherBranchwiseNoId;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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
public class DocumentVoucherServiceImpl extends BaseTransactionServiceForDocument implements DocumentVoucherService {

	/**
	 * Assigned from the constructor argument named commonDataRepository, which is a
	 * DocumentDataRepository; it serves document-side entities and the tenant's financial-year
	 * identity.
	 */
	private DocumentDataRepository documentDataRepository;

	private DocumentUtilityService documentUtility;

	/**
	 * Used for tenant-wide lookups such as BranchInfo and the fallback VoucherMaster query.
	 */
	private CommonDataRepository commonRepository;

	/**
	 * Field-injected, unlike the other collaborators; it supplies the current date used when
	 * building a voucher series.
	 */
	@Autowired
	private DateUtility dateUtility;

	@Autowired
	DocumentVoucherServiceImpl(DocumentDataRepository commonDataRepository, DocumentUtilityService documentUtility,
			CommonDataRepository commonRepository) {
		this.documentDataRepository = commonDataRepository;
		this.documentUtility = documentUtility;
		this.commonRepository = commonRepository;
	}

	/**
	 * @param voucherMasterCode Integer (Accepts Code of Voucher Master)
	 * @param takeDocumentNoAsVoucherNo Boolean (Accepts True if Document Number is
	 *                                  to be kept as Voucher Number)
	 * @param document DocumentMain Object (Accepts DocumentMain Object)
	 * @return DocumentVoucher Object, or null if the voucher master is not found
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public DocumentVoucher addDocumentVoucher(int voucherMasterCode, boolean takeDocumentNoAsVoucherNo,
			DocumentMain document) {

		DocumentVoucher documentVoucher = new DocumentVoucher();

		documentVoucher.setDocumentOwnCode(document.getOwnCode());

		// The financial year comes from the tenant identity, not from the document date, so the
		// voucher belongs to whichever year is active for the caller.
		documentVoucher.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());

		documentVoucher.setVoucherMasterCode(voucherMasterCode);

		documentVoucher.setDocumentDate(document.getDocumentDate());

		VoucherMaster voucherMaster = getVoucherMasterEntity(voucherMasterCode);

		if (voucherMaster != null) {
			documentVoucher.setVoucherTypeCode(voucherMaster.getVoucherTypeCode());

			// With takeDocumentNoAsVoucherNo the document's own series and number are reused;
			// otherwise both are generated per voucher master and branch.
			if (takeDocumentNoAsVoucherNo) {
				documentVoucher.setVoucherSeries(document.getDocumentSeries());
			} else {
				documentVoucher.setVoucherSeries(
						generateVoucherSeries(voucherMasterCode, document.getBranchCode(), document.getDocumentType()));
			}

			// Document type 2 creates the voucher already cancelled; every other type starts with
			// cancelFlag false.
			if (document.getDocumentType() == 2) {
				documentVoucher.setCancelFlag(true);
			} else {
				documentVoucher.setCancelFlag(false);
			}

			// A voucher number is assigned only when the document already has a positive number;
			// otherwise voucherNo is left unset, and no counter is consumed.
			if (document.getDocumentNo() > 0) {
				if (takeDocumentNoAsVoucherNo) {
					documentVoucher.setVoucherNo(document.getDocumentNo());
				} else {
					// Called inside this method's transaction, so the counter row's write lock is
					// held until that transaction commits or rolls back.
					documentVoucher.setVoucherNo(generateVoucherNo(voucherMasterCode, document.getBranchCode()));
				}
			}
			documentVoucher.setBranchCode(document.getBranchCode());
			documentVoucher.setHasAccountingEffect(true);
			documentVoucher.setHasInventoryEffect(true);
			documentVoucher.setHasScmEffect(true);
			documentVoucher.setHasCrmEffect(false);
			documentVoucher.setHasHrEffect(false);
			documentVoucher.setTakeDocNoAsVouNo(takeDocumentNoAsVoucherNo);

			documentVoucher.setTag("test");

			documentDataRepository.save(documentVoucher);

			return documentVoucher;
		} else {
			// A missing voucher master yields null and nothing is saved, so callers must check the
			// result.
			return null;
		}
	}

	/*
	 * Locks the branchwise counter row and returns the next voucher number; when no
	 * counter exists yet, it is seeded from the highest existing voucher number.
	 */
	@Override
	public int generateVoucherNo(int voucherMasterCode, int branchCode) {

		// The counter row is keyed by the composite id of voucher master and branch.
		Criteria criteria = documentDataRepository.createCriteria(VoucherBranchwiseNo.class);
		criteria.add(Restrictions.eq("id.voucherMasterCode", voucherMasterCode))
				.add(Restrictions.eq("id.branchCode", branchCode));
		// PESSIMISTIC_WRITE makes a second caller wait on this row until the first transaction
		// ends, so two callers cannot read the same maximum.
		criteria.setLockMode(LockMode.PESSIMISTIC_WRITE);

		VoucherBranchwiseNo voucherBranchwiseNo = (VoucherBranchwiseNo) criteria.uniqueResult();

		// First use for this master and branch: the counter is seeded from the highest voucherNo
		// already stored, e.g. existing max 41 gives seed 41 and this call returns 42; with no
		// vouchers the seed is 0 and the result is 1.
		if (voucherBranchwiseNo == null) {
			Criteria criteriaToGetMax = documentDataRepository.createCriteria(DocumentVoucher.class);
			criteriaToGetMax.add(Restrictions.eq("voucherMasterCode", voucherMasterCode))
					.add(Restrictions.eq("branchCode", branchCode)).setProjection(Projections.max("voucherNo"))
					.setMaxResults(1);
			Integer maxVoucherNo = (Integer) criteriaToGetMax.uniqueResult();

			if (maxVoucherNo == null) {
				maxVoucherNo = 0;
			}

			VoucherBranchwiseNoId voucherBranchwiseNoId = new VoucherBranchwiseNoId();
			voucherBranchwiseNoId.setVoucherMasterCode(voucherMasterCode);
			voucherBranchwiseNoId.setBranchCode(branchCode);

			voucherBranchwiseNo = new VoucherBranchwiseNo();
			voucherBranchwiseNo.setId(voucherBranchwiseNoId);
			voucherBranchwiseNo.setMaxGeneratedNo(maxVoucherNo);
		}

		int generateVoucherNo = voucherBranchwiseNo.getMaxGeneratedNo() + 1;

		voucherBranchwiseNo.setMaxGeneratedNo(generateVoucherNo);

		// saveOrUpdate inserts the newly seeded row or updates the locked one, storing the number
		// just handed out as the new maximum.
		documentDataRepository.saveOrUpdate(voucherBranchwiseNo);

		return generateVoucherNo;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public boolean removeDocumentVoucher() {

		boolean status = false;

		return status;
	}

	@Override
	public int getVoucherMasterCodeFromTag(int documentMasterCode, String tag) {
		String queryString = null;
		int voucherMasterCode = 0;
		queryString = "Select voucherMasterCode from DocMasterVoucherTag where documentMasterCode= "
				+ documentMasterCode + " and tag='" + tag.trim().replace("'", "''") + "'";
		// The repository's single-value result is parsed as an int, so a value that is not numeric
		// text throws NumberFormatException.
		voucherMasterCode = Integer
				.parseInt(documentDataRepository.getSingleValueFromQuery(queryString, DataType.NUMERIC));
		return voucherMasterCode;
	}

	@Override
	public int getVoucherMasterCodeFromVoucherType(int documentMasterCode, int voucherTypeCode) {
		String queryString = null;
		int voucherMasterCode = 0;
		queryString = "Select voucherMasterCode from DocMasterVoucherTag where documentMasterCode= "
				+ documentMasterCode + " and voucherTypeCode=" + voucherTypeCode;
		voucherMasterCode = Integer
				.parseInt(documentDataRepository.getSingleValueFromQuery(queryString, DataType.NUMERIC));

		// A result of 0 means no document-specific mapping for this voucher type, so the method
		// falls back to the VoucherMaster table through the common repository.
		if (voucherMasterCode == 0) {
			queryString = "Select voucherMasterCode from VoucherMaster Where   voucherTypeCode=" + voucherTypeCode;
			voucherMasterCode = Integer
					.parseInt(commonRepository.getSingleValueFromQuery(queryString, DataType.NUMERIC));
		}

		return voucherMasterCode;
	}

	@Override
	public VoucherMaster getVoucherMasterEntity(int voucherMasterCode) {
		return documentDataRepository.getById(VoucherMaster.class, voucherMasterCode);
	}

	@Override
	public List<DocumentVoucher> getVoucherListForDocument(long documentOwnCode) {

		List<DocumentVoucher> listOfDocumentVoucher = new ArrayList<>();

		Criteria criteria = documentDataRepository.createCriteria(DocumentVoucher.class);

		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode));

		try {

			listOfDocumentVoucher = criteria.list();

		} catch (Exception ex) {
			throw new AcmeException(
					"Error Getting Records From DocumentVouchers Related To Provided DocumentOwnCode" + ex);
		}
		return listOfDocumentVoucher;
	}

	@Override
	public DocumentVoucher getDocumentVoucherById(long voucherOwnCode) {

		// DocumentVoucher is loaded by its own code together with the current financial year, so a
		// voucher from another year is not found by this call.
		DocumentVoucher documentVoucher = documentDataRepository.getById(DocumentVoucher.class,
				Long.valueOf(voucherOwnCode), documentDataRepository.getTenantIdentity().getFirmFinYearId());

		return documentVoucher;
	}

	@Override
	public void removeDocumentVoucherById(long voucherOwnCode) {

		DocumentVoucher documentVoucher = getDocumentVoucherById(voucherOwnCode);

		documentDataRepository.delete(documentVoucher);

		// Flushing sends the delete to the database immediately, so constraint failures surface
		// here and later queries in this session see the row gone.
		documentDataRepository.flush();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void removeVouchersInDocument(long documentOwnCode) {

		// This is a bulk HQL delete restricted to the current financial year; like any Hibernate
		// bulk operation, it does not update DocumentVoucher objects already loaded in the
		// session.
		String sql = "delete from DocumentVoucher as a where a.documentOwnCode=" + documentOwnCode + " and finYearCode="
				+ documentDataRepository.getTenantIdentity().getFirmFinYearId();

		Query hqlQuery = documentDataRepository.createQuery(sql);

		try {

			// Any failure is wrapped in AcmeException, which carries the original exception's text
			// in its message.
			hqlQuery.executeUpdate();

		} catch (Exception ex) {
			throw new AcmeException("Can Not delete Voucher Records From Document  :-" + ex);
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void cancelVouchersInDocument(long documentOwnCode) {

		// Sets cancelFlag on every voucher of the document in the current financial year;
		// restoreVouchersInDocument runs the inverse update.
		String queryString = "update DocumentVoucher set cancelFlag=true where documentOwnCode=" + documentOwnCode
				+ " and finYearCode=" + documentDataRepository.getTenantIdentity().getFirmFinYearId();

		documentDataRepository.executeUpdateQuery(queryString);

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public void restoreVouchersInDocument(long documentOwnCode) {
		String queryString = "update DocumentVoucher set cancelFlag=false where documentOwnCode=" + documentOwnCode
				+ " and finYearCode=" + documentDataRepository.getTenantIdentity().getFirmFinYearId();

		documentDataRepository.executeUpdateQuery(queryString);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false, rollbackFor = Exception.class)
	public DocumentVoucher updateDocumentVoucher(DocumentVoucher documentVoucher) {

		documentDataRepository.update(documentVoucher);

		return documentVoucher;

	}

	@Override
	public DocumentVoucher getMainDocumentVoucherForDocument(long documentOwnCode) {

		// A byte is used so the restriction value matches the type of paymentDetailsEffect.
		byte HasPaymentDetails = 1;

		DocumentVoucher documentVoucher = null;

		Criteria criteria = documentDataRepository.createCriteria(DocumentVoucher.class);

		criteria.add(Restrictions.eq("documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("paymentDetailsEffect", HasPaymentDetails))
				.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));

		try {

			// uniqueResult returns null when no voucher matches and throws when several match;
			// that exception is rewrapped as AcmeException.
			documentVoucher = (DocumentVoucher) criteria.uniqueResult();

		} catch (Exception ex) {
			throw new AcmeException(
					"Error Getting Records From DocumentVouchers Related To Provided DocumentOwnCode having Payment Details"
							+ ex);
		}
		return documentVoucher;

	}

	@Override
	public String generateVoucherSeries(int voucherMasterCode, int branchCode, int documetType) {
		// The series is built by concatenating three parts: the financial-year series for the
		// current date, the branch's seriesPrefix, and a series from the voucher master chosen by
		// document type.
		StringBuilder series = new StringBuilder();

		series.append(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));

		series.append(
				commonRepository.getFieldValue(BranchInfo.class, new BranchInfoId(commonRepository.getTenantIdentity().getTenantCode(),
						commonRepository.getTenantIdentity().getCompCode(), branchCode), "seriesPrefix"));

		// 1 = proforma, 2 = memorandum
		if (documetType == 1) {
			series.append(documentDataRepository.getFieldValue(VoucherMaster.class, Integer.valueOf(voucherMasterCode),
					"proformaDefaultSeries"));
		} else if (documetType == 2) {
			series.append(documentDataRepository.getFieldValue(VoucherMaster.class, Integer.valueOf(voucherMasterCode),
					"memorandamDefaultSeries"));
		} else {
			// Any type other than 1 or 2 uses the voucher master's plain series field.
			series.append(documentDataRepository.getFieldValue(VoucherMaster.class, Integer.valueOf(voucherMasterCode), "series"));
		}

		return series.toString();

	}

	@Override
	public void updateGeneratedLabelNoInLineItemComponent(

			Set<InventoryMovementEntity> setOfInventoryMovementEntities, Long ownCode) {

		boolean refFound = false;

		for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities) {
			// Only entities flagged to generate a label, and holding a positive label number,
			// update the document.
			if (inventoryMovementEntity.getGenerateLabelNo()) {
				if (inventoryMovementEntity.getLabelNo() > 0) {

					Query query = null;
					String queryString = "";

					// For Label No
					queryString = "update DocumentLineitemField set componentValue=:labelno where id.documentOwnCode="
							+ ownCode + " and id.lineItemBlockNo="
							+ inventoryMovementEntity.getLineItemBlockNo() + " and id.lineItemNo="
							+ inventoryMovementEntity.getLineItemNo()
							+ " and id.componentCode=" + 5041;
					query = documentDataRepository.createQuery(queryString);
					query.setParameter("labelno", String.valueOf(inventoryMovementEntity.getLabelNo()));
					query.executeUpdate();

					// For Barcode
					queryString = "update DocumentLineitemField set componentValue=:barcode where id.documentOwnCode="
							+ ownCode + " and id.lineItemBlockNo="
							+ inventoryMovementEntity.getLineItemBlockNo() + " and id.lineItemNo="
							+ inventoryMovementEntity.getLineItemNo()
							+ " and id.componentCode=" + 5001;
					query = documentDataRepository.createQuery(queryString);
					query.setParameter("barcode", inventoryMovementEntity.getBarCode());
					query.executeUpdate();

					if (inventoryMovementEntity.getInventoryReferenceCode() > 0L) {
						refFound = true;
					}
				}
			}
		}
	}
}
