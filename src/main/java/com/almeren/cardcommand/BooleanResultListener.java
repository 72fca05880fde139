package com.almeren.cardcommand;

public interface BooleanResultListener {
    void onResult2(boolean req);
}
