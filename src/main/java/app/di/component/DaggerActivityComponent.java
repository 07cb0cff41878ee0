/*
 * Builds the dependency graph for one screen and fills that screen's members. The constructor runs
 * initialize once, which turns the ActivityModule, ServiceModule and AppComponent into a long
 * chain of Provider fields. Each inject method then calls get() on some of those fields and passes
 * the results to static injector helpers. Most presenter bindings come as a pair: a concrete
 * presenter built from three shared providers (ApiDelegate, scheduler, CompositeDisposable), then
 * an activityModule or serviceModule binding that returns the contract type the screen stores.
 * ViewModels are reachable only through viewModelMapProvider, a map keyed by class that
 * ViewModelFactory reads when its get() runs.
 */
package app.di.component;

import app.core.base.di.factory.ServiceModule;
import app.di.factory.ActivityModule;
import app.ui.base.ViewModelFactory;

import androidx.lifecycle.ViewModel;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the ActivityComponent graph around one screen: its ActivityModule, the application's
 * AppComponent for the shared singletons, and ServiceModule for the presenters it binds.
 */
public final class DaggerActivityComponent
{
  /**
   * Private, so the class is never instantiated. It only holds builder() and the nested types.
   */
  private DaggerActivityComponent() {}

  /**
   * Each call returns a new Builder with all three fields null, so settings never carry over from
   * one builder to another. Callers must chain activityModule(...) and applicationComponent(...)
   * before build(); otherwise build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one Provider field per binding and implements every ActivityComponent inject method by
   * reading those fields. The fields are public and not final. initialize assigns each one once.
   * Both the inject methods and the viewModelFactoryProvider lambda read the fields when they run,
   * so reassigning a field after construction changes what later injections receive.
   */
  public static final class ActivityComponentImpl implements ActivityComponent
  {
    /**
     * Backed by ApiDelegateProvider, which asks the AppComponent again on every get(). It is the
     * first argument to nearly every presenter and ViewModel factory below. It is also the value
     * BaseActivityInjector.injectDataManager receives for each activity.
     */
    public Provider<app.network.api.ApiDelegate> apiDelegateProvider;
    /**
     * Built by ContextProvisionFactory from activityModule alone and typed as SchedulerProvider.
     * It is the second argument of every three-argument presenter factory. It is also what
     * BaseActivityInjector.injectSchedulerProvider receives.
     */
    public Provider<app.util.SchedulerProvider> contextProvisionFactoryProvider;
    /**
     * Backed by UxCamAnalyticsProvider over the AppComponent. No factory in initialize takes it.
     * It reaches screens only through the inject methods: as the event tracker for activities, and
     * through a few screen-specific helpers.
     */
    public Provider<app.analytics.uxcam.UxCamAnalytics> uxCamAnalyticsProvider;
    /**
     * A lambda, not a factory class. Each get() wraps the current value of viewModelMapProvider in
     * a new ViewModelFactory. Most screens receive it, activities through injectViewModelFactory
     * and fragments through injectPermissionPrefs.
     */
    public Provider<app.ui.base.ViewModelFactory> viewModelFactoryProvider;
    /**
     * Comes from serviceModule through ProvideCompositeDisposableFactory. It is the third argument
     * of the presenter factories. A few screens also receive it directly, for example
     * DalriRiaWebViewActivity, EzCreditSchemesActivity and LiveSessionActivity.
     */
    public Provider<io.reactivex.disposables.CompositeDisposable> provideCompositeDisposableFactoryProvider;
    /**
     * Concrete StructuresPresenter provider. Its only reader is
     * StructuresPresenterContractFactory, during initialize; no inject method calls it directly.
     */
    public Provider<app.feemanagement.structures.StructuresPresenter<app.feemanagement.structures.StructuresView>> structuresPresenterFactoryProvider;
    /**
     * Wraps the field above through activityModule. injectStructuresSettingsActivity takes its
     * presenter from here, with one get() per injection.
     */
    public Provider<app.feemanagement.structures.StructuresPresenterContract<app.feemanagement.structures.StructuresView>> structuresPresenterContractFactoryProvider;
    /**
     * Output of ZalnoRiaPresenterFactory. It is read only by the serviceModule binding that fills
     * the next field.
     */
    public Provider<app.zalnoria.di.CourseRecommendPresenter<app.zalnoria.di.CourseRecommendViewContract>> zalnoRiaPresenterFactoryProvider;
    /**
     * Bound through serviceModule rather than activityModule. Read by injectZalnoRiaActivity.
     */
    public Provider<app.zalnoria.di.CourseRecommendPresenterContract<app.zalnoria.di.CourseRecommendViewContract>> provideCourseRecommendPresenterContractFactoryProvider;
    /**
     * Output of StudentListPresenterImpl_Factory, consumed only by StudentListPresenterFactory
     * during initialize.
     */
    public Provider<app.tutor.students.StudentListPresenterImpl<app.tutor.students.StudentListView>> studentListPresenterImpl_FactoryProvider;
    /**
     * Shared by injectStudentsFragment and injectAddStudentsActivity. Each calls get() separately,
     * so nothing in this file makes the two screens share one presenter object.
     */
    public Provider<app.tutor.students.StudentListPresenter<app.tutor.students.StudentListView>> studentListPresenterFactoryProvider;
    /**
     * Output of RoomPresenterImpl_Factory, wrapped on the next field by RoomPresenterFactory.
     */
    public Provider<app.chat.message.ui.RoomPresenterImpl<app.chat.message.ui.RoomView>> roomPresenterImpl_FactoryProvider;
    /**
     * Read only by injectMessageFragment.
     */
    public Provider<app.chat.message.ui.RoomPresenter<app.chat.message.ui.RoomView>> roomPresenterFactoryProvider;
    /**
     * Concrete EditHomeworkPresenter. Its only reader is WriterFactory, when writerFactoryProvider
     * is built.
     */
    public Provider<app.homework.edit.view.EditHomeworkPresenter<app.homework.edit.view.EditHomeworkMvpView>> editHomeworkPresenterFactoryProvider;
    /**
     * Yields an EditHomeworkMvpPresenter through activityModule's WriterFactory. Read by
     * injectEditHomeworkActivity.
     */
    public Provider<app.homework.edit.view.EditHomeworkMvpPresenter<app.homework.edit.view.EditHomeworkMvpView>> writerFactoryProvider;
    /**
     * LandingPresenter built from the three shared providers. Its only reader is
     * LandingContractFactory.
     */
    public Provider<app.di.landing.LandingPresenter<app.di.landing.LandingView>> landingPresenterFactoryProvider;
    /**
     * Read by injectLandingActivity, which passes the value to LandingInjector.injectMembers.
     */
    public Provider<app.di.landing.LandingContract<app.di.landing.LandingView>> landingContractFactoryProvider;
    /**
     * Concrete LiveSessionPresenterImpl from ScreenPresenterFactory. ServiceProvisionFactory wraps
     * it through activityModule.
     */
    public Provider<app.agora.factory.LiveSessionPresenterImpl<app.agora.factory.LiveSessionView>> screenPresenterFactoryProvider;
    /**
     * Typed as DeeplinkPresenter over LiveSessionView. Read by injectAgoraLiveClassesActivity.
     */
    public Provider<app.agora.factory.DeeplinkPresenter<app.agora.factory.LiveSessionView>> serviceProvisionFactoryProvider;
    /**
     * WelleNiaPresenter from ReportPresenterFactory. Its only reader is ItemListFactory.
     */
    public Provider<app.wellenia.WelleNiaPresenter<app.wellenia.DynamicCardBindingView>> reportPresenterFactoryProvider;
    /**
     * Provider typed as CardActionsView, read by injectWelleNiaFragment through
     * ReportActivityMembersInjector.
     */
    public Provider<app.wellenia.CardActionsView<app.wellenia.DynamicCardBindingView>> itemListFactoryProvider;
    /**
     * TokenPresenterImpl with a wildcard view type. Its assignment and the next field's both go
     * through raw casts.
     */
    public Provider<app.di.webview.TokenPresenterImpl<?>> webViewPresenterFactoryProvider;
    /**
     * Shared by injectCommonRefreshWebViewActivity and injectCommonWebViewActivity. Each injection
     * calls get() separately.
     */
    public Provider<app.di.webview.TokenPresenter<?>> tokenPresenterFactoryProvider;
    /**
     * BatchInfoPresenter from the three shared providers. Only BatchInfoViewFactory reads it.
     */
    public Provider<app.batch.info.BatchInfoPresenter<app.batch.info.BatchInfoMvpView>> batchInfoPresenterFactoryProvider;
    /**
     * Read by injectBatchInfoFragment, which passes the value to
     * BatchInfoMembersInjector.injectInfo.
     */
    public Provider<app.batch.info.BatchInfoView<app.batch.info.BatchInfoMvpView>> batchInfoViewFactoryProvider;
    /**
     * ChatsListPresenter, which feeds only ChatsListMvpPresenterFactory.
     */
    public Provider<app.tutor.chatslist.ChatsListPresenter<app.tutor.chatslist.ChatsListMvpView>> chatsListPresenterFactoryProvider;
    /**
     * Read by injectChatsListFragment.
     */
    public Provider<app.tutor.chatslist.ChatsListMvpPresenter<app.tutor.chatslist.ChatsListMvpView>> chatsListMvpPresenterFactoryProvider;
    /**
     * Output of TimetablePresenter_Factory. Its only reader is TimetableViewFactory.
     */
    public Provider<e.a.a.w.h.o.x1.timetable.TimetablePresenter<e.a.a.w.h.o.x1.timetable.TimetableEventView>> timetablePresenter_FactoryProvider;
    /**
     * Read by injectTimeTableFragment.
     */
    public Provider<e.a.a.w.h.o.x1.timetable.TimetableView<e.a.a.w.h.o.x1.timetable.TimetableEventView>> timetableViewFactoryProvider;
    /**
     * RedemptionPresenter from CouponUsagePresenterFactory, wrapped on the next field.
     */
    public Provider<app.coupon.redemption.RedemptionPresenter<app.coupon.redemption.RedemptionMvpView>> couponUsagePresenterFactoryProvider;
    /**
     * Read by injectCouponUsageDetails, which sets nothing else on its screen.
     */
    public Provider<app.coupon.redemption.RedemptionMvpPresenter<app.coupon.redemption.RedemptionMvpView>> redemptionMvpPresenterFactoryProvider;
    /**
     * DynamicStorePresenter from app.presenter.factory.PresenterFactory. Three other classes
     * called PresenterFactory are used further down, in app.room.view, app.leaderboard.ui and
     * app.test.list.
     */
    public Provider<app.presenter.factory.DynamicStorePresenter<app.presenter.factory.DynamicStoreView>> presenterFactoryProvider;
    /**
     * ReceiverFactory wraps it through activityModule. Read by injectDynamicStoreFragment.
     */
    public Provider<app.presenter.factory.DynamicStoreMvpPresenter<app.presenter.factory.DynamicStoreView>> receiverFactoryProvider;
    /**
     * Concrete TaxDetailsPresenter. The field with the 2 suffix below is its contract-typed
     * wrapper.
     */
    public Provider<app.feemanagement.taxdetails.TaxDetailsPresenter<app.feemanagement.taxdetails.TaxDetailsView>> taxDetailsPresenterFactoryProvider;
    /**
     * Built by app.di.factory.TaxDetailsPresenterFactory, a different class from the
     * app.feemanagement.taxdetails factory that fills the field above. Read by
     * injectTaxDetailsActivity.
     */
    public Provider<app.feemanagement.taxdetails.TaxDetailsPresenterContract<app.feemanagement.taxdetails.TaxDetailsView>> taxDetailsPresenterFactoryProvider2;
    /**
     * CourseDetailPresenter, read only by ListenerFactory.
     */
    public Provider<app.course.detail.CourseDetailPresenter<app.course.detail.CourseDetailView>> courseDetailPresenterFactoryProvider;
    /**
     * Read by injectCourseDetailActivity.
     */
    public Provider<app.course.detail.CourseDetailMvpPresenter<app.course.detail.CourseDetailView>> listenerFactoryProvider;
    /**
     * TestPerformancePresenterImpl. Its only consumer is NetworkModule.create.
     */
    public Provider<app.tutor.testsections.TestPerformancePresenterImpl<app.tutor.testsections.TestPerformanceMvpView>> testPerformancePresenter_FactoryProvider;
    /**
     * Filled by NetworkModule.create with activityModule, in the same way as the other
     * activityModule wrappers. Read by injectTestPerformanceActivity.
     */
    public Provider<app.tutor.testsections.TestPerformancePresenter<app.tutor.testsections.TestPerformanceMvpView>> networkModuleProvider;
    /**
     * DeleteUserPresenter, consumed by DeleteUserViewFactory.
     */
    public Provider<deleteuser.DeleteUserPresenter<deleteuser.DeleteUserMvpView>> deleteUserPresenterFactoryProvider;
    /**
     * Read by injectDeleteUserActivity.
     */
    public Provider<deleteuser.DeleteUserView<deleteuser.DeleteUserMvpView>> deleteUserViewFactoryProvider;
    /**
     * PayFeePresenter, consumed by PayFeeContractFactory.
     */
    public Provider<app.ui.student.payfee.di.PayFeePresenter<app.ui.student.payfee.di.PayFeeView>> payFeePresenterFactoryProvider;
    /**
     * Read by injectPayFeeActivity.
     */
    public Provider<app.ui.student.payfee.di.PayFeeContract<app.ui.student.payfee.di.PayFeeView>> payFeeContractFactoryProvider;
    /**
     * BatchTabsPresenter from BatchTabsSettingsPresenter_Factory, consumed by HandlerFactory.
     */
    public Provider<tutor.batch.settings.tabs.injection.BatchTabsPresenter<tutor.batch.settings.tabs.injection.BatchTabsView>> batchTabsSettingsPresenter_FactoryProvider;
    /**
     * Read by injectBatchTabsSettingsActivity.
     */
    public Provider<tutor.batch.settings.tabs.injection.BatchTabsPresenterContract<tutor.batch.settings.tabs.injection.BatchTabsView>> handlerFactoryProvider;
    /**
     * CouponUpdatePresenter from CouponDetailsPresenterFactory, consumed by ConfigFactory.
     */
    public Provider<app.coupon.details.di.CouponUpdatePresenter<app.coupon.details.di.CouponUpdateView>> couponDetailsPresenterFactoryProvider;
    /**
     * Read by injectCouponDetails; it is the only value that method sets.
     */
    public Provider<app.coupon.details.di.CouponUpdateMvpPresenter<app.coupon.details.di.CouponUpdateView>> configFactoryProvider;
    /**
     * FilterPresenter from AllFiltersPresenterFactory, consumed by
     * app.di.factory.FilterPresenterFactory.
     */
    public Provider<e.a.a.w.c.q0.filter.FilterPresenter<e.a.a.w.c.q0.filter.FilterViewContract>> allFiltersPresenterFactoryProvider;
    /**
     * Read by injectAllFiltersActivity.
     */
    public Provider<e.a.a.w.c.q0.filter.FilterPresenterContract<e.a.a.w.c.q0.filter.FilterViewContract>> filterPresenterFactoryProvider;
    /**
     * ChatUsersPresenter from SelectRecipientPresenterFactory.newInstance. It is one of the
     * presenters here obtained through newInstance instead of create.
     */
    public Provider<app.chat.recipient.ChatUsersPresenter<app.chat.recipient.ChatUsersView>> selectRecipientPresenterFactoryProvider;
    /**
     * Shared by injectShowAllFiltersActivity and injectSelectRecipientActivity.
     */
    public Provider<app.chat.recipient.ChatRecipientView<app.chat.recipient.ChatUsersView>> chatRecipientViewFactoryProvider;
    /**
     * CouponCoursePresenter, consumed by CouponCourseSelectionViewFactory.
     */
    public Provider<app.coupon.injection.courseDetails.CouponCoursePresenter<app.coupon.injection.courseDetails.CouponCourseView>> couponCourseDetailsPresenterFactoryProvider;
    /**
     * Read by injectCouponCourseDetails, which sets nothing else.
     */
    public Provider<app.coupon.injection.courseDetails.CouponCourseSelectionView<app.coupon.injection.courseDetails.CouponCourseView>> couponCourseSelectionViewFactoryProvider;
    /**
     * StudentHwPresenter, consumed by StudentHwViewFactory.
     */
    public Provider<app.homework.studenthw.StudentHwPresenter<app.homework.studenthw.StudentDetailView>> studentHwPresenterFactoryProvider;
    /**
     * Read by injectStudentHwActivity.
     */
    public Provider<app.homework.studenthw.StudentHwView<app.homework.studenthw.StudentDetailView>> studentHwViewFactoryProvider;
    /**
     * StructureInstallmentsPresenterImpl, consumed by
     * StructureInstallmentsPresenterProvisionFactory.
     */
    public Provider<feestructure.presenter.installments.StructureInstallmentsPresenterImpl<feestructure.presenter.installments.StructureInstallmentsView>> structureInstallmentsPresenterFactoryProvider;
    /**
     * Read by injectStructureInstallmentsActivity.
     */
    public Provider<feestructure.presenter.installments.StructureInstallmentsPresenter<feestructure.presenter.installments.StructureInstallmentsView>> structureInstallmentsPresenterProvisionFactoryProvider;
    /**
     * ConversationPresenter over GroupInfoView, from CreateGroupPresenterFactory.newInstance.
     */
    public Provider<app.chat.create.group.ConversationPresenter<app.chat.create.group.GroupInfoView>> createGroupPresenterFactoryProvider;
    /**
     * Bound through serviceModule. Read by injectCreateGroupActivity.
     */
    public Provider<app.chat.create.group.GroupInfoPresenter<app.chat.create.group.GroupInfoView>> provideGroupInfoPresenterFactoryProvider;
    /**
     * StudentInfoPresenter from SettingsPresenter_Factory, consumed by
     * StudentInfoPresenterFactory.
     */
    public Provider<app.injection.userprofile.settings.StudentInfoPresenter<app.injection.userprofile.settings.StudentInfoView>> settingsPresenter_FactoryProvider;
    /**
     * Read by injectStudentInfoFragment.
     */
    public Provider<app.injection.userprofile.settings.StudentInfoMvpPresenter<app.injection.userprofile.settings.StudentInfoView>> studentInfoPresenterFactoryProvider;
    /**
     * BatchCodePresenterImpl from OnlineBatchSettingsPresenterFactory, consumed by ProcessFactory.
     */
    public Provider<app.ui.videostore.batchsettings.BatchCodePresenterImpl<app.ui.videostore.batchsettings.BatchCodeView>> onlineBatchSettingsPresenterFactoryProvider;
    /**
     * Read by injectOnlineBatchSettingsActivity.
     */
    public Provider<app.ui.videostore.batchsettings.BatchCodePresenter<app.ui.videostore.batchsettings.BatchCodeView>> processFactoryProvider;
    /**
     * OnlineOverviewPresenter over OnlineOverviewView, from BatchDetailViewFactory. Consumed by
     * LegacyPurchaseOrderViewFactory.
     */
    public Provider<app.online.overview.presenter.OnlineOverviewPresenter<app.online.overview.presenter.OnlineOverviewView>> batchDetailViewFactoryProvider;
    /**
     * Read by injectContentActivity through ContentActivityInjector.injectLegacyPurchaseOrderView.
     */
    public Provider<app.online.overview.presenter.LegacyPurchaseOrderView<app.online.overview.presenter.OnlineOverviewView>> legacyPurchaseOrderViewFactoryProvider;
    /**
     * CreateBatchPresenter. The field below with the 2 suffix wraps it.
     */
    public Provider<app.batch.create.CreateBatchPresenter<app.batch.create.CreateBatchResultView>> createBatchPresenterFactoryProvider;
    /**
     * Typed as CreateBatchView. Read by injectCreateBatchActivity.
     */
    public Provider<app.batch.create.CreateBatchView<app.batch.create.CreateBatchResultView>> createBatchPresenterFactoryProvider2;
    /**
     * ComposeMessagePresenter, consumed by ComposeMessageMvpPresenterFactory.
     */
    public Provider<app.ui.presenter.composemessage.ComposeMessagePresenter<app.ui.presenter.composemessage.ComposeMessageMvpView>> composeMessagePresenterFactoryProvider;
    /**
     * Read by injectCreateMessageActivity.
     */
    public Provider<app.ui.presenter.composemessage.ComposeMessageMvpPresenter<app.ui.presenter.composemessage.ComposeMessageMvpView>> composeMessageMvpPresenterFactoryProvider;
    /**
     * AttendancePresenterImpl from app.attendance. A separate app.ui.attendance binding lives in
     * attendancePresenterFactoryProvider22.
     */
    public Provider<app.attendance.AttendancePresenterImpl<app.attendance.AttendanceView>> attendancePresenterFactoryProvider;
    /**
     * Read by injectAttendanceActivity.
     */
    public Provider<app.attendance.AttendancePresenter<app.attendance.AttendanceView>> attendancePresenterFactoryProvider2;
    /**
     * TestTimingsPresenter with a wildcard view type. This assignment and the next one both use
     * raw casts.
     */
    public Provider<app.createtest.testtimings.TestTimingsPresenter<?>> testTimingsPresenterFactoryProvider;
    /**
     * Read by injectTestTimingsFragment.
     */
    public Provider<app.createtest.testtimings.TestTimingsMvpPresenter<?>> testTimingsMvpPresenterFactoryProvider;
    /**
     * StudentSelectionPresenterImpl from SelectHomeworkPresenterFactory.
     */
    public Provider<app.homework.selectstudent.StudentSelectionPresenterImpl<app.homework.selectstudent.StudentSelectionView>> selectHomeworkPresenterFactoryProvider;
    /**
     * Read by injectSelectHomeworkStudentActivity.
     */
    public Provider<app.homework.selectstudent.StudentSelectionPresenter<app.homework.selectstudent.StudentSelectionView>> studentSelectionPresenterProvisionFactoryProvider;
    /**
     * StudentProfilePresenterImpl from ProfilePresenter_Factory, consumed by EncoderFactory.
     */
    public Provider<app.injection.userprofile.StudentProfilePresenterImpl<app.injection.userprofile.StudentProfileView>> profilePresenter_FactoryProvider;
    /**
     * Shared by injectUserProfileFragment and injectUserProfileActivity.
     */
    public Provider<app.injection.userprofile.StudentProfilePresenterContract<app.injection.userprofile.StudentProfileView>> encoderFactoryProvider;
    /**
     * SignUpsPresenter, consumed by ResultFactory.
     */
    public Provider<app.tutor.signups.mvp.SignUpsPresenter<app.tutor.signups.mvp.SignUpsMvpView>> signUpsPresenter_FactoryProvider;
    /**
     * Read by injectSignUpsActivity.
     */
    public Provider<app.tutor.signups.mvp.SignUpsMvpPresenter<app.tutor.signups.mvp.SignUpsMvpView>> resultFactoryProvider;
    /**
     * ChatContactsPresenterImpl from ChatContactsPresenterFactory.newInstance, consumed by
     * ScannerFactory.
     */
    public Provider<app.chat.contacts.ChatContactsPresenterImpl<app.chat.contacts.ChatContactsMvpView>> chatContactsPresenterFactoryProvider;
    /**
     * Read by injectChatContactsActivity.
     */
    public Provider<app.chat.contacts.ChatContactsMvpPresenter<app.chat.contacts.ChatContactsMvpView>> scannerFactoryProvider;
    /**
     * PaymentsPresenter from app.tutor.feemanagement, wrapped through serviceModule.
     */
    public Provider<app.tutor.feemanagement.PaymentsPresenter<app.tutor.feemanagement.PaymentsMvpView>> paymentsPresenterFactoryProvider;
    /**
     * Read by injectPaymentsActivity.
     */
    public Provider<app.tutor.feemanagement.PaymentsMvpPresenter<app.tutor.feemanagement.PaymentsMvpView>> providePaymentsMvpPresenterFactoryProvider;
    /**
     * SignUpTypePresenter, consumed by SignUpTypeMvpPresenterFactory.
     */
    public Provider<app.signup.type.SignUpTypePresenter<app.signup.type.SignUpTypeMvpView>> signUpTypePresenterFactoryProvider;
    /**
     * Shared by injectAfterTutorSignupActivity and injectSignUpTypeActivity.
     */
    public Provider<app.signup.type.SignUpTypeMvpPresenter<app.signup.type.SignUpTypeMvpView>> signUpTypeMvpPresenterFactoryProvider;
    /**
     * Has no contract-typed wrapper. injectAllBatchesActivity receives the concrete
     * BatchListPresenter straight from this provider.
     */
    public Provider<app.batch.list.BatchListPresenter<app.batch.list.BatchListView>> batchListPresenter_FactoryProvider;
    /**
     * TimingsPresenterImpl from HomeworkPresenterFactory, consumed by TimingsPresenterFactory.
     */
    public Provider<app.dallelin.TimingsPresenterImpl<app.dallelin.TimingsView>> homeworkPresenterFactoryProvider;
    /**
     * Read by injectTutorAttendanceFragment through HomeworkInjector.
     */
    public Provider<app.dallelin.TimingsPresenter<app.dallelin.TimingsView>> timingsPresenterFactoryProvider;
    /**
     * HomeworkDetailPresenter from app.ui.student.batchdetails.homework. It is a different class
     * from the app.homework.detail presenter in homeworkDetailPresenterFactoryProvider2.
     */
    public Provider<app.ui.student.batchdetails.homework.HomeworkDetailPresenter<app.ui.student.batchdetails.homework.HomeworkDetailMvpView>> homeworkDetailPresenterFactoryProvider;
    /**
     * Built by QueryFactory. Read by injectStudentHomeworkDetailActivity.
     */
    public Provider<app.ui.student.batchdetails.homework.HomeworkDetailMvpPresenter<app.ui.student.batchdetails.homework.HomeworkDetailMvpView>> queryFactoryProvider;
    /**
     * PaidPresenter, consumed by PaidPresenterContractFactory.
     */
    public Provider<app.feemanagement.paid.mvp.PaidPresenter<app.feemanagement.paid.mvp.PaidView>> paidPresenter_FactoryProvider;
    /**
     * Read by injectPaidFragment.
     */
    public Provider<app.feemanagement.paid.mvp.PaidPresenterContract<app.feemanagement.paid.mvp.PaidView>> paidPresenterContractFactoryProvider;
    /**
     * EnquiryHistoryPresenter, wrapped through serviceModule.
     */
    public Provider<app.enquiry.history.EnquiryHistoryPresenter<app.enquiry.history.EnquiryHistoryMvpView>> enquiryHistoryPresenterFactoryProvider;
    /**
     * Read by injectEnquiryHistoryActivity.
     */
    public Provider<app.enquiry.history.EnquiryHistoryView<app.enquiry.history.EnquiryHistoryMvpView>> provideEnquiryHistoryViewFactoryProvider;
    /**
     * CreateEventPresenter from CreateEventPresenter_Factory, consumed by
     * app.di.factory.CreateEventPresenterFactory.
     */
    public Provider<e.a.a.w.h.o.x1.createevent.CreateEventPresenter<e.a.a.w.h.o.x1.createevent.CreateEventMvpView>> createEventPresenter_FactoryProvider;
    /**
     * Shared by injectCreateEventActivity and injectEnquiryDetailsFragment.
     */
    public Provider<e.a.a.w.h.o.x1.createevent.CreateEventView<e.a.a.w.h.o.x1.createevent.CreateEventMvpView>> createEventPresenterFactoryProvider;
    /**
     * CheckUserPresenter, consumed by CheckUserMvpPresenterFactory.
     */
    public Provider<e.a.a.w.c.checkuser.CheckUserPresenter<e.a.a.w.c.checkuser.CheckUserMvpView>> checkUserPresenterFactoryProvider;
    /**
     * Read by injectCheckUserActivity.
     */
    public Provider<e.a.a.w.c.checkuser.CheckUserMvpPresenter<e.a.a.w.c.checkuser.CheckUserMvpView>> checkUserMvpPresenterFactoryProvider;
    /**
     * EditEnquiryPresenter, consumed by ClientFactory.
     */
    public Provider<app.enquiry.edit.EditEnquiryPresenter<app.enquiry.edit.EditEnquiryMvpView>> editEnquiryPresenterFactoryProvider;
    /**
     * Read by injectEditEnquiryActivity.
     */
    public Provider<app.enquiry.edit.EditEnquiryView<app.enquiry.edit.EditEnquiryMvpView>> clientFactoryProvider;
    /**
     * InstructionsPresenter, consumed by InstructionsMvpPresenterFactory.
     */
    public Provider<app.ui.student.cms.instructions.InstructionsPresenter<app.ui.student.cms.instructions.InstructionsMvpView>> instructionsPresenterFactoryProvider;
    /**
     * Read by injectInstructionsActivity.
     */
    public Provider<app.ui.student.cms.instructions.InstructionsMvpPresenter<app.ui.student.cms.instructions.InstructionsMvpView>> instructionsMvpPresenterFactoryProvider;
    /**
     * GradingPresenterImpl from CustomGradingPresenterFactory.
     */
    public Provider<app.grading.custom.GradingPresenterImpl<app.grading.custom.GradingView>> customGradingPresenterFactoryProvider;
    /**
     * Read by injectCustomGradingActivity.
     */
    public Provider<app.grading.custom.GradingPresenter<app.grading.custom.GradingView>> gradingPresenterFactoryProvider;
    /**
     * Backed by ApplicationProvider. It is read by applicationFactoryProvider, by
     * managerFactoryProvider2 and by several ViewModel factories that take an Application.
     */
    public Provider<android.app.Application> applicationProvider;
    /**
     * Typed as PhoneNumberParser and built by ApplicationFactory from applicationProvider. It is
     * injected into SelectContactsFragment and also passed to LoginViewModelFactory.
     */
    public Provider<app.util.PhoneNumberParser> applicationFactoryProvider;
    /**
     * BasePresenter over SessionView, consumed by PresenterViewFactory.
     */
    public Provider<co.valmera.app.ui.base.BasePresenter<app.ui.base.SessionView>> basePresenterFactoryProvider;
    /**
     * Read by four screens, each with its own get(): SelectContactsFragment, ReferEarnActivity,
     * CommonOnlinePayActivity and NotificationPanelActivity.
     */
    public Provider<app.ui.base.PresenterView<app.ui.base.SessionView>> presenterViewFactoryProvider;
    /**
     * StudentListPresenter from app.createtest.assigntest, built by AssignTestPresenterFactory.
     */
    public Provider<app.createtest.assigntest.StudentListPresenter<app.createtest.assigntest.StudentListView>> assignTestPresenterFactoryProvider;
    /**
     * Read by injectAssignTestToStudentsActivity.
     */
    public Provider<app.createtest.assigntest.StudentListContract<app.createtest.assigntest.StudentListView>> studentListContractFactoryProvider;
    /**
     * BatchDetailPresenter, wrapped through serviceModule.
     */
    public Provider<app.batch.detail.BatchDetailPresenter<app.batch.detail.BatchDetailMvpView>> batchDetailsPresenterFactoryProvider;
    /**
     * Read by injectStudentBatchDetailsActivity.
     */
    public Provider<app.batch.detail.BatchDetailMvpPresenter<app.batch.detail.BatchDetailMvpView>> provideBatchDetailMvpPresenterFactoryProvider;
    /**
     * OnlineCoursesPresenterImpl from VideoStoreFragmentPresenterFactory.
     */
    public Provider<app.courses.tab.OnlineCoursesPresenterImpl<app.courses.tab.OnlineCoursesView>> videoStoreFragmentPresenterFactoryProvider;
    /**
     * Read by injectCoursesTabFragment.
     */
    public Provider<app.courses.tab.OnlineCoursesPresenter<app.courses.tab.OnlineCoursesView>> onlineCoursesPresenterFactoryProvider;
    /**
     * PaymentSettingsPresenter over the base SessionView, wrapped through serviceModule.
     */
    public Provider<app.feemanagement.settings.PaymentSettingsPresenter<app.ui.base.SessionView>> paymentSettingsPresenter_FactoryProvider;
    /**
     * Read by injectPaymentSettingsActivity.
     */
    public Provider<app.feemanagement.settings.PaymentSettingsMvpPresenter<app.ui.base.SessionView>> providePaymentSettingsMvpPresenterFactoryProvider;
    /**
     * Presenter from app.ui.attendance, built with AttendancePresenterFactory.newInstance. It is
     * separate from the app.attendance pair above.
     */
    public Provider<app.ui.attendance.AttendancePresenter<app.ui.attendance.AttendanceView>> attendancePresenterFactoryProvider22;
    /**
     * Bound through serviceModule. Read by injectStudentAttendanceFragment.
     */
    public Provider<app.ui.attendance.AttendanceMvpPresenter<app.ui.attendance.AttendanceView>> provideAttendanceMvpPresenterFactoryProvider;
    /**
     * CreditInfoPresenter, consumed by CreditInfoMvpPresenterFactory.
     */
    public Provider<app.credit.info.CreditInfoPresenter<app.credit.info.CreditInfoMvpView>> creditInfoPresenterFactoryProvider;
    /**
     * Read by injectCreditInfoActivity.
     */
    public Provider<app.credit.info.CreditInfoMvpPresenter<app.credit.info.CreditInfoMvpView>> creditInfoMvpPresenterFactoryProvider;
    /**
     * CourseOverviewPresenter from LessonViewFactory, consumed by DownloadableContentViewFactory.
     */
    public Provider<app.videostore.overview.CourseOverviewPresenter<app.videostore.overview.CourseOverviewView>> lessonViewFactoryProvider;
    /**
     * Read by injectCourseOverviewFragment through LessonInjector.injectPresenter2.
     */
    public Provider<app.videostore.overview.DownloadableContentView<app.videostore.overview.CourseOverviewView>> downloadableContentViewFactoryProvider;
    /**
     * UpcomingPresenterImpl, consumed by app.di.factory.ManagerFactory.
     */
    public Provider<app.tutor.upcoming.presenter.UpcomingPresenterImpl<app.tutor.upcoming.presenter.UpcomingView>> upcomingPresenterFactoryProvider;
    /**
     * Not the same as managerFactoryProvider2, which holds SessionViewModel. This one is read only
     * by injectUpcomingFragment.
     */
    public Provider<app.tutor.upcoming.presenter.UpcomingPresenter<app.tutor.upcoming.presenter.UpcomingView>> managerFactoryProvider;
    /**
     * SearchStudentPresenter from SearchStudentPresenterFactory.newInstance.
     */
    public Provider<app.ui.searchstudent.SearchStudentPresenter<app.ui.searchstudent.SearchStudentResultView>> searchStudentPresenterFactoryProvider;
    /**
     * Read by injectSearchStudentActivity.
     */
    public Provider<app.ui.searchstudent.SearchStudentView<app.ui.searchstudent.SearchStudentResultView>> searchStudentViewFactoryProvider;
    /**
     * MenuPresenter, consumed by StudentBatchPresenterContractFactory.
     */
    public Provider<app.injection.userprofile.menu.MenuPresenter<app.injection.userprofile.menu.BatchProgressView>> menuPresenter_FactoryProvider;
    /**
     * Read by injectStudentAssignmentFragment.
     */
    public Provider<app.injection.userprofile.menu.StudentBatchPresenterContract<app.injection.userprofile.menu.BatchProgressView>> studentBatchPresenterContractFactoryProvider;
    /**
     * StateSource over StateItem, from CreateClassPresenterFactory.
     */
    public Provider<app.ui.tutor.createclass.di.StateSource<app.ui.tutor.createclass.di.StateItem>> createClassPresenterFactoryProvider;
    /**
     * Shared by injectCreateClassActivity and injectUpdateClassActivity.
     */
    public Provider<app.ui.tutor.createclass.di.StateHolder<app.ui.tutor.createclass.di.StateItem>> stateHolderFactoryProvider;
    /**
     * EnquiryDetailsPresenter, wrapped through serviceModule.
     */
    public Provider<app.tutor.enquiry.details.EnquiryDetailsPresenter<app.tutor.enquiry.details.EnquiryDetailsView>> enquiryDetailsPresenterFactoryProvider;
    /**
     * Read by injectEnquiryDetailsActivity. EnquiryDetailsFragment takes its presenter from
     * createEventPresenterFactoryProvider instead.
     */
    public Provider<app.tutor.enquiry.details.EnquiryDetailsMvpView<app.tutor.enquiry.details.EnquiryDetailsView>> provideEnquiryDetailsMvpViewFactoryProvider;
    /**
     * FolderDetailPresenter, consumed by FolderDetailPresenterViewFactory.
     */
    public Provider<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenter<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView>> folderDetailPresenterFactoryProvider;
    /**
     * Read by injectFolderDetailActivity.
     */
    public Provider<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenterView<app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailMvpView>> folderDetailPresenterViewFactoryProvider;
    /**
     * RechargePresenter from SmsRechargePresenter_Factory.
     */
    public Provider<app.tutor.smsrecharge.mvp.RechargePresenter<app.tutor.smsrecharge.mvp.RechargeView>> smsRechargePresenter_FactoryProvider;
    /**
     * Read by injectSmsRechargeActivity.
     */
    public Provider<app.tutor.smsrecharge.mvp.RechargeContract<app.tutor.smsrecharge.mvp.RechargeView>> rechargeContractFactoryProvider;
    /**
     * TestTypeBatchPresenter, consumed by TestTypeBatchViewFactory.
     */
    public Provider<testtype.batchlist.TestTypeBatchPresenter<testtype.batchlist.TestTypeBatchMvpView>> testTypeBatchPresenterFactoryProvider;
    /**
     * Read by injectTestTypeFragment.
     */
    public Provider<testtype.batchlist.TestTypeBatchView<testtype.batchlist.TestTypeBatchMvpView>> testTypeBatchViewFactoryProvider;
    /**
     * UpdateBatchPresenter from UpdateBatchPresenter_Factory.newInstance.
     */
    public Provider<app.ui.tutor.batchupdate.UpdateBatchPresenter<app.ui.tutor.batchupdate.UpdateBatchMvpView>> updateBatchPresenter_FactoryProvider;
    /**
     * Built by LoaderFactory. Read by injectUpdateBatchActivity.
     */
    public Provider<app.ui.tutor.batchupdate.UpdateBatchMvpPresenter<app.ui.tutor.batchupdate.UpdateBatchMvpView>> loaderFactoryProvider;
    /**
     * CownerDetailsPresenter, consumed by app.di.factory.CownerDetailsPresenterFactory.
     */
    public Provider<tutor.coowner.details.injection.CownerDetailsPresenter<tutor.coowner.details.injection.CownerDetailsMvpView>> cownerDetailsPresenter_FactoryProvider;
    /**
     * Read by injectCownerDetailsActivity.
     */
    public Provider<tutor.coowner.details.injection.CownerDetailsMvpPresenter<tutor.coowner.details.injection.CownerDetailsMvpView>> cownerDetailsPresenterFactoryProvider;
    /**
     * StorePresenterImpl from PresenterProviderFactory.
     */
    public Provider<app.presenter.injection.StorePresenterImpl<app.presenter.injection.StoreView>> presenterProviderFactoryProvider;
    /**
     * Read by injectStoreFragment.
     */
    public Provider<app.presenter.injection.StorePresenter<app.presenter.injection.StoreView>> storePresenterFactoryProvider;
    /**
     * NotificationPresenter from app.di.createnotifications, built by
     * NotificationsPresenterFactory.
     */
    public Provider<app.di.createnotifications.NotificationPresenter<app.di.createnotifications.NotificationMvpView>> notificationsPresenterFactoryProvider;
    /**
     * Read by injectCreateNotificationsActivity.
     */
    public Provider<app.di.createnotifications.NotificationMvpPresenter<app.di.createnotifications.NotificationMvpView>> notificationMvpPresenterFactoryProvider;
    /**
     * ParentContactsPresenter from AddEditParentPresenter_Factory.
     */
    public Provider<app.injection.userprofile.editparent.ParentContactsPresenter<app.injection.userprofile.editparent.ParentContactsMvpView>> addEditParentPresenter_FactoryProvider;
    /**
     * Read by injectAddEditParentActivity.
     */
    public Provider<app.injection.userprofile.editparent.ParentContactsMvpPresenter<app.injection.userprofile.editparent.ParentContactsMvpView>> parentContactsPresenterFactoryProvider;
    /**
     * PaymentsPresenterImpl from app.injection.userprofile.payments. It is unrelated to the
     * app.tutor.feemanagement PaymentsPresenter above.
     */
    public Provider<app.injection.userprofile.payments.PaymentsPresenterImpl<app.injection.userprofile.payments.PaymentsView>> paymentsPresenter_FactoryProvider;
    /**
     * Shared by injectPaymentsListingActivity and injectStudentPaymentsFragment.
     */
    public Provider<app.injection.userprofile.payments.PaymentsPresenter<app.injection.userprofile.payments.PaymentsView>> paymentsPresenterProvisionFactoryProvider;
    /**
     * CaretakerSettingsPresenter, consumed by CaretakerSettingsMvpPresenterFactory.
     */
    public Provider<app.feemanagement.settings.caretaker.CaretakerSettingsPresenter<app.feemanagement.settings.caretaker.CaretakerSettingsView>> caretakerSettingsPresenter_FactoryProvider;
    /**
     * Read by injectCaretakerSettingsActivity.
     */
    public Provider<app.feemanagement.settings.caretaker.CaretakerSettingsMvpPresenter<app.feemanagement.settings.caretaker.CaretakerSettingsView>> caretakerSettingsMvpPresenterFactoryProvider;
    /**
     * DeletePresenter from NotificationDetailPresenterFactory.
     */
    public Provider<app.di.notificationdetail.DeletePresenter<app.di.notificationdetail.DeleteView>> notificationDetailPresenterFactoryProvider;
    /**
     * Read by injectNotificationDetailActivity.
     */
    public Provider<app.di.notificationdetail.DeleteContract<app.di.notificationdetail.DeleteView>> deleteContractFactoryProvider;
    /**
     * TestState over TestItem, from EditCoursePresenterFactory. Wrapped through serviceModule.
     */
    public Provider<app.ui.categories.capsule.TestState<app.ui.categories.capsule.TestItem>> editCoursePresenterFactoryProvider;
    /**
     * Read by injectEditCourseActivity.
     */
    public Provider<app.ui.categories.capsule.TestStore<app.ui.categories.capsule.TestItem>> provideTestStoreFactoryProvider;
    /**
     * CourseListPresenterImpl from CourseListingPresenterFactory.
     */
    public Provider<app.videostore.filter.CourseListPresenterImpl<app.videostore.filter.CourseListView>> courseListingPresenterFactoryProvider;
    /**
     * Read by injectCourseListingActivity.
     */
    public Provider<app.videostore.filter.CourseListPresenter<app.videostore.filter.CourseListView>> courseListPresenterFactoryProvider;
    /**
     * MideTorPresenter, consumed by MideTorViewFactory.
     */
    public Provider<midetor.MideTorPresenter<midetor.MideTorMvpView>> mideTorPresenterFactoryProvider;
    /**
     * Read by injectMideTorActivity.
     */
    public Provider<midetor.MideTorView<midetor.MideTorMvpView>> mideTorViewFactoryProvider;
    /**
     * DefaultPresenter with a wildcard view type, from DeepLinkPresenter_Factory. Both this
     * assignment and its wrapper use raw casts.
     */
    public Provider<app.injection.deeplink.DefaultPresenter<?>> deepLinkPresenter_FactoryProvider;
    /**
     * Bound through serviceModule. Read by injectDeepLinkActivity.
     */
    public Provider<app.injection.deeplink.DeepLinkPresenter<?>> provideDeepLinkPresenterFactoryProvider;
    /**
     * SplashPresenterImpl from KSplashPresenterFactory.
     */
    public Provider<app.splash.SplashPresenterImpl<app.splash.SplashView>> kSplashPresenterFactoryProvider;
    /**
     * Built by ValidatorFactory. Read by injectKSplashActivity.
     */
    public Provider<app.splash.SplashPresenter<app.splash.SplashView>> validatorFactoryProvider;
    /**
     * TrackingPresenter with a wildcard view type, from NotificationPresenter_Factory.
     */
    public Provider<app.injection.deeplink.TrackingPresenter<?>> notificationPresenter_FactoryProvider;
    /**
     * Read by injectNotificationLandingActivity.
     */
    public Provider<app.injection.deeplink.RoleAwareView<?>> roleAwareViewFactoryProvider;
    /**
     * StudentBatchPresenterImpl from BankDetailsPresenter_Factory.
     */
    public Provider<app.batches.progress.StudentBatchPresenterImpl<app.batches.progress.StudentBatchView>> bankDetailsPresenter_FactoryProvider;
    /**
     * Built by PageListFactory. Read by injectBatchProgressFragment.
     */
    public Provider<app.batches.progress.StudentBatchPresenter<app.batches.progress.StudentBatchView>> pageListFactoryProvider;
    /**
     * QuestionPresenter with a wildcard view type, consumed by AdapterFactory.
     */
    public Provider<app.ui.student.cms.question.QuestionPresenter<?>> questionPresenterFactoryProvider;
    /**
     * Read by injectSingleQuesFragment.
     */
    public Provider<app.ui.student.cms.question.QuestionMvpPresenter<?>> adapterFactoryProvider;
    /**
     * HomeworkDetailPresenter from app.homework.detail.
     */
    public Provider<app.homework.detail.HomeworkDetailPresenter<app.homework.detail.HomeworkDetailMvpView>> homeworkDetailPresenterFactoryProvider2;
    /**
     * Read by injectHomeworkDetailActivity.
     */
    public Provider<app.homework.detail.HomeworkDetailMvpPresenter<app.homework.detail.HomeworkDetailMvpView>> homeworkDetailPresenterFactoryProvider22;
    /**
     * StudentTestStatsPresenter from StoreTestStatsPresenterFactory.
     */
    public Provider<app.teststats.di.StudentTestStatsPresenter<app.teststats.di.StudentTestStatsView>> storeTestStatsPresenterFactoryProvider;
    /**
     * Read by injectStoreTestStatsActivity.
     */
    public Provider<app.teststats.di.StudentTestStatsPresenterContract<app.teststats.di.StudentTestStatsView>> studentTestStatsPresenterContractFactoryProvider;
    /**
     * StudentDashboardPresenter, wrapped through serviceModule.
     */
    public Provider<app.ui.student.dashboard.di.StudentDashboardPresenter<app.ui.student.dashboard.di.StudentDashboardView>> studentDashboardPresenterFactoryProvider;
    /**
     * Read by injectStudentDashboardFragment.
     */
    public Provider<app.ui.student.dashboard.di.StudentDashboardContract<app.ui.student.dashboard.di.StudentDashboardView>> provideStudentDashboardContractFactoryProvider;
    /**
     * CategoryPresenterImpl from app.videostore.category, built by
     * CategoryListingPresenterFactory.
     */
    public Provider<app.videostore.category.CategoryPresenterImpl<app.videostore.category.CategoryView>> categoryListingPresenterFactoryProvider;
    /**
     * Read by injectCategoryListingActivity. The app.chat.options category presenter lives in
     * categoryPresenterFactoryProvider2.
     */
    public Provider<app.videostore.category.CategoryPresenter<app.videostore.category.CategoryView>> categoryPresenterFactoryProvider;
    /**
     * SelectChapterPresenter. The field with the 2 suffix wraps it.
     */
    public Provider<app.createtest.selectchapter.SelectChapterPresenter<app.createtest.selectchapter.SelectChapterMvpView>> selectChapterPresenterFactoryProvider;
    /**
     * Read by injectSelectChapterFragment.
     */
    public Provider<app.createtest.selectchapter.SelectChapterMvpPresenter<app.createtest.selectchapter.SelectChapterMvpView>> selectChapterPresenterFactoryProvider2;
    /**
     * DashboardPresenter from app.tutor.dashboard.
     */
    public Provider<app.tutor.dashboard.DashboardPresenter<app.tutor.dashboard.DashboardMvpView>> dashboardPresenterFactoryProvider;
    /**
     * Read by injectDashboardFragment.
     */
    public Provider<app.tutor.dashboard.DashboardMvpPresenter<app.tutor.dashboard.DashboardMvpView>> dashboardPresenterFactoryProvider2;
    /**
     * SelectStudentsPresenter from SelectStudentsPresenter_Factory.newInstance.
     */
    public Provider<app.ui.tutor.selectstudents.SelectStudentsPresenter<app.ui.tutor.selectstudents.SelectStudentsMvpView>> selectStudentsPresenter_FactoryProvider;
    /**
     * Read by injectSelectStudentsFragment.
     */
    public Provider<app.ui.tutor.selectstudents.SelectStudentsMvpPresenter<app.ui.tutor.selectstudents.SelectStudentsMvpView>> selectStudentsMvpPresenterFactoryProvider;
    /**
     * Built directly by attendance.mark.AttendancePresenterFactory with no module wrapper. Read by
     * injectAttendanceFragment.
     */
    public Provider<attendance.mark.AttendanceView<attendance.mark.AttendanceActionView>> attendanceSheetPresenterFactoryProvider;
    /**
     * PaymentsInstallmentsPresenter, wrapped through serviceModule.
     */
    public Provider<app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter<app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView>> paymentsInstallmentsPresenter_FactoryProvider;
    /**
     * Read by injectPaymentsInstallmentsActivity.
     */
    public Provider<app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpPresenter<app.ui.tutor.feerecord.installments.PaymentsInstallmentsMvpView>> providePaymentsInstallmentsMvpPresenterFactoryProvider;
    /**
     * ComposePresenter from RecipientDetailsPresenterFactory.
     */
    public Provider<app.di.createnotifications.recipients.details.ComposePresenter<app.di.createnotifications.recipients.details.ComposeView>> recipientDetailsPresenterFactoryProvider;
    /**
     * Read by injectRecipientDetailsActivity.
     */
    public Provider<app.di.createnotifications.recipients.details.ComposeContract<app.di.createnotifications.recipients.details.ComposeView>> composeContractFactoryProvider;
    /**
     * BatchSelectionPresenterImpl, consumed by BatchSelectionPresenterProvisionFactory.
     */
    public Provider<feestructure.presenter.BatchSelectionPresenterImpl<feestructure.presenter.BatchSelectionView>> batchSelectionPresenterFactoryProvider;
    /**
     * Read by injectFeeStructureActivity.
     */
    public Provider<feestructure.presenter.BatchSelectionPresenter<feestructure.presenter.BatchSelectionView>> batchSelectionPresenterProvisionFactoryProvider;
    /**
     * CouponBasePresenter with a wildcard view type, from CouponSharePresenterFactory.
     */
    public Provider<app.coupon.injection.share.CouponBasePresenter<?>> couponSharePresenterFactoryProvider;
    /**
     * Read by injectCouponShare.
     */
    public Provider<app.coupon.injection.share.CouponBaseContract<?>> couponBaseContractFactoryProvider;
    /**
     * CouponHelpPresenter with a wildcard view type, consumed by ControllerFactory.
     */
    public Provider<app.coupon.injection.help.CouponHelpPresenter<?>> couponHelpPresenterFactoryProvider;
    /**
     * Read by injectCouponHelp.
     */
    public Provider<app.coupon.injection.help.CouponHelpContract<?>> controllerFactoryProvider;
    /**
     * DownloadStore over DownloadState. Its assignment has no cast, so
     * CouponHistoryPresenterFactory.create must return a type assignable to this field for the
     * code to compile.
     */
    public Provider<app.coupon.injection.history.DownloadStore<app.coupon.injection.history.DownloadState>> couponHistoryPresenterFactoryProvider;
    /**
     * Built by ParserFactory. Read by injectCouponHistory.
     */
    public Provider<app.coupon.injection.history.DownloadPresenter<app.coupon.injection.history.DownloadState>> parserFactoryProvider;
    /**
     * Also assigned without a cast. Consumed by UploadStoreFactory.
     */
    public Provider<app.coupon.injection.selectedCourses.CouponSelectedCoursesPresenter<app.coupon.injection.selectedCourses.UploadState>> couponSelectedCoursesPresenterFactoryProvider;
    /**
     * Read by injectCouponSelectedCourses.
     */
    public Provider<app.coupon.injection.selectedCourses.UploadStore<app.coupon.injection.selectedCourses.UploadState>> uploadStoreFactoryProvider;
    /**
     * CalendarStore from CreateCouponPresenterFactory, assigned without a cast.
     */
    public Provider<app.coupon.create.di.CalendarStore<app.coupon.create.di.CalendarState>> createCouponPresenterFactoryProvider;
    /**
     * Read by injectCreateCoupon.
     */
    public Provider<app.coupon.create.di.CalendarContract<app.coupon.create.di.CalendarState>> calendarContractFactoryProvider;
    /**
     * AnnouncementPreviewPresenterImpl.
     */
    public Provider<app.announcement.preview.AnnouncementPreviewPresenterImpl<app.announcement.preview.AnnouncementPreviewView>> announcementPreviewPresenter_FactoryProvider;
    /**
     * Read by injectAnnouncementPreviewActivity.
     */
    public Provider<app.announcement.preview.AnnouncementPreviewPresenter<app.announcement.preview.AnnouncementPreviewView>> announcementPreviewPresenterFactoryProvider;
    /**
     * CounsellingPresenterImpl, consumed by ScopedProviderFactory.
     */
    public Provider<e.a.a.w.c.counselling.CounsellingPresenterImpl<e.a.a.w.c.counselling.CounsellingView>> counsellingPresenterFactoryProvider;
    /**
     * Output of ScopedProviderFactory, read by injectCounsellingActivity. This file adds no
     * caching around it.
     */
    public Provider<e.a.a.w.c.counselling.CounsellingPresenter<e.a.a.w.c.counselling.CounsellingView>> scopedProviderFactoryProvider;
    /**
     * StudentListPresenter from app.feemanagement.studentlist.mvp. It is separate from the other
     * student-list presenters in this class.
     */
    public Provider<app.feemanagement.studentlist.mvp.StudentListPresenter<app.feemanagement.studentlist.mvp.StudentListView>> studentListPresenter_FactoryProvider;
    /**
     * Built by DispatcherFactory. Read by injectStudentListActivity.
     */
    public Provider<app.feemanagement.studentlist.mvp.StudentListPresenterContract<app.feemanagement.studentlist.mvp.StudentListView>> dispatcherFactoryProvider;
    /**
     * ConversationPresenter over ReportChatView, from ChatWindowPresenterFactory.
     */
    public Provider<chat.conversation.presenter.ConversationPresenter<chat.conversation.presenter.ReportChatView>> chatWindowPresenterFactoryProvider;
    /**
     * Read by injectChatWindowActivity.
     */
    public Provider<chat.conversation.presenter.ChatWindowView<chat.conversation.presenter.ReportChatView>> chatWindowViewFactoryProvider;
    /**
     * EditProfilePresenter from app.ui.profile.edit. injectEditUserProfile does not use it; that
     * method calls app.editprofile.di.EditProfilePresenterFactory.newInstance inline.
     */
    public Provider<app.ui.profile.edit.EditProfilePresenter<app.ui.profile.edit.EditProfileMvpView>> editProfilePresenterFactoryProvider;
    /**
     * Built by FilterFactory. Read by injectEditProfileActivity.
     */
    public Provider<app.ui.profile.edit.EditProfileMvpPresenter<app.ui.profile.edit.EditProfileMvpView>> filterFactoryProvider;
    /**
     * SettingsPresenter, consumed by SettingsMvpPresenterFactory.
     */
    public Provider<e.a.a.w.c.settings.SettingsPresenter<e.a.a.w.c.settings.SettingsMvpView>> settingsPresenterFactoryProvider;
    /**
     * Read by injectSettingsActivity.
     */
    public Provider<e.a.a.w.c.settings.SettingsMvpPresenter<e.a.a.w.c.settings.SettingsMvpView>> settingsMvpPresenterFactoryProvider;
    /**
     * EditTestMarksPresenterImpl, consumed by EditTestMarksPresenterProvisionFactory.
     */
    public Provider<app.tutor.test.marks.EditTestMarksPresenterImpl<app.tutor.test.marks.EditTestMarksView>> editTestMarksPresenterFactoryProvider;
    /**
     * Read by three screens: TestStatsFragment, StudentTestPerformanceActivity and
     * EditTestMarksFragment.
     */
    public Provider<app.tutor.test.marks.EditTestMarksPresenter<app.tutor.test.marks.EditTestMarksView>> editTestMarksPresenterProvisionFactoryProvider;
    /**
     * RecordPaymentPresenter, consumed by StoreFactory.
     */
    public Provider<app.feemanagement.recordpayment.RecordPaymentPresenter<app.feemanagement.recordpayment.RecordPaymentView>> recordPaymentPresenter_FactoryProvider;
    /**
     * Read by injectRecordPaymentActivity.
     */
    public Provider<app.feemanagement.recordpayment.RecordPaymentMvpPresenter<app.feemanagement.recordpayment.RecordPaymentView>> storeFactoryProvider;
    /**
     * AddEnquiryPresenter. The field with the 2 suffix wraps it.
     */
    public Provider<app.tutor.enquiry.create.AddEnquiryPresenter<app.tutor.enquiry.create.AddEnquiryView>> addEnquiryPresenterFactoryProvider;
    /**
     * Typed as AddEnquiryMvpView. Shared by injectAssignLeadActivity and injectAddEnquiryActivity.
     */
    public Provider<app.tutor.enquiry.create.AddEnquiryMvpView<app.tutor.enquiry.create.AddEnquiryView>> addEnquiryPresenterFactoryProvider2;
    /**
     * StudentListPresenter from app.coupon.injection.studentDetails, built by
     * CouponStudentDetailsPresenterFactory.
     */
    public Provider<app.coupon.injection.studentDetails.StudentListPresenter<app.coupon.injection.studentDetails.StudentListView>> couponStudentDetailsPresenterFactoryProvider;
    /**
     * Read by injectCouponStudentDetails.
     */
    public Provider<app.coupon.injection.studentDetails.StudentListContract<app.coupon.injection.studentDetails.StudentListView>> couponStudentListContractFactoryProvider;
    /**
     * CreateTestPresenter, consumed by CreateTestMvpPresenterFactory.
     */
    public Provider<app.ui.tutor.createtest.di.CreateTestPresenter<app.ui.tutor.createtest.di.CreateTestMvpView>> createTestPresenterFactoryProvider;
    /**
     * Read by injectCreateTestActivity.
     */
    public Provider<app.ui.tutor.createtest.di.CreateTestMvpPresenter<app.ui.tutor.createtest.di.CreateTestMvpView>> createTestMvpPresenterFactoryProvider;
    /**
     * EnquiryFilterPresenter, wrapped through serviceModule.
     */
    public Provider<app.tutor.enquiry.filter.EnquiryFilterPresenter<app.tutor.enquiry.filter.EnquiryFilterView>> enquiryFilterPresenterFactoryProvider;
    /**
     * Read by injectEnquiryFilterActivity.
     */
    public Provider<app.tutor.enquiry.filter.EnquiryFilterMvpPresenter<app.tutor.enquiry.filter.EnquiryFilterView>> provideEnquiryFilterMvpPresenterFactoryProvider;
    /**
     * ContentListPresenter from TabPresenterFactory, wrapped through serviceModule.
     */
    public Provider<app.course.content.ContentListPresenter<app.course.content.ContentListView>> tabPresenterFactoryProvider;
    /**
     * Read by injectCourseContentFragment.
     */
    public Provider<app.course.content.ContentPresenter<app.course.content.ContentListView>> provideContentPresenterFactoryProvider;
    /**
     * CouponStudentsPresenter from the StudentSelectionPresenterFactory in
     * app.coupon.presenter.selection.
     */
    public Provider<app.coupon.presenter.selection.CouponStudentsPresenter<app.coupon.presenter.selection.CouponStudentsView>> studentSelectionPresenterFactoryProvider;
    /**
     * Read by injectCouponStudentSelection.
     */
    public Provider<app.coupon.presenter.selection.StudentSelectionContract<app.coupon.presenter.selection.CouponStudentsView>> studentSelectionContractFactoryProvider;
    /**
     * OnlineOverviewPresenterImpl over PaymentFlowView. The OnlineOverviewPresenter over
     * OnlineOverviewView from the same package sits in batchDetailViewFactoryProvider.
     */
    public Provider<app.online.overview.presenter.OnlineOverviewPresenterImpl<app.online.overview.presenter.PaymentFlowView>> batchDetailPresenterFactoryProvider;
    /**
     * Built by ObserverFactory. Read by injectOnlineBatchDetailActivity.
     */
    public Provider<app.online.overview.presenter.PurchaseOrderView<app.online.overview.presenter.PaymentFlowView>> observerFactoryProvider;
    /**
     * LiveClassPresenter from WrapperFactory, wrapped through serviceModule.
     */
    public Provider<app.livestream.content.LiveClassPresenter<app.livestream.content.LiveClassViewContract>> wrapperFactoryProvider;
    /**
     * Read by injectLiveStreamFragment through TaskMembersInjector.injectNet.
     */
    public Provider<app.livestream.content.LiveClassPresenterContract<app.livestream.content.LiveClassViewContract>> provideLiveClassPresenterContractFactoryProvider;
    /**
     * SubCategoryPresenterImpl from MultiItemSelectPresenterFactory.
     */
    public Provider<app.ui.categories.subcategory.SubCategoryPresenterImpl<app.ui.categories.subcategory.SubCategoryView>> multiItemSelectPresenterFactoryProvider;
    /**
     * Read by injectMultiItemSelectActivity.
     */
    public Provider<app.ui.categories.subcategory.SubCategoryPresenter<app.ui.categories.subcategory.SubCategoryView>> subCategoryPresenterFactoryProvider;
    /**
     * StudentFetchPresenter with a wildcard view type, from
     * app.room.view.PresenterFactory.newInstance.
     */
    public Provider<app.room.view.StudentFetchPresenter<?>> presenterFactoryProvider2;
    /**
     * Read by injectRoomFragment.
     */
    public Provider<app.room.view.StudentFetchContract<?>> studentFetchContractFactoryProvider;
    /**
     * Factory with no arguments. injectCouponCreateDiscountType gets a DatePickerDialogFragment
     * from it.
     */
    public Provider<app.ui.dialog2.DatePickerDialogFragment> datePickerDialogFragment_FactoryProvider;
    /**
     * ViewerSource over ChatState, from CouponCreateDiscountTypePresenterFactory.
     */
    public Provider<app.coupon.injection.createDiscountType.ViewerSource<app.coupon.injection.createDiscountType.ChatState>> couponCreateDiscountTypePresenterFactoryProvider;
    /**
     * Read by injectCouponCreateDiscountType as its presenter.
     */
    public Provider<app.coupon.injection.createDiscountType.ChatStore<app.coupon.injection.createDiscountType.ChatState>> chatStoreFactoryProvider;
    /**
     * CategoryPresenterImpl from app.chat.options, built with newInstance.
     */
    public Provider<app.chat.options.CategoryPresenterImpl<app.chat.options.CategoryView>> categoryPresenterFactoryProvider2;
    /**
     * Read by injectCategoryActivity.
     */
    public Provider<app.chat.options.CategoryPresenter<app.chat.options.CategoryView>> categoryOptionsPresenterFactoryProvider;
    /**
     * RecipientsPresenter, consumed by MapperFactory.
     */
    public Provider<app.di.createnotifications.recipients.RecipientsPresenter<app.di.createnotifications.recipients.RecipientsMvpView>> recipientsPresenterFactoryProvider;
    /**
     * Read by injectNotificationRecipientsActivity.
     */
    public Provider<app.di.createnotifications.recipients.RecipientsMvpPresenter<app.di.createnotifications.recipients.RecipientsMvpView>> mapperFactoryProvider;
    /**
     * FeeRecordPresenter, consumed by FeeRecordMvpPresenterFactory.
     */
    public Provider<app.ui.tutor.feerecord.FeeRecordPresenter<app.ui.tutor.feerecord.FeeRecordMvpView>> feeRecordPresenter_FactoryProvider;
    /**
     * Read by injectFeeRecordActivity.
     */
    public Provider<app.ui.tutor.feerecord.FeeRecordMvpPresenter<app.ui.tutor.feerecord.FeeRecordMvpView>> feeRecordMvpPresenterFactoryProvider;
    /**
     * BatchSettingsPresenter, consumed by SessionFactory.
     */
    public Provider<app.ui.batch.detail.settings.BatchSettingsPresenter<app.ui.batch.detail.settings.BatchSettingsView>> batchSettingsPresenter_FactoryProvider;
    /**
     * Read by injectBatchSettingsActivity.
     */
    public Provider<app.ui.batch.detail.settings.BatchSettingsPresenterContract<app.ui.batch.detail.settings.BatchSettingsView>> sessionFactoryProvider;
    /**
     * CouponListingPresenter, consumed by ViewFactory.
     */
    public Provider<app.coupon.injection.listing.CouponListingPresenter<app.coupon.injection.listing.CouponListingDataView>> couponListingPresenterFactoryProvider;
    /**
     * Read by injectCouponListing; it is the only value that method sets.
     */
    public Provider<app.coupon.injection.listing.CouponListingView<app.coupon.injection.listing.CouponListingDataView>> viewFactoryProvider;
    /**
     * UpdateTestPresenterImpl, consumed by ChannelFactory.
     */
    public Provider<app.tutor.test.update.UpdateTestPresenterImpl<app.tutor.test.update.UpdateTestView>> updateTestPresenterFactoryProvider;
    /**
     * Read by injectUpdateTestActivity.
     */
    public Provider<app.tutor.test.update.UpdateTestPresenter<app.tutor.test.update.UpdateTestView>> channelFactoryProvider;
    /**
     * LeaderboardPresenterImpl from app.leaderboard.ui.PresenterFactory.
     */
    public Provider<app.leaderboard.ui.LeaderboardPresenterImpl<app.leaderboard.ui.LeaderboardView>> presenterFactoryProvider22;
    /**
     * Read by injectLeaderboardFragment through ViewMembersInjector.injectView.
     */
    public Provider<app.leaderboard.ui.LeaderboardPresenter<app.leaderboard.ui.LeaderboardView>> leaderboardPresenterFactoryProvider;
    /**
     * NotificationPresenterImpl from app.di.notificationpanel, consumed by ValueListFactory.
     */
    public Provider<app.di.notificationpanel.NotificationPresenterImpl<app.di.notificationpanel.NotificationView>> notificationPresenterImpl_FactoryProvider;
    /**
     * Read by injectNotificationFragment through PanelStateInjector.injectState.
     */
    public Provider<app.di.notificationpanel.NotificationPresenter<app.di.notificationpanel.NotificationView>> valueListFactoryProvider;
    /**
     * SelectPresenter from SelectPresenter_Factory.newInstance.
     */
    public Provider<app.ui.tutor.selectitem.SelectPresenter<app.ui.tutor.selectitem.SelectMvpView>> selectPresenter_FactoryProvider;
    /**
     * Read by injectSelectActivity.
     */
    public Provider<app.ui.tutor.selectitem.SelectMvpPresenter<app.ui.tutor.selectitem.SelectMvpView>> selectMvpPresenterFactoryProvider;
    /**
     * SignupPresenterImpl, consumed by app.di.factory.RepositoryFactory.
     */
    public Provider<app.ui.signup.country.SignupPresenterImpl<app.ui.signup.country.SignupView>> signupPresenterFactoryProvider;
    /**
     * Read by injectSignupActivity. It is a different binding from repositoryFactoryProvider2,
     * which feeds the ViewModel map.
     */
    public Provider<app.ui.signup.country.SignupPresenter<app.ui.signup.country.SignupView>> repositoryFactoryProvider;
    /**
     * AddHomeworkPresenter from the com.learning package tree.
     */
    public Provider<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkPresenter<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView>> addHomeworkPresenterFactoryProvider;
    /**
     * Read by injectAddHomeworkActivity.
     */
    public Provider<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpPresenter<com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkMvpView>> addHomeworkPresenterFactoryProvider2;
    /**
     * SelectTopicPresenter. The field with the 2 suffix wraps it.
     */
    public Provider<app.createtest.selecttopic.SelectTopicPresenter<app.createtest.selecttopic.SelectTopicMvpView>> selectTopicPresenterFactoryProvider;
    /**
     * Read by injectSelectTopicFragment.
     */
    public Provider<app.createtest.selecttopic.SelectTopicMvpPresenter<app.createtest.selecttopic.SelectTopicMvpView>> selectTopicPresenterFactoryProvider2;
    /**
     * PerformancePresenterImpl from SupportPresenter_Factory.
     */
    public Provider<app.injection.userprofile.support.PerformancePresenterImpl<app.injection.userprofile.support.PerformanceView>> supportPresenter_FactoryProvider;
    /**
     * Read by injectStudentPerformanceFragment.
     */
    public Provider<app.injection.userprofile.support.PerformancePresenter<app.injection.userprofile.support.PerformanceView>> performancePresenterFactoryProvider;
    /**
     * BroadcastPresenterImpl from CreateBroadcastPresenterFactory.newInstance.
     */
    public Provider<app.chat.broadcast.BroadcastPresenterImpl<app.chat.broadcast.BroadcastView>> createBroadcastPresenterFactoryProvider;
    /**
     * Read by injectCreateBroadcastActivity.
     */
    public Provider<app.chat.broadcast.BroadcastPresenter<app.chat.broadcast.BroadcastView>> broadcastPresenterFactoryProvider;
    /**
     * BatchTimingPresenter from AttendanceSummaryPresenterFactory.
     */
    public Provider<app.batch.timings.BatchTimingPresenter<app.batch.timings.TimingView>> attendanceSummaryPresenterFactoryProvider;
    /**
     * Built by TrackerFactory. Read by injectBatchTimingsFragment.
     */
    public Provider<app.batch.timings.BatchTimingsPresenter<app.batch.timings.TimingView>> trackerFactoryProvider;
    /**
     * NotificationsPresenter from app.feemanagement.notifications.
     */
    public Provider<app.feemanagement.notifications.NotificationsPresenter<app.feemanagement.notifications.NotificationsView>> notificationsPresenterFactoryProvider2;
    /**
     * Read by injectPaymentNotificationsActivity.
     */
    public Provider<app.feemanagement.notifications.NotificationsPresenterContract<app.feemanagement.notifications.NotificationsView>> notificationsPresenterContractFactoryProvider;
    /**
     * No field holds the concrete presenter provider for this binding:
     * EnquiriesListPresenter_Factory is created inline where this field is assigned. Read by
     * injectEnquiriesActivity.
     */
    public Provider<enquiry.list.mvp.EnquiriesPresenterContract<enquiry.list.mvp.EnquiriesMvpView>> enquiriesPresenterContractFactoryProvider;
    /**
     * CreditManagementPresenterImpl, wrapped through serviceModule.
     */
    public Provider<app.ui.sms.coins.CreditManagementPresenterImpl<app.ui.sms.coins.CreditManagementView>> creditManagementPresenterFactoryProvider;
    /**
     * Read by injectCreditManagementActivity.
     */
    public Provider<app.ui.sms.coins.CreditManagementPresenter<app.ui.sms.coins.CreditManagementView>> provideCreditManagementPresenterFactoryProvider;
    /**
     * StudentDetailsPresenterImpl, wrapped through serviceModule.
     */
    public Provider<tutor.studentdetails.StudentDetailsPresenterImpl<tutor.studentdetails.StudentDetailsMvpView>> studentDetailsPresenter_FactoryProvider;
    /**
     * Read by injectStudentDetailsActivity.
     */
    public Provider<tutor.studentdetails.StudentDetailsPresenter<tutor.studentdetails.StudentDetailsMvpView>> provideStudentDetailsPresenterFactoryProvider;
    /**
     * Factory with no arguments. Read only by injectHomeActivity.
     */
    public Provider<app.grow.posters.adapter.CoachMarkHelper> coachMarkHelper_FactoryProvider;
    /**
     * AddTagPresenter, consumed by AddTagPresenterViewFactory.
     */
    public Provider<app.ui.freeresources.selecttags.di.AddTagPresenter<app.ui.freeresources.selecttags.di.AddTagMvpView>> addTagPresenterFactoryProvider;
    /**
     * Read by injectSelectTagsActivity.
     */
    public Provider<app.ui.freeresources.selecttags.di.AddTagPresenterView<app.ui.freeresources.selecttags.di.AddTagMvpView>> addTagPresenterViewFactoryProvider;
    /**
     * FreeResourcesPresenter, consumed by FreeResourcesPresenterViewFactory.
     */
    public Provider<app.ui.freeresources.di.FreeResourcesPresenter<app.ui.freeresources.di.FreeResourcesMvpView>> freeResourcesPresenterFactoryProvider;
    /**
     * Read by injectFreeResourcesActivity.
     */
    public Provider<app.ui.freeresources.di.FreeResourcesPresenterView<app.ui.freeresources.di.FreeResourcesMvpView>> freeResourcesPresenterViewFactoryProvider;
    /**
     * FirebaseMessaging from activityModule through MessagingFactory. Its only reader is the
     * SessionViewModel factory.
     */
    public Provider<com.google.firebase.messaging.FirebaseMessaging> messagingFactoryProvider;
    /**
     * MessagingHelper from serviceModule. Like messagingFactoryProvider, only
     * managerFactoryProvider2 reads it.
     */
    public Provider<app.util.MessagingHelper> provideMessagingHelperFactoryProvider;
    /**
     * SessionViewModel provider. It is a map entry of its own and also an argument to every other
     * ViewModel factory in initialize, so changing its inputs affects all of them.
     */
    public Provider<app.ui.base.SessionViewModel> managerFactoryProvider2;
    /**
     * This field and the ViewModel providers after it are reached only through
     * viewModelMapProvider, each under the class key that matches its declared type. No inject
     * method calls them directly.
     */
    public Provider<app.editprofile.model.VerifyEmailViewModel> editProfileModelFactoryProvider;
    /**
     * Registered under TermsViewModel. It takes the same four providers as the
     * VerifyEmailViewModel entry above.
     */
    public Provider<app.editprofile.model.TermsViewModel> editProfileViewModelFactoryProvider;
    /**
     * Registered under OtpViewModel, with the same four inputs as its two neighbours.
     */
    public Provider<app.editprofile.model.OtpViewModel> editProfileDataFactoryProvider;
    /**
     * Registered under AttachmentsViewModel. Unlike most ViewModel factories, it takes only
     * apiDelegate and SessionViewModel.
     */
    public Provider<app.createtest.setup.AttachmentsViewModel> setupPresenterFactoryProvider;
    /**
     * Registered under app.ui.signup.country.LoginViewModel. The class key keeps it separate from
     * the app.di.models.LoginViewModel entry.
     */
    public Provider<app.ui.signup.country.LoginViewModel> loginPresenterFactoryProvider;
    /**
     * Registered under RefreshViewModel. It takes SessionViewModel and apiDelegate, in that order.
     */
    public Provider<app.ui.holder.inject.RefreshViewModel> bridgeFactoryProvider;
    /**
     * Registered under BottomSheetBaseViewModel. It is also passed to
     * otpLoginViewModelFactoryProvider, so it has to be assigned before that one.
     */
    public Provider<app.ui.base.BottomSheetBaseViewModel> mainPresenterFactoryProvider;
    /**
     * Registered under AttachmentViewModel. It is also passed to
     * editHomeworkPresenterFactoryProvider2.
     */
    public Provider<app.ui.base.AttachmentViewModel> secondaryPresenterFactoryProvider;
    /**
     * Registered under CallbackViewModel.
     */
    public Provider<app.ui.callnhelp.CallbackViewModel> detailPresenterFactoryProvider;
    /**
     * Registered under app.di.models.LoginViewModel. It is the only ViewModel factory that also
     * takes applicationFactoryProvider.
     */
    public Provider<app.di.models.LoginViewModel> loginViewModelFactoryProvider;
    /**
     * Registered under OtpLoginViewModel. It takes six inputs, including
     * mainPresenterFactoryProvider.
     */
    public Provider<app.di.models.OtpLoginViewModel> otpLoginViewModelFactoryProvider;
    /**
     * Registered under FacultyViewModel. It takes only SessionViewModel and apiDelegate.
     */
    public Provider<app.ui.faculty.FacultyViewModel> contentModelFactoryProvider;
    /**
     * Registered under RemoveUserViewModel. It takes SessionViewModel, apiDelegate, scheduler and
     * applicationProvider.
     */
    public Provider<app.config.model.RemoveUserViewModel> repositoryFactoryProvider2;
    /**
     * Registered under CourseListViewModel.
     */
    public Provider<app.agora.factory.CourseListViewModel> agoraSessionFactoryProvider;

    /**
     * Registered in the map under YtPlayerPresenter. Because the map key is Class<? extends
     * ViewModel>, that class must extend ViewModel for the put to compile.
     */
    public Provider<app.batchdetails.youtube.YtPlayerPresenter> resourcesPresenterFactoryProvider;
    /**
     * Registered under AddContactsViewModel.
     */
    public Provider<app.feature.addcontacts.AddContactsViewModel> addStudentsPresenter_FactoryProvider;
    /**
     * Registered under CategoryViewModel from app.report.detail.di.
     */
    public Provider<app.report.detail.di.CategoryViewModel> reportDetailModelFactoryProvider;
    /**
     * Registered under BatchDetailsTestsViewModel.
     */
    public Provider<app.test.list.BatchDetailsTestsViewModel> presenterFactoryProvider222;
    /**
     * Registered under FeedbackViewModel. It is built through newInstance and also takes
     * applicationProvider.
     */
    public Provider<app.chat.conversations.FeedbackViewModel> createBroadcastMembersInjectorFactoryProvider;
    /**
     * Registered under StudyMaterialViewModel.
     */
    public Provider<app.studymaterial.viewmodel.StudyMaterialViewModel> studyMaterialPresenterFactoryProvider;
    /**
     * Registered under HomeworkListViewModel.
     */
    public Provider<app.homework.list.HomeworkListViewModel> createHomeworkPresenterFactoryProvider;
    /**
     * Registered under AddYoutubeResourceViewModel.
     */
    public Provider<app.homework.hwscreen.factory.request.AddYoutubeResourceViewModel> hwStatusRequestFactoryProvider;
    /**
     * Registered under SurveyViewModel.
     */
    public Provider<app.kyc.survey.SurveyViewModel> modulePresenterFactoryProvider;
    /**
     * Registered under LiveSessionViewModel. Its factory takes applicationProvider first.
     */
    public Provider<app.meltedor.session.viewmodels.LiveSessionViewModel> sessionPresenterFactoryProvider;
    /**
     * Registered under TestLinkViewModel.
     */
    public Provider<app.dalriria.TestLinkViewModel> dalriRiaWebViewPresenterFactoryProvider;
    /**
     * Registered under VideoTemplatesViewModel.
     */
    public Provider<app.grow.content.viewmodel.VideoTemplatesViewModel> reminderPresenterFactoryProvider;
    /**
     * Registered under DelegatingViewModel.
     */
    public Provider<app.grow.content.viewmodel.DelegatingViewModel> summaryPresenterFactoryProvider;
    /**
     * Registered under PostersViewModel.
     */
    public Provider<app.grow.content.viewmodel.PostersViewModel> transactionPresenterFactoryProvider;
    /**
     * Registered under MyVideosTemplatesViewModel.
     */
    public Provider<app.grow.videotemplates.MyVideosTemplatesViewModel> feedInteractorFactoryProvider;
    /**
     * Registered under SceneViewModel.
     */
    public Provider<app.grow.videotemplates.SceneViewModel> homeInteractorFactoryProvider;
    /**
     * Registered under VideoTemplateViewModel.
     */
    public Provider<app.grow.videotemplates.VideoTemplateViewModel> profileInteractorFactoryProvider;
    /**
     * Registered under CreateVideoTemplateViewModel.
     */
    public Provider<app.grow.videotemplates.CreateVideoTemplateViewModel> chatInteractorFactoryProvider;
    /**
     * Registered under FolderViewModel.
     */
    public Provider<app.folder.tags.FolderViewModel> liveSessionFactoryProvider;
    /**
     * Registered under SubjectiveTestUploadViewModel.
     */
    public Provider<app.coursedetail.di.SubjectiveTestUploadViewModel> courseDetailModelFactoryProvider;
    /**
     * Registered under HomeViewModel. It also takes applicationProvider.
     */
    public Provider<app.dashboard.viewmodel.HomeViewModel> homePresenterFactoryProvider;
    /**
     * Registered under OnlineCoursesViewModel. Its factory takes the scheduler before the
     * composite disposable.
     */
    public Provider<app.course.updates.OnlineCoursesViewModel> contentPresenterFactoryProvider;
    /**
     * Registered under ShipmentAddressViewModel.
     */
    public Provider<app.videostore.overview.ShipmentAddressViewModel> lessonPresenterFactoryProvider;
    /**
     * Registered under ShipmentAddressFormViewModel.
     */
    public Provider<app.videostore.overview.ShipmentAddressFormViewModel> lessonProviderFactoryProvider;
    /**
     * Registered under app.batches.ui.BatchListViewModel. It is a different class key from the
     * app.batch.list one two fields below.
     */
    public Provider<app.batches.ui.BatchListViewModel> studentPresenterFactoryProvider;
    /**
     * Registered under BatchViewModel. It also takes applicationProvider.
     */
    public Provider<app.batch.overview.BatchViewModel> hwScreenPresenterFactoryProvider;
    /**
     * Registered under app.batch.list.BatchListViewModel.
     */
    public Provider<app.batch.list.BatchListViewModel> allBatchesPresenterFactoryProvider;
    /**
     * Registered under ResourcesViewModel. It also takes applicationProvider.
     */
    public Provider<app.batch.resources.ResourcesViewModel> hwScreenFactoryProvider;
    /**
     * Registered under DownloadViewModel.
     */
    public Provider<app.storedata.di.DownloadViewModel> storeDataModelFactoryProvider;
    /**
     * Registered under NoticeHistoryViewModel. It also takes applicationProvider.
     */
    public Provider<app.notice.history.ui.NoticeHistoryViewModel> noticeComposePresenterFactoryProvider;
    /**
     * Registered under BatchFilterViewModel. It depends on secondaryPresenterFactoryProvider as
     * well as apiDelegate and SessionViewModel.
     */
    public Provider<app.homework.createupdate.BatchFilterViewModel> editHomeworkPresenterFactoryProvider2;
    /**
     * Assigned last in initialize. The viewModelFactoryProvider lambda reads this field on each
     * get(), never earlier.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    /**
     * Does all wiring in the constructor, so the component is complete when Builder.build returns
     * it. initialize makes no get() call of its own, so no value is fetched from the AppComponent
     * until an inject method runs.
     */
    public ActivityComponentImpl(final ActivityModule activityModule, final ServiceModule serviceModule,
        final AppComponent applicationComponent) {
      // Runs once per component. Calling initialize again would replace every provider field, and
      // later injections would read the new ones.
      initialize(activityModule, serviceModule, applicationComponent);
    }

    /**
     * Providers are unscoped: each get() builds anew, in the order below, each from the providers
     * assigned before it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(final ActivityModule activityModule, final ServiceModule serviceModule,
        final AppComponent applicationComponent) {
      // The three providers that every presenter needs are assigned first: apiDelegate and uxCam
      // wrap the AppComponent, and the scheduler comes from activityModule. Moving any presenter
      // assignment above them would pass null into that presenter's factory, because the fields
      // are still unset at that point.
      this.apiDelegateProvider = new ApiDelegateProvider(applicationComponent);
      // Depends only on activityModule. This is the SchedulerProvider passed as the second
      // argument throughout the list.
      this.contextProvisionFactoryProvider = app.di.factory.ContextProvisionFactory.create(activityModule);
      this.uxCamAnalyticsProvider = new UxCamAnalyticsProvider(applicationComponent);
      // A lambda instead of a direct reference, because viewModelMapProvider is still null at this
      // point. The field is read only when get() runs, and by then the last statement of
      // initialize has assigned it. A get() made before initialize finishes would throw
      // NullPointerException.
      this.viewModelFactoryProvider = () -> new ViewModelFactory(viewModelMapProvider.get());
      // Assigned before the first presenter factory, which takes it as its third argument.
      this.provideCompositeDisposableFactoryProvider = app.core.base.di.factory.ProvideCompositeDisposableFactory.create(serviceModule);
      // The raw (Provider) cast puts the factory's result into this generic field with no
      // compile-time check of the element type; the SuppressWarnings on initialize covers these
      // casts. Each three-argument presenter factory below takes the same order: apiDelegate,
      // scheduler, composite disposable.
      this.structuresPresenterFactoryProvider = (Provider) app.feemanagement.structures.StructuresPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // Each contract provider is assigned directly after the concrete one it wraps, because the
      // field's value at this moment is what create receives. Swapping these two lines would pass
      // null to StructuresPresenterContractFactory.
      this.structuresPresenterContractFactoryProvider = app.di.factory.StructuresPresenterContractFactory.create(activityModule, structuresPresenterFactoryProvider);
      this.zalnoRiaPresenterFactoryProvider = (Provider) app.zalnoria.di.ZalnoRiaPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // Bound through serviceModule rather than activityModule. Which module owns a binding
      // decides which module instance create receives.
      this.provideCourseRecommendPresenterContractFactoryProvider = app.core.base.di.factory.ProvideCourseRecommendPresenterContractFactory.create(serviceModule, zalnoRiaPresenterFactoryProvider);
      this.studentListPresenterImpl_FactoryProvider = (Provider) app.tutor.students.StudentListPresenterImpl_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentListPresenterFactoryProvider = app.di.factory.StudentListPresenterFactory.create(activityModule, studentListPresenterImpl_FactoryProvider);
      this.roomPresenterImpl_FactoryProvider = (Provider) app.chat.message.ui.RoomPresenterImpl_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.roomPresenterFactoryProvider = app.di.factory.RoomPresenterFactory.create(activityModule, roomPresenterImpl_FactoryProvider);
      this.editHomeworkPresenterFactoryProvider = (Provider) app.homework.edit.view.EditHomeworkPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.writerFactoryProvider = app.di.factory.WriterFactory.create(activityModule, editHomeworkPresenterFactoryProvider);
      this.landingPresenterFactoryProvider = (Provider) app.di.landing.LandingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.landingContractFactoryProvider = app.di.factory.LandingContractFactory.create(activityModule, landingPresenterFactoryProvider);
      this.screenPresenterFactoryProvider = (Provider) app.agora.factory.ScreenPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.serviceProvisionFactoryProvider = app.di.factory.ServiceProvisionFactory.create(activityModule, screenPresenterFactoryProvider);
      this.reportPresenterFactoryProvider = (Provider) app.wellenia.ReportPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.itemListFactoryProvider = app.di.factory.ItemListFactory.create(activityModule, reportPresenterFactoryProvider);
      this.webViewPresenterFactoryProvider = (Provider) app.di.webview.WebViewPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // This contract assignment is also cast raw, as at several other wildcard-typed pairs.
      this.tokenPresenterFactoryProvider = (Provider) app.di.factory.TokenPresenterFactory.create(activityModule, webViewPresenterFactoryProvider);
      this.batchInfoPresenterFactoryProvider = (Provider) app.batch.info.BatchInfoPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.batchInfoViewFactoryProvider = app.di.factory.BatchInfoViewFactory.create(activityModule, batchInfoPresenterFactoryProvider);
      this.chatsListPresenterFactoryProvider = (Provider) app.tutor.chatslist.ChatsListPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.chatsListMvpPresenterFactoryProvider = app.di.factory.ChatsListMvpPresenterFactory.create(activityModule, chatsListPresenterFactoryProvider);
      this.timetablePresenter_FactoryProvider = (Provider) e.a.a.w.h.o.x1.timetable.TimetablePresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.timetableViewFactoryProvider = app.di.factory.TimetableViewFactory.create(activityModule, timetablePresenter_FactoryProvider);
      this.couponUsagePresenterFactoryProvider = (Provider) app.coupon.redemption.CouponUsagePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.redemptionMvpPresenterFactoryProvider = app.di.factory.RedemptionMvpPresenterFactory.create(activityModule, couponUsagePresenterFactoryProvider);
      this.presenterFactoryProvider = (Provider) app.presenter.factory.PresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.receiverFactoryProvider = app.di.factory.ReceiverFactory.create(activityModule, presenterFactoryProvider);
      this.taxDetailsPresenterFactoryProvider = (Provider) app.feemanagement.taxdetails.TaxDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.taxDetailsPresenterFactoryProvider2 = app.di.factory.TaxDetailsPresenterFactory.create(activityModule, taxDetailsPresenterFactoryProvider);
      this.courseDetailPresenterFactoryProvider = (Provider) app.course.detail.CourseDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.listenerFactoryProvider = app.di.factory.ListenerFactory.create(activityModule, courseDetailPresenterFactoryProvider);
      this.testPerformancePresenter_FactoryProvider = (Provider) app.tutor.testsections.TestPerformancePresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.networkModuleProvider = app.di.factory.NetworkModule.create(activityModule, testPerformancePresenter_FactoryProvider);
      this.deleteUserPresenterFactoryProvider = (Provider) deleteuser.DeleteUserPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.deleteUserViewFactoryProvider = app.di.factory.DeleteUserViewFactory.create(activityModule, deleteUserPresenterFactoryProvider);
      this.payFeePresenterFactoryProvider = (Provider) app.ui.student.payfee.di.PayFeePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.payFeeContractFactoryProvider = app.di.factory.PayFeeContractFactory.create(activityModule, payFeePresenterFactoryProvider);
      this.batchTabsSettingsPresenter_FactoryProvider = (Provider) tutor.batch.settings.tabs.injection.BatchTabsSettingsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.handlerFactoryProvider = app.di.factory.HandlerFactory.create(activityModule, batchTabsSettingsPresenter_FactoryProvider);
      this.couponDetailsPresenterFactoryProvider = (Provider) app.coupon.details.di.CouponDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.configFactoryProvider = app.di.factory.ConfigFactory.create(activityModule, couponDetailsPresenterFactoryProvider);
      this.allFiltersPresenterFactoryProvider = (Provider) e.a.a.w.c.q0.filter.AllFiltersPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.filterPresenterFactoryProvider = app.di.factory.FilterPresenterFactory.create(activityModule, allFiltersPresenterFactoryProvider);
      // Obtained through newInstance rather than create. The raw cast is what stores its result in
      // this Provider field.
      this.selectRecipientPresenterFactoryProvider = (Provider) app.chat.recipient.SelectRecipientPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.chatRecipientViewFactoryProvider = app.di.factory.ChatRecipientViewFactory.create(activityModule, selectRecipientPresenterFactoryProvider);
      this.couponCourseDetailsPresenterFactoryProvider = (Provider) app.coupon.injection.courseDetails.CouponCourseDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.couponCourseSelectionViewFactoryProvider = app.di.factory.CouponCourseSelectionViewFactory.create(activityModule, couponCourseDetailsPresenterFactoryProvider);
      this.studentHwPresenterFactoryProvider = (Provider) app.homework.studenthw.StudentHwPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentHwViewFactoryProvider = app.di.factory.StudentHwViewFactory.create(activityModule, studentHwPresenterFactoryProvider);
      this.structureInstallmentsPresenterFactoryProvider = (Provider) feestructure.presenter.installments.StructureInstallmentsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.structureInstallmentsPresenterProvisionFactoryProvider = app.di.factory.StructureInstallmentsPresenterProvisionFactory.create(activityModule, structureInstallmentsPresenterFactoryProvider);
      this.createGroupPresenterFactoryProvider = (Provider) app.chat.create.group.CreateGroupPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideGroupInfoPresenterFactoryProvider = app.core.base.di.factory.ProvideGroupInfoPresenterFactory.create(serviceModule, createGroupPresenterFactoryProvider);
      this.settingsPresenter_FactoryProvider = (Provider) app.injection.userprofile.settings.SettingsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentInfoPresenterFactoryProvider = app.di.factory.StudentInfoPresenterFactory.create(activityModule, settingsPresenter_FactoryProvider);
      this.onlineBatchSettingsPresenterFactoryProvider = (Provider) app.ui.videostore.batchsettings.OnlineBatchSettingsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.processFactoryProvider = app.di.factory.ProcessFactory.create(activityModule, onlineBatchSettingsPresenterFactoryProvider);
      this.batchDetailViewFactoryProvider = (Provider) app.online.overview.presenter.BatchDetailViewFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.legacyPurchaseOrderViewFactoryProvider = app.di.factory.LegacyPurchaseOrderViewFactory.create(activityModule, batchDetailViewFactoryProvider);
      this.createBatchPresenterFactoryProvider = (Provider) app.batch.create.CreateBatchPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.createBatchPresenterFactoryProvider2 = app.di.factory.CreateBatchPresenterFactory.create(activityModule, createBatchPresenterFactoryProvider);
      this.composeMessagePresenterFactoryProvider = (Provider) app.ui.presenter.composemessage.ComposeMessagePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.composeMessageMvpPresenterFactoryProvider = app.di.factory.ComposeMessageMvpPresenterFactory.create(activityModule, composeMessagePresenterFactoryProvider);
      this.attendancePresenterFactoryProvider = (Provider) app.attendance.AttendancePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.attendancePresenterFactoryProvider2 = app.di.factory.AttendancePresenterFactory.create(activityModule, attendancePresenterFactoryProvider);
      this.testTimingsPresenterFactoryProvider = (Provider) app.createtest.testtimings.TestTimingsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // Both halves of this wildcard-typed pair are cast raw.
      this.testTimingsMvpPresenterFactoryProvider = (Provider) app.di.factory.TestTimingsMvpPresenterFactory.create(activityModule, testTimingsPresenterFactoryProvider);
      this.selectHomeworkPresenterFactoryProvider = (Provider) app.homework.selectstudent.SelectHomeworkPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentSelectionPresenterProvisionFactoryProvider = app.di.factory.StudentSelectionPresenterProvisionFactory.create(activityModule, selectHomeworkPresenterFactoryProvider);
      this.profilePresenter_FactoryProvider = (Provider) app.injection.userprofile.ProfilePresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.encoderFactoryProvider = app.di.factory.EncoderFactory.create(activityModule, profilePresenter_FactoryProvider);
      this.signUpsPresenter_FactoryProvider = (Provider) app.tutor.signups.mvp.SignUpsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.resultFactoryProvider = app.di.factory.ResultFactory.create(activityModule, signUpsPresenter_FactoryProvider);
      this.chatContactsPresenterFactoryProvider = (Provider) app.chat.contacts.ChatContactsPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.scannerFactoryProvider = app.di.factory.ScannerFactory.create(activityModule, chatContactsPresenterFactoryProvider);
      this.paymentsPresenterFactoryProvider = (Provider) app.tutor.feemanagement.PaymentsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.providePaymentsMvpPresenterFactoryProvider = app.core.base.di.factory.ProvidePaymentsMvpPresenterFactory.create(serviceModule, paymentsPresenterFactoryProvider);
      this.signUpTypePresenterFactoryProvider = (Provider) app.signup.type.SignUpTypePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.signUpTypeMvpPresenterFactoryProvider = app.di.factory.SignUpTypeMvpPresenterFactory.create(activityModule, signUpTypePresenterFactoryProvider);
      // No module wrapper follows this provider. It is stored as it is and read by
      // injectAllBatchesActivity.
      this.batchListPresenter_FactoryProvider = (Provider) app.batch.list.BatchListPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.homeworkPresenterFactoryProvider = (Provider) app.dallelin.HomeworkPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.timingsPresenterFactoryProvider = app.di.factory.TimingsPresenterFactory.create(activityModule, homeworkPresenterFactoryProvider);
      this.homeworkDetailPresenterFactoryProvider = (Provider) app.ui.student.batchdetails.homework.HomeworkDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.queryFactoryProvider = app.di.factory.QueryFactory.create(activityModule, homeworkDetailPresenterFactoryProvider);
      this.paidPresenter_FactoryProvider = (Provider) app.feemanagement.paid.mvp.PaidPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.paidPresenterContractFactoryProvider = app.di.factory.PaidPresenterContractFactory.create(activityModule, paidPresenter_FactoryProvider);
      this.enquiryHistoryPresenterFactoryProvider = (Provider) app.enquiry.history.EnquiryHistoryPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideEnquiryHistoryViewFactoryProvider = app.core.base.di.factory.ProvideEnquiryHistoryViewFactory.create(serviceModule, enquiryHistoryPresenterFactoryProvider);
      this.createEventPresenter_FactoryProvider = (Provider) e.a.a.w.h.o.x1.createevent.CreateEventPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.createEventPresenterFactoryProvider = app.di.factory.CreateEventPresenterFactory.create(activityModule, createEventPresenter_FactoryProvider);
      this.checkUserPresenterFactoryProvider = (Provider) e.a.a.w.c.checkuser.CheckUserPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.checkUserMvpPresenterFactoryProvider = app.di.factory.CheckUserMvpPresenterFactory.create(activityModule, checkUserPresenterFactoryProvider);
      this.editEnquiryPresenterFactoryProvider = (Provider) app.enquiry.edit.EditEnquiryPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.clientFactoryProvider = app.di.factory.ClientFactory.create(activityModule, editEnquiryPresenterFactoryProvider);
      this.instructionsPresenterFactoryProvider = (Provider) app.ui.student.cms.instructions.InstructionsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.instructionsMvpPresenterFactoryProvider = app.di.factory.InstructionsMvpPresenterFactory.create(activityModule, instructionsPresenterFactoryProvider);
      this.customGradingPresenterFactoryProvider = (Provider) app.grading.custom.CustomGradingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.gradingPresenterFactoryProvider = app.di.factory.GradingPresenterFactory.create(activityModule, customGradingPresenterFactoryProvider);
      // ApplicationProvider is created here, just before its first reader,
      // applicationFactoryProvider. Anything that reads applicationProvider must be assigned below
      // this line.
      this.applicationProvider = new ApplicationProvider(applicationComponent);
      // The PhoneNumberParser provider, built from the Application. loginViewModelFactoryProvider
      // further down depends on it, so this line must stay above that one.
      this.applicationFactoryProvider = app.util.ApplicationFactory.create(applicationProvider);
      this.basePresenterFactoryProvider = (Provider) app.ui.base.BasePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.presenterViewFactoryProvider = app.di.factory.PresenterViewFactory.create(activityModule, basePresenterFactoryProvider);
      this.assignTestPresenterFactoryProvider = (Provider) app.createtest.assigntest.AssignTestPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentListContractFactoryProvider = app.di.factory.StudentListContractFactory.create(activityModule, assignTestPresenterFactoryProvider);
      this.batchDetailsPresenterFactoryProvider = (Provider) app.batch.detail.BatchDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideBatchDetailMvpPresenterFactoryProvider = app.core.base.di.factory.ProvideBatchDetailMvpPresenterFactory.create(serviceModule, batchDetailsPresenterFactoryProvider);
      this.videoStoreFragmentPresenterFactoryProvider = (Provider) app.courses.tab.VideoStoreFragmentPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.onlineCoursesPresenterFactoryProvider = app.di.factory.OnlineCoursesPresenterFactory.create(activityModule, videoStoreFragmentPresenterFactoryProvider);
      this.paymentSettingsPresenter_FactoryProvider = (Provider) app.feemanagement.settings.PaymentSettingsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.providePaymentSettingsMvpPresenterFactoryProvider = app.core.base.di.factory.ProvidePaymentSettingsMvpPresenterFactory.create(serviceModule, paymentSettingsPresenter_FactoryProvider);
      this.attendancePresenterFactoryProvider22 = (Provider) app.ui.attendance.AttendancePresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideAttendanceMvpPresenterFactoryProvider = app.core.base.di.factory.ProvideAttendanceMvpPresenterFactory.create(serviceModule, attendancePresenterFactoryProvider22);
      this.creditInfoPresenterFactoryProvider = (Provider) app.credit.info.CreditInfoPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.creditInfoMvpPresenterFactoryProvider = app.di.factory.CreditInfoMvpPresenterFactory.create(activityModule, creditInfoPresenterFactoryProvider);
      this.lessonViewFactoryProvider = (Provider) app.videostore.overview.LessonViewFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.downloadableContentViewFactoryProvider = app.di.factory.DownloadableContentViewFactory.create(activityModule, lessonViewFactoryProvider);
      this.upcomingPresenterFactoryProvider = (Provider) app.tutor.upcoming.presenter.UpcomingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.managerFactoryProvider = app.di.factory.ManagerFactory.create(activityModule, upcomingPresenterFactoryProvider);
      this.searchStudentPresenterFactoryProvider = (Provider) app.ui.searchstudent.SearchStudentPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.searchStudentViewFactoryProvider = app.di.factory.SearchStudentViewFactory.create(activityModule, searchStudentPresenterFactoryProvider);
      this.menuPresenter_FactoryProvider = (Provider) app.injection.userprofile.menu.MenuPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentBatchPresenterContractFactoryProvider = app.di.factory.StudentBatchPresenterContractFactory.create(activityModule, menuPresenter_FactoryProvider);
      this.createClassPresenterFactoryProvider = (Provider) app.ui.tutor.createclass.di.CreateClassPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.stateHolderFactoryProvider = app.di.factory.StateHolderFactory.create(activityModule, createClassPresenterFactoryProvider);
      this.enquiryDetailsPresenterFactoryProvider = (Provider) app.tutor.enquiry.details.EnquiryDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideEnquiryDetailsMvpViewFactoryProvider = app.core.base.di.factory.ProvideEnquiryDetailsMvpViewFactory.create(serviceModule, enquiryDetailsPresenterFactoryProvider);
      this.folderDetailPresenterFactoryProvider = (Provider) app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.folderDetailPresenterViewFactoryProvider = app.di.factory.FolderDetailPresenterViewFactory.create(activityModule, folderDetailPresenterFactoryProvider);
      this.smsRechargePresenter_FactoryProvider = (Provider) app.tutor.smsrecharge.mvp.SmsRechargePresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.rechargeContractFactoryProvider = app.di.factory.RechargeContractFactory.create(activityModule, smsRechargePresenter_FactoryProvider);
      this.testTypeBatchPresenterFactoryProvider = (Provider) testtype.batchlist.TestTypeBatchPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.testTypeBatchViewFactoryProvider = app.di.factory.TestTypeBatchViewFactory.create(activityModule, testTypeBatchPresenterFactoryProvider);
      this.updateBatchPresenter_FactoryProvider = (Provider) app.ui.tutor.batchupdate.UpdateBatchPresenter_Factory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.loaderFactoryProvider = app.di.factory.LoaderFactory.create(activityModule, updateBatchPresenter_FactoryProvider);
      this.cownerDetailsPresenter_FactoryProvider = (Provider) tutor.coowner.details.injection.CownerDetailsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.cownerDetailsPresenterFactoryProvider = app.di.factory.CownerDetailsPresenterFactory.create(activityModule, cownerDetailsPresenter_FactoryProvider);
      this.presenterProviderFactoryProvider = (Provider) app.presenter.injection.PresenterProviderFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.storePresenterFactoryProvider = app.di.factory.StorePresenterFactory.create(activityModule, presenterProviderFactoryProvider);
      this.notificationsPresenterFactoryProvider = (Provider) app.di.createnotifications.NotificationsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.notificationMvpPresenterFactoryProvider = app.di.factory.NotificationMvpPresenterFactory.create(activityModule, notificationsPresenterFactoryProvider);
      this.addEditParentPresenter_FactoryProvider = (Provider) app.injection.userprofile.editparent.AddEditParentPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.parentContactsPresenterFactoryProvider = app.di.factory.ParentContactsPresenterFactory.create(activityModule, addEditParentPresenter_FactoryProvider);
      this.paymentsPresenter_FactoryProvider = (Provider) app.injection.userprofile.payments.PaymentsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.paymentsPresenterProvisionFactoryProvider = app.di.factory.PaymentsPresenterProvisionFactory.create(activityModule, paymentsPresenter_FactoryProvider);
      this.caretakerSettingsPresenter_FactoryProvider = (Provider) app.feemanagement.settings.caretaker.CaretakerSettingsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.caretakerSettingsMvpPresenterFactoryProvider = app.di.factory.CaretakerSettingsMvpPresenterFactory.create(activityModule, caretakerSettingsPresenter_FactoryProvider);
      this.notificationDetailPresenterFactoryProvider = (Provider) app.di.notificationdetail.NotificationDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.deleteContractFactoryProvider = app.di.factory.DeleteContractFactory.create(activityModule, notificationDetailPresenterFactoryProvider);
      this.editCoursePresenterFactoryProvider = (Provider) app.ui.categories.capsule.EditCoursePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideTestStoreFactoryProvider = app.core.base.di.factory.ProvideTestStoreFactory.create(serviceModule, editCoursePresenterFactoryProvider);
      this.courseListingPresenterFactoryProvider = (Provider) app.videostore.filter.CourseListingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.courseListPresenterFactoryProvider = app.di.factory.CourseListPresenterFactory.create(activityModule, courseListingPresenterFactoryProvider);
      this.mideTorPresenterFactoryProvider = (Provider) midetor.MideTorPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.mideTorViewFactoryProvider = app.di.factory.MideTorViewFactory.create(activityModule, mideTorPresenterFactoryProvider);
      this.deepLinkPresenter_FactoryProvider = (Provider) app.injection.deeplink.DeepLinkPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // The serviceModule binding for deep links is cast raw because both sides have wildcard
      // types.
      this.provideDeepLinkPresenterFactoryProvider = (Provider) app.core.base.di.factory.ProvideDeepLinkPresenterFactory.create(serviceModule, deepLinkPresenter_FactoryProvider);
      this.kSplashPresenterFactoryProvider = (Provider) app.splash.KSplashPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.validatorFactoryProvider = app.di.factory.ValidatorFactory.create(activityModule, kSplashPresenterFactoryProvider);
      this.notificationPresenter_FactoryProvider = (Provider) app.injection.deeplink.NotificationPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.roleAwareViewFactoryProvider = (Provider) app.di.factory.RoleAwareViewFactory.create(activityModule, notificationPresenter_FactoryProvider);
      this.bankDetailsPresenter_FactoryProvider = (Provider) app.batches.progress.BankDetailsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.pageListFactoryProvider = app.di.factory.PageListFactory.create(activityModule, bankDetailsPresenter_FactoryProvider);
      this.questionPresenterFactoryProvider = (Provider) app.ui.student.cms.question.QuestionPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.adapterFactoryProvider = (Provider) app.di.factory.AdapterFactory.create(activityModule, questionPresenterFactoryProvider);
      this.homeworkDetailPresenterFactoryProvider2 = (Provider) app.homework.detail.HomeworkDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.homeworkDetailPresenterFactoryProvider22 = app.di.factory.HomeworkDetailPresenterFactory.create(activityModule, homeworkDetailPresenterFactoryProvider2);
      this.storeTestStatsPresenterFactoryProvider = (Provider) app.teststats.di.StoreTestStatsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentTestStatsPresenterContractFactoryProvider = app.di.factory.StudentTestStatsPresenterContractFactory.create(activityModule, storeTestStatsPresenterFactoryProvider);
      this.studentDashboardPresenterFactoryProvider = (Provider) app.ui.student.dashboard.di.StudentDashboardPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideStudentDashboardContractFactoryProvider = app.core.base.di.factory.ProvideStudentDashboardContractFactory.create(serviceModule, studentDashboardPresenterFactoryProvider);
      this.categoryListingPresenterFactoryProvider = (Provider) app.videostore.category.CategoryListingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.categoryPresenterFactoryProvider = app.di.factory.CategoryPresenterFactory.create(activityModule, categoryListingPresenterFactoryProvider);
      this.selectChapterPresenterFactoryProvider = (Provider) app.createtest.selectchapter.SelectChapterPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.selectChapterPresenterFactoryProvider2 = app.di.factory.SelectChapterPresenterFactory.create(activityModule, selectChapterPresenterFactoryProvider);
      this.dashboardPresenterFactoryProvider = (Provider) app.tutor.dashboard.DashboardPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.dashboardPresenterFactoryProvider2 = app.di.factory.DashboardPresenterFactory.create(activityModule, dashboardPresenterFactoryProvider);
      this.selectStudentsPresenter_FactoryProvider = (Provider) app.ui.tutor.selectstudents.SelectStudentsPresenter_Factory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.selectStudentsMvpPresenterFactoryProvider = app.di.factory.SelectStudentsMvpPresenterFactory.create(activityModule, selectStudentsPresenter_FactoryProvider);
      // No module wrapper: the attendance.mark factory is stored straight into the field typed as
      // AttendanceView.
      this.attendanceSheetPresenterFactoryProvider = (Provider) attendance.mark.AttendancePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.paymentsInstallmentsPresenter_FactoryProvider = (Provider) app.ui.tutor.feerecord.installments.PaymentsInstallmentsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.providePaymentsInstallmentsMvpPresenterFactoryProvider = app.core.base.di.factory.ProvidePaymentsInstallmentsMvpPresenterFactory.create(serviceModule, paymentsInstallmentsPresenter_FactoryProvider);
      this.recipientDetailsPresenterFactoryProvider = (Provider) app.di.createnotifications.recipients.details.RecipientDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.composeContractFactoryProvider = app.di.factory.ComposeContractFactory.create(activityModule, recipientDetailsPresenterFactoryProvider);
      this.batchSelectionPresenterFactoryProvider = (Provider) feestructure.presenter.BatchSelectionPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.batchSelectionPresenterProvisionFactoryProvider = app.di.factory.BatchSelectionPresenterProvisionFactory.create(activityModule, batchSelectionPresenterFactoryProvider);
      this.couponSharePresenterFactoryProvider = (Provider) app.coupon.injection.share.CouponSharePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.couponBaseContractFactoryProvider = (Provider) app.di.factory.CouponBaseContractFactory.create(activityModule, couponSharePresenterFactoryProvider);
      this.couponHelpPresenterFactoryProvider = (Provider) app.coupon.injection.help.CouponHelpPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      // Unlike the other wildcard-typed wrappers, this ControllerFactory result is assigned
      // without a cast.
      this.controllerFactoryProvider = app.di.factory.ControllerFactory.create(activityModule, couponHelpPresenterFactoryProvider);
      // This coupon store and the two that follow are assigned without raw casts. Each factory's
      // return type must therefore already be assignable to the field as declared.
      this.couponHistoryPresenterFactoryProvider = app.coupon.injection.history.CouponHistoryPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.parserFactoryProvider = app.di.factory.ParserFactory.create(activityModule, couponHistoryPresenterFactoryProvider);
      this.couponSelectedCoursesPresenterFactoryProvider = app.coupon.injection.selectedCourses.CouponSelectedCoursesPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.uploadStoreFactoryProvider = app.di.factory.UploadStoreFactory.create(activityModule, couponSelectedCoursesPresenterFactoryProvider);
      this.createCouponPresenterFactoryProvider = app.coupon.create.di.CreateCouponPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.calendarContractFactoryProvider = app.di.factory.CalendarContractFactory.create(activityModule, createCouponPresenterFactoryProvider);
      this.announcementPreviewPresenter_FactoryProvider = (Provider) app.announcement.preview.AnnouncementPreviewPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.announcementPreviewPresenterFactoryProvider = app.di.factory.AnnouncementPreviewPresenterFactory.create(activityModule, announcementPreviewPresenter_FactoryProvider);
      this.counsellingPresenterFactoryProvider = (Provider) e.a.a.w.c.counselling.CounsellingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.scopedProviderFactoryProvider = app.di.factory.ScopedProviderFactory.create(activityModule, counsellingPresenterFactoryProvider);
      this.studentListPresenter_FactoryProvider = (Provider) app.feemanagement.studentlist.mvp.StudentListPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.dispatcherFactoryProvider = app.di.factory.DispatcherFactory.create(activityModule, studentListPresenter_FactoryProvider);
      this.chatWindowPresenterFactoryProvider = (Provider) chat.conversation.presenter.ChatWindowPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.chatWindowViewFactoryProvider = app.di.factory.ChatWindowViewFactory.create(activityModule, chatWindowPresenterFactoryProvider);
      this.editProfilePresenterFactoryProvider = (Provider) app.ui.profile.edit.EditProfilePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.filterFactoryProvider = app.di.factory.FilterFactory.create(activityModule, editProfilePresenterFactoryProvider);
      this.settingsPresenterFactoryProvider = (Provider) e.a.a.w.c.settings.SettingsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.settingsMvpPresenterFactoryProvider = app.di.factory.SettingsMvpPresenterFactory.create(activityModule, settingsPresenterFactoryProvider);
      this.editTestMarksPresenterFactoryProvider = (Provider) app.tutor.test.marks.EditTestMarksPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.editTestMarksPresenterProvisionFactoryProvider = app.di.factory.EditTestMarksPresenterProvisionFactory.create(activityModule, editTestMarksPresenterFactoryProvider);
      this.recordPaymentPresenter_FactoryProvider = (Provider) app.feemanagement.recordpayment.RecordPaymentPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.storeFactoryProvider = app.di.factory.StoreFactory.create(activityModule, recordPaymentPresenter_FactoryProvider);
      this.addEnquiryPresenterFactoryProvider = (Provider) app.tutor.enquiry.create.AddEnquiryPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.addEnquiryPresenterFactoryProvider2 = app.di.factory.AddEnquiryPresenterFactory.create(activityModule, addEnquiryPresenterFactoryProvider);
      this.couponStudentDetailsPresenterFactoryProvider = (Provider) app.coupon.injection.studentDetails.CouponStudentDetailsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.couponStudentListContractFactoryProvider = app.di.factory.CouponStudentListContractFactory.create(activityModule, couponStudentDetailsPresenterFactoryProvider);
      this.createTestPresenterFactoryProvider = (Provider) app.ui.tutor.createtest.di.CreateTestPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.createTestMvpPresenterFactoryProvider = app.di.factory.CreateTestMvpPresenterFactory.create(activityModule, createTestPresenterFactoryProvider);
      this.enquiryFilterPresenterFactoryProvider = (Provider) app.tutor.enquiry.filter.EnquiryFilterPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideEnquiryFilterMvpPresenterFactoryProvider = app.core.base.di.factory.ProvideEnquiryFilterMvpPresenterFactory.create(serviceModule, enquiryFilterPresenterFactoryProvider);
      this.tabPresenterFactoryProvider = (Provider) app.course.content.TabPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideContentPresenterFactoryProvider = app.core.base.di.factory.ProvideContentPresenterFactory.create(serviceModule, tabPresenterFactoryProvider);
      this.studentSelectionPresenterFactoryProvider = (Provider) app.coupon.presenter.selection.StudentSelectionPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentSelectionContractFactoryProvider = app.di.factory.StudentSelectionContractFactory.create(activityModule, studentSelectionPresenterFactoryProvider);
      this.batchDetailPresenterFactoryProvider = (Provider) app.online.overview.presenter.BatchDetailPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.observerFactoryProvider = app.di.factory.ObserverFactory.create(activityModule, batchDetailPresenterFactoryProvider);
      this.wrapperFactoryProvider = (Provider) app.livestream.content.WrapperFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideLiveClassPresenterContractFactoryProvider = app.core.base.di.factory.ProvideLiveClassPresenterContractFactory.create(serviceModule, wrapperFactoryProvider);
      this.multiItemSelectPresenterFactoryProvider = (Provider) app.ui.categories.subcategory.MultiItemSelectPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.subCategoryPresenterFactoryProvider = app.di.factory.SubCategoryPresenterFactory.create(activityModule, multiItemSelectPresenterFactoryProvider);
      // A second class named PresenterFactory, this one from app.room.view, reached through
      // newInstance.
      this.presenterFactoryProvider2 = (Provider) app.room.view.PresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.studentFetchContractFactoryProvider = (Provider) app.di.factory.StudentFetchContractFactory.create(activityModule, presenterFactoryProvider2);
      // DatePickerDialogFragment_Factory takes no providers, so its position in this sequence does
      // not matter.
      this.datePickerDialogFragment_FactoryProvider = app.ui.dialog2.DatePickerDialogFragment_Factory.create();
      this.couponCreateDiscountTypePresenterFactoryProvider = (Provider) app.coupon.injection.createDiscountType.CouponCreateDiscountTypePresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.chatStoreFactoryProvider = app.di.factory.ChatStoreFactory.create(activityModule, couponCreateDiscountTypePresenterFactoryProvider);
      this.categoryPresenterFactoryProvider2 = (Provider) app.chat.options.CategoryPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.categoryOptionsPresenterFactoryProvider = app.di.factory.CategoryOptionsPresenterFactory.create(activityModule, categoryPresenterFactoryProvider2);
      this.recipientsPresenterFactoryProvider = (Provider) app.di.createnotifications.recipients.RecipientsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.mapperFactoryProvider = app.di.factory.MapperFactory.create(activityModule, recipientsPresenterFactoryProvider);
      this.feeRecordPresenter_FactoryProvider = (Provider) app.ui.tutor.feerecord.FeeRecordPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.feeRecordMvpPresenterFactoryProvider = app.di.factory.FeeRecordMvpPresenterFactory.create(activityModule, feeRecordPresenter_FactoryProvider);
      this.batchSettingsPresenter_FactoryProvider = (Provider) app.ui.batch.detail.settings.BatchSettingsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.sessionFactoryProvider = app.di.factory.SessionFactory.create(activityModule, batchSettingsPresenter_FactoryProvider);
      this.couponListingPresenterFactoryProvider = (Provider) app.coupon.injection.listing.CouponListingPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.viewFactoryProvider = app.di.factory.ViewFactory.create(activityModule, couponListingPresenterFactoryProvider);
      this.updateTestPresenterFactoryProvider = (Provider) app.tutor.test.update.UpdateTestPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.channelFactoryProvider = app.di.factory.ChannelFactory.create(activityModule, updateTestPresenterFactoryProvider);
      // The app.leaderboard.ui PresenterFactory. This is the third PresenterFactory class in
      // initialize, after the ones from app.presenter.factory and app.room.view.
      this.presenterFactoryProvider22 = (Provider) app.leaderboard.ui.PresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.leaderboardPresenterFactoryProvider = app.di.factory.LeaderboardPresenterFactory.create(activityModule, presenterFactoryProvider22);
      this.notificationPresenterImpl_FactoryProvider = (Provider) app.di.notificationpanel.NotificationPresenterImpl_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.valueListFactoryProvider = app.di.factory.ValueListFactory.create(activityModule, notificationPresenterImpl_FactoryProvider);
      this.selectPresenter_FactoryProvider = (Provider) app.ui.tutor.selectitem.SelectPresenter_Factory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.selectMvpPresenterFactoryProvider = app.di.factory.SelectMvpPresenterFactory.create(activityModule, selectPresenter_FactoryProvider);
      this.signupPresenterFactoryProvider = (Provider) app.ui.signup.country.SignupPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.repositoryFactoryProvider = app.di.factory.RepositoryFactory.create(activityModule, signupPresenterFactoryProvider);
      this.addHomeworkPresenterFactoryProvider = (Provider) com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.addHomeworkPresenterFactoryProvider2 = app.di.factory.AddHomeworkPresenterFactory.create(activityModule, addHomeworkPresenterFactoryProvider);
      this.selectTopicPresenterFactoryProvider = (Provider) app.createtest.selecttopic.SelectTopicPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.selectTopicPresenterFactoryProvider2 = app.di.factory.SelectTopicPresenterFactory.create(activityModule, selectTopicPresenterFactoryProvider);
      this.supportPresenter_FactoryProvider = (Provider) app.injection.userprofile.support.SupportPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.performancePresenterFactoryProvider = app.di.factory.PerformancePresenterFactory.create(activityModule, supportPresenter_FactoryProvider);
      this.createBroadcastPresenterFactoryProvider = (Provider) app.chat.broadcast.CreateBroadcastPresenterFactory.newInstance(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.broadcastPresenterFactoryProvider = app.di.factory.BroadcastPresenterFactory.create(activityModule, createBroadcastPresenterFactoryProvider);
      this.attendanceSummaryPresenterFactoryProvider = (Provider) app.batch.timings.AttendanceSummaryPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.trackerFactoryProvider = app.di.factory.TrackerFactory.create(activityModule, attendanceSummaryPresenterFactoryProvider);
      this.notificationsPresenterFactoryProvider2 = (Provider) app.feemanagement.notifications.NotificationsPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.notificationsPresenterContractFactoryProvider = app.di.factory.NotificationsPresenterContractFactory.create(activityModule, notificationsPresenterFactoryProvider2);
      // EnquiriesListPresenter_Factory.create is nested inside the module call, with an explicit
      // type witness so the generic view type resolves to EnquiriesMvpView. No field keeps that
      // inner provider.
      this.enquiriesPresenterContractFactoryProvider = app.di.factory.EnquiriesPresenterContractFactory.create(activityModule, enquiry.list.mvp.EnquiriesListPresenter_Factory.<enquiry.list.mvp.EnquiriesMvpView>create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider));
      this.creditManagementPresenterFactoryProvider = (Provider) app.ui.sms.coins.CreditManagementPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideCreditManagementPresenterFactoryProvider = app.core.base.di.factory.ProvideCreditManagementPresenterFactory.create(serviceModule, creditManagementPresenterFactoryProvider);
      this.studentDetailsPresenter_FactoryProvider = (Provider) tutor.studentdetails.StudentDetailsPresenter_Factory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.provideStudentDetailsPresenterFactoryProvider = app.core.base.di.factory.ProvideStudentDetailsPresenterFactory.create(serviceModule, studentDetailsPresenter_FactoryProvider);
      // A factory with no arguments, like the DatePickerDialogFragment one. Only
      // injectHomeActivity reads the resulting field.
      this.coachMarkHelper_FactoryProvider = app.grow.posters.adapter.CoachMarkHelper_Factory.create();
      this.addTagPresenterFactoryProvider = (Provider) app.ui.freeresources.selecttags.di.AddTagPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.addTagPresenterViewFactoryProvider = app.di.factory.AddTagPresenterViewFactory.create(activityModule, addTagPresenterFactoryProvider);
      this.freeResourcesPresenterFactoryProvider = (Provider) app.ui.freeresources.di.FreeResourcesPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider);
      this.freeResourcesPresenterViewFactoryProvider = app.di.factory.FreeResourcesPresenterViewFactory.create(activityModule, freeResourcesPresenterFactoryProvider);
      // Messaging and MessagingHelper come from the two modules. They are assigned directly before
      // managerFactoryProvider2, their only reader.
      this.messagingFactoryProvider = app.di.factory.MessagingFactory.create(activityModule);
      this.provideMessagingHelperFactoryProvider = app.core.base.di.factory.ProvideMessagingHelperFactory.create(serviceModule);
      // SessionViewModel is built from six providers: apiDelegate, scheduler, applicationProvider,
      // both messaging providers and the composite disposable. It must be assigned before any
      // ViewModel factory below, since every one of them takes it.
      this.managerFactoryProvider2 = app.ui.base.ManagerFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, applicationProvider, messagingFactoryProvider, provideCompositeDisposableFactoryProvider, provideMessagingHelperFactoryProvider);
      // Most ViewModel factories below take apiDelegate, composite disposable, scheduler and then
      // SessionViewModel. The middle two are in the reverse of the presenter factories' order, so
      // each argument list has to be checked against its own factory.
      this.editProfileModelFactoryProvider = app.editprofile.model.EditProfileModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.editProfileViewModelFactoryProvider = app.editprofile.model.EditProfileViewModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.editProfileDataFactoryProvider = app.editprofile.model.EditProfileDataFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // Takes only apiDelegate and SessionViewModel, unlike the lines around it.
      this.setupPresenterFactoryProvider = app.createtest.setup.SetupPresenterFactory.create(apiDelegateProvider, managerFactoryProvider2);
      this.loginPresenterFactoryProvider = app.ui.signup.country.LoginPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // Here SessionViewModel comes first and apiDelegate second.
      this.bridgeFactoryProvider = app.ui.holder.inject.BridgeFactory.create(managerFactoryProvider2, apiDelegateProvider);
      // mainPresenterFactoryProvider also feeds otpLoginViewModelFactoryProvider four lines down,
      // which is why this assignment comes first.
      this.mainPresenterFactoryProvider = app.ui.base.MainPresenterFactory.create(managerFactoryProvider2, applicationProvider, apiDelegateProvider);
      // secondaryPresenterFactoryProvider is reused by editHomeworkPresenterFactoryProvider2 near
      // the end of the sequence, so it must stay above that line.
      this.secondaryPresenterFactoryProvider = app.ui.base.SecondaryPresenterFactory.create(apiDelegateProvider, managerFactoryProvider2);
      this.detailPresenterFactoryProvider = app.ui.callnhelp.DetailPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // Also takes applicationFactoryProvider, the PhoneNumberParser provider assigned earlier.
      // This is its only use among the ViewModel factories.
      this.loginViewModelFactoryProvider = app.ui.screens.models.LoginViewModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, applicationFactoryProvider, managerFactoryProvider2);
      // Six arguments in an order of its own, ending with mainPresenterFactoryProvider. Each one
      // is a field assigned above, so none of them reaches the factory as null.
      this.otpLoginViewModelFactoryProvider = app.ui.screens.models.OtpLoginViewModelFactory.create(provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider, apiDelegateProvider, mainPresenterFactoryProvider);
      this.contentModelFactoryProvider = app.ui.faculty.ContentModelFactory.create(managerFactoryProvider2, apiDelegateProvider);
      // Uses the config.model RepositoryFactory, a different class from the app.di.factory
      // RepositoryFactory that built repositoryFactoryProvider.
      this.repositoryFactoryProvider2 = app.config.model.RepositoryFactory.create(managerFactoryProvider2, apiDelegateProvider, contextProvisionFactoryProvider, applicationProvider);
      this.agoraSessionFactoryProvider = app.agora.factory.AgoraSessionFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.addStudentsPresenter_FactoryProvider = app.feature.addcontacts.AddStudentsPresenter_Factory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.reportDetailModelFactoryProvider = app.report.detail.di.ReportDetailModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.presenterFactoryProvider222 = app.test.list.PresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // Obtained through newInstance. It takes applicationProvider as a fifth argument.
      this.createBroadcastMembersInjectorFactoryProvider = app.chat.conversations.CreateBroadcastMembersInjectorFactory.newInstance(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider);
      this.studyMaterialPresenterFactoryProvider = app.studymaterial.viewmodel.StudyMaterialPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.createHomeworkPresenterFactoryProvider = app.homework.list.CreateHomeworkPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.hwStatusRequestFactoryProvider = app.homework.hwscreen.factory.request.HwStatusRequestFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.modulePresenterFactoryProvider = app.kyc.survey.ModulePresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // applicationProvider comes first in this factory's argument list.
      this.sessionPresenterFactoryProvider = app.meltedor.session.viewmodels.SessionPresenterFactory.create(applicationProvider, apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.dalriRiaWebViewPresenterFactoryProvider = app.dalriria.DalriRiaWebViewPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.reminderPresenterFactoryProvider = app.grow.content.viewmodel.ReminderPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.summaryPresenterFactoryProvider = app.grow.content.viewmodel.SummaryPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.transactionPresenterFactoryProvider = app.grow.content.viewmodel.TransactionPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.feedInteractorFactoryProvider = app.grow.videotemplates.FeedInteractorFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.homeInteractorFactoryProvider = app.grow.videotemplates.HomeInteractorFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.profileInteractorFactoryProvider = app.grow.videotemplates.ProfileInteractorFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.chatInteractorFactoryProvider = app.grow.videotemplates.ChatInteractorFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.liveSessionFactoryProvider = app.folder.tags.LiveSessionFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.courseDetailModelFactoryProvider = app.coursedetail.di.CourseDetailModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.homePresenterFactoryProvider = app.dashboard.viewmodel.HomePresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider);
      // The scheduler comes before the composite disposable here, matching the presenter factories
      // rather than the other ViewModel factories.
      this.contentPresenterFactoryProvider = app.course.updates.ContentPresenterFactory.create(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider, managerFactoryProvider2);
      this.lessonPresenterFactoryProvider = app.videostore.overview.LessonPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.lessonProviderFactoryProvider = app.videostore.overview.LessonProviderFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.studentPresenterFactoryProvider = app.batches.ui.StudentPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.hwScreenPresenterFactoryProvider = app.batch.overview.HwScreenPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider);
      this.allBatchesPresenterFactoryProvider = app.batch.list.AllBatchesPresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.hwScreenFactoryProvider = app.batch.resources.HwScreenFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider);
      this.storeDataModelFactoryProvider = app.storedata.di.StoreDataModelFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      this.noticeComposePresenterFactoryProvider = app.notice.history.ui.NoticeComposePresenterFactory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2, applicationProvider);
      // Depends on secondaryPresenterFactoryProvider, the AttachmentViewModel provider, as well as
      // apiDelegate and SessionViewModel.
      this.editHomeworkPresenterFactoryProvider2 = com.learning.app.ui.tutor.batch.homework.createupdate.EditHomeworkPresenterFactory.create(apiDelegateProvider, managerFactoryProvider2, secondaryPresenterFactoryProvider);
      // Assigned after editHomeworkPresenterFactoryProvider2 but still before the map. That is the
      // only ordering it needs, because only the map reads it.
      this.resourcesPresenterFactoryProvider = app.batchdetails.youtube.ResourcesPresenter_Factory.create(apiDelegateProvider, provideCompositeDisposableFactoryProvider, contextProvisionFactoryProvider, managerFactoryProvider2);
      // Assigned last because it reads every ViewModel provider above. The builder argument sizes
      // the backing map. Entries are keyed by class, so types that share a simple name, such as
      // the two LoginViewModel and the two BatchListViewModel classes, get separate entries. Each
      // raw cast lets a typed provider stand in as Provider<ViewModel> in the map.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(45)
          .put(app.editprofile.model.VerifyEmailViewModel.class, (Provider) editProfileModelFactoryProvider)
          .put(app.editprofile.model.TermsViewModel.class, (Provider) editProfileViewModelFactoryProvider)
          .put(app.editprofile.model.OtpViewModel.class, (Provider) editProfileDataFactoryProvider)
          .put(app.createtest.setup.AttachmentsViewModel.class, (Provider) setupPresenterFactoryProvider)
          .put(app.ui.signup.country.LoginViewModel.class, (Provider) loginPresenterFactoryProvider)
          .put(app.ui.holder.inject.RefreshViewModel.class, (Provider) bridgeFactoryProvider)
          .put(app.ui.base.BottomSheetBaseViewModel.class, (Provider) mainPresenterFactoryProvider)
          .put(app.ui.base.AttachmentViewModel.class, (Provider) secondaryPresenterFactoryProvider)
          .put(app.ui.base.SessionViewModel.class, (Provider) managerFactoryProvider2)
          .put(app.ui.callnhelp.CallbackViewModel.class, (Provider) detailPresenterFactoryProvider)
          .put(app.di.models.LoginViewModel.class, (Provider) loginViewModelFactoryProvider)
          .put(app.di.models.OtpLoginViewModel.class, (Provider) otpLoginViewModelFactoryProvider)
          .put(app.ui.faculty.FacultyViewModel.class, (Provider) contentModelFactoryProvider)
          .put(app.config.model.RemoveUserViewModel.class, (Provider) repositoryFactoryProvider2)
          .put(app.agora.factory.CourseListViewModel.class, (Provider) agoraSessionFactoryProvider)
          .put(app.batchdetails.youtube.YtPlayerPresenter.class, (Provider) resourcesPresenterFactoryProvider)
          .put(app.feature.addcontacts.AddContactsViewModel.class, (Provider) addStudentsPresenter_FactoryProvider)
          .put(app.report.detail.di.CategoryViewModel.class, (Provider) reportDetailModelFactoryProvider)
          .put(app.test.list.BatchDetailsTestsViewModel.class, (Provider) presenterFactoryProvider222)
          .put(app.chat.conversations.FeedbackViewModel.class, (Provider) createBroadcastMembersInjectorFactoryProvider)
          .put(app.studymaterial.viewmodel.StudyMaterialViewModel.class, (Provider) studyMaterialPresenterFactoryProvider)
          .put(app.homework.list.HomeworkListViewModel.class, (Provider) createHomeworkPresenterFactoryProvider)
          .put(app.homework.hwscreen.factory.request.AddYoutubeResourceViewModel.class, (Provider) hwStatusRequestFactoryProvider)
          .put(app.kyc.survey.SurveyViewModel.class, (Provider) modulePresenterFactoryProvider)
          .put(app.meltedor.session.viewmodels.LiveSessionViewModel.class, (Provider) sessionPresenterFactoryProvider)
          .put(app.dalriria.TestLinkViewModel.class, (Provider) dalriRiaWebViewPresenterFactoryProvider)
          .put(app.grow.content.viewmodel.VideoTemplatesViewModel.class, (Provider) reminderPresenterFactoryProvider)
          .put(app.grow.content.viewmodel.DelegatingViewModel.class, (Provider) summaryPresenterFactoryProvider)
          .put(app.grow.content.viewmodel.PostersViewModel.class, (Provider) transactionPresenterFactoryProvider)
          .put(app.grow.videotemplates.MyVideosTemplatesViewModel.class, (Provider) feedInteractorFactoryProvider)
          .put(app.grow.videotemplates.SceneViewModel.class, (Provider) homeInteractorFactoryProvider)
          .put(app.grow.videotemplates.VideoTemplateViewModel.class, (Provider) profileInteractorFactoryProvider)
          .put(app.grow.videotemplates.CreateVideoTemplateViewModel.class, (Provider) chatInteractorFactoryProvider)
          .put(app.folder.tags.FolderViewModel.class, (Provider) liveSessionFactoryProvider)
          .put(app.coursedetail.di.SubjectiveTestUploadViewModel.class, (Provider) courseDetailModelFactoryProvider)
          .put(app.dashboard.viewmodel.HomeViewModel.class, (Provider) homePresenterFactoryProvider)
          .put(app.course.updates.OnlineCoursesViewModel.class, (Provider) contentPresenterFactoryProvider)
          .put(app.videostore.overview.ShipmentAddressViewModel.class, (Provider) lessonPresenterFactoryProvider)
          .put(app.videostore.overview.ShipmentAddressFormViewModel.class, (Provider) lessonProviderFactoryProvider)
          .put(app.batches.ui.BatchListViewModel.class, (Provider) studentPresenterFactoryProvider)
          .put(app.batch.overview.BatchViewModel.class, (Provider) hwScreenPresenterFactoryProvider)
          .put(app.batch.list.BatchListViewModel.class, (Provider) allBatchesPresenterFactoryProvider)
          .put(app.batch.resources.ResourcesViewModel.class, (Provider) hwScreenFactoryProvider)
          .put(app.storedata.di.DownloadViewModel.class, (Provider) storeDataModelFactoryProvider)
          .put(app.notice.history.ui.NoticeHistoryViewModel.class, (Provider) noticeComposePresenterFactoryProvider)
          .put(app.homework.createupdate.BatchFilterViewModel.class, (Provider) editHomeworkPresenterFactoryProvider2)
          .build();
    }

    /**
     * Activity injections here mostly follow one pattern: four BaseActivityInjector calls (data
     * manager, scheduler, event tracker, ViewModelFactory), then the screen's own presenter. Each
     * argument comes from its own get() when the method runs. This one ends with the presenter
     * from structuresPresenterContractFactoryProvider, through StructuresActivityInjector.
     */
    @Override
    public void injectStructuresSettingsActivity(final co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.structures.StructuresActivityInjector.injectPresenter(instance, structuresPresenterContractFactoryProvider.get());
    }

    /**
     * The four base members, then the CourseRecommend presenter contract that serviceModule builds
     * from the ZalnoRia presenter.
     */
    @Override
    public void injectZalnoRiaActivity(final co.valmera.app.ui.common.videostore.zalnoRia.ZalnoRiaActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.zalnoria.di.ZalnoRiaActivityMembersInjector.injectPresenter(instance, provideCourseRecommendPresenterContractFactoryProvider.get());
    }

    /**
     * Fragments do not go through BaseActivityInjector. StudentsFragment receives the
     * ViewModelFactory through a helper named injectPermissionPrefs, then the StudentListPresenter
     * contract.
     */
    @Override
    public void injectStudentsFragment(final co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.students.StudentsFragmentMembersInjector.injectPresenter(instance, studentListPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory, then the RoomPresenter contract built through activityModule's
     * RoomPresenterFactory.
     */
    @Override
    public void injectMessageFragment(final app.chat.message.ui.MessageFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.chat.message.ui.MessageFragmentMembersInjector.injectPresenter(instance, roomPresenterFactoryProvider.get());
    }

    /**
     * After the presenter, EditHomeworkActivityInjector.injectDataManager sets a data manager
     * again from a second apiDelegateProvider.get(), separate from the call made by
     * BaseActivityInjector.
     */
    @Override
    public void injectEditHomeworkActivity(final co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.homework.edit.view.EditHomeworkActivityInjector.injectPresenter(instance, writerFactoryProvider.get());
      app.homework.edit.view.EditHomeworkActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * The presenter goes in through LandingInjector.injectMembers rather than an injectPresenter
     * helper.
     */
    @Override
    public void injectLandingActivity(final co.valmera.app.ui.common.notifications.landing.LandingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.landing.LandingInjector.injectMembers(instance, landingContractFactoryProvider.get());
    }

    /**
     * The presenter is the DeeplinkPresenter-typed value from serviceProvisionFactoryProvider,
     * built on ScreenPresenterFactory's LiveSessionPresenterImpl.
     */
    @Override
    public void injectAgoraLiveClassesActivity(final co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.agora.factory.AgoraActivityMembersInjector.injectPresenter(instance, serviceProvisionFactoryProvider.get());
    }

    /**
     * Fragment. The presenter comes from itemListFactoryProvider, typed as CardActionsView, and is
     * set through ReportActivityMembersInjector.
     */
    @Override
    public void injectWelleNiaFragment(final app.wellenia.WelleNiaFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.wellenia.ReportActivityMembersInjector.injectPresenter(instance, itemListFactoryProvider.get());
    }

    /**
     * The only fragment here that takes the ViewModelFactory through FragmentInjector instead of
     * BaseFragmentMembersInjector. It also gets the ApiDelegate directly, and no presenter.
     */
    @Override
    public void injectUpgradeProTutorFragment(final co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment instance) {
      app.ui.base.FragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.upgradepro.injection.UpgradeProTutorFragmentMembersInjector.injectApiDelegate(instance, apiDelegateProvider.get());
    }

    /**
     * Shares tokenPresenterFactoryProvider with CommonWebViewActivity. Each call produces its own
     * value through get(), and the value goes in through
     * CommonRefreshWebViewInjector.injectMembers.
     */
    @Override
    public void injectCommonRefreshWebViewActivity(final co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.webview.CommonRefreshWebViewInjector.injectMembers(instance, tokenPresenterFactoryProvider.get());
    }

    /**
     * The presenter-like value from batchInfoViewFactoryProvider goes in through
     * BatchInfoMembersInjector.injectInfo.
     */
    @Override
    public void injectBatchInfoFragment(final co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.batch.info.BatchInfoMembersInjector.injectInfo(instance, batchInfoViewFactoryProvider.get());
    }

    /**
     * ViewModelFactory, then the ChatsListMvpPresenter built on ChatsListPresenterFactory.
     */
    @Override
    public void injectChatsListFragment(final co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.chatslist.ChatsListFragmentMembersInjector.injectPresenter(instance, chatsListMvpPresenterFactoryProvider.get());
    }

    /**
     * Receives only the ViewModelFactory; no presenter binding is defined for this fragment.
     */
    @Override
    public void injectModelFragment(final app.main.base.ui.general.models.ModelFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * TimetableView-typed presenter from the activityModule wrapper around
     * TimetablePresenter_Factory.
     */
    @Override
    public void injectTimeTableFragment(final co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      e.a.a.w.h.o.x1.timetable.TimeTableFragmentMembersInjector.injectPresenter(instance, timetableViewFactoryProvider.get());
    }

    /**
     * Only the ViewModelFactory is injected.
     */
    @Override
    public void injectBatchResourcesFragment(final app.batch.resources.BatchResourcesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * Only the four base members; no screen-specific binding follows.
     */
    @Override
    public void injectCourseResellPermissionsActivity(final co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectBatchStudentFragment(final co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter does not come from a field. EditProfilePresenterFactory.newInstance is called
     * inline with three fresh get() values and an explicit InfoFieldListener type witness, so the
     * object is created right here on each injection.
     */
    @Override
    public void injectEditUserProfile(final co.valmera.app.ui.common.edituserprofile.EditUserProfile instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.editprofile.di.EditUserProfileMembersInjector.injectPresenter(instance, app.editprofile.di.EditProfilePresenterFactory.<app.editprofile.di.InfoFieldListener>newInstance(apiDelegateProvider.get(), contextProvisionFactoryProvider.get(), provideCompositeDisposableFactoryProvider.get()));
    }

    /**
     * Sets only the presenter. This screen receives none of the base activity members and no
     * ViewModelFactory.
     */
    @Override
    public void injectCouponUsageDetails(final co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails instance) {
      app.coupon.redemption.CouponUsageMembersInjector.injectDetails(instance, redemptionMvpPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectPosterListFragment(final app.grow.posters.ui.PosterListFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from receiverFactoryProvider, which wraps the app.presenter.factory
     * DynamicStorePresenter.
     */
    @Override
    public void injectDynamicStoreFragment(final app.presenter.factory.DynamicStoreFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.presenter.factory.PresenterMembersInjector.injectPresenter(instance, receiverFactoryProvider.get());
    }

    /**
     * Uses taxDetailsPresenterFactoryProvider2, the contract-typed field, not the concrete field
     * without the suffix.
     */
    @Override
    public void injectTaxDetailsActivity(final co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.taxdetails.TaxDetailsActivityInjector.injectPresenter(instance, taxDetailsPresenterFactoryProvider2.get());
    }

    /**
     * The presenter comes from listenerFactoryProvider, built on CourseDetailPresenterFactory.
     */
    @Override
    public void injectCourseDetailActivity(final co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.course.detail.CourseDetailInjector.injectPresenter(instance, listenerFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectCourseListLiveActivity(final co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The body is empty, so the instance is left unchanged.
     */
    @Override
    public void injectValmeraBuildInfo(final co.valmera.app.ValmeraBuildInfo instance) {
    }

    /**
     * The presenter comes from networkModuleProvider, built on TestPerformancePresenter_Factory.
     */
    @Override
    public void injectTestPerformanceActivity(final co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.testsections.TestPerformanceActivityInjector.injectPresenter(instance, networkModuleProvider.get());
    }

    /**
     * The presenter comes from deleteUserViewFactoryProvider.
     */
    @Override
    public void injectDeleteUserActivity(final co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      deleteuser.DeleteUserActivityMembersInjector.injectPresenter(instance, deleteUserViewFactoryProvider.get());
    }

    /**
     * The presenter comes from payFeeContractFactoryProvider.
     */
    @Override
    public void injectPayFeeActivity(final co.valmera.app.ui.student.payfee.PayFeeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.student.payfee.di.PayFeeActivityInjector.injectPresenter(instance, payFeeContractFactoryProvider.get());
    }

    /**
     * The presenter comes from handlerFactoryProvider, through
     * BatchTabsSettingsActivity_MembersInjector.
     */
    @Override
    public void injectBatchTabsSettingsActivity(final co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      tutor.batch.settings.tabs.injection.BatchTabsSettingsActivity_MembersInjector.injectPresenter(instance, handlerFactoryProvider.get());
    }

    /**
     * Exactly the four shared calls that open most activity injections here, with nothing
     * screen-specific after them.
     */
    @Override
    public void injectBaseActivity(final co.valmera.app.ui.base.BaseActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * After the base members, its own injector sets the data manager and scheduler a second time
     * and adds a CompositeDisposable. It gets no presenter.
     */
    @Override
    public void injectDalriRiaWebViewActivity(final co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.dalriria.DalriRiaWebViewActivityMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.dalriria.DalriRiaWebViewActivityMembersInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.dalriria.DalriRiaWebViewActivityMembersInjector.injectCompositeDisposable(instance, provideCompositeDisposableFactoryProvider.get());
    }

    /**
     * Presenter only, from configFactoryProvider. No base members are set.
     */
    @Override
    public void injectCouponDetails(final co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails instance) {
      app.coupon.details.di.CouponDetailsMembersInjector.injectDetails(instance, configFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectAnnouncementHistoryFragment(final app.notice.history.ui.AnnouncementHistoryFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from filterPresenterFactoryProvider, built on
     * AllFiltersPresenterFactory.
     */
    @Override
    public void injectAllFiltersActivity(final co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.c.q0.filter.AllFiltersInjector.injectPresenter(instance, filterPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from chatRecipientViewFactoryProvider, the same binding
     * SelectRecipientActivity uses, and is set through ShowAllFiltersActivityInjector.
     */
    @Override
    public void injectShowAllFiltersActivity(final co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      chat.conversation.presenter.ShowAllFiltersActivityInjector.injectPresenter(instance, chatRecipientViewFactoryProvider.get());
    }

    /**
     * Presenter only, from couponCourseSelectionViewFactoryProvider.
     */
    @Override
    public void injectCouponCourseDetails(final co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails instance) {
      app.coupon.injection.courseDetails.CouponCourseDetailsMembersInjector.injectPresenter(instance, couponCourseSelectionViewFactoryProvider.get());
    }

    /**
     * No presenter. Its own injector receives a CompositeDisposable, a second ApiDelegate and a
     * second SchedulerProvider.
     */
    @Override
    public void injectEzCreditSchemesActivity(final co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivityMembersInjector.injectCompositeDisposable(instance, provideCompositeDisposableFactoryProvider.get());
      app.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivityMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivityMembersInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
    }

    /**
     * The presenter from studentHwViewFactoryProvider, then a second data manager.
     */
    @Override
    public void injectStudentHwActivity(final co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.homework.studenthw.StudentHwActivityInjector.injectPresenter(instance, studentHwViewFactoryProvider.get());
      app.homework.studenthw.StudentHwActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * The presenter comes from structureInstallmentsPresenterProvisionFactoryProvider.
     */
    @Override
    public void injectStructureInstallmentsActivity(final co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      feestructure.presenter.installments.StructureInstallmentsActivityMembersInjector.injectPresenter(instance, structureInstallmentsPresenterProvisionFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectOfflineDownloadActivity(final co.valmera.app.ui.common.offline.download.OfflineDownloadActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule's ProvideGroupInfoPresenterFactory.
     */
    @Override
    public void injectCreateGroupActivity(final co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.chat.create.group.CreateGroupActivityInjector.injectPresenter(instance, provideGroupInfoPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectCourseUpdatesFragment(final app.course.updates.CourseUpdatesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter is set through SettingsFragment_MembersInjector, from
     * studentInfoPresenterFactoryProvider.
     */
    @Override
    public void injectStudentInfoFragment(final app.injection.userprofile.settings.StudentInfoFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.settings.SettingsFragment_MembersInjector.injectPresenter(instance, studentInfoPresenterFactoryProvider.get());
    }

    /**
     * Like CouponSelectedCourses, CouponHistory and CreateCoupon, this coupon screen gets the four
     * base members before its presenter. The other coupon screens here get only their own values.
     */
    @Override
    public void injectCouponHelp(final co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.coupon.injection.help.CouponHelpMembersInjector.injectPresenter(instance, controllerFactoryProvider.get());
    }

    /**
     * The presenter comes from processFactoryProvider.
     */
    @Override
    public void injectOnlineBatchSettingsActivity(final co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.videostore.batchsettings.OnlineBatchSettingsInjector.injectPresenter(instance, processFactoryProvider.get());
    }

    /**
     * ContentActivityInjector sets the legacy purchase-order view and also receives the analytics
     * object a second time.
     */
    @Override
    public void injectContentActivity(final co.valmera.app.ui.common.videostore.batchdetail.ContentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.online.overview.presenter.ContentActivityInjector.injectLegacyPurchaseOrderView(instance, legacyPurchaseOrderViewFactoryProvider.get());
      app.online.overview.presenter.ContentActivityInjector.injectUxCamAnalytics(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The body is empty; nothing is injected.
     */
    @Override
    public void injectCallbackDialog(final app.ui.callnhelp.CallbackDialog instance) {
    }

    /**
     * The presenter comes from the field with the 2 suffix and is set through
     * CreateBatchMembersInjector.injectActivity.
     */
    @Override
    public void injectCreateBatchActivity(final co.valmera.app.ui.tutor.createbatch.CreateBatchActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.batch.create.CreateBatchMembersInjector.injectActivity(instance, createBatchPresenterFactoryProvider2.get());
    }

    /**
     * Besides the ViewModelFactory, HwScreenInjector.injectDataManager receives the value from
     * uxCamAnalyticsProvider.
     */
    @Override
    public void injectBatchDetailsFragment(final app.batch.overview.BatchDetailsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.batch.overview.HwScreenInjector.injectDataManager(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The presenter comes from composeMessageMvpPresenterFactoryProvider.
     */
    @Override
    public void injectCreateMessageActivity(final co.valmera.app.ui.tutor.composemessage.CreateMessageActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.presenter.composemessage.ComposeMessageActivityInjector.injectPresenter(instance, composeMessageMvpPresenterFactoryProvider.get());
    }

    /**
     * Uses the app.attendance pair through attendancePresenterFactoryProvider2, not the
     * app.ui.attendance binding.
     */
    @Override
    public void injectAttendanceActivity(final co.valmera.app.ui.tutor.attendance.AttendanceActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.attendance.AttendanceActivityMembersInjector.injectPresenter(instance, attendancePresenterFactoryProvider2.get());
    }

    /**
     * Presenter with a wildcard view type, from testTimingsMvpPresenterFactoryProvider.
     */
    @Override
    public void injectTestTimingsFragment(final co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.createtest.testtimings.TestTimingsFragmentMembersInjector.injectPresenter(instance, testTimingsMvpPresenterFactoryProvider.get());
    }

    /**
     * The CoursesPresenter is built right here with new, from three fresh get() values. No
     * provider field exists for it.
     */
    @Override
    public void injectCoursesFragment(final app.injection.userprofile.parent.CoursesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.parent.ParentActivity_MembersInjector.injectPresenter(instance, new app.injection.userprofile.parent.CoursesPresenter<app.injection.userprofile.parent.CoursesView>(apiDelegateProvider.get(), contextProvisionFactoryProvider.get(), provideCompositeDisposableFactoryProvider.get()));
    }

    /**
     * Reuses studentListPresenterFactoryProvider, the binding StudentsFragment also uses.
     */
    @Override
    public void injectAddStudentsActivity(final co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.students.addstudent.AddStudentsActivityMembersInjector.injectPresenter(instance, studentListPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from studentSelectionPresenterProvisionFactoryProvider.
     */
    @Override
    public void injectSelectHomeworkStudentActivity(final co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.homework.selectstudent.SelectHomeworkStudentInjector.injectPresenter(instance, studentSelectionPresenterProvisionFactoryProvider.get());
    }

    /**
     * The presenter comes from encoderFactoryProvider, which UserProfileActivity also uses.
     */
    @Override
    public void injectUserProfileFragment(final app.injection.userprofile.UserProfileFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.ProfilePresenter_MembersInjector.injectPresenter(instance, encoderFactoryProvider.get());
    }

    /**
     * The presenter comes from resultFactoryProvider.
     */
    @Override
    public void injectSignUpsActivity(final co.valmera.app.ui.tutor.signups.SignUpsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.signups.mvp.SignUpsActivity_MembersInjector.injectPresenter(instance, resultFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectOnlineExoPlayerActivity(final co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from uploadStoreFactoryProvider.
     */
    @Override
    public void injectCouponSelectedCourses(final co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.coupon.injection.selectedCourses.CouponSelectedCoursesMembersInjector.injectPresenter(instance, uploadStoreFactoryProvider.get());
    }

    /**
     * The presenter comes from parserFactoryProvider.
     */
    @Override
    public void injectCouponHistory(final co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.coupon.injection.history.CouponHistoryMembersInjector.injectPresenter(instance, parserFactoryProvider.get());
    }

    /**
     * The presenter comes from scannerFactoryProvider.
     */
    @Override
    public void injectChatContactsActivity(final co.valmera.app.ui.common.chat.contacts.ChatContactsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.chat.contacts.ChatContactsActivityInjector.injectPresenter(instance, scannerFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectStudentKycActivity(final co.valmera.app.ui.student.onboardingKyc.StudentKycActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectPaymentsActivity(final co.valmera.app.ui.tutor.feemanagement.PaymentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.feemanagement.PaymentsActivityMembersInjector.injectPresenter(instance, providePaymentsMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectEditInstallmentActivity(final co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectSolutionsActivity(final co.valmera.app.ui.student.cms.solutions.SolutionsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Shares signUpTypeMvpPresenterFactoryProvider with SignUpTypeActivity.
     */
    @Override
    public void injectAfterTutorSignupActivity(final co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.signup.AfterTutorSignupActivityInjector.injectPresenter(instance, signUpTypeMvpPresenterFactoryProvider.get());
    }

    /**
     * Receives the concrete BatchListPresenter directly, with no contract wrapper in between.
     */
    @Override
    public void injectAllBatchesActivity(final co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.allbatches.injection.AllBatchesActivityMembersInjector.injectPresenter(instance, batchListPresenter_FactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectOtpFragment(final co.valmera.app.ui.common.loginV2.OtpFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter goes through HomeworkInjector, from timingsPresenterFactoryProvider.
     */
    @Override
    public void injectTutorAttendanceFragment(final app.dallelin.TutorAttendanceFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.dallelin.HomeworkInjector.injectPresenter(instance, timingsPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectBatchTimingActivity(final co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members plus a second data manager; no presenter.
     */
    @Override
    public void injectPlayVideoActivity(final co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.playvideo.PlayVideoActivity_MembersInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * The presenter from queryFactoryProvider, then a second data manager.
     */
    @Override
    public void injectStudentHomeworkDetailActivity(final co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.student.batchdetails.homework.HomeworkDetailActivityInjector.injectPresenter(instance, queryFactoryProvider.get());
      app.ui.student.batchdetails.homework.HomeworkDetailActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * The presenter comes from paidPresenterContractFactoryProvider.
     */
    @Override
    public void injectPaidFragment(final co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.feemanagement.paid.mvp.PaidFragment_MembersInjector.injectPresenter(instance, paidPresenterContractFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectEnquiryHistoryActivity(final co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.enquiry.history.EnquiryHistoryActivityInjector.injectPresenter(instance, provideEnquiryHistoryViewFactoryProvider.get());
    }

    /**
     * Shares createEventPresenterFactoryProvider with EnquiryDetailsFragment.
     */
    @Override
    public void injectCreateEventActivity(final co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.h.o.x1.createevent.CreateEventMembersInjector.injectPresenter(instance, createEventPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from checkUserMvpPresenterFactoryProvider.
     */
    @Override
    public void injectCheckUserActivity(final co.valmera.app.ui.common.checkUser.CheckUserActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.c.checkuser.CheckUserActivityMembersInjector.injectPresenter(instance, checkUserMvpPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from clientFactoryProvider.
     */
    @Override
    public void injectEditEnquiryActivity(final co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.enquiry.edit.EditEnquiryActivityInjector.injectPresenter(instance, clientFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectOtpActivity(final co.valmera.app.ui.common.otp.OtpActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from instructionsMvpPresenterFactoryProvider.
     */
    @Override
    public void injectInstructionsActivity(final co.valmera.app.ui.student.cms.instructions.InstructionsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.student.cms.instructions.InstructionsActivityInjector.injectPresenter(instance, instructionsMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectStoreFacultiesActivity(final co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectHomeworkFragment(final app.homework.list.HomeworkFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from gradingPresenterFactoryProvider.
     */
    @Override
    public void injectCustomGradingActivity(final co.valmera.app.ui.common.customgrading.CustomGradingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.grading.custom.CustomGradingMembersInjector.injectPresenter(instance, gradingPresenterFactoryProvider.get());
    }

    /**
     * Gets three values: the ViewModelFactory, the PhoneNumberParser through injectRepository, and
     * the presenter from presenterViewFactoryProvider.
     */
    @Override
    public void injectSelectContactsFragment(final co.valmera.app.ui.common.selectcontacts.SelectContactsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.chat.selectcontacts.SelectContactsFragmentInjector.injectRepository(instance, applicationFactoryProvider.get());
      app.chat.selectcontacts.SelectContactsFragmentInjector.injectPresenter(instance, presenterViewFactoryProvider.get());
    }

    /**
     * Shares signUpTypeMvpPresenterFactoryProvider with AfterTutorSignupActivity.
     */
    @Override
    public void injectSignUpTypeActivity(final co.valmera.app.ui.common.signupType.SignUpTypeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.signup.type.SignUpTypeMembersInjector.injectPresenter(instance, signUpTypeMvpPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from studentListContractFactoryProvider.
     */
    @Override
    public void injectAssignTestToStudentsActivity(final co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.createtest.assigntest.AssignTestToStudentsMembersInjector.injectPresenter(instance, studentListContractFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectStudentBatchDetailsActivity(final co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.batch.detail.StudentBatchDetailsActivityInjector.injectPresenter(instance, provideBatchDetailMvpPresenterFactoryProvider.get());
    }

    /**
     * The presenter goes through VideoStoreFragmentInjector.
     */
    @Override
    public void injectCoursesTabFragment(final app.courses.tab.CoursesTabFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.courses.tab.VideoStoreFragmentInjector.injectPresenter(instance, onlineCoursesPresenterFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectPaymentSettingsActivity(final co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.settings.PaymentSettingsActivityInjector.injectPresenter(instance, providePaymentSettingsMvpPresenterFactoryProvider.get());
    }

    /**
     * The app.ui.attendance presenter, bound through serviceModule.
     */
    @Override
    public void injectStudentAttendanceFragment(final co.valmera.app.ui.student.attendance.StudentAttendanceFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.ui.attendance.AttendanceMembersInjector.injectPresenter(instance, provideAttendanceMvpPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectUnpaidFragment(final co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from creditInfoMvpPresenterFactoryProvider.
     */
    @Override
    public void injectCreditInfoActivity(final co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.credit.info.CreditInfoMembersInjector.injectPresenter(instance, creditInfoMvpPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectStoreCommonWebViewFragment(final co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * Besides the ViewModelFactory, LessonInjector receives three values through separately named
     * helpers: the ApiDelegate, the presenter from downloadableContentViewFactoryProvider, and the
     * analytics object.
     */
    @Override
    public void injectCourseOverviewFragment(final app.videostore.overview.CourseOverviewFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.videostore.overview.LessonInjector.injectAppConfig(instance, apiDelegateProvider.get());
      app.videostore.overview.LessonInjector.injectPresenter2(instance, downloadableContentViewFactoryProvider.get());
      app.videostore.overview.LessonInjector.injectPreferenceHelper(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The presenter comes from managerFactoryProvider, not managerFactoryProvider2.
     */
    @Override
    public void injectUpcomingFragment(final co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.upcoming.presenter.UpcomingFragmentMembersInjector.injectPresenter(instance, managerFactoryProvider.get());
    }

    /**
     * No presenter. LiveSessionInjector adds a CompositeDisposable and sets the ApiDelegate and
     * scheduler again.
     */
    @Override
    public void injectLiveSessionActivity(final co.valmera.app.ui.meltedor.ui.session.activities.LiveSessionActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.live.LiveSessionInjector.injectCompositeDisposable(instance, provideCompositeDisposableFactoryProvider.get());
      app.di.live.LiveSessionInjector.injectApiDelegate(instance, apiDelegateProvider.get());
      app.di.live.LiveSessionInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
    }

    /**
     * The presenter comes from searchStudentViewFactoryProvider.
     */
    @Override
    public void injectSearchStudentActivity(final co.valmera.app.ui.parent.linkstudent.SearchStudentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.searchstudent.SearchStudentMembersInjector.injectPresenter(instance, searchStudentViewFactoryProvider.get());
    }

    /**
     * The presenter is set through MenuActivity_MembersInjector.
     */
    @Override
    public void injectStudentAssignmentFragment(final app.injection.userprofile.menu.StudentAssignmentFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.menu.MenuActivity_MembersInjector.injectPresenter(instance, studentBatchPresenterContractFactoryProvider.get());
    }

    /**
     * Shares stateHolderFactoryProvider with UpdateClassActivity.
     */
    @Override
    public void injectCreateClassActivity(final co.valmera.app.ui.tutor.createclass.CreateClassActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.createclass.di.CreateClassMembersInjector.injectPresenter(instance, stateHolderFactoryProvider.get());
    }

    /**
     * The presenter comes from calendarContractFactoryProvider, through injectCoupon.
     */
    @Override
    public void injectCreateCoupon(final co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.coupon.create.di.CreateCouponMembersInjector.injectCoupon(instance, calendarContractFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectEnquiryDetailsActivity(final co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.enquiry.details.EnquiryDetailsActivityInjector.injectPresenter(instance, provideEnquiryDetailsMvpViewFactoryProvider.get());
    }

    /**
     * The presenter comes from folderDetailPresenterViewFactoryProvider.
     */
    @Override
    public void injectFolderDetailActivity(final co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.freeresources.studymaterial.folderdetail.di.FolderDetailActivityInjector.injectPresenter(instance, folderDetailPresenterViewFactoryProvider.get());
    }

    /**
     * The presenter comes from rechargeContractFactoryProvider.
     */
    @Override
    public void injectSmsRechargeActivity(final co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.smsrecharge.mvp.SmsRechargeActivity_MembersInjector.injectPresenter(instance, rechargeContractFactoryProvider.get());
    }

    /**
     * The presenter comes from testTypeBatchViewFactoryProvider.
     */
    @Override
    public void injectTestTypeFragment(final co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      testtype.batchlist.TestTypeFragmentMembersInjector.injectPresenter(instance, testTypeBatchViewFactoryProvider.get());
    }

    /**
     * The presenter comes from loaderFactoryProvider.
     */
    @Override
    public void injectUpdateBatchActivity(final co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.batchupdate.UpdateBatchActivityMembersInjector.injectPresenter(instance, loaderFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectLoginFragment(final app.di.models.LoginFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from cownerDetailsPresenterFactoryProvider.
     */
    @Override
    public void injectCownerDetailsActivity(final co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      tutor.coowner.details.injection.CownerDetailsActivity_MembersInjector.injectPresenter(instance, cownerDetailsPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from storePresenterFactoryProvider.
     */
    @Override
    public void injectStoreFragment(final app.presenter.injection.StoreFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.presenter.injection.PresenterInjector.injectPresenter(instance, storePresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectParentHomeActivity(final co.valmera.app.ui.parent.home.ParentHomeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter goes through CreateNotificationsInjector.injectMembers.
     */
    @Override
    public void injectCreateNotificationsActivity(final co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.createnotifications.CreateNotificationsInjector.injectMembers(instance, notificationMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectOfflineDownloadFilesActivity(final co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Shares stateHolderFactoryProvider with CreateClassActivity.
     */
    @Override
    public void injectUpdateClassActivity(final co.valmera.app.ui.tutor.createclass.UpdateClassActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.createclass.di.UpdateClassMembersInjector.injectPresenter(instance, stateHolderFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectLoginBottomSheetActivity(final co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from parentContactsPresenterFactoryProvider.
     */
    @Override
    public void injectAddEditParentActivity(final co.valmera.app.ui.common.userprofile.editparent.AddEditParentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.editparent.AddEditParentActivity_MembersInjector.injectPresenter(instance, parentContactsPresenterFactoryProvider.get());
    }

    /**
     * Shares paymentsPresenterProvisionFactoryProvider with StudentPaymentsFragment.
     */
    @Override
    public void injectPaymentsListingActivity(final co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.payments.listing.PaymentsListingActivity_MembersInjector.injectPresenter(instance, paymentsPresenterProvisionFactoryProvider.get());
    }

    /**
     * The presenter comes from caretakerSettingsMvpPresenterFactoryProvider.
     */
    @Override
    public void injectCaretakerSettingsActivity(final co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.settings.caretaker.CaretakerSettingsActivityInjector.injectPresenter(instance, caretakerSettingsMvpPresenterFactoryProvider.get());
    }

    /**
     * Shares tokenPresenterFactoryProvider with CommonRefreshWebViewActivity.
     */
    @Override
    public void injectCommonWebViewActivity(final co.valmera.app.ui.common.aboutus.CommonWebViewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.webview.CommonWebViewInjector.injectMembers(instance, tokenPresenterFactoryProvider.get());
    }

    /**
     * Takes its presenter from createEventPresenterFactoryProvider, the CreateEventView binding,
     * rather than the binding EnquiryDetailsActivity uses.
     */
    @Override
    public void injectEnquiryDetailsFragment(final co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.enquiry.details.EnquiryDetailsFragmentInjector.injectPresenter(instance, createEventPresenterFactoryProvider.get());
    }

    /**
     * The presenter goes through NotificationDetailInjector.injectMembers.
     */
    @Override
    public void injectNotificationDetailActivity(final co.valmera.app.ui.common.notifications.details.NotificationDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.notificationdetail.NotificationDetailInjector.injectMembers(instance, deleteContractFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule's ProvideTestStoreFactory.
     */
    @Override
    public void injectEditCourseActivity(final co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.categories.capsule.EditCourseInjector.injectPresenter(instance, provideTestStoreFactoryProvider.get());
    }

    /**
     * The presenter, plus the analytics object through CourseListingInjector.injectHelper.
     */
    @Override
    public void injectCourseListingActivity(final co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.videostore.filter.CourseListingInjector.injectPresenter(instance, courseListPresenterFactoryProvider.get());
      app.videostore.filter.CourseListingInjector.injectHelper(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The presenter comes from mideTorViewFactoryProvider.
     */
    @Override
    public void injectMideTorActivity(final co.valmera.app.ui.tutor.midetor.MideTorActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      midetor.MideTorActivityMembersInjector.injectPresenter(instance, mideTorViewFactoryProvider.get());
    }

    /**
     * The presenter comes from presenterViewFactoryProvider.
     */
    @Override
    public void injectReferEarnActivity(final co.valmera.app.ui.tutor.referearn.ReferEarnActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.referearn.di.ReferEarnActivity_MembersInjector.injectPresenter(instance, presenterViewFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule and cast raw.
     */
    @Override
    public void injectDeepLinkActivity(final co.valmera.app.ui.common.deeplink.DeepLinkActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.injection.deeplink.DeepLinkActivity_MembersInjector.injectPresenter(instance, provideDeepLinkPresenterFactoryProvider.get());
    }

    /**
     * The data manager is set twice, first by the base injector and then by
     * KSplashMembersInjector, before the presenter.
     */
    @Override
    public void injectKSplashActivity(final co.valmera.app.ui.common.splash.KSplashActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.splash.KSplashMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.splash.KSplashMembersInjector.injectPresenter(instance, validatorFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectBatchesFragment(final app.batch.list.BatchesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from roleAwareViewFactoryProvider.
     */
    @Override
    public void injectNotificationLandingActivity(final co.valmera.app.ui.common.deeplink.NotificationLandingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.injection.deeplink.NotificationLandingActivity_MembersInjector.injectPresenter(instance, roleAwareViewFactoryProvider.get());
    }

    /**
     * The presenter comes from pageListFactoryProvider.
     */
    @Override
    public void injectBatchProgressFragment(final app.batches.progress.BatchProgressFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.batches.progress.BankDetailsActivity_MembersInjector.injectPresenter(instance, pageListFactoryProvider.get());
    }

    /**
     * The presenter comes from adapterFactoryProvider.
     */
    @Override
    public void injectSingleQuesFragment(final co.valmera.app.ui.student.cms.question.SingleQuesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.ui.student.cms.question.QuestionFragmentInjector.injectPresenter(instance, adapterFactoryProvider.get());
    }

    /**
     * Uses homeworkDetailPresenterFactoryProvider22, the app.homework.detail contract.
     */
    @Override
    public void injectHomeworkDetailActivity(final co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.homework.detail.HomeworkDetailActivityInjector.injectPresenter(instance, homeworkDetailPresenterFactoryProvider22.get());
    }

    /**
     * The presenter comes from studentTestStatsPresenterContractFactoryProvider.
     */
    @Override
    public void injectStoreTestStatsActivity(final co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.teststats.di.StoreTestStatsActivityMembersInjector.injectPresenter(instance, studentTestStatsPresenterContractFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectUploadAnswerSheetActivity(final co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectShipmentAddressActivity(final co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectAddResourceActivity(final co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectStudentDashboardFragment(final co.valmera.app.ui.student.dashboard.StudentDashboardFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.ui.student.dashboard.di.DashboardFragmentInjector.injectPresenter(instance, provideStudentDashboardContractFactoryProvider.get());
    }

    /**
     * No presenter. GoLiveActivityMembersInjector receives the CompositeDisposable through
     * injectPreferences, the ApiDelegate, and the scheduler through injectRepository.
     */
    @Override
    public void injectGoLiveActivity(final co.valmera.app.ui.live.GoLiveActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.agora.GoLiveActivityMembersInjector.injectPreferences(instance, provideCompositeDisposableFactoryProvider.get());
      app.agora.GoLiveActivityMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.agora.GoLiveActivityMembersInjector.injectRepository(instance, contextProvisionFactoryProvider.get());
    }

    /**
     * The presenter comes from categoryPresenterFactoryProvider.
     */
    @Override
    public void injectCategoryListingActivity(final co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.videostore.category.CategoryListingInjector.injectPresenter(instance, categoryPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from selectChapterPresenterFactoryProvider2.
     */
    @Override
    public void injectSelectChapterFragment(final co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.createtest.selectchapter.SelectChapterFragmentMembersInjector.injectPresenter(instance, selectChapterPresenterFactoryProvider2.get());
    }

    /**
     * The presenter comes from dashboardPresenterFactoryProvider2.
     */
    @Override
    public void injectDashboardFragment(final co.valmera.app.ui.tutor.home.dashboard.DashboardFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.dashboard.DashboardFragmentMembersInjector.injectPresenter(instance, dashboardPresenterFactoryProvider2.get());
    }

    /**
     * The presenter comes from selectStudentsMvpPresenterFactoryProvider.
     */
    @Override
    public void injectSelectStudentsFragment(final co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.ui.tutor.selectstudents.SelectStudentsFragmentMembersInjector.injectPresenter(instance, selectStudentsMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectMyVideosActivity(final co.valmera.app.ui.tutor.grow.videos.MyVideosActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectPaymentsInstallmentsActivity(final co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.feerecord.installments.PaymentsInstallmentsActivity_MembersInjector.injectPresenter(instance, providePaymentsInstallmentsMvpPresenterFactoryProvider.get());
    }

    /**
     * The presenter goes through RecipientDetailsInjector.injectMembers.
     */
    @Override
    public void injectRecipientDetailsActivity(final co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.createnotifications.recipients.details.RecipientDetailsInjector.injectMembers(instance, composeContractFactoryProvider.get());
    }

    /**
     * The presenter comes from batchSelectionPresenterProvisionFactoryProvider.
     */
    @Override
    public void injectFeeStructureActivity(final co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      feestructure.presenter.FeeStructureActivityMembersInjector.injectPresenter(instance, batchSelectionPresenterProvisionFactoryProvider.get());
    }

    /**
     * Presenter only, with a wildcard view type. No base members are set.
     */
    @Override
    public void injectCouponShare(final co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare instance) {
      app.coupon.injection.share.CouponShareMembersInjector.injectPresenter(instance, couponBaseContractFactoryProvider.get());
    }

    /**
     * The presenter comes from announcementPreviewPresenterFactoryProvider.
     */
    @Override
    public void injectAnnouncementPreviewActivity(final co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.announcement.preview.AnnouncementPreviewActivityInjector.injectPresenter(instance, announcementPreviewPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectAddStudentFromContactsActivity(final co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from scopedProviderFactoryProvider.
     */
    @Override
    public void injectCounsellingActivity(final co.valmera.app.ui.common.counselling.CounsellingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.c.counselling.CounsellingActivityMembersInjector.injectPresenter(instance, scopedProviderFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectBatchDetailsActivity(final co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from dispatcherFactoryProvider.
     */
    @Override
    public void injectStudentListActivity(final co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.studentlist.mvp.StudentListInjector.injectPresenter(instance, dispatcherFactoryProvider.get());
    }

    /**
     * The presenter from presenterViewFactoryProvider, plus a second data manager, both through
     * PayActivityMembersInjector.
     */
    @Override
    public void injectCommonOnlinePayActivity(final co.valmera.app.ui.common.utils.CommonOnlinePayActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.inject.payactivity.PayActivityMembersInjector.injectPresenter(instance, presenterViewFactoryProvider.get());
      app.inject.payactivity.PayActivityMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * The presenter comes from enquiriesPresenterContractFactoryProvider.
     */
    @Override
    public void injectEnquiriesActivity(final co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      enquiry.list.mvp.EnquiriesActivityMembersInjector.injectPresenter(instance, enquiriesPresenterContractFactoryProvider.get());
    }

    /**
     * The presenter comes from chatWindowViewFactoryProvider.
     */
    @Override
    public void injectChatWindowActivity(final co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      chat.conversation.presenter.ChatWindowActivityInjector.injectPresenter(instance, chatWindowViewFactoryProvider.get());
    }

    /**
     * The presenter comes from filterFactoryProvider.
     */
    @Override
    public void injectEditProfileActivity(final co.valmera.app.ui.common.profile.EditProfileActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.profile.edit.EditProfileMembersInjector.injectPresenter(instance, filterFactoryProvider.get());
    }

    /**
     * The presenter comes from settingsMvpPresenterFactoryProvider.
     */
    @Override
    public void injectSettingsActivity(final co.valmera.app.ui.common.settings.SettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.c.settings.SettingsActivityMembersInjector.injectPresenter(instance, settingsMvpPresenterFactoryProvider.get());
    }

    /**
     * One of the three screens fed by editTestMarksPresenterProvisionFactoryProvider.
     */
    @Override
    public void injectTestStatsFragment(final co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.teststats.injection.TestStatsFragmentMembersInjector.injectPresenter(instance, editTestMarksPresenterProvisionFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectStudentPaymentDetailsActivity(final co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from storeFactoryProvider.
     */
    @Override
    public void injectRecordPaymentActivity(final co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.recordpayment.RecordPaymentActivityInjector.injectPresenter(instance, storeFactoryProvider.get());
    }

    /**
     * Shares addEnquiryPresenterFactoryProvider2 with AddEnquiryActivity.
     */
    @Override
    public void injectAssignLeadActivity(final co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.enquiry.create.AssignLeadActivityInjector.injectPresenter(instance, addEnquiryPresenterFactoryProvider2.get());
    }

    /**
     * Presenter only; no base members.
     */
    @Override
    public void injectCouponStudentDetails(final co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails instance) {
      app.coupon.injection.studentDetails.CouponStudentDetailsMembersInjector.injectPresenter(instance, couponStudentListContractFactoryProvider.get());
    }

    /**
     * The presenter comes from createTestMvpPresenterFactoryProvider.
     */
    @Override
    public void injectCreateTestActivity(final co.valmera.app.ui.tutor.createtest.CreateTestActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.createtest.di.CreateTestMembersInjector.injectPresenter(instance, createTestMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectAddContactManuallyActivity(final co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * A second data manager, then the EditTestMarks contract that the two test-marks fragments
     * also use.
     */
    @Override
    public void injectStudentTestPerformanceActivity(final co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.testperformance.StudentTestPerformanceActivityMembersInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.testperformance.StudentTestPerformanceActivityMembersInjector.injectPresenter(instance, editTestMarksPresenterProvisionFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectEnquiryFilterActivity(final co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.enquiry.filter.EnquiryFilterActivityMembersInjector.injectPresenter(instance, provideEnquiryFilterMvpPresenterFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectAddParentFromContactsActivity(final co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Shares paymentsPresenterProvisionFactoryProvider with PaymentsListingActivity.
     */
    @Override
    public void injectStudentPaymentsFragment(final app.injection.userprofile.payments.StudentPaymentsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.payments.PaymentsActivity_MembersInjector.injectPresenter(instance, paymentsPresenterProvisionFactoryProvider.get());
    }

    /**
     * The presenter from presenterViewFactoryProvider, plus the analytics object through
     * injectHelper.
     */
    @Override
    public void injectNotificationPanelActivity(final co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.notificationpanel.NotificationPanelInjector.injectPresenter(instance, presenterViewFactoryProvider.get());
      app.di.notificationpanel.NotificationPanelInjector.injectHelper(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The presenter is bound through serviceModule's ProvideContentPresenterFactory.
     */
    @Override
    public void injectCourseContentFragment(final app.course.content.CourseContentFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.course.content.TabPresenterInjector.injectPresenter(instance, provideContentPresenterFactoryProvider.get());
    }

    /**
     * Only the selection contract, through injectSelection. No base members are set.
     */
    @Override
    public void injectCouponStudentSelection(final co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection instance) {
      app.coupon.presenter.selection.StudentSelectionMembersInjector.injectSelection(instance, studentSelectionContractFactoryProvider.get());
    }

    /**
     * The purchase-order view from observerFactoryProvider, plus the analytics object again.
     */
    @Override
    public void injectOnlineBatchDetailActivity(final co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.online.overview.presenter.BatchDetailActivityInjector.injectPurchaseOrderView(instance, observerFactoryProvider.get());
      app.online.overview.presenter.BatchDetailActivityInjector.injectUxCamAnalytics(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectYTPlayerActivity(final co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The fragment gets the LiveClass presenter contract through injectNet and the analytics
     * object through injectStore.
     */
    @Override
    public void injectLiveStreamFragment(final app.livestream.content.LiveStreamFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.livestream.content.TaskMembersInjector.injectNet(instance, provideLiveClassPresenterContractFactoryProvider.get());
      app.livestream.content.TaskMembersInjector.injectStore(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * The presenter comes from subCategoryPresenterFactoryProvider.
     */
    @Override
    public void injectMultiItemSelectActivity(final co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.categories.subcategory.MultiItemSelectInjector.injectPresenter(instance, subCategoryPresenterFactoryProvider.get());
    }

    /**
     * Shares encoderFactoryProvider with UserProfileFragment.
     */
    @Override
    public void injectUserProfileActivity(final co.valmera.app.ui.common.userprofile.UserProfileActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.UserProfileActivity_MembersInjector.injectPresenter(instance, encoderFactoryProvider.get());
    }

    /**
     * The presenter comes from studentFetchContractFactoryProvider.
     */
    @Override
    public void injectRoomFragment(final app.room.view.RoomFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.room.view.PresenterMembersInjector.injectPresenter(instance, studentFetchContractFactoryProvider.get());
    }

    /**
     * Two values and no base members: a DatePickerDialogFragment through injectType, then the
     * ChatStore-typed presenter.
     */
    @Override
    public void injectCouponCreateDiscountType(final co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType instance) {
      app.coupon.injection.createDiscountType.CouponCreateDiscountTypeMembersInjector.injectType(instance, datePickerDialogFragment_FactoryProvider.get());
      app.coupon.injection.createDiscountType.CouponCreateDiscountTypeMembersInjector.injectPresenter(instance, chatStoreFactoryProvider.get());
    }

    /**
     * The presenter comes from categoryOptionsPresenterFactoryProvider.
     */
    @Override
    public void injectCategoryActivity(final co.valmera.app.ui.common.chatV2.options.CategoryActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.chat.options.CategoryActivityInjector.injectPresenter(instance, categoryOptionsPresenterFactoryProvider.get());
    }

    /**
     * A new RecommendPresenterFactory is built on every injection from the three shared providers,
     * and its get() result becomes the presenter. No field holds that factory.
     */
    @Override
    public void injectRecommendBundleCourseActivity(final co.valmera.app.ui.common.zalnoria.RecommendBundleCourseActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      e.a.a.w.c.recommend.RecommendBundleCourseActivityInjector.injectPresenter(instance, new e.a.a.w.c.recommend.RecommendPresenterFactory<e.a.a.w.c.recommend.CourseListBinder>(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider).get());
    }

    /**
     * The presenter goes through RecipientsInjector.injectMembers.
     */
    @Override
    public void injectNotificationRecipientsActivity(final co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.di.createnotifications.recipients.RecipientsInjector.injectMembers(instance, mapperFactoryProvider.get());
    }

    /**
     * The presenter comes from feeRecordMvpPresenterFactoryProvider.
     */
    @Override
    public void injectFeeRecordActivity(final co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.feerecord.FeeRecordActivity_MembersInjector.injectPresenter(instance, feeRecordMvpPresenterFactoryProvider.get());
    }

    /**
     * One of the three screens fed by editTestMarksPresenterProvisionFactoryProvider.
     */
    @Override
    public void injectEditTestMarksFragment(final co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.tutor.test.marks.EditTestMarksInjector.injectPresenter(instance, editTestMarksPresenterProvisionFactoryProvider.get());
    }

    /**
     * The presenter comes from sessionFactoryProvider.
     */
    @Override
    public void injectBatchSettingsActivity(final co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.batch.detail.settings.BatchSettingsActivity_MembersInjector.injectPresenter(instance, sessionFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectGrowVideoPlayActivity(final co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Presenter only, from viewFactoryProvider.
     */
    @Override
    public void injectCouponListing(final co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing instance) {
      app.coupon.injection.listing.CouponListingMembersInjector.injectPresenter(instance, viewFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectSolleVikActivity(final co.valmera.app.ui.common.sollevik.SolleVikActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectStoreCommonWebViewActivity(final co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from channelFactoryProvider.
     */
    @Override
    public void injectUpdateTestActivity(final co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.test.update.UpdateTestActivityInjector.injectPresenter(instance, channelFactoryProvider.get());
    }

    /**
     * The presenter goes through ViewMembersInjector.injectView.
     */
    @Override
    public void injectLeaderboardFragment(final app.leaderboard.ui.LeaderboardFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.leaderboard.ui.ViewMembersInjector.injectView(instance, leaderboardPresenterFactoryProvider.get());
    }

    /**
     * The value goes through PanelStateInjector.injectState.
     */
    @Override
    public void injectNotificationFragment(final app.di.notificationpanel.NotificationFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.di.notificationpanel.PanelStateInjector.injectState(instance, valueListFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectSignUpActivityV2(final co.valmera.app.ui.common.signup.SignUpActivityV2 instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectUploadQuePaperFragment(final app.createtest.setup.UploadQuePaperFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes straight from attendanceSheetPresenterFactoryProvider, which has no
     * module wrapper.
     */
    @Override
    public void injectAttendanceFragment(final co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      attendance.mark.AttendanceFragmentMembersInjector.injectPresenter(instance, attendanceSheetPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectPaymentStudentsFragment(final co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from selectMvpPresenterFactoryProvider.
     */
    @Override
    public void injectSelectActivity(final co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.tutor.selectitem.SelectActivityMembersInjector.injectPresenter(instance, selectMvpPresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from repositoryFactoryProvider.
     */
    @Override
    public void injectSignupActivity(final co.valmera.app.ui.common.signup.SignupActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.signup.country.SignupActivityMembersInjector.injectPresenter(instance, repositoryFactoryProvider.get());
    }

    /**
     * The presenter, then a second data manager.
     */
    @Override
    public void injectAddHomeworkActivity(final co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkActivityInjector.injectPresenter(instance, addHomeworkPresenterFactoryProvider2.get());
      com.learning.app.ui.tutor.batch.homework.createupdate.create.AddHomeworkActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
    }

    /**
     * Shares addEnquiryPresenterFactoryProvider2 with AssignLeadActivity.
     */
    @Override
    public void injectAddEnquiryActivity(final co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.tutor.enquiry.create.AddEnquiryActivityInjector.injectPresenter(instance, addEnquiryPresenterFactoryProvider2.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectTestReportActivity(final co.valmera.app.ui.student.cms.report.TestReportActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Like RecommendBundleCourseActivity, it builds a new RecommendReceiptPresenterFactory on each
     * call and injects that factory's get() result.
     */
    @Override
    public void injectRecommendReceiptActivity(final co.valmera.app.ui.common.videostore.zalnoRia.selectReceipt.RecommendReceiptActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.zalnoria.receipt.di.RecommendReceiptActivityMembersInjector.injectPresenter(instance, new app.zalnoria.receipt.di.RecommendReceiptPresenterFactory<app.zalnoria.receipt.di.RecommendReceiptPresenter>(apiDelegateProvider, contextProvisionFactoryProvider, provideCompositeDisposableFactoryProvider).get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectTestTakingActivity(final co.valmera.app.ui.student.cms.taketest.TestTakingActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectRequestedStudentsActivity(final co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from selectTopicPresenterFactoryProvider2.
     */
    @Override
    public void injectSelectTopicFragment(final co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.createtest.selecttopic.SelectTopicFragmentMembersInjector.injectPresenter(instance, selectTopicPresenterFactoryProvider2.get());
    }

    /**
     * The presenter is set through SupportActivity_MembersInjector.
     */
    @Override
    public void injectStudentPerformanceFragment(final app.injection.userprofile.support.StudentPerformanceFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.injection.userprofile.support.SupportActivity_MembersInjector.injectPresenter(instance, performancePresenterFactoryProvider.get());
    }

    /**
     * The presenter comes from broadcastPresenterFactoryProvider.
     */
    @Override
    public void injectCreateBroadcastActivity(final co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.chat.broadcast.CreateBroadcastActivityInjector.injectPresenter(instance, broadcastPresenterFactoryProvider.get());
    }

    /**
     * The presenter goes through AttendanceViewMembersInjector.injectPresenterField.
     */
    @Override
    public void injectBatchTimingsFragment(final app.batch.timings.BatchTimingsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.batch.timings.AttendanceViewMembersInjector.injectPresenterField(instance, trackerFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectHomeworkCreateUpdateFragment(final app.homework.createupdate.HomeworkCreateUpdateFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectCMSWebviewActivity(final co.valmera.app.ui.student.cms.web.CMSWebviewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The presenter comes from notificationsPresenterContractFactoryProvider.
     */
    @Override
    public void injectPaymentNotificationsActivity(final co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.feemanagement.notifications.NotificationsActivityInjector.injectPresenter(instance, notificationsPresenterContractFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectCreditManagementActivity(final co.valmera.app.ui.common.creditmanagement.CreditManagementActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.sms.coins.CreditManagementActivityMembersInjector.injectPresenter(instance, provideCreditManagementPresenterFactoryProvider.get());
    }

    /**
     * The presenter is bound through serviceModule.
     */
    @Override
    public void injectStudentDetailsActivity(final co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      tutor.studentdetails.StudentDetailsActivityInjector.injectPresenter(instance, provideStudentDetailsPresenterFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectStudyMaterialFragment(final co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * Like DalriRiaWebViewActivity: no presenter, and its own injector adds a CompositeDisposable
     * and sets the data manager and scheduler again.
     */
    @Override
    public void injectZoomWebViewActivity(final co.valmera.app.ui.common.zoom.ZoomWebViewActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.zoom.di.ZoomWebViewActivityInjector.injectCompositeDisposable(instance, provideCompositeDisposableFactoryProvider.get());
      app.ui.zoom.di.ZoomWebViewActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.zoom.di.ZoomWebViewActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
    }

    /**
     * Shares chatRecipientViewFactoryProvider with ShowAllFiltersActivity.
     */
    @Override
    public void injectSelectRecipientActivity(final co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.chat.recipient.SelectRecipientActivityInjector.injectPresenter(instance, chatRecipientViewFactoryProvider.get());
    }

    /**
     * Base members only.
     */
    @Override
    public void injectStudentHomeActivity(final co.valmera.app.ui.student.home.StudentHomeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * ViewModelFactory only.
     */
    @Override
    public void injectStudentBatchesFragment(final app.batches.ui.StudentBatchesFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
    }

    /**
     * The base members, plus a CoachMarkHelper from its factory with no arguments.
     */
    @Override
    public void injectHomeActivity(final co.valmera.app.ui.tutor.home.HomeActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.dashboard.viewmodel.HomeActivityMembersInjector.injectDependency(instance, coachMarkHelper_FactoryProvider.get());
    }

    /**
     * The presenter comes from addTagPresenterViewFactoryProvider.
     */
    @Override
    public void injectSelectTagsActivity(final co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.freeresources.selecttags.di.SelectTagsActivityInjector.injectPresenter(instance, addTagPresenterViewFactoryProvider.get());
    }

    /**
     * The presenter comes from freeResourcesPresenterViewFactoryProvider.
     */
    @Override
    public void injectFreeResourcesActivity(final co.valmera.app.ui.common.freeresources.FreeResourcesActivity instance) {
      app.ui.base.BaseActivityInjector.injectDataManager(instance, apiDelegateProvider.get());
      app.ui.base.BaseActivityInjector.injectSchedulerProvider(instance, contextProvisionFactoryProvider.get());
      app.ui.base.BaseActivityInjector.injectEventTracker(instance, uxCamAnalyticsProvider.get());
      app.ui.base.BaseActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      app.ui.freeresources.di.FreeResourcesActivityInjector.injectPresenter(instance, freeResourcesPresenterViewFactoryProvider.get());
    }

    /**
     * PresenterInjector.injectPresenter here receives the value from uxCamAnalyticsProvider.
     */
    @Override
    public void injectBatchTestsFragment(final app.test.list.BatchTestsFragment instance) {
      app.ui.base.BaseFragmentMembersInjector.injectPermissionPrefs(instance, viewModelFactoryProvider.get());
      app.test.list.PresenterInjector.injectPresenter(instance, uxCamAnalyticsProvider.get());
    }

    /**
     * Reads Application from the application component on every get().
     */
    public static final class ApplicationProvider implements Provider<android.app.Application>
    {
      /**
       * The AppComponent kept for later get() calls. Nothing is read from it when this provider is
       * created.
       */
      public final AppComponent component;

      /**
       * Only stores the reference, with no null check. A null component would fail on the first
       * get() with NullPointerException.
       */
      public ApplicationProvider(final AppComponent component) {
        this.component = component;
      }

      /**
       * checkNotNullFromComponent throws NullPointerException if getApplication() returns null, so
       * a null never reaches applicationFactoryProvider or the ViewModel factories.
       */
      @Override
      public android.app.Application get() {
        return Preconditions.checkNotNullFromComponent(component.getApplication());
      }
    }

    /**
     * Reads UxCamAnalytics from the application component on every get().
     */
    public static final class UxCamAnalyticsProvider implements Provider<app.analytics.uxcam.UxCamAnalytics>
    {
      /**
       * The AppComponent kept for later get() calls.
       */
      public final AppComponent component;

      /**
       * Only stores the reference. Builder.applicationComponent rejects null before this
       * constructor is reached.
       */
      public UxCamAnalyticsProvider(final AppComponent component) {
        this.component = component;
      }

      /**
       * The value comes from component.getSessionStore(). That accessor's result must be
       * assignable to UxCamAnalytics for this method to compile, and a null result throws
       * NullPointerException.
       */
      @Override
      public app.analytics.uxcam.UxCamAnalytics get() {
        return Preconditions.checkNotNullFromComponent(component.getSessionStore());
      }
    }

    /**
     * Reads ApiDelegate from the application component on every get().
     */
    public static final class ApiDelegateProvider implements Provider<app.network.api.ApiDelegate>
    {
      /**
       * The AppComponent kept for later get() calls.
       */
      public final AppComponent component;

      /**
       * Only stores the reference. initialize creates this provider first, before any presenter
       * factory.
       */
      public ApiDelegateProvider(final AppComponent component) {
        this.component = component;
      }

      /**
       * The value comes from component.getSettingsStore(). A null result throws
       * NullPointerException from checkNotNullFromComponent instead of reaching a presenter.
       */
      @Override
      public app.network.api.ApiDelegate get() {
        return Preconditions.checkNotNullFromComponent(component.getSettingsStore());
      }
    }

  }

  /**
   * The ActivityModule and the AppComponent are required; ServiceModule has no state and is made
   * when not set.
   */
  public static final class Builder
  {
    /**
     * Required. It can be set only through activityModule(...), which rejects null.
     */
    public ActivityModule activityModule;

    /**
     * Optional. build() fills it with a new ServiceModule if it is still null, and that instance
     * stays in the field for later builds.
     */
    public ServiceModule serviceModule;

    /**
     * Required AppComponent; build() throws if it was never set.
     */
    public AppComponent applicationComponent;

    /**
     * Reachable only through DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so this field can still be
     * null only if the setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Also rejects null. Leaving serviceModule unset is the way to get the default from build().
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Rejects null. Every provider backed by the AppComponent depends on this value.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks activityModule, then defaults serviceModule, then checks applicationComponent. A
     * missing required input throws IllegalStateException naming its class. Each call creates a
     * separate ActivityComponentImpl, so two build() calls give two independent graphs that share
     * the same module and component objects.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Example: builder().activityModule(m).applicationComponent(c).build() reaches this point
      // with serviceModule null and stores a new ServiceModule. A second build() on the same
      // builder skips this branch and reuses that instance.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      // The constructor runs initialize, so the returned component is fully wired. No provider has
      // called get() yet.
      return new ActivityComponentImpl(activityModule, serviceModule, applicationComponent);
    }
  }
}
