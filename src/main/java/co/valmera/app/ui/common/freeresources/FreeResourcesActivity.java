/*
 * Lists the free-resource tags the presenter loads and checks a resource's status by a typed
 * YouTube key. onCreate attaches the presenter and fetches the tags. The check button sends the
 * trimmed key with the selected organisation id. Answers come back through showTags and
 * showResourceStatus.
 */
package co.valmera.app.ui.common.freeresources;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.freeresources.di.FreeResourcesMvpView;
import app.ui.freeresources.di.FreeResourcesPresenterView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** The institute's free resources: their tags, and the status of a free video by its YouTube key. */
public class FreeResourcesActivity extends BaseActivity implements FreeResourcesMvpView {

    public FreeResourcesPresenterView<FreeResourcesMvpView> presenter;
    private ArrayAdapter<String> tagsAdapter;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_resources);
        getActivityComponent().injectFreeResourcesActivity(this);
        presenter.attachPresenter(this);
        ListView tags = findViewById(R.id.list_items);
        tagsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        tags.setAdapter(tagsAdapter);
        statusView = findViewById(R.id.tv_status);
        EditText youtubeKey = findViewById(R.id.et_youtube_key);
        findViewById(R.id.btn_check).setOnClickListener(v -> {
            String key = youtubeKey.getText().toString().trim();
            // A blank or whitespace-only key shows an error and sends nothing.
            if (TextUtils.isEmpty(key)) {
                showErrorMessage(getString(R.string.enter_youtube_key));
                return;
            }
            Integer orgId = dataManager.getSelectedOrgId();
            // With no organisation selected, 0 is sent as the id.
            presenter.fetchResourceStatus(key, orgId == null ? 0 : orgId);
        });
        presenter.fetchTags();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showTags(ArrayList<NameId> tagList) {
        // The list is cleared first, so a null list leaves it empty rather than showing old tags.
        tagsAdapter.clear();
        if (tagList == null) return;
        for (NameId tag : tagList) tagsAdapter.add(tag.getName());
    }

    @Override
    public void showResourceStatus(ResourceStatusResponseModel statusResponseModel) {
        // Only the response's message text is shown.
        statusView.setText(statusResponseModel.getMessage());
    }
}
