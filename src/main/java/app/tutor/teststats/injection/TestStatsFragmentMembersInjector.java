/*
 * Supplies Dagger member injection for TestStatsFragment by assigning an EditTestMarksPresenter
 * typed to EditTestMarksView directly into the fragment's presenter field.
 */
package app.tutor.teststats.injection;

import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;

import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksView;

import dagger.MembersInjector;

public final class TestStatsFragmentMembersInjector implements MembersInjector<TestStatsFragment> {
    @Override
    public void injectMembers(TestStatsFragment instance) {
        // The instance path always throws UnsupportedOperationException, so the presenter can be
        // set only through the static injectPresenter.
        throw new UnsupportedOperationException();
    }

    public static void injectPresenter(TestStatsFragment testStatsFragment, EditTestMarksPresenter<EditTestMarksView> editTestMarksPresenter) {
        testStatsFragment.presenter = editTestMarksPresenter;
    }
}
