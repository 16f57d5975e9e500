/*
 * Declares customer operations for native clients: checking input by action, building field
 * details and master view models, mapping stored entries back to customer inputs, and searching
 * customers by text.
 */
package com.acme.document.service.nativeclient;

import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.data.nativeclient.model.ValidatorVm;
import com.acme.document.service.model.master.FieldNoDetails;
import com.acme.document.service.model.master.MasterViewModel;

import java.util.List;
import java.util.Map;

public interface CustomerService {

	ValidatorVm checkCustomer(CustomerInputVm customer, int action);

	List<FieldNoDetails> createFieldNoDetails(CustomerInputVm customerVm);

	MasterViewModel mapEntriesForMasterVm(CustomerInputVm customerVm, MasterViewModel newMasterVm, int action);

	ValidatorVm checkCustomerCodeReceivedOrNot(CustomerInputVm customer, ValidatorVm validatorVm);

	List<CustomerInputVm> mapCustomerInfoToOutput(List<Map<String, Object>> masterEntriesVmList);

	ValidatorVm searchCustomer(int compCode, int tenantCode, String searchText);

}
