/*
 * Dialog built from a custom layout with an optional title, icon, message, text input and three
 * buttons. setUpViews inflates the layout, sets the window width to 88% of the screen width and
 * hides the title area and the icon. The setters then show and fill each part. Callers run them
 * after construction and before showing the dialog. getInput returns the entered text with
 * surrounding whitespace removed.
 */
package com.almeren.cardcommand;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;

public class InputDialog extends Dialog {
	public Context context;
	public LinearLayout buttonLayout;
	public Button positiveButton;
	public Button negativeButton;
	public Button neutralButton;
	public TextView titleView;
	public TextView messageView;
	public EditText inputView;
	public ImageView iconView;
	public LinearLayout titleLayout;
	/**
	 * Counts the non-null, non-empty strings passed as hiddenFields; for ("a", "", null) it
	 * becomes 1.
	 */
	public int nonEmptyCount = 0;

	public InputDialog(Context context, String... hiddenFields) {
		super(context);
		this.context = context;
		this.setUpViews(hiddenFields);
	}

	private final void setUpViews(String... hiddenFields) {
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The varargs array is null only when a caller passes an explicit null; with no arguments
		// it is empty and the loop does nothing.
		if (hiddenFields != null) {
			for (String field : hiddenFields) {
				if (field != null && field.length() > 0) {
					nonEmptyCount++;
				}
			}
		}
		setContentView(R.layout.layout_custom_dialog_with_input);

		// Copying the current attributes first means that only the width and height change. On a
		// screen 1080 pixels wide, 1080 × 0.88 = 950.4, which truncates to 950 pixels.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = this.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		titleLayout = (LinearLayout) findViewById(R.id.title_layout);
		// The title area stays hidden until setTitle is called.
		titleLayout.setVisibility(View.GONE);
		buttonLayout = (LinearLayout) findViewById(R.id.layout_buttons);
		iconView = (ImageView) findViewById(R.id.icon);
		iconView.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		messageView.setMovementMethod(new ScrollingMovementMethod());
		inputView = (EditText) findViewById(R.id.edittext_1);
		// Every edit to the input field also goes through ArrayUtils.InputWatcher.
		inputView.addTextChangedListener(new ArrayUtils.InputWatcher(context, inputView));
		// The buttons are only looked up here; each setter below makes its button visible and
		// attaches its listener.
		positiveButton = (Button) findViewById(R.id.button1);
		negativeButton = (Button) findViewById(R.id.button2);
		neutralButton = (Button) findViewById(R.id.button3);
	}

	public String getInput() {
		try {
			// Surrounding whitespace is removed, so input made only of spaces comes back as an
			// empty string.
			return inputView.getText().toString().trim();
		} catch (CardRuntimeException e) {
			return null;
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title area is shown even for a null or empty title; in that case only the text view
		// inside it is hidden.
		titleLayout.setVisibility(View.VISIBLE);
		if (title != null && title.length() > 0) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	public void setPositiveButton(CharSequence text, final View.OnClickListener listener) {
		try {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(text);
			positiveButton.setOnClickListener(listener);
		} catch (CardRuntimeException e) {
		}
	}

	public void setNegativeButton(CharSequence text, final View.OnClickListener listener) {
		try {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(text);
			negativeButton.setOnClickListener(listener);
		} catch (CardRuntimeException e) {
		}
	}

	public void setNeutralButton(CharSequence text, final View.OnClickListener listener) {
		try {
			neutralButton.setVisibility(View.VISIBLE);
			neutralButton.setText(text);
			neutralButton.setOnClickListener(listener);
		} catch (CardRuntimeException e) {
		}
	}

	public void setMessage(CharSequence message) {
		// A null or empty message hides the message view. A non-empty one sets the text but does
		// not change visibility, so a view that was hidden stays hidden.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		} else {
			messageView.setVisibility(View.GONE);
		}
	}

	public void setIcon(int resId) {
		try {
			iconView.setImageResource(resId);
		} catch (CardRuntimeException e) {
		}
	}

	/**
	 * The hint is always set. The value replaces the text only when it is non-empty, so an empty
	 * value keeps any text already there.
	 */
	public void setInputHint(String hint, String value) {
		inputView.setHint(hint);
		if (!TextUtils.isEmpty(value)) {
			inputView.setText(value);
		}
		inputView.setVisibility(View.VISIBLE);
	}

	public void showInput(String value) {
		try {
			ArrayUtils.requestInputFocus(context, inputView, true);
			inputView.setVisibility(View.VISIBLE);
		} catch (CardRuntimeException e) {
		}
	}
}
