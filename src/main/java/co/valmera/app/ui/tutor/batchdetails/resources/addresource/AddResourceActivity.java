/*
 * Collects a YouTube link, looks it up as it is typed and saves it as a resource through
 * AddYoutubeResourceViewModel, which holds the batch, folder, tags and fetched video. onCreate
 * sets the view model's target from the intent and registers observers for the video lookup, the
 * tag list and the save result. It then starts the tag fetch. A successful lookup fills the title,
 * duration, live badge and metadata area; save refuses to send until the view model holds a video.
 * The save result either returns the sharing data or shows the error, and picks from
 * SelectTagsActivity replace the view model's tags.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.addresource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.homework.hwscreen.factory.request.AddYoutubeResourceViewModel;
import app.ui.base.ResourceStatus;
import app.ui.binding.AddResourceBinding;
import app.util.AppUtils;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.resources.YoutubeItem;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;

/**
 * Adds a YouTube video by its link to folder "PARENT_FOLDER_ID": a free resource when
 * "PARAM_FREE_RESOURCE" is set, else a resource of batch "param_batch_details". The link is looked
 * up (title, duration, live) as it is typed; categories are picked from the tags. Answers RESULT_OK
 * with the video's SHAREABILITY_DIALOG_DATA once added.
 */
public class AddResourceActivity extends BaseActivity {
    private AddResourceBinding binding;
    private AddYoutubeResourceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getActivityComponent().injectAddResourceActivity(this);
        // Built with viewModelFactory once injection has run on the line above.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddYoutubeResourceViewModel.class);
        BatchBaseModel batch = getIntent().getParcelableExtra("param_batch_details");
        viewModel.setBatch(batch);
        // The flag is true when PARAM_FREE_RESOURCE is set or when no batch was passed.
        viewModel.setWithoutBatch(getIntent().getBooleanExtra("PARAM_FREE_RESOURCE", false) || batch == null);
        // The view model's current folder id is the default, so a missing extra keeps it.
        viewModel.setParentFolderId(getIntent().getIntExtra("PARENT_FOLDER_ID", viewModel.getParentFolderId()));
        viewModel.getYoutubeItemResult().observe(this, result -> {
            if (result.getStatus() == ResourceStatus.SUCCESS) {
                YoutubeItem video = result.getData();
                binding.etEnterTitle.setText(video.getSnippet().getTitle());
                // The duration is cleared when the item has no content details.
                binding.tvVideoDuration.setText(video.getContentDetails() == null ? null : viewModel.formatDuration(video.getContentDetails().getDuration()));
                // The badge shows only when liveBroadcastContent equals the LIVE option's value;
                // calling equals on the constant means a null value hides it.
                binding.tvVideoLive.setVisibility(YoutubeItem.LIVE_VIDEO_OPTIONS.LIVE.value.equals(video.getSnippet().getLiveBroadcastContent()) ? View.VISIBLE : View.GONE);
                binding.llVideoMetadata.setVisibility(View.VISIBLE);
            } else if (result.getStatus() == ResourceStatus.ERROR) {
                showErrorMessage(result.getError().getMessage());
            }
        });
        viewModel.getTagsResult().observe(this, result -> {
            // Successes with null data and other statuses leave the tags as they are.
            if (result.getStatus() == ResourceStatus.SUCCESS && result.getData() != null) viewModel.setTags(result.getData());
        });
        viewModel.getSharingDataResult().observe(this, result -> {
            if (result.getStatus() == ResourceStatus.SUCCESS) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("SHAREABILITY_DIALOG_DATA", result.getData()));
                finish();
            } else if (result.getStatus() == ResourceStatus.ERROR) {
                showErrorMessage(result.getError().getMessage());
            }
        });
        binding.etEnterLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; text with no extractable id starts no lookup, so the last
                // fetched video and its metadata stay shown.
                String id = AppUtils.extractYoutubeId(s.toString().trim());
                if (id != null) viewModel.fetchYoutubeItem(id);
            }
        });
        // Request 1234 sends the current tags and hides the add option; onActivityResult handles
        // the answer.
        binding.llSelectCategory.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectTagsActivity.class)
                .putParcelableArrayListExtra("param_selectable_list", viewModel.getTags()).putExtra("PARAM_SHOW_ADD_OPTION", false), 1234));
        binding.bDone.setOnClickListener(v -> save());
        viewModel.fetchTags();
    }

    public void save() {
        String link = binding.etEnterLink.getText().toString().trim();
        // A typed link alone is not enough: save also needs a fetched video, so a link whose
        // lookup failed or never ran is rejected.
        if (TextUtils.isEmpty(link) || viewModel.getYoutubeItem() == null) {
            showErrorMessage(getString(R.string.invalid_video_link_url));
            return;
        }
        viewModel.addResource(link);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without PARAM_ITEMS leaves the tags unchanged.
        if (requestCode == 1234 && resultCode == RESULT_OK && data != null && data.getParcelableArrayListExtra("PARAM_ITEMS") != null) {
            viewModel.setTags(data.getParcelableArrayListExtra("PARAM_ITEMS"));
            // The label is refreshed from the view model right after the tags change.
            binding.tvCategories.setText(viewModel.getSelectedTagsText());
        }
    }
}
