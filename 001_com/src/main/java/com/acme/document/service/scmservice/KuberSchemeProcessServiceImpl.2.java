package com.acme.document.service.scmservice;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.CommonService;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.GSTService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Turns a KuberSchemeProcessModel into document view models. The header, field values and vouchers
 * are chosen by template code.
 */
@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument implements KuberSchemeProcessService {

    private DateUtility dateUtility;
    private DocumentCommonUtilityService documentCommonUtilityService;
    private DocumentDataRepository documentDataRepository;
    private DocumentUtilityService documentUtility;
    private CommonService commonService;

    @Autowired
    private GSTService gSTService;

    /**
     * Fills the header of documentViewModel for one template. Template 3 takes its series and
     * number from the order number. Every other template uses the master's default series with
     * number 0.
     */
    private void fillTemplateDetails(int templateCode, DocumentViewModel documentViewModel, KuberSchemeProcessModel kuberModel, int docMasterCode) {
        Map<Integer, String> amountBreakCodes = new HashMap<>();
        DocMaster docMaster = (DocMaster) documentDataRepository.getById(DocMaster.class, docMasterCode);

        if (templateCode == 3) {
            // series and number are taken from the order number
            String orderSeries = "";
            int docNo = 0;

            String[] orderStatus = commonService.getDocumentSeriesNo(kuberModel.getOrderNo());
            // The order number is used only when it splits into at least two parts. Otherwise the
            // series stays empty and docNo stays 0.
            if (orderStatus != null && orderStatus.length > 1) {
                orderSeries = orderStatus[0];
                // The number is parsed only when it is all digits, so a non-numeric part leaves
                // docNo at 0. A digit run beyond int range still throws NumberFormatException from
                // parseInt.
                if (orderStatus[1].matches("[0-9]+")) {
                    docNo = Integer.parseInt(orderStatus[1]);
                }
            }
            // Only the last character is removed, whatever it is, so a series such as "SO-"
            // becomes "SO". A dash elsewhere in the series still triggers the trim, so "A-B"
            // becomes "A-".
            if (orderSeries.contains("-")) {
                documentViewModel.setDocSeries(orderSeries.substring(0, orderSeries.length() - 1));
            } else {
                documentViewModel.setDocSeries(orderSeries);
            }
            documentViewModel.setDocumentNo(docNo);
        } else {
            documentViewModel.setDocSeries(docMaster.getDefaultSeries());
            documentViewModel.setDocumentNo(0);
        }
        // Template 15 gets payment status 0, and every other template gets 2.
        if (templateCode == 15) {
            documentViewModel.setPaymentComplete(0);
        } else {
            documentViewModel.setPaymentComplete(2);
        }
        documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
        documentViewModel.setDtCode(templateCode);
        documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
        documentViewModel.setInstCode(1);
        documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
        documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
        documentViewModel.setDocDate(kuberModel.getDocumentDate());
        // The financial year series is derived from the current local date, not from the document
        // date in kuberModel.
        documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
        documentViewModel.setLocationCode(kuberModel.getLocationCode());
        documentViewModel.setPersonCode(kuberModel.getCustomerCode());
        documentViewModel.setBranchCode(kuberModel.getBranchCode());
        documentViewModel.setAutoGen(true);
        // The series field value always comes from the master's default series, even for template
        // 3, where docSeries was taken from the order number.
        documentViewModel.setFieldValues(getComponentValues(kuberModel, docMaster.getDefaultSeries(), docMaster.getDocumentMasterCode(), templateCode));
        documentViewModel.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
        // The vouchers are built last because fillJournalVoucherDetails receives
        // documentViewModel. It therefore sees every header field set above.
        if (templateCode == 28) {
            documentViewModel.setVouchers(fillJournalVoucherDetails(kuberModel, documentViewModel));
        } else {
            documentViewModel.setVouchers(getVouchersForMetalScheme(kuberModel, docMaster.getDocumentMasterCode(), templateCode));
        }
    }

    /**
     * Builds the field values for one template, keyed by field name. Each entry carries the
     * component code and its field number from the lookup above.
     */
    private Map<String, FieldValueViewModel> getComponentValues(KuberSchemeProcessModel kuberModel, String defaultSeries, int documentMasterCode, int templateCode) {
        Map<String, FieldValueViewModel> fieldValues = new HashMap<>();
        List<Integer> templateList = new ArrayList<>();
        Map<Integer, Integer> componentFieldNos = new HashMap<>();

        templateList.add(templateCode);
        // The result maps a component code to its field number for this template. Each block below
        // adds an entry only when its code is present, so absent components are simply left out of
        // the map.
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateList, 1);
        if (componentFieldNos.containsKey(1)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();

            fieldValue.setDcCode(1);
            fieldValue.setfNo(componentFieldNos.get(1));
            fieldValue.setValue(dateUtility.getLocalDateFormattedString(kuberModel.getDocumentDate()));
            fieldValue.setLookup("");
            fieldValue.setName("date");
            fieldValues.put("date", fieldValue);
        }
        if (componentFieldNos.containsKey(2)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(2);
            fieldValue.setfNo(componentFieldNos.get(2));
            fieldValue.setValue(defaultSeries);
            fieldValue.setLookup("");
            fieldValue.setName("series");
            fieldValues.put("series", fieldValue);
        }
        if (componentFieldNos.containsKey(3)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(3);
            fieldValue.setfNo(componentFieldNos.get(3));
            // The document number field is always "0" here, even when the header number was parsed
            // from the order number.
            fieldValue.setValue("0");
            fieldValue.setLookup("");
            fieldValue.setName("docNo");
            fieldValues.put("docNo", fieldValue);
        }
        if (componentFieldNos.containsKey(18)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(18);
            fieldValue.setfNo(componentFieldNos.get(18));
            fieldValue.setValue(kuberModel.getOrderNo());
            fieldValue.setLookup("");
            fieldValue.setName("orderNo");
            fieldValues.put("orderNo", fieldValue);
        }
        if (componentFieldNos.containsKey(6)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(6);
            fieldValue.setfNo(componentFieldNos.get(6));
            fieldValue.setValue(Integer.toString(kuberModel.getCustomerCode()));
            fieldValue.setLookup(kuberModel.getCustomerName());
            fieldValue.setName("customer");
            fieldValues.put("customer", fieldValue);
        }
        if (componentFieldNos.containsKey(7)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(7);
            fieldValue.setfNo(componentFieldNos.get(7));
            fieldValue.setValue(kuberModel.getCustomerAddress());
            fieldValue.setLookup("");
            fieldValue.setName("customerAddress");
            fieldValues.put("customerAddress", fieldValue);
        }
        if (componentFieldNos.containsKey(12)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(12);
            fieldValue.setfNo(componentFieldNos.get(12));
            fieldValue.setValue(Integer.toString(kuberModel.getSchemeCode()));
            fieldValue.setLookup(kuberModel.getSchemeName());
            fieldValue.setName("scheme");
            fieldValues.put("scheme", fieldValue);
        }
        if (componentFieldNos.containsKey(61)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setfNo(componentFieldNos.get(61));
            fieldValue.setDcCode(61);
            // Purity must be non-null whenever component 61 is configured, or toString throws.
            fieldValue.setValue(kuberModel.getPurity().toString());
            fieldValue.setLookup("");
            fieldValue.setName("purity");
            fieldValues.put("purity", fieldValue);
        }
        if (componentFieldNos.containsKey(60)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(60);
            fieldValue.setfNo(componentFieldNos.get(60));
            fieldValue.setValue(String.valueOf(kuberModel.getRate()));
            fieldValue.setLookup("");
            fieldValue.setName("rate");
            fieldValues.put("rate", fieldValue);
        }
        if (componentFieldNos.containsKey(84)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(84);
            fieldValue.setfNo(componentFieldNos.get(84));
            fieldValue.setValue(Long.toString(kuberModel.getOrderOwnCode()));
            fieldValue.setLookup("");
            fieldValue.setName("orderReferenceCode");
            fieldValues.put("orderReferenceCode", fieldValue);
        }
        if (componentFieldNos.containsKey(85)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(85);
            fieldValue.setfNo(componentFieldNos.get(85));
            fieldValue.setValue(Long.toString(kuberModel.getItemType()));
            fieldValue.setLookup("");
            fieldValue.setName("itemType");
            fieldValues.put("itemType", fieldValue);
        }
        if (componentFieldNos.containsKey(80)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(80);
            fieldValue.setfNo(componentFieldNos.get(80));
            // Net interest must be non-null whenever component 80 is configured. It is written as
            // a double string.
            fieldValue.setValue(String.valueOf(kuberModel.getNetInterest().doubleValue()));
            fieldValue.setLookup("");
            fieldValue.setName("installmentAmt");
            fieldValues.put("installmentAmt", fieldValue);
        }
        if (componentFieldNos.containsKey(15)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(15);
            fieldValue.setfNo(componentFieldNos.get(15));
            // A single installment is always recorded, and the installment number below is always
            // 0.
            fieldValue.setValue(String.valueOf(1));
            fieldValue.setLookup("");
            fieldValue.setName("noOfInstallments");
            fieldValues.put("noOfInstallments", fieldValue);
        }
        if (componentFieldNos.containsKey(20)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(20);
            fieldValue.setfNo(componentFieldNos.get(20));
            fieldValue.setValue(String.valueOf(0));
            fieldValue.setLookup("");
            fieldValue.setName("installmentNo");
            fieldValues.put("installmentNo", fieldValue);
        }
        if (componentFieldNos.containsKey(86)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(86);
            fieldValue.setfNo(componentFieldNos.get(86));
            fieldValue.setValue(String.valueOf(kuberModel.getVatAmt()));
            fieldValue.setLookup("");
            fieldValue.setName("vatInMetalScheme");
            fieldValues.put("vatInMetalScheme", fieldValue);
        }
        if (componentFieldNos.containsKey(4)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(4);
            fieldValue.setfNo(componentFieldNos.get(4));
            // The in and out locations both take the same location code and name.
            fieldValue.setValue(String.valueOf(kuberModel.getLocationCode()));
            fieldValue.setLookup(kuberModel.getLocationName());
            fieldValue.setName("inLocation");
            fieldValues.put("inLocation", fieldValue);
        }
        if (componentFieldNos.containsKey(5)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(5);
            fieldValue.setfNo(componentFieldNos.get(5));
            fieldValue.setValue(String.valueOf(kuberModel.getLocationCode()));
            fieldValue.setLookup(kuberModel.getLocationName());
            fieldValue.setName("outLocation");
            fieldValues.put("outLocation", fieldValue);
        }
        if (componentFieldNos.containsKey(74)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(74);
            fieldValue.setfNo(componentFieldNos.get(74));
            fieldValue.setValue("1");
            // Department and metal adjustment method are fixed values with fixed lookup text.
            fieldValue.setLookup("new Department");
            fieldValue.setName("department");
            fieldValues.put("department", fieldValue);
        }
        if (componentFieldNos.containsKey(8)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(8);
            fieldValue.setfNo(componentFieldNos.get(8));
            fieldValue.setValue("2");
            fieldValue.setLookup("Accept As Old Ornament");
            fieldValue.setName("metalAdjMethod");
            fieldValues.put("metalAdjMethod", fieldValue);
        }
        if (componentFieldNos.containsKey(201)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(201);
            fieldValue.setfNo(componentFieldNos.get(201));
            List<Map<String,Object>> ourGstList = new ArrayList<>();
            // Only the first row's "GSTNo" is used. An empty list leaves the value as an empty
            // string. A row without that key fails on toString.
            ourGstList=gSTService.getOurGSTNo(kuberModel.getLocationCode());
            String ourGSTNo = "";
            if(!ourGstList.isEmpty())
            ourGSTNo = ourGstList.get(0).get("GSTNo").toString();
            fieldValue.setValue(ourGSTNo);
            fieldValue.setLookup("");
            fieldValue.setName("Our GST No");
            fieldValues.put("Our GST No", fieldValue);
        }
        if (componentFieldNos.containsKey(99)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(99);
            fieldValue.setfNo(componentFieldNos.get(99));
            fieldValue.setValue(String.valueOf(kuberModel.getAmount()));
            fieldValue.setLookup("");
            fieldValue.setName("grossAmount");
            // The map key "Gross Amount" differs from the field name "grossAmount". Anything
            // reading the map must use the key.
            fieldValues.put("Gross Amount", fieldValue);
        }
        if (componentFieldNos.containsKey(46)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(46);
            fieldValue.setfNo(componentFieldNos.get(46));
            fieldValue.setValue("");
            fieldValue.setLookup("");
            fieldValue.setName("paymentDetails");
            fieldValues.put("paymentDetails", fieldValue);
        }
        if (componentFieldNos.containsKey(100)) {
            FieldValueViewModel fieldValue = new FieldValueViewModel();
            fieldValue.setDcCode(100);
            fieldValue.setfNo(componentFieldNos.get(100));
            fieldValue.setValue(String.valueOf(kuberModel.getAmount()));
            fieldValue.setLookup("");
            fieldValue.setName("netAmount");
            // The map key "Net Amount" differs from the field name "netAmount". Net and gross
            // amounts are both taken from getAmount.
            fieldValues.put("Net Amount", fieldValue);
        }
        // Narration is filled only for template 33. The value carries the order number and the
        // lookup carries the order reference code.
        if (templateCode == 33) {
            if (componentFieldNos.containsKey(51)) {
                FieldValueViewModel fieldValue = new FieldValueViewModel();
                fieldValue.setDcCode(51);
                fieldValue.setfNo(componentFieldNos.get(51));
                fieldValue.setValue(kuberModel.getOrderNo());
                fieldValue.setLookup(String.valueOf(kuberModel.getOrderOwnCode()));
                fieldValue.setName("narration");
                // The map key is "Narration", while the name is "narration".
                fieldValues.put("Narration", fieldValue);
            }
         }

        // This runs after the fixed components are set and receives the same map and component
        // numbers.
        fillOtherFieldsValues(kuberModel, templateCode, componentFieldNos, fieldValues);
        return fieldValues;
    }

}
