/*
 * Contract for computing alloy weights from a map of request parameters.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface GoldSmithIssueAlloyCalService {
    List<Map<String,Object>> getAlloyWeight(Map<String,Object>extraRequestParam);
}
