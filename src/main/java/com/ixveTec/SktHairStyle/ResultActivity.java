/*
 * Shows the image at the Uri passed as intent data. createIntent builds the launching intent.
 * onCreate sets up the toolbar with up navigation, measures the screen to bound the decode size,
 * and queues a LoadImageTask on a single background thread. The task reads the EXIF orientation,
 * decodes a downsampled bitmap, and posts the bitmap with its orientation matrix to the main
 * thread. onDestroy shuts the executor down.
 */
package com.ixveTec.SktHairStyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.isseiaoki.simplecropview.util.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResultActivity extends AppCompatActivity {

    private static final String TAG = "ResultActivity";
    private ImageView resultImage;
    private ExecutorService executor;

    /**
     * The Uri travels as the intent data, and onCreate reads it back with getIntent().getData().
     */
    public static Intent createIntent(Activity context, Uri sourceUri) {

        Intent intent = new Intent(context, ResultActivity.class);
        intent.setData(sourceUri);

        return intent;
        
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up behaves like back and closes this screen through the default back handling.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultImage = findViewById(R.id.result_image);

        // A single thread runs decodes one after another, off the main thread.
        executor = Executors.newSingleThreadExecutor();
        Uri uri = getIntent().getData();

        // decode no larger than the longer screen side, capped at 2048
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1080x2340 screen gives min(2340, 2048) = 2048, and a 720x1280 screen
        // gives 1280.
        int maxSize = Math.min(Math.max(metrics.widthPixels, metrics.heightPixels), 2048);

        executor.submit(new LoadImageTask(this, uri, resultImage, maxSize));

    }

    @Override
    public void onDestroy() {

        // shutdown stops new tasks from being accepted but does not interrupt a decode already
        // running.
        executor.shutdown();
        super.onDestroy();

    }

    public static final class LoadImageTask implements Runnable {

        /**
         * Bound to the main looper, so posted runnables touch the ImageView on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        Context context;
        Uri uri;
        ImageView imageView;
        int maxSize;

        public LoadImageTask(Context context, Uri uri, ImageView resultImage, int maxSize) {

            this.context = context;
            this.uri = uri;
            this.imageView = resultImage;
            this.maxSize = maxSize;

        }

        @Override
        public void run() {

            // Read on the worker thread before decoding; the result is final so the posted
            // runnable can capture it.
            final int orientation = Utils.getExifOrientation(context, uri);

            int texMaxSize = Utils.getMaxSize();
            // The smaller bound wins; for example, 2048 from the screen against a larger
            // Utils.getMaxSize() value stays 2048.
            int resizeMaxSize = Math.min(maxSize, texMaxSize);

            try {

                Bitmap bitmap = Utils.decodeSampledBitmapFromUri(context, uri, resizeMaxSize);

                // apply the result on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The matrix from the EXIF orientation is set before the bitmap, so the
                        // bitmap appears with that transform already in place.
                        imageView.setImageMatrix(Utils.getMatrixFromExifOrientation(orientation));
                        imageView.setImageBitmap(bitmap);

                    }

                });

            }catch (OutOfMemoryError e) {

                e.printStackTrace();

            }catch (Exception e) {

                e.printStackTrace();

            }

        }
    }
}
