/*
 * Shows a picture file cropped around its centre and lets the user save or cancel. onCreate reads
 * the launch extras and decodes the file with loadBitmap. It then crops once with cropCentre and
 * keeps the result in mCropped. The Save button hands that bitmap to saveOutput, which writes it
 * as JPEG and returns a result intent. Neither button re-crops the image, so the crop settings are
 * fixed for the activity's lifetime.
 */
package app.reservation.SimpleCropImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.reservation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crops the picture at the "image-path" extra around its centre to the aspectX:aspectY ratio
 * (square by default), scales it to outputX x outputY when given, and on Save writes it to the
 * "output" Uri or back to the same path. The result carries the path under "image-path".
 */
public class CropImage extends AppCompatActivity {

    /**
     * Extra keys read from the launching intent; IMAGE_PATH is also the key of the path in the
     * result intent.
     */
    public static final String IMAGE_PATH = "image-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";
    public static final String OUTPUT_X = "outputX";
    public static final String OUTPUT_Y = "outputY";

    /**
     * Upper bound that loadBitmap uses to pick a power-of-two sample size.
     */
    private static final int MAX_SIDE = 1024;

    ImageView imgCrop;
    Button btnSave, btnCancel;

    /**
     * State set once in onCreate and read later by saveOutput: the source path, the optional
     * target Uri and the cropped bitmap.
     */
    String mImagePath;
    Uri mSaveUri;
    Bitmap mCropped;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imgCrop = (ImageView) findViewById(R.id.img_crop);
        btnSave = (Button) findViewById(R.id.btn_crop_save);
        btnCancel = (Button) findViewById(R.id.btn_crop_cancel);

        Bundle extras = getIntent().getExtras();
        // Without a path there is nothing to crop; finishing without setResult hands the caller
        // RESULT_CANCELED.
        if (extras == null || extras.getString(IMAGE_PATH) == null) {
            finish();
            return;
        }
        mImagePath = extras.getString(IMAGE_PATH);
        // Null when the caller gave no output Uri, in which case saveOutput overwrites the source
        // file at mImagePath.
        mSaveUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        // Defaults give a 1:1 crop with no resize, because outputX and outputY of 0 turn scaling
        // off in cropCentre.
        int aspectX = extras.getInt(ASPECT_X, 1);
        int aspectY = extras.getInt(ASPECT_Y, 1);
        int outputX = extras.getInt(OUTPUT_X, 0);
        int outputY = extras.getInt(OUTPUT_Y, 0);
        boolean scale = extras.getBoolean(SCALE, true);

        Bitmap bitmap = loadBitmap(mImagePath);
        if (bitmap == null) {
            Toast.makeText(this, getResources().getString(R.string.crop_no_image), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCropped = cropCentre(bitmap, aspectX, aspectY, outputX, outputY, scale);
        imgCrop.setImageBitmap(mCropped);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOutput();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Decodes the file, sub-sampled so that its longer side stays near MAX_SIDE.
     */
    private Bitmap loadBitmap(String path) {
        File file = new File(path);
        // A missing or empty file yields null, which onCreate turns into a toast and finish.
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample size while halving again would still leave a side at or above
        // MAX_SIDE. For a 4000x3000 image, 4000/2 = 2000 >= 1024 gives sample 2, then 4000/4 =
        // 1000 and 3000/4 = 750 stop the loop, so the image decodes at 2000x1500. If the bounds
        // could not be read, sample stays 1.
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap cropCentre(Bitmap source, int aspectX, int aspectY, int outputX, int outputY, boolean scale) {
        // A zero or negative ratio would divide by zero or give a negative size, so it falls back
        // to square.
        if (aspectX <= 0 || aspectY <= 0) {
            aspectX = 1;
            aspectY = 1;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Starts from the full width and derives the height from the ratio; if that is too tall,
        // it fits the height instead. For a 2000x1500 bitmap at 1:1, 2000 > 1500 gives a 1500x1500
        // crop at offset (250, 0).
        int cropWidth = width;
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        // Integer division can give 0 for extreme ratios, for example 2000*1/5000. createBitmap
        // rejects a zero size, so the minimum is 1.
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        // Resizes only when scaling is on and both output sizes are positive. The output size may
        // distort the crop if its ratio differs from aspectX:aspectY.
        if (scale && outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        return cropped;
    }

    private void saveOutput() {
        OutputStream out = null;
        try {
            // The output Uri takes priority; otherwise the cropped image replaces the original
            // file.
            if (mSaveUri != null) {
                out = getContentResolver().openOutputStream(mSaveUri);
            } else {
                out = new FileOutputStream(mImagePath);
            }
            // Always encodes JPEG at quality 90, whatever the target's extension.
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        // The path is returned even when the bitmap went to mSaveUri, in which case the file at
        // that path is untouched.
        intent.putExtra(IMAGE_PATH, mImagePath);
        if (mSaveUri != null) {
            intent.setData(mSaveUri);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
