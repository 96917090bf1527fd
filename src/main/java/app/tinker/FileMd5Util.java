/*
 * Computes an MD5 hex string for a file or a stream. md5File opens the file, passes the stream to
 * md5Stream and closes it afterwards, while getPatchVersion asks the patch library's own MD5
 * helper instead.
 */
package app.tinker;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileMd5Util {

    /**
     * 计算文件的 MD5 值
     */
    public static String md5File(File file) {
        // A null or missing file gives null rather than an exception, and so does any failure
        // while reading or hashing below.
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return md5Stream(fis);
        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getPatchVersion(File file) {
        return SharePatchFileUtil.getMD5(file);
    }


    /**
     * 计算Stream的 MD5 值
     */
    public static final String md5Stream(InputStream fis) {

        if (fis == null) {
            return null;
        }
        try {
            BufferedInputStream bis = new BufferedInputStream(fis);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder(32);
            // Reads in 100 KiB chunks, so large files are hashed without being loaded into memory
            // whole.
            byte[] buffer = new byte[100 * 1024];
            int size = -1;
            while ((size = bis.read(buffer)) != -1) {
                md5.update(buffer, 0, size);
            }
            byte[] bytes = md5.digest();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps any leading
                // zero: byte 0x0a gives 266, then "10a", then "0a", so the 16 digest bytes always
                // become 32 lowercase hex characters.
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }


    public static void main(String[] args) {
        File file = new File("F:\\devuser\\workspace\\mydream11\\apk\\release\\tinkerPatch\\release\\patch_signed_7zip.apk");
        System.out.println("---------PatchVersion:" + getPatchVersion(file));
    }
}
