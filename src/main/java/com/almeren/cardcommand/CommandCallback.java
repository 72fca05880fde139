package com.almeren.cardcommand;

import java.util.Map;

public interface CommandCallback {
	abstract void onStatus(String paramString);

	abstract void onResult(Map<String, Object> paramMap1, Map<String, Object> paramMap2);

	abstract void onFailure(int paramInt, String paramString);
}
