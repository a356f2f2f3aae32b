package com.dalbevo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The client side, in a JVM of its own: the client entrypoint and client mixin load, and the mod answers. */
class DalbeVoClientTest {
    @Test
    void clientStartRecordsAndShowsDeaths() throws Exception {
        String out = DalbeVoServerTest.console(true, DalbeVoServerTest.DEATH + "Steve: /dalbevo");
        assertTrue(out.contains("[Steve] You died at X:10 Y:64 Z:-4 in Nether | Use /dalbevo"), out);
        assertTrue(out.contains("[Steve]   Coords: X:10 Y:64 Z:-4 {copy: /tp 10 64 -4}"), out);
        assertFalse(out.contains("(error)"), out);
    }
}
