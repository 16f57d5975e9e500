/*
 * Carries one line item together with the document and voucher it belongs to, a block number, an
 * item count, an int request code and a list of voucher details. Both object fields are created
 * with the instance, so neither getter returns null unless a setter was given null.
 */
package com.acme.document.service.model.document;

import java.util.ArrayList;
import java.util.List;

public class SyncLineItemViewModel {
	private long documentOwnCode;
	private int lineItemblockNo; 
	private long voucherOwnCode;
	private int itemCount; 
	private int request;
	/**
	 * Created eagerly, so getLineItemViewModel returns a usable object even when nothing was set;
	 * the setter replaces the whole reference.
	 */
	private LineItemViewModel lineItemViewModel = new LineItemViewModel();
	/**
	 * Also starts as an empty list rather than null, so callers can add vouchers directly.
	 */
	private List<VoucherDetailsViewModel> vouchers =  new ArrayList<>();
	
	
	
	public LineItemViewModel getLineItemViewModel() {
		return lineItemViewModel;
	}
	public void setLineItemViewModel(LineItemViewModel lineItemViewModel) {
		this.lineItemViewModel = lineItemViewModel;
	}
	public long getDocumentOwnCode() {
		return documentOwnCode;
	}
	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}
	public long getVoucherOwnCode() {
		return voucherOwnCode;
	}
	public void setVoucherOwnCode(long voucherOwnCode) {
		this.voucherOwnCode = voucherOwnCode;
	}
	public List<VoucherDetailsViewModel> getVouchers() {
		return vouchers;
	}
	public void setVouchers(List<VoucherDetailsViewModel> vouchers) {
		this.vouchers = vouchers;
	}
	public int getLineItemblockNo() {
		return lineItemblockNo;
	}
	public void setLineItemblockNo(int lineItemblockNo) {
		this.lineItemblockNo = lineItemblockNo;
	}
	public int getItemCount() {
		return itemCount;
	}
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	public int getRequest() {
		return request;
	}
	public void setRequest(int request) {
		this.request = request;
	} 

	
}
