/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.acme.document.service.model.user;

public class HolderDetailsViewModel {

}
