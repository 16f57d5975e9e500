/*
 * Builds the payment part of printed documents from stored voucher and payment rows.
 * fillPaymentMethod reads a document's voucher row and then either uses an accounting voucher sum
 * or groups its payment rows into up to five numbered method and amount pairs of a
 * PaymentDetailModel. fillPaymentList turns the five amount slots of a ReportDataBean into framed
 * text lines with a total. getInstallmentPaymentDetails lists the payment mode of each uncancelled
 * payment row for several documents. The payment queries are limited to the tenant's firm
 * financial year id.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.printing.AccountingVoucherDataService;
import com.acme.common.data.model.InstallmentPaymentDetails;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentDataServiceImpl extends BaseTransactionServiceForDocument  implements PaymentDataService{

	/**
	 * Runs the HQL queries and supplies the tenant identity whose firm financial year id filters
	 * payment rows.
	 */
	@Autowired
	private DocumentDataRepository docdata;
	
	/**
	 * Supplies the summed voucher amount for the adjusted bill case in fillPaymentMethod.
	 */
	@Autowired
	private AccountingVoucherDataService accountingVoucherDataService;
	
	@Override
	public void fillPaymentList(ReportDataBean reportDataBean) {
		List<PaymentListModel> paymentList = new ArrayList<PaymentListModel>();
		// Starts at 0.00 with scale 2, and add keeps the larger scale, so 100.00 plus 50.5 gives
		// 150.50.
		BigDecimal totalAmount = BigDecimal.valueOf(0,2);
		
		// The total frame further down uses this same test, so the header and the total always
		// appear together.
		if((reportDataBean.getPaymentAmount1() != null && !("0.00").equals(reportDataBean.getPaymentAmount1().toString())) || (reportDataBean.getPaymentAmount2() != null && !("0.00").equals(reportDataBean.getPaymentAmount2().toString())) || (reportDataBean.getPaymentAmount3() != null && !("0.00").equals(reportDataBean.getPaymentAmount3().toString())) || (reportDataBean.getPaymentAmount4() != null && !("0.00").equals(reportDataBean.getPaymentAmount4().toString())) || (reportDataBean.getPaymentAmount5() != null && !("0.00").equals(reportDataBean.getPaymentAmount5().toString()))){
			
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr("==================================");
			paymentList.add(paymentListModel);
			paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr("******** Advance Received  *******");
			paymentList.add(paymentListModel);
			paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr("==================================");
			paymentList.add(paymentListModel);
		}
		
		if((reportDataBean.getPaymentAmount1() != null && !("0.00").equals(reportDataBean.getPaymentAmount1().toString()))) {
			PaymentListModel paymentListModel = new PaymentListModel();
			// The method label is concatenated as it is, so a null method prints as "null".
			paymentListModel.setPaymentStr(reportDataBean.getPaymentMethod1()+" :- "+reportDataBean.getPaymentAmount1());
			paymentList.add(paymentListModel);
			totalAmount =	totalAmount.add(reportDataBean.getPaymentAmount1());
		}
		
		if((reportDataBean.getPaymentAmount2() != null && !("0.00").equals(reportDataBean.getPaymentAmount2().toString()))) {
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr(reportDataBean.getPaymentMethod2()+" :- "+reportDataBean.getPaymentAmount2());
			paymentList.add(paymentListModel);
			totalAmount =	totalAmount.add(reportDataBean.getPaymentAmount2());
		}
		
		if((reportDataBean.getPaymentAmount3() != null && !("0.00").equals(reportDataBean.getPaymentAmount3().toString()))) {
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr(reportDataBean.getPaymentMethod3()+" :- "+reportDataBean.getPaymentAmount3());
			paymentList.add(paymentListModel);
			totalAmount =	totalAmount.add(reportDataBean.getPaymentAmount3());
		}
		
		if((reportDataBean.getPaymentAmount4() != null && !("0.00").equals(reportDataBean.getPaymentAmount4().toString()))) {
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr(reportDataBean.getPaymentMethod4()+" :- "+reportDataBean.getPaymentAmount4());
			paymentList.add(paymentListModel);
			totalAmount =	totalAmount.add(reportDataBean.getPaymentAmount4());
		}
		
		if((reportDataBean.getPaymentAmount5() != null && !("0.00").equals(reportDataBean.getPaymentAmount5().toString()))) {
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr(reportDataBean.getPaymentMethod5()+" :- "+reportDataBean.getPaymentAmount5());
			paymentList.add(paymentListModel);
			totalAmount =	totalAmount.add(reportDataBean.getPaymentAmount5());
		}
		
		if((reportDataBean.getPaymentAmount1() != null && !("0.00").equals(reportDataBean.getPaymentAmount1().toString())) || (reportDataBean.getPaymentAmount2() != null && !("0.00").equals(reportDataBean.getPaymentAmount2().toString())) || (reportDataBean.getPaymentAmount3() != null && !("0.00").equals(reportDataBean.getPaymentAmount3().toString())) || (reportDataBean.getPaymentAmount4() != null && !("0.00").equals(reportDataBean.getPaymentAmount4().toString())) || (reportDataBean.getPaymentAmount5() != null && !("0.00").equals(reportDataBean.getPaymentAmount5().toString()))){
			PaymentListModel paymentListModel = new PaymentListModel();
			paymentListModel.setPaymentStr("==================================");
			paymentList.add(paymentListModel);
			paymentListModel = new PaymentListModel();
			// For example " Total      :- Rs  150.50".
			paymentListModel.setPaymentStr(" Total      :- Rs  "+totalAmount);
			paymentList.add(paymentListModel);
		}
		// Always replaces the bean's list, with an empty one when no slot counts.
		reportDataBean.setPaymentList(paymentList);
	}
	
	@Override
	public void fillPaymentMethod(DocumentMain documentToPrint,PaymentDetailModel paymentDetailObject, int voucherMasterCode) {
		byte paymentDetailsEffect = 0;
		long voucherOwnCode = 0;
		BigDecimal voucherAmount = new BigDecimal("0.00");
		
		Boolean isReceiptOrPayment = false;
		String queryString1 = "select COALESCE(paymentDetailsEffect,0),COALESCE(voucherOwnCode,0) from DocumentVoucher where   documentOwnCode=:owncode and voucherMasterCode=:voucherMasterCode ";
		Query hqlQuery1 = docdata.createQuery(queryString1);
		hqlQuery1.setParameter("voucherMasterCode", voucherMasterCode);
		hqlQuery1.setParameter("owncode", documentToPrint.getOwnCode());
		List<Object[]> objectList = hqlQuery1.list();
		// With several voucher rows the last one read wins. With none, both values stay 0 and the
		// payment detail branch runs. The casts need the columns mapped as Byte and Long.
		for(Object[] vouEle : objectList) {
			paymentDetailsEffect = (byte) vouEle[0];
			voucherOwnCode = (long) vouEle[1];
		}
			
		if(paymentDetailsEffect > 0) {
			paymentDetailObject.setPaymentMethod1("By Adj.Bill");
			voucherAmount = accountingVoucherDataService.getSumOfAmount(documentToPrint.getOwnCode(),voucherOwnCode);
			// A null sum and a sum that prints as "0.00" both leave slot 1 at 0.00.
			if(voucherAmount != null && !("0.00").equals(voucherAmount.toString())) {
					paymentDetailObject.setPaymentAmount1(voucherAmount);
			}else {
				paymentDetailObject.setPaymentAmount1(new BigDecimal("0.00"));
			}
		}else {
		
	
		
		// Slot counter. Keys start at 1 and follow the query's type and subtype order.
		int i=0;
		
		 BigDecimal giftVoucherAmount = BigDecimal.valueOf(0,2);
			
		 // The switch below picks each slot by its key, so the fill does not depend on the map's
		 // order.
		 LinkedHashMap<Integer,PaymentDetails> paymentlist = new LinkedHashMap<Integer,PaymentDetails>();
		
		// Rows are grouped and ordered by type and subtype, so slot order follows them; each row
		// takes the highest receiptOrPayment and cardNo of its group. An unlisted type gets the gift
		// voucher label. The byte casts below need paymentType and receiptOrPayment mapped as Byte.
		String queryString = " select(case when a.paymentType=1  then 'By Cash' else (case when a.paymentType=2 then 'By Credit' else (case when a.paymentType=3 then 'By Card'else (case when a.paymentType=5 then 'By Gift Vou.'else (case when a.paymentType=6 then 'By Adj.Bill'else (case when a.paymentType=7 then 'By Vou.Ref.' else (case when a.paymentType = 4 and a.paymentSubType=1 then 'By Cheque'  else  (case when a.paymentType = 4 and a.paymentSubType=2 then 'By DD'  else (case when a.paymentType = 4 and a.paymentSubType=3 then 'By RTGS'  else (case when a.paymentType = 4 and a.paymentSubType=4 then 'By NEFT'  else 'By Gift Vou.' end) end) end) end) end)  end) end) end) end) end)  as paymenttype, sum(COALESCE(a.amount,0)),a.paymentType,max(a.receiptOrPayment) as receiptOrPayment,max(a.cardNo) as paymentSubType"
				+ " from DocumentPaymentDetail a where a.documentOwnCode  =:owncode and a.cancelFlag=0 and a.finYearCode=:finYearCode "
				+ " group by a.paymentType,a.paymentSubType "
				+ " order by a.paymentType,a.paymentSubType ";
		
		Query hqlQuery = docdata.createQuery(queryString);
		hqlQuery.setParameter("owncode", documentToPrint.getOwnCode());
		hqlQuery.setParameter("finYearCode", docdata.getTenantIdentity().getFirmFinYearId());
		List<Object[]> paymentListObject	 = hqlQuery.list();
		
		 
		if(paymentListObject != null) {
			for(Object[] paymentobject :paymentListObject) {
				PaymentDetails payobj = new PaymentDetails();
				payobj.setPaymentMethod(paymentobject[0].toString());
				payobj.setPaymentAmount((BigDecimal) paymentobject[1]);
				// Type 5 rows take no slot in this loop, so the single gift voucher entry gets the
				// key after all other slots.
				if((byte) paymentobject[2] == 5) {
					giftVoucherAmount = giftVoucherAmount.add((BigDecimal) paymentobject[1]);
				}else if((byte) paymentobject[2] == 9) {
					
					// Type 9 gets no label from the query, so the label is "By " followed by the
					// group's highest cardNo.
					payobj.setPaymentMethod("By "+paymentobject[4].toString());
				
					i=i+1;
					paymentlist.put(i, payobj);
				}else {
					i=i+1;
				paymentlist.put(i, payobj);
				}
				
				
				// One row with receiptOrPayment 2 sets the flag for the whole document.
				if((byte) paymentobject[3] == 2) {
					isReceiptOrPayment = true;
				}
			}
			// The entry is added only if the summed amount does not print as "0.00".
			if(!("0.00").equals(giftVoucherAmount.toString())) {
				// gift voucher amounts are summed into a single entry
				PaymentDetails payobj = new PaymentDetails();
				payobj.setPaymentMethod("By Gift Vou.");
				payobj.setPaymentAmount(giftVoucherAmount);
				i=i+1;
				paymentlist.put(i, payobj);
			}
			}
		
		// Keys above 5 match no case, so a sixth or later payment is not copied to the model.
		for (Map.Entry<Integer, PaymentDetails> entry : paymentlist.entrySet()) {
	        switch (entry.getKey()) {
	            case 1:
	            	BigDecimal multiplyBy = new BigDecimal(1);
	            	// Only slot 1 is negated. With the flag set and template code 4 or 5, 500.00
	            	// becomes -500.00, while slots 2 to 5 keep their sign.
	            	if (isReceiptOrPayment && (documentToPrint.getDocumentTemplateCode() == 4
							|| documentToPrint.getDocumentTemplateCode() == 5)) {
	            		multiplyBy = new BigDecimal(-1);
					}
	            	paymentDetailObject.setPaymentMethod1(entry.getValue().getPaymentMethod());
	            	paymentDetailObject.setPaymentAmount1(entry.getValue().getPaymentAmount().multiply(multiplyBy));
	            	break;
	            case 2:
	            	paymentDetailObject.setPaymentMethod2(entry.getValue().getPaymentMethod());
					paymentDetailObject.setPaymentAmount2(entry.getValue().getPaymentAmount());
	            	break;
	            case 3:
	            	paymentDetailObject.setPaymentMethod3(entry.getValue().getPaymentMethod());
					paymentDetailObject.setPaymentAmount3(entry.getValue().getPaymentAmount());
	            	break;
	            case 4:
	            	paymentDetailObject.setPaymentMethod4(entry.getValue().getPaymentMethod());
					paymentDetailObject.setPaymentAmount4(entry.getValue().getPaymentAmount());
	            	break;
	            case 5:
	            	paymentDetailObject.setPaymentMethod5(entry.getValue().getPaymentMethod());
					paymentDetailObject.setPaymentAmount5(entry.getValue().getPaymentAmount());
	            	break;
	           
	        }
	    }
		
		
	
	}
	
	
	}
	
	@Override
	public List<InstallmentPaymentDetails> getInstallmentPaymentDetails(List<Long> documentOwnCodeList) {
		 List<InstallmentPaymentDetails> installmentPaymentDetails = new ArrayList<InstallmentPaymentDetails>();
		  String queryString = " select(case when a.paymentType=1  then 'By Cash' else (case when a.paymentType=2 then 'By Credit' else (case when a.paymentType=3 then 'By Card'else (case when a.paymentType=5 then 'By Gift Vou.'else (case when a.paymentType=6 then 'By Adj.Bill'else (case when a.paymentType=7 then 'By Vou.Ref.' else (case when a.paymentType = 4 and a.paymentSubType=1 then 'By Cheque'  else  (case when a.paymentType = 4 and a.paymentSubType=2 then 'By DD'  else (case when a.paymentType = 4 and a.paymentSubType=3 then 'By RTGS'  else (case when a.paymentType = 4 and a.paymentSubType=4 then 'By NEFT'  else 'By Gift Vou.' end) end) end) end) end)  end) end) end) end) end)  as paymentMode,a.documentOwnCode as documentOwnCode "
			+ " from DocumentPaymentDetail a where a.documentOwnCode  IN (:docOwnCodeList) and a.cancelFlag=0 and a.finYearCode=:finYearCode ";
		Query hql = docdata.createQuery(queryString);
		hql.setParameterList("docOwnCodeList", documentOwnCodeList);
		hql.setResultTransformer(Transformers.aliasToBean(InstallmentPaymentDetails.class));
		hql.setParameter("finYearCode", docdata.getTenantIdentity().getFirmFinYearId());
		installmentPaymentDetails = hql.list();
		return installmentPaymentDetails;
	}

}
