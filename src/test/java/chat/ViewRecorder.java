package chat;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SchedulerProvider;

/** A screen's view interface that records each call (method name and arguments); the part's tests read them back. */
public final class ViewRecorder {
    public final List<String> names = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, a);
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return method.getName().equals("isInputValid");
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return null;
        }));
    }

    /** The arguments of the last call of that name (fails if there was none). */
    public Object[] last(String name) {
        int i = names.lastIndexOf(name);
        if (i < 0) throw new AssertionError(name + " not called; calls: " + names);
        return args.get(i);
    }

    public boolean called(String name) {
        return names.contains(name);
    }

    @Override
    public String toString() {
        return names + " " + Arrays.deepToString(args.toArray());
    }

    /** Runs the presenter's work in the calling thread. */
    public static final SchedulerProvider SYNC = new SchedulerProvider() {
        @Override public Scheduler io() { return Schedulers.trampoline(); }
        @Override public Scheduler ui() { return Schedulers.trampoline(); }
    };
}
