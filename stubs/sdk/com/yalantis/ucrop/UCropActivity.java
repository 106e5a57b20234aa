package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen: with no one to drag the frame, it crops the largest centred
 * area of the source with the asked aspect ratio, scales it down to the largest size, writes it
 * to the destination in the asked format and returns the destination.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT));
             OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            float ratio = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_X, 1) / getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_Y, 1);
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            float scale = Math.min(1, Math.min(getIntent().getIntExtra(UCrop.EXTRA_MAX_X, width) / (float) width,
                    getIntent().getIntExtra(UCrop.EXTRA_MAX_Y, height) / (float) height));
            Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true)
                    .compress(Bitmap.CompressFormat.valueOf(getIntent().getStringExtra(UCrop.EXTRA_FORMAT)), 90, out);
            setResult(RESULT_OK, getIntent());
        } catch (Exception e) {
            // A failure answers RESULT_CANCELED with no error attached here, where uCrop answers
            // UCrop.RESULT_ERROR with the error in the intent.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
