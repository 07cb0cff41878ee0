/*
 * Declares the view callback that receives the topics as two separate lists, favourites first and
 * the full set second.
 */
package app.createtest.selecttopic;

import co.valmera.app.data.model.tests.Topic;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SelectTopicMvpView extends SessionView {
    void showTopics(ArrayList<Topic> favoriteTopics, ArrayList<Topic> allTopics);
}
