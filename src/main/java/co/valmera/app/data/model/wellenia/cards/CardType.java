/*
 * Holds a private name exposed only through a getter, with no setter.
 */
package co.valmera.app.data.model.wellenia.cards;

public class CardType {
    private String name;

    public String getName() {
        return name;
    }
}
