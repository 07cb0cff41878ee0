package app.ui.base;

import dagger.MembersInjector;

/**
 * Injects the view model factory into bottom sheets, and the field must be non-private.
 */
public final class FragmentInjector implements MembersInjector<BaseBottomSheetFragment> {
    public static void injectViewModelFactory(BaseBottomSheetFragment baseBottomSheetFragment, ViewModelFactory viewModelFactory) {
        baseBottomSheetFragment.viewModelFactory = viewModelFactory;
    }
}
