package app.homework;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A screen's View interface answered by a proxy that records each call (name and arguments). */
public final class ViewRecorder {
    public final List<String> names = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            switch (method.getName()) {
                case "equals": return proxy == a[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "view of " + type.getSimpleName();
                default:
            }
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class || r == short.class || r == byte.class) return r == long.class ? (Object) 0L : (Object) 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }

    /** The first argument of the last call of that name; fails when there was none. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(name)) return (T) args.get(i)[0];
        }
        throw new AssertionError(name + " was not called; calls: " + names);
    }

    public boolean called(String name) {
        return names.contains(name);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < names.size(); i++) s.append(names.get(i)).append(Arrays.toString(args.get(i))).append('\n');
        return s.toString();
    }
}
