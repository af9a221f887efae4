/*
 * Drives the editor activity under Robolectric with native graphics. start writes a solid-colour
 * JPEG, launches the editor on it and waits until the bitmap is loaded. Helpers then open tool
 * panels and inject drags and taps, and save waits for the activity to finish and decodes the
 * written file. Each test judges its edit by the saved pixels, compared with the fill colour
 * within a per-channel tolerance. The helpers index panel children by position, so the tests
 * depend on each panel's child order.
 */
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
import android.widget.TextView;

import com.aviary.android.feather.library.filters.ToolType;
import com.aviary.android.feather.widget.Gallery;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J43-J47: the editor started with the intent PhotoTakeActivity builds, on a photo file made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatherActivityTest {
	/**
	 * A 200x150 image in one colour, so any edit shows up as pixels that drift from FILL. JPEG is
	 * lossy, so comparisons use tolerances.
	 */
	static final int W = 200, H = 150, FILL = Color.rgb(200, 80, 40);
	/** PhotoTakeActivity's and PhotoThemeTakeActivity's tools-list. */
	static final String[] APP_TOOLS = { ToolType.ENHANCE.name(), ToolType.EFFECTS.name(), ToolType.ADJUST.name(),
			ToolType.CROP.name(), ToolType.BRIGHTNESS.name(), ToolType.CONTRAST.name(), ToolType.SATURATION.name(),
			ToolType.SHARPNESS.name(), ToolType.DRAWING.name(), ToolType.TEXT.name(), ToolType.MEME.name(),
			ToolType.RED_EYE.name(), ToolType.WHITEN.name(), ToolType.BLEMISH.name() };

	/**
	 * Gives each test fresh in and out files, removed after the test.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File in, out;

	/**
	 * maxSize becomes max-image-size and tools becomes tools-list, in the order given.
	 */
	FeatherActivity start(int maxSize, String... tools) throws Exception {
		in = tmp.newFile("in.jpg");
		// out is only named here and not created, so a cancelled edit leaves no file.
		out = new File(tmp.getRoot(), "out.jpg");
		Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		b.eraseColor(FILL);
		try (FileOutputStream fos = new FileOutputStream(in)) { b.compress(Bitmap.CompressFormat.JPEG, 100, fos); }
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeatherActivity.class);
		intent.setData(Uri.fromFile(in));
		intent.putExtra("API_KEY", "YOUR_AVIARY_API_KEY");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + out.getPath()));
		intent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
		intent.putExtra("output-quality", 100);
		intent.putExtra("tools-list", tools);
		intent.putExtra("max-image-size", maxSize);
		intent.putExtra("effect-enable-borders", true);
		// nanoTime makes the session id differ on every start.
		intent.putExtra("output-hires-session-id", "s" + System.nanoTime());
		FeatherActivity a = Robolectric.buildActivity(FeatherActivity.class, intent).setup().get();
		// getBitmap turns non-null once the editor has loaded the input image.
		waitFor(() -> a.getBitmap() != null);
		return a;
	}

	/**
	 * Up to 300 rounds, each advancing the main looper by 10 ms and sleeping 10 ms of real time so
	 * worker threads can progress; that is about 3 s of sleep before it fails.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) return;
			Thread.sleep(10);
		}
		fail("condition not reached");
	}

	static List<String> toolButtons(Activity a) {
		// Tool buttons are labelled with the tool names, in the order the editor shows them.
		ViewGroup tools = a.findViewById(R.id.feather_tools);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < tools.getChildCount(); i++) names.add(((Button) tools.getChildAt(i)).getText().toString());
		return names;
	}

	static View openTool(Activity a, String tool) throws Exception {
		ViewGroup tools = a.findViewById(R.id.feather_tools);
		for (int i = 0; i < tools.getChildCount(); i++)
			if (((Button) tools.getChildAt(i)).getText().toString().equals(tool)) tools.getChildAt(i).performClick();
		// A condition that is always true runs exactly one looper round, letting posted panel
		// setup run.
		waitFor(() -> true);
		// The panel's first child is the tool's content view that the tests work with.
		return ((ViewGroup) a.findViewById(R.id.feather_panel)).getChildAt(0);
	}

	/** Drags across the image view from one image point to another (image pixels). */
	static void drag(FeatherActivity a, float x0, float y0, float x1, float y1) {
		ImageViewTouch iv = a.findViewById(R.id.feather_image);
		long t = SystemClock.uptimeMillis();
		// Eleven samples, i from 0 to 10, along a straight line; from x 20 to 180 the step is 16
		// image pixels.
		for (int i = 0; i <= 10; i++) {
			float[] p = { x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10 };
			// Maps image pixels to view coordinates through the current image matrix, so the drag
			// hits the same image spot at any scale or zoom.
			iv.getImageViewMatrix().mapPoints(p);
			// The first event is DOWN, the last is UP and the rest are MOVE; all share downTime t.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			iv.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0));
		}
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// x is the child's centre in parent coordinates; y is half the child's height.
		float x = v.getWidth() / 2f + v.getLeft(), y = v.getHeight() / 2f;
		View parent = (View) v.getParent();
		// The events go to the parent so it does its own hit testing, which lets a Gallery select
		// the item under the point.
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	Bitmap save(FeatherActivity a) throws Exception {
		// Passes only once the editor has finished, with RESULT_OK and the output URI in its
		// result.
		a.findViewById(R.id.feather_save).performClick();
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(Uri.fromFile(out), shadowOf(a).getResultIntent().getData());
		BitmapFactory.Options o = new BitmapFactory.Options();
		Bitmap r = BitmapFactory.decodeFile(out.getPath(), o);
		// outMimeType reports the encoding that was actually written to the file.
		assertEquals("image/jpeg", o.outMimeType);
		return r;
	}

	/**
	 * Per-channel distance with alpha ignored: FILL (200,80,40) against (205,76,44) is within 6.
	 */
	static boolean near(int c, int expected, int tolerance) {
		return Math.abs(Color.red(c) - Color.red(expected)) <= tolerance && Math.abs(Color.green(c) - Color.green(expected)) <= tolerance
				&& Math.abs(Color.blue(c) - Color.blue(expected)) <= tolerance;
	}

	static int changedPixels(Bitmap r) {
		int n = 0;
		// Counts pixels that are more than 40 off FILL in any channel, across all 30000 pixels of
		// a full-size result.
		for (int x = 0; x < r.getWidth(); x++) for (int y = 0; y < r.getHeight(); y++) if (!near(r.getPixel(x, y), FILL, 40)) n++;
		return n;
	}

	// J43
	@Test
	public void showsTheListedToolsAndSavesTheImageAsJpegAtOutput() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		List<String> expected = new ArrayList<>(List.of(APP_TOOLS));
		// The editor is expected to show every listed tool except CROP.
		expected.remove(ToolType.CROP.name());
		assertEquals(expected, toolButtons(a));
		Bitmap r = save(a);
		// 200x150 already fits 960, so the size must be unchanged.
		assertEquals(W, r.getWidth());
		assertEquals(H, r.getHeight());
		assertTrue(near(r.getPixel(W / 2, H / 2), FILL, 6));
	}

	@Test
	public void imageLargerThanMaxImageSizeIsScaledDown() throws Exception {
		FeatherActivity a = start(100, APP_TOOLS);
		Bitmap r = save(a);
		// Scaling with the aspect kept would give 100x75, which passes; the width must stay
		// between 50 and 100.
		assertTrue(r.getWidth() + "x" + r.getHeight(), r.getWidth() <= 100 && r.getHeight() <= 100 && r.getWidth() >= 50);
	}

	@Test
	public void cancelReturnsCanceledAndWritesNothing() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		a.findViewById(R.id.feather_cancel).performClick();
		// Checked at once, without waiting, since the cancel button finishes straight away.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertFalse(out.exists());
	}

	@Test
	public void backWithAToolOpenClosesTheToolOnly() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		openTool(a, ToolType.DRAWING.name());
		// The stroke runs through the centre at y 75.
		drag(a, 20, H / 2f, W - 20, H / 2f);
		a.onBackPressed();
		assertFalse(a.isFinishing());
		assertEquals(View.VISIBLE, a.findViewById(R.id.feather_tools).getVisibility());
		// The centre still matching FILL shows that back threw the stroke away.
		assertTrue(near(save(a).getPixel(W / 2, H / 2), FILL, 6));
	}

	// J44
	@Test
	public void saturationChangeChangesTheSavedPixels() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		((SeekBar) openTool(a, ToolType.SATURATION.name())).setProgress(0);
		a.findViewById(R.id.feather_apply).performClick();
		int p = save(a).getPixel(W / 2, H / 2);
		assertTrue(Integer.toHexString(p), Math.abs(Color.red(p) - Color.blue(p)) < 10);
	}

	@Test
	public void everyListedFilterToolOpensAppliesAndSaves() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		// SATURATION, DRAWING, TEXT, MEME and CROP are left out; other tests cover them.
		for (String tool : new String[] { "ENHANCE", "EFFECTS", "ADJUST", "BRIGHTNESS", "CONTRAST", "SHARPNESS", "RED_EYE", "WHITEN", "BLEMISH" }) {
			View panel = openTool(a, tool);
			assertNotNull(tool, panel);
			// Slider panels are moved to 150, brush tools get a drag, and the rest are button
			// rows.
			if (panel instanceof SeekBar) ((SeekBar) panel).setProgress(150);
			else if (tool.startsWith("RED") || tool.equals("WHITEN") || tool.equals("BLEMISH")) drag(a, 50, 50, 150, 100);
			else {
				ViewGroup row = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
				assertTrue(tool, row.getChildCount() > 0);
				// The first button's label must be a real name, not "undefined".
				assertNotEquals(tool, "undefined", ((Button) row.getChildAt(0)).getText().toString());
				// Clicks the row's last option.
				row.getChildAt(row.getChildCount() - 1).performClick();
			}
			a.findViewById(R.id.feather_apply).performClick();
			waitFor(() -> true);
			// After apply the tool bar must be visible again before the next tool opens.
			assertEquals(tool, View.VISIBLE, a.findViewById(R.id.feather_tools).getVisibility());
		}
		assertNotNull(save(a));
	}

	// J45
	@Test
	public void strokeInTheChosenColourIsOnTheSavedImage() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.DRAWING.name());
		Gallery colours = (Gallery) panel.getChildAt(0);
		// Taps colour slot 3.
		tap(colours.getChildAt(3));
		assertEquals(3, colours.getSelectedItemPosition());
		drag(a, 10, H / 2f, W - 10, H / 2f);
		Bitmap r = save(a);
		// The expected colour is entry 3 of the editor's default colour array.
		int red = a.getResources().getIntArray(R.array.feather_default_colors)[3];
		assertTrue(Integer.toHexString(r.getPixel(W / 2, H / 2)), near(r.getPixel(W / 2, H / 2), red, 40));
		// y 10 lies far above the stroke at 75, so it must still be FILL.
		assertTrue(near(r.getPixel(W / 2, 10), FILL, 6));
	}

	@Test
	public void eraserPaintsTheOriginalBack() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.DRAWING.name());
		drag(a, 10, H / 2f, W - 10, H / 2f);
		// Slot 0 acts as the eraser: a second pass over the same line paints the original back,
		// within 12.
		tap(((Gallery) panel.getChildAt(0)).getChildAt(0));
		drag(a, 10, H / 2f, W - 10, H / 2f);
		assertTrue(near(save(a).getPixel(W / 2, H / 2), FILL, 12));
	}

	@Test
	public void lastEraserSlotStillErasesAfterZoomOnAndOff() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.DRAWING.name());
		drag(a, 10, H / 2f, W - 10, H / 2f);
		Gallery colours = (Gallery) panel.getChildAt(0);
		tap(colours.getChildAt(colours.getChildCount() - 1));
		// The zoom toggle is the third child of the panel's second row; two clicks turn zoom on
		// and then off.
		View zoom = ((ViewGroup) panel.getChildAt(1)).getChildAt(2);
		zoom.performClick();
		zoom.performClick();
		// After the toggle the last slot must still erase over the stroke.
		drag(a, 10, H / 2f, W - 10, H / 2f);
		assertTrue(near(save(a).getPixel(W / 2, H / 2), FILL, 12));
	}

	@Test
	public void inZoomModeADragDoesNotPaint() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup row = (ViewGroup) ((ViewGroup) openTool(a, ToolType.DRAWING.name())).getChildAt(1);
		row.getChildAt(2).performClick();
		drag(a, 10, H / 2f, W - 10, H / 2f);
		// With zoom on, the drag only moves the view, so no pixel differs from FILL.
		assertEquals(0, changedPixels(save(a)));
	}

	// J46
	@Test
	public void stickerPanelOpensItsPacks() throws Exception {
		// Only two tools are listed, and the buttons must keep that order.
		FeatherActivity a = start(960, ToolType.STICKERS.name(), ToolType.DRAWING.name());
		assertEquals(List.of("STICKERS", "DRAWING"), toolButtons(a));
		ViewGroup root = (ViewGroup) openTool(a, ToolType.STICKERS.name());
		// Nested path from the panel root down to the list of sticker packs.
		ViewGroup packs = (ViewGroup) ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(0);
		ViewGroup pack = (ViewGroup) packs.getChildAt(0);
		// The first pack is labelled with the app's own label.
		assertEquals(a.getApplicationInfo().loadLabel(a.getPackageManager()).toString(), ((TextView) pack.getChildAt(1)).getText().toString());
		pack.performClick();
		Gallery stickers = (Gallery) root.getChildAt(1);
		waitFor(() -> stickers.getAdapter() != null);
		assertEquals(View.VISIBLE, stickers.getVisibility());
		// Opening a pack swaps the pack list (GONE) for the sticker gallery (VISIBLE).
		assertEquals(View.GONE, root.getChildAt(0).getVisibility());
		// Waits for a laid-out child with a width, because tap uses that width to aim.
		waitFor(() -> stickers.getChildCount() > 2 && stickers.getChildAt(1).getWidth() > 0);
		tap(stickers.getChildAt(1));
		Bitmap r = save(a);
		// The chosen sticker should cover the centre with its blue.
		assertTrue(Integer.toHexString(r.getPixel(W / 2, H / 2)), near(r.getPixel(W / 2, H / 2), Color.rgb(0, 90, 255), 20)); // circle.png
		// The corner at (5,5) lies outside the sticker and must stay FILL.
		assertTrue(near(r.getPixel(5, 5), FILL, 6));
	}

	// J47
	@Test
	public void textCaptionLandsOnTheSavedImage() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.TEXT.name());
		((EditText) panel.getChildAt(0)).setText("HELLO");
		Bitmap r = save(a);
		int dark = 0;
		// Counts near-black pixels in rows 50 to 99, the middle third; the caption needs more than
		// 50.
		for (int x = 0; x < W; x++) for (int y = H / 3; y < 2 * H / 3; y++) if (near(r.getPixel(x, y), Color.BLACK, 80)) dark++;
		assertTrue("dark " + dark, dark > 50);
	}

	@Test
	public void twoLineCaptionStaysBelowTheTopOfItsBox() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.TEXT.name());
		((EditText) panel.getChildAt(0)).setText("HELLO\nHELLO");
		Bitmap r = save(a);
		int above = 0, inside = 0;
		for (int x = 0; x < W; x++) for (int y = 0; y < H; y++) if (!near(r.getPixel(x, y), FILL, 40)) {
			if (y < H / 3) above++; else inside++;
		}
		// Nothing may change above row 50 (H/3), and over 50 pixels must change below it.
		assertTrue(above + " " + inside, above == 0 && inside > 50);
	}

	@Test
	public void memeCaptionsLandAtTopAndBottom() throws Exception {
		FeatherActivity a = start(960, APP_TOOLS);
		ViewGroup panel = (ViewGroup) openTool(a, ToolType.MEME.name());
		((EditText) panel.getChildAt(0)).setText("TOP");
		((EditText) panel.getChildAt(1)).setText("BOTTOM");
		Bitmap r = save(a);
		int top = 0, bottom = 0, middle = 0;
		for (int x = 0; x < W; x++) for (int y = 0; y < H; y++) if (!near(r.getPixel(x, y), FILL, 40)) {
			// Top is y below 37 (H/4) and bottom is y above 112 (3*H/4); the middle must change
			// less than the top does.
			if (y < H / 4) top++; else if (y > 3 * H / 4) bottom++; else middle++;
		}
		assertTrue(top + " " + bottom + " " + middle, top > 30 && bottom > 30 && middle < top);
	}
}
