/*
 * Maps a SecondaryMaster header and its detail rows into a SavingSchemeMasterEntity, covering
 * field numbers 2 to 31. Each detail value is normalised once: null or whitespace-only values
 * become "0". The case for its field number then parses it as an int, byte, double or BigDecimal,
 * keeps it as text, or reads it as a yes/no flag. Any value that does not parse throws
 * NumberFormatException and stops the whole mapping.
 */
package com.acme.document.service.repcrmmapper;

import com.acme.commons.core.crmmasters.SavingSchemeMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SavingSchemeMapper {

	public static SavingSchemeMasterEntity SavingSchemeEntityMapper(SecondaryMaster secondaryMaster) {
		int fieldNo=0;
		String strfieldValue;
		boolean bln = false;
		SavingSchemeMasterEntity savingSchemeMasterEntity=new SavingSchemeMasterEntity();
		savingSchemeMasterEntity.setCompCode(secondaryMaster.getCompCode());
		savingSchemeMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		savingSchemeMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		
		savingSchemeMasterEntity.setCancelFlag(secondaryMaster.isCancelFlag());
		savingSchemeMasterEntity.setName(secondaryMaster.getDescription());
		for (SecondaryMasterDetail secDetail : secondaryMaster.getSecondaryMasterDetail()) {
			
			
			// The trim is used only for the blank test. The value that is kept still has its
			// spaces, so " 5 " fails Integer.parseInt.
			if(secDetail.getFieldValue() == null || secDetail.getFieldValue().trim().isEmpty() ) {
				strfieldValue="0";
			}else{
				strfieldValue=secDetail.getFieldValue();
			}
			 
			// The flag is recomputed for every detail and only fields 23 and 24 read it. It is
			// true only for exactly "1"; "0", "2" or a blank value give false.
			if(strfieldValue.compareToIgnoreCase("1")==0) {
				bln=true;
			}else {
				bln=false;
			}
			
			fieldNo=secDetail.getId().getFieldNo();
			
            switch (fieldNo){
		
			case 2:savingSchemeMasterEntity.setDuration(Integer.parseInt(strfieldValue));
					break;
			case 3:savingSchemeMasterEntity.setAdditionalMonths(Integer.parseInt(strfieldValue));
					break;
			case 4:savingSchemeMasterEntity.setWorkingMethod(Integer.parseInt(strfieldValue));
					break;
			case 5:savingSchemeMasterEntity.setAllowVariableInstallments(Byte.parseByte(strfieldValue));
					break;
			case 6:savingSchemeMasterEntity.setDiscountType(Integer.parseInt(strfieldValue));
					break;
			// The instalment count is stored as a double, so "12" becomes 12.0.
			case 7:savingSchemeMasterEntity.setNoOfInstallments(Double.valueOf(strfieldValue));
				break;	
			case 8:savingSchemeMasterEntity.setDiscountPer(new BigDecimal(strfieldValue));
					break;
			case 9:savingSchemeMasterEntity.setInterestPer(new BigDecimal(strfieldValue));
					break;
			case 10:savingSchemeMasterEntity.setItemTypeCode(Integer.parseInt(strfieldValue));
					break;
			case 11:savingSchemeMasterEntity.setItemCode(Integer.parseInt(strfieldValue));
					break;
			case 12:
    				// Purity comes from the lookup value, not the field value. A null or empty
    				// lookup gives zero.
    				if (secDetail.getFieldLookupValue()!= null && !secDetail.getFieldLookupValue().isEmpty()){
    					savingSchemeMasterEntity.setPurity(new BigDecimal(secDetail.getFieldLookupValue()));
    				}else {
    					savingSchemeMasterEntity.setPurity(BigDecimal.ZERO);
    					
    				}
					break;
			case 13:savingSchemeMasterEntity.setMinInstallmentAmount(Integer.parseInt(strfieldValue));
					break;
			case 14:savingSchemeMasterEntity.setMultipleOf(Integer.parseInt(strfieldValue));
					break;
			case 15:savingSchemeMasterEntity.setAddLateDaysToMaturity(Byte.parseByte(strfieldValue));
					break;
			case 16:savingSchemeMasterEntity.setIfNotReceivedBefore(Integer.parseInt(strfieldValue));
					break;
			case 17:savingSchemeMasterEntity.setDayOfMonth(Integer.parseInt(strfieldValue));
					break;
			case 18:savingSchemeMasterEntity.setExtendMaturityBy(Integer.parseInt(strfieldValue));
					break;
			case 19:savingSchemeMasterEntity.setGraceDays(Integer.parseInt(strfieldValue));
					break;	
			case 20:savingSchemeMasterEntity.setAccountCode(Integer.parseInt(strfieldValue));
					break;
			case 21:savingSchemeMasterEntity.setDiscountAccountCode(Integer.parseInt(strfieldValue));
				break;
			// Blank values were already turned into "0", so a blank field 22 ends as 0.000 through
			// the line below.
			case 22:if (strfieldValue == null || strfieldValue.equals("")) {
						savingSchemeMasterEntity.setRestrictInterestBenefitFactor(BigDecimal.ZERO);
			        }
					// Rounding to three places uses half-even. For example, "0.12345" becomes
					// 0.123 and "0.0125" becomes 0.012, because the kept digit 2 is even.
					savingSchemeMasterEntity.setRestrictInterestBenefitFactor(new BigDecimal(strfieldValue).setScale(3, RoundingMode.HALF_EVEN));
					break;
			case 23:savingSchemeMasterEntity.setKycRequired(bln);
					break;
			case 24:savingSchemeMasterEntity.setBankAccountDetailsRequired(bln);
					break;
			case 25:savingSchemeMasterEntity.setNoOfIntallementsAllowedWithoutKyc(Integer.parseInt(strfieldValue));
					break;
			// A blank short name is stored as the text "0".
			case 26:savingSchemeMasterEntity.setShortName(strfieldValue);
					break;
			// The Integer unboxes for the comparison, so this compares the value itself. A blank
			// value, read as "0", gives false.
			case 27:if(Integer.valueOf(strfieldValue) == 1) {
						savingSchemeMasterEntity.setGstInclusiveRate(true);
					}else {
						savingSchemeMasterEntity.setGstInclusiveRate(false);
					}
						break;
			// GST percent is kept to two places with half-even rounding. For example, "18" becomes
			// 18.00 and "12.345" becomes 12.34.
			case 28:savingSchemeMasterEntity.setGstPer(new BigDecimal(strfieldValue).setScale(2, RoundingMode.HALF_EVEN));
					break;
			case 29:savingSchemeMasterEntity.setGiftVoucherCode(Integer.valueOf(strfieldValue));
					break;
			// These entry flags are parsed as bytes, so values outside -128 to 127 throw.
			case 30:savingSchemeMasterEntity.setAllowInstEntry(Byte.parseByte(strfieldValue));
					break;
			case 31:savingSchemeMasterEntity.setAllowAfter360DaysEntry(Byte.parseByte(strfieldValue));
					break;
			
			}
			
		}
		return savingSchemeMasterEntity;
	}

}
