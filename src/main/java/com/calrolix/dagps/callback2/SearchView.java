/*
 * Receives suggestion strings, and a request to clear the shown results.
 */
package com.calrolix.dagps.callback2;

import java.util.List;

public interface SearchView {
    void showSuggestions(List<String> suggestions);

    void clearResults();
}
