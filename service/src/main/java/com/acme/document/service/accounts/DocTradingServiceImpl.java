/*
 * Builds trading-account rows for one account group from base trading rows plus melting, alloy,
 * sub-contract and stock figures. The merge stages match month-wise rows on monthYr, date-wise
 * rows on date and day-wise rows on docOwnCode, copy figures onto matches, flag used source rows
 * and append a row for each unflagged one; day-wise stock rows are appended without matching.
 * getData then sorts by date, chains opening and closing balances and drops rows with no non-zero
 * value. getDataForReport repeats the merge with dd/MM/yyyy text dates and no balances. The stock
 * step edits the caller's list and inputs map in place.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.service.TradingAccountService;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.VoucherTypeService;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.inventory.service.InvTradingAccService;
import com.acme.scm.service.ScmAccountsTradingService;

import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds trading-account rows for one group by merging trading, melting, alloy, sub-contract
 * issue/receipt and stock transfer/conversion rows into one list of maps.
 */
@Service
public class DocTradingServiceImpl extends BaseTransactionServiceForDocument implements DocTradingService {

    /**
     * Supplies the base month-wise, date-wise and day-wise trading rows. Every later stage in both
     * public methods merges into the list this service returns, and the totals and filters read
     * that list.
     */
    @Autowired
    private TradingAccountService tradingAccountService;

    /**
     * Sorts lists of row maps by the named keys. Both public methods use it to sort the trading
     * rows on year, month and date before merging, and to sort the filtered output by date at the
     * end.
     */
    @Autowired
    private ListUtilities listUtility;

    /**
     * Adds voucher details to day-wise lists of trading and melting rows. The public methods call
     * it only when the list is non-empty, and the list it returns replaces the one passed in.
     */
    @Autowired
    private VoucherTypeService voucherTypeService;

    /**
     * Supplies the melting rows for the chosen item code and valuation method. Those rows feed the
     * melting-loss, alloy and sub-contract issue/receipt stages, and each stage writes its own
     * marker key into them.
     */
    @Autowired
    private ScmAccountsTradingService scmAccountsTradingService;

    /**
     * Supplies stock transfer and conversion ledger rows. Only getStkTranAndConvData calls it, and
     * only when its location and setting gate holds.
     */
    @Autowired
    private InvTradingAccService invTradingAccService;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private TenantFirmsService tenantFirmService;

    /**
     * Reads customization settings. Both public methods ask for the same two setting numbers in
     * one call and read the returned values by position, not by setting number.
     */
    @Autowired
    private CustomizationSettingsService custSettingService;

    @Autowired
    private DateUtility dateUtility;

    /**
     * Merges every source into one list of rows with running opening, total and closing figures,
     * and drops rows that have no non-zero value. The params must hold combinedExpAndIncome,
     * openingBal, flag and year, plus month or date depending on the flag.
     */
    @Override
    public Map<String, Object> getData(RequestData requestData) {

        // Receives the filtered rows under result and the parsed opening balance under openingBal,
        // the only two entries this method returns.
        Map<String, Object> resultMap = new HashMap<>();

        Map<String, Object> extraRequestParams = requestData.getParams();
        // combinedExpAndIncome is cast to a map and must carry settingObj, mainGrpCode,
        // expAndIncome and inputs. Each of these is read later without a null check, so a missing
        // entry throws as soon as it is used.
        Map<String, Object> combined = (Map<String, Object>)extraRequestParams.get("combinedExpAndIncome");
        // openingBal is required. Grouping commas are stripped before parsing, so "12,345.500"
        // becomes 12345.500. A missing key throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        BigDecimal openingBal = new BigDecimal(extraRequestParams.get("openingBal").toString().replaceAll(",",""));
        // The flag is compared as text, so an Integer 1 in the params still selects month-wise
        // mode, because its toString gives "1". A missing flag throws NullPointerException here.
        String flagforTrading = extraRequestParams.get("flag").toString();
        // year is required for every flag, including day-wise mode, because toString runs on it
        // unconditionally; the stock step also reads it again from the same params.
        String year = extraRequestParams.get("year").toString();

        // Starts empty. With a flag other than 1, 2 or 3 it stays empty, yet every later stage
        // still runs against it, and the balance loop and filter simply see no rows.
        List<Map<String, Object>> result = new ArrayList();

        // Flag "1" gives month-wise rows, "2" date-wise rows within the month and "3" day-wise
        // transactions. Any other value leaves result empty. The tests are separate ifs, but only
        // one can match a given value.
        if(flagforTrading.equals("1")) {
            String month = extraRequestParams.get("month").toString();
            // The boolean argument is the only difference from the date-wise call below: false
            // here for month-wise rows, true there for date-wise rows. The same month and year
            // text is passed in both cases.
            result = tradingAccountService.getMonthDatewiseTrading(combined, false, month, year);
            String[] keys = {"year", "month", "date"};
            // Trading rows are sorted before merging, so every row appended later comes after
            // them.
            result = listUtility.getSortedListOnPassedKeys(result, keys, true);
        }
         if(flagforTrading.equals("2"))
         {
             String month = extraRequestParams.get("month").toString();
             result = tradingAccountService.getMonthDatewiseTrading(combined, true, month, year);
             String[] keys = {"year", "month", "date"};
             result = listUtility.getSortedListOnPassedKeys(result, keys, true);
        }
        if(flagforTrading.equals("3"))
        {
            String date = extraRequestParams.get("date").toString();
            // Day-wise trading takes one date instead of a month. The two trailing literals are
            // passed as they stand, and the day-wise melting call below passes the same pair.
            result = tradingAccountService.getDaywiseTrading(combined, date, false, "13", "30000");
            String[] keys = {"year", "month", "date"};
            result = listUtility.getSortedListOnPassedKeys(result, keys, true);
            // Voucher details are added only to a non-empty list.
            if(!result.isEmpty())
            {
                // The returned list replaces result, so whatever the voucher step adds stays on
                // the rows through every later stage, including rows matched by melting and stock
                // data.
                result = voucherTypeService.getVoucherMasterAddedInResponce(result);
            }
        }

        // The same settings list is also handed to the stock step later, which runs its own lookup
        // in it with a first-match rule.
        List<Map<String, Object>> settings = (List<Map<String, Object>>) combined.get("settingObj");
        // mainGrpCode must be an Integer for this cast; a null value throws NullPointerException
        // on unboxing and a Long throws ClassCastException.
        int grpCode = (int) combined.get("mainGrpCode");
        // Stays null until the loop below finds a setting with the group code; the code after the
        // loop dereferences it without a check.
        Map<String, Object> particularGrpSetting = null;

        // There is no break, so when several settings share the group code the last one wins. If
        // none matches, particularGrpSetting stays null and the next read throws
        // NullPointerException. tradingAccGroupCode and mainGrpCode must both be Integer for the
        // casts.
        for(Map<String, Object> setting: settings){
            if((int)setting.get("tradingAccGroupCode") == grpCode){
                particularGrpSetting = setting;
            }
        }

        // For any code whose text parses, exactly one of the two tests below holds, so both values
        // are set there. The zero defaults only matter until then.
        int accGrpCode = 0;
        int valuationMethodCode = 0;
      // A non-zero relatedItemtypeCode is used as the code with valuation method 1. Zero falls
      // back to relatedItemAccGroupCode with method 2. The test parses the text, but the
      // assignment casts, so the stored value must be an Integer object.
      if (Integer.parseInt(particularGrpSetting.get("relatedItemtypeCode").toString()) != 0){
          accGrpCode = (int) particularGrpSetting.get("relatedItemtypeCode");
          valuationMethodCode = 1;
      }
      if (Integer.parseInt(particularGrpSetting.get("relatedItemtypeCode").toString()) == 0){
          accGrpCode = (int) particularGrpSetting.get("relatedItemAccGroupCode");
          valuationMethodCode = 2;
      }

        // Stays empty for a flag other than 1, 2 or 3, so in that case no melting, alloy or
        // issue/receipt row can match a result row or be appended.
        List<Map<String, Object>> resultMelting = new ArrayList<>();

        if(flagforTrading.equals("1")) {
            String month = extraRequestParams.get("month").toString();
            // The whole request is passed on with the code and method chosen above; false and true
            // again separate month-wise from date-wise, as in the trading call.
            resultMelting = scmAccountsTradingService.getMonthDatewiseTradingData(requestData, accGrpCode, valuationMethodCode, false, month, year);
        }
        if(flagforTrading.equals("2")) {
            String month = extraRequestParams.get("month").toString();
            resultMelting = scmAccountsTradingService.getMonthDatewiseTradingData(requestData, accGrpCode, valuationMethodCode, true, month, year);
        }
        if(flagforTrading.equals("3"))
        {
            String date = extraRequestParams.get("date").toString();
            resultMelting = scmAccountsTradingService.getDaywiseTradingData(requestData, accGrpCode, valuationMethodCode, date, false,"13", "30000");
            if(!resultMelting.isEmpty()) {
                resultMelting = voucherTypeService.getVoucherMasterAddedInResponce(resultMelting);
            }
        }

        // Melting loss is taken only when takeMeltingLoss is Yes, in any case, and qtyTypeCode is
        // not 1.
        boolean isMeltingLoss = false;
        if (particularGrpSetting.get("takeMeltingLoss").toString().equalsIgnoreCase("Yes")
                && (Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)) {
            isMeltingLoss = true;
        }

        // All three stay null when no setting equals mainGrpCode under the boxed comparison below.
        // takeAlloyInSmithIssue is then dereferenced in the alloy test and throws
        // NullPointerException.
        List<Map<String, Object>> settingForSelectedAccount = null;
        String takeSubConIssueReceipt = null;
        String takeMeltingLoss = null;
        String takeAlloyInSmithIssue = null;

        // This second lookup stops at the first match and compares with equals on the boxed
        // values. With duplicate group codes it can read a different entry than
        // particularGrpSetting. An Integer and a Long with the same number do not match here.
        settingForSelectedAccount = (List<Map<String, Object>>) combined.get("settingObj");
        // The matching setting must carry takeSubConIssueReceipt, takeMeltingLoss and
        // takeAlloyInSmithIssue, because toString runs on each of them as soon as the group codes
        // are equal.
        for (int i = 0; i < settingForSelectedAccount.size(); i++) {
            if (combined.get("mainGrpCode").equals(settingForSelectedAccount.get(i).get("tradingAccGroupCode"))) {
                takeSubConIssueReceipt = settingForSelectedAccount.get(i).get("takeSubConIssueReceipt").toString();
                takeMeltingLoss = settingForSelectedAccount.get(i).get("takeMeltingLoss").toString();
                takeAlloyInSmithIssue = settingForSelectedAccount.get(i).get("takeAlloyInSmithIssue").toString();
                break;
            }
        }

        // When isMeltingLoss is false this whole stage is skipped, including the zero defaults and
        // the appended rows, so result rows then carry no wastageQty, impurityLoss, gainLoss or
        // meltingLoss keys at all.
        if(isMeltingLoss)
        {
            // At this point result holds only the trading rows, because rows built from unmatched
            // melting rows are appended by a later loop over resultMelting. Each result row scans
            // the melting list from its start.
            for(Map<String, Object> resultRow : result)
            {
                    for (Map<String, Object> meltingRow : resultMelting) {
                        // isMeltingLoss already requires qtyTypeCode other than 1, so this part of
                        // the condition holds whenever the block runs. The match itself needs
                        // monthYr on every result row.
                        if (flagforTrading.equals("1") && (Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                                && resultRow.get("monthYr").equals(meltingRow.get("monthYear"))) {
                            // The result row is marked before the weight type is looked at. If no
                            // expAndIncome entry has wtType 2, 3 or 4, the result row counts as
                            // matched and gets no zero defaults, while the melting row stays
                            // unmarked and is later appended as a row of its own.
                            resultRow.put("flagForMatching", true);

                        // The same expAndIncome list object is read again on every match; nothing
                        // in this stage changes it.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        // Every entry of expAndIncome is visited and each visit overwrites the
                        // same keys. The last entry whose wtType is 2, 3 or 4 therefore decides
                        // which melting figures end up on the row. The report method reads only
                        // the first entry's wtType instead, so the two outputs can differ when the
                        // entries disagree.
                        for(int i = 0; i < list.size(); i++) {
                            wtType = (int) list.get(i).get("wtType");
                            // Weight types pick different melting columns: 2 takes gross melting
                            // loss and gain/loss but fine wastage and impurity, 3 takes net values
                            // with the plain wastageQty and impurityLoss keys, and 4 takes fine
                            // values throughout. Example: entries with wtType 2 then 4 leave the
                            // fine set on the row, because 4 is written last.
                            if (wtType == 2) {
                                resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                                meltingRow.put("flagForMatching", true);
                            } else if (wtType == 3) {
                                resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                                resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                                meltingRow.put("flagForMatching", true);
                            } else if (wtType == 4) {
                                resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                                meltingRow.put("flagForMatching", true);
                            }
                        }

                            // The break stops at the first matching melting row, so each result
                            // row takes figures from at most one melting row. One melting row can
                            // still be matched by several result rows and marked for each.
                            break;
                        }
                        // Date-wise rows match on date with equals, which needs the same type on
                        // both sides; a LocalDate never equals a text date. After any match the
                        // break leaves the inner loop before the next flag test runs.
                        if(flagforTrading.equals("2")
                                && resultRow.get("date").equals(meltingRow.get("date")))
                        {
                            resultRow.put("flagForMatching", true);

                            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                            int wtType = 0;
                            for(int i = 0; i < list.size(); i++) {
                                wtType = (int) list.get(i).get("wtType");
                                if (wtType == 2) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                                    meltingRow.put("flagForMatching", true);
                                } else if (wtType == 3) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                                    meltingRow.put("flagForMatching", true);
                                } else if (wtType == 4) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                                    meltingRow.put("flagForMatching", true);
                                }
                            }

                            break;
                        }
                        // Day-wise rows pair on docOwnCode with equals, so both services must
                        // return the same boxed type; an Integer 17 and a Long 17 do not match. A
                        // result row without docOwnCode throws NullPointerException here.
                        if(flagforTrading.equals("3")
                                && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode")))
                        {
                            resultRow.put("flagForMatching", true);

                            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                            int wtType = 0;
                            for(int i = 0; i < list.size(); i++) {
                                wtType = (int) list.get(i).get("wtType");
                               if (wtType == 2) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                                    meltingRow.put("flagForMatching", true);
                                } else if (wtType == 3) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                                    meltingRow.put("flagForMatching", true);
                                } else if (wtType == 4) {
                                    resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                    resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                    resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                    resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                                    meltingRow.put("flagForMatching", true);
                                }
                            }

                            break;
                        }
                    }

            }

            //handling if flag is not present
            for(Map<String, Object> resultRow : result) {
                // Only unmarked rows get these zeros. Rows already marked keep what the weight
                // branch wrote, which is nothing at all when no expAndIncome entry had wtType 2 to
                // 4.
                if(!resultRow.containsKey("flagForMatching")){
                    resultRow.put("flagForMatching",false);
                    // The zeros are Double rather than BigDecimal; every later reader goes through
                    // toString and new BigDecimal, so the type makes no difference to totals or
                    // filtering.
                    resultRow.put("wastageQty", (double) 0);
                    resultRow.put("impurityLoss", (double) 0);
                    resultRow.put("gainLoss", (double) 0);
                }
            }

            // Every melting row must carry a Boolean flagForMatching before the next loop, because
            // the (boolean) cast there unboxes the value. A missing key would throw
            // NullPointerException.
            for(Map<String, Object> meltingRow : resultMelting) {
                if(!meltingRow.containsKey("flagForMatching")){
                    meltingRow.put("flagForMatching",false);
                }
            }

            // Each melting row still unmarked becomes one new row. resultMelting is filled only
            // for flags 1 to 3, and this block runs only when qtyTypeCode is not 1, so exactly one
            // of the three branches below builds the row.
            for(Map<String, Object> meltingRow : resultMelting) {
                boolean flag = (boolean) meltingRow.get("flagForMatching");
                if (!flag){
                    Map<String, Object> newRow = new HashMap<>();
                if(flagforTrading.equals("1") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                    int wtType = 0;
                    for(int i = 0; i < list.size(); i++) {
                        wtType = (int) list.get(i).get("wtType");
                        if (wtType == 2) {
                            // The loss figures are copied only when the chosen MeltingLoss value
                            // is not zero. flagForMatching is set on the new row
                            // either way.
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                            // A zero MeltingLossGross leaves the new row without meltingLoss,
                            // wastageQty, impurityLoss and gainLoss. The row still goes through
                            // the later stages and the balance loop, and the final filter drops it
                            // unless another stage puts a non-zero value on it.
                            newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                            newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3)
                        {
                            // MeltingLossNet must be present and parse as a number; a null value
                            // throws NullPointerException on toString before any key is written.
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                newRow.put("wastageQty", meltingRow.get("wastageQty"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            if (new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            }
                            newRow.put("flagForMatching",true);
                        }
                    }
                    // The new row gets the month key under the trading-row name monthYr, so the
                    // alloy and issue/receipt steps can match it.
                    newRow.put("monthYr",meltingRow.get("monthYear"));
                    for(int j=0;j<meltingRow.size();j++)
                    {
                        // The zero fill runs from 0 up to the number of keys in the melting row,
                        // not the number of expAndIncome columns. A melting row with 12 keys
                        // creates income0 to income11 and exp0 to exp11. new BigDecimal(0.000)
                        // goes through the double constructor and yields 0 with scale 0, not
                        // 0.000.
                        newRow.put("income"+j,new BigDecimal(0.000));
                        newRow.put("exp"+j,new BigDecimal(0.000));
                    }
                }
                // Date-wise new rows carry date and day instead of monthYr, so the later alloy,
                // issue/receipt and stock stages match them on date like trading rows.
                if(flagforTrading.equals("2") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                    int wtType = 0;
                    for(int i = 0; i < list.size(); i++) {
                        wtType = (int) list.get(i).get("wtType");
                        if(wtType == 2) {
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }
                            newRow.put("flagForMatching",true);
                        }
                        else if (wtType == 3)
                        {
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                            newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                            newRow.put("wastageQty", meltingRow.get("wastageQty"));
                            newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                            newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            if(new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                        }
                            newRow.put("flagForMatching",true);
                    }
                   }
                    newRow.put("date",meltingRow.get("date"));
                    // The day value is read from the melting row's DAY key and stored as day.
                    newRow.put("day",meltingRow.get("DAY"));
                    // newRow holds no income or exp key before this loop, so the puts add columns
                    // rather than replace anything written above.
                    for(int j=0;j<meltingRow.size();j++)
                    {
                        newRow.put("income"+j,new BigDecimal(0.000));
                        newRow.put("exp"+j,new BigDecimal(0.000));
                    }
                }
                // Day-wise new rows take docOwnCode from the melting row, so the alloy and
                // issue/receipt stages match them by document just as they match trading rows.
                if(flagforTrading.equals("3") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                    int wtType = 0;
                    for(int i = 0; i < list.size(); i++) {
                        wtType = (int) list.get(i).get("wtType");
                        if(wtType == 2) {
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                            newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                            newRow.put("wastageQty", meltingRow.get("wastageQty"));
                            newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                            newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            if(new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            }
                            newRow.put("flagForMatching", true);
                        }
                    }
                    newRow.put("date",meltingRow.get("date"));
                    // Voucher fields are copied so the appended row has the same keys as a
                    // day-wise transaction row.
                    newRow.put("voucherNo",meltingRow.get("voucherNo"));
                    newRow.put("voucherMaster",meltingRow.get("voucherMaster"));
                    newRow.put("docOwnCode",meltingRow.get("docOwnCode"));
                    // Unlike the day-wise alloy and issue/receipt branches further down, this fill
                    // does not skip the last expAndIncome index, so every zero column up to the
                    // key count is present.
                    for(int j=0;j<meltingRow.size();j++)
                    {
                        newRow.put("income"+j,new BigDecimal(0.000));
                        newRow.put("exp"+j,new BigDecimal(0.000));
                    }
                }
                // newRow is added to result while iterating resultMelting, not result, so no
                // ConcurrentModificationException is raised. A melting row that fits none of the
                // flag branches adds an empty map.
                result.add(newRow);
                }
            }

        }
        // The alloy stage reads takeAlloyInSmithIssue and takeSubConIssueReceipt from the
        // first-match lookup, while the issue/receipt stage further down decides from
        // particularGrpSetting, the last-match lookup.
        List<Map<String, Object>> listOfexpAndIncome = (List<Map<String, Object>>) combined.get("expAndIncome");
        // Only the first expAndIncome entry decides whether alloy is taken. An empty list throws
        // IndexOutOfBoundsException.
        int wtType1 = (int) listOfexpAndIncome.get(0).get("wtType");
        // Alloy is merged only for weight type 3. Example: a first expAndIncome entry with wtType
        // 4 skips this stage and both follow-up loops, even when takeAlloyInSmithIssue is Yes.
        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3)
        {
            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
            // result now also holds rows appended by the melting-loss stage. They carry monthYr,
            // date or docOwnCode copied from their melting row, so they can match that same
            // melting row here and take its alloy.
            for(Map<String,Object> resultRow :result)
            {
                // There is no break in this loop. A result row that matches several melting rows
                // ends up with the alloy of the last one, and every matching melting row is marked
                // as used.
                for(Map<String,Object> meltingRow : resultMelting)
                {
                    if(flagforTrading.equals("1") && resultRow.get("monthYr").equals(meltingRow.get("monthYear")))
                    {
                        // The column index comes from the expAndIncome size. With a single entry
                        // and takeSubConIssueReceipt Yes the key built is exp-1, which none of the
                        // column loops that start at index 0 ever read.
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            // Alloy goes into the last expense column, or the second to last when
                            // sub-contract issue/receipt is taken. Example: with 5 expAndIncome
                            // entries it lands in exp3 when takeSubConIssueReceipt is Yes, and in
                            // exp4 otherwise.
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        // This marker is separate from flagForMatching, so a melting row is judged
                        // afresh here whether or not it matched or was appended in the
                        // melting-loss stage.
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                    if(flagforTrading.equals("2") && resultRow.get("date").equals(meltingRow.get("date")))
                    {
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                    if(flagforTrading.equals("3") && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode")))
                    {
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                }

            }
        }

        // Every melting row needs a Boolean flagForMatchingAlloy before the next loop casts and
        // unboxes it. The three stages share the same gate, so the default is always set whenever
        // the cast runs.
        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3) {
            for (Map<String, Object> meltingRow : resultMelting) {
                if (!meltingRow.containsKey("flagForMatchingAlloy")) {
                    meltingRow.put("flagForMatchingAlloy", false);
                }
            }
        }

        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3) {
            for (Map<String, Object> meltingRow : resultMelting) {
                // Each melting row that matched no result row in the alloy loop becomes a new row
                // holding only its alloy figure, its key and zero columns.
                boolean flag = (boolean) meltingRow.get("flagForMatchingAlloy");
                if (!flag) {
                    Map<String, Object> newRow = new HashMap<>();
                    if (flagforTrading.equals("1")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            // The alloy value is written before the zero fill, and putIfAbsent in
                            // the fill keeps it. Example: 4 expAndIncome entries with
                            // takeSubConIssueReceipt No put alloy in exp3, and the fill adds zero
                            // to the other exp indexes below the melting row's key count.
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("monthYr", meltingRow.get("monthYear"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            // income keys use put and exp keys use putIfAbsent. newRow has no
                            // income key before this loop, so the only effect of the difference is
                            // that the alloy column survives.
                            newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("2") )
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("day", meltingRow.get("DAY"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("3")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("voucherNo", meltingRow.get("voucherNo"));
                        newRow.put("voucherMaster", meltingRow.get("voucherMaster"));
                        newRow.put("docOwnCode", meltingRow.get("docOwnCode"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            // Index list.size()-1 is left out of the zero fill, and the exp fill
                            // keeps any alloy value written just above, so it is not overwritten
                            // with zero.
                            if(j != (list.size()-1)) {
                                newRow.put("income" + j, new BigDecimal(0.000));
                                newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                            }
                        }
                    }
                    // Rows are appended after the melting-loss rows. The running balance sees
                    // them in date order.
                    result.add(newRow);
                }
            }
        }

        // Issue and receipt are merged only when particularGrpSetting says Yes. The result rows
        // scanned here include every row appended by the melting-loss and alloy stages, not just
        // trading rows.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
            int wtType=0;
            // wtType is parsed from its text here, so Integer or String both work. The appending
            // steps below cast to int and need an Integer.
            wtType = Integer.parseInt(list.get(0).get("wtType").toString());
            // Collects the docOwnCode of each day-wise result row that has taken issue and
            // receipt. It is local to this call, so the once-per-document rule starts fresh on
            // each request.
            List<Long> docOwnList = new ArrayList<>();
            for (Map<String, Object> resultRow : result) {
                for (Map<String, Object> meltingRow : resultMelting) {
                    if (flagforTrading.equals("1") && resultRow.get("monthYr").equals(meltingRow.get("monthYear"))) {

                        // Weight type 1 takes piece counts and 2 gross values, both with their
                        // sign. Any other value writes nothing, yet the break below still ends the
                        // scan and the melting row stays unmarked, so it is appended later.
                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            // Net and fine issue quantities are stored as absolute values. Piece
                            // and gross issues are copied with their sign as they come.
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        // The break limits each result row to one melting row, but a later result
                        // row with the same monthYr can still read the same melting row again.
                        break;
                    }
                    if (flagforTrading.equals("2") && resultRow.get("date").equals(meltingRow.get("date")))
                    {
                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        break;
                    }
                    // docOwnList lets each document take issue and receipt only once. In day-wise
                    // mode several result rows can share one docOwnCode, e.g. two voucher lines of
                    // document 17. Only the first of them gets receipt and issue, so the totals
                    // count that document's figures once. docOwnCode must parse as a long;
                    // parseLong runs for every pairing, before the equality test.
                    if (flagforTrading.equals("3") && !docOwnList.contains(Long.parseLong(resultRow.get("docOwnCode").toString())) && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode"))) {
                        docOwnList.add(Long.parseLong(resultRow.get("docOwnCode").toString()));
                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        // Day-wise matching also stops at the first melting row with the same
                        // docOwnCode, so a document's receipt and issue come from a single melting
                        // row.
                        break;
                    }
                }
            }
        }

        // Gives every melting row a Boolean flagForMatchingIssueRcpt so the cast in the next loop
        // never unboxes a missing value.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")){
            for(Map<String,Object> meltingRow : resultMelting)
            {
                if(!meltingRow.containsKey("flagForMatchingIssueRcpt"))
                {
                    meltingRow.put("flagForMatchingIssueRcpt",false);
                }
            }
        }

        // Melting rows that no result row claimed for issue and receipt are appended as rows of
        // their own, keyed for the current flag mode.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")){
            for(Map<String,Object> meltingRow : resultMelting)
            {
                boolean flag = (boolean) meltingRow.get("flagForMatchingIssueRcpt");
                if(!flag) {
                    Map<String, Object> newRow = new HashMap<>();
                    if (flagforTrading.equals("1")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");

                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            // Net and fine issue are stored as absolute values, as in the match
                            // step; receipt keeps whatever sign the melting row gives it.
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        newRow.put("monthYr", meltingRow.get("monthYear"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.put("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("2") )
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("day", meltingRow.get("DAY"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.put("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("3")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("voucherNo", meltingRow.get("voucherNo"));
                        newRow.put("voucherMaster", meltingRow.get("voucherMaster"));
                        newRow.put("docOwnCode", meltingRow.get("docOwnCode"));
                        // The day-wise branch leaves out income and exp at the last expAndIncome
                        // index, as the day-wise alloy branch does, so that column is absent on
                        // these rows rather than zero.
                        for (int j = 0; j < meltingRow.size(); j++) {
                            if (j != (list.size() - 1)) {
                                newRow.put("income" + j, new BigDecimal(0.000));
                                newRow.put("exp" + j, new BigDecimal(0.000));
                            }
                        }
                    }
                    // Rows appended here carry monthYr, date or docOwnCode, so the stock step
                    // still matches them for flags 1 and 2.
                    result.add(newRow);
                }
            }
        }

        List<Long> settingNo = new ArrayList<>();
        settingNo.add((long) 149);
        settingNo.add((long) 150);
        String stkTranSetting = "";
        String conversionSetting ="";
        // Both settings default to empty text, which matches none of the later "1" or "2" tests,
        // so a setting that comes back missing turns off its part of the stock step, the totals
        // and the filter.
        List<CustomizationSettings> listOfSettings = new ArrayList<>();
        // The returned list is read by position. Element 0 fills stkTranSetting and element 1
        // fills conversionSetting. If only one element comes back, conversionSetting stays empty,
        // and empty text matches none of the later "1" or "2" tests.
        listOfSettings = custSettingService.getCustomizationSettingValues(1, 0,settingNo);

        // A null list, or a null field value on an element, leaves the matching setting as empty
        // text.
        if(listOfSettings != null && !listOfSettings.isEmpty()) {
            if (listOfSettings != null && listOfSettings.size() > 0 && listOfSettings.get(0).getFieldValue() != null
                    && listOfSettings.get(0).getFieldValue() != ""){
                stkTranSetting = listOfSettings.get(0).getFieldValue();
            }
            if (listOfSettings != null && listOfSettings.size() > 1 && listOfSettings.get(1).getFieldValue() != null
                    && listOfSettings.get(1).getFieldValue() != ""){
                conversionSetting =  listOfSettings.get(1).getFieldValue();
            }
        }

        // input is the map stored inside combinedExpAndIncome, not a copy, so the accountCode and
        // date the stock step writes into it stay in the caller's params after this method
        // returns.
        Map<String, Object> input = (Map<String, Object>) combined.get("inputs");
        // false keeps stock-row dates as LocalDate, matching the unformatted trading rows of
        // getData.
        getStkTranAndConvData(extraRequestParams,input,settings,result,flagforTrading,stkTranSetting,conversionSetting,false);

        // The running balance follows the list order. At this point result holds the sorted
        // trading rows followed by every row appended by the melting, alloy, issue/receipt and
        // stock steps, so the rows are put in date order first, as they are shown.
        result = listUtility.getSortedListOnPassedKeys(result, new String[] {"date"}, true);
        // flag records whether the first row has been processed; PrevClosing carries each row's
        // closing into the next row's opening.
        Boolean flag = false;
        BigDecimal PrevClosing = new BigDecimal("0.000");

        // The expAndIncome size picks out the income column that is treated apart from the others
        // on rows with income_30.
        List<Map<String, Object>> list = (List<Map<String, Object>>)combined.get("expAndIncome");
        for(Map<String, Object> resultRow : result) {
            // The four accumulators restart at zero for every row, so only PrevClosing links one
            // row to the next.
            BigDecimal TotalIncome = new BigDecimal("0.000");
            BigDecimal TotalExp = new BigDecimal("0.000");
            BigDecimal closing = new BigDecimal("0.000");
            BigDecimal opening = new BigDecimal("0.000");
            // Sign rules for the income columns depend on whether the row carries an income_30
            // key. With income_30, the column at index list.size()-1 is added as its absolute
            // value and every other column is negated. Without it, every column is added as its
            // absolute value. Example: list size 3, income0 = 5, income1 = -2, income2 = -4. With
            // income_30 this gives -5 + 2 + 4 = 1; without it, 5 + 2 + 4 = 11.
            for (int j = 0; j < resultRow.size(); j++) {
                // incomeN and expN must hold BigDecimal values for the casts below.
                if (resultRow.get("income"+j) != null) {
                    BigDecimal income = new BigDecimal(0.000);

                    if(resultRow.containsKey("income_30")) {
                        if (j == (list.size() - 1)) {
                            if (resultRow.get("income" + j) != null) {
                                income = income.add(((BigDecimal) resultRow.get("income" + j)).abs());
                                TotalIncome = TotalIncome.add(income);
                            }
                        } else {
                            income = income.add(((BigDecimal) resultRow.get("income" + j)).negate());
                            TotalIncome = TotalIncome.add(income);
                        }
                    }
                    else{
                        income = income.add(((BigDecimal) resultRow.get("income" + j)).abs());
                        TotalIncome = TotalIncome.add(income);
                    }
                }
                if (resultRow.get("exp"+j) != null) {
                    // Expense columns are added with their sign, unlike income columns. Example:
                    // exp0 = 10 and exp1 = -3 give TotalExp 7 before the previous closing is
                    // added.
                    BigDecimal exp = (BigDecimal) resultRow.get("exp"+j);
                    TotalExp = TotalExp.add(exp);
                }

                // This runs on every key pass, but only the first row's value matters. The first
                // row opens at openingBal and every later row opens at the previous closing.
                if (!flag) {
                    // flag turns true only after the inner loop, so on the first row opening is
                    // set once per key, always to openingBal. If the first row has no keys the
                    // loop never runs, openingBal is not applied and the next row opens at 0.000.
                    opening = openingBal;
                    resultRow.put("opening", opening);
                    PrevClosing = opening;
                }
                else{
                    // Later rows store the previous closing as their opening; it is written once
                    // per key but holds the same value each time.
                    resultRow.put("opening",PrevClosing);
                }
            }
            flag=true;
            // TotalExp carries the previous closing, or openingBal for the first row, so closing
            // is a running balance.
            TotalExp = TotalExp.add(PrevClosing);
            // Only wastageQty + impurityLoss + gainLoss go into TotalIncome. meltingLoss itself is
            // just the gate. Example: 0.5 + 0.2 + (-0.1) adds 0.6. Rows that got the default zeros
            // but no meltingLoss add nothing.
            if(isMeltingLoss) {
                if(resultRow.get("meltingLoss") != null){
                    BigDecimal totalMeltingLoss= BigDecimal.ZERO;
                    // The test passes when any one of the three is set, but all three are then
                    // parsed, so a row with meltingLoss but no wastageQty throws
                    // NullPointerException. Rows built in the melting-loss stage get all four keys
                    // together.
                    if(resultRow.get("wastageQty") != null || resultRow.get("impurityLoss") != null || resultRow.get("gainLoss") != null){
                        totalMeltingLoss = (new BigDecimal(resultRow.get("wastageQty").toString())).add((new BigDecimal(resultRow.get("impurityLoss").toString()))).add((new BigDecimal(resultRow.get("gainLoss").toString())));
                    }
                    TotalIncome = TotalIncome.add(totalMeltingLoss);
                }
            }

            // Receipt counts on the expense side and issue on the income side. Both are used only
            // when the group takes sub-contract issue/receipt.
            if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")) {
                if (resultRow.containsKey("receipt") && resultRow.get("receipt") != null) {
                    // receipt is parsed from its text, so an Integer, Double or BigDecimal value
                    // all add the same way to the expense side.
                    TotalExp = TotalExp.add(new BigDecimal(resultRow.get("receipt").toString()));
                }
                if (resultRow.containsKey("issue") && resultRow.get("issue") != null) {
                    // issue is added with its stored value; for net and fine weight types it was
                    // already made absolute when it was copied.
                    TotalIncome = TotalIncome.add(new BigDecimal(resultRow.get("issue").toString()));
                }
            }

            // This repeats the gate of getStkTranAndConvData, so tran and conv amounts count only
            // when that step could have filled them. The gate holds for locationCode 0 with
            // conversion "1", or a positive locationCode with stock transfer "2" or conversion
            // "1". Inward amounts go to expenses and outward amounts to income.
            if(((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) == 0) && conversionSetting.equalsIgnoreCase("1"))
                ||((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && ( stkTranSetting.equalsIgnoreCase("2") || conversionSetting.equalsIgnoreCase("1")))) {
                if (resultRow.containsKey("tranIn") && resultRow.get("tranIn") != null) {
                    TotalExp = TotalExp.add(new BigDecimal(resultRow.get("tranIn").toString()));
                }
                if (resultRow.containsKey("convIn") && resultRow.get("convIn") != null) {
                    TotalExp = TotalExp.add(new BigDecimal(resultRow.get("convIn").toString()));
                }
                if (resultRow.containsKey("tranOut") && resultRow.get("tranOut") != null) {
                    TotalIncome = TotalIncome.add(new BigDecimal(resultRow.get("tranOut").toString()));
                }
                if (resultRow.containsKey("convOut") && resultRow.get("convOut") != null) {
                    TotalIncome = TotalIncome.add(new BigDecimal(resultRow.get("convOut").toString()));
                }
            }

            // closing = TotalExp - TotalIncome. Example: opening 100, expenses 40, income 30 gives
            // TotalExp 140 and closing 110, and the next row opens at 110.
            closing = TotalExp.subtract(TotalIncome);
            PrevClosing = closing;
            // Only the stored totalIncome is made non-negative. closing above used the signed sum,
            // so TotalIncome -3 is stored as 3 but raised closing by 3.
            resultRow.put("totalIncome", TotalIncome.abs());
            // totalExp includes the previous closing, or openingBal on the first row, so it is a
            // running figure rather than the row's own expenses.
            resultRow.put("totalExp", TotalExp);
            resultRow.put("closing", closing);
        }

        // Income signs are changed for output only after the totals. A row with income_30 has its
        // columns negated. A row with income_29 gets absolute values. A row with both ends up
        // absolute, because abs runs second.
        for(Map<String,Object> resultRow : result)
        {
            // Sign changes apply to income0 upward, bounded by the row's key count as in the total
            // loop.
            for(int i=0;i<resultRow.size();i++)
            {
                if((resultRow.containsKey("income_30")) && (resultRow.get("income"+i) != null))
                {
                    // Values are rebuilt from their text, so whatever numeric type a column held,
                    // it comes out as a BigDecimal.
                    resultRow.put("income"+i, (new BigDecimal(resultRow.get("income"+i).toString())).negate());
                }
                if((resultRow.containsKey("income_29")) && (resultRow.get("income"+i) != null))
                {
                    resultRow.put("income"+i,(new BigDecimal(resultRow.get("income"+i).toString())).abs());
                }
            }
        }

        // issue is stored non-negative here for every weight type. For wtType 1 and 2 the totals
        // above used the value with its original sign.
        for(Map<String,Object> resultRow : result)
        {
            if(resultRow.get("issue") != null){
                resultRow.replace("issue",(new BigDecimal(resultRow.get("issue").toString())).abs());
            }
        }
        List<Map<String, Object>> finalList=new ArrayList<>();
        // Only the size of expAndIncome is used here, to bound the column check in the filter.
        List<Map<String, Object>> list1 = (List<Map<String, Object>>) combined.get("expAndIncome");
        // Rows dropped here have already handed their closing on to the next row in the loop
        // above. Filtering therefore removes lines from the output without changing the balances
        // of the rows that remain.
        for(Map<String, Object> resultRow : result){
            boolean valuePresentFlag = false;
            for(int i=0;i< list1.size();i++){
                // Only exp and income columns 0 to N-1 are checked, where N is the size of
                // expAndIncome. Higher-numbered keys left by the zero fill do not keep a row.
                if(resultRow.containsKey("exp"+i) && ((new BigDecimal(resultRow.get("exp"+i).toString())).compareTo(BigDecimal.ZERO) != 0)){
                    valuePresentFlag = true;
                    break;
                }
                else if(resultRow.containsKey("income"+i) && ((new BigDecimal(resultRow.get("income"+i).toString())).compareTo(BigDecimal.ZERO) != 0)){
                    valuePresentFlag = true;
                    break;
                }
            }
            // Conversion figures keep a row only when the conversion setting is "1", whatever the
            // location code.
            if(conversionSetting.equalsIgnoreCase("1")) {
                if (resultRow.containsKey("convIn") && ((new BigDecimal(resultRow.get("convIn").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
                if (resultRow.containsKey("convOut") && ((new BigDecimal(resultRow.get("convOut").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
            }
            // Transfer figures keep a row only for a positive locationCode with stock transfer
            // setting "2", the same condition under which the stock step copies them.
            if (input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0 ) {
                if(stkTranSetting.equalsIgnoreCase("2")) {
                    if (resultRow.containsKey("tranIn") && ((new BigDecimal(resultRow.get("tranIn").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                        valuePresentFlag = true;
                    }
                    if (resultRow.containsKey("tranOut") && ((new BigDecimal(resultRow.get("tranOut").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                        valuePresentFlag = true;
                    }
                }
            }
            // issue and receipt keep a row only when the group takes sub-contract issue/receipt;
            // both are parsed from text, so a missing value under a present key throws.
            if((particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes"))) {
                if (resultRow.containsKey("issue") && ((new BigDecimal(resultRow.get("issue").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
                if (resultRow.containsKey("receipt") && ((new BigDecimal(resultRow.get("receipt").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
            }

            // These checks run whatever isMeltingLoss is. The Double zeros set earlier print as
            // 0.0, which compares equal to zero, so they never keep a row on their own.
            if (resultRow.containsKey("wastageQty") && ((new BigDecimal(resultRow.get("wastageQty").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                valuePresentFlag = true;
            }
            if (resultRow.containsKey("impurityLoss") && ((new BigDecimal(resultRow.get("impurityLoss").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                valuePresentFlag = true;
            }
            if (resultRow.containsKey("meltingLoss") && ((new BigDecimal(resultRow.get("meltingLoss").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                valuePresentFlag = true;
            }
            if (resultRow.containsKey("gainLoss") && ((new BigDecimal(resultRow.get("gainLoss").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                valuePresentFlag = true;
            }
            if(valuePresentFlag){
                finalList.add(resultRow);
            }
        }
        // The final order is by date only, after totals and filtering.
        String[] keys = {"date"};
        finalList = listUtility.getSortedListOnPassedKeys(finalList,keys,true);
        // openingBal is returned as parsed, with the commas removed.
        resultMap.put("result",finalList);
        resultMap.put("openingBal",openingBal);
        return resultMap;
    }

    /**
     * Builds the same merged rows as getData for reporting, with dates as dd/MM/yyyy text and no
     * balances. Day-wise mode can cover a whole month when flagForDetailTrans is set.
     */
    @Override
    public Map<String, Object> getDataForReport(RequestData requestData) {

        // Receives only the filtered rows under result; the report returns no opening balance.
        Map<String, Object> resultMap = new HashMap<>();

        Map<String, Object> extraRequestParams = requestData.getParams();
        Map<String, Object> combined = (Map<String, Object>)extraRequestParams.get("combinedExpAndIncome");
        // openingBal is never read here, so the report works without it in the params.
        String flagforTrading = extraRequestParams.get("flag").toString();

        List<Map<String, Object>> settings = (List<Map<String, Object>>) combined.get("settingObj");
        // The setting lookup and the three flags below follow getData, with the same last-match
        // rule here and first-match rule in the next lookup.
        int grpCode = (int) combined.get("mainGrpCode");
        Map<String, Object> particularGrpSetting = null;

        for(Map<String, Object> setting: settings){
            if((int)setting.get("tradingAccGroupCode") == grpCode){
                particularGrpSetting = setting;
            }
        }

        boolean isMeltingLoss = false;
        if (particularGrpSetting.get("takeMeltingLoss").toString().equalsIgnoreCase("Yes")
                && (Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)) {
            isMeltingLoss = true;
        }

        List<Map<String, Object>> settingForSelectedAccount = null;
        String takeSubConIssueReceipt = null;
        String takeMeltingLoss = null;
        String takeAlloyInSmithIssue = null;

        settingForSelectedAccount = (List<Map<String, Object>>) combined.get("settingObj");
        for (int i = 0; i < settingForSelectedAccount.size(); i++) {
            if (combined.get("mainGrpCode").equals(settingForSelectedAccount.get(i).get("tradingAccGroupCode"))) {
                takeSubConIssueReceipt = settingForSelectedAccount.get(i).get("takeSubConIssueReceipt").toString();
                takeMeltingLoss = settingForSelectedAccount.get(i).get("takeMeltingLoss").toString();
                takeAlloyInSmithIssue = settingForSelectedAccount.get(i).get("takeAlloyInSmithIssue").toString();
                break;
            }
        }

        // year is read after the settings here but is still required for every flag, since
        // toString runs on it unconditionally.
        String year = extraRequestParams.get("year").toString();

        List<Map<String, Object>> result = new ArrayList();

        if(flagforTrading.equals("1")) {
            String month = extraRequestParams.get("month").toString();
            // Month-wise rows keep their date values unformatted; only flags 2 and 3 turn dates
            // into text, because month-wise rows match on monthYr.
            result = tradingAccountService.getMonthDatewiseTrading(combined, false, month, year);
            String[] keys = {"year", "month", "date"};
            result = listUtility.getSortedListOnPassedKeys(result, keys, true);
        }
        if(flagforTrading.equals("2"))
        {
            String month = extraRequestParams.get("month").toString();
            result = tradingAccountService.getMonthDatewiseTrading(combined, true, month, year);
            String[] keys = {"year", "month", "date"};
            result = listUtility.getSortedListOnPassedKeys(result, keys, true);

            // The report turns trading-row dates into dd/MM/yyyy text. Melting rows get the same
            // treatment further down, so the date and docOwnCode matches compare like with like.
            // Every row must hold a LocalDate under date, or the cast or format throws.
            for(Map<String,Object> list : result){
                LocalDate date1 = (LocalDate) list.get("date");
                // A formatter is built for each row; the pattern gives a two-digit day and month
                // and a four-digit year separated by slashes.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                list.put("date", date1.format(formatter));
            }
        }
        if(flagforTrading.equals("3"))
        {
            // flagForDetailTrans must be present as a Boolean. A missing value throws
            // NullPointerException on unboxing.
            boolean flagForDetailTrans = (boolean) extraRequestParams.get("flagForDetailTrans");
            if(flagForDetailTrans) {
                String month = extraRequestParams.get("month").toString();
                String year1 = extraRequestParams.get("year").toString();
                // With detail transactions the month and year are passed in place of a single
                // date, and the literal "no" stands where the date goes.
                result = tradingAccountService.getDaywiseTrading(combined, "no", true, month, year1);
                String[] keys = {"year", "month", "date"};
                result = listUtility.getSortedListOnPassedKeys(result, keys, true);
                if(!result.isEmpty()) {
                    result = voucherTypeService.getVoucherMasterAddedInResponce(result);
                }
            }
            else {
                String date = extraRequestParams.get("date").toString();
                // Without detail transactions the report fetches a single day with the same
                // arguments getData uses.
                result = tradingAccountService.getDaywiseTrading(combined, date, false, "13", "30000");
                String[] keys = {"year", "month", "date"};
                result = listUtility.getSortedListOnPassedKeys(result, keys, true);
                if(!result.isEmpty())
                {
                    result = voucherTypeService.getVoucherMasterAddedInResponce(result);
                }
            }

            // Day-wise rows are formatted after voucher details are added, so the voucher step
            // sees LocalDate values.
            for(Map<String,Object> list : result){
                LocalDate date1 = (LocalDate) list.get("date");
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                list.put("date", date1.format(formatter));
            }
        }

        int accGrpCode = 0;
        int valuationMethodCode = 0;
        // The valuation method and code follow the same rule as in getData.
        if (Integer.parseInt(particularGrpSetting.get("relatedItemtypeCode").toString()) != 0){
            accGrpCode = (int) particularGrpSetting.get("relatedItemtypeCode");
            valuationMethodCode = 1;
        }
        if (Integer.parseInt(particularGrpSetting.get("relatedItemtypeCode").toString()) == 0){
            accGrpCode = (int) particularGrpSetting.get("relatedItemAccGroupCode");
            valuationMethodCode = 2;
        }

        List<Map<String, Object>> resultMelting = new ArrayList<>();

        // Month-wise melting rows are not reformatted, since month-wise matching compares monthYr
        // with monthYear rather than dates.
        if(flagforTrading.equals("1")) {
            String month = extraRequestParams.get("month").toString();
            resultMelting = scmAccountsTradingService.getMonthDatewiseTradingData(requestData, accGrpCode, valuationMethodCode, false, month, year);
        }
        if(flagforTrading.equals("2")) {
            String month = extraRequestParams.get("month").toString();
            resultMelting = scmAccountsTradingService.getMonthDatewiseTradingData(requestData, accGrpCode, valuationMethodCode, true, month, year);

            // Melting dates get the same format as trading dates so the date match compares text
            // with text.
            for(Map<String,Object> list : resultMelting){
                LocalDate date1 = (LocalDate) list.get("date");
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                list.put("date", date1.format(formatter));
            }
        }
        if(flagforTrading.equals("3"))
        {
            // The melting fetch reads flagForDetailTrans again and follows the same branch as the
            // trading fetch above.
            boolean flagForDetailTrans = (boolean) extraRequestParams.get("flagForDetailTrans");
            if(flagForDetailTrans) {
                String month = extraRequestParams.get("month").toString();
                String year1 = extraRequestParams.get("year").toString();
                // The detail call mirrors the trading one: "no" in the date position, true, then
                // month and year.
                resultMelting = scmAccountsTradingService.getDaywiseTradingData(requestData, accGrpCode, valuationMethodCode, "no", true, month, year1);
                if(!resultMelting.isEmpty()) {
                    resultMelting = voucherTypeService.getVoucherMasterAddedInResponce(resultMelting);
                }
                for(Map<String,Object> list : resultMelting){
                    LocalDate date1 = (LocalDate) list.get("date");
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                    list.put("date", date1.format(formatter));
                }
            }
            else {
                String date = extraRequestParams.get("date").toString();
                resultMelting = scmAccountsTradingService.getDaywiseTradingData(requestData, accGrpCode, valuationMethodCode, date, false, "13", "30000");
                if(!resultMelting.isEmpty())
                {
                    resultMelting = voucherTypeService.getVoucherMasterAddedInResponce(resultMelting);
                }
                // Day-wise melting dates are formatted after the voucher step, in the same order
                // used for the trading rows.
                for(Map<String,Object> list : resultMelting){
                    LocalDate date1 = (LocalDate) list.get("date");
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                    list.put("date", date1.format(formatter));
                }
            }
        }

        // Melting rows are merged as in getData, except that the weight type comes from the first
        // expAndIncome entry only.
        if(isMeltingLoss)
        {
            // Only the trading rows fetched above are scanned here, because nothing has been
            // appended to result yet.
            for(Map<String, Object> resultRow : result)
            {
                for (Map<String, Object> meltingRow : resultMelting) {
                    if (flagforTrading.equals("1") && (Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                            && resultRow.get("monthYr").equals(meltingRow.get("monthYear"))) {

                        // As in getData the row is marked before the weight type is read, so a
                        // first entry with wtType 1 marks it, copies no figures and leaves the
                        // melting row unmarked.
                        resultRow.put("flagForMatching", true);

                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        // Unlike getData, only the first expAndIncome entry decides the weight
                        // type here. An empty expAndIncome list throws before any row is written.
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 2) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            meltingRow.put("flagForMatching", true);
                        }
                        break;
                    }
                    if(flagforTrading.equals("2")
                            && resultRow.get("date").equals(meltingRow.get("date")))
                    {
                        resultRow.put("flagForMatching", true);

                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 2) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            meltingRow.put("flagForMatching", true);
                        }
                        break;
                    }
                    if(flagforTrading.equals("3")
                            && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode")))
                    {
                        resultRow.put("flagForMatching", true);

                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 2) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQty"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            meltingRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                            resultRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                            resultRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                            resultRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            meltingRow.put("flagForMatching", true);
                        }
                        break;
                    }
                }
            }

            //handling if flag is not present
            for(Map<String, Object> resultRow : result) {
                // Unmatched report rows get the same Double zeros as in getData, and the report
                // filter treats them the same way.
                if(!resultRow.containsKey("flagForMatching")){
                    resultRow.put("flagForMatching", false);
                    resultRow.put("wastageQty", (double) 0);
                    resultRow.put("impurityLoss", (double) 0);
                    resultRow.put("gainLoss", (double) 0);
                }
            }

            // Gives each melting row a Boolean marker before the cast in the next loop unboxes it.
            for(Map<String, Object> meltingRow : resultMelting) {
                if(!meltingRow.containsKey("flagForMatching")){
                    meltingRow.put("flagForMatching",false);
                }
            }

            // Unmarked melting rows become new rows as in getData, except that the weight type
            // again comes from the first expAndIncome entry only.
            for(Map<String, Object> meltingRow : resultMelting) {
                boolean flag = (boolean) meltingRow.get("flagForMatching");
                if (!flag){
                    Map<String, Object> newRow = new HashMap<>();
                    if(flagforTrading.equals("1") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 2) {
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }

                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                newRow.put("wastageQty", meltingRow.get("wastageQty"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }

                            newRow.put("flagForMatching",true);
                        }
                        else if (wtType == 4) {
                            if(new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            }

                            newRow.put("flagForMatching",true);
                        }
                        newRow.put("monthYr",meltingRow.get("monthYear"));
                        for(int j=0;j<meltingRow.size();j++)
                        {
                            newRow.put("income"+j,new BigDecimal(0.000));
                            newRow.put("exp"+j,new BigDecimal(0.000));
                        }
                    }
                    if(flagforTrading.equals("2") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        wtType = (int) list.get(0).get("wtType");
                        if(wtType == 2) {
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }

                            newRow.put("flagForMatching",true);
                        }
                        else if (wtType == 3)
                        {
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                newRow.put("wastageQty", meltingRow.get("wastageQty"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }

                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            if(new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            }

                            newRow.put("flagForMatching",true);
                        }
                        // The melting date is already dd/MM/yyyy text here, so the new row's date
                        // has the same form as the report's trading rows.
                        newRow.put("date",meltingRow.get("date"));
                        newRow.put("day",meltingRow.get("DAY"));
                        for(int j=0;j<meltingRow.size();j++)
                        {
                            newRow.put("income"+j,new BigDecimal(0.000));
                            newRow.put("exp"+j,new BigDecimal(0.000));
                        }
                    }
                    if(flagforTrading.equals("3") && Integer.parseInt(particularGrpSetting.get("qtyTypeCode").toString()) != 1)
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType = 0;
                        wtType = (int) list.get(0).get("wtType");
                        if(wtType == 2) {
                            if(new BigDecimal(meltingRow.get("MeltingLossGross").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossGross"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossGross"));
                            }

                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 3) {
                            if(new BigDecimal(meltingRow.get("MeltingLossNet").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossNet"));
                                newRow.put("wastageQty", meltingRow.get("wastageQty"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLoss"));
                                newRow.put("gainLoss", meltingRow.get("gainLossNet"));
                            }

                            newRow.put("flagForMatching", true);
                        }
                        else if (wtType == 4) {
                            if(new BigDecimal(meltingRow.get("MeltingLossFine").toString()).compareTo(BigDecimal.ZERO) != 0) {
                                newRow.put("meltingLoss", meltingRow.get("MeltingLossFine"));
                                newRow.put("wastageQty", meltingRow.get("wastageQtyFine"));
                                newRow.put("impurityLoss", meltingRow.get("impurityLossFine"));
                                newRow.put("gainLoss", meltingRow.get("gainLossFine"));
                            }

                            newRow.put("flagForMatching",true);
                        }
                        // This day-wise fill covers every index up to the key count, including the
                        // last expAndIncome column.
                        newRow.put("date",meltingRow.get("date"));
                        newRow.put("voucherNo",meltingRow.get("voucherNo"));
                        newRow.put("voucherMaster",meltingRow.get("voucherMaster"));
                        newRow.put("docOwnCode",meltingRow.get("docOwnCode"));
                        for(int j=0;j<meltingRow.size();j++)
                        {
                            newRow.put("income"+j,new BigDecimal(0.000));
                            newRow.put("exp"+j,new BigDecimal(0.000));
                        }
                    }
                    // Appended rows stay in insertion order in the report until the final date
                    // sort.
                    result.add(newRow);
                }
            }

        }
        // Only the first expAndIncome entry decides whether alloy is taken here as well.
        List<Map<String, Object>> listOfexpAndIncome1 = (List<Map<String, Object>>) combined.get("expAndIncome");
        int wtType1 = (int) listOfexpAndIncome1.get(0).get("wtType");
        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3)
        {
            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
            // The report's alloy stage runs after the date formatting, so date-wise matches
            // compare dd/MM/yyyy strings on both sides.
            for(Map<String,Object> resultRow :result)
            {
                for(Map<String,Object> meltingRow : resultMelting)
                {
                    if(flagforTrading.equals("1") && resultRow.get("monthYr").equals(meltingRow.get("monthYear")))
                    {
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                    if(flagforTrading.equals("2") && resultRow.get("date").equals(meltingRow.get("date")))
                    {
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                    if(flagforTrading.equals("3") && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode")))
                    {
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            resultRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            resultRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        meltingRow.put("flagForMatchingAlloy",true);
                    }
                }

            }
        }

        // The same three gated steps as in getData follow: match and mark, default the marker to
        // false, then append rows for unmarked melting rows.
        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3) {
            for (Map<String, Object> meltingRow : resultMelting) {
                if (!meltingRow.containsKey("flagForMatchingAlloy")) {
                    meltingRow.put("flagForMatchingAlloy", false);
                }
            }
        }

        if(takeAlloyInSmithIssue.equalsIgnoreCase("Yes") && wtType1 == 3) {
            for (Map<String, Object> meltingRow : resultMelting) {
                boolean flag = (boolean) meltingRow.get("flagForMatchingAlloy");
                if (!flag) {
                    Map<String, Object> newRow = new HashMap<>();
                    if (flagforTrading.equals("1")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("monthYr", meltingRow.get("monthYear"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("2") )
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("day", meltingRow.get("DAY"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("3")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        if(takeSubConIssueReceipt.equalsIgnoreCase("Yes")){
                            newRow.put("exp" + (list.size() - 2), meltingRow.get("alloy"));
                        }else {
                            newRow.put("exp" + (list.size() - 1), meltingRow.get("alloy"));
                        }
                        newRow.put("flagForMatchingAlloy", true);
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("voucherNo", meltingRow.get("voucherNo"));
                        newRow.put("voucherMaster", meltingRow.get("voucherMaster"));
                        newRow.put("docOwnCode", meltingRow.get("docOwnCode"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            // As in getData, the day-wise alloy fill skips the last expAndIncome
                            // index, so that column is absent on these rows.
                            if(j != (list.size()-1)) {
                                newRow.put("income" + j, new BigDecimal(0.000));
                                newRow.putIfAbsent("exp" + j, new BigDecimal(0.000));
                            }
                        }
                    }
                    result.add(newRow);
                }
            }
        }

        // Issue and receipt are merged as in getData, including the once-per-document rule for
        // day-wise rows.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")) {
            // The issue/receipt merge reads particularGrpSetting and the first expAndIncome entry,
            // exactly as in getData.
            List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
            int wtType=0;
            wtType = Integer.parseInt(list.get(0).get("wtType").toString());
            List<Long> docOwnList = new ArrayList<>();
            for (Map<String, Object> resultRow : result) {
                for (Map<String, Object> meltingRow : resultMelting) {
                    if (flagforTrading.equals("1") && resultRow.get("monthYr").equals(meltingRow.get("monthYear"))) {

                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        break;
                    }
                    if (flagforTrading.equals("2") && resultRow.get("date").equals(meltingRow.get("date")))
                    {
                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        break;
                    }
                    // As in getData, each docOwnCode takes issue and receipt only on its first
                    // result row.
                    if (flagforTrading.equals("3") && !docOwnList.contains(Long.parseLong(resultRow.get("docOwnCode").toString())) && resultRow.get("docOwnCode").equals(meltingRow.get("docOwnCode"))) {
                        docOwnList.add(Long.parseLong(resultRow.get("docOwnCode").toString()));

                        if (wtType == 1) {
                            resultRow.put("receipt", meltingRow.get("recPCS"));
                            resultRow.put("issue", meltingRow.get("issuePCS"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            resultRow.put("receipt", meltingRow.get("recGross"));
                            resultRow.put("issue", meltingRow.get("issueGross"));
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            resultRow.put("receipt", meltingRow.get("recNet"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            resultRow.put("receipt", meltingRow.get("recFine"));
                            resultRow.put("issue", (new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            meltingRow.put("flagForMatchingIssueRcpt",true);
                        }
                        break;
                    }
                }
            }
        }


        // Defaults the marker so the cast in the next loop always finds a Boolean.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")){
            for(Map<String,Object> meltingRow : resultMelting)
            {
                if(!meltingRow.containsKey("flagForMatchingIssueRcpt"))
                {
                    meltingRow.put("flagForMatchingIssueRcpt",false);
                }
            }
        }

        // Unclaimed melting rows become issue/receipt rows with the keys of their flag mode, as in
        // getData.
        if(particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes")){
            for(Map<String,Object> meltingRow : resultMelting)
            {
                boolean flag = (boolean) meltingRow.get("flagForMatchingIssueRcpt");
                if(!flag) {
                    Map<String, Object> newRow = new HashMap<>();
                    if (flagforTrading.equals("1")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");


                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }

                        // Month-wise issue/receipt rows carry monthYr plus zeroed income and exp
                        // columns, as in getData.
                        newRow.put("monthYr", meltingRow.get("monthYear"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.put("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("2") )
                    {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("day", meltingRow.get("DAY"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            newRow.put("income" + j, new BigDecimal(0.000));
                            newRow.put("exp" + j, new BigDecimal(0.000));
                        }
                    }
                    if (flagforTrading.equals("3")) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) combined.get("expAndIncome");
                        int wtType=0;
                        wtType = (int) list.get(0).get("wtType");
                        if (wtType == 1) {
                            newRow.put("receipt", meltingRow.get("recPCS"));
                            newRow.put("issue", meltingRow.get("issuePCS"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 2) {
                            newRow.put("receipt", meltingRow.get("recGross"));
                            newRow.put("issue", meltingRow.get("issueGross"));
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 3) {
                            newRow.put("receipt", meltingRow.get("recNet"));
                            newRow.put("issue", (new BigDecimal(meltingRow.get("issueNet").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        else if (wtType == 4) {
                            newRow.put("receipt", meltingRow.get("recFine"));
                            newRow.put("issue",(new BigDecimal(meltingRow.get("issueFine").toString())).abs());
                            newRow.put("flagForMatchingIssueRcpt",true);
                        }
                        newRow.put("date", meltingRow.get("date"));
                        newRow.put("voucherNo", meltingRow.get("voucherNo"));
                        newRow.put("voucherMaster", meltingRow.get("voucherMaster"));
                        newRow.put("docOwnCode", meltingRow.get("docOwnCode"));
                        for (int j = 0; j < meltingRow.size(); j++) {
                            if (j != (list.size() - 1)) {
                                newRow.put("income" + j, new BigDecimal(0.000));
                                newRow.put("exp" + j, new BigDecimal(0.000));
                            }
                        }
                    }
                    result.add(newRow);
                }
            }
        }
        // The same two settings are read as in getData, by position.
        List<Long> settingNo = new ArrayList<>();
        settingNo.add((long) 149);
        settingNo.add((long) 150);
        String stkTranSetting = "";
        String conversionSetting ="";
        List<CustomizationSettings> listOfSettings = custSettingService.getCustomizationSettingValues(1, 0,settingNo);

        if(listOfSettings != null && !listOfSettings.isEmpty()) {
            if (listOfSettings != null && listOfSettings.size() > 0 && listOfSettings.get(0).getFieldValue() != null
                    && listOfSettings.get(0).getFieldValue() != ""){
                stkTranSetting = listOfSettings.get(0).getFieldValue();
            }
            if (listOfSettings != null && listOfSettings.size() > 1 && listOfSettings.get(1).getFieldValue() != null
                    && listOfSettings.get(1).getFieldValue() != ""){
                conversionSetting =  listOfSettings.get(1).getFieldValue();
            }
        }

        // The same inputs map goes to the stock step, which writes accountCode into it and, for a
        // single day, date as well.
        Map<String, Object> input = (Map<String, Object>) combined.get("inputs");
        // true formats stock-row dates as dd/MM/yyyy text, matching the report's trading and
        // melting rows.
        getStkTranAndConvData(extraRequestParams,input,settings,result,flagforTrading,stkTranSetting,conversionSetting,true);

        // The report keeps a row by the same rules as getData, but it has no opening balance and
        // no totals.
        List<Map<String, Object>> finalList=new ArrayList<>();
        // Income columns keep the signs the services gave them, since the report has no sign pass;
        // compareTo with zero keeps a row whatever the sign.
        List<Map<String, Object>> list1 = (List<Map<String, Object>>) combined.get("expAndIncome");
        for(Map<String, Object> resultRow : result){
            boolean valuePresentFlag = false;
            for(int i=0;i< list1.size();i++){
                if(resultRow.containsKey("exp"+i) && ((new BigDecimal(resultRow.get("exp"+i).toString())).compareTo(BigDecimal.ZERO) != 0)){
                    valuePresentFlag = true;
                    break;
                }
                else if(resultRow.containsKey("income"+i) && ((new BigDecimal(resultRow.get("income"+i).toString())).compareTo(BigDecimal.ZERO) != 0)){
                    valuePresentFlag = true;
                    break;
                }
            }
            if(conversionSetting.equalsIgnoreCase("1")) {
                if (resultRow.containsKey("convIn") && ((new BigDecimal(resultRow.get("convIn").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
                if (resultRow.containsKey("convOut") && ((new BigDecimal(resultRow.get("convOut").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
            }
            if (input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0 ) {
                if(stkTranSetting.equalsIgnoreCase("2")) {
                    if (resultRow.containsKey("tranIn") && ((new BigDecimal(resultRow.get("tranIn").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                        valuePresentFlag = true;
                    }
                    if (resultRow.containsKey("tranOut") && ((new BigDecimal(resultRow.get("tranOut").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                        valuePresentFlag = true;
                    }
                }
            }
            if((particularGrpSetting.get("takeSubConIssueReceipt").toString().equalsIgnoreCase("Yes"))) {
                if (resultRow.containsKey("issue") && ((new BigDecimal(resultRow.get("issue").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
                if (resultRow.containsKey("receipt") && ((new BigDecimal(resultRow.get("receipt").toString())).compareTo(BigDecimal.ZERO) != 0)) {
                    valuePresentFlag = true;
                }
            }

            if(resultRow.containsKey("wastageQty") && ((new BigDecimal(resultRow.get("wastageQty").toString())).compareTo(BigDecimal.ZERO) != 0)){
                valuePresentFlag = true;
            }
            if(resultRow.containsKey("impurityLoss") && ((new BigDecimal(resultRow.get("impurityLoss").toString())).compareTo(BigDecimal.ZERO) != 0)){
                valuePresentFlag = true;
            }
            if(resultRow.containsKey("meltingLoss") && ((new BigDecimal(resultRow.get("meltingLoss").toString())).compareTo(BigDecimal.ZERO) != 0)){
                valuePresentFlag = true;
            }
            if(resultRow.containsKey("gainLoss") && ((new BigDecimal(resultRow.get("gainLoss").toString())).compareTo(BigDecimal.ZERO) != 0)){
                valuePresentFlag = true;
            }

            if(valuePresentFlag){
                finalList.add(resultRow);
            }
        }
        String[] keys = {"date"};
        finalList = listUtility.getSortedListOnPassedKeys(finalList,keys,true);
        // The report returns only the filtered rows, with no openingBal entry.
        resultMap.put("result",finalList);
        return resultMap;
    }

    /**
     * Adds stock transfer and conversion quantities to result in place. Month and date rows are
     * matched by key, and anything unmatched or day-wise is appended as a new row. flag selects
     * dd/MM/yyyy text dates for the report.
     */
    private void getStkTranAndConvData(Map<String, Object> extraRequestParams, Map<String, Object> input, List<Map<String, Object>> settings, List<Map<String, Object>> result, String flagforTrading, String stkTranSetting, String conversionSetting, boolean flag) {

        // year is read before the gate, so the params must hold it even when the stock step adds
        // nothing.
        String year = extraRequestParams.get("year").toString();

        // An empty list by default. For flag 3 without a transfer fetch, conversion rows are
        // appended to this list, and for any other flag it stays empty.
        List<Map<String,Object>> stkTranAndConvData = new ArrayList<>();
        // Nothing is fetched or added unless the location/setting condition holds. result is then
        // returned unchanged.
        if(((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) == 0) && conversionSetting.equalsIgnoreCase("1"))
        ||((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && ( stkTranSetting.equalsIgnoreCase("2") || conversionSetting.equalsIgnoreCase("1"))))
        {
            // tempMap is the same combinedExpAndIncome map the caller used; only mainGrpCode is
            // read from it.
            Map<String, Object> tempMap = (Map<String, Object>) extraRequestParams.get("combinedExpAndIncome");

            // mainGrpCode must again be an Integer for this cast.
            int tradGrpCode = (int) tempMap.get("mainGrpCode");
            // This lookup takes the first setting with the group code, while getData's own loop
            // keeps the last one. Every setting must hold an Integer tradingAccGroupCode, or the
            // cast throws.
            Map<String, Object> settingMap = settings.stream().filter(m -> ((int) m.get("tradingAccGroupCode") == tradGrpCode)).findFirst().orElse(null);

            // Both stay 0 when no setting has the group code, so accountCode is then 0 and the
            // quantity copying below matches no suffix.
            int itemAccGrpCode = 0;
            int wtType=0;

            if(settingMap != null) {
                // itemAccGrpCode stays 0 unless relatedItemAccGroupCode is present and positive.
                if (settingMap.containsKey("relatedItemAccGroupCode") && (settingMap.get("relatedItemAccGroupCode") != null) && ((int) settingMap.get("relatedItemAccGroupCode")) > 0) {
                    // The account group code is taken here whether or not relatedItemtypeCode is
                    // set, unlike the melting code choice in the public methods.
                    itemAccGrpCode = (int) settingMap.get("relatedItemAccGroupCode");
                }
                // The quantity suffix 1 to 4 comes from the group's qtyTypeCode here, not from the
                // wtType of expAndIncome used elsewhere. A missing qtyTypeCode leaves 0, which
                // selects no suffix.
                if (settingMap.containsKey("qtyTypeCode")) {
                    wtType = (int) settingMap.get("qtyTypeCode");
                }
            }

            // This writes accountCode into the inputs map taken from combinedExpAndIncome. The
            // caller's map carries it afterwards. In day-wise mode without detail transactions,
            // date is written into the same map as well.
            input.put("accountCode",itemAccGrpCode);
            // The ledger call depends on the flag. Any other flag leaves the list empty, and the
            // loops below then match and append nothing.
            if (flagforTrading.equals("1")) {
                // The month-wise ledger call takes no month or year.
                stkTranAndConvData = invTradingAccService.getDayAndMonthWiseWeightLedgerOfStkTranAndConv(input, 2, true, null,null);
            } else if (flagforTrading.equals("2")) {
                String month = extraRequestParams.get("month").toString();
                // The date-wise call differs from the month-wise one in its numeric mode argument
                // and in passing month and year.
                stkTranAndConvData = invTradingAccService.getDayAndMonthWiseWeightLedgerOfStkTranAndConv(input, 1, true, month,year);

                // Dates are turned into dd/MM/yyyy text before the match loop below. That way they
                // compare equal to the report's trading rows, which were formatted the same way.
                // In getData both sides stay LocalDate.
                if(flag) {
                    for(Map<String, Object> stkRow : stkTranAndConvData) {
                        if (stkRow.containsKey("date")) {
                            LocalDate date1 = (LocalDate) stkRow.get("date");
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                            stkRow.put("date", date1.format(formatter));
                        }
                    }
                }
            }
            else if(flagforTrading.equals("3"))
            {
                // flagForDetailTrans must be a Boolean in the params whenever day-wise mode passes
                // the gate. getData never reads it itself, but its day-wise call still needs it
                // here.
                boolean flagForDetailTrans = (boolean) extraRequestParams.get("flagForDetailTrans");
                if(flagForDetailTrans) {
                    String month = extraRequestParams.get("month").toString();
                    String year1 = extraRequestParams.get("year").toString();
                    // The stock transfer ledger is fetched only for a positive location with stock
                    // transfer setting "2". Conversion rows are appended to whichever list is
                    // held, which is the empty list from above when no transfers were fetched.
                    if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                        stkTranAndConvData = invTradingAccService.getTransactionWiseWtLedgerOfStkTran(input, true, true, month, year1);
                    }
                    if (conversionSetting.equalsIgnoreCase("1")) {
                        // Conversion rows for the month are appended after any transfer rows in
                        // one list, so both kinds go through the same copying below.
                        List<Map<String, Object>> convData = invTradingAccService.getTransactionWiseWtLedgerOfConversion(input, true, true, month, year1);
                        stkTranAndConvData.addAll(convData);
                    }
                }
                else {
                    String date = extraRequestParams.get("date").toString();
                    // The chosen date goes into the shared inputs map for the ledger calls below.
                    input.put("date", date);
                    if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                        stkTranAndConvData = invTradingAccService.getTransactionWiseWtLedgerOfStkTran(input, true, false, "", "");
                    }
                    if (conversionSetting.equalsIgnoreCase("1")) {
                        List<Map<String, Object>> convData = invTradingAccService.getTransactionWiseWtLedgerOfConversion(input, true, false, "", "");
                        stkTranAndConvData.addAll(convData);
                    }
                }
            }
            // Each result row scans the stock rows and takes figures from the first match. Flag 3
            // rows pass both tests untouched and are handled after this loop.
            for(Map<String, Object> resultRow : result)
            {
                for(Map<String, Object> stkRow : stkTranAndConvData) {
                    // Flag "3" rows skip both match blocks and are handled after this loop.
                    if (flagforTrading.equals("1")) {
                        // Trading rows carry monthYr while stock rows carry monthYear. The values
                        // must be of the same type to match.
                        if (resultRow.get("monthYr").equals(stkRow.get("monthYear"))) {
                            // The suffix chosen by qtyTypeCode picks the stock columns. Example:
                            // qtyTypeCode 3 copies tranInQty3 and convInQty3 as they are, and
                            // tranOutQty3 and convOutQty3 as absolute values.
                            if (wtType == 1){
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    // Transfer figures need a positive location with setting "2";
                                    // conversion figures need conversion setting "1". The outer
                                    // gate ensures at least one of the two is written for every
                                    // match.
                                    resultRow.put("tranIn", stkRow.get("tranInQty1"));
                                    resultRow.put("tranOut", stkRow.get("tranOutQty1"));
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty1"));
                                    resultRow.put("convOut", stkRow.get("convOutQty1"));
                                }
                                // flagForMatch is the stock step's own marker; stock rows that
                                // never get it are appended below.
                                stkRow.put("flagForMatch", true);
                            }
                           else if(wtType == 2) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty2"));
                                    resultRow.put("tranOut", stkRow.get("tranOutQty2"));
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty2"));
                                    resultRow.put("convOut", stkRow.get("convOutQty2"));
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            else if(wtType == 3) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty3"));
                                    // Outward transfer and conversion quantities for weight types
                                    // 3 and 4 are stored as absolute values, in line with net and
                                    // fine issue.
                                    resultRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty3").toString())).abs());
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty3"));
                                    resultRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty3").toString())).abs());
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            else if(wtType == 4) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty4"));
                                    resultRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty4").toString())).abs());
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty4"));
                                    resultRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty4").toString())).abs());
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            // The break stops at the first matching stock row, so a result row
                            // takes tran and conv figures from one stock row only.
                            break;
                        }
                    }
                    if (flagforTrading.equals("2")) {
                        // A result row without a date throws NullPointerException here. Rows
                        // appended by the earlier date-wise stages copy date from their source
                        // row.
                        if (resultRow.get("date").equals(stkRow.get("date"))) {
                            if (wtType == 1) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty1"));
                                    resultRow.put("tranOut", stkRow.get("tranOutQty1"));
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty1"));
                                    resultRow.put("convOut", stkRow.get("convOutQty1"));
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            else if(wtType == 2) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty2"));
                                    resultRow.put("tranOut", stkRow.get("tranOutQty2"));
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty2"));
                                    resultRow.put("convOut", stkRow.get("convOutQty2"));
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            else if(wtType == 3) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty3"));
                                    resultRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty3").toString())).abs());
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty3"));
                                    resultRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty3").toString())).abs());
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            else if(wtType == 4) {
                                if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                    resultRow.put("tranIn", stkRow.get("tranInQty4"));
                                    resultRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty4").toString())).abs());
                                }
                                if (conversionSetting.equalsIgnoreCase("1")) {
                                    resultRow.put("convIn", stkRow.get("convInQty4"));
                                    resultRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty4").toString())).abs());
                                }
                                stkRow.put("flagForMatch", true);
                            }
                            break;
                        }
                    }
                }
            }
            // Stock rows that matched no result row are appended as rows of their own, with the
            // chosen quantity copied onto them. If wtType is not 1 to 4, no branch marks any stock
            // row as matched. Every stock row is then appended, even those whose month or date
            // matched, and none of them gets tran or conv fields.
            if(flagforTrading.equals("1") || flagforTrading.equals("2")) {
                for (Map<String, Object> stkRow : stkTranAndConvData) {
                    if (!stkRow.containsKey("flagForMatch")) {
                        // The same gates and suffixes as in the match step apply, so an appended
                        // stock row carries the same tranIn, tranOut, convIn and convOut keys a
                        // matched trading row gets.
                        if (wtType == 1) {
                            if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                stkRow.put("tranIn", stkRow.get("tranInQty1"));
                                stkRow.put("tranOut", stkRow.get("tranOutQty1"));
                            }
                            if (conversionSetting.equalsIgnoreCase("1")) {
                                stkRow.put("convIn", stkRow.get("convInQty1"));
                                stkRow.put("convOut", stkRow.get("convOutQty1"));
                            }
                            stkRow.put("flagForMatch", true);
                        }
                       else if(wtType == 2) {
                            if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                stkRow.put("tranIn", stkRow.get("tranInQty2"));
                                stkRow.put("tranOut", stkRow.get("tranOutQty2"));
                            }
                            if (conversionSetting.equalsIgnoreCase("1")) {
                                stkRow.put("convIn", stkRow.get("convInQty2"));
                                stkRow.put("convOut", stkRow.get("convOutQty2"));
                            }
                            stkRow.put("flagForMatch", true);
                        }
                       else if(wtType == 3) {
                            if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                stkRow.put("tranIn", stkRow.get("tranInQty3"));
                                stkRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty3").toString())).abs());
                            }
                            if (conversionSetting.equalsIgnoreCase("1")) {
                                stkRow.put("convIn", stkRow.get("convInQty3"));
                                stkRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty3").toString())).abs());
                            }
                            stkRow.put("flagForMatch", true);
                        }
                       else if(wtType == 4) {
                            if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                                stkRow.put("tranIn", stkRow.get("tranInQty4"));
                                stkRow.put("tranOut", (new BigDecimal(stkRow.get("tranOutQty4").toString())).abs());
                            }
                            if (conversionSetting.equalsIgnoreCase("1")) {
                                stkRow.put("convIn", stkRow.get("convInQty4"));
                                stkRow.put("convOut", (new BigDecimal(stkRow.get("convOutQty4").toString())).abs());
                            }
                            stkRow.put("flagForMatch", true);
                        }
                        // Rows are added to result while iterating stkTranAndConvData, not result,
                        // so the loop over the stock list is not disturbed.
                        result.add(stkRow);
                    }
                }
            }
            // Day-wise stock and conversion rows are never matched against result rows. Each one
            // becomes its own row, after its date, document code and quantities are brought to the
            // keys the trading rows use.
            if(flagforTrading.equals("3")){
                // Each day-wise stock row goes through date conversion, docOwnCode copying and
                // quantity copying in that order, and the date must be a LocalDate before it is
                // formatted.
                for(Map<String, Object> stkRow : stkTranAndConvData) {
                    // docDate arrives as java.sql.Date and is turned into a LocalDate under date.
                    // The formatting just below can then treat these rows like every other date.
                    if (stkRow.containsKey("docDate")) {
                        Date docDate1 = (Date) stkRow.get("docDate");
                        LocalDate docDate2 = docDate1.toLocalDate();
                        stkRow.put("date", docDate2);
                    }
                    // The report formats these dates too; getData leaves them as LocalDate, the
                    // same type as its trading rows.
                    if (flag)
                    {
                        if(stkRow.containsKey("date")) {
                            LocalDate date1 = (LocalDate) stkRow.get("date");
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
                            stkRow.put("date", date1.format(formatter));
                        }
                    }
                    // The document code is copied to docOwnCode so these rows carry the same key
                    // as trading and melting rows.
                    if(stkRow.containsKey("documentOwnCode"))
                    {
                        stkRow.put("docOwnCode",stkRow.get("documentOwnCode"));
                    }
                    // Day-wise ledgers use other key names: tranIn and tranOut carry a numeric
                    // suffix, while drQty goes to convIn and crQty to convOut. Each key is copied
                    // only when present, so a transfer row without conversion keys gets only
                    // transfer fields.
                    if (wtType == 1) {
                        if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                            if(stkRow.containsKey("tranIn1")) {
                                stkRow.put("tranIn", stkRow.get("tranIn1"));
                            }
                            if(stkRow.containsKey("tranOut1")) {
                                stkRow.put("tranOut", stkRow.get("tranOut1"));
                            }
                        }
                        if (conversionSetting.equalsIgnoreCase("1")) {
                            if(stkRow.containsKey("drQty1")) {
                                stkRow.put("convIn", stkRow.get("drQty1"));
                            }
                            if(stkRow.containsKey("crQty1")) {
                                stkRow.put("convOut", stkRow.get("crQty1"));
                            }
                        }
                    }
                    else if (wtType == 2) {
                        if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                            if(stkRow.containsKey("tranIn2")) {
                                stkRow.put("tranIn", stkRow.get("tranIn2"));
                            }
                            if(stkRow.containsKey("tranOut2")) {
                                stkRow.put("tranOut", stkRow.get("tranOut2"));
                            }
                        }
                        if (conversionSetting.equalsIgnoreCase("1")) {
                            if(stkRow.containsKey("drQty2")) {
                                stkRow.put("convIn", stkRow.get("drQty2"));
                            }
                            if(stkRow.containsKey("crQty2")) {
                                stkRow.put("convOut", stkRow.get("crQty2"));
                            }
                        }
                    }
                    else if (wtType == 3) {
                        if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                            if(stkRow.containsKey("tranIn3")) {
                                stkRow.put("tranIn", stkRow.get("tranIn3"));
                            }
                            if(stkRow.containsKey("tranOut3")) {
                                // As in the month and date paths, outward quantities for weight
                                // types 3 and 4 are stored as absolute values.
                                stkRow.put("tranOut", (new BigDecimal(stkRow.get("tranOut3").toString())).abs());
                            }
                        }
                        if (conversionSetting.equalsIgnoreCase("1")) {
                            if(stkRow.containsKey("drQty3")) {
                                stkRow.put("convIn", stkRow.get("drQty3"));
                            }
                            if(stkRow.containsKey("crQty3")) {
                                stkRow.put("convOut", (new BigDecimal(stkRow.get("crQty3").toString())).abs());
                            }
                        }
                    }
                   else if (wtType == 4) {
                        if ((input.get("locationCode") != null && Integer.valueOf(input.get("locationCode").toString()) > 0) && stkTranSetting.equalsIgnoreCase("2")) {
                            if(stkRow.containsKey("tranIn4")) {
                                stkRow.put("tranIn", stkRow.get("tranIn4"));
                            }
                            if(stkRow.containsKey("tranOut4")) {
                                stkRow.put("tranOut", (new BigDecimal(stkRow.get("tranOut4").toString())).abs());
                            }
                        }
                        if (conversionSetting.equalsIgnoreCase("1")) {
                            if(stkRow.containsKey("drQty4")) {
                                stkRow.put("convIn", stkRow.get("drQty4"));
                            }
                            if(stkRow.containsKey("crQty4")) {
                                stkRow.put("convOut", (new BigDecimal(stkRow.get("crQty4").toString())).abs());
                            }
                        }
                    }
                }
                // All day-wise stock rows join result at the end. getData sorts by date before the
                // balance loop, while the report sorts only after filtering.
                result.addAll(stkTranAndConvData);
            }
        }
    }

}
