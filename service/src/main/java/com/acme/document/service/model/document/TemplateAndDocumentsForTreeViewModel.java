/*
 * Describes one node of a tree of templates and documents. Each node carries a name, codes, a
 * level number and selection flags, and documentMasterList holds child nodes of the same type, so
 * nodes nest as deep as callers build them. The integer list and the two maps travel with the
 * node, and nothing here fills, checks or links them to the children.
 */
package com.acme.document.service.model.document;

import java.util.List;
import java.util.Map;

public class TemplateAndDocumentsForTreeViewModel {
	/**
	 * These fields have no access modifier, so classes in the same package can read and write them
	 * without going through the accessors.
	 */
	int mainCode;
	String name;
	/**
	 * Selection is held in bytes rather than booleans, so any value from -128 to 127 fits. The
	 * accessors getIsSelected and getIsDocumentSelected expose the properties isSelected and
	 * isDocumentSelected.
	 */
	byte isSelected;
	byte isDocumentSelected;
	int templateCode;
	int documentMasterCode;
	int levelNo;
	List<Integer> documentMasterIntList;

	/**
	 * Null until set, so code walking the tree must check for null before descending into
	 * children.
	 */
	List<TemplateAndDocumentsForTreeViewModel> documentMasterList;
	Map<Integer, String> blockMapList;
	Map<Integer, String> blockNameList;

	public List<Integer> getDocumentMasterIntList() {
		return documentMasterIntList;
	}

	public void setDocumentMasterIntList(List<Integer> documentMasterIntList) {
		this.documentMasterIntList = documentMasterIntList;
	}

	void TemplateAndDocumentsForTreeViewModel() {

	}

	public int getMainCode() {
		return mainCode;
	}

	public void setMainCode(int mainCode) {
		this.mainCode = mainCode;
	}

	public List<TemplateAndDocumentsForTreeViewModel> getDocumentMasterList() {
		return documentMasterList;
	}

	public void setDocumentMasterList(List<TemplateAndDocumentsForTreeViewModel> documentMasterList) {
		this.documentMasterList = documentMasterList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getIsDocumentSelected() {
		return isDocumentSelected;
	}

	public void setIsDocumentSelected(byte isDocumentSelected) {
		this.isDocumentSelected = isDocumentSelected;
	}

	public int getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(int templateCode) {
		this.templateCode = templateCode;
	}

	public byte getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(byte isSelected) {
		this.isSelected = isSelected;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public Map<Integer, String> getBlockMapList() {
		return blockMapList;
	}

	public void setBlockMapList(Map<Integer, String> blockMapList) {
		this.blockMapList = blockMapList;
	}

	public Map<Integer, String> getBlockNameList() {
		return blockNameList;
	}

	public void setBlockNameList(Map<Integer, String> blockNameList) {
		this.blockNameList = blockNameList;
	}
}
