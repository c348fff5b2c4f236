/*
 * ScrollView meant to report reaching the top, reaching the bottom and scrolling to an
 * OnScrollStateListener. The constructors install nothing. Only getView(), called once the single
 * child exists, attaches the ScrollTouchListener and creates the ScrollStateHandler. Until getView
 * succeeds, no scroll state is tracked.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 *  此View用来监听滚动状态，当ScrollY 为零时说明此时滚动位于view的顶部，当ScrollY为child.getHeight - Screen.height 时位于底部
 * 
 */
public class LazyScrollView extends ScrollView {

	public interface OnScrollStateListener {
		public void onScrollToTop();
		public void onScrollToBottom();
		public void onScrolling();
	}

	/**  滚动状态监听 */
	OnScrollStateListener scrollListener;

	/**在onTouch事件中监听滚动状态 */
	OnTouchListener touchListener = new ScrollTouchListener(this);

	View contentView;
	Handler scrollHandler;

	/**
	 * 用于通过xml布局实例化view对象
	 * 
	 * @param context
	 * @param attrs
	 */
	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 设置触摸监听并创建滚动状态Handler
	 */
	private void initListeners() {
		this.setOnTouchListener(touchListener);
		scrollHandler = new ScrollStateHandler(this);
	}

	/**
	 * 此方法用于获取滚在垂直方向滚动过的距离 return: 当前可视 视图 的顶部到总体视图的顶部的高度
	 */
	@Override
	public int computeVerticalScrollOffset() {
		// Behaviour is unchanged. The override only widens View's protected method to public so
		// that code outside the subclass can read the offset.
		return super.computeVerticalScrollOffset();
	}

	/**
	 * 此方法用于获取滚动条滚动的范围 return: 当ScrollY为零时，offset为零; 当ScrollY最大的时候,range ==
	 * contentView.getHeight()(mContentView是唯一的一个子视图)
	 */
	@Override
	public int computeVerticalScrollRange() {
		// This also only widens access to public for reading the full content height.
		return super.computeVerticalScrollRange();
	}

	/**
	 * 用于通过xml布局实例化view对象
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 获取整个视图 说明mContentView是指只有一个子节点的ScrollView,通过他的引用来计算各种状态
	 */
	public void getView() {
		// With no child yet, nothing is installed and getView must be called again later. Each
		// successful call creates a new handler.
		contentView = getChildAt(0);
		if (contentView != null)
			initListeners();
	}

	/**
	 * 添加一个自定义的监听事件
	 * 
	 * @param scrollListener
	 */
	public void setOnScrollListener(OnScrollStateListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 用于在代码中实例化view对象
	 * 
	 * @param context
	 */
	public LazyScrollView(Context context) {
		super(context);
	}

}
