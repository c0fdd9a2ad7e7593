/*
 * Holds one lazily created LiveData of notifications for each kind, social and piano, and returns
 * the same instance on later calls. The fields are public so that views can set them back to null
 * after a failed response, which makes the next getter call ask the repository again.
 */
package com.belrevex.realpianoteacher.social.feature.homepage.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrevex.realpianoteacher.social.data.NotificationRepository;
import com.belrevex.realpianoteacher.social.model.notification.NotificationResponse;

public class NotificationViewModel extends ViewModel {
    private final NotificationRepository notificationRepository;
    public LiveData<NotificationResponse> notifications = null, pianoNotifications = null;

    public NotificationViewModel(NotificationRepository notificationRepository) {
        this.notificationRepository = notificationRepository;
    }

    public LiveData<NotificationResponse> getNotification(String userId){
        // The userId matters only on the first call. Later calls return the cached LiveData
        // whatever id is passed.
        if (notifications == null){
            notifications = notificationRepository.getNotifications(userId);
        }

        return notifications;
    }
    public LiveData<NotificationResponse> getPianoNotification(String userId){
        if (pianoNotifications == null){
            pianoNotifications = notificationRepository.getPianoNotifications(userId);
        }

        return pianoNotifications;
    }

}
