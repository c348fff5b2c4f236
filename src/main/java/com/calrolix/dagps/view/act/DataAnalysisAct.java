/*
 * Shows data-analysis entries in a ListView backed by DataAnalysisAdapter, and passes item taps to
 * a DataAnalysisItemClickListener built with this activity. The title-button and listener hooks
 * are left empty.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrolix.dagps.BaseAct;
import com.calrolix.dagps.R;

public class DataAnalysisAct extends BaseAct {

    private ListView listView;
    com.calrolix.dagps.ui.adapter.DataAnalysisAdapter adapter;

    @Override
    public void onTitleButtonClick(int action) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_dataanalysis);
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(getString(R.string.str_data_analysis));

        listView = (ListView) findViewById(R.id.listView_dataanalysis);
        adapter = new com.calrolix.dagps.ui.adapter.DataAnalysisAdapter(this);
        listView.setAdapter(adapter);

        // itemClickListener is a field set when the activity is constructed, so it already exists
        // when initViews runs.
        listView.setOnItemClickListener(itemClickListener);
    }

    //自定义的点击监听事件
    private AdapterView.OnItemClickListener itemClickListener = new DataAnalysisItemClickListener(this);



    @Override
    public void initListeners() {

    }
}
