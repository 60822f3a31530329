/*
 * Full-screen pager of images. The list comes from an "image_path" intent extra or, failing that,
 * from a list and current path held in shared app params. When functions are shown, the title
 * follows the current file's name and a menu button opens share, save, rename and remove actions
 * handled by ImageActionListener. When they are hidden, those views give way to another. A missing
 * or empty list finishes the activity at once, and each page is a PhotoView the adapter builds
 * from a scaled bitmap of its path.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.ImageActionListener;

import app.dialog.ListPopup;

import util.FileUtils;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.photoview.PhotoView;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.NormalViewPager;

import com.me.maccount.R;
import com.obmeren.publicklib.model.UserResultData;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity implements View.OnClickListener {
   public static final int DEFAULT_VALUE;
   public ImageViewActivity.ImageViewPagerAdapter adapter;
   public String currentImagePath;
   public List<String> imagePaths;
   public NormalViewPager pager;
   public boolean showFunction = true;
   /**
    * Only page selection is handled, and it reads names from adapter, so the adapter must be set
    * before onPageSelected is called by hand in onCreate.
    */
   public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public final void onPageScrollStateChanged(int state) {
      }

      @Override
      public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public final void onPageSelected(int position) {
         ImageViewActivity activity = ImageViewActivity.this;
         if (activity.showFunction) {
            ((TextView) activity.findViewById(R.id.text_title))
                  .setText(FileUtils.getFileName(activity.adapter.images.get(position)));
         }
      }
   };

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == com.yalantis.ucrop.R.id.btn_back) {
         this.finish();
      }

      if (view.getId() == com.prilaria.beldavio.scanner.R.id.hj) {
         // Four actions in a fixed order: share, save photo, rename and remove. The popup is
         // placed at the centre of the menu button.
         ArrayList actions = new ArrayList();
         actions.add(this.getString(R.string.image_list_share));
         actions.add(this.getString(R.string.text_save_photo));
         actions.add(this.getString(R.string.text_rename));
         actions.add(this.getString(R.string.btn_remove));
         Point center = FileUtils.getViewCenter(this.findViewById(com.prilaria.beldavio.scanner.R.id.hj));
         ListPopup popup = new ListPopup(this, actions, -1, center.x, center.y);
         ImageActionListener listener = new ImageActionListener(this);
         popup.listener = listener;
         popup.show();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // getStringArrayListExtra returns null when the extra is absent, which sends control to the
      // shared-params fallback below.
      this.imagePaths = this.getIntent().getStringArrayListExtra("image_path");
      boolean showFunction = this.getIntent().getBooleanExtra("show_function", true);
      this.showFunction = showFunction;
      // block screenshots when functions are hidden for non-VIP users
      if (!showFunction && !UserResultData.isVip()) {
         this.getWindow().addFlags(8192);
      }

      this.setContentView(com.prilaria.beldavio.scanner.R.layout.ax);
      // Stays 0 when the list came from the intent, or when the current path is not in the shared
      // list. For example, current "b" in ["a", "b", "c"] gives 1.
      int currentIndex = 0;
      if (this.showFunction) {
         this.findViewById(R.id.text_title).setVisibility(View.VISIBLE);
         this.findViewById(com.prilaria.beldavio.scanner.R.id.hj).setVisibility(View.VISIBLE);
         this.findViewById(com.prilaria.beldavio.scanner.R.id.o2).setVisibility(View.GONE);
      } else {
         this.findViewById(R.id.text_title).setVisibility(View.GONE);
         this.findViewById(com.prilaria.beldavio.scanner.R.id.hj).setVisibility(View.GONE);
         this.findViewById(com.prilaria.beldavio.scanner.R.id.o2).setVisibility(View.VISIBLE);
      }

      List<String> paths = this.imagePaths;
      // With no intent extra, the list and current path come from shared params; the loop runs
      // only when both are set.
      if (paths == null || paths.size() == 0) {
         this.imagePaths = (List)MainActivity.getAppParams(this).get("image_view_list");
         this.currentImagePath = (String)MainActivity.getAppParams(this).get("image_view_current");

         for (int index = 0; this.imagePaths != null && this.currentImagePath != null && index < this.imagePaths.size(); ++index) {
            if (this.currentImagePath.equals(this.imagePaths.get(index))) {
               currentIndex = index;
               break;
            }
         }
      }

      paths = this.imagePaths;
      if (paths != null && paths.size() != 0) {
         this.pager = (NormalViewPager)this.findViewById(com.prilaria.beldavio.scanner.R.id.ail);
         this.pager.setCanMove(true);
         this.adapter = new ImageViewActivity.ImageViewPagerAdapter(this.imagePaths);
         this.pager.setAdapter(this.adapter);
         this.pager.addOnPageChangeListener(this.pageChangeListener);
         // Calling onPageSelected directly fills the title even when no page change fires, as with
         // index 0, which is already the pager's current item.
         this.pager.setCurrentItem(currentIndex);
         this.pageChangeListener.onPageSelected(currentIndex);
         this.findViewById(com.yalantis.ucrop.R.id.btn_back).setOnClickListener(this);
         // The menu is wired only when functions are shown, the same case in which its button is
         // visible.
         if (this.showFunction) {
            this.findViewById(com.prilaria.beldavio.scanner.R.id.hj).setOnClickListener(this);
         }

      } else {
         this.finish();
      }
   }

   /**
    * Holds the given list by reference. A page's view is built when the pager asks for it and
    * removed when destroyed, so its bitmap is loaded again if the page returns.
    */
   public static final class ImageViewPagerAdapter extends PagerAdapter {
      public final List<String> images;

      public ImageViewPagerAdapter(List images) {
         this.images = images;
      }

      @Override
      public final void destroyItem(ViewGroup container, int position, Object object) {
         container.removeView((View)object);
      }

      @Override
      public final int getCount() {
         return this.images.size();
      }

      @Override
      public final float getPageWidth(int position) {
         // Each page takes the full pager width.
         return 1.0F;
      }

      @Override
      public final Object instantiateItem(ViewGroup container, int position) {
         // The PhotoView itself is the key object returned to the pager, which isViewFromObject
         // matches by identity.
         PhotoView photoView = new PhotoView(container.getContext());
         photoView.setTag(position);
         photoView.setImageBitmap(FileUtils.loadScaledBitmap(this.images.get(position)));
         container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         return photoView;
      }

      @Override
      public final boolean isViewFromObject(View view, Object object) {
         boolean isSame;
         if (view == object) {
            isSame = true;
         } else {
            isSame = false;
         }

         return isSame;
      }
   }
}
