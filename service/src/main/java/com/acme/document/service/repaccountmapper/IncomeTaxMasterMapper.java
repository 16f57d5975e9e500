/*
 * Converts generic master records into typed accounting entities. The inputs are a SecondaryMaster
 * or PrimeMaster header plus detail rows, each keyed by a field number and holding its value as a
 * string. Every method copies the header's company, tenant and master codes, then walks the detail
 * rows and routes each value to a setter by its field number. In every method except
 * accountStateMaster, a null or empty value is rewritten to "" on the input detail itself, so the
 * caller's record is changed. That empty value reads as "0" wherever a number is parsed. The
 * methods share no state and can be called in any order.
 */
package com.acme.document.service.repaccountmapper;

import com.acme.accounting.core.persistence.GstnNosOfAccount;
import com.acme.accounting.core.persistence.GstnNosOfAccountId;
import com.acme.accounting.core.persistence.OurGstnNos;
import com.acme.accounting.core.persistence.OurGstnNosId;
import com.acme.accounting.core.persistence.StateMaster;
import com.acme.accounting.core.persistence.StateMasterId;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.commons.core.accountmasters.ConstitutionwiseTaxSlabsMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxConstitutionsMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxSectionsMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class IncomeTaxMasterMapper {

	/**
	 * Builds an income tax section from a secondary master. The description becomes the name,
	 * field 2 becomes the print text and field 3 becomes the TDS account code.
	 */
	public static IncomeTaxSectionsMasterEntity getIncomeTaxSectionMaster(SecondaryMaster secondaryMaster) {

		IncomeTaxSectionsMasterEntity incomeTaxSectionsMasterEntity = new IncomeTaxSectionsMasterEntity();
		int FieldNo = 0;
		incomeTaxSectionsMasterEntity.setCompCode(secondaryMaster.getCompCode());
		incomeTaxSectionsMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		incomeTaxSectionsMasterEntity.setMasterCode(secondaryMaster.getMasterCode());

		incomeTaxSectionsMasterEntity.setName(secondaryMaster.getDescription());

		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			// Numeric fields parse this fallback rather than the raw value, so a blank field gives
			// 0 instead of a parse exception.
			String fieldVal = "0";
			FieldNo = secdetail.getId().getFieldNo();

			if (secdetail.getFieldValue() != null && !secdetail.getFieldValue().isEmpty()) {

				fieldVal = secdetail.getFieldValue();
			} else {

				// Blanking the input detail here means text setters below receive "" rather than
				// null, and the detail's lookup value is cleared too.
				secdetail.setFieldValue("");
				secdetail.setFieldLookupValue("");
			}

			// Field numbers without a case are ignored. If a field number repeats, the later row
			// overwrites the earlier value.
			switch (FieldNo) {
			case 2:
				incomeTaxSectionsMasterEntity.setPrintAs(secdetail.getFieldValue());

				break;
				
			case 3:
				// For example, "4021" gives account code 4021 and a blank value gives 0.
				// Non-numeric text makes Integer.valueOf throw NumberFormatException.
				incomeTaxSectionsMasterEntity.setTdsAccountCode(Integer.valueOf(fieldVal));

				break;
			}

		}

		return incomeTaxSectionsMasterEntity;
	}
	/**
	 * Builds an income tax constitution. The master's parent code becomes the section code,
	 * linking it to a section built by getIncomeTaxSectionMaster.
	 */
	public static IncomeTaxConstitutionsMasterEntity getIncomeTaxConstitution(SecondaryMaster secondaryMaster) {
		IncomeTaxConstitutionsMasterEntity incomeTaxConstitutionsMasterEntity = new IncomeTaxConstitutionsMasterEntity();
		int FieldNo = 0;
		incomeTaxConstitutionsMasterEntity.setCompCode(secondaryMaster.getCompCode());
		incomeTaxConstitutionsMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		incomeTaxConstitutionsMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		incomeTaxConstitutionsMasterEntity.setName(secondaryMaster.getDescription());
		incomeTaxConstitutionsMasterEntity.setSectionCode(secondaryMaster.getOtherMasterParentCode());

		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			String fieldVal = "0";
			FieldNo = secdetail.getId().getFieldNo();

			if (secdetail.getFieldValue() != null && !secdetail.getFieldValue().isEmpty()) {

				fieldVal = secdetail.getFieldValue();
			} else {

				secdetail.setFieldValue("");
				secdetail.setFieldLookupValue("");
			}

			switch (FieldNo) {
			case 2:
				incomeTaxConstitutionsMasterEntity.setPrintAs(secdetail.getFieldValue());

				break;
			case 3:
				incomeTaxConstitutionsMasterEntity.setType(fieldVal);

				break;
				
			case 4:
				// For example, "1500.5" gives a limit of 1500.5 and a blank value gives 0.0.
				incomeTaxConstitutionsMasterEntity.setAmountLimit(Double.valueOf(fieldVal));

				break;
			}

		}

		return incomeTaxConstitutionsMasterEntity;
	}
	/**
	 * Builds one tax slab for a constitution, which is identified by the master's parent code.
	 * Fields 2 to 5 are percentages, each parsed as a double with blank meaning 0.0.
	 */
	public static ConstitutionwiseTaxSlabsMasterEntity getConstitutionwiseTax(SecondaryMaster secondaryMaster) {
		ConstitutionwiseTaxSlabsMasterEntity constitutionwiseTaxSlabsMasterEntity = new ConstitutionwiseTaxSlabsMasterEntity();
		int FieldNo = 0;
		constitutionwiseTaxSlabsMasterEntity.setCompCode(secondaryMaster.getCompCode());
		constitutionwiseTaxSlabsMasterEntity.setTenantCode(secondaryMaster.getTenantCode());
		constitutionwiseTaxSlabsMasterEntity.setMasterCode(secondaryMaster.getMasterCode());
		// The slab amount comes from the description text, not from a detail row. For example,
		// "250000" gives 250000.0, and a non-numeric description makes Double.valueOf throw.
		constitutionwiseTaxSlabsMasterEntity.setSlabAmount(Double.valueOf(secondaryMaster.getDescription()));
		constitutionwiseTaxSlabsMasterEntity.setConstitutionCode(secondaryMaster.getOtherMasterParentCode());

		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			String fieldVal = "0";
			FieldNo = secdetail.getId().getFieldNo();

			if (secdetail.getFieldValue() != null && !secdetail.getFieldValue().isEmpty()) {

				fieldVal = secdetail.getFieldValue();
			} else {

				secdetail.setFieldValue("");
				secdetail.setFieldLookupValue("");
			}

			switch (FieldNo) {

			case 2:
				constitutionwiseTaxSlabsMasterEntity.setTaxPercent(Double.valueOf(fieldVal));

				break;
			case 3:
				constitutionwiseTaxSlabsMasterEntity.setSurChargePercent(Double.valueOf(fieldVal));
				break;

			case 4:

				constitutionwiseTaxSlabsMasterEntity.setCessPercent(Double.valueOf(fieldVal));
				break;

			case 5:
				constitutionwiseTaxSlabsMasterEntity.setTaxPercentageWithoutPanNo(Double.valueOf(fieldVal));
				break;

			}

		}

		return constitutionwiseTaxSlabsMasterEntity;
	}
	/**
	 * Builds a GST number record for an account. The description is the GST number and the parent
	 * code is the owning account. Detail fields give the state, default flag, city, address lines
	 * and PIN code.
	 */
	public static GstnNosOfAccount accountGSTNMaster(SecondaryMaster secondaryMaster) {

		int FieldNo = 0;

		GstnNosOfAccount accGstnObject = new GstnNosOfAccount();
		GstnNosOfAccountId accGstnObjectId = new GstnNosOfAccountId();

		accGstnObjectId.setCompCode(secondaryMaster.getCompCode());
		accGstnObjectId.setTenantCode(secondaryMaster.getTenantCode());
		accGstnObjectId.setMasterCode(secondaryMaster.getMasterCode());

		accGstnObject.setId(accGstnObjectId);
		accGstnObject.setGstNo(secondaryMaster.getDescription());
		accGstnObject.setAccountCode(secondaryMaster.getOtherMasterParentCode());
		// The cancel flag is set to false here regardless of the source record's flag.
		accGstnObject.setCancelFlag(false);
		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			String FieldVal = "0";

			FieldNo = secdetail.getId().getFieldNo();

			if (secdetail.getFieldValue() != null && !secdetail.getFieldValue().isEmpty()) {

				FieldVal = secdetail.getFieldValue();
			} else {

				secdetail.setFieldValue("");
				secdetail.setFieldLookupValue("");
			}

			switch (FieldNo) {

			case 2:

				accGstnObject.setState(Integer.valueOf(FieldVal));
				break;

			case 3:
				// The flag starts true and is cleared unless the value is "1". For example, "1"
				// gives true, while "0" or a blank value (which reads as "0") gives false.
				accGstnObject.setIsDefault(true);

				if (FieldVal.compareToIgnoreCase("1") != 0) {
					accGstnObject.setIsDefault(false);

				}
				break;

			case 4:

				accGstnObject.setCity(Integer.valueOf(FieldVal));
				break;

			case 5:
				accGstnObject.setAddress1(secdetail.getFieldValue());
				break;

			case 6:
				accGstnObject.setAddress2(secdetail.getFieldValue());
				break;

			case 7:
				accGstnObject.setPinCode(Integer.valueOf(FieldVal));
				break;
			}

		}

		return accGstnObject;
	}
	/**
	 * Builds a state master whose name is the description and whose GST series comes from field 2.
	 * Unlike the other methods, it does not rewrite blank detail values.
	 */
	public static StateMaster accountStateMaster(SecondaryMaster secondaryMaster) {

		int FieldNo = 0;

		StateMaster stateMaster = new StateMaster();

		StateMasterId stateId = new StateMasterId();

		stateId.setCompCode(secondaryMaster.getCompCode());
		stateId.setTenantCode(secondaryMaster.getTenantCode());
		stateId.setMasterCode(secondaryMaster.getMasterCode());

		stateMaster.setId(stateId);
		stateMaster.setName(secondaryMaster.getDescription());
		stateMaster.setCancelFlag(false);
		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			FieldNo = secdetail.getId().getFieldNo();

			switch (FieldNo) {

			case 2:
				// An empty value gives series 0. Any other value is parsed as an integer, so "27"
				// gives 27.
				if (secdetail.getFieldValue().compareToIgnoreCase("") == 0) {

					stateMaster.setGstSeries(0);
				} else {
					stateMaster.setGstSeries(Integer.valueOf(secdetail.getFieldValue()));
				}
				break;
			}

		}

		return stateMaster;
	}

	/**
	 * Builds our own GST number record from a prime master. Its field numbers start at 1: state,
	 * GST number and person name. The description is not copied.
	 */
	public static OurGstnNos ourGSTNMaster(PrimeMaster primeMaster) {

		int FieldNo = 0;
	
		OurGstnNos ourGstnObject = new OurGstnNos();
		OurGstnNosId ourGstnObjectId = new OurGstnNosId();

		ourGstnObjectId.setCompCode(primeMaster.getCompCode());
		ourGstnObjectId.setTenantCode(primeMaster.getTenantCode());
		ourGstnObjectId.setMasterCode(primeMaster.getMasterCode());

		ourGstnObject.setId(ourGstnObjectId);
		ourGstnObject.setCancelFlag(false);
		for (PrimeMasterDetail prmDetail : primeMaster.getPrimeMasterDetail()) {

			String FieldVal = "0";

			FieldNo = prmDetail.getId().getFieldNo();

			if (prmDetail.getFieldValue() != null && !prmDetail.getFieldValue().isEmpty()) {

				FieldVal = prmDetail.getFieldValue();
			} else {

				prmDetail.setFieldValue("");
				prmDetail.setFieldLookupValue("");
			}

			switch (FieldNo) {

			case 1:

				ourGstnObject.setState(Integer.valueOf(FieldVal));
				break;

			case 2:

				ourGstnObject.setGstNo(prmDetail.getFieldValue());
				break;
			case 3:
				ourGstnObject.setPersonName(prmDetail.getFieldValue());
				break;
			}

		}

		return ourGstnObject;
	}

	/**
	 * Builds branch information. The composite key holds company, tenant and the branch code from
	 * field 1, while the master code is stored on the entity outside the key.
	 */
	public static BranchInfo branchInfoMaster(SecondaryMaster secondaryMaster) {

		int FieldNo = 0;

		BranchInfo branchObject = new BranchInfo();
		BranchInfoId branchObjectId = new BranchInfoId();

		branchObjectId.setCompCode(secondaryMaster.getCompCode());
		branchObjectId.setTenantCode(secondaryMaster.getTenantCode());

		branchObject.setMasterCode(secondaryMaster.getMasterCode());
		branchObject.setId(branchObjectId);

		branchObject.setCancelFlag(false);

		for (SecondaryMasterDetail secdetail : secondaryMaster.getSecondaryMasterDetail()) {

			String FieldVal = "0";

			FieldNo = secdetail.getId().getFieldNo();

			if (secdetail.getFieldValue() != null && !secdetail.getFieldValue().isEmpty()) {

				FieldVal = secdetail.getFieldValue();
			} else {

				secdetail.setFieldValue("");
				secdetail.setFieldLookupValue("");
			}

			switch (FieldNo) {

			case 1:

				// The branch code is parsed from the detail's own value, not from the "0" fallback
				// used by the other numeric fields.
				branchObjectId.setBranchCode(Integer.valueOf(secdetail.getFieldValue()));
				break;
			
			case 3:

				branchObject.setAddressLine1(secdetail.getFieldValue());
			
				break;
				
			case 2:

				branchObject.setSeriesPrefix(secdetail.getFieldValue());
				break;


			case 4:

				branchObject.setAddressLine2(secdetail.getFieldValue());
				break;
			case 5:
				branchObject.setPhoneNo(secdetail.getFieldValue());

				break;
			case 6:
				branchObject.setInTransitLocationCode(Integer.valueOf(FieldVal));

				break;
			case 7:
				branchObject.setPrintString1((secdetail.getFieldValue()));

				break;

			case 8:
				branchObject.setPrintString2((secdetail.getFieldValue()));

				break;

			case 9:
				branchObject.setPrintString3((secdetail.getFieldValue()));

				break;
			case 10:
				branchObject.setPrintString4((secdetail.getFieldValue()));

				break;
			case 11:
				branchObject.setPrintString5((secdetail.getFieldValue()));

				break;
			case 12:
				branchObject.setPrintString6((secdetail.getFieldValue()));

				break;
			case 13:
				branchObject.setPrintString7((secdetail.getFieldValue()));

				break;
			case 14:
				branchObject.setPrintString8((secdetail.getFieldValue()));
				break;

			case 15:
				branchObject.setState(Integer.valueOf(FieldVal));

				break;

			case 16:
				// The value is compared as a number, so "1" and "01" both give true, while "0" or
				// a blank value give false.
				branchObject.setIsDayEndCompulsory(Integer.parseInt(FieldVal) == 1);
				break;

			case 18:
				// The weekly off value is parsed as an integer. Field 17 has no case and is
				// skipped.
				branchObject.setWeeklyOff(Integer.parseInt(FieldVal));
				break;

			}

		}

		return branchObject;
	}

}
