package app.ui.base;

import dagger.MembersInjector;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
    /**
     * Assigns the injected factory straight to the public field, so it stays unset until this
     * runs.
     */
    public static void injectPermissionPrefs(BaseFragment instance, ViewModelFactory permissionPrefs) {
        instance.permissionPrefs = permissionPrefs;
    }
}
