/*
 * Builds one preview page per image path for a RecyclerView, stacking a page image, an optional
 * watermark overlay and a page number. Each page is screen-wide; its height comes from the static
 * crop rectangle on PDFPreviewRecycleActivity when that rectangle's width is not 1, otherwise from
 * the image file's own pixel proportions. The caller sets imagePaths, waterMark,
 * pageIndexPosition, signMode and signClickListener through the public fields, and the next bind
 * uses them. In sign mode pages are dimmed, and a tap stores the page's path in the app parameters
 * before opening SignActivity.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageUtils;
import app.common.SkinUtils;

import screen.ScreenUtils;

import app.log.Logger;

import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.activity.PDFPreviewRecycleActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.activity.SignActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WaterMarkInfo;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;

import com.prilaria.beldavio.scanner.R;
import com.obmeren.publicklib.model.PubDevice;
import com.obmeren.publicklib.model.UserResultData;

import java.io.File;
import java.util.List;

/**
 * PDF 预览适配器，用于在 RecyclerView 中显示图片和水印信息。
 */
public final class PdfPreviewAdapter extends RecyclerView.Adapter {
    // 签名模式标志，用于控制是否启用签名功能
    public boolean signMode = false;

    // 水印信息
    public WaterMarkInfo waterMark;

    // 包含所有图片路径的列表
    public List<String> imagePaths;

    // 页码标记的位置
    public int pageIndexPosition;

    // 签名点击事件的监听器
    public OnSignClickListener signClickListener;

    // 上下文
    public final Context context;

    /**
     * 签名点击事件的监听器接口。
     */
    public interface OnSignClickListener {
    }

    /**
     * 构造函数，初始化适配器并设置上下文。
     */
    public PdfPreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // imagePaths has to be assigned before the RecyclerView first asks for a count.
        return imagePaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView reuses a holder only for a
        // position with the same number.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 获取 PreviewViewHolder 并设置其视图元素的引用
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
        View pageLayout = previewViewHolder.pageLayout;
        String imagePath = imagePaths.get(position);
        float cropWidth = PDFPreviewRecycleActivity.cropRect.getRight()
                - PDFPreviewRecycleActivity.cropRect.getLeft();
        ImageView watermarkView = previewViewHolder.watermarkView;
        // 裁剪区域宽度不为 1 时，按裁剪区域的宽高比计算页面大小
        if (cropWidth != 1f) {
            int pageWidth = ScreenUtils.getScreenWidth(context);
            // Height keeps the crop's aspect ratio at screen width and is positive only when top
            // is greater than bottom. For left 0.1, right 0.9, top 0.9 and bottom 0.1 on a 1080 px
            // screen, 0.8 / 0.8 * 1080 = 1080 px, then less 70 dp for users without VIP.
            int pageHeight = (int) ((PDFPreviewRecycleActivity.cropRect.getTop()
                    - PDFPreviewRecycleActivity.cropRect.getBottom())
                    / (PDFPreviewRecycleActivity.cropRect.getRight()
                    - PDFPreviewRecycleActivity.cropRect.getLeft())
                    * pageWidth);
            if (!UserResultData.isVip()) {
                // Users who are not VIP lose 70 dp of page height, so a short crop can produce a
                // height of zero or less. The watermark below is built only for positive sizes.
                pageHeight -= PubDevice.dip2px(context, 70);
            }

            // RelativeLayout params fix the page layout to exactly the computed width and height.
            ViewGroup.MarginLayoutParams param = new RelativeLayout.LayoutParams(
                    pageWidth, pageHeight);
            pageLayout.setLayoutParams(param);

            if (waterMark != null
                    && pageWidth > 0 && pageHeight > 0) {
                // The watermark bitmap matches the page size, so the overlay covers the whole
                // page.
                Bitmap watermarkBitmap = PdfBitmapUtils.createWatermarkBitmap(pageWidth,
                        pageHeight, waterMark.waterTxt,
                        waterMark.waterColor,
                        waterMark.waterSize, waterMark.waterAlpha);
                watermarkView.setImageBitmap(watermarkBitmap);
                watermarkView.setVisibility(View.VISIBLE);
            } else {
                watermarkView.setVisibility(View.GONE);
            }

        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image's size is read here: with inJustDecodeBounds no pixels are decoded,
            // and the returned bitmap is null.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imagePath, options);
            int pageWidth = ScreenUtils.getScreenWidth(context);
            // Multiplying by 1f forces float division: a 2000 x 3000 image on a 1080 px screen
            // gives 3000 / 2000 * 1080 = 1620 px. In this branch the page layout's size is not
            // set; only the watermark uses the height.
            int pageHeight = (int) (options.outHeight * 1f / options.outWidth * pageWidth);
            if (waterMark != null
                    && pageWidth > 0 && pageHeight > 0) {
                Bitmap watermarkBitmap = PdfBitmapUtils.createWatermarkBitmap(pageWidth,
                        pageHeight, waterMark.waterTxt,
                        waterMark.waterColor,
                        waterMark.waterSize, waterMark.waterAlpha);
                watermarkView.setImageBitmap(watermarkBitmap);
                watermarkView.setVisibility(View.VISIBLE);
            } else {
                watermarkView.setVisibility(View.GONE);
            }
        }

        int pageIndex = position + 1;
        TextView pageIndexView = previewViewHolder.pageIndexText;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) pageIndexView
                .getLayoutParams();
        Logger.dump("pageIndexPostion:" + pageIndexPosition);
        // Clearing all three alignment rules first stops a rule from an earlier bind of this
        // holder combining with the new one.
        param.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.removeRule(RelativeLayout.CENTER_IN_PARENT);
        param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // pageIndexPosition 0 hides the number, 1 puts it left, 2 in the centre and 3 right. Any
        // other value sets no alignment rule and leaves the visibility as it was.
        if (pageIndexPosition == 0) {
            pageIndexView.setVisibility(View.GONE);
        } else if (pageIndexPosition == 1) {
            pageIndexView.setVisibility(View.VISIBLE);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (pageIndexPosition == 2) {
            pageIndexView.setVisibility(View.VISIBLE);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (pageIndexPosition == 3) {
            pageIndexView.setVisibility(View.VISIBLE);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        pageIndexView.setLayoutParams(param);
        // Shown 1-based, so position 0 reads as page 1.
        pageIndexView.setText(pageIndex + "");

        // 根据签名模式设置背景和点击事件监听器
        ImageView thumbnailView = previewViewHolder.imageView;
        View pageNumberBackground = previewViewHolder.pageNumberBackground;

        // Sign mode shows a layer tinted with the skin's color_main_function and drops the
        // thumbnail to 30% opacity.
        if (signMode) {
            pageNumberBackground.setVisibility(View.VISIBLE);
            pageNumberBackground.setBackgroundTintList(
                    ColorStateList.valueOf(
                            SkinUtils.getSkinValue(
                            pageNumberBackground.getContext(),
                            "color_main_function")));
            thumbnailView.setAlpha(0.3f);
            // Listeners are attached only if signClickListener is set when the page is bound; the
            // thumbnail and the layer share one listener.
            if (signClickListener != null) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read again at click time and cast to
                        // PDFPreviewRecycleActivity.SignClickHandler to reach its activity.
                        OnSignClickListener listener = signClickListener;
                        if (listener != null) {
                            PDFPreviewRecycleActivity activity =
                                    ((PDFPreviewRecycleActivity.SignClickHandler) listener).activity;
                            // Selection mode is left before the sign screen opens. The page's path
                            // is then put under the key sign_image in the app parameters, and
                            // SignActivity starts.
                            activity.exitSelectionMode();
                            // The path is taken from the activity's imagePaths at the captured bind
                            // position.
                            MainActivity.getAppParams(activity).put("sign_image",
                                    activity.imagePaths.get(position));
                            activity.startActivity(new Intent(activity, SignActivity.class));
                        }
                    }
                };
                thumbnailView.setOnClickListener(clickListener);
                pageNumberBackground.setOnClickListener(clickListener);
            }
        } else {
            // Outside sign mode the layer is hidden and the thumbnail is fully opaque.
            pageNumberBackground.setVisibility(View.GONE);
            thumbnailView.setAlpha(1f);
        }

        // 存在编辑后的图片时优先显示它
        String path = !imagePath.endsWith("_edit") && new File(imagePath.concat("_edit")).exists()
                ? imagePath.concat("_edit") : imagePath;
        // For /a/p1.jpg with /a/p1.jpg_edit present, the _edit file is loaded; a path that already
        // ends in _edit is used as it is.
        ImageUtils.loadWithModifiedSignature(context, path, thumbnailView);

        // The badge and the shadow are hidden on every bind.
        previewViewHolder.signBadge.setVisibility(View.GONE);
        previewViewHolder.shadowView.setVisibility(View.GONE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用布局填充器从 XML 布局创建一个 PreviewViewHolder 并返回它。
        View view = SkinUtils.inflateSkinView(parent.getContext(),
                R.layout.j_, null);
        // viewType, which equals the position, is not used; every page gets the same layout.
        return new PreviewViewHolder(view);
    }

    /**
     * Holds the page's views, looked up by id once when the holder is created, so each bind reads
     * them without searching the view tree again.
     */
    public final class PreviewViewHolder extends RecyclerView.ViewHolder {

        public final View pageLayout;
        public final ImageView imageView;
        public final ImageView watermarkView;
        public final View pageNumberBackground;
        public final View shadowView;
        public final TextView pageIndexText;
        public final View signBadge;

        public PreviewViewHolder(View itemView) {
            super(itemView);

            // 获取各个 View 组件的引用
            pageLayout = itemView.findViewById(R.id.s3);
            imageView = itemView.findViewById(R.id.r6);
            ImageView thumbnailView = itemView.findViewById(R.id.s6);
            pageNumberBackground = itemView.findViewById(R.id.m_);
            signBadge = itemView.findViewById(R.id.yh);
            pageIndexText = itemView.findViewById(R.id.ac7);
            shadowView = itemView.findViewById(R.id.ma);
            watermarkView = itemView.findViewById(R.id.sp);
            ImageButton moreButton = itemView.findViewById(R.id.mv);
        }
    }

}
