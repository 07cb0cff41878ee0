/*
 * Holds two nested lists of Key along with a heading and an emblem label.
 */
package co.valmera.app.data.model.bundlerecommendation;

import java.util.ArrayList;

public class Data {
    /**
     * keys and value are lists of lists, so get(i).get(j) reaches the j-th Key of the i-th inner
     * list; either level may be null.
     */
    private ArrayList<ArrayList<Key>> keys;
    private ArrayList<ArrayList<Key>> value;
    private Heading heading;
    private Label divisionEmblem;

    public ArrayList<ArrayList<Key>> getKeys() {
        return keys;
    }

    public ArrayList<ArrayList<Key>> getValue() {
        return value;
    }

    public Heading getHeading() {
        return heading;
    }

    public Label getDivisionEmblem() {
        return divisionEmblem;
    }

    public static class Heading {
        private String text;
        private Label emblem;

        public String getText() {
            return text;
        }

        public Label getEmblem() {
            return emblem;
        }
    }
}
