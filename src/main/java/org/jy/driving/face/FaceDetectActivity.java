/*
 * Launches the system camera once, on first creation, then turns the returned picture into a saved
 * file and a result code. The result is RESULT_OK only when a bitmap came back and was written
 * under HEAD_IMAGE; otherwise it is RESULT_CANCELED. The screen finishes in every case.
 */
package org.jy.driving.face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.utils.ImageSaveUtil;

/**
 * Takes the student's face photo for a study check. The camera is the device's: the photo comes
 * from the camera app (ACTION_IMAGE_CAPTURE, the picture in its result). It is stored as
 * head_tmp.jpg (ImageSaveUtil) and the screen answers RESULT_OK; without a photo it answers
 * RESULT_CANCELED.
 */
public class FaceDetectActivity extends AppCompatActivity {
    public static final String HEAD_IMAGE = "head_tmp.jpg";
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera request is already pending and its result comes to the new
        // instance, so the camera is not started again.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("没有可用的相机");
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Without EXTRA_OUTPUT the camera app returns only a small preview bitmap in the "data"
        // extra. A cancelled capture, missing extras or any other type yields null.
        Object photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? data.getExtras().get("data") : null;
        if (photo instanceof Bitmap && ImageSaveUtil.saveCameraBitmap(this, (Bitmap) photo, HEAD_IMAGE)) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
