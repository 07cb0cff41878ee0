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
     * The only state in this module. Both provideActivity and provideContext read this field on
     * every call, because nothing here is scoped. Reassigning it after the component is built
     * changes what later injections receive.
     */
    public Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Exposes the Activity passed to the constructor so injected objects can reach the hosting
     * screen. Nothing here is scoped, so this method runs on each request, but it always returns
     * the same stored reference.
     */
    @Provides
    public Activity provideActivity() {
        // This is a strong reference to the Activity. Any object that keeps it beyond the
        // Activity's lifetime keeps the whole screen alive.
        return activity;
    }

    /**
     * Uses the process-wide FirebaseMessaging instance, so every consumer shares the same
     * messaging state. No new instance is created per screen.
     */
    @Provides
    public FirebaseMessaging provideFirebaseMessaging() {
        // getInstance relies on the default FirebaseApp. It throws if Firebase has not been
        // initialized in this process before the first injection that needs it.
        return FirebaseMessaging.getInstance();
    }

    /**
     * Unscoped, so each injection point gets its own new fragment. Two fields that inject this
     * type in one class hold two different dialogs.
     */
    @Provides
    public app.ui.dialog2.TimePickerDialogFragment provideTimePickerDialogFragment() {
        // A plain constructor call with no arguments. Any data the dialog needs must be set by the
        // caller after injection.
        return new app.ui.dialog2.TimePickerDialogFragment();
    }

    /**
     * Returns whatever MessagingHelper.getInstance yields, on each request. Whether consumers
     * share one object depends on that method, not on this module.
     */
    @Provides
    public app.util.MessagingHelper provideMessagingHelper() {
        return app.util.MessagingHelper.getInstance();
    }

    /**
     * Unscoped, so each request builds a fresh instance. A class that injects this type twice gets
     * two separate objects, and clearing one leaves the other untouched.
     */
    @Provides
    public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Binds Context to the Activity, not to the application context. Anything injected with
     * Context gets the same object as provideActivity. Resources, themes and window-related calls
     * then follow this screen's configuration.
     */
    @Provides
    public Context provideContext() {
        // Holding this Context past the Activity's lifetime keeps the Activity alive. Long-lived
        // objects should not keep it.
        return activity;
    }

    /**
     * The declared type is app.util.SchedulerProvider and the implementation comes from
     * app.utils.rx. Consumers must depend on the declared type, because the implementation is not
     * bound on its own here. A new instance is created per request.
     */
    @Provides
    public app.util.SchedulerProvider provideSchedulerProvider() {
        return new app.utils.rx.SchedulerProviderImpl();
    }

    // Each presenter below is bound to the contract it implements.

    @Provides
    public app.ui.student.dashboard.StudentDashboardMvpPresenter<app.ui.student.dashboard.StudentDashboardMvpView> provideStudentDashboardMvpPresenter(app.ui.student.dashboard.di.StudentDashboardPresenter<app.ui.student.dashboard.StudentDashboardMvpView> presenter) {
        // Dagger can only call this method if StudentDashboardPresenter is itself injectable,
        // through an @Inject constructor or another binding. Otherwise the component fails to
        // compile. The same holds for every presenter parameter below.
        return presenter;
    }

    /**
     * Every method below only upcasts the injected presenter to its contract type. Dagger keys on
     * the exact return type, generics included. Two methods returning the same parameterized type
     * would be a duplicate-binding error at compile time.
     */
    @Provides
    public app.ui.common.store.categories.StoreCategoriesMvpPresenter<app.ui.common.store.categories.StoreCategoriesMvpView> provideStoreCategoriesMvpPresenter(app.ui.common.store.categories.StoreCategoriesPresenter<app.ui.common.store.categories.StoreCategoriesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.plans.PaymentPlansMvpPresenter<app.ui.tutor.payments.plans.PaymentPlansMvpView> providePaymentPlansMvpPresenter(app.ui.tutor.payments.plans.PaymentPlansPresenter<app.ui.tutor.payments.plans.PaymentPlansMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.settings.TutorSettingsMvpPresenter<app.ui.tutor.settings.TutorSettingsMvpView> provideTutorSettingsMvpPresenter(app.ui.tutor.settings.TutorSettingsPresenter<app.ui.tutor.settings.TutorSettingsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.classes.schedule.ClassScheduleMvpPresenter<app.ui.tutor.classes.schedule.ClassScheduleMvpView> provideClassScheduleMvpPresenter(app.ui.tutor.classes.schedule.ClassSchedulePresenter<app.ui.tutor.classes.schedule.ClassScheduleMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.coupons.PaymentCouponsMvpPresenter<app.ui.tutor.payments.coupons.PaymentCouponsMvpView> providePaymentCouponsMvpPresenter(app.ui.tutor.payments.coupons.PaymentCouponsPresenter<app.ui.tutor.payments.coupons.PaymentCouponsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.batches.schedule.BatchScheduleMvpPresenter<app.ui.student.batches.schedule.BatchScheduleMvpView> provideBatchScheduleMvpPresenter(app.ui.student.batches.schedule.BatchSchedulePresenter<app.ui.student.batches.schedule.BatchScheduleMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.content.videos.upload.VideoUploadMvpPresenter<app.ui.tutor.courses.content.videos.upload.VideoUploadMvpView> provideVideoUploadMvpPresenter(app.ui.tutor.courses.content.videos.upload.VideoUploadPresenter<app.ui.tutor.courses.content.videos.upload.VideoUploadMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.video.library.player.VideoPlayerMvpPresenter<app.ui.common.video.library.player.VideoPlayerMvpView> provideVideoPlayerMvpPresenter(app.ui.common.video.library.player.VideoPlayerPresenter<app.ui.common.video.library.player.VideoPlayerMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.content.folders.ContentFoldersMvpPresenter<app.ui.tutor.courses.content.folders.ContentFoldersMvpView> provideContentFoldersMvpPresenter(app.ui.tutor.courses.content.folders.ContentFoldersPresenter<app.ui.tutor.courses.content.folders.ContentFoldersMvpView> presenter) {
        return presenter;
    }

    /**
     * The key here is ChatMembersMvpPresenter<?>. A field declared as
     * ChatMembersMvpPresenter<SomeView> is a different key and will not be satisfied by this
     * binding. Injection points must use the wildcard form as written.
     */
    @Provides
    public app.ui.tutor.communication.chat.members.ChatMembersMvpPresenter<?> provideChatMembersMvpPresenter(app.ui.tutor.communication.chat.members.ChatMembersPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.video.VideoMvpPresenter<app.ui.common.video.VideoMvpView> provideVideoMvpPresenter(app.ui.common.video.VideoPresenter<app.ui.common.video.VideoMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.plans.pricing.PlanPricingMvpPresenter<app.ui.tutor.payments.plans.pricing.PlanPricingMvpView> providePlanPricingMvpPresenter(app.ui.tutor.payments.plans.pricing.PlanPricingPresenter<app.ui.tutor.payments.plans.pricing.PlanPricingMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.search.results.CourseSearchResultsMvpPresenter<app.ui.common.courses.search.results.CourseSearchResultsMvpView> provideCourseSearchResultsMvpPresenter(app.ui.common.courses.search.results.CourseSearchResultsPresenter<app.ui.common.courses.search.results.CourseSearchResultsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.CommunicationMvpPresenter<app.ui.tutor.communication.CommunicationMvpView> provideCommunicationMvpPresenter(app.ui.tutor.communication.CommunicationPresenter<app.ui.tutor.communication.CommunicationMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.gateway.bank.GatewayBankMvpPresenter<app.ui.tutor.payments.gateway.bank.GatewayBankMvpView> provideGatewayBankMvpPresenter(app.ui.tutor.payments.gateway.bank.GatewayBankPresenter<app.ui.tutor.payments.gateway.bank.GatewayBankMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.students.profile.StudentProfileMvpPresenter<app.ui.tutor.students.profile.StudentProfileMvpView> provideStudentProfileMvpPresenter(app.ui.tutor.students.profile.StudentProfilePresenter<app.ui.tutor.students.profile.StudentProfileMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.content.files.ContentFilesMvpPresenter<app.ui.tutor.courses.content.files.ContentFilesMvpView> provideContentFilesMvpPresenter(app.ui.tutor.courses.content.files.ContentFilesPresenter<app.ui.tutor.courses.content.files.ContentFilesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.students.CourseStudentsMvpPresenter<app.ui.tutor.courses.students.CourseStudentsMvpView> provideCourseStudentsMvpPresenter(app.ui.tutor.courses.students.CourseStudentsPresenter<app.ui.tutor.courses.students.CourseStudentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.store.cart.StoreCartMvpPresenter<app.ui.common.store.cart.StoreCartMvpView> provideStoreCartMvpPresenter(app.ui.common.store.cart.StoreCartPresenter<app.ui.common.store.cart.StoreCartMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.store.checkout.StoreCheckoutMvpPresenter<app.ui.common.store.checkout.StoreCheckoutMvpView> provideStoreCheckoutMvpPresenter(app.ui.common.store.checkout.StoreCheckoutPresenter<app.ui.common.store.checkout.StoreCheckoutMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.settings.tax.PaymentTaxMvpPresenter<app.ui.tutor.payments.settings.tax.PaymentTaxMvpView> providePaymentTaxMvpPresenter(app.ui.tutor.payments.settings.tax.PaymentTaxPresenter<app.ui.tutor.payments.settings.tax.PaymentTaxMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.attendance.TutorAttendanceMvpPresenter<app.ui.tutor.attendance.TutorAttendanceMvpView> provideTutorAttendanceMvpPresenter(app.ui.tutor.attendance.TutorAttendancePresenter<app.ui.tutor.attendance.TutorAttendanceMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.tests.instructions.TestInstructionsMvpPresenter<app.ui.student.tests.instructions.TestInstructionsMvpView> provideTestInstructionsMvpPresenter(app.ui.student.tests.instructions.TestInstructionsPresenter<app.ui.student.tests.instructions.TestInstructionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.store.TutorStoreMvpPresenter<app.ui.tutor.store.TutorStoreMvpView> provideTutorStoreMvpPresenter(app.ui.tutor.store.TutorStorePresenter<app.ui.tutor.store.TutorStoreMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.attendance.history.AttendanceHistoryMvpPresenter<app.ui.tutor.attendance.history.AttendanceHistoryMvpView> provideAttendanceHistoryMvpPresenter(app.ui.tutor.attendance.history.AttendanceHistoryPresenter<app.ui.tutor.attendance.history.AttendanceHistoryMvpView> presenter) {
        return presenter;
    }

    /**
     * The contract lives in app.chat.contacts and the implementation in
     * app.ui.common.chat.contacts. Both packages must stay visible to this module, and the view
     * type argument must match on both sides for the upcast to compile.
     */
    @Provides
    public app.chat.contacts.ChatContactsMvpPresenter<app.chat.contacts.ChatContactsMvpView> provideChatContactsMvpPresenter(app.ui.common.chat.contacts.ChatContactsPresenter<app.chat.contacts.ChatContactsMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Consumers must request TestAttemptsMvpPresenter<?> exactly, and the view they
     * attach cannot be checked against the presenter's type parameter at compile time.
     */
    @Provides
    public app.ui.student.tests.attempts.TestAttemptsMvpPresenter<?> provideTestAttemptsMvpPresenter(app.ui.student.tests.attempts.TestAttemptsPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.homework.details.HomeworkDetailsMvpPresenter<app.ui.tutor.homework.details.HomeworkDetailsMvpView> provideHomeworkDetailsMvpPresenter(app.ui.tutor.homework.details.HomeworkDetailsPresenter<app.ui.tutor.homework.details.HomeworkDetailsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.live.LiveMvpPresenter<app.ui.common.live.LiveMvpView> provideLiveMvpPresenter(app.ui.common.live.LivePresenter<app.ui.common.live.LiveMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.tests.solutions.TestSolutionsMvpPresenter<app.ui.student.tests.solutions.TestSolutionsMvpView> provideTestSolutionsMvpPresenter(app.ui.student.tests.solutions.TestSolutionsPresenter<app.ui.student.tests.solutions.TestSolutionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.store.orders.StoreOrdersMvpPresenter<app.ui.common.store.orders.StoreOrdersMvpView> provideStoreOrdersMvpPresenter(app.ui.common.store.orders.StoreOrdersPresenter<app.ui.common.store.orders.StoreOrdersMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.guest.explore.courses.ExploreCoursesMvpPresenter<app.ui.guest.explore.courses.ExploreCoursesMvpView> provideExploreCoursesMvpPresenter(app.ui.guest.explore.courses.ExploreCoursesPresenter<app.ui.guest.explore.courses.ExploreCoursesMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only a StudentSearchMvpPresenter<?> request matches this binding.
     */
    @Provides
    public app.ui.tutor.students.search.StudentSearchMvpPresenter<?> provideStudentSearchMvpPresenter(app.ui.tutor.students.search.StudentSearchPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.pricing.CoursePricingMvpPresenter<app.ui.tutor.courses.pricing.CoursePricingMvpView> provideCoursePricingMvpPresenter(app.ui.tutor.courses.pricing.CoursePricingPresenter<app.ui.tutor.courses.pricing.CoursePricingMvpView> presenter) {
        return presenter;
    }

    /**
     * This binding is not presenter-specific. It exposes a BasePresenter<SessionView> as
     * PresenterView<SessionView>, so BasePresenter<SessionView> must itself be injectable. Any
     * class requesting PresenterView<SessionView> gets this object, whichever screen it belongs
     * to.
     */
    @Provides
    public app.ui.base.PresenterView<app.ui.base.SessionView> providePresenterView(BasePresenter<app.ui.base.SessionView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.students.filters.StudentFiltersMvpPresenter<app.ui.tutor.students.filters.StudentFiltersMvpView> provideStudentFiltersMvpPresenter(app.ui.tutor.students.filters.StudentFiltersPresenter<app.ui.tutor.students.filters.StudentFiltersMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.pricing.coupons.CourseCouponsMvpPresenter<app.ui.tutor.courses.pricing.coupons.CourseCouponsMvpView> provideCourseCouponsMvpPresenter(app.ui.tutor.courses.pricing.coupons.CourseCouponsPresenter<app.ui.tutor.courses.pricing.coupons.CourseCouponsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.chat.groups.ChatGroupsMvpPresenter<app.ui.common.chat.groups.ChatGroupsMvpView> provideChatGroupsMvpPresenter(app.ui.common.chat.groups.ChatGroupsPresenter<app.ui.common.chat.groups.ChatGroupsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.batches.TutorBatchesMvpPresenter<app.ui.tutor.batches.TutorBatchesMvpView> provideTutorBatchesMvpPresenter(app.ui.tutor.batches.TutorBatchesPresenter<app.ui.tutor.batches.TutorBatchesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.chat.recipients.ChatRecipientsMvpPresenter<app.ui.common.chat.recipients.ChatRecipientsMvpView> provideChatRecipientsMvpPresenter(app.ui.common.chat.recipients.ChatRecipientsPresenter<app.ui.common.chat.recipients.ChatRecipientsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.broadcast.email.BroadcastEmailMvpPresenter<app.ui.tutor.communication.broadcast.email.BroadcastEmailMvpView> provideBroadcastEmailMvpPresenter(app.ui.tutor.communication.broadcast.email.BroadcastEmailPresenter<app.ui.tutor.communication.broadcast.email.BroadcastEmailMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.chat.TutorChatMvpPresenter<app.ui.tutor.communication.chat.TutorChatMvpView> provideTutorChatMvpPresenter(app.ui.tutor.communication.chat.TutorChatPresenter<app.ui.tutor.communication.chat.TutorChatMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.chat.window.attachments.ChatAttachmentsMvpPresenter<app.ui.common.chat.window.attachments.ChatAttachmentsMvpView> provideChatAttachmentsMvpPresenter(app.ui.common.chat.window.attachments.ChatAttachmentsPresenter<app.ui.common.chat.window.attachments.ChatAttachmentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.tests.CourseTestsMvpPresenter<app.ui.tutor.courses.tests.CourseTestsMvpView> provideCourseTestsMvpPresenter(app.ui.tutor.courses.tests.CourseTestsPresenter<app.ui.tutor.courses.tests.CourseTestsMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only TestAnalysisMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.student.tests.analysis.TestAnalysisMvpPresenter<?> provideTestAnalysisMvpPresenter(app.ui.student.tests.analysis.TestAnalysisPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.content.CourseContentMvpPresenter<app.ui.common.courses.content.CourseContentMvpView> provideCourseContentMvpPresenter(app.ui.common.courses.content.CourseContentPresenter<app.ui.common.courses.content.CourseContentMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.payouts.PayoutsMvpPresenter<app.ui.tutor.payments.payouts.PayoutsMvpView> providePayoutsMvpPresenter(app.ui.tutor.payments.payouts.PayoutsPresenter<app.ui.tutor.payments.payouts.PayoutsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.settings.invoice.PaymentInvoiceMvpPresenter<app.ui.tutor.payments.settings.invoice.PaymentInvoiceMvpView> providePaymentInvoiceMvpPresenter(app.ui.tutor.payments.settings.invoice.PaymentInvoicePresenter<app.ui.tutor.payments.settings.invoice.PaymentInvoiceMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.content.folders.CourseFoldersMvpPresenter<app.ui.common.courses.content.folders.CourseFoldersMvpView> provideCourseFoldersMvpPresenter(app.ui.common.courses.content.folders.CourseFoldersPresenter<app.ui.common.courses.content.folders.CourseFoldersMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.credits.PaymentCreditsMvpPresenter<app.ui.tutor.payments.credits.PaymentCreditsMvpView> providePaymentCreditsMvpPresenter(app.ui.tutor.payments.credits.PaymentCreditsPresenter<app.ui.tutor.payments.credits.PaymentCreditsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.institute.info.InstituteInfoMvpPresenter<app.ui.common.institute.info.InstituteInfoMvpView> provideInstituteInfoMvpPresenter(app.ui.common.institute.info.InstituteInfoPresenter<app.ui.common.institute.info.InstituteInfoMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.documents.editor.DocumentEditorMvpPresenter<app.ui.common.documents.editor.DocumentEditorMvpView> provideDocumentEditorMvpPresenter(app.ui.common.documents.editor.DocumentEditorPresenter<app.ui.common.documents.editor.DocumentEditorMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.homework.submissions.HomeworkSubmissionsMvpPresenter<app.ui.tutor.homework.submissions.HomeworkSubmissionsMvpView> provideHomeworkSubmissionsMvpPresenter(app.ui.tutor.homework.submissions.HomeworkSubmissionsPresenter<app.ui.tutor.homework.submissions.HomeworkSubmissionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.announcements.AnnouncementsMvpPresenter<app.ui.tutor.communication.announcements.AnnouncementsMvpView> provideAnnouncementsMvpPresenter(app.ui.tutor.communication.announcements.AnnouncementsPresenter<app.ui.tutor.communication.announcements.AnnouncementsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.content.videos.CourseVideosMvpPresenter<app.ui.common.courses.content.videos.CourseVideosMvpView> provideCourseVideosMvpPresenter(app.ui.common.courses.content.videos.CourseVideosPresenter<app.ui.common.courses.content.videos.CourseVideosMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.store.products.StoreProductsMvpPresenter<app.ui.tutor.store.products.StoreProductsMvpView> provideStoreProductsMvpPresenter(app.ui.tutor.store.products.StoreProductsPresenter<app.ui.tutor.store.products.StoreProductsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.institute.members.InstituteMembersMvpPresenter<app.ui.common.institute.members.InstituteMembersMvpView> provideInstituteMembersMvpPresenter(app.ui.common.institute.members.InstituteMembersPresenter<app.ui.common.institute.members.InstituteMembersMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.enquiry.EnquiryMvpPresenter<app.ui.common.enquiry.EnquiryMvpView> provideEnquiryMvpPresenter(app.ui.common.enquiry.EnquiryPresenter<app.ui.common.enquiry.EnquiryMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.store.items.StoreItemsMvpPresenter<app.ui.common.store.items.StoreItemsMvpView> provideStoreItemsMvpPresenter(app.ui.common.store.items.StoreItemsPresenter<app.ui.common.store.items.StoreItemsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.credits.CreditsMvpPresenter<app.ui.common.credits.CreditsMvpView> provideCreditsMvpPresenter(app.ui.common.credits.CreditsPresenter<app.ui.common.credits.CreditsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.transactions.PaymentTransactionsMvpPresenter<app.ui.tutor.payments.transactions.PaymentTransactionsMvpView> providePaymentTransactionsMvpPresenter(app.ui.tutor.payments.transactions.PaymentTransactionsPresenter<app.ui.tutor.payments.transactions.PaymentTransactionsMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation type comes from app.presenter.injection, not from the StoreMvpPresenter
     * package. Moving either class means updating this signature.
     */
    @Provides
    public app.ui.common.store.StoreMvpPresenter<app.ui.common.store.StoreMvpView> provideStoreMvpPresenter(app.presenter.injection.StorePresenter<app.ui.common.store.StoreMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.performance.StudentPerformanceMvpPresenter<app.ui.student.performance.StudentPerformanceMvpView> provideStudentPerformanceMvpPresenter(app.ui.student.performance.StudentPerformancePresenter<app.ui.student.performance.StudentPerformanceMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.CoursesMvpPresenter<app.ui.common.courses.CoursesMvpView> provideCoursesMvpPresenter(app.ui.common.courses.CoursesPresenter<app.ui.common.courses.CoursesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.settings.receipt.PaymentReceiptMvpPresenter<app.ui.tutor.payments.settings.receipt.PaymentReceiptMvpView> providePaymentReceiptMvpPresenter(app.ui.tutor.payments.settings.receipt.PaymentReceiptPresenter<app.ui.tutor.payments.settings.receipt.PaymentReceiptMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.settings.visibility.CourseVisibilityMvpPresenter<app.ui.tutor.courses.settings.visibility.CourseVisibilityMvpView> provideCourseVisibilityMvpPresenter(app.ui.tutor.courses.settings.visibility.CourseVisibilityPresenter<app.ui.tutor.courses.settings.visibility.CourseVisibilityMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.content.documents.CourseDocumentsMvpPresenter<app.ui.common.courses.content.documents.CourseDocumentsMvpView> provideCourseDocumentsMvpPresenter(app.ui.common.courses.content.documents.CourseDocumentsPresenter<app.ui.common.courses.content.documents.CourseDocumentsMvpView> presenter) {
        return presenter;
    }

    /**
     * The view type argument here is SessionView, not a screen-specific view. Only
     * PaymentSettingsMvpPresenter<SessionView> matches this key, and a request with any other view
     * type fails to compile.
     */
    @Provides
    public app.feemanagement.settings.PaymentSettingsMvpPresenter<app.ui.base.SessionView> providePaymentSettingsMvpPresenter(app.feemanagement.settings.PaymentSettingsPresenter<app.ui.base.SessionView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.enquiries.TutorEnquiriesMvpPresenter<app.ui.tutor.enquiries.TutorEnquiriesMvpView> provideTutorEnquiriesMvpPresenter(app.ui.tutor.enquiries.TutorEnquiriesPresenter<app.ui.tutor.enquiries.TutorEnquiriesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.plans.validity.PlanValidityMvpPresenter<app.ui.tutor.payments.plans.validity.PlanValidityMvpView> providePlanValidityMvpPresenter(app.ui.tutor.payments.plans.validity.PlanValidityPresenter<app.ui.tutor.payments.plans.validity.PlanValidityMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.messages.MessagesMvpPresenter<app.ui.common.messages.MessagesMvpView> provideMessagesMvpPresenter(app.ui.common.messages.MessagesPresenter<app.ui.common.messages.MessagesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.sessions.SessionsMvpPresenter<app.ui.common.sessions.SessionsMvpView> provideSessionsMvpPresenter(app.ui.common.sessions.SessionsPresenter<app.ui.common.sessions.SessionsMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.di.landing while the contract is in app.ui.common.landing.
     * The generic argument must stay LandingMvpView on both sides.
     */
    @Provides
    public app.ui.common.landing.LandingMvpPresenter<app.ui.common.landing.LandingMvpView> provideLandingMvpPresenter(app.di.landing.LandingPresenter<app.ui.common.landing.LandingMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.TutorPaymentsMvpPresenter<app.ui.tutor.payments.TutorPaymentsMvpView> provideTutorPaymentsMvpPresenter(app.ui.tutor.payments.TutorPaymentsPresenter<app.ui.tutor.payments.TutorPaymentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.help.HelpMvpPresenter<app.ui.common.help.HelpMvpView> provideHelpMvpPresenter(app.ui.common.help.HelpPresenter<app.ui.common.help.HelpMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.joining.code.JoinCodeMvpPresenter<app.ui.common.joining.code.JoinCodeMvpView> provideJoinCodeMvpPresenter(app.ui.common.joining.code.JoinCodePresenter<app.ui.common.joining.code.JoinCodeMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.videostore.overview. Changing its type parameter bound
     * away from CourseOverviewMvpView breaks this upcast at compile time.
     */
    @Provides
    public app.ui.common.courses.overview.CourseOverviewMvpPresenter<app.ui.common.courses.overview.CourseOverviewMvpView> provideCourseOverviewMvpPresenter(app.videostore.overview.CourseOverviewPresenter<app.ui.common.courses.overview.CourseOverviewMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.store.online.payment.OnlinePaymentMvpPresenter<app.ui.common.store.online.payment.OnlinePaymentMvpView> provideOnlinePaymentMvpPresenter(app.ui.common.store.online.payment.OnlinePaymentPresenter<app.ui.common.store.online.payment.OnlinePaymentMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.quizzes.CourseQuizzesMvpPresenter<app.ui.common.courses.quizzes.CourseQuizzesMvpView> provideCourseQuizzesMvpPresenter(app.ui.common.courses.quizzes.CourseQuizzesPresenter<app.ui.common.courses.quizzes.CourseQuizzesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.joining.request.JoinRequestMvpPresenter<app.ui.common.joining.request.JoinRequestMvpView> provideJoinRequestMvpPresenter(app.ui.common.joining.request.JoinRequestPresenter<app.ui.common.joining.request.JoinRequestMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.notes.CourseNotesMvpPresenter<app.ui.common.courses.notes.CourseNotesMvpView> provideCourseNotesMvpPresenter(app.ui.common.courses.notes.CourseNotesPresenter<app.ui.common.courses.notes.CourseNotesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.chat.window.attachments.preview.AttachmentPreviewMvpPresenter<app.ui.common.chat.window.attachments.preview.AttachmentPreviewMvpView> provideAttachmentPreviewMvpPresenter(app.ui.common.chat.window.attachments.preview.AttachmentPreviewPresenter<app.ui.common.chat.window.attachments.preview.AttachmentPreviewMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.quizzes.marks.QuizMarksMvpPresenter<app.ui.common.courses.quizzes.marks.QuizMarksMvpView> provideQuizMarksMvpPresenter(app.ui.common.courses.quizzes.marks.QuizMarksPresenter<app.ui.common.courses.quizzes.marks.QuizMarksMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.modules.CourseModulesMvpPresenter<app.ui.common.courses.modules.CourseModulesMvpView> provideCourseModulesMvpPresenter(app.ui.common.courses.modules.CourseModulesPresenter<app.ui.common.courses.modules.CourseModulesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.purchase.CoursePurchaseMvpPresenter<app.ui.common.courses.purchase.CoursePurchaseMvpView> provideCoursePurchaseMvpPresenter(app.ui.common.courses.purchase.CoursePurchasePresenter<app.ui.common.courses.purchase.CoursePurchaseMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.refunds.PaymentRefundsMvpPresenter<app.ui.tutor.payments.refunds.PaymentRefundsMvpView> providePaymentRefundsMvpPresenter(app.ui.tutor.payments.refunds.PaymentRefundsPresenter<app.ui.tutor.payments.refunds.PaymentRefundsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.content.links.ContentLinksMvpPresenter<app.ui.tutor.courses.content.links.ContentLinksMvpView> provideContentLinksMvpPresenter(app.ui.tutor.courses.content.links.ContentLinksPresenter<app.ui.tutor.courses.content.links.ContentLinksMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Consumers must request DashboardMvpPresenter<?> exactly.
     */
    @Provides
    public app.tutor.dashboard.DashboardMvpPresenter<?> provideDashboardMvpPresenter(app.tutor.dashboard.DashboardPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.pricing.discounts.CourseDiscountsMvpPresenter<app.ui.tutor.courses.pricing.discounts.CourseDiscountsMvpView> provideCourseDiscountsMvpPresenter(app.ui.tutor.courses.pricing.discounts.CourseDiscountsPresenter<app.ui.tutor.courses.pricing.discounts.CourseDiscountsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.questions.options.QuestionOptionsMvpPresenter<app.ui.common.courses.questions.options.QuestionOptionsMvpView> provideQuestionOptionsMvpPresenter(app.ui.common.courses.questions.options.QuestionOptionsPresenter<app.ui.common.courses.questions.options.QuestionOptionsMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.course.content while the contract sits in
     * app.ui.common.courses.content. Both must agree on ContentListMvpView.
     */
    @Provides
    public app.ui.common.courses.content.ContentListMvpPresenter<app.ui.common.courses.content.ContentListMvpView> provideContentListMvpPresenter(app.course.content.ContentListPresenter<app.ui.common.courses.content.ContentListMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.homework.HomeworkMvpPresenter<app.ui.tutor.homework.HomeworkMvpView> provideHomeworkMvpPresenter(app.ui.tutor.homework.HomeworkPresenter<app.ui.tutor.homework.HomeworkMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.parent.children.ParentChildrenMvpPresenter<app.ui.parent.children.ParentChildrenMvpView> provideParentChildrenMvpPresenter(app.ui.parent.children.ParentChildrenPresenter<app.ui.parent.children.ParentChildrenMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.tests.TutorTestsMvpPresenter<app.ui.tutor.tests.TutorTestsMvpView> provideTutorTestsMvpPresenter(app.ui.tutor.tests.TutorTestsPresenter<app.ui.tutor.tests.TutorTestsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.broadcast.sms.BroadcastSmsMvpPresenter<app.ui.tutor.communication.broadcast.sms.BroadcastSmsMvpView> provideBroadcastSmsMvpPresenter(app.ui.tutor.communication.broadcast.sms.BroadcastSmsPresenter<app.ui.tutor.communication.broadcast.sms.BroadcastSmsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.students.marking.AttendanceMarkingMvpPresenter<app.ui.tutor.students.marking.AttendanceMarkingMvpView> provideAttendanceMarkingMvpPresenter(app.ui.tutor.students.marking.AttendanceMarkingPresenter<app.ui.tutor.students.marking.AttendanceMarkingMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.structures.FeeStructuresMvpPresenter<app.ui.tutor.fees.structures.FeeStructuresMvpView> provideFeeStructuresMvpPresenter(app.ui.tutor.fees.structures.FeeStructuresPresenter<app.ui.tutor.fees.structures.FeeStructuresMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.chat.window.ChatWindowMvpPresenter<app.ui.common.chat.window.ChatWindowMvpView> provideChatWindowMvpPresenter(app.ui.common.chat.window.ChatWindowPresenter<app.ui.common.chat.window.ChatWindowMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.homework.create.CreateHomeworkMvpPresenter<app.ui.tutor.homework.create.CreateHomeworkMvpView> provideCreateHomeworkMvpPresenter(app.ui.tutor.homework.create.CreateHomeworkPresenter<app.ui.tutor.homework.create.CreateHomeworkMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.installments.FeeInstallmentsMvpPresenter<app.ui.tutor.fees.installments.FeeInstallmentsMvpView> provideFeeInstallmentsMvpPresenter(app.ui.tutor.fees.installments.FeeInstallmentsPresenter<app.ui.tutor.fees.installments.FeeInstallmentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.students.TutorStudentsMvpPresenter<app.ui.tutor.students.TutorStudentsMvpView> provideTutorStudentsMvpPresenter(app.ui.tutor.students.TutorStudentsPresenter<app.ui.tutor.students.TutorStudentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.joining.status.JoinStatusMvpPresenter<app.ui.common.joining.status.JoinStatusMvpView> provideJoinStatusMvpPresenter(app.ui.common.joining.status.JoinStatusPresenter<app.ui.common.joining.status.JoinStatusMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.collection.FeeCollectionMvpPresenter<app.ui.tutor.fees.collection.FeeCollectionMvpView> provideFeeCollectionMvpPresenter(app.ui.tutor.fees.collection.FeeCollectionPresenter<app.ui.tutor.fees.collection.FeeCollectionMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.presenter.composemessage.ComposeMessageMvpPresenter<app.ui.presenter.composemessage.ComposeMessageMvpView> provideComposeMessageMvpPresenter(app.ui.presenter.composemessage.ComposeMessagePresenter<app.ui.presenter.composemessage.ComposeMessageMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only EnquiryFiltersMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.tutor.enquiries.filters.EnquiryFiltersMvpPresenter<?> provideEnquiryFiltersMvpPresenter(app.ui.tutor.enquiries.filters.EnquiryFiltersPresenter<?> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only FeeRecordsMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.tutor.fees.records.FeeRecordsMvpPresenter<?> provideFeeRecordsMvpPresenter(app.ui.tutor.fees.records.FeeRecordsPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.notes.NotesMvpPresenter<app.ui.common.notes.NotesMvpView> provideNotesMvpPresenter(app.ui.common.notes.NotesPresenter<app.ui.common.notes.NotesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.homework.edit.view.EditHomeworkMvpPresenter<app.homework.edit.view.EditHomeworkMvpView> provideEditHomeworkMvpPresenter(app.homework.edit.view.EditHomeworkPresenter<app.homework.edit.view.EditHomeworkMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.receipts.FeeReceiptsMvpPresenter<app.ui.tutor.fees.receipts.FeeReceiptsMvpView> provideFeeReceiptsMvpPresenter(app.ui.tutor.fees.receipts.FeeReceiptsPresenter<app.ui.tutor.fees.receipts.FeeReceiptsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.communication.notifications.TutorNotificationsMvpPresenter<app.ui.tutor.communication.notifications.TutorNotificationsMvpView> provideTutorNotificationsMvpPresenter(app.ui.tutor.communication.notifications.TutorNotificationsPresenter<app.ui.tutor.communication.notifications.TutorNotificationsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.video.quality.VideoQualityMvpPresenter<app.ui.common.video.quality.VideoQualityMvpView> provideVideoQualityMvpPresenter(app.ui.common.video.quality.VideoQualityPresenter<app.ui.common.video.quality.VideoQualityMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.payments.FeePaymentsMvpPresenter<app.ui.tutor.fees.payments.FeePaymentsMvpView> provideFeePaymentsMvpPresenter(app.ui.tutor.fees.payments.FeePaymentsPresenter<app.ui.tutor.fees.payments.FeePaymentsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.timetable.TutorTimetableMvpPresenter<app.ui.tutor.timetable.TutorTimetableMvpView> provideTutorTimetableMvpPresenter(app.ui.tutor.timetable.TutorTimetablePresenter<app.ui.tutor.timetable.TutorTimetableMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.students.progress.StudentProgressMvpPresenter<app.ui.tutor.students.progress.StudentProgressMvpView> provideStudentProgressMvpPresenter(app.ui.tutor.students.progress.StudentProgressPresenter<app.ui.tutor.students.progress.StudentProgressMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.reminders.FeeRemindersMvpPresenter<app.ui.tutor.fees.reminders.FeeRemindersMvpView> provideFeeRemindersMvpPresenter(app.ui.tutor.fees.reminders.FeeRemindersPresenter<app.ui.tutor.fees.reminders.FeeRemindersMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.tutor.smsrecharge.mvp and is exposed under the
     * RechargeMvpPresenter contract in app.ui.common.recharge.
     */
    @Provides
    public app.ui.common.recharge.RechargeMvpPresenter<app.ui.common.recharge.RechargeMvpView> provideRechargeMvpPresenter(app.tutor.smsrecharge.mvp.RechargePresenter<app.ui.common.recharge.RechargeMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.coupons.CouponsMvpPresenter<app.ui.common.coupons.CouponsMvpView> provideCouponsMvpPresenter(app.ui.common.coupons.CouponsPresenter<app.ui.common.coupons.CouponsMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only FeeTaxesMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.tutor.fees.taxes.FeeTaxesMvpPresenter<?> provideFeeTaxesMvpPresenter(app.ui.tutor.fees.taxes.FeeTaxesPresenter<?> presenter) {
        return presenter;
    }

    /**
     * Wildcard key, with the implementation from app.splash. Only SplashMvpPresenter<?> is
     * satisfied here.
     */
    @Provides
    public app.ui.common.splash.SplashMvpPresenter<?> provideSplashMvpPresenter(app.splash.SplashPresenter<?> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.feemanagement.notifications but is bound to the common
     * NotificationsMvpPresenter contract. Every screen requesting that contract gets this
     * implementation.
     */
    @Provides
    public app.ui.common.notifications.NotificationsMvpPresenter<app.ui.common.notifications.NotificationsMvpView> provideNotificationsMvpPresenter(app.feemanagement.notifications.NotificationsPresenter<app.ui.common.notifications.NotificationsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.discounts.FeeDiscountsMvpPresenter<app.ui.tutor.fees.discounts.FeeDiscountsMvpView> provideFeeDiscountsMvpPresenter(app.ui.tutor.fees.discounts.FeeDiscountsPresenter<app.ui.tutor.fees.discounts.FeeDiscountsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.quiz.QuizMvpPresenter<app.ui.common.quiz.QuizMvpView> provideQuizMvpPresenter(app.ui.common.quiz.QuizPresenter<app.ui.common.quiz.QuizMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.reports.ReportsMvpPresenter<app.ui.tutor.reports.ReportsMvpView> provideReportsMvpPresenter(app.ui.tutor.reports.ReportsPresenter<app.ui.tutor.reports.ReportsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.summary.FeeSummaryMvpPresenter<app.ui.tutor.fees.summary.FeeSummaryMvpView> provideFeeSummaryMvpPresenter(app.ui.tutor.fees.summary.FeeSummaryPresenter<app.ui.tutor.fees.summary.FeeSummaryMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.classes.timings.DalleLinMvpPresenter<app.ui.tutor.classes.timings.DalleLinMvpView> provideDalleLinMvpPresenter(app.ui.tutor.classes.timings.DalleLinPresenter<app.ui.tutor.classes.timings.DalleLinMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.leaderboard.ui and is bound to the common
     * LeaderboardMvpPresenter contract.
     */
    @Provides
    public app.ui.common.leaderboard.LeaderboardMvpPresenter<app.ui.common.leaderboard.LeaderboardMvpView> provideLeaderboardMvpPresenter(app.leaderboard.ui.LeaderboardPresenter<app.ui.common.leaderboard.LeaderboardMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.transactions.FeeTransactionsMvpPresenter<app.ui.tutor.fees.transactions.FeeTransactionsMvpView> provideFeeTransactionsMvpPresenter(app.ui.tutor.fees.transactions.FeeTransactionsPresenter<app.ui.tutor.fees.transactions.FeeTransactionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.courses.content.videos.playlist.VideoPlaylistMvpPresenter<app.ui.tutor.courses.content.videos.playlist.VideoPlaylistMvpView> provideVideoPlaylistMvpPresenter(app.ui.tutor.courses.content.videos.playlist.VideoPlaylistPresenter<app.ui.tutor.courses.content.videos.playlist.VideoPlaylistMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only TestTimingsMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.createtest.testtimings.TestTimingsMvpPresenter<?> provideTestTimingsMvpPresenter(app.createtest.testtimings.TestTimingsPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.fees.refunds.FeeRefundsMvpPresenter<app.ui.tutor.fees.refunds.FeeRefundsMvpView> provideFeeRefundsMvpPresenter(app.ui.tutor.fees.refunds.FeeRefundsPresenter<app.ui.tutor.fees.refunds.FeeRefundsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.feedback.FeedbackMvpPresenter<app.ui.common.feedback.FeedbackMvpView> provideFeedbackMvpPresenter(app.ui.common.feedback.FeedbackPresenter<app.ui.common.feedback.FeedbackMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.profile.TutorProfileMvpPresenter<app.ui.tutor.profile.TutorProfileMvpView> provideTutorProfileMvpPresenter(app.ui.tutor.profile.TutorProfilePresenter<app.ui.tutor.profile.TutorProfileMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.joining.batches.JoinBatchesMvpPresenter<app.ui.common.joining.batches.JoinBatchesMvpView> provideJoinBatchesMvpPresenter(app.ui.common.joining.batches.JoinBatchesPresenter<app.ui.common.joining.batches.JoinBatchesMvpView> presenter) {
        return presenter;
    }

    /**
     * The implementation type is used exactly as named. The parameterized return type must match
     * the injection site exactly.
     */
    @Provides
    public app.ui.common.timetable.TimetableMvpPresenter<app.ui.common.timetable.TimetableMvpView> provideTimetableMvpPresenter(e.a.a.w.h.o.x1.timetable.TimetablePresenter<app.ui.common.timetable.TimetableMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.tests.results.TestResultsMvpPresenter<app.ui.student.tests.results.TestResultsMvpView> provideTestResultsMvpPresenter(app.ui.student.tests.results.TestResultsPresenter<app.ui.student.tests.results.TestResultsMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only OffersMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.common.offers.OffersMvpPresenter<?> provideOffersMvpPresenter(app.ui.common.offers.OffersPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.notices.NoticesMvpPresenter<app.ui.tutor.notices.NoticesMvpView> provideNoticesMvpPresenter(app.ui.tutor.notices.NoticesPresenter<app.ui.tutor.notices.NoticesMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.onboarding.OnboardingMvpPresenter<app.ui.common.onboarding.OnboardingMvpView> provideOnboardingMvpPresenter(app.ui.common.onboarding.OnboardingPresenter<app.ui.common.onboarding.OnboardingMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.questions.QuestionsMvpPresenter<app.ui.common.courses.questions.QuestionsMvpView> provideQuestionsMvpPresenter(app.ui.common.courses.questions.QuestionsPresenter<app.ui.common.courses.questions.QuestionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.store.orders.ProductOrdersMvpPresenter<app.ui.tutor.store.orders.ProductOrdersMvpView> provideProductOrdersMvpPresenter(app.ui.tutor.store.orders.ProductOrdersPresenter<app.ui.tutor.store.orders.ProductOrdersMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.courses.reviews.CourseReviewsMvpPresenter<app.ui.common.courses.reviews.CourseReviewsMvpView> provideCourseReviewsMvpPresenter(app.ui.common.courses.reviews.CourseReviewsPresenter<app.ui.common.courses.reviews.CourseReviewsMvpView> presenter) {
        return presenter;
    }

    /**
     * The contract lives in app.ui.attendance while its view argument and the implementation live
     * in app.ui.common.attendance. Requests must use this exact combination.
     */
    @Provides
    public app.ui.attendance.AttendanceMvpPresenter<app.ui.common.attendance.AttendanceMvpView> provideAttendanceMvpPresenter(app.ui.common.attendance.AttendancePresenter<app.ui.common.attendance.AttendanceMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.classes.sessions.ClassSessionsMvpPresenter<app.ui.tutor.classes.sessions.ClassSessionsMvpView> provideClassSessionsMvpPresenter(app.ui.tutor.classes.sessions.ClassSessionsPresenter<app.ui.tutor.classes.sessions.ClassSessionsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.coupons.usage.CouponUsageMvpPresenter<app.ui.tutor.payments.coupons.usage.CouponUsageMvpView> provideCouponUsageMvpPresenter(app.ui.tutor.payments.coupons.usage.CouponUsagePresenter<app.ui.tutor.payments.coupons.usage.CouponUsageMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only OfferDetailsMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.common.offers.OfferDetailsMvpPresenter<?> provideOfferDetailsMvpPresenter(app.ui.common.offers.OfferDetailsPresenter<?> presenter) {
        return presenter;
    }

    /**
     * The implementation comes from app.livestream.content and is exposed under the
     * LiveClassMvpPresenter contract.
     */
    @Provides
    public app.ui.tutor.classes.live.LiveClassMvpPresenter<app.ui.tutor.classes.live.LiveClassMvpView> provideLiveClassMvpPresenter(app.livestream.content.LiveClassPresenter<app.ui.tutor.classes.live.LiveClassMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.payments.settings.currency.PaymentCurrencyMvpPresenter<app.ui.tutor.payments.settings.currency.PaymentCurrencyMvpView> providePaymentCurrencyMvpPresenter(app.ui.tutor.payments.settings.currency.PaymentCurrencyPresenter<app.ui.tutor.payments.settings.currency.PaymentCurrencyMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.common.documents.list.DocumentListMvpPresenter<app.ui.common.documents.list.DocumentListMvpView> provideDocumentListMvpPresenter(app.ui.common.documents.list.DocumentListPresenter<app.ui.common.documents.list.DocumentListMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.classes.sessions.recordings.SessionRecordingsMvpPresenter<app.ui.tutor.classes.sessions.recordings.SessionRecordingsMvpView> provideSessionRecordingsMvpPresenter(app.ui.tutor.classes.sessions.recordings.SessionRecordingsPresenter<app.ui.tutor.classes.sessions.recordings.SessionRecordingsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.attendance.StudentAttendanceMvpPresenter<app.ui.student.attendance.StudentAttendanceMvpView> provideStudentAttendanceMvpPresenter(app.ui.student.attendance.StudentAttendancePresenter<app.ui.student.attendance.StudentAttendanceMvpView> presenter) {
        return presenter;
    }

    /**
     * Wildcard key. Only ExploreCategoriesMvpPresenter<?> is satisfied here.
     */
    @Provides
    public app.ui.guest.explore.categories.ExploreCategoriesMvpPresenter<?> provideExploreCategoriesMvpPresenter(app.ui.guest.explore.categories.ExploreCategoriesPresenter<?> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.tutor.classes.live.participants.LiveParticipantsMvpPresenter<app.ui.tutor.classes.live.participants.LiveParticipantsMvpView> provideLiveParticipantsMvpPresenter(app.ui.tutor.classes.live.participants.LiveParticipantsPresenter<app.ui.tutor.classes.live.participants.LiveParticipantsMvpView> presenter) {
        return presenter;
    }

    @Provides
    public app.ui.student.batches.StudentBatchesMvpPresenter<app.ui.student.batches.StudentBatchesMvpView> provideStudentBatchesMvpPresenter(app.ui.student.batches.StudentBatchesPresenter<app.ui.student.batches.StudentBatchesMvpView> presenter) {
        // Nothing in this module is scoped. Whether a screen shares one presenter across injection
        // points depends only on scope annotations on the presenter classes themselves.
        return presenter;
    }
}
