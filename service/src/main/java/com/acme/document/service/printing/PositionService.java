package com.acme.document.service.printing;

/**
 * Records the top-left corner of each list's fields in a report's detail band.
 */
public interface PositionService {

	/**
	 * sets Positions of list
	 */
	void setListPositionsToMininimCordinate(ReportGlobalData reportGlobalData);
}
