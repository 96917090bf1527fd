package com.lanreza.paysdk.pancard.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import imagecropper.lib.core.view.crop.CropOptions;
import imagecropper.lib.core.view.crop.CropRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen CropRequest starts: the image in a CropImageView with cancel and OK below. OK
 * saves the crop as a JPEG in the cache folder and answers with its file Uri.
 */
public class CropImageActivity extends Activity {

    private CropImageView cropImageView;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(CropRequest.EXTRA_SOURCE);
        CropOptions options = (CropOptions) getIntent().getSerializableExtra(CropRequest.EXTRA_OPTIONS);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF000000);
        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (source == null) {
            answerError(new IOException("no image to crop"));
            return;
        }
        try {
            cropImageView.setImageUri(source);
        } catch (IOException | RuntimeException e) {
            answerError(e);
        }
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            answerError(new IOException("nothing to crop"));
            return;
        }
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                answerError(new IOException("cannot write cropped image"));
                return;
            }
        } catch (IOException e) {
            answerError(e);
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(CropRequest.EXTRA_URI, Uri.fromFile(out));
        data.putExtra(CropRequest.EXTRA_ORIGINAL_URI, source);
        data.putExtra(CropRequest.EXTRA_SAMPLE_SIZE, cropImageView.getSampleSize());
        setResult(RESULT_OK, data);
        finish();
    }

    private void answerError(Exception error) {
        Intent data = new Intent();
        data.putExtra(CropRequest.EXTRA_ORIGINAL_URI, source);
        data.putExtra(CropRequest.EXTRA_ERROR, error);
        setResult(CropRequest.RESULT_ERROR, data);
        finish();
    }
}
