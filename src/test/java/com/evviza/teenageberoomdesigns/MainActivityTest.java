/*
 * Builds and starts a fresh main activity under Robolectric for each test, then waits for its
 * startup progress dialog to close. Each test moves the pager or clicks a button and checks the
 * page count, shown drawables, wallpaper, saved file, toasts or launched intents. Every page
 * change and click idles the main looper afterwards, so that posted work has run before the
 * asserts. settle is package-visible so that StartApp can wait the same way.
 */
package com.evviza.teenageberoomdesigns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.evviza.teenageberoomdesigns";

	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void start() throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		// The pager is looked up only after settle, once startup work has finished.
		pager = activity.findViewById(R.id.view_pager);
	}

	/** Runs the main looper until the start's progress dialog has closed. */
	static void settle() throws InterruptedException {
		// Gives up silently after 500 rounds of about 10 ms, roughly five seconds. The real sleep
		// lets background work behind the dialog progress while the looper is idled.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle runs anything posted as the dialog closed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void goTo(int page) {
		pager.setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable shown by the pager's child that stands at the given page. */
	private int shownOnPage(int page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// Pages sit side by side one pager width apart, so with width 480 page 3 has left
			// 1440. Only pages kept as children are found; any other page ends in the
			// AssertionError.
			if (child.getLeft() == page * pager.getWidth()) {
				return shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId();
			}
		}
		throw new AssertionError("no page " + page + " laid out");
	}

	@Test
	public void startShowsFirstOf180PicturesUnderTheAppName() {
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("Retrieving data...", shadowOf(progress).getTitle());
		assertFalse(progress.isShowing());
		assertEquals("Teens Room Styles", activity.getActionBar().getTitle());
		assertEquals(180, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.teenage_1, shownOnPage(0));
	}

	@Test
	public void pagesShowThePicturesInArrayOrder() {
		// With the pager's default offscreen limit of one, pages 89 to 91 are the laid-out
		// children checked below.
		goTo(90);
		for (int page = 89; page <= 91; page++) {
			assertEquals(activity.imageArray[page], shownOnPage(page));
		}
	}

	@Test
	public void stepLeftGoesOneBackAndStaysOnTheFirstPage() {
		goTo(5);
		click(R.id.slideleft);
		assertEquals(4, pager.getCurrentItem());
		goTo(0);
		click(R.id.slideleft);
		// Both step buttons are tested at their end page, where the index must not move past the
		// range 0 to 179.
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void stepRightGoesOneOnAndStaysOnTheLastPage() {
		click(R.id.slideright);
		assertEquals(1, pager.getCurrentItem());
		goTo(179);
		click(R.id.slideright);
		assertEquals(179, pager.getCurrentItem());
	}

	@Test
	public void wallpaperIsTheShownPicture() {
		goTo(7);
		click(R.id.wallpic);
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(activity.imageArray[7]));
		assertEquals("Wallpaper Changed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesTheShownPictureAsJpeg() throws Exception {
		goTo(3);
		click(R.id.savepic);
		File file = new File(Environment.getExternalStorageDirectory(),
				"Teenagers Room Styles/" + activity.imageArray[3] + ".jpg");
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// Every JPEG file begins with the bytes FF D8.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveShowsTheErrorWhenTheFolderCannotBeMade() throws Exception {
		// A plain file with the folder's name stops the folder from being made, so the save fails
		// and its exception text is toasted.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Teenagers Room Styles").createNewFile());
		click(R.id.savepic);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
	}

	@Test
	public void shareOffersTheStoreLinkInAChooser() {
		click(R.id.share);
		// The first activity the click started is popped and expected to be a chooser wrapping the
		// send intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Teens Room Styles", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePage() {
		click(R.id.rating);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(STORE_LINK), view.getData());
	}

	@Test
	public void optionsMenuShowsSettings() {
		// The menu is reached by searching the window's view tree for the action bar's menu view.
		Menu menu = findActionMenuView(activity.getWindow().getDecorView()).getMenu();
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
	}

	/**
	 * Depth-first search that returns the first ActionMenuView met, or null when the tree has
	 * none.
	 */
	private static ActionMenuView findActionMenuView(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ActionMenuView found = findActionMenuView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
