// Stand-in for the Freshchat SDK (not served on Maven Central): only the members the app calls.
package com.freshchat.consumer.sdk;

import java.util.List;

public class FaqOptions {
    public enum FilterType { ARTICLE, CATEGORY }

    public FaqOptions filterByTags(List<String> tags, String title, FilterType type) {
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        return this;
    }
}
