/*
 * Turns Notification entities into TaskNotificationNewViewModel objects, adding read state and,
 * for task notifications, the document and workflow identifiers packed into the module name. The
 * two-argument overload sets read state from an optional NotificationsRead, while the one-argument
 * overload and the list method always mark the result unread. A module name that contains both
 * exeId and taskId is treated as a route with a query string. It is parsed for the document codes
 * and the task, execution and instance ids.
 */
package com.acme.document.service.bpm.mapper;

import com.acme.document.core.persistence.document.Notification;
import com.acme.document.core.persistence.document.NotificationsRead;
import com.acme.document.service.bpm.model.TaskNotificationNewViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class TaskNotificationNewMapper {

	
	/**
	 * The notification, its id and its module name must be non-null, while notificationRead may be
	 * null.
	 */
	public TaskNotificationNewViewModel getTaskNotificationNewViewModel(Notification notification,NotificationsRead notificationRead) {
		TaskNotificationNewViewModel taskNotificationViewModel = new TaskNotificationNewViewModel();
		taskNotificationViewModel.setCategory(notification.getCategory());
		taskNotificationViewModel.setCompCode(notification.getId().getCompCode());
		taskNotificationViewModel.setCreationDateTime(notification.getCreationDateTime());
		
		// A read record marks the notification read and supplies its session code and read time.
		// Without one, all three read fields are cleared.
		if(notificationRead!=null) {
			taskNotificationViewModel.setLoginSessionCode(notificationRead.getLoginSessionCode());
			taskNotificationViewModel.setIsRead(true);
			taskNotificationViewModel.setReadDateTime(notificationRead.getDateTime());
		}else {
			taskNotificationViewModel.setLoginSessionCode(null);
			taskNotificationViewModel.setIsRead(false);
			taskNotificationViewModel.setReadDateTime(null);
		}
		
		taskNotificationViewModel.setMessage(notification.getDescription());
		taskNotificationViewModel.setModuleName(notification.getModuleName());
		taskNotificationViewModel.setOptions(notification.getOptions());
		taskNotificationViewModel.setOwnCode(notification.getId().getOwnCode());
		taskNotificationViewModel.setRoleCode(notification.getRoleCode());
		taskNotificationViewModel.setTag(notification.getTag());
		taskNotificationViewModel.setTenantCode(notification.getId().getTenantCode());
		taskNotificationViewModel.setType(notification.getType());
		taskNotificationViewModel.setUserCode(notification.getUserCode());
		
		// This is a plain substring test: the words may appear anywhere, so any module name
		// containing both is parsed as a task route.
		if(notification.getModuleName().contains("exeId")  && notification.getModuleName().contains("taskId")) {
			String input = notification.getModuleName();
			// The name must contain '?', or arr[1] throws. If '?' appears more than once, only the
			// text between the first two is used as the query.
			String arr[] = input.split("\\?");
			String moduleRoutePart = arr[0];
			String taskPart = arr[1];
			
			arr = moduleRoutePart.split("/");
			
			// The path needs one slash-free first segment followed by three numbers:
			// "doc/12/34/56" gives ownCode 12, template 34 and master 56. A leading '/' shifts the
			// segments, so "doc" lands in arr[1] and the parse fails.
			Long documentOwnCode= Long.parseLong(arr[1]);
			Long templateCode=Long.parseLong(arr[2]);
			Long docMasterCode=Long.parseLong(arr[3]);
			
			 
			arr = taskPart.split("&");
			
			Map<String,String> map = new HashMap<>();
			
			// Each part must contain '=', or arr1[1] throws. For "taskId=a&exeId=b&instId=c" the
			// map gets three keys; a later duplicate key overwrites an earlier one, and any text
			// after a second '=' is dropped.
			for(String  string : arr) {
				String arr1[] = string.split("=");
				map.put(arr1[0], arr1[1]);
			}
			
			taskNotificationViewModel.setDocOwnCode(documentOwnCode);
			taskNotificationViewModel.setDocMasterCode(docMasterCode);
			taskNotificationViewModel.setDocTemplateCode(templateCode);
			taskNotificationViewModel.setTaskId(map.get("taskId"));
			taskNotificationViewModel.setExecutionId(map.get("exeId"));
			// Any key missing from the query leaves its field null.
			taskNotificationViewModel.setProcessInstanceId(map.get("instId"));
			// Assumed for now.
			taskNotificationViewModel.setTaskName("");
			// Appends the notification's ownCode, e.g. "...&instId=c&notifId=42". '&' fits because
			// the parsed name always has a query part.
			taskNotificationViewModel.setModuleName(taskNotificationViewModel.getModuleName()+"&notifId="+taskNotificationViewModel.getOwnCode());
		}
		return taskNotificationViewModel;
	}
	
	
	/**
	 * Same mapping as the two-argument overload without a read record, so the result is always
	 * unread.
	 */
	public TaskNotificationNewViewModel getTaskNotificationNewViewModel(Notification notification) {
		TaskNotificationNewViewModel taskNotificationViewModel = new TaskNotificationNewViewModel();
		taskNotificationViewModel.setCategory(notification.getCategory());
		taskNotificationViewModel.setCompCode(notification.getId().getCompCode());
		taskNotificationViewModel.setCreationDateTime(notification.getCreationDateTime());
		
	    taskNotificationViewModel.setLoginSessionCode(null);
		taskNotificationViewModel.setIsRead(false);
		taskNotificationViewModel.setReadDateTime(null);
		
		taskNotificationViewModel.setMessage(notification.getDescription());
		taskNotificationViewModel.setModuleName(notification.getModuleName());
		taskNotificationViewModel.setOptions(notification.getOptions());
		taskNotificationViewModel.setOwnCode(notification.getId().getOwnCode());
		taskNotificationViewModel.setRoleCode(notification.getRoleCode());
		taskNotificationViewModel.setTag(notification.getTag());
		taskNotificationViewModel.setTenantCode(notification.getId().getTenantCode());
		taskNotificationViewModel.setType(notification.getType());
		taskNotificationViewModel.setUserCode(notification.getUserCode());
		
		if(notification.getModuleName().contains("exeId")  && notification.getModuleName().contains("taskId")) {
			String input = notification.getModuleName();
			String arr[] = input.split("\\?");
			String moduleRoutePart = arr[0];
			String taskPart = arr[1];
			
			arr = moduleRoutePart.split("/");
			
			Long documentOwnCode= Long.parseLong(arr[1]);
			Long templateCode=Long.parseLong(arr[2]);
			Long docMasterCode=Long.parseLong(arr[3]);
			
			 
			arr = taskPart.split("&");
			
			Map<String,String> map = new HashMap<>();
			
			for(String  string : arr) {
				String arr1[] = string.split("=");
				map.put(arr1[0], arr1[1]);
			}
			
			taskNotificationViewModel.setDocOwnCode(documentOwnCode);
			taskNotificationViewModel.setDocMasterCode(docMasterCode);
			taskNotificationViewModel.setDocTemplateCode(templateCode);
			taskNotificationViewModel.setTaskId(map.get("taskId"));
			taskNotificationViewModel.setExecutionId(map.get("exeId"));
			taskNotificationViewModel.setProcessInstanceId(map.get("instId"));
			// Assumed for now.
			taskNotificationViewModel.setTaskName("");
			// After this append, the view model's module name no longer matches the entity's
			// module name.
			taskNotificationViewModel.setModuleName(taskNotificationViewModel.getModuleName()+"&notifId="+taskNotificationViewModel.getOwnCode());
		}
		return taskNotificationViewModel;
	}
	
	
	
	
	public List<TaskNotificationNewViewModel> getListOfTaskNotificationNewViewModel(List<Notification> list){
		// Uses the one-argument overload, so every element comes back unread, and list order is
		// kept.
		return list.stream().map(n -> getTaskNotificationNewViewModel(n)).collect(Collectors.toList());
	}
	
	
}
