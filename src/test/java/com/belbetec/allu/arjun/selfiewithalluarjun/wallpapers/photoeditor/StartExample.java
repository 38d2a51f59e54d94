/*
 * Reuses EditorTest's launch, pick and drawn helpers, so the screenshot shows the editor after the
 * same start the tests check.
 */
package com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the app through its launcher under Robolectric,
 * answers the photo pick with the picture that -Dphoto names and writes a screenshot of the
 * editor's window to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Without -Dphoto the property is null and new File(null) throws NullPointerException.
        Activity editor = EditorTest.pick(EditorTest.launch(), new File(System.getProperty("photo")));
        // The decor view covers the whole window, not just the activity's layout.
        View window = editor.getWindow().getDecorView();
        File screenshot = new File("target/editor-screenshot.png").getAbsoluteFile();
        // The target folder must already exist, or opening the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            EditorTest.drawn(window).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot);
    }
}
