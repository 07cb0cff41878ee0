/*
 * Supplies Dagger bindings that let screens ask for presenter contracts while the graph builds the
 * concrete presenters. Most methods take an implementation as a parameter and return it unchanged
 * under its interface type, so Dagger constructs the implementation first and hands it out as the
 * contract. Two methods create or fetch objects themselves: one builds a fresh
 * CompositeDisposable, and the other returns the MessagingHelper from its getInstance accessor. No
 * method carries a scope annotation, so Dagger calls each one again for every injection.
 */
package app.core.base.di.factory;

import dagger.Module;
import dagger.Provides;

/**
 * The activity component's second module: binds the presenters of the screens injected through the
 * factories of this package to the contracts their screens ask for.
 */
@Module
public class ServiceModule {
    /**
     * Dagger builds the AttendancePresenter argument itself, so that class must be obtainable from
     * the graph; the method only narrows it to AttendanceMvpPresenter for the screen.
     */
    @Provides
    public app.ui.attendance.AttendanceMvpPresenter<app.ui.attendance.AttendanceView> provideAttendanceMvpPresenter(app.ui.attendance.AttendancePresenter<app.ui.attendance.AttendanceView> provider) {
        return provider;
    }

    @Provides
    public app.batch.detail.BatchDetailMvpPresenter<app.batch.detail.BatchDetailMvpView> provideBatchDetailMvpPresenter(app.batch.detail.BatchDetailPresenter<app.batch.detail.BatchDetailMvpView> provider) {
        return provider;
    }

    /**
     * Each request gets a new CompositeDisposable, so separately injected presenters never share
     * one, and disposing one presenter's subscriptions leaves the others untouched.
     */
    @Provides
    public io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Provides
    public app.course.content.ContentPresenter<app.course.content.ContentListView> provideContentPresenter(app.course.content.ContentListPresenter<app.course.content.ContentListView> provider) {
        return provider;
    }

    @Provides
    public app.zalnoria.di.CourseRecommendPresenterContract<app.zalnoria.di.CourseRecommendViewContract> provideCourseRecommendPresenterContract(app.zalnoria.di.CourseRecommendPresenter<app.zalnoria.di.CourseRecommendViewContract> provider) {
        return provider;
    }

    @Provides
    public app.ui.sms.coins.CreditManagementPresenter<app.ui.sms.coins.CreditManagementView> provideCreditManagementPresenter(app.ui.sms.coins.CreditManagementPresenterImpl<app.ui.sms.coins.CreditManagementView> provider) {
        return provider;
    }

    @Provides
    public app.injection.deeplink.DeepLinkPresenter<?> provideDeepLinkPresenter(app.injection.deeplink.DefaultPresenter<?> provider) {
        return provider;
    }

    /**
     * Despite the return type's name, the value handed out is the EnquiryDetailsPresenter, so
     * anything injecting EnquiryDetailsMvpView<EnquiryDetailsView> receives that presenter.
     */
    @Provides
    public app.tutor.enquiry.details.EnquiryDetailsMvpView<app.tutor.enquiry.details.EnquiryDetailsView> provideEnquiryDetailsMvpView(app.tutor.enquiry.details.EnquiryDetailsPresenter<app.tutor.enquiry.details.EnquiryDetailsView> enquiryDetailsPresenter) {
        return enquiryDetailsPresenter;
    }

    @Provides
    public app.tutor.enquiry.filter.EnquiryFilterMvpPresenter<app.tutor.enquiry.filter.EnquiryFilterView> provideEnquiryFilterMvpPresenter(app.tutor.enquiry.filter.EnquiryFilterPresenter<app.tutor.enquiry.filter.EnquiryFilterView> enquiryFilterPresenter) {
        return enquiryFilterPresenter;
    }

    /**
     * As with the enquiry details binding, a request for EnquiryHistoryView<EnquiryHistoryMvpView>
     * is answered with the EnquiryHistoryPresenter.
     */
    @Provides
    public app.enquiry.history.EnquiryHistoryView<app.enquiry.history.EnquiryHistoryMvpView> provideEnquiryHistoryView(app.enquiry.history.EnquiryHistoryPresenter<app.enquiry.history.EnquiryHistoryMvpView> enquiryHistoryPresenter) {
        return enquiryHistoryPresenter;
    }

    @Provides
    public app.chat.create.group.GroupInfoPresenter<app.chat.create.group.GroupInfoView> provideGroupInfoPresenter(app.chat.create.group.ConversationPresenter<app.chat.create.group.GroupInfoView> provider) {
        return provider;
    }

    @Provides
    public app.livestream.content.LiveClassPresenterContract<app.livestream.content.LiveClassViewContract> provideLiveClassPresenterContract(app.livestream.content.LiveClassPresenter<app.livestream.content.LiveClassViewContract> provider) {
        return provider;
    }

    /**
     * Unlike the disposable binding, this creates nothing itself: every request gets whatever
     * MessagingHelper.getInstance returns at that moment.
     */
    @Provides
    public app.util.MessagingHelper provideMessagingHelper() {
        return app.util.MessagingHelper.getInstance();
    }

    /**
     * Bound for the SessionView type argument only, so just requests for
     * PaymentSettingsMvpPresenter<SessionView> resolve here; another view type would need its own
     * binding.
     */
    @Provides
    public app.feemanagement.settings.PaymentSettingsMvpPresenter<app.ui.base.SessionView> providePaymentSettingsMvpPresenter(app.feemanagement.settings.PaymentSettingsPresenter<app.ui.base.SessionView> provider) {
        return provider;
    }

    @Provides
    public app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpPresenter<app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView> providePaymentsInstallmentsMvpPresenter(app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter<app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView> provider) {
        return provider;
    }

    @Provides
    public app.tutor.feemanagement.PaymentsMvpPresenter<app.tutor.feemanagement.PaymentsMvpView> providePaymentsMvpPresenter(app.tutor.feemanagement.PaymentsPresenter<app.tutor.feemanagement.PaymentsMvpView> provider) {
        return provider;
    }

    /**
     * Binds PresenterProvider<CourseListBinder> to the RemoteConfigHolder instance Dagger builds,
     * returned unchanged.
     */
    @Provides
    public e.a.a.w.c.recommend.PresenterProvider<e.a.a.w.c.recommend.CourseListBinder> provideRecommendHolder(e.a.a.w.c.recommend.RemoteConfigHolder<e.a.a.w.c.recommend.CourseListBinder> provider) {
        return provider;
    }

    @Provides
    public app.zalnoria.receipt.di.SelectReceiptPresenterContract<app.zalnoria.receipt.di.RecommendReceiptPresenter> provideRecommendReceiptMvpPresenter(app.zalnoria.receipt.di.SelectReceiptPresenterImpl<app.zalnoria.receipt.di.RecommendReceiptPresenter> provider) {
        return provider;
    }

    @Provides
    public app.ui.student.dashboard.di.StudentDashboardContract<app.ui.student.dashboard.di.StudentDashboardView> provideStudentDashboardContract(app.ui.student.dashboard.di.StudentDashboardPresenter<app.ui.student.dashboard.di.StudentDashboardView> provider) {
        return provider;
    }

    @Provides
    public tutor.studentdetails.StudentDetailsPresenter<tutor.studentdetails.StudentDetailsMvpView> provideStudentDetailsPresenter(tutor.studentdetails.StudentDetailsPresenterImpl<tutor.studentdetails.StudentDetailsMvpView> provider) {
        return provider;
    }

    /**
     * Requests for TestStore<TestItem> receive the TestState instance Dagger builds.
     */
    @Provides
    public app.ui.categories.capsule.TestStore<app.ui.categories.capsule.TestItem> provideTestStore(app.ui.categories.capsule.TestState<app.ui.categories.capsule.TestItem> state) {
        return state;
    }
}
