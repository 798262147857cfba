/*
 * Lets OkHttp's deferred socket adapter choose the Conscrypt adapter: a socket matches only when
 * the Conscrypt platform is supported and the socket is a Conscrypt socket, and create returns a
 * new ConscryptSocketAdapter on each call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements DeferredSocketAdapter.Factory {
	
	@Override
	public final boolean matchesSocket(SSLSocket sslSocket) {
		return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(sslSocket);
	}
	
	@Override
	public final SocketAdapter create(SSLSocket sslSocket) {
		return new ConscryptSocketAdapter();
	}

}
