/*
 * Operations the batch settings screen can ask of its presenter, bound to a view type V.
 * isLoggedIn is declared again here over PresenterView's version; the rest are server requests and
 * local checks such as isCurrentCowner.
 */
package app.ui.batch.detail.settings;

import app.ui.base.PresenterView;

import co.valmera.app.data.model.batch.list.BatchCoownerSettings;

public interface BatchSettingsPresenterContract<V extends BatchSettingsView> extends PresenterView<V> {

    boolean isCurrentCowner(int id);

    @Override
    boolean isLoggedIn();

    void updatePermission(String batchCode, BatchCoownerSettings.PERMISSIONS permission, boolean value);

    void deleteCoowner(int batchId, int id);

    boolean isResourcesFeatureEnabled();

    void getBatchSettings(String batchCode);

    void deleteBatch(String batchCode);

    void archiveBatch(String batchCode, int isArchive, int isForcefully);
}
