/*
 * Creates ChatHelper objects for dependency injection. get reads a Context from the stored
 * provider on each call and passes it to newInstance, which calls the ChatHelper constructor.
 * create only wraps this factory's constructor.
 */
package e.a.a.w.c.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatHelperFactory implements Factory<ChatHelper> {
  public final Provider<Context> contextProvider;

  public ChatHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ChatHelperFactory create(Provider<Context> contextProvider) {
    return new ChatHelperFactory(contextProvider);
  }

  public static ChatHelper newInstance(Context context) {
    return new ChatHelper(context);
  }
}
