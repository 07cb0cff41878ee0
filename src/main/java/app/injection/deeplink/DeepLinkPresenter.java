/*
 * Presenter contract for deep links; it adds nothing to PresenterView beyond the SessionView
 * bound.
 */
package app.injection.deeplink;

import app.ui.base.PresenterView;
import app.ui.base.SessionView;

public interface DeepLinkPresenter<V extends SessionView> extends PresenterView<V> {

}
