/*
 * Callbacks the settings presenter uses to hide a setting's progress or to report that the device
 * was removed.
 */
package e.a.a.w.c.settings;

import app.ui.base.SessionView;

public interface SettingsMvpView extends SessionView {
    void hideSmsProgress();

    void hideContentStoreProgress();

    void onRemoveDeviceSuccess();

    void hideEmailProgress();

    void hideGroupStudyProgress();
}
