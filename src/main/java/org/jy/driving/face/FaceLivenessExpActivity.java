package org.jy.driving.face;

/**
 * The live face check (start of a course when the student's isCheckLive is set). The device has no
 * liveness detection here, so the photo comes from the camera app as in FaceDetectActivity.
 */
public class FaceLivenessExpActivity extends FaceDetectActivity {
}
