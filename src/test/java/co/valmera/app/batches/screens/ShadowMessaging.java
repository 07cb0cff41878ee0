package co.valmera.app.batches.screens;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Firebase Messaging, whose instance-id service is not in the build, as an unconnected client (push topics are not part of these jobs). */
@Implements(FirebaseMessaging.class)
public class ShadowMessaging {
    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() throws Exception {
        if (instance == null) {
            Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            instance = (FirebaseMessaging) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(FirebaseMessaging.class);
        }
        return instance;
    }
}
