package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import app.util2.DocFileHelper;

import com.lowagie.text.pdf.PdfReader;
import com.obmeren.publicklib.model.UserResultData;
import com.prilaria.beldavio.scanner.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestRunner;
import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestSupport;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;

/** Jobs 5, 6 and 12: the page list of an opened document, its export to PDF, and the puzzle. */
@RunWith(AppTestRunner.class)
public class ExportJobsTest {

    private static MainActivity main;

    @Before
    public void prepare() {
        main = AppTestSupport.startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void pageListDuplicatesTheSelectedPages() throws Exception {
        String doc = document("Notes", "Page one", "Page two");
        ImageListOne list = openList(doc);
        list.findViewById(R.id.a87).performClick();
        list.findViewById(R.id.iy).performClick();
        list.findViewById(R.id.a80).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, new JSONObject(DocFileHelper.readFileText(doc)).getJSONArray("img").length());
    }

    @Test
    public void aVipExportsTheDocumentToAPdfWithItsPages() throws Exception {
        becomeVip();
        ImageListOne list = openList(document("Export", "First page", "Second page"));
        list.findViewById(R.id.i8).performClick();
        PDFPreviewRecycleActivity preview = AppTestSupport.next(PDFPreviewRecycleActivity.class);
        preview.findViewById(R.id.btn_done).performClick();
        File pdf = new File(DocFileHelper.getExportPath("Export.pdf"));
        CaptureJobsTest.waitFor(() -> !preview.isExporting && pdf.isFile());
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void withoutVipThePdfIsNotSaved() throws Exception {
        UserResultData.handLoginResult(RuntimeEnvironment.getApplication(), post("/api/login/uuid", null, "{\"code\":\"export-free\"}"));
        ImageListOne list = openList(document("Free", "Only page"));
        list.findViewById(R.id.i8).performClick();
        PDFPreviewRecycleActivity preview = AppTestSupport.next(PDFPreviewRecycleActivity.class);
        preview.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(preview.isExporting);
        assertFalse(new File(DocFileHelper.getExportPath("Free.pdf")).exists());
    }

    @Test
    public void puzzleExportsItsPagesAsImages() throws Exception {
        becomeVip();
        ImageListOne list = openList(document("Puzzle", "Left", "Right"));
        list.findViewById(R.id.a87).performClick();
        list.findViewById(R.id.iy).performClick();
        list.findViewById(R.id.a82).performClick();
        ImagePintuActivity puzzle = AppTestSupport.next(ImagePintuActivity.class);
        CaptureJobsTest.waitFor(() -> puzzle.pintuView.getTotalPage() > 0);
        File exportDir = new File(DocFileHelper.getExportPath("x")).getParentFile();
        int before = jpegs(exportDir);
        puzzle.exportPages();
        CaptureJobsTest.waitFor(() -> !puzzle.exporting);
        assertTrue(jpegs(exportDir) > before);
    }

    // ---- helpers ----

    /** A document with one page per text, as the camera leaves it in the app's data folder. */
    static String document(String name, String... pages) throws Exception {
        JSONObject json = new JSONObject().put("type", 0).put("text", new JSONObject());
        for (int i = 0; i < pages.length; i++) {
            String id = name + "_p" + i;
            AppTestSupport.picture(new File(DocFileHelper.getJsonImagePath(id)), pages[i]);
            json.append("img", id);
        }
        String doc = DocFileHelper.getJsonDataPath(name);
        DocFileHelper.writeFileData(doc, json.toString());
        return doc;
    }

    /** The page list as a document list opens it. */
    static ImageListOne openList(String doc) {
        MainActivity.getAppParams(main).put("open_list_path", doc);
        ImageListOne list = Robolectric.buildActivity(ImageListOne.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageListOne.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return list;
    }

    static int jpegs(File dir) {
        String[] names = dir.list();
        int count = 0;
        for (String name : names == null ? new String[0] : names) {
            count += name.endsWith(".jpg") ? 1 : 0;
        }
        return count;
    }

    /** Signs in on the stand-in server and pays a VIP order there, keeping the user as the app does. */
    static void becomeVip() throws IOException {
        UserResultData.handLoginResult(RuntimeEnvironment.getApplication(), post("/api/login/uuid", null, "{\"code\":\"export-vip\"}"));
        String token = UserResultData.getToken(RuntimeEnvironment.getApplication());
        post("/api/pay/wx", token, "{\"code\":\"scanner_new_two_year\"}");
        StandInServer.payOrder(StandInServer.lastOrderId());
        UserResultData.handLoginResult(RuntimeEnvironment.getApplication(), post("/api/user/info", token, "{}"));
        assertTrue(UserResultData.isVip(RuntimeEnvironment.getApplication()));
    }

    static String post(String path, String token, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
