package app.ui.callbacks;

import android.graphics.Bitmap;

import talvaria.imagetotext.pdfscanner.camera.scanner.activity.PDFPreviewRecycleActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.PdfBitmapUtils;

import app.util2.DocFileHelper;

import java.util.ArrayList;

/**
 * PDF 页面导出线程 — 渲染 PDF 页面并保存为图片
 */
public final class PdfPageExportThread extends Thread {

    public final PDFPreviewRecycleActivity activity;
    public final String sourcePath;

    public PdfPageExportThread(PDFPreviewRecycleActivity activity, String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }

    /**
     * Renders every PDF page, saves each as a uniquely named temp JPEG, and updates the activity's
     * list as it goes.
     */
    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<>();
        PdfExportProgressCallback callback = new PdfExportProgressCallback();
        for (Bitmap bmp : (ArrayList<Bitmap>) PdfBitmapUtils.renderPdfPages(sourcePath, callback)) {
            String jpegPath = DocFileHelper.getTempImagePath(DocFileHelper.generateUniqueId());
            DocFileHelper.saveBitmapAsJpeg(jpegPath, bmp);
            paths.add(jpegPath);
            PDFPreviewRecycleActivity dialog = activity;
            // A copy of the pages saved so far is assigned on the UI thread for every page, so the
            // activity always sees a list that no longer changes.
            final ArrayList<String> snapshot = new ArrayList<>(paths);
            // Posts a UI refresh per page, so loading hides after the first page and the adapter
            // is rebuilt once per page.
            dialog.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    activity.imagePaths = snapshot;
                    activity.hiddenLoading();
                    PDFPreviewRecycleActivity dialogx = activity;
                    dialogx.setupPreviewAdapter();
                }
            });
        }
    }
}
