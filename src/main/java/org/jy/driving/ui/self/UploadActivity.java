/*
 * Works as a pass-through screen: it has no layout of its own, starts the picker at once and
 * finishes as soon as the picker answers.
 */
package org.jy.driving.ui.self;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks a new head photo: opens the system's image picker and hands the chosen image back to the
 * screen that started it as result code 3 with the image Uri under "key". Leaving the picker
 * without an image closes this screen with no result.
 */
public class UploadActivity extends Activity {
    /** The result code the callers read the picked image under. */
    public static final int RESULT_IMAGE = 3;
    /**
     * Extra key of the picked image Uri in the result intent.
     */
    public static final String KEY = "key";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a recreation the picker is already open and its result
        // still comes back here, so starting it again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code leave this screen open.
        if (requestCode == PICK_IMAGE) {
            // A cancel, or an answer without a Uri, sets no result, so the caller sees
            // RESULT_CANCELED.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                setResult(RESULT_IMAGE, new Intent().putExtra(KEY, data.getData()));
            }
            finish();
        }
    }
}
