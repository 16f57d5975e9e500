/*
 * Defines the three Pine Labs cloud calls for one bill: upload it to a card device, poll its
 * status, and cancel it. Each takes the provider, merchant and bill details that address the
 * device and returns the decoded response map.
 */
package com.acme.document.service.cardPayment;

import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.UploadBilledTransactionDetails;

import java.util.Map;

public interface PineLabTransactionService {

	public Map<String, Object> uploadBilledTransaction(UploadBilledTransactionDetails uploadBillTranDet,
			MachineDeviceDetails machineDeviceDet, MachineProviderDetails machineProviderDet,
			MachineDetails machineDet);

	public Map<String, Object> getTransactionStatus(MachineProviderDetails machineProviderDet, MachineDetails machineDet,
			UploadBilledTransactionDetails uploadBillTranDet);

	public Map<String, Object> cancelTransaction(MachineProviderDetails machineProviderDet, MachineDetails machineDet,
			UploadBilledTransactionDetails uploadBillTranDet);

}
