/*
 * Holds one serialized key record for Tink's serialization layer: type URL, key bytes, material
 * type, output prefix type and an optional id requirement. The type URL is turned into Bytes once,
 * in the constructor, and that value is returned as the object identifier. create checks that the
 * prefix type and the id requirement agree before it builds an instance.
 */
package unnamed;

import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.util.Bytes;

public final class KeyWrapper implements Serialization {
    public final String keyString;
    public final ByteString keyData;
    public final KeyData.KeyMaterialType keyPolicy;
    public final OutputPrefixType outputPrefix;
    public final Integer idRequirement;
    public final Bytes keyParser;

    public KeyWrapper(String typeurl, ByteString keyData, KeyData.KeyMaterialType keyPolicy, OutputPrefixType outputPrefix, Integer idRequirement) {
        this.keyString = typeurl;
        // Computed once here, so getObjectIdentifier does no conversion on each call.
        this.keyParser = Util.toBytesFromPrintableAscii(typeurl);
        this.keyData = keyData;
        this.keyPolicy = keyPolicy;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public final Bytes getObjectIdentifier() {
        return keyParser;
    }

    public static KeyWrapper create(String typeUrl, ByteString data, KeyData.KeyMaterialType keyData, OutputPrefixType outputPrefixType, Integer idRequirement) {
        // A RAW key must have no id requirement, and every other prefix type must have one. For
        // example, RAW with id 42, or TINK with null, calls CryptoLog.fail and then returns null
        // if that call returns.
        if (outputPrefixType == OutputPrefixType.RAW) {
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
