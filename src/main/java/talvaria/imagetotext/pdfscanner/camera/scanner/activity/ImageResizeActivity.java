/*
 * Lets the user choose a paper size for each page of a document before the pages are resized.
 * onCreate reads the page list from the JSON file named in the app params, or takes the clip list
 * when it is non-empty, and resolves each entry to its most edited copy on disk. It then builds
 * one ImageItem per page, and the pager adapter shows each one as a ResizeImageView. The size
 * buttons call highlightPageSize and then showPaperSize, and both write into the ImageItem of the
 * pager's current item, so each page keeps its own choice as the user swipes. The confirm button
 * shows loading and starts ImageResizeThread with a ResizeResultHandler bound to this activity.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ResizeResultHandler;

import util.FileUtils;

import SpanTextBuilder.StringUtils;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.NormalViewPager;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.ResizeImageView;

import com.prilaria.beldavio.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageResizeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Per-page state that survives swiping: paperWidth and paperHeight are in millimetres and are
     * 0 for auto, and selectedPageId stays 0 until a size is highlighted.
     */
    public final class ImageItem {
        public final String imagePath;
        public int paperHeight;
        public int paperWidth;
        public float scale;
        public int selectedPageId;

        public ImageItem(String str) {
            this.imagePath = str;
            // Scale starts at 1, and showPaperSize resets it to 1 each time a size is picked.
            this.scale = 1.0f;
        }
    }

    public final class ImagePagerAdapter extends PagerAdapter {
        public ImagePagerAdapter() {
        }

        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        public int getCount() {
            return ImageResizeActivity.this.images.size();
        }

        /**
         * Each page fills the whole pager width.
         */
        public float getPageWidth(int i) {
            return 1.0f;
        }

        /**
         * Builds a new ResizeImageView for each page and tags it with its position. Loading is
         * posted to the view as a ResizeImageTask, so it runs from the view's message queue after
         * the view has been added to the pager.
         */
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            ImageItem imageItem = ImageResizeActivity.this.images.get(i);
            ResizeImageView resizeImageView = new ResizeImageView(viewGroup.getContext());
            resizeImageView.setTag(Integer.valueOf(i));
            resizeImageView.setScaleListner(ImageResizeActivity.this.scaleListener);
            viewGroup.addView(resizeImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            resizeImageView.post(new ResizeImageTask(imageItem, resizeImageView));
            return resizeImageView;
        }

        /**
         * instantiateItem returns the view itself as the page key, so an identity check is enough.
         */
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    public NormalViewPager pager;
    public String cameraFilePath = null;
    public ArrayList<ImageItem> images;
    public String openListPath;
    public List<String> clipImagePaths;
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public final void onPageScrollStateChanged(int i) {
        }

        public final void onPageScrolled(int i, float f, int i2) {
        }

        // Sets the counter to the 1-based position over the total, so index 2 of 5 shows "3/5",
        // then re-highlights the size stored for that page.
        public final void onPageSelected(int i) {
            ((TextView) ImageResizeActivity.this.findViewById(R.id.ab7)).setText(String.valueOf(new StringBuilder(String.valueOf(i + 1)).append("/").append(ImageResizeActivity.this.images.size())));
            // This reads pager.getCurrentItem() rather than i. onCreate calls setCurrentItem
            // before calling this method directly, so the two agree there.
            ImageResizeActivity.this.highlightPageSize(ImageResizeActivity.this.images.get(ImageResizeActivity.this.pager.getCurrentItem()).selectedPageId);
        }
    };
    /**
     * The pages' scale listener; ResizeImageView stores each page's scale through activity.
     */
    public class ImageScaleListener implements ResizeImageView.ScaleListener {
        public final ImageResizeActivity activity = ImageResizeActivity.this;
    }

    public final ResizeImageView.ScaleListener scaleListener = new ImageScaleListener() {
    };

    /**
     * The three arrays are parallel: index k holds a size view id, its icon drawable and its label
     * id. The chosen size gets an icon tinted with colorPrimary and a primary-coloured label, and
     * every other size gets its plain icon and the default label colour. An id that is not in the
     * list highlights nothing but is still stored on the page.
     */
    public final void highlightPageSize(int i) {
        // no selection yet falls back to the "auto" page size
        if (i == 0) {
            i = R.id.t2;
        }
        int[] iArr = new int[]{R.id.t2, R.id.sy, R.id.sx, R.id.sw, R.id.su, R.id.t0, R.id.sz};
        int[] iArr2 = new int[]{com.me.maccount.R.drawable.page_auto, com.me.maccount.R.drawable.page_a4_v, com.me.maccount.R.drawable.page_a4_h, com.me.maccount.R.drawable.page_a3_v, com.me.maccount.R.drawable.page_a3_h, com.me.maccount.R.drawable.page_a5_v, com.me.maccount.R.drawable.page_a5_h};
        int[] iArr3 = new int[]{R.id.ahb, R.id.ah8, R.id.ah7, R.id.ah6, R.id.ah5, R.id.ah_, R.id.ah9};
        int length = iArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = iArr[i2];
            if (i == i3) {
                ((ImageView) findViewById(iArr[i2])).setImageBitmap(PdfBitmapUtils.tintBitmap(BitmapFactory.decodeResource(getResources(), iArr2[i2]), getResources().getColor(com.me.maccount.R.color.colorPrimary)));
                ((TextView) findViewById(iArr3[i2])).setTextColor(getResources().getColor(com.me.maccount.R.color.colorPrimary));
            } else {
                ((ImageView) findViewById(i3)).setImageResource(iArr2[i2]);
                ((TextView) findViewById(iArr3[i2])).setTextColor(-10790053);
            }
        }
        // Because the id is stored after the fallback, a page shown on auto holds R.id.t2 from
        // here on instead of 0.
        this.images.get(this.pager.getCurrentItem()).selectedPageId = i;
    }

    /**
     * Saves the width and height in millimetres on the current page and resets its scale to 1. It
     * then copies all three values into the visible ResizeImageView, so the view lays out again at
     * once.
     */
    public final void showPaperSize(int i, int i2) {
        ImageItem imageItem = this.images.get(this.pager.getCurrentItem());
        imageItem.paperWidth = i;
        imageItem.paperHeight = i2;
        imageItem.scale = 1.0f;
        boolean z = false;
        ResizeImageView resizeImageView = (ResizeImageView) StringUtils.getCurrentView(this.pager);
        resizeImageView.imageWidth = imageItem.paperWidth;
        resizeImageView.imageHeight = imageItem.paperHeight;
        resizeImageView.scale = imageItem.scale;
        resizeImageView.updateLayout();
        ((TextView) findViewById(R.id.aba)).setText(String.valueOf(new StringBuilder(String.valueOf(i)).append("mm X ").append(i2).append("mm")));
        View findViewById = findViewById(R.id.aba);
        // the size label is only shown for a fixed paper size
        if (i > 0 && i2 > 0) {
            z = true;
        }
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        findViewById.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each size button pairs a highlight id with its dimensions, and landscape swaps them: 297 by
     * 210 against 210 by 297. The checks are separate ifs, so only the id match decides which
     * branch runs.
     */
    public void onClick(View view) {
        if (view.getId() == com.yalantis.ucrop.R.id.btn_back) {
            finish();
        }
        if (view.getId() == R.id.f4) {
            showLoading();
            // Resizing runs on a separate thread started here. showLoading is called first so the
            // indicator is up before the work begins.
            new ImageResizeThread(this, new ResizeResultHandler(this)).start();
        }
        if (view.getId() == R.id.ek) {
            highlightPageSize(R.id.t2);
            showPaperSize(0, 0);
        }
        if (view.getId() == R.id.e1) {
            highlightPageSize(R.id.sy);
            showPaperSize(210, 297);
        }
        if (view.getId() == R.id.e0) {
            highlightPageSize(R.id.sx);
            showPaperSize(297, 210);
        }
        if (view.getId() == R.id.dz) {
            highlightPageSize(R.id.sw);
            showPaperSize(297, 420);
        }
        if (view.getId() == R.id.dy) {
            highlightPageSize(R.id.su);
            showPaperSize(420, 297);
        }
        if (view.getId() == R.id.e3) {
            highlightPageSize(R.id.t0);
            showPaperSize(148, 210);
        }
        if (view.getId() == R.id.e2) {
            highlightPageSize(R.id.sz);
            showPaperSize(210, 148);
        }
    }

    /**
     * The app params must hold open_list_path and image_list_current, because image_list_current
     * is unboxed without a null check.
     */
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.as);
        // This path is compared with openListPath below to choose how each list entry is mapped to
        // a file path.
        this.cameraFilePath = FileUtils.getTempImagePath("camera_file");
        this.openListPath = (String) MainActivity.getAppParams(this).get("open_list_path");
        int currentItem = ((Integer) MainActivity.getAppParams(this).get("image_list_current")).intValue();
        if (MainActivity.getAppParams(this).get("image_clip_list") != null) {
            this.clipImagePaths = (List) MainActivity.getAppParams(this).get("image_clip_list");
        } else {
            this.clipImagePaths = new ArrayList();
        }
        this.images = new ArrayList();
        String readFileText = FileUtils.readFileText(this.openListPath);
        String str;
        try {
            JSONArray jSONArray = new JSONObject(readFileText).getJSONArray("img");
            // A non-empty clip list replaces the JSON "img" array entirely. The list file is still
            // read and parsed first.
            if (!this.clipImagePaths.isEmpty()) {
                jSONArray = new JSONArray();
                for (String put : this.clipImagePaths) {
                    jSONArray.put(put);
                }
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                str = jSONArray.getString(i);
                // Entries from the camera list resolve as temp image paths, and all other entries
                // resolve as document image paths.
                str = this.openListPath.equals(this.cameraFilePath) ? FileUtils.getTempImagePath(str) : FileUtils.getJsonImagePath(str);
                // prefer the edited "_temp" copy when it exists, else the page as the page list
                // shows it: "_edit" over "_sj" over "_crop" over the photo
                if (new File(String.valueOf(new StringBuilder(String.valueOf(str)).append("_temp"))).exists()) {
                    str = String.valueOf(new StringBuilder(String.valueOf(str)).append("_temp"));
                } else if (new File(str + "_edit").exists()) {
                    str = str + "_edit";
                } else if (new File(str + "_sj").exists()) {
                    str = str + "_sj";
                } else if (new File(str + "_crop").exists()) {
                    str = str + "_crop";
                }
                this.images.add(new ImageItem(str));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.pager = findViewById(R.id.ail);
        this.pager.setCanMove(true);
        // The adapter must be set before setCurrentItem, or the pager has no pages to select.
        this.pager.setAdapter(new ImagePagerAdapter());
        this.pager.addOnPageChangeListener(this.pageChangeListener);
        this.pager.setCurrentItem(currentItem);
        // For position 0, setCurrentItem does not change the item, so the listener would not fire.
        // This direct call sets the counter and the highlight in every case.
        this.pageChangeListener.onPageSelected(currentItem);
        findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.f4).setOnClickListener(this);
        findViewById(R.id.ek).setOnClickListener(this);
        findViewById(R.id.e0).setOnClickListener(this);
        findViewById(R.id.e1).setOnClickListener(this);
        findViewById(R.id.dy).setOnClickListener(this);
        findViewById(R.id.dz).setOnClickListener(this);
        findViewById(R.id.e2).setOnClickListener(this);
        findViewById(R.id.e3).setOnClickListener(this);
    }
}
