package com.synolix.dyspuser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.synolix.dyspuser.ui.main.MainActivity;
import com.synolix.dyspuser.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a job test): starts the backend stand-in and the broker, launches the
 * app from SplashActivity, agrees to the privacy dialog, reaches MainActivity and writes a screenshot of
 * each screen it shows to target/screens/. Run with: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash.getWindow().getDecorView(), "1-splash");
        Dialog consent = ShadowDialog.getLatestDialog();
        screenshot(consent.getWindow().getDecorView(), "2-privacy-dialog");
        consent.findViewById(R.id.user_know_agree).performClick();

        Activity main = Robolectric.buildActivity(MainActivity.class, waitForStarted()).setup().get();
        waitFor("the home screen", () -> main.findViewById(R.id.ll_home_btn).isShown());
        screenshot(main.getWindow().getDecorView(), "3-main");
    }

    private static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
