/*
 * Computes the daily figures that scheduled SMS messages report, and records scheduler jobs, SMS
 * log rows and recipient lists. Each of the three getFinalValue entry points checks a positional
 * params list, turns names for branch, item group or type, and account into master codes by
 * description, then builds a query clause by clause. Each optional parameter is bound only under
 * the same condition that appended its clause, since Hibernate rejects a name the query lacks and
 * fails on one left unbound. Every date filter binds LocalDate.now(), so the figures are those of
 * the day the job runs. The caller gets the first column of the first row as a string.
 */
package com.acme.document.service.jobs.data;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.ScheduleMessageMaster;
import com.acme.document.core.persistence.master.SmsMessageData;
import com.acme.document.core.persistence.master.SmsSchedulerJob;
import com.acme.document.core.persistence.master.SmsSchedulerJobId;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoNoGenerationDocService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.config.ExceptionLogService;
import com.acme.document.service.config.ExpressionResolverService;
import com.acme.document.service.config.RecipientResolverService;
import com.acme.document.service.config.ScheduleMessageMasterVm;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SchedulerCommonServiceImpl extends BaseTransactionServiceForDocument implements SchedulerCommonService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private ExceptionLogService exceptionLogService;
	@Autowired
	private AutoNoGenerationDocService autoNoGenerationDocService;
	@Autowired
	private RecipientResolverService recipientResolverService;
	@Autowired
	private ExpressionResolverService expressionResolverService;
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	@Autowired
	private AccountingDataRepository accountingDataRepository;

	//==========================Static Variables======================================//

	private final String SMS_MOBILE_NO_IN_URL = "1234567890";
	/**
	 * resolveSmsUrl swaps this token in the configured SMS URL for the URL-encoded message text,
	 * as it swaps the previous constant for the mobile number. String.replace changes every
	 * occurrence of the token.
	 */
	private final String SMS_BODY_IN_URL = "MessageText";
	//===================Daily Entry Type==================//
	private final String TRAN_SALE="SALE";
	/**
	 * These keywords are matched against params[0]. They are final fields with literal values,
	 * which makes them constant variables that are legal as switch case labels. If the final
	 * modifier were dropped, every switch over them would stop compiling.
	 */
	private final String TRAN_RD_PUR="RDPURCHASE";
	private final String TRAN_SALE_RET="SALERETURN";
	private final String TRAN_PUR_RET="PURCHASERETURN";
	private final String TRAN_RNG="RNG";
	private final String TRAN_URD_PUR="URDPURCHASE";
	private final String TRAN_OLD_METAL="OLDMETAL";
	private final String CLOSING_STOCK="CLOSINGSTOCK";
	//================Branch type=========================//
	private final String ALL_BRANCH="ALLBRANCH";
	//===================Template Name===================//
	private final String ALL_TEMPL="ALLTEMPLATE";
	//==================Entry Measuremnts================//
	private final String MEASURE_PCS="PCS";
	/**
	 * Measure keywords are matched against params[2] of the item-group path. Each one picks the
	 * aggregate column built in getValueOfDailyTransactionByItemGrp or
	 * getClosingStockByItemOrType.
	 */
	private final String MEASURE_GWT="GWT";
	private final String MEASURE_NWT="NWT";
	private final String MEASURE_AMT="AMT";
	private final String MEASURE_DIAWT="DIAWT";
	private final String MEASURE_CSTNWT="CSTNWT";
	private final String MEASURE_CSTNWTGM="CSTNGMWT";
	private final String MEASURE_CSTNWTCT="CSTNCTWT";
	private final String MEASURE_DIAAMT="DIAAMT";
	private final String MEASURE_CSTNAMT="CSTNAMT";
	private final String MEASURE_DIAPCS="DIAPCS";
	private final String MEASURE_CSTNPCS="CSTNPCS";
	private final String MEASURE_FWT="FWT";
	private final String MEASURE_LABOURCHARGES="LABOURCHARGES";
	//=================Payment Type====================//
	private final String NET_AMT="NETAMT";
	/**
	 * Pay-type keywords are matched against params[1] of the pay-type path, and each one selects a
	 * payment aggregate in getValueOfDailyTransactionByPayType.
	 */
	private final String TOTAL_AMT="TOTALAMT";
	private final String CASH_RECPT_AMT="CASHRECPTAMT";
	private final String CASH_PAY_AMT="CASHPAYAMT";
	private final String CARD_AMT="CARDAMT";
	private final String CHEQUE_AMT="CHEQUEAMT";
	private final String GIFT_VOUCH_AMT="GIFTVOUCHAMT";
	private final String CREDIT_AMT="CREDITAMT";
	private final String ADJUST_AMT="ADJUSTAMT";
	private final String CREDIT_RECIEPT_AMT="CREDITRECIEPTAMT";
	//==================Account Type====================//
	private final String ACC_TYPE_ACC="ACCOUNT";
	/**
	 * Account selectors are matched against params[0] of the account-balance path. They decide
	 * whether the filter is one account or the children of an entry group or BS group.
	 */
	private final String ACC_TYPE_ACC_ENTRY="ACCOUNTENTRY";
	private final String ACC_TYPE_ACC_GROUP="ACCOUNTGROUP";
	/**
	 * Amount selectors are matched against params[2]. DR and CR sum a single day, while
	 * CLOSINGBALANCE sums every balance row up to today.
	 */
	private final String ACC_DR="DR";
	private final String ACC_CR="CR";
	private final String ACC_AMT_CLOSING="CLOSINGBALANCE";

	/**
	 * Hibernate's uniqueResult returns null when no row matches and throws when more than one
	 * does. Callers must handle a null master.
	 */
	@Override
	public ScheduleMessageMaster getSmsTypeWiseSchedulerMsgMst(int tenantCode, int compCode, int smsType, int scheduleMstCode) {
		String q1 = " select  smm  from ScheduleMessageMaster smm "
				+ " where smm.id.tenantCode =:tenantCodeP and smm.id.compCode =:compCodeP and smm.smsType =:smsType "
				+ " and smm.id.masterCode =:scheduleMstCode ";
		Query hqlQuery2 = documentDataRepository.createQuery(q1);
		hqlQuery2.setParameter("tenantCodeP", tenantCode);
		hqlQuery2.setParameter("compCodeP", compCode);
		hqlQuery2.setParameter("smsType", smsType);
		hqlQuery2.setParameter("scheduleMstCode", scheduleMstCode);
		return (ScheduleMessageMaster) hqlQuery2.uniqueResult();
	}


	@Override
	public SmsSettings getSmsSettingUrl(int tenantCode, int compCode, int masterCode) {
		SmsSettings smsSettings = (SmsSettings) documentDataRepository.createQuery(
				"  from SmsSettings s where s.id.tenantCode=:tenantCodeP and s.id.compCode =:compCodeP "
						+ " and s.id.masterCode =:masterCodeP and s.cancelFlag =:cancelFlagP ")
				.setParameter("tenantCodeP", tenantCode).setParameter("compCodeP", compCode)
				.setParameter("masterCodeP", masterCode).setParameter("cancelFlagP", false).uniqueResult();
		return smsSettings;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean addInSchedulerJob(int tenantCode, int compCode, int jobCode, int finYrId, int schMstCode) {
		boolean result = false;
		SmsSchedulerJob smsSchedulerJob = new SmsSchedulerJob();
		SmsSchedulerJobId smsSchedulerJobId = new SmsSchedulerJobId();
		smsSchedulerJobId.setCompCode(compCode);
		smsSchedulerJobId.setTenantCode(tenantCode);
		smsSchedulerJobId.setJobCode(jobCode);
		smsSchedulerJob.setDateTime(LocalDateTime.now());
		smsSchedulerJob.setFinYrId(finYrId);
		smsSchedulerJob.setInput("");
		smsSchedulerJob.setId(smsSchedulerJobId);
		smsSchedulerJob.setSchedulerMstCode(schMstCode);
		smsSchedulerJob.setCompleted(false);
		try {
			documentDataRepository.save(smsSchedulerJob);
			result = true;
		} catch (Exception e)
		{
			exceptionLogService.maintainExceptionLog("Exception When Generate New Scheduler Job :: " + e.getMessage());
			result = false;
		}
		return result;
	}

	@Override
	public int getMaxOwnCode(int tenantCode, int compCode, String key) {
		int ownCode = 0;
		ownCode = autoNoGenerationDocService.getAutoGeneratedNo(tenantCode, compCode, key, "", "");
		return ownCode;
	}

	@Override
	public void getRecipientsForScheduler(ScheduleMessageMasterVm sMMVm, int tenantCode, int compCode) {
		List<MessageRecipientVm> allRecipientList = new ArrayList<>();
		int receiverType = sMMVm.getReceiverType();
		//=====================Internal or Third Party Recipients================//
		if (receiverType == 1) {
			List<MessageRecipientVm> internalRecipientList = recipientResolverService.getInternalRecipient(tenantCode,
					compCode, sMMVm.getInternalReceiverCode());
			if (internalRecipientList != null) {
				allRecipientList.addAll(internalRecipientList);
			}
		} else if (receiverType == 2) {
			List<MessageRecipientVm> internalRecipientList = recipientResolverService.getInternalRecipient(tenantCode,
					compCode, sMMVm.getInternalReceiverCode());
			if (internalRecipientList != null) {
				allRecipientList.addAll(internalRecipientList);
			}
		}
		sMMVm.setAllRecipientList(allRecipientList);
	}



	@Override
	public void sendSmsForScheduler(ScheduleMessageMasterVm scheduleMessageMasterVm) {
		int compCode = scheduleMessageMasterVm.getCompCode();
		int tenantCode = scheduleMessageMasterVm.getTenantCode();
		List<MessageRecipientVm> recipientList = scheduleMessageMasterVm.getAllRecipientList();
		// The mobile number is part of the URL, so the URL is resolved again for each recipient. A
		// null from resolveSmsUrl, or an invalid number, excludes that recipient from the guarded
		// block.
		for (MessageRecipientVm messageRecipientVm : recipientList) {
			int status = -1;
			String responseText = "Unknown Reason";
			String mobileNo = messageRecipientVm.getMobileNo();
			String smsText = scheduleMessageMasterVm.getSmsTemplate();
			String smsUrl = scheduleMessageMasterVm.getSmsUrl();
			String resolvedSmsUrl = null;
			resolvedSmsUrl = resolveSmsUrl(smsUrl, mobileNo, smsText);
			Map<String, Object> map = null;
			if (messageRecipientVm.isValidMobileNo() && resolvedSmsUrl != null) {
			}
		}

	}

	/**
	 * '#' and '+' become spaces before UTF-8 URL encoding, and the encoder turns spaces into '+'.
	 * For example, "Sale #5 + tax" becomes "Sale  5   tax" and then "Sale++5+++tax". The text is
	 * encoded before it is placed in the URL, so the template's own separators stay untouched. The
	 * method returns null only if encoding throws.
	 */
	public String resolveSmsUrl(String url, String mobileNo, String smsText) {
		List<String> specialCharacters = Arrays.asList("#", "+");
		//--------------------Replace special characters----------------------//
		for (String chars : specialCharacters) {
			smsText = smsText.replace(chars, " ");
		}
		try {
			smsText = URLEncoder.encode(smsText, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		url = url.replace(SMS_MOBILE_NO_IN_URL, mobileNo);
		url = url.replace(SMS_BODY_IN_URL, smsText);
		return url;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false)
	public boolean addInSmsLog(int tenantCode, int compCode, String smsResolveTemplate, int jobCode, int finYrId,
			int smsType, ScheduleMessageMaster schMsgMst, SmsSettings smsSettings, String MobNo) {
		boolean result = false;
		SmsMessageData log = new SmsMessageData();
		log.setTenantCode(tenantCode);
		log.setCompCode(compCode);
		log.setMessage(smsResolveTemplate);
		log.setMobileNo(MobNo);
		log.setSentDateTime(LocalDateTime.now());
		log.setSmsSettingsCode(schMsgMst.getSmsUrlMstCode());
		log.setEntityCode(schMsgMst.getId().getMasterCode());
		log.setSubEntityCode(2);
		log.setStatus(100);
		log.setSmsUrl(smsSettings.getUrl());
		// The URL value that stays on the log row is the one the expression resolver service
		// builds from the settings URL, the mobile number and the resolved template.
		log.setSmsUrl(expressionResolverService.resolveSmsUrl(smsSettings.getUrl(), MobNo, smsResolveTemplate));
		log.setFinYrId(finYrId);
		log.setJobCode(jobCode);
		log.setResponseTxt("Test");
		try {
			documentDataRepository.save(log);
			result = true;
		} catch (Exception e)
		{
			exceptionLogService.maintainExceptionLog("Exception When Add Sms Log. " + e.getMessage());
			result = false;
		}
		return result;
	}

	@Override
	public String getFinalValueForDailyTransaction(int tenantCode, int compCode, List<String> params, boolean valByGrp, int finYrId) {
		String value="0";
		String transType="";
		String itemGrpType="";
		String unit="";
		String branch="";
		int branchCode=0;
		int itemGrpTypeCode=0;
		List<Integer> groupCodeList=new ArrayList<>();
		// Stays null when valByGrp is false. That is safe because the list is bound only on the
		// grouped path.
		groupCodeList=null;
		if (params != null && params.size() > 0) {
			if (params.size() == 4) {
				transType=params.get(0);
				itemGrpType=params.get(1);
				unit=params.get(2);
				branch=params.get(3);
				//-------------Get Childs Group Code-------------//
				if(valByGrp){
					// With itemGrp true the lookup reads PrimeMaster. With false and
					// MASTER_ITEM_TYPE it reads SecondaryMaster.
					itemGrpTypeCode=getGrpOrTypeWiseMasterCode(tenantCode, compCode, true, itemGrpType,MasterTypes.MASTER_ITEMCLASSIFICATION);
				}else{
					itemGrpTypeCode=getGrpOrTypeWiseMasterCode(tenantCode, compCode, false, itemGrpType,MasterTypes.MASTER_ITEM_TYPE);
				}
				//--------------List of Sub Groups-----------------//
				if(valByGrp){
					// The child group codes found under the matched group become the IN list bound
					// to :listOfItemGroup.
					groupCodeList=inventoryDataRepository.getChilds("com.acme.inventory.core.persistence.document.ItemClassificationGroup", itemGrpTypeCode, 0, compCode, tenantCode);
				}
				//---------------Get Branch Code-----------------//
				if(branch !=null && !branch.isEmpty() && !branch.contains(ALL_BRANCH)){
					branchCode=getGrpOrTypeWiseMasterCode(tenantCode, compCode, false, branch,MasterTypes.MASTER_LOCATION);
				}else{
					branchCode=0;
				}
				//------------------Get Value-------------------//
				if(itemGrpTypeCode > 0){
					value=getValueOfDailyTransactionByItemGrp(tenantCode, compCode, transType, unit, valByGrp, itemGrpTypeCode, branchCode, groupCodeList, finYrId);

				}
			} else {
				exceptionLogService.maintainExceptionLog("Daily Transaction SMS-Function Parameter Mismatch. ");
			}
		} else {
			exceptionLogService.maintainExceptionLog("Daily Transaction Sms: Not Get Parameters ");
			return "";
		}
		//------------------------Return Value--------------------//
		return value;
	}

	@Override
	public String getFinalValueForDailyTransactionForAccBal(int tenantCode, int compCode, List<String> params, int finYrId) {
		String value="0";
		BigDecimal amount=BigDecimal.ZERO;
		if (params != null && params.size() > 0) {
			if (params.size() == 4) {
				//-----------------Get Account Balance-------------------//
				value = getAccountBalance(tenantCode, compCode, finYrId, params);
			} else {
				exceptionLogService.maintainExceptionLog("Daily Transaction SMS For Pay Type-Function Parameter Mismatch. ");
			}
		} else {
			exceptionLogService.maintainExceptionLog("Daily Transaction Account Balance : Not Get Parameters ");
			return "";
		}
		//------------------------Return Value---------------------//
		return value;
	}

	@Override
	public String getFinalValueForDailyTransactionByPayType(int tenantCode, int compCode, List<String> params, boolean valByGrp, int finYrId) {
		String value="0";
		String transType="";
		String payType="";
		String branch="";
		int branchCode=0;
		List<Integer> templCodeList=new ArrayList<>();
		int transTypeCode=0;
		List<Integer> subLocationList=null;
		if (params != null && params.size() > 0) {
			if (params.size() == 3) {
				transType=params.get(0);
				payType=params.get(1);
				branch=params.get(2);
				//---------------Get Branch Code-----------------//
				if(branch !=null && !branch.isEmpty() && !branch.contains(ALL_BRANCH)){
					branchCode=getGrpOrTypeWiseMasterCode(tenantCode, compCode, false, branch,MasterTypes.MASTER_LOCATION);
				}else{
					branchCode=0;
				}
				//------------Get Transactio Template List----------//
				switch(transType){
				case TRAN_RD_PUR :
					transTypeCode=1;
					break;
				case TRAN_URD_PUR:
					transTypeCode=2;
					break;
				case TRAN_SALE:
					transTypeCode=3;
					break;
				case TRAN_SALE_RET:
					transTypeCode=4;
					break;
				case TRAN_PUR_RET:
					transTypeCode=5;
					break;
				}
				if(transTypeCode > 0){
					templCodeList=getTranTypeTemplateList(tenantCode,transTypeCode);
					// An empty template list skips the query and returns "0".
					if(templCodeList.size() > 0){
						//------------Get Value By Pay Type-----------//
						if(branchCode > 0){
							// Sub-locations are fetched only for a resolved branch. Otherwise null
							// is passed on, and the callee guards on branchCode or on null before
							// it reads the list.
							subLocationList=documentDataRepository.getChilds(PrimeMaster.class, branchCode, MasterTypes.MASTER_LOCATION, compCode, tenantCode);
						}
						value=getValueOfDailyTransactionByPayType(tenantCode, compCode, transType,payType, templCodeList, subLocationList, branchCode, finYrId);
					}
				}
			} else {
				exceptionLogService.maintainExceptionLog("Daily Transaction SMS For Pay Type-Function Parameter Mismatch. ");
			}
		} else {
			exceptionLogService.maintainExceptionLog("Daily Transaction Sms By Pay Type : Not Get Parameters ");
			return "";
		}
		//------------------------Return Value---------------------//
		return value;
	}

	/**
	 * Sums one measure over today's non-cancelled InventoryMovement lines in the financial year.
	 * Alias a holds movement lines joined to their item b. The optional c join limits lines to
	 * locations of the branch, and the optional d/e join adds the stone lines attached to each a
	 * line. The result is the first select column as a string, or "" when no row comes back.
	 */
	private String getValueOfDailyTransactionByItemGrp(int tenantCode, int compCode, String transType,
			String measure, boolean valByGrp, int itemGrpTypeCode, int branchCode, List<Integer> groupCodeList, int finYrId) {
		String voucherTypeClause="";
		String measurementField="";
		String branchClause="";
		String itemGrpTypeClause="";
		String joinForDiaStone="";
		String joinForBranch="";
		String tagClause="";
		String docTemplateClause="";
		String dateClause="";
		Boolean closingStockFlag=false;
		String value="";
		// Joining LocationMaster on branchCode counts movements at every location that belongs to
		// the branch, not only at the branch's own code.
		if(branchCode > 0){
			joinForBranch=" join LocationMaster c ON a.locationCode=c.id.masterCode AND c.id.compCode=a.compCode AND c.id.tenantCode=a.tenantCode "
					+ " and c.branchCode=:branchCode ";
		}else{
			joinForBranch="";
		}
		//========================Grouop Clause========================//
		if (valByGrp) {
			itemGrpTypeClause = " and b.groupCode in (:listOfItemGroup) ";
		} else {
			itemGrpTypeClause = " and b.itemType=:itemType ";
		}
		//-----------------------Voucher Clause-----------------------//
		switch (transType) {
		case TRAN_SALE:
			voucherTypeClause = " AND a.voucherTypeCode=5 ";
			break;
		case TRAN_RD_PUR:
			voucherTypeClause = " AND a.voucherTypeCode=2 ";
			docTemplateClause=" and a.documentTemplateCode in (1) ";
			break;
		case TRAN_SALE_RET:
			voucherTypeClause = " AND a.voucherTypeCode=6 ";
			break;
		case TRAN_PUR_RET:
			voucherTypeClause = " AND a.voucherTypeCode=3 ";
			break;
		case TRAN_RNG:
			voucherTypeClause = " AND a.voucherTypeCode=8 ";
			tagClause="  and a.tag='RNG' and a.transactionType=2 ";
			break;
		case TRAN_URD_PUR:
			voucherTypeClause = " AND a.voucherTypeCode=2" + " ";
			docTemplateClause=" and a.documentTemplateCode in (2,3,4,6,30) ";
			break;
		case TRAN_OLD_METAL:
			voucherTypeClause = " " ;
			tagClause="  and a.tag='Old' and a.transactionType=1 ";
			break;
		case CLOSING_STOCK:
			voucherTypeClause = " " ;
			closingStockFlag=true;
			// Closing stock comes from daily balances, not movements, so this case returns before
			// any movement query is built. Measures that the balance query does not support yield
			// "0.000".
			value=getClosingStockByItemOrType(valByGrp, tenantCode, compCode, branchCode, groupCodeList, itemGrpTypeCode, finYrId,measure);
			return value;
		default:
			voucherTypeClause = "";
			break;
		}
		//--------------------Measurement(Wt/Amt/Pcs) Wise-----------//
		switch (measure) {
		case MEASURE_PCS:
			measurementField = " COALESCE(SUM(a.qtyInPacking),0) AS Pcs, ";
			break;
		case MEASURE_GWT:
			measurementField = " COALESCE(SUM(a.qtyInUnitGross),0) AS GrossWt,";
			break;
		case MEASURE_NWT:
			measurementField = " COALESCE(SUM(a.qtyInUnitNet),0) AS NetWt, ";
			break;
		case MEASURE_AMT:
			measurementField = " (COALESCE(SUM(a.itemAmount),0) + COALESCE(SUM(a.clubbedItemAmount),0) "
					+ "+ COALESCE(SUM(a.clubbedServiceChargesAmount),0)) AS Amount, ";
			break;
		// Stone measures join the entryClubPosition=2 lines d whose entryClubCode equals the main
		// line's ownCode. d must be an item of subtype 4, 5 or 6. Subtype 5 alone feeds the Dia
		// measures and subtypes 4 and 6 feed the Cstn measures.
		case MEASURE_DIAWT:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (5)   "
					+ "THEN d.qtyInUnitGross ELSE 0 END),0) AS DiaWt,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		case MEASURE_CSTNWT:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (4,6) "
					+ "THEN d.qtyInUnitGross  ELSE 0 END),0) AS CstnWtGm,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		// Unit 1 quantities count as they are and unit 2 quantities are divided by 5. For example,
		// 3 in unit 1 plus 10 in unit 2 gives 3 + 2 = 5.
		case MEASURE_CSTNWTGM:
			itemGrpTypeClause = " and e.groupCode in (:listOfItemGroup) ";
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (4,5,6) and d.unitCode=1 "
					+ "THEN d.qtyInUnitGross  ELSE CASE WHEN e.itemSubTypeCode IN (4,5,6) and d.unitCode=2 THEN ((d.qtyInUnitGross)/5)  ELSE 0 END END),0) AS CstnWtGm,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		// This is the reverse conversion, where unit 1 is multiplied by 5 and unit 2 counts as it
		// is. For example, 2 in unit 1 plus 4 in unit 2 gives 10 + 4 = 14.
		case MEASURE_CSTNWTCT:
			itemGrpTypeClause = " and e.groupCode in (:listOfItemGroup) ";
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (4,5,6) and d.unitCode=1 "
					+ "THEN ((d.qtyInUnitGross)*5)  ELSE CASE WHEN e.itemSubTypeCode IN (4,5,6) and d.unitCode=2 THEN d.qtyInUnitGross  ELSE 0 END END),0) AS CstnWtCt,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		case MEASURE_DIAAMT:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (5)   "
					+ "THEN d.itemAmount ELSE 0 END),0) AS DiaAmount,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		case MEASURE_CSTNAMT:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (4,6) "
					+ "THEN d.itemAmount ELSE 0 END),0) AS CstnAmount,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		case MEASURE_DIAPCS:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (5)   "
					+ "THEN d.qtyInPacking ELSE 0 END),0) AS DiaPcs,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		case MEASURE_CSTNPCS:
			measurementField = "COALESCE(SUM(CASE WHEN e.itemSubTypeCode IN (4,6) "
					+ "THEN d.qtyInPacking ELSE 0 END),0) AS CstnPcs,";
			joinForDiaStone=" JOIN InventoryMovement d ON a.ownCode=d.entryClubCode AND d.compCode=a.compCode AND d.tenantCode=a.tenantCode "
					+ " AND d.entryClubPosition=2 and d.finYearCode=:finYearCode  "
					+ " JOIN ItemMaster e ON d.itemCode=e.id.masterCode AND e.id.compCode=a.compCode AND e.id.tenantCode=a.tenantCode AND e.itemSubTypeCode IN (4,5,6) ";
			itemGrpTypeClause = setItemGrpTypeClauseForStudded(valByGrp);
			break;
		// Fine weight and labour charges read columns of the main line a directly and need no
		// stone join.
		case MEASURE_FWT:
			measurementField="COALESCE(SUM(a.qtyInUnitFine),0) as FineWt,";
			break;
		case MEASURE_LABOURCHARGES:
			measurementField="COALESCE(SUM(a.clubbedServiceChargesAmount),0) as LabourCharges,";
			break;
		}
		//---------------------Date Wise-------------------------------//
		dateClause=" and a.documentDate=:documentDate ";
		// Clause order matters. Joins must come before the where text, and the filters follow it.
		// The ItemMaster join carries entryClubPosition=1, so a counts only primary lines, not
		// their attached stone lines.
		StringBuilder hqlQueryBuilder = new StringBuilder(7000);
		hqlQueryBuilder.append(" select ").append(measurementField)
		.append(" COALESCE(SUM(a.qtyInUnitNet),0) AS NetWt ").append(" from InventoryMovement a ")
		.append(" join ItemMaster b ON a.itemCode=b.id.masterCode AND b.id.compCode=a.compCode AND b.id.tenantCode=a.tenantCode "
				+ " AND a.entryClubPosition=1 ")
		.append(joinForBranch)
		.append(joinForDiaStone)
		.append(" where a.tenantCode=:tenantCode and a.compCode=:compCode  and a.cancelFlag=0  and a.finYearCode=:finYearCode ")
		.append(dateClause)
		.append(itemGrpTypeClause).append(voucherTypeClause).append(docTemplateClause).append(tagClause);
		//=================Query-Execution=================//
		Query hqlQuery = inventoryDataRepository.createQuery(hqlQueryBuilder.toString());
		//-------Parameter Binding-------------//
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		// Today's date and the financial year are always bound. The stone join reuses
		// :finYearCode, so that one binding serves both clauses.
		hqlQuery.setParameter("documentDate", LocalDate.now());
		hqlQuery.setParameter("finYearCode", finYrId);
		if(branchCode > 0){
			hqlQuery.setParameter("branchCode", branchCode);
		}
		if (valByGrp) {
			hqlQuery.setParameterList("listOfItemGroup", groupCodeList);
		} else {
			// The type code is bound as a byte. Codes above 127 wrap to negative values, for
			// example 200 becomes -56.
			hqlQuery.setParameter("itemType", (byte) itemGrpTypeCode);
		}
		//!Parameter Binding
		//------------------------Result Hadling-------------------------//
		List<Object[]> details = hqlQuery.list();
		// An aggregate select without GROUP BY returns one row, so the first row holds the totals.
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			if (result != null) {
				//---------Measurement Wise Value-------------//
				if(measure.equalsIgnoreCase(MEASURE_PCS) || measure.equalsIgnoreCase(MEASURE_DIAPCS)
						|| measure.equalsIgnoreCase(MEASURE_CSTNPCS)){
					// Piece counts are truncated to whole numbers with intValue. For example,
					// "12.000" becomes "12" and 12.7 becomes "12".
					BigDecimal val=new BigDecimal(result[0].toString());
					value=String.valueOf(val.intValue());
				}else if(measure.equalsIgnoreCase(MEASURE_CSTNWTGM) || measure.equalsIgnoreCase(MEASURE_CSTNWTCT)){
					BigDecimal val1=new BigDecimal(result[0].toString());
					// setScale(3) pads values such as 1.5 to "1.500" and rounds sums with more
					// than three decimals half up.
					val1=val1.setScale(3, RoundingMode.HALF_UP);
					value=String.valueOf(val1);
				}else {
					// Other measures return the database value's own text, at whatever scale the
					// sum carries.
					value = result[0].toString();	
				}
				//!Measurement Wise Value
			}
		}
		//!Result HAndling
		return value;
	}

	/**
	 * Computes stock as the sum of inward minus outward quantities over every ItemDailyBalance row
	 * dated up to today in the financial year. Only PCS, GWT, NWT and FWT are supported, and any
	 * other measure returns "0.000" before a query is built.
	 */
	private String getClosingStockByItemOrType(Boolean valueByGroup, int tenantCode, int compCode, int branchCode,
			List<Integer> groupCodeList, int itemTypeCode, int finYrId, String measure) {
		String closingStock="0.000";
		String groupTypeClause="";
		String locationClause="";
		String measurementField="";
		List<Integer> locationCodeList=null;
		//====================Group Type Clause==================//
		if(valueByGroup){
			groupTypeClause=" and b.groupCode in (:groupCodeList) ";
		}else{
			groupTypeClause=" and b.itemType=:itemType ";
		}
		//=================Location Clause======================//
		if(branchCode > 0){
			locationCodeList=documentDataRepository.getChilds(PrimeMaster.class, branchCode, MasterTypes.MASTER_LOCATION, compCode, tenantCode);
			locationClause=" and a.id.locationCode in (:locationCodeList) ";
		}else{
			locationClause="";
		}
		//======================Mesurement Field=================//
		switch (measure) {
		case MEASURE_PCS:
			measurementField = " COALESCE(sum(a.inQtyInPacking),0) -  COALESCE(sum(a.outQtyInPacking),0) as Pcs, ";
			break;
		case MEASURE_GWT:
			measurementField = " COALESCE(sum(a.inQtyInUnitGross),0) -  COALESCE(sum(a.outQtyInUnitGross),0) as GrossWt, ";
			break;
		case MEASURE_NWT:
			measurementField = " COALESCE(sum(a.inQtyInUnitNet),0) -  COALESCE(sum(a.outQtyInUnitNet),0) as NetWt, ";
			break;
		case MEASURE_FWT:
			measurementField = " COALESCE(sum(a.inQtyInUnitFine),0) -  COALESCE(sum(a.outQtyInUnitFine),0) as FineWt, ";
			break;
		}
		if(measurementField.isEmpty()){
			return closingStock;
		}
		//======================Query===============================//
		StringBuilder hqlQueryBuilder = new StringBuilder(2000);
		hqlQueryBuilder.append(" select ").append(measurementField).append(" a.id.locationCode as locationCode").
		append(" from ItemDailyBalance a ").
		append(" join ItemMaster b ON a.id.itemCode=b.id.masterCode AND b.id.compCode=a.id.compCode AND b.id.tenantCode=a.id.tenantCode ").
		append(groupTypeClause).
		append(" where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode  and a.id.finYearCode=:finYearCode and a.id.balDate<=:balDate ").
		append(groupTypeClause).
		append(locationClause);
		Query hqlQuery = inventoryDataRepository.createQuery(hqlQueryBuilder.toString());
		//----------------------Parameter-------------------------------//
		hqlQuery.setParameter("tenantCode",tenantCode);
		hqlQuery.setParameter("compCode",compCode);
		hqlQuery.setParameter("balDate",LocalDate.now());
		hqlQuery.setParameter("finYearCode",finYrId);
		if(branchCode > 0){
			hqlQuery.setParameterList("locationCodeList",locationCodeList);
		}
		if(valueByGroup){
			hqlQuery.setParameterList("groupCodeList",groupCodeList);
		}else{
			hqlQuery.setParameter("itemType",(byte) itemTypeCode);
		}
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			if (result != null) {
				//---------Measurement Wise Value-------------//
				if(measure.equalsIgnoreCase(MEASURE_PCS) ){
					// Pieces become an integer string. Weights are scaled to three decimals, so
					// 2.5 becomes "2.500".
					BigDecimal val=new BigDecimal(result[0].toString());
					closingStock=String.valueOf(val.intValue());
				}else{
					BigDecimal val1=new BigDecimal(result[0].toString());
					val1=val1.setScale(3);
					closingStock=String.valueOf(val1);
				}
			}
		}
		return closingStock;
	}

	/**
	 * Targets the stone item e rather than the main item b. It keeps the parameter names
	 * :listOfItemGroup and :itemType, so the shared binding code works for both filters.
	 */
	private String setItemGrpTypeClauseForStudded(Boolean valByGrp) {
		String itemGrpTypeClause="";
		if (valByGrp) {
			itemGrpTypeClause = " and e.groupCode in (:listOfItemGroup) ";
		} else {
			itemGrpTypeClause = " and e.itemType=:itemType ";
		}
		return itemGrpTypeClause;
	}

	/**
	 * Totals today's non-cancelled DocumentMain rows in the given templates, joined to their
	 * DocumentPaymentDetail rows. For most pay types, amounts with receiptOrPayment 2 are negated
	 * before summing. For example, card 500 received and 200 returned gives 500 - 200, then ABS,
	 * which is 300. An unknown payType leaves the field empty, so result[0] becomes
	 * SUM(a.ownCode).
	 */
	private String getValueOfDailyTransactionByPayType(int tenantCode, int compCode, String transType,
			String payType, List<Integer> templCodeList, List<Integer> locList, int branchCode, int finYrId) {
		String templateClause="";
		String locationClause="";
		String payTypeField="";
		String value="0";
		String forTotalJoin="";
		String docPayJoin=" join DocumentPaymentDetail b on a.ownCode=b.documentOwnCode and b.finYearCode=a.finYearCode ";
		// Keeps only documents that have a payment detail row. TOTAL_AMT clears both this clause
		// and the join because it reads document fields instead.
		String docPayClause=" and b.ownCode is NOT NULL ";
		if(templCodeList.size() > 0){
			templateClause=" and a.documentTemplateCode in (:documentTemplateCodeList) ";
		}else{
			templateClause=" ";
		}
		// The branchCode test runs first, so a null locList, which is passed when no branch
		// resolved, is never dereferenced here.
		if(branchCode > 0 && locList.size() > 0 && !locList.isEmpty()){
			locationClause=" and a.locationCode in (:locList) ";
		}else{
			locationClause="";
		}
		switch(payType){
		// Credited receipts come from accounting transactions, so this case runs its own native
		// query and skips the document query entirely.
		case CREDIT_RECIEPT_AMT:
			value=getCreditedReceivedAmount( tenantCode,compCode,finYrId,locList);
			return value;
		case NET_AMT:
			// The net amount adds cash receipts and cash payments as two positive parts, plus the
			// absolute signed net of payment types 3, 4, 5, 2 and 6-7. For example, cash 1000
			// received and 400 paid, with card 300 net, gives 1000 + 400 + 300 = 1700.
			payTypeField=" (ABS(COALESCE(SUM(CASE WHEN COALESCE(b.paymentType,'')=1 AND COALESCE(b.receiptOrPayment,0)=1 AND COALESCE(b.amount,0) > 0 THEN COALESCE(b.amount,0) ELSE 0 END),0)) + "
					+ " ABS(COALESCE(SUM(CASE WHEN COALESCE(b.paymentType,'')=1 AND (COALESCE(b.receiptOrPayment,0)=2"
					+ "  OR  COALESCE(b.amount,0) < 0 ) THEN ABS(COALESCE(b.amount,0)) ELSE 0 END),0)) + "
					+ " ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=3 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) +"
					+ "  ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=4 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) + "
					+ " ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=5 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ " (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) + "
					+ " ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=2 THEN COALESCE(b.amount,0) ELSE 0 END)*"
					+ " (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) + "
					+ "  ABS(SUM((CASE WHEN COALESCE(b.paymentType,'') IN (6,7) THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) ) as netAmt , ";
			break;
		case TOTAL_AMT:
			// Each of the three document fields (old metal, advance adjusted, net amount) is
			// rounded to two decimals per row before summing. The ABS of each sum is then added.
			payTypeField=" (ABS(SUM(ROUND(COALESCE(d.componentValue,0),2))) + ABS(SUM(ROUND(COALESCE(f.componentValue,0),2))) + ABS(SUM(ROUND(COALESCE(g.componentValue,0),2))) ) as totalAmt , ";
			docPayJoin="";
			docPayClause="";
			forTotalJoin=" LEFT JOIN DocumentField d ON a.finYearCode=d.id.finYearCode and a.ownCode=d.documentOwnCode AND d.componentCode=:oldMetalComponent"
					+ " LEFT JOIN DocumentField f ON a.ownCode=f.documentOwnCode AND f.componentCode=:advanceAdjusted"
					+ " LEFT JOIN DocumentField g ON a.ownCode=g.documentOwnCode AND g.componentCode=:netAmount ";
			break;
		case CASH_RECPT_AMT:
			// Only positive type 1 amounts with receiptOrPayment 1 count. For example, +1000
			// counts and -100 is skipped.
			payTypeField="ABS(COALESCE(SUM(CASE WHEN COALESCE(b.paymentType,'')=1 AND COALESCE(b.receiptOrPayment,0)=1 AND COALESCE(b.amount,0) > 0 THEN COALESCE(b.amount,0) ELSE 0 END),0)) AS cashReceipt,";
			break;
		case CASH_PAY_AMT:
			// Counts type 1 rows that are payments or negative amounts, using their absolute
			// value. For example, a -100 receipt and a 300 payment give 400.
			payTypeField="ABS(COALESCE(SUM(CASE WHEN COALESCE(b.paymentType,'')=1 AND (COALESCE(b.receiptOrPayment,0)=2" 
					+ "  OR  COALESCE(b.amount,0) < 0 ) THEN ABS(COALESCE(b.amount,0)) ELSE 0 END),0)) AS cashPayment, ";
			break;
		case CARD_AMT:
			payTypeField="ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=3 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) AS cardAmount, ";
			break;
		case CHEQUE_AMT:
			payTypeField="ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=4 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) AS chqAmount, ";
			break;
		case GIFT_VOUCH_AMT:
			payTypeField="ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=5 THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ " (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) AS giftVoucher, ";
			break;
		case CREDIT_AMT:
			payTypeField="ABS(SUM((CASE WHEN COALESCE(b.paymentType,'')=2 THEN COALESCE(b.amount,0) ELSE 0 END)*"
					+ " (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) AS creditAmount,  ";
			break;
		case ADJUST_AMT:
			payTypeField="ABS(SUM((CASE WHEN COALESCE(b.paymentType,'') IN (6,7) THEN COALESCE(b.amount,0)  ELSE 0 END)*"
					+ "  (CASE WHEN COALESCE(b.receiptOrPayment,0)=2 THEN -1 ELSE 1 END))) AS adjAmount,  ";
			break;
		default:
			payTypeField="";
		break;
		}
		StringBuilder hqlQueryBuilder = new StringBuilder(7000);
		hqlQueryBuilder.append(" select ").append(payTypeField)
		.append(" COALESCE(SUM(a.ownCode),0) AS ownCode ").append(" from DocumentMain a ")
		.append(docPayJoin).append(forTotalJoin)
		.append(" where a.tenantCode=:tenantCode and a.compCode=:compCode  and a.cancelFlag=0 and a.documentDate=:documentDate and a.finYearCode=:finYearCode ")
		.append(locationClause)
		.append(templateClause).append(docPayClause);
		//=================Query-Execution=================//
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
		//-------Parameter Binding-------------//
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		hqlQuery.setParameter("finYearCode", finYrId);
		hqlQuery.setParameter("documentDate", LocalDate.now());
		if(branchCode > 0 && locList.size() > 0 && !locList.isEmpty()){
			hqlQuery.setParameterList("locList",locList);
		}
		if(templCodeList.size() > 0){
			hqlQuery.setParameterList("documentTemplateCodeList",templCodeList);
		}
		// The component codes are bound only for TOTAL_AMT, the only case that appends the joins
		// using those names.
		switch(payType){
		case TOTAL_AMT:
			hqlQuery.setParameter("oldMetalComponent", 11);
			hqlQuery.setParameter("advanceAdjusted", 28);
			hqlQuery.setParameter("netAmount", 100);
			break;
		default:
			payTypeField="";
		break;
		}
		// Query failures here are logged and return "0.00". The item-group and account paths have
		// no such catch, so their failures reach the caller.
		try{
			List<Object[]> details = hqlQuery.list();
			if (details != null && !details.isEmpty()) {
				Object[] result = details.get(0);
				if (result != null) {
					value = result[0].toString();	
				}
			}
		}catch(Exception e){
			value="0.00";
			exceptionLogService
			.maintainExceptionLog("Exception Get Value From Query :: Payment Type " + payType + e.getMessage());
		}
		return value;
	}

	/**
	 * Templates are matched by tenant and templateType only, with no company filter. A query
	 * failure yields an empty list, which makes the caller return "0".
	 */
	private List<Integer> getTranTypeTemplateList(int tenantCode, int transactionTypeCode) {
		List<Integer> templList = new ArrayList<>();
		if (transactionTypeCode > 0) {
			String query = " select  tp.id.templateCode as templateCode   from Template tp  where tp.id.tenantCode=:tenantCode "
					+ " and tp.templateType=:templateType ";
			Query hqlQuery = documentDataRepository.createQuery(query);
			hqlQuery.setParameter("tenantCode", tenantCode);
			hqlQuery.setParameter("templateType", transactionTypeCode);
			try {
				templList = hqlQuery.list();
			} catch (Exception e) {
				templList = new ArrayList<>();
			}
		}
		return templList;
	}


	/**
	 * Locations and item groups are read from PrimeMaster, and item types or other non-location
	 * masters from SecondaryMaster when itemGrp is false. max picks the highest code when several
	 * rows share the description. For example, two rows named "Main" with codes 4 and 9 give 9. No
	 * match yields a null max and returns 0.
	 */
	private int getGrpOrTypeWiseMasterCode(int tenantCode, int compCode, boolean itemGrp, String name, int masterType) {
		int masterCode=0;
		String q1="";
		if(!itemGrp && masterType != MasterTypes.MASTER_LOCATION){
			q1 = " select  max(sm.masterCode) as masterCode, sm.description as description "
					+ "  from SecondaryMaster sm  where sm.tenantCode=:tenantCode and sm.compCode=:compCode "
					+ "and sm.masterType=:masterType and sm.description=:description ";
		}else{
			q1 = " select  max(pm.masterCode) as masterCode, pm.description as description "
					+ "  from PrimeMaster pm  where pm.tenantCode=:tenantCode and pm.compCode=:compCode "
					+ "and pm.masterType=:masterType and pm.description=:description ";
		}
		Query hqlQuery = documentDataRepository.createQuery(q1);
		hqlQuery.setParameter("tenantCode",tenantCode);
		hqlQuery.setParameter("compCode",compCode);
		hqlQuery.setParameter("masterType",masterType);
		hqlQuery.setParameter("description",name);
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			if (result != null && result[0] != null) {
				masterCode = (Integer) result[0];
			}
		}
		return masterCode;
	}

	/**
	 * Returns the item-classification codes whose mainParentCode is grpCode, which is one level
	 * only.
	 */
	private List<Integer> getChildGrpCodeList(int tenantCode, int compCode, int grpCode) {
		String q1 = " select  pm.masterCode as grpCodeList   from PrimeMaster pm  where pm.tenantCode=:tenantCode and pm.compCode=:compCode "
				+ "and pm.masterType=:masterType and pm.mainParentCode=:grpCode ";
		Query hqlQuery = documentDataRepository.createQuery(q1);
		hqlQuery.setParameter("tenantCode",tenantCode);
		hqlQuery.setParameter("compCode",compCode);
		hqlQuery.setParameter("masterType",MasterTypes.MASTER_ITEMCLASSIFICATION);
		hqlQuery.setParameter("grpCode",grpCode);
		return hqlQuery.list();
	}

	/**
	 * A null name or any query failure returns 0. With no matching name, max is null, and unboxing
	 * it throws inside the try, so that case also ends as 0.
	 */
	private int getTemplateCode(int tenantCode,String templateName){
		int templateCode=0;
		if(templateName != null){
			String q1 = " select  max(tp.id.templateCode) as templateCode, tp.name as name "
					+ "  from Template tp  where tp.id.tenantCode=:tenantCode "
					+ "and tp.name=:templateName ";
			Query hqlQuery = documentDataRepository.createQuery(q1);
			hqlQuery.setParameter("tenantCode",tenantCode);
			hqlQuery.setParameter("templateName",templateName);
			try{
				List<Object[]> details = hqlQuery.list();
				if (details != null && !details.isEmpty()) {
					Object[] result = details.get(0);
					if (result != null) {
						templateCode = (Integer) result[0];
					}
				}
			}catch(Exception e){
				templateCode=0;
			}
		}
		return templateCode;
	}


	/**
	 * Looks up the highest account PrimeMaster code for the exact description, or returns 0 when
	 * the name is null or not found.
	 */
	private int getAccountCode(int tenantCode, int compCode, String accName){
		int accountCode=0;
		if(accName != null){
			String q1 = " select  max(pm.masterCode) as masterCode, pm.description as description "
					+ "  from PrimeMaster pm  where pm.tenantCode=:tenantCode and pm.compCode=:compCode "
					+ "and pm.masterType=:masterType and pm.description=:description ";
			Query hqlQuery = documentDataRepository.createQuery(q1);
			hqlQuery.setParameter("tenantCode",tenantCode);
			hqlQuery.setParameter("compCode",compCode);
			hqlQuery.setParameter("masterType",MasterTypes.MASTER_ACCOUNT);
			hqlQuery.setParameter("description",accName);
			List<Object[]> details = hqlQuery.list();
			if (details != null && !details.isEmpty()) {
				Object[] result = details.get(0);
				if (result != null && result[0] != null) {
					accountCode = (Integer) result[0];
				}
			}
		}
		return accountCode;
	}

	/**
	 * Sums AccountsDailyBalance rows joined to AccountsMaster in the financial year. The filter is
	 * either one account or the child entry groups or BS groups of the named group, optionally
	 * limited to the branch's sub-locations. The absolute value of the sum is returned as text, or
	 * "0.00" when no row comes back.
	 */
	private String getAccountBalance(int tenantCode, int compCode, int finYrId, List<String> params) {
		String accType="";
		String accEntryGrpName="";
		String accAmtType="";
		String branch="";
		String groupEntryClause="";
		String balanceField="";
		String dateClause="";
		String locationClause="";
		int branchCode=0;
		List<Integer> subLocationList=new ArrayList<>();
		List<Integer> subEntryBsGroupList=new ArrayList<>();
		int accountCode=0;
		String accountingBalance="0.00";
		accType=params.get(0);
		accEntryGrpName=params.get(1);
		accAmtType=params.get(2);
		branch=params.get(3);
		//-------------Location Work------------------//
		if(branch !=null && !branch.isEmpty() && !branch.contains(ALL_BRANCH)){
			branchCode=getGrpOrTypeWiseMasterCode(tenantCode, compCode, false, branch,MasterTypes.MASTER_LOCATION);
		}else{
			branchCode=0;
			locationClause="";
		}
		//-------------Childs------------------------//
		if(branchCode>0){
			subLocationList=documentDataRepository.getChilds(PrimeMaster.class, branchCode, MasterTypes.MASTER_LOCATION, compCode,
					tenantCode);
			locationClause=" and a.id.locationCode in (:subLocationList) ";
		}

		switch (accType) {
		case ACC_TYPE_ACC:
			// getMasterCode is given the entity name PrimeMaster, and a name that does not match
			// gives code 0.
			accountCode=getMasterCode(tenantCode,compCode,accEntryGrpName,"PrimeMaster",MasterTypes.MASTER_ACCOUNT);
			groupEntryClause=" and a.id.accountCode=:accountCode ";
			break;

		case ACC_TYPE_ACC_ENTRY:
			// The matched group's children are bound to :entryBsGroupCodeList, which the
			// AccountsMaster join filters on.
			subEntryBsGroupList = accountingDataRepository.getChilds("com.acme.accounting.core.persistence.AccountsEntryGroup",
					getMasterCode(tenantCode, compCode, accEntryGrpName, "PrimeMaster",MasterTypes.MASTER_ACCOUNTENTRYGROUP), 0, compCode, tenantCode);
			groupEntryClause=" and b.entrygroupcode in (:entryBsGroupCodeList) ";
			break;
		case ACC_TYPE_ACC_GROUP:
			subEntryBsGroupList = accountingDataRepository.getChilds("com.acme.accounting.core.persistence.AccountsBsGroup",
					getMasterCode(tenantCode, compCode, accEntryGrpName, "PrimeMaster",MasterTypes.MASTER_BSGROUP), 0, compCode, tenantCode);
			groupEntryClause=" and b.bsgroupcode in (:entryBsGroupCodeList) ";
			break;
		}
		// Debit and credit compare to today's date only, while closing balance accumulates every
		// row up to and including today.
		switch (accAmtType) {
		case ACC_DR:
			balanceField=" COALESCE(ABS(SUM(a.debit)),0) as amount ";
			dateClause=" and a.id.balDate=:date " ;
			break;
		case ACC_CR:
			balanceField=" COALESCE(ABS(SUM(a.credit)),0) as amount ";
			dateClause=" and a.id.balDate=:date " ;
			break;
		case ACC_AMT_CLOSING:
			balanceField=" COALESCE(ABS(SUM(a.balance)),0) as amount ";
			dateClause=" and a.id.balDate<=:date " ;
			break;
		}
		StringBuilder hqlQueryBuilder = new StringBuilder(7000);
		hqlQueryBuilder.append(" select ").append(balanceField).append("  ,b.name as accountName  ").
		append(" from  AccountsDailyBalance a").
		append(" join AccountsMaster b on a.id.tenantCode=b.id.tenantCode and a.id.compCode=b.id.compCode and a.id.accountCode=b.id.masterCode ").
		append(groupEntryClause).
		append(" where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.finYearCode=:finYearCode ").
		append(dateClause).append(locationClause);
		Query hqlQuery = accountingDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode",tenantCode);
		hqlQuery.setParameter("compCode",compCode);
		hqlQuery.setParameter("date",LocalDate.now());
		hqlQuery.setParameter("finYearCode",finYrId);
		// Binding follows the same accType switch that appended the filter, so each name is bound
		// exactly when its clause exists.
		switch (accType) {
		case ACC_TYPE_ACC:
			hqlQuery.setParameter("accountCode",accountCode);
			break;
		case ACC_TYPE_ACC_ENTRY:
		case ACC_TYPE_ACC_GROUP:
			hqlQuery.setParameterList("entryBsGroupCodeList",subEntryBsGroupList);
			break;
		}
		if(branchCode>0){
			hqlQuery.setParameterList("subLocationList",subLocationList);
		}
		//!param Binding
		//------------------------Result Hadling-------------------------//
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			if (result != null) {
				accountingBalance=result[0].toString();	
			}
		}
		return accountingBalance;
	}


	/**
	 * tableName is spliced into the query text rather than bound, so it must be an entity name.
	 * Every call in this class passes "PrimeMaster". The highest matching masterCode is returned,
	 * or 0 when nothing matches.
	 */
	private int getMasterCode(int tenantCode, int compCode, String description, String tableName, int masterType) {
		int accountCode=0;
		if(description != null){
			StringBuilder hqlQueryBuilder = new StringBuilder(300);
			String q1 = " select  max(pm.masterCode) as masterCode, pm.description as description "
					+ "  from  ";
			String q2 = " pm  where pm.tenantCode=:tenantCode and pm.compCode=:compCode "
					+ "and pm.masterType=:masterType and pm.description=:description ";
			hqlQueryBuilder.append(q1).append(tableName).append(q2);
			Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder.toString());
			hqlQuery.setParameter("tenantCode",tenantCode);
			hqlQuery.setParameter("compCode",compCode);
			hqlQuery.setParameter("masterType",masterType);
			hqlQuery.setParameter("description",description);
			List<Object[]> details = hqlQuery.list();
			if (details != null && !details.isEmpty()) {
				Object[] result = details.get(0);
				if (result != null && result[0] != null) {
					accountCode = (Integer) result[0];
				}
			}
		}
		return accountCode;
	}


	/**
	 * The inner query p finds today's positive, non-cancelled cash or bank lines (entry groups 1
	 * and 2) in voucher types 11, 12, 14, 15 and 16. It can be limited to the listed locations.
	 * The outer query takes every line of those same documents posted to non-cash, non-bank
	 * accounts and sums those whose entry group is the customer code. It returns the absolute
	 * total.
	 */
	private String getCreditedReceivedAmount(int tenantCode, int compCode, int finYrId, List<Integer> locList) {
		String value="0.00";
		StringBuilder queryString = new StringBuilder(2000);
		String q1 = " SELECT   ABS(COALESCE(SUM(CASE WHEN k.entrygroupcode =:customer THEN COALESCE(s.amount,0) ELSE 0 END),0)) AS creditReceipt  ,p.accountcode AS accountcode  "
				+ " FROM accounts_transaction s  JOIN  (SELECT b.masterCode AS accountcode,a.Amount AS amount,a.CompCode AS compCode,"
				+ " a.TenantCode AS tenantCode,b.entrygroupcode AS entryGrpCode,"
				+ "  a.documentOwnCode AS docOwncode  FROM  accounts_transaction a  JOIN location_master l  ON a.TenantCode = l.TenantCode "
				+ "  AND a.CompCode = l.CompCode  AND a.LocationCode = l.MasterCode"
				+ "  JOIN account_master b  ON b.CompCode = a.CompCode  AND b.TenantCode = a.TenantCode "
				+ " AND b.MasterCode = a.AccountCode  AND a.Amount>0  AND a.Cancelflag=:cancelFlag  "
				+ " JOIN entry_group c  ON b.TenantCode = c.TenantCode  AND b.CompCode = c.CompCode  "
				+ "AND b.entrygroupcode = c.MasterCode  AND b.entrygroupcode IN (:cash,:bankAcc)  WHERE b.CompCode =:compCode "
				+ "AND b.TenantCode =:tenantCode AND b.CancelFlag =:cancelFlag "
				+ " AND a.documentdate =:fromDate "
				+ " AND a.voucherTypecode IN (:cashRecVoucher,"
				+ ":cashpayVoucher,:bankRecVoucher,:bankPayVoucher,:journalVoucher) ";
		queryString.append(q1);
		if(locList != null && locList.size() > 0){
			queryString.append(" AND l.masterCode in (:locList) ");
		}
		String q2= " ) AS p  ON s.CompCode = p.compCode "
				+ " AND s.TenantCode = p.tenantCode "
				+ " AND s.documentowncode = p.docowncode "
				+ " JOIN account_master k  ON s.CompCode = k.compCode "
				+ " AND s.TenantCode = k.tenantCode "
				+ " AND s.AccountCode = k.mastercode "
				+ " JOIN entry_group c  ON  k.TenantCode = c.TenantCode "
				+ " AND k.CompCode = c.CompCode  AND k.entrygroupcode = c.MasterCode "
				+ " AND k.entrygroupcode NOT IN (:cash,:bankAcc) "
				+ " GROUP BY s.compcode ";
		queryString.append(q2);
		// This is a native SQL query, so physical table and column names are used instead of
		// entity names. GROUP BY compcode yields at most one row for the single company bound.
		Query hqlQuery = accountingDataRepository.createSQLQuery(queryString.toString());
		hqlQuery.setParameter("compCode",compCode);
		hqlQuery.setParameter("tenantCode",tenantCode);
		hqlQuery.setParameter("fromDate",LocalDate.now());
		hqlQuery.setParameter("cancelFlag",false);
		hqlQuery.setParameter("cashRecVoucher",11);
		hqlQuery.setParameter("cashpayVoucher",12);
		hqlQuery.setParameter("bankRecVoucher",14);
		hqlQuery.setParameter("bankPayVoucher",15);
		hqlQuery.setParameter("journalVoucher",16);
		hqlQuery.setParameter("cash",1);
		hqlQuery.setParameter("bankAcc",2);
		hqlQuery.setParameter("customer",3);
		if(locList != null && locList.size() > 0){
			hqlQuery.setParameterList("locList",locList);
		}
		//------------------------Result Hadling-------------------------//
		List<Object[]> details = hqlQuery.list();
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			if (result != null) {
				// Absent a matching row, the value stays "0.00". Otherwise the first column, the
				// credited receipt total, is returned as text.
				value=result[0].toString();	
			}
		}
		return value;
	}
}
