/*
 * Supplies a request handler whose handle method does nothing with any event.
 */
package unnamed;

/**
 * The AbstractRequestHandler that ignores every event (AbstractRequestHandler.NOOP).
 */
public final class NoopHandler extends AbstractRequestHandler {
    @Override
    public void handle(RequestEvent event) {
    }
}
