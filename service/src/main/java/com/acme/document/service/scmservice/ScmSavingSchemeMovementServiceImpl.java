/*
 * Maps a document header, its voucher and the voucher details view model into saving-scheme main,
 * ledger, change-log and TDS entities, and passes each to the scheme transaction service, which
 * does all persistence. schemeMainOrderOperation picks create or modify from the action code. If a
 * scheme main is present, it sends one main entity carrying its ledger entity; otherwise it sends
 * one ledger entity per ledger model. getSavingSchemeMainEntity and getSavingSchemeLedgerList do
 * the field copying, and the ledger builder may also ask the service for scheme totals. The
 * cancel, restore and delete methods forward the document own code unchanged.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SavingSchemeLedgerEntity;
import com.acme.common.core.scm.SavingSchemeMainEntity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.NewSchemeTypeModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.document.service.model.scm.SavingSchemeMainModel;
import com.acme.scm.core.persistence.KuberRedumptionTds;
import com.acme.scm.core.persistence.SchemeTypeChangeLog;
import com.acme.scm.service.ScmSavingSchemeTransactionService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScmSavingSchemeMovementServiceImpl extends BaseTransactionServiceForDocument
		implements ScmSavingSchemeMovementService {

	
	/**
	 * The only collaborator: every create, update, cancel, delete and totals lookup in this class
	 * goes through it.
	 */
	private ScmSavingSchemeTransactionService scmSavingSchemeTransactionService;

	@Autowired
	public ScmSavingSchemeMovementServiceImpl(ScmSavingSchemeTransactionService scmSavingSchemeTransactionService) {
		super();
		this.scmSavingSchemeTransactionService = scmSavingSchemeTransactionService;
	}

	@Override
	public boolean schemeMainOrderOperation(DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel,
			DocumentVoucher documentVoucher,int action) 
	{
		SavingSchemeMainEntity savingSchemeMainEntity = new SavingSchemeMainEntity();
		SavingSchemeLedgerEntity savingSchemeLedgerEntity = new SavingSchemeLedgerEntity();
		// Operation types other than CREATE and MODIFY fall to the default branch and store
		// nothing.
		OperationType operationType = OperationType.getOperation(action);
		switch (operationType) 
		{
		case CREATE:
			// When the view model holds a scheme main, only the main entity is sent, with its
			// ledger entity built from the main model's own ledger; the ledger model list is not
			// read on this path.
			if (voucherDetailsViewModel.getSchemeMain() != null)
			{	savingSchemeMainEntity=getSavingSchemeMainEntity(documentMain,voucherDetailsViewModel,documentVoucher);
				scmSavingSchemeTransactionService.addSavingSchemeMainOrder(savingSchemeMainEntity);
			}
			else
			{
				// Passing a null model with this index makes the builder read the ledger model at
				// the same position, so the index must advance in step with the loop. The loop
				// variable itself is used only for the transaction type check.
				int index = 0; 
				for(SavingSchemeLedgerModel savingSchemeLedgerModel : voucherDetailsViewModel.getSchemeLedgerModels())
				{	savingSchemeLedgerEntity=getSavingSchemeLedgerList(null, documentMain, voucherDetailsViewModel, documentVoucher,index);
					index ++;
					// Transaction type 1 is sent as a ledger entry, which the builder marks
					// returned false; any other value is sent as an advance-return entry, which is
					// marked returned true.
					if(savingSchemeLedgerModel.getTransactionType() == 1)
					{	scmSavingSchemeTransactionService.addSavingSchemeLedgerEntry(savingSchemeLedgerEntity, null);
					}
					else
					{ scmSavingSchemeTransactionService.addAdvanceReturnEntry(savingSchemeLedgerEntity);}
				}	
			}	
			break;
		case MODIFY:
			// MODIFY mirrors CREATE, with the service's update calls in place of its add calls and
			// the same transaction type 1 split.
			if (voucherDetailsViewModel.getSchemeMain() != null) 
			{
				savingSchemeMainEntity=getSavingSchemeMainEntity(documentMain,voucherDetailsViewModel,documentVoucher);
				scmSavingSchemeTransactionService.updateSavingSchemeMainOrder(savingSchemeMainEntity);
			}
			else
			{
				int index = 0;
				for(SavingSchemeLedgerModel savingSchemeLedgerModel : voucherDetailsViewModel.getSchemeLedgerModels())
				{	savingSchemeLedgerEntity=getSavingSchemeLedgerList(null, documentMain, voucherDetailsViewModel, documentVoucher,index);
					index ++;
					if(savingSchemeLedgerModel.getTransactionType()==1)
					{	scmSavingSchemeTransactionService.updateSavingSchemeLedgerEntry(savingSchemeLedgerEntity);}
					else 
					{ scmSavingSchemeTransactionService.updateAdvanceReturnEntry(savingSchemeLedgerEntity);}
				}		
			}
			break;
		default:
			break;
		}
		// The result is false on every path, so callers cannot tell from it whether anything was
		// stored.
		return false;
	}

	@Override
	public void updateOrderCancelStatusofSavingSchemeMain(OperationType operationType, long documentOwnCode) 
	{	
		// The service receives the own code first and the operation type second.
		scmSavingSchemeTransactionService.cancelRestoreSavingSchemeMainOrder(documentOwnCode, operationType);
	}

	@Override
	public void updateOrderCancelStatusofSavingSchemeLedger(OperationType operationType, long documentownCode)
	{ scmSavingSchemeTransactionService.cancelRestoreSavingSchemeLedgerEntry(documentownCode, operationType);
	}

	@Override
	public boolean deleteSavingSchemeMain(long documentOwnCode) 
	{ return scmSavingSchemeTransactionService.deleteSavingSchemeMainOrder(documentOwnCode);}
	
	@Override
	public void deleteSavingSchemeLedger(long documentOwnCode) 
	{ scmSavingSchemeTransactionService.deleteSavingSchemeLedgerEntry(documentOwnCode);}


	/**
	 * Header keys (company, tenant, application, date, own code, installation, location) come from
	 * documentMain, and voucher keys come from documentVoucher. Scheme fields come from the view
	 * model's scheme main, which the caller has already checked is non-null.
	 */
	private SavingSchemeMainEntity getSavingSchemeMainEntity(DocumentMain documentMain,VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher)
	{
		SavingSchemeMainModel savingSchemeMainModel = voucherDetailsViewModel.getSchemeMain();
		SavingSchemeMainEntity savingSchemeMainEntity = new SavingSchemeMainEntity();
		
		savingSchemeMainEntity.setCompCode(documentMain.getCompCode());
		savingSchemeMainEntity.setTenantCode(documentMain.getTenantCode());
		savingSchemeMainEntity.setApplicationCode(documentMain.getApplicationCode());
		savingSchemeMainEntity.setDocumentDate(documentMain.getDocumentDate());
		savingSchemeMainEntity.setDocumentOwnCode(documentMain.getOwnCode());
		savingSchemeMainEntity.setInstallationCode(documentMain.getInstallationCode());
		savingSchemeMainEntity.setLocationCode(documentMain.getLocationCode());
		savingSchemeMainEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
		savingSchemeMainEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		savingSchemeMainEntity.setVoucherNo(documentVoucher.getVoucherNo());
		savingSchemeMainEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
		
		savingSchemeMainEntity.setBonusQty(savingSchemeMainModel.getBonusQty());
		savingSchemeMainEntity.setBonusType(savingSchemeMainModel.getBonusType());
		savingSchemeMainEntity.setCancelFlag(savingSchemeMainModel.isCancelFlag());
		savingSchemeMainEntity.setClosingMethod(savingSchemeMainModel.getClosingMethod());
		savingSchemeMainEntity.setClosingVoucherNo(savingSchemeMainModel.getClosingVoucherNo());
		savingSchemeMainEntity.setCurrentStatus(savingSchemeMainModel.getCurrentStatus());
		savingSchemeMainEntity.setMeturityDate(savingSchemeMainModel.getMaturityDate());
		savingSchemeMainEntity.setPersonCode(savingSchemeMainModel.getPersonCode());
		savingSchemeMainEntity.setSchemeCode(savingSchemeMainModel.getSchemeCode());
		savingSchemeMainEntity.setSchemeType(savingSchemeMainModel.getSchemeType());
		// The main model's own ledger model is passed, so index 0 is used only if that ledger
		// model is null; in that case, the first entry of the view model's ledger list is used.
		savingSchemeMainEntity.setSavingSchemeLedgerEntities(getSavingSchemeLedgerList(savingSchemeMainModel.getSchemeLedger(),documentMain,voucherDetailsViewModel,documentVoucher, 0));
		savingSchemeMainEntity.setBankDetailsCode(savingSchemeMainModel.getBankDetailsCode());
		savingSchemeMainEntity.setNomineeCode(savingSchemeMainModel.getNomineeCode());
		
		// A missing passbook number is stored as the text "0" instead of null.
		if (savingSchemeMainModel.getPassbookNo() == null) 
		{	savingSchemeMainEntity.setPassbookNo("0");}
		else { savingSchemeMainEntity.setPassbookNo(savingSchemeMainModel.getPassbookNo());}
		
		return savingSchemeMainEntity;
	}
	
	/**
	 * Builds one ledger entity. A null model argument is replaced by the view model's ledger model
	 * at index, and the list get throws if the index is past the end.
	 */
	private SavingSchemeLedgerEntity getSavingSchemeLedgerList(SavingSchemeLedgerModel savingSchemeLedgerModel,DocumentMain documentMain,VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher,int index)
	{	if (savingSchemeLedgerModel == null) 
		{	savingSchemeLedgerModel =  voucherDetailsViewModel.getSchemeLedgerModels().get(index);}
		SavingSchemeLedgerEntity savingSchemeLedgerEntity = new SavingSchemeLedgerEntity();
		savingSchemeLedgerEntity.setAdvance(savingSchemeLedgerModel.getAdvance());
		savingSchemeLedgerEntity.setApplicationCode(documentMain.getApplicationCode());
		savingSchemeLedgerEntity.setCancelflag(false);
		savingSchemeLedgerEntity.setCompCode(documentMain.getCompCode());
		savingSchemeLedgerEntity.setDocumentDate(documentMain.getDocumentDate());
		savingSchemeLedgerEntity.setDocumentOwnCode(documentMain.getOwnCode());
		savingSchemeLedgerEntity.setInstallationCode(documentMain.getInstallationCode());
		// Item type 0 counts as unset and is replaced by the GOLD ordinal; any other value is
		// copied.
		if (savingSchemeLedgerModel.getItemType()==0) 
		{	savingSchemeLedgerEntity.setItemType(ItemType.GOLD.ordinal());}
		else {savingSchemeLedgerEntity.setItemType(savingSchemeLedgerModel.getItemType());}
		// Late days, month and year always start at 0, and the cancel flag starts at false,
		// whatever the model holds.
		savingSchemeLedgerEntity.setLateDays(0);
		savingSchemeLedgerEntity.setMetal(savingSchemeLedgerModel.getMetal());
		savingSchemeLedgerEntity.setMetalBooked(savingSchemeLedgerModel.getMetalBooked());
		savingSchemeLedgerEntity.setMonth(0);
		savingSchemeLedgerEntity.setOrderNo(savingSchemeLedgerModel.getOrderNo());
		savingSchemeLedgerEntity.setOtherCharges(savingSchemeLedgerModel.getOtherCharges());
		savingSchemeLedgerEntity.setTenantCode(documentMain.getTenantCode());
		savingSchemeLedgerEntity.setTransactionType(savingSchemeLedgerModel.getTransactionType());
		// The returned flag is true for every transaction type except 1.
		if(savingSchemeLedgerModel.getTransactionType()==1)
		{
			savingSchemeLedgerEntity.setReturned(false);
		}
		else
		{
			savingSchemeLedgerEntity.setReturned(true);
		}
		savingSchemeLedgerEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		savingSchemeLedgerEntity.setVoucherNo(documentVoucher.getVoucherNo());
		savingSchemeLedgerEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
		savingSchemeLedgerEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
		savingSchemeLedgerEntity.setSchemeMainOwnCode(savingSchemeLedgerModel.getSchemeMainOwnCode());
		savingSchemeLedgerEntity.setRate(savingSchemeLedgerModel.getRate());
		savingSchemeLedgerEntity.setPurity(savingSchemeLedgerModel.getPurity());
		savingSchemeLedgerEntity.setYear(0);
		savingSchemeLedgerEntity.setInstallmentCount(savingSchemeLedgerModel.getInstallmentCount());
		savingSchemeLedgerEntity.setInstallmentAmount(savingSchemeLedgerModel.getInstallmentAmount());
		savingSchemeLedgerEntity.setReturnedInstallmentOwnCode(savingSchemeLedgerModel.getReturnedInstallmentOwnCode());
		savingSchemeLedgerEntity.setOrderComplete(savingSchemeLedgerModel.isIsOrderComplete());
		savingSchemeLedgerEntity.setOrderCancelled(savingSchemeLedgerModel.isIsOrderCancelled());
		savingSchemeLedgerEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
		savingSchemeLedgerEntity.setTax(savingSchemeLedgerModel.getTax());	
		savingSchemeLedgerEntity.setTaxOnAdvance(savingSchemeLedgerModel.getTaxOnAdvance());
		// For a completed or cancelled order, the first totals row replaces the benefit value,
		// metal booked and metal copied above; for example, totals of metal 12.5 and metal booked
		// 10 override the model's values. Metal values are parsed from text, so any numeric type
		// works, but totalBenefitvalue must be a BigDecimal or the cast fails.
		if(savingSchemeLedgerModel.isIsOrderComplete() || savingSchemeLedgerModel.isIsOrderCancelled())
		{
			List<Map<String, Object>> list = scmSavingSchemeTransactionService.getTotalBenefitPoint(savingSchemeLedgerModel.getSchemeMainOwnCode());
			if(!list.isEmpty())
			{
				BigDecimal totalBenefintPoint = (BigDecimal) list.get(0).get("totalBenefitvalue");
				savingSchemeLedgerEntity.setBenefitValue(totalBenefintPoint);
				double totalMetalBooked = Double.valueOf(list.get(0).get("totalMetalBooked").toString());
				savingSchemeLedgerEntity.setMetalBooked(totalMetalBooked);
				double totalMetal = Double.valueOf(list.get(0).get("totalMetal").toString());
				savingSchemeLedgerEntity.setMetal(totalMetal);
			}
			else
			{
				// With no totals rows, the model's benefit value is kept, and metal and metal
				// booked stay as copied from the model.
				savingSchemeLedgerEntity.setBenefitValue(savingSchemeLedgerModel.getBenefitValue());
			}
			
		}
		else
		{
				savingSchemeLedgerEntity.setBenefitValue(savingSchemeLedgerModel.getBenefitValue());	
		}
		savingSchemeLedgerEntity.setInstallmentNo(savingSchemeLedgerModel.getInstallmentNo());
		savingSchemeLedgerEntity.setSalesMan(savingSchemeLedgerModel.getSalesMan());
		// Payment mode is taken from the view model, so every ledger entity built for one document
		// shares it.
		savingSchemeLedgerEntity.setPaymentMode(voucherDetailsViewModel.getPaymentMode());
		return savingSchemeLedgerEntity;
	}

	public List<Map<String, Object>> getTotalBenefitPoint(int schemeMainOwnCode)
	{
		return null;
	}

	@Override
	public void updateSchemeTypeAgainstOrder(NewSchemeTypeModel newSchemeTypeModel, DocumentMain documentMain,
			DocumentVoucher documentVoucher) 
	{
		// Records the old and new duration, maturity date and scheme code together with the
		// document and voucher keys, and hands the log entity to the service's scheme type update.
		SchemeTypeChangeLog schemeTypeChangeLog = new SchemeTypeChangeLog();
		schemeTypeChangeLog.setCompCode(documentMain.getCompCode());
		schemeTypeChangeLog.setTenantCode(documentMain.getTenantCode());
		schemeTypeChangeLog.setDocumentDate(documentMain.getDocumentDate());
		schemeTypeChangeLog.setDocumentOwnCode(documentMain.getOwnCode());
		schemeTypeChangeLog.setNewDuration(newSchemeTypeModel.getNewDuration());
		schemeTypeChangeLog.setOldDuration(newSchemeTypeModel.getOldDuration());
		schemeTypeChangeLog.setNewMaturityDate(newSchemeTypeModel.getNewMaturityDate());
		schemeTypeChangeLog.setOldMaturityDate(newSchemeTypeModel.getOldMaturityDate());
		schemeTypeChangeLog.setNewSchemeCode(newSchemeTypeModel.getNewSchemeCode());
		schemeTypeChangeLog.setOldSchemeCode(newSchemeTypeModel.getOldSchemeCode());
		schemeTypeChangeLog.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		schemeTypeChangeLog.setVoucherNo(documentVoucher.getVoucherNo());
		schemeTypeChangeLog.setVoucherSeries(documentVoucher.getVoucherSeries());
		schemeTypeChangeLog.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
		schemeTypeChangeLog.setOrderReferenceCode(newSchemeTypeModel.getOrderReferenceCode());
		scmSavingSchemeTransactionService.updateSavingSchemeTypeAgainstSchemeOrder(schemeTypeChangeLog);
	}

	@Override
	public void maintainKuberTdsRecord(KuberRedumptionTds kuberRedumptionTds, DocumentMain documentMain) 
	{
		// Changes the caller's own record: company, tenant and document own code are overwritten
		// from documentMain before it is passed to the service.
		kuberRedumptionTds.setCompCode(documentMain.getCompCode());
		kuberRedumptionTds.setTenantCode(documentMain.getTenantCode());
		kuberRedumptionTds.setDocOwnCode(documentMain.getOwnCode());
		scmSavingSchemeTransactionService.maintainKuberTds(kuberRedumptionTds);
	}

}
