/*
 * Gives typed handles to the views of the batch overview layout. inflate creates the layout and
 * passes it to bind. bind looks up each id under the root in a fixed alphabetical order, wraps the
 * included notice, score card and live card layouts in their own bindings, and builds the object
 * only when every lookup succeeds. The first missing view stops the lookups and becomes a
 * NullPointerException naming that view's resource, so no instance ever holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.valmera.app.R;

/** The batch overview tab (BatchDetailsFragment): the batch's info, people, timings, live cards, scoreboard and latest notice. */
public final class FragmentBatchOverviewBinding implements ViewBinding {
  /**
   * The layout's root must be a FrameLayout, because bind casts to it when constructing and
   * another root class fails there with ClassCastException.
   */
  public final FrameLayout rootView;

  /**
   * Fields mirror the layout ids in camel case, so btn_primary_action becomes btnPrimaryAction,
   * and each keeps its declared view class.
   */
  public final Button btnPrimaryAction;
  public final TextView chipBatchCode;
  public final TextView chipBatchCreatedOn;
  public final TextView chipSubjects;
  public final TextView chipsCourse;
  public final LinearLayout groupBatchInfo;
  public final ImageView imgEditBatch;
  public final ImageView imgEditTiming;
  public final ImageView imgFaculty1;
  public final ImageView imgFaculty2;
  public final ImageView imgFaculty3;
  public final ImageView imgShare;
  public final ImageView imgStudent1;
  public final ImageView imgStudent2;
  public final ImageView imgStudent3;
  /**
   * A nested binding over the included notice layout rather than a plain view, and its views are
   * reached through its own fields.
   */
  public final LayoutBatchNoticeBinding includeNotice;
  public final LinearLayout layoutActions;
  public final LinearLayout layoutAddFaculty;
  public final LinearLayout layoutAddStudents;
  public final LinearLayout layoutAnnouncements;
  public final LinearLayout layoutArchived;
  public final LinearLayout layoutAttendance;
  public final LinearLayout layoutCourse;
  public final LinearLayout layoutEditOptions;
  public final LinearLayout layoutFaculties;
  public final LinearLayout layoutJoinRequest;
  public final LinearLayout layoutManageBatch;
  public final LinearLayout layoutManageStudents;
  /**
   * A nested binding built by LayoutBatchScoreCardsBinding.bind from the view found under
   * layout_score_cards.
   */
  public final LayoutBatchScoreCardsBinding layoutScoreCards;
  public final LinearLayout layoutStudents;
  public final LinearLayout layoutSubjects;
  /**
   * layoutZoom and llLiveStream share one binding class, but each is built over its own included
   * root, so they address two separate copies of the live card layout.
   */
  public final LayoutBatchLiveCardBinding layoutZoom;
  public final LayoutBatchLiveCardBinding llLiveStream;
  public final LinearLayout noticeCard;
  public final RecyclerView recyclerTimings;
  /**
   * Holds the pull-to-refresh wrapper, and like every field here it is final and non-null once
   * constructed.
   */
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView tvAddAnnouncements;
  public final TextView tvBatchName;
  public final TextView tvCreateAttendance;
  public final TextView tvEditTimings;
  public final TextView tvFacultyCount;
  public final TextView tvFacultyText;
  public final TextView tvJoinRequestBelow;
  public final TextView tvMarkAttendance;
  public final TextView tvScoreboardTitle;
  public final TextView tvStudentNumberBelow;
  public final TextView tvStudentText;
  public final TextView tvViewTimings;
  public final LinearLayout viewNoBatchInfo;

  /**
   * The constructor is private, so bind is the only way in, and bind calls it only after every
   * looked-up view has been found.
   */
  private FragmentBatchOverviewBinding(FrameLayout rootView, Button btnPrimaryAction, TextView chipBatchCode, TextView chipBatchCreatedOn, TextView chipSubjects, TextView chipsCourse, LinearLayout groupBatchInfo, ImageView imgEditBatch, ImageView imgEditTiming, ImageView imgFaculty1, ImageView imgFaculty2, ImageView imgFaculty3, ImageView imgShare, ImageView imgStudent1, ImageView imgStudent2, ImageView imgStudent3, LayoutBatchNoticeBinding includeNotice, LinearLayout layoutActions, LinearLayout layoutAddFaculty, LinearLayout layoutAddStudents, LinearLayout layoutAnnouncements, LinearLayout layoutArchived, LinearLayout layoutAttendance, LinearLayout layoutCourse, LinearLayout layoutEditOptions, LinearLayout layoutFaculties, LinearLayout layoutJoinRequest, LinearLayout layoutManageBatch, LinearLayout layoutManageStudents, LayoutBatchScoreCardsBinding layoutScoreCards, LinearLayout layoutStudents, LinearLayout layoutSubjects, LayoutBatchLiveCardBinding layoutZoom, LayoutBatchLiveCardBinding llLiveStream, LinearLayout noticeCard, RecyclerView recyclerTimings, SwipeRefreshLayout swipeRefresh, TextView tvAddAnnouncements, TextView tvBatchName, TextView tvCreateAttendance, TextView tvEditTimings, TextView tvFacultyCount, TextView tvFacultyText, TextView tvJoinRequestBelow, TextView tvMarkAttendance, TextView tvScoreboardTitle, TextView tvStudentNumberBelow, TextView tvStudentText, TextView tvViewTimings, LinearLayout viewNoBatchInfo) {
    // These are plain assignments, because all the null checks happen in bind before this runs.
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.chipBatchCode = chipBatchCode;
    this.chipBatchCreatedOn = chipBatchCreatedOn;
    this.chipSubjects = chipSubjects;
    this.chipsCourse = chipsCourse;
    this.groupBatchInfo = groupBatchInfo;
    this.imgEditBatch = imgEditBatch;
    this.imgEditTiming = imgEditTiming;
    this.imgFaculty1 = imgFaculty1;
    this.imgFaculty2 = imgFaculty2;
    this.imgFaculty3 = imgFaculty3;
    this.imgShare = imgShare;
    this.imgStudent1 = imgStudent1;
    this.imgStudent2 = imgStudent2;
    this.imgStudent3 = imgStudent3;
    this.includeNotice = includeNotice;
    this.layoutActions = layoutActions;
    this.layoutAddFaculty = layoutAddFaculty;
    this.layoutAddStudents = layoutAddStudents;
    this.layoutAnnouncements = layoutAnnouncements;
    this.layoutArchived = layoutArchived;
    this.layoutAttendance = layoutAttendance;
    this.layoutCourse = layoutCourse;
    this.layoutEditOptions = layoutEditOptions;
    this.layoutFaculties = layoutFaculties;
    this.layoutJoinRequest = layoutJoinRequest;
    this.layoutManageBatch = layoutManageBatch;
    this.layoutManageStudents = layoutManageStudents;
    this.layoutScoreCards = layoutScoreCards;
    this.layoutStudents = layoutStudents;
    this.layoutSubjects = layoutSubjects;
    this.layoutZoom = layoutZoom;
    this.llLiveStream = llLiveStream;
    this.noticeCard = noticeCard;
    this.recyclerTimings = recyclerTimings;
    this.swipeRefresh = swipeRefresh;
    this.tvAddAnnouncements = tvAddAnnouncements;
    this.tvBatchName = tvBatchName;
    this.tvCreateAttendance = tvCreateAttendance;
    this.tvEditTimings = tvEditTimings;
    this.tvFacultyCount = tvFacultyCount;
    this.tvFacultyText = tvFacultyText;
    this.tvJoinRequestBelow = tvJoinRequestBelow;
    this.tvMarkAttendance = tvMarkAttendance;
    this.tvScoreboardTitle = tvScoreboardTitle;
    this.tvStudentNumberBelow = tvStudentNumberBelow;
    this.tvStudentText = tvStudentText;
    this.tvViewTimings = tvViewTimings;
    this.viewNoBatchInfo = viewNoBatchInfo;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, matching the cast in bind.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still lets a non-null parent supply layout params to the
   * root, and the view is added to parent only when asked. Passing attachToParent true with a null
   * parent throws at addView.
   */
  public static FragmentBatchOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // fragment_batch_overview is always the layout inflated, and the parent affects only the
    // layout params and the attachment.
    View root = inflater.inflate(R.layout.fragment_batch_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws from bind if the inflated layout lacks any required view.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, as long as it holds every id below.
   */
  public static FragmentBatchOverviewBinding bind(View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // Each failed check breaks out of this labeled block, which skips the return and falls through
    // to the throw after it.
    missingId: {
      id = R.id.btn_primary_action;
      // The generic findViewById casts at assignment, so a view of another class under this id
      // throws ClassCastException instead of taking the null path.
      Button btnPrimaryAction = rootView.findViewById(id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.chip_batch_code;
      // The search covers the whole tree below rootView, and with a repeated id the first match
      // found is the one kept.
      TextView chipBatchCode = rootView.findViewById(id);
      if (chipBatchCode == null) {
        break missingId;
      }

      // Lookups follow field-name order, so when several views are missing the message always
      // names the alphabetically first one.
      id = R.id.chip_batch_created_on;
      TextView chipBatchCreatedOn = rootView.findViewById(id);
      if (chipBatchCreatedOn == null) {
        break missingId;
      }

      id = R.id.chip_subjects;
      TextView chipSubjects = rootView.findViewById(id);
      if (chipSubjects == null) {
        break missingId;
      }

      id = R.id.chips_course;
      TextView chipsCourse = rootView.findViewById(id);
      if (chipsCourse == null) {
        break missingId;
      }

      // groupBatchInfo must be a LinearLayout in the XML, or this assignment throws.
      id = R.id.group_batch_info;
      LinearLayout groupBatchInfo = rootView.findViewById(id);
      if (groupBatchInfo == null) {
        break missingId;
      }

      id = R.id.img_edit_batch;
      ImageView imgEditBatch = rootView.findViewById(id);
      if (imgEditBatch == null) {
        break missingId;
      }

      id = R.id.img_edit_timing;
      ImageView imgEditTiming = rootView.findViewById(id);
      if (imgEditTiming == null) {
        break missingId;
      }

      // All three faculty image slots are required, and a layout with fewer fails on the first one
      // missing.
      id = R.id.img_faculty1;
      ImageView imgFaculty1 = rootView.findViewById(id);
      if (imgFaculty1 == null) {
        break missingId;
      }

      id = R.id.img_faculty2;
      ImageView imgFaculty2 = rootView.findViewById(id);
      if (imgFaculty2 == null) {
        break missingId;
      }

      id = R.id.img_faculty3;
      ImageView imgFaculty3 = rootView.findViewById(id);
      if (imgFaculty3 == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_student1;
      ImageView imgStudent1 = rootView.findViewById(id);
      if (imgStudent1 == null) {
        break missingId;
      }

      id = R.id.img_student2;
      ImageView imgStudent2 = rootView.findViewById(id);
      if (imgStudent2 == null) {
        break missingId;
      }

      id = R.id.img_student3;
      ImageView imgStudent3 = rootView.findViewById(id);
      if (imgStudent3 == null) {
        break missingId;
      }

      id = R.id.include_notice;
      // Included layouts are fetched as a plain View, since only their root is needed to build the
      // nested binding.
      View includeNoticeView = rootView.findViewById(id);
      if (includeNoticeView == null) {
        break missingId;
      }
      // The nested binding is created here, before the later lookups run.
      LayoutBatchNoticeBinding includeNotice = LayoutBatchNoticeBinding.bind(includeNoticeView);

      id = R.id.layout_actions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      // The layout_* containers are required one by one, and the first absent one ends bind.
      id = R.id.layout_add_faculty;
      LinearLayout layoutAddFaculty = rootView.findViewById(id);
      if (layoutAddFaculty == null) {
        break missingId;
      }

      id = R.id.layout_add_students;
      LinearLayout layoutAddStudents = rootView.findViewById(id);
      if (layoutAddStudents == null) {
        break missingId;
      }

      id = R.id.layout_announcements;
      LinearLayout layoutAnnouncements = rootView.findViewById(id);
      if (layoutAnnouncements == null) {
        break missingId;
      }

      id = R.id.layout_archived;
      LinearLayout layoutArchived = rootView.findViewById(id);
      if (layoutArchived == null) {
        break missingId;
      }

      id = R.id.layout_attendance;
      LinearLayout layoutAttendance = rootView.findViewById(id);
      if (layoutAttendance == null) {
        break missingId;
      }

      id = R.id.layout_course;
      LinearLayout layoutCourse = rootView.findViewById(id);
      if (layoutCourse == null) {
        break missingId;
      }

      id = R.id.layout_edit_options;
      LinearLayout layoutEditOptions = rootView.findViewById(id);
      if (layoutEditOptions == null) {
        break missingId;
      }

      id = R.id.layout_faculties;
      LinearLayout layoutFaculties = rootView.findViewById(id);
      if (layoutFaculties == null) {
        break missingId;
      }

      id = R.id.layout_join_request;
      LinearLayout layoutJoinRequest = rootView.findViewById(id);
      if (layoutJoinRequest == null) {
        break missingId;
      }

      id = R.id.layout_manage_batch;
      LinearLayout layoutManageBatch = rootView.findViewById(id);
      if (layoutManageBatch == null) {
        break missingId;
      }

      id = R.id.layout_manage_students;
      LinearLayout layoutManageStudents = rootView.findViewById(id);
      if (layoutManageStudents == null) {
        break missingId;
      }

      id = R.id.layout_score_cards;
      // Looked up as View rather than LinearLayout, so the class of the include's root does not
      // matter to this lookup.
      View layoutScoreCardsView = rootView.findViewById(id);
      if (layoutScoreCardsView == null) {
        break missingId;
      }
      // The score card binding is built the same way from its include root.
      LayoutBatchScoreCardsBinding layoutScoreCards = LayoutBatchScoreCardsBinding.bind(layoutScoreCardsView);

      id = R.id.layout_students;
      LinearLayout layoutStudents = rootView.findViewById(id);
      if (layoutStudents == null) {
        break missingId;
      }

      id = R.id.layout_subjects;
      LinearLayout layoutSubjects = rootView.findViewById(id);
      if (layoutSubjects == null) {
        break missingId;
      }

      id = R.id.layout_zoom;
      // Also fetched as a plain View, and the two live card includes need different ids for these
      // lookups to find different roots.
      View layoutZoomView = rootView.findViewById(id);
      if (layoutZoomView == null) {
        break missingId;
      }
      // The binding for layoutZoom is built against its own include root, so its views are
      // distinct from those of llLiveStream below.
      LayoutBatchLiveCardBinding layoutZoom = LayoutBatchLiveCardBinding.bind(layoutZoomView);

      id = R.id.ll_live_stream;
      View llLiveStreamView = rootView.findViewById(id);
      if (llLiveStreamView == null) {
        break missingId;
      }
      // The second live card uses the same binding class with a separate include root.
      LayoutBatchLiveCardBinding llLiveStream = LayoutBatchLiveCardBinding.bind(llLiveStreamView);

      id = R.id.notice_card;
      LinearLayout noticeCard = rootView.findViewById(id);
      if (noticeCard == null) {
        break missingId;
      }

      id = R.id.recycler_timings;
      // The timings list is only found here, and this class sets no adapter or layout manager on
      // it.
      RecyclerView recyclerTimings = rootView.findViewById(id);
      if (recyclerTimings == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // The refresh wrapper is found by id like any other view and is not taken from the root,
      // which is a FrameLayout.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add_announcements;
      TextView tvAddAnnouncements = rootView.findViewById(id);
      if (tvAddAnnouncements == null) {
        break missingId;
      }

      id = R.id.tv_batch_name;
      TextView tvBatchName = rootView.findViewById(id);
      if (tvBatchName == null) {
        break missingId;
      }

      id = R.id.tv_create_attendance;
      TextView tvCreateAttendance = rootView.findViewById(id);
      if (tvCreateAttendance == null) {
        break missingId;
      }

      id = R.id.tv_edit_timings;
      TextView tvEditTimings = rootView.findViewById(id);
      if (tvEditTimings == null) {
        break missingId;
      }

      id = R.id.tv_faculty_count;
      TextView tvFacultyCount = rootView.findViewById(id);
      if (tvFacultyCount == null) {
        break missingId;
      }

      id = R.id.tv_faculty_text;
      TextView tvFacultyText = rootView.findViewById(id);
      if (tvFacultyText == null) {
        break missingId;
      }

      id = R.id.tv_join_request_below;
      TextView tvJoinRequestBelow = rootView.findViewById(id);
      if (tvJoinRequestBelow == null) {
        break missingId;
      }

      id = R.id.tv_mark_attendance;
      TextView tvMarkAttendance = rootView.findViewById(id);
      if (tvMarkAttendance == null) {
        break missingId;
      }

      id = R.id.tv_scoreboard_title;
      TextView tvScoreboardTitle = rootView.findViewById(id);
      if (tvScoreboardTitle == null) {
        break missingId;
      }

      id = R.id.tv_student_number_below;
      TextView tvStudentNumberBelow = rootView.findViewById(id);
      if (tvStudentNumberBelow == null) {
        break missingId;
      }

      id = R.id.tv_student_text;
      TextView tvStudentText = rootView.findViewById(id);
      if (tvStudentText == null) {
        break missingId;
      }

      // Visibility plays no part: a hidden or gone view is still found, so only absence from the
      // tree fails.
      id = R.id.tv_view_timings;
      TextView tvViewTimings = rootView.findViewById(id);
      if (tvViewTimings == null) {
        break missingId;
      }

      id = R.id.view_no_batch_info;
      // This is the last lookup in alphabetical order, so reaching the return means every view
      // above was found.
      LinearLayout viewNoBatchInfo = rootView.findViewById(id);
      if (viewNoBatchInfo == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root that is not a FrameLayout fails only
      // once every id has been found.
      return new FragmentBatchOverviewBinding((FrameLayout) rootView, btnPrimaryAction, chipBatchCode, chipBatchCreatedOn, chipSubjects, chipsCourse, groupBatchInfo, imgEditBatch, imgEditTiming, imgFaculty1, imgFaculty2, imgFaculty3, imgShare, imgStudent1, imgStudent2, imgStudent3, includeNotice, layoutActions, layoutAddFaculty, layoutAddStudents, layoutAnnouncements, layoutArchived, layoutAttendance, layoutCourse, layoutEditOptions, layoutFaculties, layoutJoinRequest, layoutManageBatch, layoutManageStudents, layoutScoreCards, layoutStudents, layoutSubjects, layoutZoom, llLiveStream, noticeCard, recyclerTimings, swipeRefresh, tvAddAnnouncements, tvBatchName, tvCreateAttendance, tvEditTimings, tvFacultyCount, tvFacultyText, tvJoinRequestBelow, tvMarkAttendance, tvScoreboardTitle, tvStudentNumberBelow, tvStudentText, tvViewTimings, viewNoBatchInfo);
    }
    // getResourceName gives the full package:type/name form, ending in something like
    // id/tv_batch_name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
