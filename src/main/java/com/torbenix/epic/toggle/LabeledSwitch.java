/*
 * A plain on/off switch inflated from a layout: a rounded track, blue when on and grey when off,
 * with a white thumb at the matching end. A tap flips it and tells its OnToggledListener; setOn
 * only changes the state and redraws.
 */
package com.torbenix.epic.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOn = !isOn;
                invalidate();
                if (onToggledListener != null) {
                    onToggledListener.onSwitched(LabeledSwitch.this, isOn);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;

        track.set(0, 0, width, height);
        paint.setColor(isOn ? Color.parseColor("#1DA1F2") : Color.parseColor("#B3B3B3"));
        canvas.drawRoundRect(track, radius, radius, paint);

        float thumbRadius = radius * 0.8f;
        float thumbX = isOn ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, thumbRadius, paint);
    }
}
