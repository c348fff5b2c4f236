/*
 * Backs a grid of main menu buttons built by MainMenuEnum from a BMUserTypeConfig, which is either
 * a freshly built one or one passed to loadMenusFor. Each cell shows the icon and label looked up
 * by the item's decimal code. Code 4 also gets an alarm badge when AppPreferences reports an
 * alarm. While selected is true, the cell at selectedPosition shows a remove button on a grey
 * background. The constructor registers a MenuReceiver for the "notify" action, which redraws the
 * grid when that broadcast arrives; getReceiver returns it so the caller can unregister it.
 */
package com.calrolix.dagps.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrolix.dagps.R;
import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.enums.MainMenuEnum;
import com.calrolix.dagps.util.AppPreferences;
import com.calrolix.dagps.view.view.ViewFinder;
import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * menu适配器
 */
public class MenuAdapter extends BaseAdapter {


    private List<MainMenu> menuItems = new ArrayList<MainMenu>();
    private Context context;
    private LayoutInflater inflater;
    private MenuReceiver receiver = new MenuReceiver();
    /**
     * selected and selectedPosition together mark the one cell in edit mode; the initial -1
     * matches no position.
     */
    boolean selected = false;
    int selectedPosition = -1;
    private MenuListener listener = null;

    public MenuAdapter(Context context) {
        this.context = context;
        // loadMenus does not touch the inflater, so calling it before the inflater is assigned is
        // fine.
        this.loadMenus();
        this.inflater = LayoutInflater.from(context);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("notify");

        // The receiver stays registered on this context until it is unregistered through the
        // instance that getReceiver returns.
        context.registerReceiver(receiver, filter);
    }

    public void loadMenus() {
        this.menuItems.clear();
        // The default config is built here, whereas loadMenusFor uses the config the caller
        // supplies.
        BMUserTypeConfig config=new BMUserTypeConfig();
        this.menuItems.addAll(MainMenuEnum.getMainMenus(context,config));
        this.notifyDataSetChanged();
    }

    public void loadMenusFor(BMUserTypeConfig bmUserTypeConfig){
        this.menuItems.clear();
        this.menuItems.addAll(MainMenuEnum.getMainMenus(context,bmUserTypeConfig));
        this.notifyDataSetChanged();
    }

    public MenuReceiver getReceiver() {
        return receiver;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public MainMenu getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview_main, null);
            holder = new MenuViewHolder();
            holder.button = (Button) ViewFinder.find(convertView, R.id.btn_gridview_item);
            holder.alarmTip = (ImageView) ViewFinder.find(convertView, R.id.alerm_tip_main);
            holder.removeButton = (ImageView) ViewFinder.find(convertView, R.id.grid_item_remove);
            holder.longClickLayout = (RelativeLayout) ViewFinder.find(convertView, R.id.rl_longclick);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // A recycled view whose tag is not a complete holder is returned unchanged rather than
        // filled in.
        if (holder == null || holder.removeButton == null) {
            return convertView;
        }

        final MainMenu item = menuItems.get(position);
        if(AppPreferences.isAlarmExisted(context)&&item.decimal==4){
            holder.alarmTip.setVisibility(View.VISIBLE);
        }else{
            holder.alarmTip.setVisibility(View.GONE);
        }
        // The returned map holds the drawable under key 1 and the string resource under key 2. A
        // -1 under key 1 falls back to the car_locatin drawable and the home_cheliangweizhi text.
        final HashMap<Integer, Integer> name = MainMenuEnum.getName(item.decimal);
        if (name.get(1) == -1) {
            holder.button.setBackgroundResource(R.drawable.car_locatin);
            holder.button.setText(context.getString(R.string.home_cheliangweizhi));
        } else {
            holder.button.setBackgroundResource(name.get(1));
            holder.button.setText(context.getString(name.get(2)));
        }

        // A recycled cell may still show the edit state of the cell it held before, so both
        // branches set the visibility and the background explicitly.
        holder.removeButton.setVisibility(View.GONE);
        if (position == selectedPosition && selected) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.longClickLayout.setBackgroundColor(Color.GRAY);
        } else {
            holder.removeButton.setVisibility(View.GONE);
            holder.longClickLayout.setBackgroundResource(R.drawable.bg_gv);
        }

        return convertView;
    }


    class MenuViewHolder {
        Button button;
        ImageView removeButton;
        ImageView alarmTip;
        RelativeLayout longClickLayout;
    }

    /**
     * menu监听接口
     */
    public interface MenuListener {

    }

    public class MenuReceiver extends BroadcastReceiver {

        MenuReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "notify" action registered in the constructor leads to a redraw.
            if (intent.getAction().equals("notify")) {
                MenuAdapter.this.refresh();
            }
        }
    }

}
