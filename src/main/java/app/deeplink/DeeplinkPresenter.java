package app.deeplink;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The push service's presenter: the shared base presenter under the push contract.
 */
public class DeeplinkPresenter extends BasePresenter implements DeeplinkView {

    @Inject
    public DeeplinkPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
