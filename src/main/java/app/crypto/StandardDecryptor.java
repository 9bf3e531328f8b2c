/*
 * Decrypts data protected with the standard zip password cipher, whose state lives in the keys
 * object. The constructor checks the password against a 12-byte header. decryptData then decrypts
 * bytes in place and advances the same key state, so calls must cover the data in stream order.
 */
package app.crypto;

import app.crypto2.ZipCipherKeys;
import net.lingala.zip4j.crypto.Decrypter;
import net.lingala.zip4j.exception.ZipException;

public class StandardDecryptor
implements Decrypter {
    private ZipCipherKeys keys = new ZipCipherKeys();

    public StandardDecryptor(char[] password, long crc, long lastModifiedTime, byte[] headerBytes, boolean isEntrySpanningEnabled)
    throws ZipException {
        this.initialize(headerBytes, password, lastModifiedTime, crc, isEntrySpanningEnabled);
    }

    private void initialize(byte[] headerBytes, char[] password, long lastModifiedTime, long crc, boolean isEntrySpanningEnabled)
        throws ZipException {

        // A null or empty password fails with the same wrong-password error before any key setup.
        if (password == null || password.length <= 0) {
            throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
        }

        this.keys.initKeys(password, isEntrySpanningEnabled);

        // Feed the 12 header bytes through the keys; the last one verifies the password
        byte prev = headerBytes[0];
        for (int i = 0; i < 12; ++i) {
            byte encr = prev;
            if (i + 1 == 12) {
                byte res = (byte)(this.keys.decryptByte() ^ encr);
                // The check byte passes if it equals either the CRC's top byte or bits 8 to 15 of
                // the modification time. For example, a CRC of 0x12345678 expects 0x12.
                if (res != (byte)(crc >> 24) && res != (byte)(lastModifiedTime >> 8)) {
                    throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
                }
            }
            // Every header byte, the last included, updates the keys, so the state is ready for
            // the first data byte. headerBytes must hold at least 12 bytes.
            this.keys.updateKeys((byte)(this.keys.decryptByte() ^ prev));
            if (i + 1 == 12) continue;
            prev = headerBytes[i + 1];
        }
    }

    @Override
    public int decryptData(byte[] b, int start, int toAppend) throws ZipException {
        // Only negative arguments are rejected. start plus toAppend must still lie within b.
        if (start < 0 || toAppend < 0) {
            throw new ZipException("one of the input parameters were null in standard decrypt data");
        }

        for (int i = start; i < start + toAppend; ++i) {
            // Each byte is XORed with the keystream, and the resulting plain byte updates the
            // keys. Skipping or reordering bytes therefore corrupts everything after them.
            int temp = (b[i] & 0xFF ^ this.keys.decryptByte()) & 0xFF;
            byte decrypted = (byte) temp;
            this.keys.updateKeys(decrypted);
            b[i] = decrypted;
        }
        return toAppend;
    }
}
