/*
 * Runs the whole app under Robolectric: every test starts from the launcher, answers its photo
 * pick with a flat-coloured 200×150 PNG and gets the editor the launcher opens. Tests then click
 * views, answer dialogs and check pixels, toasts, started intents and files in the external
 * storage folder the editor saves to. Clicks and dialog answers idle the main looper so that
 * posted work, such as an ad's close callback, has run before the asserts. Pixel colours tell what
 * is shown: the photo colour marks the photo, and a sticker drawable's centre pixel marks that
 * sticker.
 */
package com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * One flat colour, so every pixel inside the photo should equal it.
     */
    static final int PHOTO_COLOR = Color.rgb(250, 220, 180);

    /**
     * Holds the photo file and is emptied after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Men_Suit_Activity editor;
    ImageView sticker;
    ImageView selectedImage;

    /** Opens the activity that the intent names, as the system does. */
    static Activity open(Intent intent) throws Exception {
        // The intent must name a component; setup() creates, starts and resumes the activity with
        // this intent as its own.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the app through its MAIN/LAUNCHER intent. */
    static Activity launch() throws Exception {
        // Resolves the manifest's MAIN/LAUNCHER entry, so the tests fail if that filter is lost.
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Answers the launcher's photo pick with the file and opens the editor that it starts. */
    static Men_Suit_Activity pick(Activity launcher, File photo) throws Exception {
        // Taking the pick intent off the queue leaves the editor intent, started in
        // onActivityResult, as the next one.
        Intent pickIntent = shadowOf(launcher).getNextStartedActivity();
        // Delivering the result calls the launcher's onActivityResult with a file Uri its content
        // resolver can open.
        shadowOf(launcher).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return (Men_Suit_Activity) open(shadowOf(launcher).getNextStartedActivity());
    }

    @Before
    public void startEditor() throws Exception {
        // 200×150 leaves room for the checks at (140,120) and (10,120).
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity launcher = launch();
        // peek leaves the pick intent queued for pick() to take.
        assertEquals("image/*", shadowOf(launcher).peekNextStartedActivity().getType());
        editor = pick(launcher, file);
        sticker = editor.findViewById(R.id.setimagemalitry);
        selectedImage = editor.findViewById(R.id.selected_image);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // Runs anything the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void answer(int button) {
        // Precondition: a dialog is showing; the latest one shown is answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap drawn(View view) {
        // Uses the laid-out size; a view not yet laid out has width 0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Bitmap shown(ImageView view) {
        // The cast fails if the view holds anything but a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    int stickerColor(String drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(editor.getResources(), resource(drawable, "drawable"));
        // The centre pixel serves as the sticker's fingerprint.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    int resource(String name, String type) {
        // Gives 0 when no resource of that name and type exists.
        return editor.getResources().getIdentifier(name, type, editor.getPackageName());
    }

    File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Allu Arjun Selfie").listFiles();
        // listFiles gives null when the folder is missing; that counts as no saved files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void startShowsThePickedPhotoInTheEditor() {
        assertEquals("photo.png", Man_Suit_Image.imageUri.getLastPathSegment());
        assertEquals(200, Man_Suit_Image.bitmap.getWidth());
        // (140,120) lies inside the shown photo, so it has the photo's colour.
        assertEquals(PHOTO_COLOR, drawn(selectedImage).getPixel(140, 120));
    }

    @Test
    public void cancelledPickClosesTheApp() throws Exception {
        Activity launcher = launch();
        Intent pickIntent = shadowOf(launcher).getNextStartedActivity();
        // A cancelled pick carries no data intent.
        shadowOf(launcher).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
        // A cancel starts no editor.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsOnlyItsStrip() {
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] strips = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            click(tabs[tab]);
            for (int strip = 0; strip < strips.length; strip++) {
                // Other strips must be INVISIBLE, not GONE.
                assertEquals(strip == tab ? View.VISIBLE : View.INVISIBLE, editor.findViewById(strips[strip]).getVisibility());
            }
        }
    }

    @Test
    public void eachStickerButtonShowsItsStickerAndDropsTheDoneButton() {
        View done = editor.findViewById(R.id.done);
        for (int n = 1; n <= 40; n++) {
            // n 1–10 map to suit_dress_1–10, n 11–20 to suit_dress_13–22, 21–30 to glass_1–10 and
            // 31–40 to hats_1–10; drawable "a" + n goes with each, so n = 11 expects suit_dress_13
            // to show a11.
            String button = n <= 10 ? "suit_dress_" + n : n <= 20 ? "suit_dress_" + (n + 2)
                    : n <= 30 ? "glass_" + (n - 20) : "hats_" + (n - 30);
            // Clearing first means a non-null animation afterwards was started by this click.
            done.clearAnimation();
            click(resource(button, "id"));
            assertEquals(button, View.VISIBLE, sticker.getVisibility());
            Bitmap shownSticker = shown(sticker);
            assertEquals(button, stickerColor("a" + n), shownSticker.getPixel(shownSticker.getWidth() / 2, shownSticker.getHeight() / 2));
            assertNotNull(button, done.getAnimation());
        }
    }

    static MotionEvent touch(int action, float... xy) {
        // Each x,y pair becomes one pointer, with ids 0, 1, … in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void stickerFollowsOneFingerAndScalesAndTurnsWithTwo() {
        click(R.id.suit_dress_2);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        // The first drag moves the sticker by (40 − 10, 30 − 10).
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);

        // When the first of two fingers lifts, the other drags on from where it is.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // In parent coordinates, with translation (30,20), the fingers are at (40,30) and (60,30).
        sticker.dispatchTouchEvent(touch(secondDown, 10, 10, 30, 10));
        // No index bits mean index 0 lifts, so the listener keeps pointer 1 at parent x 60.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 10, 10, 30, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 35, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 35, 10));
        // The move to view x 35 is parent x 65, 5 past the kept finger: 30 + 5 = 35.
        assertEquals(35f, sticker.getTranslationX(), 0.01f);

        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(secondDown, 10, 10, 30, 10));
        // Fingers 20 apart horizontally become 40 apart vertically: scale 1 × 40 / 20 = 2 and
        // rotation 0 + 90.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 10, 50));
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(90f, sticker.getRotation(), 0.01f);
        // A two-finger move never translates.
        assertEquals(35f, sticker.getTranslationX(), 0.01f);
    }

    @Test
    public void doneCapturesPhotoAndStickerAndHidesThem() {
        click(R.id.suit_dress_2);
        // Done captures the photo with the sticker on it into history and shows the capture.
        click(R.id.done);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.done).getVisibility());
        assertEquals(1, editor.historyBitmaps.size());
        Bitmap capture = editor.historyBitmaps.get(0);
        assertSame(capture, shown(selectedImage));
        // The sticker lies over (140,120) and not over (10,120), where the photo still shows.
        assertEquals(stickerColor("a2"), capture.getPixel(140, 120));
        assertEquals(PHOTO_COLOR, capture.getPixel(10, 120));
    }

    @Test
    public void changeBackHidesAnUnappliedStickerThenUndoesCapturesDownToThePhoto() {
        click(R.id.suit_dress_2);
        // With no capture taken, back only hides the sticker.
        click(R.id.change_back);
        assertEquals(View.GONE, sticker.getVisibility());
        assertTrue(editor.historyBitmaps.isEmpty());

        click(R.id.suit_dress_2);
        click(R.id.done);
        Bitmap first = editor.historyBitmaps.get(0);
        click(R.id.glass_2);
        click(R.id.done);
        // Each back pops one capture, showing the one before it.
        click(R.id.change_back);
        assertSame(first, shown(selectedImage));
        click(R.id.change_back);
        // Popping the last capture shows the picked photo again.
        assertSame(Man_Suit_Image.bitmap, shown(selectedImage));
        assertTrue(editor.historyBitmaps.isEmpty());
    }

    @Test
    public void saveAsksAndWritesTheCanvasOnlyOnYes() {
        click(R.id.save);
        // No writes nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, savedFiles().length);

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, savedFiles().length);
        Bitmap saved = BitmapFactory.decodeFile(savedFiles()[0].getPath());
        View canvas = editor.findViewById(R.id.ral1);
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        assertEquals(PHOTO_COLOR, saved.getPixel(140, 120), 0x080808);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveIsNotReportedAndNotShared() throws Exception {
        // A plain file where the folder should be makes the write fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Allu Arjun Selfie").createNewFile());
        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // A failed write shows no success toast.
        assertFalse(ShadowToast.showedToast("saved successfully"));
        click(R.id.share);
        // Share is refused because nothing was saved.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheSavedImageOnlyAfterASave() throws Exception {
        String hint = "First save picture then click to share !";
        click(R.id.share);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.save);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A No does not enable sharing.
        click(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(R.id.share);
        Intent send = shadowOf(editor).getNextStartedActivity();
        assertNotNull("share refused after a No and a saved Yes", send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is shared through a content Uri, not a file Uri.
        assertEquals("content", stream.getScheme());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            // The shared stream has exactly the saved file's bytes.
            assertArrayEquals(Files.readAllBytes(savedFiles()[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void backAsksAndClosesOnlyOnYes() {
        editor.onBackPressed();
        // No leaves the editor open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void adsLoadAtStartShowOnSomePicksAndAfterSaveAndReload() {
        InterstitialAd first = editor.interstitialAd;
        assertTrue(first.isLoaded());
        // performClick without idling: the close that show() posts has not run yet.
        editor.findViewById(R.id.suit_dress_1).performClick();
        assertNotSame(first, editor.interstitialAd);
        // The editor has already made a new ad, which loads only once the posted close runs.
        assertFalse(editor.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, sticker.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the close, which loads the new ad.
        assertTrue(editor.interstitialAd.isLoaded());

        InterstitialAd second = editor.interstitialAd;
        click(R.id.suit_dress_2);
        // This pick shows no ad, so the same ad stays.
        assertSame(second, editor.interstitialAd);

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saving with Yes also replaces the ad, ending with a loaded one.
        assertNotSame(second, editor.interstitialAd);
        assertTrue(editor.interstitialAd.isLoaded());
    }
}
