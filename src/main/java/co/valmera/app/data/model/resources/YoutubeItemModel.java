/*
 * Wraps a list of YoutubeItem entries inside an Items holder. Both levels have getters and no
 * setters, and either level reads null until it is filled.
 */
package co.valmera.app.data.model.resources;

import java.util.ArrayList;

public class YoutubeItemModel {
    private YoutubeItemModel.Items items;

    public YoutubeItemModel.Items getItems() {
        return items;
    }

    public static class Items {
        private ArrayList<YoutubeItem> youtubeItems;

        public ArrayList<YoutubeItem> getYoutubeItems() {
            return youtubeItems;
        }
    }
}
