/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): the Anchor
 * values the app names.
 */
package com.anychart.enums;

public enum Anchor {
    LEFT_CENTER
}
