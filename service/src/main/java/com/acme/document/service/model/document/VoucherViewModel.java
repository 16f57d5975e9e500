/*
 * Groups a voucher's own code, type code, master code, series and number.
 */
package com.acme.document.service.model.document;

public class VoucherViewModel {

	private long	ownCode;
	private int 	typeCode;
	private int		masterCode;
	private String		series;
	private int		no;


}
