/*
 * Robolectric tests of the ways out of the home screen: picking a photo, opening settings, and
 * leaving through the exit screen. choosePhoto, which EditorTest also uses, registers a PNG at a
 * content URI with the shadow resolver and clicks the choose button. It then checks the picker
 * request, hands back an OK result carrying the URI, and returns the intent the home screen
 * started. Most tests only check the class names of started intents. ExitAddsActivity is actually
 * built from the home screen's intent, so its real result can be handed back.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bramevia.happy.holi.live.wallpaper.exit_adds.ExitAddsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Chooses a photo as the system's picker returns it; the home screen opens the editor. */
    static Intent choosePhoto(MainActivity home, Bitmap photo) {
        // PNG is lossless, so the decoded photo keeps the size the tests check.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI only has to match between the resolver registration and the data returned as the
        // picker's answer.
        Uri uri = Uri.parse("content://test.photos/photo/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        home.findViewById(R.id.choose_photo).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Handing back the recorded picker intent lets the shadow match this result to the
        // PICK_PHOTO request.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void choosesPhotoForEditorAndOpensSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        Intent editor = choosePhoto(home, photo);
        assertEquals(screenshoteditor.class.getName(), editor.getComponent().getClassName());
        // A blank 40x30 bitmap still compresses to a readable PNG, so bg_select is set with its
        // size.
        assertEquals(40, Constantscss.bg_select.getWidth());
        assertEquals(30, Constantscss.bg_select.getHeight());

        home.findViewById(R.id.open_settings).performClick();
        assertEquals(Create_Photo_Collage_Settings_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerWithoutImageLeavesHomeScreenAsItWas() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap before = Constantscss.bg_select;
        home.findViewById(R.id.choose_photo).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Clears the queue so the null check below sees only what the two results might start.
        shadowOf(home).clearNextStartedActivities();

        // Neither a cancelled picker nor an OK answer without data may start anything, replace the
        // photo, or finish the home screen.
        shadowOf(home).receiveResult(picker, Activity.RESULT_CANCELED, null);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(before, Constantscss.bg_select);
        assertFalse(home.isFinishing());
    }

    /** Back opens the exit screen; its Yes and Back close the app, its No keeps the home screen. */
    @Test
    public void backLeavesOnlyWhenExitScreenAnswersOk() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 0 stands for pressing Back on the exit screen. No comes first because it must leave the
        // home screen unfinished; once Yes has run, the home screen is already finishing, and the
        // Back case expects it to stay so.
        int[] answers = {R.id.btnno, R.id.btnyes, 0};
        for (int answer : answers) {
            home.onBackPressed();
            ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(ExitAddsActivity.class.getName(), exit.intent.getComponent().getClassName());
            ExitAddsActivity exitScreen = Robolectric.buildActivity(ExitAddsActivity.class, exit.intent).setup().get();
            if (answer == 0) {
                exitScreen.onBackPressed();
            } else {
                exitScreen.findViewById(answer).performClick();
            }
            assertTrue(exitScreen.isFinishing());
            int result = shadowOf(exitScreen).getResultCode();
            // Only No answers RESULT_CANCELED; Yes and the exit screen's own Back both answer
            // RESULT_OK.
            assertEquals(answer == R.id.btnno ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            // Feeds the exit screen's real result code back to the home screen, whose
            // onActivityResult decides whether to finish.
            shadowOf(home).receiveResult(exit.intent, result, null);
            assertEquals(answer != R.id.btnno, home.isFinishing());
        }
    }
}
