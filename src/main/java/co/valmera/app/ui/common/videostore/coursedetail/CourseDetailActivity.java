package co.valmera.app.ui.common.videostore.coursedetail;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.course.detail.CourseDetailMvpPresenter;
import app.course.detail.CourseDetailView;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.course.CourseDetailModel;
import co.valmera.app.ui.base.BaseActivity;

/** A course (PARAM_COURSE_ID) and its batches; a confirmed purchase closes the screen. */
public class CourseDetailActivity extends BaseActivity implements CourseDetailView {

    public CourseDetailMvpPresenter<CourseDetailView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_screen);
        getActivityComponent().injectCourseDetailActivity(this);
        presenter.attachPresenter(this);
        presenter.fetchCourseDetail(getIntent().getIntExtra("PARAM_COURSE_ID", -1));
    }

    @Override
    protected void onDestroy() {
        presenter.hideLoading();
        super.onDestroy();
    }

    @Override
    public void showCourseDetail(CourseDetailModel courseDetail) {
        setTitle(courseDetail.getName());
        ArrayAdapter<String> batches = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        if (courseDetail.getBatches() != null) {
            for (CourseDetailModel.CourseDetailBatchModel batch : courseDetail.getBatches()) batches.add(batch.getName());
        }
        ((ListView) findViewById(R.id.list_items)).setAdapter(batches);
    }

    @Override
    public void showPurchaseSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
