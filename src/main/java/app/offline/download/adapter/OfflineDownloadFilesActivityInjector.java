/*
 * Sets the viewModelHolder field of an OfflineDownloadFilesActivity; the interface method leaves
 * the instance untouched, so the field is filled only when the static injectMembers is called with
 * a holder.
 */
package app.offline.download.adapter;

import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity;

import dagger.MembersInjector;

public final class OfflineDownloadFilesActivityInjector implements MembersInjector<OfflineDownloadFilesActivity> {
    /**
     * Injects nothing itself; the component calls the static injector below.
     */
    @Override
    public void injectMembers(OfflineDownloadFilesActivity instance) {
    }

    public static void injectMembers(OfflineDownloadFilesActivity instance, ViewModelHolder<DownloadView> viewModelHolder) {
        instance.viewModelHolder = viewModelHolder;
    }


}
