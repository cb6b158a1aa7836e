// Small working replacement for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper), written
// for this project: shows the image (the "crop_source" extra, else one picked with ACTION_GET_CONTENT) with the
// buttons android.R.id.button1 (裁剪) and android.R.id.button2 (取消). 裁剪 saves the centred crop at the requested
// size as a PNG in the cache dir and returns RESULT_OK with its file:// uri; a failure returns
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(CropImage.EXTRA_TITLE));
        cropView = new CropImageView(this);
        String shape = getIntent().getStringExtra(CropImage.EXTRA_SHAPE);
        if (shape != null) cropView.setCropShape(CropImageView.CropShape.valueOf(shape));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(android.R.id.button2, "取消"), new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(button(android.R.id.button1, "裁剪"), new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == android.R.id.button1) crop();
                else finish();
            }
        });
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) return;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            load(data.getData());
        } else {
            finish();
        }
    }

    private void load(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("not an image: " + uri);
            cropView.setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            fail();
        }
    }

    /**
     * The cut is always the centred square that CropImageView takes, because this screen has no
     * crop window to move. In the library's activity, the user drags and resizes that window
     * before cropping.
     */
    private void crop() {
        int width = getIntent().getIntExtra(CropImage.EXTRA_WIDTH, 400);
        int height = getIntent().getIntExtra(CropImage.EXTRA_HEIGHT, 400);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropView.getCroppedImage(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException | RuntimeException e) {
            fail();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }

    private void fail() {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent());
        finish();
    }
}
