/*
 * Creates FolderDetailPresenter objects for Dagger, with the view type as type parameter V. get()
 * takes one value from each of three public providers and passes them to newInstance, which runs
 * the presenter constructor; create is a static wrapper around this factory's constructor.
 */
package app.ui.freeresources.studymaterial.folderdetail.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderDetailPresenterFactory<V extends FolderDetailMvpView>
        implements Factory<FolderDetailPresenter<V>> {
    /**
     * These fields are public and final, so the constructor sets them once.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider;

    public FolderDetailPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends FolderDetailMvpView> FolderDetailPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        return new FolderDetailPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    /**
     * Each result is a new presenter whose folderId starts at 0 until setFolderId is called.
     */
    public static <V extends FolderDetailMvpView> FolderDetailPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new FolderDetailPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Queries every provider once per call and keeps no instance, so each call returns a presenter
     * with its own folderId.
     */
    @Override
    public FolderDetailPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
