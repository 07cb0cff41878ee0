/*
 * Callbacks the presenter uses to push results to the sign-ups screen: a page of sign-ups, the
 * batch list, whether search mode is on, and the end of a batch add.
 */
package app.tutor.signups.mvp;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.signups.SignUpsModel;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SignUpsMvpView extends SessionView {

    void showSignUps(boolean isRefreshing, SignUpsModel signUpsModel);

    void showBatches(ArrayList<BatchBaseModel> batchList);

    void setSearchMode(boolean isSearch);

    void onBatchAddFinished();
}
