package app.tutor.feemanagement.ezcredit.schemes;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Static field setters used by Dagger for the EzCreditSchemesActivity.
 */
public final class EzCreditSchemesActivityMembersInjector implements MembersInjector<EzCreditSchemesActivity> {

    /**
     * Each setter writes one field on the activity directly; the setters do not depend on each
     * other, so they can run in any order.
     */
    public static void injectCompositeDisposable(EzCreditSchemesActivity instance, CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectDataManager(EzCreditSchemesActivity instance, ApiDelegate dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectSchedulerProvider(EzCreditSchemesActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
