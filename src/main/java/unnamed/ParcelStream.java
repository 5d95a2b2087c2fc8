/*
 * Reads and writes numbered fields in an Android Parcel; each field is a header of two ints, its
 * total byte length and its number, followed by the payload. startField patches the previous
 * field's length and opens a new header, so writeLength must run once more after the last payload.
 * Readers call seekTo, which hops header to header by those lengths, then read the payload; nested
 * values use a sub-stream bounded to the current entry that shares the parcel and caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Parcel writer/reader which locates fields by field number instead of position.
 */
public class ParcelStream extends ParcelWriterBase {
    public final Parcel parcel;
    public final String prefix;
    public final int startPos;
    public final int endPos;
    /**
     * Maps each field number to the parcel position of its length slot, so writeLength can go back
     * and patch it.
     */
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * Field whose length slot is still unpatched; -1 until the first startField, which makes
     * writeLength a no-op.
     */
    public int pendingSizePos = -1;
    public int nextEntryPos = 0;

    /** Field number of the entry read last. */
    public int currentKey = -1;

    /**
     * Create a top-level parcel stream.
     */
    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new MethodCache<>(),
                new MethodCache<>(), new MethodCache<>());
    }

    public ParcelStream(
            Parcel parcel,
            int startPos,
            int endPos,
            String prefix,
            MethodCache<String, Method> cacheWrite,
            MethodCache<String, Method> cacheRead,
            MethodCache<String, Class> cacheClazz) {
        super(cacheWrite, cacheRead, cacheClazz);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.nextEntryPos = startPos;
        this.prefix = prefix;
    }

    /**
     * Updates the length prefix of the last field.
     */
    @Override
    public void writeLength() {
        if (pendingSizePos < 0) {
            return;
        }
        // The length runs from the start of the header, so it covers both header ints plus the
        // payload: a field started at 100 holding one int ends at 112 and stores 12.
        int lengthPos = positions.get(pendingSizePos);
        int currentPos = parcel.dataPosition();
        parcel.setDataPosition(lengthPos);
        parcel.writeInt(currentPos - lengthPos);
        parcel.setDataPosition(currentPos);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            // This extra length precedes the parcel's own array encoding so null can be written as
            // -1 and read back as null by readByteArray.
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] val = new byte[length];
        parcel.readByteArray(val);
        return val;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void startField(int fieldNumber) {
        // complete previous entry
        writeLength();

        // write the length as int32 placeholder
        pendingSizePos = fieldNumber;
        positions.put(fieldNumber, parcel.dataPosition());
        writeInt(0);
        writeInt(fieldNumber);
    }

    @Override
    public boolean seekTo(int seekField) {
        // Keys are compared as decimal strings: current key 9 against sought 10 gives "9" after
        // "10" and returns false, while key 10 against sought 9 keeps scanning.
        while (nextEntryPos < endPos) {
            // if we have already found our field
            if (currentKey == seekField) {
                return true;
            } else if (String.valueOf(currentKey)
                    .compareTo(String.valueOf(seekField)) > 0) {
                // we went past where our field might be - it is already passed by
                return false;
            }

            // read the length at the next position
            parcel.setDataPosition(nextEntryPos);
            // Reading the header leaves the cursor at this entry's payload, which is where the
            // caller reads after a true result; the stored length, header included, moves
            // nextEntryPos to the following header.
            final int blockLength = parcel.readInt();
            currentKey = parcel.readInt();

            nextEntryPos += blockLength;
        }

        // end of the stream reached: only the entry read last can match
        return currentKey == seekField;
    }

    @Override
    public ParcelWriterBase createSubWriter() {
        // start at parcel cursor and go until end of entry
        int substreamEndPos =
                nextEntryPos == startPos ? endPos : nextEntryPos;
        // When no entry has been read, as while writing, nextEntryPos still equals startPos and
        // the sub-stream inherits this stream's end.
        return new ParcelStream(parcel, parcel.dataPosition(), substreamEndPos, prefix + "  ", writeCache,
                readCache, classCache);
    }
}
