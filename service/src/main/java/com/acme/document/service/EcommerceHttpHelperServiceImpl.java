/*
 * Calls a remote e-commerce API with OAuth credentials kept in the database. getResponse asks
 * getCommonApiHttpHeaders for headers; these reuse the access token stored in TokenTracking when
 * its date equals the request date, and otherwise fetch a token through getToken and store it. It
 * then POSTs the JSON to the production URL from ecom_integration_details followed by the given
 * path. getUrlDetails supplies that settings row to both getResponse and getToken, and both remote
 * calls use the same RestTemplate.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.TokenTracking;
import com.acme.document.core.persistence.document.TokenTrackingId;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class EcommerceHttpHelperServiceImpl extends BaseTransactionServiceForDocument
		implements EcommerceHttpHelperService {

	private RestTemplate uniCommRestTemplate;

	private DocumentDataRepository documentDataRepository;

	@Autowired
	public EcommerceHttpHelperServiceImpl(RestTemplate uniCommRestTemplate,
			DocumentDataRepository documentDataRepository) {
		this.uniCommRestTemplate = uniCommRestTemplate;
		this.documentDataRepository = documentDataRepository;
	}

	/**
	 * When the exchange fails with RestClientException, AcmeException is thrown with it as the
	 * cause. A null response throws "No Data Found". url is appended to productionUrl exactly as given.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public HttpEntity<Object> getResponse(String inputJson, LocalDate date, String url) {

		HttpHeaders headers = getCommonApiHttpHeaders(date);

		HttpEntity<String> requestEntity = new HttpEntity<String>(inputJson, headers);

		HttpEntity<Object> statusResponse = null;

		Map<String, Object> urlDetails = getUrlDetails();
		String prodUrl = urlDetails.get("productionUrl").toString();

		prodUrl = prodUrl.concat(url);
		try {
			statusResponse = uniCommRestTemplate.exchange(prodUrl, HttpMethod.POST, requestEntity, Object.class);
		} catch (RestClientException e) {

			AcmeException failure = new AcmeException("Remote call failed");
			failure.initCause(e);
			throw failure;
		}

		if (statusResponse != null) {
			return statusResponse;
		} else {
			throw new AcmeException("No Data Found");
		}

	}

	/**
	 * Keeps one token per date. Example: a row dated D is reused for a call dated D, while a call
	 * dated D+1 or D-1 fetches a new token and overwrites the row. With no row at all, a new
	 * TokenTracking row is saved with masterCode 0. The Authorization value is token_type followed
	 * directly by the token, so any separator must already be part of token_type.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	private HttpHeaders getCommonApiHttpHeaders(LocalDate date) {
		String newToken = "";
		String token = "";
		Map<String, Object> token_details = new HashMap<String, Object>();

		HttpHeaders headers = new HttpHeaders();
		Map<String, Object> result = new HashMap<String, Object>();

		// uniqueResult expects at most one TokenTracking row; Hibernate throws if there are more.
		String sqlQuery = "SELECT  id.accessToken as token, id.tokenType as type, id.date as date FROM TokenTracking ";
		Query query = documentDataRepository.createQuery(sqlQuery);

		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = (Map<String, Object>) query.uniqueResult();
		if (result != null) {
			LocalDate curDate = (LocalDate) result.get("date");
			if (curDate.compareTo(date) != 0) {
				token_details = getToken();
				token = token_details.get("access_token").toString();
				newToken = token_details.get("token_type").toString();

				// The update has no WHERE clause, so it rewrites every TokenTracking row.
				String sqlQuery1 = " UPDATE TokenTracking SET id.date=:date ,id.accessToken=:accessToken ,id.tokenType=:tokenType , id.refreshToken=:refreshToken, id.expiresIn=:expiresIn ";
				Query query11 = documentDataRepository.createQuery(sqlQuery1);
				query11.setParameter("date", date);
				query11.setParameter("accessToken", token_details.get("access_token").toString());
				query11.setParameter("tokenType", token_details.get("token_type").toString());
				query11.setParameter("refreshToken", token_details.get("refresh_token").toString());
				query11.setParameter("expiresIn", token_details.get("expires_in").toString());
				try {
					query11.executeUpdate();
				} catch (Exception e) {
					// A failed update is only printed. This call still sends the new token, but
					// the stored date stays old, so the next call for the same date fetches a
					// token again.
					e.printStackTrace();
				}

			} else {
				token = result.get("token").toString();
				newToken = result.get("type").toString();
			}

		} else {
			token_details = getToken();
			TokenTracking tokenData = new TokenTracking();
			TokenTrackingId id = new TokenTrackingId();
			id.setAccessToken(token_details.get("access_token").toString());
			id.setDate(date);
			id.setRefreshToken(token_details.get("refresh_token").toString());
			id.setTokenType(token_details.get("token_type").toString());
			id.setExpiresIn(token_details.get("expires_in").toString());
			id.setMasterCode(0l);

			tokenData.setId(id);
			documentDataRepository.save(tokenData);
			token = token_details.get("access_token").toString();
			newToken = token_details.get("token_type").toString();
		}
		newToken = newToken.concat(token);

		headers.add("Content-Type", "application/json");
		headers.add("Authorization", newToken);
		// Every request carries the same fixed Facility header.
		headers.add("Facility", "examplefacility");

		return headers;
	}

	// function to get access token
	private Map<String, Object> getToken() {
		// Sends a GET to productionUrl plus /oauth/token, with the grant type, client id, username
		// and password as query parameters. The caller reads access_token, token_type,
		// refresh_token and expires_in from the returned body map.
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> urlDetails = getUrlDetails();
		String prodUrl = urlDetails.get("productionUrl").toString();
		String userName = urlDetails.get("username").toString();
		String password = urlDetails.get("password").toString();
		HttpHeaders headers = new HttpHeaders();
		String url = "/oauth/token";
		prodUrl = prodUrl.concat(url);
		UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(prodUrl)
				.queryParam("grant_type", "password").queryParam("client_id", "YOUR_CLIENT_ID")
				.queryParam("username", userName).queryParam("password", password);

		HttpEntity<String> requestEntity = new HttpEntity<String>(headers);

		HttpEntity<Object> statusResponse = null;

		try {

			// encode() percent-encodes the query values, so a character such as & in the password
			// does not split the query.
			statusResponse = uniCommRestTemplate.exchange(builder.build().encode().toUri(), HttpMethod.GET, requestEntity,
					Object.class);
		} catch (RestClientException e) {

			e.printStackTrace();
		}
		// A RestClientException is printed and leaves the response null, which ends here as
		// "Authorization required".
		if (statusResponse != null) {
			result = (Map<String, Object>) statusResponse.getBody();
			return result;
		} else {
			throw new AcmeException("Authorization required");
		}

	}

	/**
	 * Native SQL on ecom_integration_details; uniqueResult allows at most one row and returns null
	 * when the table is empty. The map keys are the AS aliases dummyUrl, productionUrl, username
	 * and password.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> getUrlDetails() {
		Map<String, Object> result = new HashMap<String, Object>();
		String sqlQuery = "SELECT  DummyUrl as dummyUrl, ProductionUrl as productionUrl, Username as username,  Password as password FROM ecom_integration_details ";
		Query query = documentDataRepository.createSQLQuery(sqlQuery);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = (Map<String, Object>) query.uniqueResult();
		return result;
	}

}
