package app.ui.tutor.createclass.di;

import co.valmera.app.ui.tutor.createclass.CreateClassActivity;

import dagger.MembersInjector;

/**
 * Sets the activity's presenter field directly, so that field must stay non-private and assignable
 * to StateHolder<StateItem>.
 */
public final class CreateClassMembersInjector implements MembersInjector<CreateClassActivity> {
    public static void injectPresenter(CreateClassActivity instance, StateHolder<StateItem> presenter) {
        instance.presenter = presenter;
    }
}
