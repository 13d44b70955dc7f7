/*
 * Starts the app's entry activity under Robolectric the way Android would, then runs one pass of
 * the flow a user would see first. The intent is resolved through the package manager to a
 * concrete activity class, and that class is started with the shared start helper. Main-looper
 * time is then advanced, and any activity the first screen started is followed once. After a final
 * settle, the reached screen's decor view is drawn into a bitmap and saved as a PNG.
 */
package app.reservation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app through the manifest's launcher intent (or a deep
 * link given as -Dapp.link=https://app.example/<restaurant id>) against the backend replacement,
 * lets the splash delay pass, prints the screen reached and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        // An empty default means no deep link was given, so the launcher intent is used.
        String link = System.getProperty("app.link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Restricting the package keeps resolution to this app's own activities, even though the
        // browsable deep-link intent could otherwise match other handlers.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The first match is taken; with no match, get(0) throws and the launch fails.
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = start(type, intent);
        System.out.println("Started: " + screen.getClass().getSimpleName() + (link.isEmpty() ? "" : " with " + link));
        // Advances the paused main looper's clock by 3100 ms so that delayed posts up to that
        // point run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // When the first screen started nothing, follow returns null and the first screen is kept.
        Activity next = follow(screen);
        if (next != null) {
            screen = next;
        }
        settle();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView().getRootView();
        // Each dimension is clamped to at least 1 because createBitmap rejects a zero width or
        // height, which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Made absolute so that the printed path stays usable when the default relative location
        // is used.
        File file = new File(System.getProperty("app.screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
