/*
 * Flattens a prime or secondary master record into one mutable view object. Each persistence
 * constructor copies the codes, hierarchy fields, flags and names from its source, then turns
 * every detail row into a FieldNoDetails entry in fieldList. The two constructors differ in their
 * defaults: the prime one relabels top-level parents as "primary", and the secondary one replaces
 * a null second-language description with an empty string. The neighbour own codes and the
 * description are never filled by a constructor and come only through their setters.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Marked as a Spring component, so component scanning can create an instance through the
 * no-argument constructor; all other instances come from the two mapping constructors.
 */
@Component
public class MasterViewModel {
	private int masterCode;
	private int masterType;
	private String secondaryLanguageDescription;
	private int parentCode;
	private int levelNo;
	private int mainParentCode;
	private int otherMasterParentCode;
	private int otherMasterParentMasterType;
	private boolean unUsable;
	private boolean inVisible;
	private boolean fixedEntry;
	private List<FieldNoDetails> fieldList;
	private long ownCode;
	/**
	 * prevMasterOwnCode and nextMasterOwnCode are filled only through their setters, so after
	 * either mapping constructor they hold 0.
	 */
	private long prevMasterOwnCode;
	private long nextMasterOwnCode;
	private boolean cancelFlag;

	private String parentName;
	private String mainParentName;
	private int userCode;
	private int compCode;
	private int tenantCode;
	/**
	 * Set only through setDescription; both mapping constructors leave it null.
	 */
	private String description;

	

	/**
	 * Leaves every int and long at 0, every boolean false, and fieldList and every String null, so
	 * callers must not assume a non-null field list from this constructor.
	 */
	public MasterViewModel() {

	}

	/**
	 * Copies the prime master's scalar fields, then builds fieldList with one FieldNoDetails per
	 * PrimeMasterDetail in the source list's order; a null detail list throws NullPointerException
	 * at the loop. The second-language description is copied as is, so it may be null here.
	 */
	public MasterViewModel(PrimeMaster primeMaster) {
		masterCode 					= primeMaster.getMasterCode();
		ownCode 					= primeMaster.getOwnCode();
		fixedEntry 					= primeMaster.isFixedEntry();
		inVisible  					= primeMaster.isInvisible();
		levelNo 					= primeMaster.getLevelNo();
		mainParentCode 				= primeMaster.getMainParentCode();
		masterType 					= primeMaster.getMasterType();
		otherMasterParentCode 		= primeMaster.getOtherMasterParentCode();
		otherMasterParentMasterType = primeMaster.getOtherMasterParentMasterType(); 
		parentCode 					= primeMaster.getParentCode();
		userCode 					= primeMaster.getUserCode();
		compCode 					= primeMaster.getCompCode();
		tenantCode 					= primeMaster.getTenantCode();
		parentName 					= primeMaster.getParentName();
		mainParentName 				= primeMaster.getMainParentName();
		// A record at level 1 with parent code 0 has both names replaced with "primary", whatever
		// the source carried; a level-1 record with, say, parent code 5 keeps the source names.
		if (parentCode == 0 && levelNo ==1) {
			parentName = "primary";
			mainParentName = "primary";
		}
		secondaryLanguageDescription = primeMaster.getSecondLanguageDescription();
		unUsable = primeMaster.isUnusable();
		cancelFlag = primeMaster.isCancelFlag();
		List<PrimeMasterDetail> setOfPrimeMasterDetail = primeMaster.getPrimeMasterDetail();
		// fieldList holds new view objects rather than the entity's detail rows, so adding to or
		// removing from it does not touch the entity's collection.
		List<FieldNoDetails> setOfFieldNo = new ArrayList<FieldNoDetails>();

		for (PrimeMasterDetail primeMasterDetail : setOfPrimeMasterDetail) {
			FieldNoDetails details = new FieldNoDetails(primeMasterDetail);
			setOfFieldNo.add(details);
		}
		this.fieldList = setOfFieldNo;
	}

	/**
	 * Same mapping for a secondary master, except that it never relabels top-level parent names
	 * and it stores a non-null second-language description.
	 */
	public MasterViewModel(SecondaryMaster secondaryMaster) {
		fixedEntry = secondaryMaster.isFixedEntry();
		inVisible = secondaryMaster.isInvisible();
		cancelFlag = secondaryMaster.isCancelFlag();
		ownCode = secondaryMaster.getOwnCode();
		masterCode = secondaryMaster.getMasterCode();
		levelNo = secondaryMaster.getLevelNo();
		mainParentCode = secondaryMaster.getMainParentCode();
		masterType = secondaryMaster.getMasterType();
		otherMasterParentCode = secondaryMaster.getOtherMasterParentCode();
		otherMasterParentMasterType = secondaryMaster.getOtherMasterParentMasterType();
		parentCode = secondaryMaster.getParentCode();
		unUsable = secondaryMaster.isUnusable();
		userCode = secondaryMaster.getUserCode();
		compCode = secondaryMaster.getCompCode();
		tenantCode = secondaryMaster.getTenantCode();
		parentName = secondaryMaster.getParentName();
		mainParentName = secondaryMaster.getMainParentName();
		cancelFlag = secondaryMaster.isCancelFlag();
		// A null second-language description becomes "", so getSecondaryLanguageDescription does
		// not return null for instances built here unless the setter later stores null.
		if (secondaryMaster.getSecondLanguageDescription() == null) {
			this.secondaryLanguageDescription = "";
		} else {
			this.secondaryLanguageDescription = secondaryMaster.getSecondLanguageDescription();
		}
		List<SecondaryMasterDetail> setOfSecondaryMasterDetail = secondaryMaster.getSecondaryMasterDetail();
		List<FieldNoDetails> setOfFieldNo = new ArrayList<FieldNoDetails>();

		// Walks the detail list with an explicit iterator, producing one FieldNoDetails per row in
		// iteration order; a null detail list throws NullPointerException.
		for (Iterator<SecondaryMasterDetail> iterator = setOfSecondaryMasterDetail.iterator(); iterator.hasNext();) {
			SecondaryMasterDetail secondaryMasterDetail = iterator.next();
			FieldNoDetails details = new FieldNoDetails(secondaryMasterDetail);
			setOfFieldNo.add(details);

		}
		this.fieldList = setOfFieldNo;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this view's field list.
	 */
	public List<FieldNoDetails> getFieldList() {
		return fieldList;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public int getMainParentCode() {
		return mainParentCode;
	}

	public int getMasterCode() {
		return masterCode;
	}

	public int getMasterType() {
		return masterType;
	}

	public int getOtherMasterParentCode() {
		return otherMasterParentCode;
	}

	public int getOtherMasterParentMasterType() {
		return otherMasterParentMasterType;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public int getParentCode() {
		return parentCode;
	}

	public String getSecondaryLanguageDescription() {
		return secondaryLanguageDescription;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public boolean isFixedEntry() {
		return fixedEntry;
	}

	public boolean isInVisible() {
		return inVisible;
	}

	public boolean isUnUsable() {
		return unUsable;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * Stores the given list reference without copying it.
	 */
	public void setFieldList(List<FieldNoDetails> fieldList) {
		this.fieldList = fieldList;
	}

	public void setFixedEntry(boolean fixedEntry) {
		this.fixedEntry = fixedEntry;
	}

	public void setInVisible(boolean inVisible) {
		this.inVisible = inVisible;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public void setMainParentCode(int mainParentCode) {
		this.mainParentCode = mainParentCode;
	}

	public void setMasterCode(int masterCode) {
		this.masterCode = masterCode;
	}

	public void setMasterType(int masterType) {
		this.masterType = masterType;
	}

	public void setOtherMasterParentCode(int otherMasterParentCode) {
		this.otherMasterParentCode = otherMasterParentCode;
	}

	public void setOtherMasterParentMasterType(int otherMasterParentMasterType) {
		this.otherMasterParentMasterType = otherMasterParentMasterType;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public void setParentCode(int parentCode) {
		this.parentCode = parentCode;
	}

	public void setSecondaryLanguageDescription(String secondaryLanguageDescription) {
		this.secondaryLanguageDescription = secondaryLanguageDescription;
	}

	public void setUnUsable(boolean unUsable) {
		this.unUsable = unUsable;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getMainParentName() {
		return mainParentName;
	}

	public void setMainParentName(String mainParentName) {
		this.mainParentName = mainParentName;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public int getCompCode() {
		return compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	public int getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	public long getPrevMasterOwnCode() {
		return prevMasterOwnCode;
	}

	public void setPrevMasterOwnCode(long prevMasterOwnCode) {
		this.prevMasterOwnCode = prevMasterOwnCode;
	}

	public long getNextMasterOwnCode() {
		return nextMasterOwnCode;
	}

	public void setNextMasterOwnCode(long nextMasterOwnCode) {
		this.nextMasterOwnCode = nextMasterOwnCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	

}
