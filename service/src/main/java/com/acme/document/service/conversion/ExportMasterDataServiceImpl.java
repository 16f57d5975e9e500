/*
 * Builds the export form of master records and pulls in every master they reference, so the
 * exported set is self-contained. getMasterData passes each requested type/code pair to
 * getAllMasters. getAllMasters loads each master once, converts it with getMasterDetails and then
 * follows its other-master parent. getMasterDetails sends each detail field through
 * exportlookupMasters, which uses the lookup definitions from getLookupMastersWithFieldNo to find
 * fields holding another master's code and calls getAllMasters again. All these calls share one
 * map from master type to master code to converted master, which is both the result and the record
 * of what has been visited.
 */
package com.acme.document.service.conversion;

import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.conversionService.ExportedData.DocumentData.AttributeMaster;
import com.acme.document.service.conversionService.ExportedData.DocumentData.MasterData.MasterType;
import com.acme.document.service.conversionService.ExportedData.DocumentData.MasterData.MasterType.Masters;
import com.acme.document.service.conversionService.ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.AttributeManagementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportMasterDataServiceImpl extends BaseTransactionServiceForDocument implements ExportMasterDataService {
 
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	@Autowired
	private MasterService masterService;

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private AttributeManagementService attributeManagementService;

	/**
	 * Treats fieldValue as a master code for each lookup type whose field numbers include fieldNo,
	 * and exports that master through getAllMasters. Null or empty values are skipped. A field
	 * pointing back at the master being converted (same code and same type) is also skipped; other
	 * reference cycles are stopped by the placeholder that getAllMasters stores.
	 */
	public void exportlookupMasters (Map<Integer, List<Integer>> lookupMasterMap ,Map<Integer, Map<Integer, Masters>> masterDataDetails,int fieldNo,String fieldValue,int masterCode,int mastertype) {
		if (fieldValue!=null && !fieldValue.isEmpty() ) {
			for (Map.Entry<Integer, List<Integer>> map : lookupMasterMap.entrySet()) {
				// Because of short-circuit evaluation, the parse runs only when fieldNo is a
				// lookup field; a non-numeric value in such a field throws NumberFormatException.
				// Example: with lookup map {12: [3, 5]}, fieldNo 5 and value "40" on master type 9
				// code 7 export master type 12 code 40, while fieldNo 4 exports nothing.
				if (map.getValue().contains(fieldNo) && (masterCode!=Integer.parseInt(fieldValue) || mastertype != map.getKey())) {
					int lookupMasterType = map.getKey().intValue();
					int lookupMasterCode = Integer.parseInt(fieldValue);
					getAllMasters(lookupMasterType, lookupMasterCode, masterDataDetails);
				}
			}
		}
	}

	/**
	 * For one master type, returns each lookup master type mapped to the field numbers whose
	 * values are codes of that lookup type; no matching rows gives an empty map.
	 */
	@Override
	public Map<Integer, List<Integer>> getLookupMastersWithFieldNo(int masterType){
		Map<Integer, List<Integer>> masterMap = new HashMap<>();
		List<Integer> fieldNo = null;
		int preMasterType = 0;
		// rows are grouped by lookup master type, so they must arrive sorted by it
		String queryString = " select lookupMasterType ,id.fieldNo from MasterFieldDefinition  where id.masterType =:masterType and lookupMasterType>0 order by lookupMasterType ";
		final Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("masterType", masterType);
		@SuppressWarnings("unchecked")
		List<Object[]> masterObjectList = hqlQuery.list();
		// Consecutive rows with the same lookup type share one list. preMasterType starts at 0 and
		// the query returns only types above 0, so the first row always opens a new list and
		// fieldNo is never null when added to. Example: rows (5,1), (5,3), (7,2) give {5: [1, 3],
		// 7: [2]}; the repeated put just stores the same list again.
		for (Object[] masterEle : masterObjectList) {
			if (preMasterType != ((Integer) masterEle[0]).intValue()) {
				fieldNo = new ArrayList<Integer>();
				preMasterType = (Integer) masterEle[0];
			}
			Integer lookupMasterType = (Integer) masterEle[0];
			fieldNo.add(((Integer) masterEle[1]).intValue());
			masterMap.put(lookupMasterType, fieldNo);
		}
		return masterMap;
	}
	
	/**
	 * Converts a PrimeMaster, or any other object cast as a SecondaryMaster, into a Masters with
	 * the same header fields and one MasterDetail per detail row. While each detail is copied, the
	 * masters its value refers to are exported into masterDataDetails, so that map grows during
	 * this call. An object of another class fails the cast with ClassCastException.
	 */
	public Masters getMasterDetails(Object masterObject, Map<Integer, Map<Integer, Masters>> masterDataDetails) {
		Masters master = new Masters();
		List<MasterDetail> masterDetailList = new ArrayList<>();
		Map<Integer, List<Integer>> lookupMasterMap = new HashMap<>();
		if (masterObject instanceof PrimeMaster) {
			PrimeMaster primeMaster = new PrimeMaster();
			List<PrimeMasterDetail> pmasterList = new ArrayList<>();
			primeMaster = (PrimeMaster) masterObject;
			// The field definitions of this master's type decide which detail values count as
			// codes of other masters; they are read once for the whole detail loop.
			lookupMasterMap =getLookupMastersWithFieldNo(primeMaster.getMasterType());
			master.setUnusable(primeMaster.isUnusable());
			master.setSecondLanguageDescription(primeMaster.getSecondLanguageDescription());
			master.setParentCode(primeMaster.getParentCode());
			master.setOtherMasterParentMasterType(primeMaster.getOtherMasterParentMasterType());
			master.setOtherMasterParentCode(primeMaster.getOtherMasterParentCode());
			master.setMasterCode(primeMaster.getMasterCode());
			master.setMainParentCode(primeMaster.getMainParentCode());
			master.setLevelNo(primeMaster.getLevelNo());
			master.setInvisible(primeMaster.isInvisible());
			master.setFixedEntry(primeMaster.isFixedEntry());
			master.setDescription(primeMaster.getDescription());
			master.setCancelFlag(primeMaster.isCancelFlag());
			pmasterList = primeMaster.getPrimeMasterDetail();
			for (PrimeMasterDetail pMasterDetail : pmasterList) {
				MasterDetail masterDetails = new MasterDetail();
				masterDetails.setFieldLookupValue(pMasterDetail.getFieldLookupValue());
				masterDetails.setFieldNo(pMasterDetail.getId().getFieldNo());
				masterDetails.setFieldValue(pMasterDetail.getFieldValue());
				masterDetailList.add(masterDetails);
				exportlookupMasters(lookupMasterMap, masterDataDetails,pMasterDetail.getId().getFieldNo(),pMasterDetail.getFieldValue(),master.getMasterCode(),primeMaster.getMasterType());
			}
			master.setMasterDetail(masterDetailList);

		} else {
			// Mirrors the prime branch field by field, so both master kinds export the same shape.
			SecondaryMaster secondaryMaster = new SecondaryMaster();
			List<SecondaryMasterDetail> secondaryMasterDetail = new ArrayList<>();
			secondaryMaster = (SecondaryMaster) masterObject;
			lookupMasterMap =getLookupMastersWithFieldNo(secondaryMaster.getMasterType());
			master.setUnusable(secondaryMaster.isUnusable());
			master.setSecondLanguageDescription(secondaryMaster.getSecondLanguageDescription());
			master.setParentCode(secondaryMaster.getParentCode());
			master.setOtherMasterParentMasterType(secondaryMaster.getOtherMasterParentMasterType());
			master.setOtherMasterParentCode(secondaryMaster.getOtherMasterParentCode());
			master.setMasterCode(secondaryMaster.getMasterCode());
			master.setLevelNo(secondaryMaster.getLevelNo());
			master.setInvisible(secondaryMaster.isInvisible());
			master.setMainParentCode(secondaryMaster.getMainParentCode());
			master.setFixedEntry(secondaryMaster.isFixedEntry());
			master.setDescription(secondaryMaster.getDescription());
			master.setCancelFlag(secondaryMaster.isCancelFlag());
			secondaryMasterDetail = secondaryMaster.getSecondaryMasterDetail();
			for (SecondaryMasterDetail sMasterDetail : secondaryMasterDetail) {
				MasterDetail masterDetails = new MasterDetail();
				masterDetails.setFieldLookupValue(sMasterDetail.getFieldLookupValue());
				masterDetails.setFieldNo(sMasterDetail.getId().getFieldNo());
				masterDetails.setFieldValue(sMasterDetail.getFieldValue());
				masterDetailList.add(masterDetails);
				exportlookupMasters(lookupMasterMap, masterDataDetails,sMasterDetail.getId().getFieldNo(),sMasterDetail.getFieldValue(),master.getMasterCode(),secondaryMaster.getMasterType());
			}
			master.setMasterDetail(masterDetailList);

		}

		return master;
	}
	
	/**
	 * Exports one master into masterDetails, keyed by type and then code, together with everything
	 * it refers to. An existing entry, even a placeholder, ends the call at once. This means each
	 * master is converted at most once per shared map, and reference cycles terminate. A code that
	 * getMasterValue cannot find leaves nothing behind, so it is queried again whenever it is
	 * referenced again.
	 */
	public void getAllMasters(int masterType, int masterCode, Map<Integer, Map<Integer, Masters>> masterDetails) {
  		Masters MasterData1=null;
		Map<Integer, Masters> masters = new HashMap<Integer, Masters>();
		// If the type is absent or mapped to null, a fresh map is used; that map is stored in
		// masterDetails only once a master of the type is found.
		if (masterDetails.containsKey(masterType)) {
			 masters = new HashMap<Integer, Masters>();
			if (masterDetails.get(masterType) != null) {
				masters = masterDetails.get(masterType);
			}
		}
		if (masters!=null) {
			MasterData1 = masters.get((Integer)masterCode);
		}
		if (MasterData1 == null) {
			Object masterObject = masterService.getMasterValue(masterType, masterCode);
			if (masterObject != null) {
				if (masterObject instanceof PrimeMaster) {
					PrimeMaster prime = (PrimeMaster) masterObject;
					MasterData1 = new Masters();
					// A placeholder is put into the map before details and their lookups are
					// exported, and is replaced by the full master below.
					masters.put(prime.getMasterCode(), MasterData1);
					// The type map is stored before conversion, so nested calls for the same type
					// add to this map instead of starting a new one.
					masterDetails.put(masterType, masters);
					MasterData1 = getMasterDetails(masterObject, masterDetails);
					masters.put(prime.getMasterCode(), MasterData1);
					// Once this master is stored, its other-master parent is exported when the
					// parent type is above zero. The chain is followed upward until a type of zero
					// or an already exported master is reached.
					if (prime.getOtherMasterParentMasterType() > 0) {
						getAllMasters(prime.getOtherMasterParentMasterType(), prime.getOtherMasterParentCode(),
								masterDetails);
					}

				}
				else  {
					SecondaryMaster secondary = (SecondaryMaster) masterObject;
					MasterData1 = new Masters();
					masters.put(secondary.getMasterCode(), MasterData1);
					masterDetails.put(masterType, masters);
					MasterData1 = getMasterDetails(masterObject, masterDetails);
					masters.put(secondary.getMasterCode(), MasterData1);
					if (secondary.getOtherMasterParentMasterType() > 0) {
						getAllMasters(secondary.getOtherMasterParentMasterType(),
								secondary.getOtherMasterParentCode(), masterDetails);
					}

				}
			}
		}
	}
	
	/**
	 * Exports every requested type/code pair and everything they reference, then flattens the
	 * shared map into one MasterType per type, including types reached only through lookups or
	 * parents. Null code lists are skipped, and types and masters come out in HashMap iteration
	 * order, not sorted.
	 */
	@Override
	public List<MasterType> getMasterData(Map<Integer, List<Integer>> masterMap ){
		List<MasterType> masterTypeList = new ArrayList<>();
		Map<Integer, Map<Integer, Masters>> masterDetails = new HashMap<>();
		Integer masterType;
		for (Map.Entry<Integer, List<Integer>> map : masterMap.entrySet()) {
			masterType = map.getKey();
			List<Integer> masterCodes = map.getValue();
			List<Masters> masters = new ArrayList<>();
			if(masterCodes!=null) {
				// Each code is unboxed, so a null element in the list throws NullPointerException.
				for (int masterCode : masterCodes) {
					getAllMasters(masterType, masterCode, masterDetails);			
				}
			}
		}
		for (Map.Entry<Integer, Map<Integer, Masters>> map : masterDetails.entrySet()) {
			masterType = map.getKey();
			Map<Integer, Masters> mapMasterData = map.getValue();
			MasterType masteTypeObj = new MasterType();
			masteTypeObj.setType(masterType);
			List<Masters> masters = new ArrayList<>();
			for (Map.Entry<Integer, Masters> entry : mapMasterData.entrySet()) {
				Masters masterdetail = new Masters();
				if(entry.getValue()!= null) {
					masterdetail = entry.getValue();
					masters.add(masterdetail);
				}
			}
			if(masters!= null) {masteTypeObj.setMasters(masters);}
			masterTypeList.add(masteTypeObj);
		}
		return masterTypeList;
	}
	
	/**
	 * Loads the attribute entities for the given codes and copies each one into an export
	 * AttributeMaster, one per entity, in the order the service returns them. masterCode is taken
	 * from the entity's composite id.
	 */
	@Override
	public List<AttributeMaster> getAttributeData(Set<Integer> attributeCodes){
		List<com.acme.inventory.core.persistence.document.AttributeMaster> attributeMasterEntList = attributeManagementService.getAttributeMaster(attributeCodes);
		List<AttributeMaster> attributeMasterList = new ArrayList<>();
		for (com.acme.inventory.core.persistence.document.AttributeMaster attributeMasterObj : attributeMasterEntList) {
			AttributeMaster attributeMaster = new AttributeMaster();
			attributeMaster.setApplicationCode(attributeMasterObj.getApplicationCode());
			attributeMaster.setCancelFlag(attributeMasterObj.isCancelFlag());
			attributeMaster.setComponentCode(attributeMasterObj.getComponentCode());
			attributeMaster.setComponentName(attributeMasterObj.getComponentName());
			attributeMaster.setDataEntry(attributeMasterObj.getDataEntry());
			attributeMaster.setDataType(attributeMasterObj.getDataType());
			attributeMaster.setDecimalPts(attributeMasterObj.getDecimalPts());
			attributeMaster.setEntryMode(attributeMasterObj.getEntryMode());
			attributeMaster.setLength(attributeMasterObj.getLength());
			attributeMaster.setMasterCode(attributeMasterObj.getId().getMasterCode());
			attributeMaster.setMasterFieldName(attributeMasterObj.getMasterFieldName());
			attributeMaster.setMasterFieldNo(attributeMasterObj.getMasterFieldNo());
			attributeMaster.setMasterName(attributeMasterObj.getMasterName());
			attributeMaster.setMasterType(attributeMasterObj.getMasterType());
			attributeMaster.setName(attributeMasterObj.getName());
			attributeMaster.setOrigin(attributeMasterObj.getOrigin());
			attributeMaster.setPicture(attributeMasterObj.getPicture());
			attributeMaster.setRangeAttributeFlag(attributeMasterObj.isRangeAttributeFlag());
			attributeMaster.setRegenerationRequired(attributeMasterObj.getRegenerationRequired());
			attributeMaster.setSelectionListRecordCreation(attributeMasterObj.getSelectionListRecordCreation());
			attributeMaster.setSelectionListValueScope(attributeMasterObj.getSelectionListValueScope());
			attributeMaster.setSpecialStatusTag(attributeMasterObj.getSpecialStatusTag());
			attributeMaster.setUseInBatchCreation(attributeMasterObj.getUseInBatchCreation());
			attributeMasterList.add(attributeMaster);
		}
		return attributeMasterList;
	}
}
