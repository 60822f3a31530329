/*
 * Shows a checked page image and draws a mark over each WorkCheckBean: items whose item is "NO"
 * get a stretched error bitmap, and all others get a small check bitmap to their right. The caller
 * passes the page Bitmap to setSrcImg, which records the image size, and then the bean list to
 * setImgInfo. onDraw works out leftWidth, the horizontal margin of the image inside the view.
 * handleTouch reuses leftWidth with the caller's Matrix to find which "NO" item a lifted finger
 * landed on. A hit sets the bean's aPos, passes the bean to the activity behind the
 * ItemClickHandler listener and vibrates; setLabelText then draws a circle and label on the chosen
 * item.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger
import ui.WorkCheckController.ItemClickHandler
import app.util2.BitmapScaler
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WorkCheckBean
import com.me.maccount.R
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class WorkCheckView : AppCompatImageView {
    lateinit var mPaint: Paint
    private var parentWidth = 0
    private var parentHeight = 0
    private var rightBitmap: Bitmap? = null
    private var errorBitmap: Bitmap? = null
    /**
     * Display width in pixels, read once in initView; it is the divisor of wb.
     */
    private var screenWidth = 0

    private var imgWidth = 0f
    private var imgHeight = 0f
    private var imgInfo: List<WorkCheckBean>? = null
    /**
     * Horizontal margin in view pixels between the view's left edge and the image. onDraw
     * recomputes it, so handleTouch only sees a current value once a draw has run.
     */
    private var leftWidth = 0
    private lateinit var vibrator: Vibrator
    private var onItemClickListener: OnItemClickListener? = null

    private val errorPaddingX = 20
    private val errorPaddingY = 10
    private var labelText = ""
    private var selectedIndex = -1
    /**
     * Holds the nine Matrix values. handleTouch swaps in the caller's array, so the getValues
     * calls below write into that array.
     */
    private var mMatrixValues = FloatArray(9)

    //宽的缩放比例
    private val wb: Float
        get() {
            // Image width over screen width, rounded half up to two decimals. For example, an
            // image width of 1000 on a 1080 screen gives 0.9259, which becomes 0.93.
            if (imgInfo != null) {
                val debugW = (imgWidth * 1.0f / this.screenWidth).toDouble()
                val bb: BigDecimal = BigDecimal(debugW).setScale(2, BigDecimal.ROUND_HALF_UP)
                val debugW1 = bb.toDouble()

                // Locale.US makes the decimal separator a dot, so the toFloat call below can parse
                // the result.
                val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))//格式化小数
                val num = df.format(debugW1)//返回的是String类型

                val strW = num.toFloat()
                return strW
            }
            return 0.0f
        }

    //高的缩放比例
    private val hb: Float
        get() {
            if (imgInfo != null) {
                // imgHeight is divided by itself, so this is 1 whenever imgHeight is nonzero. With
                // imgHeight 0 it is NaN, and the hb > 0 check in handleTouch fails.
                val debugH = (imgHeight * 1.0f / imgHeight)
                return debugH
            }
            return 0f
        }

    /**
     * The parent must be a ViewGroup, since it is cast to one; onDraw calls this on every draw.
     */
    private fun getParentWH() {
        val view = this.parent as ViewGroup
        parentWidth = view.width
        parentHeight = view.height
        Logger.info("mParentWidth: " + this.parentWidth)
        Logger.info("mParentHeight: " + this.parentHeight)
        Logger.info("img width: " + this.width)
    }

    constructor(context: Context?) : super(context!!) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!,
        attrs
    ) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Both mark bitmaps are decoded once here. onDraw only rescales them.
     */
    private fun initView(context: Context?) {
        vibrator =
            context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        setForegroundGravity(Gravity.TOP)
        val resources = resources
        screenWidth = resources.displayMetrics.widthPixels
        mPaint = Paint()
        mPaint.setColor(getResources().getColor(R.color.colorPrimary))
        mPaint.setStrokeWidth(2f)
        rightBitmap = BitmapFactory.decodeResource(resources, R.mipmap.iv_right)
        errorBitmap = BitmapFactory.decodeResource(resources, R.mipmap.iv_work_check_error)
    }

    /**
     * Reacts only to ACTION_UP. Each "NO" bean's rectangle, shifted right by leftWidth, is mapped
     * through mMatrix into view space. The lift point is then checked against it, edges included.
     */
    fun handleTouch(event: MotionEvent?, matrixValues: FloatArray, mMatrix: Matrix) {
        mMatrixValues = matrixValues
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    Log.d("--------", "------------------------------------")
                    //如果当前位置是可编辑文本的位置
                    val touchX = event.x
                    val touchY = event.y
                    if (imgInfo != null && imgInfo!!.isNotEmpty()) {
                        imgInfo?.let {
                            var position = 0
                            for (bean in it) {
                                // Only wrong items can be tapped. Beans with no itemCoord are
                                // skipped.
                                if (bean.item == "NO") {
                                    // wb and hb are positive only when imgInfo is set and the
                                    // recorded image size is nonzero, so this check keeps hit
                                    // tests off until setSrcImg(Bitmap) has run.
                                    if (wb > 0 && hb > 0) {
                                        bean.itemCoord?.let {
                                            //说明点击的位置是NO
                                            val left = (it.x + leftWidth).toFloat()
                                            val right =
                                                (it.x + it.width + leftWidth).toFloat()
                                            val top = it.y.toFloat()
                                            val bottom = (it.y + it.height).toFloat()
                                            //将列表中的实际坐标转成imageView中显示的坐标
                                            mMatrix.getValues(mMatrixValues)
                                            //初始缩放比例
                                            val wRatio: Float = mMatrixValues[Matrix.MSCALE_X]
                                            // Item coordinates are mapped into view space using
                                            // the matrix scale and translation. Example: scale
                                            // 1.5, translate 10 and left 100 give leftX = 10 + 150
                                            // = 160.
                                            val leftX = (mMatrixValues[Matrix.MTRANS_X] + left * wRatio)
                                            // The same matrix is read again, so wRatio2 equals
                                            // wRatio. The same holds for the two vertical ratios.
                                            mMatrix.getValues(mMatrixValues)
                                            val wRatio2: Float = mMatrixValues[Matrix.MSCALE_X]
                                            val rightX = (mMatrixValues[Matrix.MTRANS_X] + right * wRatio2)
                                            mMatrix.getValues(mMatrixValues)
                                            val hRatio: Float = mMatrixValues[Matrix.MSCALE_Y]
                                            val topY = (mMatrixValues[Matrix.MTRANS_Y] + top * hRatio)
                                            mMatrix.getValues(mMatrixValues)
                                            val hRatio2: Float = mMatrixValues[Matrix.MSCALE_Y]
                                            val bottomY: Float = (mMatrixValues[Matrix.MTRANS_Y] + bottom * hRatio2)
                                            //判断当前点击的位置是否在指定位置之内
                                            if ((leftX <= touchX && touchX <= rightX) && (topY <= touchY && touchY <= bottomY)) {
                                                if (onItemClickListener != null) {
                                                    // The listener must be an ItemClickHandler, since it
                                                    // is cast to one to reach its outer activity. aPos
                                                    // and the activity's selectedIndex receive the
                                                    // bean's index in the full list.
                                                    bean.aPos = position
                                                    val activity = (this.onItemClickListener as ItemClickHandler).outer.activity
                                                    activity.selectedIndex = position
                                                    activity.showErrorItem(bean)
                                                    vibrator.vibrate(50L)
                                                }
                                                // Only the first matching bean in list order is
                                                // handled, even when rectangles overlap.
                                                return
                                            }
                                        }
                                    }
                                }
                                // The count includes beans that are not "NO", so position stays
                                // equal to the list index.
                                position++
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val width = this.width
        val height = this.height
        Logger.info("img width: " + width)
        Logger.info("img height: " + height)
        getParentWH()

        // This assumes the image is scaled to fit the view's height and centred across it. For
        // example, a 1080x1200 view with an 800x1600 image gives 800 * 1200 / 1600 = 600, so
        // leftWidth = (1080 - 600) / 2 = 240.
        this.leftWidth = (((width - imgWidth * height / imgHeight).toFloat()) * 1.0f / 2).toInt()
        Logger.info("img leftWidth: " + this.leftWidth)

        // The image is drawn first, so the marks below appear on top of it.
        super.onDraw(canvas)
        if (this.imgInfo != null && imgInfo!!.isNotEmpty()) {
            imgInfo?.let {
                var position = 0
                for (bean: WorkCheckBean in it) {
                    bean.itemCoord?.let {
                        val wb: Float = this.wb
                        val hb: Float = this.hb //宽、高的缩放比例
                        if (bean.item == "NO") {
                            //alpha：0-255
                            mPaint.style = Paint.Style.FILL
                            mPaint.setAlpha(255)
                            mPaint.setColor(Color.RED)
                            // The error bitmap is 20 px wider and 10 px taller than the item. Its
                            // left edge moves 20 px left and its top moves 5 px up, so it is
                            // centred vertically and extends past the item's left side. Marks here
                            // use raw bean coordinates plus leftWidth, without the Matrix that
                            // handleTouch applies.
                            canvas?.drawBitmap(
                                BitmapScaler.scaleBitmap(
                                    errorBitmap,
                                    (it.width.toFloat() + errorPaddingX),
                                    (it.height.toFloat() + errorPaddingY)
                                ), (it.x.toFloat() + leftWidth - errorPaddingX),
                                (it.y - errorPaddingY / 2).toFloat(),
                                mPaint
                            )
                            mPaint.color = resources.getColor(R.color.colorPrimary)
                            // Only the bean whose list index equals selectedIndex gets the
                            // radius-20 circle centred 20 px above its top edge. The label is
                            // drawn in black at text size 20, nudged 5 px left of centre.
                            if (selectedIndex != -1 && selectedIndex == position) {
                                canvas?.drawCircle(
                                    ((it.x.toFloat() + it.width.toFloat() / 2 + leftWidth)),
                                    (it.y - 20).toFloat(),
                                    20f,
                                    mPaint
                                )

                                mPaint.color = resources.getColor(R.color.black)
                                mPaint.textSize = 20f
                                canvas?.drawText(
                                    "" + labelText,
                                    ((it.x.toFloat() + it.width.toFloat() / 2 + leftWidth) - 5),
                                    (it.y - 10).toFloat(),
                                    mPaint
                                )
                            }
                        } else {
                            //alpha：0-255
                            mPaint.style = Paint.Style.FILL
                            mPaint.setAlpha(100)

                            // Correct items get a fixed 30x30 check bitmap just past their right
                            // edge, drawn at alpha 100 of 255.
                            canvas?.drawBitmap(
                                BitmapScaler.scaleBitmap(
                                    rightBitmap!!,
                                    30f,
                                    30f
                                ), (it.x + it.width + leftWidth).toFloat(),
                                it.y.toFloat(),
                                mPaint
                            )
                        }
                    }
                    position++
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    //设置显示的背景
    fun setSrcImg(path: String) {
        // Unlike the Bitmap overload, this one and the resource overload do not update imgWidth or
        // imgHeight, and wb, hb and leftWidth depend on those values.
        setImageURI(Uri.fromFile(File(path)))
    }

    //设置显示的背景
    fun setSrcImg(resId: Int) {
        // A resource id of 0 leaves the current image unchanged.
        if (resId != 0) {
            setImageResource(resId)
        }
    }

    //设置显示的背景
    fun setSrcImg(resId: Bitmap) {
        setImageBitmap(resId)
        this.imgWidth = resId.width.toFloat()
        this.imgHeight = resId.height.toFloat()

        Logger.info("width: " + this.imgWidth)
        Logger.info("screenWidth: " + this.screenWidth)

        Logger.info("mHeight: " + this.imgHeight)
        Logger.info("leftWidth: " + this.leftWidth)
    }

    fun setImgInfo(data: List<WorkCheckBean>) {
        this.imgInfo = data
        // The list is kept by reference, and handleTouch writes aPos into its beans.
        requestLayout()
    }

    //设置选中错题的标号，-1 为不选
    fun setLabelText(text: String, index: Int) {
        labelText = text
        selectedIndex = index
        // Triggers a redraw, so the circle and label move to the new index.
        invalidate()
    }

    /**
     * To receive taps, the listener must be an ItemClickHandler, because handleTouch casts it to
     * one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {}
}
