/*
 * Declares the presenter operations for subscriber activity: posting an update, storing the update
 * service, four lookups that each return an Integer, and starting an offline sync.
 */
package app.subscriber;

import co.valmera.app.data.model.jwplayer.SubscriberData;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;

import app.ui.base.PresenterView;

public interface SubscriberContract extends PresenterView {

    void updateSubscriber(SubscriberData data);

    void setSubscriberUpdateService(SubscriberUpdateService subscriberUpdateService);

    Integer fetchCourseCount(String viewerId, int courseId);

    Integer fetchContentStatus(String contentType, String condition, Long contentId);

    Integer fetchActivityStatus(String activityPos,String activityTImestamp,Long activityId, Long timestamp, Long courseId);

    void syncOffline();

    Integer fetchProgress(String courseId, String contentStatus, int timestamp);



}
