package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SocketAdapterProvider {
	
	@Override
	public final boolean matches(SSLSocket sslSocket) {
		// Conscrypt classes are checked only when the library is present, which avoids a
		// class-loading failure.
		return ConscryptSupport.isAvailable && Conscrypt.isConscrypt(sslSocket);
	}
	
	@Override
	public final TlsSocketAdapter createAdapter(SSLSocket sslSocket) {
		return new ConscryptAdapter();
	}

}
