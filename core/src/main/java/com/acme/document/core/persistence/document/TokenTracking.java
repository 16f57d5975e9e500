/*
 * Maps token_tracking rows to an entity whose whole identity is an embedded composite of all six
 * stored values, so the table has no column outside the key. Hibernate does not let an entity's
 * identifier change, so altering any token value means removing the row and saving a new one.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@SuppressWarnings("all")
@Entity
@Table(name="token_tracking")
public class TokenTracking implements Serializable, BaseEntityForDocument {

	private TokenTrackingId id;

	public TokenTracking() {
		
	}

	public TokenTracking(TokenTrackingId id) {
		this.id = id;
	}

	@EmbeddedId
	@AttributeOverrides({
			// These overrides restate the column names and lengths already declared on
			// TokenTrackingId. For this entity they take precedence, so keep the two sets in step.
			@AttributeOverride(name = "date", column = @Column(name = "Date", length = 20)),
			@AttributeOverride(name = "accessToken", column = @Column(name = "AccessToken", length = 80)),
			@AttributeOverride(name = "tokenType", column = @Column(name = "TokenType", length = 20)),
			@AttributeOverride(name = "refreshToken", column = @Column(name = "RefreshToken", length = 80)),
			@AttributeOverride(name = "expiresIn", column = @Column(name = "ExpiresIn", length = 20)),
			@AttributeOverride(name = "masterCode", column = @Column(name = "MasterCode")) })

	public TokenTrackingId getId() {
		return id;
	}

	public void setId(TokenTrackingId id) {
		this.id = id;
	}

}
