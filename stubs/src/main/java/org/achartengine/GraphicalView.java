// Stand-in for achartengine's GraphicalView (a renderer): keeps the chart the app hands it (series
// titles, the date and the values by name), readable back, and draws them as plain bars.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * achartengine's GraphicalView is built from a Context and an AbstractChart and draws that chart;
 * this view is built from a Context alone and draws whatever setValue last stored.
 */
public class GraphicalView extends View {
    private String[] titles = new String[0];
    private String date = "";
    private LinkedHashMap<String, Double> values = new LinkedHashMap<>();

    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(String[] titles, String date, LinkedHashMap<String, Double> values) {
        this.titles = titles.clone();
        this.date = date;
        this.values = new LinkedHashMap<>(values);
        invalidate();
    }

    public String[] getTitles() {
        return titles.clone();
    }

    public String getDate() {
        return date;
    }

    public LinkedHashMap<String, Double> getValues() {
        return new LinkedHashMap<>(values);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24);
        float top = 40;
        canvas.drawText((titles.length > 0 ? titles[0] + "  " : "") + date, 10, 30, paint);
        if (values.isEmpty()) {
            return;
        }
        double max = 0;
        for (Double v : values.values()) {
            max = Math.max(max, v != null ? v : 0);
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(values.entrySet());
        float rowHeight = Math.max(1, (getHeight() - top) / entries.size());
        float labelWidth = getWidth() / 3f;
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, Double> entry = entries.get(i);
            double v = entry.getValue() != null ? entry.getValue() : 0;
            float y = top + i * rowHeight;
            canvas.drawText(entry.getKey() + " " + v, 10, y + rowHeight * 0.6f, paint);
            float barWidth = max > 0 ? (float) ((getWidth() - labelWidth - 10) * v / max) : 0;
            canvas.drawRect(labelWidth, y + rowHeight * 0.2f, labelWidth + barWidth, y + rowHeight * 0.8f, paint);
        }
    }
}
