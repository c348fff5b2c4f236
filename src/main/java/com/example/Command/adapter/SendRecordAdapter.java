/*
 * Lists sent-command records in item_send_record rows, each with the command's name, send time and
 * send status. getView finds the command in the CommandManager singleton by matching its
 * "command_action" value to the record's Describe. It then picks the status text and color from
 * IsOK and shows a tip marker when the record has a message. setRecords copies the given records
 * into the adapter's own list.
 */
package com.example.Command.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.timepicker.util.DateUtils2;
import com.example.Command.R;
import com.example.Command.manager.CommandManager;
import com.example.Command.bean.Command;
import com.example.Command.dialog.ResourceLoader;
import com.example.Command.entity.SendCmdRecord;

import java.util.ArrayList;
import java.util.List;

public class SendRecordAdapter extends BaseAdapter {

    private List<SendCmdRecord> records;
    private final Context context;
    private final LayoutInflater inflater;
    private CommandManager commandStore;

    public SendRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        commandStore = CommandManager.getInstance();

    }

    /**
     * Empties the list without notifying observers; setRecords notifies after refilling it.
     */
    public void clear() {
        records.clear();
    }

    public void setRecords(List<SendCmdRecord> records) {
        // A null list is ignored and the current rows stay as they are.
        if (records == null)
            return;
        clear();
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendRecordViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new SendRecordViewHolder();
            convertView = inflater.inflate(R.layout.item_send_record, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_commandname);
            viewHolder.tipView = (View) convertView.findViewById(R.id.ll_msg_tip);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_send_statu);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_send_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SendRecordViewHolder) convertView.getTag();
        }

        SendCmdRecord record = records.get(position);

        // The row's name comes from this lookup, so each Describe must match a known command.
        Command command = commandStore.findCommand("command_action", record.Describe);
        String statusText = "";
        int color;
        // IsOK is compared as text: "True" means success, "False" means failure, and any other
        // value is shown as waiting to send, each with its own opaque text color.
        if (record.IsOK.equals("True")) {
            statusText = ResourceLoader.getInstance().getLocalizedString(context, "str_send_success");
            color = 0xFF27916F;
        } else if (record.IsOK.equals("False")) {
            statusText = ResourceLoader.getInstance().getLocalizedString(context, "str_send_fail");
            color = 0xFFC93F45;
        } else {
            statusText = ResourceLoader.getInstance().getLocalizedString(context, "str_wait_send");
            color = 0xFF202020;
        }
        viewHolder.setStatusColor(color);
        if (TextUtils.isEmpty(record.Msg)) {
            // INVISIBLE rather than GONE keeps the tip's space, so rows line up whether or not a
            // message exists.
            viewHolder.tipView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tipView.setVisibility(View.VISIBLE);
        }
        viewHolder.statusView.setText(statusText);
        viewHolder.timeView.setText(DateUtils2.getInstance().formatDate(record.SendTime, "yyyy-MM-dd HH:mm:ss"));
        viewHolder.nameView.setText(command.getCommandNameRes());
        return convertView;
    }

    class SendRecordViewHolder {
        TextView nameView, timeView, statusView;
        View tipView;

        /**
         * Applies one color to the status, time and name texts together, so the whole row reflects
         * the send state.
         */
        void setStatusColor(int color) {
            statusView.setTextColor(color);
            timeView.setTextColor(color);
            nameView.setTextColor(color);
        }
    }
}
