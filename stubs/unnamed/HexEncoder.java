/*
 * Stand-in for AGConnect's HexEncoder: bytes as lower-case hex.
 */
package unnamed;

public class HexEncoder {
    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
