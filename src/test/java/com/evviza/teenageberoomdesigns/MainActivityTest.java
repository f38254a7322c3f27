package com.evviza.teenageberoomdesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void start() throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		pager = (ViewPager) activity.findViewById(R.id.view_pager);
	}

	/** Runs the main looper until the start's progress dialog has closed. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void goTo(int page) {
		pager.setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable shown by the pager's child that stands at the given page. */
	private int shownOnPage(int page) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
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
		goTo(90);
		for (int page = 89; page <= 91; page++) {
			assertEquals(activity.imageArra[page], shownOnPage(page));
		}
	}
}
