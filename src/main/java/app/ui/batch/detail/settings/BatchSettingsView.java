/*
 * Callbacks BatchSettingsPresenter invokes on the screen with request results; the loader,
 * placeholder and error display methods the presenter also calls come through SessionView.
 * showArchiveData receives the isForcefully flag that was passed to archiveBatch.
 */
package app.ui.batch.detail.settings;

import app.ui.base.SessionView;

import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.data.model.batchV2.ArchiveBatchesResponse;

public interface BatchSettingsView extends SessionView {

    void showMessage(String msg);

    void showPermissionUpdated(BatchCoownerSettings.PERMISSIONS permissions);

    void showPermission(BatchCoownerSettings.PERMISSIONS permissions);

    void showBatchSettings(BatchSettingsModel.BatchSettings batchSettings);

    void showArchiveData(ArchiveBatchesResponse.ArchiveData archiveData, int forcefully);

    void showBatchDeleted();
}
