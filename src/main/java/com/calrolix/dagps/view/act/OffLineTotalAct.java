/*
 * Screen listing offline cars. The AccountRequest is created in initContent so it exists when
 * initView binds the list, sets the adapter and asks it to load offline cars. Results come back
 * through renderList, which switches the empty-data view and passes the items to the adapter.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.ListRenderer;
import com.calrolix.dagps.adapter.OfflineUserAdapter;
import com.calrolix.dagps.presenter.AccountRequest;

import java.util.List;

public class OffLineTotalAct extends BaseActMotionFinish  implements ListRenderer  {

    private ListView listView;
    private OfflineUserAdapter adapter;
    private LinearLayout emptyView;
    private AccountRequest presenter;
    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentLayout(R.layout.act_offline_stop);
        // Must exist before initView, which calls loadOfflineCars on it.
        presenter=new AccountRequest(this,this);
    }
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initTitleBar();
        setTitleText(getString(R.string.str_offline_total));
        listView = (ListView) findViewById(R.id.lv_offline_stop);
        emptyView= (LinearLayout) findViewById(R.id.ll_no_data);
        adapter = new OfflineUserAdapter(this, listView);
        listView.setAdapter(adapter);
        // The request is made only after the adapter is set, so renderList has an adapter to fill.
        presenter.loadOfflineCars();
    }


    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void renderList(List<?> items) {
        // items must not be null; e.g. an empty list shows the no-data layout, and three items
        // hide it and fill the list.
        emptyView.setVisibility(items.size()==0?View.VISIBLE:View.GONE);
        adapter.setItems(items);
    }
}
