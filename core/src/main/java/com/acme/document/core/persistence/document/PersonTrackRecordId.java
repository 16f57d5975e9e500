/*
 * Holds the two-part primary key of a person track record: an int person code and a type key of up
 * to 45 characters. Hibernate compares and hashes keys through equals and hashCode, so those two
 * methods must agree on both fields.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PersonTrackRecordId implements Serializable
{

	private int personCode;
	private String typeKey;

	public PersonTrackRecordId() {
	}

	public PersonTrackRecordId(int personCode, String typeKey) {
		this.personCode = personCode;
		this.typeKey = typeKey;
	}

	@Column(name = "PersonCode", nullable = false)
	public int getPersonCode() {
		return this.personCode;
	}

	public void setPersonCode(int personCode) {
		this.personCode = personCode;
	}

	@Column(name = "TypeKey", nullable = false, length = 45)
	public String getTypeKey() {
		return this.typeKey;
	}

	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PersonTrackRecordId))
			return false;
		PersonTrackRecordId castOther = (PersonTrackRecordId) other;

		// Two ids match when their person codes are equal and their type keys are either both null
		// or equal strings.
		return (this.getPersonCode() == castOther.getPersonCode())
				&& ((this.getTypeKey() == castOther.getTypeKey()) || (this.getTypeKey() != null
						&& castOther.getTypeKey() != null && this.getTypeKey().equals(castOther.getTypeKey())));
	}

	@Override
	public int hashCode() {
		// Starting from 17, each field is mixed in with a factor of 37. For example, personCode 5
		// with a null typeKey gives 37*17+5=634, then 37*634+0=23458. Overflow wraps silently.
		int result = 17;

		result = 37 * result + this.getPersonCode();
		result = 37 * result + (getTypeKey() == null ? 0 : this.getTypeKey().hashCode());
		return result;
	}

}
