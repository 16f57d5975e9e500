/*
 * Returns a new list of three GiftVoucherModel sample entries, all under master code 71, built
 * fresh on each call.
 */
package com.acme.account.dummydata;

import com.acme.document.service.model.crm.GiftVoucherModel;

import java.util.ArrayList;
import java.util.List;

public class CrmDummyData 
{
	public static List<GiftVoucherModel > getGitfVoucherModel()
	{
		List<GiftVoucherModel > giftVoucherModels = new ArrayList<GiftVoucherModel>();
		GiftVoucherModel giftVoucherModel = new GiftVoucherModel();
		
		//g1
		giftVoucherModel.setGiftVoucherMasterCode(71);
		// Entries differ in quantity (1, 2, 3), rate (10000, 20000, 10000) and starting number
		// (2001, 501, 1011); each later block creates a new model first, so the list holds three
		// separate objects.
		giftVoucherModel.setQty(1);
		giftVoucherModel.setRate(10000);
		giftVoucherModel.setStartingNo(2001);
		
		giftVoucherModels.add(giftVoucherModel);

		//g2
		giftVoucherModel = new GiftVoucherModel();
		giftVoucherModel.setGiftVoucherMasterCode(71);
		giftVoucherModel.setQty(2);
		giftVoucherModel.setRate(20000);
		giftVoucherModel.setStartingNo(501);
		giftVoucherModels.add(giftVoucherModel);

		//g3
		giftVoucherModel = new GiftVoucherModel();
		giftVoucherModel.setGiftVoucherMasterCode(71);
		giftVoucherModel.setQty(3);
		giftVoucherModel.setRate(10000);
		giftVoucherModel.setStartingNo(1011);
		giftVoucherModels.add(giftVoucherModel);

		return giftVoucherModels;
	}
}
