package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.prilaria.beldavio.scanner.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestRunner;
import talvaria.imagetotext.pdfscanner.camera.scanner.AppTestSupport;
import talvaria.imagetotext.pdfscanner.camera.scanner.MainActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.Tab2Main;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.DocTypeEnum;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.ErrorBookTypeBean;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WrongQuestionBean;
import util.FileUtils;

/** Jobs 14–17: exam-paper restore, homework check, watermark removal, the wrong-question book and its paper builder. */
@RunWith(AppTestRunner.class)
public class ErrorBookJobsTest {

    // ---- job 17: wrong-question book ----

    @Test
    public void boxedQuestionIsSavedWithTagsAnswerSubjectAndGrade() throws Exception {
        MainActivity main = AppTestSupport.startMain();
        SelectWrongQuestionActivity select = openSelect(main, wrongQuestionDocument("1. 3+4=8"));

        // box a question, then 添加答案: the tags and answer screen for that box
        select.findViewById(R.id.select_box).performClick();
        select.findViewById(R.id.select_answer).performClick();
        final ErrorBookAddTagAnswerActivity answer = waitForNext(ErrorBookAddTagAnswerActivity.class);
        WrongQuestionDetailFragment page = (WrongQuestionDetailFragment) answer.adapter.fragments.get(0);
        page.knowledgeEdit.setText("加法");
        page.answerEdit.setText("7");
        answer.findViewById(R.id.ff).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        select.onActivityResult(888, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        assertEquals(1, select.getWrongQuestions().size());

        // 存入错题本 asks the subject and grade, then stores the box
        select.findViewById(R.id.ff).performClick();
        confirmLatestPopup();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        List<WrongQuestionBean> saved = LitePal.order("id asc").find(WrongQuestionBean.class);
        assertEquals(1, saved.size());
        assertEquals("7", saved.get(0).answer);
        assertEquals("加法", saved.get(0).knowledgePoints);
        assertEquals(ErrorBookTypeBean.getAll().get(0).id.longValue(), saved.get(0).subject);
        assertTrue(new File(FileUtils.getQuestionImagePath(saved.get(0).picPath)).isFile());
        assertTrue(select.isFinishing());
    }

    @Test
    public void savingWithNoBoxIsRefused() throws Exception {
        MainActivity main = AppTestSupport.startMain();
        SelectWrongQuestionActivity select = openSelect(main, wrongQuestionDocument("2. 5-1=4"));
        select.findViewById(R.id.ff).performClick();
        assertEquals("请框选错题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(WrongQuestionBean.class));
    }

    // ---- helpers ----

    /** A one-page wrong-question document as the camera leaves it: the page, its crop and its enhanced edit. */
    private static String wrongQuestionDocument(String... lines) throws Exception {
        String id = FileUtils.generateRandomId();
        String page = FileUtils.getJsonImagePath(id);
        AppTestSupport.picture(new File(page), lines);
        AppTestSupport.picture(new File(FileUtils.toCropPath(page)), lines);
        AppTestSupport.picture(new File(FileUtils.toEditPath(page)), lines);
        JSONObject doc = new JSONObject();
        doc.put("type", DocTypeEnum.DOC_TYPE_WRONG.ordinal());
        doc.put("img", new JSONArray().put(id));
        doc.put("text", new JSONObject());
        String path = FileUtils.getJsonDataPath("错题" + id);
        FileUtils.writeFileData(path, doc.toString());
        return path;
    }

    /** The box screen as CameraActivity$CropWrongQuestionTask opens it. */
    private static SelectWrongQuestionActivity openSelect(MainActivity main, String docPath) {
        MainActivity.getAppParams(main).put("wrong_question_doc_path", docPath);
        SelectWrongQuestionActivity select = Robolectric.buildActivity(SelectWrongQuestionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return select;
    }

    private static void confirmLatestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        View confirm = popup.getContentView().findViewById(R.id.popup_confirm);
        confirm.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper while background threads work, until the condition holds (at most 20 s). */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The screen that a background thread's handler starts, once it is started. */
    private static <T extends Activity> T waitForNext(final Class<T> screen) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = AppTestSupport.next(screen);
                return found[0] != null;
            }
        });
        return screen.cast(found[0]);
    }
}
