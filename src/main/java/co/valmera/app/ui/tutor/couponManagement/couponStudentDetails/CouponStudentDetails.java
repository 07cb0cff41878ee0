/*
 * Lists the names of the students on a coupon, with the code taken from the intent, in a plain
 * ListView that loads one page at a time. The presenter answers each fetch through
 * onStudentsLoaded, which clears the list on a reset and then appends the page's names. Reaching
 * the last row asks for the next page while the presenter reports more and no load is running.
 */
package co.valmera.app.ui.tutor.couponManagement.couponStudentDetails;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.coupon.injection.studentDetails.StudentListContract;
import app.coupon.injection.studentDetails.StudentListView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel;
import co.valmera.app.ui.tutor.couponManagement.couponModels.UsersModel;

/** The students a coupon (PARAM_COUPON_CODE) is for, a page at a time. */
public class CouponStudentDetails extends BaseActivity implements StudentListView {

    public StudentListContract<StudentListView> presenter;
    private ArrayAdapter<String> adapter;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_screen);
        getActivityComponent().injectCouponStudentDetails(this);
        presenter.attachPresenter(this);
        code = getIntent().getStringExtra("PARAM_COUPON_CODE");
        ListView list = findViewById(R.id.list_items);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // With first 10, visible 8 and total 18, 18 ≥ 18 holds, so the next page is
                // requested. The total > 0 test stops a request on an empty list, where 0 + 0 ≥ 0
                // would otherwise hold.
                if (total > 0 && first + visible >= total && presenter.hasNext() && !presenter.isLoading()) {
                    presenter.fetchStudents(false, code);
                }
            }
        });
        presenter.fetchStudents(true, code);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onStudentsLoaded(boolean reset, CouponStudentBaseModel model) {
        // The clear runs before the null checks, so a reset with an empty or missing response
        // leaves the list empty.
        if (reset) adapter.clear();
        if (model == null || model.getData() == null || model.getData().getCoupon() == null || model.getData().getCoupon().getUsers() == null) return;
        // Each user adds one row showing only the name.
        for (UsersModel user : model.getData().getCoupon().getUsers()) adapter.add(user.getName());
    }
}
