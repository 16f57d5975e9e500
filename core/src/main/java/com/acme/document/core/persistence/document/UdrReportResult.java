package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored row of a user definable report run (udr_report_result): the run's ReportId, the row's
 * values as text in Field1..Field80 (udr_report_result_relation_to_key says which key each holds),
 * its sort key and whether it is a group total line. Rows are written by native inserts and read
 * by HQL, so the entity maps its fields directly.
 */
@SuppressWarnings("unused")
@Entity
@Table(name = "udr_report_result")
public class UdrReportResult implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode")
	private long ownCode;
	@Column(name = "ReportOwnCode")
	private long reportOwnCode;
	@Column(name = "CompCode")
	private int compCode;
	@Column(name = "TenantCode")
	private int tenantCode;
	@Column(name = "ReportId")
	private long reportID;
	@Column(name = "DocumentCancelFlag")
	private Boolean documentCancelFlag;
	@Column(name = "IsGroupTotalLine")
	private Byte isGroupTotalLine;
	@Column(name = "SortKey", length = 1000)
	private String sortKey;
	private String field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33, field34, field35, field36, field37, field38, field39, field40, field41, field42, field43, field44, field45, field46, field47, field48, field49, field50, field51, field52, field53, field54, field55, field56, field57, field58, field59, field60, field61, field62, field63, field64, field65, field66, field67, field68, field69, field70, field71, field72, field73, field74, field75, field76, field77, field78, field79, field80;
}
