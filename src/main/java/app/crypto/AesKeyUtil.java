package app.crypto;

import net.lingala.zip4j.crypto.PBKDF2.MacBasedPRF;
import net.lingala.zip4j.crypto.PBKDF2.PBKDF2Engine;
import net.lingala.zip4j.crypto.PBKDF2.PBKDF2Parameters;
import net.lingala.zip4j.crypto.engine.AESEngine;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.AesKeyStrength;

/**
 * Helpers for password based key derivation and splitting of the derived key material.
 *
 * <p>The key material is laid out as:
 * <ul>
 *   <li>key-length bytes of key data</li>
 *   <li>MAC-length bytes of MAC key</li>
 *   <li>2 bytes of password verification data</li>
 * </ul>
 */
public abstract class AesKeyUtil {

    /**
     * Derives the key material from password and salt using HmacSHA1 with 1000 iterations.
     *
     * @param salt The salt used for key derivation
     * @param password The password
     * @param strength The strength defining key and MAC lengths
     * @param isReversed Flag passed on to the key deriver
     * @return Derived key material of key length + MAC length + 2 bytes
     * @throws ZipException If the derived key is missing or has an unexpected length
     */
    public static byte[] deriveKeys(byte[] salt, char[] password, AesKeyStrength strength, boolean isReversed)
            throws ZipException {

        // HmacSHA1, ISO-8859-1 and 1000 iterations fix the output; changing any of them changes
        // every derived byte, so existing key material no longer matches.
        PBKDF2Parameters mD = new PBKDF2Parameters("HmacSHA1", "ISO-8859-1", salt, 1000);
        PBKDF2Engine pbkdf2 = new PBKDF2Engine(mD);

        int keyLength = strength.getKeyLength();
        int macLength = strength.getMacLength();

        // Example: with a 16-byte key and a 16-byte MAC, 34 bytes are requested.
        byte[] derivedKey = pbkdf2.deriveKey(password, keyLength + macLength + 2, isReversed);

        // A short result would push the later fixed-offset copies out of bounds, so it is rejected
        // here.
        if (derivedKey == null || derivedKey.length != keyLength + macLength + 2) {
            throw new ZipException(
                String.format(
                    "Derived Key invalid for Key Length [%d] MAC Length [%d]",
                    keyLength, macLength));
        }

        return derivedKey;
    }

    /**
     * Reads the expected password verification data from the key material.
     *
     * @param keyMaterial The complete key material
     * @param aesStrength The encryption strength
     * @return The two-byte password verification data
     */
    public static byte[] readPasswordVerifier(byte[] keyMaterial, AesKeyStrength aesStrength) {
        byte[] pwdVerifyRead = new byte[2];
        // With a 16-byte key and MAC the offset is 32, so bytes 32 and 33 are copied.
        int offset = aesStrength.getKeyLength() +
                     aesStrength.getMacLength();

        // Password verifier: 2 bytes following derived key material
        System.arraycopy(keyMaterial, offset, pwdVerifyRead, 0, 2);

        return pwdVerifyRead;
    }

    /**
     * Wraps the first key-length bytes of the key material in an AESEngine.
     *
     * @param keyMaterial The complete key material
     * @param aesStrength The encryption strength
     * @return The key bytes as an AESEngine
     * @throws ZipException If creating the AESEngine fails
     */
    public static AESEngine readSalt(byte[] keyMaterial, AesKeyStrength aesStrength)
            throws ZipException {
        byte[] saltBytes = new byte[aesStrength.getKeyLength()];
        // Throws ArrayIndexOutOfBoundsException if keyMaterial is shorter than the key length.
        System.arraycopy(keyMaterial, 0, saltBytes, 0, aesStrength.getKeyLength());
        return new AESEngine(saltBytes);
    }

    /**
     * Extracts and initializes the MAC key from key material.
     *
     * @param keyMaterial The complete key material
     * @param aesStrength The encryption strength
     * @return Initialized MacBasedPRF engine
     */
    public static MacBasedPRF createMac(byte[] keyMaterial, AesKeyStrength aesStrength) {
        byte[] macKey = new byte[aesStrength.getMacLength()];
        // The MAC key follows the key bytes: with 16 and 16 it is bytes 16 to 31.
        System.arraycopy(keyMaterial, aesStrength.getKeyLength(), macKey, 0, aesStrength.getMacLength());

        MacBasedPRF mac = new MacBasedPRF("HmacSHA1");
        mac.init(macKey);

        return mac;
    }

    /**
     * Writes the counter block format.
     *
     * <p>The counter block is formatted as follows:
     * <ul>
     *   <li>Bytes 0-3: Block index (little-endian)</li>
     *   <li>Bytes 4-15: Set to zero</li>
     * </ul>
     *
     * @param iv The IV buffer to fill
     * @param blockIndex The block index to write to IV
     */
    public static void writeCounterBlock(byte[] iv, int blockIndex) {
        // Put block index at beginning of IV
        iv[0] = (byte) blockIndex;
        // Example: index 0x01020304 is written as 04 03 02 01; a negative index keeps its
        // two's-complement bytes.
        iv[1] = (byte) (blockIndex >> 8);
        iv[2] = (byte) (blockIndex >> 16);
        iv[3] = (byte) (blockIndex >> 24);

        // Zero rest of IV
        for (int i = 4; i <= 15; i++) {
            // iv must hold at least 16 bytes; any bytes after index 15 are left unchanged.
            iv[i] = 0;
        }
    }
}
