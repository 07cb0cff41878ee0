package testsupport;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's View interface answered by a proxy that records each call (name and arguments). Calls
 * answer null, false or 0 unless {@link #answer} set a value for that method name.
 */
public final class ViewRecorder {
    public final List<String> names = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            switch (method.getName()) {
                case "equals": if (a != null && a.length == 1) return proxy == a[0]; break;
                case "hashCode": if (a == null) return System.identityHashCode(proxy); break;
                case "toString": if (a == null) return "view of " + type.getSimpleName(); break;
                default:
            }
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            if (answers.containsKey(method.getName())) return answers.get(method.getName());
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == short.class) return (short) 0;
            if (r == byte.class) return (byte) 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == char.class) return (char) 0;
            return null;
        }));
    }

    /** Makes every later call of that name answer the value. */
    public ViewRecorder answer(String name, Object value) {
        answers.put(name, value);
        return this;
    }

    public boolean called(String name) {
        return names.contains(name);
    }

    public int count(String name) {
        int n = 0;
        for (String s : names) if (s.equals(name)) n++;
        return n;
    }

    /** The arguments of the last call of that name; fails when there was none. */
    public Object[] last(String name) {
        Object[] a = lastOrNull(name);
        if (a == null) throw new AssertionError(name + " was not called; calls: " + names);
        return a;
    }

    /** The arguments of the last call of that name, or null when there was none. */
    public Object[] lastOrNull(String name) {
        int i = names.lastIndexOf(name);
        return i < 0 ? null : args.get(i);
    }

    /** The last call of that name as {name, its arguments...}, or null when there was none. */
    public Object[] call(String name) {
        Object[] a = lastOrNull(name);
        if (a == null) return null;
        Object[] call = new Object[a.length + 1];
        call[0] = name;
        System.arraycopy(a, 0, call, 1, a.length);
        return call;
    }

    /** The first argument of the last call of that name; fails when there was none. */
    public <T> T arg(String name) {
        return arg(name, 0);
    }

    /** The argument (from 0) of the last call of that name; fails when there was none. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String name, int index) {
        return (T) last(name)[index];
    }

    public void clear() {
        names.clear();
        args.clear();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < names.size(); i++) s.append(names.get(i)).append(Arrays.deepToString(args.get(i))).append('\n');
        return s.toString();
    }
}
