/*
 * Holds four static mappers. Each copies company and tenant codes from a prime or secondary master
 * record into a new entity, then walks the record's detail rows and routes each value to a setter
 * by its field number. In the bank account and nominee mappers the parent code is the customer.
 * Blank values are normalised differently in each method before its switch, and every call works
 * only on locals and returns a fresh entity.
 */
package com.acme.document.service.repscmmapper;

import com.acme.common.core.scm.CustomerBankAccountInfoEntity;
import com.acme.common.core.scm.CustomerNomineeEntity;
import com.acme.common.core.scm.ScmItemMasterDetailsEntity;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class ScmItemMasterDetailMapper {
	/**
	 * The record's parent code is stored as the scm item code, while detail fields 1 and 2 are
	 * parsed as integers into item code and category code; a blank value is read as "0", so either
	 * defaults to 0.
	 */
	public static ScmItemMasterDetailsEntity  ScmItemMasterDetailEntityMapper(SecondaryMaster master) {
		int fieldNo = 0;
		String value = "";
		ScmItemMasterDetailsEntity scmItemMasterDetailsEntity = new ScmItemMasterDetailsEntity();
		scmItemMasterDetailsEntity.setCompCode(master.getCompCode());
		scmItemMasterDetailsEntity.setTenantCode(master.getTenantCode());
		scmItemMasterDetailsEntity.setScmItemCode(master.getOtherMasterParentCode());
		for (SecondaryMasterDetail sDetail : master.getSecondaryMasterDetail()) {
			fieldNo = sDetail.getId().getFieldNo();
			if (sDetail.getFieldValue()!=null && !sDetail.getFieldValue().isEmpty()) {
				value = sDetail.getFieldValue();
			} else {
				value = "0";
			}
			switch(fieldNo)
			{
	          case 1:
	        	  scmItemMasterDetailsEntity.setItemCode(Integer.parseInt(value));
				  break;
	          case 2:
	        	  scmItemMasterDetailsEntity.setCategoryCode(Integer.parseInt(value));
			
			}
		}
		return scmItemMasterDetailsEntity;
	}
	
	
	 public static CustomerBankAccountInfoEntity scmCustomerBankAccountInfoMapper(PrimeMaster master) {
		 int fieldNo = 0;
	     String fieldValue= "";
	     String fieldLookValue ="";

	     CustomerBankAccountInfoEntity customerBankEntity = new CustomerBankAccountInfoEntity();
	     customerBankEntity.setCompCode(master.getCompCode());
	     customerBankEntity.setTenantCode(master.getTenantCode());
	     customerBankEntity.setCustomerCode(master.getOtherMasterParentCode());
	     customerBankEntity.setBankDetailsCode(master.getMasterCode());

	     for (PrimeMasterDetail primeMasterDetails : master.getPrimeMasterDetail()) {
	    	 fieldNo = primeMasterDetails.getId().getFieldNo();
	    	 if (primeMasterDetails.getFieldValue()!=null && !primeMasterDetails.getFieldValue().isEmpty()) {
	  			fieldValue = primeMasterDetails.getFieldValue();
	  		    } 
	    	 else {
	    		  // Only field 2, the account number, falls back to "0" when blank; every other
	    		  // blank field becomes empty text, so fields 1 and 3 need digits because
	    		  // Long.valueOf and Integer.valueOf reject empty strings.
	    		  if( fieldNo == 2) {
			  		  fieldValue ="0";
			  		    }
	    		else
	    		 fieldValue =""; 
	    		}
	    	 // The lookup value supplies the name set alongside the parsed code in fields 1 and 3;
	    	 // null or empty lookups become empty strings.
	    	 if (primeMasterDetails.getFieldLookupValue()!=null && !primeMasterDetails.getFieldLookupValue().isEmpty()) {
		  			fieldLookValue = primeMasterDetails.getFieldLookupValue();
		  		    } 
		    	 else {
		    		 fieldLookValue =""; 
		    		}
	    	 
	 		// For example, a row with field 3, value "17" and lookup "Main Street" sets branch
	 		// code 17 and branch name "Main Street".
	 		switch (fieldNo) {
	 		case 1:
	 			customerBankEntity.setBankCode(Long.valueOf(fieldValue));
	 			customerBankEntity.setBankName(fieldLookValue);
	 			break;

	 		case 2:
	 			customerBankEntity.setBankAccountNo(fieldValue);
	 			break;

	 		case 3:
	 				customerBankEntity.setBankBranchCode(Integer.valueOf(fieldValue));
		 			customerBankEntity.setBankBranch(fieldLookValue);
	 			break;
	 		case 4:
	 				customerBankEntity.setNameAsPerBranch(fieldValue);
		 			break;
	}
		}
		return customerBankEntity;
	}


	 /**
	  * Nominee rows need no numeric parsing: fields 1, 3 and 4 take the value text, field 2 takes
	  * the lookup text as the relation, and field 5 gives the PAN number.
	  */
	 public static CustomerNomineeEntity scmCustomerNomineeMapper(PrimeMaster master) {
		 int fieldNo = 0;
	 	String fieldValue= "";
	 	String fieldLookValue ="";
	    CustomerNomineeEntity customerNomineeEntity = new CustomerNomineeEntity();
	    customerNomineeEntity.setCompCode(master.getCompCode());
	    customerNomineeEntity.setTenantCode(master.getTenantCode());
	    customerNomineeEntity.setCustomerCode(master.getOtherMasterParentCode());
	    customerNomineeEntity.setNomineeCode(master.getMasterCode());
			for (PrimeMasterDetail primeMasterDetails : master.getPrimeMasterDetail()) {
		        fieldNo = primeMasterDetails.getId().getFieldNo();
		        if (primeMasterDetails.getFieldValue()!=null && !primeMasterDetails.getFieldValue().isEmpty()) {
		  			fieldValue = primeMasterDetails.getFieldValue();
		  		    } 
		    	 else {
		    		 fieldValue =""; 
		    		}
		        if (primeMasterDetails.getFieldLookupValue()!=null && !primeMasterDetails.getFieldLookupValue().isEmpty()) {
		  			fieldLookValue = primeMasterDetails.getFieldLookupValue();
		  		    } 
		    	 else {
		    		 fieldLookValue =""; 
		    		}
	 			switch (fieldNo) {
				case 1:
					customerNomineeEntity.setNomineeName(fieldValue);
					break;

				case 2:
					customerNomineeEntity.setRelation(fieldLookValue);
					break;

				case 3:
					customerNomineeEntity.setAddress1(fieldValue);
					break;
				
				case 4:
					customerNomineeEntity.setAddress2(fieldValue);
					break;
				
				case 5:
					// fieldValue is never null here, so the check only separates empty text,
					// stored as "", from text that is trimmed first; for example " AB12 " is
					// stored as "AB12".
					if(!(fieldValue==null) && !(fieldValue.equals(""))){
						customerNomineeEntity.setPanNo(fieldValue.trim());
					}
					else {
						customerNomineeEntity.setPanNo("");	
					}	
					break;

				}
			}
				return customerNomineeEntity;
			}
	
	  /**
	   * The master code is stored as the own code. The detail rows supply scheme, series, order
	   * and instrument document master codes, a location and two bank entries, with each code
	   * parsed as an integer and paired with its lookup name where one exists.
	   */
	  public static  ScmWebImportSettingsEntity scmImportSettingsReplication(SecondaryMaster master)
	  {
		  ScmWebImportSettingsEntity scmWebImportSettings = new ScmWebImportSettingsEntity();
		  int fieldNo = 0;
		  String fieldValue="";
		  String fieldLookValue = "";
		  scmWebImportSettings.setCompCode(master.getCompCode());
		  scmWebImportSettings.setTenantCode(master.getTenantCode());
		  scmWebImportSettings.setOwnCode(master.getMasterCode());
		  for(SecondaryMasterDetail secondaryMasterDetails:master.getSecondaryMasterDetail()) {
			  fieldNo = secondaryMasterDetails.getId().getFieldNo();
			  if(secondaryMasterDetails.getFieldValue()!=null && !secondaryMasterDetails.getFieldValue().isEmpty()) {
				  fieldValue = secondaryMasterDetails.getFieldValue();
			  }else {
				  // Blank values become empty strings rather than "0", so fields 1 and 3 to 7 must
				  // carry integer text or Integer.valueOf throws NumberFormatException; only field
				  // 2, the series, accepts a blank.
				  fieldValue = "";
			  }
			  if(secondaryMasterDetails.getFieldLookupValue()!=null && !secondaryMasterDetails.getFieldLookupValue().isEmpty()) {
				  fieldLookValue =secondaryMasterDetails.getFieldLookupValue();
			  }else {
				  fieldLookValue = "";
			  }
			  switch(fieldNo) {
			  
			  case 1:
				  scmWebImportSettings.setSchemeCode(Integer.valueOf(fieldValue));
				  scmWebImportSettings.setSchemeName(fieldLookValue); 
				  break;
			  case 2:
				  scmWebImportSettings.setSeries(fieldValue);
				  break;
			  case 3:
				 scmWebImportSettings.setOrderDocMasterCode(Integer.valueOf(fieldValue)); 
				 break;
			  case 4:
				  scmWebImportSettings.setLocationCode(Integer.valueOf(fieldValue));
				  scmWebImportSettings.setLocationName(fieldLookValue);
				  break;
			  case 5:
				  scmWebImportSettings.setInstDocMasterCode(Integer.valueOf(fieldValue));
				  break;
			  case 6:
				  scmWebImportSettings.setBankCode(Integer.valueOf(fieldValue));
				  scmWebImportSettings.setBankName(fieldLookValue);
				  break;
			  case 7 :
				  scmWebImportSettings.setYesBankCode(Integer.valueOf(fieldValue));
				  scmWebImportSettings.setYesBankName(fieldLookValue);
			  }
		  
		  }
		  return scmWebImportSettings;
		  
	  }
}
