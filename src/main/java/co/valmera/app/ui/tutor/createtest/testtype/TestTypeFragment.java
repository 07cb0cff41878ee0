/*
 * Lists the tutor's batches and opens CreateTestActivity for the tapped one, passing the whole
 * batch model. bindViews wires the list, injects and attaches the presenter, and asks it to load
 * the batches. The presenter answers through setBatches, which keeps the batch models and the
 * adapter's names in the same order, so one position indexes both.
 */
package co.valmera.app.ui.tutor.createtest.testtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import testtype.batchlist.TestTypeBatchMvpView;
import testtype.batchlist.TestTypeBatchView;

/** The tutor's batches a new test is set for; picking one opens CreateTestActivity for it. */
public class TestTypeFragment extends BaseFragment implements TestTypeBatchMvpView {
    @Inject
    public TestTypeBatchView<TestTypeBatchMvpView> presenter;

    private ProgressBar progress;
    private ArrayAdapter<String> batchNames;
    /**
     * Batch models behind the rows; the tapped position picks the one sent as param_batch_details.
     */
    private final ArrayList<BatchBaseModel> batches = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_plain, container, false);
    }

    @Override
    public void bindViews(View view) {
        progress = view.findViewById(R.id.screen_progress);
        batchNames = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = view.findViewById(R.id.screen_list);
        list.setAdapter(batchNames);
        // The model itself, not just its name, is sent to CreateTestActivity, so the next screen
        // gets all of the batch's fields.
        list.setOnItemClickListener((parent, item, position, id) ->
                startActivity(new Intent(getActivity(), CreateTestActivity.class)
                        .putExtra("param_batch_details", batches.get(position))));
        getAppComponent().injectTestTypeFragment(this);
        presenter.attachPresenter(this);
        presenter.loadBatches();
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
    public void setBatches(ArrayList<BatchBaseModel> batchList) {
        batches.clear();
        batchNames.clear();
        // Both lists are cleared first, so a null list leaves the screen empty instead of showing
        // the previous batches.
        if (batchList == null) return;
        batches.addAll(batchList);
        for (BatchBaseModel b : batchList) batchNames.add(b.getName());
    }
}
