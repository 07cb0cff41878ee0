/*
 * Supplies Dagger member injection for UpgradeProTutorFragment by writing an ApiDelegate into the
 * fragment's apiDelegate field through a static method that needs no injector instance.
 */
package app.tutor.upgradepro.injection;

import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import app.network.api.ApiDelegate;

import dagger.MembersInjector;

public final class UpgradeProTutorFragmentMembersInjector implements MembersInjector<UpgradeProTutorFragment> {
    /**
     * Injects nothing itself; the component calls the static injectors below.
     */
    @Override
    public void injectMembers(UpgradeProTutorFragment instance) {
    }

    /**
     * The assignment has no null check, so a null delegate is stored as given.
     */
    public static void injectApiDelegate(UpgradeProTutorFragment upgradeProTutorFragment, ApiDelegate apiDelegate) {
        upgradeProTutorFragment.apiDelegate = apiDelegate;
    }
}
