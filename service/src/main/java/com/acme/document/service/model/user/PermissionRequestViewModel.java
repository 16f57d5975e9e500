/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.acme.document.service.model.user;

public class PermissionRequestViewModel {

}
