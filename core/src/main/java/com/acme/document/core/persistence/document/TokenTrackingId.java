/*
 * Holds the composite key for token_tracking: the date, both tokens, the type, the expiry text and
 * the master code together identify one row. Hibernate compares and caches keys through equals and
 * hashCode. Both methods use every one of the six values, nulls included, so two keys match only
 * when all six agree.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.annotations.Type;

@Embeddable
public class TokenTrackingId implements Serializable {

	/**
	 * Stored through LocalDateType as an SQL DATE, so the time of day is lost. Two records from
	 * the same day whose other five values are equal therefore form the same key.
	 */
	private LocalDate date;
	private String accessToken;
	private String tokenType;
	private String refreshToken;
	/**
	 * Kept as text rather than a number, so any arithmetic on it needs parsing by the caller.
	 */
	private String expiresIn;
	private Long masterCode;

	/**
	 * Hibernate needs this no-argument constructor to build the key when it loads a row.
	 */
	public TokenTrackingId() {
		
	}

	public TokenTrackingId(LocalDate date, String accessToken, String tokenType, String refreshToken, String expiresIn,
			Long masterCode) {
		this.date = date;
		this.accessToken = accessToken;
		this.tokenType = tokenType;
		this.refreshToken = refreshToken;
		this.expiresIn = expiresIn;
		this.masterCode = masterCode;
	}

	@Type(type="org.hibernate.type.LocalDateType")
	@Column(name = "Date", length = 20)

	public LocalDate getDate() {
		return this.date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	@Column(name = "AccessToken", length = 80)

	public String getAccessToken() {
		return this.accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Column(name = "TokenType", length = 20)

	public String getTokenType() {
		return this.tokenType;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	@Column(name = "RefreshToken", length = 80)

	public String getRefreshToken() {
		return this.refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	@Column(name = "ExpiresIn", length = 20)

	public String getExpiresIn() {
		return this.expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	@Column(name = "MasterCode")

	public Long getMasterCode() {
		return this.masterCode;
	}

	public void setMasterCode(Long masterCode) {
		this.masterCode = masterCode;
	}

	/**
	 * A field matches when both sides are null (the == test succeeds) or both are non-null and
	 * equal. A null on only one side fails the match. The instanceof test also lets subclass
	 * instances through.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TokenTrackingId))
			return false;
		TokenTrackingId castOther = (TokenTrackingId) other;

		return ((this.getDate() == castOther.getDate()) || (this.getDate() != null
				&& castOther.getDate() != null && this.getDate().equals(castOther.getDate())))
				&& ((this.getAccessToken() == castOther.getAccessToken())
						|| (this.getAccessToken() != null && castOther.getAccessToken() != null
								&& this.getAccessToken().equals(castOther.getAccessToken())))
				&& ((this.getTokenType() == castOther.getTokenType()) || (this.getTokenType() != null
						&& castOther.getTokenType() != null && this.getTokenType().equals(castOther.getTokenType())))
				&& ((this.getRefreshToken() == castOther.getRefreshToken())
						|| (this.getRefreshToken() != null && castOther.getRefreshToken() != null
								&& this.getRefreshToken().equals(castOther.getRefreshToken())))
				&& ((this.getExpiresIn() == castOther.getExpiresIn()) || (this.getExpiresIn() != null
						&& castOther.getExpiresIn() != null && this.getExpiresIn().equals(castOther.getExpiresIn())))
				&& ((this.getMasterCode() == castOther.getMasterCode()) || (this.getMasterCode() != null
						&& castOther.getMasterCode() != null && this.getMasterCode().equals(castOther.getMasterCode())));
	}

	/**
	 * Starts at 17 and folds in each value as 37 * result + hash, using 0 for null, so keys that
	 * are equal always hash alike. Int overflow wraps. For example, a key with all six values null
	 * hashes to 17 * 37^6 wrapped to an int, which is 667675993.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + (getDate() == null ? 0 : this.getDate().hashCode());
		result = 37 * result + (getAccessToken() == null ? 0 : this.getAccessToken().hashCode());
		result = 37 * result + (getTokenType() == null ? 0 : this.getTokenType().hashCode());
		result = 37 * result + (getRefreshToken() == null ? 0 : this.getRefreshToken().hashCode());
		result = 37 * result + (getExpiresIn() == null ? 0 : this.getExpiresIn().hashCode());
		result = 37 * result + (getMasterCode() == null ? 0 : this.getMasterCode().hashCode());
		return result;
	}

}
