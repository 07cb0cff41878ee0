/*
 * Presenter contract for the message-sending service. It accepts the service instance and narrows
 * getDataManager to return ApiDelegate.
 */
package e.a.a.w.c.chat;

import co.valmera.app.ui.common.chat.SendChatMessageService;

import app.network.api.ApiDelegate;

import app.ui.base.PresenterView;

public interface SendChatMessageContract extends PresenterView {

    void setService(SendChatMessageService service);

    @Override
    ApiDelegate getDataManager();
}
