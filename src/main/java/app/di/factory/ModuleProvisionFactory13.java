package app.di.factory;

import g.a.b_2;
import g.a.d_2;
import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksPresenterImpl;
import app.tutor.test.marks.EditTestMarksView;
import javax.inject.Provider;

/**
 * Factory exposing EditTestMarksPresenter, built from the provider's EditTestMarksPresenterImpl
 * through the activity module.
 */
public final class ModuleProvisionFactory13 implements b_2<EditTestMarksPresenter<EditTestMarksView>> {
    public final ActivityModule module;
    public final Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider;

    public ModuleProvisionFactory13(ActivityModule activityModule, Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider) {
        this.module = activityModule;
        this.provider = provider;
    }

    public static ModuleProvisionFactory13 create(ActivityModule activityModule, Provider<EditTestMarksPresenterImpl<EditTestMarksView>> provider) {
        return new ModuleProvisionFactory13(activityModule, provider);
    }

    /**
     * Direct path for an existing implementation. It skips the provider but keeps the d_2.e step.
     */
    public static EditTestMarksPresenter<EditTestMarksView> provide(ActivityModule activityModule, EditTestMarksPresenterImpl<EditTestMarksView> presenter) {
        return d_2.e(activityModule.provideEditTestMarksPresenter(presenter));
    }

    @Override
    public EditTestMarksPresenter<EditTestMarksView> get() {
        // Each call fetches from the provider anew. This factory never keeps the built presenter.
        return d_2.e(this.module.provideEditTestMarksPresenter(this.provider.get()));
    }
}
