/*
 * Mileage statistics chart. initCreate sets the layout and creates the TimePickerDialog presenter.
 * initViews gives the right button a filtered refresh icon, draws an empty chart for today and
 * requests today's mileage. The presenter hands back a list and its date through showMileage,
 * which redraws the chart; the right button reopens the time picker to choose another date.
 */
package com.calrolix.dagps.view.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.MileageView;
import com.calrolix.dagps.presenter.TimePickerDialog;
import com.example.ZhongxingLib.entity.Mileage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.achartengine.GraphicalView;

/**
 * 里程统计
 */
public class MileageChartAct extends BaseActMotionFinish implements MileageView {
    private GraphicalView chartView;
    private TextView timeText;
    private TimePickerDialog mileagePresenter;

    /**
     * Draws the original into a new ARGB_8888 bitmap of the same size through a color-matrix
     * filter. cm.set(a) replaces the saturation-0 matrix, so the array alone defines the filter.
     */
    public static final Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        float a[] = new float[]{255, 0, 0, 0, 0, 0, 255, 0, 0, 0, 0, 0, 255,
                0, 0, 0, 0, 0, 1, 0};
        cm.set(a);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    public static Drawable toDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public void onRightClick(int type) {
        mileagePresenter.showTimePicker();
    }

    @Override
    public void showMileage(List<Mileage> mileages, String date) {
        // Each value is formatted to two decimals with '.' forced as the separator, so
        // Double.parseDouble can read it in any locale; 3.456 becomes "3.46" and then 3.46.
        String[] titles = new String[]{getString(R.string.str_mile) + "(km)"};
        LinkedHashMap<String, Double> linkedList = new LinkedHashMap<String, Double>();
        DecimalFormat df = new DecimalFormat("#0.00");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(decimalFormatSymbols);
        for (Mileage mileage : mileages) {
            String filterValue = df.format(mileage.getMil());
            // The LinkedHashMap keeps the list order on the chart. A repeated full name keeps its
            // first position but takes the later value.
            linkedList
                    .put(mileage.getFullname(), Double.parseDouble(filterValue));
        }
        timeText.setText(date);
        chartView.setValue(titles, date, linkedList);
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentLayout(R.layout.act_mileage_chart);
        mileagePresenter = new TimePickerDialog(this, this);
    }

    @Override
    public void initViews() {
        initBackButton();
        setTitleText(getString(R.string.str_mile_total));
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_refreshime);
        bm = toGrayscale(bm);
        Drawable background = toDrawable(bm, this);

        // Right button shows the filtered icon; pressing it opens the time picker.
        getRightButton().setBackgroundDrawable(background);

        chartView = (GraphicalView) findViewById(R.id.test);
        timeText = (TextView) findViewById(R.id.tv_chart_time);
        String[] titles = new String[]{getString(R.string.str_mile) + "(km)"};
        LinkedHashMap<String, Double> linkedList = new LinkedHashMap<String, Double>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence +1. Month and day are not zero-padded, so March 5
        // gives "-3-5".
        String today = "" + calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DATE);
        chartView.setValue(titles, today, linkedList);
        timeText.setText(today);
        // The chart starts empty and is refilled when showMileage returns today's data.
        mileagePresenter.sendRequest(today);
    }

    @Override
    public void initData() {

    }
}
