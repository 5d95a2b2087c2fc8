package unnamed;

/** 2次幂计算工具 */
public final class PowerOfTwoUtils {
    /**
     * 获取大于等于value的2次幂值
     * @param value 输入值
     * @return 2次幂值
     */
    public static int roundUpToPowerOfTwo(final int value) {
        // 5 gives 1 << 3 = 8; 1 gives 1; 8 gives 8.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
