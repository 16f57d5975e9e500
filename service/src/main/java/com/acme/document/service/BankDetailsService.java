/*
 * Declares lookups of a customer's bank and nominee master entries, optionally narrowed to one
 * entry, plus linking a bank entry to a document.
 */
package com.acme.document.service;

import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;

import java.util.List;

public interface BankDetailsService 
{
	List<BankDetailsViewModel> getBankDetails(int customerCode, int bankCode);
	
	boolean updateBankDetailsForOrder(long ownCode, int bankDetailsCode, String bankName);
	
	List<CustomerNomineeVM> getNomineeDetails(int customerCode, int nomineeCode);

}
