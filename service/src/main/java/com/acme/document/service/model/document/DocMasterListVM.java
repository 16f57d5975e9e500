/*
 * Pairs a dmCode with a docMaster name, comparing by both fields for equality but sorting by name
 * only. Two entries with the same name and a different dmCode compare as 0 yet are not equal, so a
 * sorted set keeps only one of them while a hash set keeps both.
 */
package com.acme.document.service.model.document;

public class DocMasterListVM implements Comparable<DocMasterListVM>{

	private Integer dmCode;

	private String docMaster;

	public Integer getDmCode() {
		return dmCode;
	}

	public void setDmCode(Integer dmCode) {
		this.dmCode = dmCode;
	}

	public String getDocMaster() {
		return docMaster;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked example: dmCode 5 and a null docMaster give 31 * (31 * 1 + 5) + 0 = 1116.
		result = prime * result + ((dmCode == null) ? 0 : dmCode.hashCode());
		result = prime * result + ((docMaster == null) ? 0 : docMaster.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DocMasterListVM other = (DocMasterListVM) obj;
		if (dmCode == null) {
			if (other.dmCode != null)
				return false;
		} else if (!dmCode.equals(other.dmCode))
			return false;
		if (docMaster == null) {
			if (other.docMaster != null)
				return false;
		} else if (!docMaster.equals(other.docMaster))
			return false;
		return true;
	}

	public void setDocMaster(String docMaster) {
		this.docMaster = docMaster;
	}

	@Override
	public int compareTo(DocMasterListVM doc) {
		// Uses case-sensitive String order, so "Bill" sorts before "bill"; a null docMaster on
		// either side throws NullPointerException.
		return (this.getDocMaster()).compareTo(doc.getDocMaster());
	}

}
