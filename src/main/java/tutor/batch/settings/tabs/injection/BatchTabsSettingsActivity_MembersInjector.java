package tutor.batch.settings.tabs.injection;

import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;

import dagger.MembersInjector;

/**
 * Assigns the presenter straight into the activity field, so the field must stay non-private for
 * this injector to compile.
 */
public final class BatchTabsSettingsActivity_MembersInjector implements MembersInjector<BatchTabsSettingsActivity> {
    public static void injectPresenter(BatchTabsSettingsActivity instance, BatchTabsPresenterContract<BatchTabsView> presenter) {
        instance.presenter = presenter;
    }
}
