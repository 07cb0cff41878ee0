/*
 * Presenter contract with one action: creating a tag from its name.
 */
package app.ui.freeresources.selecttags.di;

import app.ui.base.PresenterView;

public interface AddTagPresenterView<V extends AddTagMvpView> extends PresenterView<V> {
    public void addTag(String tagName);
}
