package com.acme.common.service.mail;

/**
 * A file to attach to a mail: where it lies and the name the recipient sees.
 */
public class AttachmentFileWrapper {

	private String absolutePath;
	private String fileName;

	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
