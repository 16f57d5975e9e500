/*
 * Records one uploaded print format file in printing_format_master, with the database assigning
 * its own OwnCode. A tenant and company can hold a given template code and file name only once,
 * because the table enforces a unique constraint on those four columns, so a duplicate insert
 * fails in the database. The mapping annotations sit on the getters, so Hibernate reads and writes
 * every field through the getter and setter pairs. This entity has no dynamic-update setting, so
 * an update writes every mapped column.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "printing_format_master", uniqueConstraints = @UniqueConstraint(columnNames = {
		"TenantCode", "CompCode", "FormatTemplateCode", "FormatFileName" }) )
public class PrintingFormatMaster implements Serializable , BaseEntityForDocument
{

	private Integer ownCode;
	private Integer tenantCode;
	private Integer compCode;
	private Integer formatTemplateCode;
	private String formatFileName;
	private String formatFileNamePath;
	private String description;
	private LocalDateTime uploadDate;

	public PrintingFormatMaster() {
	}

	// Leaves ownCode out because the identity column fills it on insert; it stays null until the
	// entity is persisted and flushed.
	public PrintingFormatMaster(Integer tenantCode, Integer compCode, Integer formatTemplateCode, String formatFileName,
			String formatFileNamePath, String description, LocalDateTime uploadDate) {
		this.tenantCode = tenantCode;
		this.compCode = compCode;
		this.formatTemplateCode = formatTemplateCode;
		this.formatFileName = formatFileName;
		this.formatFileNamePath = formatFileNamePath;
		this.description = description;
		this.uploadDate = uploadDate;
	}

	// Uses IDENTITY generation, so Hibernate must run the insert at once to learn the key, and
	// batched inserts are not used for this entity.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public Integer getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Integer ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "TenantCode")
	public Integer getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(Integer tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "CompCode")
	public Integer getCompCode() {
		return this.compCode;
	}

	public void setCompCode(Integer compCode) {
		this.compCode = compCode;
	}

	@Column(name = "FormatTemplateCode")
	public Integer getFormatTemplateCode() {
		return this.formatTemplateCode;
	}

	public void setFormatTemplateCode(Integer formatTemplateCode) {
		this.formatTemplateCode = formatTemplateCode;
	}

	// At most 50 characters, and part of the unique constraint together with the tenant, company
	// and template codes.
	@Column(name = "FormatFileName", length = 50)
	public String getFormatFileName() {
		return this.formatFileName;
	}

	public void setFormatFileName(String formatFileName) {
		this.formatFileName = formatFileName;
	}

	// Limited to 100 characters, which is separate from the 50-character file name.
	@Column(name = "FormatFileNamePath", length = 100)
	public String getFormatFileNamePath() {
		return this.formatFileNamePath;
	}

	public void setFormatFileNamePath(String formatFileNamePath) {
		this.formatFileNamePath = formatFileNamePath;
	}

	@Column(name = "Description", length = 200)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// Length 19 fits a date-time written to whole seconds, and the Hibernate LocalDateTimeType
	// converts it to and from LocalDateTime.
	@Column(name = "UploadDate", length = 19)
	@Type(type = "org.hibernate.type.LocalDateTimeType")
	public LocalDateTime getUploadDate() {
		return this.uploadDate;
	}

	public void setUploadDate(LocalDateTime uploadDate) {
		this.uploadDate = uploadDate;
	}

}
