/*
 * Contract for posting subscriber activity, passed as a JSONObject, to the server.
 */
package app.tutor.playvideo.subscriber;

import app.ui.base.PresenterView;

import org.json.JSONObject;

public interface YoutubeSubscriberContract extends PresenterView {
  void updateSubscriber(JSONObject data);
}
