/*
 * Shows a chapter's topics as a multiple-choice list and hands the ticked ones to the host through
 * the parent FragmentManager's fragment-result API. bindViews sets up the list and the Done
 * button, then injects and attaches the presenter and asks it for topics by chapter and batch id.
 * The presenter answers through showTopics, which fills ids and the adapter's names side by side.
 * Done walks the checked positions, packs the matching ids and names into the result, and pops the
 * back stack.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import app.createtest.selecttopic.SelectTopicMvpPresenter;
import app.createtest.selecttopic.SelectTopicMvpView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.tests.Topic;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * The topics of a chapter (param_chapter_id, param_batch_id): the tutor's own, then the others. Done hands the ones
 * checked, with the subject and chapter it was opened with, to the host as the fragment result "param_topics"
 * (param_topic_ids, param_topic_names) and goes back to the host's screen.
 */
public class SelectTopicFragment extends BaseFragment implements SelectTopicMvpView {
    @Inject
    public SelectTopicMvpPresenter<SelectTopicMvpView> presenter;

    private ProgressBar progress;
    private ListView list;
    private ArrayAdapter<String> topics;
    /**
     * Topic ids kept parallel to the adapter rows: favourites first, then the full list.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        list = view.findViewById(R.id.screen_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        topics = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setAdapter(topics);
        Button done = view.findViewById(R.id.screen_action);
        done.setText(R.string.done);
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(v -> {
            ArrayList<Integer> picked = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            // Only indexes below ids.size() are read, so the result holds just the shown rows that
            // are ticked, in list order. Example: with rows 1 and 3 ticked, picked is [ids 1, 3]
            // and names is [names 1, 3].
            for (int i = 0; i < ids.size(); i++) {
                if (!checked.get(i)) continue;
                picked.add(ids.get(i));
                names.add(topics.getItem(i));
            }
            // Starting from a copy of the arguments keeps whatever they held, such as the chapter
            // and batch ids and the chapter name, in the result beside the picked topics.
            Bundle result = new Bundle(requireArguments());
            result.putIntegerArrayList("param_topic_ids", picked);
            result.putStringArrayList("param_topic_names", names);
            // The result is set before the pop, so a listener the host registered under
            // "param_topics" receives it as this screen closes.
            getParentFragmentManager().setFragmentResult("param_topics", result);
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the
            // parent's back stack. Both the chapter and topic screens go, and the host's own
            // screen returns.
            getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        });
        getAppComponent().injectSelectTopicFragment(this);
        presenter.attachPresenter(this);
        presenter.loadTopics(requireArguments().getInt("param_chapter_id"), requireArguments().getInt("param_batch_id"));
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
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
        topics.clear();
        ids.clear();
        // Favourites are added before the full list. No de-duplication is done, so a topic in both
        // lists gets two rows with the same id. A null part is skipped.
        for (ArrayList<Topic> part : Arrays.asList(favoriteTopics, allTopics)) {
            if (part == null) continue;
            for (Topic t : part) {
                ids.add(t.getId());
                topics.add(t.getName());
            }
        }
    }
}
