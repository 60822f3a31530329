// Stands for XUpdate's com.xuexiang.xupdate.widget.UpdateDialog: the version prompt. BaseUpdateDialog
// binds its views; this class fills them from the UpdateEntity and answers their clicks.
package com.xuexiang.xupdate.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xupdate.entity.UpdateEntity;

import update.dialog.BaseUpdateDialog;

public class UpdateDialog extends BaseUpdateDialog implements View.OnClickListener {
    public ImageView topImage;
    public TextView titleText;
    public TextView updateInfoText;
    public Button updateButton;
    public Button backgroundUpdateButton;
    public TextView ignoreText;
    public NumberProgressBar progressBar;
    public LinearLayout closeLayout;
    public ImageView closeImage;

    private final UpdateEntity updateEntity;

    /**
     * layoutId is the prompt layout holding the xupdate ids that BaseUpdateDialog looks up.
     */
    public UpdateDialog(Context context, int layoutId, UpdateEntity updateEntity) {
        super(context, layoutId);
        this.updateEntity = updateEntity;
        titleText.setText("是否升级到" + updateEntity.getVersionName() + "版本？");
        updateInfoText.setText(updateEntity.getUpdateContent());
        backgroundUpdateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A forced update can be neither ignored nor closed.
        if (updateEntity.isForce()) {
            ignoreText.setVisibility(View.GONE);
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The update buttons open the download address with the system; ignore and close dismiss the
     * prompt.
     */
    @Override
    public void onClick(View view) {
        if (view == updateButton || view == backgroundUpdateButton) {
            String url = updateEntity.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // nothing can open the address; the prompt stays
                    return;
                }
            }
            if (!updateEntity.isForce()) {
                dismiss();
            }
        } else if (view == ignoreText || view == closeImage) {
            dismiss();
        }
    }
}
