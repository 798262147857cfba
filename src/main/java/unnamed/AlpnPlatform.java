/*
 * Plugs the JDK's own ALPN support on SSLSocket into OkHttp's Platform hooks. The static
 * initializer decides once, at class load, whether ALPN is available. It parses
 * java.specification.version as a plain decimal integer and accepts 9 or higher. Only when that
 * string is missing or is not an integer does it probe SSLSocket for getApplicationProtocol by
 * reflection. configureTlsExtensions writes the offered protocol names into the socket's SSL
 * parameters, and getSelectedProtocol reads back the chosen one, with "no choice" returned as
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends okhttp3.internal.platform.Platform {

    /**
     * Set only by the static initializer and fixed for the life of the class.
     */
    public static final boolean alpnSupported;

    static {
        String versionStr = System.getProperty("java.specification.version");
        boolean supported = false;
        Integer version;
        // 按十进制把版本号解析为整数，格式不合法或溢出时为 null
        parsed:
        {
            invalid:
            {
                if (versionStr != null) {
                    kotlin.text.CharsKt.checkRadix(10);
                    int length = versionStr.length();
                    if (length != 0) {
                        char firstChar = versionStr.charAt(0);
                        // Digits are accumulated as a negative number so both ends of the range
                        // fit: limit is -Integer.MAX_VALUE for a positive result and
                        // Integer.MIN_VALUE after a leading '-'.
                        int limit = -2147483647;
                        int index;
                        boolean negative;
                        // A first char below '0' can only be a sign. A lone sign, or any other
                        // such char, makes the text invalid.
                        if (kotlin.jvm.internal.Intrinsics.compare(firstChar, 48) < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (firstChar == '+') {
                                negative = false;
                                index = 1;
                            } else {
                                if (firstChar != '-') {
                                    break invalid;
                                }
                                limit = Integer.MIN_VALUE;
                                index = 1;
                                negative = true;
                            }
                        } else {
                            index = 0;
                            negative = false;
                        }
                        int v = 0;
                        int multmin = -59652323;
                        while (true) {
                            if (index >= length) {
                                // v holds the negated value, so "17" runs 0 → -1 → -17 and becomes
                                // 17 here.
                                version = negative ? v : -v;
                                break parsed;
                            }
                            int digit = Character.digit((int) versionStr.charAt(index), 10);
                            // Any non-digit makes the whole string invalid, so "1.8" gives null
                            // and falls through to the reflection probe.
                            if (digit < 0) {
                                break;
                            }
                            // Below multmin, multiplying by 10 would overflow. The starting bound
                            // is replaced once by limit / 10 the first time v drops below it, and
                            // v still below that ends parsing as invalid.
                            if (v < multmin) {
                                if (multmin != -59652323) {
                                    break;
                                }
                                multmin = limit / 10;
                                if (v < multmin) {
                                    break;
                                }
                            }
                            int shifted = v * 10;
                            // shifted - digit must not go past limit, otherwise adding this digit
                            // would overflow.
                            if (shifted < limit + digit) {
                                break;
                            }
                            v = shifted - digit;
                            index++;
                        }
                    }
                }
            }
            version = null;
        }
        if (version != null) {
            if (version >= 9) {
                supported = true;
            }
        } else {
            // 无法获取版本号，则尝试获取 getApplicationProtocol 方法，存在则为 true
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        alpnSupported = supported;
    }

    @Override
    public void configureTlsExtensions(SSLSocket socket, String hostName, List protocols) {
        // The edited parameters take effect only through the setSSLParameters call at the end.
        SSLParameters params = socket.getSSLParameters();

        // Exclude HTTP_1_0.
        ArrayList selectedProtocolsList = new ArrayList();

        Iterator it = protocols.iterator();
        while (it.hasNext()) {
            okhttp3.Protocol protocol = (okhttp3.Protocol) it.next();
            if (protocol != okhttp3.Protocol.HTTP_1_0) {
                selectedProtocolsList.add(protocol);
            }
        }

        ArrayList namesList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedProtocolsList, 10));
        Iterator it2 = selectedProtocolsList.iterator();
        while (it2.hasNext()) {
            okhttp3.Protocol protocol = (okhttp3.Protocol) it2.next();
            // Each remaining protocol is offered under its toString name, in the caller's order.
            namesList.add(protocol.toString());
        }
        List selectedProtocols = namesList;

        params.setApplicationProtocols((String[]) selectedProtocols.toArray(new String[0]));
        socket.setSSLParameters(params);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String alpnResult = socket.getApplicationProtocol();

            // Convert "" to null.
            if (alpnResult != null) {
                if (alpnResult.equals("")) {
                    alpnResult = null;
                }
            }
            return alpnResult;
        } catch (UnsupportedOperationException e) {
            // No ALPN support on this platform.
            return null;
        }
    }
}
