/*
 * Assembles a sample DocumentViewModel. Header codes, series and flags are set directly. Three
 * FieldValueViewModel entries go into a map keyed by their field number as a string. A one-element
 * voucher list is built from VoucherDetailsDummyData, and the document is returned.
 */
package com.acme.account.dummydata;

import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.PaymentDetailsViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentMainDummyData 
{
	/**
	 * Static, with no fields, so each call builds a new DocumentViewModel and a new field map.
	 */
	public static DocumentViewModel initialiazeDocumentMainWithDummyData() 
	{
		//document main 
		DocumentViewModel documentMainViewModel = new DocumentViewModel();

		documentMainViewModel.setCompCode(1);
		documentMainViewModel.setTenantCode(1);
		documentMainViewModel.setAppCode(0);
		documentMainViewModel.setInstCode(0);
		documentMainViewModel.setDtCode(1);
		documentMainViewModel.setDmCode(2);
		documentMainViewModel.setFinYearSeries("A");
		documentMainViewModel.setDocSeries("GS");
		documentMainViewModel.setDocumentNo(1);
		documentMainViewModel.setPrintCount(0);
		documentMainViewModel.setCanFlg(false);
		documentMainViewModel.setPritable(false);
		documentMainViewModel.setAutoGen(false);
		documentMainViewModel.setMerged(false);
		documentMainViewModel.setOfflineOwnCode(0);
		documentMainViewModel.setOfflineInstCode(0);

		// A HashMap gives no iteration order, so readers of the field values must look them up by
		// key rather than expect entries back in the order 1, 2, 3.
		Map<String, FieldValueViewModel> map = new HashMap<String, FieldValueViewModel>();
		FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();

		fieldValueViewModel.setDcCode(1);
		fieldValueViewModel.setLookup("Name");
		fieldValueViewModel.setValue("10000");
		fieldValueViewModel.setName("Name");
		fieldValueViewModel.setfNo(1);

		// The key "1" repeats fNo 1, and the same pairing holds for 2 and 3, so a lookup by field
		// number needs the number turned into its decimal string.
		map.put("1", fieldValueViewModel);
		// A fresh instance is needed here; refilling the one just stored would overwrite it, and
		// every key would point at the last values set.
		fieldValueViewModel = new FieldValueViewModel();

		// changed value
		fieldValueViewModel.setDcCode(2);
		fieldValueViewModel.setLookup("22");
		fieldValueViewModel.setValue("5000");
		fieldValueViewModel.setName("Name");
		fieldValueViewModel.setfNo(2);

		map.put("2", fieldValueViewModel);
		fieldValueViewModel = new FieldValueViewModel();

		fieldValueViewModel.setDcCode(3);
		fieldValueViewModel.setLookup("33");
		fieldValueViewModel.setValue("333.33");
		fieldValueViewModel.setName("Code1");
		fieldValueViewModel.setfNo(3);

		map.put("3", fieldValueViewModel);

		documentMainViewModel.setFieldValues(map);

		// voucher list data
		List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
	    // The voucher row comes from VoucherDetailsDummyData and is wrapped in a new list holding
	    // just that one entry.
	    VoucherDetailsViewModel  voucherDetailsViewModel = VoucherDetailsDummyData.voucherDummayData();
		voucherDetailsViewModels.add(voucherDetailsViewModel);
		
		documentMainViewModel.setVouchers(voucherDetailsViewModels);
		//payment details list

		List<PaymentDetailsViewModel> paymentDetailsViewModels = PaymentDetailsDummyData.paymentDetailsDummyData();

		return documentMainViewModel;

	}
}
