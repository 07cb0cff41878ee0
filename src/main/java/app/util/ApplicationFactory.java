/*
 * Dagger factory that builds a PhoneNumberParser from an Application obtained through a provider;
 * create wraps the provider, and get resolves it and delegates to newInstance.
 */
package app.util;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<PhoneNumberParser> {
    public final Provider<Application> applicationProvider;

    public ApplicationFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationFactory create(Provider<Application> applicationProvider) {
        return new ApplicationFactory(applicationProvider);
    }

    public static PhoneNumberParser newInstance(Application application) {
        return new PhoneNumberParser(application);
    }

    @Override
    public PhoneNumberParser get() {
        // Each call asks the provider again and constructs a new PhoneNumberParser, so results are
        // not shared between calls.
        return newInstance(this.applicationProvider.get());
    }
}
