/*
 * Fills a multi-choice list with batch names from the presenter's fetchBatchList. On save it
 * either updates the event named in its arguments or creates one from the name, time, checked
 * batches and SMS box. The batches field mirrors the adapter row by row, so checked positions map
 * back to batch models. Both success callbacks close the screen by pressing back on the host
 * activity.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;

import e.a.a.w.h.o.x1.createevent.CreateEventMvpView;
import e.a.a.w.h.o.x1.createevent.CreateEventView;

import java.util.ArrayList;

/**
 * Enters an event's details: its name, time, the batches it is for and whether an SMS goes out.
 * With PARAM_EVENT_ID it updates that event instead of creating one.
 */
public class EnquiryDetailsFragment extends BaseFragment implements CreateEventMvpView {
    public static final String PARAM_EVENT_ID = "PARAM_EVENT_ID";
    public CreateEventView<CreateEventMvpView> presenter;
    private final ArrayList<BatchBaseModel> batches = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Puts the event id in the arguments. bindViews treats -1, or no arguments at all, as create
     * mode.
     */
    public static EnquiryDetailsFragment newInstance(int eventId) {
        EnquiryDetailsFragment fragment = new EnquiryDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_EVENT_ID, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enquiry_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getAppComponent().injectEnquiryDetailsFragment(this);
        presenter.attachPresenter(this);
        super.onViewCreated(view, savedInstanceState);
        presenter.fetchBatchList();
    }

    @Override
    public void bindViews(View view) {
        // Read once when the views are bound. -1 covers both missing arguments and a missing key,
        // and means create.
        int eventId = getArguments() == null ? -1 : getArguments().getInt(PARAM_EVENT_ID, -1);
        ListView list = view.findViewById(R.id.lv_batches);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(adapter);
        EditText etName = view.findViewById(R.id.et_name), etTime = view.findViewById(R.id.et_time);
        CheckBox cbSendSms = view.findViewById(R.id.cb_send_sms);
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            // In update mode only the time, name and SMS flag are sent; the batch checks are
            // ignored.
            if (eventId != -1) {
                presenter.updateEvent(eventId, etTime.getText().toString().trim(), etName.getText().toString().trim(), cbSendSms.isChecked());
                return;
            }
            ArrayList<BatchBaseModel> selected = new ArrayList<>();
            // Positions never checked read as false from the SparseBooleanArray. For example, with
            // rows 0 and 2 checked out of three, selected is [batch0, batch2] and batch1 gets
            // setSelected(false).
            SparseBooleanArray positions = list.getCheckedItemPositions();
            for (int i = 0; i < batches.size(); i++) {
                // Each batch's own selected flag is rewritten on every save, so it matches the
                // list as it stands.
                batches.get(i).setSelected(positions.get(i));
                if (positions.get(i)) selected.add(batches.get(i));
            }
            // An empty selection is passed on as is.
            presenter.createEvent(etName.getText().toString().trim(), selected, etTime.getText().toString().trim(), cbSendSms.isChecked());
        });
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showBatchList(ArrayList<BatchBaseModel> batchList) {
        // batches and the adapter are rebuilt together from the same list, so index i means the
        // same batch in both; the save handler relies on this.
        batches.clear();
        batches.addAll(batchList);
        adapter.clear();
        for (BatchBaseModel batch : batchList) adapter.add(batch.getName());
    }

    @Override
    public void showBatchSelectionError() {
        showErrorMessage(getString(R.string.select_batch));
    }

    @Override
    public void onEventCreated(boolean smsFlag, boolean isBatchList) {
        // getActivity() is null once the fragment is detached, so a late callback does nothing.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onEventUpdated() {
        if (getActivity() != null) getActivity().onBackPressed();
    }
}
