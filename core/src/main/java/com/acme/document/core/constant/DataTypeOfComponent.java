/*
 * Four categories for a component's data type, whose ordinals run 0 to 3 in declaration order.
 */
package com.acme.document.core.constant;

public enum DataTypeOfComponent {
    OTHER, STRINGS, NUMERIC, DATEINCOMPONENT
}
