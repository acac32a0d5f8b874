/*
 * Builds the launcher activity through setup(), so it has been created, started and resumed. It
 * then reads the activity's view tree as text and as a natively drawn bitmap before checking the
 * login button.
 */
package com.dallatia.gcustudentportal;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: the activity the manifest names as MAIN/LAUNCHER, with the
 * stub API server running. Prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncherTest {

    @Test
    public void launcherStartsAtLoginForm() throws Exception {
        // This must run first: it points the app's API settings at the stub server, and throws if
        // RetrofitClient was already loaded with another address.
        StubApi.server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View decor = activity.getWindow().getDecorView();
        String text = StubApi.visibleText(decor);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + text);
        // The size comes from the laid-out decor view, and createBitmap throws on a zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The target folder is relative to the working directory and must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // isShown is true only when the button and all its ancestors are visible and attached to a
        // window.
        assertTrue(activity.findViewById(R.id.btnLogin).isShown());
    }
}
