/*
 * Callback that Plugin.init runs once the game SDK initializes successfully.
 */
package com.g3.sbtgo.baidu;

public interface InitCompleted {
	void onInitCompleted();
}
