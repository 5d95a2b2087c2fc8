/*
 * Checks that EnlargeActivity.start launches EnlargeActivity with the given text, that the text
 * appears in tv_content, and that the back icon finishes the screen.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnlargeActivityTest {
    @Test
    public void showsTheTextAndBackCloses() {
        Activity from = Robolectric.setupActivity(Activity.class);
        EnlargeActivity.start(from, "你好 hello");

        // Robolectric records the start instead of running it. The intent is therefore taken and
        // used to build the screen directly, which also shows that the text travels inside the
        // intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(EnlargeActivity.class.getName(), started.getComponent().getClassName());
        EnlargeActivity enlarge = Robolectric.buildActivity(EnlargeActivity.class, started).setup().get();
        assertEquals("你好 hello", ((TextView) enlarge.findViewById(R.id.tv_content)).getText().toString());

        // performClick runs the back icon's listener directly. The screen has to begin finishing
        // without any back press.
        enlarge.findViewById(R.id.iv_back).performClick();
        assertTrue(enlarge.isFinishing());
    }
}
