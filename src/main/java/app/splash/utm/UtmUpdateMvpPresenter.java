/*
 * Presenter contract that receives its UtmUpdateService and sends UTM tracking data.
 */
package app.splash.utm;

import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;

import app.ui.base.PresenterView;

public interface UtmUpdateMvpPresenter extends PresenterView {

    public void setUtmUpdateService(UtmUpdateService utmUpdateService);

    public void updateUtm();
}
