/*
 * Modal dialog with a title, an editable text field and cancel and OK buttons, all built from a
 * layout in the constructor. Both buttons start out only cancelling the dialog, and callers then
 * replace their listeners, tags and text and read the typed text with getTip. Touching outside
 * does not close it, and onCreate sizes the window to its content and centres it.
 */
package org.jy.driving.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.jy.driving.R;

public class EditDialog extends Dialog {
    private TextView mTitle;
    private EditText mTip;
    private Button okBtn;
    private Button cancelButton;
    private View btnDivider;

    public EditDialog(Context context) {
        super(context, R.style.custom_dialog);
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied, and onCreate sets the window size instead.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);

        cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
        // defaultListener is a field initializer, which runs before this constructor body, so it
        // is already non-null here.
        cancelButton.setOnClickListener(defaultListener);

        btnDivider = contentView.findViewById(R.id.btn_divider);

        okBtn = (Button) contentView.findViewById(R.id.ok_btn);
        // Until setOkBtnListener is called, OK only cancels the dialog.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        mTitle = (TextView) contentView.findViewById(R.id.title);
        mTip = (EditText) contentView.findViewById(R.id.dialog_edit);
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    public void setTip(String msg) {
        if (mTip != null) {
            mTip.setText(msg);
        }
    }

    public String getTip() {
        // Returns an empty string instead of null if the field was not found.
        return mTip != null ? String.valueOf(mTip.getText()) : "";
    }

    public void setTipGravity(int gravity) {
        if (mTip != null) {
            mTip.setGravity(gravity);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (mTitle != null) {
            mTitle.setVisibility(visibility);
        }
    }

    public void setTitle(String msg) {
        if (mTitle != null) {
            mTitle.setText(msg);
        }
    }

    /**
     * A null listener is passed on as is, unlike setOkBtnListener, which falls back to cancelling.
     */
    public void setCancelBtnListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setCancelBtnTag(Object tag) {
        if (cancelButton != null) {
            cancelButton.setTag(tag);
        }
    }

    public void setOkBtnListener(View.OnClickListener listener) {
        if (okBtn != null) {
            // Passing null restores the default cancelling behaviour instead of leaving OK without
            // a listener.
            View.OnClickListener listener1 = listener != null ? listener : defaultListener;
            okBtn.setOnClickListener(listener1);
        }
    }

    public void setOkBtnTag(Object tag) {
        if (okBtn != null) {
            okBtn.setTag(tag);
        }
    }

    private View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    /**
     * Has no null checks, unlike the other setters, so both buttons must exist in the layout.
     */
    public void setBtnText(String cancelBtnText, String okBtnText) {
        okBtn.setText(okBtnText);
        cancelButton.setText(cancelBtnText);
    }

    /**
     * Hiding the cancel button also hides the divider and gives OK the selector_dialog_btn
     * background; any other visibility, including INVISIBLE, uses selector_dialog_right_btn.
     */
    public void setCancelBtnVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
        btnDivider.setVisibility(visibility);
        if (visibility == View.GONE) {
            okBtn.setBackgroundResource(R.drawable.selector_dialog_btn);
        } else {
            okBtn.setBackgroundResource(R.drawable.selector_dialog_right_btn);
        }
    }
}
