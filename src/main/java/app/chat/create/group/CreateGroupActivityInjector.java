/*
 * Sets the GroupInfoPresenter field on a CreateGroupActivity. injectMembers always throws
 * UnsupportedOperationException, so injectPresenter is the only path that works.
 */
package app.chat.create.group;

import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;

import dagger.MembersInjector;

public final class CreateGroupActivityInjector implements MembersInjector<CreateGroupActivity> {
  @Override
  public void injectMembers(CreateGroupActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(CreateGroupActivity instance,
      GroupInfoPresenter<GroupInfoView> presenter) {
    instance.presenter = presenter;
  }
}
