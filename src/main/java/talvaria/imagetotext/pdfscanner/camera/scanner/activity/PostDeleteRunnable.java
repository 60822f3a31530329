package talvaria.imagetotext.pdfscanner.camera.scanner.activity;

/**
 * Runs on the UI thread after RecycleDeleteThread finishes: hides the loading indicator, reloads the list
 * and leaves edit mode.
 */
public final class PostDeleteRunnable implements Runnable {
    public final RecycleDeleteThread deleteThread;

    public PostDeleteRunnable(RecycleDeleteThread deleteThread) {
        this.deleteThread = deleteThread;
    }

    @Override
    public final void run() {
        RecycleDeleteThread deleteThread = this.deleteThread;
        deleteThread.listener.activity.hiddenLoading();
        RecycleListActivity recycleListActivity = deleteThread.listener.activity;
        recycleListActivity.loadRecycleList();
        deleteThread.listener.activity.setListEditMode(false);
    }
}
