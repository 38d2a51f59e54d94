/*
 * Turns each touch event into a change of translation, scale or rotation applied on top of the
 * view's current values, so only the difference since the previous event counts. The fields carry
 * one gesture's state from event to event, so one instance touched from two views at once would
 * mix their gestures.
 */
package com.belbetec.allu.arjun.selfiewithalluarjun.wallpapers.photoeditor.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view; two fingers scale it by the change in their distance and turn it by
 * the change in their angle.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * lastX and lastY are set after every event; lastDistance and lastAngle only when a second
     * finger lands and on each two-finger move.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        // Fingers are followed in the parent's frame, which does not move, scale or turn with the
        // view.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(view.getMatrix());
        // Index of the finger whose position is kept for the next drag; only a finger lifting
        // changes it from 0.
        int pointer = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                pointer = event.getActionIndex() == 0 ? 1 : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // Scales by the ratio of finger spacing: at scale 1, fingers 20 apart moving
                    // to 40 apart give 1 × 40 / 20 = 2; Y takes the same value, so the view never
                    // stretches.
                    float scale = view.getScaleX() * distance / lastDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Adds the turn of the line between the fingers, in degrees: from 0 (second
                    // finger to the right) to 90 (second finger below) turns the view by 90.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // Down at (10,10) then a move to (40,30) adds 30 and 20 to the translation.
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                }
                break;
        }
        // A lifting finger is still in this event, so index 1 is valid here; keeping the remaining
        // finger's position stops the view jumping on the next move.
        lastX = event.getX(pointer);
        lastY = event.getY(pointer);
        // Only the copy is recycled; the event dispatched to the view is never transformed.
        event.recycle();
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
