package co.valmera.app.ui.tutor.batchdetails.resources.addresource;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.network.api.ApiDelegate;
import app.ui.binding.AddResourceBinding;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BaseActivity;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds a video by its title and link to folder "PARENT_FOLDER_ID": a free resource when
 * "PARAM_FREE_RESOURCE" is set, else a resource of batch "param_batch_details". Answers
 * RESULT_OK once added.
 */
public class AddResourceActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AddResourceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bDone.setOnClickListener(v -> save());
    }

    public void save() {
        String title = binding.etEnterTitle.getText().toString().trim();
        String link = binding.etEnterLink.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) {
            showErrorMessage(getString(R.string.enter_valid_name));
            return;
        }
        ApiDelegate api = ((ValmeraApplication) getApplication()).getDataManager();
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("url", link);
        body.addProperty("parentFolderId", getIntent().getIntExtra("PARENT_FOLDER_ID", 0));
        BatchBaseModel batch = getIntent().getParcelableExtra("param_batch_details");
        Observable<?> call = getIntent().getBooleanExtra("PARAM_FREE_RESOURCE", false) || batch == null
                ? api.addVideo(api.getAuthToken(), body)
                : api.addBatchResource(api.getAuthToken(), batch.getBatchCode(), body);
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
