package com.ixveTec.SktHairStyle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from FrameAdapter with the chosen frame ("image", "category", "position"). It lets the
 * user pick a gallery photo and opens EditorActivity with it under that frame; a cancelled pick
 * just closes.
 */
public class FrameActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has its pick under way.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            Intent intent = new Intent(this, EditorActivity.class);
            // Hands on image, category and position as FrameAdapter sent them.
            intent.putExtras(getIntent());
            intent.putExtra("imageUri", data.getData().toString());
            startActivity(intent);
        }
        finish();
    }
}
