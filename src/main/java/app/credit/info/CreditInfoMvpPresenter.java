/*
 * Presenter contract adding one call that starts loading credit information.
 */
package app.credit.info;

import app.ui.base.PresenterView;

public interface CreditInfoMvpPresenter<V extends CreditInfoMvpView> extends PresenterView<V> {

    public void fetchCreditInfo();

}
