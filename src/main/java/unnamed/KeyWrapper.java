package unnamed;

/**
 * Binds a type url to its serialized key and output prefix.
 */
public final class KeyWrapper implements KeySerialization {
    public final String keyString;
    public final ByteValue keyData;
    public final KeyMaterialKind keyPolicy;
    public final OutputPrefixKind outputPrefix;
    public final Integer idRequirement;
    public final KeyTypeInfo keyParser;

    public KeyWrapper(String typeurl, ByteValue keyData, KeyMaterialKind keyPolicy, OutputPrefixKind outputPrefix, Integer idRequirement) {
        this.keyString = typeurl;
        this.keyParser = EncodingUtils.toBytes(typeurl);
        this.keyData = keyData;
        this.keyPolicy = keyPolicy;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public static KeyWrapper create(String typeUrl, ByteValue data, KeyMaterialKind keyData, OutputPrefixKind outputPrefixType, Integer idRequirement) {
        // RAW keys must have no id requirement, and every other prefix type must have one.
        if (outputPrefixType == OutputPrefixKind.RAW) {
            if (idRequirement != null) {
                CryptoLog.fail("Keys with output prefix type raw should not have an id requirement.");
                return null;
            }
        } else {
            if (idRequirement == null) {
                CryptoLog.fail("Keys with output prefix type different from raw should have an id requirement.");
                return null;
            }
        }
        return new KeyWrapper(typeUrl, data, keyData, outputPrefixType, idRequirement);
    }
}
