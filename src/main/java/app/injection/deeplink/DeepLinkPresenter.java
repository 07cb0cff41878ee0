package app.injection.deeplink;

import app.ui.base.PresenterView;

/**
 * Marker interface for the deep-link presenter; it adds nothing to PresenterView.
 */
public interface DeepLinkPresenter<V> extends PresenterView<V> {

}
