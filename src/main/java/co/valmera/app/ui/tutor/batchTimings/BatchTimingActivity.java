/*
 * Hosts the class-timings fragment on its own screen. This activity's intent extras go unchanged
 * into the fragment's arguments. Any class-creation intent the fragment hands back is started as a
 * plain activity, with no result expected.
 */
package co.valmera.app.ui.tutor.batchTimings;

import android.content.Intent;
import android.os.Bundle;

import app.batch.timings.BatchTimingsFragment;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/** A batch's class timings on their own screen: BatchTimingsFragment with this intent's extras as its arguments. */
public class BatchTimingActivity extends BaseActivity implements BatchTimingsFragment.BatchTimingsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // earlier one, and adding another would stack a second copy in the host.
        if (savedInstanceState == null) {
            BatchTimingsFragment fragment = new BatchTimingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host, fragment).commit();
        }
    }

    @Override
    public void onStartCreateClass(Intent intent) {
        startActivity(intent);
    }
}
