/*
 * Plain mutable bean for one voucher type in import and export: its own code, description, an
 * accounts-engine effect value and a default tag, each behind a plain getter and setter.
 */
package com.acme.document.service.configuration.importexport;

public class VoucherTypeImportExportVM {

	private int ownCode;
	private String description;
	/**
	 * Held as a byte, so it ranges from -128 to 127.
	 */
	private byte accountsEngineEffect;
	private String defaultTag;

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public byte getAccountsEngineEffect() {
		return accountsEngineEffect;
	}

	public void setAccountsEngineEffect(byte accountsEngineEffect) {
		this.accountsEngineEffect = accountsEngineEffect;
	}

	public String getDefaultTag() {
		return defaultTag;
	}

	public void setDefaultTag(String defaultTag) {
		this.defaultTag = defaultTag;
	}

}
