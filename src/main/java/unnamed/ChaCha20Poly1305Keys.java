/*
 * Creates, once when the class loads, the static key objects for the ChaCha20-Poly1305 key type;
 * the type info fetched from KeyTemplateRegistry by its type URL is shared by keyTemplate and
 * keyTemplateRegistration2.
 */
package unnamed;

public abstract class ChaCha20Poly1305Keys {

    public static final KeyManagerWrapper2 keyManager;

    public static final KeyManagerWrapper keyTemplate;

    public static final KeyCreator keyManagerRegistration;

    public static final KeyTemplateHolder keyTemplateRegistration2;

    static {
        KeyTypeInfo keyTemplateRegistration = KeyTemplateRegistry.getTemplate("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyManager = new KeyManagerWrapper2(ChaCha20Poly1305KeyProto.class);
        keyTemplate = new KeyManagerWrapper(keyTemplateRegistration);
        keyManagerRegistration = new KeyCreator(ChaChaPolyKey.class);
        keyTemplateRegistration2 = new KeyTemplateHolder(keyTemplateRegistration, new KeyFormat(11));
    }

}
