/*
 * Dagger factory that returns the FirebaseMessaging instance from
 * ActivityModule.provideFirebaseMessaging and has no dependencies of its own.
 */
package app.di.factory;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagingFactory implements Factory<FirebaseMessaging> {
  public final ActivityModule module;

  public MessagingFactory(ActivityModule module) {
    this.module = module;
  }

  public static MessagingFactory create(ActivityModule module) {
    return new MessagingFactory(module);
  }

  public static FirebaseMessaging provide(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseMessaging());
  }

  @Override
  public FirebaseMessaging get() {
    // Calls the module on each request and throws NullPointerException if it yields null.
    return provide(module);
  }
}
