package app.offline.download.adapter;

import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;

import dagger.MembersInjector;

public final class OfflineDownloadActivityInjector implements MembersInjector<OfflineDownloadActivity> {
    /**
     * Assigns the holder directly to the activity's field; it must run before the activity reads
     * viewModelHolder.
     */
    public static void injectMembers(OfflineDownloadActivity instance, ViewModelHolder<DownloadView> viewModelHolder) {
        instance.viewModelHolder = viewModelHolder;
    }


}
