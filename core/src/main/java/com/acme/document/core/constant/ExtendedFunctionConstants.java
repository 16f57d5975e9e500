/*
 * Name strings for extended functions: two kinds of total and three metal rates; the camel-case
 * values must match exactly.
 */
package com.acme.document.core.constant;

public class ExtendedFunctionConstants {
	public static final String TYPEWISE_TOTAL = "typeWiseTotal";
	public static final String GROUPWISE_TOTAL = "groupWiseTotal";
	public static final String GOLD_METAL_RATE = "goldMetalRate";
	public static final String SILVER_METAL_RATE = "silverMetalRate";
	public static final String PLATINUM_METAL_RATE = "platinumMetalRate";
}
