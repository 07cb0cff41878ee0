package co.valmera.app.ui.tutor.enquiry.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;

import enquiry.list.mvp.EnquiriesMvpView;
import enquiry.list.mvp.EnquiriesPresenterContract;

import java.util.ArrayList;

/** The tutor's enquiries, searched by name or mobile, pages of 30; a tap opens the editor. */
public class EnquiriesActivity extends BaseActivity implements EnquiriesMvpView {
    public EnquiriesPresenterContract<EnquiriesMvpView> presenter;
    private final ArrayList<Enquiry> enquiries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiries);
        getActivityComponent().injectEnquiriesActivity(this);
        presenter.attachPresenter(this);
        ListView list = findViewById(R.id.lv_enquiries);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, EditEnquiryActivity.class).putExtra("param_enquiry", enquiries.get(position))));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                presenter.setSearchQuery(s.toString());
                refreshList();
            }
        });
        refreshList();
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        presenter.resetFilters();
        enquiries.clear();
        presenter.fetchEnquiries(presenter.getTutorId());
    }

    @Override
    public void showEnquiries(EnquiryListModel baseFeedResponse) {
        enquiries.addAll(baseFeedResponse.getEnquiryModel().getEnquiries());
        adapter.clear();
        for (Enquiry enquiry : enquiries) adapter.add(enquiry.getName() + "  " + enquiry.getMobile() + "  " + enquiry.getStatus());
    }

    @Override
    public void showTutors(GetTutorsModel baseFeedResponse) {
    }
}
