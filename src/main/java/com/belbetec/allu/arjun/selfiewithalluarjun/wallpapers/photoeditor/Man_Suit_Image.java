/*
 * Picks one image when created, decodes it and puts the Uri and Bitmap in static fields before
 * starting Men_Suit_Activity, so both are set before the editor reads them; any result, picked or
 * not, then finishes this activity.
 */
package com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: asks for a photo and hands it to Men_Suit_Activity through the two static fields
 * that the editor reads. A cancelled pick closes the app.
 */
public class Man_Suit_Image extends Activity {

    /**
     * Null until a pick succeeds; each later pick overwrites both.
     */
    static Uri imageUri;
    static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Request code 1 is never checked: onActivityResult treats every result the same.
        startActivityForResult(pickIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            imageUri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, Men_Suit_Activity.class));
            } catch (IOException e) {
                // If the stream cannot be opened the editor is not started, yet finish() below
                // still runs.
                e.printStackTrace();
            }
        }
        finish();
    }
}
