// Stand-in for the Android device that starts the app from its launcher: it starts the stand-in
// server, points the app at it through the app's own ip/port preferences (see ShadowBaseApplication),
// launches the launcher activity under Robolectric, prints the visible texts of what the screen shows
// and writes a screenshot PNG.
// Run: mvn -q test-compile exec:exec@run-app   (PNG at target/run-app.png)
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

public class RunApp {
    static final int API_PORT = 9090;

    public static void main(String[] args) throws Exception {
        System.setProperty("runapp.png", args.length > 0 ? args[0] : "target/run-app.png");
        System.setProperty("robolectric.graphicsMode", "NATIVE");
        StandInServer server = StandInServer.start(API_PORT);
        System.setProperty(ShadowBaseApplication.IP_PROPERTY, StandInServer.HOST);
        System.setProperty(ShadowBaseApplication.PORT_PROPERTY, String.valueOf(API_PORT));
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Launched " + cls.getName() + " (application " + app.getClass().getName() + ")");
            View screen = activity.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                screen = dialog.getWindow().getDecorView();
                System.out.println("Dialog on top:");
            }
            printTexts(screen, "  ");
            File png = new File(System.getProperty("runapp.png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println(indent + ((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    printTexts(g.getChildAt(i), indent);
                }
            }
        }
    }
}
