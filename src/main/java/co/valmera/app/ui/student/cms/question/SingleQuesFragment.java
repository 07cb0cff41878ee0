/*
 * Renders one test question from its arguments: a 1-based number in the title, the question text,
 * and the options as a single-choice list. The picked option is written back into the fragment's
 * arguments, so a recreated fragment checks it again. It is also reported to the hosting
 * TestTakingActivity, which owns the answers and builds this fragment through newInstance.
 */
package co.valmera.app.ui.student.cms.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import app.ui.base.SessionView;
import app.ui.student.cms.question.QuestionMvpPresenter;

import co.valmera.app.R;
import co.valmera.app.data.model.cms.test.TestGetResponse;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;

import javax.inject.Inject;

/**
 * One question of a CMS test (ARG_INDEX, ARG_QUESTION, ARG_SELECTED): its text and options; a
 * picked option goes to the TestTakingActivity that holds the answers.
 */
public class SingleQuesFragment extends BaseFragment {
    @Inject
    public QuestionMvpPresenter<?> presenter;

    /**
     * index is 0-based; a selected value of -1 means no option is picked.
     */
    public static SingleQuesFragment newInstance(int index, TestGetResponse.Question question, int selected) {
        Bundle args = new Bundle();
        args.putInt("ARG_INDEX", index);
        args.putSerializable("ARG_QUESTION", question);
        args.putInt("ARG_SELECTED", selected);
        SingleQuesFragment fragment = new SingleQuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViews(View view) {
        getAppComponent().injectSingleQuesFragment(this);
        ((QuestionMvpPresenter<SessionView>) presenter).attachPresenter(this);
        TestGetResponse.Question question = (TestGetResponse.Question) requireArguments().getSerializable("ARG_QUESTION");
        ((TextView) view.findViewById(R.id.screen_title)).setText(String.valueOf(requireArguments().getInt("ARG_INDEX") + 1));
        ((TextView) view.findViewById(R.id.screen_message)).setText(question.getQuestion());
        ListView options = view.findViewById(R.id.screen_list);
        options.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        options.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, question.getOptions()));
        // Falls back to -1 when the key is absent, so no item is checked; 0 checks the first
        // option.
        int selected = requireArguments().getInt("ARG_SELECTED", -1);
        if (selected >= 0) options.setItemChecked(selected, true);
        options.setOnItemClickListener((parent, item, position, id) -> {
            // Stored in the arguments, which the fragment manager keeps across recreation, so the
            // choice is restored without asking the activity.
            requireArguments().putInt("ARG_SELECTED", position);
            // The choice is reported only when the host is a TestTakingActivity; under any other
            // host it stays in the arguments.
            if (getActivity() instanceof TestTakingActivity) {
                ((TestTakingActivity) getActivity()).onOptionSelected(question.getId(), position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
