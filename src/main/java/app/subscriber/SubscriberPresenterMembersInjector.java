/*
 * Sets a presenter's context field after construction; SubscriberPresenterFactory.get calls this
 * right after newInstance.
 */
package app.subscriber;

import android.content.Context;

import dagger.MembersInjector;

public final class SubscriberPresenterMembersInjector {
  public static void injectContext(SubscriberPresenter instance, Context context) {
    instance.context = context;
  }
}
