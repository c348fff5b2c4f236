/*
 * Binds a list of CommandContent items to item_command_content_list rows. Each row shows a key
 * text and then either a value text or, for "checkbox" rows, a check marker whose visibility
 * depends on checkedMap. The value is masked when the value type is 1, and it is replaced by the
 * constructor's defaultValue when the content id is 0. The item list can be adopted by reference
 * or refilled in place, and setCheckedMap redraws the rows after a new selection map arrives.
 */
package com.example.Command.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Command.R;
import com.example.Command.bean.CommandContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandContentAdapter extends BaseAdapter {

    private List<CommandContent> contents;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Content ids that currently carry a check marker; getView reads only the keys, never the
     * String values.
     */
    HashMap<Integer, String> checkedMap = new HashMap<>();
    /**
     * Text shown instead of the item value on any row whose content id is 0.
     */
    private String defaultValue;

    public CommandContentAdapter(Context context, String defaultValue) {
        this.context = context;
        contents = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.defaultValue = defaultValue;
    }

    public List<CommandContent> getContents() {
        return contents;
    }

    public void setCheckedMap(HashMap<Integer, String> checkedMap) {
        this.checkedMap = checkedMap;
        this.notifyDataSetChanged();
    }

    /**
     * Copies the items into the list the adapter currently holds; after setContents, that list is
     * the caller's own.
     */
    public void replaceContents(List<CommandContent> contents) {
        this.contents.clear();
        this.contents.addAll(contents);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later edits to it show on the next redraw without another
     * call.
     */
    public void setContents(List<CommandContent> contents) {
        this.contents = contents;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ContentViewHolder();
            convertView = inflater.inflate(R.layout.item_command_content_list, null);
            viewHolder.keyView = (TextView) convertView.findViewById(R.id.tv_commandkey);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tv_commandvalue);
            viewHolder.checkBoxView = (TextView) convertView.findViewById(R.id.textView);
            // The layout's original background is saved once per inflated row, so a non-checkbox
            // row can restore it after a recycled view was given the btn_check background.
            viewHolder.checkBoxBackground = viewHolder.checkBoxView.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContentViewHolder) convertView.getTag();
        }

        CommandContent content = contents.get(position);
        viewHolder.keyView.setText(content.getNameResKey());
        // Both branches set a transformation method because a recycled row may still carry the
        // masking from a previous item.
        if (content.getValueType() == 1) {
            viewHolder.valueView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            viewHolder.valueView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if(content.getContentId() == 0){
            viewHolder.valueView.setText(defaultValue);
        }else{
            viewHolder.valueView.setText(content.getValue());
        }
        if (content.getViewType().equals("checkbox")) {
            viewHolder.valueView.setVisibility(View.GONE);
            // For example, if checkedMap has key 5, content id 5 shows btn_check and content id 6
            // hides the marker; an empty map hides it on every checkbox row.
            if (checkedMap.size() == 0 || !checkedMap.containsKey(content.getContentId())) {
                viewHolder.checkBoxView.setVisibility(View.GONE);
            } else {
                viewHolder.checkBoxView.setBackgroundResource(R.drawable.btn_check);
                viewHolder.checkBoxView.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.valueView.setVisibility(View.VISIBLE);
            viewHolder.checkBoxView.setBackgroundDrawable(viewHolder.checkBoxBackground);
            viewHolder.checkBoxView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ContentViewHolder {
        TextView keyView;
        TextView valueView;
        TextView checkBoxView;
        Drawable checkBoxBackground;
    }
}
