/*
 * Lists the tutor's batches for the section passed in the intent, and loads more of them as the
 * list is scrolled to its end. onCreate wires the list, the pull-to-refresh and the first fetch to
 * the presenter. The presenter answers through showBatches, showLoading and hideLoading. Each
 * fetch passes true to start over (first load and pull-to-refresh) or false to add the next page.
 */
package co.valmera.app.ui.tutor.home.batcheslist.allbatches;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.batch.list.BatchListPresenter;
import app.batch.list.BatchListView;
import app.tutor.allbatches.injection.BatchListAdapter;
import app.ui.binding.AllBatchesBinding;

import co.valmera.app.R;
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;

import java.util.ArrayList;

/** The tutor's batches of one section (1 = archived), 30 a page; a tapped batch opens its details. */
public class AllBatchesActivity extends BaseActivity implements BatchListView {
    private static final String PARAM_SECTION = "PARAM_SECTION";

    public BatchListPresenter<BatchListView> presenter;
    private AllBatchesBinding binding;
    private BatchListAdapter adapter;
    private int section;

    /**
     * Callers start the screen through this intent, so the section arrives under PARAM_SECTION.
     * onCreate reads it back as 0 when it is missing.
     */
    public static Intent getInstance(Context context, int section) {
        return new Intent(context, AllBatchesActivity.class).putExtra(PARAM_SECTION, section);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AllBatchesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter field has no other assignment, so injection has to fill it before
        // attachPresenter runs.
        getActivityComponent().injectAllBatchesActivity(this);
        presenter.attachPresenter(this);
        section = getIntent().getIntExtra(PARAM_SECTION, 0);
        // The adapter starts empty and only showBatches fills it. A tapped batch opens
        // BatchDetailsActivity with its code as PARAM_BATCH_CODE.
        adapter = new BatchListAdapter(new ArrayList<>(), batch -> startActivity(new Intent(this, BatchDetailsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batch.getBatchCode())));
        RecyclerView list = binding.batchLayout.rvBatches;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list can go no further down. getHasMore
                // and isLoading stop a request while one is running or after the last page.
                // RecyclerView also calls onScrolled after layout changes, so a first page shorter
                // than the screen can ask for the next page without any scroll.
                if (!view.canScrollVertically(1) && presenter.getHasMore() && !presenter.isLoading()) {
                    presenter.fetchBatches(false, null, null, section);
                }
            }
        });
        binding.swipeRefreshContent.setOnRefreshListener(() -> presenter.fetchBatches(true, null, null, section));
        presenter.fetchBatches(true, null, null, section);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showBatches(@NonNull TotalBatchesNew it, boolean toClear) {
        adapter.updateBatches(it.getBatchList(), toClear);
        // The count shows the server's total, not the rows loaded: with 45 batches and one page of
        // 30 shown, it still reads 45.
        binding.batchLayout.tvBatchCount.setText(getResources().getQuantityString(R.plurals.x_batch, it.getTotalBatchesCount(), it.getTotalBatchesCount()));
        // The empty notice is checked after the update, so it shows only when no batch at all is
        // loaded.
        binding.batchLayout.llNoBatches.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        binding.swipeRefreshContent.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        binding.swipeRefreshContent.setRefreshing(false);
    }
}
