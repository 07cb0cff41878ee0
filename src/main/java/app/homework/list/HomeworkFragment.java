package app.homework.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.login.view.OrganizationView;
import app.ui.base.BaseFragment;
import app.ui.base.ResourceStatus;
import app.welronix.dialog.AppWelronixBottomSheet;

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
 * A batch's homework (PARAM_BATCH_ID, PARAM_BATCH_CODE), ten at a time as the list scrolls; a row opens the homework
 * (the tutor's review, or the student's own), and the tutor sets new homework for the batch's PARAM_TOTAL_STUDENTS,
 * then is offered to share it.
 */
public class HomeworkFragment extends BaseFragment implements OrganizationView {
    private HomeworkListViewModel viewModel;
    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> topics;
    private final ArrayList<Integer> ids = new ArrayList<>();
    private static final int REQUEST_SET = 131;

    /** The batch's homework list; totalStudents, for whom a tutor sets homework (0 for a student). */
    public static HomeworkFragment newInstance(int batchId, String batchCode, int totalStudents) {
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
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        message = view.findViewById(R.id.screen_message);
        topics = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.screen_list);
        list.setAdapter(topics);
        getAppComponent().injectHomeworkFragment(this);
        viewModel = new ViewModelProvider(this, permissionPrefs).get(HomeworkListViewModel.class);
        Bundle args = requireArguments();
        viewModel.setBatchId(args.getInt("PARAM_BATCH_ID"));
        list.setOnItemClickListener((parent, row, position, id) -> startActivity(viewModel.isOnline()
                ? new Intent(getActivity(), HomeworkDetailActivity.class).putExtra("PARAM_HOMEWORK_ID", ids.get(position))
                        .putExtra("PARAM_BATCH_CODE", args.getString("PARAM_BATCH_CODE"))
                : new Intent(getActivity(), StudentHomeworkDetailActivity.class).putExtra("PARAM_HOMEWORK_ID", ids.get(position))
                        .putExtra("PARAM_BATCH_ID", args.getInt("PARAM_BATCH_ID"))));
        Button set = view.findViewById(R.id.screen_action);
        set.setText(R.string.set_homework);
        set.setVisibility(viewModel.isOnline() ? View.VISIBLE : View.GONE);
        set.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), AddHomeworkActivity.class).putExtras(args), REQUEST_SET));
        viewModel.getHomeworkLiveData().observe(getViewLifecycleOwner(), resource -> {
            progress.setVisibility(resource.getStatus() == ResourceStatus.LOADING ? View.VISIBLE : View.GONE);
            if (resource.getStatus() == ResourceStatus.ERROR) message.setText(R.string.error_loading);
            if (resource.getStatus() == ResourceStatus.SUCCESS && resource.getData() != null) {
                for (HomeworkDateItem item : resource.getData().getHomework()) {
                    if (item.isOnlyHeader()) continue;
                    ids.add(item.getId());
                    topics.add(item.getTopic());
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && viewModel.getHasMore() && !viewModel.isLoading()) {
                    viewModel.fetchHomeworks();
                }
            }
        });
        viewModel.reset();
        viewModel.fetchHomeworks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SET || resultCode != Activity.RESULT_OK) return;
        AppSharingData share = data == null ? null : data.getParcelableExtra("PARAM_SHAREABILITY_DATA");
        if (share != null) AppWelronixBottomSheet.Companion.create(requireContext(), share, this).show();
        ids.clear();
        topics.clear();
        viewModel.reset();
        viewModel.fetchHomeworks();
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
