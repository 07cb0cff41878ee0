/*
 * Shows one enquiry's history as a plain text list of each entry's action, loaded page by page
 * through the injected presenter. onCreate attaches the presenter and asks for the first page, and
 * a scroll listener asks for each later page. Each page comes back through showHistory, which
 * appends its rows and clears the presenter's loading flag.
 */
package co.valmera.app.ui.tutor.enquiry.details.history;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.enquiry.history.EnquiryHistoryMvpView;
import app.enquiry.history.EnquiryHistoryView;

import co.valmera.app.R;
import co.valmera.app.data.model.enquiry.EnquiryHistory;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** An enquiry's history, pages of 25 loaded as the list reaches its end. */
public class EnquiryHistoryActivity extends BaseActivity implements EnquiryHistoryMvpView {
    public EnquiryHistoryView<EnquiryHistoryMvpView> presenter;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_history);
        getActivityComponent().injectEnquiryHistoryActivity(this);
        presenter.attachPresenter(this);
        // Without the PARAM_ENQUIRY_ID extra the id is -1, and that value is still passed to every
        // load.
        int enquiryId = getIntent().getIntExtra("PARAM_ENQUIRY_ID", -1);
        ListView list = findViewById(R.id.lv_history);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is on screen: first 20 plus visible 5 equals a total of
                // 25. The total > 0 check stops an empty list (0 + 0 == 0) from firing while the
                // first page is pending, and hasMore and isLoading stop repeat calls while the
                // list rests at its end.
                if (total > 0 && first + visible == total && presenter.hasMore() && !presenter.isLoading())
                    presenter.loadEnquiryHistory(enquiryId, presenter.getTutorId());
            }
        });
        presenter.loadEnquiryHistory(enquiryId, presenter.getTutorId());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showHistory(ArrayList<EnquiryHistory> histories) {
        presenter.setLoading(false); // the presenter leaves its loading flag to the screen
        // Rows are only appended, never cleared, so each page lands after the ones before it.
        for (EnquiryHistory history : histories) adapter.add(history.getAction());
    }
}
