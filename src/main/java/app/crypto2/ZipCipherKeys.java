/*
 * Holds the three-key state of the traditional ZIP stream cipher. initKeys resets the keys and
 * mixes in the password bytes, decryptByte derives a keystream byte from the third key, and
 * updateKeys advances all three keys by one plain byte. decryptByte changes no state, so each byte
 * needs a following updateKeys call to move the stream forward.
 */
package app.crypto2;

import net.lingala.zip4j.util.Zip4jUtil;

public class ZipCipherKeys {
    private static final int[] crcTable = new int[256];

    static {
        // Builds the 256-entry table for a bit-reflected CRC-32, one entry per byte value, for
        // crcUpdate.
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                if ((r & 1) == 1) {
                    r = (r >>> 1) ^ 0xEDB88320;
                } else {
                    r >>>= 1;
                }
            }
            crcTable[i] = r;
        }
    }

    private final int[] keys = new int[3]; // key0, key1, key2

    private int crcUpdate(int crc, byte b) {
        return crcTable[(crc ^ b) & 0xFF] ^ (crc >>> 8);
    }

    public byte decryptByte() {
        int k = keys[2] | 2;
        return (byte) (((k * (k ^ 1)) >>> 8) & 0xFF);
    }

    public void initKeys(char[] password, boolean b) {
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;
        for (byte msgByte : Zip4jUtil.convertCharArrayToByteArray(password, b)) {
            updateKeys((byte) (msgByte & 0xFF));
        }
    }

    public void updateKeys(byte b) {
        keys[0] = crcUpdate(keys[0], b);
        keys[1] += keys[0] & 0xFF;
        keys[1] = keys[1] * 134775813 + 1;
        keys[2] = crcUpdate(keys[2], (byte) (keys[1] >> 24));
    }
}
