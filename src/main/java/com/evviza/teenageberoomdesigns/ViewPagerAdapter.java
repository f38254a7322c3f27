/*
 * Supplies a pager with one stretched full-page image view for each drawable id it was given. The
 * pager asks getCount for the page range and calls instantiateItem for each page it lays out,
 * which builds a view and adds it to the container. isViewFromObject then matches that view to its
 * page, and destroyItem removes it once the page leaves. The three page change callbacks do
 * nothing.
 */
package com.evviza.teenageberoomdesigns;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages through the given drawable ids in their order, one image view a page, and is also the
 * pager's page change listener.
 */
public class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	Context context;
	int imageArray[];

	public ViewPagerAdapter(Context context, int imageArray[]) {
		this.context = context;
		this.imageArray = imageArray;
	}

	@Override
	public int getCount() {
		// The array is kept by reference, so a change to it shows on pages built afterwards;
		// positions passed in always run from 0 to length minus one.
		return imageArray.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		// FIT_XY stretches each picture to the page size, ignoring its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(imageArray[position]);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity is the right match.
		return view == object;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
