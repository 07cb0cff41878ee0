package app.ui.tutor.createclass.di;

import co.valmera.app.ui.tutor.createclass.UpdateClassActivity;

import dagger.MembersInjector;

/**
 * Writes the presenter straight into the activity, so the field must remain visible from this
 * package.
 */
public final class UpdateClassMembersInjector implements MembersInjector<UpdateClassActivity> {
    public static void injectPresenter(UpdateClassActivity instance, StateHolder<StateItem> presenter) {
        instance.presenter = presenter;
    }
}
