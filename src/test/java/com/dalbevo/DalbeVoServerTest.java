package com.dalbevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import launcher.Launcher;
import org.junit.jupiter.api.Test;

/** Each test starts a fresh dedicated server with the mod through the launcher and types console lines to it. */
class DalbeVoServerTest {
    static final String DEATH = "join Steve\ntp Steve 10.4 64 -3.6 minecraft:the_nether\nkill Steve fell from a high place\n";

    /** Starts the host on one side, types the lines to its console and returns what it printed. */
    static String console(boolean client, String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(client, new BufferedReader(new StringReader(lines)), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void helpListsTheCommands() throws Exception {
        String out = console(false, "/dalbevo help");
        assertTrue(out.contains("[console] /dalbevo or /dc - Show your last death\n"
                + "[console] /dalbevo history - Show all saved deaths\n"
                + "[console] /dalbevo clear - Clear your death history\n"
                + "[console] /dalbevo player <n> - [OP] Check another player"), out);
    }

    @Test
    void deathIsRecordedAndReported() throws Exception {
        assertTrue(console(false, DEATH).contains("[Steve] You died at X:10 Y:64 Z:-4 in Nether | Use /dalbevo"));
    }

    @Test
    void lastDeathShownByEachForm() throws Exception {
        String out = console(false, DEATH + "Steve: /dalbevo\nSteve: /dalbevo last\nSteve: /dc");
        String view = "\\[Steve]   Last Death - Steve\n\\[Steve] =+\n"
                + "\\[Steve]   Coords: X:10 Y:64 Z:-4 \\{copy: /tp 10 64 -4} "
                + "\\{hover: Click to copy /tp command!\\\\nExact: 10.40, 64.00, -3.60}\n"
                + "\\[Steve]   Dimension: Nether\n\\[Steve]   Cause: Steve fell from a high place\n"
                + "\\[Steve]   Time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"
                + "\\[Steve]   \\[Copy TP]  \\[View History] \\{copy: /tp 10 64 -4} .*\\{run: /dalbevo history}.*\n";
        assertTrue(out.matches("(?s)(.*" + view + "){3}.*"), out);
    }

    @Test
    void historyListsNewestFirst() throws Exception {
        String out = console(false, DEATH + "tp Steve 1 2 3\nkill Steve drowned\nSteve: /dalbevo history");
        assertTrue(out.contains("[Steve]   Death History for Steve (2 deaths)"), out);
        assertTrue(out.contains("[Steve]   #1 X:1 Y:2 Z:3 [Overworld]"), out);
        assertTrue(out.contains("[Steve]   #2 X:10 Y:64 Z:-4 [Nether]"), out);
    }

    @Test
    void clearEmptiesTheHistory() throws Exception {
        String out = console(false, DEATH + "Steve: /dalbevo clear\nSteve: /dalbevo");
        assertTrue(out.contains("[Steve] Death history cleared!\n[Steve] No recorded deaths for Steve this session."), out);
    }

    @Test
    void operatorsAndConsoleSeeAnotherPlayersDeaths() throws Exception {
        String out = console(false, DEATH + "join Alex\nop Alex\njoin Bob\nAlex: /dalbevo player Steve\n"
                + "/dalbevo player Steve history\nBob: /dalbevo player Steve");
        assertTrue(out.contains("[Alex]   Last Death - Steve"), out);
        assertTrue(out.contains("[Alex]   Coords: X:10 Y:64 Z:-4"), out);
        assertTrue(out.contains("[console]   Death History for Steve (1 deaths)"), out);
        assertTrue(out.contains("[Bob] (error) Unknown or incomplete command"), out);
    }

    @Test
    void onlyTheTenNewestDeathsAreKept() throws Exception {
        StringBuilder lines = new StringBuilder("join Steve\n");
        for (int x = 0; x <= 10; x++) {
            lines.append("tp Steve ").append(x).append(" 64 0\nkill Steve died\n");
        }
        String out = console(false, lines + "Steve: /dalbevo history");
        assertTrue(out.contains("Death History for Steve (10 deaths)"), out);
        assertTrue(out.contains("#1 X:10 Y:64 Z:0"), out);
        assertTrue(out.contains("#10 X:1 Y:64 Z:0"), out);
        assertFalse(out.contains("X:0 Y:64 Z:0 ["), out);
    }

    @Test
    void dimensionNames() throws Exception {
        String out = console(false, "join Steve\nkill Steve died\ntp Steve 0 0 0 minecraft:the_nether\nkill Steve died\n"
                + "tp Steve 0 0 0 minecraft:the_end\nkill Steve died\ntp Steve 0 0 0 mod:deep_caves\nkill Steve died");
        for (String dimension : new String[] {"Overworld", "Nether", "The End", "deep caves"}) {
            assertTrue(out.contains("[Steve] You died at X:0 Y:0 Z:0 in " + dimension + " | Use /dalbevo"), out);
        }
    }

    @Test
    void consoleCannotUseThePlayerCommands() throws Exception {
        String out = console(false, "/dalbevo\n/dalbevo history\n/dalbevo clear");
        assertEquals(3, count(out, "[console] (error) This command can only be used by players!"), out);
    }

    @Test
    void playerWithNoDeaths() throws Exception {
        String out = console(false, "join Steve\nSteve: /dalbevo\nSteve: /dalbevo history");
        assertTrue(out.contains("[Steve] No recorded deaths for Steve this session."), out);
        assertTrue(out.contains("[Steve] No death history for Steve this session."), out);
    }
}
