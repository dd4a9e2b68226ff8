package org.jy.driving.face;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.face.utils.ImageSaveUtil;

/**
 * Takes the student's face photo with the camera into "head_tmp.jpg" (ImageSaveUtil) and answers
 * RESULT_OK once there is one, RESULT_CANCELED otherwise.
 */
public class FaceDetectActivity extends Activity {
    public static final String FACE_FILE = "head_tmp.jpg";
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        File photo = new File(ImageSaveUtil.loadCameraBitmapPath(this, FACE_FILE));
        photo.delete();
        Uri uri = FileProvider.getUriForFile(this, "org.lanlenex.driving.fileprovider", photo);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用的相机");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            File photo = new File(ImageSaveUtil.loadCameraBitmapPath(this, FACE_FILE));
            setResult(resultCode == RESULT_OK && photo.length() > 0 ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
