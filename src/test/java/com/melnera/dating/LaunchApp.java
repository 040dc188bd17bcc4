package com.melnera.dating;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melnera.dating.app.MyApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the app under Robolectric, its host here: what a launcher does, create
 * LoginActivity, with the server stand-in running on this machine. Saves the screens as PNGs in
 * target/screens/. Run by the README's start command (-Dtest=LaunchApp), not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Rule
    public final AppHarness harness = new AppHarness();

    @Test
    public void launch() throws Exception {
        String user = System.getProperty("login.user");
        String pass = System.getProperty("login.pass");
        if (user == null) {
            save(Robolectric.buildActivity(LoginActivity.class).setup().get(), "login");
            return;
        }
        LoginActivity login = AppHarness.typeLogin(user, pass == null ? "" : pass);
        save(login, "login");
        HomeV2Activity home = AppHarness.awaitHome(login).get();
        AppHarness.waitFor(() -> !MyApp.getInstance().allUserData.isEmpty());
        save(home, "home");
    }

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
