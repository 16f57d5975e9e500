/*
 * Declares operations on PersonTrack records: adding, updating from a cloned and a current entry,
 * lookup by query string, deletion by person and category, and saving PersonDocuments records.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.PersonDocuments;
import com.acme.document.core.persistence.document.PersonTrack;

import java.util.List;
import java.util.Map;

public interface MaintainPersonTrack {
	public void addPersonTrack(PersonTrack personTrack, int documentTypeId, String docControlPageSetup);

	public void addPersonTrackKeyRecord(int personId, String entityCategory, int entityId);

	/**
	 * The clone is passed beside the current entry, so both states reach the implementation in one
	 * call.
	 */
	public void updatePersonTrack(PersonTrack clonedPtEntry, PersonTrack ptEntry);

	public int getPersonTrackRecord(String tengName, int pan, int typeEntity, boolean rs);

	public List<Map<String, Object>> getMatchingPersongList(String query);

	public void deletePersonTrack(int personId, int activeCustomerCategory);

	public PersonTrack getPersonTrack(String query,String searchType);

	/**
	 * Takes an untyped object with a list of document strings and an OperationType, and reports
	 * its outcome as a boolean.
	 */
	public boolean mainTainPersonTracking(Object obj, List<String> invDocs,
			OperationType operationType);

	public void saveRecordInPersonDocuments(PersonDocuments pd);

	public void updateKYCDoneFlagInPersonTrack(int personTrackId,
			boolean KYCDoneFlag);

	public void UpdatePanNo(String docControlPageSetupId, int documentMainId,
			int personCategory);
}
