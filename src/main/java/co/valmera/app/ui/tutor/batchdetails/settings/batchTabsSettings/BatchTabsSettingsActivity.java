/*
 * On create the presenter is asked for the batch's tab order, and showTabsOrder refills the list
 * the adapter shares. An ItemTouchHelper lets rows be dragged up or down, with the adapter
 * performing the move; swiping is off. Save builds a JSON body from the adapter's current order
 * and hands it to the presenter along with the batch code, and onSaveSuccess then closes the
 * screen.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings;
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import tutor.batch.settings.tabs.injection.BatchTabsAdapter;
import tutor.batch.settings.tabs.injection.BatchTabsPresenterContract;
import tutor.batch.settings.tabs.injection.BatchTabsView;

/**
 * The tabs of a batch ("PARAM_BATCH_CODE", of type "PARAM_BATCH_TYPE"): dragged into order,
 * switched on or off, saved; answers RESULT_OK once saved.
 */
public class BatchTabsSettingsActivity extends BaseActivity implements BatchTabsView {
    public BatchTabsPresenterContract<BatchTabsView> presenter;
    /**
     * The adapter holds this same list instance, and showTabsOrder fills it in place.
     */
    private final ArrayList<BatchTabsModel> tabs = new ArrayList<>();
    private BatchTabsAdapter adapter;
    private String batchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_tabs_settings);
        getActivityComponent().injectBatchTabsSettingsActivity(this);
        presenter.attachPresenter(this);
        batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
        adapter = new BatchTabsAdapter(this, tabs);
        String batchType = getIntent().getStringExtra("PARAM_BATCH_TYPE");
        // The type is set only when the extra is present.
        if (batchType != null) adapter.setBatchType(batchType);
        RecyclerView list = findViewById(R.id.rv_batch_tabs);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Drag directions are UP|DOWN and swipe directions are 0, so rows can be reordered but not
        // swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            // Any move from or onto position 0 is refused. Only when both ends are elsewhere does
            // the adapter perform the move, and its result decides whether the drag is accepted.
            // Example: row 3 can be dragged to row 1 but not to row 0.
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // The first tab stays first.
                return to.getAdapterPosition() != 0 && from.getAdapterPosition() != 0 && adapter.onItemMove(from, to);
            }

            // Never called, because no swipe directions are enabled.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(list);
        // The body is built at tap time, so it reflects the drags and toggles made so far.
        findViewById(R.id.btn_save).setOnClickListener(v -> presenter.saveTabsOrder(buildTabsOrder(), batchCode));
        presenter.loadTabsOrder(batchCode);
    }

    /** The tabs in their shown order, each with its id and on/off flag. */
    private JsonObject buildTabsOrder() {
        // Builds a body shaped {"tabs": [{"id", "isActive"}, ...]} from adapter.getTabs(), in the
        // order the tabs are shown.
        JsonArray order = new JsonArray();
        for (BatchTabsModel tab : adapter.getTabs()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", tab.getId());
            item.addProperty("isActive", tab.getIsActive());
            order.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("tabs", order);
        return body;
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showTabsOrder(@NonNull BatchTabsOrderSettings batchTabsOrderSettings) {
        // When data or tabs is null, the list ends up empty rather than keeping the old rows.
        tabs.clear();
        if (batchTabsOrderSettings.getData() != null && batchTabsOrderSettings.getData().getTabs() != null)
            tabs.addAll(batchTabsOrderSettings.getData().getTabs());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
