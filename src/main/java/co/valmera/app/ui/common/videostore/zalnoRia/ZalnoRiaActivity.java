/*
 * Collects a title, a message and an SMS choice for recommending a course to students chosen on
 * the previous screen. When the send button is pressed it sends them through the injected
 * presenter. The presenter reports back through showErrorMessage5 and closeScreen, and is detached
 * in onDestroy.
 */
package co.valmera.app.ui.common.videostore.zalnoRia;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import app.zalnoria.di.CourseRecommendPresenterContract;
import app.zalnoria.di.CourseRecommendViewContract;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.zalnoRia.RecommendUser;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/** Recommends a course (PARAM_COURSE_ID) to the chosen students (PARAM_LIST) with a title and a message. */
public class ZalnoRiaActivity extends BaseActivity implements CourseRecommendViewContract {

    @Inject
    public CourseRecommendPresenterContract<CourseRecommendViewContract> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_course);
        getActivityComponent().injectZalnoRiaActivity(this);
        presenter.attachPresenter(this);
        // A missing course id reads as -1 and a missing list as null; both reach the presenter
        // unchanged.
        int courseId = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
        ArrayList<RecommendUser> recipients = getIntent().getParcelableArrayListExtra("PARAM_LIST");
        EditText title = findViewById(R.id.et_title);
        EditText message = findViewById(R.id.et_message);
        CheckBox sms = findViewById(R.id.cb_send_sms);
        // The course id and recipients are fixed when the screen opens, but the title, message and
        // checkbox are read at each click, so the latest typed text is sent.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            showPlaceholder();
            presenter.zalnoRia(courseId, title.getText().toString(), message.getText().toString(), sms.isChecked(), recipients);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showErrorMessage5(String message) {
        showSnackbar(message);
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
