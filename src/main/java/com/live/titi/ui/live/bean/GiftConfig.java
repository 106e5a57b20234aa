/*
 * Declares an empty class with no fields or methods.
 */
package com.live.titi.ui.live.bean;

public class GiftConfig {
}
