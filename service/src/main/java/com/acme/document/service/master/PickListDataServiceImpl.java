/*
 * Loads picklist rows through the browse service, shaped by a stored picklist definition, and can
 * rearrange them into a tree. getData reads the definition, turns its field entry modes and
 * filters into browse requirements and extra filter expressions on the request, forces sorting on
 * field 1, and fetches the rows. For tree requests the flat rows, which carry hierarchy codes
 * under H_mc, H_pc, H_lNo and H_code, become PicklistTreeData nodes via getmasterCodeOfFirstNode,
 * getChilds and addOtherNodes, in depth-first order with each node followed by all its
 * descendants.
 */
package com.acme.document.service.master;

import com.acme.common.core.customenum.EntryMode;
import com.acme.common.data.model.BrowseDataRequirement;
import com.acme.common.data.model.Expression;
import com.acme.common.data.model.ExpressionWrapper;
import com.acme.common.data.model.FilterOn;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.common.data.model.SortOn;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListFilter;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service 
public class PickListDataServiceImpl extends BaseTransactionServiceForDocument implements PickListDataService{

	private PickListMasterService pickListMasterService;
	private BrowseService browseService;
	
	@Autowired
	public PickListDataServiceImpl(PickListMasterService pickListMasterService,BrowseService browseService) {
		this.pickListMasterService = pickListMasterService;
		this.browseService = browseService;
	}
	
	/**
	 * Returns a node for every row whose parent code equals parentId, in row order; keys are
	 * matched with contains, so each key holding H_pc is compared and each match adds a node.
	 */
	private List<PicklistTreeData> getChilds(List<Map<String, String>> listBrowseData,int parentId)
	{   
		List<PicklistTreeData> lst = new ArrayList<>();
		 for(Map<String, String> currentRecord:listBrowseData){
			 for (Object key : currentRecord.keySet()) {
				 if(((String)key).contains("H_pc")){
					 if(Integer.parseInt(currentRecord.get(key)) == parentId){
							 PicklistTreeData picklistTreeData = mapToPicklistTreeNode(currentRecord,parentId);
							 lst.add(picklistTreeData);
					 }
				 }
			 }
		}
		return lst;
	}

	/**
	 * Builds a node with the name from key 1 and codes parsed from H_mc, H_lNo and H_code; the
	 * parent code comes from the caller, and a missing or non-numeric code throws
	 * NumberFormatException.
	 */
	private PicklistTreeData mapToPicklistTreeNode(Map<String, String> record,int parentCode)		{
		PicklistTreeData picklistTreeData = new PicklistTreeData();
		picklistTreeData.setName(record.get("1"));
		picklistTreeData.setParentCode(parentCode);
		picklistTreeData.setMasterCode((Integer.parseInt(record.get("H_mc"))));
		picklistTreeData.setLevelNo(Integer.parseInt(record.get("H_lNo")));
		picklistTreeData.setOwnCode(Integer.parseInt(record.get("H_code")));
		return picklistTreeData;
	}
	
	@Override
	public ResponseData getData(RequestData requestData) {
		
		// When present, the request data is the picklist type as an Integer; otherwise type 0 is
		// used.
		int pickListType = 0;
		if(requestData.getData()!=null){
			pickListType = (int) requestData.getData();
		}
		
		PickListMaster pickListMaster = pickListMasterService.getPickListMasterDetails(requestData.getmType(),pickListType);
		
		Map<Integer,EntryMode> fieldNumbersWithEntryMode = new HashMap<>();
		
		for(PickListFieldDetail fieldDetail : pickListMaster.getPickListFieldDetails())
		{
			// Fields whose definition has no entry mode are treated as PLAIN.
			if(fieldDetail.getMasterFieldDefinition().getEntryMode() == null)
			{
				fieldNumbersWithEntryMode.put(fieldDetail.getMasterFieldDefinition().getId().getFieldNo(), EntryMode.PLAIN);
			}
			else
				fieldNumbersWithEntryMode.put(fieldDetail.getMasterFieldDefinition().getId().getFieldNo(), fieldDetail.getMasterFieldDefinition().getEntryMode());
		}
		
		
		
		BrowseDataRequirement picklistBrowseRequirement = new BrowseDataRequirement();
		picklistBrowseRequirement.setIsPickList(true);
		picklistBrowseRequirement.setFieldNumbersWithEntryMode(fieldNumbersWithEntryMode);
		
		boolean isTakenCancelledRecord  = pickListMaster.isShowCancelled();  // if it is true then take all records , otherwise take only non-cancelled records
		picklistBrowseRequirement.setOnlyNonCancelledRecord(!isTakenCancelledRecord);
		
		
		
		//  Populate filter criteria To FilterOn
		FilterOn filterOn = requestData.getFilterOn();
		
		// Without a caller filter a new one is made; the definition's filters are appended to the
		// caller's expressions, each joined with AND, and the request is changed in place.
		if(filterOn == null){
			filterOn = new FilterOn();
			filterOn.setExpLst(new ArrayList<ExpressionWrapper>()); 
		}
		
		List<ExpressionWrapper> lst = filterOn.getExpLst();
		
		if(pickListMaster.getPickListFilters()!=null){
			for(PickListFilter filter : pickListMaster.getPickListFilters()){
			
			Expression expression = new Expression();
			expression.setfNo(filter.getFilterFieldNo());
			expression.setValue(filter.getFilterFieldValue());
			expression.setOper(filter.getOperator());
			
			ExpressionWrapper expressionWrapper = new ExpressionWrapper();
			expressionWrapper.setExp(expression);
			expressionWrapper.setOper("AND");
			
			lst.add(expressionWrapper);
			  }
		  }
		filterOn.setExpLst(lst);
		requestData.setFilterOn(filterOn);
		
		// Any sort sent by the caller is replaced by sorting on field 1.
		SortOn sortOn  = new SortOn();
		String sortOnFields[] = {"1"};
		sortOn.setSort(sortOnFields);
		requestData.setSort(sortOn);
		
		ResponseData responseData = browseService.getDataForBrowse(requestData, picklistBrowseRequirement);
		
		if(requestData.isTree()) {
		
			List<Map<String, String>> listBrowseData = (ArrayList<Map<String, String>>) responseData.getData();
			// With a first code in pmCodes the tree starts at the row with that master code;
			// without one, at every row whose parent code is 0.
			int masterCodeOfFirstNode = 0;	// parent Node
			if(requestData.getPmCodes().size()>0)
			   masterCodeOfFirstNode = (int) requestData.getPmCodes().get(0) ;
			List<PicklistTreeData> collection = new ArrayList<>();
			List<PicklistTreeData> masterCodeOfFirstNodes = getmasterCodeOfFirstNode(listBrowseData,masterCodeOfFirstNode);
			
			// Example: rows A (H_mc 5, H_pc 0), B (H_mc 7, H_pc 5) and C (H_mc 9, H_pc 0) with no
			// pmCodes give roots A and C and the result A, B, C.
			for(PicklistTreeData treeNode : masterCodeOfFirstNodes){
				collection.add(treeNode);
				addOtherNodes(listBrowseData, treeNode, collection);
				
			}
			// The flat browse rows in the response are replaced by the ordered node list.
			responseData.setData(collection);
		}
		
		return responseData;
	}

	private List<PicklistTreeData>  getmasterCodeOfFirstNode(List<Map<String, String>> listBrowseData,int masterCodeOfFirstNode) {
	
		List<PicklistTreeData> collection = new ArrayList<>();
		
		for(Map<String, String> currentRecord:listBrowseData){
			for (Object key : currentRecord.keySet()) {
				// For a positive start code the root keeps the parent code read from its own H_pc.
				if(masterCodeOfFirstNode > 0){
					if(((String)key).contains("H_mc"))		{
						if(Integer.parseInt(currentRecord.get(key)) == masterCodeOfFirstNode){
							PicklistTreeData picklistTreeData = mapToPicklistTreeNode(currentRecord,Integer.parseInt(currentRecord.get("H_pc")));
							collection.add(picklistTreeData);
						}
					}
				}
				else {
					 if(((String)key).contains("H_pc")){
						 if(Integer.parseInt(currentRecord.get(key)) == 0){
							 PicklistTreeData picklistTreeData = mapToPicklistTreeNode(currentRecord,0);
							 collection.add(picklistTreeData);
						 }
					 }
				}
				
			 }
		}

		return collection;
	}

	/**
	 * Appends each child of parent followed by that child's descendants; parent codes must not
	 * form a cycle, or the recursion never ends.
	 */
	private void addOtherNodes(List<Map<String, String>> listBrowseData,PicklistTreeData parent,List<PicklistTreeData> collection){

		List<PicklistTreeData> nodes = getChilds(listBrowseData,parent.getMasterCode());
		for(PicklistTreeData node : nodes){
			collection.add(node);
			addOtherNodes(listBrowseData, node,collection);
		}
	}

}
