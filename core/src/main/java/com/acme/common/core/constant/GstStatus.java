package com.acme.common.core.constant;

/** GST applicability of a party, stored by ordinal in the customer's field 19 (gstApplicableType). */
public enum GstStatus {
	NONE(""), REGISTERED("Registered"), UNREGISTERED("Unregistered"), COMPOSITION("Composition"), CONSUMER("Consumer");

	private final String text;

	GstStatus(String text) {
		this.text = text;
	}

	/** The stored code of a status given as its text, its constant name or its code; 0 when unknown. */
	public static Integer getGstStatus(String status) {
		String s = status.trim();
		for (GstStatus g : values())
			if (g.ordinal() > 0 && (g.text.equalsIgnoreCase(s) || g.name().equalsIgnoreCase(s) || s.equals(String.valueOf(g.ordinal()))))
				return g.ordinal();
		return 0;
	}

	/** The text of a stored code; empty when unknown. */
	public static String getGstStatusString(int code) {
		return code > 0 && code < values().length ? values()[code].text : "";
	}
}
