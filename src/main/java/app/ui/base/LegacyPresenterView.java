package app.ui.base;

/**
 * Kept only for existing implementers; it adds string value conversion to PresenterView.
 */
@Deprecated
public interface LegacyPresenterView<V extends SessionView> extends PresenterView<V>, ValueFormatter {
    String transformValue(String value);

    void submitValue(String value);

    @Override
    String formatValue(String value);

    @Override
    String getDefaultValue();

    @Override
    String resolveValue(String value);

    int parseValue(String value);
}
