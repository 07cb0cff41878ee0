/*
 * Shows a student's batches inside their profile and lets the tutor change the student's
 * membership. onViewCreated injects and attaches the presenter, reads the profile metadata and the
 * tab from the arguments, and then loads the list. The change callbacks (status changed, success,
 * student added) each call refreshList to reload it. showBatchProgress fills the batches field and
 * the adapter together, so a list position points to the same batch in both.
 */
package app.batches.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.studentprofile.MetaData;
import co.valmera.app.data.model.studentprofile.Tab;
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel;

import java.util.ArrayList;
import java.util.Objects;

/** A student's batches in their profile, with attendance; a tap toggles the student active in that batch, a long press removes them from it. */
public class BatchProgressFragment extends BaseFragment implements StudentBatchView {
    public StudentBatchPresenter<StudentBatchView> presenter;
    /**
     * Kept in step with the adapter's strings: index i in each refers to the same batch, and the
     * click handlers depend on that.
     */
    private final ArrayList<BatchProgressModel> batches = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private MetaData metaData;
    private Tab tab;

    public static BatchProgressFragment newInstance(MetaData data, Tab tab) {
        Bundle args = new Bundle();
        args.putParcelable("param_meta_data", data);
        args.putParcelable("param_tab", tab);
        BatchProgressFragment fragment = new BatchProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_batch_students, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectBatchProgressFragment(this);
        presenter.attachPresenter(this);
        // Read before bindViews and refreshList, which both use metaData or tab; a missing
        // argument leaves the field null, and the first use of it throws.
        metaData = requireArguments().getParcelable("param_meta_data");
        tab = requireArguments().getParcelable("param_tab");
        bindViews(view);
        refreshList();
    }

    @Override
    public void bindViews(View view) {
        ListView list = view.findViewById(R.id.lv_students);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            BatchProgressModel batch = batches.get(position);
            // The batch's current isActive goes with the request; the list is reloaded only when
            // onStudentStatusChanged comes back.
            presenter.toggleStudentStatus(metaData.getStudentId(), batch.getBatchCode(), batch.isActive());
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            presenter.removeStudentFromBatch(metaData.getStudentId(), batches.get(position).getBatchCode());
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void refreshList() {
        // Loads by the profile's user id, while the click handlers send its student id.
        presenter.loadBatchProgress(metaData.getUserId(), tab.getTabCategory());
    }

    @Override
    public void showBatchProgress(ArrayList<BatchProgressModel> batchProgress) {
        // Both lists are cleared and refilled in the same order, so their positions stay aligned.
        batches.clear();
        batches.addAll(batchProgress);
        adapter.clear();
        for (BatchProgressModel batch : batchProgress) {
            BatchProgressModel.Attendance attendance = batch.getAttendace();
            // Without attendance only the name shows; with it, the string resource combines the
            // name, the classes attended and the total classes.
            adapter.add(attendance == null ? batch.getName()
                    : getString(R.string.batch_attendance_progress, batch.getName(), attendance.getClassesAttended(), attendance.getTotalClasses()));
        }
    }

    @Override
    public void onStudentStatusChanged() {
        refreshList();
    }

    /** The profile's batch FAB: loads the batches the student can be added to. */
    public void requestToJoin() {
        presenter.fetchBatches();
    }

    /** The tutor's batches to pick from; the picked ones get the student (by name and mobile). */
    @Override
    public void showBatches(ArrayList<BatchBaseModel> batches) {
        // The parameter batches hides the field, so the dialog offers these batches, not the
        // progress list; names follow the same order, so the dialog's which index maps straight
        // back.
        String[] names = new String[batches.size()];
        for (int i = 0; i < names.length; i++) names[i] = batches.get(i).getName();
        ArrayList<BatchBaseModel> picked = new ArrayList<>();
        new AlertDialog.Builder(requireContext()).setTitle(R.string.select_batch)
                .setMultiChoiceItems(names, null, (dialog, which, checked) -> {
                    // picked is matched by equals: unchecking removes that batch, and the list
                    // keeps the order in which batches were checked.
                    if (checked) picked.add(batches.get(which));
                    else picked.remove(batches.get(which));
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        presenter.addStudentToBatches(Objects.toString(metaData.getName(), ""), Objects.toString(metaData.getMobile(), ""),
                                picked, Objects.toString(metaData.getEmail(), "")))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void showNoBatchProgress() {
        // Only the adapter is cleared; the batches field keeps its old entries, but with no rows
        // shown, no click can reach them.
        adapter.clear();
    }

    @Override
    public void showSuccess() {
        refreshList();
    }

    @Override
    public void onStudentAdded() {
        refreshList();
    }
}
