/*
 * Lists a subject's chapters for a batch, and when one is tapped it replaces itself with
 * SelectTopicFragment for that chapter. bindViews builds the adapter and the click handler, then
 * injects and attaches the presenter. It then asks for chapters using the subject and batch ids
 * from the arguments. The presenter answers through showChapters, which fills the ids and the
 * adapter's names side by side, so a tapped position maps to both.
 */
package co.valmera.app.ui.tutor.createtest.selectchapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.createtest.selectchapter.SelectChapterMvpPresenter;
import app.createtest.selectchapter.SelectChapterMvpView;
import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/** The chapters of a subject (param_subject_id, param_batch_id) a test is picked from; a chapter opens its topics (with the subject and the chapter's id and name). */
public class SelectChapterFragment extends BaseFragment implements SelectChapterMvpView {
    @Inject
    public SelectChapterMvpPresenter<SelectChapterMvpView> presenter;

    private ProgressBar progress;
    private ArrayAdapter<String> chapters;
    /**
     * Chapter ids kept parallel to the adapter rows; ids.get(position) is the tapped chapter's id.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        chapters = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.screen_list);
        list.setAdapter(chapters);
        list.setOnItemClickListener((parent, item, position, id) -> {
            // Copying this fragment's own arguments carries param_subject_id and param_batch_id on
            // to the topic screen, which reads param_batch_id to load its topics.
            Bundle args = new Bundle(requireArguments());
            args.putInt("param_chapter_id", ids.get(position));
            args.putString("param_chapter_name", chapters.getItem(position));
            SelectTopicFragment topics = new SelectTopicFragment();
            topics.setArguments(args);
            // The topic screen takes over this fragment's container, found as the id of this
            // view's parent. The back-stack entry lets Back return to the chapter list.
            getParentFragmentManager().beginTransaction().replace(((View) requireView().getParent()).getId(), topics).addToBackStack(null).commit();
        });
        getAppComponent().injectSelectChapterFragment(this);
        presenter.attachPresenter(this);
        // requireArguments throws if the fragment was created without arguments, so the host must
        // always set them.
        presenter.loadChapters(requireArguments().getInt("param_subject_id"), requireArguments().getInt("param_batch_id"));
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
    public void showChapters(ArrayList<NameId> chaptersList) {
        // Each call replaces the whole list rather than appending, and keeps ids and names in the
        // same order.
        chapters.clear();
        ids.clear();
        for (NameId c : chaptersList) {
            ids.add(c.getId());
            chapters.add(c.getName());
        }
    }
}
