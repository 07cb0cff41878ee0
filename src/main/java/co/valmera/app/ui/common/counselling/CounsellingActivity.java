/*
 * Fills a plain list with counselling videos, one page per presenter call. The offset is reset and
 * the first page loaded, and each later page is requested when the user scrolls to the last row.
 * Every page arrives through showVideos and is appended.
 */
package co.valmera.app.ui.common.counselling;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import co.valmera.app.R;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.base.BaseActivity;

import e.a.a.w.c.counselling.CounsellingPresenter;
import e.a.a.w.c.counselling.CounsellingView;

/**
 * Counselling videos, a page at a time: the next page loads when the list is scrolled to its end.
 */
public class CounsellingActivity extends BaseActivity implements CounsellingView {

    public CounsellingPresenter<CounsellingView> presenter;
    /**
     * Rows use simple_list_item_1, so each row displays the item's toString.
     */
    private ArrayAdapter<Object> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselling);
        getActivityComponent().injectCounsellingActivity(this);
        presenter.attachPresenter(this);
        ListView list = findViewById(R.id.list_videos);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The total > 0 test stops a load before the first page arrives. For example,
                // first 12 plus visible 8 gives 20, which with 20 rows requests the next page if
                // more exist and none is loading.
                if (total > 0 && first + visible >= total && presenter.hasMorePages() && !presenter.isLoading()) {
                    presenter.loadVideos();
                }
            }
        });
        // The offset is reset before the first request so that paging starts at the beginning.
        presenter.resetOffset();
        presenter.loadVideos();
    }

    @Override
    public void showVideos(CounsellingModel video) {
        // Each page is appended to the rows already shown rather than replacing them.
        adapter.addAll(video.getCounsellingData().getVideosList());
    }
}
