package com.almeren.cardcommand;

import android.view.View;

// Host of a ClearableEditText: told when its clear icon is tapped
public interface ViewClickListener extends View.OnClickListener {
}
