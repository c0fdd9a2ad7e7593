package com.belrevex.realpianoteacher.social.model.notification;

import com.belrevex.realpianoteacher.social.model.GeneralResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a notifications reply, newest first.
 */
public class NotificationResponse extends GeneralResponse {

	@SerializedName("notifications")
	private List<NotificationsItem> notifications;

	public NotificationResponse(String message, int status) {
		super(message, status);
	}

	/**
	 * A reply without the list gives an empty one.
	 */
	public List<NotificationsItem> getNotifications() {
		return notifications == null ? new ArrayList<>() : notifications;
	}
}
