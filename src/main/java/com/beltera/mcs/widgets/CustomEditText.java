/*
 * EditText that blocks the text selection toolbar, long click and input suggestions. Each
 * constructor calls initView after super to install the action mode callback and turn off long
 * click.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.almeren.cardcommand.CardNetException;

public class CustomEditText extends AppCompatEditText {

    private final Context context;

    public CustomEditText(final Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomEditText(final Context context, final AttributeSet attrs,
                          final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private final void initView() {
        try {

            // The callback's onCreateActionMode returns false, so a selection action mode is
            // cancelled before it can show.
            this.setCustomSelectionActionModeCallback(new CustomEditTextActionModeCallback());
            this.setLongClickable(false);

        } catch (CardNetException ignored) {
        }

    }


    /**
     * Every method returns false or does nothing, so no menu items are ever added or handled.
     */
    private class CustomEditTextActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(final ActionMode pMode,
                                          final Menu pMenu) {

            return false;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode pMode,
                                           final Menu pMenu) {

            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode pMode,
                                           final MenuItem pItem) {

            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode pMode) {

            // NOP
        }

    }

    /**
     * Returning false keeps the keyboard from offering suggestion spans for this field.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }
}
