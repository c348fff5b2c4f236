/*
 * Routes taps on the content list by the item's id and view type. A tap opens a time screen, a
 * single-choice screen or a value editor, or, for checkboxes, toggles the value in the activity's
 * parameter map without leaving the list. Before any screen opens, the static shared command data
 * is built if it is still null. The tapped item then travels in the intent under "commandContent".
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.Command.ItemCommandEnum;
import com.example.Command.bean.CommandContent;

class ContentItemClickListener implements AdapterView.OnItemClickListener {

    final ContentAct activity;

    ContentItemClickListener(ContentAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommandContent content = (CommandContent) activity.contentAdapter.getItem(position);
        // Items with id 0 react to nothing.
        if (content.getContentId() == 0) {
            return;
        } else {
            Intent intent = null;
            // The id checks come before the view type checks. Ids -1 and 84 open the time screen
            // whatever their type, and id 1 opens the choice screen, so an item typed "checkbox"
            // with id 84 still opens the time screen.
            if (content.getContentId() == -1 ||
                    content.getContentId() == 84 || content.getViewType().equals("time") || content.getViewType().equals("date")) {
                intent = new Intent(activity.context, TimeAct.class);
            } else if (content.getContentId() == 1 || content.getViewType().equals("radio")) {
                intent = new Intent(activity.context, SentTypeAct.class);
            } else if (content.getViewType().equals("checkbox")) {
                // The key is the item id. A present key is removed, and an absent one is stored
                // with the item's real value. The adapter then redraws its checks from the whole
                // map, and the early return skips opening a screen.
                if (activity.paramValues.containsKey(content.getContentId())) {
                    activity.paramValues.remove(content.getContentId());
                } else {
                    activity.paramValues.put(content.getContentId(), content.getRealValue());
                }
                activity.contentAdapter.setCheckedMap(activity.paramValues);
                return;
            } else {
                intent = new Intent(activity.context, SetValue.class);
            }
            // The field is static, so it is built only on the first tap that opens a screen. Later
            // taps, even on other items, reuse it.
            if (ContentAct.sharedCommands == null) {
                ContentAct.sharedCommands = new ItemCommandEnum(activity.getResources(), activity).getCommandContent(
                        content);
            }
            intent.putExtra("commandContent", content);
            activity.startActivity(intent);
        }
    }
}
