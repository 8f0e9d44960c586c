/*
 * Empty class; only its type can carry meaning to a receiver.
 */
package com.mivinex.qv.ui.event;

public class GuideEvent {
}
