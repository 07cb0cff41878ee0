/*
 * Sets a TestTimingsMvpPresenter onto the presenter field of TestTimingsFragment.
 */
package app.createtest.testtimings;

import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;

import dagger.MembersInjector;

public final class TestTimingsFragmentMembersInjector implements MembersInjector<TestTimingsFragment> {
  @Override
  public void injectMembers(TestTimingsFragment instance) {
    // Always throws, so the presenter reaches the fragment only through the static injectPresenter
    // below.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(TestTimingsFragment instance,
      TestTimingsMvpPresenter<?> presenter) {
    instance.presenter = presenter;
  }
}
