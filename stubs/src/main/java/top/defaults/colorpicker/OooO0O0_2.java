// Stand-in for ColorPicker's ColorPickerPopup (top.defaults.colorpicker.ColorPickerPopup, obfuscated
// OooO0O0_2): a dialog with a colour disc (touch to pick hue and saturation), a brightness bar, a
// swatch and the hex value; OK hands the colour to the observer. Obfuscated names as the app uses
// them: OooO00o_2 = Builder, OooO0O0_3 = ColorPickerObserver.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds a colour-picking dialog whose hue, saturation and value live in one shared hsv array,
 * seeded once from the builder's initial colour. show lays out a touch disc (angle gives hue,
 * distance from the centre over the radius gives saturation, capped at 1), an optional 0–100
 * brightness bar for value, a swatch and a #RRGGBB label, and every change reruns one update that
 * repaints swatch and label. With the bar off, value is forced to 1. OK turns the array back into
 * a colour for the observer, while Cancel does nothing. A later show on the same instance starts
 * from whatever the array was left holding, even after Cancel.
 */
public class OooO0O0_2 {
    private final OooO00o_2 builder;
    private final float[] hsv = new float[3];

    /**
     * Builder (obfuscated OooO00o_2); the app sets its fields directly.
     */
    public static class OooO00o_2 {
        public final Context context;
        public int initialColor = Color.BLACK;
        public boolean enableBrightness = true;
        public String okTitle = "确定";
        public String cancelTitle = "取消";
        public boolean showIndicator = true;
        public boolean showValue = true;

        public OooO00o_2(Context context) {
            this.context = context;
        }
    }

    /**
     * ColorPickerObserver (obfuscated OooO0O0_3).
     */
    public abstract static class OooO0O0_3 {
        public abstract void onColorPicked(int color);
    }

    public OooO0O0_2(OooO00o_2 builder) {
        this.builder = builder;
        Color.colorToHSV(builder.initialColor, hsv);
    }

    /**
     * show: opens the dialog; OK reports the colour chosen.
     */
    public void show(final OooO0O0_3 observer) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        final View swatch = new View(context);
        final TextView value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                int color = Color.HSVToColor(hsv);
                swatch.setBackgroundColor(color);
                value.setText(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
            }
        };

        ColorDisc disc = new ColorDisc(context, update);
        content.addView(disc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (240 * density)));
        if (builder.enableBrightness) {
            SeekBar brightness = new SeekBar(context);
            brightness.setMax(100);
            brightness.setProgress((int) (hsv[2] * 100));
            brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    hsv[2] = progress / 100f;
                    update.run();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(brightness);
        } else {
            hsv[2] = 1f;
        }
        if (builder.showIndicator) {
            content.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (32 * density)));
        }
        if (builder.showValue) {
            content.addView(value);
        }
        update.run();

        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(builder.okTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        observer.onColorPicked(Color.HSVToColor(hsv));
                    }
                })
                .setNegativeButton(builder.cancelTitle, null)
                .show();
    }

    // Hue round the disc, saturation from the centre out.
    private final class ColorDisc extends View {
        private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Runnable onChange;

        ColorDisc(Context context, Runnable onChange) {
            super(context);
            this.onChange = onChange;
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            markPaint.setColor(Color.WHITE);
        }

        private float radius() {
            return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float cx = w / 2f;
            float cy = h / 2f;
            int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            huePaint.setShader(new SweepGradient(cx, cy, hues, null));
            if (radius() > 0) {
                whitePaint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = radius();
            canvas.drawCircle(cx, cy, r, huePaint);
            canvas.drawCircle(cx, cy, r, whitePaint);
            double angle = Math.toRadians(hsv[0]);
            float distance = hsv[1] * r;
            canvas.drawCircle(cx + (float) (distance * Math.cos(angle)), cy + (float) (distance * Math.sin(angle)),
                    8 * getResources().getDisplayMetrics().density, markPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            hsv[0] = (float) (angle < 0 ? angle + 360 : angle);
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
            invalidate();
            onChange.run();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
