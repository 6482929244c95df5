/*
 * Tests two pool helpers: ReleaseGuard throws IllegalStateException only once it is marked
 * released, and ListResetter empties the list it resets.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The package-private pool parts.
 */
public class PoolPartsTest {
    @Test
    public void releaseGuardThrowsOnlyAfterRelease() {
        ReleaseGuard guard = ReleaseGuard.create();
        // A fresh guard must pass this check, or the test fails before the release.
        guard.throwIfReleased();
        guard.setReleased(true);
        assertThrows(IllegalStateException.class, guard::throwIfReleased);
    }

    @Test
    public void listResetterEmptiesTheList() {
        List<Object> list = new ArrayList<>(List.of("a", 1));
        new ListResetter().reset(list);
        assertTrue(list.isEmpty());
    }
}
