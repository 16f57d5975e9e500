/*
 * Describes one line item block's settings as flat fields with accessors and no logic. Codes
 * travel beside their display strings: productGroupCode with productGroup, accountGroupCode with
 * accountGroup, extraField1 with extraFieldStr1, and extraField2 with extraFieldStr2. Each pair is
 * set separately, and nothing here keeps the two in step.
 */
package com.acme.document.service.model.document;

public class DocMasterLineItemBlockSettingVM {

	private int blockCode;

	private String blockName;

	/**
	 * blockType is a plain int; no values are defined or checked here.
	 */
	private int blockType;

	private int documentMasterCode;

	private int productGroupCode;

	private String productGroup;

	private int accountGroupCode;

	private String accountGroup;

	/**
	 * hasStockEffect and hasAccountingEffect are stored as bytes, but their getters return int.
	 * The widening keeps the sign, so a stored -1 reads back as -1. A value read through the
	 * getter must be cast to byte before it can be passed to the setter again.
	 */
	private byte hasStockEffect;

	private byte hasAccountingEffect;

	private int extraField1;

	private String extraFieldStr1;

	private int extraField2;

	private String extraFieldStr2;

	public int getBlockCode() {
		return blockCode;
	}

	public void setBlockCode(int blockCode) {
		this.blockCode = blockCode;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public int getBlockType() {
		return blockType;
	}

	public void setBlockType(int blockType) {
		this.blockType = blockType;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getProductGroupCode() {
		return productGroupCode;
	}

	public void setProductGroupCode(int productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	public int getAccountGroupCode() {
		return accountGroupCode;
	}

	public void setAccountGroupCode(int accountGroupCode) {
		this.accountGroupCode = accountGroupCode;
	}

	public String getAccountGroup() {
		return accountGroup;
	}

	public void setAccountGroup(String accountGroup) {
		this.accountGroup = accountGroup;
	}

	public int getHasStockEffect() {
		return hasStockEffect;
	}

	public void setHasStockEffect(byte hasStockEffect) {
		this.hasStockEffect = hasStockEffect;
	}

	public int getHasAccountingEffect() {
		return hasAccountingEffect;
	}

	public void setHasAccountingEffect(byte hasAccountingEffect) {
		this.hasAccountingEffect = hasAccountingEffect;
	}

	public int getExtraField1() {
		return extraField1;
	}

	public void setExtraField1(int extraField1) {
		this.extraField1 = extraField1;
	}

	public String getExtraFieldStr1() {
		return extraFieldStr1;
	}

	public void setExtraFieldStr1(String extraFieldStr1) {
		this.extraFieldStr1 = extraFieldStr1;
	}

	public int getExtraField2() {
		return extraField2;
	}

	public void setExtraField2(int extraField2) {
		this.extraField2 = extraField2;
	}

	public String getExtraFieldStr2() {
		return extraFieldStr2;
	}

	public void setExtraFieldStr2(String extraFieldStr2) {
		this.extraFieldStr2 = extraFieldStr2;
	}

}
