/*
 * Runs a rich-text note editor whose content lives in a RichEditor view driven by
 * "javascript:RE.*" calls. onClick dispatches every toolbar tap: formatting commands, the font and
 * image panels, camera and album pickers, undo/redo, and save. A note's path arrives through the
 * shared app params map under "html_path"; the note is read from and written to that file as JSON
 * with "title" and "content" keys. Images from the camera or album come back through the same map
 * under "html_image", and onResume inserts them. A snapshot list with an index drives the
 * undo/redo arrow icons, and keyboard visibility is inferred from changes to the content layout's
 * bottom edge.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import app.ui.callbacks.HtmlImagePickCallback;
import app.ui.callbacks.HtmlInsertLinkCallback;

import app.util2.DocFileHelper;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.common.StoragePermission;
import app.image.GlideImageLoader;
import app.log.Logger;
import albumconfig.AlbumConfig;
import album.AlbumBuilderFactory;
import SpanTextBuilder.StringUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.BaseActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionDialogClickListener;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionDialogClickListener2;
import talvaria.imagetotext.pdfscanner.camera.scanner.PermissionHelper;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.RichEditor;

import com.prilaria.beldavio.scanner.R;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.obmeren.publicklib.PubBaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so granted or denied results come back here;
 * request code 6 belongs to openCamera and 7 to openAlbum.
 */
public class HtmlEditorActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Bottom edge of the content layout captured at its first layout; any later bottom smaller
     * than this is read as the soft keyboard being up.
     */
    public int baseBottom;
    /**
     * Starts true and is recomputed on every layout change, so opening a panel before any layout
     * pass still tries to hide the keyboard.
     */
    public boolean keyboardShown = true;
    /**
     * The font and image panels exclude each other: each toggle method clears the other flag
     * before flipping its own.
     */
    public boolean fontPanelShown;
    public boolean imagePanelShown;
    /**
     * Chooses what applyColor does with a swatch colour: true sets the text background, false sets
     * the text colour.
     */
    public boolean highlightEnabled;
    /**
     * Mirrors the editor's check-box mode only for the icon tint; the editor itself flips the mode
     * through RE.showCheckBox.
     */
    public boolean checkBoxEnabled;
    /**
     * When true, every toolbar child except the code button is disabled and dimmed.
     */
    public boolean codeEnabled;

    public EditText titleEdit;
    public RichEditor editor;

    /**
     * Null means a new note. The first save assigns a generated path, and later saves reuse it, so
     * they overwrite the same file.
     */
    public String htmlPath;

    /**
     * Arrow icons tinted once in onCreate and reused whenever undo or redo becomes available.
     */
    public Bitmap leftArrowBitmap;
    public Bitmap rightArrowBitmap;
    /**
     * Text snapshots used for undo/redo, seeded with "" at index 0; historyIndex points at the
     * current one. Example: after two edits it holds ["", a, b] with index 2, and one undo moves
     * the index to 1.
     */
    public ArrayList history;
    public int historyIndex;
    public static final int DEFAULT_INDEX = 0;  //first index

    /**
     * Set just before an undo or redo JS call so the text-change callback that follows does not
     * record a new snapshot; the callback then resets it to false.
     */
    public boolean contentChanged;

    /**
     * Focuses the editor and calls RE.prepareInsert before RE.insertImage so the image lands at
     * the editor's current insertion point.
     */
    public final void insertImage(String str) {
        editor.requestFocus();
        editor.execJs("javascript:RE.focus();");
        Logger.dump("insertImage: " + str);
        editor.execJs("javascript:RE.prepareInsert();");
        // escape backslashes and quotes so the path stays inside the JS string literal
        String safePath = str == null ? null : str.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again; for example a'b becomes a\'b.
        editor.execJs("javascript:RE.insertImage('" + safePath + "'" + ", '');");
    }

    /**
     * The swatch's background must be a ColorDrawable; any other background type makes the cast
     * throw ClassCastException.
     */
    public final void applyColor(View v) {
        Drawable drawable = v.getBackground();
        ColorDrawable colorDrawable = (ColorDrawable)drawable;

        if (highlightEnabled) {
            editor.setTextBackgroundColor(colorDrawable.getColor());
        }
        else {
            editor.setTextColor(colorDrawable.getColor());
        }
    }

    /**
     * Right arrow is active while a later snapshot exists, left while the index is above 0.
     * Example: size 3 with index 1 tints both; index 0 shows the plain left icon.
     */
    public final void updateNavigationIcons() {
        System.out.println(historyIndex+","+history.size());
        boolean showRight = historyIndex < (history.size() - 1);
        boolean showLeft = historyIndex > DEFAULT_INDEX;
        if (showLeft) {
            ((ImageView)findViewById(R.id.gt)).setImageBitmap(leftArrowBitmap);
        }
        else {
            ((ImageView)findViewById(R.id.gt)).setImageResource(com.me.maccount.R.drawable.ic_gleft);
        }

        if (showRight) {
            ((ImageView)findViewById(R.id.gv)).setImageBitmap(rightArrowBitmap);
        }
        else {
            ((ImageView)findViewById(R.id.gv)).setImageResource(com.me.maccount.R.drawable.ic_gright);
        }
    }

    //Open the in-app camera, asking for camera and storage permissions first
    public final void openCamera() {
        // Needs both camera and storage write permission before it opens the capture screen.
        String[] perms = {Manifest.permission.CAMERA, StoragePermission.writeStoragePermission};

        // When either permission is missing, the message is the tips text plus one suffix per
        // missing permission (storage, camera, or both).
        if (!EasyPermissions.hasPermissions(this, perms)) {
            String strPermissions = PubBaseApplication.instance.getString(com.me.maccount.R.string.permission_tips);
            if (!EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) { //Judging file storage rights
                strPermissions += PubBaseApplication.instance.getString(com.me.maccount.R.string.p_storage);
            }
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) { //Judging camera rights
                strPermissions += PubBaseApplication.instance.getString(com.me.maccount.R.string.p_camera);
            }

            //其中一个没有的情况下，弹出对话框
            if (!EasyPermissions.hasPermissions(this, perms)) {
                // The positive button hands the same permission array to
                // PermissionDialogClickListener2; cancel just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, com.yalantis.ucrop.R.style.CustomAlertDialog);
                builder.setTitle(com.yalantis.ucrop.R.string.tips);
                builder.setMessage(strPermissions);
                builder.setPositiveButton(com.me.maccount.R.string.sure, new PermissionDialogClickListener2(this, perms));
                builder.setNegativeButton(getString(com.yalantis.ucrop.R.string.btn_cancle), null);
                builder.show();
            } else {
                // Request code 6 is the one onPermissionsGranted maps back to openCamera.
                PermissionHelper.requestPermissions(HtmlEditorActivity.this, 6, perms);
            }

        } else {
            try {
                // Describes the capture job for CameraActivity: paper document type, id 0, is_html
                // "1". It is put into the shared params map under "camera_format" before the
                // activity starts.
                JSONObject camera_format = new JSONObject();
                camera_format.put("id", 0);
                camera_format.put("type", DocTypeEnum.DOC_TYPE_PAPER.ordinal());
                camera_format.put("more", 0);
                camera_format.put("title", getString(com.me.maccount.R.string.picture_sing));
                camera_format.put("is_html", "1");

                //save data to global
                Map params = MainActivity.getAppParams(this);
                params.put("camera_format", camera_format);

                Intent intent = new Intent(HtmlEditorActivity.this, CameraActivity.class);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 7:
                if (EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) {
                    openAlbum();
                }
                break;
            case 6:
                if (EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission, Manifest.permission.CAMERA)) {
                    openCamera();
                }
                break;
        }

    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {

        StringUtils.printValue("requestCode = ", requestCode);
        switch (requestCode) {
            case 7:
                if (perms != null && perms.size() > 0) {
                    for (String s : perms) {
                        if (StoragePermission.writeStoragePermission.equals(s)) {
                            return;
                        }
                    }
                }
                break;
            case 6:
                if (perms != null && perms.size() > 0) {
                    for (String s : perms) {
                        if (Manifest.permission.CAMERA.equals(s) || StoragePermission.writeStoragePermission.equals(s)) {
                            return;
                        }
                    }
                }

                break;
        }

    }


    /**
     * Same flow as openCamera but needs only storage write permission and uses request code 7.
     */
    public final void openAlbum() {
        String[] perms = {StoragePermission.writeStoragePermission};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            String strPermissions = PubBaseApplication.instance.getString(com.me.maccount.R.string.permission_tips);
            if (!EasyPermissions.hasPermissions(this, StoragePermission.writeStoragePermission)) { //Judging file storage rights
                strPermissions += PubBaseApplication.instance.getString(com.me.maccount.R.string.p_storage_file);
            }
            //其中一个没有的情况下，弹出对话框
            if (!EasyPermissions.hasPermissions(this, perms)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, com.yalantis.ucrop.R.style.CustomAlertDialog);
                builder.setTitle(com.yalantis.ucrop.R.string.tips);
                builder.setMessage(strPermissions);
                builder.setPositiveButton(com.me.maccount.R.string.sure, new PermissionDialogClickListener(HtmlEditorActivity.this, perms));
                builder.setNegativeButton(getString(com.yalantis.ucrop.R.string.btn_cancle), null);
                builder.show();
            } else {
                PermissionHelper.requestPermissions(HtmlEditorActivity.this, 7, perms);
            }

        } else {
            // Once permission is held, the picker is set to one image with no camera tile, and the
            // result goes to HtmlImagePickCallback.
            AlbumBuilder builder = AlbumBuilderFactory.createBuilder(this, GlideImageLoader.getInstance(), false);
            // These are static config fields, set before start so this launch uses them.
            AlbumConfig.showCamera = false;
            AlbumConfig.maxCount = 1;
            builder.setExtraMenuOption();
            builder.start(new HtmlImagePickCallback(this));
        }
    }

    /**
     * Edit mode hides the edit button (fz) and shows undo, redo, save and the toolbar; preview
     * mode is the reverse and also blocks input in both the title and the editor.
     */
    public final void setEditMode(boolean is_edit) {
        findViewById(R.id.fz).setVisibility(is_edit ? View.GONE:View.VISIBLE);
        findViewById(R.id.gt).setVisibility(is_edit ? View.VISIBLE:View.GONE);
        findViewById(R.id.gv).setVisibility(is_edit ? View.VISIBLE:View.GONE);
        findViewById(R.id.f4).setVisibility(is_edit ? View.VISIBLE:View.GONE);
        findViewById(R.id.ca).setVisibility(is_edit ? View.VISIBLE:View.GONE);
        titleEdit.setEnabled(is_edit);
        editor.setInputEnabled(is_edit);
    }

    /**
     * Always closes both panels and resets both icons first, then flips only the font flag.
     * Opening shows the colour/size panel, tints its icon and hides the keyboard if it is up;
     * closing leaves both panels hidden.
     */
    public final void toggleFontPanel() {
        findViewById(R.id.ru).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.gz)).setImageResource(com.me.maccount.R.drawable.ic_editor_img);
        findViewById(R.id.qg).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.g9)).setImageResource(com.me.maccount.R.drawable.ic_editor_font);

        imagePanelShown = false;
        fontPanelShown = !fontPanelShown;
        if (fontPanelShown) {
            findViewById(R.id.qg).setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_editor_font);
            bitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
            ((ImageView)findViewById(R.id.g9)).setImageBitmap(bitmap);
            if (keyboardShown) {
                toggleKeyboard();
            }
        }
    }

    /**
     * Mirror of toggleFontPanel for the image panel (ru) and its icon (gz).
     */
    public final void toggleImagePanel() {
        findViewById(R.id.ru).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.gz)).setImageResource(com.me.maccount.R.drawable.ic_editor_img);
        findViewById(R.id.qg).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.g9)).setImageResource(com.me.maccount.R.drawable.ic_editor_font);

        fontPanelShown = false;
        imagePanelShown = !imagePanelShown;
        if (imagePanelShown) {
            findViewById(R.id.ru).setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_editor_img);
            bitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
            ((ImageView)findViewById(R.id.gz)).setImageBitmap(bitmap);

            if (keyboardShown) {
                toggleKeyboard();
            }
        }
    }

    /**
     * The tapped size label sets both the text colour (its own text colour) and the HTML font
     * size. The size is 3 by default (gk), or 2, 6, 5 or 4 for gl, gm, gn or go.
     */
    public final void applyFontSize(View v) {
        TextView textView = (TextView)v;
        int color = textView.getCurrentTextColor();

        int size = 3;
        if (v.getId() == R.id.gl) {
            size = 2;
        }
        if (v.getId() == R.id.gm) {
            size = 6;
        }
        if (v.getId() == R.id.gn) {
            size = 5;
        }
        if (v.getId() == R.id.go) {
            size = 4;
        }

        editor.setTextColor(color);
        editor.setFontSize(size);

    }

    /**
     * Relies on keyboardShown from the layout listener rather than querying the IME. Hiding is
     * requested from both the editor's and the title's windows.
     */
    public final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) (this.getSystemService(INPUT_METHOD_SERVICE));
        if (imm != null) {
            if (keyboardShown) {
                imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
            }
            else {
                editor.requestFocus();
                imm.showSoftInput(editor, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.yalantis.ucrop.R.id.btn_back) {
            onBackPressed();
        }

        if (v.getId() == R.id.gt) {
            // Undo needs at least one snapshot before the current one; contentChanged is set
            // before the JS call so the resulting text change is not pushed as a new snapshot.
            if (historyIndex >= 1) {
                historyIndex--;
                contentChanged = true;
                editor.execJs("javascript:RE.undo();");
                updateNavigationIcons();
            }
        }

        if (v.getId() == R.id.gv) {
            // Redo needs a snapshot after the current one. Example: size 3 with index 1 allows it,
            // and the index moves to 2.
            if ((historyIndex + 1) <= (history.size() - 1)) {
                historyIndex++;
                contentChanged = true;
                editor.execJs("javascript:RE.redo();");
                updateNavigationIcons();
            }
        }

        //save data and toggle to preview mode
        if (v.getId() == R.id.f4) {
            // Saving needs a non-empty title and non-empty HTML; otherwise a hint toast is shown
            // and nothing is written.
            if (!titleEdit.getText().toString().equals("")) {
                if (!editor.getHtml().equals("")) {
                    if (htmlPath == null) {
                        htmlPath = DocFileHelper.getHtmlDataPath(DocFileHelper.generateUniqueId());
                    }

                    try {

                        JSONObject file_data = new JSONObject();
                        file_data.put("title", titleEdit.getText().toString());
                        file_data.put("content", editor.getHtml());

                        // Writes {"title", "content"} as one JSON string and switches to preview.
                        // If the JSONException branch runs, nothing is written and edit mode
                        // stays.
                        DocFileHelper.writeFileData(htmlPath, file_data.toString());
                        Toast.makeText(HtmlEditorActivity.this, com.me.maccount.R.string.alert_succ, Toast.LENGTH_SHORT).show();
                        setEditMode(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, com.me.maccount.R.string.hint_content, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, com.me.maccount.R.string.hint_title, Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == R.id.h5) {
            toggleKeyboard();
        }

        if (v.getId() == R.id.gz) {
            toggleImagePanel();
        }

        if (v.getId() == R.id.g9) {
            toggleFontPanel();
        }

        if (v.getId() == R.id.ha) {
            editor.execJs("javascript:RE.setBullets();");
        }

        if (v.getId() == R.id.hb) {
            editor.execJs("javascript:RE.setNumbers();");
        }

        if (v.getId() == R.id.ew) {
            // The flag only selects a tinted or plain icon; the JS call toggles check-box mode in
            // the editor either way.
            checkBoxEnabled = !checkBoxEnabled;
            if (checkBoxEnabled) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_editor_check);
                bitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
                ((ImageView)findViewById(R.id.ew)).setImageBitmap(bitmap);
            }
            else {
                ((ImageView)findViewById(R.id.ew)).setImageResource(com.me.maccount.R.drawable.ic_editor_check);
            }
            editor.execJs("javascript:RE.showCheckBox();");
        }

        if (v.getId() == R.id.kt) {
            editor.execJs("javascript:RE.setBlockquote();");
        }

        if (v.getId() == R.id.f9) {
            codeEnabled = !codeEnabled;

            LinearLayout cLayout = (LinearLayout)findViewById(R.id.c_);
            if (codeEnabled) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_editor_code);
                bitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
                ((ImageView)findViewById(R.id.f9)).setImageBitmap(bitmap);

                // Dims and disables every child of the toolbar row, including the code button
                // itself.
                for (int index = 0; index < cLayout.getChildCount(); index++) {
                    View child = cLayout.getChildAt(index);

                    child.setEnabled(false);
                    child.setAlpha(0.3f);
                }

                // The code button is then re-enabled so the user can leave code mode.
                findViewById(R.id.f9).setEnabled(true);
                findViewById(R.id.f9).setAlpha(1.0f);
            }
            else {
                ((ImageView)findViewById(R.id.f9)).setImageResource(com.me.maccount.R.drawable.ic_editor_code);

                for (int index = 0; index < cLayout.getChildCount(); index++) {
                    View child = cLayout.getChildAt(index);

                    // Leaving code mode restores every toolbar child to enabled and full opacity.
                    child.setEnabled(true);
                    child.setAlpha(1.0f);
                }
            }

            editor.execJs("javascript:RE.setShowCodeAuto();");
        }


        if (v.getId() == R.id.eq) {
            editor.execJs("javascript:RE.setIndent();");
        }

        if (v.getId() == R.id.ex) {
            editor.execJs("javascript:RE.setOutdent();");
        }

        if (v.getId() == R.id.eb) {
            editor.execJs("javascript:RE.setJustifyLeft();");
        }

        if (v.getId() == R.id.e4) {
            editor.execJs("javascript:RE.setJustifyCenter();");
        }

        if (v.getId() ==R.id.ej) {
            editor.execJs("javascript:RE.setJustifyRight();");
        }

        if (v.getId() == R.id.h_) {
            // Link dialog with one empty typed field; HtmlInsertLinkCallback receives the dialog
            // so it can read the entered value.
            final DialogInputMore dialog = new DialogInputMore(this);
            dialog.message = getString(com.me.maccount.R.string.text_link);
            dialog.addTypedItem(0, getString(com.me.maccount.R.string.text_link_hint), "");

            dialog.listener = new HtmlInsertLinkCallback(this, dialog);

            dialog.show();
        }

        if (v.getId() == R.id.g_) {
            editor.execJs("javascript:RE.setBold();");
        }

        if (v.getId() == R.id.ga) {
            editor.execJs("javascript:RE.setItalic();");
        }

        if (v.getId() == R.id.gp) {
            editor.execJs("javascript:RE.setUnderline();");
        }

        if (v.getId() == R.id.gj) {
            editor.execJs("javascript:RE.setStrikeThrough();");
        }

        if (v.getId() == R.id.gb) {
            // The icon is reset to plain on every tap. Enabling also shows the colour panel, tints
            // the icon and applies a default blue background; disabling only resets the icon.
            highlightEnabled = !highlightEnabled;
            //Replace the image corresponding to id=gb
            ((ImageView)findViewById(R.id.gb)).setImageResource(com.me.maccount.R.drawable.ic_editor_pan);

            if (highlightEnabled) {
                findViewById(R.id.qg).setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_editor_pan);
                bitmap = PdfBitmapUtils.tintBitmap(bitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
                ((ImageView)findViewById(R.id.gb)).setImageBitmap(bitmap);

                // Default highlight colour until a swatch is tapped while highlightEnabled is
                // true.
                editor.setTextBackgroundColor(0xFF2B7AEA);
            }
        }

        if (v.getId() == R.id.gk) {
            applyFontSize(v);
        }

        if (v.getId() == R.id.gl) {
            applyFontSize(v);
        }

        if (v.getId() == R.id.gm) {
            applyFontSize(v);
        }

        if (v.getId() == R.id.gn) {
            applyFontSize(v);
        }

        if (v.getId() == R.id.go) {
            applyFontSize(v);
        }

        if (v.getId() == R.id.gc) {
            // These buttons set sizes 1 to 7 directly and leave the text colour alone, unlike
            // applyFontSize.
            editor.setFontSize(1);
        }
        if (v.getId() == R.id.gd) {
            editor.setFontSize(2);
        }

        if (v.getId() == R.id.ge) {
            editor.setFontSize(3);
        }

        if (v.getId() == R.id.gf) {
            editor.setFontSize(4);
        }

        if (v.getId() == R.id.gg) {
            editor.setFontSize(5);
        }

        if (v.getId() == R.id.gh) {
            editor.setFontSize(6);
        }

        if (v.getId() == R.id.gi) {
            editor.setFontSize(7);
        }

        if (v.getId() == R.id.n3) {
            // Every swatch goes through applyColor, which reads the colour from the tapped view's
            // own background.
            applyColor(v);
        }
        if (v.getId() == R.id.n2) {
            applyColor(v);
        }
        if (v.getId() == R.id.n4) {
            applyColor(v);
        }
        if (v.getId() == R.id.n5) {
            applyColor(v);
        }
        if (v.getId() == R.id.n6) {
            applyColor(v);
        }
        if (v.getId() == R.id.n7) {
            applyColor(v);
        }
        if (v.getId() == R.id.n8) {
            applyColor(v);
        }
        if (v.getId() == R.id.ey) {
            openCamera();
        }
        if (v.getId() == R.id.ia) {
            openAlbum();
        }
        // edit
        if (v.getId() == R.id.fz) {
            setEditMode(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);

        //get data format
        Map params = MainActivity.getAppParams(this);
        // Absent "html_path" leaves htmlPath null, so a new note opens in edit mode.
        htmlPath = (String)params.get("html_path");

        leftArrowBitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gleft);
        leftArrowBitmap = PdfBitmapUtils.tintBitmap(leftArrowBitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));
        rightArrowBitmap = BitmapFactory.decodeResource(getResources(), com.me.maccount.R.drawable.ic_gright);
        rightArrowBitmap = PdfBitmapUtils.tintBitmap(rightArrowBitmap, getResources().getColor(com.me.maccount.R.color.colorPrimary));

        titleEdit = (EditText)findViewById(R.id.uo);
        // Tapping the title closes whichever panel is open.
        titleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePanelShown) {
                    toggleImagePanel();
                }
                if (fontPanelShown) {
                    toggleFontPanel();
                }
            }
        });


        editor = (RichEditor)findViewById(R.id.a77);
        editor.setEditorFontSize(15);
        editor.setEditorFontColor(0xFF272727);
        editor.setPadding(16, 16, 16, 16);
        editor.setPlaceholder(getString(com.me.maccount.R.string.hint_content));

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // A genuine edit discards snapshots after the current index, dropping the redo
                // branch, then appends. Example: ["", a, b, c] at index 1 plus new text d gives
                // ["", a, d] at index 2.
                if (!contentChanged) {
                    //New Save Note
                    if (history.size() > DEFAULT_INDEX) {
                        // subList is a live view, so clearing it removes those entries from
                        // history itself.
                        List removeList = history.subList(historyIndex + 1, history.size());
                        if (removeList != null) {
                            removeList.clear();
                            removeList = null;
                        }
                    }
                    history.add(text);
                    historyIndex++;
                    updateNavigationIcons();
                }
                // Reset after every callback so only the single change following an undo or redo
                // is skipped.
                contentChanged = false;
            }
        });
        // Closes an open panel once the keyboard has come up, so the panel and keyboard are not
        // shown together.
        final Handler handler = new Handler() {
            @Override
            public final void handleMessage(final Message message) {
                if (keyboardShown) {
                    if (imagePanelShown) {
                        toggleImagePanel();
                    }
                    if (fontPanelShown) {
                        toggleFontPanel();
                    }
                }
            }
        };

        RelativeLayout contentLayout = (RelativeLayout)findViewById(R.id.a58);
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                // oldBottom is 0 on the first layout pass, which fixes the baseline with no
                // keyboard.
                if (oldBottom == 0) {
                    baseBottom = bottom;
                }

                // Example: baseline 1800 and a new bottom of 1100 mean the keyboard is up;
                // returning to 1800 means it is down.
                keyboardShown = bottom < baseBottom;
                System.out.println("keyboard_show:"+keyboardShown+"; bottom:"+bottom+"; oldBottom:"+oldBottom);
                // after 100 ms, close the floating panel
                handler.sendEmptyMessageDelayed(0, 100);
            }
        });

        // History exists before the note content is loaded below, so the text-change callback
        // always has a list to update.
        history = new ArrayList();
        history.add("");
        historyIndex = DEFAULT_INDEX;

        // Each call registers this activity as the click listener for two ids.
        StringUtils.setOnClickListeners(this, com.yalantis.ucrop.R.id.btn_back, this, R.id.gt, this);
        StringUtils.setOnClickListeners(this, R.id.gv, this, R.id.f4, this);

        StringUtils.setOnClickListeners(this, R.id.h5, this, R.id.gz, this);
        StringUtils.setOnClickListeners(this, R.id.g9, this, R.id.ha, this);
        StringUtils.setOnClickListeners(this, R.id.hb, this, R.id.ew, this);
        StringUtils.setOnClickListeners(this, R.id.kt, this, R.id.f9, this);
        StringUtils.setOnClickListeners(this, R.id.eq, this, R.id.ex, this);
        StringUtils.setOnClickListeners(this, R.id.eb, this, R.id.e4, this);
        StringUtils.setOnClickListeners(this, R.id.ej, this, R.id.h_, this);
        StringUtils.setOnClickListeners(this, R.id.ey, this, R.id.ia, this);
        StringUtils.setOnClickListeners(this, R.id.iw, this, R.id.g_, this);
        StringUtils.setOnClickListeners(this, R.id.ga, this, R.id.gp, this);
        StringUtils.setOnClickListeners(this, R.id.gj, this, R.id.gb, this);
        StringUtils.setOnClickListeners(this, R.id.gk, this, R.id.gl, this);
        StringUtils.setOnClickListeners(this, R.id.gm, this, R.id.gn, this);
        StringUtils.setOnClickListeners(this, R.id.go, this, R.id.gc, this);
        StringUtils.setOnClickListeners(this, R.id.gd, this, R.id.ge, this);
        StringUtils.setOnClickListeners(this, R.id.gf, this, R.id.gg, this);
        StringUtils.setOnClickListeners(this, R.id.gh, this, R.id.gi, this);
        StringUtils.setOnClickListeners(this, R.id.n3, this, R.id.n2, this);
        StringUtils.setOnClickListeners(this, R.id.n4, this, R.id.n5, this);
        StringUtils.setOnClickListeners(this, R.id.n6, this, R.id.n7, this);
        StringUtils.setOnClickListeners(this, R.id.n8, this, R.id.fz, this);


        //HTML Data
        if (htmlPath != null) {
            // Expects the file to hold the JSON written by the save branch. If parsing fails, the
            // title and editor stay empty and the note still opens in preview.
            String fileText = DocFileHelper.readFileText(htmlPath);
            try {
                JSONObject jsonObject = new JSONObject(fileText);
                titleEdit.setText(jsonObject.getString("title"));
                editor.setHtml(jsonObject.getString("content"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // An existing note opens read-only in preview; a new note opens editable.
        setEditMode(htmlPath == null ? true:false);
    }



    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HtmlEditorActivity.this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Map params = MainActivity.getAppParams(this);
        // Paths left under "html_image" are inserted in list order after returning from the camera
        // or picker.
        if (params.get("html_image") != null) {
            List<String> pathList = (List<String>)params.get("html_image");
            for (String path:pathList) {
                insertImage(path);
            }
            // The key is removed after insertion so a later resume does not insert the same images
            // again.
            params.remove("html_image");
        }
    }
}
