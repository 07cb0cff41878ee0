/*
 * Fills the presenter field of a BatchTabsSettingsActivity. injectMembers takes one presenter from
 * the provider and hands it to the static injectPresenter, which assigns the field.
 */
package tutor.batch.settings.tabs.injection;

import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BatchTabsSettingsActivity_MembersInjector implements MembersInjector<BatchTabsSettingsActivity> {
    private final Provider<BatchTabsPresenterContract<BatchTabsView>> presenterProvider;

    public BatchTabsSettingsActivity_MembersInjector(Provider<BatchTabsPresenterContract<BatchTabsView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BatchTabsSettingsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so it works without an injector instance. It writes the given presenter straight
     * into the activity's presenter field and replaces whatever value was there.
     */
    public static void injectPresenter(BatchTabsSettingsActivity instance, BatchTabsPresenterContract<BatchTabsView> presenter) {
        instance.presenter = presenter;
    }
}
