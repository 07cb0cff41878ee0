/*
 * Batch homework list screen driven by HomeworkListViewModel. bindViews wires everything: the view
 * model's homework LiveData feeds the adapter, and the scroll listener, search box,
 * pull-to-refresh and returning activities all trigger fetches. Every full restart goes through
 * reload, which empties the adapter, resets the view model and fetches again, while reaching the
 * last row fetches a page that the observer appends. The role, read from the view model, decides
 * which buttons show and which detail screen a row opens.
 */
package app.homework.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.view.OrganizationView;
import app.ui.base.BaseFragment;
import app.ui.base.ResourceStatus;
import app.ui.binding.HomeworkFragmentBinding;
import app.welronix.dialog.AppSharingBottomSheet;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.HomeworkDateItem;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.ui.common.appWelronix.data.AppSharingData;
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;

/**
 * A batch's homework (PARAM_BATCH_ID, PARAM_BATCH_CODE), ten at a time as the list scrolls, or those whose topic has the
 * words searched, under month headings: each row
 * its topic, setter, deadline and, to the tutor, its submissions or, to the student, their status; a row opens the
 * homework (the tutor's review, or the student's own; the list is read again once it was changed there), and the tutor
 * sets new homework for the batch's PARAM_TOTAL_STUDENTS, then is offered to share it.
 */
public class HomeworkFragment extends BaseFragment implements OrganizationView, HomeworkListAdapter.HomeworkClickListener {
    private HomeworkListViewModel viewModel;
    private HomeworkFragmentBinding binding;
    private HomeworkListAdapter adapter;
    /**
     * Request codes that let onActivityResult tell a new homework result (131) from a returning
     * detail screen (132).
     */
    private static final int REQUEST_SET = 131;
    private static final int REQUEST_OPEN = 132;

    /** The batch's homework list; totalStudents, for whom a tutor sets homework (0 for a student). */
    public static HomeworkFragment newInstance(int batchId, String batchCode, int totalStudents) {
        // The same Bundle is forwarded whole to AddHomeworkActivity, so these keys are what that
        // screen receives.
        Bundle args = new Bundle();
        args.putInt("PARAM_BATCH_ID", batchId);
        args.putString("PARAM_BATCH_CODE", batchCode);
        args.putInt("PARAM_TOTAL_STUDENTS", totalStudents);
        HomeworkFragment fragment = new HomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeworkFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindViews(View view) {
        getAppComponent().injectHomeworkFragment(this);
        viewModel = new ViewModelProvider(this, permissionPrefs).get(HomeworkListViewModel.class);
        // setBatchId runs before the reload at the end of bindViews, so the first fetch already
        // targets this batch.
        viewModel.setBatchId(requireArguments().getInt("PARAM_BATCH_ID"));
        adapter = new HomeworkListAdapter(this, viewModel.isTutorUser(), new ArrayList<>());
        LinearLayoutManager rows = new LinearLayoutManager(view.getContext());
        binding.rvHomework.setLayoutManager(rows);
        binding.rvHomework.setAdapter(adapter);
        // btnAddHomework is always hidden; btnMakeHomework is the set-homework button and only
        // tutors see it.
        binding.btnAddHomework.setVisibility(View.GONE);
        binding.btnMakeHomework.setText(R.string.set_homework);
        binding.btnMakeHomework.setVisibility(viewModel.isTutorUser() ? View.VISIBLE : View.GONE);
        binding.btnMakeHomework.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), AddHomeworkActivity.class)
                .putExtras(requireArguments()), REQUEST_SET));
        viewModel.getHomeworkLiveData().observe(getViewLifecycleOwner(), resource -> {
            // The refresh spinner follows LOADING and stops on SUCCESS or ERROR; an error only
            // changes the empty-list text, and a successful page is appended, never replacing
            // rows.
            binding.refreshLayout.setRefreshing(resource.getStatus() == ResourceStatus.LOADING);
            if (resource.getStatus() == ResourceStatus.ERROR) binding.tvNoAssignments.setText(R.string.error_loading);
            if (resource.getStatus() == ResourceStatus.SUCCESS && resource.getData() != null) adapter.addItems(resource.getData().getHomework());
        });
        binding.rvHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // Loads the next page when the last row is visible: with 10 rows, position 9
                // triggers a fetch, but only while getHasMore is true and no fetch is running, so
                // repeated scroll events during a load add nothing.
                if (rows.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && viewModel.getHasMore() && !viewModel.isLoading()) {
                    viewModel.fetchHomeworks();
                }
            }
        });
        binding.searchLayout.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Blank input clears the search: "  " becomes null and " algebra " becomes
                // "algebra"; each change restarts the list from the top.
                viewModel.setSearchQuery(text.trim().isEmpty() ? null : text.trim());
                reload();
                return true;
            }
        });
        binding.refreshLayout.setOnRefreshListener(this::reload);
        reload();
    }

    private void reload() {
        // Rows are cleared first because the observer only appends; without it the new first page
        // would follow the old rows.
        adapter.clearItems();
        viewModel.reset();
        viewModel.fetchHomeworks();
    }

    @Override
    public void onHomeworkClicked(@NonNull HomeworkDateItem homework) {
        Bundle args = requireArguments();
        // Both roles open with REQUEST_OPEN: the tutor's screen gets the batch code, the student's
        // the batch id, each with the homework id.
        startActivityForResult(viewModel.isTutorUser()
                ? new Intent(getActivity(), HomeworkDetailActivity.class).putExtra("PARAM_HOMEWORK_ID", homework.getId())
                        .putExtra("PARAM_BATCH_CODE", args.getString("PARAM_BATCH_CODE"))
                : new Intent(getActivity(), StudentHomeworkDetailActivity.class).putExtra("PARAM_HOMEWORK_ID", homework.getId())
                        .putExtra("PARAM_BATCH_ID", args.getInt("PARAM_BATCH_ID")), REQUEST_OPEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from one of the two requests goes on; cancellations and other codes
        // leave the list as it is.
        if ((requestCode != REQUEST_SET && requestCode != REQUEST_OPEN) || resultCode != Activity.RESULT_OK) return;
        // Only a new homework result can offer sharing, and only when its Intent carries the
        // shareability extra; the list is reloaded either way.
        AppSharingData share = data == null || requestCode != REQUEST_SET ? null : data.getParcelableExtra("PARAM_SHAREABILITY_DATA");
        if (share != null) AppSharingBottomSheet.Companion.create(requireContext(), share, this).show();
        reload();
    }

    @Override
    public OrganizationDetails getOrganizationDetails() {
        return viewModel.getOrganization();
    }

    @Override
    public PermissionEnum[] createItems(String... permissions) {
        return viewModel.getPermissionArrayFor(permissions);
    }
}
