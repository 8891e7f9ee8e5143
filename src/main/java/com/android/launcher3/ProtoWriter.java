/*
 * Abstract protobuf-style encoder. Static helpers compute the encoded byte length of varints,
 * tags, strings and length-prefixed messages, and subclasses implement the abstract write methods
 * that emit fields. Message sizes are cached on the message itself, with -1 meaning not yet
 * computed, so the Sizer runs only while the cache holds -1.
 */
package com.android.launcher3;

import java.util.logging.Logger;

public abstract class ProtoWriter extends ByteSink {
    public static final Logger logger = Logger.getLogger(ProtoWriter.class.getName());

    public static final boolean useUnsafe = com.google.android.gms.internal.measurement.UnsafeUtil.HAS_UNSAFE;
    public OutputTarget target;

    public ProtoWriter() {
        super(2);
    }

    public ProtoWriter(com.airbnb.lottie.ThemeAndExpressionUtils marker) {
        super(2);
    }

    /**
     * Takes the UTF-8 length from Utf8Length, and if that throws EncodingException, encodes with
     * the charset and counts the bytes. The varint length prefix is then added, so a 3-byte string
     * costs 1 + 3 = 4.
     */
    public static int computeStringSizeNoTag(String str) {
        int i;
        try {
            i = Utf8Length.encodedLength(str);
        } catch (EncodingException unused) {
            byte[] bytes = str.getBytes(TextCharsets.UTF_8);
            i = bytes.length;
        }
        return i + varint32Size(i);
    }

    /**
     * Each varint byte carries 7 bits, so the masks test for any bit above 7, 14, 21 or 28. For
     * example, 300 needs 2 bytes, and any negative int reaches the final 5.
     */
    public static int varint32Size(int i) {
        if ((i & -128) == 0) {
            return 1;
        }
        if ((i & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & i) == 0) {
            return 3;
        }
        if ((i & -268435456) == 0) {
            return 4;
        }
        return 5;
    }

    public static int tagSize(int i) {
        // The shift makes room for the 3-bit wire type; field 16 becomes 128 and so takes 2 bytes.
        return varint32Size(i << 3);
    }

    public static int messageSizeNoTag(SizedMessage message) {
        int serializedSize = message.getSerializedSize();
        return serializedSize + varint32Size(serializedSize);
    }

    public static int computeMessageSize(ProtoMessage message, Sizer sizer) {
        CachedMessage cachedMessage = (CachedMessage) message;
        int cachedSize = cachedMessage.getCachedSize();
        // The size is computed only when the cache holds -1 and is stored back, so later calls
        // reuse it.
        if (cachedSize == -1) {
            cachedSize = sizer.sizeOf(cachedMessage);
            cachedMessage.setCachedSize(cachedSize);
        }
        return cachedSize + varint32Size(cachedSize);
    }

    @Deprecated
    public static int computeGroupSize(int i, ProtoMessage message, Sizer sizer) {
        // A group is framed by start and end tags of equal size, hence the doubled tag length, and
        // it has no length prefix.
        int varint32Size = varint32Size(i << 3);
        int i2 = varint32Size + varint32Size;
        CachedMessage cachedMessage = (CachedMessage) message;
        int cachedSize = cachedMessage.getCachedSize();
        if (cachedSize == -1) {
            cachedSize = sizer.sizeOf(cachedMessage);
            cachedMessage.setCachedSize(cachedSize);
        }
        return i2 + cachedSize;
    }

    public static int int32SizeNoTag(int i) {
        // Negative int32 values are sign-extended to 64 bits on the wire, so they take 10 bytes.
        if (i >= 0) {
            return varint32Size(i);
        }
        return 10;
    }

    /**
     * Negative longs take 10 bytes; otherwise the count starts at 2 and grows by skipping 28 and
     * then 14 bits. For example, 2^35 shifts to 128 and gives 6, while 300 gives 2.
     */
    public static int varint64Size(long j) {
        boolean z = (-128 & j) == 0;
        int i = 2;
        if (z) {
            return 1;
        }
        if (j < 0) {
            return 10;
        }
        if ((-34359738368L & j) != 0) {
            j >>>= 28;
            i = 6;
        }
        if ((j & -2097152) != 0) {
            i += 2;
            j >>>= 14;
        }
        return (j & -16384) != 0 ? i + 1 : i;
    }

    public abstract void writeFixed32NoTag(int i);

    public abstract void writeBool(int i, boolean z);

    public abstract void writeEnum(int i, int i2);

    public abstract void writeFixed32(int i, int i2);

    public abstract void writeFixed64(int i, long j);

    public abstract void writeInt32NoTag(int i);

    public abstract void writeInt64(int i, long j);

    public abstract void writeMessage(int i, SizedMessage message);

    public abstract void writeRawByte(byte b);

    public abstract void writeRawVarint64(long j);

    public abstract void writeSInt32(int i, int i2);

    public abstract void writeString(int i, String str);

    public abstract void writeUInt32(int i, int i2);

    public abstract void writeUInt64NoTag(long j);

    public abstract void writeVarint32(int i);
}
