/*
 * Callback interface whose single onFinish method takes nothing and returns nothing.
 */
package com.pelvimex.bataknostalji;

public interface Listener {
	public void onFinish();
}
