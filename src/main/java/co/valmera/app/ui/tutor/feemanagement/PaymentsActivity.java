/*
 * Builds a four-tab pager of paid, unpaid, upcoming and fee-students fragments for the tutor id
 * the presenter holds as selected, and opens the tab a link names. The create and settings buttons
 * pass the same selected id on as CARETAKER_TUTOR_ID. The tutors from the presenter's loadTutors
 * arrive in showTutors, where picking one stores its id and recreates the activity so every tab is
 * rebuilt for it. A saved fee record likewise restarts the screen.
 */
package co.valmera.app.ui.tutor.feemanagement;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;


import app.inject.payactivity.pager.TitledFragmentAdapter;
import app.tutor.feemanagement.PaymentsMvpPresenter;
import app.tutor.feemanagement.PaymentsMvpView;

import co.valmera.app.R;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;

/** Fee management home: paid, unpaid, upcoming and students tabs for the selected (caretaker) tutor; create a fee record, open the settings. */
public class PaymentsActivity extends BaseActivity implements PaymentsMvpView {
    private static final int REQUEST_FEE_RECORD = 301;
    public PaymentsMvpPresenter<PaymentsMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        getActivityComponent().injectPaymentsActivity(this);
        presenter.attachPresenter(this);
        // Read once per creation. The picker stores a new id and then recreates the activity,
        // which is how the tabs get the new value.
        int tutorId = presenter.getSelectedTutorId();
        Bundle args = new Bundle();
        // One Bundle object is set as the arguments of all four fragments, so each reads the same
        // CARETAKER_TUTOR_ID.
        args.putInt("CARETAKER_TUTOR_ID", tutorId);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        PaidFragment paid = new PaidFragment();
        UnpaidFragment unpaid = new UnpaidFragment();
        UpcomingFragment upcoming = new UpcomingFragment();
        PaymentStudentsFragment students = new PaymentStudentsFragment();
        paid.setArguments(args);
        unpaid.setArguments(args);
        upcoming.setArguments(args);
        students.setArguments(args);
        // Tabs appear in the order they are added. Their titles are also what the link's tab name
        // is matched against, ignoring case.
        adapter.addFragmentWithTitle(paid, getString(R.string.paid));
        adapter.addFragmentWithTitle(unpaid, getString(R.string.unpaid));
        adapter.addFragmentWithTitle(upcoming, getString(R.string.upcoming));
        adapter.addFragmentWithTitle(students, getString(R.string.fee_students));
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        // a link names the tab to open on (paid, unpaid, upcoming)
        for (int i = 0; i < adapter.getCount(); i++) if (String.valueOf(adapter.getPageTitle(i)).equalsIgnoreCase(getIntent().getStringExtra("EXTRA_TAB_NAME"))) pager.setCurrentItem(i);
        // The id is read again at click time; it always equals tutorId, because any change
        // recreates the screen.
        findViewById(R.id.btn_create_fee_record).setOnClickListener(v ->
                startActivityForResult(new Intent(this, FeeRecordActivity.class).putExtra("CARETAKER_TUTOR_ID", presenter.getSelectedTutorId()), REQUEST_FEE_RECORD));
        findViewById(R.id.btn_settings).setOnClickListener(v ->
                startActivity(new Intent(this, PaymentSettingsActivity.class).putExtra("CARETAKER_TUTOR_ID", presenter.getSelectedTutorId())));
        presenter.loadTutors();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the fee record screen acts; every other result is ignored.
        if (requestCode != REQUEST_FEE_RECORD || resultCode != RESULT_OK) return;
        finish(); // opened again, the tabs read the new record's fees
        // The same intent is reused, so a link's tab name still picks the opening tab.
        startActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showTutors(GetTutorsModel getTutorsModel) {
        // The caretaker's tutors: the one chosen before stays selected; picking another reloads the tabs for that tutor.
        showTutorPicker(getTutorsModel, presenter.getSelectedTutorId(), tutor -> {
            presenter.setSelectedTutorId(tutor.getId());
            // recreate() runs onCreate again, rebuilding the fragments with the newly stored id.
            recreate();
        });
    }
}
