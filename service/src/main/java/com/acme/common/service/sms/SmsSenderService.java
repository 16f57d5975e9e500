package com.acme.common.service.sms;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Sends an SMS through an HTTP gateway: a GET on the gateway URL with the numbers and the text as
 * query parameters under the gateway's own key names.
 */
@Service
public class SmsSenderService {

	private static final Logger LOGGER = LoggerFactory.getLogger(SmsSenderService.class);

	/** True when the gateway answered with a 2xx status. */
	public boolean sendSms(String smsUrl, String mobileNoKey, String mobileNumbers, String messageTextKey, String smsText,
			String errorMessage, String responseMessage) {
		HttpURLConnection connection = null;
		try {
			String url = smsUrl + (smsUrl.contains("?") ? "&" : "?") + URLEncoder.encode(mobileNoKey, "UTF-8") + "="
					+ URLEncoder.encode(mobileNumbers, "UTF-8") + "&" + URLEncoder.encode(messageTextKey, "UTF-8") + "="
					+ URLEncoder.encode(smsText, "UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			int status = connection.getResponseCode();
			try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
				LOGGER.debug("SMS gateway answered {}: {}", status, in == null ? "" : IOUtils.toString(in, "UTF-8"));
			}
			return status >= 200 && status < 300;
		} catch (IOException e) {
			LOGGER.error("SMS not sent", e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
