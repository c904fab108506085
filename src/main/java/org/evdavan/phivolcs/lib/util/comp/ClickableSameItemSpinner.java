package org.evdavan.phivolcs.lib.util.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The spinner of the action bar's menu_spinner item. A pick is reported to two listeners: the tab
 * host's (setOnItemSelectedListener) and the shown page's (setOnSpinnerItemSelectedListener). In
 * same-item mode, the default, picking the item that is already selected is reported too.
 */
public class ClickableSameItemSpinner extends AppCompatSpinner {

    public interface OnItemSelectedListener {
        void onItemSelected(ClickableSameItemSpinner spinner, int position);
    }

    private OnItemSelectedListener hostListener;
    private OnItemSelectedListener pageListener;
    private boolean sameItemMode = true;

    /**
     * The menu makes the action view with this constructor. It gets layout params at once, because
     * pages set its width in onCreateOptionsMenu, before the action bar has added it.
     */
    public ClickableSameItemSpinner(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ClickableSameItemSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tab host's listener. With notifyNow, it hears the current selection at once.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener, boolean notifyNow) {
        hostListener = listener;
        if (notifyNow && listener != null) {
            listener.onItemSelected(this, getSelectedItemPosition());
        }
    }

    /**
     * The page's listener. With notifyNow, it hears the current selection at once.
     */
    public void setOnSpinnerItemSelectedListener(OnItemSelectedListener listener, boolean notifyNow) {
        pageListener = listener;
        if (notifyNow && listener != null) {
            listener.onItemSelected(this, getSelectedItemPosition());
        }
    }

    /**
     * Off: only a pick of another item is reported.
     */
    public void setApplySameItemMode(boolean sameItemMode) {
        this.sameItemMode = sameItemMode;
    }

    @Override
    public void setSelection(int position) {
        boolean changed = position != getSelectedItemPosition();
        super.setSelection(position);
        report(position, changed);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean changed = position != getSelectedItemPosition();
        super.setSelection(position, animate);
        report(position, changed);
    }

    private void report(int position, boolean changed) {
        if (!changed && !sameItemMode) {
            return;
        }
        if (hostListener != null) {
            hostListener.onItemSelected(this, position);
        }
        if (pageListener != null) {
            pageListener.onItemSelected(this, position);
        }
    }
}
