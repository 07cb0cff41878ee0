package testsupport;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * FirebaseMessaging without the default FirebaseApp that a device starts from its manifest: getInstance
 * answers one bare instance, so screens whose view models take it (SessionViewModel) open. Use with
 * {@code @Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")}.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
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
