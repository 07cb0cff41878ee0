/*
 * Supplies FbEventLogHelper objects through a Dagger factory: create hands out one shared factory
 * kept in a nested holder class, while get and provideStore build a fresh helper on every call, so
 * no helper is cached here.
 */
package app.analytics.facebook;

public final class StoreModuleFactory implements dagger.internal.Factory<FbEventLogHelper> {

    public static StoreModuleFactory create(){
        return SingletonHolder.getInstance();
    }

    public static FbEventLogHelper provideStore(){
        return new FbEventLogHelper();
    }

    @Override
    public FbEventLogHelper get() {
        return provideStore();
    }


    /**
     * Holds the shared factory instance.
     */

    public static final class SingletonHolder{
        public static final StoreModuleFactory INSTANCE = new StoreModuleFactory();

        private SingletonHolder() {}

        public static StoreModuleFactory getInstance() {
            return INSTANCE;
        }
    }
}
