/*
 * Runs the value-wise ScmItem update by delegating to MaintainValueRangeScmItem under the
 * DistributedTx annotation.
 */
package com.acme.document.service;

import com.acme.document.data.config.DistributedTransactionManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScmItemUpdationScheduleImpl implements ScmItemUpdationSchedule {

	@Autowired
	private MaintainValueRangeScmItem maintainValueRangeScmItem;

	@Override
	@DistributedTransactionManager.DistributedTx
	public boolean updateValueWiseScmItemDetails(List<String> listOfValidations) {

		// Returns the delegate's result unchanged; nothing else happens here.
		return maintainValueRangeScmItem.getValueWiseScmItemDetails(listOfValidations);

	}
}
