/*
 * Looks up an advertising identifier through one of several strategies chosen by the constructor's
 * kind, and reuses that same kind to pick a slide-in animation for a view and to choose how log
 * text is written. For getOaid, kind 0 reaches the application through reflection and then either
 * reads a cached value or queries a content provider, kind 1 queries a content provider directly,
 * and kind 2 goes through VivoIds; any other kind invokes a reflected method held in
 * IdentifierHolder. For logging, logWithThrowable merges a message with a stack trace, logChunked
 * splits long text, and printLog maps the level to an android.util.Log call. Kind is a val, so one
 * instance keeps one strategy for all of these.
 */
package oaid.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import animation.AnimationHost
import com.chad.library.adapter.base.animation.BaseAnimation as AnimatorFactory
import callback.AnimationCallback
import com.xuexiang.xupdate.entity.UpdateError
import common.Globals
import identifier.IdentifierHolder
import listener.ErrorListener
import openid.IdManager
import app.state.ValueData
import provider.IdProvider
import SpanTextBuilder.StringUtils
import vmsdata.IdentifierObserver as IdObserver
import vms.client.IdentifierClient as VivoIds
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method

// 标识符提供者 内部含有获取oaid等相关数据的方法
class OaidProvider(kind: Int): ErrorListener, IdProvider, AnimatorFactory, AnimationHost {
    /**
     * Set once in init and read by getOaid, animators and logChunked. In getOaid, 0, 1 and 2 have
     * their own branches and every other value falls through to the reflective lookup.
     */
    @JvmField
    val kind: Int
    init {
        this.kind = kind
    }

    /**
     * Returns null when the chosen strategy finds nothing. Exceptions are caught in kind 0 and in
     * the reflective branch, but the kind 1 query has no try block, so an exception thrown there
     * reaches the caller.
     */
    override fun getOaid (context: Context): String? {
        var oaid: String? = null
        when(kind){
            0 -> {
                var application: Context? = null
                try {
                    // The reflected ActivityThread.currentApplication method is stored in Globals,
                    // so the class lookup runs only while that field is still unset.
                    if (Globals.currentApplicationMethod == null) {
                        val mActivityThread = Class.forName("android.app.ActivityThread")
                        Globals.currentApplicationMethod = mActivityThread.getMethod("currentApplication")
                        Globals.currentApplicationMethod?.let { it.setAccessible(true) }
                    }
                    // Invoked with a null receiver because currentApplication is static. Any
                    // failure is logged and leaves application null, which skips the whole kind 0
                    // lookup.
                    application = Globals.currentApplicationMethod?.invoke(null) as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e");
                }
                if (application != null) {
                    // 是否支持厂商的oaid服务
                    if (IdManager.getInstance().checkSupport(application, false)) {
                        val helper = IdManager.getInstance()
                        val applicationContext = context.applicationContext
                        // A null cache gives null. A cache whose isValid is true is returned
                        // without querying anything.
                        val data = helper.cache // 获取缓存oaid的相关参数
                        if (data != null) {
                            if (data.isValid()) {
                                oaid = data.value
                            } else {
                                // The provider is queried only when the cached entry is no longer
                                // valid and support is confirmed again with the true flag. The
                                // cache's tag is passed as the only selection argument.
                                if (helper.checkSupport(applicationContext, true)) {
                                    var cursor: Cursor? = null
                                    try {
                                        val id = Uri.parse("content://com.meizu.flyme.openidsdk/")
                                        cursor = applicationContext.getContentResolver().query(
                                            id, null, null,
                                            arrayOf(data.tag), null
                                        )
                                        if (cursor != null) {
                                            // The parsed value replaces the cached value, and its
                                            // lastDispatch becomes the new expireTime, so later
                                            // calls can be served from the cache while isValid
                                            // holds.
                                            val oaidInfo: ValueData = IdManager.parseCursor(cursor)
                                            oaid = oaidInfo.value as String?
                                            if (data.kind == 0) {
                                                data.value = oaid
                                            } else {
                                                data.value = oaid
                                            }
                                            if (data.kind == 0) {
                                                data.expireTime = oaidInfo.lastDispatch
                                            } else {
                                                data.expireTime = oaidInfo.lastDispatch
                                            }
                                            // When the parsed interval is anything other than
                                            // 1000, the manager is reset and support is checked
                                            // again: first with false, and then with true if that
                                            // check fails.
                                            if (oaidInfo.intervalMillis != 1000) {
                                                helper.reset(applicationContext)
                                                if (!helper.checkSupport(applicationContext, false)) {
                                                    helper.checkSupport(applicationContext, true)
                                                }
                                            }
                                        } else if (helper.checkSupport(applicationContext, false)) {
                                            helper.checkSupport(applicationContext, true)
                                        }
                                    } catch (e: Exception) {
                                        // An exception leaves oaid at whatever was assigned before
                                        // it, which may be null. The finally block still closes
                                        // the cursor.
                                        e.message
                                    } finally {
                                        cursor?.close()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> { // 通过这种方式获取oaid
                val uri: Uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"); // nubia直接通过内容提供者获取
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    // Only the first row is read. An empty cursor leaves oaid null.
                    if (cursor.moveToNext()) {
                        oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
                    }
                    cursor.close();// 关闭
                }
            }

            2 -> {
                // The client is set up with the context before isSupported is asked.
                VivoIds.getInstance(context);
                if (VivoIds.isSupported()) {
                    VivoIds.getInstance(context)
                    if (VivoIds.isSupported()) {
                        val oaidInfo: String? = VivoIds.oaid;
                        if (oaidInfo != null) {
                            oaid = oaidInfo
                        } else {
                            // With no value available yet, load is called and a content observer
                            // is registered. The null check on oaidObserver keeps repeated calls
                            // from registering a second observer. The value is then read again and
                            // may still be null.
                            VivoIds.load(0, null);
                            if (VivoIds.oaidObserver == null) {
                                val appContext = VivoIds.context;
                                VivoIds.oaidObserver = IdObserver(VivoIds.handler,
                                    0, 0) // 创建观察者
                                val resolver: ContentResolver = appContext.contentResolver;
                                resolver.registerContentObserver(
                                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                    true, VivoIds.oaidObserver
                                )
                            }
                            oaid = VivoIds.oaid
                        }
                    }
                }
            }
            else ->{
                // Needs IdentifierHolder to already hold the service class, the service instance
                // and the method; if any of them is missing, the result is null. The method gets
                // the context as its only argument, and its result is cast to String.
                if (IdentifierHolder.serviceClass != null && IdentifierHolder.service != null) {
                    val service: Any? = IdentifierHolder.service
                    if (service != null) {
                        val method: Method? = IdentifierHolder.method
                        if (method != null) { // 调用方法并获取oaid
                            try {
                                val result: Any? = method.invoke(service, context) // 反射方式获取
                                if (result != null) {
                                    oaid = result as String?
                                }
                            } catch (e: Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e);
                            }
                        }
                    }
                }
            }
        }
        return oaid
    }

    /**
     * Builds one 400 ms translation that ends at 0. Kind 0 rises from the view's measured height,
     * kind 1 slides in from the left by the root view's width, and every other kind slides in from
     * the right. For example, under kind 1 a root view 1080 px wide gives a starting translationX
     * of -1080.
     */
    @Override
    override fun animators(target: View): Array<Animator> {
        when(kind){
            0 -> {
                val animator: ObjectAnimator =  ObjectAnimator.ofFloat(
                    target,
                    "translationY",
                    target!!.measuredHeight.toFloat(),
                    0f
                );
                animator.duration = 400
                // A larger factor makes the slow-down stronger: 1.3 for this vertical rise versus
                // 1.8 for the horizontal slides.
                animator.interpolator = DecelerateInterpolator(1.3f);
                return arrayOf(animator);
            }
            1 -> {
                val animator: ObjectAnimator =  ObjectAnimator.ofFloat(
                    target,
                    "translationX",
                    -target!!.rootView.getWidth().toFloat(),
                    0f
                );
                animator.setDuration(400);
                animator.setInterpolator(DecelerateInterpolator(1.8f));
                return arrayOf(animator);
            }
            else -> {
                val animator: ObjectAnimator =  ObjectAnimator.ofFloat(
                    target,
                    "translationX",
                    target!!.rootView.getWidth().toFloat(),
                    0f
                );
                animator.setDuration(400);
                animator.setInterpolator(DecelerateInterpolator(1.8f));
                return arrayOf(animator);
            }
        }
    }

    /**
     * Returns false for every package name passed in.
     */
    @Override
    override fun isSupported(packageName: String): Boolean {
        return false
    }

    @Override
    override fun onError(error: UpdateError?) {
        if (Globals.logEnabled) {
            // Errors are forwarded only when logging is enabled and the configured level is at
            // most Log.ERROR.
            if (Log.ERROR >= Globals.logLevel) {
                Globals.logger.logWithThrowable(
                    Log.ERROR,
                    Globals.logTag,
                    null,
                    error
                );
            }
        }
    }

    fun animate(fromElement: Float, toElement: Float, handler: AnimationCallback?) {
        throw NullPointerException()
    }

    /**
     * An empty message is treated as null. If both message and throwable are null, nothing is
     * logged. A message alone is sent unchanged, and a throwable alone becomes its printed stack
     * trace. When both are present, the message is joined with the trace through
     * StringUtils.lineBuilder using a newline separator.
     */
    fun logWithThrowable (level: Int, tag: String?, msg: String?, throwable: Throwable?) {
        var msg = msg
        if (msg == null || msg.isEmpty()) {
            msg = null;
        }
        val arg: String = if (msg == null) {
            if (throwable == null) {
                return;
            }
            // 256 is only the writer's starting capacity; the buffer grows as the stack trace is
            // printed into it.
            val out = StringWriter(256)
            val pw = PrintWriter(out, false)
            throwable.printStackTrace(pw);
            // Flushing pushes any text held by the PrintWriter into the StringWriter before its
            // contents are read.
            pw.flush();
            out.toString();
        } else if (throwable == null) {
            msg;
        } else {
            val builder: StringBuilder = StringUtils.lineBuilder(msg, "\n");
            val out = StringWriter(256)
            val pw = PrintWriter(out, false)
            throwable.printStackTrace(pw);
            pw.flush();
            builder.append(out.toString()).toString();
        };
        logChunked(level, tag, arg);
    }
    /**
     * Kind 9 writes the whole text in one Log.println call, using NO_TAG when the tag is null.
     * Every other kind splits the text into 4000-character pieces and sends each one to printLog.
     */
    fun logChunked (level: Int, tag: String?, msg: String) {
        when(kind){
            9 -> Log.println(level, tag ?: "NO_TAG", msg);
            else -> {
                val limit: Int = 4000
                // Example: 9500 characters give chunkCount 2, so the pieces are 0–4000 and
                // 4000–8000, followed by the tail 8000–9500. A length of exactly 8000 gives two
                // full pieces and then an empty tail print. Text shorter than 4000 goes out in one
                // call.
                val chunkCount: Int = msg.length / limit;
                if (chunkCount > 0) {
                    var i: Int = 0;
                    var offset: Int = 0;
                    while (i < chunkCount) {
                        val newOffset: Int = offset + limit;
                        val str: String = msg.substring(offset, newOffset);
                        printLog(level, tag, str); // 打印日志
                        offset = newOffset;
                        i++;
                    }
                    val str: String = msg.substring(offset, msg.length);
                    printLog(level, tag, str);
                } else {
                    printLog(level, tag, msg);
                }
            }
        }

    }
    companion object{
        /**
         * Static, so logChunked can send each piece here without touching instance state.
         */
        @JvmStatic
        fun printLog(level: Int, tag: String?, str: String?){
            // Levels are the android.util.Log priorities, from VERBOSE to ASSERT. Any other value
            // is logged as verbose.
            when (level) {
                Log.VERBOSE -> Log.v(tag, str)
                Log.DEBUG -> Log.d(tag, str)
                Log.INFO -> Log.i(tag, str)
                Log.WARN -> Log.w(tag, str)
                Log.ERROR -> Log.e(tag, str)
                Log.ASSERT -> Log.wtf(tag, str)
                else -> {
                    Log.v(tag, str);
                }
            }
        }
    }

}
