/*
 * Posts a JSON payload to a path for a given date and returns the HTTP response.
 */
package com.acme.document.service;

import java.time.LocalDate;

import org.springframework.http.HttpEntity;

public interface EcommerceHttpHelperService {

	HttpEntity<Object> getResponse(String inputJson,LocalDate date,String url);
}
