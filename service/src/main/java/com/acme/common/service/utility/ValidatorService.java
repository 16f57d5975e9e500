/*
 * Static checks on request input. validateKeysExistsInMap reports every missing key in one
 * exception rather than stopping at the first.
 */
package com.acme.common.service.utility;

import com.acme.common.data.model.AcmeException;

import java.util.List;
import java.util.Map;

/**
 * Checks on request input.
 */
public final class ValidatorService {

	private ValidatorService() {
	}

	/** Throws naming the keys the map lacks. */
	public static void validateKeysExistsInMap(Map<String, ?> map, List<String> keys) {
		StringBuilder missing = new StringBuilder();
		for (String key : keys) {
			// A null map counts as lacking every key. For keys a, b and c and a map holding only
			// b, the message ends with "a, c".
			if (map == null || !map.containsKey(key)) {
				missing.append(missing.length() == 0 ? "" : ", ").append(key);
			}
		}
		if (missing.length() > 0) {
			throw new AcmeException("Required parameters not received: " + missing);
		}
	}
}
