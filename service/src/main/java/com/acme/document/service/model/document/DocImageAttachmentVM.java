/*
 * Carries a person's name, code and type together with document types, a document description,
 * permission codes and image data. It also holds a database setting and a flag for whether the
 * image is present. Accessors read and write fields directly.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocImageAttachmentVM {
	
	
	/**
	 * Fields without the private modifier are package-private. Other classes in this package can
	 * read or write them directly, bypassing the setters.
	 */
	String personName;
	int personCode;
	int personType;
	/**
	 * Both lists start empty rather than null, so the getters return a usable list until a setter
	 * replaces it. The setters store the given reference, which may be null.
	 */
	private List<Map<String, String>> documentType = new ArrayList<Map<String,String>>();
	String documentDesc;
	private List<Integer> permissions = new ArrayList<Integer>();
	String imgData;
	int dbSetting;
	/**
	 * The setter alone sets this flag. Nothing ties it to whether imgData is null or empty.
	 */
	boolean imgAvailable;
	
	
	
	public boolean isImgAvailable() {
		return imgAvailable;
	}
	public void setImgAvailable(boolean imgAvailable) {
		this.imgAvailable = imgAvailable;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public int getDbSetting() {
		return dbSetting;
	}
	public void setDbSetting(int dbSetting) {
		this.dbSetting = dbSetting;
	}
	public int getPersonCode() {
		return personCode;
	}
	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}
	public int getPersonType() {
		return personType;
	}
	public void setPersonType(int personType) {
		this.personType = personType;
	}
	
	public String getDocumentDesc() {
		return documentDesc;
	}
	public void setDocumentDesc(String documentDesc) {
		this.documentDesc = documentDesc;
	}
	
	public String getImgData() {
		return imgData;
	}
	public void setImgData(String imgData) {
		this.imgData = imgData;
	}
	
	public List<Integer> getPermissions() {
		return permissions;
	}
	public void setPermissions(List<Integer> permissions) {
		this.permissions = permissions;
	}

	public List<Map<String, String>> getDocumentType() {
		return documentType;
	}
	public void setDocumentType(List<Map<String, String>> documentType) {
		this.documentType = documentType;
	}
	

	
}
