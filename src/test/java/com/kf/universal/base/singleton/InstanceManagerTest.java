/*
 * Checks that InstanceManager caches one object per class and creates it even through a private
 * no-argument constructor. It also checks that removeInstance or clearInstances makes the next
 * call build a new object, and that a class with no no-argument constructor gives null.
 */
package com.kf.universal.base.singleton;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InstanceManagerTest {
    /**
     * The private constructor shows that getInstance can create objects whose constructor is not
     * accessible.
     */
    static class Hidden {
        private Hidden() {
        }
    }

    static class NeedsArg {
        /**
         * The only constructor takes an argument, which is the case that makes getInstance return
         * null.
         */
        NeedsArg(String s) {
        }
    }

    @Test
    public void oneInstancePerClassUntilRemoved() {
        Hidden a = InstanceManager.getInstance(Hidden.class);
        assertNotNull(a);
        assertSame(a, InstanceManager.getInstance(Hidden.class));
        InstanceManager.removeInstance(Hidden.class);
        Hidden b = InstanceManager.getInstance(Hidden.class);
        assertNotSame(a, b);
        InstanceManager.clearInstances();
        assertNotSame(b, InstanceManager.getInstance(Hidden.class));
    }

    @Test
    public void classWithoutNoArgConstructorGivesNull() {
        assertNull(InstanceManager.getInstance(NeedsArg.class));
    }
}
