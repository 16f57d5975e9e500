package com.acme.document.data.nativeclient.model;

import java.util.Map;

/**
 * Native client module configuration: the configured answers, or a message telling what is missing.
 */
public class ConfigurationVm {

	private String msgToClient;
	private Map<String, Object> answer;

	public String getMsgToClient() {
		return msgToClient;
	}

	public void setMsgToClient(String msgToClient) {
		this.msgToClient = msgToClient;
	}

	public Map<String, Object> getAnswer() {
		return answer;
	}

	public void setAnswer(Map<String, Object> answer) {
		this.answer = answer;
	}
}
