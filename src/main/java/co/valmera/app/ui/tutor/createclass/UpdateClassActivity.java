/*
 * Reuses CreateClassActivity's screen, validation and day handling to edit an existing class.
 * After the parent has bound the fields, it fills them from the passed timing. save then sends an
 * update for that class's id instead of creating one.
 */
package co.valmera.app.ui.tutor.createclass;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.overview.Timing;

/**
 * Edits the class BatchTimingsFragment passes as "PARAM_TIMING" (its day, start and end).
 */
public class UpdateClassActivity extends CreateClassActivity {
    private Timing timing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent must run first, because it binds etStart and etEnd and sets the day from the
        // intent, which this method then overrides.
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_class);
        timing = getIntent().getParcelableExtra("PARAM_TIMING");
        if (timing != null) {
            // The timing's day replaces the day from the intent only when the timing has one.
            if (timing.getDay() != null) day = timing.getDay();
            etStart.setText(timing.getStart());
            etEnd.setText(timing.getEnd());
        }
    }

    @Override
    protected void inject() {
        getActivityComponent().injectUpdateClassActivity(this);
    }

    @Override
    protected void save(String start, String end) {
        // Without a timing there is no class to update, so save does nothing.
        if (timing == null) return;
        // The class id is taken from getClassId, falling back to getId; if both are null, no
        // update is sent.
        Integer classId = timing.getClassId() != null ? timing.getClassId() : timing.getId();
        if (classId != null) presenter.updateClass(classId, batchId, day, start, end);
    }
}
