/*
 * Declares the injection entry points for the app's activities and fragments, plus a dialog and
 * ValmeraBuildInfo. Each numbered method receives an object that already exists and fills its
 * injected members from the bindings the component can reach. A screen takes a built instance of
 * this component and calls the method for its own class before it reads any injected field. The
 * interface carries no scope annotation, so every call asks unscoped bindings for fresh objects,
 * while values exposed by AppComponent come from that component. Within one call, supertype
 * members are filled before subtype members, and fields before methods.
 */
package app.di.component;

import co.valmera.app.ValmeraBuildInfo;
import co.valmera.app.ui.meltedor.ui.session.activities.LiveSessionActivity;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity;
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;
import co.valmera.app.ui.common.chatV2.options.CategoryActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.common.customgrading.CustomGradingActivity;
import co.valmera.app.ui.common.deeplink.DeepLinkActivity;
import co.valmera.app.ui.common.deeplink.NotificationLandingActivity;
import co.valmera.app.ui.common.sollevik.SolleVikActivity;
import co.valmera.app.ui.common.edituserprofile.EditUserProfile;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity;
import co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.OtpFragment;
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import co.valmera.app.ui.common.notifications.landing.LandingActivity;
import co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity;
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.zalnoria.RecommendBundleCourseActivity;
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.signup.SignUpActivityV2;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity;
import co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;
import co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity;
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;
import co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;
import co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity;
import co.valmera.app.ui.common.videostore.zalnoRia.selectReceipt.RecommendReceiptActivity;
import co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity;
import co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment;
import co.valmera.app.ui.common.zoom.ZoomWebViewActivity;
import co.valmera.app.ui.live.GoLiveActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.student.cms.question.SingleQuesFragment;
import co.valmera.app.ui.student.cms.report.TestReportActivity;
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment;
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;
import co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import co.valmera.app.ui.tutor.createclass.CreateClassActivity;
import co.valmera.app.ui.tutor.createclass.UpdateClassActivity;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import co.valmera.app.ui.tutor.midetor.MideTorActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity;
import co.valmera.app.ui.tutor.grow.videos.MyVideosActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;
import co.valmera.app.ui.tutor.signups.SignUpsActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import dagger.Component;

import app.di.factory.ActivityModule;
import app.core.base.di.factory.ServiceModule;
import app.di.models.LoginFragment;
import app.main.base.ui.general.models.ModelFragment;
import app.di.notificationpanel.NotificationFragment;
import app.injection.userprofile.UserProfileFragment;
import app.injection.userprofile.menu.StudentAssignmentFragment;
import app.injection.userprofile.parent.CoursesFragment;
import app.injection.userprofile.settings.StudentInfoFragment;
import app.injection.userprofile.payments.StudentPaymentsFragment;
import app.batches.progress.BatchProgressFragment;
import app.injection.userprofile.support.StudentPerformanceFragment;
import app.presenter.injection.StoreFragment;
import app.course.content.CourseContentFragment;
import app.course.updates.CourseUpdatesFragment;
import app.videostore.overview.CourseOverviewFragment;
import app.courses.tab.CoursesTabFragment;
import app.wellenia.WelleNiaFragment;
import app.leaderboard.ui.LeaderboardFragment;
import app.livestream.content.LiveStreamFragment;
import app.presenter.factory.DynamicStoreFragment;
import app.chat.message.ui.MessageFragment;
import app.room.view.RoomFragment;
import app.batches.ui.StudentBatchesFragment;
import app.batch.timings.BatchTimingsFragment;
import app.notice.history.ui.AnnouncementHistoryFragment;
import app.dallelin.TutorAttendanceFragment;
import app.homework.list.HomeworkFragment;
import app.homework.createupdate.HomeworkCreateUpdateFragment;
import app.batch.overview.BatchDetailsFragment;
import app.batch.resources.BatchResourcesFragment;
import app.test.list.BatchTestsFragment;
import app.ui.callnhelp.CallbackDialog;
import app.createtest.setup.UploadQuePaperFragment;
import app.grow.posters.ui.PosterListFragment;
import app.batch.list.BatchesFragment;

/**
 * Dagger generates the implementation of this component at compile time. `dependencies =
 * AppComponent.class` means an `AppComponent` instance must be supplied when the component is
 * built. Only the provision methods `AppComponent` exposes become bindings here, together with
 * whatever `ActivityModule` and `ServiceModule` provide. If a field injected by any type below
 * needs a binding that none of these three supply, the build fails, not the app at runtime.
 */
@Component(dependencies = AppComponent.class,
        modules = {ActivityModule.class, ServiceModule.class})
public interface ActivityComponent {

    // Each method here is a members-injection method: one parameter, `void` return. Dagger fills
    // the argument's `@Inject` fields and methods in place, so the caller passes an instance it
    // already created. Only the parameter's declared type matters to Dagger. The method name and
    // the parameter name `fragment` have no effect, and the order of declarations is irrelevant.
    void injectStructuresSettingsActivity(StructuresSettingsActivity fragment);
    // ZalnoRiaActivity is imported from videostore.zalnoRia, while RecommendBundleCourseActivity
    // comes from common.zalnoria. Java package names are case-sensitive, so these are two
    // unrelated packages, and a class moved between them becomes a different type whose entry here
    // must name the new one.
    void injectZalnoRiaActivity(ZalnoRiaActivity fragment);
    // StudentsFragment and BatchStudentFragment both live in tutor.batchdetails.students but are
    // separate types with separate entries, so each screen has to call the entry that names its
    // own class.
    void injectStudentsFragment(StudentsFragment fragment);
    void injectMessageFragment(MessageFragment fragment);
    // EditHomeworkActivity (homework.createupdate.update) and AddHomeworkActivity
    // (homework.createupdate.create) each have an entry, and HomeworkCreateUpdateFragment from
    // app.homework.createupdate has a third. Injecting an activity fills only that activity, so a
    // fragment it hosts still has to make its own call.
    void injectEditHomeworkActivity(EditHomeworkActivity fragment);
    // This LandingActivity is the one from common.notifications.landing.
    // NotificationLandingActivity from common.deeplink is a different class with its own entry
    // further down.
    void injectLandingActivity(LandingActivity fragment);
    // AgoraLiveClassesActivity and CourseListLiveActivity, which sits in the courseList
    // subpackage, are injected by separate calls. Because the component is unscoped, each call
    // receives its own instances of any unscoped binding.
    void injectAgoraLiveClassesActivity(AgoraLiveClassesActivity fragment);
    void injectWelleNiaFragment(WelleNiaFragment fragment);
    void injectUpgradeProTutorFragment(UpgradeProTutorFragment fragment);
    // CommonRefreshWebViewActivity and CommonWebViewActivity share the common.aboutus package and
    // nearly the same name, yet each needs its own call. The same holds for the other web view
    // screens here: StoreCommonWebViewActivity, CMSWebviewActivity, ZoomWebViewActivity and
    // DalriRiaWebViewActivity.
    void injectCommonRefreshWebViewActivity(CommonRefreshWebViewActivity fragment);
    void injectBatchInfoFragment(BatchInfoFragment fragment);
    // Dagger cannot inject into private fields. An injected field added to any type listed here
    // must be at least package-visible, or the build fails.
    void injectChatsListFragment(ChatsListFragment fragment);
    // `ModelFragment` comes from `app.main.base.ui.general.models`, while `LoginFragment` comes
    // from `app.di.models`. Both still need separate entries, because Dagger does not walk
    // packages to find injectable classes.
    void injectModelFragment(ModelFragment fragment);
    // TimeTableFragment is in tutor.home.timetable.list and CreateEventActivity is in
    // tutor.home.timetable.create. They share a parent package but are injected separately.
    void injectTimeTableFragment(TimeTableFragment fragment);
    // BatchResourcesFragment comes from app.batch.resources. AddResourceActivity,
    // PlayVideoActivity and YTPlayerActivity come from subpackages of
    // tutor.batchdetails.resources, and each has its own entry.
    void injectBatchResourcesFragment(BatchResourcesFragment fragment);
    void injectCourseResellPermissionsActivity(CourseResellPermissionsActivity fragment);
    void injectBatchStudentFragment(BatchStudentFragment fragment);
    // EditUserProfile (common.edituserprofile) and EditProfileActivity (common.profile) are
    // different classes. Check which one a call site passes before changing either entry.
    void injectEditUserProfile(EditUserProfile fragment);
    // CouponUsageDetails is one of the twelve coupon types listed here, each imported from a
    // tutor.couponManagement subpackage. None of their names carries an Activity or Fragment
    // suffix, so the name alone does not tell what kind of component the type is.
    void injectCouponUsageDetails(CouponUsageDetails fragment);
    void injectPosterListFragment(PosterListFragment fragment);
    // DynamicStoreFragment comes from app.presenter.factory and StoreFragment from
    // app.presenter.injection. They are two distinct types with two entries.
    void injectDynamicStoreFragment(DynamicStoreFragment fragment);
    // TaxDetailsActivity, CaretakerSettingsActivity, PaymentNotificationsActivity and
    // StructuresSettingsActivity each sit in a subpackage of tutor.feemanagement.settings.
    // PaymentSettingsActivity sits in that package itself, and all five are injected
    // independently.
    void injectTaxDetailsActivity(TaxDetailsActivity fragment);
    void injectCourseDetailActivity(CourseDetailActivity fragment);
    void injectCourseListLiveActivity(CourseListLiveActivity fragment);
    // `ValmeraBuildInfo` is not a screen, but a members-injection method works for any class
    // with `@Inject` members. The caller must invoke this method itself before using the object,
    // because nothing here triggers it automatically.
    void injectValmeraBuildInfo(ValmeraBuildInfo fragment);
    // TestPerformanceActivity here is from tutor.testdetails. StudentTestPerformanceActivity from
    // student.testdetails is a separate type with its own entry.
    void injectTestPerformanceActivity(TestPerformanceActivity fragment);
    void injectDeleteUserActivity(DeleteUserActivity fragment);
    void injectPayFeeActivity(PayFeeActivity fragment);
    // BatchTabsSettingsActivity lives in a subpackage of tutor.batchdetails.settings, where
    // BatchSettingsActivity and, one level deeper, CownerDetailsActivity also live. Injecting the
    // settings screen fills none of the others.
    void injectBatchTabsSettingsActivity(BatchTabsSettingsActivity fragment);
    // Calling this with an activity that extends `BaseActivity` fills only the fields declared on
    // `BaseActivity` and its superclasses. Subclass fields then depend on that subclass's own
    // method being called as well. Calling both on the same instance injects the shared base
    // fields twice, and the second pass replaces the first values.
    void injectBaseActivity(BaseActivity fragment);
    void injectDalriRiaWebViewActivity(DalriRiaWebViewActivity fragment);
    void injectCouponDetails(CouponDetails fragment);
    void injectAnnouncementHistoryFragment(AnnouncementHistoryFragment fragment);
    // AllFiltersActivity (videostore.genericfilters.allfilters) and ShowAllFiltersActivity
    // (common.chat.chatwindow) belong to different features despite the similar names.
    void injectAllFiltersActivity(AllFiltersActivity fragment);
    void injectShowAllFiltersActivity(ShowAllFiltersActivity fragment);
    void injectCouponCourseDetails(CouponCourseDetails fragment);
    void injectEzCreditSchemesActivity(EzCreditSchemesActivity fragment);
    void injectStudentHwActivity(StudentHwActivity fragment);
    // StructureInstallmentsActivity and EditInstallmentActivity share
    // feemanagement.structure.installments. PaymentsInstallmentsActivity comes from
    // feemanagement.feerecord.installments, so it is a third, separate type.
    void injectStructureInstallmentsActivity(StructureInstallmentsActivity fragment);
    // OfflineDownloadActivity and OfflineDownloadFilesActivity share common.offline.download.
    // OnlineExoPlayerActivity, despite its name, comes from common.offline.player.
    void injectOfflineDownloadActivity(OfflineDownloadActivity fragment);
    // CreateGroupActivity, CreateBroadcastActivity, SelectRecipientActivity and CategoryActivity
    // all come from common.chatV2 subpackages. Each is filled only by its own call.
    void injectCreateGroupActivity(CreateGroupActivity fragment);
    void injectCourseUpdatesFragment(CourseUpdatesFragment fragment);
    void injectStudentInfoFragment(StudentInfoFragment fragment);
    void injectCouponHelp(CouponHelp fragment);
    void injectOnlineBatchSettingsActivity(OnlineBatchSettingsActivity fragment);
    // ContentActivity (videostore.batchdetail) and CourseContentFragment (app.course.content) have
    // their own entries. One does not inject the other even if it hosts it.
    void injectContentActivity(ContentActivity fragment);
    // `CallbackDialog` is injected the same way as the activities and fragments. Its fields are
    // empty until the owning code calls this method, so code that reads them earlier sees `null`.
    void injectCallbackDialog(CallbackDialog fragment);
    // The createbatch screens, CreateBatchActivity, BatchInfoFragment, SelectStudentsFragment,
    // SelectActivity and UpdateBatchActivity, are spread across the list rather than grouped, so
    // searching by type name is the way to find each entry.
    void injectCreateBatchActivity(CreateBatchActivity fragment);
    // BatchDetailsFragment is imported from app.batch.overview, not from tutor.batchdetails, where
    // BatchDetailsActivity lives.
    void injectBatchDetailsFragment(BatchDetailsFragment fragment);
    void injectCreateMessageActivity(CreateMessageActivity fragment);
    // Four attendance types have entries: AttendanceActivity (tutor.attendance),
    // AttendanceFragment (tutor.attendance.viewmark), TutorAttendanceFragment (app.dallelin) and
    // StudentAttendanceFragment (student.attendance).
    void injectAttendanceActivity(AttendanceActivity fragment);
    // TestTimingsFragment, TestTypeFragment, SelectChapterFragment and SelectTopicFragment sit
    // under tutor.createtest beside CreateTestActivity. UploadQuePaperFragment belongs to the same
    // flow by name but is imported from app.createtest.setup.
    void injectTestTimingsFragment(TestTimingsFragment fragment);

    // The blank line above has no meaning to Dagger. Methods can be regrouped or moved freely
    // without changing the generated code.
    void injectCoursesFragment(CoursesFragment fragment);
    // AddStudentsActivity has AddStudentFromContactsActivity and AddContactManuallyActivity in its
    // subpackages. The three are injected by three separate calls.
    void injectAddStudentsActivity(AddStudentsActivity fragment);
    void injectSelectHomeworkStudentActivity(SelectHomeworkStudentActivity fragment);
    // UserProfileFragment is from app.injection.userprofile, and UserProfileActivity is from
    // common.userprofile. These two are distinct types.
    void injectUserProfileFragment(UserProfileFragment fragment);
    void injectSignUpsActivity(SignUpsActivity fragment);
    void injectOnlineExoPlayerActivity(OnlineExoPlayerActivity fragment);
    void injectCouponSelectedCourses(CouponSelectedCourses fragment);
    void injectCouponHistory(CouponHistory fragment);
    void injectChatContactsActivity(ChatContactsActivity fragment);
    void injectStudentKycActivity(StudentKycActivity fragment);
    // PaymentsActivity, PaymentsListingActivity, StudentPaymentsFragment and
    // PaymentStudentsFragment come from four different packages. The last two use the same words
    // in a different order, which is easy to mix up when editing call sites.
    void injectPaymentsActivity(PaymentsActivity fragment);
    void injectEditInstallmentActivity(EditInstallmentActivity fragment);
    void injectSolutionsActivity(SolutionsActivity fragment);
    void injectAfterTutorSignupActivity(AfterTutorSignupActivity fragment);
    // BatchesFragment and BatchTimingsFragment come from app.batch, while StudentBatchesFragment
    // and BatchProgressFragment come from app.batches. AllBatchesActivity comes from
    // tutor.home.batcheslist.allbatches.
    void injectAllBatchesActivity(AllBatchesActivity fragment);
    // `OtpFragment` (`loginV2` package) and `OtpActivity` are distinct types with separate
    // methods. Removing one does not cover the other.
    void injectOtpFragment(OtpFragment fragment);
    void injectTutorAttendanceFragment(TutorAttendanceFragment fragment);
    // BatchTimingActivity (tutor.batchTimings, singular) and BatchTimingsFragment
    // (app.batch.timings, plural) are different types.
    void injectBatchTimingActivity(BatchTimingActivity fragment);
    // PlayVideoActivity, YTPlayerActivity, GrowVideoPlayActivity and OnlineExoPlayerActivity are
    // four separate player screens, and each one depends on its own entry.
    void injectPlayVideoActivity(PlayVideoActivity fragment);
    void injectStudentHomeworkDetailActivity(StudentHomeworkDetailActivity fragment);
    // PaidFragment, UnpaidFragment and UpcomingFragment are siblings under tutor.feemanagement.
    // Each fragment instance must call its own method.
    void injectPaidFragment(PaidFragment fragment);
    // There are eight enquiry types, from tutor.enquiry subpackages. EnquiryDetailsActivity
    // (enquiry.details) and EnquiryDetailsFragment (enquiry.enterdetails) differ only in suffix.
    void injectEnquiryHistoryActivity(EnquiryHistoryActivity fragment);
    void injectCreateEventActivity(CreateEventActivity fragment);
    void injectCheckUserActivity(CheckUserActivity fragment);
    void injectEditEnquiryActivity(EditEnquiryActivity fragment);
    void injectOtpActivity(OtpActivity fragment);
    void injectInstructionsActivity(InstructionsActivity fragment);
    void injectStoreFacultiesActivity(StoreFacultiesActivity fragment);
    // HomeworkFragment comes from app.homework.list. HomeworkDetailActivity (tutor) and
    // StudentHomeworkDetailActivity (student) are two further homework types with their own
    // entries.
    void injectHomeworkFragment(HomeworkFragment fragment);
    void injectCustomGradingActivity(CustomGradingActivity fragment);
    // SelectContactsFragment is from common.selectcontacts. AddStudentFromContactsActivity and
    // AddParentFromContactsActivity are separate screens and are not covered by this entry.
    void injectSelectContactsFragment(SelectContactsFragment fragment);
    void injectSignUpTypeActivity(SignUpTypeActivity fragment);
    void injectAssignTestToStudentsActivity(AssignTestToStudentsActivity fragment);
    void injectStudentBatchDetailsActivity(StudentBatchDetailsActivity fragment);
    // CoursesTabFragment (app.courses.tab) and CoursesFragment (app.injection.userprofile.parent)
    // are unrelated by package.
    void injectCoursesTabFragment(CoursesTabFragment fragment);
    void injectPaymentSettingsActivity(PaymentSettingsActivity fragment);
    void injectStudentAttendanceFragment(StudentAttendanceFragment fragment);
    void injectUnpaidFragment(UnpaidFragment fragment);
    void injectCreditInfoActivity(CreditInfoActivity fragment);
    // StoreCommonWebViewFragment and StoreCommonWebViewActivity share common.videostore.webview.
    // An activity's call leaves the fragment it shows uninjected.
    void injectStoreCommonWebViewFragment(StoreCommonWebViewFragment fragment);
    void injectCourseOverviewFragment(CourseOverviewFragment fragment);
    void injectUpcomingFragment(UpcomingFragment fragment);
    // LiveSessionActivity is imported from co.valmera.app.ui.meltedor.ui.session.activities.
    // GoLiveActivity and LiveStreamFragment are separate live types with their own entries.
    void injectLiveSessionActivity(LiveSessionActivity fragment);
    void injectSearchStudentActivity(SearchStudentActivity fragment);
    void injectStudentAssignmentFragment(StudentAssignmentFragment fragment);
    // CreateClassActivity and UpdateClassActivity come from the same tutor.createclass package but
    // need one call each.
    void injectCreateClassActivity(CreateClassActivity fragment);
    void injectCreateCoupon(CreateCoupon fragment);
    void injectEnquiryDetailsActivity(EnquiryDetailsActivity fragment);
    void injectFolderDetailActivity(FolderDetailActivity fragment);
    void injectSmsRechargeActivity(SmsRechargeActivity fragment);
    void injectTestTypeFragment(TestTypeFragment fragment);
    // UpdateBatchActivity, UpdateClassActivity and UpdateTestActivity are three different update
    // screens, from createbatch.batchupdate, createclass and testdetails.testupdate.
    void injectUpdateBatchActivity(UpdateBatchActivity fragment);
    // `LoginFragment` here is the class imported from `app.di.models`. Another class with the same
    // simple name in a different package would need its own method with a fully qualified
    // parameter type.
    void injectLoginFragment(LoginFragment fragment);
    void injectCownerDetailsActivity(CownerDetailsActivity fragment);
    void injectStoreFragment(StoreFragment fragment);
    // ParentHomeActivity, StudentHomeActivity and HomeActivity (tutor.home) are three home
    // screens. Each is filled only by its own method.
    void injectParentHomeActivity(ParentHomeActivity fragment);
    void injectCreateNotificationsActivity(CreateNotificationsActivity fragment);
    void injectOfflineDownloadFilesActivity(OfflineDownloadFilesActivity fragment);
    void injectUpdateClassActivity(UpdateClassActivity fragment);
    // LoginBottomSheetActivity shares the common.loginV2 package with OtpFragment, yet injecting
    // the activity leaves a hosted OtpFragment untouched.
    void injectLoginBottomSheetActivity(LoginBottomSheetActivity fragment);
    void injectAddEditParentActivity(AddEditParentActivity fragment);
    void injectPaymentsListingActivity(PaymentsListingActivity fragment);
    void injectCaretakerSettingsActivity(CaretakerSettingsActivity fragment);
    void injectCommonWebViewActivity(CommonWebViewActivity fragment);
    void injectEnquiryDetailsFragment(EnquiryDetailsFragment fragment);
    void injectNotificationDetailActivity(NotificationDetailActivity fragment);
    void injectEditCourseActivity(EditCourseActivity fragment);
    void injectCourseListingActivity(CourseListingActivity fragment);
    void injectMideTorActivity(MideTorActivity fragment);
    void injectReferEarnActivity(ReferEarnActivity fragment);
    // Activities reached from outside the app, such as the deep-link and notification-landing
    // entry points, must still call their method before touching injected fields. Nothing in this
    // interface runs on its own when the activity starts.
    void injectDeepLinkActivity(DeepLinkActivity fragment);
    void injectKSplashActivity(KSplashActivity fragment);
    void injectBatchesFragment(BatchesFragment fragment);
    void injectNotificationLandingActivity(NotificationLandingActivity fragment);
    void injectBatchProgressFragment(BatchProgressFragment fragment);
    void injectSingleQuesFragment(SingleQuesFragment fragment);
    void injectHomeworkDetailActivity(HomeworkDetailActivity fragment);
    void injectStoreTestStatsActivity(StoreTestStatsActivity fragment);
    void injectUploadAnswerSheetActivity(UploadAnswerSheetActivity fragment);
    // This entry, like the one below, names its parameter by its fully qualified class name
    // instead of an import. Dagger resolves it to the same type either way.
    void injectShipmentAddressActivity(co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressActivity fragment);
    void injectAddResourceActivity(co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity fragment);
    // StudentDashboardFragment (student.dashboard) and DashboardFragment (tutor.home.dashboard)
    // are distinct and each needs its own call.
    void injectStudentDashboardFragment(StudentDashboardFragment fragment);
    void injectGoLiveActivity(GoLiveActivity fragment);
    // CategoryListingActivity comes from common.videostore.categoryListing. CategoryActivity comes
    // from common.chatV2.options and belongs to chat, not to the store.
    void injectCategoryListingActivity(CategoryListingActivity fragment);
    void injectSelectChapterFragment(SelectChapterFragment fragment);
    void injectDashboardFragment(DashboardFragment fragment);
    void injectSelectStudentsFragment(SelectStudentsFragment fragment);
    void injectMyVideosActivity(MyVideosActivity fragment);
    void injectPaymentsInstallmentsActivity(PaymentsInstallmentsActivity fragment);
    // RecipientDetailsActivity sits two levels under common.notifications.create, below
    // NotificationRecipientsActivity and CreateNotificationsActivity. All three are injected
    // separately.
    void injectRecipientDetailsActivity(RecipientDetailsActivity fragment);
    void injectFeeStructureActivity(FeeStructureActivity fragment);
    void injectCouponShare(CouponShare fragment);
    void injectAnnouncementPreviewActivity(AnnouncementPreviewActivity fragment);
    void injectAddStudentFromContactsActivity(AddStudentFromContactsActivity fragment);
    void injectCounsellingActivity(CounsellingActivity fragment);
    void injectBatchDetailsActivity(BatchDetailsActivity fragment);
    void injectStudentListActivity(StudentListActivity fragment);
    // CommonOnlinePayActivity (common.utils) and PayFeeActivity (student.payfee) are separate
    // payment screens with separate entries.
    void injectCommonOnlinePayActivity(CommonOnlinePayActivity fragment);
    void injectEnquiriesActivity(EnquiriesActivity fragment);
    void injectChatWindowActivity(ChatWindowActivity fragment);
    void injectEditProfileActivity(EditProfileActivity fragment);
    void injectSettingsActivity(SettingsActivity fragment);
    // TestStatsFragment comes from tutor.testdetails.stats. StoreTestStatsActivity comes from
    // common.videostore.teststats, so the two are unrelated.
    void injectTestStatsFragment(TestStatsFragment fragment);
    void injectStudentPaymentDetailsActivity(StudentPaymentDetailsActivity fragment);
    void injectRecordPaymentActivity(RecordPaymentActivity fragment);
    void injectAssignLeadActivity(AssignLeadActivity fragment);

    // Removing any method from this interface still compiles here. It breaks only the call sites
    // that reference it, so search for callers before deleting an entry.
    void injectCouponStudentDetails(CouponStudentDetails fragment);
    void injectCreateTestActivity(CreateTestActivity fragment);
    void injectAddContactManuallyActivity(AddContactManuallyActivity fragment);
    void injectStudentTestPerformanceActivity(StudentTestPerformanceActivity fragment);
    void injectEnquiryFilterActivity(EnquiryFilterActivity fragment);
    void injectAddParentFromContactsActivity(AddParentFromContactsActivity fragment);
    void injectStudentPaymentsFragment(StudentPaymentsFragment fragment);
    // NotificationPanelActivity is imported from common.notifications.recieve, spelled as the
    // package is. NotificationFragment comes from app.di.notificationpanel.
    void injectNotificationPanelActivity(NotificationPanelActivity fragment);
    void injectCourseContentFragment(CourseContentFragment fragment);
    void injectCouponStudentSelection(CouponStudentSelection fragment);
    void injectOnlineBatchDetailActivity(OnlineBatchDetailActivity fragment);
    void injectYTPlayerActivity(YTPlayerActivity fragment);
    void injectLiveStreamFragment(LiveStreamFragment fragment);
    // MultiItemSelectActivity (videostore.editCourse.subcategorySelection) and SelectActivity
    // (tutor.createbatch.selectitem) are different selection screens.
    void injectMultiItemSelectActivity(MultiItemSelectActivity fragment);
    void injectUserProfileActivity(UserProfileActivity fragment);
    void injectRoomFragment(RoomFragment fragment);
    void injectCouponCreateDiscountType(CouponCreateDiscountType fragment);
    void injectCategoryActivity(CategoryActivity fragment);
    void injectRecommendBundleCourseActivity(RecommendBundleCourseActivity fragment);
    void injectNotificationRecipientsActivity(NotificationRecipientsActivity fragment);
    void injectFeeRecordActivity(FeeRecordActivity fragment);
    void injectEditTestMarksFragment(EditTestMarksFragment fragment);
    void injectBatchSettingsActivity(BatchSettingsActivity fragment);
    void injectGrowVideoPlayActivity(GrowVideoPlayActivity fragment);
    void injectCouponListing(CouponListing fragment);
    void injectSolleVikActivity(SolleVikActivity fragment);
    void injectStoreCommonWebViewActivity(StoreCommonWebViewActivity fragment);
    void injectUpdateTestActivity(UpdateTestActivity fragment);
    void injectLeaderboardFragment(LeaderboardFragment fragment);
    void injectNotificationFragment(NotificationFragment fragment);
    // `SignUpActivityV2` and `SignupActivity` are separate types, each with its own method. The
    // two names differ only in case and suffix, so check which one a call site actually uses.
    void injectSignUpActivityV2(SignUpActivityV2 fragment);
    // UploadQuePaperFragment and UploadAnswerSheetActivity (common.videostore.subjectiveTest) are
    // different types, each injected by its own method.
    void injectUploadQuePaperFragment(UploadQuePaperFragment fragment);
    void injectAttendanceFragment(AttendanceFragment fragment);
    void injectPaymentStudentsFragment(PaymentStudentsFragment fragment);
    void injectSelectActivity(SelectActivity fragment);
    void injectSignupActivity(SignupActivity fragment);
    void injectAddHomeworkActivity(AddHomeworkActivity fragment);
    void injectAddEnquiryActivity(AddEnquiryActivity fragment);
    // TestReportActivity, SolutionsActivity, InstructionsActivity, TestTakingActivity,
    // SingleQuesFragment and CMSWebviewActivity all come from student.cms subpackages.
    void injectTestReportActivity(TestReportActivity fragment);
    void injectRecommendReceiptActivity(RecommendReceiptActivity fragment);
    void injectTestTakingActivity(TestTakingActivity fragment);
    void injectRequestedStudentsActivity(RequestedStudentsActivity fragment);
    void injectSelectTopicFragment(SelectTopicFragment fragment);
    void injectStudentPerformanceFragment(StudentPerformanceFragment fragment);
    void injectCreateBroadcastActivity(CreateBroadcastActivity fragment);
    void injectBatchTimingsFragment(BatchTimingsFragment fragment);
    void injectHomeworkCreateUpdateFragment(HomeworkCreateUpdateFragment fragment);
    void injectCMSWebviewActivity(CMSWebviewActivity fragment);
    void injectPaymentNotificationsActivity(PaymentNotificationsActivity fragment);
    void injectCreditManagementActivity(CreditManagementActivity fragment);
    // StudentDetailsActivity (tutor.studentDetails), StudentBatchDetailsActivity
    // (student.batchdetails) and StudentPaymentDetailsActivity
    // (feemanagement.students.paymentdetails) are three separate types.
    void injectStudentDetailsActivity(StudentDetailsActivity fragment);
    void injectStudyMaterialFragment(StudyMaterialFragment fragment);

    // A type added here with no `@Inject` members compiles and injection does nothing. A type
    // whose `@Inject` constructor or fields need an unbound dependency fails the build and names
    // the missing binding.
    void injectZoomWebViewActivity(ZoomWebViewActivity fragment);
    void injectSelectRecipientActivity(SelectRecipientActivity fragment);
    void injectStudentHomeActivity(StudentHomeActivity fragment);
    void injectStudentBatchesFragment(StudentBatchesFragment fragment);
    void injectHomeActivity(HomeActivity fragment);
    void injectSelectTagsActivity(SelectTagsActivity fragment);
    // FreeResourcesActivity, SelectTagsActivity, StudyMaterialFragment and FolderDetailActivity
    // all come from common.freeresources and its subpackages.
    void injectFreeResourcesActivity(FreeResourcesActivity fragment);
    // Dagger also accepts members-injection methods that return their parameter type and hand back
    // the same instance. Every entry here returns void, so callers keep their own reference rather
    // than chaining on the result.
    void injectBatchTestsFragment(BatchTestsFragment fragment);

}
