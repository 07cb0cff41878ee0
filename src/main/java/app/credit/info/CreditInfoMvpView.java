/*
 * View callbacks that receive either a loaded CreditInfo or a fetch failure, on top of
 * SessionView.
 */
package app.credit.info;

import co.valmera.app.data.model.credit.CreditInfo;

import app.ui.base.SessionView;

public interface CreditInfoMvpView extends SessionView {

    public void showCreditInfo(CreditInfo model);

    public void showFetchError();
}
