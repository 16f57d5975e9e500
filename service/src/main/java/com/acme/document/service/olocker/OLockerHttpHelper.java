package com.acme.document.service.olocker;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.activiti.engine.impl.util.json.JSONObject;

/**
 * HTTP calls to the ornament insurance API (and the cloud server): the body is posted as JSON
 * (Jackson, honouring the models' JSON annotations) and the JSON answer is returned.
 */
public final class OLockerHttpHelper {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private OLockerHttpHelper() {
	}

	public static JSONObject getResponse(String url, Object body) throws IOException {
		return new JSONObject(post(url, MAPPER.writeValueAsString(body)));
	}

	/** Posts the customer's payload to the cloud server; its answer, when JSON, is returned. */
	public static JSONObject getResponseForInifinityAPI(String url, Object body) throws IOException {
		String answer = post(url, MAPPER.writeValueAsString(body)).trim();
		return new JSONObject(answer.startsWith("{") ? answer : "{}");
	}

	/** Asks for the ornament's image, telling whether one is present ("imgPresent") along with the token and ornament id. */
	public static JSONObject getRespImgUpload(String url, Object body, String imgPresent) throws IOException {
		JSONObject json = new JSONObject(MAPPER.writeValueAsString(body));
		json.put("imgPresent", imgPresent);
		return new JSONObject(post(url, json.toString()));
	}

	private static String post(String url, String json) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setRequestMethod("POST");
			c.setConnectTimeout(30000);
			c.setReadTimeout(60000);
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			c.setRequestProperty("Accept", "application/json");
			try (OutputStream out = c.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			int status = c.getResponseCode();
			try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; in != null && (n = in.read(buf)) > 0;)
					b.write(buf, 0, n);
				String answer = new String(b.toByteArray(), StandardCharsets.UTF_8);
				if (status >= 400 && !answer.trim().startsWith("{"))
					throw new IOException("HTTP " + status + " from " + url);
				return answer;
			}
		} finally {
			c.disconnect();
		}
	}
}
