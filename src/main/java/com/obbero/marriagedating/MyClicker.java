/*
 * Callback for click and long-click events that also pass an int along with the view.
 */
package com.obbero.marriagedating;

import android.view.View;

public interface MyClicker {
    void myClick(View view, int i);

    void myLongClick(View view, int i);

}
