/*
 * Robolectric entry that builds the Activity named by the activity system property and lets queued
 * work run. It then draws the whole window into target/<class name>.png and prints the file's
 * path.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: mvn -q test -Dtest=Launch -Dactivity=<activity class> draws that screen to target/<class>.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		String name = System.getProperty("activity");
		// The name must be fully qualified; asSubclass fails with ClassCastException if the class
		// is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		for (int i = 0; i < 10; i++) { // lets work started by the screen (a fetch, say) arrive
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
