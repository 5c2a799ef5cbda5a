/*
 * Robolectric tests that check the app's manifest and generated resources against the values the
 * native side and the JavaScript side expect. All tests share one Application from
 * RuntimeEnvironment. The themed helper reads a single attribute straight from a style resource,
 * so theme values are checked without inflating any view.
 */
package com.calrodor.mobileappnative;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsUnderAppTheme() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest gives the launcher activity the splash theme, and the next line checks that
        // setup(), which runs onCreate, has switched it to AppTheme.
        assertEquals(R.style.Theme_App_SplashScreen, app.getPackageManager().getActivityInfo(launch.getComponent(), 0).theme);
        assertEquals(R.style.AppTheme, Robolectric.buildActivity(MainActivity.class, launch).setup().get().getThemeResId());
        assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
    }

    @Test
    public void everyIdNamesItsOwnResource() throws Exception {
        int ids = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field id : type.getFields()) {
                // Style resources are named with dots but their R fields use underscores, so
                // Theme_App_SplashScreen must map back to Theme.App.SplashScreen.
                String name = type == R.style.class ? id.getName().replace('_', '.') : id.getName();
                assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + name, app.getResources().getResourceName(id.getInt(null)));
                ids++;
            }
        }
        // Pins the total id count across every R class, so adding or removing any resource fails
        // this test until the number is updated.
        assertEquals(42, ids);
    }

    @Test
    public void themesGiveTheirValues() {
        assertEquals(R.color.colorPrimary, themed(R.style.AppTheme, android.R.attr.colorPrimary));
        assertEquals(R.drawable.rn_edit_text_material, themed(R.style.AppTheme, android.R.attr.editTextBackground));
        assertEquals(R.color.splashscreen_background, themed(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground));
        assertEquals(R.drawable.splashscreen_logo, themed(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenAnimatedIcon));
    }

    @Test
    public void launcherIconBackgroundIsIconBackground() {
        assertEquals(app.getColor(R.color.iconBackground), ((ColorDrawable) app.getDrawable(R.drawable.ic_launcher_background)).getColor());
    }

    @Test
    public void settingsForTheJsSide() {
        assertEquals(8081, app.getResources().getInteger(R.integer.react_native_dev_server_port));
        assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
        assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
    }

    @Test
    public void bundleFontsAndIconsAreTheRealFiles() throws Exception {
        // A TrueType font starts with the bytes 00 01 00 00, so this checks that the raw resource
        // holds real font data.
        assertArrayEquals(new byte[] {0, 1, 0, 0}, app.getResources().openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).readNBytes(4));
        // A width above one pixel shows the drawable decodes to an actual image.
        assertTrue(app.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon).getIntrinsicWidth() > 1);
    }

    private int themed(int style, int attribute) {
        // Reads the attribute from the style alone; getResourceId returns 0 when the style leaves
        // it unset, which fails the caller's assertion.
        return app.obtainStyledAttributes(style, new int[] {attribute}).getResourceId(0, 0);
    }
}
