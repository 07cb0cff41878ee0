/*
 * Shows a coupon's code and the names of its courses, both read from the intent, in a simple list
 * with one line per name. The course names come from the intent extras, not from the presenter,
 * which is attached on create and detached on destroy.
 */
package co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.coupon.injection.selectedCourses.UploadState;
import app.coupon.injection.selectedCourses.UploadStore;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

/** The courses a coupon ("PARAM_COUPON_CODE") applies to, by name ("PARAM_COURSE_NAMES"). */
public class CouponSelectedCourses extends BaseActivity implements UploadState {
    public UploadStore<UploadState> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_selected_courses);
        // The component sets presenter, so injection must precede attachPresenter.
        getActivityComponent().injectCouponSelectedCourses(this);
        presenter.attachPresenter(this);
        ((TextView) findViewById(R.id.tv_coupon_code)).setText(getIntent().getStringExtra("PARAM_COUPON_CODE"));
        ArrayList<String> names = getIntent().getStringArrayListExtra("PARAM_COURSE_NAMES");
        ListView list = findViewById(R.id.lv_courses);
        // A missing names extra gives an empty list, so the adapter is never handed null.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names == null ? new ArrayList<>() : names));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
