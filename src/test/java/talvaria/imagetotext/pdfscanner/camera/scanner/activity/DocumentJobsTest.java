package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilaria.beldavio.scanner.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestRunner;
import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestSupport;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.dialog.DialogInputMore;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.DocListReloadListView;
import util.FileUtils;

/** Job 22: the documents tab (DocListV4Activity) and the screens it opens: folders, move, recycle bin. */
@RunWith(AppTestRunner.class)
public class DocumentJobsTest {

    /** A one-page document saved the way CameraActivity saves one: the page picture and its JSON record. */
    private static String saveDoc(String name) throws Exception {
        String image = FileUtils.generateUniqueId();
        AppTestSupport.picture(new File(FileUtils.getJsonImagePath(image)), name);
        JSONObject doc = new JSONObject();
        doc.put("img", new JSONArray().put(image));
        doc.put("type", DocTypeEnum.DOC_TYPE_PDF.ordinal());
        doc.put("subject_id", 0);
        doc.put("grade_id", 0);
        doc.put("semester_id", 0);
        String path = FileUtils.getJsonDataPath(name);
        FileUtils.writeFileData(path, doc.toString());
        return path;
    }

    /** MainActivity started, the documents tab clicked: the list it shows. */
    private static DocListV4Activity documentsTab() {
        MainActivity main = AppTestSupport.startMain();
        main.findViewById(R.id.a_n).performClick();
        ShadowLooper.idleMainLooper();
        return DocListV4Activity.instance;
    }

    /** The row the list shows for the item with that title (built by the list's adapter). */
    private static View row(DocListReloadListView list, String title) throws Exception {
        for (int i = 0; i < list.items.size(); i++) {
            if (title.equals(list.items.get(i).optString("title"))) {
                return list.adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** Types the text into the open input dialog and presses its OK button. */
    private static void input(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout fields = dialog.findViewById(R.id.v1);
        ((EditText) fields.getChildAt(0).findViewById(R.id.uo)).setText(text);
        dialog.findViewById(R.id.hw).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newFolderThenMoveADocumentIntoIt() throws Exception {
        String doc = saveDoc("receipt " + FileUtils.generateUniqueId());
        DocListV4Activity list = documentsTab();
        assertNotNull(row(list.docListView, FileUtils.getFileName(doc)));

        list.findViewById(R.id.vd).performClick();
        String folder = "bills" + FileUtils.generateUniqueId();
        input(folder);
        assertTrue(new File(FileUtils.getJsonDataPath(folder)).isDirectory());
        list.reloadDocs();
        assertNotNull(row(list.docListView, folder));

        // select the document (its round button), then "move" in the bar that edit mode shows
        row(list.docListView, FileUtils.getFileName(doc)).findViewById(R.id.rn).performClick();
        list.actionBarView.findViewById(R.id.c4).performClick();
        DocListMoveActivity move = AppTestSupport.next(DocListMoveActivity.class);
        row(move.listView, folder).findViewById(com.yalantis.ucrop.R.id.ll_root).performClick();
        move.findViewById(R.id.hk).performClick();
        assertEquals(move.getString(com.me.maccount.R.string.alert_succ), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(doc).exists());
        assertTrue(new File(FileUtils.getJsonDataPath(folder) + "/" + FileUtils.getFileName(doc)).exists());
    }

    @Test
    public void blankOrTakenFolderNameIsRefused() throws Exception {
        DocListV4Activity list = documentsTab();
        list.findViewById(R.id.vd).performClick();
        input("  ");
        assertEquals(list.getString(com.me.maccount.R.string.input_hint_new_folder), ShadowToast.getTextOfLatestToast());
        String name = FileUtils.getFileName(saveDoc("taken" + FileUtils.generateUniqueId()));
        input(name);
        assertEquals(list.getString(com.me.maccount.R.string.input_exists_new_folder), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteGoesToTheRecycleBinAndIsDeletedForGoodThere() throws Exception {
        String doc = saveDoc("old " + FileUtils.generateUniqueId());
        String name = FileUtils.getFileName(doc);
        DocListV4Activity list = documentsTab();
        row(list.docListView, name).findViewById(R.id.rn).performClick();
        list.actionBarView.findViewById(R.id.c6).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.me.maccount.R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(doc).exists());
        String recycled = FileUtils.getRecycleRecyclePath(name);
        assertTrue(new File(recycled).exists());
        assertEquals(null, row(list.docListView, name));

        // the recycle bin (DocListV4Activity.openDocument starts it with a plain intent): row menu, "delete"
        RecycleListActivity bin = org.robolectric.Robolectric.buildActivity(RecycleListActivity.class).setup().get();
        row(bin.listView, name).findViewById(R.id.rn).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.ys);
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.me.maccount.R.id.btn_ok).performClick();
        // RecycleDeleteThread deletes, then reloads the list on the main thread
        for (int i = 0; i < 100 && new File(recycled).exists(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(new File(recycled).exists());
        assertEquals(null, row(bin.listView, name));
    }

    @Test
    public void searchFindsDocumentsByNameInFolders() throws Exception {
        String id = FileUtils.generateUniqueId();
        new File(FileUtils.getJsonDataPath("trip" + id)).mkdirs();
        String inFolder = FileUtils.getFileName(saveDoc("trip" + id + "/ticket " + id));
        saveDoc("invoice " + id);
        DocListV4Activity list = documentsTab();
        list.findViewById(R.id.x4).performClick();
        DocSearchActivity search = AppTestSupport.next(DocSearchActivity.class);
        search.searchInput.setText("ticket " + id);
        search.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, search.resultList.items.size());
        assertEquals(inFolder, search.resultList.items.get(0).getString("title"));
    }

    /** Picks a row of the row menu (ListPopup) that the last click opened. */
    private static void menu(int row) {
        ShadowLooper.idleMainLooper();
        android.widget.ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.ys);
        rows.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exportListRenamesAndDeletesAnExportedFile() throws Exception {
        String id = FileUtils.generateUniqueId();
        File exported = new File(FileUtils.getExportPath("report" + id + ".docx"));
        exported.getParentFile().mkdirs();
        FileUtils.writeFileData(exported.getPath(), "report");
        AppTestSupport.startMain();
        // the export folder's row in the document list opens it (DocListV4Activity.openDocument)
        ExportListActivity export = org.robolectric.Robolectric.buildActivity(ExportListActivity.class).setup().get();
        row(export.listView, exported.getName()).findViewById(R.id.rn).performClick();
        menu(1);
        input("summary" + id);
        File renamed = new File(FileUtils.getExportPath("summary" + id + ".docx"));
        assertTrue(renamed.exists());
        assertFalse(exported.exists());
        assertNotNull(row(export.listView, renamed.getName()));

        row(export.listView, renamed.getName()).findViewById(R.id.rn).performClick();
        menu(2);
        ShadowDialog.getLatestDialog().findViewById(com.me.maccount.R.id.btn_ok).performClick();
        for (int i = 0; i < 100 && renamed.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(renamed.exists());
    }
}
