/*
 * Shows chat records as left bubbles (not from the user) or right bubbles (from the user), and
 * plays voice messages through one shared MediaPlayer. For each voice record (info type "0"),
 * getView calls downloadVoiceIfNeeded, which fetches a missing file into the "/rec/" folder and
 * then reads its duration. updateDuration writes that duration to the record, the voice cache and
 * the bound TextView. Tapping a voice bubble runs playRecord, which toggles playback and remembers
 * the playing record and view so stopPlayback and refreshPlayingState can reset the animation and
 * the flags. releasePlayer should be the last playback call.
 */
package com.example.Command.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.dynamicload.entity.UserInfo;
import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.Command.R;
import com.example.Command.db.dao.MessageRecordStore;
import com.example.Command.dialog.AppInfo;
import com.example.Command.entity.MultimediaRecord;
import com.example.Command.net.FileDownloader;
import com.galdeno.dao.factory.DaoFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<MultimediaRecord> records;
    private Context context;
    private LayoutInflater inflater;

    /**
     * One player serves every row, so starting a voice first stops whichever one is playing.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * Frame animation of the bubble last passed to startAnimation; stopPlayback stops it.
     */
    private AnimationDrawable animation;
    /**
     * Record and view of the last voice started by playRecord; they are not cleared when playback
     * ends, which is why getView also checks player.isPlaying().
     */
    MultimediaRecord playingRecord;
    private MessageRecordStore voiceCache;
    View playingView;


    public MessageAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // The voice cache exists only when a user with a non-empty userId is known; its store is
        // keyed by userId followed by macId. Otherwise voiceCache stays null.
        UserInfo userInfo = AppInfo.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
            String tableName = userInfo.macId;
            voiceCache = DaoFactory.getInstance(context).getDao(MessageRecordStore.class,
                    MultimediaRecord.class, userInfo.userId + tableName);
        }

    }

    /**
     * Stopping before starting makes an animation that was already running restart from its first
     * frame.
     */
    private void startAnimation(View view) {
        view.setBackgroundResource(R.drawable.playing_rec_voice);
        animation = (AnimationDrawable) view.getBackground();
        animation.stop();
        animation.start();
    }

    /**
     * If the voice file is not on disk, a tap only starts the download and returns; playing it
     * needs another tap once the file exists.
     */
    private void playRecord(final MultimediaRecord record, final View view) {
        final String fileName = record.getContent();
        String voicePath = "";
        try {
            voicePath = getVoicePath(context.getApplicationContext(), "/rec/" + fileName);
            File f = new File(voicePath);
            if (!f.exists()) {
                downloadVoiceIfNeeded(record);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A tap while something plays stops it and resets its bubble; if the tapped record is
            // the one playing, the tap acts as a stop toggle and returns.
            if (player.isPlaying()) {
                player.stop();
                stopPlayback();

                if (playingRecord != null && playingRecord.getId().equals(record.getId())) {
                    return;
                }
            }
            player.reset();
            player.setDataSource(voicePath);
            // prepare() reads the local file synchronously before start().
            player.prepare();
            player.start();
            record.setPlaying(true);
            startAnimation(view);
            // When playback ends on its own, stopPlayback resets the bubble and the playing flag.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlayback();
                }
            });
            playingRecord = record;
            playingView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The duration metadata is in milliseconds and is rounded up to whole seconds; for example,
     * "2300" gives ceil(2.3) = 3 and the label "3''".
     */
    private void updateDuration(MultimediaRecord record, String voicePath) {
        // The clone carries the new length, and the voice cache's update receives it together with
        // the unchanged original.
        MultimediaRecord cloneRecord = (MultimediaRecord) record.clone();
        if (cloneRecord != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(voicePath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(durationStr)) {
                int duration = (int) Math.ceil(Double.parseDouble(durationStr) / 1000);
                final String seconds = duration + "''";
                cloneRecord.setTimeLen(seconds);
                if (voiceCache != null) {
                    voiceCache.update(cloneRecord, record);
                }
                record.setTimeLen(seconds);
                // The TextView stored by getView is updated on the main thread whichever thread
                // calls this; it is also reached from the download's onData callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TextView contentView = (TextView) record.getObject();
                        record.setTimeLen(seconds);
                        if (contentView != null) {
                            contentView.setText(seconds);
                        }
                    }
                });
            }
        }
    }

    /**
     * Expects animation, playingRecord and playingView to have been set by a successful start in
     * playRecord.
     */
    final void stopPlayback() {
        animation.stop();
        playingRecord.setPlaying(false);
        playingView.setBackgroundResource(R.drawable.chatfrom_bg3);
    }

    /**
     * Returns the add time of the last record in list order, or 0 when there are none; after
     * setRecords or addRecords, that record is last in the records' sort order.
     */
    public long getLatestTime() {
        if (records != null && getCount() > 0) {
            return records.get(getCount() - 1).getAddtime();
        }
        return 0;
    }

    /**
     * The path sits under the app's external files directory (the internal one when external
     * storage is unavailable, as in FileDownloader); callers pass names that start with "/rec/".
     */
    public String getVoicePath(Context context, String fileName) {
        File baseDir = context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }
        String path = baseDir.getAbsolutePath() + File.separator + fileName;
        return path;
    }

    /**
     * 添加一条聊天消息
     */
    public void addRecord(MultimediaRecord record) {
        // Appends at the end without sorting, unlike addRecords and setRecords.
        records.add(record);
        notifyDataSetChanged();
    }

    public void addRecords(List<MultimediaRecord> mRecords) {
        records.addAll(mRecords);
        Collections.sort(records);
        notifyDataSetChanged();
    }

    /**
     * Flags each record whose id equals playingRecord's as playing and clears the flag on all
     * others; with no playing record, every flag is cleared.
     */
    public void refreshPlayingState() {
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                MultimediaRecord record = records.get(i);
                if (playingRecord != null && playingRecord.getId().equals(record.getId())) {
                    records.get(i).setPlaying(true);
                } else {
                    records.get(i).setPlaying(false);
                }
            }
        }
    }

    public void downloadVoiceIfNeeded(final MultimediaRecord record) {
        final String fileName = record.getContent();

        long time = record.getAddtime(); //本地毫秒
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        //Calendar中毫秒数转换为UTC时间毫秒数
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        // Formatting the shifted instant in the default time zone yields the UTC wall-clock time;
        // for example, a record added at 10:00 local time in a UTC+8 zone is sent as 02:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(calendar.getTimeInMillis());
        System.out.println("UTC:" + date);

        String strDate = sdf.format(new Date(calendar.getTimeInMillis()));


        // An empty file name means there is no voice to fetch, so nothing happens.
        if (!TextUtils.isEmpty(fileName)) {
            try {
                String voicePath = getVoicePath(context.getApplicationContext(), "/rec/" + fileName);
                File f = new File(voicePath);
                // A file already on disk is not fetched again; its duration is read only when the
                // record has no time length yet.
                if (f.exists()) {
                    if (TextUtils.isEmpty(record.getTimeLen())) {
                        updateDuration(record, voicePath);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encodeDate = "";
            try {
                // Encoding turns the space into '+' and each ':' into %3A so the date fits in the
                // query string.
                encodeDate = URLEncoder.encode(strDate, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // An empty result comes only from a failed encoding, which skips the download.
            if (TextUtils.isEmpty(encodeDate)) return;
            String url = "/GetDateServices.asmx/GetDate?method=DownVoice&FileName=" + fileName + "&Addtime=" + encodeDate;
            // onData receives the saved file's path as a String and reads the duration from it;
            // errors and list results are ignored.
            new FileDownloader(context.getApplicationContext(), url, true, "/rec/", fileName, new DataListener.DataListenerAdapter() {
                @Override
                public void onError(NetworkReasonEnums reason, String message) {
                }

                @Override
                public void onData(Object data) {
                    super.onData(data);
                    String voicePath = (String) data;
                    updateDuration(record, voicePath);
                }

                @Override
                public void onList(List list) {
                }
            });
        }
    }

    /**
     * Replaces all records and sorts them by their natural order before redrawing.
     */
    public void setRecords(List<MultimediaRecord> mRecords) {
        records.clear();
        records.addAll(mRecords);
        Collections.sort(records);
        notifyDataSetChanged();
    }

    /**
     * The released player is never recreated, so no voice can play through this adapter
     * afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for the user's own records and 0 otherwise, matching getViewTypeCount's 2, so
        // a recycled view always comes from the same left or right layout.
        MultimediaRecord record = records.get(position);
        if (record.isUser()) {
            return 1;
        } else
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MultimediaRecord record = records.get(i);
        MessageViewHolder holder = null;
        boolean isLeft = !record.isUser();
        if (view == null) {
            if (isLeft) {
                view = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                view = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }

            holder = new MessageViewHolder();
            holder.sendTimeView = (TextView) view.findViewById(R.id.tv_sendtime);
            holder.userNameView = (TextView) view.findViewById(R.id.tv_username);
            holder.contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.isLeft = isLeft;

            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        // Ties the record to this row's text view so updateDuration can write the length into it
        // later.
        record.setObject(holder.contentView);
        if (record.getInfoType().equals("0")) {
            downloadVoiceIfNeeded(record);
        }
        holder.sendTimeView.setText(DateUtils2.getInstance().formatTime(record.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
        if (isLeft) {
            // A left bubble animates only while its record is flagged playing and the player is
            // still running, so a finished voice shows the static background.
            if (record.isPlaying() && player.isPlaying()) {
                startAnimation(holder.contentView);
            } else {
                holder.contentView.setBackgroundResource(R.drawable.chatfrom_bg3);
            }
        } else {
            holder.contentView.setBackgroundResource(R.drawable.chatto_bg);
        }
        // Voice rows show their duration. Other rows treat the content as a string resource name:
        // content naming an existing string shows the localized text, and text with no matching
        // resource (id 0) is shown as it is.
        if (record.getInfoType().equals("0")) {
            holder.contentView.setText(record.getTimeLen());
        } else {
            try {
                Resources res = context.getResources();
                int resId = res.getIdentifier(record.getContent(), "string", context.getPackageName());
                if (resId == 0) {
                    holder.contentView.setText(record.getContent());
                } else {
                    holder.contentView.setText(context.getString(resId));
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.contentView.setText(record.getContent());
            }

            holder.timeView.setText("");
        }
        // Only voice rows react to taps: playback is toggled and the playing flags are recomputed
        // for all records.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (record.getInfoType().equals("0")) {
                    playRecord(record, v);
                    refreshPlayingState();
                }
            }
        });

        return view;
    }


    static class MessageViewHolder {
        public TextView sendTimeView;
        public TextView userNameView;
        public TextView contentView;
        public TextView timeView;
        public boolean isLeft = true;
    }

}
