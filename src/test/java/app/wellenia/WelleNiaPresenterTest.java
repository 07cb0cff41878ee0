/*
 * Drives WelleNiaPresenter against a Backend rule that answers card queries, and records every
 * view call through ViewRecorder so the tests can assert on the arguments of the latest call.
 * handleSuccess is the retry entry point. Its second argument names what failed, either the feed
 * key FETCH_HOME_CARDS_API or a card type, and the Bundle carries the query, cache key and
 * position needed to redo that fetch. onImpression issues a card's own fetch and reports a failure
 * together with the card's position, so the view can drop that card.
 */
package app.wellenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testsupport.Backend;
import testsupport.ViewRecorder;

/** The home card feed: loading a tab's cards, each card's own fetch, and a card's server action. */
@RunWith(RobolectricTestRunner.class)
public class WelleNiaPresenterTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend, and
     * putGraph registers the reply for one query string.
     */
    @Rule
    public final Backend backend = new Backend();
    private final ViewRecorder recorder = new ViewRecorder();
    private WelleNiaPresenter<DynamicCardBindingView> presenter;

    @Before
    public void setUp() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        // The presenter uses the application's own data manager and schedulers, so its requests go
        // through the same stack the app uses.
        presenter = new WelleNiaPresenter<>(app.getDataManager(), app.schedulerProvider, new CompositeDisposable());
        // Results are delivered to this recorded view, so it must be attached before any presenter
        // call that the tests read back with last.
        presenter.attachPresenter(recorder.view(DynamicCardBindingView.class));
    }

    private String send(String verb, String path, String body) throws Exception {
        return backend.send(verb, path, body);
    }

    /**
     * Returns the argument array of the most recent call to the named view method.
     */
    private Object[] last(String name) {
        return recorder.call(name);
    }

    // The retry dispatch: each card type's failed fetch is re-issued through its own fetch.

    @Test
    public void retryOfTheFeedReloadsTheTab() throws Exception {
        backend.putGraph("{ home }", "{\"withAuth\":{\"cards\":[]}}");
        Bundle bundle = new Bundle();
        bundle.putString("FETCH_HOME_QUERY", "{ home }");

        // The key FETCH_HOME_CARDS_API selects the feed reload, which reads its query from
        // FETCH_HOME_QUERY rather than from QUERY.
        presenter.handleSuccess(bundle, "FETCH_HOME_CARDS_API");

        // The backend answers with an empty cards array, so the second argument of bindCardList is
        // an empty list.
        assertTrue(((ArrayList<?>) last("bindCardList")[1]).isEmpty());
    }

    @Test
    public void retryOfACardRefetchesThatCardType() throws Exception {
        backend.putGraph("{ textList }", "{\"title\":\"Again\"}");
        Bundle bundle = new Bundle();
        bundle.putString("QUERY", "{ textList }");
        bundle.putString("CACHE_KEY", "k1");
        // POSITION is carried through the retry and comes back as the third argument of
        // bindTextList, so the view rebinds the card at index 5.
        bundle.putInt("POSITION", 5);

        presenter.handleSuccess(bundle, "TEXT_LIST");

        assertEquals(5, last("bindTextList")[2]);
    }

    @Test
    public void aCardWithoutQueryOrUnknownToTheServerIsRemoved() throws Exception {
        backend.putGraph("{ textList }", "{\"title\":\"Latest notes\"}");
        // A null query fails at once and reports position 2; the unknown query below fails with
        // position 4 and also shows the server's message.
        presenter.onImpression(null, 2, "k1");
        assertEquals(2, last("onFetchingFailed")[1]);

        presenter.onImpression("{ nothing }", 4, "k1");
        assertEquals(4, last("onFetchingFailed")[1]);
        assertEquals("No card for this query", last("showErrorMessage")[1]);
    }

    @Test
    public void aRetryWithoutTypeOrBundleOrWithAnUnknownTypeDoesNothing() {
        presenter.handleSuccess(new Bundle(), null);
        presenter.handleSuccess(null, "TEXT_LIST");
        presenter.handleSuccess(new Bundle(), "NO_SUCH_CARD");
        // None of the three cases calls any view method, so the recorder's name list stays empty.
        assertTrue(recorder.names.isEmpty());
    }
}
