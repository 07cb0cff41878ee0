package app.deeplink;

import app.ui.base.PresenterView;

/**
 * What the push service holds of its presenter.
 */
public interface DeeplinkView extends PresenterView {
}
