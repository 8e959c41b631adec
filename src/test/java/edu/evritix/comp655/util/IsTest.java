/*
 * Checks Is.missing and Is.present for strings, lists and plain objects: null and empty strings or
 * lists count as missing, while a blank string and an empty array passed as an object count as
 * present.
 */
package edu.evritix.comp655.util;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The null/empty rules for each kind of value.
 */
public class IsTest {

    @Test
    public void rules() {
        assertTrue(Is.missing((String) null));
        assertTrue(Is.missing(""));
        assertTrue(Is.present(" "));
        assertTrue(Is.missing((List<String>) null));
        assertTrue(Is.missing(new ArrayList<String>()));
        assertTrue(Is.present(Collections.singletonList("x")));
        assertTrue(Is.missing((Object) null));
        assertTrue(Is.present(new Object[0]));
    }
}
