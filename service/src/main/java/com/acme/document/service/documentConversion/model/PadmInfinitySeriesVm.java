/*
 * Pairs a padm series with an infinity series and gives value equality over both fields, so
 * instances can serve as hash set or map keys.
 */
package com.acme.document.service.documentConversion.model;

public class PadmInfinitySeriesVm {

	private String padmSeries;
	
	private String infinitySeries;

	public String getPadmSeries() {
		return padmSeries;
	}

	public void setPadmSeries(String padmSeries) {
		this.padmSeries = padmSeries;
	}

	public String getInfinitySeries() {
		return infinitySeries;
	}

	public void setInfinitySeries(String infinitySeries) {
		this.infinitySeries = infinitySeries;
	}

	/**
	 * Combines both fields with the usual prime-31 scheme, treating null as 0; with both fields
	 * null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((infinitySeries == null) ? 0 : infinitySeries.hashCode());
		result = prime * result + ((padmSeries == null) ? 0 : padmSeries.hashCode());
		return result;
	}

	/**
	 * Two instances are equal when both series match, with null equal only to null; the instanceof
	 * check also accepts subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof PadmInfinitySeriesVm))
			return false;
		PadmInfinitySeriesVm other = (PadmInfinitySeriesVm) obj;
		if (infinitySeries == null) {
			if (other.infinitySeries != null)
				return false;
		} else if (!infinitySeries.equals(other.infinitySeries))
			return false;
		if (padmSeries == null) {
			if (other.padmSeries != null)
				return false;
		} else if (!padmSeries.equals(other.padmSeries))
			return false;
		return true;
	}
}
