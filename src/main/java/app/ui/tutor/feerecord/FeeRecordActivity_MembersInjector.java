/*
 * Supplies a FeeRecordActivity with its presenter: injectMembers takes one presenter from the
 * provider given at construction and passes it to injectPresenter, which writes it into the
 * activity's presenter field.
 */
package app.ui.tutor.feerecord;

import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeeRecordActivity_MembersInjector implements MembersInjector<FeeRecordActivity> {
  private final Provider<FeeRecordMvpPresenter<FeeRecordMvpView>> presenterProvider;

  public FeeRecordActivity_MembersInjector(Provider<FeeRecordMvpPresenter<FeeRecordMvpView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeeRecordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }


    /**
     * Public and static, so a presenter already at hand can be assigned without a provider; the
     * activity's presenter field must be reachable from this class.
     */
    public static void injectPresenter(FeeRecordActivity instance, FeeRecordMvpPresenter<FeeRecordMvpView> presenter) {
        instance.presenter = presenter;
    }
}
