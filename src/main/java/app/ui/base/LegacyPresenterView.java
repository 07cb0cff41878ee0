/*
 * Deprecated view contract adding string, text and resource lookups to PresenterView.
 */
package app.ui.base;

@Deprecated
public interface LegacyPresenterView<V extends SessionView> extends PresenterView<V>, AttachmentNameHelper {
    String getLocalizedString(String value);

    void showText(String value);

    int getResourceId(String value);
}
