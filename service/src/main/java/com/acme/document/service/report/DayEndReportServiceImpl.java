/*
 * Assembles day-end report rows, each a String-keyed map, from HQL and native SQL over document
 * headers, fields, payment details and cashier passing info, combined with rows from the
 * packetwise, customer-order and accounting services. getDailyTransactionResultList is the entry
 * point: it reads the dates, the branch, comma-separated cashier codes and the index, fromJasper
 * and allowCashierCode switches, then picks a path. Outside the order report (index 3), it first
 * collects document own codes with getownCodeList and passes them to the later lookups. The order
 * report instead prices customer order rows from rate rows and totals them by branch and item.
 * Index 1 ends with a cash summary whose rows carry a serial for ordering and a type (1, 2 or 3)
 * for their section. Several working lists hold the same mutable row maps, so a put or replace on
 * one row shows in every list that holds it.
 */
package com.acme.document.service.report;

import com.acme.accounting.service.AccountingApis;
import com.acme.accounting.service.ForDayEndReportService;
import com.acme.common.core.customenum.ReceiptPaymentSide;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.report.PacketwiseReportService;
import com.acme.scm.service.reports.CustomerMetalPendingOrdersService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. Every collaborator arrives through the constructor, and the instance holds
 * no per-request state because each call builds its lists locally.
 */
@Service
public class DayEndReportServiceImpl extends BaseTransactionServiceForDocument implements DayEndReportService {
	/**
	 * Map keys shared by the order-report helpers (updaterRate, getTotalForOrder, typewiseTotal,
	 * getClubbedTotal), so a row written by one helper is read under the same spelling by the
	 * next.
	 */
	private static final String ITEM_SUB_NAME = "itemSubName";
	private static final String ITEM_SUB_CODE = "itemSubCode";
	private static final String RT_FREEZ_CODE = "rtFreezCode";
	private static final String FINE_WT = "fineWt";
	/**
	 * Creates every query in this class and supplies the tenant identity. The company, tenant and
	 * firm financial year code from that identity are bound into each query.
	 */
	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	/**
	 * Public, but only the constructor sets it here. Its getTotalsOfReportResult produces the
	 * total rows that the cash summary relabels.
	 */
	public ListUtilities listUtilities;
	/**
	 * Source of the daily transaction rows, the rng rows, and the rate rows that price the order
	 * report.
	 */
	public PacketwiseReportService packetwiseReportService;
    /**
     * Supplies the advance rows for the transaction listings and the customer order rows for the
     * order report.
     */
    public CustomerMetalPendingOrdersService customerMetalPendingOrdersService;
    /**
     * Supplies the opening balance of the cash summary through getEntryGroupBalance.
     */
    private AccountingApis accountingApis;
    /**
     * Supplies the general payment, general receipt and credit receipt rows, under keys genPay,
     * genRec and creditRec, that join the first section of the cash summary.
     */
    private ForDayEndReportService forDayEndReportService;
    
	/**
	 * Constructor injection by Spring. The arguments are stored as given, with no checks.
	 */
	@Autowired
	public DayEndReportServiceImpl(DateUtility dateUtility,ListUtilities listUtilities,PacketwiseReportService packetwiseReportService,
			DocumentDataRepository documentDataRepository, CustomerMetalPendingOrdersService customerMetalPendingOrdersService,
			AccountingApis accountingApis,ForDayEndReportService forDayEndReportService) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.listUtilities = listUtilities;
		this.packetwiseReportService = packetwiseReportService;
		this.customerMetalPendingOrdersService = customerMetalPendingOrdersService;
		this.accountingApis = accountingApis;
		this.forDayEndReportService = forDayEndReportService;
	}

     /**
      * Returns one row per cashier user code for the branch given as "locationCode", within the
      * current tenant, company and financial year. Each row is a map with keys "name" and
      * "cashCode" taken from the select aliases. A cashier appears only if linked to a document
      * header of that branch, because the join matches the document's own code and the same
      * tenant, company and year.
      */
     @Override
     public List<Map<String, Object>> getCashierPickList(Map<String, Object> requestData) {
    	int branchCode = 0;
    	// A missing locationCode throws a NullPointerException from toString, and a non-numeric
    	// one throws NumberFormatException. There is no default branch.
    	branchCode = Integer.valueOf(requestData.get("locationCode").toString());
    
    	// Grouping by userCode alone collapses all passing records of a cashier into one row, so a
    	// user appears once however many documents they passed.
    	String queryString = " SELECT k.cashierName as name,k.userCode as cashCode "
				+ " FROM DocumentMain a " + " JOIN CashierPassingInfo k  "
				+ " ON a.tenantCode = k.tenantCode AND a.compCode = k.compCode "
				+ " AND a.ownCode = k.documentOwnCode AND a.finYearCode = k.finYearCode "
				+ " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode  " + " AND a.finYearCode =:finYearCode"
				+ " AND a.branchCode =:branchCode" + " GROUP BY k.userCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString); 
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("branchCode", branchCode);
		
		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by the "as" aliases. Every
		// method in this class works with rows of that shape.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
    	
    }
	
     /**
      * Builds the day-end report from requestData. fromJasper 1 selects the export path and any
      * other value the screen path. Index 3 gives the order report, index 1 the cash summary, and
      * indexes 0 and 2 transaction listings with totals. On the screen path for indexes other than
      * 3, rng and advance rows are merged into the grand total row. For indexes 0 and 2, the
      * documentType 2 and 3 amounts are then taken off the last row. The cash summary replaces
      * finalList with its own sectioned rows.
      */
     @Override
     public List<Map<String, Object>> getDailyTransactionResultList(Map<String, Object> requestData) {
    	LocalDate fromDate = dateUtility.getLocalDate();
    	LocalDate toDate = dateUtility.getLocalDate();
    	int branchCode = 0;
    	int index = 0;
    	int  jasperFlag = 0;
    	int  allowCashierCode = 0;
    	BigDecimal openingBalance = new BigDecimal("0.00");
    	BigDecimal cashamount = BigDecimal.valueOf(0.00);
 		fromDate = dateUtility.getLocalDateFormattedString(requestData.get("fromDocumentDate").toString());
 		toDate = dateUtility.getLocalDateFormattedString(requestData.get("toDocumentDate").toString());
 		branchCode = Integer.valueOf(requestData.get("branchCode").toString());
 		String tempCashCode = requestData.get("cashCode").toString();
 		// The three switches are optional and default to 0. That selects index 0, the screen path
 		// and no cashier filter.
 		if(requestData.containsKey("index")){
 			index = Integer.valueOf(requestData.get("index").toString());
 		}
 		if(requestData.containsKey("fromJasper")){
 			jasperFlag = Integer.valueOf(requestData.get("fromJasper").toString());
 		}
 		if(requestData.containsKey("allowCashierCode")){
 			allowCashierCode = Integer.valueOf(requestData.get("allowCashierCode").toString());
 		}
 		
 	    // to convert cashcode to integer List
 		String[] inputNumber = tempCashCode.split(",");
 		// cashCode is split on commas only, so "3,7" gives [3, 7], while "3, 7" fails in parseInt
 		// on the leading space. An empty string also fails in parseInt.
 		int size = inputNumber.length;
 		int[] number = new int[size];
 		for (int i = 0; i < inputNumber.length; i++) {
 			number[i] = Integer.parseInt(inputNumber[i]);
 		}
 		// Boxed copy of the codes, the form Hibernate's setParameterList takes for the cashier IN
 		// clause.
 		List<Integer> list = new ArrayList<Integer>(number.length);
 		for (int i : number) {
 			list.add(Integer.valueOf(i));
 		}
 		
 		// These working lists are reused across the branches below and hold different contents at
 		// different steps. Read each use within its own branch rather than by the list's name.
 		List<Map<String, Object>> dailyTransactionList = new ArrayList<>();
 		List<Map<String, Object>> newList = new ArrayList<>();
 		List<Map<String, Object>> finalList = new ArrayList<>();
 		List<Map<String, Object>> rngList = new ArrayList<>();
 		List<Map<String, Object>> advancedList = new ArrayList<>();
		Map<String, Object>  totalMap = new HashMap<>();
		List<Long> docOwnCodeList = new ArrayList<>();
 		List<Integer> instanceList = new ArrayList<>();
 		List<Map<String, Object>> finelist3 = new ArrayList<>();
 		// Fixed document type codes 5, 2, 6 and 3, passed to getCustomerOrderReport in both
 		// order-report paths.
 		List<Integer> voucherList = new ArrayList<>();
 		voucherList.add(5);
 		voucherList.add(2);
 		voucherList.add(6);
 		voucherList.add(3);
 		// Export path. For index 3 it builds the order report. For other indexes it returns the
 		// transaction rows, then the rng and advance rows, each carrying an amount1 value.
 		if(jasperFlag==1){
 			if(index!=3){
 			int Flag = 0;
 			// Own codes of uncancelled documents in the date range, narrowed to the branch or the
 			// cashiers when set. These codes scope every later packetwise and advance lookup in
 			// this path.
 			newList = getownCodeList(fromDate,toDate,branchCode,list,Flag,allowCashierCode);
 			for(Map<String, Object> map : newList){
 				docOwnCodeList.add(Long.valueOf(map.get("docOwnCode").toString()));
 			}
 			// Transactions are fetched only when some document matched. Otherwise
 			// dailyTransactionList stays empty, the block below is skipped and finalList stays
 			// empty.
 			if(!(newList.isEmpty())){
 			dailyTransactionList = packetwiseReportService.getdailyTransactionResult(fromDate, toDate, branchCode, list,index,allowCashierCode,docOwnCodeList);
 			}
 		  	if(!(dailyTransactionList.isEmpty())){
 		  	// Index 1 gets no rng rows in this path.
 		  	if(index!=1){
 		 	rngList = packetwiseReportService.getRnglist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
 		  	}
 		  	advancedList = customerMetalPendingOrdersService.getAdvancedlist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
 		  	// formatResult hands back the same list object. From here on finalList and
 		  	// dailyTransactionList are one list, so rows added to finalList are added to both.
 		  	finalList = formatResult(dailyTransactionList);
 		  	if(!(rngList.isEmpty())){
 		  	rngList.remove((rngList.size() - 1));// drop the total row of rngList
 		  	finalList.addAll(rngList);
 		  	}
 		  	if(!(advancedList.isEmpty())){
 		  	finalList.addAll(advancedList);
 		  	}
 			
 		   for(Map<String,Object>map:finalList){// amount1 leaves out order and purchase/sales return rows
			 // amount1 starts as a copy of amount for every row that has one. Rows without an
			 // amount get no amount1, and the replace calls below leave them unchanged.
			 if(map.containsKey("amount")){
			  map.put("amount1", map.get("amount")); 
			 }
			  // Index 2 zeroes amount1 for documentType 6, 2 and 3, while index 0 zeroes it only
			  // for 2 and 3. When index is 0 or 2, every row needs a documentType, or
			  // Integer.valueOf on its string throws.
			  if((index==2)&&(Integer.valueOf(map.get("documentType").toString())==6||Integer.valueOf(map.get("documentType").toString())==2||Integer.valueOf(map.get("documentType").toString())==3)){
			  map.replace("amount1", BigDecimal.valueOf(0.00));
			  }
			  if((index==0)&&(Integer.valueOf(map.get("documentType").toString())==2||Integer.valueOf(map.get("documentType").toString())==3)){
				  map.replace("amount1", BigDecimal.valueOf(0.00));
			  }
		  }
		  } //if(!(dailyTransactionList.isEmpty())) 	  
 		 }//if(index!=3)	
 	      else{//order report
 		    // In this path docOwnCodeList has not been filled, so the order service receives an
 		    // empty own-code list.
 		    dailyTransactionList = customerMetalPendingOrdersService.getCustomerOrderReport(fromDate, toDate,
 		    		branchCode, voucherList,index,docOwnCodeList,allowCashierCode);
 		    if(!(dailyTransactionList.isEmpty())){
  			// Collects the rtinstantCode of each order row that has one, duplicates included, as
  			// keys for the rate lookup.
  			instanceList = getInstanceList(dailyTransactionList,instanceList);
 		    }
 			if(!(instanceList.isEmpty())){
 			// Rate rows are fetched only when some order row had an instance code. Otherwise
 			// finelist3 stays empty and updaterRate leaves the order rows as they are.
 			finelist3 = packetwiseReportService.getOrderResultResult(fromDate,toDate,branchCode,instanceList);
 			}
 			newList = updaterRate(dailyTransactionList,finelist3);
 			if(!newList.isEmpty()){
 				// calculateSubTotal reads the first row, so it runs only on a non-empty list. It
 				// returns only the per-branch, per-rtFreezCode total rows, not the order rows.
 				rngList = calculateSubTotal(newList);
 			}
 			for(Map<String, Object> map : rngList){
 			// Average rate of each total row: amount divided by fine weight at 34 significant
 			// digits, then rounded to 2 places half up. For example, 15000.00 over 2.500 gives
 			// 6000.00. A zero fineWt throws ArithmeticException.
 			map.put("standRate1", ((((BigDecimal)map.get("amount"))).divide((BigDecimal) map.get(FINE_WT), MathContext.DECIMAL128)).setScale(2, RoundingMode.HALF_UP));
 			}
 			if(!rngList.isEmpty()){
 		    // typewiseTotal appends a Total row for each run of equal itemSubCode and sorts the
 		    // whole list by branchCode.
 		    advancedList = typewiseTotal(rngList);	
 			}
 		  	if(!(advancedList.isEmpty())){
 			  finalList.addAll(advancedList);
 		  	}
            // dailyTransactionList is cleared and reused as a filter buffer. Rows whose branchName
            // reads SubTotal, ignoring case, are dropped, and the rest are copied back into
            // finalList in order.
            dailyTransactionList.clear();
            for(Map<String, Object> map : finalList){
              if(!map.get("branchName").toString().equalsIgnoreCase("SubTotal")){
              dailyTransactionList.add(map);
              }
            }
            finalList.clear();
            finalList.addAll(dailyTransactionList);// subtotal rows removed
 	        }//else
 		  }
 		  else if(index!=3){
 			// Screen path for indexes 0, 1 and 2. The first steps match the export path, but the
 			// rows are then grouped and totalled before returning.
 			int Flag = 0;
 			newList.clear();
 	        newList = getownCodeList(fromDate,toDate,branchCode,list,Flag,allowCashierCode);
 	        for(Map<String, Object> map : newList){
	 			docOwnCodeList.add(Long.valueOf(map.get("docOwnCode").toString()));
	 		}
 	        if(!(newList.isEmpty())){
	 			dailyTransactionList = packetwiseReportService.getdailyTransactionResult(fromDate, toDate, branchCode, list,index,allowCashierCode,docOwnCodeList);
 	        }
		 	if(!(dailyTransactionList.isEmpty())){
		 	if(index!=1){
		 	rngList = packetwiseReportService.getRnglist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		 	}
			// Unlike the export path, advance rows are fetched here only for indexes 0 and 1.
			if(index==0||index==1){
		    advancedList = customerMetalPendingOrdersService.getAdvancedlist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
			}
		   	// A summary row is added for the advance rows, copying the first row's amount into
		   	// amount and totalAmt. Its documentType 6 and productGroup Total let the later filters
		   	// and the merge below treat it as a total row.
		   	Map<String, Object> map1 = new HashMap<String, Object>();
		   	if(advancedList.size()>0){
		    map1.put("document", "Document Total");;
		    map1.put("amount", advancedList.get(0).get("amount"));
		   	map1.put("totalAmt", advancedList.get(0).get("amount"));
		    map1.put("productGroup", "Total");;
			map1.put("documentType", 6);
			advancedList.add(map1);
		   } 
		  // Index 0: getSubtotalValues adds group rows within each documentType, and
		  // getDocumentwiseTotal adds document rows and an index per row. The listUtilities grand
		  // total goes last, where the merge below expects to find it.
		  if(dailyTransactionList.size()>0&&index==0){
		  newList = getSubtotalValues(dailyTransactionList);
		  finalList = getDocumentwiseTotal(newList);
		  finalList.add(listUtilities.getTotalsOfReportResult(dailyTransactionList));
		  }
		  else if(dailyTransactionList.size()>0){
		  // Indexes 1 and 2: newList holds only the grand total row. It is computed before
		  // getDocumentwiseSummaryTotal appends its Total rows to dailyTransactionList, so those
		  // Total rows are not counted in it.
		  newList.clear();
		  newList.add(listUtilities.getTotalsOfReportResult(dailyTransactionList));// for index 1 & 2
		  Map<String, Object> map = newList.get(newList.size()-1);
		  finalList = getDocumentwiseSummaryTotal(dailyTransactionList);
		  // totalAmt on the grand total is tax plus amount, for example 300.00 + 10000.00 =
		  // 10300.00. The total row must carry both as BigDecimal.
		  map.put("totalAmt", ((BigDecimal)map.get("tax")).add(((BigDecimal)map.get("amount"))));
		  finalList.add(map);
		  }
			}//if(!(dailyTransactionList.isEmpty()))
		  }
		  else{
			 // Screen order report. It prices and totals rows as the export path does, but then
			 // adds branch subtotals instead of removing them.
			 dailyTransactionList = customerMetalPendingOrdersService.getCustomerOrderReport(fromDate, toDate,
				    		branchCode, voucherList,index,docOwnCodeList,allowCashierCode);
		  if(!(dailyTransactionList.isEmpty())){
			  instanceList = getInstanceList(dailyTransactionList,instanceList);
		  }
		 if(!(instanceList.isEmpty())){
				finelist3 = packetwiseReportService.getOrderResultResult(fromDate,toDate,branchCode,instanceList);
				}
				newList = updaterRate(dailyTransactionList,finelist3);
				if(!newList.isEmpty()){
				rngList = calculateSubTotal(newList);
				}
				for(Map<String, Object> map : rngList){
				map.put("standRate1", ((((BigDecimal)map.get("amount"))).divide((BigDecimal) map.get(FINE_WT), MathContext.DECIMAL128)).setScale(2, RoundingMode.HALF_UP));
				}
				if(!(rngList.isEmpty())){
		  	    advancedList = typewiseTotal(rngList);	
				}
		  	if(!(advancedList.isEmpty())){
				// The row that typewiseTotal's sort left last is taken aside, kept out of
				// getClubbedTotal (which adds branch SubTotal rows and re-sorts), and re-added as
				// the final row. When advancedList is empty, totalMap is still the empty map made
				// at the start of the method, and that empty map is what gets added.
				totalMap = advancedList.get(advancedList.size() -1);
				advancedList.remove(advancedList.size() -1);
			  getClubbedTotal(advancedList);
		  	}
			advancedList.add(totalMap);
			finalList.addAll(advancedList);
		   }
	    // Post-processing for every index other than 3.
	    if(index!=3){
	    // Screen path only. rng and advance rows are placed before the grand total row. The grand
	    // total's measures absorb the rng total, and its amount absorbs the advance total.
	    if(jasperFlag != 1){
	  	if(!(finalList.isEmpty())){
	  	// map is the grand total row at the end of finalList. Each merge takes it off, inserts
	  	// rows, then adds it back last.
	  	Map<String, Object> map = finalList.get(finalList.size() - 1);
	  		if(!rngList.isEmpty()){
	  	    finalList.remove(finalList.size() - 1);
	  	    finalList.addAll(rngList); 
	  	    // On this path rngList keeps its last row, which the export path treats as its total.
	  	    // That row gets documentType 5 and zero tax before its measures are added in.
	  	    Map<String, Object> rngMap = rngList.get(rngList.size() - 1);
	  	    rngMap.put("documentType", 5);
	  	    rngMap.put("tax", BigDecimal.valueOf(0.00));
	  	    // Each measure of the grand total grows by the rng total, for example pcs 10 + 4 = 14.
	  	    // Every listed key must exist as a BigDecimal on both rows, or the cast or add fails.
	  	    map.replace("pcs", (((BigDecimal)rngMap.get("pcs")).add(((BigDecimal)map.get("pcs")))));
	  	    map.replace("grWt", (((BigDecimal)rngMap.get("grWt")).add(((BigDecimal)map.get("grWt")))));
	  	    map.replace("cstnPcs", (((BigDecimal)rngMap.get("cstnPcs")).add(((BigDecimal)map.get("cstnPcs")))));
	  	    map.replace("cstnWt", (((BigDecimal)rngMap.get("cstnWt")).add(((BigDecimal)map.get("cstnWt")))));
	  	    map.replace("diaPcs", (((BigDecimal)rngMap.get("diaPcs")).add(((BigDecimal)map.get("diaPcs")))));
	  	    map.replace("diaWt", (((BigDecimal)rngMap.get("diaWt")).add(((BigDecimal)map.get("diaWt")))));
	  	    map.replace("netWt", (((BigDecimal)rngMap.get("netWt")).add(((BigDecimal)map.get("netWt")))));
	  	    map.replace("amount", (((BigDecimal)rngMap.get("amount")).add(((BigDecimal)map.get("amount")))));
	  	    map.replace("tax", (((BigDecimal)rngMap.get("tax")).add(((BigDecimal)map.get("tax")))));
	        map.put("documentType", 5);
	  	    finalList.add(map); 
	  	    }
	  		if(!advancedList.isEmpty()){
	  			// The last row of finalList is map again, whether it was re-added by the rng merge
	  			// or never moved. This remove takes the grand total off before the advance rows
	  			// are inserted.
	  			finalList.remove(finalList.size() - 1);
	  			// advMap is the last advance row, which on the screen path is the summary row
	  			// built above. For example, a grand total of 50000.00 and an advance amount of
	  			// 2000.00 give 52000.00.
	  			Map<String, Object>  advMap = advancedList.get(advancedList.size() -1);
	  	    	finalList.addAll(advancedList);
	  	    	if(((BigDecimal)advMap.get("amount"))!=null){
	  	    	 map.replace("amount", ((BigDecimal)map.get("amount")).add((BigDecimal)advMap.get("amount")));
	  	  	     // totalAmt is adjusted only when the row has one, as the index 1 and 2 grand
	  	  	     // total does.
	  	  	     if(map.containsKey("totalAmt")){
	  	    	 map.replace("totalAmt", ((BigDecimal)map.get("totalAmt")).add((BigDecimal)advMap.get("amount")));
	  	    	 }
	  	    	}
	  			map.put("documentType", 6);
	  	    	finalList.add(map);
	  	    	}
	  	 }
	  	}
	  // Cash summary. Total rows become labelled amount and tax lines, followed by opening
	  // balance, payment, discount and adjustment lines. Finally the lines are split into three
	  // typed sections with totals.
	  if(index==1){
	    newList.clear();
		// Export path: the lists are cleared, the transaction and advance rows are fetched again
		// for index 1, and newList takes every resulting row.
		if(jasperFlag==1){
		dailyTransactionList.clear();
		docOwnCodeList.clear();
		rngList.clear();
		advancedList.clear();
		finalList.clear();
		int Flag = 0;
		newList.clear();
		newList = getownCodeList(fromDate,toDate,branchCode,list,Flag,allowCashierCode);
		for(Map<String, Object> map : newList){
			docOwnCodeList.add(Long.valueOf(map.get("docOwnCode").toString()));
		}
		if(!(newList.isEmpty())){
			dailyTransactionList = packetwiseReportService.getdailyTransactionResult(fromDate, toDate, branchCode, list,index,allowCashierCode,docOwnCodeList);
		}
	   	if(!(dailyTransactionList.isEmpty())){
	   	if(index!=1){
	   	rngList = packetwiseReportService.getRnglist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
	   	}
	   	advancedList = customerMetalPendingOrdersService.getAdvancedlist(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
	   	finalList = formatResult(dailyTransactionList);
        if(!(rngList.isEmpty())){
	  	 rngList.remove((rngList.size() - 1));// drop the subtotal row of rngList
	  	 finalList.addAll(rngList);
          }
        if(!(advancedList.isEmpty())){
	  	 finalList.addAll(advancedList);
	  	 }
        }
	    
	       newList.clear();
		  newList.addAll(finalList);
	    }//end jasper flag
        // Screen path: only total rows go forward. These are rows marked Document Total when index
        // is 0, and otherwise rows whose productGroup is Total. Such rows need that key, or
        // toString throws.
        if(jasperFlag==0){
		for(Map<String, Object> map : finalList){
			if(index==0){
				if(map.get("document").toString().equalsIgnoreCase("Document Total")){
				newList.add(map);
				}
			}
				else if(map.get("productGroup").toString().equalsIgnoreCase("Total")){
				newList.add(map);
		  	}
		 }
        }
		// Each forwarded row yields an amount line (map2) and a tax line (map1), named and
		// numbered by documentType. Type 1 gives serials 1 and 2, type 3 gives 3 and 4, type 2
		// gives 5 and 6, type 4 gives 7 and 8, and type 6 gives only an amount line with serial
		// 13.
		Map<String,Object> map1 = new HashMap<>();
		Map<String,Object> map2 = new HashMap<>();
		advancedList.clear();
		  for(Map<String,Object> map : newList){
			  if(Integer.valueOf(map.get("documentType").toString())==1){
			  map2.put("documentName", "SALES(+)");
			  map2.put("amount", map.get("amount"));
			  map2.put("serial", 1);
			  map1.put("documentName","TAX ON SALES(+)");
			  map1.put("amount", map.get("tax"));
			  map1.put("serial", 2);
			  }
			  else if(Integer.valueOf(map.get("documentType").toString())==3){
			  map2.put("documentName", "SALES RETURN(-)");
			  map2.put("amount", map.get("amount"));
			  map2.put("serial", 3);
			  map1.put("documentName"," TAX ON SALES RETURN(-)");
			  map1.put("amount", map.get("tax"));
			  map1.put("serial", 4);
			  }
			  else if(Integer.valueOf(map.get("documentType").toString())==2){
			  map2.put("documentName", "PURCHASE(-)");
			  map2.put("amount", map.get("amount"));
			  map2.put("serial", 5);
			  map1.put("documentName","TAX ON  PURCHASE(-)");
			  map1.put("amount", map.get("tax"));
			  map1.put("serial", 6);
			  }
			  else if(Integer.valueOf(map.get("documentType").toString())==4){
			  map2.put("documentName", "PURCHASE RETURN(+)");
			  map2.put("amount", map.get("amount"));
			  map2.put("serial", 7);
			  map1.put("documentName","TAX ON PURCHASE RETURN(+)");
			  map1.put("amount", map.get("tax"));
			  map1.put("serial", 8);
			  }
			  
			  else if(Integer.valueOf(map.get("documentType").toString())==6){
				  map2.put("documentName","ORDER RECEIVED(+)");
				  map2.put("amount", map.get("amount"));
				  map2.put("serial", 13);
				  }
		      // Both maps are added even when the documentType matched no case or produced no tax
		      // line, so empty maps can enter the list. Empty maps get no index below and are left
		      // out of the split.
		      advancedList.add(map2);
		      advancedList.add(map1);
		      map1 = new HashMap<>();
		      map2 = new HashMap<>();
			}
		  // Drops the map added last, which is the tax line or the empty map of the final
		  // forwarded row.
		  if(advancedList.size()>0){
		  advancedList.remove(advancedList.size()-1); 
		  }
		  finalList.clear();
		  //payment details
	      Map<String, Object> resultMap = new HashMap<String, Object>();
	      // The opening balance is read up to the day before fromDate, formatted dd/MM/yyyy. A
	      // fromDate on the 10th of a month asks for the balance as of the 9th.
	      DateTimeFormatter DATE_FORMAT2 = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	      String fromDate1 = DATE_FORMAT2.format(fromDate.minusDays(1));
	      resultMap.put("toDate", fromDate1);
	      resultMap.put("entryGroupCode", 1);
	      // Without a positive branch, no locationCode is passed to getEntryGroupBalance.
	      if (branchCode > 0) {
	    	resultMap.put("locationCode", branchCode);
		   }
		  List<String> errorMessage = new ArrayList<>();
		 openingBalance = accountingApis.getEntryGroupBalance(resultMap, errorMessage);
		 map1 = new HashMap<String, Object>();
		 map1.put("documentName", "OPENING BALANCE");
		 map1.put("serial",0);
		 map1.put("amount", openingBalance);
 		 // finalList was just cleared, so inserting at 0 puts the opening balance first. Its
 		 // serial 0 keeps it first after getFormatedResult sorts by serial.
 		 finalList.add(0, map1);
 		 rngList.clear();
		 // Each of genPay, genRec and creditRec is added only when present in the returned map.
		 Map<String, Object>  fineMap = forDayEndReportService.getGenralPaymentAndGeneralCreditReceipt(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		 finalList.addAll(advancedList);
 		 if(!fineMap.isEmpty()){
 		 if(((Map<String, Object>)fineMap.get("genPay")) != null){ 
 		 finalList.add(((Map<String, Object>)fineMap.get("genPay")));
 		 }
 		 if(((Map<String, Object>)fineMap.get("genRec")) != null){
 		 finalList.add(((Map<String, Object>)fineMap.get("genRec")));
 		 }
 		 if(((Map<String, Object>)fineMap.get("creditRec")) != null){
 		 finalList.add(((Map<String, Object>)fineMap.get("creditRec")));
 		 }
 		 }
 		 // The listUtilities total of the first section is replaced by a fresh row named Total,
 		 // with serial 14, holding only that total's amount.
 		 finalList.add(listUtilities.getTotalsOfReportResult(finalList));
 		 Map<String, Object>  totmap = new HashMap<String, Object>();
		 map1 = finalList.get(finalList.size() - 1);
 		 totmap.put("documentName", "Total");
 		 map1.remove("serial");
 		 totmap.put("serial", 14);
 		 totmap.put("amount", map1.get("amount"));
 		 finalList.remove(finalList.size()-1);
 		 finalList.add(totmap);
 		 rngList.clear();
 		 // Second section. list3 collects its rows so its total covers only them: the opening
 		 // balance again, payments, discounts, round off, order adjusted and credit adjusted. The
 		 // same row objects also go into finalList.
 		 Map<String, Object> result = new HashMap<>();
		 Map<String, Object> orderAdjustMap = new HashMap<>();
		 Map<String, Object> roundOffMap = new HashMap<>();
		 Map<String, Object> crditAdjMap = new HashMap<>();
		 Map<String, Object> cashMap = new HashMap<>();
		 List<Map<String, Object>> list1 = new ArrayList<>();
		 List<Map<String, Object>> list2 = new ArrayList<>();
		 List<Map<String, Object>> list3 = new ArrayList<>();
		 BigDecimal  vouref = BigDecimal.valueOf(0.00);
		 BigDecimal  adjBill = BigDecimal.valueOf(0.00);
		 map1 = new HashMap<String, Object>();
		 // A second opening balance row, serial 15, begins the payment section and counts in that
		 // section's total.
		 map1.put("documentName", "OPENING BALANCE");
		 map1.put("serial", 15);
		 map1.put("amount", openingBalance);
		 finalList.add(map1);
		 list3.add(map1);
		 // getpaymentSection returns an empty map when docOwnCodeList is empty. In that case no
		 // payment, discount or credit adjusted lines are added, cashMap stays empty, and today's
		 // cash comes out as zero.
		 result = getpaymentSection(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		 if(!(result.isEmpty())){
		 list1 = (List<Map<String, Object>>)result.get("genPayList1");//payment details
		 list2 = (List<Map<String, Object>>)result.get("genPayList2");//discounts
		 cashMap = ((Map<String, Object>)result.get("cashamount"));
		 map1 = new HashMap<String, Object>();
		 // Each payment row becomes a line whose serial is the query's transactionType, 16 to 25,
		 // so payment lines sort in that order.
		 for(Map<String, Object> map : list1){//payment details
		  map1.put("documentName", map.get("transaction"));
		  map1.put("serial", map.get("transactionType"));
		  map1.put("amount", map.get("amount"));
		  finalList.add(map1);
		  list3.add(map1);
		  
		  map1 = new HashMap<String, Object>();
		  // The voucher-reference and adjust-in-bill amounts are kept for the credit adjusted
		  // line. If either label is absent, its amount stays 0.00.
		  if((map.get("transaction").toString()).equalsIgnoreCase("VOUCHER REFERENCES(+)")){
			  vouref = ((BigDecimal)map.get("amount"));
		   }
		  if((map.get("transaction").toString()).equalsIgnoreCase("ADJUST IN BILL(+)")){
			  adjBill = ((BigDecimal)map.get("amount"));
		   }
		  
		 }
		 // Credit adjusted is voucher references minus the absolute adjust-in-bill amount, for
		 // example 500.00 - |-200.00| = 300.00. The label carries a trailing space, and serial 31
		 // places the line after order adjusted.
		 crditAdjMap.put("documentName", "CREDIT ADJUSTED(+)" + " ");
		 crditAdjMap.put("serial", 31);
		 crditAdjMap.put("amount", vouref.subtract(adjBill.abs()));
		 crditAdjMap.put("type", 2);
		 map1 = new HashMap<String, Object>();
		 // Discount lines take their serial from transactionType (12 for handling charges, 26 to
		 // 28 for discounts) and their amount from the "discount" key.
		 for(Map<String, Object> map : list2){//discount details
		  map1.put("documentName", map.get("transaction"));
		  map1.put("serial", map.get("transactionType"));
		  map1.put("amount", map.get("discount"));
		  finalList.add(map1);
		  list3.add(map1);
		  map1 = new HashMap<String, Object>();
		 }
		 }
		 // Round off and order adjusted each come from a single aggregate row. The result is empty
		 // when docOwnCodeList is empty, which leaves both maps empty.
		 result = getOrderAdjustOrderAdvList(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		 if(!(result.isEmpty())){
		  roundOffMap = (Map<String, Object>) result.get("roundOffMap");
		  orderAdjustMap = ((Map<String, Object>) result.get("orderAdjustMap"));
		 }
		 // Round off is added as serial 29 and order adjusted as serial 30, whatever
		 // transactionType their queries return.
		 if(!(roundOffMap.isEmpty())){
		  map1.put("documentName", roundOffMap.get("transaction"));
		  map1.put("amount", roundOffMap.get("amount"));
		  map1.put("serial", 29);
		  finalList.add(map1);
		  list3.add(map1);
		 }
		 if(!(orderAdjustMap.isEmpty())){
		 map1 = new HashMap<String, Object>();
		 map1.put("documentName", orderAdjustMap.get("transaction"));
		 map1.put("amount", orderAdjustMap.get("amount"));
		 map1.put("serial", 30);
		 finalList.add(map1);
		 list3.add(map1);
		 }
		 if(!crditAdjMap.isEmpty()){
		 finalList.add(crditAdjMap);
		 list3.add(crditAdjMap);
		 }
		 // The second section's total is computed over list3 and relabelled as Total with serial
		 // 32.
		 finalList.add(listUtilities.getTotalsOfReportResult(list3));
		 totmap = new HashMap<String, Object>();
		 map1 = finalList.get(finalList.size() - 1);
		 totmap.put("documentName", "Total");
		 totmap.put("amount", map1.get("amount"));
		 map1.remove("serial");
		 totmap.put("serial", 32);
		 finalList.remove(finalList.size()-1);
		 finalList.add(totmap);
		 
		 List<Map<String, Object>>  finelist1 = new ArrayList<>();
		 List<Map<String, Object>>  finelist2 = new ArrayList<>();
		 int i = 0;
		 int ind = 0;
		 int pos = 0;
		 int indPos = 0;
		 // The serial 32 Total just added is taken off again. The second section's total is
		 // rebuilt from finelist2 below.
		 finalList.remove((finalList.size() - 1));
		 // number the rows and remember the position of the first section's total
		 for(Map<String, Object> map : finalList){
		    // Empty maps get no index and do not advance i, while pos counts every row. So index
		    // and position drift apart once an empty map has been passed.
		    if(!(map.isEmpty())){
			 map.put("index", i);
				if(map.containsKey("amount")){
				if(map.get("amount") != null){
				// Amounts that arrive as strings become BigDecimal, for example "1250.50" becomes
				// 1250.50. The totals and getFormatedResult cast amounts to BigDecimal.
				if(map.get("amount").getClass().toString().contains("String")){
				 map.replace("amount", new BigDecimal(map.get("amount").toString())); 
				}
				}
				}
			 // ind and indPos end as the index and the position of the last row named Total. That
			 // is the serial 14 total unless a later row carries the same name.
			 if(map.get("documentName").toString().equalsIgnoreCase("Total")){
			    ind = i;
			    indPos = pos;
			  }
			i = i + 1;
		 }
		 pos = pos + 1;
		 }
		 // With a branch, the total row found above is removed before the split. The split goes by
		 // each row's stored index, not by its position.
		 if(branchCode != 0){
		 // indPos is a list position, so the removal hits the Total row itself even when empty
		 // maps come before it.
		 finalList.remove(indPos);
		 }
		 // Rows with an index below ind form the first section, and the rest form the second. For
		 // example, with the Total at index 5, rows 0 to 4 go to finelist1. Rows without an index,
		 // the empty maps, are dropped here.
		 for(Map<String, Object> map : finalList){
		    if(map.containsKey("index")){
		    if(ind > Integer.valueOf(map.get("index").toString())){
		      finelist1.add(map);
		     }
		      else{
		      finelist2.add(map);
		      }
		   }
		 }
	     finalList.clear();
		// First-section rows are typed 1. finelist3 is still empty at this point, because only the
		// order-report paths fill it.
		for(Map<String, Object> map : finelist1){
		   map.put("type", 1); 
		 }
		finelist3.addAll(finelist1);
		// The first section's total is recomputed from finelist1 and relabelled Total, with serial
		// 14 and type 1.
		finelist3.add(listUtilities.getTotalsOfReportResult(finelist1));
		Map<String, Object> tempMap = finelist3.get(finelist3.size()-1);
		tempMap.put("documentName", "Total");
		tempMap.put("serial", 14);
		tempMap.put("type", 1);
		finelist3.remove(finelist3.size()-1);
		finelist3.add(tempMap);
		// The remaining rows are typed 2. With branch 0 this includes the earlier serial 14 Total,
		// which was not removed before the split.
		for(Map<String, Object> map : finelist2){
		   map.put("type", 2); 
		 }
		finelist3.addAll(finelist2);
		// finelist1 holds the rows indexed 0 to ind-1, so list position ind is the first-section
		// total appended just above. On the screen path without a branch, that new total is
		// removed and the earlier serial 14 Total from finelist2 remains.
		if(jasperFlag == 0 && branchCode == 0){
		finelist3.remove(ind);
		}
		// The != test compares String references. The Total rows made in this method use the
		// literal "Total", which Java interns, so those rows are the ones left out of the second
		// section's total.
		newList.clear();
		for(Map<String, Object> map : finelist2){
				if(map.get("documentName").toString()!="Total"){
				newList.add(map);
				}
		  }
		// The second section's total, with serial 32 and type 2, is appended after that section's
		// rows.
		finelist3.add(listUtilities.getTotalsOfReportResult(newList));
		tempMap = finelist3.get(finelist3.size()-1);
		tempMap.put("documentName", "Total");
		tempMap.put("serial", 32);
		tempMap.put("type", 2);
		finelist3.remove(finelist3.size()-1);
		finelist3.add(tempMap);
		//add closing balance.
		map1 = new HashMap<String, Object>();
		 map1.put("documentName", "OPENING  BALANCE");
		 map1.put("amount", openingBalance);
		 map1.put("type", 3);
		 map1.put("serial", 50);
		 finelist3.add(map1);
		 map1 = new HashMap<String, Object>();
		 // Today's cash is the transactionType 16 amount picked by getpaymentSection, or 0.00 when
		 // the payment section was empty.
		 if(!(cashMap.isEmpty())){
		 cashamount = ((BigDecimal)cashMap.get("cashamount"));
		 }
		 else{
			 cashamount = BigDecimal.valueOf(0.00);
		 }
		 map1.put("documentName", "TODAYS CASH");
		 map1.put("amount", cashamount);
		 map1.put("serial", 51);
		 map1.put("type", 3);
		 finelist3.add(map1);
		 map1 = new HashMap<String, Object>();
		 map1.put("documentName", "CLOSING  BALANCE");
		 map1.put("amount", openingBalance.add(cashamount));
		 map1.put("serial", 52);
		 map1.put("type", 3);
		 finelist3.add(map1);
		finalList.clear();
		finalList.addAll(finelist3);
      // getFormatedResult moves the handling charges amount between the section totals and sorts
      // every row by serial. Every row must therefore carry an Integer serial.
      finalList = getFormatedResult(finalList,jasperFlag);
       // The export path drops the Total rows, again by comparing references with the literal.
       if(jasperFlag == 1){
		  List<Map<String, Object>> tempList = new ArrayList<>();
		  for(Map<String, Object> map : finalList){
		   if(map.get("documentName").toString()!="Total"){
		   tempList.add(map);
		   }
		  }
		  finalList.clear();
		  finalList.addAll(tempList);
		  }
	    }//if (index==1)
	    // When two serial 14 Totals survived, the one seen last is removed. Its stored index is
	    // used as the list position.
	    if(index==1){
	    	int flag = 0;
	    	int catchIndex = 0;
	    	for(Map<String, Object> map : finalList){
		        if((Integer.valueOf(map.get("serial").toString())==14)&&(map.get("documentName").toString().equalsIgnoreCase("Total"))){
		        flag = flag + 1;
		        catchIndex = Integer.valueOf(map.get("index").toString());
		        }
		    }
	    	if(flag > 1){
	    	   finalList.remove(catchIndex);
	    	}
	    }
	 }//if(index!=3)
	// Screen path for indexes 0 and 2: the amounts of documentType 2 and 3 rows are subtracted
	// from the last row. The cash summary labels these types PURCHASE and SALES RETURN. For
	// example, 50000.00 - 8000.00 - 2000.00 = 40000.00. For other indexes amt stays zero.
	if(jasperFlag != 1 && !finalList.isEmpty()){
	 	 BigDecimal amt =  BigDecimal.valueOf(0.00);
		 for(Map<String,Object>map:finalList){
		  if(index==0){
		  if((map.get("document").toString()).equalsIgnoreCase("Document Amount")&&((Integer.valueOf(map.get("documentType").toString())==2)||(Integer.valueOf(map.get("documentType").toString())==3))){
			  amt = amt.add(((BigDecimal)map.get("amount")));
		  }
		  }
		  else{
			  if((index==2)&&((map.get("productGroup").toString()).equalsIgnoreCase("Total"))&&((Integer.valueOf(map.get("documentType").toString())==2)||(Integer.valueOf(map.get("documentType").toString())==3))){
				  amt = amt.add(((BigDecimal)map.get("amount")));
			  }
		  }
		 }
	  Map<String, Object> map = finalList.get(finalList.size() -1);
	  map.replace("amount", ((BigDecimal)map.get("amount")).subtract(amt));
	}
	 return finalList;
    	 
    }
	
    /**
     * Returns own codes (key docOwnCode) of uncancelled documents in the range for the current
     * tenant, company and year. With allowCashierCode 1 and a positive branch, the date test uses
     * the passing record's date, and a passing record by one of the given user codes is required.
     * With allowCashierCode 0 and a positive branch, only the branch filter applies. Any other
     * combination, including branch 0 with the cashier switch on, applies neither filter.
     */
    private List<Map<String, Object>> getownCodeList(LocalDate fromDate, LocalDate toDate2, int branchCode, List<Integer> list,int flag,int allowCashierCode) {
		String queryString = "";
			if(allowCashierCode == 1 && branchCode > 0){//cashcode flag
	     queryString = " SELECT k.documentOwnCode as docOwnCode "
					+ " FROM DocumentMain a "
					+ " JOIN CashierPassingInfo k "
					+ " ON a.tenantCode = k.tenantCode " 
		      		+ " AND a.compCode = k.compCode "
		     		+ " AND a.ownCode = k.documentOwnCode "
		     		+ " AND a.finYearCode = k.finYearCode "
		     		+ " WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode "
					+ " AND k.documentDate BETWEEN :fromDate AND :toDate  "
					+ " AND a.cancelFlag =:cancelFlag and a.finYearCode =:finYearCode "
					+ " AND a.branchCode =:branchCode" + " AND k.userCode IN(:cashCode) ";
	      }
			else if(allowCashierCode == 0 && branchCode > 0){
			queryString = " SELECT ownCode as docOwnCode "
					+ " FROM DocumentMain "
					+ " WHERE compCode=:compCode AND tenantCode=:tenantCode "
					+ " AND documentDate BETWEEN :fromDate AND :toDate  "
					+ " AND cancelFlag =:cancelFlag and finYearCode =:finYearCode "
					+ " AND branchCode =:branchCode";
			}
			else{
			queryString = " SELECT ownCode as docOwnCode "
					+ " FROM DocumentMain "
					+ " WHERE compCode=:compCode AND tenantCode=:tenantCode "
					+ " AND documentDate BETWEEN :fromDate AND :toDate  "
					+ " AND cancelFlag =:cancelFlag and finYearCode =:finYearCode ";
			}
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate2);
			hqlQuery.setParameter("cancelFlag", false);
			// The bindings mirror the three query shapes, because Hibernate rejects a named
			// parameter that the query text does not declare.
			if(allowCashierCode == 1 && branchCode > 0){
			hqlQuery.setParameterList("cashCode", list);
			hqlQuery.setParameter("branchCode", branchCode);
			}
			else if(allowCashierCode == 0 && branchCode > 0){
			hqlQuery.setParameter("branchCode", branchCode);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}


	/**
	 * Splits the rows into consecutive runs of equal documentType, passes each run to getTotal and
	 * concatenates the results. For types 1, 1, 3, the first two rows are totalled when the 3 is
	 * met, and the last run after the loop. The list must be non-empty and grouped by
	 * documentType, since a type that reappears later starts a new run.
	 */
	private List<Map<String, Object>> getSubtotalValues(List<Map<String, Object>> resultList) {
    	int prevCode = Integer.valueOf(resultList.get(0).get("documentType").toString());
	    List<Map<String, Object>> tempList  = new ArrayList<>();
	    List<Map<String, Object>> listwithAllTotal = new ArrayList<>();
	    List<Map<String, Object>> fineList = new ArrayList<>();
	    for (Map<String, Object> map : resultList) {
	    int currCode = Integer.valueOf(map.get("documentType").toString());
	    if (currCode == prevCode) {
	        tempList.add(map);
	    } else {
	    if (currCode != prevCode) {
	        listwithAllTotal = getTotal(tempList);
	        tempList = new ArrayList<>();
	    }
	    tempList.add(map);
	    } 
	      // listwithAllTotal is non-empty only on the step that closed a run, and it is emptied
	      // after copying, so each run's rows are appended once.
	      for (Map<String, Object> map1 : listwithAllTotal) {
	            fineList.add(map1);
	         }
	        listwithAllTotal = new ArrayList<>();
	        prevCode = currCode;
	    }
	   listwithAllTotal = getTotal(tempList);
	   for (Map<String, Object> map1 : listwithAllTotal) {
        fineList.add(map1);
     }
    return fineList;
	
}


	/**
	 * Works on one run of a single documentType. It sums pcs, weights, amount and tax over
	 * consecutive rows of equal itemAccountingGroupCode. At each change, and at the end, it adds
	 * three rows: Group Amount (amount without tax), Group GST (tax) and Group Total (all
	 * measures, amount with tax, onlyAmount without). It blanks repeated labels, appends the new
	 * rows to the same list and sorts it. Measures must be non-null BigDecimals.
	 */
	private List<Map<String, Object>> getTotal(List<Map<String, Object>> resultList) {
	    	List<Map<String, Object>> newList  = new ArrayList<>();
	        int prevCode = Integer.valueOf(resultList.get(0).get("itemAccountingGroupCode").toString());
	        int prevDocCode = Integer.valueOf(resultList.get(0).get("documentType").toString());
	    	BigDecimal v1 = BigDecimal.ZERO;
			BigDecimal v8 = BigDecimal.ZERO;
			BigDecimal v2 = BigDecimal.ZERO;
			BigDecimal v9 = BigDecimal.ZERO;
			BigDecimal v3 = BigDecimal.ZERO;
			BigDecimal v4 = BigDecimal.ZERO;
			BigDecimal v5 = BigDecimal.ZERO;
			BigDecimal v6 = BigDecimal.ZERO;
			BigDecimal v7 = BigDecimal.ZERO;
	        for (int i = 0; i < resultList.size(); i++) {
	        	Map<String, Object> map = resultList.get(i);
		        int currCode = Integer.valueOf(resultList.get(i).get("itemAccountingGroupCode").toString());
		        int currDocCode = Integer.valueOf(resultList.get(i).get("documentType").toString());
		        // From the second row on, a row in the same group as the one before loses its
		        // itemAccountingGroup label. Below, a row of the same documentType loses its
		        // document label, so each label shows once per run.
		        if(i != 0 && currCode == prevCode && i <= (resultList.size() - 1)){
		        map = resultList.get(i);
			    map.replace("itemAccountingGroup", "");
		        }
		        if(i == resultList.size()){
			    map = resultList.get(i);
			    map.replace("itemAccountingGroup", "");
			    }
		        if(i != 0 && currDocCode == prevDocCode && i <= (resultList.size() - 1)){
				    map = resultList.get(i);
				    map.replace("document", "");
		        }
		        if(i == resultList.size()){
				    map = resultList.get(i);
				    map.replace("document", "");
				}
		        if (currCode == prevCode) {
		        v1 = v1.add((BigDecimal) resultList.get(i).get("pcs"));
		        v2 = v2.add((BigDecimal) resultList.get(i).get("grWt"));
		        v3 = v3.add((BigDecimal) resultList.get(i).get("cstnPcs"));
		        v4 = v4.add((BigDecimal) resultList.get(i).get("cstnWt"));
		        v5 = v5.add((BigDecimal) resultList.get(i).get("diaPcs"));
		        v6 = v6.add((BigDecimal) resultList.get(i).get("diaWt"));
		        v7 = v7.add((BigDecimal) resultList.get(i).get("netWt"));
		        v8 = v8.add((BigDecimal) resultList.get(i).get("amount"));
		        v9 = v9.add((BigDecimal) resultList.get(i).get("tax"));
		        } else {
			      // A change of group code closes the previous group. The new rows copy group
			      // name, code and documentType from the row before the change, so they sort with
			      // the group they total.
			      Map<String, Object> newMap = new HashMap<String, Object>();
			      Map<String, Object> taxMap = new HashMap<String, Object>();
			      Map<String, Object> amtMap = new HashMap<String, Object>();
				        newMap.put("itemAccountingGroup", "");
				        newMap.put("itemAccountingGroup1", resultList.get(i-1).get("itemAccountingGroup1"));
				        newMap.put("itemAccountingGroupCode", resultList.get(i-1).get("itemAccountingGroupCode"));
				        newMap.put("pcs", v1);
					    newMap.put("grWt", v2);
					    newMap.put("cstnPcs", v3);
					    newMap.put("cstnWt", v4);
					    newMap.put("diaPcs", v5);
					    newMap.put("diaWt", v6);
					    newMap.put("netWt", v7);
					    // amount on Group Total includes tax, while onlyAmount does not. For
					    // example, 1000.00 with 30.00 tax gives 1030.00 and 1000.00.
					    newMap.put("amount", v8.add(v9));
					    newMap.put("onlyAmount", v8);// amount without tax
					    newMap.put("tax", v9);
					    newMap.put("document", "Group Total");
					    newMap.put("documentType", resultList.get(i-1).get("documentType").toString());                  
					    newMap.put("itemName", "");
					    amtMap.put("document", "Group Amount");
					    amtMap.put("itemName", "");
					    amtMap.put("itemAccountingGroup", "");
					    amtMap.put("amount", v8);
					    amtMap.put("itemAccountingGroup1", resultList.get(i-1).get("itemAccountingGroup1"));
					    amtMap.put("documentType", resultList.get(i-1).get("documentType").toString()); 
					    newList.add(amtMap);
					    taxMap.put("document", "Group GST");
					    taxMap.put("amount", v9);
					    taxMap.put("itemAccountingGroup", "");
					    taxMap.put("itemName", "");
					    taxMap.put("itemAccountingGroup1", resultList.get(i-1).get("itemAccountingGroup1"));
					    taxMap.put("documentType", resultList.get(i-1).get("documentType").toString());
					    newList.add(taxMap);
					    newList.add(newMap);
					     // The accumulators restart from the current row, which is the first row
					     // of the next group.
					     v1 = (BigDecimal) resultList.get(i).get("pcs");
						 v2 = (BigDecimal) resultList.get(i).get("grWt");
						 v3 = (BigDecimal) resultList.get(i).get("cstnPcs");
						 v4 = (BigDecimal) resultList.get(i).get("cstnWt");
						 v5 = (BigDecimal) resultList.get(i).get("diaPcs");
						 v6 = (BigDecimal) resultList.get(i).get("diaWt");
						 v7 = (BigDecimal) resultList.get(i).get("netWt");
						 v8 = (BigDecimal) resultList.get(i).get("amount");
						 v9 = (BigDecimal) resultList.get(i).get("tax");
			    }
		        prevCode = currCode;
		        prevDocCode = currDocCode;
	        }
	        // The last group has no following change, so its three rows are built here from the
	        // final row.
	        int noOfRecords = resultList.size();
	        Map<String, Object> newMap = new HashMap<String, Object>();
		    Map<String, Object> taxMap = new HashMap<String, Object>();
		    Map<String, Object> amtMap = new HashMap<String, Object>(); 
	        newMap.put("itemAccountingGroup", "");
	        newMap.put("itemAccountingGroup1", resultList.get(noOfRecords - 1).get("itemAccountingGroup1"));
	        newMap.put("itemAccountingGroupCode", resultList.get(noOfRecords - 1).get("itemAccountingGroupCode"));
	        newMap.put("pcs", v1);
		    newMap.put("grWt", v2);
		    newMap.put("cstnPcs", v3);
		    newMap.put("cstnWt", v4);
		    newMap.put("diaPcs", v5);
		    newMap.put("diaWt", v6);
		    newMap.put("netWt", v7);
		    newMap.put("onlyAmount", v8);
		    newMap.put("amount", v8.add(v9));
		    newMap.put("tax", v9);
		    newMap.put("document", "Group Total");
		    newMap.put("itemName", "");
		    newMap.put("documentType", resultList.get(noOfRecords - 1).get("documentType").toString());
		    amtMap.put("document", "Group Amount");
		    amtMap.put("amount", v8);
		    amtMap.put("itemAccountingGroup", "");
		    amtMap.put("itemName", "");
		    amtMap.put("itemAccountingGroup1", resultList.get(noOfRecords - 1).get("itemAccountingGroup1"));
		    amtMap.put("documentType", resultList.get(noOfRecords - 1).get("documentType").toString());
		    newList.add(amtMap);
		    taxMap.put("document", "Group GST");
		    taxMap.put("amount", v9);
		    taxMap.put("itemAccountingGroup", "");
		    taxMap.put("itemName", "");
		    taxMap.put("itemAccountingGroup1", resultList.get(noOfRecords - 1).get("itemAccountingGroup1"));
		    taxMap.put("documentType", resultList.get(noOfRecords - 1).get("documentType").toString());
		    newList.add(taxMap);
		    newList.add(newMap);
	        resultList.addAll(newList);
	        // Two stable sorts run in turn: first by group name ignoring case, then by
	        // documentType as text. Rows end ordered by type, then group. Within a group, detail
	        // rows precede the appended Group Amount, Group GST and Group Total. Comparing as text
	        // puts "10" before "2".
	        Collections.sort(resultList , (d1,d2) ->d1.get("itemAccountingGroup1").toString().toLowerCase().compareTo(d2.get("itemAccountingGroup1").toString().toLowerCase()));
	        Collections.sort(resultList , (d1,d2) ->d1.get("documentType").toString().compareTo(d2.get("documentType").toString()));
	    return resultList;
	}


	/**
	 * Numbers each row with an index in input order. For each run of equal documentType, it sums
	 * the Group Total rows into a Document Total and adds Document Amount (sum of onlyAmount) and
	 * Document GST (sum of tax) beside it. It then sorts like getTotal. For example, groups of
	 * 1000.00 + 30.00 and 500.00 + 15.00 tax give 1500.00, 45.00 and 1545.00.
	 */
	private List<Map<String, Object>>  getDocumentwiseTotal(List<Map<String, Object>> newList) {
    	int prevCode = Integer.valueOf(newList.get(0).get("documentType").toString());
    	List<Map<String, Object>> tempList = new ArrayList<>();
	 	Map<String, Object> newMap = new HashMap<String, Object>();
	    Map<String, Object> amtMap = new HashMap<String, Object>();
	    Map<String, Object> taxMap = new HashMap<String, Object>();
	 	newMap.put("pcs", BigDecimal.valueOf(0.00));
	    newMap.put("grWt", BigDecimal.valueOf(0.00));
	    newMap.put("cstnPcs", BigDecimal.valueOf(0.00));
	    newMap.put("cstnWt", BigDecimal.valueOf(0.00));
	    newMap.put("diaPcs", BigDecimal.valueOf(0.00));
	    newMap.put("diaWt", BigDecimal.valueOf(0.00));
	    newMap.put("netWt", BigDecimal.valueOf(0.00));
	    newMap.put("amount", BigDecimal.valueOf(0.00));
	    newMap.put("tax", BigDecimal.valueOf(0.00));
	    newMap.put("onlyAmount", BigDecimal.valueOf(0.00));
	    newMap.put("documentType", 0);
	    newMap.put("itemAccountingGroup1", "");
	    newMap.put("itemName", "");
	    int i = 0;
        for (Map<String, Object> map : newList) {
        	map.put("index", i);
        	tempList.add(map);
	        int currCode = Integer.valueOf(map.get("documentType").toString());
	        if (currCode == prevCode) {
		      // Only Group Total rows feed the sums, so detail, Group Amount and Group GST rows
		      // are not counted twice. The run's documentType and group name come from the last
		      // Group Total seen.
		      if (map.get("document").toString().equals("Group Total")) {
			     newMap.put("pcs", ((BigDecimal) newMap.get("pcs")).add((BigDecimal) map.get("pcs")));
			     newMap.put("grWt", ((BigDecimal) newMap.get("grWt")).add((BigDecimal) map.get("grWt")));
			     newMap.put("cstnPcs", ((BigDecimal) newMap.get("cstnPcs")).add((BigDecimal) map.get("cstnPcs")));
			     newMap.put("cstnWt", ((BigDecimal) newMap.get("cstnWt")).add((BigDecimal) map.get("cstnWt")));
			     newMap.put("diaPcs", ((BigDecimal) newMap.get("diaPcs")).add((BigDecimal) map.get("diaPcs")));
			     newMap.put("diaWt", ((BigDecimal) newMap.get("diaWt")).add((BigDecimal) map.get("diaWt")));
			     newMap.put("netWt", ((BigDecimal) newMap.get("netWt")).add((BigDecimal) map.get("netWt")));
			     newMap.put("amount", ((BigDecimal) newMap.get("amount")).add((BigDecimal) map.get("amount")));
			     newMap.put("tax", ((BigDecimal) newMap.get("tax")).add((BigDecimal) map.get("tax")));
			     newMap.put("onlyAmount", ((BigDecimal) newMap.get("onlyAmount")).add((BigDecimal) map.get("onlyAmount")));
			     newMap.put("documentType", Integer.valueOf(map.get("documentType").toString().toString()));
			     newMap.put("itemAccountingGroup1", map.get("itemAccountingGroup1").toString());
			  	 newMap.put("documentType", Integer.valueOf(map.get("documentType").toString()));
			  	 newMap.put("itemName", "");
		        }
			} else {
	    	    // A type change closes the run. Its Document Total takes the index of the row that
	    	    // opened the next run.
	    	    newMap.put("document", "Document Total");
	    	    newMap.put("itemName", "");
	    	    amtMap.put("document", "Document Amount");
	    	    amtMap.put("amount", newMap.get("onlyAmount"));
	    	    amtMap.put("itemName", "");
			    amtMap.put("documentType", Integer.valueOf(newMap.get("documentType").toString()));
			    amtMap.put("itemAccountingGroup1", newMap.get("itemAccountingGroup1").toString());
			    tempList.add(amtMap);
			    taxMap.put("document", "Document GST");
			    taxMap.put("amount", newMap.get("tax"));
			    taxMap.put("itemName", "");
			    taxMap.put("itemAccountingGroup1", newMap.get("itemAccountingGroup1").toString());
			    taxMap.put("documentType", Integer.valueOf(newMap.get("documentType").toString()));
			    tempList.add(taxMap);
			    // The Document Total amount is reset to onlyAmount plus tax.
			    newMap.replace("amount", ((BigDecimal) newMap.get("onlyAmount")).add((BigDecimal) newMap.get("tax")));
			    newMap.put("index", i);
			    tempList.add(newMap);
			    newMap = new HashMap<String, Object>();	
			    amtMap = new HashMap<String, Object>();
			    taxMap = new HashMap<String, Object>();
			    newMap.put("pcs", BigDecimal.valueOf(0.00));
				newMap.put("grWt", BigDecimal.valueOf(0.00));
				newMap.put("cstnPcs", BigDecimal.valueOf(0.00));
				newMap.put("cstnWt", BigDecimal.valueOf(0.00));
				newMap.put("diaPcs", BigDecimal.valueOf(0.00));
				newMap.put("diaWt", BigDecimal.valueOf(0.00));
				newMap.put("netWt", BigDecimal.valueOf(0.00));
				newMap.put("amount", BigDecimal.valueOf(0.00));
				newMap.put("tax", BigDecimal.valueOf(0.00));
				newMap.put("documentType", 0);
		        newMap.put("itemAccountingGroup1", "");
		        newMap.put("itemName", "");
		        newMap.put("onlyAmount", BigDecimal.valueOf(0.00));
		    }
	        prevCode = currCode;
	        i = i + 1;
        }
        // The final run is closed here, and its Document Total takes an index equal to the number
        // of input rows.
        newMap.put("document", "Document Total");
	    newMap.put("itemName", "");
	    amtMap.put("document", "Document Amount");
	    amtMap.put("amount", newMap.get("onlyAmount"));
	    amtMap.put("itemName", "");
	    amtMap.put("documentType",  Integer.valueOf(newMap.get("documentType").toString()));
	    amtMap.put("itemAccountingGroup1", newMap.get("itemAccountingGroup1").toString());
	    tempList.add(amtMap);
	    taxMap.put("document", "Document GST");
	    taxMap.put("amount", newMap.get("tax"));
	    taxMap.put("itemName", "");
	    taxMap.put("itemAccountingGroup1", newMap.get("itemAccountingGroup1").toString());
	    taxMap.put("documentType", Integer.valueOf(newMap.get("documentType").toString()));
	    tempList.add(taxMap);
	    newMap.replace("amount", ((BigDecimal) newMap.get("onlyAmount")).add((BigDecimal) newMap.get("tax")));
	    newMap.put("index", i);
	    tempList.add(newMap);
        Collections.sort(tempList , (d1,d2) ->d1.get("itemAccountingGroup1").toString().toLowerCase().compareTo(d2.get("itemAccountingGroup1").toString().toLowerCase()));
        Collections.sort(tempList , (d1,d2) ->d1.get("documentType").toString().compareTo(d2.get("documentType").toString()));
        return tempList;
  }


	/**
	 * Adds one Total row per run of equal documentType, then sorts by documentType as text. Each
	 * Total holds summed pcs and weights, amount without tax and totalAmt with it, plus group
	 * fields and documentType from the run's last row. The sort is stable and the Totals are
	 * appended, so each lands after its type's rows. For example, amounts 700.00 and 300.00 with
	 * tax 21.00 and 9.00 give amount 1000.00 and totalAmt 1030.00.
	 */
	private List<Map<String, Object>> getDocumentwiseSummaryTotal(List<Map<String, Object>> resultList){
		List<Map<String, Object>> newList  = new ArrayList<>();
		int prevCode = Integer.valueOf(resultList.get(0).get("documentType").toString());
		BigDecimal v1 = BigDecimal.ZERO;
		BigDecimal v8 = BigDecimal.ZERO;
		BigDecimal v2 = BigDecimal.ZERO;
		BigDecimal v9 = BigDecimal.ZERO;
		BigDecimal v3 = BigDecimal.ZERO;
		BigDecimal v4 = BigDecimal.ZERO;
		BigDecimal v5 = BigDecimal.ZERO;
		BigDecimal v6 = BigDecimal.ZERO;
		BigDecimal v7 = BigDecimal.ZERO;
        for (int i = 0; i < resultList.size(); i++) {
        	Map<String, Object> map = resultList.get(i);
	        int currCode = Integer.valueOf(resultList.get(i).get("documentType").toString());
	        // From the second row on, a row of the same documentType as the row before loses its
	        // itemAccountingGroup label.
	        if(i != 0 && currCode == prevCode && i <= (resultList.size() - 1)){
	        map = resultList.get(i);
		    map.replace("itemAccountingGroup", "");
	        }
	        if(i == resultList.size()){
		    map = resultList.get(i);
		    map.replace("itemAccountingGroup", "");
		    }
	        if (currCode == prevCode) {
	        v1 = v1.add((BigDecimal) resultList.get(i).get("pcs"));
	        v2 = v2.add((BigDecimal) resultList.get(i).get("grWt"));
	        v3 = v3.add((BigDecimal) resultList.get(i).get("cstnPcs"));
	        v4 = v4.add((BigDecimal) resultList.get(i).get("cstnWt"));
	        v5 = v5.add((BigDecimal) resultList.get(i).get("diaPcs"));
	        v6 = v6.add((BigDecimal) resultList.get(i).get("diaWt"));
	        v7 = v7.add((BigDecimal) resultList.get(i).get("netWt"));
	        v8 = v8.add((BigDecimal) resultList.get(i).get("amount"));
	        v9 = v9.add((BigDecimal) resultList.get(i).get("tax"));
	        } else {
		      Map<String, Object> newMap = new HashMap<String, Object>();
		      
			        newMap.put("itemAccountingGroup", "");
			        newMap.put("itemAccountingGroup1", resultList.get(i-1).get("itemAccountingGroup1"));
			        newMap.put("itemAccountingGroupCode", resultList.get(i-1).get("itemAccountingGroupCode"));
			        newMap.put("pcs", v1);
				    newMap.put("grWt", v2);
				    newMap.put("cstnPcs", v3);
				    newMap.put("cstnWt", v4);
				    newMap.put("diaPcs", v5);
				    newMap.put("diaWt", v6);
				    newMap.put("netWt", v7);
				    newMap.put("totalAmt", v8.add(v9));
				    newMap.put("amount", v8);
				    newMap.put("tax", v9);
				    newMap.put("productGroup", "Total");
				    newMap.put("documentType", resultList.get(i-1).get("documentType").toString());
				    newMap.put("itemName", "");
				    newList.add(newMap);	
				    v1 = (BigDecimal) resultList.get(i).get("pcs");
					 v2 = (BigDecimal) resultList.get(i).get("grWt");
					 v3 = (BigDecimal) resultList.get(i).get("cstnPcs");
					 v4 = (BigDecimal) resultList.get(i).get("cstnWt");
					 v5 = (BigDecimal) resultList.get(i).get("diaPcs");
					 v6 = (BigDecimal) resultList.get(i).get("diaWt");
					 v7 = (BigDecimal) resultList.get(i).get("netWt");
					 v8 = (BigDecimal) resultList.get(i).get("amount");
					 v9 = (BigDecimal) resultList.get(i).get("tax");
		    }
	        prevCode = currCode;
        }
        
        int noOfRecords = resultList.size();
        Map<String, Object> newMap = new HashMap<String, Object>();
	    newMap.put("itemAccountingGroup", "");
	    newMap.put("itemAccountingGroup1", resultList.get(noOfRecords - 1).get("itemAccountingGroup1"));
	    newMap.put("itemAccountingGroupCode", resultList.get(noOfRecords - 1).get("itemAccountingGroupCode"));
	    newMap.put("pcs", v1);
	    newMap.put("grWt", v2);
	    newMap.put("cstnPcs", v3);
	    newMap.put("cstnWt", v4);
	    newMap.put("diaPcs", v5);
	    newMap.put("diaWt", v6);
	    newMap.put("netWt", v7);
	    newMap.put("amount", v8);
	    newMap.put("totalAmt", v8.add(v9));
	    newMap.put("tax", v9);
	    newMap.put("productGroup", "Total");
	    newMap.put("itemName", "");
	    newMap.put("documentType", resultList.get(noOfRecords - 1).get("documentType").toString());
	    newList.add(newMap);
	    resultList.addAll(newList);
        Collections.sort(resultList , (d1,d2) ->d1.get("documentType").toString().compareTo(d2.get("documentType").toString()));
        return resultList;
	}


	/**
	 * Returns the same list it was given. itemAccountingGroup, productGroup and itemName are
	 * turned into strings with toString, so each row needs those keys non-null. The other replace
	 * calls put back the value already there.
	 */
	private List<Map<String, Object>> formatResult(List<Map<String, Object>> dailyTransactionList) {
		for(Map<String, Object> newMap : dailyTransactionList){
    		newMap.replace("itemAccountingGroup",newMap.get("itemAccountingGroup").toString());
            newMap.replace("pcs", newMap.get("pcs"));
            newMap.replace("grWt", newMap.get("grWt"));
            newMap.replace("cstnPcs", newMap.get("cstnPcs"));
            newMap.replace("cstnWt", newMap.get("cstnWt"));
            newMap.replace("diaPcs", newMap.get("diaPcs"));
            newMap.replace("diaWt", newMap.get("diaWt"));
            newMap.replace("netWt", newMap.get("netWt"));
            newMap.replace("amount", newMap.get("amount"));
            newMap.replace("tax", newMap.get("tax"));
            newMap.replace("productGroup", newMap.get("productGroup").toString());
            newMap.replace("itemName", newMap.get("itemName").toString());
            newMap.replace("documentType", newMap.get("documentType"));
    	}
		
		return dailyTransactionList;
	}


	/**
	 * Builds the payment section for the cash summary. When docOwnCodeList is empty, it runs no
	 * query and returns an empty map. Otherwise the map holds genPayList1 (payment rows),
	 * genPayList2 (handling charges, then discount rows) and cashamount (a map with the cash
	 * payment amount).
	 */
	public Map<String, Object> getpaymentSection(LocalDate fromDate, LocalDate toDate, int branchCode, List<Integer> list,int index,List<Long> docOwnCodeList,int allowCashierCode) {
		List<Map<String, Object>> genPayList1 = new ArrayList<>();
		List<Map<String, Object>> genPayList2 = new ArrayList<>();
		List<Map<String, Object>> getSalDiscount = new ArrayList<>();
		List<Map<String, Object>> getPurchaseSalRetDiscount = new ArrayList<>();
		List<Map<String, Object>> gethandlingCharges = new ArrayList<>();
		List<Map<String, Object>> getCreditcard = new ArrayList<>();
		Map<String, Object> result = new HashMap<>();
		Map<String, Object> newmap = new HashMap<>();
		if(!(docOwnCodeList.isEmpty())){
		genPayList1 = getPayment1(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		getSalDiscount = getSalDiscount(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		getPurchaseSalRetDiscount = getPurchaseSalRetDiscount(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		gethandlingCharges = gethandlingCharges(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		getCreditcard = getCreditcard(fromDate, toDate, branchCode, list,index,docOwnCodeList,allowCashierCode);
		 if(!(genPayList1.isEmpty())) {// cash total is the row with transactionType 16
	    		// The loop stops at the first transactionType 16 row. Rows before it set
	    		// cashamount to 0.00, so it ends at 0.00 when no such row exists. If genPayList1
	    		// is empty, the map stays empty.
	    		for(Map<String, Object>map : genPayList1) {
	    			if(map.containsKey("transactionType")) {
	    				if(Integer.valueOf(map.get("transactionType").toString()) == 16) {
	    					newmap.put("cashamount", map.get("amount"));
	    					break;
	    				}
	    			  else {
	    				 newmap.put("cashamount", BigDecimal.valueOf(0.00)); 
				      }
	    		    }
	    		  else {
	    			  newmap.put("cashamount", BigDecimal.valueOf(0.00));
				  }
	    		}
	        }
		Map<String, Object> map1 = new HashMap<>(); 
		BigDecimal charges = BigDecimal.valueOf(0.00);
		// Handling charges combine the handling-charge component sum with card commissions, for
		// example 150.00 + 100.00 = 250.00. handlingchrgs goes through toString and new
		// BigDecimal, while crditcardCharges is cast directly.
		if(!gethandlingCharges.isEmpty()){
			charges = charges.add(new BigDecimal(gethandlingCharges.get(0).get("handlingchrgs").toString()));
		}
		if(!getCreditcard.isEmpty()){
			charges = charges.add((BigDecimal)getCreditcard.get(0).get("crditcardCharges"));
		}
		// The handling charges line is added even when zero. Its transactionType 12 becomes serial
		// 12, which getFormatedResult later moves into the first section's total.
		map1.put("transaction", "HANDLING CHARGES(+)");
		map1.put("transactionType",12);
		map1.put("type",1);
		map1.put("discount", charges);
		genPayList2.add(map1);
		// The sale discount line joins the purchase and sale-return discount rows, and that whole
		// list follows the handling charges line in genPayList2.
		if(!getSalDiscount.isEmpty()){
			map1 = new HashMap<>(); 
			map1.put("transaction", "SALE DISCOUNT(+)");
			map1.put("transactionType",26);
			map1.put("type",1);
			map1.put("discount", getSalDiscount.get(0).get("discount"));
			getPurchaseSalRetDiscount.add(map1);
		}
		genPayList2.addAll(getPurchaseSalRetDiscount);
		result.put("genPayList1", genPayList1);
		result.put("genPayList2", genPayList2);
		result.put("cashamount", newmap);
		}
		return result;
	}
	 
	/**
	 * Returns one row per payment category in the date range, counting only uncancelled documents
	 * and uncancelled payment lines. Each row holds a transactionType from 16 to 25, a label, and
	 * a net amount rounded to 2 places. Receivable lines add and other lines subtract, so 10000.00
	 * received and 1500.00 paid in cash give 8500.00. A positive branch limits the rows to that
	 * branch, and allowCashierCode 1 also limits them to docOwnCodeList.
	 */
	private List<Map<String, Object>> getPayment1(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		 StringBuilder queryString = new StringBuilder(3500);
        queryString.append(" SELECT (CASE WHEN b.paymentType =:cash THEN 16 "     
                + " WHEN b.paymentType =:creditCard THEN 17 "
                + " WHEN b.paymentType =:bank AND b.paymentSubType =1 THEN 18 "
                + " WHEN b.paymentType =:bank AND b.paymentSubType <>1 THEN 19 " 
                + " WHEN b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:receive THEN 20 "
                + " WHEN b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:pay THEN 21 "
                + " WHEN b.paymentType =:giftVou THEN 22 "
                + " WHEN b.paymentType =:adjBill THEN 23 "
                + " WHEN b.paymentType =:voucherRef THEN 24 "
                + " ELSE 25 END) AS transactionType, " 
                + " (CASE WHEN  b.paymentType =:cash THEN 'CASH(+)' " 
                + " WHEN  b.paymentType =:creditCard THEN 'CREDIT CARD(+)' " 
                + " WHEN  b.paymentType =:bank AND b.paymentSubType =1 THEN 'CHEQUE(+)' "
                + " WHEN  b.paymentType =:bank AND b.paymentSubType <>1 THEN 'RTGS/NEFT/DD(+)' "
                + " WHEN  b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:receive THEN 'CREDIT SALE(+)' "
                + " WHEN  b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:pay THEN 'CREDIT PURCHASE(-)' " 
                + " WHEN b.paymentType =:giftVou THEN 'GIFT VOUCHER(+)'  "
                + " WHEN  b.paymentType =:adjBill THEN 'ADJUST IN BILL(+)' " 
                + " WHEN b.paymentType =:voucherRef THEN 'VOUCHER REFERENCES(+)' "
                + " ELSE  'ONLINE PAYMENT(+)' END) AS transaction, "
				+ " ROUND(COALESCE(SUM((CASE WHEN b.receiptOrPayment =:receive THEN COALESCE(b.amount,0) ELSE -COALESCE(b.amount ,0) END)),0),2)AS amount "
				+ " FROM DocumentPaymentDetail b "
				+" JOIN DocumentMain a ON b.documentOwnCode = a.ownCode "
				+" AND a.cancelFlag =:cancelFlag AND a.finYearCode = b.finYearCode"
				+ " WHERE "
				+" b.cancelFlag =:cancelFlag "
				+ " AND " 
				 + " b.paymentType IN (:cash,:credit,:creditCard,:bank,:giftVou,:adjBill,:voucherRef,:onlinePay) "
				+ " AND a.compCode=:compCode AND a.tenantCode =:tenantCode "
				+" AND a.documentDate BETWEEN :fromDate AND :toDate AND a.finYearCode =:finYearCode ");
				if(branchCode > 0){
				if(allowCashierCode == 1){
				queryString.append("  AND b.documentOwnCode IN (:docOwnCodeList)");
				}
				queryString.append(" AND a.branchCode =:branchCode ");
				}
				// The GROUP BY case uses other numbers but has the same branches as the select
				// case. So each group maps to exactly one transactionType and label.
				queryString.append(" GROUP BY (CASE WHEN b.paymentType =:cash THEN 1 " 
                + " WHEN b.paymentType =:creditCard THEN 2 "  
                + " WHEN b.paymentType =:bank AND b.paymentSubType =1 THEN 3 "
                + " WHEN b.paymentType =:bank AND b.paymentSubType <>1 THEN 4 " 
                + " WHEN b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:receive THEN 6 "
                + " WHEN b.paymentType =:credit AND " 
                + " b.receiptOrPayment =:pay THEN 7 "
                + " WHEN b.paymentType =:giftVou THEN 13 "
                + " WHEN b.paymentType =:adjBill THEN 14 "
                + " WHEN b.paymentType =:voucherRef THEN 15 "
                + " ELSE 16 END) ORDER BY transactionType ");
				
				Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("fromDate", fromDate);
				hqlQuery.setParameter("toDate", toDate);
				hqlQuery.setParameter("cancelFlag", false);
				// The payment type codes bound here must match those stored on payment detail
				// rows. receive and pay take the ordinals of ReceiptPaymentSide.
				hqlQuery.setParameter("cash", (byte)1);
				hqlQuery.setParameter("credit", (byte)2);
				hqlQuery.setParameter("creditCard", (byte)3);
				hqlQuery.setParameter("bank", (byte)4);
				hqlQuery.setParameter("giftVou", (byte)5);
				hqlQuery.setParameter("adjBill", (byte)6);
				hqlQuery.setParameter("voucherRef", (byte)7);
				hqlQuery.setParameter("onlinePay", (byte)9);
				hqlQuery.setParameter("receive", (byte)ReceiptPaymentSide.RECEIVABLE.ordinal());
				hqlQuery.setParameter("pay", (byte)ReceiptPaymentSide.PAYABLE.ordinal());
				if(branchCode > 0){
					if(allowCashierCode == 1){
				    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
					}
				   hqlQuery.setParameter("branchCode", branchCode);
				}
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return hqlQuery.list();
	}


	/**
	 * Sums component 121 field values on uncancelled documents with template code 4 or 5 in the
	 * range. A field counts only if its document master answers configurations 270, 271, 272 and
	 * 274 with 1, 2, 1 and 2. Without a GROUP BY the aggregate yields one row, and the caller
	 * reads only its "discount" value and supplies its own label.
	 */
	private List<Map<String, Object>> getSalDiscount(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		StringBuilder queryString = new StringBuilder(2000);
		queryString.append(" SELECT 26 AS transactionType, 'SALE DISCOUNT(+)' AS TRANSACTION, "
			+" ROUND(COALESCE(SUM(COALESCE(b.componentValue,0)),0),2) AS discount "
				+ " FROM DocumentMain a "
				+ " JOIN DocumentField b ON a.ownCode=b.documentOwnCode "
			    + " AND b.componentCode = 121 "
			    + " AND a.finYearCode = b.finYearCode "
			    + " JOIN DocMasterFieldConfigAns p ON a.documentMasterCode = p.id.documentMasterCode "
			    + " AND p.id.configurationCode = 270 "
			    + " AND IFNULL(p.answerValue,0)=1 AND p.id.componentCode =121 "
			    + " AND b.fieldNo=p.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns q ON a.documentMasterCode = q.id.documentMasterCode "
			    + " AND q.id.configurationCode = 271 "
			    + " AND IFNULL(q.answerValue,0)=2 AND q.id.componentCode =121 "
			    + " AND b.fieldNo=q.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns r ON a.documentMasterCode = r.id.documentMasterCode "
			    + " AND r.id.configurationCode = 272 AND IFNULL(r.answerValue,0)=1 "
			    + " AND r.id.componentCode =121 AND b.fieldNo=r.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns s ON a.documentMasterCode = s.id.documentMasterCode "
			    + " AND s.id.configurationCode = 274 AND IFNULL(s.answerValue,0)=2 "
			    + " AND s.id.componentCode =121 AND b.fieldNo=s.id.fieldNo "
			    + " WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode "
			    + " AND a.documentDate BETWEEN :fromDate AND :toDate "
			    + " AND a.cancelFlag=:cancelFlag "
			    + " AND a.documentTemplateCode IN (:sale,:orderSale) "
			    + " AND a.finYearCode =:finYearCode "
			    );
			    // A positive branch limits the sum to that branch. With allowCashierCode 1, it is
			    // also limited to fields of documents in docOwnCodeList.
			    if(branchCode > 0){
			    if(allowCashierCode == 1){
				queryString.append("AND b.documentOwnCode IN (:docOwnCodeList) ");
				}
			    queryString.append(" AND a.branchCode =:branchCode ");
				}
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("sale", 4);
			hqlQuery.setParameter("orderSale", 5);
			if(branchCode > 0){
				if(allowCashierCode == 1){
			    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
				}
			  hqlQuery.setParameter("branchCode", branchCode);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}

	/**
	 * Sums component 121 values per transactionType: templates 1 and 2 give 27 (purchase
	 * discount), and template 29 gives 28 (sale return discount). A value counts as positive when
	 * configuration 271 answers 2 and is negated otherwise, so 100.00 becomes 100.00 or -100.00.
	 * Configurations 270, 272 and 274 must answer 1, 1 and 2.
	 */
	private List<Map<String, Object>> getPurchaseSalRetDiscount(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		StringBuilder queryString = new StringBuilder(3000);
		queryString.append(" SELECT ( CASE  WHEN a.documentTemplateCode IN (1,2) THEN 27 ELSE 28 END) AS transactionType, ")
					 .append(" (CASE  WHEN a.documentTemplateCode IN (1,2) ")
					 .append(" THEN 'PURCHASE DISCOUNT(-)' " )
					 .append(" ELSE 'SALE RETURN DISCOUNT(-)' " )
					 .append(" END) AS TRANSACTION, " )
					 .append(" ROUND(SUM(COALESCE(" )
				     .append(" CASE  WHEN a.documentTemplateCode IN (1,2) THEN" ) 
				     .append(" COALESCE(CASE WHEN IFNULL(q.answerValue,0)+0=2 THEN " ) 
		             .append(" b.componentValue+0  ELSE b.componentValue*-1 END,0) " )
		             .append(" ELSE " )
		             .append(" (CASE  WHEN a.documentTemplateCode IN (29) THEN " ) 
		             .append(" COALESCE(CASE WHEN IFNULL(q.answerValue,0)+0=2 " ) 
		             .append(" THEN COALESCE(b.componentValue+0,0) " ) 
		             .append(" ELSE COALESCE (b.componentValue*-1,0) END,0)" ) 
		             .append(" ELSE 0 " ) 
		             .append(" END)" ) 
		             .append("END,0)),2) AS discount " )
		             .append(" FROM document_main a " ) 
                     .append(" JOIN document_field b ON a.ownCode=b.documentOwnCode " ) 
                     .append(" AND b.componentCode = 121 " ) 
                     .append(" AND a.finYearCode = b.finYearCode " ) 
                     .append(" JOIN docmaster_field_config_ans p " ) 
                     .append(" ON a.documentMasterCode = p.documentMasterCode " ) 
                     .append(" AND p.configurationCode = 270 AND IFNULL(p.answerValue,0)=1" ) 
                     .append("  AND p.componentCode =121 " ) 
                     .append(" AND p.fieldNo=b.fieldNo " ) 
                     .append(" JOIN docmaster_field_config_ans q ON a.documentMasterCode = q.documentMasterCode " ) 
                     .append(" AND q.configurationCode = 271 " ) 
                     .append(" AND q.componentCode =121 " ) 
                     .append(" AND q.fieldNo=b.fieldNo " ) 
                     .append(" JOIN docmaster_field_config_ans r ON a.documentMasterCode = r.documentMasterCode " ) 
                     .append(" AND r.configurationCode = 272 AND IFNULL(r.answerValue,0)+0 = 1 " ) 
                     .append("  AND r.componentCode =121 " ) 
                     .append(" AND r.fieldNo=b.fieldNo " ) 
                     .append(" JOIN docmaster_field_config_ans s ON a.documentMasterCode = s.documentMasterCode " ) 
                     .append(" AND s.configurationCode = 274 AND IFNULL(s.answerValue,0) = 2 " ) 
                     .append(" AND s.componentCode =121 " ) 
                     .append(" AND s.fieldNo=b.fieldNo " ) 
                     .append(" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode " ) 
                     .append(" AND a.documentDate BETWEEN :fromDate AND :toDate " ) 
                     .append(" AND a.cancelFlag=:cancelFlag " ) 
                     .append(" AND a.documentTemplateCode IN (:urd,:rd,:saleRet) " )
                     .append(" AND a.finYearCode =:finYearCode ");
                     if(branchCode > 0){
                     if(allowCashierCode == 1){
                     queryString.append("AND b.documentOwnCode IN (:docOwnCodeList) ");
                     }
                     queryString.append(" AND a.branchCode =:branchCode ");
                     }	  
	       queryString.append(" GROUP BY transactionType ");
	       queryString.append(" ORDER BY transactionType "); 
	       
	       // createSQLQuery runs the text as SQL, which this text needs because it names tables
	       // such as document_main rather than entities.
	       Query hqlQuery = documentDataRepository.createSQLQuery(queryString.toString());
	       
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("urd", 2);
			hqlQuery.setParameter("rd", 1);
			hqlQuery.setParameter("saleRet", 29);
		 	if(branchCode > 0){
		 	    if(allowCashierCode == 1){
			    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
		 	    }
			    hqlQuery.setParameter("branchCode", branchCode);
		 	}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}
	/**
	 * Uses the same filters as getSalDiscount, except that configuration 271 must answer 1. Sums
	 * component 121 into handlingchrgs as one aggregate row.
	 */
	private List<Map<String, Object>> gethandlingCharges(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		StringBuilder queryString = new StringBuilder(2000);
		queryString.append(" SELECT 12 AS transactionType, 'HANDLING CHARGES(+)' AS TRANSACTION, "
			+" ROUND(COALESCE(SUM(COALESCE(b.componentValue,0)),0),2) AS handlingchrgs "
				+ " FROM DocumentMain a "
				+ " JOIN DocumentField b ON a.ownCode=b.documentOwnCode "
			    + " AND b.componentCode = 121 "
			    + " AND a.finYearCode = b.finYearCode "
			    + " JOIN DocMasterFieldConfigAns p ON a.documentMasterCode = p.id.documentMasterCode "
			    + " AND p.id.configurationCode = 270 "
			    + " AND IFNULL(p.answerValue,0)=1 AND p.id.componentCode =121 "
			    + " AND b.fieldNo=p.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns q ON a.documentMasterCode = q.id.documentMasterCode "
			    + " AND q.id.configurationCode = 271 "
			    + " AND IFNULL(q.answerValue,0)=1 AND q.id.componentCode =121 "
			    + " AND b.fieldNo=q.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns r ON a.documentMasterCode = r.id.documentMasterCode "
			    + " AND r.id.configurationCode = 272 "
			    + " AND IFNULL(r.answerValue,0)=1 AND r.id.componentCode =121 "
			    + " AND b.fieldNo=r.id.fieldNo "
			    + " JOIN DocMasterFieldConfigAns s ON a.documentMasterCode = s.id.documentMasterCode "
			    + " AND s.id.configurationCode = 274 AND IFNULL(s.answerValue,0)=2 "
			    + " AND s.id.componentCode =121 AND b.fieldNo=s.id.fieldNo "
			    + " WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode "
			    + " AND a.documentDate BETWEEN :fromDate "
			    + " AND :toDate AND a.cancelFlag=:cancelFlag "
			    + " AND a.documentTemplateCode IN (:sale,:orderSale) "
			    + " AND a.finYearCode =:finYearCode "
			    );
			    if(branchCode > 0){
			    if(allowCashierCode == 1){
				queryString.append("AND b.documentOwnCode IN (:docOwnCodeList) ");
				}
			    queryString.append(" AND a.branchCode =:branchCode ");
				}
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("sale", 4);
			hqlQuery.setParameter("orderSale", 5);
			if(branchCode > 0){
				if(allowCashierCode == 1){
			    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
				}
			   hqlQuery.setParameter("branchCode", branchCode);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}
	/**
	 * Sums the commission amount of credit-card payment lines (payment type 3) into
	 * crditcardCharges as one aggregate row. Only uncancelled template 4 and 5 documents in the
	 * range count.
	 */
	private List<Map<String, Object>> getCreditcard(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		StringBuilder queryString = new StringBuilder(850);
		queryString.append(" SELECT 12 AS transactionType, 'HANDLING CHARGES(+)' AS TRANSACTION, "
			+" ROUND(COALESCE(SUM(dm.commisionAmount),0),2) AS crditcardCharges "
				+ " FROM DocumentMain a ")
				.append(" JOIN DocumentPaymentDetail dm ON a.ownCode = dm.documentOwnCode ")
				.append(" AND dm.paymentType =:creditCard ")
				.append(" AND a.finYearCode = dm.finYearCode ")
			 	.append(" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode ")
			    .append(" AND a.documentDate BETWEEN :fromDate ")
			    .append(" AND :toDate AND a.cancelFlag=:cancelFlag ")
			    .append(" AND a.documentTemplateCode IN (:sale,:orderSale) ")
			    .append(" AND a.finYearCode =:finYearCode ");
			if(branchCode > 0){
				if(allowCashierCode == 1){
			    queryString.append("AND dm.documentOwnCode IN (:docOwnCodeList) ");
				}
			    queryString.append(" AND a.branchCode =:branchCode ");
				}
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("sale", 4);
			hqlQuery.setParameter("orderSale", 5);
			hqlQuery.setParameter("creditCard", (byte)3);
			if(branchCode > 0){
				if(allowCashierCode == 1){
			    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
				}
			   hqlQuery.setParameter("branchCode", branchCode);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			return hqlQuery.list();
	}


	/**
	 * Fetches the round-off and order-adjusted rows. When docOwnCodeList is empty, it returns an
	 * empty map without querying.
	 */
	private Map<String, Object>  getOrderAdjustOrderAdvList(LocalDate fromDate, LocalDate toDate, int branchCode,
			List<Integer> list, int index, List<Long> docOwnCodeList,int allowCashierCode) {
		Map<String, Object> roundOffMap = new HashMap<>();
		Map<String, Object> orderAdjustMap = new HashMap<>();
		Map<String, Object> result = new HashMap<>();
		if(!(docOwnCodeList.isEmpty())){
		roundOffMap = getRoundOff(fromDate, toDate, branchCode, list, index,docOwnCodeList,allowCashierCode);
		orderAdjustMap = getOrderAdjust(fromDate, toDate, branchCode, list, index,docOwnCodeList,allowCashierCode);
		result.put("roundOffMap", roundOffMap);
		result.put("orderAdjustMap", orderAdjustMap);
		}
		return result;
	}

	/**
	 * Sums component 123 values on uncancelled documents with template 2, 4, 5 or 29 into one row
	 * labelled ROUND OFF(-). uniqueResult suits this single aggregate row. The caller renumbers it
	 * as serial 29.
	 */
	private Map<String, Object> getRoundOff(LocalDate fromDate, LocalDate toDate, int branchCode, List<Integer> list,int index,List<Long> docOwnCodeList,int allowCashierCode ) {
		Map<String, Object>  balanceMap = new HashMap<String, Object>();
		StringBuilder queryString = new StringBuilder(700);
		queryString.append(" SELECT 28 AS transactionType,'ROUND OFF(-)' AS transaction, "
			+" ROUND(COALESCE(SUM(COALESCE(c.componentValue,0)),0),2)AS amount "
			+" FROM DocumentMain a "
			+" JOIN DocumentField c ON a.ownCode=c.documentOwnCode AND c.componentCode = 123 "
			+" AND a.finYearCode = c.finYearCode "
			+" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode "
			+" AND a.documentDate BETWEEN :fromDate AND :toDate "
			+ " AND a.cancelFlag=:cancelFlag "
			+ " AND a.documentTemplateCode IN (:urd,:sale,:orderSale,:saleRet) "
			+ " AND a.finYearCode =:finYearCode ");
			 if(branchCode > 0){
			 if(allowCashierCode == 1){
		     queryString.append(" AND c.documentOwnCode IN (:docOwnCodeList) ");
			 }
			  queryString.append(" AND a.branchCode =:branchCode ");
			  }
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("fromDate", fromDate);
			hqlQuery.setParameter("toDate", toDate);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("urd", 2);
			hqlQuery.setParameter("sale", 4);
			hqlQuery.setParameter("orderSale", 5);
			hqlQuery.setParameter("saleRet", 29);
			if(branchCode > 0){
			if(allowCashierCode == 1){
			 hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
			}
			hqlQuery.setParameter("branchCode", branchCode);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			balanceMap = (Map<String, Object>) hqlQuery.uniqueResult();
			return balanceMap;
	}
	/**
	 * Same shape as getRoundOff, for component 83 and labelled ORDER ADJUSTED(+). The caller
	 * numbers it serial 30.
	 */
	private Map<String, Object> getOrderAdjust(LocalDate fromDate, LocalDate toDate, int branchCode, List<Integer> list,int index,List<Long> docOwnCodeList,int allowCashierCode ) {
		Map<String, Object>  balanceMap = new HashMap<String, Object>();
		StringBuilder queryString = new StringBuilder(700);
		queryString.append(" SELECT 30 AS transactionType,'ORDER ADJUSTED(+)'"
				+ " AS transaction, ROUND(COALESCE(SUM(COALESCE(c.componentValue,0)),0),2)AS amount "
				+ " FROM DocumentMain a JOIN DocumentField c ON a.ownCode=c.documentOwnCode AND c.componentCode = 83 "
				+ " AND a.finYearCode = c.finYearCode WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode "
				+ " AND a.documentDate BETWEEN :fromDate AND :toDate AND a.cancelFlag=:cancelFlag "
				+ " AND a.documentTemplateCode IN (:urd,:sale,:orderSale,:saleRet) "
				+ " AND a.finYearCode =:finYearCode ");
				if(branchCode > 0){
				if(allowCashierCode == 1){
				queryString.append(" AND c.documentOwnCode IN (:docOwnCodeList) ");
				}
				queryString.append(" AND a.branchCode =:branchCode ");
				}
				Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				hqlQuery.setParameter("fromDate", fromDate);
				hqlQuery.setParameter("toDate", toDate);
				hqlQuery.setParameter("cancelFlag", false);
				hqlQuery.setParameter("urd", 2);
				hqlQuery.setParameter("sale", 4);
				hqlQuery.setParameter("orderSale", 5);
				hqlQuery.setParameter("saleRet", 29);
				if(branchCode > 0){
				if(allowCashierCode == 1){	
			    hqlQuery.setParameterList("docOwnCodeList", docOwnCodeList);
				}			 
				hqlQuery.setParameter("branchCode", branchCode);
				}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			balanceMap = (Map<String, Object>) hqlQuery.uniqueResult();
			return balanceMap;
    					
	}


	/**
	 * Finds the serial 12 handling charges row (the last one if there are several) and marks it
	 * type 1. It then moves that row's amount from the serial 32 total to the serial 14 total and
	 * sorts all rows by serial. For example, with charges of 250.00, totals of 10000.00 and
	 * 9000.00 become 10250.00 and 8750.00. Every row needs a serial, and the sort casts it to
	 * Integer.
	 */
	private List<Map<String, Object>> getFormatedResult(List<Map<String, Object>> finalList, int jasperFlag) {
		BigDecimal finalAmt = BigDecimal.valueOf(0.00);
		for(Map<String, Object> map : finalList){
		  if(Integer.valueOf(map.get("serial").toString())==12){
		  finalAmt = ((BigDecimal)map.get("amount"));	
		  map.replace("type", Integer.valueOf(1));
		  }
		}
		
		// move the serial 12 amount from the second section's total to the first one's
		for(Map<String, Object> map : finalList){
		  if(map.containsKey("serial")){
			if(Integer.valueOf(map.get("serial").toString())==14){
		      map.replace("amount", (((BigDecimal)map.get("amount")).add(finalAmt))); 
		     }
			if(Integer.valueOf(map.get("serial").toString())==32){
		      map.replace("amount", ((BigDecimal)map.get("amount"))
		    		  .subtract(finalAmt)); 
		     }  
		  }
		}
		Collections.sort(finalList , (d1,d2) ->((Integer)d1.get("serial")).compareTo(((Integer)d2.get("serial"))));	 	
		return finalList;
	}

	/**
	 * Appends to the given list and returns that same list. Duplicates are kept, and rows without
	 * rtinstantCode are skipped.
	 */
	private List<Integer> getInstanceList(List<Map<String, Object>> dailyTransactionList,List<Integer> instanceList) {
		for(Map<String, Object> map : dailyTransactionList){
		   if(map.get("rtinstantCode")!=null)
		   instanceList.add(Integer.valueOf(map.get("rtinstantCode").toString()));
		}
		return instanceList;
	}

	/**
	 * Matches each rate row to order rows with equal branchCode, rtinstantCode and itemSubCode.
	 * Each match gets the rate row's standRate and an amount of standRate times fineWt, where a
	 * missing value counts as zero: 6000.00 × 2.500 = 15000.00000. Matching uses equals, so the
	 * values must share a boxed type. When several rate rows match, the last one wins. Returns the
	 * same list.
	 */
	private List<Map<String, Object>> updaterRate(List<Map<String, Object>> dailyTransactionList,
			List<Map<String, Object>> finelist3) {
		for(Map<String, Object> map : finelist3){
			for(Map<String, Object> map1 : dailyTransactionList){
			   if(map.get("branchCode").equals(map1.get("branchCode")) && map.get("rtinstantCode").equals(map1.get("rtinstantCode")) && map.get(ITEM_SUB_CODE).equals(map1.get(ITEM_SUB_CODE))){
	             map1.put("standRate", map.get("standRate"));
	             BigDecimal standRateValue = BigDecimal.ZERO;
				 BigDecimal fineWtValue = BigDecimal.ZERO;
	             if(((BigDecimal)map.get("standRate"))!=null){
	            	 standRateValue = ((BigDecimal)map.get("standRate"));
	             }
	            	 if(((BigDecimal)map1.get(FINE_WT))!=null){ 
	            	 fineWtValue = ((BigDecimal)map1.get(FINE_WT));
	            	 }
	             map1.put("amount", (standRateValue.multiply(fineWtValue)));
	             standRateValue = BigDecimal.ZERO;
	             fineWtValue = BigDecimal.ZERO;
			   }
			}
		 }
		
		return dailyTransactionList;
	}

	/**
	 * Sorts the rows by branchCode and splits them into branch runs. Returns only the total rows
	 * that getTotalForOrder makes for each run, not the order rows themselves.
	 */
	private List<Map<String, Object>> calculateSubTotal(List<Map<String, Object>> newList) {
		// The stable sort keeps the order of rows within each branch, so the runs below see them
		// in their original order.
		Collections.sort(newList , (d1,d2) -> (Integer.valueOf(d1.get("branchCode").toString())).compareTo((Integer.valueOf(d2.get("branchCode").toString()))));
    	int prevCode = Integer.valueOf(newList.get(0).get("branchCode").toString());
	    List<Map<String, Object>> tempList  = new ArrayList<>();
	    List<Map<String, Object>> listwithAllTotal = new ArrayList<>();
	    List<Map<String, Object>> fineList = new ArrayList<>();
	    for (Map<String, Object> map : newList) {
	    int currCode = Integer.valueOf(map.get("branchCode").toString());
	    if (currCode == prevCode) {
	        tempList.add(map);
	    } else {
	    if (currCode != prevCode) {
	        listwithAllTotal = getTotalForOrder(tempList);
	        tempList = new ArrayList<>();
	    }
	        tempList.add(map);
	    } 
	      for (Map<String, Object> map1 : listwithAllTotal) {
	            fineList.add(map1);
	    }
	        listwithAllTotal = new ArrayList<>();
	        prevCode = currCode;
	    }
	   listwithAllTotal = getTotalForOrder(tempList);
	   for (Map<String, Object> map1 : listwithAllTotal) {
        fineList.add(map1);
    }
    return fineList;
	}

	/**
	 * Works within one branch. Sums netWt, grWt, fineWt and amount over consecutive rows of equal
	 * rtFreezCode and emits one row per run, copying descriptive fields from the run's last row.
	 * For example, runs A, A, B yield two rows. The list must be non-empty.
	 */
	private List<Map<String, Object>> getTotalForOrder(List<Map<String, Object>> newList1) { 
		List<Map<String, Object>> newList3  = new ArrayList<>();
        int prevSubCode = Integer.valueOf(newList1.get(0).get("rtFreezCode").toString());
    	BigDecimal v1 = BigDecimal.ZERO;
		BigDecimal v2 = BigDecimal.ZERO;
		BigDecimal v3 = BigDecimal.ZERO;
		BigDecimal v4 = BigDecimal.ZERO;
        for (int i = 0; i < newList1.size(); i++) {
	        if (prevSubCode == Integer.valueOf(newList1.get(i).get(RT_FREEZ_CODE).toString())) {	
	        v1 = v1.add((BigDecimal) newList1.get(i).get("netWt"));
	        v2 = v2.add((BigDecimal) newList1.get(i).get("grWt"));
	        v3 = v3.add((BigDecimal) newList1.get(i).get(FINE_WT));
	        v4 = v4.add((BigDecimal) newList1.get(i).get("amount"));
	        } else {
	          Map<String, Object> newMap = new HashMap<String, Object>();
		      newMap.put(ITEM_SUB_NAME, newList1.get(i-1).get(ITEM_SUB_NAME));
		      newMap.put(ITEM_SUB_CODE, newList1.get(i-1).get(ITEM_SUB_CODE));
		      newMap.put(RT_FREEZ_CODE, newList1.get(i-1).get(RT_FREEZ_CODE));
		      newMap.put("branchCode", newList1.get(i-1).get("branchCode"));
		      newMap.put("branchName", newList1.get(i-1).get("branchName"));
		      newMap.put("standRate1", newList1.get(i-1).get("standRate1"));
		      newMap.put("netWt", v1);
		      newMap.put("grWt", v2);
		      newMap.put(FINE_WT, v3);
		      newMap.put("amount", v4);
		      newMap.put("rtFreezName", newList1.get(i-1).get("rtFreezName"));
		      newList3.add(newMap);
		      // The accumulators restart from the row that began the new run.
		      v4 = (BigDecimal) newList1.get(i).get("amount");
			  v3 = (BigDecimal) newList1.get(i).get(FINE_WT);
			  v2 = (BigDecimal) newList1.get(i).get("grWt");
			  v1 = (BigDecimal) newList1.get(i).get("netWt");
		    }
	        prevSubCode = Integer.valueOf(newList1.get(i).get(RT_FREEZ_CODE).toString());
        }
        int noOfRecords = newList1.size();
        Map<String, Object> newMap = new HashMap<String, Object>();
        newMap.put(ITEM_SUB_NAME, newList1.get(noOfRecords-1).get(ITEM_SUB_NAME));
	    newMap.put(ITEM_SUB_CODE, newList1.get(noOfRecords-1).get(ITEM_SUB_CODE));
	    newMap.put(RT_FREEZ_CODE, newList1.get(noOfRecords-1).get(RT_FREEZ_CODE));
	    newMap.put("branchCode", newList1.get(noOfRecords-1).get("branchCode"));
	    newMap.put("branchName", newList1.get(noOfRecords-1).get("branchName"));
	    newMap.put("standRate1", newList1.get(noOfRecords-1).get("standRate1"));
	    newMap.put("netWt", v1);
	    newMap.put("grWt", v2);
	    newMap.put(FINE_WT, v3);
	    newMap.put("amount", v4);
	    newMap.put("rtFreezName", newList1.get(noOfRecords-1).get("rtFreezName"));
		newList3.add(newMap);
        return newList3;
	}

	/**
	 * For each run of equal itemSubCode, appends a Total row (branchName Total, blank itemSubName)
	 * with summed weights and amount, then sorts the whole list by branchCode. Each Total takes
	 * the branchCode of its run's last row. The stable sort places it after that branch's original
	 * rows. Returns the same list, now longer.
	 */
	private List<Map<String, Object>> typewiseTotal(List<Map<String, Object>> rngList) {
		List<Map<String, Object>> newList  = new ArrayList<>();
        int prevCode = Integer.valueOf(rngList.get(0).get(ITEM_SUB_CODE).toString());
    	BigDecimal v1 = BigDecimal.ZERO;
		BigDecimal v2 = BigDecimal.ZERO;
		BigDecimal v3 = BigDecimal.ZERO;
		BigDecimal v4 = BigDecimal.ZERO;
        for (int i = 0; i < rngList.size(); i++) {
            int currSubCode = Integer.valueOf(rngList.get(i).get(ITEM_SUB_CODE).toString());
 	    	if (currSubCode == prevCode) {
	        v1 = v1.add((BigDecimal) rngList.get(i).get("netWt"));
	        v2 = v2.add((BigDecimal) rngList.get(i).get("grWt"));
	        v3 = v3.add((BigDecimal) rngList.get(i).get(FINE_WT));
	        v4 = v4.add((BigDecimal) rngList.get(i).get("amount"));
	        } else {
	          Map<String, Object> newMap = new HashMap<String, Object>();
		      newMap.put(ITEM_SUB_NAME, "");
		      newMap.put(ITEM_SUB_CODE, rngList.get(i-1).get(ITEM_SUB_CODE));
		      newMap.put(RT_FREEZ_CODE, rngList.get(i-1).get(RT_FREEZ_CODE));
		      newMap.put("branchCode", rngList.get(i-1).get("branchCode"));
		      newMap.put("standRate1", rngList.get(i-1).get("standRate1"));
		      newMap.put("branchName", "Total");
		      newMap.put("netWt", v1);
		      newMap.put("grWt", v2);
		      newMap.put(FINE_WT, v3);
		      newMap.put("amount", v4);
		      newList.add(newMap);
		      v4 = (BigDecimal) rngList.get(i).get("amount");
			  v3 = (BigDecimal) rngList.get(i).get(FINE_WT);
			  v2 = (BigDecimal) rngList.get(i).get("grWt");
			  v1 = (BigDecimal) rngList.get(i).get("netWt");
		    }
	        prevCode = currSubCode;
        }
        int noOfRecords = rngList.size();
        Map<String, Object> newMap = new HashMap<String, Object>();
        newMap.put(ITEM_SUB_NAME, "");
	    newMap.put(ITEM_SUB_CODE, rngList.get(noOfRecords-1).get(ITEM_SUB_CODE));
	    newMap.put(RT_FREEZ_CODE, rngList.get(noOfRecords-1).get(RT_FREEZ_CODE));
	    newMap.put("branchCode", rngList.get(noOfRecords-1).get("branchCode"));
	    newMap.put("standRate1", rngList.get(noOfRecords-1).get("standRate1"));
	    newMap.put("branchName", "Total");
	    newMap.put("netWt", v1);
	    newMap.put("grWt", v2);
	    newMap.put(FINE_WT, v3);
	    newMap.put("amount", v4);
	    newList.add(newMap);
	    rngList.addAll(newList);
        Collections.sort(rngList , (d1,d2) -> (Integer.valueOf(d1.get("branchCode").toString())).compareTo((Integer.valueOf(d2.get("branchCode").toString()))));
        return rngList;
	}

	/**
	 * Works like typewiseTotal, but on runs of equal branchCode. Appends a SubTotal row per branch
	 * with summed weights and amount and an Integer branchCode, then sorts by branchCode in place.
	 * The caller sees the result through the list it passed.
	 */
	private void getClubbedTotal(List<Map<String, Object>> rngList) {
		List<Map<String, Object>> newList  = new ArrayList<>();
        // The list must be non-empty. The caller checks this before calling.
        int prevCode = Integer.valueOf(rngList.get(0).get("branchCode").toString());
    	BigDecimal v1 = BigDecimal.ZERO;
		BigDecimal v2 = BigDecimal.ZERO;
		BigDecimal v3 = BigDecimal.ZERO;
		BigDecimal v4 = BigDecimal.ZERO;
        for (int i = 0; i < rngList.size(); i++) {
			int currSubCode = Integer.valueOf(rngList.get(i).get("branchCode").toString());
 	    	if (currSubCode == prevCode) {
	        v1 = v1.add((BigDecimal) rngList.get(i).get("netWt"));
	        v2 = v2.add((BigDecimal) rngList.get(i).get("grWt"));
	        v3 = v3.add((BigDecimal) rngList.get(i).get(FINE_WT));
	        v4 = v4.add((BigDecimal) rngList.get(i).get("amount"));
	        } else {
	          Map<String, Object> newMap = new HashMap<String, Object>();
		      newMap.put("branchName", "SubTotal");
		      newMap.put(ITEM_SUB_CODE, rngList.get(i-1).get(ITEM_SUB_CODE));
		      newMap.put(RT_FREEZ_CODE, rngList.get(i-1).get(RT_FREEZ_CODE));
		      newMap.put("branchCode", Integer.valueOf(rngList.get(i-1).get("branchCode").toString()));
		      newMap.put("netWt", v1);
		      newMap.put("grWt", v2);
		      newMap.put(FINE_WT, v3);
		      newMap.put("amount", v4);
		      newList.add(newMap);
		      v4 = (BigDecimal) rngList.get(i).get("amount");
			  v3 = (BigDecimal) rngList.get(i).get(FINE_WT);
			  v2 = (BigDecimal) rngList.get(i).get("grWt");
			  v1 = (BigDecimal) rngList.get(i).get("netWt");
		    }
	        prevCode = currSubCode;
        }
        int noOfRecords = rngList.size();
        Map<String, Object> newMap = new HashMap<String, Object>();
        newMap.put("branchName", "SubTotal");
	    newMap.put(ITEM_SUB_CODE, rngList.get(noOfRecords-1).get(ITEM_SUB_CODE));
	    newMap.put(RT_FREEZ_CODE, rngList.get(noOfRecords-1).get(RT_FREEZ_CODE));
	    newMap.put("netWt", v1);
	    newMap.put("grWt", v2);
	    newMap.put(FINE_WT, v3);
	    newMap.put("amount", v4);
	    newMap.put("branchCode", Integer.valueOf(rngList.get(noOfRecords-1).get("branchCode").toString()));
		newList.add(newMap);
	    rngList.addAll(newList);
        Collections.sort(rngList , (d1,d2) -> (Integer.valueOf(d1.get("branchCode").toString())).compareTo((Integer.valueOf(d2.get("branchCode").toString()))));
	}
}
