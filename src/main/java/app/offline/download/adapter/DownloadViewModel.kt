/*
 * Each operation runs its ApiDelegate work on the io scheduler and delivers on the ui scheduler.
 * Its subscription goes into the shared CompositeDisposable, so clearing that drops pending
 * results. Results and errors reach the view only while it is attached.
 */
package app.offline.download.adapter

import app.content.dao.ContentItem
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Reads the device's downloads (the ContentItem table) off the main thread and hands them to the
 * view; a deletion removes the row and tells the view.
 */
class DownloadViewModel<V : DownloadView> @Inject constructor(repository: ApiDelegate,
                                                             preferences: SchedulerProvider,
                                                             disposables: CompositeDisposable) :
    BasePresenter<V>(repository, preferences, disposables), ViewModelHolder<V> {

    override fun loadOfflineCourses() {
        compositeDisposable.add(dataManager.getOfflineCourses()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached()) view.showOfflineCourses(it) }, { onError(it) }))
    }

    override fun loadDownloads(courseKey: String) {
        compositeDisposable.add(dataManager.getItemsByCode(courseKey)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached()) view.showDownloads(it) }, { onError(it) }))
    }

    /**
     * The delete runs as a Completable, and only after the row is gone is the view handed back the
     * same item it asked to delete.
     */
    override fun deleteDownload(item: ContentItem) {
        compositeDisposable.add(Completable.fromAction { dataManager.deleteItem(item.key) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached()) view.onDownloadDeleted(item) }, { onError(it) }))
    }

    /**
     * The message may be null for exceptions thrown without one, and it is passed on unchanged.
     */
    private fun onError(throwable: Throwable) {
        if (isViewAttached()) view.showErrorMessage(throwable.message)
    }
}
