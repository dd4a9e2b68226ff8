/*
 * Shows a centered, custom-styled prompt dialog built from the dialog_tip layout, with a title, a
 * scrollable tip text and up to three buttons. The constructor inflates the layout, looks up every
 * view and wires each button to cancel the dialog, so the dialog works before any setter is
 * called. Callers then use the setters to replace text, listeners, tags, visibility and the scroll
 * area's height. Touching outside the dialog does not dismiss it.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.jy.driving.R;

/**
 * <p>Description:自定义的提示Dialog</p>
 *
 */
public class TipDialog extends Dialog {
	private Button okBtn;
	private Button midBtn;
	private  Button cancelButton;
	private View mDivider;
	private View midDivider;
	private TextView mTitle;
	private LinearLayout mMainLayout;
	private ScrollView mMainScrollView;
	private TextView mTip;

	/**
	 * Shared by the cancel button, and used as the fallback when setOkBtnListener or
	 * setMidBtnListener receives null. setCancelBtnListener has no such fallback, so passing null
	 * there leaves the cancel button with no listener.
	 */
	private View.OnClickListener defaultListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TipDialog.this.cancel();
		}
	};

	/**
	 * Returns 0 until the layout has been measured, which happens only after the dialog is shown.
	 */
	public int getHight() {
		return mMainLayout.getHeight();
	}

	public TipDialog(Context context) {
		super(context, R.style.custom_dialog);
		 
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_tip, null);
		cancelButton = (Button) view.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(defaultListener);
		mDivider = (View) view.findViewById(R.id.btn_divider);
		okBtn = (Button) view.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialog.this.cancel();
			}
		});
		midBtn = (Button) view.findViewById(R.id.mid_btn);
		midBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialog.this.cancel();
			}
		});
		midDivider = view.findViewById(R.id.mid_btn_divider);
		mTitle = (TextView) view.findViewById(R.id.title);
		mMainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
		mMainScrollView = (ScrollView) view.findViewById(R.id.main_scrollview);
		mTip = (TextView) view.findViewById(R.id.dialog_tip);
		setCanceledOnTouchOutside(false);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.gravity = Gravity.CENTER;
	    // lp is the window's own attributes object, changed in place. This call applies the
	    // centered gravity before the content is set.
	    onWindowAttributesChanged(lp);
		setContentView(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	/**
	 * Arguments are in left-then-right order: the left text goes to the cancel button and the
	 * right text to the OK button.
	 */
	public void setBtnText(String leftBtnText, String rightBtnText) {
		okBtn.setText(rightBtnText);
		cancelButton.setText(leftBtnText);
	}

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

	/**
	 * Only GONE gives the OK button the selector_dialog_btn background. VISIBLE and INVISIBLE both
	 * select selector_dialog_right_btn. The divider always follows the cancel button's visibility.
	 */
	public void setCancelBtnVisibility(int visibility) {
		cancelButton.setVisibility(visibility);
		mDivider.setVisibility(visibility);
		if (visibility == View.GONE) {
			okBtn.setBackgroundResource(R.drawable.selector_dialog_btn);
		} else {
			okBtn.setBackgroundResource(R.drawable.selector_dialog_right_btn);
		}
	}
	/**
	 * Sets a fixed pixel height on the scroll view. The cast requires the scroll view's parent to
	 * be a LinearLayout; any other parent throws ClassCastException.
	 */
	public void setMainHight(int hight){
		LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) mMainScrollView
				.getLayoutParams();
		LP.height = hight;
		mMainScrollView.setLayoutParams(LP);
	}

	public void setMidBtnListener(View.OnClickListener listener) {
		if (midBtn != null) {
			if (listener == null) {
				listener = defaultListener;
			}
			midBtn.setOnClickListener(listener);
		}
	}

	public void setMidBtnText(String txt) {
		midBtn.setText(txt);
	}

	/**
	 * The divider beside the middle button is shown or hidden together with it.
	 */
	public void setMidBtnVisibility(int visibility) {
		midBtn.setVisibility(visibility);
		midDivider.setVisibility(visibility);
	}

	public void setOkBtnListener(View.OnClickListener listener) {
		if (okBtn != null) {
			if (listener == null) {
				listener = defaultListener;
			}
			okBtn.setOnClickListener(listener);
		}
	}

	public void setOkBtnTag(Object tag) {
		if (okBtn != null) {
			okBtn.setTag(tag);
		}
	}

	public void setTip(String msg) {
		if (mTip != null) {
			mTip.setText(msg);
		}
	}

	public void setTipGravity(int gravity) {
		if (mTip != null) {
			mTip.setGravity(gravity);
		}
	}

	public void setTitle(String title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}

	public void setTitleVisibility(int visibility) {
		if (mTitle != null) {
			mTitle.setVisibility(visibility);
		}
	}
}
