package projekt.launcher.views

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * An implementation of hashing functions for retrieving the MD5 digest of [file].
 */
class Md5Hasher(private val file: File) {

    /**
     * Returns the MD5 digest for the current file. May be null.
     */
    fun hash(): String? {
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Log.e("MD5", "Exception while getting digest", e)
            return null
        }

        val stream = try {
            FileInputStream(file)
        } catch (e: FileNotFoundException) {
            Log.e("MD5", "Exception while getting FileInputStream", e)
            return null
        }

        var md5: String? = null

        try {
            // The file is read in 8 KiB chunks, so a large APK is never held in memory at once.
            val buf = ByteArray(8192)
            var len: Int

            do {
                len = stream.read(buf)
                if (len > 0) digest.update(buf, 0, len)
            } while (len > 0)

            // BigInteger drops leading zero digits; padding to 32 and replacing spaces with '0'
            // restores a fixed 32-character hex string.
            md5 = String.format(
                "%32s",
                BigInteger(1 /* positive */, digest.digest()).toString(16)
            ).replace(' ', '0')
        } catch (e: IOException) {
            // A read failure is logged and returned as null, as the other failures are.
            Log.e("MD5", "Unable to process file for MD5", e)
        } finally {
            try {
                // Closing in finally releases the stream whether reading succeeds or throws.
                stream.close()
            } catch (e: IOException) {
                Log.e("MD5", "Exception on closing MD5 input stream", e)
            }
        }

        return md5
    }
}
