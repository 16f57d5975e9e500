/*
 * Turns one row of a savings-scheme installment list into printable text for a case-insensitive
 * field name, and supplies the helpers that lookup uses. Per-row fields read the entry at rowNo.
 * The total fields instead add up the whole list through the getTotal methods, although the row
 * must still exist. Dates are formatted by the injected DateUtility, months by getMonthName and
 * serial numbers by getSrNo. That injected utility is the only state, so calls need no particular
 * order.
 */
package com.acme.document.service.printing;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.scm.service.model.SchemeOrderDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Month;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchemeDetailServiceImpl extends BaseTransactionServiceForDocument implements SchemeDetailService {
	
	/**
	 * Spring injects this, and it is used only to format the date field.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Returns "" when the list is empty, rowNo is past the end, the entry is null or the field
	 * name is unknown. Any exception thrown inside is also caught and yields "", for example a
	 * null amount, a null fieldName, or a negative rowNo that fails in list.get.
	 */
	@Override
	public String getPreviousInstallentDetails(int rowNo, String fieldName,
			List<SchemeOrderDetailsModel> savingSchemeList,int installmentNo) {
		String fieldValue = "";
		int month=0;
		try {
			if (!savingSchemeList.isEmpty()) {
				// This placeholder instance is replaced by the list entry before it is read.
				SchemeOrderDetailsModel schemeOrderDetailsModelObject = new SchemeOrderDetailsModel();
					if (savingSchemeList.size()-1 >= rowNo) {
						schemeOrderDetailsModelObject = savingSchemeList.get(rowNo);
						if (schemeOrderDetailsModelObject != null) {
								
							// Locale.ROOT keeps the lower-case match independent of the default
							// locale, so "SRNO" and "SrNo" both reach "srno".
							switch (fieldName.toLowerCase(Locale.ROOT)) {
							case "srno":
								// Serial numbers start at 1, so row 0 prints "01" and row 11
								// prints "12".
								rowNo++;
								fieldValue = getSrNo(rowNo);
								break;
							case "date":
								fieldValue = dateUtility.getLocalDateFormattedString(schemeOrderDetailsModelObject.getDate());
								break;
						   case "voucherno":
								fieldValue = schemeOrderDetailsModelObject.getVoucherNo();
								break;
						    case "advance":
						        fieldValue = schemeOrderDetailsModelObject.getAdvance().toString();
						        break;
						    case "metal":
						    	fieldValue = schemeOrderDetailsModelObject.getMetal().toString();
						    	break;
						    case "metalbooked":
						    	// Prints booked plus metal at 3 decimals with half-even rounding:
						    	// 1.2 and 0.0345 give 1.2345, which prints as 1.234.
						    	fieldValue = schemeOrderDetailsModelObject.getMetalBooked().add(schemeOrderDetailsModelObject.getMetal()).setScale(3, RoundingMode.HALF_EVEN).toString();
						    	break;
						    case "purity":
						        fieldValue = schemeOrderDetailsModelObject.getPurity().toString();
						        break;
						    case"rate":
						        fieldValue = schemeOrderDetailsModelObject.getRate().toString();
						        break;
						    case"latedays":
						        fieldValue = String.valueOf(schemeOrderDetailsModelObject.getLateDays());
						        break;
						    case"month" :
						    	month = schemeOrderDetailsModelObject.getDate().getMonthValue();
						    	fieldValue = "("+getMonthName(month)+")";
						    	break;
						    case"type" :
						    	fieldValue =getTransactionType(schemeOrderDetailsModelObject.getTransactionType());
						    	break;
						    // Total fields add up the whole list whatever rowNo is, but they still
						    // print nothing if rowNo is out of range.
						    case"totallatedays" :
						    	fieldValue =String.valueOf(getTotalLateDays(savingSchemeList));
						    	break;
						    case"totalbhishimetalwt" :
						    	fieldValue =String.valueOf(getTotalBhishiMetalWt(savingSchemeList,installmentNo));
						    	break;
						    case"totalinstallmentamount" :
						    	fieldValue =String.valueOf(getTotalInstallmentAmount(savingSchemeList));
						    	break;
						    case"totalnoofinstallment" :
						    	fieldValue =String.valueOf(getTotalNoOfInstallment(savingSchemeList));
						    	break;
						    case"installmentamount" :
						    	fieldValue =schemeOrderDetailsModelObject.getInstallmentAmount().toString();
						    	break;
						    case"benefitpoint" :
						    	fieldValue =schemeOrderDetailsModelObject.getBenefitPoint().toString();
						    	break;
						    case"benefitvalue" :
						    	fieldValue =schemeOrderDetailsModelObject.getBenefitValue().toString();
						    	break;
						    case"totalbenefitpoint" :
						    	fieldValue =getTotalBenefitPoint(savingSchemeList).toString();
						    	break;
						    case"totalbenefitvalue" :
						    	fieldValue =getTotalBenefitValue(savingSchemeList).toString();
						    	break;
							default:
								fieldValue = "";
								break;
							}
						}
					}
				}
		} catch (Exception e) {
		
		}
		return fieldValue;
	}
	
	/**
	 * Maps code 1 to "Rec" and code 2 to "Pay". Any other byte gives "".
	 */
	public String getTransactionType(byte transactionType)
	{
		String fieldValue = "";
		
		if(transactionType==1)
			fieldValue = "Rec";
		else if(transactionType==2)
			fieldValue = "Pay";
	
		return fieldValue;
	}

	/**
	 * Counts only entries that are neither returned nor cancelled. The BigDecimal and late-day
	 * totals below add every entry whatever these flags say.
	 */
	public int getTotalNoOfInstallment(List<SchemeOrderDetailsModel> savingSchemeList) {
		int installmentCount=0;
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			if(!schemeOrderDetailsModelObj.isReturned() && !schemeOrderDetailsModelObj.isCancelflag())
				installmentCount++;
		}
		return installmentCount;
	}
	
	// Sums metal and booked metal over the first installmentNo + 1 entries
	public BigDecimal getTotalBhishiMetalWt(List<SchemeOrderDetailsModel> savingSchemeList,int installmentNo) {
		BigDecimal totalbhishimetalwt = BigDecimal.valueOf(0.0);
		int i=0;
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			// Entries past installmentNo are skipped, but the loop still runs to the end of the
			// list. With installmentNo 1 and three entries, entries 0 and 1 are summed. A negative
			// installmentNo sums none and gives 0.0.
			if(i<=installmentNo) {
			totalbhishimetalwt = totalbhishimetalwt.
					add(schemeOrderDetailsModelObj.getMetal().add(schemeOrderDetailsModelObj.getMetalBooked()));
			i++;
			}
		}
		return totalbhishimetalwt;
	}
	
	public BigDecimal getTotalInstallmentAmount(List<SchemeOrderDetailsModel> savingSchemeList) {
		// Starting from valueOf(0.0) gives scale 1, so an empty list prints "0.0" and every sum
		// keeps at least one decimal. The sum is taken over each entry's advance.
		BigDecimal totalinstallmentamount = BigDecimal.valueOf(0.0);
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			totalinstallmentamount = totalinstallmentamount.add(schemeOrderDetailsModelObj.getAdvance());
		}
		return totalinstallmentamount;
	}

	
	public BigDecimal getTotalBenefitPoint(List<SchemeOrderDetailsModel> savingSchemeList) {
		BigDecimal totalBenefitPoint = BigDecimal.valueOf(0.0);
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			totalBenefitPoint = totalBenefitPoint.add(schemeOrderDetailsModelObj.getBenefitPoint());
		}
		return totalBenefitPoint;
	}
	
	public BigDecimal getTotalBenefitValue(List<SchemeOrderDetailsModel> savingSchemeList) {
		BigDecimal totalBenefitValue = BigDecimal.valueOf(0.0);
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			totalBenefitValue = totalBenefitValue.add(schemeOrderDetailsModelObj.getBenefitValue());
		}
		return totalBenefitValue;
	}
	
	public int getTotalLateDays(List<SchemeOrderDetailsModel> savingSchemeList) {
		int totlatedays=0;
		for (SchemeOrderDetailsModel schemeOrderDetailsModelObj : savingSchemeList) {
			totlatedays = totlatedays + schemeOrderDetailsModelObj.getLateDays();
		}
		return totlatedays;
	}

	public String getMonthName(int month) 
	{
		// Takes the enum's upper-case name and keeps three letters, the first upper case and the
		// next two lower case: 9 gives SEPTEMBER, then "Sep".
		return Month.of(month).name().substring(0, 1) + Month.of(month).name().substring(1, 3).toLowerCase();
	}
	
	public String getSrNo(int rowNo) {
		
		String fieldValue = "";
		
		fieldValue = String.valueOf(rowNo);
		
		// Only single-digit numbers are padded: 7 gives "07", while 10 stays "10".
		if(fieldValue.length()==1)
			fieldValue = "0"+ fieldValue;
		
		return fieldValue;
	}

}
