// Stand-in for the Freshchat SDK (not served on Maven Central): only the members the app calls.
package com.freshchat.consumer.sdk;

import java.util.List;

public class ConversationOptions {
    public ConversationOptions filterByTags(List<String> tags, String title) {
        return this;
    }
}
