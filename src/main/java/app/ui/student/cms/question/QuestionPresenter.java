/*
 * Has no behaviour of its own: it passes the data manager, schedulers and disposable container to
 * BasePresenter, so everything it does comes from there.
 */
package app.ui.student.cms.question;

import app.ui.base.SessionView;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class QuestionPresenter<V extends SessionView> extends BasePresenter<V> implements  QuestionMvpPresenter<V>{

    @Inject
    public QuestionPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // The injected values go straight to the base class; this class keeps no state.
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
