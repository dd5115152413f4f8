/*
 * Builds the menu screen under Robolectric with native graphics, against OAServer on the port of
 * HttpClientUtil.root. It walks the grid's laid-out child views to print each cell's name. It then
 * renders the window's decor view into an ARGB bitmap sized to the window and writes it as a PNG
 * before stopping the server.
 */
package com.dk.mp.apps.oa;

import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.*;

import com.dk.mp.apps.oa.activity.OAMainActivity;
import com.dk.mp.apps.oa.server.OAServer;
import com.dk.mp.core.util.http.HttpClientUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;

// The start, hosted by Robolectric: prints the menu, saves target/oa_main.png. Not a test.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		OAServer server = OAServer.start(URI.create(HttpClientUtil.root).getPort());
		OAMainActivity main = Robolectric.buildActivity(OAMainActivity.class, new Intent().putExtra("title", "移动办公")).setup().get();
		System.out.println(main.getTitle());
		GridView grid = main.findViewById(R.id.grid);
		// getChildCount counts the grid's created child views, not its adapter items, so only
		// laid-out cells are printed.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText());
		}
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so the target folder must already exist.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/oa_main.png"));
		server.stop();
	}
}
