/*
 * Loads the course by id through the presenter and lists its batch names. Buy launches
 * CommonOnlinePayActivity through a launcher whose RazorpayResultContract turns the outcome into a
 * JsonObject. onGatewayResult passes a paid transaction id, with courseId and amount, to
 * purchaseCourse. The presenter then calls showPurchaseSuccess or showError, and failed payments
 * also end in showError.
 */
package co.valmera.app.ui.common.videostore.coursedetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.course.detail.CourseDetailMvpPresenter;
import app.course.detail.CourseDetailView;
import app.util.result.RazorpayResultContract;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.JsonObject;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.course.CourseDetailModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;

/**
 * A course (PARAM_COURSE_ID) and its batches; buy pays its price (PARAM_AMOUNT) through the common pay screen and
 * has the server confirm the purchase with the gateway's transaction id; a confirmed purchase closes the screen.
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailView {

    public CourseDetailMvpPresenter<CourseDetailView> presenter;
    private int courseId;
    private long amount;

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires.
     */
    private final ActivityResultLauncher<Intent> gateway = registerForActivityResult(new RazorpayResultContract(), this::onGatewayResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        getActivityComponent().injectCourseDetailActivity(this);
        presenter.attachPresenter(this);
        courseId = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
        // Defaults to 0 when absent. It is handed to the pay screen as text and to purchaseCourse
        // as a long.
        amount = getIntent().getLongExtra("PARAM_AMOUNT", 0L);
        findViewById(R.id.btn_buy).setOnClickListener(v -> gateway.launch(new Intent(this, CommonOnlinePayActivity.class)
                .putExtra("PARAM_AMOUNT", String.valueOf(amount))));
        presenter.fetchCourseDetail(courseId);
    }

    private void onGatewayResult(JsonObject result) {
        // Only status 1 with a non-null transactionId counts as paid. Anything else shows the
        // result's message, or the cancelled text when it has none.
        if (result.get("status").getAsInt() == 1 && result.has("transactionId") && !result.get("transactionId").isJsonNull()) {
            presenter.purchaseCourse(courseId, result.get("transactionId").getAsString(), amount);
        } else {
            showError(result.has("message") ? result.get("message").getAsString() : getString(R.string.payment_cancelled));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showCourseDetail(CourseDetailModel courseDetail) {
        setTitle(courseDetail.getName());
        ArrayAdapter<String> batches = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // Null batches leave an empty list under the title.
        if (courseDetail.getBatches() != null) {
            for (CourseDetailModel.CourseDetailBatchModel batch : courseDetail.getBatches()) batches.add(batch.getName());
        }
        ((ListView) findViewById(R.id.list_items)).setAdapter(batches);
    }

    @Override
    public void showPurchaseSuccess() {
        // Tells the caller the purchase went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String message) {
        // Used both for failed payments and for presenter errors.
        showToast(message);
    }
}
