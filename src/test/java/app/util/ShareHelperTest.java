/*
 * Calls the shared offer-sharing helper on a bare Robolectric activity and reads back the intent
 * it starts. A YES choice must give a chooser wrapping an ACTION_SEND intent, the choice 0 must
 * give an ACTION_VIEW intent for one package, and an empty link must start nothing. Both intents
 * carry the same message, built from the offer name, the link and the sender's name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an offer: a "yes" from the user opens the share chooser, otherwise WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own set-up activity and
     * an empty queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The helper comes from the companion's getInstance and is the same object in every test.
     */
    private final ShareHelper share = ShareHelper.Companion.getInstance();

    @Test
    public void userChoiceOpensTheChooserWithTheOfferText() {
        share.shareSpecialOffer(activity, "Asha", "Diwali", "https://s.example/o/1", AppHelper.TriState.YES.getValue());

        // getNextStartedActivity takes the intent off the shadow's queue, so it returns the one
        // intent the share call started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT; the message is on that inner
        // intent, not on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message puts the offer name and link first and ends with " - " and the sender's
        // name.
        assertEquals("You have been given a special offer, Diwali. Claim it here: https://s.example/o/1 - Asha",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void defaultGoesToWhatsAppWithTheTextEncoded() {
        // A choice of 0, not YES, takes the path that opens a single package with a VIEW intent.
        share.shareSpecialOffer(activity, "Asha", "Diwali", "https://s.example/o/1", 0);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.whatsapp", view.getPackage());
        // The message travels as the text query parameter of the intent's URI; getQueryParameter
        // decodes it, so the decoded text must equal the plain message.
        assertEquals("You have been given a special offer, Diwali. Claim it here: https://s.example/o/1 - Asha",
                view.getData().getQueryParameter("text"));
    }

    @Test
    public void emptyLinkSharesNothing() {
        // With an empty link nothing is started even for a YES choice, so the shadow has no intent
        // to return and gives null.
        share.shareSpecialOffer(activity, "Asha", "Diwali", "", AppHelper.TriState.YES.getValue());

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
