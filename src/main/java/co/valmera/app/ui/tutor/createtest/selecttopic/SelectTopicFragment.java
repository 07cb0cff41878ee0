package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.createtest.selecttopic.SelectTopicMvpPresenter;
import app.createtest.selecttopic.SelectTopicMvpView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.Topic;

import java.util.ArrayList;

import javax.inject.Inject;

/** The topics of a chapter (param_chapter_id, param_batch_id): the tutor's own and the others. */
public class SelectTopicFragment extends BaseFragment implements SelectTopicMvpView {
    @Inject
    public SelectTopicMvpPresenter<SelectTopicMvpView> presenter;

    private ProgressBar progress;
    private TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        message = view.findViewById(R.id.screen_message);
        getAppComponent().injectSelectTopicFragment(this);
        presenter.attachPresenter(this);
        presenter.loadTopics(requireArguments().getInt("param_chapter_id"), requireArguments().getInt("param_batch_id"));
    }

    @Override
    public void onDestroyView() {
        presenter.hideLoading();
        super.onDestroyView();
    }

    @Override
    public void showPlaceholder() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showTopics(ArrayList<Topic> favoriteTopics, ArrayList<Topic> allTopics) {
        int mine = favoriteTopics == null ? 0 : favoriteTopics.size();
        int others = allTopics == null ? 0 : allTopics.size();
        message.setText(getString(R.string.topics_count, mine, others));
    }
}
