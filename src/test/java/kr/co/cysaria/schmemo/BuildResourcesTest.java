/*
 * Checks under Robolectric that two resources of the built app have fixed ids. The app-name string
 * and the splash layout each equal an expected number, resolve by that raw number to the expected
 * text or entry name, and the inflated layout holds tv_permi.
 */
package kr.co.cysaria.schmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's own resources under Robolectric: names keep the ids the given R held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildResourcesTest {
    @Test
    public void stringAndLayoutKeepTheirGivenIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f10005a, R.string.app_name);
        assertEquals("SchMemo", context.getString(0x7f10005a));
        assertEquals(0x7f0c00af, R.layout.activity_splash);
        assertEquals("activity_splash", context.getResources().getResourceEntryName(0x7f0c00af));
        // Inflated with no parent, so findViewById searches only the layout's own views.
        View splash = LayoutInflater.from(context).inflate(0x7f0c00af, null);
        assertNotNull(splash.findViewById(R.id.tv_permi));
    }
}
