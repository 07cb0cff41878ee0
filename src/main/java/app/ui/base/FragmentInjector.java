/*
 * Sets the viewModelFactory field of a BaseBottomSheetFragment, either through injectMembers,
 * which takes a value from the provider, or by calling the static injectViewModelFactory directly.
 */
package app.ui.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInjector implements MembersInjector<BaseBottomSheetFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public FragmentInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BaseBottomSheetFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * A plain field assignment; nothing is checked.
     */
    public static void injectViewModelFactory(BaseBottomSheetFragment baseBottomSheetFragment, ViewModelFactory viewModelFactory) {
        baseBottomSheetFragment.viewModelFactory = viewModelFactory;
    }
}
