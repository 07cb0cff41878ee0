package testsupport;

import app.util.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Runs a presenter's Rx work on the calling thread: as its SchedulerProvider, or for all of Rx (install/reset). */
public final class Trampoline implements SchedulerProvider {
    public static final Trampoline SCHEDULERS = new Trampoline();

    @Override public Scheduler io() { return Schedulers.trampoline(); }
    @Override public Scheduler ui() { return Schedulers.trampoline(); }

    /** Rx's io, computation (a search's debounce) and Android's main thread schedulers become the trampoline (for code that names them itself). */
    public static void install() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    public static void reset() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
