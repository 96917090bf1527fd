/*
 * Checks and requests Android runtime permissions, and probes the camera and microphone by
 * actually using them. The two check methods collect only the permissions not yet granted and ask
 * for them in one requestPermissions call tagged with REQUEST_CODE. The user's answer then arrives
 * later through the activity's permission-result callback, not as a return value. canUseCamera and
 * canRecordAudio open the hardware, treat any exception as no access, and release what they
 * opened.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to check if all required runtime permissions are granted
 */
public class PermissionUtils {

    /**
     * Tag for every requestPermissions call here, so the activity's result callback can recognise
     * these requests.
     */
    public static final int REQUEST_CODE = 256;

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Check storage Permissions, requesting the missing ones.
     *
     * @return true if all storage permissions are already granted
     */
    public static boolean checkStoragePermissions(Activity activity) {

        boolean requestPermission = true;
        // Runtime permissions exist only from API 23; below that they are granted at install, so
        // the method returns true without asking.
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> toRequestPermissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                toRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                toRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (toRequestPermissions.size() != 0) {
                ActivityCompat
                        .requestPermissions(activity, toRequestPermissions.toArray(new String[1]), REQUEST_CODE);
                // False means a request is pending, not that it was refused; the caller must wait
                // for the permission result before using storage.
                requestPermission = false;
            }
        }
        return requestPermission;
    }


    /**
     * Check SMS permissions, requesting the missing ones.
     */
    public static void checkSmsPermissions(Activity activity) {
        // Below API 23 nothing is checked or requested, and since nothing is returned, callers
        // learn the outcome only from the permission-result callback.
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> toRequestPermissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                toRequestPermissions.add(Manifest.permission.RECEIVE_SMS);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                toRequestPermissions.add(Manifest.permission.READ_SMS);
            }

            if (toRequestPermissions.size() != 0) {
                ActivityCompat.requestPermissions(activity, toRequestPermissions.toArray(new String[1]), REQUEST_CODE);
            }
        }
    }

    /**
     * Camera
     *
     * @return true if the camera could be opened
     */
    @SuppressWarnings("deprecation")
    public static boolean canUseCamera() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open throws when the camera is in use and returns null when there is no
            // back-facing camera, in which case getParameters throws; either way the catch reports
            // false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Release runs whether or not the probe failed, so a camera opened before a later failure
        // is not left held.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return canUse;
    }

    /**
     * Microphone
     *
     * @return true if audio recording could be started
     */
    public static boolean canRecordAudio(Context context) {
        boolean canUse = true;
        MediaRecorder mediaRecorder = null;
        File file = null;
        try {

            file = new File(context.getCacheDir(), "testAudioRecordPermission");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.reset();
            // MediaRecorder requires source, then output format, then encoder, then output file
            // before prepare and start; a denied permission, busy microphone or wrong order all
            // surface as exceptions that set canUse to false.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            canUse = false;
        }
        if (mediaRecorder != null){
            try {
                mediaRecorder.release();
                if (file != null && file.exists()){
                    // The probe file is only scheduled for deletion when the virtual machine
                    // exits, not removed here.
                    file.deleteOnExit();
                }
            }catch (Exception ex){

            }
        }
        return canUse;
    }

    /**
     * Single-method callback that receives a boolean outcome.
     */
    public interface PermissionCallback {
        void onResult(boolean pass);
    }
}
