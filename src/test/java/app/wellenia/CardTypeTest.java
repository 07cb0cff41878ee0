/*
 * Checks how a card type name from the server becomes a holder: valueOfType turns the name into a
 * number and getInstance turns that number into a HomeCardType, with NONE for anything unmatched.
 */
package app.wellenia;

import static org.junit.Assert.assertEquals;

import app.util.AppHelper.HomeCardType;

import org.junit.Test;

/** How a card's type name from the server picks its holder (WelleNiaAdapter: valueOfType, then getInstance). */
public class CardTypeTest {

    /**
     * Chains both lookups in the order the adapter uses them, so each test covers the whole
     * mapping rather than either step alone.
     */
    private static HomeCardType holderFor(String typeName) {
        return HomeCardType.getInstance(HomeCardType.valueOfType(typeName));
    }

    @Test
    public void theTypeNameIsMatchedWithoutRegardToCase() {
        assertEquals(HomeCardType.TEXT_LIST, holderFor("TEXT_LIST"));
        assertEquals(HomeCardType.TEXT_LIST, holderFor("text_list"));
    }

    @Test
    public void theServersNameIsMatchedNotTheConstantsName() {
        assertEquals(HomeCardType.WEB_VIEW, holderFor("WEBVIEW"));
        assertEquals(HomeCardType.BUY_NOW_PAYMENT_CARD, holderFor("INFO_6"));
        // The constant's own name gets no match here; only the server's name for the card does.
        assertEquals(HomeCardType.NONE, holderFor("WEB_VIEW"));
    }

    @Test
    public void aMissingOrUnknownTypeGetsNoHolderOfItsOwn() {
        assertEquals(HomeCardType.NONE, holderFor(null));
        assertEquals(HomeCardType.NONE, holderFor("NO_SUCH_CARD"));
        // The name NONE is not itself a server type, since valueOfType yields -1 for it.
        assertEquals(-1, HomeCardType.valueOfType("NONE"));
    }
}
