/*
 * Converts Notification entities into NotificationNewViewModel objects and back, and makes
 * field-by-field copies of notifications. When building a view model, the entity's description
 * becomes the model's message, and the composite NotificationsId key is flattened into company,
 * tenant and own codes.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsId;
import com.acme.document.service.bpm.model.NotificationNewViewModel;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class NotificationNewMapper {

	/**
	 * The notification and its id must be non-null, because the key fields are read through getId.
	 */
	public NotificationNewViewModel getNotificationViewModel(Notification notification) {
		NotificationNewViewModel vm = new NotificationNewViewModel();
		vm.setCategory(notification.getCategory());
		vm.setCompCode(notification.getId().getCompCode());
		vm.setCreationDateTime(notification.getCreationDateTime());
		vm.setMessage(notification.getDescription());
		vm.setModuleName(notification.getModuleName());
		vm.setOptions(notification.getOptions());
		vm.setOwnCode(notification.getId().getOwnCode());
		vm.setTenantCode(notification.getId().getTenantCode());
		vm.setTag(notification.getTag());
		vm.setType(notification.getType());
		vm.setUserCode(notification.getUserCode());
		vm.setRoleCode(notification.getRoleCode());
		return vm;
	}
	
	public List<NotificationNewViewModel> getListOfNotificationViewModel(List<Notification> notificationList){
		// Keeps list order and gives one view model per entity.
		return notificationList.stream().map(entity -> getNotificationViewModel(entity)).collect(Collectors.toList());
	}

	/**
	 * Returns null for null input. The new key copies only the company and tenant codes, so
	 * ownCode is not carried over; every other field set here comes straight from the source's
	 * getters.
	 */
	public Notification deeepCopy(Notification other) {
        if (other == null) return null;
        Notification notification = new Notification();
		NotificationsId id = new NotificationsId();
		id.setCompCode(other.getId().getCompCode());
		id.setTenantCode(other.getId().getTenantCode());
		notification.setId(id);
		notification.setBranchCode(other.getBranchCode());
		notification.setSrcModuleCode(other.getSrcModuleCode());
		notification.setEntityCode(other.getEntityCode());
		notification.setSubEntityCode(other.getSubEntityCode());
		notification.setActive(other.isActive());
		notification.setCategory(other.getCategory());
		notification.setCreationDateTime(other.getCreationDateTime());
		notification.setDescription(other.getDescription());
		notification.setModuleName(other.getModuleName());
		notification.setOptions(other.getOptions());
		notification.setRoleCode(other.getRoleCode());
		notification.setTag(other.getTag());
		notification.setType(other.getType());
		notification.setUserCode(other.getUserCode());
		notification.setRoleCode(other.getRoleCode());
		return notification;
    }
	

	/**
	 * Only role code, tag and user code come from the view model. Category 1, type 0, the
	 * description, module name, options and a key of company 1, tenant 1 and ownCode 0 are fixed
	 * values, and the creation time is the current time. Null input gives null.
	 */
	public Notification getNotification(NotificationNewViewModel vm) {
        if (vm == null) return null;
        Notification en = new Notification();
        en.setCategory(1);
        en.setCreationDateTime(LocalDateTime.now());
        
       
        
        en.setDescription("test notification");
        NotificationsId id = new NotificationsId();
        id.setCompCode(1);
        id.setOwnCode(0);
        id.setTenantCode(1);
        en.setId(id);
        en.setModuleName("test Module");
        en.setOptions("Test Options");
        en.setRoleCode(vm.getRoleCode());
        en.setTag(vm.getTag());
        en.setType(0);
        en.setUserCode(vm.getUserCode());
        return en;
    }
	
}
