/*
 * Lets the user drop a draggable overlay picture (a suit, hat or pair of glasses) onto a photo,
 * merge it into the photo, undo merges, save the composed view as a JPEG and share that file, with
 * interstitial ads shown along the way. onCreate shows the photo held in Man_Suit_Image's static
 * fields, wires every clickable view to the single onClick dispatcher and starts the first ad
 * load. Picking an item shows stickerView and animates the done button. Done snapshots
 * canvasLayout into selectedImage and pushes that snapshot onto historyBitmaps, which change_back
 * pops. stickerApplied carries state between clicks: it is false after an item is picked and true
 * after done or after the overlay is dismissed, and it decides whether change_back undoes a
 * snapshot or hides the overlay. Share needs a file that an earlier save wrote and recorded in
 * savedFile.
 */
package com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * One activity acts as the click listener for every button, tab and item thumbnail, so all
 * behavior is routed by view id through onClick.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener {

    /**
     * Container whose drawing cache is the source for both the done snapshot and the saved image,
     * so anything drawn inside it, including the visible overlay, ends up in the output.
     */
    RelativeLayout canvasLayout;
    /**
     * Four item panels, of which the image_1 to image_4 tabs keep exactly one visible at a time.
     */
    RelativeLayout framesLayout;
    RelativeLayout dresses2Layout;
    RelativeLayout framesGlassLayout;
    RelativeLayout framesHatsLayout;
    /**
     * JPEG most recently written by saveBitmap. It stays null until a save succeeds, and share
     * refuses to run while it is null.
     */
    File savedFile;
    ImageView suitDress1,suitDress2,suitDress3,suitDress4,suitDress5,suitDress6,suitDress7,suitDress8,suitDress9,suitDress10,suitDress13,suitDress14,suitDress15,suitDress16,suitDress17,suitDress18,suitDress19,suitDress20,suitDress21,suitDress22;
    ImageView doneButton;
    ImageView saveButton;
    ImageView shareButton;
    /**
     * Drop animation played on the done button whenever an item is picked. It is configured with
     * fill-after in onCreate so the button stays at the animation's end position.
     */
    Animation dropAnimation;
    /**
     * Movable overlay that shows the picked item. Its touch listener is attached in
     * findDressViews, so it must be assigned before that method runs.
     */
    ImageView stickerView;
    /**
     * Shows the base photo and, after each done, the snapshot that replaces it.
     */
    ImageView selectedImage;
    ImageView image1,image2,image3,image4,glass1,glass2,glass3,glass4,glass5,glass6,glass7,glass8,glass9,glass10;
    ImageView hat5,hat6,hat7,hat8,hat9,hat10;
    ImageView hats1,hats2,hats3,hats4;
    ImageView changeBackButton;
    HorizontalScrollView glassScroll;
    HorizontalScrollView hatsScroll;
    HorizontalScrollView dressesScroll;
    HorizontalScrollView suitDressScroll;
    /**
     * Undo stack of done snapshots, oldest first. Done appends to it, and change_back removes the
     * last entry and shows the one before it.
     */
    ArrayList<Bitmap> historyBitmaps = new ArrayList<>();
    /**
     * Bitmap currently shown in selectedImage after an undo. It starts as Man_Suit_Image.bitmap
     * and falls back to that value once the undo stack runs out.
     */
    Bitmap currentBitmap;
    Uri imageUri;
    /**
     * False while a picked item is still floating and not merged; true after done or after
     * change_back hides the overlay. The next change_back undoes a snapshot only when this is
     * true.
     */
    boolean stickerApplied = false;
    InterstitialAd interstitialAd;
    /**
     * Counts taps on save, including taps where the user then answers No in the confirm dialog.
     */
    int saveCount = 0;
    Matrix transformMatrix;
    float scale = 0f;

        /**
         * Allocates the matrix when the activity instance is constructed, before onCreate runs.
         */
        public Men_Suit_Activity()
        {
           transformMatrix = new Matrix();

        }


    /**
     * Builds a fresh interstitial bound to the ad unit id from resources. Its listener reloads on
     * close through loadAd, which loads whatever instance the interstitialAd field holds when the
     * ad closes, not necessarily this one.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // Set the adUnitId (defined in values/strings.xml)
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
             }

            @Override
            public void onAdLoaded() {
            }
        });
        return interstitialAd;
    }

    /**
     * Builds a send intent that carries savedFile as a content URI plus a subject and
     * recommendation text. The caller must make sure savedFile is non-null, because the URI is
     * derived from it.
     */
    private Intent createShareIntent()
    {
        Environment.getExternalStorageDirectory();
        // The authority is the package name plus ".provider", and it must match a FileProvider
        // declared with that authority whose paths cover the save folder. FileProvider throws
        // IllegalArgumentException when the file lies outside those paths.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",savedFile);
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // This second setType replaces the first, so receivers see the intent as an image share.
        whatsappIntent.setType("image/*");
        String shareBody ="Allu Arjun Selfie \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id="+getPackageName();
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Allu Arjun Selfie");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The image travels as a content URI in EXTRA_STREAM, so the receiving app reads the file
        // through the provider and does not need direct storage access.
        whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri);
        return whatsappIntent;
    }

    /**
     * Looks up every clickable thumbnail, tab and action button and registers this activity as
     * their click listener, then makes stickerView draggable. It must run after setContentView and
     * after stickerView is assigned in onCreate, or the last line throws a NullPointerException.
     */
    private void findDressViews()
    {
        suitDress1 = findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);

        suitDress2 = findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);

        suitDress3 = findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);

        suitDress4 = findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);

        suitDress5 = findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);

        suitDress6 = findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);

        suitDress7 = findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);

        suitDress8 = findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);

        suitDress9 = findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);

        suitDress10 = findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);

        // Done, save, share and change_back all route into onClick, which tells them apart by view
        // id.
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        changeBackButton=findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);

        // The four tab buttons that switch which item panel is visible.
        image1 = findViewById(R.id.image_1);
        image1.setOnClickListener(this);

        image2 = findViewById(R.id.image_2);
        image2.setOnClickListener(this);

        image3 = findViewById(R.id.image_3);
        image3.setOnClickListener(this);

        image4 = findViewById(R.id.image_4);
        image4.setOnClickListener(this);

        // Panel containers toggled by the tabs. They are only looked up here and have no listeners
        // of their own.
        framesLayout= findViewById(R.id.frames);
        dresses2Layout = findViewById(R.id.dresses_2);
        framesGlassLayout = findViewById(R.id.frames_glass);
        framesHatsLayout = findViewById(R.id.frames_hats);



        // These lookups assign the same ids as the block above, so each of those views ends up
        // with the same view object and listener as before.
        suitDress1 = findViewById(R.id.suit_dress_1);
        suitDress1.setOnClickListener(this);

        suitDress2 = findViewById(R.id.suit_dress_2);
        suitDress2.setOnClickListener(this);

        suitDress3 = findViewById(R.id.suit_dress_3);
        suitDress3.setOnClickListener(this);

        suitDress4 = findViewById(R.id.suit_dress_4);
        suitDress4.setOnClickListener(this);

        suitDress5 = findViewById(R.id.suit_dress_5);
        suitDress5.setOnClickListener(this);

        suitDress6 = findViewById(R.id.suit_dress_6);
        suitDress6.setOnClickListener(this);

        suitDress7 = findViewById(R.id.suit_dress_7);
        suitDress7.setOnClickListener(this);

        suitDress8 = findViewById(R.id.suit_dress_8);
        suitDress8.setOnClickListener(this);

        suitDress9 = findViewById(R.id.suit_dress_9);
        suitDress9.setOnClickListener(this);

        suitDress10 = findViewById(R.id.suit_dress_10);
        suitDress10.setOnClickListener(this);

        // The suit ids skip 11 and 12; ids 13 to 22 show drawables a11 to a20 in onClick.
        suitDress13 = findViewById(R.id.suit_dress_13);
        suitDress13.setOnClickListener(this);

        suitDress14 = findViewById(R.id.suit_dress_14);
        suitDress14.setOnClickListener(this);

        suitDress15 = findViewById(R.id.suit_dress_15);
        suitDress15.setOnClickListener(this);

        suitDress16 = findViewById(R.id.suit_dress_16);
        suitDress16.setOnClickListener(this);

        suitDress17 = findViewById(R.id.suit_dress_17);
        suitDress17.setOnClickListener(this);

        suitDress18 = findViewById(R.id.suit_dress_18);
        suitDress18.setOnClickListener(this);

        suitDress19 = findViewById(R.id.suit_dress_19);
        suitDress19.setOnClickListener(this);

        suitDress20 = findViewById(R.id.suit_dress_20);
        suitDress20.setOnClickListener(this);

        suitDress21 = findViewById(R.id.suit_dress_21);
        suitDress21.setOnClickListener(this);

        suitDress22 = findViewById(R.id.suit_dress_22);
        suitDress22.setOnClickListener(this);

        // Hat thumbnails. In onClick, hats_1 to hats_10 show drawables a31 to a40.
        hats1 = findViewById(R.id.hats_1);
        hats1.setOnClickListener(this);

        hats2 = findViewById(R.id.hats_2);
        hats2.setOnClickListener(this);

        hats3 = findViewById(R.id.hats_3);
        hats3.setOnClickListener(this);

        hats4 = findViewById(R.id.hats_4);
        hats4.setOnClickListener(this);

        hat5 = findViewById(R.id.hats_5);
        hat5.setOnClickListener(this);

        hat6 = findViewById(R.id.hats_6);
        hat6.setOnClickListener(this);

        hat7 = findViewById(R.id.hats_7);
        hat7.setOnClickListener(this);

        hat8 = findViewById(R.id.hats_8);
        hat8.setOnClickListener(this);

        hat9 = findViewById(R.id.hats_9);
        hat9.setOnClickListener(this);

        hat10 = findViewById(R.id.hats_10);
        hat10.setOnClickListener(this);

        // Glass thumbnails. In onClick, glass_1 to glass_10 show drawables a21 to a30.
        glass1 = findViewById(R.id.glass_1);
        glass1.setOnClickListener(this);

        glass2 = findViewById(R.id.glass_2);
        glass2.setOnClickListener(this);

        glass3 = findViewById(R.id.glass_3);
        glass3.setOnClickListener(this);

        glass4 = findViewById(R.id.glass_4);
        glass4.setOnClickListener(this);

        glass5 = findViewById(R.id.glass_5);
        glass5.setOnClickListener(this);

        glass6 = findViewById(R.id.glass_6);
        glass6.setOnClickListener(this);

        glass7 = findViewById(R.id.glass_7);
        glass7.setOnClickListener(this);

        glass8 = findViewById(R.id.glass_8);
        glass8.setOnClickListener(this);

        glass9 = findViewById(R.id.glass_9);
        glass9.setOnClickListener(this);

        glass10 = findViewById(R.id.glass_10);
        glass10.setOnClickListener(this);
        // MultiTouchListener lets the user move the overlay with touch gestures. Its final
        // position inside canvasLayout is what the done snapshot captures.
        stickerView.setOnTouchListener(new MultiTouchListener());
    }

   /**
    * Looks up the scroll strips and canvasLayout. Done, save and the tab cases all dereference
    * canvasLayout, so this must run in onCreate before any click can arrive.
    */
   private void findScrollViews()
   {
       suitDressScroll=findViewById(R.id.layout_suit_dress_1);
       dressesScroll=findViewById(R.id.layout_dresses_2);
       hatsScroll=findViewById(R.id.layout_hats);
       glassScroll=findViewById(R.id.layout_glass);
       canvasLayout = findViewById(R.id.ral1);
   }

    /**
     * Issues a fresh ad request on the instance currently held in the interstitialAd field, so the
     * field must be non-null; onCreate creates it first.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The ad is shown only when the instance is non-null and its isLoaded() check passes; otherwise
     * nothing happens.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            // Shows the loaded ad, then requests another load on the same instance before the
            // field is replaced by a new, unloaded instance.
            interstitialAd.show();
            loadAd();
            // From here on the field holds the new instance, so the next showInterstitial does
            // nothing until that instance finishes loading, which the close listener triggers.
            interstitialAd = createInterstitialAd();
        }
    }


    /**
     * Returns canvasLayout's drawing cache as it currently renders, overlay included. Caching is
     * left enabled afterwards, and the returned bitmap belongs to the view's cache rather than
     * being a separate copy.
     */
    public Bitmap getCanvasBitmap()
    {
        canvasLayout.setDrawingCacheEnabled(true);
        return canvasLayout.getDrawingCache();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder on external storage, creating the
     * folder if needed. Any exception, including a null bitmap or an unwritable path, is caught
     * and printed, so no toast appears and savedFile keeps its old value.
     */
    public void saveBitmap(Bitmap bitmap)
    {
        // The folder path is built by string concatenation on the external storage root, and
        // mkdirs also creates any missing parent folders.
        File path = new File(Environment.getExternalStorageDirectory().toString() + "/Allu Arjun Selfie/");
        if(!path.exists())
            path.mkdirs();
        // Each save gets a new name from the current time in milliseconds. For example, a save at
        // time 1700 produces IMG_1700.jpg, so repeated saves never overwrite each other unless
        // they happen in the same millisecond.
        File file = new File(path, "IMG_"+System.currentTimeMillis() + ".jpg");

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 means the highest JPEG quality; the stream is flushed and closed before
            // the file is recorded, so the share step only sees a fully written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // savedFile is set only once the file is written, so share never sends a failed save.
            savedFile = file;
            Toast.makeText(Men_Suit_Activity.this,"saved successfully",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before leaving. Only Yes finishes the activity, and No just dismisses
     * the dialog because it has a null listener.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Allu Arjun Selfie?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Single dispatcher for every registered view. Cases that return leave stickerApplied as they
     * set it. Only the cases that break fall through to the assignment after the switch.
     */
    @Override
    public void onClick(View view)
    {
switch (view.getId())
        {
            // Save asks for confirmation first. On Yes, it captures the canvas, writes the file
            // and then tries to show an ad.
            case R.id.save:
                // The counter goes up before the dialog opens, so it counts taps rather than
                // completed saves.
                saveCount++;
                new  AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\nSDCard/Allu Arjun Selfie")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               // The canvas is captured at the moment Yes is pressed, so it
                               // includes a floating overlay that has not yet been merged with
                               // done.
                               saveBitmap(getCanvasBitmap());
                                showInterstitial();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
                return;
            case R.id.share:
                // Sharing goes ahead once save has been tapped and saveBitmap has written a file
                // and set savedFile; before that it shows the hint instead.
                if(saveCount>=1 && savedFile != null)
                {
                    startActivity(createShareIntent());
                }
                else
                {
                    Toast.makeText(Men_Suit_Activity.this,"First save picture then click to share !",Toast.LENGTH_SHORT).show();

                }
                return;
            // With stickerApplied true, this undoes the latest snapshot. Otherwise it dismisses
            // the floating overlay and falls through so that stickerApplied becomes true.
            case R.id.change_back:
                if(stickerApplied)
                {
                    // Example: with snapshots [s1, s2, s3], the last entry s3 is removed and s2 is
                    // shown. With only [s1], or an empty list, the else branch restores the
                    // original photo instead.
                    if(historyBitmaps.size()>1)
                    {
                        historyBitmaps.remove(historyBitmaps.size()-1);
                        currentBitmap = historyBitmaps.get(historyBitmaps.size()-1);
                        selectedImage.setImageBitmap(currentBitmap);
                    }
                    else
                    {
                        // Restores the bitmap passed in through Man_Suit_Image and empties the
                        // stack, so further undo taps keep showing that original.
                        currentBitmap = Man_Suit_Image.bitmap;
                        selectedImage.setImageBitmap(currentBitmap);
                        historyBitmaps.clear();
                    }
                    // Returning here keeps stickerApplied true, so repeated taps keep undoing.
                    return;
                }
                else
                {
                    // GONE removes the overlay from layout, so later snapshots and saves no longer
                    // include it until an item is picked again.
                    stickerView.setVisibility(View.GONE);
                }


                break;
            // Merges the floating overlay into the photo. It renders canvasLayout to a bitmap,
            // shows that bitmap as the new base image and records it for undo.
            case R.id.done:
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache(true);
                // The bitmap is created from the cache while caching is still on; the next step
                // disables caching on canvasLayout.
                Bitmap b = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                selectedImage.setImageBitmap(b);
                canvasLayout.setDrawingCacheEnabled(false); // clear drawing cache


                // The animation is cleared first because fill-after would otherwise keep the
                // button drawn at its animated position.
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);

                // The overlay is hidden, since its picture is now baked into selectedImage;
                // INVISIBLE keeps its layout space but stops drawing it.
                stickerView.setVisibility(View.INVISIBLE);

                // Each done pushes exactly one entry, so each change_back undoes exactly one done.
                historyBitmaps.add(b);
                break;
            // Tab cases show their own panel and hide the other three, so exactly one panel stays
            // visible. They also re-enable caching on canvasLayout, which done turns off.
            case R.id.image_1:
                framesLayout.setVisibility(View.VISIBLE);
                dresses2Layout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_2:
                framesLayout.setVisibility(View.INVISIBLE);
                dresses2Layout.setVisibility(View.VISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                return;

            case R.id.image_3:
                framesLayout.setVisibility(View.INVISIBLE);
                dresses2Layout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.VISIBLE);
                framesHatsLayout.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                return;

            case R.id.image_4:
                framesLayout.setVisibility(View.INVISIBLE);
                dresses2Layout.setVisibility(View.INVISIBLE);
                framesGlassLayout.setVisibility(View.INVISIBLE);
                framesHatsLayout.setVisibility(View.VISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                return;

            // Item cases all follow one pattern: they show the overlay with the item's drawable,
            // replay the drop animation on done, show the suit strip and mark the overlay as not
            // yet merged. Only some of them also try to show an ad.
            case R.id.suit_dress_1:
                // The ad attempt happens before the overlay changes; if no ad is loaded, it does
                // nothing and the item is still applied.
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a1);
                doneButton.startAnimation(dropAnimation);
                // The suit strip is made visible here even for hat and glass items, which use the
                // same steps.
                suitDressScroll.setVisibility(View.VISIBLE);

                // Returning keeps this false, so a following change_back hides the overlay instead
                // of undoing a snapshot.
                stickerApplied=false;
                return;
            case R.id.suit_dress_2:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a2);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_3:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a3);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;
            case R.id.suit_dress_4:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a4);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_5:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a5);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_6:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a6);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_7:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a7);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_8:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a8);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_9:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a9);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_10:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a10);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;

            // Ids suit_dress_13 to suit_dress_22 map to drawables a11 to a20, so each id is two
            // higher than its drawable number.
            case R.id.suit_dress_13:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a11);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_14:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a12);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_15:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a13);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_16:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a14);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_17:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a15);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_18:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a16);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_19:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a17);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_20:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a18);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_21:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a19);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;
            case R.id.suit_dress_22:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a20);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);
                stickerApplied=false;
                return;

            // Hats reuse the same overlay view, so picking a hat replaces any suit or glasses
            // still floating and not yet merged.
            case R.id.hats_1:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a31);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_2:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a32);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_3:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a33);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_4:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a34);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_5:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a35);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_6:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a36);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_7:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a37);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_8:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a38);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_9:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a39);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.hats_10:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a40);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            // Glasses behave exactly like the suit and hat items, with drawables a21 to a30.
            case R.id.glass_1:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a21);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_2:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a22);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_3:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a23);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_4:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a24);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_5:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a25);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_6:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a26);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_7:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a27);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_8:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a28);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_9:
                showInterstitial();
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a29);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            case R.id.glass_10:
                stickerView.setVisibility(View.VISIBLE);
                stickerView.setImageResource(R.drawable.a30);
                doneButton.startAnimation(dropAnimation);
                suitDressScroll.setVisibility(View.VISIBLE);

                stickerApplied=false;
                return;

            // Any other id is ignored and leaves stickerApplied unchanged.
            default:
                return;
        }

        // Only done, or change_back without an applied sticker, get here
        stickerApplied = true;
    }

    /**
     * Setup order matters. The layout must be inflated before any lookup, the ad instance must
     * exist before loadAd, stickerView must be set before findDressViews, and canvasLayout must be
     * set by findScrollViews before any click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The first instance is created and loaded here; showInterstitial replaces it later after
        // each show.
        interstitialAd = createInterstitialAd();

        loadAd();
        stickerView=findViewById(R.id.setimagemalitry);
        selectedImage= findViewById(R.id.selected_image);
        // The starting photo comes from static fields on Man_Suit_Image, which must already be set
        // when this activity starts.
        currentBitmap = Man_Suit_Image.bitmap;
        selectedImage.setImageBitmap(currentBitmap);
        imageUri =Man_Suit_Image.imageUri;
        // The image loaded from the URI replaces the bitmap set just above in the view, while
        // currentBitmap still holds the bitmap.
        selectedImage.setImageURI(imageUri);
        findDressViews();
        findScrollViews();
        // The animation is loaded once and replayed on every item pick. Fill-after keeps the done
        // button at the animation's end position until done clears it.
        dropAnimation = AnimationUtils.loadAnimation(this,R.anim.animation_drop_button_a);
        dropAnimation.reset();
        dropAnimation.setFillAfter(true);
    }
}
