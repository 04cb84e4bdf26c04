package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * The value field of a table row. With onClickPenetrate(true) it takes no touches, so a tap goes
 * through to the row, which then opens its picker; false makes it a normal input again.
 */
public class MyEditText2 extends EditText {

    public boolean penetrate;

    public MyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onClickPenetrate(boolean penetrate) {
        this.penetrate = penetrate;
        setClickable(!penetrate);
        setLongClickable(!penetrate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (penetrate) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
