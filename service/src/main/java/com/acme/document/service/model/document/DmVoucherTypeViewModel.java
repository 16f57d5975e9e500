/*
 * Pairs a dmCode with a vTypeCode plus an optional tag. vmCode is an Integer and may be null,
 * unlike the two primitive int codes, which default to 0.
 */
package com.acme.document.service.model.document;

public class DmVoucherTypeViewModel {
	
	private Integer vmCode;
	private int dmCode;
	private int vTypeCode;
	private String tag;
	
	public Integer getVmCode() {
		return vmCode;
	}
	public void setVmCode(Integer vmCode) {
		this.vmCode = vmCode;
	}
	public int getDmCode() {
		return dmCode;
	}
	public void setDmCode(int dmCode) {
		this.dmCode = dmCode;
	}
	public int getvTypeCode() {
		return vTypeCode;
	}
	public void setvTypeCode(int vTypeCode) {
		this.vTypeCode = vTypeCode;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	

}
