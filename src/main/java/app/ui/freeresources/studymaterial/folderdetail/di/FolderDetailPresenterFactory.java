package app.ui.freeresources.studymaterial.folderdetail.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new FolderDetailPresenter on every get().
 */
public final class FolderDetailPresenterFactory<V extends FolderDetailMvpView>
        implements b_2<FolderDetailPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<i.e.a0.a> disposableManagerProvider;

    public FolderDetailPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends FolderDetailMvpView> FolderDetailPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        return new FolderDetailPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    public static <V extends FolderDetailMvpView> FolderDetailPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new FolderDetailPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public FolderDetailPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
