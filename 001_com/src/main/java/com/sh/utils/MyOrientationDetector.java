/*
 * Snaps orientation readings to 0, 90, 180 or 270 degrees when they fall within ten degrees of
 * one, shows the snapped value as a long toast, and ignores readings between those bands.
 */
package com.sh.utils;

import android.content.Context;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.alvinex.rxhjxy.MainActivity;

public class MyOrientationDetector extends OrientationEventListener {
    private MainActivity  mainBaseActivity;

    public MyOrientationDetector(Context context) {
        super(context);
        // The context must be a MainActivity, or this cast throws ClassCastException.
        mainBaseActivity = (MainActivity) context;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int newOrientation;
        // The bounds are exclusive, so 355 gives 0 while 350 and 10 are ignored.
        if (orientation > 350 || orientation < 10) {
            newOrientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            newOrientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            newOrientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            newOrientation = 270;
        } else {
            return;
        }
        Toast.makeText(mainBaseActivity, newOrientation + "", Toast.LENGTH_LONG).show();
    }
}
