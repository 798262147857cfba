/*
 * Turns the integer type chosen at construction into one Glide rewinder kind. Type 0 wraps a
 * ByteBuffer, type 1 hands arbitrary data to ObjectFetcher, and any other value wraps a
 * ParcelFileDescriptor. getDataClass and build switch on the same type, so data passed to build
 * must be of the class that type selects, or the cast fails.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

/**
 * Builds rewinders for byte buffers, parcel file descriptors or any other data,
 * depending on its type.
 */
public final class DataLoaderFactory implements com.bumptech.glide.load.data.DataRewinder.Factory {
  public final int type;

  public DataLoaderFactory(int type) {
    this.type = type;
  }

  @Override
  public final Class getDataClass() {
    switch (type) {
      case 0:
        return ByteBuffer.class;
      case 1:
        throw new UnsupportedOperationException("Not implemented");
      default:
        return ParcelFileDescriptor.class;
    }
  }

  @Override
  public final com.bumptech.glide.load.data.DataRewinder build(Object data) {
    switch (type) {
      case 0:
        return new com.bumptech.glide.load.resource.bytes.ByteBufferRewinder((ByteBuffer) data);
      case 1:
        return new ObjectFetcher(data);
      default:
        return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder((ParcelFileDescriptor) data);
    }
  }
}
