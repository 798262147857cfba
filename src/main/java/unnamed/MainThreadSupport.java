/*
 * Obtains a main-looper Handler through the reflective Handler.createAsync call and wraps it in a
 * MainThreadHandler when the class loads. If creation throws, a RequestFailure is built and the
 * handler becomes null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public abstract class MainThreadSupport {
   private static volatile Choreographer choreographer;

    static {
   Object result;
   try {
   result = new MainThreadHandler(createAsyncHandler(Looper.getMainLooper()), false);
   } catch (Throwable e) {
   result = new RequestFailure(e);
   }

   MainThreadHandler handler = (MainThreadHandler) (result instanceof RequestFailure ? null : result);
   }

    public static final Handler createAsyncHandler(Looper looper) {
       try {
      Class[] parameterTypes = new Class[]{Looper.class};
      // Handler.createAsync is found by reflection, so a platform lacking it throws here.
      Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
      return (Handler) handler;
   } catch (Throwable thrown) {
     // sneakyThrow never returns; the throw keyword only satisfies the compiler.
     throw sneakyThrow(thrown);
   }

}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
}
