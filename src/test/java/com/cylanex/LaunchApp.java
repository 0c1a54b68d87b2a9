/*
 * Plays the launch through in Robolectric. The splash activity is set up, and the main looper is
 * advanced by SPLASH_DELAY so its delayed hand-over runs. The intent it started is used to build
 * MainActivity. The decor view's tree is then printed depth first and drawn into a bitmap, which
 * native graphics mode renders for real.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the launcher's splash screen, which hands over to the main
 * screen. Prints the main screen's texts and saves it as target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(PlashActivity.class).setup().get();
		// Advancing the clock by exactly the splash delay is enough to run its posted hand-over.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlashActivity.SPLASH_DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Passing the started intent gives MainActivity the same extras and flags it would get at
		// a real launch.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View screen = main.getWindow().getDecorView();
		printTexts(screen);
		// createBitmap throws on a zero width or height, so this relies on setup having laid out
		// the decor view.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the main screen as target/main.png");
	}

	private static void printTexts(View view) {
		// Recurses depth first, so texts print in the order of the view tree.
		if (view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
