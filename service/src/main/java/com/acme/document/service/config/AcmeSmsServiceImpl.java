/*
 * Looks up per-tenant SMS gateway URL templates from non-cancelled SmsSettings rows and fills them
 * with each recipient's mobile number and message text. It then calls the gateway with an HTTP GET
 * and records each attempt as an SmsMessageData row. Document messages get their URL from
 * getSmsUrl and are sent by sendSms. Scheduled messages get theirs from getSmsUrlForSchedular and
 * are sent by sendSmsForScheduler, which builds a metal-rate text from the newest daily rate
 * instance. Both send methods read the URL back from the view model, so the matching lookup method
 * must run first.
 */
package com.acme.document.service.config;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.SmsMessageData;
import com.acme.document.core.persistence.master.SmsSettings;
import com.acme.document.core.persistence.master.SmsSettingsId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.core.persistence.document.DailyMetalRate;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.inventory.service.MetalRateSettingService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("unchecked")
@Service
public class AcmeSmsServiceImpl extends BaseTransactionServiceForDocument implements AcmeSmsService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AcmeSmsServiceImpl.class);
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private ExpressionResolverService expressionResolverService;

    @Autowired
    private MetalRateSettingService metalRateSettingService;


    @Autowired
    private InventoryDataRepository inventoryDataRepository;


    @Autowired
    private ExceptionLogService exceptionLogService;

    /**
     * Sets each template's smsUrl from the non-cancelled SmsSettings row keyed by tenant, company
     * and settings code. A map local to this call keeps each key's result, null included, because
     * containsKey is checked rather than get. For example, three templates with key (1, 1, 5) cost
     * one query and two map hits. A missing row leaves the URL null and writes one exception-log
     * entry per template.
     */
    @Override
    public void getSmsUrl(List<MessageDocTemplateVm> messageDocTemplates)
    {
        Map<SmsSettingsId, SmsSettings> tempCacheList = new HashMap<>();
        for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates)
        {
            int compCode = messageDocTemplate.getCompCode();
            int tenantCode = messageDocTemplate.getTenantCode();
            int smsSettingMasterCode = messageDocTemplate.getSmsSettingsCode();
            SmsSettingsId id = new SmsSettingsId(tenantCode, compCode, smsSettingMasterCode);

            SmsSettings smsSettings = null;
            if (tempCacheList.containsKey(id))
            {
                smsSettings = tempCacheList.get(id);
            } else
            {
                // uniqueResult gives null when no row matches, and Hibernate throws when more than
                // one row matches the key.
                smsSettings = (SmsSettings) this.documentDataRepository.createQuery(
                        "  from SmsSettings s where s.id.tenantCode=:tenantCodeP " +
                                "and s.id.compCode =:compCodeP  " +
                                "and s.id.masterCode =:masterCodeP and s.cancelFlag =:cancelFlagP ")
                        .setParameter("tenantCodeP", tenantCode)
                        .setParameter("compCodeP", compCode)
                        .setParameter("masterCodeP", smsSettingMasterCode)
                        .setParameter("cancelFlagP", false).uniqueResult();
                tempCacheList.put(id, smsSettings);
            }
            if (smsSettings != null)
            {
                messageDocTemplate.setSmsUrl(smsSettings.getUrl());
            } else
            {
                messageDocTemplate.setSmsUrl(null);
                exceptionLogService.maintainExceptionLog("Get Sms Settings Url Is Null. ");
            }
        }
        // Dropping the reference only ends this call's use of the map; the cache never outlives
        // one invocation.
        tempCacheList = null;
    }


    /**
     * Same cached keyed lookup as getSmsUrl, but the settings code comes from getSmsUrlMstCode and
     * a missing row sets the URL to null without any exception-log entry.
     */
    @Override
    public void getSmsUrlForSchedular(List<ScheduleMessageMasterVm> scheduleMessageMasterVm)
    {
        Map<SmsSettingsId, SmsSettings> tempCacheList = new HashMap<>();
        for (ScheduleMessageMasterVm sMMVm : scheduleMessageMasterVm)
        {
            int compCode = sMMVm.getCompCode();
            int tenantCode = sMMVm.getTenantCode();
            int smsSettingMasterCode = sMMVm.getSmsUrlMstCode();
            SmsSettingsId id = new SmsSettingsId(tenantCode, compCode, smsSettingMasterCode);

            SmsSettings smsSettings = null;
            if (tempCacheList.containsKey(id))
            {
                smsSettings = tempCacheList.get(id);
            } else
            {
                smsSettings = (SmsSettings) this.documentDataRepository.createQuery(
                        "  from SmsSettings s where s.id.tenantCode=:tenantCodeP " +
                                "and s.id.compCode =:compCodeP  " +
                                "and s.id.masterCode =:masterCodeP and s.cancelFlag =:cancelFlagP ")
                        .setParameter("tenantCodeP", tenantCode)
                        .setParameter("compCodeP", compCode)
                        .setParameter("masterCodeP", smsSettingMasterCode)
                        .setParameter("cancelFlagP", false).uniqueResult();
                tempCacheList.put(id, smsSettings);
            }
            if (smsSettings != null)
            {
                sMMVm.setSmsUrl(smsSettings.getUrl());
            } else
            {
                sMMVm.setSmsUrl(null);
            }
        }
        tempCacheList = null;
    }


    /**
     * Sends only templates whose mailSmsSend is 1 or 2 and whose condition expression evaluated
     * true. mailSmsSend is unboxed with intValue, so it must not be null. Each recipient from
     * getAllRecipientList gets its own resolved URL, HTTP call and SmsMessageData row.
     */
    @Override
    public void sendSms(List<MessageDocTemplateVm> messageDocTemplates)
    {
        for (MessageDocTemplateVm messageDocTemplate : messageDocTemplates)
        {
            int compCode = messageDocTemplate.getCompCode();
            int tenantCode = messageDocTemplate.getTenantCode();
            if ((messageDocTemplate.getMailSmsSend().intValue() == 1 || messageDocTemplate.getMailSmsSend().intValue() == 2)
                    && messageDocTemplate.isSmsEmailConditionExpressionResult())
            {
                List<MessageRecipientVm> recipientList = messageDocTemplate.getAllRecipientList();
                for (MessageRecipientVm messageRecipientVm : recipientList)
                {
                    int status = -1;
                    String responseText = "Unknown Reason";
                    String mobileNo = messageRecipientVm.getMobileNo();
                    String smsText = "";
                    // A recipient with a positive line number gets its own resolved text when the
                    // receiver type is 1 or 3; every other case uses the template-level text.
                    if (messageRecipientVm.getLineNo() > 0 && (messageDocTemplate.getReceiverType() == 1 || messageDocTemplate.getReceiverType() == 3))
                        smsText = messageRecipientVm.getResolvedSmsTemplate();
                    else
                        smsText = messageDocTemplate.getResolvedSmsTemplate();

                    String smsUrl = messageDocTemplate.getSmsUrl();
                    // The resolver merges the number and text into the template URL; a null result
                    // is reported below as an unresolved dynamic part.
                    String resolvedSmsUrl = expressionResolverService.resolveSmsUrl(smsUrl, mobileNo, smsText);
                    exceptionLogService.maintainExceptionLog("Before Send Sms Log : " + resolvedSmsUrl);
                    Map<String, Object> map = null;
                    if (messageRecipientVm.isValidMobileNo() && resolvedSmsUrl != null)
                    {
                        map = sendsms(resolvedSmsUrl);
                        // Stored status codes: 1 means the gateway was read, 2 means the HTTP call
                        // threw, and 0 means no call was attempted. The initial -1 is replaced on
                        // every path.
                        status = (((Boolean) map.get("Status")).booleanValue()) ? 1 : 2;
                        responseText = (String) map.get("Response");
                    } else
                    {
                        status = 0;
                        // The invalid-number check comes first, so when both conditions fail the
                        // row records the mobile-number reason.
                        if (!messageRecipientVm.isValidMobileNo())
                        {
                            responseText = "Not Sent:: Invalid Mobile Number";
                        } else if (resolvedSmsUrl == null)
                        {
                            responseText = "Not Sent:: Invalid Sms Url Unable to Resolve Dynamic part";
                        }
                    }

                    SmsMessageData data = new SmsMessageData();
                    data.setTenantCode(tenantCode);
                    data.setCompCode(compCode);
                    data.setMessage(smsText);
                    data.setMobileNo(mobileNo);
                    data.setSentDateTime(LocalDateTime.now());
                    data.setSmsSettingsCode(messageDocTemplate.getSmsSettingsCode());
                    data.setEntityCode(messageDocTemplate.getMasterCode());
                    data.setSubEntityCode(1);
                    data.setStatus(status);
                    data.setSmsUrl(resolvedSmsUrl);
                    data.setResponseTxt(responseText);
                    // A failed save is logged and swallowed, so the remaining recipients and
                    // templates are still processed.
                    try
                    {
                        documentDataRepository.save(data);
                    } catch (Exception e)
                    {
                        LOGGER.error(
                                "Error Occur When Add In SMS Msg Data -sms-" + smsText + "mob-" + mobileNo + "st-" + status + "res-" + responseText
                                , e);
                        e.printStackTrace();
                    }

                }
            }
        }

    }


    /**
     * Issues a GET to an already resolved URL and joins the response body lines without
     * separators. On success the map holds Status true with that body; if opening, connecting or
     * reading throws, it holds Status false with the exception message. A reply with HTTP status
     * 400 or above makes getInputStream throw, so it takes the failure path. The body itself is
     * never inspected.
     */
    @Override
    public Map<String, Object> sendsms(String smsUrl)
    {
        Map<String, Object> map = new HashMap<>();
        URL url = null;
        HttpURLConnection conn = null;
        BufferedReader rd = null;
        try
        {
            url = new URL(smsUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            String line = null;
            rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer buffer = new StringBuffer();

            while ((line = rd.readLine()) != null)
            {
                buffer.append(line);
            }
            String response = buffer.toString();
            // The finally block closes the reader and disconnects again; closing an already closed
            // BufferedReader has no further effect.
            rd.close();
            conn.disconnect();
            map.put("Status", true);
            map.put("Response", response);

            return map;
        } catch (Exception e)
        {
            e.printStackTrace();
            LOGGER.error(
                    "Unable to Send SMS "
                    , e);
            map.put("Status", false);
            // getMessage may return null, so Response can be null on failure.
            map.put("Response", e.getMessage());
            return map;
        } finally
        {
            if (rd != null)
            {
                try
                {
                    rd.close();
                } catch (IOException ex)
                {
                    LOGGER.debug("Unable to close SMS response reader", ex);
                }
            }
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }

    /**
     * Standalone manual check that URL-encodes a test text and sender id, builds a gateway URL by
     * hand and passes it to sendsms. The instance is created without Spring, so no injected field
     * is set and only sendsms works on it.
     */
    public static void main(String[] args) throws UnsupportedEncodingException
    {
        String dateTime = LocalDateTime.now().toString();
        String smsText = " This is test sms from Acme Padm. Please ignore this sms. " + dateTime;
        smsText = URLEncoder.encode(smsText, "UTF-8");
        String senderId = URLEncoder.encode("TEST SMS", "UTF-8");
        String url = "http://api.mvaayoo.com/mvaayooapi/MessageCompose"
                + "?user=sms.user@mail.example:PASSWORD"
                + "&senderID=" + senderId
                + "&receipientno=5550100000"
                + "&dcs=0&msgtxt=" + smsText
                + "&state=4";
        System.out.println(" Url " + url);
        AcmeSmsServiceImpl obj = new AcmeSmsServiceImpl();
        obj.sendsms(url);

    }

    /**
     * Single-lookup form of the getSmsUrl query, with tenant and company taken from the identity.
     * Returns the raw template URL, or null without logging when no active row exists.
     */
    @Override
    public String getSmsUrlTempate(int settingCode, TenantIdentity tenantIdentity)
    {

        SmsSettings smsSettings = (SmsSettings) this.documentDataRepository.createQuery(
                "  from SmsSettings s where s.id.tenantCode=:tenantCodeP " +
                        "and s.id.compCode =:compCodeP  " +
                        "and s.id.masterCode =:masterCodeP and s.cancelFlag =:cancelFlagP ")
                .setParameter("tenantCodeP", tenantIdentity.getTenantCode())
                .setParameter("compCodeP", tenantIdentity.getCompCode())
                .setParameter("masterCodeP", settingCode)
                .setParameter("cancelFlagP", false).uniqueResult();
        if (smsSettings != null)
        {
            return smsSettings.getUrl();
        } else
        {
            return null;
        }
    }

    @Override
    public void sendSms(int settingCode, TenantIdentity tenantIdentity, List<MessageRecipientVm> listOfRecipients, String smsText)
    {

    }





    /**
     * Rates are loaded once, using the first view model's tenant and company, that pair's highest
     * daily-rate instance and branch 0, then reused for every entry. An empty list therefore makes
     * get(0) throw. Each recipient's text is built from the rows for their location code. There is
     * no send-flag or condition check here, and an exception from save propagates out of the
     * loops.
     */
    @Override
    public void sendSmsForScheduler(List<ScheduleMessageMasterVm> scheduleMessageMasterVm)
    {
        String rateSmsTemplate = "";
        int rateInstanceCode = 1;
        rateInstanceCode = getMaxInstanceCode(scheduleMessageMasterVm.get(0).getTenantCode(),
                scheduleMessageMasterVm.get(0).getCompCode());
        int branchCode = 0;
        BigDecimal goldStdRate = BigDecimal.ZERO;
        BigDecimal silverStdRate = BigDecimal.ZERO;
        BigDecimal platinumStdRate = BigDecimal.ZERO;

        List<Object[]> stdRateDetails = metalRateSettingService.getStandardRateByInstanceCode(rateInstanceCode,
                scheduleMessageMasterVm.get(0).getTenantCode(), scheduleMessageMasterVm.get(0).getCompCode(), branchCode, true);

        for (ScheduleMessageMasterVm sMMVm : scheduleMessageMasterVm)
        {
            int compCode = sMMVm.getCompCode();
            int tenantCode = sMMVm.getTenantCode();

            List<MessageRecipientVm> recipientList = sMMVm.getAllRecipientList();
            for (MessageRecipientVm messageRecipientVm : recipientList)
            {
                int status = -1;
                String responseText = "Unknown Reason";
                String mobileNo = messageRecipientVm.getMobileNo();

                String smsText = getRateSetSmsTemplate(tenantCode, compCode, messageRecipientVm.getLocationCode(),
                        stdRateDetails);

                String smsUrl = sMMVm.getSmsUrl();
                String resolvedSmsUrl = expressionResolverService.resolveSmsUrl(smsUrl, mobileNo, smsText);

                Map<String, Object> map = null;
                if (messageRecipientVm.isValidMobileNo() && resolvedSmsUrl != null)
                {
                    map = sendsms(resolvedSmsUrl);
                    status = (((Boolean) map.get("Status")).booleanValue()) ? 1 : 2;
                    responseText = (String) map.get("Response");
                } else
                {
                    status = 0;
                    if (!messageRecipientVm.isValidMobileNo())
                    {
                        responseText = "Not Sent:: Invalid Mobile Number";
                    } else if (resolvedSmsUrl == null)
                    {
                        responseText = "Not Sent:: Invalid Sms Url Unable to Resolve Dynamic part";
                    }
                }

                SmsMessageData data = new SmsMessageData();
                data.setTenantCode(tenantCode);
                data.setCompCode(compCode);
                data.setMessage(smsText);
                data.setMobileNo(mobileNo);
                data.setSentDateTime(LocalDateTime.now());
                data.setSmsSettingsCode(sMMVm.getSmsUrlMstCode());
                data.setEntityCode(sMMVm.getMasterCode());
                data.setSubEntityCode(1);
                data.setStatus(status);
                data.setSmsUrl(resolvedSmsUrl);
                data.setResponseTxt(responseText);
                documentDataRepository.save(data);

            }
        }

    }

    /**
     * Keeps the rate rows whose column 6 equals the branch code, then reads gold from column 0 of
     * the first kept row, silver from column 1 of the second and platinum from column 2 of the
     * third. At least three rows must match, or get throws; for example, only two rows for branch
     * 2 make get(2) throw IndexOutOfBoundsException. An empty input list yields an empty string.
     */
    private String getRateSetSmsTemplate(int tenantCode, int compCode, int branchCode,
            List<Object[]> stdRateDetails)
    {
        String rateSmsTemplate = "";

        BigDecimal goldStdRate = BigDecimal.ZERO;
        BigDecimal silverStdRate = BigDecimal.ZERO;
        BigDecimal platinumStdRate = BigDecimal.ZERO;

        if (!stdRateDetails.isEmpty() && stdRateDetails.size() > 0)
        {
            // keep only the rate rows belonging to the requested branch
            List<Object[]> sortingRateList = new ArrayList<>();
            for (Object[] rateList : stdRateDetails)
            {
                if (((Integer) rateList[6]).intValue() == branchCode)
                {
                    sortingRateList.add(rateList);
                }
            }

            Object[] goldResult = sortingRateList.get(0);
            Object[] silverResult = sortingRateList.get(1);
            Object[] platiResult = sortingRateList.get(2);
            goldStdRate = (BigDecimal) goldResult[0];
            silverStdRate = (BigDecimal) silverResult[1];
            platinumStdRate = (BigDecimal) platiResult[2];
            // Columns 3 and 4 must print as ISO date and ISO date-time text, or parse throws
            // DateTimeParseException.
            LocalDate documentDate = LocalDate.parse(goldResult[3].toString());
            LocalDateTime instanceDate = LocalDateTime.parse(goldResult[4].toString());
            String currency = goldResult[5].toString();
            rateSmsTemplate = "Rate Has Been Changed."
                    + "  Gold Rate : " + goldStdRate + " Silver Rate : " + silverStdRate + " Platinum Rate: " + platinumStdRate;
        }

        return rateSmsTemplate;
    }

    /**
     * Returns the largest id.instanceCode among DailyMetalRate rows for the tenant and company;
     * for example, codes 3, 7 and 5 give 7. When no rows exist, max yields null and the method
     * returns 1 instead.
     */
    public int getMaxInstanceCode(int tenantCode, int compCode)
    {
        Integer maxInstanceCode = 0;
        Criteria criteria = inventoryDataRepository.createCriteria(DailyMetalRate.class);
        criteria.add(Restrictions.eq("id.tenantCode", tenantCode))
                .add(Restrictions.eq("id.compCode", compCode))
                .setProjection(Projections.max("id.instanceCode"));
        maxInstanceCode = (Integer) criteria.uniqueResult();
        criteria.setMaxResults(1);
        if (maxInstanceCode == null)
            maxInstanceCode = 1;

        return maxInstanceCode;

    }
}
