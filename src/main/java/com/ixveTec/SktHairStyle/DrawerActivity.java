package com.ixveTec.SktHairStyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen, opened by SplashActivity. It leads to the frame categories and to My Work.
 */
public class DrawerActivity extends AppCompatActivity {

    /**
     * Names the screen an image was last opened from: "Editor" or "Work". SavedActivity reads it
     * to show or hide its Edit item.
     */
    public static String openedFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        findViewById(R.id.btnFrames).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(DrawerActivity.this, CategoryActivity.class));
            }
        });
        findViewById(R.id.btnMyWork).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(DrawerActivity.this, MyCollection.class));
            }
        });
    }
}
