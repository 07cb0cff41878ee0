package co.valmera.app.ui.tutor.testdetails.editmarks;

import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;

/** The marks of a test's students (param_test), lowest first, to be corrected. */
public class EditTestMarksFragment extends TestStatsFragment {
    @Override
    protected void inject() {
        getAppComponent().injectEditTestMarksFragment(this);
    }

    @Override
    protected boolean lowestFirst() {
        return true;
    }
}
