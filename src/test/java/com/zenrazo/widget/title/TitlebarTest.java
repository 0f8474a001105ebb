/*
 * Builds Titlebar views directly in a bare Robolectric activity from attribute sets, at xhdpi
 * density so that sp and px differ. One test sets the left_title menu type and checks the event
 * codes that the title and left views hand to the title click listener. The other checks that text
 * sizes given as layout attributes come out at the size asked for.
 */
package com.zenrazo.widget.title;

import android.util.TypedValue;
import android.widget.TextView;

import com.zenrazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class TitlebarTest {

    @Test
    public void leftTitleBarTakesItsSlotsAndReportsATitleTap() {
        Titlebar bar = new Titlebar(Robolectric.buildActivity(android.app.Activity.class).get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tbMenuType, "left_title").build());
        final int[] tapped = new int[1];
        bar.setOnNormalTitleClickListener((view, menuEvent) -> tapped[0] = menuEvent);
        bar.setBack();
        bar.setRightContent("完成");
        bar.setTitle(R.mipmap.lib_base_back);
        bar.mTitleView.performClick();
        // The title tap reports 512 and the left view reports 513.
        assertEquals(512, tapped[0]);
        bar.mLeftView.performClick();
        assertEquals(513, tapped[0]);
    }

    @Test
    public void textSizesFromTheLayoutAreNotScaledTwice() {
        Titlebar bar = new Titlebar(Robolectric.buildActivity(android.app.Activity.class).get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tbTitleTextSize, "18sp")
                        .addAttribute(R.attr.tbLrTextSize, "14sp").build());
        bar.setTitle("标题");
        bar.setRightContent("完成");
        // At xhdpi with the default font scale one sp is 2 px, so 18sp should read about 36 px;
        // scaling it twice would give 72.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        assertEquals(18 * sp, ((TextView) bar.mTitleView).getTextSize(), 0.5f);
        assertEquals(14 * sp, ((TextView) bar.mRightView).getTextSize(), 0.5f);
    }
}
