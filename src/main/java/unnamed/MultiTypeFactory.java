package unnamed;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.EOFException;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Implements many small factory and helper interfaces, and the int type passed to the constructor
 * picks the branch wherever methods differ. For example, getInstance returns a KeyFactory for 16
 * and a Signature otherwise, build returns a DelegatingLoader for 8, and construct returns a
 * TreeSet for 10 and a ConcurrentSkipListMap for 11. Other methods ignore type, such as the inset
 * padding handler and copyRange. Static helpers cover length-prefixed protocol name encoding, a VM
 * name check and choosing the closest font in a family by weight and slant.
 */
public class MultiTypeFactory implements FileCache, ResultTransform, ListenerRegistry, ProviderFactory, InsetsListener,
        ByteRangeCopier, LoaderFactory, ValueConverter, InstanceConstructor, ValueSupplier {
    /**
     * Shared instances for types 1 to 5.
     */
    public static final MultiTypeFactory KIND_FIVE = new MultiTypeFactory(5);
    public static final MultiTypeFactory KIND_FOUR = new MultiTypeFactory(4);
    public static final MultiTypeFactory KIND_ONE = new MultiTypeFactory(1);
    public static final MultiTypeFactory KIND_THREE = new MultiTypeFactory(3);
    public static final MultiTypeFactory KIND_TWO = new MultiTypeFactory(2);
    public final int type;

    public MultiTypeFactory(int i) {
        this.type = i;
    }

    /**
     * Drops HTTP_1_0 entries and maps the rest, in order, to their protocolId strings. For
     * example, [HTTP_1_0, X] gives [X.protocolId].
     */
    public static ArrayList protocolNames(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (((ProtocolType) obj) != ProtocolType.HTTP_1_0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionHelpers.sizeOrDefault(arrayList));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList2.add(((ProtocolType) arrayList.get(i)).protocolId);
        }
        return arrayList2;
    }

    /**
     * Writes each name as one prefix of its char count followed by its UTF-8 bytes, then drains
     * the whole buffer into the returned array. For example, "ab" becomes 2, 'a', 'b'.
     */
    public static byte[] encodeStrings(List list) throws EOFException {
        DataBuffer dataBuffer = new DataBuffer();
        ArrayList protocolNames = protocolNames(list);
        int size = protocolNames.size();
        for (int i = 0; i < size; i++) {
            String str = (String) protocolNames.get(i);
            dataBuffer.writeByte(str.length());
            dataBuffer.writeUtf8(str);
        }
        return dataBuffer.readByteArray(dataBuffer.size);
    }

    /**
     * Rethrows any Throwable, checked ones included, through an unchecked generic cast. The return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // unnamed.FileCache
    public File get(CacheKey cacheKey) {
        return null;
    }

    @Override // unnamed.ListenerRegistry
    public void removeListener(StartStopListener listener) {
    }

    @Override // unnamed.ListenerRegistry
    public void addListener(StartStopListener listener) {
        // Starts the listener as soon as it is added. removeListener does nothing.
        listener.onStart();
    }

    @Override // unnamed.ProviderFactory
    public Object getInstance(String str, Provider provider) {
        try {
            switch (this.type) {
                case 16:
                    return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
                default:
                    return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.FileCache
    public void put(CacheKey cacheKey, ErrorReporter errorReporter) {
    }

    @Override // unnamed.InsetsListener
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, PaddingState padding) {
        int bottom = padding.bottom;
        padding.bottom = insets.getBottomInset() + bottom;
        boolean rtl = view.getLayoutDirection() == 1;
        int left = insets.getLeftInset();
        int right = insets.getRightInset();
        int start = padding.start += rtl ? right : left;
        int end = padding.end += rtl ? left : right;
        view.setPaddingRelative(start, padding.top, end, padding.bottom);
        return insets;
    }

    @Override // unnamed.ByteRangeCopier
    public byte[] copyRange(int i, byte[] bArr, int i2) {
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override // unnamed.LoaderFactory
    public DataLoader build(ErrorReporter errorReporter) {
        switch (this.type) {
            case 8:
                return new DelegatingLoader(0, new TypedFactory(8));
            default:
                return new UriDescriptorLoader(errorReporter.buildLoader(Uri.class, ParcelFileDescriptor.class), 0);
        }
    }

    @Override // unnamed.ResultTransform
    public CachedResource transform(CachedResource resource, TranscodeOptions options) {
        switch (this.type) {
            case 5:
                break;
            default: {
                ByteBuffer buffer = ((StandardDecoder) ((GifImageDrawable) resource.get()).state.decoder).rawData.buffer.asReadOnlyBuffer();
                ArrayView arrayView;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] array = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    arrayView = new ArrayView(arrayOffset, array, limit);
                } else {
                    arrayView = null;
                }
                byte[] bytes;
                // The backing array is reused only when the view covers all of it, starting at
                // offset 0.
                if (arrayView != null && arrayView.offset == 0 && arrayView.limit == ((byte[]) arrayView.array).length) {
                    bytes = buffer.array();
                } else {
                    // Copy the whole buffer contents from the start
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    // Sized to the limit and read from position 0, so any bytes before the
                    // buffer's position are included.
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                resource = new ByteArrayResource(bytes);
                break;
            }
        }
        return resource;
    }

    @Override // unnamed.ValueSupplier
    public Object supply() {
        switch (this.type) {
            case 18:
                return new ArrayList();
            default:
                return new OrderedMap();
        }
    }

    @Override // unnamed.ValueConverter
    public Object convert(Object obj) {
        switch (this.type) {
            case 1:
                ResponseContent content = (ResponseContent) obj;
                try {
                    DataBuffer dataBuffer = new DataBuffer();
                    content.source().readAll(dataBuffer);
                    return new BufferedContent(content.contentType(), content.contentLength(), dataBuffer, 1);
                } finally {
                    content.close();
                }
            default:
                ((ResponseContent) obj).close();
                return null;
        }
    }

    @Override // unnamed.InstanceConstructor
    public Object construct() {
        switch (this.type) {
            case 10:
                return new TreeSet();
            case 11:
                return new ConcurrentSkipListMap();
            default:
                return new FlaggedCollection(true);
        }
    }

    /**
     * Compares the java.vm.name property exactly, so a missing property gives false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Bit 0 of i asks for weight 700 (otherwise 400) and bit 1 asks for italic. Only a strictly
     * smaller distance replaces the current pick, so ties keep the earlier font. For example, i =
     * 3 scores an upright 700 at 2 and an italic 400 at 3, so the upright font wins. Font 0 is
     * read unconditionally.
     */
    public static Font pickFont(FontFamily fontFamily, int i) {
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            Font font2 = fontFamily.getFont(i2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    /**
     * Counts one per whole 100 weight units, with truncating division, and adds 2 for a slant
     * mismatch. For example, 550 against 400 scores 1.
     */
    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        int abs = Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100;
        if (fontStyle.getSlant() != fontStyle2.getSlant()) {
            return abs + 2;
        }
        return abs;
    }
}
