/*
 * Dagger members injector for MessageFragment. It assigns the presenter field from the provider,
 * pulling a new value each time injectMembers runs.
 */
package app.chat.message.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragmentMembersInjector implements MembersInjector<MessageFragment> {

    private final Provider<RoomPresenter<RoomView>> presenterProvider;

    public MessageFragmentMembersInjector(Provider<RoomPresenter<RoomView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MessageFragment instance) {
        MessageFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(MessageFragment instance, RoomPresenter<RoomView> presenter) {
        instance.presenter = presenter;
    }
}
