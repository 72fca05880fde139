package com.almeren.cardcommand;

import android.content.Context;

public interface CommandExecutor2 {
    void execute(Context context, CommandCallback callback);
}
