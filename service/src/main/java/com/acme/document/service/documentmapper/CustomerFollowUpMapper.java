/*
 * Copies customer follow-up data field for field between the model and the entity. Both methods
 * cover the same fields, so a round trip keeps each of them. Unlike the other mappers here,
 * neither method checks for null input. The own code is a plain field rather than part of a
 * composite id object.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.CustomerFollowup;
import com.acme.document.service.model.document.CustomerFollowupModel;

/**
 * Mapper class to provide conversion methods between customer follow up
 * models and entities.
 * 
 */
public class CustomerFollowUpMapper {

	/**
	 * A null model throws NullPointerException at the first getter, so the caller has to check for
	 * null first. Each value is copied as it is, with no defaults.
	 */
	public static CustomerFollowup mapToEntity(CustomerFollowupModel customerFollowupModel) {
		CustomerFollowup customerFollowupEntity = new CustomerFollowup();
		customerFollowupEntity.setOwnCode(customerFollowupModel.getOwnCode());
		customerFollowupEntity.setEntityCode(customerFollowupModel.getEntityCode());
		customerFollowupEntity.setEntityDescription(customerFollowupModel.getEntityDescription());
		customerFollowupEntity.setCommunicationMode(customerFollowupModel.getCommunicationMode());
		customerFollowupEntity.setFollowUpDate(customerFollowupModel.getFollowUpDate());
		customerFollowupEntity.setFollowUpTime(customerFollowupModel.getFollowUpTime());
		customerFollowupEntity.setScheduleFollowUpDate(customerFollowupModel.getScheduleFollowUpDate());
		customerFollowupEntity.setScheduleFollowUpTime(customerFollowupModel.getScheduleFollowUpTime());
		customerFollowupEntity.setRemark(customerFollowupModel.getRemark());
		customerFollowupEntity.setUserCode(customerFollowupModel.getUserCode());
		customerFollowupEntity.setActionCode(customerFollowupModel.getActionCode());
		// The model exposes the three flags through is-getters and the entity through get-getters;
		// they are matched by name.
		customerFollowupEntity.setCancelFlag(customerFollowupModel.isCancelFlag());
		customerFollowupEntity.setSmsSend(customerFollowupModel.isSmsSend());
		customerFollowupEntity.setEmailSend(customerFollowupModel.isEmailSend());
		
		return customerFollowupEntity;
	}

	/**
	 * A null entity throws NullPointerException at the first getter. The result is a new model
	 * that shares the date and time values it reads from the entity.
	 */
	public static CustomerFollowupModel mapToModel(CustomerFollowup customerFollowup) {
		CustomerFollowupModel customerFollowupModel = new CustomerFollowupModel();
		customerFollowupModel.setOwnCode(customerFollowup.getOwnCode());
		customerFollowupModel.setEntityCode(customerFollowup.getEntityCode());
		customerFollowupModel.setEntityDescription(customerFollowup.getEntityDescription());
		customerFollowupModel.setCommunicationMode(customerFollowup.getCommunicationMode());
		customerFollowupModel.setFollowUpDate(customerFollowup.getFollowUpDate());
		customerFollowupModel.setFollowUpTime(customerFollowup.getFollowUpTime());
		customerFollowupModel.setScheduleFollowUpDate(customerFollowup.getScheduleFollowUpDate());
		customerFollowupModel.setScheduleFollowUpTime(customerFollowup.getScheduleFollowUpTime());
		customerFollowupModel.setRemark(customerFollowup.getRemark());
		customerFollowupModel.setUserCode(customerFollowup.getUserCode());
		customerFollowupModel.setActionCode(customerFollowup.getActionCode());
		// The flags are read with get-getters here and written with the model's setters, mirroring
		// the pairing in mapToEntity.
		customerFollowupModel.setCancelFlag(customerFollowup.getCancelFlag());
		customerFollowupModel.setSmsSend(customerFollowup.getSmsSend());
		customerFollowupModel.setEmailSend(customerFollowup.getEmailSend());
		
		return customerFollowupModel;
	}
}
