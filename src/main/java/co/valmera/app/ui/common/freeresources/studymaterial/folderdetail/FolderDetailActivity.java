/*
 * Shows one study-material folder's attachments by file name and lets the user add a link, delete
 * an attachment or delete the folder, all through the injected presenter. onCreate injects,
 * attaches the presenter and gives it the folder id before the first fetch, and that order must
 * hold. Each add or delete answer leads back to fetchFolderDetail. Its result arrives in
 * showFolderDetail, which rebuilds the attachment list and the adapter together. Deleting the
 * folder returns RESULT_OK and closes the screen.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView;
import app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenterView;

import co.valmera.app.R;
import co.valmera.app.data.model.freeresources.FolderDetailModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * One study-material folder (PARAM_FOLDER_ID, PARAM_FOLDER_NAME): adds a link as an attachment,
 * deletes an attachment on a long press, deletes the folder.
 */
public class FolderDetailActivity extends BaseActivity implements FolderDetailMvpView {

    /**
     * Set by injectFolderDetailActivity in onCreate; every later call relies on it being assigned
     * first.
     */
    public FolderDetailPresenterView<FolderDetailMvpView> presenter;
    /**
     * Kept in the same order as the adapter's rows, so a long-pressed row position indexes
     * straight into it; showFolderDetail refills both together.
     */
    private final ArrayList<Attachment> attachments = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int folderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_detail);
        getActivityComponent().injectFolderDetailActivity(this);
        presenter.attachPresenter(this);
        // A missing extra gives -1, which is still passed to the presenter and to every request
        // below.
        folderId = getIntent().getIntExtra("PARAM_FOLDER_ID", -1);
        presenter.setFolderId(folderId);
        setTitle(getIntent().getStringExtra("PARAM_FOLDER_NAME"));
        ListView list = findViewById(R.id.list_items);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning true consumes the long press, so no ordinary click follows it.
            presenter.deleteAttachment(folderId, attachments.get(position));
            return true;
        });
        EditText name = findViewById(R.id.et_name);
        EditText url = findViewById(R.id.et_url);
        findViewById(R.id.btn_add).setOnClickListener(v -> {
            // Only the trimmed address is required, and an empty name is sent as an empty string.
            // For example, an address of three spaces trims to empty and shows the error without a
            // request.
            if (TextUtils.isEmpty(url.getText().toString().trim())) {
                showErrorMessage(getString(R.string.enter_valid_name));
                return;
            }
            // Builds a link-type attachment from the trimmed address and name; it only appears in
            // the list after the refetch that showAttachmentAdded starts.
            presenter.addAttachment(folderId, new Attachment("link", url.getText().toString().trim(), null, name.getText().toString().trim()));
        });
        findViewById(R.id.btn_delete).setOnClickListener(v -> presenter.deleteFolder(folderId));
        presenter.fetchFolderDetail(folderId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showFolderDetail(FolderDetailModel.FolderDetail folderDetail) {
        // Clearing first means a null detail or a null attachment list leaves an empty list rather
        // than stale rows.
        attachments.clear();
        adapter.clear();
        if (folderDetail == null || folderDetail.getAttachments() == null) return;
        attachments.addAll(folderDetail.getAttachments());
        for (Attachment attachment : attachments) adapter.add(attachment.getFileName());
    }

    @Override
    public void showAttachmentAdded() {
        showToast(getString(R.string.attachment_added));
        // Refetches instead of appending locally, so new rows only ever come from showFolderDetail
        // and positions stay aligned with attachments.
        presenter.fetchFolderDetail(folderId);
    }

    @Override
    public void showUploadingProgress() {
        showPlaceholder();
    }

    @Override
    public void showFolderDeleted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAttachmentDeleted() {
        presenter.fetchFolderDetail(folderId);
    }
}
