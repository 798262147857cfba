/*
 * Builds four static AES-GCM registry objects once, when the class loads. The key manager and the
 * key template share one key type parsed from the type URL, while the primitive factory and the
 * key creator are keyed by class.
 */
package unnamed;

public abstract class AesGcmKeys {
    public static final KeyTemplateHolder aesGcmKeyTemplate;
    public static final KeyCreator aesGcmKeyCreator;
    public static final KeyManagerWrapper aesGcmKeyManager;
    public static final KeyManagerWrapper2 aesGcmPrimitiveFactory;

    static {
        KeyTypeInfo keyType = KeyTemplateRegistry.fromTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        aesGcmPrimitiveFactory = new KeyManagerWrapper2(AesGcmPrimitive.class);
        aesGcmKeyManager = new KeyManagerWrapper(keyType);
        aesGcmKeyCreator = new KeyCreator(AesGcmKey.class);
        aesGcmKeyTemplate = new KeyTemplateHolder(keyType, new KeyFormat(3));
    }
}
