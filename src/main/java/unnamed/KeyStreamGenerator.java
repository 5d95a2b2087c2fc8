/*
 * Derives key bytes from a password in the PBKDF2 pattern: a MAC keyed with the password is
 * chained over the salt plus a block index, and each block is the XOR of all chained outputs.
 * generateKey drives the flow: initKey keys the MAC, building an HmacFunction from the params'
 * algorithm when none was supplied, and deriveKey then takes salt and iteration count from the
 * params and fills blocks through computeBlock.
 */
package unnamed;

public class KeyStreamGenerator {
    public KeyDerivationParams keyParams;
    public MacFunction blockCipher;
    public KeyStreamGenerator(KeyDerivationParams pbeParameterSpec) {
        this(pbeParameterSpec, null);
    }

    public KeyStreamGenerator(KeyDerivationParams pbeParameterSpec, MacFunction blockCipher) {
        this.keyParams = pbeParameterSpec;
        this.blockCipher = blockCipher;
    }

    /**
     * Integer ceiling of n/d for positive values: ceilDiv(40, 32) is 1 + 1 = 2, while ceilDiv(64,
     * 32) is exactly 2.
     */
    public final int ceilDiv(int n, int d) {
        boolean ceil = (n % d) > 0;
        return n / d + (ceil ? 1 : 0);
    }

    public final void initKey(byte[] password) {
        if (this.blockCipher == null) {
            this.blockCipher = new HmacFunction(keyParams.getAlgorithm());
        }
        blockCipher.init(password);
    }

    /**
     * Writes i as four big-endian bytes at off, so block number 1 becomes 00 00 00 01; each byte
     * cast keeps only the low eight bits of its quotient.
     */
    public void writeInt(byte[] dest, int off, int i) {
        dest[off + 0] = (byte) (i / (256 * 256 * 256));
        dest[off + 1] = (byte) (i / (256 * 256));
        dest[off + 2] = (byte) (i / 256);
        dest[off + 3] = (byte) i;
    }

    /**
     * Starts from the salt followed by the block number, then feeds each MAC output back in as the
     * next input c times, XORing every output into digestI; with c of 0 the block stays all zeros.
     */
    public final void computeBlock(byte[] result, int resultOff, MacFunction digest, byte[] salt, int c, int blockNumber) {
        int digestLen = digest.getMacLength();
        byte[] digestI = new byte[digestLen];
        byte[] mixer = new byte[salt.length + 4];
        // copy in the salt
        System.arraycopy(salt, 0, mixer, 0, salt.length);
        // add block number
        writeInt(mixer, salt.length, blockNumber);
        for (int i = 0; i < c; i++) {
            mixer = digest.compute(mixer);
            xor(digestI, mixer);
        }
        System.arraycopy(digestI, 0, result, resultOff, digestLen);
    }

    public final void xor(byte[] out, byte[] in) {
        for (int i = 0; i < out.length; i++) {
            out[i] ^= in[i];
        }
    }

    public final byte[] deriveKey(MacFunction digest, byte[] salt, int c, int dkLen) {
        // A null salt is treated as empty, so the first MAC input is just the 4-byte block number.
        if (salt == null) {
            salt = new byte[0];
        }
        int digestLen = digest.getMacLength();
        int blocks = ceilDiv(dkLen, digestLen);
        // r is the number of bytes wanted from the last block: dkLen 40 with a 32-byte MAC gives 2
        // blocks, r = 8, and the 64-byte buffer is cut back to 40; dkLen 64 gives r = 32 and the
        // buffer is returned whole.
        int r = dkLen - (blocks - 1) * digestLen;
        byte[] dk = new byte[blocks * digestLen];
        int n = 0;
        for (int i = 1; i <= blocks; i++) {
            computeBlock(dk, n, digest, salt, c, i);
            n += digestLen;
        }
        if (r < digestLen) {
            byte[] tmp = new byte[dkLen];
            System.arraycopy(dk, 0, tmp, 0, dkLen);
            return tmp;
        }
        return dk;

    }

    public byte[] generateKey(char[] password, int keyLen) {
        if (password == null) {
            throw new NullPointerException();
        }
        initKey(ByteUtils.toBytes(password));
        // A key length of 0 means exactly one MAC output's worth of bytes.
        int key_len = keyLen == 0 ? blockCipher.getMacLength() : keyLen;
        return deriveKey(blockCipher, keyParams.getSalt(), keyParams.getIterationCount(), key_len);
    }
}
