/*
 * Converts prime and secondary master records into indirect tax entities: a tax nature, a tax type
 * linked to a nature through the parent code, and a tax account set linked to a type. Each method
 * copies the header codes, description and cancel flag from the source. It then maps detail rows
 * by field number. Blank values are rewritten to "" on the input detail and parsed as "0" for
 * numeric fields.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.accounting.core.persistence.IndirectTaxAccounts;
import com.acme.accounting.core.persistence.IndirectTaxAccountsId;
import com.acme.commons.core.accountmasters.IndirectTaxNatureMasterEntity;
import com.acme.commons.core.accountmasters.IndirectTaxTypeMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class IndirectTaxMapper {

	/**
	 * Builds a tax nature from a prime master. Unlike the income tax mappers, it carries the
	 * source's cancel flag over.
	 */
	public static IndirectTaxNatureMasterEntity IndirectTaxNatureEntityMapper(PrimeMaster primeMaster) {
		IndirectTaxNatureMasterEntity indirectTaxNatureMasterEntity = new IndirectTaxNatureMasterEntity();
		int FieldNo = 0;

		indirectTaxNatureMasterEntity.setCompCode(primeMaster.getCompCode());
		indirectTaxNatureMasterEntity.setTenantCode(primeMaster.getTenantCode());
		indirectTaxNatureMasterEntity.setMasterCode(primeMaster.getMasterCode());
		indirectTaxNatureMasterEntity.setName(primeMaster.getDescription());
		indirectTaxNatureMasterEntity.setCancelFlag(primeMaster.isCancelFlag());

		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {
			String FieldVal = "0";
			if (prmDetail.getFieldValue() != null && !prmDetail.getFieldValue().isEmpty()) {
				FieldVal = prmDetail.getFieldValue();
			} else {

				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			}
			FieldNo = prmDetail.getId().getFieldNo();
			switch (FieldNo) {
			case 6:
				// The effective dates are stored as raw strings without parsing, so a blank field
				// stores "".
				indirectTaxNatureMasterEntity.setEffectiveFrom(prmDetail.getFieldValue());
				break;
			case 7:
				indirectTaxNatureMasterEntity.setEffectiveUpTo(prmDetail.getFieldValue());
				break;
			case 8:
				// The scope must fit a byte (-128 to 127). For example, "300" makes Byte.valueOf
				// throw NumberFormatException, and a blank value gives 0.
				indirectTaxNatureMasterEntity.setTaxScope(Byte.valueOf(FieldVal));

			}

		}

		return indirectTaxNatureMasterEntity;
	}

	/**
	 * Builds a tax type whose parent code is the tax nature it belongs to. Rates are parsed as
	 * doubles, with blank meaning 0.0.
	 */
	public static IndirectTaxTypeMasterEntity IndirectTaxTypeEntityMapper(PrimeMaster primeMaster) {
		IndirectTaxTypeMasterEntity indirectTaxTypeMasterEntity = new IndirectTaxTypeMasterEntity();
		int FieldNo = 0;
		indirectTaxTypeMasterEntity.setCompCode(primeMaster.getCompCode());
		indirectTaxTypeMasterEntity.setTenantCode(primeMaster.getTenantCode());
		indirectTaxTypeMasterEntity.setMasterCode(primeMaster.getMasterCode());
		indirectTaxTypeMasterEntity.setName(primeMaster.getDescription());
		indirectTaxTypeMasterEntity.setCancelFlag(primeMaster.isCancelFlag());
		indirectTaxTypeMasterEntity.setTaxNatureCode(primeMaster.getOtherMasterParentCode());

		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {
			String FieldVal = "0";
			if (prmDetail.getFieldValue() != null && !prmDetail.getFieldValue().isEmpty()) {
				FieldVal = prmDetail.getFieldValue();
			} else {

				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			}

			FieldNo = prmDetail.getId().getFieldNo();
			switch (FieldNo) {
			case 2:
				// The overall percentage is kept as the raw text, while the state, central,
				// inter-state and cess rates are parsed as numbers.
				indirectTaxTypeMasterEntity.setPercentage(prmDetail.getFieldValue());
				break;

			case 3:
				indirectTaxTypeMasterEntity.setStateTaxPer(Double.valueOf(FieldVal));
				break;

			case 4:
				indirectTaxTypeMasterEntity.setCentralTaxPer(Double.valueOf(FieldVal));
				break;

			case 5:
				indirectTaxTypeMasterEntity.setInterStateTax(Double.valueOf(FieldVal));
				break;

			case 6:
				indirectTaxTypeMasterEntity.sethSNCode(Integer.valueOf(FieldVal));
				break;

			case 7:
				// Fields 7, 8 and 9 are true only when the value equals "1" (ignoring case). Any
				// other value, including a blank value, gives false.
				indirectTaxTypeMasterEntity.setReverseChargeApplicable(true);

				if (FieldVal.compareToIgnoreCase("1") != 0) {
					indirectTaxTypeMasterEntity.setReverseChargeApplicable(false);

				}
				break;

			case 8:

				indirectTaxTypeMasterEntity.setGoodsOrService(true);

				if (FieldVal.compareToIgnoreCase("1") != 0) {
					indirectTaxTypeMasterEntity.setGoodsOrService(false);

				}
				break;

			case 9:
				indirectTaxTypeMasterEntity.sethSNStatus(true);

				if (FieldVal.compareToIgnoreCase("1") != 0) {
					indirectTaxTypeMasterEntity.sethSNStatus(false);

				}
				break;

			case 10:
				indirectTaxTypeMasterEntity.setCessPer(Double.valueOf(FieldVal));
			}

		}

		return indirectTaxTypeMasterEntity;
	}

	/**
	 * Builds the ledger account set for a tax type, whose code is taken from the master's parent
	 * code.
	 */
	public static IndirectTaxAccounts getIndirectTaxAccountMaster(SecondaryMaster secondaryMaster) {

		IndirectTaxAccounts indirectTaxAccounts = new IndirectTaxAccounts();

		IndirectTaxAccountsId indirectTaxAccountsId = new IndirectTaxAccountsId();
		int FieldNo = 0;
		indirectTaxAccountsId.setCompCode(secondaryMaster.getCompCode());
		indirectTaxAccountsId.setTenantCode(secondaryMaster.getTenantCode());
		indirectTaxAccountsId.setMasterCode(secondaryMaster.getMasterCode());
		indirectTaxAccounts.setId(indirectTaxAccountsId);

		indirectTaxAccounts.setCancelFlag(secondaryMaster.isCancelFlag());
		indirectTaxAccounts.setTaxTypeCode(secondaryMaster.getOtherMasterParentCode());

		for (SecondaryMasterDetail SecDetail : secondaryMaster.getSecondaryMasterDetail()) {

			String FieldVal = "0";

			if (SecDetail.getFieldValue() != null && !SecDetail.getFieldValue().isEmpty()) {
				FieldVal = SecDetail.getFieldValue();
			} else {

				SecDetail.setFieldValue("");
				SecDetail.setFieldLookupValue("");
			}

			FieldNo = SecDetail.getId().getFieldNo();
			switch (FieldNo) {

			// Field 1 is the state. Fields 2 to 5 are the input accounts, 6 to 9 the output
			// accounts, and 10 to 11 the reverse-charge accounts. A blank value gives account code
			// 0.
			case 1:
				indirectTaxAccounts.setStateCode(Integer.valueOf(FieldVal));
				break;
			case 2:
				indirectTaxAccounts.setInputStaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 3:
				indirectTaxAccounts.setInputCtaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 4:
				indirectTaxAccounts.setInputItaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 5:
				indirectTaxAccounts.setInputCessAccountCode(Integer.valueOf(FieldVal));
				break;
			case 6:
				indirectTaxAccounts.setOutputStaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 7:
				indirectTaxAccounts.setOutputCtaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 8:
				indirectTaxAccounts.setOutputItaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 9:
				indirectTaxAccounts.setOutputCessAccountCode(Integer.valueOf(FieldVal));
				break;
			case 10:
				indirectTaxAccounts.setReverseStaxAccountCode(Integer.valueOf(FieldVal));
				break;
			case 11:
				indirectTaxAccounts.setReverseCtaxAccountCode(Integer.valueOf(FieldVal));
				break;

			}
		}
		return indirectTaxAccounts;
	}
}
