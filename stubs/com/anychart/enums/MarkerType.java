/*
 * Stand-in for AnyChart Android (com.anychart:AnyChart-Android is not served here): the MarkerType
 * values the app names.
 */
package com.anychart.enums;

public enum MarkerType {
    CIRCLE
}
