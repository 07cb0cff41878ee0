package app.di.factory;

import g.a.b_2;
import g.a.d_2;

/**
 * Provides a String from AppModule.provideSharedPrefName. The module is called on every get().
 */
public final class NameProvisionFactory implements b_2<String> {
    public final AppModule module;

    public NameProvisionFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return proxyProvideSharedPrefName(module);
    }

    public static NameProvisionFactory create(AppModule module) {
        return new NameProvisionFactory(module);
    }

    /**
     * The module's value always passes through d_2.e before being returned.
     */
    public static String proxyProvideSharedPrefName(AppModule instance) {
        return d_2.e(instance.provideSharedPrefName());
    }
}
