/*
 * Hosts a StudentsFragment of type "requested" for the batch code taken from the intent.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

/** Students asking to join a batch ("PARAM_BATCH_CODE"): StudentsFragment for the requested ones. */
public class RequestedStudentsActivity extends BaseActivity implements StudentsFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_host, StudentsFragment.newInstance(getIntent().getStringExtra("PARAM_BATCH_CODE"), "requested"))
                    .commit();
        }
    }
}
