/*
 * Builds the notification tabs: received for everyone, with sent and scheduled added only for a
 * tutor, who alone sees the create button. When a creation returns RESULT_OK, the screen finishes
 * and restarts with its own intent, so its tabs are built again. Each NotificationFragment can
 * report a scheduled count through setScheduledCount, which renames the third tab.
 */
package co.valmera.app.ui.common.notifications.recieve;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics.uxcam.UxCamAnalytics;
import app.di.notificationpanel.NotificationFragment;
import app.inject.payactivity.pager.TitledFragmentAdapter;
import app.ui.base.PresenterView;
import app.ui.base.SessionView;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;

/** The notification panel: received, sent and scheduled notifications in tabs; a tutor creates one from here. */
public class NotificationPanelActivity extends BaseActivity implements NotificationFragment.OnScheduledCountListener {
    /**
     * Only this request's OK result causes a restart.
     */
    private static final int REQUEST_CREATE = 501;
    public PresenterView<SessionView> presenter;
    public UxCamAnalytics uxCamAnalytics;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_panel);
        getActivityComponent().injectNotificationPanelActivity(this);
        presenter.attachPresenter(this);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        adapter.addFragmentWithTitle(NotificationFragment.newInstance("RECEIVED"), getString(R.string.received));
        // Decides both the tab count (1 or 3) and the create button's visibility.
        boolean tutor = presenter.isTutorUser();
        if (tutor) {
            adapter.addFragmentWithTitle(NotificationFragment.newInstance("SENT"), getString(R.string.sent));
            adapter.addFragmentWithTitle(NotificationFragment.newInstance("SCHEDULED"), getString(R.string.scheduled));
        }
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        tabs = findViewById(R.id.tab_layout);
        // Tabs are created from the adapter's titles; tabs must be set before setScheduledCount
        // can find one.
        tabs.setupWithViewPager(pager);
        findViewById(R.id.btn_create_notification).setVisibility(tutor ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.btn_create_notification).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CreateNotificationsActivity.class), REQUEST_CREATE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CREATE || resultCode != RESULT_OK) return;
        finish(); // opened again, the tabs read the notification just sent
        startActivity(getIntent());
    }

    @Override
    public void setScheduledCount(Integer scheduledCount) {
        // Index 2 is the scheduled tab, which exists only for a tutor; for others getTabAt returns
        // null and nothing changes.
        TabLayout.Tab tab = tabs == null ? null : tabs.getTabAt(2);
        // A null count restores the plain title; a count of 3, for example, is formatted into
        // scheduled_count.
        if (tab != null) tab.setText(scheduledCount == null ? getString(R.string.scheduled) : getString(R.string.scheduled_count, scheduledCount));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
