/*
 * Base view contract exposing the ApiDelegate plus attach and detach hooks.
 */
package app.ui.base;

import app.network.api.ApiDelegate;

public interface PresenterView<V extends SessionView> extends BaseView {

    ApiDelegate getDataManager();
    void attachPresenter(V sessionView);
    void onDetach();

}
