/*
 * Declares notification operations. Notifications can be added, deleted and fetched by
 * NotificationsId, and listed by a users string with or without paging. Unread notifications of a
 * user and role can be fetched whole, grouped into maps, for tasks only, paged, or for one tag.
 * Notifications can also be marked read, queried by RequestDataShort, and looked up by task.
 */
package com.acme.document.service.bpm.notification;

import com.acme.common.data.model.PaginationResult;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsId;
import com.acme.document.service.bpm.model.NotificationNewViewModel;

import java.util.List;
import java.util.Map;

/**
 * Stores notifications of users and roles, lists the unread or filtered ones and marks them read.
 */
public interface NotificationService {

	Notification addNotifications(Notification n);
	NotificationsId deleteNotifications(Notification notification);
	Notification getNotificationsById(NotificationsId notificationsId);
	List<Notification> getListOfNotifications(String users);
	/**
	 * Paging here takes an int id and nextLimit, while the unread queries below page with Integer
	 * pageNumber and pageSize.
	 */
	List<Notification> getListOfNotificationsPaged(String users, int id, int nextLimit);
	/**
	 * Grouped results come as maps from String keys to values rather than as typed models.
	 */
	List<Map<String, Object>> getGroupedUnreadNotificationOnLogin(Integer userCode, Integer roleCode);
	List<Notification> getUnreadTaskNotificationOnLogin(Integer userCode, Integer roleCode);
	List<Notification> getUnreadNotificationOnLogin(Integer userCode, Integer roleCode);
	List<NotificationNewViewModel> getAllUnreadNotification(Integer userCode, Integer roleCode);
	List<NotificationNewViewModel> getUnreadNotificationPaged(Integer userCode, Integer roleCode, Integer pageNumber, Integer pageSize);
	List<NotificationNewViewModel> getUnreadNotificationForTag(Integer userCode, Integer roleCode, String tag);
	List<NotificationNewViewModel> getUnreadNotificationForTagPaged(Integer userCode, Integer roleCode, String tag, Integer pageNumber, Integer pageSize);
	List<Map<String, Object>> getGroupedNotificationOnLoginTest(Integer userCode, Integer roleCode);
	List<NotificationNewViewModel> getGroupsNotificationListTest(Integer userCode, Integer roleCode, String tag);
	/**
	 * One overload takes only ids and the other also takes a user code. markNotificationAsRead
	 * acts on a single notification code together with a user code.
	 */
	void markNotificationsAsRead(List<Integer> notificationIds);
	void markNotificationsAsRead(List<Integer> notificationIds, Integer userCode);
	void markNotificationAsRead(Integer notificationOwnCode, Integer userCode);
	List<Notification> getNotificationByRequestDataShort(RequestDataShort requestData);
	/**
	 * Takes the same request type as the method above but returns a PaginationResult instead of a
	 * list.
	 */
	PaginationResult getNotificationPagedByRequestDataShort(RequestDataShort requestData);
	List<Integer> getTaskRelatedNotificationOwnCodes(Integer taskId);
}
