/*
 * Receives a list for display; the command lookups pass their sorted results here.
 */
package com.example.Command;

import java.util.List;

public interface ListCallback {
    <T> void display(List<T> queryObject);
}
