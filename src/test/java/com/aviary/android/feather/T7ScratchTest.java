package com.aviary.android.feather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T7ScratchTest {
	File in, out;

	FeatherActivity start(String... tools) throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"), "h4" + System.nanoTime());
		dir.mkdirs();
		in = new File(dir, "in.jpg"); out = new File(dir, "out.jpg");
		Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(200, 80, 40));
		FileOutputStream fos = new FileOutputStream(in);
		b.compress(Bitmap.CompressFormat.JPEG, 100, fos); fos.close();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeatherActivity.class);
		intent.setData(Uri.fromFile(in));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + out.getPath()));
		intent.putExtra("output-format", "JPEG");
		intent.putExtra("output-quality", 100);
		intent.putExtra("tools-list", tools);
		intent.putExtra("max-image-size", 1024);
		FeatherActivity a = Robolectric.buildActivity(FeatherActivity.class, intent).setup().get();
		for (int i = 0; i < 200 && a.getBitmap() == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
		assertNotNull(a.getBitmap());
		return a;
	}

	void click(FeatherActivity a, String tool) {
		ViewGroup tools = a.findViewById(R.id.feather_tools);
		for (int i = 0; i < tools.getChildCount(); i++)
			if (((Button) tools.getChildAt(i)).getText().toString().equals(tool)) { tools.getChildAt(i).performClick(); break; }
		shadowOf(Looper.getMainLooper()).idle();
	}

	Bitmap save(FeatherActivity a) throws Exception {
		a.findViewById(R.id.feather_save).performClick();
		for (int i = 0; i < 300 && !a.isFinishing(); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		java.io.FileInputStream fis = new java.io.FileInputStream(out); Bitmap r = BitmapFactory.decodeStream(fis); fis.close(); return r;
	}

	@Test public void drawing() throws Exception {
		FeatherActivity a = start("DRAWING", "CROP", "SATURATION", "TEXT");
		ViewGroup tools = a.findViewById(R.id.feather_tools);
		assertEquals(3, tools.getChildCount());
		click(a, "DRAWING"); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		View iv = a.findViewById(R.id.feather_image);
		System.out.println("iv " + iv.getWidth() + "x" + iv.getHeight());
		long t = SystemClock.uptimeMillis();
		float[] c = {100, 75}; ((it.sephiroth.android.library.imagezoom.ImageViewTouch) iv).getImageViewMatrix().mapPoints(c); float cy = c[1];
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, cy, 0));
		for (int x = 20; x < iv.getWidth() - 10; x += 10) iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, cy, 0));
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, iv.getWidth() - 10, cy, 0));
		Bitmap r = save(a);
		System.out.println("draw center " + Integer.toHexString(r.getPixel(100, 75)) + " corner " + Integer.toHexString(r.getPixel(5, 5)));
		assertNotEquals(r.getPixel(5,5), r.getPixel(100, 75));
	}

	@Test public void saturation() throws Exception {
		FeatherActivity a = start("SATURATION");
		click(a, "SATURATION");
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		((SeekBar) panel.getChildAt(0)).setProgress(0);
		a.findViewById(R.id.feather_apply).performClick();
		Bitmap r = save(a);
		int p = r.getPixel(100, 75);
		System.out.println("sat " + Integer.toHexString(p));
		assertTrue(Math.abs(Color.red(p) - Color.blue(p)) < 10);
	}

	@Test public void text() throws Exception {
		FeatherActivity a = start("TEXT", "MEME");
		click(a, "TEXT");
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		((EditText) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).setText("HELLO");
		Bitmap r = save(a);
		int diff = 0;
		for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) if (Math.abs(Color.red(r.getPixel(x,y)) - 200) > 60) diff++;
		System.out.println("text diff " + diff);
		assertTrue(diff > 50);
	}

	@Test public void meme() throws Exception {
		FeatherActivity a = start("MEME");
		click(a, "MEME");
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		((EditText) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).setText("TOP");
		((EditText) ((ViewGroup) panel.getChildAt(0)).getChildAt(1)).setText("BOTTOM");
		Bitmap r = save(a);
		int diff = 0;
		for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) if (Math.abs(Color.red(r.getPixel(x,y)) - 200) > 60) diff++;
		System.out.println("meme diff " + diff);
		assertTrue(diff > 50);
	}

	@Test public void eraser() throws Exception {
		FeatherActivity a = start("DRAWING");
		click(a, "DRAWING"); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		View iv = a.findViewById(R.id.feather_image);
		float[] c = {100, 75}; ((it.sephiroth.android.library.imagezoom.ImageViewTouch) iv).getImageViewMatrix().mapPoints(c);
		long t = SystemClock.uptimeMillis();
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c[0], c[1], 0));
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		com.aviary.android.feather.widget.Gallery colors = (com.aviary.android.feather.widget.Gallery) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
		System.out.println("colors " + colors.getChildCount() + " sel " + colors.getSelectedItemPosition());
		colors.selectItem(0);
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
		iv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c[0], c[1], 0));
		Bitmap r = save(a);
		System.out.println("erased center " + Integer.toHexString(r.getPixel(100, 75)));
	}

	@Test public void sticker() throws Exception {
		FeatherActivity a = start("STICKERS");
		click(a, "STICKERS"); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		ViewGroup root = (ViewGroup) panel.getChildAt(0);
		ViewGroup cell = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0));
		cell.getChildAt(0).performClick();
		for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10); }
		com.aviary.android.feather.widget.Gallery g = (com.aviary.android.feather.widget.Gallery) root.getChildAt(1);
		System.out.println("sticker gallery " + g.getVisibility() + " items " + g.getChildCount() + " h " + g.getHeight());
		g.performItemClick(g.getChildAt(1), 1, 0);
		Bitmap r = save(a);
		System.out.println("sticker center " + Integer.toHexString(r.getPixel(100, 75)));
	}

	@Test public void cancel() throws Exception {
		FeatherActivity a = start("DRAWING");
		a.findViewById(R.id.feather_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test public void stickersAndFilters() throws Exception {
		FeatherActivity a = start("STICKERS", "EFFECTS", "BRIGHTNESS", "ENHANCE", "ADJUST", "RED_EYE");
		click(a, "STICKERS");
		ViewGroup panel = a.findViewById(R.id.feather_panel);
		System.out.println("sticker panel children " + panel.getChildCount() + " " + dump(panel.getChildAt(0), ""));
		a.findViewById(R.id.feather_apply).performClick();
		for (String t : new String[] {"EFFECTS", "BRIGHTNESS", "ENHANCE", "ADJUST", "RED_EYE"}) {
			click(a, t);
			System.out.println(t + ": " + dump(panel.getChildAt(0), ""));
			a.findViewById(R.id.feather_apply).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		save(a);
	}

	String dump(View v, String ind) {
		StringBuilder sb = new StringBuilder(ind + v.getClass().getSimpleName() + (v instanceof android.widget.TextView ? "(" + ((android.widget.TextView) v).getText() + ")" : "") + "\n");
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dump(((ViewGroup) v).getChildAt(i), ind + " "));
		return sb.toString();
	}
}
