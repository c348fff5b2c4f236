/*
 * Supplies a ViewPager with a fixed list of page views. With more than one page it makes the pager
 * seem endless, and it maps every pager position back to a page by taking the position modulo the
 * list size.
 */
package com.calrolix.dagps.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter
{
	private List<View> pages;

	public BannerPagerAdapter(List<View> advertisings)
	{
		pages = advertisings;
	}

	@Override
	public int getCount()
	{
		if (pages.size() > 1)
		{
			// A count far beyond the page count lets the pager keep scrolling in one direction.
			// For example, with three pages, position 7 shows page 1.
			return Integer.MAX_VALUE;
		}
		else
		{
			return pages.size();
		}
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position)
	{
		try
		{
			// A view can have only one parent, so a page still attached from an earlier wrapped
			// position is detached before it is added again.
			if (pages.get(position % pages.size()).getParent() == null)
			{
				((ViewPager) parent).addView(pages.get(position % pages.size()), 0);
			}
			else
			{
				((ViewGroup) pages.get(position % pages.size()).getParent()).removeView(pages.get(position % pages
						.size()));
				((ViewPager) parent).addView(pages.get(position % pages.size()), 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return pages.get(position % pages.size());
	}

	@Override
	public void destroyItem(ViewGroup parent, int position, Object obj)
	{
		parent.removeView(pages.get(position % pages.size()));
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself, so identity decides the match.
		return view == object;
	}
}
