/*
 * Rebuilds the accounting entries for uncancelled documents of one template and document master,
 * filtered by tenant, company and an inclusive date range, all inside one document transaction.
 * `regenerateAccountingEffect` selects the documents through `getDocumentMainDetails` and hands
 * them to `getDocumentVoucherDetails`. For each document, that method loads its vouchers flagged
 * with payment-details effect 1 and builds a `VoucherDetailsViewModel` from the document's field
 * values, inventory movement and field accounting effects. It then removes the existing accounting
 * records for that voucher and writes the ones built by `AccountsEffectService`. The private query
 * helpers read single `DocumentField` components by code, and every query is scoped through the
 * repository's tenant identity or document own code.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountTransactionService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.RNGRegister.RNGRegisterReportService;
import com.acme.document.service.accounts.AccountsEffectService;
import com.acme.document.service.accounts.IndirectTaxCalculationService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentapi.DocumentPaymentDetailsApi;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.RegenerateScmItemCodeService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class regenerateAccountingEffectsServiceImpl extends BaseTransactionServiceForDocument
		                 implements regenerateAccountingEffectsService {
	
	/**
	 * Collaborators arrive only through the constructor; `dateUtility` turns the request's date
	 * strings into `LocalDate`, and `documentDataRepository` supplies criteria, queries and the
	 * current tenant identity.
	 */
	private DateUtility dateUtility;
	private DocumentDataRepository documentDataRepository;
	private RegenerateScmItemCodeService regenerateScmItemCodeService;
	private RNGRegisterReportService rngRegisterReportService;
	private AccountTransactionService accountTransactionService;
	private AccountsEffectService accountEffectService;
	private DocumentPaymentDetailsApi documentPaymentDetailsApi;
	private DocumentMainService documentMainService;
    private TemplateFieldService templateFields;
    private MasterUtilitiesService masterUtilitiesService;
    private IndirectTaxCalculationService indirectTaxCalculationService;
    private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
    private CustomDocumentService customDocumentLazyLoadingService;

    @Autowired
    public regenerateAccountingEffectsServiceImpl (DateUtility dateUtility, 
    		DocumentDataRepository documentDataRepository, 
    		RegenerateScmItemCodeService regenerateScmItemCodeService, 
    		RNGRegisterReportService rngRegisterReportService, AccountTransactionService accountTransactionService,
    		AccountsEffectService accountEffectService,
	    	DocumentPaymentDetailsApi documentPaymentDetailsApi,DocumentMainService documentMainService,
    		TemplateFieldService templateFields,MasterUtilitiesService masterUtilitiesService,
    		IndirectTaxCalculationService indirectTaxCalculationService,
    		CustomDocumentService customDocumentLazyLoadingService,
    		PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService) {

	    	this.dateUtility = dateUtility;
	    	this.documentDataRepository = documentDataRepository;
	    	this.regenerateScmItemCodeService = regenerateScmItemCodeService;
	    	this.rngRegisterReportService = rngRegisterReportService;
	    	this.accountTransactionService = accountTransactionService;
	    	this.accountEffectService = accountEffectService;
	    	this.documentPaymentDetailsApi = documentPaymentDetailsApi;
	    	this.documentMainService=documentMainService;
	    	this.templateFields=templateFields;
	    	this.masterUtilitiesService=masterUtilitiesService;
	    	this.indirectTaxCalculationService = indirectTaxCalculationService;
	    	this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
	    	this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
	}

	/**
	 * Because `errorFlag` is read through `toString`, it may arrive as a string or a number, but
	 * `docMasterCode` and `templateCode` are cast straight to `int` and must be boxed `Integer`s.
	 * Rollback covers any exception, so a failure on one document undoes the removals and
	 * additions already made for every other document in the run.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void regenerateAccountingEffect(Map<String, Object> requestMap, List<String> listOfMessage) {

		int templateCode = 0;
		int docMasterCode = 0;
		
		int errorflag = Integer.parseInt(requestMap.get("errorFlag").toString());
		docMasterCode = (int) requestMap.get("docMasterCode");
		templateCode = (int) requestMap.get("templateCode");

		// The voucher list returned by the second call is not used here; the work is done through
		// its side effects on the accounting records.
		List<DocumentMain> documentMainDetailslist = getDocumentMainDetails(requestMap, errorflag);
		getDocumentVoucherDetails(documentMainDetailslist,templateCode,docMasterCode,errorflag);
	}

	
	
	/**
	 * Both date bounds are inclusive (`ge` and `le`), and company and tenant come from the
	 * repository's tenant identity rather than from the request.
	 */
	private List<DocumentMain> getDocumentMainDetails(Map<String, Object> requestMap, int errorflag) {

		List<DocumentMain> list = new ArrayList<DocumentMain>();
		List<DocumentMain> matchedList = new ArrayList<DocumentMain>();
		int templateCode = 0;
		int docMasterCode = 0;
		LocalDate fromDate = null;
		LocalDate toDate = null;
		
		docMasterCode = (int) requestMap.get("docMasterCode");
		templateCode = (int) requestMap.get("templateCode");
		fromDate = dateUtility.getLocalDateFormattedString(requestMap.get("fromDocumentDate").toString());
		toDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDocumentDate").toString());

		Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);

		criteria
			.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))	
			.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))	
			.add(Restrictions.eq("documentMasterCode", docMasterCode))
			.add(Restrictions.eq("documentTemplateCode", templateCode))
			.add(Restrictions.ge("documentDate", fromDate))
			.add(Restrictions.le("documentDate", toDate))
			.add(Restrictions.eq("cancelFlag", false));		

		list = criteria.list();

		// With `errorFlag` 1, only documents whose own code appears in the accounting service's
		// own-code list for the same dates are kept, in that list's order. For example, documents
		// 10, 11 and 12 with a returned list [12, 10] yield [12, 10]. Any other flag value returns
		// every matched document.
		if (errorflag == 1) {
			int i = 0;
			List<Long> result=accountTransactionService.getDocumentOwncode(fromDate,toDate);
			for (i = 0; i < result.size(); i++) {
				for(DocumentMain documentMain:list) {
					if(documentMain.getOwnCode().compareTo(result.get(i)) == 0) {
						matchedList.add(documentMain);
					}
				}
			}
			return matchedList;
		}
		return list;
	}

	/**
	 * Each document is processed in the order given. `docVoucherlist` is reassigned per document,
	 * so the returned list holds only the last document's vouchers, or is empty when no documents
	 * are passed.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<DocumentVoucher> getDocumentVoucherDetails(List<DocumentMain> documentMainDetailslist, long templateCode,int docMasterCode,int errorflag) {

		List<DocumentVoucher> docVoucherlist = new ArrayList<DocumentVoucher>();
		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<AccountsTransactionEntity>();
		List<String> errorMsgs=new ArrayList<String>();
		
		for (DocumentMain docMain : documentMainDetailslist) {
			long documentOwnCode = 0;
			int docOwnCode = 0;
			Criteria criteria = documentDataRepository.createCriteria(DocumentVoucher.class);

			criteria
				.add(Restrictions.eq("documentOwnCode", docMain.getOwnCode()))
				.add(Restrictions.eq("paymentDetailsEffect", Byte.valueOf("1")));

			docVoucherlist = criteria.list();
			 documentOwnCode = docMain.getOwnCode();
			 // The own code is narrowed through `Integer.parseInt`, so an own code above
			 // `Integer.MAX_VALUE` throws `NumberFormatException` and rolls back the transaction.
			 docOwnCode = Integer.parseInt(docMain.getOwnCode().toString());
			 accountTransactionService.maintianReconciledTransaction(docOwnCode);
		for (DocumentVoucher documentVoucher : docVoucherlist) {
			
			int doctemplateCode   = (int)templateCode;
			int currentVoucherOwnCode=Integer.parseInt(documentVoucher.getVoucherOwnCode().toString());
			VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
			DocumentViewModel documentMainViewModel = new DocumentViewModel();
			byte zero = 0;
			
			long ownCode = docMain.getOwnCode();
			long personCode = docMain.getPersonCode();
			// `getCalTaxType` never returns blank or "3": both become "1". The byte therefore
			// takes the first field's digit value, with 2 selecting the fallback branch below.
			byte calTaxType = Byte.parseByte(getCalTaxType(ownCode));
			String pgn = "";
			String ogn = getogn(ownCode);
			// Only when the tax type is 2 and component 202/205 gives a blank value is the person
			// master consulted. For example, a document whose pgn field is empty takes the series
			// looked up for its `personCode` instead.
			if(calTaxType == 2) {
				pgn = getpgn(ownCode);
				if(pgn.trim().equals("") || pgn.trim().equals(null) || pgn.length() == 0) {
					pgn = getPgnValueInCaseOfIgst(personCode);
				}
			}else {
				pgn = getpgn(ownCode);
			}
			int stateCode = getStateCode(ownCode);

			voucherDetailsViewModel.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			voucherDetailsViewModel.setTag(documentVoucher.getTag());
			voucherDetailsViewModel.setHasAccountEffect(documentVoucher.isHasAccountingEffect());
			voucherDetailsViewModel.setTakeDocumentNoAsVoucherNo(true);
			voucherDetailsViewModel.setPaymentDetailsEffect(documentVoucher.getPaymentDetailsEffect());
			voucherDetailsViewModel.setSeperateVouForCombinePayments(documentVoucher.isSeperateVouForCombinePayments());
			voucherDetailsViewModel.setAccountingEffectType(documentVoucher.getAccountingEffectType());
			voucherDetailsViewModel.setCurrentVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			voucherDetailsViewModel.setPaymentDetailsEffect(documentVoucher.getPaymentDetailsEffect());
			voucherDetailsViewModel.setOgn(ogn);
			voucherDetailsViewModel.setPgn(pgn);
			voucherDetailsViewModel.setStCode(stateCode);
			// Template 2 always sends a tax type of 0, whatever the field holds.
			if(docMain.getDocumentTemplateCode() == 2) {
				voucherDetailsViewModel.setCalcTax(zero);
			}else {
				voucherDetailsViewModel.setCalcTax(calTaxType);
			}
				
			// Reverse tax is set only for voucher type 2 on templates other than 1 and 61. For
			// example, voucher type 2 on template 5 gives true, on template 61 gives false, and
			// voucher type 1 on any template gives false.
			if (documentVoucher.getVoucherTypeCode() == 2 && (docMain.getDocumentTemplateCode() != 1 && docMain.getDocumentTemplateCode() != 61)) {
				voucherDetailsViewModel.setIsRevTax(true);
			} else {
				voucherDetailsViewModel.setIsRevTax(false);
			}

			if (docMain.getDocumentTemplateCode() == 29 || docMain.getDocumentTemplateCode() == 37) {
				voucherDetailsViewModel.setTakeOPAcc(true);
			} else {
				voucherDetailsViewModel.setTakeOPAcc(false);
			}
			voucherDetailsViewModel.setVoucherInventoryMovement(
					regenerateScmItemCodeService.getInventoryDetails(docMain.getOwnCode(), documentVoucher.getVoucherOwnCode()));
			
			// On template 36, a positive integer held in component 216 replaces the GST item code
			// on every inventory line of this voucher. A blank value leaves the lines unchanged,
			// and a non-numeric value throws.
			if (docMain.getDocumentTemplateCode() ==36) {
				//Add Labour Charges acc to Document Type 
				String labourItemCodeStr = rngRegisterReportService.getComponentValueFromDocument(docMain.getOwnCode(), 216);
				if (labourItemCodeStr!=null && labourItemCodeStr.trim().length() > 0){
					int labourItemCode = Integer.parseInt(labourItemCodeStr);
					if (labourItemCode > 0) {
						for(VoucherInventoryViewModel vouInv : voucherDetailsViewModel.getVoucherInventoryMovement()){
							vouInv.setGstItemCode(labourItemCode);
						}
					}
				}
			}
			
			// On template 5, the override uses component 208, and only when component 95 reads
			// "Repair Order", ignoring case and surrounding spaces.
			if(docMain.getDocumentTemplateCode() == 5) {
				String orderBillType = rngRegisterReportService.getComponentValueFromDocument(docMain.getOwnCode(), 95);
				if(orderBillType.trim().equalsIgnoreCase("Repair Order")) {
					//Add Labour Charges acc to Document Type 
					String labourItemCodeStr = rngRegisterReportService.getComponentValueFromDocument(docMain.getOwnCode(), 208);
					if (labourItemCodeStr!=null && labourItemCodeStr.trim().length() > 0){
						int labourItemCode = Integer.parseInt(labourItemCodeStr);
						if (labourItemCode > 0) {
							for(VoucherInventoryViewModel vouInv : voucherDetailsViewModel.getVoucherInventoryMovement()){
								vouInv.setGstItemCode(labourItemCode);
							}
						}
					}				
				}
			}
			
			// Runs after any item-code override, so the labour-charge update sees the replaced
			// codes. It runs again further down, after the bottom discount is set.
			indirectTaxCalculationService.updateLabourChargesItemDetails(voucherDetailsViewModel.getVoucherInventoryMovement());

			// The same raw rows feed two paths: rows whose effect answer is 3 are summed into the
			// bottom discount, and all other rows become `FieldAccountingEffect` entries.
			List<Map<String, Object>> listofAllFieldAccountingEffect = rngRegisterReportService
					.getFieldAccountingEffect(docMasterCode, docMain.getOwnCode());
			List<FieldAccountingEffect> listof = getFieldAccountingEffects(listofAllFieldAccountingEffect);
			
			// On template 5, the custom-order effect is added whenever it has an effect type. The
			// scheme-discount effect additionally needs a positive amount and a positive account
			// code.
			if(docMain.getDocumentTemplateCode() == 5) {
				FieldAccountingEffect customOrderEffect = rngRegisterReportService.getFieldAccountingEffectCustOrder(docMasterCode, docMain.getOwnCode());
				if(customOrderEffect != null && customOrderEffect.getEffectType() != null) {
					listof.add(customOrderEffect);
				}
				
				FieldAccountingEffect schemeDiscountEffect = rngRegisterReportService.getFieldAccountingEffectForSchemeDiscount(docMasterCode, docMain.getOwnCode());
				if(schemeDiscountEffect != null && schemeDiscountEffect.getEffectType() != null && (schemeDiscountEffect.getFieldAmount() > 0.0 && schemeDiscountEffect.getEffectToAccountCode() > 0)) {
					listof.add(schemeDiscountEffect);
				}
			}
			
			voucherDetailsViewModel.setFieldAccountingEffect(listof);
			documentMainViewModel.setFieldValues(getFiledValues(docMain.getOwnCode()));
			double bifurcateAmout=getBifurcateAmount(listofAllFieldAccountingEffect);
			voucherDetailsViewModel.setBottomDiscount(bifurcateAmout);
			
			indirectTaxCalculationService.updateLabourChargesItemDetails(voucherDetailsViewModel.getVoucherInventoryMovement());
			// Amount bifurcation across inventory lines runs only when the bottom discount or the
			// taxable add/less amount is non-zero.
			if(voucherDetailsViewModel.getBottomDiscount() != 0.0 || voucherDetailsViewModel.getTaxableAddLess() != 0.0) {
				indirectTaxCalculationService.bifurcateAmountInInventoryModel(voucherDetailsViewModel.getVoucherInventoryMovement(),voucherDetailsViewModel.getBottomDiscount(),voucherDetailsViewModel.getTaxableAddLess());
			}	
			new HashMap<String, Object>();
			new FieldValueViewModel();
			documentMainViewModel.setPaymentDetails(documentPaymentDetailsApi.getDocumentPaymentDetailModelList(docMain.getOwnCode()));
			// The current voucher's existing records for this document are removed before the
			// rebuilt list is added in the next steps, and both happen inside the same
			// transaction.
			accountTransactionService.removeAccountingTransactionRecords(docMain.getOwnCode(),voucherDetailsViewModel.getCurrentVoucherOwnCode(),0,0);
			listOfAccountsTransactionEntities = accountEffectService.buildAccountingVouchers(documentMainViewModel,
					voucherDetailsViewModel, docMain, documentVoucher,docMain.getBranchCode());
			accountTransactionService.addAccountingTransactionRecord(listOfAccountsTransactionEntities,false);
			
			Document_Payment paymentFlag = getPaymentFlag(docMain, documentMainViewModel);
			
			// Flag `COMPLETED` gives one call with `COMPLETED`. Flag `NOT_REQUIRED` with payment
			// rows gives a call with `NOT_REQUIRED` here and a second call with `COMPLETED` below.
			// Flag `NOT_REQUIRED` with no payment rows gives no call.
			if (paymentFlag != Document_Payment.NOT_REQUIRED || !documentMainViewModel.getPaymentDetails().isEmpty()) {
				documentMainService.callPaymentDetailsAccEffect(docMain, documentMainViewModel, errorMsgs,paymentFlag,1);
			}
			
			if (paymentFlag == Document_Payment.NOT_REQUIRED && !documentMainViewModel.getPaymentDetails().isEmpty()) {
				paymentFlag = Document_Payment.COMPLETED;
				documentMainService.callPaymentDetailsAccEffect(docMain, documentMainViewModel, errorMsgs,paymentFlag,1);
			}
		}
		}
		return docVoucherlist;
	}

	/**
	 * Reads component 123 and exposes it under the key "roundOff"; if several rows match, the last
	 * one read wins the map entry. A null or empty value is stored as "0", so callers always get a
	 * parsable string.
	 */
	private Map<String, FieldValueViewModel> getFiledValues(long documentOwnCode) {
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		
		String hqlQueryBuilder =  "SELECT  id.componentCode as dcCode , componentValue as value , componentLookupValue as lookUp " +
				 " FROM DocumentField  WHERE documentOwnCode =:documentOwnCode AND componentCode =123 ";		  
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		
		if (!result.isEmpty()) {
			for(Map<String, Object> map : result){
				FieldValueViewModel fieldMap = new FieldValueViewModel();
				fieldMap.setName("roundOff");
				fieldMap.setDcCode(Integer.parseInt(map.get("dcCode").toString()));
				fieldMap.setLookup(map.get("lookUp") != null ? map.get("lookUp").toString() : null);
				if(map.get("value") != null && map.get("value").toString().compareToIgnoreCase("")!= 0) {
					fieldMap.setValue(map.get("value").toString());
				}else {
					fieldMap.setValue("0");
				}
				fieldValues.put("roundOff", fieldMap);
			}
		}
		return fieldValues;
	}

	/**
	 * Searches the document's fields loaded for the tenant's current firm financial-year id. A
	 * field with component 46 yields `COMPLETED`, otherwise `NOT_REQUIRED`, so the initial
	 * `INCOMPLETED` is never returned.
	 */
	private Document_Payment getPaymentFlag(DocumentMain document, DocumentViewModel documentViewModel) {
		Document_Payment paymentFlag=Document_Payment.INCOMPLETED;
		Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
				.getData(DocumentField.class, document.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId()).stream()
				.filter(field -> field.getId().getComponentCode() == 46).findFirst();

		if (paymentComponent.isPresent()) {
			paymentFlag = Document_Payment.COMPLETED;

		} else {
			paymentFlag = Document_Payment.NOT_REQUIRED;
		}
		return paymentFlag;
	}
	
	/**
	 * Skips rows whose effect answer is 3. `accountLookVal`, `accountAnsVal` and
	 * `effectTypeLookVal` must be non-null. A null or empty `componentValue` leaves the field
	 * amount at the model's default instead of failing.
	 */
	private List<FieldAccountingEffect> getFieldAccountingEffects(List<Map<String, Object>> result) {
		List<FieldAccountingEffect> listFieldAccountingEffect = new ArrayList<FieldAccountingEffect>();

		for (Map<String, Object> map : result) {
			int value = Integer.parseInt(map.get("accountingEffectAnsVal").toString());
			if (value != 3) {
				FieldAccountingEffect fieldAccountingEffect = new FieldAccountingEffect();
				fieldAccountingEffect.setEffectToAccount(map.get("accountLookVal").toString());
				fieldAccountingEffect.setEffectToAccountCode(Integer.parseInt(map.get("accountAnsVal").toString()));
				if(map.get("componentValue") != null && map.get("componentValue").toString().compareToIgnoreCase("")!= 0) {
					fieldAccountingEffect.setFieldAmount(Double.parseDouble(map.get("componentValue").toString()));
				}
				fieldAccountingEffect.setEffectType(map.get("effectTypeLookVal").toString());
				listFieldAccountingEffect.add(fieldAccountingEffect);
			}
		}
		return listFieldAccountingEffect;
	}

	/**
	 * Only rows with effect answer 3 count: a label containing "Add" adds the component value and
	 * one containing "Less" subtracts it. For example, Add 50 and Less 20 give 30. A label
	 * containing both words contributes zero, and one containing neither is ignored.
	 */
	private double getBifurcateAmount(List<Map<String, Object>> result) {
		double bifurcateAmout=0;
		for(Map<String, Object> map:result)
		{
			int value=Integer.parseInt(map.get("accountingEffectAnsVal").toString());
			if(value==3)
			{
				String effectTypeLookVal=map.get("effectTypeLookVal").toString();
				
				if(effectTypeLookVal.contains("Add"))
				{
					bifurcateAmout+=Double.parseDouble(map.get("componentValue").toString());
				}
				if(effectTypeLookVal.contains("Less")) {
					bifurcateAmout-=Double.parseDouble(map.get("componentValue").toString());
				}
			}
		}
		return bifurcateAmout;
	}
	
	/**
	 * Keeps only the digits of the component 201 lookup value. For example, "AB-27" gives 27. A
	 * missing or empty value gives 0, and a non-empty value with no digits makes `parseInt` throw.
	 */
	private int getStateCode(long documentOwnCode) {

		String hqlQueryBuilder = "SELECT  componentLookupValue as lookUp  FROM DocumentField  WHERE documentOwnCode =:documentOwnCode AND componentCode =201 ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		String result = (String) hqlQuery.uniqueResult();
		int stateCode=0;
		if(result != null && !result.isEmpty()) {
			String numberOnly= result.replaceAll("[^0-9]", "");
			 stateCode=Integer.parseInt(numberOnly);
		} else {
			 stateCode=0;
		}
		return stateCode;
	}
	
	/**
	 * Native SQL joining the person's row in the prime master to the secondary master through
	 * `fieldValue`. `COALESCE` turns a null field into an empty string, and `null` is returned
	 * when no row matches. The query is executed twice, once for the null check and once for the
	 * value.
	 */
	private String getPgnValueInCaseOfIgst(long personCode) {

		String hqlQueryBuilder =" SELECT COALESCE(b.fieldValue,'') AS custGstSeries  "+
				" FROM prime_master_detail a  "+
				" JOIN secondary_master_detail b  "+
				" ON a.compCode = b.compCode "+ 
				" AND a.tenantCode = b.tenantCode  "+
				" AND a.fieldValue = b.masterCode "+
				" AND b.masterType = 7   "+
				" AND b.fieldNo = 2  "+
				" WHERE a.compCode =:compCode "+
				" AND a.tenantCode =:tenantCode "+
				" AND  a.mastertype =501 "+
				" AND a.masterCode =:personCode "+
				" AND a.fieldNo =22  "+
				" and a.compCode=:compCode "+
				" and a.tenantCode=:tenantCode";
		Query hqlQuery = documentDataRepository.createSQLQuery(hqlQueryBuilder);
		hqlQuery.setParameter("personCode", personCode);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		if(hqlQuery.uniqueResult()!=null) {
		return (String) hqlQuery.uniqueResult();
		}
		return null;
	}
	
	
	/**
	 * Components 203 and 212 are read together, so a document with both fields makes
	 * `uniqueResult` throw. Missing or empty values and "3" all become "1". For example, "2"
	 * passes through unchanged and "3" returns "1".
	 */
	private String getCalTaxType(long documentOwnCode) {
		String hqlQueryBuilder = "SELECT  coalesce(componentLookupValue,'') as lookUp  FROM DocumentField  WHERE documentOwnCode =:documentOwnCode  AND componentCode in (203,212) ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		String calTaxType=(String) hqlQuery.uniqueResult();
		if(calTaxType == null || calTaxType.isEmpty()) {
			calTaxType="1";
		}
		if("3".equals(calTaxType)) {
			calTaxType="1";
		}
		return calTaxType;
	}
	
	/**
	 * Returns the raw component 201 value, an empty string if the value is null, or `null` when
	 * the document has no such field.
	 */
	private String getogn(long documentOwnCode) {
		String hqlQueryBuilder = "SELECT  coalesce(componentValue,'') as lookUp  FROM DocumentField  WHERE documentOwnCode =:documentOwnCode AND componentCode =201 ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		return (String) hqlQuery.uniqueResult();
	}
	
	/**
	 * Reads component 202 or 205 and keeps the text before the first "(". For example, "X12
	 * (note)" gives "X12 " with the trailing space kept. A missing row gives an empty string.
	 */
	private String getpgn(long documentOwnCode) {
		String BLANK = "";
		String hqlQueryBuilder = "SELECT  coalesce(componentValue,'') as lookUp  FROM DocumentField  WHERE documentOwnCode =:documentOwnCode  AND componentCode in (202,205) ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		String pgn = (String) hqlQuery.uniqueResult();
		if (pgn != null) {
		String[] pgnParts = pgn.split("\\(");
		return pgnParts[0];
		}
		else {
		return BLANK;
		}
	}
}
