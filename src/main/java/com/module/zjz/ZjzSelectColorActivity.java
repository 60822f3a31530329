/*
 * Lets the user pick a background colour for an ID photo and composes the final image. onCreate
 * reads the size item from the intent and the cut-out person image from
 * ZjzItemDetailActivity.defaultTag. It sizes the preview to the item's aspect ratio and preselects
 * a default colour taken from the item's colour list. selectColor is the single place that updates
 * the check marks, the preview background and selectedColorId. saveClick reads that id to draw a
 * background plus the person at three times the item size, saves it as a JPEG and opens
 * ZjzSaveActivity.
 */
package com.module.zjz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.zjz.bean.ZjzItemBean;
import com.obmeren.publicklib.model.UserResultData;

import screen.ScreenUtils;

import app.log.Logger;

import app.common.FileUtils;
import app.common.ToastUtils;

import app.idphoto.PhotoUtil;

public class ZjzSelectColorActivity extends ZjzBaseActivity {
    public ZjzItemBean itemBean;
    public String imagePath;
    public String selectedColorId;
    public ImageView personView;
    public Bitmap bitmap;
    public RelativeLayout bgView;
    public String defaultColorId;

    /**
     * Each check view's tag holds a colour id. selectColor compares these tags against the
     * requested id, so the tags must match the ids used in p_colors.
     */
    public final int[] checkViewIds = {
            R.id.white_check_iv,
            R.id.blue_check_iv,
            R.id.red_check_iv,
            R.id.blue_dark_check_iv,
            R.id.other_a_check_iv,
            R.id.other_b_check_iv
    };

    /**
     * Shows a check mark only on views whose tag equals colorId and clears the rest. It then
     * paints the preview background and records the id that saveClick will use.
     */
    public final void selectColor(String colorId) {
        for (int id : checkViewIds) {
            ImageView iv = findViewById(id);
            if (!iv.getTag().toString().equals(colorId)) {
                iv.setImageResource(R.color.translucent);
            } else {
                iv.setImageResource(R.drawable.ic_check_black);
            }
        }

        bgView.setBackgroundResource(PhotoUtil.getColorResId(colorId));
        selectedColorId = colorId;
    }

    /**
     * Expects a view whose tag is a colour id, matching the tags of checkViewIds.
     */
    public void colorViewOnclick(View view) {
        String colorId = view.getTag().toString();
        selectColor(colorId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-VIP users get FLAG_SECURE, which blocks screenshots and hides the window in the
        // recents preview.
        if (!UserResultData.isVip()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_zjz_select_color_v3);
        itemBean = (ZjzItemBean) getIntent().getSerializableExtra("itembean");
        imagePath = ZjzItemDetailActivity.defaultTag;

        // Picks the default colour by list length: one entry uses the first, two use the second,
        // and three or more use the third. For example, "a,b,c,d" yields "c".
        if (itemBean != null && !TextUtils.isEmpty(itemBean.p_colors)) {
            String[] colors = itemBean.p_colors.split(",");
            if (colors.length == 1) {
                defaultColorId = colors[0];
            } else if (colors.length == 2) {
                defaultColorId = colors[1];
            } else {
                defaultColorId = colors[2];
            }
        }

        // finish() only schedules closing, so the return is needed to skip the layout work that
        // would read a null itemBean.
        if (itemBean == null || TextUtils.isEmpty(imagePath)) {
            finish();
            ToastUtils.showShortToast(this, R.string.load_error);
            return;
        }

        TextView titleView = findViewById(R.id.text_title);
        titleView.setText(R.string.zjz_set_color);

        personView = findViewById(R.id.iv_person);
        bgView = findViewById(R.id.image_bg_view);

        // 设置imageview的比例
        RelativeLayout.LayoutParams layoutParams;
        int w;
        int h;
        // In landscape the preview takes half the screen width, in portrait the full width, minus
        // 50dp on each side. For example, a 1080px portrait screen at density 2 gives 1080 - 200 =
        // 880.
        if (ScreenUtils.getScreenWidth(this) > ScreenUtils.getScreenHeight(this)) {
            w = ScreenUtils.getScreenWidth(this) / 2 - ScreenUtils.dp2px(this, 50f) * 2;
        } else {
            w = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 50f) * 2;
        }

        // Height follows the item's height/width ratio. For an item 295 wide and 413 high with w =
        // 880, h = 413 / 295 × 880 = 1232.
        h = (int) ((itemBean.getHeight() * 1.0f / itemBean.getWith() * 1.0f) * w);
        layoutParams = new RelativeLayout.LayoutParams(w, h);

        Logger.dump("w:" + w + ", h:" + h);
        personView.setLayoutParams(layoutParams);
        bitmap = PhotoUtil.decodeBitmap(imagePath);
        personView.setImageBitmap(bitmap);
        selectColor(defaultColorId);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void saveClick(View view) {
        // No colour is chosen yet when the size lists none; the photo is composed once one is.
        if (selectedColorId == null) {
            ToastUtils.showShortToast(this, R.string.zjz_set_color);
            return;
        }
        showLoading();

        // Decodes again if the bitmap is not held, since drawing below needs it.
        if (bitmap == null) {
            bitmap = PhotoUtil.decodeBitmap(imagePath);
        }

        // 按3倍尺寸绘制背景和人像
        int width = itemBean.getWith() * 3;
        int height = itemBean.getHeight() * 3;
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstRect = new Rect(0, 0, width, height);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        Logger.dump("selectorId:" + selectedColorId);
        // Ids containing 4 or 6 get a vertical gradient from the theme color to white; all
        // others get a solid fill.
        if (selectedColorId.contains("4")) {
            // 渐变背景
            int[] colors = {getResources().getColor(R.color.zjz_color4_1), Color.WHITE};
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, Shader.TileMode.MIRROR));
            canvas.drawRect(dstRect, paint);
        } else if (selectedColorId.contains("6")) {
            int[] colors = {getResources().getColor(R.color.zjz_color6_1), Color.WHITE};
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, Shader.TileMode.MIRROR));
            canvas.drawRect(dstRect, paint);
        } else {
            canvas.drawColor(getResources().getColor(PhotoUtil.getColorResId(selectedColorId)));
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // The timestamp gives each save its own leading-dot file name, so repeated saves do not
        // overwrite each other.
        String s = ".scannerz_" + System.currentTimeMillis();
        String tempPath = FileUtils.getScannerDataFile(this, s);

        FileUtils.saveBitmapAsJpeg(dst, tempPath);

        // The save screen gets the colour id, the item and the path of the composed JPEG.
        Intent intent = new Intent(this, ZjzSaveActivity.class);
        intent.putExtra("select_color_id", selectedColorId);
        intent.putExtra("itembean", itemBean);
        intent.putExtra("tempPath", tempPath);
        startActivity(intent);
        hiddenLoading();
    }

}
