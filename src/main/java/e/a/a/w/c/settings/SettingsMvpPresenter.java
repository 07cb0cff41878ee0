/*
 * Declares what a settings screen needs from its presenter: reading and changing the email, SMS,
 * content store and group study flags, removing the device, and the auto sync, push and version
 * values.
 */
package e.a.a.w.c.settings;

import app.ui.base.PresenterView;

public interface SettingsMvpPresenter<V extends SettingsMvpView> extends PresenterView<V> {
    boolean isEmailEnabled();

    boolean isGroupStudyEnabled();

    void setEmailEnabled(boolean isChecked);

    void removeDevice();

    boolean isPushEnabled();

    void setContentStoreEnabled(boolean isChecked);

    boolean isContentStoreEnabled();

    void setSmsEnabled(boolean isChecked);

    void setGroupStudyEnabled(boolean isChecked);

    int getSettingsVersion();

    void setAutoSync(boolean isChecked);

    void setPushNotifications(boolean isChecked);
}
