/*
 * Maps a SecondaryMaster header and its detail rows into a GiftCurrencyMasterEntity. The field
 * number of each detail picks one numeric property: rate, type, validity period, scheme use or
 * deactivation. Unlisted numbers are skipped. Unlike the prime master mappers, it reads the source
 * details without changing them.
 */
package com.acme.document.service.repcrmmapper;

import com.acme.commons.core.crmmasters.GiftCurrencyMasterEntity;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class GiftCurrencyMapper {

	
		public static GiftCurrencyMasterEntity GiftCurrencyMasterEntityMapper(SecondaryMaster secondaryMaster) {
			
			int fieldNo   = 0;
			String strfieldValue;
			GiftCurrencyMasterEntity giftCurrencyMasterEntity = new GiftCurrencyMasterEntity();

			giftCurrencyMasterEntity.setCompCode(secondaryMaster.getCompCode());
			giftCurrencyMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
			giftCurrencyMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
			giftCurrencyMasterEntity.setCancelFlag(secondaryMaster.isCancelFlag());
			
			giftCurrencyMasterEntity.setName(secondaryMaster.getDescription());
			
			
			for (SecondaryMasterDetail secDetail : secondaryMaster.getSecondaryMasterDetail()) {
							
				// A null or empty value becomes "0" so the numeric parse gives 0. A
				// whitespace-only value is not caught here and fails to parse.
				if( secDetail.getFieldValue() == null || secDetail.getFieldValue().isEmpty()) {
					strfieldValue="0";
				}else {
					strfieldValue=secDetail.getFieldValue();
				}
				
				
				fieldNo=secDetail.getId().getFieldNo();
				
				switch (fieldNo){
						
				case 2:giftCurrencyMasterEntity.setRate(Integer.parseInt(strfieldValue));
						break;
				case 3:giftCurrencyMasterEntity.setType(Integer.parseInt(strfieldValue));
						break;
				// Byte.parseByte accepts only -128 to 127, so a value such as "200" throws
				// NumberFormatException.
				case 5:giftCurrencyMasterEntity.setValidityPeriod(Byte.parseByte(strfieldValue));
						break;
				case 6:giftCurrencyMasterEntity.setUseForScheme(Byte.parseByte(strfieldValue));
						break;
				case 7:giftCurrencyMasterEntity.setDeactivate(Integer.parseInt(strfieldValue));
						break;
				}
			}
			
			return giftCurrencyMasterEntity;

		}

	

}
