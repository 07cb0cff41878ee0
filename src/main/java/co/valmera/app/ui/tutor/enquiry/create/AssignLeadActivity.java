/*
 * Lets the tutor pick one caretaker from the tutor list, then sends that caretaker's id with the
 * enquiry ids from the intent to the presenter. The presenter fills the list through showTutors.
 * closeScreen returns RESULT_OK to the caller and finishes.
 */
package co.valmera.app.ui.tutor.enquiry.create;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.tutor.enquiry.create.AddEnquiryMvpView;
import app.tutor.enquiry.create.AddEnquiryView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Assigns the enquiries whose ids come in PARAM_ENQUIRY_IDS to the caretaker picked from the
 * tutor list.
 */
public class AssignLeadActivity extends BaseActivity implements AddEnquiryView {
    public static final String PARAM_ENQUIRY_IDS = "PARAM_ENQUIRY_IDS";
    public AddEnquiryMvpView<AddEnquiryView> presenter;
    /**
     * Tutors behind the single-choice rows, in adapter order, so the checked position picks the
     * caretaker.
     */
    private final ArrayList<Selectable> tutors = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_lead);
        getActivityComponent().injectAssignLeadActivity(this);
        presenter.attachPresenter(this);
        ListView list = findViewById(R.id.lv_tutors);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        list.setAdapter(adapter);
        findViewById(R.id.btn_assign).setOnClickListener(v -> {
            int position = list.getCheckedItemPosition();
            // When no row is checked, the list returns INVALID_POSITION and the assign stops with
            // a message.
            if (position == ListView.INVALID_POSITION) {
                showErrorMessage(getString(R.string.select_tutor));
                return;
            }
            JsonObject params = new JsonObject();
            JsonArray ids = new JsonArray();
            int[] enquiryIds = getIntent().getIntArrayExtra(PARAM_ENQUIRY_IDS);
            // A missing extra sends an empty enquiryIds array instead of failing.
            if (enquiryIds != null) for (int id : enquiryIds) ids.add(id);
            params.add("enquiryIds", ids);
            // Integer.valueOf makes caretakerId go into the JSON as a number.
            params.addProperty("caretakerId", Integer.valueOf(tutors.get(position).getItemId()));
            presenter.assignEnquiries(params);
        });
        presenter.loadTutors();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showErrorCode(int code) {
        showToast(getString(code));
    }

    @Override
    public void showTutors(ArrayList<? extends Selectable> tutors) {
        this.tutors.clear();
        // Copies the items in, so tutors and the adapter names stay in the same order.
        this.tutors.addAll(tutors);
        adapter.clear();
        for (Selectable tutor : tutors) adapter.add(tutor.getItemName());
    }

    @Override
    public void closeScreen() {
        setResult(RESULT_OK);
        finish();
    }
}
