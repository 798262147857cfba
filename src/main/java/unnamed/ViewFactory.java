package unnamed;

/**
 * Builds a WidgetView from the given ErrorReporter.
 */
public interface ViewFactory {
    WidgetView createView(ErrorReporter errorReporter);
}
