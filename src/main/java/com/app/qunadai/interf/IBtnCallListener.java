/*
 * Callback with a single jump() hook for button-driven navigation.
 */
package com.app.qunadai.interf;

public interface IBtnCallListener {

	void jump();
}
