/*
 * Builds a JSON body from the typed folder name and the passed tags' ids, then sends it through
 * the application's data manager. The endpoint is chosen by the PARAM_TYPE code read in onCreate.
 * The request runs on the io scheduler and its answer on the main thread: success sets RESULT_OK
 * and closes the screen, and failure shows a message. The subscription is held in a
 * CompositeDisposable that onDestroy disposes, so an answer arriving after the screen is gone
 * reaches no callback.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import app.network.api.ApiDelegate;
import app.ui.binding.ActivityNewFolderBinding;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Creates or renames a study-material folder ("PARAM_TYPE"): 2 a new free-resource folder, 3 a
 * new folder of batch "PARAM_BATCH_RESOURCE", both under "PARAM_PARENT_FOLDER"; 5 and 6 rename
 * folder "PARAM_ID" ("PARAM_NAME") of the same two kinds. Its tags ("PARAM_TAGS") are shown and
 * sent along. Answers RESULT_OK once saved.
 */
public class NewFolderActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ActivityNewFolderBinding binding;
    private ArrayList<NameId> tags;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no extra the screen defaults to type 2, and save treats any code other than 3, 5 or
        // 6 the same way as 2.
        type = getIntent().getIntExtra("PARAM_TYPE", 2);
        if (type == 5 || type == 6) binding.etFolderName.setText(getIntent().getStringExtra("PARAM_NAME"));
        // May be null; then the category text stays empty and save sends no "tags" key.
        tags = getIntent().getParcelableArrayListExtra("PARAM_TAGS");
        StringBuilder names = new StringBuilder();
        // Puts a comma only between entries, so tags A and B give "A, B" and a single tag gives
        // just its name.
        if (tags != null) for (NameId tag : tags) names.append(names.length() > 0 ? ", " : "").append(tag.getName());
        binding.tvCategories.setText(names);
        // The save item is added to the toolbar's menu in code and is always shown as an action.
        binding.toolbar.getMenu().add(R.string.save).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(item -> {
                    save();
                    return true;
                });
    }

    public void save() {
        String name = binding.etFolderName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showErrorMessage(getString(R.string.enter_valid_name));
            return;
        }
        ApiDelegate api = ((ValmeraApplication) getApplication()).getDataManager();
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        // Tag ids are sent in the same order as the passed list.
        if (tags != null) {
            JsonArray tagIds = new JsonArray();
            for (NameId tag : tags) tagIds.add(tag.getId());
            body.add("tags", tagIds);
        }
        Observable<BaseResponseModel> call;
        // Only the rename types use this id; a missing extra becomes -1.
        int folderId = getIntent().getIntExtra("PARAM_ID", -1);
        if (type == 5) {
            call = api.updateVideoFolder(api.getAuthToken(), folderId, body);
        } else if (type == 6) {
            call = api.updateFolder(api.getAuthToken(), folderId, body);
        } else {
            body.addProperty("parentFolderId", getIntent().getIntExtra("PARAM_PARENT_FOLDER", 0));
            call = type == 3 ? api.addBatchFolders(api.getAuthToken(), getIntent().getStringExtra("PARAM_BATCH_RESOURCE"), body)
                    : api.addVideoFolders(api.getAuthToken(), body);
        }
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> showErrorMessage(throwable instanceof RetrofitException
                        ? ((RetrofitException) throwable).getErrorMessage() : throwable.getMessage())));
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
