/*
 * Declares an empty class with no fields or methods.
 */
package com.synolix.dyspuser.ui.onlinehelp.SearchLocation;

public class SearchResult {
}
