/*
 * Renders the app's first screen to target/start.png. It registers the media provider, takes the
 * launcher activity from the package manager, builds it with that intent and draws its decor view
 * into a bitmap. Nothing is asserted, so the test fails only when a step throws.
 */
package video.format.converter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import mediastore.MediaStoreProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the test follows whichever activity is
		// declared as the launcher.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// setup() has already laid out the window, so width and height are above zero;
		// createBitmap throws on zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder is missing.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

}
