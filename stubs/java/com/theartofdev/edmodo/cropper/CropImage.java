// Small working replacement for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper), written for this
// project. activity() gives a builder (setActivityTitle, setRequestedSize of the result, start); CropImageActivity
// answers CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult reads its answer: ActivityResult.getUri() is the
// "file://" uri of the cropped PNG.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_TITLE = "crop_title";
    static final String EXTRA_WIDTH = "crop_width";
    static final String EXTRA_HEIGHT = "crop_height";
    static final String EXTRA_SHAPE = "crop_shape";
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_RESULT = "crop_result";

    private CropImage() {
    }

    /** Crops an image the user picks (ACTION_GET_CONTENT), or the uri put in the intent's "crop_source" extra. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** Null when the crop screen gave no data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private String title = "";
        private int width = 400;
        private int height = 400;
        private CropImageView.CropShape shape = CropImageView.CropShape.RECTANGLE;

        /** The guide lines are not drawn here. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            shape = cropShape;
            return this;
        }

        public ActivityBuilder setActivityTitle(String activityTitle) {
            title = activityTitle;
            return this;
        }

        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            width = reqWidth;
            height = reqHeight;
            return this;
        }

        /** Opens CropImageActivity for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_WIDTH, width);
            intent.putExtra(EXTRA_HEIGHT, height);
            intent.putExtra(EXTRA_SHAPE, shape.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** "file://" uri of the cropped PNG. */
        public Uri getUri() {
            return uri;
        }
    }
}
