/*
 * Sets the viewModelHolder field of an OfflineDownloadActivity; the interface method leaves the
 * instance untouched, so the field is filled only when the static injectMembers is called with a
 * holder.
 */
package app.offline.download.adapter;

import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;

import dagger.MembersInjector;

public final class OfflineDownloadActivityInjector implements MembersInjector<OfflineDownloadActivity> {
    /**
     * Injects nothing itself; the component calls the static injector below.
     */
    @Override
    public void injectMembers(OfflineDownloadActivity instance) {
    }

    public static void injectMembers(OfflineDownloadActivity instance, ViewModelHolder<DownloadView> viewModelHolder) {
        instance.viewModelHolder = viewModelHolder;
    }


}
