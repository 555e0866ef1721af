/*
 * Home screen that starts other screens and handles their answers. Choosing a photo sends a
 * PICK_PHOTO request, and the decoded result is stored in Constantscss.bg_select before the editor
 * opens. Back sends an EXIT request to the exit screen, and only an OK answer finishes this
 * activity. Settings open with no result expected. Both answers arrive in onActivityResult, which
 * tells them apart by request code.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bramevia.happy.holi.live.wallpaper.exit_adds.ExitAddsActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The home screen: choose a photo for the editor, open the settings; Back goes through the exit
 * screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell the picker's answer from the exit screen's;
     * they only need to differ.
     */
    private static final int PICK_PHOTO = 1;
    private static final int EXIT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        findViewById(R.id.open_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Create_Photo_Collage_Settings_Activity.class));
            }
        });
    }

    /**
     * A picked photo goes to the editor; the exit screen's RESULT_OK closes the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or an exit screen answering anything but OK, changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EXIT) {
            finish();
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            Bitmap photo = null;
            // Try-with-resources closes the stream even when decoding fails. decodeStream returns
            // null for data it cannot decode, and a caught IOException also leaves photo null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An unreadable image leaves the home screen as it was.
            if (photo != null) {
                Constantscss.bg_select = photo;
                startActivity(new Intent(this, screenshoteditor.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit screen is started for a result instead of finishing here, so leaving depends on
        // its answer reaching onActivityResult.
        startActivityForResult(new Intent(this, ExitAddsActivity.class), EXIT);
    }
}
