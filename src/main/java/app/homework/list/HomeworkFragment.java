package app.homework.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.ResourceStatus;

import co.valmera.app.R;
import co.valmera.app.data.model.homework.HomeworkDateItem;

import java.util.ArrayList;

/** A batch's homework (PARAM_BATCH_ID), ten at a time as the list scrolls. */
public class HomeworkFragment extends BaseFragment {
    private HomeworkListViewModel viewModel;
    private ProgressBar progress;
    private TextView message;
    private ArrayAdapter<String> topics;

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
        viewModel.setBatchId(requireArguments().getInt("PARAM_BATCH_ID"));
        viewModel.getHomeworkLiveData().observe(getViewLifecycleOwner(), resource -> {
            progress.setVisibility(resource.getStatus() == ResourceStatus.LOADING ? View.VISIBLE : View.GONE);
            if (resource.getStatus() == ResourceStatus.ERROR) message.setText(R.string.error_loading);
            if (resource.getStatus() == ResourceStatus.SUCCESS && resource.getData() != null) {
                for (HomeworkDateItem item : resource.getData().getHomework()) {
                    if (!item.isOnlyHeader()) topics.add(item.getTopic());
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
}
