/*
 * Declares no constants; its private constructor only blocks instantiation.
 */
package com.acme.document.core.constant;

public class NamedQueryConstantForDocument {
    private NamedQueryConstantForDocument()
    {

    }
}
