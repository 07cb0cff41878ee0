/*
 * Dagger members injector for BaseFragment. On each call, injectMembers draws one ViewModelFactory
 * from its provider and assigns it to the public permissionPrefs field through the static
 * injectPermissionPrefs.
 */
package app.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<ViewModelFactory> permissionPrefsProvider;

    public BaseFragmentMembersInjector(Provider<ViewModelFactory> permissionPrefsProvider) {
        this.permissionPrefsProvider = permissionPrefsProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectPermissionPrefs(instance, permissionPrefsProvider.get());
    }

    public static void injectPermissionPrefs(BaseFragment instance, ViewModelFactory permissionPrefs) {
        instance.permissionPrefs = permissionPrefs;
    }
}
