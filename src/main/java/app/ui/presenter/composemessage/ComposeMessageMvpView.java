/*
 * Lists the callbacks a compose-message presenter calls to show results. These cover sent
 * confirmations, the split of attachments into valid and rejected files together with the typed
 * text, batch lists, SMS counts, and closing the sending dialog.
 */
package app.ui.presenter.composemessage;

import android.net.Uri;

import app.ui.base.SessionView;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.sms.SmsCountDetailModel;

import java.util.ArrayList;

public interface ComposeMessageMvpView extends SessionView {

    void showBroadcastSent();

    void showSuccessMessage();

    void showFilePickResult(ArrayList<Uri> validFiles, ArrayList<Uri> invalidFiles, String messageText);

    void showBatchList(ArrayList<BatchList> items);

    void hideSendingDialog();

    void showSmsCount(SmsCountDetailModel smsCountDetailModel);

    void showBatches(GetBatchesModel batchesListResponse);

}
