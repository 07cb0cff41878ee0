/*
 * Supplies Dagger with objects tied to one Android activity: the activity itself (also as its
 * Context), a Firebase messaging handle, a messaging helper, a scheduler source, a new RxJava
 * disposable container, a time picker fragment, and a long list of screen contracts. The activity
 * comes in through the constructor and is stored in a field. Two provider methods read it back, so
 * anything that asks for Activity or Context gets that same object. Most remaining methods take a
 * concrete presenter or store that Dagger builds elsewhere in the graph and return it typed as the
 * interface that screens inject. No method carries a scope annotation, so Dagger calls each one
 * again for every injection request.
 */
package app.di.factory;

import android.app.Activity;
import android.content.Context;

import co.valmera.app.ui.base.BasePresenter;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Module;
import dagger.Provides;

/**
 * Module for activity scoped Objects
 */
@Module
public class ActivityModule {

    /**
     * Read on every call to provideActivity and provideContext rather than captured once, so
     * assigning a different Activity here after construction changes what later injections
     * receive, while objects injected earlier keep the old reference. Being public, it can be
     * reassigned by any code holding the module.
     */
    public Activity activity;

    /**
     * Dagger cannot create a module whose constructor needs arguments, so the code that builds the
     * component must construct this module with the activity and pass it to the component's
     * builder or factory before any injection runs.
     */
    public ActivityModule(Activity activity) {
        // Null is not checked here. Neither provider below is marked nullable, so Dagger's
        // generated code would throw when the first injection asks for Activity or Context.
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        // Returns the stored activity itself rather than a new object, so every screen piece that
        // injects Activity shares the instance given to the constructor.
        return activity;
    }

    @Provides
    public FirebaseMessaging provideFirebaseMessaging() {
        // getInstance returns Firebase's shared default messaging object, so every injection gets
        // the same instance even though this method runs per request.
        return FirebaseMessaging.getInstance();
    }

    @Provides
    public app.ui.dialog2.TimePickerDialogFragment provideTimePickerDialogFragment() {
        // A new fragment is created on every request. Two injection points in one activity
        // therefore hold separate dialog fragments, and showing or dismissing one leaves the other
        // untouched.
        return new app.ui.dialog2.TimePickerDialogFragment();
    }

    @Provides
    public app.util.MessagingHelper provideMessagingHelper() {
        // Delegates to the helper's static accessor instead of constructing it here, so injected
        // code receives whatever instance that accessor keeps.
        return app.util.MessagingHelper.getInstance();
    }

    @Provides
    public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
        // Built fresh per request. For example, if a presenter and its activity each inject a
        // CompositeDisposable, they receive two containers, and calling dispose() on the
        // presenter's container leaves subscriptions added to the activity's container running.
        // Each owner must dispose its own container.
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Provides
    public Context provideContext() {
        // Context is satisfied by the same activity, not by an application context. Anything
        // injected with Context holds a reference to the activity and uses its theme, and keeping
        // it past the activity's destruction keeps the activity reachable.
        return activity;
    }

    @Provides
    public app.util.SchedulerProvider provideSchedulers() {
        // Binds the SchedulerProvider interface from app.util to SchedulerProviderImpl from
        // app.utils.rx, with a new implementation object for each request. Pointing every consumer
        // at a different scheduler source only needs this line changed.
        return new app.utils.rx.SchedulerProviderImpl();
    }

    // Each presenter below is bound to the contract it implements.

    @Provides
    public app.ui.videostore.batchsettings.BatchCodePresenter<app.ui.videostore.batchsettings.BatchCodeView> batchCodePresenter(app.ui.videostore.batchsettings.BatchCodePresenterImpl<app.ui.videostore.batchsettings.BatchCodeView> provider) {
        // Returns the argument unchanged. Dagger builds BatchCodePresenterImpl through whatever
        // binding exists for that exact parameterized type, and this method exposes it under the
        // BatchCodePresenter key. The type argument is part of the key, so a request for
        // BatchCodePresenter with another view type finds no binding and fails when the graph is
        // compiled.
        return provider;
    }

    /**
     * Caretaker settings code injects CaretakerSettingsMvpPresenter and receives the
     * CaretakerSettingsPresenter instance. Both sides carry CaretakerSettingsView as the type
     * argument, which must stay in step for the key to match.
     */
    @Provides
    public app.feemanagement.settings.caretaker.CaretakerSettingsMvpPresenter<app.feemanagement.settings.caretaker.CaretakerSettingsView> caretakerSettingsMvpPresenter(app.feemanagement.settings.caretaker.CaretakerSettingsPresenter<app.feemanagement.settings.caretaker.CaretakerSettingsView> provider) {
        return provider;
    }

    @Provides
    public app.chat.contacts.ChatContactsMvpPresenter<app.chat.contacts.ChatContactsMvpView> chatContactsMvpPresenter(app.chat.contacts.ChatContactsPresenterImpl<app.chat.contacts.ChatContactsMvpView> provider) {
        return provider;
    }

    /**
     * The key here is CouponBaseContract<?>, wildcard included, so an injection site must declare
     * exactly that wildcard type. Asking for the contract with a concrete type argument would not
     * match this method.
     */
    @Provides
    public app.coupon.injection.share.CouponBaseContract<?> couponBaseContract(app.coupon.injection.share.CouponBasePresenter<?> provider) {
        return provider;
    }

    /**
     * The bound interface is CouponListingView with CouponListingDataView, and the object behind
     * it is the CouponListingPresenter that Dagger builds, so code injecting that interface talks
     * directly to the presenter.
     */
    @Provides
    public app.coupon.injection.listing.CouponListingView<app.coupon.injection.listing.CouponListingDataView> couponListingView(app.coupon.injection.listing.CouponListingPresenter<app.coupon.injection.listing.CouponListingDataView> provider) {
        return provider;
    }

    /**
     * Code that asks for DownloadableContentView with CourseOverviewView receives the
     * CourseOverviewPresenter object. Anything else that injects CourseOverviewPresenter directly
     * gets a separate instance unless that class is scoped elsewhere.
     */
    @Provides
    public app.videostore.overview.DownloadableContentView<app.videostore.overview.CourseOverviewView> downloadableContentView(app.videostore.overview.CourseOverviewPresenter<app.videostore.overview.CourseOverviewView> provider) {
        return provider;
    }

    @Provides
    public app.homework.edit.view.EditHomeworkMvpPresenter<app.homework.edit.view.EditHomeworkMvpView> editHomeworkMvpPresenter(app.homework.edit.view.EditHomeworkPresenter<app.homework.edit.view.EditHomeworkMvpView> provider) {
        return provider;
    }

    @Provides
    public app.ui.profile.edit.EditProfileMvpPresenter<app.ui.profile.edit.EditProfileMvpView> editProfileMvpPresenter(app.ui.profile.edit.EditProfilePresenter<app.ui.profile.edit.EditProfileMvpView> provider) {
        return provider;
    }

    @Provides
    public app.injection.userprofile.payments.PaymentsPresenter<app.injection.userprofile.payments.PaymentsView> paymentsPresenter(app.injection.userprofile.payments.PaymentsPresenterImpl<app.injection.userprofile.payments.PaymentsView> provider) {
        return provider;
    }

    /**
     * The injected key is AddEnquiryMvpView with AddEnquiryView, and the value is the
     * AddEnquiryPresenter passed in. Callers see only the interface's methods.
     */
    @Provides
    public app.tutor.enquiry.create.AddEnquiryMvpView<app.tutor.enquiry.create.AddEnquiryView> provideAddEnquiryPresenter(app.tutor.enquiry.create.AddEnquiryPresenter<app.tutor.enquiry.create.AddEnquiryView> presenter) {
        return presenter;
    }

    /**
     * Both types here live under com.learning.app rather than app. Dagger keys use fully qualified
     * names, so these add-homework types cannot clash with similarly named types in other
     * packages.
     */
    @Provides
    public com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpPresenter<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView> provideAddHomeworkPresenter(com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkPresenter<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView> presenter) {
        return presenter;
    }

    /**
     * The tag selection screen injects AddTagPresenterView and gets the AddTagPresenter built with
     * AddTagMvpView as its type argument.
     */
    @Provides
    public app.ui.freeresources.selecttags.di.AddTagPresenterView<app.ui.freeresources.selecttags.di.AddTagMvpView> provideAddTagPresenterView(app.ui.freeresources.selecttags.di.AddTagPresenter<app.ui.freeresources.selecttags.di.AddTagMvpView> provider) {
        return provider;
    }

    @Provides
    public app.announcement.preview.AnnouncementPreviewPresenter<app.announcement.preview.AnnouncementPreviewView> provideAnnouncementPreviewPresenter(app.announcement.preview.AnnouncementPreviewPresenterImpl<app.announcement.preview.AnnouncementPreviewView> presenter) {
        return presenter;
    }

    @Provides
    public app.attendance.AttendancePresenter<app.attendance.AttendanceView> provideAttendancePresenter(app.attendance.AttendancePresenterImpl<app.attendance.AttendanceView> presenter) {
        return presenter;
    }

    /**
     * BatchInfoView with BatchInfoMvpView resolves to the BatchInfoPresenter instance. The
     * argument is returned as is, so whatever Dagger needs to build that presenter must already be
     * in the graph.
     */
    @Provides
    public app.batch.info.BatchInfoView<app.batch.info.BatchInfoMvpView> provideBatchInfoView(app.batch.info.BatchInfoPresenter<app.batch.info.BatchInfoMvpView> presenter) {
        return presenter;
    }

    /**
     * The feestructure package has no app prefix. The parameterized BatchSelectionPresenter
     * interface is backed by BatchSelectionPresenterImpl using the same BatchSelectionView
     * argument.
     */
    @Provides
    public feestructure.presenter.BatchSelectionPresenter<feestructure.presenter.BatchSelectionView> provideBatchSelectionPresenter(feestructure.presenter.BatchSelectionPresenterImpl<feestructure.presenter.BatchSelectionView> provider) {
        return provider;
    }

    @Provides
    public app.ui.batch.detail.settings.BatchSettingsPresenterContract<app.ui.batch.detail.settings.BatchSettingsView> provideBatchSettingsPresenter(app.ui.batch.detail.settings.BatchSettingsPresenter<app.ui.batch.detail.settings.BatchSettingsView> provider) {
        return provider;
    }

    @Provides
    public tutor.batch.settings.tabs.injection.BatchTabsPresenterContract<tutor.batch.settings.tabs.injection.BatchTabsView> provideBatchTabsPresenter(tutor.batch.settings.tabs.injection.BatchTabsPresenter<tutor.batch.settings.tabs.injection.BatchTabsView> provider) {
        return provider;
    }

    @Provides
    public app.batch.timings.BatchTimingsPresenter<app.batch.timings.TimingView> provideBatchTimingsPresenter(app.batch.timings.BatchTimingPresenter<app.batch.timings.TimingView> provider) {
        return provider;
    }

    @Provides
    public app.chat.broadcast.BroadcastPresenter<app.chat.broadcast.BroadcastView> provideBroadcastPresenter(app.chat.broadcast.BroadcastPresenterImpl<app.chat.broadcast.BroadcastView> presenter) {
        return presenter;
    }

    /**
     * Binds a store rather than a presenter. CalendarStore, parameterized by CalendarState, is
     * exposed as CalendarContract, and the exact state type must match at the injection site.
     */
    @Provides
    public app.coupon.create.di.CalendarContract<app.coupon.create.di.CalendarState> provideCalendarStore(app.coupon.create.di.CalendarStore<app.coupon.create.di.CalendarState> store) {
        return store;
    }

    @Provides
    public app.wellenia.CardActionsView<app.wellenia.DynamicCardBindingView> provideCardActions(app.wellenia.WelleNiaPresenter<app.wellenia.DynamicCardBindingView> provider) {
        return provider;
    }

    /**
     * This CategoryPresenter comes from app.chat.options. Another interface with the same simple
     * name is bound just below from app.videostore.category, and because keys are fully qualified
     * the two never collide.
     */
    @Provides
    public app.chat.options.CategoryPresenter<app.chat.options.CategoryView> provideCategoryOptionsPresenter(app.chat.options.CategoryPresenterImpl<app.chat.options.CategoryView> provider) {
        return provider;
    }

    /**
     * The video store category screen gets CategoryPresenterImpl from its own package, independent
     * of the chat options binding above.
     */
    @Provides
    public app.videostore.category.CategoryPresenter<app.videostore.category.CategoryView> provideCategoryPresenter(app.videostore.category.CategoryPresenterImpl<app.videostore.category.CategoryView> presenter) {
        return presenter;
    }

    @Provides
    public app.chat.recipient.ChatRecipientView<app.chat.recipient.ChatUsersView> provideChatRecipientView(app.chat.recipient.ChatUsersPresenter<app.chat.recipient.ChatUsersView> provider) {
        return provider;
    }

    /**
     * ChatStore with ChatState is served by a ViewerSource instance, so code injecting the store
     * interface works against that source object.
     */
    @Provides
    public app.coupon.injection.createDiscountType.ChatStore<app.coupon.injection.createDiscountType.ChatState> provideChatStore(app.coupon.injection.createDiscountType.ViewerSource<app.coupon.injection.createDiscountType.ChatState> source) {
        return source;
    }

    @Provides
    public app.tutor.chatslist.ChatsListMvpPresenter<app.tutor.chatslist.ChatsListMvpView> provideChatsListPresenter(app.tutor.chatslist.ChatsListPresenter<app.tutor.chatslist.ChatsListMvpView> presenter) {
        return presenter;
    }

    /**
     * CheckUserMvpPresenter is bound to CheckUserPresenter from the same package, with
     * CheckUserMvpView as the type argument on both sides.
     */
    @Provides
    public e.a.a.w.c.checkuser.CheckUserMvpPresenter<e.a.a.w.c.checkuser.CheckUserMvpView> provideCheckUserPresenter(e.a.a.w.c.checkuser.CheckUserPresenter<e.a.a.w.c.checkuser.CheckUserMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.presenter.composemessage.ComposeMessageMvpPresenter<app.ui.presenter.composemessage.ComposeMessageMvpView> provideComposeMessagePresenter(app.ui.presenter.composemessage.ComposeMessagePresenter<app.ui.presenter.composemessage.ComposeMessageMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.di.createnotifications.recipients.details.ComposeContract<app.di.createnotifications.recipients.details.ComposeView> provideComposePresenter(app.di.createnotifications.recipients.details.ComposePresenter<app.di.createnotifications.recipients.details.ComposeView> provider) {
        return provider;
    }

    /**
     * Requests for ChatWindowView with ReportChatView are answered with the ConversationPresenter
     * built for that view type.
     */
    @Provides
    public chat.conversation.presenter.ChatWindowView<chat.conversation.presenter.ReportChatView> provideConversationPresenter(chat.conversation.presenter.ConversationPresenter<chat.conversation.presenter.ReportChatView> presenter) {
        return presenter;
    }

    @Provides
    public e.a.a.w.c.counselling.CounsellingPresenter<e.a.a.w.c.counselling.CounsellingView> provideCounsellingPresenter(e.a.a.w.c.counselling.CounsellingPresenterImpl<e.a.a.w.c.counselling.CounsellingView> provider) {
        return provider;
    }

    @Provides
    public app.coupon.injection.courseDetails.CouponCourseSelectionView<app.coupon.injection.courseDetails.CouponCourseView> provideCouponCourseSelectionView(app.coupon.injection.courseDetails.CouponCoursePresenter<app.coupon.injection.courseDetails.CouponCourseView> presenter) {
        return presenter;
    }

    /**
     * Another wildcard key: only an injection site declaring CouponHelpContract<?> exactly is
     * served, and it receives the CouponHelpPresenter instance.
     */
    @Provides
    public app.coupon.injection.help.CouponHelpContract<?> provideCouponHelp(app.coupon.injection.help.CouponHelpPresenter<?> provider) {
        return provider;
    }

    @Provides
    public app.coupon.presenter.selection.StudentSelectionContract<app.coupon.presenter.selection.CouponStudentsView> provideCouponStudentsPresenter(app.coupon.presenter.selection.CouponStudentsPresenter<app.coupon.presenter.selection.CouponStudentsView> presenter) {
        return presenter;
    }

    @Provides
    public app.coupon.details.di.CouponUpdateMvpPresenter<app.coupon.details.di.CouponUpdateView> provideCouponUpdatePresenter(app.coupon.details.di.CouponUpdatePresenter<app.coupon.details.di.CouponUpdateView> provider) {
        return provider;
    }

    @Provides
    public app.course.detail.CourseDetailMvpPresenter<app.course.detail.CourseDetailView> provideCourseDetailPresenter(app.course.detail.CourseDetailPresenter<app.course.detail.CourseDetailView> provider) {
        return provider;
    }

    @Provides
    public app.videostore.filter.CourseListPresenter<app.videostore.filter.CourseListView> provideCourseListPresenter(app.videostore.filter.CourseListPresenterImpl<app.videostore.filter.CourseListView> provider) {
        return provider;
    }

    @Provides
    public tutor.coowner.details.injection.CownerDetailsMvpPresenter<tutor.coowner.details.injection.CownerDetailsMvpView> provideCownerDetailsPresenter(tutor.coowner.details.injection.CownerDetailsPresenter<tutor.coowner.details.injection.CownerDetailsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.batch.create.CreateBatchView<app.batch.create.CreateBatchResultView> provideCreateBatchPresenter(app.batch.create.CreateBatchPresenter<app.batch.create.CreateBatchResultView> presenter) {
        return presenter;
    }

    @Provides
    public e.a.a.w.h.o.x1.createevent.CreateEventView<e.a.a.w.h.o.x1.createevent.CreateEventMvpView> provideCreateEventPresenter(e.a.a.w.h.o.x1.createevent.CreateEventPresenter<e.a.a.w.h.o.x1.createevent.CreateEventMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.createtest.di.CreateTestMvpPresenter<app.ui.tutor.createtest.di.CreateTestMvpView> provideCreateTestMvpPresenter(app.ui.tutor.createtest.di.CreateTestPresenter<app.ui.tutor.createtest.di.CreateTestMvpView> provider) {
        return provider;
    }

    @Provides
    public app.credit.info.CreditInfoMvpPresenter<app.credit.info.CreditInfoMvpView> provideCreditInfoMvpPresenter(app.credit.info.CreditInfoPresenter<app.credit.info.CreditInfoMvpView> provider) {
        return provider;
    }

    @Provides
    public app.tutor.dashboard.DashboardMvpPresenter<app.tutor.dashboard.DashboardMvpView> provideDashboardPresenter(app.tutor.dashboard.DashboardPresenter<app.tutor.dashboard.DashboardMvpView> presenter) {
        return presenter;
    }

    /**
     * Injecting DeeplinkPresenter with LiveSessionView yields the LiveSessionPresenterImpl object,
     * so deeplink handling and live session logic run in one instance per request.
     */
    @Provides
    public app.agora.factory.DeeplinkPresenter<app.agora.factory.LiveSessionView> provideDeeplinkPresenter(app.agora.factory.LiveSessionPresenterImpl<app.agora.factory.LiveSessionView> presenter) {
        return presenter;
    }

    @Provides
    public app.di.notificationdetail.DeleteContract<app.di.notificationdetail.DeleteView> provideDeleteContract(app.di.notificationdetail.DeletePresenter<app.di.notificationdetail.DeleteView> presenter) {
        return presenter;
    }

    @Provides
    public deleteuser.DeleteUserView<deleteuser.DeleteUserMvpView> provideDeleteUserView(deleteuser.DeleteUserPresenter<deleteuser.DeleteUserMvpView> presenter) {
        return presenter;
    }

    /**
     * DownloadPresenter is parameterized by a state type, DownloadState, and the object behind it
     * is the DownloadStore passed in.
     */
    @Provides
    public app.coupon.injection.history.DownloadPresenter<app.coupon.injection.history.DownloadState> provideDownloadPresenter(app.coupon.injection.history.DownloadStore<app.coupon.injection.history.DownloadState> provider) {
        return provider;
    }

    @Provides
    public app.presenter.factory.DynamicStoreMvpPresenter<app.presenter.factory.DynamicStoreView> provideDynamicStorePresenter(app.presenter.factory.DynamicStorePresenter<app.presenter.factory.DynamicStoreView> provider) {
        return provider;
    }

    @Provides
    public app.enquiry.edit.EditEnquiryView<app.enquiry.edit.EditEnquiryMvpView> provideEditEnquiryPresenter(app.enquiry.edit.EditEnquiryPresenter<app.enquiry.edit.EditEnquiryMvpView> provider) {
        return provider;
    }

    @Provides
    public app.tutor.test.marks.EditTestMarksPresenter<app.tutor.test.marks.EditTestMarksView> provideEditTestMarksPresenter(app.tutor.test.marks.EditTestMarksPresenterImpl<app.tutor.test.marks.EditTestMarksView> presenter) {
        return presenter;
    }

    @Provides
    public enquiry.list.mvp.EnquiriesPresenterContract<enquiry.list.mvp.EnquiriesMvpView> provideEnquiriesListPresenter(enquiry.list.mvp.EnquiriesListPresenter<enquiry.list.mvp.EnquiriesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.feerecord.FeeRecordMvpPresenter<app.ui.tutor.feerecord.FeeRecordMvpView> provideFeeRecordPresenter(app.ui.tutor.feerecord.FeeRecordPresenter<app.ui.tutor.feerecord.FeeRecordMvpView> provider) {
        return provider;
    }

    @Provides
    public e.a.a.w.c.q0.filter.FilterPresenterContract<e.a.a.w.c.q0.filter.FilterViewContract> provideFilterPresenter(e.a.a.w.c.q0.filter.FilterPresenter<e.a.a.w.c.q0.filter.FilterViewContract> provider) {
        return provider;
    }

    @Provides
    public app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenterView<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView> provideFolderDetailPresenterView(app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenter<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.freeresources.di.FreeResourcesPresenterView<app.ui.freeresources.di.FreeResourcesMvpView> provideFreeResourcesPresenterView(app.ui.freeresources.di.FreeResourcesPresenter<app.ui.freeresources.di.FreeResourcesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.grading.custom.GradingPresenter<app.grading.custom.GradingView> provideGradingPresenter(app.grading.custom.GradingPresenterImpl<app.grading.custom.GradingView> presenter) {
        return presenter;
    }

    /**
     * Two interfaces named HomeworkDetailMvpPresenter are bound in this module, one from
     * app.homework.detail and one from app.ui.student.batchdetails.homework. Their keys differ by
     * package, so each screen gets the presenter from its own package.
     */
    @Provides
    public app.homework.detail.HomeworkDetailMvpPresenter<app.homework.detail.HomeworkDetailMvpView> provideHomeworkDetailPresenter(app.homework.detail.HomeworkDetailPresenter<app.homework.detail.HomeworkDetailMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.batchdetails.homework.HomeworkDetailMvpPresenter<app.ui.student.batchdetails.homework.HomeworkDetailMvpView> provideHomeworkDetailPresenter(app.ui.student.batchdetails.homework.HomeworkDetailPresenter<app.ui.student.batchdetails.homework.HomeworkDetailMvpView> provider) {
        return provider;
    }

    @Provides
    public app.ui.student.cms.instructions.InstructionsMvpPresenter<app.ui.student.cms.instructions.InstructionsMvpView> provideInstructionsMvpPresenter(app.ui.student.cms.instructions.InstructionsPresenter<app.ui.student.cms.instructions.InstructionsMvpView> provider) {
        return provider;
    }

    @Provides
    public app.di.landing.LandingContract<app.di.landing.LandingView> provideLandingContract(app.di.landing.LandingPresenter<app.di.landing.LandingView> provider) {
        return provider;
    }

    @Provides
    public app.leaderboard.ui.LeaderboardPresenter<app.leaderboard.ui.LeaderboardView> provideLeaderboardPresenter(app.leaderboard.ui.LeaderboardPresenterImpl<app.leaderboard.ui.LeaderboardView> provider) {
        return provider;
    }

    /**
     * LegacyPurchaseOrderView is served by OnlineOverviewPresenter, while PurchaseOrderView
     * further down is served by OnlineOverviewPresenterImpl with a different view type. These are
     * separate classes, so changing one binding does not affect the other.
     */
    @Provides
    public app.online.overview.presenter.LegacyPurchaseOrderView<app.online.overview.presenter.OnlineOverviewView> provideLegacyPurchaseOrderView(app.online.overview.presenter.OnlineOverviewPresenter<app.online.overview.presenter.OnlineOverviewView> presenter) {
        return presenter;
    }

    @Provides
    public midetor.MideTorView<midetor.MideTorMvpView> provideMideTorPresenter(midetor.MideTorPresenter<midetor.MideTorMvpView> presenter) {
        return presenter;
    }

    /**
     * NotificationPresenter from app.di.createnotifications is the implementation behind
     * NotificationMvpPresenter here. In the next binding, a type with the same simple name from
     * app.di.notificationpanel is the interface, so check the package before editing either one.
     */
    @Provides
    public app.di.createnotifications.NotificationMvpPresenter<app.di.createnotifications.NotificationMvpView> provideNotificationMvpPresenter(app.di.createnotifications.NotificationPresenter<app.di.createnotifications.NotificationMvpView> provider) {
        return provider;
    }

    @Provides
    public app.di.notificationpanel.NotificationPresenter<app.di.notificationpanel.NotificationView> provideNotificationPresenter(app.di.notificationpanel.NotificationPresenterImpl<app.di.notificationpanel.NotificationView> provider) {
        return provider;
    }

    @Provides
    public app.feemanagement.notifications.NotificationsPresenterContract<app.feemanagement.notifications.NotificationsView> provideNotificationsPresenter(app.feemanagement.notifications.NotificationsPresenter<app.feemanagement.notifications.NotificationsView> presenter) {
        return presenter;
    }

    @Provides
    public app.courses.tab.OnlineCoursesPresenter<app.courses.tab.OnlineCoursesView> provideOnlineCoursesPresenter(app.courses.tab.OnlineCoursesPresenterImpl<app.courses.tab.OnlineCoursesView> presenter) {
        return presenter;
    }

    /**
     * The payment flow screen receives OnlineOverviewPresenterImpl through PurchaseOrderView with
     * PaymentFlowView.
     */
    @Provides
    public app.online.overview.presenter.PurchaseOrderView<app.online.overview.presenter.PaymentFlowView> provideOnlineOverviewPresenter(app.online.overview.presenter.OnlineOverviewPresenterImpl<app.online.overview.presenter.PaymentFlowView> provider) {
        return provider;
    }

    @Provides
    public app.feemanagement.paid.mvp.PaidPresenterContract<app.feemanagement.paid.mvp.PaidView> providePaidPresenter(app.feemanagement.paid.mvp.PaidPresenter<app.feemanagement.paid.mvp.PaidView> presenter) {
        return presenter;
    }

    @Provides
    public app.injection.userprofile.editparent.ParentContactsMvpPresenter<app.injection.userprofile.editparent.ParentContactsMvpView> provideParentContactsMvpPresenter(app.injection.userprofile.editparent.ParentContactsPresenter<app.injection.userprofile.editparent.ParentContactsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.payfee.di.PayFeeContract<app.ui.student.payfee.di.PayFeeView> providePayFeePresenter(app.ui.student.payfee.di.PayFeePresenter<app.ui.student.payfee.di.PayFeeView> presenter) {
        return presenter;
    }

    @Provides
    public app.injection.userprofile.support.PerformancePresenter<app.injection.userprofile.support.PerformanceView> providePerformancePresenter(app.injection.userprofile.support.PerformancePresenterImpl<app.injection.userprofile.support.PerformanceView> provider) {
        return provider;
    }

    /**
     * The only binding that uses the imported BasePresenter. Any class requesting PresenterView
     * with SessionView receives a BasePresenter instance built for SessionView.
     */
    @Provides
    public app.ui.base.PresenterView<app.ui.base.SessionView> providePresenter(co.valmera.app.ui.base.BasePresenter<app.ui.base.SessionView> presenter) {
        return presenter;
    }

    /**
     * The wildcard key QuestionMvpPresenter<?> is matched only by injection sites declaring that
     * same wildcard type.
     */
    @Provides
    public app.ui.student.cms.question.QuestionMvpPresenter<?> provideQuestionPresenter(app.ui.student.cms.question.QuestionPresenter<?> provider) {
        return provider;
    }

    @Provides
    public app.di.createnotifications.recipients.RecipientsMvpPresenter<app.di.createnotifications.recipients.RecipientsMvpView> provideRecipientsPresenter(app.di.createnotifications.recipients.RecipientsPresenter<app.di.createnotifications.recipients.RecipientsMvpView> provider) {
        return provider;
    }

    @Provides
    public app.feemanagement.recordpayment.RecordPaymentMvpPresenter<app.feemanagement.recordpayment.RecordPaymentView> provideRecordPaymentPresenter(app.feemanagement.recordpayment.RecordPaymentPresenter<app.feemanagement.recordpayment.RecordPaymentView> provider) {
        return provider;
    }

    @Provides
    public app.coupon.redemption.RedemptionMvpPresenter<app.coupon.redemption.RedemptionMvpView> provideRedemptionPresenter(app.coupon.redemption.RedemptionPresenter<app.coupon.redemption.RedemptionMvpView> presenter) {
        return presenter;
    }

    /**
     * RoleAwareView<?> is served by a TrackingPresenter<?>, so code that injects the role-aware
     * interface is handed the tracking presenter.
     */
    @Provides
    public app.injection.deeplink.RoleAwareView<?> provideRoleAwareView(app.injection.deeplink.TrackingPresenter<?> provider) {
        return provider;
    }

    @Provides
    public app.chat.message.ui.RoomPresenter<app.chat.message.ui.RoomView> provideRoomPresenter(app.chat.message.ui.RoomPresenterImpl<app.chat.message.ui.RoomView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.searchstudent.SearchStudentView<app.ui.searchstudent.SearchStudentResultView> provideSearchStudentView(app.ui.searchstudent.SearchStudentPresenter<app.ui.searchstudent.SearchStudentResultView> presenter) {
        return presenter;
    }

    @Provides
    public app.createtest.selectchapter.SelectChapterMvpPresenter<app.createtest.selectchapter.SelectChapterMvpView> provideSelectChapterPresenter(app.createtest.selectchapter.SelectChapterPresenter<app.createtest.selectchapter.SelectChapterMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.selectitem.SelectMvpPresenter<app.ui.tutor.selectitem.SelectMvpView> provideSelectMvpPresenter(app.ui.tutor.selectitem.SelectPresenter<app.ui.tutor.selectitem.SelectMvpView> provider) {
        return provider;
    }

    @Provides
    public app.ui.tutor.selectstudents.SelectStudentsMvpPresenter<app.ui.tutor.selectstudents.SelectStudentsMvpView> provideSelectStudentsMvpPresenter(app.ui.tutor.selectstudents.SelectStudentsPresenter<app.ui.tutor.selectstudents.SelectStudentsMvpView> provider) {
        return provider;
    }

    @Provides
    public app.createtest.selecttopic.SelectTopicMvpPresenter<app.createtest.selecttopic.SelectTopicMvpView> provideSelectTopicPresenter(app.createtest.selecttopic.SelectTopicPresenter<app.createtest.selecttopic.SelectTopicMvpView> presenter) {
        return presenter;
    }

    @Provides
    public e.a.a.w.c.settings.SettingsMvpPresenter<e.a.a.w.c.settings.SettingsMvpView> provideSettingsMvpPresenter(e.a.a.w.c.settings.SettingsPresenter<e.a.a.w.c.settings.SettingsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.signup.type.SignUpTypeMvpPresenter<app.signup.type.SignUpTypeMvpView> provideSignUpTypeMvpPresenter(app.signup.type.SignUpTypePresenter<app.signup.type.SignUpTypeMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.tutor.signups.mvp.SignUpsMvpPresenter<app.tutor.signups.mvp.SignUpsMvpView> provideSignUpsPresenter(app.tutor.signups.mvp.SignUpsPresenter<app.tutor.signups.mvp.SignUpsMvpView> provider) {
        return provider;
    }

    @Provides
    public app.ui.signup.country.SignupPresenter<app.ui.signup.country.SignupView> provideSignupPresenter(app.ui.signup.country.SignupPresenterImpl<app.ui.signup.country.SignupView> provider) {
        return provider;
    }

    @Provides
    public app.sollevik.di.SolleVikPresenterContract<?> provideSolleVikPresenter(app.sollevik.di.SolleVikPresenter<?> provider) {
        return provider;
    }

    /**
     * StateHolder with StateItem is backed by a StateSource built for the same item type. This is
     * one of the few bindings whose type argument is not a view.
     */
    @Provides
    public app.ui.tutor.createclass.di.StateHolder<app.ui.tutor.createclass.di.StateItem> provideStateHolder(app.ui.tutor.createclass.di.StateSource<app.ui.tutor.createclass.di.StateItem> source) {
        return source;
    }

    @Provides
    public app.presenter.injection.StorePresenter<app.presenter.injection.StoreView> provideStorePresenter(app.presenter.injection.StorePresenterImpl<app.presenter.injection.StoreView> presenter) {
        return presenter;
    }

    @Provides
    public feestructure.presenter.installments.StructureInstallmentsPresenter<feestructure.presenter.installments.StructureInstallmentsView> provideStructureInstallmentsPresenter(feestructure.presenter.installments.StructureInstallmentsPresenterImpl<feestructure.presenter.installments.StructureInstallmentsView> presenter) {
        return presenter;
    }

    @Provides
    public app.feemanagement.structures.StructuresPresenterContract<app.feemanagement.structures.StructuresView> provideStructuresPresenter(app.feemanagement.structures.StructuresPresenter<app.feemanagement.structures.StructuresView> presenter) {
        return presenter;
    }

    /**
     * StudentBatchPresenterContract with BatchProgressView is served by MenuPresenter. The
     * separate StudentBatchPresenter interface in app.batches.progress, bound next, resolves to
     * StudentBatchPresenterImpl instead.
     */
    @Provides
    public app.injection.userprofile.menu.StudentBatchPresenterContract<app.injection.userprofile.menu.BatchProgressView> provideStudentBatchPresenter(app.injection.userprofile.menu.MenuPresenter<app.injection.userprofile.menu.BatchProgressView> provider) {
        return provider;
    }

    @Provides
    public app.batches.progress.StudentBatchPresenter<app.batches.progress.StudentBatchView> provideStudentBatchPresenter(app.batches.progress.StudentBatchPresenterImpl<app.batches.progress.StudentBatchView> provider) {
        return provider;
    }

    @Provides
    public app.room.view.StudentFetchContract<?> provideStudentFetchContract(app.room.view.StudentFetchPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.homework.studenthw.StudentHwView<app.homework.studenthw.StudentDetailView> provideStudentHwView(app.homework.studenthw.StudentHwPresenter<app.homework.studenthw.StudentDetailView> provider) {
        return provider;
    }

    @Provides
    public app.injection.userprofile.settings.StudentInfoMvpPresenter<app.injection.userprofile.settings.StudentInfoView> provideStudentInfoMvpPresenter(app.injection.userprofile.settings.StudentInfoPresenter<app.injection.userprofile.settings.StudentInfoView> presenter) {
        return presenter;
    }

    /**
     * Four student-list bindings follow, each for an interface in its own package: tutor.students,
     * feemanagement.studentlist.mvp, createtest.assigntest and coupon.injection.studentDetails.
     * Their keys differ, so every screen receives the presenter from its own package.
     */
    @Provides
    public app.tutor.students.StudentListPresenter<app.tutor.students.StudentListView> provideStudentListPresenter(app.tutor.students.StudentListPresenterImpl<app.tutor.students.StudentListView> presenter) {
        return presenter;
    }

    @Provides
    public app.feemanagement.studentlist.mvp.StudentListPresenterContract<app.feemanagement.studentlist.mvp.StudentListView> provideStudentListPresenter(app.feemanagement.studentlist.mvp.StudentListPresenter<app.feemanagement.studentlist.mvp.StudentListView> provider) {
        return provider;
    }

    @Provides
    public app.createtest.assigntest.StudentListContract<app.createtest.assigntest.StudentListView> provideStudentListPresenter(app.createtest.assigntest.StudentListPresenter<app.createtest.assigntest.StudentListView> provider) {
        return provider;
    }

    @Provides
    public app.coupon.injection.studentDetails.StudentListContract<app.coupon.injection.studentDetails.StudentListView> provideStudentListPresenter(app.coupon.injection.studentDetails.StudentListPresenter<app.coupon.injection.studentDetails.StudentListView> presenter) {
        return presenter;
    }

    @Provides
    public app.homework.selectstudent.StudentSelectionPresenter<app.homework.selectstudent.StudentSelectionView> provideStudentSelectionPresenter(app.homework.selectstudent.StudentSelectionPresenterImpl<app.homework.selectstudent.StudentSelectionView> provider) {
        return provider;
    }

    @Provides
    public app.teststats.di.StudentTestStatsPresenterContract<app.teststats.di.StudentTestStatsView> provideStudentTestStatsPresenter(app.teststats.di.StudentTestStatsPresenter<app.teststats.di.StudentTestStatsView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.categories.subcategory.SubCategoryPresenter<app.ui.categories.subcategory.SubCategoryView> provideSubCategoryPresenter(app.ui.categories.subcategory.SubCategoryPresenterImpl<app.ui.categories.subcategory.SubCategoryView> provider) {
        return provider;
    }

    @Provides
    public app.feemanagement.taxdetails.TaxDetailsPresenterContract<app.feemanagement.taxdetails.TaxDetailsView> provideTaxDetailsPresenter(app.feemanagement.taxdetails.TaxDetailsPresenter<app.feemanagement.taxdetails.TaxDetailsView> presenter) {
        return presenter;
    }

    @Provides
    public app.tutor.testsections.TestPerformancePresenter<app.tutor.testsections.TestPerformanceMvpView> provideTestPerformancePresenter(app.tutor.testsections.TestPerformancePresenterImpl<app.tutor.testsections.TestPerformanceMvpView> provider) {
        return provider;
    }

    /**
     * The wildcard key TestTimingsMvpPresenter<?> resolves to TestTimingsPresenter<?>.
     */
    @Provides
    public app.createtest.testtimings.TestTimingsMvpPresenter<?> provideTestTimingsMvpPresenter(app.createtest.testtimings.TestTimingsPresenter<?> provider) {
        return provider;
    }

    @Provides
    public testtype.batchlist.TestTypeBatchView<testtype.batchlist.TestTypeBatchMvpView> provideTestTypeBatchView(testtype.batchlist.TestTypeBatchPresenter<testtype.batchlist.TestTypeBatchMvpView> presenter) {
        return presenter;
    }

    @Provides
    public e.a.a.w.h.o.x1.timetable.TimetableView<e.a.a.w.h.o.x1.timetable.TimetableEventView> provideTimetableView(e.a.a.w.h.o.x1.timetable.TimetablePresenter<e.a.a.w.h.o.x1.timetable.TimetableEventView> presenter) {
        return presenter;
    }

    /**
     * The timings presenter from app.dallelin is returned unchanged under its interface type with
     * TimingsView.
     */
    @Provides
    public app.dallelin.TimingsPresenter<app.dallelin.TimingsView> provideTimingsPresenter(app.dallelin.TimingsPresenterImpl<app.dallelin.TimingsView> timings) {
        return timings;
    }

    /**
     * TokenPresenter<?> is served by TokenPresenterImpl<?>, and injection sites must declare the
     * wildcard form.
     */
    @Provides
    public app.di.webview.TokenPresenter<?> provideTokenPresenter(app.di.webview.TokenPresenterImpl<?> provider) {
        return provider;
    }

    @Provides
    public app.tutor.upcoming.presenter.UpcomingPresenter<app.tutor.upcoming.presenter.UpcomingView> provideUpcomingPresenter(app.tutor.upcoming.presenter.UpcomingPresenterImpl<app.tutor.upcoming.presenter.UpcomingView> provider) {
        return provider;
    }

    @Provides
    public app.ui.tutor.batchupdate.UpdateBatchMvpPresenter<app.ui.tutor.batchupdate.UpdateBatchMvpView> provideUpdateBatchPresenter(app.ui.tutor.batchupdate.UpdateBatchPresenter<app.ui.tutor.batchupdate.UpdateBatchMvpView> provider) {
        return provider;
    }

    @Provides
    public app.tutor.smsrecharge.mvp.RechargeContract<app.tutor.smsrecharge.mvp.RechargeView> rechargeContract(app.tutor.smsrecharge.mvp.RechargePresenter<app.tutor.smsrecharge.mvp.RechargeView> provider) {
        return provider;
    }

    /**
     * The splash screen injects SplashPresenter with SplashView and receives a SplashPresenterImpl
     * instance created for that request.
     */
    @Provides
    public app.splash.SplashPresenter<app.splash.SplashView> splashPresenter(app.splash.SplashPresenterImpl<app.splash.SplashView> provider) {
        return provider;
    }

    @Provides
    public app.injection.userprofile.StudentProfilePresenterContract<app.injection.userprofile.StudentProfileView> studentProfilePresenterContract(app.injection.userprofile.StudentProfilePresenterImpl<app.injection.userprofile.StudentProfileView> provider) {
        return provider;
    }

    @Provides
    public app.tutor.test.update.UpdateTestPresenter<app.tutor.test.update.UpdateTestView> updateTestPresenter(app.tutor.test.update.UpdateTestPresenterImpl<app.tutor.test.update.UpdateTestView> provider) {
        return provider;
    }

    /**
     * UploadStore with UploadState is served by CouponSelectedCoursesPresenter, so one object acts
     * both as the selected-courses presenter and as the upload store for whoever injects it.
     */
    @Provides
    public app.coupon.injection.selectedCourses.UploadStore<app.coupon.injection.selectedCourses.UploadState> uploadStore(app.coupon.injection.selectedCourses.CouponSelectedCoursesPresenter<app.coupon.injection.selectedCourses.UploadState> provider) {
        return provider;
    }
}
