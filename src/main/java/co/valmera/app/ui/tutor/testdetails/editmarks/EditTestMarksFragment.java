package co.valmera.app.ui.tutor.testdetails.editmarks;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import co.valmera.app.R;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;

/**
 * The marks of a test's students (param_test), lowest first (those not marked yet at the top), to be corrected: a tap
 * on a row gives that student the marks typed, through the results screen that hosts it.
 */
public class EditTestMarksFragment extends TestStatsFragment {
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        EditText marks = view.findViewById(R.id.screen_input);
        marks.setVisibility(View.VISIBLE);
        marks.setHint(R.string.lbl_markes_obtain);
        ((ListView) view.findViewById(R.id.screen_list)).setOnItemClickListener((parent, row, position, id) ->
                ((TestPerformanceActivity) requireActivity()).mark(students.get(position), marks.getText().toString()));
    }

    @Override
    protected void inject() {
        getAppComponent().injectEditTestMarksFragment(this);
    }

    @Override
    protected boolean lowestFirst() {
        return true;
    }
}
