/*
 * Checks AES key derivation against the JDK's own PBKDF2, and decrypts a ZipCrypto entry written
 * by zip4j with the right password and with a wrong one.
 */
package app.crypto

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CryptoTest {

    @Test
    fun deriveKeysIsPbkdf2HmacSha1With1000Rounds() {
        val salt = ByteArray(16) { it.toByte() }
        val password = "s3cret".toCharArray()
        // At 256-bit strength the block is 66 bytes: a 32-byte AES key, a 32-byte HMAC key and a
        // 2-byte password verifier, hence bytes 64 and 65.
        val keys = AesKeyUtil.deriveKeys(salt, password, AesKeyStrength.KEY_STRENGTH_256, false)

        // PBEKeySpec takes the length in bits: 66 bytes × 8 = 528.
        val expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(password, salt, 1000, 66 * 8)).encoded
        assertArrayEquals(expected, keys)
        assertArrayEquals(expected.copyOfRange(64, 66), AesKeyUtil.readPasswordVerifier(keys, AesKeyStrength.KEY_STRENGTH_256))
    }

    @Test
    fun zipCryptoEntryDecryptsWithTheRightPasswordOnly() {
        val text = "hello zip crypto".toByteArray()
        // STORE leaves the payload uncompressed, so after the 12-byte encryption header the
        // ciphertext is exactly text.size bytes.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes, "right".toCharArray()).use {
                it.putNextEntry(ZipParameters().apply {
                    fileNameInZip = "a.txt"
                    compressionMethod = CompressionMethod.STORE
                    entrySize = text.size.toLong()
                    isEncryptFiles = true
                    encryptionMethod = EncryptionMethod.ZIP_STANDARD
                })
                it.write(text.copyOf()) // zip4j encrypts the buffer in place
                it.closeEntry()
            }
        }.toByteArray()
        // local file header: time+date at 10, crc at 14, name and extra lengths at 26 and 28
        val header = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN)
        // Masking with 0xFFFFFFFFL keeps both values unsigned, so a CRC with its top bit set
        // doesn't turn negative as a long.
        val time = header.getInt(10).toLong() and 0xFFFFFFFFL
        val crc = header.getInt(14).toLong() and 0xFFFFFFFFL
        // Data begins after the 30-byte fixed header, the name and the extra field, e.g. 30 + 5
        // for "a.txt" plus the extra length.
        val start = 30 + header.getShort(26) + header.getShort(28)
        val encryptionHeader = zip.copyOfRange(start, start + 12)
        val data = zip.copyOfRange(start + 12, start + 12 + text.size)

        val decryptor = StandardDecryptor("right".toCharArray(), crc, time, encryptionHeader, false)
        // Decryption works in place and returns the byte count, so data now holds the plain text.
        assertEquals(text.size, decryptor.decryptData(data, 0, data.size))
        assertArrayEquals(text, data)

        // The check byte lets about one wrong password in 128 through; such a key yields other bytes.
        val wrong = runCatching { StandardDecryptor("wrong".toCharArray(), crc, time, encryptionHeader, false) }
        wrong.exceptionOrNull()?.let { assertEquals(ZipException.Type.WRONG_PASSWORD, (it as ZipException).type) }
            ?: run {
                // A fresh copy is needed because data was already decrypted in place above.
                val again = zip.copyOfRange(start + 12, start + 12 + text.size)
                wrong.getOrThrow().decryptData(again, 0, again.size)
                assertFalse(text.contentEquals(again))
            }
    }
}
