package unnamed;

public abstract class AbstractRequestHandler {
   public static final NoopHandler NOOP = new NoopHandler();

   // Does nothing by default; subclasses may override
   public void onIntercept(RequestScope scope, RequestChain chain) {
   }

   public abstract void handle(RequestEvent event);
}
