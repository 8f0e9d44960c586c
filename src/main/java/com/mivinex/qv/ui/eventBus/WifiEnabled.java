/*
 * Has no members, so only the type itself conveys anything.
 */
package com.mivinex.qv.ui.eventBus;

public class WifiEnabled {
}
