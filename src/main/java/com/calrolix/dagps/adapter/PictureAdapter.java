/*
 * Shows a grid with one image per Picture, loaded by the universal image loader from the picture's
 * PicName. setPictures replaces the list and rebuilds picNames from it, while addPictures appends
 * only to pictures. startLoading runs a PictureLoadTask on a new thread, and that task posts
 * messages to handler, a PictureHandler built around this adapter.
 */
package com.calrolix.dagps.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrolix.dagps.R;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends BaseAdapter {

    private Context context = null;

    private List<Picture> pictures = new ArrayList<Picture>();

    /*存放照片名称*/
    private List<String> picNames = new ArrayList<String>();
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    private LayoutInflater inflater = null;
    /**
     * Holds only the ImageView from the most recent getView call.
     */
    private ImageView imageView = null;

    Handler handler = new PictureHandler(this);

    public PictureAdapter(Context context, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
        this.context = context;
        this.displayOptions = displayOptions;
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void clearPictures() {
        this.pictures.clear();
    }

    public void setPictures(List<Picture> list) {
        clearPictures();
        this.pictures.addAll(list);

        this.picNames.clear();
        for (Picture picture : list) {
            // picNames mirrors the order of the list passed in.
            this.picNames.add(picture.PicName);
        }

        notifyDataSetChanged();
    }

    public List<Picture> getPictures() {
        return this.pictures;
    }

    public void addPictures(List<Picture> pictures) {
        // picNames is not extended here, so after an append it still covers only the last
        // setPictures list.
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void startLoading() {
        // Each call starts another background thread; reload does exactly the same.
        new Thread(new PictureLoadTask(this)).start();

    }

    public void reload() {

        startLoading();
    }


    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and each cell is inflated anew. displayImage receives the PicName
        // as the image URI.
        View picView = inflater.inflate(R.layout.gridviewadapter, null, false);
        imageView = (ImageView) picView.findViewById(R.id.image);
        imageLoader.displayImage(this.pictures.get(position).PicName.toString(), imageView, displayOptions);
        return picView;

    }

}
