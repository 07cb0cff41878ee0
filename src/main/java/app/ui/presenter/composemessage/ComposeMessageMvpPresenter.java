/*
 * Declares the actions the compose-message screen can ask of its presenter: checking attachments,
 * counting SMS length, sending enquiry SMS, messages and broadcasts, and loading batches. Results
 * are reported back through the bound view type V rather than returned, except for
 * getSelectionCount.
 */
package app.ui.presenter.composemessage;

import android.net.Uri;

import app.ui.base.LegacyPresenterView;

import co.valmera.app.data.model.chat.Message;
import co.valmera.app.ui.base.Selectable;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public interface ComposeMessageMvpPresenter<V extends ComposeMessageMvpView>  extends LegacyPresenterView<V> {

    void processAttachments(ArrayList<Uri> list, String messageText);

    void fetchSmsCount(String message, String type, String batchName);

    void sendEnquirySms(String message, String contacts, int enquiryId, int caretakerTutorid);

    int getSelectionCount();

    void sendMessage(JsonObject requestParams);

    void fetchBatches();

    void sendBroadcast(ArrayList<Selectable> selectableArrayList, Message message);


}
