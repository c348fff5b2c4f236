/*
 * Lists alarm records of one classification with a two-option radio filter. The classify extra
 * picks the keyword given to AlarmListAdapter. RecordController delivers the records through
 * onItems, and radio changes go to AlarmTotalCheckedListener.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ItemsCallback;
import com.calrolix.dagps.adapter.AlarmListAdapter;
import com.calrolix.dagps.presenter.RecordController;

import java.util.List;

public class AlarmTotalAct extends BaseActMotionFinish implements ItemsCallback {

    /**
     * The default of 5 is used when the intent lacks the classify extra.
     */
    int classify = 5;
    private ListView listView;
    private RadioButton classifyRadioOne;
    private RadioButton classifyRadioOther;
    private LinearLayout emptyLayout;
    private AlarmListAdapter adapter;
    RecordController presenter;
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new AlarmTotalCheckedListener(this);

    @Override
    public void onCodeReceived(int code) {

    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        setContentLayout(R.layout.act_offline_stop);
        presenter = new RecordController(AlarmTotalAct.this, this);
        classify = getIntent().getIntExtra("classify", 5);
    }

    @Override
    public void initView() {
        showBackButton();
        RadioGroup radioGroup = initRadioGroup("");
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        classifyRadioOne = (RadioButton) radioGroup.findViewById(R.id.rb_one);
        classifyRadioOther = (RadioButton) radioGroup.findViewById(R.id.rb_other);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        listView = (ListView) findViewById(R.id.lv_offline_stop);
        adapter = new AlarmListAdapter(AlarmTotalAct.this,listView);
        // 3 selects the defence alarm keyword, 5 the power failure keyword, and any other value
        // the abscission alarm keyword, so classify 4 gets the abscission text.
        if (classify == 3) {
            adapter.setKeyword(getString(R.string.str_defence_alarm));
        } else if (classify == 5) {
            adapter.setKeyword(getString(R.string.str_power_failure));
        } else {
            adapter.setKeyword(getString(R.string.str_abscission_alarm));
        }
        listView.setAdapter(adapter);

        // The listener is attached before this call, so checking rb_one fires it if rb_one was not
        // already checked in the layout.
        classifyRadioOne.setChecked(true);

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onItems(List<?> items) {
        // An empty list shows the no-data layout and a non-empty one hides it; the adapter
        // receives the list in both cases.
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        adapter.setAlarms(items);
    }


}
