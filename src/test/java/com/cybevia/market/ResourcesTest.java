/*
 * Inflates every layout in R.layout with the main screen's inflater, so each one gets the app
 * theme, and on failure names the layout that threw.
 */
package com.cybevia.market;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

public class ResourcesTest extends AppTest {

    @Test
    public void everyLayoutInflatesInTheAppTheme() throws Exception {
        Activity main = launch();
        LayoutInflater inflater = LayoutInflater.from(main);
        for (Field layout : R.layout.class.getFields()) {
            // These prefixes belong to AppCompat and support library layouts; custom_dialog is
            // left out as well.
            if (layout.getName().startsWith("abc_") || layout.getName().startsWith("notification_") || layout.getName().startsWith("select_dialog")
                    || layout.getName().startsWith("support_simple") || layout.getName().startsWith("custom_dialog")) {
                continue;
            }
            try {
                // A throwaway FrameLayout parent lets root layout parameters resolve without
                // attaching the view.
                assertNotNull(inflater.inflate(layout.getInt(null), new FrameLayout(main), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + layout.getName(), e);
            }
        }
    }
}
