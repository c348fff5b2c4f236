/*
 * Supplies the download-progress dialog for checkUpdate. The first a() builds a dialog from
 * custom_download_layout with the BaseDialog style, and the second a() writes progress into that
 * dialog's pb bar and tv_progress text.
 */
package com.calrolix.ffb.baseacitylib;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadDialogFactory implements com.allenliu.versionchecklib.c.b.b_2
{
    final BaseActivity activity;

    DownloadDialogFactory(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Dialog a(Context context, int mode, com.allenliu.versionchecklib.c.a.d versionBundle)
    {
        final Dialog dialog = new com.allenliu.versionchecklib.b.d(context, R.style.BaseDialog, R.layout.custom_download_layout);
        return dialog;

    }

    @Override
    public void a(final Dialog baseDialog,int progress, com.allenliu.versionchecklib.c.a.d versionBundle)
    {
        // Both views are looked up on each progress call. The text is formatted through the
        // activity's resources with progress as the argument.
        TextView mProgressText = baseDialog.findViewById(R.id.tv_progress);
        ProgressBar progressBar = baseDialog.findViewById(R.id.pb);
        progressBar.setProgress(progress);
        mProgressText.setText(activity.getString(R.string.versionchecklib_progress, progress));

    }
}
