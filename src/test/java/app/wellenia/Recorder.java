package app.wellenia;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** For presenter tests: a view that records each call (name, then arguments) and answers defaults; a plain HTTP call. */
public final class Recorder {
    public final List<Object[]> calls = new ArrayList<>();

    public <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            Class<?> r = method.getReturnType();
            return r == boolean.class ? false : r == int.class ? 0 : null;
        }));
    }

    public Object[] last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i)[0].equals(name)) return calls.get(i);
        throw new AssertionError(name + " was not called");
    }

    /** One request to the backend stand-in (as its admin side, or to read back what the app sent). */
    public static String send(BackendServer backend, String verb, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(verb);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
