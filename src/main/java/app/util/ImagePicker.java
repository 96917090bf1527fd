/*
 * Starts camera capture or gallery selection from an Activity and hands the result to an
 * ImagePickerCallback. The host must forward onActivityResult here: code 1004 is the camera, 1005
 * the gallery and 1006 a crop. Camera and gallery results go out as a Uri; a crop result whose
 * file exists is compressed on a background thread and its path delivered on the main thread.
 * cameraFile, cropFile and requestType carry state from the start of a request to its result.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.pay.sdk.common.ThreadUtils;

import java.io.File;

public class ImagePicker {

    /**
     * Set to -1 by a camera result and passed along with compressed paths; gallery results leave
     * it unchanged.
     */
    public int requestType;
    public File cameraFile;
    public File cropFile;
    public Activity activity;
    public ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void onSourceSelected(int source) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // -1 opens the camera and -2 the gallery; other values, or a missing or finishing
        // activity, do nothing.
        if (source == -1) {
            openCamera();//相机
        } else if (source == -2) {
            openGallery();//相册
        }
    }

    public final void openGallery() {
        startGalleryIntent(activity);
    }

    public final void openCamera() {
        if (null == activity) {
            return;
        }
        // A fresh file per capture, kept in cameraFile so the result handler can find where the
        // photo was written.
        cameraFile = FileUtils.createImageFile(activity);
        startCamera(activity, cameraFile);
    }

    //系统打开相机
    public final void startCamera(Activity activity, File cameraFile) {
        if (null == activity || null == cameraFile) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read access to the output Uri on Android 7 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //Start the intent by requesting a result,identified by a request code
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //低于安卓6，或安卓10及以上
            Uri uri = FileUtils.getFileUri(activity, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //安卓6至9
            String path = cameraFile.getAbsolutePath();
            // On Android 6 to 9 the output goes through a MediaStore row whose DATA column is the
            // file path, and the returned content Uri becomes EXTRA_OUTPUT; an empty path leaves
            // EXTRA_OUTPUT unset.
            ContentValues contentValues = new ContentValues(1);
            if (!TextUtils.isEmpty(path)) {
                contentValues.put(MediaStore.Images.Media.DATA, path);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // Pins the intent to the system camera package when it is installed; otherwise any camera
        // app may answer.
        if (PackageUtils.isAppInstalled(activity, "com.android.camera")) {
            intent.setPackage("com.android.camera");
        }
        try {
            // A missing camera activity is printed and nothing is delivered.
            activity.startActivityForResult(intent, 1004);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void startGalleryIntent(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Picks the first installed of three gallery packages in fixed order; later ones are
        // checked only when earlier ones are absent, so at most one flag is true and the fallback
        // below reuses that choice. With none installed, no package is set.
        boolean containMiui = PackageUtils.isAppInstalled(activity, "com.miui.gallery");
        boolean containGallery3d = false;
        boolean containGooglePhotos = false;

        if (containMiui) {
            intent.setPackage("com.miui.gallery");
        } else {
            containGallery3d = PackageUtils.isAppInstalled(activity, "com.android.gallery3d");
            if (!containGallery3d) {
                containGooglePhotos = PackageUtils.isAppInstalled(activity, "com.google.android.apps.photos");
                if (containGooglePhotos) {
                    intent.setPackage("com.google.android.apps.photos");
                }
            } else {
                intent.setPackage("com.android.gallery3d");
            }
        }

        try {
            activity.startActivityForResult(intent, 1005);
            // The fallback intent is built only when the pick intent could not be started.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent i = new Intent();
        if (Build.VERSION.SDK_INT < 19) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        if (containMiui) {
            i.setPackage("com.miui.gallery");
        } else if (containGallery3d) {
            i.setPackage("com.android.gallery3d");
        } else if (containGooglePhotos) {
            i.setPackage("com.google.android.apps.photos");
        }
        try {
            activity.startActivityForResult(i, 1005);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1004: //相机
                requestType = -1;
                deliverCameraResult();
                break;
            case 1005:
                deliverGalleryResult(data);
                break;
            case 1006: //裁剪
                // A crop result is handled only when cropFile is set; it replaces cameraFile and
                // is compressed before delivery.
                if (cropFile != null) {
                    cameraFile = cropFile;
                    deliverCapturedFile();
                }
                break;
        }
    }

    public final void deliverGalleryResult(Intent data) {
        if (data == null || activity == null) {
            return;
        }
        // getData can be null; it is passed to the callback as is.
        Uri uriLocal = data.getData();
        if (callback != null) {
            callback.onImageUri(uriLocal);
        }
    }

    public final void deliverCameraResult() {
        try {
            // If cameraFile is null, Uri.fromFile throws, the exception is printed and nothing is
            // delivered.
            if (callback != null) {
                callback.onImageUri(Uri.fromFile(cameraFile));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deliverCapturedFile() {
        // A missing or non-regular file is reported as a null path.
        if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
            compressAndDeliver(cameraFile);
        } else {
            compressAndDeliver(null);
        }
    }

    public final void compressAndDeliver(final File file) {
        if (callback == null) {
            return;
        }
        // Null goes out at once on the caller's thread; otherwise the callback and requestType are
        // read only when the main-thread task runs, and an empty path is not delivered.
        if (file == null) {
            callback.onImageCompressed(null, requestType);
            return;
        }
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (file != null && activity != null) {
                    final String path = ImageCompressor.compress(file.getAbsolutePath(), activity);
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            //压缩结束
                            if ((callback != null) && (!TextUtils.isEmpty(path))) {
                                callback.onImageCompressed(path, requestType);
                            }
                        }
                    });
                }
            }
        });
    }

    //外部解析CallBack
    public void setCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public interface ImagePickerCallback {
        void onImageUri(Uri uri);

        void onImageCompressed(String path, int requestCode);
    }

}
