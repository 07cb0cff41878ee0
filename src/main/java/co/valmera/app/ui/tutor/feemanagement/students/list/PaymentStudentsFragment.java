/*
 * Pages through the students returned by dataManager.getAllStudents, 20 at a time and filtered by
 * the search text. Tapping a student opens StudentPaymentDetailsActivity with that student and the
 * tutor id. loadStudents is the one loader: with reset it starts from offset 0 and drops pending
 * requests, and showStudents appends the page, moves the offset and sets hasMore. Scrolling to the
 * last row asks for the next page, and typing in the search box reloads from the start. The
 * students and adapter lists are filled together, so a tapped position picks the matching student.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.api.ApiDelegate;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.signups.AllStudentsResponse;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/** The students whose fees the tutor ("CARETAKER_TUTOR_ID") manages, searched, 20 a page; a student opens his payment details. */
public class PaymentStudentsFragment extends BaseFragment {
    /**
     * Holds the pending student requests, so a reset or view teardown can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ArrayList<StudentBaseModel> students = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String search = null;
    private int tutorId;
    private int offset = 0;
    /**
     * hasMore is false once a page shorter than 20 arrives. loading is true while a request is
     * pending, which keeps scrolling from starting a second one.
     */
    private boolean hasMore = true, loading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getAppComponent().injectPaymentStudentsFragment(this);
        // The tutor id is -1 when there are no arguments or no CARETAKER_TUTOR_ID key. It is
        // passed on only to the details screen, not to the student query.
        tutorId = getArguments() == null ? -1 : getArguments().getInt("CARETAKER_TUTOR_ID", -1);
        super.onViewCreated(view, savedInstanceState);
        loadStudents(true);
    }

    @Override
    public void bindViews(View view) {
        ListView list = view.findViewById(R.id.lv_students);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> startActivity(
                new Intent(getActivity(), StudentPaymentDetailsActivity.class)
                        .putExtra("PARAM_STUDENT", students.get(position))
                        .putExtra("CARETAKER_TUTOR_ID", tutorId)));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView v, int state) { }
            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // This fires when the last row is visible. For example, with total 20, first 12
                // and visible 8, 12 + 8 equals 20, so the next page loads if more remain and
                // nothing is pending.
                if (total > 0 && first + visible == total && hasMore && !loading) loadStudents(false);
            }
        });
        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box sends null, so the query runs with no search text.
                search = s.length() == 0 ? null : s.toString();
                // Each text change starts a fresh load from offset 0.
                loadStudents(true);
            }
        });
    }

    private void loadStudents(boolean reset) {
        if (reset) {
            offset = 0;
            // Clearing disposes pending requests, so a slower response from an older search cannot
            // be applied after the new one.
            disposables.clear();
        }
        ApiDelegate dataManager = getBaseActivity().dataManager;
        loading = true;
        // 20 is the page size here and also the end-of-list limit in showStudents.
        disposables.add(dataManager.getAllStudents(dataManager.getAuthToken(), 20, offset, search, null)
                .subscribeOn(getBaseActivity().schedulerProvider.io())
                .observeOn(getBaseActivity().schedulerProvider.ui())
                .subscribe(response -> showStudents(reset, response), error -> {
                    // loading is reset on error so a later scroll can try again.
                    loading = false;
                    showSnackbar(getString(R.string.something_went_wrong));
                }));
    }

    private void showStudents(boolean reset, AllStudentsResponse response) {
        loading = false;
        ArrayList<StudentBaseModel> page = response.getAllStudentsModel().getStudentsList();
        // A short page marks the end: 20 results keep hasMore true, while 13 set it false. If the
        // last page has exactly 20, one more empty fetch is needed to clear hasMore.
        hasMore = page.size() >= 20;
        offset += page.size();
        // Old rows are cleared only when the new response arrives, so they stay visible until
        // then.
        if (reset) {
            students.clear();
            adapter.clear();
        }
        students.addAll(page);
        for (StudentBaseModel student : page) adapter.add(student.getName());
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops callbacks from touching the adapter after the view is gone.
        disposables.clear();
        super.onDestroyView();
    }
}
