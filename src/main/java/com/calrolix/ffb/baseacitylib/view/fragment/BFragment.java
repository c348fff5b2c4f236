/*
 * Base Fragment that drives the AboutHandler setup sequence. onCreateView inflates the subclass
 * layout, then onActivityCreated calls initData, initViews, initListeners and loadData in that
 * order, so views found in initViews can be used in later steps. hostActivity is set on attach and
 * on view creation, cleared on detach, and returned by getContext. Helpers find views in rootView,
 * wire title-bar buttons whose clicks go through FragmentClickListener, and append layouts to a
 * bottom container. onDestroyView releases a lazily created CallConfirmListener.
 */
package com.calrolix.ffb.baseacitylib.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.ffb.baseacitylib.R;
import com.calrolix.ffb.baseacitylib.contract.AboutHandler;
import com.calrolix.ffb.baseacitylib.contract.CallCancelListener;
import com.calrolix.ffb.baseacitylib.contract.CallConfirmListener;

public abstract class BFragment extends Fragment implements AboutHandler {
    protected CallConfirmListener disposable;
    protected View rootView;
    protected Activity hostActivity;
    private TextView titleView;
    private Button backButton;
    private Button carButton;
    /**
     * Passed to onRefresh when a refresh, car or save button is clicked. It is package-private and
     * stays 0 unless code in this package sets it.
     */
    int refreshType = 0;
    /**
     * One listener is shared by every button the init helpers wire up, and it dispatches on the
     * clicked view's id.
     */
    View.OnClickListener clickListener = new FragmentClickListener(this);

    @Override
    public Activity getContext() {
        // Returns null before onAttach and after onDetach.
        return hostActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        initViews(savedInstanceState);
        initListeners();
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A getLayoutId of 0 falls back to the shared act_base layout. getLayoutId is called
        // twice, so it must return the same value both times.
        rootView = inflater.inflate((getLayoutId() != 0) ? getLayoutId() : R.layout.act_base, null);
        hostActivity = getActivity();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getDisposable creates the listener if needed, so this call never sees null; with
        // CallCancelListener the release itself is empty.
        getDisposable().release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    @Override
    public void loadData() {//数据加载

    }

    /**
     * find views
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // rootView is null before onCreateView, so calling this earlier throws. The cast is
        // unchecked, so a wrong T fails with ClassCastException at the caller's assignment.
        return (T) this.rootView.findViewById(id);
    }

    //****初始化按钮*********************************************************************************************************************************************************************************
    public Button initBackButton() {
        // The inflated layout must contain btn_back_title1; otherwise findView returns null and
        // the next line throws.
        backButton = findView(R.id.btn_back_title1);
        backButton.setOnClickListener(clickListener);
        return backButton;
    }

    //****显示标题*********************************************************************************************************************************************************************************
    public TextView showTitle(String title) {
        titleView = findView(R.id.tv_title_function);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return titleView;
    }

    //****添加模块*********************************************************************************************************************************************************************************
    public View addBottomView(int layoutID) {
        FrameLayout mybottom = findView(R.id.base_other_bottom);
        // Uses getActivity, so this must run while the fragment is attached.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View totalView = inflater.inflate(layoutID, null);
        mybottom.addView(totalView);
        return totalView;
    }

    protected CallConfirmListener getDisposable() {
        if (disposable == null) {
            // Created on first use and then reused for later calls.
            disposable = CallCancelListener.create(getActivity());
        }
        return disposable;
    }

    /**
     * launch activity
     *
     * @param extras 传输的值
     * @param clz    目标页面
     */
    public void startActivityWithExtras(Context mContext, Class<?> clz, Intent extras) {
        Intent intent = new Intent(mContext, clz);
        // Only the Bundle of extras is copied from the given Intent, and its action, data and
        // flags are ignored. A null Intent, or one without extras, starts the target with no
        // extras.
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        mContext.startActivity(intent);
    }

    public final void runOnUi(Runnable action) {
        getActivity().runOnUiThread(action);
    }
    public Button initCarButton()
    {
        // Clicks on this button go to onRefresh with refreshType rather than to a separate
        // handler.
        carButton=findView(R.id.tv_car_num);
        carButton.setVisibility(View.VISIBLE);//显示
        carButton.setOnClickListener(clickListener);
        return carButton;
    }

}
