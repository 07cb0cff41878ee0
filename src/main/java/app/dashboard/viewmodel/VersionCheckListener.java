/*
 * Single-method callback that receives an organisation code and an app version name.
 */
package app.dashboard.viewmodel;

public interface VersionCheckListener {
    void onVersionChecked(String orgCode, String appVersionName);
}
