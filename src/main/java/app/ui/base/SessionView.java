/*
 * Contract a session screen implements so presenters can read its application, context, container
 * and selected id. Presenters also drive its UI through it: messages, errors, loaders, dialogs,
 * lists, pickers and payment results such as fee settings and created leads.
 */
package app.ui.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;

public interface SessionView {
    Application getApplication2();
    Context getContext2();

    void showErrorCode(int code);

    boolean isInputValid();
    void setVisibility2(int visibility);

    void dismissDialog();
    void clearFields();

    ViewGroup getContainer();

    void showSnackbar(String message);

    void showToast(String message);

    void showErrorMessage(String message);
    void showEmptyState();
    void showNameError(String message);
    void hideToolbar();
    void refreshList();
    void showTabIndex(int index);;

    void openScreen(Bundle bundle, String first, String second);
    void showLoader();
    void showFeeSettings(FeeSettingsModel model);
    void showLeadCreated(CreateLeadResponse response);

    /**
     * Returns a boxed Integer, so callers should allow for a null result.
     */
    Integer getSelectedId();

    void showDatePicker();
    void showPlaceholder();

    void hideSwipeRefresh();
}
