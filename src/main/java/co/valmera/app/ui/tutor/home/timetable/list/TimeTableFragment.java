/*
 * Shows one day's timetable events in a list that loads more as it scrolls, and lets the tutor
 * open, delete or add events. onViewCreated settles the date, bindViews wires the list and the add
 * button, and refreshList asks the presenter for that date's first page. The presenter answers
 * through showTimetable, onEventDeleted and showTestLink. events and the adapter's labels are
 * filled together, so one list position indexes both. CreateEventActivity is started for a result,
 * and a RESULT_OK reply reloads the day.
 */
package co.valmera.app.ui.tutor.home.timetable.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.timetable.TimetableEvent;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;

import e.a.a.w.h.o.x1.timetable.TimetableEventView;
import e.a.a.w.h.o.x1.timetable.TimetableView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * The tutor's timetable of one day ("PARAM_DATE", yyyy-MM-dd, today if absent), 30 events a page:
 * tap an event to edit it (a test's opens its link), long-press to delete it, the button adds one.
 */
public class TimeTableFragment extends BaseFragment implements TimetableEventView {
    private static final String PARAM_DATE = "PARAM_DATE";
    /**
     * One request code serves both adding and editing, since either result calls for the same
     * reload.
     */
    private static final int REQUEST_EVENT = 2301;

    public TimetableView<TimetableEventView> presenter;
    private final ArrayList<TimetableEvent> events = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;
    private String date;

    /**
     * The date travels in the fragment arguments, so it is still there when the fragment is
     * recreated.
     */
    public static TimeTableFragment newInstance(String date) {
        TimeTableFragment fragment = new TimeTableFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timetable, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getAppComponent().injectTimeTableFragment(this);
        presenter.attachPresenter(this);
        date = getArguments() != null ? getArguments().getString(PARAM_DATE) : null;
        // A missing or empty date falls back to today in the device's time zone. Locale.US keeps
        // the digits ASCII.
        if (TextUtils.isEmpty(date)) date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The presenter and the date are set before super.onViewCreated, because bindViews reads
        // both at once. The first fetch comes after, because showTimetable needs the adapter and
        // the empty view that bindViews creates.
        super.onViewCreated(view, savedInstanceState);
        refreshList();
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_date)).setText(presenter.formatDateWithDay(date));
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_events);
        ListView list = view.findViewById(R.id.lv_events);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            TimetableEvent event = events.get(position);
            // An event with a test opens the test's link through the presenter instead of the
            // editor.
            if (event.getTest() != null) {
                presenter.fetchTestLink(event.getTest());
                return;
            }
            // The editor gets the event's id, name and start time, and the id puts it in edit
            // mode.
            startActivityForResult(new Intent(requireContext(), CreateEventActivity.class)
                    .putExtra("PARAM_EVENT_ID", event.getId())
                    .putExtra("PARAM_EVENT_NAME", event.getName())
                    .putExtra("PARAM_EVENT_TIME", event.getStartTime()), REQUEST_EVENT);
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            // The id is read before the dialog opens, so a confirmed delete removes the pressed
            // event even if the list reloads in between.
            int eventId = events.get(position).getId();
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.delete)
                    .setPositiveButton(R.string.delete, (dialog, which) -> presenter.deleteEvent(eventId))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true consumes the long press, so no item click follows.
            return true;
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also runs on layouts, so totalItemCount > 0 keeps an empty day from
                // loading more. With 30 rows, 22 as the first visible and 8 visible, 22 + 8 >= 30
                // asks for the next page, unless none are left or a load is running.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && presenter.getHasMore() && !presenter.getLoading()) {
                    presenter.fetchTimetable(date, null, new HashSet<>(), 0, false);
                }
            }
        });
        TextView add = view.findViewById(R.id.btn_add_event);
        add.setText(R.string.add_event);
        add.setOnClickListener(v -> startActivityForResult(new Intent(requireContext(), CreateEventActivity.class), REQUEST_EVENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved add or edit reloads; a cancelled editor leaves the list as it is.
        if (requestCode == REQUEST_EVENT && resultCode == Activity.RESULT_OK) refreshList();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void refreshList() {
        // true here asks for a fresh first page, while the scroll listener passes false for a
        // further page.
        presenter.fetchTimetable(date, null, new HashSet<>(), 0, true);
    }

    @Override
    public void showTimetable(ArrayList<TimetableEvent> timetableEvents, String date, Boolean loader) {
        // loader clears the rows before adding, so a fresh load replaces the day and a further
        // page is appended. The date argument is not read.
        if (loader) {
            events.clear();
            adapter.clear();
        }
        for (TimetableEvent event : timetableEvents) {
            events.add(event);
            // A row shows the name and start time separated by two spaces, or the name alone when
            // there is no start time.
            adapter.add(event.getStartTime() != null ? event.getName() + "  " + event.getStartTime() : String.valueOf(event.getName()));
        }
        tvEmpty.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventDeleted() {
        refreshList();
    }

    @Override
    public void showTestLink(TestLinkModel.TestLink testLink, TestBaseModel testBaseModel) {
        // Nothing opens when the link or its URL is missing or empty. Otherwise the URL goes to
        // any app that can view it.
        if (testLink != null && !TextUtils.isEmpty(testLink.getUrl()))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(testLink.getUrl())));
    }
}
