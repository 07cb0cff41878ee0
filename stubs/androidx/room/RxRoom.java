// Stand-in for RxRoom of androidx.room:room-rxjava2 (not served at the build's Room 2.2.5; the served 2.0.0 lacks createSingle): only the members the app calls.
package androidx.room;

import io.reactivex.Single;
import java.util.concurrent.Callable;

public class RxRoom {
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
