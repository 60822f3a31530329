/*
 * Lays image files out as white page frames from a grid template, and lets the user pick, drag,
 * resize, rotate or remove single images before a page is drawn to a bitmap for export. setModel
 * and setImages each post buildPages. It sizes one frame per page in pageContainer, stretches
 * floatLayer to the full content height, centres a PintuImageItem in each grid cell and adds one
 * watermark view per page. Touches reach onTouchEvent, also through onInterceptTouchEvent for DOWN
 * and UP. DOWN hit-tests items, MOVE drags or scales and rotates the selected one, and a short tap
 * on UP runs reparentItem or removes an item. reparentItem moves the edited item into floatLayer
 * and drops all others back into page frames. createPageBitmap reads item bounds from one page
 * frame and redraws the source images at export size.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import app.util2.DocFileHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilaria.beldavio.scanner.R;
import com.obmeren.publicklib.model.PubDevice;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageUtils;

public class PintuScrollView extends ScrollView {
    /**
     * Stored by reference in setImages; tapping an item's close handle removes its path from this
     * same list.
     */
    public List<String> imagePaths;
    /**
     * Raw event coordinates without scroll offset, taken on ACTION_DOWN; the drag delta and the
     * resize angle and distance are measured from them, the latter after adding getScrollY().
     */
    public float touchStartX;
    public float touchStartY;
    //图框Layout
    public FrameLayout floatLayer;
    //图片Layout
    public LinearLayout pageContainer;
    //水印Layout
    public LinearLayout watermarkLayout;
    //签名Layout
    public LinearLayout signLayout;
    //页码监听
    public PageListener pageListener = null;
    //页间距
    public int pageMargin = 0;
    /**
     * initViews sets a default, and buildPages does nothing while this or imagePaths is null or
     * empty.
     */
    public PageModel model;
    /**
     * Set on ACTION_DOWN only when the hit item is already in edit mode. While true, both touch
     * methods return true so the ScrollView does not scroll. It is cleared on ACTION_UP.
     */
    public boolean isDraggingItem;
    //水印文字
    public String watermarkText;
    //字水印大小
    public int watermarkSize;
    //水印样式
    public float watermarkScale;
    public float watermarkAngle;
    //页高
    public float pageHeight;
    /**
     * Scale applied by the previous resize MOVE. Once the item is 100 px or less on a side, the
     * next scale may not drop below it, so a small item stops shrinking.
     */
    public float scaleFactor;
    //当前点击item
    public PintuImageItem selectedItem = null;
    //平移时item起始坐标
    public int startItemLeft;
    /**
     * Item margins as they stood on ACTION_DOWN; a drag adds the finger delta to these rather than
     * to the live position.
     */
    public int startItemTop;
    //缩放时item起始参数
    public int startItemWidth;
    /**
     * Size on ACTION_DOWN of a resize grab; each MOVE multiplies these by the current scale, so
     * scaling does not compound.
     */
    public int startItemHeight;
    /**
     * Centre of the selected item in its parent's coordinates. Resize only starts from edit mode,
     * and edit-mode items live in floatLayer, so this matches the scroll-adjusted touch Y.
     */
    public float pivotX;
    public float pivotY;
    public float startRotation;

    /**
     * Both constructors inflate the layout and look up the child layers through initViews.
     */
    public PintuScrollView(Context context) {
        super(context);
        initViews();
    }

    public PintuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Needs a measured width, which is why the setters post it instead of calling it directly.
     * Every rebuild discards all page frames and floatLayer items, so positions, rotations and
     * edit state are lost.
     */
    public static void buildPages(PintuScrollView instance) {
        if (instance.imagePaths == null || instance.imagePaths.size() == 0 || instance.model == null) {
            return;
        }
        //移除所有子页
        instance.pageContainer.removeAllViews();
        //移除所有item
        instance.floatLayer.removeAllViews();
        //分页
        float pageWidth = instance.getWidth();
        // Keeps the paper aspect at view width; with the default 210 by 297 paper and a 1080 px
        // view, 1080 * 297 / 210 gives about 1527.4 px.
        instance.pageHeight = instance.model.paperHeight * pageWidth / instance.model.paperWidth;
        //模板行列数量
        int mode = instance.model.rows * instance.model.columns;
        // Cells per page decide the page count, e.g. 7 images on a 2 by 2 template give ceil(7 /
        // 4.0) = 2 pages.
        int pageNums = (int) Math.ceil((float) instance.imagePaths.size() / mode);
        int pageTotalHeight = 0;
        for (int i = 0; i < pageNums; i++) {
            float height = instance.pageHeight;
            // A paperHeight of 0 selects free height: page i takes the height of image i scaled to
            // the view width, which lines up with one image per page.
            if (instance.model.paperHeight == 0) {
                height = instance.getImageHeight(instance.imagePaths.get(i)) + instance.getSignHeight();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) pageWidth, (int) height);
            // Every page, the first included, gets pageMargin above it, and the running total
            // below counts it too.
            layoutParams.topMargin = instance.pageMargin;
            FrameLayout page = new FrameLayout(instance.getContext());
            page.setBackgroundColor(Color.WHITE);
            page.setLayoutParams(layoutParams);
            // The Integer tag lets the placement loop fetch page i with findViewWithTag.
            page.setTag(i);
            instance.pageContainer.addView(page);
            // The float sum is truncated back to int on every page, so fractional heights are
            // dropped page by page.
            pageTotalHeight += (height + instance.pageMargin);
        }
        // floatLayer is sized to the whole content so an edited item lifted out of its page can
        // sit anywhere. The cast needs floatLayer's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) instance.floatLayer.getLayoutParams();
        params.height = pageTotalHeight;
        instance.floatLayer.setLayoutParams(params);
        //生成图片
        float margin = pageWidth * instance.model.marginRatio;
        float gap = pageWidth * instance.model.gapRatio;
        // With a 1080 px page, margin ratio 0.1 and gap ratio 0.05, two columns give (1080 - 216 -
        // 54) / 2 = 405 px per cell.
        float cellWidth = (pageWidth - margin * 2 - (instance.model.columns - 1) * gap) / instance.model.columns;
        float cellHeight = 0;
        // Each item is this much larger than its image on every side; createPageBitmap subtracts
        // the same amount to recover the image rectangle.
        float padding = PubDevice.dip2px(instance.getContext(), 12.0F);
        //父控件
        FrameLayout parent = instance.pageContainer.findViewWithTag(0);
        int inPageNum = 0;
        int pageNo = 0;
        float x = margin, y = margin;
        for (String path : instance.imagePaths) {
            Bitmap imageBitmap = DocFileHelper.loadScaledBitmap(path);
            if (instance.model.cornerRadius > 0) {
                imageBitmap = PdfBitmapUtils.roundCorners(imageBitmap, instance.model.cornerRadius);
            }
            // Templates with fewer columns than rows and no fixed item width turn each image by
            // -90 degrees; createPageBitmap applies the same base rotation so the export matches
            // the preview.
            if (instance.model.columns < instance.model.rows && instance.model.itemWidth == 0) {
                //横图旋转90度
                imageBitmap = ImageUtils.transformBitmap(imageBitmap, -90, false);
            }
            // A failed load stops the whole build: the remaining images are not placed and no
            // watermark is added.
            if (imageBitmap == null) {
                return;
            }
            float itemCellWidth = cellWidth;
            //指定宽度
            if (instance.model.itemWidth != 0) {
                // itemWidth is in paper units, so it becomes pixels by the page/paper ratio, e.g.
                // 105 of 210 on a 1080 px page gives 540 px, capped at the page width.
                itemCellWidth = (float) instance.model.itemWidth / instance.model.paperWidth * pageWidth;
                if (itemCellWidth > pageWidth) {
                    itemCellWidth = pageWidth;
                }
            }
            if (instance.model.paperHeight == 0) {
                cellHeight = instance.getImageHeight(path);
            } else {
                // Row height is what remains after top and bottom margins and the gaps between
                // rows, e.g. (1527 - 216 - 54) / 2 = 628.5 px for two rows.
                cellHeight = (instance.pageHeight - instance.getSignHeight() - margin * 2 - (instance.model.rows - 1) * gap) / instance.model.rows;
            }
            // Fits the whole image inside the cell: a 2000 by 1500 bitmap in a 405 by 628.5 cell
            // takes min(0.2025, 0.419) = 0.2025 and becomes 405 by 303.75.
            float scale = Math.min(itemCellWidth / imageBitmap.getWidth(), cellHeight / imageBitmap.getHeight());
            //图片宽高
            float imageWidth = imageBitmap.getWidth() * scale;
            float imageHeight = imageBitmap.getHeight() * scale;
            FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams((int) (imageWidth + padding * 2), (int) (imageHeight + padding * 2));
            //图片位置，居图框中心
            imageParam.leftMargin = (int) (x + (cellWidth / 2 - imageWidth / 2) - padding);
            imageParam.topMargin = (int) (y + (cellHeight / 2 - imageHeight / 2) - padding);
            PintuImageItem item = new PintuImageItem(instance.getContext());
            item.setLayoutParams(imageParam);
            // The path tag lets createPageBitmap decode the full file and lets the close handle
            // find the entry to remove from imagePaths.
            item.setTag(path);
            item.setImageBitmap(imageBitmap);
            parent.addView(item);
            inPageNum++;
            //换行
            x += gap + cellWidth;
            if (Math.floor(x) > Math.floor(pageWidth - margin - 0.1f)) {
                // A full page moves placement to the next frame and resets both x and y to the
                // margin; otherwise only the row advances.
                if (inPageNum >= mode) {
                    pageNo++;
                    parent = instance.pageContainer.findViewWithTag(pageNo);
                    x = margin;
                    y = x;
                    inPageNum = 0;
                } else {
                    y += gap + cellHeight;
                    x = margin;
                }
            }
        }
        // View.OnScrollChangeListener exists from API 23, so the listener is only called with the
        // current scrollY on those versions.
        if (Build.VERSION.SDK_INT >= 23) {
            MessageUtils.dispatchScrollChange(instance.scrollListener, instance, instance.getScrollY());
        }
        //水印
        instance.addWatermarks();
        instance.signLayout.removeAllViews();
    }

    /**
     * Always 0, so every height that adds or subtracts it is unchanged.
     */
    private int getSignHeight() {
        return 0;
    }

    // 将指定页按导出尺寸绘制为位图，页内没有图片时返回null
    public final Bitmap createPageBitmap(int pageIndex) {
        // Export width is three times the device width, with height from the paper aspect; a 1080
        // px device gives 3240 by about 4582 px.
        float exportWidth = PubDevice.width(getContext()) * 3;
        int paperHeight = model.paperHeight;
        float exportHeight = (float) paperHeight / model.paperWidth * exportWidth;
        // Free-height pages export at view size, making ratio 1.
        if (paperHeight == 0) {
            exportWidth = getWidth();
            exportHeight = getImageHeight(imagePaths.get(pageIndex)) + getSignHeight();
        }
        // Converts view pixels to export pixels, e.g. 3240 / 1080 = 3 when the view spans the
        // screen.
        float ratio = exportWidth / getWidth();
        float padding = PubDevice.dip2px(getContext(), 12.0F);
        int bitmapWidth = (int) exportWidth;
        int bitmapHeight = (int) exportHeight;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Only children of this page frame are drawn; an item still lifted into floatLayer for
        // editing belongs to no page and is left out.
        FrameLayout page = (FrameLayout) pageContainer.getChildAt(pageIndex);
        int drawnCount = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            PintuImageItem item = (PintuImageItem) page.getChildAt(i);
            // The exact-class comparison skips any subclass instances as well as other views.
            if (item.getClass() == PintuImageItem.class) {
                Point leftTop = new Point(item.getLeft(), item.getTop());
                Point rightTop = new Point(item.getRight(), item.getTop());
                Point leftBottom = new Point(item.getLeft(), item.getBottom());
                Point rightBottom = new Point(item.getRight(), item.getBottom());
                Point pivot = new Point(item.getLeft() + item.getWidth() / 2, item.getTop() + item.getHeight() / 2);
                // Corners are turned about the item centre so the bounds below enclose the item as
                // it looks on screen.
                if (item.getRotation() != 0) {
                    leftTop = DocFileHelper.rotatePoint(pivot, leftTop, item.getRotation());
                    rightTop = DocFileHelper.rotatePoint(pivot, rightTop, item.getRotation());
                    leftBottom = DocFileHelper.rotatePoint(pivot, leftBottom, item.getRotation());
                    rightBottom = DocFileHelper.rotatePoint(pivot, rightBottom, item.getRotation());
                }
                //旋转后的外接矩形
                Point topmost = rightTop.y < leftTop.y ? rightTop : leftTop;
                if (leftBottom.y < topmost.y) {
                    topmost = leftBottom;
                }
                if (rightBottom.y < topmost.y) {
                    topmost = rightBottom;
                }
                Point bottommost = rightTop.y > leftTop.y ? rightTop : leftTop;
                if (leftBottom.y > bottommost.y) {
                    bottommost = leftBottom;
                }
                if (rightBottom.y > bottommost.y) {
                    bottommost = rightBottom;
                }
                Point leftmost = rightTop.x < leftTop.x ? rightTop : leftTop;
                if (leftBottom.x < leftmost.x) {
                    leftmost = leftBottom;
                }
                if (rightBottom.x < leftmost.x) {
                    leftmost = rightBottom;
                }
                Point rightmost = rightTop.x > leftTop.x ? rightTop : leftTop;
                if (leftBottom.x > rightmost.x) {
                    rightmost = leftBottom;
                }
                if (rightBottom.x > rightmost.x) {
                    rightmost = rightBottom;
                }
                Bitmap source;
                // Items without a path tag draw their in-memory bitmap; tagged ones are decoded
                // again from the file at full resolution.
                if (item.getTag() == null) {
                    source = item.bitmap;
                } else {
                    source = BitmapFactory.decodeFile((String) item.getTag());
                }
                if (model.cornerRadius > 0) {
                    source = PdfBitmapUtils.roundCorners(source, model.cornerRadius);
                }
                // Re-applies the -90 degree turn from buildPages, then the user's rotation, so the
                // drawn bitmap has the on-screen orientation.
                float baseRotation = model.columns < model.rows && model.itemWidth == 0 ? -90.0F : 0.0F;
                float rotation = item.getRotation() + baseRotation;
                if (rotation != 0) {
                    source = ImageUtils.transformBitmap(source, rotation, false);
                }
                // Removes the padding and scales to export size, e.g. an unrotated item at 100,
                // 200, 530, 560 with padding 36 and ratio 3 draws at 408, 708, 1482, 1572.
                float left = (leftmost.x + padding) * ratio;
                float right = (rightmost.x - padding) * ratio;
                float top = (topmost.y + padding) * ratio;
                float bottom = (bottommost.y - padding) * ratio;
                canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                        new Rect((int) left, (int) top, (int) right, (int) bottom), new Paint());
                drawnCount++;
            }
        }
        // Returns null when no item was found in this page frame, before any watermark is drawn.
        if (drawnCount == 0) {
            return null;
        }
        if (watermarkText != null && !watermarkText.equals("")) {
            // Scales the watermark scale by ratio so it sizes the same relative to the larger
            // export page.
            canvas.drawBitmap(PdfBitmapUtils.createWatermarkBitmap(bitmapWidth, bitmapHeight, watermarkText, watermarkSize, watermarkScale * ratio, watermarkAngle), 0, 0, new Paint());
        }
        return bitmap;
    }

    /**
     * Reads only the image bounds, without decoding pixels, and scales the height to the view
     * width: a 3000 by 4000 file in a 1080 px view gives 0.36 * 4000 = 1440.
     */
    public final float getImageHeight(String path) {
        Size bitmapSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        bitmapSize = new Size(width, height);
        float scale = (float) getWidth() / (float) bitmapSize.getWidth();
        float imageHeight = bitmapSize.getHeight() * scale;
        return imageHeight;
    }

    public void setModel(PageModel model) {
        this.model = model;
        // Posting defers the rebuild until the view has been laid out and has a width. Calling
        // both setters queues two rebuilds.
        post(new Runnable() {
            @Override
            public void run() {
                buildPages(PintuScrollView.this);
            }
        });
    }

    public void setImages(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        post(new Runnable() {
            @Override
            public void run() {
                buildPages(PintuScrollView.this);
            }
        });
    }

    public void setPageListner(PageListener listner) {
        this.pageListener = listner;

    }

    /**
     * The passed listener is not stored.
     */
    public void setMarkListner(MarkListener stateListener) {

    }

    public PageModel getModel() {
        return model;
    }

    public int getTotalPage() {
        // Counts page frames, which buildPages derives from image count and cells per page.
        return pageContainer.getChildCount();
    }

    public final void initViews() {
        // Layout and ids come from resources; the four lookups give the float, page, watermark and
        // sign layers.
        View.inflate(getContext(), R.layout.hg, this);
        floatLayer = findViewById(R.id.s3);
        pageContainer = findViewById(R.id.a4z);
        watermarkLayout = findViewById(R.id.u7);
        signLayout = findViewById(R.id.a79);
        // Default template: one row, one column, paper 210 by 297 units, margin ratio 0.1, gap
        // ratio 0.05.
        this.model = new PageModel(0.1F, 0.05F, 1);
        this.pageMargin = PubDevice.dip2px(getContext(), 6.0F);
        // scrollListener is already set here, because field initializers run right after super()
        // and before initViews.
        this.setOnScrollChangeListener(this.scrollListener);
    }

    //生成水印
    public final void addWatermarks() {
        // One watermark bitmap sized to the first page is shared by every page's ImageView. FIT_XY
        // and the shared LayoutParams stretch it to that same size, even where free-height pages
        // differ.
        watermarkLayout.removeAllViews();
        if (watermarkText == null || watermarkText.equals("")) return;
        int frameWidth = pageContainer.getChildAt(0).getLayoutParams().width;
        int frameHeight = pageContainer.getChildAt(0).getLayoutParams().height;
        //一个即可
        Bitmap bitmap = PdfBitmapUtils.createWatermarkBitmap(frameWidth, frameHeight, watermarkText, watermarkSize, watermarkScale, watermarkAngle);
        LinearLayout.LayoutParams wp = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        wp.topMargin = pageMargin;
        for (int i = 0; i < pageContainer.getChildCount(); i++) {
            ImageView watermark = new ImageView(getContext());
            watermark.setScaleType(ImageView.ScaleType.FIT_XY);
            watermark.setLayoutParams(wp);
            watermark.setImageBitmap(bitmap);
            watermarkLayout.addView(watermark);
        }
    }

    /**
     * Finds the last page whose top is at or above the scroll offset, e.g. tops 6, 1539 and 3072
     * with scrollY 2000 show "2/3". Pages with a top at or below 0 are skipped, so index 0 is the
     * fallback. The text goes to a view in the host Activity, so the context must be an Activity.
     */
    public final View.OnScrollChangeListener scrollListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int x, int y, int oldx, int oldy) {
            int currentIndex = 0;
            int totalPage = pageContainer.getChildCount();
            if (imagePaths == null || imagePaths.size() == 0) return;
            if (model == null) return;
            if (totalPage == 0) return;
            for (int i = 0; i < pageContainer.getChildCount(); i++) {
                View outFrame = pageContainer.getChildAt(i);
                if (outFrame.getTop() <= 0) continue;
                if (y >= outFrame.getTop()) {
                    currentIndex = i;
                }
            }
            //每次滑动的回调
            if (pageListener != null) {
                ((TextView) ((Activity) getContext()).findViewById(R.id.ab7)).setText((currentIndex + 1) + "/" + totalPage);
            }
        }
    };

    /**
     * Returns the bottom in content coordinates: floatLayer children already use them, page
     * children add their frame's top.
     */
    public final int getItemBottom(PintuImageItem image) {
        if (image.getParent() == this.floatLayer) return image.getBottom();
        return image.getBottom() + ((FrameLayout) image.getParent()).getTop();
    }

    /**
     * Same conversion for the top edge, letting touch hit-tests compare all items against getY()
     * plus scroll.
     */
    public final int getItemTop(PintuImageItem image) {
        if (image.getParent() == this.floatLayer) return image.getTop();
        return image.getTop() + ((FrameLayout) image.getParent()).getTop();
    }

    /**
     * Collects items first so moving views does not shift the child indexes being walked. Then
     * every floatLayer item drops into the page whose span holds its vertical centre, and all
     * items leave edit mode. An item centred in the gap between pages stays in floatLayer.
     */
    public final void reparentItem(PintuImageItem image) {
        //查找所有item
        List<PintuImageItem> items = new ArrayList<>();
        for (int i = 0; i < floatLayer.getChildCount(); i++) {
            View vw = floatLayer.getChildAt(i);
            if (vw.getClass() == PintuImageItem.class) {
                items.add((PintuImageItem) vw);
            }
        }
        for (int i = 0; i < this.pageContainer.getChildCount(); i++) {
            FrameLayout page = (FrameLayout) pageContainer.getChildAt(i);
            for (int ii = 0; ii < page.getChildCount(); ii++) {
                View vw = page.getChildAt(ii);
                if (vw.getClass() == PintuImageItem.class) {
                    items.add((PintuImageItem) vw);
                }
            }
        }
        //查询所有item，如果在floatLayer则move到pageContainer
        for (PintuImageItem child : items) {
            if (child.getClass() != PintuImageItem.class) continue;
            if (child.getParent() == this.floatLayer) {
                // E.g. top 1600 and height 400 give centre 1800; with page 1 spanning 1539 to 3066
                // the item moves there with topMargin 61. leftMargin is kept as is.
                int top = child.getTop();
                int pivot = top + child.getHeight() / 2;
                for (int ii = 0; ii < pageContainer.getChildCount(); ii++) {
                    FrameLayout parent = (FrameLayout) pageContainer.getChildAt(ii);
                    if (pivot >= parent.getTop() && pivot <= parent.getBottom()) {
                        ((FrameLayout) child.getParent()).removeView(child);
                        parent.addView(child);
                        FrameLayout.LayoutParams cparam = (FrameLayout.LayoutParams) child.getLayoutParams();
                        cparam.topMargin = top - parent.getTop();
                        child.setLayoutParams(cparam);
                        break;
                    }
                }
            }
            child.setEditMode(false);
        }
        //被碰到的子编辑状态
        if (image != null) {
            if (image.getParent() != this.floatLayer) {
                int scrollTop = image.getTop() + ((FrameLayout) image.getParent()).getTop();
                ((FrameLayout) image.getParent()).removeView(image);
                this.floatLayer.addView(image);
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) image.getLayoutParams();
                param.topMargin = scrollTop;
                image.setLayoutParams(param);
            }
            image.setEditMode(true);
            image.bringToFront();
        }
    }

    /**
     * DOWN and UP are also handled here so items are hit-tested and taps resolved even when a
     * child would take the event. Once a drag has started, returning true sends later events to
     * onTouchEvent.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP) {
            this.onTouchEvent(ev);
        }
        //事件拦截
        if (isDraggingItem) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        //按住查找item，整体遍历，touch大小，模板按钮大小
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDraggingItem = false;
            touchStartX = event.getX();
            touchStartY = event.getY();
            float eventX = event.getX();
            // Adds scroll so the touch is in content coordinates, matching getItemTop and
            // getItemBottom.
            float eventY = event.getY() + this.getScrollY();
            List<PintuImageItem> items = new ArrayList<>();
            for (int i = 0; i < floatLayer.getChildCount(); i++) {
                View vw = floatLayer.getChildAt(i);
                if (vw.getClass() == PintuImageItem.class) {
                    items.add((PintuImageItem) vw);
                }
            }
            for (int i = 0; i < this.pageContainer.getChildCount(); i++) {
                FrameLayout page = (FrameLayout) pageContainer.getChildAt(i);
                for (int ii = 0; ii < page.getChildCount(); ii++) {
                    View vw = page.getChildAt(ii);
                    if (vw.getClass() == PintuImageItem.class) {
                        items.add((PintuImageItem) vw);
                    }
                }
            }
            PintuImageItem found = null;
            // floatLayer items come first in the list, so an item in edit mode is tested before
            // page items. An edit-mode hit ends the search at once. A plain hit is kept but the
            // scan goes on, so a later hit replaces it.
            for (PintuImageItem child : items) {
                if (child.getClass() != PintuImageItem.class) continue;
                //4个顶点
                int leftTopX = child.getLeft();
                int leftTopY = getItemTop(child);
                Point leftTop = new Point(leftTopX, leftTopY);
                int rightTopX = child.getRight();
                int rightTopY = getItemTop(child);
                Point rightTop = new Point(rightTopX, rightTopY);
                int leftBottomX = child.getLeft();
                int leftBottomY = getItemBottom(child);
                Point leftBottom = new Point(leftBottomX, leftBottomY);
                int rightBottomX = child.getRight();
                int rightBottomY = getItemBottom(child);
                Point rightBottom = new Point(rightBottomX, rightBottomY);
                //中心点
                int pivotX = child.getLeft() + child.getWidth() / 2;
                int pivotY = getItemTop(child) + child.getHeight() / 2;
                Point pivot = new Point(pivotX, pivotY);
                //关闭中心
                int closeX = child.getLeft() + child.imageClose.getWidth() / 2;
                int closeY = getItemTop(child) + child.imageClose.getHeight() / 2;
                Point closePivot = new Point(closeX, closeY);
                //缩放中心
                int resizeX = child.getRight() - child.imageResize.getWidth() / 2;
                int resizeY = getItemBottom(child) - child.imageResize.getHeight() / 2;
                Point resizePivot = new Point(resizeX, resizeY);
                //触点
                int touchX = (int) eventX;
                int touchY = (int) eventY;
                Point eventPoint = new Point(touchX, touchY);
                //旋转
                if (child.getRotation() != 0) {
                    //item旋转后的四个顶点，中心
                    leftTop = DocFileHelper.rotatePoint(pivot, leftTop, child.getRotation());
                    rightTop = DocFileHelper.rotatePoint(pivot, rightTop, child.getRotation());
                    leftBottom = DocFileHelper.rotatePoint(pivot, leftBottom, child.getRotation());
                    rightBottom = DocFileHelper.rotatePoint(pivot, rightBottom, child.getRotation());
                    resizePivot = DocFileHelper.rotatePoint(pivot, resizePivot, child.getRotation());
                    closePivot = DocFileHelper.rotatePoint(pivot, closePivot, child.getRotation());
                    // The touch is turned back by the item's rotation so the plain rectangle test
                    // below works for rotated items.
                    eventPoint = DocFileHelper.rotatePoint(pivot, eventPoint, -child.getRotation());
                }
                final Point eventPointCopy = new Point(touchX, touchY);
                //4个顶点构建一个多边形
                List<Point> points = new ArrayList<Point>();
                points.add(leftTop);
                points.add(rightTop);
                points.add(rightBottom);
                points.add(leftBottom);
                // Hits against the unrotated bounds; the four-corner list above is not used in
                // this test.
                if (eventPoint.x >= child.getLeft() && eventPoint.x <= child.getRight() && eventPoint.y >= getItemTop(child) && eventPoint.y <= getItemBottom(child)) {
                    if (child.getEditMode()) {
                        child.touchMode = 0;
                        //缩放
                        int diffX = Math.max(eventPointCopy.x, resizePivot.x) - Math.min(eventPointCopy.x, resizePivot.x);
                        int diffY = Math.max(eventPointCopy.y, resizePivot.y) - Math.min(eventPointCopy.y, resizePivot.y);
                        // Handle hits compare the unrotated touch with the rotated handle centres,
                        // within half the handle size on each axis, e.g. 30 px for a 60 px handle.
                        // The close check comes second, so it wins where both match.
                        if (diffX <= child.imageResize.getWidth() / 2 && diffY <= child.imageResize.getHeight() / 2) {
                            child.touchMode = 1;
                        }
                        //关闭
                        diffX = Math.max(eventPointCopy.x, closePivot.x) - Math.min(eventPointCopy.x, closePivot.x);
                        diffY = Math.max(eventPointCopy.y, closePivot.y) - Math.min(eventPointCopy.y, closePivot.y);
                        if (diffX <= child.imageClose.getWidth() / 2 && diffY <= child.imageClose.getHeight() / 2) {
                            child.touchMode = 2;
                        }
                        found = child;
                        break;
                    }
                    child.touchMode = 0;
                    found = child;
                }
            }
            if (found != null) {
                this.selectedItem = found;
                this.startItemLeft = this.selectedItem.getLeft();
                this.startItemTop = this.selectedItem.getTop();
                // Only an item already in edit mode starts a drag. A first tap on a plain item
                // just selects it, and UP then makes it editable.
                if (this.selectedItem.getEditMode()) {
                    this.isDraggingItem = true;
                }
                // A resize grab records starting size, centre and rotation so each MOVE is worked
                // out from the grab, not from the last frame.
                if (this.selectedItem.touchMode == 1) {
                    this.startItemWidth = this.selectedItem.getWidth();
                    this.startItemHeight = this.selectedItem.getHeight();
                    this.pivotX = this.selectedItem.getLeft() + this.selectedItem.getWidth() / 2;
                    this.pivotY = this.selectedItem.getTop() + this.selectedItem.getHeight() / 2;
                    this.startRotation = this.selectedItem.getRotation();
                }
            }
        }
        //鼠标松开,查找item，移动所属容器
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap means less than 10 px of movement on both axes. With no hit all items leave
            // edit mode, and a tap on a plain item's body lifts it for editing. A tap on the close
            // handle drops its path from imagePaths and its view from floatLayer, without
            // rebuilding pages.
            if (Math.max(this.touchStartX, event.getX()) - Math.min(this.touchStartX, event.getX()) < 10 && Math.max(this.touchStartY, event.getY()) - Math.min(this.touchStartY, event.getY()) < 10) {
                if (this.selectedItem == null) {
                    reparentItem(null);
                } else if (this.isDraggingItem == false && this.selectedItem.touchMode == 0) {
                    reparentItem(this.selectedItem);
                } else if (this.selectedItem.touchMode == 2) {
                    //关闭当前item
                    imagePaths.remove(selectedItem.getTag());
                    this.floatLayer.removeView(selectedItem);
                }
            }
            // Selection and drag state last for one gesture only.
            selectedItem = null;
            this.isDraggingItem = false;
        }
        //拖动
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.isDraggingItem && this.selectedItem != null && this.selectedItem.touchMode == 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.selectedItem.getLayoutParams();
                float moveX = event.getX() - this.touchStartX;
                float moveY = event.getY() - this.touchStartY;
                // New position is start position plus finger travel in view coordinates, written
                // as margins inside floatLayer.
                float newLeft = this.startItemLeft + (int) moveX;
                float newTop = this.startItemTop + (int) moveY;
                params.leftMargin = (int) newLeft;
                params.topMargin = (int) newTop;
                this.selectedItem.setLayoutParams(params);
                // Scrolls along when a downward drag passes the visible bottom, e.g. view 1800
                // high at scrollY 0 and item 1500 + 400 gives offBottom 100, so scrollY becomes
                // 100. An upward drag past the top scrolls to the item's top.
                int offBottom = params.topMargin + params.height - (this.getHeight() + getScrollY());
                if (offBottom > 0 && moveY > 0) {
                    this.setScrollY(params.topMargin + params.height - this.getHeight());
                }
                if (params.topMargin < this.getScrollY() && moveY < 0) {
                    this.setScrollY(params.topMargin);
                }
            } else if (this.isDraggingItem && this.selectedItem != null && this.selectedItem.touchMode == 1) {
                //缩放旋转
                float ex = event.getX();
                float ey = event.getY() + this.getScrollY();
                float l1 = DocFileHelper.calculateAngle(this.pivotX, this.pivotY, this.touchStartX, this.touchStartY + this.getScrollY());
                float l2 = DocFileHelper.calculateAngle(this.pivotX, this.pivotY, ex, ey);
                // Rotation is the grab rotation plus the change in angle of the finger about the
                // centre since DOWN.
                float angle = this.startRotation + l1 - l2;
                //90度旋转时检测偏移
                if (Math.abs((int) this.selectedItem.getRotation()) % 90 == 0) {
                    if (Math.max(angle, this.selectedItem.getRotation()) - Math.min(angle, this.selectedItem.getRotation()) < 20) {
                        angle = this.selectedItem.getRotation();
                    }
                }

                //设置缩放旋转
                this.selectedItem.setRotation(angle);
                float pivotToTouchDistance = DocFileHelper.distance((int) this.pivotX, (int) this.pivotY, (int) this.touchStartX, this.getScrollY() + (int) this.touchStartY);
                float pivotToEventDistance = DocFileHelper.distance((int) this.pivotX, (int) this.pivotY, (int) ex, (int) ey);
                // Scale is the finger's distance from the centre now over the distance at DOWN,
                // e.g. 300 / 200 = 1.5 turns a 400 by 300 item into 600 by 450.
                float scale = pivotToEventDistance / pivotToTouchDistance;
                if (this.selectedItem.getWidth() <= 100 || this.selectedItem.getHeight() <= 100) {
                    if (scale < this.scaleFactor) {
                        scale = this.scaleFactor;
                    }
                }
                this.scaleFactor = scale;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.selectedItem.getLayoutParams();
                float newWidth = this.startItemWidth * scale;
                float newHeigth = this.startItemHeight * scale;
                // Margins are set from the fixed centre so the item grows and shrinks about its
                // middle.
                float newLeft = this.pivotX - newWidth / 2;
                float newTop = this.pivotY - newHeigth / 2;
                params.leftMargin = (int) newLeft;
                params.topMargin = (int) newTop;
                params.width = (int) newWidth;
                params.height = (int) newHeigth;
                this.selectedItem.setLayoutParams(params);
            }
        }
        // Consuming while dragging keeps ScrollView from scrolling under the finger.
        if (this.isDraggingItem) {
            return true;
        }
        //事件继续传播
        return super.onTouchEvent(event);
    }

    /**
     * A paperHeight of 0 means free-height pages, an itemWidth of 0 means the grid cell width, and
     * a positive cornerRadius rounds images. The constructor's third argument sets rows, while
     * columns starts at 1.
     */
    public static final class PageModel {
        public final float marginRatio;
        public final float gapRatio;
        public int paperWidth;
        public int paperHeight;
        public int rows;
        public int columns;
        public int itemWidth;
        public float cornerRadius;

        public PageModel(float marginRatio, float gap, int column) {
            this.marginRatio = marginRatio;
            this.gapRatio = gap;
            this.rows = column;
            this.columns = 1;
            this.paperWidth = 1 * 210;
            this.paperHeight = 1 * 297;
        }
    }

    /**
     * Has no methods; only whether pageListener is null matters.
     */
    public interface PageListener {
    }

    public interface MarkListener {
    }
}
