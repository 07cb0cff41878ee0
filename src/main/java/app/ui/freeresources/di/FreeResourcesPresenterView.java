/*
 * Presenter contract for the free-resources screen: fetch the tags and fetch one video's status.
 */
package app.ui.freeresources.di;

import app.ui.base.PresenterView;

public interface FreeResourcesPresenterView<V extends FreeResourcesMvpView> extends PresenterView<V> {

    public void fetchResourceStatus(String youtubeKey, int orgId);

    public void fetchTags();

}
