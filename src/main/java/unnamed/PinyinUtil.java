/*
 * Maps a char to an index into PinyinTable.pinyinNames and returns that name, or the char itself
 * when it has none. The offset from 19968 picks one of three table pairs, each covering 7000
 * offsets, and lookupPinyinFlags builds the index from a byte plus one bit.
 */
package unnamed;

public final class PinyinUtil {
    public static int getPinyinIndex(char c) {
        int i = c - 19968;
        if ((i >= 0) && (i < 7000)) {
            return lookupPinyinFlags(PinyinDataLow.highBits, PinyinDataLow.lowBytes, i);
        }
        if ((7000 <= i) && (i < 14000)) {
            return lookupPinyinFlags(PinyinDataMid.highBits, PinyinDataMid.lowBytes, i - 7000);
        }
        // A negative offset also lands here and stays negative, so the lookup returns -1.
        return lookupPinyinFlags(PinyinDataHigh.highBits, PinyinDataHigh.lowBytes, i - 14000);
    }

    public static boolean isPinyinChar(char c) {
        // Accepts chars in the range whose index is positive, plus the char 12295 whatever its
        // index.
        return ((19968 <= c) && (c <= 40869) && (getPinyinIndex(c) > 0)) || (12295 == c);
    }

    public static String toPinyin(char c) {
        if (isPinyinChar(c)) {
            if (c == '〇') {
                return "LING";
            }
            return PinyinTable.pinyinNames[getPinyinIndex(c)];
        }
        return String.valueOf(c);
    }

    public static short lookupPinyinFlags(byte[] highBits, byte[] lowBytes, int index) {
        // index / 8 picks the byte in highBits and index % 8 the mask, so index 10 uses byte 1 and
        // mask 2. A set bit adds 0x100 to the low byte value of 0 to 255. An index outside
        // lowBytes gives -1, which ORing with 0x100 leaves at -1.
        int i = index / 8;
        int j = index % 8;
        short s;
        if ((index >= 0) && (index < lowBytes.length)) {
            s = (short) (lowBytes[index] & 0xFF);
        } else {
            s = -1;
        }
        if ((i >= 0) && (i < highBits.length) && (j >= 0) && (j < PinyinTable.bitMasks.length) && ((highBits[i] & PinyinTable.bitMasks[j]) != 0)) {
            s = (short) (s | 0x100);
        }
        return s;
    }
}
