package com.acme.document.service.scmservice;

import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.SavingSchemeProcessModel;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.model.document.FieldValueViewModel;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Builds the field value maps for saving scheme documents and fills in the
 * remaining field values for a Kuber scheme document, depending on the
 * template code.
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument
		implements KuberSchemeProcessService {

	private DocumentCommonUtilityService documentCommonUtilityService;

	/**
	 * Builds a new map of field values keyed by field name, for the single template given.
	 * componentFieldNos maps a component code to that template's field number, and each component
	 * gets an entry only when the template has it, so a template without any of these codes gives
	 * an empty map. The parameter documentMasterCode is not read in this method.
	 */
	private Map<String, FieldValueViewModel> getComponentValuesForSavingScheme(
			SavingSchemeProcessModel savingSchemeModel, String defaultSeries, int documentMasterCode, int templateCode) {

		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();

		List<Integer> templateList = new ArrayList<Integer>();
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer>();
		templateList.add(templateCode);
		// The result replaces the empty map created above. Every block below looks up its field
		// number by component code in this map.
		componentFieldNos = this.documentCommonUtilityService.getComponentFieldNos(
				1,
				templateList,
				1);

		FieldValueViewModel fieldValue;
		// Date
		if (componentFieldNos.containsKey(1)) {
			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(1);
			fieldValue.setfNo(
					componentFieldNos.get(1));
			// Get present date
			LocalDate date = LocalDate.now();
			// Day and month are zero-padded, e.g. day 5 of month 3 gives "05/03" followed by the
			// four-digit year. LocalDate.now() takes the date from the system default time zone.
			DateTimeFormatter formatDate = DateTimeFormatter
					.ofPattern("dd/MM/yyyy");
			// Format the date
			fieldValue.setValue(date.format(formatDate));
			fieldValue.setLookup("");
			fieldValue.setName("date");
			fieldValues.put("date", fieldValue);
		}

		// Series
		if (componentFieldNos.containsKey(2)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(2);
			fieldValue.setfNo(componentFieldNos.get(2));
			fieldValue.setValue(defaultSeries);
			fieldValue.setLookup("");
			fieldValue.setName("series");
			fieldValues.put("series", fieldValue);
		}

		// DocumentNo
		if (componentFieldNos.containsKey(3)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(3);
			fieldValue.setfNo(componentFieldNos.get(3));
			// The document number always starts at "0".
			fieldValue.setValue("0");
			fieldValue.setLookup("");
			fieldValue.setName("docNo");
			fieldValues.put("docNo", fieldValue);
		}

		// Gross Amount
		if (componentFieldNos
				.containsKey(99)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(99);
			fieldValue.setfNo(
					componentFieldNos.get(99));
			// The advance received must be non-null, because toString is called on it directly.
			fieldValue.setValue(savingSchemeModel.getAdvanceReceived().toString());
			fieldValue.setLookup("");
			fieldValue.setName("grossAmount");
			fieldValues.put("grossAmount", fieldValue);
		}

		// Out Location
		if (componentFieldNos.containsKey(5)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(5);
			fieldValue.setfNo(componentFieldNos
					.get(5));
			// The location code goes in the value and its name in the lookup. The customer block
			// below follows the same value/lookup split.
			fieldValue.setValue(String.valueOf(savingSchemeModel.getLocCode()));
			fieldValue.setLookup(savingSchemeModel.getLocationNm());
			fieldValue.setName("outLocation");
			fieldValues.put("outLocation",
					fieldValue);
		}

		// Customer
		if (componentFieldNos
				.containsKey(6)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(6);
			fieldValue.setfNo(
					componentFieldNos.get(6));
			fieldValue.setValue(String.valueOf(savingSchemeModel.getCustCode()));
			fieldValue.setLookup(savingSchemeModel.getCustName());
			fieldValue.setName("customer");
			fieldValues.put("customer", fieldValue);
		}

		// Customer Address
		if (componentFieldNos
				.containsKey(7)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(7);
			fieldValue.setfNo(componentFieldNos
					.get(7));
			// Customer address goes into the lookup
			fieldValue.setValue("");
			fieldValue.setLookup(savingSchemeModel.getCustomerAddress());
			fieldValue.setName("customerAddress");
			fieldValues.put("customerAddress",
					fieldValue);
		}

		// Old Scheme/SCHEME
		if (componentFieldNos
				.containsKey(268)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(268);
			fieldValue.setfNo(componentFieldNos
					.get(268));
			// Scheme short name
			fieldValue.setValue(savingSchemeModel.getSchemeShortNm());
			fieldValue.setLookup("");
			// The entry name differs from the "Old Scheme/SCHEME" heading above, and any code
			// reading the map must use this name.
			fieldValue.setName("pngOldSchemeRedeemGenerateGiftVoucher");
			fieldValues.put("pngOldSchemeRedeemGenerateGiftVoucher",
					fieldValue);
		}

		// Payment Details
		if (componentFieldNos
				.containsKey(46)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(46);
			fieldValue.setfNo(componentFieldNos
					.get(46));
			// Payment details, old metal, narration and gift voucher printing start empty here;
			// fillOtherFieldsValues may replace some of them for particular templates.
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("paymentDetails");
			fieldValues.put("paymentDetails",
					fieldValue);
		}

		// Old Metal
		if (componentFieldNos
				.containsKey(47)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(47);
			fieldValue.setfNo(componentFieldNos
					.get(47));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("oldMetal");
			fieldValues.put("oldMetal",
					fieldValue);
		}

		// Narration
		if (componentFieldNos
				.containsKey(51)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(51);
			fieldValue.setfNo(componentFieldNos
					.get(51));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName("narration");
			fieldValues.put("narration",
					fieldValue);
		}

		// Print Gift Voucher
		if (componentFieldNos.containsKey(
				254)) {

			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(254);
			fieldValue.setfNo(componentFieldNos.get(
					254));
			fieldValue.setValue("");
			fieldValue.setLookup("");
			fieldValue.setName(
					"giftVoucherPrinting");
			fieldValues.put(
					"giftVoucherPrinting", fieldValue);
		}
		return fieldValues;
	}

	/**
	 * Adds template-specific entries to the caller's map in place, keyed by field name, and
	 * returns nothing. Any put with a name already in the map replaces the earlier entry. Template
	 * codes other than 3, 59, 15 and 28 leave the map unchanged.
	 */
	private void fillOtherFieldsValues(KuberSchemeProcessModel kuberModel, int templateCode,
			Map<Integer, Integer> componentFieldNos, Map<String, FieldValueViewModel> fieldValues) {
		FieldValueViewModel fieldValue = new FieldValueViewModel();

		if (templateCode == 3) {

			// This entry is added to the map only when the template has component 11.
			fieldValue = new FieldValueViewModel();
			fieldValue.setDcCode(11);
			if (componentFieldNos
					.containsKey(11)) {

				fieldValue.setfNo(componentFieldNos
						.get(11));
				fieldValue.setValue("0");
				fieldValue.setLookup("");
				fieldValue.setName(
						"oldMetalAmount");
				fieldValues.put(
						"oldMetalAmount",
						fieldValue);
			}

			if (componentFieldNos
					.containsKey(47)) {

				fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(47);
				fieldValue.setfNo(componentFieldNos
						.get(47));
				// String.valueOf turns a null total metal into the text "null" here, while
				// template 59 calls toString on the same value and would throw instead.
				fieldValue.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValue.setLookup("");
				fieldValue.setName("oldMetal");
				fieldValues.put("oldMetal",
						fieldValue);
			}

			if (componentFieldNos.containsKey(
					5027)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5027);
				fieldValueModel.setfNo(componentFieldNos
						.get(5027));
				fieldValueModel.setValue("0.00");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("amount");
				fieldValues.put("amount",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5005)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5005);
				fieldValueModel.setfNo(componentFieldNos
						.get(5005));
				fieldValueModel.setValue(String.valueOf(kuberModel.getPurity()));
				fieldValueModel.setLookup("");
				fieldValueModel.setName("purity");
				fieldValues.put("purity",
						fieldValueModel);
			}

			// This block runs after the one for component 5005 and writes under the same "purity"
			// key, so when a template has both components the empty value replaces the purity from
			// the model.
			if (componentFieldNos.containsKey(
					5149)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5149);
				fieldValueModel.setfNo(componentFieldNos
						.get(5149));
				fieldValueModel.setValue(String.valueOf(""));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("purity");
				fieldValues.put("purity",
						fieldValueModel);
			}
			if (componentFieldNos.containsKey(
					5029)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(5029);
				fieldValueModel.setfNo(componentFieldNos
						.get(5029));
				fieldValueModel.setValue("0.00");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("rate");
				fieldValues.put("rate",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5110)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5110);
				fieldValueModel.setfNo(componentFieldNos
						.get(5110));
				fieldValueModel.setValue(String.valueOf(kuberModel.getItemType()));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("itemType");
				fieldValues.put("itemType",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5008)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5008);
				fieldValueModel.setfNo(componentFieldNos
						.get(5008));
				// Net weight, gross weight and old metal all take the same total metal value, so
				// they always match for this template.
				fieldValueModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValueModel.setLookup("");
				fieldValueModel.setName("netWt");
				fieldValues.put("netWt",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5007)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5007);
				fieldValueModel.setfNo(componentFieldNos
						.get(5007));
				fieldValueModel.setValue(String.valueOf(kuberModel.getTotalMetal()));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("grossWt");
				fieldValues.put("grossWt",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5006)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5006);
				fieldValueModel.setfNo(componentFieldNos
						.get(5006));
				fieldValueModel.setValue("0");
				fieldValueModel.setLookup("");
				fieldValueModel.setName("pcs");
				fieldValues.put("pcs",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5037)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5037);
				fieldValueModel.setfNo(componentFieldNos
						.get(5037));
				// The key "Location" is capitalised and is separate from the "outLocation" key.
				fieldValueModel.setValue(String.valueOf(kuberModel.getLocationCode()));
				fieldValueModel.setLookup(kuberModel.getLocationName());
				fieldValueModel
						.setName("Location");
				fieldValues.put("Location",
						fieldValueModel);
			}

			// For template 3 this replaces any "outLocation" entry already in the map with a value
			// of "0" and an empty lookup.
			if (componentFieldNos.containsKey(
					5038)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5038);
				fieldValueModel.setfNo(componentFieldNos
						.get(5038));
				fieldValueModel.setValue("0");
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("outLocation");
				fieldValues.put("outLocation",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5040)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5040);
				fieldValueModel.setfNo(componentFieldNos
						.get(5040));
				// This always stores the text "3", whatever the model holds.
				fieldValueModel.setValue(String.valueOf(3));
				fieldValueModel.setLookup("");
				// The key keeps the trailing colon, so anything reading this map must use
				// "batchCreationMode:" exactly.
				fieldValueModel.setName(
						"batchCreationMode:");
				fieldValues.put(
						"batchCreationMode:",
						fieldValueModel);
			}

			if (componentFieldNos
					.containsKey(5002)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5002);
				fieldValueModel.setfNo(componentFieldNos
						.get(5002));
				fieldValueModel.setValue(String.valueOf(kuberModel.getItemCode()));
				fieldValueModel.setLookup(kuberModel.getItemName());
				// As with "batchCreationMode:", the colon is part of the key.
				fieldValueModel
						.setName("item:");
				fieldValues.put("item:",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5106)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						5106);
				fieldValueModel.setfNo(componentFieldNos.get(
						5106));
				fieldValueModel.setValue(String.valueOf("1"));
				fieldValueModel.setLookup("");
				fieldValueModel.setName(
						"valueCalculationMode");
				fieldValues.put(
						"valueCalculationMode",
						fieldValueModel);
			}

			if (componentFieldNos.containsKey(
					5031)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(5031);
				fieldValueModel.setfNo(componentFieldNos
						.get(5031));
				fieldValueModel.setValue(String.valueOf("1"));
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("purchaseType");
				fieldValues.put("purchaseType",
						fieldValueModel);
			}

			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				// String concatenation turns a null order number into "Old Order Number :- null".
				// The lookup carries the order's own code, not the narration text as in templates
				// 59, 15 and 28.
				fieldValueModel.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel.setLookup(String.valueOf(kuberModel.getOrderOwnCode()));
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
		} else if (templateCode == 59) {
			FieldValueViewModel fieldValueModel = new FieldValueViewModel();
			if (componentFieldNos
					.containsKey(23)) {
				fieldValueModel.setDcCode(
						23);
				fieldValueModel.setfNo(componentFieldNos
						.get(23));
				// toString requires a non-null total metal; a null value throws
				// NullPointerException.
				fieldValueModel.setValue(kuberModel.getTotalMetal().toString());
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("metalBooked");
				fieldValues.put("metalBooked",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(51)) {
				fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
		} else if (templateCode == 15) {
			// The net interest becomes the "amount" entry and must be non-null, because toString
			// is called on it.
			if (componentFieldNos.containsKey(
					16)) {
				fieldValue = new FieldValueViewModel();
				fieldValue.setDcCode(
						16);
				fieldValue.setfNo(componentFieldNos
						.get(16));
				fieldValue.setValue(kuberModel.getNetInterest().toString());
				fieldValue.setLookup("");
				fieldValue.setName(
						"amount");
				fieldValues.put(
						"amount",
						fieldValue);
			}

			if (componentFieldNos.containsKey(
					17)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						17);
				fieldValueModel.setfNo(componentFieldNos
						.get(17));
				// The interest metal must be non-null for the same reason.
				fieldValueModel.setValue(kuberModel.getIntMetal().toString());
				fieldValueModel.setLookup("");
				fieldValueModel
						.setName("metalBooked");
				fieldValues.put("metalBooked",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration");
				fieldValues.put("narration",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(46)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel.setDcCode(
						46);
				fieldValueModel.setfNo(componentFieldNos
						.get(46));
				fieldValueModel.setValue("");
				fieldValueModel.setLookup("");
				fieldValueModel.setName(
						"paymentDetails");
				fieldValues.put(
						"paymentDetails",
						fieldValueModel);
			}
		} else if (templateCode == 28) {
			// Template 28 uses the keys "narration1" and "narration2", so any "narration" entry
			// already in the map is left as it is.
			if (componentFieldNos
					.containsKey(51)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(51);
				fieldValueModel.setfNo(componentFieldNos
						.get(51));
				fieldValueModel
						.setValue("Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setLookup(
								"Old Order Number :- " + kuberModel.getOrderNo());
				fieldValueModel
						.setName("narration1");
				fieldValues.put("narration1",
						fieldValueModel);
			}
			if (componentFieldNos
					.containsKey(52)) {
				FieldValueViewModel fieldValueModel = new FieldValueViewModel();
				fieldValueModel
						.setDcCode(52);
				fieldValueModel.setfNo(componentFieldNos
						.get(52));
				fieldValueModel.setValue(kuberModel.getCustomerName());
				fieldValueModel.setLookup(kuberModel.getCustomerName());
				fieldValueModel
						.setName("narration2");
				fieldValues.put("narration2",
						fieldValueModel);
			}
		}
	}

}
