package com.health;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command: launches the app from its launcher, lets the splash pass, then prints the
 * screen it reaches and saves a picture of it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		host.pass(Duration.ofSeconds(3));
		Activity reached = host.follow();
		if (reached == null) {
			reached = host.current;
		}
		System.out.println("SCREEN " + reached.getClass().getName());
		for (String text : host.visibleTexts()) {
			System.out.println("  " + text);
		}
		File png = new File("target/start/screen.png");
		host.savePng(png);
		System.out.println("PICTURE " + png.getAbsolutePath());
	}
}
