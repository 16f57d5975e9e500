/*
 * Manages voucher master records for the current tenant and company, plus the read-only list of
 * voucher types. performAction is the transactional entry point: it sends create, modify and
 * delete to addVouchMaster, updateVouchMaster and deleteVouchMaster, which run inside its
 * transaction. Tenant and company always come from the repository's tenant identity, never from
 * the view model. Update and delete first confirm by a row count that the id belongs to that
 * tenant and company. Hibernate failures are rethrown as AcmeException.
 * checkValidationForVouchMaster appends a localized message when tag rows still reference a
 * voucher master code.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VoucherMasterEntryServiceImpl implements VoucherMasterEntryService {
	/**
	 * Both repositories are set once by constructor injection, while customMessageSource is
	 * field-injected and read only by checkValidationForVouchMaster.
	 */
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtilitiesService;

	@Autowired
	private CustomMessageSource customMessageSource;

	@Autowired
	public VoucherMasterEntryServiceImpl(final DocumentDataRepository documentDataRepository,
			final MasterUtilitiesService masterUtilitiesService) {
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	public List<VoucherType> getListOfVoucherTypes() {
		// No tenant or company restriction is applied, so every voucher type row is returned.
		return documentDataRepository.createCriteria(VoucherType.class).list();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	public List<VoucherMaster> getListOfVoucherMaster(int voucherTypeCode) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		// The type filter is combined with the current tenant and company, so rows of other
		// tenants with the same type code are never returned.
		List<VoucherMaster> voucherMaster = documentDataRepository.createCriteria(VoucherMaster.class)
				.add(Restrictions.eq("voucherTypeCode", voucherTypeCode))
				.add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
				.add(Restrictions.eq("compCode", tenant.getCompCode())).list();
		return voucherMaster;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	public com.acme.document.core.persistence.document.VoucherMaster performAction(VoucherMasterViewModel viewModel,
			OperationType operation) {
		// This empty instance is what a DELETE or an unmatched operation returns, not the deleted
		// record.
		VoucherMaster vouchMaster = new VoucherMaster();
		switch (operation) {
		case CREATE:
			vouchMaster = addVouchMaster(viewModel);
			break;
		case MODIFY:
			vouchMaster = updateVouchMaster(viewModel);
			break;
		case DELETE:
			// The int result of the delete is discarded; failure shows up only as an exception.
			deleteVouchMaster(viewModel);
			break;
		default:
			break;
		}
		return vouchMaster;
	}

	@Override
	public int deleteVouchMaster(VoucherMasterViewModel viewModel) {
		VoucherMaster voucherMaster = new VoucherMaster();
		try {
			// The ownership check runs before the load, so an id that exists only under another
			// tenant or company, or not at all, fails here with the same message.
			if (!isOwnedByTenant(viewModel)) {
				throw new AcmeException("Record not deleted in Voucher Master.");
			}
			voucherMaster = documentDataRepository.getById(VoucherMaster.class,
					viewModel.getVoucherMasterCode());
			documentDataRepository.delete(voucherMaster);
			// Success always yields 0; every failure leaves as an AcmeException.
			return 0;
		} catch (HibernateException ex) {
			// The Hibernate exception's text is appended to the message, and the original is not
			// kept as the cause.
			throw new AcmeException("Record not deleted in Voucher Master." + ex);
		}
	}

	@Override
	public VoucherMaster updateVouchMaster(VoucherMasterViewModel viewModel) {
		// The entity is built before the ownership check, but tenant and company come from the
		// current identity, so an update cannot move a record to another tenant.
		VoucherMaster voucherMaster = getVouchMasterEntity(viewModel, OperationType.MODIFY);
		if (!isOwnedByTenant(viewModel)) {
			throw new AcmeException("Record not Updated in Voucher Master.");
		}
		try {
			// The detached entity holds only values copied from the view model, so each column it
			// sets is overwritten with the view model's value.
			documentDataRepository.update(voucherMaster);
			return voucherMaster;
		} catch (HibernateException ex) {
			throw new AcmeException("Record not Updated in Voucher Master." + ex);
		}
	}

	private boolean isOwnedByTenant(VoucherMasterViewModel viewModel) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		// A row-count projection over id, tenant and company: for example, 1 when the id belongs
		// to this tenant and company, 0 when it does not.
		Number count = (Number) documentDataRepository.createCriteria(VoucherMaster.class)
				.add(Restrictions.idEq(viewModel.getVoucherMasterCode()))
				.add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
				.add(Restrictions.eq("compCode", tenant.getCompCode()))
				.setProjection(Projections.rowCount()).uniqueResult();
		// A null count is treated as not owned.
		return count != null && count.longValue() > 0;
	}

	/**
	 * Builds a new entity from the view model; the id is copied only for MODIFY and stays unset
	 * for CREATE.
	 */
	private VoucherMaster getVouchMasterEntity(VoucherMasterViewModel viewModel, OperationType operation) {
		VoucherMaster voucherMaster = new VoucherMaster();
		if (operation == OperationType.MODIFY) {
			voucherMaster.setVoucherMasterCode(viewModel.getVoucherMasterCode());
		}
		// Company and tenant codes are stamped from the current identity, ignoring anything the
		// caller supplied.
		voucherMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		voucherMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		voucherMaster.setAcTypeCode(viewModel.getAcTypeCode());
		voucherMaster.setDescription(viewModel.getDescription());
		voucherMaster.setLastNo(viewModel.getLastNo());
		voucherMaster.setSeries(viewModel.getSeries());
		voucherMaster.setProformaDefaultSeries(viewModel.getProformaDefaultSeries());
		voucherMaster.setMemorandamDefaultSeries(viewModel.getMemorandamDefaultSeries());
		voucherMaster.setShortName(viewModel.getShortName());
		voucherMaster.setVoucherTypeCode(viewModel.getVoucherTypeCode());
		voucherMaster.setConsolidatedSeries(viewModel.getConsolidatedSeries());
		// a value of 2 marks the series as consolidated
		if (viewModel.getIsConsolidated() == 2) {
			voucherMaster.setConsolidated(true);
		} else {
			voucherMaster.setConsolidated(false);
		}
		// Only 1 maps to true; 0, 2 or any other value maps to false.
		if (viewModel.getTakeDocNoAsVouchNo() == 1) {
			voucherMaster.setTakeDocNoAsVouchNo(true);
		} else {
			voucherMaster.setTakeDocNoAsVouchNo(false);
		}
		return voucherMaster;
	}

	@Override
	public VoucherMaster addVouchMaster(VoucherMasterViewModel viewModel) {
		// This instance is replaced on the next line and is never used.
		VoucherMaster voucherMaster = new VoucherMaster();

		voucherMaster = getVouchMasterEntity(viewModel, OperationType.CREATE);
		try {
			// The object returned by save is passed back to the caller, not the built instance.
			voucherMaster = documentDataRepository.save(voucherMaster);
			return voucherMaster;
		} catch (HibernateException ex) {
			throw new AcmeException("Record not Inserted in Voucher Master." + ex);
		}

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	public List<String> checkValidationForVouchMaster(List<String> errorMsg, Integer voucherMasterCode) {
		String queryString = "";
		// HQL counting DocMasterVoucherTag rows that reference the given code, which is bound as a
		// named parameter.
		queryString = queryString
				+ " select count(a.voucherMasterCode) as b  from DocMasterVoucherTag a where a.voucherMasterCode=:voucherMasterCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("voucherMasterCode", voucherMasterCode);
		// HQL count yields a Long, so with 3 referencing tags count is 3 and the message is added;
		// with 0 the list is returned unchanged.
		Long count = (Long) hqlQuery.uniqueResult();
		if (count > 0) {
			// The message key is looked up with no arguments.
			final String messageToClient = customMessageSource.getMessage("vouch_master_used_not_deleted", null);
			errorMsg.add(messageToClient);
		}
		// The caller's list is mutated and returned, not copied.
		return errorMsg;
	}

}
