/*
 * Re-encodes a local image as a quality-90 JPEG into a new file and returns that file's path only
 * when it came out smaller; in every other case it returns the source path. Small files, a null
 * activity, undecodable images and write failures all fall back to the source.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.pay.sdk.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

//压缩本地图片
public class ImageCompressor {
    public static final Logger.LogTag TAG = new Logger.LogTag("CompressLocalImg");

    public static String compress(String path, Activity activity) {
        return compressImage(path, activity);
    }

    public static String compressImage(String source, Activity activity) {
        float radio = 0.0f;
        //获取图片文件大小
        float preSize = FileUtils.getFileSize(source) / 1024f;
        Logger.log(TAG, "compress pre size:" + preSize);
        // Sizes up to 500 on this scale, with 0.005 slack, are kept: 499.9 returns the source, 600
        // goes on to compress.
        if ((double) preSize - 500d <= 0.005) { //小于等于500k就不再压缩
            return source;
        }
        if (null == activity) {
            return source;
        }
        /*压缩图片*/
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // RGB_565 drops alpha and uses two bytes per pixel, half the memory of ARGB_8888.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bit = BitmapFactory.decodeFile(source, newOpts);
        if (bit == null) {
            return source;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding into memory first means no output file is made when compression fails.
        if (!bit.compress(Bitmap.CompressFormat.JPEG, 90, baos)) {
            return source;
        }
        String outPath = "";
        File outFile = FileUtils.createImageFile(activity);
        try {
            // An existing file is deleted so createNewFile can return true.
            if (outFile.exists()) outFile.delete();
            boolean createNewFile = outFile.createNewFile();
            if (createNewFile) {
                FileOutputStream fos = new FileOutputStream(outFile);
                // baos压缩成 JPEG 写入到 FileOutputStream 中
                try {
                    baos.writeTo(fos);
                } finally {
                    fos.close();
                }
                baos.close();

                outPath = outFile.getAbsolutePath();
                float outSize = FileUtils.getFileSize(outPath) / 1024f;
                // Ratio of new to old size: 600 down to 300 gives 0.5 and the new path is kept;
                // 600 up to 700 gives about 1.17 and the source path is returned.
                radio = outSize / preSize;
                Logger.log(TAG, "compress after size:" + outSize + ", radio:" + radio);
                if (radio >= 1.0f) {//压缩后大于压缩前的就使用压缩前
                    outPath = source;
                }
            } else {
                outPath = source;
            }
        } catch (Exception e) {
            e.printStackTrace();
            outPath = source;
        }
        return outPath;
    }
}
