/*
 * Builds styled TextView text from segments added in order, each with its own pixel size and
 * colour. applyTo joins all segment texts, then walks the segments again with a running offset so
 * each span covers exactly that segment's characters. Segments are never removed, so a second
 * applyTo call renders the same accumulated text again.
 */
package com.calrolix.dagps.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class ClickableTextBuilder {

	private List<TextSegment> segments = new LinkedList<TextSegment>();

	private Context context;

	public ClickableTextBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Multiplies dp by screen density and rounds to the nearest pixel. For example, 14 dp at
	 * density 1.5 gives (int)(21 + 0.5) = 21, and 13 dp at 1.5 gives (int)(19.5 + 0.5) = 20.
	 */
	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) ((dp * scale) + 0.5f);
	}

	public ClickableTextBuilder addSegment(String text, int textSizeDp,
			int textColor) {
		// Null text is skipped and the builder is still returned, so chained calls carry on.
		if (text == null)
			return this;

		TextSegment textSegment = new TextSegment();
		textSegment.text = text;
		// Converted to pixels now, with this builder's context, not when the text is applied.
		textSegment.textSize = dpToPx(context, textSizeDp);
		textSegment.color = textColor;

		segments.add(textSegment);

		return this;
	}

	public void applyTo(TextView textView) {
		StringBuilder builder = new StringBuilder();

		for (TextSegment segment : segments) {
			builder.append(segment.text);
		}

		SpannableStringBuilder spannable = new SpannableStringBuilder(builder);
		// Start offset of the current segment in the joined text; segments "ab" and "cde" get the
		// ranges 0–2 and 2–5.
		int pos = 0;

		for (TextSegment segment : segments) {
			if (segment.clickListener != null) {
				// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a segment's end take on that
				// segment's spans.
				spannable.setSpan(
						new ListenerClickableSpan(segment.clickListener), pos,
						pos + segment.text.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			spannable.setSpan(
					new ForegroundColorSpan(segment.color),
					pos, pos + segment.text.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			spannable.setSpan(
					new AbsoluteSizeSpan(segment.textSize),
					pos, pos + segment.text.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			pos += segment.text.length();
		}

		// LinkMovementMethod passes touches to ClickableSpan; without it, click spans would not
		// respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(spannable);
	}

	private class TextSegment {
		public String text;
		public int textSize;
		public int color;
		public View.OnClickListener clickListener;
	}

	private static class ListenerClickableSpan extends ClickableSpan {

		private View.OnClickListener listener;

		public ListenerClickableSpan(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			// Clicks on a span with no listener are ignored.
			if (listener != null)
				listener.onClick(view);
		}

		// Keeps the segment's own style instead of the default link style.
		@Override
		public void updateDrawState(TextPaint ds) {
		}
	}
}
